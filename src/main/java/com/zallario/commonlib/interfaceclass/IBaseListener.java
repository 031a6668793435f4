/*
 * A single callback with no arguments and no result. Implementers decide what a repeated call
 * does.
 */
package com.zallario.commonlib.interfaceclass;

public interface IBaseListener {
    void closeIR_RGB_Camera();
}
