/*
 * Holds one shared instance and one static key listener. HandleTouchKey8 passes each key number
 * straight to that listener and returns its string, so setKeyHandle8 must run first.
 */
package com.zallario.serialmodule.base.touchserver8;

public class SerialportTouchServer8 {
    private static SerialportTouchServer8 serialportTouchServer8;
    /**
     * Static, so every instance shares it and the latest setKeyHandle8 call replaces the previous
     * listener.
     */
    private static SerialTouchKeyListenner8 serialTouchKeyListenner8;

    /**
     * 单例
     *
     * @return
     */
    public static SerialportTouchServer8 getInstance() {
        if (null == serialportTouchServer8) {
            synchronized (SerialportTouchServer8.class) {
                serialportTouchServer8 = new SerialportTouchServer8();
            }
        }
        return serialportTouchServer8;
    }

    /**
     * touch func
     *
     * @param keyNum
     * @return
     */
    public String HandleTouchKey8(int keyNum) {
        // Throws NullPointerException if no listener has been set yet.
        return serialTouchKeyListenner8.HandleTouchKey8(keyNum);
    }

    /**
     * init
     *
     * @param SerialTouchKeyListenner8
     */
    public void setKeyHandle8(SerialTouchKeyListenner8 SerialTouchKeyListenner8) {
        this.serialTouchKeyListenner8 = SerialTouchKeyListenner8;
    }

}
