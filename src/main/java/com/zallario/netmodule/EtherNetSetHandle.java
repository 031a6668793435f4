/*
 * Tracks whether the Ethernet network is available and reports it to a listener. NetAvailable is
 * the entry point: it fires EtherConnectRst only when availability changes, then copies the flag
 * into both the state and switch fields of one shared EtherSetConfig, sending EtherNetConfigChange
 * after each, so a listener hears two config changes per call.
 */
package com.zallario.netmodule;

import android.content.Context;

import com.zallario.commonlib.utils.LogUtil;

public class EtherNetSetHandle extends NetSetHandle {
    private static final String TAG = "EtherNetSetHandle";

    long lastSetTime = 0;
    private boolean isNeedInit = true;
    private boolean netAvailable = false;
    private EtherStateListenner etherStateListenner;
    private final EtherSetConfig etherConfig = new EtherSetConfig();
    private Context mContext;

    public EtherNetSetHandle(EtherStateListenner etherStateListenner, Context context) {
        this.etherStateListenner = etherStateListenner;
        this.isNeedInit = true;
        mContext = context;
    }

    public interface EtherStateListenner {
        void EtherNetConfigChange(EtherSetConfig rst);
        void EtherConnectRst(boolean connected);
    }

    @Override
    public void NetAvailable(boolean netAvailable) {
        // The previous value is compared before it is overwritten below, so the connect callback
        // fires only on transitions; a first call with false fires nothing, since the field starts
        // false.
        if (this.netAvailable != netAvailable) {
            if (etherStateListenner != null) etherStateListenner.EtherConnectRst(netAvailable);
        }
        setEtherState(netAvailable);
        setEtherSwitch(netAvailable);
        this.netAvailable = netAvailable;
    }

    public void setEtherSwitch(boolean etherSwitch) {
        LogUtil.d(TAG, "以太网开关：" + etherSwitch + "  " + etherConfig.toString());
        etherConfig.setETHERSWITCH(etherSwitch);
        if (etherStateListenner != null)
            etherStateListenner.EtherNetConfigChange(etherConfig);
    }

    /**
     * Returns the live config object, so callers see later changes to it.
     */
    public EtherSetConfig getEtherConfig() {
        return etherConfig;
    }

    public void setEtherStateListenner(EtherStateListenner etherStateListenner) {
        this.etherStateListenner = etherStateListenner;
    }

    public boolean getEtherState(){
        return etherConfig.getNETSTATE();
    }

    public void setEtherState(boolean enthernetState) {
        LogUtil.i(TAG, "以太网是否可用：" + enthernetState + "  :::"+etherConfig.hashCode());
        etherConfig.setNETSTATE(enthernetState);
        if (etherStateListenner != null) etherStateListenner.EtherNetConfigChange(etherConfig);
    }
}
