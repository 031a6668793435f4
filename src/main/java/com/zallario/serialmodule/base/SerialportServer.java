/*
 * Drives the serial link between the app and an MCU through one long-lived instance that opens the
 * port, reads frames on its own thread and writes commands. Outgoing commands are parked in
 * sendTomcuMapList by cycle code, and a single worker rewrites each one every 700 ms until a reply
 * with the same cycle code removes it or its send count turns negative. ReadThread rebuilds frames
 * from raw reads and checks them; Doparse answers unsolicited MCU messages and routes them to the
 * key listener or EventBus, and uses replies to clear pending commands and store results in MMKV.
 * A firmware update path sends a header, then one data packet per MCU acknowledgement, while a
 * Timer resends the last frame. init must run first; before that, writeCnt only posts an
 * InitSerial event.
 */
package com.zallario.serialmodule.base;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.dialog.DownDialog;
import com.lz.base.utils.LzUtil;
import com.alvator.bluetoothprotocol_android.model.EquitmentType;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.message.InitSerial;
import com.zallario.commonlib.message.SetMcuRecycle;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.serialmodule.DecodeReceive;
import com.zallario.serialmodule.EventbusHandler;
import com.zallario.serialmodule.bean.BaseCmd;
import com.zallario.serialmodule.bean.FromMCUAllKey;
import com.zallario.serialmodule.bean.FromMCUIdentity;
import com.zallario.serialmodule.bean.FromMCUKey;
import com.zallario.serialmodule.bean.FromMCUPreventSmashCmd;
import com.zallario.serialmodule.bean.FromMCUPreventSplitCmd;
import com.zallario.serialmodule.bean.McuUpdateReplyeOk;
import com.zallario.serialmodule.bean.RTA20CtrlDoor;
import com.zallario.serialmodule.bean.RTA20GetDevCallAddr;
import com.zallario.serialmodule.bean.RTA20GetDevType;
import com.zallario.serialmodule.bean.RTA20ReadMCUVersion;
import com.zallario.serialmodule.bean.RTA20SetDevCallAddr;
import com.zallario.serialmodule.bean.RTA20SetDevType;
import com.zallario.serialmodule.bean.RTA40BlueToothMac;
import com.zallario.serialmodule.bean.RTA40BlueToothModule;
import com.zallario.serialmodule.bean.RTA40GetMcuModle;
import com.zallario.serialmodule.bean.RTA40GetSmashSensitive;
import com.zallario.serialmodule.bean.ReplyToA20Cmd;
import com.zallario.serialmodule.bean.ReplyToMcuCmd;
import com.zallario.serialmodule.bean.ToMCUCtrlDoor;
import com.zallario.serialmodule.bean.ToMCUGetCallAddr;
import com.zallario.serialmodule.bean.ToMCUSetCallAddr;
import com.zallario.serialmodule.bean.ToMCUSetRecycleCheckState;
import com.zallario.serialmodule.bean.ToMCUSetRecycleCheckTime;
import com.zallario.serialmodule.bean.ToMCUSwipCardType;
import com.zallario.serialmodule.bean.ToMCUUpdate;
import com.zallario.serialmodule.bean.ToMcuBaseCmd;
import com.zallario.serialmodule.bean.ToMcuUpdateMcuData;
import com.zallario.serialmodule.bean.ToMcuUpdateMcuHead;
import com.zallario.serialmodule.bean.UpMcuDialogSchedule;
import com.zallario.serialmodule.bluetooth_serialport.BluetoothSerialPortHandle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import lz.protocol.util.CalculateUtil;
import lz.terminal.serialPort.SerialPort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 常驻单例，负责与MCU的串口通讯
 */
public class SerialportServer implements  EventbusHandler,SerialImpl{
    private final static String TAG = "SerialportServer";
    /**
     * Size of each raw read buffer in ReadThread, twice the 256-byte frame buffer, so a single
     * read can exceed what one frame may hold.
     */
    private final static int BUFFER_SIZE = 512;
    /**
     * Pending commands keyed by cycle code. A new command whose cycle code is already present
     * replaces the old entry. WriteCntByThread drains this map, and Doparse removes an entry when
     * a ReplyToA20Cmd with the same cycle code arrives.
     */
    volatile ConcurrentHashMap<Integer, ToMcuBaseCmd> sendTomcuMapList = new ConcurrentHashMap<>();
    volatile ConcurrentHashMap<Integer, OpenResultCallBack> openDoorMap = new ConcurrentHashMap<>();
    /**
     * A single thread, so only one resend loop runs at a time. Each writeCnt call queues a task,
     * but the first task loops until the map is empty, so queued tasks usually find little or
     * nothing left to send.
     */
    private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private static SerialportServer uSerialPortServer;
    private static final String SERIALPATH = "/dev/ttyS4";
    /**
     * Loop condition for ReadThread. It is static, so it is shared by every instance. InitSerial
     * sets it to true before starting a thread, and CloseSerial sets it to false so the loop ends
     * on its next pass.
     */
    public static boolean IsReadThreadInterapt = true;
    private SerialPort serialPort;
    private ReadThread mReadThread;
    /**
     * Set by updateMcu. onEventAsync(McuUpdateReplyeOk) pulls each next packet from it, so it
     * relies on updateMcu having run.
     */
    McuUpdateCtrl ctrl = null;
    /**
     * Packet count of the running update, copied from ctrl.allPack; the final packet has index
     * pack_size - 1, which both the watchdog and the reply handler test.
     */
    private static int pack_size;
    private McuBusinessListenner mcuBusinessListenner;
    private SerialKeyListenner keyHandle;
    private Context mContext;
    /**
     * init only uses index 0, so the port is always opened at 9600.
     */
    private int[] baudrate={9600,115200};
    private int bIndex=0;

    //标志位
    private boolean IsAnswerMcuCycleCheck=true;//巡检防勿扰标志位
    //标志位
    private boolean isInUpMcu=false;
    /**
     * Set at the end of init. Makes a second init a no-op and gates both writeCnt and WriteToMcu.
     */
    private AtomicBoolean isInit=new AtomicBoolean();

    public boolean isInUpMcu() {
        return isInUpMcu;
    }

    /**
     * Passing false makes Doparse skip replies to type 0x10 messages.
     */
    public void setIsAnswerMcuCycleCheck(boolean isAnswerMcuCycleCheck) {
        IsAnswerMcuCycleCheck = isAnswerMcuCycleCheck;
    }


    protected OutputStream mOutputStream;
    private InputStream mInputStream;
    private SerialportServer() {
        // Registering here means every @Subscribe method receives events as soon as the instance
        // exists, even before init opens the port.
        EventBus.getDefault().register(this);
    }
    public static SerialportServer getInstance() {
        // Builds the instance lazily. destroy clears this field, so the next call creates a new,
        // uninitialised instance that registers again.
        if (uSerialPortServer == null) {
            synchronized (SerialportServer.class) {
                uSerialPortServer = new SerialportServer();
            }
        }
        return uSerialPortServer;
    }


    //启动嵌入式
    public void init(Context context) {
        // Opens the port at 9600 and starts the reader, then waits 100 ms. It resumes an update if
        // one was left unfinished, posts SetMcuRecycle so setmcurecycle programs cycle checking,
        // and marks the server initialised.
        LogUtil.i(TAG,"init>>初始化");
        if (isInit.get()){
            LogUtil.i(TAG,"init>>已初始化");
            return;
        }
        mContext=context;
        InitSerial(baudrate[0]);
        SystemClock.sleep(100);
        // 判断升级相关
        if (MMKVHelper.getInstance().getMcuUpState() == -1 &&
                !TextUtils.isEmpty(MMKVHelper.getInstance().getMcuUpPath())) {
            // updateMcu stores state -1 with the file path before sending anything, and only the
            // final-packet branch stores 1 with an empty path. So -1 plus a path means the last
            // run ended mid-update, and the update restarts from the header.
            updateMcu(MMKVHelper.getInstance().getMcuUpPath());
        }
        // 发送循环消息
        EventBus.getDefault().post(new SetMcuRecycle());
        isInit.set(true);
    }

    public void setKeyHandle(SerialKeyListenner keyHandle){
        // keyHandle must be non-null, since getClass() on null throws NullPointerException.
        LogUtil.d(TAG,"setKeyHandle: "+keyHandle.getClass().getSimpleName());
        this.keyHandle=keyHandle;
    }
    public void addMcuBusinessListenner(McuBusinessListenner mcuBusinessListenner){
        // Only one listener is held, so a later call replaces the earlier one. Doparse uses it
        // only for RTA20CtrlDoor replies.
        this.mcuBusinessListenner=mcuBusinessListenner;
    }
    /**
     * 初始化串口参数
     */
    private void InitSerial(int baudRate) {
        LogUtil.v(TAG,"InitSerial>>线程ID："+Thread.currentThread().getId());
        // Any failure while opening the port or its streams ends in LzUtil.SystemExit, so the
        // process never goes on with null streams from this path.
        try {
            //数据流
            serialPort = new SerialPort(new File(SERIALPATH), baudRate, 0);
            mInputStream = serialPort.getInputStream();
            mOutputStream = serialPort.getOutputStream();
            //线程监听接收端口，如果有数据传进来，马上解析
            IsReadThreadInterapt = true;
            mReadThread = new ReadThread(mInputStream);
            mReadThread.setPriority(Thread.MAX_PRIORITY);
            mReadThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG,"串口初始化失败");
            LzUtil.SystemExit();
        }
    }

    private void CloseSerial() {
        // Cleared first so the read loop stops at its next check. The streams are set to null
        // afterwards, but serialPort keeps its reference.
        IsReadThreadInterapt = false;
        if (mInputStream != null) {
            try {
                mInputStream.close();
                mInputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
                mOutputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (serialPort != null) {
            serialPort.close();
        }
    }



    public void setCycleCheckState() {
        int time = MMKVHelper.getInstance().getmcurecycletime();
        LogUtil.v(TAG,"setCycleCheckState>>巡检打开time:"+time);
        // Sends state 0x02, waits 100 ms, then sends the stored interval. Both go straight through
        // WriteToMcu and skip the resend queue, so neither is retried if the MCU misses it.
        WriteToMcu(new ToMCUSetRecycleCheckState((byte) 0x02)
                .GetToMcuData());
        SystemClock.sleep(100);
        WriteToMcu(new ToMCUSetRecycleCheckTime(time).GetToMcuData());
    }

    /***
     * 写入MCU指令
     *
     * @param toMcuBaseCmd 指令
     */

    public void writeCnt(ToMcuBaseCmd toMcuBaseCmd) {
        // Before init the command is dropped and InitSerial("1") is posted; the caller has to send
        // it again later.
        if (!isInit.get()){
            EventBus.getDefault().post(new InitSerial("1"));
            return;
        }
        if (toMcuBaseCmd==null){
            return ;
        }
        LogUtil.v(TAG,"writeCnt>>钥匙 插入对象钥匙："+toMcuBaseCmd.getmCycle()+" 命令码:"+toMcuBaseCmd.getmType()+" 数据："+LzUtil.getMessageString(toMcuBaseCmd.getmData()));
        // Types 0x34 to 0x3A are queued only when DevConfig.devType > 1. For example, type 0x36
        // with devType 1 is never put into the map, and since the worker only writes map entries,
        // it is never sent.
        if (toMcuBaseCmd.getmType() >= 0x34 && toMcuBaseCmd.getmType() <= 0x3A) {
            if (DevConfig.devType>1) {
                sendTomcuMapList.put(toMcuBaseCmd.getmCycle(), toMcuBaseCmd);
                LogUtil.d(TAG,"writeCnt：单元机");
            }
        } else {
            sendTomcuMapList.put(toMcuBaseCmd.getmCycle(),toMcuBaseCmd);
        }
        LogUtil.d(TAG,"writeCnt>>sendTomcuMapList.size>>"+sendTomcuMapList.size());
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WriteCntByThread();
            }
        });
    }

    //写线程
    private void WriteCntByThread(){
        // Each pass walks a weakly consistent key enumeration, so Doparse can remove entries
        // during a pass. Every entry gets one write followed by a 700 ms sleep; with three pending
        // commands, each is rewritten about every 2.1 s. The outer loop ends only when the map is
        // empty.
        int canSendTime=0;
        while (sendTomcuMapList.size()!=0){
            Enumeration<Integer> enumeration = sendTomcuMapList.keys();
            while (enumeration.hasMoreElements()) {
                Integer cycle = enumeration.nextElement();
                ToMcuBaseCmd toMcuBaseCmd = sendTomcuMapList.get(cycle);
                // Null when Doparse removed the key between keys() and get().
                if (toMcuBaseCmd==null){
                    continue;
                }
                canSendTime=toMcuBaseCmd.getCanSendTime();
                // A negative count removes the entry unsent, and the 700 ms sleep below still
                // follows. How the count changes between passes is decided inside ToMcuBaseCmd.
                if (canSendTime >= 0){//发送次数大于或等于0，都去发送。等于0是也给执行是防止-1是不发，导致最后一次把消息对象删除了，结果对象没有发送出去
                    WriteToMcu(toMcuBaseCmd.GetToMcuData());
                    LogUtil.e(TAG,"mcu通讯 写入 writeCnt次数:" + canSendTime + " 循环码：" + toMcuBaseCmd.getmCycle() +" 写入内容:"+LzUtil.getMessageString(toMcuBaseCmd.GetToMcuData()));
                }else{//小于0，不发，并去清理掉
                    sendTomcuMapList.remove(cycle);
                    LogUtil.v(TAG,"remove");
                }
                try {
                    // InterruptedException is caught and the loop continues, so interrupting the
                    // worker does not stop the resend cycle.
                    Thread.sleep(700);//每发一次就暂停700毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)// 指定特定的线程，在指定线程上执行
    public void onEventAsync(ToMcuBaseCmd toMcuBaseCmd) {
        LogUtil.d(TAG,"----------"+LzUtil.getMessageString(toMcuBaseCmd.GetToMcuData()));
        writeCnt(toMcuBaseCmd);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)// 指定特定的线程，在指定线程上执行
    public void onEventAsync(ToMCUSwipCardType toMcuBaseCmd) {
        LogUtil.d(TAG,"设置mcu刷卡模式----------"+LzUtil.getMessageString(toMcuBaseCmd.GetToMcuData()));
        writeCnt(toMcuBaseCmd);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void setmcurecycle(SetMcuRecycle recycle) {
        LogUtil.d(TAG,"setmcurecycle>>" ,recycle.toString());
        // For a ROM update the given time is stored. Otherwise the stored value is 2 when
        // DevConfig.init_type is 2 and 4 for any other type (init_type 3 gives 4).
        // setCycleCheckState then sends the stored value.
        int type=DevConfig.init_type;
        if (recycle.isUpdateROM()) {
            LogUtil.i(TAG,"setmcurecycle>>升级rom");
            int time = recycle.getTime();
            MMKVHelper.getInstance().setmcurecycletime(time);
        } else {
            LogUtil.i(TAG,"setmcurecycle>>普通 ");

            if (type != 2) {
                type = 4;
            }else{
                type = 2;
            }
            MMKVHelper.getInstance().setmcurecycletime(type);
        }
        setCycleCheckState();
    }
    /***
     * 写入MCU
     *  加锁防止并发写入
     * @param data 指令信息
     */
    public synchronized void WriteToMcu(byte[] data) {
        // Synchronized on the instance together with UpMcuWrite, so two frames never interleave on
        // the port. Data is dropped during an update or before init, null data is skipped, and a
        // write failure posts InitSerial("3").
        if (isInUpMcu) {
            return;
        }
        if (!isInit.get()){
            LogUtil.i(TAG,"WriteToMcu>>还未初始化");
            return;
        }
        try {
            LogUtil.i(TAG,"WriteToMcu>>" + isInit.get() + "**" + "写入mcu："+LzUtil.getMessageString(data));
            if (data != null) {
                mOutputStream.write(data);
            }
        }catch (Exception e){
            LogUtil.e(TAG,"WriteToMcu>>写入MCU数据流出错:"+ Log.getStackTraceString(e));
            EventBus.getDefault().post(new InitSerial("3"));
        }
    }
    private synchronized void UpMcuWrite(byte[] data) {
        // Ignores isInUpMcu and isInit so update frames still go out while WriteToMcu is blocked.
        // Failures are only logged.
        if (data == null) {
            return;
        }
        try {
            LogUtil.i(TAG,"mcu升级："+ LzUtil.getMessageString(data));
            mOutputStream.write(data);
        } catch (Exception e) {
            LogUtil.e(TAG,"升级MCU写入");
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FromMCUIdentity event) {
        LogUtil.v(TAG,"收到身份信息");
        // Identity bytes are appended to IdentityHandle's buffer on an EventBus background thread.
        IdentityHandle.getInstance().WriteToBuffer(event.getiDdata());
    }


    private DownDialog McuDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpMcuDialogSchedule event) {
        // Only an event with length 0 creates the dialog; earlier non-zero events are ignored.
        // After that, each event shows the packet number over the fixed 384 denominator.
        if (McuDialog == null) {
            if (event.getUpdateLength() == 0) {
                McuDialog = new DownDialog(mContext, 5, "MCU升级中：");
                McuDialog.show();
            }
        } else{
            if (McuDialog != null) {
                McuDialog.setCurr(event.getUpdateLength() + "/384",0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RTA20ReadMCUVersion event) {
        LogUtil.v(TAG,"---获取MCU 版本---"+event.getVersion());
        MMKVHelper.getInstance().setMcuVersion(event.getVersion());
    }




    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RTA20GetDevCallAddr event) {
        LogUtil.v(TAG,"*****获取别墅机呼叫号码*****:"+event.getNumber() + " type:" + ToMCUGetCallAddr.gettype );
        // ToMCUGetCallAddr.gettype is a static value that records which address was last
        // requested: 1 stores the reply as the house address, anything else as the manager
        // address. Doparse reposts RTA20GetDevCallAddr replies so they arrive here.
        if (ToMCUGetCallAddr.gettype == 1){
            LogUtil.e(TAG,"设置短按");
            MMKVHelper.getInstance().setAddrHouse(event.getNumber());
        }else{
            LogUtil.e(TAG,"设置长按");
            MMKVHelper.getInstance().setAddrManager(event.getNumber());
        }
    }



    /****************升级*****************/
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ToMCUUpdate event) {
        updateMcu(event.getPath());
    }

    // 启动升级线程
    private void updateMcu(String path) {
        LogUtil.i(TAG,"MCU 升级开始");
        // A second request during an update, or an empty path, returns without changes.
        if (isInUpMcu || TextUtils.isEmpty(path)) {
            return;
        }
        isInUpMcu = true;
        MMKVHelper.getInstance().setIsUpdatingMcu(isInUpMcu);
        // Blocks the calling thread, which is either init or an EventBus background thread, for 5
        // s before touching the port.
        SystemClock.sleep(5000);
        MMKVHelper.getInstance().setMcuBoudrate(-1);
        Timer timer = new Timer();
        try {
            MMKVHelper.getInstance().setCycleCheckState(false);
            EventBus.getDefault().post(new ToMCUSetRecycleCheckState((byte) 0x01));
            // Turns off cycle checking in MMKV, builds the packet source, and sends the header
            // with UpMcuWrite. The header is recorded as mcuUpSource with packNum -1 so the
            // watchdog can resend it. State -1 and the path are saved so init can resume after a
            // restart.
            ctrl = new McuUpdateCtrl(path);
            pack_size = ctrl.allPack;
            ToMcuUpdateMcuHead headToMcuData = ctrl.UpdateMcuHead();
            UpMcuWrite(headToMcuData.GetToMcuData());
            mcuUpSource = new UpMcuData(headToMcuData.GetToMcuData(),
                    System.currentTimeMillis(), -1, 0);
            MMKVHelper.getInstance().setMcuUpPrepaer(-1, path);


            EventBus.getDefault().post(new UpMcuDialogSchedule(0));
        } catch (Exception e) {
            // On failure the update flag is cleared, so normal writes resume and a later request
            // can try again.
            isInUpMcu = false;
            MMKVHelper.getInstance().setIsUpdatingMcu(isInUpMcu);
            e.printStackTrace();
            LogUtil.i(TAG,"MCU 升级失败"+e.getMessage());
        }
        // Scheduled even after a failure. It first fires after 500 ms and then every 500 ms, and
        // nothing in this class cancels it.
        timer.schedule(new McuUpTimerTask(), 500, 500);
    }

    /**
     * The last update frame sent, with its send time and retry count. It is replaced by each new
     * packet and read by McuUpTimerTask on the timer thread, hence volatile.
     */
    volatile UpMcuData mcuUpSource;

    class McuUpTimerTask extends TimerTask {

        @Override
        public void run() {
            // Every tick, resends the stored frame if it is older than 500 ms and counts the
            // retry. writeCount is tested before it is incremented, so up to 11 resends happen
            // (counts 0 to 10). On the next tick with count 11 the process exits, unless the
            // stored frame was the final packet; init then restarts the update from the header.
            synchronized (this) {
                if (mcuUpSource == null) {
                    return;
                }
                long time = System.currentTimeMillis() - mcuUpSource.lastWriteTime;
                if (mcuUpSource.writeCount > 10) {
                    if (mcuUpSource.packNum != pack_size - 1) {
                        LzUtil.SystemExit();
                    } else {
                        return;
                    }
                }
                if (time > 500) {
                    LogUtil.e(TAG,"mcu 升级超过500ms 再次写入");
                    mcuUpSource.lastWriteTime = System.currentTimeMillis();
                    mcuUpSource.writeCount++;
                    UpMcuWrite(mcuUpSource.data);
                }
            }
        }
    }

    class UpMcuData {

        /**
         * A plain holder; packNum is -1 for the header and the packet index otherwise, and
         * writeCount is reset to 0 for each new packet.
         */
        byte[] data;
        long lastWriteTime;
        int packNum;
        int writeCount;

        public UpMcuData(byte[] data, long lastWriteTime, int packNum,
                         int writeCount) {
            super();
            this.data = data;
            this.lastWriteTime = lastWriteTime;
            this.packNum = packNum;
            this.writeCount = writeCount;
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)// 指定特定的线程，在指定线程上执行
    public void onEventAsync(McuUpdateReplyeOk event) {
        // Each MCU acknowledgement, posted by Doparse for a type 0x20 reply, sends the next packet
        // from ctrl and resets the retry state. A null packet means there is nothing left and ends
        // handling. Update packets never pass through writeCnt, so their acknowledgements reach
        // Doparse's fallback checks rather than the pending map.
        LogUtil.d(TAG,"mcu update reply ok");
        ToMcuUpdateMcuData data = ctrl.UpdateMcuData();
        if (data == null) {
            return;
        }
        int curPack = data.getCurPack();
        mcuUpSource = new UpMcuData(data.GetToMcuData(), System.currentTimeMillis(), curPack, 0);
        UpMcuWrite(data.GetToMcuData());

        EventBus.getDefault().post(new UpMcuDialogSchedule(curPack));

        LogUtil.d(TAG,"mcu升级》curPack："+curPack+" pack_size:"+pack_size);
        // After the final packet (pack_size 10 gives curPack 9) the state is stored as 1 with an
        // empty path, so init will not resume the update. The process then exits 5 s later without
        // waiting for a last acknowledgement.
        if (curPack == pack_size - 1) {
            MMKVHelper.getInstance().setMcuUpPrepaer(1, "");
            SystemClock.sleep(5000);
            LzUtil.SystemExit();
            LogUtil.d(TAG,"mcu升级：重启");
        }
    }


    //在读线程中处理
    class ReadThread extends Thread {
        private InputStream rInputStream;
        /**
         * A frame is at most 256 bytes. ptlLength is the length read from bytes 1 and 2 of the
         * frame, and haveLength counts the bytes collected so far across reads.
         */
        private final int PTLSIZE = 256;
        private byte[] ptlBuffer = new byte[PTLSIZE];
        private int ptlLength;
        private int haveLength;
        long lastReadTime ;//最后一次读取时间


        public ReadThread(InputStream inputStream) {
            rInputStream = inputStream;
        }

        @Override
        public void run() {
            int size = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            // The serial or Bluetooth mode is chosen only at frame boundaries, when isShutDown is
            // true. A read accepted by parseBlueComDate switches to Bluetooth, a read starting
            // with 0xAD switches back, and anything else keeps the current mode. Because
            // onDataReceived returns false while a frame is incomplete, follow-on chunks go to the
            // same handler.
            boolean isSerialPack = true;
            boolean isShutDown = true;
            while(IsReadThreadInterapt){
                try {
                    if (rInputStream == null)
                        return;
                    size = rInputStream.read(buffer);
                    // A return of 0 or -1 skips processing, and the loop keeps reading.
                    Log.e(TAG,"接收到串口数据："+getMessageString(buffer,size));

                    lastReadTime=System.currentTimeMillis();
                    if (size > 0) {
                        if (DecodeReceive.parseBlueComDate(buffer)&&isShutDown) {
                            isSerialPack = false;
                        }else if((buffer[0]&0xFF)==0xad&&isShutDown){
                            isSerialPack=true;
                        }
                        isShutDown = onDataReceived(buffer, size, isSerialPack);
                        // Cleared because parseBlueComDate and SearchGuideCode receive the whole
                        // array without the read size; otherwise bytes left from a longer earlier
                        // read would be seen again.
                        for (int i = 0; i < BUFFER_SIZE; i++) {
                            buffer[i] = 0;
                        }
                    }
                } catch (IOException e) {
                    // An IOException, including one from a closed stream, ends this thread. Only
                    // another InitSerial starts a new reader.
                    e.printStackTrace();
                    break;
                }
            }
        }

        public String getMessageString(byte[] data, int size) {
            String temp = "";
            for (int i = 0; i < size; i++) {
                // Unpadded lowercase hex, so 0x0A prints as "a ".
                temp += Integer.toHexString(data[i] & 0xff) + " ";
            }
            return  temp;
        }

        /***
         * 读取串口数据进行整理
         * @param buffer 读取到的数据
         * @param size 读取到的长度
         * @param isSerial 是否按串口协议处理
         */
        private synchronized boolean onDataReceived(byte[] buffer, int size, boolean isSerial) {
            //串口数据处理
            if (isSerial) {
                int rcvLength = size;
                int point = 0;

                // With no partial frame, copying starts at the guide code. Example: a 20-byte read
                // with the guide at offset 2 copies 18 bytes. If the header gives 12, the frame is
                // parsed and the remaining 6 bytes are dropped, so a following frame must begin in
                // a later read.
                if (haveLength == 0) {
                    point = DecodeReceive.SearchGuideCode(buffer);
                    if (point == -1) {
                        LogUtil.e(TAG, "协议没有引导码" + LzUtil.getMessageString(buffer));
                        return true;
                    }
                    rcvLength -= point;
                    // Possible because a read can return up to 512 bytes; the read is discarded
                    // and haveLength stays 0.
                    if (rcvLength > ptlBuffer.length) {
                        LogUtil.e(TAG,"onDataReceived>>数据长度有问题" + "rcvLength:" + rcvLength + " ptlBuffer长度:" + ptlBuffer.length);
                        return true;
                    }
                    System.arraycopy(buffer, point, ptlBuffer, 0, rcvLength);
                    ptlLength = CalculateUtil.ParseSrlLength(ptlBuffer[1],ptlBuffer[2]);
                    // A length above 256 is rejected with haveLength still 0, so the next read
                    // starts a new guide-code search.
                    if (ptlLength > PTLSIZE) {
                        return true;
                    }
                } else { //存在未解析数据
                    // A continuation chunk is appended after the stored bytes, and ptlLength from
                    // the first chunk is kept. Example: ptlLength 30 with 18 bytes held plus a
                    // 12-byte read gives haveLength 30, and the frame is parsed.
                    LogUtil.d(TAG, "缓存中有数据:" + getMessageString(ptlBuffer, haveLength) + " haveLength:" + haveLength+ " rcvLength:"+rcvLength);
                    if (haveLength + rcvLength > PTLSIZE) {
                        haveLength = 0;
                    }else{
                        System.arraycopy(buffer, 0, ptlBuffer, haveLength, rcvLength);
                    }
                }
                haveLength += rcvLength;
                // A length under 7 throws away what was collected. Because the method then returns
                // false, the next read searches for a new guide code while run keeps the current
                // mode.
                if (ptlLength < 7) {
                    LogUtil.e(TAG,"onDataReceived出现ptlLength值异常："+ ptlLength);
                    haveLength = 0;
                }
                if (ptlLength != 0 && haveLength >= ptlLength) {
                    byte[] data = new byte[ptlLength];
                    System.arraycopy(ptlBuffer, 0, data, 0, ptlLength);
                    Doparse(data);
                    haveLength = 0;
                    return true;
                } else {
                    return false;
                }

            } else {
                //蓝牙串口处理
                return BluetoothSerialPortHandle.getInstance().handleBlueToothDate(buffer, size);
            }

        }

        private synchronized void Doparse(byte[] data) {
            LogUtil.i(TAG,"Doparse>>读取到MCU数据 "+ LzUtil.getMessageString(data));
            // Frames that fail CalculateUtil.verification are dropped without a reply.
            if (!CalculateUtil.verification(data)) {
                LogUtil.e(TAG,"Doparse>>校验不通过");
                return;
            }
            BaseCmd baseCmd = DecodeReceive.ParseOrientation(data);
            // ReplyToMcuCmd covers messages the MCU sent on its own, which are answered here.
            // ReplyToA20Cmd covers answers to commands written earlier, which clear the pending
            // entry. Everything else is only logged.
            if (baseCmd instanceof ReplyToMcuCmd) {
                //收到MCU主动上发的信息
                final ReplyToMcuCmd replyToMcuCmd = (ReplyToMcuCmd) baseCmd;

                LogUtil.v(TAG,"Doparse>>收到mcu主动上发的信息");
                //巡检信息

                if (baseCmd.getmType() == (byte) 0x10) {
                    LogUtil.v(TAG,"Doparse>>收到巡检信息");

                    //防打扰模式，模拟关机巡检
                    if (!IsAnswerMcuCycleCheck){
                        LogUtil.v(TAG,"Doparse>>不回复mcu巡检");
                        //关机警告提示
                        EventBus.getDefault().post(new ToastMsg("一分钟后即将关机。。。。。。"));
                    }else {
                        LogUtil.v(TAG,"Doparse>>正常回复mcu巡检");
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WriteToMcu(replyToMcuCmd.GetToMcuData());
                            }
                        });
                    }
                } else {
                    // Every other unsolicited message is answered before decodeCommon turns it
                    // into its concrete type.
                    WriteToMcu(replyToMcuCmd.GetToMcuData());
                    // 按键处理逻辑
                    baseCmd= DecodeReceive.decodeCommon(data);
                    if (keyHandle == null) {
                        LogUtil.e(TAG,"Doparse>>keyHandle=null");
                    }
                    if (baseCmd instanceof FromMCUKey && keyHandle != null) {
                        LogUtil.v(TAG,"Doparse>>收到mcu回复的信息解析为FromMCUKey按键："+((FromMCUKey) baseCmd).getKeyNum());
                        keyHandleOneByOne(baseCmd);
                    } else if (baseCmd instanceof FromMCUAllKey) {
                        LogUtil.v(TAG,"Doparse>>收到mcu 回复的信息解析为FromMCUAllKey" + baseCmd.toString());
                        if (keyHandle != null) {
                            keyHandle.HandleCompleteKey((FromMCUAllKey) baseCmd);
                        }
                    } else if (baseCmd instanceof FromMCUPreventSplitCmd) {
                        // Split and smash alerts are both gated by the same getPreventSplitState
                        // flag; when it is off they are only logged.
                        if (!MMKVHelper.getInstance().getPreventSplitState()) {
                            LogUtil.e(TAG,"Doparse>>防拆关闭");
                        } else {
                            handleFromMcuMessage(baseCmd);
                        }
                    } else if (baseCmd instanceof FromMCUPreventSmashCmd) {
                        if (!MMKVHelper.getInstance().getPreventSplitState()) {
                            LogUtil.e(TAG,"Doparse>>防砸关闭");
                        } else {
                            handleFromMcuMessage(baseCmd);
                        }
                    } else {
                        LogUtil.i(TAG,"Doparse>>");
                        if (baseCmd != null) {
                            handleFromMcuMessage(baseCmd);
                        }
                    }
                }
            }else if(baseCmd instanceof ReplyToA20Cmd){
                LogUtil.v(TAG,"Doparse>>收到mcu回复给a20的信息"+ LzUtil.getMessageString(data));
                //mcu回复给a20的信息
                ReplyToA20Cmd a20Cmd= (ReplyToA20Cmd) baseCmd;
                 int cycle=a20Cmd.getmCycle();
                int cycleInListF=-1;
                if (!sendTomcuMapList.isEmpty()){
                    LogUtil.v(TAG,"Doparse>>Doparse>>钥匙移除对象钥匙："+cycle+" cycleInListF="+cycleInListF);
                    //循环码相等
                    if (sendTomcuMapList.get(cycle)!=null){
                        cycleInListF=sendTomcuMapList.get(cycle).getmCycle();
                        sendTomcuMapList.remove(cycle);
                    }
                    if (cycle == cycleInListF ){
                        if (a20Cmd instanceof RTA20CtrlDoor) {//开门
                            if (mcuBusinessListenner!=null)
                                mcuBusinessListenner.OpenResult((RTA20CtrlDoor) a20Cmd);
                        } else if (a20Cmd instanceof RTA20GetDevType) {//获取设备类型
                            int eqType = ((RTA20GetDevType) a20Cmd).getDevType();
                            LogUtil.i(TAG,"Doparse>>获取到mcu返回的设备类型："+eqType);
                            MMKVHelper.getInstance().setEqType(eqType);
                        } else if (a20Cmd instanceof RTA20SetDevType) {//记录是否设置类型
                            LogUtil.d(TAG,"Doparse>>设置设备类型mcu回复："+a20Cmd.getrResult());
                            EquitmentType equitmentType = new EquitmentType();
                            equitmentType.setType = 1;
                            equitmentType.setTypeSuccess = a20Cmd.getrResult();
                            EventBus.getDefault().post(equitmentType);
                        } else if (a20Cmd instanceof RTA20GetDevCallAddr) {//记录呼叫地址
                            // Reposted so that onEventBackgroundThread(RTA20GetDevCallAddr) stores
                            // the number.
                            EventBus.getDefault().post(a20Cmd);
                        } else if (a20Cmd instanceof RTA20SetDevCallAddr) {//记录是否设置呼叫地址成功
                            LogUtil.d(TAG,"Doparse>>设置呼叫地址mcu回复："+a20Cmd.getrResult());
                            EquitmentType equitmentType = new EquitmentType();
                            // ToMCUSetCallAddr.getAddrType() is a static value set by the sender:
                            // 1 reports setType 2, anything else 3. setType 1 is used for the
                            // device type.
                            equitmentType.setType = ToMCUSetCallAddr.getAddrType() == 1 ? 2 : 3;
                            equitmentType.setTypeSuccess = a20Cmd.getrResult();
                            EventBus.getDefault().post(equitmentType);

                        }else if (a20Cmd instanceof RTA40BlueToothMac) {//mac地址
                            LogUtil.i(TAG,"获取到蓝牙串口mac地址byte="+a20Cmd.getmData());
                            LogUtil.i(TAG,"获取到蓝牙串口mac地址"+LzUtil.getMessageBluetootMac(a20Cmd.getmData()));
                            MMKVHelper.getInstance().setBT_Mac(LzUtil.getMessageBluetootMac(a20Cmd.getmData()));
                        } else if (a20Cmd instanceof RTA40BlueToothModule) {//是否有蓝牙串口模块
                            LogUtil.i(TAG,"获取是否有蓝牙模块="+LzUtil.getMessageBluetootMac(a20Cmd.getmData()));
                            // Only a first data byte of exactly 1 records the module as present.
                            if (a20Cmd.getmData()[0]==1)
                                MMKVHelper.getInstance().setBT_Module(true);
                            else
                                MMKVHelper.getInstance().setBT_Module(false);
                        }else if (a20Cmd instanceof RTA40GetSmashSensitive) {//防砸灵敏度
                            String hex = Integer.toHexString(a20Cmd.getmData()[0]&0xFF);
                            String hex1 = Integer.toHexString(a20Cmd.getmData()[1]&0xFF);
                            // The two data bytes are combined big-endian, for example 0x01 and
                            // 0x2C give 1*256 + 44 = 300; the value is only logged.
                            long res=Long.parseLong(hex,16)*256 +Long.parseLong(hex1,16);
                            LogUtil.i(TAG,"获取灵敏度="+LzUtil.getMessageBluetootMac(a20Cmd.getmData())+"  res="+res);
                        } else if (a20Cmd instanceof RTA40GetMcuModle) {//获取mcu型号
                            LogUtil.i(TAG,"获取mcu模型="+LzUtil.getMessageBluetootMac(a20Cmd.getmData()));
                        } else {
                            EventBus.getDefault().post(a20Cmd);
                        }
                        return;
                    }
                }else {
                    LogUtil.v(TAG,"------empty----");
                }
                // Reached when nothing was pending for this cycle code, or the map was empty.
                // Update packets are never queued, so their type 0x20 acknowledgements always end
                // up here and advance the update.
                if ( baseCmd.getmType() == (byte) 0x20) {//mcu 升级信息回复
                    LogUtil.v(TAG,"Doparse>>MCU升级信息回复");
                    EventBus.getDefault().post(new McuUpdateReplyeOk());
                } else if (baseCmd.getmType()== (byte) 0x3D)//获取房号
                {
                    LogUtil.v(TAG,"Doparse>>MCU获取房号规则");
                } else if (baseCmd.getmType() == (byte) 0x37) {//记录是否设置类型
                    LogUtil.d(TAG,"Doparse>>2设置设备类型mcu回复："+a20Cmd.getrResult());
                    EquitmentType equitmentType = new EquitmentType();
                    equitmentType.setType = 1;
                    equitmentType.setTypeSuccess = a20Cmd.getrResult();
                    EventBus.getDefault().post(equitmentType);
                }  else if (baseCmd.getmType() == (byte) 0x39) {//记录呼叫地址
                    LogUtil.d(TAG,"Doparse>>2设置呼叫地址mcu回复："+a20Cmd.getrResult());
                    EquitmentType equitmentType = new EquitmentType();
                    equitmentType.setType = ToMCUSetCallAddr.getAddrType() == 1 ? 2 : 3;
                    equitmentType.setTypeSuccess = a20Cmd.getrResult();
                    EventBus.getDefault().post(equitmentType);
                }
                LogUtil.v(TAG,"Doparse>>收到回复----"+baseCmd.getClass().getName());


            }else{
                LogUtil.i(TAG,"Doparse>>从mcu上冒未知信息："+ LzUtil.getMessageString(data));
                //未知来源信息
            }

        }

    }

    public void handleFromMcuMessage(BaseCmd request) {
        // Posts the command on the default EventBus; whichever subscribers handle its concrete
        // type receive it.
        EventBus.getDefault().post(request);
    }

    /**
     * 这是处理逻辑一键一键解析逻辑
     * @param baseCmd 按键指令
     */
    public void keyHandleOneByOne(BaseCmd baseCmd) {
        // The cast and the call require a FromMCUKey and a non-null keyHandle; Doparse checks both
        // before calling.
        keyHandle.HandleKey((FromMCUKey) baseCmd);
    }

    @Override
    public void destroy() {
        LogUtil.e(TAG,"destroy>>");
        // Closes the port, which stops the reader, and unregisters from EventBus. It also clears
        // the singleton, so getInstance later returns a new instance that needs init again.
        CloseSerial();
        EventBus.getDefault().unregister(this);
        uSerialPortServer = null;
    }


    @Override
    public void OpenDoor(ToMCUCtrlDoor event) {
        LogUtil.i(TAG,"收到开门指令 mcu通讯");
        // Goes through the resend queue; the matching RTA20CtrlDoor reply is passed to
        // mcuBusinessListenner.OpenResult if a listener is set.
        writeCnt(event);

        if (DevConfig.devType != 2 && DevConfig.devType != 3) {
            int devType = DevConfig.devType;
        }
    }

}
