/*
 * Renders ads and notices as full-screen pictures for the secondary screen and hands them to the
 * SnapView singleton. Each notice and path overload ends in show(Bitmap), which calls drawFullAd
 * with mode 1. A notice is painted onto an 800 by 480 bitmap first: a centred title, wrapped body
 * text, and bottom captions. When no image path is usable, showWeather switches to the quarter
 * weather layout with a prompt instead. showIndependent7Ad reads the stored QR code record and
 * chooses between drawing weather and showing the independent ad picture.
 */
package com.zallario.admodule.snap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.lz.base.devconfig.DevConfig;
import com.zallario.admodule.R;
import com.zallario.admodule.util.AdUtil;
import com.zallario.admodule.util.ConstanAdUtil;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.ImageBitmapUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.QrcodeInfo;

import java.util.concurrent.ExecutorService;

public class SnapAdCtrlImpl implements SnapAdCtrl {
    private static final String TAG = "SnapAdCtrlImpl";
    ExecutorService singThread = ThreadPool.getInstance().getSingleThreadPool();//线程池
    /**
     * Longer titles are cut to this many characters plus "...", so a 20-character title is drawn
     * as its first 15 characters followed by the ellipsis.
     */
    private static final int TITLE_MAX_LENGTH=15;
    public static SnapAdCtrlImpl getInstance() {
        return SnapAdCtrlImpl.SACIHolder.INSTANCE;
    }
    /**
     * The JVM initializes this holder only when getInstance first reads it, so the single instance
     * is created lazily and once.
     */
    private static final class SACIHolder{
        public static final SnapAdCtrlImpl INSTANCE = new SnapAdCtrlImpl();
    }

    /**
     * Every finished bitmap from this class is passed to this view, which forwards it to the
     * registered listener.
     */
    private SnapView snapView = SnapView.getInstance();//画布

    @Override
    public void show(Bitmap bitmap) {
        LogUtil.i(TAG, "show()>>bitmap = " + bitmap);
        if (bitmap == null) {
            return;
        }
        // Mode 1 makes SnapView cancel its pending weather and screen-saver switches, so the ad
        // stays on screen.
        snapView.drawFullAd(bitmap,1);
    }

    @Override
    public void show(String bmPath) {
        LogUtil.i(TAG, "show()>>bmPath = " + bmPath);
        // An empty or missing path falls back to the weather layout. A positive announcement count
        // picks prompt type 1 (the announcement key hint); otherwise type 0 (the download-app
        // hint) is used.
        if (TextUtils.isEmpty(bmPath) || !FileUtils.isExist(bmPath)) {
            //有公告显示公告，无公告显示天气
            if (AdUtil.announcementSize>0)  {
                showWeather(1);
            }else{
                showWeather(0);
            }
            return;
        };

        // The 800 by 480 target matches the exact size SnapView requires before showing a full ad
        // on 22-inch devices.
        Bitmap bitmap = ImageBitmapUtils.convertToBitmap(bmPath, 800, 480);
        show(bitmap);
    }



    @Override
    public void show(SnapNotice snapNotice) {
        LogUtil.i(TAG, "show()>>snapNotice = " + snapNotice);
        if (snapNotice == null) return;
        Drawable background = DevConfig.getInstance().getmContext().getResources().getDrawable(R.drawable.snap_view_bk_3);
        // The band from y 410 to 480 is filled light blue, and the bottom captions are later drawn
        // on it at baseline 452.
        Bitmap bg = ImageBitmapUtils.drawableToBitamp(background, 800, 480);
        Canvas canvas = new Canvas(bg);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF(0, 410, 800, 480);/*画图*/
        paint.setColor(Color.parseColor("#b5dcfe"));
        canvas.drawRect(rect, paint);
        canvas.save();
        this.show(bg, snapNotice);
    }

    @Override
    public void show(Bitmap bg, SnapNotice snapNotice) {

        LogUtil.i(TAG, "show()>>bg = " + bg + ", snapNotice = " + snapNotice);
        if (snapNotice == null) return;

        String title = snapNotice.getTitle();
        String content = snapNotice.getContent();
        String subDescribe = snapNotice.getpLeftDown();
        String pRightDown = snapNotice.getpRightDown();
        Canvas canvas = new Canvas(bg);
        //画标题
        Paint paint = new Paint();
        // The title is drawn at 48 px, white and centred on x 400, which is half of the 800-pixel
        // width.
        paint.setTextSize(48);//设置画笔大小
        paint.setARGB(255, 14, 23, 140);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);  //抗锯齿
        //居中
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        //控制标题长度
        LogUtil.i(TAG, "show: title:"+title+"  length:"+title.length());
        if (title.length()>TITLE_MAX_LENGTH){
            LogUtil.i(TAG, "show: 超出");
            title=title.substring(0,TITLE_MAX_LENGTH)+"...";
        }
        canvas.drawText(title,400, 70, paint);
        //画内容
        drawContent(canvas, paint, content);
       //底部描述
        if (!TextUtils.isEmpty(subDescribe)) {
            paint.setColor(Color.parseColor("#224265"));
            canvas.drawText(subDescribe, 55, 452, paint);
        }
        //画右下角文字
        if (!TextUtils.isEmpty(pRightDown)) {
            paint.setColor(Color.parseColor("#224265"));
            // Right alignment makes the caption end at x 740. The paint is switched back to left
            // alignment afterwards.
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(pRightDown, 740, 452, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }

        canvas.save();
        // The painted bitmap goes through show(Bitmap), so a notice replaces any pending screen
        // switch just like an image ad.
        this.show(bg);
        Log.d(TAG, "show: end");
    }

    /**
     * 画内容
     *
     * @param content 需要画的内容文本
     */
    private void drawContent(Canvas canvas, Paint paint, String content) {
        // Text longer than 159 characters keeps its first 148 and gets an 11-character "see app"
        // suffix. A 200-character text therefore becomes exactly 159, and anything up to 159 is
        // drawn unchanged.
        Log.d(TAG, "drawContent: " + content.length());
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.LEFT);
        int length = content.length();
        if (length > 148 + 11) {
            content = content.substring(0, 148) + "...[详情见app]";
        }
        length = content.length();
        int fromIndex = 0;
        int toIndex;
        int line = 0;
        // The first line takes 21 characters indented to x 115, and later lines take 23 from x 55,
        // with baselines 45 px apart from 120. A 159-character text fills 21 + 6×23 characters in
        // 7 lines, ending at baseline 390, above the band at 410.
        while (true) {
            // 首行缩进，每行21个字，其余行23个字
            toIndex = fromIndex == 0 ? fromIndex + 21 : fromIndex + 23;
            // Stops once all characters are drawn, so empty content draws nothing.
            if (fromIndex >= length) return;
            if (toIndex > length) toIndex = length;
            String subStr = content.substring(fromIndex, toIndex);
            if (fromIndex == 0) {
                canvas.drawText(subStr, 115, 120 + line * 45, paint);
            } else {
                canvas.drawText(subStr, 55, 120 + line * 45, paint);
            }
            fromIndex = toIndex;
            line++;
        }
    }

    @Override
    public void show(String bmPath, SnapNotice snapNotice) {
        if (TextUtils.isEmpty(bmPath) && FileUtils.isExist(bmPath)) return;
        // The decoded file serves as the background instead of the built-in drawable, and the
        // notice text is painted over it.
        Bitmap bitmap = ImageBitmapUtils.convertToBitmap(bmPath, 800, 480);
        if (bitmap == null) return;
        this.show(bitmap, snapNotice);
    }
    // 天气
    @Override
    public void showWeather(int type) {
        LogUtil.i(TAG, "showWeather>>type:" + type);
        // While the screen saver is showing, the quarter layout and prompt are left untouched.
        if (ConstanAdUtil.getInstance().isScreenSaver()) {
            LogUtil.i(TAG, "showWeather>>屏保已显示天气，不再更新画天气");
            return;
        }
        ConstanAdUtil.getInstance().setScreenSaver(false);
        // In independent-ad mode the weather layout is not drawn.
        if (WeatherParser.isSnapIndependentAd()) return;
        // Uses the quarter layout with type 1. Only prompt type 1 gets the announcement hint;
        // every other value shows the download-app hint.
        SnapView.getInstance().showQuarter(1);
        if (type == 0) {
            SnapView.getInstance().drawWarmPrompt("下载APP，手机便捷开门！");
        } else if (type == 1) {
            SnapView.getInstance().drawWarmPrompt("按*号键查看公告");
        } else if (type == 2) {
            SnapView.getInstance().drawWarmPrompt("下载APP，手机便捷开门！");
        } else {
            SnapView.getInstance().drawWarmPrompt("下载APP，手机便捷开门！");
        }
    }


    @Override
    public void showIndependent7Ad(String picPah, boolean haiBulletin, int lastType, byte snapIsNeedUpddate) {
        LogUtil.i(TAG, "SnapAdCtrlImpl>>showIndependent7Ad>>path:" + picPah + " haiBulletin:" + haiBulletin + " lastType:" + lastType
                + " snapIsNeedUpddate:" + snapIsNeedUpddate);

        QrcodeInfo qrcodeInfo = DbHandle.getInstance().getQrcodeInfo();
        // Without a stored QR code record nothing is drawn.
        if (qrcodeInfo == null) return;
        LogUtil.i(TAG, "showIndependent7Ad>>qrcodeInfo:" + qrcodeInfo.toString());

        //判断是否是独立广告管理天气
        int pictype = qrcodeInfo.getPic_type();
        new Independent7ScreenAd();
        if (snapIsNeedUpddate == 2) {
            deletePicture();
        }

        //以下情况画天气
        if (pictype != 100 || lastType == 5) {
            WeatherParser.CreateWeatherBmp(pictype, ImageBitmapUtils.convertToBitmap(picPah, 800, 480));
            return;
        }

        //其他情况显示独立广告
        if (FileUtils.isExist(picPah)) {
            Bitmap bitmap = ImageBitmapUtils.convertToBitmap(picPah, 800, 480);
            this.show(bitmap);
        }
    }


    private void deletePicture() {
        LogUtil.i(TAG, "***deletePicture***");
    }

}
