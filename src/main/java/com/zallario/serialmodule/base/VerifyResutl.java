package com.zallario.serialmodule.base;

/**
 * Holds a verification outcome and, optionally, the baud rate it applies to. The one-argument
 * constructor leaves vBaudrate at 0, and vBaudrate can also be read directly from within its
 * package.
 */
public class VerifyResutl {
    private boolean vResult;
    int vBaudrate;

    public VerifyResutl(boolean vResult, int vBaudrate) {
        this.vResult = vResult;
        this.vBaudrate = vBaudrate;
    }

    public VerifyResutl(boolean vResult) {
        this.vResult = vResult;
    }

    public boolean getvResult() {
        return vResult;
    }

    public void setvResult(boolean vResult) {
        this.vResult = vResult;
    }

    public int getvBaudrate() {
        return vBaudrate;
    }

    public void setvBaudrate(int vBaudrate) {
        this.vBaudrate = vBaudrate;
    }


}
