package com.lz.base.record;

/**
 * 扫码通行记录
 */
public class LpLogRecord {
    private String name;
    private String id_card;
    private String phone;
    /**
     * Stored as given; this class does not check or normalise the format.
     */
    private String occur_time;
    /**
     * Text, not a number, so compare it with "1" or "2" as strings.
     */
    private String status;//1通行 2禁止通行

    public void setName(String name) {
        this.name = name;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOccur_time(String occur_time) {
        this.occur_time = occur_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
