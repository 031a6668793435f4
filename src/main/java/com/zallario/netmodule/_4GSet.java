/*
 * Holds the 4G type chosen for a network setting, stored as WireLess4GHandle's enum, with a
 * getter, a setter and toString.
 */
package com.zallario.netmodule;

public class _4GSet extends NetSetInfo{

    private WireLess4GHandle._4GType type;

    public _4GSet(WireLess4GHandle._4GType type) {
        this.type = type;
    }

    public WireLess4GHandle._4GType getType() {
        return type;
    }

    public void setType(WireLess4GHandle._4GType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "_4GSet [type=" + type + "]";
    }
}
