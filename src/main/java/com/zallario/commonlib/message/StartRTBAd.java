/*
 * Carries one boolean request status. The constructor fixes it, the setter can change it, and
 * toString prints it inside braces after the class name.
 */
package com.zallario.commonlib.message;

public class StartRTBAd {

    /**
     * Has no default of its own, because the only constructor always assigns it from its argument.
     */
    private boolean rtbRequestStatus;

    public StartRTBAd(boolean rtbRequestStatus) {
        this.rtbRequestStatus = rtbRequestStatus;
    }

    public boolean isRtbRequestStatus() {
        return rtbRequestStatus;
    }

    public void setRtbRequestStatus(boolean rtbRequestStatus) {
        this.rtbRequestStatus = rtbRequestStatus;
    }

    @Override
    public String toString() {
        return "StartRTBAd{" +
                "rtbRequestStatus=" + rtbRequestStatus +
                '}';
    }
}
