/*
 * Sends queued commands to entry-door controllers over the serial bus, one at a time, and handles
 * their replies. addTransmitTask fills enterIntoTaskMap, FiltrateTask picks a task, and
 * startTransmit builds a frame that writeDataToSerial sends under a 5-second timeout.
 * functionDispatch checks each reply and routes it to a parse method, whose success path chains
 * the next task through resetMask and startNextTask. Single add, delete and modify operations go
 * instead into addFailLists and the database and are replayed one by one through startAddFailCard.
 * Flags such as isTransmitting, isAddAllCard and currentTask decide which path a reply or timeout
 * takes, and door-open log frames become open records and lift calls.
 */
package com.zallario.serialmodule.enterInto;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.record.BlueOpenRecord;
import com.lz.base.record.CardOpenRecord;
import com.lz.base.record.OPEN_ERROR_TYPE;
import com.lz.base.utils.LzUtil;
import com.alvator.bluetoothprotocol_android.model.EenterIntoOpenDoorLog;
import com.alvator.bluetoothprotocol_android.model.EnterIntoResult;
import com.zallario.commonlib.bean.door.PwdOpenRecord;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.Upload485CardQty;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.AddCardFailInfo;
import com.zallario.database.db.entity.CardInfo;
import com.zallario.database.db.entity.CardInfoInc;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.database.db.entity.RoomInfo;
import com.zallario.serialmodule.base.DataSync_485_Manager;
import com.zallario.serialmodule.base.Total485SerialManager;
import com.zallario.serialmodule.enterInto.bean.EnterIntoOpenResult;
import com.zallario.serialmodule.enterInto.bean.EnterIntoParseResult;
import com.zallario.serialmodule.lift.CallLiftTask;
import com.zallario.serialmodule.lift.LiftDataSycManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 进门门禁的主要逻辑处理类
 */

public class EnterIntoDevice_test {
    private static final String TAG = EnterIntoDevice_test.class.getName();
    /**
     * Source address passed to every protocol handler built in this class, both for map tasks and
     * for failed-card replay.
     */
    private static final String nativeAddr = "0a0a0000";
    /**
     * Resend limit: reTransmint resends while reTransmintCount is at most 3, and the count already
     * includes the first send, so a device that never answers receives four frames in all before
     * the command is given up.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Milliseconds writeDataToSerial waits for a reply before TransmitRunnable calls reTransmint.
     */
    private static final int delayTime = 5000;
    /**
     * Result codes read from a parsed reply. The plain parse methods treat anything other than
     * FAIL as success, while rightInc accepts OK plus EXIST for adds, or OK plus NOT_EXIST for
     * deletes and modifies.
     */
    private static final int OK = 1;
    private static final int FAIL = 2;
    private static final int EXIST = 3;
    private static final int NOT_EXIST = 4;
    /**
     * Cards per full-sync packet: parseAddAllCardResult finishes once packNo times this reaches
     * the card count, and reTransmint saves the unsent tail starting at packNo times this.
     */
    public static final int PACKAGE_AMOUNT = 8;
    /**
     * Function codes matched against byte 11 of reply frames and used to choose which protocol
     * handler to build for a task.
     */
    public static final byte PROTOCOL_ADD_ALL_CARD = 0x20;
    public static final byte PROTOCOL_ADD_SINGLE_CARD = 0x21;
    public static final byte PROTOCOL_DELETE_SINGLE_CARD = 0x22;
    public static final byte PROTOCOL_MODIFY_SINGLE_CARD = 0x23;
    public static final byte PROTOCOL_QUERY_CARD = 0x24;
    public static final byte PROTOCOL_QUERY_CARD_AMOUNT = 0x25;
    public static final byte PROTOCOL_IS_SUPPORT_LIFT = 0x26;
    public static final byte PROTOCOL_TIME_CALIBRATION = 0x27;
    public static final byte PROTOCOL_JOURNAL_UPLOAD = 0x28;
    public static final byte PROTOCOL_ILLEGAL_OPENDOOR = 0x2A;
    public static final byte PROTOCOL_SWIPE_TYPE = 0x29;
    /**
     * Receives eiDataSyncStart when incremental sending begins and eiDataSyncEnd or updateGoOut
     * from dateSyncEnd when a sync finishes.
     */
    private DataSync_485_Manager.DataSyncStatus eiSyncStatusListener;
    private int incCardInfoIndex = 0;
    /**
     * Index of the next full-sync packet; reset to 0 by startNextTask and after the last packet is
     * acknowledged.
     */
    private int packNo = 0;
    /**
     * Sends of the current command without a successful reply; raised on every write and on every
     * FAIL or unparsable reply, cleared by transferSuccess and when reTransmint gives up.
     */
    private int reTransmintCount = 0;
    private Handler handler;
    private TransmitRunnable transmitRunnable;
    /**
     * Last frame written, replayed unchanged by reTransmint on timeout.
     */
    private byte[] tempData;
    /**
     * Cards loaded for the running full sync; kept across packets so every packet indexes the same
     * list, and cleared by startNextTask.
     */
    private ArrayList<CardInfo> cardInfoArrayList;
    /**
     * Incremental rows for the single-card handlers; the head entry is always the one sent.
     */
    private List<CardInfoInc> mCardInfoIncList;
    /**
     * Target address of the current command. startTransmit sends nothing while it is null, and
     * reTransmint reads null as meaning no task is active and ends the sync.
     */
    private String dstAddr;
    /**
     * While false, functionDispatch drops every reply except open-log and illegal-open frames.
     */
    private boolean isTransmitting;
    /**
     * Keys have the form "type_address", for example "37_5"; a second task with the same key
     * replaces the first.
     */
    private Map<String, EnterIntoTask> enterIntoTaskMap = new ConcurrentHashMap<>();
    /**
     * Key of the task in flight, or null when none is selected.
     */
    private String currentTask;
    /**
     * Pending single-card operations being replayed; the entry at failPage is the one currently on
     * the wire.
     */
    private List<AddCardFailInfo> addFailLists;
    /**
     * Entries that received a failure reply during the current replay pass; compared with
     * addFailLists at the end of the pass.
     */
    List<AddCardFailInfo> failInfoList = null;
    /**
     * Entries abandoned after retries ran out; checked when choosing the next entry so a matching
     * follow-up can be dropped too.
     */
    List<AddCardFailInfo> sendFailList = null;
    /**
     * Position in addFailLists of the entry in flight; it only advances on a failure reply, since
     * successes are removed from the list.
     */
    private int failPage = 0;
    /**
     * Text descriptions of each replayed entry that got a reply; cleared when the failure list is
     * found empty.
     */
    private List<String> delectCard;
    /**
     * Per destination address, a count raised each time retries run out; startAddFailCard skips an
     * address whose count reaches 5.
     */
    private Map<String,Integer> mFailAddr;
    /**
     * addTransmitTask starts work only when this is false and no task is selected.
     */
    private boolean isRunning = false;
    /**
     * Chooses which listener callback dateSyncEnd fires.
     */
    private boolean isFromLift = false;
    /**
     * True while a map task is active (full sync, queries, time calibration, swipe mode); false
     * during failed-card replay. startNextTask does nothing while it is false, and reTransmint
     * branches on it.
     */
    private boolean isAddAllCard = false;
    /**
     * Set when the failure list has been reloaded once after running out, so the second run-out
     * ends the sync instead of reloading again.
     */
    private boolean isAgainIntoDev = false;
    /**
     * Blocks startNextTask while a full sync is between packets.
     */
    private boolean isAllAddcardRunning = false;
    /**
     * 查询返回卡数量用
     */
    private HashMap<String, Integer> cardNumMap;
    /**
     * Set after a card-count reply; the next incremental detectRemainCardInfo consumes it instead
     * of queuing another count query. Full-sync and incremental replies clear it.
     */
    private boolean isGetCardNum;

    /**
     * EnterIntoDeviceHolder builds the shared instance through this constructor on the first
     * getInstance call.
     */
    public EnterIntoDevice_test() {
        initData();
    }

    public boolean isRunning() {
        return isRunning;
    }


    public void setRunning(boolean running) {
        this.isRunning = running;
    }

    /**
     * The holder class is loaded, and the instance built, only when this is first called.
     */
    public static EnterIntoDevice_test getInstance() {
        return EnterIntoDeviceHolder.instance;
    }


    public void setDataSyncStatusListenner(DataSync_485_Manager.DataSyncStatus syncStatusListener) {
        this.eiSyncStatusListener = syncStatusListener;
    }

    /**
     * The handler is bound to the main looper, so timeout callbacks and the delayed count query
     * run on the main thread whichever thread wrote the frame.
     */
    private void initData() {

        transmitRunnable = new TransmitRunnable();

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化要发送的协议地址
     *
     * @param address 地址
     */
    private String initAddress(String address) {
        // Normalises the address into dstAddr: kept when it already starts with "0a0a00",
        // otherwise "0a0a00" is prefixed for two or more characters and "0a0a000" for one, so "5"
        // becomes "0a0a0005" and "12" becomes "0a0a0012". An empty address returns null and leaves
        // dstAddr as it was.
        LogUtil.i(TAG, "initAddress>>进门:初始化：" + address);
        if (TextUtils.isEmpty(address)) {
            LogUtil.i(TAG, "EnterIntoDevice()>>进门门禁地址为空");
            return null;
        } else {
            if (address.startsWith("0a0a00")) {
                dstAddr = address;
            } else {
                if (address.length() >= 2) {
                    dstAddr = "0a0a00" + address;
                } else {
                    dstAddr = "0a0a000" + address;
                }
            }
        }
        return dstAddr;
    }


    /**
     * 添加协议任务
     *
     * @param enterIntoTask
     */
    public void addTransmitTask(EnterIntoTask enterIntoTask) {

        // Tasks whose protocol byte is zero or negative are ignored; every PROTOCOL_ constant here
        // is positive.
        if (enterIntoTask.getProtocol() <= 0) {
            LogUtil.i(TAG, "addTransmitTask>>进门:无效任务" + enterIntoTask.toString());
            return;
        }
        LogUtil.e(TAG, "addTransmitTask>>enterIntoTask>>" + enterIntoTask.toString());
        // Task type 2 first runs detectRemainCardInfo(true), which may replay stored failures or
        // queue a delayed card-count query for the configured sync address.
        if (enterIntoTask.getTaskType() == 2) {
            detectRemainCardInfo(true);//如果是增量任务
        }


        if (enterIntoTaskMap == null) {
            enterIntoTaskMap = new HashMap<>();
        }
        String mark = enterIntoTask.getMark();

        //任务格式判断
        String[] taskTypeAndAddress = mark.split("_");
        // The mark must be "type_addr1,addr2,..."; a mark with no underscore or with several adds
        // nothing. Each address is always prefixed, "0a0a00" or "0a0a000" for one character, so
        // mark "37_5,12" yields keys "37_5" and "37_12" with addresses "0a0a0005" and "0a0a0012".
        if (taskTypeAndAddress.length == 2) {
            String intoType = taskTypeAndAddress[0];
            String[] addr = taskTypeAndAddress[1].split("\\,");
            for (String addre : addr) {
                String task = intoType + "_" + addre;
                String address;
                if (addre.length() >= 2) {
                    address = "0a0a00" + addre;
                } else {
                    address = "0a0a000" + addre;
                }
                // Single add, delete and modify are not stored as map tasks; addCardToList appends
                // them to addFailLists with diff type 1, 2 or 3 and saves them, so they travel the
                // failed-card replay path.
                if (enterIntoTask.getProtocol() == PROTOCOL_ADD_SINGLE_CARD) {

                    addCardToList(1, address, PROTOCOL_ADD_SINGLE_CARD, enterIntoTask.getCardInfo());
                    LogUtil.i(TAG, "进入单张加卡 >>> cardId: " + enterIntoTask.getCardInfo().getCard_id() + " addr>>>" + address);
                } else if (enterIntoTask.getProtocol() == PROTOCOL_DELETE_SINGLE_CARD) {

                    addCardToList(2, address, PROTOCOL_DELETE_SINGLE_CARD, enterIntoTask.getCardInfo());
                    LogUtil.i(TAG, "进入单张删卡 >>> cardId: " + enterIntoTask.getCardInfo().getCard_id() + " addr>>>" + address);
                } else if (enterIntoTask.getProtocol() == PROTOCOL_MODIFY_SINGLE_CARD) {

                    addCardToList(3, address, PROTOCOL_MODIFY_SINGLE_CARD, enterIntoTask.getCardInfo());
                    LogUtil.i(TAG, "进入单张改卡 >>> cardId: " + enterIntoTask.getCardInfo().getCard_id() + " addr>>>" + address);
                } else {
                    // Other protocols get a fresh task holding only the protocol and the
                    // normalised address.
                    EnterIntoTask enterIntoTask1 = new EnterIntoTask();
                    enterIntoTask1.setProtocol(enterIntoTask.getProtocol());
                    enterIntoTask1.setAddress(address);
                    enterIntoTaskMap.put(task, enterIntoTask1);
                    LogUtil.i(TAG, "addTransmitTask>>task== " + task + "  intoTask>>" + enterIntoTask1.toString());
                }

            }


        }

        // Work starts only when nothing is in flight; otherwise the task waits until startNextTask
        // or the replay path reaches it. Pending replay entries take precedence, and the map is
        // cleared before replaying them, which also discards map tasks added in this call.
        if (currentTask == null && !isRunning) {

            if (addFailLists != null && addFailLists.size() > 0) {
                enterIntoTaskMap.clear();
                failPage = 0;
                startAddFailCard(addFailLists.get(failPage));//- 1.开始传输单设备
            } else {
                FiltrateTask();
                // Tasks started from here report their end through eiDataSyncEnd rather than
                // updateGoOut.
                isFromLift = false;
                if (currentTask != null) {
                    startTransmitCardData(enterIntoTaskMap.get(currentTask));//- 1.开始传输单设备
                }
            }
        } else {
            LogUtil.i(TAG, "addTransmitTask>>进门:现在有任务在执行currentTask>>" + currentTask + "  isRunning>>" + isRunning);
        }

    }

    /**
     * Picks currentTask by priority: first a key whose part before "_" is "34", then one with
     * "33", then any key. Within a level the choice follows the ConcurrentHashMap iteration order,
     * not insertion order. Callers clear currentTask beforehand, because getTaskFromTaskMap only
     * assigns it on a match.
     */
    private void FiltrateTask() {

        getTaskFromTaskMap("34");
        if (TextUtils.isEmpty(currentTask)) {
            getTaskFromTaskMap("33");
        } else {
            LogUtil.i(TAG, "FiltrateTask>>进门>>找到删卡任务:", currentTask);
        }
        if (TextUtils.isEmpty(currentTask)) {
            getTaskFromTaskMap(null);
        } else {
            LogUtil.d(TAG, "FiltrateTask>>进门>>找到加卡任务:", currentTask);
        }
        if (TextUtils.isEmpty(currentTask)) {
            LogUtil.i(TAG, "FiltrateTask>>进门>>未找到任务");
        } else {
            LogUtil.i(TAG, "FiltrateTask>>进门>>找到其他任务:", currentTask);
        }

    }

    /**
     * A null or empty taskType takes the first key the iteration yields; otherwise only an exact
     * match of the key prefix is taken.
     */
    private void getTaskFromTaskMap(String taskType) {
        if (enterIntoTaskMap == null) {
            LogUtil.i(TAG, "getTaskFromTaskMap >> enterIntoTaskMap >> null ");
            return;
        }


        for (Map.Entry<String, EnterIntoTask> stringEnterIntoTaskEntry : enterIntoTaskMap.entrySet()) {
            String next = stringEnterIntoTaskEntry.getKey();
            LogUtil.v(TAG, "getTaskFromTaskMap>>进门>>任务key:", next);
            if (TextUtils.isEmpty(taskType)) {
                currentTask = next;
                break;
            }
            String[] split = next.split("_");
            if (split != null && split.length > 0) {
                if (!TextUtils.isEmpty(taskType)) {
                    if (split[0].equals(taskType)) {
                        currentTask = next;
                        LogUtil.i(TAG, "getTaskFromTaskMap>>进门>>找到任务:", currentTask);
                        break;
                    }
                }
            }

        }
    }

    /**
     * 开始传输门禁卡信息
     */
    public void startTransmitCardData(EnterIntoTask enterIntoTask) {
        // Sets dstAddr from the task, then dispatches by protocol. For the three single-card
        // protocols it only restarts replay of addFailLists from index 0, clearing the task map,
        // and does nothing when that list is empty.
        LogUtil.i(TAG, "startTransmitCardData>>进门:开始任务：" + enterIntoTask.toString());
        byte protocol = enterIntoTask.getProtocol();
        initAddress(enterIntoTask.getAddress());
        switch (protocol) {
            case PROTOCOL_ADD_ALL_CARD: //0x20 进门门禁加卡（全量）
                startAddAllCardInfo();
                break;
            case PROTOCOL_ADD_SINGLE_CARD: //0x21 进门门禁加卡(单张)
            case PROTOCOL_DELETE_SINGLE_CARD: //0x22 进门门禁删卡(单张)
            case PROTOCOL_MODIFY_SINGLE_CARD: //0x23 进门门禁改卡
                if (addFailLists != null && addFailLists.size() > 0) {
                    enterIntoTaskMap.clear();
                    LogUtil.i(TAG, "进入单张加卡");
                    failPage = 0;
                    startAddFailCard(addFailLists.get(failPage));//- 1.开始传输单设备
                }
                break;
            case PROTOCOL_QUERY_CARD: //查询卡信息
                startQueryCardInfo();
                break;
            case PROTOCOL_QUERY_CARD_AMOUNT: //0x25 查询卡数量
                startQueryCardAmount();
                break;
            case PROTOCOL_IS_SUPPORT_LIFT:  //0x26 判断进门是否支持进门开关协议
                startQueryIsSupportLift();
                break;
            case PROTOCOL_TIME_CALIBRATION: //0x27 进门门禁时间校准
                startTimeCalibration();
                break;
            case PROTOCOL_SWIPE_TYPE: //0x29 设置出门刷卡模式
                startTransmit(PROTOCOL_SWIPE_TYPE);
                break;
            default:
                break;
        }
    }

    /**
     * 进门门禁时间校准
     */
    private void startTimeCalibration() {
        startTransmit(PROTOCOL_TIME_CALIBRATION);
    }

    /**
     * 判断进门是否支持进门开关协议
     */
    private void startQueryIsSupportLift() {
        startTransmit(PROTOCOL_IS_SUPPORT_LIFT);
    }

    /**
     * 查询卡的数量
     */
    private void startQueryCardAmount() {
        // Each count query begins with a fresh map, so upLoadCardNum reports only replies received
        // since the latest query started.
        cardNumMap = new HashMap<>();
        startTransmit(PROTOCOL_QUERY_CARD_AMOUNT);
    }

    /**
     * 查询指定卡号 是否在进门门禁
     */
    private void startQueryCardInfo() {
        startTransmit(PROTOCOL_QUERY_CARD);
    }

    /**
     * 开始传输增量单条信息信息
     */
    private void startIncCardInfo(byte protocol) {
        // Loads the incremental rows for one protocol and sends the head row; nothing is sent when
        // no rows are found.
        LogUtil.i(TAG, "startIncCardInfo >> protocol >>" + protocol);
        if (mCardInfoIncList == null) {
            mCardInfoIncList = new ArrayList<>();
        }

        List<CardInfoInc> cardInfoIncList = null;
        if (protocol == PROTOCOL_DELETE_SINGLE_CARD) {
            // Each protocol loads two diff values, the plain type and the type plus 5 that
            // IncCardException assigns after retries run out: 2 and 7 for delete, 1 and 6 for add,
            // 3 and 8 for modify. Results accumulate in mCardInfoIncList.
            cardInfoIncList = DbHandle.getInstance().getCardInfoIncsByDiff(2, 7);
        } else if (protocol == PROTOCOL_ADD_SINGLE_CARD) {
            cardInfoIncList = DbHandle.getInstance().getCardInfoIncsByDiff(1, 6);
        } else if (protocol == PROTOCOL_MODIFY_SINGLE_CARD) {
            cardInfoIncList = DbHandle.getInstance().getCardInfoIncsByDiff(3, 8);
        }

        mCardInfoIncList.addAll(cardInfoIncList);

        if (mCardInfoIncList == null || mCardInfoIncList.size() <= 0) {
            LogUtil.i(TAG, "startIncCardInfo>>进门:增量同步卡数量为0");
            return;
        }

        // isRunning is set before sending so addTransmitTask does not start a second task
        // meanwhile.
        isRunning = true;
        if (eiSyncStatusListener != null) {
            eiSyncStatusListener.eiDataSyncStart();
        }
        LogUtil.i(TAG, "startIncCardInfo>>进门>>protocol:" + protocol);
        if (currentTask != null) {
            initAddress(enterIntoTaskMap.get(currentTask).getAddress());
        }
        startTransmit(protocol);
    }


    /**
     * Calls upDataAllCardInfoInc, then loads cards with state 1 only when no list is cached, so
     * later packets of the same sync reuse one list. With no cards the address, list and
     * currentTask are cleared and startNextTask picks again.
     */
    private void startAddAllCardInfo() {
        DbHandle.getInstance().upDataAllCardInfoInc();
        if (cardInfoArrayList == null) {
            cardInfoArrayList = DbHandle.getInstance().getCardInfoByState(1);
        }

        if (cardInfoArrayList != null && cardInfoArrayList.size() > 0) {
            LogUtil.i(TAG, "startAddAllCardInfo>>进门:总卡数:" + cardInfoArrayList.size());
            // Keeps startNextTask from firing between packets; resetMask clears it when the last
            // packet is acknowledged.
            isAllAddcardRunning = true;
            if (currentTask != null) {
                initAddress(enterIntoTaskMap.get(currentTask).getAddress());
            }
            startTransmit(PROTOCOL_ADD_ALL_CARD);

        } else {
            LogUtil.i(TAG, "startAddAllCardInfo>>进门:全量同步时卡数量为0");
            //不执行当前任务
            dstAddr = null;
            cardInfoArrayList = null;
            currentTask = null;
            startNextTask(isFromLift);
            return;
        }
    }

    /**
     * A null key yields null; otherwise the mapped task, which may also be null if the key was
     * removed.
     */
    private EnterIntoTask getTask(String task) {
        if (task == null) {
            return null;
        }
        EnterIntoTask enterIntoTask = enterIntoTaskMap.get(task);
        if (enterIntoTask != null) {
            LogUtil.i(TAG, "getTask>>进门:获取任务currentTask:" + task + " " + enterIntoTask.toString());
        }
        return enterIntoTask;
    }

    /**
     * 发送进门门禁Message协议
     *
     * @param protocolType
     */
    private void startTransmit(byte protocolType) {

        LogUtil.i(TAG, "startTransmit>>进门:protocolType:" + protocolType + " currentTask:" + currentTask);

        // No command goes out without a target. dstAddr is set by initAddress and startAddFailCard
        // and cleared by resetMask, startNextTask and the empty full-sync path.
        if (dstAddr == null) {
            LogUtil.d(TAG, "dstAddr == ", dstAddr);
            return;
        }

        EnterIntoProtocolHandler protocolHandler = null;
        // Must be true before the reply arrives, otherwise functionDispatch drops it.
        isTransmitting = true;
        switch (protocolType) {
            case PROTOCOL_ADD_ALL_CARD:
                // isAddAllCard marks map-task mode, which lets startNextTask chain and routes
                // give-ups through handleTransferException; the single-card branches leave it
                // unchanged.
                isAddAllCard = true;
                // The packet number is passed together with the whole cached list, and
                // parseAddAllCardResult advances it per acknowledged packet.
                protocolHandler = new AddCardInfo(cardInfoArrayList, packNo, nativeAddr, dstAddr);
                break;
            case PROTOCOL_ADD_SINGLE_CARD:
                // The head of mCardInfoIncList is sent; an empty list resets the index and chains
                // through resetMask instead.
                if (mCardInfoIncList.size() > 0) {
                    protocolHandler = new IncCardInfo(mCardInfoIncList.get(0), nativeAddr, dstAddr, incCardInfoIndex);
                } else {
                    incCardInfoIndex = 0;
                    resetMask();
                }
                break;
            case PROTOCOL_DELETE_SINGLE_CARD:
                if (mCardInfoIncList.size() > 0) {
                    protocolHandler = new DeleteCardInfo(nativeAddr, dstAddr, mCardInfoIncList.get(0));
                } else {
                    incCardInfoIndex = 0;
                    resetMask();
                }
                break;
            case PROTOCOL_MODIFY_SINGLE_CARD:
                if (mCardInfoIncList.size() > 0) {
                    protocolHandler = new ModifyCardInfo(nativeAddr, dstAddr, mCardInfoIncList.get(0));
                } else {
                    incCardInfoIndex = 0;
                    resetMask();
                }
                break;
            case PROTOCOL_QUERY_CARD_AMOUNT:
                isAddAllCard = true;
                protocolHandler = new QueryCardInfoAmount(nativeAddr, dstAddr);
                break;
            case PROTOCOL_IS_SUPPORT_LIFT:
                isAddAllCard = true;
                protocolHandler = new QueryIsSupportLift(nativeAddr, dstAddr);
                break;
            case PROTOCOL_TIME_CALIBRATION:
                isAddAllCard = true;
                protocolHandler = new TimeCalibration(nativeAddr, dstAddr);
                break;
            case PROTOCOL_SWIPE_TYPE:
                isAddAllCard = true;
                // The swipe mode comes from the shared MMKV setting, not from the task.
                protocolHandler = new SetSwipeType(nativeAddr, dstAddr, MMKVHelper.getInstance().getShareGoOutSwipCardType());
                break;
            default:
                break;
        }
        // A missing or unready handler sends nothing and goes straight to startNextTask.
        if (protocolHandler == null || !protocolHandler.isReady()) {
            LogUtil.i(TAG, "startTransmit>>进门:协议为空");
            startNextTask(isFromLift);
            return;
        }
        byte[] messageData = protocolHandler.protocolHandler();
        writeDataToSerial(messageData);
    }


    /**
     * Frames of 13 or more bytes pass this gate only while isTransmitting is true, except open-log
     * (0x28) and illegal-open (0x2A) frames, which pass either way. Shorter or null frames are
     * rejected just below.
     */
    public void functionDispatch(byte[] message) {
        if (message != null && message.length >= 13 && (message[11] & 0xFF) != PROTOCOL_JOURNAL_UPLOAD && (message[11] & 0xFF) != PROTOCOL_ILLEGAL_OPENDOOR) {
            if (!isTransmitting) {
                LogUtil.i(TAG, "functionDispatch>>进门:数据非法，没有在同步数据");
                return;
            }
        }
        if (message == null || message.length < 13) {
            LogUtil.e(TAG, "functionDispatch>>接收到进门一体款门禁数据为空");
            return;
        }
        // Header checks happen here; only the function code is kept from them.
        EnterIntoMessageInfo enterIntoMessageInfo = getFunctionCode(message);
        if (enterIntoMessageInfo == null) {
            LogUtil.i(TAG, "functionDispatch>>进门:协议出错");
            return;
        }
        LogUtil.i(TAG, "functionDispatch>>收到进门门禁数据返回message：" + LzUtil.getMessageString(message));

        // Byte 10 is turned into a two-digit decimal string: 7 becomes "07", 23 stays "23". It
        // keys the card-count results in cardNumMap.
        int i = message[10] & 0xff;
        String data = i + "";
        String address = i < 10 ? "0" + i : "" + i;
        EnterIntoResult enterIntoResult = null;
        EenterIntoOpenDoorLog enterIntoOpenResult = null;
        // Log frames become a door log and all others an EnterIntoResult, so exactly one of the
        // two stays null for the switch below.
        if (enterIntoMessageInfo.funCode == PROTOCOL_JOURNAL_UPLOAD || enterIntoMessageInfo.funCode == PROTOCOL_ILLEGAL_OPENDOOR) {
            enterIntoOpenResult = new EnterIntoOpenResult(message).getEenterIntoOpenDoorLog();
        } else {
            EnterIntoParseResult enterIntoParseResult = new EnterIntoParseResult(message);
            enterIntoResult = enterIntoParseResult.getResult();
        }

        switch (enterIntoMessageInfo.funCode) {
            case PROTOCOL_TIME_CALIBRATION: //0x27 进门门禁时间校准
                parseTimeCalibration(enterIntoResult);
                break;
            case PROTOCOL_IS_SUPPORT_LIFT: //0x26 查询进门开关支持操作协议
                parseQueryIsSupportLift(enterIntoResult);
                break;
            case PROTOCOL_QUERY_CARD_AMOUNT://0x25 进门门禁查询当前卡数量
                parseQueryCardAmount(enterIntoResult, address);
                break;
            case PROTOCOL_QUERY_CARD: //0x24 单独查询进门卡信息
                parseQueryCard(enterIntoResult);
                break;
            case PROTOCOL_ADD_ALL_CARD: //0x20 进门门禁加卡（全量）
                parseAddAllCardResult(enterIntoResult);
                break;
            case PROTOCOL_ADD_SINGLE_CARD: //0x21   进门门禁加卡(单张)
                parseFailCardResult(PROTOCOL_ADD_SINGLE_CARD, enterIntoResult);
                break;
            case PROTOCOL_DELETE_SINGLE_CARD:  //0x22 进门门禁删卡(单张)
                parseFailCardResult(PROTOCOL_DELETE_SINGLE_CARD, enterIntoResult);
                break;
            case PROTOCOL_MODIFY_SINGLE_CARD: //进门门禁改卡
                parseFailCardResult(PROTOCOL_MODIFY_SINGLE_CARD, enterIntoResult);
                break;
            case PROTOCOL_SWIPE_TYPE://设置出门刷卡类型
                parseSetSwipeType(enterIntoResult);
                break;
            case PROTOCOL_JOURNAL_UPLOAD: //开门日志
                // isOpen is 1 for a normal open log and 2 for an illegal-open log.
                parseEnterIntoOpenResult(enterIntoOpenResult, 1);
                break;
            case PROTOCOL_ILLEGAL_OPENDOOR: //非法开门日志
                parseEnterIntoOpenResult(enterIntoOpenResult, 2);
                break;
            default:
                break;
        }

    }

    /**
     * On a FAIL or unparsable reply only the retry count rises; the pending timeout stays
     * scheduled, so reTransmint resends after the delay and gives up one send earlier. The time,
     * lift, count, query and full-sync parsers follow the same pattern.
     */
    private void parseSetSwipeType(EnterIntoResult enterIntoResult) {
        if (enterIntoResult != null) {
            LogUtil.i(TAG, "parseSetSwipeType>>进门:解析设置卡模式：" + enterIntoResult.toString());
            if (enterIntoResult.getResult() != FAIL) {
                transferSuccess();//设置成功执行下一个任务
                resetMask();
            } else {
                reTransmintCount++;
                LogUtil.i(TAG, "parseSetSwipeType>>进门门禁处理失败");
            }
        } else {
            reTransmintCount++;
            LogUtil.i(TAG, "parseSetSwipeType>>进门门禁回复协议解析失败");
        }
    }

    /**
     * 解析时间校准协议返回
     *
     * @param enterIntoResult
     */
    private void parseTimeCalibration(EnterIntoResult enterIntoResult) {
        // Any result other than FAIL counts as success: the timeout is cancelled and resetMask
        // removes the task and chains the next one.
        if (enterIntoResult != null) {
            LogUtil.i(TAG, "parseTimeCalibration>>进门:解析时间校准：" + enterIntoResult.toString());
            if (enterIntoResult.getResult() != FAIL) {
                transferSuccess();//校准时间执行下一个任务
                resetMask();
            } else {
                reTransmintCount++;
                LogUtil.i(TAG, "parseTimeCalibration>>进门门禁处理失败");
            }
        } else {
            reTransmintCount++;
            LogUtil.i(TAG, "parseTimeCalibration>>进门门禁回复协议解析失败");
        }
    }

    /**
     * 解析是否支持进门开关协议返回 0x26
     *
     * @param enterIntoResult
     */
    private void parseQueryIsSupportLift(EnterIntoResult enterIntoResult) {
        // Only success or failure is used; the reply's data is logged but not stored.
        LogUtil.i(TAG, "parseQueryIsSupportLift>>进门:解析是否支持进门开关协议：" + enterIntoResult);
        if (enterIntoResult != null) {
            if (enterIntoResult.getResult() != FAIL) {
                transferSuccess();
                resetMask();
            } else {
                reTransmintCount++;
                LogUtil.i(TAG, "parseQueryIsSupportLift>>进门门禁处理失败");
            }
        } else {
            reTransmintCount++;
            LogUtil.i(TAG, "parseQueryIsSupportLift>>进门门禁回复协议解析失败");
        }
    }

    /**
     * @param enterIntoResult
     * @param address         设置对应地址的卡数量
     */
    private void parseQueryCardAmount(EnterIntoResult enterIntoResult, String address) {
        // On success the count for this address is posted as AddressCardAmount, stored in
        // cardNumMap and the whole map re-posted by upLoadCardNum. isGetCardNum is set last, after
        // resetMask has chained, so it affects the next incremental detectRemainCardInfo call.
        if (enterIntoResult != null) {
            LogUtil.i(TAG, "praseQueryCardAmount>>进门:解析查询卡数量协议：" + enterIntoResult.toString());
            if (enterIntoResult.getResult() != FAIL) {
                EventBus.getDefault().post(new AddressCardAmount(address, enterIntoResult.getData()));
                if (cardNumMap != null) {
                    cardNumMap.put(address, enterIntoResult.getData());
                }
                transferSuccess();
                resetMask();
                upLoadCardNum();
                this.isGetCardNum = true;
            } else {
                reTransmintCount++;
                LogUtil.i(TAG, "praseQueryCardAmount>>进门门禁处理失败");
            }
        } else {
            reTransmintCount++;
            LogUtil.i(TAG, "praseQueryCardAmount>>进门门禁回复协议解析失败");
        }
    }

    /**
     * Joins every entry as ",key:value" and drops the leading comma: {"07":120, "12":30} gives
     * "07:120,12:30", in HashMap order. An empty map posts nothing.
     */
    private void upLoadCardNum() {
        if (cardNumMap == null) {
            return;
        }

        String cardNum = "";
        Iterator entry = cardNumMap.entrySet().iterator();
        while (entry.hasNext()) {
            Map.Entry mapentry = (Map.Entry) entry.next();
            String key = (String) mapentry.getKey();
            Integer value = (Integer) mapentry.getValue();
            String s = value.toString();
            cardNum = cardNum + "," + key + ":" + s;
        }
        if (!TextUtils.isEmpty(cardNum)) {
            String substring = cardNum.substring(1, cardNum.length());
            EventBus.getDefault().post(new Upload485CardQty(substring));
        }
    }


    /**
     * Like the other plain parsers, success removes the task and chains; the card data itself is
     * not used here.
     */
    private void parseQueryCard(EnterIntoResult enterIntoResult) {
        LogUtil.i(TAG, "praseQueryCard>>进门:解析查询卡信息协议：" + enterIntoResult);
        if (enterIntoResult != null) {
            if (enterIntoResult.getResult() != FAIL) {
                transferSuccess();
                resetMask();
            } else {
                reTransmintCount++;
                LogUtil.i(TAG, "praseQueryCard>>进门门禁处理失败");
            }
        } else {
            reTransmintCount++;
            LogUtil.i(TAG, "praseQueryCard>>进门门禁回复协议解析失败");
        }
    }

    /**
     * 解析进门门禁增量同步单条数据返回协议
     *
     * @param protocolType    协议类型
     * @param enterIntoResult 解析结果
     */
    private void parseIncCardInfoResult(byte protocolType, EnterIntoResult enterIntoResult) {

        // Success per rightInc cancels the timeout, then deletes the head row for a delete or sets
        // its diff type to 0 for add and modify, before resetMask chains. Failure or an unparsable
        // reply resends at once through reTransmint instead of waiting for the timeout.
        if (enterIntoResult != null) {
            LogUtil.i(TAG, "praseIncCardInfoResult>>进门:解析卡增量同步protocolType：" + protocolType + " " + enterIntoResult.toString());
            isGetCardNum = false;
            if (rightInc(enterIntoResult.getResult(), protocolType)) {
                transferSuccess();
                if (mCardInfoIncList != null && mCardInfoIncList.size() > 0) {
                    CardInfoInc cardInfoInc = mCardInfoIncList.get(0);
                    if (protocolType == PROTOCOL_DELETE_SINGLE_CARD) {
                        DbHandle.getInstance().deleteCardInfoInc(cardInfoInc.getId());
                    } else {
                        cardInfoInc.setDiff_type(0);//表示同步完成不用再同步
                        DbHandle.getInstance().upDateCardInfoIncs(cardInfoInc);
                    }
                }
                //增量执行完毕后重置标志
                resetMask();

            } else { //重发
                reTransmint();
            }
        } else {
            LogUtil.i(TAG, "praseIncCardInfoResult>>进门门禁回复协议解析失败");

            reTransmint();
        }
    }

    /**
     * Cancels the pending timeout and restarts the retry count for the next command.
     */
    private void transferSuccess() {
        handler.removeCallbacks(transmitRunnable);
        reTransmintCount = 0;
    }


    /**
     * An empty key means the current task. currentTask is null afterwards in every case, so a new
     * task must be picked through FiltrateTask.
     */
    private void removeTask(String taskKey) {

        if (TextUtils.isEmpty(taskKey)) {
            taskKey = currentTask;
        }
        LogUtil.i(TAG, "enterIntoTaskMap >>> " + enterIntoTaskMap);
        Iterator<Map.Entry<String, EnterIntoTask>> iterator = enterIntoTaskMap.entrySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().getKey();
            if (key.equals(taskKey)) {
                iterator.remove();  //使用迭代器的删除方法删除
            }
        }

        currentTask = null;//恢复默认为增量传输
    }

    /**
     * 检测任务中未添加成功的信息
     *
     * @param isIncAll 是否增量同步
     */
    private void detectRemainCardInfo(boolean isIncAll) {
        // Without device config nothing happens. Otherwise addFailLists is reloaded from the
        // database and replay starts: directly for a full check, and for an incremental one only
        // when a card-count reply has arrived since the last check.
        DevSetInfo config = DbHandle.getInstance().getConfig();
        if (config == null) {
            LogUtil.i(TAG, "devSetInfo == null ");
            return;
        }

        String address = config.getSynchro_entrance_guard_no();
        LogUtil.i(TAG, "detectRemainCardInfo>>进门:isIncAll:" + isIncAll + " address == " + address);
        addFailLists = DbHandle.getInstance().getAddCardFailAll();

        if (!isIncAll) {
            //全量
            addFailCard();
        } else {
            //增量

            if (isGetCardNum) {
                isTransmitting = false;
                isGetCardNum = false;
                LogUtil.e(TAG, "detectRemainCardInfo>>进门:同步结束4");
                isAgainIntoDev = false;
                addFailCard();
            } else {
                // Otherwise a card-count query for the configured sync address is queued 2 seconds
                // later. Concatenating the byte constant gives its decimal value, so the mark
                // becomes "37_" plus the address; isRunning is cleared first so addTransmitTask
                // may start it at once.
                final EnterIntoTask enterIntoTask = new EnterIntoTask();
                enterIntoTask.setAddress(address);
                enterIntoTask.setIncAll(isIncAll);
                enterIntoTask.setProtocol(PROTOCOL_QUERY_CARD_AMOUNT);
                enterIntoTask.setMark(PROTOCOL_QUERY_CARD_AMOUNT + "_" + address);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRunning = false;
                        addTransmitTask(enterIntoTask);
                    }
                }, 2000);
            }

        }
    }

    /**
     * Each successful reply advances packNo and sends the next packet until packNo times 8 reaches
     * the card count. With 20 cards packets 0, 1 and 2 go out; after the third reply packNo is 3
     * and 24 ≥ 20 ends the task. The timeout is cancelled before the next packet is written.
     */
    private void parseAddAllCardResult(EnterIntoResult enterIntoResult) {
        if (enterIntoResult != null) {
            isGetCardNum = false;
            LogUtil.i(TAG, "parseAddAllCardResult>>进门门禁全量加卡解析返回数据：" + enterIntoResult.toString());
            if (enterIntoResult.getResult() != FAIL) {
                handler.removeCallbacks(transmitRunnable);
                reTransmintCount = 0;
                packNo++;//发送下个包
                if (packNo * PACKAGE_AMOUNT >= cardInfoArrayList.size()) {
                    packNo = 0;
                    transferSuccess();
                    resetMask();
                } else {
                    startTransmit(PROTOCOL_ADD_ALL_CARD);
                }
            } else {
                reTransmintCount++;
                LogUtil.i(TAG, "praseAddAllCardResult>>进门门禁处理失败");
            }
        } else {
            reTransmintCount++;
            LogUtil.i(TAG, "praseAddAllCardResult>>进门门禁回复协议解析失败");
        }
    }


    /**
     * 删除执行完的任务
     */
    private void resetMask() {
        // isAllAddcardRunning must be cleared before startNextTask runs, or startNextTask would
        // return without chaining.
        this.dstAddr = null;
        this.isAllAddcardRunning = false;
        removeTask(currentTask);//全量删除当前传输任务
        startNextTask(isFromLift);
    }

    /**
     * 自动启动下一个任务
     */
    public void startNextTask(boolean isFromLift) {

        // Chains only in map-task mode and never in the middle of a full sync. During failed-card
        // replay isAddAllCard is false, so calls here have no effect.
        if (!isAddAllCard || isAllAddcardRunning) {
            LogUtil.e(TAG, "startNextTask>> return");
            return;
        }
        LogUtil.i(TAG, "startNextTask>>进门:启动下一个任务");
        // Per-task state is reset so the next task starts with a fresh card list, packet 0 and
        // index 0.
        this.cardInfoArrayList = null;
        this.currentTask = null;
        this.incCardInfoIndex = 0;
        this.packNo = 0;
        this.isFromLift = isFromLift;
        FiltrateTask();
        if (currentTask != null) {
            EnterIntoTask task = enterIntoTaskMap.get(currentTask);
            if (task != null) {
                startTransmitCardData(task);//- 1.开始传输单设备
            }
        } else {
            LogUtil.i(TAG, "startNextTask>>进门:没有任务了");

            // With no task left the map, address and timeout are cleared and
            // detectRemainCardInfo(false) reloads failed single-card operations from the database,
            // so an emptied queue ends by replaying them when device config exists.
            enterIntoTaskMap.clear();
            dstAddr = null;
            handler.removeCallbacks(transmitRunnable);
            isAllAddcardRunning = false;
            detectRemainCardInfo(false);//重新进入单张添加失败卡
        }
    }

    /**
     * Checks the header: byte 0 must be 0xBD, byte 1 must equal the frame length minus 3, byte 2
     * must be 0x81 and byte 11 at least 0x20. A 13-byte frame therefore carries 10 in byte 1. Any
     * failed check returns null.
     */
    private EnterIntoMessageInfo getFunctionCode(byte[] message) {
        EnterIntoMessageInfo enterIntoMessageInfo = new EnterIntoMessageInfo();
        if ((message[0] & 0xFF) != 0xBD) {
            LogUtil.e(TAG, "报文引导码错误");
            return null;
        }
        if ((message[1] & 0xFF) != (message.length - 3)) {
            LogUtil.e(TAG, "报文长度错误:报文长度》" + Integer.toString(message[1] & 0xFF) + " 计算长度>>" + (message.length - 3));
            return null;
        }

        if ((message[2] & 0xFF) != 0x81) {
            LogUtil.e(TAG, "报文命令字错误");
            return null;
        }
        if ((message[11] & 0xFF) < 0x20) {
            LogUtil.e(TAG, "报文功能码错误");
            return null;
        }
        enterIntoMessageInfo.setFunCode((byte) (message[11] & 0xFF));

        return enterIntoMessageInfo;
    }

    /**
     * 将进门门禁指令写入串口
     *
     * @param message message
     */
    private void writeDataToSerial(byte[] message) {
        // Keeps the frame for resends, counts the send and schedules TransmitRunnable. A reply
        // that reaches transferSuccess cancels it; otherwise reTransmint runs after 5 seconds, and
        // reTransmint removes any pending callback before resending through here.
        LogUtil.i(TAG, "writeDataToSerial>>进门:协议内容：" + LzUtil.getMessageString(message));

        tempData = message;
        Total485SerialManager.getInstance().WriteToSerial(message);
        reTransmintCount++;
        handler.postDelayed(transmitRunnable, delayTime);
    }


    /**
     * 重发上次的协议，超过重发次数后处理失败的任务
     */
    private void reTransmint() {
        // Worked count: the first send makes reTransmintCount 1; each timeout with the count at 3
        // or less resends and raises it, giving sends 2, 3 and 4, and the timeout after the fourth
        // send gives up.
        if (reTransmintCount <= MAX_RETRY_COUNT) {  //重传
            LogUtil.i(TAG, "reTransmint>>进门:上次发送失败，再次发送协议reTransmintCount:" + reTransmintCount + " 协议内容:" + LzUtil.getMessageString(tempData));
            handler.removeCallbacks(transmitRunnable);
            writeDataToSerial(tempData);

        } else {
            LogUtil.i(TAG, "reTransmint>>进门:重发结束1");
            reTransmintCount = 0;
            // In replay mode the entry at failPage is abandoned: it moves to sendFailList, and its
            // address's count in mFailAddr goes from unset to 2, then up by one, so the fourth
            // give-up for one address stores 5 and startAddFailCard skips that address afterwards.
            if (!isAddAllCard) {
                AddCardFailInfo addCardFailInfo = addFailLists.get(failPage);
                if (sendFailList == null) {
                    sendFailList = new ArrayList<>();
                }
                if (mFailAddr ==null){
                    mFailAddr = new HashMap<>();
                }
                Integer r = mFailAddr.get(addCardFailInfo.getDesAddr());
                if (r==null){
                    r=1;
                }
                mFailAddr.put(addCardFailInfo.getDesAddr(),r+1);
                sendFailList.add(addCardFailInfo);
                addFailLists.remove(failPage);

                // If the next entry has diff type 33 and matches an abandoned diff type 34 entry
                // by card id and address, it is dropped too before the next send.
                if (addFailLists != null && addFailLists.size() > 0 && failPage < addFailLists.size()) {
                    AddCardFailInfo addCardFailInfo1 = addFailLists.get(failPage);
                    for (int i = 0; i < sendFailList.size(); i++) {
                        AddCardFailInfo addCardFailInfo2 = sendFailList.get(i);
                        if (addCardFailInfo2.getDiff_type() == 34) {
                            if (addCardFailInfo2.getDesAddr().equals(addCardFailInfo1.getDesAddr())) {
                                if (addCardFailInfo1.getCard_id().equals(addCardFailInfo2.getCard_id())) {
                                    if (addCardFailInfo1.getDiff_type() == 33) {
                                        addFailLists.remove(failPage);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (addFailLists.size() > 0 && failPage < addFailLists.size()) {
                        addCardFailInfo1 = addFailLists.get(failPage);
                    }
                    startAddFailCard(addCardFailInfo1);

                } else {
                    // When the list runs out the failures are reloaded from the database once
                    // through addFailCard; the second run-out clears the list and ends the sync.
                    if (!isAgainIntoDev) {
                        addFailCard();
                        this.isAgainIntoDev = true;
                    } else {
                        mFailAddr = null;
                        addFailLists.clear();
                        dateSyncEnd();
                        this.isRunning = false;
                    }
                }

            } else {
                // Map-task mode: the frame is discarded and handleTransferException decides
                // whether the task is dropped or resent.
                tempData = null;
                LogUtil.e(TAG, "addr == " + dstAddr);
                if (dstAddr != null) {
                    if (currentTask != null) {
                        EnterIntoTask task = getTask(currentTask);
                        if (task.getProtocol() == PROTOCOL_ADD_ALL_CARD) { //如果是全量加卡
                            if (cardInfoArrayList != null) {
                                // A failed full sync stores every card from the unsent packet
                                // onward as failure records for this address: with 20 cards and
                                // packNo 1, cards 8 to 19, twelve records.
                                List<CardInfo> cardInfos = cardInfoArrayList.subList(packNo * PACKAGE_AMOUNT, cardInfoArrayList.size());

                                DbHandle.getInstance().saveAddCardFail(cardInfos, dstAddr, 1);
                                LogUtil.e(TAG, "全量取多少包之后所有的卡数据 == " + cardInfos.size());
                            }
                        }
                    } else {
                        this.isRunning = false;
                    }
                    reTransmintCount = 0;
                    handleTransferException();
                } else {
                    // With no target the sync is treated as finished and all run flags are reset.
                    mFailAddr = null;
                    this.isTransmitting = false;
                    this.isRunning = false;
                    reTransmintCount = 0;
                    this.isAgainIntoDev = false;
                    LogUtil.e(TAG, "reTransmint>>进门>>同步结束3");
                    dateSyncEnd();
                }

            }
        }
    }

    /**
     * 重发次数过多,执行其他任务
     */
    private void handleTransferException() {
        // Full sync, query, time and swipe tasks are dropped and the queue moves on; the three
        // single-card protocols go to IncCardException.
        EnterIntoTask enterIntoTask = getTask(currentTask);
        byte protocol = enterIntoTask.getProtocol();
        LogUtil.i(TAG, "handleTransferException>>进门:protocol:" + protocol + " currentTask:" + currentTask);
        switch (protocol) {
            case PROTOCOL_ADD_ALL_CARD:
            case PROTOCOL_QUERY_CARD:
            case PROTOCOL_QUERY_CARD_AMOUNT:
            case PROTOCOL_IS_SUPPORT_LIFT:
            case PROTOCOL_TIME_CALIBRATION:
            case PROTOCOL_SWIPE_TYPE:
                otherException(protocol);
                break;

            case PROTOCOL_ADD_SINGLE_CARD:
            case PROTOCOL_DELETE_SINGLE_CARD:
            case PROTOCOL_MODIFY_SINGLE_CARD:
                IncCardException(protocol);
                break;
            default:
                break;
        }
    }

    private void otherException(byte protocol) {
        // Clears the incremental list and the current task, then picks the next task.
        mCardInfoIncList = null;
        removeTask(null);
        startNextTask(isFromLift);
    }

    private void IncCardException(byte protocol) {
        // Adds 5 to the head row's diff type only when it is below 5, so 1, 2, 3 become 6, 7, 8,
        // the values startIncCardInfo also loads. The row is saved and the same protocol is sent
        // again for the list head.
        if (mCardInfoIncList == null) {
            return;
        }
        CardInfoInc cardInfoInc = mCardInfoIncList.get(0);
        if (cardInfoInc.getDiff_type() < 5) {
            cardInfoInc.setDiff_type(cardInfoInc.getDiff_type() + 5);
        }
        //增量失败累计
        DbHandle.getInstance().upDateCardInfoIncs(cardInfoInc);
        //继续执行下一个任务
        if (mCardInfoIncList.size() > 0) {
            startTransmit(protocol);
        } else {
            mCardInfoIncList = null;
            removeTask(null);
            startNextTask(isFromLift);
        }
    }


    /**
     * 处理进门门禁开门日志
     *
     * @param enterIntoOpenDoorLog
     */
    private void parseEnterIntoOpenResult(EenterIntoOpenDoorLog enterIntoOpenDoorLog, int isOpen) {
        // Logs whose destination address differs, ignoring case, from the configured unit address
        // are dropped. The open type then selects the record: 1 card, 2 password, 5 the record
        // built as BlueOpenRecord; 3 and 4 produce nothing.
        if (enterIntoOpenDoorLog != null) {
            LogUtil.e(TAG, "parseEnterIntoOpenResult>>进门门禁回复日志协议解析返回数据：" + enterIntoOpenDoorLog.toString());
            //验证地址
            DevSetInfo config = DbHandle.getInstance().getConfig();
            if (!enterIntoOpenDoorLog.getDstAddr().equalsIgnoreCase(config.getUnit_eq_addr())) {
                return;
            }
            switch (enterIntoOpenDoorLog.getOpenType()) {
                case 1://卡
                    if (isOpen==1){
                        // A normal card open posts a successful record, taking the card class from
                        // the database when the card is found.
                        CardInfo cardData = DbHandle.getInstance().getCard(enterIntoOpenDoorLog.getOpenData());
                        CardOpenRecord cardOpenRecord = new CardOpenRecord();
                        cardOpenRecord.setCardNum(enterIntoOpenDoorLog.getOpenData()); //卡号
                        cardOpenRecord.setOpenTime(enterIntoOpenDoorLog.getOpenDate()); //开门时间
                        cardOpenRecord.setOpenType(0);//开门方式
                        cardOpenRecord.setOpen(true);//开门结果
                        if (cardData!=null){
                            cardOpenRecord.setCardClass(cardData.getCard_class());//卡方式
                        }
                        cardOpenRecord.setIndependent(true);//独立事件?
                        EventBus.getDefault().post(cardOpenRecord);
                        DevConfig devConfig = DevConfig.getInstance();
                        // With lift support, every card matched by getCardByLike is checked; a
                        // null lift mode counts as 1, and only modes other than 1 queue a lift
                        // call.
                        if (devConfig.isSupportLift(config)) {
                            List<CardInfo> cardByLike = DbHandle.getInstance().getCardByLike(enterIntoOpenDoorLog.getOpenData());
                            for (CardInfo cardInfo : cardByLike) {
                                Integer call_lift_mode = cardInfo.getCall_lift_mode();
                                if (call_lift_mode == null) {
                                    call_lift_mode = 1;
                                }
                                if (call_lift_mode != 1) {
                                    RoomInfo roomDataById = DbHandle.getInstance().getRoomDataById(cardInfo.getRoom_id());
                                    // Cards without a room record get no lift call.
                                    if (roomDataById != null) {
                                        CallLiftTask callLiftTask = new CallLiftTask(2,
                                                enterIntoOpenDoorLog.getOpenData(),
                                                roomDataById.getRoom_name(),
                                                cardInfo.getCard_style());
                                        LiftDataSycManager.getInstance().addCallLiftTask(config, callLiftTask);
                                        Log.e(TAG,"我进来呼梯啦");
                                    }else{
                                        Log.e(TAG,"公卡不呼梯");
                                    }
                                }
                            }
                        }
                    }else if (isOpen==2){
                        // An illegal card open posts a failed record whose card class comes from
                        // the shared swipe setting rather than the database, plus a warning toast.
                        CardOpenRecord cardOpenRecord = new CardOpenRecord();
                        cardOpenRecord.setCardNum(enterIntoOpenDoorLog.getOpenData()); //卡号
                        cardOpenRecord.setOpenTime(enterIntoOpenDoorLog.getOpenDate()); //开门时间
                        cardOpenRecord.setOpenType(0);//开门方式
                        cardOpenRecord.setOpen(false);//开门结果
                        cardOpenRecord.setCardClass(MMKVHelper.getInstance().getShareGoOutSwipCardType());//卡方式
                        cardOpenRecord.setIndependent(true);//独立事件?
                        EventBus.getDefault().post(cardOpenRecord);
                        EventBus.getDefault().post(new ToastMsg("请勿非法操作!!!"));
                    }
                    break;
                case 2://密码
                    PwdOpenRecord pwdOpenRecord = new PwdOpenRecord();
                    // Verify result 0 marks a successful password open and 1 an illegal one.
                    pwdOpenRecord.setOpen(isOpen == 1);
                    pwdOpenRecord.setPwdNum(enterIntoOpenDoorLog.getOpenData(),0);
                    pwdOpenRecord.setTime(enterIntoOpenDoorLog.getOpenDate());
                    pwdOpenRecord.setIndependent(true);//独立事件?
                    if (isOpen == 1) {
                        pwdOpenRecord.setPwd_verify_result(0);
                    } else {
                        pwdOpenRecord.setPwd_verify_result(1);
                    }
                    pwdOpenRecord.setUfileKey(null);
                    EventBus.getDefault().post(pwdOpenRecord);
                    break;
                case 3:
                case 4:
                    break;
                case 5:
                    // Only successful opens are recorded; the record is uploaded and, with lift
                    // support, a lift call is queued for each matched householder's room.
                    if (isOpen==1){
                        BlueOpenRecord blueOpenRecord = new BlueOpenRecord("",enterIntoOpenDoorLog.getOpenData(),1);
                        blueOpenRecord.setOpen(true);
                        blueOpenRecord.setReply(true);
                        blueOpenRecord.setErrorType(OPEN_ERROR_TYPE.SUCCESS);
                        blueOpenRecord.setLocalpicPath("");
                        blueOpenRecord.setUpUfile(false);
                        blueOpenRecord.upRecord();

                        if (DevConfig.getInstance().isSupportLift()) {
                            List<HouseHolder> houehold = DbHandle.getInstance().getHouehold(enterIntoOpenDoorLog.getOpenData());
                            for (HouseHolder holder : houehold) {
                                RoomInfo room = DbHandle.getInstance().getRoomDataById(holder.getRoom_id());
                                if (room != null) {
                                    CallLiftTask callLiftTask = new CallLiftTask(1,
                                            room.getRoom_name());
                                    LiftDataSycManager.getInstance().addCallLiftTask(config, callLiftTask);
                                }
                            }
                        }
                    }
                    break;
            }
        } else {
            LogUtil.i(TAG, "parseEnterIntoOpenResult>>进门门禁回复日志协议解析失败");
        }
    }


    /**
     * Holds the function code read by getFunctionCode; it stays -1 until set.
     */
    private class EnterIntoMessageInfo {

        private byte funCode;

        private boolean isInitiative;

        public EnterIntoMessageInfo() {
            this.funCode = -1;
        }

        public byte getFunCode() {
            return funCode;
        }

        public void setFunCode(byte funCode) {
            this.funCode = funCode;
        }

        public boolean isInitiative() {
            return isInitiative;
        }

        public void setInitiative(boolean initiative) {
            isInitiative = initiative;
        }
    }


    private class TransmitRunnable implements Runnable {
        @Override
        public void run() {
            // Fires when no reply cancelled the timeout; reTransmint then resends or gives up.
            reTransmint();//此处因无返回结果重发处理
        }
    }

    private static class EnterIntoDeviceHolder {
        private static final EnterIntoDevice_test instance = new EnterIntoDevice_test();
    }

    /*********************************进门加卡失败重新加卡*****************************************/
    private void addFailCard() {
        // Switches into replay mode: isAddAllCard false routes give-ups through the replay branch
        // of reTransmint and keeps startNextTask idle. The list is reloaded from the database and
        // replay starts at index 0; an empty list ends the sync.
        currentTask = null;
        isTransmitting = true;
        isAddAllCard = false;
        addFailLists = DbHandle.getInstance().getAddCardFailAll();
        if (failInfoList != null) {
            failInfoList.clear();
            failInfoList = null;
        }
        if (addFailLists != null && addFailLists.size() > 0) {

            LogUtil.e(TAG, "addFailCard: 有未添加成功的卡  数量 == " + addFailLists.size());
            AddCardFailInfo addFailCardInfo = addFailLists.get(failPage);
            failPage = 0;

            startAddFailCard(addFailLists.get(failPage));
        } else {
            LogUtil.e(TAG, "addFailCard: 没有未添加的卡");
            isRunning = false;
            if (delectCard != null) {
                LogUtil.i(TAG, "delectCard >> " + delectCard.toString());
                delectCard.clear();
            }
            mFailAddr = null;
            dateSyncEnd();
        }
    }

    private void startAddFailCard(AddCardFailInfo addCardFailInfo) {
        EnterIntoProtocolHandler protocolHandler = null;

        //同一地址失败次数过多时跳过
        if (mFailAddr!=null) {
            // An address with five or more counted give-ups is skipped: the entry at failPage is
            // removed and the next one tried recursively, and when none remain the sync ends.
            Integer r = mFailAddr.get(addCardFailInfo.getDesAddr());
            if (r ==null){
                r=1;
            }
            if (r>=5){
                if (failPage < addFailLists.size()) {
                    addFailLists.remove(failPage);
                }
                if (failPage<addFailLists.size()){

                    startAddFailCard(addFailLists.get(failPage));
                }else {
                    LogUtil.e(TAG, "startAddFailCard>>>同步结束5");
                    mFailAddr = null;
                    this.isTransmitting = false;
                    this.isRunning = false;
                    reTransmintCount = 0;
                    this.isAgainIntoDev = false;
                    dateSyncEnd();
                }
                return;
            }
        }
        // Both flags are set before sending so the reply passes functionDispatch and
        // addTransmitTask waits.
        isTransmitting = true;
        isRunning = true;
        // The target address comes from the stored entry, not from a task.
        dstAddr = addCardFailInfo.getDesAddr();
        switch (addCardFailInfo.getProtocol()) {

            case PROTOCOL_ADD_SINGLE_CARD:
                //封装加卡失败信息
                protocolHandler = new AddFailCardInfo(nativeAddr, addCardFailInfo);
                break;
            case PROTOCOL_DELETE_SINGLE_CARD:
                //封装删卡失败信息
                protocolHandler = new DeleteFailCardInfo(nativeAddr, addCardFailInfo);
                break;
            case PROTOCOL_MODIFY_SINGLE_CARD:
                //封装改卡失败信息
                protocolHandler = new ModifyFailCardInfo(nativeAddr, addCardFailInfo);
                break;

        }

        // An entry whose protocol matches none of the three, or whose handler is not ready, sends
        // nothing and schedules no timeout, so replay stops there.
        if (protocolHandler != null && protocolHandler.isReady()) {
            byte[] messageData = protocolHandler.protocolHandler();
            writeDataToSerial(messageData);
        }
    }


    /**
     * 解析失败卡片重新加卡、删卡、改卡的结果
     */
    private void parseFailCardResult(byte protocolType, EnterIntoResult enterIntoResult) {
        // An unparsable reply returns with the timeout still pending, so reTransmint resends after
        // the delay.
        if (enterIntoResult == null) {
            LogUtil.e(TAG, "返回协议不存在 enterIntoResult == " + enterIntoResult);
            return;
        }
        transferSuccess();
        currentTask = null;
        if (failInfoList == null) {
            failInfoList = new ArrayList<>();
        }
        if (addFailLists != null && failPage < addFailLists.size()) {
            if (delectCard == null) {
                delectCard = new ArrayList<>();
            }
            AddCardFailInfo addCardFailInfo = addFailLists.get(failPage);
            LogUtil.e(TAG, "返回协议存在 enterIntoResult == " + enterIntoResult.toString());
            delectCard.add("cardId >> " + addCardFailInfo.getCard_id() + "addr >> "
                    + addCardFailInfo.getDesAddr() + "protocol >> " + addCardFailInfo.getProtocol());
            // All three protocols share one rule: success per rightInc deletes the database record
            // and removes the entry, so the next one slides into failPage; failure keeps it, adds
            // it to failInfoList and advances failPage.
            switch (protocolType) {
                case PROTOCOL_ADD_SINGLE_CARD://0x21 加卡
                    if (rightInc(enterIntoResult.getResult(), protocolType)) {
                        DbHandle.getInstance().deleteCardByNumProtocolAddr(addCardFailInfo);
                        addFailLists.remove(failPage);
                        handleAgainFailCard();
                    } else {
                        failInfoList.add(addCardFailInfo);
                        failPage++;
                        handleAgainFailCard();
                    }

                    break;

                case PROTOCOL_DELETE_SINGLE_CARD://0x22删卡
                    if (rightInc(enterIntoResult.getResult(), protocolType)) {
                        DbHandle.getInstance().deleteCardByNumProtocolAddr(addCardFailInfo);
                        addFailLists.remove(failPage);
                        handleAgainFailCard();
                    } else {//错误
                        failInfoList.add(addCardFailInfo);
                        failPage++;
                        handleAgainFailCard();
                    }
                    break;
                case PROTOCOL_MODIFY_SINGLE_CARD://0x23
                    if (rightInc(enterIntoResult.getResult(), protocolType)) {

                        DbHandle.getInstance().deleteCardByNumProtocolAddr(addCardFailInfo);
                        addFailLists.remove(failPage);
                        handleAgainFailCard();
                    } else {//错误
                        failInfoList.add(addCardFailInfo);
                        failPage++;
                        handleAgainFailCard();
                    }
                    break;
            }

        }
    }


    private void handleAgainFailCard() {
        LogUtil.i(TAG, "剩余 addFailLists>>>" + addFailLists.size() + "未导入");
        // Sends the entry at failPage, first dropping it if it is a diff type 33 entry matching an
        // abandoned diff type 34 entry; if that drop exhausts the list, the method recurses into
        // the end-of-pass branch.
        if (failPage < addFailLists.size()) {
            AddCardFailInfo addCardFailInfo = addFailLists.get(failPage);
            if (sendFailList != null) {
                for (int i = 0; i < sendFailList.size(); i++) {
                    AddCardFailInfo addCardFailInfo1 = sendFailList.get(i);
                    if (addCardFailInfo1.getDiff_type() == 34) {
                        if (addCardFailInfo1.getDesAddr().equals(addCardFailInfo.getDesAddr())) {
                            if (addCardFailInfo.getCard_id().equals(addCardFailInfo1.getCard_id())) {
                                if (addCardFailInfo.getDiff_type() == 33) {
                                    addFailLists.remove(failPage);
                                    break;
                                }
                            }
                        }
                    }
                }
                if (addFailLists.size() > 0 && failPage < addFailLists.size()) {

                    addCardFailInfo = addFailLists.get(failPage);
                } else {
                    handleAgainFailCard();
                    return;
                }
            }
            startAddFailCard(addCardFailInfo);
        } else {
            // No failures ends the pass and reruns detectRemainCardInfo(false) to replay records
            // still stored. Different counts start a new pass over failInfoList from index 0.
            // Equal counts end the sync: with 5 entries where 2 succeed and 3 get failure replies,
            // both lists hold 3.
            int nowFailSize = failInfoList.size();
            int oldFailSize = addFailLists.size();
            if (nowFailSize == 0) {//全部添加成功
                addFailLists.clear();//清理掉加卡失败数据
                addFailLists = null;
                failInfoList.clear();
                failInfoList = null;
                isTransmitting = false;
                isRunning = false;
                this.isAgainIntoDev = false;
                //全部添加完成
                LogUtil.e(TAG, "handleAgainFailCard>>进门>>同步结束1");
                detectRemainCardInfo(false);
            } else if (nowFailSize != oldFailSize) {//数据与原数据不同，需要再次添加
                addFailLists.clear();
                addFailLists.addAll(failInfoList);
                failInfoList.clear();
                failInfoList = null;
                //循环启动
                failPage = 0;

                startAddFailCard(addFailLists.get(failPage));
            } else {//全部没有添加成功 但数据 与原数据相同
                mFailAddr = null;
                isAgainIntoDev = false;
                isRunning = false;
                LogUtil.e(TAG, "handleAgainFailCard>>进门>>同步结束2");
                //一个设备添加完成
                dateSyncEnd();
            }
        }
    }

    private void dateSyncEnd() {
        // Lift-triggered syncs report through updateGoOut, all others through eiDataSyncEnd;
        // nothing happens without a listener.
        if (eiSyncStatusListener != null) {
            if (!isFromLift) {
                eiSyncStatusListener.eiDataSyncEnd();
            } else {
                eiSyncStatusListener.updateGoOut();
            }
        }
    }

    private void addCardToList(int type, String desAddr, byte state, CardInfo cardInfoIncVar) {
        // The card id comes from the hex card number. The entry is appended and saved only when
        // addFailLists holds no entry equal to it per AddCardFailInfo's equals, so a repeated
        // request is queued once.
        AddCardFailInfo cardInfo = new AddCardFailInfo();
        cardInfo.setCard_class(cardInfoIncVar.getCard_class());
        cardInfo.setIs_black(cardInfoIncVar.getIs_black());
        cardInfo.setCard_id(cardInfoIncVar.getCard_num_hex());
        cardInfo.setOld_card_id(cardInfoIncVar.getOld_card_id());
        cardInfo.setName(cardInfoIncVar.getName());
        cardInfo.setTimes(cardInfoIncVar.getTimes());
        cardInfo.setCycle_start(cardInfoIncVar.getCycle_start());
        cardInfo.setCycle_end(cardInfoIncVar.getCycle_end());
        cardInfo.setState(cardInfoIncVar.getState());
        cardInfo.setRoom_id(cardInfoIncVar.getRoom_id());
        cardInfo.setCard_style(cardInfoIncVar.getCard_style());
        cardInfo.setCall_lift_mode(cardInfoIncVar.getCall_lift_mode());
        cardInfo.setKey_mode(cardInfoIncVar.getKey_mode());
        cardInfo.setSwiping_card_num(cardInfoIncVar.getSwiping_card_num());
        cardInfo.setThrough_floor_signal(cardInfoIncVar.getThrough_floor_signal());
        cardInfo.setCan_visit_floor_signals(cardInfoIncVar.getCan_visit_floor_signals());
        cardInfo.setProtocol(state);
        cardInfo.setDiff_type(type);
        cardInfo.setDesAddr(desAddr);

        if (addFailLists == null) {
            addFailLists = new ArrayList<>();
        }
        if (!addFailLists.contains(cardInfo)) {
            addFailLists.add(cardInfo);
            DbHandle.getInstance().saveAddCardFail(cardInfo);
            LogUtil.e(TAG, "addFailLists.size() >>>> " + addFailLists.size());
        }

    }


    private void addFailCardToDb(int type, String desAddr, byte state) {
        // Copies the incremental row at incCardInfoIndex; it is saved only when addFailLists
        // exists and holds no equal entry, and it is not added to the list itself. No protocol is
        // set on the record.
        LogUtil.e(TAG, "添加单条失败数据 protocol == " + state + " addr == " + desAddr);
        if (mCardInfoIncList.size() > 0) {
            CardInfoInc cardInfoIncVar = mCardInfoIncList.get(incCardInfoIndex);
            AddCardFailInfo cardInfo = new AddCardFailInfo();
            cardInfo.setCard_class(cardInfoIncVar.getCard_class());
            cardInfo.setIs_black(cardInfoIncVar.getIs_black());
            cardInfo.setCard_id(cardInfoIncVar.getCard_id());
            cardInfo.setOld_card_id(cardInfoIncVar.getOld_card_id());
            cardInfo.setName(cardInfoIncVar.getName());
            cardInfo.setTimes(cardInfoIncVar.getTimes());
            cardInfo.setCycle_start(cardInfoIncVar.getCycle_start());
            cardInfo.setCycle_end(cardInfoIncVar.getCycle_end());
            cardInfo.setState(cardInfoIncVar.getState());
            cardInfo.setRoom_id(cardInfoIncVar.getRoom_id());
            cardInfo.setCard_style(cardInfoIncVar.getCard_style());
            cardInfo.setCall_lift_mode(cardInfoIncVar.getCall_lift_mode());
            cardInfo.setKey_mode(cardInfoIncVar.getKey_mode());
            cardInfo.setSwiping_card_num(cardInfoIncVar.getSwiping_card_num());
            cardInfo.setThrough_floor_signal(cardInfoIncVar.getThrough_floor_signal());
            cardInfo.setCan_visit_floor_signals(cardInfoIncVar.getCan_visit_floor_signals());
            cardInfo.setDiff_type(type);
            cardInfo.setDesAddr(desAddr);

            if (addFailLists != null) {
                if (!addFailLists.contains(cardInfo)) {
                    DbHandle.getInstance().saveAddCardFail(cardInfo);
                }
            }

        }
    }

    /**
     * Deleting or modifying a card the device reports absent, or adding one it reports present,
     * counts as done: delete and modify pass on OK or NOT_EXIST, add on OK or EXIST, every other
     * protocol returns false.
     */
    private boolean rightInc(int result, byte protocol) {
        switch (protocol) {
            case PROTOCOL_DELETE_SINGLE_CARD:
            case PROTOCOL_MODIFY_SINGLE_CARD:
                return result == OK || result == NOT_EXIST;

            case PROTOCOL_ADD_SINGLE_CARD:
                return result == OK || result == EXIST;
            default:
                return false;
        }
    }

}
