/*
 * Stand-in for the Nokia UI API's FullCanvas (com.nokia.mid.ui), which no registry serves: a
 * MIDP 2.0 Canvas that puts itself in full-screen mode, so the game gets the whole 176x208
 * screen and its soft-key codes (-6, -7) through keyPressed.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
