import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * A quick match against the computer played to its end (QuickMatchTest's helpers): the result
 * screen of the side that won, the rankings store, the man of the match, then the scorecards and
 * the main menu.
 */
public class MatchEndTest {
    @Test
    public void aMatchPlayedToItsEndShowsTheResultAndIsRanked() throws Exception {
        // One over each side; the user bats, then bowls the chase.
        QuickMatchTest.startQuickMatch(4L, 1);
        int user = RankingsTest.team(MatchState.firstTeamName), computer = RankingsTest.team(MatchState.awayTeam);
        assertTrue(user >= 0 && computer >= 0 && user != computer);
        byte[][] before = new byte[8][];
        for (int i = 0; i < 8; i++)
            before[i] = CricketCanvas.rankingTable[i].clone();
        QuickMatchTest.playOutInnings();
        assertEquals(1225, CricketCanvas.screenId);
        QuickMatchTest.throughInningsBreak();
        QuickMatchTest.chooseBowlerAndField();
        QuickMatchTest.playOutInnings();

        // The chase reaching the target wins it for the computer, falling short one run ties it,
        // anything less wins it for the user.
        int chase = MatchState.teamScore, target = MatchState.chaseTarget;
        int winner = chase >= target ? computer : chase == target - 1 ? -1 : user;
        int expected = winner == computer ? 2103 : winner == user ? 2101 : 2102;
        assertEquals("chase " + chase + " target " + target, expected, CricketCanvas.screenId);
        assertTrue(MatchState.matchDecided);

        // The result is counted in the rankings (wins, losses, ties) and written to the store.
        byte[][] after = CricketCanvas.rankingTable;
        if (winner >= 0) {
            int loser = winner == user ? computer : user;
            assertEquals(before[winner][0] + 1, after[winner][0]);
            assertEquals(before[loser][1] + 1, after[loser][1]);
        } else {
            assertEquals(before[user][2] + 1, after[user][2]);
            assertEquals(before[computer][2] + 1, after[computer][2]);
        }
        RecordStore ranking = RecordStore.openRecordStore("ranking", false);
        assertEquals(RankingsTest.record(after), new String(ranking.getRecord(1)));
        ranking.closeRecordStore();
        // The saved game of the match is gone.
        String[] stores = RecordStore.listRecordStores();
        assertFalse(stores != null && Arrays.asList(stores).contains("gamedata2"));

        // The man of the match: the top scorer of either side, the user's on a tie.
        int[][][] scores = { MatchState.firstInningsBatting, MatchState.secondInningsBatting };
        int side = 0, best = 0;
        for (int t = 0; t < 2; t++)
            for (int i = 0; i < 11; i++)
                if (scores[t][i][0] > scores[side][best][0]) {
                    side = t;
                    best = i;
                }
        assertTrue(scores[side][best][0] > 0);
        assertEquals(side + 1, MatchState.bestSide);
        assertEquals(best, MatchState.bestIndex);
        assertEquals((side == 0 ? MatchState.firstTeamPlayers : MatchState.secondTeamPlayers)[best], MatchState.bestName);

        // The result animation and popups, then two presses to the scorecards, then the main menu.
        GameDriver.frame();
        if (MatchState.animType != 0)
            GameDriver.key(GameDriver.SELECT); // skips the win or lose animation
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1, MatchState.confirmStep); // the man-of-the-match popup
        GameDriver.frame();
        // It draws on the stats backdrop, through to its Ok button.
        assertEquals(GameDriver.pixel(javax.microedition.lcdui.Image.createImage("/table_display_bg.png"), 0, 0),
                GameDriver.pixel(2, 60));
        assertEquals(5988864, GameDriver.pixel(5, 196));
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1912, CricketCanvas.screenId);
        for (int i = 0; i < 4 && CricketCanvas.screenId != 1001; i++) {
            GameDriver.frame();
            GameDriver.key(GameDriver.SELECT);
        }
        assertEquals(1001, CricketCanvas.screenId);
    }
}
