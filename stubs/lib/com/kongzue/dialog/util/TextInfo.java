/*
 * Stand-in for com.kongzue.dialog.util.TextInfo (Kongzue DialogV3): text style of a dialog part.
 */
package com.kongzue.dialog.util;

public class TextInfo {
    private int fontSize = -1;
    private int gravity = -1;

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
