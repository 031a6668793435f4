/*
 * Carries one number lookup and the server's verdict on it, with an optional SipCallRecord
 * attached. Setters for type, existence, extension number and extension list also copy the value
 * into the attached record. The record must be set first: values set before setCallRecord are not
 * copied into it later, and setContent and setRoomNum never touch it.
 */
package com.lz.base.bean;

import com.lz.base.record.SipCallRecord;

import java.util.ArrayList;

/**
 * 描述:提交数据库，server验证结果
 */
public class SipCheckDb {
    /**
     * Codes for sip_type; the field comment covers 1 to 3, and 4 and 5 extend the same range.
     */
    public static final int PHONE = 1;
    public static final int ROOMNUM = 2;
    public static final int FLOOR_PHONE = 3;
    public static final int SECURITY = 4;
    public static final int PROPERTY = 5;

    private int sip_type;//sip类型//1为电话 2为户号 3为楼栋单元门牌号
    private String content;//电话号码或者户号
    private ArrayList<String> roomNumList;//房间户号
    private boolean exist;//是否存在
    private String sipNum;//分机号
    private ArrayList<String> sipList;//分机号列表
    private SipCallRecord callRecord;//呼叫记录


    public SipCallRecord getCallRecord() {
        return callRecord;
    }

    /**
     * Attaching a record here does not copy the fields already set on this object.
     */
    public void setCallRecord(SipCallRecord callRecord) {
        this.callRecord = callRecord;
    }

    @Override
    public String toString() {
        return "SipCheckDb{" +
                "sip_type=" + sip_type +
                ", content='" + content + '\'' +
                ", roomNumList=" + roomNumList +
                ", exist=" + exist +
                ", sipNum='" + sipNum + '\'' +
                ", sipList=" + sipList +
                ", callRecord=" + callRecord +
                '}';
    }

    public String getSipNum() {
        return sipNum;
    }

    /**
     * Stores the number and, when a record is attached, writes it as the record's call number.
     */
    public void setSipNum(String sipNum) {
        this.sipNum = sipNum;
        if(this.callRecord!=null){
            this.callRecord.setCallSipNum(sipNum);
        }
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public boolean isExist() {
        return exist;
    }

    /**
     * Also sets the record's valify flag from the same boolean.
     */
    public void setExist(boolean exist) {
        this.exist = exist;
        if(this.callRecord!=null){
            this.callRecord.setValify(exist);
        }
    }

    public int getSip_type() {
        return sip_type;
    }

    /**
     * Mirrors the type into the record's numType.
     */
    public void setSip_type(int sip_type) {
        this.sip_type = sip_type;
        if(this.callRecord!=null){
            this.callRecord.setNumType(sip_type);
        }
    }

    public ArrayList<String> getRoomNum() {
        return roomNumList;
    }

    /**
     * Keeps the caller's list without copying, and unlike the other list setter does not touch the
     * record.
     */
    public void setRoomNum(ArrayList<String> roomnum) {
        this.roomNumList = roomnum;
    }

    public ArrayList<String> getSipList() {
        return sipList;
    }

    /**
     * Hands the same list object to the record as its householder list.
     */
    public void setSipList(ArrayList<String> sipList) {
        this.sipList = sipList;
        if(this.callRecord!=null){
            this.callRecord.setHouseHolderSipList(sipList);
        }
    }
}
