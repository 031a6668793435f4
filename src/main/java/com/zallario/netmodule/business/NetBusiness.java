/*
 * Starts the net module. init registers with EventBus and starts NetManager, and after that each
 * NetTypeListenner event hands its listener to NetManager. The instance sits in a holder class, so
 * it is created on the first getInstance.
 */
package com.zallario.netmodule.business;

import android.content.Context;

import com.zallario.commonlib.message.NetTypeListenner;
import com.zallario.netmodule.NetManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetBusiness {

    private static final String TAG = "NetBusiness";
    private Context mContext;

    public static NetBusiness getInstance(){
        return NBHolder.NET_BUSINESS;
    }

    public void init(Context context){
        mContext = context;
        // EventBus throws when the same subscriber registers twice, so calling init again skips
        // registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        NetManager.getInstance().init(mContext);
        NetManager.getInstance().StartActionReceiver();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NetTypeListenner event) {
        NetManager.getInstance().setNetTypeChangeListenner(event.getListenner());
    }

    public static final class NBHolder{
        public static final NetBusiness NET_BUSINESS = new NetBusiness();
    }
}
