package com.rensanex.general.video.camera;

/**Unit camera class*/
public  abstract class Camera2{

    protected FrameListener listener = null;

    protected CameraConfig settings = new CameraConfig();

    /**
     * add listener to get frame data
     * @param listener
     */
    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole config. VideoServer calls this just before open, so it applies at the
     * next open.
     */
    public void setSettings(CameraConfig config){
        this.settings=config;
    }

    /**
     * false means failure. VideoServer only logs it.
     */
    public abstract boolean open();

    public abstract boolean close();
}
