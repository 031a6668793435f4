/*
 * Implements the connection contract over UDP. Heartbeats are encoded and sent to the configured
 * host and port. A listener sorts each validated incoming datagram by its command code into a
 * heartbeat reply or a push message. The sender of the last datagram received becomes the
 * destination for sendMessageToServer.
 */
package com.zallario.heartbeart.udp;

import android.text.TextUtils;
import android.util.Log;

import com.zallario.commonlib.utils.LogUtil;
import com.zallario.heartbeart._IConnectServer;

import lz.protocol.util.ByteUtil;

public class UdpConnectServer extends _IConnectServer {
    private static final String TAG = "UdpConnectServer";

    public UdpConnectServer(String ip, int port) {
        super(ip, port);
        udpManager = new UdpManager();
    }

    /**
     * Static, so every instance shares one manager and each constructor replaces it.
     */
    static UdpManager udpManager;

    @Override
    public void sendMessageToServer(byte[] sendMsg) {
        // Nothing is sent until a datagram has arrived, because the address and port are learnt
        // from the last sender.
        if (!TextUtils.isEmpty(dataReceiveIp) && dataReceivePort!=-1){
            if (udpManager==null)
                udpManager = new UdpManager();
            udpManager.sendData(sendMsg,dataReceiveIp,dataReceivePort);
        }else {
            LogUtil.d(TAG,"未知要发送的ip,及端口");
        }
    }


    @Override
    protected void connectToServer() {
        Log.d(TAG, "connectToServer: ");
        if (udpManager==null)
            udpManager = new UdpManager();
        udpManager.listenDataFromUdp(new UdpManager.UdpReceivelistenner() {
            @Override
            public void receiveData(byte[] datas, String fromIp, int fromPort) {
                Log.d(TAG, "receiveData>>data = [" + datas + "], fromIp = [" + fromIp + "], fromPort = [" + fromPort + "]");
                dataReceiveIp = fromIp;
                dataReceivePort = fromPort;
                // 第4字节为高位，第3字节为低位
                int optCode = (datas[4] & 0xff) << 8 | datas[3] & 0xff;
                Log.d(TAG, "receiveData>>optCode:" + optCode);
                switch (optCode) {
                    case 32769:
                        receiceHeartBeatFromServer ();
                        break;
                    default:
                        receivePushMessage(datas);
                }
            }
        });
    }

    private String dataReceiveIp;
    private int dataReceivePort = -1;

    @Override
    protected void disConnect() {
        LogUtil.d(TAG, "disConnect: ");
        if (udpManager!=null){
            udpManager.close();
        }
        // After this, a send or heartbeat lazily builds a new manager, which has no listener until
        // connectToServer runs again.
        udpManager = null;
    }

    @Override
    protected void doHeartBeat2Server(String sn, int connectType, int strgth) {
        Log.i(TAG, "doHeartBeat2Server>>心跳serialNum:" + sn+" netMode:"+connectType+" netStrength:"+strgth);
        byte[] hearBeat = UdpByteProtrolUtils.encodeKeepAlive(1, 1, (short) 1, connectType, strgth, sn);
        LogUtil.d(TAG, "心跳信息:" + ByteUtil.bytesToHexStr(hearBeat)+"   ip:"+ip);
        if (udpManager==null)
            udpManager = new UdpManager();
        udpManager.sendData(hearBeat,ip,port);
    }


}
