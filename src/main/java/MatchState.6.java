/*
 * Holds the whole state of a two-innings cricket match in static fields, shared with CricketCanvas
 * and SpriteSheet, and moves it forward one ball at a time. While screenId is 9, updateBatting
 * detects a ball reaching the stumps, scores it as bowled or LBW, brings in the next batsman and
 * switches to the out screen. drawOutScreen runs that screen in two timed phases and then calls
 * resolveBall. resolveBall either starts the second innings through startNextInnings or, in the
 * chase, settles win, loss or tie and updates the ranking table. resetMatch must run before the
 * first innings; startNextInnings keeps the first-innings totals in the saved fields and turns the
 * first total into the target.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Nearly every field is static, so all instances share one match; only hasBowled, commentary and
 * the ballsDelivered and button counters belong to each instance.
 */
public final class MatchState extends Thread {
    public static final byte[] cycleCounts = { 3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0,
            0, 0 };

    public static final short[][] animFrames = {
            { 135, 136, 135 },
            { 135, 136, 137, 138, 139, 140, 141, 142 },
            { 151, 152, 144, 143 },
            { 143, 144, 145, 150, 150 },
            { 143, 144, 145, 146, 147 },
            { 143, 144, 145, 148, 149 } };

    public static final short[][] fielderFrames = {
            { 166, 167, 168, 169, 170, 171, 172, 174, 175,
                    176, 177 },
            { 98, 99, 100, 101, 102, 103, 104, 105, 106, 107 },
            { 90, 91, 92, 93, 94, 95, 96, 97, 96, 97 } };

    public static final short[][] ballLengthTable = {
            { -10, 18, 40, 60, 113, 145 },
            { 84, 89, 89, 90, 88, 57, 49, 40 },
            { 181, 131, 100, 54, 39 },
            { 141, 144, 91, 79, 72 },
            { 130, -20, 142, 146, 152, 156, 160, 119,
                    93, 70 },
            { -10, 68, 80, 90, 133, 145 } };

    /**
     * The draw routines call drawClippedImage on this, so it must be assigned before any of them
     * runs.
     */
    private static CricketCanvas canvas;

    public static SpriteSheet renderer;

    public static int screenWidth;

    public static int screenHeight;

    public static int batsmanSkill;

    public static int deliveryType;

    public static int bowlerState;

    /**
     * Runs scored in the current innings. drawScoreBar shows it before the slash, each completed
     * run in drawRunPrompt adds one, and startNextInnings turns it into the target.
     */
    public static int ballX;

    /**
     * Set by startNextInnings to the first-innings total plus one; during the chase resolveBall
     * compares ballX against it.
     */
    public static int runs;

    /**
     * Always tested together with bonusRounds: the side is all out once wicketsLost + bonusRounds
     * reaches 10.
     */
    public static int wicketsLost;

    /**
     * Incremented by drawRunAnimation when animRow is 10, and counts toward the all-out limit of
     * 10 just as wicketsLost does.
     */
    public static int bonusRounds;

    /**
     * Completed overs, shown before the dot in the score bar and compared with maxOvers2. It also
     * indexes the 20-row batsmanLog and batterStatsB tables, so it has to stay below 20.
     */
    public static int ballNumber;

    public static int ballsInOver2;

    public static int maxOvers2;

    /**
     * Slots of the two batsmen at the crease. A replacement always takes the larger of the two
     * plus one, so slots fill in order 2, 3, 4 and so on.
     */
    public static int batsmanOne;

    public static int batsmanTwo;

    /**
     * Chosen in resetMatch and startNextInnings as the highest index whose skill entry is below 8.
     * It selects the name in "Bowled by" and "LBW by" and the row whose column 4 counts wickets.
     */
    public static int batsmanIndex;

    /**
     * Always one of batsmanOne or batsmanTwo. This is the slot marked out (status 2) on a
     * dismissal and named on the new-batsman card, and a runout on an even run count swaps it to
     * the other end.
     */
    public static int bowlerIndex;

    /**
     * This field and the three below keep the first innings' wickets, bonusRounds, overs and balls
     * after startNextInnings zeroes the live counters.
     */
    public static int savedWickets;

    public static int savedBonusRounds;

    public static int extrasCount;

    public static int ballIndex2;

    /**
     * Slot of the batsman just dismissed, whose name and score row drawOutScreen shows.
     */
    public static int lastSlot;

    public static int activeSlot;

    public static int runsTarget;

    public static int ballSwing;

    public static int ballY;

    public static int ballScreenX;

    public static int ballHeight2;

    public static int batsmanHand;

    public static int animRow;

    public static int hitCount;

    public static int animFrame;

    public static int actorKind;

    public static int animFrame2;

    public static int baseY;

    public static int ballSpeed3 = 100;

    public static int teamStyle;

    public static int nextPhase = 0;

    public static int ballType;

    /**
     * Offset of the two run markers in drawRunPrompt. It stays still at 0, and any nonzero value
     * climbs by 2 each frame until it reaches 34.
     */
    public static int pauseTicks;

    public static int ballLength;

    /**
     * Number of completed runs in the current exchange. Its parity decides which end each run
     * marker starts from and whether a runout swaps bowlerIndex.
     */
    public static int frameIndex;

    /**
     * Going by the out-screen text: 0 is retired hurt, 1 bowled, 2 caught, 3 runout and 4 LBW.
     */
    public static int dismissalType;

    public static int dotBalls;

    /**
     * Vertical reference for the stumps hit window in updateBatting. With 62, the ball must have
     * ballY below 76 and ballHeight2 below 52.
     */
    public static int basketY = 62;

    public static String firstTeamName;

    public static String opponentBatsman;

    public static boolean bowled;

    public static boolean ballDelivered;

    public static boolean isFinished;

    public static boolean inningsOver;

    public static boolean drawing;

    public static boolean ballInAir;

    public static boolean altSet;

    public static boolean pauseActive;

    public static boolean dialogOpen;

    public static boolean active;

    public static String[] batsmanNames = new String[11];

    public static String[] bowlerNames = new String[11];

    /**
     * Six counters per first-innings batsman. Columns 0 to 3 are shown under "(R) (b) (4) (6)",
     * and drawRunAnimation sets column 5 to 1.
     */
    public static int[][] batScores = new int[11][6];

    /**
     * Column 4 counts wickets credited to row batsmanIndex in the first innings; ballStatsB does
     * the same in the second.
     */
    public static int[][] ballStatsA = new int[11][6];

    public static int[][] bowlScores = new int[11][6];

    public static int[][] ballStatsB = new int[11][6];

    /**
     * First-innings status per slot: 0 not yet batted, 1 at the crease, 2 out. batsmanStatusA
     * holds the same for the second innings.
     */
    public static byte[] batsmanSkill2 = new byte[11];

    public static byte[] batsmanStatusA = new byte[11];

    public static Image backgroundImage4;

    public static Image scoreImage;

    public static Image batImage;

    public static int edgeCount = 0;

    public static int[] fieldXLimits = { 85, 140, 148, 85, 14, 30, 85, 115, 115, 85, 49, 53 };

    public static int animPos;

    public static String lastBatsman;

    /**
     * Slide position of the out screen. It grows by 23 on every second drawOutScreen call and is
     * compared with screenWidth to end each phase.
     */
    public static int alphaStep;

    /**
     * Phase of the out screen: 0 shows the dismissed batsman, 1 the incoming one.
     */
    public static int alpha;

    public static boolean blinkOn;

    public boolean hasBowled = false;

    public static int adjustedDirection;

    public static String[] bowlerNamesSource;

    public static String[] batsmanNamesSource;

    public String[] commentary = new String[15];

    public static int[] battingRatings;

    public static int[] bowlingRatings;

    public static byte[] eventBuffer;

    public static byte[] ballSoundBuf;

    public static byte[] batsmanSkillTable;

    /**
     * resetMatch scans this from index 10 downward for the first value below 8.
     */
    public static byte[] laneCounts;

    public static Image insetImage;

    public static int bannerX;

    public static int displayTimer;

    public static Image backgroundImage3;

    public static Image ballImage2;

    public static int ballsFaced;

    public static int dragOffset;

    public static int animType;

    public int ballsDelivered = 0;

    public int buttonCount = 0;

    public int buttonHover = 0;

    /**
     * Per-over record indexed by ballNumber, in which column 1 counts wickets. It is allocated
     * only by resetMatch, which sizes it at 20 overs.
     */
    public static byte[][] batsmanLog;

    public static byte[][] batterStatsB;

    /**
     * Draws one of two poses: a running pose while pauseTicks is between 1 and 31, otherwise the
     * standing pose. Every sprite index is shifted by 178 when teamStyle is nonzero.
     */
    public final void drawDeliveryScene(Graphics graphics) {
        drawing = true;
        graphics.drawImage(backgroundImage3, 12, 121, 20);
        if (pauseTicks != 0 && pauseTicks < 32) {
            // Integer division matters here: for a screenWidth of 176, screenWidth / 3 * 2 gives
            // 116, not 117.
            renderer.drawSprite(bannerX + (screenWidth / 3 * 2 - (SpriteSheet.marginX << 1) + 24),
                    displayTimer + 96,
                    146 + ((teamStyle == 0) ? 0 : 178), 4);
            canvas.drawClippedImage(graphics, ballImage2, 85, 95, 4, 4, 0, 0);
            canvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 79, 96, 14, 29, 53, 26);
            renderer.drawSprite(bannerX + (screenWidth / 3 * 2 - (SpriteSheet.marginX << 1) + 20) + 50,
                    displayTimer + 148,
                    45 + ((teamStyle == 0) ? 0 : 178), 0);
            alphaStep = 0;
            alpha = 0;
            // Stopping the batsmen mid-run records a runout. Setting 3 here is also what skips the
            // resetLevel call below for this branch.
            dismissalType = 3;
        } else {
            renderer.drawSprite(bannerX + (screenWidth / 3 * 2 - (SpriteSheet.marginX << 1) + 20) - 10, displayTimer + 96,
                    147 + ((teamStyle == 0) ? 0 : 178), 4);
            canvas.drawClippedImage(graphics, ballImage2, 75, 85, 4, 4, 0, 0);
            canvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 83, 100, 13, 25, 67, 30);
            if (frameIndex == 0) {
                renderer.drawSprite(bannerX + 40 + (screenWidth / 3 * 2 - (SpriteSheet.marginX << 1) + 20), displayTimer + 100,
                        43 + ((teamStyle == 0) ? 0 : 178), 0);
            } else {
                renderer.drawSprite(bannerX + 40 + (screenWidth / 3 * 2 - (SpriteSheet.marginX << 1) + 20), displayTimer + 130,
                        45 + ((teamStyle == 0) ? 0 : 178), 0);
            }
        }
        if (dismissalType != 3)
            resetLevel();
        // Written only after drawing, so this call's sprites still used the previous displayTimer.
        displayTimer = 400;
    }

    /**
     * Prompt for two players sharing one phone. Like drawDeliveryScene, it leaves bannerX at 0 and
     * displayTimer at 400 for the next draw.
     */
    public final void drawPassPhoneScreen(Graphics graphics) {
        drawCenteredBanner(graphics, 0, 0);
        CricketCanvas.drawSmallText("Pass phone to the", 35, screenHeight / 2 - 3, graphics, 0);
        CricketCanvas.drawSmallText("batsman Press 4/6", 35, screenHeight / 2 + 6, graphics, 0);
        CricketCanvas.drawSmallText("to move batsman", 35, screenHeight / 2 + 15, graphics, 0);
        CricketCanvas.drawSmallText("Press 5 to", 35, screenHeight / 2 + 24, graphics, 0);
        CricketCanvas.drawSmallText("continue", 35, screenHeight / 2 + 33, graphics, 0);
        bannerX = 0;
        displayTimer = 400;
    }

    /**
     * Called after the out screen to settle the match. In the first innings it checks whether the
     * innings is over and, if so, picks the ends and starts the chase. In the chase it decides
     * win, loss or tie once the target is reached or the innings runs out.
     */
    public final void resolveBall() {

        if (CricketCanvas.battingMode) {
            // first innings ends when all out or overs used up
            if (wicketsLost + bonusRounds >= 10 || ballNumber >= maxOvers2) {
                isFinished = false;

                // Fewer than 10 out here means the overs ran out rather than the side being all
                // out.
                if (wicketsLost + bonusRounds < 10) {
                    if (dismissalType == 0) {
                        activeSlot = batsmanOne;
                        runsTarget = batsmanTwo;
                    } else {
                        // A runout after an even number of completed runs swaps the striking end.
                        // For example, frameIndex 2 moves bowlerIndex from batsmanOne to
                        // batsmanTwo.
                        if (dismissalType == 3 && frameIndex % 2 == 0) {
                            bowlerIndex = (bowlerIndex == batsmanOne) ? batsmanTwo : batsmanOne;
                        }
                        activeSlot = (batsmanOne == bowlerIndex) ? batsmanTwo : batsmanOne;
                        runsTarget = 15;
                    }
                } else {
                    if (dismissalType == 3 && frameIndex % 2 == 0) {
                        bowlerIndex = (bowlerIndex == batsmanOne) ? batsmanTwo : batsmanOne;
                    }
                    activeSlot = (batsmanOne == bowlerIndex) ? batsmanTwo : batsmanOne;
                    runsTarget = 15;
                }
                // startNextInnings copies the totals into the saved fields and then zeroes them,
                // so code after this call no longer sees first-innings values in ballX or
                // wicketsLost.
                startNextInnings();

                CricketCanvas.screenId = 1225;
            }
        } else if (!inningsOver) {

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
                if (CricketCanvas.teamCodes[index].compareTo(opponentBatsman) == 0) {
                    secondIndex = index;
                    break;
                }
            }

            // With a first-innings total of 120, runs is 121, and this branch fires as soon as
            // ballX reaches 121.
            if (ballX >= runs) {
                // target reached: the chasing side wins

                CricketCanvas.deleteSave();

                inningsOver = true;

                // Column 0 of paletteData counts for the winner, column 1 for the loser and column
                // 2 for both sides on a tie. In any other gameMode none of this happens, but
                // saveRankings still runs and inningsOver is still set.
                if (CricketCanvas.gameMode == 3 || (CricketCanvas.gameMode == 2 && deliveryType == 1)) {

                    CricketCanvas.screenId = 2103;
                    animType = 6;
                    ballsFaced = 0;
                    animFrame = 0;
                    ballsDelivered = 0;
                    buttonCount = 0;
                    buttonHover = 0;
                    CricketCanvas.menu.playTrack(3);
                    CricketCanvas.paletteData[secondIndex][0]++;
                    CricketCanvas.paletteData[firstIndex][1]++;
                    lastBatsman = opponentBatsman;

                } else if (CricketCanvas.gameMode == 2 && deliveryType == 0) {
                    CricketCanvas.screenId = 2101;
                    animType = 5;
                    ballsFaced = 0;
                    animFrame = 0;
                    ballsDelivered = 0;
                    buttonCount = 0;
                    buttonHover = 0;
                    CricketCanvas.menu.playTrack(3);
                    CricketCanvas.paletteData[secondIndex][0]++;
                    CricketCanvas.paletteData[firstIndex][1]++;
                    lastBatsman = opponentBatsman;
                }
                CricketCanvas.saveRankings();
                // On a final-ball runout, the dismissed batsman's slot is replaced by 15.
                if (dismissalType == 3) {
                    if (frameIndex % 2 == 0)
                        bowlerIndex = (bowlerIndex == batsmanOne) ? batsmanTwo : batsmanOne;
                    if (batsmanOne == bowlerIndex) {
                        batsmanOne = 15;
                    } else {
                        batsmanTwo = 15;
                    }
                }

            } else if ((wicketsLost + bonusRounds < 10 && ballNumber < maxOvers2) ||
                    ballX != runs - 1) {
                if (wicketsLost + bonusRounds >= 10 || ballNumber >= maxOvers2) {
                    // chase failed: the first side wins

                    CricketCanvas.deleteSave();

                    if (CricketCanvas.gameMode == 3 || (CricketCanvas.gameMode == 2 && deliveryType == 1)) {

                        CricketCanvas.screenId = 2101;
                        animType = 5;
                        ballsFaced = 0;
                        animFrame = 0;
                        ballsDelivered = 0;
                        buttonCount = 0;
                        buttonHover = 0;
                        CricketCanvas.menu.playTrack(3);
                        CricketCanvas.paletteData[firstIndex][0]++;
                        CricketCanvas.paletteData[secondIndex][1]++;
                        lastBatsman = firstTeamName;

                    } else if (CricketCanvas.gameMode == 2 && deliveryType == 0) {

                        CricketCanvas.screenId = 2103;
                        animType = 6;
                        ballsFaced = 0;
                        animFrame = 0;
                        ballsDelivered = 0;
                        buttonCount = 0;
                        buttonHover = 0;
                        CricketCanvas.menu.playTrack(3);
                        CricketCanvas.paletteData[firstIndex][0]++;
                        CricketCanvas.paletteData[secondIndex][1]++;
                        lastBatsman = firstTeamName;

                    }

                    CricketCanvas.saveRankings();

                    inningsOver = true;
                    if (dismissalType != 0) {
                        if (dismissalType == 3) {
                            if (frameIndex % 2 == 0)
                                bowlerIndex = (bowlerIndex == batsmanOne) ? batsmanTwo : batsmanOne;
                            if (batsmanOne == bowlerIndex) {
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

                inningsOver = true;
                CricketCanvas.screenId = 2102;
                CricketCanvas.paletteData[firstIndex][2]++;
                CricketCanvas.paletteData[secondIndex][2]++;
                CricketCanvas.saveRankings();

                CricketCanvas.menu.playTrack(3);

                if (dismissalType != 0) {
                    if (dismissalType == 3) {
                        if (frameIndex % 2 == 0)
                            bowlerIndex = (bowlerIndex == batsmanOne) ? batsmanTwo : batsmanOne;
                        if (batsmanOne == bowlerIndex) {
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
        if (inningsOver)
            pickBestColumn();
    }

    /**
     * Prepares the first innings: clears the first-innings tables, puts slots 0 and 1 at the
     * crease, zeroes the score and resets the ball and animation state.
     */
    public final void resetMatch() {
        CricketCanvas.battingMode = true;

        for (int i = 0; i < batScores.length; i++) {
            for (int j = 0; j < batScores[i].length; j++)
                batScores[i][j] = 0;
        }
        for (int k = 0; k < ballStatsA.length; k++) {
            for (int m = 0; m < ballStatsA[k].length; m++)
                ballStatsA[k][m] = 0;
        }
        for (int n = 0; n < batsmanSkill2.length; n++)
            batsmanSkill2[n] = 0;
        batsmanSkill2[0] = 1;
        batsmanSkill2[1] = 1;
        ballX = runs = wicketsLost = bonusRounds = ballNumber = ballsInOver2 = 0;
        batsmanOne = 0;
        batsmanTwo = 1;
        // Example: if laneCounts[10] is 9 and laneCounts[9] is 5, index 9 is picked. If no entry
        // is below 8, dotBalls and batsmanIndex keep their old values.
        for (int i1 = 10; i1 >= 0; i1--) {
            if (laneCounts[i1] < 8) {
                dotBalls = batsmanIndex = i1;
                break;
            }
        }
        batsmanSkill = laneCounts[batsmanIndex];
        bowlerIndex = batsmanOne;
        ballInAir = true;
        frameIndex = 0;
        animRow = 11;
        animFrame2 = animPos = 0;
        // Skills 4 to 7 give batsmanHand 2; any other skill gives 0.
        batsmanHand = (batsmanSkill >= 4 && batsmanSkill <= 7) ? 2 : 0;
        baseY = 88;
        bowled = false;
        animFrame = 0;
        ballDelivered = false;
        actorKind = 0;
        ballLength = 0;
        pauseTicks = 0;
        dismissalType = 0;
        active = false;
        isFinished = false;
        // Both logs are allocated only here, so startNextInnings leaves batterStatsB as it is
        // within a match.
        batsmanLog = new byte[20][2];
        batterStatsB = new byte[20][2];
    }

    /**
     * Switches to the chase. It keeps the first-innings counters in the saved fields, clears the
     * second-innings tables, reloads both name lists and sets up the new batting side with the
     * same defaults resetMatch uses.
     */
    public final void startNextInnings() {
        if (CricketCanvas.gameMode == 2) {
            // In gameMode 2, bowlerState alternates each innings. When it returns to 0, edgeCount
            // is drawn as 0 or 1, since nextInt() % 2 is -1, 0 or 1 before Math.abs.
            bowlerState ^= 1;
            if (bowlerState == 0)
                edgeCount = Math.abs(CricketCanvas.random.nextInt() % 2);
        }

        CricketCanvas.battingMode = false;

        // These copies must come before the counters are zeroed below.
        savedWickets = wicketsLost;
        savedBonusRounds = bonusRounds;
        extrasCount = ballNumber;
        ballIndex2 = ballsInOver2;

        for (int i = 0; i < bowlScores.length; i++) {
            for (int j = 0; j < bowlScores[i].length; j++)
                bowlScores[i][j] = 0;
        }

        ballStatsB = new int[11][6];
        for (int k = 0; k < ballStatsB.length; k++) {
            for (int m = 0; m < ballStatsB[k].length; m++)
                ballStatsB[k][m] = 0;
        }
        // Both source arrays must hold at least 11 names.
        for (int n = 0; n < 11; n++)
            batsmanNames[n] = batsmanNamesSource[n];

        for (int i1 = 0; i1 < 11; i1++)
            bowlerNames[i1] = bowlerNamesSource[i1];

        for (int i2 = 0; i2 < batsmanStatusA.length; i2++)
            batsmanStatusA[i2] = 0;
        batsmanStatusA[0] = 1;
        batsmanStatusA[1] = 1;
        // target is one more than the first innings total
        runs = ballX + 1;
        ballX = 0;
        wicketsLost = 0;
        bonusRounds = 0;
        ballNumber = 0;
        ballsInOver2 = 0;
        batsmanOne = 0;
        batsmanTwo = 1;
        // The same downward scan as in resetMatch, but over batsmanSkillTable.
        for (int i3 = 10; i3 >= 0; i3--) {
            if (batsmanSkillTable[i3] < 8) {
                dotBalls = batsmanIndex = i3;
                break;
            }
        }
        batsmanSkill = batsmanSkillTable[batsmanIndex];
        bowlerIndex = batsmanOne;
        ballInAir = true;
        frameIndex = 0;
        animRow = 11;
        animFrame2 = animPos = 0;
        batsmanHand = (batsmanSkill >= 4 && batsmanSkill <= 7) ? 2 : 0;
        baseY = 88;
        bowled = false;
        animFrame = 0;
        ballDelivered = false;
        actorKind = 0;
        ballLength = 0;
        pauseTicks = 0;
        dismissalType = 0;
        active = false;
        isFinished = false;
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
        if (frameIndex % 2 == 0) {
            graphics.fillArc(20, 42 - pauseTicks, 4, 4, 0, 360);
            graphics.fillArc(6, 3 + pauseTicks, 4, 4, 0, 360);
        } else {
            graphics.fillArc(6, 42 - pauseTicks, 4, 4, 0, 360);
            graphics.fillArc(20, 3 + pauseTicks, 4, 4, 0, 360);
        }
        // Starting from 2, the steps are 4, 6 and on to 34 after 16 frames, which completes the
        // run. An odd start such as 1 completes at 35.
        if (pauseTicks > 0)
            pauseTicks += 2;
        // a run is complete once both markers have crossed the pitch
        if (pauseTicks >= 34) {
            pauseTicks = 0;
            frameIndex++;
            ballX++;
        }
        // The run key hint is only shown while bowlerState is 0.
        if (bowlerState == 0) {
            graphics.setColor(5988864);
            graphics.fillRect(0, screenHeight - 13, screenWidth, 13);
            graphics.setColor(2310656);
            graphics.drawRect(0, screenHeight - 13, screenWidth + 1, 13);
            CricketCanvas.drawSmallText("Press key 1 to run.", 10, screenHeight - 10, graphics, 1);
        }

    }

    /**
     * Runs in two timed phases. Each call sleeps 100 ms and alphaStep gains 23 on every second
     * call. With a screenWidth of 176, phase 0 ends after passing 132 (six steps, about 12 calls),
     * and phase 1 starts at 4 and ends after passing 220 (ten steps).
     */
    public final void drawOutScreen(Graphics graphics) {
        renderer.drawScene(bannerX, displayTimer);
        blinkOn = !blinkOn;
        if (!blinkOn)
            alphaStep += 23;
        if (alpha == 0) {
            graphics.drawImage(batImage, screenWidth / 2 - batImage.getWidth() / 2, screenHeight / 2 - 12, 0);

            int i = screenHeight / 2;
            if (dismissalType == 0) {
                CricketCanvas.drawSmallText("Batsman retired hurt", 50, i + 10, graphics, 1);
            } else {
                CricketCanvas.drawSmallText("Batsman out", 50, i - 10, graphics, 1);
            }
            CricketCanvas.drawSmallText(batsmanNames[lastSlot], 50, i, graphics, 1);
            if (dismissalType == 1) {
                CricketCanvas.drawSmallText(new StringBuffer().append("Bowled by ").append(bowlerNames[batsmanIndex]).toString(), 50, i + 10,
                        graphics, 1);
            } else if (dismissalType == 2) {
                CricketCanvas.drawSmallText("Caught", 50, i + 10, graphics, 1);
            } else if (dismissalType == 3) {
                CricketCanvas.drawSmallText("Runout", 50, i + 10, graphics, 1);
            } else if (dismissalType == 4) {
                CricketCanvas.drawSmallText(new StringBuffer().append("LBW by ").append(bowlerNames[batsmanIndex]).toString(), 50, i + 10,
                        graphics, 1);
            }
            CricketCanvas.drawSmallText("(R)  (b)  (4)  (6)", 30, i + 25, graphics, 0);
            int counter = 0;
            for (int k = 0; k <= 3; k++) {
                // Prints columns 0 to 3 of the dismissed batsman's row at x positions 32, 63, 94
                // and 125.
                CricketCanvas.drawSmallText(new StringBuffer().append("").append(batScores[lastSlot][k]).toString(), 32 + 31 * k,
                        i + 37, graphics, 0);
            }
        } else if (alpha == 1 && wicketsLost + bonusRounds < 10) {
            graphics.drawImage(batImage, screenWidth / 2 - batImage.getWidth() / 2, screenHeight / 2 - 12, 0);

            int i = screenHeight / 2;
            CricketCanvas.drawSmallText("New batsman", 50, i - 10, graphics, 1);
            CricketCanvas.drawSmallText(batsmanNames[bowlerIndex], 30, i, graphics, 1);
            if (CricketCanvas.battingMode) {
                for (int j = 0; j < commentary.length; j++) {
                    // Stats are found by matching the name in commentary. The matching index j
                    // then reads battingRatings, bowlingRatings, eventBuffer and ballSoundBuf, so
                    // each must have as many entries as commentary, which is 15.
                    if (batsmanNames[bowlerIndex].equals(commentary[j])) {
                        CricketCanvas.drawSmallText("M\t\t Runs\t   100s\t  50s", 50, i + 10, graphics, 1);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(battingRatings[j]).toString(), 18, i + 25,
                                graphics, 0);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(bowlingRatings[j]).toString(), 47, i + 25,
                                graphics, 0);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(eventBuffer[j]).toString(), 100, i + 25,
                                graphics, 0);

                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(ballSoundBuf[j]).toString(), 140, i + 25,
                                graphics, 0);
                    }
                }
            } else {
                for (int j = 0; j < commentary.length; j++) {
                    if (batsmanNames[bowlerIndex].equals(commentary[j])) {
                        CricketCanvas.drawSmallText("M\t\t Runs\t   100s\t  50s", 50, i + 10, graphics, 1);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(battingRatings[j]).toString(), 18, i + 25,
                                graphics, 0);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(bowlingRatings[j]).toString(), 47, i + 25,
                                graphics, 0);
                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(eventBuffer[j]).toString(), 100, i + 25,
                                graphics, 0);

                        CricketCanvas.drawSmallText(new StringBuffer().append("").append(ballSoundBuf[j]).toString(), 140, i + 25,
                                graphics, 0);
                    }
                }
            }
        }
        if (alpha == 0) {
            CricketCanvas.sleep(100);
            if (alphaStep > screenWidth - screenWidth / 4) {
                // Loads data for the team that is batting now: opponentBatsman in the chase,
                // firstTeamName in the first innings.
                if (!CricketCanvas.battingMode) {
                    for (int k = 0; k < CricketCanvas.teamCodes.length; k++) {
                        if (opponentBatsman.equals(CricketCanvas.teamCodes[k]))
                            loadBatsmanData(k);
                    }
                } else {
                    for (int k = 0; k < CricketCanvas.teamCodes.length; k++) {
                        if (firstTeamName.equals(CricketCanvas.teamCodes[k]))
                            loadBatsmanData(k);
                    }
                }
                alpha = 1;
                alphaStep = 4;
                blinkOn = false;
                // resolveBall may call startNextInnings, which clears battingMode, or end the
                // match and change screenId.
                resolveBall();

                // If screenId is anything other than 55 after resolveBall, the out screen stops
                // here and returns without drawing Skip.
                if (CricketCanvas.screenId != 55) {
                    blinkOn = false;
                    animFrame = 0;
                    dismissalType = 0;
                    return;
                }
            }
        } else if (alpha == 1) {
            CricketCanvas.sleep(100);
            // Reaching exactly 10 out ends phase 1 on the first call, without waiting for the
            // slide.
            if ((alphaStep > screenWidth + screenWidth / 4) || wicketsLost + bonusRounds == 10) {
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
        CricketCanvas.drawSmallText(new StringBuffer().append("").append(ballX).append("/").append(wicketsLost).toString(),
                screenWidth - 42, 5, graphics, 0);
        CricketCanvas.drawSmallText(new StringBuffer().append("").append(ballNumber).append(".").append(ballsInOver2).toString(),
                screenWidth - 42, 14, graphics, 0);
    }

    /**
     * Moves the ball along x by (base + animFrame) steps of adjustedDirection + dragOffset, with
     * base 8 when animRow is 10 and 5 otherwise. For example, ballScreenX 80, animRow 0, animFrame
     * 2 and a step of 1 put the ball at x 87.
     */
    public final void drawRunAnimation(Graphics graphics) {
        drawPitch(graphics);
        graphics.setColor(16777215);
        // Once animFrame is no longer negative the delivery is settled. Row 10 takes out the
        // striker and goes to screen 2108; any other row records the ball and returns to screen 5.
        if (animFrame >= 0) {
            canvas.drawClippedImage(graphics, ballImage2,
                    ballScreenX + (((animRow == 10) ? 8 : 5) + animFrame) * (adjustedDirection + dragOffset), 90 +
                            ((animRow == 10) ? 40 : 0),
                    4, 4, 0, 0);
            if (animRow == 10) {

                bonusRounds++;
                if (CricketCanvas.battingMode) {
                    batScores[bowlerIndex][5] = 1;
                } else {
                    bowlScores[bowlerIndex][5] = 1;
                }
                recordDelivery();
                if (CricketCanvas.battingMode) {
                    batsmanSkill2[bowlerIndex] = 2;
                } else {
                    batsmanStatusA[bowlerIndex] = 2;
                }
                lastSlot = bowlerIndex;
                // the next batsman takes the departing one's end
                if (batsmanOne == bowlerIndex) {
                    // The next slot is the larger of the two plus one. With batsmen 3 and 5 and
                    // slot 5 out, slot 6 comes in.
                    batsmanOne = bowlerIndex = (batsmanOne > batsmanTwo) ? (batsmanOne + 1) : (batsmanTwo + 1);
                } else {
                    batsmanTwo = bowlerIndex = (batsmanOne > batsmanTwo) ? (batsmanOne + 1) : (batsmanTwo + 1);
                }
                // After the tenth out the computed slot is 11, one past the 11-entry arrays, so
                // this guard keeps the write in bounds.
                if (wicketsLost + bonusRounds < 10)
                    if (CricketCanvas.battingMode) {
                        batsmanSkill2[bowlerIndex] = 1;
                    } else {
                        batsmanStatusA[bowlerIndex] = 1;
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
            canvas.drawClippedImage(graphics, ballImage2,
                    ballScreenX + (((animRow == 10) ? 8 : 5) + animFrame) * (adjustedDirection + dragOffset), 90 +
                            ((animRow == 10) ? 40 : 0) + animFrame * 10,
                    4, 4, 0, 0);
            canvas.drawClippedImage(graphics, ballImage2,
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
    public final void updateBatting() {
        if (CricketCanvas.screenId != 9)
            return;

        // ball reached the stumps area without being hit
        if (dismissalType == 0 && !ballDelivered &&
                ballScreenX > screenWidth / 2 - 6 && ballScreenX < screenWidth / 2 + 8 &&
                ballY < basketY + 14 && ballHeight2 < basketY - 10) {
            // With a screenWidth of 176, the window spans x from 83 to 95. A ball right of center
            // with ballSwing not positive, or actorKind 3, 4 or 6, counts as LBW; anything else
            // counts as bowled.
            if ((ballScreenX > screenWidth / 2 && ballSwing <= 0) || actorKind == 3 || actorKind == 4 ||
                    actorKind == 6) {
                if (!pauseActive && !dialogOpen) {
                    CricketCanvas.menu.playTrack(2);
                    dismissalType = 4;
                    ballType = 3;
                    CricketCanvas.isPaused = false;
                    CricketCanvas.cheatEnabled = false;
                    CricketCanvas.debugMode = false;
                    CricketCanvas.demoMode = true;
                    if (actorKind == 0) {
                        animRow = 9;
                        animFrame2 = 0;
                        actorKind = 8;
                    }
                    hitCount = 0;
                    hasBowled = true;
                    ballDelivered = true;
                    // Starting at -5 makes drawRunAnimation play its falling two-image animation
                    // before the ball settles.
                    animFrame = -5;
                    ballLength = 0;
                }
            } else {
                // dismissalType and the sound are set even while paused or with a dialog open,
                // unlike the LBW branch, which does nothing in that case.
                dismissalType = 1;
                CricketCanvas.menu.playTrack(1);
                if (!pauseActive && !dialogOpen) {
                    ballType = 3;
                    // The sign of adjustedDirection turns on exactly one flag: cheatEnabled if
                    // positive, isPaused if negative, debugMode if zero.
                    if (adjustedDirection > 0) {
                        CricketCanvas.cheatEnabled = true;
                    } else {
                        CricketCanvas.cheatEnabled = false;
                    }
                    if (adjustedDirection < 0) {
                        CricketCanvas.isPaused = true;
                    } else {
                        CricketCanvas.isPaused = false;
                    }
                    if (adjustedDirection == 0) {
                        CricketCanvas.debugMode = true;
                    } else {
                        CricketCanvas.debugMode = false;
                    }
                    CricketCanvas.demoMode = false;
                    hasBowled = true;
                    active = true;
                }
            }
        }

        // An LBW waits five calls, with hitCount going from 0 to 4, before the wicket is recorded.
        // Those calls return early and leave ballLength untouched.
        if (dismissalType == 4 && hitCount < 5) {
            hitCount++;
            return;
        }
        if (!pauseActive && !dialogOpen)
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
                    if (CricketCanvas.battingMode) {
                        // The wicket is logged in the row for the current over, so ballNumber must
                        // be below the 20 rows allocated.
                        batsmanLog[ballNumber][1] = (byte) (batsmanLog[ballNumber][1] + 1);
                    } else {
                        batterStatsB[ballNumber][1] = (byte) (batterStatsB[ballNumber][1] + 1);
                    }

                    if (CricketCanvas.battingMode) {
                        ballStatsA[batsmanIndex][4] = ballStatsA[batsmanIndex][4] + 1;
                    } else {
                        ballStatsB[batsmanIndex][4] = ballStatsB[batsmanIndex][4] + 1;
                    }
                    recordDelivery();

                    alphaStep = 0;
                    alpha = 0;
                    nextPhase = 9;
                    animFrame = 0;
                    if (CricketCanvas.battingMode) {
                        batsmanSkill2[bowlerIndex] = 2;
                    } else {
                        batsmanStatusA[bowlerIndex] = 2;
                    }
                    lastSlot = bowlerIndex;
                    // The same replacement rule as in drawRunAnimation, including the guard that
                    // skips slot 11 after the tenth out.
                    if (batsmanOne == bowlerIndex) {
                        batsmanOne = bowlerIndex = (batsmanOne > batsmanTwo) ? (batsmanOne + 1) : (batsmanTwo + 1);
                    } else {
                        batsmanTwo = bowlerIndex = (batsmanOne > batsmanTwo) ? (batsmanOne + 1) : (batsmanTwo + 1);
                    }

                    if (wicketsLost + bonusRounds < 10) {
                        if (CricketCanvas.battingMode) {
                            batsmanSkill2[bowlerIndex] = 1;
                        } else {
                            batsmanStatusA[bowlerIndex] = 1;
                        }
                    }
                    CricketCanvas.resultTimer = 0;
                    CricketCanvas.extraDelay = 0;
                    CricketCanvas.screenId = 13;

                    CricketCanvas.menu.playTrack(9);
                    // Saved only after the wicket, the log entries and the new batsman are all in
                    // place, so the saved state already includes the replacement.
                    saveState();

                    altSet = false;
                    ballDelivered = false;
                    active = false;
                }
            }
        ballLength = 0;
    }
}
