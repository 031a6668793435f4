/*
 * Coordinates the two 485 sync queues, lift control and entry device, through one lazily built
 * singleton. The constructor registers a single DataSyncStatus listener with each queue the device
 * config enables. When one queue starts or finishes, the listener copies that queue's running flag
 * into the other, and on finish it starts the other's next task. Tasks queued with getFrom() == 1
 * set a flag that makes the next updateGoOut call push the stored go-out swipe card type once.
 */
package com.zallario.serialmodule.base;

import android.os.SystemClock;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.message.LiftSync;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.serialmodule.enterInto.EnterIntoDevice_test;
import com.zallario.serialmodule.enterInto.EnterIntoTask;
import com.zallario.serialmodule.goout.GoOutDeviceProtocolCtr;
import com.zallario.serialmodule.lift.LiftDataSycManager;

/**
 *485同步数据管理
 */

public class DataSync_485_Manager
{

    private static final String TAG = DataSync_485_Manager.class.getName();

    private static final int DEV_SET_UPDATE = 0x01;

   /**
    * Set by addLiftTask or addEnterIntoTask for tasks whose getFrom() is 1, and cleared by
    * updateGoOut after it applies the stored type. Several flagged tasks before an update
    * therefore lead to a single update.
    */
   private boolean isUpdateGoOut = false;

    private DataSyncStatus dataSyncStatus = new DataSyncStatus()
    {
        @Override
        public void liftDataSyncStart()
        {
            LogUtil.i(TAG, "liftDataSyncStart>>进门>>梯控开始同步");
            // Copies the lift queue's running flag into the entry queue, so the entry queue
            // reflects the lift queue's state while it runs.
            EnterIntoDevice_test.getInstance().setRunning(LiftDataSycManager.getIsTaskRunning());
        }

        @Override
        public void liftDataSyncEnd()
        {
            LogUtil.i(TAG, "liftDataSyncStart>>进门>>梯控同步结束");
            if(DevConfig.getInstance().isSupportEI())
            {
                EnterIntoDevice_test.getInstance().setRunning(LiftDataSycManager.getIsTaskRunning());
                // Resuming the entry queue is guarded by isSupportEI, matching the constructor,
                // which only registers with the entry queue when that feature is on.
                EnterIntoDevice_test.getInstance().startNextTask(true);
            }
        }

        @Override
        public void eiDataSyncStart()
        {

            LogUtil.i(TAG, "liftDataSyncStart>>梯控>>进门同步开始");
            LiftDataSycManager.setIsTaskRunning(EnterIntoDevice_test.getInstance().isRunning());
        }

        @Override
        public void eiDataSyncEnd()
        {
            LogUtil.i(TAG, "liftDataSyncStart>>梯控>>进门同步结束");
            if(DevConfig.getInstance().isSupportLift())
            {
                LiftDataSycManager.setIsTaskRunning(EnterIntoDevice_test.getInstance().isRunning());
                LiftDataSycManager.getInstance().startNextTask(true);
            }

        }

        @Override
        public void updateGoOut()
        {
            if(isUpdateGoOut) {
                GoOutDeviceProtocolCtr.getInstance().setGoOutDeviceSwipType(MMKVHelper.getInstance().getShareGoOutSwipCardType());

                isUpdateGoOut = false;
            }
        }
    };

    /**
     * Runs once, on the first getInstance call. With neither feature enabled the listener is never
     * registered, so none of its callbacks fire.
     */
    public DataSync_485_Manager()
    {
        if(DevConfig.getInstance().isSupportEI())
        {
            EnterIntoDevice_test.getInstance().setDataSyncStatusListenner(dataSyncStatus);
            LogUtil.d(TAG, "EI DataSync_485_Manager");
        }

        if(DevConfig.getInstance().isSupportLift())
        {
            LiftDataSycManager.getInstance().setDataSyncStatusListenner(dataSyncStatus);
            LogUtil.d(TAG, "Liftx DataSync_485_Manager");
        }
    }

    /**
     * Holder idiom: the JVM initialises this nested class on first access from getInstance, so the
     * instance is built lazily and only once.
     */
    private static class DataSync_485_ManagerHolder
    {
        private final static DataSync_485_Manager instance = new DataSync_485_Manager();
    }

    public static DataSync_485_Manager getInstance()
    {
        return DataSync_485_ManagerHolder.instance;
    }

    /**重置数据**/
    public void reset()
    {
        // Only the lift queue is reset; the entry queue's tasks and running flag are left as they
        // are.
        LiftDataSycManager.getInstance().reset();
    }


    public void addLiftTask(LiftSync content)
    {
        if(content.getFrom() == 1)
        {
            isUpdateGoOut = true;
        }
        // Blocks the calling thread for 500 ms before each lift task is queued; addEnterIntoTask
        // has no such delay.
        SystemClock.sleep(500);
        LiftDataSycManager.getInstance().addTask(content);
    }

    public void addEnterIntoTask(EnterIntoTask content)
    {
        if(content.getFrom() == 1)
        {
            isUpdateGoOut = true;
        }
        EnterIntoDevice_test.getInstance().addTransmitTask(content);
    }

    /**
     * Callbacks the two queues invoke: a start/end pair for each queue, plus updateGoOut.
     */
    public interface DataSyncStatus
    {
        void liftDataSyncStart();
        void liftDataSyncEnd();
        void eiDataSyncStart();
        void eiDataSyncEnd();

        void updateGoOut();
    }


}
