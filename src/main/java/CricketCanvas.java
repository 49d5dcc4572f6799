/*
 * Runs the whole user interface of a cricket game on one 176x208 full-screen canvas. A background
 * thread keeps asking for repaints, and paint draws at most one frame every 50 ms by switching on
 * the static screenId. keyPressed switches on the same value to move between screens and passes
 * keys for the play screens on to handleKeyInput. Match data lives in static fields of MatchState,
 * which the shared gameView instance draws and advances; most flow state here is static too.
 * Images load a few per frame during the loading screens, strings come from the /str resource, and
 * matches and team rankings persist in record stores.
 */
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Every screen is a number in screenId, and both drawing and key handling are large switches on
 * it. A new screen therefore needs a case in paint and, if it takes keys, a case in keyPressed or
 * handleKeyInput. Static state is shared by the static text helpers and the record-store methods,
 * so it persists across every screen change.
 */
public final class CricketCanvas extends FullCanvas implements Runnable {
	/**
	 * Eight team codes. A team's position in this array is the index passed to loadTeamPlayers,
	 * the row of rankingTable shown beside it on the statistics screen, and its group of frames in
	 * the flag strip.
	 */
	public static final String[] teamCodes;
	/**
	 * Nine shot names, in the order of the shot indexes used elsewhere: a shot number indexes this
	 * array, so inserting a name shifts every later index.
	 */
	public static final String[] shotNames;
	/**
	 * Paint-loop thread. The constructor starts it only after every field is set, and it runs
	 * run() until running turns false.
	 */
	public Thread gameThread;
	/**
	 * The single MatchState. It is created on the first pass through the loading path of screen 1,
	 * and play screens hand their drawing and state updates to it, so they cannot be reached
	 * before it exists.
	 */
	private static MatchState gameView;
	/**
	 * Owning application object, stored by the constructor. Only its soundEnabled flag and exitApp
	 * are used here.
	 */
	private static Cricket cricket;
	/**
	 * Created when the boot loading screen reaches frame 120, just before the title music starts.
	 * keyPressed, hideNotify and showNotify call it directly.
	 */
	public static SoundPlayer soundPlayer;
	/**
	 * One shared generator for the coin toss, the quick-play choices and the delivery aim marker.
	 * Callers clear the sign bit or take Math.abs before a modulo so that their results are never
	 * negative.
	 */
	public static Random random = new Random();
	/**
	 * Splash logo. The constructor loads it if it is not yet loaded, and screen 1 drops it after
	 * two frames so its memory can be reclaimed.
	 */
	public static Image logoImage;
	public static Image captionImage;
	/**
	 * whiteFont, yellowFont and redFont are 8x6 glyph sheets. drawWhiteText, drawYellowText and
	 * drawRedText each load theirs on first use, so text can be drawn before the loading screen
	 * has finished.
	 */
	public static Image whiteFont;
	public static Image yellowFont;
	/**
	 * smallFont and smallFontBlack use sheets of 6x7 cells, 13 to a row; smallFontWhite and
	 * smallFontOrange use 4x6 cells. Each sheet is loaded lazily by its own draw method.
	 */
	public static Image smallFont;
	public static Image smallFontWhite;
	/**
	 * Sheet of arrows and blinking corner marks, loaded at boot loading frame 92. Every use goes
	 * through drawClippedImage with a fixed source offset into the sheet.
	 */
	public static Image flagElementsImage;
	public static Image smallFontBlack;
	public static Image smallFontOrange;
	/**
	 * Keypad picture loaded at loading frame 100. It is drawn at (120, 80) on the shot picker,
	 * under the yellow digit labels.
	 */
	public static Image numpadImage;
	public static Image redFont;
	/**
	 * Current screen number; paint and keyPressed both dispatch on it. Values 5..999 are play
	 * screens, which the right soft key and hideNotify pause into menu 1000, except screen 10.
	 * Values 1000..1999 are menus, pages and setup, and values from 2000 up are fielding, result
	 * and replay screens.
	 */
	public static int screenId;
	/**
	 * Screen that loading screen 1008 hands over to. Every path here that enters 1008 sets it to 5
	 * or 1400, and runLoadingScreen resets it to 0 after the switch.
	 */
	public static int nextScreen;
	/** Currently selected menu index */
	public static int selectedIndex;
	/**
	 * Team cursor position on screen 1213; that row's selection is homeTeamIndex + 1.
	 */
	public static int homeTeamIndex = 0;
	/**
	 * Team cursor position on screen 1214; that row's selection is awayTeamIndex + 1, and
	 * confirming on screen 1213 sets the away team to teamCodes[awayTeamIndex].
	 */
	public static int awayTeamIndex = 1;
	/**
	 * Frame count for the boot screens. Screen 1 moves on when it reaches 2. Screen 2 loads one
	 * resource at each of several fixed frames from 34 to 108 and hands over to the title at 120.
	 */
	public static int loadingFrame;
	public static int scrollOffset;
	/**
	 * Either 2 or 3. It chooses the match menu (1003 or 1004) and the suffix of the "gamedata"
	 * record store, and mode 3 labels the sides Player 1 and Player 2 instead of My Team and
	 * Opponent.
	 */
	public static int gameMode;
	/**
	 * Set to 1 after quick play is chosen from menu 1004, so Back on the toss screens returns to
	 * menu 1002 rather than to team selection. The other match-menu paths set it to 0.
	 */
	public static int quickPlayStarted;
	/**
	 * Menu that pages and setup screens return to: 1001 for the main menu or 1000 for the in-game
	 * menu. The return handlers also use it to choose the cursor row, and field setup uses it to
	 * decide whether to skip the loading screen.
	 */
	public static int returnMenuScreen;
	/**
	 * Screen to resume after the in-game menu or the scorecard chain closes. It is recorded when
	 * the menu opens, on hideNotify and before the idle scorecard switch. It is also set directly
	 * to where the scorecards should lead after an innings or a match ends.
	 */
	public static int previousScreen;
	/**
	 * Either 0 or the scorecard screen (1912..1915) that was showing when the menu opened. Resume
	 * then returns to that scorecard with a forced redraw instead of to previousScreen.
	 */
	public static int scorecardBeforeMenu;
	/** Input processing lock to prevent rapid repeated key events */
	public static int inputLocked = 0;
	/**
	 * Set to 1 while the scorecard chain is showing. While set, it blocks the idle scorecard
	 * switch in paint; the key handler of the last scorecard clears it.
	 */
	public static int scorecardsOpen;
	/**
	 * Time in milliseconds of the last frame actually drawn. paint returns without drawing until
	 * 50 ms have passed since then.
	 */
	public static long lastFrameTime = 0L;
	/**
	 * Frames drawn since the last reset. Any key, reaching the title screen and resetMatchState
	 * all reset it. In mode 3, paint opens the scorecards once it passes 1000.
	 */
	public static int frameCounter;
	/** Selected player index for team selection */
	public static int selectedPlayer;
	/** Number of selected players */
	public static int selectedCount;
	/** Currently selected team name */
	public static String currentTeam;
	/** Player selection flags */
	public static byte[] selectedFlags;
	/**
	 * menuText[group][entry] holds the bytes of one string read from /str. In a menu group, entry
	 * 0 is the title, the middle entries are the rows, and the last two are the left and right
	 * soft-key labels. Groups 10 to 12 hold the three match settings, each with its label first
	 * and then its options.
	 */
	public static byte[][][] menuText;
	// Ranking table stored in the "ranking" record store
	public static byte[][] rankingTable = new byte[8][3];
	/**
	 * The instance images from here on are loaded one per step of paint case 2. The title, menu
	 * and setup screens draw them without null checks, so those screens are reached only after
	 * loading frame 108.
	 */
	public Image titleBackgroundImage;
	public Image titleLogoImage;
	public Image frameImage;
	public Image titlePanelImage;
	public Image whiteLinesImage;
	public Image characterImage;
	public Image buttonGreenImage;
	public Image buttonGreyImage;
	public Image buttonInactiveImage;
	public Image backgroundImage2;
	public Image headerImage;
	public Image bottomBackground;
	public Image highlightImage;
	/**
	 * Frame drawn behind each flag. Its height also positions the labels and arrows on the country
	 * and match-details screens.
	 */
	public Image countrySelectImage;
	/**
	 * Strip of flags holding four 43x33 frames per team in teamCodes order, so frame f of team t
	 * starts at x (f + 4t) * 43.
	 */
	public Image countryFlagsImage;
	/**
	 * Scroll thumb. drawMenuItems draws it 4 px above top + scrollThumbOffset, on the track at x
	 * 160..162.
	 */
	public Image scrollButtonImage;
	/**
	 * saveConfirmed, saveInProgress and afterSave step the save prompt through successive frames:
	 * confirming shows Saving..., the next frame saves, and the one after leaves the screen. Keys
	 * are ignored while afterSave is set.
	 */
	private static boolean saveConfirmed;
	private static boolean saveInProgress;
	private static boolean afterSave;
	/**
	 * True in the first innings, false in the chase; bowler lists read the away side while it is
	 * true and the home side after. This field is static, so it is shared by all canvases and is saved and restored with the
	 * match as record 17.
	 */
	public static boolean firstInnings;
	/**
	 * The scorecard screens paint only while this is true, and they clear it, so each card is
	 * drawn once and then left on screen. Every switch to a card sets it, and while it is set the
	 * idle scorecard switch in paint cannot fire.
	 */
	public static boolean forceRedraw;
	/**
	 * Set when the current mode's "gamedata" store has no records. The match menu then offers two
	 * rows instead of three, hiding the row that loads a saved match.
	 */
	public static boolean noSavedGame;
	/**
	 * True when coinSide matched the call. Together with the row chosen on screen 1223, it decides
	 * computerBatting in mode 2.
	 */
	public static boolean tossWon;
	/**
	 * Loop condition of run(). The exit prompt clears it before asking the application to exit.
	 */
	public static boolean running = true;
	/**
	 * True until the first ball is bowled from screen 5. Once it is false, row 2 of menu 1013 is
	 * greyed out and moveMenuCursor skips it.
	 */
	public static boolean firstRun = true;
	/**
	 * While true, a delivery result outside 1..7 and 10 leads to the stump replay on screen 2111
	 * instead of straight to the out screen or the banner.
	 */
	public static boolean wicketReplayEnabled = true;
	/**
	 * Direction flag for the last phase of the title animation; drawTitle sets and clears it as
	 * the frame steps through 12 to 20.
	 */
	public boolean scrollingDown = true;
	/**
	 * On screen 0 this is the title animation step. Elsewhere it is the 0..3 flag frame that the
	 * country and match-details screens advance once per draw. keyPressed resets it when leaving
	 * the title.
	 */
	public byte uiAnimFrame = 0;
	/**
	 * Set when the scorecards are opened from menu 1013, so the last card returns to 1013 instead
	 * of previousScreen. It is cleared when that return happens.
	 */
	public boolean scorecardsFromMatchMenu = false;
	/**
	 * Whether the last move on team selection was to the left. drawSelectCountry uses it to pick
	 * which arrow sprites appear next to the active flag.
	 */
	public boolean lastMoveLeft = false;
	/**
	 * Number of slots chosen so far on the custom field screen 2005, from 0 to 9. It is reset to 0
	 * whenever the custom layout is entered or cleared.
	 */
	public int fieldersPlaced = 0;
	/**
	 * Four text pages: [0] the about page, [1] the info page drawn in full, [2] the key guide
	 * under the shot picker, and [3] the credits. In the credits, a leading '!' makes
	 * drawMenuItems draw the rest of the line in red, and an empty string leaves a blank row.
	 */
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
	/**
	 * animStarted, animRunning and animDone drive loading screen 1008. Both of the first two are
	 * set when 1008 is entered, runLoadingScreen sets animDone once loadStep reaches 37, and the
	 * following frame switches to nextScreen.
	 */
	public static boolean animStarted = false;
	public static boolean animRunning = false;
	public static boolean animDone = false;
	public byte blinkCounter2 = 0;
	/**
	 * 1 for heads or 2 for tails, drawn at random on screen 1221 and compared with the call, where
	 * row 1 is heads. drawToss shows the matching half of the coin image.
	 */
	public int coinSide = 0;
	/**
	 * Two 42x42 coin faces side by side, loaded the first time the toss result is drawn.
	 */
	public Image coinImage;
	/**
	 * First squad row shown on screen 1217, from 0 to 3. The list shows the squad size minus 3
	 * rows starting here, so with a 15-player squad and this value at 3, rows 3..14 are shown.
	 */
	public static int hoverIndex = 0;
	/**
	 * Set to 1 while the player profile panel covers the list on 1217. The right soft key opens it
	 * and the left soft key closes it; up, down and select do nothing while it is 1.
	 */
	public byte statsPanelOpen = 0;
	/**
	 * Half the side of the profile panel: 84 gives a 168x168 panel centred on (88, 104).
	 */
	public int cursorY = 84;
	/**
	 * Tick counter of the umpire screen; drawUmpire moves on once it reaches 40. The result and
	 * milestone key handlers reset it to 0 or set it to 40.
	 */
	public static int extraDelay;
	/**
	 * Index into the frame list of the current umpire signal; it advances every fifth tick and
	 * stops on the last frame.
	 */
	public static int animFrame;
	/**
	 * Number of scroll steps on the current text page, that is the item count minus the visible
	 * rows. drawMenuItems recomputes it on every draw, and the key handlers let scrollIndex rise
	 * to this value.
	 */
	public int itemCount = 0;
	/**
	 * Scroll step per row; scrollThumbOffset always equals scrollIndex * itemHeight.
	 */
	public int itemHeight = 0;
	/**
	 * First visible line of the current text page. Up and down move it by one, between 0 and
	 * itemCount.
	 */
	public int scrollIndex = 0;
	/**
	 * Offset in pixels of the scroll thumb from the top of the track.
	 */
	public int scrollThumbOffset = 0;
	/**
	 * Setup values on screen 1007, one per option row, each at least 1. Entry 1 becomes weather
	 * and entry 2 times 5 becomes oversLimit.
	 */
	public int[] setupChoices = new int[] { 1, 1, 1 };
	/**
	 * In drawMatchSettings, the option index of the row being drawn. The constructor starts it at
	 * 1, the first option.
	 */
	public int battingSide;
	/**
	 * Despite the names, buttonWidth is the x of every menu button and buttonHeight is the y of
	 * the first one.
	 */
	public static int buttonWidth = 45;
	public static int buttonHeight = 53;
	/**
	 * menuLabelsShown and menuButtonsShown record how far paintMenu's reveal has got. Handlers set
	 * both to 0 when they switch menus, so the next menu animates in from empty.
	 */
	public int menuLabelsShown;
	public int menuButtonsShown;
	/**
	 * Colour toggle for the menu title. It flips every frame while buttons are appearing, so the
	 * title alternates between white and yellow, and it stays true afterwards.
	 */
	public boolean blinkState;
	/**
	 * hitStumpImage, bailImage, ballImage3, angleImage and simImage are the stump replay sprites
	 * that initStumpReplay loads once.
	 */
	public Image hitStumpImage;
	public Image bailImage;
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
	 * Loaded at load step 35 by loadCutSceneImage.
	 */
	public Image overlayImage;
	public Image backdropImage;
	/**
	 * Extra thickness of the coloured stump bands in the replay, from 0 to 3. paintStumps grows it
	 * on ticks that are multiples of 6.
	 */
	public int blinkCounter;
	public int creaseApexY;
	public int patchLeftX;
	public int patchRightX;
	public int middleStumpX;
	public int middleStumpY;
	public int rightStumpHeight;
	/**
	 * replayDriftLeft, replayDriftRight, replayStraight and replayLbw choose the path of the stump
	 * replay. animateBall and paintStumps test them mostly in that order, so where more than one
	 * is set the earliest one usually decides.
	 */
	public static boolean replayDriftLeft = false;

	public static boolean replayLbw = false;

	/**
	 * Width of the replay ball in pixels. It starts at 15 and shrinks as the ball travels away.
	 */
	public int ballWidth;

	/**
	 * popupImage and popupFrameImage are the cut-scene background and its translucent frame,
	 * loaded at load steps 33 and 34. drawPopup and drawMatchAdjourned draw both centred on (88,
	 * 104).
	 */
	public static Image splashImage, menuImage, fieldImage, popupImage, popupFrameImage;
	/**
	 * Box drawn behind the man-of-the-match name, loaded at loading frame 108.
	 */
	public Image awardPlayerImage;
	public static boolean optionFlag;
	public byte cornerBlink = 0;
	// A per-frame copy of selectedIndex kept by the country screens; not the static homeTeamIndex.
	public int lastSelectedIndex = 0;
	public int[] workValues;
	public int scoreValue;
	public int highScore, awardIndex;
	public int playerIndex;
	public static boolean statusFlag = false;

	public static int strokeType = 0;
	public static int aiDelayTimer;
	public static int autoShotCountdown;
	public static int waitTimer;

	public Image sixImage;

	public int animationOffset;
	public int offsetYStart;
	public int offsetYEnd;
	public int offsetXStart;
	public int offsetXEnd;
	public int animationForce;
	public int animationDelay;

	public int pitchRightY;
	public int creaseLeftX;
	public int patchLeftY;
	public int patchRightY;

	public int middleStumpWidth;

	public static int counter;
	/**
	 * Replay frame counter. initStumpReplay sets it to 10, paintSkip adds one per frame up to 31,
	 * and animateBall and paintStumps choose their phase from its value.
	 */
	public int replayTick;
	/**
	 * Pixels that each lower corner of the replay triangles has moved outward. It grows by one per
	 * frame alongside replayTick.
	 */
	public int shakeOffset;
	/**
	 * Offsets of the two bail sprites after contact. batOffsetY grows by 3 per frame until it
	 * passes middleStumpHeight + 15.
	 */
	public int batOffsetX;
	public int batOffsetY;
	public int ballHeight;
	public int ballXPos;
	public int ballY;
	public int pitchApexX;
	public int pitchApexY;
	public int pitchLeftX;
	public int pitchLeftY;
	public int pitchRightX;
	/**
	 * Frame counter used only by the corner blink in paintCorners.
	 */
	public int cameraY;
	/**
	 * Offset of the shadow from the replay ball. Large negative values such as -200 move the
	 * shadow off screen.
	 */
	public int ballDriftX;
	public int ballDriftY;
	/**
	 * Sweep of the rings drawn around the ball in the replayLbw path, from 0 to 360 in 15-degree
	 * steps.
	 */
	public int arcAngle;
	/**
	 * Counter behind the red flash of the ball in the replayLbw path; the ball is drawn red when
	 * the counter mod 8 is 0 to 3.
	 */
	public int ballX;
	public int creaseApexX;
	public int creaseLeftY;
	public int creaseRightX;
	public int creaseRightY;
	public int patchApexX;
	public int patchApexY;
	public int middleStumpHeight;
	public int leftStumpX;
	public int leftStumpY;
	public int leftStumpWidth;
	public int leftStumpHeight;
	public int rightStumpX;
	public int rightStumpY;
	public int rightStumpWidth;
	/**
	 * Starts at creaseLeftX and is shifted along with the scene during the replay.
	 */
	public int lastMessage;
	public static boolean replayDriftRight = false;
	public static boolean replayStraight = false;

	/**
	 * Sets the instance defaults and keeps the application object. It then shows screen 1 with the
	 * splash logo and starts the paint thread last, so the thread never sees fields that are still
	 * being set.
	 */
	public CricketCanvas(Cricket cricket) {
		// Option 1 is the first value of each setting, so the settings screen starts on it.
		battingSide = 1;
		menuLabelsShown = 0;
		menuButtonsShown = 0;
		hitStumpImage = null;
		bailImage = null;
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
		// Kept in a static field because the static handlers and helpers also read it.
		CricketCanvas.cricket = cricket;

		try {
			// Screen 1 shows the splash logo, then reads the strings and creates the MatchState.
			screenId = 1;
			if (logoImage == null) {
				logoImage = Image.createImage("/igLogo.png");
			}

			loadingFrame = 0;
		} catch (Exception e) {
			System.out.println("unable to load images");
		}

		// Menus count rows from 1, so 1 is the first row.
		selectedIndex = 1;
		// The thread is started only after every field above has been assigned.
		gameThread = new Thread(this);
		gameThread.start();
	}

	/**
	 * Asks for a repaint and waits for it, in a tight loop. Pacing comes from paint's 50 ms check
	 * and the sleeps inside some draw methods. Any exception ends both the loop and the thread.
	 */
	public final void run() {
		try {
			while (running) {
				repaint();
				serviceRepaints();
			}
		} catch (Exception exception) {
			return;
		}

	}

	/**
	 * Title intro driven by uiAnimFrame. Frames 0-8 raise the white lines 20 px a step, frames 9-11
	 * slide the side panels in, and from 12 the frame stays on a steady state or bounces between
	 * 13 and 20 under scrollingDown. Each call sleeps 50 ms on the paint thread.
	 */
	public final void drawTitle(Graphics g) {
		try {
			// Blocks the paint thread for 50 ms per title frame, on top of paint's own frame
			// limit.
			Thread.sleep(50L);
			g.drawImage(this.titleBackgroundImage, 0, 0, 20);
			g.drawImage(this.frameImage, 0, 0, 20);
			if (this.uiAnimFrame < 9) {
				// The white lines rise 20 px per frame from the bottom of the screen: at frame 3
				// their top is at 208 - (height + 60).
				g.drawImage(this.whiteLinesImage, 0,
						208 - (this.whiteLinesImage.getHeight() + this.uiAnimFrame * 20), 20);
				// Clipping to the area below the top of the lines reveals the character
				// progressively as the lines rise.
				g.setClip(0, 208 - (this.whiteLinesImage.getHeight() + this.uiAnimFrame * 20), 176, 208);
				g.drawImage(this.characterImage, 0, 0, 20);
				this.uiAnimFrame = (byte) (this.uiAnimFrame + 1);
			} else if (this.uiAnimFrame < 12) {
				// Frames 9..11 slide the panels in by 25 px and raise them by 65 px per step: at
				// frame 10 the left panel is at x 5 and the right one at x 124.
				g.drawImage(this.titlePanelImage, (this.uiAnimFrame - 9) * 25 - 20,
						208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 9) * 65), 20);
				g.drawImage(this.titlePanelImage, 149 - (this.uiAnimFrame - 9) * 25,
						208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 9) * 65), 20);
				g.drawImage(this.characterImage, 0, 0, 20);
				// The logo rises 30 px per frame: y 208 at frame 9, 178 at frame 10 and 148 at
				// frame 11.
				g.drawImage(this.titleLogoImage, 0, 208 - (this.uiAnimFrame - 9) * 30, 20);
				g.setColor(255, 255, 255);
				g.drawLine(4 + (this.uiAnimFrame - 9) * 25, 0, 4 + (this.uiAnimFrame - 9) * 25,
						208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 9) * 65));
				g.drawLine(169 - (this.uiAnimFrame - 9) * 25, 0, 169 - (this.uiAnimFrame - 9) * 25,
						208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 9) * 65));
				this.uiAnimFrame = (byte) (this.uiAnimFrame + 1);
			} else {
				// Trace from frame 12 with scrollingDown true: frame 12 pins the panels, clears
				// scrollingDown and becomes 13. Frames 13, 14 and 15 step up to 16, which sets
				// scrollingDown; 16 steps back to 15, which jumps to 20. At 20 neither branch
				// moves the frame, so the steady panels are drawn every call.
				g.setColor(255, 255, 255);
				if (!this.scrollingDown) {
					if (this.uiAnimFrame < 16) {
						g.drawImage(this.titlePanelImage, (this.uiAnimFrame - 13) * 25 - 20,
								208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 13) * 65), 20);
						g.drawImage(this.titlePanelImage, 149 - (this.uiAnimFrame - 13) * 25,
								208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 13) * 65), 20);
						g.drawImage(this.characterImage, 0, 0, 20);
						g.drawLine(4 + (this.uiAnimFrame - 13) * 25, 0, 4 + (this.uiAnimFrame - 13) * 25,
								208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 13) * 65));
						g.drawLine(169 - (this.uiAnimFrame - 13) * 25, 0, 169 - (this.uiAnimFrame - 13) * 25,
								208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 13) * 65));
						this.uiAnimFrame = (byte) (this.uiAnimFrame + 1);
						if (this.uiAnimFrame == 16) {
							this.scrollingDown = true;
						}
					}
				} else {
					g.drawImage(this.titlePanelImage, (this.uiAnimFrame - 13) * 25 - 20,
							208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 13) * 65), 20);
					g.drawImage(this.titlePanelImage, 149 - (this.uiAnimFrame - 13) * 25,
							208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 13) * 65), 20);
					g.drawImage(this.characterImage, 0, 0, 20);
					g.drawLine(4 + (this.uiAnimFrame - 13) * 25, 0, 4 + (this.uiAnimFrame - 13) * 25,
							208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 13) * 65));
					g.drawLine(169 - (this.uiAnimFrame - 13) * 25, 0, 169 - (this.uiAnimFrame - 13) * 25,
							208 - (this.buttonGreenImage.getHeight() + (this.uiAnimFrame - 13) * 65));
					if ((this.uiAnimFrame > 15 || this.uiAnimFrame < 14) && this.uiAnimFrame > 12) {
						this.uiAnimFrame = (byte) (this.uiAnimFrame - 1);
					}

					if (this.uiAnimFrame == 15) {
						this.scrollingDown = false;
						this.uiAnimFrame = 20;
					}
				}

				if (this.uiAnimFrame == 12) {
					g.drawImage(this.titlePanelImage, 58, 11, 20);
					g.drawImage(this.titlePanelImage, 78, 11, 20);
					g.drawLine(88, 0, 88, 25);
					this.scrollingDown = false;
					this.uiAnimFrame = (byte) (this.uiAnimFrame + 1);
				}

				if (this.uiAnimFrame == 20) {
					g.drawImage(this.titlePanelImage, 58, 11, 20);
					g.drawImage(this.titlePanelImage, 78, 11, 20);
					g.drawImage(this.characterImage, 0, 0, 20);

				}

				g.drawImage(this.titleLogoImage, 0, 208 - this.titleLogoImage.getHeight(), 20);
			}

			// Restores the full-screen clip, narrowed earlier by the line reveal, before drawing
			// the caption and the START box.
			g.setClip(0, 0, 176, 208);
			g.drawImage(captionImage, 111, 1, 20);
			g.setColor(5988864);
			g.fillRect(1, 198, 46, 9);
			g.setColor(2310656);
			g.drawRect(0, 198, 47, 10);
			drawYellowText("START", 4, 200, g);
		}

		catch (Exception exception) {
			// An error, such as an image that is still null, is logged and the frame is left
			// partly drawn.
			System.out.println(new StringBuffer().append("exception in drawtitle").append(exception).toString());
		}

	}

	public final void paint(Graphics g) {
		try {
			if (gameView != null) {
				// The renderer draws into whatever Graphics it holds, so it is given this frame's
				// Graphics before any MatchState drawing.
				MatchState.renderer.graphics = g;
			}

			g.setClip(0, 0, 176, 208);
			// draw at most one frame every 50 ms
			long now;
			// The division is by integers: 49 ms since the last frame gives 0 and leaves the
			// previous frame on screen, while 50 ms or more draws a new frame.
			if (((now = System.currentTimeMillis()) - lastFrameTime) / 50L < 1L) {
				return;
			}

			lastFrameTime = now;
			++frameCounter;
			// after 1000 frames in game mode 3, switch once to screen 1912
			if (frameCounter > 1000 && gameMode == 3 && scorecardsOpen == 0
					&& (screenId < 1000 || screenId >= 2101 && screenId <= 2103) && !forceRedraw) {
				// Both branches record the current screen, so the last scorecard can return to it.
				if (screenId == 7) {
					previousScreen = screenId;
				} else {
					previousScreen = screenId;
				}

				// The switch happens only while scorecardsOpen is 0 and forceRedraw is false, and both
				// are set here, so it fires once until other code clears them.
				screenId = 1912;
				scorecardsOpen = 1;
				forceRedraw = true;
			}

			switch (screenId) {
			case 0:
				drawTitle(g);
				return;
			case 1:
				// Black background; the logo is drawn over it for two frames.
				g.setColor(0);
				g.fillRect(0, 0, 176, 208);
				// With the top at 104 minus half the height, the logo sits centred in the 176x208
				// screen.
				g.drawImage(logoImage, 88, 104 - logoImage.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
				++loadingFrame;
				if (loadingFrame == 2) {
					// Dropping the reference lets the logo's memory be reclaimed; screen 1 is
					// never shown again.
					logoImage = null;
					screenId = 3;

					try {
						// Layout of /str: an unsigned byte gives the group count; then, for each
						// group, a byte gives its string count; then each string is a length byte
						// followed by that many bytes. So no group count, string count or string
						// length can exceed 255.
						DataInputStream stream = new DataInputStream(this.getClass()
								.getResourceAsStream("/str"));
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

					// MatchState is created once and reused; loadMap(0) reloads its map each time this
					// loading path runs.
					if (gameView == null) {
						gameView = new MatchState(this);
					}

					gameView.loadMap(0);
					// Creates a fresh 25-slot sprite table with slot 24 set to the loading sprite,
					// which screens 2 and 1008 animate.
					MatchState.renderer.images = new Image[25];
					MatchState.renderer.images[24] = MatchState.renderer.loadSprite("loadingspr", "loadingpal", 0, 1);
					MatchState.renderer.setOffset(0, 400);
					// Reset so that screen 2, reached after the sound prompt, counts from 0.
					loadingFrame = 0;
				}
				break;
			case 2:

				try {
					MatchState.renderer.setOrigin(0, 400);
					// The sprite frame index climbs with loadingFrame until 34, then cycles through
					// 4 frames, e.g. loadingFrame 41 gives 549 + 34 + 1.
					MatchState.renderer.drawFrame(25, 552,
							549 + (loadingFrame < 34 ? loadingFrame : 34 + loadingFrame % 4), 0);
					// The line under the animation grows over the first frames: 41 px at frame 1,
					// 81 at frame 2, 136 at frame 3 and the full 176 from frame 4.
					g.setColor(10204767);
					if (loadingFrame == 1) {
						g.drawLine(0, 182, 41, 182);
					}

					if (loadingFrame == 2) {
						g.drawLine(0, 182, 81, 182);
					}

					if (loadingFrame == 3) {
						g.drawLine(0, 182, 136, 182);
					}

					if (loadingFrame >= 4) {
						g.drawLine(0, 182, 176, 182);
					}

					// load one resource every few frames while the loading animation runs
					switch (loadingFrame) {
					case 34:
						captionImage = Image.createImage("/indiagamesCaption.png");
						break;
					case 38:
						titleBackgroundImage = Image.createImage("/bg.png");
						break;
					case 42:
						titleLogoImage = Image.createImage("/logo.png");
						break;
					case 46:
						frameImage = Image.createImage("/silloute.png");
						break;
					case 50:
						titlePanelImage = Image.createImage("/tran_rect.png");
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
						flagElementsImage = Image.createImage("/elements_flag.png");
						break;
					case 96:
						countryFlagsImage = Image.createImage("/countriesflags.png");
						break;
					case 100:
						numpadImage = Image.createImage("/numpad.png");
						break;
					case 104:
						scrollButtonImage = Image.createImage("/scrollbutton.png");
						break;
					case 108:
						awardPlayerImage = Image.createImage("/textbox.png");
						buttonInactiveImage = Image.createImage("/buttoninactive.png");
						break;
					default:
						break;
					}

					// A 350 ms pause at frame 23, and 50 ms per frame before frame 34, keep the
					// animation on screen before resource loading begins at frame 34.
					if (loadingFrame == 23) {
						sleep(350);
					}

					if (loadingFrame < 34) {
						sleep(50);
					}

					++loadingFrame;
					// At frame 120, after the last load at 108, play goes to the title screen.
					// frameCounter resets so the 1000-frame switch counts from the title, menu
					// music starts and the stored rankings are read, before any match can end.
					if (loadingFrame == 120) {
						screenId = 0;
						frameCounter = 0;
						soundPlayer = new SoundPlayer(cricket);
						soundPlayer.playTrack(0);
						loadingFrame = 0;
						loadRankings();
					}
				} catch (Exception e) {
				}
				// A resource that fails to load throws before loadingFrame advances, so the same
				// load is tried again on the next frame.
				return;
			case 3:
				g.setColor(16777215);
				g.fillRect(0, 0, 176, 208);
				// Centred with (176 - 8 * length) / 2: the 14-character first line starts at x 32.
				drawWhiteText("Do you want to", (176 - "Do you want to".length() * 8) / 2, 80, g);
				drawWhiteText("enable sound?", (176 - "enable sound".length() * 8) / 2, 92, g);
				drawWhiteText("YES", 7, 196, g);
				drawWhiteText("NO", 176 - "NO".length() * 8 - 7, 196, g);
				return;
			default:
				return;
			case 5:
				// Entering screen 5 resets the per-innings match fields before the pitch view is
				// first drawn. With MatchState.deliveryLocked set, it goes straight to screen 10.
				MatchState.overs = 0;
				MatchState.offsetY = 0;
				MatchState.deliveryResult = 8;
				MatchState.resultCode = 0;
				MatchState.matchDecided = false;
				MatchState.showHelp = false;
				MatchState.deliveryResolved = false;
				MatchState.aimLineSet = false;
				// The aim's second lock and the meter's two locks are cleared with the first, so
				// every ball is aimed and metered afresh.
				MatchState.aimLengthSet = false;
				MatchState.speedLocked = false;
				MatchState.turnLocked = false;
				// The last ball's runs are done with, so key 1 starts no run before the next shot.
				MatchState.runsAvailable = 0;
				MatchState.blinkOn = false;
				MatchState.computerShotSent = 0;
				MatchState.inningsPhase = 0;
				MatchState.frameTick = 0;
				if (MatchState.deliveryLocked) {
					screenId = 10;
				} else {
					gameView.drawPitch(g);
				}

				return;
			// Movement is updated before drawing, so each frame shows the state it has just
			// produced.
			case 6:
				gameView.updateMovement();
				gameView.drawPitch(g);
				return;
			case 7:
				gameView.drawPitch(g);
				gameView.drawScoreBar(g);
				gameView.drawPassPhoneScreen(g);
				return;
			case 8:
				// offsetY steps down one pixel per frame while the ball is past the pitch start by
				// more than half its size in the stated shot state and stage. It stops at -10.
				if (MatchState.shotState == 1 && MatchState.stage == 8
						&& MatchState.ballPosX > MatchState.pitchStart + MatchState.ballSize / 2
						&& MatchState.isLocked == 0 && MatchState.offsetY > -10 && MatchState.ballLimit <= 3) {
					--MatchState.offsetY;
				}

				if (MatchState.shotChosen && MatchState.deliveryResult < 9 && MatchState.shotState == 0) {
					gameView.checkHit();
				}

				gameView.drawPitch(g);
				return;
			case 9:
				// decideShot runs before the hit test, so a computer shot chosen this frame is
				// tested in the same frame.
				gameView.decideShot();
				if (MatchState.shotChosen && MatchState.deliveryResult < 9) {
					gameView.checkHit();
				}

				gameView.drawPitch(g);
				if (!MatchState.pauseActive) {
					gameView.checkBowledOrLbw();
				}

				return;
			case 10:
				// Screen 10 is the end-of-over summary; its select key runs the bowler scan in
				// handleKeyInput case 10.
				drawEndOfOver(g);
				return;
			case 11:
				gameView.drawPitch(g);
				gameView.updateBowlingMeter(g);
				return;
			case 12:
				gameView.drawBowlerRunUp(g);
				return;
			case 13:
				drawUmpire(g);
				return;
			case 14:
				gameView.drawMascotAnimation(g);
				return;
			case 55:
				gameView.drawOutScreen(g);
				return;
			case 601:
				gameView.drawLeaveAnimation(g);
				return;
			case 602:
				gameView.drawFieldingAnimation(g);
				// Called after the drawing on the fielding, four and six screens, so the
				// computer's batsmen can set off on a run while these animations play.
				startComputerRun();
				return;
			case 604:
				gameView.drawFourAnimation(g);
				startComputerRun();
				return;
			case 606:
				gameView.drawSixAnimation(g);
				startComputerRun();
				return;
			case 607:
				gameView.drawCatchAnimation(g);
				return;
			case 608:
				drawMatchAdjourned(g);
				return;
			// These menu screens share paintMenu, which reads its text group from screenId - 1000.
			case 1000:
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1013:
				paintMenu(g);
				return;
			case 1007:
				drawMatchSettings(g);
				return;
			case 1008:
				runLoadingScreen(g);
				return;
			case 1200:
			case 1201:
				drawSavePrompt(g);
				return;
			// 1213 picks the first side and 1214 the second, both drawn by one method that tests
			// screenId.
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
			// 1216 and 1219 show the quick-play match details for modes 2 and 3.
			case 1219:
				drawMatchDetails(g);
				return;
			case 1217:
			// Both player-selection steps share one drawing method, with currentTeam as the
			// header: 1217 picks the players and 1218 confirms them.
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
				drawBowlerSelect(g, currentTeam);
				return;
			case 2003:
				// Field screens 2003 to 2007 are drawn entirely by MatchState.
				gameView.drawFieldView(g);
				return;
			case 2004:
				gameView.drawFieldPresetMenu(g);
				return;
			case 2005:
				gameView.drawCustomFieldGrid(g);
				return;
			case 2006:
				gameView.drawFieldPlacement(g);
				return;
			case 2007:
				gameView.paintChart(g);
				return;
			case 2101:
			case 2102:
			case 2103:
				drawMatchResult(g);
				return;
			case 2107:
				drawMilestone(g);
				return;
			case 2108:
				drawPopup(g, 7);
				return;
			case 2111:
				g.setColor(6783799);
				g.fillRect(0, 0, 176, 208);
				// Order matters here: the pitch triangles come first, then the stumps and the
				// ball, and the corner marks last, on top.
				paintSkip(g);
				paintStumps(g);
				animateBall(g);
				paintCorners(g);
			}

		}

		catch (Exception exception) {
			// Any exception abandons the rest of the frame, and the next frame starts over.
			return;
		}
	}

    /**
     * Handles key press events
     */
    public final void keyPressed(int keyCode) {
        // Input is ignored on screen 1008
        if (screenId == 1008) {
            return;
        }

        // Reset frame counter on any input
        frameCounter = 0;

        // Prevent rapid repeated key events via input lock
        if (inputLocked == 0) {
            // frameCounter is reset before the lock test, so even a blocked repeat delays the idle
            // scorecard switch. That switch needs more than 1000 drawn frames without a key, which
            // is at least 50 s at the frame limit.
            inputLocked = 1;

            // Key '1' raises the action request during play
            // (the batsmen start a run: a shot worth runs, no run under way)
            if (keyCode == 49 && MatchState.computerBatting == 0) {
                // Key 1 starts a run only when the shot is still worth runs, no run is under way
                // and play is not locked. Otherwise it falls through to the screen's own handling.
                if (MatchState.runsAvailable > 0) {
                    if (MatchState.runProgress == 0) {
                        if (!MatchState.actionLocked) {
                            MatchState.runProgress = 1;
                            return;
                        }
                    }
                }
            }

            // Right soft key opens menu 1000 and remembers the screen to return to
            if (keyCode == -7 && screenId < 1000) {
                // Screen 10 and the boot screens below 5 offer no menu. Because screenId changes
                // before the switch below, this same key then reaches case 1000, which does
                // nothing with -7.
                if (screenId >= 5 && screenId != 10) {
                    if (screenId < 1000) {
                        previousScreen = screenId;
                        scorecardBeforeMenu = 0;
                    }
                    // For screens 1912..1915, scorecardBeforeMenu records which one was showing; Resume
                    // checks it first.
                    if (screenId >= 1912) {
                        if (screenId <= 1915) {
                            scorecardBeforeMenu = screenId;
                        }
                    }
                    selectedIndex = 1;
                    screenId = 1000;
                    soundPlayer.stopTrack();
                }
            }

            // Screen-specific key handling
            switch (screenId) {
                case 0:
                    // Left soft key or select advances to the main menu
                    if (keyCode != -6 && keyCode != -5) {
                        return;
                    }
                    // Leaving the title stops its music, and uiAnimFrame is reset because the flag
                    // animations reuse it.
                    soundPlayer.stopTrack();
                    uiAnimFrame = 0;
                    screenId = 1001;
                    return;

                case 3:
                    // Left soft key or select turns sound on, right soft key turns it off
                    if (keyCode == -6 || keyCode == -5) {
                        // Either answer stores the sound choice and starts the resource loading of
                        // screen 2, with the renderer offset back at 0.
                        cricket.soundEnabled = 1;
                        screenId = 2;
                        MatchState.renderer.setOffset(0, 0);
                        return;
                    } else if (keyCode == -7) {
                        cricket.soundEnabled = 0;
                        screenId = 2;
                        MatchState.renderer.setOffset(0, 0);
                        return;
                    }
                    return;

                case 5:
                case 6:
                case 7:
                case 10:
                case 11:
                case 13:
                case 14:
                case 55:
                case 1912:
                case 1913:
                case 1914:
                case 1915:
                case 2003:
                case 2101:
                case 2102:
                case 2103:
                case 2107:
                case 2108:
                case 2111:
                    // These screens pass the key on to handleKeyInput below
                    break;

                case 8:
                case 9:
                    // Keys are ignored while the computer bats
                    if (MatchState.computerBatting == 1) {
                        return;
                    }
                    break;

                case 608:
                    // Any key skips the rain adjournment: the weather is cleared, the field and
                    // its positions are reset, and play returns to screen 5.
                    MatchState.stageDelay = 25;
                    MatchState.weather = 0;
                    MatchState.animStep = 0;
                    gameView.resetFieldView();
                    screenId = 5;
                    gameView.setupFieldPositions();
                    return;

                case 1000:
                    // In-game menu navigation
                    if (keyCode == -1 || keyCode == -2) {
                        // Up and down wrap over rows 1..4 of the in-game menu.
                        moveMenuCursor(keyCode, 1, 4);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        // Row 3 toggles sound in place and keeps the revealed menu. The other rows
                        // leave the menu and clear the reveal counters.
                        if (selectedIndex != 3) {
                            menuButtonsShown = 0;
                            menuLabelsShown = 0;
                        }
                        if (selectedIndex == 1) {
                            // Resume returns to the paused play screen unless a scorecard was
                            // showing.
                            screenId = previousScreen;
                            if (scorecardBeforeMenu >= 1912) {
                                if (scorecardBeforeMenu <= 1915) {
                                    forceRedraw = true;
                                    screenId = scorecardBeforeMenu;
                                    return;
                                }
                            }
                        } else if (selectedIndex == 2) {
                            // Match options 1013 return to this menu on row 2.
                            returnMenuScreen = 1000;
                            screenId = 1013;
                            selectedIndex = 1;
                            return;
                        } else if (selectedIndex == 3) {
                            cricket.soundEnabled = cricket.soundEnabled == 1 ? 0 : 1;
                            return;
                        } else if (selectedIndex == 4) {
                            // The save prompt 1201 either saves and then returns to the main menu,
                            // or returns there without saving. Both paths reset the match state.
                            returnMenuScreen = 1000;
                            screenId = 1201;
                            selectedIndex = 1;
                            if (screenId == 1002) {
                                resetMatchState();
                                MatchState.lastBowler = 0;
                            }
                        }
                    }
                    return;

                case 1001:
                    // Main menu
                    if (keyCode == -1 || keyCode == -2) {
                        // The main menu has rows 1..8.
                        moveMenuCursor(keyCode, 1, 8);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        if (selectedIndex != 5) {
                            menuButtonsShown = 0;
                            menuLabelsShown = 0;
                        }
                        if (selectedIndex == 1) {
                            // Row 1 clears the tour record before entering the match menus.
                            MatchState.tourMessage = "";
                            MatchState.tourStage = 0;
                            MatchState.tourComplete = false;
                            MatchState.tourWins = 0;
                            MatchState.tourOpponent = -1;
                            MatchState.tourPoints = 0;
                            MatchState.tourMatches = 0;
                        }
                        if (selectedIndex == 5) {
                            cricket.soundEnabled = cricket.soundEnabled == 1 ? 0 : 1;
                            return;
                        }
                        returnMenuScreen = 1001;
                        // Row 1 goes to 1002, and any other row n goes to 1000 + (n + 1) * 100:
                        // row 2 gives 1300, row 4 gives 1500 and row 8 gives 1900.
                        screenId = selectedIndex == 1 ? 1002 : 1000 + (selectedIndex + 1) * 100;
                        selectedIndex = 1;
                        if (screenId == 1002) {
                            // A new match starts with cleared per-delivery state and no previous
                            // bowler.
                            resetMatchState();
                            MatchState.lastBowler = 0;
                        }
                        // Screen 1400 is reached through screen 1008
                        if (screenId == 1400) {
                            MatchState.loadStep = 0;
                            animRunning = true;
                            animStarted = true;
                            screenId = 1008;
                            nextScreen = 1400;
                            scrollOffset = 0;
                        }
                        return;
                    }
                    return;

                case 1002:
                    // Set on every key, so Back below always returns to the main menu.
                    returnMenuScreen = 1001;
                    if (keyCode == -1 || keyCode == -2) {
                        moveMenuCursor(keyCode, 1, 2);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        if (selectedIndex == 1) {
                            // Row 1 chooses mode 2; the saved-game check below decides how many
                            // rows menu 1003 shows.
                            quickPlayStarted = 0;
                            noSavedGame = false;
                            screenId = 1003;
                            gameMode = 2;
                            // Check if saved game exists
                            try {
                                // The store name is "gamedata" plus the mode, for example
                                // "gamedata2". It is created if it does not exist, so an empty
                                // store means no saved game. Any failure leaves noSavedGame
                                // false and the menu shows 3 entries.
                                RecordStore rs = RecordStore.openRecordStore(
                                    new StringBuffer().append("gamedata").append(gameMode).toString(),
                                    true);
                                if (rs.getNumRecords() == 0) {
                                    noSavedGame = true;
                                }
                                rs.closeRecordStore();
                            } catch (Exception e) {
                                // Ignore
                            }
                        } else {
                            noSavedGame = false;
                            screenId = 1004;
                            gameMode = 3;
                            quickPlayStarted = 0;
                            // Check if saved game exists
                            try {
                                RecordStore rs = RecordStore.openRecordStore(
                                    new StringBuffer().append("gamedata").append(gameMode).toString(),
                                    true);
                                if (rs.getNumRecords() == 0) {
                                    noSavedGame = true;
                                }
                                rs.closeRecordStore();
                            } catch (Exception e) {
                                // Ignore
                            }
                        }
                        selectedIndex = 1;
                        return;
                    }
                    if (keyCode == -7) {
                        menuButtonsShown = 0;
                        menuLabelsShown = 0;
                        // returnMenuScreen was set to 1001 on entry, so Back reaches the main menu with
                        // the cursor on row 1.
                        screenId = returnMenuScreen;
                        if (screenId == 1000) {
                            selectedIndex = 2;
                            return;
                        }
                        selectedIndex = 1;
                    }
                    return;

                case 1003:
                    if (keyCode == -1 || keyCode == -2) {
                        if (noSavedGame) {
                            // With no saved match only rows 1 and 2 can be reached; row 3 would
                            // load the saved match.
                            moveMenuCursor(keyCode, 1, 2);
                        } else {
                            moveMenuCursor(keyCode, 1, 3);
                        }
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        // Row 1 is quick play with random teams, and row 2 opens team selection.
                        if (selectedIndex == 1) {
                            MatchState.quickPlayState = 0;
                            startQuickPlay(2);
                        } else if (selectedIndex == 2) {
                            screenId = 1213;
                            // Row 2 opens team selection with the away team reset to "Eng" and
                            // both team cursors reset.
                            MatchState.awayTeam = new String("Eng");
                            selectedIndex = 1;
                            homeTeamIndex = 0;
                            awayTeamIndex = 1;
                        } else {
                            // Loads the saved mode-2 match, then rebuilds the view from the
                            // restored ground and lighting. Loading screen 1008 then hands over to
                            // screen 5.
                            loadSavedMatch(gameMode = 2);
                            // Derived from the loaded ground, for example groundIndex 2 gives
                            // an offset of 496.
                            MatchState.viewOffsetX = MatchState.groundIndex * 248;
                            MatchState.sceneOriginX = 0;
                            MatchState.sceneOriginY = 400;
                            // Map 0 is the day map and map 1 the night map.
                            gameView.loadMap(MatchState.dayNight == 0 ? 0 : 1);
                            MatchState.renderer.setOffset(0, 400);
                            MatchState.animStep = 0;
                            MatchState.loadStep = 0;
                            animRunning = true;
                            animStarted = true;
                            screenId = 1008;
                            nextScreen = 5;
                            int index = 0;
                            // Packs the chosen fielding slots of the current setup into the first
                            // entries of iconX and iconY, in slot order. This must run
                            // before setupFieldPositions, which draws from those arrays. With 9 slots
                            // chosen, entries 0..8 are filled.
                            for (int i = 0; i < 12; i++) {
                                if (MatchState.columnMask[MatchState.fieldSetup][i]) {
                                    MatchState.iconX[MatchState.fieldSetup][index] = (short) MatchState.customSpotX[i];
                                    MatchState.iconY[MatchState.fieldSetup][index] = (short) MatchState.customSpotY[i];
                                    index++;
                                }
                            }
                            gameView.setupFieldPositions();
                            return;
                        }
                        selectedIndex = 1;
                        return;
                    }
                    if (keyCode == -7) {
                        menuButtonsShown = 0;
                        menuLabelsShown = 0;
                        screenId = 1002;
                        selectedIndex = 1;
                    }
                    return;

                case 1004:
                    if (keyCode == -1 || keyCode == -2) {
                        if (noSavedGame) {
                            moveMenuCursor(keyCode, 1, 2);
                        } else {
                            moveMenuCursor(keyCode, 1, 3);
                        }
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        if (selectedIndex == 1) {
                            quickPlayStarted = 1;
                            // Quick play in mode 3 sets quickPlayStarted to 1 first, so Back on the
                            // toss screens returns to 1002.
                            startQuickPlay(3);
                        } else if (selectedIndex == 2) {
                            screenId = 1213;
                            MatchState.awayTeam = new String("Eng");
                            homeTeamIndex = 0;
                            awayTeamIndex = 1;
                            gameMode = 3;
                        } else {
                            // The same restore as in menu 1003, but from the mode-3 store.
                            loadSavedMatch(gameMode = 3);
                            MatchState.viewOffsetX = MatchState.groundIndex * 248;
                            MatchState.sceneOriginX = 0;
                            MatchState.sceneOriginY = 400;
                            gameView.loadMap(MatchState.dayNight == 0 ? 0 : 1);
                            MatchState.renderer.setOffset(0, 400);
                            MatchState.animStep = 0;
                            MatchState.loadStep = 0;
                            animRunning = true;
                            animStarted = true;
                            screenId = 1008;
                            nextScreen = 5;
                            int index = 0;
                            for (int i = 0; i < 12; i++) {
                                if (MatchState.columnMask[MatchState.fieldSetup][i]) {
                                    MatchState.iconX[MatchState.fieldSetup][index] = (short) MatchState.customSpotX[i];
                                    MatchState.iconY[MatchState.fieldSetup][index] = (short) MatchState.customSpotY[i];
                                    index++;
                                }
                            }
                            gameView.setupFieldPositions();
                            return;
                        }
                        selectedIndex = 1;
                        return;
                    }
                    if (keyCode == -7) {
                        menuButtonsShown = 0;
                        menuLabelsShown = 0;
                        screenId = 1002;
                        selectedIndex = 1;
                    }
                    return;

                case 1007:
                    // Match setup options
                    if (keyCode == -1 || keyCode == -2) {
                        // Up and down pick one of the three setting rows.
                        moveMenuCursor(keyCode, 1, 3);
                        return;
                    }
                    if (keyCode == -3) {
                        // Left - Decrease option
                        if (setupChoices[selectedIndex - 1] > 1) {
                            setupChoices[selectedIndex - 1]--;
                        }
                        // The first row is lighting. Left always selects day and reloads the day
                        // map, even when the value was already at its lowest.
                        if (selectedIndex == 1) {
                            MatchState.dayNight = 0;
                            gameView.loadMap(0);
                            MatchState.renderer.setOffset(0, 400);
                        }
                    } else if (keyCode == -4) {
                        // Right - Increase option
                        if (setupChoices[selectedIndex-1] < menuText[9 + selectedIndex].length - 1) {
                            // The options of row i are entries 1 to length - 1 of menuText[9 + i],
                            // since entry 0 is the label; with four entries the value stops at 3.
                            setupChoices[selectedIndex - 1]++;
                        }
                        if (selectedIndex == 1) {
                            // Right on the lighting row selects night and reloads that map.
                            // Returning here skips the remaining key tests.
                            MatchState.dayNight = 1;
                            gameView.loadMap(1);
                            MatchState.renderer.setOffset(0, 400);
                            return;
                        }
                    } else if (keyCode == -6 || keyCode == -5) {
                        // Confirm options and go to player selection
                        MatchState.groundIndex = 1;
                        // Lighting was already applied by the left and right keys. Weather and
                        // overs come from rows 2 and 3, so a third-row value of 4 gives 20 overs.
                        // Player selection 1217 comes next, using the squad loaded when the teams
                        // were confirmed.
                        screenId = 1217;
                        MatchState.weather = setupChoices[1];
                        MatchState.oversLimit = 5 * setupChoices[2];
                        selectedIndex = 1;
                    } else if (keyCode == -7) {
                        // Back to team selection
                        screenId = 1213;
                        // Back resets both teams and both cursors, the same way the match menu's
                        // team-selection row does.
                        MatchState.awayTeam = new String("Eng");
                        homeTeamIndex = 0;
                        awayTeamIndex = 1;
                        // homeTeamIndex was just set to 0, so the cursor starts on row 1.
                        selectedIndex = homeTeamIndex + 1;
                    }
                    return;

                case 1013:
                    if (keyCode == -1 || keyCode == -2) {
                        // Rows 1..4; moveMenuCursor skips row 2 while it is greyed out.
                        moveMenuCursor(keyCode, 1, 4);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        if (selectedIndex == 1) {
                            // Row 1 shows the field view 2006, row 2 the field presets 2004, row 3
                            // the chart 2007 and row 4 the scorecards.
                            screenId = 2006;
                            return;
                        }
                        if (selectedIndex == 2) {
                            screenId = 2004;
                            return;
                        }
                        if (selectedIndex == 3) {
                            screenId = 2007;
                            // In the chase the chart opens on the second innings; in the first
                            // innings chartInnings keeps its earlier value.
                            if (!firstInnings) {
                                MatchState.chartInnings = 1;
                                return;
                            }
                        } else if (selectedIndex == 4) {
                            // Remembering that the scorecards came from this menu makes the last
                            // card return to 1013.
                            scorecardsFromMatchMenu = true;
                            screenId = 1912;
                            scorecardsOpen = 1;
                            forceRedraw = true;
                            return;
                        }
                    }
                    else if (keyCode == -7) {
                        // Back returns to the in-game menu on the row that opened this one.
                        screenId = 1000;
                        selectedIndex = 2;
                    }
                    return;

                case 1200:
                    if (afterSave) {
                        return;
                    }
                    // The left soft key, or select before the save is confirmed, only confirms it.
                    // Back works only before that.
                    if (keyCode == -6 || (keyCode == -5 && !saveConfirmed)) {
                        saveConfirmed = true;
                        return;
                    }
                    if (keyCode == -7 && !saveConfirmed) {
                        screenId = 1900;
                    }
                    return;

                case 1201:
                    if (afterSave) {
                        return;
                    }
                    if (keyCode == -6 || (keyCode == -5 && !saveConfirmed)) {
                        saveConfirmed = true;
                        return;
                    }
                    if (keyCode == -7 && !saveConfirmed) {
                        menuButtonsShown = 0;
                        menuLabelsShown = 0;
                        screenId = 1001;
                        resetMatchState();
                    }
                    return;

                case 1213:
                case 1214:
                    // Team selection screens
                    if (keyCode == -3) {
                        // Left
                        lastMoveLeft = true;
                        // Left wraps from row 1 to row 8.
                        if (selectedIndex < 2) {
                            selectedIndex = 8;
                        } else {
                            selectedIndex--;
                        }
                        if (screenId == 1213) {
                            // The cursor skips the row taken by the other team. With the away team
                            // on row 2, left from row 3 lands on row 1; with the away team on row
                            // 1, left from row 2 wraps to 8.
                            if (selectedIndex == awayTeamIndex + 1) {
                                selectedIndex--;
                                if (selectedIndex < 1) {
                                    selectedIndex = 8;
                                    return;
                                }
                            }
                        } else {
                            if (selectedIndex == homeTeamIndex + 1) {
                                selectedIndex--;
                                if (selectedIndex < 1) {
                                    selectedIndex = 8;
                                    return;
                                }
                            }
                        }
                    } else if (keyCode == -4) {
                        // Right
                        lastMoveLeft = false;
                        // Right wraps from row 8 to row 1 and skips the other team's row in the
                        // same way.
                        if (selectedIndex > 7) {
                            selectedIndex = 1;
                        } else {
                            selectedIndex++;
                        }
                        if (screenId == 1213) {
                            if (selectedIndex == awayTeamIndex + 1) {
                                selectedIndex++;
                                if (selectedIndex > 8) {
                                    selectedIndex = 1;
                                    return;
                                }
                            }
                        } else {
                            if (selectedIndex ==  homeTeamIndex + 1) {
                                selectedIndex++;
                                if (selectedIndex > 8) {
                                    selectedIndex = 1;
                                    return;
                                }
                            }
                        }
                    } else if (keyCode == -1 || keyCode == -2) {
                        // Up/down switches between screens 1213 and 1214
                        lastMoveLeft = false;
                        // Down moves to the second team with the cursor on its current row, and up
                        // moves back to the first team.
                        if (screenId == 1213 && keyCode == -2) {
                            screenId = 1214;
                            selectedIndex = awayTeamIndex + 1;
                            return;
                        }
                        if (screenId == 1214 && keyCode == -1) {
                            screenId = 1213;
                            selectedIndex = homeTeamIndex + 1;
                            return;
                        }
                    } else if (keyCode == -6 || keyCode == -5) {
                        // Confirm team selection
                        selectedIndex = 1;
                        lastMoveLeft = false;
                        // Confirming from the first team's screen sets the away team from its
                        // cursor, because only the drawing of screen 1214 writes awayTeam
                        // directly.
                        if (screenId == 1213) {
                            MatchState.awayTeam = new String(teamCodes[awayTeamIndex]);
                        }
                        // One flag per squad player for the selection screen, with 15 slots.
                        selectedFlags = new byte[15];
                        // Loads the first team's squad so that player selection 1217 starts with
                        // it.
                        for (int i = 0; i < teamCodes.length; i++) {
                            if (MatchState.firstTeamName.equals(teamCodes[i])) {
                                gameView.loadTeamPlayers(i);
                            }
                        }
                        currentTeam = MatchState.firstTeamName;
                        selectedPlayer = 0;
                        // The settings screen comes next, with lighting, ground and every setting
                        // row back at their first value.
                        screenId = 1007;
                        MatchState.dayNight = 0;
                        gameView.loadMap(0);
                        MatchState.renderer.setOffset(0, 400);
                        for (int i = 0; i < setupChoices.length; i++) {
                            setupChoices[i] = 1;
                        }
                        MatchState.groundIndex = 1;
                        return;
                    } else if (keyCode == -7) {
                        lastMoveLeft = false;
                        menuButtonsShown = 0;
                        menuLabelsShown = 0;
                        screenId = 1002;
                        selectedIndex = 1;
                    }
                    return;

                case 1215:
                case 1216:
                    if (keyCode == 53 || keyCode == -5) {
                        // Key 5 or select starts play: scores are cleared, the human bats, and
                        // loading screen 1008 hands over to screen 5.
                        selectedIndex = 1;
                        try {
                            resetScores();
                        } catch (Exception e) {
                            // Ignore
                        }
                        MatchState.sceneOriginX = 0;
                        MatchState.sceneOriginY = 400;
                        MatchState.animStep = 0;
                        MatchState.computerBatting = 0;
                        MatchState.loadStep = 0;
                        animRunning = true;
                        animStarted = true;
                        screenId = 1008;
                        nextScreen = 5;
                        gameView.setupFieldPositions();
                    }
                    return;

                case 1217:
                    // Player selection screen
                    if (keyCode == -6) {
                        // The left soft key either closes the profile panel or, when the panel is
                        // closed, stores the side's eleven players.
                        if (statsPanelOpen != 1) {
                            hoverIndex = 0;
                            if (selectedCount == 11) {
                                // Save selected 11 players
                                int playerIndex = 0;
                                // The selected players are packed, in squad order, into slots
                                // 0..10 of the side being picked.
                                for (int i = 0; i < gameView.squadNames.length; i++) {
                                    if (selectedFlags[i] == 1) {
                                        // currentTeam is compared by reference, so it must be the
                                        // same String object held in firstTeamName or awayTeam, as
                                        // set on the country screen and by case 1218. An equal
                                        // copy would match neither branch and nothing would be
                                        // stored.
                                        if (currentTeam == MatchState.firstTeamName) {
                                            MatchState.firstTeamPlayers[playerIndex] = gameView.squadNames[i];
                                            MatchState.homeBattingRanks[playerIndex] = MatchState.battingRanks[i];
                                            MatchState.homeRoles[playerIndex] = MatchState.playerRoles[i];
                                        } else if (currentTeam == MatchState.awayTeam) {
                                            MatchState.secondTeamPlayers[playerIndex] = gameView.squadNames[i];
                                            MatchState.awayBattingRanks[playerIndex] = MatchState.battingRanks[i];
                                            MatchState.awayRoles[playerIndex] = MatchState.playerRoles[i];
                                        }
                                        playerIndex++;
                                    }
                                }
                            } else {
                                // Use first 11 players
                                for (int i = 0; i < 11; i++) {
                                    if (currentTeam == MatchState.firstTeamName) {
                                        MatchState.firstTeamPlayers[i] = gameView.squadNames[i];
                                        MatchState.homeBattingRanks[i] = MatchState.battingRanks[i];
                                        MatchState.homeRoles[i] = MatchState.playerRoles[i];
                                    } else if (currentTeam == MatchState.awayTeam) {
                                        MatchState.secondTeamPlayers[i] = gameView.squadNames[i];
                                        MatchState.awayBattingRanks[i] = MatchState.battingRanks[i];
                                        MatchState.awayRoles[i] = MatchState.playerRoles[i];
                                    }
                                }
                            }
                            selectedCount = 0;
                            statsPanelOpen = 0;
                            // Screen 1218 shows the eleven just stored, for confirmation.
                            screenId = 1218;
                        } else if (statsPanelOpen == 1) {
                            statsPanelOpen = 0;
                        }
                    }
                    if (keyCode == -7) {
                        statsPanelOpen = 1;
                        return;
                    }
                    if (keyCode == -1 && statsPanelOpen == 0) {
                        // Up moves the cursor, and scrolls the list back one row while the cursor
                        // is within the first four rows and the list is scrolled.
                        if (selectedPlayer <= 3 && hoverIndex > 0) {
                            hoverIndex--;
                        }
                        if (selectedPlayer > 0) {
                            selectedPlayer--;
                            return;
                        }
                    } else if (keyCode == -2 && statsPanelOpen == 0) {
                        // Down scrolls the list by one row per press until hoverIndex reaches 3.
                        // It moves the cursor until the last squad member.
                        if (hoverIndex < 3) {
                            hoverIndex++;
                        }
                        if (selectedPlayer < gameView.squadNames.length - 1) {
                            selectedPlayer++;
                            return;
                        }
                    } else if (keyCode == -5 && statsPanelOpen == 0) {
                        // Toggle player selection
                        if (selectedFlags[selectedPlayer] == 0) {
                            // At most 11 players can be flagged; a flagged player can always be
                            // removed.
                            if (selectedCount < 11) {
                                selectedFlags[selectedPlayer] = 1;
                            }
                        } else {
                            selectedFlags[selectedPlayer] = 0;
                        }
                        // Recounting from the flags keeps selectedCount equal to the number of
                        // flags that are set.
                        selectedCount = 0;
                        for (int i = 0; i < selectedFlags.length; i++) {
                            if (selectedFlags[i] > 0) {
                                selectedCount++;
                            }
                        }
                    }
                    return;

                case 1218:
                    if (keyCode == -6 || keyCode == -5) {
                        // Clears the flags before the other side's selection starts.
                        for (byte i = 0; i < 15; i++) {
                            selectedFlags[i] = 0;
                        }
                        // After the first side, the away squad is loaded and 1217 runs again for
                        // it. After the second side, the toss screen follows.
                        if (currentTeam == MatchState.firstTeamName) {
                            for (int i = 0; i < teamCodes.length; i++) {
                                if (MatchState.awayTeam.equals(teamCodes[i])) {
                                    gameView.loadTeamPlayers(i);
                                }
                            }
                            currentTeam = MatchState.awayTeam;
                            selectedPlayer = 0;
                            screenId = 1217;
                            return;
                        } else {
                            screenId = 1221;
                        }
                    }
                    return;

                case 1219:
                    // Quick play in mode 3 goes from the details screen to the toss.
                    if (keyCode == 53 || keyCode == -5) {
                        screenId = 1221;
                        return;
                    }
                    return;

                case 1221:
                    // Toss call
                    if (keyCode == -1 || keyCode == -2) {
                        moveMenuCursor(keyCode, 1, 2);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        // Coin toss logic
                        coinSide = (random.nextInt() >>> 1) % 2 + 1;
                        tossWon = true;
                        if (coinSide != selectedIndex) {
                            // Toss lost - swap teams
                            tossWon = false;
                            // On a lost toss the sides swap names, ranks and roles, so
                            // firstTeamName always holds the toss winner, as drawToss shows.
                            String tempTeam = new String(MatchState.firstTeamName);
                            MatchState.firstTeamName = new String(MatchState.awayTeam);
                            MatchState.awayTeam = new String(tempTeam);
                            for (int i = 0; i < 11; i++) {
                                String temp = MatchState.firstTeamPlayers[i];
                                MatchState.firstTeamPlayers[i] = MatchState.secondTeamPlayers[i];
                                MatchState.secondTeamPlayers[i] = temp;
                                byte tempB = MatchState.homeBattingRanks[i];
                                MatchState.homeBattingRanks[i] = MatchState.awayBattingRanks[i];
                                MatchState.awayBattingRanks[i] = tempB;
                                byte tempC = MatchState.homeRoles[i];
                                MatchState.homeRoles[i] = MatchState.awayRoles[i];
                                MatchState.awayRoles[i] = tempC;
                            }
                        }
                        selectedIndex = 1;
                        screenId = 1223;
                        return;
                    }
                    if (keyCode == -7) {
                        if (quickPlayStarted == 1) {
                            menuButtonsShown = 0;
                            menuLabelsShown = 0;
                            screenId = 1002;
                            selectedIndex = 1;
                        } else {
                            screenId = 1213;
                            MatchState.awayTeam = new String("Eng");
                            homeTeamIndex = 0;
                            awayTeamIndex = 1;
                            selectedIndex = homeTeamIndex + 1;
                        }
                    }
                    return;

                case 1223:
                    if (keyCode == -1 || keyCode == -2) {
                        moveMenuCursor(keyCode, 1, 2);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        // In mode 2, computerBatting is set when the toss was won and row 2
                        // chosen, or lost and row 1 chosen. Mode 3 always leaves it at 0.
                        MatchState.computerBatting = 0;
                        if (gameMode == 2) {
                            if (tossWon && selectedIndex == 2 || !tossWon && selectedIndex == 1) {
                                MatchState.computerBatting = 1;
                            }
                        }
                        // Choosing row 2 swaps the sides, so from here on firstTeamName is the
                        // side batting first in every case.
                        if (selectedIndex == 2) {
                            // Swap teams
                            String tempTeam = new String(MatchState.firstTeamName);
                            MatchState.firstTeamName = new String(MatchState.awayTeam);
                            MatchState.awayTeam = new String(tempTeam);
                            for (int i = 0; i < 11; i++) {
                                String temp = MatchState.firstTeamPlayers[i];
                                MatchState.firstTeamPlayers[i] = MatchState.secondTeamPlayers[i];
                                MatchState.secondTeamPlayers[i] = temp;
                                byte tempB = MatchState.homeBattingRanks[i];
                                MatchState.homeBattingRanks[i] = MatchState.awayBattingRanks[i];
                                MatchState.awayBattingRanks[i] = tempB;
                                byte tempC = MatchState.homeRoles[i];
                                MatchState.homeRoles[i] = MatchState.awayRoles[i];
                                MatchState.awayRoles[i] = tempC;
                            }
                        }
                        // resetScores copies the batting side's names into batterNames and the
                        // other side's into bowlerNames, so it must run after the swap.
                        resetScores();
                        gameView.resetMatch();
                        if (selectedIndex == 1) {
                            // A mode-2 match with computerBatting 0 goes straight to loading and
                            // play. Otherwise bowler selection 2002 follows, with the cursor on
                            // the first player of the bowling side whose role is below 8.
                            if (gameMode == 2 && MatchState.computerBatting == 0) {
                                MatchState.loadStep = 0;
                                animRunning = true;
                                animStarted = true;
                                screenId = 1008;
                                nextScreen = 5;
                                gameView.setupFieldPositions();
                                selectedIndex = 0;
                            } else {
                                screenId = 2002;
                                MatchState.lastBowler = -1;
                                selectedIndex = 0;
                                if (firstInnings) {
                                    for (int i = 0; i < 11; i++) {
                                        if (MatchState.awayRoles[i] < 8) {
                                            selectedIndex = i;
                                            break;
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < 11; i++) {
                                        if (MatchState.homeRoles[i] < 8) {
                                            selectedIndex = i;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (gameMode == 2 && MatchState.computerBatting == 0) {
                            MatchState.loadStep = 0;
                            animRunning = true;
                            animStarted = true;
                            screenId = 1008;
                            nextScreen = 5;
                            gameView.setupFieldPositions();
                            selectedIndex = 0;
                        } else {
                            screenId = 2002;
                            MatchState.lastBowler = -1;
                            selectedIndex = 0;
                            if (firstInnings) {
                                for (int i = 0; i < 11; i++) {
                                    if (MatchState.awayRoles[i] < 8) {
                                        selectedIndex = i;
                                        break;
                                    }
                                }
                            } else {
                                for (int i = 0; i < 11; i++) {
                                    if (MatchState.homeRoles[i] < 8) {
                                        selectedIndex = i;
                                        break;
                                    }
                                }
                            }
                        }
                        // Common match start: the over count is cleared, and the batsman's hand
                        // and base line are set from the current bowler type, with types 4..7
                        // giving hand 2.
                        MatchState.matchStarted = true;
                        MatchState.oversCompleted = 0;
                        MatchState.batsmanHand = (MatchState.currentBowlerType >= 4 && MatchState.currentBowlerType <= 7) ? 2 : 1;
                        MatchState.baseY = 88;
                        MatchState.animStep = 0;
                        return;
                    }
                    if (keyCode == -7) {
                        if (quickPlayStarted == 1) {
                            menuButtonsShown = 0;
                            menuLabelsShown = 0;
                            screenId = 1002;
                            selectedIndex = 1;
                        } else {
                            screenId = 1213;
                            MatchState.awayTeam = new String("Eng");
                            homeTeamIndex = 0;
                            awayTeamIndex = 1;
                            selectedIndex = homeTeamIndex + 1;
                        }
                    }
                    return;

                case 1225:
                    if (keyCode == 53 || keyCode == -5) {
                        // Select starts the second innings: the innings counters are cleared and
                        // the scorecards are shown first. previousScreen is set so that closing
                        // them goes to play in a mode-2 match with computerBatting 0, and to
                        // bowler selection otherwise.
                        animStarted = true;
                        MatchState.loadStep = 0;
                        MatchState.matchStarted = true;
                        // The over that ended the innings leaves no end-of-over screen for the
                        // next one.
                        MatchState.deliveryLocked = false;
                        MatchState.oversCompleted = 0;
                        MatchState.batsmanHand = (MatchState.currentBowlerType >= 4 && MatchState.currentBowlerType <= 7) ? 2 : 1;
                        MatchState.baseY = 88;
                        MatchState.inningsRuns = 0;
                        MatchState.inningsPhase = 1;
                        MatchState.inningsWickets = 0;
                        MatchState.currentBowler = 0;
                        MatchState.animStep = 0;
                        screenId = 1912;
                        scorecardsOpen = 1;
                        forceRedraw = true;
                        MatchState.lastBowler = -1;
                        selectedIndex = 0;
                        // In the chase the home side bowls, so the bowler cursor starts on the
                        // first home player whose role is below 8.
                        for (int i = 0; i < 11; i++) {
                            if (MatchState.homeRoles[i] < 8) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        if (gameMode == 2 && MatchState.computerBatting == 0) {
                            previousScreen = 5;
                            gameView.setupFieldPositions();
                        } else {
                            previousScreen = 2002;
                            MatchState.lastBowler = -1;
                        }
                        return;
                    }
                    return;

                case 1300:
                    if (keyCode == -1) {
                        if (scrollIndex > 0) {
                            scrollIndex--;
                            // scrollThumbOffset stays equal to scrollIndex * itemHeight.
                            scrollThumbOffset -= itemHeight;
                        }
                    } else if (keyCode == -2) {
                        if (scrollIndex < itemCount) {
                            scrollIndex++;
                            scrollThumbOffset += itemHeight;
                        }
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        // OK or select returns to the menu that opened the page, restores its
                        // cursor row, and clears the scroll state for the next page.
                        screenId = returnMenuScreen;
                        if (screenId == 1000) {
                            selectedIndex = 3;
                        } else {
                            selectedIndex = 2;
                        }
                        scrollIndex = 0;
                        itemCount = 0;
                        scrollThumbOffset = 0;
                        itemHeight = 0;
                    }
                    return;

                case 1400:
                    if (keyCode == -1) {
                        if (scrollIndex > 0) {
                            scrollIndex--;
                            scrollThumbOffset -= itemHeight;
                            return;
                        }
                    } else if (keyCode == -2) {
                        if (scrollIndex < itemCount) {
                            scrollIndex++;
                            scrollThumbOffset += itemHeight;
                            return;
                        }
                    } else {
                        // Number keys 1-9 pick an entry
                        if (keyCode >= 49 && keyCode <= 57) {
                            // keyCode 49..57 are the keys '1'..'9'. They open entry keyCode - 48
                            // (1..9), stored 0-based in shotIndex. This works only when no entry
                            // is open and the list is at the top.
                            if (MatchState.selectedShot == 0 && !MatchState.shotPlaying) {
                                if (scrollOffset == 0) {
                                    MatchState.selectedShot = keyCode - 48;
                                    MatchState.shotIndex = MatchState.selectedShot - 1;
                                    MatchState.shotFrame = 0;
                                    MatchState.shotPlaying = true;
                                    return;
                                }
                            }
                        }
                        if (keyCode == -6 || keyCode == -5) {
                            // Leaving stops any shot animation and resets the shot picker, so it
                            // starts idle next time.
                            MatchState.selectedShot = 0;
                            MatchState.shotIndex = 0;
                            MatchState.shotFrame = 0;
                            MatchState.shotPlaying = false;
                            screenId = returnMenuScreen;
                            if (screenId == 1000) {
                                selectedIndex = 4;
                            } else {
                                selectedIndex = 3;
                            }
                            scrollIndex = 0;
                            itemCount = 0;
                            scrollThumbOffset = 0;
                            itemHeight = 0;
                            return;
                        }
                    }
                    return;

                case 1500:
                    // OK or select returns to the opening menu; the right soft key asks whether to
                    // reset the statistics.
                    if (keyCode == -6 || keyCode == -5) {
                        screenId = returnMenuScreen;
                        if (screenId == 1000) {
                            selectedIndex = 6;
                        } else {
                            selectedIndex = 4;
                        }
                        return;
                    }
                    if (keyCode == -7) {
                        screenId = 1600;
                    }
                    return;

                case 1600:
                    if (keyCode == -6) {
                        // Yes clears the table and writes the zeros to the ranking store. Both
                        // answers return to the statistics screen, which reloads from the store.
                        clearRankings();
                        saveRankings();
                        screenId = 1500;
                        return;
                    }
                    if (keyCode == -7) {
                        screenId = 1500;
                    }
                    return;

                case 1700:
                    if (keyCode == -6 || keyCode == -5) {
                        // The info page shows every line at once, but its scroll state is cleared
                        // like the other pages'.
                        screenId = returnMenuScreen;
                        if (screenId == 1000) {
                            selectedIndex = 8;
                        } else {
                            selectedIndex = 6;
                        }
                        scrollIndex = 0;
                        itemCount = 0;
                        scrollThumbOffset = 0;
                        itemHeight = 0;
                        return;
                    }
                    return;

                case 1800:
                    if (keyCode == -1) {
                        if (scrollIndex > 0) {
                            scrollIndex--;
                            scrollThumbOffset -= itemHeight;
                        }
                    } else if (keyCode == -2) {
                        if (scrollIndex < itemCount) {
                            scrollIndex++;
                            scrollThumbOffset += itemHeight;
                        }
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        screenId = returnMenuScreen;
                        if (screenId == 1000) {
                            selectedIndex = 3;
                        } else {
                            selectedIndex = 7;
                        }
                        scrollIndex = 0;
                        itemCount = 0;
                        scrollThumbOffset = 0;
                        itemHeight = 0;
                    }
                    return;

                case 1900:
                    if (keyCode == -6 || keyCode == -5) {
                        // Yes stops the paint loop before asking the application to exit.
                        running = false;
                        cricket.exitApp();
                        return;
                    }
                    if (keyCode == -7) {
                        // No returns to the opening menu with the cursor on its exit row.
                        screenId = returnMenuScreen;
                        if (screenId == 1000) {
                            selectedIndex = 9;
                        } else {
                            selectedIndex = 8;
                        }
                    }
                    return;

                case 2002:
                    // Bowler selection list
                    if (keyCode == -6 || keyCode == -5) {
                        // Confirming makes the highlighted player both the current and the last
                        // bowler, reads his type from the bowling side's roles, and moves on to
                        // choosing a field.
                        screenId = 2004;
                        MatchState.currentBowler = MatchState.lastBowler = selectedIndex;
                        MatchState.currentBowlerType = firstInnings ? MatchState.awayRoles[selectedIndex] : MatchState.homeRoles[selectedIndex];
                        selectedIndex = 0;
                        return;
                    }
                    if (keyCode == -1 && statsPanelOpen == 0) {
                        if (selectedIndex > 0) {
                            // Up searches upward from the row above for the nearest eligible
                            // bowler; if none qualifies, the cursor stays where it is.
                            for (int i = selectedIndex - 1; i >= 0; i--) {
                                if ((firstInnings ? MatchState.awayRoles[i] : MatchState.homeRoles[i]) < 8) {
                                    if (i != MatchState.lastBowler) {
                                        // Each bowler may bowl at most oversLimit / 5 overs; for
                                        // example 20 overs allows 4 each. Entry [i][0] holds overs
                                        // bowled by player i. Only players with a role below 8 are
                                        // offered.
                                        if ((firstInnings ? MatchState.firstInningsBowling[i][0] : MatchState.secondInningsBowling[i][0]) < MatchState.oversLimit / 5) {
                                            selectedIndex = i;
                                            return;
                                        }
                                    }
                                    // A player ruled out above is still offered when their
                                    // remaining quota, oversLimit / 5 minus overs bowled, equals
                                    // the overs left in the innings.
                                    if (MatchState.oversLimit / 5 - (firstInnings ? MatchState.firstInningsBowling[i][0] : MatchState.secondInningsBowling[i][0]) == MatchState.oversLimit - MatchState.oversCompleted) {
                                        selectedIndex = i;
                                        return;
                                    }
                                }
                            }
                        }
                    } else if (keyCode == -2 && statsPanelOpen == 0) {
                        if (selectedIndex < 10) {
                            // Down searches in the same way, towards row 10.
                            for (int i = selectedIndex + 1; i <= 10; i++) {
                                if ((firstInnings ? MatchState.awayRoles[i] : MatchState.homeRoles[i]) < 8) {
                                    if (i != MatchState.lastBowler) {
                                        if ((firstInnings ? MatchState.firstInningsBowling[i][0] : MatchState.secondInningsBowling[i][0]) < MatchState.oversLimit / 5) {
                                            selectedIndex = i;
                                            return;
                                        }
                                    }
                                    if (MatchState.oversLimit / 5 - (firstInnings ? MatchState.firstInningsBowling[i][0] : MatchState.secondInningsBowling[i][0]) == MatchState.oversLimit - MatchState.oversCompleted) {
                                        selectedIndex = i;
                                        return;
                                    }
                                }
                            }
                        }
                        return;
                    }
                    return;

                case 2004:
                    if (keyCode == -5 || keyCode == -6) {
                        // Rows 0 and 1 are the preset fields. Row 2 opens the custom layout 2005
                        // with all twelve slots cleared.
                        if (selectedIndex < 2) {
                            MatchState.fieldSetup = selectedIndex;
                            // From the in-game menu, play resumes directly. On the way into a
                            // match it goes through the loading screen instead, and
                            // returnMenuScreen becomes 1000 so that later field changes resume
                            // directly.
                            if (returnMenuScreen == 1000) {
                                returnMenuScreen = 1000;
                                screenId = 5;
                            } else {
                                returnMenuScreen = 1000;
                                MatchState.loadStep = 0;
                                animRunning = true;
                                animStarted = true;
                                screenId = 1008;
                                nextScreen = 5;
                            }
                            gameView.setupFieldPositions();
                            selectedIndex = 1;
                            resetMatchState();
                            return;
                        }
                        if (selectedIndex == 2) {
                            gameView.slotCursor = 0;
                            fieldersPlaced = 0;
                            screenId = 2005;
                            MatchState.fieldSetup = 2;
                            for (int i = 0; i < 12; i++) {
                                MatchState.columnMask[2][i] = false;
                            }
                            return;
                        }
                        return;
                    }
                    // Left and right cycle through the three field rows, wrapping from 2 to 0 and
                    // from 0 to 2.
                    if (keyCode == -4) {
                        selectedIndex++;
                        if (selectedIndex == 3) {
                            selectedIndex = 0;
                            return;
                        }
                        return;
                    }
                    if (keyCode == -3) {
                        selectedIndex--;
                        if (selectedIndex == -1) {
                            selectedIndex = 2;
                        }
                    }
                    return;

                case 2005:
                    // Custom setup: nine of the twelve slots are chosen
                    if (keyCode == -4 || keyCode == 54) {
                        // fieldersPlaced counts the chosen slots. Once 9 of the 12 are chosen, the
                        // cursor stops moving and select confirms the layout.
                        if (fieldersPlaced != 9) {
                            gameView.slotCursor++;
                        }
                        // The slot cursor wraps from 11 to 0 and from 0 to 11.
                        if (gameView.slotCursor == 12) {
                            gameView.slotCursor = 0;
                            return;
                        }
                        return;
                    }
                    if (keyCode == -3 || keyCode == 52) {
                        if (fieldersPlaced != 9) {
                            gameView.slotCursor--;
                        }
                        if (gameView.slotCursor == -1) {
                            gameView.slotCursor = 11;
                            return;
                        }
                        return;
                    }
                    if (keyCode == -5 || keyCode == -6 || keyCode == 53) {
                        if (fieldersPlaced != 9) {
                            // Select toggles the slot under the cursor and keeps fieldersPlaced equal to
                            // the number of chosen slots.
                            if (!MatchState.columnMask[MatchState.fieldSetup][gameView.slotCursor]) {
                                if (fieldersPlaced != 9) {
                                    fieldersPlaced++;
                                }
                                MatchState.columnMask[MatchState.fieldSetup][gameView.slotCursor] = true;
                                return;
                            } else {
                                if (fieldersPlaced != 9) {
                                    fieldersPlaced--;
                                }
                                MatchState.columnMask[MatchState.fieldSetup][gameView.slotCursor] = false;
                                return;
                            }
                        }
                        // Reached only with 9 slots chosen. The layout is packed into iconX and
                        // iconY before the scene is prepared from them.
                        MatchState.loadStep = 0;
                        if (returnMenuScreen == 1000) {
                            returnMenuScreen = 1000;
                            screenId = 5;
                        } else {
                            returnMenuScreen = 1000;
                            MatchState.loadStep = 0;
                            animRunning = true;
                            animStarted = true;
                            screenId = 1008;
                            nextScreen = 5;
                        }
                        selectedIndex = 1;
                        resetMatchState();
                        int index = 0;
                        for (int i = 0; i < 12; i++) {
                            if (MatchState.columnMask[MatchState.fieldSetup][i]) {
                                MatchState.iconX[MatchState.fieldSetup][index] = (short) MatchState.customSpotX[i];
                                MatchState.iconY[MatchState.fieldSetup][index] = (short) MatchState.customSpotY[i];
                                index++;
                            }
                        }
                        gameView.setupFieldPositions();
                    } else if (keyCode == -7) {
                        // Back abandons the custom layout and returns to the presets with preset 0
                        // chosen.
                        screenId = 2004;
                        MatchState.fieldSetup = 0;
                        gameView.slotCursor = 0;
                        fieldersPlaced = 0;
                        for (int i = 0; i < 12; i++) {
                            MatchState.columnMask[2][i] = false;
                        }
                    } else if (keyCode == 42) {
                        // '*' clears every chosen slot and puts the cursor on the first one.
                        gameView.slotCursor = 0;
                        fieldersPlaced = 0;
                        for (int i = 0; i < 12; i++) {
                            MatchState.columnMask[2][i] = false;
                        }
                    }
                    return;

                case 2006:
                    // The field view can be left only when it was opened from the in-game menu.
                    if (keyCode == -7 && returnMenuScreen == 1000) {
                        screenId = 1013;
                        return;
                    }
                    return;

                case 2007:
                    if (keyCode == -7) {
                        // Back resets the chart's tick, so the chart starts again from the
                        // beginning next time.
                        MatchState.chartTick = 0;
                        screenId = 1013;
                        return;
                    }
                    // During the chase, right shows the second innings and left the first.
                    if (keyCode == -4 && !firstInnings) {
                        MatchState.chartTick = 0;
                        MatchState.chartInnings = 1;
                        return;
                    }
                    if (keyCode == -3 && !firstInnings) {
                        MatchState.chartTick = 0;
                        MatchState.chartInnings = 0;
                        return;
                    }
                    return;

                default:
                    return;
            }

            // Reached only from the pass-through screens listed above; all other screens return
            // inside the switch.
            handleKeyInput(keyCode);
            }
        }

    /**
     * Acts on a key on the play screens that keyPressed passes on, dispatching on screenId;
     * MatchState.decideShot also sends the computer's shot keys here.
     */
    public final void handleKeyInput(int keyCode) {
        switch (screenId) {
            
            case 5:
                // Key 5 or select bowls the next ball, unless the end-of-over screen is still
                // pending.
                if (keyCode == 53 || keyCode == -5) {
                    if (MatchState.deliveryLocked) {
                        return;
                    }
                    // The unsigned shift clears the sign bit so the modulo is never negative; the
                    // target lands 1..15 pixels right of boardLeft and 10..19 pixels below
                    // aimBoxTop.
                    MatchState.aimMarkerX = MatchState.boardLeft + ((random.nextInt() >>> 1) % 15) + 1;
                    MatchState.ballY = MatchState.aimBoxTop + ((random.nextInt() >>> 1) % 10) + 10;
                    // Bowler types 4..7 use animation set 2 and batsman hand 2; all other types
                    // use 0 and 1.
                    MatchState.animSet = (MatchState.currentBowlerType >= 4 && MatchState.currentBowlerType <= 7) ? 2 : 0;
                    MatchState.batsmanHand = (MatchState.currentBowlerType >= 4 && MatchState.currentBowlerType <= 7) ? 2 : 1;
                    MatchState.deliveryFrame = 0;
                    MatchState.deliveryStep = 0;
                    MatchState.ballRuns = 0;
                    MatchState.deliveryLocked = false;
                    MatchState.baseY = 88;
                    MatchState.animRow = 0;
                    MatchState.shotChosen = false;
                    MatchState.animFrame = 0;
                    MatchState.wideCounted = false;
                    MatchState.shotKey = 0;
                    MatchState.dismissalType = 0;
                    MatchState.ballBounced = false;
                    MatchState.isBallLive = false;
                    gameView.replayActive = false;
                    // Screen 6 is the aiming screen, where select sets the line and then the
                    // length.
                    screenId = 6;
                    firstRun = false;
                    MatchState.deliveryReady = false;
                } else if (keyCode == 50 || keyCode == -1) {
                    // Key 2 or up, and key 8 or down, shift the view by one unit.
                    MatchState.scrollOffset++;
                } else if (keyCode == 56 || keyCode == -2) {
                    MatchState.scrollOffset--;
                }
                break;
                
            case 6:
                // Aiming keys act in mode 3, and in mode 2 only while computerBatting is 1.
                if (gameMode == 3 || MatchState.computerBatting == 1) {
                    if (keyCode == 53 || keyCode == -5) {
                        // The first press sets the line. The second sets the length and copies the
                        // marker to the ball's screen position.
                        if (!MatchState.aimLineSet) {
                            MatchState.aimLineSet = true;
                        } else {
                            MatchState.aimLengthSet = true;
                            MatchState.ballScreenX = MatchState.aimMarkerX;
                            MatchState.ballScreenY = MatchState.ballY;
                            // dragOffset nudges the ball towards the marker's side. From side 1, a
                            // marker right of the box centre gives 2; from side 0, a marker left
                            // of it gives -2; anything else gives 0. With boardLeft 20 and
                            // aimBoxWidth 30 the centre is 35, so a marker at 40 from side 1 gives
                            // 2.
                            if (MatchState.bowlingSide == 1) {
                                if (MatchState.aimMarkerX > MatchState.boardLeft + MatchState.aimBoxWidth / 2) {
                                    MatchState.dragOffset = 2;
                                } else {
                                    MatchState.dragOffset = 0;
                                }
                            } else if (MatchState.aimMarkerX < MatchState.boardLeft + MatchState.aimBoxWidth / 2) {
                                MatchState.dragOffset = -2;
                            } else {
                                MatchState.dragOffset = 0;
                            }
                        }
                    } else if (keyCode == 42) {
                        // '*' swaps the bowling side and puts the bowler at x 50 for side 1 or x
                        // 140 for side 0.
                        MatchState.bowlingSide ^= 1;
                        if (MatchState.bowlingSide == 1) {
                            MatchState.bowlerX = 50;
                        } else {
                            MatchState.bowlerX = 140;
                        }
                    }
                }
                break;
                
            case 7:
                if (keyCode == -3 || keyCode == 52) {
                    // batsmanShiftX stays within -10..10, so the view start on select ranges from x 66
                    // to x 86.
                    if (MatchState.batsmanShiftX > -10) {
                        MatchState.batsmanShiftX--;
                    }
                } else if (keyCode == -4 || keyCode == 54) {
                    if (MatchState.batsmanShiftX < 10) {
                        MatchState.batsmanShiftX++;
                    }
                } else if (keyCode == 53 || keyCode == -5) {
                    // For bowler types other than 4..7, the run-up screen uses a scene origin 76
                    // px into the current ground.
                    MatchState.sceneOriginX = 76 + MatchState.viewOffsetX;
                    MatchState.sceneOriginY = 100;
                    MatchState.animFrame = 0;
                    // Bowler types 4..7 go straight to delivery screen 8 with the scene origin at
                    // (0, 400); the others go through run-up screen 12 first.
                    if (MatchState.currentBowlerType >= 4 && MatchState.currentBowlerType <= 7) {
                        MatchState.runUpFrame = 0;
                        MatchState.sceneOriginX = 0;
                        MatchState.sceneOriginY = 400;
                        screenId = 8;
                        MatchState.animFrame = 0;
                    } else {
                        screenId = 12;
                    }
                }
                break;
                
            case 8:
                // A digit key picks the shot once per ball, and not after a dismissal. Key 4 gives
                // shotKey 4 and animation row 3, and shotNames[3] is Square Cut.
                if (keyCode >= 49 && keyCode <= 57 && !MatchState.shotChosen && MatchState.dismissalType == 0) {
                    MatchState.shotKey = keyCode - 48;
                    MatchState.animRow = MatchState.shotKey - 1;
                    MatchState.animFrame2 = 0;
                    MatchState.shotChosen = true;
                }
                break;
                
            case 9:
                // Screen 9 takes shot keys in the same way; MatchState.decideShot sends the
                // computer's keys here.
                if (keyCode >= 49 && keyCode <= 57 && !MatchState.shotChosen && MatchState.dismissalType == 0) {
                    MatchState.shotKey = keyCode - 48;
                    MatchState.animRow = MatchState.shotKey - 1;
                    MatchState.animFrame2 = 0;
                    MatchState.shotChosen = true;
                }
                break;
                
            case 10:
                if (keyCode == 53 || keyCode == -5) {
                    // Find the first bowler who still has overs left and may bowl this over
                    if (firstInnings) {
                        if (MatchState.computerBatting == 1) {
                            int i;
                            i = 10;
                            do {
                                if (i < 0) break;
                                // A bowler is eligible if his type is below 8, he has bowled fewer
                                // than oversLimit/5 overs, and he did not bowl the last over,
                                // unless his remaining quota equals the overs still left. Example:
                                // with oversLimit 20 the quota is 4; with 2 overs left, a bowler
                                // on 2 overs may bowl again.
                                if (MatchState.awayRoles[i] < 8 && (i != MatchState.lastBowler || ((MatchState.oversLimit / 5) - MatchState.firstInningsBowling[i][0]) == (MatchState.oversLimit - MatchState.oversCompleted)) && MatchState.firstInningsBowling[i][0] < (MatchState.oversLimit / 5)) {
                                    // This branch sits inside computerBatting == 1, so this test is
                                    // never true here and a match only sets selectedIndex; the
                                    // other loops keep the same shape.
                                    if (MatchState.computerBatting == 0 && gameMode == 2) {
                                        MatchState.currentBowler = MatchState.lastBowler = i;
                                        break;
                                    }
                                    selectedIndex = i;
                                    break;
                                }
                                i--;
                            } while (true);
                        } else {
                            for (int j = 0; j < 11; j++) {
                                if (MatchState.awayRoles[j] < 8 && (j != MatchState.lastBowler || ((MatchState.oversLimit / 5) - MatchState.firstInningsBowling[j][0]) == (MatchState.oversLimit - MatchState.oversCompleted)) && MatchState.firstInningsBowling[j][0] < (MatchState.oversLimit / 5)) {
                                    if (MatchState.computerBatting == 0 && gameMode == 2) {
                                        MatchState.currentBowler = MatchState.lastBowler = j;
                                        break;
                                    }
                                    selectedIndex = j;
                                    break;
                                }
                            }
                        }
                        // currentBowlerType is read from currentBowler, not from selectedIndex; when the
                        // scan only set selectedIndex, the type comes from whichever bowler was
                        // current before.
                        MatchState.currentBowlerType = MatchState.awayRoles[MatchState.currentBowler];
                    } else {
                        if (MatchState.computerBatting == 1) {
                            for (int k = 10; k >= 0; k--) {
                                if (MatchState.homeRoles[k] < 8 && (k != MatchState.lastBowler || ((MatchState.oversLimit / 5) - MatchState.secondInningsBowling[k][0]) == (MatchState.oversLimit - MatchState.oversCompleted)) && MatchState.secondInningsBowling[k][0] < (MatchState.oversLimit / 5)) {
                                    if (MatchState.computerBatting == 0 && gameMode == 2) {
                                        MatchState.currentBowler = MatchState.lastBowler = k;
                                        break;
                                    }
                                    selectedIndex = k;
                                    break;
                                }
                            }
                        } else {
                            for (int l = 0; l < 11; l++) {
                                if (MatchState.homeRoles[l] < 8 && (l != MatchState.lastBowler || ((MatchState.oversLimit / 5) - MatchState.secondInningsBowling[l][0]) == (MatchState.oversLimit - MatchState.oversCompleted)) && MatchState.secondInningsBowling[l][0] < (MatchState.oversLimit / 5)) {
                                    if (MatchState.computerBatting == 0 && gameMode == 2) {
                                        MatchState.currentBowler = MatchState.lastBowler = l;
                                        break;
                                    }
                                    selectedIndex = l;
                                    break;
                                }
                            }
                        }
                        MatchState.currentBowlerType = MatchState.homeRoles[MatchState.currentBowler];
                    }
                    // Whichever bowler was picked, the over ends with the delivery lock cleared,
                    // the animation state reset and the batsmen swapping ends.
                    MatchState.deliveryLocked = false;
                    MatchState.animSet = 0;
                    MatchState.batsmanHand = (MatchState.currentBowlerType >= 4 && MatchState.currentBowlerType <= 7) ? 2 : 1;
                    MatchState.baseY = 88;
                    MatchState.animFrame = 0;
                    MatchState.striker = (MatchState.striker == MatchState.batsmanOne) ? MatchState.batsmanTwo : MatchState.batsmanOne;
                    // resetFieldView must run before resetBall so the next screen starts with the
                    // per-ball fields cleared.
                    gameView.resetFieldView();
                    // In a mode-2 match with computerBatting 0 the scan has already picked the
                    // bowler, so play goes on to the next ball. Otherwise bowler selection 2002
                    // follows, with the cursor on the scan's pick.
                    screenId = (MatchState.computerBatting == 0 && gameMode == 2) ? 5 : 2002;
                    gameView.resetBall();
                    // In that same case the bowling end alternates every over, and the bowler's x
                    // follows the side as on screen 6.
                    if (gameMode == 2 && MatchState.computerBatting == 0) {
                        MatchState.bowlingSide ^= 1;
                        MatchState.bowlerX = (MatchState.bowlingSide == 1) ? 50 : 140;
                    }
                }
                break;
                
            case 11:
                if (gameMode == 3) {
                    if (keyCode == -5 || keyCode == 53) {
                        // Each select press moves one step forward: ready, then swing, then
                        // extraMode 5 on any later press.
                        if (!MatchState.speedLocked) {
                            MatchState.speedLocked = true;
                        } else if (!MatchState.turnLocked) {
                            MatchState.turnLocked = true;
                        } else if (MatchState.turnLocked) {
                            MatchState.extraMode = 5;
                        }
                    }
                    // Key '0' sets an extraMode from currentBowlerType only while none is set: types
                    // 0..2 give 1, 3 gives 2, 4 and 6 give 3, 5 and 7 give 4; other types leave it
                    // at 0.
                    if (keyCode == 48 && MatchState.extraMode == 0) {
                        switch (MatchState.currentBowlerType) {
                            case 0:
                            case 1:
                            case 2: MatchState.extraMode = 1; break;
                            case 3: MatchState.extraMode = 2; break;
                            case 4:
                            case 6: MatchState.extraMode = 3; break;
                            case 5:
                            case 7: MatchState.extraMode = 4; break;
                        }
                    }
                } else if (gameMode == 2) {
                    // In mode 2 with computerBatting 0, left and right only shift the batsman
                    // within -10..10. With computerBatting 1, the meter works as in mode 3.
                    if (MatchState.computerBatting == 0) {
                        if (keyCode == -3 || keyCode == 52) {
                            if (MatchState.batsmanShiftX > -10) {
                                MatchState.batsmanShiftX--;
                            }
                        } else if ((keyCode == -4 || keyCode == 54) && MatchState.batsmanShiftX < 10) {
                            MatchState.batsmanShiftX++;
                        }
                    } else {
                        if (keyCode == -5 || keyCode == 53) {
                            if (!MatchState.speedLocked) {
                                MatchState.speedLocked = true;
                            } else if (!MatchState.turnLocked) {
                                MatchState.turnLocked = true;
                            } else if (MatchState.turnLocked) {
                                MatchState.extraMode = 5;
                            }
                        }
                        if (keyCode == 48 && MatchState.extraMode == 0) {
                            switch (MatchState.currentBowlerType) {
                                case 0:
                                case 1:
                                case 2: MatchState.extraMode = 1; break;
                                case 3: MatchState.extraMode = 2; break;
                                case 4:
                                case 6: MatchState.extraMode = 3; break;
                                case 5:
                                case 7: MatchState.extraMode = 4; break;
                            }
                        }
                    }
                }
                break;
                
            case 13:
                // Skipping the umpire signal takes the same exits that drawUmpire takes after 40
                // ticks, so a change to one must be made to the other as well.
                if (keyCode == -6 || keyCode == -5) {
                    animFrame = 0;
                    extraDelay = 0;
                    // A no-ball goes to screen 11 with the replay frame reset.
                    if (MatchState.noBall) {
                        screenId = 11;
                        MatchState.replayFrame = 0;
                    } else {
                        MatchState.sceneOriginX = 0;
                        MatchState.sceneOriginY = 400;
                        MatchState.shotChosen = false;
                        MatchState.ballTimer = 0;
                        MatchState.wideCounted = false;
                        MatchState.animFrame = 0;
                        gameView.replayActive = false;
                        // Result 10 bowls the next ball at once, and results 1 to 7 go to the
                        // field view 2003. Any other result goes to the stump replay when
                        // wicketReplayEnabled is set, otherwise to the out screen when replayLbw
                        // is set, otherwise to banner type 1.
                        if (MatchState.deliveryResult == 10) {
                            screenId = 5;
                            gameView.resetBall();
                        } else if (MatchState.deliveryResult == 1 || MatchState.deliveryResult == 2 || MatchState.deliveryResult == 3 || MatchState.deliveryResult == 4 || MatchState.deliveryResult == 6 || MatchState.deliveryResult == 5 || MatchState.deliveryResult == 10 || MatchState.deliveryResult == 7) {
                            screenId = 2003;
                        } else if (wicketReplayEnabled) {
                            screenId = 2111;
                            initStumpReplay();
                        } else if (replayLbw) {
                            MatchState.slideOffset = 0;
                            MatchState.outScreenPhase = 0;
                            MatchState.blinkOn = true;
                            MatchState.sceneOriginX = 60 + MatchState.viewOffsetX;
                            MatchState.sceneOriginY = 100;
                            MatchState.animFrame = 0;
                            screenId = 55;
                        } else {
                            MatchState.animType = 1;
                            MatchState.scrollOffset = 0;
                            MatchState.animFrame = 0;
                            gameView.overlayWipeWidth = 0;
                            gameView.bannerRevealStep = 0;
                            gameView.mascotSlideX = 0;
                            screenId = 14;
                        }
                    }
                }
                break;
                
            case 14:
                if (keyCode == -6 || keyCode == -5) {
                    // Banner types 1 and 4 go on to the out screen. Types 2 and 3 check the
                    // striker's milestones before the next ball.
                    if (MatchState.animType == 1 || MatchState.animType == 4) {
                        MatchState.slideOffset = 0;
                        MatchState.outScreenPhase = 0;
                        MatchState.blinkOn = true;
                        MatchState.sceneOriginX = 60 + MatchState.viewOffsetX;
                        MatchState.sceneOriginY = 100;
                        MatchState.animFrame = 0;
                        screenId = 55;
                    } else if (MatchState.animType == 2 || MatchState.animType == 3) {
                        // Score milestones (50, then 100) are shown once per batsman
                        if ((firstInnings && MatchState.firstInningsBatting[MatchState.striker][0] >= 50 && MatchState.firstInningsBatting[MatchState.striker][4] == 0) || (!firstInnings && MatchState.secondInningsBatting[MatchState.striker][0] >= 50 && MatchState.secondInningsBatting[MatchState.striker][4] == 0)) {
                            if (firstInnings) {
                                MatchState.firstInningsBatting[MatchState.striker][4] = 1;
                            } else {
                                MatchState.secondInningsBatting[MatchState.striker][4] = 1;
                            }
                            screenId = 2107;
                            return;
                        }
                        if ((firstInnings && MatchState.firstInningsBatting[MatchState.striker][0] >= 100 && MatchState.firstInningsBatting[MatchState.striker][4] == 1) || (!firstInnings && MatchState.secondInningsBatting[MatchState.striker][0] >= 100 && MatchState.secondInningsBatting[MatchState.striker][4] == 1)) {
                            if (firstInnings) {
                                MatchState.firstInningsBatting[MatchState.striker][4] = 2;
                            } else {
                                MatchState.secondInningsBatting[MatchState.striker][4] = 2;
                            }
                            screenId = 2107;
                            return;
                        }
                        // Result 8 is also the value screen 5 sets on entry.
                        MatchState.deliveryResult = 8;
                        screenId = 5;
                        gameView.resetBall();
                        // resetBall may change screenId, so it is read again here to set the
                        // matching scoreboard mode.
                        if (screenId == 2101) {
                            MatchState.animType = 5;
                        }
                        if (screenId == 2103) {
                            MatchState.animType = 6;
                        }
                    }
                    // This reset runs for modes 1 and 4 too, and sets animType to 0 after
                    // any value chosen just above.
                    soundPlayer.stopTrack();
                    MatchState.scrollOffset = 0;
                    MatchState.animFrame = 0;
                    MatchState.animType = 0;
                    gameView.overlayWipeWidth = 0;
                    gameView.bannerRevealStep = 0;
                    gameView.mascotSlideX = 0;
                }
                break;
                
            case 55:
                if (keyCode == -5 || keyCode == -6) {
                    // The out screen ends with the field and ball reset for the next delivery on
                    // screen 5.
                    MatchState.animFrame = 0;
                    gameView.resetFieldView();
                    screenId = 5;
                    gameView.resetBall();
                }
                break;
                
            case 1912:
                // The scorecards run 1912 then 1913. In the chase, 1913 goes on to 1914 and 1915,
                // and the last card returns to 1013 or to previousScreen.
                if (keyCode == -6 || keyCode == -5) {
                    screenId = 1913;
                    forceRedraw = true;
                }
                break;
                
            case 1913:
                if (keyCode == -6 || keyCode == -5) {
                    if (firstInnings) {
                        scorecardsOpen = 0;
                        forceRedraw = false;
                        if (scorecardsFromMatchMenu) {
                            screenId = 1013;
                            scorecardsFromMatchMenu = false;
                        } else {
                            screenId = previousScreen;
                        }
                    } else {
                        screenId = 1914;
                        forceRedraw = true;
                    }
                }
                break;
                
            case 1914:
                if (keyCode == -6 || keyCode == -5) {
                    screenId = 1915;
                    forceRedraw = true;
                }
                break;
                
            case 1915:
                if (keyCode == -6 || keyCode == -5) {
                    scorecardsOpen = 0;
                    forceRedraw = false;
                    if (scorecardsFromMatchMenu) {
                        screenId = 1013;
                        scorecardsFromMatchMenu = false;
                    } else {
                        screenId = previousScreen;
                    }
                }
                break;
                
            case 2003:
                // After runs, the field view shows a banner, each with music track 3: animType 1
                // for dismissal type 1, 4 for type 2, 2 for result 4 and 3 for result 6. Dismissal
                // type 3 goes to the out screen, and anything else to the next ball.
                if (keyCode == -6 || keyCode == -5) {
                    gameView.resetFieldView();
                    if (MatchState.dismissalType == 1) {
                        soundPlayer.playTrack(3);
                        MatchState.animType = 1;
                        MatchState.scrollOffset = 0;
                        MatchState.animFrame = 0;
                        gameView.overlayWipeWidth = 0;
                        gameView.bannerRevealStep = 0;
                        gameView.mascotSlideX = 0;
                        screenId = 14;
                    } else if (MatchState.dismissalType == 2) {
                        soundPlayer.playTrack(3);
                        MatchState.animType = 4;
                        MatchState.scrollOffset = 0;
                        MatchState.animFrame = 0;
                        gameView.overlayWipeWidth = 0;
                        gameView.bannerRevealStep = 0;
                        gameView.mascotSlideX = 0;
                        screenId = 14;
                    } else if (MatchState.deliveryResult == 4) {
                        soundPlayer.playTrack(3);
                        MatchState.animType = 2;
                        MatchState.scrollOffset = 0;
                        MatchState.animFrame = 0;
                        gameView.overlayWipeWidth = 0;
                        gameView.bannerRevealStep = 0;
                        gameView.mascotSlideX = 0;
                        screenId = 14;
                    } else if (MatchState.deliveryResult == 6) {
                        soundPlayer.playTrack(3);
                        MatchState.animType = 3;
                        MatchState.scrollOffset = 0;
                        MatchState.animFrame = 0;
                        gameView.overlayWipeWidth = 0;
                        gameView.bannerRevealStep = 0;
                        gameView.mascotSlideX = 0;
                        screenId = 14;
                    } else if (MatchState.dismissalType == 3) {
                        MatchState.slideOffset = 0;
                        MatchState.outScreenPhase = 0;
                        MatchState.blinkOn = true;
                        MatchState.sceneOriginX = 60 + MatchState.viewOffsetX;
                        MatchState.sceneOriginY = 100;
                        MatchState.animFrame = 0;
                        screenId = 55;
                    } else {
                        screenId = 5;
                        gameView.resetBall();
                    }
                }
                break;
                
            case 2101:
                if (keyCode == -6 || keyCode == 53 || keyCode == -5) {
                    // Mode 5 is the one set after resetBall switches to 2101; in that mode a key
                    // only clears the scoreboard state. Screen 2103 does the same for mode 6.
                    if (MatchState.animType != 5) {
                        // The first press sets confirmStep to 1, which makes drawMatchResult add
                        // the man-of-the-match popup. The second press opens the scorecards with
                        // previousScreen 1001, so they end at the main menu.
                        selectedIndex = 1;
                        if (MatchState.confirmStep == 0) {
                            MatchState.confirmStep = 1;
                        } else {
                            MatchState.confirmStep = 0;
                            previousScreen = 1001;
                            screenId = 1912;
                            scorecardsOpen = 1;
                            forceRedraw = true;
                        }
                    } else {
                        MatchState.scrollOffset = 0;
                        MatchState.animFrame = 0;
                        MatchState.animType = 0;
                        gameView.overlayWipeWidth = 0;
                        gameView.bannerRevealStep = 0;
                        gameView.mascotSlideX = 0;
                    }
                }
                break;
                
            case 2102:
                if (keyCode == -6 || keyCode == 53 || keyCode == -5) {
                    // The tie screen has no banner mode, so every press goes through the two-step
                    // confirm.
                    extraDelay = 40;
                    selectedIndex = 1;
                    if (MatchState.confirmStep == 0) {
                        MatchState.confirmStep = 1;
                    } else {
                        MatchState.confirmStep = 0;
                        previousScreen = 1001;
                        screenId = 1912;
                        scorecardsOpen = 1;
                        forceRedraw = true;
                    }
                }
                break;
                
            case 2103:
                if (keyCode == -6 || keyCode == 53 || keyCode == -5) {
                    if (MatchState.animType != 6) {
                        extraDelay = 40;
                        selectedIndex = 1;
                        if (MatchState.confirmStep == 0) {
                            MatchState.confirmStep = 1;
                        } else {
                            MatchState.confirmStep = 0;
                            previousScreen = 1001;
                            screenId = 1912;
                            scorecardsOpen = 1;
                            forceRedraw = true;
                        }
                    } else {
                        MatchState.scrollOffset = 0;
                        MatchState.animFrame = 0;
                        MatchState.animType = 0;
                        gameView.overlayWipeWidth = 0;
                        gameView.bannerRevealStep = 0;
                        gameView.mascotSlideX = 0;
                    }
                }
                break;
                
            case 2107:
                if (keyCode == -6 || keyCode == -5) {
                    // An odd number of runs swaps the batsman on strike
                    if (MatchState.ballRuns % 2 == 1) {
                        MatchState.striker = (MatchState.striker == MatchState.batsmanOne) ? MatchState.batsmanTwo : MatchState.batsmanOne;
                    }
                    // After the milestone popup, the field and ball are reset for the next
                    // delivery.
                    extraDelay = 0;
                    gameView.resetFieldView();
                    screenId = 5;
                    gameView.resetBall();
                }
                break;
                
            case 2108:
                if (keyCode == -6 || keyCode == -5) {
                    // The retired-hurt popup leads to the out screen.
                    extraDelay = 0;
                    MatchState.slideOffset = 0;
                    MatchState.outScreenPhase = 0;
                    MatchState.blinkOn = true;
                    MatchState.sceneOriginX = 60 + MatchState.viewOffsetX;
                    MatchState.sceneOriginY = 100;
                    MatchState.animFrame = 0;
                    screenId = 55;
                }
                break;
                
            case 2111:
                if (keyCode == -6 || keyCode == -5) {
                    // Skipping the replay goes to the same place the replay itself would end.
                    if (replayLbw) {
                        MatchState.slideOffset = 0;
                        MatchState.outScreenPhase = 0;
                        MatchState.blinkOn = true;
                        MatchState.sceneOriginX = 60 + MatchState.viewOffsetX;
                        MatchState.sceneOriginY = 100;
                        MatchState.animFrame = 0;
                        screenId = 55;
                    } else {
                        MatchState.animType = 1;
                        MatchState.scrollOffset = 0;
                        MatchState.animFrame = 0;
                        gameView.overlayWipeWidth = 0;
                        gameView.bannerRevealStep = 0;
                        gameView.mascotSlideX = 0;
                        screenId = 14;
                    }
                }
                break;
        }
    }

    /**
     * Clearing the lock first lets keyPressed act on every repeat event of a held key.
     */
    public final void keyRepeated(final int n) {
        inputLocked = 0;
        keyPressed(n);
    }

    /**
     * Releasing a key unlocks input, so the next press is handled.
     */
    public final void keyReleased(final int n) {
        inputLocked = 0;
    }

    /**
     * Moves selectedIndex one row up (-1) or down (-2) within min..max, wrapping at both ends:
     * with 1..4, up from 1 gives 4 and down from 4 gives 1. On menu 1013, row 2 is skipped in the
     * direction of travel while it is greyed out, so down from 1 reaches 3.
     */
    public final void moveMenuCursor(int direction, int min, int max) {
        if (direction == -1) {
            if (selectedIndex < min + 1) {
                selectedIndex = max;
            } else {
                selectedIndex--;
            }
            if (selectedIndex == 2 && screenId == 1013 && (gameMode == 2 && MatchState.computerBatting == 0 || !firstRun)) {
                selectedIndex--;
            }
        } else if (direction == -2) {
            if (selectedIndex > max - 1) {
                selectedIndex = min;
            } else {
                selectedIndex++;
            }
            if (selectedIndex == 2 && screenId == 1013 && (gameMode == 2 && MatchState.computerBatting == 0 || !firstRun)) {
                selectedIndex++;
            }
        }
    }

    /**
     * Loads one cut-scene image for each of load steps 33, 34 and 35, skipping any image already
     * loaded. Other steps do nothing, and a failed load leaves the image null.
     */
    public final void loadCutSceneImage() {
        try {
            switch (MatchState.loadStep) {
                case 33:
                    if (popupImage == null) {
                        popupImage = Image.createImage("/cutSceneBg.png");
                    }
                    break;
                case 34:
                    if (popupFrameImage == null) {
                        popupFrameImage = Image.createImage("/cutSceneBgTrans.png");
                    }
                    break;
                case 35:
                    if (overlayImage == null) {
                        overlayImage = Image.createImage("/cutSceneElements.png");
                    }
                    break;
            }
        } catch (Exception ex) {}
    }

    /**
     * Draws text from a sheet of 4x6 cells, 13 to a row, after upper-casing each character. Glyph
     * c sits at column (c - 32) % 13 and row (c - 32) / 13, so 'A' (65) is cell 33, column 7, row
     * 2, at sheet offset (28, 12). Each cell is clipped to 3x5, or to 4x5 for '&'.
     */
    public static final void drawSmallFontWhite(final String text, int x, final int y, final Graphics graphics, final int align) {
        if (CricketCanvas.smallFontWhite == null) {
            try {
                CricketCanvas.smallFontWhite = Image.createImage("/smallfont_1.png");
            } catch (Exception ex) {}
        }
        final int length = text.length();
        // With align == 1 the text is centred on x 88 of a 176-wide screen; length / 2 rounds down, so
        // odd lengths sit half a glyph right.
        if (align == 1) {
            x = 88 - length / 2 * 4;
        }
        final char[] charArray = text.toCharArray();
        // Characters below space draw nothing but still take up a 4 px cell.
        for (int i = 0; i < length; ++i) {
            final char upperCase;
            if ((upperCase = Character.toUpperCase(charArray[i])) >= ' ') {
                if (upperCase == '&') {
                    graphics.setClip(x + i * 4, y, 4, 5);
                } else {
                    graphics.setClip(x + i * 4, y, 3, 5);
                }
                if (CricketCanvas.smallFontWhite != null) {
                    graphics.drawImage(CricketCanvas.smallFontWhite, x + i * 4 - (upperCase - ' ') % 13 * 4, y - (upperCase - ' ') / 13 * 6, 20);
                }
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }

    /**
     * Same layout and rules as drawSmallFontWhite, using the orange sheet; drawing it over white
     * text recolours a row.
     */
    public static final void drawSmallFontOrange(final String text, int x, final int y, final Graphics graphics, final int align) {
        if (CricketCanvas.smallFontOrange == null) {
            try {
                CricketCanvas.smallFontOrange = Image.createImage("/smallfont_orange.png");
            } catch (Exception ex) {}
        }
        final int length = text.length();
        if (align == 1) {
            x = 88 - length / 2 * 4;
        }
        final char[] charArray = text.toCharArray();
        for (int i = 0; i < length; ++i) {
            final char upperCase;
            if ((upperCase = Character.toUpperCase(charArray[i])) >= ' ') {
                if (upperCase == '&') {
                    graphics.setClip(x + i * 4, y, 4, 5);
                } else {
                    graphics.setClip(x + i * 4, y, 3, 5);
                }
                if (CricketCanvas.smallFontOrange != null) {
                    graphics.drawImage(CricketCanvas.smallFontOrange, x + i * 4 - (upperCase - ' ') % 13 * 4, y - (upperCase - ' ') / 13 * 6, 20);
                }
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }

    /**
     * Draws text from 6x7 cells, 13 to a row, without upper-casing, so lower-case letters use
     * their own cells. Centring uses 6 px per character.
     */
    public static final void drawSmallFontBlack(final String text, int x, final int y, final Graphics graphics, final int align) {
        if (CricketCanvas.smallFontBlack == null) {
            try {
                CricketCanvas.smallFontBlack = Image.createImage("/smallfont_black.png");
            } catch (Exception ex) {}
        }
        final int length = text.length();
        if (align == 1) {
            x = 88 - length / 2 * 6;
        }
        final char[] charArray = text.toCharArray();
        for (int i = 0; i < length; ++i) {
            final char n3;
            if ((n3 = charArray[i]) >= ' ') {
                if (n3 == '&') {
                    graphics.setClip(x + i * 6, y, 6, 7);
                } else {
                    graphics.setClip(x + i * 6, y, 6, 7);
                }
                if (CricketCanvas.smallFontBlack != null) {
                    graphics.drawImage(CricketCanvas.smallFontBlack, x + i * 6 - (n3 - ' ') % 13 * 6, y - (n3 - ' ') / 13 * 7, 20);
                }
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }

    /**
     * Same cell layout as drawSmallFontBlack, using the plain small font. With align 1 the text is
     * centred on x 88 at 6 px per cell, so 4 characters start at x 76.
     */
    public static final void drawSmallText(String text, int x, int y, Graphics graphics, int align) {
        if (smallFont == null) {
            try {
                smallFont = Image.createImage("/smallfont.png");
            } catch (Exception exception) {
            }
        }
        int length = text.length();
        int drawX = x;
        if (align == 1)
            drawX = 176 / 2 - length / 2 * 6;
        char[] chars = text.toCharArray();
        for (int index = 0; index < length; index++) {
            char ch = chars[index];
            if (ch >= ' ') {
                if (ch == '&') {
                    graphics.setClip(drawX + index * 6, y, 6, 7);
                } else
                    graphics.setClip(drawX + index * 6, y, 6, 7);
                // the font sheet holds 13 glyphs of 6x7 per row
                if (smallFont != null)
                    graphics.drawImage(smallFont, (drawX + index * 6) - (ch - ' ') % 13 * 6,
                            (y - (ch - ' ') / 13 * 7), 20);
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }

    /**
     * Draws upper-cased text from an 8x6 sheet with 13 glyphs to a row. Sheet rows start 1 px down
     * and are 6 px apart; columns are 8 px apart, plus 1. 'A' (65) is in the 58..70 range, so its
     * row offset is 13, and (65 - 32) % 13 = 7 gives a column offset of 57. Spaces advance 8 px
     * without drawing, and codes 97 and above keep the previous row offset.
     */
    public static final void drawWhiteText(String text, int x, int y, Graphics graphics) {
        if (whiteFont == null) {
            try {
                whiteFont = Image.createImage("/font_w_8x6.png");
            } catch (Exception exception) {
            }
        }
        int length = text.length();
        int rowOffset = 1;
        int drawX = x;
        for (int index = 0; index < length; index++) {
            int ch;
            if (text.charAt(index) == ' ')
                drawX += 8;
            else {
                // pick the font sheet row that holds this character
                if ((ch = text.toUpperCase().charAt(index)) < 45)
                    rowOffset = 1;
                else if (ch >= 45 && ch < 58)
                    rowOffset = 7;
                else if (ch >= 58 && ch < 71)
                    rowOffset = 13;
                else if (ch >= 71 && ch < 84)
                    rowOffset = 19;
                else if (ch >= 84 && ch < 97)
                    rowOffset = 25;
                // ch becomes the cell number counted from space, which gives the column.
                ch -= 32;
                graphics.setClip(drawX, y, 8, 6);
                if (whiteFont != null)
                    graphics.drawImage(whiteFont, drawX - ch % 13 * 8 - 1, y - rowOffset, 20);
                drawX += 8;
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }

    /**
     * Same glyph layout as drawWhiteText, from the yellow sheet.
     */
    public static final void drawYellowText(String text, int x, int y, Graphics graphics) {
        if (yellowFont == null) {
            try {
                yellowFont = Image.createImage("/font_w_8x6_Y.png");
            } catch (Exception exception) {
            }
        }
        int length = text.length();
        int rowOffset = 1;
        int drawX = x;
        for (int index = 0; index < length; index++) {
            int ch;
            if (text.charAt(index) == ' ')
                drawX += 8;
            else {
                if ((ch = text.toUpperCase().charAt(index)) < 45)
                    rowOffset = 1;
                else if (ch >= 45 && ch < 58)
                    rowOffset = 7;
                else if (ch >= 58 && ch < 71)
                    rowOffset = 13;
                else if (ch >= 71 && ch < 84)
                    rowOffset = 19;
                else if (ch >= 84 && ch < 97)
                    rowOffset = 25;
                ch -= 32;
                graphics.setClip(drawX, y, 8, 6);
                if (yellowFont != null)
                    graphics.drawImage(yellowFont, drawX - ch % 13 * 8 - 1, y - rowOffset, 20);
                drawX += 8;
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }

    /**
     * Same glyph layout as drawWhiteText, from the red sheet.
     */
    public static final void drawRedText(String text, int x, int y, Graphics graphics) {
        if (redFont == null) {
            try {
                redFont = Image.createImage("/font_w_8x6_R.png");
            } catch (Exception exception) {
            }
        }
        int length = text.length();
        int rowOffset = 1;
        int drawX = x;
        for (int index = 0; index < length; index++) {
            int ch;
            if (text.charAt(index) == ' ')
                drawX += 8;
            else {
                if ((ch = text.toUpperCase().charAt(index)) < 45)
                    rowOffset = 1;
                else if (ch >= 45 && ch < 58)
                    rowOffset = 7;
                else if (ch >= 58 && ch < 71)
                    rowOffset = 13;
                else if (ch >= 71 && ch < 84)
                    rowOffset = 19;
                else if (ch >= 84 && ch < 97)
                    rowOffset = 25;
                ch -= 32;
                graphics.setClip(drawX, y, 8, 6);
                if (redFont != null)
                    graphics.drawImage(redFont, drawX - ch % 13 * 8 - 1, y - rowOffset, 20);
                drawX += 8;
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }

    /**
     * Asks whether to clear the team statistics. Each line is centred with (176 - 8 * length) / 2,
     * so "reset Team" starts at x 48, and the YES and NO boxes sit above the left and right soft
     * keys.
     */
    public final void drawResetPrompt(Graphics graphics) {
        drawBackground(graphics);
        String question = "Do you want to";
        String confirm = "reset Team";
        String question2 = "Statistics?";
        drawWhiteText(question, (176 - question.length() * 8) / 2, 80, graphics);
        drawWhiteText(confirm, (176 - confirm.length() * 8) / 2, 92, graphics);
        drawWhiteText(question2, (176 - question2.length() * 8) / 2, 104, graphics);
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 28 + 2, 9);
        graphics.fillRect(176 - "YES".length() * 8 - 10, 184 + 12, 33 + 2, 9);
        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 28 + 3, 10);
        graphics.drawRect(176 - "YES".length() * 8 - 11, 184 + 12, 33 + 3, 10);
        drawYellowText("YES", 4 + 1, 184 + 14, graphics);
        drawYellowText("NO", 176 - "NO".length() * 8 - 7, 184 + 14, graphics);
    }

    /**
     * Save confirmation for screens 1200 and 1201. Besides drawing, it moves the save forward: the
     * three flag blocks at the end are checked last step first, so a flag set in one frame is
     * acted on in the next.
     */
    public final void drawSavePrompt(Graphics graphics) {
        drawBackground(graphics);
        String question = "Do you want to";
        String confirm = "Save the game?";
        // Before confirmation the question and the YES and NO boxes are drawn; after it they are
        // not.
        if (!saveConfirmed) {
            drawWhiteText(question, (176 - question.length() * 8) / 2, 92, graphics);
            drawWhiteText(confirm, (176 - confirm.length() * 8) / 2, 104, graphics);
            graphics.setColor(5988864);
            graphics.fillRect(2, 184 + 12, 33 + 2, 9);
            graphics.fillRect(176 - "NO".length() * 8 - 10, 184 + 12, 28 + 2, 9);
            graphics.setColor(2310656);
            graphics.drawRect(1, 184 + 12, 33 + 3, 10);
            graphics.drawRect(176 - "NO".length() * 8 - 11, 184 + 12, 28 + 3, 10);
            drawYellowText("YES", 4 + 1, 184 + 14, graphics);
            drawYellowText("NO", 176 - "NO".length() * 8 - 7, 184 + 14, graphics);
        }
        // saving spans several frames: show the message, then save, then leave the screen
        if (afterSave) {
            // Coming from screen 1200 the save leads to 1900; from any other screen the match
            // state is reset and the flow returns to 1001 with menuButtonsShown and menuLabelsShown
            // at zero.
            if (screenId == 1200) {
                screenId = 1900;
            } else {
                menuButtonsShown = menuLabelsShown = 0;
                screenId = 1001;
                resetMatchState();
            }
            afterSave = false;
        }
        // The save runs in the frame after "Saving..." was drawn, so the message is on screen
        // while saveMatch blocks.
        if (saveInProgress) {
            saveMatch(gameMode);
            saveInProgress = false;
            saveConfirmed = false;
            afterSave = true;
        }
        if (saveConfirmed) {
            drawWhiteText("Saving...", (176 - "Saving...".length() * 8) / 2, 80 + 64, graphics);
            saveInProgress = true;
        }
    }

    /**
     * Exit confirmation. keyPressed case 1900 exits on YES and returns to the opening menu on NO.
     */
    public final void drawExitPrompt(Graphics graphics) {
        drawBackground(graphics);
        String question = "Do you want to";
        String confirm = "Exit the Game?";
        drawWhiteText(question, (176 - question.length() * 8) / 2, 92, graphics);
        drawWhiteText(confirm, (176 - confirm.length() * 8) / 2, 104, graphics);
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 31 + 2, 9);
        graphics.fillRect(176 - "YES".length() * 8 - 10, 184 + 12, 33 + 2, 9);

        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 31 + 3, 10);
        graphics.drawRect(176 - "YES".length() * 8 - 11, 184 + 12, 33 + 3, 10);
        drawYellowText("YES", 4 + 1, 184 + 14, graphics);
        drawYellowText("NO", 176 - "NO".length() * 8 - 7, 184 + 14, graphics);
    }

    /**
     * Draws the about text, 10 lines at a time from helpText[0], under a title centred on x 102.
     * The left soft-key label comes from menuText[5].
     */
    public final void drawAboutPage(Graphics graphics) {
        drawBackground(graphics);
        drawYellowText("Cricket20-20", 102 - "Cricket20-20".length() * 8 / 2, 45 - 6, graphics);
        int length = menuText[5].length;
        // 24 lines with 10 visible give 14 scroll steps, and the 90 px track gives 6 px per step.
        drawMenuItems(graphics, helpText[0], 10, 60 + 10, 160);
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 40 + 2, 9);
        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 41 + 2, 10);
        drawYellowText(new String(menuText[5][length - 2]), 4, 184 + 14, graphics);
    }

    /**
     * Same layout for the credits in helpText[3]; drawMenuItems shows lines starting with '!' as
     * red headings and leaves empty ones blank.
     */
    public final void drawCreditsPage(Graphics graphics) {
        drawBackground(graphics);
        drawYellowText("Credits", 102 - "Credits".length() * 8 / 2, 45 - 6, graphics);
        int length = menuText[6].length;
        drawMenuItems(graphics, helpText[3], 10, 60 + 10, 160);
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 40 + 2, 9);
        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 41 + 2, 10);
        drawYellowText(new String(menuText[6][length - 2]), 4, 184 + 14, graphics);
    }

    /**
     * Info page. All 11 lines of helpText[1] are shown unscrolled because drawMenuItems draws
     * screen 1700 in full, and itemCount works out to 0.
     */
    public final void drawInfoPage(Graphics graphics) {
        drawBackground(graphics);
        drawYellowText(new String(menuText[6][0]), 88 - (new String(menuText[6][0]).length() * 8 / 2 - 15),
                42 - 3, graphics);
        int length = menuText[6].length;
        drawMenuItems(graphics, helpText[1], 11, 60 + 10, 160);
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 40 + 2, 9);
        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 41 + 2, 10);
        drawYellowText(new String(menuText[6][length - 2]), 4, 184 + 14, graphics);
    }

    /**
     * Shot guide: a sprite box on the left, and the keypad on the right with the chosen key boxed.
     * Below them come the shot name and three scrolling help lines. Pressing a digit plays that
     * shot's frames, one per draw.
     */
    public final void drawShotPicker(Graphics graphics) {
        drawBackground(graphics);
        drawYellowText(new String(menuText[7][0]), 88 - (new String(menuText[7][0]).length() * 8 / 2 - 15),
                42 - 3, graphics);
        int length = menuText[7].length;
        int row = 0;
        graphics.setColor(14937009);
        graphics.fillRect(11 + 1, 60, 97 + 1, 90);
        graphics.setColor(10921043);
        graphics.drawRect(10 + 1, 59, 97 + 2, 90 + 1);
        // The renderer offset is set to zero so the sprite lands at screen coordinates.
        MatchState.renderer.setOffset(0, 0);
        if (MatchState.selectedShot != 0) {
            // play the selected shot one frame per call
            MatchState.renderer.drawFrame(60 + MatchState.shotOffsets[MatchState.shotIndex][MatchState.shotFrame][0],
                    (107
                    + MatchState.shotOffsets[MatchState.shotIndex][MatchState.shotFrame][1]),
                    MatchState.shotSpriteFrames[MatchState.shotIndex][MatchState.shotFrame], 0);
            // Each draw shows one frame and advances after a 25 ms pause. The last frame is held
            // for 50 ms, then everything resets so a new key is accepted.
            if (MatchState.shotFrame < MatchState.shotSpriteFrames[MatchState.shotIndex].length - 1) {
                MatchState.shotFrame++;
                sleep(25);
            } else {
                sleep(50);
                MatchState.shotFrame = MatchState.shotIndex = 0;
                MatchState.selectedShot = 0;
                MatchState.shotPlaying = false;
            }
        } else
            MatchState.renderer.drawFrame(60 + MatchState.shotOffsets[MatchState.shotIndex][MatchState.shotFrame][0],
                    (107
                    + MatchState.shotOffsets[MatchState.shotIndex][MatchState.shotFrame][1]),
                    0, 0);
        graphics.drawImage(numpadImage, 120, 80, 20);
        // Key k sits at column (k - 1) % 3 and row (k - 1) / 3 of the keypad, 15 px apart: key 6
        // is column 2, row 1, boxed at (149, 95).
        for (int column = 0; column < 3; column++) {
            for (row = 0; row < 3; row++) {
                if (MatchState.selectedShot == 1 + column + row * 3) {
                    graphics.setColor(16737843);
                    graphics.drawRect(119 + column * 15, 80 + row * 15,
                            12, 11);
                }
                drawYellowText(new StringBuffer().append("").append(1 + column + row * 3).toString(),
                        122 + column * 15, 83 + row * 15, graphics);
            }
        }
        if (MatchState.selectedShot > 0)
            drawWhiteText(shotNames[MatchState.selectedShot - 1], 10 + 5, 61, graphics);
        // Three of the 11 help lines are visible, giving 8 scroll steps of 30 / 8 = 3 px.
        drawMenuItems(graphics, helpText[2], 3, 155, 185);
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 40 + 2, 9);
        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 41 + 2, 10);
        drawYellowText(new String(menuText[7][length - 1]), 4, 184 + 14, graphics);
    }

    /**
     * Team statistics table: eight rows of wins, losses and ties, read back from the ranking store
     * on each draw, with Back and Reset soft keys.
     */
    public final void drawTeamStats(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, 176, 208);
        graphics.drawImage(backgroundImage2, 0, 0, 20);
        graphics.drawImage(headerImage, 0, 0, 20);
        graphics.drawImage(bottomBackground, 0, 53, 20);
        graphics.setColor(255, 255, 255);
        for (int i = 0; i < 14; i++)
            graphics.drawLine(4 + 1, 52 + 1 + i * 10, 172, 52 + 1 + i * 10);
        drawYellowText("Team Statistics", 88 - ("Team Statistics".length() * 8 / 2 - 15), 40, graphics);
        int i = 0;
        int column = 0;
        drawWhiteText("     Wins Losses Ties", 4 + 1, 53 + 3, graphics);
        // Rankings are reloaded each time the screen is drawn, so rankingTable shows stored values
        // rather than whatever was held before.
        loadRankings();
        for (i = 0; i < 8; i++) {
            drawYellowText(teamCodes[i], 10, 65 + 1 + 10 * i, graphics);
            // The counts go in columns at x 60, 105 and 150, on rows 10 px apart starting at y 66.
            for (column = 0; column < 3; column++)
                drawYellowText("" + rankingTable[i][column], 5 + 45 * column + 49 + 6,
                        65 + 1 + 10 * i, graphics);
        }
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 40 + 2, 9);
        graphics.fillRect(176 - "Reset".length() * 8 - 10, 184 + 12, 43 + 2, 9);

        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 41 + 2, 10);
        graphics.drawRect(176 - "Reset".length() * 8 - 11, 184 + 12, 44 + 2, 10);

        drawYellowText("Back", 4, 184 + 14, graphics);
        drawYellowText("Reset", 176 - "Reset".length() * 8 - 7, 184 + 14, graphics);
    }

    /**
     * Chase summary: score, overs and target at the top, then runs needed, balls left and wickets
     * in hand. Balls left is 6 * oversLimit minus the balls bowled, so 20 overs after 15.4 leaves
     * 120 - 90 - 4 = 26. Wickets in hand exclude retired-hurt players.
     */
    public final void drawTargetBoard(Graphics graphics) {
        drawBackground(graphics);
        drawYellowText("Target", 88 - ("Target".length() * 8 / 2 - 15), 42 - 3, graphics);
        drawWhiteText("ScoreBoard", 88 - "ScoreBoard".length() * 8 / 2, 3 + 3, graphics);
        drawWhiteText(new StringBuffer().append("Score  : ").append(MatchState.teamScore).append("/").append(MatchState.wicketsLost).toString(), 10, 17 + 3, graphics);
        drawWhiteText(new StringBuffer().append("Overs  : ").append(MatchState.oversCompleted).append(".").append(MatchState.ballsThisOver).toString(), 10, 27 + 3, graphics);
        drawWhiteText(new StringBuffer().append("Target : ").append(MatchState.chaseTarget).toString(), 10, 37 + 3, graphics);
        drawWhiteText(new StringBuffer().append("").append(MatchState.chaseTarget - MatchState.teamScore).append(" Runs").toString(), 88 - "33 Runs".length() * 8 / 2, 52 + 3, graphics);
        drawWhiteText("Required In", 88 - "Required in".length() * 8 / 2, 62 + 3, graphics);
        drawWhiteText(new StringBuffer().append("").append(MatchState.oversLimit * 6 - MatchState.oversCompleted * 6 - MatchState.ballsThisOver).append(" Balls,").toString(), 88 - "30 balls,".length() * 8 / 2, 72 + 3, graphics);
        drawWhiteText(new StringBuffer().append("").append(10 - (MatchState.wicketsLost + MatchState.retiredHurtCount)).append(" Wickets").toString(), 88 - "7 Wickets".length() * 8 / 2, 82 + 3, graphics);
        drawWhiteText("In hand.", 88 - "in hand".length() * 8 / 2, 92 + 3, graphics);
        graphics.setColor(5988864);
        graphics.fillRect(88 - "Press Key 5".length() * 8 / 2 - 3, 184 + 12, 89 + 3, 9);
        graphics.setColor(2310656);
        graphics.drawRect(88 - "Press Key 5".length() * 8 / 2 - 4, 184 + 12, 90 + 3, 9 + 1);
        drawYellowText("Press Key 5", 88 - "Press Key 5".length() * 8 / 2, 184 + 12 + 2, graphics);
    }

    /**
     * Shows the loading animation on screen 1008 while gameView loads one resource per frame. Once
     * animDone is set, the next frame switches to nextScreen and starts play when that screen is
     * 5.
     */
    public final void runLoadingScreen(Graphics graphics) {
        if (animDone) {
            screenId = nextScreen;
            if (screenId == 5)
                gameView.startPlay();
            animDone = false;
            nextScreen = 0;
        } else {
            // loadStep advances only when the target screen is 5 or 1400; for any other target the
            // tick never reaches 37 and animDone is never set.
            if (animRunning) {
                switch (nextScreen) {
                    case 5:
                        MatchState.loadStep++;
                        gameView.loadNextImage();
                        break;
                    case 1400:
                        MatchState.loadStep++;
                        gameView.loadNextImage();
                        break;
                }
                if (MatchState.loadStep >= 37) {
                    animRunning = animStarted = false;
                    animDone = true;
                }
            }
            if (animStarted) {
                MatchState.renderer.setOrigin(0, 400);
                // Sprite frame 583 + loadStep % 4 cycles through four frames as loading advances.
                MatchState.renderer.drawFrame(10 + 15, 552, 583 + MatchState.loadStep % 4, 0);
                graphics.setColor(10204767);
                graphics.drawLine(0, 182, 176, 182);
                animRunning = true;
            }
        }
    }

    /**
     * Called by paint after each frame of screens 602, 604 and 606.
     */
    public final void startComputerRun() {
        // The computer's batsmen start a run only while the computer bats, fewer runs are done
        // than the shot is worth, no run is under way and play is not blocked.
        if (MatchState.computerBatting == 1 && MatchState.runsAvailable > 0
                && MatchState.ballRuns < MatchState.runsAvailable && MatchState.runProgress == 0
                && !MatchState.blocked) {
            MatchState.runProgress = 1;
        }
    }

    /**
     * Summary shown before a quick match: both flags and codes, animated, then the lighting,
     * weather and overs settings. It sleeps 150 ms per draw, which slows the flag animation.
     */
    public final void drawMatchDetails(Graphics graphics) {
        drawBackground(graphics);
        sleep(150);
        drawYellowText("Match details", 88 - ("Match details"
                .length() * 8 / 2 - 15), 38, graphics);
        if (gameMode == 3) {
            drawRedText("Player 1", 4 + 7, 60 + 5, graphics);
            drawRedText("Player 2", 95 + 5, 60 + 5, graphics);
        } else {
            drawRedText("My Team", 13 + 5, 60 + 5, graphics);
            drawRedText("Opponent", 95 + 5, 60 + 5, graphics);
        }
        graphics.drawImage(countrySelectImage,
                88 / 2 - (countrySelectImage.getHeight() / 2 + 5),
                69 + 5, 20);
        graphics.drawImage(countrySelectImage,
                88 + 88 / 2 - (countrySelectImage.getHeight() / 2 + 5),
                69 + 5, 20);
        // A team's flag frame starts at (uiAnimFrame + 4t) * 43 in the strip, so team 2 on frame 1
        // starts at 387.
        for (int t = 0; t < teamCodes.length; t++) {
            if (MatchState.firstTeamName.equals(teamCodes[t]))
                drawClippedImage(graphics, countryFlagsImage, 22, 72 + 5, 43, 33, (uiAnimFrame + t * 4) * 43, 0);
            if (MatchState.awayTeam.equals(teamCodes[t]))
                drawClippedImage(graphics, countryFlagsImage, 110, 72 + 5, 43, 33, (uiAnimFrame + t * 4) * 43, 0);
        }
        drawRedText(MatchState.firstTeamName, 27 + 5, 106 + 5, graphics);
        drawRedText(MatchState.awayTeam, 115 + 5, 106 + 5, graphics);
        int line = 0;
        for (int textRow = 10; textRow <= 12; textRow++) {
            drawSmallFontBlack(new String(menuText[textRow][0]), 25 + 5, 132 + line * 14, graphics, 0);
            // The lighting and weather values are looked up as entry value + 1 of their settings
            // group; the overs value is printed as a number.
            if (textRow == 10)
                drawSmallFontBlack(new String(menuText[textRow][MatchState.dayNight + 1]), 98, 132 + line * 14, graphics, 0);
            if (textRow == 11)
                drawSmallFontBlack(new String(menuText[textRow][MatchState.weather + 1]), 98, 132 + line * 14, graphics, 0);
            if (textRow == 12)
                drawSmallFontBlack(new StringBuffer().append("").append(MatchState.oversLimit).toString(), 98, 132 + line * 14, graphics, 0);
            line++;
        }

        // uiAnimFrame cycles from 0 to 3, one step per draw, to animate the flags.
        if (uiAnimFrame < 3)
            uiAnimFrame++;
        else
            uiAnimFrame = 0;
        graphics.setColor(5988864);
        graphics.fillRect(88 - "Press Key 5".length() * 8 / 2 - 3, 184 + 12, 89 + 3, 9);
        graphics.setColor(2310656);
        graphics.drawRect(88 - "Press Key 5".length() * 8 / 2 - 4, 184 + 12, 90 + 3, 9 + 1);
        drawYellowText("Press Key 5", 88 - "Press Key 5".length() * 8 / 2, 184 + 12 + 2, graphics);
    }

    /**
     * Innings-break screen showing the chase target, runs needed, balls left and wickets in hand;
     * select continues through case 1225.
     */
    public final void drawInningsEnd(Graphics graphics) {
        drawBackground(graphics);
        drawYellowText("Inning End", 88 - ("Inning End".length() * 8 / 2 - 15), 42 - 3, graphics);
        drawSmallFontBlack(new StringBuffer().append("Target : ").append(MatchState.chaseTarget).toString(), 40, 80 + 6, graphics, 0);
        drawSmallFontBlack(new StringBuffer().append("").append(MatchState.chaseTarget - MatchState.teamScore).append(" Runs").toString(), 40, 90 + 6, graphics, 0);
        drawSmallFontBlack("Required In", 40, 100 + 6, graphics, 0);
        drawSmallFontBlack(new StringBuffer().append("").append(MatchState.oversLimit * 6 - MatchState.oversCompleted * 6 - MatchState.ballsThisOver).append(" Balls,").toString(), 40, 110 + 6, graphics, 0);
        drawSmallFontBlack(new StringBuffer().append("").append(10 - (MatchState.wicketsLost + MatchState.retiredHurtCount)).append(" Wickets").toString(), 40, 120 + 6, graphics, 0);
        drawSmallFontBlack("In hand.", 40, 130 + 6, graphics, 0);
        graphics.setColor(5988864);
        graphics.fillRect(88 - "Press Key 5".length() * 8 / 2 - 3, 184 + 12, 89 + 3, 9);
        graphics.setColor(2310656);
        graphics.drawRect(88 - "Press Key 5".length() * 8 / 2 - 4, 184 + 12, 90 + 3, 9 + 1);
        drawYellowText("Press Key 5", 88 - "Press Key 5".length() * 8 / 2, 184 + 12 + 2, graphics);
    }

    /**
     * Result screens: 2101 and 2103 show the mascot banner while animType is 5 or 6 and then a
     * popup, and 2102 shows the tie popup. After the first confirm press, the man-of-the-match
     * card is drawn over them when bestSide is set.
     */
    public final void drawMatchResult(Graphics graphics) {
        if (screenId == 2101) {
            if (MatchState.animType == 5)
                gameView.drawMascotAnimation(graphics);
            else
                drawPopup(graphics, 10);
        } else if (screenId == 2102)
            drawPopup(graphics, 11);
        else if (screenId == 2103) {
            if (MatchState.animType == 6)
                gameView.drawMascotAnimation(graphics);
            else
                drawPopup(graphics, 12);
        }
        if (MatchState.animType == 0 && MatchState.confirmStep == 1 && MatchState.bestSide > 0) {
            drawPopup(graphics, 14);
        }
    }

    /**
     * Popup for the striker's milestone, chosen from flag column 4 that case 14 sets. Flag 1 with
     * 50 runs shows the half-century text and flag 2 with 100 runs the century text; both innings
     * tables are checked.
     */
    public final void drawMilestone(Graphics graphics) {
        if ((MatchState.firstInningsBatting[MatchState.striker][0] >= 50
                && MatchState.firstInningsBatting[MatchState.striker][4] == 1)
                || (MatchState.secondInningsBatting[MatchState.striker][0] >= 50
                && MatchState.secondInningsBatting[MatchState.striker][4] == 1))
            drawPopup(graphics, 1);
        else if ((MatchState.firstInningsBatting[MatchState.striker][0] >= 100
                && MatchState.firstInningsBatting[MatchState.striker][4] == 2)
                || (MatchState.secondInningsBatting[MatchState.striker][0] >= 100
                && MatchState.secondInningsBatting[MatchState.striker][4] == 2))
            drawPopup(graphics, 2);
    }

  /**
   * Rain adjournment screen. Once sceneTimer passes 50, it clears the weather, resets the ball and
   * the match, and returns to screen 5.
   */
  public final void drawMatchAdjourned(Graphics graphics)
  {
    if (MatchState.sceneTimer > 50) {
      
      MatchState.weather = 0;
      MatchState.rainFrame = 0;
      gameView.resetBall();
      screenId = 5;
      gameView.resetMatch();
      return;
    }

    MatchState.renderer.setOrigin(MatchState.sceneOriginX, MatchState.sceneOriginY);
    // Ticks below 30 run the sliding animation; setting sceneTimer to 31 ends it early once the
    // offset passes the 176-pixel screen width.
    if (MatchState.sceneTimer < 30) {
      MatchState.blinkOn = !MatchState.blinkOn;

      // slideOffset advances by 23 only on every second call, when blinkOn flips back to false.
      if (MatchState.blinkOn == false)
        MatchState.slideOffset += 23;
      if (MatchState.slideOffset > 176)
      {
        MatchState.sceneTimer = 31;
        MatchState.slideOffset = 0;
        MatchState.blinkOn = false;
      }
      MatchState.rainFrame++;
      if (MatchState.rainFrame == 4)
        MatchState.rainFrame = 0;

    }

    // Rain is animated only in weather 3.
    if (MatchState.weather == 3)
      gameView.updateRain();
    graphics.drawImage(popupImage, 88 - popupImage.getWidth() / 2, 104 - popupImage.getHeight() / 2, 0);
    graphics.drawImage(popupFrameImage, 88 - popupFrameImage.getWidth() / 2, 104 - popupFrameImage.getHeight() / 2, 0);
    drawYellowText("Match Adjourned", 88 - "Match Adjourned".length() * 8 / 2, 104, graphics);
    drawYellowText("due to heavy rain", 88 - "due to heavy rain".length() * 8 / 2, 104 + 10, graphics);
    drawSmallText("Skip", 7, 208 - 10, graphics, 0);
    
  }

  /**
   * Draws popup i over the scene: 1 and 2 are milestones, 7 retired hurt, 10 and 12 the winner and
   * margin, 11 a tie, and 14 the man-of-the-match card, which has its own background. Popups 10
   * and up get an Ok box; the others get Continue.
   */
  public final void drawPopup(Graphics graphics, int i) {
    
    // The scene origin is set 60 px into the current ground, the scene drawn behind the popup.
    MatchState.sceneOriginX = 60 + MatchState.viewOffsetX;
    MatchState.sceneOriginY = 100;
    MatchState.renderer.setOrigin(MatchState.sceneOriginX, MatchState.sceneOriginY);
    if (i == 13 && MatchState.deliveryResult == 3)
      gameView.updateRain();
    if (i != 14) {
      graphics.drawImage(popupImage, 88 - popupImage.getWidth() / 2, 104 - popupImage.getHeight() / 2, 0);
      graphics.drawImage(popupFrameImage, 88 - popupFrameImage.getWidth() / 2, 104 - popupFrameImage.getHeight() / 2, 0);
    }
    switch (i) {
      case 1:
        drawYellowText(MatchState.batterNames[MatchState.striker], 88 - MatchState.batterNames[MatchState.striker].length() * 8 / 2, 104 - 10, graphics);
        drawYellowText("scores", 88 - "scores".length() * 8 / 2, 104, graphics);
        drawYellowText("Half Century", 88 - "Half Century".length() * 8 / 2, 104 + 10, graphics);
        break;
      case 2:
        drawYellowText(MatchState.batterNames[MatchState.striker], 88 - MatchState.batterNames[MatchState.striker].length() * 8 / 2, 104 - 10, graphics);
        drawYellowText("scores", 88 - "scores".length() * 8 / 2, 104, graphics);
        drawYellowText("Century", 88 - "Century".length() * 8 / 2, 104 + 10, graphics);
        break;
      case 7:
        drawYellowText("Retired Hurt", 88 - "Retired Hurt".length() * 8 / 2, 104, graphics);
        break;
      case 10:
        drawYellowText(MatchState.winnerName + " Wins by", 88 - (MatchState.winnerName + " Wins by").length() * 8 / 2, 104, graphics);
        // A win by the side batting first is by |chaseTarget - 1 - teamScore| runs, so target 151
        // with 140 scored gives 10 Runs. Any other winner wins by wickets: 10 minus the wickets
        // lost and the retired hurt.
        if (MatchState.winnerName.compareTo(MatchState.firstTeamName) == 0) {
          if (Math.abs(MatchState.chaseTarget - 1 - MatchState.teamScore) == 1)
            drawYellowText("1 Run", 88 - "1 Run".length() * 8 / 2, 104 + 10, graphics);
          else
            drawYellowText(Math.abs(MatchState.chaseTarget - 1 - MatchState.teamScore) + " Runs", 88 - ("" + Math.abs(MatchState.chaseTarget - 1 - MatchState.teamScore) + " Runs").length() * 8 / 2, 104 + 10, graphics);

        } else {
          if (MatchState.wicketsLost + MatchState.retiredHurtCount == 9)
            drawYellowText("1 Wicket", 88 - "2 wicket".length() * 8 / 2, 104 + 10, graphics);
          else
            drawYellowText((10 - (MatchState.wicketsLost + MatchState.retiredHurtCount)) + " Wickets", 88 - "2 wickets".length() * 8 / 2, 104 + 10, graphics);
        }
        break;
      case 11:
        drawYellowText("TIE GAME", 88 - "TIE GAME".length() * 8 / 2, 104 - 10, graphics);
        drawYellowText("BETWEEN", 88 - "BETWEEN".length() * 8 / 2, 104, graphics);
        drawYellowText(MatchState.firstTeamName + " AND " + MatchState.awayTeam, 88 - (MatchState.firstTeamName + " AND " + MatchState.awayTeam).length() * 8 / 2, 104 + 10, graphics);
        break;
      case 12:
        drawYellowText(MatchState.winnerName + " Wins by", 88 - (MatchState.winnerName + " Wins by").length() * 8 / 2, 104, graphics);
        if (MatchState.winnerName.compareTo(MatchState.firstTeamName) == 0) {
          if (Math.abs(MatchState.chaseTarget - 1 - MatchState.teamScore) == 1)
            drawYellowText("1 Run", 88 - "1 Run".length() * 8 / 2, 104 + 10, graphics);
          else
            drawYellowText(Math.abs(MatchState.chaseTarget - 1 - MatchState.teamScore) + " Runs", 88 - ("" + Math.abs(MatchState.chaseTarget - 1 - MatchState.teamScore) + " Runs").length() * 8 / 2, 104 + 10, graphics);

        } else {
          if (MatchState.wicketsLost + MatchState.retiredHurtCount == 9)
            drawYellowText("1 Wicket", 88 - "2 wicket".length() * 8 / 2, 104 + 10, graphics);
          else
            drawYellowText((10 - (MatchState.wicketsLost + MatchState.retiredHurtCount)) + " Wickets", 88 - "2 wickets".length() * 8 / 2, 104 + 10, graphics);
        }
        break;
      case 14:
 
        graphics.drawImage(backgroundImage2, 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(bottomBackground, 0, 53, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(MatchState.footerImage, 83, 208 - MatchState.footerImage.getHeight(), Graphics.TOP | Graphics.HCENTER);
        drawYellowText("Man of the match", 88 - ("Man of the match".length() * 8 / 2 - 16), 39, graphics);
        drawSmallFontBlack(MatchState.bestName, 10, 178, graphics, 0);
        // bestSide selects which stats table bestIndex indexes; values other than 1 or 2 draw
        // no stats.
        if (MatchState.bestSide==1){
        if(!MatchState.bestIsBowler){
             // Batting stats use columns 0, 2 and 3 (runs, fours and sixes), the same columns as
             // on the scorecards.
             drawSmallFontBlack("Total run", 20, 94, graphics, 0);
             drawSmallFontBlack("" + MatchState.firstInningsBatting[MatchState.bestIndex][0], 118 - (3 + " runs".length()) * 8 / 2, 94, graphics, 0);
              drawSmallFontBlack("four", 20, 104, graphics, 0);
              drawSmallFontBlack("" +MatchState.firstInningsBatting[MatchState.bestIndex][2], 118 - (3 + " four".length()) * 8 / 2, 104, graphics, 0);
              drawSmallFontBlack("six", 20, 114, graphics, 0);
              drawSmallFontBlack("" + MatchState.firstInningsBatting[MatchState.bestIndex][3], 118 - (3 + " sixr".length()) * 8 / 2, 114, graphics, 0);
        }
        else{
            drawSmallFontBlack("Total Wicket", 20, 94, graphics, 0);
             drawSmallFontBlack("" +MatchState.bestWickets, 118 - (3 + " runs".length()) * 8 / 2, 94, graphics, 0);
        }
        }else if(MatchState.bestSide==2){
            if(!MatchState.bestIsBowler){
            drawSmallFontBlack("Total run", 20, 94, graphics, 0);
            drawSmallFontBlack("" +MatchState.secondInningsBatting[MatchState.bestIndex][0], 118 - (3 + " runs".length()) * 8 / 2, 94, graphics, 0);
            drawSmallFontBlack("four", 20, 104, graphics, 0);
            drawSmallFontBlack("" +MatchState.secondInningsBatting[MatchState.bestIndex][2], 118 - (3 + " four".length()) * 8 / 2, 104, graphics, 0);
            drawSmallFontBlack("six", 20, 114, graphics, 0);
            drawSmallFontBlack("" + MatchState.secondInningsBatting[MatchState.bestIndex][3], 118 - (3 + " sixr".length()) * 8 / 2, 114, graphics, 0);
        }
        else{
            drawSmallFontBlack("Total Wicket", 20, 94, graphics, 0);
             drawSmallFontBlack("" + MatchState.bestWickets, 118 - (3 + " runs".length()) * 8 / 2, 94, graphics, 0);
        }
        }
        graphics.drawImage(awardPlayerImage, 35, 118, Graphics.TOP | Graphics.LEFT);

        break;
      default:
        break;
    }
    if (i >= 10) {
      graphics.setColor(5988864);
        graphics.fillRect(4, 195, 28, 9);
        graphics.setColor(2310656);
        graphics.drawRect(3, 195, 28 + 1, 9 + 1);
        drawYellowText("Ok", 7, 198 - 1, graphics);
    }
    else {
        graphics.setColor(5988864);
        graphics.fillRect(1, 196, 64 + 1, 9);
        graphics.setColor(2310656);
        graphics.drawRect(0, 196, 64 + 2, 9 + 1);
        drawYellowText("Continue", 2, 198, graphics); }
  }

  /**
   * Clears the per-delivery flags and timers, restores speed factor 1 and run-up distance 50, and
   * resets frameCounter. It is called when a match starts or is left, and after a field is chosen.
   */
  public final void resetMatchState() {
    MatchState.deliveryStep = 0;
    MatchState.deliveryTimer = 0;
    MatchState.ballBowled = false;
    MatchState.wideCounted = false;
    MatchState.wideCounted = false;
    MatchState.ballFielded = false;
    MatchState.speedFactor = 1;
    MatchState.runUpDistance = 50;
    gameView.deliveryReady = false;
    MatchState.fieldingStep = 0;
    MatchState.ballCaught = false;
    MatchState.sceneTimer = 0;
    frameCounter = 0;
  }

  /**
   * Sets up a random match in the given mode. It picks a random team and the next one in
   * teamCodes, a random start side, ground and toss winner, and 5, 10, 15 or 20 overs. It then
   * takes each side's eleven from the first 11 of its squad; exceptions are only logged.
   */
  public final void startQuickPlay(int mode) {
    try {
      gameMode =mode;

      // the opponent is always the team listed after the randomly chosen one
      int i = Math.abs(random.nextInt() % 7);

      // i is 0..6, so i + 1 is always a valid index and the two teams always differ.
      MatchState.firstTeamName = new String(teamCodes[i]);

      MatchState.awayTeam = new String(teamCodes[i + 1]);

      MatchState.startSide = Math.abs(random.nextInt() % 2);

      MatchState.groundIndex = Math.abs(random.nextInt() % 3);
      // Each ground is 248 pixels apart on the camera strip, so ground 2 starts at 496; sceneOriginX adds
      // the same 60-pixel margin that drawPopup uses.
      MatchState.viewOffsetX = MatchState.groundIndex * 248;
      MatchState.sceneOriginX = 60 + MatchState.viewOffsetX;
      MatchState.deliveryResult = 0;
      MatchState.tossWinner = Math.abs(random.nextInt() % 2);
      gameView.setBattingTeam(MatchState.tossWinner == 0 ? 0 : 1);
      MatchState.renderer.setOffset(0, 400);

      // 1 + (0..3), times 5, gives 5, 10, 15 or 20 overs.
      MatchState.oversLimit = 5 * (1 + Math.abs(random.nextInt() % 4));
      // loadTeamPlayers fills the shared roster arrays, so team one's roster must be copied out before
      // team two is loaded over it.
      for (int j = 0; j < teamCodes.length; j++)
        if (MatchState.firstTeamName.equals(teamCodes[j]))
          gameView.loadTeamPlayers(j);

      for (int j = 0; j < 11; j++) {
        MatchState.firstTeamPlayers[j] = gameView.squadNames[j];
        MatchState.homeBattingRanks[j] = MatchState.battingRanks[j];
        MatchState.homeRoles[j] = MatchState.playerRoles[j];
      }

      for (int j = 0; j < teamCodes.length; j++)
        if (MatchState.awayTeam.equals(teamCodes[j]))
          gameView.loadTeamPlayers(j);

      for (int j = 0; j < 11; j++) {
        MatchState.secondTeamPlayers[j] = gameView.squadNames[j];
        MatchState.awayBattingRanks[j] = MatchState.battingRanks[j];
        MatchState.awayRoles[j] = MatchState.playerRoles[j];
      }
      gameView.resetMatch();
      // Mode 2 shows the match details on 1216, where select starts play at once; mode 3 shows
      // 1219, where select goes to the toss.
      if(mode==2)
          screenId = 1216;
      else
          screenId = 1219;
     
    } catch (Exception exception) {
      System.out.println("Err in setQuicklay() " + exception);
    }
  }

  /**
   * Team picker for screens 1213 and 1214. It also writes the selection on each frame: on 1213,
   * firstTeamName and homeTeamIndex follow the cursor; on 1214, awayTeam and awayTeamIndex do.
   * Confirming therefore only has to copy the away team when it is done from 1213.
   */
  public final void drawSelectCountry(Graphics graphics) {
    drawBackground(graphics);
    sleep(150);
    drawYellowText("Select Country", 88 - ("Select Country".length() * 8 / 2 - 15), 39, graphics);
    if (gameMode == 3) {
        drawRedText("Player 1", 88 -"Player ".length() * 8 / 2, 79 + countrySelectImage.getHeight(), graphics);
        drawRedText("Player 2", 88 -"Player ".length() * 8 / 2, 109 +(countrySelectImage.getHeight()*2), graphics);

    } else {
        drawRedText("My Team", 88 - "My Team".length() * 8 / 2, 79 + countrySelectImage.getHeight(), graphics);
        drawRedText("Opponent", 88 - "Opponent".length() * 8 / 2, 109 +(countrySelectImage.getHeight()*2), graphics);

    }
    // State 1213 picks the first team and 1214 the second; selectedIndex is 1-based, hence selectedIndex -
    // 1 everywhere.
    if(screenId == 1213) {
      graphics.drawImage(countrySelectImage, 88 - (countrySelectImage.getHeight() / 2 + 5), 69 - 10, Graphics.TOP | Graphics.LEFT);
      graphics.drawImage(countrySelectImage, 88 - (countrySelectImage.getHeight() / 2 + 5), 89 + countrySelectImage.getHeight(), Graphics.TOP | Graphics.LEFT);
      if(lastMoveLeft)
      {
        drawClippedImage(graphics, flagElementsImage, 82, 74 + countrySelectImage.getHeight() - 10, 4, 5, 63, 16);
        drawClippedImage(graphics, flagElementsImage, 94, 74 + countrySelectImage.getHeight() - 10, 4, 5, 68, 16);
      }
      else
      {
        drawClippedImage(graphics, flagElementsImage, 82, 74 + countrySelectImage.getHeight() - 10, 4, 5, 71, 16);
       drawClippedImage(graphics, flagElementsImage, 94, 74 + countrySelectImage.getHeight() - 10, 4, 5, (5* 15)+1, 16);
      }
      drawClippedImage(graphics, flagElementsImage, 82, 129 + countrySelectImage.getHeight(), 4, 5, 71, 16);
      drawClippedImage(graphics, flagElementsImage, 94, 129 + countrySelectImage.getHeight(), 4, 5, (5* 15)+1, 16);
      // countryFlagsImage holds four animation frames per country, each 43 pixels wide, so country c
      // frame f starts at (f + c * 4) * 43.
      drawClippedImage(graphics, countryFlagsImage, 66, 72 - 10, 43, 33, (uiAnimFrame + (selectedIndex - 1) * 4) * 43, 0);
      drawClippedImage(graphics, countryFlagsImage, 66, 92 + countrySelectImage.getHeight(), 43, 33, (uiAnimFrame + awayTeamIndex * 4) * 43, 0);
      // cornerBlink counts 1..6: up to 3 one set of corner marks is drawn, from 4 to 6 the other,
      // and then it starts again.
      cornerBlink++;
      if (cornerBlink <= 3) {
        drawClippedImage(graphics, flagElementsImage, 63, 67 - 10, 5, 5, 1, 52);
        drawClippedImage(graphics, flagElementsImage, 107, 67 - 10, 5, 5, 7, 52);
        drawClippedImage(graphics, flagElementsImage, 63, 91, 5, 5, 1, 58);
        drawClippedImage(graphics, flagElementsImage, 107, 91, 5, 5, 7, 58);

      } else {
        drawClippedImage(graphics, flagElementsImage, 64, 68 - 10, 5, 5, 13, 52);
        drawClippedImage(graphics, flagElementsImage, 106, 68 - 10, 5, 5, 19, 52);
        drawClippedImage(graphics, flagElementsImage, 65, 91, 5, 5, 13, 58);
        drawClippedImage(graphics, flagElementsImage, 106, 91, 5, 5, 19, 58);
        if (cornerBlink >= 6) {
            cornerBlink = 0;
        }
      }


      try {
          MatchState.firstTeamName = new String(teamCodes[selectedIndex - 1]);
          drawRedText(MatchState.firstTeamName, 32, 79, graphics);
          drawRedText(MatchState.awayTeam, 32, 129 + countrySelectImage.getHeight()-20 , graphics);
        } catch (Exception exception) {}
      // Cursor row n means team n - 1.
      homeTeamIndex = selectedIndex - 1;
    }
    else if(screenId == 1214) {
      graphics.drawImage(countrySelectImage, 88 - (countrySelectImage.getHeight() / 2 + 5), 69 - 10, Graphics.TOP | Graphics.LEFT);
      graphics.drawImage(countrySelectImage, 88 - (countrySelectImage.getHeight() / 2 + 5), 89 + countrySelectImage.getHeight(), Graphics.TOP | Graphics.LEFT);
      drawClippedImage(graphics, flagElementsImage, 82, 64 + countrySelectImage.getHeight(), 4, 5, 71, 16);
      drawClippedImage(graphics, flagElementsImage, 94, 64 + countrySelectImage.getHeight(), 4, 5, 76, 16);
      if(lastMoveLeft)
      {
        drawClippedImage(graphics, flagElementsImage, 82, 129 + countrySelectImage.getHeight(), 4, 5, 63, 16);
        drawClippedImage(graphics, flagElementsImage, 94, 129 + countrySelectImage.getHeight(), 4, 5, 68, 16);
      }
      else
      {
        drawClippedImage(graphics, flagElementsImage, 82, 129 + countrySelectImage.getHeight(), 4, 5, 71, 16);
       drawClippedImage(graphics, flagElementsImage, 94, 129 + countrySelectImage.getHeight(), 4, 5, (5* 15)+1, 16);
      }
      drawClippedImage(graphics, countryFlagsImage, 66, 72 - 10, 43, 33, (uiAnimFrame + homeTeamIndex * 4) * 43, 0);
      drawClippedImage(graphics, countryFlagsImage, 66, 92 + countrySelectImage.getHeight(), 43, 33, (uiAnimFrame + (selectedIndex - 1) * 4) * 43, 0);
      try {
          MatchState.awayTeam = new String(teamCodes[selectedIndex - 1]);
          drawRedText(MatchState.firstTeamName, 32, 79, graphics);
          drawRedText(MatchState.awayTeam, 32, 129 + countrySelectImage.getHeight() - 20, graphics);
        } catch (Exception exception) {}
      cornerBlink++;
      if (cornerBlink <= 3) {
        drawClippedImage(graphics, flagElementsImage, 63, 57 + 65, 5, 5, 1, 52);
        drawClippedImage(graphics, flagElementsImage, 107, 57 + 65, 5, 5, 7, 52);
        drawClippedImage(graphics, flagElementsImage, 63, 91 + 65, 5, 5, 1, 58);
        drawClippedImage(graphics, flagElementsImage, 107, 91 + 65, 5, 5, 7, 58);

      } else {
        drawClippedImage(graphics, flagElementsImage, 64, 58 + 65, 5, 5, 13, 52);
        drawClippedImage(graphics, flagElementsImage, 106, 58 + 65, 5, 5, 19, 52);
        drawClippedImage(graphics, flagElementsImage, 65, 91 + 65, 5, 5, 13, 58);
        drawClippedImage(graphics, flagElementsImage, 106, 91 + 65, 5, 5, 19, 58);
        if (cornerBlink >= 6) {
          cornerBlink = 0;
        }
      }
       awayTeamIndex = selectedIndex - 1;
    }
    // uiAnimFrame cycles 0..3 to match the four frames per flag.
    if (uiAnimFrame < 3) {
      uiAnimFrame++;
    } else {
      uiAnimFrame = 0;
    }
    // lastSelectedIndex lets other code notice when the highlighted choice changes.
    lastSelectedIndex = selectedIndex;
    graphics.setColor(5988864);
    graphics.fillRect(2, 196, 54, 9);
    graphics.fillRect(176 - "Back".length() * 8 - 10, 196, 40, 9);
    graphics.setColor(2310656);
    graphics.drawRect(1, 196, 54 + 1, 10);
    graphics.drawRect((176 - "Back".length() * 8) - 11, 196, 40 + 1, 10);
    drawYellowText("Select", 5, 198 , graphics);
    drawYellowText("Back", (176 - "Back".length() * 8) - 7, 198, graphics);
  }

  /**
   * Toss call: the side in firstTeamName calls. The highlighted row, 1 for heads or 2 for tails,
   * is drawn in red with arrows beside it.
   */
  public final void drawTossScreen(Graphics graphics) {
    drawBackground(graphics);
    drawRedText(MatchState.firstTeamName, (176- (MatchState.firstTeamName.length() * 8))/2, 90, graphics);
    drawRedText("Calls",((176 - ("Calls".length() * 8))/2), 100, graphics);
    drawYellowText("Toss", 88 - ("Toss".length() * 8 / 2 - 15), 39, graphics);
    if (selectedIndex == 1)
    {
        drawRedText("HEADS", 70, 128, graphics);
        drawWhiteText("TAILS", 70, 148, graphics);
        drawClippedImage(graphics, flagElementsImage, 60, 127, 4, 5,76,16);
        drawClippedImage(graphics, flagElementsImage, 55, 127, 4, 5,76,16);
    }
    else
    {
        drawWhiteText("HEADS", 70, 128, graphics);
        drawRedText("TAILS", 70, 148, graphics);
        drawClippedImage(graphics, flagElementsImage, 60, 147, 4, 5,76,16);
        drawClippedImage(graphics, flagElementsImage, 55, 147, 4, 5,76,16);
    }
    graphics.setColor(5988864);
    graphics.fillRect(2, 196, 54, 9);
    graphics.fillRect((176 - ("Back".length() * 8) - 10), 196, 40, 9);
    graphics.setColor(2310656);
    graphics.drawRect(1, 196, 54 + 1, 10);
    graphics.drawRect((176 - "Back".length() * 8) - 11, 196, 40 + 1, 10);
    drawYellowText("Select", 5,  198, graphics);
    drawYellowText("Back", (176- ("Back".length() * 8)) - 7, 198, graphics);
  }

  // draws the (srcX, srcY) part of an image sheet into the given box
 public final void drawClippedImage(Graphics graphics, Image image, int x, int y, int width, int height,
			 			    int srcX, int srcY) {
    // Drawing the sheet at (x - srcX, y - srcY) puts the source point at (x, y). For example, team
    // 2's first flag frame has srcX 344, so the strip is drawn with its left edge at 66 - 344.
    graphics.setClip(x, y, width, height);
    graphics.drawImage(image, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
    graphics.setClip(0, 0, 176, 208);
  }

  /**
   * End-of-over summary. In the chase it also shows the target and, while balls remain, the runs,
   * balls and wickets still needed, using singular wording for 1.
   */
  public final void drawEndOfOver(Graphics graphics) {
    drawBackground(graphics);

    if (firstInnings) {
        drawYellowText("END OF OVER", 88 - ("END OF OVER".length() * 8 / 2 - 15), 39, graphics);
        drawSmallFontBlack("Score  : " + MatchState.teamScore + "/" + MatchState.wicketsLost, 20, 70, graphics, 0);
        drawSmallFontBlack("Overs  : " + MatchState.oversCompleted + "." + MatchState.ballsThisOver, 20, 80, graphics, 0);
        drawSmallFontBlack("Bowler : " + MatchState.bowlerNames[MatchState.currentBowler], 20, 90, graphics, 0);
    }
    else
    {
        drawYellowText("END OF OVER", 88 - ("END OF OVER".length() * 8 / 2 - 15), 39, graphics);
        drawSmallFontBlack("Score  : " + MatchState.teamScore + "/" + MatchState.wicketsLost, 20, 70, graphics, 0);
        drawSmallFontBlack("Overs  : " + MatchState.oversCompleted + "." + MatchState.ballsThisOver, 20, 80, graphics, 0);
        drawSmallFontBlack("Target : " + MatchState.chaseTarget, 20, 90, graphics, 0);
        drawSmallFontBlack("Bowler : " + MatchState.bowlerNames[MatchState.currentBowler], 20, 100, graphics, 0);
        
        // Balls left is oversLimit * 6 minus balls bowled; e.g. 10 overs after 7.2 gives 60 - 42 -
        // 2 = 16. The chase text shows only while balls remain.
        if((MatchState.oversLimit * 6) - (MatchState.oversCompleted * 6) - MatchState.ballsThisOver > 0)
	    {
            if (MatchState.chaseTarget - MatchState.teamScore == 1)
                drawSmallFontBlack("1 Run Required", 20, 120, graphics, 0);
            else
                drawSmallFontBlack("" + (MatchState.chaseTarget- MatchState.teamScore) + " Runs Required", 20, 120, graphics, 0);

            if((MatchState.oversLimit * 6) - (MatchState.oversCompleted * 6) - MatchState.ballsThisOver == 1)
                drawSmallFontBlack("in 1 Ball,", 20, 130, graphics, 0);
            else
                drawSmallFontBlack("in " + ((MatchState.oversLimit * 6) - (MatchState.oversCompleted * 6) - MatchState.ballsThisOver)+" Balls,", 20, 130, graphics, 0);

            if((10- (MatchState.wicketsLost + MatchState.retiredHurtCount))== 1)
                drawSmallFontBlack("with 1 Wicket", 20, 140, graphics, 0);
            else
                drawSmallFontBlack("with " + (10- (MatchState.wicketsLost + MatchState.retiredHurtCount)) + " Wickets", 20, 140, graphics, 0);
        	drawSmallFontBlack("in hand.", 20, 150, graphics, 0);
	    }
    }
    graphics.setColor(5988864);
    graphics.fillRect((88 - ("Press Key 5".length() * 8) / 2)-3, 196, ("Press Key 5".length() * 8) + 4, 9);
    graphics.setColor(2310656);
    graphics.drawRect((88 - ("Press Key 5".length() * 8) / 2)-4, 196, 1 + ("Press Key 5".length() * 8) + 4, 10);
    drawYellowText("Press Key 5", 88 - ("Press Key 5".length() * 8) / 2, 198, graphics);
  }

	static {
    // Order matters: startQuickPlay pairs each code with the next one, and flag sheet columns
    // follow this index.
    teamCodes = new String[]{"Aus", "Eng", "Ind", "NZ", "Pak", "RSA", "SL", "WI"};
		// Shot names in key order 1..9; the shot picker shows shotNames[key - 1].
		shotNames = new String[]{"Late Cut", "Leave", "Sweep", "Square Cut", "Defensive", "Pull", "Off Drive", "Straight", "On Drive"};
  }

	/**
	 * Toss result: the coin face that matches coinSide, the winning side (firstTeamName after any
	 * swap) and the bat or bowl choice, where row 1 is bat.
	 */
	public final void drawToss(Graphics graphics) {
		try {
			if (coinImage == null) coinImage = Image.createImage("/coin.png");
		} catch (Exception e) {}
		
		drawBackground(graphics);
		
		if(coinSide == 1) {
			// Head
			drawRedText("HEAD", (176 - "HEAD".length()*8)/2, 62, graphics);
			drawClippedImage(graphics, coinImage, 67, 76, 42, 42, 0, 0);
		} else {
			// Tail
			drawRedText("TAIL", (176 - "TAIL".length()*8)/2, 62, graphics);
			drawClippedImage(graphics, coinImage, 67, 76, 42, 42, 42, 0);
		}
		
		drawRedText(MatchState.firstTeamName + " Wins", (176 - (MatchState.firstTeamName + " Wins").length()*8)/2, 125, graphics);
		drawRedText("Elects to", (176 - "Elects to".length()*8)/2, 135, graphics);
		
		if (selectedIndex == 1) { 
			drawRedText("Bat", 75, 150, graphics);
			drawWhiteText("Bowl", 75, 170, graphics);
			drawClippedImage(graphics, flagElementsImage, 65, 149, 4, 5, 76, 16);
			drawClippedImage(graphics, flagElementsImage, 60, 149, 4, 5, 76, 16);
		} else { 
			drawWhiteText("Bat", 75, 150, graphics); 
			drawRedText("Bowl", 75, 170, graphics); 
			drawClippedImage(graphics, flagElementsImage, 65, 169, 4, 5, 76, 16); 
			drawClippedImage(graphics, flagElementsImage, 60, 169, 4, 5, 76, 16); 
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

	/**
	 * Scorecard of the side batting first, drawn once per forceRedraw. It shows one name per row,
	 * 10 px apart from y 76, boxes on the not-out batsmen, orange rows for status 2 and RET for
	 * retired players, then the innings totals.
	 */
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
			drawSmallText(MatchState.firstTeamName, 88 - MatchState.firstTeamName.length() * 4, 56, graphics, 1);
			drawSmallFontWhite("Batsman        (R)  (b)  (4)  (6)", 6, 66, graphics, 0);
			
			// In the first innings the current pair is boxed. In the chase the saved not-out slots
			// are boxed, the second only if fewer than 10 were out.
			if (firstInnings) {
				graphics.setColor(255, 204, 0);
				graphics.drawRect(3, MatchState.batsmanOne * 10 + 74, 170, 9);
				graphics.drawRect(3, MatchState.batsmanTwo * 10 + 74, 170, 9);
			} else {
				graphics.setColor(255, 204, 0);
				graphics.drawRect(3, MatchState.notOutSlot * 10 + 74, 170, 9);
				if (MatchState.savedWickets + MatchState.savedRetiredHurtCount < 10) {
					graphics.drawRect(3, MatchState.otherNotOutSlot * 10 + 74, 170, 9);
				}
			}
			
			try {
				for (int i = 0; i < MatchState.firstTeamPlayers.length; i++) drawSmallFontWhite("" + MatchState.firstTeamPlayers[i], 5, i * 10 + 74 + 2, graphics, 0);
			} catch (Exception localException2) {
			}
			
			for (int i = 0; i < 11; i++) {
				if (MatchState.firstInningsBatStatus[i] != 0) {
					if (MatchState.firstInningsBatStatus[i] == 2) {
						drawSmallFontOrange("" + MatchState.firstTeamPlayers[i], 5, i * 10 + 74 + 2, graphics, 0);
						for (int j = 0; j < 4; j++) {
							drawSmallFontOrange("" + MatchState.firstInningsBatting[i][j], 69 + j * 20, i * 10 + 74 + 2, graphics, 0);
						}
					} else {
						for (int j = 0; j < 4; j++) {
							drawSmallFontWhite("" + MatchState.firstInningsBatting[i][j], 69 + j * 20, i * 10 + 74 + 2, graphics, 0);
						}
					}
					if (MatchState.firstInningsBatting[i][5] == 1) {
						drawSmallFontOrange("RET", 149, i * 10 + 74 + 2, graphics, 0);
					}
				}
			}
			
			if (firstInnings) {
				drawSmallFontWhite("Total : " + MatchState.teamScore + "/" + MatchState.wicketsLost, 8, 186, graphics, 0);
				drawSmallFontWhite("Overs : " + MatchState.oversCompleted + "." + MatchState.ballsThisOver, 70, 186, graphics, 0);
			} else {
				// In the chase the first innings is over, so its total is chaseTarget - 1, with
				// the saved wickets and overs.
				drawSmallFontWhite("Total : " + (MatchState.chaseTarget - 1) + "/" + MatchState.savedWickets, 8, 186, graphics, 0);
				drawSmallFontWhite("Overs : " + MatchState.savedOvers + "." + MatchState.savedBalls, 70, 186, graphics, 0);
			}
			
			graphics.setColor(5988864);
			graphics.fillRect(1, 196, 44, 9);
			graphics.setColor(2310656);
			graphics.drawRect(0, 196, 45, 10);
			drawYellowText("Next", 3, 198, graphics);
		}
	}

	/**
	 * First-innings bowling figures of the away side. There is one row per player whose role is
	 * below 8, with no gaps, showing overs.balls, then columns 2..4 and the economy.
	 */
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
			drawSmallText(MatchState.awayTeam, 88 - MatchState.awayTeam.length() * 4, 56, graphics, 1);
			drawSmallFontWhite("Bowling        (O)  (M)  (R)  (W)  (E)", 6, 66, graphics, 0);
			
			int row = 0; 
			for (int i = 0; i < MatchState.secondTeamPlayers.length; i++) {
				if (MatchState.awayRoles[i] < 8) {
					drawSmallFontWhite("" + MatchState.secondTeamPlayers[i], 5, row * 10 + 74 + 2, graphics, 0);
					drawSmallFontWhite("" + MatchState.firstInningsBowling[i][0] + "." + MatchState.firstInningsBowling[i][1], 66, row * 10 + 74 + 2, graphics, 0);
					for (int col = 2; col < 5; col++) drawSmallFontWhite("" + MatchState.firstInningsBowling[i][col], 48 + col * 20, row * 10 + 74 + 2, graphics, 0);
					
					if (MatchState.firstInningsBowling[i][0] > 0) {
						// Economy to two decimals from runs (column 3) over completed overs
						// (column 0): 23 runs in 4 overs gives 2300/4 = 575, shown as "5.75", and
						// 61 in 20 gives 305, "3.05". The > 0 check avoids dividing by zero.
						drawSmallFontWhite("" + (MatchState.firstInningsBowling[i][3] * 100 / MatchState.firstInningsBowling[i][0] / 100) + "." + ("" + (100 + MatchState.firstInningsBowling[i][3] * 100 / MatchState.firstInningsBowling[i][0] % 100)).substring(1), 148, row * 10 + 74 + 2, graphics, 0);
					} else {
						drawSmallFontWhite("-", 148, row * 10 + 74 + 2, graphics, 0);
					}
					
					// Bowlers with at least oversLimit/5 completed overs are redrawn in orange
					// over the white row.
					if (MatchState.firstInningsBowling[i][0] >= MatchState.oversLimit / 5) {
						drawSmallFontOrange("" + MatchState.secondTeamPlayers[i], 5, row * 10 + 74 + 2, graphics, 0);
						drawSmallFontOrange("" + MatchState.firstInningsBowling[i][0] + "." + MatchState.firstInningsBowling[i][1], 66, row * 10 + 74 + 2, graphics, 0);
						for (int col = 2; col < 5; col++) drawSmallFontOrange("" + MatchState.firstInningsBowling[i][col], 48 + col * 20, row * 10 + 74 + 2, graphics, 0);
						
						if (MatchState.firstInningsBowling[i][0] > 0) {
							drawSmallFontOrange("" + (MatchState.firstInningsBowling[i][3] * 100 / MatchState.firstInningsBowling[i][0] / 100) + "." + ("" + (100 + MatchState.firstInningsBowling[i][3] * 100 / MatchState.firstInningsBowling[i][0] % 100)).substring(1), 148, row * 10 + 74 + 2, graphics, 0);
						} else {
							drawSmallFontOrange("-", 148, row * 10 + 74 + 2, graphics, 0);
						}
					}
					row++;
				}
			}
			
			if (firstInnings) {
				// The totals go in the row just after the last bowler.
				drawSmallFontWhite("Total : " + MatchState.teamScore + "/" + MatchState.wicketsLost, 8, 54 + 10 * (row + 2) + 2, graphics, 0);
				drawSmallFontWhite("Overs : " + MatchState.oversCompleted + "." + MatchState.ballsThisOver, 70, 54 + 10 * (row + 2) + 2, graphics, 0);
			} else {
				drawSmallFontWhite("Total : " + (MatchState.chaseTarget - 1) + "/" + MatchState.savedWickets, 8, 54 + 10 * (row + 2) + 2, graphics, 0);
				drawSmallFontWhite("Overs : " + MatchState.savedOvers + "." + MatchState.savedBalls, 70, 54 + 10 * (row + 2) + 2, graphics, 0);
			}
			
			graphics.setColor(5988864);
			graphics.fillRect(1, 196, 44, 9);
			graphics.setColor(2310656);
			graphics.drawRect(0, 196, 45, 10);
			drawYellowText("Next", 3, 198, graphics);
		}
	}

	/**
	 * Chase scorecard of the away side's batting, with the target in the footer.
	 */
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
			drawSmallText(MatchState.awayTeam, 88 - MatchState.awayTeam.length() * 4, 56, graphics, 1);
			drawSmallFontWhite("Batsman        (R)  (b)  (4)  (6)", 6, 66, graphics, 0);
			
			graphics.setColor(255, 204, 0);
			if (MatchState.wicketsLost + MatchState.retiredHurtCount < 10) {
				// batsmanChangeState 2 marks a batsman who has just gone out. Giving him slot 15
				// puts his box at y 224, below the 208-pixel screen.
				if (MatchState.batsmanChangeState == 2) {
					// Clear the outgoing batsman and move his highlight off the card
					MatchState.secondInningsBatStatus[MatchState.lastSlot] = 0;
					if (MatchState.lastSlot == MatchState.batsmanOne) MatchState.batsmanOne = 15;
					else MatchState.batsmanTwo = 15;
				}
				graphics.drawRect(3, MatchState.batsmanOne * 10 + 74, 170, 9);
				graphics.drawRect(3, MatchState.batsmanTwo * 10 + 74, 170, 9);
			} else if (MatchState.lastSlot == MatchState.batsmanOne) {
				graphics.drawRect(3, MatchState.batsmanTwo * 10 + 74, 170, 9);
			} else {
				graphics.drawRect(3, MatchState.batsmanOne * 10 + 74, 170, 9);
			}
			
			for (int i = 0; i < MatchState.secondTeamPlayers.length; i++) drawSmallFontWhite("" + MatchState.secondTeamPlayers[i], 5, i * 10 + 74 + 2, graphics, 0);
			for (int i = 0; i < 11; i++) {
				if (MatchState.secondInningsBatStatus[i] != 0) {
					if (MatchState.secondInningsBatStatus[i] == 2) {
						drawSmallFontOrange("" + MatchState.secondTeamPlayers[i], 5, i * 10 + 74 + 2, graphics, 0);
						for (int j = 0; j < 4; j++) drawSmallFontOrange("" + MatchState.secondInningsBatting[i][j], 69 + j * 20, i * 10 + 74 + 2, graphics, 0);
					} else {
						for (int j = 0; j < 4; j++) drawSmallFontWhite("" + MatchState.secondInningsBatting[i][j], 69 + j * 20, i * 10 + 74 + 2, graphics, 0);
					}
					if (MatchState.secondInningsBatting[i][5] == 1) drawSmallFontOrange("RET", 149, i * 10 + 74 + 2, graphics, 0);
				}
			}
			
			drawSmallFontWhite("Total : " + MatchState.teamScore + "/" + MatchState.wicketsLost, 8, 186, graphics, 0);
			drawSmallFontWhite("Overs : " + MatchState.oversCompleted + "." + MatchState.ballsThisOver, 70, 186, graphics, 0);
			drawSmallFontWhite("Target : " + MatchState.chaseTarget, 125, 186, graphics, 0);
			graphics.setColor(5988864);
			graphics.fillRect(1, 196, 44, 9);
			graphics.setColor(2310656);
			graphics.drawRect(0, 196, 45, 10);
			drawYellowText("Next", 3, 198, graphics);
		}
	}

	/**
	 * Chase bowling figures of the home side, in the same layout as drawBowlingScorecard.
	 */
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
			drawSmallText(MatchState.firstTeamName, 88 - MatchState.firstTeamName.length() * 4, 56, graphics, 1);
			drawSmallFontWhite("Bowling        (O)  (M)  (R)  (W)  (E)", 6, 66, graphics, 0);
			
			int row = 0;
			for (int i = 0; i < MatchState.firstTeamPlayers.length; i++) {
				if (MatchState.homeRoles[i] < 8) {
					drawSmallFontWhite("" + MatchState.firstTeamPlayers[i], 5, row * 10 + 74 + 2, graphics, 0);
					drawSmallFontWhite("" + MatchState.secondInningsBowling[i][0] + "." + MatchState.secondInningsBowling[i][1], 66, row * 10 + 74 + 2, graphics, 0);
					for (int col = 2; col < 5; col++) drawSmallFontWhite("" + MatchState.secondInningsBowling[i][col], 48 + col * 20, row * 10 + 74 + 2, graphics, 0);
					
					if (MatchState.secondInningsBowling[i][0] > 0) {
						drawSmallFontWhite("" + (MatchState.secondInningsBowling[i][3] * 100 / MatchState.secondInningsBowling[i][0] / 100) + "." + ("" + (100 + MatchState.secondInningsBowling[i][3] * 100 / MatchState.secondInningsBowling[i][0] % 100)).substring(1), 148, row * 10 + 74 + 2, graphics, 0);
					} else {
						drawSmallFontWhite("-", 148, row * 10 + 74 + 2, graphics, 0);
					}
					
					if (MatchState.secondInningsBowling[i][0] >= MatchState.oversLimit / 5) {
						drawSmallFontOrange("" + MatchState.secondInningsBowling[i][0] + "." + MatchState.secondInningsBowling[i][1], 66, row * 10 + 74 + 2, graphics, 0);
						for (int col = 2; col < 5; col++) drawSmallFontOrange("" + MatchState.secondInningsBowling[i][col], 48 + col * 20, row * 10 + 74 + 2, graphics, 0);
						
						if (MatchState.secondInningsBowling[i][0] > 0) {
							drawSmallFontOrange("" + (MatchState.secondInningsBowling[i][3] * 100 / MatchState.secondInningsBowling[i][0] / 100) + "." + ("" + (100 + MatchState.secondInningsBowling[i][3] * 100 / MatchState.secondInningsBowling[i][0] % 100)).substring(1), 148, row * 10 + 74 + 2, graphics, 0);
						} else {
							drawSmallFontOrange("-", 148, row * 10 + 74 + 2, graphics, 0);
						}
					}
					row++;
				}
			}
			
			drawSmallFontWhite("Total : " + MatchState.teamScore + "/" + MatchState.wicketsLost, 8, 54 + 10 * (row + 2) + 2, graphics, 0);
			drawSmallFontWhite("Overs : " + MatchState.oversCompleted + "." + MatchState.ballsThisOver, 70, 54 + 10 * (row + 2) + 2, graphics, 0);
			drawSmallFontWhite("Target : " + MatchState.chaseTarget, 125, 54 + 10 * (row + 2) + 2, graphics, 0);
			graphics.setColor(5988864);
			graphics.fillRect(1, 196, 44, 9);
			graphics.setColor(2310656);
			graphics.drawRect(0, 196, 45, 10);
			drawYellowText("Next", 3, 198, graphics);
		}
	}

	/**
	 * When the canvas is hidden, the music stops and a play screen (5..999 except 10) is paused
	 * into the in-game menu, remembering the screen for Resume. The repaint is then forced at
	 * once.
	 */
	public final void hideNotify() {
		soundPlayer.stopTrack();
		if (screenId < 1000 && screenId >= 5 && screenId != 10) {
			previousScreen = screenId;
			screenId = 1000;
			selectedIndex = 1;
		}
		repaint();
		serviceRepaints();
	}

	/**
	 * Only the title screen restarts its music when the canvas is shown again.
	 */
	public final void showNotify() {
		if (screenId == 0) {
			soundPlayer.playTrack(0);
		}
	}

	/**
	 * Sets batterNames to a new copy of the first team's names and copies the second team's names
	 * into bowlerNames. It then zeroes the first-innings batting and bowling tables.
	 */
	public final void resetScores() {
		MatchState.batterNames = new String[11];
		for (int i = 0; i < MatchState.firstTeamPlayers.length; i++) MatchState.batterNames[i] = MatchState.firstTeamPlayers[i];
		for (int i = 0; i < 11; i++) MatchState.bowlerNames[i] = MatchState.secondTeamPlayers[i];
		for (int i = 0; i < MatchState.firstInningsBatting.length; i++) {
			for (int j = 0; j < MatchState.firstInningsBatting[i].length; j++) MatchState.firstInningsBatting[i][j] = 0;
		}
		for (int i = 0; i < MatchState.firstInningsBowling.length; i++) {
			for (int j = 0; j < MatchState.firstInningsBowling[i].length; j++) MatchState.firstInningsBowling[i][j] = 0;
		}
	}

	/**
	 * Reads rankingTable from record 1 of the "ranking" store, written as 24 numbers each followed
	 * by ';', for example "3;1;0;" for one team's wins, losses and ties. An empty store first gets
	 * the current table written to it. A parse error is swallowed, leaving earlier rows updated
	 * and later ones unchanged.
	 */
	public final void loadRankings() {
		try {
			RecordStore rs = RecordStore.openRecordStore("ranking", true);
			if (rs.getNumRecords() == 0) {
				String initString = "";
				StringBuffer sb = new StringBuffer(0);
				for (byte i = 0; i < 8; i++) {
					for (byte j = 0; j < 3; j++) sb.append(rankingTable[i][j] + ";");
				}
				initString = new String(sb);
				byte[] rmsData = initString.getBytes();
				rs.addRecord(rmsData, 0, rmsData.length);
			}
			
			int nextIndex = 0;
			String balance = new String(rs.getRecord(1));
			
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
				// Each value is narrowed to a byte.
				rankingTable[i][0] = (byte)num1; rankingTable[i][1] = (byte)num2; rankingTable[i][2] = (byte)num3;
			}
			rs.closeRecordStore();
		} catch (Exception e) {}
	}

	/**
	 * Zeroes the table in memory only; saveRankings must follow for the change to persist.
	 */
	public final void clearRankings() {
		for (byte i = 0; i < 8; i++) {
			for (byte j = 0; j < 3; j++) rankingTable[i][j] = 0;
		}
	}

	/**
	 * Writes rankingTable in the same ';' format, adding record 1 to an empty store or replacing
	 * it otherwise.
	 */
	public static final void saveRankings() {
		String initString = "";
		StringBuffer sb = new StringBuffer(0);
		for(byte i = 0; i < 8; i++) {
			for(byte j = 0; j < 3; j++) sb.append(rankingTable[i][j] + ";");
		}
		initString = new String(sb);
		try {
			try {
				RecordStore rs = RecordStore.openRecordStore("ranking", true);
				int recNum = rs.getNumRecords();
				try {
					byte[] rmsData = initString.getBytes();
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

    // Deletes the saved store of the current game mode.
    public final static void deleteSave() {
        try {
            // Errors, such as the store not existing, are only logged, so saveMatch can always
            // call this first.
            RecordStore.deleteRecordStore("gamedata" + gameMode);
        } catch (Exception err) {
            System.out.println("Err in deleting recordstore: " + err);
        }
    }

    // Writes the match state to 56 records; arrays are stored as ';'-separated values.
    public final static void saveMatch(int mode) {
        RecordStore rs = null;
        StringBuffer list = new StringBuffer(0);
        // Placeholder text that fills the 56 records before each one is set.
        String s = new String("Cin");
        // Deleting first means the store reopened below is normally empty, so the 56 placeholders
        // take record IDs 1..56.
        deleteSave();
        try {
            rs = RecordStore.openRecordStore("gamedata" + mode, true);
            byte[] bytes = s.getBytes();
            // A new store is filled with placeholder records so they can be set by index.
            if (rs.getNumRecords() == 0) {
                // The count must stay equal to the highest record ID written below. Adding a field
                // means raising this bound and the matching reads in loadSavedMatch.
                for (int ctr = 1; ctr <= 56; ctr++) {
                    rs.addRecord(bytes, 0, bytes.length);
                }
            }
            // Records 1..10 hold counters, with wicketsLost in record 6; records 11 and 12 hold
            // the team names, and 13 and 14 the first-innings tables. Every value is written as
            // decimal text.
            String value = String.valueOf(MatchState.savedCounters[0]);
            byte[] bt = value.getBytes();
            rs.setRecord(1, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedCounters[1]);
            bt = value.getBytes();
            rs.setRecord(2, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedCounters[2]);
            bt = value.getBytes();
            rs.setRecord(3, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedCounters[3]);
            bt = value.getBytes();
            rs.setRecord(4, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedCounters[4]);
            bt = value.getBytes();
            rs.setRecord(5, bt, 0, bt.length);
            value = String.valueOf(MatchState.wicketsLost);
            bt = value.getBytes();
            rs.setRecord(6, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedCounters[5]);
            bt = value.getBytes();
            rs.setRecord(7, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedCounters[6]);
            bt = value.getBytes();
            rs.setRecord(8, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedCounters[7]);
            bt = value.getBytes();
            rs.setRecord(9, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedCounters[8]);
            bt = value.getBytes();
            rs.setRecord(10, bt, 0, bt.length);
            value = new String(MatchState.firstTeamName);
            bt = value.getBytes();
            rs.setRecord(11, bt, 0, bt.length);
            value = new String(MatchState.awayTeam);
            bt = value.getBytes();
            rs.setRecord(12, bt, 0, bt.length);
            // Tables are flattened row by row, with each value followed by ';'.
            for (int i = 0; i < MatchState.firstInningsBatting.length; i++) {
                for (int j = 0; j < MatchState.firstInningsBatting[i].length; j++) {
                    list.append(String.valueOf(MatchState.savedFirstInningsBatting[i][j]) + ";");
                }
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(13, bt, 0, bt.length);
            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.firstInningsBowling.length; i++) {
                for (int j = 0; j < MatchState.firstInningsBowling[i].length; j++) {
                    list.append(String.valueOf(MatchState.savedFirstInningsBowling[i][j]) + ";");
                }
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(14, bt, 0, bt.length);
            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.batterNames.length; i++) {
                list.append(String.valueOf(MatchState.batterNames[i]) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(15, bt, 0, bt.length);
            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.bowlerNames.length; i++) {
                list.append(String.valueOf(MatchState.bowlerNames[i]) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(16, bt, 0, bt.length);
            // Record 17 stores firstInnings as the text true or false.
            if (firstInnings) {
                value = new String("true");
            } else {
                value = new String("false");
            }
            bt = value.getBytes();
            rs.setRecord(17, bt, 0, bt.length);
            value = String.valueOf(MatchState.oversCompleted);
            bt = value.getBytes();
            rs.setRecord(18, bt, 0, bt.length);
            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.firstInningsBatStatus.length; i++) {
                list.append(String.valueOf(MatchState.savedFirstInningsBatStatus[i]) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(19, bt, 0, bt.length);
            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.secondInningsBatStatus.length; i++) {
                list.append(String.valueOf(MatchState.savedSecondInningsBatStatus[i]) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(20, bt, 0, bt.length);

            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.firstTeamPlayers.length; i++) {
                list.append(String.valueOf(MatchState.firstTeamPlayers[i]) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(21, bt, 0, bt.length);

            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.secondTeamPlayers.length; i++) {
                list.append(String.valueOf(MatchState.secondTeamPlayers[i]) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(22, bt, 0, bt.length);

            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.homeBattingRanks.length; i++) {
                list.append(String.valueOf(MatchState.homeBattingRanks[i]) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(23, bt, 0, bt.length);

            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.homeRoles.length; i++) {
                list.append(String.valueOf(MatchState.homeRoles[i]) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(24, bt, 0, bt.length);

            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.awayBattingRanks.length; i++) {
                list.append(String.valueOf(MatchState.awayBattingRanks[i]) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(25, bt, 0, bt.length);

            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.awayRoles.length; i++) {
                list.append(String.valueOf(MatchState.awayRoles[i]) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(26, bt, 0, bt.length);

            value = String.valueOf(MatchState.ballsLeft);
            bt = value.getBytes();
            rs.setRecord(27, bt, 0, bt.length);

            value = String.valueOf(MatchState.groundIndex);
            bt = value.getBytes();
            rs.setRecord(28, bt, 0, bt.length);

            // Booleans after record 17 are stored as 1 or 0.
            value = String.valueOf(MatchState.isSecondInnings ? 1 : 0);
            bt = value.getBytes();
            rs.setRecord(29, bt, 0, bt.length);

            value = String.valueOf(MatchState.matchOver ? 1 : 0);
            bt = value.getBytes();
            rs.setRecord(30, bt, 0, bt.length);

            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.firstInningsOverLog.length; i++) {
                for (int j = 0; j < MatchState.firstInningsOverLog[i].length; j++) {
                    list.append(String.valueOf(MatchState.firstInningsOverLog[i][j]) + ";");
                }
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(31, bt, 0, bt.length);

            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.secondInningsOverLog.length; i++) {
                for (int j = 0; j < MatchState.secondInningsOverLog[i].length; j++) {
                    list.append(String.valueOf(MatchState.secondInningsOverLog[i][j]) + ";");
                }
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(32, bt, 0, bt.length);

            value = String.valueOf(MatchState.chaseTarget);
            bt = value.getBytes();
            rs.setRecord(33, bt, 0, bt.length);

            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.columnMask[2].length; i++) {
                list.append(String.valueOf(MatchState.columnMask[2][i] ? 1 : 0) + ";");
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(34, bt, 0, bt.length);

            value = String.valueOf(MatchState.oversLimit);
            bt = value.getBytes();
            rs.setRecord(35, bt, 0, bt.length);

            value = String.valueOf(MatchState.extras);
            bt = value.getBytes();
            rs.setRecord(36, bt, 0, bt.length);

            value = String.valueOf(MatchState.savedCounters[9]);
            bt = value.getBytes();
            rs.setRecord(37, bt, 0, bt.length);

            value = String.valueOf(MatchState.ballCount3);
            bt = value.getBytes();
            rs.setRecord(38, bt, 0, bt.length);

            value = String.valueOf(MatchState.oversPerInnings);
            bt = value.getBytes();
            rs.setRecord(39, bt, 0, bt.length);

            value = String.valueOf(MatchState.partnership);
            bt = value.getBytes();
            rs.setRecord(40, bt, 0, bt.length);

            value = String.valueOf(MatchState.totalRuns);
            bt = value.getBytes();
            rs.setRecord(41, bt, 0, bt.length);

            value = String.valueOf(MatchState.tossWinner);
            bt = value.getBytes();
            rs.setRecord(42, bt, 0, bt.length);

            value = String.valueOf(MatchState.tossChoice);
            bt = value.getBytes();
            rs.setRecord(43, bt, 0, bt.length);
            list = new StringBuffer(0);
              for (int i = 0; i < MatchState.secondInningsBatting.length; i++) {
                for (int j = 0; j < MatchState.secondInningsBatting[i].length; j++) {
                    list.append(String.valueOf(MatchState.savedSecondInningsBatting[i][j]) + ";");
                }
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(44, bt, 0, bt.length);
            list = new StringBuffer(0);
            for (int i = 0; i < MatchState.secondInningsBowling.length; i++) {
                for (int j = 0; j < MatchState.secondInningsBowling[i].length; j++) {
                    list.append(String.valueOf(MatchState.savedSecondInningsBowling[i][j]) + ";");
                }
            }
            value = new String(list);
            bt = value.getBytes();
            rs.setRecord(45, bt, 0, bt.length);

            // Records 46-56: who bats (computerBatting), the field (fieldSetup), the lighting, the
            // bowler's type and the last bowler, and the first-innings summary the scorecards and
            // the chart show during the chase.
            value = String.valueOf(MatchState.computerBatting);
            bt = value.getBytes();
            rs.setRecord(46, bt, 0, bt.length);
            value = String.valueOf(MatchState.fieldSetup);
            bt = value.getBytes();
            rs.setRecord(47, bt, 0, bt.length);
            value = String.valueOf(MatchState.dayNight);
            bt = value.getBytes();
            rs.setRecord(48, bt, 0, bt.length);
            value = String.valueOf(MatchState.currentBowlerType);
            bt = value.getBytes();
            rs.setRecord(49, bt, 0, bt.length);
            value = String.valueOf(MatchState.lastBowler);
            bt = value.getBytes();
            rs.setRecord(50, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedWickets);
            bt = value.getBytes();
            rs.setRecord(51, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedRetiredHurtCount);
            bt = value.getBytes();
            rs.setRecord(52, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedOvers);
            bt = value.getBytes();
            rs.setRecord(53, bt, 0, bt.length);
            value = String.valueOf(MatchState.savedBalls);
            bt = value.getBytes();
            rs.setRecord(54, bt, 0, bt.length);
            value = String.valueOf(MatchState.notOutSlot);
            bt = value.getBytes();
            rs.setRecord(55, bt, 0, bt.length);
            value = String.valueOf(MatchState.otherNotOutSlot);
            bt = value.getBytes();
            rs.setRecord(56, bt, 0, bt.length);

            rs.closeRecordStore();
        } catch (Exception ex) {
            // On failure the store is closed if it was opened; records already written stay as
            // they are.
            System.out.println("Err in saveTwoP : " + ex);
            try {
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    // Reads the match state back from the records written by saveMatch.
    public final void loadSavedMatch(int mode) {
        // Opens the mode's "gamedata" store and reads the numbered records back into MatchState
        // and firstInnings. Each record is parsed as a number, a name, a boolean or a
        // ';'-separated list.
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("gamedata" + mode, true);
            rs.getNumRecords();
            byte[] bt = rs.getRecord(1);
            String value = new String(bt);
            MatchState.chaseTarget = Integer.parseInt(value);
            bt = rs.getRecord(2);
            value = new String(bt);
            MatchState.teamScore = Integer.parseInt(value);
            bt = rs.getRecord(3);
            value = new String(bt);
            MatchState.wicketsLost = Byte.parseByte(value);
            bt = rs.getRecord(4);
            value = new String(bt);
            MatchState.oversCompleted = Byte.parseByte(value);
            bt = rs.getRecord(5);
            value = new String(bt);
            MatchState.ballsThisOver = Byte.parseByte(value);
            bt = rs.getRecord(6);
            value = new String(bt);
            MatchState.wicketsLost = Byte.parseByte(value);
            bt = rs.getRecord(7);
            value = new String(bt);
            MatchState.striker = Byte.parseByte(value);
            bt = rs.getRecord(8);
            value = new String(bt);
            MatchState.batsmanOne = Byte.parseByte(value);
            bt = rs.getRecord(9);
            value = new String(bt);
            MatchState.batsmanTwo = Byte.parseByte(value);
            bt = rs.getRecord(10);
            value = new String(bt);
            MatchState.currentBowler = Byte.parseByte(value);
            bt = rs.getRecord(11);
            value = new String(bt);
            MatchState.firstTeamName = new String(value);
            bt = rs.getRecord(12);
            value = new String(bt);
            MatchState.awayTeam = new String(value);
            bt = rs.getRecord(13);
            value = new String(bt);

            // Each value is cut off at the next ';' and the rest is kept. A list with fewer values
            // than its array throws and ends the load, and names must not contain ';'.
            for (int i = 0; i < MatchState.firstInningsBatting.length; i++) {
                for (int j = 0; j < MatchState.firstInningsBatting[i].length; j++) {
                    int xc = value.indexOf(";");
                    MatchState.firstInningsBatting[i][j] = Integer.parseInt(value.substring(0, xc));
                    value = value.substring(xc + 1, value.length());
                }
            }
            bt = rs.getRecord(14);
            value = new String(bt);

            for (int i = 0; i < MatchState.firstInningsBowling.length; i++) {
                for (int j = 0; j < MatchState.firstInningsBowling[i].length; j++) {
                    int xc = value.indexOf(";");
                    MatchState.firstInningsBowling[i][j] = Integer.parseInt(value.substring(0, xc));
                    value = value.substring(xc + 1, value.length());
                }
            }

            bt = rs.getRecord(15);
            value = new String(bt);

            for (int i = 0; i < MatchState.batterNames.length; i++) {
                int xc = value.indexOf(";");
                MatchState.batterNames[i] = new String(value.substring(0, xc));
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(16);
            value = new String(bt);

            for (int i = 0; i < MatchState.bowlerNames.length; i++) {
                int xc = value.indexOf(";");
                MatchState.bowlerNames[i] = new String(value.substring(0, xc));
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(17);
            value = new String(bt);

            // Any text other than "true" means the chase.
            if (value.equals("true")) {
                firstInnings = true;
            } else {
                firstInnings = false;
            }

            bt = rs.getRecord(18);
            value = new String(bt);
            MatchState.oversCompleted = Byte.parseByte(value);

            bt = rs.getRecord(19);
            value = new String(bt);

            for (int i = 0; i < MatchState.firstInningsBatStatus.length; i++) {
                int xc = value.indexOf(";");
                MatchState.firstInningsBatStatus[i] = Byte.parseByte(value.substring(0, xc));
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(20);
            value = new String(bt);

            for (int i = 0; i < MatchState.secondInningsBatStatus.length; i++) {
                int xc = value.indexOf(";");
                MatchState.secondInningsBatStatus[i] = Byte.parseByte(value.substring(0, xc));
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(21);
            value = new String(bt);

            for (int i = 0; i < MatchState.firstTeamPlayers.length; i++) {
                int xc = value.indexOf(";");
                MatchState.firstTeamPlayers[i] = new String(value.substring(0, xc));
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(22);
            value = new String(bt);

            for (int i = 0; i < MatchState.secondTeamPlayers.length; i++) {
                int xc = value.indexOf(";");
                MatchState.secondTeamPlayers[i] = new String(value.substring(0, xc));
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(23);
            value = new String(bt);

            for (int i = 0; i < MatchState.homeBattingRanks.length; i++) {
                int xc = value.indexOf(";");
                MatchState.homeBattingRanks[i] = Byte.parseByte(new String(value.substring(0, xc)));
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(24);
            value = new String(bt);

            for (int i = 0; i < MatchState.homeRoles.length; i++) {
                int xc = value.indexOf(";");
                MatchState.homeRoles[i] = Byte.parseByte(new String(value.substring(0, xc)));
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(25);
            value = new String(bt);

            for (int i = 0; i < MatchState.awayBattingRanks.length; i++) {
                int xc = value.indexOf(";");
                MatchState.awayBattingRanks[i] = Byte.parseByte(new String(value.substring(0, xc)));
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(26);
            value = new String(bt);

            for (int i = 0; i < MatchState.awayRoles.length; i++) {
                int xc = value.indexOf(";");
                MatchState.awayRoles[i] = Byte.parseByte(new String(value.substring(0, xc)));
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(27);
            value = new String(bt);
            MatchState.ballsLeft = Integer.parseInt(value);

            bt = rs.getRecord(28);
            value = new String(bt);
            MatchState.groundIndex = Integer.parseInt(value);

            bt = rs.getRecord(29);
            value = new String(bt);
            MatchState.isSecondInnings = Integer.parseInt(value) == 1;

            bt = rs.getRecord(30);
            value = new String(bt);
            MatchState.matchOver = Integer.parseInt(value) == 1;

            bt = rs.getRecord(31);
            value = new String(bt);

            for (int i = 0; i < MatchState.firstInningsOverLog.length; i++) {
                for (int j = 0; j < MatchState.firstInningsOverLog[i].length; j++) {
                    int xc = value.indexOf(";");
                    MatchState.firstInningsOverLog[i][j] = Byte.parseByte(value.substring(0, xc));
                    value = value.substring(xc + 1, value.length());
                }
            }

            bt = rs.getRecord(32);
            value = new String(bt);

            for (int i = 0; i < MatchState.secondInningsOverLog.length; i++) {
                for (int j = 0; j < MatchState.secondInningsOverLog[i].length; j++) {
                    int xc = value.indexOf(";");
                    MatchState.secondInningsOverLog[i][j] = Byte.parseByte(value.substring(0, xc));
                    value = value.substring(xc + 1, value.length());
                }
            }

            bt = rs.getRecord(33);
            value = new String(bt);
            MatchState.chaseTarget = Integer.parseInt(value);

            bt = rs.getRecord(34);
            value = new String(bt);

            for (int i = 0; i < MatchState.columnMask[2].length; i++) {
                int xc = value.indexOf(";");
                MatchState.columnMask[2][i] = Integer.parseInt(new String(value.substring(0, xc))) == 1;
                value = value.substring(xc + 1, value.length());
            }

            bt = rs.getRecord(35);
            value = new String(bt);
            MatchState.oversLimit = Integer.parseInt(value);

            bt = rs.getRecord(36);
            value = new String(bt);
            MatchState.extras = Integer.parseInt(value);

            bt = rs.getRecord(37);
            value = new String(bt);
            MatchState.retiredHurtCount = Integer.parseInt(value);

            bt = rs.getRecord(38);
            value = new String(bt);
            MatchState.ballCount3 = Integer.parseInt(value);

            // Reads continue by fixed record ID, so each ID must match the ID its value was
            // written to in saveMatch.
            bt = rs.getRecord(40);
            value = new String(bt);
            MatchState.partnership = Integer.parseInt(value);

            bt = rs.getRecord(41);
            value = new String(bt);
            MatchState.totalRuns = Integer.parseInt(value);

            bt = rs.getRecord(42);
            value = new String(bt);
            MatchState.tossWinner = Integer.parseInt(value);

            bt = rs.getRecord(43);
            value = new String(bt);
            MatchState.tossChoice = Integer.parseInt(value);
             bt = rs.getRecord(44);
            value = new String(bt);
              for (int i = 0; i < MatchState.secondInningsBatting.length; i++) {
                for (int j = 0; j < MatchState.secondInningsBatting[i].length; j++) {
                    int xc = value.indexOf(";");
                    MatchState.secondInningsBatting[i][j] = Integer.parseInt(value.substring(0, xc));
                    value = value.substring(xc + 1, value.length());
                }
            }

                bt = rs.getRecord(45);
            value = new String(bt);
              for (int i = 0; i < MatchState.secondInningsBowling.length; i++) {
                for (int j = 0; j < MatchState.secondInningsBowling[i].length; j++) {
                    int xc = value.indexOf(";");
                    MatchState.secondInningsBowling[i][j] = Integer.parseInt(value.substring(0, xc));
                    value = value.substring(xc + 1, value.length());
                }
            }

            bt = rs.getRecord(46);
            value = new String(bt);
            MatchState.computerBatting = Integer.parseInt(value);
            bt = rs.getRecord(47);
            value = new String(bt);
            MatchState.fieldSetup = Integer.parseInt(value);
            bt = rs.getRecord(48);
            value = new String(bt);
            MatchState.dayNight = Integer.parseInt(value);
            bt = rs.getRecord(49);
            value = new String(bt);
            MatchState.currentBowlerType = Integer.parseInt(value);
            bt = rs.getRecord(50);
            value = new String(bt);
            MatchState.lastBowler = Integer.parseInt(value);
            bt = rs.getRecord(51);
            value = new String(bt);
            MatchState.savedWickets = Integer.parseInt(value);
            bt = rs.getRecord(52);
            value = new String(bt);
            MatchState.savedRetiredHurtCount = Integer.parseInt(value);
            bt = rs.getRecord(53);
            value = new String(bt);
            MatchState.savedOvers = Integer.parseInt(value);
            bt = rs.getRecord(54);
            value = new String(bt);
            MatchState.savedBalls = Integer.parseInt(value);
            bt = rs.getRecord(55);
            value = new String(bt);
            MatchState.notOutSlot = Integer.parseInt(value);
            bt = rs.getRecord(56);
            value = new String(bt);
            MatchState.otherNotOutSlot = Integer.parseInt(value);

            rs.closeRecordStore();
        } catch (Exception ex) {
            // A record that fails to parse ends the load here; the store is closed all the same.
            System.out.println("Err in getTwoP : " + ex);
            try {
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Common page backdrop: a white fill, the two menu slices and the content panel at (4, 53).
     */
    public final void drawBackground(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 176, 208);
        g.drawImage(this.backgroundImage2, 0, 0, 20);
        g.drawImage(this.headerImage, 0, 0, 20);
        g.drawImage(this.highlightImage, 4, 53, 20);
    }

    /**
     * Bowler list of the fielding side: away in the first innings, home in the chase. There is one
     * row per player whose role is below 8: green under the cursor, dark green when eligible and
     * grey otherwise, with the style name and a red rating bar.
     */
    public final void drawBowlerSelect(Graphics g, String title) {
        drawBackground(g);
        g.drawImage(this.bottomBackground, 0, 53, 20);
        if (firstInnings) {
            drawWhiteText(MatchState.awayTeam, 88 - ((MatchState.awayTeam.length() * 8) / 2), 56, g);
            int row = 0;
            for (int i = 0; i < MatchState.secondTeamPlayers.length; i++) {
                if (MatchState.awayRoles[i] < 8) {
                    g.setColor(255, 255, 255);
                    g.drawLine(5, 63 + (row * 10), 172, 63 + (row * 10));
                    if (i == selectedIndex) {
                        g.setColor(50688);
                        g.fillRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    } else {
                        if (i != MatchState.lastBowler && MatchState.firstInningsBowling[i][0] < MatchState.oversLimit / 5 || MatchState.oversLimit / 5 - MatchState.firstInningsBowling[i][0] == MatchState.oversLimit - MatchState.oversCompleted) {
                            g.setColor(5273605);
                        } else {
                            g.setColor(125, 125, 125);
                        }
                        g.fillRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    }
                    g.setColor(255, 255, 255);
                    g.drawRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    drawSmallFontWhite(MatchState.secondTeamPlayers[i], 5, 66 + (row * 10), g, 0);
                    drawSmallFontWhite(MatchState.bowlingStyleNames[MatchState.awayRoles[i]], 110, 66 + (row * 10), g, 0);
                    // Red text is drawn over the white, so the previous bowler and anyone who has
                    // reached the quota of oversLimit / 5 show in red. This test does not include
                    // the exception for quota equal to overs left used for the fill colour above.
                    if (i == MatchState.lastBowler || MatchState.firstInningsBowling[i][0] >= MatchState.oversLimit / 5) {
                        drawSmallFontOrange(MatchState.secondTeamPlayers[i], 5, 66 + (row * 10), g, 0);
                        drawSmallFontOrange(MatchState.bowlingStyleNames[MatchState.awayRoles[i]], 110, 66 + (row * 10), g, 0);
                    }
                    g.setColor(0);
                    g.fillRect(150, 66 + (row * 10) + 1, 20, 4);
                    g.setColor(16711680);
                    // The bar is rating / 5 px wide inside a 20 px track, so a rating of 100 fills
                    // it.
                    g.fillRect(150, 66 + (row * 10) + 2, MatchState.bowlingTypeRatings[MatchState.awayRoles[i]][1] / 5, 2);
                    row++;
                }
            }
        } else {
            drawWhiteText(MatchState.firstTeamName, 88 - ((MatchState.firstTeamName.length() * 8) / 2), 56, g);
            int row = 0;
            for (int i = 0; i < MatchState.firstTeamPlayers.length; i++) {
                if (MatchState.homeRoles[i] < 8) {
                    g.setColor(255, 255, 255);
                    g.drawLine(5, 63 + (row * 10), 172, 63 + (row * 10));
                    if (i == selectedIndex) {
                        g.setColor(50688);
                        g.fillRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    } else {
                        if (i != MatchState.lastBowler && MatchState.secondInningsBowling[i][0] < MatchState.oversLimit / 5 || MatchState.oversLimit / 5 - MatchState.secondInningsBowling[i][0] == MatchState.oversLimit - MatchState.oversCompleted) {
                            g.setColor(5273605);
                        } else {
                            g.setColor(125, 125, 125);
                        }
                        g.fillRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    }
                    g.setColor(255, 255, 255);
                    g.drawRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    drawSmallFontWhite(MatchState.firstTeamPlayers[i], 5, 66 + (row * 10), g, 0);
                    drawSmallFontWhite(MatchState.bowlingStyleNames[MatchState.homeRoles[i]], 110, 66 + (row * 10), g, 0);
                    if (i == MatchState.lastBowler || MatchState.secondInningsBowling[i][0] >= MatchState.oversLimit / 5) {
                        drawSmallFontOrange(MatchState.firstTeamPlayers[i], 5, 66 + (row * 10), g, 0);
                        drawSmallFontOrange(MatchState.bowlingStyleNames[MatchState.homeRoles[i]], 110, 66 + (row * 10), g, 0);
                    }
                    g.setColor(0);
                    g.fillRect(150, 66 + (row * 10) + 1, 20, 4);
                    g.setColor(16711680);
                    g.fillRect(150, 66 + (row * 10) + 2, MatchState.bowlingTypeRatings[MatchState.homeRoles[i]][1] / 5, 2);
                    row++;
                }
            }
        }
        g.setColor(5988864);
        g.fillRect(2, 196, 54, 9);
        g.setColor(2310656);
        g.drawRect(1, 196, 55, 10);
        drawYellowText("Submit", 4, 198, g);
        drawYellowText("Choose Bowler", 88 - ((("Choose Bowler".length() * 8) / 2) - 15), 39, g);
    }

    /**
     * Screen 1217 lists the squad, with a green cursor row, yellow rows for picked players, and
     * the profile panel when it is open. Screen 1218 lists the chosen eleven of the side named by
     * header.
     */
    public final void drawPlayerSelect(Graphics g, String header) {
        drawBackground(g);
        g.drawImage(this.bottomBackground, 0, 53, 20);
        g.setColor(255, 255, 255);
        for (int i = 0; i < 14; i++) {
            g.drawLine(5, 53 + (i * 10), 172, 53 + (i * 10));
        }
        drawYellowText("Select Player", 88 - (("Select Player".length() * 8) / 2 - 15), 39, g);
        if (screenId == 1217) {
            // Picked rows inside the visible window of 12 are drawn first, so the cursor row is
            // painted over them; row j sits at y 52 + (j + 1 - hoverIndex) * 10.
            for (int j = hoverIndex; j < selectedFlags.length; j++) {
                if (j < hoverIndex + 12 && selectedFlags[j] > 0) {
                    g.setColor(255, 255, 0);
                    g.fillRoundRect(1, (54 + ((j + 1) - hoverIndex) * 10) - 2, 174, 10, 10, 10);
                    g.setColor(255, 255, 255);
                    g.drawRoundRect(1, (54 + ((j + 1) - hoverIndex) * 10) - 2, 174, 10, 10, 10);
                }
            }
            g.setColor(50688);
            g.fillRoundRect(1, (54 + ((selectedPlayer + 1) - hoverIndex) * 10) - 2, 174, 10, 10, 10);
            if (selectedFlags[selectedPlayer] == 1) {
                g.setColor(255, 255, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawRoundRect(1, (54 + ((selectedPlayer + 1) - hoverIndex) * 10) - 2, 174, 10, 10, 10);
            drawWhiteText(header, 88 - ((header.length() * 8) / 2), 55, g);
            // squadNames.length - 3 rows are listed, starting at hoverIndex.
            for (int m = 0; m < gameView.squadNames.length - 3; m++) {
                if (selectedFlags[m + hoverIndex] == 1) {
                    drawRedText(gameView.squadNames[m + hoverIndex], 5, 55 + ((m + 1) * 10), g);
                } else {
                    drawYellowText(gameView.squadNames[m + hoverIndex], 5, 55 + ((m + 1) * 10), g);
                }
            }
            if (statsPanelOpen == 1) {
                g.setColor(5273605);
                drawPlayerStats(g);
                g.setColor(5988864);
                g.fillRect(6, 196, 30, 9);
                g.setColor(2310656);
                g.drawRect(5, 196, 31, 10);
                drawYellowText("Ok", 7, 197, g);
                return;
            }
            g.setColor(5988864);
            g.fillRect((88 - (("Press Ok".length() * 8) / 2)) - 3, 186, 70, 9);
            g.setColor(2310656);
            g.drawRect((88 - (("Press Ok".length() * 8) / 2)) - 4, 186, 71, 10);
            drawYellowText("Press Ok", 88 - (("Press Ok".length() * 8) / 2), 188, g);
            // Scroll arrows beside the cursor: one arrow when the list is at the top (hoverIndex
            // 0), the other on the last player, and both otherwise.
            if (hoverIndex <= 0) {
                drawClippedImage(g, flagElementsImage, 151, 66 + ((selectedPlayer - hoverIndex) * 10), 5, 4, 74, 10);
            } else if (selectedPlayer >= gameView.squadNames.length - 1) {
                drawClippedImage(g, flagElementsImage, 156, 66 + ((selectedPlayer - hoverIndex) * 10), 5, 4, 74, 1);
            } else {
                drawClippedImage(g, flagElementsImage, 156, 66 + ((selectedPlayer - hoverIndex) * 10), 5, 4, 74, 1);
                drawClippedImage(g, flagElementsImage, 151, 66 + ((selectedPlayer - hoverIndex) * 10), 5, 4, 74, 10);
            }
            g.setColor(5988864);
            g.fillRect(2, 196, 54, 9);
            g.fillRect((176 - ("Profile".length() * 8)) - 3, 196, ("Profile".length() * 8) + 5, 9);
            g.setColor(2310656);
            g.drawRect(1, 196, 55, 10);
            g.drawRect((176 - ("Profile".length() * 8)) - 4, 196, ("Profile".length() * 8) + 6, 10);
            drawYellowText("Submit", 4, 198, g);
            drawYellowText("Profile", (176 - ("Profile".length() * 8)) - 2, 198, g);
            return;
        }
        // Teams are told apart by comparing references, not by equals, so header must be the same
        // String object as firstTeamName.
        if (header == MatchState.firstTeamName) {
            for (int i2 = 0; i2 < MatchState.firstTeamPlayers.length; i2++) {
                g.setColor(50688);
                g.fillRoundRect(1, (54 + ((i2 + 1) * 10)) - 2, 174, 12, 10, 10);
                g.setColor(255, 255, 255);
                g.drawRoundRect(1, (54 + ((i2 + 1) * 10)) - 2, 174, 12, 10, 10);
                drawYellowText(MatchState.firstTeamPlayers[i2], 5, 55 + ((i2 + 1) * 10), g);
            }
            g.setColor(5988864);
            g.fillRect(6, 196, 44, 9);
            g.setColor(2310656);
            g.drawRect(5, 196, 45, 10);
            drawYellowText("Next", 7, 197, g);
        } else {
            for (int k = 0; k < MatchState.secondTeamPlayers.length; k++) {
                g.setColor(50688);
                g.fillRoundRect(1, (54 + ((k + 1) * 10)) - 2, 174, 12, 10, 10);
                g.setColor(255, 255, 255);
                g.drawRoundRect(1, (54 + ((k + 1) * 10)) - 2, 174, 12, 10, 10);
                drawYellowText(MatchState.secondTeamPlayers[k], 5, 55 + ((k + 1) * 10), g);
            }
            g.setColor(5988864);
            g.fillRect(6, 196, 30, 9);
            g.setColor(2310656);
            g.drawRect(5, 196, 31, 10);
            drawYellowText("Ok", 7, 198, g);
        }
        drawWhiteText(header, 88 - ((header.length() * 8) / 2), 55, g);
    }

    /**
     * Profile panel for the player under the cursor, filled in the colour the caller sets, with
     * career numbers and two skill bars.
     */
    public final void drawPlayerStats(Graphics g) {
        g.fillRect(88 - this.cursorY, 104 - this.cursorY, 2 * this.cursorY, 2 * this.cursorY);
        g.setColor(2310656);
        g.drawRect((88 - this.cursorY) - 1, (104 - this.cursorY) - 1, 1 + (2 * this.cursorY), 1 + (2 * this.cursorY));
        g.drawRect(88 - this.cursorY, 104 - this.cursorY, (2 * this.cursorY) - 1, (2 * this.cursorY) - 1);
        if (this.statsPanelOpen == 1) {
            int textY = (104 - this.cursorY) + 5;
            drawYellowText(new StringBuffer().append("").append(gameView.squadNames[selectedPlayer]).toString(), (88 - this.cursorY) + 5, textY, g);
            drawYellowText(new StringBuffer().append("Matches: ").append(MatchState.careerMatches[selectedPlayer]).toString(), (88 - this.cursorY) + 5, textY + 24, g);
            drawYellowText(new StringBuffer().append("Runs: ").append(MatchState.careerRuns[selectedPlayer]).toString(), (88 - this.cursorY) + 5, textY + 36, g);
            drawYellowText(new StringBuffer().append("100's: ").append(MatchState.careerHundreds[selectedPlayer]).toString(), (88 - this.cursorY) + 5, textY + 48, g);
            drawYellowText(new StringBuffer().append("50's: ").append(MatchState.careerFifties[selectedPlayer]).toString(), (88 - this.cursorY) + 5, textY + 60, g);
            drawYellowText(new StringBuffer().append("Avg: ").append(gameView.careerAverages[selectedPlayer]).toString(), (88 - this.cursorY) + 5, textY + 72, g);
            drawYellowText(new StringBuffer().append("Wkts: ").append(MatchState.careerWickets[selectedPlayer]).toString(), (88 - this.cursorY) + 5, textY + 84, g);
            drawYellowText("Batting Skill:", (88 - this.cursorY) + 5, textY + 96, g);
            g.setColor(0);
            g.fillRect(139, textY + 96, 22, 4);
            g.setColor(16711680);
            // The batting bar is (5 - rank) * 5 px wide, so rank 1 gives 20 px and rank 5 gives
            // none.
            g.fillRect(140, (textY + 96) + 1, (5 - MatchState.battingRanks[selectedPlayer]) * 5, 2);
            drawYellowText(new StringBuffer().append("Type: ").append(MatchState.bowlingStyleNames[MatchState.playerRoles[selectedPlayer]]).toString(), (88 - this.cursorY) + 5, textY + 108, g);
            drawYellowText("Bowling Skill:", (88 - this.cursorY) + 5, textY + 120, g);
            g.setColor(0);
            g.fillRect(139, textY + 120, 22, 4);
            g.setColor(16711680);
            g.fillRect(140, (textY + 120) + 1, MatchState.bowlingTypeRatings[MatchState.playerRoles[selectedPlayer]][1] / 5, 2);
        }
    }

    /**
     * Umpire signal after a ball. The signal is chosen from the result, its frames advance every 5
     * ticks, and after 40 ticks the screen leaves by the same exits as case 13 of handleKeyInput.
     */
    public final void drawUmpire(Graphics g) {
        try {
            MatchState.sceneOriginX = 0;
            MatchState.sceneOriginY = 200;
            extraDelay++;
            MatchState.renderer.setOrigin(MatchState.sceneOriginX + MatchState.viewOffsetX, MatchState.sceneOriginY);
            // Result 4 gives signal 1 and result 6 signal 2, then extras give 3, a no-ball 4 and a
            // dead ball 5; if none of these apply, the previous signal is shown again.
            if (MatchState.deliveryResult == 4) {
                MatchState.umpireSignal = 1;
            } else if (MatchState.deliveryResult == 6) {
                MatchState.umpireSignal = 2;
            } else if (MatchState.extraRuns != 0) {
                MatchState.umpireSignal = 3;
            } else if (MatchState.noBall) {
                MatchState.umpireSignal = 4;
            } else if (MatchState.deadBall) {
                MatchState.umpireSignal = 5;
            }
            MatchState.renderer.drawFrame(MatchState.sceneOriginX + MatchState.viewOffsetX + 35, MatchState.sceneOriginY + 133, MatchState.umpireSignalFrames[MatchState.umpireSignal - 1][animFrame], 0);
            if (animFrame < MatchState.umpireSignalFrames[MatchState.umpireSignal - 1].length - 1 && extraDelay % 5 == 0) {
                animFrame++;
            }
            drawSmallText("Skip", 7, 198, g, 0);
            g.setColor(0);
            if (extraDelay >= 40) {
                animFrame = 0;
                extraDelay = 0;
                if (MatchState.noBall) {
                    screenId = 11;
                    MatchState.replayFrame = 0;
                } else {
                    MatchState.sceneOriginX = 0;
                    MatchState.sceneOriginY = 400;
                    MatchState.shotChosen = false;
                    MatchState.ballTimer = 0;
                    MatchState.wideCounted = false;
                    MatchState.animFrame = 0;
                    gameView.replayActive = false;
                    if (MatchState.deliveryResult == 10) {
                        screenId = 5;
                        gameView.resetBall();
                    } else if (MatchState.deliveryResult == 1 || MatchState.deliveryResult == 2 || MatchState.deliveryResult == 3 || MatchState.deliveryResult == 4 || MatchState.deliveryResult == 6 || MatchState.deliveryResult == 5 || MatchState.deliveryResult == 10 || MatchState.deliveryResult == 7) {
                        screenId = 2003;
                    } else if (wicketReplayEnabled) {
                        screenId = 2111;
                        initStumpReplay();
                    } else if (replayLbw) {
                        MatchState.slideOffset = 0;
                        MatchState.outScreenPhase = 0;
                        MatchState.blinkOn = true;
                        MatchState.sceneOriginX = 60 + MatchState.viewOffsetX;
                        MatchState.sceneOriginY = 100;
                        MatchState.animFrame = 0;
                        screenId = 55;
                    } else {
                        MatchState.animType = 1;
                        MatchState.scrollOffset = 0;
                        MatchState.animFrame = 0;
                        gameView.overlayWipeWidth = 0;
                        gameView.bannerRevealStep = 0;
                        gameView.mascotSlideX = 0;
                        screenId = 14;
                    }
                }
            }
        } catch (Exception e2) {
            System.out.println(new StringBuffer().append("exception in drawumpire").append(e2).toString());
            animFrame = 0;
            extraDelay = 0;
        }
    }

    /**
     * Sleeps the calling thread, which for the draw methods is the paint thread, and ignores
     * interruption.
     */
    public static final void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    /**
     * Draws count lines of items starting at scrollIndex, plus a scrollbar whose track is
     * itemHeight * itemCount px long. Screen 1700 instead draws every line, centred.
     */
    public final void drawMenuItems(Graphics g, String[] items, int count, int top, int bottom) {
        this.itemCount = items.length - count;
        if (this.itemCount != 0) {
            // Example: 24 items with 10 shown, top 70 and bottom 160 give itemCount 14 and
            // itemHeight 90 / 14 = 6.
            this.itemHeight = (bottom - top) / this.itemCount;
        } else {
            this.itemHeight = 0;
        }
        if (screenId != 1700) {
            for (int i = this.scrollIndex; i < count + this.scrollIndex; i++) {
                if (screenId == 1300) {
                    // Each line is 9 px below the one before, starting at y 70, or at y 158 on the
                    // shot picker.
                    drawSmallFontBlack(items[i], 20, 70 + ((i - this.scrollIndex) * 9), g, 0);
                } else if (screenId == 1400) {
                    drawSmallFontBlack(items[i], 20, 158 + ((i - this.scrollIndex) * 9), g, 0);
                } else if (screenId == 1800) {
                    if (!items[i].equals("")) {
                        if (items[i].charAt(0) == '!') {
                            drawRedText(items[i].substring(1), 20, 70 + ((i - this.scrollIndex) * 9), g);
                        } else {
                            drawSmallFontBlack(items[i], 20, 70 + ((i - this.scrollIndex) * 9), g, 0);
                        }
                    }
                } else {
                    drawSmallFontBlack(items[i], 20, 70 + ((i - this.scrollIndex) * 9), g, 1);
                }
            }
            g.setColor(12237498);
            // The scroll track spans itemHeight * itemCount, which can be up to itemCount - 1
            // pixels shorter than bottom - top because of integer division. The thumb is placed by
            // scrollThumbOffset.
            g.drawLine(161, top, 161, top + (this.itemHeight * this.itemCount));
            g.drawLine(160, top, 160, top + (this.itemHeight * this.itemCount));
            g.drawLine(162, top, 162, top + (this.itemHeight * this.itemCount));
            g.drawImage(this.scrollButtonImage, 156, (top - 4) + this.scrollThumbOffset, 20);
            return;
        }
        for (int i2 = 0; i2 < items.length; i2++) {
            drawSmallFontBlack(items[i2], 20, 70 + (i2 * 9), g, 1);
        }
    }

    /**
     * Settings screen 1007: three rows of label and value over grey buttons, with the selected
     * value on green and arrows when it can go lower or higher. It first sets the view offset to
     * 248 and the scene origin.
     */
    public final void drawMatchSettings(Graphics g) {
        MatchState.viewOffsetX = 248;
        MatchState.sceneOriginX = 560;
        MatchState.sceneOriginY = 20;
        MatchState.renderer.setOrigin(MatchState.sceneOriginX, MatchState.sceneOriginY);
        int heightLim = 0;
        // Rows 10 to 12 of menuText are the three settings. setupChoices[i5 - 10] holds the option
        // chosen for each, and selectedIndex is 1-based here, so it must be 1 to 3.
        for (int i5 = 10; i5 <= 12; i5++) {
            g.drawImage(this.buttonGreyImage, 0, 150 + (heightLim * 14), 20);
            drawSmallText(new String(menuText[i5][0]), 5, 154 + (heightLim * 14), g, 0);
            g.drawImage(this.buttonGreyImage, 88, 150 + (heightLim * 14), 20);
            if (i5 - 10 == selectedIndex - 1) {
                g.drawImage(this.buttonGreenImage, 88, 150 + ((selectedIndex - 1) * 14), 20);
            }
            this.battingSide = this.setupChoices[i5 - 10];
            // Arrows appear on the selected row only: left when its value is above 1, right when
            // it is below the last option. The right arrow is placed after the value text, at 86 +
            // 6 * length + 15.
            if (this.setupChoices[selectedIndex - 1] > 1) {
                drawClippedImage(g, flagElementsImage, 88, 154 + ((selectedIndex - 1) * 14), 6, 6, 46, 1);
            }
            if (this.setupChoices[selectedIndex - 1] < menuText[9 + selectedIndex].length - 1) {
                drawClippedImage(g, flagElementsImage, 86 + (new String(menuText[10 + (selectedIndex - 1)][this.setupChoices[selectedIndex - 1]]).length() * 6) + 15, 154 + ((selectedIndex - 1) * 14), 6, 6, 55, 1);
            }
            drawSmallText(new String(menuText[i5][this.battingSide]), 98, 154 + (heightLim * 14), g, 0);
            heightLim++;
        }
        g.setColor(5988864);
        g.fillRect(2, 196, 55, 9);
        g.fillRect((176 - ("Back".length() * 8)) - 10, 196, 40, 9);
        g.setColor(2310656);
        g.drawRect(1, 196, 56, 10);
        g.drawRect((176 - ("Back".length() * 8)) - 11, 196, 41, 10);
        drawYellowText("SUBMIT", 4, 198, g);
        drawYellowText("Back", (176 - ("Back".length() * 8)) - 7, 198, g);
    }

    /**
     * Draws menus 1000..1004 and 1013 from menuText[screenId - 1000]: title, rows and two soft
     * keys. Buttons appear one per frame, then labels one per frame, and the sound rows show ON or
     * OFF.
     */
    public final void paintMenu(Graphics g) {
        try {
            int screen = screenId - 1000;
            // screen 1004 reuses the text of screen 1003
            if (screen == 4) {
                screen = 3;
            }
            g.setColor(16777215);
            g.fillRect(0, 0, 176, 208);
            int length = menuText[screen].length;
            // length - 2 covers entry 0 and the rows, so a menu with 8 rows has 11 entries,
            // length1 9, and buttons 1..8 once menuButtonsShown reaches 9.
            int length1 = length - 2;
            // On screens 1003 and 1004 with noSavedGame set, one more trailing entry is held
            // back, so one fewer button is drawn.
            if ((screenId == 1003 || screenId == 1004) && noSavedGame) {
                length1 = length - 3;
            }
            g.setColor(16777215);
            g.drawImage(backgroundImage2, 0, 0, 20);
            g.drawImage(headerImage, 0, 0, 20);
            if (!blinkState) {
                drawWhiteText(new String(menuText[screen][0]), 88 - (((new String(menuText[screen][0])).length() * 8) / 2 - 15), 39, g);
            } else {
                drawYellowText(new String(menuText[screen][0]), 88 - (((new String(menuText[screen][0])).length() * 8) / 2 - 15), 39, g);
            }
            g.setColor(255, 255, 255);
            // While buttons are being revealed they are spaced half a button height plus 3 px
            // apart. Afterwards they are a full height plus 1 px apart, so they spread out on the
            // first full frame.
            if (menuButtonsShown < length1) {
                blinkState = !blinkState;
                menuButtonsShown++;
                for (int i = 1; i < menuButtonsShown; i++) {
                    g.drawImage(buttonGreyImage, buttonWidth, buttonHeight + ((i - 1) * (buttonGreyImage.getHeight() / 2 + 3)), 20);
                }
            } else {
                blinkState = true;
                for (int i = 1; i < menuButtonsShown; i++) {
                    if (i == selectedIndex) {
                        g.drawImage(buttonGreenImage, buttonWidth, buttonHeight + ((i - 1) * (buttonGreyImage.getHeight() + 1)), 20);
                    } else {
                        g.drawImage(buttonGreyImage, buttonWidth, buttonHeight + ((i - 1) * (buttonGreyImage.getHeight() + 1)), 20);
                    }
                    // On screen 1013 the second button is greyed out with the inactive image. This
                    // happens in mode 2 when MatchState.computerBatting is 0, and also whenever firstRun
                    // is false.
                    if (screenId == 1013 && ((gameMode == 2 && MatchState.computerBatting == 0) || !firstRun)) {
                        g.drawImage(buttonInactiveImage, buttonWidth, buttonHeight + ((1) * (buttonGreyImage.getHeight() + 1)), 20);
                    }
                }
                // menuLabelsShown is reused here as the label-reveal counter. Labels appear one per
                // frame after the buttons have all been drawn.
                if (menuLabelsShown < length1) {
                    menuLabelsShown++;
                }
                for (int i = 1; i < menuLabelsShown; i++) {
                    drawYellowText(new String(menuText[screen][i]), buttonWidth + 10, 5 + buttonHeight + ((i - 1) * (buttonGreyImage.getHeight() + 1)), g);
                    if ((screenId == 1001 && i == 5) || (screenId == 1000 && i == 3)) {
                        String str = cricket.soundEnabled == 1 ? "ON" : "OFF";
                        if (i == selectedIndex) {
                            drawYellowText(str, (100), 5 + buttonHeight + ((i - 1) * (buttonGreyImage.getHeight() + 1)), g);
                        } else {
                            drawWhiteText(str, (100), 5 + buttonHeight + ((i - 1) * (buttonGreyImage.getHeight() + 1)), g);
                        }
                    }
                }
            }
            // A soft-key box is drawn only when its label is not empty.
            if (!new String(menuText[screen][length - 2]).equals("")) {
                g.setColor(5988864);
                g.fillRect(2, 196, 54, 9);
                g.setColor(2310656);
                g.drawRect(1, 196, 55, 10);
            }
            if (!new String(menuText[screen][length - 1]).equals("")) {
                g.setColor(5988864);
                g.fillRect(176 - ("Back".length() * 8) - 10, 196, 40, 9);
                g.setColor(2310656);
                g.drawRect(176 - ("Back".length() * 8) - 11, 196, 41, 10);
            }
            drawYellowText(new String(menuText[screen][length - 2]), 5, 198, g);
            drawYellowText(new String(menuText[screen][length - 1]), 176 - (((new String(menuText[screen][length - 1])).length() * 8) + 7), 198, g);
        } catch (Exception e) {
        }
    }

    /**
     * Draws the replay pitch as three triangles: the outer pitch, the white crease band and the
     * inner patch. Each frame the apex moves up and the lower corners move down by replayTick, and
     * the corners move outward by shakeOffset.
     */
    public final void paintSkip(Graphics g) {
        g.setColor(0xD0A89F);
        // The clip starts at the horizon and moves down one line per frame as replayTick grows, so
        // the upper edge of the triangles is progressively hidden.
        g.setClip(0, 104 + replayTick, 176, 208);
        g.fillTriangle(pitchApexX, pitchApexY - replayTick, pitchLeftX - shakeOffset, pitchLeftY, pitchRightX + shakeOffset, pitchRightY);
        g.setColor(255, 255, 255);
        g.fillTriangle(creaseApexX, creaseApexY, creaseLeftX - shakeOffset, creaseLeftY + replayTick, creaseRightX + shakeOffset, creaseRightY + replayTick);
        g.setColor(0xD0A89F);
        g.fillTriangle(patchApexX, patchApexY, patchLeftX - shakeOffset, patchLeftY + replayTick, patchRightX + shakeOffset, patchRightY + replayTick);
        g.setColor(255, 255, 255);
        // The crease line extends 5 px beyond each side of the band.
        g.drawLine(creaseLeftX - shakeOffset - 5, creaseLeftY + replayTick, creaseRightX + shakeOffset + 5, creaseRightY + replayTick);
        // The wipe stops once replayTick passes 30, which is the same limit animateBall uses for
        // its last phase.
        if (replayTick <= 30) {
            replayTick++;
            shakeOffset++;
        }
        g.setClip(0, 0, 176, 208);
        // 'Skip' labels the soft key, which case 2111 handles.
        drawSmallText("Skip", 7, 198, g, 0);
    }

    /**
     * This runs once per frame. Frames 11 to 20 of replayTick shrink the ball and pan the scene 2
     * px on even frames, with the pan direction set by whichever of replayDriftLeft, replayDriftRight or
     * replayStraight/replayLbw is true. Frames 21 to 30 raise the ball. After frame 30 the ball travels
     * on its own path.
     */
    public final void animateBall(Graphics g) {
        if (replayLbw) {
            g.setColor(0, 0, 0);
        } else {
            g.setColor(115, 115, 115);
        }
        // The shadow is drawn first, at the drift offset and half the ball's height, then the ball
        // over it.
        g.fillArc(ballXPos + ballDriftX, ballY + ballDriftY, ballWidth, ballHeight / 2, 0, 360);
        g.setColor(255, 255, 255);
        g.fillArc(ballXPos, ballY, ballWidth, ballHeight, 0, 360);
        // paint calls paintSkip before this, so the tick has already advanced: the first call sees
        // 11.
        if (replayTick > 10 && replayTick <= 20) {
            if ((replayTick % 2) == 0) {
                if (replayDriftLeft) {
                    ballWidth--;
                    ballHeight--;
                    ballXPos += 2;
                    pitchApexX += 2;
                    pitchLeftX += 2;
                    pitchRightX += 2;
                    creaseApexX += 2;
                    creaseLeftX += 2;
                    creaseRightX += 2;
                    patchApexX += 2;
                    patchLeftX += 2;
                    patchRightX += 2;
                    lastMessage += 2;
                    ballDriftY -= 3;
                } else if (replayDriftRight) {
                    ballWidth--;
                    ballHeight--;
                    ballXPos -= 2;
                    pitchApexX -= 2;
                    pitchLeftX -= 2;
                    pitchRightX -= 2;
                    creaseApexX -= 2;
                    creaseLeftX -= 2;
                    creaseRightX -= 2;
                    patchApexX -= 2;
                    patchLeftX -= 2;
                    patchRightX -= 2;
                    lastMessage -= 2;
                    ballDriftY -= 3;
                } else if (replayStraight || replayLbw) {
                    ballWidth--;
                    ballHeight--;
                    ballDriftY -= 3;
                    lastMessage += 2;
                }
            } else {
                if (replayDriftLeft) {
                    ballXPos++;
                } else if (replayDriftRight) {
                    ballXPos -= 2;
                }
            }
        } else if (replayTick > 20 && replayTick <= 30) {
            ballY -= 2;
            if ((replayTick % 3) == 0) {
                if (replayDriftLeft) {
                    ballWidth--;
                    ballHeight--;
                    ballY -= 2;
                    pitchApexX--;
                    pitchLeftX--;
                    pitchRightX--;
                    creaseApexX--;
                    creaseLeftX--;
                    creaseRightX--;
                    patchApexX--;
                    patchLeftX--;
                    patchRightX--;
                    ballXPos--;
                    lastMessage--;
                } else if (replayDriftRight) {
                    ballWidth--;
                    ballHeight--;
                    ballY -= 2;
                    pitchApexX++;
                    pitchLeftX++;
                    pitchRightX++;
                    creaseApexX++;
                    creaseLeftX++;
                    creaseRightX++;
                    patchApexX++;
                    patchLeftX++;
                    patchRightX++;
                    ballXPos++;
                    lastMessage++;
                } else if (replayStraight || replayLbw) {
                    lastMessage--;
                    ballWidth--;
                    ballHeight--;
                    ballY -= 2;
                }
            } else {
                if (replayDriftLeft) {
                    ballY -= 2;
                    pitchApexX--;
                    pitchLeftX--;
                    pitchRightX--;
                    creaseApexX--;
                    creaseLeftX--;
                    creaseRightX--;
                    patchApexX--;
                    patchLeftX--;
                    patchRightX--;
                    lastMessage--;
                    ballXPos--;
                } else if (replayDriftRight) {
                    ballY -= 2;
                    pitchApexX++;
                    pitchLeftX++;
                    pitchRightX++;
                    creaseApexX++;
                    creaseLeftX++;
                    creaseRightX++;
                    patchApexX++;
                    patchLeftX++;
                    patchRightX++;
                    lastMessage++;
                    ballXPos += 3;
                } else if (replayStraight || replayLbw) {
                    ballY -= 2;
                    lastMessage--;
                }
            }
        } else if (replayLbw) {
            // With replayLbw set, the ball climbs 4 px per frame until it is within 3 px of
            // middleStumpY. After that it flashes while a ring is drawn around it, 15 degrees per
            // frame.
            if (ballY < middleStumpY + middleStumpHeight) {
                ballDriftY = -300;
            }
            if (ballY >= middleStumpY + 3) {
                ballY -= 4;
            } else if (ballY < middleStumpY + 5) {
                if (ballY > 0) {
                    ballX++;
                }
                ballXPos = ballXPos;
                ballY = ballY;
                g.setColor(0, 0, 0);
                g.drawArc(ballXPos - 5, ballY - 5, ballWidth + 10, ballHeight + 10, 0, arcAngle);
                g.drawArc(ballXPos - 4, ballY - 4, ballWidth + 8, ballHeight + 8, 0, arcAngle);
                // flash the ball red for half of every eight frames
                if (ballX % 8 == 0 || ballX % 8 == 1 || ballX % 8 == 2 || ballX % 8 == 3) {
                    g.setColor(0xff0000);
                    g.fillArc(ballXPos, ballY, ballWidth, ballHeight, 0, 360);
                }
                if ((arcAngle) < 360) {
                    arcAngle += 15;
                } else {
                    MatchState.slideOffset = 0;
                    MatchState.outScreenPhase = 0;
                    MatchState.blinkOn = true;
                    MatchState.sceneOriginX = 60 + MatchState.viewOffsetX;
                    MatchState.sceneOriginY = 100;
                    MatchState.animFrame = 0;
                    screenId = 55;
                }
            }
        } else {
            ballY -= 2;
            // Above middleStumpY - 30, the ball narrows by 1 px whenever ballY is a multiple of 15,
            // and also gets 1 px shorter at multiples of 45. It never drops below 3 px. Because
            // ballY only moves in steps of 2, these multiples are hit only on every other
            // multiple.
            if (ballY < middleStumpY - 30 && ballY % 15 == 0 && ballWidth >= 3) {
                ballWidth--;
                if (ballY % 45 == 0 && ballWidth >= 3 && ballHeight >= 3) {
                    ballHeight--;
                }
            }
            // Within 15 px of middleStumpY, the shadow jumps beside the ball. Within 10 px, the
            // shadow is sent off screen.
            if (ballY < (middleStumpY + 15)) {
                if (replayDriftLeft) {
                    ballXPos++;
                    ballDriftY = 7;
                    ballDriftX = -3;
                    if (ballY < (middleStumpY + 10)) {
                        ballDriftY = -200;
                    }
                } else if (replayDriftRight) {
                    ballXPos--;
                    ballDriftY = 7;
                    ballDriftX = 3;
                    if (ballY < (middleStumpY + 10)) {
                        ballDriftY = -200;
                    }
                } else if (replayStraight) {
                    ballDriftY = 7;
                    ballDriftX = 3;
                    if (ballY < (middleStumpY + 10)) {
                        ballDriftY = -200;
                    }
                }
            }
        }
        // Once the ball has risen above y 60, the replay ends with dismissal banner type 1.
        if (ballY < 60) {
            MatchState.animType = 1;
            MatchState.scrollOffset = 0;
            MatchState.animFrame = 0;
            gameView.overlayWipeWidth = 0;
            gameView.bannerRevealStep = 0;
            gameView.mascotSlideX = 0;
            screenId = 14;
        }
    }

    /**
     * Draws the three replay stumps, each a white post with red and blue bands 1 + blinkCounter px
     * thick, then the bails. After contact the centre stump becomes the hit sprite and the bails
     * fly off. It also grows and moves the stumps for the current phase.
     */
    public final void paintStumps(Graphics g) {
        g.setColor(255, 255, 255);
        // While the ball is still more than 15 px below middleStumpY, the centre stump is drawn as a
        // rect. After that, the replayDriftLeft, replayDriftRight and replayStraight paths replace it with the ss
        // sprite, mirrored or rotated through DirectGraphics.
        if (ballY > (middleStumpY + 15)) {
            g.fillRoundRect(middleStumpX - middleStumpWidth / 2, middleStumpY - middleStumpHeight + replayTick, middleStumpWidth, middleStumpHeight, 2, 2);
            g.setColor(143, 71, 63);
            g.fillRect(middleStumpX - middleStumpWidth / 2, middleStumpY - middleStumpHeight + replayTick + 5, middleStumpWidth, 1 + blinkCounter);
            g.setColor(0x187090);
            g.fillRect(middleStumpX - middleStumpWidth / 2, middleStumpY - 7 + replayTick, middleStumpWidth, 1 + blinkCounter);
        } else {
            if (replayDriftLeft) {
                g.drawImage(hitStumpImage, middleStumpX - middleStumpWidth / 2 - 10, middleStumpY - 3, 20);
            } else if (replayDriftRight) {
                // 8192 is the horizontal flip and 270 a rotation in DirectGraphics, so one sprite
                // serves three directions.
                DirectUtils.getDirectGraphics(g).drawImage(hitStumpImage, middleStumpX - middleStumpWidth / 2 - 10 + hitStumpImage.getWidth(), middleStumpY - 3, 20, 8192);
            } else if (replayStraight) {
                DirectUtils.getDirectGraphics(g).drawImage(hitStumpImage, middleStumpX - middleStumpWidth / 2 - 10 + hitStumpImage.getWidth(), middleStumpY + middleStumpHeight / 2, 20, 270);
            } else if (replayLbw) {
                g.fillRoundRect(middleStumpX - middleStumpWidth / 2, middleStumpY - middleStumpHeight + replayTick, middleStumpWidth, middleStumpHeight, 2, 2);
                g.setColor(143, 71, 63);
                g.fillRect(middleStumpX - middleStumpWidth / 2, middleStumpY - middleStumpHeight + replayTick + 5, middleStumpWidth, 1 + blinkCounter);
                g.setColor(0x187090);
                g.fillRect(middleStumpX - middleStumpWidth / 2, middleStumpY - 7 + replayTick, middleStumpWidth, 1 + blinkCounter);
            }
        }
        g.setColor(255, 255, 255);
        g.fillRoundRect(leftStumpX - leftStumpWidth / 2, leftStumpY - leftStumpHeight + replayTick, leftStumpWidth, leftStumpHeight, 2, 2);
        g.setColor(143, 71, 63);
        g.fillRect(leftStumpX - leftStumpWidth / 2, leftStumpY - leftStumpHeight + replayTick + 5, leftStumpWidth, 1 + blinkCounter);
        g.setColor(0x187090);
        g.fillRect(leftStumpX - leftStumpWidth / 2, leftStumpY - 7 + replayTick, leftStumpWidth, 1 + blinkCounter);
        g.setColor(255, 255, 255);
        g.fillRoundRect(rightStumpX - rightStumpWidth / 2, rightStumpY - rightStumpHeight + replayTick, rightStumpWidth, rightStumpHeight, 2, 2);
        g.setColor(143, 71, 63);
        g.fillRect(rightStumpX - rightStumpWidth / 2, rightStumpY - rightStumpHeight + replayTick + 5, rightStumpWidth, 1 + blinkCounter);
        g.setColor(0x187090);
        g.fillRect(rightStumpX - rightStumpWidth / 2, rightStumpY - 7 + replayTick, rightStumpWidth, 1 + blinkCounter);
        g.setColor(255, 255, 255);
        if (ballY > (middleStumpY + 15)) {
            // Before contact, the two bails are drawn as flat bars joining the three stumps. After
            // contact, the Stick image is drawn twice with their offsets drifting apart, with
            // batOffsetY falling 3 px per frame until it exceeds middleStumpHeight + 15.
            g.fillRoundRect(leftStumpX, leftStumpY - leftStumpHeight + replayTick, middleStumpX - leftStumpX + middleStumpWidth / 2, middleStumpWidth, 2, 2);
            g.fillRoundRect(middleStumpX, middleStumpY - middleStumpHeight + replayTick, rightStumpX - middleStumpX + middleStumpWidth / 2, middleStumpWidth, 2, 2);
        } else {
            if (!replayLbw) {
                g.drawImage(bailImage, leftStumpX - 13 - batOffsetX, leftStumpY - leftStumpHeight + replayTick - 5 + batOffsetY, 20);
                g.drawImage(bailImage, middleStumpX + 15 + batOffsetX, middleStumpY - middleStumpHeight + replayTick - 12 + batOffsetY, 20);
            } else {
                g.fillRoundRect(leftStumpX, leftStumpY - leftStumpHeight + replayTick, middleStumpX - leftStumpX + middleStumpWidth / 2, middleStumpWidth, 2, 2);
                g.fillRoundRect(middleStumpX, middleStumpY - middleStumpHeight + replayTick, rightStumpX - middleStumpX + middleStumpWidth / 2, middleStumpWidth, 2, 2);
            }
            if (batOffsetY <= (middleStumpHeight + 15)) {
                batOffsetY += 3;
            }
        }
        // blinkCounter stops at 3 and steps only on frames where replayTick is a multiple of 6.
        if (blinkCounter < 3) {
            if (replayTick % 6 == 0) {
                blinkCounter++;
            }
        }
        if (replayTick > 10 && replayTick <= 20) {
            if (replayDriftLeft) {
                // For the sideways paths the stumps grow to 35 px high. The replayStraight/replayLbw
                // path has no such cap and grows them one pixel every frame in both phases.
                if (middleStumpHeight < 35) {
                    middleStumpHeight++;
                    leftStumpHeight++;
                    rightStumpHeight++;
                }
                if (replayTick % 2 == 0) {
                    middleStumpX++;
                    leftStumpX++;
                    rightStumpX++;
                } else {
                    middleStumpX++;
                    leftStumpX++;
                    rightStumpX++;
                }
            } else if (replayDriftRight) {
                if (middleStumpHeight < 35) {
                    middleStumpHeight++;
                    leftStumpHeight++;
                    rightStumpHeight++;
                }
                if (replayTick % 2 == 0) {
                    middleStumpX--;
                    leftStumpX--;
                    rightStumpX--;
                } else {
                    middleStumpX--;
                    leftStumpX--;
                    rightStumpX--;
                }
            } else if (replayStraight || replayLbw) {
                middleStumpHeight++;
                leftStumpHeight++;
                rightStumpHeight++;
            }
        } else if (replayTick > 20 && replayTick <= 30) {
            if (replayDriftLeft) {
                if (middleStumpHeight < 35) {
                    middleStumpHeight++;
                    leftStumpHeight++;
                    rightStumpHeight++;
                }
                if (replayTick % 3 == 0) {
                    middleStumpX--;
                    leftStumpX--;
                    rightStumpX--;
                } else {
                    middleStumpX--;
                    leftStumpX--;
                    rightStumpX--;
                }
            }
            // This is a separate if, not an else-if. In frames 21 to 30, replayDriftLeft and replayDriftRight
            // both apply if both flags are set.
            if (replayDriftRight) {
                if (middleStumpHeight < 35) {
                    middleStumpHeight++;
                    leftStumpHeight++;
                    rightStumpHeight++;
                }
                if (replayTick % 3 == 0) {
                    middleStumpX++;
                    leftStumpX++;
                    rightStumpX++;
                } else {
                    middleStumpX++;
                    leftStumpX++;
                    rightStumpX++;
                }
            } else if (replayStraight || replayLbw) {
                middleStumpHeight++;
                leftStumpHeight++;
                rightStumpHeight++;
            }
        }
    }

    /**
     * Draws four corner brackets from one image, flipped horizontally (8192), flipped vertically
     * (16384) or rotated 180, plus two further images. They appear on two frames out of every six,
     * or on every frame once the ball is above the screen.
     */
    public final void paintCorners(Graphics g) {
        g.setColor(15132160);
        // the corner markers blink: shown two frames out of six
        if (cameraY % 6 == 0 || cameraY % 6 == 1 || ballY < 0) {
            g.drawImage(angleImage, 10, 10, 20);
            g.drawImage(ballImage3, 147, 17, 20);
            DirectUtils.getDirectGraphics(g).drawImage(angleImage, 176 - 10 - angleImage.getWidth(), 10, 20, 8192);
            DirectUtils.getDirectGraphics(g).drawImage(angleImage, 10, 208 - 10 - angleImage.getWidth(), 20, 16384);
            DirectUtils.getDirectGraphics(g).drawImage(angleImage, 176 - 10 - angleImage.getWidth(), 208 - 10 - angleImage.getWidth(), 20, 180);
            // The image is centred at x = 88.
            g.drawImage(simImage, 86 + 2, 208 - simImage.getHeight() - 10, Graphics.HCENTER | Graphics.TOP);
        }
        cameraY++;
    }

    /**
     * This resets the per-delivery animation state. replayTick starts at 10, so animateBall begins
     * directly in the 11 to 20 phase on the next frame.
     */
    public final void initStumpReplay() {
        replayTick = 10;
        shakeOffset = 0;
        ballHeight = 15;
        ballWidth = 15;
        ballY = 168;
        ballXPos = 80;
        // The straight and replayLbw paths start the ball further right, at x 85 and x 87.
        if (replayStraight) {
            ballXPos = 85;
        }
        if (replayLbw) {
            ballXPos = 87;
        }
        pitchApexX = 176 / 2;
        pitchApexY = 208 / 2;
        pitchLeftX = 10;
        pitchLeftY = 208;
        pitchRightX = 176 - 10;
        pitchRightY = 208;
        creaseApexX = (pitchApexX + pitchApexX) / 2;
        creaseApexY = (pitchApexY + pitchApexY) / 2;
        // The inner triangle points sit between the apex and the base corners. For example,
        // creaseLeftX = (88 + 10) / 2 + 20 = 69 and creaseLeftY = (104 + 208) / 2 - 40 = 116.
        creaseLeftX = (pitchApexX + pitchLeftX) / 2 + 20;
        creaseLeftY = (pitchApexY + pitchLeftY) / 2 - 40;
        creaseRightX = (pitchApexX + pitchRightX) / 2 - 20;
        creaseRightY = (pitchApexY + pitchRightY) / 2 - 40;
        patchApexX = (pitchApexX + pitchApexX) / 2;
        patchApexY = (pitchApexY + pitchApexY) / 2;
        patchLeftX = (pitchApexX + pitchLeftX) / 2 + 23;
        patchLeftY = (pitchApexY + pitchLeftY) / 2 - 40;
        patchRightX = (pitchApexX + pitchRightX) / 2 - 23;
        patchRightY = (pitchApexY + pitchRightY) / 2 - 40;
        // The stumps stand 5 px apart at x 83, 88 and 93 on y 104, each 20 px high and 3 px wide.
        middleStumpX = 176 / 2;
        middleStumpY = 208 / 2;
        middleStumpHeight = 20;
        middleStumpWidth = 3;
        leftStumpX = 176 / 2 - 5;
        leftStumpY = 208 / 2;
        leftStumpHeight = 20;
        leftStumpWidth = 3;
        rightStumpX = 176 / 2 + 5;
        rightStumpY = 208 / 2;
        rightStumpHeight = 20;
        rightStumpWidth = 3;
        lastMessage = creaseLeftX;
        batOffsetX = 0;
        batOffsetY = 0;
        ballDriftX = -1;
        ballDriftY = 23;
        cameraY = 0;
        blinkCounter = 0;
        arcAngle = 0;
        // the images are loaded only once
        if (simImage == null) {
            try {
                hitStumpImage = Image.createImage("/ss.png");
                bailImage = Image.createImage("/Stick.png");
                ballImage3 = Image.createImage("/R.png");
                angleImage = Image.createImage("/angle.png");
                simImage = Image.createImage("/SIM.png");
            } catch (Exception e) {
                System.out.println("Ex1==" + e);
            }
        }
    }
}
