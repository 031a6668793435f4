/*
 * Shows the current Ethernet settings and applies network settings that arrive as scanned QR-code
 * text or as numeric key codes. onCreate gets the NetManager singleton, binds the text views and
 * draws the Ethernet state through parseEtherInfo. HandleKeyInMainThread turns key codes into
 * actions: close, start a scan, open the camera test screen, reset Ethernet to dynamic IP, or read
 * modem properties. Scan results come back as EventBus ScanResult events, which are parsed into a
 * WifiSet or an EtherSetConfig and handed to NetManager. NetManager callbacks can arrive on other
 * threads, so the handlers post their UI work to the main thread. The listeners are registered in
 * onStart and removed in onStop.
 */
package lz.terminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lz.base.interfaceClass.NetSetListener;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.interfaceclass.NetTypeChangeListenner;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingNetMenuActivity extends SettingAcitivity implements NetTypeChangeListenner, NetManager.NetSetStateChangeListenner {

    private static final String TAG = "SettingNetMenuActivity";
    private TextView tvetName;
    private TextView tvetMode;
    private TextView tvetStaticConfig;
    private TextView tv_4G_type;
    private String eathStr;
    /**
     * Assigned in onCreate before any other method reads it, so initData, the key handler and the
     * listener registration in onStart can all assume it is non-null.
     */
    private NetManager netManager;
    /**
     * Set to true when code 2 starts a scan and reset by every ScanResult event. While it is true,
     * code 16 restarts the scan instead of closing the screen.
     */
    private boolean isScaning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingnet_menu);
        // Must come before initData, which reads the Ethernet config from netManager.
        netManager = NetManager.getInstance();
        // The views must be bound before initData, because parseEtherInfo writes into tvetName,
        // tvetMode and tvetStaticConfig.
        initView();
        initData();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingNetMenuActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the removals in onStop, so NetManager callbacks reach this screen only
        // between onStart and onStop.
        netManager.setNetTypeChangeListenner(this);
        netManager.setNetSetStateChangeListenner(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        netManager.rmNetTypeChangeListenner(this);
        netManager.removeNetSetStateListenner();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy>>界面销毁");
    }

    /**
     * Also called again from the setStaticIp success callback in commitNetInfo, so the screen is
     * redrawn once a new setting has been applied.
     */
    private void initData() {
        //查询以太网
        parseEtherInfo(netManager.getEtherConfig());


    }


    /**
     * A null config returns early and leaves whatever the views already show. Otherwise the on/off
     * label is drawn from NETSTATE, then the mode and address line.
     */
    private void parseEtherInfo(EtherSetConfig etherSetConfig) {
        if (etherSetConfig == null) {
            return;
        }
        LogUtil.i(TAG, etherSetConfig.toString());
        showEtherState(etherSetConfig.getNETSTATE());
        showEtherStaticInfo(etherSetConfig);
    }


    private void showEtherStaticInfo(EtherSetConfig etherSetConfig) {
        // Static only when MODE is exactly "0". A null MODE, "1" or any other value counts as
        // dynamic; for example, MODE "1" gives isStatic false.
        boolean isStatic = (etherSetConfig.getMODE() == null || !etherSetConfig.getMODE().equals("0")) ? false : true;//默认是动态获取IP
        showEtherStaticMode(isStatic);
        if (isStatic) {
            tvetStaticConfig.setVisibility(View.VISIBLE);
            // In static mode the IP shown is the device's current address from LzUtil, not the IP
            // stored in the config. The mask, gateway and DNS come from the config.
            tvetStaticConfig.setText("IP:" + LzUtil.getIpAddress(this) + "  " +
                    "子网掩码：" + etherSetConfig.getNETMASK() + "  " +
                    "网关:" + etherSetConfig.getGATEWAY() + "  " +
                    "DNS:" + etherSetConfig.getDNS());
        } else {
            // In dynamic mode the config's IP is shown only while Ethernet is the active network
            // type; otherwise the line is hidden.
            if (netManager.getNNetType() == NetType.EtherNet) {
                tvetStaticConfig.setVisibility(View.VISIBLE);
                tvetStaticConfig.setText("IP:" + etherSetConfig.getIP());
            } else {
                tvetStaticConfig.setVisibility(View.GONE);
            }
        }
    }

    private void showEtherStaticMode(boolean isStatic) {
        String etStaticStr = isStatic ? "静态IP" + " " + "：开" : "静态IP" + " " + "：关";
        tvetMode.setText(etStaticStr);
    }

    private void showEtherState(boolean isConnect) {
        if (isConnect) {
            eathStr = "1、以太网" + " " + "：开";
        } else {
            eathStr = "1、以太网" + " " + "：关";
        }
        tvetName.setText(eathStr);
    }

    private void initView() {
        tvetName = (TextView) findViewById(R.id.etName);
        tvetMode = (TextView) findViewById(R.id.etMode);
        tvetStaticConfig = (TextView) findViewById(R.id.etStaticConfig);
    }

    /**
     * Dispatches the numeric key codes. Codes not listed in the switch are logged and otherwise
     * ignored.
     */
    @Override
    public void HandleKeyInMainThread(int code) {
        Log.i(TAG, "HandleKeyInMainThread: "+code);
        switch (code) {
            // With no scan pending, code 16 closes the screen. While a scan is pending, it calls
            // startScan(2) again and leaves isScaning set.
            case 16:
                if (!isScaning) {
                    finish();
                }else{
                    FaceBussiness.getInstance().startScan(2);
                }

                break;
            case 2:
                LogUtil.i(TAG, "HandleKeyInMainThread>>开启扫描二维码");
                // The guard stops a second scan from being started while the first one has not yet
                // produced a ScanResult.
                if (!isScaning) {
                    isScaning = true;
                    FaceBussiness.getInstance().startScan(2);

                }


                break;
            case 3:
                // The IR/RGB camera is closed before the test screen is opened.
                FaceBussiness.getInstance().closeIR_RGB_Camera();
                startActivity(new Intent(this, EquipmentDetect22Activity.class));

                break;
            case 1:
                // Code 1 resets Ethernet: MODE "1" makes commitNetInfo blank the IP, mask, gateway
                // and DNS. The config is then read back and redrawn right away, without waiting
                // for the success callback.
                EtherSetConfig etherSetConfig = new EtherSetConfig();
                etherSetConfig.setMODE("1");
                etherSetConfig.setETHERSWITCH(false);
                commitNetInfo(etherSetConfig);
                netManager.initNetSetted();
                EtherSetConfig etherInfo = netManager.getEtherConfig();
                parseEtherInfo(etherInfo);
                break;

            case 17:
                // Code 17 shows the modem library properties as toasts.
                readUsbConfig();
                break;
        }
    }

    /**
     * Runs on the main thread. isScaning is cleared before any check, so even an ignored or
     * malformed result allows the next code 2 to start a new scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScanViewCtr(ScanResult event) {
        isScaning = false;
        Log.i(TAG, "onEventScanViewCtr: ");
        // Results of type 1 are ignored.
        if (event.getType()==1){
            return;
        }
        String result = event.getResult();

        LogUtil.d(TAG, "onEventScanViewCtr>>收到扫描结果:" + result);
        // Everything after the first ':' is parsed, so a name or password may itself hold a ':'.
        if (result != null && result.startsWith("threeG")) {
            // 3G 设置不做处理
        } else if (result != null && result.startsWith("wifi")) {
            // Example: "wifi:1&@&a&@&b" gives parts[1] "1&@&a&@&b" and splits ["1","a","b"], which
            // turns Wi-Fi on with "a" and "b". Any first field other than "1" turns Wi-Fi off and
            // needs no further fields.
            String[] parts = result.split(":", 2);
            if (parts.length < 2) {
                LogUtil.d(TAG, "onEventScanViewCtr>>扫描结果格式不正确");
                return;
            }
            String[] splits = parts[1].split("&@&");
            String wifiState = splits[0];// wifi开关状态 1=开启，0=关闭
            WifiSet wifiSet = new WifiSet();
            if (wifiState.equals("1")){
                if (splits.length < 3) {
                    LogUtil.d(TAG, "onEventScanViewCtr>>扫描结果格式不正确");
                    return;
                }
                // The second and third fields are passed in order as setWifiSet's second and third
                // arguments.
                wifiSet.setWifiSet(true,splits[1],splits[2]);
            }else{
                wifiSet.setState(false);
            }

            netManager.setWifi(wifiSet);

        } else if (result != null && result.startsWith("ethernet")) {
            // Expected form: "ethernet:state&@&mode", followed by four more fields (IP, mask,
            // gateway, DNS) only when static mode is turned on.
            String[] parts = result.split(":", 2);
            if (parts.length < 2) {
                LogUtil.d(TAG, "onEventScanViewCtr>>扫描结果格式不正确");
                return;
            }
            String[] splits = parts[1].split("&@&");
            if (splits.length < 2) {
                LogUtil.d(TAG, "onEventScanViewCtr>>扫描结果格式不正确");
                return;
            }
            String etherState = splits[0];// 以太网开关状态 1=开启，0=关闭
            String etMode = splits[1];//0以太网模式 '1'=自动获取ip，'0'=静态ip
            int etherFlag;
            try {
                // A non-numeric state field is rejected before any config is built.
                etherFlag = Integer.parseInt(etherState);
            } catch (NumberFormatException e) {
                LogUtil.d(TAG, "onEventScanViewCtr>>扫描结果格式不正确");
                return;
            }
            // Only "on with mode 0" needs six fields. For example, "ethernet:1&@&0&@&a&@&b&@&c"
            // has five and is rejected, while "ethernet:1&@&1" is accepted.
            if (etherState.equals("1") && etMode.equals("0") && splits.length < 6) {
                LogUtil.d(TAG, "onEventScanViewCtr>>扫描结果格式不正确");
                return;
            }
            EtherSetConfig etherSetConfig = new EtherSetConfig();
            // Both branches below set NETSTATE again, so the value from etherFlag is overwritten.
            etherSetConfig.setNETSTATE(1 == etherFlag ? true : false);
            if (etherState.equals("1")) {
                // The mode is copied as scanned. Any value other than "0" skips the static fields,
                // and commitNetInfo blanks them only when the mode is exactly "1".
                etherSetConfig.setMODE(etMode);
                etherSetConfig.setNETSTATE(true);
                if (etMode.equals("0")) {
                    etherSetConfig.setIP(splits[2]);
                    etherSetConfig.setNETMASK(splits[3]);
                    etherSetConfig.setGATEWAY(splits[4]);
                    etherSetConfig.setDNS(splits[5]);
                }
            } else {
                showToast("以太网关闭", 20, Gravity.NO_GRAVITY);
                // Turning Ethernet off forces MODE "1", so commitNetInfo clears the address fields
                // before anything is sent.
                etherSetConfig.setMODE("1");
                etherSetConfig.setNETSTATE(false);

            }
            commitNetInfo(etherSetConfig);
        }


    }

    /**
     * Requires a non-null MODE, because getMODE().equals is called; both callers set it. The same
     * config object goes to setStaticIp and then to setEtherNet.
     */
    private void commitNetInfo(EtherSetConfig etherSetConfig) {
        if (etherSetConfig.getMODE().equals("1")){
            etherSetConfig.setIP("");
            etherSetConfig.setNETMASK("");
            etherSetConfig.setGATEWAY("");
            etherSetConfig.setDNS("");
        }
        netManager.setStaticIp(etherSetConfig, new NetSetListener() {
            @Override
            public void success() {
                // The success callback may arrive off the main thread, so initData is posted to
                // the main thread before it touches the views.
                RxJavaUtil.RxMainThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
            }
        });
        // Called as soon as setStaticIp returns, without waiting for its success callback.
        netManager.setEtherNet(etherSetConfig);
    }

    /**
     * Runs a getprop shell command for two properties on an AsyncTask worker thread and shows each
     * chunk of output as a toast.
     */
    private void readUsbConfig() {
        AsyncTask<Void, String, Void> asyncTask = new AsyncTask<Void, String, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                InputStream inputStream = null;
                InputStreamReader inputStreamReader = null;
                try {
                    inputStream = LzUtil.DoComandReStream("getprop" + " " + "rild.libpath;" + "getprop" + " " + "rild.libargs");
                    inputStreamReader = new InputStreamReader(inputStream);
                    char[] chars = new char[1024];
                    int b;
                    // i counts down once per chunk read, so at most six chunks are read (i goes
                    // from 5 to -1), with a 1.5-second pause after each chunk but the last. If no
                    // chunk is read, i stays 5 and a failure message is published.
                    int i = 5;
                    // read returns -1 at the end of the stream, which ends the loop early.
                    while ((b = inputStreamReader.read(chars, 0, chars.length)) != -1) {
                        String s = String.copyValueOf(chars, 0, b);
                        LogUtil.d(TAG, "read cmd: " + s);
                        publishProgress(s);
                        i--;
                        if (i < 0) {
                            break;
                        }
                        SystemClock.sleep(1500);
                    }
                    LogUtil.d(TAG, "doInBackground: 执行完毕");
                    if (i == 5) {
                        publishProgress("读取数据失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Each close has its own try block, so a failure closing the reader does not
                    // stop the stream from being closed.
                    try {
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                LogUtil.d(TAG, "onProgressUpdate() called with: values = [" + values[0] + "]");
                ToastUtil.showToast(SettingNetMenuActivity.this, "USB 参数" + values[0], 30, 0);
            }
        };
        asyncTask.execute();

    }

    @Override
    public void NetTypeChange(NetType netType) {
        if (Thread.currentThread().getId() == 1) {

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public void ConnectRst(boolean rst, WifiSet netInfo) {

    }

    @Override
    public void EtherConnectRst(final boolean rst) {
        // Shows a success or failure toast for the Ethernet connection. It is shown directly on
        // the main thread, or posted there from other threads.
        if (Thread.currentThread().getId() == 1) {     //如果调用函数的线程ID为1，也就是主线程。故此，仅仅需要显示数据即可。
            if (rst) {
                ToastUtil.showToast(SettingNetMenuActivity.this, "以太网连接成功", 15, Gravity.NO_GRAVITY);
            } else {
                ToastUtil.showToast(SettingNetMenuActivity.this, "以太网连接失败", 15, Gravity.NO_GRAVITY);
            }
        } else {                                      //此刻需要跑到界面线程，否则会异常。
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rst) {
                        ToastUtil.showToast(SettingNetMenuActivity.this, "以太网连接成功", 15, Gravity.NO_GRAVITY);
                    } else {
                        ToastUtil.showToast(SettingNetMenuActivity.this, "以太网连接失败", 15, Gravity.NO_GRAVITY);
                    }
                }
            });
        }

        // Logged right away. When the toast was posted, this log line can come before the toast
        // appears.
        LogUtil.i("lz.ternimal.Netcrt.UI", "以太网网络的当前状态：" + rst);
    }


    @Override
    public void EtherNetConfigChange(final EtherSetConfig etherConfig) {
        LogUtil.i(TAG, "以太网参数改变");
        if (Thread.currentThread().getId() == 1) {
            parseEtherInfo(etherConfig);
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parseEtherInfo(etherConfig);
                }
            });
        }
    }

    @Override
    public void Wire4GConnnect(boolean rst, WireLess4GHandle._4GType cur4GType) {

    }

    /**
     * Toast telling whether the Wi-Fi being configured was found in the scan.
     */
    private void ShowWifiScanRst(boolean rst, String wifiName) {
        if (rst) {
            ToastUtil.showToast(SettingNetMenuActivity.this, "已搜索到了，您要设置的 Wi-Fi：" + wifiName, 15, Gravity.NO_GRAVITY);
        } else {
            ToastUtil.showToast(SettingNetMenuActivity.this, "未搜索到了，您要设置的 Wi-Fi：" + wifiName, 15, Gravity.NO_GRAVITY);
        }
    }

    @Override
    public void ScanRst(final boolean rst, final String wifiName) {
        if (Thread.currentThread().getId() == 1) {
            ShowWifiScanRst(rst, wifiName);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowWifiScanRst(rst, wifiName);
                }
            });
        }
    }

    @Override
    public void NetStateChange(boolean state) {

    }
}
