/*
 * Passes a string together with an IHealthResultCallBack, so the outcome can come back through its
 * success or fail methods.
 */
package com.zallario.commonlib.interfaceclass;

public interface ICardOpenDoor {

    void healthCard(String str, IHealthResultCallBack etAuthResultCallBack);
}
