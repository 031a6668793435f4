/*
 * Groups the data for one message: a list of SIP numbers, a local picture path, a SipCallRecord
 * and, optionally, a room SIP number. Each value is stored as the reference passed in, so later
 * changes to the caller's list show through getSipList. The getters and setters only read and
 * replace these references.
 */
package com.zallario.opendoormodule.sip;

import com.lz.base.record.SipCallRecord;

import java.util.ArrayList;

public class CallOpenDoorSipPic {
    ArrayList<String> sipList;
    private String localPicPath;
    private SipCallRecord sipCallRecord;
    private String roomSipNum;

    /**
     * Leaves roomSipNum null; use the four-argument form when the room number is known.
     */
    public CallOpenDoorSipPic(ArrayList<String> sipList, String localPicPath, SipCallRecord sipCallRecord) {
        this.sipList = sipList;
        this.localPicPath = localPicPath;
        this.sipCallRecord = sipCallRecord;
    }

    public CallOpenDoorSipPic(String roomSipNum, ArrayList<String> sipList, String localPicPath, SipCallRecord sipCallRecord) {
        this.roomSipNum = roomSipNum;
        this.sipList = sipList;
        this.localPicPath = localPicPath;
        this.sipCallRecord = sipCallRecord;
    }

    public String getRoomSipNum() {
        return roomSipNum;
    }

    public void setRoomSipNum(String roomSipNum) {
        this.roomSipNum = roomSipNum;
    }

    public SipCallRecord getSipCallRecord() {
        return sipCallRecord;
    }

    public void setSipCallRecord(SipCallRecord sipCallRecord) {
        this.sipCallRecord = sipCallRecord;
    }

    public ArrayList<String> getSipList() {
        return sipList;
    }

    public void setSipList(ArrayList<String> sipList) {
        this.sipList = sipList;
    }

    public String getLocalPicPath() {
        return localPicPath;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    @Override
    public String toString() {
        // The room SIP number is not part of this text.
        return "CallOpenDoorSipPic [sipList=" + sipList + ", localPicPath=" + localPicPath + ", sipCallRecord="
                + sipCallRecord + "]";
    }
}
