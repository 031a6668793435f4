/*
 * Pairs native entry points for door-device calls, IP lookup, monitoring and video capture with
 * Java methods that report incoming events. Each event method logs its arguments and hands them to
 * the ExtenCallbackInterface given to the constructor. With a null interface, OnAskTalk returns -1
 * and OnStopTalk returns 0, while the other two methods only log.
 */
package org.lanleto.extensua;

import android.util.Log;

/**
 * 回调接口，通过callbackInterface上传
 */
public class ExtenFunctionWrapper {
    private static String THIS_FILE = "ExtendFuncWrap";
    ExtenCallbackInterface callbackInterface = null;
    /******************非来电回调函数*************************/

    public ExtenFunctionWrapper(ExtenCallbackInterface callback) {
        this.callbackInterface = callback;
    }

    /**
     * These methods have no Java body; calling one before its native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public native int exten_native_video_cap_create();
    public native int exten_native_video_cap_destory();
    public native int exten_native_video_cap_start();
    public native int exten_native_video_cap_stop();
    public native int exten_native_startcall(String src, String dst, int call_id, int call_info);
    public native int exten_native_stopcall();
    public native int exten_native_init(DoorDevInfo doorDevInfo);
    public native int exten_native_findip(String callfrom, int call_id);
    public native int exten_native_startwatch(String dev_from, String dev_to, int call_id, int localVideoPort, int video_width, int video_height);
    public native int exten_native_stopwatch();
    /******************非来电回调函数end*************************/

    /******************来电回调函数*************************/
    public void FindIPCallback(String src, String extern, int call_id, int call_info) {
        Log.d(THIS_FILE, "find ip callback, address:" + src + ", ip:" + extern + ", flag:" + call_id + ", encoder:" + call_info);
        if (this.callbackInterface != null) {
            this.callbackInterface.on_find_ip_callback(src, extern, call_id, call_info);
        }
    }

    public int OnAskTalk(String src, String dst, int call_id, int call_info) {
        Log.d(THIS_FILE, "on ask talk, address:" + src + ", ip:" + dst + ", flag:" + call_id + ", video type:" + call_info);
        if (this.callbackInterface != null) {
            return this.callbackInterface.on_ask_talk(src, dst, call_id, call_info);
        } else {
            // -1 is the interface's refusal value, so with no listener every talk request is
            // refused.
            return -1;
        }
    }

    public int OnStopTalk() {
        Log.d(THIS_FILE, "on stop talk");
        if (this.callbackInterface != null) {
            return this.callbackInterface.on_stop_talk();
        } else {
            // With no listener, the stop is still reported as 0.
            return 0;
        }
    }
    
    /**
     * Has nothing to return, so with no listener the request ends after the log line.
     */
    public void OnOpenLock() {
    	Log.d(THIS_FILE, "on open lock");
    	if (this.callbackInterface != null)
    		this.callbackInterface.on_open_lock();
    }

    /******************来电回调函数end*************************/
};
