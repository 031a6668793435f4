/*
 * Shows a diagnostics screen of device, SIM, SIP, storage, volume, brightness, lock, Bluetooth and
 * license values, and reacts to numeric key codes passed to HandleKeyInMainThread. initView fills
 * every label once from persisted settings and the config database. The brightness label is the
 * exception: a broadcast receiver registered in initView and unregistered in onDestroy keeps it
 * current. Other key codes start maintenance jobs. Memory cleanup runs inline, SD card cleanup and
 * ping run as AsyncTasks, and log upload runs on a pooled thread that reports back through
 * ShowToast, which moves to the UI thread when needed.
 */
package lz.terminal.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.screen.ScreenUtils;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.constant.Constant;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.MemoryUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.commonlib.utils.ToastUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.network.UpLogFlow;
import com.slec.lzmh.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

import lz.terminal.LzApplication;
import lz.terminal.service.MainHandleService;

public class CheckDataActivity extends SettingAcitivity {
    private static final String TAG = "CheckDataActivity";
    /**
     * Kept as a field so onDestroy can unregister the same instance that initView registered.
     */
    private LightBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkdata);
        initView();

    }

    private void initView() {
        receiver = new LightBroadcastReceiver();
        // Registered before the labels are filled, so the brightness read further down is only the
        // starting value; later broadcasts on this action overwrite that label.
        registerReceiver(receiver, new IntentFilter("com.qiushi.brightness.rbrihtness"));

        // May be null, and the SIP labels below then fall back to an empty string.
        DevSetInfo config = DbHandle.getInstance().getConfig();
        TextView tv;
        tv = findViewById(R.id.devNum);
        tv.setText("设备串号：" + MMKVHelper.getInstance().getSerialNum());

        tv = findViewById(R.id.romversion);
        tv.setText("ROM版本：" + LzUtil.getRomVersion());

        tv = findViewById(R.id.mcuVersion);
        tv.setText("MCU版本：" + MMKVHelper.getInstance().getMcuVersion());

        tv = findViewById(R.id.apkVersion);
        tv.setText("APK版本：" + LzUtil.getApkVersion(this)+ " 版本号:"+LzUtil.getApkCode(this));
        tv = findViewById(R.id.iccid);
        tv.setText("ICCID：" + LzUtil.getICCID(this));

        tv = findViewById(R.id.sipnum);
        // TextUtils.isEmpty also covers a null SIP number, so the label never shows the text null
        // for that case.
        tv.setText("SIP帐号：" + (config == null ? "" : TextUtils.isEmpty(config.getSip_num()) ? "" : config.getSip_num()));

        tv = findViewById(R.id.sipip);
        tv.setText("SIP域名：" + (config == null ? "" : config.getSip_ip()));
        tv = findViewById(R.id.sipport);
        tv.setText("SIP端口：" + (config == null ? "" : config.getSip_port()));

        tv = findViewById(R.id.biscic);
        tv.setText("内置SD卡空闲容量：" + LzUtil.getRomAvailableSize());
        tv = findViewById(R.id.bisctc);
        tv.setText("内置SD卡总的容量：" + LzUtil.getRomTotalSize());
        tv = findViewById(R.id.escic);
        tv.setText("外置SD卡空闲容量：" + LzUtil.getSDAvailableSize());
        tv = findViewById(R.id.esctc);
        tv.setText("外置SD卡总的容量：" + LzUtil.getSDTotalSize());

        tv = findViewById(R.id.restart);
        MainHandleService.getInstance();
        tv.setText("定时重启：" + MainHandleService.getRebootMin());

        tv = findViewById(R.id.offscreen);
        tv.setText("熄屏时段："
                + ConfigManager.getInstance()
                .getCloseScreenTimeStr());
        tv = findViewById(R.id.media);
        tv.setText("媒体音量：" + LzUtil.getMediaVoice(this));
        tv = findViewById(R.id.Conversation);
        tv.setText("通话音量：" + LzUtil.getCallVoice(this));
        tv = findViewById(R.id.light);
        tv.setText("屏幕亮度：" + ScreenUtils.getBrightness(this));

        // Both branches write the same view; only the yes or no text differs.
        if (MMKVHelper.getInstance().getPreventSplitState()) {
            tv = findViewById(R.id.removefake);
            tv.setText("防拆开关：是");
        } else {
            tv = findViewById(R.id.removefake);
            tv.setText("防拆开关：否");
        }
        // 锁具类型：-1 未设置，0 电控锁，其他值为电磁锁的开锁延时（秒）
        int lock_state = MMKVHelper.getInstance().getLockType();
        // For example a stored 0 appends the electrically controlled lock text, a stored 3 appends
        // the magnetic lock text ending in 3 s, and -1 leaves only the bare prefix.
        String lockState = "锁具类型：";
        if (lock_state != -1) {
            if (lock_state == 0) {
                lockState += " 电控锁";
            } else {
                lockState += " 电磁锁  开锁延时：" + lock_state + " s";
            }
        }
        tv = findViewById(R.id.lock);
        tv.setText(lockState);

        tv = findViewById(R.id.tv_checkData_bluename);
        tv.setText("蓝牙名称：" + MMKVHelper.getInstance().getBT_Name());

        tv = findViewById(R.id.tv_checkData_blueMac);
        tv.setText("蓝牙MAC：" + MMKVHelper.getInstance().getBT_Mac());

        // Each getter is called twice, once for the emptiness test and once for the value; a null
        // or empty id shows the not-obtained text instead.
        String pid = TextUtils.isEmpty(MMKVHelper.getInstance().getPid()) ? "未获取到" : MMKVHelper.getInstance().getPid();
        String vid = TextUtils.isEmpty(MMKVHelper.getInstance().getVid()) ? "未获取到" : MMKVHelper.getInstance().getVid();

        tv = findViewById(R.id.tv_net_pid);
        tv.setText("PID:" + pid);

        tv = findViewById(R.id.tv_net_vid);
        tv.setText("VID:" + vid);

        tv = findViewById(R.id.tv_is_face);
        // Only a stored value of 1 counts as on; every other value shows no.
        tv.setText("小区开关：" + (MMKVHelper.getInstance().getIs_face() == 1 ? "是" : "否"));

        // Only the existence of the license path is checked, not its contents.
        File file = new File(Constant.LicensePath);
        tv = findViewById(R.id.tv_face_license);
        tv.setText("本地证书是否存在：" + (file.exists() ? "是" : "否"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView and relies on the receiver field that initView
        // set.
        unregisterReceiver(receiver);
    }

    /**
     * An inner class rather than a static one, so it can call the activity's findViewById to reach
     * the brightness label.
     */
    private class LightBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.qiushi.brightness.rbrihtness")) {
                // A broadcast without the BRIGHTNESS extra shows brightness 0.
                int currentLight = intent.getIntExtra("BRIGHTNESS", 0);
                TextView tv = findViewById(R.id.light);
                tv.setText("屏幕亮度：" + currentLight);
            }
        }
    }

    @Override
    public void HandleKeyInMainThread(int data) {
        // Key codes without a case fall to default and are ignored.
        switch (data) {
            case 16: {
                finish();
                break;
            }
            case 33:{
                MemoryUtil.cleanMemory(LzApplication.getApplication());
                ToastUtil.showToast(this, "清理系统内存中。。。。", 30, 1);
                LogUtil.d(TAG, "清理系统内存");
                break;
            }
            case 34:{
                //删除除lz、player和wltlib文件夹以外的所有内容
                CleanSDCard("/mnt/sdcard/");
                break;
            }
            case 36:{
                PingServer();
                break;
            }
            case 37:{
                // The upload runs on the shared cached pool so the key handler returns at once;
                // this is why UpdevLog reports through ShowToast rather than toasting directly.
                ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        UpdevLog();
                    }
                });
                break;
            }
            case 42:
                //显示系统可用内存，和内存总量
                String msg="系统可用内存有："+ MemoryUtil.getAvailMemory(LzApplication.getApplication())
                        +"  系统的总内存为："+MemoryUtil.getTotalMemory(LzApplication.getApplication());
                ToastUtil.showToast(this, msg, 30, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the zip-then-upload flow and maps each of the four listener callbacks to its own
     * toast; the devLogPath passed to success is not shown.
     */
    private void UpdevLog() {
            LogUtil.d(TAG, "UpdevLog() called with: ");
            ShowToast("日志上传压缩中");
        UpLogFlow.UpDevLog(new UFileUtil.UpDevLogListenner() {
            @Override
            public void zipFailed() {
                ShowToast("日志压缩失败");
            }

            @Override
            public void zipSuccess() {
                ShowToast("日志压缩成功");
            }

            @Override
            public void success(String devLogPath) {
                ShowToast("日志上传成功");
            }

            @Override
            public void failed() {
                ShowToast("日志上传失败");
            }
        });
    }

    private void ShowToast(final String st) {
        // Thread id 1 is taken as the UI thread. Any other thread posts the toast through
        // runOnUiThread, so the caller may be on any thread.
        if (Thread.currentThread().getId() != 1) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(CheckDataActivity.this, st, 30, 0);
                }
            });
        }else {
            ToastUtil.showToast(CheckDataActivity.this, st, 30, 0);
        }
    }

    /**
     * ping服务器
     */
    String[] serverUrlForPing = {"203.0.113.10", "ping.example", "www.baidu.com"};
    volatile boolean isInRefreshSnap = false;
    /**
     * Each call picks one host at random, so repeated presses can ping different targets.
     */
    private void PingServer() {
        Random random = new Random();
        // The bound equals the array length, so with three entries the index is 0, 1 or 2.
        int index = random.nextInt(serverUrlForPing.length);
        final String pingUrl = serverUrlForPing[index];
        // onPreExecute and onProgressUpdate run on the UI thread and show toasts. doInBackground
        // runs the command and passes each output chunk back through publishProgress.
        new AsyncTask<String, String, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ToastUtil.showToast(CheckDataActivity.this, "正在Ping：" + pingUrl, 30, 0);
            }

            @Override
            protected Void doInBackground(String... strings) {

                InputStream stream = null;
                InputStreamReader is = null;
                try {
                    // The ping is limited to 5 echo requests so it ends even when the target does
                    // not answer; the read loop also bounds the work.
                    String cmd = "ping -c 5 " + strings[0];
                    LogUtil.d(TAG, "doInBackground: cmd:" + cmd);

                    stream = LzUtil.DoComandReStream(cmd);

                    is = new InputStreamReader(stream);

                    char[] chars = new char[1024];
                    int len = -1;
                    // count starts at 5 and drops once per chunk read, so the loop stops after at
                    // most six chunks of up to 1024 chars. For example the sixth read takes count
                    // to -1 and breaks. A count still at 5 afterwards means no chunk arrived.
                    int count = 5;
                    while ((len = is.read(chars, 0, 1024)) != -1) {
                        String s = String.copyValueOf(chars, 0, len);
                        LogUtil.d(TAG, "read cmd: " + s);
                        publishProgress(s);
                        count--;
                        if (count < 0) {
                            break;
                        }
                    }
                    LogUtil.d(TAG, "doInBackground: 执行完毕");
                    if (count == 5) {
                        //没有读到任何输出
                        publishProgress("ping 失败");
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, and the failure message below is then skipped
                    // because the try block is left early.
                    e.printStackTrace();
                } finally {
                    // The reader is closed first, then the stream it wraps, and each close failure
                    // is caught on its own so the second close still runs.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                // Each publishProgress call carries one string, so values[0] is the whole chunk or
                // message.
                LogUtil.d(TAG, "onProgressUpdate() called with: values = [" + values[0] + "]");
                ToastUtil.showToast(CheckDataActivity.this, "Ping 结果：" + values[0], 30, 0);
            }
        }.execute(pingUrl);
    }

    /**
     * @param s 外置存储路径
     *          清理(内部函数将执行删除 *** 操作)
     */
    private void CleanSDCard(String s) {
        new AsyncTask<String, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ToastUtil.showToast(CheckDataActivity.this, "SD卡存储清理中。。。", 30, 1);
            }

            @Override
            protected Void doInBackground(String... strings) {
                String path = strings[0];
                // A null or empty path returns before any command is built, so no cd or rm is
                // issued in that case.
                if (TextUtils.isEmpty(path)){
                    LogUtil.e(TAG, "所要清理的路径不能为空。。。。。。");
                    return null;
                }
                // The && chain makes rm run only if changing into path succeeded.
                String cmd = "cd " + path + " && rm -rf !(lz|player|wltlib)";
                LogUtil.e(TAG, "---------" + cmd + "----------");
                LzUtil.DoCommand(cmd);
                return null;
            }

            /**
             * 当后台操作结束时，此方法将会被调用，计算结果将做为参数传递到此方法中，
             * 直接将结果显示到UI组件上。
             *
             * @param aVoid 此方法的参数就是doInBackground执行后返回的值
             */
            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs after every doInBackground return, including the early return for an empty
                // path, so this toast only marks the end of the task.
                ToastUtil.showToast(CheckDataActivity.this, "清理完毕。。。", 30, 1);
            }
        }.execute(s);
    }
}
