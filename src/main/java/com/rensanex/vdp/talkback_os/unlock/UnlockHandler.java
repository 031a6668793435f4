package com.rensanex.vdp.talkback_os.unlock;

import android.os.Message;

import com.rensanex.general.bytes.ByteHelper;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.protocol.MessageHandlerThread;
import com.rensanex.general.protocol.bean.BaseCommonData;
import com.rensanex.vdp.talkback_os.TalkBackModule_OS;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles only operation code 9 (unlock). Every other code is ignored.
 */
public class UnlockHandler extends MessageHandlerThread {
    private static final String tag = UnlockHandler.class.getSimpleName();

    private static UnlockHandler instance = null;
    // Set while an unlock request is being handled; cleared one second later
    private static boolean unlocking = false;

    public static UnlockHandler getInstance() {
        synchronized (UnlockHandler.class) {
            if (instance == null) {
                instance = new UnlockHandler();
            }
        }
        return instance;
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // msg.obj must be a BaseCommonData, or the cast throws ClassCastException.
        BaseCommonData baseCommonData = (BaseCommonData) msg.obj;
        switch (baseCommonData.getOperationCode() ) {
            case 9: {
                byte[] bytes = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
                Logger2.debug(tag, "Unlock ask...");
                // A request that arrives within one second of an accepted one is dropped.
                // Broadcast requests also start this one-second window, even though they never
                // unlock.
                if (!unlocking) {
                    unlocking = true;
                    // Requests sent to the broadcast address do not unlock
                    if (!ByteHelper.regionMatches(bytes, 0, baseCommonData.getDes_address(), 0, 6)) {
                        TalkBackModule_OS.getInstance().unlock(baseCommonData.getDestIp(), baseCommonData.getSour_address());
                    }
                    // Each accepted request creates its own Timer, and so its own timer thread, to
                    // clear the flag after 1000 ms.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            unlocking = false;
                        }
                    }, 1000);
                }
            }

        }
    }
}
