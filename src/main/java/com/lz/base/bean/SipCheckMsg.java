package com.lz.base.bean;

import com.lz.base.record.SipCallRecord;

/**
 * 描述:输入号码，待数据库校验
 */
public class SipCheckMsg {
    private String content;//电话号码或者户号
    /**
     * Null until setSipCallRecord is called; the constructor takes only the number or account.
     */
    private SipCallRecord sipCallRecord;//呼叫记录

    public SipCheckMsg(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public SipCallRecord getSipCallRecord() {
        return sipCallRecord;
    }

    public void setSipCallRecord(SipCallRecord sipCallRecord) {
        this.sipCallRecord = sipCallRecord;
    }

    @Override
    public String toString() {
        return "SipCheckMsg{" +
                "content='" + content + '\'' +
                ", sipCallRecord=" + sipCallRecord +
                '}';
    }
}
