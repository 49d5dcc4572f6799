import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts Cricket in MicroEmulator, headless, once per test JVM; then stops the
 * canvas' repaint loop and drives CricketCanvas as the host does, a paint of the 176x208 screen
 * per frame and keyPressed for the keys.
 */
final class GameDriver {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6,
            RIGHT_SOFT = -7, STAR = 42;

    static Cricket midlet;
    static CricketCanvas canvas;
    private static Image screen;

    private GameDriver() {
    }

    /** The MIDlet as MicroEmulator starts it, its repaint loop stopped. */
    static synchronized CricketCanvas start() throws Exception {
        if (canvas == null) {
            Thread host = new Thread(new Runnable() {
                public void run() {
                    Headless.main(new String[] { "--appclassloader", "system", "Cricket" });
                }
            });
            host.setDaemon(true);
            host.start();
            long end = System.currentTimeMillis() + 30000L;
            while (!(MIDletBridge.getCurrentMIDlet() instanceof Cricket)) {
                if (System.currentTimeMillis() > end)
                    throw new IllegalStateException("the MIDlet did not start");
                Thread.sleep(50L);
            }
            midlet = (Cricket) MIDletBridge.getCurrentMIDlet();
            canvas = midlet.canvas;
            CricketCanvas.running = false;
            canvas.gameThread.join(5000L);
            screen = Image.createImage(176, 208);
        }
        return canvas;
    }

    /** One frame, as the host paints it once the 50 ms frame gate has passed. */
    static void frame() {
        CricketCanvas.lastFrameTime = 0L;
        canvas.paint(screen.getGraphics());
    }

    /** The colour of one pixel of an image. */
    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** The colour of one pixel of the last frame. */
    static int pixel(int x, int y) {
        return pixel(screen, x, y);
    }

    /** A key press and its release, as the host sends them. */
    static void key(int code) {
        canvas.keyPressed(code);
        canvas.keyReleased(code);
    }

    /** The start-up as a player goes through it: the sound prompt (yes), the loader, the title. */
    static void toMainMenu() throws Exception {
        start();
        if (!runTo(3, 10))
            throw new IllegalStateException("no sound prompt");
        key(LEFT_SOFT);
        if (!runTo(0, 300))
            throw new IllegalStateException("the loader did not end on the title");
        key(LEFT_SOFT);
        frame();
    }

    /**
     * From the main menu to the details of a new quick match against the computer (1216), the
     * teams, the toss and every ball pinned by the seed.
     */
    static void toQuickMatchDetails(long seed) {
        CricketCanvas.random = new java.util.Random(seed);
        key(SELECT); // new game
        key(SELECT); // against the computer
        key(SELECT); // quick match
        if (CricketCanvas.screenId != 1216)
            throw new IllegalStateException("no match details; screen " + CricketCanvas.screenId);
    }

    /** Paints frames until the screen is reached; false if it is not within max frames. */
    static boolean runTo(int screenId, int max) {
        for (int i = 0; i < max && CricketCanvas.screenId != screenId; i++)
            frame();
        return CricketCanvas.screenId == screenId;
    }

    /** Balls bowled in the innings so far. */
    static int balls() {
        return MatchState.oversCompleted * 6 + MatchState.ballsThisOver;
    }

    /** Plays on, a key every few frames as a player would, until stop holds. */
    static void playUntil(java.util.function.BooleanSupplier stop, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            int s = CricketCanvas.screenId;
            if (stop.getAsBoolean())
                return;
            if (s == 5 || i % 5 == 0)
                key(s == 5 || s == 10 ? 53 : s == 8 || s == 9 ? 56 : SELECT);
            frame();
        }
        throw new AssertionError("play did not get there; screen " + CricketCanvas.screenId);
    }
}
