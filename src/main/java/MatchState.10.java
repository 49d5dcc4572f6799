/*
 * Holds the live match figures in static fields shared with the canvas and renderer, and works on
 * them in three separate ways. saveState copies the live counters, the four 11-by-6 tables and two
 * 11-entry byte arrays into saved arrays that must already be allocated. Each updateSnow call
 * moves 32 flakes through the renderer's graphics and switches the canvas to screen 608 once its
 * timer reaches 25. Each paintChart call draws a runs-per-over chart, using chartTick to add one
 * line segment per call. sine and cosine turn whole degrees into values from the quarter-wave
 * table.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Match state: saving of match data, the sine and cosine lookups, the falling-flake animation and the run-rate chart.
public final class MatchState extends Thread {

    public static int screenWidth;
    public static int screenHeight;
    public static int oversBowled;
    public static int extrasCount;
    public static int cols;
    public static int currentInnings;
    /**
     * Live 11-by-6 tables; saveState copies every cell into the matching saved table, so each
     * saved table needs at least this shape.
     */
    public static int batScores[][] = new int[11][6];
    public static int ballStatsA[][] = new int[11][6];
    public static int bowlScores[][] = new int[11][6];
    public static int ballStatsB[][] = new int[11][6];
    public static byte innings2Info[] = new byte[11];
    public static byte battingNumbers[] = new byte[11];
    public static int dismissalType;
    public static int ballX;
    public static int animFrame;
    public static int batsmanIndex;
    public static int runs;
    public static int wicketsLost;
    public static int bonusRounds;
    public static Image backgroundImage4;
    public static int ballNumber;
    public static String firstTeamName;
    public static String opponentBatsman;
    public static boolean sceneRunning;
    public static int ballsInOver2;
    public static int sceneTimer;
    public static int sceneCounter;
    public static Image flakeClearImage;
    public static Image backgroundImage2;
    public static boolean inningsOver;
    public static int bowlerIndex;
    public static int batsmanOne;
    public static int batsmanTwo;
    public static int stateValue;
    public static int stateTotal;
    /**
     * saveState fills slots 0 to 9 from runs, ballX, wicketsLost, ballNumber, ballsInOver2, a
     * chosen index, batsmanOne, batsmanTwo, batsmanIndex and bonusRounds, so this needs at least
     * ten entries.
     */
    public static int playerRuns[];
    public static int savedBatScores[][];
    public static int savedBallStatsA[][];
    public static int savedBowlScores[][];
    public static int savedBallStatsB[][];
    /**
     * These receive copies of innings2Info and battingNumbers in saveState, so both need at least
     * 11 entries.
     */
    public static byte boundaryFlags[];
    public static byte catchFlags[];
    // Per over: [0] runs, [1] wickets
    public static byte firstInningsOvers[][];
    public static byte secondInningsOvers[][];
    // Frame counter of the chart: draws the line over by over and blinks the arrow
    public static int chartTick;

		/**
		 * Six frame sequences of differing lengths, from three to eight entries.
		 */
		public static final short[][] animFrames = {
		    {
		        135, 136, 135
		    }, {
		         135, 136, 137, 138, 139, 140, 141, 142
		    }, {
		         151, 152, 144, 143
		    }, {
		         143, 144, 145, 150, 150
		    }, {
		        143, 144, 145, 146, 147
		    }, {
		       143, 144, 145, 148, 149
		    }
		};
		private static CricketCanvas canvas;
		public static SpriteSheet renderer;

		
/**
 * Writes into arrays it does not allocate, so playerRuns and all saved arrays must exist before
 * the first call.
 */
public void saveState() {
        playerRuns[0] = runs;
        playerRuns[1] = ballX;
        playerRuns[2] = wicketsLost;
        playerRuns[3] = ballNumber;
        playerRuns[4] = ballsInOver2;
        // Once the innings is over with a nonzero dismissalType, slot 5 takes the batsman who is
        // not bowlerIndex. With batsmanOne 3, batsmanTwo 7 and bowlerIndex 3 it stores 7. If
        // bowlerIndex matches neither batsman, it stores batsmanOne.
        if(inningsOver && dismissalType != 0) playerRuns[5] = bowlerIndex == batsmanOne ? batsmanTwo : batsmanOne;
        else playerRuns[5] = bowlerIndex;
        playerRuns[6] = batsmanOne;
        playerRuns[7] = batsmanTwo;
        playerRuns[8] = batsmanIndex;
        playerRuns[9] = bonusRounds;
        // Copying cell by cell keeps the saved tables apart from the live ones, so later play
        // leaves the saved figures unchanged.
        for(int i = 0; i < batScores.length; i++)
            for(int j = 0; j < batScores[i].length; j++) savedBatScores[i][j] = batScores[i][j];
        for(int i = 0; i < ballStatsA.length; i++)
            for(int j = 0; j < ballStatsA[i].length; j++) savedBallStatsA[i][j] = ballStatsA[i][j];
        for(int i = 0; i < bowlScores.length; i++)
            for(int j = 0; j < bowlScores[i].length; j++) savedBowlScores[i][j] = bowlScores[i][j];
        for(int i = 0; i < ballStatsB.length; i++)
            for(int j = 0; j < ballStatsB[i].length; j++) savedBallStatsB[i][j] = ballStatsB[i][j];
        for(int i = 0; i < 11; i++) boundaryFlags[i] = innings2Info[i];
        for(int i = 0; i < 11; i++) catchFlags[i] = battingNumbers[i];
    }

		    		    
/**
 * Each call steps the scene timer and every flake once; flake positions and speeds live in the
 * renderer, not here.
 */
public void updateSnow() {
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
            // Example: with oversBowled 10 a flake starts at speed 64, is drawn at 64, 32 and 0,
            // then drops to -32 and respawns at 64 in the same call.
            renderer.flakeSpeed[flake] -= 32;
            if(renderer.flakeSpeed[flake] < 0) {
                // Restart the flake at a random position after clearing its old spot
                int newX = renderer.offsetX + (CricketCanvas.random.nextInt() & 0x7fffffff) % (cols << 3);
                // oversBowled must exceed 2; otherwise this remainder divides by zero or a
                // negative span.
                int newY = renderer.offsetY + (CricketCanvas.random.nextInt() & 0x7fffffff) % ( (oversBowled - 2) << 3);
                renderer.graphics.setClip(12, renderer.flakeY[flake], 12, 16);
                // The old spot is painted over with flakeClearImage at its screen position; anchor
                // 20 is TOP|LEFT.
                renderer.graphics.drawImage(flakeClearImage, renderer.flakeX[flake] - renderer.offsetX, renderer.flakeY[flake] - renderer.offsetY, 20);
                renderer.flakeX[flake] = (short) newX;
                renderer.flakeY[flake] = (short) newY;
                // The fresh speed equals the vertical spawn span, so a flake first appears that
                // far right of and above its base point.
                renderer.flakeSpeed[flake] = (short) ( (oversBowled - 2) << 3);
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
                renderer.graphics.drawImage(backgroundImage4, drawX, drawY, 20);
            }
        }
    }

		    		    
// Sine of an angle in degrees, read from the quarter-wave table
public int sine(int angle) {
        // Brings any angle into 0..359, including negatives: -30 gives 330.
        int quadrantAngle = (360 + angle % 360) % 360;
        if(quadrantAngle >= 0 && quadrantAngle <= 90) {
            return cumulativeScores[quadrantAngle];
        }
        // The second quadrant mirrors the first: 120 reads the entry for 60.
        if(quadrantAngle > 90 && quadrantAngle <= 180) {
            quadrantAngle = 180 - quadrantAngle;
            return cumulativeScores[quadrantAngle];
        }
        // Third and fourth quadrants read the mirrored entry with its sign flipped: 200 gives
        // minus entry 20, and 330 gives minus entry 30.
        if(quadrantAngle > 180 && quadrantAngle <= 270) {
            quadrantAngle = quadrantAngle - 180;
            return (short) (-1 * cumulativeScores[quadrantAngle]);
        } else {
            quadrantAngle = 360 - quadrantAngle;
            return (short) (-1 * cumulativeScores[quadrantAngle]);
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
        renderer.setViewport(240, 120);
        // The bottom background is drawn twice, at y 0 and y 145, before the chart background.
        graphics.drawImage(canvas.bottomBackground, 0, 0, 0x14);
        graphics.drawImage(canvas.bottomBackground, 0, 0x91, 0x14);
        graphics.drawImage(backgroundImage2, 0, 0, 0x14);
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
        if(CricketCanvas.battingMode) {
            CricketCanvas.drawYellowText(firstTeamName + " Innings", 40, 20, graphics);
            int over = 0;
            for(over = 0; over <= ballNumber; over++) {
                xs[over] = xStart + over * xStep;
                int overRuns = firstInningsOvers[over][0] <= 40 ? firstInningsOvers[over][0] : 40;
                // Runs are capped at 40 so points stay in the chart. Over 3 with 12 runs gives x
                // 40 and y 144.
                ys[over] = 192 - overRuns * 4;
            }
            // While animating, a segment from the origin (8,192) comes first, then chartTick more
            // segments.
            if(chartTick <= ballNumber) {
                graphics.setColor(0xffff00);
                graphics.drawLine(8, 192, xs[0], ys[0]);
                for(over = 0; over < chartTick; over++) {
                    if(over <= ballNumber - 1) {
                        graphics.setColor(0xffff00);
                        graphics.drawLine(xs[over], ys[over], xs[over + 1], ys[over + 1]);
                    }
                }
            } else {
                graphics.setColor(0xffff00);
                graphics.drawLine(8, 192, xs[0], ys[0]);
                // Completed phase: every segment is drawn, plus an "nW" label for each over with
                // wickets.
                for(over = 0; over <= ballNumber; over++) {
                    if(over <= ballNumber - 1) {
                        graphics.setColor(0xffff00);
                        graphics.drawLine(xs[over], ys[over], xs[over + 1], ys[over + 1]);
                    }
                    // The label sits 5 pixels left of the point and 9 above it.
                    if(firstInningsOvers[over][1] != 0) CricketCanvas.drawSmallFontWhite(firstInningsOvers[over][1] + "W", xs[over] - 5, ys[over] - 9, graphics, 0);
                }
            }
        } else {
            if(currentInnings == 0) {
                CricketCanvas.drawYellowText(firstTeamName + " Innings", 40, 20, graphics);
                // The arrow is skipped whenever chartTick is a multiple of 4, so it shows three
                // frames out of four.
                if(chartTick % 4 != 0) {
                    canvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 0xaa, screenHeight / 2, 4, 5, 68, 16);
                }
                int over = 0;
                // An extrasCount of 20 is capped to index 19 so the 20-entry point arrays are not
                // overrun.
                if(extrasCount == 20) lastOver = 19;
                else lastOver = extrasCount;
                for(over = 0; over <= lastOver; over++) {
                    xs[over] = xStart + over * xStep;
                    int overRuns = firstInningsOvers[over][0] <= 40 ? firstInningsOvers[over][0] : 40;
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
                        if(firstInningsOvers[over][1] != 0) CricketCanvas.drawSmallFontWhite(firstInningsOvers[over][1] + "W", xs[over] - 5, ys[over] - 9, graphics, 0);
                    }
                }
            } else {
                // The second innings reads secondInningsOvers up to ballNumber and is drawn in red
                // instead of yellow.
                CricketCanvas.drawYellowText(opponentBatsman + " Innings", 40, 20, graphics);
                if(chartTick % 4 != 0) {
                    canvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 0xa7, screenHeight / 2, 4, 5, 71, 16);
                }
                int over = 0;
                for(over = 0; over <= ballNumber; over++) {
                    xs[over] = xStart + over * xStep;
                    int overRuns = secondInningsOvers[over][0] <= 40 ? secondInningsOvers[over][0] : 40;
                    ys[over] = 192 - overRuns * 4;
                }
                if(chartTick <= ballNumber) {
                    graphics.setColor(0xff0000);
                    graphics.drawLine(8, 192, xs[0], ys[0]);
                    for(over = 0; over < chartTick; over++) {
                        if(over <= ballNumber - 1) {
                            graphics.setColor(0xff0000);
                            graphics.drawLine(xs[over], ys[over], xs[over + 1], ys[over + 1]);
                        }
                    }
                } else {
                    graphics.setColor(0xff0000);
                    graphics.drawLine(8, 192, xs[0], ys[0]);
                    for(over = 0; over <= ballNumber; over++) {
                        if(over <= ballNumber - 1) {
                            graphics.setColor(0xff0000);
                            graphics.drawLine(xs[over], ys[over], xs[over + 1], ys[over + 1]);
                        }
                        if(secondInningsOvers[over][1] != 0) CricketCanvas.drawSmallFontWhite(secondInningsOvers[over][1] + "W", xs[over] - 5, ys[over] - 9, graphics, 0);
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

		    		    
}
