package com.zallario.commonlib.constant;

/**
 * 公共常量：人脸算法证书路径、证书上传用的 key 等
 */
public class Constant {

    //设备序列号，initFace 时写入
    public static String serialNum;

    //平台下发的心跳间隔（秒）
    public static int EQ_HB_SECONDS;

    //人脸算法证书存放路径（恢复出厂时 lz 目录保留）
    public static final String LicensePath = "/mnt/sdcard/lz/rs_license.lic";

    //设备信息（申请证书用）存放路径
    public static final String DeviceContentPath = "/mnt/sdcard/lz/rs_device_content.txt";

    //设备信息上传到文件服务器的 key，initFace 时按公司和序列号生成
    public static String LicenseKey;

    //证书异常（-1101）最多上报次数
    public static final int LICENSEEXCEPTIONSPACE = 3;

    /**
     * Until this runs, serialNum and LicenseKey are null.
     */
    public static void initFace(String serialNum, int comId) {
        Constant.serialNum = serialNum;
        // comId 12 and serialNum "A01" give "face_license/12/A01.txt".
        LicenseKey = "face_license/" + comId + "/" + serialNum + ".txt";
    }
}
