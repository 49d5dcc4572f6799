/*
 * Checks that a match saved from the in-game menu can be resumed from the vs-computer menu 1003.
 * toMatchMenu reaches 1003 from anywhere, leaving a running match through the save prompt with NO.
 * resumeRowShown detects a save by whether the cursor can reach row 3. match records the state a
 * resume must bring back as labelled strings, so a mismatch names the part that differs. One test
 * saves mid-ball, starts and abandons a second match, then resumes and compares records; the other
 * shows that a resumed match played to its result stops offering resume.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

/** Save a match from the in-game menu (1201) and resume it from 1003 row 3. */
public class SaveResumeTest {
    /** From the menus, or from a match left without saving, to 1003 with the cursor on row 1. */
    private static void toMatchMenu() throws Exception {
        // The driver starts on first use, so either test can run first.
        if (GameDriver.canvas == null)
            GameDriver.toMainMenu();
        // Screen ids below 1000 are play screens; the match is left by answering NO on the save
        // prompt, which ends on the main menu.
        if (CricketCanvas.screenId < 1000)
            pauseAndSave(false);
        // The right soft key steps back from 1003 or 1002 until the main menu 1001 is shown.
        while (CricketCanvas.screenId == 1003 || CricketCanvas.screenId == 1002)
            GameDriver.key(GameDriver.RIGHT_SOFT); // back
        assertEquals(1001, CricketCanvas.screenId);
        GameDriver.key(GameDriver.SELECT); // new game
        GameDriver.key(GameDriver.SELECT); // vs computer
        assertEquals(1003, CricketCanvas.screenId);
    }

    /** On 1003: whether the cursor reaches row 3 (resume); leaves the cursor on row 1. */
    private static boolean resumeRowShown() {
        // Two DOWN presses from row 1 land on row 3 only when that row is offered. The two UP
        // presses put the cursor back on row 1, which the assert checks so that callers select
        // from a known row.
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.DOWN);
        boolean shown = CricketCanvas.selectedIndex == 3;
        GameDriver.key(GameDriver.UP);
        GameDriver.key(GameDriver.UP);
        assertEquals(1, CricketCanvas.selectedIndex);
        return shown;
    }

    /** 1003 row 1: a quick match, its teams and balls pinned by the seed, up to screen 5. */
    private static void quickMatch(long seed) {
        // Pinning the Random before the SELECT fixes the teams the quick match picks, so seeds 3
        // and 4 give different matches, as the first test checks.
        CricketCanvas.random = new Random(seed);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1216, CricketCanvas.screenId);
        GameDriver.key(GameDriver.SELECT);
        assertTrue(GameDriver.runTo(5, 300));
    }

    /** In-game menu row 4, then YES or NO on 1201; either way the main menu follows. */
    private static void pauseAndSave(boolean yes) {
        GameDriver.key(GameDriver.RIGHT_SOFT);
        while (CricketCanvas.selectedIndex != 4)
            GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1201, CricketCanvas.screenId);
        // The left soft key is YES (save) and the right soft key is NO; either way, the main menu
        // must follow within 10 frames.
        GameDriver.key(yes ? GameDriver.LEFT_SOFT : GameDriver.RIGHT_SOFT);
        assertTrue(GameDriver.runTo(1001, 10));
    }

    /** What a resumed match must bring back. */
    private static Map<String, String> match() {
        // Insertion order is kept, so a failing assertEquals prints the parts in this order;
        // equality itself compares entries regardless of order.
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("teams", MatchState.firstTeamName + " v " + MatchState.awayTeam);
        m.put("squads", Arrays.toString(MatchState.firstTeamPlayers) + Arrays.toString(MatchState.secondTeamPlayers));
        m.put("batting and bowling lists", Arrays.toString(MatchState.batterNames) + Arrays.toString(MatchState.bowlerNames));
        m.put("roles and ratings", Arrays.toString(MatchState.homeRoles) + Arrays.toString(MatchState.awayRoles)
                + Arrays.toString(MatchState.homeBattingRanks) + Arrays.toString(MatchState.awayBattingRanks));
        m.put("score", MatchState.teamScore + "/" + MatchState.wicketsLost + " retired " + MatchState.retiredHurtCount
                + " target " + MatchState.chaseTarget);
        m.put("overs", MatchState.oversCompleted + "." + MatchState.ballsThisOver + " of " + MatchState.oversLimit);
        m.put("batsmen", MatchState.batsmanOne + "," + MatchState.batsmanTwo + " striker " + MatchState.striker
                + " status " + Arrays.toString(MatchState.firstInningsBatStatus) + Arrays.toString(MatchState.secondInningsBatStatus));
        m.put("bowler", MatchState.currentBowler + " type " + MatchState.currentBowlerType + " last " + MatchState.lastBowler);
        m.put("figures", Arrays.deepToString(MatchState.firstInningsBatting) + Arrays.deepToString(MatchState.firstInningsBowling)
                + Arrays.deepToString(MatchState.secondInningsBatting) + Arrays.deepToString(MatchState.secondInningsBowling));
        m.put("per-over logs", Arrays.deepToString(MatchState.firstInningsOverLog) + Arrays.deepToString(MatchState.secondInningsOverLog));
        m.put("field", MatchState.fieldSetup + " " + Arrays.toString(MatchState.columnMask[2]));
        m.put("sides", "first innings " + CricketCanvas.firstInnings + " computer bats " + MatchState.computerBatting
                + " lighting " + MatchState.dayNight + " ground " + MatchState.groundIndex);
        return m;
    }

    @Test
    public void aSavedMatchResumesWhereItWasLeft() throws Exception {
        toMatchMenu();
        assertFalse(resumeRowShown());
        quickMatch(3L);
        // Plays until screen 5 with GameDriver.balls() at seven or more, so the save is not made
        // at the start of the match.
        GameDriver.playUntil(() -> CricketCanvas.screenId == 5 && GameDriver.balls() >= 7, 3000);
        // One frame after key 5, the snapshot and the save both catch the delivery in motion
        // instead of the idle screen 5.
        GameDriver.key(53); // pause with the next ball under way
        GameDriver.frame();
        Map<String, String> saved = match();
        pauseAndSave(true);

        toMatchMenu();
        assertTrue(resumeRowShown());
        // Start afresh: another match, a ball of it played, left without saving.
        quickMatch(4L);
        GameDriver.playUntil(() -> CricketCanvas.screenId == 5 && GameDriver.balls() >= 1, 1000);
        // The teams must differ; otherwise the later equality could pass by matching this
        // abandoned match rather than the saved one.
        assertNotEquals(saved.get("teams"), match().get("teams"));
        toMatchMenu();
        // Leaving the second match with NO still leaves the resume row offered.
        assertTrue(resumeRowShown());

        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT); // row 3: resume
        // Resume goes through the loader 1008 before play returns to screen 5.
        assertEquals(1008, CricketCanvas.screenId);
        assertTrue(GameDriver.runTo(5, 300));
        // Every recorded part, from squads to per-over logs and the field, must equal what was
        // taken just before saving.
        assertEquals(saved, match());

        int ball = GameDriver.balls();
        // The ball count is read once before play; one delivery later, screen 5 must show exactly
        // one more ball, so play goes on from the saved count.
        GameDriver.playUntil(() -> CricketCanvas.screenId == 5 && GameDriver.balls() != ball, 400);
        assertEquals(ball + 1, GameDriver.balls());
    }

    @Test
    public void theSaveIsDeletedWhenTheResumedMatchEnds() throws Exception {
        toMatchMenu();
        quickMatch(5L);
        // A one-over match, so that it ends soon; the save keeps its length.
        MatchState.oversLimit = 1;
        GameDriver.playUntil(() -> CricketCanvas.screenId == 5 && GameDriver.balls() >= 2, 1000);
        pauseAndSave(true);
        toMatchMenu();
        assertTrue(resumeRowShown());
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        assertTrue(GameDriver.runTo(5, 300));
        // The one-over limit set before saving comes back with the resumed match.
        assertEquals(1, MatchState.oversLimit);

        // Plays to a result screen, 2101 to 2103, then back to the main menu; after that, the
        // resume row must be gone.
        GameDriver.playUntil(() -> CricketCanvas.screenId >= 2101 && CricketCanvas.screenId <= 2103, 3000);
        GameDriver.playUntil(() -> CricketCanvas.screenId == 1001, 300);
        toMatchMenu();
        assertFalse(resumeRowShown());
    }
}
