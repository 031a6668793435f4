package lz.terminal.ui.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lz.base.utils.CameraUtil;
import com.slec.lzmh.R;

import java.io.IOException;

/**
 * 摄像头检测（8寸触摸款），同 RGB_IR_Camera18Presentation：RGB 和 IR 两路预览，各自的 Surface 销毁时停止预览，View 脱离窗口时释放摄像头。
 */
public class RGB_IR_CameraActivity extends BaseSetting8Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgb_ir_camera_presentation_18);
        findViewById(R.id.btnBack).setOnClickListener(this);
        preview(findViewById(R.id.im_rgb_pic), CameraUtil.getInstance().getCameraInstance());
        preview(findViewById(R.id.im_ir_pic), CameraUtil.getInstance().getCameraInstance_IR_test());
    }

    /**
     * Surface 建好后在上面预览 camera，Surface 销毁时停止预览，View 脱离窗口时释放它（RGB_IR_Camera22Activity 也用）。
     */
    static void preview(SurfaceView view, final Camera camera) {
        final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    camera.setDisplayOrientation(0);
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera != null) {
                    camera.stopPreview();
                }
            }
        };
        view.getHolder().addCallback(callback);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ((SurfaceView) v).getHolder().removeCallback(callback);
                if (camera != null) {
                    camera.release();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }
}
