/*
 * Holds one capture format, width, height and maximum frame rate, copied from the constructor.
 */
package org.ixvovo.rtcsua;

public class CaptureCapability {
    public int width;
    public int height;
    public int maxFPS;

    public CaptureCapability(int video_width, int video_height, int max_fps) {
        width = video_width;
        height = video_height;
        maxFPS = max_fps;
    }
};
