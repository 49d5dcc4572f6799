import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Sound player.
 */
public final class SoundPlayer {
    private Player[] players;
    private int      currentTrack = 0;

    private Cricket  midlet;

    public String[]  trackPaths   = { "/title.mid", "/out.mid", "/howzatt.amr",
            "/crowd.amr", "/Bat_Strike_2.amr", "/Bat_Strike_Six.amr",
            "/Shot_n_applause.amr", "/no_ball.amr", "/wide.amr", "/out.amr" };

    /**
     * Constructor. Instantiates instances of the {@link Player} class and
     * prefetches the respective MIDI and AMR files.
     * 
     * @param midletRef
     *            Instance of the main the midlet class.
     */
    public SoundPlayer(Cricket midletRef) {
        try {
            midlet = midletRef;
            players = new Player[trackPaths.length];
            InputStream is = null;

            // Indexes 0 and 1 are MIDI, the rest AMR, so reordering the array changes the content
            // types.
            for (int i = 0; i < trackPaths.length; i++) {
                is = getClass().getResourceAsStream(trackPaths[i]);
                if (i < 2) {
                    players[i] = Manager.createPlayer(is, "audio/midi");
                } else {
                    players[i] = Manager.createPlayer(is, "audio/amr");
                }
                // Realizing and prefetching every track here moves loading delay out of play.
                players[i].realize();
                players[i].prefetch();
                players[i].setLoopCount(1);
            }


            // Only the last stream is closed; a failure for any track ends the loop, leaving later
            // players null.
            is.close();
        } catch (Exception s) {
            System.out.println("Execption in SoundPlayer " + s);
        }
    }

    /**
     * Stops a playing track and rewinds it, so that it plays from its start next time.
     */
    public final void stopTrack() {
        // Any exception, including a null player, is swallowed so stopping never breaks play.
        try {
            if (players[currentTrack].getState() == Player.STARTED) {
                players[currentTrack].stop();
                players[currentTrack].setMediaTime(0);
            }
        } catch (Exception s) {
        }
    }

    /**
     * Plays a sound if the {@link Cricket#soundEnabled} flag is set to 1.
     * 
     * @param track
     *            Index of the respective MIDI or AMR file
     */
    public final void playTrack(int track) {
        try {
            if (midlet.soundEnabled == 1) {
                // One track at a time: the previous one is stopped first, and currentTrack changes
                // only after start succeeds.
                stopTrack();
                players[track].start();
                currentTrack = track;
            }
        } catch (Exception e) {
            System.out.println(">**>:" + e);
        }
    }

}
