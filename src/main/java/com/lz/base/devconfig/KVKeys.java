/*
 * Declares only public static final String constants and contains no behaviour. Most values are
 * short key strings, sorted under the Chinese comments into groups such as feature switches, MCU
 * state, face recognition, cameras, network, sync counters and RTB ads. A few values are absolute
 * filesystem paths, and one is a dotted action-style name. Nothing here reads or writes, so every
 * user of a key must share the literal string, not the constant name, and the two often differ in
 * spelling or case. TAG is the only value taken from another class, and it is set at class
 * initialisation.
 */
package com.lz.base.devconfig;

import com.lz.base.utils.LzUtil;

public class KVKeys {

    /**
     * Resolves to the fully qualified name of LzUtil, not of this class, so anything tagged with
     * it shows com.lz.base.utils.LzUtil.
     */
    public static final String TAG = LzUtil.class.getName();
    /**
     * A bare colon separator string with no key meaning of its own.
     */
    public static final String SPLIT = ":";
    public static final String UFILE_KEY = "ufile_key_log";

    public static final String DIGITAL_EXT_SWITCH = "digital_ext_switch";// 数字公众号是否选择显示
    public static final String VIDEO_SWITCH = "video_switch"; // 是否显示视屏监控
    public static final String HEALTH_SWITCH = "health_switch"; // 是否显示健康体检
    public static final String TK_SWITCH = "tk_switch";
    public static final String SC_SWITCH = "sc_switch"; // 是否显示无人超市
    /**
     * Holds a different string from SC_SWITCH despite the identical note, so the two are separate
     * entries and setting one leaves the other unchanged.
     */
    public static final String SC_MODULAR_SWITCH = "sc_modular_switch"; // 是否显示无人超市
    /**
     * Here and in VILLAMACHINE_SWTTCH, COM_PWD_SWTTCH and HEALTHSECONDSWTTCH, the constant name
     * reads SWTTCH while the string reads switch; lookups see only the string.
     */
    public static final String ZJ_SWTTCH = "zj_switch"; // 是否显示拳头心跳医疗设备
    public static final String VILLAMACHINE_SWTTCH = "villamachine_switch"; // 是否显示售货机
    public static final String PRINT_LOG_SWITCH = "print_log_switch"; // 是否输出LOG调试开关

    public static final String COM_PWD_SWTTCH = "com_pwd_switch";// 查询不同密码判断
    public static final String PWD_SWITCH = "pwd_switch";      // 是否显示开门密码
    /**
     * Holds only the key name under which the fixed password is kept, not a password value.
     */
    public static final String FIXED_PASSWORD = "fixed_password"; // 固定密码(开门密码、参数设置密码、配置密码)
    public static final String HEALTHSECONDSWTTCH = "healthsecond_switch"; // 健康体检二级开关
    public static final String ENROLLSPOOFING = "enrollSpoofing";// 人脸活体检测控制
    /**
     * A separate string from ENROLLSPOOFING under the same note, and, like it, written in
     * camelCase rather than the snake_case most keys here use.
     */
    public static final String RECOGNITIONSPOOFING = "recognitionSpoofing";// 人脸活体检测控制
    public static final String RADAR_SWITCH = "radar_switch";      // 是否启动雷达(0:不启动，1：启动)
    /**
     * Distinct from mcu_baudrate (SHARE_MCU_BAUDRATE) and mcu_oldBaudrate
     * (SHARE_MCU_OLD_BAUDRATE), so each baud rate is kept under its own entry.
     */
    public static final String BAUDRATE = "baudrate"; //雷达通信波特率
    public static final String RADAR_CAN_OPEN = "radar_can_open";  //开启雷达时关门是否亮雷达(0:不启动，1：启动)
    public static final String RADAR_TIME_CLOSE = "radar_time_close";
    public static final String IS_UPDATING_MCU = "updating_mcu";  //是否已经打开了升级设备
    public static final String QRCODE_OPEN_DOOR_SWITCH = "qr_open_door_switch";  //二维码开门开关

    public static final String EQ_HB_SECONDS = "eq_hb_seconds"; // 自定义设备心跳时间

    // 防拆卸灵敏度默认值设置
    public static final String SMASHSENSITIVE = "smashsensitive"; // 防拆卸的默认灵敏度
    //防拆摄像头
    public static final String GET_SMASH_SENSIVIVE = "get_smash_sensitive";

    public static final String MCURECYCLECHECKTIME = "mcurecyclechecktime"; // mcu心跳信号检测时间
    public static final String RESETMERGSTATE = "resetmergstate";// mcu复位报警开关

    //设置亮度
    public static final String SHARE_BRIGHTNESS = "brightness";
    /**
     * A dotted, action-style name rather than a plain key, and a different string from the
     * brightness key just above it.
     */
    public static final String ACTION_SAVE_SRCEENBRIGHT = "com.qiushi.brightness.rbrihtness";

    /**
     * This key and the four after it use camelCase or mixed-case strings, so a lookup must match
     * their exact case.
     */
    public static final String SHARE_KEYLIGHT_STATE = "keyLightState";// 灯光当前状态
    public static final String SHARE_LOCKTYPE = "lockType"; //门锁类型  0-无门锁  1-有门锁
    public static final String SHARE_PREVENT_STATE = "preventSplit_State";// 防拆状态
    public static final String SHARE_CLOSE_SCREEN_START = "closeScreenStart";//息屏开始时间
    public static final String SHARE_CLOSE_SCREEN_END = "closeScreenEnd";//息屏结束时间
    public static final String SHARE_MCU_UPPATH = "mcu_up_path";//升级MCU地址
    public static final String SHARE_MCU_UPSTATE = "mcu_up_state"; //MCU升级状态 0 正常升级  1 升级
    public static final String DEVICE_TYPE = "device_type";     //设备类型
    public static final String BT_NAME = "bt_name";
    public static final String BT_MAC = "bt_mac";
    public static final String COM_ID = "com_id";
    public static final String DEVICE_CODE = "device_code";
    public static final String DEVICE_FACTORY = "factory";      //生产商
    public static final String SHARE_EQ_TYPE = "eq_type";
    public static final String SHARE_MCU_VERSION = "mcu_version"; // mcu 版本
    public static final String CAMERARESTARTCOUNT = "camerarestartcount";
    public static final String HEIGHT_CAMERA = "height_camera";
    public static final String WIDTH_CAMERA = "width_camera";
    public static final String DEVICE18_FACE_PREVIEW_SWITCH = "device18_face_preview_switch";
    public static final String BT_MODULE = "bt_module";       //是否显示蓝牙
    public static final String RTB_CACHE_TIME = "rtb_cache_time";              //rtb广告媒体缓存时间
    public static final String RTB_CACHE_MEMORY = "rtb_cache_memory";  //rtb广告媒体缓存内存
    public static final String SHARE_MCU_BAUDRATE = "mcu_baudrate";//MCU波特率
    //人脸识别
    public static final String PC_VID_DATE = "pc_vid_date";//人脸视频录制时间
    public static final String PC_VID_DATE_STATE = "pc_vid_date_state";//人脸视频录制开关
    // 开门记录保存
    public static final String OPENDOOR_IS_SUCCESS_LOG = "opendoor_is_success_log";
    public static final String OPENDOOR_CURRENT_TIME_LOG = "opendoor_current_time_log";
    public static final String INT_OR_OUT_LOG = "int_or_out_log";
    public static final String IS_BAIDU_FACE = "is_baidu_face"; //是否百度人脸
    public static final String BAIDU_FACE_SIMLARITY = "baidu_face_similarity";    //百度人脸识别相似度
    /**
     * Separate from BAIDU_FACE_SIMLARITY's key. Both constant names spell SIMLARITY, while both
     * strings spell similarity.
     */
    public static final String FACE_SIMLARITY = "face_similarity";    //人脸识别相似度
    public static final String BAIDU_FACE_MINI_RANGE = "baidu_face_mini_range";
    public static final String FACE_QUALITY = "face_quality";
    public static final String FACE_EFFECTIVE_SWITCH = "face_effective_switch";

    //数据统计
    public static final String IS_PUSH_UPDAE_DEV = "is_push_updae_dev";//是否升级了星辰
    public static final String IS_CREATE_DEFAULT_VALUE = "create_default_value";//是否生成了默认值
    public static final String AUTOSAFETOKEN = "autosafetoken";//这个是判断是否是正常登录的钥匙
    public static final String RESTARTCOUNT = "restartcount";
    public static final String CLEAR_DB = "clear_db";
    public static final String SYSTSTATE = "sysstate";
    public static final String SHARE_MCU_CYCLECHECK_STATE = "mcu_cycleCheckState";// mcu轮巡状态
    /**
     * A different entry from MCURECYCLECHECKTIME's mcurecyclechecktime, because the two strings
     * differ in both spelling and case.
     */
    public static final String SHARE_MCU_CYCLECHECK_TIME = "mcu_cycleCheckTime";// mcu轮巡时间
    public static final String SHARE_MCU_OLD_BAUDRATE = "mcu_oldBaudrate";// 低功耗之前的波特率存储
    public static final String SHARE_ISINIT = "isinit";// 是否首次开机
    public static final String LAUNCH_TIME = "launchTime";// 当前时间
    public static final String ELAPSED_REAL_TIME = "elapsed_real_time";

    public static final String FACE_PIC_FILE_KEY = "pic_file_key";// 人脸图片追传日志记录

    public static final String DATE = "date";//备份视频的日期
    public static final String NET_COUNT = "net_count";//网络日志记录
    public static final String NET_STATUS = "net_status";//网络状态记录

    public static final String APP_USE_ID_LOG = "app_user_id_log";//开门kv框的id

    public static final String JSON_ROOM_NAME_PWD = "josn_roomname_pwd";// meeting的房间号密码

    public static final String ZODIAC = "zodiac";//生肖
    public static final String HEART_TYPE = "heart_type";//心跳码

    public static final String SET_SCREEN_JSON = "set_screen_json";//息屏参数
    public static final String SCREEN_INFO_JSON = "screen_info";
    public static final String SHARE_IS_PLAY_JS_AD = "is_play_js_ad";//判断是否在播放开机广告
    /**
     * A separate entry from DEVICE18_FACE_PREVIEW_SWITCH; the two strings differ only in the
     * device number.
     */
    public static final String DEVICE7_FACE_PREVIEW_SWITCH = "device7_face_preview_switch";//人脸预览框开关
    public static final String SHARE_CALL_VOICE = "call_voice";//呼叫铃声
    public static final String SHARE_MEDIA_VOICE = "medi_voice";//媒体音量
    public static final String SHARE_SET_VOICE_JSON = "voice_set_param";//声音设置参数
    public static final String AREA_CODE = "area_code";//小区编码
    public static final String PROPERTY_SERVICE_NUMBER = "property_service_number"; //物业服务号码
    //首次安装
    public static final String FIRST_INSTALL_APP = "first_installl_app";
    //选中的城市信息
    public static final String AREA_ID = "areaId";
    public static final String CITY_ID = "cityId";

    public static final String WEL_AD_ONLINE = "wel_ad_online";     //欢迎广告在线
    //人脸识别
    public static final String IS_FACE = "is_face";//是否有人脸识别
    /**
     * This string and the next start with a capital F. Key strings are compared case-sensitively,
     * so face_registered would be a different entry.
     */
    public static final String FACE_REGISTERED = "Face_registered";//人脸识别注册信息
    public static final String FACE_SIMILARITY_LOG = "Face_Similarity_Log";//人脸识别相似度记录
    //人脸照片超时
    public static final String FOLLOW_PIC_SWITCH = "follow_pic_switch";//人脸图片超时开关
    public static final String FOLLOW_PIC_SPACE = "follow_pic_space";//人脸图片接收时间间隔
    //静态网络
    public static final String STATIC_ETHERNET_PARAMETERS = "Static_Ethernet_parameters";
    /**
     * The stored string, no_trb_ad_rest_time, shares little with the constant name, so search by
     * the string when tracing where this value is read or written.
     */
    public static final String SHARE_RTB_AD_REQUEST_TIME = "no_trb_ad_rest_time";//RTB
    /**
     * The only key string in this class that starts with a digit.
     */
    public static final String TYPE_4G = "4G_type";//4G

    public static final String ROOM_NAME = "room_name";  //房间信息
    public static final String LIFT_SIP_OPEN_DOOR_ROOM = "lift_sip_open_door_room";//SIP开门房间
    /**
     * A plain word used as a key, like date, ip, mac, vid and pid elsewhere here; any other
     * constant given the same string would reach the same entry.
     */
    public static final String MONTH = "month";//用来保存sip月计数的时间
    public static final String DATE_FLOWCOUNT = "dateflowcount";//用来保存sip日计数器
    public static final String MONTH_FLOWCOUNT = "monthflowcount";//用来保存月份sip日计数器
    /**
     * The constant name splits as OLDF_LOWCOUNT, while the string is oldflowcount.
     */
    public static final String OLDF_LOWCOUNT = "oldflowcount";//旧的sip流量计数

    public static final String IS_HAVE_PROBE = "is_have_probe";
    public static final String PROBE_SWITCH = "probe_switch";//是否需要探针
    public static final String PROBE_LOG_SWITCH = "probe_log_switch";//探针数据记录
    public static final String SIMILARITY_LOG = "similarity_log";
    public static final String CAMERAID_VID_DATE = "cameraid_vid_date";//分拆三路摄像头
    public static final String CAMERA_EXCEPTION = "camera_exception";
    public static final String CAMERA_DISPLAY_EXCEPTION = "camera_display_exception";
    //zigbee
    public static final String SHARE_GO_OUT_BLUETOOTH_MAC = "go_out_bluetooth_mac";  //zigbee mac
    public static final String SHARE_GO_OUT_SWIP_CARD_TYPE = "go_out_swip_type";     //zigbee 刷卡方式

    //wifi通道
    public static final String SWITCH_IP = "switch_ip";//wifi转发信息服务器ip
    public static final String SWITCH_PORT = "switch_port";//wifi转发信息服务器端口
    public static final String IP = "ip";
    public static final String MAC = "mac";

    //DNS参数
    public static final String SHARE_DST_ADDR = "dst_addr";
    public static final String SHARE_NATIVE_ADDR = "native_addr";
    public static final String SHARE_ADDR_HOUSE = "addr_house";
    public static final String SHARE_ADDR_MANAGER = "addr_manager";

    //CPU信息
    public static final String CPU_INFO = "/proc/cpuinfo";
    //CPU备份路径
    public static final String BACK_CPU_INFO = "/sdcard/cpuinfo";
    //SN信息
    public static final String SERIAL_NUM = "serial_num";
    public static final String SERIAL = "serial";
    /**
     * Unlike the key strings around it, this is an absolute file path, as are ROMVER_PATH and
     * ORIGINAL_SERIAL_NUM below and CPU_INFO and BACK_CPU_INFO above.
     */
    public static final String ICCID_PATH = "/system/iccid";
    public static final String IS_3G_NET_TYPES = "net_types";
    public static final String GET_MCU_MODLE = "get_mcu_modle";
    //单双摄像头
    public static final String SINGE_DOUBLE_CAMERA = "singe_double_camera";
    public static final String OPENCAMERAS = "opencameras";
    public static final String ROMVER_PATH = "/system/romver";
    /**
     * The constant name says SERIAL_NUM, but the value is a file path under /sdcard, not a key
     * like SERIAL_NUM's serial_num.
     */
    public static final String ORIGINAL_SERIAL_NUM = "/sdcard/ocpuinfo";
    public static final String OLDSERIAL = "old_serial";
    public static final String TOEKN = "token";
    /**
     * These three strings are camelCase and leave out the NEED_GET part of their constant names.
     */
    public static final String NEED_GET_TOTAL_HOUSE_HOLDER = "totalHouseHolder";
    public static final String NEED_GET_TOTAL_ROOM = "totalRoom";
    public static final String NEED_GET_TOTAL_CARD = "totalCard";
    //人脸融合相机id
    public static final String LOCAL_CAMERA_GRB = "local_cameraid_rgb";
    /**
     * Each camera key has a matching _pid key. The constant names say GRB while their strings say
     * rgb.
     */
    public static final String LOCAL_CAMERA_GRB_PID = "local_cameraid_rgb_pid";
    public static final String LOCAL_CAMERA_IR = "local_cameraid_ir";
    public static final String LOCAL_CAMERA_IR_PID = "local_cameraid_ir_pid";
    public static final String LOCAL_CAMERA_ERWEIMA = "local_cameraid_erweima";
    public static final String LOCAL_CAMERA_ERWEIMA_PID = "local_cameraid_erweima_pid";
    /**
     * The CAMERA_* set repeats the LOCAL_CAMERA_* strings without the local_ prefix, so the two
     * sets are separate entries.
     */
    public static final String CAMERA_GRB = "cameraid_rgb";
    public static final String CAMERA_GRB_PID = "cameraid_rgb_pid";
    public static final String CAMERA_IR = "cameraid_ir";
    public static final String CAMERA_IR_PID = "cameraid_ir_pid";
    public static final String CAMERA_ERWEIMA = "cameraid_erweima";
    public static final String CAMERA_ERWEIMA_PID = "cameraid_erweima_pid";
    /**
     * The strings vid and pid are distinct from every cameraid_*_pid string above, which only end
     * in pid.
     */
    public static final String VID = "vid";
    public static final String PID = "pid";

    //是否显示隐藏菜单
    public static final String SETTING_MENU = "settingmenu";
    //是否使用 带电子屏宣传片
    public static final String SHARE_RTB_IS_PLAY = "is_play_rtb_ad"; //RTB广告

    //体温检测
    public static final String YS_TEMP_SWITCH = "ys_temp_switch";//开关
    /**
     * A separate entry from ys_temp_switch, in the same way SC_MODULAR_SWITCH stands beside
     * SC_SWITCH.
     */
    public static final String YS_TEMP_MODULAR_SWITCH = "ys_temp_modular_switch";//模块开关
    public static final String YS_TEMP_SPACE = "ys_temp_space";//超时间隔
    public static final String YS_TEMP_DANGER_TIPS = "ys_temp_danger_tips";//超温提示语


    //rtb相关
    public static final String SHARE_RTB_AD_TARGET = "ad_target";//广告定向
    /**
     * In this RTB group only some strings start with rtb. For example, ad_target, ad_md5_check,
     * screenshot_type, material_size and screenshot_rounds do not, so copy each string exactly.
     */
    public static final String SHARE_RTB_AD_MD5_CHECK = "ad_md5_check";//广告MD5校验
    /**
     * The constant name says POLL, while the string says pool.
     */
    public static final String SHARE_RTB_AD_POLL_SIZE = "ad_pool_size";//广告池数量
    public static final String SHARE_RTB_AD_NO_TIME = "ad_no_time";//广告播放时间限制
    public static final String SHARE_RTB_AD_SCREENSHOT_TYPE = "screenshot_type";//截屏延展屏类型
    public static final String SHARE_RTB_AD_SCREENSHOT_MATERIAL_SIZE = "material_size";//截屏素材大小设置
    public static final String SHARE_RTB_AD_SCREENSHOT = "rtb_screenshot";//截屏开关设置
    public static final String SHARE_RTB_AD_SCREENSHOT_REPORT = "rtb_screenshot_report";//截屏上报开关
    public static final String SHARE_RTB_AD_SCREENSHOT_ROUNDS = "screenshot_rounds";//截屏轮播
    public static final String SHARE_RTB_AD_RETRY_TIMES = "rtb_no_ad_retry_times";//rtb无素材重试
    public static final String SHARE_RTB_AD_PIC_RETRY_TIMES = "rtb_ad_pic_retry_times";//无图片重试次数
    public static final String SHARE_RTB_AD_PLAY_ID = "rtb_ad_play_id";                //保存rtb_ad_play_id
    public static final String SHARE_RTB_AD_IS_SCREENSHOT = "is_rtb_ad_screenshot";//rtb本次启动是否截屏
    //打开自学习
    public static final String OPEN_BAIDU_DOOR_SPACE = "open_baidu_door_space";//百度打开人脸

}
