/*
 * Shows a keypad menu for resetting data and for starting access-gate and lift-control syncs. The
 * device config is read once when the activity object is built, and the screen closes at once if
 * none is stored. Each key press arrives in HandleKeyInMainThread, which opens another screen,
 * closes this one, or posts a task or notice on the EventBus for other components to handle.
 * Access-gate keys are checked by isSupportEnterInto first, and lift keys by isSupportLift. Key 1
 * keeps its last press time in lastResetData, so a reset needs two quick presses.
 */
package lz.terminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.message.SyncLiftCard;
import com.zallario.commonlib.message.SyncLiftRoom;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ToastUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.serialmodule.enterInto.EnterIntoTask;
import com.slec.lzmh.R;

import lz.terminal.push.ActionsList;

import org.greenrobot.eventbus.EventBus;

public class DataInitActivity extends SettingAcitivity {
    private static final String TAG = DataSyncActivity.class.getName();

    /**
     * Time in milliseconds of the last key 1 press; 0 means key 1 has not been pressed since this
     * screen was created.
     */
    long lastResetData=0;

    /**
     * Loaded when the instance is constructed, before onCreate runs, and may be null; every menu
     * check below reads it.
     */
    DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DevConfig.DEV_SIZE==18){
            setContentView(R.layout.activity_data_init18);
        }else{
            setContentView(R.layout.activity_data_init);
        }
        // finish() only schedules the close, and onCreate still returns normally after the layout
        // is set.
        if(devSetInfo==null){
            finish();
        }
    }

    /**
     * Builds an explicit intent without a new-task flag, so the caller is expected to pass an
     * Activity context.
     */
    public static void StartActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DataInitActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void HandleKeyInMainThread(int keycode) {
        LogUtil.i(TAG, "HandleKeyInMainThread>>按键：" + keycode);
        switch (keycode) {
            case 1:
                // a second press of key 1 within 2 seconds confirms the reset
                if(lastResetData==0) {
                    ToastUtil.showToast(this,"确认数据初始化，请再次按 1 号键",30,0);
                }else if( (System.currentTimeMillis() - lastResetData) > 2000) {
                    ToastUtil.showToast(this,"确认恢复数据初始化，请连续两次按 1 号键",30,0);
                }else{
                    LogUtil.i(TAG, "选择了菜单栏：1 初始化");
                    ActionsList.initializationData();
                    finish();
                }
                // Runs on every branch, including the confirming one, so each press starts a fresh
                // two-second window.
                lastResetData = System.currentTimeMillis();
                break;
            case 2:
                if(isSupportEnterInto()) {
                    EnterIntoSingleDataSyncActivity.StartActivity(this);
                }else{
                    EventBus.getDefault().post(new ToastMsg("本设备未开通进门一体款功能"));
                }
                break;
            case 3:
                if(isSupportEnterInto()) {
                    LogUtil.i(TAG, "HandleKeyInMainThread>>选择菜单栏：全部进门门禁同步");
                    EventBus.getDefault().post(new ToastMsg("开始同步进门门禁"));
                    EnterIntoTask enterIntoTask = new EnterIntoTask();
                    // The whole stored guard-number string is sent as one address. The mark
                    // repeats that string after the prefix 32, which is the protocol byte 0x20 in
                    // decimal.
                    enterIntoTask.setAddress(devSetInfo.getSynchro_entrance_guard_no());
                    enterIntoTask.setProtocol((byte) 0x20);
                    enterIntoTask.setMark("32_" + devSetInfo.getSynchro_entrance_guard_no());
                    EventBus.getDefault().post(enterIntoTask);
                }else{
                    EventBus.getDefault().post(new ToastMsg("本设备未开通进门蓝牙一体款功能"));
                }
                break;
            case 4:
                EnterIntoCardAmountActivity.StartActivity(this);
                break;
            case 5:
                // Keys 5 and 6 only post a notice that points to keys 8 and 9, and they show
                // nothing when lift control is off.
                if(isSupportLift()) {
                    EventBus.getDefault().post(new ToastMsg("此功能暂未实现，请使用功能8或9"));
                }
                break;
            case 6:
                if(isSupportLift()) {
                    EventBus.getDefault().post(new ToastMsg("此功能暂未实现，请使用功能8或9"));
                }
                break;
            case 7:
                if(isSupportLift()) {
                    LiftCardAmountActivity.StartActivity(this);
                }else{
                    EventBus.getDefault().post(new ToastMsg("本设备未开通梯控功能"));
                }
                break;

            case 8:
                LogUtil.i(TAG, "选择菜单栏：房间数据同步");
                if(isSupportLift()) {
                    EventBus.getDefault().post(new SyncLiftRoom(false));
                }else{
                    EventBus.getDefault().post(new ToastMsg("本设备未开通梯控功能"));
                }
                break;
            case 9:
                if(isSupportLift()) {
                    EventBus.getDefault().post(new SyncLiftCard(false,0));
                }else{
                    EventBus.getDefault().post(new ToastMsg("本设备未开通梯控功能"));
                }
                break;
            case 16:
                finish();
                break;
        }
    }



    /**
     * Lift control counts as available only when the tk switch is 1 and a tk address is stored.
     */
    private boolean isSupportLift() {
        if (devSetInfo.getTk_switch() == 1 && !TextUtils.isEmpty(devSetInfo.getTk_addr())) {
            return true;
        }
        return false;
    }


    /**
     * Four conditions must all hold: a unit address is stored, the guard-sync flag is 1, the unit
     * address equals 0A0A0000 ignoring case, and a guard-number list is stored. An empty unit
     * address returns early, which also keeps equalsIgnoreCase from being called on null.
     */
    private boolean isSupportEnterInto(){
        if (TextUtils.isEmpty(devSetInfo.getUnit_eq_addr())){
            LogUtil.i(TAG,"isSupportEnterInto>>没有设备地址");
            return false;
        }
        boolean isOpen = devSetInfo.getSynchro_entrance_guard() == 1;
        boolean isMain = devSetInfo.getUnit_eq_addr().equalsIgnoreCase("0A0A0000");
        boolean addrEmpty = TextUtils.isEmpty(devSetInfo.getSynchro_entrance_guard_no());
        LogUtil.i(TAG, "isSupportEnterInto>>isOpen:" + isOpen + " isMain:" + isMain + " haveAddr:" + addrEmpty);
        return isOpen && isMain && !addrEmpty;
    }

}
