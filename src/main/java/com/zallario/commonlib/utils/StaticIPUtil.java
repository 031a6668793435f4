/*
 * Configures a static IPv4 address, gateway and DNS through reflection on Android framework
 * classes: setIP does it for Ethernet, and setIpWithTfiStaticIp does it for the Wi-Fi network that
 * is currently connected. setIP reads the Ethernet manager and its inner service object, fills a
 * static IP configuration, wraps it in an IP configuration, and passes that to a newly constructed
 * Ethernet manager. setIpWithTfiStaticIp edits the connected network's WifiConfiguration, then
 * calls update, save and reassociate on WifiManager, using maskStr2InetMask to turn the mask into
 * a prefix length. Both public setters catch every exception and print it, so a missing class,
 * field or method leaves earlier steps applied and skips later ones. setIP also writes the static
 * fields mIpConfiguration and inetAddress, which every call shares.
 */
package com.zallario.commonlib.utils;

import android.content.Context;
import android.net.LinkAddress;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class StaticIPUtil {
    /**
     * 通过反射为以太网设置静态IP(掩码固定为/24)
     */
    public static void setIP(Context context, String gateWay, String ipAddress, String dns, String hexIP) {
        // Every reflective failure below lands in the single catch at the end, and steps already
        // invoked, such as enabling Ethernet, stay in effect.
        try {
            Field ethernetServiceField = Context.class.getField("ETHERNET_SERVICE");
            // ETHERNET_SERVICE is a static field, so null is passed as the receiver to get.
            String ethernetServiceString = (String) ethernetServiceField.get(null);
            Class<?> ethernetManagerClass = Class.forName("android.net.EthernetManager");
            Class<?> ipConfigurationClass = Class.forName("android.net.IpConfiguration");

            Object ethernetManagerObject = context.getSystemService(ethernetServiceString);
            Method getConfigurationMethod = ethernetManagerClass.getDeclaredMethod("getConfiguration");
            getConfigurationMethod.invoke(ethernetManagerObject);

            // mService is private, so setAccessible is needed before reading it; the object read
            // here is later passed to the new EthernetManager built near the end.
            Field mServiceField = ethernetManagerClass.getDeclaredField("mService");
            mServiceField.setAccessible(true);
            Object mEthernetManager = mServiceField.get(ethernetManagerObject);

            Class<?> IEthernetManagerClass = Class.forName("android.net.IEthernetManager");
            Method[] methods = IEthernetManagerClass.getDeclaredMethods();
            // Invokes every declared method named setEthernetEnabled with the single argument
            // true; an overload with a different parameter list would make invoke throw and abort
            // the rest of the method.
            for (Method method : methods) {
                if (method.getName().equals("setEthernetEnabled")) {
                    method.invoke(mEthernetManager, true);
                }
            }
            Class<?> staticIpConfigurationClass = Class.forName("android.net.StaticIpConfiguration");
            // Copy constructor taking another StaticIpConfiguration; it is used at the end to
            // produce the object that the IP configuration receives.
            Constructor<?> staticIpConfigurationConstructor = staticIpConfigurationClass.getDeclaredConstructor(staticIpConfigurationClass);

            Object staticIpConfiguration = staticIpConfigurationClass.newInstance();
            Class<?> linkAddressClass = Class.forName("android.net.LinkAddress");
            Object configObject = linkAddressClass.getDeclaredConstructor(String.class).newInstance(ipAddress + "/24");
            Class<?> inetAddressClass = Class.forName("java.net.InetAddress");
            // hexIP must hold at least four ':'-separated decimal values, each parsed as an int
            // and narrowed to a byte. Fewer parts or a non-numeric value throws.
            String[] ss = hexIP.split(":");
            // Each value is narrowed with a byte cast that keeps only the low 8 bits, so 200
            // becomes -56 with the same bit pattern.
            byte[] bs = new byte[]{(byte) Integer.parseInt(ss[0]), (byte) Integer.parseInt(ss[1]), (byte) Integer.parseInt(ss[2]), (byte) Integer.parseInt(ss[3])};
            Constructor<?>[] constructors = inetAddressClass.getDeclaredConstructors();
            for (Constructor<?> constructor : constructors) {
                Class<?>[] pras = constructor.getParameterTypes();
                // Picks each declared InetAddress constructor with three parameters; if more than
                // one matches, the last one wins, because each pass overwrites inetAddress.
                if (pras.length == 3) {
                    constructor.setAccessible(true);
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    int ipInt = wifiInfo.getIpAddress();
                    String ip = String.format(Locale.getDefault(), "%d.%d.%d.%d",
                            (ipInt & 0xff),
                            (ipInt >> 8 & 0xff),
                            (ipInt >> 16 & 0xff),
                            (ipInt >> 24 & 0xff));
                    inetAddress = (InetAddress) constructor.newInstance(2, bs, ip);
                }

            }

            Field[] fields = staticIpConfiguration.getClass().getDeclaredFields();
            // getByName parses a literal address without a lookup; a host name would instead be
            // resolved through DNS.
            InetAddress gatewayInet = InetAddress.getByName(gateWay);
            Class<?> clazz = Class.forName("android.net.NetworkUtils");
            Method numericToInetAddress = clazz.getMethod("numericToInetAddress", String.class);
            // Both DNS entries are parsed from the same dns string, so the list holds two equal
            // addresses.
            Object dns1 = numericToInetAddress.invoke(null, dns);
            Object dns2 = numericToInetAddress.invoke(null, dns);
            List<Object> array = new ArrayList<>();

            array.add(dns1);
            array.add(dns2);

            // Fields are matched by name, and only dnsServers is made accessible, so set on
            // ipAddress, gateway or domains throws IllegalAccessException if that field is not
            // public.
            for (Field field : fields) {
                if (field.getName().equals("ipAddress")) {
                    field.set(staticIpConfiguration, configObject);
                } else if (field.getName().equals("gateway")) {
                    field.set(staticIpConfiguration, gatewayInet);
                } else if (field.getName().equals("domains")) {
                    // domains receives a string of one space.
                    field.set(staticIpConfiguration, " ");
                } else if (field.getName().equals("dnsServers")) {
                    field.setAccessible(true);
                    field.set(staticIpConfiguration, array);
                }
            }
            // The filled object is copied through the copy constructor; this copy is what both the
            // IP configuration constructor and setStaticIpConfiguration receive.
            Object config = staticIpConfigurationConstructor.newInstance(staticIpConfiguration);
            HashMap<String, Object> proxyHashMap = new HashMap<>();
            HashMap<String, Object> ipHashMap = new HashMap<>();
            // Collects the constants of the nested enums ProxySettings and IpAssignment under
            // their toString names, so STATIC and NONE can be looked up below without compile-time
            // access to those types.
            Class<?>[] classes = ipConfigurationClass.getDeclaredClasses();
            for (Class<?> proxySettings : classes) {
                Object[] objects = proxySettings.getEnumConstants();
                if (proxySettings.getSimpleName().equals("ProxySettings")) {
                    for (Object object : objects) {
                        proxyHashMap.put(object.toString(), object);
                    }
                } else if (proxySettings.getSimpleName().equals("IpAssignment")) {
                    for (Object object : objects) {
                        ipHashMap.put(object.toString(), object);
                    }
                }
            }
            Constructor<?>[] constructors2 = ipConfigurationClass.getDeclaredConstructors();
            Class<?> clazz3 = Class.forName("android.net.ProxyInfo");
            Method method = clazz3.getMethod("buildDirectProxy", String.class, int.class);
            for (Constructor<?> cons2 : constructors2) {
                // The four arguments are the ip assignment, the proxy settings, the static config
                // and a proxy from buildDirectProxy(null, 0); if no constructor has four
                // parameters, mIpConfiguration keeps its value from an earlier call, or null on
                // the first.
                if (cons2.getParameterTypes().length == 4) {
                    mIpConfiguration = cons2.newInstance(ipHashMap.get("STATIC"), proxyHashMap.get("NONE"), config, method.invoke(null, null, 0));
                }
            }
            // getDeclaredMethod also finds non-public methods, which is why setAccessible follows
            // before the invoke.
            Method method1 = ipConfigurationClass.getDeclaredMethod("setStaticIpConfiguration", staticIpConfigurationClass);
            method1.setAccessible(true);
            method1.invoke(mIpConfiguration, config);
            // A fresh EthernetManager is built around the service object read from mService, and
            // setConfiguration is invoked on it rather than on the manager from getSystemService.
            Constructor<?> ethernetManagerConstructor = ethernetManagerClass.getDeclaredConstructor(Context.class, IEthernetManagerClass);
            Object ethernetManagerObject2 = ethernetManagerConstructor.newInstance(context, mEthernetManager);
            Method setConfigurationMethod = ethernetManagerClass.getDeclaredMethod("setConfiguration", ipConfigurationClass);
            setConfigurationMethod.invoke(ethernetManagerObject2, mIpConfiguration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the IP configuration from the latest setIP call that reached the constructor loop; it
     * is static, so every caller shares it.
     */
    private static Object mIpConfiguration;
    /**
     * Address built in setIP from the hexIP bytes and the current Wi-Fi address string; static,
     * and overwritten on each call that finds a three-parameter constructor.
     */
    private static InetAddress inetAddress;

    /**
     * 通过系统API手工设置WIFI静态IP
     *
     * @param dhcp   是否采用动态IP
     * @param ip     要设置的ip
     * @param mask   掩码
     * @param dns    DNS
     * @param gateWay 网关
     * @return 是否设置成功
     */
    public static boolean setIpWithTfiStaticIp(Context context, boolean dhcp, String ip, String mask, String dns, String gateWay) {
        // result becomes true only when updateNetwork returns an id other than -1, and
        // saveConfiguration and reassociate can each turn it back to false.
        boolean result = false;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns false at once when Wi-Fi is off, before any configuration is looked up.
        if (!wifiManager.isWifiEnabled())
            return false;
        WifiInfo info = wifiManager.getConnectionInfo();

        WifiConfiguration config = null;
        // Looks for the saved configuration whose networkId equals the connected network's id; a
        // null list or no match returns false.
        List<WifiConfiguration> cfgList = wifiManager.getConfiguredNetworks();
        if (null != cfgList) {
            Iterator<WifiConfiguration> it = cfgList.iterator();
            while (it.hasNext()) {
                WifiConfiguration ifg = it.next();
                if (ifg.networkId == info.getNetworkId()) {
                    config = ifg;
                    break;
                }
            }
        }

        if (null == config) {
            return false;
        }

        try {
            // The IpAssignment enum type is taken from the runtime class of the returned value, so
            // setIpAssignment is looked up with that exact parameter type.
            Object enumObj = config.getClass().getMethod("getIpAssignment").invoke(config);
            Class<?> enumIpAssignment = enumObj.getClass();
            Object linkProperties = config.getClass().getMethod("getStaticIpConfiguration").invoke(config);

            if (dhcp) {
                // DHCP path: switches the assignment and clears any existing static configuration,
                // without installing a new one.
                config.getClass().getMethod("setIpAssignment", enumIpAssignment).invoke(config, Enum.valueOf((Class<Enum>) enumIpAssignment, "DHCP"));
                if (linkProperties != null) {
                    linkProperties.getClass().getMethod("clear").invoke(linkProperties, new Object[]{});
                }
            } else {
                config.getClass().getMethod("setIpAssignment", enumIpAssignment).invoke(config, Enum.valueOf((Class<Enum>) enumIpAssignment, "STATIC"));
                // Without an existing static configuration, a new one is created through its
                // no-argument constructor.
                if (linkProperties == null) {
                    Class Cls = Class.forName("android.net.StaticIpConfiguration");
                    linkProperties = Cls.newInstance();
                }

                Object array = LinkAddress.class
                        .getConstructor(new Class[]{InetAddress.class, int.class})
                        .newInstance(new Object[]{InetAddress.getByName(ip), maskStr2InetMask(mask)});

                linkProperties.getClass().getField("ipAddress").set(linkProperties, array);

                linkProperties.getClass().getField("gateway").set(linkProperties, InetAddress.getByName(gateWay));
                // dnsServers is read as a live list and changed in place; the same dns address is
                // added twice.
                List mDnses = (List) linkProperties.getClass().getField("dnsServers").get(linkProperties);
                mDnses.clear();
                mDnses.add(InetAddress.getByName(dns));
                mDnses.add(InetAddress.getByName(dns));

                // The setter is looked up with the runtime class of linkProperties, which must
                // match the declared parameter type exactly.
                config.getClass().getMethod("setStaticIpConfiguration", linkProperties.getClass()).invoke(config, linkProperties);
            }

            // updateNetwork returns -1 on failure; saveConfiguration and reassociate each run only
            // if the step before them returned true.
            int netId = wifiManager.updateNetwork(config);
            result = (netId == -1 ? false : true);
            if (result) {
                result = wifiManager.saveConfiguration();
            }
            if (result) {
                result = wifiManager.reassociate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 转换子网掩码为sign bits.
     *
     * @param str 子网掩码(e.g. "255.255.255.0").
     * @return sign bits. 返回0表示错误
     */
    public static int maskStr2InetMask(String str) {
        StringBuffer sb;
        String str2;
        int inetmask = 0;
        int count = 0;
        /*
         * check the subMask format
         */
        Pattern pattern = Pattern.compile("(^((\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\.){3}(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])$)|^(\\d|[1-2]\\d|3[0-2])$");
        if (pattern.matcher(str).matches() == false) {
            Log.e("33333", "subMask is error");
            return 0;
        }
        // A bare number is already a prefix length and is returned as it is, so "24" gives 24.
        if (str.indexOf('.') < 0) {
            return Integer.parseInt(str);
        }
        String[] ipSegment = str.split("\\.");
        for (int n = 0; n < ipSegment.length; n++) {
            sb = new StringBuffer(Integer.toBinaryString(Integer.parseInt(ipSegment[n])));
            str2 = sb.reverse().toString();
            count = 0;
            for (int i = 0; i < str2.length(); i++) {
                // indexOf moves i to the next 1 and the loop's i++ steps past it, so each 1 is
                // counted once.
                i = str2.indexOf('1', i);
                if (i == -1)
                    break;
                count++;
            }
            inetmask += count;
        }
        return inetmask;
    }

    /**
     * 设置ip分配方式
     */
    private static void setIpAssignment(String assign, WifiConfiguration config)
            throws SecurityException, IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        setEnumField(config, assign, "ipAssignment");

    }

    /**
     * 设置IP/掩码 the length of a netmask, can be both an int and an InetAddress
     */
    private static void setIpAddress(InetAddress address, int prefixLength,
                                     WifiConfiguration config) throws SecurityException,
            IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException, NoSuchMethodException,
            ClassNotFoundException, InstantiationException,
            InvocationTargetException {

        // Returns silently when the configuration's linkProperties is null; a missing field throws
        // NoSuchFieldException instead.
        Object linkProperties = getField(config, "linkProperties");
        if (linkProperties == null)
            return;

        Class laClass = Class.forName("android.net.LinkAddress");
        Constructor laConstructor = laClass.getConstructor(new Class[]{
                InetAddress.class, int.class});
        Object linkAddress = laConstructor.newInstance(address, prefixLength);

        ArrayList mLinkAddresses = (ArrayList) getDeclaredField(linkProperties,
                "mLinkAddresses");
        // Replaces every existing address with the single new one.
        mLinkAddresses.clear();
        mLinkAddresses.add(linkAddress);
    }

    /**
     * 使用反射获取设置对象公共变量
     */
    private static Object getField(Object object, String name)
            throws SecurityException, NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        // getField finds only public fields, including inherited ones.
        Field f = object.getClass().getField(name);
        Object out = f.get(object);
        return out;
    }

    /**
     * 使用反射获取设置对象隐藏变量
     */
    private static Object getDeclaredField(Object object, String name)
            throws SecurityException, NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        // getDeclaredField searches only the object's own class, not its superclasses, and
        // setAccessible allows reading private fields.
        Field f = object.getClass().getDeclaredField(name);
        f.setAccessible(true);
        Object out = f.get(object);
        return out;
    }

    /**
     * 修改枚举或常量类型变量值
     */
    private static void setEnumField(Object object, String value, String name)
            throws SecurityException, NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        Field f = object.getClass().getField(name);
        // The name, such as STATIC or DHCP, is converted to a constant of the field's own enum
        // type; an unknown name makes Enum.valueOf throw IllegalArgumentException.
        f.set(object, Enum.valueOf((Class<Enum>) f.getType(), value));
    }

    /**
     * 设置网关
     */
    @SuppressWarnings("unchecked")
    private static void setGateway(InetAddress gateway, WifiConfiguration config)
            throws SecurityException, IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException,
            ClassNotFoundException, NoSuchMethodException,
            InstantiationException, InvocationTargetException {

        Object linkProperties = getField(config, "linkProperties");
        if (linkProperties == null)
            return;

        // From SDK 14 on, the gateway becomes a single RouteInfo that replaces all routes; on
        // older versions it is appended to mGateways without clearing.
        if (Build.VERSION.SDK_INT >= 14) {
            Class routeInfoClass = Class.forName("android.net.RouteInfo");
            Constructor routeInfoConstructor = routeInfoClass
                    .getConstructor(new Class[]{InetAddress.class});
            Object routeInfo = routeInfoConstructor
                    .newInstance(new Object[]{gateway});

            ArrayList mRoutes = (ArrayList) getDeclaredField(linkProperties,
                    "mRoutes");
            mRoutes.clear();
            mRoutes.add(routeInfo);
        } else {
            ArrayList mGateways = (ArrayList) getDeclaredField(linkProperties,
                    "mGateways");
            mGateways.add(gateway);
        }
    }

    /**
     * 设置DNS
     */
    private static void setDNS(InetAddress dns, WifiConfiguration config)
            throws SecurityException, IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        Object linkProperties = getField(config, "linkProperties");
        if (linkProperties == null)
            return;

        ArrayList mDnses = (ArrayList) getDeclaredField(linkProperties,
                "mDnses");
        // Replaces every DNS server with the single given one.
        mDnses.clear();
        mDnses.add(dns);
    }
}
