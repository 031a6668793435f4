/*
 * Holds a large, flat set of configuration values as ints, Strings, doubles, longs and a few
 * nested objects. The nested EqVolBean groups several volume profiles. Field names keep the exact
 * snake_case of the keys they bind to, because Gson maps JSON keys to field names by default; the
 * one key that is a Java keyword is remapped with @SerializedName. Fields with initializers keep
 * those values as defaults until a setter or a deserializer overwrites them. The accessors do no
 * checking or copying, and toString writes every field on one line.
 */
package com.zallario.commonlib.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * No constructor is declared, so the implicit no-argument constructor runs every field initializer
 * below. A deserializer such as Gson that builds instances through that constructor therefore
 * leaves those initial values in place for any key the input omits. No method is synchronized, so
 * an instance shared across threads needs outside coordination.
 */
public class DevSetBean {
    /**
     * This field is public and starts as an empty list, so code reading it straight after
     * construction sees size 0 rather than null. The getter and the public field both hand out
     * this same list, so adding to it changes the bean.
     */
    public ArrayList<CenterEqBean> center_eqs = new ArrayList();
    private String name;
    /**
     * The int flags and counters from here down read 0 when nothing sets them, because Java
     * zero-fills primitive fields. A 0 read back cannot be told apart from a key that was absent.
     */
    private int acc_ctrl;
    private int is_s_o;
    private int ill_num;
    private int ill_time;
    private int sle_end;
    private int sle_sta;
    private String city;
    private String sip_num;
    /**
     * Starts at 200 rather than 0, so a bean whose input lacks this key still reports 200 from
     * getSip_time_out.
     */
    private int sip_time_out = 200;
    /**
     * Stored as a primitive long, although its getter returns Long and its setters accept both
     * forms. The field itself can never hold null, and it reads 0 until set.
     */
    private long update_time;
    /**
     * Uses the same primitive-long storage and boxed accessor pair as update_time.
     */
    private long last_time;
    /**
     * Kept as a String, unlike the long update_time and last_time. Storing or reading it does no
     * parsing or conversion.
     */
    private String server_time;
    private String welcome_word;
    private String welcome_word_mp3_key;
    private String welcome_word_mp3_md5;
    private int min_stall_long;
    private int all_long;
    private int stall_qty;
    private String alias;
    private String tags;
    private int lock_type;
    /**
     * A primitive double with a boxed Double getter and setters in both forms, mirroring
     * update_time. It reads 0.0 until set.
     */
    private double open_delay;
    private int brightness;
    private int media_vol;
    /**
     * Defaults to 5. This value is separate from the per-profile voice_vol values inside eq_vol,
     * which are doubles and default to 0.0.
     */
    private int voice_vol = 5;
    /**
     * Defaults to 1 instead of the 0 Java gives an int field. eq_type below follows the same
     * pattern.
     */
    private int tamper = 1;
    private String room_rule;
    private int eq_type = 1;
    private int com_id;
    private int unit_id;
    private int sip_p_t;
    private String eq_safe_pwd;
    private String file_server_ip;
    private int file_server_port;
    private int sip_reg_t;
    private String bt_key;
    private String sip_num_pwd;
    private int sip_s_p;
    private String sip_s_ip;
    private int pwd_open_switch;
    private String block_id;
    private int pwd_matrix;
    private int pwd_reset_value;
    private int tk_switch;
    private String tk_addr;
    private String unit_eq_addr;
    private String signal_point;
    private String signal_points_all;
    private int card_model;
    /**
     * Null until set. toString concatenates it directly, so an unset value prints as null.
     */
    private RTBAdConfig rtb_ad_config;
    private int rtb_cache_memory;
    private int rtb_cache_time;
    private int is_face;
    private int face_similarity;
    private int is_face_baidu;
    /**
     * A boxed Integer, unlike the int flags around it, so it stays null until set and null can be
     * told apart from 0. Unboxing it into an int while it is null throws NullPointerException.
     */
    private Integer is_face_baidu_3g;
    private int face_similarity_baidu;
    private int is_face_living_test;
    private int is_face_recognize_log;
    private int open_similarity_baidu;
    private int face_quality;
    private String position_code;
    private int synchro_entrance_guard;
    private String synchro_entrance_guard_no;
    private int wel_ad_online;
    private int is_have_probe;
    private int probe_switch;
    private int probe_log_switch;
    private String ad_access_config;
    /**
     * Null until set. EqVolBean overrides no toString, so toString shows this field as the class
     * name plus an identity hash, not its contents.
     */
    private EqVolBean eq_vol;
    private int eq_model;
    private int digital_ext_switch;
    /**
     * Unlike center_eqs, this list has no initializer and is null until set. Callers that iterate
     * it must check for null first.
     */
    private ArrayList<DigitalCenterDeviceBean> digital_center_eqs;
    private int qr_open_door_switch;
    private int lift_company;
    private int health_code_switch;
    private String device_code;
    private int is_follow_pic;
    private int follow_space;
    private int gvs_addr_no;
    private int temperature_module_switch;
    private int temperature_switch;
    /**
     * Defaults to 37.8. As a double it keeps the fractional part that an int field would drop.
     */
    private double temperature_threshold = 37.8;
    private String over_temperature_msg;
    private int sdqr_switch;
    private int sdqr_module_switch;
    /**
     * The explicit 0 is the same value Java gives an int anyway, so removing the initializer would
     * change nothing.
     */
    private int face_effective_switch = 0;
    private int video_switch;
    private String baidu_access_token;
    private int face_baidu_space;
    private int print_log_switch;
    /**
     * areaId and cityId use camelCase while city_id below uses snake_case. They are separate
     * fields, so under Gson's default name mapping the keys cityId and city_id fill different
     * fields, and neither is copied into the other.
     */
    private int areaId;
    private int cityId;
    /**
     * A boxed Integer like is_face_baidu_3g, so null means it was never set.
     */
    private Integer ad_target;
    private String screenshot_rounds;
    private int city_id;
    /**
     * Null until set. The getter returns this very array, so writing into the result changes the
     * bean. toString renders it through Arrays.toString, which gives null for a null array and,
     * for example, [3, 7] for a two-element one.
     */
    private int[] city_id_rule;
    private String material_size;
    /**
     * Boxed, so it may be null. Unbox it only after a null check.
     */
    private Integer ad_screenshot_type;
    /**
     * Both Date fields hold mutable objects that are stored and returned by reference. Calling
     * setTime on a returned Date changes this bean.
     */
    private Date start_date;  //投放广告起始时间
    private Date end_date;   //投放广告结束时间


    /**
     * Builds one string listing every field declared above as name=value, with String fields
     * wrapped in single quotes. A null String therefore prints as name='null', the same as the
     * literal text null. Fields mostly follow declaration order, but the face-related group is
     * reordered, so output must not be parsed by position. Dates print through Date.toString, and
     * other nested objects print through their own toString.
     */
    @Override
    public String toString() {
        // city_id_rule is the only field passed through a helper. Concatenating an int[] directly
        // would print its type and identity hash instead of its elements.
        return "DevSetBean{" +
                "center_eqs=" + center_eqs +
                ", name='" + name + '\'' +
                ", acc_ctrl=" + acc_ctrl +
                ", is_s_o=" + is_s_o +
                ", ill_num=" + ill_num +
                ", ill_time=" + ill_time +
                ", sle_end=" + sle_end +
                ", sle_sta=" + sle_sta +
                ", city='" + city + '\'' +
                ", sip_num='" + sip_num + '\'' +
                ", sip_time_out=" + sip_time_out +
                ", update_time=" + update_time +
                ", last_time=" + last_time +
                ", server_time='" + server_time + '\'' +
                ", welcome_word='" + welcome_word + '\'' +
                ", welcome_word_mp3_key='" + welcome_word_mp3_key + '\'' +
                ", welcome_word_mp3_md5='" + welcome_word_mp3_md5 + '\'' +
                ", min_stall_long=" + min_stall_long +
                ", all_long=" + all_long +
                ", stall_qty=" + stall_qty +
                ", alias='" + alias + '\'' +
                ", tags='" + tags + '\'' +
                ", lock_type=" + lock_type +
                ", open_delay=" + open_delay +
                ", brightness=" + brightness +
                ", media_vol=" + media_vol +
                ", voice_vol=" + voice_vol +
                ", tamper=" + tamper +
                ", room_rule='" + room_rule + '\'' +
                ", eq_type=" + eq_type +
                ", com_id=" + com_id +
                ", unit_id=" + unit_id +
                ", sip_p_t=" + sip_p_t +
                ", eq_safe_pwd='" + eq_safe_pwd + '\'' +
                ", file_server_ip='" + file_server_ip + '\'' +
                ", file_server_port=" + file_server_port +
                ", sip_reg_t=" + sip_reg_t +
                ", bt_key='" + bt_key + '\'' +
                ", sip_num_pwd='" + sip_num_pwd + '\'' +
                ", sip_s_p=" + sip_s_p +
                ", sip_s_ip='" + sip_s_ip + '\'' +
                ", pwd_open_switch=" + pwd_open_switch +
                ", block_id='" + block_id + '\'' +
                ", pwd_matrix=" + pwd_matrix +
                ", pwd_reset_value=" + pwd_reset_value +
                ", tk_switch=" + tk_switch +
                ", tk_addr='" + tk_addr + '\'' +
                ", unit_eq_addr='" + unit_eq_addr + '\'' +
                ", signal_point='" + signal_point + '\'' +
                ", signal_points_all='" + signal_points_all + '\'' +
                ", card_model=" + card_model +
                ", rtb_ad_config=" + rtb_ad_config +
                ", rtb_cache_memory=" + rtb_cache_memory +
                ", rtb_cache_time=" + rtb_cache_time +
                ", is_face=" + is_face +
                ", face_similarity=" + face_similarity +
                ", is_face_living_test=" + is_face_living_test +
                ", is_face_recognize_log=" + is_face_recognize_log +
                ", open_similarity_baidu=" + open_similarity_baidu +
                ", face_quality=" + face_quality +
                ", position_code='" + position_code + '\'' +
                ", synchro_entrance_guard=" + synchro_entrance_guard +
                ", synchro_entrance_guard_no='" + synchro_entrance_guard_no + '\'' +
                ", face_similarity_baidu=" + face_similarity_baidu +
                ", is_face_baidu=" + is_face_baidu +
                ", is_face_baidu_3g=" + is_face_baidu_3g +
                ", baidu_access_token='" + baidu_access_token + '\'' +
                ", face_baidu_space=" + face_baidu_space +
                ", wel_ad_online=" + wel_ad_online +
                ", is_have_probe=" + is_have_probe +
                ", probe_switch=" + probe_switch +
                ", probe_log_switch=" + probe_log_switch +
                ", ad_access_config='" + ad_access_config + '\'' +
                ", eq_vol=" + eq_vol +
                ", eq_model=" + eq_model +
                ", digital_ext_switch=" + digital_ext_switch +
                ", digital_center_eqs=" + digital_center_eqs +
                ", qr_open_door_switch=" + qr_open_door_switch +
                ", lift_company=" + lift_company +
                ", health_code_switch=" + health_code_switch +
                ", device_code='" + device_code + '\'' +
                ", is_follow_pic=" + is_follow_pic +
                ", follow_space=" + follow_space +
                ", gvs_addr_no=" + gvs_addr_no +
                ", temperature_module_switch=" + temperature_module_switch +
                ", temperature_switch=" + temperature_switch +
                ", temperature_threshold=" + temperature_threshold +
                ", over_temperature_msg='" + over_temperature_msg + '\'' +
                ", sdqr_switch=" + sdqr_switch +
                ", sdqr_module_switch=" + sdqr_module_switch +
                ", face_effective_switch=" + face_effective_switch +
                ", video_switch=" + video_switch +
                ", print_log_switch=" + print_log_switch +
                ", areaId=" + areaId +
                ", cityId=" + cityId +
                ", ad_target=" + ad_target +
                ", screenshot_rounds='" + screenshot_rounds + '\'' +
                ", city_id=" + city_id +
                ", city_id_rule=" + Arrays.toString(city_id_rule) +
                ", material_size='" + material_size + '\'' +
                ", ad_screenshot_type=" + ad_screenshot_type +
                ", start_date=" + start_date +
                ", end_date=" + end_date +
                '}';
    }

    public Date getStart_date() {
        return start_date;
    }

    /**
     * Keeps the caller's Date object itself, so later changes the caller makes to that object show
     * up here. Nothing checks that start_date comes before end_date.
     */
    public void setStart_date(Date start_date) {
        this.start_date = start_date;
    }

    public Date getEnd_date() {
        return end_date;
    }

    public void setEnd_date(Date end_date) {
        this.end_date = end_date;
    }

    /**
     * May return null. Unboxing null into an int throws NullPointerException, so keep the result
     * as an Integer or check it first.
     */
    public Integer getAd_screenshot_type() {
        return ad_screenshot_type;
    }

    public void setAd_screenshot_type(Integer ad_screenshot_type) {
        this.ad_screenshot_type = ad_screenshot_type;
    }

    public String getMaterial_size() {
        return material_size;
    }

    public void setMaterial_size(String material_size) {
        this.material_size = material_size;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int[] getCity_id_rule() {
        return city_id_rule;
    }

    /**
     * Stores the array reference exactly as given, null included, with no copy.
     */
    public void setCity_id_rule(int[] city_id_rule) {
        this.city_id_rule = city_id_rule;
    }

    /**
     * May return null for the same reason as getAd_screenshot_type.
     */
    public Integer getAd_target() {
        return ad_target;
    }

    public void setAd_target(Integer ad_target) {
        this.ad_target = ad_target;
    }

    public String getScreenshot_rounds() {
        return screenshot_rounds;
    }

    public void setScreenshot_rounds(String screenshot_rounds) {
        this.screenshot_rounds = screenshot_rounds;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getLift_company() {
        return lift_company;
    }

    public void setLift_company(int lift_company) {
        this.lift_company = lift_company;
    }

    public int getQr_open_door_switch() {
        return qr_open_door_switch;
    }

    public void setQr_open_door_switch(int qr_open_door_switch) {
        this.qr_open_door_switch = qr_open_door_switch;
    }

    public int getFace_quality() {
        return face_quality;
    }

    public void setFace_quality(int face_quality) {
        this.face_quality = face_quality;
    }

    public String getAd_access_config() {
        return ad_access_config;
    }

    public void setAd_access_config(String ad_access_config) {
        this.ad_access_config = ad_access_config;
    }

    /**
     * Returns null until an EqVolBean has been set, so a chain such as
     * getEq_vol().getSleep().getMedia_vol() needs a null check at each step.
     */
    public EqVolBean getEq_vol() {
        return eq_vol;
    }

    public void setEq_vol(EqVolBean eq_vol) {
        this.eq_vol = eq_vol;
    }

    public int getEq_model() {
        return eq_model;
    }

    public void setEq_model(int eq_model) {
        this.eq_model = eq_model;
    }

    public int getRtb_cache_memory() {
        return rtb_cache_memory;
    }

    public void setRtb_cache_memory(int rtb_cache_memory) {
        this.rtb_cache_memory = rtb_cache_memory;
    }

    public int getRtb_cache_time() {
        return rtb_cache_time;
    }

    public void setRtb_cache_time(int rtb_cache_time) {
        this.rtb_cache_time = rtb_cache_time;
    }

    public int getIs_face() {
        return is_face;
    }

    public void setIs_face(int is_face) {
        this.is_face = is_face;
    }

    public int getFace_similarity() {
        return face_similarity;
    }

    public void setFace_similarity(int face_similarity) {
        this.face_similarity = face_similarity;
    }

    public int getCard_model() {
        return card_model;
    }

    public void setCard_model(int card_model) {
        this.card_model = card_model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTk_addr() {
        return tk_addr;
    }

    public void setTk_addr(String tk_addr) {
        this.tk_addr = tk_addr;
    }

    public int getAcc_ctrl() {
        return acc_ctrl;
    }

    public void setAcc_ctrl(int acc_ctrl) {
        this.acc_ctrl = acc_ctrl;
    }

    public int getIs_s_o() {
        return is_s_o;
    }

    public void setIs_s_o(int is_s_o) {
        this.is_s_o = is_s_o;
    }

    public int getIll_num() {
        return ill_num;
    }

    public void setIll_num(int ill_num) {
        this.ill_num = ill_num;
    }

    public int getIll_time() {
        return ill_time;
    }

    public void setIll_time(int ill_time) {
        this.ill_time = ill_time;
    }

    public int getSle_end() {
        return sle_end;
    }

    public void setSle_end(int sle_end) {
        this.sle_end = sle_end;
    }

    public int getSle_sta() {
        return sle_sta;
    }

    public void setSle_sta(int sle_sta) {
        this.sle_sta = sle_sta;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSip_num() {
        return sip_num;
    }

    public void setSip_num(String sip_num) {
        this.sip_num = sip_num;
    }

    public int getSip_time_out() {
        return sip_time_out;
    }

    public void setSip_time_out(int sip_time_out) {
        this.sip_time_out = sip_time_out;
    }

    /**
     * Boxes the primitive field on every call, so it never returns null. Compare two results with
     * equals or after unboxing, because == on two Long objects compares identity, not value.
     */
    public Long getUpdate_time() {
        return update_time;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. A call with a literal
     * null always lands here, because null cannot match the primitive overload.
     */
    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    /**
     * Chosen for primitive arguments: setUpdate_time(5) widens the int 5 to 5L and resolves here,
     * since Java prefers widening over boxing.
     */
    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * Boxes on every call like getUpdate_time, so it never returns null.
     */
    public Long getLast_time() {
        return last_time;
    }

    /**
     * Passing null unboxes and throws NullPointerException, and the bean is left unchanged.
     */
    public void setLast_time(Long last_time) {
        this.last_time = last_time;
    }

    /**
     * A primitive call such as setLast_time(0) resolves here without boxing.
     */
    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public String getWelcome_word() {
        return welcome_word;
    }

    public void setWelcome_word(String welcome_word) {
        this.welcome_word = welcome_word;
    }

    public String getWelcome_word_mp3_key() {
        return welcome_word_mp3_key;
    }

    public void setWelcome_word_mp3_key(String welcome_word_mp3_key) {
        this.welcome_word_mp3_key = welcome_word_mp3_key;
    }

    public String getWelcome_word_mp3_md5() {
        return welcome_word_mp3_md5;
    }

    public void setWelcome_word_mp3_md5(String welcome_word_mp3_md5) {
        this.welcome_word_mp3_md5 = welcome_word_mp3_md5;
    }

    public int getMin_stall_long() {
        return min_stall_long;
    }

    public void setMin_stall_long(int min_stall_long) {
        this.min_stall_long = min_stall_long;
    }

    public int getAll_long() {
        return all_long;
    }

    public void setAll_long(int all_long) {
        this.all_long = all_long;
    }

    public int getStall_qty() {
        return stall_qty;
    }

    public void setStall_qty(int stall_qty) {
        this.stall_qty = stall_qty;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getLock_type() {
        return lock_type;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
    }

    /**
     * Returns a freshly boxed Double and never null; it is 0.0 until set.
     */
    public Double getOpen_delay() {
        return open_delay;
    }

    /**
     * Passing null throws NullPointerException on unboxing. A Double of 1.5 stores 1.5.
     */
    public void setOpen_delay(Double open_delay) {
        this.open_delay = open_delay;
    }

    /**
     * setOpen_delay(2) widens the int 2 to 2.0 and resolves here rather than to the Double
     * overload.
     */
    public void setOpen_delay(double open_delay) {
        this.open_delay = open_delay;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getMedia_vol() {
        return media_vol;
    }

    public void setMedia_vol(int media_vol) {
        this.media_vol = media_vol;
    }

    public int getVoice_vol() {
        return voice_vol;
    }

    public void setVoice_vol(int voice_vol) {
        this.voice_vol = voice_vol;
    }

    public int getTamper() {
        return tamper;
    }

    public void setTamper(int tamper) {
        this.tamper = tamper;
    }

    public String getRoom_rule() {
        return room_rule;
    }

    public void setRoom_rule(String room_rule) {
        this.room_rule = room_rule;
    }

    public int getEq_type() {
        return eq_type;
    }

    public void setEq_type(int eq_type) {
        this.eq_type = eq_type;
    }

    public int getCom_id() {
        return com_id;
    }

    public void setCom_id(int com_id) {
        this.com_id = com_id;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public int getSip_p_t() {
        return sip_p_t;
    }

    public void setSip_p_t(int sip_p_t) {
        this.sip_p_t = sip_p_t;
    }

    public String getEq_safe_pwd() {
        return eq_safe_pwd;
    }

    public void setEq_safe_pwd(String eq_safe_pwd) {
        this.eq_safe_pwd = eq_safe_pwd;
    }

    public String getFile_server_ip() {
        return file_server_ip;
    }

    public void setFile_server_ip(String file_server_ip) {
        this.file_server_ip = file_server_ip;
    }

    public int getFile_server_port() {
        return file_server_port;
    }

    public void setFile_server_port(int file_server_port) {
        this.file_server_port = file_server_port;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public int getSip_reg_t() {
        return sip_reg_t;
    }

    public void setSip_reg_t(int sip_reg_t) {
        this.sip_reg_t = sip_reg_t;
    }

    public String getBt_key() {
        return bt_key;
    }

    public void setBt_key(String bt_key) {
        this.bt_key = bt_key;
    }

    public String getSip_num_pwd() {
        return sip_num_pwd;
    }

    public void setSip_num_pwd(String sip_num_pwd) {
        this.sip_num_pwd = sip_num_pwd;
    }

    public int getSip_s_p() {
        return sip_s_p;
    }

    public void setSip_s_p(int sip_s_p) {
        this.sip_s_p = sip_s_p;
    }

    public String getSip_s_ip() {
        return sip_s_ip;
    }

    public void setSip_s_ip(String sip_s_ip) {
        this.sip_s_ip = sip_s_ip;
    }

    public int getPwd_open_switch() {
        return pwd_open_switch;
    }

    public void setPwd_open_switch(int pwd_open_switch) {
        this.pwd_open_switch = pwd_open_switch;
    }

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public int getPwd_matrix() {
        return pwd_matrix;
    }

    public void setPwd_matrix(int pwd_matrix) {
        this.pwd_matrix = pwd_matrix;
    }

    public int getPwd_reset_value() {
        return pwd_reset_value;
    }

    public void setPwd_reset_value(int pwd_reset_value) {
        this.pwd_reset_value = pwd_reset_value;
    }

    /**
     * Returns the live list, which is also reachable through the public field. No copy is made.
     */
    public ArrayList<CenterEqBean> getCenter_eqs() {
        return center_eqs;
    }

    /**
     * Replaces the list reference outright. A null argument undoes the empty-list initializer, and
     * later reads then get null.
     */
    public void setCenter_eqs(ArrayList<CenterEqBean> center_eqs) {
        this.center_eqs = center_eqs;
    }

    public int getTk_switch() {
        return tk_switch;
    }

    public void setTk_switch(int tk_switch) {
        this.tk_switch = tk_switch;
    }

    public String getUnit_eq_addr() {
        return unit_eq_addr;
    }

    public void setUnit_eq_addr(String unit_eq_addr) {
        this.unit_eq_addr = unit_eq_addr;
    }

    public String getSignal_point() {
        return signal_point;
    }

    public void setSignal_point(String signal_point) {
        this.signal_point = signal_point;
    }

    public RTBAdConfig getRtb_ad_config() {
        return rtb_ad_config;
    }

    public void setRtb_ad_config(RTBAdConfig rtb_ad_config) {
        this.rtb_ad_config = rtb_ad_config;
    }

    public String getSignal_points_all() {
        return signal_points_all;
    }

    public void setSignal_points_all(String signal_points_all) {
        this.signal_points_all = signal_points_all;
    }

    public int getIs_face_living_test() {
        return is_face_living_test;
    }

    /**
     * Writes is_face_living_test exactly as setIs_face_living_test does. A call through either
     * name leaves the same field value.
     */
    public void setIs_face_living_tes(int is_face_living_test) {
        this.is_face_living_test = is_face_living_test;
    }

    public int getIs_face_recognize_log(){
        return is_face_recognize_log;
    }

    public void setIs_face_recognize_log(int is_face_recognize_log) {
        this.is_face_recognize_log = is_face_recognize_log;
    }

    /**
     * Does the same store as setIs_face_living_tes, and getIs_face_living_test reads whatever
     * either one wrote last.
     */
    public void setIs_face_living_test(int is_face_living_test) {
        this.is_face_living_test = is_face_living_test;
    }

    public String getPosition_code() {
        return position_code;
    }

    public void setPosition_code(String position_code) {
        this.position_code = position_code;
    }

    public int getSynchro_entrance_guard() {
        return synchro_entrance_guard;
    }

    public void setSynchro_entrance_guard(int synchro_entrance_guard) {
        this.synchro_entrance_guard = synchro_entrance_guard;
    }

    public String getSynchro_entrance_guard_no() {
        return synchro_entrance_guard_no;
    }

    public void setSynchro_entrance_guard_no(String synchro_entrance_guard_no) {
        this.synchro_entrance_guard_no = synchro_entrance_guard_no;
    }

    public int getWel_ad_online() {
        return wel_ad_online;
    }

    public void setWel_ad_online(int wel_ad_online) {
        this.wel_ad_online = wel_ad_online;
    }

    public int getFace_similarity_baidu() {
        return face_similarity_baidu;
    }

    public void setFace_similarity_baidu(int face_similarity_baidu) {
        this.face_similarity_baidu = face_similarity_baidu;
    }

    public int getIs_face_baidu() {
        return is_face_baidu;
    }

    public void setIs_face_baidu(int is_face_baidu) {
        this.is_face_baidu = is_face_baidu;
    }

    /**
     * Can return null, since the field has no initializer; see the field for the unboxing rule.
     */
    public Integer getIs_face_baidu_3g() {
        return is_face_baidu_3g;
    }

    public void setIs_face_baidu_3g(Integer is_face_baidu_3g) {
        this.is_face_baidu_3g = is_face_baidu_3g;
    }

    public String getBaidu_access_token() {
        return baidu_access_token;
    }

    public void setBaidu_access_token(String baidu_access_token) {
        this.baidu_access_token = baidu_access_token;
    }

    public int getFace_baidu_space() {
        return face_baidu_space;
    }

    public void setFace_baidu_space(int face_baidu_space) {
        this.face_baidu_space = face_baidu_space;
    }

    public int getIs_have_probe() {
        return is_have_probe;
    }

    public void setIs_have_probe(int is_have_probe) {
        this.is_have_probe = is_have_probe;
    }

    public int getProbe_switch() {
        return probe_switch;
    }

    public void setProbe_switch(int probe_switch) {
        this.probe_switch = probe_switch;
    }

    public int getProbe_log_switch() {
        return probe_log_switch;
    }

    public void setProbe_log_switch(int probe_log_switch) {
        this.probe_log_switch = probe_log_switch;
    }

    public int getOpen_similarity_baidu() {
        return open_similarity_baidu;
    }

    public void setOpen_similarity_baidu(int open_similarity_baidu) {
        this.open_similarity_baidu = open_similarity_baidu;
    }

    public int getDigital_ext_switch() {
        return digital_ext_switch;
    }

    public void setDigital_ext_switch(int digital_ext_switch) {
        this.digital_ext_switch = digital_ext_switch;
    }

    /**
     * Returns null unless a list was set; no empty-list default exists here.
     */
    public ArrayList<DigitalCenterDeviceBean> getDigital_center_eqs() {
        return digital_center_eqs;
    }

    public void setDigital_center_eqs(ArrayList<DigitalCenterDeviceBean> digital_center_eqs) {
        this.digital_center_eqs = digital_center_eqs;
    }

    public int getHealth_code_switch() {
        return health_code_switch;
    }

    public void setHealth_code_switch(int health_code_switch) {
        this.health_code_switch = health_code_switch;
    }

    public String getDevice_code() {
        return device_code;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public int getIs_follow_pic() {
        return is_follow_pic;
    }

    public void setIs_follow_pic(int is_follow_pic) {
        this.is_follow_pic = is_follow_pic;
    }

    public int getFollow_space() {
        return follow_space;
    }

    public void setFollow_space(int follow_space) {
        this.follow_space = follow_space;
    }

    public int getGvs_addr_no() {
        return gvs_addr_no;
    }

    public void setGvs_addr_no(int gvs_addr_no) {
        this.gvs_addr_no = gvs_addr_no;
    }

    public int getTemperature_module_switch() {
        return temperature_module_switch;
    }

    public void setTemperature_module_switch(int temperature_module_switch) {
        this.temperature_module_switch = temperature_module_switch;
    }

    public int getTemperature_switch() {
        return temperature_switch;
    }

    public void setTemperature_switch(int temperature_switch) {
        this.temperature_switch = temperature_switch;
    }

    /**
     * Returns 37.8 on a fresh bean unless a setter or a deserializer stored something else.
     */
    public double getTemperature_threshold() {
        return temperature_threshold;
    }

    public void setTemperature_threshold(double temperature_threshold) {
        this.temperature_threshold = temperature_threshold;
    }

    public String getOver_temperature_msg() {
        return over_temperature_msg;
    }

    public void setOver_temperature_msg(String over_temperature_msg) {
        this.over_temperature_msg = over_temperature_msg;
    }

    public int getSdqr_switch() {
        return sdqr_switch;
    }

    public void setSdqr_switch(int sdqr_switch) {
        this.sdqr_switch = sdqr_switch;
    }

    public int getSdqr_module_switch() {
        return sdqr_module_switch;
    }

    public void setSdqr_module_switch(int sdqr_module_switch) {
        this.sdqr_module_switch = sdqr_module_switch;
    }

    public int getFace_effective_switch() {
        return face_effective_switch;
    }

    public void setFace_effective_switch(int face_effective_switch) {
        this.face_effective_switch = face_effective_switch;
    }

    public int getVideo_switch() {
        return video_switch;
    }

    public void setVideo_switch(int video_switch) {
        this.video_switch = video_switch;
    }

    public int getPrint_log_switch() {
        return print_log_switch;
    }

    public void setPrint_log_switch(int print_log_switch) {
        this.print_log_switch = print_log_switch;
    }


    /**
     * Groups five volume profiles, each a separate nested class. Two of them carry only four
     * numbers, and the other three also carry start and end time Strings. Each profile reference
     * is null until set. The class has only plain accessors and no logic for picking which profile
     * applies.
     */
    public static class EqVolBean {
        /**
         * sleep : {"is_use":0,"media_vol":0,"tips_vol":0,"voice_vol":0}
         * times1 : {"is_use":0,"media_vol":0,"time_end":"","time_start":"","tips_vol":0,"voice_vol":0}
         * times2 : {"is_use":0,"media_vol":0,"time_end":"","time_start":"","tips_vol":0,"voice_vol":0}
         * times3 : {"is_use":0,"media_vol":0,"time_end":"","time_start":"","tips_vol":0,"voice_vol":0}
         * default : {"is_use":0,"media_vol":0,"tips_vol":0,"voice_vol":0}
         */

        private SleepBean sleep;
        /**
         * times1, times2 and times3 use three distinct classes with identical fields. A value of
         * one type cannot be assigned to another's field, so code that handles them alike must
         * repeat itself for each type.
         */
        private Times1Bean times1;
        private Times2Bean times2;
        private Times3Bean times3;
        /**
         * default is a Java keyword and cannot name a field, so the field is called defaultX and
         * this annotation tells Gson to use the JSON key default. Renaming defaultX is harmless.
         * Without the annotation, Gson would look for the key defaultX and leave this field null.
         */
        @SerializedName("default")
        private DefaultBean defaultX;

        /**
         * Returns null if no sleep profile was set.
         */
        public SleepBean getSleep() {
            return sleep;
        }

        public void setSleep(SleepBean sleep) {
            this.sleep = sleep;
        }

        public Times1Bean getTimes1() {
            return times1;
        }

        public void setTimes1(Times1Bean times1) {
            this.times1 = times1;
        }

        public Times2Bean getTimes2() {
            return times2;
        }

        public void setTimes2(Times2Bean times2) {
            this.times2 = times2;
        }

        public Times3Bean getTimes3() {
            return times3;
        }

        public void setTimes3(Times3Bean times3) {
            this.times3 = times3;
        }

        /**
         * The accessor keeps the Java-side name; only the serialized key is default.
         */
        public DefaultBean getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(DefaultBean defaultX) {
            this.defaultX = defaultX;
        }

        /**
         * Every value, including is_use, is a double. When Gson parses a JSON whole number such as
         * 1, it is stored as 1.0, and exact comparisons against small whole numbers still hold
         * because those values are represented exactly. All four fields are 0.0 until set.
         */
        public static class SleepBean {
            /**
             * is_use : 0
             * media_vol : 0
             * tips_vol : 0
             * voice_vol : 0
             */

            private double is_use;
            private double media_vol;
            private double tips_vol;
            private double voice_vol;

            public double getMedia_vol() {
                return media_vol;
            }

            public void setMedia_vol(double media_vol) {
                this.media_vol = media_vol;
            }

            public double getVoice_vol() {
                return voice_vol;
            }

            public void setVoice_vol(double voice_vol) {
                this.voice_vol = voice_vol;
            }

            public double getTips_vol() {
                return tips_vol;
            }

            public void setTips_vol(double tips_vol) {
                this.tips_vol = tips_vol;
            }

            /**
             * A stored 1.0 satisfies getIs_use() == 1, while a value such as 0.5 satisfies neither
             * == 0 nor == 1.
             */
            public double getIs_use() {
                return is_use;
            }

            public void setIs_use(double is_use) {
                this.is_use = is_use;
            }
        }

        /**
         * Adds time_start and time_end to the four volume numbers. Both are plain Strings with no
         * parsing or validation here, so they hold whatever text the source supplied and stay null
         * until set.
         */
        public static class Times1Bean {
            /**
             * is_use : 0
             * media_vol : 0
             * time_end :
             * time_start :
             * tips_vol : 0
             * voice_vol : 0
             */

            private double is_use;
            private double media_vol;
            /**
             * Gson binds fields by name, not position, so time_end can be declared before
             * time_start without effect.
             */
            private String time_end;
            private String time_start;
            private double tips_vol;
            private double voice_vol;

            public double getMedia_vol() {
                return media_vol;
            }

            public void setMedia_vol(double media_vol) {
                this.media_vol = media_vol;
            }

            public double getVoice_vol() {
                return voice_vol;
            }

            public void setVoice_vol(double voice_vol) {
                this.voice_vol = voice_vol;
            }

            /**
             * Returns the raw String, which may be null or empty. Nothing checks that it comes
             * before time_end.
             */
            public String getTime_start() {
                return time_start;
            }

            public void setTime_start(String time_start) {
                this.time_start = time_start;
            }

            public double getTips_vol() {
                return tips_vol;
            }

            public void setTips_vol(double tips_vol) {
                this.tips_vol = tips_vol;
            }

            public String getTime_end() {
                return time_end;
            }

            public void setTime_end(String time_end) {
                this.time_end = time_end;
            }

            public double getIs_use() {
                return is_use;
            }

            /**
             * Takes a double, so an int such as 1 widens to 1.0 on the way in.
             */
            public void setIs_use(double is_use) {
                this.is_use = is_use;
            }
        }

        /**
         * Has the same fields as Times1Bean. A change to any of the three time-profile classes has
         * to be copied to the other two to keep their shapes matching.
         */
        public static class Times2Bean {
            /**
             * is_use : 0
             * media_vol : 0
             * time_end :
             * time_start :
             * tips_vol : 0
             * voice_vol : 0
             */

            private double is_use;
            private double media_vol;
            private String time_end;
            private String time_start;
            private double tips_vol;
            private double voice_vol;

            public double getMedia_vol() {
                return media_vol;
            }

            public void setMedia_vol(double media_vol) {
                this.media_vol = media_vol;
            }

            public double getVoice_vol() {
                return voice_vol;
            }

            public void setVoice_vol(double voice_vol) {
                this.voice_vol = voice_vol;
            }

            public String getTime_start() {
                return time_start;
            }

            public void setTime_start(String time_start) {
                this.time_start = time_start;
            }

            public double getTips_vol() {
                return tips_vol;
            }

            public void setTips_vol(double tips_vol) {
                this.tips_vol = tips_vol;
            }

            /**
             * Like the other time accessors, returns the stored String unchanged.
             */
            public String getTime_end() {
                return time_end;
            }

            public void setTime_end(String time_end) {
                this.time_end = time_end;
            }

            public double getIs_use() {
                return is_use;
            }

            public void setIs_use(double is_use) {
                this.is_use = is_use;
            }
        }

        /**
         * Also matches Times1Bean field for field. It is a distinct type, so values are not
         * assignable between the three profile classes.
         */
        public static class Times3Bean {
            /**
             * is_use : 0
             * media_vol : 0
             * time_end :
             * time_start :
             * tips_vol : 0
             * voice_vol : 0
             */

            private double is_use;
            private double media_vol;
            private String time_end;
            private String time_start;
            private double tips_vol;
            private double voice_vol;

            public double getMedia_vol() {
                return media_vol;
            }

            public void setMedia_vol(double media_vol) {
                this.media_vol = media_vol;
            }

            public double getVoice_vol() {
                return voice_vol;
            }

            public void setVoice_vol(double voice_vol) {
                this.voice_vol = voice_vol;
            }

            public String getTime_start() {
                return time_start;
            }

            public void setTime_start(String time_start) {
                this.time_start = time_start;
            }

            public double getTips_vol() {
                return tips_vol;
            }

            public void setTips_vol(double tips_vol) {
                this.tips_vol = tips_vol;
            }

            /**
             * Returns the String as stored, with no parsing or trimming.
             */
            public String getTime_end() {
                return time_end;
            }

            public void setTime_end(String time_end) {
                this.time_end = time_end;
            }

            public double getIs_use() {
                return is_use;
            }

            public void setIs_use(double is_use) {
                this.is_use = is_use;
            }
        }

        /**
         * Holds the same four doubles as SleepBean, with no time bounds. It is reached through
         * EqVolBean.defaultX, whose JSON key is default.
         */
        public static class DefaultBean {
            /**
             * is_use : 0
             * media_vol : 0
             * tips_vol : 0
             * voice_vol : 0
             */

            private double is_use;
            private double media_vol;
            private double tips_vol;
            private double voice_vol;

            public double getMedia_vol() {
                return media_vol;
            }

            public void setMedia_vol(double media_vol) {
                this.media_vol = media_vol;
            }

            public double getVoice_vol() {
                return voice_vol;
            }

            public void setVoice_vol(double voice_vol) {
                this.voice_vol = voice_vol;
            }

            public double getTips_vol() {
                return tips_vol;
            }

            public void setTips_vol(double tips_vol) {
                this.tips_vol = tips_vol;
            }

            /**
             * Like every is_use here, returns a double that is 0.0 until set.
             */
            public double getIs_use() {
                return is_use;
            }

            public void setIs_use(double is_use) {
                this.is_use = is_use;
            }
        }
    }
}
