package lz.terminal.camera;

import android.app.Activity;
import android.hardware.Camera;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.utils.CameraUtil;
import com.zallario.commonlib.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 主进程拍照：人脸进程取不到图片时，打开彩色摄像头拍一张，存到CameraUtil.LZ_CAMERA_PATH。
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    private static CameraManager instance;

    public static CameraManager getInstance() {
        if (instance == null) {
            synchronized (CameraManager.class) {
                if (instance == null) {
                    instance = new CameraManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开彩色摄像头拍照，结果通过回调返回；拍完即释放摄像头
     */
    public synchronized void takePhoto(Activity activity, final CameraUtil.TakePicCallback callback) {
        Camera camera = null;
        try {
            camera = Camera.open(CameraUtil.getCameraID_GRB());
            // takePicture needs a running preview and throws without one.
            camera.startPreview();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera c) {
                    // The camera is released first, so it is freed even when saving fails.
                    c.release();
                    File dir = new File(CameraUtil.LZ_CAMERA_PATH);
                    if (!dir.exists() && !dir.mkdirs()) {
                        callback.failed(CameraUtil.TakePicCallback.DIR_MAKE_ERROR);
                        return;
                    }
                    // The serial and time are joined with no separator, e.g. SN01 and 12345 give
                    // SN0112345.jpg.
                    File file = new File(dir, DevConfig.serialNum + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        fos.write(data);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "takePhoto>>保存照片失败:" + e.getMessage());
                        callback.failed(CameraUtil.TakePicCallback.WRITE_REEOR);
                        return;
                    }
                    LogUtil.i(TAG, "takePhoto>>拍照成功:" + file.getAbsolutePath());
                    callback.success(file);
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "takePhoto>>拍照失败:" + e.getMessage());
            // A non-null camera means open succeeded but a later step failed. It is released so
            // the next open can work.
            if (camera != null) {
                camera.release();
            }
            callback.failed(CameraUtil.TakePicCallback.CAMERA_ERROR);
        }
    }
}
