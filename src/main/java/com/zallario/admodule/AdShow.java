/*
 * Display callbacks for a bitmap, a video path, and a popup video.
 */
package com.zallario.admodule;

import android.graphics.Bitmap;

public interface AdShow {

    void showImagge(Bitmap bitmap);
    void showVideo(String path);

    void showTriggerVideo(String path,boolean iswelcomePlay,boolean isAlertVoice);

}
