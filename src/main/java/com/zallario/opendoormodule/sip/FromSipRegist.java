/*
 * Holds one registration flag, built either from a boolean or from an int code.
 */
package com.zallario.opendoormodule.sip;

public class FromSipRegist {
    private boolean isRegist;

    public FromSipRegist(int isRegist) {
        // Only 1 counts as registered; 0, 2 or -1 all give false.
        this.isRegist = (isRegist == 1);
    }

    public FromSipRegist(boolean isRegist) {
        this.isRegist = isRegist;
    }

    public boolean isRegist() {
        return isRegist;
    }

    public void setRegist(boolean regist) {
        isRegist = regist;
    }
}
