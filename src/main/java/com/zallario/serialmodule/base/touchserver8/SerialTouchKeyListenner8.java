/*
 * Callback that SerialportTouchServer8 forwards touch key numbers to, returning a reply string.
 */
package com.zallario.serialmodule.base.touchserver8;

public interface SerialTouchKeyListenner8 {

    String HandleTouchKey8(int keys);
}
