/*
 * Holds the outcome of a check before opening a door: caller phone, room numbers, a type code and
 * an OPEN_ERROR_TYPE. The open flag follows the error type whenever the type is set through
 * setOpen_error_type.
 */
package com.zallario.opendoormodule;

import android.util.Log;

import com.lz.base.record.OPEN_ERROR_TYPE;

import java.util.ArrayList;

public class SipCheckRst {
    private static final String TAG = SipCheckRst.class.getName();
    private String phoneNum;
    /**
     * Stays false until a constructor, setOpen or a SUCCESS error type sets it.
     */
    private boolean open =false;
    private int type;
    private String roomNum;
    private ArrayList<String> roomNums;

    private OPEN_ERROR_TYPE open_error_type;

    public SipCheckRst() {
    }

    /**
     * Sets open directly and leaves open_error_type null, so the two can disagree until
     * setOpen_error_type is called.
     */
    public SipCheckRst(boolean open, int type) {
        this.open = open;
        this.type = type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public ArrayList<String> getRoomNums() {
        return roomNums;
    }

    public void setRoomNums(ArrayList<String> roomNums) {
        this.roomNums = roomNums;
    }

    public OPEN_ERROR_TYPE getOpen_error_type() {
        return open_error_type;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setOpen_error_type(OPEN_ERROR_TYPE open_error_type) {
        Log.d(TAG, "setOpen_error_type() called with: open_error_type = [" + open_error_type + "]");
        this.open_error_type = open_error_type;
        // Keeps open in step with the error type: only SUCCESS yields true, and null yields false.
        this.open = (open_error_type==OPEN_ERROR_TYPE.SUCCESS);
    }
}
