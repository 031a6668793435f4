/*
 * Entry point for the heartbeat feature, shared by the whole process. It holds an IPush reference
 * for other code to fetch. It forwards network-status changes to whatever connection object
 * ConnectServerFactory currently returns. It starts the heartbeat by reading the interval, server
 * address, connection type and serial number from MMKVHelper and handing them to the factory.
 */
package com.zallario.heartbeart.business;

import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.bean.net.NetStatus;
import com.zallario.commonlib.interfaceclass.IHeartBeatListenner;
import com.zallario.commonlib.interfaceclass.IPush;
import com.zallario.heartbeart.ConnectServerFactory;
import com.zallario.heartbeart._IConnectServer;

public class HeartBeatBusiness {
    private static final String TAG = HeartBeatBusiness.class.getSimpleName();
    private IPush iPush;


    /**
     * The holder class is initialised only on the first call, so the single instance is created
     * lazily, and the JVM's class-initialisation locking makes that creation thread-safe.
     */
    public static HeartBeatBusiness getInstance() {
        return HBHolder.HEART_BEAT;
    }

    private static final class HBHolder {
        public static final HeartBeatBusiness HEART_BEAT = new HeartBeatBusiness();
    }


    public void setiPush(IPush iPush) {
        this.iPush = iPush;
    }

    public IPush getiPush() {
        return iPush;
    }

    public void setNetStatus(NetStatus netStatus) {
        _IConnectServer _IConnectServer = ConnectServerFactory.getnConnectServer ();
        // If no connection object exists yet, the status is dropped, not stored.
        if (_IConnectServer!=null){
            _IConnectServer.setmNetStatus (netStatus);
        }
    }

    public void startHeardBeatBusiness(IHeartBeatListenner iHeartBeatListenner) {
        // 心跳间隔
        int HBSeconds = MMKVHelper.getInstance().getHBSeconds();
        ConnectServerFactory.setHeartBeatPriod(HBSeconds);
        // 读取服务器地址配置
        String switchIp = MMKVHelper.getInstance().getSwitchIp();
        int switchPort = MMKVHelper.getInstance().getSwitchPort();
        int deviceConnectType = MMKVHelper.getInstance().getHeartType();
        String serialNum = MMKVHelper.getInstance().getSerialNum();
        // 创建连接服务
        ConnectServerFactory.getiConnectServer(switchIp, switchPort, deviceConnectType, serialNum, iHeartBeatListenner);
    }
}
