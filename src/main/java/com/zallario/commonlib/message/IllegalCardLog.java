package com.zallario.commonlib.message;

/**
 * 非法卡刷卡日志
 */
public class IllegalCardLog {
    /**
     * Fields are set only by the constructor and have no setters, so each swipe record is fixed
     * once built.
     */
    private String cardNum;
    private String time;
    private int recordCount;//刷卡次数
    private String picKey;

    public IllegalCardLog(String cardNum, String time, int recordCount, String picKey) {
        this.cardNum = cardNum;
        this.time = time;
        this.recordCount = recordCount;
        this.picKey = picKey;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getTime() {
        return time;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public String getPicKey() {
        return picKey;
    }
}
