/*
 * Wraps a NetTypeChangeListenner instance so it can be handed along as an object. The constructor
 * takes it and a setter can swap it later.
 */
package com.zallario.commonlib.message;

import com.zallario.commonlib.interfaceclass.NetTypeChangeListenner;

public class NetTypeListenner {
    private NetTypeChangeListenner listenner;

    public NetTypeListenner(NetTypeChangeListenner listenner) {
        this.listenner = listenner;
    }

    public NetTypeChangeListenner getListenner() {
        return listenner;
    }

    public void setListenner(NetTypeChangeListenner listenner) {
        this.listenner = listenner;
    }
}
