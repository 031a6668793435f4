/*
 * Wraps one isInMainActivity flag, which the only constructor requires and a setter can replace.
 * toString prints just that flag.
 */
package com.zallario.commonlib.message;

public class ActivityShowNotice {
    private boolean isInMainActivity;

    public ActivityShowNotice(boolean isInMainActivity){
        this.isInMainActivity = isInMainActivity;
    }

    public boolean isInMainActivity() {
        return isInMainActivity;
    }

    public void setInMainActivity(boolean inMainActivity) {
        isInMainActivity = inMainActivity;
    }

    @Override
    public String toString() {
        return "ActivityShowNotice{" +
                "isInMainActivity=" + isInMainActivity +
                '}';
    }
}
