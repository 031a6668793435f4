/*
 * Opens the scan screen in a new task and tells it which decode mode and camera to use. startScan
 * checks whether the camera name saved in MMKVHelper as the QR camera is a key of
 * CameraUtil.cameraid_vid_last_map. If it is, the scan uses CameraUtil.getCameraID_Erweima();
 * otherwise it uses CameraUtil.getCameraID_GRB().
 */
package com.zallario.face.util;

import android.content.Context;
import android.content.Intent;

import com.example.scankitdemo.CaptureActivity;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.CameraUtil;

import java.util.Iterator;

public class ScanUtil {

    private final static String TAG = "ScanUtil";
    public static final String DECODE_MODE = "decode_mode";
    public static final int GENERATE = 2;
    public static final int DECODE = 1;
    /**
     * 扫码后的结果
     */
    public static final String RESULT = "SCAN_RESULT";
    /**
     * Decode-mode codes that can go into the DECODE_MODE extra; startScan sends
     * MULTIPROCESSOR_SYN_CODE.
     */
    public static final int DEFINED_CODE = 0x00de;
    public static final int BITMAP_CODE = 0x014d;
    public static final int MULTIPROCESSOR_SYN_CODE = 0x01bc;
    public static final int MULTIPROCESSOR_ASYN_CODE = 0x022b;
    public static final int GENERATE_CODE = 0x029a;
    // 请求相机权限的请求码
    public static final int CAMERA_REQ_CODE = 0X006F;

    // 请求码
    private static final int REQUEST_CODE_SCAN_ONE = 0X01;
    private static final int REQUEST_CODE_SCAN_MULTI = 0X0011;
    private static final int REQUEST_CODE_DEFINE = 0X111;

    /**
     * dec_size is sent under the extra key "dev_size", not "dec_size". FLAG_ACTIVITY_NEW_TASK lets
     * a non-Activity context such as an Application start the screen.
     */
    public static void startScan(Context context, int dec_size) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(ScanUtil.DECODE_MODE, ScanUtil.MULTIPROCESSOR_SYN_CODE);
        boolean flag = false;
        // The names are matched with equals against the saved name. If the map is empty or no key
        // matches, flag stays false and the fallback camera id is used.
        Iterator<String> iter = CameraUtil.cameraid_vid_last_map.keySet().iterator();
        while (iter.hasNext()) {
            String name = iter.next();
            if (name.equals(MMKVHelper.getInstance().getCamera_erweima())) {
                flag = true;
                break;
            }
        }
        int cameraid;
        if (flag) {
            cameraid = CameraUtil.getCameraID_Erweima();
        } else {
            cameraid = CameraUtil.getCameraID_GRB();
        }
        intent.putExtra("cameraid", cameraid);
        intent.putExtra("dev_size", dec_size);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
