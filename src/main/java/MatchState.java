/*
 * Holds the shared state and the constant lookup tables of a match, and plays it: the delivery, the
 * shot and its outcome, the field view, the scores and the result. Nearly every field is static, so
 * all code reads and writes one copy of the scores, counters, flags and loaded lcdui Image objects.
 * Only a few fields belong to each instance: the menu strings, batsmanShotPos, sineTable, the
 * result-animation counters and the DataInputStream. The final tables come in groups whose row counts
 * line up: three 13-row animation tables, and several six-row tables. Static fields initialize in
 * textual order, and lastColX and lastColY depend on that order.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Declared final, so it cannot be subclassed. As a Thread subclass an instance can be started, but
 * it has no run method of its own.
 */
public final class MatchState extends Thread {
    /**
     * Thirteen rows of {dx, dy} byte pairs, each 4 to 13 steps long. shotSpriteFrames has 13 rows and
     * cycleCounts has 13 entries, so one row index fits all three. Byte storage limits each offset
     * to -128..127, and the largest magnitude used here is 19.
     */
    public static final byte[][][] shotOffsets = {{{0, 0}, {-1, -2}, {-2, -2}, {-1, -1}, {-1, -1}, {-1, -1}},
            {{-1, -2}, {-1, 0}, {-1, -2}, {-2, 2}, {-2, 2}, {-2, 2}, {-2, 2}},
            {{-3, -3}, {-3, -2}, {-6, -1}, {-16, 10}, {-5, 10}, {1, 9}},
            {{-1, -2}, {-4, -4}, {-8, -5}, {-19, -3}, {0, -4}, {0, -4}},
            {{-1, -2}, {-2, -2}, {1, 2}, {1, 4}, {1, 4}, {1, 4}},
            {{-15, -2}, {5, -3}, {5, -3}, {-2, -8}, {-2, -8}, {-2, -7}, {-4, -6}},
            {{-1, -2}, {-3, -4}, {-7, 0}, {-5, -1}}, {{-1, -2}, {-1, -4}, {0, -1}, {3, -4}},
            {{-1, -2}, {-3, -4}, {-2, -6}, {3, 1}}, {{0, 0}, {-1, -2}, {-3, -4}, {-5, 2}, {-2, -1}},
            {{0, 0}, {-1, -2}, {-1, 0}, {-1, -2}, {-2, 2}, {-3, 6}, {-4, 9}, {0, 8}, {2, 12}, {5, 12}, {5, 12}, {5, 12},
            {5, 12}}, {{0, 0}, {0, 0}, {-1, -2}, {-1, -2}},
            {{-5, -6}, {-5, -6}, {8, -4}, {8, -4}, {-2, -5}, {-2, -5}, {2, -6}, {2, -6}}};

    /**
     * Values run from 0 to 41, and row 10 is the longest at 13 entries. Several rows end by
     * repeating their last value, for example row 0 ends 27, 27, 27, so the final steps of those
     * rows all yield the same number.
     */
    public static final byte[][] shotSpriteFrames = {
            {0,1,9,27,27,27},
            {1,34,35,36,36,36,36},
            {28,29,30,31,32,33},
            {1,2,3,4,5,5},
            {1,9,10,11,11,11},
            {12,13,14,15,16},
            {1,6,7,8},
            {1,20,21,22},
            {1,17,18,19},
            {0,1,6,21,22},
            {0,1,34,35,36,37,38,39,40,41,41,41,41},
            {0,0,1,1},
            {23,23,24,24,25,25,26,26},
    };
    /**
     * Five rows of frame numbers from 356 to 382. Repeated values hold one frame number across
     * consecutive entries, as row 1 does with 374 three times. Rows 2 and 3 run forward and then
     * back, for example 377 up to 379 and down to 377 again.
     */
    public static final short[][] umpireSignalFrames = {{356, 357, 358, 359, 360, 361, 362, 363},
            {371, 372, 373, 374, 374, 374, 375, 376}, {377, 378, 379, 379, 379, 378, 377},
            {380, 381, 382, 382, 381, 380}, {364, 365, 366, 367, 368, 368, 368, 369, 370}};
    /**
     * Three rows with 11, 10 and 10 entries. Row 2 ends by alternating 96, 97, 96, 97 instead of
     * climbing further.
     */
    public static final short[][] batsmanFrames = {{166, 167, 168, 169, 170, 171, 172, 174, 175, 176, 177},
            {98, 99, 100, 101, 102, 103, 104, 105, 106, 107}, {90, 91, 92, 93, 94, 95, 96, 97, 96, 97}};

    // Bowler run-up offsets per frame as {x, y}.
    public static final byte[][][] bowlerRunOffsets = {
        {{0,0},{-1,-4},{1,-9},{4,-7},{4,-22},{11,-28},{11,-45},{13,-45},{14,-44},{15,-44},{14,-48},{-1,-50},{-10,-51},{-19,-68},{-12,-69},{-18,-73},{-23,-72},{-13,-82},{-18,-88},{-16,-86},{-12,-79},{-13,-75}},
        {{0,0},{-1,-8},{2,-10},{-2,-21},{2,-30},{0,-36},{2,-41},{12,-40},{14,-53},{13,-52},{11,-53},{4,-59},{-2,-58},{-3,-62},{7,-72},{2,-78},{4,-76},{8,-69},{7,-65}}
    };
    /**
     * Six rows of {x, y} offsets, and every row starts at {0, 0}, so its first step leaves the
     * base position unchanged. Row 5 drifts furthest, reaching x = 100 at its eleventh step, while
     * row 1 never strays more than 3 in either direction.
     */
    public static final byte[][][] batsmanRunOffsets = {{{0, 0}, {11, -1}, {21, 1}, {33, -2}, {40, 0}, {42, -2}, {32, -2}, {32, -6}},
            {{0, 0}, {-2, -1}, {-1, 2}, {-1, 2}, {-1, 2}, {-3, 3}, {-1, 1}, {3, 0}, {3, 1}, {3, 0}},
            {{0, 0}, {-2, 3}, {2, -2}, {8, -4}, {18, -7}, {29, -4}, {31, -4}, {36, -7}, {38, -7}},
            {{0, 0}, {0, 7}, {-2, 4}, {-3, -2}, {-3, -4}, {0, -4}, {0, -4}, {0, -4}},
            {{0, 0}, {-8, 6}, {-8, 10}, {-8, 6}, {-8, 5}, {-12, 6}, {-12, 5}, {-14, 4}, {-19, 2}, {-21, 2}},
            {{0, 0}, {12, -2}, {30, -1}, {48, -3}, {66, -2}, {82, -4}, {86, 1}, {94, 9}, {94, 4}, {95, 0}, {100, 1},
            {99, 2}, {99, 1}}};
    /**
     * Catcher animation rows, each drawn with 178 added when dayNight is not 0. Row 0 is used
     * when deliveryResult is 1, row 1 for shotKey 4 and 6, row 2 for 1 and 3, row 3 for 7, 8 and 9.
     * Their lengths (9, 8, 10, 13) are why the code clamps the step to 7, 9 and 12.
     */
    /**
     * Four rows of 8 to 13 frame numbers. Rows 0 to 2 run end to end from 108 through 134 with no
     * gaps or overlaps. Row 3 is the separate block 153 to 165.
     */
    public static final short[][] catchFrames = {{108, 109, 110, 111, 112, 113, 114, 115, 116},
            {117, 118, 119, 120, 121, 122, 123, 124}, {125, 126, 127, 128, 129, 130, 131, 132, 133, 134},
            {153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165}};

    /**
     * drawCatchAnimation reads only rows 0 and 5, and only their first six entries (animFrame >> 1 while
     * animFrame is below 12), as the x of the two ball marks. For some actor kinds it subtracts
     * the value from screenWidth to mirror it.
     */
    /**
     * Used as the x coordinates of the ball, paired by index with fieldBallPathY, which gives the
     * y coordinates. Rows 1 to 4 serve the fielding paths; an x of -20 elsewhere parks the ball
     * off screen.
     */
    /**
     * Six rows with lengths 6, 8, 5, 5, 10 and 6, matching fieldBallPathY row for row. Any
     * index that is valid in a row here is therefore valid in the same row there. Rows 0 and 5 are
     * identical, and the table holds negative entries (-10, -20).
     */
    public static final short[][] fieldBallPathX = {
        {-10, 83, 80, 75, 63, 49},
        {174, 141, 97, 65, 55, 54, 100, 152},
        {24, 90, 134, 72, 10},
        {53, 95, 85, 51, 28},
        {2,-20, 35, 50, 66, 80, 90, 76, 46, 10},
        {-10, 83, 80, 75, 63, 49}
    };

    /**
     * Read with fieldBallPathX using the same row and index, this gives each mark's y. For
     * example, animFrame 5 gives index 2, so row 0 yields y 40 and row 5 yields y 80.
     */
    /**
     * Rows 0 and 5 share only their first entry, -10. Row 4 carries -20 at position 1, the same
     * place mascotFrameDelays row 4 has it.
     */
    public static final short[][] fieldBallPathY = {{-10, 18, 40, 60, 113, 145}, {84, 89, 89, 90, 88, 57, 49, 40},
            {181, 131, 100, 54, 39}, {141, 144, 91, 79, 72}, {130, -20, 142, 146, 152, 156, 160, 119, 93, 70},
            {-10, 68, 80, 90, 133, 145}};

    /**
     * Each row holds six {low, high} pairs with low <= high, all within 1..100, ordered from the
     * highest band down. In every row the last two pairs are identical. Neighbouring pairs can
     * share a boundary: in row 0, 80 closes pair 1 (60..80) and opens pair 0 (80..100). Row 5 pair
     * 0 is the single value {100, 100}.
     */
    public static final byte[][][] shotRanges = {
        {{80,100},{60,80},{40,60},{10,40},{1,10},{1,10}},
        {{90,100},{80,90},{60,80},{30,60},{1,30},{1,30}},
        {{90,100},{80,90},{60,80},{40,60},{1,30},{1,30}},
        {{95,100},{70,95},{50,70},{30,50},{1,30},{1,30}},
        {{95,100},{85,95},{75,85},{50,75},{1,50},{1,50}},
        {{100,100},{95,100},{80,95},{60,80},{1,60},{1,60}}
    };

    /**
     * Six rows of ten values in 0..4. Row 0 cycles 0, 1, 2, and the higher rows hold larger
     * values. Rows 4 and 5 are mostly 3s with 4s mixed in.
     */
    public static final byte[][] slowBallOutcomes = {
        {0, 1, 2, 0, 1, 2, 0, 1, 2, 0},
        {1, 2, 3, 1, 2, 3, 1, 2, 3, 0},
        {1, 2, 3, 2, 1, 2, 3, 2, 2, 2},
        {3, 2, 3, 2, 3, 2, 3, 2, 2, 2},
        {3, 3, 3, 4, 3, 3, 3, 4, 3, 3},
        {4, 3, 3, 4, 3, 3, 4, 3, 3, 3}
    };
    /**
     * Same 6 x 10 shape as slowBallOutcomes, with values 2..4. Row 0 equals slowBallOutcomes row 3 and row
     * 1 equals slowBallOutcomes row 4. Rows 2 to 5 are all identical to slowBallOutcomes row 5.
     */
    public static final byte[][] mediumBallOutcomes = {
        {3,2,3,2,3,2,3,2,2,2},
        {3,3,3,4,3,3,3,4,3,3},
        {4,3,3,4,3,3,4,3,3,3},
        {4,3,3,4,3,3,4,3,3,3},
        {4,3,3,4,3,3,4,3,3,3},
        {4,3,3,4,3,3,4,3,3,3},
    };
    /**
     * Also 6 x 10, holding only 3 and 5, and every row starts with 3. The 3s thin out as rows
     * rise: row 0 has one in every third slot, and rows 4 and 5 have a 3 only in the first column.
     */
    public static final byte[][] fastBallOutcomes = {
        {3,5,5,3,5,5,3,5,5,3},
        {3,5,5,5,3,5,5,5,3,5},
        {3,5,5,5,3,5,5,5,3,5},
        {3,5,5,5,5,3,5,5,5,5},
        {3,5,5,5,5,5,5,5,5,5},
        {3,5,5,5,5,5,5,5,5,5},
    };
	/**
	 * Row chosen by currentBowlerType; column 1 sets the aim sweep step as 13 - value/10, e.g. 100
	 * gives 3, 40 gives 9, and the final zero row gives 13.
	 */
  /**
   * Has one row per bowler type (currentBowlerType). Column 0 is the speed the computer picks on its rarest roll. Column
   * 1 sets the meter step as 20 minus column/10, so row 1 steps by 13, and the direction delay as
   * 4 times column, so row 4 passes 400.
   */
    /**
     * Ten byte pairs, the same count as bowlingStyleNames. At equal indexes, {40, 40} sits beside
     * "Batsman" and {0, 0} beside "Keeper".
     */
    public static final byte[][] bowlingTypeRatings = {
        {100,100},{80,70},{70,60},{80,100},{60,100},{60,100},{40,70},{40,70},{40,40},{0,0}
    };
    /**
     * Labels repeat: "Pace" three times and "O Spin" and "L Spin" twice each. A label alone
     * therefore cannot identify its index.
     */
    public static final String[] bowlingStyleNames = {"Pace", "Pace", "Pace", "Swing", "O Spin", "L Spin", "O Spin", "L Spin", "Batsman", "Keeper"};
    public static Cricket midlet;
    public static int sceneOriginY;
    /**
     * decideShot acts only while this is not 1, and it sets it to 1 once it sends a key, so at
     * most one shot key goes out until screen 5 clears it for the next ball.
     */
    public static int computerShotSent;
    public static int bestScore;
    // 0 = none, 1 = first team, 2 = second team
    public static int bestSide;
    public static int groundIndex;

    /**
     * Offset of the two run markers in drawRunPrompt. It stays still at 0, and any nonzero value
     * climbs by 2 each frame until it reaches 34.
     */
    public static int runProgress;
    public static int batsmanHand;
    public static int ballsDrawn;
    public static int chartInnings;
    public static int eventCode;
    public static int runOutBatterIdx;
    public static int aimPickCount;
    public static int noWicketFrame;
    public static int rideTimer;
    public static int helpIndex;
    public static int lastBallCode;
	/**
	 * Any non-zero value stops checkHit from deciding again; the 5 outcome sets it to 2.
	 */

    /**
     * Going by the out-screen text: 0 is retired hurt, 1 bowled, 2 caught, 3 runout and 4 LBW.
     */
    /**
     * A value of 3 makes the final frame of drawFieldingAnimation record a wicket instead of a scoring
     * delivery.
     */
    public static int dismissalType;
    public static int aimMax;
    /**
     * Horizontal shift applied to the shotKey 7, 8 and 9 catcher. It is zeroed at phase changes
     * and on the final frame.
     */
    public static int tickCount;
    /**
     * Picks the step that loadNextImage performs; phase 29 and anything above 36 match no case and
     * load nothing.
     */
    public static int loadStep;
    /**
     * When nonzero, the figure at x 94 + batsmanShiftX plays row animRow once and holds its last
     * frame. When zero it shows a single static frame.
     */
    /**
     * Selects the fielding direction. Kinds 3, 6, 8 and 9 mirror the ball horizontally in the
     * shared paths.
     */
    public static int shotKey;
  /**
   * extraMode: 0 means no choice has been made yet, 1 to 4 name an extra delivery, 5 a normal one,
   * and 6 follows a bowled extra. speedSweep is the signed meter value from -140 to 140.
   * turnSweep is the counter that moves the direction back and forth.
   */
    public static int extraMode;
    /**
     * Keypad digit for the shot. 3, 6 and 9 mirror the batsman (flag 4) and negate path x offsets,
     * and decideShot sends 48 + direction, i.e. the key code for that digit.
     */
    public static int direction;
    public static int runUpFrame;
    public static int showFlags;
    /**
     * Row of the top performer in its table; stays -1 until findTopPerformer finds a positive
     * score or picks a bowler.
     */
    /**
     * Starts at -1, which is not a valid array index, unlike the int counters around it that
     * default to 0.
     */
    public static int bestIndex = -1;

    /**
     * Always one of batsmanOne or batsmanTwo. This is the slot marked out (status 2) on a
     * dismissal and named on the new-batsman card, and a runout on an even run count swaps it to
     * the other end.
     */
    /**
     * Holds a batsman slot index that the wicket and run logic switches between batsmanOne and
     * batsmanTwo; the score arrays are indexed by it.
     */
    public static int striker;
    public static int startOffset;
    public static int groundLeft;
    public static int groundRight;
    public static int ballTrailLength;
    public static int textPauseTimer;
    public static int textFrameIndex;
    public static int cookTimer;
    public static int cookFrame;
    /**
     * Index into the current row of animIndices and mascotFrameDelays; it goes back to 0 when a sequence
     * ends.
     */
    /**
     * Frame tick, incremented at the end of each completed drawPitch. Some branches set it
     * negative to time a follow-on animation.
     */
    /**
     * Frame counter for the running animation. A negative value runs the prelude first, 0 triggers
     * one-time setup that moves it to 1, and each call that gets past the prelude increments it
     * once.
     */
    public static int animFrame;
    public static int itemStatus;
    public static int eventCountdown;
    public static int timerValue;
    public static int selSet;
    public static int textTimer;
    /**
     * Along with aimTarget, aimRange, powerCap, maxPower, secondPity, baseY and stumpsY, this gets
     * a non-zero starting value once at class load. Nothing in this class resets it.
     */
    public static int cursorX = 60;
    public static int cursorY = 60;
    public static int aimTarget = 60;
    public static int aimRange = 50;
    /**
     * 1 out, 2 four, 3 six, 4 catch, 5 win, 6 lose, matching the mascot coordinate ranges; 0 means
     * none is running.
     */
    public static int animType;
    public static int maxOvers;

    /**
     * Chosen in resetMatch and startNextInnings as the highest index whose skill entry is below 8.
     * It selects the name in "Bowled by" and "LBW by" and the row whose column 4 counts wickets.
     */
    public static int currentBowler;
    public static int currentHand;
    /**
     * powerCap starts at half of maxPower, 50 of 100.
     */
    public static int powerCap = 50;
    public static int maxPower = 100;
    public static int currentColumn;
    public static int batterIndex;
    public static int intervalCount = 0;
    public static int gapX;
    public static int idleFlags = 0;
    public static int legRestIndex;
    public static int otherNotOutSlot;
    public static int scrollOffset;

    /**
     * Runs scored in the current innings. drawScoreBar shows it before the slash, each completed
     * run in drawRunPrompt adds one, and startNextInnings turns it into the target.
     */
    /**
     * The last-over prompt shows chaseTarget - teamScore as the runs still needed.
     */
    public static int teamScore;
    public static int ballY;
    public static int gapY;
    public static int batterX;
    public static int batPoolPts;
    public static int secondPity = 110;

    /**
     * Vertical reference for the stumps hit window in checkBowledOrLbw. With 62, the ball must have
     * ballY below 76 and ballScreenY below 52.
     */
    public static int stumpsY = 62;
    public static int umpireSignal;
    public static int loadProgress;
    public static String title;
    public static String body;
    public static String batNameForEvent = "";
    public static boolean aimLengthSet;
  /**
   * Once true, the speed meter stops moving and the current speedMeter is kept.
   */
    public static boolean speedLocked;
    /**
     * Cleared when screen 6 picks a direction and set after the screen 11 adjustment, so a drag
     * can change the direction at most once per pick.
     */
    public static boolean directionAdjusted;
    public static boolean freeHit;

	// element dynamics
    /**
     * Once true, drawPitch skips the whole ball-flight block.
     */
    public static boolean deliveryResolved;
    public static boolean matchDecided;
    public static boolean eventToEnd;
    public static boolean isActive;
  /**
   * Set when the chosen speed passes 100. The meter then shows a red line, the ball does not
   * count, and recordDelivery adds one run on top of ballRuns.
   * While it is set, the umpire screen 13 (the no-ball signal) goes back to the meter, screen 11.
   */
    public static boolean noBall;
    public static boolean active2;
    public static boolean isBatting;
    public static boolean drawFlag;
    public static boolean flagHighlighted;
    public static boolean firstRender;
    public static boolean showGraphics;
    public static boolean bestIsBowler;
    /**
     * Both name arrays have 11 slots, one per player, and start full of null.
     */
    public static String[] batterNames = new String[11];
    public static String[] bowlerNames = new String[11];
    public static byte[][][][] animData;
    /**
     * One row of six ints per player; findTopPerformer reads column 0 of firstInningsBatting and secondInningsBatting
     * and column 4 of firstInningsBowling and secondInningsBowling.
     */

    /**
     * Six counters per first-innings batsman. Columns 0 to 3 are shown under "(R) (b) (4) (6)",
     * and drawLeaveAnimation sets column 5 to 1.
     */
    /**
     * Same columns as secondInningsBatting, used while firstInnings is true.
     */
    /**
     * Eleven rows, one per player; column 0 is compared with 50 and 100 as the score, and column 4
     * is a milestone flag: 0 none shown, 1 fifty shown, 2 hundred shown.
     */
    /**
     * Live 11-by-6 tables; saveState copies every cell into the matching saved table, so each
     * saved table needs at least this shape.
     */
    /**
     * Indexed by batsman slot and used when CricketCanvas.firstInnings is true. Column 0 is compared with
     * 50 and 100, and column 4 is a milestone flag that goes 0, then 1 after fifty, then 2 after a
     * hundred.
     */
    /**
     * Each 11 x 6 grid gives every player six int counters, all starting at 0. Being static, the
     * grids are shared by every MatchState object.
     */
    public static int[][] firstInningsBatting = new int[11][6];
    /**
     * Per-slot rows of six counters. On a wicket, drawCatchAnimation adds one to column 4 of the
     * currentBowler row: in firstInningsBowling when CricketCanvas.firstInnings is set, otherwise in
     * secondInningsBowling.
     */

    /**
     * Column 4 counts wickets credited to row currentBowler in the first innings; secondInningsBowling does
     * the same in the second.
     */
    /**
     * firstInningsBowling and secondInningsBowling have one row per currentBowler: column 0 is completed overs, 1
     * balls in the current over, 2 overs ended with overStillMaiden still true, and 3 runs. secondInningsBatting
     * has one row per striker: column 0 runs, 1 counted balls, 2 fours, 3 sixes.
     */
    /**
     * 11 rows of 6 columns, one row per currentBowler. Column 3 is incremented for each wide, with
     * canvas.firstInnings choosing between this table and secondInningsBowling.
     */
    public static int[][] firstInningsBowling = new int[11][6];
    /**
     * Same layout as firstInningsBatting, read instead of it when canvas.firstInnings is false.
     */
    /**
     * Same layout as firstInningsBatting, used when CricketCanvas.firstInnings is false.
     */
    public static int[][] secondInningsBatting = new int[11][6];
    public static int[][] secondInningsBowling = new int[11][6];
    /**
     * Eleven bytes each, one per player, matching the 11 rows of the score grids.
     */
    public static byte[] bowlerRow = new byte[11];
    public static byte[] batsmanStatus = new byte[11];
    public static Image backgroundImage;
    public static Image chartBackgroundImage;
    public static Image backdropImage;
    public static Image fieldImage;
    public static Image gameOverImage;
    public static Image fenceImage;
    public static Image runningMarkerImage;
    public static Image scoreImage;
    /**
     * Marker image; drawPaceMeter shows only a 5x5 window of it.
     */
    public static Image indicatorImage;
    public static Image helmetImage;
    public static Image insetImage;
    public static Image arrowImage;
    /**
     * findTopPerformer also uses this as a running maximum of column 4 in firstInningsBowling and
     * secondInningsBowling.
     */
    public static int bestWickets = 0;
    public static boolean firstHit = false;
    /**
     * Grows by one every tenth frame of the returnFielder animation, which spreads its two small
     * markers apart.
     */
    public static int bounceOffset = 0;
    public static Image pitchImage;
	/**
	 * sixTargetX/sixTargetY are indexed 0..6 by sixTarget for the 6 outcome, and fourTargetX/fourTargetY by
	 * fourTarget for the 4 outcome; checkHit picks both indices from shotKey.
	 */
    /**
     * Read index for index with sixTargetY, and both have seven entries. The y values are symmetric
     * (23, 58, 134, 163, 134, 58, 23), so the first and last points lie on the same row.
     */
    public static short[] sixTargetX = {126, 174, 168, 92, 0, 0, 50}; // points on playground
    public static short[] sixTargetY = {23, 58, 134, 163, 134, 58, 23}; // points on playground
    /**
     * Also seven entries paired with fourTargetY. Each point lies near the six target at the same
     * index, for example index 3 is (100, 163) against (92, 163).
     */
    public static short[] fourTargetX = {116, 166, 156, 100, 15, 6, 62}; // x points on playground
    public static short[] fourTargetY = {23, 60, 135, 163, 133, 60, 23}; // y points on playground
    /**
     * Twelve candidate spots: catchSpotX/catchSpotY entries go into fielderCatchX/Y and pickupSpotX/pickupSpotY
     * entries into fielderPickupX/Y, so all four arrays hold coordinates.
     */
    /**
     * catchSpotX, catchSpotY, pickupSpotX and pickupSpotY each hold 12 entries, as do customSpotX, customSpotY
     * and every columnMask row. One index from 0 to 11 therefore fits all of them.
     */
    public static short[] catchSpotX = {108, 155, 120, 68, 40, 48, 99, 103, 120, 66, 50, 60};
    public static short[] catchSpotY = {37, 61, 96, 124, 96, 53, 42, 67, 94, 110, 88, 75};
    public static short[] pickupSpotY = {34, 62, 87, 129, 80, 63, 43, 56, 79, 93, 91, 51};
	/**
	 * Two trails of 100 points each, filled by plotLine; a line needing more than 100 points
	 * throws inside plotLine and stops there.
	 */
    /**
     * Two rows of 100 shorts, paired with ballTrailY. Writing index 100 or beyond in either row
     * throws ArrayIndexOutOfBoundsException.
     */
    public static short[][] ballTrailX = {new short[100], new short[100]};
    public static short[][] ballTrailY = {new short[100], new short[100]};
    public static int ballTrailStep = 0;
    /**
     * Index into ballTrailX[1]/ballTrailY[1] for the moving icon in the catchFielder animation; it is
     * held at fielderTrailLength - 1.
     */
    public static int fielderTrailStep = 0;
    public static int stepSize = 0;
    public static int fielderTrailLength = 0;
    public static boolean justBowled;
    public static short lastDelivery = 0;
    /**
     * Eleven shorts each, all zero at class load. lastColX and lastColY read index 9 of these
     * arrays when the class initializes.
     */
    public static short[] colXRenderRef = new short[11];
    public static short[] colYRenderRef = new short[11];
    /**
     * Nine slots each, filled in order from the columns that columnMask enables; mask rows 0 and 1
     * enable exactly nine columns, row 2 none.
     */
	/**
	 * Targets for the 5 outcome, indexed by catchFielder; for shotKey 1 one entry is overwritten
	 * with a fixed point that depends on ballHeight.
	 */
    /**
     * Nine zeroed entries each. Unlike pickupSpotX, which has 12 preset values, keeperPosX2 starts
     * empty.
     */
    public static short[] fielderCatchX = new short[9];
    public static short[] fielderCatchY = new short[9];
    public static short[] keeperPosX2 = new short[9];
    public static short[] fielderPickupY = new short[9];
    /**
     * Row 2 is zero except its last two entries, so layout 2 puts icons 0 to 8 at the origin.
     */
	/**
	 * One row per preset; only the first nine columns are drawn by the paint loops, and row 2 is
	 * drawn only by drawFieldPlacement.
	 */
    /**
     * Three rows of 11 x values, paired with iconY. Row 2 is zero except its last two entries,
     * which match the last two of rows 0 and 1 (84, 84 here; 57, 85 in iconY).
     */
    public static short[][] iconX = {
        {85, 140, 148, 85, 14, 30, 85, 85, 53, 84, 84},
        {140, 148, 85, 14, 84, 115, 85, 49, 53, 84, 84},
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 84, 84}
    };
    public static short[][] iconY = {
        {27, 49, 88, 138, 88, 50, 42, 103, 60, 57, 85},
        {49, 88, 138, 88, 42, 60, 110, 79, 60, 57, 85},
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 57, 85}
    };
	/**
	 * Twelve grid spots shared by the cursor (slotCursor, 0..11) and the marker loop in
	 * drawCustomFieldGrid; columnMask[fieldSetup] flags which spots get a red disc.
	 */
    /**
     * The first seven entries copy iconX[0], and customSpotY copies iconY[0] for the same seven.
     * For example, index 3 is (85, 138) in both places.
     */
    public static int[] customSpotX = {85, 140, 148, 85, 14, 30, 85, 115, 115, 85, 49, 53};
    public static int[] customSpotY = {27, 49, 88, 138, 88, 50, 42, 60, 80, 104, 79, 60};
    /**
     * Computed once at class load from colXRenderRef[9], which is still 0 because the array was
     * just created, so this starts at 2. Later writes to colXRenderRef do not update it. Static
     * initializers run in textual order, so colXRenderRef must stay declared above this line.
     */
    public static int lastColX = colXRenderRef[colXRenderRef.length - 2] + 2;
    /**
     * Likewise starts at 2, from the zeroed colYRenderRef[9].
     */
    public static int lastColY = colYRenderRef[colYRenderRef.length - 2] + 2;

	/**
	 * Column of columnMask that checkHit selects from shotKey and the near or far choice.
	 */
    /**
     * Fields without static, such as this one, get a fresh copy in each MatchState object, while
     * the static fields stay shared.
     */
    public int targetColumn = 0;
    public int slotCursor = 0;
    public int menuState;
    /**
     * Index into catchFrames[0]. It is reset to 0 only when setup turns deliveryResult 10 into 1, and
     * advanced every other frame during the catch.
     */
    public static int frameIndex;
    /**
     * Shared index into the animFrames row animSet and into the batsmanPoseOffsets rows.
     */
    public static int animPos;
    /**
     * Angle of the ball's arc: drawCatchAnimation restarts it at 210 and drawSixAnimation at 180,
     * and each adds 5 per frame in which ball marks are drawn.
     */
    public int arcAngle;
    /**
     * Ten groups of five {x1, y1, x2, y2} entries. The value -4 fills the second point where only
     * one point is given, and fills a whole entry where none is, as in the last three entries of
     * group 3. As an instance field, each MatchState holds its own copy.
     */
    public short[][][] batsmanShotPos = {{{59, 20, 59, 60}, {33, 11, 33, 69}, {12, 5, -4, -4}, {25, 29, 25, 55}, {37, 61, -4, -4}},
            {{114, 15, 114, 59}, {134, 12, 134, 65}, {159, 3, -4, -4}, {143, 30, 143, 65}, {127, 65, -4, -4}},
            {{60, 37, 60, 67}, {35, 23, 35, 74}, {11, 10, -4, -4}, {21, 33, 21, 64}, {37, 66, -4, -4}},
            {{88, 34, 88, 82}, {88, 3, 88, 112}, {-4, -4, -4, -4}, {-4, -4, -4, -4}, {-4, -4, -4, -4}},
            {{117, 37, 117, 67}, {142, 23, 142, 74}, {163, 10, -4, -4}, {147, 33, 147, 64}, {133, 66, -4, -4}},
            {{59, 36, 59, 56}, {42, 39, 42, 59}, {8, 42, -4, -4}, {20, 58, 20, 76}, {28, 74, -4, -4}},
            {{114, 30, 114, 60}, {130, 35, 130, 65}, {164, 40, -4, -4}, {150, 51, 150, 67}, {144, 72, -4, -4}},
            {{73, 59, 73, 79}, {51, 67, 51, 77}, {8, 76, -4, -4}, {12, 84, 12, 90}, {23, 92, -4, -4}},
            {{90, 72, 90, 92}, {90, 87, 90, 97}, {90, 125, 90, 131}, {92, 190, -4, -4}, {-4, -4, -4, -4}},
            {{112, 61, 112, 81}, {122, 69, 122, 79}, {171, 87, -4, -4}, {161, 102, 161, 108}, {150, 110, -4, -4}}};
    public int playAnim = 0;
    /**
     * A value of at most 1 selects the low-ball sequence in drawCatchAnimation, which ends at frame 21.
     * A value of 2 selects the other sequence, which ends at frame 24.
     */
	/**
	 * Random 1 or 2 for the 5 outcome, where 2 selects the near column and the higher fielderCatchX/Y
	 * point.
	 */
    public int ballHeight = 0;
    public static int selectedBowler;
    public static boolean allOut;
    public static String winnerName;
    public static int ballsLeft;
    public static int stumpsLeft;
    public static boolean inningsEmptied;
    public static boolean wideCounted = false;
    /**
     * Bowler run-up frame counter. On screen 8 it stops at 10; on screen 9 it is capped at 12 for
     * currentBowlerType 4 to 7 and at 15 otherwise.
     */
    public static int hitCount;
    public static int comboStreak;
    public static int oversLeft;
    public static int curveTimer;
    public static int curveOffset;
    public static Image rainDropImage;
    public static Image textboardImage;
    public static Image aimCursorImage;
    public static Image ballImage;
    public static int foulTarget;
    public static byte[][] pool;
    public static int extraRuns;
    public static String[] teamNames;
    public static String[] playerNames;
    public static int[] playerCosts;
    public static byte[] currentSlots;
    public static byte[] powerTable;
    public static Image youLoseImage;
    /**
     * An instance stream that starts as null; nothing in this class opens, reads or closes it.
     */
    public DataInputStream input = null;
    public static int returnTimer;
    public static String firstTeamName;
    public static int returnDir;
    public static int returnPhase;
    public static Image rainSplashImage;
    public static Image youWinImage;
    public static Image eventBgImage;
    public static int battingTeam;
    public static int batsman1;
    public static int batsman2;
    public static int lastOutBat;
    /**
     * Reused by the win and lose animations as the width of the two overlay strips, growing 22
     * pixels per frame.
     */
    public int overlayWipeWidth = 0;
    /**
     * Reused as the banner's reveal step: the shown height is 2 * bannerRevealStep.
     */
    public int bannerRevealStep = 0;
    /**
     * Reused as the horizontal slide of the losing mascot, in steps of 39.
     */
    public int mascotSlideX = 0;
    /**
     * This and the other tables declared without an initializer are null at class load. Reading
     * one before something assigns it throws NullPointerException.
     */
    public static short[][] ballSpeedTable2;
    public static byte[][][] distS;
    public static boolean[] slotUsed;
    public static int lastOutBall;
    /**
     * saveState fills slots 0 to 9 from chaseTarget, teamScore, wicketsLost, oversCompleted, ballsThisOver, a
     * chosen index, batsmanOne, batsmanTwo, currentBowler and retiredHurtCount, so this needs at least
     * ten entries.
     */
    public static int[] savedCounters = new int[10];
    public static int[][] savedBatWickets;
    public static byte[] bonusTable;
    public static byte[] pair;
    // sin of 0..90 degrees, scaled by 10000
    public final short[] sineTable = {0, 125, 349, 523, 698, 872, 1045, 1219, 1392, 1564, 1736, 1908, 2079, 2250, 2419, 2588,
            2756, 2924, 3090, 3256, 3420, 3584, 3746, 3907, 4067, 4226, 4384, 4540, 4695, 4848, 5000, 5150, 5299, 5446,
            5592, 5736, 5878, 6018, 6157, 6293, 6428, 6561, 6691, 6820, 6947, 7071, 7193, 7314, 7431, 7547, 7660, 7771,
            7880, 7986, 8090, 8192, 8290, 8387, 8480, 8572, 8660, 8746, 8829, 8910, 8988, 9063, 9135, 9205, 9272, 9336,
            9397, 9455, 9511, 9563, 9613, 9659, 9703, 9744, 9781, 9816, 9848, 9877, 9903, 9925, 9945, 9962, 9976, 9986,
            9994, 9998, 10000};
    public static byte[][] trail;
    public static byte[][] lanes;
    public static int dotsThisOver;
    public static int dotsTotal;

	// match variables
    // screen width and height (176x208)
    public static int screenWidth;
    public static int screenHeight;
    // screen size in 8-pixel cells
    public static int cols;
    public static int rows;
    /**
     * Highest column-0 value in firstInningsBatting or secondInningsBatting, as found by findTopPerformer.
     */
    /**
     * findTopPerformer sets this to 1 when nobody qualifies as top performer.
     */
    public static int weather;
    public static String bestName = ""; // name of top performer
    /**
     * Indexed as [team][field][player][bytes], with each leaf holding a text value. Only the
     * loaded team's row is filled, and the whole array is set to null after loading.
     */
    public static byte[][][][] profileData;
    public static Image fieldTopViewImage;
    /**
     * Four counters declared together, each starting at 10 rather than 0.
     */

	/* trajectories for ball */
    /**
     * Mode selectors for drawFieldView: a value below 9 starts that animation and also indexes its
     * target, while resetFieldView puts all four back to 10, which leaves them idle.
     */
    public static int sixTarget = 10;
    public static int returnFielder = 10;
    public static int fourTarget = 10;
    public static int catchFielder = 10;
    /**
     * Frames since ballHeight last changed; drawFieldView steps the height only when this reaches
     * 4.
     */
    public static int dropCount = 0;
    /**
     * Layout row, 0 to 2, into iconX, iconY and columnMask.
     */
    public static int fieldSetup = 0;
    public static short[] pickupSpotX = {109, 153, 165, 95, 5, 15, 108, 115, 125, 81, 51, 62};
	/**
	 * Indexed by returnFielder or catchFielder, which are at most 8, while index 9 is the fixed end
	 * point of the 1 and 2 path; each array holds 11 entries.
	 */
    /**
     * Eleven icon positions. Entry 9 is where the ball starts and the reference point for the
     * height calculations, and only entries 0 to 8 are drawn.
     */
    public static short[] fieldIconX = new short[11];
    public static short[] fieldIconY = new short[11];
	/**
	 * Start points for the 1 and 2 outcomes, indexed by returnFielder; for shotKey 1 one entry is
	 * overwritten depending on runsAvailable.
	 */
    public static short[] fielderPickupX = new short[9];

    /**
     * Slide position of the out screen. It grows by 23 on every second drawOutScreen call and is
     * compared with screenWidth to end each phase.
     */
    /**
     * slideOffset, outScreenPhase and blinkOn are set to 0, 0 and true when the returnFielder animation ends
     * with balls still to play.
     */
    public static int slideOffset = 1;

    /**
     * Phase of the out screen: 0 shows the dismissed batsman, 1 the incoming one.
     */
    public static int outScreenPhase = 0;
    public static boolean blinkOn = true;
    public static Image speedBarImage;
    public static Image spinnerImage;
    public static Image swingerImage;
    /**
     * pacerImage, swingerImage and spinnerImage are strips of 16-pixel-wide frames shown for
     * pace, swing and spin types.
     */
    public static Image pacerImage;
    /**
     * Has one row for each direction index 0 to 6: column 0 is the clip x, column 1 the height
     * above the bottom edge, and column 2 the x at which the marker image is drawn.
     */
    public static short[][] fieldPositions = {{5, 31, 0}, {0, 41, -10}, {4, 49, -11}, {16, 55, 16}, {27, 49, 22},
            {30, 41, 20}, {27, 31, 12}};

  /**
   * Row animFrame3 (0 to 7) is read in drawBowlerRunUp, and its column 1 lifts the bowler sprite; the
   * table must therefore have at least eight rows.
   */
    public static byte[][] runUpLift = {{0, 0}, {21, -1}, {25, 0}, {26, -2}, {30, 0}, {46, -1}, {46, 0}, {45, -1},
            {45, 0}, {21, -1}, {20, 0}, {14, -2}, {6, 0}, {-7, -1}, {-5, 0}, {-3, -1}, {-4, 0}, {62, -1}, {62, 0},
            {68, -2}};
    /**
     * Indexed by player row: findTopPerformer takes bestName from firstTeamPlayers when bestSide
     * is 1 and from secondTeamPlayers when it is 2.
     */
    public static String[] firstTeamPlayers = new String[11];
    public static String[] secondTeamPlayers = new String[11];
    public static int[] careerMatches = new int[15];
    public static int[] careerRuns = new int[15];
    /**
     * These and the arrays below are parallel, one entry per player. loadTeamPlayers writes 15
     * entries into each without allocating them, so they must already hold at least 15.
     */
    public static byte[] careerHundreds = new byte[15];
    public static byte[] careerFifties = new byte[15];
    public static int[] careerWickets = new int[15];
    public static byte[] battingRanks = new byte[15];
    public static byte[] playerRoles = new byte[15];
    /**
     * Indexed by striker; the value minus 1 is the row decideShot uses in its outcome tables,
     * so stored values start at 1.
     */
    public static byte[] homeBattingRanks = new byte[11];
    public static byte[] homeRoles = new byte[11];
    public static byte[] awayBattingRanks = new byte[11];

    /**
     * resetMatch scans this from index 10 downward for the first value below 8.
     */
    public static byte[] awayRoles = new byte[11];
    public static int layerCount = 4;
    // Sprite frame offsets per animation type, indexed by frame
    public static final byte[][] animIndices = {
            {0, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
                    12, 13, 14, 15, 14, 16, 14, 13, 12, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33,
                    34, 35, 34, 36, 33, 36, 37, 38, 39, 38, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49},
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 16, 17, 18, 19, 20, 16, 17,
                    18, 19, 20, 16, 17, 18, 19, 20, 16, 17, 18, 19, 20},
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 16, 17, 18, 19, 20, 16, 17,
                    18, 19, 20, 16, 17, 18, 19, 20, 16, 17, 18, 19, 20},
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 15, 16, 17, 18, 20, 21, 20, 22, 23,
                    23, 23, 23, 23, 23, 24, 25, 26, 27, 28, 29, 30, 31, 31},
            {0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 11, 12, 13, 14, 15, 11,
                    12, 13, 14, 15},
            {0, 0, 0, 0, 1, 2, 3, 2, 3, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 18, 19, 19,
                    20, 21, 22, 23, 24, 24, 25}};
    // Delay per animation frame, indexed by animation type and frame
    public static final short[][] mascotFrameDelays = {
            {500, 500, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 80, 0, 0, 0, 10, 0,
                    700, 20, 20, 500, 10, 10, 10, 300, 10, 100, 50, 500, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    100, 100, 80, 100, 0, 0, 0, 1000, 0, 0, 0, 0, 0, 500, 0, 0, 0, 0, 0, 0},
            {500, 500, 10, 10, 300, 0, 0, 0, 0, 0, 300, 10, 10, 10, 10, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
                    50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50},
            {500, 500, 10, 10, 300, 0, 0, 0, 0, 0, 300, 10, 10, 10, 10, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
                    50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50},
            {500, 500, 10, 100, 10, 10, 10, 10, 10, 5, 10, 10, 100, 550, 500, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1000}};
    /**
     * Indexed [row][animPos] to give an {x, y} offset. Row 0 drives the idle loop, row 1 the
     * normal stroke and row 2 the alternate idle loop.
     */
    public static final byte[][][] batsmanPoseOffsets = {
            {{0, 0}, {1, -1}, {0, 0}},
            {{0, 0}, {1, -1}, {-20, 2}, {-14, 4}, {-20, 1}, {-27, -4}, {-34, -2}, {-42, 0}},
            {{0, -7}, {0, -5}, {0, 0}, {-1, 1}}};
    /**
     * Indexed by animPos - 2, so it is read only for animPos 2 and above.
     */
    public static final byte[][] curveOffsets = {{-7, -4}, {-8, -5}, {-9, -4}, {-9, -6}, {-9, -7}};
    public static boolean[] eventFlags = new boolean[10];
    public static int[] eventTimers = new int[10];
    public static int[][] savedFirstInningsBatting = new int[11][6];
    public static int[][] savedFirstInningsBowling = new int[11][6];
    public static int[][] savedSecondInningsBatting = new int[11][6];
    public static int[][] savedSecondInningsBowling = new int[11][6];
    /**
     * These receive copies of firstInningsBatStatus and secondInningsBatStatus in saveState, so
     * both need at least 11 entries.
     */
    public static byte[] savedFirstInningsBatStatus = new byte[11];
    public static byte[] savedSecondInningsBatStatus = new byte[11];
    /**
     * Indexed by oversCompleted. drawCatchAnimation adds one to column 1 per wicket, choosing this array or
     * secondInningsOverLog by firstInnings, as it does for firstInningsBowling and secondInningsBowling.
     */

    /**
     * Per-over record indexed by oversCompleted, in which column 1 counts wickets. It is allocated
     * only by resetMatch, which sizes it at 20 overs.
     */
  /**
   * Same layout as secondInningsOverLog, but used while firstInnings is true.
   */
    /**
     * One row per over. Column 0 gets one more for each wide, and one wide branch clamps it at 40.
     */
    // Per over: [0] runs, [1] wickets
    /**
     * Indexed [oversCompleted][1] and incremented once per wicket: this one when
     * CricketCanvas.firstInnings is true, otherwise secondInningsOverLog.
     */
    public static byte[][] firstInningsOverLog = new byte[20][2];
  /**
   * Holds one row per over, indexed by oversCompleted, in the chase; column 0 sums the runs of
   * that over, capped at 40.
   */
    public static byte[][] secondInningsOverLog = new byte[20][2];
    public static int animCycle = 0;
    // Ball position in the field view.
    public static int fieldBallX;
    // Set on the last path point; drawFieldView then calls resetFieldView after the frame is drawn.
    public static boolean resetPending;

    public MatchState(CricketCanvas parent) {
        renderer = new SpriteSheet();
        // 22 by 26 matches the cols and rows worked out below: 176 >> 3 = 22 and 208 >> 3 = 26.
        renderer.setup(22, 26);
        SpriteSheet.frameWidth = 25;
        SpriteSheet.frameHeight = 36;
        // Position and frame-id slots for up to 32 sprites.
        renderer.flakeX = new short[32];
        renderer.flakeY = new short[32];
        renderer.flakeSpeed = new short[32];
        try {
            // The images are static, so they load only on the first construction, with
            // rainDropImage serving as the marker.
            if (rainDropImage == null) {
                rainDropImage = Image.createImage("/rain1.png");
                indicatorImage = Image.createImage("/indicator_Line.png");
                speedBarImage = Image.createImage("/speedbar.png");
                spinnerImage = Image.createImage("/Spinner.png");
                swingerImage = Image.createImage("/Swinger.png");
                pacerImage = Image.createImage("/Pacer.png");
                rainSplashImage = Image.createImage("/splash.png");
                fieldTopViewImage = Image.createImage("/outFieldTopView.png");
                helmetImage = Image.createImage("/player.png");
                runningMarkerImage = Image.createImage("/Running_Marker.png");
                textboardImage = Image.createImage("/textboard.png");
                footerImage = Image.createImage("/mascotBase.png");
                youWinImage = Image.createImage("/text_you win.png");
                youLoseImage = Image.createImage("/text_you lose.png");
                chartBackgroundImage = Image.createImage("/graphBg.png");
                scoreImage = Image.createImage("/score.png");
                aimCursorImage = Image.createImage("/Cursor_spr.png");
            }
        } catch (Exception e) {
            // A failing load is only printed: loading stops at that image, the ones after it stay
            // as they were, and construction carries on.
            System.out.println(new StringBuffer().append("Exception in loading gampelay images ").append(e).toString());
        }
        loadCoordinates();
        canvas = parent;
        screenWidth = 176;
        screenHeight = 208;
        // Shifting right by 3 divides by 8, giving the number of 8-pixel cells.
        cols = screenWidth >> 3;
        rows = screenHeight >> 3;
    }

    // picks the top performer: best score, or the best bowler when scores are low
    private final void findTopPerformer() {
        // Remembers where the best column-4 value came from, so that it can replace the scorer
        // below.
        int bestBowler = 0;
        int bowlerSide = 0;
        bestWickets = 0;
        bestScore = 0;
        bestIsBowler = false;
        // Strict comparisons mean a tie keeps the earlier row and the first table. The side
        // numbers cross over: a high firstInningsBatting value gives side 1 but a high firstInningsBowling value
        // gives side 2, and the second loop does the reverse.
        for (int i = 0; i < 11; i++) {
            if (firstInningsBatting[i][0] > bestScore) {
                bestScore = firstInningsBatting[i][0];
                bestIndex = i;
                bestSide = 1;
            }
            if (firstInningsBowling[i][4] > bestWickets) {
                bestWickets = firstInningsBowling[i][4];
                bestBowler = i;
                bowlerSide = 2;
            }
        }
        for (int i = 0; i < 11; i++) {
            if (secondInningsBatting[i][0] > bestScore) {
                bestScore = secondInningsBatting[i][0];
                bestIndex = i;
                bestSide = 2;
            }
            if (secondInningsBowling[i][4] > bestWickets) {
                bestWickets = secondInningsBowling[i][4];
                bestBowler = i;
                bowlerSide = 1;
            }
        }
        // A bowler wins only when no score reached 50 and the best column-4 value is at least 5.
        // For example, a top score of 45 with a 5 picks the bowler, while 45 with a 4 keeps the
        // scorer.
        if (bestScore < 50 && bestWickets > 4) {
            bestIndex = bestBowler;
            bestSide = bowlerSide;
            bestIsBowler = true;
        }
        if (bestSide == 1) {
            bestName = firstTeamPlayers[bestIndex];
        } else if (bestSide == 2) {
            bestName = secondTeamPlayers[bestIndex];
        }
        // With no positive score and no column-4 value of 5 or more, nobody qualifies, so the side
        // and name are cleared; bestIndex keeps whatever it already held.
        if (bestScore == 0 && bestWickets < 5) {
            bestSide = 0;
            bestName = "";
            weather = 1;
        }
    }

    /**
     * Copies layout fieldSetup into the icon and target arrays without touching the ball or mode
     * state; resetFieldView makes the same copy and also does a full reset.
     */
    public final void setupFieldPositions() {
        // All eleven icon positions come from row fieldSetup, so fieldSetup has to be 0, 1 or 2.
        for (int i = 0; i < fieldIconX.length; i++) {
            fieldIconX[i] = iconX[fieldSetup][i];
            fieldIconY[i] = iconY[fieldSetup][i];
        }
        // The 4, 6 and catch paths start where resetFieldView puts the ball, by icon 9.
        radiusX = fieldIconX[fieldIconX.length - 2] + 2;
        radiusY = fieldIconY[fieldIconY.length - 2] + 2;
        int count = 0;
        try {
            // count advances only on enabled columns; a mask enabling more than nine would run
            // past the nine-slot arrays and land in the catch with the arrays partly filled.
            for (int i = 0; i < 12; i++) {
                if (columnMask[fieldSetup][i]) {
                    fielderCatchX[count] = catchSpotX[i];
                    fielderCatchY[count] = catchSpotY[i];
                    fielderPickupX[count] = pickupSpotX[i];
                    fielderPickupY[count] = pickupSpotY[i];
                    count++;
                }
            }
            return;
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("exception : ").append(e).toString());
            return;
        }
    }

    /**
     * Returns the field view to idle, ready for the next ball.
     */
    public final void resetFieldView() {
        try {
            int count = 0;
            for (int i = 0; i < fieldIconX.length; i++) {
                fieldIconX[i] = iconX[fieldSetup][i];
                fieldIconY[i] = iconY[fieldSetup][i];
            }
            // length - 2 is entry 9, so the ball starts 2 pixels right of and below that icon.
            fieldBallX = fieldIconX[fieldIconX.length - 2] + 2;
            ballY = fieldIconY[fieldIconY.length - 2] + 2;
            radiusX = fieldBallX;
            radiusY = ballY;
            // 10 fails every < 9 test in drawFieldView, so all four animations stop.
            sixTarget = 10;
            returnFielder = 10;
            fourTarget = 10;
            catchFielder = 10;
            ballHeight = 0;
            dropCount = 0;
            targetColumn = 0;
            bounceOffset = 0;
            for (int i = 0; i < 12; i++) {
                if (columnMask[fieldSetup][i]) {
                    fielderCatchX[count] = catchSpotX[i];
                    fielderCatchY[count] = catchSpotY[i];
                    fielderPickupX[count] = pickupSpotX[i];
                    fielderPickupY[count] = pickupSpotY[i];
                    count++;
                }
            }
            // With ballTrailLength 0 the end test ballTrailLength == ballTrailStep + 1 can never pass, so a
            // new length has to be set before a mode is chosen again.
            ballTrailStep = 0;
            ballTrailLength = 0;
            fielderTrailStep = 0;
            fielderTrailLength = 0;
            return;
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("----> na ").append(e).toString());
            return;
        }
    }

    /**
     * Draws one frame of the field view and advances any active ball animation by one path point.
     */
    public final void drawFieldView(Graphics graphics) {
        try {
            // Clears the whole screen, then draws the field image 22 pixels down, anchored
            // top-left (anchor 20 is TOP | LEFT).
            graphics.setColor(2310656);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            graphics.drawImage(fieldTopViewImage, 0, 22, 20);
            // sixTarget mode: the ball flies toward sixTargetX/sixTargetY[sixTarget], and the run
            // ends with animType 3.
            if (sixTarget < 9) {
                // This inner try keeps a path overrun here from skipping the icons and ball drawn
                // further down.
                try {
                    fieldBallX = ballTrailX[0][ballTrailStep];
                    ballY = ballTrailY[0][ballTrailStep];
                    graphics.setColor(13056);
                    // A 2x2 shadow at ground level, 2 pixels below the path point; the ball itself
                    // is drawn later, lifted by ballHeight.
                    graphics.fillRect(fieldBallX, ballY + 2, 2, 2);
                    // The last path point ends the run: timers and offsets are zeroed, the canvas
                    // state is set to 14, the controller gets event 3, and the reset waits until
                    // the end of this frame so the final position is still drawn.
                    if (ballTrailLength == ballTrailStep + 1) {
                        animType = 3;
                        scrollOffset = 0;
                        animFrame = 0;
                        overlayWipeWidth = 0;
                        bannerRevealStep = 0;
                        mascotSlideX = 0;
                        CricketCanvas.screenId = 14;
                        CricketCanvas.soundPlayer.playTrack(3);
                        resetPending = true;
                    } else {
                        // sixTarget 1 and 5 measure progress along X, the others along Y, as the
                        // signed distance still to go compared with half the signed distance from
                        // icon 9 to the target.
                        if (sixTarget != 1 && sixTarget != 5) {
                            // Example: target Y 20 and icon 9 at Y 100 give a half of -40; with
                            // the ball at Y 100 the distance left is -80, below -40, so this
                            // branch runs, and sixTarget 0 or 6 raise ballHeight while other
                            // values lower it. Once the ball is on the target row, the != test
                            // stops any change.
                            if (sixTargetY[sixTarget] - ballY < (sixTargetY[sixTarget] - fieldIconY[9]) / 2
                                    && sixTargetY[sixTarget] != ballY) {
                                // Height moves by one pixel at most once every four frames.
                                if (dropCount == 4) {
                                    if (sixTarget != 0 && sixTarget != 6) {
                                        ballHeight--;
                                    } else {
                                        ballHeight++;
                                    }
                                    dropCount = 0;
                                }
                            } else if (sixTargetY[sixTarget] - ballY > (sixTargetY[sixTarget] - fieldIconY[9]) / 2 + 1
                                    && sixTargetY[sixTarget] != ballY && dropCount == 4) {
                                if (sixTarget != 0 && sixTarget != 6) {
                                    ballHeight++;
                                } else {
                                    ballHeight--;
                                }
                                dropCount = 0;
                            }
                        } else if (sixTargetX[sixTarget] - fieldBallX < (sixTargetX[sixTarget] - fieldIconX[9]) / 2) {
                            if (dropCount == 4) {
                                if (sixTarget == 1) {
                                    ballHeight--;
                                } else {
                                    ballHeight++;
                                }
                                dropCount = 0;
                            }
                        } else if (sixTargetX[sixTarget] - fieldBallX > (sixTargetX[sixTarget] - fieldIconX[9]) / 2 + 1
                                && dropCount == 4) {
                            if (sixTarget == 1) {
                                ballHeight++;
                            } else {
                                ballHeight--;
                            }
                            dropCount = 0;
                        }
                        // The counter also resets when no branch fired: on the target row, or in
                        // the midpoint band that the + 1 in the else-if leaves, where distances
                        // equal to half or half + 1 hold the height.
                        if (dropCount == 4) {
                            dropCount = 0;
                        }
                        // dropCount cycles 1, 2, 3, 4, so a height step can happen every fourth
                        // frame.
                        dropCount++;
                        ballTrailStep++;
                    }
                } catch (Exception e) {
                    System.out.println(new StringBuffer().append("exception in six aanimation ").append(e).toString());
                }
            }
            // fourTarget mode only moves the ball along the path, with no height change or shadow,
            // and ends with animType 2.
            if (fourTarget < 9) {
                fieldBallX = ballTrailX[0][ballTrailStep];
                ballY = ballTrailY[0][ballTrailStep];
                if (ballTrailLength == ballTrailStep + 1) {
                    animType = 2;
                    scrollOffset = 0;
                    animFrame = 0;
                    overlayWipeWidth = 0;
                    bannerRevealStep = 0;
                    mascotSlideX = 0;
                    CricketCanvas.screenId = 14;
                    CricketCanvas.soundPlayer.playTrack(3);
                    resetPending = true;
                } else {
                    ballTrailStep++;
                }
            }
            // catchFielder mode: the ball heads for fielderCatchX/Y[catchFielder], while the icon in
            // that same slot of fieldIconX/Y follows ballTrailX[1]/ballTrailY[1].
            if (catchFielder < 9) {
                fieldBallX = ballTrailX[0][ballTrailStep];
                ballY = ballTrailY[0][ballTrailStep];
                fieldIconX[catchFielder] = ballTrailX[1][fielderTrailStep];
                fieldIconY[catchFielder] = ballTrailY[1][fielderTrailStep];
                graphics.setColor(13056);
                graphics.fillRect(fieldBallX, ballY + 2, 2, 2);
                // Ends like the other modes, but with animType 4.
                if (ballTrailLength == ballTrailStep + 1) {
                    scrollOffset = 0;
                    animFrame = 0;
                    overlayWipeWidth = 0;
                    bannerRevealStep = 0;
                    mascotSlideX = 0;
                    animType = 4;
                    CricketCanvas.screenId = 14;
                    CricketCanvas.soundPlayer.playTrack(3);
                    resetPending = true;
                } else {
                    // Here targetColumn picks the axis, with 1, 5, 7 and 11 using X. On Y, values
                    // 0 and 6 reverse the step; on X, 1 and 7 do, and the default X step is the
                    // opposite of sixTarget mode's. The second Y test has no + 1, so only the
                    // exact midpoint holds the height.
                    if (targetColumn != 1 && targetColumn != 5 && targetColumn != 7 && targetColumn != 11) {
                        if (fielderCatchY[catchFielder] - ballY < (fielderCatchY[catchFielder] - fieldIconY[9]) / 2) {
                            if (dropCount == 4) {
                                if (targetColumn != 0 && targetColumn != 6) {
                                    ballHeight--;
                                } else {
                                    ballHeight++;
                                }
                                dropCount = 0;
                            }
                        } else if (fielderCatchY[catchFielder] - ballY > (fielderCatchY[catchFielder] - fieldIconY[9]) / 2
                                && dropCount == 4) {
                            if (targetColumn != 0 && targetColumn != 6) {
                                ballHeight++;
                            } else {
                                ballHeight--;
                            }
                            dropCount = 0;
                        }
                    } else if (fielderCatchX[catchFielder] - fieldBallX < (fielderCatchX[catchFielder] - fieldIconX[9]) / 2) {
                        if (dropCount == 4) {
                            if (targetColumn != 1 && targetColumn != 7) {
                                ballHeight++;
                            } else {
                                ballHeight--;
                            }
                            dropCount = 0;
                        }
                    } else if (fielderCatchX[catchFielder] - fieldBallX > (fielderCatchX[catchFielder] - fieldIconX[9]) / 2 + 1
                            && dropCount == 4) {
                        if (targetColumn != 1 && targetColumn != 7) {
                            ballHeight--;
                        } else {
                            ballHeight++;
                        }
                        dropCount = 0;
                    }
                    if (dropCount == 4) {
                        dropCount = 0;
                    }
                    dropCount++;
                    ballTrailStep++;
                    // The icon's index stops at the last point of its own path, which can be
                    // shorter than the ball's.
                    if (fielderTrailLength - 1 > fielderTrailStep) {
                        fielderTrailStep++;
                    }
                }
            }
            // returnFielder mode: distances are measured from icon 9 toward fielderPickupX/Y[returnFielder],
            // and small markers are drawn by icon 9.
            if (returnFielder < 9) {
                // The shadow uses the previous point, because fieldBallX/ballY are updated only further
                // down.
                graphics.setColor(13056);
                graphics.fillRect(fieldBallX, ballY + 2, 2, 2);
                graphics.setColor(3368448);
                // Two 2x2 squares whose vertical gap grows by 2 each time bounceOffset rises.
                graphics.fillRect(fieldIconX[9] + 6, fieldIconY[9] - 10 - bounceOffset, 2, 2);
                graphics.fillRect(fieldIconX[9], fieldIconY[9] - 16 + bounceOffset, 2, 2);
                // Because 0 % 10 is 0, the offset also rises on the first frame.
                if (ballTrailStep % 10 == 0) {
                    bounceOffset++;
                }
                graphics.setColor(16711680);
                // The marker is skipped when ballTrailStep is a multiple of 8, so it blinks off one
                // frame in eight.
                if (ballTrailStep % 8 > 0) {
                    graphics.drawImage(runningMarkerImage, fieldIconX[9] + 3, fieldIconY[9] - 13 - bounceOffset, 20);
                }
                fieldBallX = ballTrailX[0][ballTrailStep];
                ballY = ballTrailY[0][ballTrailStep];
                // At the end, a run out (dismissalType 3) sends the canvas to screen 55 with the
                // banner values set and sceneOriginY at 100; anything else gives screen 5 and
                // resetBall. Unlike the other modes, no animType or sound is set.
                if (ballTrailLength == ballTrailStep + 1) {
                    if (dismissalType == 3) {
                        slideOffset = 0;
                        outScreenPhase = 0;
                        blinkOn = true;
                        sceneOriginX = 60 + viewOffsetX;
                        sceneOriginY = 100;
                        animFrame = 0;
                        CricketCanvas.screenId = 55;
                    } else {
                        CricketCanvas.screenId = 5;
                        resetBall();
                    }
                    resetPending = true;
                } else {
                    // Distance runs from icon 9 toward the target, the reverse of catchFielder mode,
                    // so each step here has the opposite sign to its counterpart there.
                    if (targetColumn != 1 && targetColumn != 5 && targetColumn != 7 && targetColumn != 11) {
                        if (fieldIconY[9] - ballY < (fieldIconY[9] - fielderPickupY[returnFielder]) / 2) {
                            if (dropCount == 4) {
                                if (targetColumn != 0 && targetColumn != 6) {
                                    ballHeight++;
                                } else {
                                    ballHeight--;
                                }
                                dropCount = 0;
                            }
                        } else if (fieldIconY[9] - ballY > (fieldIconY[9] - fielderPickupY[returnFielder]) / 2
                                && dropCount == 4) {
                            if (targetColumn != 0 && targetColumn != 6) {
                                ballHeight--;
                            } else {
                                ballHeight++;
                            }
                            dropCount = 0;
                        }
                    } else if (fieldIconX[9] - fieldBallX < (fieldIconX[9] - fielderPickupX[returnFielder]) / 2) {
                        if (dropCount == 4) {
                            if (targetColumn != 1 && targetColumn != 7) {
                                ballHeight--;
                            } else {
                                ballHeight++;
                            }
                            dropCount = 0;
                        }
                    } else if (fieldIconX[9] - fieldBallX > (fieldIconX[9] - fielderPickupX[returnFielder]) / 2 + 1
                            && dropCount == 4) {
                        if (targetColumn != 1 && targetColumn != 7) {
                            ballHeight++;
                        } else {
                            ballHeight--;
                        }
                        dropCount = 0;
                    }
                    if (dropCount == 4) {
                        dropCount = 0;
                    }
                    dropCount++;
                    ballTrailStep++;
                }
            }
            // Only icons 0 to 8 are drawn, each centred horizontally on its point (anchor 17 is
            // TOP | HCENTER).
            graphics.setColor(16777215);
            for (int i = 0; i < 9; i++) {
                graphics.drawImage(helmetImage, fieldIconX[i], fieldIconY[i], 17);
            }
            graphics.setColor(16777215);
            // The ball is drawn ballHeight pixels above its ground point.
            graphics.fillRect(fieldBallX, ballY - ballHeight, 2, 2);
            // The deferred reset runs after the final frame is drawn and puts every mode selector
            // back to 10.
            if (resetPending) {
                resetPending = false;
                resetFieldView();
            }
        } catch (Exception e) {
            // Any other exception skips the rest of this frame's drawing.
            System.out.println(new StringBuffer().append("exception in drawfieldview ").append(e).toString());
        }
        // Being outside the try, the Skip label is drawn even after an exception.
        CricketCanvas.drawSmallText("Skip", 7, screenHeight - 10, graphics, 0);
    }

    /**
     * The draw routines call drawClippedImage on this, so it must be assigned before any of them
     * runs.
     */

    /**
     * Used for cut-scene loading and banner drawing, so it has to be non-null before load phases
     * 30 to 35 or the win and lose animations run.
     */

    /**
     * Owning canvas. drawPitch reads and writes its screenId to move between delivery phases, and
     * uses its random source, sleep and drawing helpers.
     */

	private static CricketCanvas canvas;


  /**
   * drawBowlerRunUp sets its origin from sceneOriginX and sceneOriginY before drawing each run-up frame.
   */
    /**
     * Its images array gets 25 slots, filled one per phase by loadNextImage, and loadMap sets its
     * map fields.
     */
    /**
     * Every actor frame is drawn through this sheet; drawPitch calls setOrigin on it at the start of
     * each frame.
     */
    /**
     * Draws the background at (sceneOriginX, sceneOriginY) and the player frames.
     */
	public static SpriteSheet renderer;
  /**
   * currentBowlerType indexes bowlingTypeRatings: 0 to 2 use the pace strip, 3 is labelled SWING and 4 to 7
   * SPIN. ballRuns holds the runs of the current ball.
   */
    /**
     * Values 4 to 7 select the alternate batsman pose set: animSet 2, a y offset of 35 instead of
     * 24, and row 1 of bowlerRunOffsets instead of row 0.
     */
	public static int currentBowlerType;
    /**
     * In gameMode 2 a value of 0 makes updateBowlingMeter pick speed, direction and extra at random
     * instead of from the moving meters.
     */
    /**
     * When this is 0, decideShot does nothing.
     */
	public static int computerBatting;
	public static int stepCount;
    /**
     * All three strings are nine characters long, counting the padding spaces around "Custom".
     */
	/**
	 * Indexed by fieldSetup or CricketCanvas.selectedIndex, so either must stay in 0..2; the label
	 * box width is length*9+11, e.g. "Defensive" gives 92 pixels.
	 */
	public String[] difficultyNames = {"Defensive", "Aggresive", " Custom  "};
    /**
     * Default board geometry for chooseDirection and updateStance. Columns are measured from
     * boardLeft + batsmanShiftX using aimBoxWidth, and rows are split above aimBoxTop using aimBoxHeight.
     */

	// game properties
	public static int boardLeft = 60;
	public static boolean aimLineSet;
    /**
     * Pitch position of the ball. ballY is compared with stumpsY and with aimBoxTop + aimBoxHeight / 2
     * to tell shorter balls from fuller ones.
     */
	public static int aimMarkerX;
	public static int aimSweep;
	public static int speedSweep;
    /**
     * Drawn ball position. During flight ballScreenY is recomputed as ballY minus animFrame times
     * a per-frame step.
     */
	public static int ballScreenX;
	public static int ballScreenY;
	public static int ballTimer;
	public static boolean active;
    /**
     * Set when a wide is recorded. At the end of the flight it sends play to screen 13 instead of
     * back to screen 5.
     */
	public static boolean wideBall;
	public static int turnSweep;
	public static int speedMeter;
    /**
     * turnAmount is the signed direction of the ball; drawPaceMeter clamps it to -3..3.
     */
	public static int turnAmount;
    /**
     * Added, together with dragOffset, to ballScreenX on every even animFrame during flight.
     */
	public static int adjustedDirection;
	public static int animFrame4;
	public static int aimSweepStepX;
	public static int aimSweepStepY;

	public final void drawFieldPlacement(Graphics graphics) {
		renderer.setOrigin(240, 120);
		graphics.setColor(0x5b6200);
		graphics.fillRect(40, 28, this.difficultyNames[fieldSetup].length() * 9 + 11, 9);
		graphics.setColor(0x234200);
		graphics.drawRect(39, 28, this.difficultyNames[fieldSetup].length() * 9 + 12, 10);
		// Centred on half the screen width at 8 pixels per character, e.g. 9 characters shift left
		// by 36; the helmet anchor 17 is TOP|HCENTER and 20 is TOP|LEFT.
		CricketCanvas.drawYellowText(this.difficultyNames[fieldSetup], (screenWidth >> 1) - this.difficultyNames[fieldSetup].length() * 8 / 2, 30, graphics);
		graphics.setColor(0xffffff);
		graphics.drawImage(canvas.bottomBackground, 0, 40, 20);
		graphics.drawImage(fieldTopViewImage, 0, 42, 20);
		for(int i = 0; i < 9; ++i)
		{
			graphics.drawImage(helmetImage, iconX[fieldSetup][i], 20 + iconY[fieldSetup][i], 17);
		}
		graphics.setColor(0x5b6200);
		// Right-aligns the Back button: four characters give x = screenWidth - 42.
		graphics.fillRect(screenWidth - "Back".length() * 8 - 10, screenHeight - 12, 40, 9);
		graphics.setColor(0x234200);
		graphics.drawRect(screenWidth - "Back".length() * 8 - 11, screenHeight - 12, 41, 10);
		CricketCanvas.drawYellowText("Back", screenWidth - "Back".length() * 8 - 7, screenHeight - 10, graphics);
	}

	public final void drawFieldPresetMenu(Graphics graphics) {
		renderer.setOrigin(240, 120);
		graphics.drawImage(canvas.bottomBackground, 0, 40, 20);
		graphics.setColor(0x5b6200);
		graphics.fillRect(40, 28, this.difficultyNames[CricketCanvas.selectedIndex].length() * 9 + 11, 9);
		graphics.setColor(0x234200);
		graphics.drawRect(39, 28, this.difficultyNames[CricketCanvas.selectedIndex].length() * 9 + 12, 9);
		CricketCanvas.drawYellowText(this.difficultyNames[CricketCanvas.selectedIndex], (screenWidth >> 1) - this.difficultyNames[CricketCanvas.selectedIndex].length() * 8 / 2, 30, graphics);
		
		// Arrows are hidden when the counter is 0, 8 or 16; the post-increment test resets it only
		// after the old value passes 20, so one cycle is 22 frames.
		if (canvas.uiAnimFrame % 8 != 0) {
			canvas.drawClippedImage(graphics, CricketCanvas.flagElementsImage, 41, 29, 6, 7, 46, 0);
			canvas.drawClippedImage(graphics, CricketCanvas.flagElementsImage, 41 + this.difficultyNames[CricketCanvas.selectedIndex].length() * 8 + 12, 29, 6, 7, 54, 0);
		}
		
		if (canvas.uiAnimFrame++ > 20) {
			canvas.uiAnimFrame = 0;
		}
		
		graphics.setColor(0xffffff);
		// Presets 0 and 1 show their helmet layout; the Custom entry shows control instructions
		// centred on x = 88 instead.
		if(CricketCanvas.selectedIndex < 2)
		{
			graphics.drawImage(fieldTopViewImage, 0, 42, 20);

			for (int i = 0; i < 9; ++i) {
				graphics.drawImage(helmetImage, iconX[CricketCanvas.selectedIndex][i], 20 + iconY[CricketCanvas.selectedIndex][i], 17);
			}
		}
		else
		{
			CricketCanvas.drawYellowText("Press 5 to toggle", 88 - "press 5 to toggle".length() * 8 / 2, 74, graphics);
			CricketCanvas.drawYellowText("player selection.", 88 - "player selection".length() * 8 / 2, 84, graphics);
			CricketCanvas.drawYellowText("4 and 6 for", 88 - "4 and 6 for".length() * 8 / 2, 94, graphics);
			CricketCanvas.drawYellowText("direction.", 88 - "direction.".length() * 8 / 2, 104, graphics);
			CricketCanvas.drawYellowText("Press * to Clear", 88 - "press * to Clear".length() * 8 / 2, 114, graphics);
			CricketCanvas.drawYellowText("the Selection.", 88 - "the Selection.".length() * 8 / 2, 124, graphics);
		}
		
		graphics.setColor(0x5b6200);
		graphics.fillRect(2, screenHeight - 12, 54, 9);
		graphics.setColor(0x234200);
		graphics.drawRect(1, screenHeight - 12, 55, 10);
		CricketCanvas.drawYellowText("Select", 4, screenHeight - 10, graphics);
	}

	public final void drawCustomFieldGrid(Graphics graphics) {
		renderer.setOrigin(240, 120);
		graphics.drawImage(canvas.bottomBackground, 0, 18, 20);
		graphics.drawImage(fieldTopViewImage, 0, 20, 20);
		
		++animFrame4;
		// Blink the cursor highlight: shown on two of every four frames
		if (animFrame4 % 4 < 2)
		{
			graphics.setColor(0x0361ff);
			// Two stacked discs, a 14-pixel darker ring under a 12-pixel lighter fill, mark the
			// spot under the cursor.
			graphics.fillArc(customSpotX[slotCursor] - 7, customSpotY[slotCursor] - 2, 14, 14, 0, 360);
			graphics.setColor(0x02cbff);
			graphics.fillArc(customSpotX[slotCursor] - 6, customSpotY[slotCursor] - 2, 12, 12, 0, 360);
		}
		
		// Every spot gets a helmet; spots flagged in columnMask first get a red disc behind it.
		for (int i = 0; i < 12; ++i) {
			if(columnMask[fieldSetup][i])
			{
				graphics.setColor(0xcc0001);
				graphics.fillArc(customSpotX[i] - 6, customSpotY[i] - 2, 12, 13, 0, 360);
				graphics.drawImage(helmetImage, customSpotX[i], customSpotY[i], 17);
			}
			else
				graphics.drawImage(helmetImage, customSpotX[i], customSpotY[i], 17);
		}
		
		graphics.setColor(0x5b6200);
		graphics.fillRect(2, screenHeight - 12, 32, 9);
		graphics.fillRect(screenWidth - "Back".length() * 8 - 10, screenHeight - 12, 40, 9);
		graphics.setColor(0x234200);
		graphics.drawRect(1, screenHeight - 12, 33, 10);
		graphics.drawRect(screenWidth - "Back".length() * 8 - 11, screenHeight - 12, 41, 9);
		CricketCanvas.drawYellowText("Ok", 4, screenHeight - 10, graphics);
		CricketCanvas.drawYellowText("Back", screenWidth - "Back".length() * 8 - 8, screenHeight - 10, graphics);
	}
	
	// Bresenham line from (startX, startY) to (endX, endY); the points go into the trail with the given index
	public final void plotLine(int startX, int startY, int endX, int endY, int trail, int extra, int step) {
		try {
			// Cleared on every call, even when trail 1 is plotted, so an exception leaves trail
			// 0's count at zero.
			ballTrailLength = 0;
			int dy = endY - startY;
			int dx = endX - startX;
			int stepY;
			if (dy < 0) {
				dy = -dy;
				stepY = -step;
			} else {
				stepY = step;
			}

			int stepX;
			if (dx < 0) {
				dx = -dx;
				stepX = -step;
			} else {
				stepX = step;
			}

			int dy2 = dy << 1;
			int dx2;
			// Steps along the longer axis. From (0,0) to (4,2) with step 1, error starts at 0 and
			// the points stored are (1,1), (2,1), (3,2), (4,2): the end point is included and the
			// start is not.
			if ((dx2 = dx << 1) > dy2) {
				int count = 0;
				int error = dy2 - (dx2 >> 1);

				// The walk stops only on exact equality, so the distance along the major axis must
				// be a multiple of step.
				while(startX != endX) {
					if (error >= 0) {
						startY += stepY;
						error -= dx2;
					}

					startX += stepX;
					error += dy2;
					ballTrailX[trail][count] = (short)startX;
					ballTrailY[trail][count] = (short)startY;
					++count;
				}

				// The number of stored points becomes the trail length that callers read:
				// ballTrailLength for trail 0, fielderTrailLength otherwise.
				if (trail == 0) {
					ballTrailLength = count;
				} else {
					fielderTrailLength = count;
				}
			} else {
				int count = 0;
				int error = dx2 - (dy2 >> 1);

				while(startY != endY) {
					if (error >= 0) {
						startX += stepX;
						error -= dy2;
					}

					startY += stepY;
					error += dx2;
					ballTrailX[trail][count] = (short)startX;
					ballTrailY[trail][count] = (short)startY;
					++count;
				}

				if (trail == 0) {
					ballTrailLength = count;
				} else {
					fielderTrailLength = count;
				}
			}
		} catch (Exception e) {
			System.out.println("-> here is : " + e);
		}
	}

	/**
	 * The aiming sequence is driven by animFrame. From 50 on, each call advances the horizontal
	 * sweep while aimLineSet is false, then the vertical sweep while aimLengthSet is false; once both
	 * flags are set, the chosen target is committed.
	 */
	public final void updateMovement() {
		if (MatchState.animFrame > 28) {
			if (CricketCanvas.gameMode == 2 && computerBatting == 0) {
				if(++aimPickCount >= 3)
				{
					// The unsigned shift keeps the random value non-negative so the modulus stays
					// in range; divisors must stay positive, which needs aimBoxHeight of at least 22
					// and a positive aimBoxWidth. After three picks there is an even chance of a
					// tight target: with the defaults, aimMarkerX is 82..89 and ballY is 60..94.
					if(((CricketCanvas.random.nextInt() >>> 1) % 20) < 10)
					{
						aimMarkerX = boardLeft + (aimBoxWidth - 5) / 2 + (CricketCanvas.random.nextInt() >>> 1) % 8;
						ballY = aimBoxTop + (CricketCanvas.random.nextInt() >>> 1) % ((3 * aimBoxHeight / 4) - 10);
						aimPickCount = 0;
					}
					else
					{
						// This wider pick does not reset aimPickCount, so the next call can try the
						// tight target again.
						aimMarkerX = boardLeft + (CricketCanvas.random.nextInt() >>> 1) % aimBoxWidth;
						ballY = aimBoxTop + (CricketCanvas.random.nextInt() >>> 1) % (aimBoxHeight / 2 - 10);
					}
				}
				else
				{
					aimMarkerX = boardLeft + (CricketCanvas.random.nextInt() >>> 1) % aimBoxWidth;
					ballY = aimBoxTop + (CricketCanvas.random.nextInt() >>> 1) % ((3 * aimBoxHeight / 4) - 10);
				}

				// This branch runs when animFrame first exceeds 28, i.e. at 29, so 29>>5 sets
				// menuState to 0 unless it is already 3 or more.
				if(menuState < 3)
					menuState = MatchState.animFrame >> 5;
				// Setting 50 and both flags means the increment below reaches 51 and the commit
				// branch runs in this same call.
				animFrame = 50;
				aimLengthSet = true;
				aimLineSet = true;
			} else {
				menuState = 2;
			}
		}

		++MatchState.animFrame;
		if (MatchState.animFrame >= 50) {
			aimSweepStepX = aimSweepStepY = 13 - bowlingTypeRatings[currentBowlerType][1] / 10;
			if (!aimLineSet) {
				// The absolute value turns the signed counter into a ping-pong: it climbs by the
				// step until it reaches aimBoxWidth, flips negative and climbs back through zero,
				// e.g. 48, 51, then -48 giving 48 again.
				aimMarkerX = boardLeft + Math.abs(aimSweep);
				aimSweep += aimSweepStepX;
				if(aimSweep >= aimBoxWidth)
				{
					aimSweep *= -1;
					return;
				}
			} 
			else if(!aimLengthSet)
			{
				ballY = aimBoxTop + Math.abs(aimSweep);
				aimSweep += aimSweepStepY;
				if(aimSweep >= aimBoxHeight - 10)
				{
					aimSweep *= -1;
					return;
				}
			} 
			else {
				menuState = 0;
				// The target is copied before the counters are cleared; animFrame and active are
				// reset so the next aim starts from frame 0.
				ballScreenX = aimMarkerX;
				ballScreenY = ballY;
				hitCount = 0;
				wideBall = false;
				noBall = false;
				ballTimer = 0;
				speedMeter = 0;
				speedSweep = 0;
				turnSweep = 0;
				turnAmount = 0;
				adjustedDirection = 0;
				animFrame4 = 0;
				MatchState.animFrame = 0;
				MatchState.active = false;
				chooseDirection();
				CricketCanvas.screenId = 11;
			}
		}
	}

    public static int tally;

    /**
     * Always tested together with retiredHurtCount: the side is all out once wicketsLost + retiredHurtCount
     * reaches 10.
     */
    /**
     * wicketsLost + retiredHurtCount is subtracted from 10 to give the wickets in hand.
     */
    public static int wicketsLost;

    /**
     * Incremented by drawLeaveAnimation when animRow is 10, and counts toward the all-out limit of
     * 10 just as wicketsLost does.
     */
    public static int retiredHurtCount;

    /**
     * Completed overs, shown before the dot in the score bar and compared with oversLimit. It also
     * indexes the 20-row firstInningsOverLog and secondInningsOverLog tables, so it has to stay below 20.
     */
  /**
   * ballsThisOver runs from 0 to 5 and endBall resets it at six. currentBowler and striker pick
   * rows of the 11-row score tables.
   */
    /**
     * Row index into firstInningsOverLog and secondInningsOverLog. The value 49 switches the screen 5 prompt to the
     * chase summary.
     */
    public static int oversCompleted;

    /**
     * Slots of the two batsmen at the crease. A replacement always takes the larger of the two
     * plus one, so slots fill in order 2, 3, 4 and so on.
     */
    public static int batsmanOne;
    public static int batsmanTwo;
    public static int firstMark;
    public static int secondMark;

    /**
     * Slot of the batsman just dismissed, whose name and score row drawOutScreen shows.
     */
    public static int lastSlot;
    public static int batsmanShiftX;
    /**
     * Set to 2 at the end of drawSixAnimation when currentBowlerType is 4 to 7, otherwise to 0.
     */
    public static int animSet;
	// frame within the current animation row
    public static int animFrame2;
    public static int baseY;
	/**
	 * Aim ranges used by updateMovement: aimMarkerX spans boardLeft plus 0..aimBoxWidth and ballY spans
	 * aimBoxTop plus 0..aimBoxHeight-10, so with the defaults aimMarkerX covers about 60..110 and ballY
	 * about 60..110.
	 */
    /**
     * With aimBoxHeight, sets the threshold aimBoxTop + aimBoxHeight / 2 (90 with these defaults) that
     * separates the two ballY bands.
     */
    public static int aimBoxTop = 60;
    public static int aimBoxHeight = 60;
    public static int aimBoxWidth = 50;
    /**
     * When nonzero, 178 is added to every sprite frame index and some x positions shift by 25.
     */
    public static int dayNight;
    /**
     * Shown on screen 9 as the KMPH reading. From 110 it speeds the screen 8 run-up, and from 140
     * it steepens the ball's descent.
     */
    public static int deliverySpeedKmph;
    /**
     * Set by resetBall, so that the next drawPitch calls saveState exactly once and then clears
     * it.
     */
    public static boolean altSet;

    /**
     * First-innings status per slot: 0 not yet batted, 1 at the crease, 2 out. secondInningsBatStatus
     * holds the same for the second innings.
     */
    /**
     * Per-slot status set to 2 for a dismissed slot and 1 for an incoming one; used when CricketCanvas.firstInnings
     * is true, with secondInningsBatStatus used otherwise.
     */
    /**
     * Status for eleven slots. drawCatchAnimation writes 2 for the slot leaving and 1 for the slot
     * coming in, choosing the array by firstInnings.
     */
    public static byte[] firstInningsBatStatus = new byte[11];
    public static byte[] secondInningsBatStatus = new byte[11];
    public static int stanceTimer;
    /**
     * Set to 60 plus viewOffsetX when the returnFielder animation ends with balls still to play.
     */

  /**
   * Horizontal start of the run-up: updateBowlingMeter sets it to 60+viewOffsetX or 0, and drawBowlerRunUp
   * moves it left by 2 or 3 per frame.
   */
    /**
     * With sceneOriginY, forms the origin passed to renderer.setOrigin each frame; player
     * sprites are also placed relative to this pair.
     */
    public static int sceneOriginX;
    public static int dragOffset;

    /**
     * Paints the pitch, resets the clip to the whole screen and draws two marks from ballImage
     * for the current shotKey. The two marks differ only in the 0 or 4 argument. Kinds other
     * than 1, 3, 4, 6, 7, 8 and 9 get only the pitch.
     */
    public final void drawActor(Graphics graphics) {
        drawPitch(graphics);
        // Resetting the clip lets the marks land anywhere on screen, whatever clip was set before.
        graphics.setClip(0, 0, screenWidth, screenHeight);
        // 16777215 is 0xFFFFFF, plain white.
        graphics.setColor(16777215);
        if (shotKey == 4 || shotKey == 1) {
            // animFrame -3 uses fixed coordinates. Any other value takes both mark positions from
            // batsmanShotPos row 0, which kinds 1 and 4 share.
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage, 67, 25, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, 67, 65, 4, 4, 4, 0);
            } else {
                canvas.drawClippedImage(graphics, ballImage, batsmanShotPos[0][0][0], batsmanShotPos[0][0][1], 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, batsmanShotPos[0][0][2], batsmanShotPos[0][0][3], 4, 4, 4, 0);
            }
            return;
        }
        if (shotKey == 6) {
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage, 94, 25, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, 94, 69, 4, 4, 4, 0);
            } else {
                canvas.drawClippedImage(graphics, ballImage, batsmanShotPos[1][0][0], batsmanShotPos[1][0][1], 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, batsmanShotPos[1][0][2], batsmanShotPos[1][0][3], 4, 4, 4, 0);
            }
            return;
        }
        // Kind 3 has a position for each of animFrame -3, -2 and -1. Each step moves both marks 5
        // pixels right, the top mark 10 up and the bottom mark 2 down. Any other frame value draws
        // nothing after the pitch.
        if (shotKey == 3) {
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage, 110, 50, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, 110, 60, 4, 4, 4, 0);
            } else if (animFrame == -2) {
                canvas.drawClippedImage(graphics, ballImage, 115, 40, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, 115, 62, 4, 4, 4, 0);
            } else if (animFrame == -1) {
                canvas.drawClippedImage(graphics, ballImage, 120, 30, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, 120, 64, 4, 4, 4, 0);
            }
            return;
        }
        // Outside frame -3, kinds 7, 8 and 9 read rows 2, 3 and 4 of batsmanShotPos, and kind 6
        // reads row 1.
        if (shotKey == 7) {
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage, 70, 43, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, 70, 73, 4, 4, 4, 0);
            } else {
                canvas.drawClippedImage(graphics, ballImage, batsmanShotPos[2][0][0], batsmanShotPos[2][0][1], 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, batsmanShotPos[2][0][2], batsmanShotPos[2][0][3], 4, 4, 4, 0);
            }
            return;
        }
        if (shotKey == 8) {
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage, 88, 42, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, 88, 82, 4, 4, 4, 0);
            } else {
                canvas.drawClippedImage(graphics, ballImage, batsmanShotPos[3][0][0], batsmanShotPos[3][0][1], 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, batsmanShotPos[3][0][2], batsmanShotPos[3][0][3], 4, 4, 4, 0);
            }
            return;
        }
        if (shotKey == 9) {
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage, 97, 42, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, 102, 72, 4, 4, 4, 0);
            } else {
                canvas.drawClippedImage(graphics, ballImage, batsmanShotPos[4][0][0], batsmanShotPos[4][0][1], 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage, batsmanShotPos[4][0][2], batsmanShotPos[4][0][3], 4, 4, 4, 0);
            }
        }
    }

    /**
     * Works like drawActor but uses fixed coordinates only. Kinds 1, 4 and 6 switch positions once
     * animFrame2 passes 4, while kinds 3, 7, 8 and 9 key on animFrame as drawActor does.
     */
    public final void drawActorPose(Graphics graphics) {
        drawPitch(graphics);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(16777215);
        switch (shotKey) {
            // Any other shotKey leaves just the pitch.
            default:
                return;
            case 1:
                // Up to animFrame2 4, kinds 1 and 4 draw only the first mark at the same spot.
                // After that, both marks appear at an x that differs per kind.
                if (animFrame2 <= 4) {
                    canvas.drawClippedImage(graphics, ballImage, 60, 33, 4, 4, 0, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage, 32, 29, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 32, 49, 4, 4, 4, 0);
                }
                return;
            case 3:
                if (animFrame == -3) {
                    canvas.drawClippedImage(graphics, ballImage, 110, 50, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 110, 60, 4, 4, 4, 0);
                } else if (animFrame == -2) {
                    canvas.drawClippedImage(graphics, ballImage, 115, 40, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 115, 62, 4, 4, 4, 0);
                } else if (animFrame == -1) {
                    canvas.drawClippedImage(graphics, ballImage, 120, 30, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 120, 64, 4, 4, 4, 0);
                }
                return;
            case 4:
                if (animFrame2 <= 4) {
                    canvas.drawClippedImage(graphics, ballImage, 60, 33, 4, 4, 0, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage, 20, 42, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 20, 67, 4, 4, 4, 0);
                }
                return;
            case 6:
                if (animFrame2 <= 4) {
                    canvas.drawClippedImage(graphics, ballImage, 114, 30, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 114, 60, 4, 4, 4, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage, 125, 25, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 125, 55, 4, 4, 4, 0);
                }
                return;
            case 7:
                if (animFrame == -3) {
                    canvas.drawClippedImage(graphics, ballImage, 73, 51, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 73, 71, 4, 4, 4, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage, 51, 61, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 51, 71, 4, 4, 4, 0);
                }
                return;
            case 8:
                if (animFrame == -3) {
                    canvas.drawClippedImage(graphics, ballImage, 90, 72, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 90, 92, 4, 4, 4, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage, 90, 87, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 90, 97, 4, 4, 4, 0);
                }
                return;
            case 9:
                if (animFrame == -3) {
                    canvas.drawClippedImage(graphics, ballImage, 112, 61, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 112, 81, 4, 4, 4, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage, 122, 69, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, 122, 79, 4, 4, 4, 0);
                }
                return;
        }
    }

    /**
     * Called once per frame. While animFrame is negative it draws the resting pose. From zero up
     * it runs one shot sequence, advancing animFrame by one per call, and it always finishes by
     * drawing the score bar.
     */
    public final void drawCatchAnimation(Graphics graphics) {
        int ballDrawX;
        int ballDrawY;
        int secondX;
        int secondY;
        // Negative frames are the pose states -3 to -1 that drawActor draws.
        if (animFrame < 0) {
            drawActor(graphics);
        }
        if (animFrame > -1) {
            try {
                // Frame 0 only sets up the sequence. It is bumped to 1 at once, so this setup runs
                // a single time. The origin pair sceneOriginX, sceneOriginY is chosen by ballHeight and
                // shotKey: a low ball uses 60 + startOffset, and otherwise kinds 3, 6, 8 and 9
                // take 875 while the rest take 2.
                if (animFrame == 0) {
                    animFrame = 1;
                    if (ballHeight <= 1) {
                        sceneOriginX = 60 + startOffset;
                        sceneOriginY = 700;
                    } else if (shotKey == 1) {
                        sceneOriginX = 2;
                        sceneOriginY = 213;
                    } else if (shotKey == 3) {
                        sceneOriginX = 875;
                        sceneOriginY = 213;
                    } else if (shotKey == 6 || shotKey == 9 || shotKey == 8) {
                        sceneOriginX = 875;
                        sceneOriginY = 180;
                    } else {
                        sceneOriginX = 2;
                        sceneOriginY = 180;
                    }
                    arcAngle = 210;
                }
                // sceneOriginX and sceneOriginY become the renderer origin, and they also offset the
                // fielder sprite coordinates computed below.
                renderer.setOrigin(sceneOriginX, sceneOriginY);
                // Ball marks are drawn while the frame is under 30 for ballHeight up to 1, or
                // under 24 for ballHeight 2. The low sequence ends at 21, so its limit never cuts
                // it short.
                if ((ballHeight <= 1 && animFrame < 30) || (ballHeight == 2 && animFrame < 24)) {
                    // Kinds other than 3, 6, 8 and 9 draw marks mirrored from the right edge or
                    // moving leftward. The else branch is the left-to-right counterpart.
                    if (shotKey != 6 && shotKey != 9 && shotKey != 8 && shotKey != 3) {
                        graphics.setColor(16777215);
                        this.arcAngle = 5 + this.arcAngle;
                        // For a low ball, the two marks follow rows 0 and 5 of the tables,
                        // advancing one entry every two frames. From frame 12 on they park at -10,
                        // -10, off screen. For example, frame 5 gives entry 2, which puts the
                        // first mark at screenWidth - 80, 40 and the second at screenWidth - 80,
                        // 80.
                        if (ballHeight <= 1) {
                            secondX = -10;
                            secondY = -10;
                            ballDrawX = -10;
                            ballDrawY = -10;
                            if (animFrame < 12) {
                                ballDrawX = screenWidth - fieldBallPathX[0][animFrame >> 1];
                                ballDrawY = fieldBallPathY[0][animFrame >> 1];
                                secondX = screenWidth - fieldBallPathX[5][animFrame >> 1];
                                secondY = fieldBallPathY[5][animFrame >> 1];
                            }
                            canvas.drawClippedImage(graphics, ballImage, secondX, secondY, 4, 4, 4, 0);
                        } else {
                            // Otherwise the mark moves 8 pixels left and 10 down per frame through
                            // frame 12. Kind 1 starts 38 further left and 90 higher, so at frame 5
                            // kind 4 sits at 136, 60 and kind 1 at 98, -30.
                            if (animFrame < 13) {
                                ballDrawX = 176 - (shotKey == 1 ? 38 : 0) - (8 * animFrame);
                                ballDrawY = 10 - (shotKey == 1 ? 90 : 0) + (10 * animFrame);
                            } else {
                                ballDrawX = 180;
                                ballDrawY = 240;
                            }
                            // Except for kind 1, the mark jumps to one fixed spot on frame 21 and
                            // another on frames 22 and 23. Between frame 13 and those frames it
                            // rests at 180, 240.
                            if (shotKey != 1) {
                                if (animFrame > 13) {
                                    ballDrawX = 180;
                                    ballDrawY = 240;
                                }
                                if (animFrame == 21) {
                                    ballDrawX = 81;
                                    ballDrawY = 100;
                                } else if (animFrame == 22 || animFrame == 23) {
                                    ballDrawX = 151;
                                    ballDrawY = 78;
                                }
                            }
                        }
                        canvas.drawClippedImage(graphics, ballImage, ballDrawX, ballDrawY, 4, 4, 0, 0);
                    } else {
                        graphics.setColor(16777215);
                        this.arcAngle = 5 + this.arcAngle;
                        if (ballHeight <= 1) {
                            secondX = -10;
                            secondY = -10;
                            ballDrawX = -10;
                            ballDrawY = -10;
                            if (animFrame < 12) {
                                // Uses the same tables without mirroring, so these marks start
                                // from the left side.
                                ballDrawX = fieldBallPathX[0][animFrame >> 1];
                                ballDrawY = fieldBallPathY[0][animFrame >> 1];
                                secondX = fieldBallPathX[5][animFrame >> 1];
                                secondY = fieldBallPathY[5][animFrame >> 1];
                            }
                            canvas.drawClippedImage(graphics, ballImage, secondX, secondY, 4, 4, 4, 0);
                        } else {
                            if (animFrame < 13) {
                                // Moves 8 right and 10 down per frame. Kind 3 starts 38 further
                                // right and 93 higher.
                                ballDrawX = (animFrame * 8) + (shotKey == 3 ? 38 : 0);
                                ballDrawY = 10 - (shotKey == 3 ? 93 : 0) + (10 * animFrame);
                            } else {
                                ballDrawX = 180;
                                ballDrawY = 240;
                            }
                            if (shotKey != 3) {
                                if (animFrame > 13) {
                                    ballDrawX = 180;
                                    ballDrawY = 240;
                                }
                                if (animFrame == 21) {
                                    ballDrawX = 110;
                                    ballDrawY = 95;
                                } else if (animFrame == 22 || animFrame == 23) {
                                    ballDrawX = 25;
                                    ballDrawY = 78;
                                }
                            }
                        }
                        canvas.drawClippedImage(graphics, ballImage, ballDrawX, ballDrawY, 4, 4, 0, 0);
                    }
                }
                // For ballHeight up to 1, or equal to 2, this holds on every call that gets here,
                // because animFrame is at least 1 by now.
                if ((ballHeight <= 1 && animFrame >= 0) || (ballHeight == 2 && animFrame >= 0)) {
                    if (ballHeight <= 1) {
                        // The low-ball fielder is drawn up to frame 21 using fielderFrames row 0.
                        // Kinds 1, 4 and 7 place it from the right edge, shifted left by playAnim,
                        // and pass 4 as the last argument. The other kinds place it from x 100,
                        // shifted right, and pass 0.
                        if (animFrame <= 21) {
                            if (shotKey == 7 || shotKey == 4 || shotKey == 1) {
                                renderer.drawFrame(20 + screenWidth + startOffset - playAnim, (sceneOriginY - 88) + 240, (dayNight == 0 ? 0 : 178) + fielderFrames[0][animFrame >> 1], 4);
                            } else {
                                renderer.drawFrame(100 + startOffset + playAnim, (sceneOriginY - 88) + 240, (dayNight == 0 ? 0 : 178) + fielderFrames[0][animFrame >> 1], 0);
                            }
                        }
                    } else {
                        // For ballHeight 2 the frame index stays 0 for frames 0 to 3 and then
                        // advances every two frames; for example, frame 11 gives (11 - 4) >> 1 =
                        // 3. batsmanRunOffsets row 1 shifts the sprite by the entry at that index.
                        if (shotKey == 7 || shotKey == 4) {
                            renderer.drawFrame(sceneOriginX + 80 - batsmanRunOffsets[1][animFrame < 4 ? 0 : animFrame - 4 >> 1][0], sceneOriginY + 140 + batsmanRunOffsets[1][animFrame < 4 ? 0 : animFrame - 4 >> 1][1], (dayNight == 0 ? 0 : 178) + fielderFrames[1][animFrame < 4 ? 0 : animFrame - 4 >> 1], 4);
                        } else if (shotKey == 9 || shotKey == 6 || shotKey == 8) {
                            renderer.drawFrame(sceneOriginX + screenWidth - 106 + batsmanRunOffsets[1][animFrame < 4 ? 0 : animFrame - 4 >> 1][0], sceneOriginY + 140 + batsmanRunOffsets[1][animFrame < 4 ? 0 : animFrame - 4 >> 1][1], (dayNight == 0 ? 0 : 178) + fielderFrames[1][animFrame < 4 ? 0 : animFrame - 4 >> 1], 0);
                        }
                        // Kinds 1 and 3 draw a runner from fielderFrames row 2, placed with
                        // offsets from batsmanRunOffsets row 0.
                        if (shotKey == 1) {
                            int runFrame = animFrame < 4 ? 0 : animFrame - 4 >> 1;
                            // Past index 6 the offset index alternates between 6 and 7 by parity:
                            // frame 20 gives 8 and then 6, and frame 22 gives 9 and then 7. The
                            // sprite frame keeps advancing while only eight offset entries are
                            // read.
                            if (runFrame >= 7) {
                                runFrame = animFrame < 4 ? 0 : animFrame - 4 >> 1;
                                runFrame = runFrame % 2 == 0 ? 6 : 7;
                            }
                            renderer.drawFrame((sceneOriginX + 76) - batsmanRunOffsets[0][runFrame][0], sceneOriginY + 71 + batsmanRunOffsets[0][runFrame][1], (dayNight == 0 ? 0 : 178) + fielderFrames[2][animFrame < 4 ? 0 : animFrame - 4 >> 1], 4);
                        } else if (shotKey == 3) {
                            int runFrame = animFrame < 4 ? 0 : animFrame - 4 >> 1;
                            if (runFrame >= 7) {
                                runFrame = animFrame < 4 ? 0 : animFrame - 4 >> 1;
                                runFrame = runFrame % 2 == 0 ? 6 : 7;
                            }
                            renderer.drawFrame(sceneOriginX + screenWidth - 100 + batsmanRunOffsets[0][runFrame][0], sceneOriginY + 73 + batsmanRunOffsets[0][runFrame][1], (dayNight == 0 ? 0 : 178) + fielderFrames[2][animFrame < 4 ? 0 : animFrame - 4 >> 1], 0);
                        }
                    }
                }
                // The counter advances after drawing, so the end test sees the next frame number.
                // For a low ball, frame 20 is the last one drawn.
                this.animFrame++;
                if ((ballHeight <= 1 && animFrame >= 21) || (ballHeight == 2 && animFrame >= 24)) {
                    // When noBall or freeHit is set, the delivery is recorded, control
                    // passes to screen 5 and the ball is reset, and no wicket is counted.
                    if (noBall || freeHit) {
                        recordDelivery();
                        CricketCanvas.screenId = 5;
                        resetBall();
                    } else {
                        // ballRuns is subtracted from teamScore and cleared, so it is applied only
                        // once.
                        teamScore -= ballRuns;
                        ballRuns = 0;
                        // The wicket is counted in wicketsLost and in the per-ball and per-batsman
                        // tables of the side that firstInnings selects, all before recordDelivery
                        // runs.
                        wicketsLost++;
                        if (CricketCanvas.firstInnings) {
                            firstInningsOverLog[oversCompleted][1] = (byte) (1 + firstInningsOverLog[oversCompleted][1]);
                        } else {
                            secondInningsOverLog[oversCompleted][1] = (byte) (1 + secondInningsOverLog[oversCompleted][1]);
                        }
                        if (CricketCanvas.firstInnings) {
                            firstInningsBowling[currentBowler][4]++;
                        } else {
                            secondInningsBowling[currentBowler][4]++;
                        }
                        recordDelivery();
                        if (animFrame > 13) {
                            // Resetting animFrame to 0 makes the next call of drawCatchAnimation run the
                            // setup step again.
                            this.animFrame = 0;
                            if (CricketCanvas.firstInnings) {
                                // The outgoing slot is marked 2 and remembered in lastSlot.
                                firstInningsBatStatus[striker] = 2;
                            } else {
                                secondInningsBatStatus[striker] = 2;
                            }
                            lastSlot = striker;
                            // The next batsman takes the place of the one who is out.
                            if (batsmanOne == striker) {
                                // The new slot is one past the higher of the two batsman indices,
                                // and it goes into whichever of batsmanOne or batsmanTwo matched
                                // the outgoing slot. For example, with batsmanOne 3, batsmanTwo 5
                                // and striker 3, slot 6 replaces batsmanOne.
                                striker = batsmanOne > batsmanTwo ? batsmanOne + 1 : batsmanTwo + 1;
                                batsmanOne = striker;
                            } else {
                                striker = batsmanOne > batsmanTwo ? batsmanOne + 1 : batsmanTwo + 1;
                                batsmanTwo = striker;
                            }
                            // The incoming slot is marked 1 only while wicketsLost plus
                            // retiredHurtCount is under 10.
                            if (wicketsLost + retiredHurtCount < 10) {
                                if (CricketCanvas.firstInnings) {
                                    firstInningsBatStatus[striker] = 1;
                                } else {
                                    secondInningsBatStatus[striker] = 1;
                                }
                            }
                            // Switches the canvas to screen 13 with its counters cleared, plays
                            // track 9 and saves state before clearing altSet.
                            CricketCanvas.animFrame = 0;
                            CricketCanvas.extraDelay = 0;
                            CricketCanvas.screenId = 13;
                            CricketCanvas.soundPlayer.playTrack(9);
                            saveState();
                            altSet = false;
                        }
                        // deliverySpeedKmph is cleared on every wicket booked here, whether or not the
                        // batsman change ran.
                        deliverySpeedKmph = 0;
                    }
                }
            } catch (Exception e) {
            }
        }
        // This runs after the try block, so the score bar is drawn on every call, even when an
        // exception ended the sequence work early.
        drawScoreBar(graphics);
    }

    // Picks the shot direction (keypad layout 1-9) from where the ball is relative to the board.
    public final void chooseDirection() {
        // On screen 6, ballScreenX is sorted into three columns measured from boardLeft +
        // batsmanShiftX: up to (aimBoxWidth - 5) / 2 is left, up to (aimBoxWidth + 14) / 2 is middle,
        // and beyond that is right. Rows split at aimBoxHeight / 4 and aimBoxHeight / 2 above aimBoxTop,
        // and a value on a boundary goes to the earlier test. With the defaults and batsmanShiftX 0,
        // ballScreenX 70 and ballScreenY 80 give left column, middle row, so direction 4.
        if (CricketCanvas.screenId == 6) {
            if (ballScreenX >= boardLeft + batsmanShiftX && ballScreenX <= boardLeft + batsmanShiftX + ((aimBoxWidth - 5) / 2)) {
                if (ballScreenY < aimBoxTop + (aimBoxHeight / 4)) {
                    direction = 7;
                } else if (ballScreenY < aimBoxTop + (aimBoxHeight / 2)) {
                    direction = 4;
                } else {
                    direction = 1;
                }
            } else if (ballScreenX >= boardLeft + batsmanShiftX + ((aimBoxWidth - 5) / 2) && ballScreenX <= boardLeft + batsmanShiftX + ((aimBoxWidth + 14) / 2)) {
                // The middle column has only two rows: 5 above the first split and 8 below it.
                if (ballScreenY < aimBoxTop + (aimBoxHeight / 4)) {
                    direction = 5;
                } else {
                    direction = 8;
                }
            } else if (ballScreenY < aimBoxTop + (aimBoxHeight / 4)) {
                // The right column gives 9, then 3, then 6 as ballScreenY grows.
                direction = 9;
            } else if (ballScreenY < aimBoxTop + (aimBoxHeight / 2)) {
                direction = 3;
            } else {
                direction = 6;
            }
            // Clearing directionAdjusted lets the next screen 11 call make its one adjustment.
            directionAdjusted = false;
        } else if (CricketCanvas.screenId == 11 && !directionAdjusted) {
            // The sign of drag decides which way the direction shifts. Moves out of 9, 7 or 5, or
            // from a side column into the middle, need a drag of at least 3 either way.
            int drag = adjustedDirection + dragOffset;
            if (drag < 0) {
                if (direction == 6 || direction == 3) {
                    // A right-side choice moves to the middle only when ballScreenX is past
                    // boardLeft + batsmanShiftX + aimBoxWidth - aimBoxWidth / 4, which is 98 with the
                    // defaults and batsmanShiftX 0.
                    if (ballScreenX > boardLeft + batsmanShiftX + aimBoxWidth - (aimBoxWidth / 4) && drag <= -3) {
                        if (ballScreenY < aimBoxTop + (aimBoxHeight / 4)) {
                            direction = 5;
                        } else {
                            direction = 8;
                        }
                    }
                } else if (direction == 8) {
                    // From 8, any leftward drag moves to 4 or 1, split by the row limit at
                    // aimBoxHeight / 2.
                    if (ballScreenY < aimBoxTop + (aimBoxHeight / 2)) {
                        direction = 4;
                    } else {
                        direction = 1;
                    }
                } else if (direction == 9) {
                    if (drag <= -3) {
                        direction = 5;
                    }
                } else if (direction == 5 && drag <= -3) {
                    direction = 7;
                }
            } else if (drag > 0) {
                if (direction == 4 || direction == 1) {
                    // This mirrors the leftward case: 4 or 1 move to the middle only when
                    // ballScreenX is under boardLeft + batsmanShiftX + aimBoxWidth / 4, which is 72
                    // with the defaults.
                    if (ballScreenX < boardLeft + batsmanShiftX + (aimBoxWidth / 4) && drag >= 3) {
                        if (ballScreenY < aimBoxTop + (aimBoxHeight / 4)) {
                            direction = 5;
                        } else {
                            direction = 8;
                        }
                    }
                } else if (direction == 8) {
                    if (ballScreenY < aimBoxTop + (aimBoxHeight / 2)) {
                        direction = 3;
                    } else {
                        direction = 6;
                    }
                } else if (direction == 7) {
                    if (drag >= 3) {
                        direction = 5;
                    }
                } else if (direction == 5 && drag >= 3) {
                    direction = 9;
                }
            }
            // Set even when drag is zero, so screen 11 makes at most one change until screen 6
            // clears the flag.
            directionAdjusted = true;
        }
    }

    /**
     * Picks animSet, animPos and baseY for the batsman on each call. It changes nothing while
     * deliveryResolved is set, while animFrame is negative, or when dismissalType is 1.
     */
    public final void updateStance() {
        if (deliveryResolved || animFrame <= -1 || dismissalType == 1) {
            return;
        }
        // Skills outside 4 to 7 use the eight-frame set 1 and shift baseY by 20: +20 for
        // directions 1, 4, 5, 7 and 8, -20 for 3, 6 and 9, and no change for any other value.
        if (currentBowlerType < 4 || currentBowlerType > 7) {
            if (direction == 1 || direction == 4 || direction == 5 || direction == 7 || direction == 8) {
                baseY = ballScreenX + 20;
            } else if (direction == 3 || direction == 6 || direction == 9) {
                baseY = ballScreenX - 20;
            }
            animSet = 1;
            // From animPos 4 the pose steps one frame per call and holds at the last index, 7.
            // Before that it follows animFrame / 4 (animFrame 10 gives 2), unless stanceTimer has
            // reached 140, in which case it steps by one instead.
            if (animPos >= 4) {
                if (animPos < animFrames[animSet].length - 1) {
                    animPos++;
                    return;
                }
                return;
            } else if (stanceTimer >= 140) {
                animPos++;
                return;
            } else {
                animPos = animFrame / 4;
                return;
            }
        }
        // This tests animSet before it is reassigned below, so the 17-pixel offset (-17 for
        // direction 7, +17 otherwise) depends on the set chosen on the previous call.
        if (animSet == 3) {
            baseY = ballScreenX + (direction == 7 ? -17 : 17);
        } else {
            baseY = ballScreenX;
        }
        // A ballY under aimBoxTop + aimBoxHeight / 2 (90 with the defaults) picks set 3 for directions
        // 7 and 9, or set 4 otherwise; any other ballY picks set 5.
        if (ballY < aimBoxTop + (aimBoxHeight / 2)) {
            if (direction == 7 || direction == 9) {
                animSet = 3;
            } else {
                animSet = 4;
            }
        } else {
            animSet = 5;
        }
        // Sets 3, 4 and 5 hold five frames, so animPos follows animFrame / 4 while it is below 3.
        // Once it reaches 3, ballScreenY becomes 5 for set 5 or 15 otherwise, and animPos is
        // pinned at the last index, 4.
        if (animPos < animFrames[animSet].length - 2) {
            animPos = animFrame / 4;
            return;
        }
        if (animSet == 5) {
            ballScreenY = 5;
        } else {
            ballScreenY = 15;
        }
        animPos = animFrames[animSet].length - 1;
    }

    /**
     * One byte for each shotSpriteFrames row, 13 in all, with values from 0 to 4. Six of the 13 entries
     * are zero.
     */


	/**
	 * Indexed by animRow, and checkHit acts only once animFrame2 has reached this count.
	 */
	public static final byte[] cycleCounts = { 3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0,
			0, 0 };

	public static int angleIndex;

	public static int event;
	public static int pitchStart;
	public static int animRow;
    /**
     * In drawFieldingAnimation a value of 1 and values above 1 choose different phase timings; 0 is set
     * after a wicket.
     */
	public static int runsAvailable;
    /**
     * wideLineRight and wideLineLeft are the horizontal limits for a wide, and stumpsY is the height
     * split. With the defaults, a short ball (ballY < 62) is wide when aimMarkerX > 110 or aimMarkerX <
     * 60.
     */
	public static int wideLineRight = 110;
	public static int wideLineLeft = 60;
    /**
     * Three rows of 12 flags. Row 0 is false at indexes 7, 8 and 10, row 1 is false at 0, 5 and 8,
     * and row 2 is false everywhere.
     */
    // which of the 12 column positions are used per layout
	/**
	 * Row is chosen by fieldSetup and column by targetColumn: columns 0..5 are the near set and 6..11
	 * the far set. A false cell makes checkHit downgrade the result; row 2 is all false, so with
	 * fieldSetup 2 every 5, 1 or 2 ends up as 4.
	 */
	public static boolean[][] columnMask = {
			{ true, true, true, true, true, true, true, false, false, true,
					false, true },
			{ false, true, true, true, true, false, true, true, false, true,
					true, true },
			{ false, false, false, false, false, false, false, false, false,
					false, false, false } };

	/**
	 * At class init fieldIconX is all zeros, so setupFieldPositions and resetFieldView set both
	 * again from icon 9.
	 */
	public static int radiusX = fieldIconX[fieldIconX.length - 2]
			+ 2;
	public static int radiusY = fieldIconY[fieldIconY.length - 2]
			+ 2;
	public static boolean isBallLive;

	/**
	 * Runs repeatedly while a delivery is in play and returns early until a result is fixed. Any
	 * exception ends the delivery by going back to screen 5 and calling resetBall.
	 */
	public final void checkHit() {
		try {
			if (wideBall)
				return;
			// All three guards must hold: the current animation row has run its minimum frames, no
			// result has been recorded yet, and nobody is out.
			if (animFrame2 >= cycleCounts[animRow] && !deliveryResolved
					&& dismissalType == 0) {
				// Only the pending state is evaluated here; a deliveryResult already set to an outcome
				// skips straight to the resolution blocks below.
				if (deliveryResult == 8) {
					// While the ball is live, the result depends on whether it reaches a window of
					// about 24 pixels around the screen centre, offset by batsmanOne, at or below
					// stumpsY - 18.
					if (isBallLive && ballScreenY <= stumpsY - 18
							&& ballScreenX > batsmanShiftX + screenWidth / 2 - 8
							&& ballScreenX < batsmanShiftX + screenWidth / 2 + 16) {
						if (ballY > aimBoxTop + aimBoxHeight / 2) {
							// Only an 8-direction shot against any shotKey other than 2, with
							// currentBowlerType at most 3, ends with this special animation row 10 and
							// shotKey forced to 8.
							if (direction == 8 && shotKey != 2
									&& currentBowlerType <= 3) {
								deliveryResolved = true;
								animRow = 10;
								animFrame2 = 0;
								animFrame = -12;
								runsAvailable = 0;
								shotKey = 8;
								CricketCanvas.screenId = 601;
								return;
							}
							return;
						}

						else if (ballScreenX > batsmanShiftX + screenWidth / 2) {
							// The ball has passed the centre line without being played, so the
							// delivery ends with no runs.
							deliveryResolved = true;
							animFrame = -5;
							runsAvailable = 0;
							CricketCanvas.screenId = 601;
							return;
						}
						return;

					}

					if (CricketCanvas.screenId == 8 && hitCount < 9
							&& shotKey != 5 && !isBallLive) {
						isBallLive = true;
						return;

					}
					// Each shotKey or direction has its own point past which the shot is too
					// late. For example, shotKey 1 misses once ballScreenX exceeds boardLeft +
					// batsmanOne + (aimBoxWidth - 5) / 2, so the ball is set live and no result is
					// chosen.
					if (!isBallLive
							&& ((shotKey == 3 || shotKey == 9 || shotKey == 6)
									&& ballScreenX < boardLeft + batsmanShiftX
											+ (aimBoxWidth + 14) / 2 || (shotKey == 1
									|| shotKey == 4 || shotKey == 7)
									&& ballScreenX > boardLeft + batsmanShiftX
											+ (aimBoxWidth - 5) / 2

									|| direction == 8
									&& ballY > aimBoxTop + 3 * aimBoxHeight / 4
									|| shotKey == 8
									&& (ballScreenX <= batsmanShiftX + wideLineLeft + 20 || ballScreenX >= batsmanShiftX
											+ wideLineRight - 10)
									|| shotKey == 3
									&& ballY > aimBoxTop + aimBoxHeight / 2
									|| (shotKey == 7 || shotKey == 9) && ballY > aimBoxTop
											+ aimBoxHeight / 4)) {

						isBallLive = true;
						return;

					} else if (isBallLive)
						return;

					// shotKey 2 never scores: the ball is simply made live.
					if (shotKey == 2 && !isBallLive) {
						isBallLive = true;
						return;

					} else if (shotKey == 5) {

						// For shotKey 5 the ball must be inside the centre window and above the
						// midpoint; before hitCount reaches 9 the method keeps waiting.
						if (ballY < aimBoxTop + aimBoxHeight / 2
								&& ballScreenY <= stumpsY + 10
								&& aimMarkerX > screenWidth / 2 - 8
								&& aimMarkerX < screenWidth / 2 + 16) {

							if (hitCount < 9)
								return;
							if (direction == 1 || direction == 4
									|| direction == 6) {

								isBallLive = true;
								return;
							} else {
								deliveryResult = 0; // behave as in case 0 in the switch below
								deliveryResolved = true;
							}
						} else
							return;
					} else {

						// firstInnings decides whether the per-bowler shot angle comes from
						// homeBattingRanks or from awayBattingRanks; the stored value starts at 1, hence the
						// - 1.
						angleIndex = (CricketCanvas.firstInnings ? homeBattingRanks[striker]
								: awayBattingRanks[striker]) - 1;

						// timing of the shot decides how far the ball goes
						if (direction == shotKey) {
							// The gap ballY - ballScreenY is tested against six bands of
							// shotRanges in turn: band 4 misses, 3 gives 1, 2 gives 2, 1 gives 4,
							// 0 gives 6, and 5, placed above band 0's upper limit, gives 5; a gap
							// outside every band also misses.
							if (direction == 1 || direction == 3
									|| direction == 4 || direction == 6
									|| direction == 8) {
								// For example, if a band were {40, 60}, these directions would
								// need a gap in (30, 40], because each limit is halved and shifted
								// by 10.
								if (ballY - ballScreenY > 10
										+ shotRanges[angleIndex][4][0] / 2
										&& ballY - ballScreenY <= 10
												+ shotRanges[angleIndex][4][1]
												/ 2) {
									isBallLive = true;
									runsAvailable = 0;
									return;

								} else if (ballY - ballScreenY > 10
										+ shotRanges[angleIndex][3][0] / 2
										&& ballY - ballScreenY <= 10
												+ shotRanges[angleIndex][3][1]
												/ 2) {

									deliveryResult = 1;
									runsAvailable = 1;

								} else if (ballY - ballScreenY > 10
										+ shotRanges[angleIndex][2][0] / 2
										&& ballY - ballScreenY <= 10
												+ shotRanges[angleIndex][2][1]
												/ 2) {

									deliveryResult = 2;
									runsAvailable = 2;

								} else if (ballY - ballScreenY > 10
										+ shotRanges[angleIndex][1][0] / 2
										&& ballY - ballScreenY <= 10
												+ shotRanges[angleIndex][1][1]
												/ 2) {

									deliveryResult = 4;
									runsAvailable = 4;

								} else if (ballY - ballScreenY > 10
										+ shotRanges[angleIndex][0][0] / 2
										&& ballY - ballScreenY <= 10
												+ shotRanges[angleIndex][0][1]
												/ 2) {

									deliveryResult = 6;
									runsAvailable = 6;

								} else if (ballY - ballScreenY > 10
										+ shotRanges[angleIndex][0][1] / 2
										+ shotRanges[angleIndex][5][0] / 2
										&& ballY - ballScreenY <= 10
												+ shotRanges[angleIndex][0][1]
												/ 2
												+ shotRanges[angleIndex][5][1]
												/ 2) {

									deliveryResult = 5;

								} else {
									isBallLive = true;
									runsAvailable = 0;
									return;

								}

							} else if (direction == 7 || direction == 9) {

								// Directions 7 and 9 use quarter-scaled bands shifted down by 5,
								// so the same {40, 60} band becomes (5, 10].
								if (ballY - ballScreenY > shotRanges[angleIndex][4][0] / 4 - 5
										&& ballY - ballScreenY <= shotRanges[angleIndex][4][1] / 4 - 5) {
									isBallLive = true;
									runsAvailable = 0;
									return;

								} else if (ballY - ballScreenY > shotRanges[angleIndex][3][0] / 4 - 5
										&& ballY - ballScreenY <= shotRanges[angleIndex][3][1] / 4 - 5) {
									deliveryResult = 1;
									runsAvailable = 1;

								} else if (ballY - ballScreenY > shotRanges[angleIndex][2][0] / 4 - 5
										&& ballY - ballScreenY <= shotRanges[angleIndex][2][1] / 4 - 5) {

									deliveryResult = 2;
									runsAvailable = 2;

								} else if (ballY - ballScreenY > shotRanges[angleIndex][1][0] / 4 - 5
										&& ballY - ballScreenY <= shotRanges[angleIndex][1][1] / 4 - 5) {

									deliveryResult = 4;
									runsAvailable = 4;

								} else if (ballY - ballScreenY > shotRanges[angleIndex][0][0] / 4 - 5
										&& ballY - ballScreenY <= shotRanges[angleIndex][0][1] / 4 - 5) {

									deliveryResult = 6;
									runsAvailable = 6;

								} else if (ballY - ballScreenY > shotRanges[angleIndex][0][1] / 4 - 5
										+ shotRanges[angleIndex][5][0] / 4
										&& ballY - ballScreenY <= shotRanges[angleIndex][0][1] / 4
												- 5
												+ shotRanges[angleIndex][5][1] / 4) {

									deliveryResult = 5;

								} else {
									isBallLive = true;
									runsAvailable = 0;
									return;
								}

							}

						} else {

							// The unsigned shift makes the value non-negative, so the remainder is
							// 0..4; values 2, 3 and 4 give 10 and values 0 and 1 give 5, a 3 in 5
							// split.
							if ((CricketCanvas.random.nextInt() >>> 1) % 5 > 1)
								deliveryResult = 10;
							else
								deliveryResult = 5;
							runsAvailable = 0;

						}

					}
				}

				if (deliveryResult == 5) {
					// Math.abs of a remainder mod 2 is 0 or 1, so ballHeight is 1 or 2.
					ballHeight = Math.abs(CricketCanvas.random.nextInt() % 2) + 1;
					switch (shotKey) {
					case 1:
						if (ballHeight == 2) {
							targetColumn = 0;
						} else {
							targetColumn = 6;
						}
						break;
					case 3:
						if (ballHeight == 2) {
							targetColumn = 0;
						} else {
							targetColumn = 6;
						}
						break;
					case 4:
						if (ballHeight == 2) {
							targetColumn = 5;
						} else
							targetColumn = 11;
						break;

					case 6:
						if (ballHeight == 2) {
							targetColumn = 1;
						} else {
							targetColumn = 7;
						}
						break;
					case 7:
						if (ballHeight == 2)
							targetColumn = 4;
						else {
							targetColumn = 10;
						}
						break;
					case 8:
						if (ballHeight == 2)
							targetColumn = 3;
						else
							targetColumn = 9;
						break;
					case 9:
						if (ballHeight == 2) {
							targetColumn = 2;
						} else {
							targetColumn = 8;
						}
						break;
					}
					// catchFielder becomes the rank of the chosen column among the enabled cells of
					// its row. For example, in row 0 with targetColumn 9, cells 0..6 and 9 are true,
					// so counter is 8 and catchFielder is 7.
					int counter = 0;
					lastDelivery = 0;
					if (columnMask[fieldSetup][targetColumn]) {
						for (int i = 0; i < targetColumn + 1; i++) {

							if (columnMask[fieldSetup][i]) {
								counter++;

							}
						}

						catchFielder = (counter - 1);
					}

					else if (ballHeight == 2) {
						// A disabled target column turns the 5 into a 4 or a 2, and the blocks
						// below handle the new code because they run after this one.
						deliveryResult = 4;
					} else {
						deliveryResult = 2;
					}
					setupFieldPositions();
				}
				if (deliveryResult == 4) {
					// A 1 in 10 roll turns a 4 into a 2 when that direction's near column is
					// enabled; otherwise fourTarget selects the fourTargetX/Y target.
					int randomNumber = Math.abs(CricketCanvas.random.nextInt()) % 10;
					switch (shotKey) {
					case 1:
						if (columnMask[fieldSetup][0] && randomNumber == 0) {
							deliveryResult = 2;
							runsAvailable = 2;
						} else
							fourTarget = 6;
						break;
					case 3:

						if (columnMask[fieldSetup][0] && randomNumber == 0) {
							deliveryResult = 2;
							runsAvailable = 2;
						} else
							fourTarget = 0;
						break;
					case 4:

						if (columnMask[fieldSetup][5] && randomNumber == 0) {
							deliveryResult = 2;
							runsAvailable = 2;
						} else
							fourTarget = 5;
						break;
					case 6:

						if (columnMask[fieldSetup][1] && randomNumber == 0) {
							deliveryResult = 2;
							runsAvailable = 2;
						} else
							fourTarget = 1;
						break;
					case 7:

						if (columnMask[fieldSetup][4] && randomNumber == 0) {
							deliveryResult = 2;
							runsAvailable = 2;
						} else
							fourTarget = 4;
						break;
					case 8:

						if (columnMask[fieldSetup][3] && randomNumber == 0) {
							deliveryResult = 2;
							runsAvailable = 2;
						} else

							fourTarget = 3;
						break;
					case 9:

						if (columnMask[fieldSetup][2] && randomNumber == 0) {
							deliveryResult = 2;
							runsAvailable = 2;
						} else
							fourTarget = 2;
						break;

					}
					setupFieldPositions();
				}
				// This block runs after the 4 block, so a 2 produced there is resolved here as
				// well.
				if (deliveryResult == 1 || deliveryResult == 2 || deliveryResult == 7
						|| deliveryResult == 10) {
					switch (shotKey) {
					case 1:
						if (runsAvailable == 2) {
							targetColumn = 0;
						} else {
							targetColumn = 6;
						}
						break;
					case 3:
						if (runsAvailable == 2) {
							targetColumn = 0;
						} else {
							targetColumn = 6;
						}
						break;
					case 4:
						if (runsAvailable == 2) {
							targetColumn = 5;
						} else
							targetColumn = 11;
						break;
					case 6:
						if (runsAvailable == 2) {
							targetColumn = 1;
						} else {
							targetColumn = 7;
						}
						break;
					case 7:
						if (runsAvailable == 2)
							targetColumn = 4;
						else {
							targetColumn = 10;
						}
						break;
					case 8:
						if (runsAvailable == 2)
							targetColumn = 3;
						else
							targetColumn = 9;
						break;
					case 9:
						if (runsAvailable == 2)
							targetColumn = 2;
						else {
							targetColumn = 8;
						}
						break;
					}
					lastDelivery = 0;
					// A far column that is disabled forces a 2, which then targets the near
					// column.
					if (targetColumn > 5 && !columnMask[fieldSetup][targetColumn]) {
						deliveryResult = 2;
						runsAvailable = 2;
					}
					if (deliveryResult == 2) {
						switch (shotKey) {
						case 1:
							targetColumn = 0;
							break;
						case 3:
							targetColumn = 0;
							break;
						case 4:
							targetColumn = 5;
							break;
						case 6:
							targetColumn = 1;
							break;
						case 7:
							targetColumn = 4;
							break;
						case 8:
							targetColumn = 3;
							break;
						case 9:
							targetColumn = 2;
							break;
						}
						// If the near column is also disabled the result becomes 4, which the
						// deliveryResult == 4 block further down resolves.
						if (!columnMask[fieldSetup][targetColumn]) {
							deliveryResult = 4;
							runsAvailable = 4;
						}
					}

					// returnFielder is computed with the same rank count used for catchFielder.
					if (deliveryResult != 4) {

						int counter = 0;
						lastDelivery = 0;
						if (columnMask[fieldSetup][targetColumn]) {
							for (int i = 0; i < targetColumn + 1; i++) {
								if (columnMask[fieldSetup][i]) {
									counter++;

								}
							}
							returnFielder = (counter - 1);
						}
						if (shotKey == 1) {
							if (runsAvailable == 2) {
								fielderPickupX[returnFielder] = 71;
								fielderPickupY[returnFielder] = 35;
							} else {
								fielderPickupX[returnFielder] = 65;
								fielderPickupY[returnFielder] = 50;
							}
						}
						// radiusX and radiusY carry the start point into the final switch, which
						// plots the 4 and 6 paths from it.
						radiusX = fielderPickupX[returnFielder];
						radiusY = fielderPickupY[returnFielder];

						plotLine(radiusX, radiusY, fieldIconX[9],
								fieldIconY[9], 0, 1, 1);

						setupFieldPositions();
						// Writing the start point back into fieldIconX and fieldIconY means the
						// next 5 outcome that uses this slot starts from here.
						fieldIconX[returnFielder] = (short) radiusX;
						fieldIconY[returnFielder] = (short) radiusY;

					}
				}

				// Sets fourTarget for a 4 that was produced by a downgrade in the 1 or 2 block.
				if (deliveryResult == 4) {
					switch (shotKey) {
					case 1:

						fourTarget = 6;
						break;
					case 3:

						fourTarget = 0;
						break;
					case 4:

						fourTarget = 5;
						break;
					case 6:

						fourTarget = 1;
						break;
					case 7:

						fourTarget = 4;
						break;
					case 8:

						fourTarget = 3;
						break;
					case 9:

						fourTarget = 2;
						break;
					}
					setupFieldPositions();
				}
				// Sets the screen id, the animFrame countdown, runsAvailable and the sound for each
				// result; drawFourAnimation then plays the animation from animFrame.
				switch (deliveryResult) {

				// Same as case 1, except that deliveryResolved is not set here.
				case 10:
					animFrame = -5;
					CricketCanvas.screenId = 602;

					frameIndex = 0;
					runsAvailable = 1;

					CricketCanvas.soundPlayer.playTrack(4);
					break;

				case 1:
					deliveryResolved = true;
					animFrame = -5;
					CricketCanvas.screenId = 602;

					frameIndex = 0;
					runsAvailable = 1;

					CricketCanvas.soundPlayer.playTrack(4);

					break;
				case 2:
					deliveryResolved = true;
					animFrame = -5;
					CricketCanvas.screenId = 602;
					runsAvailable = 2;
					frameIndex = 0;
					CricketCanvas.soundPlayer.playTrack(4);

					break;
				case 4:

					deliveryResolved = true;
					animFrame = -5;
					CricketCanvas.screenId = 604;
					runsAvailable = 4;
					umpireSignal = 1;
					CricketCanvas.soundPlayer.playTrack(6);

					// The four path is plotted inside its own try, so a failure there only prints
					// a message and the delivery still counts as a 4.
					try {
						plotLine(radiusX, radiusY, fourTargetX[fourTarget],
								fourTargetY[fourTarget], 0, 0, 2);
						setupFieldPositions();

					} catch (Exception e) {
						System.out.println("exception in tracing four path "
								+ e);
					}
					break;
				// Two paths are plotted for this outcome: from the batsman point to the bowler
				// point, then from the ball's start to the same bowler point.
				case 5:
					deliveryResolved = true;
					animFrame = -5;

					CricketCanvas.screenId = 607;

					runsAvailable = 2;
					dismissalType = 2;

					umpireSignal = 3;

					CricketCanvas.soundPlayer.playTrack(4);

					if (shotKey == 1) {
						if (ballHeight == 1) {
							fielderCatchX[catchFielder] = 71;
							fielderCatchY[catchFielder] = 45;
						} else {
							fielderCatchX[catchFielder] = 65;
							fielderCatchY[catchFielder] = 28;
						}
					}
					plotLine(fieldIconX[catchFielder], fieldIconY[catchFielder],
							fielderCatchX[catchFielder], fielderCatchY[catchFielder], 1,
							0, 1);
					plotLine(radiusX, radiusY, fielderCatchX[catchFielder],
							fielderCatchY[catchFielder], 0, 0, 1);

					setupFieldPositions();

					break;
				// sixTarget maps shotKey to one of the seven sixTargetX/sixTargetY points, using the same
				// ordering as fourTarget.
				case 6:
					deliveryResolved = true;
					animFrame = -5;
					CricketCanvas.screenId = 606;

					runsAvailable = 6;
					umpireSignal = 2;

					switch (shotKey) {
					case 1:

						sixTarget = 6;
						break;
					case 3:

						sixTarget = 0;
						break;
					case 4:

						sixTarget = 5;
						break;
					case 6:

						sixTarget = 1;
						break;
					case 7:

						sixTarget = 4;
						break;
					case 8:

						sixTarget = 3;
						break;
					case 9:

						sixTarget = 2;
						break;
					}
					plotLine(radiusX, radiusY, sixTargetX[sixTarget],
							sixTargetY[sixTarget], 0, 0, 2);

					CricketCanvas.soundPlayer.playTrack(5);

					break;
				case 0:

					deliveryResolved = true;
					animFrame = -5;

					runsAvailable = 0;
					CricketCanvas.screenId = 601;
					break;
				default:

					// A deliveryResult still at 8 or another unmatched code ends the delivery only after
					// the shotSpriteFrames row for animRow has played to its last frame.
					if (animFrame2 >= shotSpriteFrames[animRow].length - 1) {
						CricketCanvas.screenId = 5;
						resetBall();
					}
				}
			}

		} catch (Exception e) {
			System.out.println("exception in hitshot function" + e);

			// Any failure leaves the delivery abandoned rather than half resolved.
			CricketCanvas.screenId = 5;
			resetBall();

		}
	}

	/**
	 * Called once per paint. animFrame drives it: values below 0 draw only the launch frame, 1..19
	 * draw the first sweep, 20..39 the second, and 40 or more finish the shot and reset.
	 */
	public final void drawFourAnimation(Graphics graphics) {
		boolean flag = true;
		if (animFrame < 0) {
			// This branch never increments animFrame, so a negative value stays as it is until
			// another method changes it.
			MatchState.this.drawActorPose(graphics);
		}
		if (animFrame > -1) {
			// The first non-negative frame sets up the banner position; shot keys 3, 6, 8 and 9
			// start further right and move right, while the rest start at 700 and move left.
			if (animFrame == 0) {
				animFrame = 1;
				sceneOriginY = 700;
				if (!(shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3))
					sceneOriginX = 700;
				else
					sceneOriginX = 752;
			}

			// The sprite renderer is positioned with the values from the previous frame, before
			// this frame shifts sceneOriginX by 3.
			renderer.setOrigin(sceneOriginX, sceneOriginY);

			// The ball image moves one twentieth of screenWidth per frame: from the left edge for
			// the right-moving group, from the right edge for the others.
			if (20 > animFrame) {
				if (shotKey == 6 || shotKey == 9 || shotKey == 8
						|| shotKey == 3) {

					graphics.setStrokeStyle(Graphics.DOTTED);
					graphics.setColor(0xFAF5FF);
					graphics.drawArc(-screenWidth - screenWidth / 5
							- (animFrame - 5) * screenWidth / 10,
							-screenHeight / 2, screenWidth * 2,
							screenHeight * 2, 0, 360);

					graphics.setStrokeStyle(Graphics.SOLID);
					sceneOriginX += 3;
					canvas.drawClippedImage(graphics, MatchState.ballImage,
							animFrame * screenWidth / 20, screenHeight / 2, 4,
							4, 0, 0);
					if (animFrame == 19) {
						sceneOriginX = 752;
						sceneOriginY = 700;
					}
				} else {
					graphics.setStrokeStyle(Graphics.DOTTED);
					graphics.setColor(0xFAF5FF);
					graphics.drawArc((animFrame - 5) * screenWidth / 10,
							-screenHeight / 2, screenWidth * 2,
							screenHeight * 2, 0, 360);

					graphics.setStrokeStyle(Graphics.SOLID);
					canvas.drawClippedImage(graphics, MatchState.ballImage,
							screenWidth - animFrame * screenWidth / 20,
							screenHeight / 2, 4, 4, 0, 0);
					sceneOriginX -= 3;
					if (animFrame == 19) {
						sceneOriginX = 819;
						sceneOriginY = 700;
					}
				}

			} else if (40 > animFrame) {
				// Each arc is drawn three times in three colours, shifted by 0, 1 and 2 pixels,
				// which gives a thicker banded line.
				if (shotKey == 6 || shotKey == 9 || shotKey == 8
						|| shotKey == 3) {

					graphics.setColor(0xA9997D);
					graphics.drawArc(-screenWidth - screenWidth / 5
							- (animFrame - 27) * screenWidth / 10,
							-screenHeight, screenWidth * 3,
							screenHeight * 3, 0, 360);
					graphics.setColor(0xEAE0C3);
					graphics.drawArc(-screenWidth - screenWidth / 5
							- (animFrame - 27) * screenWidth / 10 + 1,
							-screenHeight, screenWidth * 3,
							screenHeight * 3, 0, 360);
					graphics.setColor(0x496023);
					graphics.drawArc(-screenWidth - screenWidth / 5
							- (animFrame - 27) * screenWidth / 10 + 2,
							-screenHeight, screenWidth * 3,
							screenHeight * 3, 0, 360);

					sceneOriginX += 3;

					canvas.drawClippedImage(graphics, MatchState.ballImage,
							(animFrame - 20) * screenWidth / 20,
							screenHeight / 2, 4, 4, 0, 0);

				} else {
					graphics.setColor(0xA9997D);
					graphics.drawArc(animFrame - 15, -screenHeight / 2,
							screenWidth * 2, screenHeight * 2, 90, 180);
					graphics.setColor(0xEAE0C3);
					graphics.drawArc(animFrame - 15 - 1, -screenHeight / 2,
							screenWidth * 2, screenHeight * 2, 90, 180);
					graphics.setColor(0x496023);
					graphics.drawArc(animFrame - 15 - 2, -screenHeight / 2,
							screenWidth * 2, screenHeight * 2, 90, 180);

					sceneOriginX -= 3;

					canvas.drawClippedImage(graphics, MatchState.ballImage,
							screenWidth - (animFrame - 17) * screenWidth / 20,
							screenHeight / 2, 4, 4, 0, 0);

				}

			} else {
				// Frame 40 and later repeats the last arcs once more and then resets.
				if (shotKey == 6 || shotKey == 9 || shotKey == 8
						|| shotKey == 3) {

					graphics.setColor(0xA9997D);
					graphics.drawArc(-screenWidth - screenWidth / 5
							- (animFrame - 27) * screenWidth / 10,
							-screenHeight, screenWidth * 3,
							screenHeight * 3, 0, 360);
					graphics.setColor(0xEAE0C3);
					graphics.drawArc(-screenWidth - screenWidth / 5
							- (animFrame - 27) * screenWidth / 10 + 1,
							-screenHeight, screenWidth * 3,
							screenHeight * 3, 0, 360);
					graphics.setColor(0x496023);
					graphics.drawArc(-screenWidth - screenWidth / 5
							- (animFrame - 27) * screenWidth / 10 + 2,
							-screenHeight, screenWidth * 3,
							screenHeight * 3, 0, 360);

				} else {
					graphics.setColor(0xA9997D);
					graphics.drawArc(animFrame - 15, -screenHeight / 2,
							screenWidth * 2, screenHeight * 2, 90, 180);
					graphics.setColor(0xEAE0C3);
					graphics.drawArc(animFrame - 15 - 1, -screenHeight / 2,
							screenWidth * 2, screenHeight * 2, 90, 180);
					graphics.setColor(0x496023);
					graphics.drawArc(animFrame - 15 - 2, -screenHeight / 2,
							screenWidth * 2, screenHeight * 2, 90, 180);

				}
				// shot animation finished: reset for the next delivery
				sceneOriginX = 0;
				sceneOriginY = 400;
				// The 4 replaces the runs already completed on this ball, and ballRuns is then 4
				// when recordDelivery books the ball.
				teamScore -= ballRuns;
				teamScore += 4;
				ballRuns = 4;
				recordDelivery();
				animRow = 11;
				animFrame2 = 0;
				animPos = 0;
				// currentBowlerType values 4..7 select animation set 2; every other value selects set
				// 0.
				animSet = (currentBowlerType >= 4 && currentBowlerType <= 7) ? 2 : 0;
				baseY = 88;
				CricketCanvas.animFrame = 0;
				CricketCanvas.extraDelay = 0;

				CricketCanvas.screenId = 13;

				// The new state is saved only after the delivery is recorded and the canvas is
				// switched to screen 13.
				saveState();
				altSet = false;
				flag = false;
			}
			// The run prompt is drawn on every frame except the one that resets.
			if (flag)
				drawRunPrompt(graphics);
			// This counter advances animFrame through the two 20-frame phases.
			animFrame++;
		}
		// The score bar is drawn on every call, even while the launch frame is showing.
		drawScoreBar(graphics);
	}

    /**
     * Six rows of frame numbers, 3 to 8 long, ranging from 135 to 152. These need short because
     * they exceed the byte range. Row 0 goes 135, 136, 135, out and back. Rows 3 to 5 share the
     * prefix 143, 144, 145 and differ only in their last two entries.
     */

    /**
     * Sprite frame lists indexed by animSet. updateStance only reads their lengths here, so row 1
     * allows animPos 0 to 7 and rows 3, 4 and 5 allow 0 to 4.
     */
	/**
	 * Rows of frame numbers for the sprite sheet, one row per animation; each value is a frame id,
	 * not a pixel position.
	 */

    // Batsman sprite frame sequences, one row per action.

		/**
		 * Six frame sequences of differing lengths, from three to eight entries.
		 */

    public static final short[][] animFrames = {
            { 135, 136, 135 },
            { 135, 136, 137, 138, 139, 140, 141, 142 },
            { 151, 152, 144, 143 },
            { 143, 144, 145, 150, 150 },
            { 143, 144, 145, 146, 147 },
            { 143, 144, 145, 148, 149 } };

    /**
     * Row 0 (11 frames) is indexed by animFrame >> 1 in the low-ball sequence, whose last drawn
     * frame is 20, giving index 10 at most. Rows 1 and 2 (10 frames) use (animFrame - 4) >> 1 up
     * to animFrame 23, giving index 9. drawCatchAnimation adds 178 to the value it looks up when
     * dayNight is non-zero.
     */
	/**
	 * Per-row frame id sequences, with the same layout as animFrames.
	 */

    public static final short[][] fielderFrames = {
            { 166, 167, 168, 169, 170, 171, 172, 174, 175,
                    176, 177 },
            { 98, 99, 100, 101, 102, 103, 104, 105, 106, 107 },
            { 90, 91, 92, 93, 94, 95, 96, 97, 96, 97 } };

    /**
     * Set by startNextInnings to the first-innings total plus one; during the chase checkInningsOrMatchEnd
     * compares teamScore against it.
     */
    public static int chaseTarget;
    /**
     * Balls left is oversLimit * 6 - oversCompleted * 6 - ballsThisOver.
     */

    public static int ballsThisOver;

    public static int oversLimit;

    /**
     * This field and the three below keep the first innings' wickets, retiredHurtCount, overs and balls
     * after startNextInnings zeroes the live counters.
     */
    public static int savedWickets;

    public static int savedRetiredHurtCount;

    public static int savedOvers;

    public static int savedBalls;

    public static int notOutSlot;

    public static int ballSwing;

    public static int ballSpeed3 = 100;

    public static int nextPhase = 0;
    /**
     * Its parity decides whether the striker swaps at the end of a delivery. drawSixAnimation forces it
     * to 6.
     */

    /**
     * Number of completed runs in the current exchange. Its parity decides which end each run
     * marker starts from and whether a runout swaps striker.
     */
    public static int ballRuns;

    public static int lastBowler;

    public static String awayTeam;

    public static boolean bowled;

    public static boolean drawing;

  /**
   * When wideBall or noBall is true, the ball is not counted. overStillMaiden is set true at the
   * start of each over and false by any ball that scores or overruns. freeHit is true only
   * after recordDelivery handles an overrun ball.
   */

    public static boolean overStillMaiden;

    public static boolean pauseActive;

    public boolean hasBowled = false;

    /**
     * Draws one of two poses: a running pose while runProgress is between 1 and 31, otherwise the
     * standing pose. Every sprite index is shifted by 178 when dayNight is nonzero.
     */
    public final void drawRunOutCloseUp(Graphics graphics) {
        drawing = true;
        graphics.drawImage(pitchImage, 12, 121, 20);
        if (runProgress != 0 && runProgress < 32) {
            // Integer division matters here: for a screenWidth of 176, screenWidth / 3 * 2 gives
            // 116, not 117.
            renderer.drawFrame(sceneOriginX + (screenWidth / 3 * 2 - (SpriteSheet.marginX << 1) + 24),
                    sceneOriginY + 96,
                    146 + ((dayNight == 0) ? 0 : 178), 4);
            canvas.drawClippedImage(graphics, ballImage, 85, 95, 4, 4, 0, 0);
            canvas.drawClippedImage(graphics, CricketCanvas.flagElementsImage, 79, 96, 14, 29, 53, 26);
            renderer.drawFrame(sceneOriginX + (screenWidth / 3 * 2 - (SpriteSheet.marginX << 1) + 20) + 50,
                    sceneOriginY + 148,
                    45 + ((dayNight == 0) ? 0 : 178), 0);
            slideOffset = 0;
            outScreenPhase = 0;
            // Stopping the batsmen mid-run records a runout. Setting 3 here is also what skips the
            // resetFieldView call below for this branch.
            dismissalType = 3;
        } else {
            renderer.drawFrame(sceneOriginX + (screenWidth / 3 * 2 - (SpriteSheet.marginX << 1) + 20) - 10, sceneOriginY + 96,
                    147 + ((dayNight == 0) ? 0 : 178), 4);
            canvas.drawClippedImage(graphics, ballImage, 75, 85, 4, 4, 0, 0);
            canvas.drawClippedImage(graphics, CricketCanvas.flagElementsImage, 83, 100, 13, 25, 67, 30);
            if (ballRuns == 0) {
                renderer.drawFrame(sceneOriginX + 40 + (screenWidth / 3 * 2 - (SpriteSheet.marginX << 1) + 20), sceneOriginY + 100,
                        43 + ((dayNight == 0) ? 0 : 178), 0);
            } else {
                renderer.drawFrame(sceneOriginX + 40 + (screenWidth / 3 * 2 - (SpriteSheet.marginX << 1) + 20), sceneOriginY + 130,
                        45 + ((dayNight == 0) ? 0 : 178), 0);
            }
        }
        if (dismissalType != 3)
            resetFieldView();
        // Written only after drawing, so this call's sprites still used the previous sceneOriginY.
        sceneOriginY = 400;
    }

    /**
     * Prompt for two players sharing one phone. Like drawRunOutCloseUp, it leaves sceneOriginX at 0 and
     * sceneOriginY at 400 for the next draw.
     */
    public final void drawPassPhoneScreen(Graphics graphics) {
        drawCenteredBanner(graphics, 0, 0);
        CricketCanvas.drawSmallText("Pass phone to the", 35, screenHeight / 2 - 3, graphics, 0);
        CricketCanvas.drawSmallText("batsman Press 4/6", 35, screenHeight / 2 + 6, graphics, 0);
        CricketCanvas.drawSmallText("to move batsman", 35, screenHeight / 2 + 15, graphics, 0);
        CricketCanvas.drawSmallText("Press 5 to", 35, screenHeight / 2 + 24, graphics, 0);
        CricketCanvas.drawSmallText("continue", 35, screenHeight / 2 + 33, graphics, 0);
        sceneOriginX = 0;
        sceneOriginY = 400;
    }

    /**
     * Called after the out screen to settle the match. In the first innings it checks whether the
     * innings is over and, if so, picks the ends and starts the chase. In the chase it decides
     * win, loss or tie once the target is reached or the innings runs out.
     */
    public final void checkInningsOrMatchEnd() {

        if (CricketCanvas.firstInnings) {
            // first innings ends when all out or overs used up
            if (wicketsLost + retiredHurtCount >= 10 || oversCompleted >= oversLimit) {
                noBall = false;

                // Fewer than 10 out here means the overs ran out rather than the side being all
                // out.
                if (wicketsLost + retiredHurtCount < 10) {
                    if (dismissalType == 0) {
                        notOutSlot = batsmanOne;
                        otherNotOutSlot = batsmanTwo;
                    } else {
                        // A runout after an even number of completed runs swaps the striking end.
                        // For example, frameIndex 2 moves striker from batsmanOne to
                        // batsmanTwo.
                        if (dismissalType == 3 && ballRuns % 2 == 0) {
                            striker = (striker == batsmanOne) ? batsmanTwo : batsmanOne;
                        }
                        notOutSlot = (batsmanOne == striker) ? batsmanTwo : batsmanOne;
                        otherNotOutSlot = 15;
                    }
                } else {
                    if (dismissalType == 3 && ballRuns % 2 == 0) {
                        striker = (striker == batsmanOne) ? batsmanTwo : batsmanOne;
                    }
                    notOutSlot = (batsmanOne == striker) ? batsmanTwo : batsmanOne;
                    otherNotOutSlot = 15;
                }
                // startNextInnings copies the totals into the saved fields and then zeroes them,
                // so code after this call no longer sees first-innings values in teamScore or
                // wicketsLost.
                startNextInnings();

                CricketCanvas.screenId = 1225;
            }
        } else if (!matchDecided) {

            // The defaults 1 and 2 are kept if a name is not found among the first 8 team codes.
            int firstIndex = 1, secondIndex = 2;

            int index;
            for (index = 0; index < 8; index++) {
                if (CricketCanvas.teamCodes[index].compareTo(firstTeamName) == 0) {
                    firstIndex = index;
                    break;
                }
            }

            for (index = 0; index < 8; index++) {
                if (CricketCanvas.teamCodes[index].compareTo(awayTeam) == 0) {
                    secondIndex = index;
                    break;
                }
            }

            // With a first-innings total of 120, chaseTarget is 121, and this branch fires as soon as
            // teamScore reaches 121.
            if (teamScore >= chaseTarget) {
                // target reached: the chasing side wins

                CricketCanvas.deleteSave();

                matchDecided = true;

                // Column 0 of rankingTable counts for the winner, column 1 for the loser and column
                // 2 for both sides on a tie. In any other gameMode none of this happens, but
                // saveRankings still runs and matchDecided is still set.
                if (CricketCanvas.gameMode == 3 || (CricketCanvas.gameMode == 2 && computerBatting == 1)) {

                    CricketCanvas.screenId = 2103;
                    animType = 6;
                    scrollOffset = 0;
                    animFrame = 0;
                    overlayWipeWidth = 0;
                    bannerRevealStep = 0;
                    mascotSlideX = 0;
                    CricketCanvas.soundPlayer.playTrack(3);
                    CricketCanvas.rankingTable[secondIndex][0]++;
                    CricketCanvas.rankingTable[firstIndex][1]++;
                    winnerName = awayTeam;

                } else if (CricketCanvas.gameMode == 2 && computerBatting == 0) {
                    CricketCanvas.screenId = 2101;
                    animType = 5;
                    scrollOffset = 0;
                    animFrame = 0;
                    overlayWipeWidth = 0;
                    bannerRevealStep = 0;
                    mascotSlideX = 0;
                    CricketCanvas.soundPlayer.playTrack(3);
                    CricketCanvas.rankingTable[secondIndex][0]++;
                    CricketCanvas.rankingTable[firstIndex][1]++;
                    winnerName = awayTeam;
                }
                CricketCanvas.saveRankings();
                // On a final-ball runout, the dismissed batsman's slot is replaced by 15.
                if (dismissalType == 3) {
                    if (ballRuns % 2 == 0)
                        striker = (striker == batsmanOne) ? batsmanTwo : batsmanOne;
                    if (batsmanOne == striker) {
                        batsmanOne = 15;
                    } else {
                        batsmanTwo = 15;
                    }
                }

            } else if ((wicketsLost + retiredHurtCount < 10 && oversCompleted < oversLimit) ||
                    teamScore != chaseTarget - 1) {
                if (wicketsLost + retiredHurtCount >= 10 || oversCompleted >= oversLimit) {
                    // chase failed: the first side wins

                    CricketCanvas.deleteSave();

                    if (CricketCanvas.gameMode == 3 || (CricketCanvas.gameMode == 2 && computerBatting == 1)) {

                        CricketCanvas.screenId = 2101;
                        animType = 5;
                        scrollOffset = 0;
                        animFrame = 0;
                        overlayWipeWidth = 0;
                        bannerRevealStep = 0;
                        mascotSlideX = 0;
                        CricketCanvas.soundPlayer.playTrack(3);
                        CricketCanvas.rankingTable[firstIndex][0]++;
                        CricketCanvas.rankingTable[secondIndex][1]++;
                        winnerName = firstTeamName;

                    } else if (CricketCanvas.gameMode == 2 && computerBatting == 0) {

                        CricketCanvas.screenId = 2103;
                        animType = 6;
                        scrollOffset = 0;
                        animFrame = 0;
                        overlayWipeWidth = 0;
                        bannerRevealStep = 0;
                        mascotSlideX = 0;
                        CricketCanvas.soundPlayer.playTrack(3);
                        CricketCanvas.rankingTable[firstIndex][0]++;
                        CricketCanvas.rankingTable[secondIndex][1]++;
                        winnerName = firstTeamName;

                    }

                    CricketCanvas.saveRankings();

                    matchDecided = true;
                    if (dismissalType != 0) {
                        if (dismissalType == 3) {
                            if (ballRuns % 2 == 0)
                                striker = (striker == batsmanOne) ? batsmanTwo : batsmanOne;
                            if (batsmanOne == striker) {
                                batsmanOne = 15;
                            } else {
                                batsmanTwo = 15;
                            }
                        }
                    }
                }
            } else {
                // scores level at the end: tie

                CricketCanvas.deleteSave();

                matchDecided = true;
                CricketCanvas.screenId = 2102;
                CricketCanvas.rankingTable[firstIndex][2]++;
                CricketCanvas.rankingTable[secondIndex][2]++;
                CricketCanvas.saveRankings();

                CricketCanvas.soundPlayer.playTrack(3);

                if (dismissalType != 0) {
                    if (dismissalType == 3) {
                        if (ballRuns % 2 == 0)
                            striker = (striker == batsmanOne) ? batsmanTwo : batsmanOne;
                        if (batsmanOne == striker) {
                            batsmanOne = 15;
                        } else {
                            batsmanTwo = 15;
                        }
                    }
                }
            }
        }

        // Only reached once the match has a result, whether that was decided on this call or
        // earlier.
        if (matchDecided)
            findTopPerformer();
    }

    /**
     * Prepares the first innings: clears the first-innings tables, puts slots 0 and 1 at the
     * crease, zeroes the score and resets the ball and animation state.
     */
    public final void resetMatch() {
        CricketCanvas.firstInnings = true;

        for (int i = 0; i < firstInningsBatting.length; i++) {
            for (int j = 0; j < firstInningsBatting[i].length; j++)
                firstInningsBatting[i][j] = 0;
        }
        for (int k = 0; k < firstInningsBowling.length; k++) {
            for (int m = 0; m < firstInningsBowling[k].length; m++)
                firstInningsBowling[k][m] = 0;
        }
        for (int n = 0; n < firstInningsBatStatus.length; n++)
            firstInningsBatStatus[n] = 0;
        firstInningsBatStatus[0] = 1;
        firstInningsBatStatus[1] = 1;
        teamScore = chaseTarget = wicketsLost = retiredHurtCount = oversCompleted = ballsThisOver = 0;
        batsmanOne = 0;
        batsmanTwo = 1;
        // Example: if awayRoles[10] is 9 and awayRoles[9] is 5, index 9 is picked. If no entry
        // is below 8, lastBowler and currentBowler keep their old values.
        for (int i1 = 10; i1 >= 0; i1--) {
            if (awayRoles[i1] < 8) {
                lastBowler = currentBowler = i1;
                break;
            }
        }
        currentBowlerType = awayRoles[currentBowler];
        striker = batsmanOne;
        overStillMaiden = true;
        ballRuns = 0;
        animRow = 11;
        animFrame2 = animPos = 0;
        // Skills 4 to 7 give batsmanHand 2; any other skill gives 0.
        batsmanHand = (currentBowlerType >= 4 && currentBowlerType <= 7) ? 2 : 0;
        baseY = 88;
        bowled = false;
        animFrame = 0;
        deliveryResolved = false;
        shotKey = 0;
        runsAvailable = 0;
        runProgress = 0;
        dismissalType = 0;
        active = false;
        noBall = false;
        // Both logs are allocated only here, so startNextInnings leaves secondInningsOverLog as it is
        // within a match.
        firstInningsOverLog = new byte[20][2];
        secondInningsOverLog = new byte[20][2];
    }

    /**
     * Picks the side that bats first in a quick match: 0 keeps firstTeamName, 1 swaps it with
     * awayTeam. The squads are loaded after this call, so they follow the names.
     */
    public final void setBattingTeam(int team) {
        if (team == 1) {
            String name = firstTeamName;
            firstTeamName = awayTeam;
            awayTeam = name;
        }
    }

    /**
     * Switches to the chase. It keeps the first-innings counters in the saved fields, clears the
     * second-innings tables, reloads both name lists and sets up the new batting side with the
     * same defaults resetMatch uses.
     */
    public final void startNextInnings() {
        if (CricketCanvas.gameMode == 2) {
            // In gameMode 2, computerBatting alternates each innings. When it returns to 0, fieldSetup
            // is drawn as 0 or 1, since nextInt() % 2 is -1, 0 or 1 before Math.abs.
            computerBatting ^= 1;
            if (computerBatting == 0)
                fieldSetup = Math.abs(CricketCanvas.random.nextInt() % 2);
        }

        CricketCanvas.firstInnings = false;

        // These copies must come before the counters are zeroed below.
        savedWickets = wicketsLost;
        savedRetiredHurtCount = retiredHurtCount;
        savedOvers = oversCompleted;
        savedBalls = ballsThisOver;

        for (int i = 0; i < secondInningsBatting.length; i++) {
            for (int j = 0; j < secondInningsBatting[i].length; j++)
                secondInningsBatting[i][j] = 0;
        }

        secondInningsBowling = new int[11][6];
        for (int k = 0; k < secondInningsBowling.length; k++) {
            for (int m = 0; m < secondInningsBowling[k].length; m++)
                secondInningsBowling[k][m] = 0;
        }
        // Both source arrays must hold at least 11 names.
        for (int n = 0; n < 11; n++)
            batterNames[n] = secondTeamPlayers[n];

        for (int i1 = 0; i1 < 11; i1++)
            bowlerNames[i1] = firstTeamPlayers[i1];

        for (int i2 = 0; i2 < secondInningsBatStatus.length; i2++)
            secondInningsBatStatus[i2] = 0;
        secondInningsBatStatus[0] = 1;
        secondInningsBatStatus[1] = 1;
        // target is one more than the first innings total
        chaseTarget = teamScore + 1;
        teamScore = 0;
        wicketsLost = 0;
        retiredHurtCount = 0;
        oversCompleted = 0;
        ballsThisOver = 0;
        batsmanOne = 0;
        batsmanTwo = 1;
        // The same downward scan as in resetMatch, but over homeRoles.
        for (int i3 = 10; i3 >= 0; i3--) {
            if (homeRoles[i3] < 8) {
                lastBowler = currentBowler = i3;
                break;
            }
        }
        currentBowlerType = homeRoles[currentBowler];
        striker = batsmanOne;
        overStillMaiden = true;
        ballRuns = 0;
        animRow = 11;
        animFrame2 = animPos = 0;
        batsmanHand = (currentBowlerType >= 4 && currentBowlerType <= 7) ? 2 : 0;
        baseY = 88;
        bowled = false;
        animFrame = 0;
        deliveryResolved = false;
        shotKey = 0;
        runsAvailable = 0;
        runProgress = 0;
        dismissalType = 0;
        active = false;
        noBall = false;
    }

    /**
     * Draws the pitch inset with two run markers moving toward opposite ends and counts a run each
     * time they finish crossing.
     */
    public final void drawRunPrompt(Graphics graphics) {
        graphics.setColor(0, 0, 0);

        graphics.drawImage(insetImage, 2, 2, 20);

        // The markers start from opposite ends on alternate runs because the x positions 6 and 20
        // swap with frameIndex parity.
        if (ballRuns % 2 == 0) {
            graphics.fillArc(20, 42 - runProgress, 4, 4, 0, 360);
            graphics.fillArc(6, 3 + runProgress, 4, 4, 0, 360);
        } else {
            graphics.fillArc(6, 42 - runProgress, 4, 4, 0, 360);
            graphics.fillArc(20, 3 + runProgress, 4, 4, 0, 360);
        }
        // Starting from 2, the steps are 4, 6 and on to 34 after 16 frames, which completes the
        // run. An odd start such as 1 completes at 35.
        if (runProgress > 0)
            runProgress += 2;
        // a run is complete once both markers have crossed the pitch
        if (runProgress >= 34) {
            runProgress = 0;
            ballRuns++;
            teamScore++;
        }
        // The run key hint is only shown while computerBatting is 0.
        if (computerBatting == 0) {
            graphics.setColor(5988864);
            graphics.fillRect(0, screenHeight - 13, screenWidth, 13);
            graphics.setColor(2310656);
            graphics.drawRect(0, screenHeight - 13, screenWidth + 1, 13);
            CricketCanvas.drawSmallText("Press key 1 to run.", 10, screenHeight - 10, graphics, 1);
        }

    }

    /**
     * Runs in two timed phases. Each call sleeps 100 ms and slideOffset gains 23 on every second
     * call. With a screenWidth of 176, phase 0 ends after passing 132 (six steps, about 12 calls),
     * and phase 1 starts at 4 and ends after passing 220 (ten steps).
     */
    public final void drawOutScreen(Graphics graphics) {
        renderer.setOrigin(sceneOriginX, sceneOriginY);
        blinkOn = !blinkOn;
        if (!blinkOn)
            slideOffset += 23;
        if (outScreenPhase == 0) {
            graphics.drawImage(textboardImage, screenWidth / 2 - textboardImage.getWidth() / 2, screenHeight / 2 - 12, 0);

            int i = screenHeight / 2;
            if (dismissalType == 0) {
                CricketCanvas.drawSmallText("Batsman retired hurt", 50, i + 10, graphics, 1);
            } else {
                CricketCanvas.drawSmallText("Batsman out", 50, i - 10, graphics, 1);
            }
            CricketCanvas.drawSmallText(batterNames[lastSlot], 50, i, graphics, 1);
            if (dismissalType == 1) {
                CricketCanvas.drawSmallText(new StringBuffer().append("Bowled by ").append(bowlerNames[currentBowler]).toString(), 50, i + 10,
                        graphics, 1);
            } else if (dismissalType == 2) {
                CricketCanvas.drawSmallText("Caught", 50, i + 10, graphics, 1);
            } else if (dismissalType == 3) {
                CricketCanvas.drawSmallText("Runout", 50, i + 10, graphics, 1);
            } else if (dismissalType == 4) {
                CricketCanvas.drawSmallText(new StringBuffer().append("LBW by ").append(bowlerNames[currentBowler]).toString(), 50, i + 10,
                        graphics, 1);
            }
            CricketCanvas.drawSmallText("(R)  (b)  (4)  (6)", 30, i + 25, graphics, 0);
            for (int k = 0; k <= 3; k++) {
                // Prints columns 0 to 3 of the dismissed batsman's row, in the table of the side
                // batting, at x positions 32, 63, 94 and 125.
                CricketCanvas.drawSmallText(new StringBuffer().append("").append(CricketCanvas.firstInnings ? firstInningsBatting[lastSlot][k] : secondInningsBatting[lastSlot][k]).toString(), 32 + 31 * k,
                        i + 37, graphics, 0);
            }
        } else if (outScreenPhase == 1 && wicketsLost + retiredHurtCount < 10) {
            graphics.drawImage(textboardImage, screenWidth / 2 - textboardImage.getWidth() / 2, screenHeight / 2 - 12, 0);

            int i = screenHeight / 2;
            CricketCanvas.drawSmallText("New batsman", 50, i - 10, graphics, 1);
            CricketCanvas.drawSmallText(batterNames[striker], 30, i, graphics, 1);
            if (CricketCanvas.firstInnings) {
                for (int j = 0; j < squadNames.length; j++) {
                    // Stats are found by matching the name in squadNames. The matching index j
                    // then reads careerMatches, careerRuns, careerHundreds and careerFifties, so
                    // each must have as many entries as squadNames, which is 15.
                    if (batterNames[striker].equals(squadNames[j])) {
                        CricketCanvas.drawSmallText("M\t\t Runs\t   100s\t  50s", 50, i + 10, graphics, 1);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(careerMatches[j]).toString(), 18, i + 25,
                                graphics, 0);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(careerRuns[j]).toString(), 47, i + 25,
                                graphics, 0);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(careerHundreds[j]).toString(), 100, i + 25,
                                graphics, 0);

                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(careerFifties[j]).toString(), 140, i + 25,
                                graphics, 0);
                    }
                }
            } else {
                for (int j = 0; j < squadNames.length; j++) {
                    if (batterNames[striker].equals(squadNames[j])) {
                        CricketCanvas.drawSmallText("M\t\t Runs\t   100s\t  50s", 50, i + 10, graphics, 1);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(careerMatches[j]).toString(), 18, i + 25,
                                graphics, 0);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(careerRuns[j]).toString(), 47, i + 25,
                                graphics, 0);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(careerHundreds[j]).toString(), 100, i + 25,
                                graphics, 0);

                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(careerFifties[j]).toString(), 140, i + 25,
                                graphics, 0);
                    }
                }
            }
        }
        if (outScreenPhase == 0) {
            CricketCanvas.sleep(100);
            if (slideOffset > screenWidth - screenWidth / 4) {
                // Loads data for the team that is batting now: awayTeam in the chase,
                // firstTeamName in the first innings.
                if (!CricketCanvas.firstInnings) {
                    for (int k = 0; k < CricketCanvas.teamCodes.length; k++) {
                        if (awayTeam.equals(CricketCanvas.teamCodes[k]))
                            loadTeamPlayers(k);
                    }
                } else {
                    for (int k = 0; k < CricketCanvas.teamCodes.length; k++) {
                        if (firstTeamName.equals(CricketCanvas.teamCodes[k]))
                            loadTeamPlayers(k);
                    }
                }
                outScreenPhase = 1;
                slideOffset = 4;
                blinkOn = false;
                // checkInningsOrMatchEnd may call startNextInnings, which clears firstInnings, or end the
                // match and change screenId.
                checkInningsOrMatchEnd();

                // If screenId is anything other than 55 after checkInningsOrMatchEnd, the out screen stops
                // here and returns without drawing Skip.
                if (CricketCanvas.screenId != 55) {
                    blinkOn = false;
                    animFrame = 0;
                    dismissalType = 0;
                    return;
                }
            }
        } else if (outScreenPhase == 1) {
            CricketCanvas.sleep(100);
            // Reaching exactly 10 out ends phase 1 on the first call, without waiting for the
            // slide.
            if ((slideOffset > screenWidth + screenWidth / 4) || wicketsLost + retiredHurtCount == 10) {
                blinkOn = false;
                animFrame = 0;
                CricketCanvas.screenId = 5;
                resetBall();
                dismissalType = 0;
            }
        }
        CricketCanvas.drawSmallText("Skip", 7, screenHeight - 10, graphics, 0);
    }

    /**
     * Shows runs/wickets on the first line and overs.balls below, for example "45/3" and "7.2".
     */
    public final void drawScoreBar(Graphics graphics) {
        graphics.drawImage(scoreImage, screenWidth - 50, 3, 20);
        CricketCanvas.drawSmallText(new StringBuffer().append("").append(teamScore).append("/").append(wicketsLost).toString(),
                screenWidth - 42, 5, graphics, 0);
        CricketCanvas.drawSmallText(new StringBuffer().append("").append(oversCompleted).append(".").append(ballsThisOver).toString(),
                screenWidth - 42, 14, graphics, 0);
    }

    /**
     * Moves the ball along x by (base + animFrame) steps of adjustedDirection + dragOffset, with
     * base 8 when animRow is 10 and 5 otherwise. For example, ballScreenX 80, animRow 0, animFrame
     * 2 and a step of 1 put the ball at x 87.
     */
    public final void drawLeaveAnimation(Graphics graphics) {
        drawPitch(graphics);
        graphics.setColor(16777215);
        // Once animFrame is no longer negative the delivery is settled. Row 10 takes out the
        // striker and goes to screen 2108; any other row records the ball and returns to screen 5.
        if (animFrame >= 0) {
            canvas.drawClippedImage(graphics, ballImage,
                    ballScreenX + (((animRow == 10) ? 8 : 5) + animFrame) * (adjustedDirection + dragOffset), 90 +
                            ((animRow == 10) ? 40 : 0),
                    4, 4, 0, 0);
            if (animRow == 10) {

                retiredHurtCount++;
                if (CricketCanvas.firstInnings) {
                    firstInningsBatting[striker][5] = 1;
                } else {
                    secondInningsBatting[striker][5] = 1;
                }
                recordDelivery();
                if (CricketCanvas.firstInnings) {
                    firstInningsBatStatus[striker] = 2;
                } else {
                    secondInningsBatStatus[striker] = 2;
                }
                lastSlot = striker;
                // the next batsman takes the departing one's end
                if (batsmanOne == striker) {
                    // The next slot is the larger of the two plus one. With batsmen 3 and 5 and
                    // slot 5 out, slot 6 comes in.
                    batsmanOne = striker = (batsmanOne > batsmanTwo) ? (batsmanOne + 1) : (batsmanTwo + 1);
                } else {
                    batsmanTwo = striker = (batsmanOne > batsmanTwo) ? (batsmanOne + 1) : (batsmanTwo + 1);
                }
                // After the tenth out the computed slot is 11, one past the 11-entry arrays, so
                // this guard keeps the write in bounds.
                if (wicketsLost + retiredHurtCount < 10)
                    if (CricketCanvas.firstInnings) {
                        firstInningsBatStatus[striker] = 1;
                    } else {
                        secondInningsBatStatus[striker] = 1;
                    }
                CricketCanvas.screenId = 2108;
            } else {
                recordDelivery();
                CricketCanvas.screenId = 5;
                resetBall();
            }
        } else {
            // While animFrame is negative, two images are drawn whose y values rise with it. At -5
            // they sit at y 40 and 50, then settle toward 90.
            canvas.drawClippedImage(graphics, ballImage,
                    ballScreenX + (((animRow == 10) ? 8 : 5) + animFrame) * (adjustedDirection + dragOffset), 90 +
                            ((animRow == 10) ? 40 : 0) + animFrame * 10,
                    4, 4, 0, 0);
            canvas.drawClippedImage(graphics, ballImage,
                    ballScreenX + (((animRow == 10) ? 8 : 5) + animFrame) * (adjustedDirection + dragOffset), 90 +
                            ((animRow == 10) ? 40 : 0) + animFrame * 10 - 2 * animFrame,
                    4, 4, 4, 0);
        }
    }

    /**
     * Only acts while screenId is 9. It detects a ball reaching the stumps window unhit, chooses
     * LBW or bowled, and then, once the dismissal animation has run, records the wicket and brings
     * in the next batsman.
     */
    public final void checkBowledOrLbw() {
        if (CricketCanvas.screenId != 9)
            return;

        // ball reached the stumps area without being hit
        if (dismissalType == 0 && !deliveryResolved &&
                ballScreenX > screenWidth / 2 - 6 && ballScreenX < screenWidth / 2 + 8 &&
                ballY < stumpsY + 14 && ballScreenY < stumpsY - 10) {
            // With a screenWidth of 176, the window spans x from 83 to 95. A ball right of center
            // with ballSwing not positive, or shotKey 3, 4 or 6, counts as LBW; anything else
            // counts as bowled.
            if ((ballScreenX > screenWidth / 2 && ballSwing <= 0) || shotKey == 3 || shotKey == 4 ||
                    shotKey == 6) {
                if (!pauseActive && !freeHit) {
                    CricketCanvas.soundPlayer.playTrack(2);
                    dismissalType = 4;
                    umpireSignal = 3;
                    CricketCanvas.replayDriftLeft = false;
                    CricketCanvas.replayDriftRight = false;
                    CricketCanvas.replayStraight = false;
                    CricketCanvas.replayLbw = true;
                    if (shotKey == 0) {
                        animRow = 9;
                        animFrame2 = 0;
                        shotKey = 8;
                    }
                    hitCount = 0;
                    hasBowled = true;
                    deliveryResolved = true;
                    // Starting at -5 makes drawLeaveAnimation play its falling two-image animation
                    // before the ball settles.
                    animFrame = -5;
                    runsAvailable = 0;
                }
            } else {
                // dismissalType and the sound are set even while paused or with a dialog open,
                // unlike the LBW branch, which does nothing in that case.
                dismissalType = 1;
                CricketCanvas.soundPlayer.playTrack(1);
                if (!pauseActive && !freeHit) {
                    umpireSignal = 3;
                    // The sign of adjustedDirection turns on exactly one flag: replayDriftRight if
                    // positive, replayDriftLeft if negative, replayStraight if zero.
                    if (adjustedDirection > 0) {
                        CricketCanvas.replayDriftRight = true;
                    } else {
                        CricketCanvas.replayDriftRight = false;
                    }
                    if (adjustedDirection < 0) {
                        CricketCanvas.replayDriftLeft = true;
                    } else {
                        CricketCanvas.replayDriftLeft = false;
                    }
                    if (adjustedDirection == 0) {
                        CricketCanvas.replayStraight = true;
                    } else {
                        CricketCanvas.replayStraight = false;
                    }
                    CricketCanvas.replayLbw = false;
                    hasBowled = true;
                    active = true;
                }
            }
        }

        // An LBW waits five calls, with hitCount going from 0 to 4, before the wicket is recorded.
        // Those calls return early and leave runsAvailable untouched.
        if (dismissalType == 4 && hitCount < 5) {
            hitCount++;
            return;
        }
        if (!pauseActive && !freeHit)
            if (dismissalType == 1 || dismissalType == 4) {
                // Bowled waits until animFrame passes 12, LBW only until it passes 0. The sleep
                // blocks the calling thread for 2 s or 0.5 s.
                if (animFrame > ((dismissalType == 4) ? 0 : 12)) {
                    if (dismissalType == 4) {
                        CricketCanvas.sleep(2000);
                    } else {
                        CricketCanvas.sleep(500);
                    }
                    wicketsLost++;
                    if (CricketCanvas.firstInnings) {
                        // The wicket is logged in the row for the current over, so oversCompleted must
                        // be below the 20 rows allocated.
                        firstInningsOverLog[oversCompleted][1] = (byte) (firstInningsOverLog[oversCompleted][1] + 1);
                    } else {
                        secondInningsOverLog[oversCompleted][1] = (byte) (secondInningsOverLog[oversCompleted][1] + 1);
                    }

                    if (CricketCanvas.firstInnings) {
                        firstInningsBowling[currentBowler][4] = firstInningsBowling[currentBowler][4] + 1;
                    } else {
                        secondInningsBowling[currentBowler][4] = secondInningsBowling[currentBowler][4] + 1;
                    }
                    recordDelivery();

                    slideOffset = 0;
                    outScreenPhase = 0;
                    nextPhase = 9;
                    animFrame = 0;
                    if (CricketCanvas.firstInnings) {
                        firstInningsBatStatus[striker] = 2;
                    } else {
                        secondInningsBatStatus[striker] = 2;
                    }
                    lastSlot = striker;
                    // The same replacement rule as in drawLeaveAnimation, including the guard that
                    // skips slot 11 after the tenth out.
                    if (batsmanOne == striker) {
                        batsmanOne = striker = (batsmanOne > batsmanTwo) ? (batsmanOne + 1) : (batsmanTwo + 1);
                    } else {
                        batsmanTwo = striker = (batsmanOne > batsmanTwo) ? (batsmanOne + 1) : (batsmanTwo + 1);
                    }

                    if (wicketsLost + retiredHurtCount < 10) {
                        if (CricketCanvas.firstInnings) {
                            firstInningsBatStatus[striker] = 1;
                        } else {
                            secondInningsBatStatus[striker] = 1;
                        }
                    }
                    CricketCanvas.animFrame = 0;
                    CricketCanvas.extraDelay = 0;
                    CricketCanvas.screenId = 13;

                    CricketCanvas.soundPlayer.playTrack(9);
                    // Saved only after the wicket, the log entries and the new batsman are all in
                    // place, so the saved state already includes the replacement.
                    saveState();

                    altSet = false;
                    deliveryResolved = false;
                    active = false;
                }
            }
        runsAvailable = 0;
    }

  /**
   * Marks that the direction is fixed, so the direction phase stops cycling and jumps to v2.
   */
  public static boolean turnLocked=false;
  public static boolean deliveryLocked;
    public static int animFrame3;
    /**
     * Reopened for each coordinate resource and set to null once loadCoordinates finishes.
     */
    public DataInputStream coordStream=null;
    /**
     * squadNames and careerAverages each have 15 slots, which start as null.
     */
    public  String[] careerAverages = new String[15],squadNames = new String[15];

    // Runs the bowling meter: first the speed of the ball is chosen, then its swing or spin, then
    // the extra delivery of the bowler type is offered.
    public final void updateBowlingMeter(Graphics g) {
        // animFrame below v1 is the speed phase, v1 up to v2 the direction phase, and beyond that
        // the extra choice. drawPaceMeter hard-codes 120 and 360 for its animation. For the
        // computer in mode 2 the phases shrink to 20 and 40.
        int v1=120,v2=360;

        if (CricketCanvas.gameMode==2 && computerBatting==0)
        {v1=20; v2=40;}
        if (animFrame<v1)
        {
            if (CricketCanvas.gameMode==2 && computerBatting==0)
            {
                // The computer picks a speed once, at frame 10.
                if (animFrame==(v1/2))
                {
                 // The first roll returns the row's column 0. Failing that, a second roll gives
                 // 100 to 139, which can overrun. Otherwise the speed is 0 to 99.
                 if (CricketCanvas.random.nextInt()%10==0)
                   speedMeter=bowlingTypeRatings[currentBowlerType][0];
                        else if (CricketCanvas.random.nextInt()%20==0)
                            speedMeter=100+Math.abs(CricketCanvas.random.nextInt())%40;
                        else speedMeter=Math.abs(CricketCanvas.random.nextInt())%100;

                  speedLocked=true;
                    // Jumping animFrame to v1 ends the speed phase on the next call; turnAmount
                    // is cleared for the direction phase.
                    turnAmount=0; animFrame=v1;
                    if (speedMeter>100)
                {
                noBall=true;
                freeHit=false;
                umpireSignal = 4;
                }
                }
            }
            else
            if (!speedLocked){
                // The speed shown is the absolute value read before stepping. With step 13: 130
                // shows 130, then 143 is clamped and negated to -140, which shows 140, then 127,
                // 114 and so on down through 0 and back up.
                speedMeter=Math.abs(speedSweep);
                speedSweep+=20-bowlingTypeRatings[currentBowlerType][1]/10;
                if (speedSweep>=140){speedSweep=140;speedSweep*=-1;}
            
            }
            else { turnAmount=0; animFrame=v1;
             if (speedMeter>100)
                {
                umpireSignal = 4;
                noBall=true;
                freeHit=false;
                }
            }
        
               // deliverySpeedKmph follows the speed and is capped by type. Pace gets speed+40 up to 140,
               // swing 35+3s/4 up to 110, and spin s/2+40 up to 90. At speed 60 these give 100, 80
               // and 70.
               if (currentBowlerType<3)
            {
                int limitSpeed=140;
                if (speedMeter<100)
                 {
                    limitSpeed=speedMeter+40;
                }
                deliverySpeedKmph=limitSpeed;
            }
            if (currentBowlerType==3)
            {
                 int limitSpeed=110;
                if (speedMeter<100)limitSpeed=35+3*speedMeter/4;
               deliverySpeedKmph=limitSpeed;
             }
              if (currentBowlerType>3)
            {
              int limitSpeed=90;
                if (speedMeter<100)limitSpeed=speedMeter/2+40;
                deliverySpeedKmph=limitSpeed;
            }
                // An overrun ends the delivery at once: track 7 plays, the game moves to screen
                // 13, and the meter is drawn a last time before returning.
                if (noBall){
                CricketCanvas.soundPlayer.playTrack(7);
                CricketCanvas.animFrame=0; CricketCanvas.extraDelay=0;CricketCanvas.screenId=13;
                 animFrame=v1;
                drawPaceMeter(g);

                return;
                }
        }
        else if (animFrame>=v1 && animFrame<v2)
        {
            if (currentBowlerType==3){

                 CricketCanvas.drawYellowText("SWING",2, screenHeight-18,g);
             }
              else if (currentBowlerType>=4 && currentBowlerType<=7){
               CricketCanvas.drawYellowText("SPIN",2, screenHeight-18,g);
            }
             if (CricketCanvas.gameMode==2 && computerBatting==0)
            {
               // The computer picks a direction once, at frame v1+2.
               if (animFrame==v1+2)
            {
                // Pace types and type 8 have no direction; they keep 0 and skip straight to v2.
                switch(currentBowlerType)
                    {
                        case 0:
                        case 1:
                        case 2:
                        case 8:
                            turnAmount=0; animFrame=v2; turnLocked=true; break;

                        // The remainder by 2 can be -1, 0 or 1, so a swing ball can go either way
                        // or straight.
                        case 3:turnAmount=(CricketCanvas.random.nextInt()%2); break;
                        case 4:
                        case 6:
                            // Types 4 and 6 pick 0 to 3. When aimMarkerX is right of the centre, the
                            // pick is cut to 1 (more than 2 px right) or 0 (more than 6 px right).
                            turnAmount=Math.abs(CricketCanvas.random.nextInt())%4;
                            if (aimMarkerX>(screenWidth/2+2))turnAmount=turnAmount>1?1:turnAmount;
                            if (aimMarkerX>(screenWidth/2+6))turnAmount=turnAmount>0?0:turnAmount;
                            break;
                        case 5:
                        case 7:
                            // Types 5 and 7 pick 0 to -3, cut to -1 when aimMarkerX is more than 14 px
                            // left of the centre.
                            turnAmount=-(Math.abs(CricketCanvas.random.nextInt())%4);
                            if (aimMarkerX<(screenWidth/2-14))turnAmount=turnAmount<-1?-1:turnAmount;
                            break;
                    }
                   if (extraMode==0)
                   {
                       // The divisor is 7-ballsThisOver, so it shrinks from 7 on the first ball to
                       // 2 on the sixth. Because endBall resets the count at six, it never reaches
                       // zero.
                       if (CricketCanvas.random.nextInt()%(7-ballsThisOver)==0)
                       {
                        switch(currentBowlerType)
                        {
                        case 0:
                        case 1:
                        case 2:
                            extraMode=1; break;
                        case 3:
                            extraMode=2; break;
                        case 4:
                        case 6:
                            extraMode=3; break;
                        case 5:
                        case 7:
                            extraMode=4; break;
                        }
                       }
                       else extraMode=5;
                   }
                    turnLocked=true;
            }
            }
            else
            if (!turnLocked)
            {
                        // turnSweep rises by one per frame and is negated at its limit, so its
                        // absolute value swings. For swing, turnSweep 1, 2, -1, 0, 1 gives groups 0,
                        // 1, 0, -1, 0, a range of -1..1. Types 4/6 give 0..3 and types 5/7 give
                        // -3..0.
                        turnSweep++;
                        switch(currentBowlerType)
                        {
                        case 0:
                        case 1:
                        case 2:
                        case 8:
                            turnAmount=0; animFrame=v2; turnLocked=true; break;
                        case 3:turnAmount=Math.abs(turnSweep)-1;
                               if (turnSweep>=2)turnSweep*=-1;
                               break;
                        case 4:
                        case 6:turnAmount=Math.abs(turnSweep);
                               if (turnSweep>= 3)turnSweep*=-1; break;
                        case 5:
                        case 7:turnAmount=Math.abs(turnSweep)-3;
                               if (turnSweep>= 3)turnSweep*=-1; break;
                        }
                        CricketCanvas.sleep(4*bowlingTypeRatings[currentBowlerType][1]);
            }
            else
            { animFrame=v2; }
        }
        else
        if (extraMode==0)
            if (noBall || (currentBowlerType==3 && turnAmount==0) || (currentBowlerType<3 && speedMeter==100))
                {
                    // No extra is offered after an overrun, for a straight swing ball, or for a
                    // pace ball already at exactly 100; 5 marks the ball as normal.
                    extraMode=5;
                }
                else
                {

                        // This prompt is drawn every frame while extraMode stays 0. Nothing in
                        // this method leaves that state, so the phase waits here.
                        drawCenteredBanner(g,0,0);
                        CricketCanvas.drawSmallText("Press 0 for",40,screenHeight/2, g,0);
                        CricketCanvas.drawSmallText("Or Press 5 to",40,screenHeight/2+18, g,0);
                        CricketCanvas.drawSmallText("continue",40,screenHeight/2+27, g,0);
                        switch(currentBowlerType)
                        {
                        case 0:
                        case 1:
                        case 2:
                            CricketCanvas.drawSmallText("extra pace",40, screenHeight/2+9,g,0); break;
                        case 3:
                            CricketCanvas.drawSmallText("extra swing",40, screenHeight/2+9,g,0); break;
                        case 4:
                        case 6:
                            CricketCanvas.drawSmallText("Doosra",40, screenHeight/2+9,g,0); break;
                        case 5:
                        case 7:
                            CricketCanvas.drawSmallText("Googly",40, screenHeight/2+9,g,0); break;
                        }
                 }
        else
        {
        // Swing directions are doubled: group 1 gives position 2 and group -1 gives -2.
        adjustedDirection=currentBowlerType==3?turnAmount*2:turnAmount;
        switch(extraMode)
        {
        case 1:

        // Extra pace forces the top pace speed and its capped deliverySpeedKmph of 140.
        speedMeter=100;deliverySpeedKmph=140;
        CricketCanvas.drawSmallText("Extra pace",1, screenHeight-9,g,1); break;
        // Extra swing pushes to the side already chosen; a position of 0 goes to -3.
        case 2: if (adjustedDirection>0)
                    {turnAmount=3; adjustedDirection=3;}
              else {turnAmount=-3;adjustedDirection=-3;}
            CricketCanvas.drawSmallText("Extra swing",1, screenHeight-9,g,1); break;
        case 3: turnAmount=-3;adjustedDirection=-3;
            CricketCanvas.drawSmallText("Doosra",1, screenHeight-9,g,1); break;
        case 4: turnAmount=3;adjustedDirection=3;
            CricketCanvas.drawSmallText("Googly",1, screenHeight-9,g,1); break;
        }
        // The extra label holds for 25 frames past v2 before the ball starts.
        if (animFrame>v2+25) {
         chooseDirection();
         // A normal ball returns to 0, so the next ball offers again. After an extra, 6 fails
         // every extraMode==0 test, so no other extra is offered until endBall clears it at the
         // end of the over.
         extraMode=extraMode==5?0:6;
            if (CricketCanvas.gameMode==2){
              // Spin types skip the run-up screen and take the same sceneOriginX, sceneOriginY and
              // screen 8 that drawBowlerRunUp sets when its run-up ends.
              if (currentBowlerType>=4 && currentBowlerType<=7){
                runUpFrame=0;
                sceneOriginX=0;
                sceneOriginY=400;
                CricketCanvas.screenId=8;
                animFrame=0;
              }
              else{CricketCanvas.screenId=12; sceneOriginX=60+viewOffsetX; sceneOriginY=100;animFrame=0;}
            }
            else if (CricketCanvas.gameMode==3) CricketCanvas.screenId=7;
            // >>>1 clears the sign bit, so loadProgress is always 0 or 1.
            if (computerBatting==1) loadProgress=(CricketCanvas.random.nextInt()>>>1)%2;
        }
        else animFrame++;
        }
       
            drawPaceMeter(g);

    }
  /**
   * Adds ballRuns to the bowler's row of firstInningsBatting or secondInningsBatting, picked by firstInnings, then the
   * batsman's runs. Counted balls, fours and sixes are tallied in the same row.
   */
  public final void recordDelivery (){
        try {
                if (CricketCanvas.firstInnings) firstInningsBatting[striker][0]+=ballRuns;
                else secondInningsBatting[striker][0]+=ballRuns;
                if (!wideBall && !noBall){
                    if (CricketCanvas.firstInnings) firstInningsBatting[striker][1]++;
                    else secondInningsBatting[striker][1]++;
                }
                if (ballRuns==6)
                    if (CricketCanvas.firstInnings) firstInningsBatting[striker][3]++;
                    else secondInningsBatting[striker][3]++;
                else if (ballRuns==4)
                    if (CricketCanvas.firstInnings)
                        firstInningsBatting[striker][2]++;
                    else
                        secondInningsBatting[striker][2]++;
                // Column 3 of the batsman row sums the runs; an overrun adds one more below.
                if (CricketCanvas.firstInnings) firstInningsBowling[currentBowler][3]+=ballRuns;
                else secondInningsBowling[currentBowler][3]+=ballRuns;
                // An overrun adds one run to the batsman and ballRuns+1 to the over's row, capped
                // at 40. For example, 38+3 gives 40.
                if (noBall)
                {
                    teamScore++;
                    if (CricketCanvas.firstInnings) firstInningsBowling[currentBowler][3]++;
                    else secondInningsBowling[currentBowler][3]++;
                    overStillMaiden=false;
        /* update runs together here */
                    if (CricketCanvas.firstInnings) firstInningsOverLog[oversCompleted][0]+=ballRuns+1;
                    else  secondInningsOverLog[oversCompleted][0]+=ballRuns+1;
                     if (CricketCanvas.firstInnings)firstInningsOverLog[oversCompleted][0]=firstInningsOverLog[oversCompleted][0]>40?40:firstInningsOverLog[oversCompleted][0];
                    else secondInningsOverLog[oversCompleted][0]=secondInningsOverLog[oversCompleted][0]>40?40:secondInningsOverLog[oversCompleted][0];

                }
                if (ballRuns>0)overStillMaiden=false;
                    // endBall must run before noBall is cleared below, because it reads
                    // noBall to decide whether the ball counts.
                    endBall();
                if (noBall)
                {
                    noBall=false;
                    freeHit=true;
                }
                else {
                      freeHit=false;

                }
                return;
        }
        catch (Exception e)
        {
                endBall();
                if (noBall)
                {
                    noBall=false;
                    freeHit=true;
                    return;
                }
                freeHit=false;
                return;
        }
    }
  /**
   * Counts the ball only when neither wideBall nor noBall is set; it then adds ballRuns to
   * the over's row, capped at 40. After the sixth counted ball it closes the over.
   */
  public final void endBall(){
         /* update iterator values */
         if (!wideBall && !noBall){
                    this.ballsThisOver++;
                    if (CricketCanvas.firstInnings) firstInningsBowling[currentBowler][1]++;
                    else secondInningsBowling[currentBowler][1]++;

                    if (CricketCanvas.firstInnings) firstInningsOverLog[oversCompleted][0]+=ballRuns;
                    else  secondInningsOverLog[oversCompleted][0]+=ballRuns;
                     if (CricketCanvas.firstInnings)firstInningsOverLog[oversCompleted][0]=firstInningsOverLog[oversCompleted][0]>40?40:firstInningsOverLog[oversCompleted][0];
                    else secondInningsOverLog[oversCompleted][0]=secondInningsOverLog[oversCompleted][0]>40?40:secondInningsOverLog[oversCompleted][0];
         }
                // Closing the over resets the ball count, moves oversCompleted to the next row, and
                // adds a completed over to the batsman. Column 2 grows only if overStillMaiden stayed
                // true, meaning no ball in the over scored or overran.
                if (ballsThisOver>=6)
                {
                    ballsThisOver=0;
                    oversCompleted++;
                    if (CricketCanvas.firstInnings) {
                        firstInningsBowling[currentBowler][0]++;
                        firstInningsBowling[currentBowler][1]=0;
                         if (overStillMaiden) firstInningsBowling[currentBowler][2]++;
                    }
                    else{
                        secondInningsBowling[currentBowler][0]++;
                        secondInningsBowling[currentBowler][1]=0;
                         if (overStillMaiden) secondInningsBowling[currentBowler][2]++;
                    }
                    overStillMaiden=true;
                    deliveryLocked=true;
                    // Clearing extraMode here is the only way an extra can be offered again after
                    // one was bowled.
                    extraMode=0;
                }

  }

  /* Draws the speed meter, the direction marker and the bowler icon */
  public final void drawPaceMeter(Graphics g)
      {
          // Clamps turnAmount to -3..3 and shifts it to 0..6 to index fieldPositions; for
          // example, -2 gives row 1.
          int val=0;
          if (turnAmount<0) val=(turnAmount<-3?-3:turnAmount);
          else if (turnAmount>0) val=turnAmount>3?3:turnAmount;
          val+=3;

          // 20 is Graphics.TOP|LEFT, so the image hangs from its top-left corner.
          g.drawImage(speedBarImage,0,screenHeight-93,20);
          // One bar is drawn per 5 of speed. Each pair shares a row, since the y offset is
          // 26-2*(i/2). Bars past index 20, that is speed 110 and above, are red; speed 140 draws
          // 28 bars up to offset 0.
          for (int i=0; i<speedMeter/5; i++){
            if (i>20)    g.setColor(0xFF0000);
         else  g.setColor(0xFFFF00);
             g.fillRect(11, screenHeight-83+(26-2*(i/2)), 6,1);
          }
           // The overrun line sits at offset 5, inside the red part of the meter.
           if (noBall)
             {
                 g.setColor(0xFF0000);
                 g.fillRect(11, screenHeight-78, 6,1);
             }
           // The 5x5 clip shows only part of indicatorImage, whose draw x comes from column 2 of
           // the row.
           g.setClip(fieldPositions[val][0],
                                 screenHeight-fieldPositions[val][1],
                                 5, 5);
                 g.drawImage(indicatorImage, fieldPositions[val][2],
                                           screenHeight-fieldPositions[val][1], 20);

                 g.setClip(0,0, screenWidth, screenHeight);
                 // Advances once per draw and picks the strip frame below.
                 animFrame4++;
                                   if (animFrame>=120 && animFrame<360){

                                 if (currentBowlerType<3){
                                   // The frame count is the width divided by 16. Drawing at
                                   // 10-frame*16 moves that frame into the 16x15 clip. For a 64 px
                                   // strip, animFrame4 6 gives frame 2, drawn at x -22.
                                   int length=pacerImage.getWidth()/16;
                                   g.setClip(10,screenHeight-46, 16, 15);
               g.drawImage(pacerImage,10-(animFrame4%length)*16,screenHeight-46,20);}
               else if (currentBowlerType==3){
                                       int length=swingerImage.getWidth()/16;
                                       g.setClip(10,screenHeight-46, 16, 15);
               g.drawImage(swingerImage,10-(animFrame4%length)*16,screenHeight-46,20);
               }
                            else if (currentBowlerType>3){
                                   int length=spinnerImage.getWidth()/16;
                                   g.setClip(10,screenHeight-46, 16, 15);
                 // Types 4 and 6 play the strip forward; other spin types play 3 minus the frame,
                 // which runs backward when the strip holds four frames.
                 if (currentBowlerType==4 || currentBowlerType==6)
                                   g.drawImage(spinnerImage,10-(animFrame4%length)*16,screenHeight-46,20);
                else
                 g.drawImage(spinnerImage,10-(3-(animFrame4%length))*16,screenHeight-46,20);
                                      }
                         }
                 else {
                                 // Outside the direction range, the first frame of fenceImage
                                 // stands still.
                                 g.setClip(10,screenHeight-46, 16, 15);
                                 g.drawImage(pacerImage,10,screenHeight-46,20);
                               }

                 // The clip is restored so later drawing is not cut to the icon window.
                 g.setClip(0,0, screenWidth, screenHeight);
     }
  // Draws the bowler's run-up; the speed of the ball sets the start and length of it

  public final void drawBowlerRunUp(Graphics g){
        renderer.setOrigin(sceneOriginX,sceneOriginY);
      int mz=0,vy=0,baseSpeed,cycle=0;
      // The speed picks the start offset and the length of the run-up: 80 and above gives 170 and
      // 28 frames, 60 and above 140 and 24, and below that 120 and 21. The slower bands also pass
      // 10 or 50 to CricketCanvas.sleep.
      if (speedMeter>=80){
         baseSpeed=170; mz=28;
      }
      else if (speedMeter>=60){
          baseSpeed=140;mz=24;
        CricketCanvas.sleep(10);
      }
      else{
          baseSpeed=120;mz=21;
        CricketCanvas.sleep(50);
      }
      // For the first 5 frames the bowler stands at sceneOriginX+baseSpeed. The sprite base is 46, or
      // 224 for the other sprite set.
      if (animFrame<5)
      {
          renderer.drawFrame(sceneOriginX+baseSpeed, 240, (dayNight==0?0:178)+46, 0);
          animFrame3=0; runUpFrame=0;
      }
      else
      {
        // After that the bowler moves 12 px left per frame, lifted by runUpLift, and cycles through
        // sprites 46 to 53. For example, frame 10 with baseSpeed 170 draws at sceneOriginX+110.
        renderer.drawFrame(sceneOriginX+baseSpeed-(animFrame-5)*12, 240-runUpLift[animFrame3][1], (dayNight==0?0:178)+46+animFrame3, 0);
      animFrame3++;
        if (animFrame3>7){
            animFrame3=0;
        }
        runUpFrame++;
        if (speedMeter>=70) sceneOriginX-=3;
        else sceneOriginX-=2;
      }
      animFrame++;
      // When the run-up ends, the game moves to screen 8 with sceneOriginX 0 and sceneOriginY 400.
      if (animFrame>=mz)
      {
          runUpFrame=0;
          sceneOriginX=0; sceneOriginY=400;
          CricketCanvas.screenId=8;
          animFrame=0;
      }
      
  }

  // Loads the player profiles of the given team from the /batsman resource and sorts them into
  // batting order
  public final void loadTeamPlayers(int teamIndex){
      int offset=0;
      // Byte offsets after the leading count byte to each team's record. Team 0 and any index
      // above 7 start at offset 0.
      switch(teamIndex){
          case 1: offset=546; break;
          case 2: offset=1077; break;
          case 3: offset=1627; break;
          case 4: offset=2168; break;
          case 5: offset=2749; break;
          case 6: offset=3275; break;
          case 7: offset=3848; break;
      }
          // profileData is set to null at the end, so every call reads the resource again.
          if (profileData==null)
          {
              try{
                  DataInputStream dataFile=new DataInputStream(getClass().getResourceAsStream("/batsman"));
                  // The first byte gives the number of teams, but only the chosen team's row is
                  // filled. Each level after that is prefixed by an unsigned byte count: fields,
                  // then players, then the byte length of each value.
                  profileData=new byte[dataFile.readUnsignedByte()][][][];
                  dataFile.skipBytes(offset);
                  profileData[teamIndex]=new byte[dataFile.readUnsignedByte()][][];
                  for (int i=0; i<profileData[teamIndex].length; i++){
                      profileData[teamIndex][i]=new byte[dataFile.readUnsignedByte()][];
                      for (int j=0; j<profileData[teamIndex][i].length; j++){
                          profileData[teamIndex][i][j]=new byte[dataFile.readUnsignedByte()];
                          dataFile.readFully(profileData[teamIndex][i][j]);
                      }
                  }
                  dataFile.close();
                  coordStream=null;
              }
              catch(Exception e)
              {
                  System.out.println("Exception in readPlayerProfile() "+e);
              }

          }
          // Fields 0 and 6 are the name and hint text. The other seven are decimal text read with
          // parseInt or parseByte, which throw NumberFormatException if the text is not a number.
          for (int i=0; i<15; i++){
              squadNames[i]=new String(profileData[teamIndex][0][i]);
              careerMatches[i]=Integer.parseInt(new String(profileData[teamIndex][1][i]));
              careerRuns[i]=Integer.parseInt(new String(profileData[teamIndex][2][i]));
              careerHundreds[i]=Byte.parseByte(new String(profileData[teamIndex][3][i]));
              careerFifties[i]=Byte.parseByte(new String(profileData[teamIndex][4][i]));
              careerWickets[i]=Integer.parseInt(new String(profileData[teamIndex][5][i]));
              careerAverages[i]=new String(profileData[teamIndex][6][i]);
              battingRanks[i]=Byte.parseByte(new String(profileData[teamIndex][7][i]));
              playerRoles[i]=Byte.parseByte(new String(profileData[teamIndex][8][i]));
            // Players 1 to 6 are insertion-sorted into the first seven slots in ascending
            // battingRanks. All nine arrays are swapped together so each index still describes
            // one player.
            if (i>0 && i<7)
            {
                for (int j2=i; j2>0; j2--)
                   {
                          byte temp=0;
                          String tempStr1=null,tempStr2=null;
                          int temp2=0;
                           if (battingRanks[j2]<battingRanks[j2-1]){
                               tempStr1=squadNames[j2];
                               squadNames[j2]=squadNames[j2-1];
                               squadNames[j2-1]=tempStr1;
                               tempStr2=careerAverages[j2];
                               careerAverages[j2]=careerAverages[j2-1];
                               careerAverages[j2-1]=tempStr2;
                               temp2=careerMatches[j2];
                               careerMatches[j2]=careerMatches[j2-1];
                               careerMatches[j2-1]=temp2;
                               temp2=careerRuns[j2];
                               careerRuns[j2]=careerRuns[j2-1];
                               careerRuns[j2-1]=temp2;
                               temp=careerHundreds[j2];
                               careerHundreds[j2]=careerHundreds[j2-1];
                               careerHundreds[j2-1]=temp;
                               temp=careerFifties[j2];
                               careerFifties[j2]=careerFifties[j2-1];
                               careerFifties[j2-1]=temp;
                               temp2=careerWickets[j2];
                               careerWickets[j2]=careerWickets[j2-1];
                               careerWickets[j2-1]=temp2;
                               temp=battingRanks[j2];
                               battingRanks[j2]=battingRanks[j2-1];
                               battingRanks[j2-1]=temp;
                               temp=playerRoles[j2];
                               playerRoles[j2]=playerRoles[j2-1];
                               playerRoles[j2-1]=temp;
                          }
                   }
                }
                // From player 7 on, each new player moves ahead of earlier ones in slots 7 to 14
                // only while it has playerRoles 0, 3, 4 or 5 and its neighbour has 1, 2, 6, 7,
                // 8 or 9. Within each group the read order is kept, and any other value is never
                // swapped.
                if (i>6){
                for (int j2=i; j2>7; j2--)
                   {
                          byte temp=0;
                          String tempStr1=null,tempStr2=null;
                          int temp2=0;
                           if ((playerRoles[j2-1]==8 || playerRoles[j2-1]==9  || playerRoles[j2-1]==1 ||  playerRoles[j2-1]==2 || playerRoles[j2-1]==6 ||  playerRoles[j2-1]==7)
                                         && (playerRoles[j2]==0 ||  playerRoles[j2]==3 || playerRoles[j2]==4 ||  playerRoles[j2]==5)){
                               tempStr1=squadNames[j2];
                               squadNames[j2]=squadNames[j2-1];
                               squadNames[j2-1]=tempStr1;
                               tempStr2=careerAverages[j2];
                               careerAverages[j2]=careerAverages[j2-1];
                               careerAverages[j2-1]=tempStr2;
                               temp2=careerMatches[j2];
                               careerMatches[j2]=careerMatches[j2-1];
                               careerMatches[j2-1]=temp2;
                               temp2=careerRuns[j2];
                               careerRuns[j2]=careerRuns[j2-1];
                               careerRuns[j2-1]=temp2;
                               temp=careerHundreds[j2];
                               careerHundreds[j2]=careerHundreds[j2-1];
                               careerHundreds[j2-1]=temp;
                               temp=careerFifties[j2];
                               careerFifties[j2]=careerFifties[j2-1];
                               careerFifties[j2-1]=temp;
                               temp2=careerWickets[j2];
                               careerWickets[j2]=careerWickets[j2-1];
                               careerWickets[j2-1]=temp2;
                               temp=battingRanks[j2];
                               battingRanks[j2]=battingRanks[j2-1];
                               battingRanks[j2-1]=temp;
                               temp=playerRoles[j2];
                               playerRoles[j2]=playerRoles[j2-1];
                               playerRoles[j2-1]=temp;
                          }
                   }
                   }


          }
          // The parsed values now live in the player arrays, so the raw bytes are dropped.
          profileData=null;
  }

    // The mascot frame bases 383, 433, 454, 475, 507 and 523 in drawMascotAnimation are the first
    // indices of the mascot coordinate files in the 587-entry table built by loadCoordinates, so the
    // two must stay in step.
    public static int matchCounter;
    public static int matchSetting;
    public static int viewOffsetX;
	/**
	 * Holds 8 while a delivery is waiting for a result; checkHit replaces it with 0, 1, 2, 4, 5, 6
	 * or 10, and the final switch in checkHit branches on that code.
	 */
    /**
     * Scales phase lengths in drawFieldingAnimation (deliveryResult * 10, but 1 for mode 1). A 10 is turned into
     * 1 during setup, and 7 is set after a wicket.
     */
    public static int deliveryResult = 0;
    public static Image footerImage;
    /**
     * The delivery fields are set at the end of the out and catch animations.
     */
    public static int deliveryStep;
    public static int deliveryTimer;
    public static boolean deliveryReady;
    public static String batPrefix;
    public static String fieldingPrefix;
    public static int mascotX;
    public static int mascotY;

    // Loads one sprite or image per call, chosen by the current load phase
    public final void loadNextImage() {
        try {
            // Only acts on screen 1008; any other screen makes the call a no-op.
            switch (CricketCanvas.screenId) {
                case 1008: {
                    // When heading for screen 1400, only phases 1 to 3, the batting sheet, load
                    // anything; the outer break skips every later phase.
                    if (CricketCanvas.nextScreen == 1400) {
                        if (loadStep > 3) break;
                    }
                    switch (loadStep) {
                        case 1: {
                            // The array is created only once, so images from an earlier load stay,
                            // and the null checks in phases 14 to 28 can skip slots that are
                            // already filled.
                            if (renderer.images == null) {
                                renderer.images = new Image[25];
                            }
                            // For screen 1400 both team names are set to the same value, so
                            // batting, bowling and fielding sprites all come from one team.
                            if (CricketCanvas.nextScreen == 1400) {
                                MatchState.firstTeamName = "RSA";
                                MatchState.awayTeam = "RSA";
                            }
                            MatchState.batPrefix = MatchState.firstTeamName;
                            MatchState.fieldingPrefix = MatchState.awayTeam;
                            // When not batting the two prefixes swap, so the batting sheet uses
                            // the opponent name and the bowling and fielding sheets use the first
                            // team's name.
                            if (!CricketCanvas.firstInnings) {
                                MatchState.batPrefix = MatchState.awayTeam;
                                MatchState.fieldingPrefix = MatchState.firstTeamName;
                            }
                            // Phases 1 to 3 call loadSprite with the same sheet and palette,
                            // passing 0, 1 and 2 together with 3, so each call does a third of the
                            // sheet's work and stays short.
                            renderer.images[0] = renderer.loadSprite("batspr", new StringBuffer().append("bat_").append(MatchState.batPrefix).toString(), 0, 3);
                            break;
                        }
                        case 2: {
                            renderer.images[1] = renderer.loadSprite("batspr", new StringBuffer().append("bat_").append(MatchState.batPrefix).toString(), 1, 3);
                            break;
                        }
                        case 3: {
                            renderer.images[2] = renderer.loadSprite("batspr", new StringBuffer().append("bat_").append(MatchState.batPrefix).toString(), 2, 3);
                            break;
                        }
                        case 4: {
                            // Bowling sheets fill slots 3 to 7 over phases 4 to 8 with parts 0 to
                            // 4 of 5; fielding sheets follow the same pattern in slots 8 to 12
                            // over phases 9 to 13.
                            renderer.images[3] = renderer.loadSprite("bowlspr", new StringBuffer().append("bowl_").append(MatchState.fieldingPrefix).toString(), 0, 5);
                            break;
                        }
                        case 5: {
                            renderer.images[4] = renderer.loadSprite("bowlspr", new StringBuffer().append("bowl_").append(MatchState.fieldingPrefix).toString(), 1, 5);
                            // Returning here has the same effect as break, because after the inner
                            // switch the case does nothing but return.
                            return;
                        }
                        case 6: {
                            renderer.images[5] = renderer.loadSprite("bowlspr", new StringBuffer().append("bowl_").append(MatchState.fieldingPrefix).toString(), 2, 5);
                            return;
                        }
                        case 7: {
                            renderer.images[6] = renderer.loadSprite("bowlspr", new StringBuffer().append("bowl_").append(MatchState.fieldingPrefix).toString(), 3, 5);
                            return;
                        }
                        case 8: {
                            renderer.images[7] = renderer.loadSprite("bowlspr", new StringBuffer().append("bowl_").append(MatchState.fieldingPrefix).toString(), 4, 5);
                            return;
                        }
                        case 9: {
                            renderer.images[8] = renderer.loadSprite("fiespr", new StringBuffer().append("fie_").append(MatchState.fieldingPrefix).toString(), 0, 5);
                            return;
                        }
                        case 10: {
                            renderer.images[9] = renderer.loadSprite("fiespr", new StringBuffer().append("fie_").append(MatchState.fieldingPrefix).toString(), 1, 5);
                            return;
                        }
                        case 11: {
                            renderer.images[10] = renderer.loadSprite("fiespr", new StringBuffer().append("fie_").append(MatchState.fieldingPrefix).toString(), 2, 5);
                            return;
                        }
                        case 12: {
                            renderer.images[11] = renderer.loadSprite("fiespr", new StringBuffer().append("fie_").append(MatchState.fieldingPrefix).toString(), 3, 5);
                            return;
                        }
                        case 13: {
                            renderer.images[12] = renderer.loadSprite("fiespr", new StringBuffer().append("fie_").append(MatchState.fieldingPrefix).toString(), 4, 5);
                            return;
                        }
                        case 14: {
                            // Umpire, mascot and loading sprites do not depend on the team, so
                            // they load once; a phase whose slot is already filled spends its call
                            // doing nothing.
                            if (renderer.images[13] != null) break;
                            renderer.images[13] = renderer.loadSprite("umpirespr", "umpirepal", 0, 3);
                            return;
                        }
                        case 15: {
                            if (renderer.images[14] != null) break;
                            renderer.images[14] = renderer.loadSprite("umpirespr", "umpirepal", 1, 3);
                            return;
                        }
                        case 16: {
                            if (renderer.images[15] != null) break;
                            renderer.images[15] = renderer.loadSprite("umpirespr", "umpirepal", 2, 3);
                            return;
                        }
                        case 17: {
                            if (renderer.images[16] != null) break;
                            renderer.images[16] = renderer.loadSprite("mascotspr", "mascotpal", 0, 8);
                            return;
                        }
                        case 18: {
                            if (renderer.images[17] != null) break;
                            renderer.images[17] = renderer.loadSprite("mascotspr", "mascotpal", 1, 8);
                            return;
                        }
                        case 19: {
                            if (renderer.images[18] != null) break;
                            renderer.images[18] = renderer.loadSprite("mascotspr", "mascotpal", 2, 8);
                            return;
                        }
                        case 20: {
                            if (renderer.images[19] != null) break;
                            renderer.images[19] = renderer.loadSprite("mascotspr", "mascotpal", 3, 8);
                            return;
                        }
                        case 21: {
                            if (renderer.images[20] != null) break;
                            renderer.images[20] = renderer.loadSprite("mascotspr", "mascotpal", 4, 8);
                            return;
                        }
                        case 22: {
                            if (renderer.images[21] != null) break;
                            renderer.images[21] = renderer.loadSprite("mascotspr", "mascotpal", 5, 8);
                            return;
                        }
                        case 23: {
                            if (renderer.images[22] != null) break;
                            renderer.images[22] = renderer.loadSprite("mascotspr", "mascotpal", 6, 8);
                            return;
                        }
                        case 24: {
                            if (renderer.images[23] != null) break;
                            renderer.images[23] = renderer.loadSprite("mascotspr", "mascotpal", 7, 8);
                            return;
                        }
                        case 25: {
                            if (renderer.images[24] != null) break;
                            renderer.images[24] = renderer.loadSprite("loadingspr", "loadingpal", 0, 1);
                            return;
                        }
                        case 26: {
                            // A dayNight of 0 chooses the day pitch and any other value the
                            // night pitch; unlike the arrow and inset images this one is reloaded
                            // on every pass.
                            if (MatchState.dayNight == 0) {
                                MatchState.pitchImage = Image.createImage("/pitchDay.png");
                                return;
                            }
                            MatchState.pitchImage = Image.createImage("/pitchNight.png");
                            return;
                        }
                        case 27: {
                            if (MatchState.arrowImage != null) break;
                            MatchState.arrowImage = Image.createImage("/arrow.png");
                            return;
                        }
                        case 28: {
                            if (MatchState.insetImage != null) break;
                            MatchState.insetImage = Image.createImage("/inset.png");
                            return;
                        }
                        case 30: {
                            // Phases 30 to 35 each call loadCutSceneImage once, so that method is
                            // called six times in a full load.
                            canvas.loadCutSceneImage();
                            return;
                        }
                        case 31: {
                            canvas.loadCutSceneImage();
                            return;
                        }
                        case 32: {
                            canvas.loadCutSceneImage();
                            return;
                        }
                        case 33: {
                            canvas.loadCutSceneImage();
                            return;
                        }
                        case 34: {
                            canvas.loadCutSceneImage();
                            return;
                        }
                        case 35: {
                            canvas.loadCutSceneImage();
                            return;
                        }
                        case 36: {
                            // The final phase; the ball image is reloaded each time, with no null
                            // check.
                            MatchState.ballImage = Image.createImage("/ball.png");
                        }
                    }
                    return;
                }
            }
        }
        catch (Exception e) {
            // Any failure, a missing resource included, is only printed; the slot for that phase
            // keeps whatever it held before.
            System.out.println(new StringBuffer().append(" Problem SPR file ").append(e).toString());
        }
    }

    // First pass counts the coordinate values, second pass reads them and records each animation's start offset
    public final void loadCoordinates() {
        try {
            // The old table is dropped and a collection requested before allocating, so the old
            // and new arrays need not fit in memory together.
            SpriteSheet.frameOffsets = null;
            System.gc();
            // One start offset for each of 587 animations, spread over eleven resource files that
            // switch at fixed indices.
            SpriteSheet.frameOffsets = new int[587];
            int total = 0;
            // The first pass only counts shorts, so frameCoordinates can be allocated at its exact
            // size before the second pass fills it.
            for (int i = 0; i < 587; ++i) {
                if (i == 0) {
                    // Each file holds the consecutive animations up to the next boundary; the
                    // umpire file, for example, covers indices 356 to 382, 27 animations.
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/coordinates"));
                } else if (i == 178) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/nightcoordinates"));
                } else if (i == 268) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/fieldnightcoordinates"));
                } else if (i == 356) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/umpirecoordinates"));
                } else if (i == 383) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotoutcoordinates"));
                } else if (i == 433) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotfourcoordinates"));
                } else if (i == 454) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotsixcoordinates"));
                } else if (i == 475) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotcatchcoordinates"));
                } else if (i == 507) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotwincoordinates"));
                } else if (i == 523) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotlosecoordinates"));
                } else if (i == 549) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/loadingcoordinates"));
                }
                // A record is a signed frame count byte followed by six shorts per frame; a count
                // of zero or less reads no frames.
                byte frameCount = this.coordStream.readByte();
                byte frame = 0;
                while (frame < frameCount) {
                    for (byte value = 0; value < 6; value += 1) {
                        this.coordStream.readShort();
                        ++total;
                    }
                    frame = (byte)(frame + 1);
                }
            }
            // Closes the last file's stream before the second pass reopens every file from the
            // start.
            this.coordStream.close();
            SpriteSheet.frameCoordinates = null;
            System.gc();
            // total is six times the number of frames across all 587 animations.
            SpriteSheet.frameCoordinates = new short[total];
            int framesRead = 0;
            int pos = 0;
            // The second pass walks the same files in the same order, so positions line up with
            // the count from the first pass.
            for (int i = 0; i < 587; ++i) {
                if (i == 0) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/coordinates"));
                } else if (i == 178) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/nightcoordinates"));
                } else if (i == 268) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/fieldnightcoordinates"));
                } else if (i == 356) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/umpirecoordinates"));
                } else if (i == 383) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotoutcoordinates"));
                } else if (i == 433) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotfourcoordinates"));
                } else if (i == 454) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotsixcoordinates"));
                } else if (i == 475) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotcatchcoordinates"));
                } else if (i == 507) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotwincoordinates"));
                } else if (i == 523) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/mascotlosecoordinates"));
                } else if (i == 549) {
                    this.coordStream = new DataInputStream(this.getClass().getResourceAsStream("/loadingcoordinates"));
                }
                byte frameCount = this.coordStream.readByte();
                // Stores where animation i starts in frameCoordinates. While framesRead is 0, pos
                // is also 0, so both branches agree. If animation 0 has 4 frames it takes 24
                // shorts and animation 1 starts at 24; an animation with no frames gets the same
                // offset as the one after it.
                SpriteSheet.frameOffsets[i] = framesRead == 0 ? 0 : pos;
                // Counts from 1 to frameCount inclusive, the same number of loop passes as the
                // first pass.
                int frame = 1;
                while (frame < frameCount + 1) {
                    // Copies exactly six shorts for this frame, leaving pos at the start of the
                    // next frame.
                    int end = pos + 6;
                    while (pos < end) {
                        SpriteSheet.frameCoordinates[pos] = this.coordStream.readShort();
                        ++pos;
                    }
                    ++framesRead;
                    frame = (byte)(frame + 1);
                }
            }
            this.coordStream.close();
            // Dropping the reference lets the stream be collected.
            this.coordStream = null;
        }
        catch (Exception e) {
            // A failure partway leaves frameOffsets allocated and frameCoordinates partly filled;
            // it is only printed.
            System.out.println(new StringBuffer().append(" Problem reading coordinates ").append(e).toString());
        }
    }

    /**
     * Reads "/map" plus the number: two exponent bytes, then width * height tile shorts. Bytes 6
     * and 5 give 64 by 32 tiles, 512 by 256 pixels and 2048 shorts. Any exception is swallowed
     * with no message.
     */
    public final void loadMap(int mapNumber) {
        try {
            renderer.clear();
            renderer.release();
            DataInputStream stream = new DataInputStream(this.getClass().getResourceAsStream(new StringBuffer().append("/map").append(mapNumber).toString()));
            // The old tile array is released before the new one is allocated, keeping peak memory
            // down.
            renderer.mapTiles = null;
            System.gc();
            // Map dimensions are stored as powers of two
            short mapWidth = (short)(1 << stream.readUnsignedByte());
            short mapHeight = (short)(1 << stream.readUnsignedByte());
            renderer.mapColumns = mapWidth;
            // Tiles are 8 pixels square, so a shift by 3 gives the pixel size; the height in tiles
            // is kept only as pixel height.
            renderer.mapPixelWidth = mapWidth << 3;
            renderer.mapPixelHeight = mapHeight << 3;
            renderer.mapTiles = MatchState.readShortArray(stream, mapWidth * mapHeight);
            stream.close();
            System.gc();
        }
        catch (Exception e) {}
    }

    /**
     * Reads length shorts in DataInputStream's big-endian order; a length of 0 returns an empty
     * array, and a stream that ends early throws EOFException to the caller.
     */
    private static final short[] readShortArray(DataInputStream stream, int length) throws IOException {
        short[] array = new short[length];
        int i = 0;
        while (i < length) {
            array[i] = stream.readShort();
            ++i;
        }
        return array;
    }

    // Plays the mascot animation for a wicket, boundary, win or loss, one frame per call
    public final void drawMascotAnimation(Graphics graphics) {
        // Dismissal type 1 gives the out animation and 2 the catch; game modes 4 and 6 give the
        // four and six; screens 2101 and 2103 give win and lose. Any other combination keeps the
        // previous animType, so a running sequence carries on.
        if (deliveryResult == 5) {
            if (dismissalType == 1) {
                animType = 1;
            } else if (dismissalType == 2) {
                animType = 4;
            }
        } else if (deliveryResult == 4) {
            animType = 2;
        } else if (deliveryResult == 6) {
            animType = 3;
        } else if (CricketCanvas.screenId == 2101) {
            animType = 5;
        } else if (CricketCanvas.screenId == 2103) {
            animType = 6;
        }
        // The mascot is placed at the same spot on every call, shifted across only by viewOffsetX.
        mascotX = 0;
        mascotY = 150;
        renderer.setOrigin(mascotX + viewOffsetX, mascotY);
        switch (animType) {
            case 1:
                // Anchor 20 is Graphics.TOP | LEFT; the footer strip starts 13 pixels above the
                // bottom.
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                // Frame 424, inside the out range, is drawn behind the mascot once the offset
                // passes 41; frame 420 is drawn over it once the offset passes 37.
                if (animIndices[animType - 1][animFrame] > 41) {
                    renderer.drawFrame(mascotX + viewOffsetX + 25, mascotY + 116, 424, 0);
                }
                // Drawing the footer again after the back layer keeps it covering that layer's
                // lower edge.
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                renderer.drawFrame(mascotX + viewOffsetX + 25, mascotY + 116, 383 + animIndices[animType - 1][animFrame], 0);
                if (animIndices[animType - 1][animFrame] > 37) {
                    renderer.drawFrame(mascotX + viewOffsetX + 25, mascotY + 116, 420, 0);
                }
                CricketCanvas.sleep(mascotFrameDelays[animType - 1][animFrame]);
                break;
            case 2:
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                renderer.drawFrame(mascotX + viewOffsetX + 25, mascotY + 116, 433 + animIndices[animType - 1][animFrame], 0);
                CricketCanvas.sleep(mascotFrameDelays[animType - 1][animFrame]);
                break;
            case 3:
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                renderer.drawFrame(mascotX + viewOffsetX + 25, mascotY + 116, 454 + animIndices[animType - 1][animFrame], 0);
                CricketCanvas.sleep(mascotFrameDelays[animType - 1][animFrame]);
                break;
            case 4:
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                // For the catch, an offset above 23 draws frame 498 behind; offsets 20 to 23
                // redraw the footer over the mascot. Above 18, frame 493 is overlaid, alternating
                // with 494 by animFrame parity while the offset is below 24: animFrame 7 with
                // offset 21 draws 494.
                if (animIndices[animType - 1][animFrame] > 23) {
                    renderer.drawFrame(mascotX + viewOffsetX + 32, mascotY + 100, 498, 0);
                    graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                }
                renderer.drawFrame(mascotX + viewOffsetX + 32, mascotY + 100, 475 + animIndices[animType - 1][animFrame], 0);
                if (animIndices[animType - 1][animFrame] > 19 && animIndices[animType - 1][animFrame] < 24) {
                    graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                }
                if (animIndices[animType - 1][animFrame] > 18) {
                    renderer.drawFrame(mascotX + viewOffsetX + 32, mascotY + 100, 493 + (animIndices[animType - 1][animFrame] < 24 ? animFrame % 2 : 0), 0);
                }
                CricketCanvas.sleep(mascotFrameDelays[animType - 1][animFrame]);
                break;
            case 5:
                // The win banner wipe begins once the offset passes 9. On a 176-pixel screen the
                // strip width goes 0, 22, 44, 66, 88 and then stops at half the width, while the
                // banner height grows by 4 pixels per frame to 16 and its y offset shrinks from 8
                // to 0.
                if (animIndices[animType - 1][animFrame] > 9) {
                    canvas.drawClippedImage(graphics, canvas.overlayImage, 0, 49, overlayWipeWidth, 25, 0, 0);
                    canvas.drawClippedImage(graphics, canvas.overlayImage, screenWidth - overlayWipeWidth, 49, overlayWipeWidth, 25, screenWidth / 2 - overlayWipeWidth, 0);
                    canvas.drawClippedImage(graphics, youWinImage, 42, 53, 92, 2 * bannerRevealStep, 0, 8 - bannerRevealStep);
                    if (bannerRevealStep < 8) {
                        bannerRevealStep += 2;
                    }
                    if (overlayWipeWidth < screenWidth / 2) {
                        overlayWipeWidth += 22;
                    }
                }
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                renderer.drawFrame(mascotX + viewOffsetX + 32, mascotY + 110, 507 + animIndices[animType - 1][animFrame], 0);
                // Win and lose frames use a fixed 100 ms delay rather than mascotFrameDelays.
                CricketCanvas.sleep(100);
                break;
            case 6:
                // The lose banner starts once the offset passes 16, growing by 2 pixels per frame
                // to 20 while its y offset falls from 10 to 0.
                if (animIndices[animType - 1][animFrame] > 16) {
                    canvas.drawClippedImage(graphics, canvas.overlayImage, 0, 49, overlayWipeWidth, 25, 0, 0);
                    canvas.drawClippedImage(graphics, canvas.overlayImage, screenWidth - overlayWipeWidth, 49, overlayWipeWidth, 25, screenWidth / 2 - overlayWipeWidth, 0);
                    canvas.drawClippedImage(graphics, youLoseImage, 35, 53, 105, 2 * bannerRevealStep, 0, 10 - bannerRevealStep);
                    if (bannerRevealStep < 10) {
                        bannerRevealStep++;
                    }
                    if (overlayWipeWidth < screenWidth / 2) {
                        overlayWipeWidth += 22;
                    }
                }
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                // The mascot slides in from 120 pixels left of its spot: mascotSlideX goes 0, 39,
                // 78, 117, 156, ending 36 pixels to the right.
                renderer.drawFrame(mascotX + viewOffsetX - 120 + mascotSlideX, mascotY + 148, 523 + animIndices[animType - 1][animFrame], 0);
                if (mascotSlideX < 156) {
                    mascotSlideX += 39;
                }
                CricketCanvas.sleep(100);
                break;
            default:
                break;
        }
        CricketCanvas.drawSmallText("Skip", 7, screenHeight - 10, graphics, 0);
        // Returning while frames remain means the end handling below runs only once, after the
        // last frame is drawn.
        if (animFrame < animIndices[animType - 1].length - 1) {
            animFrame++;
            return;
        }
        // Clearing the counters lets the next sequence start from its first frame with empty
        // wipes.
        animFrame = 0;
        sceneOriginY = 0;
        overlayWipeWidth = 0;
        bannerRevealStep = 0;
        mascotSlideX = 0;
        // Out and catch reset the delivery, four and six check milestones, and win and lose reset
        // animType and stay on their result screen.
        if (animType != 1 && animType != 4) {
            if (animType != 2 && animType != 3) {
                if (animType == 5) {
                    animType = 0;
                    CricketCanvas.screenId = 2101;
                } else if (animType == 6) {
                    animType = 0;
                    CricketCanvas.screenId = 2103;
                }
            } else {
                // Fifty and hundred milestones, each shown once per batsman
                if (CricketCanvas.firstInnings && firstInningsBatting[striker][0] >= 50 && firstInningsBatting[striker][4] == 0 || !CricketCanvas.firstInnings && secondInningsBatting[striker][0] >= 50 && secondInningsBatting[striker][4] == 0) {
                    if (CricketCanvas.firstInnings) {
                        firstInningsBatting[striker][4] = 1;
                    } else {
                        secondInningsBatting[striker][4] = 1;
                    }
                    CricketCanvas.screenId = 2107;
                    return;
                }
                // Reached only when the fifty check fails, so one call records at most one
                // milestone. A batsman going from 46 to 102 gets flag 1 now, and the hundred,
                // which needs flag 1, is taken when a later four or six ends.
                if (CricketCanvas.firstInnings && firstInningsBatting[striker][0] >= 100 && firstInningsBatting[striker][4] == 1 || !CricketCanvas.firstInnings && secondInningsBatting[striker][0] >= 100 && secondInningsBatting[striker][4] == 1) {
                    if (CricketCanvas.firstInnings) {
                        firstInningsBatting[striker][4] = 2;
                    } else {
                        secondInningsBatting[striker][4] = 2;
                    }
                    CricketCanvas.screenId = 2107;
                    return;
                }
                // With no milestone to show, play resumes on screen 5 with game mode 8.
                deliveryResult = 8;
                animType = 0;
                CricketCanvas.screenId = 5;
                resetBall();
            }
        } else {
            // After a wicket the out screen 55 starts from its first page with the camera at x 60
            // plus the view offset, as the skip key on screen 14 leaves it.
            slideOffset = 0;
            outScreenPhase = 0;
            blinkOn = true;
            sceneOriginX = 60 + viewOffsetX;
            sceneOriginY = 100;
            CricketCanvas.screenId = 55;
            animType = 0;
        }
        // The milestone paths returned earlier, so only the other endings wait 100 ms and update
        // the controller.
        CricketCanvas.sleep(100);
        CricketCanvas.soundPlayer.stopTrack();
    }

    public static int markerX;
    public static int markerY;
    /**
     * ballStartX and groundY are the point toward which the screen 8 ball position is interpolated.
     */
    public static int ballStartX = 50;
    public static int groundY = 100;
    /**
     * A value of 1 puts the bowler-end figure 35 to the right unmirrored. Any other value puts it
     * at -42 and mirrored.
     */
    public static int bowlingSide;
    /**
     * Ten flags, one per digit, marking which digits pickUniqueDigit has already returned in the
     * current round.
     */
    public static boolean[] digitUsed = new boolean[10];
    /**
     * Counts pickUniqueDigit calls since the flags were last renewed. It wraps at 10.
     */
    public static int digitsDrawn;

    /**
     * Each call renders one frame and advances delivery state. Early returns after a wide-free
     * stumps hit (screen 601) or at the end of flight skip the score bar and the animFrame
     * increment.
     */
    public final void drawPitch(Graphics graphics)
    {

        try
        {
            // These are forced to 0 and 400 on every frame, so every y below is measured from 400.
            sceneOriginX = 0;
            sceneOriginY = 400;
            renderer.setOrigin(sceneOriginX + startOffset, sceneOriginY);
            if(altSet)
            {
                saveState();
                altSet = false;
            }
            renderer.target.drawImage(pitchImage, 4, 48, 20);
            // Screens other than 9 show the batsman idle. Only screen 5 cycles through frames; the
            // rest hold one stance frame.
            if (canvas.screenId != 9) {
                if (canvas.screenId == 5) {
                    // Alternate poses loop back to frame 2 rather than 0. Row 2 has four frames,
                    // so animPos runs 0, 1, 2, 3, 2, 3 and so on, while the other branch repeats
                    // 0, 1, 2.
                    if (currentBowlerType >= 4 && currentBowlerType <= 7) {
                        renderer.drawFrame(sceneOriginX + startOffset + baseY + batsmanPoseOffsets[2][animPos][0], sceneOriginY + 35
                            + batsmanPoseOffsets[2][animPos][1], (dayNight == 0 ? 0 : 178) + animFrames[2][animPos], 0);
                        if (animPos < animFrames[2].length - 1) {
                            animPos++;
                        } else {
                            animPos = 2;
                        }
                        // Sleeps 100 ms so the idle loop advances at most one frame per 100 ms.
                        canvas.sleep(100);
                    } else {
                        renderer.drawFrame(sceneOriginX + startOffset + baseY + batsmanPoseOffsets[0][animPos][0], sceneOriginY + 24
                            + batsmanPoseOffsets[0][animPos][1], (dayNight == 0 ? 0 : 178) + animFrames[0][animPos], 0);
                        if (animPos < animFrames[0].length - 1) {
                            animPos++;
                        } else {
                            animPos = 0;
                        }
                        canvas.sleep(100);
                    }
                } else {
                    if (currentBowlerType >= 4 && currentBowlerType <= 7) {
                        renderer.drawFrame(sceneOriginX + startOffset + baseY, sceneOriginY + 35, (dayNight == 0 ? 0 : 178) + 143, 0);
                    } else {
                        renderer.drawFrame(sceneOriginX + startOffset + baseY, sceneOriginY + 24, (dayNight == 0 ? 0 : 178) + 135, 0);
                    }
                }
            } else {
                // On screen 9, updateStance runs before anything is drawn, so this frame uses
                // the updated ball values.
                updateStance();
                if (currentBowlerType >= 4 && currentBowlerType <= 7) {
                    // Once animPos passes 1, the alternate pose is drawn 8 pixels higher. Flag 4
                    // mirrors it for directions 3, 6 and 9.
                    renderer.drawFrame(sceneOriginX + startOffset + baseY, sceneOriginY + 35 + (animPos > 1 ? -8 : 0), (dayNight == 0 ? 0 : 178)
                        + animFrames[animSet][animPos], direction == 3 || direction == 6 || direction == 9 ? 4 : 0);
                    if (ballScreenY <= 21) {
                        canvas.drawClippedImage(graphics, ballImage, ballScreenX, ballScreenY, 4, 4, 0, 0);
                    }
                } else {
                    renderer.drawFrame(sceneOriginX
                        + startOffset
                        + baseY
                        + ((direction == 3 || direction == 6 || direction == 9 ? -1 : 1) * batsmanPoseOffsets[1][animPos][0]), sceneOriginY + 24
                        + batsmanPoseOffsets[1][animPos][1], (dayNight == 0 ? 0 : 178) + animFrames[animSet][animPos], direction == 3 || direction == 6
                        || direction == 9 ? 4 : 0);
                    // The ball is drawn on the bat only in the middle frames (animPos above 1 and
                    // below the last), which also keeps animPos - 2 a valid curveOffsets index.
                    if (animPos > 1 && animPos < animFrames[animSet].length - 1 && ballScreenY < 30) {
                        isBallLive = true;
                        canvas.drawClippedImage(graphics, ballImage, baseY
                            + (direction == 3 || direction == 6 || direction == 9 ? -1 : 1) * batsmanPoseOffsets[1][animPos][0]
                            + (direction == 3 || direction == 6 || direction == 9 ? -1 : 1) * curveOffsets[animPos - 2][0], 24
                            + batsmanPoseOffsets[1][animPos][1] + curveOffsets[animPos - 2][1], 4, 4, 0, 0);
                    }
                }
            }

            if (weather == 3) {
                updateRain();
            }
            // A live ball is drawn with a second copy from source x 4, placed 2 * animFrame pixels
            // lower, so the gap widens as the frame count grows.
            if (active && canvas.screenId == 9) {
                canvas.drawClippedImage(graphics, ballImage, ballScreenX, ballScreenY, 4, 4, 0, 0);
                // ball shadow
                canvas.drawClippedImage(graphics, ballImage, ballScreenX, ballScreenY + 2 * animFrame, 4, 4, 4, 0);
            }
            // dismissalType 1 selects a different crop of canvas.flagElementsImage.
            if(dismissalType != 1)
                canvas.drawClippedImage(graphics, canvas.flagElementsImage, 81, 31, 13, 25, 67, 30);
            else
                canvas.drawClippedImage(graphics, canvas.flagElementsImage, 77, 30, 14, 29, 53, 26);
            if(canvas.screenId == 6)
                graphics.drawImage(aimCursorImage, aimMarkerX - 9, ballY - 2, 20);
            if(canvas.screenId == 5)
            {
                // On screen 5 the row loops. Each time it wraps to frame 0, row 12 is picked when
                // random.nextInt() % 10 is 0, about one time in ten, and row 11 otherwise.
                if(animFrame2 < shotSpriteFrames[animRow].length - 1)
                    animFrame2++;
                else
                    animFrame2 = 0;
                if(animFrame2 == 0)
                    animRow = 11 + (canvas.random.nextInt() % 10 != 0 ? 0 : 1);
                renderer.drawFrame(sceneOriginX + startOffset + 94 + batsmanShiftX + shotOffsets[animRow][animFrame2][0] - (dayNight == 0 ? 0 : 25), sceneOriginY + 42 + 2 + shotOffsets[animRow][animFrame2][1], (dayNight == 0 ? 0 : 178) + shotSpriteFrames[animRow][animFrame2], 0);
                canvas.sleep(100);
            } else
            if(shotKey != 0)
            {
                // Plays row animRow once, then stays on its last frame for as long as shotKey
                // stays nonzero.
                renderer.drawFrame(startOffset + 94 + batsmanShiftX + shotOffsets[animRow][animFrame2][0] - (dayNight == 0 ? 0 : 25), sceneOriginY + 42 + 2 + shotOffsets[animRow][animFrame2][1], (dayNight == 0 ? 0 : 178) + shotSpriteFrames[animRow][animFrame2], 0);
                if(animFrame2 < shotSpriteFrames[animRow].length - 1)
                    animFrame2++;
                else
                    animFrame2 = shotSpriteFrames[animRow].length - 1;
            } else
            {
                renderer.drawFrame(startOffset + 94 + batsmanShiftX - (dayNight == 0 ? 0 : 25), sceneOriginY + 42 + 2, dayNight != 0 ? 178 : 0, 0);
            }
            // On screens 7, 8, 9 and 11 a filled 8x6 ellipse is drawn at the ball's pitch
            // position.
            if(canvas.screenId == 8 || canvas.screenId == 9 || canvas.screenId == 11 || canvas.screenId == 7)
            {
                graphics.setColor(11034141);
                graphics.fillArc(aimMarkerX - 3, ballY, 8, 6, 0, 360);
            }
            // Picks the bowler-end figure frame from hitCount. 5 to 9 give (hitCount - 4) / 2,
            // i.e. 0, 1, 1, 2, 2; above 9 gives 2; for example hitCount 7 gives 1.
            int l = 0;
            if(hitCount > 4 && hitCount < 10)
                l = (hitCount - 4) / 2;
            if(hitCount > 9)
                l = 2;
            renderer.drawFrame(startOffset + 94 + (bowlingSide == 1 ? 35 - (dayNight == 0 ? 0 : 25) : -42 + (dayNight == 0 ? 0 : 25)), sceneOriginY + 148 - 8, (dayNight != 0 ? 178 : 0) + 42 + l, bowlingSide == 1 ? 0 : 4);
            canvas.drawClippedImage(graphics, canvas.flagElementsImage, 78, 150, 18, 34, 35, 21);
            // With dismissalType 4, the ball sits at y 90. While animFrame is negative it is
            // lifted by animFrame * 10 and its second copy sits 2 * |animFrame| lower; for example
            // animFrame -3 puts it at 60 and the copy at 66.
            if(dismissalType == 4 && hasBowled && canvas.screenId == 9)
                if(animFrame >= 0)
                {
                    canvas.drawClippedImage(graphics, ballImage, ballScreenX, 90, 4, 4, 0, 0);
                } else
                {
                    canvas.drawClippedImage(graphics, ballImage, ballScreenX, 90 + animFrame * 10, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage, ballScreenX, 90 + animFrame * 10 - 2 * animFrame, 4, 4, 4, 0);
                }
            // Bowler run-up on every screen except 5, 6, 7 and 11. Dismissal 4 shifts the offset
            // index by 13 (alternate) or 15 and draws frames from 71.
            if(canvas.screenId != 5 && canvas.screenId != 6 && canvas.screenId != 7 && canvas.screenId != 11)
                if(currentBowlerType >= 4 && currentBowlerType <= 7)
                {
                    if(dismissalType == 4 && hasBowled)
                        renderer.drawFrame(startOffset + 35 + bowlerRunOffsets[1][13 + hitCount][0] + (bowlingSide != 1 ? 80 : 0), sceneOriginY + 180 + bowlerRunOffsets[1][13 + hitCount][1], (dayNight != 0 ? 178 : 0) + 71 + hitCount, 0);
                    else
                        renderer.drawFrame(startOffset + 35 + bowlerRunOffsets[1][hitCount][0] + (bowlingSide != 1 ? 80 : 0), sceneOriginY + 180 + bowlerRunOffsets[1][hitCount][1], (dayNight != 0 ? 178 : 0) + 77 + hitCount, 0);
                } else
                if(dismissalType == 4 && hasBowled)
                    renderer.drawFrame(startOffset + 35 + bowlerRunOffsets[0][15 + hitCount][0] + (bowlingSide != 1 ? 80 : 0), sceneOriginY + 180 + bowlerRunOffsets[0][15 + hitCount][1], (dayNight != 0 ? 178 : 0) + 71 + hitCount, 0);
                else
                    renderer.drawFrame(startOffset + 35 + bowlerRunOffsets[0][hitCount][0] + (bowlingSide != 1 ? 80 : 0), sceneOriginY + 180 + bowlerRunOffsets[0][hitCount][1], (dayNight != 0 ? 178 : 0) + 54 + (hitCount > 10 ? 1 : 0) + hitCount + (hitCount == 8 && currentBowlerType == 3 ? 3 : 0), 0);
            // On screen 8 the run-up advances on every animFrame divisible by layerCount, skipping
            // frame 0. Below 110 that is every second frame; at 110 and above it is every frame,
            // with an extra tick.
            if(canvas.screenId == 8)
            {
                if(deliverySpeedKmph < 110)
                    layerCount = 2;
                else
                    layerCount = 1;
                if(hitCount < 10 && animFrame % layerCount == 0 && animFrame != 0)
                {
                    if(hitCount >= 10)
                        hitCount = 10;
                    else
                        hitCount++;
                    if(layerCount == 1)
                        animFrame++;
                    // Reaching hitCount 8 jumps animFrame to 10, which sets up the factors 15 -
                    // animFrame and 16 - animFrame used for the next ball positions.
                    if(hitCount == 8)
                        animFrame = 10;
                } else
                if(hitCount == 10)
                {
                    // When the run-up has finished at hitCount 10, play moves to screen 9 with
                    // animFrame restarted at 1.
                    layerCount = 4;
                    canvas.screenId = 9;
                    animFrame = 1;
                }
            }
            // Ball flight is drawn only until deliveryResolved is set. On screen 8 it starts once
            // hitCount passes 8.
            if((canvas.screenId == 9 || hitCount > 8 && canvas.screenId == 8) && !deliveryResolved)
            {
                graphics.setColor(16777215);
                if(canvas.screenId == 8)
                {
                    if(hitCount > 9)
                    {
                        canvas.drawClippedImage(graphics, ballImage, ballScreenX, ballScreenY, 4, 4, 0, 0);
                    } else
                    {
                        // Interpolates back toward (ballStartX, groundY) in quarter steps. For
                        // example, with ballScreenX 100, ballStartX 50 and animFrame 11, x = 100 -
                        // 4 * 12 = 52. Any exception here only skips this ball draw.
                        if(hitCount > 8)
                            try
                            {
                                if(currentBowlerType >= 4 && currentBowlerType <= 7)
                                {
                                    canvas.drawClippedImage(graphics, ballImage, ballScreenX - (15 - animFrame) * ((ballScreenX - ballStartX) / 4), ballScreenY + (15 - animFrame) * ((groundY - ballScreenY) / 4) + (10 - animFrame) * 4, 4, 4, 0, 0);
                                    canvas.drawClippedImage(graphics, ballImage, ballScreenX - (15 - animFrame) * ((ballScreenX - ballStartX) / 4), ballScreenY + (15 - animFrame) * ((groundY - ballScreenY) / 4) + (20 - animFrame) * 4, 4, 4, 4, 0);
                                } else
                                {
                                    canvas.drawClippedImage(graphics, ballImage, ballScreenX - (15 - animFrame) * ((ballScreenX - ballStartX) / 4), ballScreenY + (15 - animFrame) * ((groundY - ballScreenY) / 4), 4, 4, 0, 0);
                                    canvas.drawClippedImage(graphics, ballImage, ballScreenX - (15 - animFrame) * ((ballScreenX - ballStartX) / 4), ballScreenY + (15 - animFrame) * ((groundY - ballScreenY) / 4) + (16 - animFrame) * 4, 4, 4, 4, 0);
                                }
                            }
                            catch(Exception exception) { }
                    }
                } else
                {
                    if(hitCount >= (currentBowlerType >= 4 && currentBowlerType <= 7 ? 12 : 15))
                        hitCount = currentBowlerType >= 4 && currentBowlerType <= 7 ? 12 : 15;
                    else
                        hitCount++;
                    // Flight continues while animFrame is under 21, the stroke is still playing
                    // and ballScreenY is at least 15.
                    if(animFrame < 21 && animPos < animFrames[animSet].length - 1 && ballScreenY >= 15)
                    {
                        if(animFrame % 2 == 0)
                            ballScreenX += adjustedDirection + dragOffset;
                        // Descent per frame is 3 when ballY < stumpsY + 13 (75 by default) and 6
                        // otherwise. From 140 km/h, (deliverySpeedKmph - 100) / 5 is added; for example
                        // 150 adds 10, giving steps of 13 or 16.
                        if(ballY < stumpsY + 13)
                            ballScreenY = ballY - animFrame * (3 + (deliverySpeedKmph >= 140 ? (deliverySpeedKmph - 100) / 5 : 0));
                        else
                            ballScreenY = ballY - animFrame * (6 + (deliverySpeedKmph >= 140 ? (deliverySpeedKmph - 100) / 5 : 0));
                        if(!active)
                        {
                            // The ball is drawn only above a floor of 30 for currentBowlerType up to 3,
                            // or 21 for the others.
                            if(ballScreenY >= (currentBowlerType <= 3 ? 30 : 21))
                            {
                                canvas.drawClippedImage(graphics, ballImage, ballScreenX, ballScreenY, 4, 4, 0, 0);
                                canvas.drawClippedImage(graphics, ballImage, ballScreenX, ballScreenY + 2 * animFrame, 4, 4, 4, 0);
                            }
                        }
                        // The ball has reached the stump window: x between batsmanShiftX +
                        // screenWidth / 2 - 8 and + 16, and height at most stumpsY - 18. Both
                        // exits set screenId 601 and return, skipping the rest of the frame.
                        if(dismissalType == 0 && !bowled && ballScreenY <= stumpsY - 18 && ballScreenX > batsmanShiftX + screenWidth / 2 - 8 && ballScreenX < batsmanShiftX + screenWidth / 2 + 16)
                        {
                            // A fuller ball ends the flight only for a direction 8 shot by a
                            // batsman up to skill 3 when shotKey is not 2. A shorter ball ends
                            // it once x passes the window centre.
                            if(ballY > aimBoxTop + aimBoxHeight / 2)
                            {
                                if(direction == 8 && shotKey != 2 && currentBowlerType <= 3)
                                {
                                    deliveryResolved = true;
                                    animRow = 10;
                                    animFrame2 = 0;
                                    animFrame = -12;
                                    runsAvailable = 0;
                                    shotKey = 8;
                                    canvas.screenId = 601;
                                    return;
                                }
                            } else
                            if(ballScreenX > batsmanShiftX + screenWidth / 2)
                            {
                                deliveryResolved = true;
                                animFrame = -5;
                                animRow = 9;
                                animFrame2 = 0;
                                shotKey = 8;
                                runsAvailable = 0;
                                canvas.screenId = 601;
                                return;
                            }
                        }
                        // ball passed outside the stumps: counts as a wide
                        if(!noBall && dismissalType == 0 && !wideCounted)
                        {
                            // Short balls are judged on the pitch x (aimMarkerX). Others are judged on
                            // the drawn x once ballScreenY reaches stumpsY, with 5 pixels of slack
                            // on the right.
                            if(ballY < stumpsY)
                            {
                                if(aimMarkerX > wideLineRight || aimMarkerX < wideLineLeft)
                                {
                                    // A wide adds one run to the team score, to the batsman's
                                    // column 3 and to the current over's column 0.
                                    teamScore++;
                                    if(canvas.firstInnings)
                                        firstInningsBowling[currentBowler][3]++;
                                    else
                                        secondInningsBowling[currentBowler][3]++;
                                    overStillMaiden = false;
                                    if(canvas.firstInnings)
                                        firstInningsOverLog[oversCompleted][0]++;
                                    else
                                        secondInningsOverLog[oversCompleted][0]++;
                                    // wideCounted = 1 keeps the wide from being counted again.
                                    // wideBall routes the end of flight to screen 13, and the
                                    // batsman is returned to frame 0 of his idle set.
                                    wideCounted = true;
                                    wideBall = true;
                                    animPos = 0;
                                    animSet = currentBowlerType >= 4 && currentBowlerType <= 7 ? 2 : 0;
                                    baseY = 88;
                                    deliveryResult = 10;
                                    umpireSignal = 5;
                                }
                            } else
                            if(ballScreenY <= stumpsY && (ballScreenX > wideLineRight - 5 || ballScreenX < wideLineLeft))
                            {
                                teamScore++;
                                if(canvas.firstInnings)
                                    firstInningsBowling[currentBowler][3]++;
                                else
                                    secondInningsBowling[currentBowler][3]++;
                                overStillMaiden = false;
                                if(canvas.firstInnings)
                                    firstInningsOverLog[oversCompleted][0]++;
                                else
                                    secondInningsOverLog[oversCompleted][0]++;
                                if(canvas.firstInnings)
                                    firstInningsOverLog[oversCompleted][0] = firstInningsOverLog[oversCompleted][0] <= 40 ? firstInningsOverLog[oversCompleted][0] : 40;
                                else
                                    secondInningsOverLog[oversCompleted][0] = secondInningsOverLog[oversCompleted][0] <= 40 ? secondInningsOverLog[oversCompleted][0] : 40;
                                wideCounted = true;
                                wideBall = true;
                                animPos = 0;
                                animSet = currentBowlerType >= 4 && currentBowlerType <= 7 ? 2 : 0;
                                baseY = 88;
                                deliveryResult = 10;
                                umpireSignal = 5;
                            }
                        }
                    }
                }
            }
            // After 21 frames on screen 9 the delivery is recorded. A flagged wide goes to screen
            // 13 with track 8; otherwise play returns to screen 5 and resetBall runs. The return
            // skips the HUD for this frame.
            if(animFrame > 21 && canvas.screenId == 9)
            {
                recordDelivery();
                if(wideBall)
                {
                    animPos = 0;
                    animSet = currentBowlerType >= 4 && currentBowlerType <= 7 ? 2 : 0;
                    baseY = 88;
                    deliveryResult = 10;
                    umpireSignal = 5;
                    canvas.animFrame = 0;
                    canvas.extraDelay = 0;
                    canvas.screenId = 13;
                    canvas.soundPlayer.playTrack(8);
                } else
                {
                    canvas.screenId = 5;
                    resetBall();
                }
                active = false;
                return;
            }
            // The score bar and bowler scene are drawn after the actors, so they sit on top.
            drawScoreBar(graphics);
            drawPaceMeter(graphics);
            if(canvas.screenId == 5 && !matchDecided)
            {
                if(canvas.gameMode == 3)
                {
                    drawCenteredBanner(graphics, 0, 0);
                    canvas.drawSmallText("Pass phone to the", 35, screenHeight / 2 - 9, graphics, 0);
                    canvas.drawSmallText("bowler and Press 5", 35, screenHeight / 2, graphics, 0);
                    canvas.drawSmallText("Press * to change", 35, screenHeight / 2 + 9, graphics, 0);
                    canvas.drawSmallText("side Press 5 to set", 35, screenHeight / 2 + 18, graphics, 0);
                    canvas.drawSmallText("pace Press 5 to set", 35, screenHeight / 2 + 27, graphics, 0);
                    canvas.drawSmallText("Spin/Swing", 35, screenHeight / 2 + 36, graphics, 0);
                } else
                {
                    drawCenteredBanner(graphics, 0, 0);
                    // Last-over chase summary. For example, chaseTarget 250, teamScore 240,
                    // oversLimit 50, oversCompleted 49, ballsThisOver 2, wicketsLost 3 and retiredHurtCount 0 show
                    // "10 Runs Required", "in 4 Balls," and "7 Wickets in hand."
                    if(oversCompleted == 49)
                    {
                        canvas.drawSmallText("Press 5 to", 35, screenHeight / 2 - 9, graphics, 0);
                        canvas.drawSmallText("continue", 35, screenHeight / 2, graphics, 0);
                        if(chaseTarget - teamScore == 1)
                        {
                            canvas.drawSmallText("1 Run Required", 50, screenHeight / 2 + 18, graphics, 1);
                        } else
                        {
                            canvas.drawSmallText("" + (chaseTarget - teamScore) + " Runs Required", 50, screenHeight / 2 + 18, graphics, 1);
                        }
                        if(oversLimit * 6 - oversCompleted * 6 - ballsThisOver == 1)
                        {
                            canvas.drawSmallText("in 1 Ball", 50, screenHeight / 2 + 27, graphics, 1);
                        } else
                        {
                            canvas.drawSmallText("in " + (oversLimit * 6 - oversCompleted * 6 - ballsThisOver) + " Balls,", 50, screenHeight / 2 + 27, graphics, 1);
                        }
                        if(10 - (wicketsLost + retiredHurtCount) == 1)
                        {
                            canvas.drawSmallText("1 Wicket in hand.", 50, screenHeight / 2 + 36, graphics, 1);
                        } else
                        {
                            canvas.drawSmallText("" + (10 - (wicketsLost + retiredHurtCount)) + " Wickets in hand.", 50, screenHeight / 2 + 36, graphics, 1);
                        }
                    } else
                    {
                        canvas.drawSmallText("Press 5 to continue", 35, screenHeight / 2 + 9, graphics, 0);
                    }
                }
            }
            if(canvas.screenId == 6)
                graphics.drawImage(arrowImage, screenWidth / 2 + (bowlingSide == 1 ? -30 : 20), screenHeight - 30, 20);
            if(canvas.screenId == 9)
                canvas.drawSmallText(deliverySpeedKmph + " KMPH", 5, screenHeight - 10, graphics, 0);
            // Box width is 8 pixels per character plus 4. "Free Hit" has 8 characters, so the box
            // is 68 wide, starting 2 pixels left of the centred text.
            if(freeHit && canvas.screenId == 8 && lastBallCode != 19)
            {
                graphics.setColor(5988864);
                graphics.fillRect((screenWidth / 2 - (8 * "Free Hit".length()) / 2) - 2, screenHeight - 10, (8 * "Free Hit".length()) + 4, 10);
                graphics.setColor(2310656);
                graphics.drawRect((screenWidth / 2 - (8 * "Free Hit".length()) / 2) - 2, screenHeight - 10, (8 * "Free Hit".length()) + 4, 10);
                canvas.drawYellowText("Free Hit", screenWidth / 2 - ("Free Hit".length() * 8) / 2, screenHeight - 8, graphics);
            }
            // Reached only when no early return fired, so animFrame counts completed frames.
            animFrame++;
            return;
        }
        catch(Exception exception1)
        {
            // Any exception in the frame is printed. Control then falls through to the reset
            // below, which runs only on this path because the try block ends in a return.
            System.out.println("exception in drawpitch " + exception1);
        }
        canvas.screenId = 5;
        resetBall();
    }

   /**
    * Returns to the idle delivery setup: clears speed, aim and dismissal, restarts counters, sets
    * animRow to 11 and sets altSet so the next frame calls saveState once.
    */
   public final void resetBall() {
      adjustedDirection = 0;
      turnAmount = 0;
      deliverySpeedKmph = 0;
      speedMeter = 0;
      canvas.firstRun = true;
      altSet = true;
      dismissalType = 0;
      animFrame = 0;
      animRow = 11;
      animFrame2 = 0;
      animPos = 0;
      animSet = currentBowlerType >= 4 && currentBowlerType <= 7 ? 2 : 0;
      baseY = 88;
      // checkInningsOrMatchEnd runs while noBall and wideBall still hold the finished ball's values;
      // they are cleared only after it.
      checkInningsOrMatchEnd();
      noBall = false;
      wideBall = false;
   }

   // The loader calls this as it hands over to screen 5, so play starts from an idle ball.
   public final void startPlay() {
      resetBall();
   }

   // Picks a digit 0..9 not drawn since the last reset; resets after all ten are used.
   public final int pickUniqueDigit() {
      int digit;
      do {
         // Draws again until it lands on a digit whose flag is still false.
         digit = Math.abs(canvas.random.nextInt()) % 10;
      } while(digitUsed[digit]);

      digitUsed[digit] = true;
      ++digitsDrawn;
      // After ten picks every digit has been used, so a fresh all-false array starts the next
      // round and the loop always has a free digit.
      if (digitsDrawn == 10) {
         digitsDrawn = 0;
         digitUsed = null;
         System.gc();
         digitUsed = new boolean[10];
      }

      return digit;
   }

   /**
    * Sends at most one shot key per delivery. The outcome comes from one of three tables by speed
    * and aim, and the key is sent once the gap ballY - ballScreenY is inside that outcome's
    * window.
    */
   public final void decideShot() {
      if (computerShotSent != 1 && computerBatting != 0) {
         int row = (canvas.firstInnings ? homeBattingRanks[striker] : awayBattingRanks[striker]) - 1;
         byte outcome = 0;
         // Below 110 km/h, or for skill 3 and above with zero aim, slowBallOutcomes is used. From 110
         // to 139 with aim within ±2, mediumBallOutcomes is used. Faster or wider balls use
         // fastBallOutcomes. Outcome stays 0 when only one of noBall and freeHit is set.
         if (deliverySpeedKmph >= 110 && (currentBowlerType < 3 || adjustedDirection != 0) && (!noBall || !freeHit)) {
            if (deliverySpeedKmph < 140 && adjustedDirection >= -2 && adjustedDirection <= 2 || noBall || freeHit) {
               if ((deliverySpeedKmph >= 110 || adjustedDirection == -1 || adjustedDirection == 1) && !noBall && !freeHit) {
                  outcome = mediumBallOutcomes[row][this.pickUniqueDigit()];
               }
            } else {
               outcome = fastBallOutcomes[row][this.pickUniqueDigit()];
            }
         } else {
            outcome = slowBallOutcomes[row][this.pickUniqueDigit()];
         }

         // A direction 8 shot at a fuller ball sends key 50 at once, unless the outcome is 5.
         // Direction 5 sends 53, or one of 55 to 57 when the outcome is 5.
         if(direction == 8 && ballY > aimBoxTop + aimBoxHeight / 2 && outcome != 5 && currentBowlerType <= 3) {
            computerShotSent = 1;
            canvas.handleKeyInput(50);
         } else if(direction == 5) {
            computerShotSent = 1;
            if(outcome == 5) {
               canvas.handleKeyInput(55 + Math.abs(canvas.random.nextInt()) % 3);
            } else {
               canvas.handleKeyInput(53);
            }
         } else {
            // The gap must fall in a window from shotRanges[row][outcome], halved (or quartered
            // minus 5 for 7 and 9) and shifted by a per-direction bias. For example, with
            // direction 1 and a range {20, 40}, the key fires for gaps in (2, 12].
            if((direction == 1 || direction == 3 || direction == 4 || direction == 8 || direction == 6) && (ballY - ballScreenY > (direction == 3?-12:(direction == 6?4:(direction == 8?-6:-8))) + (outcome == 5?shotRanges[row][0][1] / 2:0) + shotRanges[row][outcome][0] / 2 && ballY - ballScreenY <= (direction == 3?-12:(direction == 6?4:(direction == 8?-6:-8))) + (outcome == 5?shotRanges[row][0][1] / 2:0) + shotRanges[row][outcome][1] / 2) || (direction == 7 || direction == 9) && (ballY - ballScreenY > (direction == 7?-6:-8) + ((outcome == 5?shotRanges[row][0][1] / 4 - 5:0) + shotRanges[row][outcome][0] / 4 - 5) && ballY - ballScreenY <= (direction == 7?-6:-8) + ((outcome == 5?shotRanges[row][0][1] / 4 - 5:0) + shotRanges[row][outcome][1] / 4 - 5)) ) {
               computerShotSent = 1;
               canvas.handleKeyInput(48 + direction);
            } else if(ballY > aimBoxTop + aimBoxHeight / 2 && ballY - ballScreenY > 55 || ballY <= aimBoxTop + aimBoxHeight / 2 && ballY - ballScreenY > 40) {
               computerShotSent = 1;
               canvas.handleKeyInput(48 + direction);
            }
         }
      }

   }

   /**
    * Style 0 centres the whole textboardImage. Any other style draws two 69x60 pieces, from source x 0
    * and x 95, next to each other, leaving out the 26 columns between them and centring width
    * minus 26. position 0 places it at screenHeight / 2 - 12, and anything else 50 pixels lower.
    */
   public final void drawCenteredBanner(Graphics graphics, int position, int style) {
      if(style == 0) {
         graphics.drawImage(textboardImage, screenWidth / 2 - textboardImage.getWidth() / 2, position == 0?screenHeight / 2 - 12:screenHeight / 2 + 38, 0);
      } else {
         canvas.drawClippedImage(graphics, textboardImage, screenWidth / 2 - (textboardImage.getWidth() - 26) / 2, position == 0?screenHeight / 2 - 12:screenHeight / 2 + 38, 69, 60, 0, 0);
         canvas.drawClippedImage(graphics, textboardImage, screenWidth / 2 - (textboardImage.getWidth() - 26) / 2 + 69, position == 0?screenHeight / 2 - 12:screenHeight / 2 + 38, 69, 60, 95, 0);
      }

   }

    public static boolean sceneRunning;
    public static int sceneTimer;
    public static int sceneCounter;
    public static int stateValue;
    public static int stateTotal;
    // Frame counter of the chart: draws the line over by over and blinks the arrow
    public static int chartTick;

		
/**
 * Writes into arrays it does not allocate, so savedCounters and all saved arrays must exist before
 * the first call.
 */
public void saveState() {
        savedCounters[0] = chaseTarget;
        savedCounters[1] = teamScore;
        savedCounters[2] = wicketsLost;
        savedCounters[3] = oversCompleted;
        savedCounters[4] = ballsThisOver;
        // Once the innings is over with a nonzero dismissalType, slot 5 takes the batsman who is
        // not striker. With batsmanOne 3, batsmanTwo 7 and striker 3 it stores 7. If
        // striker matches neither batsman, it stores batsmanOne.
        if(deliveryLocked && dismissalType != 0) savedCounters[5] = striker == batsmanOne ? batsmanTwo : batsmanOne;
        else savedCounters[5] = striker;
        savedCounters[6] = batsmanOne;
        savedCounters[7] = batsmanTwo;
        savedCounters[8] = currentBowler;
        savedCounters[9] = retiredHurtCount;
        // Copying cell by cell keeps the saved tables apart from the live ones, so later play
        // leaves the saved figures unchanged.
        for(int i = 0; i < firstInningsBatting.length; i++)
            for(int j = 0; j < firstInningsBatting[i].length; j++) savedFirstInningsBatting[i][j] = firstInningsBatting[i][j];
        for(int i = 0; i < firstInningsBowling.length; i++)
            for(int j = 0; j < firstInningsBowling[i].length; j++) savedFirstInningsBowling[i][j] = firstInningsBowling[i][j];
        for(int i = 0; i < secondInningsBatting.length; i++)
            for(int j = 0; j < secondInningsBatting[i].length; j++) savedSecondInningsBatting[i][j] = secondInningsBatting[i][j];
        for(int i = 0; i < secondInningsBowling.length; i++)
            for(int j = 0; j < secondInningsBowling[i].length; j++) savedSecondInningsBowling[i][j] = secondInningsBowling[i][j];
        for(int i = 0; i < 11; i++) savedFirstInningsBatStatus[i] = firstInningsBatStatus[i];
        for(int i = 0; i < 11; i++) savedSecondInningsBatStatus[i] = secondInningsBatStatus[i];
    }

		    		    
/**
 * Each call steps the scene timer and every flake once; flake positions and speeds live in the
 * renderer, not here.
 */
public void updateRain() {
        // Once the timer passes 26 it stops at 27, so the screen switch at 25 fires only once.
        if(sceneTimer > 26 && sceneTimer <= 30) ;
        else sceneTimer++;
        if(sceneTimer == 25) {
        	
            // Screen switch: the scene is marked stopped and its counters are cleared, but this
            // call still moves and draws the flakes below.
            CricketCanvas.screenId = 608;
            sceneCounter = 0;
            sceneRunning = false;
            animFrame = 0;
        }
        for(int flake = 0; flake < 32; flake++) {
            // Example: with rows 10 a flake starts at speed 64, is drawn at 64, 32 and 0,
            // then drops to -32 and respawns at 64 in the same call.
            renderer.flakeSpeed[flake] -= 32;
            if(renderer.flakeSpeed[flake] < 0) {
                // Restart the flake at a random position after clearing its old spot
                int newX = renderer.offsetX + (CricketCanvas.random.nextInt() & 0x7fffffff) % (cols << 3);
                // rows must exceed 2; otherwise this remainder divides by zero or a
                // negative span.
                int newY = renderer.offsetY + (CricketCanvas.random.nextInt() & 0x7fffffff) % ( (rows - 2) << 3);
                renderer.graphics.setClip(renderer.flakeX[flake] - renderer.offsetX, renderer.flakeY[flake] - renderer.offsetY, 12, 16);
                // The old spot is painted over with rainSplashImage at its screen position; anchor
                // 20 is TOP|LEFT.
                renderer.graphics.drawImage(rainSplashImage, renderer.flakeX[flake] - renderer.offsetX, renderer.flakeY[flake] - renderer.offsetY, 20);
                renderer.flakeX[flake] = (short) newX;
                renderer.flakeY[flake] = (short) newY;
                // The fresh speed equals the vertical spawn span, so a flake first appears that
                // far right of and above its base point.
                renderer.flakeSpeed[flake] = (short) ( (rows - 2) << 3);
            }
        }
        for(int flake = 0; flake < 32; flake++) {
            if(renderer.flakeSpeed[flake] >= 0) {
                // A falling speed shifts the drawing 32 pixels left and 32 down per call toward
                // the stored base point.
                int drawX = renderer.flakeX[flake] + renderer.flakeSpeed[flake] - renderer.offsetX;
                int drawY = renderer.flakeY[flake] - renderer.flakeSpeed[flake] - renderer.offsetY;
                // The clip is reset to the full screen because the clearing step above narrowed
                // it.
                renderer.graphics.setClip(0, 0, screenWidth, screenHeight);
                renderer.graphics.drawImage(rainDropImage, drawX, drawY, 20);
            }
        }
    }

		    		    
// Sine of an angle in degrees, read from the quarter-wave table
public int sine(int angle) {
        // Brings any angle into 0..359, including negatives: -30 gives 330.
        int quadrantAngle = (360 + angle % 360) % 360;
        if(quadrantAngle >= 0 && quadrantAngle <= 90) {
            return sineTable[quadrantAngle];
        }
        // The second quadrant mirrors the first: 120 reads the entry for 60.
        if(quadrantAngle > 90 && quadrantAngle <= 180) {
            quadrantAngle = 180 - quadrantAngle;
            return sineTable[quadrantAngle];
        }
        // Third and fourth quadrants read the mirrored entry with its sign flipped: 200 gives
        // minus entry 20, and 330 gives minus entry 30.
        if(quadrantAngle > 180 && quadrantAngle <= 270) {
            quadrantAngle = quadrantAngle - 180;
            return (short) (-1 * sineTable[quadrantAngle]);
        } else {
            quadrantAngle = 360 - quadrantAngle;
            return (short) (-1 * sineTable[quadrantAngle]);
        }
    }

		    		    
public int cosine(int angle) {
        // Uses cos(a) = sin(90 - a): cosine(0) reads sine(90), and cosine(450) reduces to sine(0).
        return sine(90 - angle % 360);
    }

		    		    
/**
 * The line grows by one segment per call until chartTick passes the last over. After that, the
 * full line and the wicket counts are drawn.
 */
public void paintChart(Graphics graphics) {
        renderer.setOrigin(240, 120);
        // The bottom background is drawn twice, at y 0 and y 145, before the chart background.
        graphics.drawImage(canvas.bottomBackground, 0, 0, 0x14);
        graphics.drawImage(canvas.bottomBackground, 0, 0x91, 0x14);
        graphics.drawImage(chartBackgroundImage, 0, 0, 0x14);
        // Draws "Runs" one letter per line, 7 pixels apart, as the vertical axis title.
        CricketCanvas.drawSmallFontOrange("R", 0xf, 0x1e, graphics, 0);
        CricketCanvas.drawSmallFontOrange("u", 0xf, 0x25, graphics, 0);
        CricketCanvas.drawSmallFontOrange("n", 0xf, 0x2c, graphics, 0);
        CricketCanvas.drawSmallFontOrange("s", 0xf, 0x33, graphics, 0);
        CricketCanvas.drawSmallFontOrange("Overs", 0x90, 0xb7, graphics, 0);
        // The axis labels match the scale below: 10 runs span 40 pixels, 4 per run, with 0 near y
        // 192.
        CricketCanvas.drawSmallFontWhite("0", 1, 0xba, graphics, 0);
        CricketCanvas.drawSmallFontWhite("10", 1, 0x92, graphics, 0);
        CricketCanvas.drawSmallFontWhite("20", 1, 0x6a, graphics, 0);
        CricketCanvas.drawSmallFontWhite("30", 1, 0x42, graphics, 0);
        CricketCanvas.drawSmallFontWhite("40", 1, 0x1a, graphics, 0);
        // Over labels step about 40 pixels per 5 overs, in line with xStep of 8.
        CricketCanvas.drawSmallFontWhite("0", 10, 0xc2, graphics, 0);
        CricketCanvas.drawSmallFontWhite("5", 0x32, 0xc2, graphics, 0);
        CricketCanvas.drawSmallFontWhite("10", 0x58, 0xc2, graphics, 0);
        CricketCanvas.drawSmallFontWhite("15", 0x80, 0xc2, graphics, 0);
        CricketCanvas.drawSmallFontWhite("20", 0xa9, 0xc2, graphics, 0);
        // Centres the title at about 3 pixels per character: on a 240-wide screen x is 120 - 39 -
        // 10 = 71.
        CricketCanvas.drawYellowText("Runs per over", screenWidth / 2 - "Runs per over".length() * 3 - 10, 2, graphics);
        byte xStart = 16;
        byte xStep = 8;
        // Only 20 points fit, so the last over index must not exceed 19.
        int xs[] = new int[20];
        int ys[] = new int[20];
        int lastOver = 0;
        if(CricketCanvas.firstInnings) {
            CricketCanvas.drawYellowText(firstTeamName + " Innings", 40, 20, graphics);
            int over = 0;
            for(over = 0; over <= oversCompleted; over++) {
                xs[over] = xStart + over * xStep;
                int overRuns = firstInningsOverLog[over][0] <= 40 ? firstInningsOverLog[over][0] : 40;
                // Runs are capped at 40 so points stay in the chart. Over 3 with 12 runs gives x
                // 40 and y 144.
                ys[over] = 192 - overRuns * 4;
            }
            // While animating, a segment from the origin (8,192) comes first, then chartTick more
            // segments.
            if(chartTick <= oversCompleted) {
                graphics.setColor(0xffff00);
                graphics.drawLine(8, 192, xs[0], ys[0]);
                for(over = 0; over < chartTick; over++) {
                    if(over <= oversCompleted - 1) {
                        graphics.setColor(0xffff00);
                        graphics.drawLine(xs[over], ys[over], xs[over + 1], ys[over + 1]);
                    }
                }
            } else {
                graphics.setColor(0xffff00);
                graphics.drawLine(8, 192, xs[0], ys[0]);
                // Completed phase: every segment is drawn, plus an "nW" label for each over with
                // wickets.
                for(over = 0; over <= oversCompleted; over++) {
                    if(over <= oversCompleted - 1) {
                        graphics.setColor(0xffff00);
                        graphics.drawLine(xs[over], ys[over], xs[over + 1], ys[over + 1]);
                    }
                    // The label sits 5 pixels left of the point and 9 above it.
                    if(firstInningsOverLog[over][1] != 0) CricketCanvas.drawSmallFontWhite(firstInningsOverLog[over][1] + "W", xs[over] - 5, ys[over] - 9, graphics, 0);
                }
            }
        } else {
            if(chartInnings == 0) {
                CricketCanvas.drawYellowText(firstTeamName + " Innings", 40, 20, graphics);
                // The arrow is skipped whenever chartTick is a multiple of 4, so it shows three
                // frames out of four.
                if(chartTick % 4 != 0) {
                    canvas.drawClippedImage(graphics, CricketCanvas.flagElementsImage, 0xaa, screenHeight / 2, 4, 5, 68, 16);
                }
                int over = 0;
                // An savedOvers of 20 is capped to index 19 so the 20-entry point arrays are not
                // overrun.
                if(savedOvers == 20) lastOver = 19;
                else lastOver = savedOvers;
                for(over = 0; over <= lastOver; over++) {
                    xs[over] = xStart + over * xStep;
                    int overRuns = firstInningsOverLog[over][0] <= 40 ? firstInningsOverLog[over][0] : 40;
                    ys[over] = 192 - overRuns * 4;
                }
                if(chartTick <= lastOver) {
                    graphics.setColor(0xffff00);
                    graphics.drawLine(8, 192, xs[0], ys[0]);
                    for(over = 0; over < chartTick; over++) {
                        if(over <= lastOver - 1) {
                            graphics.setColor(0xffff00);
                            graphics.drawLine(xs[over], ys[over], xs[over + 1], ys[over + 1]);
                        }
                    }
                } else {
                    graphics.setColor(0xffff00);
                    graphics.drawLine(8, 192, xs[0], ys[0]);
                    for(over = 0; over <= lastOver; over++) {
                        if(over <= lastOver - 1) {
                            graphics.setColor(0xffff00);
                            graphics.drawLine(xs[over], ys[over], xs[over + 1], ys[over + 1]);
                        }
                        if(firstInningsOverLog[over][1] != 0) CricketCanvas.drawSmallFontWhite(firstInningsOverLog[over][1] + "W", xs[over] - 5, ys[over] - 9, graphics, 0);
                    }
                }
            } else {
                // The second innings reads secondInningsOverLog up to oversCompleted and is drawn in red
                // instead of yellow.
                CricketCanvas.drawYellowText(awayTeam + " Innings", 40, 20, graphics);
                if(chartTick % 4 != 0) {
                    canvas.drawClippedImage(graphics, CricketCanvas.flagElementsImage, 0xa7, screenHeight / 2, 4, 5, 71, 16);
                }
                int over = 0;
                for(over = 0; over <= oversCompleted; over++) {
                    xs[over] = xStart + over * xStep;
                    int overRuns = secondInningsOverLog[over][0] <= 40 ? secondInningsOverLog[over][0] : 40;
                    ys[over] = 192 - overRuns * 4;
                }
                if(chartTick <= oversCompleted) {
                    graphics.setColor(0xff0000);
                    graphics.drawLine(8, 192, xs[0], ys[0]);
                    for(over = 0; over < chartTick; over++) {
                        if(over <= oversCompleted - 1) {
                            graphics.setColor(0xff0000);
                            graphics.drawLine(xs[over], ys[over], xs[over + 1], ys[over + 1]);
                        }
                    }
                } else {
                    graphics.setColor(0xff0000);
                    graphics.drawLine(8, 192, xs[0], ys[0]);
                    for(over = 0; over <= oversCompleted; over++) {
                        if(over <= oversCompleted - 1) {
                            graphics.setColor(0xff0000);
                            graphics.drawLine(xs[over], ys[over], xs[over + 1], ys[over + 1]);
                        }
                        if(secondInningsOverLog[over][1] != 0) CricketCanvas.drawSmallFontWhite(secondInningsOverLog[over][1] + "W", xs[over] - 5, ys[over] - 9, graphics, 0);
                    }
                }
            }
        }
        // chartTick is only ever increased here, so it must be zero when the chart opens for the
        // line to grow from the start.
        chartTick++;
        // "Back" is drawn in the bottom-right corner, 35 pixels from the right edge.
        CricketCanvas.drawYellowText("Back", screenWidth - 35, screenHeight - 7, graphics);
    }

    /**
     * Plays one frame of the fielding sequence. It has four phases whose ends depend on
     * phaseLength and runsAvailable. For example, deliveryResult 2 with runsAvailable 2 gives phaseLength 20,
     * and phases that end before frames 34, 45 and 55. The final frame then settles the delivery,
     * either as a wicket or as runs with milestone checks. Players are drawn only during the first
     * two phases, and the HUD on every call.
     */
    public final void drawFieldingAnimation(Graphics graphics) {
        try {
            boolean drawAfter = true;
            // While animFrame is negative only the prelude and HUD are drawn. The prelude may move
            // animFrame to 0 or above on the same call.
            if (animFrame < 0) {
                drawActorPose(graphics);
            }
            if (animFrame > -1) {
                // One-time setup on the first real frame. Moving animFrame to 1 keeps this block
                // from running again until something resets the counter to 0.
                if (animFrame == 0) {
                    animFrame = 1;
                    sceneOriginX = 846;
                    sceneOriginY = 700;
                    // A deliveryResult of 10 is collapsed to 1 here, and frameIndex starts at 0, so the
                    // catch frames in mode 1 begin from their first entry.
                    if (deliveryResult == 10) {
                        deliveryResult = 1;
                        frameIndex = 0;
                    }
                }
                // At frame 20, deliveries with runsAvailable above 1 move the background to a
                // per-shotKey position. Kinds not listed keep the current one.
                if (animFrame == 20 && runsAvailable > 1) {
                    switch (shotKey) {
                        case 1:
                            sceneOriginX = 2;
                            sceneOriginY = 213;
                            break;
                        case 3:
                            sceneOriginX = 875;
                            sceneOriginY = 213;
                            break;
                        case 4:
                        case 6:
                            sceneOriginX = 2;
                            sceneOriginY = 180;
                            break;
                        case 7:
                        case 8:
                        case 9:
                            sceneOriginX = 875;
                            sceneOriginY = 700;
                            break;
                        default:
                            break;
                    }
                }
                renderer.setOrigin(sceneOriginX, sceneOriginY);
                // Mode 1 uses 1 instead of 10, so in that mode the phase bounds reduce to 26, 37
                // and 46 for runsAvailable 1.
                int phaseLength = deliveryResult * 10;
                if (deliveryResult == 1) {
                    phaseLength = 1;
                }
                // Phase one covers the shot, the arc on the field and the catcher's run.
                if ((phaseLength + 25 > animFrame && runsAvailable == 1) || (phaseLength + 14 > animFrame && runsAvailable > 1)) {
                    if (runsAvailable > 1) {
                        graphics.setStrokeStyle(Graphics.DOTTED);
                        graphics.setColor(250, 245, 255);
                        switch (shotKey) {
                            case 1:
                                // The arc's origin moves a tenth of the screen per frame, measured
                                // from frame 5. For example, at animFrame 15 on a 176-wide screen,
                                // case 1 places it at x = 10 * 176 / 10 + 18 = 194.
                                graphics.drawArc((animFrame - 5) * screenWidth / 10 + 18, (animFrame - 5) * screenHeight / 10, screenWidth * 2, screenHeight * 2, 0, 180);
                                break;
                            case 3:
                                graphics.drawArc(-screenWidth - screenWidth / 5 - (animFrame - 5) * screenWidth / 10 - 10, (animFrame - 5) * screenHeight / 10, screenWidth * 2, screenHeight * 2, 0, 360);
                                break;
                            case 4:
                            case 7:
                                graphics.drawArc((animFrame - 5) * screenWidth / 10 + 18, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                break;
                            case 6:
                            case 9:
                                graphics.drawArc(-screenWidth - screenWidth / 5 - (animFrame - 5) * screenWidth / 10 - 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                break;
                            case 8:
                                graphics.drawArc(-screenWidth - screenWidth / 5 - (animFrame - 5) * screenWidth / 10 - 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                break;
                            default:
                                break;
                        }
                        // The ball moves from a screen edge toward the other side, covering the
                        // width over phaseLength frames. In mode 1, phaseLength is 1 and animFrame
                        // is already at least 1, so this sprite is never drawn there.
                        if (phaseLength > animFrame) {
                            switch (shotKey) {
                                case 1:
                                    canvas.drawClippedImage(graphics, ballImage, screenWidth - animFrame * screenWidth / phaseLength, screenHeight - animFrame * screenWidth / phaseLength, 4, 4, 0, 0);
                                    break;
                                case 3:
                                    canvas.drawClippedImage(graphics, ballImage, animFrame * screenWidth / phaseLength, screenHeight - animFrame * screenWidth / phaseLength, 4, 4, 0, 0);
                                    break;
                                case 4:
                                case 7:
                                    canvas.drawClippedImage(graphics, ballImage, screenWidth - animFrame * screenWidth / phaseLength, screenHeight / 2, 4, 4, 0, 0);
                                    break;
                                case 6:
                                case 9:
                                    canvas.drawClippedImage(graphics, ballImage, animFrame * screenWidth / phaseLength, screenHeight / 2, 4, 4, 0, 0);
                                    break;
                                case 8:
                                    canvas.drawClippedImage(graphics, ballImage, screenWidth / 2, animFrame * screenHeight / phaseLength, 4, 4, 0, 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                        graphics.setStrokeStyle(Graphics.SOLID);
                    }
                    if (deliveryResult == 1) {
                        if (animFrame > 0 && animFrame < 10) {
                            // animFrame >> 1 maps frames 1 to 9 onto entries 0 to 4, so each table
                            // position is held for two frames.
                            short ballOffsetX = fieldBallPathX[1][animFrame >> 1];
                            int ballY = fieldBallPathY[1][animFrame >> 1] + 2;
                            // Kinds 3, 6, 8 and 9 mirror the ball about the screen width; all
                            // other kinds use the table x directly.
                            if (shotKey != 6 && shotKey != 9 && shotKey != 8 && shotKey != 3) {
                                canvas.drawClippedImage(graphics, ballImage, ballOffsetX, ballY, 4, 4, 0, 0);
                            } else {
                                canvas.drawClippedImage(graphics, ballImage, screenWidth - ballOffsetX, ballY, 4, 4, 0, 0);
                            }
                        } else if (animFrame > 21 && animFrame < 25) {
                            // Frames 22 to 24 map to entries 5 to 7, the last three of row 1.
                            int ballOffsetX = fieldBallPathX[1][animFrame - 17] + 20;
                            int ballY = fieldBallPathY[1][animFrame - 17] - 15;
                            if (shotKey != 6 && shotKey != 9 && shotKey != 8 && shotKey != 3) {
                                canvas.drawClippedImage(graphics, ballImage, ballOffsetX, ballY, 4, 4, 0, 0);
                            } else {
                                canvas.drawClippedImage(graphics, ballImage, screenWidth - ballOffsetX, ballY, 4, 4, 0, 0);
                            }
                        }
                        if (animFrame > 7) {
                            if (shotKey != 6 && shotKey != 9 && shotKey != 8 && shotKey != 3) {
                                // The catcher appears from frame 8 on. Mirrored kinds anchor from
                                // the other side, subtract the run offset instead of adding it,
                                // and pass 4 as the final argument instead of 0.
                                renderer.drawFrame(sceneOriginX - 25 + SpriteSheet.marginX * 1 + ((animFrame > 35 ? 30 : 13) - phaseLength) + batsmanRunOffsets[2][frameIndex][0],
                                        sceneOriginY + 107 - 20 + batsmanRunOffsets[2][frameIndex][1], (dayNight == 0 ? 0 : 178) + catchFrames[0][frameIndex], 0);
                            } else {
                                renderer.drawFrame(sceneOriginX + 117 + SpriteSheet.marginX * 1 + ((animFrame > 35 ? 30 : 13) - phaseLength) - batsmanRunOffsets[2][frameIndex][0],
                                        sceneOriginY + 107 - 20 + batsmanRunOffsets[2][frameIndex][1], (dayNight == 0 ? 0 : 178) + catchFrames[0][frameIndex], 4);
                            }
                            // The clip is reset to a fixed 176 by 208 area after the catcher frame
                            // is drawn.
                            graphics.setClip(0, 0, 176, 208);
                        }
                        // advance the catch animation every other frame
                        if (animFrame > 7 && animFrame < 25 && animFrame % 2 == 1) {
                            // Starting from 0, this runs on frames 9, 11 and so on up to 23, eight
                            // times in all. That takes frameIndex to 8, the last index of the
                            // nine-entry catchFrames[0].
                            frameIndex++;
                        }
                    } else if (animFrame - phaseLength > -1) {
                        // The number of frames since phaseLength, used as the index into the
                        // per-kind tables below.
                        int step = animFrame - phaseLength;
                        if (shotKey != 6 && shotKey != 4) {
                            if (shotKey != 1 && shotKey != 3) {
                                if (shotKey == 7 || shotKey == 8 || shotKey == 9) {
                                    short ballOffsetX;
                                    int ballY;
                                    // Row 4 supplies steps 0 to 6 directly. Steps 12 and 13 reuse
                                    // entries 8 and 9, and every other step parks the ball at
                                    // (-20, -20).
                                    if (step < 7) {
                                        ballOffsetX = fieldBallPathX[4][step];
                                        ballY = fieldBallPathY[4][step] - 20;
                                    } else if (step != 12 && step != 13) {
                                        ballOffsetX = -20;
                                        ballY = -20;
                                    } else {
                                        ballOffsetX = fieldBallPathX[4][step - 4];
                                        ballY = fieldBallPathY[4][step - 4] - 20;
                                    }
                                    if (shotKey == 7) {
                                        // Step is clamped to 12, the last index of the 13-entry
                                        // catchFrames[3], so the catcher holds its final pose.
                                        int frame = step < 13 ? step : 12;
                                        graphics.setColor(169, 153, 125);
                                        // Three arcs one pixel apart in three colours. Kind 7
                                        // draws them in one colour order, and kinds 8 and 9 draw
                                        // the reverse order on the mirrored side.
                                        graphics.drawArc(screenWidth / 10 - 3, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                        graphics.setColor(234, 224, 195);
                                        graphics.drawArc(screenWidth / 10 - 2, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                        graphics.setColor(73, 96, 35);
                                        graphics.drawArc(screenWidth / 10 - 1, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                        renderer.drawFrame(sceneOriginX + 135 - tickCount - batsmanRunOffsets[5][frame][0], sceneOriginY + 140 + batsmanRunOffsets[5][frame][1],
                                                (dayNight == 0 ? 0 : 178) + catchFrames[3][step < 13 ? step : 12], 4);
                                        canvas.drawClippedImage(graphics, ballImage, screenWidth - ballOffsetX, ballY, 4, 4, 0, 0);
                                    } else {
                                        int frame = step < 13 ? step : 12;
                                        graphics.setColor(73, 96, 35);
                                        graphics.drawArc(-screenWidth - screenWidth / 5 + 25, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                        graphics.setColor(234, 224, 195);
                                        graphics.drawArc(-screenWidth - screenWidth / 5 + 26, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                        graphics.setColor(169, 153, 125);
                                        graphics.drawArc(-screenWidth - screenWidth / 5 + 27, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                        // The clip is widened to the full screen before the
                                        // catcher frame is drawn.
                                        graphics.setClip(0, 0, screenWidth, screenHeight);
                                        renderer.drawFrame(sceneOriginX - 5 + tickCount + batsmanRunOffsets[5][frame][0], sceneOriginY + 140 + batsmanRunOffsets[5][frame][1],
                                                (dayNight == 0 ? 0 : 178) + catchFrames[3][step < 13 ? step : 12], 0);
                                        canvas.drawClippedImage(graphics, ballImage, ballOffsetX, ballY, 4, 4, 0, 0);
                                    }
                                }
                            } else {
                                short ballOffsetX;
                                int ballY;
                                // Row 2 supplies steps 0 to 2. Steps 8 and 9 use entries 3 and 4,
                                // and other steps hide the ball; this branch serves shotKey 1
                                // and 3.
                                if (step < 3) {
                                    ballOffsetX = fieldBallPathX[2][step];
                                    ballY = fieldBallPathY[2][step];
                                } else if (step != 8 && step != 9) {
                                    ballOffsetX = -20;
                                    ballY = -20;
                                } else {
                                    ballOffsetX = fieldBallPathX[2][step - 5];
                                    // animFrame - phaseLength - 5 equals step - 5, so x and y read
                                    // the same entry.
                                    ballY = fieldBallPathY[2][animFrame - phaseLength - 5] - 10;
                                }
                                if (shotKey == 1) {
                                    // Step is clamped to 9, the last index of the ten-entry
                                    // catchFrames[2].
                                    int frame = step < 10 ? step : 9;
                                    renderer.drawFrame(sceneOriginX + 40 - batsmanRunOffsets[4][frame][0], sceneOriginY + 75 + batsmanRunOffsets[4][frame][1],
                                            (dayNight == 0 ? 0 : 178) + catchFrames[2][step < 10 ? step : 9], 4);
                                    canvas.drawClippedImage(graphics, ballImage, screenWidth - ballOffsetX, ballY, 4, 4, 0, 0);
                                } else {
                                    int frame = step < 10 ? step : 9;
                                    renderer.drawFrame(sceneOriginX + 104 + batsmanRunOffsets[4][frame][0], sceneOriginY + 75 + batsmanRunOffsets[4][frame][1],
                                            (dayNight == 0 ? 0 : 178) + catchFrames[2][step < 10 ? step : 9], 0);
                                    canvas.drawClippedImage(graphics, ballImage, ballOffsetX, ballY, 4, 4, 0, 0);
                                }
                            }
                        } else {
                            short ballOffsetX;
                            int ballY;
                            // Row 3 supplies steps 0 and 1. Steps 7 to 9 use entries 2 to 4, and
                            // other steps hide the ball; this branch serves shotKey 4 and 6.
                            if (step < 2) {
                                ballOffsetX = fieldBallPathX[3][animFrame - phaseLength];
                                ballY = fieldBallPathY[3][animFrame - phaseLength];
                            } else if (step != 7 && step != 8 && step != 9) {
                                ballOffsetX = -20;
                                ballY = -20;
                            } else {
                                ballOffsetX = fieldBallPathX[3][animFrame - phaseLength - 5];
                                ballY = fieldBallPathY[3][animFrame - phaseLength - 5] - 20;
                            }
                            if (shotKey == 6) {
                                // Step is clamped to 7, the last index of the eight-entry
                                // catchFrames[1].
                                int frame = step < 8 ? step : 7;
                                renderer.drawFrame(sceneOriginX + 120 + batsmanRunOffsets[3][frame][0], sceneOriginY + 125 + batsmanRunOffsets[3][frame][1],
                                        (dayNight == 0 ? 0 : 178) + catchFrames[1][step < 8 ? step : 7], 0);
                                canvas.drawClippedImage(graphics, ballImage, ballOffsetX, ballY, 4, 4, 0, 0);
                            } else {
                                int frame = step < 8 ? step : 7;
                                renderer.drawFrame(sceneOriginX + 56 - batsmanRunOffsets[3][frame][0], sceneOriginY + 130 + batsmanRunOffsets[3][frame][1],
                                        (dayNight == 0 ? 0 : 178) + catchFrames[1][step < 8 ? step : 7], 4);
                                canvas.drawClippedImage(graphics, ballImage, screenWidth - ballOffsetX, ballY, 4, 4, 0, 0);
                            }
                        }
                    }
                    // On the last frame of phase one the background is repositioned and tickCount
                    // is cleared for the next phase. For deliveryResult 2 with runsAvailable above 1 the
                    // phase ends before 34, so 33 is its last frame.
                    if ((deliveryResult == 1 && animFrame == 25) || (deliveryResult > 1 && animFrame == 33)) {
                        tickCount = 0;
                        sceneOriginX = 50 + startOffset;
                        sceneOriginY = 88;
                    }
                } else if ((phaseLength + 36 > animFrame && runsAvailable == 1) || (phaseLength + 15 + phaseLength / 2 > animFrame && runsAvailable > 1)) {
                    if (runsAvailable == 1) {
                        if (shotKey != 6 && shotKey != 9 && shotKey != 8 && shotKey != 3) {
                            canvas.drawClippedImage(graphics, ballImage, (animFrame - 12 - 15) * (screenWidth / 20 * 2) + 18, screenHeight / 3 + 10, 4, 4, 0, 0);
                        } else {
                            canvas.drawClippedImage(graphics, ballImage, screenWidth - (animFrame - 12 - 15) * (screenWidth / 20 * 2) - 18, screenHeight / 3 + 10, 4, 4, 0, 0);
                        }
                    } else if (runsAvailable > 1) {
                        if (shotKey != 6 && shotKey != 9 && shotKey != 8 && shotKey != 3) {
                            canvas.drawClippedImage(graphics, ballImage, (animFrame - phaseLength - 15) * (screenWidth / phaseLength * 2) + 18, screenHeight / 3, 4, 4, 0, 0);
                        } else {
                            canvas.drawClippedImage(graphics, ballImage, screenWidth - (animFrame - phaseLength - 15) * (screenWidth / phaseLength * 2) - 18, screenHeight / 3, 4, 4, 0, 0);
                        }
                    }
                    // The last frame of phase two moves the background to startOffset ahead of the
                    // return phase.
                    if ((deliveryResult == 1 && animFrame == 36) || (deliveryResult == 2 && animFrame == 44)) {
                        sceneOriginX = startOffset;
                        sceneOriginY = 400;
                    }
                } else if ((phaseLength + 45 > animFrame && runsAvailable == 1) || (phaseLength + 25 + phaseLength / 2 > animFrame && runsAvailable > 1)) {
                    // Phase three hands drawing to drawRunOutCloseUp and suppresses drawRunPrompt for these
                    // frames.
                    drawAfter = false;
                    drawRunOutCloseUp(graphics);
                    if ((deliveryResult == 1 && animFrame == 44) || (deliveryResult == 2 && animFrame == 54)) {
                        sceneOriginX = startOffset;
                        sceneOriginY = 400;
                        tickCount = 0;
                    }
                } else {
                    // Settles the delivery. This branch runs on every frame past phase three until
                    // the state it sets moves play elsewhere.
                    tickCount = 0;
                    drawAfter = false;
                    drawRunOutCloseUp(graphics);
                    // Wicket path: it counts the wicket, records the delivery, marks the out slot
                    // and brings in the next batsman.
                    if (dismissalType == 3) {
                        wicketsLost++;
                        if (CricketCanvas.firstInnings) {
                            firstInningsOverLog[oversCompleted][1]++;
                        } else {
                            secondInningsOverLog[oversCompleted][1]++;
                        }
                        recordDelivery();
                        // With an even ballRuns the out slot is switched to the other batsman
                        // before it is marked. The scoring path below swaps on odd values instead.
                        if (ballRuns % 2 == 0) {
                            striker = striker == batsmanOne ? batsmanTwo : batsmanOne;
                        }
                        if (CricketCanvas.firstInnings) {
                            firstInningsBatStatus[striker] = 2;
                        } else {
                            secondInningsBatStatus[striker] = 2;
                        }
                        // Keeps the dismissed slot after striker is reused for the newcomer.
                        lastSlot = striker;
                        // the next batsman comes in after the higher of the two current ones
                        if (batsmanOne == striker) {
                            // For example, with batsmanOne 3, batsmanTwo 5 and striker 3, the
                            // newcomer is slot 6, and it replaces batsmanOne.
                            striker = batsmanOne > batsmanTwo ? batsmanOne + 1 : batsmanTwo + 1;
                            batsmanOne = striker;
                        } else {
                            striker = batsmanOne > batsmanTwo ? batsmanOne + 1 : batsmanTwo + 1;
                            batsmanTwo = striker;
                        }
                        // The newcomer is marked only while wicketsLost plus retiredHurtCount is under
                        // 10.
                        if (wicketsLost + retiredHurtCount < 10) {
                            if (CricketCanvas.firstInnings) {
                                firstInningsBatStatus[striker] = 1;
                            } else {
                                secondInningsBatStatus[striker] = 1;
                            }
                        }
                        // The increment after this branch still runs, so this call returns with
                        // animFrame at 1 and the next call skips setup.
                        animFrame = 0;
                        runsAvailable = 0;
                        deliveryResult = 7;
                        umpireSignal = 3;
                        CricketCanvas.animFrame = 0;
                        CricketCanvas.extraDelay = 0;
                        CricketCanvas.screenId = 13;
                        CricketCanvas.soundPlayer.playTrack(9);
                        saveState();
                        altSet = false;
                        runProgress = 0;
                    } else {
                        // Scoring path: it records the delivery, then checks for milestones before
                        // handing the strike on.
                        recordDelivery();
                        sceneOriginX = 0;
                        sceneOriginY = 400;
                        // fifty reached
                        if ((CricketCanvas.firstInnings && firstInningsBatting[striker][0] >= 50 && firstInningsBatting[striker][4] == 0)
                                || (!CricketCanvas.firstInnings && secondInningsBatting[striker][0] >= 50 && secondInningsBatting[striker][4] == 0)) {
                            // Setting the flag to 1 makes the fifty fire only once. The early
                            // return skips the strike swap, resetBall, the animFrame increment and
                            // the HUD for this call, leaving screenId at 2107.
                            if (CricketCanvas.firstInnings) {
                                firstInningsBatting[striker][4] = 1;
                            } else {
                                secondInningsBatting[striker][4] = 1;
                            }
                            CricketCanvas.screenId = 2107;
                            return;
                        }
                        // hundred reached
                        if ((CricketCanvas.firstInnings && firstInningsBatting[striker][0] >= 100 && firstInningsBatting[striker][4] == 1)
                                || (!CricketCanvas.firstInnings && secondInningsBatting[striker][0] >= 100 && secondInningsBatting[striker][4] == 1)) {
                            // This needs the flag already at 1. For example, a score going from 49
                            // to 104 first triggers the fifty branch and returns, and the hundred
                            // is caught the next time this branch runs.
                            if (CricketCanvas.firstInnings) {
                                firstInningsBatting[striker][4] = 2;
                            } else {
                                secondInningsBatting[striker][4] = 2;
                            }
                            CricketCanvas.screenId = 2107;
                            return;
                        }
                        // An odd ballRuns swaps striker to the other current batsman.
                        if (ballRuns % 2 == 1) {
                            striker = striker == batsmanOne ? batsmanTwo : batsmanOne;
                        }
                        // screenId 5 together with resetBall and saveState ends the sequence.
                        CricketCanvas.screenId = 5;
                        resetBall();
                        saveState();
                        altSet = false;
                    }
                }
                // This advances every phase, including the final one; the early milestone returns
                // skip it.
                animFrame++;
                // drawAfter is false in phases three and four, so players are drawn only while the
                // ball is in flight.
                if (drawAfter) {
                    drawRunPrompt(graphics);
                }
            }
            // The HUD is drawn on every call, including while the prelude is running.
            drawScoreBar(graphics);
        } catch (Exception e) {
            // On any exception the delivery is abandoned: screenId goes to 5 and the ball is
            // reset, without recording anything.
            System.out.println(new StringBuffer().append("drawFielding exception ").append(e).toString());
            CricketCanvas.screenId = 5;
            resetBall();
        }
    }

    /**
     * Plays a fixed sequence that always ends by crediting six runs. For frames 1 to 31 the ball
     * follows an arc while the view moves vertically. The ball then descends across the field
     * along a drawn boundary arc, and on frame 63 the delivery is recorded and screenId moves to
     * 13.
     */
    public final void drawSixAnimation(Graphics graphics) {
        try {
            boolean drawAfter = true;
            if (animFrame < 0) {
                drawActor(graphics);
            }
            if (animFrame > -1) {
                if (animFrame == 0) {
                    animFrame = 1;
                    sceneOriginX = 546;
                    sceneOriginY = 88;
                    // arcAngle starts at 180 and gains 5 before each draw. It is 185 on frame 1
                    // and 335 on frame 31.
                    this.arcAngle = 180;
                }
                renderer.setOrigin(sceneOriginX, sceneOriginY);
                if (animFrame < 32) {
                    if (shotKey != 6 && shotKey != 9 && shotKey != 8 && shotKey != 3) {
                        graphics.setColor(16777215);
                        this.arcAngle += 5;
                        // The non-mirrored kinds flip x as 178 minus the position, and scale the
                        // horizontal radius by half the screen width instead of the fixed 90 used
                        // on the other side.
                        int spriteX = 178 - (100 + screenWidth / 2 * cosine(this.arcAngle) / 10000);
                        int spriteY = 100 + 80 * sine(this.arcAngle) / 10000;
                        canvas.drawClippedImage(graphics, ballImage, spriteX, spriteY, 4, 4, 0, 0);
                    } else {
                        graphics.setColor(16777215);
                        this.arcAngle += 5;
                        int spriteX = 100 + 90 * cosine(this.arcAngle) / 10000 - 3;
                        int spriteY = 100 + 80 * sine(this.arcAngle) / 10000;
                        canvas.drawClippedImage(graphics, ballImage, spriteX, spriteY, 4, 4, 0, 0);
                    }
                    // sceneOriginY falls by 5 on frames 1 to 19 (95 in all) and rises by 5 on
                    // frames 20 to 31. It is then overwritten with 400 on frame 31.
                    if (animFrame < 20) {
                        sceneOriginY -= 5;
                    } else if (animFrame < 32) {
                        sceneOriginY += 5;
                        if (animFrame == 31) {
                            sceneOriginX = 750;
                            sceneOriginY = 400;
                            // Mirrored kinds jump to 38, which the increment below makes 39, so
                            // they skip frames 32 to 38.
                            if (shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3) {
                                animFrame = 38;
                            }
                        }
                    }
                } else if (shotKey != 6 && shotKey != 9 && shotKey != 8 && shotKey != 3) {
                    graphics.setColor(169, 153, 125);
                    graphics.drawArc(screenWidth / 2 - 20, -screenHeight / 2, screenWidth, screenHeight * 2, 90, 180);
                    graphics.setColor(234, 224, 195);
                    graphics.drawArc(screenWidth / 2 - 20 - 1, -screenHeight / 2, screenWidth, screenHeight * 2, 90, 180);
                    graphics.setColor(73, 96, 35);
                    graphics.drawArc(screenWidth / 2 - 20 - 2, -screenHeight / 2, screenWidth, screenHeight * 2, 90, 180);
                    graphics.setColor(16777215);
                    if (animFrame < 57) {
                        canvas.drawClippedImage(graphics, ballImage, screenWidth - (animFrame - 40) * 6 - 40, screenHeight - (60 - animFrame) * 3 - 55, 4, 4, 0, 0);
                        canvas.drawClippedImage(graphics, ballImage, screenWidth - (animFrame - 40) * 6 - 40, 143, 4, 4, 4, 0);
                    } else {
                        // From frame 57 the first sprite's y formula changes. At frame 57 it gives
                        // 208 + 9 - 82 = 135, against 141 at frame 56 on a 208-high screen.
                        canvas.drawClippedImage(graphics, ballImage, screenWidth - (animFrame - 40) * 6 - 40, screenHeight - (animFrame - 60) * 3 - 55 - 27, 4, 4, 0, 0);
                        canvas.drawClippedImage(graphics, ballImage, screenWidth - (animFrame - 40) * 6 - 40, 143, 4, 4, 4, 0);
                    }
                } else {
                    graphics.setColor(169, 153, 125);
                    graphics.drawArc(-screenWidth / 2 + 20, -screenHeight / 2, screenWidth + 2, screenHeight * 2, 270, 180);
                    graphics.setColor(234, 224, 195);
                    graphics.drawArc(-screenWidth / 2 + 20 + 1, -screenHeight / 2, screenWidth + 2, screenHeight * 2, 270, 180);
                    graphics.setColor(73, 96, 35);
                    graphics.drawArc(-screenWidth / 2 + 20 + 2, -screenHeight / 2, screenWidth + 2, screenHeight * 2, 270, 180);
                    graphics.setColor(16777215);
                    // Mirrored descent moves right by 6 per frame from x 40 at frame 45, with its
                    // second sprite fixed at y 170. The y formula switches at frame 58 instead of
                    // 57.
                    if (animFrame < 58) {
                        canvas.drawClippedImage(graphics, ballImage, (animFrame - 45) * 6 + 40, screenHeight - (60 - animFrame) * 3 - 50, 4, 4, 0, 0);
                        canvas.drawClippedImage(graphics, ballImage, (animFrame - 45) * 6 + 40, 170, 4, 4, 4, 0);
                    } else {
                        canvas.drawClippedImage(graphics, ballImage, (animFrame - 45) * 6 + 40, screenHeight - (animFrame - 60) * 3 - 50, 4, 4, 0, 0);
                        canvas.drawClippedImage(graphics, ballImage, (animFrame - 45) * 6 + 40, 170, 4, 4, 4, 0);
                    }
                }
                // Frame 63 ends the sequence for both sides. drawAfter is cleared so players are
                // not drawn on this frame.
                if (animFrame >= 63) {
                    // teamScore drops the runs already counted in ballRuns and adds 6. For example,
                    // with teamScore 40 and ballRuns 2 it becomes 44, and ballRuns ends at 6
                    // before recordDelivery.
                    teamScore -= ballRuns;
                    teamScore += 6;
                    ballRuns = 0;
                    ballRuns = 6;
                    recordDelivery();
                    sceneOriginX = 0;
                    sceneOriginY = 400;
                    // animSet is 2 only for currentBowlerType 4 to 7 inclusive, otherwise 0.
                    animSet = currentBowlerType >= 4 && currentBowlerType <= 7 ? 2 : 0;
                    baseY = 88;
                    CricketCanvas.animFrame = 0;
                    CricketCanvas.extraDelay = 0;
                    CricketCanvas.screenId = 13;
                    saveState();
                    altSet = false;
                    drawAfter = false;
                }
                animFrame++;
                // Players are drawn only while the incremented frame lies between 1 and 44, which
                // limits them to the first part of the sequence.
                if (animFrame < 45 && animFrame > 0 && drawAfter) {
                    drawRunPrompt(graphics);
                }
            }
            // As in drawFieldingAnimation, the HUD is drawn on every call, including during the prelude.
            drawScoreBar(graphics);
        } catch (Exception e) {
        }
    }

    // Fields that only CricketCanvas reads or writes; no method here uses them.
    // Zeroed with the other per-ball fields while screen 5 is shown; nothing reads it.
    public static int overs;
    // Cleared with the per-ball fields; nothing reads it.
    public boolean replayActive;
    public static int replayFrame;
    // Set once a shot key is taken on screen 8 or 9: only one counts per ball, and screens 8
    // and 9 call checkHit only after it.
    public static boolean shotChosen;
    // 1 after the first key on a result screen; the man of the match shows until the second.
    public static int confirmStep;
    // Shot guide (screen 1400): the shot shown and its frame, apart from the batsman's animRow.
    public static int shotIndex;
    public static int shotFrame;
    // Set by the canvas and read by nothing else, or read and never set.
    public static int animStep;
    public static int bowlerX;
    public static int deliveryFrame;
    public static int frameTick;
    public static int inningsPhase;
    public static int inningsRuns;
    public static int inningsWickets;
    public static int offsetY;
    public static int resultCode;
    public static int shotState;
    public static int stage;
    public static int ballPosX;
    public static int ballSize;
    public static int isLocked;
    public static int ballLimit;
    public static int stageDelay;
    public static int quickPlayState;
    public static int speedFactor;
    public static int runUpDistance;
    public static int fieldingStep;
    public static int startSide;
    public static int tossWinner;
    public static int tossChoice;
    public static int extras;
    public static int ballCount3;
    public static int oversPerInnings;
    public static int partnership;
    public static int totalRuns;
    public static int tourStage;
    public static int tourWins;
    public static int tourOpponent;
    public static int tourPoints;
    public static int tourMatches;
    public static int batsmanChangeState;
    public static int selectedShot;
    public static int rainFrame;
    public static int pendingCount;
    public static boolean actionLocked;
    public static boolean ballBounced;
    public static boolean ballBowled;
    public static boolean ballFielded;
    public static boolean ballCaught;
    public static boolean deadBall;
    public static boolean showHelp;
    public static boolean matchStarted;
    public static boolean isSecondInnings;
    public static boolean matchOver;
    public static boolean tourComplete;
    public static boolean shotPlaying;
    public static boolean blocked;
    public static String tourMessage;
}
