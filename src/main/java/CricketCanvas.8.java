import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends FullCanvas implements Runnable {
    public static final String[] shotNames = {"Late Cut", "Leave", "Sweep", "Square Cut", "Defensive", "Pull", "Off Drive", "Straight", "On Drive"};
    private static MatchState gameView;
    public static Image ballImage;
    public static Image ballImage2;
    public static Image arrowImage2;
    public static Image bannerImage;
    public static int screenId;
    public static int selectedIndex;
    public static int selectedPlayer;
    public static byte[] strX;
    public static byte[][][] menuText;
    public Image frameImage;
    public Image buttonGreenImage;
    public Image buttonGreyImage;
    public Image backgroundImage2;
    public Image headerImage;
    public Image bottomBackground;
    public Image highlightImage;
    public Image arrowImage;
    public Image iconImage2;
    public static boolean battingMode;
    public static boolean active2 = true;
    public boolean active = false;
    public static int hoverIndex = 0;
    public byte dragMode = (byte) 0;
    public int cursorY = 84;
    public static int extraDelay;
    public static int animFrame;
    public int itemCount = 0;
    public int itemHeight = 0;
    public int scrollIndex = 0;
    public int runCount = 0;
    public int[] scoreCards;
    public int battingSide;
    public int bowlerIndex;
    public int blinkCounter;
    public int ballsBowled;
    public int ballCount2;
    public int bowlingMode;
    public static boolean demoMode = false;

    public final void drawBackground(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 176, 208);
        g.drawImage(this.backgroundImage2, 0, 0, 20);
        g.drawImage(this.headerImage, 0, 0, 20);
        g.drawImage(this.highlightImage, 4, 53, 20);
    }

    public final void drawBatterList(Graphics g, String title) {
        drawBackground(g);
        g.drawImage(this.bottomBackground, 0, 53, 20);
        if (battingMode) {
            drawWhiteText(MatchState.teamOneName, 88 - ((MatchState.teamOneName.length() * 8) / 2), 56, g);
            int row = 0;
            for (int i = 0; i < MatchState.teamOnePlayers.length; i++) {
                // Only squad entries with a role below 8 are listed. row counts listed players,
                // not array indices, so the rows stay packed together while selectedIndex still
                // refers to the array index i.
                if (MatchState.teamOneRoles[i] < (byte) 8) {
                    g.setColor(255, 255, 255);
                    g.drawLine(5, 63 + (row * 10), 172, 63 + (row * 10));
                    if (i == selectedIndex) {
                        g.setColor(50688);
                        g.fillRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    } else {
                        // A bowler gets a highlight colour when he was not the previous over's
                        // bowler and has bowled fewer than a fifth of the overs, or when his
                        // remaining quota exactly equals the overs left. && binds tighter than ||,
                        // so that second case overrides the last-bowler check. With 20 overs and
                        // 17 bowled, a bowler on 1 over has 4 - 1 = 3 overs left, which equals the
                        // 3 overs remaining.
                        if (i != MatchState.lastBowler && MatchState.teamOneBowling[i][0] < MatchState.totalOvers / 5 || MatchState.totalOvers / 5 - MatchState.teamOneBowling[i][0] == MatchState.totalOvers - MatchState.oversBowled) {
                            g.setColor(5273605);
                        } else {
                            g.setColor(125, 125, 125);
                        }
                        g.fillRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    }
                    g.setColor(255, 255, 255);
                    g.drawRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    drawWhiteText(MatchState.teamOnePlayers[i], 5, 66 + (row * 10), g, 0);
                    drawWhiteText(MatchState.roleNames[MatchState.teamOneRoles[i]], 110, 66 + (row * 10), g, 0);
                    // Red text is drawn over the white, so the previous bowler and anyone who has
                    // reached the quota of totalOvers / 5 show in red. This test does not include
                    // the exception for quota equal to overs left used for the fill colour above.
                    if (i == MatchState.lastBowler || MatchState.teamOneBowling[i][0] >= MatchState.totalOvers / 5) {
                        drawRedText(MatchState.teamOnePlayers[i], 5, 66 + (row * 10), g, 0);
                        drawRedText(MatchState.roleNames[MatchState.teamOneRoles[i]], 110, 66 + (row * 10), g, 0);
                    }
                    g.setColor(0);
                    g.fillRect(150, 66 + (row * 10) + 1, 20, 4);
                    g.setColor(16711680);
                    // The skill bar is drawn inside a 20-pixel black track. Its width is the
                    // role's second skill value divided by 5, so a value of 100 fills the track
                    // exactly.
                    g.fillRect(150, 66 + (row * 10) + 2, MatchState.roleSkills[MatchState.teamOneRoles[i]][1] / 5, 2);
                    row++;
                }
            }
        } else {
            drawWhiteText(MatchState.teamTwoName, 88 - ((MatchState.teamTwoName.length() * 8) / 2), 56, g);
            int row = 0;
            for (int i = 0; i < MatchState.teamTwoPlayers.length; i++) {
                if (MatchState.teamTwoRoles[i] < (byte) 8) {
                    g.setColor(255, 255, 255);
                    g.drawLine(5, 63 + (row * 10), 172, 63 + (row * 10));
                    if (i == selectedIndex) {
                        g.setColor(50688);
                        g.fillRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    } else {
                        if (i != MatchState.lastBowler && MatchState.teamTwoBowling[i][0] < MatchState.totalOvers / 5 || MatchState.totalOvers / 5 - MatchState.teamTwoBowling[i][0] == MatchState.totalOvers - MatchState.oversBowled) {
                            g.setColor(5273605);
                        } else {
                            g.setColor(125, 125, 125);
                        }
                        g.fillRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    }
                    g.setColor(255, 255, 255);
                    g.drawRoundRect(2, (65 + (row * 10)) - 2, 172, 10, 10, 10);
                    drawWhiteText(MatchState.teamTwoPlayers[i], 5, 66 + (row * 10), g, 0);
                    drawWhiteText(MatchState.roleNames[MatchState.teamTwoRoles[i]], 110, 66 + (row * 10), g, 0);
                    if (i == MatchState.lastBowler || MatchState.teamTwoBowling[i][0] >= MatchState.totalOvers / 5) {
                        drawRedText(MatchState.teamTwoPlayers[i], 5, 66 + (row * 10), g, 0);
                        drawRedText(MatchState.roleNames[MatchState.teamTwoRoles[i]], 110, 66 + (row * 10), g, 0);
                    }
                    g.setColor(0);
                    g.fillRect(150, 66 + (row * 10) + 1, 20, 4);
                    g.setColor(16711680);
                    g.fillRect(150, 66 + (row * 10) + 2, MatchState.roleSkills[MatchState.teamTwoRoles[i]][1] / 5, 2);
                    row++;
                }
            }
        }
        g.setColor(5988864);
        g.fillRect(2, 196, 54, 9);
        g.setColor(2310656);
        g.drawRect(1, 196, 55, 10);
        drawYellowText("Submit", 4, 198, g);
        // The subtraction applies the 15-pixel shift in the opposite direction to the text width.
        // Centring uses 8 pixels per character, so 13 characters give 88 - (52 - 15) = 51.
        drawYellowText("Choose Bowler", 88 - ((("Choose Bowler".length() * 8) / 2) - 15), 39, g);
    }

    public final void drawPlayerSelect(Graphics g, String header) {
        drawBackground(g);
        g.drawImage(this.bottomBackground, 0, 53, 20);
        g.setColor(255, 255, 255);
        for (int i = 0; i < 14; i++) {
            g.drawLine(5, 53 + (i * 10), 172, 53 + (i * 10));
        }
        drawYellowText("Select Player", 88 - (("Select Player".length() * 8) / 2 - 15), 39, g);
        if (screenId == 1217) {
            // Rows from hoverIndex onward are scanned, but only the 12 visible rows with a nonzero
            // flag are filled yellow. The extra + 1 leaves the first row free for the header.
            for (int j = hoverIndex; j < strX.length; j++) {
                if (j < hoverIndex + 12 && strX[j] > 0) {
                    g.setColor(255, 255, 0);
                    g.fillRoundRect(1, (54 + ((j + 1) - hoverIndex) * 10) - 2, 174, 10, 10, 10);
                    g.setColor(255, 255, 255);
                    g.drawRoundRect(1, (54 + ((j + 1) - hoverIndex) * 10) - 2, 174, 10, 10, 10);
                }
            }
            g.setColor(50688);
            g.fillRoundRect(1, (54 + ((selectedPlayer + 1) - hoverIndex) * 10) - 2, 174, 10, 10, 10);
            // A flag of 1 is the same test that draws the name in red below, so an outline that
            // turns yellow matches the red text.
            if (strX[selectedPlayer] == 1) {
                g.setColor(255, 255, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawRoundRect(1, (54 + ((selectedPlayer + 1) - hoverIndex) * 10) - 2, 174, 10, 10, 10);
            drawWhiteText(header, 88 - ((header.length() * 8) / 2), 55, g);
            // This draws squadNames.length - 3 rows starting at hoverIndex, so hoverIndex must
            // stay at 3 or below, or the arrays are indexed past their end.
            for (int m = 0; m < gameView.squadNames.length - 3; m++) {
                if (strX[m + hoverIndex] == 1) {
                    drawRedText(gameView.squadNames[m + hoverIndex], 5, 55 + ((m + 1) * 10), g);
                } else {
                    drawYellowText(gameView.squadNames[m + hoverIndex], 5, 55 + ((m + 1) * 10), g);
                }
            }
            // While the stats panel is open, it and its Ok button replace the scroll arrows and
            // the Submit and Profile buttons, so the method returns early.
            if (dragMode == 1) {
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
            // At the top of the list only the down arrow is shown, and at the last player only the
            // up arrow is shown. In between both arrows are drawn.
            if (hoverIndex <= 0) {
                drawClippedImage(g, arrowImage2, 151, 66 + ((selectedPlayer - hoverIndex) * 10), 5, 4, 74, 10);
            } else if (selectedPlayer >= gameView.squadNames.length - 1) {
                drawClippedImage(g, arrowImage2, 156, 66 + ((selectedPlayer - hoverIndex) * 10), 5, 4, 74, 1);
            } else {
                drawClippedImage(g, arrowImage2, 156, 66 + ((selectedPlayer - hoverIndex) * 10), 5, 4, 74, 1);
                drawClippedImage(g, arrowImage2, 151, 66 + ((selectedPlayer - hoverIndex) * 10), 5, 4, 74, 10);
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
        // String object as teamTwoName.
        if (header == MatchState.teamTwoName) {
            for (int i2 = 0; i2 < MatchState.teamTwoPlayers.length; i2++) {
                g.setColor(50688);
                g.fillRoundRect(1, (54 + ((i2 + 1) * 10)) - 2, 174, 12, 10, 10);
                g.setColor(255, 255, 255);
                g.drawRoundRect(1, (54 + ((i2 + 1) * 10)) - 2, 174, 12, 10, 10);
                drawYellowText(MatchState.teamTwoPlayers[i2], 5, 55 + ((i2 + 1) * 10), g);
            }
            g.setColor(5988864);
            g.fillRect(6, 196, 44, 9);
            g.setColor(2310656);
            g.drawRect(5, 196, 45, 10);
            drawYellowText("Next", 7, 197, g);
        } else {
            for (int k = 0; k < MatchState.teamOnePlayers.length; k++) {
                g.setColor(50688);
                g.fillRoundRect(1, (54 + ((k + 1) * 10)) - 2, 174, 12, 10, 10);
                g.setColor(255, 255, 255);
                g.drawRoundRect(1, (54 + ((k + 1) * 10)) - 2, 174, 12, 10, 10);
                drawYellowText(MatchState.teamOnePlayers[k], 5, 55 + ((k + 1) * 10), g);
            }
            g.setColor(5988864);
            g.fillRect(6, 196, 30, 9);
            g.setColor(2310656);
            g.drawRect(5, 196, 31, 10);
            drawYellowText("Ok", 7, 198, g);
        }
        drawWhiteText(header, 88 - ((header.length() * 8) / 2), 55, g);
    }

    public final void drawPlayerStats(Graphics g) {
        // cursorY is a half-size here. The panel is a square of side 2 * cursorY centred on (88,
        // 104), so the default of 84 gives a 168-pixel square starting at (4, 20).
        g.fillRect(88 - this.cursorY, 104 - this.cursorY, 2 * this.cursorY, 2 * this.cursorY);
        g.setColor(2310656);
        g.drawRect((88 - this.cursorY) - 1, (104 - this.cursorY) - 1, 1 + (2 * this.cursorY), 1 + (2 * this.cursorY));
        g.drawRect(88 - this.cursorY, 104 - this.cursorY, (2 * this.cursorY) - 1, (2 * this.cursorY) - 1);
        if (this.dragMode == 1) {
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
            // A lower battingRank gives a longer bar: a rank of 1 gives (5 - 1) * 5 = 16 pixels
            // inside the 22-pixel track. Ranks above 5 would give a negative width.
            g.fillRect(140, (textY + 96) + 1, (5 - MatchState.battingRank[selectedPlayer]) * 5, 2);
            drawYellowText(new StringBuffer().append("Type: ").append(MatchState.roleNames[MatchState.squadRoles[selectedPlayer]]).toString(), (88 - this.cursorY) + 5, textY + 108, g);
            drawYellowText("Bowling Skill:", (88 - this.cursorY) + 5, textY + 120, g);
            g.setColor(0);
            g.fillRect(139, textY + 120, 22, 4);
            g.setColor(16711680);
            g.fillRect(140, (textY + 120) + 1, MatchState.roleSkills[MatchState.squadRoles[selectedPlayer]][1] / 5, 2);
        }
    }

    public final void drawUmpire(Graphics g) {
        try {
            MatchState.viewX = 0;
            MatchState.viewY = 200;
            extraDelay++;
            MatchState.renderer.setViewOrigin(MatchState.viewX + MatchState.viewOffsetX, MatchState.viewY);
            // The signal is only reassigned when one of these conditions holds. Otherwise the
            // value from the previous ball stays. Its value must be 1 to 5 before the frame
            // lookup, because index umpireSignal - 1 is used.
            if (MatchState.ballResult == 4) {
                MatchState.umpireSignal = 1;
            } else if (MatchState.ballResult == 6) {
                MatchState.umpireSignal = 2;
            } else if (MatchState.extraRuns != 0) {
                MatchState.umpireSignal = 3;
            } else if (MatchState.wicketTaken) {
                MatchState.umpireSignal = 4;
            } else if (MatchState.deadBall) {
                MatchState.umpireSignal = 5;
            }
            MatchState.renderer.drawFrame(MatchState.viewX + MatchState.viewOffsetX + 35, MatchState.viewY + 133, MatchState.umpireFrames[MatchState.umpireSignal - 1][animFrame], 0);
            // The animation moves one frame every 5 ticks and holds on its last frame. It is drawn
            // before this advance, so the first frame shows for the opening ticks.
            if (animFrame < MatchState.umpireFrames[MatchState.umpireSignal - 1].length - 1 && extraDelay % 5 == 0) {
                animFrame++;
            }
            drawSmallText("Skip", 7, 198, g, 0);
            g.setColor(0);
            // After 40 ticks the signal ends. The counters are reset before the next screen is
            // chosen so that the following signal starts from frame 0.
            if (extraDelay >= 40) {
                animFrame = 0;
                extraDelay = 0;
                if (MatchState.wicketTaken) {
                    screenId = 11;
                    MatchState.wicketStep = 0;
                } else {
                    MatchState.viewX = 0;
                    MatchState.viewY = 400;
                    MatchState.ballInPlay = false;
                    MatchState.ballTimer = 0;
                    MatchState.shotPlayed = false;
                    MatchState.animTick = 0;
                    gameView.ballActive = false;
                    // A result of 10 is checked before the list below, which also contains 10.
                    // That makes 10's entry in the list unreachable, so this innings-ending branch
                    // always takes priority.
                    if (MatchState.ballResult == 10) {
                        screenId = 5;
                        gameView.endInnings();
                    } else if (MatchState.ballResult == 1 || MatchState.ballResult == 2 || MatchState.ballResult == 3 || MatchState.ballResult == 4 || MatchState.ballResult == 6 || MatchState.ballResult == 5 || MatchState.ballResult == 10 || MatchState.ballResult == 7) {
                        screenId = 2003;
                    } else if (active2) {
                        screenId = 2111;
                        initGame();
                    } else if (demoMode) {
                        MatchState.fieldStep = 0;
                        MatchState.fieldTimer = 0;
                        MatchState.fieldingActive = true;
                        MatchState.viewX = 60 + MatchState.viewOffsetX;
                        MatchState.viewY = 100;
                        MatchState.animTick = 0;
                        screenId = 55;
                    } else {
                        MatchState.deliveryPhase = 1;
                        MatchState.deliveryTimer = 0;
                        MatchState.animTick = 0;
                        gameView.runUpStep = 0;
                        gameView.runUpFrame = 0;
                        gameView.runUpTimer = 0;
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

    public static final void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    /**
     * itemCount is the number of items that do not fit in count visible rows. It sets how many
     * scroll steps the bar is divided into. If every item fits, itemCount is zero, and itemHeight
     * is set to 0 to avoid dividing by zero.
     */
    public final void drawMenuItems(Graphics g, String[] items, int count, int top, int bottom) {
        this.itemCount = items.length - count;
        if (this.itemCount != 0) {
            this.itemHeight = (bottom - top) / this.itemCount;
        } else {
            this.itemHeight = 0;
        }
        if (screenId != 1700) {
            // The loop draws count rows starting at scrollIndex, so scrollIndex + count must not
            // exceed items.length.
            for (int i = this.scrollIndex; i < count + this.scrollIndex; i++) {
                if (screenId == 1300) {
                    drawSmallFontBlack(items[i], 20, 70 + ((i - this.scrollIndex) * 9), g, 0);
                } else if (screenId == 1400) {
                    drawSmallFontBlack(items[i], 20, 158 + ((i - this.scrollIndex) * 9), g, 0);
                } else if (screenId == 1800) {
                    // On screen 1800 empty strings leave a blank row, and a leading '!' marks a
                    // line that is shown in red with the marker removed.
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
            // runCount.
            g.drawLine(161, top, 161, top + (this.itemHeight * this.itemCount));
            g.drawLine(160, top, 160, top + (this.itemHeight * this.itemCount));
            g.drawLine(162, top, 162, top + (this.itemHeight * this.itemCount));
            g.drawImage(this.iconImage2, 156, (top - 4) + this.runCount, 20);
            return;
        }
        // Screen 1700 draws every item without scrolling, so all items must fit on screen.
        for (int i2 = 0; i2 < items.length; i2++) {
            drawSmallFontBlack(items[i2], 20, 70 + (i2 * 9), g, 1);
        }
    }

    public final void drawRatingsScreen(Graphics g) {
        MatchState.viewOffsetX = 248;
        MatchState.viewX = 560;
        MatchState.viewY = 20;
        MatchState.renderer.setViewOrigin(MatchState.viewX, MatchState.viewY);
        int heightLim = 0;
        // Rows 10 to 12 of menuText are the three settings. scoreCards[i5 - 10] holds the option
        // chosen for each, and selectedIndex is 1-based here, so it must be 1 to 3.
        for (int i5 = 10; i5 <= 12; i5++) {
            g.drawImage(this.buttonGreyImage, 0, 150 + (heightLim * 14), 20);
            drawSmallText(new String(menuText[i5][0]), 5, 154 + (heightLim * 14), g, 0);
            g.drawImage(this.buttonGreyImage, 88, 150 + (heightLim * 14), 20);
            if (i5 - 10 == selectedIndex - 1) {
                g.drawImage(this.buttonGreenImage, 88, 150 + ((selectedIndex - 1) * 14), 20);
            }
            this.battingSide = this.scoreCards[i5 - 10];
            // The left arrow appears only when the chosen option index is above 1, and the right
            // arrow only while it is below the last option. The right arrow is placed after the
            // option text, using 6 pixels per character.
            if (this.scoreCards[selectedIndex - 1] > 1) {
                drawClippedImage(g, arrowImage2, 88, 154 + ((selectedIndex - 1) * 14), 6, 6, 46, 1);
            }
            if (this.scoreCards[selectedIndex - 1] < menuText[9 + selectedIndex].length - 1) {
                drawClippedImage(g, arrowImage2, 86 + (new String(menuText[10 + (selectedIndex - 1)][this.scoreCards[selectedIndex - 1]]).length() * 6) + 15, 154 + ((selectedIndex - 1) * 14), 6, 6, 55, 1);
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
}
