/*
 * Base of a server connection. Subclasses supply connecting, disconnecting, sending raw bytes and
 * the heartbeat packet. This class runs the heartbeat loop, counts unanswered heartbeats, reports
 * success or failure to the listener, and acknowledges and forwards push packets. Listeners are
 * set first, then startHeartBeatWork connects and launches the loop on a pool thread. Subclasses
 * call receiceHeartBeatFromServer on each reply and receivePushMessage on each push.
 * finishHeartBeatWork stops the loop and disconnects. The loop thread and the receiving path share
 * tryHeartCount, and they read the serial number and interval from ConnectServerFactory.
 */
package com.zallario.heartbeart;

import android.os.SystemClock;

import com.zallario.commonlib.bean.net.NetStatus;
import com.zallario.commonlib.interfaceclass.IHeartBeatListenner;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;
import lz.udp.codec.DPGetEncoder;

public abstract class _IConnectServer {

    private static final String TAG = "_IConnectServer";
    protected String ip;
    protected int port;
    protected IHeartBeatListenner iHeartBeatListenner;
    protected  PushMessageListenner pushMessageListenner;// 服务端给客户端消息监听器

    /**
     * Counts heartbeats sent since the last reply. It is reset to 0 by a reply and by
     * startHeartBeatWork.
     */
    private int tryHeartCount = 0;//多次心跳

    /**
     * When none has been set, the heartbeat loop creates a default NetStatus on its first pass.
     */
    private NetStatus mNetStatus;//网络状态

    public _IConnectServer(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public void setPushMessageListenner(PushMessageListenner pushMessageListenner) {
        this.pushMessageListenner = pushMessageListenner;
    }

    public void setiHeartBeatListenner(IHeartBeatListenner iHeartBeatListenner) {
        this.iHeartBeatListenner = iHeartBeatListenner;
    }

    public void setmNetStatus(NetStatus netStatus) {
        mNetStatus = netStatus;
    }

    /**
     * 发送心跳包
     * @param equipID 设备编号
     * @param timer 当前网络适配器值
     * @param capacity   当前网络信号强度
     */
    protected abstract void doHeartBeat2Server(String equipID, int timer, int capacity);

    public abstract void sendMessageToServer(byte[] msg);

    /**
     * No-op by default, so only subclasses that override it send anything.
     */
    public void sendPushMessageResult(short  seqNo, int askFlag){};

    /**
     * 向服务器回复一键开门结果
     */
    public void sendOneKeyOpenDoorResultToServer(short  seqNo, int askFlag){

        LogUtil.d(TAG, "sendOneKeyOpenDoorResultToServer() called with: seqNo = [" + seqNo + "], ackFlag = [" + askFlag + "]");
        DPGetEncoder encoder = new DPGetEncoder();
        // The encoder builds the packet from the sequence number, flag and device serial number.
        // This class only sends the bytes it returns.
        byte[] dpget = encoder.encodeOpenDoor(1, 1 ,seqNo, askFlag, ConnectServerFactory.serialNum);
        LogUtil.d(TAG, "Open rst"+ ByteUtil.bytesToHexStr(dpget));
        sendMessageToServer(dpget);
    }

    /**
     *
     * @param seqNo 推送序列号
     * @param alter 应答标志
     */
    public void sendPushMessageResult(byte[] seqNo, int alter){
        DPGetEncoder encoder = new DPGetEncoder();
        // Fixed 25-byte reply. Bytes 3 and 4, read low byte first, give 0x0003, which equals
        // PROTOCOL_SENDCMD_EQ_TO_SERVER.
        byte[] dpget = new byte[25];
        dpget[0] = 0x01;
        dpget[1] = 0x19;
        dpget[2] = 0x01;
        dpget[3] = 0x03;
        dpget[4] = 0x00;
        // The push's sequence bytes are copied unchanged, so the server can match the reply to its
        // push.
        dpget[5] = seqNo[0];
        dpget[6] = seqNo[1];

        // 设备号的字节数组
        byte[] serialNumByte = ByteUtil.hexStrToBytes(ConnectServerFactory.serialNum);
        // The serial number's bytes start at index 7. Only indexes 7 to 22 lie before the flag at
        // 23, so a serial of up to 32 hex characters fits.
        System.arraycopy(serialNumByte, 0, dpget, 7, serialNumByte.length);

        //应答标志与校验和
        dpget[23] = (byte)(alter & 0xFF);
        // The checksum covers the first 24 bytes and must be computed after every other byte is
        // filled in.
        dpget[24] = (byte)(CalculateUtil.calculaterchecksum(dpget, dpget.length - 1) & 0xFF);
        LogUtil.d(TAG, "sendPushMessageResult>>seqNo = "+ seqNo +", askFlag = "+alter+" "+ByteUtil.bytesToHexStr(dpget));
        sendMessageToServer(dpget);
    }


    HeartBeatRunnable heartBeatRunnable;
    protected abstract void connectToServer();

    public void startHeartBeatWork(){
        LogUtil.d(TAG, "startHeartBeatWork: ");
        // The subclass connects first, so the first heartbeat goes out on an open connection.
        connectToServer();
        // Cancelling only clears the old loop's flag. That loop exits at its next check, after its
        // current sleep.
        if (heartBeatRunnable != null) {
            heartBeatRunnable.cancleRunnable();
        }
        tryHeartCount = 0;
        heartBeatRunnable = new HeartBeatRunnable();
        ThreadPool.getInstance().getCacheThreadPool().execute(heartBeatRunnable);
    }

    /**
     * The reference is cleared so that a later startHeartBeatWork builds a fresh loop instead of
     * cancelling this one again.
     */
    public void finishHeartBeatWork() {
        if (heartBeatRunnable != null) {
            heartBeatRunnable.cancleRunnable();
            heartBeatRunnable = null;
        }
        disConnect();
    }

    protected abstract void disConnect();

    protected void receivePushMessage(final byte[] data) {
        // Same code layout as HandlePushMessageFromServer. Only a switch push (0x8003) is
        // acknowledged here, with flag 1, on the receiving thread before being forwarded.
        int mainCode = (((data[4] & 0xff) << 8)|(data[3] & 0xff));
        switch (mainCode) {
            case ProtocolCode.PROTOCOL_SENDCMD_SERVER_TO_EQ: { //判断是否收到平台的开关门推送
                sendPushMessageResult(new byte[]{data[5], data[6]}, 1);
                break;
            }
        }

        // The listener runs on a pool thread, so the receiving thread is not held up by its work.
        // It receives the same array, not a copy.
        if(pushMessageListenner != null) {
            ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    pushMessageListenner.messageFromServer(data);
                }
            });
        }
    }

    protected void receiceHeartBeatFromServer() {
        LogUtil.d(TAG, "收到心跳回复");
        tryHeartCount = 0;
        notifyHeartBeatResult(true);
    }

    private void notifyHeartBeatResult(boolean heartBeatSuccess) {
        if(iHeartBeatListenner == null) {
            LogUtil.i(TAG, "iHeartBeatListenner为空");
            return;
        }
        if(heartBeatSuccess) {
            iHeartBeatListenner.heartBeatSuccess();
        }
        else {
            // On failure, the heartbeat is stopped and the connection closed before the listener
            // hears of it. The listener may then start a new connection.
            finishHeartBeatWork();
            iHeartBeatListenner.HeartBeatFailed();
        }
    }

    public interface PushMessageListenner{
        void messageFromServer(byte[] rawData);
    }

    /**
     * Sends one heartbeat per pass, then checks the miss count and sleeps for the interval until
     * cancelled.
     */
    class HeartBeatRunnable implements Runnable{
        private boolean canHeartBeat = true;
        @Override
        public void run() {
            while (canHeartBeat) {
                LogUtil.d(TAG,"心跳 "+ tryHeartCount+ "  心跳间隔："+ ConnectServerFactory.heartBeatPriod);
                String equipID = ConnectServerFactory.serialNum;
                if (mNetStatus == null) mNetStatus = new NetStatus();
                int timer = mNetStatus.getCurAdapterValue();
                int capacity = mNetStatus.getNetStrength();
                doHeartBeat2Server(equipID, timer, capacity);
                LogUtil.d(TAG,"心跳 "+ "完成");
                // The count is checked before it is increased. Passes send at counts 0 to 5, so
                // failure is reported on the sixth pass with no reply. The loop also cancels
                // itself even when no listener is set.
                if(tryHeartCount >= 5) {
                    LogUtil.d(TAG, "连续五次次心跳失败");
                    notifyHeartBeatResult(false);
                    disConnect();
                    cancleRunnable();
                }
                tryHeartCount ++;
                // heartBeatPriod is in seconds. For example, 10 sleeps 10000 ms.
                SystemClock.sleep(ConnectServerFactory.heartBeatPriod * 1000);
            }
        }

        /**
         * Only clears the flag. The loop still finishes its current pass and sleep before it
         * exits.
         */
        public void cancleRunnable() {
            LogUtil.d(TAG, "cancleRunnable() called");
            canHeartBeat = false;
        }
    }
}
