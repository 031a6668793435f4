/*
 * Lock configuration screen on the secondary display. The MMKV lock type carries both mode and
 * timing: 0 selects the electric-control lock, and a positive value selects the electromagnetic
 * lock with that value as the open time. That time is shown on the seek bar as progress plus one.
 * The buttons, the seek bar and scanned "config:" codes all write this value and post a
 * ToMCUSetOpenTime event with it. updateLockType redraws the view from storage, and the screen
 * registers on EventBus to receive scan results on the main thread.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.message.ScanResult;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.face.business.FaceBussiness;
import com.zallario.serialmodule.bean.ToMCUSetOpenTime;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockSetting18Presentation extends BaseSetting18Presentation implements View.OnClickListener,ITimer {
    private static final String TAG = "LockSetting18Presentation";

    private Activity activity;

    public LockSetting18Presentation(Activity context, Display display, ITimer iTimer) {
        super(context,display,iTimer);
        this.activity = context;
    }

    private Button btnElectricControl,btnElectromagnetic,btnScan,btnBack;
    private RelativeLayout layoutSeekBar;
    private SeekBar seekBar;
    private TextView tv_Electromagnetic_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        iTimer2 = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sndcreen_lock_setting18);
        btnElectricControl = (Button) findViewById(R.id.btnElectricControl);
        btnElectromagnetic = (Button) findViewById(R.id.btnElectromagnetic);
        btnScan = (Button) findViewById(R.id.btnScan);
        btnBack = (Button) findViewById(R.id.btnBack);
        layoutSeekBar = (RelativeLayout) findViewById(R.id.layoutSeekBar);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        tv_Electromagnetic_time = (TextView) findViewById(R.id.tv_Electromagnetic_time);

        btnElectricControl.setOnClickListener(this);
        btnElectromagnetic.setOnClickListener(this);
        btnScan.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // Registration lets onEventScanViewCtr receive ScanResult events; it happens after the
        // views are bound, so the handler finds them set.
        EventBus.getDefault().register(this);

        updateLockType();
    }

    /**
     * 刷新锁的类型
     */
    private void updateLockType(){
        // Negative stored values match neither branch and leave the buttons and visibility as they
        // were.
        if(MMKVHelper.getInstance().getLockType() == 0){
            btnElectricControl.setSelected(true);
            btnElectromagnetic.setSelected(false);
            layoutSeekBar.setVisibility(View.INVISIBLE);
            tv_Electromagnetic_time.setVisibility(View.INVISIBLE);
        }else if(MMKVHelper.getInstance().getLockType() > 0){
            btnElectricControl.setSelected(false);
            btnElectromagnetic.setSelected(true);
            layoutSeekBar.setVisibility(View.VISIBLE);
            tv_Electromagnetic_time.setVisibility(View.VISIBLE);

            // Syncs the seek bar with the stored time and attaches its listener.
            setElectricControlSeekbar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScanViewCtr(ScanResult bean){
        // Scan results of type 1 are ignored by this screen.
        if(bean.getType() == 1){
            return;
        }
        String text = bean.getResult();
        LogUtil.d(TAG,"onEventScanViewCtr>>收到扫描结果:" + bean.getResult());

        // Example: "config:1,5" gives "1,5", so controlType is 1 and time is 5, and lock type 5 is
        // stored and posted. "config:2,9" stores and posts 0 and ignores the 9. Any other
        // controlType saves nothing but still redraws. A missing comma or a non-numeric part
        // throws from the indexing or from Integer.valueOf.
        if(text.startsWith("config:")){
            // Only the text between the first and second colon is used.
            String configData = text.split(":")[1];
            String[] configsStrings = configData.split(",");
            int controlType = Integer.valueOf(configsStrings[0]);
            int time = Integer.valueOf(configsStrings[1]);

            if(controlType == 1){
                showToast("设置电磁锁成功",20,1);
                MMKVHelper.getInstance().setLockType(time);
                EventBus.getDefault().post(new ToMCUSetOpenTime(time));
            }else if(controlType == 2){
                showToast("设置电控锁成功",20,1);
                MMKVHelper.getInstance().setLockType(0);
                EventBus.getDefault().post(new ToMCUSetOpenTime(0));
            }
            // Redraws from storage, so the buttons and seek bar reflect the scanned setting.
            updateLockType();
        }
    }

    /**
     * The parameter named duration is used as the text size, and showDuration goes to
     * Toast.setDuration, where the platform defines 0 as short and 1 as long.
     */
    protected void showToast(String msg, int duration,int showDuration) {
        Toast toast = new Toast(activity);
        TextView textView = new TextView(activity);
        textView.setText(msg);
        textView.setTextSize(duration);
        // A custom view replaces the default toast layout: white text with 30-pixel padding on the
        // shared toast background, shown centered and shifted 10 pixels down.
        textView.setBackgroundResource(com.lz.base.R.drawable.toastview);
        textView.setPadding(30, 30, 30, 30);
        textView.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER, 0, 10);
        toast.setView(textView);
        toast.setDuration(showDuration);
        toast.show();
    }

    /**
     * Time of the last accepted scan; because it starts at 0, the first tap always passes.
     */
    private long lastStartScan;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnElectricControl) {
            // Choosing the electric-control lock is saved at once as lock type 0 and sent to the
            // MCU.
            layoutSeekBar.setVisibility(View.INVISIBLE);
            tv_Electromagnetic_time.setVisibility(View.INVISIBLE);
            showToast("设置电控锁成功",20,1);
            MMKVHelper.getInstance().setLockType(0);
            EventBus.getDefault().post(new ToMCUSetOpenTime(0));

            btnElectricControl.setSelected(true);
            btnElectromagnetic.setSelected(false);

        } else if (v.getId() == R.id.btnElectromagnetic) {
            // Choosing the electromagnetic lock saves nothing by itself; setElectricControlSeekbar
            // writes 1 only when the stored value is 0, and otherwise keeps the existing time.
            layoutSeekBar.setVisibility(View.VISIBLE);
            tv_Electromagnetic_time.setVisibility(View.VISIBLE);

            btnElectricControl.setSelected(false);
            btnElectromagnetic.setSelected(true);

            setElectricControlSeekbar();

        } else if (v.getId() == R.id.btnScan) {//开始扫描

            //防误操作
            long now = System.currentTimeMillis();
            // Example: after an accepted tap at time t, a tap at t+2000 ms shows the warning and
            // keeps lastStartScan at t, while a tap at t+3500 ms starts the scan.
            if(now - lastStartScan > 3*1000){
                lastStartScan = now;
                //开始扫描
                FaceBussiness.getInstance().startScan(2);
            }else{
                showToast("请勿频繁操作",20,5);
            }

        } else if (v.getId() == R.id.btnBack) {
            dismiss();
        }
    }

    @Override
    public void opentime() {
        baseHandler.sendEmptyMessageDelayed(0,time);
    }

    @Override
    public void closetime() {
        baseHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the last value shown by the listener; the saved time is read from the seek bar
     * instead.
     */
    private int end_propress;  //最终的进度

    public void setElectricControlSeekbar() {

        // The stored lock type also serves as the open time.
        int time = MMKVHelper.getInstance().getLockType();

        // Zero means electric-control mode, so switching raises it to the minimum of 1 and posts
        // it, keeping storage, MCU and seek bar in agreement.
        if(time == 0){
            time = 1;
            MMKVHelper.getInstance().setLockType(time);
            EventBus.getDefault().post(new ToMCUSetOpenTime(time));
        }

        // Progress is time minus one: a stored 5 gives progress 4, and progress 0 shows 1.
        seekBar.setProgress(time-1);
        tv_Electromagnetic_time.setText(""+time);

        // Each call replaces the previous listener, so repeated calls leave only one attached.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.i(TAG, "progress=" + progress);
                // The label follows the drag live; progress 9 shows 10.
                end_propress = (progress+1);
                tv_Electromagnetic_time.setText(end_propress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves only while the electromagnetic button is selected; the value is progress
                // plus one, so progress 9 stores and posts 10.
                if(btnElectromagnetic.isSelected()){
                    int openTime = seekBar.getProgress() + 1;
                    showToast("设置电磁锁成功",20,1);
                    MMKVHelper.getInstance().setLockType(openTime);
                    EventBus.getDefault().post(new ToMCUSetOpenTime(openTime));
                }
            }
        });
    }
}
