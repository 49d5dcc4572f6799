/*
 * Seeds the "ranking" record store with a known table, plays a one-over quick match to its result,
 * and checks that both the stored record and the rankings screen gain that result. It then checks
 * that NO on the reset prompt keeps the table and YES zeroes it, on screen and in the store.
 * record writes an 8-by-3 table the way the store holds it, and team maps a team code to its row
 * through teamCodes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The rankings 1500, a played result added to an earlier run's table, and their reset 1600. */
public class RankingsTest {
    private static String table() {
        return Arrays.deepToString(CricketCanvas.rankingTable);
    }

    static int team(String code) {
        return Arrays.asList(CricketCanvas.teamCodes).indexOf(code);
    }

    /** The table as the "ranking" record holds it: 24 numbers, each followed by ';'. */
    static String record(byte[][] table) {
        StringBuffer sb = new StringBuffer();
        // Row-major order, three numbers per team: i = 0 to 2 fill team 0, i = 3 starts team 1,
        // and i = 7 is table[2][1].
        for (int i = 0; i < 24; i++)
            sb.append(table[i / 3][i % 3]).append(';');
        return sb.toString();
    }

    @Test
    public void aPlayedResultIsAddedToAnEarlierRunsTableShownAndAResetClearsIt() throws Exception {
        // An earlier run's table, in the store before the loader ends; Rankings is not opened
        // before the match.
        GameDriver.start();
        assertTrue(GameDriver.runTo(3, 10));
        byte[][] expected = new byte[8][3];
        for (int i = 0; i < 24; i++)
            expected[i / 3][i % 3] = (byte) (i % 4);
        byte[] earlier = record(expected).getBytes();
        // The store is created if absent; the single record added here is the one that
        // getRecord(1) reads back later.
        RecordStore rs = RecordStore.openRecordStore("ranking", true);
        rs.addRecord(earlier, 0, earlier.length);
        rs.closeRecordStore();
        GameDriver.toMainMenu();

        // A quick match, one over a side so that it ends soon, played to its result.
        GameDriver.toQuickMatchDetails(9L);
        GameDriver.key(GameDriver.SELECT);
        assertTrue(GameDriver.runTo(5, 300));
        // The limit is set on screen 5 before any ball, so both innings last one over.
        MatchState.oversLimit = 1;
        final int[] shown = new int[1];
        // Keeps the last result screen (2101 to 2103) seen and stops when the main menu 1001
        // returns, within 4000 frames.
        GameDriver.playUntil(() -> {
            int s = CricketCanvas.screenId;
            if (s >= 2101 && s <= 2103)
                shown[0] = s;
            return s == 1001;
        }, 4000);
        int result = shown[0];
        assertTrue("no result screen", result != 0);
        int first = team(MatchState.firstTeamName), second = team(MatchState.awayTeam);
        // Screen 2102 adds one to column 2 for both teams; any other result adds one to column 0
        // for the winner and one to column 1 for the other team.
        if (result == 2102) {
            expected[first][2]++;
            expected[second][2]++;
        } else {
            int winner = team(MatchState.winnerName);
            expected[winner][0]++;
            expected[winner == first ? second : first][1]++;
        }
        rs = RecordStore.openRecordStore("ranking", false);
        assertEquals(record(expected), new String(rs.getRecord(1)));
        rs.closeRecordStore();

        // Main menu row 4 opens the rankings screen 1500.
        while (CricketCanvas.selectedIndex != 4)
            GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1500, CricketCanvas.screenId);
        GameDriver.frame();
        assertEquals(Arrays.deepToString(expected), table());

        // On the reset prompt 1600, the right soft key is NO and the left soft key is YES.
        GameDriver.key(GameDriver.RIGHT_SOFT); // reset?
        assertEquals(1600, CricketCanvas.screenId);
        GameDriver.frame();
        GameDriver.key(GameDriver.RIGHT_SOFT); // NO
        assertEquals(1500, CricketCanvas.screenId);
        GameDriver.frame();
        assertEquals(Arrays.deepToString(expected), table());

        GameDriver.key(GameDriver.RIGHT_SOFT);
        GameDriver.key(GameDriver.LEFT_SOFT); // YES
        assertEquals(1500, CricketCanvas.screenId);
        GameDriver.frame();
        assertEquals(Arrays.deepToString(new byte[8][3]), table());
        rs = RecordStore.openRecordStore("ranking", false);
        assertEquals(record(new byte[8][3]), new String(rs.getRecord(1)));
        rs.closeRecordStore();
    }
}
