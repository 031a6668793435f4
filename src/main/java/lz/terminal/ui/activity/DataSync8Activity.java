/*
 * Shows a touch-screen page for the same data, access-gate and lift syncs, driven by buttons
 * instead of keys. onCreate closes the page when no device config is stored; otherwise it wires
 * the buttons and builds the per-gate list. initData turns the comma-separated guard numbers into
 * labelled rows held in addrArr and dataList. The adapter reports taps on a row's two actions by
 * position, and those positions index back into addrArr, so both collections must keep the same
 * order. Every action ends in an EventBus post, a FlowProcess call, or finish.
 */
package lz.terminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class DataSync8Activity extends BaseSetting8Activity implements View.OnClickListener {

    public static final String TAG = DataSync8Activity.class.getSimpleName();
    /**
     * Read once at construction. onCreate returns early when it is null, so no view setup touches
     * it.
     */
    DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
    private Button btnBack;
    private Button btnSyncAllData,btnSyncAllAccessControl,btnSyncAllCardData,btnSyncAllRoomData;
    private RelativeLayout layoutSyncSingleAccessControl;
    private RecyclerView recyclerView;

    private DataSync8Adapter dataSync8Adapter;
    private List<String> dataList = new ArrayList<>();
    /**
     * Display labels parsed from the guard-number list, in the same order as dataList; adapter
     * positions index into this array.
     */
    private String [] addrArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_sync8);
        if(devSetInfo!=null){
            LogUtil.i(TAG,"onCreate>>"+devSetInfo.toString());
        }else{
            LogUtil.i(TAG,"onCreate>> devSetInfo=null");
            finish();
            // The return keeps initView and initData from running on a closing page that has no
            // config.
            return;
        }
        initView();
        initData();
    }
    public static void StartActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DataSync8Activity.class);
        context.startActivity(intent);
    }

    private void initView(){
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

    private void initData(){
        // A null guard list gives no rows. An empty value still splits into one empty entry,
        // so a stored list never leaves dataList empty and the row list is then hidden only through
        // DevConfig.isSupportEnterInto.
        String addressStr=devSetInfo.getSynchro_entrance_guard_no();
        addrArr = addressStr==null ? new String[0] : addressStr.split(",");
        for (int i =0;i<addrArr.length;i++){
            // Pads a one-character address to two characters, so the last two characters of each
            // label give back the address: "3,12" becomes labels ending in 03 and 12.
            if (addrArr[i].length()==1){
                addrArr[i]="0"+addrArr[i];
            }
            addrArr[i]="进门门禁"+addrArr[i];
        }
        LogUtil.i(TAG,"initData>>addressStr:"+addressStr+" 地址长度:"+ addrArr.length);

        for (int i = 0; i < addrArr.length; i++) {
            dataList.add(addrArr[i]);
        }

        // The single-gate section is shown only when the device also passes
        // DevConfig.isSupportEnterInto; otherwise no adapter is created and the row callbacks can
        // never fire.
        if (dataList.size()==0||(!DevConfig.isSupportEnterInto(devSetInfo))){
            layoutSyncSingleAccessControl.setVisibility(View.GONE);
        }else {
            layoutSyncSingleAccessControl.setVisibility(View.VISIBLE);
            dataSync8Adapter = new DataSync8Adapter(this, dataList);
            dataSync8Adapter.setListener(new DataSync8Adapter.DataSync8Listener() {
                @Override
                public void getCards(int pos) {
                    getCardsEnterInto(pos);
                }

                @Override
                public void syncData(int pos) {
                    syncEnterInto(pos);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(dataSync8Adapter);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSyncAllData) {
            LogUtil.i(TAG,"数据同步");
            // Hands the full data sync to FlowProcess; this page makes no capability check first.
            FlowProcess.syncDataActionCheck();
        } else if (id == R.id.btnSyncAllAccessControl) {
            if(DevConfig.isSupportEnterInto(devSetInfo)) {
                LogUtil.i(TAG, "HandleKeyInMainThread>>选择菜单栏：全部进门门禁同步");
                EnterIntoTask enterIntoTask = new EnterIntoTask();
                // Sends the whole comma-separated guard list as one address with protocol 0x20,
                // and the mark prefix 32 is that byte in decimal.
                enterIntoTask.setAddress(devSetInfo.getSynchro_entrance_guard_no());
                enterIntoTask.setProtocol((byte) 0x20);
                enterIntoTask.setMark("32_" + devSetInfo.getSynchro_entrance_guard_no());
                EventBus.getDefault().post(enterIntoTask);
            }else{
                EventBus.getDefault().post(new ToastMsg("本设备未开通进门蓝牙一体款功能"));
            }
        } else if (id == R.id.btnSyncAllCardData) {
            LogUtil.i(TAG, "HandleKeyInMainThread>>选择菜单栏：卡数据同步");
            // Uses the same lift test as the key-driven pages: tk switch equal to 1 and a stored
            // tk address.
            if (devSetInfo.getTk_switch()==1&&!TextUtils.isEmpty(devSetInfo.getTk_addr())){
                EventBus.getDefault().post(new SyncLiftCard(false,0));
            }else{
                EventBus.getDefault().post(new ToastMsg("本设备未开通梯控功能"));
            }
        } else if (id == R.id.btnSyncAllRoomData) {
            LogUtil.i(TAG,"选择菜单栏：房间数据同步");
            DevConfig.getInstance();
            if(DevConfig.isSupportLift()) {
                String address = devSetInfo.getTk_addr();
                // One LiftSync carries two tasks for the stored lift address: a card-amount query
                // first, then the download of all floor info.
                EventBus.getDefault().post(new LiftSync(true,
                        new LiftTask(address, LiftCode.LIFT_QUERY_CARD_AMOUNT),
                        new LiftTask(address, LiftCode.LIFT_FLOOR_INFO_DOWN_ALL)
                ));
            }
            else{
                EventBus.getDefault().post(new ToastMsg("本设备未开通梯控功能"));
            }
        } else if (id == R.id.btnBack) {
            finish();
        }
    }

    //单独获取单个进门
    private void getCardsEnterInto(int pos){
        // Positions at or past the end of addrArr are ignored. The label is cut back to its last
        // two characters, which is the padded address, and that single gate is queried with
        // protocol 0x25, shown in the mark as 37, its decimal value.
        if (pos < addrArr.length){
            String addr=addrArr[pos].substring(addrArr[pos].length()-2,addrArr[pos].length());
            EnterIntoTask enterIntoTask = new EnterIntoTask();
            enterIntoTask.setAddress(addr);
            enterIntoTask.setProtocol((byte) 0x25);
            enterIntoTask.setMark("37_" + addr);
            EventBus.getDefault().post(enterIntoTask);
        }
    }

    //单独同步进门
    private void syncEnterInto(int pos){
        // Uses the same bounds check and two-character slice as getCardsEnterInto, but shows a
        // notice first and uses protocol 0x20 with mark prefix 32. This matches the sync-all
        // button, applied to one gate only.
        if (pos < addrArr.length){
            EventBus.getDefault().post(new ToastMsg("开始同步进门门禁"));
            String addr=addrArr[pos].substring(addrArr[pos].length()-2,addrArr[pos].length());
            EnterIntoTask enterIntoTask = new EnterIntoTask();
            enterIntoTask.setAddress(addr);
            enterIntoTask.setProtocol((byte) 0x20);
            enterIntoTask.setMark("32_" + addr);
            EventBus.getDefault().post(enterIntoTask);
        }
    }
}
