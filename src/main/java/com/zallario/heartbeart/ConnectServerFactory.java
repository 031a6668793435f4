/*
 * Builds and keeps one shared server connection. Type 1 gives an IceConnectServer and any other
 * type gives a UdpConnectServer. Before its heartbeat starts, the connection gets a push-message
 * handler and the caller's heartbeat listener. The static serialNum and heartBeatPriod are shared
 * with the connection classes. The heartbeat loop reads them on every pass as the device id and as
 * the interval in seconds.
 */
package com.zallario.heartbeart;

import com.zallario.commonlib.interfaceclass.IHeartBeatListenner;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.heartbeart.ice.IceConnectServer;
import com.zallario.heartbeart.udp.UdpConnectServer;

public class ConnectServerFactory {
    private static final String TAG = ConnectServerFactory.class.getName();
    static _IConnectServer     iConnectServer;
    public static String serialNum;
    static       int           heartBeatPriod;

    /**
     * The serial number is stored before any connecting starts, because the heartbeat and reply
     * packets read it from here.
     */
    public static _IConnectServer getiConnectServer(final String ip, final int port, final int type, String serialNum, final IHeartBeatListenner heartBeatListenner) {
        LogUtil.d(TAG, "getiConnectServer()>>ip = "+ip+" port = "+port+", type = "+type);
        ConnectServerFactory.serialNum = serialNum;
        // on the main thread the connection is set up in the background
        if(Thread.currentThread().getId() == 1) {
            ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    startConnect(type, ip, port, heartBeatListenner);
                }
            });
        }
        else {
            startConnect(type, ip, port, heartBeatListenner);
        }
        // On the background path this is whatever the field held before the call, which is null on
        // the first call. The new connection is assigned later on the pool thread, so callers must
        // use getnConnectServer afterwards.
        return iConnectServer;
    }

    private static void startConnect(int type, String ip, int port, IHeartBeatListenner heartBeatListenner) {
        // Stopping the old connection's heartbeat and disconnecting it first keeps two heartbeat
        // loops from running against one shared field.
        if(iConnectServer != null) {
            iConnectServer.finishHeartBeatWork();
        }
        if(type == 1) {
            iConnectServer = new IceConnectServer(ip, port);
        }
        else {
            iConnectServer = new UdpConnectServer(ip, port);
        }
        if(iConnectServer == null)
            return;
        // Both listeners are set before startHeartBeatWork, so pushes and heartbeat results from
        // the new connection reach them from the first reply on.
        iConnectServer.setPushMessageListenner(new HandlePushMessageFromServer());
        iConnectServer.setiHeartBeatListenner(heartBeatListenner);
        iConnectServer.startHeartBeatWork();
    }
    public static _IConnectServer getnConnectServer() {
        return iConnectServer;
    }

    public static void setHeartBeatPriod(int heartBeatPriod) {
        ConnectServerFactory.heartBeatPriod = heartBeatPriod;
    }
}
