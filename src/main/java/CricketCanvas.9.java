import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends FullCanvas implements Runnable {
    public static final String[] shotNames = {"Late Cut", "Leave", "Sweep", "Square Cut", "Defensive", "Pull", "Off Drive", "Straight", "On Drive"};
    private static MatchState gameView;
    private static Cricket cricket;
    public static Image ballImage;
    public static Image cutSceneElements;
    public static Image redFont;
    public static int screenId;
    public static int selectedIndex;
    public static int gameMode;
    public static int counter;
    public static byte[][][] menuText;
    public Image cursorImage;
    public Image buttonGreenImage;
    public Image buttonGreyImage;
    public Image buttonInactiveImage;
    public Image backgroundImage2;
    public Image headerImage;
    public Image arrowImage;
    public Image iconImage2;
    public static boolean hasExtraOption;
    public static boolean firstRun = true;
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
    public int overLimit;
    public int shakeOffset;
    public int batOffsetX;
    public int batOffsetY;
    public int ballWidth;
    public int ballHeight;
    public int ballXPos;
    public int ballY;
    public int bladeX1;
    public int ballsFaced;
    public int bladeX2;
    public int bladeY2;
    public int bladeX3;
    public int bladeY3;
    public int cameraY;
    public int ballDriftX;
    public int ballDriftY;
    public int blinkCounter;
    public int arcAngle;
    public int ballX;
    public int ballY2;
    public int ballSpeed;
    public int ballHeight2;
    public int batsmanX;
    public int batsmanY;
    public int innerY3;
    public int crowdLevel;
    public int commentaryIndex;
    public int fadeLevel;
    public int ballCount3;
    public int ballsBowled;
    public int lastOver;
    public int dismissalType;
    public int ballCount2;
    public int bowlingMode;
    public int bowlingSpeedMax;
    public int fieldMode;
    public int leftStumpY;
    public int ballSpin;
    public int leftStumpHeight;
    public int aiDelay;
    public int aiTarget;
    public int resultStage;
    public int batterIndex;
    public int lastMessage;
    public static boolean isPaused = false;
    public static boolean cheatEnabled = false;
    public static boolean debugMode = false;
    public static boolean demoMode = false;

    public final void paintMenu(Graphics g) {
        try {
            int screen = screenId - 1000;
            // screen 1004 reuses the text of screen 1003
            if (screen == 4) {
                screen = 3;
            }
            g.setColor(16777215);
            g.fillRect(0, 0, 176, 208);
            // Each menuText entry holds the title at index 0, the item labels, then the left and
            // right softkey labels as its last two entries. length1 is the item count plus one, so
            // the cursor loops below stop after the last item.
            int length = menuText[screen].length;
            int length1 = length - 2;
            // On screens 1003 and 1004 with hasExtraOption set, one more trailing entry is held
            // back, so one fewer button is drawn.
            if ((screenId == 1003 || screenId == 1004) && hasExtraOption) {
                length1 = length - 3;
            }
            g.setColor(16777215);
            g.drawImage(backgroundImage2, 0, 0, 20);
            g.drawImage(headerImage, 0, 0, 20);
            if (!blinkState) {
                // The title is centred on x = 88 and then shifted 15 px right, assuming 8 px per
                // glyph. A 10-letter title gives 88 - (40 - 15) = 63.
                drawWhiteText(new String(menuText[screen][0]), 88 - (((new String(menuText[screen][0])).length() * 8) / 2 - 15), 39, g);
            } else {
                drawYellowText(new String(menuText[screen][0]), 88 - (((new String(menuText[screen][0])).length() * 8) / 2 - 15), 39, g);
            }
            g.setColor(255, 255, 255);
            // The reveal animation adds one grey button per frame and toggles the title colour
            // while it runs. Once the cursor reaches length1, the menu becomes static and labels
            // start appearing.
            if (cursor < length1) {
                blinkState = !blinkState;
                cursor++;
                for (int i = 1; i < cursor; i++) {
                    // While the menu is revealing, the buttons are spaced by half the button
                    // height plus 3. When it is static they are spaced by the full height plus 1,
                    // so the buttons spread out once the reveal ends.
                    g.drawImage(buttonGreyImage, buttonWidth, buttonHeight + ((i - 1) * (buttonGreyImage.getHeight() / 2 + 3)), 20);
                }
            } else {
                blinkState = true;
                for (int i = 1; i < cursor; i++) {
                    if (i == selectedIndex) {
                        g.drawImage(buttonGreenImage, buttonWidth, buttonHeight + ((i - 1) * (buttonGreyImage.getHeight() + 1)), 20);
                    } else {
                        g.drawImage(buttonGreyImage, buttonWidth, buttonHeight + ((i - 1) * (buttonGreyImage.getHeight() + 1)), 20);
                    }
                    // On screen 1013 the second button is greyed out with the inactive image. This
                    // happens in mode 2 when MatchState.savedGame is 0, and also whenever firstRun
                    // is false.
                    if (screenId == 1013 && ((gameMode == 2 && MatchState.savedGame == 0) || !firstRun)) {
                        g.drawImage(buttonInactiveImage, buttonWidth, buttonHeight + ((1) * (buttonGreyImage.getHeight() + 1)), 20);
                    }
                }
                // bowlerIndex is reused here as the label-reveal counter. Labels appear one per
                // frame after the buttons have all been drawn.
                if (bowlerIndex < length1) {
                    bowlerIndex++;
                }
                for (int i = 1; i < bowlerIndex; i++) {
                    drawYellowText(new String(menuText[screen][i]), buttonWidth + 10, 5 + buttonHeight + ((i - 1) * (buttonGreyImage.getHeight() + 1)), g);
                    // The sound toggle is item 5 on screen 1001 and item 3 on screen 1000. Its
                    // ON/OFF text follows cricket.soundEnabled, where only 1 means ON.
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
            // An empty softkey label suppresses its box. The right-hand box is sized for "Back"
            // whatever its actual label says.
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
            // The right label is right-aligned 7 px from the screen edge at 8 px per glyph. "Back"
            // starts at 176 - (32 + 7) = 137.
            drawYellowText(new String(menuText[screen][length - 1]), 176 - (((new String(menuText[screen][length - 1])).length() * 8) + 7), 198, g);
        } catch (Exception e) {
        }
    }

    public final void paintSkip(Graphics g) {
        g.setColor(0xD0A89F);
        // The clip starts at the horizon and moves down one line per frame as overLimit grows, so
        // the upper edge of the triangles is progressively hidden.
        g.setClip(0, 104 + overLimit, 176, 208);
        // The three triangles are the outer pitch, the white inner crease and an inner pitch
        // patch. shakeOffset widens each base by 1 px per side per frame.
        g.fillTriangle(bladeX1, ballsFaced - overLimit, bladeX2 - shakeOffset, bladeY2, bladeX3 + shakeOffset, bladeY3);
        g.setColor(255, 255, 255);
        g.fillTriangle(ballY2, ballSpeed, ballHeight2 - shakeOffset, batsmanX + overLimit, batsmanY + shakeOffset, innerY3 + overLimit);
        g.setColor(0xD0A89F);
        g.fillTriangle(crowdLevel, commentaryIndex, fadeLevel - shakeOffset, ballCount3 + overLimit, ballsBowled + shakeOffset, lastOver + overLimit);
        g.setColor(255, 255, 255);
        g.drawLine(ballHeight2 - shakeOffset - 5, batsmanX + overLimit, batsmanY + shakeOffset + 5, innerY3 + overLimit);
        // The wipe stops once overLimit passes 30, which is the same limit animateBall uses for
        // its last phase.
        if (overLimit <= 30) {
            overLimit++;
            shakeOffset++;
        }
        g.setClip(0, 0, 176, 208);
        drawSmallText("Skip", 7, 198, g, 0);
    }

    /**
     * This runs once per frame. Frames 11 to 20 of overLimit shrink the ball and pan the scene 2
     * px on even frames, with the pan direction set by whichever of isPaused, cheatEnabled or
     * debugMode/demoMode is true. Frames 21 to 30 raise the ball. After frame 30 the ball travels
     * on its own path.
     */
    public final void animateBall(Graphics g) {
        if (demoMode) {
            g.setColor(0, 0, 0);
        } else {
            g.setColor(115, 115, 115);
        }
        // The shadow is half the ball's height and sits at the ball position offset by ballDriftX
        // and ballDriftY. Setting ballDriftY to -200 or -300 pushes the shadow off screen.
        g.fillArc(ballXPos + ballDriftX, ballY + ballDriftY, ballWidth, ballHeight / 2, 0, 360);
        g.setColor(255, 255, 255);
        g.fillArc(ballXPos, ballY, ballWidth, ballHeight, 0, 360);
        if (overLimit > 10 && overLimit <= 20) {
            if ((overLimit % 2) == 0) {
                if (isPaused) {
                    ballWidth--;
                    ballHeight--;
                    ballXPos += 2;
                    bladeX1 += 2;
                    bladeX2 += 2;
                    bladeX3 += 2;
                    ballY2 += 2;
                    ballHeight2 += 2;
                    batsmanY += 2;
                    crowdLevel += 2;
                    fadeLevel += 2;
                    ballsBowled += 2;
                    lastMessage += 2;
                    ballDriftY -= 3;
                } else if (cheatEnabled) {
                    ballWidth--;
                    ballHeight--;
                    ballXPos -= 2;
                    bladeX1 -= 2;
                    bladeX2 -= 2;
                    bladeX3 -= 2;
                    ballY2 -= 2;
                    ballHeight2 -= 2;
                    batsmanY -= 2;
                    crowdLevel -= 2;
                    fadeLevel -= 2;
                    ballsBowled -= 2;
                    lastMessage -= 2;
                    ballDriftY -= 3;
                } else if (debugMode || demoMode) {
                    ballWidth--;
                    ballHeight--;
                    ballDriftY -= 3;
                    lastMessage += 2;
                }
            } else {
                if (isPaused) {
                    ballXPos++;
                } else if (cheatEnabled) {
                    ballXPos -= 2;
                }
            }
        } else if (overLimit > 20 && overLimit <= 30) {
            // In frames 21 to 30 the ball rises 2 px every frame, and on every third frame it
            // rises 2 px more.
            ballY -= 2;
            if ((overLimit % 3) == 0) {
                if (isPaused) {
                    ballWidth--;
                    ballHeight--;
                    ballY -= 2;
                    bladeX1--;
                    bladeX2--;
                    bladeX3--;
                    ballY2--;
                    ballHeight2--;
                    batsmanY--;
                    crowdLevel--;
                    fadeLevel--;
                    ballsBowled--;
                    ballXPos--;
                    lastMessage--;
                } else if (cheatEnabled) {
                    ballWidth--;
                    ballHeight--;
                    ballY -= 2;
                    bladeX1++;
                    bladeX2++;
                    bladeX3++;
                    ballY2++;
                    ballHeight2++;
                    batsmanY++;
                    crowdLevel++;
                    fadeLevel++;
                    ballsBowled++;
                    ballXPos++;
                    lastMessage++;
                } else if (debugMode || demoMode) {
                    lastMessage--;
                    ballWidth--;
                    ballHeight--;
                    ballY -= 2;
                }
            } else {
                if (isPaused) {
                    ballY -= 2;
                    bladeX1--;
                    bladeX2--;
                    bladeX3--;
                    ballY2--;
                    ballHeight2--;
                    batsmanY--;
                    crowdLevel--;
                    fadeLevel--;
                    ballsBowled--;
                    lastMessage--;
                    ballXPos--;
                } else if (cheatEnabled) {
                    ballY -= 2;
                    bladeX1++;
                    bladeX2++;
                    bladeX3++;
                    ballY2++;
                    ballHeight2++;
                    batsmanY++;
                    crowdLevel++;
                    fadeLevel++;
                    ballsBowled++;
                    lastMessage++;
                    ballXPos += 3;
                } else if (debugMode || demoMode) {
                    ballY -= 2;
                    lastMessage--;
                }
            }
        } else if (demoMode) {
            // With demoMode set, the ball climbs 4 px per frame until it is within 3 px of
            // ballCount2. After that it flashes while a ring is drawn around it, 15 degrees per
            // frame.
            if (ballY < ballCount2 + bowlingSpeedMax) {
                ballDriftY = -300;
            }
            if (ballY >= ballCount2 + 3) {
                ballY -= 4;
            } else if (ballY < ballCount2 + 5) {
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
                    // When the ring closes at 360 degrees, a wicket is recorded in MatchState and
                    // the screen switches to 55. This takes 24 frames, from 0 to 360 in steps of
                    // 15.
                    MatchState.animationFrame = 0;
                    MatchState.animationStep = 0;
                    MatchState.wicketDown = true;
                    MatchState.waitTimer = 60 + MatchState.extraDelay;
                    MatchState.messageTimer = 100;
                    MatchState.ballPhase = 0;
                    screenId = 55;
                }
            }
        } else {
            ballY -= 2;
            // Above ballCount2 - 30, the ball narrows by 1 px whenever ballY is a multiple of 15,
            // and also gets 1 px shorter at multiples of 45. It never drops below 3 px. Because
            // ballY only moves in steps of 2, these multiples are hit only on every other
            // multiple.
            if (ballY < ballCount2 - 30 && ballY % 15 == 0 && ballWidth >= 3) {
                ballWidth--;
                if (ballY % 45 == 0 && ballWidth >= 3 && ballHeight >= 3) {
                    ballHeight--;
                }
            }
            // Within 15 px of ballCount2, the shadow jumps beside the ball. Within 10 px, the
            // shadow is sent off screen.
            if (ballY < (ballCount2 + 15)) {
                if (isPaused) {
                    ballXPos++;
                    ballDriftY = 7;
                    ballDriftX = -3;
                    if (ballY < (ballCount2 + 10)) {
                        ballDriftY = -200;
                    }
                } else if (cheatEnabled) {
                    ballXPos--;
                    ballDriftY = 7;
                    ballDriftX = 3;
                    if (ballY < (ballCount2 + 10)) {
                        ballDriftY = -200;
                    }
                } else if (debugMode) {
                    ballDriftY = 7;
                    ballDriftX = 3;
                    if (ballY < (ballCount2 + 10)) {
                        ballDriftY = -200;
                    }
                }
            }
        }
        // Once the ball rises above y = 60 on any path, the field view is reset and the screen
        // switches to 14. This check runs after the demo wicket branch, so it can override screen
        // 55 on the same frame.
        if (ballY < 60) {
            MatchState.viewMode = 1;
            MatchState.viewStep = 0;
            MatchState.ballPhase = 0;
            gameView.fieldTimer = 0;
            gameView.fieldStep = 0;
            gameView.fieldFrame = 0;
            screenId = 14;
        }
    }

    public final void paintStumps(Graphics g) {
        g.setColor(255, 255, 255);
        // While the ball is still more than 15 px below ballCount2, the centre stump is drawn as a
        // rect. After that, the isPaused, cheatEnabled and debugMode paths replace it with the ss
        // sprite, mirrored or rotated through DirectGraphics.
        if (ballY > (ballCount2 + 15)) {
            g.fillRoundRect(dismissalType - bowlingMode / 2, ballCount2 - bowlingSpeedMax + overLimit, bowlingMode, bowlingSpeedMax, 2, 2);
            g.setColor(143, 71, 63);
            // The brown and blue bands on each stump thicken with blinkCounter, which goes from 1
            // to 4 px.
            g.fillRect(dismissalType - bowlingMode / 2, ballCount2 - bowlingSpeedMax + overLimit + 5, bowlingMode, 1 + blinkCounter);
            g.setColor(0x187090);
            g.fillRect(dismissalType - bowlingMode / 2, ballCount2 - 7 + overLimit, bowlingMode, 1 + blinkCounter);
        } else {
            if (isPaused) {
                g.drawImage(ballSprite, dismissalType - bowlingMode / 2 - 10, ballCount2 - 3, 20);
            } else if (cheatEnabled) {
                DirectUtils.getDirectGraphics(g).drawImage(ballSprite, dismissalType - bowlingMode / 2 - 10 + ballSprite.getWidth(), ballCount2 - 3, 20, 8192);
            } else if (debugMode) {
                DirectUtils.getDirectGraphics(g).drawImage(ballSprite, dismissalType - bowlingMode / 2 - 10 + ballSprite.getWidth(), ballCount2 + bowlingSpeedMax / 2, 20, 270);
            } else if (demoMode) {
                g.fillRoundRect(dismissalType - bowlingMode / 2, ballCount2 - bowlingSpeedMax + overLimit, bowlingMode, bowlingSpeedMax, 2, 2);
                g.setColor(143, 71, 63);
                g.fillRect(dismissalType - bowlingMode / 2, ballCount2 - bowlingSpeedMax + overLimit + 5, bowlingMode, 1 + blinkCounter);
                g.setColor(0x187090);
                g.fillRect(dismissalType - bowlingMode / 2, ballCount2 - 7 + overLimit, bowlingMode, 1 + blinkCounter);
            }
        }
        g.setColor(255, 255, 255);
        g.fillRoundRect(fieldMode - ballSpin / 2, leftStumpY - leftStumpHeight + overLimit, ballSpin, leftStumpHeight, 2, 2);
        g.setColor(143, 71, 63);
        g.fillRect(fieldMode - ballSpin / 2, leftStumpY - leftStumpHeight + overLimit + 5, ballSpin, 1 + blinkCounter);
        g.setColor(0x187090);
        g.fillRect(fieldMode - ballSpin / 2, leftStumpY - 7 + overLimit, ballSpin, 1 + blinkCounter);
        g.setColor(255, 255, 255);
        g.fillRoundRect(aiDelay - resultStage / 2, aiTarget - batterIndex + overLimit, resultStage, batterIndex, 2, 2);
        g.setColor(143, 71, 63);
        g.fillRect(aiDelay - resultStage / 2, aiTarget - batterIndex + overLimit + 5, resultStage, 1 + blinkCounter);
        g.setColor(0x187090);
        g.fillRect(aiDelay - resultStage / 2, aiTarget - 7 + overLimit, resultStage, 1 + blinkCounter);
        g.setColor(255, 255, 255);
        if (ballY > (ballCount2 + 15)) {
            // Before contact, the two bails are drawn as flat bars joining the three stumps. After
            // contact, the Stick image is drawn twice with their offsets drifting apart, with
            // batOffsetY falling 3 px per frame until it exceeds bowlingSpeedMax + 15.
            g.fillRoundRect(fieldMode, leftStumpY - leftStumpHeight + overLimit, dismissalType - fieldMode + bowlingMode / 2, bowlingMode, 2, 2);
            g.fillRoundRect(dismissalType, ballCount2 - bowlingSpeedMax + overLimit, aiDelay - dismissalType + bowlingMode / 2, bowlingMode, 2, 2);
        } else {
            if (!demoMode) {
                g.drawImage(cursorImage2, fieldMode - 13 - batOffsetX, leftStumpY - leftStumpHeight + overLimit - 5 + batOffsetY, 20);
                g.drawImage(cursorImage2, dismissalType + 15 + batOffsetX, ballCount2 - bowlingSpeedMax + overLimit - 12 + batOffsetY, 20);
            } else {
                g.fillRoundRect(fieldMode, leftStumpY - leftStumpHeight + overLimit, dismissalType - fieldMode + bowlingMode / 2, bowlingMode, 2, 2);
                g.fillRoundRect(dismissalType, ballCount2 - bowlingSpeedMax + overLimit, aiDelay - dismissalType + bowlingMode / 2, bowlingMode, 2, 2);
            }
            if (batOffsetY <= (bowlingSpeedMax + 15)) {
                batOffsetY += 3;
            }
        }
        // blinkCounter stops at 3 and steps only on frames where overLimit is a multiple of 6.
        if (blinkCounter < 3) {
            if (overLimit % 6 == 0) {
                blinkCounter++;
            }
        }
        if (overLimit > 10 && overLimit <= 20) {
            if (isPaused) {
                // For the sideways paths the stumps grow to 35 px high. The debugMode/demoMode
                // path has no such cap and grows them one pixel every frame in both phases.
                if (bowlingSpeedMax < 35) {
                    bowlingSpeedMax++;
                    leftStumpHeight++;
                    batterIndex++;
                }
                // Both branches move the stumps the same way, so the parity test does not affect
                // the outcome.
                if (overLimit % 2 == 0) {
                    dismissalType++;
                    fieldMode++;
                    aiDelay++;
                } else {
                    dismissalType++;
                    fieldMode++;
                    aiDelay++;
                }
            } else if (cheatEnabled) {
                if (bowlingSpeedMax < 35) {
                    bowlingSpeedMax++;
                    leftStumpHeight++;
                    batterIndex++;
                }
                if (overLimit % 2 == 0) {
                    dismissalType--;
                    fieldMode--;
                    aiDelay--;
                } else {
                    dismissalType--;
                    fieldMode--;
                    aiDelay--;
                }
            } else if (debugMode || demoMode) {
                bowlingSpeedMax++;
                leftStumpHeight++;
                batterIndex++;
            }
        } else if (overLimit > 20 && overLimit <= 30) {
            if (isPaused) {
                if (bowlingSpeedMax < 35) {
                    bowlingSpeedMax++;
                    leftStumpHeight++;
                    batterIndex++;
                }
                if (overLimit % 3 == 0) {
                    dismissalType--;
                    fieldMode--;
                    aiDelay--;
                } else {
                    dismissalType--;
                    fieldMode--;
                    aiDelay--;
                }
            }
            // This is a separate if, not an else-if. In frames 21 to 30, isPaused and cheatEnabled
            // both apply if both flags are set.
            if (cheatEnabled) {
                if (bowlingSpeedMax < 35) {
                    bowlingSpeedMax++;
                    leftStumpHeight++;
                    batterIndex++;
                }
                if (overLimit % 3 == 0) {
                    dismissalType++;
                    fieldMode++;
                    aiDelay++;
                } else {
                    dismissalType++;
                    fieldMode++;
                    aiDelay++;
                }
            } else if (debugMode || demoMode) {
                bowlingSpeedMax++;
                leftStumpHeight++;
                batterIndex++;
            }
        }
    }

    public final void paintCorners(Graphics g) {
        g.setColor(15132160);
        // the corner markers blink: shown two frames out of six
        if (cameraY % 6 == 0 || cameraY % 6 == 1 || ballY < 0) {
            g.drawImage(angleImage, 10, 10, 20);
            g.drawImage(ballImage3, 147, 17, 20);
            // 8192 and 16384 are DirectGraphics FLIP_HORIZONTAL and FLIP_VERTICAL, and 180 is a
            // rotation, so one image gives all four corners. The bottom edge uses the image width,
            // which assumes a square image.
            DirectUtils.getDirectGraphics(g).drawImage(angleImage, 176 - 10 - angleImage.getWidth(), 10, 20, 8192);
            DirectUtils.getDirectGraphics(g).drawImage(angleImage, 10, 208 - 10 - angleImage.getWidth(), 20, 16384);
            DirectUtils.getDirectGraphics(g).drawImage(angleImage, 176 - 10 - angleImage.getWidth(), 208 - 10 - angleImage.getWidth(), 20, 180);
            // Anchor 1 | 16 is HCENTER | TOP, so the image is centred at x = 88.
            g.drawImage(simImage, 86 + 2, 208 - simImage.getHeight() - 10, 1 | 16);
        }
        cameraY++;
    }

    /**
     * This resets the per-delivery animation state. overLimit starts at 10, so animateBall begins
     * directly in the 11 to 20 phase on the next frame.
     */
    public final void initGame() {
        overLimit = 10;
        shakeOffset = 0;
        ballHeight = 15;
        ballWidth = 15;
        ballY = 168;
        ballXPos = 80;
        if (debugMode) {
            ballXPos = 85;
        }
        if (demoMode) {
            ballXPos = 87;
        }
        // Screen is 176 by 208. The pitch apex is at (88, 104), with a base running from x = 10 to
        // 166 at the bottom edge.
        bladeX1 = 176 / 2;
        ballsFaced = 208 / 2;
        bladeX2 = 10;
        bladeY2 = 208;
        bladeX3 = 176 - 10;
        bladeY3 = 208;
        ballY2 = (bladeX1 + bladeX1) / 2;
        ballSpeed = (ballsFaced + ballsFaced) / 2;
        // The inner triangle points sit between the apex and the base corners. For example,
        // ballHeight2 = (88 + 10) / 2 + 20 = 69 and batsmanX = (104 + 208) / 2 - 40 = 116.
        ballHeight2 = (bladeX1 + bladeX2) / 2 + 20;
        batsmanX = (ballsFaced + bladeY2) / 2 - 40;
        batsmanY = (bladeX1 + bladeX3) / 2 - 20;
        innerY3 = (ballsFaced + bladeY3) / 2 - 40;
        crowdLevel = (bladeX1 + bladeX1) / 2;
        commentaryIndex = (ballsFaced + ballsFaced) / 2;
        fadeLevel = (bladeX1 + bladeX2) / 2 + 23;
        ballCount3 = (ballsFaced + bladeY2) / 2 - 40;
        ballsBowled = (bladeX1 + bladeX3) / 2 - 23;
        lastOver = (ballsFaced + bladeY3) / 2 - 40;
        dismissalType = 176 / 2;
        ballCount2 = 208 / 2;
        bowlingSpeedMax = 20;
        bowlingMode = 3;
        // The three stumps are 5 px apart around x = 88 at y = 104. Each is 3 px wide and 20 px
        // tall.
        fieldMode = 176 / 2 - 5;
        leftStumpY = 208 / 2;
        leftStumpHeight = 20;
        ballSpin = 3;
        aiDelay = 176 / 2 + 5;
        aiTarget = 208 / 2;
        batterIndex = 20;
        resultStage = 3;
        // lastMessage starts equal to the left inner-triangle x and then moves alongside it in
        // animateBall.
        lastMessage = ballHeight2;
        batOffsetX = 0;
        batOffsetY = 0;
        ballDriftX = -1;
        ballDriftY = 23;
        cameraY = 0;
        blinkCounter = 0;
        arcAngle = 0;
        // the images are loaded only once
        if (simImage == null) {
            // If any image fails to load, simImage stays null and the whole set is retried on the
            // next call. Images that loaded before the failure are reloaded.
            try {
                ballSprite = Image.createImage("/ss.png");
                cursorImage2 = Image.createImage("/Stick.png");
                ballImage3 = Image.createImage("/R.png");
                angleImage = Image.createImage("/angle.png");
                simImage = Image.createImage("/SIM.png");
            } catch (Exception e) {
                System.out.println("Ex1==" + e);
            }
        }
    }
}
