/*
 * A callback with no-argument fail and success notifications that carries no result data.
 */
package com.lz.base.interfaceClass;

public interface GetHouseHolderCountCallback {
    void fail();

    void success();
}
