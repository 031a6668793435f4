package com.rensanex.www.systemservera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RemoteServiceReveiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.wtf("RemoteServiceReveiver", "初始化成功");
        SystemServerManager.getInstance(context).bindSystemServer();
    }

}
