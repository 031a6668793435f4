/*
 * Entry-point singleton: init stores the frame callback and a static Context, which Prefs and
 * DoorControl read, then initializes McuManager; send hands raw bytes to McuManager.sendData.
 */
package com.rensanex.vdp.mcu;

import android.content.Context;

import com.rensanex.general.logutil.LogBase;

public class McuService extends LogBase
{
    private static McuService instance;
    public static Context context;
    private McuService()
    {
    }

    public static McuService getInstance()
    {
        if (instance == null)
        {
            instance = new McuService();
        }
        return instance;
    }
    private FrameListener callback;
    public int init(Context pcontext,FrameListener callback)
    {
        this.callback=callback;
        // This must be set before McuManager creates DoorControl, whose constructor reads
        // preferences through this context.
        context=pcontext;
        McuManager.getInstance().init();
        return 1;
    }
    public FrameListener getCallback()
    {
        return callback;
    }
    public void send(byte[] bytesToSend)
    {
        McuManager.getInstance().sendData(bytesToSend);
    }


}
