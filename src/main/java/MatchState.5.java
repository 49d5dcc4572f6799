/*
 * Decides the outcome of a shot and then plays that outcome on screen, using only shared static
 * state. checkHit runs while gameMode is 8 and compares the ball's position and height with the
 * batsman's direction and actorKind to choose a result code: a miss, 1, 2, 4, 6, 5 or 10. It then
 * resolves that code against columnMask and sets up the flight paths with plotLine and
 * loadLevelRow. renderShot reads the animFrame that checkHit left. It draws the launch frame while
 * the value is negative, then draws a 40-frame sweep, and then resets the fields for the next
 * delivery.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Nearly all state is static, so every instance and the canvas share one match; only ballIndex and
 * ballHeight belong to the instance.
 */
public final class MatchState extends Thread {

	/**
	 * Indexed by animRow, and checkHit acts only once animFrame2 has reached this count; rows 10
	 * and 11 are the ones this class sets directly.
	 */
	public static final byte[] cycleCounts = { 3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0,
			0, 0 };
	/**
	 * Rows of frame numbers for the sprite sheet, one row per animation; each value is a frame id,
	 * not a pixel position.
	 */
	public static final short[][] animFrames = { { 135, 136, 135 },
			{ 135, 136, 137, 138, 139, 140, 141, 142 },
			{ 151, 152, 144, 143 },
			{ 143, 144, 145, 150, 150 },
			{ 143, 144, 145, 146, 147 },
			{ 143, 144, 145, 148, 149 } };
	/**
	 * Per-row frame id sequences, with the same layout as animFrames.
	 */
	public static final short[][] fielderFrames = {
			{ 166, 167, 168, 169, 170, 171, 172, 174, 175, 176, 177 },
			{ 98, 99, 100, 101, 102, 103, 104, 105, 106, 107 },
			{ 90, 91, 92, 93, 94, 95, 96, 97, 96, 97 } };

	private static CricketCanvas canvas;
	public static SpriteSheet renderer;

	// match variables
	public static int screenWidth;
	public static int screenHeight;

	public static int angleIndex;
	public static int batsmanSkill;
	public static int ballX;

	public static int event;
	public static int batsmanOne;
	public static int pitchStart;
	public static int bowlerIndex;

	public static int batterX;
	public static int ballX2;
	public static int ballY;
	public static int ballScreenX;

	public static int ballHeight2;
	public static int animSet;
	public static int animRow;
	public static int hitCount;
	public static int animFrame;
	public static int actorKind;
	public static int direction;
	// frame within the current animation row
	public static int animFrame2;
	public static int baseY;

	// game properties
	public static int boardLeft = 60;
	public static int animSpeed = 60;
	public static int aimSpeed = 60;
	public static int ballSpeed = 50;
	/**
	 * Holds 8 while a delivery is waiting for a result; checkHit replaces it with 0, 1, 2, 4, 5, 6
	 * or 10, and the final switch in checkHit branches on that code.
	 */
	public static int gameMode = 0; // hit status
	public static int ballType;
	public static int ballLength;
	public static int ballXOffset;
	/**
	 * Any non-zero value stops checkHit from deciding again; the 5 outcome sets it to 2.
	 */
	public static int dismissalType; // out code
	public static int lowerBound = 110;
	public static int gapTime = 60;
	public static int basketY = 62;

	// element dynamics
	public static boolean ballDelivered;
	public static boolean altSet;
	public static boolean blinkCounter;
	public static Image backgroundImage4;

	/* trajectories for ball */
	public static int kickIndex = 10;
	public static int lastFrames = 10;
	public static int fiveFrames = 10;
	public static int bounceRate = 10;
	public static int edgeCount = 0;
	/**
	 * kickX/kickY are indexed 0..6 by kickIndex for the 6 outcome, and batRunsX/batRunsY by
	 * fiveFrames for the 4 outcome; checkHit picks both indices from actorKind.
	 */
	public static short[] kickX = { 126, 174, 168, 92, 0, 0, 50 }; // six x
																	 // points
																	 // on
																	 // playground
	public static short[] kickY = { 23, 58, 134, 163, 134, 58, 23 }; // six y
																	   // points
																	   // on
																	   // playground
	public static short[] batRunsX = { 116, 166, 156, 100, 15, 6, 62 }; // four
																		 // x
																		 // points
																		 // on
																		 // playground
	public static short[] batRunsY = { 23, 60, 135, 163, 133, 60, 23 }; // four
																		 // y
																		 // points
																		 // on
																		 // playground
	public static short lastDelivery = 0;
	/**
	 * Indexed by lastFrames or bounceRate, which are at most 8, while index 9 is the fixed end
	 * point of the 1 and 2 path; each array holds 11 entries.
	 */
	public static short[] batsmanPosX = new short[11];
	public static short[] batsmanPosY = new short[11];
	/**
	 * Targets for the 5 outcome, indexed by bounceRate; for actorKind 1 one entry is overwritten
	 * with a fixed point that depends on ballHeight.
	 */
	public static short[] bowlerPosX = new short[9];
	public static short[] bowlerPosY = new short[9];
	/**
	 * Start points for the 1 and 2 outcomes, indexed by lastFrames; for actorKind 1 one entry is
	 * overwritten depending on ballLength.
	 */
	public static short[] keeperPosX = new short[9];
	public static short[] keeperPosY = new short[9];
	/**
	 * Row is chosen by edgeCount and column by ballIndex: columns 0..5 are the near set and 6..11
	 * the far set. A false cell makes checkHit downgrade the result; row 2 is all false, so with
	 * edgeCount 2 every 5, 1 or 2 ends up as 4.
	 */
	public static boolean[][] columnMask = {
			{ true, true, true, true, true, true, true, false, false, true,
					false, true },
			{ false, true, true, true, true, false, true, true, false, true,
					true, true },
			{ false, false, false, false, false, false, false, false, false,
					false, false, false } };

	/**
	 * The casts only pick the class for a static access, so nothing is dereferenced; at class init
	 * batsmanPosX is all zeros, so radiusX and radiusY both start at 0 + 2 = 2.
	 */
	public static int radiusX = ((MatchState) null).batsmanPosX[((MatchState) null).batsmanPosX.length - 2]
			+ 2;
	public static int radiusY = ((MatchState) null).batsmanPosY[((MatchState) null).batsmanPosY.length - 2]
			+ 2;

	/**
	 * Column of columnMask that checkHit selects from actorKind and the near or far choice.
	 */
	public int ballIndex = 0;
	public static int frameIndex;
	/**
	 * Random 1 or 2 for the 5 outcome, where 2 selects the near column and the higher bowlerPos
	 * point.
	 */
	public int ballHeight = 0;
	public static int animPos;
	public static boolean isBallLive;
	public static byte[] batsmanEvents;
	public static byte[] laneHits;
	public static int bannerX;
	public static int displayTimer;
	public static Image ballImage2;

	/**
	 * Runs repeatedly while a delivery is in play and returns early until a result is fixed. Any
	 * exception ends the delivery by going back to screen 5 and calling resetBall.
	 */
	public final void checkHit() {
		try {
			if (blinkCounter)
				return;
			// All three guards must hold: the current animation row has run its minimum frames, no
			// result has been recorded yet, and nobody is out.
			if (animFrame2 >= cycleCounts[animRow] && !ballDelivered
					&& dismissalType == 0) {
				// Only the pending state is evaluated here; a gameMode already set to an outcome
				// skips straight to the resolution blocks below.
				if (gameMode == 8) {
					// While the ball is live, the result depends on whether it reaches a window of
					// about 24 pixels around the screen centre, offset by batsmanOne, at or below
					// basketY - 18.
					if (isBallLive && ballHeight2 <= basketY - 18
							&& ballScreenX > batsmanOne + screenWidth / 2 - 8
							&& ballScreenX < batsmanOne + screenWidth / 2 + 16) {
						if (ballY > animSpeed + aimSpeed / 2) {
							// Only an 8-direction shot against any actorKind other than 2, with
							// batsmanSkill at most 3, ends with this special animation row 10 and
							// actorKind forced to 8.
							if (direction == 8 && actorKind != 2
									&& batsmanSkill <= 3) {
								ballDelivered = true;
								animRow = 10;
								animFrame2 = 0;
								animFrame = -12;
								ballLength = 0;
								actorKind = 8;
								CricketCanvas.screenId = 601;
								return;
							}
							return;
						}

						else if (ballScreenX > batsmanOne + screenWidth / 2) {
							// The ball has passed the centre line without being played, so the
							// delivery ends with no runs.
							ballDelivered = true;
							animFrame = -5;
							ballLength = 0;
							CricketCanvas.screenId = 601;
							return;
						}
						return;

					}

					if (CricketCanvas.screenId == 8 && hitCount < 9
							&& actorKind != 5 && !isBallLive) {
						isBallLive = true;
						return;

					}
					// Each actorKind or direction has its own point past which the shot is too
					// late. For example, actorKind 1 misses once ballScreenX exceeds boardLeft +
					// batsmanOne + (ballSpeed - 5) / 2, so the ball is set live and no result is
					// chosen.
					if (!isBallLive
							&& ((actorKind == 3 || actorKind == 9 || actorKind == 6)
									&& ballScreenX < boardLeft + batsmanOne
											+ (ballSpeed + 14) / 2 || (actorKind == 1
									|| actorKind == 4 || actorKind == 7)
									&& ballScreenX > boardLeft + batsmanOne
											+ (ballSpeed - 5) / 2

									|| direction == 8
									&& ballY > animSpeed + 3 * aimSpeed / 4
									|| actorKind == 8
									&& (ballScreenX <= batsmanOne + gapTime + 20 || ballScreenX >= batsmanOne
											+ lowerBound - 10)
									|| actorKind == 3
									&& ballY > animSpeed + aimSpeed / 2
									|| (actorKind == 7 || actorKind == 9) && ballY > animSpeed
											+ aimSpeed / 4)) {

						isBallLive = true;
						return;

					} else if (isBallLive)
						return;

					// actorKind 2 never scores: the ball is simply made live.
					if (actorKind == 2 && !isBallLive) {
						isBallLive = true;
						return;

					} else if (actorKind == 5) {

						// For actorKind 5 the ball must be inside the centre window and above the
						// midpoint; before hitCount reaches 9 the method keeps waiting.
						if (ballY < animSpeed + aimSpeed / 2
								&& ballHeight2 <= basketY + 10
								&& ballX2 > screenWidth / 2 - 8
								&& ballX2 < screenWidth / 2 + 16) {

							if (hitCount < 9)
								return;
							if (direction == 1 || direction == 4
									|| direction == 6) {

								isBallLive = true;
								return;
							} else {
								gameMode = 0; // behave as in case 0 in switch
												// below
								ballDelivered = true;
							}
						} else
							return;
					} else {

						// battingMode decides whether the per-bowler shot angle comes from
						// batsmanEvents or from laneHits; the stored value starts at 1, hence the
						// - 1.
						angleIndex = (CricketCanvas.battingMode ? batsmanEvents[bowlerIndex]
								: laneHits[bowlerIndex]) - 1;

						// timing of the shot decides how far the ball goes
						if (direction == actorKind) {
							// The gap ballY - ballHeight2 is tested against six bands of
							// shotRanges in turn: band 4 misses, 3 gives 1, 2 gives 2, 1 gives 4,
							// 0 gives 6, and 5, placed above band 0's upper limit, gives 5; a gap
							// outside every band also misses.
							if (direction == 1 || direction == 3
									|| direction == 4 || direction == 6
									|| direction == 8) {
								// For example, if a band were {40, 60}, these directions would
								// need a gap in (30, 40], because each limit is halved and shifted
								// by 10.
								if (ballY - ballHeight2 > 10
										+ shotRanges[angleIndex][4][0] / 2
										&& ballY - ballHeight2 <= 10
												+ shotRanges[angleIndex][4][1]
												/ 2) {
									isBallLive = true;
									ballLength = 0;
									return;

								} else if (ballY - ballHeight2 > 10
										+ shotRanges[angleIndex][3][0] / 2
										&& ballY - ballHeight2 <= 10
												+ shotRanges[angleIndex][3][1]
												/ 2) {

									gameMode = 1;
									ballLength = 1;

								} else if (ballY - ballHeight2 > 10
										+ shotRanges[angleIndex][2][0] / 2
										&& ballY - ballHeight2 <= 10
												+ shotRanges[angleIndex][2][1]
												/ 2) {

									gameMode = 2;
									ballLength = 2;

								} else if (ballY - ballHeight2 > 10
										+ shotRanges[angleIndex][1][0] / 2
										&& ballY - ballHeight2 <= 10
												+ shotRanges[angleIndex][1][1]
												/ 2) {

									gameMode = 4;
									ballLength = 4;

								} else if (ballY - ballHeight2 > 10
										+ shotRanges[angleIndex][0][0] / 2
										&& ballY - ballHeight2 <= 10
												+ shotRanges[angleIndex][0][1]
												/ 2) {

									gameMode = 6;
									ballLength = 6;

								} else if (ballY - ballHeight2 > 10
										+ shotRanges[angleIndex][0][1] / 2
										+ shotRanges[angleIndex][5][0] / 2
										&& ballY - ballHeight2 <= 10
												+ shotRanges[angleIndex][0][1]
												/ 2
												+ shotRanges[angleIndex][5][1]
												/ 2) {

									gameMode = 5;

								} else {
									isBallLive = true;
									ballLength = 0;
									return;

								}

							} else if (direction == 7 || direction == 9) {

								// Directions 7 and 9 use quarter-scaled bands shifted down by 5,
								// so the same {40, 60} band becomes (5, 10].
								if (ballY - ballHeight2 > shotRanges[angleIndex][4][0] / 4 - 5
										&& ballY - ballHeight2 <= shotRanges[angleIndex][4][1] / 4 - 5) {
									isBallLive = true;
									ballLength = 0;
									return;

								} else if (ballY - ballHeight2 > shotRanges[angleIndex][3][0] / 4 - 5
										&& ballY - ballHeight2 <= shotRanges[angleIndex][3][1] / 4 - 5) {
									gameMode = 1;
									ballLength = 1;

								} else if (ballY - ballHeight2 > shotRanges[angleIndex][2][0] / 4 - 5
										&& ballY - ballHeight2 <= shotRanges[angleIndex][2][1] / 4 - 5) {

									gameMode = 2;
									ballLength = 2;

								} else if (ballY - ballHeight2 > shotRanges[angleIndex][1][0] / 4 - 5
										&& ballY - ballHeight2 <= shotRanges[angleIndex][1][1] / 4 - 5) {

									gameMode = 4;
									ballLength = 4;

								} else if (ballY - ballHeight2 > shotRanges[angleIndex][0][0] / 4 - 5
										&& ballY - ballHeight2 <= shotRanges[angleIndex][0][1] / 4 - 5) {

									gameMode = 6;
									ballLength = 6;

								} else if (ballY - ballHeight2 > shotRanges[angleIndex][0][1] / 4 - 5
										+ shotRanges[angleIndex][5][0] / 4
										&& ballY - ballHeight2 <= shotRanges[angleIndex][0][1] / 4
												- 5
												+ shotRanges[angleIndex][5][1] / 4) {

									gameMode = 5;

								} else {
									isBallLive = true;
									ballLength = 0;
									return;
								}

							}

						} else {

							// The unsigned shift makes the value non-negative, so the remainder is
							// 0..4; values 2, 3 and 4 give 10 and values 0 and 1 give 5, a 3 in 5
							// split.
							if ((CricketCanvas.random.nextInt() >>> 1) % 5 > 1)
								gameMode = 10;
							else
								gameMode = 5;
							ballLength = 0;

						}

					}
				}

				if (gameMode == 5) {
					// Math.abs of a remainder mod 2 is 0 or 1, so ballHeight is 1 or 2.
					ballHeight = Math.abs(CricketCanvas.random.nextInt() % 2) + 1;
					switch (actorKind) {
					case 1:
						if (ballHeight == 2) {
							ballIndex = 0;
						} else {
							ballIndex = 6;
						}
						break;
					case 3:
						if (ballHeight == 2) {
							ballIndex = 0;
						} else {
							ballIndex = 6;
						}
						break;
					case 4:
						if (ballHeight == 2) {
							ballIndex = 5;
						} else
							ballIndex = 11;
						break;

					case 6:
						if (ballHeight == 2) {
							ballIndex = 1;
						} else {
							ballIndex = 7;
						}
						break;
					case 7:
						if (ballHeight == 2)
							ballIndex = 4;
						else {
							ballIndex = 10;
						}
						break;
					case 8:
						if (ballHeight == 2)
							ballIndex = 3;
						else
							ballIndex = 9;
						break;
					case 9:
						if (ballHeight == 2) {
							ballIndex = 2;
						} else {
							ballIndex = 8;
						}
						break;
					}
					// bounceRate becomes the rank of the chosen column among the enabled cells of
					// its row. For example, in row 0 with ballIndex 9, cells 0..6 and 9 are true,
					// so counter is 8 and bounceRate is 7.
					int counter = 0;
					lastDelivery = 0;
					if (columnMask[edgeCount][ballIndex]) {
						for (int i = 0; i < ballIndex + 1; i++) {

							if (columnMask[edgeCount][i]) {
								counter++;

							}
						}

						bounceRate = (counter - 1);
					}

					else if (ballHeight == 2) {
						// A disabled target column turns the 5 into a 4 or a 2, and the blocks
						// below handle the new code because they run after this one.
						gameMode = 4;
					} else {
						gameMode = 2;
					}
					loadLevelRow();
				}
				if (gameMode == 4) {
					// A 1 in 10 roll turns a 4 into a 2 when that direction's near column is
					// enabled; otherwise fiveFrames selects the batRuns target.
					int randomNumber = Math.abs(CricketCanvas.random.nextInt()) % 10;
					switch (actorKind) {
					case 1:
						if (columnMask[edgeCount][0] && randomNumber == 0) {
							gameMode = 2;
							ballLength = 2;
						} else
							fiveFrames = 6;
						break;
					case 3:

						if (columnMask[edgeCount][0] && randomNumber == 0) {
							gameMode = 2;
							ballLength = 2;
						} else
							fiveFrames = 0;
						break;
					case 4:

						if (columnMask[edgeCount][5] && randomNumber == 0) {
							gameMode = 2;
							ballLength = 2;
						} else
							fiveFrames = 5;
						break;
					case 6:

						if (columnMask[edgeCount][1] && randomNumber == 0) {
							gameMode = 2;
							ballLength = 2;
						} else
							fiveFrames = 1;
						break;
					case 7:

						if (columnMask[edgeCount][4] && randomNumber == 0) {
							gameMode = 2;
							ballLength = 2;
						} else
							fiveFrames = 4;
						break;
					case 8:

						if (columnMask[edgeCount][3] && randomNumber == 0) {
							gameMode = 2;
							ballLength = 2;
						} else

							fiveFrames = 3;
						break;
					case 9:

						if (columnMask[edgeCount][2] && randomNumber == 0) {
							gameMode = 2;
							ballLength = 2;
						} else
							fiveFrames = 2;
						break;

					}
					loadLevelRow();
				}
				// This block runs after the 4 block, so a 2 produced there is resolved here as
				// well.
				if (gameMode == 1 || gameMode == 2 || gameMode == 7
						|| gameMode == 10) {
					switch (actorKind) {
					case 1:
						if (ballLength == 2) {
							ballIndex = 0;
						} else {
							ballIndex = 6;
						}
						break;
					case 3:
						if (ballLength == 2) {
							ballIndex = 0;
						} else {
							ballIndex = 6;
						}
						break;
					case 4:
						if (ballLength == 2) {
							ballIndex = 5;
						} else
							ballIndex = 11;
						break;
					case 6:
						if (ballLength == 2) {
							ballIndex = 1;
						} else {
							ballIndex = 7;
						}
						break;
					case 7:
						if (ballLength == 2)
							ballIndex = 4;
						else {
							ballIndex = 10;
						}
						break;
					case 8:
						if (ballLength == 2)
							ballIndex = 3;
						else
							ballIndex = 9;
						break;
					case 9:
						if (ballLength == 2)
							ballIndex = 2;
						else {
							ballIndex = 8;
						}
						break;
					}
					lastDelivery = 0;
					// A far column that is disabled forces a 2, which then targets the near
					// column.
					if (ballIndex > 5 && !columnMask[edgeCount][ballIndex]) {
						gameMode = 2;
						ballLength = 2;
					}
					if (gameMode == 2) {
						switch (actorKind) {
						case 1:
							ballIndex = 0;
							break;
						case 3:
							ballIndex = 0;
							break;
						case 4:
							ballIndex = 5;
							break;
						case 6:
							ballIndex = 1;
							break;
						case 7:
							ballIndex = 4;
							break;
						case 8:
							ballIndex = 3;
							break;
						case 9:
							ballIndex = 2;
							break;
						}
						// If the near column is also disabled the result becomes 4, which the
						// gameMode == 4 block further down resolves.
						if (!columnMask[edgeCount][ballIndex]) {
							gameMode = 4;
							ballLength = 4;
						}
					}

					// lastFrames is computed with the same rank count used for bounceRate.
					if (gameMode != 4) {

						int counter = 0;
						lastDelivery = 0;
						if (columnMask[edgeCount][ballIndex]) {
							for (int i = 0; i < ballIndex + 1; i++) {
								if (columnMask[edgeCount][i]) {
									counter++;

								}
							}
							lastFrames = (counter - 1);
						}
						if (actorKind == 1) {
							if (ballLength == 2) {
								keeperPosX[lastFrames] = 71;
								keeperPosY[lastFrames] = 35;
							} else {
								keeperPosX[lastFrames] = 65;
								keeperPosY[lastFrames] = 50;
							}
						}
						// radiusX and radiusY carry the start point into the final switch, which
						// plots the 4 and 6 paths from it.
						radiusX = keeperPosX[lastFrames];
						radiusY = keeperPosY[lastFrames];

						plotLine(radiusX, radiusY, batsmanPosX[9],
								batsmanPosY[9], 0, 1, 1);

						loadLevelRow();
						// Writing the start point back into batsmanPosX and batsmanPosY means the
						// next 5 outcome that uses this slot starts from here.
						batsmanPosX[lastFrames] = (short) radiusX;
						batsmanPosY[lastFrames] = (short) radiusY;

					}
				}

				// Sets fiveFrames for a 4 that was produced by a downgrade in the 1 or 2 block.
				if (gameMode == 4) {
					switch (actorKind) {
					case 1:

						fiveFrames = 6;
						break;
					case 3:

						fiveFrames = 0;
						break;
					case 4:

						fiveFrames = 5;
						break;
					case 6:

						fiveFrames = 1;
						break;
					case 7:

						fiveFrames = 4;
						break;
					case 8:

						fiveFrames = 3;
						break;
					case 9:

						fiveFrames = 2;
						break;
					}
					loadLevelRow();
				}
				// Sets the screen id, the animFrame countdown, ballLength and the sound for each
				// result; renderShot then plays the animation from animFrame.
				switch (gameMode) {

				// Same as case 1, except that ballDelivered is not set here.
				case 10:
					animFrame = -5;
					CricketCanvas.screenId = 602;

					frameIndex = 0;
					ballLength = 1;

					CricketCanvas.menu.playTrack(4);
					break;

				case 1:
					ballDelivered = true;
					animFrame = -5;
					CricketCanvas.screenId = 602;

					frameIndex = 0;
					ballLength = 1;

					CricketCanvas.menu.playTrack(4);

					break;
				case 2:
					ballDelivered = true;
					animFrame = -5;
					CricketCanvas.screenId = 602;
					ballLength = 2;
					frameIndex = 0;
					CricketCanvas.menu.playTrack(4);

					break;
				case 4:

					ballDelivered = true;
					animFrame = -5;
					CricketCanvas.screenId = 604;
					ballLength = 4;
					ballType = 1;
					CricketCanvas.menu.playTrack(6);

					// The four path is plotted inside its own try, so a failure there only prints
					// a message and the delivery still counts as a 4.
					try {
						plotLine(radiusX, radiusY, batRunsX[fiveFrames],
								batRunsY[fiveFrames], 0, 0, 2);
						loadLevelRow();

					} catch (Exception e) {
						System.out.println("exception in tracing four path "
								+ e);
					}
					break;
				// Two paths are plotted for this outcome: from the batsman point to the bowler
				// point, then from the ball's start to the same bowler point.
				case 5:
					ballDelivered = true;
					animFrame = -5;

					CricketCanvas.screenId = 607;

					ballLength = 2;
					dismissalType = 2;

					ballType = 3;

					CricketCanvas.menu.playTrack(4);

					if (actorKind == 1) {
						if (ballHeight == 1) {
							bowlerPosX[bounceRate] = 71;
							bowlerPosY[bounceRate] = 45;
						} else {
							bowlerPosX[bounceRate] = 65;
							bowlerPosY[bounceRate] = 28;
						}
					}
					plotLine(batsmanPosX[bounceRate], batsmanPosY[bounceRate],
							bowlerPosX[bounceRate], bowlerPosY[bounceRate], 1,
							0, 1);
					plotLine(radiusX, radiusY, bowlerPosX[bounceRate],
							bowlerPosY[bounceRate], 0, 0, 1);

					loadLevelRow();

					break;
				// kickIndex maps actorKind to one of the seven kickX/kickY points, using the same
				// ordering as fiveFrames.
				case 6:
					ballDelivered = true;
					animFrame = -5;
					CricketCanvas.screenId = 606;

					ballLength = 6;
					ballType = 2;

					switch (actorKind) {
					case 1:

						kickIndex = 6;
						break;
					case 3:

						kickIndex = 0;
						break;
					case 4:

						kickIndex = 5;
						break;
					case 6:

						kickIndex = 1;
						break;
					case 7:

						kickIndex = 4;
						break;
					case 8:

						kickIndex = 3;
						break;
					case 9:

						kickIndex = 2;
						break;
					}
					plotLine(radiusX, radiusY, kickX[kickIndex],
							kickY[kickIndex], 0, 0, 2);

					CricketCanvas.menu.playTrack(5);

					break;
				case 0:

					ballDelivered = true;
					animFrame = -5;

					ballLength = 0;
					CricketCanvas.screenId = 601;
					break;
				default:

					// A gameMode still at 8 or another unmatched code ends the delivery only after
					// the shotIndexTable row for animRow has played to its last frame.
					if (animFrame2 >= shotIndexTable[animRow].length - 1) {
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
	public final void renderShot(Graphics graphics) {
		boolean flag = true;
		if (animFrame < 0) {
			// This branch never increments animFrame, so a negative value stays as it is until
			// another method changes it.
			MatchState.this.drawLaunchFrame(graphics);
		}
		if (animFrame > -1) {
			// The first non-negative frame sets up the banner position; actorKinds 3, 6, 8 and 9
			// start further right and move right, while the rest start at 700 and move left.
			if (animFrame == 0) {
				animFrame = 1;
				displayTimer = 700;
				if (!(actorKind == 6 || actorKind == 9 || actorKind == 8 || actorKind == 3))
					bannerX = 700;
				else
					bannerX = 752;
			}

			// The sprite renderer is positioned with the values from the previous frame, before
			// this frame shifts bannerX by 3.
			renderer.setPosition(bannerX, displayTimer);

			// The ball image moves one twentieth of screenWidth per frame: from the left edge for
			// the right-moving group, from the right edge for the others.
			if (20 > animFrame) {
				if (actorKind == 6 || actorKind == 9 || actorKind == 8
						|| actorKind == 3) {

					graphics.setStrokeStyle(Graphics.DOTTED);
					graphics.setColor(0xFAF5FF);
					graphics.drawArc(-screenWidth - screenWidth / 5
							- (animFrame - 5) * screenWidth / 10,
							-screenHeight / 2, screenWidth * 2,
							screenHeight * 2, 0, 360);

					graphics.setStrokeStyle(Graphics.SOLID);
					bannerX += 3;
					canvas.drawClippedImage(graphics, MatchState.ballImage2,
							animFrame * screenWidth / 20, screenHeight / 2, 4,
							4, 0, 0);
					if (animFrame == 19) {
						bannerX = 752;
						displayTimer = 700;
					}
				} else {
					graphics.setStrokeStyle(Graphics.DOTTED);
					graphics.setColor(0xFAF5FF);
					graphics.drawArc((animFrame - 5) * screenWidth / 10,
							-screenHeight / 2, screenWidth * 2,
							screenHeight * 2, 0, 360);

					graphics.setStrokeStyle(Graphics.SOLID);
					canvas.drawClippedImage(graphics, MatchState.ballImage2,
							screenWidth - animFrame * screenWidth / 20,
							screenHeight / 2, 4, 4, 0, 0);
					bannerX -= 3;
					if (animFrame == 19) {
						bannerX = 819;
						displayTimer = 700;
					}
				}

			} else if (40 > animFrame) {
				// Each arc is drawn three times in three colours, shifted by 0, 1 and 2 pixels,
				// which gives a thicker banded line.
				if (actorKind == 6 || actorKind == 9 || actorKind == 8
						|| actorKind == 3) {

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

					bannerX += 3;

					canvas.drawClippedImage(graphics, MatchState.ballImage2,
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

					bannerX -= 3;

					canvas.drawClippedImage(graphics, MatchState.ballImage2,
							screenWidth - (animFrame - 17) * screenWidth / 20,
							screenHeight / 2, 4, 4, 0, 0);

				}

			} else {
				// Frame 40 and later repeats the last arcs once more and then resets.
				if (actorKind == 6 || actorKind == 9 || actorKind == 8
						|| actorKind == 3) {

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
				bannerX = 0;
				displayTimer = 400;
				// Subtracting the old offset before adding 4 keeps ballX at its base + 4; with an
				// offset of 4 already stored, the net change is 0.
				ballX -= ballXOffset;
				ballX += 4;
				ballXOffset = 4;
				recordDelivery();
				animRow = 11;
				animFrame2 = 0;
				int randomNumber = batsmanSkill;
				animPos = 0;
				// batsmanSkill values 4..7 select animation set 2; every other value selects set
				// 0.
				animSet = (randomNumber >= 4 && randomNumber <= 7) ? 2 : 0;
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

}
