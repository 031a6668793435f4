/*
 * Holds one snapshot of network state: the current type, whether the network is available, the
 * selected adapter index, signal strength and a previously set type. These are plain fields with
 * getters and setters and no checks between them. A new instance reads 0, false, 0, 0 and 0 until
 * the setters run, so a reader cannot tell an unset value from a real 0.
 */
package com.zallario.commonlib.bean.net;

/**
 * 网络状态类
 */

public class NetStatus {

    /**
     * 当前的网络类型
     */
    private int curNetType;
    /**
     * 当前网络是否可用
     */
    private boolean isAvailable;
    /**
     * 当前设置的网卡的索引值
     */
    private int curAdapterValue;



    /**
     *网络信号强度
     */
    private int netStrength;

    /**
     *网络类型被用户从新设置的,此时该值为之前的网络类型
     */
    private int netTypeSetted;

    public int getCurNetType() {
        return curNetType;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public int getCurAdapterValue() {
        return curAdapterValue;
    }

    public void setCurAdapterValue(int curAdapterValue) {
        this.curAdapterValue = curAdapterValue;
    }

    public int getNetStrength() {
        return netStrength;
    }

    public void setNetStrength(int netStrength) {
        this.netStrength = netStrength;
    }

    public void setCurNetType(int curNetType) {
        this.curNetType = curNetType;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public int getNetTypeSetted() {
        return netTypeSetted;
    }

    public void setNetTypeSetted(int netTypeSetted) {
        this.netTypeSetted = netTypeSetted;
    }

    /**
     * Lists every field, so logging an instance shows the whole snapshot.
     */
    @Override
    public String toString() {
        return "NetStatus{" +
                "curNetType=" + curNetType +
                ", isAvailable=" + isAvailable +
                ", curAdapterValue=" + curAdapterValue +
                ", netStrength=" + netStrength +
                ", netTypeSetted=" + netTypeSetted +
                '}';
    }
}
