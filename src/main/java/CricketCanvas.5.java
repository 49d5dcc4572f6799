import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends FullCanvas implements Runnable {
  public static final String[] teamCodes;
  public static final String[] shotNames;
  private static MatchState matchState;
  private static Cricket midlet;
  public static SoundPlayer soundPlayer;
  public static Random random = new Random();
  public static Image logoImage, splashImage, menuImage, iconsImage, fieldImage, popupImage, popupFrameImage;
  public static int gameState, selection, firstTeamIndex = 0, secondTeamIndex = 1, gameMode = 0, frameCounter;
  public Image headerImage, awardPlayerImage, awardBackgroundImage, awardBannerImage, flagFrameImage, flagsImage, awardFooterImage;
  public static boolean firstInnings, optionFlag;
  public byte flagFrame = 0;
  public boolean arrowsHighlighted = false;
  public byte cornerBlink = 0;
  public int lastSelection = 0;
  public int[] workValues;
  public int offsetX, scoreValue;
  public int offsetY;
  public int highScore, awardIndex;
  public int playerIndex;
  public static boolean statusFlag = false;
  public final void paintRainDelay(Graphics graphics)
  {
    // After 50 ticks the rain popup closes, the innings ends and the match resets; the return
    // skips drawing for this frame.
    if (MatchState.animTicks > 50) {
      
      MatchState.matchPhase = 0;
      MatchState.rainFrame = 0;
      matchState.endInnings();
      gameState = 5;
      matchState.resetMatch();
      return;
    }

    MatchState.camera.setPosition(MatchState.viewX, MatchState.viewY);
    // Ticks below 30 run the sliding animation; setting animTicks to 31 ends it early once the
    // offset passes the 176-pixel screen width.
    if (MatchState.animTicks < 30) {
      MatchState.rainBlink = !MatchState.rainBlink;

      // rainOffset advances by 23 only on every second call, when rainBlink flips back to false.
      if (MatchState.rainBlink == false)
        MatchState.rainOffset += 23;
      if (MatchState.rainOffset > 176)
      {
        MatchState.animTicks = 31;
        MatchState.rainOffset = 0;
        MatchState.rainBlink = false;
      }
      // rainFrame cycles 0..3.
      MatchState.rainFrame++;
      if (MatchState.rainFrame == 4)
        MatchState.rainFrame = 0;

    }

    if (MatchState.matchPhase == 3)
      matchState.refreshPhase();
    graphics.drawImage(popupImage, 88 - popupImage.getWidth() / 2, 104 - popupImage.getHeight() / 2, 0);
    graphics.drawImage(popupFrameImage, 88 - popupFrameImage.getWidth() / 2, 104 - popupFrameImage.getHeight() / 2, 0);
    // Text is centred on x = 88 assuming 8 pixels per character, so a 15-character string starts
    // at 88 - 60 = 28.
    drawText("Match Adjourned", 88 - "Match Adjourned".length() * 8 / 2, 104, graphics);
    drawText("due to heavy rain", 88 - "due to heavy rain".length() * 8 / 2, 104 + 10, graphics);
    drawLabelText("Skip", 7, 208 - 10, graphics, 0);
    
  }
  public final void paintPopup(Graphics graphics, int i) {
    
    // The camera is recentred on the current ground before any popup is drawn, so popups never
    // show a mid-pan view.
    MatchState.viewX = 60 + MatchState.groundOffset;
    MatchState.viewY = 100;
    MatchState.camera.setPosition(MatchState.viewX, MatchState.viewY);
    if (i == 13 && MatchState.matchPhase == 3)
      matchState.refreshPhase();
    // Case 14 draws its own full-screen award art, so the small popup frame is skipped.
    if (i != 14) {
      graphics.drawImage(popupImage, 88 - popupImage.getWidth() / 2, 104 - popupImage.getHeight() / 2, 0);
      graphics.drawImage(popupFrameImage, 88 - popupFrameImage.getWidth() / 2, 104 - popupFrameImage.getHeight() / 2, 0);
    }
    switch (i) {
      case 1:
        drawText(MatchState.batsmanNames[MatchState.milestoneBatsman], 88 - MatchState.batsmanNames[MatchState.milestoneBatsman].length() * 8 / 2, 104 - 10, graphics);
        drawText("scores", 88 - "scores".length() * 8 / 2, 104, graphics);
        drawText("Half Century", 88 - "Half Century".length() * 8 / 2, 104 + 10, graphics);
        break;
      case 2:
        drawText(MatchState.batsmanNames[MatchState.milestoneBatsman], 88 - MatchState.batsmanNames[MatchState.milestoneBatsman].length() * 8 / 2, 104 - 10, graphics);
        drawText("scores", 88 - "scores".length() * 8 / 2, 104, graphics);
        drawText("Century", 88 - "Century".length() * 8 / 2, 104 + 10, graphics);
        break;
      case 7:
        drawText("Retired Hurt", 88 - "Retired Hurt".length() * 8 / 2, 104, graphics);
        break;
      case 10:
        drawText(MatchState.winnerName + " Wins by", 88 - (MatchState.winnerName + " Wins by").length() * 8 / 2, 104, graphics);
        // Team one winning means it defended a total; the margin is how far score fell short of
        // target - 1.
        if (MatchState.winnerName.compareTo(MatchState.teamOneName) == 0) {
          // Example: target 151, score 140 gives |151 - 1 - 140| = 10 runs.
          if (Math.abs(MatchState.target - 1 - MatchState.score) == 1)
            drawText("1 Run", 88 - "1 Run".length() * 8 / 2, 104 + 10, graphics);
          else
            drawText(Math.abs(MatchState.target - 1 - MatchState.score) + " Runs", 88 - ("" + Math.abs(MatchState.target - 1 - MatchState.score) + " Runs").length() * 8 / 2, 104 + 10, graphics);

        } else {
          // Wickets still in hand are counted from 10, with retired-hurt batsmen counted as out; 9
          // gone leaves exactly 1.
          if (MatchState.wickets + MatchState.retiredHurt == 9)
            drawText("1 Wicket", 88 - "2 wicket".length() * 8 / 2, 104 + 10, graphics);
          else
            drawText((10 - (MatchState.wickets + MatchState.retiredHurt)) + " Wickets", 88 - "2 wickets".length() * 8 / 2, 104 + 10, graphics);
        }
        break;
      case 11:
        drawText("TIE GAME", 88 - "TIE GAME".length() * 8 / 2, 104 - 10, graphics);
        drawText("BETWEEN", 88 - "BETWEEN".length() * 8 / 2, 104, graphics);
        drawText(MatchState.teamOneName + " AND " + MatchState.teamTwoName, 88 - (MatchState.teamOneName + " AND " + MatchState.teamTwoName).length() * 8 / 2, 104 + 10, graphics);
        break;
      case 12:
        drawText(MatchState.winnerName + " Wins by", 88 - (MatchState.winnerName + " Wins by").length() * 8 / 2, 104, graphics);
        if (MatchState.winnerName.compareTo(MatchState.teamOneName) == 0) {
          if (Math.abs(MatchState.target - 1 - MatchState.score) == 1)
            drawText("1 Run", 88 - "1 Run".length() * 8 / 2, 104 + 10, graphics);
          else
            drawText(Math.abs(MatchState.target - 1 - MatchState.score) + " Runs", 88 - ("" + Math.abs(MatchState.target - 1 - MatchState.score) + " Runs").length() * 8 / 2, 104 + 10, graphics);

        } else {
          if (MatchState.wickets + MatchState.retiredHurt == 9)
            drawText("1 Wicket", 88 - "2 wicket".length() * 8 / 2, 104 + 10, graphics);
          else
            drawText((10 - (MatchState.wickets + MatchState.retiredHurt)) + " Wickets", 88 - "2 wickets".length() * 8 / 2, 104 + 10, graphics);
        }
        break;
      case 14:
 
        graphics.drawImage(awardBackgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(awardBannerImage, 0, 53, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(awardFooterImage, 83, 208 - awardFooterImage.getHeight(), Graphics.TOP | Graphics.HCENTER);
        // The title is shifted 16 pixels right of true centre to clear the header art.
        drawText("Man of the match", 88 - ("Man of the match".length() * 8 / 2 - 16), 39, graphics);
        drawStatText(MatchState.manOfTheMatch, 10, 178, graphics, 0);
        // awardTeam selects which stats table awardPlayer indexes; values other than 1 or 2 draw
        // no stats.
        if (MatchState.awardTeam==1){
        if(!MatchState.bowlerAward){
             drawStatText("Total run", 20, 94, graphics, 0);
             // Stats column 0 holds runs, 2 fours and 3 sixes; column 1 is not shown here.
             drawStatText("" + MatchState.teamOneStats[MatchState.awardPlayer][0], 118 - (3 + " runs".length()) * 8 / 2, 94, graphics, 0);
              drawStatText("four", 20, 104, graphics, 0);
              drawStatText("" +MatchState.teamOneStats[MatchState.awardPlayer][2], 118 - (3 + " four".length()) * 8 / 2, 104, graphics, 0);
              drawStatText("six", 20, 114, graphics, 0);
              drawStatText("" + MatchState.teamOneStats[MatchState.awardPlayer][3], 118 - (3 + " sixr".length()) * 8 / 2, 114, graphics, 0);
        }
        else{
            drawStatText("Total Wicket", 20, 94, graphics, 0);
             drawStatText("" +MatchState.awardWickets, 118 - (3 + " runs".length()) * 8 / 2, 94, graphics, 0);
        }
        }else if(MatchState.awardTeam==2){
            if(!MatchState.bowlerAward){
            drawStatText("Total run", 20, 94, graphics, 0);
            drawStatText("" +MatchState.teamTwoStats[MatchState.awardPlayer][0], 118 - (3 + " runs".length()) * 8 / 2, 94, graphics, 0);
            drawStatText("four", 20, 104, graphics, 0);
            drawStatText("" +MatchState.teamTwoStats[MatchState.awardPlayer][2], 118 - (3 + " four".length()) * 8 / 2, 104, graphics, 0);
            drawStatText("six", 20, 114, graphics, 0);
            drawStatText("" + MatchState.teamTwoStats[MatchState.awardPlayer][3], 118 - (3 + " sixr".length()) * 8 / 2, 114, graphics, 0);
        }
        else{
            drawStatText("Total Wicket", 20, 94, graphics, 0);
             drawStatText("" + MatchState.awardWickets, 118 - (3 + " runs".length()) * 8 / 2, 94, graphics, 0);
        }
        }
        graphics.drawImage(awardPlayerImage, 35, 118, Graphics.TOP | Graphics.LEFT);

        break;
      default:
        break;
    }
    // Result popups (10 and up) get an Ok button; milestone popups get Continue.
    if (i >= 10) {
      graphics.setColor(5988864);
        graphics.fillRect(4, 195, 28, 9);
        graphics.setColor(2310656);
        graphics.drawRect(3, 195, 28 + 1, 9 + 1);
        drawText("Ok", 7, 198 - 1, graphics);
    }
    else {
        graphics.setColor(5988864);
        graphics.fillRect(1, 196, 64 + 1, 9);
        graphics.setColor(2310656);
        graphics.drawRect(0, 196, 64 + 2, 9 + 1);
        drawText("Continue", 2, 198, graphics); }
  }

  public final void resetBallState() {
    MatchState.deliveryStep = 0;
    MatchState.deliveryTimer = 0;
    MatchState.ballBowled = false;
    MatchState.shotPlayed = false;
    MatchState.ballHit = false;
    MatchState.ballFielded = false;
    MatchState.speedFactor = 1;
    MatchState.runUpDistance = 50;
    matchState.deliveryDone = false;
    MatchState.fieldingStep = 0;
    MatchState.ballCaught = false;
    MatchState.animTicks = 0;
    frameCounter = 0;
  }
 
  public final void setupQuickPlay(int mode) {
    try {
      gameMode =mode;

      // the opponent is always the team listed after the randomly chosen one
      int i = Math.abs(random.nextInt() % 7);

      MatchState.teamOneName = new String(teamCodes[i]);

      MatchState.teamTwoName = new String(teamCodes[i + 1]);

      MatchState.startSide = Math.abs(random.nextInt() % 2);

      MatchState.groundIndex = Math.abs(random.nextInt() % 3);
      // Each ground is 248 pixels apart on the camera strip, so ground 2 starts at 496; viewX adds
      // the same 60-pixel margin that paintPopup uses.
      MatchState.groundOffset = MatchState.groundIndex * 248;
      MatchState.viewX = 60 + MatchState.groundOffset;
      MatchState.matchPhase = 0;
      MatchState.tossWinner = Math.abs(random.nextInt() % 2);
      // The toss winner bats first; only 0 or 1 reaches setBattingTeam.
      matchState.setBattingTeam(MatchState.tossWinner == 0 ? 0 : 1);
      MatchState.camera.setRange(0, 400);

      // Match length is one of 5, 10, 15 or 20 overs, picked uniformly.
      MatchState.totalOvers = 5 * (1 + Math.abs(random.nextInt() % 4));
      // loadTeam fills the shared roster arrays, so team one's roster must be copied out before
      // team two is loaded over it.
      for (int j = 0; j < teamCodes.length; j++)
        if (MatchState.teamOneName.equals(teamCodes[j]))
          matchState.loadTeam(j);

      for (int j = 0; j < 11; j++) {
        MatchState.teamOneNames[j] = matchState.rosterNames[j];
        MatchState.teamOneBatting[j] = MatchState.rosterBatting[j];
        MatchState.teamOneBowling[j] = MatchState.rosterBowling[j];
      }

      // Same lookup for team two; a name not in teamCodes leaves the roster from team one, and
      // both sides would then share it.
      for (int j = 0; j < teamCodes.length; j++)
        if (MatchState.teamTwoName.equals(teamCodes[j]))
          matchState.loadTeam(j);

      for (int j = 0; j < 11; j++) {
        MatchState.teamTwoNames[j] = matchState.rosterNames[j];
        MatchState.teamTwoBatting[j] = MatchState.rosterBatting[j];
        MatchState.teamTwoBowling[j] = MatchState.rosterBowling[j];
      }
      matchState.startMatch();
      // Mode 2 jumps to state 1216, every other mode to 1219.
      if(mode==2)
          gameState = 1216;
      else
          gameState = 1219;
     
    } catch (Exception exception) {
      System.out.println("Err in setQuicklay() " + exception);
    }
  }

  public final void paintCountrySelect(Graphics graphics) {
    paintMenuBackground(graphics);
    setFrameDelay(150);
    drawText("Select Country", 88 - ("Select Country".length() * 8 / 2 - 15), 39, graphics);
    if (gameMode == 3) {
        drawHighlightText("Player 1", 88 -"Player ".length() * 8 / 2, 79 + flagFrameImage.getHeight(), graphics);
        drawHighlightText("Player 2", 88 -"Player ".length() * 8 / 2, 109 +(flagFrameImage.getHeight()*2), graphics);

    } else {
        drawHighlightText("My Team", 88 - "My Team".length() * 8 / 2, 79 + flagFrameImage.getHeight(), graphics);
        drawHighlightText("Opponent", 88 - "Opponent".length() * 8 / 2, 109 +(flagFrameImage.getHeight()*2), graphics);

    }
    // State 1213 picks the first team and 1214 the second; selection is 1-based, hence selection -
    // 1 everywhere.
    if(gameState == 1213) {
      graphics.drawImage(flagFrameImage, 88 - (flagFrameImage.getHeight() / 2 + 5), 69 - 10, Graphics.TOP | Graphics.LEFT);
      graphics.drawImage(flagFrameImage, 88 - (flagFrameImage.getHeight() / 2 + 5), 89 + flagFrameImage.getHeight(), Graphics.TOP | Graphics.LEFT);
      if(arrowsHighlighted)
      {
        drawClipped(graphics, iconsImage, 82, 74 + flagFrameImage.getHeight() - 10, 4, 5, 63, 16);
        drawClipped(graphics, iconsImage, 94, 74 + flagFrameImage.getHeight() - 10, 4, 5, 68, 16);
      }
      else
      {
        drawClipped(graphics, iconsImage, 82, 74 + flagFrameImage.getHeight() - 10, 4, 5, 71, 16);
       drawClipped(graphics, iconsImage, 94, 74 + flagFrameImage.getHeight() - 10, 4, 5, (5* 15)+1, 16);
      }
      drawClipped(graphics, iconsImage, 82, 129 + flagFrameImage.getHeight(), 4, 5, 71, 16);
      drawClipped(graphics, iconsImage, 94, 129 + flagFrameImage.getHeight(), 4, 5, (5* 15)+1, 16);
      // flagsImage holds four animation frames per country, each 43 pixels wide, so country c
      // frame f starts at (f + c * 4) * 43.
      drawClipped(graphics, flagsImage, 66, 72 - 10, 43, 33, (flagFrame + (selection - 1) * 4) * 43, 0);
      drawClipped(graphics, flagsImage, 66, 92 + flagFrameImage.getHeight(), 43, 33, (flagFrame + secondTeamIndex * 4) * 43, 0);
      // cornerBlink counts 0..6; values 1 to 3 draw the outer corner set, 4 to 6 the inner set,
      // giving a pulsing frame.
      cornerBlink++;
      if (cornerBlink <= 3) {
        drawClipped(graphics, iconsImage, 63, 67 - 10, 5, 5, 1, 52);
        drawClipped(graphics, iconsImage, 107, 67 - 10, 5, 5, 7, 52);
        drawClipped(graphics, iconsImage, 63, 91, 5, 5, 1, 58);
        drawClipped(graphics, iconsImage, 107, 91, 5, 5, 7, 58);

      } else {
        drawClipped(graphics, iconsImage, 64, 68 - 10, 5, 5, 13, 52);
        drawClipped(graphics, iconsImage, 106, 68 - 10, 5, 5, 19, 52);
        drawClipped(graphics, iconsImage, 65, 91, 5, 5, 13, 58);
        drawClipped(graphics, iconsImage, 106, 91, 5, 5, 19, 58);
        if (cornerBlink >= 6) {
            cornerBlink = 0;
        }
      }


      // An out-of-range selection throws here and is swallowed, so the names keep their previous
      // values for that frame.
      try {
          MatchState.teamOneName = new String(teamCodes[selection - 1]);
          drawHighlightText(MatchState.teamOneName, 32, 79, graphics);
          drawHighlightText(MatchState.teamTwoName, 32, 129 + flagFrameImage.getHeight()-20 , graphics);
        } catch (Exception exception) {}
      // The index is stored even if the name lookup failed above.
      firstTeamIndex = selection - 1;
    }
    else if(gameState == 1214) {
      graphics.drawImage(flagFrameImage, 88 - (flagFrameImage.getHeight() / 2 + 5), 69 - 10, Graphics.TOP | Graphics.LEFT);
      graphics.drawImage(flagFrameImage, 88 - (flagFrameImage.getHeight() / 2 + 5), 89 + flagFrameImage.getHeight(), Graphics.TOP | Graphics.LEFT);
      drawClipped(graphics, iconsImage, 82, 64 + flagFrameImage.getHeight(), 4, 5, 71, 16);
      drawClipped(graphics, iconsImage, 94, 64 + flagFrameImage.getHeight(), 4, 5, 76, 16);
      if(arrowsHighlighted)
      {
        drawClipped(graphics, iconsImage, 82, 129 + flagFrameImage.getHeight(), 4, 5, 63, 16);
        drawClipped(graphics, iconsImage, 94, 129 + flagFrameImage.getHeight(), 4, 5, 68, 16);
      }
      else
      {
        drawClipped(graphics, iconsImage, 82, 129 + flagFrameImage.getHeight(), 4, 5, 71, 16);
       drawClipped(graphics, iconsImage, 94, 129 + flagFrameImage.getHeight(), 4, 5, (5* 15)+1, 16);
      }
      drawClipped(graphics, flagsImage, 66, 72 - 10, 43, 33, (flagFrame + firstTeamIndex * 4) * 43, 0);
      drawClipped(graphics, flagsImage, 66, 92 + flagFrameImage.getHeight(), 43, 33, (flagFrame + (selection - 1) * 4) * 43, 0);
      try {
          MatchState.teamTwoName = new String(teamCodes[selection - 1]);
          drawHighlightText(MatchState.teamOneName, 32, 79, graphics);
          drawHighlightText(MatchState.teamTwoName, 32, 129 + flagFrameImage.getHeight() - 20, graphics);
        } catch (Exception exception) {}
      cornerBlink++;
      if (cornerBlink <= 3) {
        drawClipped(graphics, iconsImage, 63, 57 + 65, 5, 5, 1, 52);
        drawClipped(graphics, iconsImage, 107, 57 + 65, 5, 5, 7, 52);
        drawClipped(graphics, iconsImage, 63, 91 + 65, 5, 5, 1, 58);
        drawClipped(graphics, iconsImage, 107, 91 + 65, 5, 5, 7, 58);

      } else {
        drawClipped(graphics, iconsImage, 64, 58 + 65, 5, 5, 13, 52);
        drawClipped(graphics, iconsImage, 106, 58 + 65, 5, 5, 19, 52);
        drawClipped(graphics, iconsImage, 65, 91 + 65, 5, 5, 13, 58);
        drawClipped(graphics, iconsImage, 106, 91 + 65, 5, 5, 19, 58);
        if (cornerBlink >= 6) {
          cornerBlink = 0;
        }
      }
       secondTeamIndex = selection - 1;
    }
    // flagFrame cycles 0..3 to match the four frames per flag.
    if (flagFrame < 3) {
      flagFrame++;
    } else {
      flagFrame = 0;
    }
    // lastSelection lets other code notice when the highlighted choice changes.
    lastSelection = selection;
    graphics.setColor(5988864);
    graphics.fillRect(2, 196, 54, 9);
    graphics.fillRect(176 - "Back".length() * 8 - 10, 196, 40, 9);
    graphics.setColor(2310656);
    graphics.drawRect(1, 196, 54 + 1, 10);
    graphics.drawRect((176 - "Back".length() * 8) - 11, 196, 40 + 1, 10);
    drawText("Select", 5, 198 , graphics);
    drawText("Back", (176 - "Back".length() * 8) - 7, 198, graphics);
  }
  public final void paintToss(Graphics graphics) {
    paintMenuBackground(graphics);
    drawHighlightText(MatchState.teamOneName, (176- (MatchState.teamOneName.length() * 8))/2, 90, graphics);
    drawHighlightText("Calls",((176 - ("Calls".length() * 8))/2), 100, graphics);
    drawText("Toss", 88 - ("Toss".length() * 8 / 2 - 15), 39, graphics);
    // selection 1 means heads; any other value highlights tails.
    if (selection == 1)
    {
        drawHighlightText("HEADS", 70, 128, graphics);
        drawDimText("TAILS", 70, 148, graphics);
        drawClipped(graphics, iconsImage, 60, 127, 4, 5,76,16);
        drawClipped(graphics, iconsImage, 55, 127, 4, 5,76,16);
    }
    else
    {
        drawDimText("HEADS", 70, 128, graphics);
        drawHighlightText("TAILS", 70, 148, graphics);
        drawClipped(graphics, iconsImage, 60, 147, 4, 5,76,16);
        drawClipped(graphics, iconsImage, 55, 147, 4, 5,76,16);
    }
    graphics.setColor(5988864);
    graphics.fillRect(2, 196, 54, 9);
    graphics.fillRect((176 - ("Back".length() * 8) - 10), 196, 40, 9);
    graphics.setColor(2310656);
    graphics.drawRect(1, 196, 54 + 1, 10);
    graphics.drawRect((176 - "Back".length() * 8) - 11, 196, 40 + 1, 10);
    drawText("Select", 5,  198, graphics);
    drawText("Back", (176- ("Back".length() * 8)) - 7, 198, graphics);
  }

  // draws the (srcX, srcY) part of an image sheet into the given box
 public final void drawClipped(Graphics graphics, Image image, int x, int y, int width, int height,
			 			    int srcX, int srcY) {
    // The clip hides everything outside the target box, so offsetting the whole sheet by (srcX,
    // srcY) shows only the wanted cell.
    graphics.setClip(x, y, width, height);
    // Anchor 20 is TOP | LEFT.
    graphics.drawImage(image, x - srcX, y - srcY, 20);
    // The clip is restored to the full 176 by 208 screen; later drawing assumes no clip is left
    // over.
    graphics.setClip(0, 0, 176, 208);
  }

  public final void paintEndOfOver(Graphics graphics) {
    paintMenuBackground(graphics);

    if (firstInnings) {
        drawText("END OF OVER", 88 - ("END OF OVER".length() * 8 / 2 - 15), 39, graphics);
        drawInfoText("Score  : " + MatchState.score + "/" + MatchState.wickets, 20, 70, graphics, 0);
        drawInfoText("Overs  : " + MatchState.oversBowled + "." + MatchState.ballsInOver, 20, 80, graphics, 0);
        drawInfoText("Bowler : " + MatchState.bowlerNames[MatchState.currentBowler], 20, 90, graphics, 0);
    }
    else
    {
        drawText("END OF OVER", 88 - ("END OF OVER".length() * 8 / 2 - 15), 39, graphics);
        drawInfoText("Score  : " + MatchState.score + "/" + MatchState.wickets, 20, 70, graphics, 0);
        drawInfoText("Overs  : " + MatchState.oversBowled + "." + MatchState.ballsInOver, 20, 80, graphics, 0);
        drawInfoText("Target : " + MatchState.target, 20, 90, graphics, 0);
        drawInfoText("Bowler : " + MatchState.bowlerNames[MatchState.currentBowler], 20, 100, graphics, 0);
        
        // Balls left is totalOvers * 6 minus balls bowled; e.g. 10 overs after 7.2 gives 60 - 42 -
        // 2 = 16. The chase text shows only while balls remain.
        if((MatchState.totalOvers * 6) - (MatchState.oversBowled * 6) - MatchState.ballsInOver > 0)
	    {
            // Runs required is shown as target - score here.
            if (MatchState.target - MatchState.score == 1)
                drawInfoText("1 Run Required", 20, 120, graphics, 0);
            else
                drawInfoText("" + (MatchState.target- MatchState.score) + " Runs Required", 20, 120, graphics, 0);

            if((MatchState.totalOvers * 6) - (MatchState.oversBowled * 6) - MatchState.ballsInOver == 1)
                drawInfoText("in 1 Ball,", 20, 130, graphics, 0);
            else
                drawInfoText("in " + ((MatchState.totalOvers * 6) - (MatchState.oversBowled * 6) - MatchState.ballsInOver)+" Balls,", 20, 130, graphics, 0);

            if((10- (MatchState.wickets + MatchState.retiredHurt))== 1)
                drawInfoText("with 1 Wicket", 20, 140, graphics, 0);
            else
                drawInfoText("with " + (10- (MatchState.wickets + MatchState.retiredHurt)) + " Wickets", 20, 140, graphics, 0);
        	drawInfoText("in hand.", 20, 150, graphics, 0);
	    }
    }
    graphics.setColor(5988864);
    graphics.fillRect((88 - ("Press Key 5".length() * 8) / 2)-3, 196, ("Press Key 5".length() * 8) + 4, 9);
    graphics.setColor(2310656);
    graphics.drawRect((88 - ("Press Key 5".length() * 8) / 2)-4, 196, 1 + ("Press Key 5".length() * 8) + 4, 10);
    drawText("Press Key 5", 88 - ("Press Key 5".length() * 8) / 2, 198, graphics);
  }

	static {
    // Order matters: setupQuickPlay pairs each code with the next one, and flag sheet columns
    // follow this index.
    teamCodes = new String[]{"Aus", "Eng", "Ind", "NZ", "Pak", "RSA", "SL", "WI"};
		shotNames = new String[]{"Late Cut", "Leave", "Sweep", "Square Cut", "Defensive", "Pull", "Off Drive", "Straight", "On Drive"};
  }
}
