package com.lz.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lz.base.devconfig.KVKeys;
import com.lz.base.devconfig.screen.ScreenUtils;
import com.zallario.commonlib.bean.scan.AutoSafeResponseDate;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.NetworkUtils;
import com.zallario.commonlib.utils.SdCardUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lz.protocol.util.ByteUtil;

/**
 * 通用工具：shell 命令、APK/ROM/SD 信息、BCD 与十六进制转换、进程名等
 */
public class LzUtil {
    private static final String TAG = "LzUtil";

    /**
     * 以 root 执行 shell 命令，不等待结果（调用方按需自行延时）
     */
    public static void DoCommand(String cmd) {
        LogUtil.d(TAG, "DoCommand>>", cmd);
        try {
            writeCommand(cmd);
        } catch (IOException e) {
            LogUtil.e(TAG, "DoCommand>>", cmd, " ", e.getMessage());
        }
    }

    /**
     * 以 root 执行 shell 命令，返回命令的输出流
     */
    public static InputStream DoComandReStream(String cmd) {
        try {
            // The caller gets the command's output and has to read and close it; null when su
            // cannot be started.
            return writeCommand(cmd).getInputStream();
        } catch (IOException e) {
            LogUtil.e(TAG, "DoComandReStream>>", cmd, " ", e.getMessage());
            return null;
        }
    }

    private static Process writeCommand(String cmd) throws IOException {
        // The command is fed to a root shell on stdin, so the whole string is shell syntax (&&, >,
        // quotes all apply).
        Process process = Runtime.getRuntime().exec("su");
        DataOutputStream os = new DataOutputStream(process.getOutputStream());
        os.writeBytes(cmd + "\n");
        os.writeBytes("exit\n");
        os.flush();
        // Closing stdin after exit lets su end once the command is done; the process is never
        // waited for.
        os.close();
        return process;
    }

    public static void RebootEq() {
        DoCommand("reboot");
    }

    public static void SystemExit() {
        System.exit(0);
    }

    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 静默安装 APK 后重新启动应用
     */
    public static void updata_apk(String packageName, String apkPath) {
        // && restarts the app only if pm install succeeds.
        DoCommand("pm install -r '" + apkPath + "' && am start -n " + packageName + "/lz.terminal.ui.activity.MainActivity");
    }

    /**
     * 写入 recovery 升级命令后重启进入 recovery 升级 ROM
     */
    public static void updateRom(String romPath) {
        // reboot recovery runs only if the command file was written; recovery reads the package
        // path from that file.
        DoCommand("echo '--update_package=" + romPath + "' > /cache/recovery/command && reboot recovery");
    }

    public static void resetScreenOrientation() {
        DoCommand("settings put system user_rotation 0");
    }

    /**
     * 4G 模块（/dev/ttyUSB2）AT 指令
     */
    public static void sendAT2NV() {
        // The Java "\\r" reaches the shell as \r, and echo -e turns it into the carriage return
        // that ends the AT command.
        DoCommand("echo -e 'AT+NV\\r' > /dev/ttyUSB2");
    }

    public static void sendAT2MODEDREX(int mode) {
        DoCommand("echo -e 'AT+MODEDREX=" + mode + "\\r' > /dev/ttyUSB2");
    }

    /**
     * 重新上电打开屏幕
     */
    public static void reOpenLcd(Context context) {
        ScreenUtils.closeScreen();
        // Half-second gap between power-off and power-on; it blocks the calling thread.
        SystemClock.sleep(500);
        ScreenUtils.openScreen();
    }

    /**
     * 保存亮度：广播给系统亮度服务，ParamterReceiver 收到后存入 MMKV
     */
    public static void saveBrightNess(int brightness, Context context) {
        Intent intent = new Intent(KVKeys.ACTION_SAVE_SRCEENBRIGHT);
        intent.putExtra("BRIGHTNESS", brightness);
        context.sendBroadcast(intent);
    }

    /**
     * 当前进程名：主进程为包名，其他进程为 包名:进程名
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null; the cmdline fallback covers that case as well as
        // a missing entry for this pid.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // 取不到时读 /proc/self/cmdline
        String cmdline = readLine("/proc/self/cmdline");
        // /proc/self/cmdline separates arguments with NUL bytes, so the first part is the process
        // name.
        return cmdline == null ? null : cmdline.split("\0")[0];
    }

    /**
     * 芯片序列号：/proc/cpuinfo 的 Serial，没有时读备份文件
     */
    public static String getChipIDHex() {
        String serial = readCpuSerial(KVKeys.CPU_INFO);
        if (TextUtils.isEmpty(serial)) {
            serial = readCpuSerial(KVKeys.BACK_CPU_INFO);
        }
        // Never null: "" when neither file has a Serial line.
        return serial == null ? "" : serial;
    }

    private static String readCpuSerial(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Serial")) {
                    // Everything after the first colon, trimmed, e.g. "Serial : 1234abcd" gives
                    // "1234abcd".
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "readCpuSerial>>", path, " ", e.getMessage());
        }
        return null;
    }

    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * ROM 版本（日期数字，如 20230225），读不到时为 "0"
     */
    public static String getRomVersion() {
        String version = readLine(KVKeys.ROMVER_PATH);
        // A missing or empty file gives "0", never null.
        return TextUtils.isEmpty(version) ? "0" : version.trim();
    }

    public static String getICCID(Context context) {
        String iccid = readLine(KVKeys.ICCID_PATH);
        if (!TextUtils.isEmpty(iccid)) {
            return iccid.trim();
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSimSerialNumber();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 有线网卡 MAC
     */
    public static String readDevMac() {
        String mac = readLine("/sys/class/net/eth0/address");
        // "" when eth0 has no readable address.
        return mac == null ? "" : mac.trim().toUpperCase();
    }

    public static String getIpAddress(Context context) {
        return NetworkUtils.getIPAddress(true);
    }

    public static String getApkVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getApkCode(Context context) {
        return String.valueOf(getApkVersionCode(context));
    }

    public static int getApkVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks only for basic package data, enough for the version name and code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getMediaVoice(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The current index on the stream's own scale, not a percentage.
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getCallVoice(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public static Rect getScreenSize(Activity activity) {
        Point point = new Point();
        // getRealSize includes the system bars, unlike getSize.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return new Rect(0, 0, point.x, point.y);
    }

    public static Bitmap getImageFromAssetsFile(String fileName, Context context) {
        try (InputStream is = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            LogUtil.e(TAG, "getImageFromAssetsFile>>", fileName, " ", e.getMessage());
            return null;
        }
    }

    /**
     * 内置存储空间，单位 MB，如 "512MB"
     */
    public static String getRomAvailableSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // >> 20 divides by 1,048,576 and drops the remainder, e.g. 536,870,912 bytes gives
        // "512MB".
        return (statFs.getAvailableBytes() >> 20) + "MB";
    }

    public static String getRomTotalSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (statFs.getTotalBytes() >> 20) + "MB";
    }

    public static String getRomUsedSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Used space is total minus available, rounded down the same way.
        return ((statFs.getTotalBytes() - statFs.getAvailableBytes()) >> 20) + "MB";
    }

    /**
     * 外置 SD 卡空间，单位 MB，没有 SD 卡时为 ""
     */
    public static String getSDAvailableSize() {
        String path = SdCardUtils.getSecondExterPath();
        // "" instead of null when there is no second external path.
        return path == null ? "" : (new StatFs(path).getAvailableBytes() >> 20) + "MB";
    }

    public static String getSDTotalSize() {
        String path = SdCardUtils.getSecondExterPath();
        return path == null ? "" : (new StatFs(path).getTotalBytes() >> 20) + "MB";
    }

    /**
     * 摄像头预览帧（NV21）存为 jpg，type 区分用途；没有数据时返回 null
     */
    public static File convertDataToPic(byte[] data, int type) {
        return saveNv21(data, "pic_" + type);
    }

    /**
     * 通话视频帧存为 jpg
     */
    public static File convertDataToCallPic(byte[] data, int type) {
        return saveNv21(data, "call_" + type);
    }

    private static File saveNv21(byte[] data, String name) {
        if (data == null) {
            return null;
        }
        File dir = new File(CameraUtil.LZ_CAMERA_PATH);
        // The result is ignored; if the directory is missing the stream fails to open and null is
        // returned.
        dir.mkdirs();
        // The millisecond timestamp keeps names apart unless two frames of the same type are saved
        // in the same millisecond.
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // An NV21 frame holds width*height*3/2 bytes, e.g. 640x480 gives 460,800; the frame
            // must match CameraUtil's current size.
            YuvImage image = new YuvImage(data, ImageFormat.NV21, CameraUtil.width, CameraUtil.height, null);
            // 90 is the JPEG quality on the 0 to 100 scale.
            image.compressToJpeg(new Rect(0, 0, CameraUtil.width, CameraUtil.height), 90, fos);
            return file;
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.e(TAG, "saveNv21>>", e.getMessage());
            return null;
        }
    }

    /**
     * @return yyyyMMddHHmmss
     */
    public static String getSimpleDateFormat() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getSimpleDateFormat1() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * 星期：周一为 1 ... 周日为 7
     */
    public static int getWeek() {
        return DateUtil.getDayOfWeek();
    }

    /**
     * 数字字符串转 BCD，如 "30" 转为 0x30，奇数长度前面补 0
     */
    public static byte[] str2Bcd(String str) {
        // An odd length gets a leading zero, e.g. "123" becomes "0123" and then 0x01 0x23.
        if (str.length() % 2 != 0) {
            str = "0" + str;
        }
        byte[] bcd = new byte[str.length() / 2];
        for (int i = 0; i < bcd.length; i++) {
            // Each character is read as one hex digit and becomes one nibble of the byte.
            int high = Character.digit(str.charAt(2 * i), 16);
            int low = Character.digit(str.charAt(2 * i + 1), 16);
            bcd[i] = (byte) ((high << 4) | low);
        }
        return bcd;
    }

    public static void putShort(byte[] b, short s, int index) {
        ByteUtil.putShort(b, s, index);
    }

    /**
     * 字节转十六进制（大写，无分隔）
     */
    public static String Bytes2HexString(byte[] b) {
        return toHex(b, "");
    }

    /**
     * 字节转十六进制（大写，空格分隔），打印报文用
     */
    public static String getMessageString(byte[] b) {
        return toHex(b, " ");
    }

    /**
     * 字节转 MAC 格式（大写，冒号分隔）
     */
    public static String getMessageBluetootMac(byte[] b) {
        return toHex(b, ":");
    }

    private static String toHex(byte[] b, String flag) {
        String hex = ByteUtil.bytesToHexStr(b, flag);
        // "" instead of null when ByteUtil returns null.
        return hex == null ? "" : hex.toUpperCase();
    }

    public static boolean isHexStr(String str) {
        // + needs at least one character, so "" gives false.
        return str != null && str.matches("[0-9A-Fa-f]+");
    }

    public static boolean isOctNumber(String str) {
        // Same as isHexStr: "" gives false.
        return str != null && str.matches("[0-7]+");
    }

    /**
     * 是否含有字母
     */
    public static boolean judgeContainsStr(String str) {
        // matches tests the whole string, so the .* on both sides lets a letter appear anywhere.
        return str != null && str.matches(".*[a-zA-Z]+.*");
    }

    /**
     * 扫码接口签名：url、请求体和时间戳拼接后的 MD5
     */
    public static String sign(String url, String body, String time) {
        // The order is url, then body, then time, with no separator; the server must build the
        // same string.
        return FileUtils.getMd5Result(url + body + time);
    }

    public static AutoSafeResponseDate parseResonseContent(String content) {
        return new Gson().fromJson(content, AutoSafeResponseDate.class);
    }

    public static boolean isIsInitLog() {
        // Logging depends only on whether this directory exists, not on anything inside it.
        return new File("/mnt/sdcard/lz/log").isDirectory();
    }
}
