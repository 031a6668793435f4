/*
 * Wraps one int digital_ext_switch, set by the constructor and changeable by setter. No constants
 * here restrict which values it takes.
 */
package com.zallario.commonlib.message;

public class InitGvsLocalIp {
    private int digital_ext_switch;

    public InitGvsLocalIp(int digital_ext_switch){
        this.digital_ext_switch = digital_ext_switch;
    }

    public int getDigital_ext_switch() {
        return digital_ext_switch;
    }

    public void setDigital_ext_switch(int digital_ext_switch) {
        this.digital_ext_switch = digital_ext_switch;
    }
}
