/*
 * Holds the match-wide state as static fields and draws the top-down field view in which a struck
 * ball travels to a target. The constructor loads the shared images once and fixes the screen
 * grid. setupFielders and resetFieldView copy one layout, chosen by edgeCount, from the icon and
 * column tables into the position arrays. drawFieldView runs once per frame: whichever of
 * kickIndex, fiveFrames, bounceRate or lastFrames is below 9 selects an animation that walks the
 * ball along pathX/pathY. On the last path point it switches CricketCanvas.state and defers a call
 * to resetFieldView, which restores the idle values. findTopPerformer reads the per-player score
 * tables to fill bestName.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every field is static, so all instances and the canvas share one copy; building a new MatchState
 * replaces renderer but reuses images that are already loaded.
 */
public final class MatchState extends Thread {

    public static final byte[] spriteTypes = {3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0, 0, 0};
    public static final short[][] shotFrames = {{135, 136, 135}, {135, 136, 137, 138, 139, 140, 141, 142},
            {151, 152, 144, 143}, {143, 144, 145, 150, 150}, {143, 144, 145, 146, 147}, {143, 144, 145, 148, 149}};
    public static final short[][] fieldingFrames = {{356, 357, 358, 359, 360, 361, 362, 363},
            {371, 372, 373, 374, 374, 374, 375, 376}, {377, 378, 379, 379, 379, 378, 377},
            {380, 381, 382, 382, 381, 380}, {364, 365, 366, 367, 368, 368, 368, 369, 370}};
    public static final short[][] ballLengthTable = {{-10, 18, 40, 60, 113, 145}, {84, 89, 89, 90, 88, 57, 49, 40},
            {181, 131, 100, 54, 39}, {141, 144, 91, 79, 72}, {130, -20, 142, 146, 152, 156, 160, 119, 93, 70},
            {-10, 68, 80, 90, 133, 145}};
    private static CricketCanvas canvas; // parent canvas
    public static SpriteSheet renderer; // sprite renderer for match
    // screen width and height (176x208)
    public static int screenWidth;
    public static int screenHeight;
    // screen size in 8-pixel cells
    public static int cols;
    public static int rows;
    /**
     * Highest column-0 value in batScores or bowlScores, as found by findTopPerformer.
     */
    public static int oversBowled;
    public static int bestScore;
    /**
     * Row of the top performer in its table; stays -1 until findTopPerformer finds a positive
     * score or picks a bowler.
     */
    public static int bestIndex = -1;
    // 0 = none, 1 = first team, 2 = second team
    public static int bestSide;
    /**
     * findTopPerformer sets this to 1 when nobody qualifies as top performer.
     */
    public static int pitchType;
    public static String bestName = ""; // name of top performer
    public static byte[][][][] ballFrameData;
    /**
     * One row of six ints per player; findTopPerformer reads column 0 of batScores and bowlScores
     * and column 4 of ballStatsA and ballStatsB.
     */
    public static int[][] batScores = new int[11][6];
    public static int[][] ballStatsA = new int[11][6];
    public static int[][] bowlScores = new int[11][6];
    public static int[][] ballStatsB = new int[11][6];
    public static Image ballImage;
    public static Image backgroundImage4;
    public static Image sparkImage;
    public static Image scoreImage;
    public static Image batImage;
    public static Image backgroundImage5;
    public static Image helmetImage;
    public static Image indicatorImage;
    public static Image backdropImage;
    public static Image batterImage;
    public static Image bowlerImage;
    public static Image backgroundImage2;
    /**
     * findTopPerformer also uses this as a running maximum of column 4 in ballStatsA and
     * ballStatsB.
     */
    public static int animIndex = 0;
    public static boolean closeCall = false; // true = top performer is a bowler
    /**
     * Mode selectors for drawFieldView: a value below 9 starts that animation and also indexes its
     * target, while resetFieldView puts all four back to 10, which leaves them idle.
     */
    public static int kickIndex = 10;
    public static int lastFrames = 10;
    public static int fiveFrames = 10;
    public static int bounceRate = 10;
    /**
     * Frames since ballHeight last changed; drawFieldView steps the height only when this reaches
     * 4.
     */
    public static int dropCount = 0;
    /**
     * Layout row, 0 to 2, into iconX, iconY and columnMask.
     */
    public static int edgeCount = 0;
    /**
     * Grows by one every tenth frame of the lastFrames animation, which spreads its two small
     * markers apart.
     */
    public static int bounceOffset = 0;
    public static Image runningMarkerImage;
    /**
     * Twelve candidate spots: colX/colY entries go into bowlerPosX/Y and colWidth/colHeight
     * entries into keeperPosX/Y, so all four arrays hold coordinates.
     */
    public static short[] colX = {108, 155, 120, 68, 40, 48, 99, 103, 120, 66, 50, 60};
    public static short[] colY = {37, 61, 96, 124, 96, 53, 42, 67, 94, 110, 88, 75};
    public static short[] colWidth = {109, 153, 165, 95, 5, 15, 108, 115, 125, 81, 51, 62};
    public static short[] colHeight = {34, 62, 87, 129, 80, 63, 43, 56, 79, 93, 91, 51};
    public static int frameIndex2 = 0; // current ball animation frame
    /**
     * Index into pathX[1]/pathY[1] for the moving icon in the bounceRate animation; it is held at
     * fielderPathLength - 1.
     */
    public static int bowlTimer = 0;
    /**
     * Eleven icon positions. Entry 9 is where the ball starts and the reference point for the
     * height calculations, and only entries 0 to 8 are drawn.
     */
    public static short[] batsmanPosX = new short[11];
    public static short[] batsmanPosY = new short[11];
    /**
     * Nine slots each, filled in order from the columns that columnMask enables; mask rows 0 and 1
     * enable exactly nine columns, row 2 none.
     */
    public static short[] bowlerPosX = new short[9];
    public static short[] bowlerPosY = new short[9];
    public static short[] keeperPosX = new short[9];
    public static short[] keeperPosY = new short[9];
    /**
     * Row 2 is zero except its last two entries, so layout 2 puts icons 0 to 8 at the origin.
     */
    public static short[][] iconX = {
            {85, 140, 148, 85, 14, 30, 85, 85, 53, 84, 84},
            {140, 148, 85, 14, 84, 115, 85, 49, 53, 84, 84},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 84, 84}};
    public static short[][] iconY = {
            {27, 49, 88, 138, 88, 50, 42, 103, 60, 57, 85},
            {49, 88, 138, 88, 42, 60, 110, 79, 60, 57, 85},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 57, 85}};
    // which of the 12 column positions are used per layout
    public static boolean[][] columnMask = {
            {true, true, true, true, true, true, true, false, false, true, false, true},
            {false, true, true, true, true, false, true, true, false, true, true, true},
            {false, false, false, false, false, false, false, false, false, false, false, false}};
    public static int frameIndex = 0;
    public static int tickCount = 0;
    public static int animPos = 0;
    /**
     * alphaStep, alpha and blinkOn are set to 0, 0 and true when the lastFrames animation ends
     * with balls still to play.
     */
    public static int alphaStep = 1;
    public static int alpha = 0;
    public static boolean blinkOn = true;
    public static Image speedBarImage;
    public static Image spinnerImage;
    public static Image swingerImage;
    public static Image pacerImage;
    public static short[][] fieldPositions = {{5, 31, 0}, {0, 41, -10}, {4, 49, -11}, {16, 55, 16}, {27, 49, 22},
            {30, 41, 20}, {27, 31, 12}};
    public static byte[][] hitTable = {{0, 0}, {21, -1}, {25, 0}, {26, -2}, {30, 0}, {46, -1}, {46, 0}, {45, -1},
            {45, 0}, {21, -1}, {20, 0}, {14, -2}, {6, 0}, {-7, -1}, {-5, 0}, {-3, -1}, {-4, 0}, {62, -1}, {62, 0},
            {68, -2}};
    /**
     * Indexed by player row: findTopPerformer takes bestName from bowlerNamesSource when bestSide
     * is 1 and from batsmanNamesSource when it is 2.
     */
    public static String[] bowlerNamesSource = new String[11];
    public static String[] batsmanNamesSource = new String[11];
    public static int[] eventValues = new int[15];
    public static int[] eventCounts = new int[15];
    public static byte[] eventBuffer = new byte[15];
    public static byte[] ballSoundBuf = new byte[15];
    public static int[] eventIds = new int[15];
    public static byte[] eventLanes = new byte[15];
    public static byte[] eventSides = new byte[15];
    public static byte[] batsmanEvents = new byte[11];
    public static byte[] batsmanSkillTable = new byte[11];
    public static byte[] laneHits = new byte[11];
    public static byte[] laneCounts = new byte[11];
    /**
     * Set to 60 plus bannerOffset when the lastFrames animation ends with balls still to play.
     */
    public static int bannerX = 0;
    public static int displayTimer = 400; // result display countdown
    public static int layerCount = 4;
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
    public static final short[][] costTable2 = {
            {500, 500, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 80, 0, 0, 0, 10, 0,
                    700, 20, 20, 500, 10, 10, 10, 300, 10, 100, 50, 500, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    100, 100, 80, 100, 0, 0, 0, 1000, 0, 0, 0, 0, 0, 500, 0, 0, 0, 0, 0, 0},
            {500, 500, 10, 10, 300, 0, 0, 0, 0, 0, 300, 10, 10, 10, 10, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
                    50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50},
            {500, 500, 10, 10, 300, 0, 0, 0, 0, 0, 300, 10, 10, 10, 10, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
                    50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50},
            {500, 500, 10, 100, 10, 10, 10, 10, 10, 5, 10, 10, 100, 550, 500, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1000}};
    public static final byte[][][] ballPaths = {
            {{0, 0}, {1, -1}, {0, 0}},
            {{0, 0}, {1, -1}, {-20, 2}, {-14, 4}, {-20, 1}, {-27, -4}, {-34, -2}, {-42, 0}},
            {{0, -7}, {0, -5}, {0, 0}, {-1, 1}}};
    public static final byte[][] curveOffsets = {{-7, -4}, {-8, -5}, {-9, -4}, {-9, -6}, {-9, -7}};
    public static boolean[] eventFlags = new boolean[10];
    public static int[] eventTimers = new int[10];
    public static int[][] savedBatScores = new int[11][6];
    public static int[][] savedBallStatsA = new int[11][6];
    public static int[][] savedBowlScores = new int[11][6];
    public static int[][] savedBallStatsB = new int[11][6];
    public static byte[] playerFlagsA = new byte[11];
    public static byte[] playerFlagsB = new byte[11];
    public static byte[][] batsmanLog = new byte[20][2];
    public static byte[][] batterStatsB = new byte[20][2];
    public static int animCycle = 0;
    public static int animFrame = 0;

    public MatchState(CricketCanvas parent) {
        renderer = new SpriteSheet();
        // 22 by 26 matches the cols and rows worked out below: 176 >> 3 = 22 and 208 >> 3 = 26.
        renderer.setup(22, 26);
        SpriteSheet.frameWidth = 25;
        SpriteSheet.frameHeight = 36;
        // Position and frame-id slots for up to 32 sprites.
        renderer.xPositions = new short[32];
        renderer.yPositions = new short[32];
        renderer.frameIds = new short[32];
        try {
            // The images are static, so they load only on the first construction, with
            // backgroundImage4 serving as the marker.
            if (backgroundImage4 == null) {
                backgroundImage4 = Image.createImage("/rain1.png");
                indicatorImage = Image.createImage("/indicator_Line.png");
                speedBarImage = Image.createImage("/speedbar.png");
                spinnerImage = Image.createImage("/Spinner.png");
                swingerImage = Image.createImage("/Swinger.png");
                pacerImage = Image.createImage("/Pacer.png");
                sparkImage = Image.createImage("/splash.png");
                backgroundImage5 = Image.createImage("/outFieldTopView.png");
                helmetImage = Image.createImage("/player.png");
                runningMarkerImage = Image.createImage("/Running_Marker.png");
                batImage = Image.createImage("/textboard.png");
                backdropImage = Image.createImage("/mascotBase.png");
                batterImage = Image.createImage("/text_you win.png");
                bowlerImage = Image.createImage("/text_you lose.png");
                backgroundImage2 = Image.createImage("/graphBg.png");
                scoreImage = Image.createImage("/score.png");
                ballImage = Image.createImage("/Cursor_spr.png");
            }
        } catch (Exception e) {
            // A failing load is only printed: loading stops at that image, the ones after it stay
            // as they were, and construction carries on.
            System.out.println(new StringBuffer().append("Exception in loading gampelay images ").append(e).toString());
        }
        initGame();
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
        int bowlerIndex = 0;
        int bowlerSide = 0;
        animIndex = 0;
        bestScore = 0;
        closeCall = false;
        // Strict comparisons mean a tie keeps the earlier row and the first table. The side
        // numbers cross over: a high batScores value gives side 1 but a high ballStatsA value
        // gives side 2, and the second loop does the reverse.
        for (int i = 0; i < 11; i++) {
            if (batScores[i][0] > bestScore) {
                bestScore = batScores[i][0];
                bestIndex = i;
                bestSide = 1;
            }
            if (ballStatsA[i][4] > animIndex) {
                animIndex = ballStatsA[i][4];
                bowlerIndex = i;
                bowlerSide = 2;
            }
        }
        for (int i = 0; i < 11; i++) {
            if (bowlScores[i][0] > bestScore) {
                bestScore = bowlScores[i][0];
                bestIndex = i;
                bestSide = 2;
            }
            if (ballStatsB[i][4] > animIndex) {
                animIndex = ballStatsB[i][4];
                bowlerIndex = i;
                bowlerSide = 1;
            }
        }
        // A bowler wins only when no score reached 50 and the best column-4 value is at least 5.
        // For example, a top score of 45 with a 5 picks the bowler, while 45 with a 4 keeps the
        // scorer.
        if (bestScore < 50 && animIndex > 4) {
            bestIndex = bowlerIndex;
            bestSide = bowlerSide;
            closeCall = true;
        }
        if (bestSide == 1) {
            bestName = bowlerNamesSource[bestIndex];
        } else if (bestSide == 2) {
            bestName = batsmanNamesSource[bestIndex];
        }
        // With no positive score and no column-4 value of 5 or more, nobody qualifies, so the side
        // and name are cleared; bestIndex keeps whatever it already held.
        if (bestScore == 0 && animIndex < 5) {
            bestSide = 0;
            bestName = "";
            pitchType = 1;
        }
    }

    /**
     * Copies layout edgeCount into the icon and target arrays without touching the ball or mode
     * state; resetFieldView makes the same copy and also does a full reset.
     */
    public final void setupFielders() {
        // All eleven icon positions come from row edgeCount, so edgeCount has to be 0, 1 or 2.
        for (int i = 0; i < batsmanPosX.length; i++) {
            batsmanPosX[i] = iconX[edgeCount][i];
            batsmanPosY[i] = iconY[edgeCount][i];
        }
        int count = 0;
        try {
            // count advances only on enabled columns; a mask enabling more than nine would run
            // past the nine-slot arrays and land in the catch with the arrays partly filled.
            for (int i = 0; i < 12; i++) {
                if (columnMask[edgeCount][i]) {
                    bowlerPosX[count] = colX[i];
                    bowlerPosY[count] = colY[i];
                    keeperPosX[count] = colWidth[i];
                    keeperPosY[count] = colHeight[i];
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
            for (int i = 0; i < batsmanPosX.length; i++) {
                batsmanPosX[i] = iconX[edgeCount][i];
                batsmanPosY[i] = iconY[edgeCount][i];
            }
            // length - 2 is entry 9, so the ball starts 2 pixels right of and below that icon.
            ballX = batsmanPosX[batsmanPosX.length - 2] + 2;
            ballY = batsmanPosY[batsmanPosY.length - 2] + 2;
            // 10 fails every < 9 test in drawFieldView, so all four animations stop.
            kickIndex = 10;
            lastFrames = 10;
            fiveFrames = 10;
            bounceRate = 10;
            ballHeight = 0;
            dropCount = 0;
            shotDirection = 0;
            bounceOffset = 0;
            for (int i = 0; i < 12; i++) {
                if (columnMask[edgeCount][i]) {
                    bowlerPosX[count] = colX[i];
                    bowlerPosY[count] = colY[i];
                    keeperPosX[count] = colWidth[i];
                    keeperPosY[count] = colHeight[i];
                    count++;
                }
            }
            // With pathLength 0 the end test pathLength == frameIndex2 + 1 can never pass, so a
            // new length has to be set before a mode is chosen again.
            frameIndex2 = 0;
            pathLength = 0;
            bowlTimer = 0;
            fielderPathLength = 0;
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
            graphics.drawImage(backgroundImage5, 0, 22, 20);
            // kickIndex mode: the ball flies toward boundaryX/boundaryY[kickIndex], and the run
            // ends with resultType 3.
            if (kickIndex < 9) {
                // This inner try keeps a path overrun here from skipping the icons and ball drawn
                // further down.
                try {
                    ballX = pathX[0][frameIndex2];
                    ballY = pathY[0][frameIndex2];
                    graphics.setColor(13056);
                    // A 2x2 shadow at ground level, 2 pixels below the path point; the ball itself
                    // is drawn later, lifted by ballHeight.
                    graphics.fillRect(ballX, ballY + 2, 2, 2);
                    // The last path point ends the run: timers and offsets are zeroed, the canvas
                    // state is set to 14, the controller gets event 3, and the reset waits until
                    // the end of this frame so the final position is still drawn.
                    if (pathLength == frameIndex2 + 1) {
                        resultType = 3;
                        animTimer = 0;
                        scoreTimer = 0;
                        frameStep = 0;
                        offsetX = 0;
                        offsetY = 0;
                        CricketCanvas.state = 14;
                        CricketCanvas.controller.notifyEvent(3);
                        resetPending = true;
                    } else {
                        // kickIndex 1 and 5 measure progress along X, the others along Y, as the
                        // signed distance still to go compared with half the signed distance from
                        // icon 9 to the target.
                        if (kickIndex != 1 && kickIndex != 5) {
                            // Example: target Y 20 and icon 9 at Y 100 give a half of -40; with
                            // the ball at Y 100 the distance left is -80, below -40, so this
                            // branch runs, and kickIndex 0 or 6 raise ballHeight while other
                            // values lower it. Once the ball is on the target row, the != test
                            // stops any change.
                            if (boundaryY[kickIndex] - ballY < (boundaryY[kickIndex] - batsmanPosY[9]) / 2
                                    && boundaryY[kickIndex] != ballY) {
                                // Height moves by one pixel at most once every four frames.
                                if (dropCount == 4) {
                                    if (kickIndex != 0 && kickIndex != 6) {
                                        ballHeight--;
                                    } else {
                                        ballHeight++;
                                    }
                                    dropCount = 0;
                                }
                            } else if (boundaryY[kickIndex] - ballY > (boundaryY[kickIndex] - batsmanPosY[9]) / 2 + 1
                                    && boundaryY[kickIndex] != ballY && dropCount == 4) {
                                if (kickIndex != 0 && kickIndex != 6) {
                                    ballHeight++;
                                } else {
                                    ballHeight--;
                                }
                                dropCount = 0;
                            }
                        } else if (boundaryX[kickIndex] - ballX < (boundaryX[kickIndex] - batsmanPosX[9]) / 2) {
                            if (dropCount == 4) {
                                if (kickIndex == 1) {
                                    ballHeight--;
                                } else {
                                    ballHeight++;
                                }
                                dropCount = 0;
                            }
                        } else if (boundaryX[kickIndex] - ballX > (boundaryX[kickIndex] - batsmanPosX[9]) / 2 + 1
                                && dropCount == 4) {
                            if (kickIndex == 1) {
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
                        frameIndex2++;
                    }
                } catch (Exception e) {
                    System.out.println(new StringBuffer().append("exception in six aanimation ").append(e).toString());
                }
            }
            // fiveFrames mode only moves the ball along the path, with no height change or shadow,
            // and ends with resultType 2.
            if (fiveFrames < 9) {
                ballX = pathX[0][frameIndex2];
                ballY = pathY[0][frameIndex2];
                if (pathLength == frameIndex2 + 1) {
                    resultType = 2;
                    animTimer = 0;
                    scoreTimer = 0;
                    frameStep = 0;
                    offsetX = 0;
                    offsetY = 0;
                    CricketCanvas.state = 14;
                    CricketCanvas.controller.notifyEvent(3);
                    resetPending = true;
                } else {
                    frameIndex2++;
                }
            }
            // bounceRate mode: the ball heads for bowlerPos[bounceRate], while the icon in that
            // same slot of batsmanPos follows pathX[1]/pathY[1].
            if (bounceRate < 9) {
                ballX = pathX[0][frameIndex2];
                ballY = pathY[0][frameIndex2];
                batsmanPosX[bounceRate] = pathX[1][bowlTimer];
                batsmanPosY[bounceRate] = pathY[1][bowlTimer];
                graphics.setColor(13056);
                graphics.fillRect(ballX, ballY + 2, 2, 2);
                // Ends like the other modes, but with resultType 4.
                if (pathLength == frameIndex2 + 1) {
                    animTimer = 0;
                    scoreTimer = 0;
                    frameStep = 0;
                    offsetX = 0;
                    offsetY = 0;
                    resultType = 4;
                    CricketCanvas.state = 14;
                    CricketCanvas.controller.notifyEvent(3);
                    resetPending = true;
                } else {
                    // Here shotDirection picks the axis, with 1, 5, 7 and 11 using X. On Y, values
                    // 0 and 6 reverse the step; on X, 1 and 7 do, and the default X step is the
                    // opposite of kickIndex mode's. The second Y test has no + 1, so only the
                    // exact midpoint holds the height.
                    if (shotDirection != 1 && shotDirection != 5 && shotDirection != 7 && shotDirection != 11) {
                        if (bowlerPosY[bounceRate] - ballY < (bowlerPosY[bounceRate] - batsmanPosY[9]) / 2) {
                            if (dropCount == 4) {
                                if (shotDirection != 0 && shotDirection != 6) {
                                    ballHeight--;
                                } else {
                                    ballHeight++;
                                }
                                dropCount = 0;
                            }
                        } else if (bowlerPosY[bounceRate] - ballY > (bowlerPosY[bounceRate] - batsmanPosY[9]) / 2
                                && dropCount == 4) {
                            if (shotDirection != 0 && shotDirection != 6) {
                                ballHeight++;
                            } else {
                                ballHeight--;
                            }
                            dropCount = 0;
                        }
                    } else if (bowlerPosX[bounceRate] - ballX < (bowlerPosX[bounceRate] - batsmanPosX[9]) / 2) {
                        if (dropCount == 4) {
                            if (shotDirection != 1 && shotDirection != 7) {
                                ballHeight++;
                            } else {
                                ballHeight--;
                            }
                            dropCount = 0;
                        }
                    } else if (bowlerPosX[bounceRate] - ballX > (bowlerPosX[bounceRate] - batsmanPosX[9]) / 2 + 1
                            && dropCount == 4) {
                        if (shotDirection != 1 && shotDirection != 7) {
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
                    frameIndex2++;
                    // The icon's index stops at the last point of its own path, which can be
                    // shorter than the ball's.
                    if (fielderPathLength - 1 > bowlTimer) {
                        bowlTimer++;
                    }
                }
            }
            // lastFrames mode: distances are measured from icon 9 toward keeperPos[lastFrames],
            // and small markers are drawn by icon 9.
            if (lastFrames < 9) {
                // The shadow uses the previous point, because ballX/ballY are updated only further
                // down.
                graphics.setColor(13056);
                graphics.fillRect(ballX, ballY + 2, 2, 2);
                graphics.setColor(3368448);
                // Two 2x2 squares whose vertical gap grows by 2 each time bounceOffset rises; both
                // coordinates are taken from batsmanPosX[9].
                graphics.fillRect(batsmanPosX[9] + 6, batsmanPosX[9] - 10 - bounceOffset, 2, 2);
                graphics.fillRect(batsmanPosX[9], batsmanPosX[9] - 16 + bounceOffset, 2, 2);
                // Because 0 % 10 is 0, the offset also rises on the first frame.
                if (frameIndex2 % 10 == 0) {
                    bounceOffset++;
                }
                graphics.setColor(16711680);
                // The marker is skipped when frameIndex2 is a multiple of 8, so it blinks off one
                // frame in eight.
                if (frameIndex2 % 8 > 0) {
                    graphics.drawImage(runningMarkerImage, batsmanPosX[9] + 3, batsmanPosX[9] - 13 - bounceOffset, 20);
                }
                ballX = pathX[0][frameIndex2];
                ballY = pathY[0][frameIndex2];
                // At the end, balls left send the canvas to state 55 with the banner values set
                // and displayTimer at 100, while none left gives state 5 and endInnings. Unlike
                // the other modes, no resultType or notifyEvent is set.
                if (pathLength == frameIndex2 + 1) {
                    if (ballsRemaining != 0) {
                        alphaStep = 0;
                        alpha = 0;
                        blinkOn = true;
                        bannerX = 60 + bannerOffset;
                        displayTimer = 100;
                        scoreTimer = 0;
                        CricketCanvas.state = 55;
                    } else {
                        CricketCanvas.state = 5;
                        endInnings();
                    }
                    resetPending = true;
                } else {
                    // Distance runs from icon 9 toward the target, the reverse of bounceRate mode,
                    // so each step here has the opposite sign to its counterpart there.
                    if (shotDirection != 1 && shotDirection != 5 && shotDirection != 7 && shotDirection != 11) {
                        if (batsmanPosY[9] - ballY < (batsmanPosY[9] - keeperPosY[lastFrames]) / 2) {
                            if (dropCount == 4) {
                                if (shotDirection != 0 && shotDirection != 6) {
                                    ballHeight++;
                                } else {
                                    ballHeight--;
                                }
                                dropCount = 0;
                            }
                        } else if (batsmanPosY[9] - ballY > (batsmanPosY[9] - keeperPosY[lastFrames]) / 2
                                && dropCount == 4) {
                            if (shotDirection != 0 && shotDirection != 6) {
                                ballHeight--;
                            } else {
                                ballHeight++;
                            }
                            dropCount = 0;
                        }
                    } else if (batsmanPosX[9] - ballX < (batsmanPosX[9] - keeperPosX[lastFrames]) / 2) {
                        if (dropCount == 4) {
                            if (shotDirection != 1 && shotDirection != 7) {
                                ballHeight--;
                            } else {
                                ballHeight++;
                            }
                            dropCount = 0;
                        }
                    } else if (batsmanPosX[9] - ballX > (batsmanPosX[9] - keeperPosX[lastFrames]) / 2 + 1
                            && dropCount == 4) {
                        if (shotDirection != 1 && shotDirection != 7) {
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
                    frameIndex2++;
                }
            }
            // Only icons 0 to 8 are drawn, each centred horizontally on its point (anchor 17 is
            // TOP | HCENTER).
            graphics.setColor(16777215);
            for (int i = 0; i < 9; i++) {
                graphics.drawImage(helmetImage, batsmanPosX[i], batsmanPosY[i], 17);
            }
            graphics.setColor(16777215);
            // The ball is drawn ballHeight pixels above its ground point.
            graphics.fillRect(ballX, ballY - ballHeight, 2, 2);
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
        CricketCanvas.drawText("Skip", 7, screenHeight - 10, graphics, 0);
    }
}
