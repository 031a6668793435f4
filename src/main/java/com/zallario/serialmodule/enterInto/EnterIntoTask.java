/*
 * Plain holder for one pending entry-gate card job. It records which card, which target address,
 * whether the job adds or deletes, whether it belongs to a full sync, and which protocol byte and
 * swipe type go with it. It has no logic beyond getters, setters and toString, so its meaning
 * comes from the code that reads it.
 */
package com.zallario.serialmodule.enterInto;

import com.zallario.database.db.entity.CardInfo;

/**
 * 进入门禁任务
 */

public class EnterIntoTask {
    /**
     * Stays null for tasks built without setCardInfo; toString then prints null for it.
     */
    private CardInfo cardInfo;
    private String address;//目标门口地址
    private String mark;//标记：接口id
    private int taskType = 1;//1：增量，2：删除
    private boolean isIncAll = false;//true全量
    private byte protocol;
    private int swipeType;
    private int from = 0;//0:刷卡开门 1：互动

    public EnterIntoTask() {
    }

    /**
     * Sets only the protocol byte; taskType still defaults to 1 (add) and from defaults to 0.
     */
    public EnterIntoTask(byte protocol) {
        this.protocol = protocol;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public byte getProtocol() {
        return protocol;
    }

    public void setProtocol(byte protocol) {
        this.protocol = protocol;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public boolean isIncAll() {
        return isIncAll;
    }

    public void setIncAll(boolean incAll) {
        isIncAll = incAll;
    }

    public int getSwipeType() {
        return swipeType;
    }

    public void setSwipeType(int swipeType) {
        this.swipeType = swipeType;
    }

    @Override
    public String toString() {
        return "EnterIntoTask{" +
                "isIncAll=" + isIncAll +
                ", taskType=" + taskType +
                ", protocol=" + protocol +
                ", cardInfo=" + cardInfo +
                ", address='" + address + '\'' +
                ", mark='" + mark + '\'' +
                ", swipeType=" + swipeType +
                '}';
    }
}
