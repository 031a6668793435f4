/*
 * Holds one lift-call request as plain mutable data: a call type, a room number and, for card
 * calls, a card number and card style. toString prints all four fields for logging.
 */
package com.zallario.serialmodule.lift;

public class CallLiftTask {
    private int callType;
    private String cardNum;
    private String roomNum;
    private int cardStyle;

    /**
     * Room-only form: cardNum stays null and cardStyle stays 0, so code that reads the card fields
     * must handle those defaults.
     */
    public CallLiftTask(int callType,String roomNum){
        this.callType=callType;
        this.roomNum=roomNum;
    }

    /**
     * Card form; no argument is checked, so null or empty strings are stored as given.
     */
    public CallLiftTask(int callType,String cardNum, String roomNum,int cardStyle) {
        this.callType=callType;
        this.cardNum = cardNum;
        this.roomNum = roomNum;
        this.cardStyle=cardStyle;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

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

    public int getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    @Override
    public String toString() {
        return "CallLiftTask{" +
                "callType=" + callType +
                ", cardNum='" + cardNum + '\'' +
                ", roomNum='" + roomNum + '\'' +
                ", cardStyle=" + cardStyle +
                '}';
    }
}
