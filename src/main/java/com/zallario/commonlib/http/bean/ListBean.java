/*
 * Holds one page of results: the page counters, several table version numbers, a sync id string
 * and a list of items of type T. The list starts as an empty ArrayList, so getList returns an
 * empty list rather than null until setList supplies another one.
 */
package com.zallario.commonlib.http.bean;

import java.util.ArrayList;
import java.util.List;

public class ListBean<T> {
    private int total_page;
    private int curr_page;
    /**
     * 房间表版本号
     */
    private int room_ver;
    /**
     * 次数卡版本号
     */
    private int sec_ver;

    /**
     * The card and resource versions, like the room and count-card versions above, default to 0
     * when unset.
     */
    private int card_ver;

    private int res_ver;

    private String sync_ids;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public int getRoom_ver() {
        return room_ver;
    }

    public void setRoom_ver(int room_ver) {
        this.room_ver = room_ver;
    }

    public int getSec_ver() {
        return sec_ver;
    }

    public void setSec_ver(int sec_ver) {
        this.sec_ver = sec_ver;
    }

    public int getCard_ver() {
        return card_ver;
    }

    public void setCard_ver(int card_ver) {
        this.card_ver = card_ver;
    }

    public int getRes_ver() {
        return res_ver;
    }

    public void setRes_ver(int res_ver) {
        this.res_ver = res_ver;
    }

    public String getSync_ids() {
        return sync_ids;
    }

    public void setSync_ids(String sync_ids) {
        this.sync_ids = sync_ids;
    }

    private List<T> list = new ArrayList<>();

    /**
     * Returns the stored list itself, so a caller that adds to it changes this bean's contents.
     */
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
