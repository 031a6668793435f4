package com.zallario.commonlib.http.bean;

/**
 * Result holder that carries only the txzt code; the codes are listed below.
 */
public class AotusafeResponse {
    private String txzt;//	String	操作结果
    /*00：成功 01：失败 1001：空指针异常 1002：SN为空异常 1003：SN系列号不唯一异常 1004：SN系列号不存在异常*/
    public String getTxzt() {
        return txzt;
    }

    public void setTxzt(String txzt) {
        this.txzt = txzt;
    }
}
