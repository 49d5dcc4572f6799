/*
 * Drives the main menu's information pages and the exit prompt, checking screen ids, scroll
 * positions and the shot guide's animation. open moves the cursor down to a row, selects it and
 * paints five frames; backTo presses the left soft key and checks that the main menu returns with
 * the cursor still on that row. Tests run in name order, so c_ comes last; its YES answer destroys
 * the MIDlet the other tests drive.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** About 1300, shot guide 1400, info 1700, credits 1800 and the exit prompt 1900. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PagesTest {
    /** Main menu row to the page it opens, a few frames of it painted. */
    private static void open(int row) throws Exception {
        // The driver starts on first use, so whichever test runs first brings up the main menu.
        if (GameDriver.canvas == null)
            GameDriver.toMainMenu();
        assertEquals(1001, CricketCanvas.screenId);
        while (CricketCanvas.selectedIndex != row)
            GameDriver.key(GameDriver.DOWN);
        GameDriver.key(GameDriver.SELECT);
        for (int i = 0; i < 5; i++)
            GameDriver.frame();
    }

    private static void backTo(int row) {
        // The left soft key leaves each of these pages, and the cursor must come back on the row
        // that opened the page rather than being reset.
        GameDriver.key(GameDriver.LEFT_SOFT);
        assertEquals(1001, CricketCanvas.screenId);
        assertEquals(row, CricketCanvas.selectedIndex);
    }

    @Test
    public void a_aboutInfoAndCreditsOpenAndReturn() throws Exception {
        open(2);
        assertEquals(1300, CricketCanvas.screenId);
        // Scrolling is checked against the starting index, so the page's first scroll position
        // does not matter; one DOWN and one UP must return to it exactly.
        int top = GameDriver.canvas.scrollIndex;
        GameDriver.key(GameDriver.DOWN);
        assertEquals(top + 1, GameDriver.canvas.scrollIndex);
        GameDriver.key(GameDriver.UP);
        assertEquals(top, GameDriver.canvas.scrollIndex);
        backTo(2);

        open(6);
        assertEquals(1700, CricketCanvas.screenId);
        backTo(6);

        open(7);
        assertEquals(1800, CricketCanvas.screenId);
        GameDriver.key(GameDriver.DOWN);
        assertEquals(1, GameDriver.canvas.scrollIndex);
        backTo(7);
        // Credits had been scrolled to 1, so this shows that leaving the page puts its scroll
        // index back to 0.
        assertEquals(0, GameDriver.canvas.scrollIndex);
    }

    @Test
    public void b_aShotKeyOnTheShotGuidePlaysTheShotToItsEnd() throws Exception {
        open(3);
        assertTrue(GameDriver.runTo(1400, 300)); // through the loader 1008
        // Key code 54 is '6': it sets selectedShot to 6 and shotIndex to 5, one below the digit,
        // which is the index into shotSpriteFrames.
        GameDriver.key(54); // '6'
        assertEquals(6, MatchState.selectedShot);
        assertEquals(5, MatchState.shotIndex);
        assertTrue(MatchState.shotPlaying);
        GameDriver.key(52); // another key while it plays changes nothing
        assertEquals(6, MatchState.selectedShot);
        int frames = 0;
        // Frames are counted until the shot stops, capped at 100; the count must equal shot 5's
        // sprite frame count, one frame per sprite, after which selectedShot clears to 0.
        while (MatchState.shotPlaying && frames < 100) {
            GameDriver.frame();
            frames++;
        }
        assertFalse(MatchState.shotPlaying);
        assertEquals(MatchState.shotSpriteFrames[5].length, frames);
        assertEquals(0, MatchState.selectedShot);
        backTo(3);
    }

    @Test
    public void c_exitNoReturnsAndYesEndsTheMidlet() throws Exception {
        open(8);
        assertEquals(1900, CricketCanvas.screenId);
        GameDriver.key(GameDriver.RIGHT_SOFT); // NO
        assertEquals(1001, CricketCanvas.screenId);
        assertEquals(8, CricketCanvas.selectedIndex);

        open(8);
        GameDriver.key(GameDriver.LEFT_SOFT); // YES
        // exitApp stops the game loop and calls notifyDestroyed, which MicroEmulator answers by
        // dropping the MIDlet; the test JVM goes on.
        assertFalse(CricketCanvas.running);
        // A running flag of false and a null gameThread show the loop has stopped; the bridge no
        // longer holds the driver's MIDlet.
        assertNull(GameDriver.canvas.gameThread);
        assertNotSame(GameDriver.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
