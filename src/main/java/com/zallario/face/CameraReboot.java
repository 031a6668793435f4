/*
 * Process-wide holder, reached through a lazily created singleton, for a camera-working flag, a
 * preview counter and the last picture bytes. It only stores what callers set and does no work of
 * its own.
 */
package com.zallario.face;

public class CameraReboot {
    private boolean isCameraWork = false;

    private int previewcount = 0;
    private static CameraReboot cameraReboot;

    private byte[] pictureDate = null;

    public static CameraReboot getInstance() {
        if (cameraReboot == null) {
            synchronized (CameraReboot.class) {
                if (cameraReboot == null) {
                    cameraReboot = new CameraReboot();
                }
            }
        }
        return cameraReboot;
    }

    public boolean isCameraWork() {
        return isCameraWork;
    }

    public void setCameraWork(boolean cameraWork) {
        isCameraWork = cameraWork;
    }

    public int getPreviewcount() {
        return previewcount;
    }

    public void setPreviewcount(int previewcount) {
        this.previewcount = previewcount;
    }


    public byte[] getPictureDate() {
        return pictureDate;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to it show through
     * getPictureDate. The argument must be non-null while nothing is stored, since its length is
     * read.
     */
    public void setPictureDate(byte[] pictureDate) {
        if (this.pictureDate == null) {
            this.pictureDate = new byte[pictureDate.length];
        }
        this.pictureDate = pictureDate;
    }
}
