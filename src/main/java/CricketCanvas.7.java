import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class CricketCanvas extends FullCanvas implements Runnable {

    /**
     * The order of these names is the order of the shot indexes used elsewhere, so inserting a
     * name shifts every later index.
     */
    public final static String[] shotNames = {
        "Late Cut", "Leave", "Sweep", "Square Cut",
        "Defensive", "Pull", "Off Drive", "Straight", "On Drive"
    };

    public static Image ballImage;
    public static Image grassImage;

    public static Image banner;
    public static Image bannerImage;
    public static int lastSelection = 0;

    public static int gameMode;

    public Image batCursorImage;
    public Image highlightImage;
    public Image iconImage2;

    /**
     * This field is static, so it is shared by all canvases and is saved and restored with the
     * match as record 17.
     */
    public static boolean battingMode;

    public boolean active = false;
    public int helpPage = 0;

    public byte blinkCounter2 = 0;

    public Image ballSprite;
    public Image cursorImage2;
    public int bladeY3;
    public int ballHeight2;
    public int ballCount3;

    public int lastOver;
    public int ballCount2;

    // Deletes the saved store of the current game mode.
    public final static void deleteSave() {
        try {
            // The store name is "gamedata" followed by the mode number, so each game mode keeps
            // its own save. Failure is only printed, which makes deleting a store that does not
            // exist harmless to callers.
            RecordStore.deleteRecordStore("gamedata" + gameMode);
        } catch (Exception err) {
            System.out.println("Err in deleting recordstore: " + err);
        }
    }

    // Writes the match state to 45 records; arrays are stored as ';'-separated values.
    public final static void saveTwoPlayerData(int x) {
        RecordStore rs;
        StringBuffer bsb1 = new StringBuffer(0);
        String s = new String("Cin");
        // Deleting first means a later open can start from an empty store, so the placeholder
        // records are added again before any index is set.
        deleteSave();
        try {
            rs = RecordStore.openRecordStore("gamedata" + x, true);
            int totRec = rs.getNumRecords();
            byte[] bytes = s.getBytes();
            // A new store is filled with placeholder records so they can be set by index.
            if (totRec == 0) {
                // The count must stay equal to the highest record ID written below. Adding a field
                // means raising this bound and the matching reads in loadTwoPlayerData.
                for (int ctr = 1; ctr <= 45; ctr++) {
                    rs.addRecord(bytes, 0, bytes.length);
                }
            }
            String xx = String.valueOf(MatchState.scores[0]);
            byte[] bt = xx.getBytes();
            rs.setRecord(1, bt, 0, bt.length);
            xx = String.valueOf(MatchState.scores[1]);
            bt = xx.getBytes();
            rs.setRecord(2, bt, 0, bt.length);
            xx = String.valueOf(MatchState.scores[2]);
            bt = xx.getBytes();
            rs.setRecord(3, bt, 0, bt.length);
            xx = String.valueOf(MatchState.scores[3]);
            bt = xx.getBytes();
            rs.setRecord(4, bt, 0, bt.length);
            xx = String.valueOf(MatchState.scores[4]);
            bt = xx.getBytes();
            rs.setRecord(5, bt, 0, bt.length);
            xx = String.valueOf(MatchState.wickets);
            bt = xx.getBytes();
            rs.setRecord(6, bt, 0, bt.length);
            xx = String.valueOf(MatchState.scores[5]);
            bt = xx.getBytes();
            rs.setRecord(7, bt, 0, bt.length);
            xx = String.valueOf(MatchState.scores[6]);
            bt = xx.getBytes();
            rs.setRecord(8, bt, 0, bt.length);
            xx = String.valueOf(MatchState.scores[7]);
            bt = xx.getBytes();
            rs.setRecord(9, bt, 0, bt.length);
            xx = String.valueOf(MatchState.scores[8]);
            bt = xx.getBytes();
            rs.setRecord(10, bt, 0, bt.length);
            xx = new String(MatchState.playerOneName);
            bt = xx.getBytes();
            rs.setRecord(11, bt, 0, bt.length);
            xx = new String(MatchState.playerTwoName);
            bt = xx.getBytes();
            rs.setRecord(12, bt, 0, bt.length);
            // Each element is written as its decimal text followed by ';', including the last one.
            // For example, values 3, 0, 12 become "3;0;12;". The reader depends on that trailing
            // ';' to find the end of every value.
            for (int i = 0; i < MatchState.runsByBatter.length; i++) {
                for (int j = 0; j < MatchState.runsByBatter[i].length; j++) {
                    bsb1.append(String.valueOf(MatchState.wicketsByBatter[i][j]) + ";");
                }
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(13, bt, 0, bt.length);
            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.ballsByBatter.length; i++) {
                for (int j = 0; j < MatchState.ballsByBatter[i].length; j++) {
                    bsb1.append(String.valueOf(MatchState.shotsByBatter[i][j]) + ";");
                }
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(14, bt, 0, bt.length);
            bsb1 = new StringBuffer(0);
            // Names are joined with ';' and no escaping, so a name that contains ';' would split
            // into extra fields on load.
            for (int i = 0; i < MatchState.batterNames.length; i++) {
                bsb1.append(String.valueOf(MatchState.batterNames[i]) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(15, bt, 0, bt.length);
            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.bowlerNames.length; i++) {
                bsb1.append(String.valueOf(MatchState.bowlerNames[i]) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(16, bt, 0, bt.length);
            // The flag is stored as the words "true" or "false". The loader treats any text other
            // than "true" as false.
            if (battingMode) {
                xx = new String("true");
            } else {
                xx = new String("false");
            }
            bt = xx.getBytes();
            rs.setRecord(17, bt, 0, bt.length);
            xx = String.valueOf(MatchState.overs);
            bt = xx.getBytes();
            rs.setRecord(18, bt, 0, bt.length);
            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.lastSelection.length; i++) {
                bsb1.append(String.valueOf(MatchState.batterStatus[i]) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(19, bt, 0, bt.length);
            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.bowlerBalls.length; i++) {
                bsb1.append(String.valueOf(MatchState.bowlerWickets[i]) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(20, bt, 0, bt.length);

            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.fieldNames.length; i++) {
                bsb1.append(String.valueOf(MatchState.fieldNames[i]) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(21, bt, 0, bt.length);

            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.pitchNames.length; i++) {
                bsb1.append(String.valueOf(MatchState.pitchNames[i]) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(22, bt, 0, bt.length);

            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.fielderRuns.length; i++) {
                bsb1.append(String.valueOf(MatchState.fielderRuns[i]) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(23, bt, 0, bt.length);

            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.fielderCatches.length; i++) {
                bsb1.append(String.valueOf(MatchState.fielderCatches[i]) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(24, bt, 0, bt.length);

            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.fielderDrops.length; i++) {
                bsb1.append(String.valueOf(MatchState.fielderDrops[i]) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(25, bt, 0, bt.length);

            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.bowlerEconomy.length; i++) {
                bsb1.append(String.valueOf(MatchState.bowlerEconomy[i]) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(26, bt, 0, bt.length);

            xx = String.valueOf(MatchState.ballsLeft);
            bt = xx.getBytes();
            rs.setRecord(27, bt, 0, bt.length);

            xx = String.valueOf(MatchState.inningsNumber);
            bt = xx.getBytes();
            rs.setRecord(28, bt, 0, bt.length);

            // Booleans here are stored as 1 or 0. The loader tests for exactly 1.
            xx = String.valueOf(MatchState.isSecondInnings ? 1 : 0);
            bt = xx.getBytes();
            rs.setRecord(29, bt, 0, bt.length);

            xx = String.valueOf(MatchState.matchOver ? 1 : 0);
            bt = xx.getBytes();
            rs.setRecord(30, bt, 0, bt.length);

            bsb1 = new StringBuffer(0);
            // Two-dimensional arrays are flattened row by row. The loader must walk the same row
            // and column order with arrays of the same shape, or values land in the wrong cells.
            for (int i = 0; i < MatchState.fielderPositions.length; i++) {
                for (int j = 0; j < MatchState.fielderPositions[i].length; j++) {
                    bsb1.append(String.valueOf(MatchState.fielderPositions[i][j]) + ";");
                }
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(31, bt, 0, bt.length);

            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.bowlerSpells.length; i++) {
                for (int j = 0; j < MatchState.bowlerSpells[i].length; j++) {
                    bsb1.append(String.valueOf(MatchState.bowlerSpells[i][j]) + ";");
                }
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(32, bt, 0, bt.length);

            xx = String.valueOf(MatchState.targetScore);
            bt = xx.getBytes();
            rs.setRecord(33, bt, 0, bt.length);

            bsb1 = new StringBuffer(0);
            // Only row 2 of flags is saved, one 1 or 0 per entry.
            for (int i = 0; i < MatchState.flags[2].length; i++) {
                bsb1.append(String.valueOf(MatchState.flags[2][i] ? 1 : 0) + ";");
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(34, bt, 0, bt.length);

            xx = String.valueOf(MatchState.ballsPerOver);
            bt = xx.getBytes();
            rs.setRecord(35, bt, 0, bt.length);

            xx = String.valueOf(MatchState.extras);
            bt = xx.getBytes();
            rs.setRecord(36, bt, 0, bt.length);

            xx = String.valueOf(MatchState.scores[9]);
            bt = xx.getBytes();
            rs.setRecord(37, bt, 0, bt.length);

            xx = String.valueOf(MatchState.ballCount3);
            bt = xx.getBytes();
            rs.setRecord(38, bt, 0, bt.length);

            xx = String.valueOf(MatchState.oversPerInnings);
            bt = xx.getBytes();
            rs.setRecord(39, bt, 0, bt.length);

            xx = String.valueOf(MatchState.partnership);
            bt = xx.getBytes();
            rs.setRecord(40, bt, 0, bt.length);

            xx = String.valueOf(MatchState.totalRuns);
            bt = xx.getBytes();
            rs.setRecord(41, bt, 0, bt.length);

            xx = String.valueOf(MatchState.tossWinner);
            bt = xx.getBytes();
            rs.setRecord(42, bt, 0, bt.length);

            xx = String.valueOf(MatchState.tossChoice);
            bt = xx.getBytes();
            rs.setRecord(43, bt, 0, bt.length);
            bsb1 = new StringBuffer(0);
              for (int i = 0; i < MatchState.batterScores.length; i++) {
                for (int j = 0; j < MatchState.batterScores[i].length; j++) {
                    bsb1.append(String.valueOf(MatchState.partnerships[i][j]) + ";");
                }
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(44, bt, 0, bt.length);
            bsb1 = new StringBuffer(0);
            for (int i = 0; i < MatchState.fallOfWickets.length; i++) {
                for (int j = 0; j < MatchState.fallOfWickets[i].length; j++) {
                    bsb1.append(String.valueOf(MatchState.wicketBalls[i][j]) + ";");
                }
            }
            xx = new String(bsb1);
            bt = xx.getBytes();
            rs.setRecord(45, bt, 0, bt.length);

            // Any exception before this line is only printed. Records already set keep their new
            // values, so a failed save can leave the store with a mix of new and placeholder text.
            rs.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Err in saveTwoP : " + ex);
        }
    }

    // Reads the match state back from the records written by saveTwoPlayerData.
    public final void loadTwoPlayerData(int x) {
        RecordStore rs;
        try {
            // The true argument creates the store if it is missing. An empty store then makes
            // getRecord(1) throw, and the catch below ends the load with nothing changed.
            rs = RecordStore.openRecordStore("gamedata" + x, true);
            rs.getNumRecords();
            byte[] bt = rs.getRecord(1);
            // Records hold platform default-encoded text from String.getBytes(), which is decoded
            // back with the same default encoding.
            String xx = new String(bt);
            MatchState.teamTwoScore = Integer.parseInt(xx);
            bt = rs.getRecord(2);
            xx = new String(bt);
            MatchState.bowlerScore = Integer.parseInt(xx);
            bt = rs.getRecord(3);
            xx = new String(bt);
            // Byte.parseByte accepts only -128 to 127. A saved value outside that range throws
            // NumberFormatException and stops the load at this record.
            MatchState.battingOrder = Byte.parseByte(xx);
            bt = rs.getRecord(4);
            xx = new String(bt);
            MatchState.ballsBowled = Byte.parseByte(xx);
            bt = rs.getRecord(5);
            xx = new String(bt);
            MatchState.currentBatter = Byte.parseByte(xx);
            bt = rs.getRecord(6);
            xx = new String(bt);
            MatchState.wickets = Byte.parseByte(xx);
            bt = rs.getRecord(7);
            xx = new String(bt);
            MatchState.batterIndex = Byte.parseByte(xx);
            bt = rs.getRecord(8);
            xx = new String(bt);
            MatchState.bowlerIndex = Byte.parseByte(xx);
            bt = rs.getRecord(9);
            xx = new String(bt);
            MatchState.currentInnings = Byte.parseByte(xx);
            bt = rs.getRecord(10);
            xx = new String(bt);
            MatchState.overLimit = Byte.parseByte(xx);
            bt = rs.getRecord(11);
            xx = new String(bt);
            MatchState.playerOneName = new String(xx);
            bt = rs.getRecord(12);
            xx = new String(bt);
            MatchState.playerTwoName = new String(xx);
            bt = rs.getRecord(13);
            // Fields before this point are already assigned. If any later parse fails, the match
            // state is left partly loaded, because the catch does not roll anything back.
            xx = new String(bt);

            for (int i = 0; i < MatchState.runsByBatter.length; i++) {
                for (int j = 0; j < MatchState.runsByBatter[i].length; j++) {
                    // Each value ends at the next ';'. If the record has fewer separators than the
                    // array has cells, indexOf returns -1, substring throws, and the load stops
                    // here.
                    int xc = xx.indexOf(";");
                    // A placeholder record that was never overwritten does not parse as a number,
                    // so it also ends the load through the catch.
                    MatchState.runsByBatter[i][j] = Integer.parseInt(xx.substring(0, xc));
                    // The consumed value and its ';' are cut off, so the next indexOf finds the
                    // following value. For "3;0;12;", the first pass reads 3 and leaves "0;12;".
                    xx = xx.substring(xc + 1, xx.length());
                }
            }
            bt = rs.getRecord(14);
            xx = new String(bt);

            for (int i = 0; i < MatchState.ballsByBatter.length; i++) {
                for (int j = 0; j < MatchState.ballsByBatter[i].length; j++) {
                    int xc = xx.indexOf(";");
                    MatchState.ballsByBatter[i][j] = Integer.parseInt(xx.substring(0, xc));
                    xx = xx.substring(xc + 1, xx.length());
                }
            }

            bt = rs.getRecord(15);
            xx = new String(bt);

            for (int i = 0; i < MatchState.batterNames.length; i++) {
                int xc = xx.indexOf(";");
                // new String copies the piece out of the longer record text before that text is
                // replaced.
                MatchState.batterNames[i] = new String(xx.substring(0, xc));
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(16);
            xx = new String(bt);

            for (int i = 0; i < MatchState.bowlerNames.length; i++) {
                int xc = xx.indexOf(";");
                MatchState.bowlerNames[i] = new String(xx.substring(0, xc));
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(17);
            xx = new String(bt);

            // Only the exact text "true" turns the flag on. Anything else, including a
            // placeholder, reads as false.
            if (xx.equals("true")) {
                battingMode = true;
            } else {
                battingMode = false;
            }

            bt = rs.getRecord(18);
            xx = new String(bt);
            MatchState.overs = Byte.parseByte(xx);

            bt = rs.getRecord(19);
            xx = new String(bt);

            // The number of values read is set by the length of the array receiving them, not by
            // the record. Any extra values left in the record are ignored.
            for (int i = 0; i < MatchState.lastSelection.length; i++) {
                int xc = xx.indexOf(";");
                MatchState.lastSelection[i] = Byte.parseByte(xx.substring(0, xc));
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(20);
            xx = new String(bt);

            for (int i = 0; i < MatchState.bowlerBalls.length; i++) {
                int xc = xx.indexOf(";");
                MatchState.bowlerBalls[i] = Byte.parseByte(xx.substring(0, xc));
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(21);
            xx = new String(bt);

            for (int i = 0; i < MatchState.fieldNames.length; i++) {
                int xc = xx.indexOf(";");
                MatchState.fieldNames[i] = new String(xx.substring(0, xc));
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(22);
            xx = new String(bt);

            for (int i = 0; i < MatchState.pitchNames.length; i++) {
                int xc = xx.indexOf(";");
                MatchState.pitchNames[i] = new String(xx.substring(0, xc));
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(23);
            xx = new String(bt);

            for (int i = 0; i < MatchState.fielderRuns.length; i++) {
                int xc = xx.indexOf(";");
                MatchState.fielderRuns[i] = Byte.parseByte(new String(xx.substring(0, xc)));
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(24);
            xx = new String(bt);

            for (int i = 0; i < MatchState.fielderCatches.length; i++) {
                int xc = xx.indexOf(";");
                MatchState.fielderCatches[i] = Byte.parseByte(new String(xx.substring(0, xc)));
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(25);
            xx = new String(bt);

            for (int i = 0; i < MatchState.fielderDrops.length; i++) {
                int xc = xx.indexOf(";");
                MatchState.fielderDrops[i] = Byte.parseByte(new String(xx.substring(0, xc)));
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(26);
            xx = new String(bt);

            for (int i = 0; i < MatchState.bowlerEconomy.length; i++) {
                int xc = xx.indexOf(";");
                MatchState.bowlerEconomy[i] = Byte.parseByte(new String(xx.substring(0, xc)));
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(27);
            xx = new String(bt);
            MatchState.ballsLeft = Integer.parseInt(xx);

            bt = rs.getRecord(28);
            xx = new String(bt);
            MatchState.inningsNumber = Integer.parseInt(xx);

            bt = rs.getRecord(29);
            xx = new String(bt);
            // Only the text "1" gives true here. "0", or any other number, gives false.
            MatchState.isSecondInnings = Integer.parseInt(xx) == 1;

            bt = rs.getRecord(30);
            xx = new String(bt);
            MatchState.matchOver = Integer.parseInt(xx) == 1;

            bt = rs.getRecord(31);
            xx = new String(bt);

            for (int i = 0; i < MatchState.fielderPositions.length; i++) {
                for (int j = 0; j < MatchState.fielderPositions[i].length; j++) {
                    int xc = xx.indexOf(";");
                    MatchState.fielderPositions[i][j] = Byte.parseByte(xx.substring(0, xc));
                    xx = xx.substring(xc + 1, xx.length());
                }
            }

            bt = rs.getRecord(32);
            xx = new String(bt);

            for (int i = 0; i < MatchState.bowlerSpells.length; i++) {
                for (int j = 0; j < MatchState.bowlerSpells[i].length; j++) {
                    int xc = xx.indexOf(";");
                    MatchState.bowlerSpells[i][j] = Byte.parseByte(xx.substring(0, xc));
                    xx = xx.substring(xc + 1, xx.length());
                }
            }

            bt = rs.getRecord(33);
            xx = new String(bt);
            MatchState.targetScore = Integer.parseInt(xx);

            bt = rs.getRecord(34);
            xx = new String(bt);

            // This fills only row 2 of flags and leaves the other rows as they were.
            for (int i = 0; i < MatchState.flags[2].length; i++) {
                int xc = xx.indexOf(";");
                MatchState.flags[2][i] = Integer.parseInt(new String(xx.substring(0, xc))) == 1;
                xx = xx.substring(xc + 1, xx.length());
            }

            bt = rs.getRecord(35);
            xx = new String(bt);
            MatchState.ballsPerOver = Integer.parseInt(xx);

            bt = rs.getRecord(36);
            xx = new String(bt);
            MatchState.extras = Integer.parseInt(xx);

            bt = rs.getRecord(37);
            xx = new String(bt);
            MatchState.wicketsDown = Integer.parseInt(xx);

            bt = rs.getRecord(38);
            xx = new String(bt);
            MatchState.ballCount3 = Integer.parseInt(xx);

            // Reads continue by fixed record ID, so each ID must match the ID its value was
            // written to in saveTwoPlayerData.
            bt = rs.getRecord(40);
            xx = new String(bt);
            MatchState.partnership = Integer.parseInt(xx);

            bt = rs.getRecord(41);
            xx = new String(bt);
            MatchState.totalRuns = Integer.parseInt(xx);

            bt = rs.getRecord(42);
            xx = new String(bt);
            MatchState.tossWinner = Integer.parseInt(xx);

            bt = rs.getRecord(43);
            xx = new String(bt);
            MatchState.tossChoice = Integer.parseInt(xx);
             bt = rs.getRecord(44);
            xx = new String(bt);
              // The shape of the receiving array decides how many values are taken from the
              // record, walked row by row in the same order the saver used.
              for (int i = 0; i < MatchState.batterScores.length; i++) {
                for (int j = 0; j < MatchState.batterScores[i].length; j++) {
                    int xc = xx.indexOf(";");
                    MatchState.batterScores[i][j] = Integer.parseInt(xx.substring(0, xc));
                    xx = xx.substring(xc + 1, xx.length());
                }
            }

                bt = rs.getRecord(45);
            xx = new String(bt);
              for (int i = 0; i < MatchState.fallOfWickets.length; i++) {
                for (int j = 0; j < MatchState.fallOfWickets[i].length; j++) {
                    int xc = xx.indexOf(";");
                    MatchState.fallOfWickets[i][j] = Integer.parseInt(xx.substring(0, xc));
                    xx = xx.substring(xc + 1, xx.length());
                }
            }

            // This close is reached only when every record parsed. The catch prints the error and
            // returns.
            rs.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Err in getTwoP : " + ex);
        }
    }
}
