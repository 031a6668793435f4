/*
 * Stand-in for com.baidu.location.BDAbstractLocationListener (Baidu location SDK): gets each fix.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
