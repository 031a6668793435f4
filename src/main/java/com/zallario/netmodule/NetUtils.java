/*
 * Static helpers for network setup on an Android device. They parse and convert IPv4 addresses and
 * subnet masks, find the device's own IP, and drive modem recovery and file staging through shell
 * commands run by LzUtil.DoCommand. The modem helpers stop ril-daemon, pulse a sysfs GPIO high
 * then low, and wait; ReConnect restarts the daemon itself, while ResetGpio leaves it stopped for
 * startRil to restart. The copy helpers write bundled assets to sdcard first, then into remounted
 * /system paths, and use MD5 comparisons to skip files that already match. The class keeps no
 * state beyond constants, and the copy helpers catch exceptions and print the stack trace rather
 * than throw.
 */
package com.zallario.netmodule;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.NetworkUtils;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Pattern;

public class NetUtils {

    private static final String TAG = "NetUtils";
    public static final int _3GconnTypeLz = 1;

    public static final String SHARE_NET_NAME = "NetParamter";
    public static final String SAVE_ETHER_STATE_ACTION = "com.qiushi.ethernet.Netstate";

    /**
     * 将子网掩码转换为前缀长度
     * @param maskStr  子网掩码
     * @return 前缀长度，掩码格式错误时返回0
     */
    public static int maskStr2InetMask(String maskStr) {
        // Accepts either a dotted quad with each octet 0–255 or a bare prefix length 0–32. Any
        // other text returns 0, and a null mask throws NullPointerException from the matcher.
        String reg = "(^((\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\.){3}" +
                "(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])$)|^(\\d|[1-2]\\d|3[0-2])$";
        StringBuffer sb = null;
        String str = null;
        int inetmask = 0;
        if (!Pattern.compile(reg).matcher(maskStr).matches()) {

            Log.e("33333", "subMask is error");

            // 0 doubles as the error result, so a bare "0" input cannot be told apart from a
            // rejected mask; SetEthernetManager treats a result of 0 as failure.
            return 0;
        }
        // With no dot the input is already a prefix length, so "24" returns 24 directly.
        if (maskStr.indexOf('.') < 0) {
            return Integer.parseInt(maskStr);
        }
        String[] ipSegment = maskStr.split("\\.");
        for (int n = 0; n < ipSegment.length; n++) {
            sb = new StringBuffer(Integer.toBinaryString(Integer.parseInt(ipSegment[n])));
            str = sb.reverse().toString();
            int count = 0;
            for (int i = 0; i < str.length(); i++) {
                // Moves i to the next '1' at or after i, and the loop's i++ then steps past it, so
                // each set bit is counted once.
                i = str.indexOf("1", i);
                if (i == -1) {
                    break;
                }
                count++;
            }
            inetmask += count;
        }
        return inetmask;
    }

    /**
     * 将字符串解析为IPv4地址
     * @param str
     * @return 解析失败时返回null
     */
    public static Inet4Address getIPv4Address(String str) {
        // Delegates to the framework NetworkUtils parser. An unparsable string throws
        // IllegalArgumentException and an IPv6 literal fails the cast to Inet4Address; both cases
        // yield null.
        try {
            return (Inet4Address) NetworkUtils.numericToInetAddress(str);
        } catch (IllegalArgumentException | ClassCastException localIllegalArgumentException) {}
        return null;
    }

    /**
     * 获取本机非回环地址
     * @param useIPv4 true返回IPv4地址，false返回IPv6地址
     * @return 未找到时返回空字符串
     */
    public static String getIPAddress(boolean useIPv4) {

        try {
            // Collects every address of interfaces that are up and not loopback. addFirst reverses
            // the order, so the last address of the last interface enumerated is examined first
            // and wins.
            Enumeration   localEnumeration1 = NetworkInterface.getNetworkInterfaces();
            LinkedList localLinkedList = new LinkedList();
            while (localEnumeration1.hasMoreElements()) {
                NetworkInterface localNetworkInterface1 = (NetworkInterface) localEnumeration1.nextElement();
                if ((!(localNetworkInterface1.isUp())) || (localNetworkInterface1.isLoopback())) {
                    continue;
                }
                Enumeration localEnumeration2 = localNetworkInterface1.getInetAddresses();
                while (localEnumeration2.hasMoreElements()) {
                    localLinkedList.addFirst(localEnumeration2.nextElement());
                }
            }
            Iterator localIterator         = localLinkedList.iterator();
            while (localIterator.hasNext()) {
                InetAddress localInetAddress         = (InetAddress) localIterator.next();
                if (localInetAddress.isLoopbackAddress()) {
                    continue;
                }
                String hostAddress = localInetAddress.getHostAddress();
                // A colon marks an IPv6 literal; any address without one is treated as IPv4.
                boolean isIPv4 = hostAddress.indexOf(':') < 0;
                if (useIPv4) {
                    if (isIPv4) {
                        return  hostAddress;
                    }
                    continue;
                }
                if (isIPv4) {
                    continue;
                }
                // Drops the scope suffix after '%' and uppercases, so "fe80::1%wlan0" becomes
                // "FE80::1".
                int i = hostAddress.indexOf('%');
                if (i < 0) {
                    return hostAddress.toUpperCase();
                }
                return hostAddress.substring(0, i).toUpperCase();
            }
        } catch (SocketException localSocketException) {
            localSocketException.printStackTrace();
        }
        // Reached when no address of the requested family exists or enumeration fails with
        // SocketException.
        return "";
    }

    static String intToIp(long paramLong) {
        return (paramLong & 0xFF) + "." + (0xFF & paramLong >> 8) + "." + (0xFF & paramLong >> 16)
                + "." + (0xFF & paramLong >> 24);
    }

    /**
     * Power-cycles the modem through a GPIO. It stops ril-daemon, exports the pin, makes it an
     * output, drives it high then low, and starts the daemon again. The high pulse lasts 1 s when
     * type is 5238 and 0.2 s otherwise. The caller is held for 1.8 s of SystemClock sleeps in
     * addition to whatever the commands take.
     */
    static void ReConnect(int gpio, int type) {
        String value0 = "echo " + gpio + " > /sys/class/gpio/export";
        String value1 = "echo out >/sys/class/gpio/gpio" + gpio + "/direction";
        String value2 = "echo 1 > /sys/class/gpio/gpio" + gpio + "/value;sleep 1;echo 0 > /sys/class/gpio/gpio" + gpio + "/value";
        String value3 = "echo 1 > /sys/class/gpio/gpio" + gpio + "/value;sleep 0.2;echo 0 > /sys/class/gpio/gpio" + gpio + "/value";
        LogUtil.i(TAG, "ReConnect>>重播－停止ril");
        LzUtil.DoCommand("stop ril-daemon");
        SystemClock.sleep(500);
        LzUtil.DoCommand(value0);
        SystemClock.sleep(100);
        LzUtil.DoCommand(value1);
        SystemClock.sleep(100);
        if (type == 5238) {

            LzUtil.DoCommand(value2);
        } else {

            LzUtil.DoCommand(value3);
        }
        // Waits after the pulse before ril-daemon is started again.
        SystemClock.sleep(1100);
        LzUtil.DoCommand("start ril-daemon");
        LogUtil.i(TAG, "重播－开启ril");
    }


    /**
     * Runs the same GPIO pulse as ReConnect, including the 5238 choice, but returns with
     * ril-daemon still stopped; startRil is the call that brings it back.
     */
    static void ResetGpio(int gpio, int modle) {
        String value0 = "echo " + gpio + " > /sys/class/gpio/export";
        String value1 = "echo out >/sys/class/gpio/gpio" + gpio + "/direction";
        String value2 = "echo 1 > /sys/class/gpio/gpio" + gpio + "/value;sleep 1;echo 0 > /sys/class/gpio/gpio" + gpio + "/value";
        String value3 = "echo 1 > /sys/class/gpio/gpio" + gpio + "/value;sleep 0.2;echo 0 > /sys/class/gpio/gpio" + gpio + "/value";
        LogUtil.i(TAG, "ResetGpio>>停止ril");
        LzUtil.DoCommand("stop ril-daemon");
        SystemClock.sleep(500);
        LzUtil.DoCommand(value0);
        SystemClock.sleep(100);
        LzUtil.DoCommand(value1);
        SystemClock.sleep(100);
        if (modle == 5238) {

            LzUtil.DoCommand(value2);
        } else {

            LzUtil.DoCommand(value3);
        }
        SystemClock.sleep(1100);
    }

    /**
     * Holds the pin high for 30 s inside one shell command and then sleeps 30 s, so the caller is
     * blocked for at least 30 s. ril-daemon is neither stopped nor started here.
     */
    static void ResetGpio_2(int gpio) {
        LogUtil.e(TAG, "ResetGpio_2>>开始gpio 35复位");
        String value0 = "echo " + gpio + " > /sys/class/gpio/export";
        String value1 = "echo out >/sys/class/gpio/gpio" + gpio + "/direction";
        String value2 = "echo 1 > /sys/class/gpio/gpio" + gpio + "/value;sleep 30;echo 0 > /sys/class/gpio/gpio" + gpio + "/value";
        String value3 = "echo 1 > /sys/class/gpio/gpio" + gpio + "/value;sleep 0.2;echo 0 > /sys/class/gpio/gpio" + gpio + "/value";
        LzUtil.DoCommand(value0);
        SystemClock.sleep(100);
        LzUtil.DoCommand(value1);
        SystemClock.sleep(100);
        LzUtil.DoCommand(value2);
        SystemClock.sleep(30000);
        LogUtil.e(TAG, "ResetGpio_2>>结束gpio 35复位");
    }

    /**
     * Waits 1 s and then starts ril-daemon, completing a ResetGpio sequence.
     */
    static void startRil() {
        LogUtil.i(TAG, "startRil>>重播－开启ril");
        SystemClock.sleep(1000);
        LzUtil.DoCommand("start ril-daemon");
    }

    /**
     * 复制一个文件的内容到目标文件
     * @param oldPath 被复制的路径
     * @param newFullPath 目标路径
     */
    static void copyFileToSystemlib(String oldPath, String newFullPath) {
        // Remounts /system writable and opens permissions on both paths before copying; any
        // failure is only printed.
        try {
            LzUtil.DoCommand("mount -o remount rw /system/lib");
            LzUtil.DoCommand("chmod 777 /system/lib/");
            LzUtil.DoCommand("mount -o remount /dev/block/mtdblock0 /system");
            LzUtil.DoCommand("chmod 777 " + oldPath);
            LzUtil.DoCommand("chmod 777 " + newFullPath);
            SystemClock.sleep(1000);
            FileUtils.copyFile(oldPath, newFullPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts su and writes the command followed by "exit" to its standard input; the process is
     * neither waited for nor read from.
     */
    public static void doCommond(String cmd) {
        try {
            Process process = Runtime.getRuntime().exec("/system/xbin/su");
            String command = cmd + " \n";
            System.out.println(command);
            process.getOutputStream().write((command + " exit \n").getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("xxxxxxxxxxxxxx");
        }
    }


    /**
     * 将idcard库文件拷贝到指定目录下
     *
     * @param context
     */
    public static void copyIdLibraryToSdcard(Context context) {
        // mkdir creates only the last path component, so /mnt/sdcard and /mnt/sdcard/Lz must
        // already exist for these directories to appear.
        File file = new File("/mnt/sdcard/wltlib/");
        File idCard = new File("/mnt/sdcard/Lz/ID/");

        if (!idCard.exists()){
            idCard.mkdir();
        }
        if (!file.exists()) {
            file.mkdir();
        }
        String[] fileNames={"base.dat","license.lic"};
        int num=0;
        // Counts how many of base.dat and license.lic are already present; when both are found,
        // the whole copy is skipped. If the directory could not be created, nothing is copied.
        if (file.isDirectory()){
            File[] files=file.listFiles();
            for (File file1:files){
                if (file1.getName().equals(fileNames[0])||file1.getName().equals(fileNames[1])){
                    num++;
                }
                if (num==2){
                    break;
                }
            }
            if (num==2){
                return;
            }

            // Otherwise every asset under the wltlib folder is written to /mnt/sdcard/wltlib under
            // the same name, whichever of the two files was missing.
            try {
                AssetManager am = context.getResources().getAssets();
                String[] wltAssets = am.list("wltlib");
                for (String temp : wltAssets) {

                    LogUtil.v(TAG, "------" + temp + "-------");
                    InputStream is = null;
                    is = am.open("wltlib/" + temp);
                    File filePath = new File("/mnt/sdcard/wltlib/" + temp);
                    FileUtils.writeFile(filePath, is, false);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将zter资源下的拨号文件拷贝到sdcard，再写入/system/preinstall
     */
    public static void copyZterToPreinstall(Context context) {
        LogUtil.v(TAG, "拷贝拨号文件");
        // This mkdir runs before /system is remounted read-write below.
        File file = new File("/system/preinstall/");
        if (!file.exists()) {
            file.mkdir();
            LogUtil.v(TAG, "拷贝拨号文件1");
        }

        // Remounts /system and /system/preinstall read-write and opens permissions before any dd
        // writes into them.
        LzUtil.DoCommand("mount -o rw,remount /system");
        LzUtil.DoCommand("mount -o remount rw /system/preinstall/");
        LzUtil.DoCommand("chmod 777 /system/preinstall/");
        LzUtil.DoCommand("mount -o remount /dev/block/mtdblock0 /system");

        try {
            AssetManager am = context.getResources().getAssets();
            String[] wltAssets = am.list("zter");
            for (String temp : wltAssets) {
                LogUtil.v(TAG, "拷贝拨号文件2" + temp);
                File name = new File("/sdcard/lz/prerild/" + temp);
                // 是否需要拷贝
                boolean isCopy = false;

                // Copies when the staged sdcard file is missing or its MD5 differs from the
                // bundled asset. The decision rests only on the staged copy; the file already in
                // /system/preinstall is not compared.
                if (name.exists()) {
                    InputStream is = am.open("zter/" + temp);
                    String newString = FileUtils.fileMD5(is);
                    String odlString = FileUtils.fileMD5(name);
                    if (!newString.equals(odlString)) {
                        isCopy = true;
                    } else {
                        isCopy = false;
                    }
                } else {
                    isCopy = true;
                }
                if (isCopy) {
                    // Stages the asset on sdcard first, then dd writes that staged file into
                    // /system/preinstall.
                    FileUtils.writeFile(name, am.open("zter/" + temp), false);
                    LogUtil.v(TAG, "---拷贝3G拨号文件---" + temp + "-------");
                    LzUtil.DoCommand("dd if=" + name.getPath() + " of=/system/preinstall/" + temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 寻找zter资源中以lib开头的拨号库文件
     * 经sdcard拷贝到 /system/lib下，并用MD5校验
     */
    public static void copyRildlibToSystemLib(Context context) {
        // Performs the same remount as copyZterToPreinstall, here opening /system/lib.
        LzUtil.DoCommand("mount -o rw,remount /system");
        LzUtil.DoCommand("chmod 777 /system/lib/");
        LzUtil.DoCommand("mount -o remount /dev/block/mtdblock0 /system");
        try {
            AssetManager am = context.getResources().getAssets();
            String[] zberFile = am.list("zter");
            for (String zberFileName : zberFile) {
                LogUtil.v(TAG, "copyRildlibToSystemLib>>4G拨号文件>>", zberFileName);
                // Only assets whose names start with "lib" are installed; all other zter assets
                // are ignored here.
                if (zberFileName.startsWith("lib")) {
                    File zberSdcardPath = new File("/sdcard/lz/rild/" + zberFileName);
                    // 是否需要拷贝
                    boolean isCopy = false;
                    // The copy is skipped only when the asset, the sdcard copy and the /system/lib
                    // copy share one MD5. A missing /system/lib file yields "" from getFileMD5 and
                    // so never matches. If the sdcard copy matches the asset but /system/lib
                    // differs, the sdcard copy is deleted and rebuilt before installing.
                    if (zberSdcardPath.exists()) {
                        InputStream is = am.open("zter/" + zberFileName);
                        String zberMd5        = FileUtils.fileMD5(is);
                        String sdMd5        = getFileMD5(zberSdcardPath); //获取sd卡中的ril库文件
                        if (zberMd5.equals(sdMd5)) {
                            String systemFileMD5  = getFileMD5(new File("/system/lib/" + zberFileName));
                            if(sdMd5.equals(systemFileMD5)){
                                isCopy = false;
                            }else {
                                LogUtil.d(TAG,"copyRildlibToSystemLib>>system和sdcard ril库大小异常");
                                LzUtil.DoCommand("rm -rf /sdcard/lz/rild/" + zberFileName);
                                if(FileUtils.isExist("/sdcard/lz/rild/" + zberFileName)){
                                    FileUtils.deleteFile("/sdcard/lz/rild/" + zberFileName);
                                }else {
                                    LogUtil.d(TAG,"copyRildlibToSystemLib>>sdcard文件 " + zberFileName + " 已删除");
                                }
                                isCopy = true;
                            }
                        } else {
                            isCopy = true;
                        }
                    } else {
                        isCopy = true;
                    }
                    if (isCopy) {
                        // 拷贝文件
                        LogUtil.v(TAG,"copyRildlibToSystemLib>>拷贝开始：拨号文件路径>>",zberFileName);
                        // Installation makes up to three attempts. First the asset is written to
                        // sdcard and copied into /system/lib with dd. If the MD5s differ or either
                        // is empty, the target is removed and dd runs again. If that still fails,
                        // the target is deleted and FileUtils.copyFile is used, then checked a
                        // last time with the result only logged.
                        apkToSdCard(zberSdcardPath,zberFileName,am);
                        SystemClock.sleep(500);
                        sdCardToSystem(zberSdcardPath.getPath(),"/system/lib/",zberFileName);
                        SystemClock.sleep(500);
                        String sdcardFileMD5    = getFileMD5(new File("/sdcard/lz/rild/" + zberFileName));
                        String systemFileMD5     = getFileMD5(new File("/system/lib/" + zberFileName));
                        if (!TextUtils.isEmpty(sdcardFileMD5) && !TextUtils.isEmpty(systemFileMD5) && sdcardFileMD5.equals(systemFileMD5)){
                            LogUtil.i(TAG,"copyRildlibToSystemLib>1>拷贝成功sdcardFileMD5:" + sdcardFileMD5 + " systemFileMD5:" + systemFileMD5);
                        }else {
                            LogUtil.i(TAG,"copyRildlibToSystemLib>1>拷贝失败sdcardFileMD5:" + sdcardFileMD5 + " systemFileMD5:" + systemFileMD5);
                            LzUtil.DoCommand("rm -rf /system/lib/" + zberFileName);
                            SystemClock.sleep(100);
                            // 拷贝文件
                            sdCardToSystem(zberSdcardPath.getPath(),"/system/lib/",zberFileName);
                            String zberFileMD5      = getFileMD5(new File("/sdcard/lz/rild/" + zberFileName));
                            String systemFileMD5_2  = getFileMD5(new File("/system/lib/" + zberFileName));
                            if (TextUtils.isEmpty(zberFileMD5) || TextUtils.isEmpty(systemFileMD5_2) || !zberFileMD5.equals(systemFileMD5_2)){
                                if(FileUtils.isExist("/system/lib/" + zberFileName)){
                                    FileUtils.deleteFile("/system/lib/" + zberFileName);
                                }
                                FileUtils.copyFile("/sdcard/lz/rild/" + zberFileName,"/system/lib/" + zberFileName);
                                SystemClock.sleep(500);
                                String sdcardFileMD5_3    = getFileMD5(new File("/sdcard/lz/rild/" + zberFileName));
                                String systemFileMD5_3     = getFileMD5(new File("/system/lib/" + zberFileName));
                                if (!TextUtils.isEmpty(sdcardFileMD5_3) && !TextUtils.isEmpty(systemFileMD5_3) && sdcardFileMD5_3.equals(systemFileMD5_3)){
                                    LogUtil.i(TAG,"copyRildlibToSystemLib>2>拷贝成功sdcardFileMD5:" + sdcardFileMD5_3 + " systemFileMD5:" + systemFileMD5_3);
                                }else {
                                    LogUtil.i(TAG,"copyRildlibToSystemLib>2>拷贝失败sdcardFileMD5:" + sdcardFileMD5_3 + " systemFileMD5:" + systemFileMD5_3);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" instead of throwing when the file is missing, so callers can compare hashes
     * directly; an empty result means the hash is unknown.
     */
    private static String getFileMD5(File file){
        String md5 = "";
        try {
            md5 = FileUtils.fileMD5(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * The destination is path concatenated with the file name, so path must end with '/'.
     */
    private static void sdCardToSystem(String zberSdcardPath,String path, String zberFileName) {
        LzUtil.DoCommand("dd if=" + zberSdcardPath + " of=" + path + zberFileName);
    }

    /**
     * Overwrites the sdcard copy with the zter asset of the same name; an IOException is printed
     * and not passed to the caller.
     */
    private static void apkToSdCard(File zberSdcardPath, String zberFileName, AssetManager am) {
            try {
                FileUtils.writeFile(zberSdcardPath, am.open("zter/" + zberFileName), false);
            } catch (IOException e) {
                e.printStackTrace();
            }
    }
}
