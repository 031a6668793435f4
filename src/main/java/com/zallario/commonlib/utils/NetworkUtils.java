package com.zallario.commonlib.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络工具
 */
public class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    /**
     * 本机第一个非回环地址，取不到时为 ""
     *
     * @param useIPv4 true 取 IPv4，false 取 IPv6
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces that are down or loopback are skipped before their addresses are scanned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // The comparison picks IPv6 when useIPv4 is false. The first match wins, in
                    // the order the system enumerates them.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        String ip = address.getHostAddress();
                        // Strips the IPv6 scope suffix: "fe80::1%wlan0" becomes "fe80::1".
                        int index = ip.indexOf('%');
                        return index < 0 ? ip : ip.substring(0, index);
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil.e(TAG, "getIPAddress>>", e.getMessage());
        }
        return "";
    }

    public static String getGatewayByWifi() {
        return Formatter.formatIpAddress(getDhcpInfo().gateway);
    }

    public static String getNetMaskByWifi() {
        return Formatter.formatIpAddress(getDhcpInfo().netmask);
    }

    private static DhcpInfo getDhcpInfo() {
        // Uses the process Application, so callers need no Context.
        WifiManager wm = (WifiManager) ActivityThread.currentApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = wm.getDhcpInfo();
        // 没有 WLAN 连接时按 0.0.0.0 处理
        return info == null ? new DhcpInfo() : info;
    }
}
