/*
 * Maps the device's video nodes to USB-style vendor and product IDs, then matches camera
 * descriptors against them and stores the matching IDs per role through MMKVHelper.
 * searchCameraParameter lists "/dev/" entries starting with "video". It hands them to
 * searchCameraID, which descends into "/sys/class/video4linux/<node>/device/input/" and uses func
 * to read "id/vendor" (flag 0) or "id/product" (other flags). The result is a map from that ID
 * string to the node number. handleCamerainfo does the matching for a map sent by the server, and
 * handleLocalCamerainfo does it for a JSON file already on the device.
 */
package com.lz.base.utils;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.message.Camerainfo;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton with no instance state besides the log tag, so every method can be
 * called in any order.
 */
public class VideoXUtil {
    private static VideoXUtil singleton;
    private String TAG = "VideoXUtil";

    private VideoXUtil() {
    }

    /**
     * Double-checked creation: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads that both saw null from each constructing one.
     */
    public static VideoXUtil getInstance() {
        if (singleton == null) {
            synchronized (VideoXUtil.class) {
                if (singleton == null) {
                    singleton = new VideoXUtil();
                }
            }
        }
        return singleton;
    }

    /**
     * Returns bare entry names such as "video0" or "video12", not full paths, in the order
     * listFiles gives them; entries not starting with "video" are ignored.
     */
    public List<String> searchDevDirectory(String filepath) {
        List<String> videoXnames = new ArrayList<String>();
        File devfileDirectory = new File(filepath);
        File[] files = devfileDirectory.listFiles();
        // An empty directory yields null rather than an empty list, and searchCameraParameter
        // passes that straight to searchCameraID.
        if (files.length == 0) {
            return null;
        } else {
            for (File videoName : files) {
                if (videoName.getName().startsWith("video")) {
                    LogUtil.i(TAG, "searchDevDirectory>>" + videoName.getName());
                    videoXnames.add(videoName.getName());
                }
            }
            return videoXnames;
        }
    }

    //1 /sys/class/video4linux/
    public Map<String, Integer> searchCameraID(List<String> names, String filepath, int flag) {
        String pid = "";
        String filepath_inputX = "";
        String cameraid = "";
        Map<String, Integer> cameraidMap = new HashMap<>();

        for (String videoXName : names) {
            File files = new File(filepath + videoXName + "/device/input/");
            filepath_inputX = filepath + videoXName + "/device/input/";

            File[] inputFiles = files.listFiles();
            // A node without an input folder is treated as having no input children rather than
            // failing.
            if (inputFiles == null) {
                inputFiles = new File[0];
            }
            for (File inputName : inputFiles) {
                if (inputName.getName().startsWith("input")) {
                    // Each matching "input*" child overwrites the path, so the last one listed
                    // wins. If none exists, the path stays at the input folder itself and func
                    // searches that folder.
                    filepath_inputX = inputName.getAbsolutePath();
                }
            }
            LogUtil.i(TAG, "searchCameraPID>>filepath_inputX=" + filepath_inputX);
            pid = func(flag, new File(filepath_inputX));


            // Takes the single character after "video", so "video1" gives 1 and "video12" also
            // gives 1. A non-digit there makes Integer.parseInt throw NumberFormatException.
            cameraid = videoXName.substring(5, 6);
            LogUtil.i(TAG, "searchCameraPID>>pid=" + pid + "  cameraid=" + cameraid + "  videoX=" + videoXName);
            cameraidMap.put(pid, Integer.parseInt(cameraid));
        }
        return cameraidMap;
    }

    /**
     * Scans the children for a directory named exactly "id" and returns the first one's vendor or
     * product file content as a string. It returns null when the folder cannot be listed or has no
     * such directory.
     */
    public String func(int flag, File filepath_inputX) {
        File[] libfiles = filepath_inputX.listFiles();
        if (libfiles == null) {
            return null;
        }
        for (File lib : libfiles) {
            if (lib.isDirectory() && lib.getName().equals("id")) {
                String pid;
                if (flag == 0) {
                    pid = FileUtils.readFile(lib.getAbsolutePath() + "/vendor", "UTF-8").toString();
                } else {
                    pid = FileUtils.readFile(lib.getAbsolutePath() + "/product", "UTF-8").toString();
                }
                return pid;
            } else {
                LogUtil.i(TAG, "文件路径" + lib.getAbsolutePath());
            }
        }
        return null;
    }

    /**
     * 注意：cameraType属性：0: 没有初始化,1：RGB, 2: IR, 3: ERCODE
     *
     * @param cameraSInfo 服务端下发的camerainfo
     */
    public void handleCamerainfo(Map<Integer, Camerainfo> cameraSInfo) {
        //1、映射检测摄像头信息
        Map<String, Integer> mainCameraVideoName = searchCameraParameter(0);
        Map<String, Integer> couCameraVideoName = searchCameraParameter(1);
        String vid, pid;

        //2、解析服务端camerainfo与本地camerainfo映射信息
        //先保存本次服务端的sinfo参数信息
        FileUtils.writeFile("sdcard/camerainfo/Pcamerainfo", new Gson().toJson(cameraSInfo), false);
        SystemClock.sleep(1000);
        String sinfo = FileUtils.readFile("sdcard/camerainfo/Pcamerainfo", "utf-8").toString();

        //将json串解析成Map,转一步map
        Map<String, Camerainfo> cameraInfoMap = new Gson().fromJson(sinfo, new TypeToken<Map<String, Camerainfo>>() {
        }.getType());
        //遍历服务端发送Camerainfo信息
        for (Map.Entry<String, Camerainfo> camerainfo : cameraInfoMap.entrySet()) {
            vid = camerainfo.getValue().getVid() == null ? "" : camerainfo.getValue().getVid();
            pid = camerainfo.getValue().getPid() == null ? "" : camerainfo.getValue().getPid();
            // The vid must appear among scanned vendor IDs and the pid among scanned product IDs.
            // The two lookups are independent, so they need not come from the same node.
            if (mainCameraVideoName.get(vid) != null && couCameraVideoName.get(pid) != null) {
                // Both branches yield getType(), so a type of 0, or any value other than 1, 2 or
                // 3, falls through the switch and stores nothing.
                int type = camerainfo.getValue().getType() == 0 ? 0 : camerainfo.getValue().getType();
                switch (type) {
                    case 1:
                        MMKVHelper.getInstance().setCamera_RGB(vid);
                        MMKVHelper.getInstance().setCamera_RGB_PID(pid);
                        LogUtil.i(TAG, "camera服务端参数信息人脸识别彩色 vid:" + vid + "  pid:" + pid);
                        break;
                    case 2:
                        MMKVHelper.getInstance().setCamera_IR(vid);
                        MMKVHelper.getInstance().setCamera_IR_PID(pid);
                        LogUtil.i(TAG, "camera服务端参数信息人脸识别红外 vid:" + vid + "  pid:" + pid);
                        break;
                    case 3:
                        MMKVHelper.getInstance().setCamera_erweima(vid);
                        MMKVHelper.getInstance().setCamera_erweima_PID(pid);
                        LogUtil.i(TAG, "camera服务端参数信息人脸识别二维码 vid:" + vid + "  pid:" + pid);
                        break;
                }
            }
        }
        // These reads show whatever is stored, which may come from an earlier call if no entry
        // matched this time.
        String rgb = MMKVHelper.getInstance().getCamera_RGB();
        String ir = MMKVHelper.getInstance().getCamera_IR();
        String ercode = MMKVHelper.getInstance().getCamera_erweima();
        LogUtil.i(TAG, "camera服务端比对结果 彩色rgb=" + rgb + "  黑白ir=" + ir + " 二维码ercode=" + ercode);
    }

    /**
     * 本地固定参数
     */
    public void handleLocalCamerainfo() {
        try {
            //1、映射检测摄像头信息
            Map<String, Integer> mainCameraVideoName = searchCameraParameter(0);
            Map<String, Integer> couCameraVideoName = searchCameraParameter(1);
            String vid, pid;

            //2、解析本地camerainfo映射信息
            String Ecamerainfo = FileUtils.readFile("sdcard/camerainfo/Ecamerainfo", "utf-8").toString();
            //将json串解析成Map,转一步map
            Map<String, Camerainfo> cameraInfoMap = new Gson().fromJson(Ecamerainfo, new TypeToken<Map<String, Camerainfo>>() {
            }.getType());
            //遍历本地Camerainfo信息
            for (Map.Entry<String, Camerainfo> camerainfo : cameraInfoMap.entrySet()) {
                vid = camerainfo.getValue().getVid() == null ? "" : camerainfo.getValue().getVid();
                pid = camerainfo.getValue().getPid() == null ? "" : camerainfo.getValue().getPid();
                if (mainCameraVideoName.get(vid) != null && couCameraVideoName.get(pid) != null) {
                    int type = camerainfo.getValue().getType() == 0 ? 0 : camerainfo.getValue().getType();
                    switch (type) {
                        case 1:
                            MMKVHelper.getInstance().setLocal_Camera_RGB(vid);
                            MMKVHelper.getInstance().setLocal_Camera_RGB_PID(pid);
                            LogUtil.i(TAG, "camera本地参数信息人脸识别彩色 vid:" + vid + "  pid:" + pid);
                            break;
                        case 2:
                            MMKVHelper.getInstance().setLocal_Camera_IR(vid);
                            MMKVHelper.getInstance().setLocal_Camera_IR_PID(pid);
                            LogUtil.i(TAG, "camera本地参数信息人脸识别红外 vid:" + vid + "  pid:" + pid);
                            break;
                        case 3:
                            MMKVHelper.getInstance().setLocal_Camera_erweima(vid);
                            MMKVHelper.getInstance().setLocal_Camera_erweima_PID(pid);
                            LogUtil.i(TAG, "camera本地参数信息人脸识别二维码 vid:" + vid + "  pid:" + pid);
                            break;
                    }
                }
            }
            String rgb = MMKVHelper.getInstance().getLocal_Camera_RGB();
            String ir = MMKVHelper.getInstance().getLocal_Camera_IR();
            String ercode = MMKVHelper.getInstance().getLocal_Camera_erweima();
            LogUtil.i(TAG, "camera本地比对结果 彩色rgb=" + rgb + "  黑白ir=" + ir + " 二维码ercode=" + ercode);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "handleLocalCamerainfo错误信息:" + e.getMessage());
        }
    }

    /**
     * Rescans /dev and sysfs on every call; both handle methods call it twice, once for vendor IDs
     * and once for product IDs.
     */
    public Map<String, Integer> searchCameraParameter(int flag) {
        String filepath = "/dev/";
        List<String> names = searchDevDirectory(filepath);
        String filepath_p = "/sys/class/video4linux/";
        Map<String, Integer> mainCameraVideoName = searchCameraID(names, filepath_p, flag);
        return mainCameraVideoName;
    }

    /**
     * Only builds the Camerainfo object; nothing is stored or matched.
     */
    public Camerainfo setCameraInfo(String vid, String pid, int type) {
        Camerainfo camerainfo = new Camerainfo();
        camerainfo.setVid(vid);
        camerainfo.setType(type);
        camerainfo.setPid(pid);
        return camerainfo;
    }
}
