import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Milestones (2107), retired hurt (2108) and rain (608) in a match against the computer. Each test
 * starts and ends on the main menu.
 */
public class MilestoneRainTest {
    @BeforeClass
    public static void startUp() throws Exception {
        GameDriver.toMainMenu();
    }

    @Before
    public void onTheMainMenu() {
        if (CricketCanvas.screenId >= 5 && CricketCanvas.screenId < 1000) // a failed test's match
            quitToMainMenu();
        assertEquals(1001, CricketCanvas.screenId);
    }

    /** Quick match against the computer, to the first "Press 5" (the player bats first). */
    private static void quickMatch(long seed) {
        GameDriver.toQuickMatchDetails(seed);
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT);
        assertTrue(GameDriver.runTo(5, 300));
        assertEquals(0, MatchState.computerBatting);
    }

    /** Custom match with the third weather option, bowling first, to the first "Press 5". */
    private static void customMatchInTheRain() {
        GameDriver.key(GameDriver.SELECT); // new game
        GameDriver.key(GameDriver.SELECT); // against the computer
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT); // custom match
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT); // the teams as they stand
        assertEquals(1007, CricketCanvas.screenId);
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.RIGHT);
        GameDriver.key(GameDriver.RIGHT);
        assertEquals("Rain", new String(CricketCanvas.menuText[11][3]));
        GameDriver.key(GameDriver.SELECT);
        assertEquals(3, MatchState.weather);
        // Both XIs as they stand, then the toss with the coin pinned: call right and bowl.
        GameDriver.frame();
        GameDriver.key(GameDriver.LEFT_SOFT);
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT);
        GameDriver.frame();
        GameDriver.key(GameDriver.LEFT_SOFT);
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1221, CricketCanvas.screenId);
        CricketCanvas.random = new Random(7);
        if ((new Random(7).nextInt() >>> 1) % 2 == 1)
            GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        GameDriver.frame();
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(2002, CricketCanvas.screenId);
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT); // the first bowler
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT); // the first field
        assertTrue(GameDriver.runTo(5, 300));
    }

    /** From a play screen through the in-game menu to the main menu, without saving. */
    private static void quitToMainMenu() {
        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(1000, CricketCanvas.screenId);
        for (int i = 0; i < 3; i++)
            GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(1001, CricketCanvas.screenId);
    }

    @Test
    public void aBatsmanPassingFiftyGetsTheMilestoneAndASingleSwapsTheStrike() {
        quickMatch(1);
        // Jump both openers to 49 so that the next run they take passes 50.
        MatchState.firstInningsBatting[0][0] = MatchState.firstInningsBatting[1][0] = 49;
        // Play: a shot in the ball's direction, timed a little later each ball; on 602 one run
        // is called (key 1); other screens go on with select.
        int ball = 0, shotAt = -1;
        boolean ran = false;
        for (int i = 0; i < 3000 && CricketCanvas.screenId != 2107; i++) {
            int before = CricketCanvas.screenId;
            GameDriver.frame();
            int s = CricketCanvas.screenId;
            if (s == 8 && before != 8) {
                ball++;
                shotAt = 10 + ball * 5 % 12;
                ran = false;
            }
            if (s == 8 || s == 9) {
                if (shotAt-- == 0)
                    GameDriver.key(48 + MatchState.direction);
            } else if (s == 602) {
                if (!ran && MatchState.animFrame > 0) {
                    GameDriver.key(49);
                    ran = true;
                }
            } else if (s != 6 && s != 7 && s != 11 && s != 12 && s != 2107 && i % 7 == 0) {
                GameDriver.key(GameDriver.SELECT);
            }
        }
        assertEquals(2107, CricketCanvas.screenId);
        int scorer = MatchState.striker;
        assertTrue(MatchState.firstInningsBatting[scorer][0] >= 50);
        assertEquals(1, MatchState.firstInningsBatting[scorer][4]);
        GameDriver.frame();
        assertEquals(2107, CricketCanvas.screenId);

        int other = scorer == MatchState.batsmanOne ? MatchState.batsmanTwo : MatchState.batsmanOne;
        int runs = MatchState.ballRuns;
        GameDriver.key(GameDriver.SELECT);
        assertEquals(5, CricketCanvas.screenId);
        assertEquals(runs % 2 == 1 ? other : scorer, MatchState.striker);
        quitToMainMenu();
    }

    @Test
    public void aRetiredHurtBatsmanCountsAndTheNextOneComesIn() {
        quickMatch(2);
        GameDriver.key(GameDriver.SELECT);
        assertTrue(GameDriver.runTo(8, 200));
        int striker = MatchState.striker;
        int partner = striker == MatchState.batsmanOne ? MatchState.batsmanTwo : MatchState.batsmanOne;
        int retired = MatchState.retiredHurtCount;
        // Force checkHit's row-10 outcome (batsman hit: a low ball in the middle, direction 8)
        // with the values its branch sets, since the ball's path decides when play reaches it.
        MatchState.deliveryResolved = true;
        MatchState.animRow = 10;
        MatchState.animFrame2 = 0;
        MatchState.animFrame = -12;
        MatchState.runsAvailable = 0;
        MatchState.shotKey = 8;
        CricketCanvas.screenId = 601;
        assertTrue(GameDriver.runTo(2108, 40));

        assertEquals(retired + 1, MatchState.retiredHurtCount);
        assertEquals(2, MatchState.firstInningsBatStatus[striker]);
        int next = Math.max(striker, partner) + 1;
        assertEquals(next, MatchState.striker);
        assertEquals(1, MatchState.firstInningsBatStatus[next]);
        assertTrue(next == MatchState.batsmanOne || next == MatchState.batsmanTwo);
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT);
        assertEquals(55, CricketCanvas.screenId);
        assertTrue(GameDriver.runTo(5, 200));
        quitToMainMenu();
    }

    @Test
    public void rainAdjournsTheMatchAndThePopupClosesByItself() {
        customMatchInTheRain();
        int bowler = MatchState.currentBowler;
        assertTrue(GameDriver.runTo(608, 60));
        short[] drops = (short[]) MatchState.renderer.flakeSpeed.clone();
        GameDriver.frame();
        assertFalse(Arrays.equals(drops, MatchState.renderer.flakeSpeed));

        // About 40 frames later the popup ends the innings and resets the match: openers 0 and 1
        // again, and resetMatch's bowler (the last one who may bowl) instead of the chosen one.
        assertTrue(GameDriver.runTo(5, 100));
        assertEquals(0, MatchState.weather);
        assertEquals(0, MatchState.striker);
        assertEquals(0, MatchState.teamScore);
        int last = 10;
        while (MatchState.awayRoles[last] >= 8)
            last--;
        assertEquals(last, MatchState.currentBowler);
        assertTrue(bowler != last);
        assertNoDropsFall();
        quitToMainMenu();
    }

    @Test
    public void aKeySkipsTheRainPopup() {
        customMatchInTheRain();
        int bowler = MatchState.currentBowler;
        assertTrue(GameDriver.runTo(608, 60));
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT);
        assertEquals(5, CricketCanvas.screenId);
        assertEquals(0, MatchState.weather);
        // Play goes on with the same bowler, and the rain has stopped.
        assertEquals(bowler, MatchState.currentBowler);
        assertNoDropsFall();
        quitToMainMenu();
    }

    /** The rain has stopped: on screen 5 the drops stay where they are. */
    private static void assertNoDropsFall() {
        short[] drops = (short[]) MatchState.renderer.flakeSpeed.clone();
        GameDriver.frame();
        GameDriver.frame();
        assertEquals(5, CricketCanvas.screenId);
        assertTrue(Arrays.equals(drops, MatchState.renderer.flakeSpeed));
    }
}
