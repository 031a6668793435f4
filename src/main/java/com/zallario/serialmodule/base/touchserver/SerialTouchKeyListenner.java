/*
 * Callback that SerialportTouchServer forwards touch key numbers to, returning a reply string.
 */
package com.zallario.serialmodule.base.touchserver;

public interface SerialTouchKeyListenner {

    String HandleTouchKey(int keys);
}
