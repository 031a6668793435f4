/*
 * Holds one configuration record as a flat set of nullable fields that are copied in and out
 * unchanged, with no checks, defaults or derived values. Every field is a boxed or reference type,
 * so it stays null until a constructor or setter fills it. An instance is built in one of four
 * ways: with no arguments and then setters, with only id, or through one of two positional
 * constructors. The shorter of those leaves the seven fields declared from tk_addr onward null.
 * toString renders most fields into one line for logging.
 */
package com.zallario.database.db.entity;

/**
 * equals and hashCode are not overridden, so two instances holding identical values compare
 * unequal and are kept apart as separate keys in hash-based sets and maps.
 */
public class DevSetInfo {
    /**
     * Null after the no-arg constructor; the single-argument constructor fills only this field and
     * leaves every other field null.
     */
    private Long id;
    private String name;
    /**
     * These Integer fields can be null, which is distinct from 0, so a caller that unboxes one
     * into an int must check for null first or it will get a NullPointerException.
     */
    private Integer acc_ctrl;
    private Integer is_s_o;
    private Integer ill_num;
    private Integer ill_time;
    private Integer sle_end;
    private Integer sle_sta;
    private String city;

    /**
     * sip_port and sip_time_out are Integer while the other three in this group are String;
     * nothing here parses or validates one against another.
     */
    private String sip_ip;
    private String sip_num;
    private String sip_pwd;
    private Integer sip_port;
    private Integer sip_time_out;
    /**
     * Both timestamps are plain Long values; the class applies no unit or time zone, so whatever
     * number a caller stores is returned exactly as stored.
     */
    private Long update_time;
    private Long last_time;

    private String welcome_word;
    private String welcome_word_mp3;

    /**
     * No relationship among min_stall_long, all_long and stall_qty is enforced; each is set and
     * read independently.
     */
    private Integer min_stall_long;
    private Integer all_long;
    private Integer stall_qty;
    private String alias;
    private String tags;
    private Integer lock_type;
    /**
     * The only floating-point field, so a value such as 0.5 keeps its fraction, whereas every
     * other numeric field holds whole numbers only.
     */
    private Double open_delay;
    private Integer brightness;
    private Integer media_vol;
    private Integer voice_vol;

    /**
     * No ranges are checked on these integers; a negative or out-of-range value is stored and
     * returned unchanged.
     */
    private Integer tamper;
    private String room_rule;
    private Integer eq_type;
    private Integer com_id;
    private Integer unit_id;
    private Integer sip_p_t;

    /**
     * Stored and returned as given, with no encoding or transformation applied by this class.
     */
    private String eq_safe_pwd;
    private String bt_key;
    private Integer pwd_open_switch;
    private String block_id;
    /**
     * Like the other numeric settings, any Integer value including null is accepted without a
     * range check.
     */
    private Integer pwd_matrix ;
    private Integer pwd_reset_value;
    private Integer tk_switch;
    /**
     * unit_eq_addr and signal_point are filled by both positional constructors; fields declared
     * below them are filled only by the longer constructor or their setters.
     */
    private String unit_eq_addr;
    private String signal_point;
    private String tk_addr;
    /**
     * Kept separately from signal_point; nothing in this class keeps the two strings consistent
     * with each other.
     */
    private String signal_points_all;
    private String position_code;
    /**
     * Written by two setter overloads, one taking int and one taking Integer, and read by a getter
     * that returns Integer.
     */
    private Integer synchro_entrance_guard;//同步门口机开关
    private String synchro_entrance_guard_no;//绑定门口机号
    private Integer gvs_addr_no;
    /**
     * Set only by the longer constructor or its setter, and not included in toString output.
     */
    private String ad_access_config;//广告ad_config信息

    /**
     * Leaves every field null; used where an instance is created first and then filled through
     * setters.
     */
    public DevSetInfo() {
    }

    /**
     * Builds an instance carrying only an id, for example id 7 gives getId() 7 while every other
     * getter returns null.
     */
    public DevSetInfo(Long id) {
        this.id = id;
    }

    /**
     * Arguments map to fields in declaration order up to signal_point, and tk_addr,
     * signal_points_all, position_code, both synchro_entrance_guard fields, gvs_addr_no and
     * ad_access_config stay null. Many neighbouring parameters share a type, so passing two String
     * or two Integer arguments in swapped positions still compiles and silently stores them in the
     * wrong fields.
     */
    public DevSetInfo(Long id, String name, Integer acc_ctrl, Integer is_s_o, Integer ill_num,
                      Integer ill_time, Integer sle_end, Integer sle_sta, String city,
                      String sip_ip, String sip_num, String sip_pwd, Integer sip_port,
                      Integer sip_time_out, Long update_time, Long last_time, String welcome_word,
                      String welcome_word_mp3, Integer min_stall_long, Integer all_long, Integer stall_qty,
                      String alias, String tags, Integer lock_type, Double open_delay, Integer brightness,
                      Integer media_vol, Integer voice_vol, Integer tamper, String room_rule,
                      Integer eq_type,Integer com_id,Integer unit_id,Integer sip_p_t,
                      String eq_safe_pwd,
                      String bt_key,
                      Integer pwd_open_switch,
                      String block_id,
                      Integer pwd_matrix ,
                      Integer pwd_reset_value,
                      Integer tk_switch,
                      String unit_eq_addr,
                      String signal_point
    ) {
        // Each argument is assigned directly, with no null check or copy, so the object holds the
        // same references the caller passed.
        this.id = id;
        this.name = name;
        this.acc_ctrl = acc_ctrl;
        this.is_s_o = is_s_o;
        this.ill_num = ill_num;
        this.ill_time = ill_time;
        this.sle_end = sle_end;
        this.sle_sta = sle_sta;
        this.city = city;
        this.sip_ip = sip_ip;
        this.sip_num = sip_num;
        this.sip_pwd = sip_pwd;
        this.sip_port = sip_port;
        this.sip_time_out = sip_time_out;
        this.update_time = update_time;
        this.last_time = last_time;
        this.welcome_word = welcome_word;
        this.welcome_word_mp3 = welcome_word_mp3;
        this.min_stall_long = min_stall_long;
        this.all_long = all_long;
        this.stall_qty = stall_qty;
        this.alias = alias;
        this.tags = tags;
        this.lock_type = lock_type;
        this.open_delay = open_delay;
        this.brightness = brightness;
        this.media_vol = media_vol;
        this.voice_vol = voice_vol;
        this.tamper = tamper;
        this.room_rule = room_rule;
        this.eq_type = eq_type;
        this.com_id=com_id;
        this.unit_id = unit_id ;
        this.sip_p_t = sip_p_t ;
        this.eq_safe_pwd = eq_safe_pwd;
        this.bt_key = bt_key;
        this.pwd_open_switch = pwd_open_switch;
        this.block_id = block_id ;
        this.pwd_matrix = pwd_matrix ;
        this.pwd_reset_value = pwd_reset_value;
        this.tk_switch = tk_switch;
        this.unit_eq_addr= unit_eq_addr;
        this.signal_point= signal_point;
    }

    /**
     * Parameter order differs from field declaration order in two places: tk_addr comes before
     * unit_eq_addr, and ad_access_config comes before gvs_addr_no. Because tk_addr and
     * unit_eq_addr are both String, a caller following declaration order would put the
     * unit_eq_addr value into tk_addr without any compile error.
     */
    public DevSetInfo(Long id, String name, Integer acc_ctrl, Integer is_s_o, Integer ill_num,
                      Integer ill_time, Integer sle_end, Integer sle_sta, String city,
                      String sip_ip, String sip_num, String sip_pwd, Integer sip_port,
                      Integer sip_time_out, Long update_time, Long last_time, String welcome_word,
                      String welcome_word_mp3, Integer min_stall_long, Integer all_long, Integer stall_qty,
                      String alias, String tags, Integer lock_type, Double open_delay, Integer brightness,
                      Integer media_vol, Integer voice_vol, Integer tamper, String room_rule,
                      Integer eq_type,Integer com_id,Integer unit_id,Integer sip_p_t,
                      String eq_safe_pwd,
                      String bt_key,
                      Integer pwd_open_switch,
                      String block_id,
                      Integer pwd_matrix ,
                      Integer pwd_reset_value,
                      Integer tk_switch,
                      String tk_addr,
                      String unit_eq_addr,
                      String signal_point,
                      String signal_points_all,
                      String position_code,
                      Integer synchro_entrance_guard,
                      String synchro_entrance_guard_no,
                      String ad_access_config,
                      Integer gvs_addr_no
    ) {
        this.id = id;
        this.name = name;
        this.acc_ctrl = acc_ctrl;
        this.is_s_o = is_s_o;
        this.ill_num = ill_num;
        this.ill_time = ill_time;
        this.sle_end = sle_end;
        this.sle_sta = sle_sta;
        this.city = city;
        this.sip_ip = sip_ip;
        this.sip_num = sip_num;
        this.sip_pwd = sip_pwd;
        this.sip_port = sip_port;
        this.sip_time_out = sip_time_out;
        this.update_time = update_time;
        this.last_time = last_time;
        this.welcome_word = welcome_word;
        this.welcome_word_mp3 = welcome_word_mp3;
        this.min_stall_long = min_stall_long;
        this.all_long = all_long;
        this.stall_qty = stall_qty;
        this.alias = alias;
        this.tags = tags;
        this.lock_type = lock_type;
        this.open_delay = open_delay;
        this.brightness = brightness;
        this.media_vol = media_vol;
        this.voice_vol = voice_vol;
        this.tamper = tamper;
        this.room_rule = room_rule;
        this.eq_type = eq_type;
        this.com_id=com_id;
        this.unit_id = unit_id ;
        this.sip_p_t = sip_p_t ;
        this.eq_safe_pwd = eq_safe_pwd;
        this.bt_key = bt_key;
        this.pwd_open_switch = pwd_open_switch;
        this.block_id = block_id ;
        this.pwd_matrix = pwd_matrix ;
        this.pwd_reset_value = pwd_reset_value;
        this.tk_switch = tk_switch;
        // Apart from setTk_addr, this is the only place tk_addr is assigned, so instances from the
        // shorter constructor keep it null.
        this.tk_addr = tk_addr;
        this.unit_eq_addr= unit_eq_addr;
        this.signal_point= signal_point;
        this.signal_points_all = signal_points_all;
        this.position_code = position_code;
        this.synchro_entrance_guard = synchro_entrance_guard;
        this.synchro_entrance_guard_no = synchro_entrance_guard_no;
        // ad_access_config is the second-to-last parameter and gvs_addr_no the last, the reverse
        // of their declaration order.
        this.ad_access_config = ad_access_config;
        this.gvs_addr_no = gvs_addr_no;
    }
    /**
     * Returns null for an instance built with the no-arg constructor until setId is called.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed value; assigning the result to an int throws a NullPointerException when
     * acc_ctrl was never set.
     */
    public Integer getAcc_ctrl() {
        return acc_ctrl;
    }

    public void setAcc_ctrl(Integer acc_ctrl) {
        this.acc_ctrl = acc_ctrl;
    }

    public Integer getIs_s_o() {
        return is_s_o;
    }

    public void setIs_s_o(Integer is_s_o) {
        this.is_s_o = is_s_o;
    }

    public Integer getIll_num() {
        return ill_num;
    }

    public void setIll_num(Integer ill_num) {
        this.ill_num = ill_num;
    }

    public Integer getIll_time() {
        return ill_time;
    }

    public void setIll_time(Integer ill_time) {
        this.ill_time = ill_time;
    }

    public Integer getSle_end() {
        return sle_end;
    }

    public void setSle_end(Integer sle_end) {
        this.sle_end = sle_end;
    }

    public Integer getSle_sta() {
        return sle_sta;
    }

    public void setSle_sta(Integer sle_sta) {
        this.sle_sta = sle_sta;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSip_ip() {
        return sip_ip;
    }

    public void setSip_ip(String sip_ip) {
        this.sip_ip = sip_ip;
    }

    public String getSip_num() {
        return sip_num;
    }

    public void setSip_num(String sip_num) {
        this.sip_num = sip_num;
    }

    public String getSip_pwd() {
        return sip_pwd;
    }

    public void setSip_pwd(String sip_pwd) {
        this.sip_pwd = sip_pwd;
    }

    public Integer getSip_port() {
        return sip_port;
    }

    public void setSip_port(Integer sip_port) {
        this.sip_port = sip_port;
    }

    public Integer getSip_time_out() {
        return sip_time_out;
    }

    public void setSip_time_out(Integer sip_time_out) {
        this.sip_time_out = sip_time_out;
    }

    /**
     * Returns the stored Long as is; null when neither a positional constructor nor setUpdate_time
     * supplied a value.
     */
    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Long getLast_time() {
        return last_time;
    }

    public void setLast_time(Long last_time) {
        this.last_time = last_time;
    }

    public String getWelcome_word() {
        return welcome_word;
    }

    public void setWelcome_word(String welcome_word) {
        this.welcome_word = welcome_word;
    }

    public String getWelcome_word_mp3() {
        return welcome_word_mp3;
    }

    public void setWelcome_word_mp3(String welcome_word_mp3) {
        this.welcome_word_mp3 = welcome_word_mp3;
    }

    public Integer getMin_stall_long() {
        return min_stall_long;
    }

    public void setMin_stall_long(Integer min_stall_long) {
        this.min_stall_long = min_stall_long;
    }

    public Integer getAll_long() {
        return all_long;
    }

    public void setAll_long(Integer all_long) {
        this.all_long = all_long;
    }

    public Integer getStall_qty() {
        return stall_qty;
    }

    public void setStall_qty(Integer stall_qty) {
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

    public Integer getLock_type() {
        return lock_type;
    }

    public void setLock_type(Integer lock_type) {
        this.lock_type = lock_type;
    }

    /**
     * Returns a Double that may be null; unboxing to double without a check throws a
     * NullPointerException on an unset field.
     */
    public Double getOpen_delay() {
        return open_delay;
    }

    public void setOpen_delay(Double open_delay) {
        this.open_delay = open_delay;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public Integer getMedia_vol() {
        return media_vol;
    }

    public void setMedia_vol(Integer media_vol) {
        this.media_vol = media_vol;
    }

    public Integer getVoice_vol() {
        return voice_vol;
    }

    public void setVoice_vol(Integer voice_vol) {
        this.voice_vol = voice_vol;
    }

    public Integer getTamper() {
        return tamper;
    }

    public void setTamper(Integer tamper) {
        this.tamper = tamper;
    }

    public String getRoom_rule() {
        return room_rule;
    }

    public void setRoom_rule(String room_rule) {
        this.room_rule = room_rule;
    }

    public Integer getEq_type() {
        return eq_type;
    }

    public void setEq_type(Integer eq_type) {
        this.eq_type = eq_type;
    }

    public Integer getCom_id() {
        return com_id;
    }

    public void setCom_id(Integer com_id) {
        this.com_id = com_id;
    }

    public Integer getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(Integer unit_id) {
        this.unit_id = unit_id;
    }

    public Integer getSip_p_t() {
        return sip_p_t;
    }

    public void setSip_p_t(Integer sip_p_t) {
        this.sip_p_t = sip_p_t;
    }

    public String getEq_safe_pwd() {
        return eq_safe_pwd;
    }

    public void setEq_safe_pwd(String eq_safe_pwd) {
        this.eq_safe_pwd = eq_safe_pwd;
    }

    public String getBt_key() {
        return bt_key;
    }

    public void setBt_key(String bt_key) {
        this.bt_key = bt_key;
    }

    public Integer getPwd_open_switch() {
        return pwd_open_switch;
    }

    public void setPwd_open_switch(Integer pwd_open_switch) {
        this.pwd_open_switch = pwd_open_switch;
    }

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public Integer getPwd_matrix() {
        return pwd_matrix;
    }

    public void setPwd_matrix(Integer pwd_matrix) {
        this.pwd_matrix = pwd_matrix;
    }

    public Integer getPwd_reset_value() {
        return pwd_reset_value;
    }

    public void setPwd_reset_value(Integer pwd_reset_value) {
        this.pwd_reset_value = pwd_reset_value;
    }

    public Integer getTk_switch() {
        return tk_switch;
    }

    public void setTk_switch(Integer tk_switch) {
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

    /**
     * Null for objects from the shorter constructor unless setTk_addr was called afterwards.
     */
    public String getTk_addr() {
        return tk_addr;
    }

    public void setTk_addr(String tk_addr) {
        this.tk_addr = tk_addr;
    }

    public String getSignal_points_all() {
        return signal_points_all;
    }

    public void setSignal_points_all(String signal_points_all) {
        this.signal_points_all = signal_points_all;
    }

    public String getPosition_code() {
        return position_code;
    }

    public void setPosition_code(String position_code) {
        this.position_code = position_code;
    }

    /**
     * Returns Integer, so it can yield null even though the int setter overload can only store
     * non-null values.
     */
    public Integer getSynchro_entrance_guard() {
        return synchro_entrance_guard;
    }

    /**
     * The argument is autoboxed on assignment; a call with an int expression such as
     * setSynchro_entrance_guard(1) resolves to this overload, while an Integer argument resolves
     * to the Integer overload below, and both write the same field.
     */
    public void setSynchro_entrance_guard(int synchro_entrance_guard) {
        this.synchro_entrance_guard = synchro_entrance_guard;
    }

    public String getSynchro_entrance_guard_no() {
        return synchro_entrance_guard_no;
    }

    public void setSynchro_entrance_guard_no(String synchro_entrance_guard_no) {
        this.synchro_entrance_guard_no = synchro_entrance_guard_no;
    }


    /**
     * Fields appear in declaration order up to synchro_entrance_guard_no; gvs_addr_no and
     * ad_access_config do not appear in the output.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric fields are not; a null String
        // prints as 'null', which is indistinguishable from the four-letter text, and a null
        // number prints as null.
        return "DevSetInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", acc_ctrl=" + acc_ctrl +
                ", is_s_o=" + is_s_o +
                ", ill_num=" + ill_num +
                ", ill_time=" + ill_time +
                ", sle_end=" + sle_end +
                ", sle_sta=" + sle_sta +
                ", city='" + city + '\'' +
                ", sip_ip='" + sip_ip + '\'' +
                ", sip_num='" + sip_num + '\'' +
                ", sip_pwd='" + sip_pwd + '\'' +
                ", sip_port=" + sip_port +
                ", sip_time_out=" + sip_time_out +
                ", update_time=" + update_time +
                ", last_time=" + last_time +
                ", welcome_word='" + welcome_word + '\'' +
                ", welcome_word_mp3='" + welcome_word_mp3 + '\'' +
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
                ", bt_key='" + bt_key + '\'' +
                ", pwd_open_switch=" + pwd_open_switch +
                ", block_id='" + block_id + '\'' +
                ", pwd_matrix=" + pwd_matrix +
                ", pwd_reset_value=" + pwd_reset_value +
                ", tk_switch=" + tk_switch +
                ", tk_addr='" + tk_addr + '\'' +
                ", unit_eq_addr='" + unit_eq_addr + '\'' +
                ", signal_point='" + signal_point + '\'' +
                ", signal_points_all='" + signal_points_all + '\'' +
                ", position_code='" + position_code + '\'' +
                ", synchro_entrance_guard=" + synchro_entrance_guard +
                ", synchro_entrance_guard_no='" + synchro_entrance_guard_no + '\'' +
                '}';
    }



    /**
     * Accepts null and so can clear the field, which the int overload cannot; any Integer
     * argument, including null, resolves to this overload.
     */
    public void setSynchro_entrance_guard(Integer synchro_entrance_guard) {
        this.synchro_entrance_guard = synchro_entrance_guard;
    }

    /**
     * Null unless the longer constructor or setAd_access_config supplied a value.
     */
    public String getAd_access_config() {
        return ad_access_config;
    }

    public void setAd_access_config(String ad_access_config) {
        this.ad_access_config = ad_access_config;
    }

    /**
     * Null unless set by the longer constructor or this setter; its value is not shown by
     * toString.
     */
    public Integer getGvs_addr_no() {
        return gvs_addr_no;
    }

    public void setGvs_addr_no(Integer gvs_addr_no) {
        this.gvs_addr_no = gvs_addr_no;
    }

}
