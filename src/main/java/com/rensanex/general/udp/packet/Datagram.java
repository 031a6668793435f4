/*
 * Plain mutable holder for one UDP message: a name, remote address and port, a tag, a payload
 * array with a separately stored length, and a sequence number, each read and written through a
 * getter and setter pair with no validation.
 */
package com.rensanex.general.udp.packet;

public class Datagram {


    private String name;

    private String address;
    private int port;
    private String tag;
    /**
     * Stored apart from the payload; nothing here keeps it equal to payload.length.
     */
    private int length;
    private byte [] payload;
    private int sequence;

    public String getName(){
        return this.name;
    }

    public void setName(String name){
        this.name=name;
    }
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
