/*
 * Pairs a CardInfo entity with an integer diff_type and an isInc flag, all set and read through
 * plain accessors, and toString prints all three fields for logging.
 */
package com.zallario.network.bean;

import com.zallario.database.db.entity.CardInfo;

/**
 * 带diff_type的卡信息
 */
public class CardInfoEnterInto {
    private CardInfo cardInfo;
    private int diff_type;

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public int getDiff_type() {
        return diff_type;
    }

    public void setDiff_type(int diff_type) {
        this.diff_type = diff_type;
    }

    public boolean isInc() {
        return isInc;
    }

    public void setInc(boolean inc) {
        isInc = inc;
    }

    /**
     * Declared after its accessors but is an ordinary field, so it is false until setInc is
     * called.
     */
    private boolean isInc;

    @Override
    public String toString() {
        return "CardInfoEnterInto{" +
                "cardInfo=" + cardInfo +
                ", diff_type=" + diff_type +
                ", isInc=" + isInc +
                '}';
    }
}
