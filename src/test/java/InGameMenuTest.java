/*
 * Drives the in-game menu of a quick match against the computer through GameDriver. Each test
 * starts a seeded match, opens menu 1000 during play, walks its rows and the submenu 1013 to the
 * field, field-change, chart and scorecard screens, then resumes. ballState snapshots the score,
 * over, batsmen, striker and bowler before the menu opens, and the test compares it after
 * resuming, so a visited screen that alters the match fails the test. All tests share one emulator
 * and its static game state, so newQuickMatch first quits whatever match an earlier test left
 * running.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

/** The in-game menu 1000, its submenu 1013 and the screens it opens, pause and resume. */
public class InGameMenuTest {
    /** From wherever the last test left the game to a new quick match on screen 5. */
    private static void newQuickMatch(long seed) throws Exception {
        // GameDriver starts the emulator only once per JVM, so canvas is null only before the
        // first test of the run that uses it.
        if (GameDriver.canvas == null)
            GameDriver.toMainMenu();
        if (CricketCanvas.screenId != 1001) {
            // quit the match without saving: 1000 row 4, then NO on 1201
            GameDriver.key(GameDriver.RIGHT_SOFT);
            // Steps down until row 4 is reached, so the loop does not depend on which row the menu
            // opens on.
            while (CricketCanvas.selectedIndex != 4)
                GameDriver.key(GameDriver.DOWN);
            GameDriver.key(GameDriver.SELECT);
            GameDriver.key(GameDriver.RIGHT_SOFT);
        }
        assertEquals(1001, CricketCanvas.screenId);
        // Seeding CricketCanvas.random fixes the teams, the toss and every ball, so the same seed
        // replays the same match.
        GameDriver.toQuickMatchDetails(seed);
        GameDriver.key(GameDriver.SELECT);
        assertTrue(GameDriver.runTo(5, 300));
    }

    /**
     * A one-line fingerprint of the ball in play, e.g. score 23, 1 wicket, 2 overs and 4 balls,
     * batsmen 0 and 2, striker 2, bowler 5 gives "23/1 2.4 bat 0,2 strike 2 bowler 5".
     */
    private static String ballState() {
        return MatchState.teamScore + "/" + MatchState.wicketsLost + " " + MatchState.oversCompleted + "."
                + MatchState.ballsThisOver + " bat " + MatchState.batsmanOne + "," + MatchState.batsmanTwo
                + " strike " + MatchState.striker + " bowler " + MatchState.currentBowler;
    }

    @Test
    public void pauseMidBallOpensEachBattingSideScreenAndResumesTheSameBall() throws Exception {
        newQuickMatch(7L);
        GameDriver.playUntil(() -> CricketCanvas.screenId == 5 && GameDriver.balls() >= 2, 1500);
        // Key 53 on screen 5 sets the ball going, as playUntil also sends it; after one frame the
        // game is on a ball-flight screen between 5 and 1000.
        GameDriver.key(53); // the ball is under way
        GameDriver.frame();
        int paused = CricketCanvas.screenId;
        assertTrue(paused > 5 && paused < 1000);
        String before = ballState();

        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(1000, CricketCanvas.screenId);
        // previousScreen is the screen that Resume goes back to.
        assertEquals(paused, CricketCanvas.previousScreen);
        GameDriver.frame();
        // row 3 toggles the sound in place
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.DOWN);
        // Selecting flips soundEnabled between 0 and 1 and leaves the menu open.
        int sound = GameDriver.midlet.soundEnabled;
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1 - sound, GameDriver.midlet.soundEnabled);
        assertEquals(1000, CricketCanvas.screenId);
        GameDriver.key(GameDriver.UP);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1013, CricketCanvas.screenId);
        GameDriver.frame();

        GameDriver.key(GameDriver.SELECT); // row 1: the field
        assertEquals(2006, CricketCanvas.screenId);
        GameDriver.frame();
        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(1013, CricketCanvas.screenId);
        // the user bats, so row 2 (change the field) is passed over
        GameDriver.key(GameDriver.DOWN);
        // One DOWN from row 1 lands on row 3, because row 2 is skipped while the user bats.
        assertEquals(3, CricketCanvas.selectedIndex);
        GameDriver.key(GameDriver.SELECT); // row 3: the runs-per-over chart
        assertEquals(2007, CricketCanvas.screenId);
        for (int i = 0; i < 30; i++)
            GameDriver.frame();
        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(1013, CricketCanvas.screenId);
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT); // row 4: the scorecards
        assertEquals(1912, CricketCanvas.screenId);
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1913, CricketCanvas.screenId);
        GameDriver.frame();
        // The first innings has only the batting and bowling cards 1912 and 1913, so the second
        // SELECT returns to 1013.
        GameDriver.key(GameDriver.SELECT); // first innings: the two cards, then back
        assertEquals(1013, CricketCanvas.screenId);
        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(1000, CricketCanvas.screenId);
        // Closing the submenu brings back menu 1000 with the cursor still on row 2, the row that
        // opened it.
        assertEquals(2, CricketCanvas.selectedIndex);

        GameDriver.key(GameDriver.UP);
        GameDriver.key(GameDriver.SELECT); // Resume
        assertEquals(paused, CricketCanvas.screenId);
        assertEquals(before, ballState());
        int ball = GameDriver.balls();
        // ball is captured by the lambda; play stops at the first return to screen 5 after the
        // count changes, and that count must be exactly one more.
        GameDriver.playUntil(() -> CricketCanvas.screenId == 5 && GameDriver.balls() != ball, 400);
        assertEquals(ball + 1, GameDriver.balls());

        // the phone takes the screen: the same menu, and Resume goes back
        GameDriver.key(53);
        GameDriver.frame();
        paused = CricketCanvas.screenId;
        // hideNotify, which the host calls when another application takes the screen, opens menu
        // 1000 with the cursor on row 1, Resume.
        GameDriver.canvas.hideNotify();
        assertEquals(1000, CricketCanvas.screenId);
        assertEquals(1, CricketCanvas.selectedIndex);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(paused, CricketCanvas.screenId);
    }

    @Test
    public void fieldingSideChangesTheFieldAndChoosesTheChartInnings() throws Exception {
        newQuickMatch(11L);
        // A one-over match, so the second innings, where the user fields, comes soon.
        MatchState.oversLimit = 1;
        // deliveryLocked false on screen 5 means the test waits between balls, not during one.
        GameDriver.playUntil(() -> CricketCanvas.screenId == 5 && !CricketCanvas.firstInnings
                && !MatchState.deliveryLocked, 3000);
        assertEquals(1, MatchState.computerBatting);
        String before = ballState();

        GameDriver.key(GameDriver.RIGHT_SOFT); // between balls, on screen 5
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1013, CricketCanvas.screenId);
        GameDriver.key(GameDriver.DOWN);
        assertEquals(2, CricketCanvas.selectedIndex);
        GameDriver.key(GameDriver.SELECT); // row 2: change the field
        assertEquals(2004, CricketCanvas.screenId);
        GameDriver.frame();
        // Index 2 on screen 2004 is the custom layout.
        while (CricketCanvas.selectedIndex != 2)
            GameDriver.key(GameDriver.RIGHT);
        GameDriver.key(GameDriver.SELECT); // custom
        assertEquals(2005, CricketCanvas.screenId);
        assertEquals(2, MatchState.fieldSetup);
        // The nine spots picked are the first nine in a row, so each slot index equals its packed
        // index in iconX and iconY, unlike a field with gaps.
        for (int slot = 0; slot < 9; slot++) {
            GameDriver.key(GameDriver.SELECT);
            GameDriver.key(GameDriver.RIGHT);
        }
        GameDriver.frame();
        // Mid-match, confirming the field returns straight to play screen 5 rather than to a
        // loader.
        GameDriver.key(GameDriver.SELECT); // nine chosen: play on
        assertEquals(5, CricketCanvas.screenId);
        assertEquals(2, MatchState.fieldSetup);
        for (int slot = 0; slot < 9; slot++) {
            assertTrue(MatchState.columnMask[2][slot]);
            assertEquals(MatchState.customSpotX[slot], MatchState.iconX[2][slot]);
            assertEquals(MatchState.customSpotY[slot], MatchState.iconY[2][slot]);
            // the field view's fielders stand where the new layout puts them
            assertEquals(MatchState.iconX[2][slot], MatchState.fieldIconX[slot]);
        }
        assertEquals(before, ballState());

        GameDriver.key(GameDriver.RIGHT_SOFT);
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.DOWN);
        // In the field row 2 is no longer skipped, so two DOWNs from row 1 reach row 3, the chart.
        GameDriver.key(GameDriver.SELECT); // the chart: left and right choose the innings
        assertEquals(2007, CricketCanvas.screenId);
        GameDriver.key(GameDriver.LEFT);
        assertEquals(0, MatchState.chartInnings);
        GameDriver.key(GameDriver.RIGHT);
        assertEquals(1, MatchState.chartInnings);
        GameDriver.key(GameDriver.RIGHT_SOFT);
        GameDriver.key(GameDriver.DOWN);
        // The second innings adds cards 1914 and 1915 to the two first-innings cards.
        GameDriver.key(GameDriver.SELECT); // second innings: all four cards, then back
        for (int card = 1912; card <= 1915; card++) {
            assertEquals(card, CricketCanvas.screenId);
            GameDriver.frame();
            GameDriver.key(GameDriver.SELECT);
        }
        assertEquals(1013, CricketCanvas.screenId);
        GameDriver.key(GameDriver.RIGHT_SOFT);
        GameDriver.key(GameDriver.UP);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(5, CricketCanvas.screenId);
        assertEquals(before, ballState());
        int ball = GameDriver.balls();
        int bowler = MatchState.currentBowler;
        // Also stops on a screen above 2100, since in a one-over match the next ball may end the
        // match.
        GameDriver.playUntil(() -> GameDriver.balls() != ball || CricketCanvas.screenId > 2100, 400);
        assertEquals(bowler, MatchState.currentBowler);
    }
}
