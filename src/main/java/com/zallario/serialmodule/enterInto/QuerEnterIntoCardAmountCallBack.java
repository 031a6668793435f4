/*
 * Single-method callback interface that receives an AddressCardAmount result.
 */
package com.zallario.serialmodule.enterInto;

public interface QuerEnterIntoCardAmountCallBack {
    void CardAmountCallBack(AddressCardAmount addressCardAmount);
}
