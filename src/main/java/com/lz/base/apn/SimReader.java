/*
 * Reads SIM and device identifiers through TelephonyManager and SubscriptionManager, and falls
 * back to calling TelephonyManager methods by name through reflection with a slot or subscription
 * id. getSimMultiInfo gathers records from several sources chosen by API level: active
 * subscriptions on 22 and above, the default SIM below 22, and the telephony siminfo provider on
 * 22 and below. It then runs a reflective pass over each slot. All results go into one HashSet,
 * which merges them through SimInfo equality, and blank records pad the set up to the slot count.
 * getUsingSim narrows that set to useful cards in slot 0, and a single per-process instance holds
 * the application context.
 */
package com.lz.base.apn;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class SimReader {
    private static final String TAG = "SimReader";
    private final Context mContext;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile SimReader instance;

    /**
     * Only the first caller's context is used; once the instance exists, later contexts are
     * ignored.
     */
    public static SimReader getInstance(Context context) {
        if (instance == null) {
            synchronized (SimReader.class) {
                if (instance == null) {
                    instance = new SimReader(context);
                }
            }
        }
        return instance;
    }

    private SimReader(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * 判断是否存在卡
     */
    public boolean isSimCardReady() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 获取SIM卡的运营商 移动联通电信
     */
    public String getSimOperatorName() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperatorName = null;
        if (telephonyManager != null) {
            simOperatorName = telephonyManager.getSimOperatorName();
        }

        return simOperatorName;
    }

    /**
     * 通过SIM卡的MCC+MNC编号获取运营商名称 移动联通电信，未知编号原样返回
     */
    public String getSimOperatorByMnc() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = null;
        if (telephonyManager != null) {
            operator = telephonyManager.getSimOperator();
        }

        if (operator == null) {
            return null;
        }

        // The operator string is the MCC followed by the MNC, e.g. "46001" is MCC 460 with MNC 01.
        // Any code not listed here, including an empty string, falls to default and is returned
        // unchanged.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return operator;
        }
    }

    /**
     * 获取卡的国家码
     */
    public String getSimCountryIso() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = null;
        if (telephonyManager != null) {
            simCountryIso = telephonyManager.getSimCountryIso();
        }

        return simCountryIso;
    }

    /**
     * 根据Build信息和设备序列号生成伪唯一标识（UUID格式）
     */
    private String getUniquePsuedoID() {
        // Builds a digit string: "35" followed by the last digit of each Build field's length,
        // e.g. a BOARD of length 13 contributes 3. The String hash of this becomes the most
        // significant bits of the UUID.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        try {
            // Reads the SERIAL field reflectively. Any exception here, including a null field
            // value failing on toString, falls to the catch, which uses getSerialNumber instead.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            String serialNumber = getSerialNumber();
            // An empty serial is replaced by a fixed word, so the low half of the UUID still gets
            // a stable value.
            String serial = TextUtils.isEmpty(serialNumber) ? "serial" : serialNumber;

            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        }
    }

    /**
     * 获取 IMEI 唯一标识，无权限时返回伪唯一标识
     */
    private String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        try {
            if (telephonyManager != null) {
                // An exception thrown here, such as one for a missing phone-state permission, is
                // turned into the pseudo ID by the catch. A null result is returned unchanged.
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            return getUniquePsuedoID();
        }

        return imei;
    }

    /**
     * 获取SimSerialNumber 唯一标识，无权限时返回伪唯一标识
     */
    private String getSimSerialNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String simSerialNumber = null;
        try {
            if (telephonyManager != null) {
                simSerialNumber = telephonyManager.getSimSerialNumber();
            }
        } catch (Exception e) {
            return getUniquePsuedoID();
        }

        return simSerialNumber;
    }

    /**
     * 获取设备序列号，失败时返回空字符串
     */
    private String getSerialNumber() {
        String str = "";
        try {
            // API 28 and above use getSerial, 25 to 27 read the SERIAL field, and 24 and below
            // read the ro.serialno property through reflection on SystemProperties.
            if (Build.VERSION.SDK_INT >= 28) {
                str = Build.getSerial();
            } else if (Build.VERSION.SDK_INT > 24) {
                str = Build.SERIAL;
            } else {
                @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                str = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception ex) {
            // Failures are only logged, and the caller receives the empty string set above.
            Log.e("e", "读取设备序列号异常", ex);
        }
        return str;
    }

    /**
     * 获取sim卡的数量
     *
     * @return sim卡数量
     */
    private int getSimCount() {
        // 1 is the result when neither the subscription count nor the reflective getPhoneCount
        // call succeeds.
        int count = 1;
        if (Build.VERSION.SDK_INT >= 22) {
            try {
                SubscriptionManager sManager = (SubscriptionManager) mContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (sManager != null) {
                    // On API 22 and above, a non-null SubscriptionManager ends the method here
                    // with the maximum count of active subscriptions. The reflective path runs
                    // only below 22, when the manager is null, or when this call throws.
                    return sManager.getActiveSubscriptionInfoCountMax();
                }
            } catch (Exception e) {

            }
        }

        try {
            // getPhoneCount's return value is converted with toString and parsed back to an int.
            count = Integer.parseInt(getReflexMethod("getPhoneCount"));
        } catch (MethodNotFoundException e) {

        }
        return count;
    }

    /**
     * 获取使用中的sim卡信息（卡槽0中的有效卡）
     *
     * @return sim卡信息集合
     */
    public Set<SimInfo> getUsingSim() {
        // The set can include blank padding records. These fail isUseful and are dropped here,
        // together with cards in slots other than 0.
        Set<SimInfo> simMultiInfo = getSimMultiInfo();
        Set<SimInfo> returnList = new HashSet<>();
        for (SimInfo simInfo : simMultiInfo) {
            Log.d(TAG, "getUsingSim: " + simInfo.toString());
            if (simInfo.isUseful()) {
                if (simInfo.mSimSlotIndex == 0) {
                    returnList.add(simInfo);
                }
            }
        }

        return returnList;
    }

    /**
     * 获取SIM卡信息
     * <p>
     * 需要 Manifest.permission.READ_PHONE_STATE 权限
     */
    private Set<SimInfo> getSimMultiInfo() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        Set<SimInfo> simInfoList = new HashSet<>();
        // On API 22 and above, each active subscription becomes a record. Reflective per-slot and
        // per-subscription calls then override the IMEI and add the IMSI.
        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionManager sManager = (SubscriptionManager) mContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> subscriptionInfoList = null;
            if (sManager != null) {
                try {
                    subscriptionInfoList = sManager.getActiveSubscriptionInfoList();
                } catch (Exception e) {
                }
            }

            if (subscriptionInfoList != null && subscriptionInfoList.size() > 0) {
                for (SubscriptionInfo item : subscriptionInfoList) {
                    SimInfo simInfo = new SimInfo();
                    simInfo.mCarrierName = item.getCarrierName();
                    simInfo.mIccId = item.getIccId();
                    // Default IMEI from the parameterless call; it is replaced below when the
                    // slot-specific call returns non-null.
                    simInfo.mImei = getIMEI();
                    simInfo.mSimSlotIndex = item.getSimSlotIndex();
                    simInfo.mNumber = item.getNumber();
                    simInfo.mCountryIso = item.getCountryIso();
                    simInfo.mMCC = item.getMcc();
                    simInfo.mMNC = item.getMnc();
                    /**
                     * IMEI号、所有者名字，电话号码等.用@hide为开发者隐藏，所以不允许直接调用.
                     * 但是我们可以通过反射机制(反射利用JVM的运行时动态机制)去调用.
                     * 规则：1.需要READ_PHONE_STATE权限
                     */
                    try {
                        // **********获取IMEI号********
                        String imei = getReflexMethodWithId("getDeviceId", String.valueOf(simInfo.mSimSlotIndex));
                        if (imei != null) {
                            simInfo.mImei = imei;
                        }
                        // getDeviceId gets the slot index but getSubscriberId gets the
                        // subscription id. Both calls share one try, so if the IMEI lookup throws,
                        // the IMSI lookup is skipped.
                        String imsi = getReflexMethodWithId("getSubscriberId", String.valueOf(item.getSubscriptionId()));
                        if (imsi != null) {
                            simInfo.mImsi = imsi;
                        }
                    } catch (MethodNotFoundException e) {
                    }

                    // A subscription whose MCC or MNC is 0 is discarded.
                    if (simInfo.isUseful()) {
                        simInfoList.add(simInfo);
                    }
                }
            }

        } else {
            //API 22 以下通过TelephonyManager获取
            TelephonyManager iPhoneManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                String simOperator = iPhoneManager.getSimOperator();
                SimInfo simInfo = new SimInfo();
                // Only a five-character operator string is split, into three MCC digits and two
                // MNC digits, e.g. "46011" gives MCC 460 and MNC 11. Any other length leaves the
                // record empty, and it is only logged.
                if (!TextUtils.isEmpty(simOperator) && simOperator.length() == 5) {
                    String mcc = simOperator.substring(0, 3);
                    String mnc = simOperator.substring(3);
                    simInfo.mMNC = Integer.parseInt(mnc);
                    simInfo.mMCC = Integer.parseInt(mcc);

                    simInfo.mSimSlotIndex = 0;
                    simInfo.mCarrierName = iPhoneManager.getNetworkOperatorName();

                    //IMEI号
                    simInfo.mImei = getIMEI();
                    // The SIM serial serves as the ICCID, so equals can match this record against
                    // the same card read from other sources.
                    simInfo.mIccId = getSimSerialNumber();
                    if (simInfo.isUseful()) {
                        simInfoList.add(simInfo);
                    }
                }

                // Logged whether or not the record was filled, so an empty record shows up here as
                // zeros and nulls.
                Log.i(TAG, "getSimMultiInfo: 4.4 获取内存数据 " + simInfo);
            } catch (Exception e) {
                Log.e(TAG, "getSimMultiInfo: 通过内存获取sim卡信息失败", e);
            }
        }

        // This also runs on API 22 exactly, so there the subscription records and the provider
        // rows land in the same set. Duplicates collapse only when ICCID, MCC and MNC all match.
        if (Build.VERSION.SDK_INT <= 22) {
            //从系统siminfo表读取
            Uri uri = Uri.parse("content://telephony/siminfo");
            ContentResolver query = mContext.getContentResolver();
            // A null cursor skips this source entirely; otherwise every row is turned into a
            // candidate record.
            Cursor cursor = query.query(uri, new String[]{"_id", "icc_id", "sim_id", "display_name", "carrier_name", "name_source", "color", "number", "display_number_format", "data_roaming", "mcc", "mnc"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SimInfo simInfo = new SimInfo();
                    simInfo.mCarrierName = cursor.getString(cursor.getColumnIndex("carrier_name"));
                    simInfo.mIccId = cursor.getString(cursor.getColumnIndex("icc_id"));
                    // The sim_id column is taken as the slot index and is also the id passed to
                    // getDeviceId below.
                    simInfo.mSimSlotIndex = cursor.getInt(cursor.getColumnIndex("sim_id"));
                    simInfo.mNumber = cursor.getString(cursor.getColumnIndex("number"));
                    simInfo.mMCC = cursor.getInt(cursor.getColumnIndex("mcc"));
                    simInfo.mMNC = cursor.getInt(cursor.getColumnIndex("mnc"));
                    String deviceId = cursor.getString(cursor.getColumnIndex("_id"));

                    try {
                        //IMEI号
                        simInfo.mImei = getReflexMethodWithId("getDeviceId", String.valueOf(simInfo.mSimSlotIndex));
                        // The row's _id column is passed as the id to getSubscriberId.
                        simInfo.mImsi = getReflexMethodWithId("getSubscriberId", String.valueOf(deviceId));
                    } catch (MethodNotFoundException e) {

                    }

                    if (simInfo.isUseful()) {
                        simInfoList.add(simInfo);
                    }
                }
                // The cursor is closed only after all rows have been read.
                cursor.close();
            }
        }


        // Each slot from 0 up to getSimCount() minus 1 is probed reflectively, and only records
        // that pass isUseful are added.
        for (int i = 0; i < getSimCount(); i++) {
            SimInfo simInfo = getReflexSimInfo(i);
            if (simInfo.isUseful()) {
                simInfoList.add(simInfo);
            }
        }

        // Pads the set with blank SimInfo objects until its size reaches the slot count. Blanks
        // have a null ICCID, so each one is a separate entry. E.g. 2 slots with 1 card found adds
        // one blank.
        if (simInfoList.size() < getSimCount()) {
            for (int i = simInfoList.size(); i < getSimCount(); i++) {
                simInfoList.add(new SimInfo());
            }
        }

        return simInfoList;
    }

    /**
     * Fills a record for slot i by calling TelephonyManager methods by name, passing the slot
     * index each time. The first call that throws ends the sequence, so the fields after it stay
     * null.
     */
    private SimInfo getReflexSimInfo(int i) {
        SimInfo simInfo = new SimInfo();
        simInfo.mSimSlotIndex = i;
        try {
            // **********获取IMEI号********
            String imei = getReflexMethodWithId("getDeviceId",
                    String.valueOf(simInfo.mSimSlotIndex));
            if (imei != null) {
                simInfo.mImei = imei;
            }
            String imsi = getReflexMethodWithId("getSubscriberId",
                    String.valueOf(simInfo.mSimSlotIndex));
            if (imsi != null) {
                simInfo.mImsi = imsi;
            }
            String carrierName = getReflexMethodWithId(
                    "getSimOperatorNameForPhone",
                    String.valueOf(simInfo.mSimSlotIndex));
            if (carrierName != null) {
                simInfo.mCarrierName = carrierName;
            }
            String countryIso = getReflexMethodWithId("getSimCountryIso",
                    String.valueOf(simInfo.mSimSlotIndex));
            if (countryIso != null) {
                simInfo.mCountryIso = countryIso;
            }
            String serialNumber = getReflexMethodWithId("getSimSerialNumber",
                    String.valueOf(simInfo.mSimSlotIndex));
            if (serialNumber != null) {
                simInfo.mIccId = serialNumber;
            }
            String number = getReflexMethodWithId("getLine1Number",
                    String.valueOf(simInfo.mSimSlotIndex));
            if (number != null) {
                simInfo.mNumber = number;
            }
        } catch (MethodNotFoundException e) {
        }
        return simInfo;
    }


    /**
     * 这个方法较特殊，需要传入参数，在此涉及的情况只是需要传slotId或subid，所以就传入一个数据
     *
     * @param method 要反射调用的方法名
     * @param id     slotId或subid
     * @return 方法返回值的字符串形式
     */
    private String getReflexMethodWithId(String method, String id) throws MethodNotFoundException {
        // Resolves the named single-int-parameter method on the TelephonyManager's runtime class,
        // converts id to the parameter's type, and returns the result's toString or null. Every
        // failure is logged and rethrown as MethodNotFoundException: a missing method, a bad
        // number, a denied permission, or an exception inside the call. Callers therefore cannot
        // tell these cases apart.
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> clazz = Class.forName(telephonyManager.getClass().getName());
            Method getimie = clazz.getMethod(method, int.class);
            Class<?>[] parameterTypes = getimie.getParameterTypes();
            Object[] objects = new Object[parameterTypes.length];
            if (parameterTypes[0].getSimpleName().equals("int")) {
                // Integer.valueOf throws on a non-numeric id; the catch below turns that into
                // MethodNotFoundException.
                objects[0] = Integer.valueOf(id);
            } else if (parameterTypes[0].getSimpleName().equals("long")) {
                objects[0] = Long.valueOf(id);
            } else {
                objects[0] = id;
            }
            Object invoke = getimie.invoke(telephonyManager, objects);
            return invoke != null ? invoke.toString() : null;
        } catch (Exception e) {
            Log.e(TAG, "通过反射获取id失败" + method);
            throw new MethodNotFoundException(method);
        }
    }

    /**
     * 这个方法针对没有传参的方法
     *
     * @param method 要反射调用的方法名
     * @return 方法返回值的字符串形式
     */
    private String getReflexMethod(String method) throws MethodNotFoundException {
        // Works like getReflexMethodWithId but for methods with no parameters, wrapping any
        // failure the same way.
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> clazz = Class.forName(telephonyManager.getClass().getName());
            Method getimie = clazz.getMethod(method);
            Object invoke = getimie.invoke(telephonyManager);
            return invoke != null ? invoke.toString() : null;
        } catch (Exception e) {
            Log.e(TAG, "通过反射调取@hide的方法失败 " + method);
            throw new MethodNotFoundException(method);
        }
    }

    /**
     * Checked exception carrying the method name. Callers catch it and keep the values they
     * already have, or the defaults.
     */
    private static class MethodNotFoundException extends Exception {
        MethodNotFoundException(String write) {
            super(write);
        }
    }
}
