package com.rensanex.vdp.talkback_os.video;

import android.content.Context;

import com.rensanex.general.video.VideoServer;

/**
 *
 * 视频初始化
 */
public class VideoInitializer {

    private static VideoInitializer instance;

    public static VideoInitializer getInstance() {
        // Locks the class on every call, so concurrent first calls get one instance.
        synchronized (VideoInitializer.class) {
            if (instance == null)
                instance = new VideoInitializer();
            return instance;
        }
    }

    private VideoInitializer() {

    }

    /**
     * Gives the video server this board's exposure control: the /sys/video/lum files and the fill
     * light for night mode.
     */
    public void init(Context context) {
        // Each call creates and sets a new VideoControl.
        VideoServer.getInstance().setSensor(new VideoControl());
    }
}
