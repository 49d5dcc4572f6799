/*
 * Draws one frame of a cricket delivery on a MIDP Graphics target and moves the match through its
 * phases. drawPitch runs once per frame: it draws the batsman, fielders, bowler and ball through
 * the shared SpriteSheet, advances counters such as animFrame and hitCount, records wides, and
 * switches canvas.screenId between numbered states (5, 6, 8, 9, 13, 601). resetBall restores the
 * per-delivery fields once a ball ends. decideShot picks a scripted outcome from tables, using a
 * non-repeating digit from pickUniqueDigit as the column. It then sends a keypad code to
 * canvas.handleKeyInput. Nearly all state is static and shared with the canvas, so these methods
 * communicate through fields rather than arguments.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MatchState extends Thread {

    public static final byte[] cycleCounts = {3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0, 0, 0};

    // Batsman sprite frame sequences, one row per action.
    public static final short[][] animFrames = {
        {135, 136, 135},
        {135, 136, 137, 138, 139, 140, 141, 142},
        {151, 152, 144, 143},
        {143, 144, 145, 150, 150},
        {143, 144, 145, 146, 147},
        {143, 144, 145, 148, 149},
    };

    public static final short[][] fielderFrames = {
        {166, 167, 168, 169, 170, 171, 172, 174, 175, 176, 177},
        {98, 99, 100, 101, 102, 103, 104, 105, 106, 107},
        {90, 91, 92, 93, 94, 95, 96, 97, 96, 97},
    };

    public static final short[][] pathPoints = {
        {-10, 83, 80, 75, 63, 49},
        {174, 141, 97, 65, 55, 54, 100, 152},
        {24, 90, 134, 72, 10},
        {53, 95, 85, 51, 28},
        {2, -20, 35, 50, 66, 80, 90, 76, 46, 10},
        {-10, 83, 80, 75, 63, 49},
    };

    /**
     * Owning canvas. drawPitch reads and writes its screenId to move between delivery phases, and
     * uses its random source, sleep and drawing helpers.
     */
    private static CricketCanvas canvas;
    /**
     * Every actor frame is drawn through this sheet; drawPitch calls setBase on it at the start of
     * each frame.
     */
    public static SpriteSheet renderer;

    public static int screenWidth;
    public static int screenHeight;
    /**
     * Values 4 to 7 select the alternate batsman pose set: animSet 2, a y offset of 35 instead of
     * 24, and row 1 of bowlerRunOffsets instead of row 0.
     */
    public static int batsmanSkill;
    public static int inningsNumber;
    /**
     * decideShot acts only while this is not 1, and it sets it to 1 once it sends a key, so at
     * most one shot key goes out until something else clears it.
     */
    public static int deliveryType;
    /**
     * When this is 0, decideShot does nothing.
     */
    public static int bowlerState;
    /**
     * The last-over prompt shows requiredTotal - score as the runs still needed.
     */
    public static int score;
    public static int requiredTotal;
    /**
     * wickets + freeBalls is subtracted from 10 to give the wickets in hand.
     */
    public static int wickets;
    public static int freeBalls;
    /**
     * Row index into batsmanLog and batterStatsB. The value 49 switches the screen 5 prompt to the
     * chase summary.
     */
    public static int currentOver;
    /**
     * Balls left is totalOvers * 6 - currentOver * 6 - ballsInOver.
     */
    public static int ballsInOver;
    public static int totalOvers;
    public static int targetScore;
    public static int batsmanIndex;
    public static int bowlerIndex;
    public static int markerX;
    public static int markerY;
    public static int bowlerSpeed;
    /**
     * Pitch position of the ball. ballY is compared with basketY and with animSpeed + aimSpeed / 2
     * to tell shorter balls from fuller ones.
     */
    public static int ballX2;
    public static int ballY;
    /**
     * Drawn ball position. During flight ballHeight2 is recomputed as ballY minus animFrame times
     * a per-frame step.
     */
    public static int ballScreenX;
    public static int ballHeight2;
    public static int animSet;
    public static int animRow;
    /**
     * Bowler run-up frame counter. On screen 8 it stops at 10; on screen 9 it is capped at 12 for
     * batsmanSkill 4 to 7 and at 15 otherwise.
     */
    public static int hitCount;
    /**
     * Frame tick, incremented at the end of each completed drawPitch. Some branches set it
     * negative to time a follow-on animation.
     */
    public static int animFrame;
    /**
     * When nonzero, the figure at x 94 + bowlerSpeed plays row animRow once and holds its last
     * frame. When zero it shows a single static frame.
     */
    public static int actorKind;
    /**
     * Keypad digit for the shot. 3, 6 and 9 mirror the batsman (flag 4) and negate path x offsets,
     * and decideShot sends 48 + direction, i.e. the key code for that digit.
     */
    public static int direction;
    public static int animFrame2;
    public static int baseY;
    /**
     * With aimSpeed, sets the threshold animSpeed + aimSpeed / 2 (90 with these defaults) that
     * separates the two ballY bands.
     */
    public static int animSpeed = 60;
    public static int aimSpeed = 60;
    /**
     * bowlSpeed and groundY are the point toward which the screen 8 ball position is interpolated.
     */
    public static int bowlSpeed = 50;
    public static int groundY = 100;
    /**
     * A value of 1 puts the bowler-end figure 35 to the right unmirrored. Any other value puts it
     * at -42 and mirrored.
     */
    public static int bowlingSide;
    /**
     * When nonzero, 178 is added to every sprite frame index and some x positions shift by 25.
     */
    public static int dayNight;
    public static int startOffset;
    public static int resultTimer = 0;
    public static int lastBallCode;
    public static int ballType;
    public static int ballLength;
    public static int dismissalType;
    public static int ballHit;
    /**
     * lowerBound and gapTime are the horizontal limits for a wide, and basketY is the height
     * split. With the defaults, a short ball (ballY < 62) is wide when ballX2 > 110 or ballX2 <
     * 60.
     */
    public static int lowerBound = 110;
    public static int gapTime = 60;
    public static int basketY = 62;
    public static boolean bowled;
    /**
     * Once true, drawPitch skips the whole ball-flight block.
     */
    public static boolean ballDelivered;
    public static boolean inningsOver;
    public static boolean ballInAir;
    /**
     * Set by resetBall, so that the next drawPitch calls saveState exactly once and then clears
     * it.
     */
    public static boolean altSet;
    public static boolean isFinished;
    public static boolean dialogOpen;
    public static boolean active;
    /**
     * Set when a wide is recorded. At the end of the flight it sends play to screen 13 instead of
     * back to screen 5.
     */
    public static boolean blinkCounter;
    /**
     * 11 rows of 6 columns, one row per batsmanIndex. Column 3 is incremented for each wide, with
     * canvas.battingMode choosing between boys and girls.
     */
    public static int[][] boys = new int[11][6];
    public static int[][] girls = new int[11][6];
    public static Image ballImage;
    public static Image batImage;
    /**
     * Shared index into the animFrames row animSet and into the ballPaths rows.
     */
    public static int animPos;
    public static boolean isBallLive;
    public boolean hasBowled = false;
    public static int ballSpeed2;
    /**
     * Shown on screen 9 as the KMPH reading. From 110 it speeds the screen 8 run-up, and from 140
     * it steepens the ball's descent.
     */
    public static int idleTimer;
    public static int batsmanGroup;
    /**
     * Added, together with dragOffset, to ballScreenX on every even animFrame during flight.
     */
    public static int adjustedDirection;
    /**
     * Indexed by bowlerIndex; the value minus 1 is the row decideShot uses in its outcome tables,
     * so stored values start at 1.
     */
    public static byte[] batsmanEvents;
    public static byte[] laneHits;
    public static int bannerX;
    public static int displayTimer;
    public static Image arrowImage;
    public static Image backgroundImage3;
    public static Image ballImage2;
    public static int layerCount;
    public static int dragOffset;
    /**
     * Indexed [row][animPos] to give an {x, y} offset. Row 0 drives the idle loop, row 1 the
     * normal stroke and row 2 the alternate idle loop.
     */
    public static final byte[][][] ballPaths;
    /**
     * Indexed by animPos - 2, so it is read only for animPos 2 and above.
     */
    public static final byte[][] curveOffsets;
    /**
     * Ten flags, one per digit, marking which digits pickUniqueDigit has already returned in the
     * current round.
     */
    public static boolean[] digitUsed;
    /**
     * Counts pickUniqueDigit calls since the flags were last renewed. It wraps at 10.
     */
    public static int ballsSinceWicket;
    /**
     * One row per over. Column 0 gets one more for each wide, and one wide branch clamps it at 40.
     */
    public static byte[][] batsmanLog;
    public static byte[][] batterStatsB;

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
            bannerX = 0;
            displayTimer = 400;
            renderer.setBase(bannerX + startOffset, displayTimer);
            if(altSet)
            {
                saveState();
                altSet = false;
            }
            renderer.target.drawImage(backgroundImage3, 4, 48, 20);
            // Screens other than 9 show the batsman idle. Only screen 5 cycles through frames; the
            // rest hold one stance frame.
            if (canvas.screenId != 9) {
                if (canvas.screenId == 5) {
                    // Alternate poses loop back to frame 2 rather than 0. Row 2 has four frames,
                    // so animPos runs 0, 1, 2, 3, 2, 3 and so on, while the other branch repeats
                    // 0, 1, 2.
                    if (batsmanSkill >= 4 && batsmanSkill <= 7) {
                        renderer.drawFrame(bannerX + startOffset + baseY + ballPaths[2][animPos][0], displayTimer + 35
                            + ballPaths[2][animPos][1], (dayNight == 0 ? 0 : 178) + animFrames[2][animPos], 0);
                        if (animPos < animFrames[2].length - 1) {
                            animPos++;
                        } else {
                            animPos = 2;
                        }
                        // Sleeps 100 ms so the idle loop advances at most one frame per 100 ms.
                        canvas.sleep(100);
                    } else {
                        renderer.drawFrame(bannerX + startOffset + baseY + ballPaths[0][animPos][0], displayTimer + 24
                            + ballPaths[0][animPos][1], (dayNight == 0 ? 0 : 178) + animFrames[0][animPos], 0);
                        if (animPos < animFrames[0].length - 1) {
                            animPos++;
                        } else {
                            animPos = 0;
                        }
                        canvas.sleep(100);
                    }
                } else {
                    if (batsmanSkill >= 4 && batsmanSkill <= 7) {
                        renderer.drawFrame(bannerX + startOffset + baseY, displayTimer + 35, (dayNight == 0 ? 0 : 178) + 143, 0);
                    } else {
                        renderer.drawFrame(bannerX + startOffset + baseY, displayTimer + 24, (dayNight == 0 ? 0 : 178) + 135, 0);
                    }
                }
            } else {
                // On screen 9, advanceDelivery runs before anything is drawn, so this frame uses
                // the updated ball values.
                advanceDelivery();
                if (batsmanSkill >= 4 && batsmanSkill <= 7) {
                    // Once animPos passes 1, the alternate pose is drawn 8 pixels higher. Flag 4
                    // mirrors it for directions 3, 6 and 9.
                    renderer.drawFrame(bannerX + startOffset + baseY, displayTimer + 35 + (animPos > 1 ? -8 : 0), (dayNight == 0 ? 0 : 178)
                        + animFrames[animSet][animPos], direction == 3 || direction == 6 || direction == 9 ? 4 : 0);
                    if (ballHeight2 <= 21) {
                        canvas.drawClippedImage(graphics, ballImage2, ballScreenX, ballHeight2, 4, 4, 0, 0);
                    }
                } else {
                    renderer.drawFrame(bannerX
                        + startOffset
                        + baseY
                        + ((direction == 3 || direction == 6 || direction == 9 ? -1 : 1) * ballPaths[1][animPos][0]), displayTimer + 24
                        + ballPaths[1][animPos][1], (dayNight == 0 ? 0 : 178) + animFrames[animSet][animPos], direction == 3 || direction == 6
                        || direction == 9 ? 4 : 0);
                    // The ball is drawn on the bat only in the middle frames (animPos above 1 and
                    // below the last), which also keeps animPos - 2 a valid curveOffsets index.
                    if (animPos > 1 && animPos < animFrames[animSet].length - 1 && ballHeight2 < 30) {
                        isBallLive = true;
                        canvas.drawClippedImage(graphics, ballImage2, baseY
                            + (direction == 3 || direction == 6 || direction == 9 ? -1 : 1) * ballPaths[1][animPos][0]
                            + (direction == 3 || direction == 6 || direction == 9 ? -1 : 1) * curveOffsets[animPos - 2][0], 24
                            + ballPaths[1][animPos][1] + curveOffsets[animPos - 2][1], 4, 4, 0, 0);
                    }
                }
            }

            if (inningsNumber == 3) {
                updateSnow();
            }
            // A live ball is drawn with a second copy from source x 4, placed 2 * animFrame pixels
            // lower, so the gap widens as the frame count grows.
            if (active && canvas.screenId == 9) {
                canvas.drawClippedImage(graphics, ballImage2, ballScreenX, ballHeight2, 4, 4, 0, 0);
                // ball shadow
                canvas.drawClippedImage(graphics, ballImage2, ballScreenX, ballHeight2 + 2 * animFrame, 4, 4, 4, 0);
            }
            // dismissalType 1 selects a different crop of arrowImage2.
            if(dismissalType != 1)
                canvas.drawClippedImage(graphics, canvas.arrowImage2, 81, 31, 13, 25, 67, 30);
            else
                canvas.drawClippedImage(graphics, canvas.arrowImage2, 77, 30, 14, 29, 53, 26);
            if(canvas.screenId == 6)
                graphics.drawImage(ballImage, ballX2 - 9, ballY - 2, 20);
            if(canvas.screenId == 5)
            {
                // On screen 5 the row loops. Each time it wraps to frame 0, row 12 is picked when
                // random.nextInt() % 10 is 0, about one time in ten, and row 11 otherwise.
                if(animFrame2 < index3elements[animRow].length - 1)
                    animFrame2++;
                else
                    animFrame2 = 0;
                if(animFrame2 == 0)
                    animRow = 11 + (canvas.random.nextInt() % 10 != 0 ? 0 : 1);
                renderer.drawFrame(bannerX + startOffset + 94 + bowlerSpeed + shotOffsets[animRow][animFrame2][0] - (dayNight == 0 ? 0 : 25), displayTimer + 42 + 2 + shotOffsets[animRow][animFrame2][1], (dayNight == 0 ? 0 : 178) + index3elements[animRow][animFrame2], 0);
                canvas.sleep(100);
            } else
            if(actorKind != 0)
            {
                // Plays row animRow once, then stays on its last frame for as long as actorKind
                // stays nonzero.
                renderer.drawFrame(startOffset + 94 + bowlerSpeed + shotOffsets[animRow][animFrame2][0] - (dayNight == 0 ? 0 : 25), displayTimer + 42 + 2 + shotOffsets[animRow][animFrame2][1], (dayNight == 0 ? 0 : 178) + index3elements[animRow][animFrame2], 0);
                if(animFrame2 < index3elements[animRow].length - 1)
                    animFrame2++;
                else
                    animFrame2 = index3elements[animRow].length - 1;
            } else
            {
                renderer.drawFrame(startOffset + 94 + bowlerSpeed - (dayNight == 0 ? 0 : 25), displayTimer + 42 + 2, dayNight != 0 ? 178 : 0, 0);
            }
            // On screens 7, 8, 9 and 11 a filled 8x6 ellipse is drawn at the ball's pitch
            // position.
            if(canvas.screenId == 8 || canvas.screenId == 9 || canvas.screenId == 11 || canvas.screenId == 7)
            {
                graphics.setColor(11034141);
                graphics.fillArc(ballX2 - 3, ballY, 8, 6, 0, 360);
            }
            // Picks the bowler-end figure frame from hitCount. 5 to 9 give (hitCount - 4) / 2,
            // i.e. 0, 1, 1, 2, 2; above 9 gives 2; for example hitCount 7 gives 1.
            int l = 0;
            if(hitCount > 4 && hitCount < 10)
                l = (hitCount - 4) / 2;
            if(hitCount > 9)
                l = 2;
            renderer.drawFrame(startOffset + 94 + (bowlingSide == 1 ? 35 - (dayNight == 0 ? 0 : 25) : -42 + (dayNight == 0 ? 0 : 25)), displayTimer + 148 - 8, (dayNight != 0 ? 178 : 0) + 42 + l, bowlingSide == 1 ? 0 : 4);
            canvas.drawClippedImage(graphics, canvas.arrowImage2, 78, 150, 18, 34, 35, 21);
            // With dismissalType 4, the ball sits at y 90. While animFrame is negative it is
            // lifted by animFrame * 10 and its second copy sits 2 * |animFrame| lower; for example
            // animFrame -3 puts it at 60 and the copy at 66.
            if(dismissalType == 4 && hasBowled && canvas.screenId == 9)
                if(animFrame >= 0)
                {
                    canvas.drawClippedImage(graphics, ballImage2, ballScreenX, 90, 4, 4, 0, 0);
                } else
                {
                    canvas.drawClippedImage(graphics, ballImage2, ballScreenX, 90 + animFrame * 10, 4, 4, 0, 0);
                    canvas.drawClippedImage(graphics, ballImage2, ballScreenX, 90 + animFrame * 10 - 2 * animFrame, 4, 4, 4, 0);
                }
            // Bowler run-up on every screen except 5, 6, 7 and 11. Dismissal 4 shifts the offset
            // index by 13 (alternate) or 15 and draws frames from 71.
            if(canvas.screenId != 5 && canvas.screenId != 6 && canvas.screenId != 7 && canvas.screenId != 11)
                if(batsmanSkill >= 4 && batsmanSkill <= 7)
                {
                    if(dismissalType == 4 && hasBowled)
                        renderer.drawFrame(startOffset + 35 + bowlerRunOffsets[1][13 + hitCount][0] + (bowlingSide != 1 ? 80 : 0), displayTimer + 180 + bowlerRunOffsets[1][13 + hitCount][1], (dayNight != 0 ? 178 : 0) + 71 + hitCount, 0);
                    else
                        renderer.drawFrame(startOffset + 35 + bowlerRunOffsets[1][hitCount][0] + (bowlingSide != 1 ? 80 : 0), displayTimer + 180 + bowlerRunOffsets[1][hitCount][1], (dayNight != 0 ? 178 : 0) + 77 + hitCount, 0);
                } else
                if(dismissalType == 4 && hasBowled)
                    renderer.drawFrame(startOffset + 35 + bowlerRunOffsets[0][15 + hitCount][0] + (bowlingSide != 1 ? 80 : 0), displayTimer + 180 + bowlerRunOffsets[0][15 + hitCount][1], (dayNight != 0 ? 178 : 0) + 71 + hitCount, 0);
                else
                    renderer.drawFrame(startOffset + 35 + bowlerRunOffsets[0][hitCount][0] + (bowlingSide != 1 ? 80 : 0), displayTimer + 180 + bowlerRunOffsets[0][hitCount][1], (dayNight != 0 ? 178 : 0) + 54 + (hitCount > 10 ? 1 : 0) + hitCount + (hitCount == 8 && batsmanSkill == 3 ? 3 : 0), 0);
            // On screen 8 the run-up advances on every animFrame divisible by layerCount, skipping
            // frame 0. Below 110 that is every second frame; at 110 and above it is every frame,
            // with an extra tick.
            if(canvas.screenId == 8)
            {
                if(idleTimer < 110)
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
            // Ball flight is drawn only until ballDelivered is set. On screen 8 it starts once
            // hitCount passes 8.
            if((canvas.screenId == 9 || hitCount > 8 && canvas.screenId == 8) && !ballDelivered)
            {
                graphics.setColor(16777215);
                if(canvas.screenId == 8)
                {
                    if(hitCount > 9)
                    {
                        canvas.drawClippedImage(graphics, ballImage2, ballScreenX, ballHeight2, 4, 4, 0, 0);
                    } else
                    {
                        // Interpolates back toward (bowlSpeed, groundY) in quarter steps. For
                        // example, with ballScreenX 100, bowlSpeed 50 and animFrame 11, x = 100 -
                        // 4 * 12 = 52. Any exception here only skips this ball draw.
                        if(hitCount > 8)
                            try
                            {
                                if(batsmanSkill >= 4 && batsmanSkill <= 7)
                                {
                                    canvas.drawClippedImage(graphics, ballImage2, ballScreenX - (15 - animFrame) * ((ballScreenX - bowlSpeed) / 4), ballHeight2 + (15 - animFrame) * ((groundY - ballHeight2) / 4) + (10 - animFrame) * 4, 4, 4, 0, 0);
                                    canvas.drawClippedImage(graphics, ballImage2, ballScreenX - (15 - animFrame) * ((ballScreenX - bowlSpeed) / 4), ballHeight2 + (15 - animFrame) * ((groundY - ballHeight2) / 4) + (20 - animFrame) * 4, 4, 4, 4, 0);
                                } else
                                {
                                    canvas.drawClippedImage(graphics, ballImage2, ballScreenX - (15 - animFrame) * ((ballScreenX - bowlSpeed) / 4), ballHeight2 + (15 - animFrame) * ((groundY - ballHeight2) / 4), 4, 4, 0, 0);
                                    canvas.drawClippedImage(graphics, ballImage2, ballScreenX - (15 - animFrame) * ((ballScreenX - bowlSpeed) / 4), ballHeight2 + (15 - animFrame) * ((groundY - ballHeight2) / 4) + (16 - animFrame) * 4, 4, 4, 4, 0);
                                }
                            }
                            catch(Exception exception) { }
                    }
                } else
                {
                    if(hitCount >= (batsmanSkill >= 4 && batsmanSkill <= 7 ? 12 : 15))
                        hitCount = batsmanSkill >= 4 && batsmanSkill <= 7 ? 12 : 15;
                    else
                        hitCount++;
                    // Flight continues while animFrame is under 21, the stroke is still playing
                    // and ballHeight2 is at least 15.
                    if(animFrame < 21 && animPos < animFrames[animSet].length - 1 && ballHeight2 >= 15)
                    {
                        if(animFrame % 2 == 0)
                            ballScreenX += adjustedDirection + dragOffset;
                        // Descent per frame is 3 when ballY < basketY + 13 (75 by default) and 6
                        // otherwise. From 140 km/h, (idleTimer - 100) / 5 is added; for example
                        // 150 adds 10, giving steps of 13 or 16.
                        if(ballY < basketY + 13)
                            ballHeight2 = ballY - animFrame * (3 + (idleTimer >= 140 ? (idleTimer - 100) / 5 : 0));
                        else
                            ballHeight2 = ballY - animFrame * (6 + (idleTimer >= 140 ? (idleTimer - 100) / 5 : 0));
                        if(!active)
                        {
                            // The ball is drawn only above a floor of 30 for batsmanSkill up to 3,
                            // or 21 for the others.
                            if(ballHeight2 >= (batsmanSkill <= 3 ? 30 : 21))
                            {
                                canvas.drawClippedImage(graphics, ballImage2, ballScreenX, ballHeight2, 4, 4, 0, 0);
                                canvas.drawClippedImage(graphics, ballImage2, ballScreenX, ballHeight2 + 2 * animFrame, 4, 4, 4, 0);
                            }
                        }
                        // The ball has reached the stump window: x between bowlerSpeed +
                        // screenWidth / 2 - 8 and + 16, and height at most basketY - 18. Both
                        // exits set screenId 601 and return, skipping the rest of the frame.
                        if(dismissalType == 0 && !bowled && ballHeight2 <= basketY - 18 && ballScreenX > bowlerSpeed + screenWidth / 2 - 8 && ballScreenX < bowlerSpeed + screenWidth / 2 + 16)
                        {
                            // A fuller ball ends the flight only for a direction 8 shot by a
                            // batsman up to skill 3 when actorKind is not 2. A shorter ball ends
                            // it once x passes the window centre.
                            if(ballY > animSpeed + aimSpeed / 2)
                            {
                                if(direction == 8 && actorKind != 2 && batsmanSkill <= 3)
                                {
                                    ballDelivered = true;
                                    animRow = 10;
                                    animFrame2 = 0;
                                    animFrame = -12;
                                    ballLength = 0;
                                    actorKind = 8;
                                    canvas.screenId = 601;
                                    return;
                                }
                            } else
                            if(ballScreenX > bowlerSpeed + screenWidth / 2)
                            {
                                ballDelivered = true;
                                animFrame = -5;
                                animRow = 9;
                                animFrame2 = 0;
                                actorKind = 8;
                                ballLength = 0;
                                canvas.screenId = 601;
                                return;
                            }
                        }
                        // ball passed outside the stumps: counts as a wide
                        if(!isFinished && dismissalType == 0 && ballHit == 0)
                        {
                            // Short balls are judged on the pitch x (ballX2). Others are judged on
                            // the drawn x once ballHeight2 reaches basketY, with 5 pixels of slack
                            // on the right.
                            if(ballY < basketY)
                            {
                                if(ballX2 > lowerBound || ballX2 < gapTime)
                                {
                                    // A wide adds one run to the team score, to the batsman's
                                    // column 3 and to the current over's column 0.
                                    score++;
                                    if(canvas.battingMode)
                                        boys[batsmanIndex][3]++;
                                    else
                                        girls[batsmanIndex][3]++;
                                    ballInAir = false;
                                    if(canvas.battingMode)
                                        batsmanLog[currentOver][0]++;
                                    else
                                        batterStatsB[currentOver][0]++;
                                    // ballHit = 1 keeps the wide from being counted again.
                                    // blinkCounter routes the end of flight to screen 13, and the
                                    // batsman is returned to frame 0 of his idle set.
                                    ballHit = 1;
                                    blinkCounter = true;
                                    animPos = 0;
                                    animSet = batsmanSkill >= 4 && batsmanSkill <= 7 ? 2 : 0;
                                    baseY = 88;
                                    resultTimer = 10;
                                    ballType = 5;
                                }
                            } else
                            if(ballHeight2 <= basketY && (ballScreenX > lowerBound - 5 || ballScreenX < gapTime))
                            {
                                score++;
                                if(canvas.battingMode)
                                    boys[batsmanIndex][3]++;
                                else
                                    girls[batsmanIndex][3]++;
                                ballInAir = false;
                                if(canvas.battingMode)
                                    batsmanLog[currentOver][0]++;
                                else
                                    batterStatsB[currentOver][0]++;
                                if(canvas.battingMode)
                                    batsmanLog[currentOver][0] = batsmanLog[currentOver][0] <= 40 ? batsmanLog[currentOver][0] : 40;
                                else
                                    batterStatsB[currentOver][0] = batterStatsB[currentOver][0] <= 40 ? batterStatsB[currentOver][0] : 40;
                                ballHit = 1;
                                blinkCounter = true;
                                animPos = 0;
                                animSet = batsmanSkill >= 4 && batsmanSkill <= 7 ? 2 : 0;
                                baseY = 88;
                                resultTimer = 10;
                                ballType = 5;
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
                if(blinkCounter)
                {
                    animPos = 0;
                    animSet = batsmanSkill >= 4 && batsmanSkill <= 7 ? 2 : 0;
                    baseY = 88;
                    resultTimer = 10;
                    ballType = 5;
                    canvas.animFrame = 0;
                    canvas.extraDelay = 0;
                    canvas.screenId = 13;
                    canvas.menu.playTrack(8);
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
            drawBowlerScene(graphics);
            if(canvas.screenId == 5 && !inningsOver)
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
                    // Last-over chase summary. For example, requiredTotal 250, score 240,
                    // totalOvers 50, currentOver 49, ballsInOver 2, wickets 3 and freeBalls 0 show
                    // "10 Runs Required", "in 4 Balls," and "7 Wickets in hand."
                    if(currentOver == 49)
                    {
                        canvas.drawSmallText("Press 5 to", 35, screenHeight / 2 - 9, graphics, 0);
                        canvas.drawSmallText("continue", 35, screenHeight / 2, graphics, 0);
                        if(requiredTotal - score == 1)
                        {
                            canvas.drawSmallText("1 Run Required", 50, screenHeight / 2 + 18, graphics, 1);
                        } else
                        {
                            canvas.drawSmallText("" + (requiredTotal - score) + " Runs Required", 50, screenHeight / 2 + 18, graphics, 1);
                        }
                        if(totalOvers * 6 - currentOver * 6 - ballsInOver == 1)
                        {
                            canvas.drawSmallText("in 1 Ball", 50, screenHeight / 2 + 27, graphics, 1);
                        } else
                        {
                            canvas.drawSmallText("in " + (totalOvers * 6 - currentOver * 6 - ballsInOver) + " Balls,", 50, screenHeight / 2 + 27, graphics, 1);
                        }
                        if(10 - (wickets + freeBalls) == 1)
                        {
                            canvas.drawSmallText("1 Wicket in hand.", 50, screenHeight / 2 + 36, graphics, 1);
                        } else
                        {
                            canvas.drawSmallText("" + (10 - (wickets + freeBalls)) + " Wickets in hand.", 50, screenHeight / 2 + 36, graphics, 1);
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
                canvas.drawSmallText(idleTimer + " KMPH", 5, screenHeight - 10, graphics, 0);
            // Box width is 8 pixels per character plus 4. "Free Hit" has 8 characters, so the box
            // is 68 wide, starting 2 pixels left of the centred text.
            if(dialogOpen && canvas.screenId == 8 && lastBallCode != 19)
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
      batsmanGroup = 0;
      idleTimer = 0;
      ballSpeed2 = 0;
      canvas.firstRun = true;
      altSet = true;
      dismissalType = 0;
      animFrame = 0;
      animRow = 11;
      animFrame2 = 0;
      animPos = 0;
      animSet = batsmanSkill >= 4 && batsmanSkill <= 7 ? 2 : 0;
      baseY = 88;
      // resolveBall runs while isFinished and blinkCounter still hold the finished ball's values;
      // they are cleared only after it.
      resolveBall();
      isFinished = false;
      blinkCounter = false;
   }

   // Picks a digit 0..9 not drawn since the last reset; resets after all ten are used.
   public final int pickUniqueDigit() {
      int digit;
      do {
         // Draws again until it lands on a digit whose flag is still false.
         digit = Math.abs(canvas.random.nextInt()) % 10;
      } while(digitUsed[digit]);

      digitUsed[digit] = true;
      ++ballsSinceWicket;
      // After ten picks every digit has been used, so a fresh all-false array starts the next
      // round and the loop always has a free digit.
      if (ballsSinceWicket == 10) {
         ballsSinceWicket = 0;
         digitUsed = null;
         System.gc();
         digitUsed = new boolean[10];
      }

      return digit;
   }

   /**
    * Sends at most one shot key per delivery. The outcome comes from one of three tables by speed
    * and aim, and the key is sent once the gap ballY - ballHeight2 is inside that outcome's
    * window.
    */
   public final void decideShot() {
      if (deliveryType != 1 && bowlerState != 0) {
         int row = (canvas.battingMode ? batsmanEvents[bowlerIndex] : laneHits[bowlerIndex]) - 1;
         byte outcome = 0;
         // Below 110 km/h, or for skill 3 and above with zero aim, bowlingCycle is used. From 110
         // to 139 with aim within ±2, fieldingCycle is used. Faster or wider balls use
         // bowlingDelays. Outcome stays 0 when only one of isFinished and dialogOpen is set.
         if (idleTimer >= 110 && (batsmanSkill < 3 || adjustedDirection != 0) && (!isFinished || !dialogOpen)) {
            if (idleTimer < 140 && adjustedDirection >= -2 && adjustedDirection <= 2 || isFinished || dialogOpen) {
               if ((idleTimer >= 110 || adjustedDirection == -1 || adjustedDirection == 1) && !isFinished && !dialogOpen) {
                  outcome = fieldingCycle[row][this.pickUniqueDigit()];
               }
            } else {
               outcome = bowlingDelays[row][this.pickUniqueDigit()];
            }
         } else {
            outcome = bowlingCycle[row][this.pickUniqueDigit()];
         }

         // A direction 8 shot at a fuller ball sends key 50 at once, unless the outcome is 5.
         // Direction 5 sends 53, or one of 55 to 57 when the outcome is 5.
         if(direction == 8 && ballY > animSpeed + aimSpeed / 2 && outcome != 5 && batsmanSkill <= 3) {
            deliveryType = 1;
            canvas.handleKeyInput(50);
         } else if(direction == 5) {
            deliveryType = 1;
            if(outcome == 5) {
               canvas.handleKeyInput(55 + Math.abs(canvas.random.nextInt()) % 3);
            } else {
               canvas.handleKeyInput(53);
            }
         } else {
            // The gap must fall in a window from shotRanges[row][outcome], halved (or quartered
            // minus 5 for 7 and 9) and shifted by a per-direction bias. For example, with
            // direction 1 and a range {20, 40}, the key fires for gaps in (2, 12].
            if((direction == 1 || direction == 3 || direction == 4 || direction == 8 || direction == 6) && (ballY - ballHeight2 > (direction == 3?-12:(direction == 6?4:(direction == 8?-6:-8))) + (outcome == 5?shotRanges[row][0][1] / 2:0) + shotRanges[row][outcome][0] / 2 && ballY - ballHeight2 <= (direction == 3?-12:(direction == 6?4:(direction == 8?-6:-8))) + (outcome == 5?shotRanges[row][0][1] / 2:0) + shotRanges[row][outcome][1] / 2) || (direction == 7 || direction == 9) && (ballY - ballHeight2 > (direction == 7?-6:-8) + ((outcome == 5?shotRanges[row][0][1] / 4 - 5:0) + shotRanges[row][outcome][0] / 4 - 5) && ballY - ballHeight2 <= (direction == 7?-6:-8) + ((outcome == 5?shotRanges[row][0][1] / 4 - 5:0) + shotRanges[row][outcome][1] / 4 - 5)) ) {
               deliveryType = 1;
               canvas.handleKeyInput(48 + direction);
            } else if(ballY > animSpeed + aimSpeed / 2 && ballY - ballHeight2 > 55 || ballY <= animSpeed + aimSpeed / 2 && ballY - ballHeight2 > 40) {
               deliveryType = 1;
               canvas.handleKeyInput(48 + direction);
            }
         }
      }

   }

   /**
    * Style 0 centres the whole batImage. Any other style draws two 69x60 pieces, from source x 0
    * and x 95, next to each other, leaving out the 26 columns between them and centring width
    * minus 26. typemodel 0 places it at screenHeight / 2 - 12, and anything else 50 pixels lower.
    */
   public final void drawCenteredBanner(Graphics graphics, int typemodel, int style) {
      if(style == 0) {
         graphics.drawImage(batImage, screenWidth / 2 - batImage.getWidth() / 2, typemodel == 0?screenHeight / 2 - 12:screenHeight / 2 + 38, 0);
      } else {
         canvas.drawClippedImage(graphics, batImage, screenWidth / 2 - (batImage.getWidth() - 26) / 2, typemodel == 0?screenHeight / 2 - 12:screenHeight / 2 + 38, 69, 60, 0, 0);
         canvas.drawClippedImage(graphics, batImage, screenWidth / 2 - (batImage.getWidth() - 26) / 2 + 69, typemodel == 0?screenHeight / 2 - 12:screenHeight / 2 + 38, 69, 60, 95, 0);
      }

   }
}
