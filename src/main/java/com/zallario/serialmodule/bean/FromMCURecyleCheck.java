/*
 * Adds no fields; all its values come from BaseCmd frame parsing.
 */
package com.zallario.serialmodule.bean;

/**
 * mcu发给A20的回收物询问
 */
public class FromMCURecyleCheck extends BaseCmd {

    public FromMCURecyleCheck(byte[] bytes) {
        super(bytes);
    }
}
