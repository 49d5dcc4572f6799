import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A custom match against the computer: teams 1213/1214, settings 1007, the two XIs 1217/1218, the
 * toss 1221/1223, the bowler 2002 and the field 2004/2005, then the loader 1008 and play on 5.
 */
public class CustomMatchTest {
    @BeforeClass
    public static void startUp() throws Exception {
        GameDriver.toMainMenu();
    }

    /** Each test starts on the main menu and goes to the team selection by the menus. */
    @Before
    public void toTeamSelection() {
        assertEquals(1001, CricketCanvas.screenId);
        GameDriver.key(GameDriver.SELECT); // new game
        GameDriver.key(GameDriver.SELECT); // against the computer
        assertEquals(1003, CricketCanvas.screenId);
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT); // custom match
        assertEquals(1213, CricketCanvas.screenId);
        GameDriver.frame();
    }

    private static void keyAndFrame(int code) {
        GameDriver.key(code);
        GameDriver.frame();
    }

    /** The squad loaded for the XI screen (MatchState's squadNames, read through the canvas). */
    private static String[] squad() throws Exception {
        Field view = CricketCanvas.class.getDeclaredField("gameView");
        view.setAccessible(true);
        return (String[]) ((MatchState) view.get(null)).squadNames.clone();
    }

    /** Back from the team selection to the main menu. */
    private static void backFromTeamSelection() {
        assertEquals(1213, CricketCanvas.screenId);
        GameDriver.key(GameDriver.RIGHT_SOFT);
        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(1001, CricketCanvas.screenId);
    }

    @Test
    public void aCustomMatchStartsWithTheChosenTeamsElevenOversAndField() throws Exception {
        // My team two steps right, the opponent one step right on the second row.
        keyAndFrame(GameDriver.RIGHT);
        keyAndFrame(GameDriver.RIGHT);
        keyAndFrame(GameDriver.DOWN);
        keyAndFrame(GameDriver.RIGHT);
        String mine = MatchState.firstTeamName, theirs = MatchState.awayTeam;
        assertFalse(mine.equals(theirs));
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1007, CricketCanvas.screenId);

        // Night, the second pitch, 10 overs.
        GameDriver.key(GameDriver.RIGHT);
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.RIGHT);
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.RIGHT);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1217, CricketCanvas.screenId);

        // My XI: squad rows 4..14; the profile opens and closes on the way.
        String[] squad = squad();
        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(1, GameDriver.canvas.statsPanelOpen);
        GameDriver.frame();
        GameDriver.key(GameDriver.LEFT_SOFT);
        assertEquals(0, GameDriver.canvas.statsPanelOpen);
        for (int i = 0; i < 4; i++)
            GameDriver.key(GameDriver.DOWN);
        for (int i = 4; i < 15; i++) {
            GameDriver.key(GameDriver.SELECT);
            GameDriver.key(GameDriver.DOWN);
        }
        GameDriver.key(GameDriver.LEFT_SOFT);
        assertEquals(1218, CricketCanvas.screenId);
        GameDriver.frame();
        // The opponent's XI: the first eleven of its squad.
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1217, CricketCanvas.screenId);
        String[] opponents = squad();
        GameDriver.key(GameDriver.LEFT_SOFT);
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1221, CricketCanvas.screenId);

        // The toss (the coin pinned by a seeded Random): I call right and bowl first.
        CricketCanvas.random = new Random(7);
        int coin = (new Random(7).nextInt() >>> 1) % 2 + 1;
        if (coin == 2)
            GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1223, CricketCanvas.screenId);
        GameDriver.frame();
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);

        // The opponent bats first; my side is in the field and I choose its bowler.
        assertEquals(2002, CricketCanvas.screenId);
        assertEquals(theirs, MatchState.firstTeamName);
        assertEquals(mine, MatchState.awayTeam);
        assertEquals(1, MatchState.computerBatting);
        for (int i = 0; i < 11; i++) {
            assertEquals(squad[4 + i], MatchState.secondTeamPlayers[i]);
            assertEquals(opponents[i], MatchState.firstTeamPlayers[i]);
        }
        GameDriver.frame();
        int first = CricketCanvas.selectedIndex;
        GameDriver.key(GameDriver.DOWN);
        int bowler = CricketCanvas.selectedIndex;
        assertTrue(bowler > first);
        assertTrue(MatchState.awayRoles[bowler] < 8);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(2004, CricketCanvas.screenId);
        assertEquals(bowler, MatchState.currentBowler);
        assertEquals(MatchState.awayRoles[bowler], MatchState.currentBowlerType);

        // A custom field: 9 of the 12 spots, every fourth one left out.
        GameDriver.key(GameDriver.LEFT);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(2005, CricketCanvas.screenId);
        GameDriver.frame();
        for (int i = 0; i < 12; i++) {
            if (i % 4 != 3)
                GameDriver.key(GameDriver.SELECT);
            GameDriver.key(GameDriver.RIGHT);
        }
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1008, CricketCanvas.screenId);
        assertTrue(GameDriver.runTo(5, 300));

        assertEquals(10, MatchState.oversLimit);
        assertEquals(1, MatchState.dayNight);
        assertEquals(2, MatchState.weather);
        assertEquals(2, MatchState.fieldSetup);
        for (int i = 0, packed = 0; i < 12; i++) {
            assertEquals(i % 4 != 3, MatchState.columnMask[2][i]);
            if (i % 4 != 3)
                assertEquals(MatchState.customSpotX[i], MatchState.iconX[2][packed++]);
        }

        // The first innings cut to one over; in the chase the user bats and leaves every ball
        // until he is out. The out screen shows his figures of the chase (R, b, 4, 6 at x 32, 63,
        // 94 and 125, glyphs 6 pixels apart), not the first innings' of the same slot.
        MatchState.oversLimit = 1;
        QuickMatchTest.playOutInnings();
        QuickMatchTest.throughInningsBreak();
        assertTrue(GameDriver.runTo(5, 300));
        MatchState.oversLimit = 5;
        for (int i = 0; i < 3000 && CricketCanvas.screenId != 55; i++) {
            if (CricketCanvas.screenId == 5 || CricketCanvas.screenId == 10)
                GameDriver.key(53);
            else if (CricketCanvas.screenId == 14 || CricketCanvas.screenId == 2111)
                GameDriver.key(GameDriver.SELECT);
            GameDriver.frame();
        }
        GameDriver.frame();
        int[] chase = MatchState.secondInningsBatting[MatchState.lastSlot];
        assertTrue(("" + chase[0]).length() != ("" + MatchState.firstInningsBatting[MatchState.lastSlot][0]).length());
        int font = GameDriver.pixel(Image.createImage("/smallfont.png"), 0, 0);
        for (int k = 0; k < 4; k++) {
            int glyphs = 0;
            while (GameDriver.pixel(32 + 31 * k + 6 * glyphs + 2, 143) == font)
                glyphs++;
            assertEquals(("" + chase[k]).length(), glyphs);
        }

        // Back to the main menu through the in-game menu, without saving.
        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(1000, CricketCanvas.screenId);
        for (int i = 0; i < 3; i++)
            GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1201, CricketCanvas.screenId);
        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(1001, CricketCanvas.screenId);
    }

    @Test
    public void theTwoRowsNeverHoldTheSameTeam() {
        for (int i = 0; i < 9; i++) {
            keyAndFrame(GameDriver.RIGHT);
            assertTrue(CricketCanvas.homeTeamIndex != CricketCanvas.awayTeamIndex);
        }
        keyAndFrame(GameDriver.DOWN);
        assertEquals(1214, CricketCanvas.screenId);
        for (int i = 0; i < 9; i++) {
            keyAndFrame(GameDriver.LEFT);
            assertTrue(CricketCanvas.homeTeamIndex != CricketCanvas.awayTeamIndex);
            assertFalse(MatchState.firstTeamName.equals(MatchState.awayTeam));
        }
        keyAndFrame(GameDriver.UP);
        backFromTeamSelection();
    }

    @Test
    public void atMostElevenOfTheFifteenCanBePicked() throws Exception {
        // Down to the opponent's row and confirmed at once, before a frame shows that row.
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1217, CricketCanvas.screenId);
        String[] mine = squad();
        byte[] picked = CricketCanvas.selectedFlags;
        for (int i = 0; i < 12; i++) {
            GameDriver.key(GameDriver.SELECT);
            GameDriver.key(GameDriver.DOWN);
        }
        assertEquals(11, CricketCanvas.selectedCount);
        assertEquals(0, picked[11]);
        // Unpicking one makes room for another.
        GameDriver.key(GameDriver.UP);
        GameDriver.key(GameDriver.UP);
        GameDriver.key(GameDriver.SELECT); // row 10 off
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT); // row 11 on
        assertEquals(11, CricketCanvas.selectedCount);
        assertEquals(0, picked[10]);
        assertEquals(1, picked[11]);

        // On through both XIs to the toss, and back from there to the team selection. The
        // opponent's XI is picked from the opponent's squad.
        GameDriver.key(GameDriver.LEFT_SOFT);
        GameDriver.key(GameDriver.SELECT);
        assertFalse(Arrays.equals(mine, squad()));
        GameDriver.key(GameDriver.LEFT_SOFT);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1221, CricketCanvas.screenId);
        GameDriver.key(GameDriver.RIGHT_SOFT);
        GameDriver.frame();
        backFromTeamSelection();
    }
}
