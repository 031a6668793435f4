/*
 * Mutable bean for one card door-open record, with a getter and setter for each snake_case field
 * and no other logic. Fields that are never set stay 0 or null.
 */
package com.zallario.network;

public class CardOpenDoorLog {
    /**
     * Stored as an int rather than a boolean, so any integer is accepted, and it reads 0 until
     * set.
     */
    private int is_success;
    private String card_num;
    private int card_class;
    private String occur_time;
    private String pic_key;

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public int getCard_class() {
        return card_class;
    }

    public void setCard_class(int card_class) {
        this.card_class = card_class;
    }

    public String getOccur_time() {
        return occur_time;
    }

    public void setOccur_time(String occur_time) {
        this.occur_time = occur_time;
    }

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public String getPic_key() {
        return pic_key;
    }

    public void setPic_key(String pic_key) {
        this.pic_key = pic_key;
    }
}
