/*
 * Empty type with no fields and no superclass, so instances carry no data.
 */
package com.zallario.serialmodule.bean;

/**
 * 升级文件回复单片机ok
 */
public class McuUpdateReplyeOk {

    public McuUpdateReplyeOk() {
    }
}
