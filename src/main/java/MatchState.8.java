/*
 * Holds the match's shared static state and loads its graphics: sprite sheets one step per call
 * keyed by a load phase, a two-pass read of per-frame coordinate tables into flat arrays on
 * SpriteSheet, and tile maps from numbered map resources. The mascot routine draws one frame per
 * call of a celebration chosen from the game mode, dismissal type or screen id, and sleeps through
 * CricketCanvas.delay. At its last frame it resets its counters and moves CricketCanvas.screenId
 * on. The mascot frame bases 383, 433, 454, 475, 507 and 523 are the first indices of the mascot
 * coordinate files in the 587-entry table built by loadCoordinates, so the two must stay in step.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Nearly all state is static, so there is one copy for the whole program however many instances
 * exist; only coordStream and the three wipe counters belong to an instance.
 */
public final class MatchState extends Thread
{
    public static final byte[] cycleCounts = {3,0,4,3,0,1,2,2,3,0,0,0,0};
    public static final short[][] animFrames = {
        {135,136,135},
        {135,136,137,138,139,140,141,142},
        {151,152,144,143},
        {143,144,145,150,150},
        {143,144,145,146,147},
        {143,144,145,148,149}
    };
    public static final short[][] fielderFrames = {
        {166,167,168,169,170,171,172,174,175,176,177},
        {98,99,100,101,102,103,104,105,106,107},
        {90,91,92,93,94,95,96,97,96,97}
    };

    /**
     * Used for cut-scene loading and banner drawing, so it has to be non-null before load phases
     * 30 to 35 or the win and lose animations run.
     */
    private static CricketCanvas canvas;
    /**
     * Its images array gets 25 slots, filled one per phase by loadNextImage, and loadMap sets its
     * map fields.
     */
    public static SpriteSheet renderer;
    public static int screenWidth;
    public static int screenHeight;
    public static int matchCounter;
    public static int batsmanIndex;
    public static int matchSetting;
    public static int displayTimer;
    public static int bowlingSide;
    public static int viewOffsetX;
    public static int gameMode = 0;
    public static int dismissalType;
    public static String firstTeamName;
    public static String opponentBatsman;
    /**
     * Eleven rows, one per player; column 0 is compared with 50 and 100 as the score, and column 4
     * is a milestone flag: 0 none shown, 1 fifty shown, 2 hundred shown.
     */
    public static int[][] batScores = new int[11][6];
    public static int[][] ballStatsA = new int[11][6];
    /**
     * Same layout as batScores, read instead of it when battingMode is false.
     */
    public static int[][] bowlScores = new int[11][6];
    public static Image footerImage;
    public static Image winBannerImage;
    public static Image loseBannerImage;
    /**
     * The delivery fields are set at the end of the out and catch animations.
     */
    public static int deliveryStep;
    public static int deliveryTimer;
    public static boolean deliveryReady;
    public static Image insetImage;
    /**
     * Reopened for each coordinate resource and set to null once loadCoordinates finishes.
     */
    public DataInputStream coordStream = null;
    /**
     * Picks the step that loadNextImage performs; phase 29 and anything above 36 match no case and
     * load nothing.
     */
    public static int loadPhase;
    public static String batPrefix;
    public static String fieldingPrefix;
    public static int mascotX;
    public static int mascotY;
    public static Image arrowImage;
    public static Image backgroundImage3;
    public static Image ballImage2;
    /**
     * Index into the current row of animIndices and costTable; it goes back to 0 when a sequence
     * ends.
     */
    public static int animFrame;
    /**
     * 1 out, 2 four, 3 six, 4 catch, 5 win, 6 lose, matching the mascot coordinate ranges; 0 means
     * none is running.
     */
    public static int animType;
    /**
     * Reused by the win and lose animations as the width of the two overlay strips, growing 22
     * pixels per frame.
     */
    public int ballsDelivered = 0;
    /**
     * Reused as the banner's reveal step: the shown height is 2 * buttonCount.
     */
    public int buttonCount = 0;
    /**
     * Reused as the horizontal slide of the losing mascot, in steps of 39.
     */
    public int buttonHover = 0;
    // Sprite frame offsets per animation type, indexed by frame
    public static final byte[][] animIndices;
    // Delay per animation frame, indexed by animation type and frame
    public static final short[][] costTable;

    // Loads one sprite or image per call, chosen by the current load phase
    public final void loadNextImage() {
        try {
            // Only acts on screen 1008; any other screen makes the call a no-op.
            switch (CricketCanvas.screenId) {
                case 1008: {
                    // When heading for screen 1400, only phases 1 to 3, the batting sheet, load
                    // anything; the outer break skips every later phase.
                    if (CricketCanvas.nextScreen == 1400) {
                        if (loadPhase > 3) break;
                    }
                    switch (loadPhase) {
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
                                MatchState.opponentBatsman = "RSA";
                            }
                            MatchState.batPrefix = MatchState.firstTeamName;
                            MatchState.fieldingPrefix = MatchState.opponentBatsman;
                            // When not batting the two prefixes swap, so the batting sheet uses
                            // the opponent name and the bowling and fielding sheets use the first
                            // team's name.
                            if (!CricketCanvas.battingMode) {
                                MatchState.batPrefix = MatchState.opponentBatsman;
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
                            // A bowlingSide of 0 chooses the day pitch and any other value the
                            // night pitch; unlike the arrow and inset images this one is reloaded
                            // on every pass.
                            if (MatchState.bowlingSide == 0) {
                                MatchState.backgroundImage3 = Image.createImage("/pitchDay.png");
                                return;
                            }
                            MatchState.backgroundImage3 = Image.createImage("/pitchNight.png");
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
                            MatchState.ballImage2 = Image.createImage("/ball.png");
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
        if (gameMode == 5) {
            if (dismissalType == 1) {
                animType = 1;
            } else if (dismissalType == 2) {
                animType = 4;
            }
        } else if (gameMode == 4) {
            animType = 2;
        } else if (gameMode == 6) {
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
                CricketCanvas.delay(costTable[animType - 1][animFrame]);
                break;
            case 2:
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                renderer.drawFrame(mascotX + viewOffsetX + 25, mascotY + 116, 433 + animIndices[animType - 1][animFrame], 0);
                CricketCanvas.delay(costTable[animType - 1][animFrame]);
                break;
            case 3:
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                renderer.drawFrame(mascotX + viewOffsetX + 25, mascotY + 116, 454 + animIndices[animType - 1][animFrame], 0);
                CricketCanvas.delay(costTable[animType - 1][animFrame]);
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
                CricketCanvas.delay(costTable[animType - 1][animFrame]);
                break;
            case 5:
                // The win banner wipe begins once the offset passes 9. On a 176-pixel screen the
                // strip width goes 0, 22, 44, 66, 88 and then stops at half the width, while the
                // banner height grows by 4 pixels per frame to 16 and its y offset shrinks from 8
                // to 0.
                if (animIndices[animType - 1][animFrame] > 9) {
                    canvas.drawRegion(graphics, canvas.overlayImage, 0, 49, ballsDelivered, 25, 0, 0);
                    canvas.drawRegion(graphics, canvas.overlayImage, screenWidth - ballsDelivered, 49, ballsDelivered, 25, screenWidth / 2 - ballsDelivered, 0);
                    canvas.drawRegion(graphics, winBannerImage, 42, 53, 92, 2 * buttonCount, 0, 8 - buttonCount);
                    if (buttonCount < 8) {
                        buttonCount += 2;
                    }
                    if (ballsDelivered < screenWidth / 2) {
                        ballsDelivered += 22;
                    }
                }
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                renderer.drawFrame(mascotX + viewOffsetX + 32, mascotY + 110, 507 + animIndices[animType - 1][animFrame], 0);
                // Win and lose frames use a fixed 100 ms delay rather than costTable.
                CricketCanvas.delay(100);
                break;
            case 6:
                // The lose banner starts once the offset passes 16, growing by 2 pixels per frame
                // to 20 while its y offset falls from 10 to 0.
                if (animIndices[animType - 1][animFrame] > 16) {
                    canvas.drawRegion(graphics, canvas.overlayImage, 0, 49, ballsDelivered, 25, 0, 0);
                    canvas.drawRegion(graphics, canvas.overlayImage, screenWidth - ballsDelivered, 49, ballsDelivered, 25, screenWidth / 2 - ballsDelivered, 0);
                    canvas.drawRegion(graphics, loseBannerImage, 35, 53, 105, 2 * buttonCount, 0, 10 - buttonCount);
                    if (buttonCount < 10) {
                        buttonCount++;
                    }
                    if (ballsDelivered < screenWidth / 2) {
                        ballsDelivered += 22;
                    }
                }
                graphics.drawImage(footerImage, 0, screenHeight - 13, 20);
                // The mascot slides in from 120 pixels left of its spot: buttonHover goes 0, 39,
                // 78, 117, 156, ending 36 pixels to the right.
                renderer.drawFrame(mascotX + viewOffsetX - 120 + buttonHover, mascotY + 148, 523 + animIndices[animType - 1][animFrame], 0);
                if (buttonHover < 156) {
                    buttonHover += 39;
                }
                CricketCanvas.delay(100);
                break;
            default:
                break;
        }
        CricketCanvas.drawText("Skip", 7, screenHeight - 10, graphics, 0);
        // Returning while frames remain means the end handling below runs only once, after the
        // last frame is drawn.
        if (animFrame < animIndices[animType - 1].length - 1) {
            animFrame++;
            return;
        }
        // Clearing the counters lets the next sequence start from its first frame with empty
        // wipes.
        animFrame = 0;
        displayTimer = 0;
        ballsDelivered = 0;
        buttonCount = 0;
        buttonHover = 0;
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
                if (CricketCanvas.battingMode && batScores[batsmanIndex][0] >= 50 && batScores[batsmanIndex][4] == 0 || !CricketCanvas.battingMode && bowlScores[batsmanIndex][0] >= 50 && bowlScores[batsmanIndex][4] == 0) {
                    if (CricketCanvas.battingMode) {
                        batScores[batsmanIndex][4] = 1;
                    } else {
                        bowlScores[batsmanIndex][4] = 1;
                    }
                    CricketCanvas.screenId = 2107;
                    return;
                }
                // Reached only when the fifty check fails, so one call records at most one
                // milestone. A batsman going from 46 to 102 gets flag 1 now, and the hundred,
                // which needs flag 1, is taken when a later four or six ends.
                if (CricketCanvas.battingMode && batScores[batsmanIndex][0] >= 100 && batScores[batsmanIndex][4] == 1 || !CricketCanvas.battingMode && bowlScores[batsmanIndex][0] >= 100 && bowlScores[batsmanIndex][4] == 1) {
                    if (CricketCanvas.battingMode) {
                        batScores[batsmanIndex][4] = 2;
                    } else {
                        bowlScores[batsmanIndex][4] = 2;
                    }
                    CricketCanvas.screenId = 2107;
                    return;
                }
                // With no milestone to show, play resumes on screen 5 with game mode 8.
                gameMode = 8;
                animType = 0;
                CricketCanvas.screenId = 5;
                resumePlay();
            }
        } else {
            // After a wicket the delivery sequence restarts from step 0 and is flagged ready, and
            // the mascot is parked at x 60 plus the view offset before screen 55.
            deliveryStep = 0;
            deliveryTimer = 0;
            deliveryReady = true;
            mascotX = 60 + viewOffsetX;
            mascotY = 100;
            displayTimer = 0;
            CricketCanvas.screenId = 55;
            animType = 0;
        }
        // The milestone paths returned earlier, so only the other endings wait 100 ms and update
        // the controller.
        CricketCanvas.delay(100);
        CricketCanvas.controller.update();
    }
}
