/*
 * Shows a fully expanded two-level list of device status. For each of the eight titles in names,
 * initData fills a group with label/value rows. The values come from MMKVHelper, LzUtil,
 * VideoXUtil, ScreenUtils, ConfigManager, NetManager, MainHandleService, the DbHandle config
 * record and a check for the license file. The idle timeout comes from BaseSetting8Activity, so
 * the screen closes after a minute without touch, and the back button closes it at once.
 */
package lz.terminal.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.screen.ScreenUtils;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.VideoXUtil;
import com.zallario.commonlib.constant.Constant;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.netmodule.NetManager;
import com.slec.lzmh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lz.terminal.adapter.ExpandableItemAdapter;
import lz.terminal.adapter.entity.FirstSettingBean;
import lz.terminal.adapter.entity.SecondSettingBean;
import lz.terminal.service.MainHandleService;

public class CheckData8Activity extends BaseSetting8Activity implements View.OnClickListener{
    private static final String TAG = "CheckData8Activity";
    private Button btnBack;
    private RecyclerView recyclerView;
    private ExpandableItemAdapter expandableItemAdapter;
    /**
     * The position of each title is the index i that initData branches on, so reordering or
     * inserting titles changes which rows each group receives.
     */
    private String[] names = {"硬件信息", "版本信息", "网络信息", "系统设置", "存储信息", "门禁设置", "SIP信息", "人脸信息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the layout set by the superclass, so the views looked up below come from
        // activity_check_data8.
        setContentView(R.layout.activity_check_data8);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        initData();
    }

    private void initData() {
        // Read once before the loop. When it is null, the SIP rows in group 6 show empty strings
        // instead of record fields.
        DevSetInfo dbInfo = DbHandle.getInstance().getConfig();
        List<MultiItemEntity> items = new ArrayList<>();
        // Each pass builds one first-level bean, and its sub-items become the rows shown under
        // that title.
        for (int i = 0; i < names.length; i++) {
            // 一级列表
            FirstSettingBean firstSettingBean = new FirstSettingBean();
            firstSettingBean.setName(names[i]);
            // 添加二级列表
            if (i == 0) {
                String sn = MMKVHelper.getInstance().getSerialNum();
                firstSettingBean.addSubItem(new SecondSettingBean("设备串号", sn));
                String btName = MMKVHelper.getInstance().getBT_Name();
                firstSettingBean.addSubItem(new SecondSettingBean("蓝牙名称", btName));
                String btMac = MMKVHelper.getInstance().getBT_Mac();
                firstSettingBean.addSubItem(new SecondSettingBean("蓝牙MAC", btMac));

                String cameraID = "";
                List<String> devDirectory = VideoXUtil.getInstance().searchDevDirectory("/dev/");
                // Only the map keys are shown as camera names; the integer values are not used
                // here.
                Map<String, Integer> stringIntegerMap = VideoXUtil.getInstance().searchCameraID(devDirectory, "/sys/class/video4linux/", 0);
                int index = 1;
                for (String name : stringIntegerMap.keySet()) {
                    // The last entry is found by comparing the running index with the map size, so
                    // it gets no trailing separator.
                    if (index == stringIntegerMap.size()) {
                        cameraID += ("摄像头" + index + ":" + name);
                    } else {
                        cameraID += ("摄像头" + index + ":" + name + ";　");
                    }
                    index++;
                }
                firstSettingBean.addSubItem(new SecondSettingBean("摄像头型号", cameraID));

            } else if (i == 1) {
                String mcu = MMKVHelper.getInstance().getMcuVersion();
                firstSettingBean.addSubItem(new SecondSettingBean("MCU版本", mcu));
                String rom = LzUtil.getRomVersion();
                firstSettingBean.addSubItem(new SecondSettingBean("ROM版本", rom));
                String apk = LzUtil.getApkVersion(this);
                firstSettingBean.addSubItem(new SecondSettingBean("APK版本", apk, true));
            } else if (i == 2) {
                String netType = getCurNet();
                firstSettingBean.addSubItem(new SecondSettingBean("网络类型", netType));
                String iccid = LzUtil.getICCID(this);
                firstSettingBean.addSubItem(new SecondSettingBean("ICCID", iccid));
                String pid = MMKVHelper.getInstance().getPid();
                // TextUtils.isEmpty is true for both null and "", so either case shows the
                // placeholder text. The stored value is read again for this check.
                if (TextUtils.isEmpty(MMKVHelper.getInstance().getPid())) {
                    pid = "未获取到";
                }
                firstSettingBean.addSubItem(new SecondSettingBean("PID", pid));
                String vid = MMKVHelper.getInstance().getVid();
                if (TextUtils.isEmpty(MMKVHelper.getInstance().getVid())) {
                    vid = "未获取到";
                }
                firstSettingBean.addSubItem(new SecondSettingBean("VID", vid, true));
            } else if (i == 3) {
                String restartTime = MainHandleService.getInstance().getRebootMin();
                firstSettingBean.addSubItem(new SecondSettingBean("定时重启", restartTime));
                // Concatenating with "" turns the numeric volume into its decimal text.
                String mediaVoice = "" + LzUtil.getMediaVoice(this);
                firstSettingBean.addSubItem(new SecondSettingBean("媒体音", mediaVoice));
                String callVoice = "" + LzUtil.getCallVoice(this);
                firstSettingBean.addSubItem(new SecondSettingBean("通话音", callVoice));
                String screenBrightness = ScreenUtils.getBrightness(this) + "";
                firstSettingBean.addSubItem(new SecondSettingBean("屏幕亮度", screenBrightness));
                if (DevConfig.DEV_SIZE != 8 || DevConfig.DEV_SIZE != 16) {
                    String closeScreenTimeStr = ConfigManager.getInstance().getCloseScreenTimeStr();
                    firstSettingBean.addSubItem(new SecondSettingBean("熄屏时段", closeScreenTimeStr,true));
                }
            } else if (i == 4) {
                String free = LzUtil.getRomAvailableSize();
                firstSettingBean.addSubItem(new SecondSettingBean("空闲容量", free));
                String occupied = LzUtil.getRomUsedSize();
                firstSettingBean.addSubItem(new SecondSettingBean("使用容量", occupied));
                String total = LzUtil.getRomTotalSize();
                firstSettingBean.addSubItem(new SecondSettingBean("总容量", total, true));
            } else if (i == 5) {
                String preventSplit = MMKVHelper.getInstance().getPreventSplitState() ? "是" : "否";
                firstSettingBean.addSubItem(new SecondSettingBean("防拆开关", preventSplit));
                // Maps the stored lock type to a label: -1 gives an empty string, 0 gives 电控锁, and
                // any other value gives 电磁锁.
                String lockType = MMKVHelper.getInstance().getLockType() == -1 ? "" : (MMKVHelper.getInstance().getLockType() == 0 ? "电控锁" : "电磁锁");
                // The third argument is true unless the lock is 电磁锁, which is the same case in
                // which an extra delay row is added directly after this one.
                firstSettingBean.addSubItem(new SecondSettingBean("锁具类型", lockType, !"电磁锁".equals(lockType)));
                if ("电磁锁".equals(lockType)) {
                    String lockDelay = MMKVHelper.getInstance().getLockType() + "";
                    firstSettingBean.addSubItem(new SecondSettingBean("开锁延时", lockDelay, true));
                }
                // Only a stored value of exactly 1 shows 是; any other number shows 否.
                String qr_code = MMKVHelper.getInstance().getQrcodeOpenDoorSwitch() == 1  ? "是" : "否";
                firstSettingBean.addSubItem(new SecondSettingBean("二维码开门开关:", qr_code));

                String sd = MMKVHelper.getInstance().getSdSwitch()  ? "是" : "否";
                firstSettingBean.addSubItem(new SecondSettingBean("闪电小区功能开关:", sd));
                String sdModular = MMKVHelper.getInstance().getSdModularSwitch()  ? "是" : "否";
                firstSettingBean.addSubItem(new SecondSettingBean("闪电二维码模块开关:",  sdModular));
            } else if (i == 6) {
                String sipAccount = dbInfo == null ? "" : dbInfo.getSip_num();
                firstSettingBean.addSubItem(new SecondSettingBean("SIP账号", sipAccount));
                String sipDomain = dbInfo == null ? "" : dbInfo.getSip_ip();
                firstSettingBean.addSubItem(new SecondSettingBean("SIP域名", sipDomain));
                // The port is unboxed with intValue before concatenation, so the row shows a plain
                // number such as 5060 for a stored 5060.
                String sipPort = dbInfo == null ? "" : ("" + dbInfo.getSip_port().intValue());
                firstSettingBean.addSubItem(new SecondSettingBean("SIP端口", sipPort, true));
            } else if (i == 7) {
                // Only is_face equal to 1 shows 是.
                String ic2Lock = MMKVHelper.getInstance().getIs_face() == 1 ? "是" : "否";
                firstSettingBean.addSubItem(new SecondSettingBean("小区开关：", ic2Lock, true));
                String filePath = Constant.LicensePath;
                // The license file's existence is checked once, when the list is built, and is not
                // refreshed while the screen stays open.
                boolean isCertExist = new File(filePath).exists();
                String localCert = isCertExist ? "是" : "否";
                firstSettingBean.addSubItem(new SecondSettingBean("本地证书是否存在：", localCert, true));
            }
            items.add(firstSettingBean);
            // Runs on every pass, so after the last pass the RecyclerView holds an adapter over
            // all eight groups. expandAll opens each group so every sub-row is visible without
            // tapping.
            expandableItemAdapter = new ExpandableItemAdapter(items);
            expandableItemAdapter.expandAll();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(expandableItemAdapter);
        }
    }


    /**
     * Converts NetManager's numeric network type to a label. 0 means no network, 1 to 4 give 1G to
     * 4G, 5 is Ethernet and 6 is WIFI. Any other value falls through the switch and returns "",
     * for example 7 yields an empty network-type row.
     */
    private String getCurNet() {
        String curNetType = "";
        switch (NetManager.getInstance().getNNetType().getIntValue()) {
            case 0:
                curNetType = "无网络";
                break;
            case 1:
                curNetType = "1G";
                break;
            case 2:
                curNetType = "2G";
                break;
            case 3:
                curNetType = "3G";
                break;
            case 4:
                curNetType = "4G";
                break;
            case 5:
                curNetType = "以太网";
                break;
            case 6:
                curNetType = "WIFI";
                break;
        }
        return curNetType;
    }

    @Override
    public void onClick(View view) {
        Log.i(TAG, "onClick: ");
        // Only the back button is handled; clicks on any other view id are logged and ignored.
        switch (view.getId()){
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
