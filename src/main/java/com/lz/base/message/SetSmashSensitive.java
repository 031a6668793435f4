/*
 * Carries one sensitivity value, fixed at construction because there is no setter.
 */
package com.lz.base.message;

/**
 *请求设置砸门的灵敏度
 *
 */
public class SetSmashSensitive {
    private int sensitivity;

    public SetSmashSensitive(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getSensitivity() {
        return sensitivity;
    }

}
