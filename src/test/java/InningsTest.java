import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Overs and innings in a quick match against the computer (QuickMatchTest's helpers): the end of
 * an over and the next bowler, then the end of the first innings with the target for the chase,
 * the scorecards and the start of the chase.
 */
public class InningsTest {
    private int total, outs, extras;

    private void play(QuickMatchTest.Ball ball) {
        QuickMatchTest.assertBookedAsItsOutcome(ball);
        total += ball.runs;
        outs += ball.outs;
        extras += (ball.wide ? 1 : 0) + (ball.noBall ? 1 : 0);
    }

    /**
     * On the bowling card 1913: each bowler's economy, at x 148 in glyphs 4 pixels apart, shows
     * both its decimals, "7.00" for 7 runs in an over.
     */
    private static void economiesShowTwoDecimals() {
        for (int i = 0, row = 0; i < 11; i++) {
            if (MatchState.awayRoles[i] >= 8)
                continue;
            int overs = MatchState.firstInningsBowling[i][0], y = row++ * 10 + 78;
            if (overs > 0) {
                int glyphs = ("" + MatchState.firstInningsBowling[i][3] / overs).length() + 3;
                assertEquals(GameDriver.pixel(149, y), GameDriver.pixel(148 + 4 * glyphs - 3, y));
                assertNotEquals(GameDriver.pixel(149, y), GameDriver.pixel(148 + 4 * glyphs + 1, y));
            }
        }
    }

    @Test
    public void anOverEndsWithAnotherBowlerAndTheInningsWithTheTarget() throws Exception {
        // Five overs, the shortest quick match, so that each bowler may bowl one. The user plays
        // a shot early in each ball's flight.
        QuickMatchTest.startQuickMatch(1L, 5);
        int bowler = MatchState.currentBowler;
        for (int i = 0; i < 20; i++) {
            GameDriver.frame();
            if (CricketCanvas.screenId == 10)
                break;
            play(QuickMatchTest.playBall(1 + i));
        }
        assertEquals(10, CricketCanvas.screenId);
        assertEquals(1, MatchState.oversCompleted);
        assertEquals(0, MatchState.ballsThisOver);
        assertEquals(1, MatchState.firstInningsBowling[bowler][0]);
        int striker = MatchState.striker;
        GameDriver.frame();
        GameDriver.key(53);
        // The computer picks the next bowler: one who may bowl and has overs left, not the last.
        assertEquals(5, CricketCanvas.screenId);
        int next = MatchState.currentBowler;
        assertTrue(next != bowler);
        assertEquals(next, MatchState.lastBowler);
        assertTrue(MatchState.awayRoles[next] < 8);
        assertEquals(0, MatchState.firstInningsBowling[next][0]);
        assertEquals(MatchState.awayRoles[next], MatchState.currentBowlerType);
        // The ends change: the other batsman faces.
        assertTrue(MatchState.striker != striker);
        assertTrue(MatchState.striker == MatchState.batsmanOne || MatchState.striker == MatchState.batsmanTwo);

        // To keep the test short the innings is cut to two overs; the second ends it.
        MatchState.oversLimit = 2;
        for (int i = 0; i < 20 && QuickMatchTest.toNextBall(); i++)
            play(QuickMatchTest.playBall(1 + i));
        assertEquals(1225, CricketCanvas.screenId);
        assertTrue(total > 0);
        assertEquals(total + 1, MatchState.chaseTarget);
        assertEquals(outs, MatchState.savedWickets + MatchState.savedRetiredHurtCount);
        assertEquals(2, MatchState.savedOvers);
        // The chase starts from nothing, with the computer batting.
        assertEquals(0, MatchState.teamScore);
        assertEquals(0, MatchState.wicketsLost + MatchState.retiredHurtCount);
        assertEquals(0, GameDriver.balls());
        assertFalse(CricketCanvas.firstInnings);
        assertEquals(1, MatchState.computerBatting);
        // The first-innings figures the scorecards 1912 and 1913 show.
        int batted = 0, conceded = 0, overs = 0;
        for (int i = 0; i < 11; i++) {
            batted += MatchState.firstInningsBatting[i][0];
            conceded += MatchState.firstInningsBowling[i][3];
            overs += MatchState.firstInningsBowling[i][0];
        }
        assertEquals(total - extras, batted);
        assertEquals(total, conceded);
        assertEquals(2, overs);

        GameDriver.frame();
        GameDriver.key(53);
        for (int card = 1912; card <= 1915; card++) {
            assertEquals(card, CricketCanvas.screenId);
            GameDriver.frame();
            if (card == 1913)
                economiesShowTwoDecimals();
            GameDriver.key(GameDriver.SELECT);
        }
        // The user bowls the chase: he picks the bowler and the field; the over that ended the
        // first innings leaves no end-of-over screen behind, and the first batsman faces.
        QuickMatchTest.chooseBowlerAndField();
        GameDriver.frame();
        assertEquals(5, CricketCanvas.screenId);
        assertEquals(0, MatchState.striker);
    }
}
