/*
 * Holds the shared static match state and draws three selection screens: a preset name with its
 * helmet icons, a menu that cycles presets with blinking arrows, and a 12-spot grid with a
 * blinking cursor. plotLine fills one of two point buffers with a Bresenham line, storing the
 * point count in scoreFlash or replayIndex. updateMovement runs the aiming phase, sweeping ballX2
 * and then ballY back and forth, or picking them at random in gameMode 2. Once both are fixed it
 * resets the per-delivery counters, calls resetBall and sets the canvas screen to 11. The static
 * canvas and renderer must be assigned before any paint method runs.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MatchState extends Thread {
	private static CricketCanvas canvas;
	public static int screenWidth;
	public static int screenHeight;
	public static SpriteSheet renderer;
	public static int batsmanSkill;
	public static int bowlerState;
	public static int tickCount;
	public static int stepCount;
	/**
	 * Indexed by edgeCount or CricketCanvas.selectedIndex, so either must stay in 0..2; the label
	 * box width is length*9+11, e.g. "Defensive" gives 92 pixels.
	 */
	public String[] difficultyNames = {"Defensive", "Aggresive", " Custom  "};
	public static final byte[] cycleCounts = {3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0, 0, 0};
	public static final short[][] animFrames = {{0x87, 0x88, 0x87}, {0x87, 0x88, 0x89, 0x8a, 0x8b, 0x8c, 0x8d, 0x8e}, {0x97, 0x98, 0x90, 0x8f}, {0x8f, 0x90, 0x91, 0x96, 0x96}, {0x8f, 0x90, 0x91, 0x92, 0x93}, {0x8f, 0x90, 0x91, 0x94, 0x95}};
	public static final short[][] fielderFrames = {{0xa6, 0xa7, 0xa8, 0xa9, 0xaa, 0xab, 0xac, 0xae, 0xaf, 0xb0, 0xb1}, {0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68, 0x69, 0x6a, 0x6b}, {0x5a, 0x5b, 0x5c, 0x5d, 0x5e, 0x5f, 0x60, 0x61, 0x60, 0x61}};
	/**
	 * Aim ranges used by updateMovement: ballX2 spans boardLeft plus 0..ballSpeed and ballY spans
	 * animSpeed plus 0..aimSpeed-10, so with the defaults ballX2 covers about 60..110 and ballY
	 * about 60..110.
	 */
	public static int animSpeed = 0x3c;
	public static int aimSpeed = 0x3c;
	public static int ballSpeed = 0x32;
	public static int boardLeft = 60;
	public static boolean isFielding;
	public static int ballX2;
	public static boolean isReplay;
	public static boolean isFinished;
	public static int ballY;
	public static int hitPower;
	public static int catchLevel;
	public static int ballScreenX;
	public static int ballHeight2;
	public static int hitCount;
	public static int ballTimer;
	public static int edgeCount = 0;
	public static int animFrame;
	/**
	 * Row chosen by batsmanSkill; column 1 sets the aim sweep step as 13 - value/10, e.g. 100
	 * gives 3, 40 gives 9, and the final zero row gives 13.
	 */
	public static final byte[][] aggressionLevels = {{0x64, 0x64}, {0x50, 0x46}, {0x46, 0x3c}, {0x50, 0x64}, {0x3c, 100}, {0x3c, 100}, {40, 0x46}, {40, 0x46}, {40, 40}, { 0, 0 }};
	public static boolean active;
	public int menuState;
	public static boolean blinkCounter;
	/**
	 * Two trails of 100 points each, filled by plotLine; a line needing more than 100 points
	 * throws inside plotLine and stops there.
	 */
	public static short[][] ballTrailX = new short[2][100];
	public static short[][] ballTrailY = new short[2][100];
	public static int replayIndex = 0;
	public static int scoreX;
	public static int scoreFlash = 0;
	public static Image backgroundImage5;
	public static Image helmetImage;
	public static int overCount;
	/**
	 * One row per preset; only the first nine columns are drawn by the paint loops, and row 2 is
	 * drawn only by paintTeamName.
	 */
	public static short iconX[][] = 
	{
		{ 85, 140, 148, 85, 14, 30, 85, 85, 53, 84, 84 }, 
		{ 140, 148, 85, 14, 84, 115, 85, 49, 53, 84, 84 },
		{ 00, 00, 00, 00, 00, 00, 00, 00, 00, 84, 84 }
	};
	public static short iconY[][] = 
	{
		{ 27, 49, 88, 138, 88, 50, 42, 103, 60, 57, 85 }, 
		{ 49, 88, 138, 88, 42, 60, 110, 79, 60, 57, 85 },
		{ 00, 00, 00, 00, 00, 00, 00, 00, 00, 57, 85 }
	};
	/**
	 * Twelve grid spots shared by the cursor (hitIndex, 0..11) and the marker loop in
	 * paintPlayerGrid; columnMask[edgeCount] flags which spots get a red disc.
	 */
	public static int[] fieldXLimits = {85, 140, 148, 85, 14, 30, 85, 115, 115, 85, 49, 53};
	public static int[] fieldYLimits = {27, 49, 88, 138, 88, 50, 42, 60, 80, 104, 79, 60};
	public static boolean[][] columnMask = {{true, true, true, true, true, true, true, false, false, true, false, true}, {false, true, true, true, true, false, true, true, false, true, true, true}, {false, false, false, false, false, false, false, false, false, false, false, false}};
	public int hitIndex = 0;
	public static int ballSpeed2;
	public static int batsmanGroup;
	public static int adjustedDirection;
	public static int animFrame4;
	public static int hitPowerAdjust;
	public static int courseAngle;

	public final void paintTeamName(Graphics graphics) {
		renderer.prepareFrame(240, 120);
		graphics.setColor(0x5b6200);
		graphics.fillRect(40, 28, this.difficultyNames[edgeCount].length() * 9 + 11, 9);
		graphics.setColor(0x234200);
		graphics.drawRect(39, 28, this.difficultyNames[edgeCount].length() * 9 + 12, 10);
		// Centred on half the screen width at 8 pixels per character, e.g. 9 characters shift left
		// by 36; the helmet anchor 17 is TOP|HCENTER and 20 is TOP|LEFT.
		CricketCanvas.drawYellowText(this.difficultyNames[edgeCount], (screenWidth >> 1) - this.difficultyNames[edgeCount].length() * 8 / 2, 30, graphics);
		graphics.setColor(0xffffff);
		graphics.drawImage(canvas.bottomBackground, 0, 40, 20);
		graphics.drawImage(backgroundImage5, 0, 42, 20);
		for(int i = 0; i < 9; ++i)
		{
			graphics.drawImage(helmetImage, iconX[edgeCount][i], 20 + iconY[edgeCount][i], 17);
		}
		graphics.setColor(0x5b6200);
		// Right-aligns the Back button: four characters give x = screenWidth - 42.
		graphics.fillRect(screenWidth - "Back".length() * 8 - 10, screenHeight - 12, 40, 9);
		graphics.setColor(0x234200);
		graphics.drawRect(screenWidth - "Back".length() * 8 - 11, screenHeight - 12, 41, 10);
		CricketCanvas.drawYellowText("Back", screenWidth - "Back".length() * 8 - 7, screenHeight - 10, graphics);
	}

	public final void paintSelectMenu(Graphics graphics) {
		renderer.prepareFrame(240, 120);
		graphics.drawImage(canvas.bottomBackground, 0, 40, 20);
		graphics.setColor(0x5b6200);
		graphics.fillRect(40, 28, this.difficultyNames[CricketCanvas.selectedIndex].length() * 9 + 11, 9);
		graphics.setColor(0x234200);
		graphics.drawRect(39, 28, this.difficultyNames[CricketCanvas.selectedIndex].length() * 9 + 12, 9);
		CricketCanvas.drawYellowText(this.difficultyNames[CricketCanvas.selectedIndex], (screenWidth >> 1) - this.difficultyNames[CricketCanvas.selectedIndex].length() * 8 / 2, 30, graphics);
		
		// Arrows are hidden when the counter is 0, 8 or 16; the post-increment test resets it only
		// after the old value passes 20, so one cycle is 22 frames.
		if (canvas.animFrame3 % 8 != 0) {
			canvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 41, 29, 6, 7, 46, 0);
			canvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 41 + this.difficultyNames[CricketCanvas.selectedIndex].length() * 8 + 12, 29, 6, 7, 54, 0);
		}
		
		if (canvas.animFrame3++ > 20) {
			canvas.animFrame3 = 0;
		}
		
		graphics.setColor(0xffffff);
		// Presets 0 and 1 show their helmet layout; the Custom entry shows control instructions
		// centred on x = 88 instead.
		if(CricketCanvas.selectedIndex < 2)
		{
			graphics.drawImage(backgroundImage5, 0, 42, 20);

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

	public final void paintPlayerGrid(Graphics graphics) {
		renderer.prepareFrame(240, 120);
		graphics.drawImage(canvas.bottomBackground, 0, 18, 20);
		graphics.drawImage(backgroundImage5, 0, 20, 20);
		
		++animFrame4;
		// Blink the cursor highlight: shown on two of every four frames
		if (animFrame4 % 4 < 2)
		{
			graphics.setColor(0x0361ff);
			// Two stacked discs, a 14-pixel darker ring under a 12-pixel lighter fill, mark the
			// spot under the cursor.
			graphics.fillArc(fieldXLimits[hitIndex] - 7, fieldYLimits[hitIndex] - 2, 14, 14, 0, 360);
			graphics.setColor(0x02cbff);
			graphics.fillArc(fieldXLimits[hitIndex] - 6, fieldYLimits[hitIndex] - 2, 12, 12, 0, 360);
		}
		
		// Every spot gets a helmet; spots flagged in columnMask first get a red disc behind it.
		for (int i = 0; i < 12; ++i) {
			if(columnMask[edgeCount][i])
			{
				graphics.setColor(0xcc0001);
				graphics.fillArc(fieldXLimits[i] - 6, fieldYLimits[i] - 2, 12, 13, 0, 360);
				graphics.drawImage(helmetImage, fieldXLimits[i], fieldYLimits[i], 17);
			}
			else
				graphics.drawImage(helmetImage, fieldXLimits[i], fieldYLimits[i], 17);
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
			scoreFlash = 0;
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
				// scoreFlash for trail 0, replayIndex otherwise.
				if (trail == 0) {
					scoreFlash = count;
				} else {
					replayIndex = count;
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
					scoreFlash = count;
				} else {
					replayIndex = count;
				}
			}
		} catch (Exception e) {
			System.out.println("-> here is : " + e);
		}
	}

	/**
	 * The aiming sequence is driven by animFrame. From 50 on, each call advances the horizontal
	 * sweep while isFielding is false, then the vertical sweep while isReplay is false; once both
	 * flags are set, the chosen target is committed.
	 */
	public final void updateMovement() {
		if (MatchState.animFrame > 28) {
			if (CricketCanvas.gameMode == 2 && bowlerState == 0) {
				if(++overCount >= 3)
				{
					// The unsigned shift keeps the random value non-negative so the modulus stays
					// in range; divisors must stay positive, which needs aimSpeed of at least 22
					// and a positive ballSpeed. After three picks there is an even chance of a
					// tight target: with the defaults, ballX2 is 82..89 and ballY is 60..94.
					if(((CricketCanvas.random.nextInt() >>> 1) % 20) < 10)
					{
						ballX2 = boardLeft + (ballSpeed - 5) / 2 + (CricketCanvas.random.nextInt() >>> 1) % 8;
						ballY = animSpeed + (CricketCanvas.random.nextInt() >>> 1) % ((3 * aimSpeed / 4) - 10);
						overCount = 0;
					}
					else
					{
						// This wider pick does not reset overCount, so the next call can try the
						// tight target again.
						ballX2 = boardLeft + (CricketCanvas.random.nextInt() >>> 1) % ballSpeed;
						ballY = animSpeed + (CricketCanvas.random.nextInt() >>> 1) % (aimSpeed / 2 - 10);
					}
				}
				else
				{
					ballX2 = boardLeft + (CricketCanvas.random.nextInt() >>> 1) % ballSpeed;
					ballY = animSpeed + (CricketCanvas.random.nextInt() >>> 1) % ((3 * aimSpeed / 4) - 10);
				}

				// This branch runs when animFrame first exceeds 28, i.e. at 29, so 29>>5 sets
				// menuState to 0 unless it is already 3 or more.
				if(menuState < 3)
					menuState = MatchState.animFrame >> 5;
				// Setting 50 and both flags means the increment below reaches 51 and the commit
				// branch runs in this same call.
				animFrame = 50;
				isReplay = true;
				isFielding = true;
			} else {
				menuState = 2;
			}
		}

		++MatchState.animFrame;
		if (MatchState.animFrame >= 50) {
			hitPowerAdjust = courseAngle = 13 - aggressionLevels[batsmanSkill][1] / 10;
			if (!isFielding) {
				// The absolute value turns the signed counter into a ping-pong: it climbs by the
				// step until it reaches ballSpeed, flips negative and climbs back through zero,
				// e.g. 48, 51, then -48 giving 48 again.
				ballX2 = boardLeft + Math.abs(hitPower);
				hitPower += hitPowerAdjust;
				if(hitPower >= ballSpeed)
				{
					hitPower *= -1;
					return;
				}
			} 
			else if(!isReplay)
			{
				ballY = animSpeed + Math.abs(hitPower);
				hitPower += courseAngle;
				if(hitPower >= aimSpeed - 10)
				{
					hitPower *= -1;
					return;
				}
			} 
			else {
				menuState = 0;
				// The target is copied before the counters are cleared; animFrame and active are
				// reset so the next aim starts from frame 0.
				ballScreenX = ballX2;
				ballHeight2 = ballY;
				hitCount = 0;
				blinkCounter = false;
				isFinished = false;
				ballTimer = 0;
				ballSpeed2 = 0;
				catchLevel = 0;
				scoreX = 0;
				batsmanGroup = 0;
				adjustedDirection = 0;
				animFrame4 = 0;
				MatchState.animFrame = 0;
				MatchState.active = false;
				resetBall();
				CricketCanvas.screenId = 11;
			}
		}
	}
}
