/*
 * Wraps one isSupportPWD flag, fixed at construction since no setter exists.
 */
package com.zallario.commonlib.message;

public class SetSupportPwd {
    private boolean isSupportPWD;

    public SetSupportPwd(boolean isSupportPWD){
        this.isSupportPWD = isSupportPWD;
    }

    public boolean isSupportPWD() {
        return isSupportPWD;
    }
}
