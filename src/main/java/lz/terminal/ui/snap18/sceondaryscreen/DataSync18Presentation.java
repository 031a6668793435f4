/*
 * Shows a data-sync menu on a secondary display. Its buttons post sync requests onto EventBus or
 * start the full sync flow, and its list offers per-address entry access-control actions. The
 * device config is read from the database when the dialog is constructed; if it is null, the
 * dialog dismisses itself in onCreate before any view is wired. initData turns the configured
 * comma-separated address list into labelled rows whose positions map back to addrArr. As its own
 * ITimer, the dialog drops its pending dismisses on closetime and queues a dismiss after the
 * shared 30 s time on opentime.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

import lz.terminal.adapter.DataSync8Adapter;
import lz.terminal.service.FlowProcess;

import org.greenrobot.eventbus.EventBus;

public class DataSync18Presentation extends BaseSetting18Presentation implements View.OnClickListener, ITimer {
    public static final String TAG = DataSync18Presentation.class.getSimpleName();
    private Activity activity;
    private RelativeLayout layoutSyncSingleAccessControl;
    private Button btnSyncAllCardData, btnSyncAllAccessControl, btnSyncAllData, btnSyncAllRoomData;
    private Button btnBack;
    private RecyclerView recyclerView;
    private DataSync8Adapter dataSync8Adapter;
    /**
     * Loaded at construction, before onCreate runs, so onCreate can stop early on a null config.
     */
    DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
    private List<String> dataList = new ArrayList<>();
    private String[] addrArr;

    public DataSync18Presentation(Activity activity, Display display, ITimer mTimer) {
        super(activity, display, mTimer);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        iTimer2 = this;
        super.onCreate(savedInstanceState);
        // Replaces the layout set by super.onCreate, so the findViewById calls in initView resolve
        // against this layout.
        setContentView(R.layout.sndscreen_data_sync18);
        if (devSetInfo != null) {
            LogUtil.i(TAG, "onCreate>>" + devSetInfo.toString());
        } else {
            LogUtil.i(TAG, "onCreate>> devSetInfo=null");
            // super.onCreate has already counted this dialog; dismissing leads to onStop, which
            // undoes that count and restarts the outer timer.
            this.dismiss();
            return;
        }
        initView();
        initData();

    }

    public static void StartActivity(Context context) {
        Context currentContext = context;
        Intent intent = new Intent();
        intent.setClass(currentContext, DataSync18Presentation.class);
        currentContext.startActivity(intent);
    }

    private void initView() {
        btnSyncAllData = findViewById(R.id.btnSyncAllData);
        btnSyncAllData.setOnClickListener(this);
        layoutSyncSingleAccessControl = findViewById(R.id.layoutSyncSingleAccessControl);
        recyclerView = findViewById(R.id.recyclerView);
        btnSyncAllAccessControl = findViewById(R.id.btnSyncAllAccessControl);
        btnSyncAllAccessControl.setOnClickListener(this);
        btnSyncAllCardData = findViewById(R.id.btnSyncAllCardData);
        btnSyncAllCardData.setOnClickListener(this);
        btnSyncAllRoomData = findViewById(R.id.btnSyncAllRoomData);
        btnSyncAllRoomData.setOnClickListener(this);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

    }

    private void initData() {
        String addressStr = devSetInfo.getSynchro_entrance_guard_no();
        // A null list gives no rows. Single-character addresses are zero-padded so that every
        // label ends in a two-character address: "1,12" becomes 进门门禁01 and 进门门禁12.
        addrArr = addressStr == null ? new String[0] : addressStr.split(",");
        for (int i = 0; i < addrArr.length; i++) {
            if (addrArr[i].length() == 1) {
                addrArr[i] = "0" + addrArr[i];
            }
            addrArr[i] = "进门门禁" + addrArr[i];
        }
        LogUtil.i(TAG, "initData>>addressStr:" + addressStr + " 地址长度:" + addrArr.length);
        // dataList is filled in addrArr order, so an adapter position is also an index into
        // addrArr.
        for (int i = 0; i < addrArr.length; i++) {
            dataList.add(addrArr[i]);
        }
        // The per-address section is shown only when there is at least one address and
        // DevConfig.isSupportEnterInto accepts the config; otherwise it is hidden and no adapter
        // is set.
        if (dataList.size() != 0 && DevConfig.isSupportEnterInto(devSetInfo)) {
            layoutSyncSingleAccessControl.setVisibility(View.VISIBLE);
            dataSync8Adapter = new DataSync8Adapter(activity, dataList);
            dataSync8Adapter.setListener(new DataSync8Adapter.DataSync8Listener() {
                @Override
                public void getCards(int position) {
                    getCardsEnterInto(position);
                }

                @Override
                public void syncData(int position) {
                    syncEnterInto(position);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(dataSync8Adapter);
        } else {
            layoutSyncSingleAccessControl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSyncAllData://一键同步数据

                LogUtil.i(TAG, "数据同步");
                FlowProcess.syncDataActionCheck();
                break;
            case R.id.btnSyncAllAccessControl://门禁数据同步
                if (DevConfig.isSupportEnterInto(devSetInfo)) {
                    LogUtil.i(TAG, "HandleKeyInMainThread>>选择菜单栏：全部进门门禁同步");
                    EnterIntoTask enterIntoTask = new EnterIntoTask();
                    // Sends the whole configured address string unchanged, without the
                    // zero-padding from initData, as a single task with protocol 0x20.
                    enterIntoTask.setAddress(devSetInfo.getSynchro_entrance_guard_no());
                    enterIntoTask.setProtocol((byte) 0x20);
                    // 0x20 is an int here, so the mark is written in decimal: for the addresses
                    // "1,12" it reads "32_1,12".
                    enterIntoTask.setMark(0x20 + "_" + devSetInfo.getSynchro_entrance_guard_no());
                    EventBus.getDefault().post(enterIntoTask);
                } else {
                    EventBus.getDefault().post(new ToastMsg("本设备未开通进门蓝牙一体款功能"));
                }
                break;
            case R.id.btnSyncAllCardData://梯控卡同步
                LogUtil.i(TAG, "HandleKeyInMainThread>>选择菜单栏：卡数据同步");
                // Card sync needs the lift switch set to 1 and a non-empty lift address; otherwise
                // only a toast is posted.
                if (devSetInfo.getTk_switch() == 1 && !TextUtils.isEmpty(devSetInfo.getTk_addr())) {
                    EventBus.getDefault().post(new SyncLiftCard(false, 0));
                } else {
                    EventBus.getDefault().post(new ToastMsg("本设备未开通梯控功能"));
                }
                break;
            case R.id.btnSyncAllRoomData://梯控楼层数据
                LogUtil.i(TAG, "选择菜单栏：房间数据同步");
                if (DevConfig.getInstance().isSupportLift()) {
                    String address = devSetInfo.getTk_addr();
                    LiftTask liftTask2 = new LiftTask(address, LiftCode.LIFT_FLOOR_INFO_DOWN_ALL);
                    LiftTask liftTask3 = new LiftTask(address, LiftCode.LIFT_QUERY_CARD_AMOUNT);
                    // The card-amount query task is passed before the floor-download task.
                    EventBus.getDefault().post(new LiftSync(true, liftTask3, liftTask2));
                } else {
                    EventBus.getDefault().post(new ToastMsg("本设备未开通梯控功能"));
                }
                break;
            case R.id.btnBack:
                dismiss();
                break;
        }
    }

    /**
     * Takes the last two characters of the row label as the address, which the zero-padding in
     * initData makes the full address for one- and two-character entries: 进门门禁01 yields "01" and
     * the mark "37_01". A position past the end of addrArr sends nothing.
     */
    private void getCardsEnterInto(int indexDoorGuard) {
        if (indexDoorGuard < addrArr.length) {
            String address = addrArr[indexDoorGuard].substring(addrArr[indexDoorGuard].length() - 2, addrArr[indexDoorGuard].length());
            EnterIntoTask enterIntoTask = new EnterIntoTask();
            enterIntoTask.setAddress(address);
            enterIntoTask.setProtocol((byte) 0x25);
            enterIntoTask.setMark(0x25 + "_" + address);
            EventBus.getDefault().post(enterIntoTask);
        }
    }

    /**
     * Uses the same address extraction as getCardsEnterInto, but posts a start toast first and
     * uses protocol 0x20, so the mark for 进门门禁01 is "32_01".
     */
    private void syncEnterInto(int indexDoorGuard) {
        if (indexDoorGuard < addrArr.length) {
            EventBus.getDefault().post(new ToastMsg("开始同步进门门禁"));
            String address = addrArr[indexDoorGuard].substring(addrArr[indexDoorGuard].length() - 2, addrArr[indexDoorGuard].length());
            EnterIntoTask enterIntoTask = new EnterIntoTask();
            enterIntoTask.setAddress(address);
            enterIntoTask.setProtocol((byte) 0x20);
            enterIntoTask.setMark(0x20 + "_" + address);
            EventBus.getDefault().post(enterIntoTask);
        }
    }

    /**
     * Base-class dialogs that hold this one as their ITimer call this from onStop; it queues a
     * dismiss of this dialog after time, which is 30 s.
     */
    @Override
    public void opentime() {
        baseHandler.sendEmptyMessageDelayed(0, time);
    }

    /**
     * Removes every pending message on baseHandler, including the 60 s idle dismiss queued by the
     * base class, so this dialog stays open while a dialog holding it as its timer is shown.
     */
    @Override
    public void closetime() {
        baseHandler.removeCallbacksAndMessages(null);
    }
}
