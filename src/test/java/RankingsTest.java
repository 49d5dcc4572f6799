import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Step 14: the rankings 1500, a played result on them, and their reset 1600. */
public class RankingsTest {
    private static String table() {
        return Arrays.deepToString(CricketCanvas.paletteData);
    }

    static int team(String code) {
        return Arrays.asList(CricketCanvas.teamCodes).indexOf(code);
    }

    @Test
    public void aPlayedResultIsShownAndAResetClearsIt() throws Exception {
        GameDriver.toMainMenu();
        for (int i = 0; i < 3; i++)
            GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT); // row 4
        assertEquals(1500, CricketCanvas.screenId);
        GameDriver.frame();
        String empty = table();
        assertEquals(Arrays.deepToString(new byte[8][3]), empty);
        GameDriver.key(GameDriver.SELECT); // back
        assertEquals(1001, CricketCanvas.screenId);
        assertEquals(4, CricketCanvas.selectedIndex);

        // A quick match, one over a side so that it ends soon, played to its result.
        GameDriver.key(GameDriver.UP);
        GameDriver.key(GameDriver.UP);
        GameDriver.key(GameDriver.UP);
        GameDriver.toQuickMatchDetails(9L);
        GameDriver.key(GameDriver.SELECT);
        assertTrue(GameDriver.runTo(5, 300));
        MatchState.maxOvers2 = 1;
        final int[] shown = new int[1];
        GameDriver.playUntil(() -> {
            int s = CricketCanvas.screenId;
            if (s >= 2101 && s <= 2103)
                shown[0] = s;
            return s == 1001;
        }, 4000);
        int result = shown[0];
        assertTrue("no result screen", result != 0);
        int first = team(MatchState.firstTeamName), second = team(MatchState.awayTeam);
        byte[][] expected = new byte[8][3];
        if (result == 2102) {
            expected[first][2] = expected[second][2] = 1;
        } else {
            int winner = team(MatchState.lastBatsman);
            expected[winner][0] = 1;
            expected[winner == first ? second : first][1] = 1;
        }

        while (CricketCanvas.selectedIndex != 4)
            GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1500, CricketCanvas.screenId);
        GameDriver.frame();
        assertEquals(Arrays.deepToString(expected), table());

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
        assertEquals(empty, table());
        RecordStore rs = RecordStore.openRecordStore("ranking", false);
        String stored = new String(rs.getRecord(1));
        rs.closeRecordStore();
        StringBuffer zeros = new StringBuffer();
        for (int i = 0; i < 24; i++)
            zeros.append("0;");
        assertEquals(zeros.toString(), stored);
    }
}
