package com.rensanex.vdp.mcu.message;

/**
 * MAC address reported by the device.
 */
public class MacMessage extends BaseMessage {
    private String mac;

    public MacMessage(String mac) {
        this.mac = mac;
    }

    /**
     * This form leaves mac null, so getMac returns null until another instance replaces it.
     */
    public MacMessage() {
    }

    public String getMac() {
        return mac;
    }
}
