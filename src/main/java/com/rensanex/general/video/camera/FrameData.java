/*
 * Mutable holder a camera fills for one frame and passes to FrameListener.onFrame; VideoServer
 * reads all five fields, taking width and height as the preview size and length as the byte count
 * for raw frames.
 */
package com.rensanex.general.video.camera;

public class FrameData {


    private int width;
    private int height;
    private String format;   //! JPEG or native image format such as YUV420SP
    private byte [] data;
    /**
     * Set independently of data, so it may differ from data.length.
     */
    private int length;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

}
