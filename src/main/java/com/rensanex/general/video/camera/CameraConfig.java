package com.rensanex.general.video.camera;

/**
 * Camera settings. The values are static: VideoServer sets them on the instance it hands to the
 * camera, and LocalCamera reads (and corrects) them through the class.
 */
public class CameraConfig {
    // -1: choose the camera by facing
    public static int cameraId = -1;
    /**
     * frameRate and the preview size are 0 until set.
     */
    public static int frameRate;
    public static int previewWidth;
    public static int previewHeight;

    public static int getCameraId() {
        return cameraId;
    }

    public static int getFrameRate() {
        return frameRate;
    }

    /**
     * Instance setters write the static fields, so the last value set applies to every instance.
     */
    public void setCameraId(int cameraId) {
        CameraConfig.cameraId = cameraId;
    }

    public void setFps(int fps) {
        frameRate = fps;
    }

    public void setWidth(int width) {
        previewWidth = width;
    }

    public void setHeight(int height) {
        previewHeight = height;
    }
}
