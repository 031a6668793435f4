/*
 * Serializable request to place an outgoing call, carrying the number to dial, an optional
 * SipCallRecord, a machine flag and number, and a sip_type.
 */
package com.zallario.opendoormodule.sip;

import com.lz.base.record.SipCallRecord;

import java.io.Serializable;

/**
 *  发送给sip，向外呼叫
 *
 */
public class ToSipCallout implements Serializable {
    private String callNumber;
    private boolean isMachine;
    private String MachineNum;
    private int sip_type;
    /**
     * When set, its class must also be Serializable, or serializing this request throws
     * NotSerializableException.
     */
    private SipCallRecord callRecord;

    public SipCallRecord getCallRecord() {
        return callRecord;
    }

    public void setCallRecord(SipCallRecord callRecord) {
        this.callRecord = callRecord;
    }

    /**
     * Sets only callNumber and callRecord; the other fields keep their defaults until their
     * setters run.
     */
    public ToSipCallout(String callNumber, SipCallRecord record) {
        this.callNumber = callNumber;
        callRecord = record;
    }
    /**
     * Leaves callRecord null, isMachine false, MachineNum null and sip_type 0.
     */
    public ToSipCallout(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public int getSip_type() {
        return sip_type;
    }

    public void setSip_type(int sip_type) {
        this.sip_type = sip_type;
    }

    public boolean isMachine() {
        return isMachine;
    }

    public void setMachine(boolean isMachine) {
        this.isMachine = isMachine;
    }

    public String getMachineNum() {
        return MachineNum;
    }

    public void setMachineNum(String machineNum) {
        MachineNum = machineNum;
    }
}
