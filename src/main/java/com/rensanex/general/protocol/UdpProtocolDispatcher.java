/*
 * Receives protocol datagrams on its own looper thread and fans them out to subscribed
 * MessageHandlerThread listeners. init stores the local and optional remote IP and starts the
 * thread; run creates the Handler before the Request2 receivers that are given it and registered
 * with UdpManager. Each message is checked for the common header and then routed by msg.what: 8300
 * packets are parsed into BaseCommonData, 8302 packets into FrameInfo with a length-checked
 * payload, and 8303 and 8304 packets go on as byte arrays. Each matching subscriber gets a message
 * with what 0.
 */
package com.rensanex.general.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.rensanex.general.bytes.ByteHelper;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.protocol.bean.BaseCommonData;
import com.rensanex.general.protocol.bean.FrameInfo;
import com.rensanex.general.udp.UdpManager;
import com.rensanex.general.udp.packet.Request2;

import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UdpProtocolDispatcher extends Thread {


    /**
     * One listener's interest: messages on a port, and for port 8300 also a function code; the ip
     * is compared only in subscribe's duplicate check.
     */
    static class Subscription<T extends MessageHandlerThread> {
        byte functionCode;
        T listener;
        String ip;
        int port;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public byte getFunctionCode() {
            return functionCode;
        }

        public void setFunctionCode(byte functionCode) {
            this.functionCode = functionCode;
        }

        public T getListener() {
            return listener;
        }

        public void setListener(T listener) {
            this.listener = listener;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }
    }

    private static UdpProtocolDispatcher instance = null;
    private Handler handler;
    private UdpManager udpSocket;
    private boolean started = false;
    private boolean running = false;
    private Request2 analyzerMain;
    private Request2 analyzerData;
    private Request2 analyzerAudio;
    private Request2 analyzerRaw;
    private Request2 analyzerRemote;
    private List<Subscription> subscriptions = new ArrayList<Subscription>();
    private String localIp = "";
    private String remoteIp = null;


    public static UdpProtocolDispatcher getInstance() {
        synchronized (UdpProtocolDispatcher.class) {
            if (instance == null) {
                instance = new UdpProtocolDispatcher();
            }
        }
        return instance;
    }

    public <T extends MessageHandlerThread> void subscribe(byte functionCode, int port, String remoteIP, T listener) {
        // A repeat of the same function code, IP and port is ignored even with a different
        // listener, so the first listener registered for that combination keeps receiving.
        for (int i = 0; i < subscriptions.size(); i++) {
            if (subscriptions.get(i).getFunctionCode() == functionCode && TextUtils.equals(subscriptions.get(i).getIp(),
                    remoteIP) && subscriptions.get(i).getPort() == port) {
                return;
            }
        }
        Subscription<T> subscription = new Subscription<T>();
        subscription.setListener(listener);
        subscription.setFunctionCode(functionCode);
        subscription.setIp(remoteIP);
        subscription.setPort(port);
        subscriptions.add(subscription);
    }


    public void init(String ip, String remoteIP) {
        this.localIp = ip;
        this.remoteIp = remoteIP;
        udpSocket = UdpManager.getInstance();
        // Calls the overridden start, so a second init updates the stored IPs but starts nothing;
        // run reads them only once, when it builds the receivers.
        this.start();
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dispatchPacket(msg);
            }
        };
        // The receivers need the handler, so they are built after it and before Looper.loop, on
        // this thread.
        createAnalyzers();
        Looper.loop();
    }

    private void createAnalyzers() {
        analyzerMain = new Request2("UDPDataAnalyzer", localIp, Protocol.serverPort, 5, handler);
        analyzerData = new Request2("UDPDataAnalyzer", localIp, Protocol.dataPort, 10, handler);
        analyzerAudio = new Request2("UDPDataAnalyzer", localIp, Protocol.audioPort, 10, handler);
        // This receiver uses the literal port 8304, which matches the last case in dispatchPacket.
        analyzerRaw = new Request2("UDPDataAnalyzer", localIp, 8304, 10, handler);
        // The remote receiver is created, with that address and the server port, only when a
        // non-empty remote IP was given.
        if (!TextUtils.isEmpty(remoteIp)) {
            analyzerRemote = new Request2("UDPDataAnalyzer", remoteIp, Protocol.serverPort, 5, handler);
            udpSocket.register(analyzerRemote);
        }
        udpSocket.register(analyzerMain);
        udpSocket.register(analyzerData);
        udpSocket.register(analyzerAudio);
        udpSocket.register(analyzerRaw);
    }


    private void dispatchPacket(Message msg) {
        DatagramPacket packet = (DatagramPacket) msg.obj;
        // Only the received length is copied, since the packet's backing array may be longer than
        // the datagram.
        byte[] tmpbuf = Arrays.copyOfRange(packet.getData(), 0, packet.getLength());
        BaseCommonData item;
        if (tmpbuf.length < 10) {
            Logger2.error("UDPDataAnalyzer", "invalid udp packet!");
            return;
        }
        // The first ten bytes are kept as the head and compared with Protocol.header; a mismatch
        // drops the packet before routing.
        byte[] publicHead = Arrays.copyOfRange(tmpbuf, 0, 10);
        if (!ByteHelper.regionMatches(publicHead, 0, Protocol.header, 0, Protocol.header.length)) {
            Logger2.error("UDPDataAnalyzer", "nomatch public head!");
            return;
        }
        // A msg.what outside these four cases is dropped after the header check, with no log.
        switch (msg.what) {
            case 8300:
                if (tmpbuf.length < 42) {
                    Logger2.error("UDPDataAnalyzer", "invalid udp packet!");
                    return;
                }
                // Layout used below: bytes 10 to 15 are the destination and 16 to 21 the source,
                // then the random code at 22 to 29 and the encryption code at 30 to 37. The
                // function code is at 38, the operation code at 39, the data length at 40 and 41,
                // and the data starts at 42.
                byte[] address_source = Arrays.copyOfRange(tmpbuf, 16, 22);
                byte[] address_dest = Arrays.copyOfRange(tmpbuf, 10, 16);
                item = new BaseCommonData();
                item.setDestIp(packet.getAddress().getHostAddress());
                item.setDestPort(packet.getPort());
                item.setHead(publicHead);
                item.setDes_address(address_dest);
                item.setSour_address(address_source);
                item.setRandomCode(Arrays.copyOfRange(tmpbuf, 22, 30));
                item.setEncryptionCode(Arrays.copyOfRange(tmpbuf, 30, 38));
                item.setFunctionCode(ByteHelper.toIntLittleEndian(new byte[]{tmpbuf[38]}));
                item.setOperationCode(ByteHelper.toIntLittleEndian(new byte[]{tmpbuf[39]}));
                item.setDataLength(Arrays.copyOfRange(tmpbuf, 40, 42));

                // copyOfRange pads with zeros past the packet end, so the data is always 1126
                // bytes: a 100-byte packet gives 58 real bytes and 1068 zeros, and the data length
                // field is not used to trim it.
                item.setData(Arrays.copyOfRange(tmpbuf, 42, 1168));
                for (int i = 0; i < subscriptions.size(); i++) {
                    if (subscriptions.get(i).getFunctionCode() == item.getFunctionCode() && subscriptions.get(i)
                            .getPort() == 8300) {
                        // getHandler blocks until the listener's looper is ready, and every
                        // matching subscriber receives the same BaseCommonData instance.
                        Handler handler = subscriptions.get(i).getListener().getHandler();
                        Message m = handler.obtainMessage();
                        m.what = 0;
                        m.obj = item;
                        handler.sendMessage(m);
                    }
                }
                break;
            case 8302:
                if (tmpbuf.length < 42) {
                    Logger2.error("UDPDataAnalyzer", "invalid udp packet!");
                    return;
                }
                FrameInfo audioFrame = new FrameInfo();
                audioFrame.setFrameLength(tmpbuf[23]);
                // Multi-byte fields are little-endian, with the byte at the higher offset moved to
                // the high position: bytes 24 and 25 of 0x10 and 0x00 give 0x0010.
                audioFrame.setFrameType(((tmpbuf[25] & 0xff) << 8) | (tmpbuf[24] & 0xff));
                audioFrame.setFrameCount(((tmpbuf[29] & 0xff) << 24) | (((tmpbuf[28] & 0xff) & 0xff) << 16) | ((tmpbuf[27] & 0xff) << 8) | (tmpbuf[26] &
                        0xff));
                audioFrame.setFrameIndex(((tmpbuf[31] & 0xff) << 8) | (tmpbuf[30] & 0xff));
                audioFrame.setFrameFlags(((tmpbuf[33] & 0xff) << 8) | (tmpbuf[32] & 0xff));
                audioFrame.setChecksum(((tmpbuf[35] & 0xff) << 8) | (tmpbuf[34] & 0xff));
                audioFrame.setFrameStatus(((tmpbuf[37] & 0xff) << 8) | (tmpbuf[36] & 0xff));
                // The unsigned 16-bit value at bytes 34 and 35, stored as checksum, serves as the
                // payload length; it can never be negative, so only the 1500 cap rejects it and
                // logs.
                if (audioFrame.getChecksum() <= 1500 && audioFrame.getChecksum() >= 0) {
                    // A length in range that runs past the packet end is dropped without a log: a
                    // length of 320 needs at least 362 bytes, since the payload occupies bytes 42
                    // to 361.
                    if (audioFrame.getChecksum() + 42 <= tmpbuf.length) {
                        byte[] pcmBuff = new byte[audioFrame.getChecksum()];
                        System.arraycopy(tmpbuf, 42, pcmBuff, 0, audioFrame.getChecksum());
                        audioFrame.setPayload(pcmBuff);
                        audioFrame.setSequence(0);
                        for (int i = 0; i < subscriptions.size(); i++) {
                            // These frames go to every port-8302 subscriber whatever its function
                            // code.
                            if (subscriptions.get(i).getPort() == 8302) {
                                Handler handler = subscriptions.get(i).getListener().getHandler();
                                Message m = handler.obtainMessage();
                                m.what = 0;
                                m.obj = audioFrame;
                                handler.sendMessage(m);
                            }
                        }
                    }
                } else {
                    Logger2.error("UDPDataAnalyzer", "audio recv packet erro!" + audioFrame.getChecksum());
                    return;
                }
                break;
            case 8303:
                // These packets pass only the 10-byte and header checks, and each subscriber on
                // the port receives the same array.
                for (int i = 0; i < subscriptions.size(); i++) {
                    if (subscriptions.get(i).getPort() == 8303) {
                        Handler handler = subscriptions.get(i).getListener().getHandler();
                        Message m = handler.obtainMessage();
                        m.what = 0;
                        m.obj = tmpbuf;
                        handler.sendMessage(m);
                    }
                }
                break;
            case 8304:
                for (int i = 0; i < subscriptions.size(); i++) {
                    if (subscriptions.get(i).getPort() == 8304) {
                        Handler handler = subscriptions.get(i).getListener().getHandler();
                        Message m = handler.obtainMessage();
                        m.what = 0;
                        m.obj = tmpbuf;
                        handler.sendMessage(m);
                    }
                }
                break;
        }
    }

    @Override
    public synchronized void start() {
        if (this.started) {
        } else {
            this.started = true;
            super.start();
        }
    }


}
