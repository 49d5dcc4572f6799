import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Canvas for the game
 */
public final class CricketCanvas extends FullCanvas implements Runnable {
    /**
     * Three-letter codes indexed 0..7; the team-selection cursor runs 1..8, so cursor value n
     * picks teamCodes[n - 1].
     */
    public static final String teamCodes[] = {
        "Aus", "Eng", "Ind", "NZ", "Pak", "RSA", "SL", "WI"
    };

    /**
     * Nine shot names; the order is significant wherever a shot number is used as an index into
     * this array.
     */
    public static final String shotNames[] = {
        "Late Cut", "Leave", "Sweep", "Square Cut", "Defensive",
        "Pull", "Off Drive", "Straight", "On Drive"
    };

    /**
     * Shared match view; key handling calls it to load squads, set lighting, set up innings and
     * prepare the scene.
     */
    private static MatchState gameView;

    private static Cricket cricket;

    /**
     * Player whose track is stopped when leaving the title screen or opening the in-game menu.
     */
    public static SoundPlayer menu;

    /**
     * Shared generator; the coin toss reads it.
     */
    public static Random random = new Random();

    public static Image ballImage;

    public static Image ballImage2;

    public static Image bannerImage;

    public static Image iconImage;

    public Image frameImage;

    /**
     * Current screen number. Below 1000 are play screens; 1000 and above are menus and setup
     * screens; 1008 is the loading screen, which ignores all keys.
     */
    public static int screenId;

    /**
     * Screen to show once the loading screen 1008 finishes.
     */
    public static int nextScreen;

    /** Currently selected menu index */
    public static int selectedIndex;

    /**
     * Team cursor position on screen 1214; that row's selection is lastSelection + 1.
     */
    public static int lastSelection = 0;

    /**
     * Team cursor position on screen 1213; that row's selection is captainIndex + 1, and
     * confirming there sets the away team to teamCodes[captainIndex].
     */
    public static int captainIndex = 1;

    /**
     * Must be 0 for number keys on screen 1400 to open an entry.
     */
    public static int scrollOffset;

    /**
     * Mode 2 lets the computer bat and saves under "gamedata2"; mode 3 saves under "gamedata3".
     */
    public static int gameMode;

    /**
     * Set to 1 when screen 1004 starts a quick game; Back on the toss screens then returns to 1002
     * instead of team selection.
     */
    public static int selectedIndex2;

    /**
     * Menu screen (1000 or 1001) that the help and info screens return to. It also picks which
     * menu row the cursor lands on when returning.
     */
    public static int menuIndex;

    /**
     * Play screen that choosing Resume in the in-game menu returns to.
     */
    public static int previousScreen;

    /**
     * When the in-game menu is opened from screens 1912..1915, this holds that screen number so
     * Resume can go back to it. It is 0 otherwise.
     */
    public static int ballCount;

    /** Input processing lock to prevent rapid repeated key events */
    public static int inputLocked = 0;

    /**
     * Set to 1 each time screen 1912 is entered.
     */
    public static int fadeStep;

    /**
     * Cleared on every accepted key press, so it counts frames since the last input.
     */
    public static int frameCounter;

    /** Selected player index for team selection */
    public static int selectedPlayer;

    /** Number of selected players */
    public static int selectedCount;

    /** Currently selected team name */
    public static String currentTeam;

    /** Player selection flags */
    public static byte selectedFlags[];

    /**
     * Menu text rows. Row 9 + n holds the choices for option n on screen 1007, and its length sets
     * that option's upper bound.
     */
    public static byte menuText[][][];

    public static byte paletteData[][] = new byte[8][3];

    public Image buttonInactiveImage;

    public Image highlightImage;

    public Image arrowImage;

    public Image iconImage2;

    private static boolean audioReady;

    /**
     * While true, screens 1200 and 1201 ignore all keys.
     */
    private static boolean afterSave;

    /**
     * Chooses whether bowler lists read the away side (true) or the home side (false).
     */
    public static boolean battingMode;

    /**
     * Set whenever screens 1912..1915 are entered or resumed.
     */
    public static boolean forceRedraw;

    /**
     * True when the save store for the current mode holds no records. Screens 1003 and 1004 then
     * offer 2 entries instead of 3, which hides the load-game entry.
     */
    public static boolean hasExtraOption;

    /**
     * After the toss, true means the user's call matched the coin.
     */
    public static boolean gameOver;

    /**
     * Cleared only when the user confirms exit on screen 1900.
     */
    public static boolean running = true;

    public byte animFrame3 = 0;

    public boolean active = false;

    public boolean cursorUp = false;

    public int helpPage = 0;

    public static boolean animStarted = false;

    public static boolean animRunning = false;

    /**
     * Toss result, 1 or 2, compared with the menu cursor (1 or 2) on screen 1221.
     */
    public int coinSide = 0;

    /**
     * Position of the highlighted row within the visible window on screen 1217, kept in 0..3.
     */
    public static int hoverIndex = 0;

    /**
     * On screen 1217, the right soft key sets this to 1. Up, down and select then do nothing until
     * the left soft key sets it back to 0.
     */
    public byte dragMode = 0;

    public static int extraDelay;

    /**
     * Upper bound for scrollIndex on the scrolling info screens.
     */
    public int itemCount = 0;

    /**
     * Scroll step per row; runCount always equals scrollIndex * itemHeight.
     */
    public int itemHeight = 0;

    public int scrollIndex = 0;

    public int runCount = 0;

    /**
     * Setup values on screen 1007, one per option row, each at least 1. Entry 1 becomes pitchType
     * and entry 2 times 5 becomes totalOvers.
     */
    public int[] scoreCards;

    public int battingSide;

    public int bowlerIndex;

    public int cursor;

    public Image overlayImage;

    public Image backdropImage;

    public int blinkCounter;

    public int ballSpeed;

    public int fadeLevel;

    public int ballsBowled;

    public int dismissalType;

    public int ballCount2;

    public int batterIndex;

    public static boolean isPaused = false;

    /**
     * Handles key press events
     */
    public final void keyPressed(int keyCode) {
        // Input is ignored on screen 1008
        if (screenId == 1008) {
            // No key, including the soft keys, is processed while the loading screen runs.
            return;
        }

        // Reset frame counter on any input
        frameCounter = 0;

        // Prevent rapid repeated key events via input lock
        if (inputLocked == 0) {
            // Locked before any handler runs, so even keys that change nothing consume the lock.
            inputLocked = 1;

            // Key '1' raises the action request during play
            if (keyCode == 49 && MatchState.computerBatting == 0) {
                if (MatchState.actionTimer > 0) {
                    if (MatchState.actionRequest == 0) {
                        if (!MatchState.actionLocked) {
                            MatchState.actionRequest = 1;
                            return;
                        }
                    }
                }
            }

            // Right soft key opens menu 1000 and remembers the screen to return to
            if (keyCode == -7 && screenId < 1000) {
                // The in-game menu opens only from play screens numbered 5 and up, except 10.
                if (screenId >= 5 && screenId != 10) {
                    if (screenId < 1000) {
                        previousScreen = screenId;
                        ballCount = 0;
                    }
                    // For screens 1912..1915, ballCount records which one was showing; Resume
                    // checks it first.
                    if (screenId >= 1912) {
                        if (screenId <= 1915) {
                            ballCount = screenId;
                        }
                    }
                    selectedIndex = 1;
                    screenId = 1000;
                    // The track stops while the menu is shown.
                    menu.stopTrack();
                }
            }

            // Screen-specific key handling
            switch (screenId) {
                case 0:
                    // Left soft key or select advances to the main menu
                    if (keyCode != -6 && keyCode != -5) {
                        return;
                    }
                    menu.stopTrack();
                    animFrame3 = 0;
                    screenId = 1001;
                    return;

                case 3:
                    // Left soft key or select turns sound on, right soft key turns it off
                    if (keyCode == -6 || keyCode == -5) {
                        // Selecting sound on or off both go to screen 2 and start the same track.
                        cricket.soundEnabled = 1;
                        screenId = 2;
                        MatchState.audio.play(0, 0);
                        return;
                    } else if (keyCode == -7) {
                        cricket.soundEnabled = 0;
                        screenId = 2;
                        MatchState.audio.play(0, 0);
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
                    // Any key on 608 restarts the delivery. The delivery is reset before switching
                    // to screen 5, and the scene is prepared after.
                    MatchState.stageDelay = 25;
                    MatchState.pitchType = 0;
                    MatchState.animStep = 0;
                    gameView.resetDelivery();
                    screenId = 5;
                    gameView.prepareScene();
                    return;

                case 1000:
                    // In-game menu navigation
                    if (keyCode == -1 || keyCode == -2) {
                        moveMenuCursor(keyCode, 1, 4);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        // Every choice except the sound toggle resets the cursor and bowler index.
                        if (selectedIndex != 3) {
                            cursor = 0;
                            bowlerIndex = 0;
                        }
                        if (selectedIndex == 1) {
                            screenId = previousScreen;
                            // If the menu was opened from screens 1912..1915, Resume goes back
                            // there with a forced redraw, not to previousScreen.
                            if (ballCount >= 1912) {
                                if (ballCount <= 1915) {
                                    forceRedraw = true;
                                    screenId = ballCount;
                                    return;
                                }
                            }
                        } else if (selectedIndex == 2) {
                            menuIndex = 1000;
                            screenId = 1013;
                            selectedIndex = 1;
                            return;
                        } else if (selectedIndex == 3) {
                            // Toggles sound between 1 and 0 and stays on the menu.
                            cricket.soundEnabled = cricket.soundEnabled == 1 ? 0 : 1;
                            return;
                        } else if (selectedIndex == 4) {
                            menuIndex = 1000;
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
                        moveMenuCursor(keyCode, 1, 8);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        // Index 5 toggles sound in place, so it keeps the cursor and bowler index.
                        if (selectedIndex != 5) {
                            cursor = 0;
                            bowlerIndex = 0;
                        }
                        if (selectedIndex == 1) {
                            // New Game clears all tour progress before the match menu opens.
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
                        menuIndex = 1001;
                        // Index 1 opens 1002; any other index opens 1000 + (index + 1) * 100. For
                        // example 2 gives 1300, 3 gives 1400, 4 gives 1500, 6 gives 1700, 7 gives
                        // 1800 and 8 gives 1900. Index 5 returned earlier.
                        screenId = selectedIndex == 1 ? 1002 : 1000 + (selectedIndex + 1) * 100;
                        selectedIndex = 1;
                        if (screenId == 1002) {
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
                    // Back from here returns to the main menu.
                    menuIndex = 1001;
                    if (keyCode == -1 || keyCode == -2) {
                        moveMenuCursor(keyCode, 1, 2);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        if (selectedIndex == 1) {
                            selectedIndex2 = 0;
                            hasExtraOption = false;
                            screenId = 1003;
                            gameMode = 2;
                            // Check if saved game exists
                            try {
                                // The store name is "gamedata" plus the mode, for example
                                // "gamedata2". It is created if it does not exist, so an empty
                                // store means no saved game. Any failure leaves hasExtraOption
                                // false and the menu shows 3 entries.
                                RecordStore rs = RecordStore.openRecordStore(
                                    new StringBuffer().append("gamedata").append(gameMode).toString(),
                                    true);
                                if (rs.getNumRecords() == 0) {
                                    hasExtraOption = true;
                                }
                                rs.closeRecordStore();
                            } catch (Exception e) {
                                // Ignore
                            }
                        } else {
                            // Same check as above for mode 3, using the "gamedata3" store.
                            hasExtraOption = false;
                            screenId = 1004;
                            gameMode = 3;
                            selectedIndex2 = 0;
                            // Check if saved game exists
                            try {
                                RecordStore rs = RecordStore.openRecordStore(
                                    new StringBuffer().append("gamedata").append(gameMode).toString(),
                                    true);
                                if (rs.getNumRecords() == 0) {
                                    hasExtraOption = true;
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
                        cursor = 0;
                        bowlerIndex = 0;
                        // menuIndex was set to 1001 on entry, so Back reaches the main menu with
                        // the cursor on row 1.
                        screenId = menuIndex;
                        if (screenId == 1000) {
                            selectedIndex = 2;
                            return;
                        }
                        selectedIndex = 1;
                    }
                    return;

                case 1003:
                    if (keyCode == -1 || keyCode == -2) {
                        if (hasExtraOption) {
                            moveMenuCursor(keyCode, 1, 2);
                        } else {
                            moveMenuCursor(keyCode, 1, 3);
                        }
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        if (selectedIndex == 1) {
                            MatchState.quickPlayState = 0;
                            // Row 1 starts a quick game against the computer in mode 2.
                            startQuickPlay(2);
                        } else if (selectedIndex == 2) {
                            screenId = 1213;
                            // Row 2 opens team selection with the away team reset to "ENG" and
                            // both team cursors reset.
                            MatchState.awayTeam = new String("ENG");
                            selectedIndex = 1;
                            lastSelection = 0;
                            captainIndex = 1;
                        } else {
                            // Row 3 loads the saved two-player game. The assignment also sets
                            // gameMode before the load.
                            loadTwoPlayerData(gameMode = 2);
                            // Derived from the loaded innings, for example inningsNumber 2 gives
                            // an offset of 496.
                            MatchState.inningsOffset = MatchState.inningsNumber * 248;
                            MatchState.viewX = 0;
                            MatchState.viewY = 400;
                            gameView.setLighting(MatchState.lighting == 0 ? 0 : 1);
                            // Replayed after the lighting change; screen 1007 does the same
                            // whenever lighting changes.
                            MatchState.audio.play(0, 400);
                            MatchState.animStep = 0;
                            MatchState.loadStep = 0;
                            animRunning = true;
                            animStarted = true;
                            screenId = 1008;
                            nextScreen = 5;
                            int index = 0;
                            // Packs the chosen fielding slots of the current setup into the first
                            // entries of fielderX and fielderY, in slot order. This must run
                            // before prepareScene, which draws from those arrays. With 9 slots
                            // chosen, entries 0..8 are filled.
                            for (int i = 0; i < 12; i++) {
                                if (MatchState.fielderSlots[MatchState.fieldSetup][i]) {
                                    MatchState.fielderX[MatchState.fieldSetup][index] = (short) MatchState.slotX[i];
                                    MatchState.fielderY[MatchState.fieldSetup][index] = (short) MatchState.slotY[i];
                                    index++;
                                }
                            }
                            gameView.prepareScene();
                            return;
                        }
                        selectedIndex = 1;
                        return;
                    }
                    if (keyCode == -7) {
                        cursor = 0;
                        bowlerIndex = 0;
                        screenId = 1002;
                        selectedIndex = 1;
                    }
                    return;

                case 1004:
                    if (keyCode == -1 || keyCode == -2) {
                        if (hasExtraOption) {
                            moveMenuCursor(keyCode, 1, 2);
                        } else {
                            moveMenuCursor(keyCode, 1, 3);
                        }
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        if (selectedIndex == 1) {
                            selectedIndex2 = 1;
                            // Quick play in mode 3 sets selectedIndex2 to 1 first, so Back on the
                            // toss screens returns to 1002.
                            startQuickPlay(3);
                        } else if (selectedIndex == 2) {
                            screenId = 1213;
                            MatchState.awayTeam = new String("ENG");
                            lastSelection = 0;
                            captainIndex = 1;
                            // Unlike screen 1003, this branch does not reset selectedIndex.
                            gameMode = 3;
                        } else {
                            loadTwoPlayerData(gameMode = 3);
                            MatchState.inningsOffset = MatchState.inningsNumber * 248;
                            MatchState.viewX = 0;
                            MatchState.viewY = 400;
                            gameView.setLighting(MatchState.lighting == 0 ? 0 : 1);
                            MatchState.audio.play(0, 400);
                            MatchState.animStep = 0;
                            MatchState.loadStep = 0;
                            animRunning = true;
                            animStarted = true;
                            screenId = 1008;
                            nextScreen = 5;
                            int index = 0;
                            for (int i = 0; i < 12; i++) {
                                if (MatchState.fielderSlots[MatchState.fieldSetup][i]) {
                                    MatchState.fielderX[MatchState.fieldSetup][index] = (short) MatchState.slotX[i];
                                    MatchState.fielderY[MatchState.fieldSetup][index] = (short) MatchState.slotY[i];
                                    index++;
                                }
                            }
                            gameView.prepareScene();
                            return;
                        }
                        selectedIndex = 1;
                        return;
                    }
                    if (keyCode == -7) {
                        cursor = 0;
                        bowlerIndex = 0;
                        screenId = 1002;
                        selectedIndex = 1;
                    }
                    return;

                case 1007:
                    // Match setup options
                    if (keyCode == -1 || keyCode == -2) {
                        moveMenuCursor(keyCode, 1, 3);
                        return;
                    }
                    if (keyCode == -3) {
                        // Left - Decrease option
                        if (scoreCards[selectedIndex - 1] > 1) {
                            scoreCards[selectedIndex - 1]--;
                        }
                        if (selectedIndex == 1) {
                            MatchState.lighting = 0;
                            gameView.setLighting(0);
                            MatchState.audio.play(0, 400);
                        }
                    } else if (keyCode == -4) {
                        // Right - Increase option
                        if (scoreCards[selectedIndex-1] < menuText[9 + selectedIndex].length - 1) {
                            scoreCards[selectedIndex - 1]++;
                        }
                        if (selectedIndex == 1) {
                            MatchState.lighting = 1;
                            gameView.setLighting(1);
                            MatchState.audio.play(0, 400);
                            // Returns early, so the lighting row skips nothing else.
                            return;
                        }
                    } else if (keyCode == -6 || keyCode == -5) {
                        // Confirm options and go to player selection
                        MatchState.inningsNumber = 1;
                        screenId = 1217;
                        MatchState.pitchType = scoreCards[1];
                        // The overs choice is stored in steps of 5. For example a setting of 3
                        // gives 15 overs.
                        MatchState.totalOvers = 5 * scoreCards[2];
                        selectedIndex = 1;
                    } else if (keyCode == -7) {
                        // Back to team selection
                        screenId = 1213;
                        MatchState.awayTeam = new String("ENG");
                        lastSelection = 0;
                        captainIndex = 1;
                        // lastSelection was just set to 0, so the cursor starts on row 1.
                        selectedIndex = lastSelection + 1;
                    }
                    return;

                case 1013:
                    if (keyCode == -1 || keyCode == -2) {
                        moveMenuCursor(keyCode, 1, 4);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        if (selectedIndex == 1) {
                            screenId = 2006;
                            return;
                        }
                        if (selectedIndex == 2) {
                            screenId = 2004;
                            return;
                        }
                        if (selectedIndex == 3) {
                            screenId = 2007;
                            // Row 3 opens screen 2007. When the user is not batting, option 1 is
                            // preselected.
                            if (!battingMode) {
                                MatchState.optionChoice = 1;
                                return;
                            }
                        } else if (selectedIndex == 4) {
                            active = true;
                            // Row 4 resumes through screen 1912 with a fresh fade and a forced
                            // redraw.
                            screenId = 1912;
                            fadeStep = 1;
                            forceRedraw = true;
                            return;
                        }
                    }
                    else if (keyCode == -7) {
                        screenId = 1000;
                        selectedIndex = 2;
                    }
                    return;

                case 1200:
                    if (afterSave) {
                        return;
                    }
                    // The left soft key, or select before audio is ready, only marks audio as
                    // ready. Back works only before that.
                    if (keyCode == -6 || (keyCode == -5 && !audioReady)) {
                        audioReady = true;
                        return;
                    }
                    if (keyCode == -7 && !audioReady) {
                        screenId = 1900;
                    }
                    return;

                case 1201:
                    if (afterSave) {
                        return;
                    }
                    if (keyCode == -6 || (keyCode == -5 && !audioReady)) {
                        audioReady = true;
                        return;
                    }
                    if (keyCode == -7 && !audioReady) {
                        cursor = 0;
                        bowlerIndex = 0;
                        screenId = 1001;
                        // Back from 1201 also clears the match state on the way to the main menu.
                        resetMatchState();
                    }
                    return;

                case 1213:
                case 1214:
                    // Team selection screens
                    if (keyCode == -3) {
                        // Left
                        cursorUp = true;
                        // Left wraps from 1 to 8. The team chosen on the other row is skipped;
                        // skipping past 1 wraps back to 8.
                        if (selectedIndex < 2) {
                            selectedIndex = 8;
                        } else {
                            selectedIndex--;
                        }
                        if (screenId == 1213) {
                            if (selectedIndex == captainIndex + 1) {
                                selectedIndex--;
                                if (selectedIndex < 1) {
                                    selectedIndex = 8;
                                    return;
                                }
                            }
                        } else {
                            if (selectedIndex == lastSelection + 1) {
                                selectedIndex--;
                                if (selectedIndex < 1) {
                                    selectedIndex = 8;
                                    return;
                                }
                            }
                        }
                    } else if (keyCode == -4) {
                        // Right
                        cursorUp = false;
                        // Right wraps from 8 to 1 and skips the other row's team the same way.
                        if (selectedIndex > 7) {
                            selectedIndex = 1;
                        } else {
                            selectedIndex++;
                        }
                        if (screenId == 1213) {
                            if (selectedIndex == captainIndex + 1) {
                                selectedIndex++;
                                if (selectedIndex > 8) {
                                    selectedIndex = 1;
                                    return;
                                }
                            }
                        } else {
                            if (selectedIndex ==  lastSelection + 1) {
                                selectedIndex++;
                                if (selectedIndex > 8) {
                                    selectedIndex = 1;
                                    return;
                                }
                            }
                        }
                    } else if (keyCode == -1 || keyCode == -2) {
                        // Up/down switches between screens 1213 and 1214
                        cursorUp = false;
                        // Down moves from 1213 to 1214, and up moves back. The cursor goes to the
                        // stored choice for that row.
                        if (screenId == 1213 && keyCode == -2) {
                            screenId = 1214;
                            selectedIndex = captainIndex + 1;
                            return;
                        }
                        if (screenId == 1214 && keyCode == -1) {
                            screenId = 1213;
                            selectedIndex = lastSelection + 1;
                            return;
                        }
                    } else if (keyCode == -6 || keyCode == -5) {
                        // Confirm team selection
                        selectedIndex = 1;
                        cursorUp = false;
                        if (screenId == 1213) {
                            // Only confirming on row 1213 sets the away team. Confirming on 1214
                            // keeps the earlier away team.
                            MatchState.awayTeam = new String(teamCodes[captainIndex]);
                        }
                        // A fresh set of flags with nothing picked. It is sized to 15, the most
                        // squad rows that can be loaded.
                        selectedFlags = new byte[15];
                        // Loads the home squad first; its XI is picked before the away side's.
                        for (int i = 0; i < teamCodes.length; i++) {
                            if (MatchState.homeTeam.equals(teamCodes[i])) {
                                gameView.loadSquad(i);
                            }
                        }
                        currentTeam = MatchState.homeTeam;
                        selectedPlayer = 0;
                        screenId = 1007;
                        MatchState.lighting = 0;
                        gameView.setLighting(0);
                        MatchState.audio.play(0, 400);
                        // Every setup option starts at its lowest value, 1.
                        for (int i = 0; i < scoreCards.length; i++) {
                            scoreCards[i] = 1;
                        }
                        MatchState.inningsNumber = 1;
                        return;
                    } else if (keyCode == -7) {
                        cursorUp = false;
                        cursor = 0;
                        bowlerIndex = 0;
                        screenId = 1002;
                        selectedIndex = 1;
                    }
                    return;

                case 1215:
                case 1216:
                    // keyCode 53 is the '5' key, which confirms like the select key.
                    if (keyCode == 53 || keyCode == -5) {
                        selectedIndex = 1;
                        try {
                            // Any failure while clearing scores is ignored, and the match loads
                            // regardless.
                            resetScores();
                        } catch (Exception e) {
                            // Ignore
                        }
                        MatchState.viewX = 0;
                        MatchState.viewY = 400;
                        MatchState.animStep = 0;
                        MatchState.computerBatting = 0;
                        MatchState.loadStep = 0;
                        animRunning = true;
                        animStarted = true;
                        screenId = 1008;
                        nextScreen = 5;
                        gameView.prepareScene();
                    }
                    return;

                case 1217:
                    // Player selection screen
                    if (keyCode == -6) {
                        if (dragMode != 1) {
                            hoverIndex = 0;
                            // With exactly 11 flagged, the flagged players are copied in squad
                            // order. With any other count, the first 11 squad rows are used.
                            if (selectedCount == 11) {
                                // Save selected 11 players
                                int playerIndex = 0;
                                for (int i = 0; i < gameView.squadNames.length; i++) {
                                    if (selectedFlags[i] == 1) {
                                        // This is an identity comparison and works only because
                                        // currentTeam was assigned from these same fields.
                                        if (currentTeam == MatchState.homeTeam) {
                                            MatchState.homeNames[playerIndex] = gameView.squadNames[i];
                                            MatchState.homeRatings[playerIndex] = MatchState.squadRatings[i];
                                            MatchState.homeRoles[playerIndex] = MatchState.squadRoles[i];
                                        } else if (currentTeam == MatchState.awayTeam) {
                                            MatchState.awayNames[playerIndex] = gameView.squadNames[i];
                                            MatchState.awayRatings[playerIndex] = MatchState.squadRatings[i];
                                            MatchState.awayRoles[playerIndex] = MatchState.squadRoles[i];
                                        }
                                        playerIndex++;
                                    }
                                }
                            } else {
                                // Use first 11 players
                                for (int i = 0; i < 11; i++) {
                                    if (currentTeam == MatchState.homeTeam) {
                                        MatchState.homeNames[i] = gameView.squadNames[i];
                                        MatchState.homeRatings[i] = MatchState.squadRatings[i];
                                        MatchState.homeRoles[i] = MatchState.squadRoles[i];
                                    } else if (currentTeam == MatchState.awayTeam) {
                                        MatchState.awayNames[i] = gameView.squadNames[i];
                                        MatchState.awayRatings[i] = MatchState.squadRatings[i];
                                        MatchState.awayRoles[i] = MatchState.squadRoles[i];
                                    }
                                }
                            }
                            selectedCount = 0;
                            dragMode = 0;
                            // After either team's XI is saved, screen 1218 either loads the away
                            // squad or moves on to the toss.
                            screenId = 1218;
                        } else if (dragMode == 1) {
                            dragMode = 0;
                        }
                    }
                    if (keyCode == -7) {
                        dragMode = 1;
                        return;
                    }
                    if (keyCode == -1 && dragMode == 0) {
                        // The visible window is 4 rows. hoverIndex moves within it while
                        // selectedPlayer moves through the whole list.
                        if (selectedPlayer <= 3 && hoverIndex > 0) {
                            hoverIndex--;
                        }
                        if (selectedPlayer > 0) {
                            selectedPlayer--;
                            return;
                        }
                    } else if (keyCode == -2 && dragMode == 0) {
                        if (hoverIndex < 3) {
                            hoverIndex++;
                        }
                        if (selectedPlayer < gameView.squadNames.length - 1) {
                            selectedPlayer++;
                            return;
                        }
                    } else if (keyCode == -5 && dragMode == 0) {
                        // Toggle player selection
                        if (selectedFlags[selectedPlayer] == 0) {
                            // A 12th pick is refused. Unpicking always works.
                            if (selectedCount < 11) {
                                selectedFlags[selectedPlayer] = 1;
                            }
                        } else {
                            selectedFlags[selectedPlayer] = 0;
                        }
                        // Recounted from the flags rather than adjusted, so a refused pick leaves
                        // the count unchanged.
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
                        // Clears all 15 flags before the second squad is picked.
                        for (byte i = 0; i < 15; i++) {
                            selectedFlags[i] = 0;
                        }
                        // After the home XI, the away squad is loaded and picked next. After the
                        // away XI, play moves on to the toss.
                        if (currentTeam == MatchState.homeTeam) {
                            for (int i = 0; i < teamCodes.length; i++) {
                                if (MatchState.awayTeam.equals(teamCodes[i])) {
                                    gameView.loadSquad(i);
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
                        gameOver = true;
                        // A wrong call swaps the team names, names, ratings and roles, so the home
                        // fields always hold the side that won the toss.
                        if (coinSide != selectedIndex) {
                            // Toss lost - swap teams
                            gameOver = false;
                            String tempTeam = new String(MatchState.homeTeam);
                            MatchState.homeTeam = new String(MatchState.awayTeam);
                            MatchState.awayTeam = new String(tempTeam);
                            for (int i = 0; i < 11; i++) {
                                String temp = MatchState.homeNames[i];
                                MatchState.homeNames[i] = MatchState.awayNames[i];
                                MatchState.awayNames[i] = temp;
                                byte tempB = MatchState.homeRatings[i];
                                MatchState.homeRatings[i] = MatchState.awayRatings[i];
                                MatchState.awayRatings[i] = tempB;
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
                        if (selectedIndex2 == 1) {
                            cursor = 0;
                            bowlerIndex = 0;
                            screenId = 1002;
                            selectedIndex = 1;
                        } else {
                            screenId = 1213;
                            MatchState.awayTeam = new String("ENG");
                            lastSelection = 0;
                            captainIndex = 1;
                            selectedIndex = lastSelection + 1;
                        }
                    }
                    return;

                case 1223:
                    if (keyCode == -1 || keyCode == -2) {
                        moveMenuCursor(keyCode, 1, 2);
                        return;
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        MatchState.computerBatting = 0;
                        if (gameMode == 2) {
                            // In mode 2 the computer bats when the user won the toss and picked
                            // row 2, or lost it and picked row 1.
                            if (gameOver && selectedIndex == 2 || !gameOver && selectedIndex == 1) {
                                MatchState.computerBatting = 1;
                            }
                        }
                        // Row 2 swaps the sides, so the home fields hold the side that bats first.
                        if (selectedIndex == 2) {
                            // Swap teams
                            String tempTeam = new String(MatchState.homeTeam);
                            MatchState.homeTeam = new String(MatchState.awayTeam);
                            MatchState.awayTeam = new String(tempTeam);
                            for (int i = 0; i < 11; i++) {
                                String temp = MatchState.homeNames[i];
                                MatchState.homeNames[i] = MatchState.awayNames[i];
                                MatchState.awayNames[i] = temp;
                                byte tempB = MatchState.homeRatings[i];
                                MatchState.homeRatings[i] = MatchState.awayRatings[i];
                                MatchState.awayRatings[i] = tempB;
                                byte tempC = MatchState.homeRoles[i];
                                MatchState.homeRoles[i] = MatchState.awayRoles[i];
                                MatchState.awayRoles[i] = tempC;
                            }
                        }
                        // Scores are cleared and the innings set up only after any swap, so both
                        // reflect the final home and away order.
                        resetScores();
                        gameView.setupInnings();
                        if (selectedIndex == 1) {
                            // When the user bats in mode 2, play loads straight into screen 5.
                            // Otherwise the user first picks a bowler on 2002.
                            if (gameMode == 2 && MatchState.computerBatting == 0) {
                                MatchState.loadStep = 0;
                                animRunning = true;
                                animStarted = true;
                                screenId = 1008;
                                nextScreen = 5;
                                gameView.prepareScene();
                                selectedIndex = 0;
                            } else {
                                screenId = 2002;
                                MatchState.lastBowler = -1;
                                selectedIndex = 0;
                                // The bowler cursor starts on the first player with a role below 8
                                // in the fielding side. It stays at 0 if none is found.
                                if (battingMode) {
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
                            gameView.prepareScene();
                            selectedIndex = 0;
                        } else {
                            screenId = 2002;
                            MatchState.lastBowler = -1;
                            selectedIndex = 0;
                            if (battingMode) {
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
                        MatchState.matchStarted = true;
                        MatchState.ballNumber = 0;
                        // Bowler roles 4..7 give style 2; any other role gives style 1.
                        MatchState.bowlerStyle = (MatchState.bowlerRole >= 4 && MatchState.bowlerRole <= 7) ? 2 : 1;
                        MatchState.bowlerPosition = 88;
                        MatchState.animStep = 0;
                        return;
                    }
                    if (keyCode == -7) {
                        if (selectedIndex2 == 1) {
                            cursor = 0;
                            bowlerIndex = 0;
                            screenId = 1002;
                            selectedIndex = 1;
                        } else {
                            screenId = 1213;
                            MatchState.awayTeam = new String("ENG");
                            lastSelection = 0;
                            captainIndex = 1;
                            selectedIndex = lastSelection + 1;
                        }
                    }
                    return;

                case 1225:
                    if (keyCode == 53 || keyCode == -5) {
                        animStarted = true;
                        MatchState.loadStep = 0;
                        MatchState.matchStarted = true;
                        MatchState.ballNumber = 0;
                        MatchState.bowlerStyle = (MatchState.bowlerRole >= 4 && MatchState.bowlerRole <= 7) ? 2 : 1;
                        MatchState.bowlerPosition = 88;
                        MatchState.inningsRuns = 0;
                        MatchState.inningsPhase = 1;
                        MatchState.inningsWickets = 0;
                        MatchState.currentBowler = 0;
                        MatchState.animStep = 0;
                        screenId = 1912;
                        fadeStep = 1;
                        forceRedraw = true;
                        // The next innings starts on 1912. previousScreen sets where Resume lands:
                        // play when the user bats in mode 2, otherwise bowler selection.
                        MatchState.lastBowler = -1;
                        selectedIndex = 0;
                        for (int i = 0; i < 11; i++) {
                            if (MatchState.homeRoles[i] < 8) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        if (gameMode == 2 && MatchState.computerBatting == 0) {
                            previousScreen = 5;
                            gameView.prepareScene();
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
                            // runCount stays equal to scrollIndex * itemHeight.
                            runCount -= itemHeight;
                        }
                    } else if (keyCode == -2) {
                        if (scrollIndex < itemCount) {
                            scrollIndex++;
                            runCount += itemHeight;
                        }
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        // The cursor lands on the info row: 3 in the in-game menu, 2 in the main
                        // menu. The scroll state is cleared for the next screen.
                        screenId = menuIndex;
                        if (screenId == 1000) {
                            selectedIndex = 3;
                        } else {
                            selectedIndex = 2;
                        }
                        scrollIndex = 0;
                        itemCount = 0;
                        runCount = 0;
                        itemHeight = 0;
                    }
                    return;

                case 1400:
                    if (keyCode == -1) {
                        if (scrollIndex > 0) {
                            scrollIndex--;
                            runCount -= itemHeight;
                            return;
                        }
                    } else if (keyCode == -2) {
                        if (scrollIndex < itemCount) {
                            scrollIndex++;
                            runCount += itemHeight;
                            return;
                        }
                    } else {
                        // Number keys 1-9 pick an entry
                        if (keyCode >= 49 && keyCode <= 57) {
                            // keyCode 49..57 are the keys '1'..'9'. They open entry keyCode - 48
                            // (1..9), stored 0-based in topicIndex. This works only when no entry
                            // is open and the list is at the top.
                            if (MatchState.chosenTopic == 0 && !MatchState.topicOpen) {
                                if (scrollOffset == 0) {
                                    MatchState.chosenTopic = keyCode - 48;
                                    MatchState.topicIndex = MatchState.chosenTopic - 1;
                                    MatchState.topicScroll = 0;
                                    MatchState.topicOpen = true;
                                    return;
                                }
                            }
                        }
                        // Select closes any open entry and returns to the menu it came from.
                        if (keyCode == -6 || keyCode == -5) {
                            MatchState.chosenTopic = 0;
                            MatchState.topicIndex = 0;
                            MatchState.topicScroll = 0;
                            MatchState.topicOpen = false;
                            screenId = menuIndex;
                            if (screenId == 1000) {
                                selectedIndex = 4;
                            } else {
                                selectedIndex = 3;
                            }
                            scrollIndex = 0;
                            itemCount = 0;
                            runCount = 0;
                            itemHeight = 0;
                            return;
                        }
                    }
                    return;

                case 1500:
                    if (keyCode == -6 || keyCode == -5) {
                        screenId = menuIndex;
                        if (screenId == 1000) {
                            selectedIndex = 6;
                        } else {
                            selectedIndex = 4;
                        }
                        return;
                    }
                    if (keyCode == -7) {
                        // The right soft key asks to clear the rankings on screen 1600.
                        screenId = 1600;
                    }
                    return;

                case 1600:
                    if (keyCode == -6) {
                        // The rankings are cleared and then saved, so the empty table persists.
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
                        screenId = menuIndex;
                        if (screenId == 1000) {
                            selectedIndex = 8;
                        } else {
                            selectedIndex = 6;
                        }
                        scrollIndex = 0;
                        itemCount = 0;
                        runCount = 0;
                        itemHeight = 0;
                        return;
                    }
                    return;

                case 1800:
                    if (keyCode == -1) {
                        if (scrollIndex > 0) {
                            scrollIndex--;
                            runCount -= itemHeight;
                        }
                    } else if (keyCode == -2) {
                        if (scrollIndex < itemCount) {
                            scrollIndex++;
                            runCount += itemHeight;
                        }
                    }
                    if (keyCode == -6 || keyCode == -5) {
                        screenId = menuIndex;
                        if (screenId == 1000) {
                            selectedIndex = 3;
                        } else {
                            selectedIndex = 7;
                        }
                        scrollIndex = 0;
                        itemCount = 0;
                        runCount = 0;
                        itemHeight = 0;
                    }
                    return;

                case 1900:
                    if (keyCode == -6 || keyCode == -5) {
                        // The loop flag is cleared before the app exits.
                        running = false;
                        cricket.exitApp();
                        return;
                    }
                    if (keyCode == -7) {
                        screenId = menuIndex;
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
                        screenId = 2004;
                        // The chosen bowler becomes both the current and the last bowler. The last
                        // bowler is then skipped when moving the list cursor.
                        MatchState.currentBowler = MatchState.lastBowler = selectedIndex;
                        MatchState.bowlerRole = battingMode ? MatchState.awayRoles[selectedIndex] : MatchState.homeRoles[selectedIndex];
                        selectedIndex = 0;
                        return;
                    }
                    if (keyCode == -1 && dragMode == 0) {
                        if (selectedIndex > 0) {
                            for (int i = selectedIndex - 1; i >= 0; i--) {
                                if ((battingMode ? MatchState.awayRoles[i] : MatchState.homeRoles[i]) < 8) {
                                    if (i != MatchState.lastBowler) {
                                        // Each bowler may bowl at most totalOvers / 5 overs; for
                                        // example 20 overs allows 4 each. Entry [i][0] holds overs
                                        // bowled by player i. Only players with a role below 8 are
                                        // offered.
                                        if ((battingMode ? MatchState.awayBowling[i][0] : MatchState.homeBowling[i][0]) < MatchState.totalOvers / 5) {
                                            selectedIndex = i;
                                            return;
                                        }
                                    }
                                    // A player ruled out above is still offered when their
                                    // remaining quota, totalOvers / 5 minus overs bowled, equals
                                    // the overs left in the innings.
                                    if (MatchState.totalOvers / 5 - (battingMode ? MatchState.awayBowling[i][0] : MatchState.homeBowling[i][0]) == MatchState.totalOvers - MatchState.oversBowled) {
                                        selectedIndex = i;
                                        return;
                                    }
                                }
                            }
                        }
                    } else if (keyCode == -2 && dragMode == 0) {
                        // The list has 11 players (0..10); moving down stops at 10 without
                        // wrapping.
                        if (selectedIndex < 10) {
                            for (int i = selectedIndex + 1; i <= 10; i++) {
                                if ((battingMode ? MatchState.awayRoles[i] : MatchState.homeRoles[i]) < 8) {
                                    if (i != MatchState.lastBowler) {
                                        if ((battingMode ? MatchState.awayBowling[i][0] : MatchState.homeBowling[i][0]) < MatchState.totalOvers / 5) {
                                            selectedIndex = i;
                                            return;
                                        }
                                    }
                                    if (MatchState.totalOvers / 5 - (battingMode ? MatchState.awayBowling[i][0] : MatchState.homeBowling[i][0]) == MatchState.totalOvers - MatchState.oversBowled) {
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
                        // Rows 0 and 1 are preset field setups and start play. Row 2 opens the
                        // custom layout on 2005 with all 12 slots cleared.
                        if (selectedIndex < 2) {
                            MatchState.fieldSetup = selectedIndex;
                            // From the in-game menu, play resumes directly on 5. Otherwise it goes
                            // through the loader with 5 as its target.
                            if (menuIndex == 1000) {
                                menuIndex = 1000;
                                screenId = 5;
                            } else {
                                menuIndex = 1000;
                                MatchState.loadStep = 0;
                                animRunning = true;
                                animStarted = true;
                                screenId = 1008;
                                nextScreen = 5;
                            }
                            gameView.prepareScene();
                            selectedIndex = 1;
                            resetMatchState();
                            return;
                        }
                        if (selectedIndex == 2) {
                            gameView.slotCursor = 0;
                            helpPage = 0;
                            screenId = 2005;
                            MatchState.fieldSetup = 2;
                            for (int i = 0; i < 12; i++) {
                                MatchState.fielderSlots[2][i] = false;
                            }
                            return;
                        }
                        return;
                    }
                    if (keyCode == -4) {
                        // The cursor wraps through 0, 1 and 2 in both directions.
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
                        // helpPage counts the chosen slots. Once 9 of the 12 are chosen, the
                        // cursor stops moving and select confirms the layout.
                        if (helpPage != 9) {
                            gameView.slotCursor++;
                        }
                        // The slot cursor wraps within 0..11.
                        if (gameView.slotCursor == 12) {
                            gameView.slotCursor = 0;
                            return;
                        }
                        return;
                    }
                    if (keyCode == -3 || keyCode == 52) {
                        if (helpPage != 9) {
                            gameView.slotCursor--;
                        }
                        if (gameView.slotCursor == -1) {
                            gameView.slotCursor = 11;
                            return;
                        }
                        return;
                    }
                    if (keyCode == -5 || keyCode == -6 || keyCode == 53) {
                        if (helpPage != 9) {
                            // Select toggles the slot under the cursor and keeps helpPage equal to
                            // the number of chosen slots.
                            if (!MatchState.fielderSlots[MatchState.fieldSetup][gameView.slotCursor]) {
                                if (helpPage != 9) {
                                    helpPage++;
                                }
                                MatchState.fielderSlots[MatchState.fieldSetup][gameView.slotCursor] = true;
                                return;
                            } else {
                                if (helpPage != 9) {
                                    helpPage--;
                                }
                                MatchState.fielderSlots[MatchState.fieldSetup][gameView.slotCursor] = false;
                                return;
                            }
                        }
                        // Reached only with 9 slots chosen. The layout is packed into fielderX and
                        // fielderY right after the scene is prepared.
                        MatchState.loadStep = 0;
                        if (menuIndex == 1000) {
                            menuIndex = 1000;
                            screenId = 5;
                        } else {
                            menuIndex = 1000;
                            MatchState.loadStep = 0;
                            animRunning = true;
                            animStarted = true;
                            screenId = 1008;
                            nextScreen = 5;
                        }
                        gameView.prepareScene();
                        selectedIndex = 1;
                        resetMatchState();
                        int index = 0;
                        for (int i = 0; i < 12; i++) {
                            if (MatchState.fielderSlots[MatchState.fieldSetup][i]) {
                                MatchState.fielderX[MatchState.fieldSetup][index] = (short) MatchState.slotX[i];
                                MatchState.fielderY[MatchState.fieldSetup][index] = (short) MatchState.slotY[i];
                                index++;
                            }
                        }
                    } else if (keyCode == -7) {
                        // Back abandons the custom layout, clears all 12 slots and reverts to
                        // setup 0.
                        screenId = 2004;
                        MatchState.fieldSetup = 0;
                        gameView.slotCursor = 0;
                        helpPage = 0;
                        for (int i = 0; i < 12; i++) {
                            MatchState.fielderSlots[2][i] = false;
                        }
                    } else if (keyCode == 42) {
                        gameView.slotCursor = 0;
                        helpPage = 0;
                        for (int i = 0; i < 12; i++) {
                            MatchState.fielderSlots[2][i] = false;
                        }
                    }
                    return;

                case 2006:
                    // Back only works here when the screen was opened from the in-game menu.
                    if (keyCode == -7 && menuIndex == 1000) {
                        screenId = 1013;
                        return;
                    }
                    return;

                case 2007:
                    if (keyCode == -7) {
                        MatchState.optionTimer = 0;
                        screenId = 1013;
                        return;
                    }
                    // Left and right choose the option only when the user is not batting. Each
                    // choice restarts the option timer.
                    if (keyCode == -4 && !battingMode) {
                        MatchState.optionTimer = 0;
                        MatchState.optionChoice = 1;
                        return;
                    }
                    if (keyCode == -3 && !battingMode) {
                        MatchState.optionTimer = 0;
                        MatchState.optionChoice = 0;
                        return;
                    }
                    return;

                default:
                    return;
            }

            // Only the play screens that break out of the switch reach this; all other screens
            // returned above.
            handleKeyInput(keyCode);
            }
        }

}
