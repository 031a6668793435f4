/*
 * Carries an isReboot flag. The field is public, so code can change it directly as well as through
 * setReboot.
 */
package com.zallario.commonlib.message;

public class RebootBle {
    public boolean isReboot;

    public RebootBle(boolean isReboot) {
        this.isReboot = isReboot;
    }

    public boolean isReboot() {
        return isReboot;
    }

    public void setReboot(boolean reboot) {
        isReboot = reboot;
    }
}
