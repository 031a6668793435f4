/*
 * A single no-argument success callback with no failure counterpart.
 */
package com.lz.base.interfaceClass;

public interface NetSetListener {
    void success();
}
