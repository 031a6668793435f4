/*
 * Base type for entry-gate commands: each subclass builds its protocol frame in protocolHandler,
 * and the isReady flag starts true.
 */
package com.zallario.serialmodule.enterInto;

/**
 * 进入门禁协议处理基类
 */

public abstract class EnterIntoProtocolHandler {
    public boolean isReady = true;

    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    abstract byte[] protocolHandler();
}
