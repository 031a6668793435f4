/*
 * Opens a device camera through the legacy android.hardware.Camera API, applies frame rate and
 * preview size from CameraConfig, starts the preview and hands each preview frame to the inherited
 * listener as a FrameData. open() runs openCamera, then startPreview, then enableAutoFocus, and
 * close() runs stopPreview and then releaseCamera. The opened flag makes a repeated open() or
 * close() do nothing but log. openCamera writes the values it settles on back into CameraConfig,
 * and onPreviewFrame reads those same static fields to label each frame.
 */
package com.rensanex.general.video.camera.local;

import android.hardware.Camera;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.video.camera.Camera2;
import com.rensanex.general.video.camera.CameraConfig;
import com.rensanex.general.video.camera.FrameData;

import java.util.List;

public class LocalCamera extends Camera2 implements Camera.PreviewCallback {
    private final String tag = LocalCamera.class.getSimpleName();
    /**
     * Set before openCamera runs and cleared again if it returns null, so a failed open can be
     * retried.
     */
    private boolean opened = false;

    private Camera camera;

    @Override
    public boolean open() {
        if (!opened) {
            opened = true;
            Logger2.debug(tag, "Open Local Camera...");
            // Passing false asks for the back-facing camera when CameraConfig holds no explicit
            // id.
            camera = openCamera(false);
            if (camera != null) {
                startPreview();
                enableAutoFocus();
                return true;
            }

            Logger2.debug(tag, "Open Local Camera fail!");
            opened = false;
            return false;
        } else {
            Logger2.debug(tag, "Local Camera is opening!");
            return true;
        }
    }

    @Override
    public boolean close() {
        if (opened) {
            opened = false;
            Logger2.debug(tag, "Close Local Camera...");
            stopPreview();
            releaseCamera();
        } else {
            Logger2.error(tag, "closeCamera: Local Camera had not be opened!");
        }
        // Returns true even when the camera was never opened; the case is only logged.
        return true;
    }

    /**
     * An id of -1 from CameraConfig means search: the first camera whose facing matches is used,
     * or camera 0 when none matches. Otherwise the configured id is used. A RuntimeException from
     * open or from the parameter calls is logged and turns into a null return, which open() treats
     * as failure.
     */
    private Camera openCamera(final boolean cameraFace) {
        int cameraId = CameraConfig.getCameraId();
        if (cameraId == -1) {
            int cameraCount;
            int cameraFacing = cameraFace ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            cameraCount = Camera.getNumberOfCameras();
            Logger2.debug(tag, "camera count:" + cameraCount);
            // falls back to the first camera when none has the wanted facing
            cameraId = 0;
            for (int index = 0; index < cameraCount; index++) {
                Camera.getCameraInfo(index, cameraInfo);
                Logger2.debug(tag, String.format("camera_%d facing(%d), orientation(%d)", index, cameraInfo.facing, cameraInfo.orientation));

                if (cameraInfo.facing == cameraFacing) {
                    cameraId = index;
                    break;
                }
            }
        } else {
            cameraId = CameraConfig.getCameraId();
            Logger2.debug(tag, "use user camera id-->" + CameraConfig.getCameraId());
        }

        try {
            // Releases any handle still held before opening again, so a second open does not leave
            // the old camera claimed.
            if (camera != null) {
                camera.release();
            }
            camera = Camera.open(cameraId);
            Logger2.debug(tag, "Camera Open success, camIdx:" + cameraId);
            Camera.Parameters parameters = camera.getParameters();
            // Supported picture sizes are only logged; only the preview list below takes part in
            // size selection.
            List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
            int size = sizes.size();
            for (int i = 0; i < size; ++i) {
                Logger2.debug(tag, "SupportedPictureSizes: " + sizes.get(i).width + "x" + sizes.get(i).height);
            }
            sizes = parameters.getSupportedPreviewSizes();
            size = sizes.size();
            for (int i = 0; i < size; ++i) {
                Logger2.debug(tag, "SupportedPreviewSizes: " + sizes.get(i).width + "x" + sizes.get(i).height);
            }
            // A frame rate of zero or less falls back to 25 and is stored back in CameraConfig.
            if (CameraConfig.getFrameRate() <= 0) {
                CameraConfig.frameRate = 25;
            }
            parameters.setPreviewFrameRate(CameraConfig.frameRate);

            // If either dimension is unset or not positive, both fall back to 640x480 before
            // snapping.
            if(CameraConfig.previewWidth <= 0 || CameraConfig.previewHeight <= 0){
                CameraConfig.previewWidth = 640;
                CameraConfig.previewHeight = 480;
            }
            int sizeIndex = findClosestSizeIndex(sizes, CameraConfig.previewWidth,
                    CameraConfig.previewHeight);
            // The requested size is replaced by the supported one, so later frames report the real
            // preview dimensions.
            CameraConfig.previewWidth = sizes.get(sizeIndex).width;
            CameraConfig.previewHeight = sizes.get(sizeIndex).height;
            Logger2.debug(tag, "GetCameraFixResolution-->preViewWidth:" + CameraConfig.previewWidth + " preViewHeigh:" + CameraConfig.previewHeight);
            parameters.setPreviewSize(CameraConfig.previewWidth, CameraConfig.previewHeight);

            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Logger2.error(tag, "Camera failed to open: " + e.getLocalizedMessage() + " camIdx:" + cameraId);
            camera = null;
        }

        return camera;
    }

    /**
     * Returns the index of the smallest supported width that is at least the requested width;
     * height is never compared. For widths 320, 800 and 1280 with 640 requested, the deltas are
     * 160 and 640, so 800 wins. When no width is large enough, index 0 is returned; on equal
     * deltas the earlier entry is kept.
     */
    private int findClosestSizeIndex(List<Camera.Size> sizes, int width, int height) {
        int index = 0, bestDelta = -1;
        int size = sizes.size();
        for (int idx = 0; idx < size; ++idx) {
            if (sizes.get(idx).width >= width) {
                if (bestDelta < 0) {
                    index = idx;
                    bestDelta = sizes.get(idx).width - width;
                } else {
                    if (sizes.get(idx).width - width < bestDelta) {
                        index = idx;
                        bestDelta = sizes.get(idx).width - width;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Each step has its own try block, so a failure in one still lets the later steps run. The
     * preview callback is cleared before release, so no frame arrives for a released camera.
     */
    private void releaseCamera() {
        try {
            if (camera != null) {
                camera.cancelAutoFocus();
            }
        } catch (Exception e) {
            Logger2.error(tag, "closeCamera: Exception while cancelAutofocus->" + e.getMessage());
            e.printStackTrace();
        }

        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
            }
        } catch (Exception e) {
            Logger2.error(tag, "closeCamera: Exception while resetting preview callback->" + e.getMessage());
            e.printStackTrace();
        }

        try {
            if (camera != null) {
                camera.stopPreview();
            }
        } catch (Exception e) {
            Logger2.error(tag, "closeCamera: Exception while stopping preview->" + e.getMessage());
            e.printStackTrace();
        }

        try {
            if (camera != null) {
                camera.release();
            }
            // The handle is dropped only when release did not throw.
            camera = null;
        } catch (Exception e) {
            Logger2.error(tag, "closeCamera: Exception while releasing camera->" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void startPreview() {
        try {
            if (camera != null) {
                camera.startPreview();
                // Frames reach onPreviewFrame only after this registration, so preview runs before
                // any frame is delivered.
                camera.setPreviewCallback(this);
            }
        } catch (Exception e) {
            Logger2.error(tag, "startPreview: Exception->" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void stopPreview() {
        try {
            if (camera != null) {
                camera.stopPreview();
            }
        } catch (Exception e) {
            Logger2.error(tag, "stopPreview: Exception->" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Auto focus and video stabilization are each enabled only when the camera reports support for
     * them. Any exception, including one from a null camera in getParameters, is caught and
     * printed, so open() still returns true.
     */
    private void enableAutoFocus() {
        try {
            /* set Focus param */
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (parameters.isVideoStabilizationSupported()) {
                parameters.setVideoStabilization(true);
            }

            if (camera != null) {
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if(listener != null) {
            FrameData frameData = new FrameData();
            frameData.setFormat("YUV420SP");
            frameData.setWidth(CameraConfig.previewWidth);
            frameData.setHeight(CameraConfig.previewHeight);
            frameData.setData(data);
            frameData.setLength(data.length);

            listener.onFrame(frameData);
        }
    }
}
