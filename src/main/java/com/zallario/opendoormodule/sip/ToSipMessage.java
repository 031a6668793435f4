/*
 * Request to send a SIP text message to one number, with the content length checked when the
 * object is built.
 */
package com.zallario.opendoormodule.sip;

import javax.crypto.IllegalBlockSizeException;

/**
 *  发送给sip，发送短信消息
 *
 */
public class ToSipMessage {
    //sip信息内容限制长度
    private final static int LIMIT_SIZE = 400;
    private String toNumber;
    private String toContent;

    /**
     * Length counts UTF-16 chars: 400 is accepted, 401 throws IllegalBlockSizeException, and null
     * content throws NullPointerException. setToContent later stores any length.
     */
    public ToSipMessage(String toNumber, String toContent) throws IllegalBlockSizeException {
        // toNumber is stored unchecked, null included.
        this.toNumber = toNumber;
        //限制sip信息长度，最大400个字符
        if (toContent.length() > LIMIT_SIZE) {
            throw new IllegalBlockSizeException();
        } else {
            this.toContent = toContent;
        }
    }

    public String getToNumber() {
        return toNumber;
    }

    public void setToNumber(String toNumber) {
        this.toNumber = toNumber;
    }

    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }

    @Override
    public String toString() {
        return "ToSipMessage{" +
                "toNumber='" + toNumber + '\'' +
                ", toContent='" + toContent + '\'' +
                '}';
    }
}
