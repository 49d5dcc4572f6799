/*
 * STAND-IN for the game's missing tile-map and sprite renderer: no file of the game holds it, and
 * it is not rebuilt. The sprite sheet and palette art and the tile rendering are missing, so this
 * class only keeps the members MatchState and CricketCanvas use. loadSprite returns a blank
 * placeholder image of one flat colour; setOrigin sets the camera and fills the 176x208 view with
 * one flat colour in place of the tile map; setOffset sets the camera only; drawFrame draws a frame's
 * blank placeholder, which shows nothing. Nothing here throws when the map, an image slot,
 * graphics or the frame coordinates are missing.
 * graphics and target are one Graphics: the paint code sets graphics each frame and only target is
 * read after setOrigin, so setOffset, setOrigin and drawFrame copy graphics into target.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteSheet {

    public static int frameWidth, frameHeight, marginX;
    public static int[] frameOffsets; // per frame, its start in frameCoordinates (filled by MatchState)
    public static short[] frameCoordinates; // six shorts per sprite part (filled by MatchState)

    public Graphics graphics, target; // the same Graphics: the one paint hands over
    public Image[] images;
    public int offsetX, offsetY; // the camera: world point drawn at the view's top left
    public short[] flakeX, flakeY, flakeSpeed; // the 32 rain drops
    public short[] mapTiles; // set by MatchState.loadMap; not drawn here
    public int mapColumns, mapPixelWidth, mapPixelHeight;

    public SpriteSheet() {
        flakeX = new short[32];
        flakeY = new short[32];
        flakeSpeed = new short[32];
    }

    // The view is cols by rows 8-pixel tiles; the one caller passes 22, 26, the 176x208 screen
    // that setOrigin fills.
    public void setup(int cols, int rows) {
    }

    // The sheet and palette art is missing: every part is a blank 32x32 grey image.
    public Image loadSprite(String sheet, String palette, int part, int parts) {
        Image image = Image.createImage(32, 32);
        Graphics g = image.getGraphics();
        g.setColor(0x808080);
        g.fillRect(0, 0, 32, 32);
        return image;
    }

    // Drops the map before a new one is read.
    public void clear() {
        mapTiles = null;
        mapColumns = mapPixelWidth = mapPixelHeight = 0;
    }

    // The stand-in builds no tile cache, so there is nothing to free.
    public void release() {
    }

    // Sets the camera only.
    public void setOffset(int x, int y) {
        target = graphics;
        offsetX = x;
        offsetY = y;
    }

    // Sets the camera, then draws the background: one flat colour over the whole view in place of
    // the tile map.
    public void setOrigin(int x, int y) {
        setOffset(x, y);
        if (graphics == null) return;
        graphics.setClip(0, 0, 176, 208);
        graphics.setColor(0x2f7f2f);
        graphics.fillRect(0, 0, 176, 208);
    }

    // frame 0..586 (+178 for night), flags 4 = mirrored. The frame art is missing: its blank
    // placeholder, at (x - offsetX, y - offsetY) on the view, shows nothing.
    public void drawFrame(int x, int y, int frame, int flags) {
        target = graphics;
    }
}
