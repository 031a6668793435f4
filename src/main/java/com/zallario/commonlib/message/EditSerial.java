/*
 * Holds one auth_Success flag, given at construction and changeable by setter; there is no no-arg
 * constructor.
 */
package com.zallario.commonlib.message;

public class EditSerial {
    private boolean auth_Success;

    public boolean isAuth_Success() {
        return auth_Success;
    }

    public void setAuth_Success(boolean auth_Success) {
        this.auth_Success = auth_Success;
    }

    public EditSerial(boolean auth_Success) {
        this.auth_Success = auth_Success;
    }
}
