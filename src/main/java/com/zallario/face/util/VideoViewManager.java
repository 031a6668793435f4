/*
 * Shows an advert on one VideoView, either as a still image set as the view's background or as a
 * video. The instance is created once and shared. startPlay keeps the view and picks a file from
 * ImageBitmapUtils' image and video types. stopPlay clears the view and both paths. setPath later
 * swaps the content and uses the view that startPlay stored, so it must follow startPlay. Images
 * go through decodeUri, which shrinks them before they become a BitmapDrawable.
 */
package com.zallario.face.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.VideoView;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.utils.ImageBitmapUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.face.R;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * VideoView管理 简单封装
 */
public class VideoViewManager {
    private VideoView mVideoView;


    private static VideoViewManager sInstance = null;

    private String TAG = VideoViewManager.class.toString();
    private String defaulpath;
    private String path;
    // 是否播放视频（否则显示图片）
    private boolean change;


    private VideoViewManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static VideoViewManager get() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }


    public void startPlay(VideoView mVideoView) {
        this.mVideoView = mVideoView;

        int result1;
        int a = ImageBitmapUtils.getPlayPngType();
        int b = ImageBitmapUtils.getPlayVideoType();
        // A sum of 1 picks the image path with change=false, and 2 picks the video path with
        // change=true. A sum of 3 flips change on each call: with change false, the first call
        // plays video and the next shows the image. Any other sum keeps the previous defaulpath
        // and change.
        result1 = a + b;
        if (result1 == 1) {
            defaulpath = ImageBitmapUtils.getVillaMaChineAdPath(true);
            change = false;
        } else if (result1 == 2) {
            defaulpath = ImageBitmapUtils.getVillaMaChineAdPath(false);
            change = true;
        } else if (result1 == 3) {
            if (change == true) {
                change = false;
                defaulpath = ImageBitmapUtils.getVillaMaChineAdPath(true);
            } else {
                change = true;
                defaulpath = ImageBitmapUtils.getVillaMaChineAdPath(false);
            }
        }

        LogUtil.d(TAG, "startPslay>>别墅机弹屏图片path=" + defaulpath + "  result=" + result1);
        // With no advert file, a plain colour fills the view and no listeners or playback are set
        // up.
        if (TextUtils.isEmpty(defaulpath)) {
            LogUtil.i(TAG, "别墅机弹屏图片广告不存在");
            mVideoView.setBackground(DevConfig.mContext.getResources().getDrawable(R.color.contents_text));
            return;
        }

        // The colour is set again only if defaulpath was cleared before preparing finished, for
        // example by stopPlay.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                LogUtil.d(TAG, "onPrepared>>");
                if (TextUtils.isEmpty(defaulpath)) {
                    mVideoView.setBackground(DevConfig.mContext.getResources().getDrawable(R.color.contents_text));
                }
            }
        });
        // In video mode a finished clip is restarted and set to loop, so it keeps repeating until
        // stopPlay.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                LogUtil.d(TAG, "Completion");
                if (!TextUtils.isEmpty(defaulpath)) {
                    if (change == true) {
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                }
            }
        });
        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                LogUtil.e(TAG, "onError>>");
                stopPlay(mVideoView);
                return true;
            }
        });
        // change decides the mode: false shows the decoded image as the background, true plays the
        // file.
        if (change == false) {
            mVideoView.setBackground(new BitmapDrawable(convertToBitmap(defaulpath)));
        } else {
            mVideoView.setVideoPath(defaulpath);
            mVideoView.start();
        }
    }


    /**
     * Clearing path and defaulpath makes the onPrepared and onCompletion callbacks treat the
     * advert as gone.
     */
    public void stopPlay(VideoView view) {
        LogUtil.d(TAG, "stopPlay>>别墅机");
        view.setBackground(null);
        view.stopPlayback();
        view.suspend();
        if (view.isPlaying()) {
            view.pause();
        }
        path = null;
        defaulpath = null;
    }

    public String getPath() {
        return path;
    }

    /**
     * The UI work is handed to RxJavaUtil.RxMainThread, and mVideoView must already be set by
     * startPlay. An empty path clears the background and resumes the view. The file type is found
     * by substring, so "a.jpg.mp4" counts as an image.
     */
    public void setPath(String path) {
        this.path = path;
        LogUtil.d(TAG,"弹屏开门 setPath>>"+path);
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(path)) {
                    mVideoView.setBackground(null);
                    mVideoView.start();
                } else {
                    if (path.contains(".png")|| path.contains(".jpg") || path.contains(".jpeg")) {
                        mVideoView.setBackground(new BitmapDrawable(convertToBitmap(path)));

                    } else {
                        mVideoView.setVideoPath(path);
                        mVideoView.start();
                    }
                }
            }
        });
    }

    /**
     * 生成图片
     */
    public Bitmap convertToBitmap(String filePath) {
        // Returns null and logs the message when the file cannot be opened.
        Uri imgUri = Uri.fromFile(new File(filePath));
        Bitmap bitmap = null;
        try {
            bitmap = decodeUri(imgUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "addFacePerson>>" + e.getMessage());
            return null;
        }
        return bitmap;
    }


    /**
     * Decodes in two passes: first only the bounds, then with a power-of-two sample size. The size
     * halves while both halved sides stay at least 800. A 4000x3000 file gives scale 2, because
     * the next halving would bring the height to 750, so it decodes at about 2000x1500. If the
     * bounds are unreadable, scale stays 1. The stream is opened again because the first pass has
     * used it up.
     */
    public Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(DevConfig.mContext.getContentResolver().openInputStream(selectedImage), null, o);
        // The new size we want to scale to
        final int REQUIRED_SIZE = 800;
        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
                break;
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream(DevConfig.mContext.getContentResolver().openInputStream(selectedImage), null, o2);
    }
}
