/*
 * Outcome of an owner door operation as returned by parseEnterIntoResult: both addresses, the
 * result code and the lock-type value in data, plus, optionally, a card number, room number and
 * blacklist flag. There are two constructors, and the four-argument one leaves cardNo and roomNo
 * null and isBlack 0, so readers must allow for nulls.
 */
package com.alvator.bluetoothprotocol_android.model;

/**
 * 属主开门的结果
 *
 * 序号: 类型:  名称:  注释:
 *  1    byte[]  原地址
 *  1    byte[]  目标地址
 *  1    int     操作结果:
 *           （1）0x0000：蓝牙开门成功
 *           （2）0x0001: 蓝牙开门失败
 *  1   int      锁类型:
 *           （1）0x0000: 普通
 *           （2）0x0001: 弱电
 *           （3）0xFFFF: 无特指
 */

public class EnterIntoResult {

    private String nativeAddr;  //原地址
    private String dstAddr;     //目标地址
    private int result;         //操作结果
    /**
     * Holds the lock type from the header. As an int, 0xFFFF is 65535, not -1, so it must be
     * compared with 0xFFFF.
     */
    private int data;           //锁类型
    /**
     * Card number; it is filled only by the seven-argument constructor or setCardNo.
     */
    private String cardNo;
    private String roomNo;
    private int isBlack;    //是否黑名单卡{0->否，1->是}

    /**
     * Short form for replies that carry no card data.
     */
    public EnterIntoResult(String nativeAddr, String dstAddr, int result, int data) {
        this.nativeAddr = nativeAddr;
        this.dstAddr = dstAddr;
        this.result = result;
        this.data = data;
    }

    /**
     * Full form that also stores the card number, room number and blacklist flag.
     */
    public EnterIntoResult(String nativeAddr, String dstAddr,
                           int result, int data,String cardNo,String roomNo,int isBlack ) {
        this.nativeAddr = nativeAddr;
        this.dstAddr = dstAddr;
        this.result = result;
        this.data = data;
        this.cardNo = cardNo;
        this.roomNo = roomNo;
        this.isBlack = isBlack;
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

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    @Override
    public String toString() {
        // Prints all seven fields; strings left unset appear as null.
        return "EnterIntoResult{" +
                "nativeAddr='" + nativeAddr + '\'' +
                ", dstAddr='" + dstAddr + '\'' +
                ", result=" + result +
                ", data=" + data +
                ", cardNo='" + cardNo + '\'' +
                ", roomNo='" + roomNo + '\'' +
                ", isBlack=" + isBlack +
                '}';
    }
}
