import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that dispatches key input by the current screenId; nearly all game state
 * lives in static fields here and on MatchState, so any instance sees and changes the same values.
 */
public final class CricketCanvas extends FullCanvas implements Runnable {
    public static int screenId;
    public static int selectedIndex;
    public static int gameMode;
    private static MatchState gameView;
    public static int inputLocked = 0;
    public static int fadeStep;
    public static Random random = new Random();
    public static SoundPlayer menu;
    public static Image backgroundImage;
    public static final String[] shotNames = {
        "Late Cut", "Leave", "Sweep", "Square Cut", "Defensive", "Pull", "Off Drive", "Straight", "On Drive"
    };
    public static boolean battingMode;
    public static boolean forceRedraw;
    public static boolean active2 = true;
    public static boolean firstRun = true;
    public boolean active = false;
    public Image ballImage;
    public static int previousScreen;
    public static Image smallFontWhite;
    public static Image banner;
    public static Image bannerImage2;
    public static Image bannerImage;
    public static Image cutSceneBgTrans;
    public static Image cutSceneElements;
    public static int extraDelay;
    public static int animFrame;
    public static boolean demoMode = false;
    
    public final void handleKeyInput(int keyCode) {
        switch (screenId) {
            
            case 5:
                if (keyCode == 53 || keyCode == -5) {
                    if (MatchState.deliveryLocked) {
                        return;
                    }
                    // The unsigned shift clears the sign bit so the modulo is never negative; the
                    // target lands 1..15 pixels right of pitchAreaX and 10..19 pixels below
                    // pitchAreaY.
                    MatchState.pitchTargetX = MatchState.pitchAreaX + ((random.nextInt() >>> 1) % 15) + 1;
                    MatchState.pitchTargetY = MatchState.pitchAreaY + ((random.nextInt() >>> 1) % 10) + 10;
                    // Bowler types 4 to 7 take run-up and delivery mode 2, all others take 0 and
                    // 1; the same 4..7 range picks the spin path on screen 7 and the delivery mode
                    // on screen 10.
                    MatchState.runUpMode = (MatchState.bowlerType >= 4 && MatchState.bowlerType <= 7) ? 2 : 0;
                    MatchState.deliveryMode = (MatchState.bowlerType >= 4 && MatchState.bowlerType <= 7) ? 2 : 1;
                    MatchState.deliveryFrame = 0;
                    MatchState.deliveryStep = 0;
                    MatchState.ballRuns = 0;
                    // deliveryLocked was checked just above, so it is already false here; it is
                    // set again so every per-ball field starts from a known value before screen 6.
                    MatchState.deliveryLocked = false;
                    MatchState.ballX = 88;
                    MatchState.shotIndex = 0;
                    MatchState.shotChosen = false;
                    MatchState.frameCounter = 0;
                    MatchState.ballHit = false;
                    MatchState.shotKey = 0;
                    MatchState.wicketType = 0;
                    MatchState.ballBounced = false;
                    MatchState.ballPassed = false;
                    gameView.replayActive = false;
                    screenId = 6;
                    // Clearing firstRun makes moveMenuCursor skip entry 2 on screen 1013 from now
                    // on.
                    firstRun = false;
                    MatchState.deliveryDone = false;
                } else if (keyCode == 50 || keyCode == -1) {
                    MatchState.scrollOffset++;
                } else if (keyCode == 56 || keyCode == -2) {
                    MatchState.scrollOffset--;
                }
                break;
                
            case 6:
                // Keys act here only when gameMode is 3 or in the second innings; in every other
                // case this screen takes no input.
                if (gameMode == 3 || MatchState.inningsIndex == 1) {
                    if (keyCode == 53 || keyCode == -5) {
                        // The first select press readies the bowler, the second releases the ball
                        // at the pitch target chosen on screen 5.
                        if (!MatchState.bowlerReady) {
                            MatchState.bowlerReady = true;
                        } else {
                            MatchState.ballReleased = true;
                            MatchState.ballTargetX = MatchState.pitchTargetX;
                            MatchState.ballTargetY = MatchState.pitchTargetY;
                            if (MatchState.bowlingSide == 1) {
                                // Drift depends on the bowling side and on which half of the pitch
                                // area the target lies in: on side 1 a target right of centre
                                // drifts +2, on the other side a target left of centre drifts -2,
                                // anything else gets none.
                                if (MatchState.pitchTargetX > MatchState.pitchAreaX + MatchState.pitchAreaWidth / 2) {
                                    MatchState.ballDrift = 2;
                                } else {
                                    MatchState.ballDrift = 0;
                                }
                            } else if (MatchState.pitchTargetX < MatchState.pitchAreaX + MatchState.pitchAreaWidth / 2) {
                                MatchState.ballDrift = -2;
                            } else {
                                MatchState.ballDrift = 0;
                            }
                        }
                    } else if (keyCode == 42) {
                        // The star key toggles bowlingSide between 0 and 1 and moves the bowler to
                        // x 50 for side 1 or x 140 for side 0; screen 10 uses the same pairing.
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
                    // aimOffset stays within -10..10, so the view start on select ranges from x 66
                    // to x 86.
                    if (MatchState.aimOffset > -10) {
                        MatchState.aimOffset--;
                    }
                } else if (keyCode == -4 || keyCode == 54) {
                    if (MatchState.aimOffset < 10) {
                        MatchState.aimOffset++;
                    }
                } else if (keyCode == 53 || keyCode == -5) {
                    MatchState.viewX = 76 + MatchState.viewOffsetX;
                    MatchState.viewY = 100;
                    MatchState.frameCounter = 0;
                    // Types 4..7 go to screen 8 with the view reset to (0, 400), which overrides
                    // the x and y set just above; other types go to screen 12.
                    if (MatchState.bowlerType >= 4 && MatchState.bowlerType <= 7) {
                        MatchState.spinFrame = 0;
                        MatchState.viewX = 0;
                        MatchState.viewY = 400;
                        screenId = 8;
                        MatchState.frameCounter = 0;
                    } else {
                        screenId = 12;
                    }
                }
                break;
                
            case 8:
                // Digit keys '1' to '9' (codes 49..57) become shotKey 1..9 and shotIndex 0..8,
                // which indexes shotNames; only the first pick counts, and none is taken once a
                // wicket type is set. Screen 9 repeats the same rule.
                if (keyCode >= 49 && keyCode <= 57 && !MatchState.shotChosen && MatchState.wicketType == 0) {
                    MatchState.shotKey = keyCode - 48;
                    MatchState.shotIndex = MatchState.shotKey - 1;
                    MatchState.shotFrame = 0;
                    MatchState.shotChosen = true;
                }
                break;
                
            case 9:
                if (keyCode >= 49 && keyCode <= 57 && !MatchState.shotChosen && MatchState.wicketType == 0) {
                    MatchState.shotKey = keyCode - 48;
                    MatchState.shotIndex = MatchState.shotKey - 1;
                    MatchState.shotFrame = 0;
                    MatchState.shotChosen = true;
                }
                break;
                
            case 10:
                if (keyCode == 53 || keyCode == -5) {
                    // Find the first bowler who still has overs left and may bowl this over
                    if (battingMode) {
                        if (MatchState.inningsIndex == 1) {
                            int i;
                            i = 10;
                            do {
                                if (i < 0) break;
                                // A bowler is eligible if his type is below 8, he has bowled fewer
                                // than totalOvers/5 overs, and he did not bowl the last over,
                                // unless his remaining quota equals the overs still left. Example:
                                // with totalOvers 20 the quota is 4; with 2 overs left, a bowler
                                // on 2 overs may bowl again.
                                if (MatchState.teamOneBowlerTypes[i] < 8 && (i != MatchState.lastBowler || ((MatchState.totalOvers / 5) - MatchState.teamOneBowlingStats[i][0]) == (MatchState.totalOvers - MatchState.currentOver)) && MatchState.teamOneBowlingStats[i][0] < (MatchState.totalOvers / 5)) {
                                    // This branch sits inside inningsIndex == 1, so this test is
                                    // never true here and a match only sets selectedIndex; the
                                    // other loops keep the same shape.
                                    if (MatchState.inningsIndex == 0 && gameMode == 2) {
                                        MatchState.currentBowler = MatchState.lastBowler = i;
                                        break;
                                    }
                                    selectedIndex = i;
                                    break;
                                }
                                i--;
                            } while (true);
                        } else {
                            // The first innings scans from index 0 upward, the second from 10
                            // downward, so each innings picks a different end of the order first.
                            for (int j = 0; j < 11; j++) {
                                if (MatchState.teamOneBowlerTypes[j] < 8 && (j != MatchState.lastBowler || ((MatchState.totalOvers / 5) - MatchState.teamOneBowlingStats[j][0]) == (MatchState.totalOvers - MatchState.currentOver)) && MatchState.teamOneBowlingStats[j][0] < (MatchState.totalOvers / 5)) {
                                    if (MatchState.inningsIndex == 0 && gameMode == 2) {
                                        MatchState.currentBowler = MatchState.lastBowler = j;
                                        break;
                                    }
                                    selectedIndex = j;
                                    break;
                                }
                            }
                        }
                        // bowlerType is read from currentBowler, not from selectedIndex; when the
                        // scan only set selectedIndex, the type comes from whichever bowler was
                        // current before.
                        MatchState.bowlerType = MatchState.teamOneBowlerTypes[MatchState.currentBowler];
                    } else {
                        if (MatchState.inningsIndex == 1) {
                            for (int k = 10; k >= 0; k--) {
                                if (MatchState.teamTwoBowlerTypes[k] < 8 && (k != MatchState.lastBowler || ((MatchState.totalOvers / 5) - MatchState.teamTwoBowlingStats[k][0]) == (MatchState.totalOvers - MatchState.currentOver)) && MatchState.teamTwoBowlingStats[k][0] < (MatchState.totalOvers / 5)) {
                                    if (MatchState.inningsIndex == 0 && gameMode == 2) {
                                        MatchState.currentBowler = MatchState.lastBowler = k;
                                        break;
                                    }
                                    selectedIndex = k;
                                    break;
                                }
                            }
                        } else {
                            for (int l = 0; l < 11; l++) {
                                if (MatchState.teamTwoBowlerTypes[l] < 8 && (l != MatchState.lastBowler || ((MatchState.totalOvers / 5) - MatchState.teamTwoBowlingStats[l][0]) == (MatchState.totalOvers - MatchState.currentOver)) && MatchState.teamTwoBowlingStats[l][0] < (MatchState.totalOvers / 5)) {
                                    if (MatchState.inningsIndex == 0 && gameMode == 2) {
                                        MatchState.currentBowler = MatchState.lastBowler = l;
                                        break;
                                    }
                                    selectedIndex = l;
                                    break;
                                }
                            }
                        }
                        MatchState.bowlerType = MatchState.teamTwoBowlerTypes[MatchState.currentBowler];
                    }
                    MatchState.deliveryLocked = false;
                    MatchState.runUpMode = 0;
                    MatchState.deliveryMode = (MatchState.bowlerType >= 4 && MatchState.bowlerType <= 7) ? 2 : 1;
                    MatchState.ballX = 88;
                    MatchState.frameCounter = 0;
                    // Ends change at the start of a new over, so the batsman on strike swaps.
                    MatchState.striker = (MatchState.striker == MatchState.batsmanOne) ? MatchState.batsmanTwo : MatchState.batsmanOne;
                    // resetDelivery must run before initScreen so the next screen starts with the
                    // per-ball fields cleared.
                    gameView.resetDelivery();
                    // Only gameMode 2 in the first innings goes straight to bowling on screen 5;
                    // every other case goes to screen 2002.
                    screenId = (MatchState.inningsIndex == 0 && gameMode == 2) ? 5 : 2002;
                    gameView.initScreen();
                    // The bowling side also swaps each over in that same mode, and bowlerX follows
                    // it, 50 for side 1 and 140 otherwise.
                    if (gameMode == 2 && MatchState.inningsIndex == 0) {
                        MatchState.bowlingSide ^= 1;
                        MatchState.bowlerX = (MatchState.bowlingSide == 1) ? 50 : 140;
                    }
                }
                break;
                
            case 11:
                if (gameMode == 3) {
                    if (keyCode == -5 || keyCode == 53) {
                        // Each select press moves one step forward: ready, then swing, then
                        // battingAction 5 on any later press.
                        if (!MatchState.batReady) {
                            MatchState.batReady = true;
                        } else if (!MatchState.batSwung) {
                            MatchState.batSwung = true;
                        } else if (MatchState.batSwung) {
                            MatchState.battingAction = 5;
                        }
                    }
                    // Key '0' sets a battingAction from bowlerType only while none is set: types
                    // 0..2 give 1, 3 gives 2, 4 and 6 give 3, 5 and 7 give 4; other types leave it
                    // at 0.
                    if (keyCode == 48 && MatchState.battingAction == 0) {
                        switch (MatchState.bowlerType) {
                            case 0:
                            case 1:
                            case 2: MatchState.battingAction = 1; break;
                            case 3: MatchState.battingAction = 2; break;
                            case 4:
                            case 6: MatchState.battingAction = 3; break;
                            case 5:
                            case 7: MatchState.battingAction = 4; break;
                        }
                    }
                } else if (gameMode == 2) {
                    // In gameMode 2 the first innings only lets the player aim with left and
                    // right; the batting keys apply only in the other innings.
                    if (MatchState.inningsIndex == 0) {
                        if (keyCode == -3 || keyCode == 52) {
                            if (MatchState.aimOffset > -10) {
                                MatchState.aimOffset--;
                            }
                        } else if ((keyCode == -4 || keyCode == 54) && MatchState.aimOffset < 10) {
                            MatchState.aimOffset++;
                        }
                    } else {
                        if (keyCode == -5 || keyCode == 53) {
                            if (!MatchState.batReady) {
                                MatchState.batReady = true;
                            } else if (!MatchState.batSwung) {
                                MatchState.batSwung = true;
                            } else if (MatchState.batSwung) {
                                MatchState.battingAction = 5;
                            }
                        }
                        if (keyCode == 48 && MatchState.battingAction == 0) {
                            switch (MatchState.bowlerType) {
                                case 0:
                                case 1:
                                case 2: MatchState.battingAction = 1; break;
                                case 3: MatchState.battingAction = 2; break;
                                case 4:
                                case 6: MatchState.battingAction = 3; break;
                                case 5:
                                case 7: MatchState.battingAction = 4; break;
                            }
                        }
                    }
                }
                break;
                
            case 13:
                if (keyCode == -6 || keyCode == -5) {
                    animFrame = 0;
                    extraDelay = 0;
                    // A repeated ball goes back to screen 11 with the replay frame at 0 and none
                    // of the per-ball fields cleared.
                    if (MatchState.repeatBall) {
                        screenId = 11;
                        MatchState.replayFrame = 0;
                    } else {
                        MatchState.viewX = 0;
                        MatchState.viewY = 400;
                        MatchState.shotChosen = false;
                        MatchState.ballTimer = 0;
                        MatchState.ballHit = false;
                        MatchState.frameCounter = 0;
                        gameView.replayActive = false;
                        if (MatchState.deliveryResult == 10) {
                            screenId = 5;
                            gameView.initScreen();
                        } else if (MatchState.deliveryResult == 1 || MatchState.deliveryResult == 2 || MatchState.deliveryResult == 3 || MatchState.deliveryResult == 4 || MatchState.deliveryResult == 6 || MatchState.deliveryResult == 5 || MatchState.deliveryResult == 10 || MatchState.deliveryResult == 7) {
                            screenId = 2003;
                        } else if (active2) {
                            screenId = 2111;
                            initGame();
                        } else if (demoMode) {
                            MatchState.summaryFrame = 0;
                            MatchState.summaryPage = 0;
                            MatchState.summaryVisible = true;
                            MatchState.viewX = 60 + MatchState.viewOffsetX;
                            MatchState.viewY = 100;
                            MatchState.frameCounter = 0;
                            screenId = 55;
                        } else {
                            MatchState.scoreboardMode = 1;
                            MatchState.scrollOffset = 0;
                            MatchState.frameCounter = 0;
                            gameView.scoreboardFrame = 0;
                            gameView.scoreboardRow = 0;
                            gameView.scoreboardColumn = 0;
                            screenId = 14;
                        }
                    }
                }
                break;
                
            case 14:
                if (keyCode == -6 || keyCode == -5) {
                    if (MatchState.scoreboardMode == 1 || MatchState.scoreboardMode == 4) {
                        MatchState.summaryFrame = 0;
                        MatchState.summaryPage = 0;
                        MatchState.summaryVisible = true;
                        MatchState.viewX = 60 + MatchState.viewOffsetX;
                        MatchState.viewY = 100;
                        MatchState.frameCounter = 0;
                        screenId = 55;
                    } else if (MatchState.scoreboardMode == 2 || MatchState.scoreboardMode == 3) {
                        // Score milestones (50, then 100) are shown once per batsman
                        if ((battingMode && MatchState.teamOneBattingStats[MatchState.striker][0] >= 50 && MatchState.teamOneBattingStats[MatchState.striker][4] == 0) || (!battingMode && MatchState.teamTwoBattingStats[MatchState.striker][0] >= 50 && MatchState.teamTwoBattingStats[MatchState.striker][4] == 0)) {
                            if (battingMode) {
                                MatchState.teamOneBattingStats[MatchState.striker][4] = 1;
                            } else {
                                MatchState.teamTwoBattingStats[MatchState.striker][4] = 1;
                            }
                            screenId = 2107;
                            // Return early so the scoreboard reset below does not run; screen 2107
                            // finishes the ball.
                            return;
                        }
                        if ((battingMode && MatchState.teamOneBattingStats[MatchState.striker][0] >= 100 && MatchState.teamOneBattingStats[MatchState.striker][4] == 1) || (!battingMode && MatchState.teamTwoBattingStats[MatchState.striker][0] >= 100 && MatchState.teamTwoBattingStats[MatchState.striker][4] == 1)) {
                            if (battingMode) {
                                MatchState.teamOneBattingStats[MatchState.striker][4] = 2;
                            } else {
                                MatchState.teamTwoBattingStats[MatchState.striker][4] = 2;
                            }
                            screenId = 2107;
                            return;
                        }
                        MatchState.deliveryResult = 8;
                        screenId = 5;
                        gameView.initScreen();
                        // initScreen may change screenId, so it is read again here to set the
                        // matching scoreboard mode.
                        if (screenId == 2101) {
                            MatchState.scoreboardMode = 5;
                        }
                        if (screenId == 2103) {
                            MatchState.scoreboardMode = 6;
                        }
                    }
                    // This reset runs for modes 1 and 4 too, and sets scoreboardMode to 0 after
                    // any value chosen just above.
                    menu.stopTrack();
                    MatchState.scrollOffset = 0;
                    MatchState.frameCounter = 0;
                    MatchState.scoreboardMode = 0;
                    gameView.scoreboardFrame = 0;
                    gameView.scoreboardRow = 0;
                    gameView.scoreboardColumn = 0;
                }
                break;
                
            case 55:
                if (keyCode == -5 || keyCode == -6) {
                    MatchState.frameCounter = 0;
                    gameView.resetDelivery();
                    screenId = 5;
                    gameView.initScreen();
                }
                break;
                
            case 1912:
                if (keyCode == -6 || keyCode == -5) {
                    screenId = 1913;
                    forceRedraw = true;
                }
                break;
                
            case 1913:
                if (keyCode == -6 || keyCode == -5) {
                    if (battingMode) {
                        fadeStep = 0;
                        forceRedraw = false;
                        if (active) {
                            screenId = 1013;
                            active = false;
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
                    fadeStep = 0;
                    forceRedraw = false;
                    if (active) {
                        screenId = 1013;
                        active = false;
                    } else {
                        screenId = previousScreen;
                    }
                }
                break;
                
            case 2003:
                if (keyCode == -6 || keyCode == -5) {
                    gameView.resetDelivery();
                    // Wicket types 1 and 2 take priority over a 4 or 6 result; each path plays
                    // track 3 and opens the scoreboard on screen 14 with its own mode.
                    if (MatchState.wicketType == 1) {
                        menu.playTrack(3);
                        MatchState.scoreboardMode = 1;
                        MatchState.scrollOffset = 0;
                        MatchState.frameCounter = 0;
                        gameView.scoreboardFrame = 0;
                        gameView.scoreboardRow = 0;
                        gameView.scoreboardColumn = 0;
                        screenId = 14;
                    } else if (MatchState.wicketType == 2) {
                        menu.playTrack(3);
                        MatchState.scoreboardMode = 4;
                        MatchState.scrollOffset = 0;
                        MatchState.frameCounter = 0;
                        gameView.scoreboardFrame = 0;
                        gameView.scoreboardRow = 0;
                        gameView.scoreboardColumn = 0;
                        screenId = 14;
                    } else if (MatchState.deliveryResult == 4) {
                        menu.playTrack(3);
                        MatchState.scoreboardMode = 2;
                        MatchState.scrollOffset = 0;
                        MatchState.frameCounter = 0;
                        gameView.scoreboardFrame = 0;
                        gameView.scoreboardRow = 0;
                        gameView.scoreboardColumn = 0;
                        screenId = 14;
                    } else if (MatchState.deliveryResult == 6) {
                        menu.playTrack(3);
                        MatchState.scoreboardMode = 3;
                        MatchState.scrollOffset = 0;
                        MatchState.frameCounter = 0;
                        gameView.scoreboardFrame = 0;
                        gameView.scoreboardRow = 0;
                        gameView.scoreboardColumn = 0;
                        screenId = 14;
                    } else if (MatchState.wicketType == 3) {
                        MatchState.summaryFrame = 0;
                        MatchState.summaryPage = 0;
                        MatchState.summaryVisible = true;
                        MatchState.viewX = 60 + MatchState.viewOffsetX;
                        MatchState.viewY = 100;
                        MatchState.frameCounter = 0;
                        screenId = 55;
                    } else {
                        screenId = 5;
                        gameView.initScreen();
                    }
                }
                break;
                
            case 2101:
                if (keyCode == -6 || keyCode == 53 || keyCode == -5) {
                    // Mode 5 is the one set after initScreen switches to 2101; in that mode a key
                    // only clears the scoreboard state. Screen 2103 does the same for mode 6.
                    if (MatchState.scoreboardMode != 5) {
                        selectedIndex = 1;
                        // Leaving takes two presses: the first sets confirmStep, the second resets
                        // it and goes to screen 1912 with 1001 stored as the screen to return to.
                        if (MatchState.confirmStep == 0) {
                            MatchState.confirmStep = 1;
                        } else {
                            MatchState.confirmStep = 0;
                            previousScreen = 1001;
                            screenId = 1912;
                            fadeStep = 1;
                            forceRedraw = true;
                        }
                    } else {
                        MatchState.scrollOffset = 0;
                        MatchState.frameCounter = 0;
                        MatchState.scoreboardMode = 0;
                        gameView.scoreboardFrame = 0;
                        gameView.scoreboardRow = 0;
                        gameView.scoreboardColumn = 0;
                    }
                }
                break;
                
            case 2102:
                if (keyCode == -6 || keyCode == 53 || keyCode == -5) {
                    extraDelay = 40;
                    selectedIndex = 1;
                    if (MatchState.confirmStep == 0) {
                        MatchState.confirmStep = 1;
                    } else {
                        MatchState.confirmStep = 0;
                        previousScreen = 1001;
                        screenId = 1912;
                        fadeStep = 1;
                        forceRedraw = true;
                    }
                }
                break;
                
            case 2103:
                if (keyCode == -6 || keyCode == 53 || keyCode == -5) {
                    if (MatchState.scoreboardMode != 6) {
                        extraDelay = 40;
                        selectedIndex = 1;
                        if (MatchState.confirmStep == 0) {
                            MatchState.confirmStep = 1;
                        } else {
                            MatchState.confirmStep = 0;
                            previousScreen = 1001;
                            screenId = 1912;
                            fadeStep = 1;
                            forceRedraw = true;
                        }
                    } else {
                        MatchState.scrollOffset = 0;
                        MatchState.frameCounter = 0;
                        MatchState.scoreboardMode = 0;
                        gameView.scoreboardFrame = 0;
                        gameView.scoreboardRow = 0;
                        gameView.scoreboardColumn = 0;
                    }
                }
                break;
                
            case 2107:
                if (keyCode == -6 || keyCode == -5) {
                    // An odd number of runs swaps the batsman on strike
                    if (MatchState.ballRuns % 2 == 1) {
                        MatchState.striker = (MatchState.striker == MatchState.batsmanOne) ? MatchState.batsmanTwo : MatchState.batsmanOne;
                    }
                    extraDelay = 0;
                    gameView.resetDelivery();
                    screenId = 5;
                    gameView.initScreen();
                }
                break;
                
            case 2108:
                if (keyCode == -6 || keyCode == -5) {
                    extraDelay = 0;
                    MatchState.summaryFrame = 0;
                    MatchState.summaryPage = 0;
                    MatchState.summaryVisible = true;
                    MatchState.viewX = 60 + MatchState.viewOffsetX;
                    MatchState.viewY = 100;
                    MatchState.frameCounter = 0;
                    screenId = 55;
                }
                break;
                
            case 2111:
                if (keyCode == -6 || keyCode == -5) {
                    if (demoMode) {
                        MatchState.summaryFrame = 0;
                        MatchState.summaryPage = 0;
                        MatchState.summaryVisible = true;
                        MatchState.viewX = 60 + MatchState.viewOffsetX;
                        MatchState.viewY = 100;
                        MatchState.frameCounter = 0;
                        screenId = 55;
                    } else {
                        MatchState.scoreboardMode = 1;
                        MatchState.scrollOffset = 0;
                        MatchState.frameCounter = 0;
                        gameView.scoreboardFrame = 0;
                        gameView.scoreboardRow = 0;
                        gameView.scoreboardColumn = 0;
                        screenId = 14;
                    }
                }
                break;
        }
    }
    
    /**
     * Clearing inputLocked before calling keyPressed lets a held key repeat; a key release clears
     * it as well.
     */
    public final void keyRepeated(final int n) {
        inputLocked = 0;
        keyPressed(n);
    }
    
    public final void keyReleased(final int n) {
        inputLocked = 0;
    }
    
    /**
     * direction -1 moves up and -2 moves down, wrapping inside min..max.
     */
    public final void moveMenuCursor(int direction, int min, int max) {
        if (direction == -1) {
            if (selectedIndex < min + 1) {
                selectedIndex = max;
            } else {
                selectedIndex--;
            }
            // On screen 1013, entry 2 is skipped in gameMode 2's first innings or once firstRun is
            // cleared. The skip runs once with no bound check, so entry 2 at an edge of the range
            // can step outside min..max.
            if (selectedIndex == 2 && screenId == 1013 && (gameMode == 2 && MatchState.inningsIndex == 0 || !firstRun)) {
                selectedIndex--;
            }
        } else if (direction == -2) {
            if (selectedIndex > max - 1) {
                selectedIndex = min;
            } else {
                selectedIndex++;
            }
            if (selectedIndex == 2 && screenId == 1013 && (gameMode == 2 && MatchState.inningsIndex == 0 || !firstRun)) {
                selectedIndex++;
            }
        }
    }
    
    /**
     * Loads one cut-scene image per loadStep (33 to 35) so the work is spread across frames;
     * images already loaded are kept, and a failed load leaves the field null so a later call
     * tries again.
     */
    public final void loadCutSceneImage() {
        try {
            switch (MatchState.loadStep) {
                case 33:
                    if (bannerImage == null) {
                        bannerImage = Image.createImage("/cutSceneBg.png");
                    }
                    break;
                case 34:
                    if (cutSceneBgTrans == null) {
                        cutSceneBgTrans = Image.createImage("/cutSceneBgTrans.png");
                    }
                    break;
                case 35:
                    if (cutSceneElements == null) {
                        cutSceneElements = Image.createImage("/cutSceneElements.png");
                    }
                    break;
            }
        } catch (Exception ex) {}
    }
    
    /**
     * The font sheet is 13 glyphs per row of 4x6 cells starting at the space character; clipping
     * to one cell and shifting the sheet draws a single glyph. Example: 'A' is 33 past space, so
     * row 2 and column 7, and the sheet is drawn 28 left and 12 up.
     */
    public static final void drawSmallFontWhite(final String s, int x, final int y, final Graphics graphics, final int n) {
        if (CricketCanvas.smallFontWhite == null) {
            try {
                CricketCanvas.smallFontWhite = Image.createImage("/smallfont_1.png");
            } catch (Exception ex) {}
        }
        final int length = s.length();
        int n2 = 0;
        // With n == 1 the text is centred on x 88 of a 176-wide screen; length / 2 rounds down, so
        // odd lengths sit half a glyph right.
        if (n == 1) {
            x = 88 - length / 2 * 4;
        }
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < length; ++i) {
            final char upperCase;
            // Lower case is drawn as upper case; characters below space are skipped but still take
            // their slot.
            if ((upperCase = Character.toUpperCase(charArray[i])) >= ' ') {
                if (upperCase == '&') {
                    // '&' is clipped 4 wide, others 3, so each glyph keeps a 1-pixel gap.
                    graphics.setClip(x + i * 4, y, 4, 5);
                } else {
                    graphics.setClip(x + i * 4, y, 3, 5);
                }
                // If the image failed to load, the text is skipped but the clip is still reset.
                if (CricketCanvas.smallFontWhite != null) {
                    graphics.drawImage(CricketCanvas.smallFontWhite, x + i * 4 - (upperCase - ' ') % 13 * 4, y - (upperCase - ' ') / 13 * 6, 20);
                }
            }
        }
        // The clip is reset to the full 176x208 screen so later drawing is not cut to the last
        // glyph.
        graphics.setClip(0, 0, 176, 208);
    }
    
    /**
     * Same layout and rules as the white font, using the orange sheet.
     */
    public static final void drawSmallFontOrange(final String s, int x, final int y, final Graphics graphics, final int n) {
        if (CricketCanvas.bannerImage2 == null) {
            try {
                CricketCanvas.bannerImage2 = Image.createImage("/smallfont_orange.png");
            } catch (Exception ex) {}
        }
        final int length = s.length();
        int n2 = 0;
        if (n == 1) {
            x = 88 - length / 2 * 4;
        }
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < length; ++i) {
            final char upperCase;
            if ((upperCase = Character.toUpperCase(charArray[i])) >= ' ') {
                if (upperCase == '&') {
                    graphics.setClip(x + i * 4, y, 4, 5);
                } else {
                    graphics.setClip(x + i * 4, y, 3, 5);
                }
                if (CricketCanvas.bannerImage2 != null) {
                    graphics.drawImage(CricketCanvas.bannerImage2, x + i * 4 - (upperCase - ' ') % 13 * 4, y - (upperCase - ' ') / 13 * 6, 20);
                }
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }
    
    /**
     * This font uses 6x7 cells and 13 per row, drawn as 6-wide glyphs in 6-wide steps with no gap.
     * Case is not changed, so lower case needs its own glyphs in the sheet.
     */
    public static final void drawSmallFontBlack(final String s, int x, final int y, final Graphics graphics, final int n) {
        if (CricketCanvas.banner == null) {
            try {
                CricketCanvas.banner = Image.createImage("/smallfont_black.png");
            } catch (Exception ex) {}
        }
        final int length = s.length();
        int n2 = 0;
        if (n == 1) {
            x = 88 - length / 2 * 6;
        }
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < length; ++i) {
            final char n3;
            if ((n3 = charArray[i]) >= ' ') {
                if (n3 == '&') {
                    graphics.setClip(x + i * 6, y, 6, 7);
                } else {
                    graphics.setClip(x + i * 6, y, 6, 7);
                }
                if (CricketCanvas.banner != null) {
                    graphics.drawImage(CricketCanvas.banner, x + i * 6 - (n3 - ' ') % 13 * 6, y - (n3 - ' ') / 13 * 7, 20);
                }
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }
}
