/*
 * Mutable record for one lift card entry: card and room numbers, card type, a validity window as
 * strings, a two-byte use count, a blacklist flag, a call type and a dial type. Values are stored
 * and returned without checks.
 */
package com.zallario.serialmodule.lift;

public class LiftCardInfo {
    private String cardNum;
    //房间号
    private String roomNum;
    //卡类型
    private int cardType;
    /**
     * Kept as given; the shown code enforces no time format.
     */
    private String startTime;
    //结束时间
    private String endTime;
    //使用次数
    private byte[] useCount = {(byte) 0xff, (byte) 0xff};
    //是否黑名单
    private int black;
    //呼叫类型
    private int callType;
    //区分是电话呼梯还是刷卡呼梯
    private int dialType;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getDialType() {
        return dialType;
    }

    public void setDialType(int dialType) {
        this.dialType = dialType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public byte[] getUseCount() {
        return useCount;
    }

    public void setUseCount(byte[] useCount) {
        this.useCount = useCount;
    }
}
