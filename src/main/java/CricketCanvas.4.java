import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends FullCanvas implements Runnable
{
    public static final String[] teamCodes = { "Aus", "Eng", "Ind", "NZ", "Pak", "RSA", "SL", "WI" };
    public static final String[] shotNames = { "Late Cut", "Leave", "Sweep", "Square Cut", "Defensive", "Pull", "Off Drive", "Straight", "On Drive" };
    private static MatchState matchState;
    private static Cricket cricket;
    public static SoundPlayer menu;
    public static Image ballImage;
    public static Image ballImage2;
    public static Image grassImage;
    public static Image smallFont;
    public static Image banner;
    public static Image bannerImage;
    public static Image iconImage;
    public static Image redFont;
    public static int screenId;
    public static int nextScreen;
    public static int gameMode;
    public static int selectedPlayer;
    public static byte[][][] menuText;
    public static byte[][] teamStats = new byte[8][3];
    public Image backgroundImage;
    public Image backgroundImage2;
    public Image headerImage;
    public Image bottomBackground;
    public Image highlightImage;
    public Image countrySelectImage;
    public Image arrowImage;
    public Image iconImage2;
    private static boolean audioReady;
    private static boolean isPaused2;
    private static boolean afterSave;
    public static boolean running = true;
    public static boolean active2 = true;
    public byte animFrame3 = 0;
    public static boolean animStarted = false;
    public static boolean animRunning = false;
    public static boolean animDone = false;
    public int bowlerIndex;
    public int cursor;
    public Image ballSprite;
    public Image cursorImage2;

    public int ballWidth;
    public int ballsBowled;
    public int ballCount2;

    /**
     * Glyphs are 6x7 cells; align 1 centres on the 176-pixel width and ignores x, e.g. 10
     * characters start at 88 - 30 = 58.
     */
    public static final void drawSmallText(String text, int x, int y, Graphics graphics, int align) {
        // The font is loaded on first use; if loading fails, text is skipped but the clip is still
        // set and reset.
        if (smallFont == null) {
            try {
                smallFont = Image.createImage("/smallfont.png");
            } catch (Exception exception) {
            }
        }
        int length = text.length();
        int pos = 0;
        int drawX = x;
        if (align == 1)
            drawX = 176 / 2 - length / 2 * 6;
        char[] chars = text.toCharArray();
        for (int index = 0; index < length; index++) {
            char ch = chars[index];
            // Control characters below space have no glyph; they are skipped but still take up a
            // cell, since the position comes from the index.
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
        // Restores the full-screen clip for the next drawing.
        graphics.setClip(0, 0, 176, 208);
    }

    public static final void drawWhiteText(String text, int x, int y, Graphics graphics) {
        if (ballImage2 == null) {
            try {
                ballImage2 = Image.createImage("/font_w_8x6.png");
            } catch (Exception exception) {
            }
        }
        int length = text.length();
        int pos = 0;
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
                // Codes start at space (32); e.g. 'A' (65) becomes 33, column 33 % 13 = 7, so the
                // sheet is shifted left by 56 plus the 1-pixel margin.
                ch -= 32;
                // The clip limits drawing to one 8x6 cell, so only the wanted glyph of the whole
                // sheet shows.
                graphics.setClip(drawX, y, 8, 6);
                if (ballImage2 != null)
                    graphics.drawImage(ballImage2, drawX - ch % 13 * 8 - 1, y - rowOffset, 20);
                drawX += 8;
            }
        }
        // Restores the full 176x208 screen clip so later drawing is not cut to the last glyph
        // cell.
        graphics.setClip(0, 0, 176, 208);
    }

    public static final void drawYellowText(String text, int x, int y, Graphics graphics) {
        if (grassImage == null) {
            try {
                grassImage = Image.createImage("/font_w_8x6_Y.png");
            } catch (Exception exception) {
            }
        }
        int length = text.length();
        int pos = 0;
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
                if (grassImage != null)
                    graphics.drawImage(grassImage, drawX - ch % 13 * 8 - 1, y - rowOffset, 20);
                drawX += 8;
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }

    public static final void drawRedText(String text, int x, int y, Graphics graphics) {
        if (redFont == null) {
            try {
                redFont = Image.createImage("/font_w_8x6_R.png");
            } catch (Exception exception) {
            }
        }
        int length = text.length();
        int pos = 0;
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
                // Loads redFont but tests grassImage before drawing, so red text depends on the
                // yellow font being set, not on its own sheet.
                if (grassImage != null)
                    graphics.drawImage(redFont, drawX - ch % 13 * 8 - 1, y - rowOffset, 20);
                drawX += 8;
            }
        }
        graphics.setClip(0, 0, 176, 208);
    }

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

    public final void drawSavePrompt(Graphics graphics) {
        drawBackground(graphics);
        String question = "Do you want to";
        String confirm = "Save the game?";
        // The YES/NO prompt is drawn only until saving starts, so the buttons vanish once
        // "Saving..." is shown.
        if (!audioReady) {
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
            // state is reset and the flow returns to 1001 with cursor and bowlerIndex at zero.
            if (screenId == 1200) {
                screenId = 1900;
            } else {
                cursor = bowlerIndex = 0;
                screenId = 1001;
                resetMatchState();
            }
            afterSave = false;
        }
        // The save runs in the frame after "Saving..." was drawn, so the message is on screen
        // while saveTwoPlayerData blocks.
        if (isPaused2) {
            saveTwoPlayerData(gameMode);
            isPaused2 = false;
            audioReady = false;
            afterSave = true;
        }
        if (audioReady) {
            drawWhiteText("Saving...", (176 - "Saving...".length() * 8) / 2, 80 + 64, graphics);
            isPaused2 = true;
        }
    }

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

    public final void drawAboutPage(Graphics graphics) {
        drawBackground(graphics);
        int i = 0;
        drawYellowText("Cricket20-20", 102 - "Cricket20-20".length() * 8 / 2, 45 - 6, graphics);
        i = 0;
        int length = menuText[5].length;
        i = 0;
        drawMenuItems(graphics, helpText[0], 10, 60 + 10, 160);
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 40 + 2, 9);
        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 41 + 2, 10);
        drawYellowText(new String(menuText[5][length - 2]), 4, 184 + 14, graphics);
    }

    public final void drawCreditsPage(Graphics graphics) {
        drawBackground(graphics);
        int i = 0;
        drawYellowText("Credits", 102 - "Credits".length() * 8 / 2, 45 - 6, graphics);
        i = 0;
        int length = menuText[6].length;
        i = 0;
        drawMenuItems(graphics, helpText[3], 10, 60 + 10, 160);
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 40 + 2, 9);
        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 41 + 2, 10);
        drawYellowText(new String(menuText[6][length - 2]), 4, 184 + 14, graphics);
    }

    public final void drawInfoPage(Graphics graphics) {
        drawBackground(graphics);
        drawYellowText(new String(menuText[6][0]), 88 - (new String(menuText[6][0]).length() * 8 / 2 - 15),
                42 - 3, graphics);
        int i = 0;
        int length = menuText[6].length;
        i = 0;
        drawMenuItems(graphics, helpText[1], 11, 60 + 10, 160);
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 40 + 2, 9);
        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 41 + 2, 10);
        drawYellowText(new String(menuText[6][length - 2]), 4, 184 + 14, graphics);
    }

    public final void drawShotPicker(Graphics graphics) {
        drawBackground(graphics);
        drawYellowText(new String(menuText[7][0]), 88 - (new String(menuText[7][0]).length() * 8 / 2 - 15),
                42 - 3, graphics);
        int i = 0;
        int length = menuText[7].length;
        int j = 0;
        int k = 0;
        int row = 0;
        graphics.setColor(14937009);
        graphics.fillRect(11 + 1, 60, 97 + 1, 90);
        graphics.setColor(10921043);
        graphics.drawRect(10 + 1, 59, 97 + 2, 90 + 1);
        MatchState.sprite.setOffset(0, 0);
        // A nonzero selectedShot plays that shot one frame per call; on the last frame the shot,
        // index and frame reset to 0, so the resting pose is frame 0 of shot 0.
        if (MatchState.selectedShot != 0) {
            // play the selected shot one frame per call
            MatchState.sprite.drawFrame(60 + MatchState.shotOffsets[MatchState.shotIndex][MatchState.shotFrame][0],
                    (107
                    + MatchState.shotOffsets[MatchState.shotIndex][MatchState.shotFrame][1]),
                    MatchState.shotFrames[MatchState.shotIndex][MatchState.shotFrame], 0);
            if (MatchState.shotFrame < MatchState.shotFrames[MatchState.shotIndex].length - 1) {
                MatchState.shotFrame++;
                // The short pause between frames sets the playback speed; the longer pause holds
                // the last frame before the reset.
                sleep(25);
            } else {
                sleep(50);
                MatchState.shotFrame = MatchState.shotIndex = 0;
                MatchState.selectedShot = 0;
                MatchState.shotPlaying = false;
            }
        } else
            MatchState.sprite.drawFrame(60 + MatchState.shotOffsets[MatchState.shotIndex][MatchState.shotFrame][0],
                    (107
                    + MatchState.shotOffsets[MatchState.shotIndex][MatchState.shotFrame][1]),
                    0, 0);
        graphics.drawImage(iconImage, 120, 80, 20);
        for (int column = 0; column < 3; column++) {
            for (row = 0; row < 3; row++) {
                // The grid numbers shots 1 to 9 row by row, e.g. column 2, row 1 is shot 6,
                // matching shotNames[5] "Pull".
                if (MatchState.selectedShot == 1 + column + row * 3) {
                    graphics.setColor(16737843);
                    graphics.drawRect(119 + column * 15, 80 + row * 15,
                            12, 11);
                }
                drawYellowText(new StringBuffer().append("").append(1 + column + row * 3).toString(),
                        122 + column * 15, 83 + row * 15, graphics);
            }
        }
        // selectedShot is 1-based, so 0 means none is chosen and shows no name.
        if (MatchState.selectedShot > 0)
            drawWhiteText(shotNames[MatchState.selectedShot - 1], 10 + 5, 61, graphics);
        drawMenuItems(graphics, helpText[2], 3, 155, 185);
        graphics.setColor(5988864);
        graphics.fillRect(2, 184 + 12, 40 + 2, 9);
        graphics.setColor(2310656);
        graphics.drawRect(1, 184 + 12, 41 + 2, 10);
        drawYellowText(new String(menuText[7][length - 1]), 4, 184 + 14, graphics);
    }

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
        // Rankings are reloaded each time the screen is drawn, so teamStats shows stored values
        // rather than whatever was held before.
        loadRankings();
        // One row per team in teamCodes order; the columns are wins, losses and ties, 45 pixels
        // apart.
        for (i = 0; i < 8; i++) {
            drawYellowText(teamCodes[i], 10, 65 + 1 + 10 * i, graphics);
            for (column = 0; column < 3; column++)
                drawYellowText("" + teamStats[i][column], 5 + 45 * column + 49 + 6,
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

    public final void drawTargetBoard(Graphics graphics) {
        drawBackground(graphics);
        drawYellowText("Target", 88 - ("Target".length() * 8 / 2 - 15), 42 - 3, graphics);
        drawWhiteText("ScoreBoard", 88 - "ScoreBoard".length() * 8 / 2, 3 + 3, graphics);
        drawWhiteText(new StringBuffer().append("Score  : ").append(MatchState.runs).append("/").append(MatchState.wickets).toString(), 10, 17 + 3, graphics);
        drawWhiteText(new StringBuffer().append("Overs  : ").append(MatchState.overs).append(".").append(MatchState.balls).toString(), 10, 27 + 3, graphics);
        drawWhiteText(new StringBuffer().append("Target : ").append(MatchState.target).toString(), 10, 37 + 3, graphics);
        drawWhiteText(new StringBuffer().append("").append(MatchState.target - MatchState.runs).append(" Runs").toString(), 88 - "33 Runs".length() * 8 / 2, 52 + 3, graphics);
        drawWhiteText("Required In", 88 - "Required in".length() * 8 / 2, 62 + 3, graphics);
        // Balls left is the total minus those bowled, e.g. 20 overs at 3.4 gives 120 - 18 - 4 =
        // 98.
        drawWhiteText(new StringBuffer().append("").append(MatchState.totalOvers * 6 - MatchState.overs * 6 - MatchState.balls).append(" Balls,").toString(), 88 - "30 balls,".length() * 8 / 2, 72 + 3, graphics);
        // Retired batsmen count against the ten wickets in hand the same way dismissals do.
        drawWhiteText(new StringBuffer().append("").append(10 - (MatchState.wickets + MatchState.retiredCount)).append(" Wickets").toString(), 88 - "7 Wickets".length() * 8 / 2, 82 + 3, graphics);
        drawWhiteText("In hand.", 88 - "in hand".length() * 8 / 2, 92 + 3, graphics);
        graphics.setColor(5988864);
        graphics.fillRect(88 - "Press Key 5".length() * 8 / 2 - 3, 184 + 12, 89 + 3, 9);
        graphics.setColor(2310656);
        graphics.drawRect(88 - "Press Key 5".length() * 8 / 2 - 4, 184 + 12, 90 + 3, 9 + 1);
        drawYellowText("Press Key 5", 88 - "Press Key 5".length() * 8 / 2, 184 + 12 + 2, graphics);
    }

    public final void runBallAnimation(Graphics graphics) {
        // Once animDone is set the screen switches to nextScreen on the next call; only screen 5
        // starts play, and nextScreen is cleared to 0 afterwards.
        if (animDone) {
            screenId = nextScreen;
            if (screenId == 5)
                matchState.startPlay();
            animDone = false;
            nextScreen = 0;
        } else {
            // animTick advances only when the target screen is 5 or 1400; for any other target the
            // tick never reaches 37 and animDone is never set.
            if (animRunning) {
                switch (nextScreen) {
                    case 5:
                        MatchState.animTick++;
                        matchState.advanceAnimation();
                        break;
                    case 1400:
                        MatchState.animTick++;
                        matchState.advanceAnimation();
                        break;
                }
                // The animation ends after 37 ticks; animStarted and animRunning are both cleared
                // so the sprite stops being drawn.
                if (MatchState.animTick >= 37) {
                    animRunning = animStarted = false;
                    animDone = true;
                }
            }
            // animStarted must be set from outside to begin; the first draw then sets animRunning,
            // so ticking starts one call after the first frame.
            if (animStarted) {
                MatchState.sprite.setScroll(0, 400);
                // Cycles through four sprite frames starting at 583, e.g. tick 6 draws frame 585.
                MatchState.sprite.drawFrame(10 + 15, 552, 583 + MatchState.animTick % 4, 0);
                graphics.setColor(10204767);
                graphics.drawLine(0, 182, 176, 182);
                animRunning = true;
            }
        }
    }

    public final void triggerNextBall() {
        // A new ball is queued only while playState is 1, fewer balls are done than are pending,
        // no ball is already queued and play is not blocked.
        if (MatchState.playState == 1 && MatchState.pendingCount > 0
                && MatchState.doneCount < MatchState.pendingCount && MatchState.nextBall == 0
                && !MatchState.blocked) {
            MatchState.nextBall = 1;
        }
    }

    public final void drawMatchDetails(Graphics graphics) {
        drawBackground(graphics);
        sleep(150);
        drawYellowText("Match details", 88 - ("Match details"
                .length() * 8 / 2 - 15), 38, graphics);
        int i = 0;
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
        // Flags are 43x33 cells, four animation frames per team, so team t at frame f uses the
        // cell at x = (f + 4t) * 43.
        for (int t = 0; t < teamCodes.length; t++) {
            if (MatchState.myTeam.equals(teamCodes[t]))
                drawClippedImage(graphics, arrowImage, 22, 72 + 5, 43, 33, (animFrame3 + t * 4) * 43, 0);
            if (MatchState.opponentTeam.equals(teamCodes[t]))
                drawClippedImage(graphics, arrowImage, 110, 72 + 5, 43, 33, (animFrame3 + t * 4) * 43, 0);
        }
        drawRedText(MatchState.myTeam, 27 + 5, 106 + 5, graphics);
        drawRedText(MatchState.opponentTeam, 115 + 5, 106 + 5, graphics);
        int line = 0;
        int unusedIndex = 0;
        // Menu rows 10 to 12 hold the option labels; the value for an option is at index +1 in its
        // row, because index 0 is the label.
        for (int textRow = 10; textRow <= 12; textRow++) {
            drawSmallFontBlack(new String(menuText[textRow][0]), 25 + 5, 132 + line * 14, graphics, 0);
            if (textRow == 10)
                drawSmallFontBlack(new String(menuText[textRow][MatchState.matchOption + 1]), 98, 132 + line * 14, graphics, 0);
            if (textRow == 11)
                drawSmallFontBlack(new String(menuText[textRow][MatchState.matchSubOption + 1]), 98, 132 + line * 14, graphics, 0);
            if (textRow == 12)
                drawSmallFontBlack(new StringBuffer().append("").append(MatchState.totalOvers).toString(), 98, 132 + line * 14, graphics, 0);
            line++;
        }

        // animFrame3 cycles from 0 to 3, one step per draw, to animate the flags.
        if (animFrame3 < 3)
            animFrame3++;
        else
            animFrame3 = (byte) 0;
        graphics.setColor(5988864);
        graphics.fillRect(88 - "Press Key 5".length() * 8 / 2 - 3, 184 + 12, 89 + 3, 9);
        graphics.setColor(2310656);
        graphics.drawRect(88 - "Press Key 5".length() * 8 / 2 - 4, 184 + 12, 90 + 3, 9 + 1);
        drawYellowText("Press Key 5", 88 - "Press Key 5".length() * 8 / 2, 184 + 12 + 2, graphics);
    }

    public final void drawInningsEnd(Graphics graphics) {
        drawBackground(graphics);
        int i = 0;
        drawYellowText("Inning End", 88 - ("Inning End".length() * 8 / 2 - 15), 42 - 3, graphics);
        drawSmallFontBlack(new StringBuffer().append("Target : ").append(MatchState.target).toString(), 40, 80 + 6, graphics, 0);
        drawSmallFontBlack(new StringBuffer().append("").append(MatchState.target - MatchState.runs).append(" Runs").toString(), 40, 90 + 6, graphics, 0);
        drawSmallFontBlack("Required In", 40, 100 + 6, graphics, 0);
        drawSmallFontBlack(new StringBuffer().append("").append(MatchState.totalOvers * 6 - MatchState.overs * 6 - MatchState.balls).append(" Balls,").toString(), 40, 110 + 6, graphics, 0);
        drawSmallFontBlack(new StringBuffer().append("").append(10 - (MatchState.wickets + MatchState.retiredCount)).append(" Wickets").toString(), 40, 120 + 6, graphics, 0);
        drawSmallFontBlack("In hand.", 40, 130 + 6, graphics, 0);
        graphics.setColor(5988864);
        graphics.fillRect(88 - "Press Key 5".length() * 8 / 2 - 3, 184 + 12, 89 + 3, 9);
        graphics.setColor(2310656);
        graphics.drawRect(88 - "Press Key 5".length() * 8 / 2 - 4, 184 + 12, 90 + 3, 9 + 1);
        drawYellowText("Press Key 5", 88 - "Press Key 5".length() * 8 / 2, 184 + 12 + 2, graphics);
    }

    public final void drawScreen(Graphics graphics) {
        if (screenId == 2101) {
            if (MatchState.resultState == 5)
                matchState.drawResult(graphics);
            else
                drawResultScreen(graphics, 10);
        } else if (screenId == 2102)
            drawResultScreen(graphics, 11);
        else if (screenId == 2103) {
            if (MatchState.resultState == 6)
                matchState.drawResult(graphics);
            else
                drawResultScreen(graphics, 12);
        }
        // This is drawn on top of the screens above, not instead of them, whenever no result is
        // pending and extras are set.
        if (MatchState.resultState == 0 && MatchState.extraState == 1 && MatchState.extraCount > 0) {
            drawResultScreen(graphics, 14);
        }
    }

    public final void drawMilestone(Graphics graphics) {
        // A fifty is shown when the milestone marker is 1 and a hundred when it is 2; a batsman
        // with the marker still at 1 past 100 gets the fifty screen, since that check comes first.
        if ((MatchState.batsmanStats[MatchState.batsmanIndex][0] >= 50
                && MatchState.batsmanStats[MatchState.batsmanIndex][4] == 1)
                || (MatchState.partnerStats[MatchState.batsmanIndex][0] >= 50
                && MatchState.partnerStats[MatchState.batsmanIndex][4] == 1))
            drawResultScreen(graphics, 1);
        else if ((MatchState.batsmanStats[MatchState.batsmanIndex][0] >= 100
                && MatchState.batsmanStats[MatchState.batsmanIndex][4] == 2)
                || (MatchState.partnerStats[MatchState.batsmanIndex][0] >= 100
                && MatchState.partnerStats[MatchState.batsmanIndex][4] == 2))
            drawResultScreen(graphics, 2);
    }
}
