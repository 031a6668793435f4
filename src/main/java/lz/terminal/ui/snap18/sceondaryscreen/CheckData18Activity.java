/*
 * Shows a read-only screen of device status in eight expandable sections, filled once when the
 * activity is created. initData reads each value from MMKV settings, the database config, system
 * utilities and the network manager. It wraps each value as a row under a section header and hands
 * the list to an expandable adapter. While the screen is open, a DevConfig flag marks it as shown,
 * and the activity listens on EventBus so that a CloseCheckDataActvity event can finish it;
 * onDestroy clears the flag, posts StartDialog(false) and unregisters.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.VideoXUtil;
import com.zallario.commonlib.constant.Constant;
import com.zallario.commonlib.message.CloseCheckDataActvity;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.netmodule.NetManager;
import com.slec.lzmh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lz.terminal.adapter.ExpandableItem18Adapter;
import lz.terminal.adapter.entity.FirstSettingBean;
import lz.terminal.adapter.entity.SecondSettingBean;
import lz.terminal.service.MainHandleService;
import lz.terminal.ui.activity.BaseSetting8Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看数据
 */
public class CheckData18Activity extends BaseSetting8Activity {

    private ExpandableItem18Adapter expandableItemAdapter;
    private RecyclerView recyclerView;

    /**
     * Section titles; their positions 0 to 7 select the branches in initData, so the array and the
     * branches must be changed together.
     */
    private String[] names = {"硬件信息", "版本信息", "网络信息", "系统设置", "存储信息", "门禁设置", "SIP信息", "人脸信息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_data18);
        recyclerView = findViewById(R.id.recyclerView);
        // Paired with the unregister in onDestroy; without this registration the @Subscribe close
        // handler below never runs.
        EventBus.getDefault().register(this);
        initData();
        DevConfig.getInstance().setCheckData18Activity(true);
    }

    private void initData() {
        // Read once and used only by the SIP section; when it is null, every SIP row shows an
        // empty value instead of failing.
        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
        List<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            String resValue = "", pidStr, vidStr;
            FirstSettingBean person = new FirstSettingBean();
            person.setName(names[i]);
            //硬件信息：序列号，蓝牙名称，蓝牙MAC，摄像头型号
            if (i == 0) {
                resValue = MMKVHelper.getInstance().getSerialNum();
                person.addSubItem(new SecondSettingBean("设备串号", resValue));
                resValue = MMKVHelper.getInstance().getBT_Name();
                person.addSubItem(new SecondSettingBean("蓝牙名称", resValue));
                resValue = MMKVHelper.getInstance().getBT_Mac();
                person.addSubItem(new SecondSettingBean("蓝牙MAC", resValue));
                //摄像头型号
                List<String> dirList = VideoXUtil.getInstance().searchDevDirectory("/dev/");
                int index = 1;
                Map<String, Integer> cameraMap = VideoXUtil.getInstance().searchCameraID(dirList, "/sys/class/video4linux/", 0);
                resValue = "";
                for (String name : cameraMap.keySet()) {
                    if (index == cameraMap.size())
                        resValue += "摄像头" + index + ":" + name;
                    else
                        resValue += "摄像头" + index + ":" + name + ";　";
                    index++;
                }
                person.addSubItem(new SecondSettingBean("摄像头型号", resValue));
            }
            //版本信息
            else if (i == 1) {
                resValue = MMKVHelper.getInstance().getMcuVersion();
                person.addSubItem(new SecondSettingBean("MCU版本", resValue));
                resValue = LzUtil.getRomVersion();
                person.addSubItem(new SecondSettingBean("ROM版本", resValue));
                resValue = LzUtil.getApkVersion(this);
                person.addSubItem(new SecondSettingBean("APK版本", resValue, true));
            }
            //网络信息
            else if (i == 2) {
                resValue = getCurNet();
                person.addSubItem(new SecondSettingBean("网络类型", resValue));
                resValue = LzUtil.getICCID(this);
                person.addSubItem(new SecondSettingBean("ICCID", resValue));
                // TextUtils.isEmpty covers both null and the empty string, so either case shows
                // 未获取到 instead of a blank row.
                pidStr = TextUtils.isEmpty(MMKVHelper.getInstance().getPid()) ? "未获取到" : MMKVHelper.getInstance().getPid();
                person.addSubItem(new SecondSettingBean("PID", pidStr));
                vidStr = TextUtils.isEmpty(MMKVHelper.getInstance().getVid()) ? "未获取到" : MMKVHelper.getInstance().getVid();
                person.addSubItem(new SecondSettingBean("VID", vidStr, true));
            }
            //系统设置
            else if (i == 3) {
                MainHandleService.getInstance();
                resValue = MainHandleService.getRebootMin();
                person.addSubItem(new SecondSettingBean("定时重启", resValue));
                // Concatenating with an empty string turns the numeric volume into text for the
                // row.
                resValue = "" + LzUtil.getMediaVoice(this);
                person.addSubItem(new SecondSettingBean("媒体音", resValue));
                resValue = "" + LzUtil.getCallVoice(this);
                person.addSubItem(new SecondSettingBean("通话音", resValue));
                resValue = "" + ConfigManager.getInstance().getScreenBrightnessManager().getCurBrightness();
                person.addSubItem(new SecondSettingBean("屏幕亮度", resValue));
                resValue = ConfigManager.getInstance().getCloseScreenTimeStr();
                person.addSubItem(new SecondSettingBean("熄屏时段", resValue, true));
            }
            //存储信息
            else if (i == 4) {
                resValue = LzUtil.getRomAvailableSize();
                person.addSubItem(new SecondSettingBean("空闲容量", resValue));
                resValue = LzUtil.getRomUsedSize();
                person.addSubItem(new SecondSettingBean("使用容量", resValue));
                resValue = LzUtil.getRomTotalSize();
                person.addSubItem(new SecondSettingBean("总容量", resValue, true));
            }
            //门禁设置
            else if (i == 5) {
                //防拆开关
                resValue = MMKVHelper.getInstance().getPreventSplitState() ? "是" : "否";
                person.addSubItem(new SecondSettingBean("防拆开关", resValue));
                //锁具类型
                if (MMKVHelper.getInstance().getLockType() == -1)
                    resValue = "";
                else if (MMKVHelper.getInstance().getLockType() == 0)
                    resValue = "电控锁";
                else
                    resValue = "电磁锁";
                // getLockType maps -1 to an empty label, 0 to 电控锁 and any other value to 电磁锁. The
                // flag passed with the 锁具类型 row is false only for 电磁锁, which is the one case where
                // a 开锁延时 row follows it.
                boolean useEleLock = !("电磁锁".equals(resValue));
                person.addSubItem(new SecondSettingBean("锁具类型", resValue, useEleLock));
                //是否启用电磁锁
                if ("电磁锁".equals(resValue)) {
                    resValue = "" + MMKVHelper.getInstance().getLockType();
                    person.addSubItem(new SecondSettingBean("开锁延时", resValue, true));
                }

            }
            //SIP信息
            else if (i == 6) {
                // sip账号
                resValue = devSetInfo == null ? "" : devSetInfo.getSip_num();
                person.addSubItem(new SecondSettingBean("SIP账号", resValue));
                // sip域名
                resValue = devSetInfo == null ? "" : devSetInfo.getSip_ip();
                person.addSubItem(new SecondSettingBean("SIP域名", resValue));
                // sip端口
                resValue = devSetInfo == null ? "" : ("" + devSetInfo.getSip_port().intValue());
                person.addSubItem(new SecondSettingBean("SIP端口", resValue, true));
            }
            //人脸信息
            else if (i == 7) {
                // 小区开关
                resValue = MMKVHelper.getInstance().getIs_face() == 1 ? "是" : "否";
                // Only an is_face value of exactly 1 reads as 是; 0 or any other number shows 否.
                person.addSubItem(new SecondSettingBean("小区开关：", resValue));
                // 本地证书是否存在
                resValue = new File(Constant.LicensePath).exists() ? "是" : "否";
                // Only checks that a file exists at Constant.LicensePath, not what it contains.
                person.addSubItem(new SecondSettingBean("本地证书是否存在：", resValue, true));
            }
            res.add(person);
            // The adapter is rebuilt from the growing list on every pass, so after the last pass
            // the view holds all eight sections, each expanded.
            expandableItemAdapter = new ExpandableItem18Adapter(res);
            expandableItemAdapter.expandAll();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(expandableItemAdapter);
        }
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseCheckDataActvity msg) {
        finish();
    }

    /**
     * Maps NetManager's integer network type to a label: 0 is no network, 1 to 4 are cellular
     * generations, 5 is Ethernet and 6 is Wi-Fi; any other value matches no case and returns an
     * empty string.
     */
    private String getCurNet() {
        String net = "";
        switch (NetManager.getInstance().getNNetType().getIntValue()) {
            case 0:
                net = "无网络";
                break;
            case 1:
                net = "1G";
                break;
            case 2:
                net = "2G";
                break;
            case 3:
                net = "3G";
                break;
            case 4:
                net = "4G";
                break;
            case 5:
                net = "以太网";
                break;
            case 6:
                net = "WIFI";
                break;
        }
        return net;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the flag set in onCreate; StartDialog(false) is the same event
        // BaseSetting18Presentation posts when its last dialog stops.
        DevConfig.getInstance().setCheckData18Activity(false);
        EventBus.getDefault().post(new StartDialog(false));
        EventBus.getDefault().unregister(this);
    }

}
