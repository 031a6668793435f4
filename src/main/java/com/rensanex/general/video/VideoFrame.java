/*
 * Carries one frame to a VideoObserver: a format string, pixel size, a data array and the count of
 * valid bytes, held in public fields with matching getters.
 */
package com.rensanex.general.video;

public class VideoFrame {

    /**
     * YUV420SP
     * JPEG
     */
    public String format;

    public int width;

    public int height;

    public byte [] data;

    /**
     * Given separately from data, so it can differ from data.length.
     */
    public int length;

    public VideoFrame(String format,int width,int height,byte [] data,int length){
        this.format = format;
        this.width = width;
        this.height = height;
        this.data = data;
        this.length = length;
    }


    public String getFormat() {
        return format;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
