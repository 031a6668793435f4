/*
 * Mutable record of one card to be written to the unit. It is passed singly to
 * composeEnterIntoAddSingleCard and composeEnterIntoModifyCard, or as a list to
 * composeEnterIntoAddCard. There is only the implicit no-arg constructor, so every value except
 * deviceType has to come from a setter.
 */
package com.alvator.bluetoothprotocol_android.model;

/**
 * 属主卡信息
 */

public class EnterIntoCardInfo {

    /**
     * Card number as a string; it stays null until setCardNo is called.
     */
    private String cardNo;  //卡号
    private String roomNo;  //户号 以数据结构中做处理，因为要防止楼栋和单元合为一个字节，现改用char类型循环表示
    private int cardType;   //卡类型 卡类型为了区别属主卡成员卡, 卡类型字段值固定为0x55
    /**
     * The explicit 0 matches the int default, so a card whose device type is never set goes out as
     * 00.
     */
    private int deviceType = 0;  //蓝牙卡 蓝牙类型--->噪音设备类型  {00-门口机,  01-房间噪音设备}
    private int isBlack;    //是否黑名单卡{0->否，1->是}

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

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    @Override
    public String toString() {
        // Prints every field, with null for a card or room number that was never set.
        return "EnterIntoCardInfo{" +
                "cardNo='" + cardNo + '\'' +
                ", roomNo='" + roomNo + '\'' +
                ", cardType=" + cardType +
                ", deviceType=" + deviceType +
                ", isBlack=" + isBlack +
                '}';
    }
}
