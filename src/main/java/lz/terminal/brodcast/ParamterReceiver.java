/*
 * Handles two broadcast actions. A brightness value is persisted through MMKVHelper, while an
 * ethernet state change is only logged.
 */
package lz.terminal.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.utils.LogUtil;

public class ParamterReceiver extends BroadcastReceiver {
    private static final String TAG=ParamterReceiver.class.getName();
    private long lastTimeChangeStrength=0;
    @Override
    public void onReceive(Context context, Intent intent) {
        //收到广播得到当前屏幕亮度
        String mAction=intent.getAction();
        if(mAction.equals("com.qiushi.brightness.rbrihtness")){
            // A missing "BRIGHTNESS" extra reads as 0, and that 0 is saved as the brightness.
            int Brihtness = intent.getIntExtra("BRIGHTNESS", 0);//接受广播信号
            LogUtil.i(TAG,"广播接收到屏幕亮度："+Brihtness);

            MMKVHelper.getInstance().saveBrightNess(Brihtness);
        }else if(mAction.equals("com.qiushi.ethernet.Netstate")){
            // The network state is logged but not stored or acted on.
            int netstate= intent.getIntExtra("NETSTATE",0);
            LogUtil.i(TAG,"以太网状态改变："+netstate);
        }
    }

    private void HandleNetChange(Context context){
        LogUtil.v(TAG,"检测到网络类型变化");
    }
    }
