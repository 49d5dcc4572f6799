import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The main class of the game.
 */
public class Cricket extends MIDlet {
    public Display        display;
    public CricketCanvas  canvas;

    /**
     * Sound plays only while this equals 1; any other value silences playTrack without stopping a
     * track already started.
     */
    public int            soundEnabled = 1;

    /**
     * Instantiate canvas and display.
     */
    public Cricket() {
        display = Display.getDisplay(this);
        canvas = new CricketCanvas(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.microedition.midlet.MIDlet#startApp()
     */
    public final void startApp() {
        display.setCurrent(canvas);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.microedition.midlet.MIDlet#pauseApp()
     */
    public final void pauseApp() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     */
    public final void destroyApp(boolean arg0) {
        // Clearing the shared static flag is the only shutdown this callback does; the canvas
        // thread is expected to see it and leave its loop.
        CricketCanvas.running = false;
    }

    /**
     * Exits the Midlet
     * 
     */
    public final void exitApp() {
        // Flag goes down before the thread reference is dropped and notifyDestroyed is called, so
        // the game loop stops on its own.
        CricketCanvas.running = false;
        canvas.gameThread = null;
        destroyApp(true);
        notifyDestroyed();
    }

}
