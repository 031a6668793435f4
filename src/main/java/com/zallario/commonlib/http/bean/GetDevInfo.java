/*
 * Pairs a count with a boolean flag, both set through the only constructor.
 */
package com.zallario.commonlib.http.bean;

public class GetDevInfo {
    private int getCount = 1;
    private boolean reGet = false;//重新订阅Mqtt

    /**
     * Always overwrites the field defaults of 1 and false, so those initial values never survive
     * construction.
     */
    public GetDevInfo(int getCount, boolean reGet) {
        this.getCount = getCount;
        this.reGet = reGet;
    }

    public boolean isReGet() {
        return reGet;
    }

    public void setReGet(boolean reGet) {
        this.reGet = reGet;
    }

    public int getGetCount() {
        return getCount;
    }

    public void setGetCount(int getCount) {
        this.getCount = getCount;
    }
}
