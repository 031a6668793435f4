/*
 * Stand-in for com.kongzue.dialog.v3.Notification (Kongzue DialogV3): only the global display mode
 * the app sets; the app shows no notification through it.
 */
package com.kongzue.dialog.v3;

public class Notification {

    public enum Mode {
        FLOATING_WINDOW
    }

    public static Mode mode;
}
