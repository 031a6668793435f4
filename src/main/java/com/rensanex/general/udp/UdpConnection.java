/*
 * Opens one UDP socket for an address and port and hands each received datagram to every
 * registered Android Handler. It also sends queued outgoing datagrams from the same socket. The
 * constructor opens the socket, then starts a receive thread that loops on receive and calls
 * dispatchPacket, and a send thread that drains pendingSends. send appends to that queue and wakes
 * the send thread through its monitor, while updateSubscriber adds or replaces handlers by key. If
 * the socket cannot be opened, neither thread starts and send returns false.
 */
package com.rensanex.general.udp;

import android.os.Handler;
import android.os.Message;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.udp.packet.Datagram;
import com.rensanex.general.udp.packet.Request2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.List;

public class UdpConnection {
    private static final Integer MAX_PACKET_SIZE = 1500;//接收最大长度限制

    private String address;//IP地址
    private int port;//端口号
    private int ttl;

    private byte[] buffer = null;//数据缓存
    private DatagramPacket packet = null;//UDP包
    private DatagramSocket socket = null;//UDP套接字
    private List<Subscriber> subscribers = null;//通道订阅者
    private List<Datagram> pendingSends = null;//待发送组播包
    private Thread receiveThread = null;//接收线程
    private Thread sendThread = null;//发送线程
    private boolean running = true;//线程运行状态

    static class Subscriber {
        public String key;//订阅者标识
        public Handler handler;//回调实例

        public Subscriber(String key, Handler handler) {
            this.key = key;
            this.handler = handler;
        }
    }

    /**
     * The request's url is the socket address and its timeout is the local port; the request's own
     * subscriber is listed first.
     */
    public UdpConnection(Request2 request) {
        this.subscribers = new ArrayList<Subscriber>();
        this.pendingSends = new ArrayList<Datagram>();
        this.address = request.getUrl();
        this.port = request.getTimeout();
        this.ttl = request.getRetries();

        subscribers.add(new Subscriber(request.getId(), request.getHandler()));
        try {
            InetAddress groupAddress = InetAddress.getByName(this.address);
            if (groupAddress.isMulticastAddress()) {
                //组播地址
                Logger2.debug("UDPConnect", "Creat multicast socket:" + address + ":" + port);
                // For a multicast address the socket binds the port and joins the group, so
                // traffic sent to the group reaches it.
                this.socket = new MulticastSocket(this.port);
                ((MulticastSocket) this.socket).joinGroup(groupAddress);
            } else {
                //普通UDP地址
                Logger2.debug("UDPConnect", "Creat udp socket:" + address + ":" + port);
                this.socket = new DatagramSocket(this.port);
            }
        } catch (Exception e) {
            // Returning before the threads start leaves sendThread null as well, which makes later
            // send calls return false.
            this.socket = null;
            Logger2.error("UDPConnect", "Creat udp socket erro " + address + ":" + port);
            e.printStackTrace();
            return;
        }

        receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        if (socket != null) {

                            // A fresh buffer and packet are made each round, because the packet
                            // object goes to handlers that read it later from their message
                            // queues. Reusing one would let the next receive overwrite data still
                            // queued. Datagrams over 1500 bytes are truncated to the buffer.
                            buffer = new byte[MAX_PACKET_SIZE];
                            packet = new DatagramPacket(buffer, buffer.length);
                            socket.receive(packet);
                            dispatchPacket(packet);
                        }
                    } catch (IOException e) {
                        Logger2.error("UDPConnect", " udp recv erro " + address + ":" + port);
                        e.printStackTrace();
                    }
                }
            }
        });
        receiveThread.start();

        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    if (socket != null) {
                        if (pendingSends.size() > 0) {
                            synchronized (pendingSends) {
                                // The head of the queue is removed after one attempt whether or
                                // not send succeeded, so a failed datagram is dropped, not
                                // retried. The packet length comes from the datagram's
                                // getSequence(), and the destination from its own address and
                                // port.
                                Datagram cached = pendingSends.get(0);
                                if (cached != null) {
                                    try {
                                        //create a address
                                        InetAddress gmuticastAddress = InetAddress.getByName(cached.getAddress());
                                        //create a packet
                                        DatagramPacket sendPacket =
                                                new DatagramPacket(cached.getPayload(), cached.getSequence(), gmuticastAddress, cached.getPort());
                                        //send packet
                                        socket.send(sendPacket);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger2.debug("UDPConnect", "bug__udp " + address + ":" + port + " send data");
                                    }
                                    pendingSends.remove(cached);
                                }
                            }
                        } else {
                            // Nothing to send, go sleep.
                            try {
                                // size is checked again under the sendThread monitor. send adds to
                                // the queue before taking this monitor to notify, so a datagram
                                // added after the check can only notify once wait has released the
                                // monitor, and no wakeup is lost.
                                synchronized (sendThread) {
                                    if (pendingSends.size() == 0) {
                                        sendThread.wait();
                                    }
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        sendThread.start();
    }

    private void dispatchPacket(DatagramPacket packet) {
        // Every subscriber gets the same DatagramPacket object; what carries the local port so a
        // handler shared across connections can tell them apart.
        for (int i = 0; i < subscribers.size(); i++) {
            // 每个订阅者使用独立的消息,同一消息不能重复入队
            Message msg = Message.obtain();
            msg.obj = packet;
            msg.what = this.port;
            subscribers.get(i).handler.sendMessage(msg);
        }
    }

    /**
     * 获取组播IP地址
     *
     * @return String 地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * 获取组播端口
     *
     * @return int 端口号
     */
    public int getPort() {
        return port;
    }

    /**
     * 返回订阅者
     *
     * @param key 订阅者标识
     * @return Subscriber 订阅者
     */
    public Subscriber findSubscriber(String key) {
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i).key.equals(key))
                return subscribers.get(i);
        }
        return null;
    }

    /**
     * 更新订阅者
     *
     * @param request 请求
     * @return boolean 返回true
     */
    public boolean updateSubscriber(Request2 request) {
        // A known key keeps its place and only gets the new handler, so each key is listed once;
        // the result is always true.
        Subscriber subscriber = findSubscriber(request.getId());
        if (subscriber == null) {
            subscriber = new Subscriber(request.getId(), request.getHandler());
            subscribers.add(subscriber);
        } else {
            subscriber.handler = request.getHandler();
        }
        return true;
    }

    /**
     * 发送组播数据
     *
     * @param datagram 数据包
     * @return boolean true,成功;false，失败
     */
    public boolean send(Datagram datagram) {
        // true means only that the datagram was queued; the send thread may still fail and drop
        // it.
        if (socket == null || sendThread == null) return false;
        synchronized (pendingSends) {
            pendingSends.add(datagram);
            synchronized (sendThread) {
                sendThread.notify();
            }
        }
        return true;
    }
}
