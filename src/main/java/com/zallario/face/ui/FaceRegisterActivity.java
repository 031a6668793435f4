/*
 * Shows the face-capture screen for registration. onCreate picks a layout by DevConfig.DEV_SIZE,
 * registers with EventBus and passes the RegisterFaceInfo from the intent extra "face_reg" to
 * InitRegFace to start capture. After that, EventBus events delivered on the main thread drive the
 * screen: the countdown text, the visibility of the prompt and buttons, and toast hints. The two
 * click handlers used by the size 8 and 16 layouts swap the background and tell InitRegFace to
 * enter or leave registration. onDestroy removes the EventBus registration made in onCreate.
 */
package com.zallario.face.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.lzadplayer.face.RegisterFaceInfo;
import com.zallario.commonlib.message.eq8_entity.Reacquire;
import com.zallario.commonlib.message.face_entity.Face_ToastMsg;
import com.zallario.commonlib.message.face_entity.ShowTime;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ToastUtil;
import com.zallario.face.InitRegFace;
import com.zallario.face.InitRsFace;
import com.zallario.face.R;
import com.zallario.face.ShowTime_Text;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceRegisterActivity extends Activity {
    /**
     * Bound only in the size 8 and 16 layouts; on other sizes these fields stay null.
     */
    private Button btn_enter, btn_exitRegiter;
    private TextView displaytime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes 18 and the default layout only bind displaytime below; the buttons and the
        // background layout are bound only for sizes 8 and 16.
        if (DevConfig.DEV_SIZE == 18) {
            setContentView(R.layout.activity_face_register18);
        }else {
            if (DevConfig.DEV_SIZE == 8||DevConfig.DEV_SIZE == 16) {
                setContentView(R.layout.activity_face_register8);
                btn_enter = findViewById(R.id.btn_enter);
                btn_exitRegiter = findViewById(R.id.btn_exit_register);
               rl_activity_face_register=findViewById(R.id.rl_activity_face_register);
            } else {
                setContentView(R.layout.activity_face_register);
            }
        }

        // Registered before capture starts, so events posted once start_reg_face runs can already
        // be delivered to this screen.
        EventBus.getDefault().register(this);
        // Looked up after setContentView for every size, so each of the three layouts is expected
        // to contain R.id.displaytime.
        displaytime = findViewById(R.id.displaytime);
        Bundle extras = getIntent().getExtras();
        // The registration info arrives as the "face_reg" extra; the cast and the toString call
        // that follows expect it to be present.
        RegisterFaceInfo registerFaceInfo = (RegisterFaceInfo) extras.get("face_reg");
        LogUtil.i(TAG, "registerFaceInfo:" + registerFaceInfo.toString());
        if (MMKVHelper.getInstance().getZjSwitch()) {
            InitRsFace.getInstance().narrowdialog();
        }
        // This activity is passed in as the context for the capture.
        InitRegFace.getInstance().start_reg_face(registerFaceInfo, this);

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the finished activity and keep delivering events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowTime_Text showTime) {
        if (DevConfig.DEV_SIZE == 8||DevConfig.DEV_SIZE == 16) {
            displaytime.setText("请按确认键，开启人脸采集(" + showTime.getNum() + ")s");
        }else {
            displaytime.setText("请按#号键，开启人脸采集(" + showTime.getNum() + ")s");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowTime showTime) {
        if (showTime.isShowtime()) {
            if (DevConfig.DEV_SIZE == 8||DevConfig.DEV_SIZE == 16) {
                btn_enter.setText("确认");
                btn_enter.setVisibility(View.VISIBLE);
            }
            displaytime.setVisibility(View.VISIBLE);


        } else {
            if (DevConfig.DEV_SIZE == 8||DevConfig.DEV_SIZE == 16) {
                btn_enter.setVisibility(View.INVISIBLE);
                btn_enter.setText("重新采集");
                btn_exitRegiter.setVisibility(View.INVISIBLE);

            }
            displaytime.setVisibility(View.INVISIBLE);

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Reacquire showTime) {
        if (showTime.isShowtime()) {
            btn_enter.setVisibility(View.VISIBLE);
            btn_exitRegiter.setVisibility(View.VISIBLE);

        } else {
            btn_enter.setVisibility(View.INVISIBLE);
            btn_exitRegiter.setVisibility(View.INVISIBLE);

        }
    }



    private String TAG = "FaceRegisterActivity";
    /*Toast提示信息*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Face_ToastMsg toastMsg) {
        Log.d(TAG, "face_onEventMainThread: " + toastMsg.getMsg());
        ToastUtil.showfaceHint(this , toastMsg.getMsg(), Toast.LENGTH_LONG);
    }


    /**
     * Public with a single View parameter so it can serve as an onClick handler. It sets the
     * screen background to R.color.result_text and then calls the registration entry in
     * InitRegFace.
     */
    public void regiter(View view) {
        rl_activity_face_register.setBackgroundResource(R.color.result_text);
        InitRegFace.getInstance().face_register_entry();
    }

    /**
     * Bound only for sizes 8 and 16, and used by both click handlers.
     */
    private RelativeLayout rl_activity_face_register;

    /**
     * Reverses regiter: it restores the transparent background and asks InitRegFace to leave
     * registration.
     */
    public void exit_regiter(View view) {
        rl_activity_face_register.setBackgroundResource(R.drawable.face_transparent);

        InitRegFace.getInstance().face_register_exit();
    }
}
