/*
 * Moves brightness callbacks onto the thread of the Handler built in the constructor. AlphaChang
 * and ColorIndexChange box their argument into a Message, and the handler unboxes it and calls the
 * abstract UIAlphaChange or UIColorChange. The no-arg Handler constructor binds to the Looper of
 * the constructing thread, so a subclass must be created on the UI thread for the UI callbacks to
 * run there.
 */
package com.lz.base.devconfig.screen;

import android.os.Handler;
import android.os.Message;

public abstract class UIScreenBrightnessListenner implements ScreenBrightnessListenner {

    private Handler uiScreenBrightnessHandle;

    public UIScreenBrightnessListenner() {
        uiScreenBrightnessHandle = new UIScreenBrightnessHandler(this);
    }

    @Override
    public void AlphaChang( float alpha) {
        // The float is autoboxed into msg.obj, and handleMessage casts it back, so a what code and
        // its payload type must stay paired.
        uiScreenBrightnessHandle.obtainMessage(UIScreenBrightnessHandler.ALPHACHANGE, alpha).sendToTarget();
    }

    @Override
    public void ColorIndexChange(int colorIndex) {
        uiScreenBrightnessHandle.obtainMessage(UIScreenBrightnessHandler.COLORCHANGE, colorIndex).sendToTarget();
    }

    public abstract void UIAlphaChange(float alpha);

    public abstract void UIColorChange(int colorIndex);

    static class UIScreenBrightnessHandler extends Handler {
        private static final int ALPHACHANGE = 1;
        private static final int COLORCHANGE = 2;
        private UIScreenBrightnessListenner uiScreenBrightnessListenner;

        public UIScreenBrightnessHandler(UIScreenBrightnessListenner uiScreenBrightnessListenner) {
            this.uiScreenBrightnessListenner = uiScreenBrightnessListenner;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what code are ignored here and passed on to the base
            // Handler.
            switch (msg.what) {
                case ALPHACHANGE: {
                    float alpha = (float) msg.obj;
                    uiScreenBrightnessListenner.UIAlphaChange(alpha);
                    break;
                }
                case COLORCHANGE: {
                    int colorIndex = (int) msg.obj;
                    uiScreenBrightnessListenner.UIColorChange(colorIndex);
                    break;
                }

            }
            super.handleMessage(msg);
        }
    }
}
