/*
 * Holds a single screenSaver flag in a process-wide singleton, read and written through a getter
 * and setter.
 */
package com.zallario.admodule.util;

/**
 * 常量
 */

public class ConstanAdUtil {

    /**
     * Starts false until setScreenSaver is called; access is not synchronised.
     */
    private boolean screenSaver;

    /**
     * 单例类
     */
    private static class Holder {
        private static final ConstanAdUtil INSTANCE = new ConstanAdUtil();
    }

    public static ConstanAdUtil getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isScreenSaver() {
        return screenSaver;
    }

    public void setScreenSaver(boolean screenSaver) {
        this.screenSaver = screenSaver;
    }

    @Override
    public String toString() {
        return "ConstanAdUtil{" +
                "showWeather=" + screenSaver +
                '}';
    }
}
