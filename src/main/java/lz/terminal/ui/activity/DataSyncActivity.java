/*
 * Shows a keypad menu that starts data, access-gate and lift syncs. The device config is read when
 * the object is built. onCreate picks the layout for the 18 size and closes the page if no config
 * is stored. HandleKeyInMainThread maps keys 1 to 5 to a sync or a sub-screen and key 16 to
 * closing the page. Access-gate keys check DevConfig.isSupportEnterInto with the stored config,
 * while lift keys check the tk switch and address or DevConfig.isSupportLift. Results travel as
 * EventBus posts or the FlowProcess call, and the page keeps no state of its own.
 */
package lz.terminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.message.LiftSync;
import com.zallario.commonlib.message.LiftTask;
import com.zallario.serialmodule.lift.LiftCode;
import com.zallario.commonlib.message.SyncLiftCard;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.serialmodule.enterInto.EnterIntoTask;
import com.slec.lzmh.R;

import lz.terminal.service.FlowProcess;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据同步页面
 */
public class DataSyncActivity extends SettingAcitivity {
    public static final String TAG = DataSyncActivity.class.getSimpleName();


    /**
     * Loaded at construction and may be null; onCreate ends the page in that case.
     */
    DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DevConfig.DEV_SIZE==18){
            setContentView(R.layout.activity_data_sync18);
        }else{
            setContentView(R.layout.activity_data_sync);
        }
        if(devSetInfo!=null){
            LogUtil.i(TAG,"onCreate>>"+devSetInfo.toString());
        }else{
            LogUtil.i(TAG,"onCreate>> devSetInfo=null");
            // No return follows; finish() only queues the close, so onCreate completes normally.
            finish();
        }
    }

    public static void StartActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DataSyncActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void HandleKeyInMainThread(int keycode) {
        switch (keycode) {
            case 1:
                LogUtil.i(TAG, "选择菜单栏：数据同步");
                // Starts the full sync through FlowProcess without any capability check on this
                // page.
                FlowProcess.syncDataActionCheck();
                break;
            case 2:
                if(DevConfig.isSupportEnterInto(devSetInfo)) {
                    EnterIntoSingleDataSyncActivity.StartActivity(this);
                }else{
                    EventBus.getDefault().post(new ToastMsg("本设备未开通进门一体款功能"));
                }
                break;
            case 3:
                if(DevConfig.isSupportEnterInto(devSetInfo)) {
                    LogUtil.i(TAG, "HandleKeyInMainThread>>选择菜单栏：全部进门门禁同步");
                    EnterIntoTask enterIntoTask = new EnterIntoTask();
                    // The whole comma-separated guard list goes out as one address with protocol
                    // 0x20, and the mark prefix 32 is that byte in decimal.
                    enterIntoTask.setAddress(devSetInfo.getSynchro_entrance_guard_no());
                    enterIntoTask.setProtocol((byte) 0x20);
                    enterIntoTask.setMark("32_" + devSetInfo.getSynchro_entrance_guard_no());
                    EventBus.getDefault().post(enterIntoTask);
                }else{
                    EventBus.getDefault().post(new ToastMsg("本设备未开通进门蓝牙一体款功能"));
                }
                break;
            case 4:
                LogUtil.i(TAG, "HandleKeyInMainThread>>选择菜单栏：卡数据同步");
                // Card sync is allowed only when the tk switch is 1 and a tk address is stored;
                // SyncLiftCard receives false and 0 unchanged.
                if (devSetInfo.getTk_switch()==1&&!TextUtils.isEmpty(devSetInfo.getTk_addr())){
                    EventBus.getDefault().post(new SyncLiftCard(false,0));
                }else{
                    EventBus.getDefault().post(new ToastMsg("本设备未开通梯控功能"));
                }
                break;
            case 5:
                LogUtil.i(TAG,"选择菜单栏：房间数据同步");
                DevConfig.getInstance();
                if(DevConfig.isSupportLift()) {
                    String address = devSetInfo.getTk_addr();
                    // Queues a card-amount query and then the full floor-info download for the
                    // stored lift address, both in one LiftSync.
                    EventBus.getDefault().post(new LiftSync(true,
                            new LiftTask(address, LiftCode.LIFT_QUERY_CARD_AMOUNT),
                            new LiftTask(address, LiftCode.LIFT_FLOOR_INFO_DOWN_ALL)
                    ));
                }else{
                    EventBus.getDefault().post(new ToastMsg("本设备未开通梯控功能"));
                }
                break;
            case 16:
                finish();
                break;
        }
    }
}
