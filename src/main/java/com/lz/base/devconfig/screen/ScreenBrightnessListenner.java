/*
 * Callback for brightness (alpha) and colour-index changes.
 */
package com.lz.base.devconfig.screen;

public interface ScreenBrightnessListenner {

    void AlphaChang(float alpha);

    void ColorIndexChange(int colorIndex);
}
