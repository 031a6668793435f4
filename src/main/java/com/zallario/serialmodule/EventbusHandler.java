/*
 * Declares one teardown method, destroy, for protocol-data handlers.
 */
package com.zallario.serialmodule;

/**
 *协议数据处理
 */

public interface EventbusHandler {

    public void destroy();
}
