/*
 * Wraps one int is_face taken by the constructor. No constants here define which values it may
 * hold.
 */
package com.zallario.commonlib.message;

public class InitFaceBusiness {
    private int is_face;

    public InitFaceBusiness(int is_face) {
        this.is_face = is_face;
    }

    public int getIs_face() {
        return is_face;
    }

    public void setIs_face(int is_face) {
        this.is_face = is_face;
    }
}
