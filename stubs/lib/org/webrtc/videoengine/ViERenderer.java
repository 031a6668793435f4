/*
 * Stand-in for org.webrtc.videoengine.ViERenderer (old WebRTC video engine; native, not served): the
 * view a video stream is drawn on, here a plain SurfaceView.
 */
package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class ViERenderer {

    public static SurfaceView CreateRenderer(Context context, boolean useOpenGLES2) {
        // useOpenGLES2 is ignored here.
        return new SurfaceView(context);
    }
}
