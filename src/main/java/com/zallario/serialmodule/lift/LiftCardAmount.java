package com.zallario.serialmodule.lift;

import com.zallario.serialmodule.enterInto.AddressCardAmount;

/**
 * 梯控地址的卡数量
 */
public class LiftCardAmount extends AddressCardAmount {

    /**
     * Adds no fields. Only the type marks the count as belonging to a lift address.
     */
    public LiftCardAmount(String address, int amount) {
        super(address, amount);
    }
}
