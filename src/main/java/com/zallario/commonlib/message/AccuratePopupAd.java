/*
 * Mutable record of one popup ad. It holds a slot id and type, a material URL with its md5, play
 * seconds and an expiry string. It also holds report and monitor URLs, a key, a voice URL and md5,
 * screen text, tags, phone and MAC values, an extra picture URL and md5, and a hardware feedback
 * result. Values arrive only through setters after the implicit no-arg constructor, so unset
 * Strings stay null and unset ints stay 0. toString prints every field, and clone returns a
 * field-by-field copy.
 */
package com.zallario.commonlib.message;

/**
 * 主服务器获取  旅游APP弹窗 对象的本体
 */
public class AccuratePopupAd  implements Cloneable{
      private String ad_slot_id; //id
    /**
     * Stored as given, since no constants here limit its values; a record never passed to
     * setAd_type holds 0.
     */
    private int ad_type;  //广告类型
    private String material_url;  //物料素材链接
    /**
     * The checksum text is stored as received; this class never computes it or compares it with
     * downloaded material.
     */
    private String material_md5; //物料校验
    private  int ad_second; //广告播放时间
    /**
     * Kept as raw text: nothing in this class parses it or compares it with the current time.
     */
    private String expire_time;  //过期时间
    private String report_ad_url; //曝光上报地址
    private String key;  //加密key
    private String third_monitor_url;  //第三方监测链接
    private String voice_url; //语音URL
    private String voice_md5; //语音md5
    private String screen_text; //文字内容
    private String tags; //语音标签，选填
    private String mobile_phone;  //大堂手机
    /**
     * This is a String here, while RtbNotice keeps rtb_provider_id as an int, so values passed
     * between the two need converting.
     */
    private String rtb_provider_id; //RTB提供方ID
    private String phone_mac; //手机的mac
    //旅游大数据使用
    private String pic_7_url; //旅游大数据图片素材
    private  String  pic_7_md5; //旅游大数据图片素材md5
    /**
     * Defaults to 0 until setOpen_result is called, so a 0 cannot be told apart from a result that
     * was never set.
     */
    private int open_result; //硬件反馈结果字段
    public int getOpen_result() {
        return open_result;
    }

    public void setOpen_result(int open_result) {
        this.open_result = open_result;
    }

    public String getPhone_mac() {
        return phone_mac;
    }

    public void setPhone_mac(String phone_mac) {
        this.phone_mac = phone_mac;
    }

    public String getAd_slot_id() {
        return ad_slot_id;
    }

    public void setAd_slot_id(String ad_slot_id) {
        this.ad_slot_id = ad_slot_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getMaterial_url() {
        return material_url;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }

    public String getMaterial_md5() {
        return material_md5;
    }

    public void setMaterial_md5(String material_md5) {
        this.material_md5 = material_md5;
    }

    public int getAd_second() {
        return ad_second;
    }

    public void setAd_second(int ad_second) {
        this.ad_second = ad_second;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getReport_ad_url() {
        return report_ad_url;
    }

    public void setReport_ad_url(String report_ad_url) {
        this.report_ad_url = report_ad_url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getThird_monitor_url() {
        return third_monitor_url;
    }

    public void setThird_monitor_url(String third_monitor_url) {
        this.third_monitor_url = third_monitor_url;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getVoice_md5() {
        return voice_md5;
    }

    public void setVoice_md5(String voice_md5) {
        this.voice_md5 = voice_md5;
    }

    public String getScreen_text() {
        return screen_text;
    }

    public void setScreen_text(String screen_text) {
        this.screen_text = screen_text;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getRtb_provider_id() {
        return rtb_provider_id;
    }

    public void setRtb_provider_id(String rtb_provider_id) {
        this.rtb_provider_id = rtb_provider_id;
    }

    public String getPic_7_url() {
        return pic_7_url;
    }

    public void setPic_7_url(String pic_7_url) {
        this.pic_7_url = pic_7_url;
    }

    public String getPic_7_md5() {
        return pic_7_md5;
    }

    public void setPic_7_md5(String pic_7_md5) {
        this.pic_7_md5 = pic_7_md5;
    }

    @Override
    public String toString() {
        // Joins all nineteen fields in declaration order; a null String prints as the word null
        // inside the quotes, e.g. ad_slot_id='null'.
        return "AccuratePopupAd{" +
                "ad_slot_id='" + ad_slot_id + '\'' +
                ", ad_type=" + ad_type +
                ", material_url='" + material_url + '\'' +
                ", material_md5='" + material_md5 + '\'' +
                ", ad_second=" + ad_second +
                ", expire_time='" + expire_time + '\'' +
                ", report_ad_url='" + report_ad_url + '\'' +
                ", key='" + key + '\'' +
                ", third_monitor_url='" + third_monitor_url + '\'' +
                ", voice_url='" + voice_url + '\'' +
                ", voice_md5='" + voice_md5 + '\'' +
                ", screen_text='" + screen_text + '\'' +
                ", tags='" + tags + '\'' +
                ", mobile_phone='" + mobile_phone + '\'' +
                ", rtb_provider_id='" + rtb_provider_id + '\'' +
                ", phone_mac='" + phone_mac + '\'' +
                ", pic_7_url='" + pic_7_url + '\'' +
                ", pic_7_md5='" + pic_7_md5 + '\'' +
                ", open_result=" + open_result +
                '}';
    }

    @Override
    public  Object clone()  throws CloneNotSupportedException
    {
        // super.clone() copies each field as is. Every field is a String or an int, and Strings
        // are immutable, so using a setter on the copy never changes the original. The return type
        // stays Object, so callers must cast the result. They must also handle
        // CloneNotSupportedException, although implementing Cloneable keeps Object.clone from
        // throwing it here.
        return (AccuratePopupAd) super.clone();
    }
}
