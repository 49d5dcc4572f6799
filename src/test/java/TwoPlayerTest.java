import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Two players on one phone (gameMode 3): the pass-the-phone delivery, the result by who won and
 * the idle switch to the scorecards.
 */
public class TwoPlayerTest {
    private static final int FIVE = 53, FOUR = 52, SIX = 54;

    @BeforeClass
    public static void startUp() throws Exception {
        GameDriver.toMainMenu();
        // Pinned, so the teams, the overs and what each ball does are the same on every run.
        CricketCanvas.random = new Random(1);
    }

    /** A quick two-player match from the main menu, up to its first ball on 5. */
    private static void twoPlayerQuickMatch() {
        assertEquals(1001, CricketCanvas.screenId);
        GameDriver.key(GameDriver.SELECT); // 1001 row 1: new game
        GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT); // 1002 row 2: two players
        assertEquals(1004, CricketCanvas.screenId);
        assertEquals(3, CricketCanvas.gameMode);
        GameDriver.key(GameDriver.SELECT); // quick match
        assertEquals(1219, CricketCanvas.screenId);
        GameDriver.key(GameDriver.SELECT); // 1219 match details
        GameDriver.key(GameDriver.SELECT); // 1221 toss call
        GameDriver.key(GameDriver.SELECT); // 1223 bat
        // Two players: the side in the field always picks its bowler.
        assertEquals(2002, CricketCanvas.screenId);
        GameDriver.key(GameDriver.SELECT);
        GameDriver.key(GameDriver.SELECT); // 2004: first preset field
        assertTrue(GameDriver.runTo(5, 200));
    }

    /** Paints one frame into an image of its own, to look at what the screen shows. */
    private static Image paint() {
        Image image = Image.createImage(176, 208);
        CricketCanvas.lastFrameTime = 0L;
        GameDriver.canvas.paint(image.getGraphics());
        return image;
    }

    /**
     * The bowler's keys from the start of a ball: 5 starts it, aims on 6 (ready, release), sets
     * pace and swing on 11 and lets the ball go; play stops on 7 for the batsman.
     */
    private static void bowl() {
        assertEquals(5, CricketCanvas.screenId);
        GameDriver.key(FIVE);
        assertEquals(6, CricketCanvas.screenId);
        GameDriver.key(FIVE);
        GameDriver.frame();
        GameDriver.key(FIVE);
        assertTrue(GameDriver.runTo(11, 50));
        GameDriver.key(FIVE);
        GameDriver.frame();
        assertTrue(MatchState.speedLocked);
        GameDriver.key(FIVE);
        GameDriver.frame();
        assertTrue(MatchState.turnLocked);
        for (int i = 0; i < 400 && CricketCanvas.screenId == 11; i++) {
            if (MatchState.extraMode == 0)
                GameDriver.key(FIVE); // "Press 0 for extra ... or 5 to continue"
            GameDriver.frame();
        }
        assertEquals(7, CricketCanvas.screenId);
    }

    /** The start of a ball: a new match from the main menu, or past the last ball's outcome. */
    private static void toNextBall() {
        if (CricketCanvas.screenId == 1001)
            twoPlayerQuickMatch();
        for (int i = 0; i < 20 && (CricketCanvas.screenId != 5 || MatchState.deliveryLocked); i++) {
            if (CricketCanvas.screenId == 5)
                GameDriver.frame(); // at the end of an over 5 goes on to 10
            else
                GameDriver.key(GameDriver.SELECT);
            GameDriver.runTo(5, 100);
        }
    }

    @Test
    public void aDeliveryPassesFromTheBowlersKeysToTheBatsmans() throws Exception {
        toNextBall();
        bowl();
        // The batsman, handed the phone: screen 7 shows the prompt in the text board.
        Image board = Image.createImage("/textboard.png");
        Image screen = paint();
        assertEquals(GameDriver.pixel(board, 2, 2),
                GameDriver.pixel(screen, 88 - board.getWidth() / 2 + 2, 104 - 12 + 2));
        int offset = MatchState.batsmanShiftX;
        GameDriver.key(SIX);
        GameDriver.key(SIX);
        GameDriver.key(FOUR);
        assertEquals(offset + 1, MatchState.batsmanShiftX);
        boolean spin = MatchState.currentBowlerType >= 4 && MatchState.currentBowlerType <= 7;
        GameDriver.key(FIVE);
        assertEquals(spin ? 8 : 12, CricketCanvas.screenId);
        assertTrue(GameDriver.runTo(8, 200));
        assertTrue(GameDriver.runTo(9, 200));
        GameDriver.key('3');
        assertTrue(MatchState.shotChosen);
        assertEquals(3, MatchState.shotKey);
        for (int i = 0; i < 300 && CricketCanvas.screenId == 9; i++)
            GameDriver.frame();
        assertFalse(CricketCanvas.screenId == 9);
    }

    @Test
    public void aThousandIdleFramesShowTheScorecardOnceAndGoBack() throws Exception {
        toNextBall();
        bowl();
        GameDriver.key(SIX); // the batsman's last key restarts the count
        for (int i = 0; i < 1000; i++)
            GameDriver.frame();
        assertEquals(7, CricketCanvas.screenId);
        GameDriver.frame();
        assertEquals(1912, CricketCanvas.screenId);
        for (int i = 0; i < 1001; i++)
            GameDriver.frame();
        assertEquals(1912, CricketCanvas.screenId);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1913, CricketCanvas.screenId);
        GameDriver.key(GameDriver.SELECT);
        assertEquals(7, CricketCanvas.screenId);
        GameDriver.frame();
        assertEquals(7, CricketCanvas.screenId);
    }

    @Test
    public void aChaseThatFallsShortIsWonByTheSideThatBattedFirst() throws Exception {
        toNextBall();
        // The last ball of the chase, 199 short: set directly, as two whole innings are too long
        // for a test.
        CricketCanvas.firstInnings = false;
        MatchState.chaseTarget = 200;
        MatchState.teamScore = 0;
        MatchState.oversCompleted = MatchState.oversLimit - 1;
        MatchState.ballsThisOver = 5;
        for (int ball = 0; ball < 4 && CricketCanvas.screenId == 5; ball++) {
            bowl();
            GameDriver.key(FIVE); // the batsman leaves it
            for (int i = 0; i < 20 && CricketCanvas.screenId != 5 && CricketCanvas.screenId < 2101; i++) {
                GameDriver.runTo(5, 200);
                if (CricketCanvas.screenId != 5 && CricketCanvas.screenId < 2101)
                    GameDriver.key(GameDriver.SELECT);
            }
        }
        assertEquals(2101, CricketCanvas.screenId);
        assertEquals(MatchState.firstTeamName, MatchState.winnerName);

        // Through the result and the scorecards back to the main menu.
        for (int i = 0; i < 10 && CricketCanvas.screenId != 1001; i++) {
            GameDriver.key(GameDriver.SELECT);
            GameDriver.frame();
        }
        assertEquals(1001, CricketCanvas.screenId);
    }
}
