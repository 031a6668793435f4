/*
 * Receives each RtbAdDownTask's outcome: success, or failure with a message.
 */
package com.zallario.download.okdownload;

public interface RtbAdDownCallback {

    public void downSuccess(RtbAdDownTask downTask);

    public void downFail(RtbAdDownTask downTask,String errMsg);
}
