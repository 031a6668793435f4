/*
 * Holds one shared instance and one static key listener. HandleTouchKey passes each key number
 * straight to that listener and returns its string, so setKeyHandle must run first.
 */
package com.zallario.serialmodule.base.touchserver;

public class SerialportTouchServer {
    private static SerialportTouchServer serialportTouchServer;
    /**
     * Static, so every instance shares it and the latest setKeyHandle call replaces the previous
     * listener.
     */
    private static SerialTouchKeyListenner serialTouchKeyListenner;

    /**
     * 单例
     *
     * @return
     */
    public static SerialportTouchServer getInstance() {
        if (null == serialportTouchServer) {
            synchronized (SerialportTouchServer.class) {
                serialportTouchServer = new SerialportTouchServer();
            }
        }
        return serialportTouchServer;
    }

    /**
     * touch func
     *
     * @param keyNum
     * @return
     */
    public String HandleTouchKey(int keyNum) {
        // Throws NullPointerException if no listener has been set yet.
        return serialTouchKeyListenner.HandleTouchKey(keyNum);
    }

    /**
     * init
     *
     * @param SerialTouchKeyListenner
     */
    public void setKeyHandle(SerialTouchKeyListenner SerialTouchKeyListenner) {
        this.serialTouchKeyListenner = SerialTouchKeyListenner;
    }

}
