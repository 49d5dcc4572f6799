import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A quick match against the computer (main menu row 1, 1002 row 1, 1003 row 1) played ball by
 * ball through keyPressed and paint: first with the user batting, then, after a two-over first
 * innings, with the user bowling. Every ball must change the score, the wickets and the balls as
 * its outcome says. InningsTest and MatchEndTest play their matches with the helpers here.
 */
public class QuickMatchTest {
    /** What one delivery did, read from the screens it went through and the score around it. */
    static final class Ball {
        final List<Integer> screens = new ArrayList<Integer>();
        int runs, outs, legalBalls, ballRuns, worth;
        boolean computerBats, shot;
        boolean wide, noBall, aimHeldAfterFirstKey = true, meterHeldAfterFirstKey = true;
        /** Set when the mascot 14 played to its end and left the out screen 55 at its start. */
        boolean outScreenFromItsStart;

        boolean saw(int screen) {
            return screens.contains(screen);
        }

        public String toString() {
            return screens + " runs " + runs + " outs " + outs + " balls " + legalBalls
                    + (wide ? " wide" : "") + (noBall ? " no-ball" : "") + " ballRuns " + ballRuns;
        }
    }

    /**
     * Starts a quick match from the main menu with the Random pinned and the match shortened to
     * the given overs (quick play picks 5, 10, 15 or 20 at random; they are set before the first
     * ball), and goes through the match details 1216 and the loader 1008 to screen 5.
     */
    static void startQuickMatch(long seed, int overs) throws Exception {
        GameDriver.toMainMenu();
        GameDriver.toQuickMatchDetails(seed);
        assertEquals(2, CricketCanvas.gameMode);
        assertTrue(MatchState.oversLimit >= 5);
        MatchState.oversLimit = overs;
        GameDriver.frame();
        GameDriver.key(53);
        assertEquals(1008, CricketCanvas.screenId);
        assertTrue(GameDriver.runTo(5, 300));
        assertEquals(0, MatchState.computerBatting); // the user bats first
    }

    /** When set, the next wicket's mascot 14 is watched to its end instead of skipped. */
    static boolean watchMascot;

    static int score() {
        return MatchState.teamScore;
    }

    static int outs() {
        return MatchState.wicketsLost + MatchState.retiredHurtCount;
    }

    /**
     * Plays one delivery from screen 5 until play is back on 5 (or on the end of over 10, the
     * innings end 1225 or a result screen). The user, when batting, plays the shot the ball's
     * line calls for (key '0' + direction) on the given frame of screen 9, or leaves the ball
     * when shotFrame is negative, and runs once (key 1) on screen 602; when bowling, he sets the
     * aim on screen 6 and the speed and swing on screen 11 with key 5, overrunning the speed (a
     * no-ball) when shotFrame is 0. The mascot, stumps and out screens are skipped with the
     * select key.
     */
    static Ball playBall(int shotFrame) {
        assertEquals(5, CricketCanvas.screenId);
        Ball ball = new Ball();
        int runs = score(), outs = outs(), balls = GameDriver.balls();
        GameDriver.key(53);
        int screen = -1, stay = 0, lastScore = runs;
        boolean lengthKey = false;
        boolean userBowls = MatchState.computerBatting == 1;
        ball.computerBats = userBowls;
        for (int i = 0; i < 3000; i++) {
            if (CricketCanvas.screenId != 1225)
                lastScore = score();
            // A wide and a no-ball (an overrun on the meter) are flagged while the ball is live.
            ball.wide |= MatchState.wideBall;
            ball.noBall |= MatchState.noBall;
            ball.shot |= MatchState.shotChosen; // a shot key taken on 8 or 9
            if (CricketCanvas.screenId != screen) {
                if (screen == 6 && userBowls && !lengthKey)
                    ball.aimHeldAfterFirstKey = false;
                screen = CricketCanvas.screenId;
                stay = 0;
                ball.screens.add(screen);
                if (screen == 602)
                    ball.worth = MatchState.runsAvailable; // the runs the shot is worth
                if (screen == 55 && watchMascot && ball.saw(14)) {
                    watchMascot = false;
                    ball.outScreenFromItsStart = MatchState.outScreenPhase == 0 && MatchState.slideOffset == 0
                            && MatchState.sceneOriginX == 60 + MatchState.viewOffsetX && MatchState.sceneOriginY == 100;
                }
                if (screen == 5 || screen == 10 || screen == 1225 || screen >= 2101 && screen <= 2103)
                    break;
            }
            stay++;
            // Bowling: the aim sweeps from the 50th frame on 6; the first key fixes its line, and
            // only the second, well after, its length. On 11 the speed runs until the first key
            // (meter frames below 120) and a swing or spin until the second (below 360); later
            // keys go on from the offer of an extra ball.
            if (screen == 6 && userBowls && (stay == 3 || stay == 70)) {
                lengthKey = stay == 70;
                GameDriver.key(53);
                GameDriver.frame();
                continue;
            }
            boolean overrun = userBowls && shotFrame == 0 && !MatchState.speedLocked;
            if (screen == 11 && userBowls && (overrun ? MatchState.speedMeter > 100 : stay % 3 == 0)) {
                if (shotFrame != 0 && (stay == 3 && MatchState.animFrame >= 120 || stay == 6
                        && MatchState.currentBowlerType >= 3 && MatchState.currentBowlerType <= 7 && MatchState.animFrame >= 360))
                    ball.meterHeldAfterFirstKey = false;
                GameDriver.key(53);
                GameDriver.frame();
                continue;
            }
            if (screen == 9 && !userBowls && stay == shotFrame)
                GameDriver.key(48 + MatchState.direction);
            if (screen == 602 && !userBowls && stay == 3)
                GameDriver.key(49);
            boolean wicketMascot = screen == 14 && (MatchState.animType == 1 || MatchState.animType == 4);
            if (screen == 14 && !(watchMascot && wicketMascot) || screen == 55 || screen == 2111
                    || screen == 2107 || screen == 2108) {
                GameDriver.key(GameDriver.SELECT);
                continue;
            }
            GameDriver.frame();
        }
        if (CricketCanvas.screenId == 1225) {
            // The innings ended: the score as last seen in it, and the counters it saved.
            ball.runs = lastScore - runs;
            ball.outs = MatchState.savedWickets + MatchState.savedRetiredHurtCount - outs;
            ball.legalBalls = MatchState.savedOvers * 6 + MatchState.savedBalls - balls;
        } else {
            ball.runs = score() - runs;
            ball.outs = outs() - outs;
            ball.legalBalls = GameDriver.balls() - balls;
        }
        ball.ballRuns = MatchState.ballRuns;
        return ball;
    }

    /** The score, the wickets and the balls change as the ball's outcome says. */
    static void assertBookedAsItsOutcome(Ball ball) {
        String what = ball.toString();
        int expected = ball.saw(604) ? 4 : ball.saw(606) ? 6 : ball.saw(602) ? ball.ballRuns : ball.wide ? 1 : 0;
        assertEquals(what, expected + (ball.noBall ? 1 : 0), ball.runs);
        assertEquals(what, ball.saw(55) ? 1 : 0, ball.outs);
        assertEquals(what, ball.wide || ball.noBall ? 0 : 1, ball.legalBalls);
        // The computer's batsmen run all the runs a shot is worth.
        if (ball.computerBats && ball.saw(602) && ball.outs == 0)
            assertEquals(what, ball.worth, ball.ballRuns);
    }

    /**
     * Paints screen 5 once; at the end of an over that takes play to screen 10, where key 5 picks
     * the next bowler (the user picks him on 2002 when bowling). True when a ball can be bowled.
     */
    static boolean toNextBall() {
        if (CricketCanvas.screenId != 5)
            return false;
        GameDriver.frame();
        if (CricketCanvas.screenId == 10) {
            GameDriver.frame();
            GameDriver.key(53);
            if (CricketCanvas.screenId == 2002)
                chooseBowlerAndField();
            GameDriver.frame();
        }
        return CricketCanvas.screenId == 5;
    }

    /**
     * Plays balls until the innings in play ends; when batting, the user plays his shots on
     * frames 1, 2, 3, ... of screen 9, ball after ball.
     */
    static void playOutInnings() {
        for (int i = 0; i < 80 && toNextBall(); i++)
            assertBookedAsItsOutcome(playBall(1 + i % 20));
    }

    /** From the innings end 1225 (key 5) through the four scorecards 1912-1915. */
    static void throughInningsBreak() {
        GameDriver.frame();
        GameDriver.key(53);
        for (int card = 1912; card <= 1915; card++) {
            GameDriver.frame();
            GameDriver.key(GameDriver.SELECT);
        }
    }

    /** On 2002: the bowler offered first, the first preset field, the loader, play on 5. */
    static void chooseBowlerAndField() {
        assertEquals(2002, CricketCanvas.screenId);
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT);
        assertEquals(2004, CricketCanvas.screenId);
        GameDriver.frame();
        GameDriver.key(GameDriver.SELECT);
        assertTrue(GameDriver.runTo(5, 300));
    }

    @Test
    public void theUserBatsAndThenBowlsAndEveryBallIsBookedAsItsOutcome() throws Exception {
        startQuickMatch(4L, 2);
        // Batting, two overs: shots at later and later moments of the ball's flight, and one run
        // on screen 602.
        List<Ball> batting = new ArrayList<Ball>();
        watchMascot = true;
        for (int i = 0; i < 30 && toNextBall(); i++) {
            Ball ball = playBall(1 + i);
            assertBookedAsItsOutcome(ball);
            batting.add(ball);
        }
        boolean boundary = false, ran = false, out = false, mascot = false;
        for (Ball ball : batting) {
            mascot |= ball.outScreenFromItsStart;
            boundary |= ball.saw(604) && ball.runs == 4 || ball.saw(606) && ball.runs == 6;
            ran |= ball.saw(602) && ball.runs == 1 && ball.ballRuns == 1;
            out |= ball.saw(2111) && ball.outs == 1; // bowled or LBW
        }
        assertTrue("a four or a six: " + batting, boundary);
        assertTrue("a run taken with key 1: " + batting, ran);
        assertTrue("bowled or LBW: " + batting, out);
        assertTrue("the mascot's end leads to the out screen: " + batting, mascot);
        assertEquals(1225, CricketCanvas.screenId);

        // Through the innings break to the bowler and the field, then the user bowls.
        GameDriver.key(53);
        for (int card = 1912; card <= 1915; card++) {
            assertEquals(card, CricketCanvas.screenId);
            GameDriver.frame();
            GameDriver.key(GameDriver.SELECT);
        }
        chooseBowlerAndField();
        assertEquals(1, MatchState.computerBatting);
        int shots = 0;
        for (int i = 0; i < 4 && toNextBall(); i++) {
            // The first ball overruns the meter: the umpire calls a no-ball and play goes back to
            // the meter on 11 for the rest of the delivery; with this seed the computer plays a
            // shot worth runs from it and runs them.
            Ball ball = playBall(i == 0 ? 0 : -1);
            if (i == 0) {
                assertTrue(ball.toString(), ball.noBall && ball.screens.indexOf(13) < ball.screens.lastIndexOf(11));
                assertTrue(ball.toString(), ball.saw(602) && ball.ballRuns > 0);
            }
            assertBookedAsItsOutcome(ball);
            // Each ball is aimed and metered afresh: one key press locks neither.
            assertTrue("aim locked at once on ball " + i + ": " + ball, ball.aimHeldAfterFirstKey);
            assertTrue("meter locked at once on ball " + i + ": " + ball, ball.meterHeldAfterFirstKey);
            shots += ball.shot ? 1 : 0;
        }
        // The computer's batsman plays a shot ball after ball, not only on his first.
        assertTrue("computer shots in four balls: " + shots, shots > 1);
    }
}
