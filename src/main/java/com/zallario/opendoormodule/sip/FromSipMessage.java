package com.zallario.opendoormodule.sip;

/**
 *  sip接收到的短信消息
 *
 */
public class FromSipMessage {
    /**
     * Only fromNumber and fromContent have getters. toNumber and type can be set but never read.
     */
    private String fromNumber;
    private String toNumber;
    private String fromContent;
    private int type;

    public FromSipMessage(String fromNumber, String toNumber, String fromContent, int type) {
        this.fromNumber = fromNumber;
        this.toNumber = toNumber;
        this.fromContent = fromContent;
        this.type = type;
    }

    public String getFromNumber() {
        return fromNumber;
    }

    public String getFromContent() {
        return fromContent;
    }
}
