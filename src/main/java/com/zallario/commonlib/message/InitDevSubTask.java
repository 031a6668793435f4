/*
 * Holds one DevSetBean. The class has only the default constructor, so the bean stays null until
 * setDevSetBean is called.
 */
package com.zallario.commonlib.message;

import com.zallario.commonlib.http.bean.DevSetBean;

public class InitDevSubTask {
    private DevSetBean devSetBean;

    public DevSetBean getDevSetBean() {
        return devSetBean;
    }

    public void setDevSetBean(DevSetBean devSetBean) {
        this.devSetBean = devSetBean;
    }
}
