/*
 * Stand-in for com.kongzue.dialog.util.DialogSettings (Kongzue DialogV3): the library's global
 * dialog settings, read by the dialogs when they are shown (BottomMenu reads cancelable).
 */
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_MIUI
    }

    public enum THEME {
        LIGHT, DARK
    }

    public static boolean isUseBlur = false;
    public static boolean modalDialog = false;
    public static boolean cancelable = true;
    public static boolean cancelableTipDialog = false;
    public static boolean DEBUGMODE = false;
    public static int backgroundColor = -1;
    public static int blurAlpha = 200;
    public static STYLE style;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.DARK;
    public static TextInfo titleTextInfo;
    public static TextInfo menuTitleInfo;
    public static TextInfo menuTextInfo;
    public static TextInfo contentTextInfo;

    /**
     * The settings are static fields read at each show, so there is nothing more to set up.
     */
    public static void init() {
    }
}
