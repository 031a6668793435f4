/*
 * Class-wide static state tracks PA users by owner name, so a second requestLock from the same
 * owner changes nothing and lockCount stays equal to the owner list size. Opening happens
 * synchronously inside requestLock, closing only on a Timer thread after the delay, and a new lock
 * in that window cancels the timer without a second onPaOpen. Listener callbacks run while the
 * class monitor is held. For example, A and B lock, both release, and A locks again 3 s later: one
 * onPaOpen and no onPaClose.
 */
package com.rensanex.general.audio;

import com.rensanex.general.logutil.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * PA引用计数控制: 有锁时打开PA, 最后一个锁释放5秒后关闭PA
 */
public class PaController {
    private static final String tag = PaController.class.getSimpleName();

    private static int lockCount = 0;
    //0:closed, 1:open
    private static int paOpen = 0;
    private static List<String> lockOwners = new ArrayList<>();
    private static PaStateListener listener = null;

    /**
     * Returns true only for an owner not yet holding a lock; if the PA was closed, onPaOpen fires
     * before this returns.
     */
    public static boolean requestLock(String owner){
        synchronized (PaController.class){
            if(!hasLock(owner)){
                lockCount ++;
                lockOwners.add(owner);
                updatePaState();
                Logger2.debug(tag,"requestLock-->"+owner+" lockCount = "+lockCount);
                return true;
            }
            return false;
        }
    }

    /**
     * 设置PA状态监听器
     */
    public static void setListener(PaStateListener listener) {
        PaController.listener = listener;
    }

    /**
     * Read without the class monitor; MediaChannel uses it to decide whether to delay the start of
     * playback.
     */
    public static int getPaState(){
        return paOpen;
    }

    /**
     * An unknown owner returns false but still runs updatePaState, which can schedule the delayed
     * close when the count is zero and the PA is open with no timer pending.
     */
    public static boolean releaseLock(String owner){
        synchronized (PaController.class){
            if(lockCount>0 && hasLock(owner)) {
                lockCount--;
                lockOwners.remove(owner);
                updatePaState();
                Logger2.debug(tag,"releaseLock-->"+owner+" lockCount = "+lockCount);
                return true;
            }
            updatePaState();
            Logger2.debug(tag,"releaseLock-->"+owner+" erro! lockCount = "+lockCount);
            return false;
        }
    }

    private static boolean hasLock(String owner){
        for (String entry : lockOwners) {
            if(entry.equals(owner)){
                return true;
            }
        }
        return false;
    }

    private static Timer closeTimer = null;
    private static void updatePaState(){
        if(lockCount>0){
            if(paOpen==0){
                paOpen=1;
                notifyPaState(true);
                Logger2.debug(tag,"PA open...!");
            } else if(closeTimer!=null){
                closeTimer.cancel();
                closeTimer = null;
                Logger2.debug(tag,"cancel PA delay close...!");
            }
        }else {
            if(paOpen==1 && closeTimer==null) {
                Logger2.debug(tag,"PA delay 5s to close...!");
                closeTimer = new Timer();
                closeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (PaController.class){
                            // Rechecks the count because a requestLock may have taken the monitor
                            // first while this task was waiting; the PA then stays open.
                            if(lockCount ==0){
                                paOpen=0;
                                notifyPaState(false);
                                Logger2.debug(tag,"PA close...!");
                                closeTimer.cancel();
                                closeTimer = null;
                            }
                        }
                    }
                }, 5000);
            }
        }
    }

    public static void notifyPaState(boolean isOpened){
        if(isOpened){
            if(listener!=null)listener.onPaOpen();
        }else {
            if(listener!=null)listener.onPaClose();
        }
    }

}
