/*
 * Keeps the match state in static fields and runs one delivery. updateShot is called once per
 * frame and uses the counter animFrame to move through three phases: choose the speed, then the
 * swing or spin, then an optional extra delivery. It draws the meter through drawBowlerScene each
 * time, and drawBallRun then animates the run-up from the chosen speed. After a ball, finishShot
 * adds the runs to the per-player tables and calls endBall, which counts the balls and rolls over
 * after six. loadBatsmanData reads one team's players from the /batsman resource into parallel
 * arrays and sorts them as it reads.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Only coordStream, hintText and gliderName belong to each instance; every other field is static
 * and shared with CricketCanvas, which these methods read for the game mode and batting mode and
 * write to change screens.
 */
public final class MatchState extends Thread {

  /**
   * drawBallRun sets its origin from bannerX and displayTimer before drawing each run-up frame.
   */
  public static SpriteSheet renderer;

  /**
   * Horizontal start of the run-up: updateShot sets it to 60+runUpOffset or 0, and drawBallRun
   * moves it left by 2 or 3 per frame.
   */
  public static int bannerX;
  public static int displayTimer;

  /**
   * When blinkCounter or isFinished is true, the ball is not counted. ballInAir is set true at the
   * start of each over and false by any ball that scores or overruns. dialogOpen is true only
   * after finishShot handles an overrun ball.
   */
  public static boolean ballInAir,
      blinkCounter, dialogOpen;
  /**
   * Set when the chosen speed passes 100. The meter then shows a red line, the ball does not
   * count, and finishShot adds one run on top of ballRuns.
   */
  public static boolean isFinished = false;
  /**
   * Marks that the direction is fixed, so the direction phase stops cycling and jumps to v2.
   */
  public static boolean isDayMode=false;
  /**
   * Once true, the speed meter stops moving and the current ballSpeed2 is kept.
   */
  public static boolean isLoaded=false;
  /**
   * ballType indexes aggressionLevels: 0 to 2 use the pace strip, 3 is labelled SWING and 4 to 7
   * SPIN. ballRuns holds the runs of the current ball.
   */
  public static int ballType, ballRuns;
  public static boolean inningsOver;
  public static final byte[] cycleCounts={3,0,4,3,0,1,2,2,3,0,0,0,0};

  /**
   * Row animFrame3 (0 to 7) is read in drawBallRun, and its column 1 lifts the bowler sprite; the
   * table must therefore have at least eight rows.
   */
  public static byte[][] hitTable;
  public static final short[][] animFrames = {{135,136,135},{135,136,137,138,139,140,141,142},{151,152,144,143},
                                  {143,144,145,150,150},{143,144,145,146,147},{143,144,145,148,149}};
  /**
   * Holds one row per over, indexed by ballNumber, when not batting; column 0 sums the runs of
   * that over, capped at 40.
   */
  public static byte[][] batterStatsB;
  /**
   * ballsInOver2 runs from 0 to 5 and endBall resets it at six. batsmanIndex and bowlerIndex pick
   * rows of the 11-row score tables.
   */
  public static int ballNumber, ballsInOver2, batsmanIndex, bowlerIndex, batsmanSkill;
  /**
   * Has one row per ballType. Column 0 is the speed the computer picks on its rarest roll. Column
   * 1 sets the meter step as 20 minus column/10, so row 1 steps by 13, and the direction delay as
   * 4 times column, so row 4 passes 400.
   */
  public static final byte[][] aggressionLevels = {{100,100},{80,70},{70,60},{80,100},{60,100},{60,100},{40,70},{40,70},{40,40},{0,0}};
  /**
   * Same layout as batterStatsB, but used while battingMode is true.
   */
  public static byte[][] batsmanLog;
  /**
   * extraMode: 0 means no choice has been made yet, 1 to 4 name an extra delivery, 5 a normal one,
   * and 6 follows a bowled extra. adjustedDirection is the signed meter value from -140 to 140.
   * scoreX is the counter that moves the direction back and forth.
   */
  public static int extraMode,ballX,ballX2,ballType2,runUpOffset,ballSpeed2,idleTimer,adjustedDirection,adjustedPosition,startOffset=0,
    bowlerSpriteSet,animFrame,animFrame3,animFrame4,runUpFrame,loadProgress,scoreX;
    /**
     * In gameMode 2 a value of 0 makes updateShot pick speed, direction and extra at random
     * instead of from the moving meters.
     */
    public static int bowlerState;
    /**
     * batsmanGroup is the signed direction of the ball; drawBowlerScene clamps it to -3..3.
     */
    public static int screenWidth, screenHeight,batsmanGroup;
    public static final short[][] fielderFrames =   {{166,167,168,169,170,171,172,174,175,176,177},{98,99,100,101,
                                              102,103,104,105,106,107},{90,91,92,93,94,95,96,97,96,97}};
    /**
     * Marker image; drawBowlerScene shows only a 5x5 window of it.
     */
    public static Image indicatorImage;
    /**
     * fenceImage, gameOverImage and spinBowlerSheet are strips of 16-pixel-wide frames shown for
     * pace, swing and spin types.
     */
    public static Image backgroundImage,spinBowlerSheet,gameOverImage,fenceImage;
    /**
     * Has one row for each direction index 0 to 6: column 0 is the clip x, column 1 the height
     * above the bottom edge, and column 2 the x at which the marker image is drawn.
     */
    public static short[][] fieldPositions;
    public DataInputStream coordStream=null;
    /**
     * These and the arrays below are parallel, one entry per player. loadBatsmanData writes 15
     * entries into each without allocating them, so they must already hold at least 15.
     */
    public static byte[] batsmanStats,bowlerStats;
    public  String[] hintText = new String[15],gliderName = new String[15];
    public static int[] batsmanFatigue,ballInSoil,bowlerFatigue;
    public static byte[] bowlerStamina,batsmanStamina;
    /**
     * Indexed as [team][field][player][bytes], with each leaf holding a text value. Only the
     * loaded team's row is filled, and the whole array is set to null after loading.
     */
    public static byte[][][][] ballFrameData;
    /**
     * ballStatsA and ballStatsB have one row per batsmanIndex: column 0 is completed overs, 1
     * balls in the current over, 2 overs ended with ballInAir still true, and 3 runs. bowScores
     * has one row per bowlerIndex: column 0 runs, 1 counted balls, 2 fours, 3 sixes.
     */
    public static int[][] ballStatsA=new int[11][6],bowScores=new int[11][6],ballStatsB=new int[11][6];
    /**
     * Same columns as bowScores, used while battingMode is true.
     */
    public static int[][] batScores=new int[11][6];

/*... Runs the bowling meter: first the speed of the ball is chosen, then*/
/*... its swing or spin, then the extra delivery of the bowler type is offered.*/
    public final void updateShot(Graphics g) {
        // animFrame below v1 is the speed phase, v1 up to v2 the direction phase, and beyond that
        // the extra choice. drawBowlerScene hard-codes 120 and 360 for its animation. For the
        // computer in mode 2 the phases shrink to 20 and 40.
        int v1=120,v2=360;

        if (CricketCanvas.gameMode==2 && bowlerState==0)
        {v1=20; v2=40;}
        if (animFrame<v1)
        {
            if (CricketCanvas.gameMode==2 && bowlerState==0)
            {
                // The computer picks a speed once, at frame 10.
                if (animFrame==(v1/2))
                {
                 // The first roll returns the row's column 0. Failing that, a second roll gives
                 // 100 to 139, which can overrun. Otherwise the speed is 0 to 99.
                 if (CricketCanvas.random.nextInt()%10==0)
                   ballSpeed2=aggressionLevels[ballType][0];
                        else if (CricketCanvas.random.nextInt()%20==0)
                            ballSpeed2=100+Math.abs(CricketCanvas.random.nextInt())%40;
                        else ballSpeed2=Math.abs(CricketCanvas.random.nextInt())%100;

                  isLoaded=true;
                    // Jumping animFrame to v1 ends the speed phase on the next call; batsmanGroup
                    // is cleared for the direction phase.
                    batsmanGroup=0; animFrame=v1;
                    if (ballSpeed2>100)
                {
                isFinished=true;
                dialogOpen=false;
                ballType2 = 4;
                }
                }
            }
            else
            if (!isLoaded){
                // The speed shown is the absolute value read before stepping. With step 13: 130
                // shows 130, then 143 is clamped and negated to -140, which shows 140, then 127,
                // 114 and so on down through 0 and back up.
                ballSpeed2=Math.abs(adjustedDirection);
                adjustedDirection+=20-aggressionLevels[ballType][1]/10;
                if (adjustedDirection>=140){adjustedDirection=140;adjustedDirection*=-1;}
            
            }
            else { batsmanGroup=0; animFrame=v1;
             if (ballSpeed2>100)
                {
                ballType2 = 4;
                isFinished=true;
                dialogOpen=false;
                }
            }
        
               // idleTimer follows the speed and is capped by type. Pace gets speed+40 up to 140,
               // swing 35+3s/4 up to 110, and spin s/2+40 up to 90. At speed 60 these give 100, 80
               // and 70.
               if (ballType<3)
            {
                int limitSpeed=140;
                if (ballSpeed2<100)
                 {
                    limitSpeed=ballSpeed2+40;
                }
                idleTimer=limitSpeed;
            }
            if (ballType==3)
            {
                 int limitSpeed=110;
                if (ballSpeed2<100)limitSpeed=35+3*ballSpeed2/4;
               idleTimer=limitSpeed;
             }
              if (ballType>3)
            {
              int limitSpeed=90;
                if (ballSpeed2<100)limitSpeed=ballSpeed2/2+40;
                idleTimer=limitSpeed;
            }
                // An overrun ends the delivery at once: track 7 plays, the game moves to screen
                // 13, and the meter is drawn a last time before returning.
                if (isFinished){
                CricketCanvas.menu.playTrack(7);
                CricketCanvas.animFrame=0; CricketCanvas.extraDelay=0;CricketCanvas.screenId=13;
                 animFrame=v1;
                drawBowlerScene(g);

                return;
                }
        }
        else if (animFrame>=v1 && animFrame<v2)
        {
            if (ballType==3){

                 CricketCanvas.drawYellowText("SWING",2, screenHeight-18,g);
             }
              else if (ballType>=4 && ballType<=7){
               CricketCanvas.drawYellowText("SPIN",2, screenHeight-18,g);
            }
             if (CricketCanvas.gameMode==2 && bowlerState==0)
            {
               // The computer picks a direction once, at frame v1+2.
               if (animFrame==v1+2)
            {
                // Pace types and type 8 have no direction; they keep 0 and skip straight to v2.
                switch(ballType)
                    {
                        case 0:
                        case 1:
                        case 2:
                        case 8:
                            batsmanGroup=0; animFrame=v2; isDayMode=true; break;

                        // The remainder by 2 can be -1, 0 or 1, so a swing ball can go either way
                        // or straight.
                        case 3:batsmanGroup=(CricketCanvas.random.nextInt()%2); break;
                        case 4:
                        case 6:
                            // Types 4 and 6 pick 0 to 3. When ballX2 is right of the centre, the
                            // pick is cut to 1 (more than 2 px right) or 0 (more than 6 px right).
                            batsmanGroup=Math.abs(CricketCanvas.random.nextInt())%4;
                            if (ballX2>(screenWidth/2+2))batsmanGroup=batsmanGroup>1?1:batsmanGroup;
                            if (ballX2>(screenWidth/2+6))batsmanGroup=batsmanGroup>0?0:batsmanGroup;
                            break;
                        case 5:
                        case 7:
                            // Types 5 and 7 pick 0 to -3, cut to -1 when ballX2 is more than 14 px
                            // left of the centre.
                            batsmanGroup=-(Math.abs(CricketCanvas.random.nextInt())%4);
                            if (ballX2<(screenWidth/2-14))batsmanGroup=batsmanGroup<-1?-1:batsmanGroup;
                            break;
                    }
                   if (extraMode==0)
                   {
                       // The divisor is 7-ballsInOver2, so it shrinks from 7 on the first ball to
                       // 2 on the sixth. Because endBall resets the count at six, it never reaches
                       // zero.
                       if (CricketCanvas.random.nextInt()%(7-ballsInOver2)==0)
                       {
                        switch(ballType)
                        {
                        case 0:
                        case 1:
                        case 2:
                            extraMode=1; break;
                        case 3:
                            extraMode=2; break;
                        case 4:
                        case 6:
                            extraMode=3; break;
                        case 5:
                        case 7:
                            extraMode=4; break;
                        }
                       }
                       else extraMode=5;
                   }
                    isDayMode=true;
            }
            }
            else
            if (!isDayMode)
            {
                        // scoreX rises by one per frame and is negated at its limit, so its
                        // absolute value swings. For swing, scoreX 1, 2, -1, 0, 1 gives groups 0,
                        // 1, 0, -1, 0, a range of -1..1. Types 4/6 give 0..3 and types 5/7 give
                        // -3..0.
                        scoreX++;
                        switch(ballType)
                        {
                        case 0:
                        case 1:
                        case 2:
                        case 8:
                            batsmanGroup=0; animFrame=v2; isDayMode=true; break;
                        case 3:batsmanGroup=Math.abs(scoreX)-1;
                               if (scoreX>=2)scoreX*=-1;
                               break;
                        case 4:
                        case 6:batsmanGroup=Math.abs(scoreX);
                               if (scoreX>= 3)scoreX*=-1; break;
                        case 5:
                        case 7:batsmanGroup=Math.abs(scoreX)-3;
                               if (scoreX>= 3)scoreX*=-1; break;
                        }
                        CricketCanvas.sleep(4*aggressionLevels[ballType][1]);
            }
            else
            { animFrame=v2; }
        }
        else
        if (extraMode==0)
            if (isFinished || (ballType==3 && batsmanGroup==0) || (ballType<3 && ballSpeed2==100))
                {
                    // No extra is offered after an overrun, for a straight swing ball, or for a
                    // pace ball already at exactly 100; 5 marks the ball as normal.
                    extraMode=5;
                }
                else
                {

                        // This prompt is drawn every frame while extraMode stays 0. Nothing in
                        // this method leaves that state, so the phase waits here.
                        drawCenteredBanner(g,0,0);
                        CricketCanvas.drawSmallText("Press 0 for",40,screenHeight/2, g,0);
                        CricketCanvas.drawSmallText("Or Press 5 to",40,screenHeight/2+18, g,0);
                        CricketCanvas.drawSmallText("continue",40,screenHeight/2+27, g,0);
                        switch(ballType)
                        {
                        case 0:
                        case 1:
                        case 2:
                            CricketCanvas.drawSmallText("extra pace",40, screenHeight/2+9,g,0); break;
                        case 3:
                            CricketCanvas.drawSmallText("extra swing",40, screenHeight/2+9,g,0); break;
                        case 4:
                        case 6:
                            CricketCanvas.drawSmallText("Doosra",40, screenHeight/2+9,g,0); break;
                        case 5:
                        case 7:
                            CricketCanvas.drawSmallText("Googly",40, screenHeight/2+9,g,0); break;
                        }
                 }
        else
        {
        // Swing directions are doubled: group 1 gives position 2 and group -1 gives -2.
        adjustedPosition=ballType==3?batsmanGroup*2:batsmanGroup;
        switch(extraMode)
        {
        case 1:

        // Extra pace forces the top pace speed and its capped idleTimer of 140.
        ballSpeed2=100;idleTimer=140;
        CricketCanvas.drawSmallText("Extra pace",1, screenHeight-9,g,1); break;
        // Extra swing pushes to the side already chosen; a position of 0 goes to -3.
        case 2: if (adjustedPosition>0)
                    {batsmanGroup=3; adjustedPosition=3;}
              else {batsmanGroup=-3;adjustedPosition=-3;}
            CricketCanvas.drawSmallText("Extra swing",1, screenHeight-9,g,1); break;
        case 3: batsmanGroup=-3;adjustedPosition=-3;
            CricketCanvas.drawSmallText("Doosra",1, screenHeight-9,g,1); break;
        case 4: batsmanGroup=3;adjustedPosition=3;
            CricketCanvas.drawSmallText("Googly",1, screenHeight-9,g,1); break;
        }
        // The extra label holds for 25 frames past v2 before the ball starts.
        if (animFrame>v2+25) {
         startDelivery();
         // A normal ball returns to 0, so the next ball offers again. After an extra, 6 fails
         // every extraMode==0 test, so no other extra is offered until endBall clears it at the
         // end of the over.
         extraMode=extraMode==5?0:6;
            if (CricketCanvas.gameMode==2){
              // Spin types skip the run-up screen and take the same bannerX, displayTimer and
              // screen 8 that drawBallRun sets when its run-up ends.
              if (ballType>=4 && ballType<=7){
                runUpFrame=0;
                bannerX=0;
                displayTimer=400;
                CricketCanvas.screenId=8;
                animFrame=0;
              }
              else{CricketCanvas.screenId=12; bannerX=60+runUpOffset; displayTimer=100;animFrame=0;}
            }
            else if (CricketCanvas.gameMode==3) CricketCanvas.screenId=7;
            // >>>1 clears the sign bit, so loadProgress is always 0 or 1.
            if (bowlerState==1) loadProgress=(CricketCanvas.random.nextInt()>>>1)%2;
        }
        else animFrame++;
        }
       
            drawBowlerScene(g);

    }
  /**
   * Adds ballRuns to the bowler's row of batScores or bowScores, picked by battingMode, then the
   * batsman's runs. Counted balls, fours and sixes are tallied in the same row.
   */
  public final void finishShot (){
        try {
                if (CricketCanvas.battingMode) batScores[bowlerIndex][0]+=ballRuns;
                else bowScores[bowlerIndex][0]+=ballRuns;
                if (!blinkCounter && !isFinished){
                    if (CricketCanvas.battingMode) batScores[bowlerIndex][1]++;
                    else bowScores[bowlerIndex][1]++;
                }
                if (ballRuns==6)
                    if (CricketCanvas.battingMode) batScores[bowlerIndex][3]++;
                    else bowScores[bowlerIndex][3]++;
                else if (ballRuns==4)
                    if (CricketCanvas.battingMode)
                        batScores[bowlerIndex][2]++;
                    else
                        bowScores[bowlerIndex][2]++;
                // Column 3 of the batsman row sums the runs; an overrun adds one more below.
                if (CricketCanvas.battingMode) ballStatsA[batsmanIndex][3]+=ballRuns;
                else ballStatsB[batsmanIndex][3]+=ballRuns;
                // An overrun adds one run to the batsman and ballRuns+1 to the over's row, capped
                // at 40. For example, 38+3 gives 40.
                if (isFinished)
                {
                    ballX++;
                    if (CricketCanvas.battingMode) ballStatsA[batsmanIndex][3]++;
                    else ballStatsB[batsmanIndex][3]++;
                    ballInAir=false;
        /* update runs together here */
                    if (CricketCanvas.battingMode) batsmanLog[ballNumber][0]+=ballRuns+1;
                    else  batterStatsB[ballNumber][0]+=ballRuns+1;
                     if (CricketCanvas.battingMode)batsmanLog[ballNumber][0]=batsmanLog[ballNumber][0]>40?40:batsmanLog[ballNumber][0];
                    else batterStatsB[ballNumber][0]=batterStatsB[ballNumber][0]>40?40:batterStatsB[ballNumber][0];

                }
                if (ballRuns>0)ballInAir=false;
                    // endBall must run before isFinished is cleared below, because it reads
                    // isFinished to decide whether the ball counts.
                    endBall();
                if (isFinished)
                {
                    isFinished=false;
                    dialogOpen=true;
                }
                else {
                      dialogOpen=false;

                }
                return;
        }
        catch (Exception e)
        {
                endBall();
                if (isFinished)
                {
                    isFinished=false;
                    dialogOpen=true;
                    return;
                }
                dialogOpen=false;
                return;
        }
    }
  /**
   * Counts the ball only when neither blinkCounter nor isFinished is set; it then adds ballRuns to
   * the over's row, capped at 40. After the sixth counted ball it closes the over.
   */
  public final void endBall(){
         /* update iterator values */
         if (!blinkCounter && !isFinished){
                    this.ballsInOver2++;
                    if (CricketCanvas.battingMode) ballStatsA[batsmanIndex][1]++;
                    else ballStatsB[batsmanIndex][1]++;

                    if (CricketCanvas.battingMode) batsmanLog[ballNumber][0]+=ballRuns;
                    else  batterStatsB[ballNumber][0]+=ballRuns;
                     if (CricketCanvas.battingMode)batsmanLog[ballNumber][0]=batsmanLog[ballNumber][0]>40?40:batsmanLog[ballNumber][0];
                    else batterStatsB[ballNumber][0]=batterStatsB[ballNumber][0]>40?40:batterStatsB[ballNumber][0];
         }
                // Closing the over resets the ball count, moves ballNumber to the next row, and
                // adds a completed over to the batsman. Column 2 grows only if ballInAir stayed
                // true, meaning no ball in the over scored or overran.
                if (ballsInOver2>=6)
                {
                    ballsInOver2=0;
                    ballNumber++;
                    if (CricketCanvas.battingMode) {
                        ballStatsA[batsmanIndex][0]++;
                        ballStatsA[batsmanIndex][1]=0;
                         if (ballInAir) ballStatsA[batsmanIndex][2]++;
                    }
                    else{
                        ballStatsB[batsmanIndex][0]++;
                        ballStatsB[batsmanIndex][1]=0;
                         if (ballInAir) ballStatsB[batsmanIndex][2]++;
                    }
                    ballInAir=true;
                    inningsOver=true;
                    // Clearing extraMode here is the only way an extra can be offered again after
                    // one was bowled.
                    extraMode=0;
                }

  }

  /* Draws the speed meter, the direction marker and the bowler icon */
  public final void drawBowlerScene(Graphics g)
      {
          // Clamps batsmanGroup to -3..3 and shifts it to 0..6 to index fieldPositions; for
          // example, -2 gives row 1.
          int val=0;
          if (batsmanGroup<0) val=(batsmanGroup<-3?-3:batsmanGroup);
          else if (batsmanGroup>0) val=batsmanGroup>3?3:batsmanGroup;
          val+=3;

          // 20 is Graphics.TOP|LEFT, so the image hangs from its top-left corner.
          g.drawImage(backgroundImage,0,screenHeight-93,20);
          // One bar is drawn per 5 of speed. Each pair shares a row, since the y offset is
          // 26-2*(i/2). Bars past index 20, that is speed 110 and above, are red; speed 140 draws
          // 28 bars up to offset 0.
          for (int i=0; i<ballSpeed2/5; i++){
            if (i>20)    g.setColor(0xFF0000);
         else  g.setColor(0xFFFF00);
             g.fillRect(11, screenHeight-83+(26-2*(i/2)), 6,1);
          }
           // The overrun line sits at offset 5, inside the red part of the meter.
           if (isFinished)
             {
                 g.setColor(0xFF0000);
                 g.fillRect(11, screenHeight-78, 6,1);
             }
           // The 5x5 clip shows only part of indicatorImage, whose draw x comes from column 2 of
           // the row.
           g.setClip(fieldPositions[val][0],
                                 screenHeight-fieldPositions[val][1],
                                 5, 5);
                 g.drawImage(indicatorImage, fieldPositions[val][2],
                                           screenHeight-fieldPositions[val][1], 20);

                 g.setClip(0,0, screenWidth, screenHeight);
                 // Advances once per draw and picks the strip frame below.
                 animFrame4++;
                                   if (animFrame>=120 && animFrame<360){

                                 if (ballType<3){
                                   // The frame count is the width divided by 16. Drawing at
                                   // 10-frame*16 moves that frame into the 16x15 clip. For a 64 px
                                   // strip, animFrame4 6 gives frame 2, drawn at x -22.
                                   int length=fenceImage.getWidth()/16;
                                   g.setClip(10,screenHeight-46, 16, 15);
               g.drawImage(fenceImage,10-(animFrame4%length)*16,screenHeight-46,20);}
               else if (ballType==3){
                                       int length=gameOverImage.getWidth()/16;
                                       g.setClip(10,screenHeight-46, 16, 15);
               g.drawImage(gameOverImage,10-(animFrame4%length)*16,screenHeight-46,20);
               }
                            else if (ballType>3){
                                   int length=spinBowlerSheet.getWidth()/16;
                                   g.setClip(10,screenHeight-46, 16, 15);
                 // Types 4 and 6 play the strip forward; other spin types play 3 minus the frame,
                 // which runs backward when the strip holds four frames.
                 if (ballType==4 || ballType==6)
                                   g.drawImage(spinBowlerSheet,10-(animFrame4%length)*16,screenHeight-46,20);
                else
                 g.drawImage(spinBowlerSheet,10-(3-(animFrame4%length))*16,screenHeight-46,20);
                                      }
                         }
                 else {
                                 // Outside the direction range, the first frame of fenceImage
                                 // stands still.
                                 g.setClip(10,screenHeight-46, 16, 15);
                                 g.drawImage(fenceImage,10,screenHeight-46,20);
                               }

                 // The clip is restored so later drawing is not cut to the icon window.
                 g.setClip(0,0, screenWidth, screenHeight);
     }
/*... Draws the bowler's run-up; the speed of the ball sets the start and length of it*/

  public final void drawBallRun(Graphics g){
        renderer.setOrigin(bannerX,displayTimer);
      int mz=0,vy=0,baseSpeed,cycle=0;
      // The speed picks the start offset and the length of the run-up: 80 and above gives 170 and
      // 28 frames, 60 and above 140 and 24, and below that 120 and 21. The slower bands also pass
      // 10 or 50 to CricketCanvas.sleep.
      if (ballSpeed2>=80){
         baseSpeed=170; mz=28;
      }
      else if (ballSpeed2>=60){
          baseSpeed=140;mz=24;
        CricketCanvas.sleep(10);
      }
      else{
          baseSpeed=120;mz=21;
        CricketCanvas.sleep(50);
      }
      // For the first 5 frames the bowler stands at bannerX+baseSpeed. The sprite base is 46, or
      // 224 for the other sprite set.
      if (animFrame<5)
      {
          renderer.drawFrame((int)(bannerX+baseSpeed), 240, (bowlerSpriteSet==0?0:178)+46, 0);
          animFrame3=0; runUpFrame=0;
      }
      else
      {
        // After that the bowler moves 12 px left per frame, lifted by hitTable, and cycles through
        // sprites 46 to 53. For example, frame 10 with baseSpeed 170 draws at bannerX+110.
        renderer.drawFrame((int)(bannerX+baseSpeed-((animFrame-5))*12), 240-hitTable[animFrame3][1], (bowlerSpriteSet==0?0:178)+46+animFrame3, 0);
      animFrame3++;
        if (animFrame3>7){
            animFrame3=0;
        }
        runUpFrame++;
        if (ballSpeed2>=70) bannerX-=3;
        else bannerX-=2;
      }
      animFrame++;
      int frameLimit=mz;
      // When the run-up ends, the game moves to screen 8 with bannerX 0 and displayTimer 400.
      if (animFrame>=frameLimit)
      {
          runUpFrame=0;
          bannerX=0; displayTimer=400;
          CricketCanvas.screenId=8;
          animFrame=0;
      }
      
  }

  /*^... Loads the player profiles of the given team from the /batsman resource
/*... and sorts them into batting order
^*/
  public final void loadBatsmanData(int batsmanIndex){
      int offset=0;
      // Byte offsets after the leading count byte to each team's record. Team 0 and any index
      // above 7 start at offset 0.
      switch(batsmanIndex){
          case 1: offset=546; break;
          case 2: offset=1077; break;
          case 3: offset=1627; break;
          case 4: offset=2168; break;
          case 5: offset=2749; break;
          case 6: offset=3275; break;
          case 7: offset=3848; break;
      }
          // ballFrameData is set to null at the end, so every call reads the resource again.
          if (ballFrameData==null)
          {
              try{
                  DataInputStream dataFile=new DataInputStream(getClass().getResourceAsStream("/batsman"));
                  // The first byte gives the number of teams, but only the chosen team's row is
                  // filled. Each level after that is prefixed by an unsigned byte count: fields,
                  // then players, then the byte length of each value.
                  ballFrameData=new byte[dataFile.readUnsignedByte()][][][];
                  dataFile.skipBytes(offset);
                  ballFrameData[batsmanIndex]=new byte[dataFile.readUnsignedByte()][][];
                  for (int i=0; i<ballFrameData[batsmanIndex].length; i++){
                      ballFrameData[batsmanIndex][i]=new byte[dataFile.readUnsignedByte()][];
                      for (int j=0; j<ballFrameData[batsmanIndex][i].length; j++){
                          ballFrameData[batsmanIndex][i][j]=new byte[dataFile.readUnsignedByte()];
                          dataFile.readFully(ballFrameData[batsmanIndex][i][j]);
                      }
                  }
                  dataFile.close();
                  coordStream=null;
              }
              catch(Exception e)
              {
                  System.out.println("Exception in readPlayerProfile() "+e);
              }

          }
          // Fields 0 and 6 are the name and hint text. The other seven are decimal text read with
          // parseInt or parseByte, which throw NumberFormatException if the text is not a number.
          for (int i=0; i<15; i++){
              gliderName[i]=new String(ballFrameData[batsmanIndex][0][i]);
              batsmanFatigue[i]=Integer.parseInt(new String(ballFrameData[batsmanIndex][1][i]));
              bowlerFatigue[i]=Integer.parseInt(new String(ballFrameData[batsmanIndex][2][i]));
              batsmanStats[i]=Byte.parseByte(new String(ballFrameData[batsmanIndex][3][i]));
              bowlerStats[i]=Byte.parseByte(new String(ballFrameData[batsmanIndex][4][i]));
              ballInSoil[i]=Integer.parseInt(new String(ballFrameData[batsmanIndex][5][i]));
              hintText[i]=new String(ballFrameData[batsmanIndex][6][i]);
              bowlerStamina[i]=Byte.parseByte(new String(ballFrameData[batsmanIndex][7][i]));
              batsmanStamina[i]=Byte.parseByte(new String(ballFrameData[batsmanIndex][8][i]));
            // Players 1 to 6 are insertion-sorted into the first seven slots in ascending
            // bowlerStamina. All nine arrays are swapped together so each index still describes
            // one player.
            if (i>0 && i<7)
            {
                for (int j2=i; j2>0; j2--)
                   {
                          byte temp=0;
                          String tempStr1=null,tempStr2=null;
                          int temp2=0;
                           if (bowlerStamina[j2]<bowlerStamina[j2-1]){
                               tempStr1=gliderName[j2];
                               gliderName[j2]=gliderName[j2-1];
                               gliderName[j2-1]=tempStr1;
                               tempStr2=hintText[j2];
                               hintText[j2]=hintText[j2-1];
                               hintText[j2-1]=tempStr2;
                               temp2=batsmanFatigue[j2];
                               batsmanFatigue[j2]=batsmanFatigue[j2-1];
                               batsmanFatigue[j2-1]=temp2;
                               temp2=bowlerFatigue[j2];
                               bowlerFatigue[j2]=bowlerFatigue[j2-1];
                               bowlerFatigue[j2-1]=temp2;
                               temp=batsmanStats[j2];
                               batsmanStats[j2]=batsmanStats[j2-1];
                               batsmanStats[j2-1]=temp;
                               temp=bowlerStats[j2];
                               bowlerStats[j2]=bowlerStats[j2-1];
                               bowlerStats[j2-1]=temp;
                               temp2=ballInSoil[j2];
                               ballInSoil[j2]=ballInSoil[j2-1];
                               ballInSoil[j2-1]=temp2;
                               temp=bowlerStamina[j2];
                               bowlerStamina[j2]=bowlerStamina[j2-1];
                               bowlerStamina[j2-1]=temp;
                               temp=batsmanStamina[j2];
                               batsmanStamina[j2]=batsmanStamina[j2-1];
                               batsmanStamina[j2-1]=temp;
                          }
                   }
                }
                // From player 7 on, each new player moves ahead of earlier ones in slots 7 to 14
                // only while it has batsmanStamina 0, 3, 4 or 5 and its neighbour has 1, 2, 6, 7,
                // 8 or 9. Within each group the read order is kept, and any other value is never
                // swapped.
                if (i>6){
                for (int j2=i; j2>6; j2--)
                   {
                          byte temp=0;
                          String tempStr1=null,tempStr2=null;
                          int temp2=0;
                           if ((batsmanStamina[j2-1]==8 || batsmanStamina[j2-1]==9  || batsmanStamina[j2-1]==1 ||  batsmanStamina[j2-1]==2 || batsmanStamina[j2-1]==6 ||  batsmanStamina[j2-1]==7)
                                         && (batsmanStamina[j2]==0 ||  batsmanStamina[j2]==3 || batsmanStamina[j2]==4 ||  batsmanStamina[j2]==5)){
                               tempStr1=gliderName[j2];
                               gliderName[j2]=gliderName[j2-1];
                               gliderName[j2-1]=tempStr1;
                               tempStr2=hintText[j2];
                               hintText[j2]=hintText[j2-1];
                               hintText[j2-1]=tempStr2;
                               temp2=batsmanFatigue[j2];
                               batsmanFatigue[j2]=batsmanFatigue[j2-1];
                               batsmanFatigue[j2-1]=temp2;
                               temp2=bowlerFatigue[j2];
                               bowlerFatigue[j2]=bowlerFatigue[j2-1];
                               bowlerFatigue[j2-1]=temp2;
                               temp=batsmanStats[j2];
                               batsmanStats[j2]=batsmanStats[j2-1];
                               batsmanStats[j2-1]=temp;
                               temp=bowlerStats[j2];
                               bowlerStats[j2]=bowlerStats[j2-1];
                               bowlerStats[j2-1]=temp;
                               temp2=ballInSoil[j2];
                               ballInSoil[j2]=ballInSoil[j2-1];
                               ballInSoil[j2-1]=temp2;
                               temp=bowlerStamina[j2];
                               bowlerStamina[j2]=bowlerStamina[j2-1];
                               bowlerStamina[j2-1]=temp;
                               temp=batsmanStamina[j2];
                               batsmanStamina[j2]=batsmanStamina[j2-1];
                               batsmanStamina[j2-1]=temp;
                          }
                   }
                   }


          }
          // The parsed values now live in the player arrays, so the raw bytes are dropped.
          ballFrameData=null;
  }
}
