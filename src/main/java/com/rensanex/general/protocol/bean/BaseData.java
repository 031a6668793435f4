/*
 * Serializable holder for a frame's head bytes and its destination and source addresses.
 */
package com.rensanex.general.protocol.bean;

import java.io.Serializable;

public class BaseData implements Serializable {
    // 头
    protected byte[] head;
    // 目的地址
    protected byte[] des_address;
    // 源地址
    protected byte[] sour_address;

    /**
     * Getters and setters pass the array reference itself, so writes through it change this
     * object.
     */
    public byte[] getHead() {
        return head;
    }

    public void setHead(byte[] head) {
        this.head = head;
    }

    public byte[] getDes_address() {
        return des_address;
    }

    public void setDes_address(byte[] des_address) {
        this.des_address = des_address;
    }

    public byte[] getSour_address() {
        return sour_address;
    }

    public void setSour_address(byte[] sour_address) {
        this.sour_address = sour_address;
    }
}
