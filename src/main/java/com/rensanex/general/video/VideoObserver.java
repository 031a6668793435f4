/*
 * Base class for frame consumers registered with VideoServer: subclasses implement onFrame, while
 * the format, width, height and enabled flag set in the constructor decide how VideoServer
 * prepares frames and whether brightness sampling runs.
 */
package com.rensanex.general.video;

public abstract class VideoObserver{


    public boolean enabled=false;

    public String format;

    public int width;

    public int height;


    public VideoObserver(String format,int width,int height,boolean enable){
        this.format = format;
        this.width = width;
        this.height = height;
        this.enabled = enable;
    }


    /**
     * Only supports YUV420SP and JPEG
     * @return
     */
    public String getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public abstract void onFrame(VideoFrame frame);

}
