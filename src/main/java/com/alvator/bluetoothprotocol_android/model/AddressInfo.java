/*
 * Holds a source address and a destination address as strings, set through the constructor or the
 * setters; parseAddress returns one, and toString prints both on one line.
 */
package com.alvator.bluetoothprotocol_android.model;

//单元机地址信息
public class AddressInfo {

    private String nativeAddr;   //原地址
    private String dstAddr;      //目标地址

    public AddressInfo(String nativeAddr, String dstAddr) {
        this.nativeAddr = nativeAddr;
        this.dstAddr = dstAddr;
    }

    public String getNativeAddr() {
        return nativeAddr;
    }

    public void setNativeAddr(String nativeAddr) {
        this.nativeAddr = nativeAddr;
    }

    public String getDstAddr() {
        return dstAddr;
    }

    public void setDstAddr(String dstAddr) {
        this.dstAddr = dstAddr;
    }

    @Override
    public String toString() {
        return "nativeAddr:" + nativeAddr +" dstAddr:"+dstAddr;
    }
}
