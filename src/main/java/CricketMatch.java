/*
 * Runs one cricket match on a 128x128 canvas: it loads squad profiles and match graphics, moves
 * the bowler's aim marker, animates the delivery, the shot, the fielding and the boundary
 * sequences, and keeps score for both innings. Nearly all state is held in public static fields
 * shared with GameCanvas. Stages hand over to each other by writing GameCanvas.screen values, and
 * most draw methods advance phaseTick once per call (the pitch-view helpers do it through
 * drawBatsmanSprite), so a sequence only moves forward as often as it is drawn. A delivery runs
 * from advanceDelivery and drawBowlingMeter through drawBowlerRunup and drawBatsmanSprite into
 * evaluateShot, which picks a shotType and prepares the paths that drawFieldView and the close-up
 * views then follow. Each sequence ends through recordBall, countBall and resolveOutcome, which
 * update the tallies and decide whether an innings or the match has finished.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Core cricket match engine: match state, ball flight, shot evaluation,
 * fielding animations and scoring.
 */
public final class CricketMatch extends Thread {

    /**
     * GameCanvas that owns this engine; the code calls it for clipped sprite drawing, sounds,
     * simulated key presses and endInnings, and reads its overActive and umpireSet fields.
     */
    public GameCanvas midlet;
    /**
     * Fixed at 128 by the constructor; many layouts below also hard-code 128, 64 or 4-pixel glyph
     * widths, so changing this value alone does not rescale the screens.
     */
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Renders the side-on pitch views: callers set its camera, add sprites with drawSprite and
     * then flush with renderTiles. Its map, sprite, tile and palette arrays are filled by the load
     * methods in this class.
     */
    public TileRenderer tileRenderer;
    /**
     * The images are static, so every instance shares them; loadImages and releaseResources manage
     * the in-game ones, while the rain, splash, outfield and player images are loaded once in the
     * constructor.
     */
    public static Image rainImage;
    public static Image splashImage;
    public static Image textBoardImage;
    public static Image ingameElementsImage;
    public static Image playerImage;
    public static Image outfieldImage;
    /**
     * When true, drawBatsmanSprite overlays drawRain after the tiles have been rendered.
     */
    public boolean showRain;
    /**
     * Canvas size in 8-pixel cells, 16 by 16 for a 128 canvas; drawRain uses them to bound the
     * random positions of new rain drops.
     */
    public static int gridColumns;
    public static int gridRows;
    /**
     * Indexed by bowlerSkillType, ten rows aligned with shotNames. Column 0 is the speed the
     * computer bowler picks on its one-in-ten chance; column 1 sets the step of the human pace
     * meter (20 - value/10 per tick) and, times 4, the pause passed to GameCanvas.pause during the
     * swing stage.
     */
    public static final byte[][] shotSpeedTable = { { 100, 100 }, { 80, 70 }, { 70, 60 }, { 80, 100 },
            { 60, 100 }, { 60, 100 }, { 40, 70 }, { 40, 70 }, { 40, 40 }, { 0, 0 } };
    /**
     * Start position of each of the 32 rain drops; rainTimer holds how far each drop still has to
     * fall and goes negative when the drop lands.
     */
    public short[] rainX;
    /**
     * Timing bands as [batting skill row][band][low, high]. evaluateShot and chooseComputerShot
     * divide the bounds by 4 and compare them with aimY - shotY, the distance the ball has moved
     * since pitching: band 4 is a miss, 3 gives shotType 1, 2 gives shotType 2, 1 gives shotType
     * 4, 0 gives shotType 6, and band 5 extends the window past band 0 where a catch chance
     * (shotType 5) is given.
     */
    public static final byte[][][] shotRangeTable = {
            { { 80, 100 }, { 60, 80 }, { 40, 60 }, { 10, 40 }, { 1, 10 }, { 1, 10 } },
            { { 90, 100 }, { 80, 90 }, { 60, 80 }, { 30, 60 }, { 1, 30 }, { 1, 30 } },
            { { 90, 100 }, { 80, 90 }, { 60, 80 }, { 40, 60 }, { 1, 30 }, { 1, 30 } },
            { { 95, 100 }, { 70, 95 }, { 50, 70 }, { 30, 50 }, { 1, 30 }, { 1, 30 } },
            { { 95, 100 }, { 85, 95 }, { 75, 85 }, { 50, 75 }, { 1, 50 }, { 1, 50 } },
            { { 100, 100 }, { 95, 100 }, { 80, 95 }, { 60, 80 }, { 1, 60 }, { 1, 60 } } };
    public short[] rainY;
    public short[] rainTimer;
    /**
     * Band index for the computer batsman as [skill row][digit]; the digit comes from
     * nextUniqueDigit, so every ten draws use each column once. chooseComputerShot reads it for
     * slower or unswung deliveries.
     */
    public static final byte[][] shotRangeIndex = { { 0, 1, 2, 0, 1, 2, 0, 1, 2, 0 },
            { 1, 2, 3, 1, 2, 3, 1, 2, 3, 0 }, { 1, 2, 3, 2, 1, 2, 3, 2, 2, 2 }, { 3, 2, 3, 2, 3, 2, 3, 2, 2, 2 },
            { 3, 3, 3, 4, 3, 3, 3, 4, 3, 3 }, { 4, 3, 3, 4, 3, 3, 4, 3, 3, 3 } };
    /**
     * Same layout as shotRangeIndex, read by chooseComputerShot for deliveries of 110 KMPH or more
     * that do not force band 5; its values lean toward bands 3 and 4.
     */
    public static final byte[][] shotRangeIndex2 = { { 3, 2, 3, 2, 3, 2, 3, 2, 2, 2 },
            { 3, 3, 3, 4, 3, 3, 3, 4, 3, 3 }, { 4, 3, 3, 4, 3, 3, 4, 3, 3, 3 }, { 4, 3, 3, 4, 3, 3, 4, 3, 3, 3 },
            { 4, 3, 3, 4, 3, 3, 4, 3, 3, 3 }, { 4, 3, 3, 4, 3, 3, 4, 3, 3, 3 } };
    /**
     * Labels for the ten bowlerSkillType values; the branches in drawBowlingMeter follow the same
     * grouping, 0-2 pace, 3 swing and 4-7 spin.
     */
    public static final String[] shotNames = { "Pace", "Pace", "Pace", "Swing", "O Spin", "L Spin", "O Spin",
            "L Spin", "Batsman", "Keeper" };
    /**
     * Eleven names per side; startSecondInnings copies them into the innings arrays with the sides
     * swapped, and calculateBestRuns reads batsmanNames for kind 1 and bowlerNames for kind 2.
     */
    public static String[] batsmanNames = new String[11];
    public static String[] bowlerNames = new String[11];
    /**
     * Fifteen-player squad of the team last loaded by loadBatsmanProfile; all squad arrays share
     * one index, and the sort there swaps every array together so each row stays aligned.
     */
    public String[] squadNames = new String[15];
    public static int[] squadRuns = new int[15];
    public static int[] squadWickets = new int[15];
    /**
     * Parsed with Byte.parseByte, so the profile text for these fields must lie in -128..127 or
     * loading throws NumberFormatException.
     */
    public static byte[] squadAverages = new byte[15];
    public static byte[] squadStrikeRates = new byte[15];
    public String[] squadRoles = new String[15];
    public static int[] squadScores = new int[15];
    /**
     * Sort key for the first seven squad slots in loadBatsmanProfile, which orders them ascending
     * by this value.
     */
    public static byte[] squadSkills = new byte[15];
    /**
     * Code compared in loadBatsmanProfile for slots 7 to 14: entries holding 0, 3, 4 or 5 move
     * ahead of entries holding 1, 2, 6, 7, 8 or 9.
     */
    public static byte[] squadBattingOrder = new byte[15];
    /**
     * Batting skill of the home side's eleven; evaluateShot and chooseComputerShot subtract 1 and
     * use the result as a row of shotRangeTable and shotRangeIndex, so values must be 1 to 6.
     */
    public static byte[] batsmanSkillIndex = new byte[11];
    public static byte[] bowlerSkillIndex = new byte[11];
    /**
     * Batting skill of the away side's eleven, used in place of batsmanSkillIndex when
     * GameCanvas.homeBatting is false.
     */
    public static byte[] fieldSkillIndex = new byte[11];
    /**
     * startFirstInnings takes the first entry below 8 as the opening bowler and copies its value
     * into bowlerSkillType; bowlerSkillIndex plays the same role in the second innings.
     */
    public static byte[] keeperSkillIndex = new byte[11];
    /**
     * Lateral shift added to the zone bands in computeShotDirection, to the umpire's x position
     * and to the bowled test in checkBowled; resetDelivery sets it back to 0.
     */
    public static int matchBalls;
    /**
     * Despite its name this is the batting side's total: it grows by one per completed run, by 4
     * or 6 for boundaries and by one for every wide or no ball, is shown first in the HUD and
     * turns into the second-innings target.
     */
    public static int ballsBowled;
    /**
     * 0 during the first innings; startSecondInnings sets it to the first-innings total plus one,
     * and resolveOutcome compares the chasing total with it.
     */
    public static int targetRuns;
    /**
     * Dismissals of the batting side: incremented on every wicket, and resolveOutcome ends the
     * innings once it reaches 10.
     */
    public static int ballsInOver;
    /**
     * Completed overs: countBall adds one whenever overCounter reaches 6, and resolveOutcome ends
     * the innings once it reaches maxRunsPerOver.
     */
    public static int runsInOver;
    /**
     * Legal balls in the current over, 0 to 5; wides, no balls and replays do not advance it.
     */
    public static int overCounter;
    /**
     * Length of an innings in overs, compared against runsInOver.
     */
    public static int maxRunsPerOver;
    public static String homeTeamName;
    public static String awayTeamName;
    /**
     * Batting-order indices of the two batsmen at the crease. After a wicket the dismissed one is
     * replaced by the larger of the two indices plus one; resolveOutcome writes 15 into the
     * dismissed slot when the match ends on a run out.
     */
    public static int batsmanIndex;
    public static int nonStrikerIndex;
    public static int currentBowlerIndex;
    /**
     * Whichever of batsmanIndex and nonStrikerIndex is on strike; every strike change flips it
     * between those two values.
     */
    public static int currentBatsmanIndex;
    /**
     * First-innings wickets, overs and balls, captured by startSecondInnings before the live
     * counters are cleared.
     */
    public static int savedBallsInnings;
    public static int savedRunsInnings;
    public static int savedOversInnings;
    /**
     * The batsman just dismissed, shown on the first card of drawBatsmanIntro.
     */
    public static int lastBatsmanIndex;
    /**
     * Batsmen listed when the first innings closes; displayNonStriker is set to 15 when only one
     * batsman is listed.
     */
    public static int displayBatsmanIndex;
    public static int displayNonStriker;
    /**
     * Stays true through an over only while no run or extra is conceded; at the end of the over
     * countBall adds one to column 2 of the bowler's figures when it is still true, then sets it
     * true again.
     */
    public static boolean ballCountedFlag;
    public static String[] inningsBatsmenNames = new String[11];
    public static String[] inningsBowlerNames = new String[11];
    /**
     * Parsed squad file as [team][field][entry][text bytes]; built inside loadBatsmanProfile and
     * dropped again at the end of that method.
     */
    public static byte[][][][] profileData;
    /**
     * Home batsmen's figures by batting slot: column 0 runs, 1 legal balls faced, 2 fours, 3
     * sixes, 4 milestone stage (0, then 1 after passing 50, 2 after passing 100).
     */
    public static int[][] batsmanRunsByBall = new int[11][5];
    /**
     * Figures of the away side's bowlers while the home side bats, by bowler index: column 0
     * completed overs, 1 legal balls in the current over, 2 overs with nothing conceded, 3 runs
     * and extras conceded, 4 wickets.
     */
    public static int[][] batsmanStatsA = new int[11][5];
    /**
     * Away batsmen's figures, same columns as batsmanRunsByBall.
     */
    public static int[][] bowlerRunsByBall = new int[11][5];
    /**
     * Home bowlers' figures while the away side bats, same columns as batsmanStatsA.
     */
    public static int[][] bowlerStatsA = new int[11][5];
    /**
     * 1 marks a batting slot that has come to the crease: the two openers at the start of each
     * innings and each new batsman after a wicket.
     */
    public static byte[] batsmanOut = new byte[11];
    public static byte[] bowlerOut = new byte[11];
    /**
     * Per-tick step of the aim sweep; advanceDelivery sets both to 3 once the sweep starts, and
     * startSecondInnings clears them.
     */
    public static int aimStep;
    public static int aimStepY;
    /**
     * Pitch spot chosen for the delivery, in pitch-view coordinates; shotX and shotY start here
     * when the delivery is locked and then track the ball as it travels.
     */
    public static int aimX;
    public static int aimY;
    public static int shotX;
    public static int shotY;
    /**
     * Row of batsmanAnimFrames used for the batsman sprite; 1 is the neutral stance that many
     * paths return to between balls.
     */
    public static int stanceIndex = 1;
    /**
     * Row of umpireAnimFrames used while the batsman faces; startFirstInnings and resetDelivery
     * set it to 11 and startSecondInnings to 0.
     */
    public static int umpireAnimSet;
    /**
     * Stage of the bowler's delivery stride in drawBatsmanSprite: pace types climb to 4 and
     * spinners to 7; during an appeal it counts the appeal frames up to 6.
     */
    public static int powerLevel;
    /**
     * Frame counter of whichever sequence is running. evaluateShot sets it to -5, so the outcome
     * views first spend five ticks on the pitch view (advanced by drawBatsmanSprite) before their
     * own frames start at 0.
     */
    public static int phaseTick;
    /**
     * Shot direction chosen by the batsman, compared with ballZone. Styles 3, 6, 8 and 9 are drawn
     * with x measured from the right edge, 1, 4 and 7 from the left, and style 5 has its own
     * branch in evaluateShot that yields shotType 0.
     */
    public static int batsmanStyle;
    /**
     * Pitch zone 1 to 9 the ball is heading to, set by computeShotDirection from the landing spot
     * and adjusted once for swing; the computer batsman presses the digit key of this zone.
     */
    public static int ballZone;
    /**
     * Reused for two cycles: on screen 5 it loops 0..23 for the idle batsman, otherwise it climbs
     * to 4 and indexes the umpire frames; evaluateShot only acts while it lies between 1 and 6.
     */
    public static int pressCounter;
    /**
     * Extra lateral movement added together with ballSwingDelta to shotX on every second tick
     * after the ball pitches.
     */
    public static int ballDrift;
    /**
     * Makes the swing adjustment in computeShotDirection happen at most once per delivery: the
     * landing-zone pass clears it and the adjustment pass sets it.
     */
    public static boolean fieldingUpdated;
    public static boolean deliveryLocked;
    /**
     * Set once the delivery has an outcome (a shot chosen or an appeal); it stops evaluateShot,
     * checkBowled and the post-pitch ball animation from acting again on this ball.
     */
    public static boolean shotResolved;
    /**
     * Set by countBall at the end of an over; while set, drawBatsmanSprite does not show the
     * pass-the-phone prompt on screen 5.
     */
    public static boolean overEndFlag;
    /**
     * Set when the second innings has a result, so resolveOutcome does not record the result
     * twice; it also makes resolveOutcome run calculateBestRuns.
     */
    public static boolean inningsOver;
    public static boolean batterTrigger;
    /**
     * Set by the computer bowler in advanceDelivery; the human sweep moves aimX until
     * bowlingOutFlag is set, then aimY until wicketFlag is set, and then locks the delivery.
     */
    public static boolean bowlingOutFlag;
    public static boolean wicketFlag;
    /**
     * Set when the pace is fixed; drawBowlingMeter then jumps to the swing stage.
     * shotDeliveredFlag plays the same role for the swing stage.
     */
    public static boolean delayedShotFlag;
    public static boolean shotDeliveredFlag;
    /**
     * Batsman sprite x on the pitch view; 64 is the centred value restored whenever a delivery is
     * reset.
     */
    public static int shotPosX;
    /**
     * Pitch rectangle used for aiming: x from fieldLeft to fieldLeft + fieldWidth (44..78) and y
     * from fieldTop (44) downward; the random aims and the zone bands are offsets into it.
     */
    public static int fieldLeft = 44;
    public static int fieldTop = 44;
    public static int fieldHeight = 34;
    public static int fieldWidth = 34;
    /**
     * Release point of the ball; drawBatsmanSprite interpolates the ball from here to the aim spot
     * in quarter steps during the last stride frames.
     */
    public static int batsmanStartX = 40;
    public static int batsmanStartY = 74;
    /**
     * 1 moves the bowler sprite 40 pixels left and passes 4 as its last drawSprite argument, and
     * shifts the appeal and stride sprites 42 pixels right.
     */
    public static int mirrorFlag;
    /**
     * Added to the pitch-view camera in drawBatsmanSprite and used as camera x when the batting
     * and field views return to the wide shot.
     */
    public static short cameraOffsetX;
    /**
     * Outcome code of the delivery. evaluateShot routes 0 to screen 601, 1, 2, 3 and 10 to 602, 4
     * to 604, 5 to 607 and 6 to 606. 8 is set for a no ball, 9 when checkBowled or a replay ends
     * with pendingAction 1 or 4, 10 by the wide check, and 7 after a run out.
     */
    public static int shotType;
    /**
     * Progress of a run between the wickets, 0 when idle; drawBallIndicator advances it every tick
     * and at 16 counts the run and clears it.
     */
    public static int flashFrames;
    /**
     * Which batting-view sequence plays: 1 is the short one (stages end at ticks 13, 23 and 29), 2
     * and above the long one whose timings scale with shotType.
     */
    public static int selectedShot;
    /**
     * Runs taken on the current ball. drawBallIndicator adds one per completed run, boundaries
     * overwrite it with 4 or 6, recordBall credits it, and its parity decides whether the strike
     * changes.
     */
    public static int sweepFrames;
    /**
     * What ended the ball: checkBowled sets 1 when the stumps are hit and 4 for an appeal,
     * drawScoreboard sets 3 for a run out, drawCatchView sets 2 after a catch when a replay or no
     * replay applies, and 0 means nothing pending.
     */
    public static int pendingAction;
    /**
     * Once 1, the wide check in drawBatsmanSprite stops charging the same delivery again;
     * advanceDelivery clears it for each new ball.
     */
    public int strikeCounted;
    /**
     * Lateral limits of a fair delivery (40..74) and the length line (45) used by the wide check;
     * evaluateShot also uses the x limits for style 5.
     */
    public int fieldMaxX;
    public int fieldMinX;
    public int fieldMaxY;
    /**
     * Counts computer deliveries; from the seventh on, each has an even chance of going to a fixed
     * spot on fieldMaxY, which restarts the count.
     */
    public static int deliveryCounter = 0;
    /**
     * Oscillator of the aim sweep: it grows by the step and is negated when it passes its limit,
     * so Math.abs of it runs up and back down.
     */
    public static int fieldPathDelta;
    /**
     * Oscillator behind the human pace meter, running between -140 and 140; its absolute value
     * becomes ballSpeed.
     */
    public static int swingOffset;
    /**
     * Oscillator behind the human swing selection, stepped once per tick and negated at its limit.
     */
    public static int spinCounter;
    public static int bowlerStartIndex;
    /**
     * Name of the player picked by calculateBestRuns, or empty when nobody qualifies.
     */
    public static String statusText = "";
    /**
     * Not GameCanvas.gameMode: calculateBestRuns reuses this static field for the highest wicket
     * count it finds.
     */
    public static int gameMode;
    /**
     * Highest individual score found by calculateBestRuns; bestRunsKind says which name table the
     * pick comes from (1 batsmanNames, 2 bowlerNames, 0 none) and bestRunsIndex the entry in it.
     */
    public static int bestRuns;
    public static int bestRunsKind;
    public static int bestRunsIndex = -1;
    /**
     * True when calculateBestRuns chose a bowler's wicket haul instead of the top score.
     */
    public static boolean playerOutFlag = false;
    /**
     * Index into fieldSpeedX/Y of the end point for the shotType 6 path in drawFieldView; any
     * value below 9 turns that branch on, and resetFieldPlacement sets 10 to turn it off.
     */
    public static int lastHitX = 10;
    /**
     * Compact index of the fielder who picks up the ball and returns it to position 9; below 9 it
     * turns on the last branch of drawFieldView.
     */
    public static int lastHitY = 10;
    /**
     * Index into bowlingSpeedX/Y of the end point for the shotType 4 path; below 9 it turns on the
     * second branch of drawFieldView.
     */
    public static int hitCounterX = 10;
    /**
     * Compact index of the catching fielder; below 9 it turns on the catch branch of
     * drawFieldView.
     */
    public static int hitCounterY = 10;
    /**
     * Counts ticks in drawFieldView so the fake ball height changes only on every fourth tick.
     */
    public static int fieldUpdateCounter = 0;
    /**
     * Field layout in use: 0 and 1 are preset rows of fieldRowX, fieldRowY and fielderActive, 2 is
     * the custom row the player fills; it also indexes shotLabels.
     */
    public static int fieldSetupIndex = 0;
    /**
     * How far the two running markers in drawFieldView have spread; it grows by one every ten path
     * steps.
     */
    public static int runAnimOffset = 0;
    public static Image runningMarkerImage;
    /**
     * Seven end points in the top-down view for the shotType 6 path, indexed by lastHitX.
     */
    public static short[] fieldSpeedX = { 91, 127, 121, 67, 1, 1, 35 };
    public static short[] fieldSpeedY = { 17, 42, 97, 119, 97, 42, 17 };
    /**
     * Seven end points for the shotType 4 path, indexed by hitCounterX; each lies near the
     * matching shotType 6 point.
     */
    public static short[] bowlingSpeedX = { 84, 121, 113, 73, 11, 3, 44 };
    public static short[] bowlingSpeedY = { 17, 44, 97, 119, 97, 44, 17 };
    /**
     * Per fielding spot (twelve spots): the catch point (batsmanPos) and the pick-up point
     * (batsmanPath); the setup methods copy the active spots into fielderTarget and fielderPath.
     */
    public static short[] batsmanPosX = { 79, 113, 87, 49, 29, 35, 72, 75, 87, 48, 36, 44 };
    public static short[] batsmanPosY = { 27, 44, 70, 90, 70, 39, 31, 49, 68, 80, 64, 55 };
    public static short[] batsmanPathX = { 79, 111, 120, 69, 4, 11, 79, 84, 91, 59, 37, 45 };
    public static short[] batsmanPathY = { 25, 45, 63, 94, 58, 46, 31, 41, 57, 68, 66, 37 };
    /**
     * Two polylines of up to 100 points written by plotBallPath: set 0 is the ball, set 1 the
     * catching fielder. A line longer than 100 steps ends in plotBallPath's exception handler.
     */
    public static short[][] pathX = new short[2][100];
    public static short[][] pathY = new short[2][100];
    /**
     * pathIndex is the current step on set 0 and pathLength the current step on set 1;
     * firstPathLength and secondPathLength are their lengths.
     */
    public static int pathIndex = 0;
    public static int pathLength = 0;
    public static int secondPathLength = 0;
    public static int firstPathLength = 0;
    /**
     * Requests resetFieldPlacement at the end of the current drawFieldView frame, so the final
     * positions are still drawn once.
     */
    public static boolean fieldResetPending;
    /**
     * Fake height of the ball in the top view; the ball is drawn this many pixels above its
     * shadow.
     */
    public static short verticalOffset = 0;
    /**
     * Eleven positions in top-view pixels: 0..8 are fielders, 9 is where hits start and throws
     * return to, and 10 is the other end; every layout puts 9 at (61,41) and 10 at (61,62).
     */
    public static short[] fielderX = new short[11];
    public static short[] fielderY = new short[11];
    /**
     * Compacted to the active spots in order, so index k belongs to the k-th active spot; nine
     * entries fit the nine active spots of each preset row.
     */
    public static short[] fielderTargetX = new short[9];
    public static short[] fielderTargetY = new short[9];
    public static short[] fielderPathX = new short[9];
    public static short[] fielderPathY = new short[9];
    /**
     * Three layouts of eleven positions; row 2 is all zero apart from the two fixed end points.
     */
    public static short[][] fieldRowX = { { 62, 102, 108, 62, 10, 22, 62, 62, 39, 61, 61 },
            { 102, 108, 62, 10, 61, 84, 62, 36, 39, 61, 61 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 61, 61 } };
    public static short[][] fieldRowY = { { 20, 36, 64, 100, 64, 36, 30, 75, 44, 41, 62 },
            { 36, 64, 100, 64, 31, 44, 80, 57, 44, 41, 62 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 41, 62 } };
    /**
     * Screen positions of the twelve selectable fielding spots on the placement screen.
     */
    public static int[] fieldPosX = { 62, 102, 108, 62, 10, 22, 62, 84, 84, 62, 36, 39 };
    public static int[] fieldPosY = { 20, 36, 64, 100, 64, 36, 31, 44, 58, 76, 57, 44 };
    /**
     * Which of the twelve spots are occupied in each layout; the preset rows each mark nine, and
     * row 2 starts empty.
     */
    public static boolean[][] fielderActive = {
            { true, true, true, true, true, true, true, false, false, true, false, true },
            { false, true, true, true, true, false, true, true, false, true, true, true },
            { false, false, false, false, false, false, false, false, false, false, false, false } };
    /**
     * Ball position in top-view pixels; drawFieldView moves it along path set 0.
     */
    public static int ballX = 61;
    public static int ballY = 41;
    /**
     * Fielding spot 0..11 involved in the current outcome; evaluateShot picks 0..5 for inner spots
     * and 6..11 for outer ones, and drawFieldView uses it to choose the axis and sign of the
     * height change.
     */
    public int fieldingSelection;
    /**
     * Names of the field layouts, indexed by fieldSetupIndex or GameCanvas.selection.
     */
    public String[] shotLabels;
    public static int flashAnimCounter;
    /**
     * Cursor spot on the fielder placement screen.
     */
    public int selectedFielder;
    public int frameCounter;
    public int pitchState;
    public static int runCounter = 0;
    /**
     * Screen coordinates of the ball per tick in the batting view; only rows 1 and 3 are read, and
     * for styles 3, 6, 8 and 9 x is measured from the right edge.
     */
    public static final short[][] shotStrokeX = { { -10, 83, 80, 75, 63, 49 },
            { 120, 70, 40, 21, 62, 80, 110, 120 }, { 24, 90, 134, 72, 10 }, { 100, 40, 38, 67, 115 },
            { 2, -20, 35, 50, 66, 80, 90, 76, 46, 10 }, { -10, 83, 80, 75, 63, 49 } };
    public static final short[][] shotStrokeY = { { -10, 18, 40, 60, 113, 145 },
            { 100, 100, 101, 101, 66, 61, 56, 50 }, { 181, 131, 100, 54, 39 }, { 65, 66, 29, 24, 17 },
            { 130, -20, 142, 146, 152, 156, 160, 119, 93, 70 }, { -10, 68, 80, 90, 133, 145 } };
    /**
     * Offsets added to the diving fielder in the batting view; only row 3 is read, with the frame
     * clamped to 5.
     */
    public static final byte[][][] shotArcData = {
            { { 0, 0 }, { 11, -1 }, { 21, 1 }, { 33, -2 }, { 40, 0 }, { 42, -2 }, { 32, -2 }, { 32, -6 } },
            { { 0, 0 }, { -2, -1 }, { -1, 2 }, { -1, 2 }, { -1, 2 }, { -3, 3 }, { -1, 1 }, { 3, 0 }, { 3, 1 },
                    { 3, 0 } },
            new byte[0][], { { 0, -16 }, { 0, -16 }, { 0, -16 }, { -1, -16 }, { -1, -16 }, { -1, -16 } } };
    /**
     * Sprite ids: row 0 for the running fielder, row 1 for the diving one.
     */
    public static final short[][] runFrames = { { 57, 58, 59, 60, 61 }, { 70, 71, 72, 73, 74, 75 } };
    /**
     * Records how far drawBattingView got, so its exception message shows the stage that failed.
     */
    public static int exceptionCounter;
    /**
     * Angle in degrees along the arc in drawBoundaryView; starts at 180 and grows by 5 per tick.
     */
    public int ballSpinAngle;
    /**
     * 1 or 2, drawn at random for a catch; 2 plays the longer 17-tick catch and picks the inner
     * fielding spot.
     */
    public int catchType;
    /**
     * Fielder sprite ids for the two catch animations in drawCatchView.
     */
    public static final short[][] bowlingFrames = { { 62, 63, 64, 65, 66, 67, 68, 69 },
            { 76, 77, 78, 79, 80, 81 } };
    /**
     * Cycles 0..14 so that dividing by 5 picks column 0..2 of batsmanAnimFrames.
     */
    public static int batsmanFrameCounter = 0;
    /**
     * Outcome of the last live delivery, reused when that delivery is replayed so the replay shows
     * the same shot.
     */
    public int lastShotType;
    public int umpireFrame;
    /**
     * Set once the delivery has been played or missed; evaluateShot then returns early for later
     * presses, except for style 8 (and style 3 outside replays).
     */
    public static boolean shotUsed = false;
    /**
     * Ball and shadow positions per style and frame as {ballX, ballY, shadowX, shadowY}; only
     * frame 0 of rows 0 to 4 is read in this class.
     */
    public static final short[][][] fielderPosTable = {
            { { 32, 11, 32, 45 }, { 22, 8, 22, 48 }, { 22, 8, 22, 48 }, { 25, 29, 25, 55 }, { 37, 61, -4, -4 } },
            { { 85, 15, 85, 46 }, { 95, 10, 95, 51 }, { 95, 10, 95, 51 }, { 143, 30, 143, 65 },
                    { 127, 65, -4, -4 } },
            { { 36, 27, 36, 48 }, { 11, 10, 11, 68 }, { 11, 10, 11, 68 }, { 21, 33, 21, 64 }, { 37, 66, -4, -4 } },
            { { 64, 25, 64, 62 }, { 64, 8, 64, 102 }, { -4, -4, -4, -4 }, { -4, -4, -4, -4 }, { -4, -4, -4, -4 } },
            { { 84, 26, 84, 50 }, { 104, 16, 104, 60 }, { 163, 10, -4, -4 }, { 147, 33, 147, 64 },
                    { 133, 66, -4, -4 } },
            { { 33, 30, 43, 47 }, { 8, 34, 8, 46 }, { 8, 34, 8, 46 }, { 20, 58, 20, 76 }, { 28, 74, -4, -4 } },
            { { 85, 28, 85, 46 }, { 101, 32, 101, 44 }, { 101, 32, 101, 44 }, { 150, 51, 150, 67 },
                    { 144, 72, -4, -4 } },
            { { 43, 42, 43, 59 }, { 19, 56, 19, 66 }, { 19, 56, 19, 66 }, { 12, 84, 12, 90 }, { 23, 92, -4, -4 } },
            { { 62, 60, 62, 70 }, { 62, 74, 62, 80 }, { 62, 74, 62, 80 }, { 92, 190, -4, -4 },
                    { -4, -4, -4, -4 } },
            { { 82, 42, 82, 56 }, { 104, 57, 104, 66 }, { 104, 57, 104, 66 }, { 161, 102, 161, 108 },
                    { 150, 110, -4, -4 } } };
    /**
     * Team recorded as winner by resolveOutcome.
     */
    public static String winningTeamName;
    /**
     * Used as a timer for the intro cards rather than as a drawing position: drawBatsmanIntro adds
     * 17 on every other tick and compares it with thresholds.
     */
    public int textScrollX;
    /**
     * 0 shows the dismissed batsman's card, 1 the incoming batsman's card.
     */
    public byte infoState;
    public boolean textBlinkFlag;
    /**
     * Set by checkBowled for an appeal; drawBatsmanSprite then draws the appeal frames instead of
     * the stride.
     */
    public boolean umpireAppeal;
    /**
     * Pace chosen on the meter, 0 to 140; anything above 100 is a no ball.
     */
    public static int ballSpeed;
    /**
     * Chosen swing or spin, -3 to 3; ballSwingDelta is what is actually added to shotX, twice
     * ballSwing for the swing bowler.
     */
    public static int ballSwing = 0;
    public static int ballSwingDelta = 0;
    public int bowlerAnimFrame;
    /**
     * A no ball makes the next delivery a free hit: recordBall turns noBallFlag into freeHitFlag
     * and clears freeHitFlag one ball later. checkBowled and drawCatchView give no wicket while
     * either flag is set.
     */
    public static boolean noBallFlag;
    public static boolean freeHitFlag;
    /**
     * Speed shown in KMPH, derived from ballSpeed by bowler type; it also sets the stride speed
     * and which band table the computer batsman uses.
     */
    public static int ballDistance;
    /**
     * Bowling type 0..9 of the current bowler: 0-2 pace, 3 swing, 4-7 spin; it picks the meter
     * behaviour, the stride length and the variation offered.
     */
    public static int bowlerSkillType;
    /**
     * Variation state: 0 undecided, 1 extra pace, 2 extra swing, 3 and 4 the two spin variations,
     * 5 declined; after hand-off 5 returns to 0 and a chosen variation becomes 6.
     */
    public static int deliveryPhase;
    /**
     * Clip rectangles for the swing indicator, row = swing + 3: x, an unread column, width,
     * height, source x and source y.
     */
    public static final byte[][] umpireFrameTable = { { 6, 0, 6, 12, 45, 0 }, { 7, 0, 5, 12, 51, 0 },
            { 8, 0, 5, 12, 56, 0 }, { 8, 0, 6, 12, 45, 13 }, { 8, 0, 5, 12, 51, 13 }, { 9, 0, 5, 12, 56, 13 },
            { 9, 0, 6, 12, 46, 24 } };
    /**
     * Extra leftward shift of the bowler per run-up step, indexed by animStep - 1.
     */
    private static final byte[] shotAnimOffsets = { 0, 0, 13, 13, 25, 25, 40, 40, 40, 0 };
    /**
     * Run-up step count and the distance the bowler has moved so far.
     */
    public int animStep;
    public int animOffset;
    public DataInputStream resourceStream;
    /**
     * Random 0..9 drawn each tick on screen 5; 4 picks the umpire's other idle frame.
     */
    public int umpireTimer;
    /**
     * Set by the wide check; recordBall then counts no ball faced and countBall does not advance
     * the over.
     */
    public static boolean ballOutFlag;
    /**
     * Camera of the tile renderer; each view sets it on its first tick and some pan it per tick.
     */
    public int cameraX;
    public int cameraY;
    public static Image ballImage;
    /**
     * Ticks per stride step: 2 below 110 KMPH and 1 at 110 and above; drawBatsmanSprite sets it
     * back to 4 when the stride ends.
     */
    public static int stepRate = 4;
    /**
     * Only compared with 0 here; while nonzero the post-pitch ball movement is skipped.
     */
    public static int strokeLock = 0;
    public DirectGraphics directGraphics;
    /**
     * Ball position saved at tick 13 of the stride so a replay pitches at the same spot; savedBatX
     * holds shotY and savedBatY holds shotX.
     */
    public int savedBatX;
    public int savedBatY;
    /**
     * Tick count of the rain; at 25 it switches to screen 608, and it stops advancing at 27.
     */
    public static int fielderFrameCounter;
    /**
     * Sine of whole degrees 0..90 scaled by 10000, with index 90 holding 10000; sinDegrees folds
     * every other angle onto these entries.
     */
    public final short[] sineTable = { 0, 125, 349, 523, 698, 872, 1045, 1219, 1392, 1564, 1736, 1908, 2079,
            2250, 2419, 2588, 2756, 2924, 3090, 3256, 3420, 3584, 3746, 3907, 4067, 4226, 4384, 4540, 4695, 4848,
            5000, 5150, 5299, 5446, 5592, 5736, 5878, 6018, 6157, 6293, 6428, 6561, 6691, 6820, 6947, 7071, 7193,
            7314, 7431, 7547, 7660, 7771, 7880, 7986, 8090, 8192, 8290, 8387, 8480, 8572, 8660, 8746, 8829, 8910,
            8988, 9063, 9135, 9205, 9272, 9336, 9397, 9455, 9511, 9563, 9613, 9659, 9703, 9744, 9781, 9816, 9848,
            9877, 9903, 9925, 9945, 9962, 9976, 9986, 9994, 9998, 10000 };
    /**
     * Umpire frame offsets as [umpireAnimSet or midlet.umpireSet][pressCounter 0..4]; row 1 is
     * empty.
     */
    public static final byte[][] umpireAnimFrames = { { 1, 2, 2, 2, 2 }, new byte[0], { 1, 14, 15, 15, 16 },
            { 1, 3, 3, 4, 4 }, { 1, 1, 17, 18, 18 }, { 1, 11, 11, 12, 13 }, { 1, 1, 5, 5, 6 }, { 1, 7, 7, 8, 8 },
            { 1, 9, 9, 10, 10 } };
    /**
     * Batsman sprite ids per stance row, three frames each, picked by batsmanFrameCounter / 5.
     */
    public static final byte[][] batsmanAnimFrames = { { 51, 53, 56 }, { 49, 50, 49 }, { 53, 54, 55 },
            { 49, 51, 52 } };
    public static final short[][] fieldRowIndices = { { 48, 47 }, { 45 }, { 43 }, { 45 }, { 46 }, { 45 },
            { 44 } };
    /**
     * Marks digits already returned by nextUniqueDigit in the current cycle of ten draws.
     */
    public static boolean[] usedDigits = new boolean[10];
    public static int digitCounter;
    /**
     * Set to 1 once the computer batsman has pressed its key, which stops chooseComputerShot for
     * the rest of the delivery; resolveOutcome also reads it in mode 2 to pick the result screen.
     */
    public static int aimTarget;
    /**
     * Toggled at every innings change in mode 2. While 0 the computer bowls (advanceDelivery,
     * drawBowlingMeter) and the run prompt is shown; otherwise chooseComputerShot plays for the
     * batting side.
     */
    public static int autoPlayFlag;

    /**
     * Sets per-instance defaults, allocates the 32 rain drops, loads the four always-needed images
     * and places the fielders of the current layout.
     */
    public CricketMatch(GameCanvas canvas) {
        strikeCounted = 0;
        fieldMaxX = 74;
        fieldMinX = 40;
        fieldMaxY = 45;
        fieldingSelection = 0;
        shotLabels = (new String[] { "Defensive", "Aggresive", " Custom  " });
        selectedFielder = 0;
        frameCounter = 0;
        catchType = 0;
        textScrollX = 1;
        infoState = 0;
        textBlinkFlag = true;
        umpireAppeal = false;
        animStep = 0;
        animOffset = 0;
        resourceStream = null;
        umpireTimer = 0;
        cameraX = 0;
        cameraY = 400;
        tileRenderer = new TileRenderer();
        rainX = new short[32];
        rainY = new short[32];
        rainTimer = new short[32];
        // A failed image load is ignored and leaves the remaining images of this block null.
        try {
            rainImage = Image.createImage("/rain1.png");
            splashImage = Image.createImage("/splash.png");
            outfieldImage = Image.createImage("/outFieldTopView.png");
            playerImage = Image.createImage("/player.png");
        } catch (Exception _ex) {
        }
        midlet = canvas;
        // The canvas size is set here to 128 rather than read from the display.
        canvasWidth = 128;
        canvasHeight = 128;
        gridColumns = canvasWidth >> 3;
        gridRows = canvasHeight >> 3;
        // Uses fieldSetupIndex, 0 by default, to choose the layout row.
        resetFieldPlacement();
    }

    /**
     * Load the squad profile of the given team and sort it by skill and
     * batting order
     */
    public final void loadBatsmanProfile(int team) {
        // Byte offset of this team's block, counted from just after the leading count byte; team 0
        // and any unlisted value use offset 0.
        int offset = 0;
        switch (team) {
        case 1:
            offset = 546;
            break;

        case 2:
            offset = 1077;
            break;

        case 3:
            offset = 1627;
            break;

        case 4:
            offset = 2168;
            break;

        case 5:
            offset = 2749;
            break;

        case 6:
            offset = 3275;
            break;

        case 7:
            offset = 3848;
            break;
        }
        // profileData is set back to null at the end of every call, so this branch runs each time
        // and the resource is read again.
        if (profileData == null) {
            try {
                DataInputStream stream = new DataInputStream(getClass()
                        .getResourceAsStream("/batsman"));
                // Resource layout: one byte with the number of teams, then for the chosen team a
                // byte with its field count, and per field a byte with the entry count followed by
                // entries each prefixed by a length byte. Only the requested team's slot is
                // filled.
                profileData = new byte[stream.readUnsignedByte()][][][];
                stream.skipBytes(offset);
                profileData[team] = new byte[stream.readUnsignedByte()][][];
                for (int field = 0; field < profileData[team].length; field++) {
                    profileData[team][field] = new byte[stream.readUnsignedByte()][];
                    for (int entry = 0; entry < profileData[team][field].length; entry++) {
                        profileData[team][field][entry] = new byte[stream.readUnsignedByte()];
                        stream.readFully(profileData[team][field][entry]);
                    }

                }

                stream.close();
                resourceStream = null;
            } catch (Exception _ex) {
                System.out
                        .println((new StringBuffer())
                                .append("Exception in readPlayerProfile() ")
                                .append(_ex).toString());
            }
        }
        // Copies fifteen entries per field, parsing the numeric ones from their text; fields 0 to
        // 8 go to squadNames, squadRuns, squadWickets, squadAverages, squadStrikeRates,
        // squadScores, squadRoles, squadSkills and squadBattingOrder in that order.
        for (int j = 0; j < 15; j++) {
            squadNames[j] = new String(profileData[team][0][j]);
            squadRuns[j] = Integer.parseInt(new String(
                    profileData[team][1][j]));
            squadWickets[j] = Integer.parseInt(new String(
                    profileData[team][2][j]));
            squadAverages[j] = Byte.parseByte(new String(
                    profileData[team][3][j]));
            squadStrikeRates[j] = Byte.parseByte(new String(
                    profileData[team][4][j]));
            squadScores[j] = Integer.parseInt(new String(
                    profileData[team][5][j]));
            squadRoles[j] = new String(profileData[team][6][j]);
            squadSkills[j] = Byte.parseByte(new String(
                    profileData[team][7][j]));
            squadBattingOrder[j] = Byte.parseByte(new String(
                    profileData[team][8][j]));
            // Slots 1..6 are insertion-sorted into ascending squadSkills as each arrives, so the
            // first seven end up ordered by skill; since only a strictly smaller value moves,
            // equal skills keep their arrival order.
            if (j > 0 && j < 7) {
                // The loop does not stop at the first pair already in order; it keeps comparing
                // down to slot 0, which leaves an already sorted prefix unchanged.
                for (int k = j; k > 0; k--) {
                    if (squadSkills[k] < squadSkills[k - 1]) {
                        String s = squadNames[k];
                        squadNames[k] = squadNames[k - 1];
                        squadNames[k - 1] = s;
                        s = squadRoles[k];
                        squadRoles[k] = squadRoles[k - 1];
                        squadRoles[k - 1] = s;
                        int runs = squadRuns[k];
                        squadRuns[k] = squadRuns[k - 1];
                        squadRuns[k - 1] = runs;
                        int wickets = squadWickets[k];
                        squadWickets[k] = squadWickets[k - 1];
                        squadWickets[k - 1] = wickets;
                        byte byte0 = squadAverages[k];
                        squadAverages[k] = squadAverages[k - 1];
                        squadAverages[k - 1] = byte0;
                        byte0 = squadStrikeRates[k];
                        squadStrikeRates[k] = squadStrikeRates[k - 1];
                        squadStrikeRates[k - 1] = byte0;
                        int score = squadScores[k];
                        squadScores[k] = squadScores[k - 1];
                        squadScores[k - 1] = score;
                        byte byte1 = squadSkills[k];
                        squadSkills[k] = squadSkills[k - 1];
                        squadSkills[k - 1] = byte1;
                        byte byte2 = squadBattingOrder[k];
                        squadBattingOrder[k] = squadBattingOrder[k - 1];
                        squadBattingOrder[k - 1] = byte2;
                    }
                }

            }
            // Slots 7..14 are reordered by batting-order code: an entry with code 0, 3, 4 or 5
            // moves up past entries with 1, 2, 6, 7, 8 or 9 but never above slot 7. Example: codes
            // 8 then 3 arriving in slots 7 and 8 end up as 3, 8.
            if (j > 6) {
                for (int k = j; k > 7; k--) {
                    if ((squadBattingOrder[k - 1] == 8
                            || squadBattingOrder[k - 1] == 9
                            || squadBattingOrder[k - 1] == 1
                            || squadBattingOrder[k - 1] == 2
                            || squadBattingOrder[k - 1] == 6 || squadBattingOrder[k - 1] == 7)
                            && (squadBattingOrder[k] == 0
                                    || squadBattingOrder[k] == 3
                                    || squadBattingOrder[k] == 4 || squadBattingOrder[k] == 5)) {
                        String s1 = squadNames[k];
                        squadNames[k] = squadNames[k - 1];
                        squadNames[k - 1] = s1;
                        s1 = squadRoles[k];
                        squadRoles[k] = squadRoles[k - 1];
                        squadRoles[k - 1] = s1;
                        int runs = squadRuns[k];
                        squadRuns[k] = squadRuns[k - 1];
                        squadRuns[k - 1] = runs;
                        int wickets = squadWickets[k];
                        squadWickets[k] = squadWickets[k - 1];
                        squadWickets[k - 1] = wickets;
                        byte byte1 = squadAverages[k];
                        squadAverages[k] = squadAverages[k - 1];
                        squadAverages[k - 1] = byte1;
                        byte1 = squadStrikeRates[k];
                        squadStrikeRates[k] = squadStrikeRates[k - 1];
                        squadStrikeRates[k - 1] = byte1;
                        int score = squadScores[k];
                        squadScores[k] = squadScores[k - 1];
                        squadScores[k - 1] = score;
                        byte byte3 = squadSkills[k];
                        squadSkills[k] = squadSkills[k - 1];
                        squadSkills[k - 1] = byte3;
                        byte byte4 = squadBattingOrder[k];
                        squadBattingOrder[k] = squadBattingOrder[k - 1];
                        squadBattingOrder[k - 1] = byte4;
                    }
                }

            }
        }

        // Drops the parsed file once the squad arrays are filled.
        profileData = null;
    }

    /**
     * Picks the player of the match across both innings: the highest individual score among both
     * sides' batsmen and the highest wicket count among both sides' bowlers, preferring the bowler
     * only when nobody reached 50 and he took at least five.
     */
    private final void calculateBestRuns() {
        int nextBestIndex = 0;
        int nextBestKind = 0;
        gameMode = 0;
        bestRuns = 0;
        playerOutFlag = false;
        // Strict comparisons mean the first player found keeps a tie, and home entries are scanned
        // before away ones.
        for (int index = 0; index < 11; index++) {
            if (batsmanRunsByBall[index][0] > bestRuns) {
                bestRuns = batsmanRunsByBall[index][0];
                bestRunsIndex = index;
                // Kind 1 reads batsmanNames, the home side; the wickets in batsmanStatsA belong to
                // the away bowlers, so they get kind 2.
                bestRunsKind = 1;
            }
            if (batsmanStatsA[index][4] > gameMode) {
                gameMode = batsmanStatsA[index][4];
                nextBestIndex = index;
                nextBestKind = 2;
            }
        }

        // Away batsmen map to bowlerNames (kind 2) and the home bowlers in bowlerStatsA to
        // batsmanNames (kind 1).
        for (int index = 0; index < 11; index++) {
            if (bowlerRunsByBall[index][0] > bestRuns) {
                bestRuns = bowlerRunsByBall[index][0];
                bestRunsIndex = index;
                bestRunsKind = 2;
            }
            if (bowlerStatsA[index][4] > gameMode) {
                gameMode = bowlerStatsA[index][4];
                nextBestIndex = index;
                nextBestKind = 1;
            }
        }

        // Example: a top score of 42 and a bowler with five wickets makes the bowler the pick and
        // sets playerOutFlag; with a top score of 50 the batsman stays.
        if (bestRuns < 50 && gameMode > 4) {
            bestRunsIndex = nextBestIndex;
            bestRunsKind = nextBestKind;
            playerOutFlag = true;
        }
        if (bestRunsKind == 1) {
            statusText = batsmanNames[bestRunsIndex];
        } else if (bestRunsKind == 2) {
            statusText = bowlerNames[bestRunsIndex];
        }
        // With no runs at all and fewer than five wickets nobody is named.
        if (bestRuns == 0 && gameMode < 5) {
            bestRunsKind = 0;
            statusText = "";
        }
    }

    /**
     * Setup field positions for the current field layout index
     */
    public final void setupFieldPositions() {
        // Restores all eleven positions from the current layout, undoing any moves made during the
        // previous animation.
        for (int i = 0; i < fielderX.length; i++) {
            fielderX[i] = fieldRowX[fieldSetupIndex][i];
            fielderY[i] = fieldRowY[fieldSetupIndex][i];
        }

        // Compacts the active spots: count walks 0..8 as spots marked true are found, so
        // fielderTargetX[k] belongs to the k-th active spot; more than nine active spots overflow
        // the nine-entry arrays and end in the handler below.
        int count = 0;
        try {
            for (int position = 0; position < 12; position++) {
                if (fielderActive[fieldSetupIndex][position]) {
                    fielderTargetX[count] = batsmanPosX[position];
                    fielderTargetY[count] = batsmanPosY[position];
                    fielderPathX[count] = batsmanPathX[position];
                    fielderPathY[count] = batsmanPathY[position];
                    count++;
                }
            }

            return;
        } catch (Exception e) {
            System.out.println((new StringBuffer()).append("exception : ")
                    .append(e).toString());
        }
    }

    /**
     * Reset fielder positions for current fielding setup and ball state
     */
    public final void resetFieldPlacement() {
        // Does the same restore and compaction as setupFieldPositions, and also clears every
        // drawFieldView animation state.
        try {
            int count = 0;
            for (int i = 0; i < fielderX.length; i++) {
                fielderX[i] = fieldRowX[fieldSetupIndex][i];
                fielderY[i] = fieldRowY[fieldSetupIndex][i];
            }

            // The ball starts two pixels right of and below position 9, at (63, 43) in every
            // layout.
            ballX = fielderX[fielderX.length - 2] + 2;
            ballY = fielderY[fielderY.length - 2] + 2;
            // 10 in all four selectors means none of the drawFieldView branches runs until
            // evaluateShot sets one of them below 9.
            lastHitX = 10;
            lastHitY = 10;
            hitCounterX = 10;
            hitCounterY = 10;
            verticalOffset = 0;
            fieldUpdateCounter = 0;
            fieldingSelection = 0;
            runAnimOffset = 0;
            for (int position = 0; position < 12; position++) {
                if (fielderActive[fieldSetupIndex][position]) {
                    fielderTargetX[count] = batsmanPosX[position];
                    fielderTargetY[count] = batsmanPosY[position];
                    fielderPathX[count] = batsmanPathX[position];
                    fielderPathY[count] = batsmanPathY[position];
                    count++;
                }
            }

            // Path lengths return to 0, so an old path cannot be followed again.
            pathIndex = 0;
            firstPathLength = 0;
            pathLength = 0;
            secondPathLength = 0;
            return;
        } catch (Exception exception) {
            System.out.println((new StringBuffer()).append("----> na ")
                    .append(exception).toString());
            return;
        }
    }

    /**
     * Draw the field view with ball animation and fielders
     */
    public final void drawFieldView(Graphics graphics) {
        // Top-down animation of the ball after a shot. One of lastHitX (shotType 6 path),
        // hitCounterX (shotType 4 path), hitCounterY (catch) or lastHitY (ball fielded and
        // returned) is normally below 9 and chooses the branch; each tick moves the ball one step
        // along path set 0 and the branch ends when pathIndex + 1 equals firstPathLength.
        try {
            graphics.setColor(2310656);
            graphics.fillRect(0, 0, canvasWidth, canvasHeight);
            // Anchor 20 is Graphics.TOP | Graphics.LEFT.
            graphics.drawImage(outfieldImage, 0, 16, 20);
            if (lastHitX < 9) {
                try {
                    ballX = pathX[0][pathIndex];
                    ballY = pathY[0][pathIndex];
                    graphics.setColor(13056);
                    // The 2x2 square at ballY + 2 is the shadow; the ball itself is drawn at the
                    // end, lifted by verticalOffset.
                    graphics.fillRect(ballX, ballY + 2, 2, 2);
                    // Path finished. If the striker has just passed 50 (stage 0) or 100 (stage 1)
                    // the milestone stage advances and screen 2107 is shown instead of screen 5;
                    // the same check appears in the other branch and in drawBattingView.
                    if (firstPathLength == pathIndex + 1) {
                        if ((GameCanvas.homeBatting
                                && batsmanRunsByBall[currentBatsmanIndex][0] >= 50 && batsmanRunsByBall[currentBatsmanIndex][4] == 0)
                                || (!GameCanvas.homeBatting
                                        && bowlerRunsByBall[currentBatsmanIndex][0] >= 50 && bowlerRunsByBall[currentBatsmanIndex][4] == 0)) {
                            GameCanvas.screen = 2107;
                            if (GameCanvas.homeBatting) {
                                batsmanRunsByBall[currentBatsmanIndex][4] = 1;
                            } else {
                                bowlerRunsByBall[currentBatsmanIndex][4] = 1;
                            }
                            resetFieldPlacement();
                            return;
                        }
                        if ((GameCanvas.homeBatting
                                && batsmanRunsByBall[currentBatsmanIndex][0] >= 100 && batsmanRunsByBall[currentBatsmanIndex][4] == 1)
                                || (!GameCanvas.homeBatting
                                        && bowlerRunsByBall[currentBatsmanIndex][0] >= 100 && bowlerRunsByBall[currentBatsmanIndex][4] == 1)) {
                            GameCanvas.screen = 2107;
                            if (GameCanvas.homeBatting) {
                                batsmanRunsByBall[currentBatsmanIndex][4] = 2;
                            } else {
                                bowlerRunsByBall[currentBatsmanIndex][4] = 2;
                            }
                            resetFieldPlacement();
                            return;
                        }
                        // Otherwise the next delivery starts; resetDelivery also runs
                        // resolveOutcome, and the layout is restored after this frame has been
                        // drawn.
                        GameCanvas.screen = 5;
                        resetDelivery();
                        fieldResetPending = true;
                    } else {
                        // Spots 1 and 5 lie to the sides, so height follows the x distance; the
                        // others follow y. While more than half the distance remains the ball
                        // rises one pixel every fourth tick, then sinks. Example lastHitX 3: start
                        // y 41, target 119, half 39, so the ball rises until fewer than 39 pixels
                        // remain.
                        if (lastHitX == 1 || lastHitX == 5) {
                            if ((fieldSpeedX[lastHitX] - ballX) < (fieldSpeedX[lastHitX] - fielderX[9]) / 2) {
                                if (fieldUpdateCounter == 4) {
                                    fieldUpdateCounter = 0;
                                    if (lastHitX == 1) {
                                        verticalOffset--;
                                    } else {
                                        verticalOffset++;
                                    }
                                }
                            } else if ((fieldSpeedX[lastHitX] - ballX) > ((fieldSpeedX[lastHitX] - fielderX[9]) / 2) + 1) {
                                if (fieldUpdateCounter == 4) {
                                    fieldUpdateCounter = 0;
                                    if (lastHitX == 1) {
                                        verticalOffset++;
                                    } else {
                                        verticalOffset--;
                                    }
                                }
                            }
                        } else if ((fieldSpeedY[lastHitX] - ballY) < (fieldSpeedY[lastHitX] - fielderY[9]) / 2) {
                            if (fieldSpeedY[lastHitX] != ballY
                                    && fieldUpdateCounter == 4) {
                                fieldUpdateCounter = 0;
                                // Spots 0 and 6 lie above the start (target y 17 against 41), so
                                // the distances are negative and the signs are swapped to keep the
                                // same rise then fall.
                                if (lastHitX != 0 && lastHitX != 6) {
                                    verticalOffset--;
                                } else {
                                    verticalOffset++;
                                }
                            }
                        } else if ((fieldSpeedY[lastHitX] - ballY) > ((fieldSpeedY[lastHitX] - fielderY[9]) / 2) + 1) {
                            if (fieldSpeedY[lastHitX] != ballY
                                    && fieldUpdateCounter == 4) {
                                fieldUpdateCounter = 0;
                                if (lastHitX != 0 && lastHitX != 6) {
                                    verticalOffset++;
                                } else {
                                    verticalOffset--;
                                }
                            }
                        }
                        // Keeps the counter within 1..4 even when no adjustment happened on this
                        // tick.
                        if (fieldUpdateCounter == 4) {
                            fieldUpdateCounter = 0;
                        }
                        fieldUpdateCounter++;
                        pathIndex++;
                    }
                } catch (Exception exception) {
                    System.out
                            .println((new StringBuffer())
                                    .append("exception in six aanimation ")
                                    .append(exception).toString());
                }
            }
            // Second branch: the ball runs to the shotType 4 end point without any height change
            // and finishes the same way as the branch above.
            if (hitCounterX < 9) {
                ballX = pathX[0][pathIndex];
                ballY = pathY[0][pathIndex];
                if (firstPathLength == pathIndex + 1) {
                    if ((GameCanvas.homeBatting
                            && batsmanRunsByBall[currentBatsmanIndex][0] >= 50 && batsmanRunsByBall[currentBatsmanIndex][4] == 0)
                            || (!GameCanvas.homeBatting
                                    && bowlerRunsByBall[currentBatsmanIndex][0] >= 50 && bowlerRunsByBall[currentBatsmanIndex][4] == 0)) {
                        GameCanvas.screen = 2107;
                        if (GameCanvas.homeBatting) {
                            batsmanRunsByBall[currentBatsmanIndex][4] = 1;
                        } else {
                            bowlerRunsByBall[currentBatsmanIndex][4] = 1;
                        }
                        resetFieldPlacement();
                        return;
                    }
                    if ((GameCanvas.homeBatting
                            && batsmanRunsByBall[currentBatsmanIndex][0] >= 100 && batsmanRunsByBall[currentBatsmanIndex][4] == 1)
                            || (!GameCanvas.homeBatting
                                    && bowlerRunsByBall[currentBatsmanIndex][0] >= 100 && bowlerRunsByBall[currentBatsmanIndex][4] == 1)) {
                        GameCanvas.screen = 2107;
                        if (GameCanvas.homeBatting) {
                            batsmanRunsByBall[currentBatsmanIndex][4] = 2;
                        } else {
                            bowlerRunsByBall[currentBatsmanIndex][4] = 2;
                        }
                        resetFieldPlacement();
                        return;
                    }
                    GameCanvas.screen = 5;
                    resetDelivery();
                    fieldResetPending = true;
                } else {
                    pathIndex++;
                }
            }

            // Catch branch: the fielder hitCounterY runs along path set 1 while the ball follows
            // set 0, so both meet at the catch point; if the fielder's path is shorter he waits at
            // its last point.
            if (hitCounterY < 9) {
                ballX = pathX[0][pathIndex];
                ballY = pathY[0][pathIndex];
                fielderX[hitCounterY] = pathX[1][pathLength];
                fielderY[hitCounterY] = pathY[1][pathLength];
                graphics.setColor(13056);
                graphics.fillRect(ballX, ballY + 2, 2, 2);
                // Ball arrived: screen 55 follows with the camera set for the close-up, phaseTick
                // cleared and the intro timer reset.
                if (firstPathLength == pathIndex + 1) {
                    textScrollX = 0;
                    infoState = 0;
                    textBlinkFlag = true;
                    cameraX = 60 + cameraOffsetX;
                    cameraY = 100;
                    phaseTick = 0;
                    GameCanvas.screen = 55;
                    fieldResetPending = true;
                } else {
                    // Spots 1, 5, 7 and 11 are to the sides, so height follows the x distance
                    // there; spots 0 and 6 (for y) and 1 and 7 (for x) swap the sign, as in the
                    // first branch.
                    if (fieldingSelection != 1 && fieldingSelection != 5
                            && fieldingSelection != 7
                            && fieldingSelection != 11) {
                        if ((fielderTargetY[hitCounterY] - ballY) < (fielderTargetY[hitCounterY] - fielderY[9]) / 2) {
                            if (fieldUpdateCounter == 4) {
                                if (fieldingSelection != 0
                                        && fieldingSelection != 6) {
                                    verticalOffset--;
                                } else {
                                    verticalOffset++;
                                }
                                fieldUpdateCounter = 0;
                            }
                        } else if ((fielderTargetY[hitCounterY] - ballY) > (fielderTargetY[hitCounterY] - fielderY[9]) / 2
                                && fieldUpdateCounter == 4) {
                            if (fieldingSelection != 0
                                    && fieldingSelection != 6) {
                                verticalOffset++;
                            } else {
                                verticalOffset--;
                            }
                            fieldUpdateCounter = 0;
                        }
                    } else if ((fielderTargetX[hitCounterY] - ballX) < (fielderTargetX[hitCounterY] - fielderX[9]) / 2) {
                        if (fieldUpdateCounter == 4) {
                            if (fieldingSelection != 1
                                    && fieldingSelection != 7) {
                                verticalOffset++;
                            } else {
                                verticalOffset--;
                            }
                            fieldUpdateCounter = 0;
                        }
                    } else if ((fielderTargetX[hitCounterY] - ballX) > (fielderTargetX[hitCounterY] - fielderX[9]) / 2 + 1
                            && fieldUpdateCounter == 4) {
                        if (fieldingSelection != 1
                                && fieldingSelection != 7) {
                            verticalOffset--;
                        } else {
                            verticalOffset++;
                        }
                        fieldUpdateCounter = 0;
                    }
                    if (fieldUpdateCounter == 4) {
                        fieldUpdateCounter = 0;
                    }
                    fieldUpdateCounter++;
                    pathIndex++;
                    // The fielder advances only while his own path still has points left.
                    if (secondPathLength - 1 > pathLength) {
                        pathLength++;
                    }
                }
            }
            // Return branch: the ball travels from the fielder back to position 9, while two dots
            // near position 9 drift apart by runAnimOffset and the running marker image is shown
            // on all but every eighth step.
            if (lastHitY < 9) {
                graphics.setColor(13056);
                graphics.fillRect(ballX, ballY + 2, 2, 2);
                graphics.setColor(3368448);
                graphics.fillRect(fielderX[9] + 6, fielderY[9] + 13
                        - runAnimOffset, 2, 2);
                graphics.fillRect(fielderX[9], fielderY[9] + 16 + runAnimOffset,
                        2, 2);
                if (pathIndex % 10 == 0) {
                    runAnimOffset++;
                }
                graphics.setColor(16711680);
                if (pathIndex % 8 > 0) {
                    graphics.drawImage(runningMarkerImage, fielderX[9] + 3,
                            fielderY[9] + 10 - runAnimOffset, 20);
                }
                ballX = pathX[0][pathIndex];
                ballY = pathY[0][pathIndex];
                if (firstPathLength == pathIndex + 1) {
                    textScrollX = 0;
                    infoState = 0;
                    textBlinkFlag = true;
                    cameraX = 60 + cameraOffsetX;
                    cameraY = 100;
                    phaseTick = 0;
                    GameCanvas.screen = 55;
                    fieldResetPending = true;
                } else {
                    if (fieldingSelection != 1 && fieldingSelection != 5
                            && fieldingSelection != 7
                            && fieldingSelection != 11) {
                        // Height is measured here from position 9 toward the pick-up point, and
                        // the signs are the reverse of the catch branch because the ball travels
                        // the other way.
                        if ((fielderY[9] - ballY) < (fielderY[9] - fielderPathY[lastHitY]) / 2) {
                            if (fieldUpdateCounter == 4) {
                                if (fieldingSelection != 0
                                        && fieldingSelection != 6) {
                                    verticalOffset++;
                                } else {
                                    verticalOffset--;
                                }
                                fieldUpdateCounter = 0;
                            }
                        } else if ((fielderY[9] - ballY) > (fielderY[9] - fielderPathY[lastHitY]) / 2
                                && fieldUpdateCounter == 4) {
                            if (fieldingSelection != 0
                                    && fieldingSelection != 6) {
                                verticalOffset--;
                            } else {
                                verticalOffset++;
                            }
                            fieldUpdateCounter = 0;
                        }
                    } else if ((fielderX[9] - ballX) < (fielderX[9] - fielderPathX[lastHitY]) / 2) {
                        if (fieldUpdateCounter == 4) {
                            if (fieldingSelection != 1
                                    && fieldingSelection != 7) {
                                verticalOffset--;
                            } else {
                                verticalOffset++;
                            }
                            fieldUpdateCounter = 0;
                        }
                    } else if ((fielderX[9] - ballX) > (fielderX[9] - fielderPathX[lastHitY]) / 2 + 1
                            && fieldUpdateCounter == 4) {
                        if (fieldingSelection != 1
                                && fieldingSelection != 7) {
                            verticalOffset++;
                        } else {
                            verticalOffset--;
                        }
                        fieldUpdateCounter = 0;
                    }
                    if (fieldUpdateCounter == 4) {
                        fieldUpdateCounter = 0;
                    }
                    fieldUpdateCounter++;
                    pathIndex++;
                }
            }
            graphics.setColor(16777215);
            // Only the nine fielders are drawn; positions 9 and 10 are not. Anchor 17 is
            // Graphics.TOP | Graphics.HCENTER.
            for (int i = 0; i < 9; i++) {
                graphics.drawImage(playerImage, fielderX[i], fielderY[i], 17);
            }

            graphics.setColor(16777215);
            graphics.fillRect(ballX, ballY - verticalOffset, 2, 2);
            // Reset after drawing, so the last frame still shows where everything ended.
            if (fieldResetPending) {
                fieldResetPending = false;
                resetFieldPlacement();
            }
        } catch (Exception exception1) {
            System.out.println((new StringBuffer())
                    .append("exception in drawfieldview ").append(exception1)
                    .toString());
        }
        // Outside the try block, so the Skip label appears even when the frame failed.
        GameCanvas.drawText("Skip", 7, canvasHeight - 10, graphics, 0);
    }

    /**
     * Draw the field setup screen with fielder positions
     */
    public final void drawFieldSetupScreen(Graphics graphics) {
        // Label box grows by 4 pixels per character: "Defensive" has nine characters, giving a box
        // 47 wide and text starting at 64 - 18.
        graphics.setColor(7109693);
        graphics.fillRect(0, 0, 128, 128);
        graphics.setColor(5988864);
        graphics.fillRect(40, 1, shotLabels[fieldSetupIndex].length() * 4 + 11,
                9);
        graphics.setColor(2310656);
        graphics.drawRect(39, 1, shotLabels[fieldSetupIndex].length() * 4 + 12,
                10);
        GameCanvas.drawText(shotLabels[fieldSetupIndex], (canvasWidth >> 1)
                - shotLabels[fieldSetupIndex].length() * 4 / 2, 3, graphics, 0);
        graphics.setColor(16777215);
        graphics.drawImage(outfieldImage, 0, 16, 20);
        // Only the first nine positions are drawn, leaving out the two end points.
        for (int i = 0; i < 9; i++) {
            graphics.drawImage(playerImage, fieldRowX[fieldSetupIndex][i],
                    fieldRowY[fieldSetupIndex][i], 17);
        }

        GameCanvas.drawText("Back", canvasWidth - "Back".length() * 4 - 7,
                canvasHeight - 10, graphics, 0);
    }

    /**
     * Draw the field layout selection screen
     */
    public final void drawPlayerSelectScreen(Graphics graphics) {
        // Preview for GameCanvas.selection: presets 0 and 1 show their fielders, and 2 shows
        // instructions for building the custom layout.
        graphics.setColor(2310656);
        graphics.fillRect(0, 0, 128, 128);
        graphics.setColor(5988864);
        graphics.fillRect(40, 1, shotLabels[GameCanvas.selection].length() * 4
                + 11, 9);
        graphics.setColor(2310656);
        graphics.drawRect(39, 1, shotLabels[GameCanvas.selection].length() * 4
                + 12, 9);
        GameCanvas.drawText(shotLabels[GameCanvas.selection], (canvasWidth >> 1)
                - shotLabels[GameCanvas.selection].length() * 4 / 2, 3,
                graphics, 0);
        // Blinking arrows on both sides of the label
        if (flashAnimCounter % 8 != 0) {
            // The arrows are hidden on ticks where the counter is a multiple of 8.
            midlet.drawSpriteClipped(graphics, GameCanvas.menuArrowsImage, 41, 3, 3, 5, 0, 0);
            midlet.drawSpriteClipped(graphics, GameCanvas.menuArrowsImage,
                    41 + shotLabels[GameCanvas.selection].length() * 4 + 6, 3, 3, 5, 10, 0);
        }
        // The counter runs 0..21 and then starts again.
        if (flashAnimCounter++ > 20) {
            flashAnimCounter = 0;
        }
        graphics.setColor(16777215);
        if (GameCanvas.selection < 2) {
            graphics.drawImage(outfieldImage, 0, 16, 20);
            for (int i = 0; i < 9; i++) {
                graphics.drawImage(playerImage, fieldRowX[GameCanvas.selection][i],
                        fieldRowY[GameCanvas.selection][i], 17);
            }

        } else {
            // Each line is centred on x 64 from its length times the 4-pixel glyph width.
            GameCanvas.drawText("Press 5 to toggle", 64 - "press 5 to toggle"
                    .length() * 4 / 2, 34, graphics, 0);
            GameCanvas.drawText("player selection.", 64 - "player selection"
                    .length() * 4 / 2, 44, graphics, 0);
            GameCanvas.drawText("4 and 6 for", 64 - "4 and 6 for".length() * 4
                    / 2, 54, graphics, 0);
            GameCanvas.drawText("direction.", 64 - "direction.".length() * 4
                    / 2, 64, graphics, 0);
            GameCanvas.drawText("Press * to Clear", 64 - "press * to Clear"
                    .length() * 4 / 2, 74, graphics, 0);
            GameCanvas.drawText("the Selection.", 64 - "the Selection."
                    .length() * 4 / 2, 84, graphics, 0);
        }
        GameCanvas.drawText("Select", 4, canvasHeight - 10, graphics, 0);
    }

    /**
     * Draw the fielder position screen
     */
    public final void drawFielderPositionScreen(Graphics graphics) {
        graphics.setColor(2310656);
        graphics.fillRect(0, 0, 128, 128);
        graphics.drawImage(outfieldImage, 0, 16, 20);
        // The cursor disc shows on two of every four ticks; occupied spots get a filled disc under
        // the player image.
        frameCounter++;
        if (frameCounter % 4 < 2) {
            graphics.setColor(221695);
            graphics.fillArc(fieldPosX[selectedFielder] - 6,
                    fieldPosY[selectedFielder] - 3, 12, 11, 0, 360);
            graphics.setColor(183295);
            graphics.fillArc(fieldPosX[selectedFielder] - 4,
                    fieldPosY[selectedFielder] - 2, 8, 9, 0, 360);
        }
        for (int position = 0; position < 12; position++) {
            if (fielderActive[fieldSetupIndex][position]) {
                graphics.setColor(13369345);
                graphics.fillArc(fieldPosX[position] - 4, fieldPosY[position] - 2, 8, 9, 0,
                        360);
                graphics.drawImage(playerImage, fieldPosX[position], fieldPosY[position], 17);
            } else {
                graphics.drawImage(playerImage, fieldPosX[position], fieldPosY[position], 17);
            }
        }

        GameCanvas.drawText("Ok", 4, canvasHeight - 10, graphics, 0);
        GameCanvas.drawText("Back", canvasWidth - "Back".length() * 4 - 8,
                canvasHeight - 10, graphics, 0);
    }

    /**
     * Plot ball path from start to destination coordinates (Bresenham-like
     * algorithm)
     */
    public final void plotBallPath(int startX, int startY, int destX, int destY,
            int pathSet, int spare, int stepSize) {
        // Bresenham-style line: the axis with the larger difference advances every step and the
        // other when the error term is non-negative. Points exclude the start and include the end;
        // the count goes to firstPathLength for set 0 or secondPathLength for set 1.
        try {
            // Cleared first, so if the line fails part way set 0 reports a length of 0.
            firstPathLength = 0;
            int dy = destY - startY;
            int dx = destX - startX;
            int stepY;
            if (dy < 0) {
                dy = -dy;
                stepY = -stepSize;
            } else {
                stepY = stepSize;
            }
            int stepX;
            if (dx < 0) {
                dx = -dx;
                stepX = -stepSize;
            } else {
                stepX = stepSize;
            }
            // Example (61,41) to (63,45) with step 1: y is the major axis, accum starts at 0, and
            // the points are (62,42), (62,43), (63,44), (63,45), a length of 4.
            int doubleDy = dy << 1;
            int doubleDx;
            if ((doubleDx = dx << 1) > doubleDy) {
                int count = 0;
                int accum = doubleDy - (doubleDx >> 1);
                // The loop stops only when the major coordinate equals the destination exactly, so
                // stepSize must divide the distance along that axis; with stepSize 2 each point is
                // two pixels on.
                while (startX != destX) {
                    if (accum >= 0) {
                        startY += stepY;
                        accum -= doubleDx;
                    }
                    startX += stepX;
                    accum += doubleDy;
                    pathX[pathSet][count] = (short) startX;
                    pathY[pathSet][count] = (short) startY;
                    count++;
                }
                if (pathSet == 0) {
                    firstPathLength = count;
                } else {
                    secondPathLength = count;
                }
            } else {
                int count = 0;
                int accum = doubleDx - (doubleDy >> 1);
                while (startY != destY) {
                    if (accum >= 0) {
                        startX += stepX;
                        accum -= doubleDy;
                    }
                    startY += stepY;
                    accum += doubleDx;
                    pathX[pathSet][count] = (short) startX;
                    pathY[pathSet][count] = (short) startY;
                    count++;
                }
                if (pathSet == 0) {
                    firstPathLength = count;
                } else {
                    secondPathLength = count;
                }
            }
            return;
        } catch (Exception exception) {
            System.out.println((new StringBuffer()).append("-> here is : ")
                    .append(exception).toString());
            return;
        }
    }

    /**
     * Advance the aiming marker before the delivery
     */
    public final void advanceDelivery() {
        // After 28 ticks the computer bowler picks its aim at once in mode 2 while autoPlayFlag is
        // 0; otherwise pitchState 2 keeps the marker visible for the human bowler.
        if (phaseTick > 28) {
            if (GameCanvas.gameMode == 2 && autoPlayFlag == 0) {
                // From the seventh delivery on, each has an even chance of going to a fixed spot:
                // x 59..64 in the middle of the pitch and y fieldMaxY; taking it restarts the
                // count.
                if (++deliveryCounter >= 7) {
                    if ((GameCanvas.random.nextInt() >>> 1) % 20 < 10) {
                        aimX = fieldLeft + (fieldWidth - 6) / 2 + 1
                                + (GameCanvas.random.nextInt() >>> 1) % 6;
                        aimY = fieldMaxY;
                        deliveryCounter = 0;
                    } else {
                        // Random aim: x 44..77 and y 49..72 inside the pitch rectangle.
                        aimX = fieldLeft
                                + (GameCanvas.random.nextInt() >>> 1) % fieldWidth;
                        aimY = fieldTop + 5
                                + (GameCanvas.random.nextInt() >>> 1)
                                        % (fieldHeight - 10);
                    }
                } else {
                    aimX = fieldLeft + (GameCanvas.random.nextInt() >>> 1) % fieldWidth;
                    aimY = fieldTop + 5
                            + (GameCanvas.random.nextInt() >>> 1) % (fieldHeight - 10);
                }
                // This runs at tick 29, so phaseTick >> 5 gives pitchState 0.
                if (pitchState < 3) {
                    pitchState = phaseTick >> 5;
                }
                // Jumping to 50 with both flags set makes the locking branch below run on this
                // same call.
                phaseTick = 50;
                wicketFlag = true;
                bowlingOutFlag = true;
            } else {
                pitchState = 2;
            }
        }
        phaseTick++;
        // From tick 50 the human sweep runs: aimX bounces across the pitch until bowlingOutFlag is
        // set, then aimY until wicketFlag is set. Example: fieldPathDelta 33 gives aimX 77, the
        // step makes it 36, which passes 34 and becomes -36, so the next ticks give 80, 77 and
        // back down.
        if (phaseTick >= 50) {
            aimStepY = 3;
            aimStep = 3;
            if (!bowlingOutFlag) {
                aimX = fieldLeft + Math.abs(fieldPathDelta);
                fieldPathDelta += aimStep;
                if (fieldPathDelta >= fieldWidth) {
                    fieldPathDelta *= -1;
                    return;
                }
            } else if (!wicketFlag) {
                aimY = fieldTop + Math.abs(fieldPathDelta);
                fieldPathDelta += aimStepY;
                if (fieldPathDelta >= fieldHeight - 10) {
                    fieldPathDelta *= -1;
                    return;
                }
            } else {
                // Both flags set: the aim is locked, per-ball values are cleared, and
                // computeShotDirection runs while the screen is still the aiming one, which is
                // what selects its zone branch; only then does the screen switch to 11.
                pitchState = 0;
                shotX = aimX;
                shotY = aimY;
                strikeCounted = 0;
                ballOutFlag = false;
                noBallFlag = false;
                powerLevel = 0;
                ballSpeed = 0;
                swingOffset = 0;
                spinCounter = 0;
                ballSwing = 0;
                ballSwingDelta = 0;
                phaseTick = 0;
                computeShotDirection();
                GameCanvas.screen = 11;
            }
        }
    }

    /**
     * Main draw method for batting view - renders shot animation and ball in
     * flight.
     */
    public final void drawBattingView(Graphics graphics) {
        // Animates the shotType 1, 2 and 10 outcomes: negative ticks show the pitch view, then a
        // fielder chases and the ball is thrown back in stages whose length depends on shotType,
        // then the stumps close-up from drawScoreboard, and finally the ball is settled with
        // recordBall and resolveOutcome.
        exceptionCounter = 0;
        try {
            // In a replay, reaching the tick equal to batsmanStartY (74) starts the run indicator.
            if (GameCanvas.aimLocked && phaseTick == batsmanStartY) {
                flashFrames = 1;
            }
            boolean showIndicator = true;
            if (phaseTick < 0) {
                drawPitchStart(graphics);
            }

            if (phaseTick > -1) {
                // First visible tick: styles 3, 6, 8 and 9 put the camera at 160 and the others at
                // 350; selectedShot 1 uses camera y 200, others 300. shotType 10 is played from
                // here on as shotType 1.
                if (phaseTick == 0) {
                    phaseTick = 1;
                    if (batsmanStyle == 6 || batsmanStyle == 9
                            || batsmanStyle == 8 || batsmanStyle == 3) {
                        cameraX = 160;
                    } else {
                        cameraX = 350;
                    }
                    if (selectedShot == 1) {
                        cameraY = 200;
                    } else {
                        cameraY = 300;
                    }
                    if (shotType == 10) {
                        shotType = 1;
                        runCounter = 0;
                    }
                }

                // Example shotType 2: the delay is 20, so the diving fielder shows from tick 20 to
                // 33, the ball crosses during 34..44, the stumps view covers 45..49 and resolution
                // runs from tick 50. shotType 1 uses ticks below 14, 24 and 30 instead.
                int shotDelay = shotType * 10;

                tileRenderer.setCamera(cameraX, cameraY);

                // Running fielder for the short sequence; runCounter picks the frame and grows on
                // ticks 4..7, so it stops at 4, the last of the five frames.
                if (phaseTick < 14 && selectedShot == 1) {
                    if (batsmanStyle == 6 || batsmanStyle == 9
                            || batsmanStyle == 8 || batsmanStyle == 3) {
                        tileRenderer
                                .drawSprite(cameraX + canvasWidth - 25, cameraY
                                        + 87, runFrames[0][runCounter], 9, 0);
                    } else if (batsmanStyle == 1 || batsmanStyle == 4
                            || batsmanStyle == 7) {
                        tileRenderer.drawSprite(cameraX + 25, cameraY + 87,
                                runFrames[0][runCounter], 9, 4);
                    }
                }
                // Diving fielder for the long sequence, with the frame clamped at 5 and shifted by
                // shotArcData row 3.
                if (phaseTick - shotDelay > -1 && phaseTick < 34
                        && selectedShot > 1) {
                    int delayedPhase = phaseTick - shotDelay;
                    int frame = delayedPhase < 6 ? delayedPhase : 5;
                    if (batsmanStyle == 3 || batsmanStyle == 6
                            || batsmanStyle == 8 || batsmanStyle == 9) {
                        tileRenderer.drawSprite(cameraX + canvasWidth - 25
                                - shotArcData[3][frame][0],
                                cameraY + 64 + shotArcData[3][frame][1],
                                runFrames[1][frame], 10, 0);
                    } else if (batsmanStyle == 1 || batsmanStyle == 4
                            || batsmanStyle == 7) {
                        tileRenderer.drawSprite(cameraX + 25
                                + shotArcData[3][frame][0],
                                cameraY + 64 + shotArcData[3][frame][1],
                                runFrames[1][frame], 10, 4);
                    }
                }

                // Tiles are flushed before the direct Graphics calls below, so the arcs and the
                // ball appear on top of them.
                tileRenderer.renderTiles(directGraphics, 0, 0);
                if ((phaseTick < 14 && selectedShot == 1)
                        || (shotDelay + 14 > phaseTick && selectedShot > 1)) {
                    if (selectedShot > 1) {
                        graphics.setStrokeStyle(1);
                        graphics.setColor(250, 245, 255);
                        switch (batsmanStyle) {
                        case 1:
                        case 4:
                        case 7:
                            // The large circle slides canvasWidth/10 pixels per tick, toward the
                            // right for styles 1, 4, 7 and toward the left for 3, 6, 8, 9.
                            graphics.drawArc(18 + (phaseTick - 5) * canvasWidth
                                    / 10, -canvasHeight / 2, canvasWidth * 2,
                                    canvasHeight * 2, 0, 360);
                            break;
                        case 3:
                        case 6:
                        case 8:
                        case 9:
                            graphics.drawArc(-canvasWidth - canvasWidth / 5
                                    - (phaseTick - 5) * canvasWidth / 10 - 10,
                                    -canvasHeight / 2, canvasWidth * 2,
                                    canvasHeight * 2, 0, 360);
                            break;
                        }

                        // Before the fielder appears, the ball crosses the screen in shotDelay
                        // ticks.
                        if (shotDelay > phaseTick) {
                            switch (batsmanStyle) {
                            case 1:
                            case 4:
                            case 7:
                                midlet.drawSpriteClipped(graphics,
                                        ballImage, canvasWidth
                                                - phaseTick * canvasWidth
                                                / shotDelay, canvasHeight / 2,
                                        4, 4, 0, 0);
                                break;
                            case 3:
                            case 6:
                            case 8:
                            case 9:
                                midlet.drawSpriteClipped(graphics,
                                        ballImage, phaseTick * canvasWidth
                                                / shotDelay, canvasHeight / 2,
                                        4, 4, 0, 0);
                                break;
                            }
                        }
                        graphics.setStrokeStyle(0);
                    }
                    exceptionCounter = 3;
                    // Short sequence: the ball follows shotStrokeX/Y row 1, entries 0..3 on ticks
                    // 1..4 and entries 4..6 on ticks 10..12.
                    if (shotType == 1) {
                        if (phaseTick > 0 && phaseTick < 5) {
                            short strokeX = shotStrokeX[1][phaseTick - 1];
                            short strokeY = shotStrokeY[1][phaseTick - 1];

                            if (batsmanStyle == 6
                                    || batsmanStyle == 9
                                    || batsmanStyle == 8
                                    || batsmanStyle == 3) {
                                midlet.drawSpriteClipped(graphics,
                                        ballImage, canvasWidth - strokeX, strokeY, 4,
                                        4, 0, 0);
                            } else {
                                midlet.drawSpriteClipped(graphics,
                                        ballImage, strokeX, strokeY, 4, 4, 0, 0);
                            }
                        } else if (phaseTick > 9 && phaseTick < 13) {
                            short frameX = shotStrokeX[1][phaseTick - 6];
                            short frameY = shotStrokeY[1][phaseTick - 6];

                            if (batsmanStyle == 6
                                    || batsmanStyle == 9
                                    || batsmanStyle == 8
                                    || batsmanStyle == 3) {
                                midlet.drawSpriteClipped(graphics,
                                        ballImage, canvasWidth - frameX,
                                        frameY, 4, 4, 0, 0);
                            } else {
                                midlet.drawSpriteClipped(graphics,
                                        ballImage, frameX, frameY, 4, 4, 0, 0);
                            }
                        }
                        if (phaseTick > 3 && phaseTick < 8) {
                            runCounter++;
                        }
                        exceptionCounter = 4;
                    } else {
                        // Long sequence: row 3 entries 0 and 1 on the first two stroke ticks,
                        // nothing on screen (drawn at -20) on the next three, then entries 2..4 on
                        // stroke ticks 5..7.
                        int strokePhase;
                        if ((strokePhase = phaseTick - shotDelay) > -1) {
                            short strokeX;
                            short strokeY;
                            if (strokePhase < 2) {
                                strokeX = shotStrokeX[3][strokePhase];
                                strokeY = shotStrokeY[3][strokePhase];
                            } else if (strokePhase != 5 && strokePhase != 6
                                    && strokePhase != 7) {
                                strokeX = -20;
                                strokeY = -20;
                            } else {
                                strokeX = shotStrokeX[3][strokePhase - 3];
                                strokeY = shotStrokeY[3][strokePhase - 3];
                            }
                            if (batsmanStyle == 3 || batsmanStyle == 6
                                    || batsmanStyle == 8 || batsmanStyle == 9) {
                                midlet.drawSpriteClipped(graphics,
                                        ballImage, canvasWidth - strokeX, strokeY, 4,
                                        4, 0, 0);
                            } else if (batsmanStyle == 1 || batsmanStyle == 4
                                    || batsmanStyle == 7) {
                                midlet.drawSpriteClipped(graphics,
                                        ballImage, strokeX, strokeY, 4, 4, 0, 0);
                            }
                            exceptionCounter = 5;
                        }
                    }
                    // The last tick of the first stage moves the camera for the crossing stage.
                    if ((shotType == 1 && phaseTick == 13)
                            || (shotType > 1 && phaseTick == 33)) {
                        cameraX = 320;
                        cameraY = 200;
                    }
                } else if ((phaseTick < 24 && selectedShot == 1)
                        || ((shotDelay + 15) + shotDelay / 2 > phaseTick && selectedShot > 1)) {
                    // The ball crosses at a fixed speed: canvasWidth/20*2 = 12 pixels per tick in
                    // the short sequence, and canvasWidth/shotDelay*2 (12 for a delay of 20) in
                    // the long one.
                    if (selectedShot == 1) {
                        if (batsmanStyle == 6
                                || batsmanStyle == 9
                                || batsmanStyle == 8
                                || batsmanStyle == 3) {
                            midlet.drawSpriteClipped(graphics,
                                    ballImage, canvasWidth - (phaseTick - 13)
                                            * (canvasWidth / 20 * 2),
                                    canvasHeight / 3, 4, 4, 0, 0);
                        } else {
                            midlet.drawSpriteClipped(graphics,
                                    ballImage, (phaseTick - 13)
                                            * (canvasWidth / 20 * 2),
                                    canvasHeight / 3, 4, 4, 0, 0);
                        }
                    } else if (selectedShot > 1) {
                        if (batsmanStyle == 6
                                || batsmanStyle == 9
                                || batsmanStyle == 8
                                || batsmanStyle == 3) {
                            midlet.drawSpriteClipped(graphics,
                                    ballImage, canvasWidth
                                            - (phaseTick - shotDelay - 15)
                                            * (canvasWidth / shotDelay * 2)
                                            - 18,
                                    canvasHeight / 3, 4, 4, 0, 0);
                        } else {
                            midlet.drawSpriteClipped(graphics,
                                    ballImage, (phaseTick - shotDelay - 15)
                                            * (canvasWidth / shotDelay * 2) + 18,
                                    canvasHeight / 3, 4, 4, 0, 0);
                        }
                    }
                    if ((shotType == 1 && phaseTick == 24)
                            || (shotType == 2 && phaseTick == 44)) {
                        cameraX = cameraOffsetX;
                        cameraY = 400;
                    }
                    exceptionCounter = 8;
                } else if ((phaseTick < 30 && selectedShot == 1)
                        || (phaseTick < 50 && selectedShot > 1)) {
                    exceptionCounter = 9;
                    showIndicator = false;
                    // drawScoreboard may set pendingAction to 3, which the resolution stage below
                    // then treats as a run out.
                    drawScoreboard(graphics);
                    if ((shotType == 1 && phaseTick < 30)
                            || (shotType == 2 && phaseTick < 50)) {
                        cameraX = cameraOffsetX;
                        cameraY = 400;
                    }
                    exceptionCounter = 10;
                } else {
                    exceptionCounter = 11;
                    showIndicator = false;
                    // Checks first whether the innings or the match has already ended before
                    // settling this ball.
                    resolveOutcome();
                    exceptionCounter = 12;
                    // Run out: a wicket is counted and the ball recorded unless replaying. With an
                    // even number of runs the strike is flipped first, so currentBatsmanIndex
                    // names the batsman to replace; his slot gets the larger index plus one, and
                    // unless ten are out the new batsman is marked as in.
                    if (pendingAction == 3) {
                        if (!GameCanvas.aimLocked) {
                            ballsInOver++;
                            recordBall();
                        }
                        if (!(GameCanvas.screen == 2101
                                || GameCanvas.screen == 2102
                                || GameCanvas.screen == 2103 || GameCanvas.screen == 1225)) {
                            if (!GameCanvas.aimLocked) {
                                if (sweepFrames % 2 == 0) {
                                    currentBatsmanIndex = currentBatsmanIndex == batsmanIndex ? nonStrikerIndex
                                            : batsmanIndex;
                                }
                                lastBatsmanIndex = currentBatsmanIndex;
                                if (batsmanIndex == currentBatsmanIndex) {
                                    batsmanIndex = currentBatsmanIndex = batsmanIndex > nonStrikerIndex ? (byte) (batsmanIndex + 1)
                                            : (byte) (nonStrikerIndex + 1);
                                } else {
                                    nonStrikerIndex = currentBatsmanIndex = batsmanIndex > nonStrikerIndex ? (byte) (batsmanIndex + 1)
                                            : (byte) (nonStrikerIndex + 1);
                                }
                                if (ballsInOver < 10) {
                                    if (GameCanvas.homeBatting) {
                                        batsmanOut[currentBatsmanIndex] = 1;
                                    } else {
                                        bowlerOut[currentBatsmanIndex] = 1;
                                    }
                                }
                            }
                            phaseTick = 0;
                            selectedShot = 0;
                        }
                        // shotType 7 marks the run out; the replay screen 2106 follows a replay,
                        // otherwise 2001.
                        shotType = 7;
                        GameCanvas.screen = GameCanvas.aimLocked ? 2106 : 2001;
                        GameCanvas.aimLocked = false;
                        flashFrames = 0;
                    } else {
                        // No run out: the runs are credited, then milestones take priority over
                        // screen 5 as in drawFieldView.
                        recordBall();
                        resolveOutcome();
                        if (!(GameCanvas.screen == 2101
                                || GameCanvas.screen == 2102
                                || GameCanvas.screen == 2103 || GameCanvas.screen == 1225)) {
                            cameraX = 12;
                            cameraY = 280;
                            stanceIndex = 1;
                            shotPosX = 64;
                            if ((GameCanvas.homeBatting
                                    && batsmanRunsByBall[currentBatsmanIndex][0] >= 50 && batsmanRunsByBall[currentBatsmanIndex][4] == 0)
                                    || (!GameCanvas.homeBatting
                                            && bowlerRunsByBall[currentBatsmanIndex][0] >= 50 && bowlerRunsByBall[currentBatsmanIndex][4] == 0)) {
                                GameCanvas.screen = 2107;
                                if (GameCanvas.homeBatting) {
                                    batsmanRunsByBall[currentBatsmanIndex][4] = 1;
                                    return;
                                }
                                bowlerRunsByBall[currentBatsmanIndex][4] = 1;
                                return;
                            }
                            if ((GameCanvas.homeBatting
                                    && batsmanRunsByBall[currentBatsmanIndex][0] >= 100 && batsmanRunsByBall[currentBatsmanIndex][4] == 1)
                                    || (!GameCanvas.homeBatting
                                            && bowlerRunsByBall[currentBatsmanIndex][0] >= 100 && bowlerRunsByBall[currentBatsmanIndex][4] == 1)) {
                                GameCanvas.screen = 2107;
                                if (GameCanvas.homeBatting) {
                                    batsmanRunsByBall[currentBatsmanIndex][4] = 2;
                                    return;
                                }
                                bowlerRunsByBall[currentBatsmanIndex][4] = 2;
                                return;
                            }
                            GameCanvas.screen = 5;
                        }
                        // An odd number of runs swaps the strike: two runs keep the striker, three
                        // hand the strike to the other batsman.
                        if (sweepFrames % 2 == 1) {
                            currentBatsmanIndex = currentBatsmanIndex == batsmanIndex ? nonStrikerIndex
                                    : batsmanIndex;
                        }
                    }
                }
                exceptionCounter = 13;
                phaseTick++;
                if (showIndicator) {
                    drawBallIndicator(graphics);
                }

                exceptionCounter = 14;
            }
            // The HUD is drawn last so it sits above everything else.
            drawHud(graphics);
            exceptionCounter = 15;
            exceptionCounter = 16;
            return;
        } catch (Exception exception) {
            System.out
                    .println((new StringBuffer()).append("exceptionCounter ")
                            .append(exceptionCounter).append("")
                            .append(exception).toString());
            return;
        }
    }

    /**
     * Draw the six animation - ball flying over the boundary
     */
    public final void drawBoundaryView(Graphics graphics) {
        // shotType 6 close-up: the ball flies along an arc for 31 ticks while the camera rises and
        // falls, then the rope is drawn with the ball and its shadow converging, and from tick 63
        // six runs are awarded.
        try {
            boolean drawIndicator = false;
            if (phaseTick < 0) {
                drawBatsmanStance(graphics);
            }
            if (phaseTick > -1) {
                if (phaseTick == 0) {
                    phaseTick = 1;
                    cameraX = 320;
                    cameraY = 200;
                    ballSpinAngle = 180;
                }
                tileRenderer.setCamera(cameraX, cameraY);
                tileRenderer.renderTiles(directGraphics, 0, 0);

                if (phaseTick < 32) {
                    int ballScreenX;
                    int ballScreenY;

                    if (batsmanStyle == 6 || batsmanStyle == 9
                            || batsmanStyle == 8 || batsmanStyle == 3) {
                        graphics.setColor(16777215);
                        // Arc centred at (80, 60) with radii 80 and 30. Example: angle 180 puts
                        // the ball at x -3, y 60; at 270 cos is 0 and sin -10000, giving x 77, y
                        // 30.
                        ballSpinAngle += 5;
                        ballScreenX = 80 + 80 * cosDegrees((short) ballSpinAngle)
                                / 10000 - 3;
                        ballScreenY = 60 + 30 * sinDegrees((short) ballSpinAngle)
                                / 10000;
                        midlet.drawSpriteClipped(graphics, ballImage,
                                ballScreenX, ballScreenY, 4, 4, 0, 0);
                    } else {
                        graphics.setColor(16777215);
                        ballSpinAngle += 5;
                        // Mirrored arc: x = 150 - (100 + 64 * cos / 10000), so angle 180 gives x
                        // 114.
                        ballScreenX = 150 - (100 + canvasWidth / 2 * cosDegrees((short) ballSpinAngle)
                                / 10000);
                        ballScreenY = 60 + 30 * sinDegrees((short) ballSpinAngle)
                                / 10000;
                        midlet.drawSpriteClipped(graphics, ballImage,
                                ballScreenX, ballScreenY, 4, 4, 0, 0);
                    }
                    if (phaseTick < 20) {
                        cameraY -= 3;
                    } else if (phaseTick < 32) {
                        cameraY += 3;
                        // At tick 31 styles 6, 9 and 8 skip ahead to 38, shortening the landing
                        // stage; style 3 does not skip.
                        if (phaseTick == 31) {
                            cameraX = 160;
                            cameraY = 280;
                            if (batsmanStyle == 6 || batsmanStyle == 9
                                    || batsmanStyle == 8) {
                                phaseTick = 38;
                            }
                        }
                    }
                } else {
                    int rollStartX, rollStartY;

                    if (batsmanStyle == 6 || batsmanStyle == 9
                            || batsmanStyle == 8 || batsmanStyle == 3) {

                        // Draw boundary arcs
                        graphics.setStrokeStyle(0);
                        graphics.setColor(250, 245, 255);

                        graphics.drawArc(-canvasWidth / 2 + 20, -canvasHeight
                                / 2, canvasWidth + 2, canvasHeight * 2, 270,
                                180);
                        graphics.drawArc(-canvasWidth / 2 + 20 + 1, -canvasHeight
                                / 2, canvasWidth + 2, canvasHeight * 2, 270,
                                180);
                        graphics.drawArc(-canvasWidth / 2 + 20 + 2, -canvasHeight
                                / 2, canvasWidth + 2, canvasHeight * 2, 270,
                                180);
                        graphics.setColor(16777215);
                        if (phaseTick < 58) {
                            rollStartX = 40;
                            rollStartY = canvasHeight - (60 - phaseTick) * 2
                                    - 45;

                            midlet.drawSpriteClipped(graphics, ballImage,
                                    rollStartX + (phaseTick - 45) * 5, rollStartY,
                                    4, 4, 0, 0);
                            midlet.drawSpriteClipped(graphics, ballImage,
                                    rollStartX + (phaseTick - 45) * 5, 89, 4, 4,
                                    4, 0);
                        } else {
                            rollStartX = 40;
                            int destY = 89;
                            midlet.drawSpriteClipped(graphics, ballImage,
                                    rollStartX + (phaseTick - 45) * 5, destY, 4, 4,
                                    4, 0);
                            midlet.drawSpriteClipped(graphics, ballImage,
                                    rollStartX + (phaseTick - 45) * 5, canvasHeight
                                            - (phaseTick - 60) * 2 - 45, 4, 4,
                                    0, 0);
                        }
                    } else {
                        // Draw boundary arcs
                        graphics.setStrokeStyle(0);

                        graphics.setColor(250, 245, 255);
                        graphics.drawArc(canvasWidth / 2 - 20, -canvasHeight / 2,
                                canvasWidth, canvasHeight * 2, 90, 180);
                        graphics.drawArc(canvasWidth / 2 - 20 - 1, -canvasHeight
                                / 2, canvasWidth, canvasHeight * 2, 90, 180);
                        graphics.drawArc(canvasWidth / 2 - 20 - 2, -canvasHeight
                                / 2, canvasWidth, canvasHeight * 2, 90, 180);

                        graphics.setColor(16777215);
                        if (phaseTick < 57) {
                            rollStartX = canvasWidth - (phaseTick - 40) * 4
                                    - 40;
                            rollStartY = 87;
                            int rollEndY = canvasHeight - (60 - phaseTick) * 2
                                    - 40;
                            midlet.drawSpriteClipped(graphics, ballImage,
                                    rollStartX, rollEndY, 4, 4, 0, 0);
                            midlet.drawSpriteClipped(graphics, ballImage,
                                    rollStartX, rollStartY, 4, 4, 4, 0);
                        } else {
                            int rollStartY1;
                            rollStartX = canvasWidth - (phaseTick - 40) * 4
                                    - 40;
                            rollStartY1 = 87;
                            int rollStartY2 = canvasHeight - (phaseTick - 60) * 2
                                    - 50;
                            midlet.drawSpriteClipped(graphics, ballImage,
                                    rollStartX, rollStartY2, 4, 4, 0, 0);
                            midlet.drawSpriteClipped(graphics, ballImage,
                                    rollStartX, rollStartY1, 4, 4, 4, 0);
                        }
                    }
                }

                // End boundary sequence
                if (phaseTick >= 63) {
                    // Six replaces any runs already completed on this ball: the total loses
                    // sweepFrames and gains 6. Example: one run completed while the ball was in
                    // the air gives +1 - 1 + 6, a net six. In a replay only sweepFrames is set and
                    // recordBall credits nothing.
                    if (!GameCanvas.aimLocked) {
                        ballsBowled -= sweepFrames;
                        ballsBowled += 6;
                        sweepFrames = 0;
                    }
                    sweepFrames = 6;
                    recordBall();
                    if (!(GameCanvas.screen == 2101
                            || GameCanvas.screen == 2102
                            || GameCanvas.screen == 2103 || GameCanvas.screen == 1225)) {
                        cameraX = 12;
                        cameraY = 280;
                        stanceIndex = 1;
                        shotPosX = 64;
                        // Screen 2000 follows a replay and 2001 a live ball, which also plays
                        // sound 1.
                        GameCanvas.screen = GameCanvas.aimLocked ? 2000 : 2001;
                        if (GameCanvas.screen == 2001) {
                            midlet.playSound(1);
                        }
                        GameCanvas.aimLocked = false;
                        drawIndicator = true;
                    }
                }
            }
            // The run indicator shows only during the flight and not on the tick the sequence
            // ended.
            if (phaseTick < 45 && phaseTick > 0 && drawIndicator == false) {
                drawBallIndicator(graphics);
            }
            drawHud(graphics);
            phaseTick++;
            return;
        } catch (Exception _ex) {
            return;
        }
    }

    /**
     * Draw the pitch view with the ball at the batsman before a six
     */
    public final void drawBatsmanStance(Graphics graphics) {
        // Pitch view with the ball and shadow at frame 0 of the fielderPosTable row for the style:
        // 1 and 4 use row 0, 3 and 6 row 1, 7 row 2, 8 row 3 and 9 row 4; other styles get no
        // ball.
        drawBatsmanSprite(graphics);
        graphics.setClip(0, 0, canvasWidth, canvasHeight);
        graphics.setColor(16777215);

        if (batsmanStyle != 4 && batsmanStyle != 1) {
            if (batsmanStyle == 6 || batsmanStyle == 3) {
                midlet.drawSpriteClipped(graphics, ballImage,
                        fielderPosTable[1][0][0], fielderPosTable[1][0][1], 4,
                        4, 0, 0);
                midlet.drawSpriteClipped(graphics, ballImage,
                        fielderPosTable[1][0][2], fielderPosTable[1][0][3], 4,
                        4, 4, 0);
            } else if (batsmanStyle == 7) {
                midlet.drawSpriteClipped(graphics, ballImage,
                        fielderPosTable[2][0][0], fielderPosTable[2][0][1], 4,
                        4, 0, 0);
                midlet.drawSpriteClipped(graphics, ballImage,
                        fielderPosTable[2][0][2], fielderPosTable[2][0][3], 4,
                        4, 4, 0);
            } else if (batsmanStyle == 8) {
                midlet.drawSpriteClipped(graphics, ballImage,
                        fielderPosTable[3][0][0], fielderPosTable[3][0][1], 4,
                        4, 0, 0);
                midlet.drawSpriteClipped(graphics, ballImage,
                        fielderPosTable[3][0][2], fielderPosTable[3][0][3], 4,
                        4, 4, 0);
            } else if (batsmanStyle == 9) {
                midlet.drawSpriteClipped(graphics, ballImage,
                        fielderPosTable[4][0][0], fielderPosTable[4][0][1], 4,
                        4, 0, 0);
                midlet.drawSpriteClipped(graphics, ballImage,
                        fielderPosTable[4][0][2], fielderPosTable[4][0][3], 4,
                        4, 4, 0);
            }
        } else {
            midlet.drawSpriteClipped(graphics, ballImage,
                    fielderPosTable[0][0][0], fielderPosTable[0][0][1], 4, 4,
                    0, 0);
            midlet.drawSpriteClipped(graphics, ballImage,
                    fielderPosTable[0][0][2], fielderPosTable[0][0][3], 4, 4,
                    4, 0);
        }
    }

    /**
     * Draw the pitch view with the ball leaving the bat
     */
    public final void drawPitchStart(Graphics graphics) {
        // Pitch view with the ball leaving the bat: at tick -3 the ball is at the first position
        // for the style and on the other negative ticks at the second; style 5 and unlisted styles
        // draw no ball.
        drawBatsmanSprite(graphics);
        graphics.setClip(0, 0, canvasWidth, canvasHeight);
        graphics.setColor(16777215);
        if (batsmanStyle != 4 && batsmanStyle != 1) {
            if (batsmanStyle != 6 && batsmanStyle != 3) {
                if (batsmanStyle == 7) {
                    if (phaseTick == -3) {
                        midlet.drawSpriteClipped(graphics, ballImage, 43, 42, 4, 4, 0, 0);
                        midlet.drawSpriteClipped(graphics, ballImage, 43, 59, 4, 4, 4, 0);
                        return;
                    }
                    midlet.drawSpriteClipped(graphics, ballImage, 19, 56, 4, 4, 0, 0);
                    midlet.drawSpriteClipped(graphics, ballImage, 19, 66, 4, 4, 4, 0);
                    return;
                }
                if (batsmanStyle == 8) {
                    if (phaseTick == -3) {
                        midlet.drawSpriteClipped(graphics, ballImage, 62, 60, 4, 4, 0, 0);
                        midlet.drawSpriteClipped(graphics, ballImage, 62, 70, 4, 4, 4, 0);
                        return;
                    }
                    midlet.drawSpriteClipped(graphics, ballImage, 62, 74, 4, 4, 0, 0);
                    midlet.drawSpriteClipped(graphics, ballImage, 62, 80, 4, 4, 4, 0);
                    return;
                }
                if (batsmanStyle == 9) {
                    if (phaseTick == -3) {
                        midlet.drawSpriteClipped(graphics, ballImage, 82, 42, 4, 4, 0, 0);
                        midlet.drawSpriteClipped(graphics, ballImage, 82, 56, 4, 4, 4, 0);
                        return;
                    }
                    midlet.drawSpriteClipped(graphics, ballImage, 104, 57, 4, 4, 0, 0);
                    midlet.drawSpriteClipped(graphics, ballImage, 104, 66, 4, 4, 4, 0);
                }
                return;
            }
            if (phaseTick == -3) {
                midlet.drawSpriteClipped(graphics, ballImage, 85, 28, 4, 4, 0, 0);
                midlet.drawSpriteClipped(graphics, ballImage, 85, 46, 4, 4, 4, 0);
                return;
            }
            midlet.drawSpriteClipped(graphics, ballImage, 101, 32, 4, 4, 0, 0);
            midlet.drawSpriteClipped(graphics, ballImage, 101, 44, 4, 4, 4, 0);
            return;
        }
        if (phaseTick == -3) {
            midlet.drawSpriteClipped(graphics, ballImage, 33, 30, 4, 4, 0, 0);
            midlet.drawSpriteClipped(graphics, ballImage, 33, 47, 4, 4, 4, 0);
            return;
        }
        midlet.drawSpriteClipped(graphics, ballImage, 8, 34, 4, 4, 0, 0);
        midlet.drawSpriteClipped(graphics, ballImage, 8, 46, 4, 4, 4, 0);
    }

    /**
     * Draw the catch animation and handle the resulting dismissal
     */
    public final void drawCatchView(Graphics graphics) {
        // Catch close-up: the ball comes in over ticks 4..6 (and for catchType 2 also over 14..16
        // in reverse), a fielder animation plays, and after 11 or 17 ticks the dismissal is
        // processed.
        if (phaseTick < 0) {
            drawBatsmanStance(graphics);
        }
        if (phaseTick > -1) {
            if (phaseTick == 0) {
                phaseTick = 1;
                if (catchType <= 1) {
                    cameraX = 300;
                    cameraY = 200;
                } else {
                    cameraX = 300;
                    cameraY = 300;
                }
            }
            tileRenderer.setCamera(cameraX, cameraY);
            if (catchType <= 1 && phaseTick < 11 || catchType == 2 && phaseTick < 17) {
                int offsetX = 0;
                int offsetY = 0;
                if (catchType <= 1) {
                    if (phaseTick == 4) {
                        offsetX = 120;
                        offsetY = 20;
                    }
                    if (phaseTick == 5) {
                        offsetX = 70;
                        offsetY = 35;
                    }
                    if (phaseTick == 6) {
                        offsetX = 37;
                        offsetY = 45;
                    }
                } else {
                    if (phaseTick == 4 || phaseTick == 16) {
                        offsetX = 120;
                        offsetY = 20;
                    }
                    if (phaseTick == 5 || phaseTick == 15) {
                        offsetX = 70;
                        offsetY = 35;
                    }
                    if (phaseTick == 6 || phaseTick == 14) {
                        offsetX = 37;
                        offsetY = 45;
                    }
                }
                if (batsmanStyle != 6 && batsmanStyle != 9 && batsmanStyle != 8 && batsmanStyle != 3) {
                    tileRenderer.drawSprite(cameraX + offsetX, cameraY + offsetY, 0, 1, 0);
                } else {
                    tileRenderer.drawSprite(cameraX + canvasWidth - offsetX, cameraY + offsetY, 0, 1, 0);
                }
            }
            if (catchType <= 1 && phaseTick >= 0 || catchType == 2 && phaseTick >= 0) {
                if (catchType <= 1) {
                    // Fielder frame: catchType 1 steps bowlingFrames[0] once per tick from tick 3,
                    // reaching index 7 at tick 10; catchType 2 steps bowlingFrames[1] every other
                    // tick and holds frame 5 from tick 13.
                    if (batsmanStyle != 1 && batsmanStyle != 4 && batsmanStyle != 7) {
                        if (batsmanStyle == 3 || batsmanStyle == 6 || batsmanStyle == 8 || batsmanStyle == 9) {
                            tileRenderer.drawSprite(cameraX + canvasWidth, cameraY + 64,
                                    bowlingFrames[0][phaseTick < 3 ? 0 : phaseTick - 3], 11, 0);
                        }
                    } else {
                        tileRenderer.drawSprite(cameraX, cameraY + 64,
                                bowlingFrames[0][phaseTick < 3 ? 0 : phaseTick - 3], 11, 4);
                    }
                } else if (batsmanStyle != 1 && batsmanStyle != 4 && batsmanStyle != 7) {
                    if (batsmanStyle == 3 || batsmanStyle == 6 || batsmanStyle == 8 || batsmanStyle == 9) {
                        tileRenderer.drawSprite(cameraX - 12 + canvasWidth, cameraY + 64,
                                bowlingFrames[1][phaseTick < 3 ? 0
                                        : (phaseTick - 3 >> 1) > 5 ? 5 : phaseTick - 3 >> 1], 12, 0);
                    }
                } else {
                    tileRenderer.drawSprite(cameraX + 12, cameraY + 64,
                            bowlingFrames[1][phaseTick < 3 ? 0
                                    : (phaseTick - 3 >> 1) > 5 ? 5 : phaseTick - 3 >> 1], 12, 4);
                }
            }
            phaseTick++;
            // End of the catch. With a no ball or free hit there is no wicket: the ball is only
            // recorded and the next delivery starts.
            if (catchType <= 1 && phaseTick >= 11 || catchType == 2 && phaseTick >= 17) {
                if (!noBallFlag && !freeHitFlag) {
                    // Runs completed before the catch are taken back off the total.
                    ballsBowled -= sweepFrames;
                    sweepFrames = 0;
                    if (!GameCanvas.aimLocked) {
                        ballsInOver++;
                        if (GameCanvas.homeBatting) {
                            // The wicket goes to column 4 of the fielding side's bowler figures.
                            batsmanStatsA[currentBowlerIndex][4]++;
                        } else {
                            bowlerStatsA[currentBowlerIndex][4]++;
                        }
                        recordBall();
                    }
                    if (!(GameCanvas.screen == 2101 || GameCanvas.screen == 2102
                            || GameCanvas.screen == 2103 || GameCanvas.screen == 1225)) {
                        phaseTick = 0;
                        if (GameCanvas.screen != 1225) {
                            if (!GameCanvas.aimLocked) {
                                lastBatsmanIndex = currentBatsmanIndex;
                                if (batsmanIndex == currentBatsmanIndex) {
                                    batsmanIndex = currentBatsmanIndex = batsmanIndex > nonStrikerIndex ? (byte) (batsmanIndex + 1)
                                            : (byte) (nonStrikerIndex + 1);
                                } else {
                                    nonStrikerIndex = currentBatsmanIndex = batsmanIndex > nonStrikerIndex ? (byte) (batsmanIndex + 1)
                                            : (byte) (nonStrikerIndex + 1);
                                }
                                if (ballsInOver < 10) {
                                    if (GameCanvas.homeBatting) {
                                        batsmanOut[currentBatsmanIndex] = 1;
                                    } else {
                                        bowlerOut[currentBatsmanIndex] = 1;
                                    }
                                }
                            }
                            if (!(GameCanvas.screen == 2101 || GameCanvas.screen == 2102
                                    || GameCanvas.screen == 2103 || GameCanvas.screen == 1225)) {
                                textScrollX = 0;
                                infoState = 0;
                                GameCanvas.screen = GameCanvas.aimLocked ? 2106 : 2001;
                                // pendingAction 2 is set when this was a replay or
                                // GameCanvas.replayEnabled is false.
                                if (GameCanvas.aimLocked || !GameCanvas.replayEnabled) {
                                    pendingAction = 2;
                                }
                                GameCanvas.aimLocked = false;
                            }
                        }
                    }
                    selectedShot = 0;
                } else {
                    recordBall();
                    GameCanvas.screen = 5;
                    resetDelivery();
                }
            }
            tileRenderer.renderTiles(directGraphics, 0, 0);
        }
        drawHud(graphics);
    }

    /**
     * Work out which zone of the pitch the ball is heading to
     */
    public final void computeShotDirection() {
        // On screen 6 the landing spot is sorted into a zone with x bands left (44..55), middle
        // (56..65) and right, and y bands top (below 52), middle (52..60) and bottom (default
        // field, matchBalls 0). Left gives 7, 4, 1 from top to bottom, middle 5 for the top and 8
        // otherwise, right 9, 3, 6. Example shotX 50, shotY 55 gives zone 4.
        if (GameCanvas.screen == 6) {
            if (shotX >= fieldLeft + matchBalls && shotX < fieldLeft + matchBalls + (fieldWidth - 10) / 2) {
                if (shotY < fieldTop + fieldHeight / 4) {
                    ballZone = 7;
                } else if (shotY < fieldTop + fieldHeight / 2) {
                    ballZone = 4;
                } else {
                    ballZone = 1;
                }
            } else if (shotX >= fieldLeft + matchBalls + (fieldWidth - 10) / 2
                    && shotX <= fieldLeft + matchBalls + fieldWidth - 5 - fieldWidth / 4) {
                if (shotY < fieldTop + fieldHeight / 4) {
                    ballZone = 5;
                } else {
                    ballZone = 8;
                }
            } else if (shotY < fieldTop + fieldHeight / 4) {
                ballZone = 9;
            } else if (shotY < fieldTop + fieldHeight / 2) {
                ballZone = 3;
            } else {
                ballZone = 6;
            }
            fieldingUpdated = false;
            return;
        }
        // On screen 11, once per delivery, swing pushes the zone one column: negative movement
        // moves zones leftward (8 to 4 or 1, 6 or 3 to 8 or 5) and positive rightward; a top zone
        // needs a movement of 3 or more. Example zone 9 with a total of -3 becomes 5.
        if (GameCanvas.screen == 11 && !fieldingUpdated) {
            if (ballSwingDelta + ballDrift < 0) {
                if (ballZone != 6 && ballZone != 3) {
                    if (ballZone == 8) {
                        if (shotY < fieldTop + fieldHeight / 2) {
                            ballZone = 4;
                        } else {
                            ballZone = 1;
                        }
                    } else if (ballZone == 9) {
                        if (ballSwingDelta + ballDrift <= -3) {
                            ballZone = 5;
                        }
                    } else if (ballZone == 5 && ballSwingDelta + ballDrift <= -3) {
                        ballZone = 7;
                    }
                } else if (shotX < fieldLeft + matchBalls + fieldWidth - fieldWidth / 4
                        && ballSwingDelta + ballDrift <= -2) {
                    if (shotY < fieldTop + fieldHeight / 4) {
                        ballZone = 5;
                    } else {
                        ballZone = 8;
                    }
                }
            } else if (ballSwingDelta > 0) {
                if (ballZone != 4 && ballZone != 1) {
                    if (ballZone == 8) {
                        if (shotY < fieldTop + fieldHeight / 2) {
                            ballZone = 3;
                        } else {
                            ballZone = 6;
                        }
                    } else if (ballZone == 7) {
                        if (ballSwingDelta + ballDrift >= 3) {
                            ballZone = 5;
                        }
                    } else if (ballZone == 5 && ballSwingDelta + ballDrift >= 3) {
                        ballZone = 9;
                    }
                } else if (shotX > fieldLeft + matchBalls + fieldWidth / 4
                        && ballSwingDelta + ballDrift >= 2) {
                    if (shotY < fieldTop + fieldHeight / 4) {
                        ballZone = 5;
                    } else {
                        ballZone = 8;
                    }
                }
            }
            fieldingUpdated = true;
        }
    }

    /**
     * Update the batsman stance and position while facing a delivery
     */
    public final void updateBatsmanStance() {
        // While the delivery is live the batsman animates and lines up with the ball: zones 7, 5
        // and 9 use stance 3 and stand 3 pixels left of shotX, zone 6 uses stance 2 also 3 left,
        // the rest stance 2 one pixel right. After the outcome he returns to stance 1 at the
        // centre.
        if (!shotResolved) {
            if (batsmanFrameCounter < 14) {
                batsmanFrameCounter++;
            } else {
                batsmanFrameCounter = 0;
            }
            if (ballZone != 7 && ballZone != 5 && ballZone != 9) {
                stanceIndex = 2;
            } else {
                stanceIndex = 3;
            }
            int ballPosX = shotX;
            if (ballZone == 6) {
                shotPosX = ballPosX - 3;
                return;
            }
            if (ballZone != 7 && ballZone != 5 && ballZone != 9) {
                shotPosX = ballPosX + 1;
                return;
            }
            shotPosX = ballPosX - 3;
            return;
        }
        stanceIndex = 1;
        shotPosX = canvasWidth / 2;
    }

    /**
     * Evaluate the batsman's shot against the delivery and pick the outcome
     */
    public final void evaluateShot() {
        // Reacts to the batsman's key while pressCounter is 1..6, turning the timing of the shot
        // into a shotType and then preparing the fielding paths and the screen that shows it.
        if (pressCounter > 0 && pressCounter < 7 && !shotResolved) {
            // Replay: the recorded outcome is reused instead of being judged again.
            if (GameCanvas.aimLocked) {
                umpireFrame = 1;
                shotType = lastShotType;
                if (shotUsed && batsmanStyle != 8) {
                    return;
                }
            } else {
                lastShotType = shotType;
                // Shots to the wrong side of the ball miss: styles 3, 6 and 9 against zones 1, 4,
                // 5, 7, and styles 1, 4 and 7 against zones 3, 5, 6, 9. Only shotUsed records the
                // miss.
                if (!shotUsed && ((batsmanStyle == 6 || batsmanStyle == 9 || batsmanStyle == 3)
                        && (ballZone == 5 || ballZone == 4 || ballZone == 7 || ballZone == 1)
                        || (batsmanStyle == 4 || batsmanStyle == 7 || batsmanStyle == 1)
                                && (ballZone == 5 || ballZone == 6 || ballZone == 9 || ballZone == 3))) {
                    shotUsed = true;
                    return;
                }
                if (shotUsed && batsmanStyle != 8 && batsmanStyle != 3) {
                    return;
                }
                // Style 5 only counts when the ball pitched between x 54 and 70 and the stride
                // reached stage 3; it then yields shotType 0.
                if (batsmanStyle == 5) {
                    if (aimX < fieldMinX + 14 || aimX > fieldMaxX - 4) {
                        return;
                    }
                    if (powerLevel < 3) {
                        return;
                    }
                    shotType = 0;
                    lastShotType = shotType;
                    shotResolved = true;
                } else {
                    // Batting skill 1..6 becomes row 0..5 of shotRangeTable.
                    int skillId = (GameCanvas.homeBatting ? batsmanSkillIndex[currentBatsmanIndex]
                            : fieldSkillIndex[currentBatsmanIndex]) - 1;
                    // Style matches zone: the shot is timed by aimY - shotY, how far the ball has
                    // moved since pitching, against the quartered bounds of shotRangeTable.
                    if (ballZone == batsmanStyle) {
                        // Zones 5, 7 and 9 subtract 5 from each bound. Example skill row 0: band 4
                        // gives (-5, -3], a miss; band 3 (-3, 5] shotType 1; band 2 (5, 10]
                        // shotType 2; band 1 (10, 15] shotType 4; band 0 (15, 20] shotType 6; past
                        // that, (20, 22] from band 5 gives shotType 5 and anything else misses.
                        if (ballZone != 1 && ballZone != 3 && ballZone != 4 && ballZone != 6 && ballZone != 8) {
                            if (aimY - shotY > shotRangeTable[skillId][4][0] / 4 - 5
                                    && aimY - shotY <= shotRangeTable[skillId][4][1] / 4 - 5) {
                                shotUsed = true;
                                selectedShot = 0;
                                return;
                            }
                            if (aimY - shotY > shotRangeTable[skillId][3][0] / 4 - 5
                                    && aimY - shotY <= shotRangeTable[skillId][3][1] / 4 - 5) {
                                shotType = 1;
                                selectedShot = 1;
                            } else if (aimY - shotY > shotRangeTable[skillId][2][0] / 4 - 5
                                    && aimY - shotY <= shotRangeTable[skillId][2][1] / 4 - 5) {
                                shotType = 2;
                                selectedShot = 2;
                            } else if (aimY - shotY > shotRangeTable[skillId][1][0] / 4 - 5
                                    && aimY - shotY <= shotRangeTable[skillId][1][1] / 4 - 5) {
                                shotType = 4;
                                selectedShot = 4;
                            } else if (aimY - shotY > shotRangeTable[skillId][0][0] / 4 - 5
                                    && aimY - shotY <= shotRangeTable[skillId][0][1] / 4 - 5) {
                                shotType = 6;
                                selectedShot = 6;
                            } else {
                                if (aimY - shotY <= shotRangeTable[skillId][0][1] / 4 - 5
                                        + shotRangeTable[skillId][5][0] / 4
                                        || aimY - shotY > shotRangeTable[skillId][0][1] / 4 - 5
                                                + shotRangeTable[skillId][5][1] / 4) {
                                    shotUsed = true;
                                    selectedShot = 0;
                                    return;
                                }
                                shotType = 5;
                            }
                            System.out.println((new StringBuffer()).append(aimY - shotY)
                                    .append(" shotAction2 ").append(shotType).toString());
                        } else {
                            // Zones 1, 3, 4, 6 and 8 add 15 to each bound instead. Example skill
                            // row 0: band 3 becomes (17, 25] and band 0 becomes (35, 40].
                            if (aimY - shotY > 15 + shotRangeTable[skillId][4][0] / 4
                                    && aimY - shotY <= 15 + shotRangeTable[skillId][4][1] / 4) {
                                shotUsed = true;
                                selectedShot = 0;
                                return;
                            }
                            if (aimY - shotY > 15 + shotRangeTable[skillId][3][0] / 4
                                    && aimY - shotY <= 15 + shotRangeTable[skillId][3][1] / 4) {
                                shotType = 1;
                                selectedShot = 1;
                            } else if (aimY - shotY > 15 + shotRangeTable[skillId][2][0] / 4
                                    && aimY - shotY <= 15 + shotRangeTable[skillId][2][1] / 4) {
                                shotType = 2;
                                selectedShot = 2;
                            } else if (aimY - shotY > 15 + shotRangeTable[skillId][1][0] / 4
                                    && aimY - shotY <= 15 + shotRangeTable[skillId][1][1] / 4) {
                                shotType = 4;
                                selectedShot = 4;
                            } else if (aimY - shotY > 15 + shotRangeTable[skillId][0][0] / 4
                                    && aimY - shotY <= 15 + shotRangeTable[skillId][0][1] / 4) {
                                shotType = 6;
                                selectedShot = 6;
                            } else {
                                if (aimY - shotY <= 15 + shotRangeTable[skillId][0][1] / 4
                                        + shotRangeTable[skillId][5][0] / 4
                                        || aimY - shotY > 15 + shotRangeTable[skillId][0][1] / 4
                                                + shotRangeTable[skillId][5][1] / 4) {
                                    shotUsed = true;
                                    selectedShot = 0;
                                    return;
                                }
                                shotType = 5;
                            }
                            System.out.println((new StringBuffer()).append(aimY - shotY)
                                    .append(" shotAction1 ").append(shotType).toString());
                        }
                    } else {
                        // Style does not match zone and no wrong-side miss applied: balls with
                        // shotY of 52 or more in zones 4, 8 and 6 miss; otherwise three in five
                        // give shotType 10 and the rest a catch chance, shotType 5.
                        if (shotY >= 52 && (ballZone == 4 || ballZone == 8 || ballZone == 6)) {
                            shotUsed = true;
                            return;
                        }
                        if ((GameCanvas.random.nextInt() >>> 1) % 5 > 1) {
                            shotType = 10;
                        } else {
                            shotType = 5;
                        }
                    }
                    shotResolved = true;
                    lastShotType = shotType;
                }
            }
            // The outcome views start with five ticks of the pitch view.
            phaseTick = -5;
            // Catch: the inner spot for the style (catchType 2) or the outer one is chosen; if it
            // is occupied hitCounterY becomes its compact index, otherwise the ball goes through
            // as shotType 4 for the inner case or shotType 2 for the outer one.
            if (shotType == 5) {
                if (!GameCanvas.aimLocked) {
                    catchType = Math.abs(GameCanvas.random.nextInt() % 2) + 1;
                }
                switch (batsmanStyle) {
                case 1:
                    fieldingSelection = catchType == 2 ? 0 : 6;
                    break;
                case 3:
                    fieldingSelection = catchType == 2 ? 0 : 6;
                    break;
                case 4:
                    fieldingSelection = catchType == 2 ? 5 : 11;
                    break;
                case 6:
                    fieldingSelection = catchType == 2 ? 1 : 7;
                    break;
                case 7:
                    fieldingSelection = catchType == 2 ? 4 : 10;
                    break;
                case 8:
                    fieldingSelection = catchType == 2 ? 3 : 9;
                    break;
                case 9:
                    fieldingSelection = catchType == 2 ? 2 : 8;
                    break;
                }
                int count = 0;
                verticalOffset = 0;
                if (fielderActive[fieldSetupIndex][fieldingSelection]) {
                    // Counting active spots up to and including the chosen one gives its place in
                    // the compacted fielder arrays. Example layout 0 and spot 6: spots 0..6 are
                    // all active, so the index is 6.
                    for (int position = 0; position < fieldingSelection + 1; position++) {
                        if (fielderActive[fieldSetupIndex][position]) {
                            count++;
                        }
                    }
                    hitCounterY = count - 1;
                } else if (catchType == 2) {
                    shotType = 4;
                } else {
                    shotType = 2;
                }
                setupFieldPositions();
            }
            // Shot toward the boundary: if the spot in line is occupied there is a one-in-ten
            // chance the ball is cut off as shotType 2; otherwise hitCounterX picks the end point
            // for the style.
            if (shotType == 4) {
                int chance = Math.abs(GameCanvas.random.nextInt()) % 10;
                switch (batsmanStyle) {
                case 1:
                    if (fielderActive[fieldSetupIndex][0] && chance == 0) {
                        shotType = 2;
                        selectedShot = 2;
                        break;
                    }
                    hitCounterX = 6;
                    break;
                case 3:
                    if (fielderActive[fieldSetupIndex][0] && chance == 0) {
                        shotType = 2;
                        selectedShot = 2;
                        break;
                    }
                    hitCounterX = 0;
                    break;
                case 4:
                    if (fielderActive[fieldSetupIndex][5] && chance == 0) {
                        shotType = 2;
                        selectedShot = 2;
                        break;
                    }
                    hitCounterX = 5;
                    break;
                case 6:
                    if (fielderActive[fieldSetupIndex][1] && chance == 0) {
                        shotType = 2;
                        selectedShot = 2;
                        break;
                    }
                    hitCounterX = 1;
                    break;
                case 7:
                    if (fielderActive[fieldSetupIndex][4] && chance == 0) {
                        shotType = 2;
                        selectedShot = 2;
                        break;
                    }
                    hitCounterX = 4;
                    break;
                case 8:
                    if (fielderActive[fieldSetupIndex][3] && chance == 0) {
                        shotType = 2;
                        selectedShot = 2;
                        break;
                    }
                    hitCounterX = 3;
                    break;
                case 9:
                    if (fielderActive[fieldSetupIndex][2] && chance == 0) {
                        shotType = 2;
                        selectedShot = 2;
                        break;
                    }
                    hitCounterX = 2;
                    break;
                }
                setupFieldPositions();
            }
            // Fielded shots: the outer spot is used unless selectedShot is 2. An empty outer spot
            // turns the shot into shotType 2, and an empty inner spot then turns it into shotType
            // 4.
            if (shotType == 1 || shotType == 2 || shotType == 7 || shotType == 10) {
                switch (batsmanStyle) {
                case 1:
                    fieldingSelection = selectedShot == 2 ? 0 : 6;
                    break;
                case 3:
                    fieldingSelection = selectedShot == 2 ? 0 : 6;
                    break;
                case 4:
                    fieldingSelection = selectedShot == 2 ? 5 : 11;
                    break;
                case 6:
                    fieldingSelection = selectedShot == 2 ? 1 : 7;
                    break;
                case 7:
                    fieldingSelection = selectedShot == 2 ? 4 : 10;
                    break;
                case 8:
                    fieldingSelection = selectedShot == 2 ? 3 : 9;
                    break;
                case 9:
                    fieldingSelection = selectedShot == 2 ? 2 : 8;
                    break;
                }
                verticalOffset = 0;
                if (fieldingSelection > 5 && !fielderActive[fieldSetupIndex][fieldingSelection]) {
                    shotType = 2;
                    selectedShot = 2;
                }
                if (shotType == 2) {
                    switch (batsmanStyle) {
                    case 1:
                        fieldingSelection = 0;
                        break;
                    case 3:
                        fieldingSelection = 0;
                        break;
                    case 4:
                        fieldingSelection = 5;
                        break;
                    case 6:
                        fieldingSelection = 1;
                        break;
                    case 7:
                        fieldingSelection = 4;
                        break;
                    case 8:
                        fieldingSelection = 3;
                        break;
                    case 9:
                        fieldingSelection = 2;
                        break;
                    }
                    if (!fielderActive[fieldSetupIndex][fieldingSelection]) {
                        shotType = 4;
                        selectedShot = 4;
                    }
                }
                if (shotType != 4) {
                    int count = 0;
                    verticalOffset = 0;
                    if (fielderActive[fieldSetupIndex][fieldingSelection]) {
                        for (int position = 0; position < fieldingSelection + 1; position++) {
                            if (fielderActive[fieldSetupIndex][position]) {
                                count++;
                            }
                        }
                        lastHitY = count - 1;
                    }
                    if (batsmanStyle == 1) {
                        if (selectedShot == 2) {
                            fielderPathX[lastHitY] = 52;
                            fielderPathY[lastHitY] = 25;
                        } else {
                            fielderPathX[lastHitY] = 47;
                            fielderPathY[lastHitY] = 36;
                        }
                    }
                    ballX = fielderPathX[lastHitY];
                    ballY = fielderPathY[lastHitY];
                    plotBallPath(ballX, ballY, fielderX[9], fielderY[9], 0, 1, 1);
                    setupFieldPositions();
                    fielderX[lastHitY] = (short) ballX;
                    fielderY[lastHitY] = (short) ballY;
                }
            }
            if (shotType == 4) {
                switch (batsmanStyle) {
                case 1:
                    hitCounterX = 6;
                    break;
                case 3:
                    hitCounterX = 0;
                    break;
                case 4:
                    hitCounterX = 5;
                    break;
                case 6:
                    hitCounterX = 1;
                    break;
                case 7:
                    hitCounterX = 4;
                    break;
                case 8:
                    hitCounterX = 3;
                    break;
                case 9:
                    hitCounterX = 2;
                    break;
                }
            }
            switch (shotType) {
            case 0:
                resolveOutcome();
                selectedShot = 0;
                GameCanvas.screen = 601;
                return;
            case 1:
                GameCanvas.screen = 602;
                selectedShot = 1;
                runCounter = 0;
                return;
            case 2:
                GameCanvas.screen = 602;
                selectedShot = 2;
                runCounter = 0;
                return;
            case 3:
                GameCanvas.screen = 602;
                selectedShot = 3;
                runCounter = 0;
                return;
            case 4:
                GameCanvas.screen = 604;
                selectedShot = 4;
                plotBallPath(ballX, ballY, bowlingSpeedX[hitCounterX], bowlingSpeedY[hitCounterX], 0, 0, 2);
                return;
            case 5:
                phaseTick = -5;
                GameCanvas.screen = 607;
                selectedShot = 2;
                if (batsmanStyle == 1) {
                    if (catchType == 1) {
                        fielderTargetX[hitCounterY] = 52;
                        fielderTargetY[hitCounterY] = 33;
                    } else {
                        fielderTargetX[hitCounterY] = 40;
                        fielderTargetY[hitCounterY] = 17;
                    }
                }
                plotBallPath(fielderX[hitCounterY], fielderY[hitCounterY], fielderTargetX[hitCounterY],
                        fielderTargetY[hitCounterY], 1, 0, 1);
                plotBallPath(ballX, ballY, fielderTargetX[hitCounterY], fielderTargetY[hitCounterY], 0, 0, 1);
                setupFieldPositions();
                return;
            case 6:
                phaseTick = -5;
                GameCanvas.screen = 606;
                selectedShot = 2;
                switch (batsmanStyle) {
                case 1:
                    lastHitX = 6;
                    break;
                case 3:
                    lastHitX = 0;
                    break;
                case 4:
                    lastHitX = 5;
                    break;
                case 6:
                    lastHitX = 1;
                    break;
                case 7:
                    lastHitX = 4;
                    break;
                case 8:
                    lastHitX = 3;
                    break;
                case 9:
                    lastHitX = 2;
                    break;
                }
                plotBallPath(ballX, ballY, fieldSpeedX[lastHitX], fieldSpeedY[lastHitX], 0, 0, 2);
                return;
            case 10:
                GameCanvas.screen = 602;
                selectedShot = 1;
                runCounter = 0;
                return;
            default:
                GameCanvas.screen = 5;
                stanceIndex = 1;
                shotPosX = 76;
                break;
            }
        }
    }

    /**
     * Draw the four animation - ball rolling to the boundary
     */
    public final void drawFourView(Graphics graphics) {
        boolean drawn = false;
        if (phaseTick < 0) {
            drawPitchStart(graphics);
        }
        if (phaseTick > -1) {
            if (phaseTick == 0) {
                phaseTick = 1;
                cameraY = 280;
                if (batsmanStyle != 6 && batsmanStyle != 9 && batsmanStyle != 8 && batsmanStyle != 3) {
                    cameraX = 350;
                } else {
                    cameraX = 160;
                }
            }
            tileRenderer.setCamera(cameraX, cameraY);
            tileRenderer.renderTiles(directGraphics, 0, 0);
            if (20 > phaseTick) {
                if (batsmanStyle != 6 && batsmanStyle != 9 && batsmanStyle != 8 && batsmanStyle != 3) {
                    graphics.setStrokeStyle(1);
                    graphics.setColor(250, 245, 255);
                    graphics.drawArc((phaseTick - 5) * canvasWidth / 10, -canvasHeight / 2, canvasWidth * 2,
                            canvasHeight * 2, 0, 360);
                    midlet.drawSpriteClipped(graphics, ballImage, canvasWidth - phaseTick * canvasWidth / 20,
                            canvasHeight / 2, 4, 4, 0, 0);
                    cameraX -= 3;
                    if (phaseTick == 19) {
                        cameraX = 350;
                        cameraY = 280;
                    }
                } else {
                    graphics.setStrokeStyle(1);
                    graphics.setColor(250, 245, 255);
                    graphics.drawArc(-canvasWidth - canvasWidth / 5 - (phaseTick - 5) * canvasWidth / 10,
                            -canvasHeight / 2, canvasWidth * 2, canvasHeight * 2, 0, 360);
                    cameraX += 3;
                    midlet.drawSpriteClipped(graphics, ballImage, phaseTick * canvasWidth / 20,
                            canvasHeight / 2, 4, 4, 0, 0);
                    if (phaseTick == 19) {
                        cameraX = 160;
                        cameraY = 280;
                    }
                }
            } else if (40 > phaseTick) {
                if (batsmanStyle != 6 && batsmanStyle != 9 && batsmanStyle != 8 && batsmanStyle != 3) {
                    graphics.setStrokeStyle(0);
                    graphics.setColor(250, 245, 255);
                    graphics.drawArc(phaseTick - 15, -canvasHeight / 2, canvasWidth * 2, canvasHeight * 2, 90,
                            180);
                    graphics.drawArc(phaseTick - 15 - 1, -canvasHeight / 2, canvasWidth * 2, canvasHeight * 2,
                            90, 180);
                    graphics.drawArc(phaseTick - 15 - 2, -canvasHeight / 2, canvasWidth * 2, canvasHeight * 2,
                            90, 180);
                    cameraX -= 3;
                    midlet.drawSpriteClipped(graphics, ballImage, canvasWidth - (phaseTick - 17) * canvasWidth / 20,
                            canvasHeight / 2, 4, 4, 0, 0);
                } else {
                    graphics.setStrokeStyle(0);
                    graphics.setColor(250, 245, 255);
                    graphics.drawArc(-canvasWidth - canvasWidth / 5 - (phaseTick - 27) * canvasWidth / 10,
                            -canvasHeight, canvasWidth * 3, canvasHeight * 3, 0, 360);
                    graphics.drawArc(-canvasWidth - canvasWidth / 5 - (phaseTick - 27) * canvasWidth / 10 + 1,
                            -canvasHeight, canvasWidth * 3, canvasHeight * 3, 0, 360);
                    graphics.drawArc(-canvasWidth - canvasWidth / 5 - (phaseTick - 27) * canvasWidth / 10 + 2,
                            -canvasHeight, canvasWidth * 3, canvasHeight * 3, 0, 360);
                    cameraX += 3;
                    midlet.drawSpriteClipped(graphics, ballImage, (phaseTick - 20) * canvasWidth / 20,
                            canvasHeight / 2, 4, 4, 0, 0);
                }
            } else {
                if (batsmanStyle != 6 && batsmanStyle != 9 && batsmanStyle != 8 && batsmanStyle != 3) {
                    graphics.setColor(250, 245, 255);
                    graphics.drawArc(phaseTick - 15, -canvasHeight / 2, canvasWidth * 2, canvasHeight * 2, 90,
                            180);
                    graphics.drawArc(phaseTick - 15 - 1, -canvasHeight / 2, canvasWidth * 2, canvasHeight * 2,
                            90, 180);
                    graphics.drawArc(phaseTick - 15 - 2, -canvasHeight / 2, canvasWidth * 2, canvasHeight * 2,
                            90, 180);
                } else {
                    graphics.setColor(250, 245, 255);
                    graphics.drawArc(-canvasWidth - canvasWidth / 5 - (phaseTick - 27) * canvasWidth / 10,
                            -canvasHeight, canvasWidth * 3, canvasHeight * 3, 0, 360);
                    graphics.drawArc(-canvasWidth - canvasWidth / 5 - (phaseTick - 27) * canvasWidth / 10 + 1,
                            -canvasHeight, canvasWidth * 3, canvasHeight * 3, 0, 360);
                    graphics.drawArc(-canvasWidth - canvasWidth / 5 - (phaseTick - 27) * canvasWidth / 10 + 2,
                            -canvasHeight, canvasWidth * 3, canvasHeight * 3, 0, 360);
                }
                cameraX = 12;
                cameraY = 280;
                if (!GameCanvas.aimLocked) {
                    ballsBowled -= sweepFrames;
                    ballsBowled += 4;
                    sweepFrames = 4;
                    recordBall();
                }
                if (!(GameCanvas.screen == 2101 || GameCanvas.screen == 2102
                        || GameCanvas.screen == 2103 || GameCanvas.screen == 1225)) {
                    stanceIndex = 1;
                    shotPosX = 64;
                    GameCanvas.screen = GameCanvas.aimLocked ? 2000 : 2001;
                    if (GameCanvas.screen == 2001) {
                        midlet.playSound(1);
                    }
                    GameCanvas.aimLocked = false;
                    drawn = true;
                }
            }
        }
        if (!drawn) {
            drawBallIndicator(graphics);
        }
        drawHud(graphics);
        phaseTick++;
    }

    /**
     * Draw the stumps close-up used for run outs
     */
    public final void drawScoreboard(Graphics graphics) {
        batterTrigger = true;
        cameraX = 12;
        cameraY = 248;
        tileRenderer.setCamera(cameraX, cameraY);
        if (flashFrames != 0 && flashFrames < 32) {
            tileRenderer.drawSprite(cameraX + 60, cameraY + 27 + 32, 52, 8, 0);
            tileRenderer.drawSprite(cameraX + 62, cameraY + 36 + 32, 5, 2, 0);
            tileRenderer.drawSprite(cameraX + 80, cameraY + 50 + 32, 27, 3, 0);
            if (!GameCanvas.aimLocked) {
                textScrollX = 0;
                infoState = 0;
                pendingAction = 3;
            }
        } else {
            tileRenderer.drawSprite(cameraX + 60, cameraY + 27 + 32, 51, 8, 0);
            tileRenderer.drawSprite(cameraX + 62, cameraY + 36 + 32, 5, 2, 0);
            tileRenderer.drawSprite(cameraX + 80, cameraY + 25 + 32, 27, 3, 0);
        }
        if (pendingAction != 3) {
            resetFieldPlacement();
        }
        tileRenderer.renderTiles(directGraphics, 0, 0);
    }

    public final void drawPassToBatsmanPrompt(Graphics graphics) {
        drawTextBoard(graphics, 0, 0);
        GameCanvas.drawText("Pass phone to the", 1, canvasHeight / 2 - 9, graphics, 1);
        GameCanvas.drawText("batsman Press 4/6", 1, canvasHeight / 2, graphics, 1);
        GameCanvas.drawText("to move batsman", 1, canvasHeight / 2 + 9, graphics, 1);
        GameCanvas.drawText("Press 5 to continue", 1, canvasHeight / 2 + 18, graphics, 1);
    }

    /**
     * Check for the end of an innings or the match and record the result
     */
    public final void resolveOutcome() {
        if (GameCanvas.homeBatting) {
            if (ballsInOver >= 10 || runsInOver >= maxRunsPerOver) {
                overEndFlag = false;
                if (ballsInOver < 10) {
                    if (pendingAction == 0) {
                        displayBatsmanIndex = batsmanIndex;
                        displayNonStriker = nonStrikerIndex;
                    } else {
                        if (pendingAction == 3 && sweepFrames % 2 == 0) {
                            currentBatsmanIndex = currentBatsmanIndex == batsmanIndex ? nonStrikerIndex : batsmanIndex;
                        }
                        if (batsmanIndex == currentBatsmanIndex) {
                            displayBatsmanIndex = nonStrikerIndex;
                        } else {
                            displayBatsmanIndex = batsmanIndex;
                        }
                        displayNonStriker = 15;
                    }
                } else {
                    if (pendingAction == 3 && sweepFrames % 2 == 0) {
                        currentBatsmanIndex = currentBatsmanIndex == batsmanIndex ? nonStrikerIndex : batsmanIndex;
                    }
                    if (batsmanIndex == currentBatsmanIndex) {
                        displayBatsmanIndex = nonStrikerIndex;
                    } else {
                        displayBatsmanIndex = batsmanIndex;
                    }
                    displayNonStriker = 15;
                }
                startSecondInnings();
                releaseResources();
                midlet.endInnings();
                GameCanvas.screen = 1225;
            }
        } else if (!inningsOver) {
            int homeIndex = 1;
            int awayIndex = 2;
            for (int team = 0; team < 8; team++) {
                if (GameCanvas.teamNames[team].compareTo(homeTeamName) == 0) {
                    homeIndex = team;
                    break;
                }
            }
            for (int team = 0; team < 8; team++) {
                if (GameCanvas.teamNames[team].compareTo(awayTeamName) == 0) {
                    awayIndex = team;
                    break;
                }
            }
            if (ballsBowled >= targetRuns) {
                inningsOver = true;
                if (GameCanvas.gameMode != 3 && (GameCanvas.gameMode != 2 || aimTarget != 1)) {
                    if (GameCanvas.gameMode == 2 && aimTarget == 0) {
                        GameCanvas.screen = 2101;
                        GameCanvas.teamRecords[awayIndex][0]++;
                        GameCanvas.teamRecords[homeIndex][1]++;
                        winningTeamName = awayTeamName;
                    }
                } else {
                    GameCanvas.screen = 2103;
                    GameCanvas.teamRecords[awayIndex][0]++;
                    GameCanvas.teamRecords[homeIndex][1]++;
                    winningTeamName = awayTeamName;
                }
                GameCanvas.saveStats();
                if (pendingAction == 3) {
                    if (sweepFrames % 2 == 0) {
                        currentBatsmanIndex = currentBatsmanIndex == batsmanIndex ? nonStrikerIndex : batsmanIndex;
                    }
                    if (batsmanIndex == currentBatsmanIndex) {
                        batsmanIndex = 15;
                    } else {
                        nonStrikerIndex = 15;
                    }
                }
            } else if (ballsInOver >= 10 && ballsBowled == targetRuns - 1) {
                inningsOver = true;
                GameCanvas.screen = 2102;
                GameCanvas.teamRecords[homeIndex][2]++;
                GameCanvas.teamRecords[awayIndex][2]++;
                GameCanvas.saveStats();
                if (pendingAction != 0 && pendingAction == 3) {
                    if (sweepFrames % 2 == 0) {
                        currentBatsmanIndex = currentBatsmanIndex == batsmanIndex ? nonStrikerIndex : batsmanIndex;
                    }
                    if (batsmanIndex == currentBatsmanIndex) {
                        batsmanIndex = 15;
                    } else {
                        nonStrikerIndex = 15;
                    }
                }
            } else if (ballsInOver >= 10) {
                if (GameCanvas.gameMode != 3 && (GameCanvas.gameMode != 2 || aimTarget != 1)) {
                    if (GameCanvas.gameMode == 2 && aimTarget == 0) {
                        GameCanvas.screen = 2103;
                        GameCanvas.teamRecords[homeIndex][0]++;
                        GameCanvas.teamRecords[awayIndex][1]++;
                        winningTeamName = homeTeamName;
                    }
                } else {
                    GameCanvas.screen = 2101;
                    GameCanvas.teamRecords[homeIndex][0]++;
                    GameCanvas.teamRecords[awayIndex][1]++;
                    winningTeamName = homeTeamName;
                }
                GameCanvas.saveStats();
                inningsOver = true;
                if (pendingAction != 0 && pendingAction == 3) {
                    if (sweepFrames % 2 == 0) {
                        currentBatsmanIndex = currentBatsmanIndex == batsmanIndex ? nonStrikerIndex : batsmanIndex;
                    }
                    if (batsmanIndex == currentBatsmanIndex) {
                        batsmanIndex = 15;
                    } else {
                        nonStrikerIndex = 15;
                    }
                }
            } else if (runsInOver >= maxRunsPerOver && ballsBowled == targetRuns - 1) {
                inningsOver = true;
                GameCanvas.screen = 2102;
                GameCanvas.teamRecords[homeIndex][2]++;
                GameCanvas.teamRecords[awayIndex][2]++;
                GameCanvas.saveStats();
                if (pendingAction != 0 && pendingAction == 3) {
                    if (sweepFrames % 2 == 0) {
                        currentBatsmanIndex = currentBatsmanIndex == batsmanIndex ? nonStrikerIndex : batsmanIndex;
                    }
                    if (batsmanIndex == currentBatsmanIndex) {
                        batsmanIndex = 15;
                    } else {
                        nonStrikerIndex = 15;
                    }
                }
            } else if (runsInOver >= maxRunsPerOver) {
                if (GameCanvas.gameMode != 3 && (GameCanvas.gameMode != 2 || aimTarget != 1)) {
                    if (GameCanvas.gameMode == 2 && aimTarget == 0) {
                        GameCanvas.screen = 2103;
                        GameCanvas.teamRecords[homeIndex][0]++;
                        GameCanvas.teamRecords[awayIndex][1]++;
                        winningTeamName = homeTeamName;
                    }
                } else {
                    GameCanvas.screen = 2101;
                    GameCanvas.teamRecords[homeIndex][0]++;
                    GameCanvas.teamRecords[awayIndex][1]++;
                    winningTeamName = homeTeamName;
                }
                GameCanvas.saveStats();
                inningsOver = true;
                if (pendingAction != 0 && pendingAction == 3) {
                    if (sweepFrames % 2 == 0) {
                        currentBatsmanIndex = currentBatsmanIndex == batsmanIndex ? nonStrikerIndex : batsmanIndex;
                    }
                    if (batsmanIndex == currentBatsmanIndex) {
                        batsmanIndex = 15;
                    } else {
                        nonStrikerIndex = 15;
                    }
                }
            }
        }
        if (inningsOver) {
            calculateBestRuns();
        }
    }

    public final void startFirstInnings() {
        GameCanvas.homeBatting = true;
        for (int row = 0; row < batsmanRunsByBall.length; row++) {
            for (int column = 0; column < batsmanRunsByBall[row].length; column++) {
                batsmanRunsByBall[row][column] = 0;
            }
        }
        for (int row = 0; row < batsmanStatsA.length; row++) {
            for (int column = 0; column < batsmanStatsA[row].length; column++) {
                batsmanStatsA[row][column] = 0;
            }
        }
        for (int i = 0; i < batsmanOut.length; i++) {
            batsmanOut[i] = 0;
        }
        batsmanOut[0] = 1;
        batsmanOut[1] = 1;
        ballsBowled = 0;
        targetRuns = 0;
        ballsInOver = 0;
        runsInOver = 0;
        overCounter = 0;
        batsmanIndex = 0;
        nonStrikerIndex = 1;
        for (int i = 0; i < 11; i++) {
            if (keeperSkillIndex[i] < 8) {
                bowlerStartIndex = i;
                currentBowlerIndex = i;
                break;
            }
        }
        bowlerSkillType = keeperSkillIndex[currentBowlerIndex];
        currentBatsmanIndex = batsmanIndex;
        ballCountedFlag = true;
        sweepFrames = 0;
        umpireAnimSet = 11;
        pressCounter = 0;
        batsmanFrameCounter = 0;
        stanceIndex = 1;
        shotPosX = 64;
        deliveryLocked = false;
        phaseTick = 0;
        shotResolved = false;
        batsmanStyle = 0;
        selectedShot = 0;
        flashFrames = 0;
        pendingAction = 0;
        overEndFlag = false;
    }

    public final void startSecondInnings() {
        if (GameCanvas.gameMode == 2) {
            autoPlayFlag ^= 1;
        }
        GameCanvas.homeBatting = false;
        savedBallsInnings = ballsInOver;
        savedRunsInnings = runsInOver;
        savedOversInnings = overCounter;
        bowlerRunsByBall = new int[11][5];
        for (int row = 0; row < bowlerRunsByBall.length; row++) {
            for (int column = 0; column < bowlerRunsByBall[row].length; column++) {
                bowlerRunsByBall[row][column] = 0;
            }
        }
        bowlerStatsA = new int[11][5];
        for (int row = 0; row < bowlerStatsA.length; row++) {
            for (int column = 0; column < bowlerStatsA[row].length; column++) {
                bowlerStatsA[row][column] = 0;
            }
        }
        for (int i = 0; i < 11; i++) {
            inningsBatsmenNames[i] = bowlerNames[i];
        }
        for (int i = 0; i < 11; i++) {
            inningsBowlerNames[i] = batsmanNames[i];
        }
        for (int i = 0; i < bowlerOut.length; i++) {
            bowlerOut[i] = 0;
        }
        bowlerOut[0] = 1;
        bowlerOut[1] = 1;
        targetRuns = ballsBowled + 1;
        ballsBowled = 0;
        ballsInOver = 0;
        runsInOver = 0;
        overCounter = 0;
        batsmanIndex = 0;
        nonStrikerIndex = 1;
        for (int i = 0; i < 11; i++) {
            if (bowlerSkillIndex[i] < 8) {
                bowlerStartIndex = i;
                currentBowlerIndex = i;
                break;
            }
        }
        bowlerSkillType = bowlerSkillIndex[currentBowlerIndex];
        currentBatsmanIndex = batsmanIndex;
        ballCountedFlag = true;
        sweepFrames = 0;
        aimStep = 0;
        aimStepY = 0;
        umpireAnimSet = 0;
        stanceIndex = 1;
        shotPosX = 64;
        deliveryLocked = false;
        phaseTick = 0;
        shotResolved = false;
        batsmanStyle = 0;
        selectedShot = 0;
        flashFrames = 0;
        pendingAction = 0;
        overEndFlag = false;
        GameCanvas.aimLocked = false;
    }

    /**
     * Draw the run indicator showing the batsmen's positions
     */
    public final void drawBallIndicator(Graphics graphics) {
        if (!GameCanvas.aimLocked) {
            graphics.setColor(0, 0, 0);
            midlet.drawSpriteClipped(graphics, ingameElementsImage, 2, 2, 16, 26, 0, 0);
            if (sweepFrames % 2 == 0) {
                graphics.fillArc(12, 24 - flashFrames, 3, 3, 0, 360);
                graphics.fillArc(4, 3 + flashFrames, 3, 3, 0, 360);
            } else {
                graphics.fillArc(4, 24 - flashFrames, 3, 3, 0, 360);
                graphics.fillArc(12, 3 + flashFrames, 3, 3, 0, 360);
            }
            if (flashFrames > 0) {
                flashFrames++;
            }
            if (flashFrames >= 16) {
                flashFrames = 0;
                sweepFrames++;
                ballsBowled++;
            }
            if (autoPlayFlag == 0) {
                graphics.setColor(0, 0, 255);
                graphics.fillRect(0, canvasHeight - 11, canvasWidth, 12);
                GameCanvas.drawText("Press key 1 to run.", 10, canvasHeight - 10, graphics, 1);
            }
        }
    }

    /**
     * Draw the incoming batsman's introduction and career figures
     */
    public final void drawBatsmanIntro(Graphics graphics) {
        cameraX = 352;
        cameraY = 200;
        tileRenderer.setCamera(cameraX, cameraY);
        textBlinkFlag = !textBlinkFlag;
        if (!textBlinkFlag) {
            textScrollX += 17;
        }
        if (infoState == 0) {
            if (textScrollX > canvasWidth - canvasWidth / 8) {
                if (!GameCanvas.homeBatting) {
                    for (int team = 0; team < GameCanvas.teamNames.length; team++) {
                        if (awayTeamName.equals(GameCanvas.teamNames[team])) {
                            loadBatsmanProfile(team);
                        }
                    }
                } else {
                    for (int team = 0; team < GameCanvas.teamNames.length; team++) {
                        if (homeTeamName.equals(GameCanvas.teamNames[team])) {
                            loadBatsmanProfile(team);
                        }
                    }
                }
                infoState = 1;
                textScrollX = 4;
                textBlinkFlag = false;
            }
        } else if (infoState == 1) {
            GameCanvas.pause(25);
            if (textScrollX > canvasWidth + canvasWidth / 4) {
                phaseTick = 0;
                cameraX = 352;
                cameraY = 200;
                textScrollX = 4;
                textBlinkFlag = false;
                phaseTick = 0;
                GameCanvas.screen = 5;
                stanceIndex = 1;
                shotPosX = canvasWidth / 2;
                pendingAction = 0;
                return;
            }
        }
        tileRenderer.renderTiles(directGraphics, 0, 0);
        phaseTick++;
        if (phaseTick == 4) {
            phaseTick = 0;
        }
        if (infoState == 0) {
            drawTextBoard(graphics, 1, 0);
            int textY = canvasHeight / 2 + 3;
            GameCanvas.drawText(inningsBatsmenNames[lastBatsmanIndex], 50, textY, graphics, 1);
            GameCanvas.drawText("(R)  (b)  (4)  (6)", 30, textY + 8, graphics, 0);
            for (int column = 0; column <= 3; column++) {
                GameCanvas.drawText((new StringBuffer()).append("")
                        .append(GameCanvas.homeBatting ? batsmanRunsByBall[lastBatsmanIndex][column]
                                : bowlerRunsByBall[lastBatsmanIndex][column])
                        .toString(), 32 + 20 * column, textY + 16, graphics, 0);
            }
        } else if (infoState == 1) {
            drawTextBoard(graphics, 1, 0);
            int textY = canvasHeight / 2 + 12;
            GameCanvas.drawText(inningsBatsmenNames[currentBatsmanIndex], 30, textY - 10, graphics, 1);
            if (GameCanvas.homeBatting) {
                for (int i = 0; i < squadNames.length; i++) {
                    if (inningsBatsmenNames[currentBatsmanIndex].equals(squadNames[i])) {
                        GameCanvas.drawText("M\t\t Runs\t   100\t  50", 50, textY, graphics, 1);
                        GameCanvas.drawText((new StringBuffer()).append("").append(squadRuns[i]).toString(), 18,
                                textY + 10, graphics, 0);
                        GameCanvas.drawText((new StringBuffer()).append("").append(squadWickets[i]).toString(), 37,
                                textY + 10, graphics, 0);
                        GameCanvas.drawText((new StringBuffer()).append("").append(squadAverages[i]).toString(), 72,
                                textY + 10, graphics, 0);
                        GameCanvas.drawText((new StringBuffer()).append("").append(squadStrikeRates[i]).toString(),
                                99, textY + 10, graphics, 0);
                    }
                }
            } else {
                for (int i = 0; i < squadNames.length; i++) {
                    if (inningsBatsmenNames[currentBatsmanIndex].equals(squadNames[i])) {
                        GameCanvas.drawText("M\t\t Runs\t   100\t  50", 50, textY, graphics, 1);
                        GameCanvas.drawText((new StringBuffer()).append("").append(squadRuns[i]).toString(), 18,
                                textY + 10, graphics, 0);
                        GameCanvas.drawText((new StringBuffer()).append("").append(squadWickets[i]).toString(), 37,
                                textY + 10, graphics, 0);
                        GameCanvas.drawText((new StringBuffer()).append("").append(squadAverages[i]).toString(), 72,
                                textY + 10, graphics, 0);
                        GameCanvas.drawText((new StringBuffer()).append("").append(squadStrikeRates[i]).toString(),
                                99, textY + 10, graphics, 0);
                    }
                }
            }
        }
        GameCanvas.drawText("Skip", 2, canvasHeight - 8, graphics, 0);
    }

    /**
     * Draw the score box in the top right corner
     */
    public final void drawHud(Graphics graphics) {
        if (ingameElementsImage != null) {
            midlet.drawSpriteClipped(graphics, ingameElementsImage, canvasWidth - 30, 2, 29, 13, 16, 24);
        }
        GameCanvas.drawText((new StringBuffer()).append("").append(ballsBowled).append("/").append(ballsInOver)
                .toString(), canvasWidth - 24, 2, graphics, 0);
        GameCanvas.drawText((new StringBuffer()).append("").append(runsInOver).append(".").append(overCounter)
                .toString(), canvasWidth - 24, 9, graphics, 0);
    }

    /**
     * Draw a ball left by the batsman and return to the next delivery
     */
    public final void drawLeaveView(Graphics graphics) {
        drawBatsmanSprite(graphics);
        graphics.setColor(16777215);
        if (phaseTick == -3) {
            midlet.drawSpriteClipped(graphics, ballImage, 64, 52, 4, 4, 0, 0);
            return;
        }
        if (phaseTick == -2) {
            midlet.drawSpriteClipped(graphics, ballImage, 64, 59, 4, 4, 0, 0);
            return;
        }
        if (phaseTick == -1) {
            midlet.drawSpriteClipped(graphics, ballImage, 64, 64, 4, 4, 0, 0);
            return;
        }
        if (phaseTick >= 0) {
            midlet.drawSpriteClipped(graphics, ballImage, 64, 64, 4, 4, 0, 0);
            recordBall();
            resolveOutcome();
            if (!(GameCanvas.screen == 2101 || GameCanvas.screen == 2102
                    || GameCanvas.screen == 2103 || GameCanvas.screen == 1225)) {
                pressCounter = 0;
                GameCanvas.screen = 5;
                stanceIndex = 1;
                shotPosX = 64;
            }
        }
    }

    /**
     * Check whether the ball hit the stumps and handle the dismissal
     */
    public final void checkBowled() {
        if (shotX > canvasWidth / 2 - 6 && shotX < canvasWidth / 2 + 6 && aimY < fieldMaxY + 10 && !shotResolved
                && GameCanvas.screen == 9 && aimY - 40 < phaseTick) {
            if (shotX > canvasWidth / 2 && matchBalls <= 0 || batsmanStyle == 3 || batsmanStyle == 4
                    || batsmanStyle == 6) {
                if (!noBallFlag && !freeHitFlag) {
                    pendingAction = 4;
                    powerLevel = 0;
                    umpireAppeal = true;
                    shotResolved = true;
                    selectedShot = 0;
                }
            } else {
                pendingAction = 1;
                midlet.playSound(2);
            }
        }
        if (!noBallFlag && !freeHitFlag && (pendingAction == 1 || pendingAction == 4)
                && phaseTick > (pendingAction == 4 ? 25 : 13)) {
            if (!GameCanvas.aimLocked) {
                ballsInOver++;
            }
            if (!GameCanvas.aimLocked) {
                if (GameCanvas.homeBatting) {
                    batsmanStatsA[currentBowlerIndex][4]++;
                } else {
                    bowlerStatsA[currentBowlerIndex][4]++;
                }
            }
            recordBall();
            if (!(GameCanvas.screen == 2101 || GameCanvas.screen == 2102
                    || GameCanvas.screen == 2103 || GameCanvas.screen == 1225)) {
                textScrollX = 0;
                infoState = 0;
                shotType = 9;
                phaseTick = 0;
                if (!GameCanvas.aimLocked) {
                    lastBatsmanIndex = currentBatsmanIndex;
                    if (batsmanIndex == currentBatsmanIndex) {
                        batsmanIndex = currentBatsmanIndex = batsmanIndex > nonStrikerIndex ? (byte) (batsmanIndex + 1)
                                : (byte) (nonStrikerIndex + 1);
                    } else {
                        nonStrikerIndex = currentBatsmanIndex = batsmanIndex > nonStrikerIndex ? (byte) (batsmanIndex + 1)
                                : (byte) (nonStrikerIndex + 1);
                    }
                    if (ballsInOver < 10) {
                        if (GameCanvas.homeBatting) {
                            batsmanOut[currentBatsmanIndex] = 1;
                        } else {
                            bowlerOut[currentBatsmanIndex] = 1;
                        }
                    }
                }
                GameCanvas.screen = GameCanvas.aimLocked ? 2106 : 2001;
                if (GameCanvas.screen == 2001 && pendingAction == 1) {
                    midlet.playSound(2);
                }
                GameCanvas.aimLocked = false;
            }
            selectedShot = 0;
        }
    }

    /**
     * Count a legal ball and close the over after six
     */
    public final void countBall() {
        if (!GameCanvas.aimLocked && !ballOutFlag && !noBallFlag) {
            overCounter++;
            if (GameCanvas.homeBatting) {
                batsmanStatsA[currentBowlerIndex][1]++;
            } else {
                bowlerStatsA[currentBowlerIndex][1]++;
            }
        }
        if (overCounter == 6) {
            midlet.overActive = false;
            overCounter = 0;
            runsInOver++;
            if (GameCanvas.homeBatting) {
                batsmanStatsA[currentBowlerIndex][0]++;
                batsmanStatsA[currentBowlerIndex][1] = 0;
                if (ballCountedFlag) {
                    batsmanStatsA[currentBowlerIndex][2]++;
                }
            } else {
                bowlerStatsA[currentBowlerIndex][0]++;
                bowlerStatsA[currentBowlerIndex][1] = 0;
                if (ballCountedFlag) {
                    bowlerStatsA[currentBowlerIndex][2]++;
                }
            }
            ballCountedFlag = true;
            overEndFlag = true;
        }
    }

    /**
     * Record the runs of the current ball for batsman and bowler
     */
    public final void recordBall() {
        if (!GameCanvas.aimLocked) {
            if (GameCanvas.homeBatting) {
                batsmanRunsByBall[currentBatsmanIndex][0] += sweepFrames;
                if (!ballOutFlag && !noBallFlag) {
                    batsmanRunsByBall[currentBatsmanIndex][1]++;
                }
                if (sweepFrames == 6) {
                    batsmanRunsByBall[currentBatsmanIndex][3]++;
                } else if (sweepFrames == 4) {
                    batsmanRunsByBall[currentBatsmanIndex][2]++;
                }
                batsmanStatsA[currentBowlerIndex][3] += sweepFrames;
            } else {
                bowlerRunsByBall[currentBatsmanIndex][0] += sweepFrames;
                if (!ballOutFlag && !noBallFlag) {
                    bowlerRunsByBall[currentBatsmanIndex][1]++;
                }
                if (sweepFrames == 6) {
                    bowlerRunsByBall[currentBatsmanIndex][3]++;
                } else if (sweepFrames == 4) {
                    bowlerRunsByBall[currentBatsmanIndex][2]++;
                }
                bowlerStatsA[currentBowlerIndex][3] += sweepFrames;
            }
        }
        if (noBallFlag) {
            ballsBowled++;
            if (GameCanvas.homeBatting) {
                batsmanStatsA[currentBowlerIndex][3]++;
            } else {
                bowlerStatsA[currentBowlerIndex][3]++;
            }
            ballCountedFlag = false;
        }
        if (sweepFrames > 0) {
            ballCountedFlag = false;
        }
        countBall();
        if (noBallFlag) {
            noBallFlag = false;
            freeHitFlag = true;
        } else {
            freeHitFlag = false;
        }
        if (GameCanvas.milestonePending
                && (batsmanRunsByBall[currentBatsmanIndex][0] >= 56 && batsmanRunsByBall[currentBatsmanIndex][0] <= 61
                        || batsmanRunsByBall[currentBatsmanIndex][0] >= 106 && batsmanRunsByBall[currentBatsmanIndex][0] <= 111
                        || bowlerRunsByBall[currentBatsmanIndex][0] >= 56 && bowlerRunsByBall[currentBatsmanIndex][0] <= 61
                        || bowlerRunsByBall[currentBatsmanIndex][0] >= 106 && bowlerRunsByBall[currentBatsmanIndex][0] <= 111)) {
            GameCanvas.milestonePending = false;
        }
    }

    /**
     * Bowling phase: choose pace, then swing/spin, then an optional variation
     */
    public final void drawBowlingMeter(Graphics graphics) {
        int paceLimit = 120;
        int swingLimit = 360;
        if (GameCanvas.gameMode == 2 && autoPlayFlag == 0) {
            paceLimit = 20;
            swingLimit = 40;
        }
        if (phaseTick < paceLimit) {
            if (GameCanvas.gameMode == 2 && autoPlayFlag == 0) {
                if (phaseTick == paceLimit / 2) {
                    if (GameCanvas.random.nextInt() % 10 == 0) {
                        ballSpeed = shotSpeedTable[bowlerSkillType][0];
                    } else if (GameCanvas.random.nextInt() % 20 == 0) {
                        ballSpeed = 100 + Math.abs(GameCanvas.random.nextInt()) % 40;
                    } else {
                        ballSpeed = Math.abs(GameCanvas.random.nextInt()) % 100;
                    }
                    delayedShotFlag = true;
                    ballSwing = 0;
                    phaseTick = paceLimit;
                    if (ballSpeed > 100) {
                        noBallFlag = true;
                        freeHitFlag = false;
                    }
                }
            } else if (!delayedShotFlag) {
                ballSpeed = Math.abs(swingOffset);
                swingOffset += 20 - shotSpeedTable[bowlerSkillType][1] / 10;
                if (swingOffset >= 140) {
                    swingOffset = 140;
                    swingOffset *= -1;
                }
            } else {
                ballSwing = 0;
                phaseTick = paceLimit;
                if (ballSpeed > 100) {
                    noBallFlag = true;
                    freeHitFlag = false;
                }
            }
            if (bowlerSkillType < 3) {
                ballDistance = ballSpeed >= 100 ? 140 : 40 + ballSpeed;
            }
            if (bowlerSkillType == 3) {
                ballDistance = ballSpeed >= 100 ? 110 : 35 + 3 * ballSpeed / 4;
            }
            if (bowlerSkillType > 3) {
                ballDistance = ballSpeed >= 100 ? 90 : 40 + ballSpeed / 2;
            }
            if (noBallFlag) {
                shotType = 8;
                GameCanvas.resultTimer = 0;
                GameCanvas.screen = 2001;
                phaseTick = paceLimit;
                return;
            }
            drawPaceMeter(graphics);
            return;
        }
        if (phaseTick >= paceLimit && phaseTick <= swingLimit) {
            if (bowlerSkillType == 3) {
                GameCanvas.drawText("SWING", 2, canvasHeight - 65, graphics, 0);
            } else if (bowlerSkillType >= 4 && bowlerSkillType <= 7) {
                GameCanvas.drawText("SPIN", 2, canvasHeight - 65, graphics, 0);
            }
            if (GameCanvas.gameMode == 2 && autoPlayFlag == 0) {
                if (phaseTick == paceLimit + 2) {
                    switch (bowlerSkillType) {
                    case 0:
                    case 1:
                    case 2:
                    case 8:
                        ballSwing = 0;
                        phaseTick = swingLimit;
                        shotDeliveredFlag = true;
                        break;
                    case 3:
                        ballSwing = GameCanvas.random.nextInt() % 2;
                        break;
                    case 4:
                    case 6:
                        ballSwing = Math.abs(GameCanvas.random.nextInt()) % 4;
                        if (aimX > canvasWidth / 2 + 2) {
                            ballSwing = ballSwing > 1 ? 1 : ballSwing;
                        }
                        if (aimX > canvasWidth / 2 + 6) {
                            ballSwing = ballSwing > 0 ? 0 : ballSwing;
                        }
                        break;
                    case 5:
                    case 7:
                        ballSwing = -(Math.abs(GameCanvas.random.nextInt()) % 4);
                        if (aimX < canvasWidth / 2 - 14) {
                            ballSwing = ballSwing < -1 ? -1 : ballSwing;
                        }
                        break;
                    }
                    if (deliveryPhase == 0) {
                        if (GameCanvas.random.nextInt() % (7 - overCounter) == 0) {
                            switch (bowlerSkillType) {
                            case 0:
                            case 1:
                            case 2:
                                deliveryPhase = 1;
                                break;
                            case 3:
                                deliveryPhase = 2;
                                break;
                            case 4:
                            case 6:
                                deliveryPhase = 3;
                                break;
                            case 5:
                            case 7:
                                deliveryPhase = 4;
                                break;
                            }
                        } else {
                            deliveryPhase = 5;
                        }
                    }
                    shotDeliveredFlag = true;
                }
            } else if (!shotDeliveredFlag) {
                spinCounter++;
                switch (bowlerSkillType) {
                case 0:
                case 1:
                case 2:
                case 8:
                    ballSwing = 0;
                    phaseTick = swingLimit;
                    shotDeliveredFlag = true;
                    break;
                case 3:
                    ballSwing = Math.abs(spinCounter) - 1;
                    if (spinCounter >= 2) {
                        spinCounter *= -1;
                    }
                    break;
                case 4:
                case 6:
                    ballSwing = Math.abs(spinCounter);
                    if (spinCounter >= 3) {
                        spinCounter *= -1;
                    }
                    break;
                case 5:
                case 7:
                    ballSwing = Math.abs(spinCounter) - 3;
                    if (spinCounter >= 3) {
                        spinCounter *= -1;
                    }
                    break;
                }
                GameCanvas.pause(shotSpeedTable[bowlerSkillType][1] * 4);
            } else {
                phaseTick = swingLimit;
            }
            drawPaceMeter(graphics);
            return;
        }
        if (deliveryPhase == 0) {
            drawPaceMeter(graphics);
            if (!noBallFlag && (bowlerSkillType != 3 || ballSwing != 0)
                    && (bowlerSkillType >= 3 || ballSpeed != 100)) {
                drawTextBoard(graphics, 0, 0);
                GameCanvas.drawText("Press 0 for", 40, canvasHeight / 2 - 9, graphics, 0);
                GameCanvas.drawText("Or Press 5 to", 40, canvasHeight / 2 + 9, graphics, 0);
                GameCanvas.drawText("continue", 40, canvasHeight / 2 + 18, graphics, 0);
                switch (bowlerSkillType) {
                case 0:
                case 1:
                case 2:
                    GameCanvas.drawText("extra pace", 40, canvasHeight / 2, graphics, 0);
                    break;
                case 3:
                    GameCanvas.drawText("extra swing", 40, canvasHeight / 2, graphics, 0);
                    break;
                case 4:
                case 6:
                    GameCanvas.drawText("Doosra", 40, canvasHeight / 2, graphics, 0);
                    break;
                case 5:
                case 7:
                    GameCanvas.drawText("Googly", 40, canvasHeight / 2, graphics, 0);
                    break;
                }
                return;
            }
            deliveryPhase = 5;
            return;
        }
        ballSwingDelta = bowlerSkillType == 3 ? ballSwing * 2 : ballSwing;
        switch (deliveryPhase) {
        case 1:
            ballSpeed = 100;
            ballDistance = 140;
            GameCanvas.drawText("Extra pace", 1, canvasHeight - 9, graphics, 1);
            break;
        case 2:
            if (ballSwingDelta > 0) {
                ballSwing = 3;
                ballSwingDelta = 3;
            } else {
                ballSwing = -3;
                ballSwingDelta = -3;
            }
            GameCanvas.drawText("Extra swing", 1, canvasHeight - 9, graphics, 1);
            break;
        case 3:
            ballSwing = -3;
            ballSwingDelta = -3;
            GameCanvas.drawText("Doosra", 1, canvasHeight - 9, graphics, 1);
            break;
        case 4:
            ballSwing = 3;
            ballSwingDelta = 3;
            GameCanvas.drawText("Googly", 1, canvasHeight - 9, graphics, 1);
            break;
        }
        if (phaseTick > swingLimit + 25) {
            computeShotDirection();
            if (deliveryPhase == 5) {
                deliveryPhase = 0;
            } else {
                deliveryPhase = 6;
            }
            if (GameCanvas.gameMode == 2) {
                if (bowlerSkillType >= 4 && bowlerSkillType <= 7) {
                    animStep = 0;
                    cameraX = 12;
                    cameraY = 280;
                    GameCanvas.screen = 8;
                    phaseTick = 0;
                } else {
                    GameCanvas.screen = 12;
                    cameraX = 352;
                    cameraY = 184;
                    phaseTick = 0;
                }
            } else if (GameCanvas.gameMode == 3) {
                GameCanvas.screen = 7;
            }
        } else {
            phaseTick++;
        }
        drawPaceMeter(graphics);
    }

    /**
     * Draw the pace bar and swing indicator
     */
    public final void drawPaceMeter(Graphics graphics) {
        GameCanvas.drawText("pace", 2, canvasHeight - 6, graphics, 0);
        graphics.setColor(4338464);
        graphics.fillRect(8, canvasHeight - 38, 6, 26);
        for (int bar = 0; bar < 26; bar++) {
            if (bar > 20) {
                graphics.setColor(9716538);
            } else {
                graphics.setColor(52275);
            }
            graphics.fillRect(8, canvasHeight - 38 + (26 - 2 * (bar / 2)), 6, 1);
        }
        for (int bar = 0; bar < ballSpeed / 5; bar++) {
            if (bar > 20) {
                graphics.setColor(16711680);
            } else {
                graphics.setColor(16776960);
            }
            graphics.fillRect(8, canvasHeight - 38 + (26 - 2 * (bar / 2)), 6, 1);
        }
        if (noBallFlag) {
            graphics.setColor(16711680);
            graphics.fillRect(8, canvasHeight - 38 + 5, 6, 1);
        }
        midlet.drawSpriteClipped(graphics, ingameElementsImage, 2, canvasHeight - 60 + 0, 18, 18, 27, 0);
        int swing = 0;
        if (ballSwing < 0) {
            swing = ballSwing < -3 ? -3 : ballSwing;
        } else if (ballSwing > 0) {
            swing = ballSwing > 3 ? 3 : ballSwing;
        }
        int frame = swing + 3;
        midlet.drawSpriteClipped(graphics, ingameElementsImage, umpireFrameTable[frame][0], canvasHeight - 60 + 0,
                umpireFrameTable[frame][2], umpireFrameTable[frame][3], umpireFrameTable[frame][4],
                umpireFrameTable[frame][5]);
    }

    /**
     * Draw the bowler's run-up
     */
    public final void drawBowlerRunup(Graphics graphics) {
        tileRenderer.setCamera(cameraX, cameraY);
        int startOffset;
        int endTick;
        if (ballSpeed >= 80) {
            startOffset = 100;
            endTick = 25;
        } else if (ballSpeed >= 60) {
            startOffset = 80;
            endTick = 22;
        } else {
            startOffset = 60;
            endTick = 21;
        }
        if (phaseTick < 10) {
            tileRenderer.drawSprite(cameraX + startOffset, cameraY + 80, 28, 4, 0);
            bowlerAnimFrame = 0;
            animStep = 0;
            animOffset = 0;
        } else {
            if (phaseTick % 2 == 0) {
                bowlerAnimFrame++;
                animStep++;
                animOffset = (phaseTick - 9) * 4;
            }
            if (bowlerAnimFrame > 4) {
                bowlerAnimFrame = 1;
            }
            tileRenderer.drawSprite(cameraX + startOffset - animOffset - shotAnimOffsets[animStep - 1],
                    cameraY + 80, 27 + bowlerAnimFrame, 4, 0);
            if (phaseTick % 2 != 0) {
                if (ballSpeed >= 70) {
                    cameraX -= 3;
                } else {
                    cameraX -= 2;
                }
            }
        }
        phaseTick++;
        if (phaseTick >= endTick) {
            animStep = 0;
            cameraX = 0;
            cameraY = 400;
            GameCanvas.screen = 8;
            phaseTick = 0;
        }
        tileRenderer.renderTiles(directGraphics, 0, 0);
    }

    /**
     * Load tiles, map, sprites and palettes if they are not loaded yet
     */
    public final void loadMatchResources() {
        try {
            if (tileRenderer.mapData == null) {
                tileRenderer.mapData = null;
                tileRenderer.spriteData = null;
                tileRenderer.palettes = null;
                tileRenderer.tileData = null;
                tileRenderer.clearCache();
                System.gc();
                Runtime.getRuntime().gc();
                loadTiles();
                loadMap();
                loadSprites();
                String battingTeam = homeTeamName;
                String bowlingTeam = awayTeamName;
                if (!GameCanvas.homeBatting) {
                    battingTeam = awayTeamName;
                    bowlingTeam = homeTeamName;
                }
                loadPalettes(battingTeam, bowlingTeam);
                tileRenderer.setTileSize(16, 16);
            }
            return;
        } catch (Exception e) {
            System.out.println((new StringBuffer()).append("Err readMap : ").append(e).toString());
            return;
        }
    }

    public final void loadImages() {
        try {
            if (ingameElementsImage == null) {
                ballImage = Image.createImage("/ball.png");
                textBoardImage = Image.createImage("/textBoard.png");
                ingameElementsImage = Image.createImage("/ingameElements.png");
                runningMarkerImage = Image.createImage("/Running_Marker.png");
            }
            return;
        } catch (Exception e) {
            System.out.println((new StringBuffer()).append("Err here").append(e).toString());
            return;
        }
    }

    public final void releaseResources() {
        ballImage = null;
        textBoardImage = null;
        ingameElementsImage = null;
        runningMarkerImage = null;
        tileRenderer.mapData = null;
        tileRenderer.spriteData = null;
        tileRenderer.palettes = null;
        tileRenderer.pixelBuffer = null;
        tileRenderer.tileData = null;
        tileRenderer.clearCache();
        System.gc();
    }

    public final void loadTiles() {
        tileRenderer.pixelBuffer = new byte[0];
        try {
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream("/til"));
            tileRenderer.tileData = readBytes(stream, 4096);
            stream.close();
            System.gc();
            Runtime.getRuntime().gc();
            return;
        } catch (Exception e) {
            System.out.print((new StringBuffer()).append("\nerror while reading til : ").append(e).toString());
            return;
        }
    }

    public final void loadMap() {
        tileRenderer.mapData = null;
        Runtime.getRuntime().gc();
        try {
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream("/map"));
            tileRenderer.mapWidth = 1 << stream.readUnsignedByte();
            tileRenderer.mapHeight = 1 << stream.readUnsignedByte();
            tileRenderer.mapPixelWidth = tileRenderer.mapWidth << 3;
            tileRenderer.mapPixelHeight = tileRenderer.mapHeight << 3;
            tileRenderer.mapData = readShorts(stream, tileRenderer.mapWidth * tileRenderer.mapHeight);
            stream.close();
            System.gc();
            Runtime.getRuntime().gc();
            return;
        } catch (Exception e) {
            System.out.print((new StringBuffer()).append("\nError in reading map --> ").append(e).toString());
            return;
        }
    }

    public final void loadSprites() {
        try {
            tileRenderer.spriteData = null;
            Runtime.getRuntime().gc();
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream("/spr"));
            tileRenderer.spriteData = new byte[89][];
            for (int sprite = 0; sprite < 89; sprite++) {
                byte format = (byte) stream.readUnsignedByte();
                byte width = (byte) stream.readUnsignedByte();
                byte height = (byte) stream.readUnsignedByte();
                // Format 1 stores one byte per pixel, otherwise two pixels per byte
                if (format == 1) {
                    tileRenderer.spriteData[sprite] = new byte[width * height + 5];
                    stream.readFully(tileRenderer.spriteData[sprite], 3, width * height + 2);
                } else {
                    tileRenderer.spriteData[sprite] = new byte[width * height + 11 >> 1];
                    stream.readFully(tileRenderer.spriteData[sprite], 3, width * height + 5 >> 1);
                }
                tileRenderer.spriteData[sprite][0] = format;
                tileRenderer.spriteData[sprite][1] = width;
                tileRenderer.spriteData[sprite][2] = height;
            }
            stream.close();
            Runtime.getRuntime().gc();
            return;
        } catch (Exception e) {
            System.out.print((new StringBuffer()).append("\nProblem with spr").append(e).toString());
            return;
        }
    }

    public final void loadPalettes(String battingTeam, String bowlingTeam) {
        try {
            tileRenderer.palettes = new short[14][];
            resourceStream = new DataInputStream(getClass().getResourceAsStream("/p"));
            tileRenderer.palettes[0] = readShorts(resourceStream, 256);
            resourceStream.close();
            resourceStream = null;
            System.gc();
            Runtime.getRuntime().gc();
            resourceStream = new DataInputStream(getClass().getResourceAsStream("/ball"));
            tileRenderer.palettes[1] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass().getResourceAsStream("/stumps"));
            tileRenderer.palettes[2] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass()
                    .getResourceAsStream((new StringBuffer()).append("/bat_").append(battingTeam).toString()));
            tileRenderer.palettes[3] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            System.gc();
            Runtime.getRuntime().gc();
            resourceStream = new DataInputStream(getClass()
                    .getResourceAsStream((new StringBuffer()).append("/bowl_runup_").append(bowlingTeam).toString()));
            tileRenderer.palettes[4] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass()
                    .getResourceAsStream((new StringBuffer()).append("/bowl_fast_").append(bowlingTeam).toString()));
            tileRenderer.palettes[5] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass()
                    .getResourceAsStream((new StringBuffer()).append("/bowl_spin_").append(bowlingTeam).toString()));
            tileRenderer.palettes[6] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass().getResourceAsStream("/umpire"));
            tileRenderer.palettes[7] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass()
                    .getResourceAsStream((new StringBuffer()).append("/wic_").append(bowlingTeam).toString()));
            tileRenderer.palettes[8] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass()
                    .getResourceAsStream((new StringBuffer()).append("/field_inside_").append(bowlingTeam).toString()));
            tileRenderer.palettes[9] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass()
                    .getResourceAsStream((new StringBuffer()).append("/catch_inside_").append(bowlingTeam).toString()));
            tileRenderer.palettes[11] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass()
                    .getResourceAsStream((new StringBuffer()).append("/field_outside_").append(bowlingTeam).toString()));
            tileRenderer.palettes[10] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass()
                    .getResourceAsStream((new StringBuffer()).append("/catch_outside_").append(bowlingTeam).toString()));
            tileRenderer.palettes[12] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            resourceStream = new DataInputStream(getClass()
                    .getResourceAsStream((new StringBuffer()).append("/bowl_appeal_").append(bowlingTeam).toString()));
            tileRenderer.palettes[13] = readShorts(resourceStream, 16);
            resourceStream.close();
            resourceStream = null;
            System.gc();
            Runtime.getRuntime().gc();
            return;
        } catch (Exception e) {
            System.out.print((new StringBuffer()).append("\nProblem with pal").append(e).toString());
            return;
        }
    }

    private static final short[] readShorts(DataInputStream stream, int count) throws IOException {
        short[] values = new short[count];
        for (int i = 0; i < count; i++) {
            values[i] = stream.readShort();
        }
        return values;
    }

    private static final byte[] readBytes(DataInputStream stream, int count) throws IOException {
        byte[] values = new byte[count];
        stream.readFully(values);
        return values;
    }

    /**
     * Draw the pitch view: batsman, stumps, umpire, bowler and the ball
     */
    public final void drawBatsmanSprite(Graphics graphics) {
        if (directGraphics == null) {
            directGraphics = DirectUtils.getDirectGraphics(graphics);
        }
        cameraX = 12;
        cameraY = 280;
        if (phaseTick == 0 && GameCanvas.aimLocked) {
            phaseTick = 24;
            powerLevel = bowlerSkillType >= 4 && bowlerSkillType <= 7 ? 5 : 2;
            pendingAction = 0;
            umpireAppeal = false;
        }
        if (GameCanvas.screen != 5) {
            pressCounter = pressCounter < 4 ? (byte) (pressCounter + 1) : 4;
        }
        tileRenderer.setCamera(cameraX + cameraOffsetX, cameraY);
        if (GameCanvas.screen == 5) {
            tileRenderer.drawSprite(cameraX + 60, cameraY + 18, 49 + pressCounter % 2, 8, 0);
            pressCounter++;
            if (pressCounter == 24) {
                pressCounter = 0;
            }
            GameCanvas.pause(50);
        } else {
            tileRenderer.drawSprite(cameraX + shotPosX, cameraY + 18,
                    batsmanAnimFrames[stanceIndex][batsmanFrameCounter / 5], 8,
                    ballZone == 6 && GameCanvas.screen == 9 ? 4 : 0);
        }
        if (pendingAction == 1 && (!GameCanvas.aimLocked || aimY - 40 <= phaseTick && GameCanvas.screen == 9)) {
            tileRenderer.drawSprite(cameraX + 62, cameraY + 36, 4, 2, 0);
        } else {
            tileRenderer.drawSprite(cameraX + 62, cameraY + 36, 5, 2, 0);
        }
        if (GameCanvas.screen == 6) {
            if (pitchState == 0) {
                tileRenderer.drawSprite(cameraX + aimX + 1, cameraY + aimY + 2, 2, 1, 0);
            } else if (pitchState == 2) {
                tileRenderer.drawSprite(cameraX + aimX + 1, cameraY + aimY + 2, 2, 1, 0);
            }
        }
        if (GameCanvas.screen == 5) {
            umpireTimer = 0;
            umpireTimer = (GameCanvas.random.nextInt() >>> 1) % 10;
            tileRenderer.drawSprite(cameraX + 68 + matchBalls, cameraY + 31 - 5 + (umpireTimer == 4 ? 0 : 1),
                    6 + (umpireTimer == 4 ? 0 : 1), 3, 0);
        } else if (batsmanStyle != 0) {
            if (!GameCanvas.aimLocked) {
                tileRenderer.drawSprite(cameraX + 69 + matchBalls, cameraY + 32 - 5,
                        6 + umpireAnimFrames[umpireAnimSet][pressCounter], 3, 0);
            } else if (umpireFrame > 0) {
                tileRenderer.drawSprite(cameraX + 69 + matchBalls, cameraY + 32 - 5,
                        6 + umpireAnimFrames[midlet.umpireSet][pressCounter], 3, 0);
                umpireFrame++;
                if (umpireFrame == 5) {
                    umpireFrame = 0;
                }
            } else {
                tileRenderer.drawSprite(cameraX + 69 + matchBalls, cameraY + 32 - 5, 6, 3, 0);
            }
        } else {
            tileRenderer.drawSprite(cameraX + 69 + matchBalls, cameraY + 32 - 5, 6, 3, 0);
        }
        if (GameCanvas.screen == 6) {
            if (pitchState == 0) {
                tileRenderer.drawSprite(cameraX + aimX + 1, cameraY + aimY + 2, 2, 1, 0);
            } else if (pitchState == 2) {
                tileRenderer.drawSprite(cameraX + aimX + 1, cameraY + aimY + 2, 2, 1, 0);
            }
        }
        if ((GameCanvas.screen == 8 || GameCanvas.screen == 9 || GameCanvas.screen == 11) && !GameCanvas.aimLocked) {
            tileRenderer.drawSprite(cameraX + aimX + 1, cameraY + aimY + 2, 2, 1, 0);
        }
        tileRenderer.drawSprite(cameraX + 59, cameraY + 103, 3, 2, 0);
        if (GameCanvas.screen == 8) {
            if (ballDistance < 110) {
                stepRate = 2;
            } else {
                stepRate = 1;
            }
            if (bowlerSkillType >= 0 && bowlerSkillType <= 3) {
                if (powerLevel < 4 && phaseTick % stepRate == 0 && phaseTick != 0) {
                    powerLevel++;
                    if (stepRate == 1) {
                        phaseTick++;
                    }
                    if (powerLevel == 3) {
                        phaseTick = 12;
                    }
                } else if (powerLevel == 4) {
                    stepRate = 4;
                    GameCanvas.screen = 9;
                    phaseTick = 1;
                }
            } else if (bowlerSkillType >= 4 && bowlerSkillType <= 7) {
                if (powerLevel < 7 && phaseTick % stepRate == 0 && phaseTick != 0) {
                    powerLevel++;
                    if (stepRate == 1) {
                        phaseTick++;
                    }
                    if (powerLevel == 6) {
                        phaseTick = 12;
                    }
                } else if (powerLevel == 7) {
                    stepRate = 4;
                    GameCanvas.screen = 9;
                    phaseTick = 1;
                }
            }
        }
        if ((GameCanvas.screen == 9 || powerLevel > 1 && GameCanvas.screen == 8) && !shotResolved) {
            if (GameCanvas.screen == 8) {
                if (powerLevel == (bowlerSkillType >= 4 && bowlerSkillType <= 7 ? 6 : 3)) {
                    if (phaseTick == 13 && !GameCanvas.aimLocked) {
                        savedBatX = shotY;
                        savedBatY = shotX;
                    } else if (phaseTick == 13 && GameCanvas.aimLocked) {
                        shotY = savedBatX;
                        shotX = savedBatY;
                    }
                    tileRenderer.drawSprite(cameraX + 1 + shotX - (15 - phaseTick) * ((shotX - batsmanStartX) / 4),
                            cameraY + shotY + (15 - phaseTick) * ((batsmanStartY - shotY) / 4), 0, 1, 0);
                    tileRenderer.drawSprite(cameraX + 1 + shotX - (15 - phaseTick) * ((shotX - batsmanStartX) / 4),
                            cameraY + (shotY + (15 - phaseTick) * ((batsmanStartY - shotY) / 4)
                                    + (16 - phaseTick) * 4), 1, 1, 0);
                } else if (powerLevel == (bowlerSkillType >= 4 && bowlerSkillType <= 7 ? 7 : 4)) {
                    tileRenderer.drawSprite(cameraX + shotX + 1, cameraY + shotY + 2, 0, 1, 0);
                }
            } else if (stanceIndex == 0 && phaseTick < 6 && strokeLock == 0
                    || stanceIndex != 0 && phaseTick < 15 && strokeLock == 0
                            && (pendingAction != 1 || pendingAction == 1 && GameCanvas.aimLocked
                                    && aimY - 40 > phaseTick)) {
                if (phaseTick % 2 == 0) {
                    shotX = shotX + ballSwingDelta + ballDrift;
                }
                if (aimY < fieldMaxY + 6) {
                    if (phaseTick >= 7) {
                        shotY = aimY - (12 + (phaseTick - 6) * 3);
                    } else {
                        shotY = aimY - phaseTick * 2;
                    }
                } else if (aimY <= fieldMaxY + 9) {
                    shotY = aimY - phaseTick * 3;
                } else if (aimY > 70) {
                    shotY = aimY - phaseTick * 5;
                } else {
                    shotY = aimY - phaseTick * 4;
                }
                if (shotY > 8) {
                    tileRenderer.drawSprite(cameraX + shotX + 1, cameraY + shotY + 2, 0, 1, 0);
                    tileRenderer.drawSprite(cameraX + shotX + 1, cameraY + 2 + shotY + 2 * phaseTick, 1, 1, 0);
                }
                // Wide ball check
                if (!noBallFlag && pendingAction == 0 && strikeCounted == 0) {
                    if (aimY < fieldMaxY) {
                        if (aimX > fieldMaxX || aimX < fieldMinX) {
                            ballsBowled++;
                            if (GameCanvas.homeBatting) {
                                batsmanStatsA[currentBowlerIndex][3]++;
                            } else {
                                bowlerStatsA[currentBowlerIndex][3]++;
                            }
                            ballCountedFlag = false;
                            strikeCounted = 1;
                            ballOutFlag = true;
                            stanceIndex = 1;
                            shotPosX = 64;
                            shotType = 10;
                        }
                    } else if (shotY <= fieldMaxY && (shotX > fieldMaxX || shotX < fieldMinX)) {
                        ballsBowled++;
                        if (GameCanvas.homeBatting) {
                            batsmanStatsA[currentBowlerIndex][3]++;
                        } else {
                            bowlerStatsA[currentBowlerIndex][3]++;
                        }
                        ballCountedFlag = false;
                        strikeCounted = 1;
                        ballOutFlag = true;
                        stanceIndex = 1;
                        shotPosX = 64;
                        shotType = 10;
                    }
                }
            }
            if (phaseTick >= 15 && GameCanvas.screen == 9) {
                recordBall();
                if (ballOutFlag) {
                    stanceIndex = 1;
                    shotPosX = 64;
                    shotType = 10;
                    GameCanvas.screen = 2001;
                } else if (GameCanvas.aimLocked && (pendingAction == 1 || pendingAction == 4)) {
                    textScrollX = 0;
                    infoState = 0;
                    shotType = 9;
                    GameCanvas.screen = 2106;
                    GameCanvas.aimLocked = false;
                } else if (!(GameCanvas.screen == 2101 || GameCanvas.screen == 2102
                        || GameCanvas.screen == 2103 || GameCanvas.screen == 1225)) {
                    pressCounter = 0;
                    GameCanvas.screen = 5;
                    stanceIndex = 1;
                    shotPosX = 64;
                }
            }
        }
        tileRenderer.drawSprite(cameraX + 80 - (mirrorFlag == 1 ? 40 : 0), cameraY + 85, 27, 3,
                mirrorFlag == 1 ? 4 : 0);
        if (GameCanvas.screen != 5 && GameCanvas.screen != 6 && GameCanvas.screen != 7 && GameCanvas.screen != 11) {
            if (pendingAction == 4 && umpireAppeal) {
                tileRenderer.drawSprite(cameraX + 43 + (mirrorFlag == 1 ? 42 : 0), cameraY + 95 - 10,
                        82 + (powerLevel > 6 ? 6 : powerLevel), 13, 0);
                if (powerLevel < 6) {
                    powerLevel++;
                }
            } else if (bowlerSkillType >= 0 && bowlerSkillType <= 3) {
                tileRenderer.drawSprite(cameraX + 43 + (mirrorFlag == 1 ? 42 : 0), cameraY + 95 - powerLevel * 3,
                        32 + (powerLevel > 3 ? 3 : powerLevel), 5, 0);
            } else if (bowlerSkillType >= 4 && bowlerSkillType <= 7) {
                tileRenderer.drawSprite(cameraX + 43 + (mirrorFlag == 1 ? 42 : 0), cameraY + 95 - powerLevel * 2,
                        36 + (powerLevel > 6 ? 6 : powerLevel), 6, 0);
            }
        }
        tileRenderer.renderTiles(directGraphics, 0, 0);
        if (showRain) {
            drawRain(graphics);
        }
        drawHud(graphics);
        if (GameCanvas.screen == 5 && !overEndFlag) {
            drawTextBoard(graphics, 0, 0);
            GameCanvas.drawText("Pass phone to the bowler", 1, canvasHeight / 2 - 8, graphics, 1);
            GameCanvas.drawText("and Press 5 Press * to", 1, canvasHeight / 2, graphics, 1);
            GameCanvas.drawText("change side Press 5 to", 1, canvasHeight / 2 + 8, graphics, 1);
            GameCanvas.drawText("set pace Press 5 to set", 1, canvasHeight / 2 + 16, graphics, 1);
            GameCanvas.drawText("Spin/Swing", 1, canvasHeight / 2 + 24, graphics, 1);
        }
        if (GameCanvas.screen == 6) {
            midlet.drawSpriteClipped(graphics, ingameElementsImage, batsmanStartX, batsmanStartY + canvasWidth / 3,
                    12, 11, 1, 26);
        }
        if (freeHitFlag && GameCanvas.screen == 8) {
            graphics.setColor(5988864);
            graphics.fillRect(canvasWidth / 2 - 8 * "Free Hit".length() / 2 - 2, canvasHeight - 10,
                    8 * "Free Hit".length() + 4, 10);
            graphics.setColor(2310656);
            graphics.drawRect(canvasWidth / 2 - 8 * "Free Hit".length() / 2 - 2, canvasHeight - 10,
                    8 * "Free Hit".length() + 4, 10);
            GameCanvas.drawText("Free Hit", canvasWidth / 2 - "Free Hit".length() * 4 / 2, canvasHeight - 8,
                    graphics, 0);
        }
        if (GameCanvas.screen == 9) {
            GameCanvas.drawText((new StringBuffer()).append(ballDistance).append(" KMPH").toString(), 5,
                    canvasHeight - 10, graphics, 0);
        }
        phaseTick++;
    }

    /**
     * Draw the text board, its right half mirrored
     */
    public final void drawTextBoard(Graphics graphics, int position, int style) {
        if (style == 0) {
            graphics.drawImage(textBoardImage, canvasWidth / 2 - textBoardImage.getWidth(),
                    position == 0 ? canvasHeight / 2 - 10 : canvasHeight / 2, 0);
            directGraphics.drawImage(textBoardImage, canvasWidth / 2,
                    position == 0 ? canvasHeight / 2 - 10 : canvasHeight / 2, 0, 8192);
            return;
        }
        graphics.drawImage(textBoardImage, canvasWidth / 2 - textBoardImage.getWidth(),
                position == 0 ? canvasHeight / 2 - 10 : canvasHeight / 2, 0);
        directGraphics.drawImage(textBoardImage, canvasWidth / 2,
                position == 0 ? canvasHeight / 2 - 10 : canvasHeight / 2, 0, 8192);
    }

    public final void resetDelivery() {
        ballSwingDelta = 0;
        ballSwing = 0;
        ballDistance = 0;
        ballSpeed = 0;
        GameCanvas.deliveryReset = true;
        GameCanvas.aimLocked = false;
        matchBalls = 0;
        phaseTick = 0;
        umpireAnimSet = 11;
        pressCounter = 0;
        stanceIndex = bowlerSkillType >= 4 && bowlerSkillType <= 7 ? 2 : 0;
        shotPosX = 64;
        resolveOutcome();
        noBallFlag = false;
        ballOutFlag = false;
    }

    /**
     * Draw falling rain drops and splashes
     */
    public final void drawRain(Graphics graphics) {
        if (fielderFrameCounter <= 26 || fielderFrameCounter > 30) {
            fielderFrameCounter++;
        }
        if (fielderFrameCounter == 25) {
            GameCanvas.screen = 608;
            textScrollX = 0;
            textBlinkFlag = false;
            phaseTick = 0;
        }
        for (int drop = 0; drop < 32; drop++) {
            rainTimer[drop] -= 32;
            if (rainTimer[drop] < 0) {
                int newX = (GameCanvas.random.nextInt() & 0x7fffffff) % (gridColumns << 3);
                int newY = (GameCanvas.random.nextInt() & 0x7fffffff) % (gridRows - 2 << 3);
                graphics.setClip(rainX[drop], rainY[drop], 12, 16);
                graphics.drawImage(splashImage, rainX[drop], rainY[drop], 20);
                rainX[drop] = (short) newX;
                rainY[drop] = (short) newY;
                rainTimer[drop] = (short) (gridRows - 2 << 3);
            }
        }
        for (int drop = 0; drop < 32; drop++) {
            if (rainTimer[drop] >= 0) {
                int dropX = rainX[drop] + rainTimer[drop];
                int dropY = rainY[drop] - rainTimer[drop];
                graphics.setClip(0, 0, canvasWidth, canvasHeight);
                graphics.drawImage(rainImage, dropX, dropY, 20);
            }
        }
    }

    /**
     * Sine of an angle in degrees, scaled by 10000
     */
    public final short sinDegrees(short angle) {
        short normalized;
        if ((normalized = (short) ((360 + angle % 360) % 360)) >= 0 && normalized <= 90) {
            return sineTable[normalized];
        }
        if (normalized > 90 && normalized <= 180) {
            return sineTable[180 - normalized];
        }
        if (normalized > 180 && normalized <= 270) {
            return (short) (-1 * sineTable[normalized - 180]);
        }
        return (short) (-1 * sineTable[360 - normalized]);
    }

    /**
     * Cosine of an angle in degrees, scaled by 10000
     */
    public final short cosDegrees(short angle) {
        return sinDegrees((short) (90 - angle % 360));
    }

    /**
     * Random digit 0-9 not returned since the last full cycle
     */
    public final int nextUniqueDigit() {
        int digit;
        do {
            digit = Math.abs(GameCanvas.random.nextInt()) % 10;
        } while (usedDigits[digit]);
        usedDigits[digit] = true;
        digitCounter++;
        if (digitCounter == 10) {
            digitCounter = 0;
            usedDigits = null;
            System.gc();
            usedDigits = new boolean[10];
        }
        return digit;
    }

    /**
     * Let the computer batsman choose and play a shot
     */
    public final void chooseComputerShot() {
        if (aimTarget != 1 && autoPlayFlag != 0) {
            byte rangeVal = 0;
            int skillId = (GameCanvas.homeBatting ? batsmanSkillIndex[currentBatsmanIndex]
                    : fieldSkillIndex[currentBatsmanIndex]) - 1;
            if (ballDistance >= 110 && (bowlerSkillType < 3 || ballSwingDelta != 0) && (!noBallFlag || !freeHitFlag)) {
                if (ballDistance < 140 && ballSwingDelta >= -2 && ballSwingDelta <= 2 || noBallFlag || freeHitFlag) {
                    if ((ballDistance >= 110 || ballSwingDelta == -1 || ballSwingDelta == 1) && !noBallFlag
                            && !freeHitFlag) {
                        rangeVal = shotRangeIndex2[skillId][nextUniqueDigit()];
                    }
                } else {
                    rangeVal = 5;
                }
            } else {
                rangeVal = shotRangeIndex[skillId][nextUniqueDigit()];
            }
            System.out.println((new StringBuffer()).append(ballDistance).append(" rangeVal ").append(rangeVal)
                    .append(" shotPossible ").append(ballZone).toString());
            if (ballZone == 5) {
                System.out.println((new StringBuffer()).append("000").append(aimTarget).append(" ")
                        .append(aimY - shotY).append(" battingSkillId ").append(skillId).append(" rangeVal ")
                        .append(rangeVal).append(" shotPossible ").append(ballZone).toString());
                aimTarget = 1;
                if (rangeVal == 5 && ballZone == 5) {
                    midlet.simulateKey(55 + Math.abs(GameCanvas.random.nextInt()) % 3);
                    return;
                }
                midlet.simulateKey(53);
                return;
            }
            if ((ballZone != 1 && ballZone != 3 && ballZone != 4 && ballZone != 8 && ballZone != 6
                    || aimY - shotY <= 10 + shotRangeTable[skillId][rangeVal][0] / 4
                    || aimY - shotY > 10 + shotRangeTable[skillId][rangeVal][1] / 4)
                    && (ballZone != 7 && ballZone != 9
                            || aimY - shotY <= shotRangeTable[skillId][rangeVal][0] / 4 - 5
                            || aimY - shotY > shotRangeTable[skillId][rangeVal][1] / 4 - 5)) {
                if (aimY > fieldTop + fieldHeight / 2 && aimY - shotY > 55
                        || aimY <= fieldTop + fieldHeight / 2 && aimY - shotY > 40) {
                    System.out.println((new StringBuffer()).append("222").append(aimTarget).append(" ")
                            .append(aimY - shotY).append(" battingSkillId ").append(skillId).append(" rangeVal ")
                            .append(rangeVal).append(" shotPossible ").append(ballZone).toString());
                    aimTarget = 1;
                    midlet.simulateKey(ballZone + 48);
                }
                return;
            }
            System.out.println((new StringBuffer()).append("111").append(aimTarget).append(" ")
                    .append(aimY - shotY).append(" battingSkillId ").append(skillId).append(" rangeVal ")
                    .append(rangeVal).append(" shotPossible ").append(ballZone).toString());
            aimTarget = 1;
            midlet.simulateKey(ballZone + 48);
            return;
        }
    }
}
