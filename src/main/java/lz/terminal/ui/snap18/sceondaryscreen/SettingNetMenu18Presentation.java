package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.lz.base.interfaceClass.NetSetListener;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.message.ScanResult;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ToastUtil;
import com.zallario.face.business.FaceBussiness;
import com.zallario.netmodule.EtherSetConfig;
import com.zallario.netmodule.NetManager;
import com.zallario.netmodule.WifiSet;
import com.zallario.netmodule.WireLess4GHandle;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 辅屏网络设置，同 SettingNetMenuActivity：显示以太网状态，以太网改回动态获取IP，扫码设置以太网/Wi-Fi。
 */
public class SettingNetMenu18Presentation extends BaseSetting18Presentation implements View.OnClickListener, ITimer, NetManager.NetSetStateChangeListenner {
    private static final String TAG = "SettingNetMenu18Presentation";
    private Activity activity;
    private TextView tvetName, tvetMode, tvetStaticConfig;
    private NetManager netManager;

    public SettingNetMenu18Presentation(Activity context, Display display, ITimer iTimer) {
        super(context, display, iTimer);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        iTimer2 = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sndscreen_setting_net_menu18);
        tvetName = findViewById(R.id.etName);
        tvetMode = findViewById(R.id.etMode);
        tvetStaticConfig = findViewById(R.id.etStaticConfig);
        findViewById(R.id.btnDhcp).setOnClickListener(this);
        findViewById(R.id.btnScan).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        netManager = NetManager.getInstance();
        netManager.setNetSetStateChangeListenner(this);
        EventBus.getDefault().register(this);
        parseEtherInfo(netManager.getEtherConfig());
    }

    @Override
    protected void onStop() {
        super.onStop();
        netManager.removeNetSetStateListenner();
        EventBus.getDefault().unregister(this);
    }

    private void parseEtherInfo(EtherSetConfig etherSetConfig) {
        if (etherSetConfig == null) {
            return;
        }
        LogUtil.i(TAG, etherSetConfig.toString());
        tvetName.setText(etherSetConfig.getNETSTATE() ? R.string.net_ether_on : R.string.net_ether_off);
        // Only MODE "0" is static, as in SettingNetMenuActivity.
        boolean isStatic = "0".equals(etherSetConfig.getMODE());
        tvetMode.setText(isStatic ? R.string.net_static_on : R.string.net_static_off);
        if (isStatic) {
            tvetStaticConfig.setVisibility(View.VISIBLE);
            tvetStaticConfig.setText(activity.getString(R.string.net_static_config, LzUtil.getIpAddress(activity),
                    etherSetConfig.getNETMASK(), etherSetConfig.getGATEWAY(), etherSetConfig.getDNS()));
        } else if (netManager.getNNetType() == NetType.EtherNet) {
            tvetStaticConfig.setVisibility(View.VISIBLE);
            tvetStaticConfig.setText(activity.getString(R.string.net_ip, etherSetConfig.getIP()));
        } else {
            tvetStaticConfig.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDhcp) {
            // 以太网改回动态获取IP
            EtherSetConfig etherSetConfig = new EtherSetConfig();
            etherSetConfig.setMODE("1");
            etherSetConfig.setETHERSWITCH(false);
            commitNetInfo(etherSetConfig);
            netManager.initNetSetted();
            parseEtherInfo(netManager.getEtherConfig());
        } else if (v.getId() == R.id.btnScan) {
            LogUtil.i(TAG, "开启扫描二维码");
            FaceBussiness.getInstance().startScan(2);
        } else if (v.getId() == R.id.btnBack) {
            dismiss();
        }
    }

    /**
     * Same QR formats as SettingNetMenuActivity: "wifi:<state>&@&<f1>&@&<f2>" and
     * "ethernet:<state>&@&<mode>[&@&ip&@&mask&@&gateway&@&dns]".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScanViewCtr(ScanResult event) {
        if (event.getType() == 1) {
            return;
        }
        String result = event.getResult();
        LogUtil.d(TAG, "onEventScanViewCtr>>收到扫描结果:" + result);
        String[] parts = result == null ? new String[0] : result.split(":", 2);
        if (parts.length < 2) {
            LogUtil.d(TAG, "onEventScanViewCtr>>扫描结果格式不正确");
            return;
        }
        String[] splits = parts[1].split("&@&");
        if (result.startsWith("wifi")) {
            WifiSet wifiSet = new WifiSet();
            if (splits[0].equals("1")) {
                if (splits.length < 3) {
                    LogUtil.d(TAG, "onEventScanViewCtr>>扫描结果格式不正确");
                    return;
                }
                wifiSet.setWifiSet(true, splits[1], splits[2]);
            } else {
                wifiSet.setState(false);
            }
            netManager.setWifi(wifiSet);
        } else if (result.startsWith("ethernet")) {
            if (splits.length < 2 || (splits[0].equals("1") && splits[1].equals("0") && splits.length < 6)) {
                LogUtil.d(TAG, "onEventScanViewCtr>>扫描结果格式不正确");
                return;
            }
            EtherSetConfig etherSetConfig = new EtherSetConfig();
            if (splits[0].equals("1")) {
                etherSetConfig.setMODE(splits[1]);
                etherSetConfig.setNETSTATE(true);
                if (splits[1].equals("0")) {
                    etherSetConfig.setIP(splits[2]);
                    etherSetConfig.setNETMASK(splits[3]);
                    etherSetConfig.setGATEWAY(splits[4]);
                    etherSetConfig.setDNS(splits[5]);
                }
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.net_ether_closed));
                etherSetConfig.setNETSTATE(false);
            }
            commitNetInfo(etherSetConfig);
        }
    }

    private void commitNetInfo(EtherSetConfig etherSetConfig) {
        if ("1".equals(etherSetConfig.getMODE())) {
            etherSetConfig.setIP("");
            etherSetConfig.setNETMASK("");
            etherSetConfig.setGATEWAY("");
            etherSetConfig.setDNS("");
        }
        netManager.setStaticIp(etherSetConfig, new NetSetListener() {
            @Override
            public void success() {
                RxJavaUtil.RxMainThread(new Runnable() {
                    @Override
                    public void run() {
                        parseEtherInfo(netManager.getEtherConfig());
                    }
                });
            }
        });
        netManager.setEtherNet(etherSetConfig);
    }

    @Override
    public void EtherConnectRst(boolean rst) {
        LogUtil.i(TAG, "以太网网络的当前状态：" + rst);
        ToastUtil.showToast(activity, activity.getString(rst ? R.string.net_ether_connect_ok : R.string.net_ether_connect_fail));
    }

    @Override
    public void EtherNetConfigChange(final EtherSetConfig etherConfig) {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                parseEtherInfo(etherConfig);
            }
        });
    }

    @Override
    public void ScanRst(boolean rst, String wifiName) {
        ToastUtil.showToast(activity, activity.getString(rst ? R.string.net_wifi_found : R.string.net_wifi_not_found, wifiName));
    }

    @Override
    public void ConnectRst(boolean rst, WifiSet netInfo) {
    }

    @Override
    public void Wire4GConnnect(boolean rst, WireLess4GHandle._4GType cur4GType) {
    }

    @Override
    public void opentime() {
        baseHandler.sendEmptyMessageDelayed(0, time);
    }

    @Override
    public void closetime() {
        baseHandler.removeCallbacksAndMessages(null);
    }
}
