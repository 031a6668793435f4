/*
 * Two callbacks marking the start and end of an ad build.
 */
package com.zallario.admodule;

public interface BuildAdStatus {
    void buildStart();
    void buildComplete();
}
