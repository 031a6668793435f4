/*
 * Pairs a source address with a password string, as returned by parseGoOutPasswordOpenDoor;
 * toString includes the password as it is.
 */
package com.alvator.bluetoothprotocol_android.model;

public class PasswordInfo {
    private String originAddr;  //原始地址
    private String password;    //密码

    /**
     * Stores both strings as given; nothing checks for null or empty values.
     */
    public PasswordInfo(String originAddr, String password) {
        this.originAddr = originAddr;
        this.password = password;
    }

    public String getOriginAddr() {
        return originAddr;
    }

    public void setOriginAddr(String originAddr) {
        this.originAddr = originAddr;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "密码信息" + "originAddr:" + originAddr + " password:" + password;
    }
}
