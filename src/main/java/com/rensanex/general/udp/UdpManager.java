/*
 * Keeps one shared list of UdpConnection objects, one per address and port, and routes
 * registrations and outgoing datagrams to them. register reuses a connection whose address and
 * port match the request, or else creates one, which opens its socket and starts its threads.
 * dispatch finds a connection through a fallback chain and queues the datagram on it. Every lookup
 * and change to the list holds lock.
 */
package com.rensanex.general.udp;

import com.rensanex.general.udp.packet.Datagram;
import com.rensanex.general.udp.packet.Request2;

import java.util.ArrayList;
import java.util.List;

public class UdpManager extends UdpModuleBase {
    private static UdpManager instance = null;
    private final String moduleName = "UDP Module";//UDP模块名
    private final String moduleVersion = "UDP Module_V1.01_20181123";//UDP模块版本号
    private final String spacer = " ";//空格字符
    private final String versionHistory = "V1.00: \u521d\u7248\uff1b";
    private final String libraryName = "1.LogUtil_V1.01_20181114.aar";
    private List<UdpConnection> connections = null;//UDP连接列表
    /**
     * Java monitors are reentrant, so the finders can take lock again while register or dispatch
     * already hold it.
     */
    private Object lock = new Object();//锁对象

    /**
     * The whole check-and-create runs under the class monitor, so at most one instance is made.
     */
    public static UdpManager getInstance() {
        synchronized (UdpManager.class) {
            if (instance == null) {
                instance = new UdpManager();
            }
        }
        return instance;
    }

    private UdpManager() {
        connections = new ArrayList<>();
    }

    /**
     * 查找已存在连接
     * @param address IP地址
     * @param port 端口号
     * @return UDP连接,未找到则返回null
     */
    private UdpConnection findConnection(String address, int port) {
        synchronized (lock) {
            for (int i = 0; i < connections.size(); i++) {
                if (connections.get(i).getAddress().equals(address)
                        && connections.get(i).getPort() == port) {
                    return connections.get(i);
                }
            }
            return null;
        }
    }

    /**
     * 通过IP地址查找连接
     *
     * @param address 待查找的地址
     * @return UdpConnection 找到的连接, 如果未找到相关连接则返回 null
     */
    private UdpConnection findConnectionByAddress(String address) {
        synchronized (lock) {
            for (int i = 0; i < connections.size(); i++) {
                if (connections.get(i).getAddress().equals(address)) {
                    return connections.get(i);
                }
            }
            return null;
        }
    }

    /**
     * 通过端口号查找连接
     *
     * @param port 待查找端口号
     * @return UdpConnection 找到的连接, 如果未找到相关连接则返回 null
     */
    private UdpConnection findConnectionByPort(int port) {
        synchronized (lock) {
            for (int i = 0; i < connections.size(); i++) {
                if (connections.get(i).getPort() == port) {
                    return connections.get(i);
                }
            }
            return null;
        }
    }

    /**
     * 通过订阅者键名查找相应的连接
     *
     * @param id 待查找的键名
     * @return UdpConnection 找到的连接, 如果未找到相关连接则返回 null
     */
    private UdpConnection findConnectionByDestination(String id) {
        synchronized (lock) {
            for (int i = 0; i < connections.size(); i++) {
                if (connections.get(i).findSubscriber(id) != null) {
                    return connections.get(i);
                }
            }
            return null;
        }
    }

    /*********************************************************************
     * 接口函数
     ********************************************************************/
    /**
     * 注册UDP订阅者
     * @param request 订阅请求
     */
    public void register(Request2 request) {
        synchronized (lock) {
            // getTimeout is the port here, matching how UdpConnection reads the request. A new
            // connection is added even if its socket failed to open.
            UdpConnection connection = findConnection(request.getUrl(), request.getTimeout());
            if (connection == null) {
                connection = new UdpConnection(request);
                connections.add(connection);
            } else {
                connection.updateSubscriber(request);
            }
        }
    }

    /**
     * 发送UDP包
     * @param datagram 待发送的数据包
     * @return 找到连接并加入发送队列返回true,否则返回false
     */
    public boolean dispatch(Datagram datagram) {
        synchronized (lock) {
            UdpConnection connection;
            // The datagram's tag and length select the connection, tried in order: exact address
            // and port, address only, port only, then a subscriber key from getName. The first hit
            // in registration order wins: with connections to address A on ports 5000 and 6000,
            // tag A with length 7000 misses the first test and reaches the 5000 one. The wire
            // destination is the datagram's own address and port.
            connection = this.findConnection(datagram.getTag(), datagram.getLength());
            if (connection != null) {
                // The result of send is not checked, so true comes back even when this connection
                // has no socket.
                connection.send(datagram);
                return true;
            }
            connection = this.findConnectionByAddress(datagram.getTag());
            if (connection != null) {
                connection.send(datagram);
                return true;
            }
            connection = this.findConnectionByPort(datagram.getLength());
            if (connection != null) {
                connection.send(datagram);
                return true;
            }
            connection = this.findConnectionByDestination(datagram.getName());
            if (connection != null) {
                connection.send(datagram);
                return true;
            }
            return false;
        }
    }
}
