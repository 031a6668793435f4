package com.zallario.serialmodule.bean;

/**
 * des:MCU升级，path为升级文件路径
 */

public class ToMCUUpdate {
    /**
     * Set once in the constructor and never changed.
     */
    private String path;

    public ToMCUUpdate(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
