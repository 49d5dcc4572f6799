/*
 * Stand-in for the Nokia UI API's DirectGraphics (com.nokia.mid.ui), which no registry serves:
 * only drawImage with a manipulation, done with MIDP 2.0 Graphics.drawRegion. Manipulation 8192
 * flips horizontally, 16384 vertically, and 90/180/270 rotate counter-clockwise; flips come
 * before the rotation.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class DirectGraphics {
    private static final int FLIP_HORIZONTAL = 8192;
    private static final int FLIP_VERTICAL = 16384;

    private final Graphics graphics;

    DirectGraphics(Graphics graphics) {
        this.graphics = graphics;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        boolean flipH = (manipulation & FLIP_HORIZONTAL) != 0;
        boolean flipV = (manipulation & FLIP_VERTICAL) != 0;
        // A counter-clockwise turn is the clockwise turn that completes the circle; a vertical
        // flip is a horizontal one turned half round.
        int clockwise = (360 - (manipulation & 0x1ff) % 360) % 360;
        if (flipV)
            clockwise = (clockwise + 180) % 360;
        graphics.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(),
                transform(flipH != flipV, clockwise), x, y, anchor);
    }

    private static int transform(boolean mirror, int clockwise) {
        switch (clockwise) {
            case 90:
                return mirror ? Sprite.TRANS_MIRROR_ROT90 : Sprite.TRANS_ROT90;
            case 180:
                return mirror ? Sprite.TRANS_MIRROR_ROT180 : Sprite.TRANS_ROT180;
            case 270:
                return mirror ? Sprite.TRANS_MIRROR_ROT270 : Sprite.TRANS_ROT270;
            default:
                return mirror ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
        }
    }
}
