/*
 * Owns a UDP socket used both to send datagrams and to receive them. sendData sends to any host
 * and port. listenDataFromUdp runs a receive loop on a thread from ThreadPool's cache pool, which
 * checks each datagram's checksum and length before passing it to a listener. Because the loop
 * reuses the sending socket, answers to sent heartbeats arrive on the same local port and reach
 * the listener. close stops the loop and closes the socket.
 */
package com.zallario.heartbeart.udp;

import android.text.TextUtils;
import android.util.Log;

import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

public class UdpManager {


    private static final String TAG = "UdpManager";

    /**
     * 发送消息专用的socket
     */
    private DatagramSocket dataSendSocket = null;

    UdpReceivePushMessageRunnable udpReceivePushMessageRunnable;

    public UdpManager() {
        try {
            // An unbound socket; Java binds it to an ephemeral port on the first send or receive.
            dataSendSocket = new DatagramSocket(null);  // udp发送数据 随意地址和端口
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向目标发送数据
     *
     * @param data    数据
     * @param aimIp   目标IP
     * @param aimPort 目标端口
     */
    public void sendData(byte[] data, String aimIp, int aimPort) {
        Log.d(TAG, "sendData>>data = [" + data + "], aimIp = [" + aimIp + "], aimPort = [" + aimPort + "]");
        // Retries socket creation if the constructor failed to create one.
        if (dataSendSocket == null) {
            try {
                dataSendSocket = new DatagramSocket(null);
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        // Null data or an empty address is only logged, and nothing is sent.
        if (data != null && !TextUtils.isEmpty(aimIp)) {
            try {
                // Accepts host names or literal addresses; if resolution fails, the failure is
                // logged and the datagram dropped.
                InetAddress inetAddress = InetAddress.getByName(aimIp);// 服务器地址
                DatagramPacket dp2 = new DatagramPacket(data, data.length, inetAddress, aimPort);
                dataSendSocket.send(dp2);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                LogUtil.d(TAG, "sendData>>aimIp:" + aimIp + "此IP不合法");
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.d(TAG, "sendData>>发送数据异常");
            }
        } else {
            LogUtil.d(TAG, "sendData>>发送的数据为 = [" + data + "], aimIp = [" + aimIp + "], aimPort = [" + aimPort + "] \n 请检验数据是否合法");
        }
    }

    public void listenDataFromUdp(UdpReceivelistenner udpReceivelistenner) {
        // 初始化udp接收线程
        if (udpReceivePushMessageRunnable != null) {
            // The old loop sees its cleared flag only after its pending receive returns, so it may
            // still take one more datagram.
            udpReceivePushMessageRunnable.close();
        }
        udpReceivePushMessageRunnable = new UdpReceivePushMessageRunnable() {
            @Override
            void receiveDataFrom(byte[] datas, String fromIp, int fromPort) {
                if (udpReceivelistenner != null)
                    udpReceivelistenner.receiveData(datas, fromIp, fromPort);
            }
        };
        // 子线程中执行
        ThreadPool.getInstance ().getCacheThreadPool ().execute (udpReceivePushMessageRunnable);
    }

    /**
     * udp接口
     */
    interface UdpReceivelistenner {
        // 收到的信息data, 从哪里收到的信息ip,哪个端口收到的信息
        void receiveData(byte[] data, String fromIp, int port);
    }

    // udp 接收 线程
    abstract class UdpReceivePushMessageRunnable implements Runnable {

        /**
         * 收消息用的socket
         */
        private DatagramSocket dataReceiveSocket = null;

        private boolean isRunning = true;

        public UdpReceivePushMessageRunnable() {
            // Takes the outer send socket as it is at construction time; run creates a separate
            // socket only when that is null.
            dataReceiveSocket = dataSendSocket;  // 允许socket接收和发送数据
        }

        public void close() {
            isRunning = false;

        }
        @Override
        public void run() {
            Log.d(TAG, "udp线程开启");
            if (dataReceiveSocket == null) {
                try {
                    dataReceiveSocket = new DatagramSocket(null);
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
            if (dataReceiveSocket == null) {
                LogUtil.d(TAG, "DatagramSocket_初始化失败");
                return;
            }
            // Datagrams larger than 1024 bytes are cut to the buffer size.
            byte[] inBuf = new byte[1024];
            // Create a packet
            DatagramPacket packet = new DatagramPacket(inBuf, inBuf.length);
            while (isRunning == true) {
                try {
                    dataReceiveSocket.receive(packet);  // 接收到服务器的推送
                    byte[] data = packet.getData();
                    int dataLength = packet.getLength();
                    String fromIp = packet.getAddress().getHostAddress();// 从哪个ip接收数据
                    int fromPort = packet.getPort();   // 从哪个port接收数据
                    // The payload is copied out because the next receive overwrites the packet's
                    // buffer.
                    byte[] newData = new byte[dataLength];
                    System.arraycopy(data, 0, newData, 0, newData.length);
                    boolean checkresult = CalculateUtil.verification (newData);
                    int datasize = newData.length;
                    LogUtil.d(TAG, "udp收到服务器推送的信息:" + ByteUtil.bytesToHexStr(newData)+"  校验和检验:"+checkresult+" 命令长度:"+datasize);
                    // Frames that fail the checksum or are shorter than 25 bytes are dropped, so
                    // even a valid 24-byte frame is logged as invalid.
                    if (checkresult && datasize >= 25) {
                        receiveDataFrom(newData, fromIp, fromPort);
                    }else{
                        LogUtil.d(TAG, "udp 推送信息数据不合法");
                    }
                } catch (IOException e) {
                    // After a failed receive, including one caused by close shutting the socket,
                    // the loop checks its flag again and exits once close has cleared it.
                    e.printStackTrace();
                    Log.e(TAG, "------udp线程异常------");
                }
            }
        }

        abstract void receiveDataFrom(byte[] datas, String fromIp, int fromPort);
    }

    /**
     * Stops the loop and closes the shared socket, which also ends a receive that is waiting.
     */
    public void close() {
        if (udpReceivePushMessageRunnable != null) {
            udpReceivePushMessageRunnable.close();
        }
        if (dataSendSocket != null) {
            dataSendSocket.close();
        }
    }
}
