/*
 * Applies an Ethernet IP configuration to eth0 through the framework EthernetManager, built from
 * strings for address, mask, gateway and two DNS servers. setStaticIP chooses DHCP when any string
 * is empty; otherwise it parses them with NetUtils and builds a StaticIpConfiguration. One shared
 * instance from getInstance holds the manager and the last built configurations between calls.
 */
package com.zallario.netmodule;

import android.content.Context;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.StaticIpConfiguration;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * 设置以太网静态IP或DHCP
 */
public class SetEthernetManager {

    private static final String TAG = "SetEthernetManager";
    private static SetEthernetManager singleton = null;

    private SetEthernetManager() {}

    /**
     * Lazily creates the single instance, checking again under the class lock so concurrent first
     * calls build only one.
     */
    public static SetEthernetManager getInstance() {
        if (singleton == null) {
            synchronized (SetEthernetManager.class) {
                if (singleton == null) {
                    singleton = new SetEthernetManager();
                }
            }
        }
        return singleton;
    }

    EthernetManager mEthManager;
    IpConfiguration mIpConfiguration;
    StaticIpConfiguration mStaticIpConfiguration;

    /**
     * 分别传递IP，掩码，网关，dns， dns2
     * 参数齐全时设置静态IP，否则切换为DHCP
     */
    public void setStaticIP(Context context, String iPAddress, String netMask, String gateway, String dns, String dns2) {
        mEthManager = (EthernetManager) context.getSystemService(context.ETHERNET_SERVICE);
        // Any empty field, dns2 included, switches eth0 to DHCP with no proxy.
        if (TextUtils.isEmpty(iPAddress) || TextUtils.isEmpty(netMask) || TextUtils.isEmpty(gateway) || TextUtils.isEmpty(dns) || TextUtils.isEmpty(dns2)) {

            mIpConfiguration = new IpConfiguration(IpConfiguration.IpAssignment.DHCP, IpConfiguration.ProxySettings.NONE, null, null);

        } else {
            mStaticIpConfiguration = new StaticIpConfiguration();
            InetAddress inetAddress = NetUtils.getIPv4Address(iPAddress);
            int prefixLength = NetUtils.maskStr2InetMask(netMask);
            InetAddress gatewayAddress = NetUtils.getIPv4Address(gateway);
            InetAddress dnsAddress = NetUtils.getIPv4Address(dns);
            InetAddress dns2Address = NetUtils.getIPv4Address(dns2);
            // An unparsable address, or a mask that yields prefix 0, ends the call before
            // setConfiguration, so nothing is applied to the interface.
            if (inetAddress == null || gatewayAddress == null || dnsAddress == null || dns2Address == null) {
                return;
            }
            if (inetAddress.getAddress().toString().isEmpty() || prefixLength == 0 || gatewayAddress.toString().isEmpty() || dnsAddress.toString().isEmpty()) {
                return;

            }
            // The (InetAddress, int) constructor of LinkAddress is looked up and invoked by
            // reflection with the parsed address and prefix length.
            Class linkcl = null;
            Constructor lincons = null;
            try {
                linkcl = Class.forName("android.net.LinkAddress");
            } catch (Exception e) {
            }
            Class[] arrayOfClass = {InetAddress.class, Integer.TYPE};
            try {
                lincons = linkcl.getConstructor(arrayOfClass);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            Object[] linkads = new Object[2];
            linkads[0] = inetAddress;
            linkads[1] = prefixLength;
            try {
                mStaticIpConfiguration.ipAddress = (LinkAddress) lincons.newInstance(linkads);
                Log.d("232323","chanson 1111111");
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // DNS servers are added in order, dns first and then dns2.
            mStaticIpConfiguration.gateway = gatewayAddress;
            mStaticIpConfiguration.dnsServers.add(dnsAddress);
            if (!dns2.isEmpty()) {
                mStaticIpConfiguration.dnsServers.add(dns2Address);
            }

            Log.d(TAG, "chanson mStaticIpConfiguration  ====" + this.mStaticIpConfiguration.toString());
            mIpConfiguration = new IpConfiguration(IpConfiguration.IpAssignment.STATIC, IpConfiguration.ProxySettings.NONE, mStaticIpConfiguration, null);
        }
        // Applies whichever configuration was built, static or DHCP, to eth0 (the framework's
        // setConfiguration takes the interface name).
        mEthManager.setConfiguration("eth0", mIpConfiguration);
    }
}
