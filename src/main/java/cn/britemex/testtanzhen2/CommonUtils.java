/*
 * Static helpers for MAC address formatting, a MAC allow-list check, Base64 and zip-plus-Base64
 * string round trips, hex and MD5 output, local-midnight dates, an RSSI-to-distance estimate,
 * local MAC lookup, running a command, and splitting a server address. The only shared state is
 * mMacs, which checkUploadSSPFlag reads, and BUFFERSIZE, which decompressForZip uses as its read
 * chunk size. compressForZip and decompressForZip are meant as a pair: the first writes a
 * one-entry zip and Base64-encodes it, and the second decodes that and reads back the first entry.
 * getLocalMac goes through getLocalMacAddressFromWifiInfo, which checks getSystemVersion to decide
 * whether to read the wlan0 interface first.
 */
package cn.britemex.testtanzhen2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CommonUtils {
    /**
     * Comma-separated allow-list, normalized once at class load by stripping colons and
     * lowercasing, so each entry is 12 hex characters; the string keeps its trailing comma, which
     * lets checkUploadSSPFlag find the last entry with the same ",mac," pattern as every other
     * entry.
     */
    public static String mMacs = "10:a4:be:86:3d:0c,ec:3d:fd:e7:03:56,10:a4:be:05:0d:42,ec:3d:fd:e6:f2:fb,08:ea:40:cf:80:a7,08:ea:40:dd:eb:8b,08:ea:40:cd:ae:9e,08:ea:40:df:01:ad,08:ea:40:de:77:89,08:ea:40:de:e2:d1,08:ea:40:df:01:b8,00:b0:6c:11:fe:e3,08:ea:40:de:e2:df,ec:3d:fd:e7:35:78,08:ea:40:dd:eb:7b,ec:3d:fd:e6:ed:87,ec:3d:fd:e7:03:a2,10:a4:be:05:0d:59,ec:3d:fd:e7:03:d5,ec:3d:fd:e6:f2:ef,ec:3d:fd:e7:03:de,ec:3d:fd:e6:ed:5e,ec:3d:fd:e7:35:76,10:a4:be:05:0d:87,ec:3d:fd:e6:e5:51,ec:3d:fd:e7:03:be,10:a4:be:05:23:c9,10:a4:be:05:0d:9e,ec:3d:fd:e6:ed:4f,ec:3d:fd:e7:03:c0,ec:3d:fd:e6:ed:82,ec:3d:fd:e7:03:ba,ec:3d:fd:e7:35:95,ec:3d:fd:e6:f3:44,ec:3d:fd:e7:35:9d,ec:3d:fd:e6:e5:7f,ec:3d:fd:e7:44:d6,ec:3d:fd:e6:f2:db,ec:3d:fd:e7:44:d2,10:a4:be:05:24:28,10:a4:be:05:0d:5e,ec:3d:fd:e7:03:d4,ec:3d:fd:e6:e5:6c,ec:3d:fd:e7:03:8b,10:a4:be:05:0d:2e,ec:3d:fd:e6:f3:0f,ec:3d:fd:e6:f3:12,10:a4:be:05:24:13,ec:3d:fd:e7:35:75,ec:3d:fd:e6:ed:67,ec:3d:fd:e7:03:49,ec:3d:fd:e6:e5:7b,10:a4:be:05:23:be,ec:3d:fd:e7:03:a3,ec:3d:fd:e7:03:c2,10:a4:be:05:0d:77,ec:3d:fd:e6:ed:8c,ec:3d:fd:e6:f3:40,ec:3d:fd:e7:44:ab,ec:3d:fd:e7:03:5c,ec:3d:fd:e7:03:db,ec:3d:fd:e7:44:ac,10:a4:be:86:2a:fa,10:a4:be:86:2a:c9,10:a4:be:85:ec:85,10:a4:be:86:2a:e1,10:a4:be:86:74:22,ec:3d:fd:e6:f3:90,10:a4:be:86:2a:eb,10:a4:be:86:b2:72,10:a4:be:86:28:7f,10:a4:be:86:3a:53,10:a4:be:86:c2:16,10:a4:be:86:3c:e6,10:a4:be:86:3a:5c,10:a4:be:86:64:44,10:a4:be:86:64:52,10:a4:be:86:74:48,10:a4:be:86:2a:b6,10:a4:be:86:73:d1,10:a4:be:85:fb:87,10:a4:be:85:fb:43,10:a4:be:86:64:4a,10:a4:be:85:fb:62,10:a4:be:86:c2:1b,10:a4:be:85:de:d4,10:a4:be:85:fb:ab,10:a4:be:86:74:4d,10:a4:be:86:28:99,10:a4:be:86:44:cf,10:a4:be:86:74:52,ec:3d:fd:e6:ed:58,10:a4:be:86:45:11,10:a4:be:86:64:0c,10:a4:be:86:b2:55,10:a4:be:86:3d:00,10:a4:be:85:fb:37,10:a4:be:86:64:16,10:a4:be:85:fb:80,10:a4:be:86:74:2a,10:a4:be:85:fb:54,10:a4:be:86:b2:5f,10:a4:be:86:c2:12,10:a4:be:85:ec:73,10:a4:be:86:74:36,10:a4:be:86:b2:64,10:a4:be:85:fb:49,10:a4:be:86:c2:21,10:a4:be:86:64:2d,10:a4:be:85:ec:7e,10:a4:be:86:3a:4b,10:a4:be:86:74:32,10:a4:be:86:3a:71,10:a4:be:86:3d:28,10:a4:be:05:0d:69,10:a4:be:86:2a:da,10:a4:be:85:fb:9d,10:a4:be:86:3c:f7,10:a4:be:86:3a:5a,10:a4:be:86:64:06,10:a4:be:86:2a:f6,10:a4:be:86:73:ec,10:a4:be:85:de:f2,10:a4:be:86:74:4b,10:a4:be:86:3a:4d,10:a4:be:86:c2:17,10:a4:be:85:fb:a2,10:a4:be:86:c2:31,10:a4:be:86:45:23,10:a4:be:86:28:84,10:a4:be:86:74:44,10:a4:be:86:44:c0,10:a4:be:86:28:95,10:a4:be:86:3c:ea,10:a4:be:05:24:07,10:a4:be:05:24:27,10:a4:be:86:3d:2b,10:a4:be:85:fb:95,10:a4:be:86:73:e4,10:a4:be:86:44:e1,10:a4:be:86:73:fc,10:a4:be:86:28:93,10:a4:be:85:fb:77,10:a4:be:86:3d:0d,10:a4:be:86:73:d6,10:a4:be:86:c2:44,10:a4:be:86:44:fc,10:a4:be:86:64:32,10:a4:be:86:64:5b,10:a4:be:86:45:12,10:a4:be:85:ec:71,10:a4:be:85:fb:32,10:a4:be:05:0d:23,10:a4:be:85:fb:39,10:a4:be:86:45:0f,10:a4:be:86:c2:43,10:a4:be:86:74:13,10:a4:be:86:b2:60,10:a4:be:05:0d:88,10:a4:be:85:fb:57,10:a4:be:85:fb:56,10:a4:be:86:3c:f6,10:a4:be:86:74:0c,10:a4:be:86:c2:3f,10:a4:be:85:fb:78,10:a4:be:86:2a:ea,10:a4:be:86:64:29,10:a4:be:86:b2:8f,28:f3:66:79:4c:d9,10:a4:be:86:64:20,08:ea:40:de:e2:e6,10:a4:be:86:28:85,10:a4:be:86:3d:1e,10:a4:be:86:44:d6,10:a4:be:86:73:ca,10:a4:be:86:b2:77,10:a4:be:86:74:5d,10:a4:be:85:fb:5f,10:a4:be:86:3c:ef,10:a4:be:85:fb:73,10:a4:be:86:64:42,10:a4:be:86:64:68,10:a4:be:86:44:dc,10:a4:be:86:c2:1d,10:a4:be:86:64:1a,10:a4:be:86:2a:e6,10:a4:be:86:64:08,10:a4:be:86:45:00,10:a4:be:86:44:97,10:a4:be:86:73:f5,10:a4:be:86:c2:1a,10:a4:be:86:b2:85,10:a4:be:86:64:14,10:a4:be:85:fb:58,10:a4:be:86:3d:0b,10:a4:be:86:64:0b,10:a4:be:86:63:f6,10:a4:be:86:28:7e,10:a4:be:86:c2:48,10:a4:be:86:45:16,10:a4:be:86:3d:26,10:a4:be:86:44:b6,10:a4:be:86:3c:ed,10:a4:be:86:73:db,10:a4:be:86:28:79,10:a4:be:86:b2:8c,10:a4:be:85:fb:81,ec:3d:fd:e7:03:a4,10:a4:be:85:fb:83,10:a4:be:86:3d:2a,10:a4:be:86:74:37,10:a4:be:86:64:0d,10:a4:be:85:fb:45,10:a4:be:86:b2:95,10:a4:be:86:2a:f2,10:a4:be:85:fb:76,10:a4:be:86:45:2f,10:a4:be:86:2a:d9,10:a4:be:86:2a:e3,10:a4:be:86:28:87,10:a4:be:86:2a:cd,10:a4:be:85:de:e4,10:a4:be:85:de:df,10:a4:be:86:c2:19,ec:3d:fd:e7:35:68,10:a4:be:86:b2:68,10:a4:be:86:74:0d,10:a4:be:86:45:0a,10:a4:be:86:64:35,10:a4:be:85:ec:8e,10:a4:be:86:44:af,10:a4:be:86:2a:dd,10:a4:be:86:64:23,10:a4:be:86:2a:c6,10:a4:be:86:c2:0b,10:a4:be:85:fb:4f,10:a4:be:86:c2:4a,10:a4:be:86:45:17,10:a4:be:86:3d:04,10:a4:be:86:73:e8,10:a4:be:85:de:e3,10:a4:be:86:64:39,10:a4:be:85:de:dd,10:a4:be:86:64:7d,10:a4:be:85:ec:84,10:a4:be:85:fb:a1,10:a4:be:85:fb:6e,10:a4:be:86:64:01,28:f3:66:79:4c:ec,10:a4:be:86:3c:f2,10:a4:be:86:b2:66,10:a4:be:86:74:53,10:a4:be:85:fb:2c,10:a4:be:86:44:ca,10:a4:be:86:74:5c,10:a4:be:85:fb:6b,10:a4:be:85:ec:6f,10:a4:be:86:63:fd,10:a4:be:85:fb:6f,10:a4:be:86:c2:11,10:a4:be:86:74:24,10:a4:be:86:2a:ed,10:a4:be:86:44:9f,10:a4:be:86:3a:64,10:a4:be:86:73:ee,10:a4:be:86:74:2e,10:a4:be:86:63:ef,ec:3d:fd:e6:ed:72,10:a4:be:86:44:d3,10:a4:be:86:44:bd,10:a4:be:86:74:17,10:a4:be:85:de:e8,"
            .replace(":", "").trim().toLowerCase();
    /**
     * Chunk size for decompressForZip reads; it is not final, but changing it only changes how
     * many bytes each read takes, not the result.
     */
    static int BUFFERSIZE = 512;

    /**
     * 将mac地址每两位数之间加上":“
     */
    public static String addColon(String macs) {
        if (macs == null) {
            return null;
        } else {
            // Only an exact 12-character string is reformatted; anything else, such as an already
            // colon-separated address or an empty string, is returned unchanged, whereas
            // macTransfer returns null in that case.
            if (macs.length() != 12) {
                return macs;
            }
        }
        StringBuffer sb = new StringBuffer(macs);
        // Each insert lengthens the buffer by one, so stepping by 3 lands after two hex digits
        // plus the new colon: inserts at 2, 5, 8, 11, 14 turn "aabbccddeeff" into
        // "aa:bb:cc:dd:ee:ff", and at i = 17 the loop ends, so no trailing colon is added.
        for (int i = 2; i < sb.length(); i += 3) {
            sb.insert(i, ':');
        }
        return sb.toString();
    }

    /**
     * 删除指定路径下的文件
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);

        // isFile is false for directories and missing paths, so both give false without any delete
        // attempt.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 校验mac是否在设备列表内
     */
    public static boolean checkUploadSSPFlag(String macs) {
        if (macs != null) {
            // Normalized exactly like mMacs, so "AA:BB:CC:DD:EE:FF" and "aabbccddeeff" both match
            // the same entry.
            macs = macs.replace(":", "").trim().toLowerCase();
        }
        // Comma delimiters on both sides force a whole-entry match: the prepended comma covers the
        // first entry and mMacs' trailing comma covers the last, so a fragment such as "a4be"
        // never matches; an empty input becomes ",,", which the list does not contain.
        if (macs != null && ("," + mMacs).contains("," + macs + ",")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是base64字符串
     */
    public static boolean isBase64(String str) {
        // Requires the length to be a multiple of 4, with padding only at the end; an empty string
        // or one with line breaks (as Base64.DEFAULT output longer than 76 characters contains)
        // does not match.
        String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        return Pattern.matches(base64Pattern, str);
    }

    /**
     * 用base64编码字符串
     */
    public static String encodeBase64(String str) {
        // Input is trimmed before encoding and the newline that Base64.DEFAULT appends is trimmed
        // off; line breaks inside longer output remain.
        return Base64.encodeToString(str.trim().getBytes(), Base64.DEFAULT).trim();
    }

    /**
     * 用base64解码字符串
     */
    public static String decodeBase64(String str) {
        str.trim();
        // Decoded bytes become a String in the platform default charset, the same one encodeBase64
        // uses through getBytes.
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

    /**
     * Masking with 0xFF keeps negative bytes from sign-extending, so (byte) 0xFF gives "ff" rather
     * than "ffffffff"; every byte is followed by a colon, so {0x0A, (byte) 0xFF} gives "0A:FF:",
     * and an empty array gives "".
     */
    public static String byte2HexStr(byte[] b) {
        String stmp = "";
        String end = "";
        for (int n = 0; n < b.length; ++n) {
            stmp = (Integer.toHexString(b[n] & 0xFF));
            if (stmp.length() == 1) {
                stmp = "0" + stmp;
            }
            end = end + stmp + ":";
        }
        return end.toUpperCase();
    }

    /**
     * Single-byte form with no colon, for example (byte) -1 gives "FF" and 5 gives "05".
     */
    public static String byte2HexStr(byte b) {
        String stmp = Integer.toHexString(b & 0xFF);
        if (stmp.length() == 1) {
            stmp = "0" + stmp;
        }
        return stmp.toUpperCase();
    }

    /**
     * 获取字符串中char出现的次数
     */
    public static int countChar(String str, char ch) {
        // Linear scan comparing each UTF-16 char; a character outside the BMP is two chars and
        // cannot be counted with one char argument.
        char[] chars = str.toCharArray();
        int len = chars.length;
        int count = 0;
        for (int i = 0; i < len; i++) {
            if (chars[i] == ch) {
                count++;
            }
        }
        return count;
    }

    /**
     * 根据rssi估算距离
     */
    public static float getDis(int rssi) {
        float n = 3.5F;
        int A = 56;
        // Log-distance model d = 10^((|rssi| - 56) / (10 * 3.5)); the division is in float because
        // 10 * n is float, and the abs makes -70 and 70 give the same result. Example: rssi -56
        // gives 10^0 = 1.0, and rssi -91 gives 10^(35 / 35) = 10.0.
        return (float) Math.pow(10, (Math.abs(rssi) - A) / (10 * n));
    }

    /**
     * 得到长整型的时间，零点整的Date格式
     */
    public static Date getLingDian(long ll) {
        // Calendar.getInstance uses the default time zone, so the result is local midnight of the
        // day containing ll, not UTC midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(ll));
        calendar.set(Calendar.HOUR_OF_DAY, 0);// 时
        calendar.set(Calendar.MINUTE, 0);// 分
        calendar.set(Calendar.SECOND, 0);// 秒
        calendar.set(Calendar.MILLISECOND, 0);// 毫秒
        return calendar.getTime();
    }

    /**
     * 得到今日零点整的Date格式
     */
    public static Date getToday() {
        Calendar calendar = Calendar.getInstance();
        // Same computation as getLingDian(System.currentTimeMillis()).
        calendar.setTime(new Date(System.currentTimeMillis()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);// 时
        calendar.set(Calendar.MINUTE, 0);// 分
        calendar.set(Calendar.SECOND, 0);// 秒
        calendar.set(Calendar.MILLISECOND, 0);// 毫秒
        return calendar.getTime();
    }

    /**
     * 将mac地址从12位转换为mac地址的格式，即每两位中间加":"
     */
    public static String macTransfer(String macs) {
        if (macs == null) {
            return null;
        } else {
            // Stricter than addColon: any length other than 12 yields null instead of the input.
            if (macs.length() != 12) {
                return null;
            }
        }
        StringBuffer sb = new StringBuffer(macs);
        for (int i = 2; i < sb.length(); i += 3) {
            sb.insert(i, ':');
        }
        return sb.toString();
    }

    /**
     * 获取wlan0网卡的MAC地址，失败时返回null
     */
    private static String getMacAddress() {
        // Stays null when no interface is named wlan0, it has no hardware address, or enumeration
        // throws.
        String macAddress = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface != null && networkInterface.getName().equals("wlan0")) {
                    byte[] addr = networkInterface.getHardwareAddress();
                    if (addr != null && addr.length > 0) {
                        StringBuilder buf = new StringBuilder();
                        for (byte b : addr) {
                            // For a Byte argument, %02X formats negative values as value + 256, so
                            // each byte is two uppercase hex digits; the trailing colon is then
                            // removed below.
                            buf.append(String.format("%02X:", b));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                            macAddress = buf.toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return macAddress;
    }

    /**
     * 获取本地wifi模块的mac地址
     */
    public static String getLocalMac(Context context) {
        // The zero-filled fallback applies only when the lookup returns null; an empty string from
        // it is passed through unchanged.
        String mac = getLocalMacAddressFromWifiInfo(context);
        if (mac == null) {
            mac = "000000000000";
        }
        return mac;
    }

    public static int getSystemVersion() {
        // LOLLIPOP_MR1 is kept only if reading SDK_INT throws.
        int version = Build.VERSION_CODES.LOLLIPOP_MR1;
        try {
            version = android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * 根据手机系统版本号取不同算法获取手机的mac地址
     */
    public static String getLocalMacAddressFromWifiInfo(Context context) {
        int version = getSystemVersion();
        // On API level 23 (M) and above the wlan0 interface is tried first; the WifiManager value
        // is used below for older versions or when that lookup gave nothing containing a colon.
        if (version >= Build.VERSION_CODES.M) {
            String mac = getMacAddress();// 兼容6
            if(mac != null && mac.contains(":")){
                // Result keeps its colons and is lowercased, so comparing it with mMacs requires
                // checkUploadSSPFlag's colon stripping.
                return mac.toLowerCase(Locale.CHINA);
            }
        }
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo winfo = wifi.getConnectionInfo();
        String mac = winfo.getMacAddress();
        if (mac != null) {
            return mac.toLowerCase(Locale.CHINA);
        } else {
            // Returns an empty string instead of null when WifiInfo has no address.
            return "";
        }
    }

    // 执行命令
    public static String execCmd(String cmdStr) {
        String ret = "";
        try {
            Runtime run = Runtime.getRuntime();
            // Runtime.exec(String) splits the command on whitespace and runs it without a shell,
            // so pipes, redirection and quoting are not interpreted.
            Process process = run.exec(cmdStr);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            PrintWriter wri = new PrintWriter(new OutputStreamWriter(
                    process.getOutputStream()));
            // Nothing is written to the process's stdin; the writer is only flushed and closed
            // later.
            wri.flush();

            String temp = "";
            // Blocks until the process closes stdout; stderr is never read, and each line is
            // re-terminated with "\n", so non-empty output ends in a newline. On an exception,
            // whatever was collected so far is returned.
            while ((temp = reader.readLine()) != null) {
                ret += temp + "\n";
            }
            reader.close();
            wri.close();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getTextMd5(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            // Hashes the trimmed text in the default charset and emits 32 lowercase hex digits,
            // zero-padding single-digit bytes; for example "abc" gives
            // "900150983cd24fb0d6963f7d28e17f72".
            byte[] digest = md5.digest(pwd.trim().getBytes());
            StringBuffer sb = new StringBuffer();
            int a;
            for (byte b : digest) {
                a = b & 0xff;
                String hex = Integer.toHexString(a);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static long date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Divides by 1000, so the result is whole Unix seconds in the default time zone; a
            // parse failure returns 0, which is indistinguishable from the epoch itself.
            return sdf.parse(date_str).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 压缩字符串，编码返回
     */
    public static String compressForZip(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zipOut = new ZipOutputStream(out);
            // A single entry named "0"; decompressForZip reads whichever entry comes first, so the
            // name only has to exist.
            ZipEntry entry = new ZipEntry("0");
            zipOut.putNextEntry(entry);
            zipOut.write(str.getBytes());
            zipOut.closeEntry();
            // Closing the zip stream writes the central directory, so toByteArray must come after
            // this call for the archive to be complete.
            zipOut.close();

            byte[] arr = out.toByteArray();
            out.flush();
            out.close();

            // Base64.DEFAULT inserts line breaks in long output; decompressForZip decodes with the
            // same flag, which accepts them.
            return Base64.encodeToString(arr, Base64.DEFAULT).trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String decompressForZip(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // Decoding happens outside the try, so an IllegalArgumentException from malformed Base64
        // propagates to the caller instead of returning null.
        byte[] arr = Base64.decode(base64, Base64.DEFAULT);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(arr);
            ZipInputStream zipIn = new ZipInputStream(in);
            // Positions the stream on the first entry; if there is none, the first read returns -1
            // and the result is an empty string.
            zipIn.getNextEntry();
            byte[] buffer = new byte[BUFFERSIZE];
            int offset = -1;
            // A read of -1 marks the end of the current entry, which ends the loop.
            while ((offset = zipIn.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, offset);
            }
            zipIn.close();
            in.close();
            out.close();
            // Bytes are decoded as UTF-8, matching compressForZip's getBytes on Android, where the
            // default charset is UTF-8.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String[] checkServerInfo(String addr) {
        String[] arr = null;
        if (addr != null && addr.length() > 0 && addr.contains(":")) {
            addr = addr.replace("//", "");
            arr = addr.split(":");
        }
        return arr;
    }

    /**
     * 判断字符串是否为数字
     */
    public static boolean isNumber(String str) {
        if (str == null) {
            return false;
        }
        try {
            // Accepts only values in the int range with an optional leading sign, so "-12" is true
            // while "2147483648", "1.5" and "" are false.
            Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
