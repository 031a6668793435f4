/*
 * Applies up to three independent settings carried as boolean flags on one broadcast: face
 * tracking, LED state and the face-open dialog. Each flag is checked in turn, so one intent can
 * apply any combination of them. Values are stored in the DevConfig singleton, and LED changes
 * also post a WriteDataToMcu command over EventBus.
 */
package lz.terminal.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.message.WriteDataToMcu;
import com.zallario.face.business.FaceBussiness;

import org.greenrobot.eventbus.EventBus;

public class FaceBroadcastReceiver extends BroadcastReceiver {
    private static FaceBroadcastReceiver instance;
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean sendfacetrack=intent.getBooleanExtra("sendfacetrack",false);

        boolean ledHandle=intent.getBooleanExtra("ledHandle",false);
        boolean faceOpenHandle=intent.getBooleanExtra("faceOpenHandle",false);
        Log.i("FaceBroadcastReceiver","sendfacetrack:"+sendfacetrack+"  ledHandle:"+ledHandle+" faceOpenHandle:"+faceOpenHandle);
        if(sendfacetrack){
            //当前已经是需要发送的状态
            boolean facetrack=intent.getBooleanExtra("facetrack",false);
            // A missing "facetrack" extra reads as false, so the flag alone turns tracking off.
            DevConfig.getInstance().setTrackFace(facetrack);
        }
        if(ledHandle){
            boolean led=intent.getBooleanExtra("led",false);
            // A missing "type" extra gives 0, the same value stored when the LED is off.
            int type=intent.getIntExtra("type",0);
            Log.i("FaceBroadcastReceiver","led:"+led+"  type:"+type);
            if(!led){
                // LED off stores type 0 and always posts byte 0x02, whatever the call state.
                DevConfig.getInstance().setLedType(0);
                EventBus.getDefault().post(new WriteDataToMcu((byte)0x02));
            }else {
                DevConfig.getInstance().setLedType(type);
                // The listener may be unset, so the face count restart is skipped rather than
                // dereferencing null.
                if(FaceBussiness.getInstance().getListenner()!=null) {
                    FaceBussiness.getInstance().getListenner().reStartFaceCount();
                }
                // During a call the new LED type is still stored, but the 0x01 write is not
                // posted.
                if(!FaceBussiness.getInstance().isInCall()){
                    EventBus.getDefault().post(new WriteDataToMcu((byte)0x01));
                }
            }
        }
        if(faceOpenHandle){
            boolean faceOpen=intent.getBooleanExtra("faceOpen",false);
            Log.i("FaceBroadcastReceiver","faceOpen:"+faceOpen);
            DevConfig.getInstance().setOpendialog(faceOpen);
        }

    }
}
