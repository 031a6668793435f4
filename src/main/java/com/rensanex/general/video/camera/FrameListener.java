package com.rensanex.general.video.camera;

/**
 * Receives frames from a camera
 */
public interface FrameListener {

    /**
     * VideoServer's implementation records format and size even for a frame with null data, then
     * returns without delivering it.
     */
    public void onFrame(FrameData frame);

}
