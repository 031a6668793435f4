/*
 * Wraps a single BulletinBean in obj, which stays null until setObj is called.
 */
package com.zallario.commonlib.http.bean;

public class BulletinValue {
    private BulletinBean obj;

    public BulletinBean getObj() {
        return obj;
    }

    public void setObj(BulletinBean obj) {
        this.obj = obj;
    }
}
