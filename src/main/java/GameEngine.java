/*
 * Animates a delivery's outcome and a separate fixed ball-flight sequence, frame by frame, on a
 * set of static fields shared with the rest of the game. Each paint calls drawFielding or
 * drawIntro with the same Graphics; the method draws the frame for the current animFrame, then
 * increments it, so successive paints walk through the phases. Values such as bannerX,
 * displayTimer, tickCount and frameIndex carry between calls and are reset at phase boundaries.
 * When a sequence finishes, the method updates the score and batsman-slot arrays, calls
 * recordDelivery and saveState, and switches GameCanvas.screenId to hand control onward. Positions
 * come from the static frame and offset tables, chosen by actorKind and the frames elapsed.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameEngine extends Thread {
    public static final byte[] shotCodes = {3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0, 0, 0};
    public static final short[][] bowlerFrames = {{135, 136, 135}, {135, 136, 137, 138, 139, 140, 141, 142}, {151, 152, 144, 143},
            {143, 144, 145, 150, 150}, {143, 144, 145, 146, 147}, {143, 144, 145, 148, 149}};
    public static final short[][] batsmanFrames = {{166, 167, 168, 169, 170, 171, 172, 174, 175, 176, 177},
            {98, 99, 100, 101, 102, 103, 104, 105, 106, 107}, {90, 91, 92, 93, 94, 95, 96, 97, 96, 97}};
    /**
     * Catcher animation rows, each drawn with 178 added when bowlingSide is not 0. Row 0 is used
     * when gameMode is 1, row 1 for actorKind 4 and 6, row 2 for 1 and 3, row 3 for 7, 8 and 9.
     * Their lengths (9, 8, 10, 13) are why the code clamps the step to 7, 9 and 12.
     */
    public static final short[][] catchFrames = {{108, 109, 110, 111, 112, 113, 114, 115, 116},
            {117, 118, 119, 120, 121, 122, 123, 124}, {125, 126, 127, 128, 129, 130, 131, 132, 133, 134},
            {153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165}};
    /**
     * Used as the x coordinates of the ball, paired by index with ballLengthTable, which gives the
     * y coordinates. Rows 1 to 4 serve the fielding paths; an x of -20 elsewhere parks the ball
     * off screen.
     */
    public static final short[][] ballSpeedTable = {{-10, 83, 80, 75, 63, 49}, {174, 141, 97, 65, 55, 54, 100, 152},
            {24, 90, 134, 72, 10}, {53, 95, 85, 51, 28}, {2, -20, 35, 50, 66, 80, 90, 76, 46, 10},
            {-10, 83, 80, 75, 63, 49}};
    public static final short[][] ballLengthTable = {{-10, 18, 40, 60, 113, 145}, {84, 89, 89, 90, 88, 57, 49, 40},
            {181, 131, 100, 54, 39}, {141, 144, 91, 79, 72}, {130, -20, 142, 146, 152, 156, 160, 119, 93, 70},
            {-10, 68, 80, 90, 133, 145}};
    /**
     * Used only to draw the ball sprite through drawSprite; it is not assigned in the code here.
     */
    private static GameCanvas canvas;
    /**
     * Draws the background at (bannerX, displayTimer) and the player frames.
     */
    public static SpriteRenderer renderer;
    public static int screenWidth;
    public static int screenHeight;
    public static int batsmanSkill;
    public static int ballX;
    public static int wicketsLost;
    public static int bonusRounds;
    public static int ballNumber;
    public static int batsmanOne;
    public static int batsmanTwo;
    /**
     * Holds a batsman slot index that the wicket and run logic switches between batsmanOne and
     * batsmanTwo; the score arrays are indexed by it.
     */
    public static int bowlerIndex;
    public static int pendingSlot;
    public static int pendingCount;
    public static int lastSlot;
    public static int pendingTotal;
    /**
     * Set to 2 at the end of drawIntro when batsmanSkill is 4 to 7, otherwise to 0.
     */
    public static int animSet;
    /**
     * Frame counter for the running animation. A negative value runs the prelude first, 0 triggers
     * one-time setup that moves it to 1, and each call that gets past the prelude increments it
     * once.
     */
    public static int animFrame;
    /**
     * Selects the fielding direction. Kinds 3, 6, 8 and 9 mirror the ball horizontally in the
     * shared paths.
     */
    public static int actorKind;
    public static int baseY;
    public static int maxLevel = 100;
    public static int bowlingSide;
    public static int startOffset;
    /**
     * Scales phase lengths in drawFielding (gameMode * 10, but 1 for mode 1). A 10 is turned into
     * 1 during setup, and 7 is set after a wicket.
     */
    public static int gameMode = 0;
    public static int ballType;
    public static int pauseTicks;
    /**
     * In drawFielding a value of 1 and values above 1 choose different phase timings; 0 is set
     * after a wicket.
     */
    public static int ballLength;
    /**
     * Its parity decides whether the striker swaps at the end of a delivery. drawIntro forces it
     * to 6.
     */
    public static int runCounter;
    /**
     * A value of 3 makes the final frame of drawFielding record a wicket instead of a scoring
     * delivery.
     */
    public static int dismissalType;
    public static boolean altSet;
    /**
     * Indexed by batsman slot and used when GameCanvas.homeSide is true. Column 0 is compared with
     * 50 and 100, and column 4 is a milestone flag that goes 0, then 1 after fifty, then 2 after a
     * hundred.
     */
    public static int[][] batScores = new int[11][6];
    /**
     * Same layout as batScores, used when GameCanvas.homeSide is false.
     */
    public static int[][] bowlScores = new int[11][6];
    /**
     * Per-slot status set to 2 for a dismissed slot and 1 for an incoming one; used when homeSide
     * is true, with batsmanStatusA used otherwise.
     */
    public static byte[] batsmanStatusB = new byte[11];
    public static byte[] batsmanStatusA = new byte[11];
    public static Image backgroundImage;
    /**
     * Index into catchFrames[0]. It is reset to 0 only when setup turns gameMode 10 into 1, and
     * advanced every other frame during the catch.
     */
    public static int frameIndex;
    /**
     * Horizontal shift applied to the actorKind 7, 8 and 9 catcher. It is zeroed at phase changes
     * and on the final frame.
     */
    public static int tickCount;
    /**
     * The only instance state here. Setup sets it to 180, and drawIntro adds 5 each frame to trace
     * the ball's arc.
     */
    public int arcAngle;
    /**
     * With displayTimer, forms the origin passed to renderer.drawBackground each frame; player
     * sprites are also placed relative to this pair.
     */
    public static int bannerX;
    public static int displayTimer;
    public static Image ballImage2;
    /**
     * Indexed [ballNumber][1] and incremented once per wicket: A when homeSide is true, otherwise
     * B. These arrays are not allocated in this class.
     */
    public static byte[][] batterStatsA;
    public static byte[][] batterStatsB;

    /**
     * Plays one frame of the fielding sequence. It has four phases whose ends depend on
     * phaseLength and ballLength. For example, gameMode 2 with ballLength 2 gives phaseLength 20,
     * and phases that end before frames 34, 45 and 55. The final frame then settles the delivery,
     * either as a wicket or as runs with milestone checks. Players are drawn only during the first
     * two phases, and the HUD on every call.
     */
    public final void drawFielding(Graphics graphics) {
        try {
            boolean drawAfter = true;
            // While animFrame is negative only the prelude and HUD are drawn. The prelude may move
            // animFrame to 0 or above on the same call.
            if (animFrame < 0) {
                drawPrelude(graphics);
            }
            if (animFrame > -1) {
                // One-time setup on the first real frame. Moving animFrame to 1 keeps this block
                // from running again until something resets the counter to 0.
                if (animFrame == 0) {
                    animFrame = 1;
                    bannerX = 846;
                    displayTimer = 700;
                    // A gameMode of 10 is collapsed to 1 here, and frameIndex starts at 0, so the
                    // catch frames in mode 1 begin from their first entry.
                    if (gameMode == 10) {
                        gameMode = 1;
                        frameIndex = 0;
                    }
                }
                // At frame 20, deliveries with ballLength above 1 move the background to a
                // per-actorKind position. Kinds not listed keep the current one.
                if (animFrame == 20 && ballLength > 1) {
                    switch (actorKind) {
                        case 1:
                            bannerX = 2;
                            displayTimer = 213;
                            break;
                        case 3:
                            bannerX = 875;
                            displayTimer = 213;
                            break;
                        case 4:
                        case 6:
                            bannerX = 2;
                            displayTimer = 180;
                            break;
                        case 7:
                        case 8:
                        case 9:
                            bannerX = 875;
                            displayTimer = 700;
                            break;
                        default:
                            break;
                    }
                }
                renderer.drawBackground(bannerX, displayTimer);
                // Mode 1 uses 1 instead of 10, so in that mode the phase bounds reduce to 26, 37
                // and 46 for ballLength 1.
                int phaseLength = gameMode * 10;
                if (gameMode == 1) {
                    phaseLength = 1;
                }
                // Phase one covers the shot, the arc on the field and the catcher's run.
                if ((phaseLength + 25 > animFrame && ballLength == 1) || (phaseLength + 14 > animFrame && ballLength > 1)) {
                    if (ballLength > 1) {
                        graphics.setStrokeStyle(1);
                        graphics.setColor(250, 245, 255);
                        switch (actorKind) {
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
                            switch (actorKind) {
                                case 1:
                                    canvas.drawSprite(graphics, ballImage2, screenWidth - animFrame * screenWidth / phaseLength, screenHeight - animFrame * screenWidth / phaseLength, 4, 4, 0, 0);
                                    break;
                                case 3:
                                    canvas.drawSprite(graphics, ballImage2, animFrame * screenWidth / phaseLength, screenHeight - animFrame * screenWidth / phaseLength, 4, 4, 0, 0);
                                    break;
                                case 4:
                                case 7:
                                    canvas.drawSprite(graphics, ballImage2, screenWidth - animFrame * screenWidth / phaseLength, screenHeight / 2, 4, 4, 0, 0);
                                    break;
                                case 6:
                                case 9:
                                    canvas.drawSprite(graphics, ballImage2, animFrame * screenWidth / phaseLength, screenHeight / 2, 4, 4, 0, 0);
                                    break;
                                case 8:
                                    canvas.drawSprite(graphics, ballImage2, screenWidth / 2, animFrame * screenHeight / phaseLength, 4, 4, 0, 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                        graphics.setStrokeStyle(0);
                    }
                    if (gameMode == 1) {
                        if (animFrame > 0 && animFrame < 10) {
                            // animFrame >> 1 maps frames 1 to 9 onto entries 0 to 4, so each table
                            // position is held for two frames.
                            short ballOffsetX = ballSpeedTable[1][animFrame >> 1];
                            int ballY = ballLengthTable[1][animFrame >> 1] + 2;
                            // Kinds 3, 6, 8 and 9 mirror the ball about the screen width; all
                            // other kinds use the table x directly.
                            if (actorKind != 6 && actorKind != 9 && actorKind != 8 && actorKind != 3) {
                                canvas.drawSprite(graphics, ballImage2, ballOffsetX, ballY, 4, 4, 0, 0);
                            } else {
                                canvas.drawSprite(graphics, ballImage2, screenWidth - ballOffsetX, ballY, 4, 4, 0, 0);
                            }
                        } else if (animFrame > 21 && animFrame < 25) {
                            // Frames 22 to 24 map to entries 5 to 7, the last three of row 1.
                            int ballOffsetX = ballSpeedTable[1][animFrame - 17] + 20;
                            int ballY = ballLengthTable[1][animFrame - 17] - 15;
                            if (actorKind != 6 && actorKind != 9 && actorKind != 8 && actorKind != 3) {
                                canvas.drawSprite(graphics, ballImage2, ballOffsetX, ballY, 4, 4, 0, 0);
                            } else {
                                canvas.drawSprite(graphics, ballImage2, screenWidth - ballOffsetX, ballY, 4, 4, 0, 0);
                            }
                        }
                        if (animFrame > 7) {
                            if (actorKind != 6 && actorKind != 9 && actorKind != 8 && actorKind != 3) {
                                // The catcher appears from frame 8 on. Mirrored kinds anchor from
                                // the other side, subtract the run offset instead of adding it,
                                // and pass 4 as the final argument instead of 0.
                                renderer.drawFrame(bannerX - 25 + SpriteRenderer.shiftX * 1 + ((animFrame > 35 ? 30 : 13) - phaseLength) + batsmanRunOffsets[2][frameIndex][0],
                                        displayTimer + 107 - 20 + batsmanRunOffsets[2][frameIndex][1], (bowlingSide == 0 ? 0 : 178) + catchFrames[0][frameIndex], 0);
                            } else {
                                renderer.drawFrame(bannerX + 117 + SpriteRenderer.shiftX * 1 + ((animFrame > 35 ? 30 : 13) - phaseLength) - batsmanRunOffsets[2][frameIndex][0],
                                        displayTimer + 107 - 20 + batsmanRunOffsets[2][frameIndex][1], (bowlingSide == 0 ? 0 : 178) + catchFrames[0][frameIndex], 4);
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
                        if (actorKind != 6 && actorKind != 4) {
                            if (actorKind != 1 && actorKind != 3) {
                                if (actorKind == 7 || actorKind == 8 || actorKind == 9) {
                                    short ballOffsetX;
                                    int ballY;
                                    // Row 4 supplies steps 0 to 6 directly. Steps 12 and 13 reuse
                                    // entries 8 and 9, and every other step parks the ball at
                                    // (-20, -20).
                                    if (step < 7) {
                                        ballOffsetX = ballSpeedTable[4][step];
                                        ballY = ballLengthTable[4][step] - 20;
                                    } else if (step != 12 && step != 13) {
                                        ballOffsetX = -20;
                                        ballY = -20;
                                    } else {
                                        ballOffsetX = ballSpeedTable[4][step - 4];
                                        ballY = ballLengthTable[4][step - 4] - 20;
                                    }
                                    if (actorKind == 7) {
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
                                        renderer.drawFrame(bannerX + 135 - tickCount - batsmanRunOffsets[5][frame][0], displayTimer + 140 + batsmanRunOffsets[5][frame][1],
                                                (bowlingSide == 0 ? 0 : 178) + catchFrames[3][step < 13 ? step : 12], 4);
                                        canvas.drawSprite(graphics, ballImage2, screenWidth - ballOffsetX, ballY, 4, 4, 0, 0);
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
                                        renderer.drawFrame(bannerX - 5 + tickCount + batsmanRunOffsets[5][frame][0], displayTimer + 140 + batsmanRunOffsets[5][frame][1],
                                                (bowlingSide == 0 ? 0 : 178) + catchFrames[3][step < 13 ? step : 12], 0);
                                        canvas.drawSprite(graphics, ballImage2, ballOffsetX, ballY, 4, 4, 0, 0);
                                    }
                                }
                            } else {
                                short ballOffsetX;
                                int ballY;
                                // Row 2 supplies steps 0 to 2. Steps 8 and 9 use entries 3 and 4,
                                // and other steps hide the ball; this branch serves actorKind 1
                                // and 3.
                                if (step < 3) {
                                    ballOffsetX = ballSpeedTable[2][step];
                                    ballY = ballLengthTable[2][step];
                                } else if (step != 8 && step != 9) {
                                    ballOffsetX = -20;
                                    ballY = -20;
                                } else {
                                    ballOffsetX = ballSpeedTable[2][step - 5];
                                    // animFrame - phaseLength - 5 equals step - 5, so x and y read
                                    // the same entry.
                                    ballY = ballLengthTable[2][animFrame - phaseLength - 5] - 10;
                                }
                                if (actorKind == 1) {
                                    // Step is clamped to 9, the last index of the ten-entry
                                    // catchFrames[2].
                                    int frame = step < 10 ? step : 9;
                                    renderer.drawFrame(bannerX + 40 - batsmanRunOffsets[4][frame][0], displayTimer + 75 + batsmanRunOffsets[4][frame][1],
                                            (bowlingSide == 0 ? 0 : 178) + catchFrames[2][step < 10 ? step : 9], 4);
                                    canvas.drawSprite(graphics, ballImage2, screenWidth - ballOffsetX, ballY, 4, 4, 0, 0);
                                } else {
                                    int frame = step < 10 ? step : 9;
                                    renderer.drawFrame(bannerX + 104 + batsmanRunOffsets[4][frame][0], displayTimer + 75 + batsmanRunOffsets[4][frame][1],
                                            (bowlingSide == 0 ? 0 : 178) + catchFrames[2][step < 10 ? step : 9], 0);
                                    canvas.drawSprite(graphics, ballImage2, ballOffsetX, ballY, 4, 4, 0, 0);
                                }
                            }
                        } else {
                            short ballOffsetX;
                            int ballY;
                            // Row 3 supplies steps 0 and 1. Steps 7 to 9 use entries 2 to 4, and
                            // other steps hide the ball; this branch serves actorKind 4 and 6.
                            if (step < 2) {
                                ballOffsetX = ballSpeedTable[3][animFrame - phaseLength];
                                ballY = ballLengthTable[3][animFrame - phaseLength];
                            } else if (step != 7 && step != 8 && step != 9) {
                                ballOffsetX = -20;
                                ballY = -20;
                            } else {
                                ballOffsetX = ballSpeedTable[3][animFrame - phaseLength - 5];
                                ballY = ballLengthTable[3][animFrame - phaseLength - 5] - 20;
                            }
                            if (actorKind == 6) {
                                // Step is clamped to 7, the last index of the eight-entry
                                // catchFrames[1].
                                int frame = step < 8 ? step : 7;
                                renderer.drawFrame(bannerX + 120 + batsmanRunOffsets[3][frame][0], displayTimer + 125 + batsmanRunOffsets[3][frame][1],
                                        (bowlingSide == 0 ? 0 : 178) + catchFrames[1][step < 8 ? step : 7], 0);
                                canvas.drawSprite(graphics, ballImage2, ballOffsetX, ballY, 4, 4, 0, 0);
                            } else {
                                int frame = step < 8 ? step : 7;
                                renderer.drawFrame(bannerX + 56 - batsmanRunOffsets[3][frame][0], displayTimer + 130 + batsmanRunOffsets[3][frame][1],
                                        (bowlingSide == 0 ? 0 : 178) + catchFrames[1][step < 8 ? step : 7], 4);
                                canvas.drawSprite(graphics, ballImage2, screenWidth - ballOffsetX, ballY, 4, 4, 0, 0);
                            }
                        }
                    }
                    // On the last frame of phase one the background is repositioned and tickCount
                    // is cleared for the next phase. For gameMode 2 with ballLength above 1 the
                    // phase ends before 34, so 33 is its last frame.
                    if ((gameMode == 1 && animFrame == 25) || (gameMode > 1 && animFrame == 33)) {
                        tickCount = 0;
                        bannerX = 50 + startOffset;
                        displayTimer = 88;
                    }
                } else if ((phaseLength + 36 > animFrame && ballLength == 1) || (phaseLength + 15 + phaseLength / 2 > animFrame && ballLength > 1)) {
                    if (ballLength == 1) {
                        if (actorKind != 6 && actorKind != 9 && actorKind != 8 && actorKind != 3) {
                            canvas.drawSprite(graphics, ballImage2, (animFrame - 12 - 15) * (screenWidth / 20 * 2) + 18, screenHeight / 3 + 10, 4, 4, 0, 0);
                        } else {
                            canvas.drawSprite(graphics, ballImage2, screenWidth - (animFrame - 12 - 15) * (screenWidth / 20 * 2) - 18, screenHeight / 3 + 10, 4, 4, 0, 0);
                        }
                    } else if (ballLength > 1) {
                        if (actorKind != 6 && actorKind != 9 && actorKind != 8 && actorKind != 3) {
                            canvas.drawSprite(graphics, ballImage2, (animFrame - phaseLength - 15) * (screenWidth / phaseLength * 2) + 18, screenHeight / 3, 4, 4, 0, 0);
                        } else {
                            canvas.drawSprite(graphics, ballImage2, screenWidth - (animFrame - phaseLength - 15) * (screenWidth / phaseLength * 2) - 18, screenHeight / 3, 4, 4, 0, 0);
                        }
                    }
                    // The last frame of phase two moves the background to startOffset ahead of the
                    // return phase.
                    if ((gameMode == 1 && animFrame == 36) || (gameMode == 2 && animFrame == 44)) {
                        bannerX = startOffset;
                        displayTimer = 400;
                    }
                } else if ((phaseLength + 45 > animFrame && ballLength == 1) || (phaseLength + 25 + phaseLength / 2 > animFrame && ballLength > 1)) {
                    // Phase three hands drawing to drawReturn and suppresses drawPlayers for these
                    // frames.
                    drawAfter = false;
                    drawReturn(graphics);
                    if ((gameMode == 1 && animFrame == 44) || (gameMode == 2 && animFrame == 54)) {
                        bannerX = startOffset;
                        displayTimer = 400;
                        tickCount = 0;
                    }
                } else {
                    // Settles the delivery. This branch runs on every frame past phase three until
                    // the state it sets moves play elsewhere.
                    tickCount = 0;
                    drawAfter = false;
                    drawReturn(graphics);
                    // Wicket path: it counts the wicket, records the delivery, marks the out slot
                    // and brings in the next batsman.
                    if (dismissalType == 3) {
                        wicketsLost++;
                        if (GameCanvas.homeSide) {
                            batterStatsA[ballNumber][1]++;
                        } else {
                            batterStatsB[ballNumber][1]++;
                        }
                        recordDelivery();
                        // With an even runCounter the out slot is switched to the other batsman
                        // before it is marked. The scoring path below swaps on odd values instead.
                        if (runCounter % 2 == 0) {
                            bowlerIndex = bowlerIndex == batsmanOne ? batsmanTwo : batsmanOne;
                        }
                        if (GameCanvas.homeSide) {
                            batsmanStatusB[bowlerIndex] = 2;
                        } else {
                            batsmanStatusA[bowlerIndex] = 2;
                        }
                        // Keeps the dismissed slot after bowlerIndex is reused for the newcomer.
                        lastSlot = bowlerIndex;
                        // the next batsman comes in after the higher of the two current ones
                        if (batsmanOne == bowlerIndex) {
                            // For example, with batsmanOne 3, batsmanTwo 5 and bowlerIndex 3, the
                            // newcomer is slot 6, and it replaces batsmanOne.
                            bowlerIndex = batsmanOne > batsmanTwo ? batsmanOne + 1 : batsmanTwo + 1;
                            batsmanOne = bowlerIndex;
                        } else {
                            bowlerIndex = batsmanOne > batsmanTwo ? batsmanOne + 1 : batsmanTwo + 1;
                            batsmanTwo = bowlerIndex;
                        }
                        // The newcomer is marked only while wicketsLost plus bonusRounds is under
                        // 10.
                        if (wicketsLost + bonusRounds < 10) {
                            if (GameCanvas.homeSide) {
                                batsmanStatusB[bowlerIndex] = 1;
                            } else {
                                batsmanStatusA[bowlerIndex] = 1;
                            }
                        }
                        // The increment after this branch still runs, so this call returns with
                        // animFrame at 1 and the next call skips setup.
                        animFrame = 0;
                        ballLength = 0;
                        gameMode = 7;
                        ballType = 3;
                        GameCanvas.frameCounter = 0;
                        GameCanvas.extraDelay = 0;
                        GameCanvas.screenId = 13;
                        GameCanvas.menu.playTrack(9);
                        saveState();
                        altSet = false;
                        pauseTicks = 0;
                    } else {
                        // Scoring path: it records the delivery, then checks for milestones before
                        // handing the strike on.
                        recordDelivery();
                        bannerX = 0;
                        displayTimer = 400;
                        // fifty reached
                        if ((GameCanvas.homeSide && batScores[bowlerIndex][0] >= 50 && batScores[bowlerIndex][4] == 0)
                                || (!GameCanvas.homeSide && bowlScores[bowlerIndex][0] >= 50 && bowlScores[bowlerIndex][4] == 0)) {
                            // Setting the flag to 1 makes the fifty fire only once. The early
                            // return skips the strike swap, resetBall, the animFrame increment and
                            // the HUD for this call, leaving screenId at 2107.
                            if (GameCanvas.homeSide) {
                                batScores[bowlerIndex][4] = 1;
                            } else {
                                bowlScores[bowlerIndex][4] = 1;
                            }
                            GameCanvas.screenId = 2107;
                            return;
                        }
                        // hundred reached
                        if ((GameCanvas.homeSide && batScores[bowlerIndex][0] >= 100 && batScores[bowlerIndex][4] == 1)
                                || (!GameCanvas.homeSide && bowlScores[bowlerIndex][0] >= 100 && bowlScores[bowlerIndex][4] == 1)) {
                            // This needs the flag already at 1. For example, a score going from 49
                            // to 104 first triggers the fifty branch and returns, and the hundred
                            // is caught the next time this branch runs.
                            if (GameCanvas.homeSide) {
                                batScores[bowlerIndex][4] = 2;
                            } else {
                                bowlScores[bowlerIndex][4] = 2;
                            }
                            GameCanvas.screenId = 2107;
                            return;
                        }
                        // An odd runCounter swaps bowlerIndex to the other current batsman.
                        if (runCounter % 2 == 1) {
                            bowlerIndex = bowlerIndex == batsmanOne ? batsmanTwo : batsmanOne;
                        }
                        // screenId 5 together with resetBall and saveState ends the sequence.
                        GameCanvas.screenId = 5;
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
                    drawPlayers(graphics);
                }
            }
            // The HUD is drawn on every call, including while the prelude is running.
            drawHud(graphics);
        } catch (Exception e) {
            // On any exception the delivery is abandoned: screenId goes to 5 and the ball is
            // reset, without recording anything.
            System.out.println(new StringBuffer().append("drawFielding exception ").append(e).toString());
            GameCanvas.screenId = 5;
            resetBall();
        }
    }

    /**
     * Plays a fixed sequence that always ends by crediting six runs. For frames 1 to 31 the ball
     * follows an arc while the view moves vertically. The ball then descends across the field
     * along a drawn boundary arc, and on frame 63 the delivery is recorded and screenId moves to
     * 13.
     */
    public final void drawIntro(Graphics graphics) {
        try {
            boolean drawAfter = true;
            if (animFrame < 0) {
                drawIntroPrelude(graphics);
            }
            if (animFrame > -1) {
                if (animFrame == 0) {
                    animFrame = 1;
                    bannerX = 546;
                    displayTimer = 88;
                    // arcAngle starts at 180 and gains 5 before each draw. It is 185 on frame 1
                    // and 335 on frame 31.
                    this.arcAngle = 180;
                }
                renderer.drawBackground(bannerX, displayTimer);
                if (animFrame < 32) {
                    if (actorKind != 6 && actorKind != 9 && actorKind != 8 && actorKind != 3) {
                        graphics.setColor(16777215);
                        this.arcAngle += 5;
                        // The non-mirrored kinds flip x as 178 minus the position, and scale the
                        // horizontal radius by half the screen width instead of the fixed 90 used
                        // on the other side.
                        int spriteX = 178 - (100 + screenWidth / 2 * cosine(this.arcAngle) / 10000);
                        int spriteY = 100 + 80 * sine(this.arcAngle) / 10000;
                        canvas.drawSprite(graphics, ballImage2, spriteX, spriteY, 4, 4, 0, 0);
                    } else {
                        graphics.setColor(16777215);
                        this.arcAngle += 5;
                        int spriteX = 100 + 90 * cosine(this.arcAngle) / 10000 - 3;
                        int spriteY = 100 + 80 * sine(this.arcAngle) / 10000;
                        canvas.drawSprite(graphics, ballImage2, spriteX, spriteY, 4, 4, 0, 0);
                    }
                    // displayTimer falls by 5 on frames 1 to 19 (95 in all) and rises by 5 on
                    // frames 20 to 31. It is then overwritten with 400 on frame 31.
                    if (animFrame < 20) {
                        displayTimer -= 5;
                    } else if (animFrame < 32) {
                        displayTimer += 5;
                        if (animFrame == 31) {
                            bannerX = 750;
                            displayTimer = 400;
                            // Mirrored kinds jump to 38, which the increment below makes 39, so
                            // they skip frames 32 to 38.
                            if (actorKind == 6 || actorKind == 9 || actorKind == 8 || actorKind == 3) {
                                animFrame = 38;
                            }
                        }
                    }
                } else if (actorKind != 6 && actorKind != 9 && actorKind != 8 && actorKind != 3) {
                    graphics.setColor(169, 153, 125);
                    graphics.drawArc(screenWidth / 2 - 20, -screenHeight / 2, screenWidth, screenHeight * 2, 90, 180);
                    graphics.setColor(234, 224, 195);
                    graphics.drawArc(screenWidth / 2 - 20 - 1, -screenHeight / 2, screenWidth, screenHeight * 2, 90, 180);
                    graphics.setColor(73, 96, 35);
                    graphics.drawArc(screenWidth / 2 - 20 - 2, -screenHeight / 2, screenWidth, screenHeight * 2, 90, 180);
                    graphics.setColor(16777215);
                    if (animFrame < 57) {
                        canvas.drawSprite(graphics, ballImage2, screenWidth - (animFrame - 40) * 6 - 40, screenHeight - (60 - animFrame) * 3 - 55, 4, 4, 0, 0);
                        canvas.drawSprite(graphics, ballImage2, screenWidth - (animFrame - 40) * 6 - 40, 143, 4, 4, 4, 0);
                    } else {
                        // From frame 57 the first sprite's y formula changes. At frame 57 it gives
                        // 208 + 9 - 82 = 135, against 141 at frame 56 on a 208-high screen.
                        canvas.drawSprite(graphics, ballImage2, screenWidth - (animFrame - 40) * 6 - 40, screenHeight - (animFrame - 60) * 3 - 55 - 27, 4, 4, 0, 0);
                        canvas.drawSprite(graphics, ballImage2, screenWidth - (animFrame - 40) * 6 - 40, 143, 4, 4, 4, 0);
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
                        canvas.drawSprite(graphics, ballImage2, (animFrame - 45) * 6 + 40, screenHeight - (60 - animFrame) * 3 - 50, 4, 4, 0, 0);
                        canvas.drawSprite(graphics, ballImage2, (animFrame - 45) * 6 + 40, 170, 4, 4, 4, 0);
                    } else {
                        canvas.drawSprite(graphics, ballImage2, (animFrame - 45) * 6 + 40, screenHeight - (animFrame - 60) * 3 - 50, 4, 4, 0, 0);
                        canvas.drawSprite(graphics, ballImage2, (animFrame - 45) * 6 + 40, 170, 4, 4, 4, 0);
                    }
                }
                // Frame 63 ends the sequence for both sides. drawAfter is cleared so players are
                // not drawn on this frame.
                if (animFrame >= 63) {
                    // ballX drops the runs already counted in runCounter and adds 6. For example,
                    // with ballX 40 and runCounter 2 it becomes 44, and runCounter ends at 6
                    // before recordDelivery.
                    ballX -= runCounter;
                    ballX += 6;
                    runCounter = 0;
                    runCounter = 6;
                    recordDelivery();
                    bannerX = 0;
                    displayTimer = 400;
                    // animSet is 2 only for batsmanSkill 4 to 7 inclusive, otherwise 0.
                    animSet = batsmanSkill >= 4 && batsmanSkill <= 7 ? 2 : 0;
                    baseY = 88;
                    GameCanvas.frameCounter = 0;
                    GameCanvas.extraDelay = 0;
                    GameCanvas.screenId = 13;
                    saveState();
                    altSet = false;
                    drawAfter = false;
                }
                animFrame++;
                // Players are drawn only while the incremented frame lies between 1 and 44, which
                // limits them to the first part of the sequence.
                if (animFrame < 45 && animFrame > 0 && drawAfter) {
                    drawPlayers(graphics);
                }
            }
            // As in drawFielding, the HUD is drawn on every call, including during the prelude.
            drawHud(graphics);
        } catch (Exception e) {
        }
    }
}
