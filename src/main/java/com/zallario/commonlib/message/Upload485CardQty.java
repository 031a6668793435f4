package com.zallario.commonlib.message;

/**
 * 进门门禁485卡数量上报
 */
public class Upload485CardQty {
    /**
     * The count is kept as a string and passed through without parsing.
     */
    private String number;

    public Upload485CardQty(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
