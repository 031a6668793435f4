/*
 * Counts repeated occurrences of one card number, along with a long occurrence time and an
 * optional CardOpenRecord for that card.
 */
package com.lz.base.record;

public class ExceCardRecord extends RecordImpl {
    private int recordCount;
    private String cardNum;
    private long occurTime;
    private CardOpenRecord cardOpenRecord;

    public ExceCardRecord() {
        // The no-arg constructor starts at 1 so the occurrence that creates the record counts
        // itself. The three-arg constructor takes the count as given, even 0.
        recordCount = 1;
    }

    public ExceCardRecord(int recordCount, String cardNum, long occurTime) {
        this.recordCount = recordCount;
        this.cardNum = cardNum;
        this.occurTime = occurTime;
    }

    public CardOpenRecord getCardOpenRecord() {
        return cardOpenRecord;
    }

    public void setCardOpenRecord(CardOpenRecord cardOpenRecord) {
        this.cardOpenRecord = cardOpenRecord;
    }

    public void addRecordCount() {
        // Each call adds one, and past Integer.MAX_VALUE the int wraps to a negative count.
        recordCount++;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public long getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    @Override
    public String toString() {
        // Embeds the CardOpenRecord's own toString, or prints null when none has been set.
        return "ExceCardRecord [recordCount=" + recordCount + ", cardNum="
                + cardNum + ", occurTime=" + occurTime + ", cardOpenRecord="
                + cardOpenRecord + "]";
    }

    @Override
    public void upRecord() {

    }

    @Override
    public String getInfoJson() {
        return null;
    }
}
