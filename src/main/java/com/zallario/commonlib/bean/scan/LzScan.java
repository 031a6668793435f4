package com.zallario.commonlib.bean.scan;

/**
 * 二维码内容：c 编码（qrod开头），e 有效期，m 加密的手机号
 */
public class LzScan {

    /**
     * Getters only. m is kept encrypted; nothing here decrypts it.
     */
    private String c;
    private String e;
    private String m;

    public String getC() {
        return c;
    }

    public String getE() {
        return e;
    }

    public String getM() {
        return m;
    }
}
