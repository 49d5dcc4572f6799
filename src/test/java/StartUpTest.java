/*
 * Drives the game from launch through the sound prompt (screen 3), the loader (2) and screen 0 to
 * the main menu (1001), then checks that the menu's eight rows wrap and that row 5 switches the
 * sound on and off without leaving the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartUpTest {
    @Test
    public void startsThroughSoundPromptAndLoaderToTheMainMenu() throws Exception {
        GameDriver.start();
        assertTrue(GameDriver.runTo(3, 10));
        // The right soft key on the prompt leaves the sound off and moves on to the loader.
        GameDriver.key(GameDriver.RIGHT_SOFT);
        assertEquals(0, GameDriver.midlet.soundEnabled);
        assertEquals(2, CricketCanvas.screenId);
        assertTrue(GameDriver.runTo(0, 300));
        GameDriver.key(GameDriver.SELECT);
        GameDriver.frame();
        assertEquals(1001, CricketCanvas.screenId);

        // Eight rows: up from the first wraps to the last, down from the last to the first.
        assertEquals(1, CricketCanvas.selectedIndex);
        GameDriver.key(GameDriver.UP);
        assertEquals(8, CricketCanvas.selectedIndex);
        GameDriver.key(GameDriver.DOWN);
        assertEquals(1, CricketCanvas.selectedIndex);

        // Row 5 toggles the sound in place.
        for (int i = 0; i < 4; i++)
            GameDriver.key(GameDriver.DOWN);
        // Four presses down from row 1 reach row 5, so select turns the sound from 0 to 1.
        GameDriver.key(GameDriver.SELECT);
        assertEquals(1, GameDriver.midlet.soundEnabled);
        GameDriver.key(GameDriver.LEFT_SOFT);
        assertEquals(0, GameDriver.midlet.soundEnabled);
        // After a frame the menu still shows, and row 5 is still selected.
        GameDriver.frame();
        assertEquals(1001, CricketCanvas.screenId);
        assertEquals(5, CricketCanvas.selectedIndex);
    }
}
