/*
 * Heartbeat message data: the common UdpBaseInfo fields plus a network mode code and a signal
 * strength, with plain accessors and no range checks.
 */
package lz.protocol.data;

public class HeartInfo extends UdpBaseInfo {
    // 0 wifi;1 2g;2 3g;3 有线网
    private int NetMode;
    // 网络信号强度
    private int NetStrength;

    public HeartInfo() {

    }

    public int getNetMode() {
        return NetMode;
    }

    public void setNetMode(int netMode) {
        NetMode = netMode;
    }

    public int getNetStrength() {
        return NetStrength;
    }

    public void setNetStrength(int netStrength) {
        NetStrength = netStrength;
    }

}
