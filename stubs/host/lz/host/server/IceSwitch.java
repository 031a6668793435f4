/*
 * Stand-in for the push switch over Ice (heart_type 1): the switcher.ISwitch servant "Switch" on
 * tcp -h 127.0.0.1 (see Switch). heartbeat(id, account, net_type, signal) keeps the heartbeat (serial
 * number = account, net mode, signal), takes the device's callback (identity id, "LzPushClient", on
 * the connection the heartbeat came on: IceManager sets its callback adapter on that connection) and
 * answers true; callBack(bytes) keeps the frame (open result, push ACK). Pushes go to the device by
 * ISwitchCallback.send on that callback.
 */
package lz.host.server;

import Ice.Communicator;
import Ice.Current;
import Ice.Identity;
import Ice.InitializationData;
import Ice.IPEndpointInfo;
import Ice.ObjectAdapter;
import Ice.Util;

import lz.protocol.data.HeartInfo;
import lz.protocol.util.ByteUtil;

import switcher.ISwitchCallbackPrx;
import switcher.ISwitchCallbackPrxHelper;
import switcher._ISwitchDisp;

public class IceSwitch extends Switch {
    private final Communicator communicator;
    private final ObjectAdapter adapter;
    private volatile ISwitchCallbackPrx device;

    /** Listens on 127.0.0.1:port (0: any free port). */
    public IceSwitch(int port) {
        InitializationData init = new InitializationData();
        init.properties = Util.createProperties();
        // the device's callback lives on its own connection: an idle connection is not closed
        init.properties.setProperty("Ice.ACM.Server.Close", "0");
        communicator = Util.initialize(init);
        adapter = communicator.createObjectAdapterWithEndpoints("Switch", "tcp -h 127.0.0.1 -p " + port);
        adapter.add(new _ISwitchDisp() {
            @Override
            public boolean heartbeat(Identity id, String account, int netType, int signal, Current current) {
                System.out.println("[ice-switch] heartbeat " + account + " " + netType + " " + signal);
                HeartInfo h = new HeartInfo();
                h.setSerial_num(account);
                h.setNetMode(netType);
                h.setNetStrength(signal);
                device = ISwitchCallbackPrxHelper.uncheckedCast(current.con.createProxy(id));
                heartbeats.add(h);
                return true;
            }

            @Override
            public boolean callBack(byte[] b, Current current) {
                System.out.println("[ice-switch] " + ByteUtil.bytesToHexStr(b));
                frames.add(b);
                return true;
            }
        }, Util.stringToIdentity("Switch"));
        adapter.activate();
    }

    @Override
    protected void send(byte[] frame) throws Exception {
        device.send(frame);
    }

    @Override
    public int port() {
        return ((IPEndpointInfo) adapter.getEndpoints()[0].getInfo()).port;
    }

    @Override
    public void stop() {
        communicator.destroy();
    }
}
