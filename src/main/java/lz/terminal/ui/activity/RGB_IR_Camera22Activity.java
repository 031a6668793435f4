package lz.terminal.ui.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lz.base.utils.CameraUtil;
import com.slec.lzmh.R;

import java.io.IOException;

/**
 * 摄像头检测（按键款，16 返回），同 RGB_IR_Camera18Presentation：RGB 和 IR 两路预览，各自的 Surface 销毁时释放摄像头。
 */
public class RGB_IR_Camera22Activity extends SettingAcitivity {

    Camera camerargb, camerarir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgb_ir_camera_presentation_18);
        camerargb = CameraUtil.getInstance().getCameraInstance();
        camerarir = CameraUtil.getInstance().getCameraInstance_IR_test();
        ((SurfaceView) findViewById(R.id.im_rgb_pic)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    camerargb.setDisplayOrientation(0);
                    camerargb.setPreviewDisplay(holder);
                    camerargb.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camerargb != null) {
                    camerargb.release();
                    camerargb = null;
                }
            }
        });
        ((SurfaceView) findViewById(R.id.im_ir_pic)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    camerarir.setDisplayOrientation(0);
                    camerarir.setPreviewDisplay(holder);
                    camerarir.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camerarir != null) {
                    camerarir.release();
                    camerarir = null;
                }
            }
        });
    }

    @Override
    public void HandleKeyInMainThread(int keyNo) {
        if (keyNo == 16) {
            finish();
        }
    }
}
