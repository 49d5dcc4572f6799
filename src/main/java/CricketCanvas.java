import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that drives every screen from one state number, screenId. paint dispatches on
 * it, and most state is static, so screens share it across instances.
 */
public final class CricketCanvas extends FullCanvas implements Runnable {

	public static final String[] teamCodes = { "Aus", "Eng", "Ind", "NZ", "Pak", "RSA", "SL", "WI" };
	public static final String[] shotNames = { "Late Cut", "Leave", "Sweep", "Square Cut", "Defensive", "Pull",
			"Off Drive", "Straight", "On Drive" };
	public Thread gameThread;
	private static MatchState gameView;
	private static Cricket cricket;
	public static SoundPlayer menu;
	public static Random random = new Random();
	public static Image logoImage;
	public static Image ballImage;
	public static Image ballImage2;
	public static Image grassImage;
	public static Image smallFont;
	public static Image smallFontWhite;
	public static Image arrowImage2;
	public static Image banner;
	public static Image bannerImage2;
	public static Image bannerImage;
	public static Image cutSceneBgTrans;
	public static Image cutSceneElements;
	public static Image numpadImage;
	public static Image redFont;
	public static int screenId;
	public static int nextScreen;
	public static int selectedIndex;
	public static int lastSelection = 0;
	public static int captainIndex = 1;
	public static int animFrame2;
	public static int scrollOffset;
	public static int gameMode;
	public static int selectedIndex2;
	public static int menuIndex;
	public static int previousScreen;
	public static int ballCount;
	public static int inputLocked = 0;
	public static int fadeStep;
	public static long lastFrameTime = 0L;
	public static int frameCounter;
	public static int selectedPlayer;
	public static int selectedCount;
	public static String currentTeam;
	public static byte[] selectedFlags;
	public static byte[][][] menuText;
	public static byte[][] paletteData = new byte[8][3];
	public Image batCursorImage;
	public Image backgroundImage;
	public Image frameImage;
	public Image cursorImage;
	public Image whiteLinesImage;
	public Image characterImage;
	public Image buttonGreenImage;
	public Image buttonGreyImage;
	public Image buttonInactiveImage;
	public Image backgroundImage2;
	public Image headerImage;
	public Image bottomBackground;
	public Image highlightImage;
	public Image countrySelectImage;
	public Image arrowImage;
	public Image iconImage2;
	public Image manOfMatchImage;
	private static boolean audioReady;
	private static boolean isPaused2;
	private static boolean afterSave;
	public static boolean battingMode;
	public static boolean forceRedraw;
	public static boolean hasExtraOption;
	public static boolean gameOver;
	public static boolean running = true;
	public static boolean firstRun = true;
	public static boolean active2 = true;
	public boolean scrollingDown = true;
	public byte animFrame3 = 0;
	public boolean active = false;
	public boolean cursorUp = false;
	public int helpPage = 0;
	public String[][] helpText = new String[][] {
			{ "A new style of game", "has taken some of", "the cricketing world", "by storm.", "It has now also taken ",
					"off in Australia.", "It is a whole new ball", "game, an enhancement", "of the one day game to",
					"make the game fast,", "furious and instant.", "Twenty overs are", "bowled in two innings",
					"of ninety minutes each.", "It is full of action", "and appealing to the", "younger crowd.",
					"The purists of the", "game don't like it,", "but if it brings", "large crowds to",
					"watch cricket,", "it has to be good", "for the game overall.", },
			{ "Cricket20-20", "V 1.1.1", "August 2007.", "All Rights Reserved.", "Distributed by", "Northwind Ltd.",
					"Developed by", "BLUEFIELD LABS.", "support@ ", "northwind.example", "www.northwind.example", },
			{ "1-Late cut/Run", "2-Leave", "3-Sweep shot", "4-Square cut", "5-Defend", "6-Pull shot", "7-Off drive",
					"8-Straight drive", "9-On drive", "* Change bowling side", "Right Soft Key-Menu", }, {
							"!Studio Head", "Alex Moreno", "", "", "!Game Designer", "Jordan Blake", "", "", "!Concept",
							"Casey Hart", "", "", "!Lead Programmers", "Riley Stone", "Morgan T.", "", "",
							"!Programmers", "Taylor Quinn", "Jamie Lane", "", "", "!Art Lead", "Sam Carter",
							"", "", "!Illustrations", "Drew Ellis", "", "", "!Graphics", "!Team leads",
							"Avery Cole", "Parker Reed", "", "", "!Sr. Graphic", "!Designer", "Logan Price",
							"Rowan Hayes", "", "", "!QA Lead", "Blair Dunn", "", "", "!QA", "Emery Walsh",
							"Reese Palmer", "Skyler Grant", "", "", "!Sound Design", "Jordan Blake", } };
	public static boolean animStarted = false;
	public static boolean animRunning = false;
	public static boolean animDone = false;
	public byte blinkCounter2 = 0;
	public int coinSide = 0;
	public Image coinImage;
	public static int hoverIndex = 0;
	public byte dragMode = 0;
	public int cursorY = 84;
	public static int extraDelay;
	public static int animFrame;
	public int itemCount = 0;
	public int itemHeight = 0;
	public int scrollIndex = 0;
	public int runCount = 0;
	public int[] scoreCards = new int[] { 1, 1, 1 };
	public int battingSide;
	public static int buttonWidth = 45;
	public static int buttonHeight = 53;
	public int bowlerIndex;
	public int cursor;
	public boolean blinkState;
	public Image ballSprite;
	public Image cursorImage2;
	public Image ballImage3;
	public Image angleImage;
	public Image simImage;
	public int tickLimit;
	public int tickCount;
	public int posX;
	public int posY;
	public int boxWidth;
	public int boxHeight;
	public int offsetX;
	public int offsetY;
	public int targetX;
	public int targetY;
	public int speedX;
	public int speedY;
	public int timer;
	public int stepIndex;
	public int rowIndex;
	public int columnIndex;
	public int pageIndex;
	public int totalRuns;
	public int totalWickets;
	public int totalBalls;
	public int extras;
	public int lastRuns;
	public int partnership;
	public int streak;
	public int delayCounter;
	public int waitCounter;
	public int fadeCounter;
	public int blinkTimer;
	public int messageTimer;
	public int messageIndex;
	public int textOffset;
	public int lineIndex;
	public int lineCount;
	public int flashCount;
	public int firstLevel;
	public int firstLimit;
	public int firstCount;
	public int firstValue;
	public int secondLevel;
	public int secondLimit;
	public int secondCount;
	public int secondValue;
	public int thirdLevel;
	public int thirdLimit;
	public int thirdCount;
	public static boolean optionEnabled = false;
	public static boolean stateChanged = false;
	public static boolean dialogOpen = false;
	public static boolean pendingAction = false;

	/**
	 * Starts on screen 1 (logo splash) and launches the repaint thread last, so every field is set
	 * before the first paint can read it.
	 */
	public CricketCanvas(Cricket cricket) {
		byte[] defaultValues = { 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1 };
		battingSide = 1;
		bowlerIndex = 0;
		cursor = 0;
		ballSprite = null;
		cursorImage2 = null;
		ballImage3 = null;
		angleImage = null;
		simImage = null;
		tickLimit = 10;
		tickCount = 0;
		posX = 0;
		posY = 0;
		boxWidth = 15;
		boxHeight = 15;
		offsetX = 0;
		offsetY = 0;
		targetX = 0;
		targetY = 0;
		speedX = 0;
		speedY = 0;
		timer = 0;
		stepIndex = 0;
		rowIndex = 0;
		columnIndex = 0;
		pageIndex = 0;
		totalRuns = 0;
		totalWickets = 0;
		totalBalls = 0;
		extras = 0;
		lastRuns = 0;
		partnership = 0;
		streak = 0;
		delayCounter = 0;
		waitCounter = 0;
		fadeCounter = 0;
		blinkTimer = 0;
		messageTimer = 0;
		messageIndex = 0;
		textOffset = 0;
		lineIndex = 0;
		lineCount = 0;
		flashCount = 0;
		firstLevel = 3;
		firstLimit = 20;
		firstCount = 0;
		firstValue = 0;
		secondLevel = 3;
		secondLimit = 20;
		secondCount = 0;
		secondValue = 0;
		thirdLevel = 3;
		thirdLimit = 20;
		thirdCount = 0;
		CricketCanvas.cricket = cricket;

		try {
			screenId = 1;
			// The logo loads only once; screen 1 sets logoImage to null after use, so a later
			// instance would load it again.
			if (logoImage == null) {
				logoImage = Image.createImage("/igLogo.png");
			}

			animFrame2 = 0;
		} catch (Exception e) {
			System.out.println("unable to load images");
		}

		selectedIndex = 1;
		gameThread = new Thread(this);
		gameThread.start();
	}

	public final void run() {
		try {
			// This loop never sleeps; the pacing comes from the 50 ms gate in paint and the sleeps
			// inside the screen handlers. It stops once running is false, or on the first
			// exception.
			while (running) {
				repaint();
				// serviceRepaints blocks until the queued paint finishes, so this thread never
				// gets more than one frame ahead of drawing.
				serviceRepaints();
			}
		} catch (Exception exception) {
			return;
		}

	}

	/**
	 * Title intro driven by animFrame3. Frames 0-8 raise the white lines 20 px a step, frames 9-11
	 * slide the side panels in, and from 12 the frame stays on a steady state or bounces between
	 * 13 and 20 under scrollingDown. Each call sleeps 50 ms on the paint thread.
	 */
	public final void drawTitle(Graphics g) {
		try {
			Thread.sleep(50L);
			g.drawImage(this.batCursorImage, 0, 0, 20);
			g.drawImage(this.frameImage, 0, 0, 20);
			if (this.animFrame3 < 9) {
				g.drawImage(this.whiteLinesImage, 0,
						208 - (this.whiteLinesImage.getHeight() + this.animFrame3 * 20), 20);
				// The clip set here applies for the rest of the frame until it is reset to the
				// full 176x208 screen below.
				g.setClip(0, 208 - (this.whiteLinesImage.getHeight() + this.animFrame3 * 20), 176, 208);
				g.drawImage(this.characterImage, 0, 0, 20);
				this.animFrame3 = (byte) (this.animFrame3 + 1);
			} else if (this.animFrame3 < 12) {
				g.drawImage(this.cursorImage, (this.animFrame3 - 9) * 25 - 20,
						208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 9) * 65), 20);
				g.drawImage(this.cursorImage, 149 - (this.animFrame3 - 9) * 25,
						208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 9) * 65), 20);
				g.drawImage(this.characterImage, 0, 0, 20);
				g.drawImage(this.backgroundImage, 0, 208 - (this.animFrame3 - 9) * 30, 20);
				g.setColor(255, 255, 255);
				g.drawLine(4 + (this.animFrame3 - 9) * 25, 0, 4 + (this.animFrame3 - 9) * 25,
						208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 9) * 65));
				g.drawLine(169 - (this.animFrame3 - 9) * 25, 0, 169 - (this.animFrame3 - 9) * 25,
						208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 9) * 65));
				this.animFrame3 = (byte) (this.animFrame3 + 1);
			} else {
				g.setColor(255, 255, 255);
				if (!this.scrollingDown) {
					if (this.animFrame3 < 16) {
						g.drawImage(this.cursorImage, (this.animFrame3 - 13) * 25 - 20,
								208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 13) * 65), 20);
						g.drawImage(this.cursorImage, 149 - (this.animFrame3 - 13) * 25,
								208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 13) * 65), 20);
						g.drawImage(this.characterImage, 0, 0, 20);
						g.drawLine(4 + (this.animFrame3 - 13) * 25, 0, 4 + (this.animFrame3 - 13) * 25,
								208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 13) * 65));
						g.drawLine(169 - (this.animFrame3 - 13) * 25, 0, 169 - (this.animFrame3 - 13) * 25,
								208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 13) * 65));
						this.animFrame3 = (byte) (this.animFrame3 + 1);
						if (this.animFrame3 == 16) {
							this.scrollingDown = true;
						}
					}
				} else {
					g.drawImage(this.cursorImage, (this.animFrame3 - 13) * 25 - 20,
							208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 13) * 65), 20);
					g.drawImage(this.cursorImage, 149 - (this.animFrame3 - 13) * 25,
							208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 13) * 65), 20);
					g.drawImage(this.characterImage, 0, 0, 20);
					g.drawLine(4 + (this.animFrame3 - 13) * 25, 0, 4 + (this.animFrame3 - 13) * 25,
							208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 13) * 65));
					g.drawLine(169 - (this.animFrame3 - 13) * 25, 0, 169 - (this.animFrame3 - 13) * 25,
							208 - (this.buttonGreenImage.getHeight() + (this.animFrame3 - 13) * 65));
					// Counts down only while the frame is above 15 or at 13; stepping down from 20
					// reaches 15, which turns the bounce back.
					if ((this.animFrame3 > 15 || this.animFrame3 < 14) && this.animFrame3 > 12) {
						this.animFrame3 = (byte) (this.animFrame3 - 1);
					}

					if (this.animFrame3 == 15) {
						this.scrollingDown = false;
						this.animFrame3 = 20;
					}
				}

				// Frame 12 draws the panels at their resting spots once, then moves to 13 with
				// scrollingDown cleared.
				if (this.animFrame3 == 12) {
					g.drawImage(this.cursorImage, 58, 11, 20);
					g.drawImage(this.cursorImage, 78, 11, 20);
					g.drawLine(88, 0, 88, 25);
					this.scrollingDown = false;
					this.animFrame3 = (byte) (this.animFrame3 + 1);
				}

				if (this.animFrame3 == 20) {
					g.drawImage(this.cursorImage, 58, 11, 20);
					g.drawImage(this.cursorImage, 78, 11, 20);
					g.drawImage(this.characterImage, 0, 0, 20);

				}

				g.drawImage(this.backgroundImage, 0, 208 - this.backgroundImage.getHeight(), 20);
			}

			// The full clip is restored before the shared overlay so the START button at the
			// bottom is never cut off by the intro clip.
			g.setClip(0, 0, 176, 208);
			g.drawImage(ballImage, 111, 1, 20);
			g.setColor(5988864);
			g.fillRect(1, 198, 46, 9);
			g.setColor(2310656);
			g.drawRect(0, 198, 47, 10);
			drawYellowText("START", 4, 200, g);
		}

		catch (Exception exception) {
			System.out.println(new StringBuffer().append("exception in drawtitle").append(exception).toString());
		}

	}

	public final void paint(Graphics g) {
		try {
			if (gameView != null) {
				MatchState.canvas.graphics = g;
			}

			g.setClip(0, 0, 176, 208);
			// draw at most one frame every 50 ms
			long now;
			// paint returns without drawing unless at least 50 ms have passed since the last
			// accepted frame, so the run loop's back-to-back repaint requests are capped at about
			// 20 frames per second, e.g. 49 ms gives 49/50 = 0 and is skipped.
			if (((now = System.currentTimeMillis()) - lastFrameTime) / 50L < 1L) {
				return;
			}

			// lastFrameTime and frameCounter advance only for frames that pass the 50 ms gate, so
			// frameCounter counts drawn frames, not repaint requests.
			lastFrameTime = now;
			++frameCounter;
			// after 1000 frames in game mode 3, switch once to screen 1912
			if (frameCounter > 1000 && gameMode == 3 && fadeStep == 0
					&& (screenId < 1000 || screenId >= 2101 && screenId <= 2103) && !forceRedraw) {
				if (screenId == 7) {
					// Both branches store the same value; previousScreen holds the screen to come
					// back to after 1912.
					previousScreen = screenId;
				} else {
					previousScreen = screenId;
				}

				// The switch happens only while fadeStep is 0 and forceRedraw is false, and both
				// are set here, so it fires once until other code clears them.
				screenId = 1912;
				fadeStep = 1;
				forceRedraw = true;
			}

			switch (screenId) {
			case 0:
				drawTitle(g);
				return;
			case 1:
				g.setColor(0);
				g.fillRect(0, 0, 176, 208);
				// Anchor 17 is HCENTER|TOP, so with the top at 104 minus half the height the logo
				// sits centred in the 176x208 screen.
				g.drawImage(logoImage, 88, 104 - logoImage.getHeight() / 2, 17);
				++animFrame2;
				// The logo stays up for two drawn frames, about 100 ms at the frame cap, before
				// the strings and loader are set up.
				if (animFrame2 == 2) {
					logoImage = null;
					screenId = 3;

					try {
						DataInputStream stream = new DataInputStream(this.getClass()
								.getResourceAsStream("/str"));
						// Strings are read as a nested count-prefixed table: an unsigned-byte
						// group count, then per group an unsigned-byte entry count, then each
						// entry as a length byte followed by that many bytes. Lengths are
						// therefore limited to 0..255.
						menuText = new byte[stream.readUnsignedByte()][][];

						for (int i = 0; i < menuText.length; ++i) {
							menuText[i] = new byte[stream.readUnsignedByte()][];

							for (int j = 0; j < menuText[i].length; ++j) {
								stream.readFully(menuText[i][j] = new byte[stream.readUnsignedByte()]);
							}
						}

						stream.close();
					} catch (Exception e) {
						System.out.println(
								new StringBuffer().append("error reading gstrings").append(e).toString());
					}

					// MatchState is created once and reused; setState(0) resets it each time this
					// loading path runs.
					if (gameView == null) {
						gameView = new MatchState(this);
					}

					gameView.setState(0);
					// Slot 24 of the 25-slot image array is reserved for the loading sprite used
					// by screen 2.
					MatchState.canvas.images = new Image[25];
					MatchState.canvas.images[24] = MatchState.canvas.loadSprite("loadingspr", "loadingpal", 0, 1);
					MatchState.canvas.runLoop(0, 400);
					animFrame2 = 0;
				}
				break;
			case 2:

				try {
					MatchState.canvas.runAnim(0, 400);
					// The sprite frame index climbs with animFrame2 until 34, then cycles through
					// 4 frames, e.g. animFrame2 41 gives 549 + 34 + 1.
					MatchState.canvas.drawSprite(25, 552,
							549 + (animFrame2 < 34 ? animFrame2 : 34 + animFrame2 % 4), 0);
					g.setColor(10204767);
					// The progress line grows in fixed steps, 41, 81, 136 then the full 176
					// pixels, over the first four frames.
					if (animFrame2 == 1) {
						g.drawLine(0, 182, 41, 182);
					}

					if (animFrame2 == 2) {
						g.drawLine(0, 182, 81, 182);
					}

					if (animFrame2 == 3) {
						g.drawLine(0, 182, 136, 182);
					}

					if (animFrame2 >= 4) {
						g.drawLine(0, 182, 176, 182);
					}

					// load one resource every few frames while the loading animation runs
					switch (animFrame2) {
					case 34:
						ballImage = Image.createImage("/indiagamesCaption.png");
						break;
					case 38:
						batCursorImage = Image.createImage("/bg.png");
						break;
					case 42:
						backgroundImage = Image.createImage("/logo.png");
						break;
					case 46:
						frameImage = Image.createImage("/silloute.png");
						break;
					case 50:
						cursorImage = Image.createImage("/tran_rect.png");
						break;
					case 54:
						whiteLinesImage = Image.createImage("/whitelines.png");
						break;
					case 60:
						characterImage = Image.createImage("/character.png");
						break;
					case 64:
						buttonGreenImage = Image.createImage("/buttongreen.png");
						break;
					case 68:
						buttonGreyImage = Image.createImage("/buttongrey.png");
						break;
					case 72:
						backgroundImage2 = Image.createImage("/menusclice1.png");
						break;
					case 76:
						headerImage = Image.createImage("/menusclice2.png");
						break;
					case 80:
						bottomBackground = Image.createImage("/table_display_bg.png");
						break;
					case 84:
						highlightImage = Image.createImage("/textbg_white.png");
						break;
					case 88:
						countrySelectImage = Image.createImage("/btn_countryselection.png");
						break;
					case 92:
						arrowImage2 = Image.createImage("/elements_flag.png");
						break;
					case 96:
						arrowImage = Image.createImage("/countriesflags.png");
						break;
					case 100:
						numpadImage = Image.createImage("/numpad.png");
						break;
					case 104:
						iconImage2 = Image.createImage("/scrollbutton.png");
						break;
					case 108:
						manOfMatchImage = Image.createImage("/textbox.png");
						buttonInactiveImage = Image.createImage("/buttoninactive.png");
						break;
					default:
						break;
					}

					if (animFrame2 == 23) {
						sleep(350);
					}

					// Before frame 34 each frame sleeps an extra 50 ms on the paint thread, and
					// frame 23 another 350 ms, which paces the first part of the loading
					// animation.
					if (animFrame2 < 34) {
						sleep(50);
					}

					++animFrame2;
					// At frame 120, after the last load at 108, play goes to the title screen.
					// frameCounter resets so the 1000-frame switch counts from the title, and menu
					// music starts.
					if (animFrame2 == 120) {
						screenId = 0;
						frameCounter = 0;
						menu = new SoundPlayer(cricket);
						menu.playTrack(0);
						animFrame2 = 0;
					}
				} catch (Exception e) {
				}
				return;
			case 3:
				g.setColor(16777215);
				g.fillRect(0, 0, 176, 208);
				drawWhiteText("Do you want to", (176 - "Do you want to".length() * 8) / 2, 80, g);
				// The x offset is measured on "enable sound" without the question mark, so this
				// line is placed with its text one character narrower; each glyph is taken as 8
				// pixels wide.
				drawWhiteText("enable sound?", (176 - "enable sound".length() * 8) / 2, 92, g);
				drawWhiteText("YES", 7, 196, g);
				// Right-aligned with a 7-pixel margin: 176 - 2*8 - 7 = 153.
				drawWhiteText("NO", 176 - "NO".length() * 8 - 7, 196, g);
				return;
			default:
				return;
			case 5:
				// Entering screen 5 resets the per-innings match fields before the info page is
				// first drawn. With skipToGame set, it goes straight to screen 10.
				MatchState.overs = 0;
				MatchState.offsetY = 0;
				MatchState.matchPhase = 8;
				MatchState.resultCode = 0;
				MatchState.isInningsOver = false;
				MatchState.showHelp = false;
				MatchState.ballDelivered = false;
				MatchState.fielding = false;
				MatchState.wicketDown = false;
				MatchState.selectedBatter = 0;
				MatchState.inningsPhase = 0;
				MatchState.frameTick = 0;
				if (MatchState.skipToGame) {
					screenId = 10;
				} else {
					gameView.drawInfoPage(g);
				}

				return;
			case 6:
				gameView.updateBall();
				gameView.drawInfoPage(g);
				return;
			case 7:
				gameView.drawInfoPage(g);
				gameView.drawScoreBar(g);
				return;
			case 8:
				// The vertical offset steps up by one per frame while these ball conditions hold,
				// and stops at -10.
				if (MatchState.shotState == 1 && MatchState.stage == 8
						&& MatchState.ballPosX > MatchState.pitchStart + MatchState.ballSize / 2
						&& MatchState.isLocked == 0 && MatchState.offsetY > -10 && MatchState.ballLimit <= 3) {
					--MatchState.offsetY;
				}

				if (MatchState.isTimerOn && MatchState.matchPhase < 9 && MatchState.shotState == 0) {
					gameView.updateMatch();
				}

				gameView.drawInfoPage(g);
				return;
			case 9:
				gameView.updateAnimation();
				if (MatchState.isTimerOn && MatchState.matchPhase < 9) {
					gameView.updateMatch();
				}

				gameView.drawInfoPage(g);
				if (!MatchState.isPaused) {
					gameView.drawOverlay();
				}

				return;
			case 10:
				drawEndOfOver(g);
				return;
			case 11:
				gameView.drawInfoPage(g);
				gameView.drawCommentary(g);
				return;
			case 12:
				gameView.drawBowler(g);
				return;
			case 13:
				drawUmpire(g);
				return;
			case 14:
				gameView.drawBatter(g);
				return;
			case 55:
				gameView.drawCrowd(g);
				return;
			case 601:
				gameView.drawFielders(g);
				return;
			case 602:
				gameView.drawScoreboard(g);
				triggerNextBall();
				return;
			case 604:
				gameView.drawBallTrail(g);
				triggerNextBall();
				return;
			case 606:
				gameView.drawPitchMarks(g);
				triggerNextBall();
				return;
			case 607:
				gameView.drawCaption(g);
				return;
			case 608:
				drawMatchAdjourned(g);
				return;
			case 1000:
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1013:
				paintMenu(g);
				return;
			case 1007:
				drawRatingsScreen(g);
				return;
			case 1008:
				runBallAnimation(g);
				return;
			case 1200:
			case 1201:
				drawSavePrompt(g);
				return;
			case 1213:
				drawSelectCountry(g);
				return;
			case 1214:
				drawSelectCountry(g);
				return;
			case 1215:
				drawTargetBoard(g);
				return;
			case 1216:
			case 1219:
				drawMatchDetails(g);
				return;
			case 1217:
			case 1218:
				drawPlayerSelect(g, currentTeam);
				return;
			case 1221:
				drawTossScreen(g);
				return;
			case 1223:
				drawToss(g);
				return;
			case 1225:
				drawInningsEnd(g);
				return;
			case 1300:
				drawAboutPage(g);
				return;
			case 1400:
				drawShotPicker(g);
				return;
			case 1500:
				drawTeamStats(g);
				return;
			case 1600:
				drawResetPrompt(g);
				return;
			case 1700:
				drawInfoPage(g);
				return;
			case 1800:
				drawCreditsPage(g);
				return;
			case 1900:
				drawExitPrompt(g);
				return;
			case 1912:
				drawBattingScorecard(g);
				return;
			case 1913:
				drawBowlingScorecard(g);
				return;
			case 1914:
				drawBattingLive(g);
				return;
			case 1915:
				drawBowlingLive(g);
				return;
			case 2002:
				drawBatterList(g, currentTeam);
				return;
			case 2003:
				gameView.drawLeaderboard(g);
				return;
			case 2004:
				gameView.drawScorecard(g);
				return;
			case 2005:
				gameView.drawHelpLines(g);
				return;
			case 2006:
				gameView.drawInfoPanel(g);
				return;
			case 2007:
				gameView.drawHighlights(g);
				return;
			case 2101:
			case 2102:
			case 2103:
				drawScreen(g);
				return;
			case 2107:
				drawMilestone(g);
				return;
			case 2108:
				drawResultScreen(g, 7);
				return;
			case 2111:
				g.setColor(6783799);
				g.fillRect(0, 0, 176, 208);
				paintSkip(g);
				paintStumps(g);
				animateBall(g);
				paintCorners(g);
			}

		}

		catch (Exception exception) {
			return;
		}
	}

}
