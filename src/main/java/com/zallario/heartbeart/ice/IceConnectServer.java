/*
 * Implements the connection contract over ZeroC Ice. connectToServer builds a fresh IceManager for
 * the configured host and port and registers a callback servant that receives server pushes. Sends
 * and heartbeats go out through that manager, and disConnect tears it down. Validated pushes and
 * true heartbeat replies are passed to the inherited receivePushMessage and
 * receiceHeartBeatFromServer.
 */
package com.zallario.heartbeart.ice;

import Ice.Current;
import Ice.LocalException;
import Ice.UserException;

import com.zallario.commonlib.utils.LogUtil;
import com.zallario.heartbeart._IConnectServer;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

import switcher.Callback_ISwitch_heartbeat;
import switcher.SwitchException;
import switcher._ISwitchCallbackDisp;

public class IceConnectServer extends _IConnectServer {
    private static final String TAG = IceConnectServer.class.getName();

    public IceConnectServer(String ip, int port) {
        super(ip, port);
    }

    IceManager lzPushManager;

    @Override
    public void sendMessageToServer(byte[] sendMsg) {
        boolean isSend = false;
        // Any exception, including one from calling before connectToServer has created the
        // manager, is caught and shows up only as a false result in the log.
        try {
            // 发送
            isSend = lzPushManager.sendMessageToServer(sendMsg);
        } catch (Exception e) {
            isSend = false;
            e.printStackTrace();
        }
        LogUtil.d(TAG, "发送数据: " + ByteUtil.bytesToHexStr(sendMsg) + "   到服务器,发送结果:" + isSend);
    }

    /**
     * The proxy string names identity Switch on a TCP endpoint, so host H and port P give
     * Switch:tcp -h H -p P -t 5000, where -t is a 5000 ms timeout. Any previous manager is closed
     * first so a reconnect leaves no older communicator running.
     */
    @Override
    public void connectToServer() {
        // 初始化
        String prxStr = "Switch" + ":tcp -h " + ip + " -p " + port + " -t " + 5000;
        LogUtil.d(TAG, "startConnect() prsStr:" + prxStr);

        if (lzPushManager != null) {
            // 关闭
            lzPushManager.close();
        }
        // 连接监听
        lzPushManager = new IceManager(prxStr, "lzClient");
        lzPushManager.init(new _ISwitchCallbackDisp() {
            @Override
            public boolean send(byte[] bytes, Current current) throws SwitchException {
                final boolean checkresult = CalculateUtil.verification (bytes);
                final int datasize = bytes.length;
                LogUtil.d(TAG, "ice收到服务器推送的信息:" + ByteUtil.bytesToHexStr(bytes)+"  校验和检验:"+checkresult+" 命令长度:"+datasize);
                // Only frames that pass the checksum and are at least 28 bytes long are
                // dispatched, but the checksum result alone is returned to the server. A valid
                // 20-byte frame is therefore answered with true and never dispatched.
                if (checkresult && datasize >= 28) {
                    receivePushMessage(bytes);
                }
                return checkresult;
            }
        });
    }

    @Override
    public void disConnect() {
        if (lzPushManager != null) {
            lzPushManager.close();
            lzPushManager = null;
        }
    }

    @Override
    protected void doHeartBeat2Server(String sn, int connectType, int strgth) {
        // The reply arrives later on an Ice thread. If IceManager's init failed, its proxy is null
        // and this call returns without sending.
        lzPushManager.heartbeat(sn, connectType, strgth, new Callback_ISwitch_heartbeat() {
            @Override
            public void exception(UserException e) {
                e.printStackTrace();
                LogUtil.d(TAG, "心跳异常  UserException:" + e.getMessage());
            }

            @Override
            public void response(boolean result) {
                LogUtil.d(TAG, "心跳结果:" + result);
                if (result) {
                    LogUtil.d(TAG, "心跳回复成功");
                    receiceHeartBeatFromServer();
                } else {
                    LogUtil.d(TAG, "心跳回复失败");
                }
            }

            @Override
            public void exception(LocalException e) {
                e.printStackTrace();
                LogUtil.d(TAG, "心跳异常  LocalException:" + e.getMessage());
            }
        });
    }

}
