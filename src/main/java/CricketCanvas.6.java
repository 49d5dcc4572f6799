import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class CricketCanvas extends FullCanvas implements Runnable {

	// --- SCOREBOARD DATA ---
	public static final String[] shotNames = { "Late Cut", "Leave", "Sweep", "Square Cut", "Defensive", "Pull", "Off Drive", "Straight", "On Drive" };

	// --- GRAPHICS & RESOURCES ---
	public static SoundPlayer menu;
	public static Image highlightImage;
	public static Image arrowImage;
	public static Image arrowImage2;
	public static Image batCursorImage;
	public static Image characterImage;
	public static Image ballImage;

	// --- STATE FLAGS & POSITIONING ---
	public static int screenId; // State Machine ID
	public static int selectedIndex;
	public static int strokeType = 0;
	public static int aiDelayTimer;
	public static int autoShotCountdown;
	public static int previousScreen;
	public static int waitTimer;

	// Ranking table stored in the "ranking" record store
	public static byte[][] paletteData = new byte[8][3];

	public Image ballImage2;
	public Image cursorImage2;
	public Image backgroundImage2;
	public Image headerImage;
	public Image bottomBackground;
	public Image iconImage;
	public Image iconImage2;
	public Image banner;

	public static boolean battingMode;
	public static boolean forceRedraw;
	public boolean active = false;
	public byte blinkCounter2 = 0;
	public int coinSide = 0;    // 1=Head, 0=Tail
	public Image coinImage;
	public static int buttonWidth = 45;
	public Image ballImage3;
	public Image sixImage;

	// --- ANIMATION VARIABLES ---
	public int animationOffset;
	public int offsetYStart;
	public int offsetYEnd;
	public int offsetXStart;
	public int offsetXEnd;
	public int animationForce;
	public int animationDelay;

	/**
	 * Draws the toss result; the coin sprite sheet is loaded once and reused, and a load failure
	 * is ignored, leaving coinImage null.
	 */
	public final void drawToss(Graphics graphics) {
		try {
			if (coinImage == null) coinImage = Image.createImage("/coin.png");
		} catch (Exception e) {}
		
		drawBackground(graphics);
		
		if(coinSide == 1) {
			// Head
			drawRedText("HEAD", (176 - "HEAD".length()*8)/2, 62, graphics);
			// Heads use the left 42x42 cell of the coin sheet, tails the cell at x=42.
			drawClippedImage(graphics, coinImage, 67, 76, 42, 42, 0, 0);
		} else {
			// Tail
			drawRedText("TAIL", (176 - "TAIL".length()*8)/2, 62, graphics);
			drawClippedImage(graphics, coinImage, 67, 76, 42, 42, 42, 0);
		}
		
		drawRedText(MatchState.firstTeamName + " Wins", (176 - (MatchState.firstTeamName + " Wins").length()*8)/2, 125, graphics);
		drawRedText("Elects to", (176 - "Elects to".length()*8)/2, 135, graphics);
		
		// Index 1 highlights "Bat"; any other value highlights "Bowl". The two arrow copies 5
		// pixels apart mark the chosen row.
		if (selectedIndex == 1) { 
			drawRedText("Bat", 75, 150, graphics);
			drawWhiteText("Bowl", 75, 170, graphics);
			drawClippedImage(graphics, arrowImage2, 65, 149, 4, 5, 76, 16);
			drawClippedImage(graphics, arrowImage2, 60, 149, 4, 5, 76, 16);
		} else { 
			drawWhiteText("Bat", 75, 150, graphics); 
			drawRedText("Bowl", 75, 170, graphics); 
			drawClippedImage(graphics, arrowImage2, 65, 169, 4, 5, 76, 16); 
			drawClippedImage(graphics, arrowImage2, 60, 169, 4, 5, 76, 16); 
		}
		graphics.setColor(5988864);
		graphics.fillRect(2, 196, 54, 9);
		graphics.fillRect(176 - "Back".length()*8 - 10, 196, 40, 9);
		
		graphics.setColor(2310656);
		graphics.drawRect(1, 196, 55, 10);
		graphics.drawRect(176 - "Back".length()*8 - 11, 196, 41, 10);
		drawYellowText("Select", 5, 198, graphics); 
		drawYellowText("Back", (176 - "Back".length()*8) - 7, 198, graphics);
	}
	

	// DRAW BATTING SCORECARD
	public final void drawBattingScorecard(Graphics graphics) {
		if (forceRedraw) {
			forceRedraw = false;
			graphics.setColor(0xFFFFFF); graphics.fillRect(0, 0, 176, 208);
			graphics.drawImage(backgroundImage2, 0, 0, 20);
			graphics.drawImage(headerImage, 0, 0, 20);
			graphics.drawImage(bottomBackground, 0, 53, 20);
			
			graphics.setColor(255, 255, 255);
			for (int i = 0; i < 14; i++) graphics.drawLine(5, 53 + i * 10, 172, 53 + i * 10);
			
			drawYellowText("Score Card", 88 - ("Score Card".length() * 8 / 2 - 15), 39, graphics);
			int yPos = 0;
			drawSmallText(MatchState.firstTeamName, 88 - MatchState.firstTeamName.length() * 4, 56, graphics, 1);
			drawSmallFontWhite("Batsman        (R)  (b)  (4)  (6)", 6, 66, graphics, 0);
			
			if (battingMode) {
				graphics.setColor(255, 204, 0);
				// Rows are 10 pixels apart starting at y=74, so batsman i is outlined at 74 +
				// 10*i.
				graphics.drawRect(3, MatchState.strikerIndex * 10 + 74, 170, 9);
				graphics.drawRect(3, MatchState.nonStrikerIndex * 10 + 74, 170, 9);
			} else {
				graphics.setColor(255, 204, 0);
				graphics.drawRect(3, MatchState.firstInningsStrikerIndex * 10 + 74, 170, 9);
				// Once wickets plus retired reach 10 there is no non-striker left to outline.
				if (MatchState.firstInningsWickets + MatchState.firstInningsRetired < 10) {
					graphics.drawRect(3, MatchState.firstInningsNonStrikerIndex * 10 + 74, 170, 9);
				}
			}
			
			try {
				for (int i = 0; i < MatchState.firstTeamPlayers.length; i++) drawSmallFontWhite("" + MatchState.firstTeamPlayers[i], 5, i * 10 + 74 + 2, graphics, 0);
			} catch (Exception localException2) {
			}
			
			for (int i = 0; i < 11; i++) {
				// Status 0 rows show only the name; status 2 rows are drawn in orange over the
				// white name, other non-zero statuses in white.
				if (MatchState.firstTeamBatStatus[i] != 0) {
					if (MatchState.firstTeamBatStatus[i] == 2) {
						drawSmallFontOrange("" + MatchState.firstTeamPlayers[i], 5, i * 10 + 74 + 2, graphics, 0);
						for (int j = 0; j < 4; j++) {
							drawSmallFontOrange("" + MatchState.firstTeamBatStats[i][j], 69 + j * 20, i * 10 + 74 + 2, graphics, 0);
						}
					} else {
						for (int j = 0; j < 4; j++) {
							drawSmallFontWhite("" + MatchState.firstTeamBatStats[i][j], 69 + j * 20, i * 10 + 74 + 2, graphics, 0);
						}
					}
					// Stat column 5 equal to 1 marks a retired batsman.
					if (MatchState.firstTeamBatStats[i][5] == 1) {
						drawSmallFontOrange("RET", 149, i * 10 + 74 + 2, graphics, 0);
					}
				}
			}
			
			if (battingMode) {
				drawSmallFontWhite("Total : " + MatchState.runs + "/" + MatchState.wickets, 8, 186, graphics, 0);
				drawSmallFontWhite("Overs : " + MatchState.overs + "." + MatchState.balls, 70, 186, graphics, 0);
			} else {
				// Target is one more than the first-innings total, so target - 1 recovers that
				// total.
				drawSmallFontWhite("Total : " + (MatchState.target - 1) + "/" + MatchState.firstInningsWickets, 8, 186, graphics, 0);
				drawSmallFontWhite("Overs : " + MatchState.firstInningsOvers + "." + MatchState.firstInningsBalls, 70, 186, graphics, 0);
			}
			
			graphics.setColor(5988864);
			graphics.fillRect(1, 196, 44, 9);
			graphics.setColor(2310656);
			graphics.drawRect(0, 196, 45, 10);
			drawYellowText("Next", 3, 198, graphics);
		}
	}

	// DRAW BOWLING SCORECARD
	public final void drawBowlingScorecard(Graphics graphics) {
		if (forceRedraw) {
			forceRedraw = false;
			graphics.setColor(0xFFFFFF); graphics.fillRect(0, 0, 176, 208);
			graphics.drawImage(backgroundImage2, 0, 0, 20);
			graphics.drawImage(headerImage, 0, 0, 20);
			graphics.drawImage(bottomBackground, 0, 53, 20);
			
			graphics.setColor(255, 255, 255);
			for (int i = 0; i < 14; i++) graphics.drawLine(5, 53 + i * 10, 172, 53 + i * 10);
			
			drawYellowText("Score Card", 88 - ("Score Card".length() * 8 / 2 - 15), 39, graphics);
			int yPos = 0;
			drawSmallText(MatchState.secondTeamName, 88 - MatchState.secondTeamName.length() * 4, 56, graphics, 1);
			drawSmallFontWhite("Bowling        (O)  (M)  (R)  (W)  (E)", 6, 66, graphics, 0);
			
			int row = 0; 
			for (int i = 0; i < MatchState.secondTeamPlayers.length; i++) {
				// Only players with a bowler slot below 8 get a row, and rows are packed with the
				// row counter rather than the player index.
				if (MatchState.secondTeamBowlerSlots[i] < 8) {
					drawSmallFontWhite("" + MatchState.secondTeamPlayers[i], 5, row * 10 + 74 + 2, graphics, 0);
					drawSmallFontWhite("" + MatchState.secondTeamBowlStats[i][0] + "." + MatchState.secondTeamBowlStats[i][1], 66, row * 10 + 74 + 2, graphics, 0);
					for (int col = 2; col < 5; col++) drawSmallFontWhite("" + MatchState.secondTeamBowlStats[i][col], 48 + col * 20, row * 10 + 74 + 2, graphics, 0);
					
					if (MatchState.secondTeamBowlStats[i][0] > 0) {
						// Economy to two decimals from runs (column 3) over completed overs
						// (column 0): 23 runs in 4 overs gives 2300/4 = 575, shown as "5.75". The
						// > 0 check avoids dividing by zero.
						drawSmallFontWhite("" + (MatchState.secondTeamBowlStats[i][3] * 100 / MatchState.secondTeamBowlStats[i][0] / 100) + "." + (MatchState.secondTeamBowlStats[i][3] * 100 / MatchState.secondTeamBowlStats[i][0] % 100), 148, row * 10 + 74 + 2, graphics, 0);
					} else {
						drawSmallFontWhite("-", 148, row * 10 + 74 + 2, graphics, 0);
					}
					
					// Bowlers with at least totalOvers/5 completed overs are redrawn in orange
					// over the white row.
					if (MatchState.secondTeamBowlStats[i][0] >= MatchState.totalOvers / 5) {
						drawSmallFontOrange("" + MatchState.secondTeamPlayers[i], 5, row * 10 + 74 + 2, graphics, 0);
						drawSmallFontOrange("" + MatchState.secondTeamBowlStats[i][0] + "." + MatchState.secondTeamBowlStats[i][1], 66, row * 10 + 74 + 2, graphics, 0);
						for (int col = 2; col < 5; col++) drawSmallFontOrange("" + MatchState.secondTeamBowlStats[i][col], 48 + col * 20, row * 10 + 74 + 2, graphics, 0);
						
						if (MatchState.secondTeamBowlStats[i][0] > 0) {
							drawSmallFontOrange("" + (MatchState.secondTeamBowlStats[i][3] * 100 / MatchState.secondTeamBowlStats[i][0] / 100) + "." + (MatchState.secondTeamBowlStats[i][3] * 100 / MatchState.secondTeamBowlStats[i][0] % 100), 148, row * 10 + 74 + 2, graphics, 0);
						} else {
							drawSmallFontOrange("-", 148, row * 10 + 74 + 2, graphics, 0);
						}
					}
					row++;
				}
			}
			
			if (battingMode) {
				// Totals sit two rows below the last bowler: with 5 rows, y = 54 + 70 + 2 = 126.
				drawSmallFontWhite("Total : " + MatchState.runs + "/" + MatchState.wickets, 8, 54 + 10 * (row + 2) + 2, graphics, 0);
				drawSmallFontWhite("Overs : " + MatchState.overs + "." + MatchState.balls, 70, 54 + 10 * (row + 2) + 2, graphics, 0);
			} else {
				drawSmallFontWhite("Total : " + (MatchState.target - 1) + "/" + MatchState.firstInningsWickets, 8, 54 + 10 * (row + 2) + 2, graphics, 0);
				drawSmallFontWhite("Overs : " + MatchState.firstInningsOvers + "." + MatchState.firstInningsBalls, 70, 54 + 10 * (row + 2) + 2, graphics, 0);
			}
			
			graphics.setColor(5988864);
			graphics.fillRect(1, 196, 44, 9);
			graphics.setColor(2310656);
			graphics.drawRect(0, 196, 45, 10);
			drawYellowText("Next", 3, 198, graphics);
		}
	}

	// DRAW BATTING LIVE
	public final void drawBattingLive(Graphics graphics) {
		if (forceRedraw) {
			forceRedraw = false;
			graphics.setColor(0xFFFFFF); graphics.fillRect(0, 0, 176, 208);
			graphics.drawImage(backgroundImage2, 0, 0, 20);
			graphics.drawImage(headerImage, 0, 0, 20);
			graphics.drawImage(bottomBackground, 0, 53, 20);
			
			graphics.setColor(255, 255, 255);
			for (int i = 0; i < 14; i++) graphics.drawLine(5, 53 + i * 10, 172, 53 + i * 10);
			
			drawYellowText("Score Card", 88 - ("Score Card".length() * 8 / 2 - 15), 39, graphics);
			int yPos = 0;
			drawSmallText(MatchState.secondTeamName, 88 - MatchState.secondTeamName.length() * 4, 56, graphics, 1);
			drawSmallFontWhite("Batsman        (R)  (b)  (4)  (6)", 6, 66, graphics, 0);
			
			graphics.setColor(255, 204, 0);
			if (MatchState.wickets + MatchState.retiredCount < 10) {
				// State 2 here changes the card itself: the out batsman's status is cleared and
				// his index set to 15 so his outline falls off the 11-row card.
				if (MatchState.batsmanChangeState == 2) {
					// Clear the outgoing batsman and move his highlight off the card
					MatchState.secondTeamBatStatus[MatchState.outBatsmanIndex] = 0;
					if (MatchState.outBatsmanIndex == MatchState.strikerIndex) MatchState.strikerIndex = 15;
					else MatchState.nonStrikerIndex = 15;
				}
				graphics.drawRect(3, MatchState.strikerIndex * 10 + 74, 170, 9);
				graphics.drawRect(3, MatchState.nonStrikerIndex * 10 + 74, 170, 9);
			} else if (MatchState.outBatsmanIndex == MatchState.strikerIndex) {
				graphics.drawRect(3, MatchState.nonStrikerIndex * 10 + 74, 170, 9);
			} else {
				graphics.drawRect(3, MatchState.strikerIndex * 10 + 74, 170, 9);
			}
			
			for (int i = 0; i < MatchState.secondTeamPlayers.length; i++) drawSmallFontWhite("" + MatchState.secondTeamPlayers[i], 5, i * 10 + 74 + 2, graphics, 0);
			for (int i = 0; i < 11; i++) {
				if (MatchState.secondTeamBatStatus[i] != 0) {
					if (MatchState.secondTeamBatStatus[i] == 2) {
						drawSmallFontOrange("" + MatchState.secondTeamPlayers[i], 5, i * 10 + 74 + 2, graphics, 0);
						for (int j = 0; j < 4; j++) drawSmallFontOrange("" + MatchState.secondTeamBatStats[i][j], 69 + j * 20, i * 10 + 74 + 2, graphics, 0);
					} else {
						for (int j = 0; j < 4; j++) drawSmallFontWhite("" + MatchState.secondTeamBatStats[i][j], 69 + j * 20, i * 10 + 74 + 2, graphics, 0);
					}
					if (MatchState.secondTeamBatStats[i][5] == 1) drawSmallFontOrange("RET", 149, i * 10 + 74 + 2, graphics, 0);
				}
			}
			
			drawSmallFontWhite("Total : " + MatchState.runs + "/" + MatchState.wickets, 8, 186, graphics, 0);
			drawSmallFontWhite("Overs : " + MatchState.overs + "." + MatchState.balls, 70, 186, graphics, 0);
			drawSmallFontWhite("Target : " + MatchState.target, 125, 186, graphics, 0);
			graphics.setColor(5988864);
			graphics.fillRect(1, 196, 44, 9);
			graphics.setColor(2310656);
			graphics.drawRect(0, 196, 45, 10);
			drawYellowText("Next", 3, 198, graphics);
		}
	}

	// DRAW BOWLING LIVE
	public final void drawBowlingLive(Graphics graphics) {
		if (forceRedraw) {
			forceRedraw = false;
			graphics.setColor(0xFFFFFF); graphics.fillRect(0, 0, 176, 208);
			graphics.drawImage(backgroundImage2, 0, 0, 20);
			graphics.drawImage(headerImage, 0, 0, 20);
			graphics.drawImage(bottomBackground, 0, 53, 20);
			
			graphics.setColor(255, 255, 255);
			for (int i = 0; i < 14; i++) graphics.drawLine(5, 53 + i * 10, 172, 53 + i * 10);
			
			drawYellowText("Score Card", 88 - ("Score Card".length() * 8 / 2 - 15), 39, graphics);
			int yPos = 0;
			drawSmallText(MatchState.firstTeamName, 88 - MatchState.firstTeamName.length() * 4, 56, graphics, 1);
			drawSmallFontWhite("Bowling        (O)  (M)  (R)  (W)  (E)", 6, 66, graphics, 0);
			
			int row = 0;
			for (int i = 0; i < MatchState.firstTeamPlayers.length; i++) {
				if (MatchState.firstTeamBowlerSlots[i] < 8) {
					drawSmallFontWhite("" + MatchState.firstTeamPlayers[i], 5, row * 10 + 74 + 2, graphics, 0);
					drawSmallFontWhite("" + MatchState.firstTeamBowlStats[i][0] + "." + MatchState.firstTeamBowlStats[i][1], 66, row * 10 + 74 + 2, graphics, 0);
					for (int col = 2; col < 5; col++) drawSmallFontWhite("" + MatchState.firstTeamBowlStats[i][col], 48 + col * 20, row * 10 + 74 + 2, graphics, 0);
					
					if (MatchState.firstTeamBowlStats[i][0] > 0) {
						drawSmallFontWhite("" + (MatchState.firstTeamBowlStats[i][3] * 100 / MatchState.firstTeamBowlStats[i][0] / 100) + "." + (MatchState.firstTeamBowlStats[i][3] * 100 / MatchState.firstTeamBowlStats[i][0] % 100), 148, row * 10 + 74 + 2, graphics, 0);
					} else {
						drawSmallFontWhite("-", 148, row * 10 + 74 + 2, graphics, 0);
					}
					
					if (MatchState.firstTeamBowlStats[i][0] >= MatchState.totalOvers / 5) {
						// Only the figures are repainted in orange here; the name stays white.
						drawSmallFontOrange("" + MatchState.firstTeamBowlStats[i][0] + "." + MatchState.firstTeamBowlStats[i][1], 66, row * 10 + 74 + 2, graphics, 0);
						for (int col = 2; col < 5; col++) drawSmallFontOrange("" + MatchState.firstTeamBowlStats[i][col], 48 + col * 20, row * 10 + 74 + 2, graphics, 0);
						
						if (MatchState.firstTeamBowlStats[i][0] > 0) {
							drawSmallFontOrange("" + (MatchState.firstTeamBowlStats[i][3] * 100 / MatchState.firstTeamBowlStats[i][0] / 100) + "." + (MatchState.firstTeamBowlStats[i][3] * 100 / MatchState.firstTeamBowlStats[i][0] % 100), 148, row * 10 + 74 + 2, graphics, 0);
						} else {
							drawSmallFontOrange("-", 148, row * 10 + 74 + 2, graphics, 0);
						}
					}
					row++;
				}
			}
			
			drawSmallFontWhite("Total : " + MatchState.runs + "/" + MatchState.wickets, 8, 54 + 10 * (row + 2) + 2, graphics, 0);
			drawSmallFontWhite("Overs : " + MatchState.overs + "." + MatchState.balls, 70, 54 + 10 * (row + 2) + 2, graphics, 0);
			drawSmallFontWhite("Target : " + MatchState.target, 125, 54 + 10 * (row + 2) + 2, graphics, 0);
			graphics.setColor(5988864);
			graphics.fillRect(1, 196, 44, 9);
			graphics.setColor(2310656);
			graphics.drawRect(0, 196, 45, 10);
			drawYellowText("Next", 3, 198, graphics);
		}
	}

	/**
	 * Called when the canvas loses the screen: music stops and, on screens 5..999 other than 10,
	 * the current screen is remembered in previousScreen and screen 1000 is shown with the second
	 * entry selected.
	 */
	public final void hideNotify() {
		menu.stopTrack();
		// Screens at or above 1000 are excluded so a second hide does not overwrite previousScreen
		// with 1000 and lose the way back.
		if (screenId < 1000 && screenId >= 5 && screenId != 10) {
			previousScreen = screenId;
			screenId = 1000;
			selectedIndex = 1;
		}
		// serviceRepaints forces the switched screen to be painted before this method returns.
		repaint();
		serviceRepaints();
	}

	/**
	 * Only screen 0 restarts track 0; other screens stay silent after being shown again.
	 */
	public final void showNotify() {
		if (screenId == 0) {
			menu.playTrack(0);
		}
	}
	
	// RESET SCORES
	public final void resetScores() {
		// Sized for 11; a firstTeamPlayers longer than 11 would throw
		// ArrayIndexOutOfBoundsException in the next loop.
		MatchState.firstTeamPlayersCopy = new String[11];
		for (int i = 0; i < MatchState.firstTeamPlayers.length; i++) MatchState.firstTeamPlayersCopy[i] = MatchState.firstTeamPlayers[i];
		for (int i = 0; i < 11; i++) MatchState.secondTeamPlayersCopy[i] = MatchState.secondTeamPlayers[i];
		for (int i = 0; i < MatchState.firstTeamBatStats.length; i++) {
			for (int j = 0; j < MatchState.firstTeamBatStats[i].length; j++) MatchState.firstTeamBatStats[i][j] = 0;
		}
		for (int i = 0; i < MatchState.secondTeamBowlStats.length; i++) {
			for (int j = 0; j < MatchState.secondTeamBowlStats[i].length; j++) MatchState.secondTeamBowlStats[i][j] = 0;
		}
	}

	// LOAD RANKINGS
	public final void loadRankings() {
		try {
			// The "ranking" store keeps a single record (id 1) holding 24 numbers, 8 rows of 3,
			// each followed by ';', e.g. "0;0;0;" repeated eight times for an all-zero table.
			RecordStore rs = RecordStore.openRecordStore("ranking", true);
			// A new or empty store is seeded from the current in-memory table so that getRecord(1)
			// below always has something to read.
			if (rs.getNumRecords() == 0) {
				String def; String initString = "";
				StringBuffer sb = new StringBuffer(0);
				for (byte i = 0; i < 8; i++) {
					for (byte j = 0; j < 3; j++) sb.append(paletteData[i][j] + ";");
				}
				initString = new String(sb);
				def = initString;
				byte[] rmsData = def.getBytes();
				rs.addRecord(rmsData, 0, rmsData.length);
			}
			
			int nextIndex = 0;
			byte[] rmsData1 = rs.getRecord(1);
			String balance = new String(rmsData1);
			
			// Each pass peels three ';'-terminated numbers off the front of the string; a record
			// with fewer than 24 values makes indexOf return -1, substring throws, and the catch
			// below leaves the remaining rows unchanged.
			for(int i = 0; i < 8; i++) {
				nextIndex = balance.indexOf(";");
				int num1 = Integer.parseInt(balance.substring(0, nextIndex));
				String currentRecord = balance.substring(nextIndex + 1, balance.length());
				nextIndex = currentRecord.indexOf(";");
				int num2 = Integer.parseInt(currentRecord.substring(0, nextIndex));
				currentRecord = currentRecord.substring(nextIndex + 1, currentRecord.length());
				nextIndex = currentRecord.indexOf(";");
				int num3 = Integer.parseInt(currentRecord.substring(0, nextIndex));
				balance = currentRecord.substring(nextIndex + 1, currentRecord.length());
				// Values are narrowed to byte, so anything outside -128..127 wraps; saveRankings
				// writes the same bytes back, so a round trip keeps them unchanged.
				paletteData[i][0] = (byte)num1; paletteData[i][1] = (byte)num2; paletteData[i][2] = (byte)num3;
			}
			// Any failure before this point skips the close, leaving the store open; all
			// exceptions are swallowed, so callers cannot tell a failed load from a good one.
			rs.closeRecordStore();
		} catch (Exception e) {}
	}

	// CLEAR RANKINGS
	public final void clearRankings() {
		for (byte i = 0; i < 8; i++) {
			for (byte j = 0; j < 3; j++) paletteData[i][j] = 0;
		}
	}

	// SAVE RANKINGS
	public static final void saveRankings() {
		String initString = "";
		StringBuffer sb = new StringBuffer(0);
		for(byte i = 0; i < 8; i++) {
			for(byte j = 0; j < 3; j++) sb.append(paletteData[i][j] + ";");
		}
		initString = new String(sb);
		try {
			try {
				RecordStore rs = RecordStore.openRecordStore("ranking", true);
				int recNum = rs.getNumRecords();
				try {
					byte[] rmsData = initString.getBytes();
					// An empty store gets its first record (id 1); otherwise record 1 is
					// overwritten, so the store never grows past one record here.
					switch(recNum) {
						case 0:
							rs.addRecord(rmsData, 0, rmsData.length);
							break;
						default:
							rs.setRecord(1, rmsData, 0, rmsData.length);
					}
					rs.closeRecordStore();
				} catch(Exception e) {}
			} catch(RecordStoreNotFoundException e) {}
		} catch(RecordStoreException e) {}
	}
}
