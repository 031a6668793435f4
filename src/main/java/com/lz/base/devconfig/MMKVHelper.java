/*
 * Keeps the device's configuration in one multi-process MMKV key-value store, reached through a
 * lazily created singleton. Each public accessor pairs a fixed string key with a private typed
 * helper, and that helper forwards to the matching MMKV encode or decode call. Getters pass a
 * per-key default, which is returned whenever the key has never been written or has been cleared.
 * Every typed helper gets the store through getKv, which runs init on first use, so callers need
 * not call init first; clearData and importSPData read the field directly instead. A getter and a
 * setter are linked only by using the same key string and value type, sometimes in methods far
 * apart in the class.
 */
package com.lz.base.devconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallario.commonlib.utils.LogUtil;
import com.tencent.mmkv.MMKV;

public class MMKVHelper {

    /**
     * Log tag used by every LogUtil call in this class, so its messages can be filtered together.
     */
    private final String TAG = "MMKVHelper";
    /**
     * The one MMKV handle behind every accessor. It stays null until init runs, either called
     * directly or triggered lazily by getKv, and from then on all keys below are read and written
     * through it.
     */
    private MMKV kv;
    private final String KEY = "config";

    /**
     * Holder idiom: the JVM initializes this nested class, and so constructs INSTANCE, only when
     * getInstance first touches it. Class initialization is serialized by the JVM, so exactly one
     * MMKVHelper is built even if several threads ask at once.
     */
    private static final class MMKVHelperHolder {
        public static final MMKVHelper INSTANCE = new MMKVHelper();
    }

    /**
     * Returns the same object on every call, so the kv handle and the store behind it are shared
     * by all callers in the process.
     */
    public static MMKVHelper getInstance() {
        return MMKVHelperHolder.INSTANCE;
    }

    /**
     * Points the MMKV root at a mmkv_config folder inside the app's private files directory, then
     * opens the default store in that root. The second argument to defaultMMKV is the encryption
     * key; null opens the store unencrypted. Calling init again re-runs initialize and replaces kv
     * with a newly opened handle.
     */
    public void init(Context context) {
        // initialize returns the root directory it settled on; the value is only logged, not kept.
        String rootDir = MMKV.initialize(context.getFilesDir().getAbsolutePath() + "/mmkv_config");
        LogUtil.i(TAG, "init>>" + rootDir);
        // 多进程模式
        kv = MMKV.defaultMMKV(2, null);
    }

    /**
     * Wipes every key in the store, not one group of settings. It checks the field directly
     * instead of going through getKv, so if no access has initialized the store yet, the call does
     * nothing. After a wipe, every getter returns its default until its setter runs again.
     */
    public void clearData() {
        if (kv != null) {
            kv.clearAll();
        }
    }

    /**
     * Each update helper picks the MMKV encode overload from the Java type of data. The type
     * written here must match the decode call the getter uses for the same key; a boolean written
     * under a key that is later read with decodeInt would not give back the boolean.
     */
    private void updateIntData(String key, int data) {
        getKv().encode(key, data);
    }

    private void updateStringData(String key, String data) {
        getKv().encode(key, data);
    }

    private void updateBooleanData(String key, boolean data) {
        getKv().encode(key, data);
    }

    private void updateLongData(String key, long data) {
        getKv().encode(key, data);
    }

    private void updateFloatData(String key, float data) {
        getKv().encode(key, data);
    }

    /**
     * Shortcut with a missing-key default of 0, so getters built on it cannot tell an unset key
     * from a stored 0.
     */
    private int getIntData(String key) {
        return getIntData(key, 0);
    }

    private int getIntData(String key, int defaultValue) {
        return getKv().decodeInt(key, defaultValue);
    }

    /**
     * Default here is null, so getters using this overload, such as getRoomName and
     * getFixed_Password, return null rather than an empty string for a key that was never written.
     */
    private String getStringData(String key) {
        return getStringData(key, null);
    }

    private String getStringData(String key, String defaultValue) {
        return getKv().decodeString(key, defaultValue);
    }

    /**
     * Copies every entry of the lzparameter SharedPreferences file into the store, then empties
     * that file. It uses the kv field directly rather than getKv, so init must already have run
     * before this is called.
     */
    private void importSPData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("lzparameter", Context.MODE_PRIVATE);
        // 此处开始导入
        kv.importFromSharedPreferences(sp);
        // commit writes synchronously, so the preferences file is already empty on disk when this
        // returns, and a later call finds nothing left to copy.
        sp.edit().clear().commit();
    }

    /**
     * Lazy entry point for all typed helpers. When no init has happened yet, it initializes from
     * DevConfig.appContext, which must already be set by then, and then returns the handle. Once
     * kv is set, later calls return it without re-initializing.
     */
    private MMKV getKv() {
        if (kv == null) {
            init(DevConfig.appContext);
        }

        return kv;
    }

    /**
     * Missing boolean keys read as false through this overload.
     */
    private boolean getBooleanData(String key) {
        return getBooleanData(key, false);
    }

    private boolean getBooleanData(String key, boolean defaultValue) {
        return getKv().decodeBool(key, defaultValue);
    }

    /**
     * The default literals 0 here and in getFloatData(key) are ints widened to long and float when
     * passed to the two-argument overloads.
     */
    private long getLongData(String key) {
        return getLongData(key, 0);
    }

    private long getLongData(String key, long defaultValue) {
        return getKv().decodeLong(key, defaultValue);
    }

    private float getFloatData(String key) {
        return getFloatData(key, 0);
    }

    /**
     * The one raw accessor that is public, so outside code can read any float key by name with a
     * default of its own choosing. It still goes through getKv and therefore initializes the store
     * lazily like the rest.
     */
    public float getFloatData(String key, float defaultValue) {
        return getKv().decodeFloat(key, defaultValue);
    }

    /**
     * Deletes one key, so the next read of it yields that getter's default instead of the last
     * stored value.
     */
    private void removeValueForKey(String key) {
        getKv().removeValueForKey(key);
    }

    /**
     * Returns -1 when no type has been stored. Every code listed on setEqType is positive, so -1
     * marks a device whose type has not been configured.
     */
    public int getEqType() {
        return getIntData("eq_type", -1);
    }

    /**
     * @param lx 1 4.0;2 6.0;3 7.0；4 11.6；5 18.5；6 7.0 革新；7 9.0；16 16.0 ；18 18.5三叉戟 ； 20 7.0 3I
     */
    public void setEqType(int lx) {
        LogUtil.v(TAG, "setEqType>>设置设备类型：" + lx);
        updateIntData("eq_type", lx);
    }

    /**
     * Defaults to 1. The setter below drops the Share prefix from its name but writes the same
     * go_out_swip_type key.
     */
    public int getShareGoOutSwipCardType() {
        return getIntData("go_out_swip_type", 1);
    }

    public void setGoOutSwipCardType(int type) {
        updateIntData("go_out_swip_type", type);
    }

    /**
     * isinit defaults to false, so a fresh or cleared store reads as not initialized until
     * setInitOk(true) is stored.
     */
    public boolean getIsInit() {
        return getBooleanData("isinit");
    }

    public void setInitOk(boolean flag) {
        updateBooleanData("isinit", flag);
    }

    /**
     * smashsensitive is a different key from get_smash_sensitive, which getSmashSensitive reads.
     * Both default to 20000 but are stored and changed independently, so a write to one does not
     * show up in the other.
     */
    public int getSmash() {
        return getIntData("smashsensitive", 20000);
    }

    public void setSmash(int smash) {
        updateIntData("smashsensitive", smash);
    }

    public void savePid(String pid) {
        updateStringData("pid", pid);
    }

    public void saveVid(String vid) {
        updateStringData("vid", vid);
    }

    /**
     * Empty string, not null, when pid was never saved; getVid below behaves the same for vid.
     */
    public String getPid() {
        return getStringData("pid", "");
    }

    public String getVid() {
        return getStringData("vid", "");
    }


    /**
     * 4G_type is written by setType_4g near the end of the class and reads 0 until then.
     */
    public int getType_4g() {
        return getIntData("4G_type", 0);
    }

    /**
     * wel_ad_online is written by saveWelAdOnline and reads 1 until that runs.
     */
    public int getWelAdOnline() {
        return getIntData("wel_ad_online", 1);
    }

    /**
     * 保存背光设置
     *
     * @param flevel
     */
    public void saveBrightNess(int flevel) {

        updateIntData("brightness", flevel);

    }

    /**
     * 获取背光设置
     *
     * @return
     */
    public int getBrightNess() {
        // -1 when no brightness has been saved, which lets callers tell "nothing saved" apart from
        // a stored level of 0.
        return getIntData("brightness", -1);
    }

    public int getCom_Id() {
        return getIntData("com_id", 0);
    }

    public void setCom_Id(int com_id) {
        updateIntData("com_id", com_id);
    }

    /**
     * Falls back to the literal LZMH when no factory string has been saved.
     */
    public String getShareDeviceFactoryInfo() {
        return getStringData("factory", "LZMH");
    }

    /**
     * 设置设备厂商
     *
     * @param factory
     */
    public void setShareDeviceFactoryInfo(String factory) {

        updateStringData("factory", factory);
    }

    /**
     * 获取mcu升级状态
     * -1  重新下载
     * 0 检查中
     * 1 升级中
     * 2 升级完成
     *
     * @return
     */
    public int getMcuUpState() {

        // Uses the 0-default overload, so an unset state reads as 0, the same value the doc above
        // gives for the checking state.
        return getIntData("mcu_up_state");


    }

    public void setMcuUpstate(int type) {

        updateIntData("mcu_up_state", type);

    }

    public String getMcuUpPath() {
        return getStringData("mcu_up_path", "");

    }

    public void setMcuUpPath(String path) {
        updateStringData("mcu_up_path", path);
    }


    /**
     * -1 means no MCU baud rate has been stored; setMcuUpPrepaer relies on this value to skip its
     * snapshot. Every read is logged.
     */
    public int getMcuBoudrate() {
        int baudrate = getIntData("mcu_baudrate", -1);
        LogUtil.v(TAG, "获取到波特率：" + baudrate);
        return baudrate;
    }

    /**
     * Writes mcu_baudrate, which is separate from the serial baudrate key read by getBaudrate.
     */
    public void setMcuBoudrate(int baudrate) {
        LogUtil.v(TAG, "波特率设置为：" + baudrate);
        updateIntData("mcu_baudrate", baudrate);

    }

    /**
     * 升级准备
     *
     * @param i
     * @param mcupath
     */
    public void setMcuUpPrepaer(int i, String mcupath) {

        // Snapshots the current MCU baud rate into mcu_oldBaudrate before the state and path
        // change. For example, if mcu_baudrate holds 115200, mcu_oldBaudrate becomes 115200; if it
        // was never set, the read gives -1, the snapshot is skipped and the old value stays as it
        // was (0 on a fresh store).
        int temp = getMcuBoudrate();
        if (temp != -1) {
            setMcuOldBaudrate(temp);
        }
        // The state code i is stored exactly as given; nothing here checks it against the codes
        // listed on getMcuUpState.
        setMcuUpstate(i);
        setMcuUpPath(mcupath);

    }

    /**
     * 0 when no baud rate has ever been snapshotted by setMcuUpPrepaer or set directly.
     */
    public int getMcuOldBaudrate() {
        return getIntData("mcu_oldBaudrate", 0);
    }

    public void setMcuOldBaudrate(int oldBaudrate) {
        updateIntData("mcu_oldBaudrate", oldBaudrate);
    }

    /**
     * Returns null, not an empty string, when no MCU version has been saved, so callers have to
     * check before using the result.
     */
    public String getMcuVersion() {
        return getStringData("mcu_version", null);

    }

    public void setMcuVersion(String version) {
        LogUtil.v(TAG, "mcu 版本设置为：" + version);

        updateStringData("mcu_version", version);

    }


    /**
     * Defaults to four zeros; getAddrManager uses the same default under its own addr_manager key.
     */
    public String getAddrHouse() {
        return getStringData("addr_house", "0000");

    }

    public void setAddrHouse(String addr) {
        LogUtil.v(TAG, "设置设备类型");

        updateStringData("addr_house", addr);
    }

    public String getAddrManager() {
        return getStringData("addr_manager", "0000");
    }

    public void setAddrManager(String addrManager) {
        LogUtil.v(TAG, "设置设备类型");

        updateStringData("addr_manager", addrManager);
    }

    /**
     * Native and destination addresses both default to eight zeros and are kept as strings;
     * nothing here parses or validates them.
     */
    public String getNativeAddr() {
        return getStringData("native_addr", "00000000");
    }

    public void setNativeAddr(String addr) {
        LogUtil.v(TAG, "设置本机地址：" + addr);

        updateStringData("native_addr", addr);
    }

    //获取接收方地址
    public String getDstAddr() {

        String addr = "";
        // Overwrites the empty initializer at once, so the result is the stored address or the
        // eight-zero default, and each read is logged.
        addr = getStringData("dst_addr", "00000000");

        LogUtil.i(TAG, "getDstAddr>>出门门禁地址:" + addr);

        return addr;
    }

    //设置接收方地址
    public void setDstAddr(String addr) {
        LogUtil.v(TAG, "设置接收方地址：" + addr);

        updateStringData("dst_addr", addr);
    }

    /**
     * Saved under go_out_bluetooth_mac; getShareGoOutBluetoothMac reads it back with an
     * empty-string default.
     */
    public void saveGoOutBluetoothMac(String mac) {

        updateStringData("go_out_bluetooth_mac", mac);
    }

    public String getShareGoOutBluetoothMac() {
        return getStringData("go_out_bluetooth_mac", "");
    }

    // 获取巡检状态
    public boolean getCycleCheckState() {
        boolean state = false;
        // Goes through the false-default overload, so an unset inspection state reads as off.
        state = getBooleanData("mcu_cycleCheckState");

        return state;
    }

    public void setCycleCheckState(boolean state) {

        LogUtil.v(TAG, "设置巡检状态");
        updateBooleanData("mcu_cycleCheckState", state);

    }

    /**
     * 获取防分离是否开启
     *
     * @return true 开启
     */
    public boolean getPreventSplitState() {
        boolean state = false;
        // Defaults to true, unlike most boolean getters here, so prevent-split reads as enabled
        // until false is explicitly stored.
        state = getBooleanData("preventSplit_State", true);
        return state;
    }

    public void setPreventSplitState(boolean flag) {
        updateBooleanData("preventSplit_State", flag);
    }

    //    获取补光灯状态
    public boolean getShare_keylight_state() {
        boolean state = false;
        // The key-light state reads false when it has never been set.
        state = getBooleanData("keyLightState");
        return state;
    }

    //    设置补光灯
    public void setShare_keylight_state(boolean flag) {
        updateBooleanData("keyLightState", flag);
    }

    /**
     * 获取人脸质量
     *
     * @return
     */
    public int getface_quality() {
        int face_quality = 0;
        // face_quality defaults to 6 when setface_quality has never been called.
        face_quality = getIntData("face_quality", 6);
        return face_quality;
    }

    /**
     * 获取活体类型
     *
     * @return
     */
    public int getIs_face() {
        int is_face = 0;
        // Uses the 0-default overload, so an unset liveness type reads as 0.
        is_face = getIntData("is_face");
        return is_face;
    }

    /**
     * 设置是否第一次安装
     */
    public void setFirsInstallAPK(boolean flag) {

        updateBooleanData("first_installl_app", flag);
    }

    /**
     * 获取第一次安装标识
     *
     * @return
     */
    public boolean getFirsInstallAPK() {
        // Defaults to true, so a fresh or cleared store reports a first install until
        // setFirsInstallAPK(false) is stored. The key is spelled first_installl_app, and the
        // setter above writes the same spelling.
        return getBooleanData("first_installl_app", true);
    }

    /**
     * 设置活体类型
     *
     * @param is_face
     */
    public void setIs_face(int is_face) {

        updateIntData("is_face", is_face);
    }

    /**
     * 获取识别失败活体检测提示语
     *
     * @return
     */
    public int getRecogitionSpoofing() {
        int recognitionSpoofing = 0;
        // recognitionSpoofing reads 0 when setRecogitionSpoofing has never been called.
        recognitionSpoofing = getIntData("recognitionSpoofing");
        return recognitionSpoofing;
    }

    /**
     * 百度人脸 重复开门事件间隔
     *
     * @return
     */
    public long getoepn_baidu_door_space() {
        long baidu_face_space = 0;
        // Read as a long; 8 comes back when the key has never been written.
        baidu_face_space = getLongData("open_baidu_door_space", 8);
        return baidu_face_space;

    }

    /**
     * 百度识别最小范围
     *
     * @return
     */
    public float getbaidu_face_mini_range() {
        float mini_range = 0;
        // setbaidu_face_mini_range stores this key as an int, so it is read with the int decoder
        // and widened on return. A stored 40 comes back as 40.0f, and an unset key gives the
        // default 40 as 40.0f.
        mini_range = getIntData("baidu_face_mini_range", 40);
        return mini_range;
    }

    public String getShareZodiac() {
        return getStringData("zodiac", "");
    }

    public void setShareZodiac(String zodiac) {
        updateStringData("zodiac", zodiac);
    }

    public boolean getShareRTBMD5Check() {

        // ad_md5_check is written by setShareRTBMD5Check near the end of the class; it reads false
        // until then.
        return getBooleanData("ad_md5_check", false);
    }

    /**
     * 设置设备是否需要截图
     */
    public void setShareRTBAdIsScreenshot(int replay) {
        LogUtil.v(TAG, "设置rtb广告是否截图:" + replay);
        updateIntData("is_rtb_ad_screenshot", replay);

    }

    public int getShareRTBAdIsScreenshot() {
        // Screenshot flag stored as an int rather than a boolean; 0 when unset.
        return getIntData("is_rtb_ad_screenshot", 0);

    }


    public void setShareRTBAdTarget(int target) {
        LogUtil.v(TAG, "设置rtb广告来源:" + target);
        updateIntData("ad_target", target);

    }

    public int getShareRTBAdTarget() {
        // -1 when no ad source has been stored.
        return getIntData("ad_target", -1);

    }

    public void setShareRTBScreenshotRounds(String rounds) {
        LogUtil.v(TAG, "设置rtb广告轮次:" + rounds);
        updateStringData("screenshot_rounds", rounds);
    }

    public String getShareRTBScreenshotRounds() {
        // Rounds and material size (below) are kept as strings rather than numbers, with defaults
        // "1" and "100".
        return getStringData("screenshot_rounds", "1");
    }

    public void setShareRTBScreenshotMaterialSize(String scale) {
        LogUtil.v(TAG, "设置rtb广告截屏大小:" + scale);

        updateStringData("material_size", scale);

    }

    public String getShareRTBScreenshotMaterialSize() {
        return getStringData("material_size", "100");
    }

    public void setShareRTBScreenshotType(int type) {
        LogUtil.v(TAG, "设置rtb广告截屏方式:" + type);
        updateIntData("screenshot_type", type);

    }

    public int getShareRTBScreenshotType() {
        // -1 when no screenshot type has been stored.
        return getIntData("screenshot_type", -1);
    }

    public void setRTBScreenshotReport(String s) {
        LogUtil.v(TAG, "设置rtb广告当前截屏上报信息:" + s);
        updateStringData("rtb_screenshot_report", s);
    }

    public String getRTBScreenshotReport() {
        // Report info and screenshot id (below) read as empty strings when unset.
        return getStringData("rtb_screenshot_report", "");
    }

    public void setRTBScreenshot(String id) {
        LogUtil.v(TAG, "设置rtb广告已截屏信息:" + id);
        updateStringData("rtb_screenshot", id);
    }

    public String getRTBScreenshot() {
        return getStringData("rtb_screenshot", "");
    }

    public void setLaunchTime(long time) {
        LogUtil.v(TAG, "设置APP启动时间戳:" + time);
        // Timestamp stored as a long; getLaunchTime returns 0 until one is recorded.
        updateLongData("launchTime", time);
    }

    public long getLaunchTime() {
        return getLongData("launchTime", 0);
    }

    // 获取摄像头异常标识状态
    public boolean getCameraExceptionMark() {
        // False-default overload, so no camera exception is reported on a fresh store.
        return getBooleanData("camera_exception");
    }

    // 保存摄像头异常状态
    public void saveCameraExceptionMark(boolean flag) {
        updateBooleanData("camera_exception", flag);
    }

    // 设置重启次数
    public void setrestartcoun(int count) {
        // Writes restartcount, the key getrestartcount reads, even though the method name ends in
        // coun.
        updateIntData("restartcount", count);
    }

    // 获取重启次数
    public int getrestartcount() {
        // Uses the 0-default overload, so a device that has never recorded a restart count reads
        // 0.
        return getIntData("restartcount");
    }

    // 获取摄像头显示异常状态
    public boolean getCamera_Display_Exception() {
        return getBooleanData("camera_display_exception", false);
    }

    // 保存摄像头显示异常状态
    public void saveCamera_Display_Exception(boolean flag) {
        updateBooleanData("camera_display_exception", flag);
    }

    // 设置摄像头重头打开app的次数
    public void setCameraRestartCount(int count) {
        updateIntData("camerarestartcount", count);
    }

    // 获取摄像头重头打开app的次数
    public int getCameraRestartCount() {
        // Camera restart count is separate from restartcount and also defaults to 0.
        return getIntData("camerarestartcount", 0);
    }

    // 获取rtb广告playid

    public String getShareRTBPlayId() {
        return getStringData("rtb_ad_play_id", "");
    }

    // 设置rtb广告playid
    public void setShareRTBPlayId(String id) {
        LogUtil.v(TAG, "设置rtb广告的play_id:" + id);
        updateStringData("rtb_ad_play_id", id);
    }

    public int getShareRTBAdIsPlay() {
        // Play flag stored as an int; 0 when unset. The setter is named with a capital S but
        // writes the same is_play_rtb_ad key.
        return getIntData("is_play_rtb_ad", 0);
    }

    public void SetShareRTBAdIsPlay(int replay) {
        LogUtil.v(TAG, "设置是播放rtb广告：" + replay);
        updateIntData("is_play_rtb_ad", replay);
    }

    public int getShareRTBPoolSize() {

        // Ad pool size defaults to 10 entries when never set.
        return getIntData("ad_pool_size", 10);
    }

    public void setShareRTBPoolSize(int size) {
        LogUtil.v(TAG, "设置rtb广告的poolSize:" + size);
        updateIntData("ad_pool_size", size);
    }

    public String getShareRTBNoTime() {
        // ad_no_time is written by setShareRTBNoTime near the end of the class and reads empty
        // until then.
        return getStringData("ad_no_time", "");
    }

    // 人脸初始化步骤是否全部走过
    public void set_ResetMergState(boolean flag) {

        updateBooleanData("resetmergstate", flag);
    }

    public boolean get_ResetMergState() {
        // Defaults to false, so face setup counts as not fully completed until true is stored.
        return getBooleanData("resetmergstate", false);
    }

    public void setTK_SWITCH(int flag) {

        updateIntData("tk_switch", flag);
    }

    public int getTK_SWITCH() {
        // 0 when tk_switch has never been set.
        return getIntData("tk_switch");
    }


    public void setface_similarity(int index) {
        updateIntData("face_similarity", index);
    }

    public int getface_similarity() {
        // face_similarity defaults to 75; it is a separate key from baidu_face_similarity, which
        // defaults to 80.
        return getIntData("face_similarity", 75);
    }

    public void setis_baidu_face(int index) {
        updateIntData("is_baidu_face", index);
    }


    // 设置百度人脸最小范围
    public void setbaidu_face_mini_range(int range) {
        updateIntData("baidu_face_mini_range", range);
    }


    public int getis_baidu_face() {
        // is_baidu_face reads 0 through the single-argument overload.
        return getIntData("is_baidu_face");
    }

    public void setToken(String token) {
        updateStringData("token", token);
    }

    public String getToken() {
        // Returns the marker string NO_TOKEN rather than empty or null when no token has been
        // saved, so absence shows up as that literal.
        return getStringData("token", "NO_TOKEN");
    }

    /**
     * 设置重复开门时间间隔
     *
     * @param baidu_face_space
     */
    public void setoepn_baidu_door_space(int baidu_face_space) {
        // Writes the key that getoepn_baidu_door_space reads; the int parameter is stored through
        // updateIntData.
        updateIntData("open_baidu_door_space", baidu_face_space);
    }

    /**
     * 设置百度人脸相似度
     *
     * @param similarity
     */
    public void setbaidu_face_similarity(int similarity) {
        updateIntData("baidu_face_similarity", similarity);
    }

    public int getbaidu_face_similarity() {
        int baidu_face_similarity = 0;
        // The 0 initializer is discarded at once; the result is the stored value or 80.
        baidu_face_similarity = getIntData("baidu_face_similarity", 80);
        return baidu_face_similarity;
    }

    /**
     * 是否允许3g/4g 上传人脸数据
     *
     * @param value
     */
    public void setis_3g_net_types(Integer value) {
        // value is an Integer unboxed to int when passed on, so calling this with null throws
        // NullPointerException.
        updateIntData("net_types", value);

    }

    public int getprobe_log_switch() {
        // Probe log switch and probe switch (below) both default to 0.
        return getIntData("probe_log_switch", 0);
    }


    public int getprobe_switch() {
        return getIntData("probe_switch", 0);
    }

    /**
     * 设置人脸质量
     *
     * @param index
     */
    public void setface_quality(int index) {
        updateIntData("face_quality", index);
    }

    /**
     * 活体注册提示语
     *
     * @param index
     */
    public void setEnrollSpoofing(int index) {
        updateIntData("enrollSpoofing", index);
    }

    /**
     * 识别失败活体检测提示语
     *
     * @param index
     */
    public void setRecogitionSpoofing(int index) {
        updateIntData("recognitionSpoofing", index);
    }

    public void setFace_Similarity_Log(int index) {
        updateIntData("Face_Similarity_Log", index);
    }

    public void setis_have_probe(int index) {
        updateIntData("is_have_probe", index);
    }

    public int getEnrollSpoofing() {
        // enrollSpoofing reads 0 when setEnrollSpoofing has never been called.
        return getIntData("enrollSpoofing");

    }

    public int getFace_Similarity_Log() {
        // The key keeps its capitalized spelling Face_Similarity_Log, matching the setter; 0 when
        // unset.
        return getIntData("Face_Similarity_Log");
    }


    public void setprobe_switch(int index) {
        updateIntData("probe_switch", index);
    }

    public void setprobe_log_switch(int index) {
        updateIntData("probe_log_switch", index);
    }

    public void setBT_Mac(String bt) {
        updateStringData("bt_mac", bt);
    }

    public String getBT_Mac() {
        return getStringData("bt_mac", "");
    }

    public void setBT_Module(boolean flag) {

        updateBooleanData("bt_module", flag);
    }

    public boolean getBT_Module() {
        // Bluetooth module flag reads false until set; the MAC and name below read as empty
        // strings.
        return getBooleanData("bt_module", false);
    }


    public void setBT_Name(String name) {
        updateStringData("bt_name", name);
    }

    public String getBT_Name() {
        return getStringData("bt_name", "");
    }

    public void setSerialNum(String serial_num) {
        updateStringData("serial_num", serial_num);
    }

    public String getSerialNum() {
        // Empty string when no serial number has been saved.
        return getStringData("serial_num", "");
    }

    public void setHBSeconds(int seconds) {
        updateIntData("eq_hb_seconds", seconds);
    }

    public int getHBSeconds() {
        // Heartbeat interval reads 0 through the single-argument overload when never set.
        return getIntData("eq_hb_seconds");
    }

    // 设置交换机ip
    public void setSwitchIp(String ip) {
        updateStringData("switch_ip", ip);
    }


    public String getSwitchIp() {
        return getStringData("switch_ip", "");
    }

    // 设置交换机端口号
    public void setSwitchPort(int port) {
        updateIntData("switch_port", port);
    }

    // 获取交换机端口号
    public int getSwitchPort() {
        // Switch port reads 0 when never set; the IP above reads as empty.
        return getIntData("switch_port");
    }

    // 设置心跳发送方式
    public void setHeartType(int type) {
        updateIntData("heart_type", type);
    }

    public int getHeartType() {
        // heart_type reads 0 when unset.
        return getIntData("heart_type");
    }

    public void setIsUpdatingMcu(boolean flag) {
        updateBooleanData("updating_mcu", flag);
    }

    public boolean getIsUpdatingMcu() {
        // Defaults to false, so no MCU update is considered in progress on a fresh or cleared
        // store.
        return getBooleanData("updating_mcu", false);
    }

    // 设置人脸采集宽度
    public void setCameraWidth(int width) {
        updateIntData("width_camera", width);
    }

    public int getCameraWidth() {
        // Capture width defaults to 640 and height (below) to 480. They are separate keys, so
        // changing one leaves the other as it was.
        return getIntData("width_camera", 640);
    }

    // 设置人脸采集高度
    public void setCameraHeight(int height) {
        updateIntData("height_camera", height);
    }

    public int getCameraHeight() {
        return getIntData("height_camera", 480);
    }


    public void setEtherNetConfig(String json) {
        updateStringData("Static_Ethernet_parameters", json);
    }

    /**
     * The getter spelled Echer reads the same Static_Ethernet_parameters key that
     * setEtherNetConfig writes; the JSON text is stored as is, without parsing.
     */
    public String getEcherNetConfig() {
        return getStringData("Static_Ethernet_parameters", "");
    }


    public void setMcuModle(int modle) {
        updateIntData("get_mcu_modle", modle);
    }

    public int getMcuModle() {
        // Stored under get_mcu_modle despite the setter name; defaults to 1.
        return getIntData("get_mcu_modle", 1);
    }

    // 设置破坏灵敏度
    public void setSmashSensitive(int num) {
        updateIntData("get_smash_sensitive", num);
    }

    public int getSmashSensitive() {
        // See getSmash: this key is independent of smashsensitive even though both default to
        // 20000.
        return getIntData("get_smash_sensitive", 20000);
    }

    // 设置mcu巡检周期
    public void setmcurecycletime(int time) {
        updateIntData("mcurecyclechecktime", time);
    }

    public int getmcurecycletime() {
        // MCU check cycle defaults to 4 when never set.
        return getIntData("mcurecyclechecktime", 4);
    }

    // 设置音量信息
    public void setVoiceInfo(String la) {
        updateStringData("voice_set_param", la);
    }

    // 获取音量信息
    public String getVoiceInfo() {
        // Volume settings are kept as one opaque string; empty when unset.
        return getStringData("voice_set_param", "");
    }


    // 设置屏幕旋转信息
    public void setScreenInfo(String screen) {
        updateStringData("screen_info", screen);
    }

    // 获取屏幕旋转信息
    public String getScreenInfo() {
        // screen_info and set_screen_json (used by the next pair) are different keys, so writing
        // one does not change the other.
        return getStringData("screen_info", "");
    }

    /**
     * 设置屏幕旋转参数
     *
     * @param screenData
     */
    public void setSetScreenInfo(String screenData) {
        updateStringData("set_screen_json", screenData);
    }

    /**
     * 获取屏幕旋转配置参数
     *
     * @return
     */
    public String getSetScreenInfo() {
        return getStringData("set_screen_json", "");
    }

    /**
     * 获取门禁安全码，AutoSafeToken
     *
     * @return
     */
    public String getAutosafetoken() {
        // Empty string when no safety code has been saved; the area code below behaves the same.
        return getStringData("autosafetoken", "");
    }

    /**
     * 设置门禁安全码，AutoSafeToken
     *
     * @param autoSafeToken
     */
    public void setAutosafetoken(String autoSafeToken) {
        updateStringData("autosafetoken", autoSafeToken);
    }

    /**
     * 获取门禁批次码，AreaCode
     *
     * @return
     */
    public String getAreaCode() {

        return getStringData("area_code", "");
    }

    /**
     * 设置门禁批次码，AreaCode
     *
     * @param areacode
     */
    public void setAreaCode(String areacode) {

        updateStringData("area_code", areacode);
    }

    /**
     * 设置摄像头dui是否打开
     *
     * @param cameras
     */
    public void setOpenCameras(boolean cameras) {
        updateBooleanData("opencameras", cameras);
    }

    /**
     * 获取摄像头dui是否打开
     *
     * @return
     */
    public boolean getOpenCameras() {
        // Defaults to false until setOpenCameras stores a value.
        return getBooleanData("opencameras", false);
    }

    /**
     * 保存物业服务电话号码
     *
     * @param num
     */
    public void setPropertyNum(String num) {
        updateStringData("property_service_number", num);
    }

    /**
     * 获取物业服务电话号码
     *
     * @return
     */
    public String getPropertyNum() {
        // Falls back to the literal 8888 when no property number has been saved.
        return getStringData("property_service_number", "8888");
    }

    /**
     * 保存摄像头RGB的PID和VID
     *
     * @param pid
     */
    public void setCamera_RGB_PID(String pid) {
        updateStringData("cameraid_rgb_pid", pid);
    }

    /**
     * 获取摄像头RGB的PID和VID
     *
     * @return
     */
    public String getCamera_RGB_PID() {
        // Each camera id getter has a fixed fallback string; the values are returned as stored and
        // are not parsed here.
        return getStringData("cameraid_rgb_pid", "0202");
    }


    /**
     * 保存摄像头IR的PID和VID
     *
     * @param pid
     */
    public void setCamera_IR_PID(String pid) {
        updateStringData("cameraid_ir_pid", pid);
    }

    /**
     * 获取摄像头IR的PID和VID
     *
     * @return
     */
    public String getCamera_IR_PID() {
        return getStringData("cameraid_ir_pid", "3c13");
    }

    /**
     * 保存摄像头erweima的PID和VID
     *
     * @param pid
     */
    public void setCamera_erweima_PID(String pid) {
        updateStringData("cameraid_erweima_pid", pid);
    }

    /**
     * 获取摄像头erweima的PID和VID
     *
     * @return
     */
    public String getCamera_erweima_PID() {
        return getStringData("cameraid_erweima_pid", "3843");
    }

    /**
     * @return string
     */
    public String getCamera_RGB() {
        return getStringData("cameraid_rgb", "2dbb");
    }


    /**
     * 设置camera RGB
     */
    public void setCamera_RGB(String value) {
        updateStringData("cameraid_rgb", value);
    }

    /**
     * @return string
     */
    public String getCamera_IR() {
        return getStringData("cameraid_ir", "26e0");
    }


    /**
     * 设置camera IR
     */
    public void setCamera_IR(String value) {
        updateStringData("cameraid_ir", value);
    }

    /**
     * @return string
     */
    public String getCamera_erweima() {
        return getStringData("cameraid_erweima", "058f");
    }

    /**
     * 设置camera_erweima
     */
    public void setCamera_erweima(String value) {
        updateStringData("cameraid_erweima", value);
    }


    /**
     * 记录摄像头DUI数据
     */
    public void setLocal_Camera_RGB(String value) {
        // The local_cameraid_* keys and the cameraid_* keys form six pairs with identical
        // defaults, so both sides of a pair read the same until one of them is written.
        updateStringData("local_cameraid_rgb", value);
    }

    public String getLocal_Camera_RGB() {
        return getStringData("local_cameraid_rgb", "2dbb");
    }


    public void setLocal_Camera_IR(String value) {
        updateStringData("local_cameraid_ir", value);
    }

    /**
     * @return string
     */
    public String getLocal_Camera_IR() {
        return getStringData("local_cameraid_ir", "26e0");
    }

    public void setLocal_Camera_erweima(String value) {
        updateStringData("local_cameraid_erweima", value);
    }


    /**
     * @return string
     */
    public String getLocal_Camera_erweima() {
        return getStringData("local_cameraid_erweima", "058f");
    }


    /**
     * 设置摄像头RGB的PID与VID
     */
    public void setLocal_Camera_RGB_PID(String value) {
        updateStringData("local_cameraid_rgb_pid", value);
    }

    public String getLocal_Camera_RGB_PID() {
        return getStringData("local_cameraid_rgb_pid", "0202");
    }


    /**
     * 设置摄像头IR的PID与VID
     */
    public void setLocal_Camera_IR_PID(String value) {
        updateStringData("local_cameraid_ir_pid", value);
    }

    /**
     * @return string
     */
    public String getLocal_Camera_IR_PID() {
        return getStringData("local_cameraid_ir_pid", "3c13");
    }

    /**
     * 设置摄像头erweima的PID与VID
     */
    public void setLocal_Camera_erweima_PID(String value) {
        updateStringData("local_cameraid_erweima_pid", value);
    }


    /**
     * @return string
     */
    public String getLocal_Camera_erweima_PID() {
        return getStringData("local_cameraid_erweima_pid", "3843");
    }

    /**
     * 获取网络
     *
     * @return
     */
    public boolean getNetAvailable() {
        // Defaults to false, so the network reads as unavailable until setNetAvailable(true) is
        // stored.
        return getBooleanData("net_status", false);
    }


    /**
     * 设置网络状态值
     *
     * @param available
     */
    public void setNetAvailable(boolean available) {
        updateBooleanData("net_status", available);
    }

    /**
     * 获取是否能够进入主菜单
     *
     * @return
     */
    public boolean getSettingMenu() {
        // Defaults to false, so menu access is off until enabled.
        return getBooleanData("settingmenu", false);
    }


    /**
     * 设置是否能够进入主菜单
     *
     * @param available
     */
    public void setSettingMenu(boolean available) {
        updateBooleanData("settingmenu", available);
    }

    /**
     * 数字机器扩展
     *
     * @param digital_ext_switch
     */
    public void setDigitalExtSwitch(int digital_ext_switch) {
        updateIntData("digital_ext_switch", digital_ext_switch);
    }

    public int getDigitalExtSwitch() {
        // Digital extension switch stored as an int; 0 when unset.
        return getIntData("digital_ext_switch", 0);
    }


    public void setNetCount(int count) {
        updateIntData("net_count", count);
    }

    public int getNetCount() {
        // Network count reads 0 when never set.
        return getIntData("net_count", 0);
    }

    public void setHealthSwitch(String health_switch) {
        updateStringData("health_switch", health_switch);
    }

    public String getHealthSwitch() {
        // Health and temperature switches are stored as strings with the default "0", not as
        // booleans or ints.
        return getStringData("health_switch", "0");
    }

    public void setYsTempSwitch(String param) {
        updateStringData("ys_temp_switch", param);
    }

    public String getYsTempSwitch() {
        return getStringData("ys_temp_switch", "0");
    }

    public void setYsTempModularSwitch(String param) {
        updateStringData("ys_temp_modular_switch", param);
    }

    public String getYsTempModularSwitch() {
        return getStringData("ys_temp_modular_switch", "0");
    }

    /**
     * Stored with updateFloatData, the only float writer used here, and read back through the
     * public float getter.
     */
    public void setYsTempSpace(float param) {
        updateFloatData("ys_temp_space", param);
    }

    public float getYsTempSpace() {
        // Threshold defaults to 37.8 when never set.
        return getFloatData("ys_temp_space", 37.8f);
    }

    public void setYsTempDangerTips(String param) {
        updateStringData("ys_temp_danger_tips", param);
    }

    public String getYsTempDangerTips() {
        // Falls back to a fixed Chinese warning text when no custom tip has been saved.
        return getStringData("ys_temp_danger_tips", "体温异常，请联系物业");
    }

    //    获取串口波特率
    public int getBaudrate() {
        // baudrate, default 9600, is a different key from mcu_baudrate, default -1, which the MCU
        // upgrade methods use.
        return getIntData("baudrate", 9600);
    }

    //    设置串口波特率
    public void setBaudrate(int baudrate) {
        updateIntData("baudrate", baudrate);
    }

    /**
     * 智护模块开关
     */
    public void setSdModularSwitch(boolean param) {
        // Stored under sc_modular_switch; the room-number switch below uses sc_switch.
        updateBooleanData("sc_modular_switch", param);
    }

    public boolean getSdModularSwitch() {
        return getBooleanData("sc_modular_switch", false);
    }

    /**
     * 设置智护房间号开关
     */
    public void setSdSwitch(boolean param) {
        updateBooleanData("sc_switch", param);
    }

    /**
     * 获取智护房间号开关
     */
    public boolean getSdSwitch() {
        return getBooleanData("sc_switch", false);
    }


    /**
     * 物联设备
     */
    public void setDevice_code(String code) {
        // Device code reads as empty when unset.
        updateStringData("device_code", code);
    }

    public String getDevice_code() {
        return getStringData("device_code", "");
    }


    /**
     * 设置跟随拍照间隔
     */

    public void setFollowPicSpace(int time) {
        updateIntData("follow_pic_space", time);
    }

    public int getFollowPicSpace() {
        // Follow-photo interval defaults to 2; the switch below defaults to 0.
        return getIntData("follow_pic_space", 2);
    }

    /**
     * 记录跟随拍照开关状态
     */

    public void setFollowPicSwitch(int flag) {
        updateIntData("follow_pic_switch", flag);
    }

    public int getFollowPicSwitch() {
        return getIntData("follow_pic_switch", 0);
    }

    /**
     * 记录帧聚开关
     */
    public void setZjSwitch(boolean zj_switch) {
        // Read back by getZjSwitch further down, which defaults to false.
        updateBooleanData("zj_switch", zj_switch);
    }

    public void setHealthSecondSwitch(boolean healthSecondSwitch) {
        // Read back by getHealthSecondSwitch further down, which defaults to true.
        updateBooleanData("healthsecond_switch", healthSecondSwitch);
    }
    /**
     * 获取是否B158设备
     */
    public boolean getVillaMachine_switch() {
        // Defaults to false when never set.
        return getBooleanData("villamachine_switch",false);
    }

    public void setVillaMachine_switch(boolean switch_ex) {
        updateBooleanData("villamachine_switch", switch_ex);
    }

    /**
     * 获取是否开机密码
     */
    public boolean getCom_Pwd_switch() {
        // Defaults to false, so the boot password is off until enabled.
        return getBooleanData("com_pwd_switch",false);
    }

    public void setCom_Pwd_switch(boolean switch_ex) {
        updateBooleanData("com_pwd_switch", switch_ex);
    }

    /**
     * 获取帧聚开关
     */
    public boolean getZjSwitch() {
        return getBooleanData("zj_switch", false);
    }

    public boolean getHealthSecondSwitch() {
        return getBooleanData("healthsecond_switch", true);
    }

    /**
     * 设置当前月份
     */

    public void setMonth(int month) {

        updateIntData("month", month);

    }

    public int getMonth() {
        // Month and date (below) both default to 1 when never set.
        return getIntData("month", 1);
    }

    /**
     * 设置日期
     */

    public void setDate(int date) {

        updateIntData("date", date);
    }

    public int getDate() {
        return getIntData("date", 1);
    }

    /**
     * 记录通讯总流量
     *
     */
    public void setOld_FlowCount(long oldflowcount) {

        // Total, monthly and daily flow counters are separate long keys, each reading 0 until
        // written; nothing here resets or adds them up.
        updateLongData("oldflowcount", oldflowcount);

    }

    public long getOld_FlowCount() {
        return getLongData("oldflowcount", 0);

    }

    /***
     * 记录当月流量
     *
     */
    public void setMonthFlowCount(long monthflowCount) {


        updateLongData("monthflowcount", monthflowCount);

    }

    public long getMonthFlowCount() {
        return getLongData("monthflowcount", 0);

    }

    /***
     * 记录当日流量
     *
     */
    public void setDateFlowCount(long dateflowCount) {
        updateLongData("dateflowcount", dateflowCount);

    }

    public long getDateFlowCount() {
        return getLongData("dateflowcount", 0);
    }

    public void setJosn_Roomname_Pwd(String json) {
        updateStringData("josn_roomname_pwd", json);
    }

    public String getJosn_Roomname_Pwd() {
        // The JSON text is stored as is; empty string when unset.
        return getStringData("josn_roomname_pwd", "");
    }


    /**
     * 记录从云端获取到门牌名
     *
     * @param room_name
     */
    public void setRoomName(String room_name) {
        updateStringData("room_name", room_name);
    }

    /**
     * 从云端获取到门牌名
     *
     * @return
     */
    public String getRoomName() {
        // Uses the null-default overload, so an unset room name comes back as null.
        return getStringData("room_name");
    }

    /**
     * 固定开门密码
     *
     * @param pwd
     */
    public void setFixed_Password(String pwd) {
        updateStringData("fixed_password", pwd);
    }

    public String getFixed_Password() {
        // Also null when unset, through the single-argument overload.
        return getStringData("fixed_password");
    }

    /**
     * 设置数字键盘开关
     *
     * @param pwd_switch
     */
    public void setPwd_Switch(boolean pwd_switch) {
        updateBooleanData("pwd_switch", pwd_switch);
    }

    public boolean getPwd_Switch() {
        // Keypad switch defaults to false.
        return getBooleanData("pwd_switch", false);
    }

    /**
     * 记录人脸识别是否生效
     *
     * @param effective_switch
     */
    public void setFace_Effective_Switch(int effective_switch) {
        updateIntData("face_effective_switch", effective_switch);
    }

    public int getFace_Effective_Switch() {
        // Face effective switch stored as an int; 0 when unset.
        return getIntData("face_effective_switch", 0);
    }

    /**
     * 纯人脸机预览开关
     *
     * @param preview_switch
     */
    public void setDevice7_Face_Preview_Switch(boolean preview_switch) {
        updateBooleanData("device7_face_preview_switch", preview_switch);
    }

    public boolean getDevice7_Face_Preview_Switch() {
        // Both preview switches, this and the device18 one below, default to false.
        return getBooleanData("device7_face_preview_switch", false);
    }


    /**
     * 人脸云对讲机型人脸预览开关
     *
     * @param preview_switch
     */
    public void setDevice18_Face_Preview_Switch(boolean preview_switch) {
        updateBooleanData("device18_face_preview_switch", preview_switch);
    }

    public boolean getDevice18_Face_Preview_Switch() {
        return getBooleanData("device18_face_preview_switch", false);
    }


    /**
     * 设备类型
     *
     * @param type
     */
    public void setDEVICE_TYPE(int type) {
        updateIntData("device_type", type);
    }

    public int getDEVICE_TYPE() {
        // device_type defaults to 1 and is a separate key from eq_type, which defaults to -1.
        return getIntData("device_type", 1);
    }

    //雷达开关
    public void setRadar_Switch(boolean radar) {
        updateBooleanData("radar_switch", radar);
    }

    public boolean getRadar_Switch() {
        // Radar and video switches default to true, so both read as on until false is stored.
        return getBooleanData("radar_switch", true);
    }

    //录像开关
    public void setVideo_Switch(boolean video) {
        updateBooleanData("video_switch", video);
    }

    public boolean getVideo_Switch() {
        return getBooleanData("video_switch", true);
    }


    /**
     * 记录print_log开关状态
     *
     * @param print_log
     */
    public void setPrint_Log_Switch(int print_log) {
        updateIntData("print_log_switch", print_log);
    }

    public int getPrint_Log_Switch() {
        // Print log switch stored as an int; 0 when unset.
        return getIntData("print_log_switch", 0);
    }

    public void setAreaId(int areaId) {
        updateIntData("areaId", areaId);
    }

    public int getAreaId() {
        // Defaults to 350000 when no area id has been stored; the city id below defaults to 0.
        return getIntData("areaId", 350000);
    }

    public void setCityId(int cityId) {
        updateIntData("cityId", cityId);
    }

    public int getCityId() {
        return getIntData("cityId", 0);
    }

    public void setElapsedRealTime(long elapsedRealTime) {
        updateLongData("elapsed_real_time", elapsedRealTime);
    }

    public long getElapsedRealTime() {
        // Stored as a long; 0 until setElapsedRealTime runs.
        return getLongData("elapsed_real_time", 0);
    }


    /**
     * 公有云设备mac地址
     *
     * @param mac
     */
    public void setMac(String mac) {
        updateStringData("mac", mac);
    }

    public String getMac() {

        // MAC and IP (below) read as empty strings when unset.
        return getStringData("mac", "");
    }

    /**
     * 公有云设备ip地址
     *
     * @param ip
     */
    public void setIp(String ip) {
        updateStringData("ip", ip);
    }

    public String getIp() {
        return getStringData("ip", "");
    }

    public void setIsCreateDefaultValue(int isCreateDefaultValue) {
        updateIntData("create_default_value", isCreateDefaultValue);
    }

    public int getIsCreateDefaultValue() {
        // Stored as an int flag; 0 until written.
        return getIntData("create_default_value", 0);
    }

    public void setRadarTimeClose(String param) {
        updateStringData("radar_time_close", param);
    }

    public String getRadarTimeClose() {
        // Radar close time is kept as a string; empty when unset.
        return getStringData("radar_time_close", "");
    }

    public void setRadarCanOpen(boolean param) {
        updateBooleanData("radar_can_open", param);
    }

    public boolean getRadarCanOpen() {
        // Defaults to true, so the radar may open until false is stored.
        return getBooleanData("radar_can_open", true);
    }

    public void saveRtbCacheTime(int rtb_cache_time) {
        updateIntData("rtb_cache_time", rtb_cache_time);
    }

    public int getRtbCacheTime() {
        // Cache time defaults to 5; cache memory below defaults to 300.
        return getIntData("rtb_cache_time", 5);
    }

    // 设备广告音量
    public void saveMediaVoice(int i) {
        // Stored under medi_voice, with that spelling.
        updateIntData("medi_voice", i);
    }

    // 音频输出类型   自定义 1
    public void setLockType(int i) {
        // Read back by getLockType, which defaults to 0.
        updateIntData("lockType", i);
    }

    // 4g开关配置
    public void setType_4g(int i) {
        // Writes the 4G_type key that getType_4g reads.
        updateIntData("4G_type", i);
    }

    public int getLockType() {
        return getIntData("lockType", 0);
    }

    public void saveWelAdOnline(int wel_ad_online) {
        // Writes the key getWelAdOnline reads with default 1.
        updateIntData("wel_ad_online", wel_ad_online);
    }

    public void SetShareRTBRequestTime(int reset_time) {
        // Stored under no_trb_ad_rest_time, spelled as shown.
        updateIntData("no_trb_ad_rest_time", reset_time);
    }

    public void setShareRtbAdRetryTimes(int times) {
        updateIntData("rtb_no_ad_retry_times", times);
    }

    public void setShareRTBNoTime(String time) {
        // Writes the ad_no_time key that getShareRTBNoTime reads.
        updateStringData("ad_no_time", time);
    }

    public void setShareRTBMD5Check(boolean check) {
        // Writes the key getShareRTBMD5Check reads with default false.
        updateBooleanData("ad_md5_check", check);
    }

    public void saveRtbCacheMemory(int rtb_cache_memory) {
        updateIntData("rtb_cache_memory", rtb_cache_memory);
    }

    public int getRtbCacheMemory() {
        return getIntData("rtb_cache_memory", 300);
    }

    public boolean getShareNeedGetTotalCard() {
        // The three total-sync flags, for cards, rooms and householders, each default to false and
        // are set independently below.
        return getBooleanData("totalCard", false);
    }

    public boolean getShareNeedGetTotalRoom() {
        return getBooleanData("totalRoom", false);
    }

    public boolean getShareNeedGetTotalHouseHolder() {
        return getBooleanData("totalHouseHolder", false);
    }

    public void setShareNeedGetTotalCard(boolean flag) {
        updateBooleanData("totalCard", flag);
    }

    public void setShareNeedGetTotalRoom(boolean flag) {
        updateBooleanData("totalRoom", flag);
    }

    public void setShareNeedGetTotalHouseHolder(boolean flag) {
        updateBooleanData("totalHouseHolder", flag);
    }

    // 二维码开门开关
    public void setQrcodeOpenDoorSwitch(int qrSwitch) {
        updateIntData("qr_open_door_switch", qrSwitch);
    }

    public int getQrcodeOpenDoorSwitch() {
        // QR-code door switch stored as an int; 0 when unset.
        return getIntData("qr_open_door_switch", 0);
    }

    public int getShareClearDB() {
        // clear_db reads 0 until setShareClearDB stores a value.
        return getIntData("clear_db", 0);
    }

    public void setShareClearDB(int clear) {
        updateIntData("clear_db", clear);
    }


    //设置同步房间号
    public void setShareLiftSipOpenDoorRoom(String roomNo) {
        LogUtil.d(TAG, "setShareLiftSipOpenDoorRoom>>s:", roomNo);
        updateStringData("lift_sip_open_door_room", roomNo);
    }

    //获取同步房间号
    public String getShareLiftSipOpenDoorRoom() {
        // Empty string when no room number has been synced.
        return getStringData("lift_sip_open_door_room", "");
    }


    public int getShareRtbAdPicRetryTimes() {
        // Picture retry count defaults to 3.
        return getIntData("rtb_ad_pic_retry_times", 3);
    }

    public void setShareRtbAdPicRetryTimes(int time) {
        updateIntData("rtb_ad_pic_retry_times", time);
    }

    //    设置单双摄切换阈值
    public void setSingeDoubleCamera(int thread) {
        updateIntData("singe_double_camera", thread);
    }

    public int getSingeDoubleCamera() {
        // Single and dual camera threshold defaults to 10.
        return getIntData("singe_double_camera", 10);
    }

    public void set_SystState(boolean state) {

        updateBooleanData("sysstate", state);
    }

    public boolean get_SystState() {
        // False-default overload, so sysstate reads false until set.
        return getBooleanData("sysstate");
    }

    public void set_is_push_updae_dev(boolean flag) {

        updateBooleanData("is_push_updae_dev", flag);
    }

    public boolean get_is_push_updae_dev() {

        // The key is spelled is_push_updae_dev in both the getter and the setter; it defaults to
        // false.
        return getBooleanData("is_push_updae_dev", false);

    }

}
