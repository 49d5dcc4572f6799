/*
 * Holds the shared state and the constant lookup tables of a match, and the class body declares
 * only fields, with no methods. Nearly every field is static, so all code reads and writes one
 * copy of the scores, counters, flags and loaded lcdui Image objects. Only a few fields belong to
 * each instance: the menu strings, fieldRegions, sineTable, the ball and button counters and the
 * DataInputStream. The final tables come in groups whose row counts line up: three 13-row
 * animation tables, and several six-row tables. Static fields initialize in textual order, and
 * lastColX and lastColY depend on that order.
 */
import java.io.DataInputStream;
import javax.microedition.lcdui.Image;

/**
 * Declared final, so it cannot be subclassed. As a Thread subclass an instance can be started, but
 * this body declares data only.
 */
public final class MatchState extends Thread {
    /**
     * Thirteen rows of {dx, dy} byte pairs, each 4 to 13 steps long. hitTable has 13 rows and
     * cycleCounts has 13 entries, so one row index fits all three. Byte storage limits each offset
     * to -128..127, and the largest magnitude used here is 19.
     */
    public static final byte[][][] animPaths = {{{0, 0}, {-1, -2}, {-2, -2}, {-1, -1}, {-1, -1}, {-1, -1}},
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
    public static final byte[][] hitTable = {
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
     * One byte for each hitTable row, 13 in all, with values from 0 to 4. Six of the 13 entries
     * are zero.
     */
    public static final byte[] cycleCounts = {3,0,4,3,0,1,2,2,3,0,0,0,0};

    /**
     * Six rows of frame numbers, 3 to 8 long, ranging from 135 to 152. These need short because
     * they exceed the byte range. Row 0 goes 135, 136, 135, out and back. Rows 3 to 5 share the
     * prefix 143, 144, 145 and differ only in their last two entries.
     */
    public static final short[][] animFrames = {
        {(short)135, (short)136, (short)135},
        {(short)135, (short)136, (short)137, (short)138, (short)139, (short)140, (short)141, (short)142},
        {(short)151, (short)152, (short)144, (short)143},
        {(short)143, (short)144, (short)145, (short)150, (short)150},
        {(short)143, (short)144, (short)145, (short)146, (short)147},
        {(short)143, (short)144, (short)145, (short)148, (short)149},
    };
    /**
     * Five rows of frame numbers from 356 to 382. Repeated values hold one frame number across
     * consecutive entries, as row 1 does with 374 three times. Rows 2 and 3 run forward and then
     * back, for example 377 up to 379 and down to 377 again.
     */
    public static final short[][] fielderFrames = {{356, 357, 358, 359, 360, 361, 362, 363},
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
    public static final byte[][][] shotOffsets = {{{0, 0}, {11, -1}, {21, 1}, {33, -2}, {40, 0}, {42, -2}, {32, -2}, {32, -6}},
            {{0, 0}, {-2, -1}, {-1, 2}, {-1, 2}, {-1, 2}, {-3, 3}, {-1, 1}, {3, 0}, {3, 1}, {3, 0}},
            {{0, 0}, {-2, 3}, {2, -2}, {8, -4}, {18, -7}, {29, -4}, {31, -4}, {36, -7}, {38, -7}},
            {{0, 0}, {0, 7}, {-2, 4}, {-3, -2}, {-3, -4}, {0, -4}, {0, -4}, {0, -4}},
            {{0, 0}, {-8, 6}, {-8, 10}, {-8, 6}, {-8, 5}, {-12, 6}, {-12, 5}, {-14, 4}, {-19, 2}, {-21, 2}},
            {{0, 0}, {12, -2}, {30, -1}, {48, -3}, {66, -2}, {82, -4}, {86, 1}, {94, 9}, {94, 4}, {95, 0}, {100, 1},
            {99, 2}, {99, 1}}};
    /**
     * Four rows of 8 to 13 frame numbers. Rows 0 to 2 run end to end from 108 through 134 with no
     * gaps or overlaps. Row 3 is the separate block 153 to 165.
     */
    public static final short[][] bowlerFrames = {{108, 109, 110, 111, 112, 113, 114, 115, 116},
            {117, 118, 119, 120, 121, 122, 123, 124}, {125, 126, 127, 128, 129, 130, 131, 132, 133, 134},
            {153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165}};
    /**
     * Six rows with lengths 6, 8, 5, 5, 10 and 6, matching secondaryCostTable row for row. Any
     * index that is valid in a row here is therefore valid in the same row there. Rows 0 and 5 are
     * identical, and the table holds negative entries (-10, -20).
     */
    public static final short[][] costTable = {
        {-10, 83, 80, 75, 63, 49},
        {174, 141, 97, 65, 55, 54, 100, 152},
        {24, 90, 134, 72, 10},
        {53, 95, 85, 51, 28},
        {2,-20, 35, 50, 66, 80, 90, 76, 46, 10},
        {-10, 83, 80, 75, 63, 49}
    };
    /**
     * Rows 0 and 5 share only their first entry, -10. Row 4 carries -20 at position 1, the same
     * place costTable row 4 has it.
     */
    public static final short[][] secondaryCostTable = {{-10, 18, 40, 60, 113, 145}, {84, 89, 89, 90, 88, 57, 49, 40},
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
    public static final byte[][] bowlingCycle = {
        {0, 1, 2, 0, 1, 2, 0, 1, 2, 0},
        {1, 2, 3, 1, 2, 3, 1, 2, 3, 0},
        {1, 2, 3, 2, 1, 2, 3, 2, 2, 2},
        {3, 2, 3, 2, 3, 2, 3, 2, 2, 2},
        {3, 3, 3, 4, 3, 3, 3, 4, 3, 3},
        {4, 3, 3, 4, 3, 3, 4, 3, 3, 3}
    };
    /**
     * Same 6 x 10 shape as bowlingCycle, with values 2..4. Row 0 equals bowlingCycle row 3 and row
     * 1 equals bowlingCycle row 4. Rows 2 to 5 are all identical to bowlingCycle row 5.
     */
    public static final byte[][] fieldingCycle = {
        {(byte)3,(byte)2,(byte)3,(byte)2,(byte)3,(byte)2,(byte)3,(byte)2,(byte)2,(byte)2},
        {(byte)3,(byte)3,(byte)3,(byte)4,(byte)3,(byte)3,(byte)3,(byte)4,(byte)3,(byte)3},
        {(byte)4,(byte)3,(byte)3,(byte)4,(byte)3,(byte)3,(byte)4,(byte)3,(byte)3,(byte)3},
        {(byte)4,(byte)3,(byte)3,(byte)4,(byte)3,(byte)3,(byte)4,(byte)3,(byte)3,(byte)3},
        {(byte)4,(byte)3,(byte)3,(byte)4,(byte)3,(byte)3,(byte)4,(byte)3,(byte)3,(byte)3},
        {(byte)4,(byte)3,(byte)3,(byte)4,(byte)3,(byte)3,(byte)4,(byte)3,(byte)3,(byte)3},
    };
    /**
     * Also 6 x 10, holding only 3 and 5, and every row starts with 3. The 3s thin out as rows
     * rise: row 0 has one in every third slot, and rows 4 and 5 have a 3 only in the first column.
     */
    public static final byte[][] bowlingDelays = {
        {3,5,5,3,5,5,3,5,5,3},
        {3,5,5,5,3,5,5,5,3,5},
        {3,5,5,5,3,5,5,5,3,5},
        {3,5,5,5,5,3,5,5,5,5},
        {3,5,5,5,5,5,5,5,5,5},
        {3,5,5,5,5,5,5,5,5,5},
    };
    /**
     * Ten byte pairs, the same count as bowlingStyleNames. At equal indexes, {40, 40} sits beside
     * "Batsman" and {0, 0} beside "Keeper".
     */
    public static final byte[][] aggressionLevels = {
        {100,100},{80,70},{70,60},{80,100},{60,100},{60,100},{40,70},{40,70},{40,40},{0,0}
    };
    /**
     * Labels repeat: "Pace" three times and "O Spin" and "L Spin" twice each. A label alone
     * therefore cannot identify its index.
     */
    public static final String[] bowlingStyleNames = {"Pace", "Pace", "Pace", "Swing", "O Spin", "L Spin", "O Spin", "L Spin", "Batsman", "Keeper"};
    /**
     * The only private field; every other field here is public.
     */
    private static GameCanvas canvas;
    public static GameMidlet midlet;
    public static int displayTimer;
    public static int deliveryType;
    public static int bestScore;
    public static int bestSide;
    public static int inningsNumber;
    public static int aimSpeed;
    public static int pauseTicks;
    public static int batsmanHand;
    public static int ballsDrawn;
    public static int currentInnings;
    public static int eventCode;
    public static int runOutBatterIdx;
    public static int overCount;
    public static int noWicketFrame;
    public static int rideTimer;
    public static int helpIndex;
    public static int ballSpeed;
    public static int lastBallCode;
    public static int dismissalType;
    public static int aimMax;
    public static int boardLeft;
    public static int tickCount;
    public static int loadPhase;
    public static int actorKind;
    public static int extraMode;
    public static int direction;
    public static int runUpFrame;
    public static int showFlags;
    /**
     * Starts at -1, which is not a valid array index, unlike the int counters around it that
     * default to 0.
     */
    public static int bestIndex = -1;
    public static int bowlerIndex;
    public static int startOffset;
    public static int groundLeft;
    public static int groundRight;
    public static int lowerBound;
    public static int scoreFlash;
    public static int groundOffset;
    public static int textPauseTimer;
    public static int textFrameIndex;
    public static int cookTimer;
    public static int cookFrame;
    public static int animFrame;
    public static int itemStatus;
    public static int eventCountdown;
    public static int timerValue;
    public static int selSet;
    public static int textTimer;
    public static int ballsInOver;
    /**
     * Along with aimTarget, aimRange, powerCap, maxPower, secondPity, baseY and basketY, this gets
     * a non-zero starting value once at class load. Nothing in this class resets it.
     */
    public static int cursorX = 60;
    public static int cursorY = 60;
    public static int aimTarget = 60;
    public static int aimRange = 50;
    public static int animType;
    public static int maxOvers;
    public static int batsmanIndex;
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
    public static int runsTarget;
    public static int ballsFaced;
    public static int ballX;
    public static int ballY;
    public static int gapY;
    public static int batterX;
    public static int batPoolPts;
    public static int secondPity = 110;
    public static int baseY = 60;
    public static int basketY = 62;
    public static int ballType;
    public static int loadProgress;
    public static String title;
    public static String body;
    public static String batNameForEvent = "";
    public static boolean isReplay;
    public static boolean isLoaded;
    public static boolean isPaused;
    public static boolean dialogOpen;
    public static boolean ballDelivered;
    public static boolean inningsOver;
    public static boolean eventToEnd;
    public static boolean isActive;
    public static boolean isFinished;
    public static boolean active2;
    public static boolean isBatting;
    public static boolean drawFlag;
    public static boolean flagHighlighted;
    public static boolean firstRender;
    public static boolean showGraphics;
    public static boolean closeCall;
    /**
     * Both name arrays have 11 slots, one per player, and start full of null.
     */
    public static String[] batsmanNames = new String[11];
    public static String[] bowlerNames = new String[11];
    public static byte[][][][] animData;
    /**
     * Each 11 x 6 grid gives every player six int counters, all starting at 0. Being static, the
     * grids are shared by every MatchState object.
     */
    public static int[][] batScores = new int[11][6];
    public static int[][] ballStatsA = new int[11][6];
    public static int[][] bowlScores = new int[11][6];
    public static int[][] ballStatsB = new int[11][6];
    /**
     * Eleven bytes each, one per player, matching the 11 rows of the score grids.
     */
    public static byte[] bowlerRow = new byte[11];
    public static byte[] batsmanStatus = new byte[11];
    public static Image backgroundImage;
    public static Image backgroundImage2;
    public static Image backdropImage;
    public static Image fieldImage;
    public static Image gameOverImage;
    public static Image fenceImage;
    public static Image runningMarkerImage;
    public static Image scoreImage;
    public static Image indicatorImage;
    public static Image helmetImage;
    public static Image insetImage;
    public static Image arrowImage;
    public static int animIndex = 0;
    public static boolean firstHit = false;
    /**
     * Four counters declared together, each starting at 10 rather than 0.
     */
    public static int kickIndex = 10, lastFrames = 10, fiveFrames = 10, bounceRate = 10;
    public static int dropCount = 0, edgeCount = 0;
    public static int bounceOffset = 0;
    public static Image backgroundImage3;
    /**
     * Read index for index with kickY, and both have seven entries. The y values are symmetric
     * (23, 58, 134, 163, 134, 58, 23), so the first and last points lie on the same row.
     */
    public static short[] kickX = {126, 174, 168, 92, 0, 0, 50};
    public static short[] kickY = {23, 58, 134, 163, 134, 58, 23};
    /**
     * Also seven entries paired with batRunsY. Each point lies near the kick point at the same
     * index, for example index 3 is (100, 163) against (92, 163).
     */
    public static short[] batRunsX = {116, 166, 156, 100, 15, 6, 62};
    public static short[] batRunsY = {23, 60, 135, 163, 133, 60, 23};
    /**
     * colX, colY, keeperPosX and colHeight each hold 12 entries, as do fieldXLimits, fieldYLimits
     * and every columnMask row. One index from 0 to 11 therefore fits all of them.
     */
    public static short[] colX = {(short)108, (short)155, (short)120, (short)68, (short)40, (short)48, (short)99, (short)103, (short)120, (short)66, (short)50, (short)60};
    public static short[] colY = {(short)37, (short)61, (short)96, (short)124, (short)96, (short)53, (short)42, (short)67, (short)94, (short)110, (short)88, (short)75};
    public static short[] keeperPosX = {(short)109, (short)153, (short)165, (short)95, (short)5, (short)15, (short)108, (short)115, (short)125, (short)81, (short)51, (short)62};
    public static short[] colHeight = {(short)34, (short)62, (short)87, (short)129, (short)80, (short)63, (short)43, (short)56, (short)79, (short)93, (short)91, (short)51};
    /**
     * Two rows of 100 shorts, paired with ballTrailY. Writing index 100 or beyond in either row
     * throws ArrayIndexOutOfBoundsException.
     */
    public static short[][] ballTrailX = {new short[100], new short[100]};
    public static short[][] ballTrailY = {new short[100], new short[100]};
    public static int frameIndex2 = 0;
    public static int bowlTimer = 0;
    public static int stepSize = 0;
    public static int replayIndex = 0;
    public static boolean justBowled;
    public static short lastDelivery = 0;
    /**
     * Eleven shorts each, all zero at class load. lastColX and lastColY read index 9 of these
     * arrays when the class initializes.
     */
    public static short[] colXRenderRef = new short[11];
    public static short[] colYRenderRef = new short[11];
    /**
     * Nine zeroed entries each. Unlike keeperPosX, which has 12 preset values, keeperPosX2 starts
     * empty.
     */
    public static short[] bowlerPosX = new short[9];
    public static short[] bowlerPosY = new short[9];
    public static short[] keeperPosX2 = new short[9];
    public static short[] keeperPosY = new short[9];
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
     * The first seven entries copy iconX[0], and fieldYLimits copies iconY[0] for the same seven.
     * For example, index 3 is (85, 138) in both places.
     */
    public static int[] fieldXLimits = {85, 140, 148, 85, 14, 30, 85, 115, 115, 85, 49, 53};
    public static int[] fieldYLimits = {27, 49, 88, 138, 88, 50, 42, 60, 80, 104, 79, 60};
    /**
     * Three rows of 12 flags. Row 0 is false at indexes 7, 8 and 10, row 1 is false at 0, 5 and 8,
     * and row 2 is false everywhere.
     */
    public static boolean[][] columnMask = {
        {true, true, true, true, true, true, true, false, false, true, false, true},
        {false, true, true, true, true, false, true, true, false, true, true, true},
        {false, false, false, false, false, false, false, false, false, false, false, false}
    };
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
     * Fields without static, such as this one, get a fresh copy in each MatchState object, while
     * the static fields stay shared.
     */
    public int ballIndex = 0;
    /**
     * All three strings are nine characters long, counting the padding spaces around "Custom".
     */
    public String[] strategyNames = {"Defensive", "Aggresive", " Custom  "};
    public int hitIndex = 0;
    public int menuState;
    public static int frameIndex;
    public static int animPos;
    public int arcAngle;
    /**
     * Ten groups of five {x1, y1, x2, y2} entries. The value -4 fills the second point where only
     * one point is given, and fills a whole entry where none is, as in the last three entries of
     * group 3. As an instance field, each MatchState holds its own copy.
     */
    public short[][][] fieldRegions = {{{59, 20, 59, 60}, {33, 11, 33, 69}, {12, 5, -4, -4}, {25, 29, 25, 55}, {37, 61, -4, -4}},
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
    public int ballHeight = 0;
    public static int selectedBowler;
    public static boolean allOut;
    public static String lastBatsman;
    public static int ballsLeft;
    public static int stumpsLeft;
    public static boolean inningsEmptied;
    public boolean ballHit = false;
    public static int hitCount;
    public static int comboStreak;
    public static int oversLeft;
    public static int curveTimer;
    public static int curveOffset;
    public static Image backgroundImage4;
    public static Image batImage;
    public static Image ballImage;
    public static Image ballImage2;
    /**
     * This and the other tables declared without an initializer are null at class load. Reading
     * one before something assigns it throws NullPointerException.
     */
    public static short[][] ballSpeedTable;
    public static int foulTarget;
    public static byte[][] pool;
    public static int extraRuns;
    public static String[] teamNames;
    public static String[] playerNames;
    /**
     * menuItems and menuLabels each have 15 slots, which start as null.
     */
    public String[] menuItems = new String[15];
    public static int[] playerCosts;
    public static int[] batsmanSkill;
    public static byte[] currentSlots;
    public static byte[] batsmanEvents;
    public String[] menuLabels = new String[15];
    public static int[] eventIds;
    public static byte[] eventLanes;
    public static byte[] eventSides;
    public static byte[] batsmanSkillTable;
    public static byte[] powerTable;
    public static byte[] boundaryFlags;
    public static byte[] catchFlags;
    public static Image bowlerImage;
    /**
     * An instance stream that starts as null; nothing in this class opens, reads or closes it.
     */
    public DataInputStream input = null;
    public static int returnTimer;
    public static String firstTeamName;
    public static String secondTeamName;
    public static int returnDir;
    public static int returnPhase;
    public static Image sparkImage;
    public static Image batterImage;
    public static Image eventBgImage;
    public static int battingTeam;
    public static int batsman1;
    public static int batsman2;
    public static int lastOutBat;
    public int ballsDelivered = 0;
    public int buttonCount = 0;
    public int buttonHover = 0;
    public static byte[][] batsmanLog;
    public static short[][] ballSpeedTable2;
    public static byte[][][] distS;
    public static byte[][] batterStatsB;
    public static boolean[] slotUsed;
    public static int lastOutBall;
    public static int[] playerRuns;
    public static int[][] savedBatScores;
    public static int[][] savedBatWickets;
    public static int[][] bowlingRatings;
    public static int[][] battingRatings;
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
}
