/*
 * Drives a 485 serial link to lift controllers one request at a time. It queues sync tasks keyed
 * by protocol and address, turns each task into a frame for the MCU, and moves on when a matching
 * reply arrives or the retry timer gives up. Tasks come from addTask and from the card table's
 * sync flags (1 pending add, 2 pending delete, plus 5 after a failure, 0 done). startNextTask
 * picks the next task: call-lift requests first, then deletes, then adds, then anything else.
 * Multi-package jobs send a header frame and then one frame per package, stepping packNoCurrent in
 * the reply handlers; writeDataToSerial keeps the last frame and arms a four-second timer whose
 * expiry leads to resends and then to handleTransferException.
 */
package com.zallario.serialmodule.lift;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.message.LiftSync;
import com.zallario.commonlib.message.LiftTask;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.LiftCardInfo;
import com.zallario.database.db.entity.LiftRoomInfo;
import com.zallario.serialmodule.base.DataSync_485_Manager;
import com.zallario.serialmodule.lift.encode.LiftAddSingleCard;
import com.zallario.serialmodule.lift.encode.LiftDeleteSingleCard;
import com.zallario.serialmodule.lift.encode.LiftQueryCardAmount;
import com.zallario.serialmodule.lift.encode.LiftRoomSinglePackage;
import com.zallario.serialmodule.lift.encode.LiftSingleCardReset;
import com.zallario.serialmodule.lift.encode.LiftTimeCalibration;
import com.zallario.serialmodule.lift.encode.ToMCUCardCallLift;
import com.zallario.serialmodule.lift.encode.ToMCULiftAllCardReset;
import com.zallario.serialmodule.lift.encode.ToMCULiftAllFloorDown;
import com.zallario.serialmodule.lift.encode.ToMCUOpenDoorCallLift;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares its queue and progress through static fields, so every handler below reads and advances
 * the same in-flight job.
 */
public class LiftDataSycManager extends DataSync {
    private static final String TAG = "LiftDataSycManager";
    /**
     * Joins the protocol number and a controller address into task keys, e.g. protocol 27 and
     * address "01" give "27_01"; getTaskFromTaskMap splits on it to read the protocol back.
     */
    private static final String SEPARATOR = "_";
    /**
     * Resends allowed after the first write: one original write plus three resends, so failure is
     * declared on the fourth timer expiry, about 16 s after the first write.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * 增卡序列最多失败次数
     */
    private static final int FAIL_COUNT_MAX = 5;
    /**
     * Seconds the retry timer waits for a reply before reTransmint resends tempData.
     */
    private static final int DELAY_TIME = 4;
    /**
     * 成功
     */
    private static final int SUCCESS = 0x00;
    /**
     * 失败
     */
    private static final int FAIL = 0x01;
    /**
     * 呼梯
     */
    public static final int CALL_ROOM = 0x01;
    /**
     * Selects the card-based call frame in callLift; any other call type sends the room-only
     * frame.
     */
    public static final int CALL_CARD = 0x02;
    /**
     * 芯片正在忙
     */
    private static final int BUSY = 0x02;
    /**
     * 卡已存在
     */
    private static final int CARD_EXIST = 0x03;
    /**
     * 卡已删除
     */
    private static final int CARD_DELETED = 0x04;
    /**
     * 卡不存在
     */
    private static final int CARD_NOT_EXIST = 0x05;
    /**
     * Success value compared against parsed results and against the state byte just before the end
     * of a call-lift reply.
     */
    public static final int LIFT_STATE_OK = 0x00;
    /**
     * 同步标志位偏移量
     */
    private static final int FLAG_OFFSET = 5;
    /**
     * Serves two roles: the sync value written once a card is on the controller, and the
     * finishFlag passed to startTransfer for jobs whose cards need no sync mark before sending.
     */
    private static final int SYNC_FINISH_FLAG = 0;
    /**
     * Pending tasks keyed protocol_address. ConcurrentHashMap gives no iteration order, so among
     * tasks matching the same filter the one picked is arbitrary. A duplicate key is skipped on
     * insert, and a key stays here until removeTask runs, even while it is currentTask.
     */
    private static ConcurrentHashMap<String, LiftTask> taskMap;
    /**
     * 是否正在执行任务
     */
    private static AtomicBoolean isTaskRunning = new AtomicBoolean(false);
    /**
     * 当前执行任务
     */
    private static String currentTask;
    /**
     * Address of the controller the current task talks to; set by each start method and used to
     * build frames and fetch rows per package.
     */
    private static String liftAddr;
    /**
     * Receives start, end and go-out notices; may be null, so every call site checks it first.
     */
    private DataSync_485_Manager.DataSyncStatus liftSyncStatusListener;
    /**
     * The call request sent and awaiting a reply; while it is non-null, addCallLiftTask sends
     * nothing new.
     */
    private static CallLiftTask curCallLiftTask;
    /**
     * Pending call requests; the last entry is served first, and an entry leaves the list on a
     * good reply or after its retries fail.
     */
    private static ArrayList<CallLiftTask> callLiftTasks;
    /**
     * The one pending retry timer; each new write replaces it, and transferSuccess cancels it.
     */
    private static Disposable disposable;
    /**
     * While true, every incoming frame goes to handleCallLift and startNextTask starts no sync
     * frame, so sync traffic does not interleave with an unanswered call.
     */
    private boolean isCallingLift = false;
    /**
     * 尝试传输次数
     */
    private int reTransmintCount = 0;
    /**
     * Last frame written, kept so reTransmint can resend it byte for byte.
     */
    private byte[] tempData;
    /**
     * 增卡删卡失败计数
     */
    private static int failCount;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 电梯层卡给MCU的总包数
     */
    private static int packNoMax = 0;
    /**
     * 电梯层卡给MCU当前要发的包数
     */
    private static int packNoCurrent = 0;
    /**
     * 待处理的梯控卡
     */
    private static ArrayList<LiftCardInfo> liftCardInfos;
    /**
     * Rooms of the current package for protocol 13, refilled from the database before each
     * package.
     */
    private static ArrayList<LiftRoomInfo> liftRoomInfos;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that creation thread-safe.
     */
    private static class LiftDataSyncManagerHolder {
        private static final LiftDataSycManager instance = new LiftDataSycManager();
    }

    public static LiftDataSycManager getInstance() {
        return LiftDataSyncManagerHolder.instance;
    }

    /**
     * Cancels the retry timer and returns the job state, the queue and the pending call requests
     * to their start values, ending any job in progress; the status listener is kept.
     */
    public void reset() {
        dispose();
        liftAddr = null;
        taskMap = null;
        currentTask = null;
        curCallLiftTask = null;
        liftCardInfos = null;
        liftRoomInfos = null;
        failCount = 0;
        isTaskRunning.set(false);
        isCallingLift = false;
        reTransmintCount = 0;
        tempData = null;
        packNoCurrent = 0;
        packNoMax = 0;
        callLiftTasks = null;
        curCallLiftTask = null;
    }

    public static boolean getIsTaskRunning() {
        return isTaskRunning.get();
    }


    /**
     * Written by startTransfer and startNextTask as well as by outside callers; functionDispatch
     * ignores task replies while it is false.
     */
    public static void setIsTaskRunning(boolean isTaskRunning) {
        LiftDataSycManager.isTaskRunning.set(isTaskRunning);
    }

    public void setDataSyncStatusListenner(DataSync_485_Manager.DataSyncStatus liftSyncStatusListener) {
        this.liftSyncStatusListener = liftSyncStatusListener;
    }

    /**
     * Queues a call request and sends it at once when nothing is in flight: a non-main device
     * sends regardless of sync work, a main device sends only when no sync task is current.
     * Otherwise startNextTask serves it after the current exchange ends.
     */
    public void addCallLiftTask(DevSetInfo setInfo, CallLiftTask callLiftTask) {
        LogUtil.i(TAG, "addCallLiftTask>>梯控添加呼梯任务>>" + callLiftTask);
        if (callLiftTasks == null) {
            callLiftTasks = new ArrayList<>(5);
        }
        if (callLiftTask != null) callLiftTasks.add(callLiftTask);


        if (curCallLiftTask == null) {
            // Takes the last entry, which is the one just added when callLiftTask is non-null.
            curCallLiftTask = callLiftTasks.get(callLiftTasks.size() - 1);
            if (!isMainDev()) {
                callLift(curCallLiftTask);
            } else {
                if (TextUtils.isEmpty(currentTask)) {
                    callLift(curCallLiftTask);
                }
            }

        }
    }

    /**
     * Sets isCallingLift before writing so the reply is routed to handleCallLift; the write also
     * arms the retry timer, whose final expiry ends in handleCallLiftException.
     */
    private void callLift(CallLiftTask curCallLiftTask) {
        if (curCallLiftTask == null) {
            LogUtil.i(TAG, "callLift>>梯控>>开门呼梯：callLiftTask为空");
            return;
        }
        isCallingLift = true;
        LogUtil.i(TAG, "callLift>>梯控>>开门呼梯：" + curCallLiftTask.toString());
        byte[] bytes = curCallLiftTask.getCallType() == CALL_CARD ?
                new ToMCUCardCallLift(curCallLiftTask.getRoomNum(), curCallLiftTask.getCardStyle(),
                        curCallLiftTask.getCardNum()).GetToMcuData()
                : new ToMCUOpenDoorCallLift(curCallLiftTask.getRoomNum()).GetToMcuData();
        writeDataToSerial(bytes);
    }

    private boolean isMainDev() {
        return DevConfig.getInstance().isMain();
    }


    /**
     * Splits each incoming task into one task per address and queues it, then starts the queue if
     * it is idle and the message asks to continue; while a job is running the new keys wait in
     * taskMap.
     */
    public void addTask(LiftSync liftSync) {

        if (liftSync == null) {
            LogUtil.d(TAG, "addTask>>梯控>>任务为空");
            return;
        }
        boolean isContinue = liftSync.isContinue();
        LiftTask[] liftTasks = liftSync.getLiftTasks();
        LogUtil.d(TAG, "addTask>>梯控添加任务>>isContinue:" + isContinue);
        if (liftTasks == null || liftTasks.length == 0) {
            return;
        }
        if (taskMap == null) {
            taskMap = new ConcurrentHashMap<>(8);
        }
        for (int i = 0; i < liftTasks.length; i++) {
            LogUtil.i(TAG, "addTask>>梯控任务>>:", liftTasks[i].toString());
            String[] strings;
            // A comma-separated address list fans out, e.g. addr "01,02" with protocol 27 becomes
            // keys "27_01" and "27_02".
            if (liftTasks[i].getAddr().contains(",")) {
                strings = liftTasks[i].getAddr().split(",");
            } else {
                strings = new String[]{liftTasks[i].getAddr()};
            }
            if (strings == null || strings.length <= 0) {
                continue;
            }
            for (String str : strings) {
                String key = liftTasks[i].getProtocol() + SEPARATOR + str;
                // Skips a key that is running or already queued, so repeated sync messages don't
                // send the same job twice.
                if (key.equals(currentTask) || taskMap.containsKey(key)) {
                    LogUtil.i(TAG, "addTask>>梯控>>任务已存在key:", key);
                    continue;
                }
                LiftTask newLiftTask = new LiftTask(str, liftTasks[i].getProtocol());
                taskMap.put(key, newLiftTask);
            }
        }

        //开始任务队列
        if (!getIsTaskRunning() && isContinue) {
            setIsTaskRunning(true);
            if (liftSyncStatusListener != null) {
                liftSyncStatusListener.liftDataSyncStart();
            }
            // Read before FiltrateTask changes currentTask, so this is the protocol of a task left
            // from earlier; with none it is 0 and startNextTask makes the choice instead.
            byte protocol = getProtocolFromTask(currentTask);
            if (protocol == 27 || protocol == 28 || protocol == 32 || protocol == 70) {
                // For these protocols, cards marked failed earlier (flags 6 and 7) are put back to
                // 1 and 2 and queued as add and delete tasks before anything is picked.
                resetIncCard();
                detectIncCardTask();
            }
            FiltrateTask();

            // A positive protocol goes to that task's first step; with 0, startNextTask filters
            // the queue itself.
            if (protocol > 0) {
                startExecuteTask(protocol);
            } else {
                LogUtil.i(TAG, "addTask>>梯控>>无法获取当前任务");
                startNextTask(false);
            }

        } else {
            LogUtil.i(TAG, "addTask>>梯控>>正在执行任务currentTask:", currentTask);

        }

    }


    /**
     * 过滤任务
     * 优先删卡，其次增卡
     *
     * @return 是否找到任务
     */
    private boolean FiltrateTask() {

        // Protocol 28 is searched first. A currentTask that is already set is kept whenever no 28
        // key exists, because each later step runs only on an empty currentTask.
        getTaskFromTaskMap("28");

        if (TextUtils.isEmpty(currentTask)) {
            getTaskFromTaskMap("27");
        } else {
            LogUtil.i(TAG, "FiltrateTask>>梯控>>找到删卡任务:", currentTask);
        }

        if (TextUtils.isEmpty(currentTask)) {
            // A null filter takes the first key the map iterates, whatever its protocol.
            getTaskFromTaskMap(null);
        } else {
            LogUtil.d(TAG, "FiltrateTask>>梯控>>找到加卡任务:", currentTask);
        }

        if (TextUtils.isEmpty(currentTask)) {
            LogUtil.i(TAG, "FiltrateTask>>梯控>>未找到任务");
            return false;
        } else {
            LogUtil.i(TAG, "FiltrateTask>>梯控>>找到其他任务:", currentTask);
            return true;
        }
    }

    /**
     * 从新数据中获取任务
     *
     * @param filter 协议号前缀，为空表示不筛选任何任务
     */
    private void getTaskFromTaskMap(String filter) {
        // Writes currentTask only on a match, so with no match the previous value stays.
        if (taskMap == null) {
            LogUtil.e(TAG, "getTaskFromTaskMap>>梯控>>taskMap = null");
            return;
        }
        for (Map.Entry<String, LiftTask> liftTaskMap : taskMap.entrySet()) {
            String key = liftTaskMap.getKey();
            LogUtil.v(TAG, "getTaskFromTaskMap>>梯控>>任务key:", key);
            if (TextUtils.isEmpty(filter)) {
                currentTask = key;
                break;
            }
            // Compares the whole protocol part before the separator, e.g. "28_01" splits to "28",
            // so filter "2" does not match "28_01".
            String[] tasks = key.split(SEPARATOR);
            if (tasks != null && tasks.length > 0) {
                if (!TextUtils.isEmpty(filter) && tasks[0].equals(filter)) {
                    currentTask = key;
                    LogUtil.i(TAG, "getTaskFromTaskMap>>梯控>>找到任务:", currentTask);
                    break;

                }
            }
        }
    }


    /**
     * 开始执行任务
     */
    private void startExecuteTask(byte protocol) {
        // Routes a protocol number to its first step; any other value, including 0, starts nothing
        // here.
        LogUtil.d(TAG, "startExecuteTask>>protocol:" + protocol);
        if (protocol == 11) {
            startSyncAllRoom();
        } else if (protocol == 70) {
            startQueryCardAmount();
        } else if (protocol == 37) {
            startTimeCalbirate();
        } else if (protocol == 32) {
            startSyncAllCard();
        } else if (protocol == 27) {
            startAddCard();
        } else if (protocol == 28) {
            startDelTask();
        }
    }

    /**
     * 全部同步房间下发
     */
    private void startSyncAllRoom() {
        // Rooms go four per package, so packNoMax is the count divided by 4, rounded up: 10 rooms
        // give 2 + 1 = 3 packages, numbered 0 to 2, and 8 rooms give exactly 2. Protocol 11
        // announces this count, and its reply starts the per-package frames.
        liftAddr = taskMap.get(currentTask).getAddr();
        long totalCount = DbHandle.getInstance().getCountLiftRoomByAddress(liftAddr);
        packNoMax = (int) (totalCount / 4 + ((totalCount % 4) == 0 ? 0 : 1));
        packNoCurrent = 0;
        LogUtil.i(TAG, "startSyncAllRoom>>梯控>>liftAddr:", liftAddr
                , " 总包数packNoMax:" + packNoMax, " totalCount:" + totalCount);
        startTransfer((byte) 11, SYNC_FINISH_FLAG);
    }

    /**
     * 按包同步房间
     */
    private void startSyncRoomByPackage() {
        // Sends package packNoCurrent of the room list with protocol 13; an empty package ends the
        // task, which also covers a controller with no rooms, where packNoMax was 0.
        if (liftRoomInfos == null) {
            liftRoomInfos = new ArrayList<>(4);
        }
        liftRoomInfos.clear();
        List<LiftRoomInfo> roomInfos = DbHandle.getInstance().getLiftRoomInfoByPck(packNoCurrent, liftAddr);
        if (roomInfos != null && !roomInfos.isEmpty()) {
            liftRoomInfos.addAll(roomInfos);
        }
        if (liftRoomInfos.size() <= 0) {
            LogUtil.i(TAG, "startSyncRoomByPackage>>梯控>>没有获取到房间信息liftAddr:", liftAddr);
            removeTask(null);
            startNextTask(false);
            return;
        }
        startTransfer((byte) 13, SYNC_FINISH_FLAG);
    }

    /**
     * 查卡数量
     */
    private void startQueryCardAmount() {
        LogUtil.i(TAG, "startQueryCardAmount>>");
        // Protocol 70 needs only the address; the count comes back in the reply and is posted by
        // handleQueryCardAmount.
        liftAddr = taskMap.get(currentTask).getAddr();
        startTransfer((byte) 70, SYNC_FINISH_FLAG);
    }


    /**
     * Puts failed cards back to their pending flags before sending protocol 37, so the work that
     * handleTimeCalibration queues after the reply includes them.
     */
    private void startTimeCalbirate() {
        liftAddr = taskMap.get(currentTask).getAddr();
        resetIncCard();
        startTransfer((byte) 37, SYNC_FINISH_FLAG);
    }

    /**
     * 重置需要更新和需要删除的卡
     */
    private void resetIncCard() {
        // After resetSyncingFlag, flag 7 rows go back to 2 and flag 6 rows go back to 1, undoing
        // the +5 failure mark so detectIncCardTask finds them again.
        LogUtil.d(TAG, "resetIncCard");
        DbHandle.getInstance().resetSyncingFlag();
        ArrayList<LiftCardInfo> lifts = (ArrayList<LiftCardInfo>) DbHandle.getInstance().getLiftCardInfoBySync(7);
        if (lifts != null && lifts.size() > 0) {
            for (LiftCardInfo incItem : lifts) {
                DbHandle.getInstance().updateLiftCardInfoBySync(incItem, 2);
            }
        }
        lifts = (ArrayList<LiftCardInfo>) DbHandle.getInstance().getLiftCardInfoBySync(6);
        if (lifts != null && lifts.size() > 0) {
            for (LiftCardInfo DelItem : lifts) {
                DbHandle.getInstance().updateLiftCardInfoBySync(DelItem, 1);
            }
        }

    }

    /**
     * 同步所有卡
     */
    private void startSyncAllCard() {
        liftAddr = taskMap.get(currentTask).getAddr();
        DbHandle.getInstance().liftCardInfoPackageUpdate(liftAddr);
        // This local list shadows the static liftCardInfos and is used only to count packages: the
        // count is max L_pkg + 1, so packages 0 to 4 give packNoMax 5. Each package is loaded
        // later by startSyncCardByPackage.
        ArrayList<LiftCardInfo> liftCardInfos = (ArrayList<LiftCardInfo>) DbHandle.getInstance().getLiftCardInfoByAddress(liftAddr);
        if (liftCardInfos == null || liftCardInfos.size() <= 0) {
            LogUtil.i(TAG, "startSyncAllCard>>梯控卡数据为0>>liftAddr:" + liftAddr);
            removeTask(null);
            startNextTask(false);
            return;
        }
        int maxPackNo = 0;
        for (LiftCardInfo cardInfo : liftCardInfos
                ) {
            if (cardInfo.getL_pkg() > maxPackNo) {
                maxPackNo = cardInfo.getL_pkg();
            }
        }
        int cardAmount = liftCardInfos.size();
        packNoMax = (maxPackNo + 1);
        LogUtil.i(TAG, "startSyncAllCard>>梯控>>packNoMax:", packNoMax + " liftAddr:", liftAddr, " 卡总量：" + cardAmount);
        packNoCurrent = 0;
        // On this path getProtocolFromTask returns 32, so this sends the reset header with
        // packNoMax; an address with no cards already ended the task above.
        startTransfer(getProtocolFromTask(currentTask), SYNC_FINISH_FLAG);
    }

    /**
     * Loads package packNoCurrent for this address and sends it with protocol 33. liftAddr is
     * recovered from currentTask when it was cleared, and a package with no rows ends the task.
     */
    private void startSyncCardByPackage() {
        if (liftCardInfos == null) {
            liftCardInfos = new ArrayList<>(3);
        }
        if (liftAddr == null) {
            if (taskMap != null && currentTask != null) {
                if (taskMap.get(currentTask) != null) {
                    liftAddr = taskMap.get(currentTask).getAddr();
                }
            }
        }
        liftCardInfos.clear();
        List<LiftCardInfo> cardInfos = null;
        if (liftAddr != null) {
            cardInfos = DbHandle.getInstance().getLiftCardInfoByPckAddr(packNoCurrent, liftAddr);
        }
        if (cardInfos != null && !cardInfos.isEmpty()) {
            liftCardInfos.addAll(cardInfos);
        }
        if (liftCardInfos.size() <= 0) {
            LogUtil.i(TAG, "startSyncCardByPackage>>梯控>>没有获取到卡信息packNoCurrent：",
                    packNoCurrent + " liftAddr:", liftAddr);
            removeTask(null);
            startNextTask(false);
            return;
        }
        startTransfer((byte) 33, SYNC_FINISH_FLAG);
    }

    /**
     * Loads the cards with flag 1 for the address and sends the first eligible one with finish
     * flag 1; with none pending, the task is dropped and the queue moves on.
     */
    private void startAddCard() {
        LogUtil.d(TAG, "startAddCard>>梯控");
        if (liftCardInfos == null) {
            liftCardInfos = new ArrayList<>();
        }
        liftAddr = taskMap.get(currentTask).getAddr();
        liftCardInfos.clear();
        ArrayList<LiftCardInfo> cardInfo = (ArrayList<LiftCardInfo>) DbHandle.getInstance().getLiftCardInfosByAddrSync(liftAddr, 1);
        if (cardInfo != null && cardInfo.size() > 0) {
            liftCardInfos.addAll(cardInfo);
            startTransfer(getProtocolFromTask(currentTask), 1);
        } else {
            LogUtil.e(TAG, "startAddCard>>梯控>>没找到卡");
            liftAddr = null;
            removeTask(null);
            startNextTask(false);
        }
    }

    /**
     * Same shape as startAddCard for flag 2 cards; when none are found, every queued delete task
     * is dropped, not just this address's key.
     */
    private void startDelTask() {
        LogUtil.d(TAG, "startDelTask>>梯控");
        if (liftCardInfos == null) {
            liftCardInfos = new ArrayList<>();
        }
        liftAddr = taskMap.get(currentTask).getAddr();
        liftCardInfos.clear();
        ArrayList<LiftCardInfo> cardInfo = (ArrayList<LiftCardInfo>) DbHandle.getInstance().getLiftCardInfosByAddrSync(liftAddr, 2);
        if (cardInfo != null && cardInfo.size() > 0) {
            liftCardInfos.addAll(cardInfo);
            startTransfer(getProtocolFromTask(currentTask), 2);
        } else {
            LogUtil.e(TAG, "startDelTask>>梯控>>没找到卡");
            liftAddr = null;
            removeAllDelTask();
            startNextTask(false);
        }
    }

    /**
     * Builds the frame for a protocol from the shared state and writes it, which arms the retry
     * timer. When no frame results, as for protocol 0 or for an add with no eligible card, control
     * goes straight to startNextTask.
     */
    private void startTransfer(byte protocol, int finishFlag) {
        LogUtil.d(TAG, "startTransfer>>protocol:" + protocol + " flag:" + finishFlag);
        setIsTaskRunning(true);
        byte[] bytes = null;
        LiftCardInfo curCardInfo = null;
        boolean needUpdate = false;
        switch (protocol) {
            case 11:
                bytes = new ToMCULiftAllFloorDown((short) packNoMax, liftAddr).GetToMcuData();
                break;
            case 13:
                bytes = new LiftRoomSinglePackage(liftAddr, liftRoomInfos, packNoCurrent).GetToMcuData();
                break;
            case 70:
                bytes = new LiftQueryCardAmount(liftAddr).GetToMcuData();
                break;
            case 37:
                bytes = new LiftTimeCalibration(liftAddr).GetToMcuData();
                break;
            case 32:
                bytes = new ToMCULiftAllCardReset((short) packNoMax, liftAddr).GetToMcuData();
                break;
            case 33:
                bytes = new LiftSingleCardReset((short) packNoCurrent, packNoMax, liftCardInfos, liftAddr).GetToMcuData();
                break;
            case 27:
                // checkCardDeleted removes the skipped cards ahead of the one it returns, so the
                // card sent is liftCardInfos.get(0), which the reply and failure handlers treat as
                // the card in flight.
                curCardInfo = checkCardDeleted();
                if (curCardInfo != null) {
                    needUpdate = true;
                    String addrStr = curCardInfo.getLift_Addr();
                    bytes = new LiftAddSingleCard(curCardInfo, addrStr).GetToMcuData();

                } else {
                    // No card is left to add: the task key is removed here, and the null frame
                    // below sends control to startNextTask.
                    removeTask(null);
                    LogUtil.e(TAG, "startTransfer>>梯控>>这些卡存在未删除成功情况");
                }
                break;
            case 28:
                // Deletes send cards in list order; the head is removed only after a reply
                // confirms it.
                String addrStr = liftCardInfos.get(0).getLift_Addr();
                bytes = new LiftDeleteSingleCard(liftCardInfos.get(0), addrStr).GetToMcuData();
                break;
        }
        if (bytes != null && bytes.length > 0) {
            // Only adds set needUpdate, and only with a finish flag other than 0. The copy is
            // written so the in-memory card keeps its original flag; e.g. finishFlag 1 stores sync
            // 1 − 5 = −4 in the database.
            if (needUpdate && finishFlag != SYNC_FINISH_FLAG) {
                LiftCardInfo liftCardInfoCopy = null;
                try {
                    liftCardInfoCopy = (LiftCardInfo) curCardInfo.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                liftCardInfoCopy.setSync(finishFlag - FLAG_OFFSET);
                DbHandle.getInstance().updateLiftCardInfoSingle(liftCardInfoCopy);
            }

            writeDataToSerial(bytes);
        } else {
            LogUtil.i(TAG, "startTransfer>>梯控>>没有获取到协议数据protocol:" + protocol);
            startNextTask(false);
        }
    }

    /**
     * Returns the first card in liftCardInfos that can be added now. It drops each card that also
     * has a pending delete (flag 2) for the same number and address, and marks failed (its flag +
     * 5, so 1 becomes 6) each card whose delete failed earlier (flag 7). Returns null when every
     * card was dropped.
     */
    private LiftCardInfo checkCardDeleted() {
        // Iterates a copy because matching cards are removed from liftCardInfos during the loop.
        List<LiftCardInfo> liftCardInfoList = new ArrayList<>(liftCardInfos);
        LiftCardInfo curCardInfo = null;
        for (int i = 0; i < liftCardInfoList.size(); i++) {
            curCardInfo = liftCardInfoList.get(i);
            String cardnoStr = curCardInfo.getCard_no();
            String addrStr = curCardInfo.getLift_Addr();
            List<LiftCardInfo> cardInfoList = DbHandle.getInstance().getLiftCardInfoByCardNumSyncAddr(cardnoStr,
                    2, addrStr);
            if (cardInfoList != null && cardInfoList.size() > 0) {
                LogUtil.d(TAG, "checkCardDeleted>>存在有要删除的卡：" + cardInfoList.get(0).toString());
                liftCardInfos.remove(curCardInfo);
                continue;
            }
            cardInfoList = DbHandle.getInstance().getLiftCardInfoByCardNumSyncAddr(cardnoStr,
                    7, addrStr);
            if (cardInfoList != null && cardInfoList.size() > 0) {
                LogUtil.d(TAG, "checkCardDeleted>>存在有要删除失败的卡：" + cardInfoList.get(0).toString());
                DbHandle.getInstance().updateLiftCardInfoBySync(curCardInfo,
                        curCardInfo.getSync() + FLAG_OFFSET);
                liftCardInfos.remove(curCardInfo);
                continue;
            }


            return curCardInfo;
        }
        return null;

    }


    /**
     * 功能分发
     */
    public void functionDispatch(byte[] msg) {
        // Frames of 10 bytes or less can't hold address bytes 7 to 10, so they are rejected and
        // the queue is advanced at once.
        if (msg == null || msg.length <= 10) {
            LogUtil.e(TAG, "functionDispatch>>梯控信息不合法");
            startNextTask(false);
            return;
        }
        LogUtil.d(TAG, "functionDispatch>>收到梯控信息>>", LzUtil.getMessageString(msg));
        // While a call is pending, every frame goes to the call handler, sync replies included;
        // those are ignored there and the retry timer keeps running.
        if (isCallingLift) {
            LogUtil.d(TAG, "functionDispatch>>梯控>>收到呼梯回复");
            handleCallLift(msg);
            return;
        }

        if (!getIsTaskRunning()) {
            return;
        }

        // Results need bytes 12 to 14, so task replies must have at least 15 bytes; shorter ones
        // are dropped without advancing, leaving the retry timer to resend.
        if (msg.length <= 14) {
            LogUtil.e(TAG, "functionDispatch>>梯控信息不合法");
            return;
        }

        // Byte 12 echoes the request's protocol. Replies are handled only on the main device; any
        // other reply leaves the retry timer running.
        switch (msg[12]) {
            case 11:
                if (isMainDev()) {
                    handleSyncRoomAll(msg);
                }
                break;
            case 13:
                if (isMainDev()) {
                    handleSyncRoomSingle(msg);
                }
                break;
            case 70:
                // Protocol 70 also reads the count from bytes 15 and 16, so it needs at least 17
                // bytes.
                if (isMainDev() && msg.length > 16) {
                    handleQueryCardAmount(msg);
                }
                break;
            case 37:
                if (isMainDev()) {
                    handleTimeCalibration(msg);
                }
                break;
            case 32:
                if (isMainDev()) {
                    handleCardResetAll(msg);
                }
                break;
            case 33:
                if (isMainDev()) {
                    handleCardSingleReset(msg);
                }
                break;
            case 27:
                if (isMainDev()) {
                    handleAddSingleCard(msg);
                }
                break;
            case 28:
                if (isMainDev()) {
                    handleDelSingleCard(msg);
                }
                break;
        }
    }


    /**
     * Accepts a call reply only when byte 1 is 0x0C, the state byte before the last byte is
     * LIFT_STATE_OK, and the address matches the fixed value below. Anything else returns and
     * leaves the retry timer to resend.
     */
    private void handleCallLift(byte[] msg) {
        byte state = msg[msg.length - 2];
        if ((msg[1] & 0xff) != 0x0C || (state & 0xff) != LIFT_STATE_OK) {
            return;
        }
        String addr = getReceiveAddr(msg);
        if (!addr.equalsIgnoreCase("0A0A0A7A")) {
            return;
        }
        if (callLiftTasks != null && curCallLiftTask != null) {
            LogUtil.i(TAG, "handleCallLift>>梯控>>呼梯成功");
            // Cancels the timer, drops the served request and clears the flag before
            // startNextTask, which then picks the next call request or returns to sync work.
            transferSuccess();
            callLiftTasks.remove(curCallLiftTask);
            curCallLiftTask = null;
            isCallingLift = false;
            startNextTask(false);
        }
    }

    /**
     * Concatenates bytes 7 to 10 as two-digit lowercase hex, e.g. 0x01, 0xAB, 0x00, 0xFF give
     * "01ab00ff"; a negative byte still prints two digits because Formatter adds 256 to it.
     */
    private String getReceiveAddr(byte[] msg) {
        return String.format("%02x", msg[7]) + String.format("%02x", msg[8])
                + String.format("%02x", msg[9]) + String.format("%02x", msg[10]);
    }

    /**
     * After each good package reply, moves to the next package or, when packNoCurrent reaches
     * packNoMax − 1, ends the task; with 3 packages the task ends after the reply for package 2. A
     * failed result is ignored and left to the retry timer.
     */
    private void handleSyncRoomSingle(byte[] msg) {
        LiftResult liftResult = parseResult(msg);
        LogUtil.i(TAG, "handleSyncRoomSingle>>梯控>>地址:", liftAddr, " ", liftResult.toString());
        if (liftResult.getResult() == LIFT_STATE_OK) {
            transferSuccess();
            if (packNoCurrent == (packNoMax - 1)) {
                LogUtil.d(TAG, "handleSyncRoomSingle>>梯控>>这台同步完成liftAddr:", liftAddr);
                packNoCurrent = 0;
                packNoMax = 0;
                removeTask(null);
                startNextTask(false);

            } else {
                ++packNoCurrent;
                LogUtil.i(TAG, "handleSyncRoomSingle>>梯控>>开始同步下一包房间liftAddr:", liftAddr,
                        " packNoCurrent:" + packNoCurrent);
                startSyncRoomByPackage();
            }
        }
    }

    /**
     * The header reply starts package 0, since startSyncRoomAll left packNoCurrent at 0.
     */
    private void handleSyncRoomAll(byte[] msg) {
        LiftResult liftResult = parseResult(msg);
        LogUtil.i(TAG, "handleSyncRoomAll>>梯控>>地址:", liftAddr, " ", liftResult.toString());
        if (liftResult.getResult() == LIFT_STATE_OK) {
            transferSuccess();
            startSyncRoomByPackage();
        }
    }

    /**
     * Posts the count for the current address on EventBus before removing the task.
     */
    private void handleQueryCardAmount(byte[] msg) {
        LiftResult liftResult = parseQueryCardAmountResult(msg);
        LogUtil.i(TAG, "handleQueryCardAmount>>梯控>>地址:", liftAddr, " " + liftResult.toString());
        if (liftResult.getResult() == LIFT_STATE_OK) {
            EventBus.getDefault().post(new LiftCardAmount(liftAddr, liftResult.getCardAmount()));
            transferSuccess();
            removeTask(null);
            startNextTask(false);
        }
    }

    /**
     * Once the clock is set, detectIncCardTask queues add and delete tasks for each address with
     * pending cards, so startNextTask turns to them next.
     */
    private void handleTimeCalibration(byte[] msg) {
        LiftResult liftResult = parseResult(msg);
        LogUtil.i(TAG, "handleTimeCalibration>>梯控>>地址:", liftAddr, " ", liftResult.toString());
        if (liftResult.getResult() == LIFT_STATE_OK) {
            LogUtil.d(TAG, "handleTimeCalibration>>梯控>>时间校验完成，地址:", liftAddr);
            transferSuccess();
            removeTask(null);
            detectIncCardTask();
            startNextTask(false);
        }
    }

    /**
     * 检测是否有增删卡任务
     * 有返回false，没有反馈true
     */
    private boolean detectIncCardTask() {
        // Returns false once at least one new task was queued; tasks already in taskMap don't
        // count. taskMap is created here when it is still null.
        boolean result = true;
        if (taskMap == null) {
            taskMap = new ConcurrentHashMap<>(8);
        }
        // Flag 2 rows become one protocol 28 task per address; several cards for one address share
        // a single key.
        List<LiftCardInfo> liftCardInfos = DbHandle.getInstance().getLiftCardInfoBySync(2);
        if (liftCardInfos != null && liftCardInfos.size() > 0) {
            for (LiftCardInfo item : liftCardInfos
                    ) {
                String key = "28" + SEPARATOR + item.getLift_Addr();
                LiftTask liftTask = null;
                if (!taskMap.containsKey(key)) {
                    liftTask = new LiftTask(item.getLift_Addr(), (byte) 28);
                    taskMap.put(key, liftTask);
                    result = false;
                    LogUtil.i(TAG, "detectIncCardTask>>梯控>>检测到删卡任务:", key);
                }
            }
        }
        // Flag 1 rows become protocol 27 tasks in the same way; the order in which they run is
        // chosen later by FiltrateTask.
        liftCardInfos = DbHandle.getInstance().getLiftCardInfoBySync(1);
        if (liftCardInfos != null && liftCardInfos.size() > 0) {
            for (LiftCardInfo item : liftCardInfos
                    ) {
                String key = "27" + SEPARATOR + item.getLift_Addr();
                LiftTask liftTask = null;
                if (!taskMap.containsKey(key)) {
                    liftTask = new LiftTask(item.getLift_Addr(), (byte) 27);
                    taskMap.put(key, liftTask);
                    result = false;
                    LogUtil.i(TAG, "detectIncCardTask>>梯控>>检测到增卡任务:", key);
                }
            }
        }
        return result;
    }

    /**
     * Called on every accepted reply: cancels the pending resend and restarts the retry count for
     * the next frame.
     */
    private void transferSuccess() {
        dispose();
        reTransmintCount = 0;
    }

    /**
     * 移除任务队列中的任务
     */
    private void removeTask(String task) {
        // Removes every key that contains the given text, not only an exact match, e.g. "28"
        // removes "28_01" and "28_02"; with no argument, currentTask is used. currentTask is
        // cleared after the scan, so the next FiltrateTask picks afresh.
        LogUtil.i(TAG, "removeTask>>梯控>>task:" + task + " currentTask:" + currentTask);
        if (TextUtils.isEmpty(task)) task = currentTask;
        LogUtil.i(TAG, "removeTask>>梯控>>t:" + task);
        if (taskMap == null || "null".equals(task)) return;
        Iterator<Map.Entry<String, LiftTask>> iterator = taskMap.entrySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().getKey();
            if (key.contains(task)) {
                iterator.remove();
            }
        }
        currentTask = null;

    }

    /**
     * Removes the current task first, then every key containing "28", so all queued delete jobs go
     * at once.
     */
    private void removeAllDelTask() {
        LogUtil.i(TAG, "removeAllDelTask>>梯控>>currentTask:" + currentTask);
        removeTask(null);
        removeTask("28");


    }

    /**
     * On a good package reply, marks every card of that package finished (flag 0) and drops the
     * list so the next package is loaded fresh, then steps packNoCurrent as the room sync does. A
     * failed result waits for the retry timer.
     */
    private void handleCardSingleReset(byte[] msg) {
        LiftResult liftResult = parseResult(msg);
        LogUtil.d(TAG, "handleCardSingleReset>>梯控>>地址:", liftAddr, " ", liftResult.toString());
        if (liftResult.getResult() == LIFT_STATE_OK) {
            transferSuccess();

            int num = liftCardInfos.size();
            for (int i = 0; i < liftCardInfos.size(); i++) {
                LiftCardInfo info = liftCardInfos.get(i);
                if (info.getSync() != SYNC_FINISH_FLAG) {
                    DbHandle.getInstance().updateLiftCardInfoBySync(info, SYNC_FINISH_FLAG);
                }
                // Restarts the scan when the list changed size during the pass.
                if (num != liftCardInfos.size()) {
                    num = liftCardInfos.size();
                    i = 0;
                }
            }
            liftCardInfos = null;
            if (packNoCurrent == (packNoMax - 1)) {
                LogUtil.v(TAG, "handleCardSingleReset>>梯控>>这台同步完成liftAddr:", liftAddr);
                packNoCurrent = 0;
                packNoMax = 0;
                removeTask(null);
                startNextTask(false);
            } else {
                ++packNoCurrent;
                LogUtil.v(TAG, "handleCardSingleReset>>梯控>>开始同步下一包卡liftAddr:", liftAddr,
                        " packNoCurrent:" + packNoCurrent);
                startSyncCardByPackage();
            }
        } else {
            LogUtil.e(TAG, "handleCardSingleReset>>梯控>>获取到失败信息");
        }
    }

    /**
     * The reset header reply starts package 0 of the card upload.
     */
    private void handleCardResetAll(byte[] msg) {
        LiftResult liftResult = parseResult(msg);
        LogUtil.v(TAG, "handleCardResetAll>>梯控>>地址:", liftAddr, " ", liftResult.toString());
        if (liftResult.getResult() == LIFT_STATE_OK) {
            transferSuccess();
            startSyncCardByPackage();
        } else {
            LogUtil.e(TAG, "handleCardResetAll>>梯控>>获取到失败信息");
        }
    }

    /**
     * Any reply clears the failure streak. OK, already-deleted and not-found results all count as
     * done: the database row is deleted and the next card is sent. Other results leave the card at
     * the head and the timer running.
     */
    private void handleDelSingleCard(byte[] msg) {
        LiftResult liftResult = parseResult(msg);
        if (liftCardInfos == null || liftCardInfos.isEmpty()) return;
        failCount = 0;
        LiftCardInfo curCardInfo = liftCardInfos.get(0);
        String addrStr = curCardInfo.getLift_Addr();
        String cardnoStr = curCardInfo.getCard_no();
        switch (liftResult.getResult()) {
            case LIFT_STATE_OK:
            case CARD_DELETED:
            case CARD_NOT_EXIST:
                LogUtil.i(TAG, "handleDelSingleCard>>梯控删卡成功>>地址:", addrStr, ",卡号：",
                        cardnoStr, ",结果：", liftResult.toString());
                transferSuccess();
                DbHandle.getInstance().delLiftCardInfoByCardId(curCardInfo.getId());
                liftCardInfos.remove(0);
                if (liftCardInfos.size() > 0) {
                    // nextProtocol reads the next card's flag: a flag 2 card continues with 28,
                    // and a flag it can't map gives 0, which makes startTransfer fall through to
                    // startNextTask.
                    startTransfer(nextProtocol(liftCardInfos.get(0)), 2);
                } else {
                    liftCardInfos = null;
                    removeTask(null);
                    startNextTask(false);
                }
                break;
            default:
                LogUtil.i(TAG, "handleDelSingleCard>>梯控删卡失败>>地址:", addrStr, ",卡号：",
                        cardnoStr, ",结果：", liftResult.toString());
                break;
        }
    }

    /**
     * 获取下次协议
     *
     * @param curCardInfo 当前卡信息
     * @return 删卡或增卡协议，无法判断时为0
     */
    private byte nextProtocol(LiftCardInfo curCardInfo) {
        // Maps a card's sync flag to its task protocol: 2 gives 28, 1 gives 27, anything else
        // gives 0.
        byte protocol = 0;
        if (curCardInfo.getSync() == 2) {
            protocol = 28;
        } else if (curCardInfo.getSync() == 1) {
            protocol = 27;
        } else {
            LogUtil.e(TAG, "nextProtocol>>下次协议解析失败" + curCardInfo.toString());
        }
        return protocol;
    }

    /**
     * Accepts SUCCESS and CARD_EXIST as added: the card is marked finished, removed from the head,
     * and the next one is sent. Other results return early and leave the retry timer running; any
     * reply resets failCount.
     */
    private void handleAddSingleCard(byte[] msg) {
        if (liftCardInfos == null || liftCardInfos.isEmpty()) {
            return;
        }
        LiftResult liftResult = parseResult(msg);
        LiftCardInfo curCardInfo = liftCardInfos.get(0);
        String addrStr = curCardInfo.getLift_Addr();
        String cardnoStr = curCardInfo.getCard_no();
        failCount = 0;

        LogUtil.i(TAG, "handleAddSingleCard>>梯控>>地址:", addrStr, ",卡号", cardnoStr, " ", liftResult.toString());
        if (liftResult.getResult() != SUCCESS && liftResult.getResult() != CARD_EXIST) {
            LogUtil.i(TAG, "handleAddSingleCard>>梯控卡增量失败>>地址:", addrStr, ",卡号", cardnoStr, " ", liftResult.toString());
            return;
        }
        LogUtil.i(TAG, "handleAddSingleCard>>梯控卡增量成功>>地址:", addrStr, ",卡号", cardnoStr, " ", liftResult.toString());
        transferSuccess();

        DbHandle.getInstance().updateLiftCardInfoBySync(curCardInfo, SYNC_FINISH_FLAG);
        liftCardInfos.remove(0);
        if (liftCardInfos.size() > 0) {
            // 有呼梯任务且剩余卡较多时，先中断增卡让出呼梯
            if (callLiftTasks != null && callLiftTasks.size() > 0
                    && (liftCardInfos.size() >= 3)) {
                // Clearing currentTask without calling removeTask keeps the 27 key in taskMap, so
                // after the call is served, FiltrateTask can pick it again and startAddCard
                // reloads the cards still at flag 1. With one or two cards left, the add run
                // finishes first.
                liftCardInfos = null;
                currentTask = null;
                startNextTask(false);
            } else {
                startTransfer(nextProtocol(liftCardInfos.get(0)), 1);
            }
        } else {
            liftCardInfos = null;
            removeTask(null);
            startNextTask(false);
        }
    }

    /**
     * Reads the state bytes at 12, 13 and 14; callers have already checked that the frame is long
     * enough.
     */
    private LiftResult parseResult(byte[] msg) {
        byte stateCode = msg[12];
        byte stateDetail = msg[13];
        byte reserve = msg[14];
        LiftResult liftResult = new LiftResult(stateCode, stateDetail, reserve);
        return liftResult;
    }


    private LiftResult parseQueryCardAmountResult(byte[] msg) {
        byte stateCode = msg[12];
        byte stateDetail = msg[13];
        byte reserve = msg[14];
        // The card count is big-endian in bytes 15 and 16, each masked to 0–255: 0x01, 0x2C give 1
        // × 256 + 44 = 300.
        int cardCount = ((msg[15] & 0xff) << 8) | (msg[16] & 0xff);
        LiftResult liftResult = new LiftResult(stateCode, stateDetail, reserve, cardCount);
        return liftResult;
    }


    /**
     * Every frame goes through here, so each write is remembered in tempData and re-arms the retry
     * timer; a matching reply must cancel it through transferSuccess, or the frame is resent.
     */
    private void writeDataToSerial(byte[] messageByte) {
        LogUtil.i(TAG, "writeToSerial>>梯控>>写入485数据:",
                LzUtil.getMessageString(messageByte));
        tempData = messageByte;
        writeData(messageByte);
        retryTimer();
    }

    /**
     * 获取任务协议
     *
     * @param task 任务key
     * @return 协议号，找不到时为0
     */
    private byte getProtocolFromTask(String task) {
        // Looks the protocol up in taskMap rather than parsing the key, so a key that was already
        // removed gives 0.
        LogUtil.d(TAG, "getProtocolFromTask>>梯控>>task:", task);
        if (TextUtils.isEmpty(task)) {
            LogUtil.i(TAG, "getProtocolFromTask>>梯控>>当前任务为空");
            return 0;
        }
        if (taskMap == null || taskMap.get(task) == null) return 0;
        return taskMap.get(task).getProtocol();
    }

    /**
     * Entry point from DataSync; advances the queue.
     */
    @Override
    void runTask() {
        startNextTask(false);
    }

    /**
     * Decides what goes out next: pending call requests first, newest first, then a queued task
     * through FiltrateTask, then work found in the card table. When nothing is left, it clears the
     * running flag and tells the listener, with goOutAdvertiseTask choosing updateGoOut over
     * liftDataSyncEnd.
     */
    public void startNextTask(boolean goOutAdvertiseTask) {
        if (callLiftTasks != null && callLiftTasks.size() > 0) {
            LogUtil.i(TAG, "startNextTask>>检测到呼梯任务");
            curCallLiftTask = callLiftTasks.get(callLiftTasks.size() - 1);
            callLift(curCallLiftTask);
            return;
        }
        // Each new task starts with a clean failure streak.
        failCount = 0;
        setIsTaskRunning(true);
        FiltrateTask();
        if (TextUtils.isEmpty(currentTask)) {
            // 做增卡删卡调度
            boolean allDel = detectIncCardTask();
            if (allDel) {
                // A call still waiting for its reply keeps the running flag set; its reply or
                // timeout calls this method again.
                if (isCallingLift) {
                    LogUtil.d(TAG, "startNextTask>>梯控>>正在执行呼梯任务");
                    return;
                }
                setIsTaskRunning(false);
                if (liftSyncStatusListener != null) {
                    if (!goOutAdvertiseTask) {
                        liftSyncStatusListener.liftDataSyncEnd();
                    } else {
                        liftSyncStatusListener.updateGoOut();
                    }
                }
                LogUtil.e(TAG, "startNextTask>>梯控>>没有任务了");
            } else {
                LogUtil.e(TAG, "startNextTask>>梯控>>还有增量卡任务");
                boolean haveTask = FiltrateTask();
                if (haveTask) {
                    // 有增卡任务
                    if (isCallingLift) {
                        LogUtil.d(TAG, "startNextTask>>梯控>>正在执行呼梯任务");
                        return;
                    }
                    startExecuteTask(taskMap.get(currentTask).getProtocol());
                } else {
                    LogUtil.e(TAG, "startNextTask>>梯控>>未产生任务");
                }

            }
        } else {
            // Sync frames wait while a call is pending; currentTask stays set, so the next
            // startNextTask resumes it.
            if (isCallingLift) {
                LogUtil.d(TAG, "startNextTask>>梯控>>正在执行呼梯任务");
                return;
            }
            LogUtil.d(TAG, "startNextTask>>梯控>>获取到新任务currentTask:", currentTask);
            if (liftSyncStatusListener != null) {
                liftSyncStatusListener.liftDataSyncStart();
            }
            startExecuteTask(taskMap.get(currentTask).getProtocol());

        }
    }

    @Override
    void endTask() {

    }

    /**
     * Replaces any pending timer with a four-second one; the trampoline schedulers run the
     * callback on the thread the timer emits on, so reTransmint can run off the caller's thread.
     */
    private void retryTimer() {
        dispose();
        disposable = Observable.timer(DELAY_TIME, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        reTransmint();
                    }
                });
    }

    private void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            LogUtil.e(TAG, "dispose>>取消定时器");
            disposable.dispose();
        }
    }

    /**
     * Each expiry counts one retry: counts 1 to 3 resend tempData, and count 4 gives up, clears
     * the saved frame and hands off to handleTransferException. A missing tempData also gives up
     * at once.
     */
    private void reTransmint() {
        reTransmintCount++;
        if (reTransmintCount > MAX_RETRY_COUNT || tempData == null) {

            reTransmintCount = 0;
            tempData = null;
            dispose();

            handleTransferException();
        } else {
            LogUtil.i(TAG, "reTransmint>>梯控:上次发送失败，再次发送协议reTransmintCount:" +
                    reTransmintCount + " 协议内容:" +
                    LzUtil.getMessageString(tempData));
            dispose();
            writeDataToSerial(tempData);
        }
    }

    /**
     * 传输异常
     */
    private void handleTransferException() {
        // A pending call failure is handled first; otherwise the current task's protocol picks the
        // recovery.
        LogUtil.d(TAG, "handleTransferException>>" + (curCallLiftTask == null) + " isCallingLift:" + isCallingLift);
        if (curCallLiftTask != null && isCallingLift) {
            handleCallLiftException();
            return;
        }
        // With no current task there is nothing to recover, and the queue is not advanced here.
        if (taskMap == null || currentTask == null) {
            return;
        }
        byte protocol = taskMap.get(currentTask).getProtocol();
        LogUtil.e(TAG, "handleTransferException>>梯控:协议发送失败protocol:" + protocol);
        switch (protocol) {
            case 27:
                // Add and delete failures mark only the card in flight and continue with the next
                // card; the other protocols drop the whole task.
                handleIncCardException(protocol, 1);
                break;
            case 28:
                handleIncCardException(protocol, 2);
                break;
            case 11:
            case 13:
            case 70:
            case 37:
            case 32:
            case 33:
                handleCommonException(protocol);
                break;
        }
    }

    /**
     * 呼梯异常处理
     */
    private void handleCallLiftException() {
        // The failed call request is discarded, not retried, and the queue moves on.
        callLiftTasks.remove(curCallLiftTask);
        curCallLiftTask = null;
        isCallingLift = false;
        startNextTask(false);
    }

    /**
     * The task key is removed after its retries failed, so a half-finished job runs again only if
     * it is queued anew.
     */
    private void handleCommonException(byte protocol) {
        liftCardInfos = null;
        removeTask(null);
        startNextTask(false);
    }

    /**
     * 增删卡异常
     *
     * @param protocol 当前协议
     * @param sync     重发时使用的同步标志
     */
    private void handleIncCardException(byte protocol, int sync) {
        // Marks the card in flight as failed (flag + 5, so 1 becomes 6 and 2 becomes 7) and moves
        // on to the next card until five failures in a row. After that, every remaining card with
        // the same address and flag is marked failed, and the task ends. resetIncCard later puts
        // these flags back so the cards are retried.
        LogUtil.e(TAG, "handleIncCardException>>protocol:" + protocol, " failCount:" + failCount);
        LiftCardInfo curCardInfo = liftCardInfos.get(0);
        failCount++;
        DbHandle.getInstance().updateLiftCardInfoBySync(curCardInfo,
                curCardInfo.getSync() + FLAG_OFFSET);
        liftCardInfos.remove(0);
        // 发送下一张卡
        if (liftCardInfos.size() > 0 && failCount < FAIL_COUNT_MAX) {
            // startTransfer picks the new head: for 27 through checkCardDeleted, for 28 directly.
            startTransfer(protocol, sync);
        } else {
            if (!liftCardInfos.isEmpty()) {
                String addr = liftCardInfos.get(0).getLift_Addr();
                int syncFlag = liftCardInfos.get(0).getSync();
                // Reloads from the database so that all rows with this address and flag are marked
                // failed, not only those still in memory.
                liftCardInfos = (ArrayList<LiftCardInfo>) DbHandle.getInstance().getLiftCardInfosByAddrSync(addr,
                        syncFlag);
                for (LiftCardInfo item : liftCardInfos
                        ) {
                    DbHandle.getInstance().updateLiftCardInfoBySync(item,
                            item.getSync() + FLAG_OFFSET);
                }
            }
            liftCardInfos = null;
            dispose();
            removeTask(null);
            startNextTask(false);
        }
    }
}
