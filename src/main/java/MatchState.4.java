/*
 * Keeps the match state in static fields, and draws and advances one shot animation each frame.
 * drawActor and drawActorPose paint the pitch and then two small marks from ballImage2. Where the
 * marks go depends on actorKind and a frame counter. Once animFrame reaches zero, drawShotAnim
 * runs a timed sequence that moves the ball marks and fielder sprites on each call. When that
 * sequence ends, it either passes control to another screen or books a wicket and brings in the
 * next batsman. chooseDirection turns the ball's position on a board into a direction from 1 to 9,
 * and updateStance uses that direction to pick the batsman's stance animation and baseY. All of
 * these methods read and write the same static fields, so the order in which they are called each
 * frame decides what each one sees.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Almost all state is static, so every instance shares it; only arcAngle, playAnim and ballHeight
 * belong to one instance.
 */
public final class MatchState extends Thread {

    public static final byte[] cycleCounts = {3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0, 0, 0};

    /**
     * Sprite frame lists indexed by animSet. updateStance only reads their lengths here, so row 1
     * allows animPos 0 to 7 and rows 3, 4 and 5 allow 0 to 4.
     */
    public static final short[][] animFrames = {{135, 136, 135}, {135, 136, 137, 138, 139, 140, 141, 142}, {151, 152, 144, 143}, {143, 144, 145, 150, 150}, {143, 144, 145, 146, 147}, {143, 144, 145, 148, 149}};

    /**
     * Row 0 (11 frames) is indexed by animFrame >> 1 in the low-ball sequence, whose last drawn
     * frame is 20, giving index 10 at most. Rows 1 and 2 (10 frames) use (animFrame - 4) >> 1 up
     * to animFrame 23, giving index 9. drawShotAnim adds 178 to the value it looks up when
     * bowlingSide is non-zero.
     */
    public static final short[][] fielderFrames = {{166, 167, 168, 169, 170, 171, 172, 174, 175, 176, 177}, {98, 99, 100, 101, 102, 103, 104, 105, 106, 107}, {90, 91, 92, 93, 94, 95, 96, 97, 96, 97}};

    /**
     * drawShotAnim reads only rows 0 and 5, and only their first six entries (animFrame >> 1 while
     * animFrame is below 12), as the x of the two ball marks. For some actor kinds it subtracts
     * the value from screenWidth to mirror it.
     */
    public static final short[][] ballSpeedTable = {{-10, 83, 80, 75, 63, 49}, {174, 141, 97, 65, 55, 54, 100, 152}, {24, 90, 134, 72, 10}, {53, 95, 85, 51, 28}, {2, -20, 35, 50, 66, 80, 90, 76, 46, 10}, {-10, 83, 80, 75, 63, 49}};

    /**
     * Read with ballSpeedTable using the same row and index, this gives each mark's y. For
     * example, animFrame 5 gives index 2, so row 0 yields y 40 and row 5 yields y 80.
     */
    public static final short[][] ballLengthTable = {{-10, 18, 40, 60, 113, 145}, {84, 89, 89, 90, 88, 57, 49, 40}, {181, 131, 100, 54, 39}, {141, 144, 91, 79, 72}, {130, -20, 142, 146, 152, 156, 160, 119, 93, 70}, {-10, 68, 80, 90, 133, 145}};

    private static CricketCanvas canvas;
    public static SpriteRenderer renderer;
    public static int screenWidth;
    public static int screenHeight;
    public static int batsmanSkill;
    public static int tally;
    public static int ballX;
    public static int wicketsLost;
    public static int bonusRounds;
    public static int ballNumber;
    public static int batsmanOne;
    public static int batsmanTwo;
    public static int batsmanIndex;
    public static int bowlerIndex;
    public static int firstMark;
    public static int secondMark;
    public static int lastSlot;
    public static int bowlerSpeed;
    public static int ballY;
    public static int ballScreenX;
    public static int ballHeight2;
    public static int animSet;
    public static int animFrame;
    public static int actorKind;
    public static int direction;
    public static int animFrame2;
    public static int baseY;
    /**
     * Default board geometry for chooseDirection and updateStance. Columns are measured from
     * boardLeft + bowlerSpeed using ballSpeed, and rows are split above animSpeed using aimSpeed.
     */
    public static int boardLeft = 60;
    public static int animSpeed = 60;
    public static int aimSpeed = 60;
    public static int ballSpeed = 50;
    public static int bowlingSide;
    public static int startOffset;
    public static int idleTimer;
    public static int pendingMove;
    public static int dismissalType;
    /**
     * Cleared when screen 6 picks a direction and set after the screen 11 adjustment, so a drag
     * can change the direction at most once per pick.
     */
    public static boolean isPaused;
    public static boolean ballDelivered;
    public static boolean altSet;
    public static boolean isFinished;
    public static boolean dialogOpen;
    /**
     * Per-slot rows of six counters. On a wicket, drawShotAnim adds one to column 4 of the
     * batsmanIndex row: in ballStatsA when CricketCanvas.battingMode is set, otherwise in
     * ballStatsB.
     */
    public static int[][] ballStatsA = new int[11][6];
    public static int[][] ballStatsB = new int[11][6];
    /**
     * Status for eleven slots. drawShotAnim writes 2 for the slot leaving and 1 for the slot
     * coming in, choosing the array by battingMode.
     */
    public static byte[] batsmanSkill2 = new byte[11];
    public static byte[] batsmanStatusA = new byte[11];
    /**
     * arcAngle restarts at 210 with each shot sequence and grows by 5 per frame in which ball
     * marks are drawn.
     */
    public int arcAngle;
    public int playAnim = 0;
    /**
     * A value of at most 1 selects the low-ball sequence in drawShotAnim, which ends at frame 21.
     * A value of 2 selects the other sequence, which ends at frame 24.
     */
    public int ballHeight = 0;
    public static int animPos;
    public static int stanceTimer;
    public static int adjustedDirection;
    public static int bannerX;
    public static int displayTimer;
    public static Image ballImage2;
    public static int dragOffset;
    /**
     * Indexed by ballNumber. drawShotAnim adds one to column 1 per wicket, choosing this array or
     * batterStatsB by battingMode, as it does for ballStatsA and ballStatsB.
     */
    public static byte[][] batsmanLog;
    public static byte[][] batterStatsB;

    /**
     * Paints the pitch, resets the clip to the whole screen and draws two marks from ballImage2
     * for the current actorKind. The two marks differ only in the 0 or 4 argument. Kinds other
     * than 1, 3, 4, 6, 7, 8 and 9 get only the pitch.
     */
    public final void drawActor(Graphics graphics) {
        drawPitch(graphics);
        // Resetting the clip lets the marks land anywhere on screen, whatever clip was set before.
        graphics.setClip(0, 0, screenWidth, screenHeight);
        // 16777215 is 0xFFFFFF, plain white.
        graphics.setColor(16777215);
        if (actorKind == 4 || actorKind == 1) {
            // animFrame -3 uses fixed coordinates. Any other value takes both mark positions from
            // batsmanShotPos row 0, which kinds 1 and 4 share.
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage2, 67, 25, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, 67, 65, 4, 4, 4, 0);
            } else {
                canvas.drawClippedImage(graphics, ballImage2, batsmanShotPos[0][0][0], batsmanShotPos[0][0][1], 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, batsmanShotPos[0][0][2], batsmanShotPos[0][0][3], 4, 4, 4, 0);
            }
            return;
        }
        if (actorKind == 6) {
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage2, 94, 25, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, 94, 69, 4, 4, 4, 0);
            } else {
                canvas.drawClippedImage(graphics, ballImage2, batsmanShotPos[1][0][0], batsmanShotPos[1][0][1], 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, batsmanShotPos[1][0][2], batsmanShotPos[1][0][3], 4, 4, 4, 0);
            }
            return;
        }
        // Kind 3 has a position for each of animFrame -3, -2 and -1. Each step moves both marks 5
        // pixels right, the top mark 10 up and the bottom mark 2 down. Any other frame value draws
        // nothing after the pitch.
        if (actorKind == 3) {
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage2, 110, 50, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, 110, 60, 4, 4, 4, 0);
            } else if (animFrame == -2) {
                canvas.drawClippedImage(graphics, ballImage2, 115, 40, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, 115, 62, 4, 4, 4, 0);
            } else if (animFrame == -1) {
                canvas.drawClippedImage(graphics, ballImage2, 120, 30, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, 120, 64, 4, 4, 4, 0);
            }
            return;
        }
        // Outside frame -3, kinds 7, 8 and 9 read rows 2, 3 and 4 of batsmanShotPos, and kind 6
        // reads row 1.
        if (actorKind == 7) {
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage2, 70, 43, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, 70, 73, 4, 4, 4, 0);
            } else {
                canvas.drawClippedImage(graphics, ballImage2, batsmanShotPos[2][0][0], batsmanShotPos[2][0][1], 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, batsmanShotPos[2][0][2], batsmanShotPos[2][0][3], 4, 4, 4, 0);
            }
            return;
        }
        if (actorKind == 8) {
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage2, 88, 42, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, 88, 82, 4, 4, 4, 0);
            } else {
                canvas.drawClippedImage(graphics, ballImage2, batsmanShotPos[3][0][0], batsmanShotPos[3][0][1], 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, batsmanShotPos[3][0][2], batsmanShotPos[3][0][3], 4, 4, 4, 0);
            }
            return;
        }
        if (actorKind == 9) {
            if (animFrame == -3) {
                canvas.drawClippedImage(graphics, ballImage2, 97, 42, 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, 102, 72, 4, 4, 4, 0);
            } else {
                canvas.drawClippedImage(graphics, ballImage2, batsmanShotPos[4][0][0], batsmanShotPos[4][0][1], 4, 4, 0, 0);
                canvas.drawClippedImage(graphics, ballImage2, batsmanShotPos[4][0][2], batsmanShotPos[4][0][3], 4, 4, 4, 0);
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
        switch (actorKind) {
            // Any other actorKind leaves just the pitch.
            default:
                return;
            case 1:
                // Up to animFrame2 4, kinds 1 and 4 draw only the first mark at the same spot.
                // After that, both marks appear at an x that differs per kind.
                if (animFrame2 <= 4) {
                    canvas.drawClippedImage(graphics, ballImage2, 60, 33, 4, 4, 0, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage2, 32, 29, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 32, 49, 4, 4, 4, 0);
                }
                return;
            case 3:
                if (animFrame == -3) {
                    canvas.drawClippedImage(graphics, ballImage2, 110, 50, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 110, 60, 4, 4, 4, 0);
                } else if (animFrame == -2) {
                    canvas.drawClippedImage(graphics, ballImage2, 115, 40, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 115, 62, 4, 4, 4, 0);
                } else if (animFrame == -1) {
                    canvas.drawClippedImage(graphics, ballImage2, 120, 30, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 120, 64, 4, 4, 4, 0);
                }
                return;
            case 4:
                if (animFrame2 <= 4) {
                    canvas.drawClippedImage(graphics, ballImage2, 60, 33, 4, 4, 0, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage2, 20, 42, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 20, 67, 4, 4, 4, 0);
                }
                return;
            case 6:
                if (animFrame2 <= 4) {
                    canvas.drawClippedImage(graphics, ballImage2, 114, 30, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 114, 60, 4, 4, 4, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage2, 125, 25, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 125, 55, 4, 4, 4, 0);
                }
                return;
            case 7:
                if (animFrame == -3) {
                    canvas.drawClippedImage(graphics, ballImage2, 73, 51, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 73, 71, 4, 4, 4, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage2, 51, 61, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 51, 71, 4, 4, 4, 0);
                }
                return;
            case 8:
                if (animFrame == -3) {
                    canvas.drawClippedImage(graphics, ballImage2, 90, 72, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 90, 92, 4, 4, 4, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage2, 90, 87, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 90, 97, 4, 4, 4, 0);
                }
                return;
            case 9:
                if (animFrame == -3) {
                    canvas.drawClippedImage(graphics, ballImage2, 112, 61, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 112, 81, 4, 4, 4, 0);
                } else {
                    canvas.drawClippedImage(graphics, ballImage2, 122, 69, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, 122, 79, 4, 4, 4, 0);
                }
                return;
        }
    }

    /**
     * Called once per frame. While animFrame is negative it draws the resting pose. From zero up
     * it runs one shot sequence, advancing animFrame by one per call, and it always finishes by
     * drawing the score bar.
     */
    public final void drawShotAnim(Graphics graphics) {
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
                // a single time. The origin pair bannerX, displayTimer is chosen by ballHeight and
                // actorKind: a low ball uses 60 + startOffset, and otherwise kinds 3, 6, 8 and 9
                // take 875 while the rest take 2.
                if (animFrame == 0) {
                    animFrame = 1;
                    if (ballHeight <= 1) {
                        bannerX = 60 + startOffset;
                        displayTimer = 700;
                    } else if (actorKind == 1) {
                        bannerX = 2;
                        displayTimer = 213;
                    } else if (actorKind == 3) {
                        bannerX = 875;
                        displayTimer = 213;
                    } else if (actorKind == 6 || actorKind == 9 || actorKind == 8) {
                        bannerX = 875;
                        displayTimer = 180;
                    } else {
                        bannerX = 2;
                        displayTimer = 180;
                    }
                    arcAngle = 210;
                }
                // bannerX and displayTimer become the renderer origin, and they also offset the
                // fielder sprite coordinates computed below.
                renderer.setOrigin(bannerX, displayTimer);
                // Ball marks are drawn while the frame is under 30 for ballHeight up to 1, or
                // under 24 for ballHeight 2. The low sequence ends at 21, so its limit never cuts
                // it short.
                if ((ballHeight <= 1 && animFrame < 30) || (ballHeight == 2 && animFrame < 24)) {
                    // Kinds other than 3, 6, 8 and 9 draw marks mirrored from the right edge or
                    // moving leftward. The else branch is the left-to-right counterpart.
                    if (actorKind != 6 && actorKind != 9 && actorKind != 8 && actorKind != 3) {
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
                                ballDrawX = screenWidth - ballSpeedTable[0][animFrame >> 1];
                                ballDrawY = ballLengthTable[0][animFrame >> 1];
                                secondX = screenWidth - ballSpeedTable[5][animFrame >> 1];
                                secondY = ballLengthTable[5][animFrame >> 1];
                            }
                            canvas.drawClippedImage(graphics, ballImage2, secondX, secondY, 4, 4, 4, 0);
                        } else {
                            // Otherwise the mark moves 8 pixels left and 10 down per frame through
                            // frame 12. Kind 1 starts 38 further left and 90 higher, so at frame 5
                            // kind 4 sits at 136, 60 and kind 1 at 98, -30.
                            if (animFrame < 13) {
                                ballDrawX = 176 - (actorKind == 1 ? 38 : 0) - (8 * animFrame);
                                ballDrawY = 10 - (actorKind == 1 ? 90 : 0) + (10 * animFrame);
                            } else {
                                ballDrawX = 180;
                                ballDrawY = 240;
                            }
                            // Except for kind 1, the mark jumps to one fixed spot on frame 21 and
                            // another on frames 22 and 23. Between frame 13 and those frames it
                            // rests at 180, 240.
                            if (actorKind != 1) {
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
                        canvas.drawClippedImage(graphics, ballImage2, ballDrawX, ballDrawY, 4, 4, 0, 0);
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
                                ballDrawX = ballSpeedTable[0][animFrame >> 1];
                                ballDrawY = ballLengthTable[0][animFrame >> 1];
                                secondX = ballSpeedTable[5][animFrame >> 1];
                                secondY = ballLengthTable[5][animFrame >> 1];
                            }
                            canvas.drawClippedImage(graphics, ballImage2, secondX, secondY, 4, 4, 4, 0);
                        } else {
                            if (animFrame < 13) {
                                // Moves 8 right and 10 down per frame. Kind 3 starts 38 further
                                // right and 93 higher.
                                ballDrawX = (animFrame * 8) + (actorKind == 3 ? 38 : 0);
                                ballDrawY = 10 - (actorKind == 3 ? 93 : 0) + (10 * animFrame);
                            } else {
                                ballDrawX = 180;
                                ballDrawY = 240;
                            }
                            if (actorKind != 3) {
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
                        canvas.drawClippedImage(graphics, ballImage2, ballDrawX, ballDrawY, 4, 4, 0, 0);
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
                            if (actorKind == 7 || actorKind == 4 || actorKind == 1) {
                                renderer.drawSprite(20 + screenWidth + startOffset - playAnim, (displayTimer - 88) + 240, (bowlingSide == 0 ? 0 : 178) + fielderFrames[0][animFrame >> 1], 4);
                            } else {
                                renderer.drawSprite(100 + startOffset + playAnim, (displayTimer - 88) + 240, (bowlingSide == 0 ? 0 : 178) + fielderFrames[0][animFrame >> 1], 0);
                            }
                        }
                    } else {
                        // For ballHeight 2 the frame index stays 0 for frames 0 to 3 and then
                        // advances every two frames; for example, frame 11 gives (11 - 4) >> 1 =
                        // 3. batsmanRunOffsets row 1 shifts the sprite by the entry at that index.
                        if (actorKind == 7 || actorKind == 4) {
                            renderer.drawSprite(bannerX + 80 - batsmanRunOffsets[1][animFrame < 4 ? 0 : animFrame - 4 >> 1][0], displayTimer + 140 + batsmanRunOffsets[1][animFrame < 4 ? 0 : animFrame - 4 >> 1][1], (bowlingSide == 0 ? 0 : 178) + fielderFrames[1][animFrame < 4 ? 0 : animFrame - 4 >> 1], 4);
                        } else if (actorKind == 9 || actorKind == 6 || actorKind == 8) {
                            renderer.drawSprite(bannerX + screenWidth - 106 + batsmanRunOffsets[1][animFrame < 4 ? 0 : animFrame - 4 >> 1][0], displayTimer + 140 + batsmanRunOffsets[1][animFrame < 4 ? 0 : animFrame - 4 >> 1][1], (bowlingSide == 0 ? 0 : 178) + fielderFrames[1][animFrame < 4 ? 0 : animFrame - 4 >> 1], 0);
                        }
                        // Kinds 1 and 3 draw a runner from fielderFrames row 2, placed with
                        // offsets from batsmanRunOffsets row 0.
                        if (actorKind == 1) {
                            int runFrame = animFrame < 4 ? 0 : animFrame - 4 >> 1;
                            // Past index 6 the offset index alternates between 6 and 7 by parity:
                            // frame 20 gives 8 and then 6, and frame 22 gives 9 and then 7. The
                            // sprite frame keeps advancing while only eight offset entries are
                            // read.
                            if (runFrame >= 7) {
                                runFrame = animFrame < 4 ? 0 : animFrame - 4 >> 1;
                                runFrame = runFrame % 2 == 0 ? 6 : 7;
                            }
                            renderer.drawSprite((bannerX + 76) - batsmanRunOffsets[0][runFrame][0], displayTimer + 71 + batsmanRunOffsets[0][runFrame][1], (bowlingSide == 0 ? 0 : 178) + fielderFrames[2][animFrame < 4 ? 0 : animFrame - 4 >> 1], 4);
                        } else if (actorKind == 3) {
                            int runFrame = animFrame < 4 ? 0 : animFrame - 4 >> 1;
                            if (runFrame >= 7) {
                                runFrame = animFrame < 4 ? 0 : animFrame - 4 >> 1;
                                runFrame = runFrame % 2 == 0 ? 6 : 7;
                            }
                            renderer.drawSprite(bannerX + screenWidth - 100 + batsmanRunOffsets[0][runFrame][0], displayTimer + 73 + batsmanRunOffsets[0][runFrame][1], (bowlingSide == 0 ? 0 : 178) + fielderFrames[2][animFrame < 4 ? 0 : animFrame - 4 >> 1], 0);
                        }
                    }
                }
                // The counter advances after drawing, so the end test sees the next frame number.
                // For a low ball, frame 20 is the last one drawn.
                this.animFrame++;
                if ((ballHeight <= 1 && animFrame >= 21) || (ballHeight == 2 && animFrame >= 24)) {
                    // When isFinished or dialogOpen is set, the delivery is recorded, control
                    // passes to screen 5 and the ball is reset, and no wicket is counted.
                    if (isFinished || dialogOpen) {
                        recordDelivery();
                        CricketCanvas.screenId = 5;
                        resetBall();
                    } else {
                        // pendingMove is subtracted from ballX and cleared, so it is applied only
                        // once.
                        ballX -= pendingMove;
                        pendingMove = 0;
                        // The wicket is counted in wicketsLost and in the per-ball and per-batsman
                        // tables of the side that battingMode selects, all before recordDelivery
                        // runs.
                        wicketsLost++;
                        if (CricketCanvas.battingMode) {
                            batsmanLog[ballNumber][1] = (byte) (1 + batsmanLog[ballNumber][1]);
                        } else {
                            batterStatsB[ballNumber][1] = (byte) (1 + batterStatsB[ballNumber][1]);
                        }
                        if (CricketCanvas.battingMode) {
                            ballStatsA[batsmanIndex][4]++;
                        } else {
                            ballStatsB[batsmanIndex][4]++;
                        }
                        recordDelivery();
                        if (animFrame > 13) {
                            // Resetting animFrame to 0 makes the next call of drawShotAnim run the
                            // setup step again.
                            this.animFrame = 0;
                            if (CricketCanvas.battingMode) {
                                // The outgoing slot is marked 2 and remembered in lastSlot.
                                batsmanSkill2[bowlerIndex] = 2;
                            } else {
                                batsmanStatusA[bowlerIndex] = 2;
                            }
                            lastSlot = bowlerIndex;
                            // The next batsman takes the place of the one who is out.
                            if (batsmanOne == bowlerIndex) {
                                // The new slot is one past the higher of the two batsman indices,
                                // and it goes into whichever of batsmanOne or batsmanTwo matched
                                // the outgoing slot. For example, with batsmanOne 3, batsmanTwo 5
                                // and bowlerIndex 3, slot 6 replaces batsmanOne.
                                bowlerIndex = batsmanOne > batsmanTwo ? batsmanOne + 1 : batsmanTwo + 1;
                                batsmanOne = bowlerIndex;
                            } else {
                                bowlerIndex = batsmanOne > batsmanTwo ? batsmanOne + 1 : batsmanTwo + 1;
                                batsmanTwo = bowlerIndex;
                            }
                            // The incoming slot is marked 1 only while wicketsLost plus
                            // bonusRounds is under 10.
                            if (wicketsLost + bonusRounds < 10) {
                                if (CricketCanvas.battingMode) {
                                    batsmanSkill2[bowlerIndex] = 1;
                                } else {
                                    batsmanStatusA[bowlerIndex] = 1;
                                }
                            }
                            // Switches the canvas to screen 13 with its counters cleared, plays
                            // track 9 and saves state before clearing altSet.
                            CricketCanvas.animFrame = 0;
                            CricketCanvas.extraDelay = 0;
                            CricketCanvas.screenId = 13;
                            CricketCanvas.menu.playTrack(9);
                            saveState();
                            altSet = false;
                        }
                        // idleTimer is cleared on every wicket booked here, whether or not the
                        // batsman change ran.
                        idleTimer = 0;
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
        // bowlerSpeed: up to (ballSpeed - 5) / 2 is left, up to (ballSpeed + 14) / 2 is middle,
        // and beyond that is right. Rows split at aimSpeed / 4 and aimSpeed / 2 above animSpeed,
        // and a value on a boundary goes to the earlier test. With the defaults and bowlerSpeed 0,
        // ballScreenX 70 and ballHeight2 80 give left column, middle row, so direction 4.
        if (CricketCanvas.screenId == 6) {
            if (ballScreenX >= boardLeft + bowlerSpeed && ballScreenX <= boardLeft + bowlerSpeed + ((ballSpeed - 5) / 2)) {
                if (ballHeight2 < animSpeed + (aimSpeed / 4)) {
                    direction = 7;
                } else if (ballHeight2 < animSpeed + (aimSpeed / 2)) {
                    direction = 4;
                } else {
                    direction = 1;
                }
            } else if (ballScreenX >= boardLeft + bowlerSpeed + ((ballSpeed - 5) / 2) && ballScreenX <= boardLeft + bowlerSpeed + ((ballSpeed + 14) / 2)) {
                // The middle column has only two rows: 5 above the first split and 8 below it.
                if (ballHeight2 < animSpeed + (aimSpeed / 4)) {
                    direction = 5;
                } else {
                    direction = 8;
                }
            } else if (ballHeight2 < animSpeed + (aimSpeed / 4)) {
                // The right column gives 9, then 3, then 6 as ballHeight2 grows.
                direction = 9;
            } else if (ballHeight2 < animSpeed + (aimSpeed / 2)) {
                direction = 3;
            } else {
                direction = 6;
            }
            // Clearing isPaused lets the next screen 11 call make its one adjustment.
            isPaused = false;
        } else if (CricketCanvas.screenId == 11 && !isPaused) {
            // The sign of drag decides which way the direction shifts. Moves out of 9, 7 or 5, or
            // from a side column into the middle, need a drag of at least 3 either way.
            int drag = adjustedDirection + dragOffset;
            if (drag < 0) {
                if (direction == 6 || direction == 3) {
                    // A right-side choice moves to the middle only when ballScreenX is past
                    // boardLeft + bowlerSpeed + ballSpeed - ballSpeed / 4, which is 98 with the
                    // defaults and bowlerSpeed 0.
                    if (ballScreenX > boardLeft + bowlerSpeed + ballSpeed - (ballSpeed / 4) && drag <= -3) {
                        if (ballHeight2 < animSpeed + (aimSpeed / 4)) {
                            direction = 5;
                        } else {
                            direction = 8;
                        }
                    }
                } else if (direction == 8) {
                    // From 8, any leftward drag moves to 4 or 1, split by the row limit at
                    // aimSpeed / 2.
                    if (ballHeight2 < animSpeed + (aimSpeed / 2)) {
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
                    // ballScreenX is under boardLeft + bowlerSpeed + ballSpeed / 4, which is 72
                    // with the defaults.
                    if (ballScreenX < boardLeft + bowlerSpeed + (ballSpeed / 4) && drag >= 3) {
                        if (ballHeight2 < animSpeed + (aimSpeed / 4)) {
                            direction = 5;
                        } else {
                            direction = 8;
                        }
                    }
                } else if (direction == 8) {
                    if (ballHeight2 < animSpeed + (aimSpeed / 2)) {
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
            isPaused = true;
        }
    }

    /**
     * Picks animSet, animPos and baseY for the batsman on each call. It changes nothing while
     * ballDelivered is set, while animFrame is negative, or when dismissalType is 1.
     */
    public final void updateStance() {
        if (ballDelivered || animFrame <= -1 || dismissalType == 1) {
            return;
        }
        // Skills outside 4 to 7 use the eight-frame set 1 and shift baseY by 20: +20 for
        // directions 1, 4, 5, 7 and 8, -20 for 3, 6 and 9, and no change for any other value.
        if (batsmanSkill < 4 || batsmanSkill > 7) {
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
        // A ballY under animSpeed + aimSpeed / 2 (90 with the defaults) picks set 3 for directions
        // 7 and 9, or set 4 otherwise; any other ballY picks set 5.
        if (ballY < animSpeed + (aimSpeed / 2)) {
            if (direction == 7 || direction == 9) {
                animSet = 3;
            } else {
                animSet = 4;
            }
        } else {
            animSet = 5;
        }
        // Sets 3, 4 and 5 hold five frames, so animPos follows animFrame / 4 while it is below 3.
        // Once it reaches 3, ballHeight2 becomes 5 for set 5 or 15 otherwise, and animPos is
        // pinned at the last index, 4.
        if (animPos < animFrames[animSet].length - 2) {
            animPos = animFrame / 4;
            return;
        }
        if (animSet == 5) {
            ballHeight2 = 5;
        } else {
            ballHeight2 = 15;
        }
        animPos = animFrames[animSet].length - 1;
    }
}
