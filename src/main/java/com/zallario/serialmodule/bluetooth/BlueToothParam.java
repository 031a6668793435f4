/*
 * Plain holder for a Bluetooth device's name, version, MAC string and connection flag. No setter
 * checks its input. The strings stay null and the flag false until set, and toString prints all
 * four fields, nulls included.
 */
package com.zallario.serialmodule.bluetooth;

public class BlueToothParam {

    private String eqName;
    private String eqVersion;
    private String eqMac;

    /**
     * Read through isconnect and written through setIsconnect.
     */
    private boolean isconnect;

    public String getEqName() {
        return eqName;
    }

    public void setEqName(String eqName) {
        this.eqName = eqName;
    }

    public String getEqVersion() {
        return eqVersion;
    }

    public void setEqVersion(String eqVersion) {
        this.eqVersion = eqVersion;
    }

    public String getEqMac() {
        return eqMac;
    }

    public void setEqMac(String eqMac) {
        this.eqMac = eqMac;
    }

    public boolean isconnect() {
        return isconnect;
    }

    public void setIsconnect(boolean isconnect) {
        this.isconnect = isconnect;
    }

    @Override
    public String toString() {
        return "BlueToothParam{" +
                "eqName='" + eqName + '\'' +
                ", eqVersion='" + eqVersion + '\'' +
                ", eqMac='" + eqMac + '\'' +
                ", isconnect=" + isconnect +
                '}';
    }
}
