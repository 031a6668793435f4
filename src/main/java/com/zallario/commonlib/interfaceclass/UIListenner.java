/*
 * A single callback with a boolean state, whose meaning each implementer defines.
 */
package com.zallario.commonlib.interfaceclass;

public interface UIListenner {
    void ShowInFree(boolean state);
}
