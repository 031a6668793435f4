/*
 * Composes display bitmaps by drawing text and images decoded from files onto canvases, and also
 * converts image files to and from Base64 and picks files from two external-storage folders. The
 * drawing methods share static Paint, TextPaint, Canvas and Bitmap fields that each call
 * overwrites. They are static synchronized, so two threads cannot interleave on that state. Most
 * images pass through convertToBitmap, which decodes a file downsampled, scales it to an exact
 * size, and returns null when it cannot. recyle releases the shared paints, canvas and bitmaps,
 * while textAsBitmapMandH keeps its background bitmap across calls.
 */
package com.zallario.commonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Random;

public class ImageBitmapUtils {
    private static final String TAG = "ImageBitmapUtils";
    /**
     * Canvas of the most recent drawing call; every such call replaces it and recyle nulls it.
     */
    private static Canvas canvas;

    private static Bitmap bitmap_wel_bohao;
    /**
     * Loaded on the first textAsBitmapMandH call and then reused, so the bgPath of later calls is
     * ignored; recyle does not clear it.
     */
    private static Bitmap bmp_bg_wel_bohao;

    /**
     * Background or result bitmap of the latest call; textAsBitmapWenXin and textAsBitmapNewWenXin
     * leave their output here, and recyle recycles it without clearing the reference.
     */
    private static Bitmap bmp_jintian;

    private static Bitmap bmp_sip;

    private static TextPaint textPaint;

    private static TextPaint textPaintJin;
    private static Paint paint;
    /**
     * Icon decoded by textAsBitmapToo; recyle recycles and clears it.
     */
    private static Bitmap toBitmapdrawable;

    /**
     * These hold the first six characters and the remainder of the last text that
     * textAsBitmapDismension split.
     */
    private static String mStrQcodeText1;
    private static String mStrQcodeText2;
    /**
     * Draws three lines of white anti-aliased text onto the caller's bitmap and returns that same
     * bitmap. The canvas is shifted by (10, 10), so the lines start at x 30 with baselines at 30,
     * 90 and 130. text4 loses its last character before drawing, so "12.5%" is drawn as "12.5".
     */
    public static synchronized Bitmap textAsBitmap(String text5, float textSize5, String text4, float textSize4, String text3, float textSize3,Bitmap bitmap) {
        paint = new Paint();
        paint.setColor(Color.WHITE);// 颜色
        paint.setTextAlign(Paint.Align.LEFT);// 左对齐
        paint.setTextSize(textSize3);// 字号
        paint.setAntiAlias(true);// 抗锯齿
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint();
        textPaint.setTextSize(textSize4);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        textPaintJin = new TextPaint();
        textPaintJin.setTextSize(textSize5);
        textPaintJin.setTypeface(Typeface.DEFAULT_BOLD);
        textPaintJin.setColor(Color.WHITE);
        textPaintJin.setAntiAlias(true);// 抗锯齿
        textPaintJin.setFlags(Paint.ANTI_ALIAS_FLAG);
        canvas = new Canvas(bitmap);
        canvas.translate(10, 10);

        canvas.drawText(text5, 20, 20, textPaintJin);

        if (!TextUtils.isEmpty(text4)) {
            text4 = text4.substring(0, text4.length() - 1);
            canvas.drawText(text4, 20, 80, textPaint);
            // This size stays on textPaintJin until the next call creates new paints.
            textPaintJin.setTextSize(36);
            canvas.drawText("", 210, 80, textPaintJin);
        }
        canvas.drawText(text3, 20, 120, paint);
        return bitmap;
    }

    /**
     * Draws the file at bgPath, scaled to 620 × 140, onto the caller's bitmap at (20, 0) and
     * returns that same bitmap.
     */
    public static synchronized Bitmap textAsBitmapInputBg(Bitmap bitmap, String bgPath) {

        // 首先绘制背景
        bmp_jintian = convertToBitmap(bgPath, 620, 140);
        canvas = new Canvas(bitmap);
        // convertToBitmap gives null for an empty path or a missing file
        if (bmp_jintian != null)
            canvas.drawBitmap(bmp_jintian, 20, 0, null);
        return bitmap;
    }
    /**
     * Paints the background (320 × 140) at the origin, then the signPath icon (120 × 120) at (180,
     * 10), then three text lines with baselines at 40, 85 and 120, so the text lies over both
     * images. Either image is skipped when its file is missing. text4 again loses its last
     * character.
     */
    public static synchronized Bitmap textAsBitmapToo(String text5, float textSize5, String text4, float textSize4, String text3, float textSize3, String bgPath,String mFlag   ,Bitmap bitmap, String signPath) {
        paint = new Paint();
        paint.setColor(Color.WHITE);// 颜色
        paint.setTextAlign(Paint.Align.LEFT);// 左对齐
        paint.setTextSize(textSize3);// 字号
        paint.setAntiAlias(true);// 抗锯齿
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint();
        textPaint.setTextSize(textSize4);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);


        textPaintJin = new TextPaint();
        textPaintJin.setTextSize(textSize5);
        textPaintJin.setTypeface(Typeface.DEFAULT_BOLD);
        textPaintJin.setColor(Color.WHITE);
        textPaintJin.setAntiAlias(true);// 抗锯齿
        textPaintJin.setFlags(Paint.ANTI_ALIAS_FLAG);
        toBitmapdrawable= convertToBitmap(signPath, 120, 120);
        // 首先绘制背景
        bmp_jintian = convertToBitmap(bgPath, 320, 140);
        canvas = new Canvas(bitmap);
        if (bmp_jintian != null)
            canvas.drawBitmap(bmp_jintian, new Matrix(), null);

        if (toBitmapdrawable != null)
            canvas.drawBitmap(toBitmapdrawable, 180, 10, null);// 图标
        //绘制文字部分
        canvas.drawText(text5, 35,40, textPaintJin);

        if (!TextUtils.isEmpty(text4)) {
            text4 = text4.substring(0, text4.length() - 1);
            canvas.drawText(text4, 40, 85, textPaint);
            textPaint.setTextSize(24);
            canvas.drawText("", 150  , 85, textPaint);
        }
        canvas.drawText(text3,  35, 120, paint);

        return bitmap;
    }

    /**
     * Draws the girlPath image (160 × 240) at the origin, then the bgPath image (120 × 120) at
     * (20, 30) over it, then bold text below them, and returns the caller's bitmap.
     */
    public static synchronized Bitmap textAsBitmapDismension(String text, float textSize,  String bgPath , Bitmap bitmap ,String girlPath) {
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);// 颜色
        textPaint.setTextAlign(Paint.Align.LEFT);// 左对齐
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);// 字号
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Bitmap bitmap_girl = convertToBitmap(girlPath, 160, 240);
        // 首先绘制背景
        bmp_jintian = convertToBitmap(bgPath, 120, 120);
        canvas = new Canvas(bitmap);
        if (bitmap_girl != null)
            canvas.drawBitmap(bitmap_girl, new Matrix(), null);
        if (bmp_jintian != null)
            canvas.drawBitmap(bmp_jintian, 20, 30, null);
        // 文字超过6个字时分两行绘制
        if (!TextUtils.isEmpty(text)) {
            // For "ABCDEFGHI" the line at baseline 180 is "ABCDEF" and the line at 205 is "GHI"; a
            // text of six characters or fewer stays on one line.
            if (text.length() > 6) {
                mStrQcodeText1 = text.substring(0, 6);
                canvas.drawText(mStrQcodeText1, 25, 180, textPaint);
                mStrQcodeText2 = text.substring(6,text.length() );
                canvas.drawText(mStrQcodeText2, 25, 205, textPaint);
            }else {
                canvas.drawText(text, 25, 180, textPaint);
            }
        }
        return bitmap;
    }

    /**
     * Crops 640 × 140 from (160, 250) of the 800 × 480 background and draws bitmap at x 0 and
     * bitmap1 at x 320, filling two 320-pixel halves. It returns the new crop rather than either
     * input. The crop fits because 160 + 640 ≤ 800 and 250 + 140 ≤ 480.
     */
    public static synchronized Bitmap textAsBitmapMandH(Bitmap bitmap, Bitmap bitmap1,  String bgPath) {

        // 首先绘制背景
        if (bmp_bg_wel_bohao == null) {
            bmp_bg_wel_bohao = convertToBitmap(bgPath, 800, 480);
        }
        bitmap_wel_bohao = Bitmap.createBitmap(bmp_bg_wel_bohao, 160, 250, 640, 140);
        canvas = new Canvas(bitmap_wel_bohao);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(bitmap1, 320, 0, null);
        return bitmap_wel_bohao;
    }


    /**
     * Crops the 360 × 60 strip at (330, 400) from the 800 × 480 background and lays text2 out in
     * it, wrapping at 360 px with 0.9 line spacing. It then saves the strip as a BMP through
     * FileSaverBmp.saveBmp, and the result stays in bmp_jintian.
     */
    public static synchronized void textAsBitmapWenXin(String text2,  float textSize2, String bg, int i) {
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);// 颜色
        textPaint.setTextAlign(Paint.Align.LEFT);// 左对齐
        textPaint.setTextSize(textSize2);// 字号
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        bmp_jintian = convertToBitmap(bg, 800, 480);
        int startX=330;
        int startY=400;
        int CanvasWidth=360;
        int CanvasHeight=60;
        bmp_jintian = Bitmap.createBitmap(bmp_jintian, startX, startY, CanvasWidth, CanvasHeight);
        Canvas mCanvas = new Canvas(bmp_jintian);
        new StaticLayout(text2, textPaint, CanvasWidth, Layout.Alignment.ALIGN_NORMAL, 0.9F, 0.0F, true).draw(mCanvas);
        // The name joins the fixed prefix and i, so i = 2 gives "bitmap_wenxin_12.bmp", a path
        // relative to the process's working directory.
        FileSaverBmp.saveBmp(bmp_jintian, "bitmap_wenxin_1" + i + ".bmp");
    }

    /**
     * Builds the same strip and layout as textAsBitmapWenXin but returns the strip instead of
     * saving it. The returned object is also bmp_jintian, so a later recyle call recycles it.
     */
    public static synchronized Bitmap textAsBitmapNewWenXin(String text2,  float textSize2, String bg) {
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);// 颜色
        textPaint.setTextAlign(Paint.Align.LEFT);// 左对齐
        textPaint.setTextSize(textSize2);// 字号
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bmp_jintian = convertToBitmap(bg, 800, 480);
        int startX=330;
        int startY=400;
        int CanvasWidth=360;
        int CanvasHeight=60;
        bmp_jintian = Bitmap.createBitmap(bmp_jintian, startX, startY, CanvasWidth, CanvasHeight);
        Canvas mCanvas = new Canvas(bmp_jintian);
        new StaticLayout(text2, textPaint, CanvasWidth, Layout.Alignment.ALIGN_NORMAL, 0.9F, 0.0F, true).draw(mCanvas);
        return bmp_jintian;
    }

    // 传递的参数是所画图片的绝对路径和要画图的尺寸，返回值是bitmap
    public static Bitmap convertToBitmap(String path, int w, int h) {
        // Returns null for an empty path, a missing file or any exception while decoding;
        // otherwise the result is exactly w × h, stretched if the aspect ratios differ.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!new File(path).exists()) {
            return null;
        }


        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // 设置成了true,不占用内存，只获取bitmap宽高
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            LogUtil.i(TAG, "convertToBitmap>>开始解析bitmap文件");
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // returns no pixels.
            BitmapFactory.decodeFile(path, opts);
            // 原始图片的高宽，单位px，像素的意思
            int bmpw = opts.outWidth;
            int bmph = opts.outHeight;
            // 用来承载计算后的采样率
            float sizew = 0;
            float sizeh = 0;
            // 如果设定的高宽比图片还大，就不用缩放，否则计算缩放比
            if (bmpw > w || bmph > h) {
                sizew = (float) bmpw / w;
                sizeh = (float) bmph / h;
            }
            // 真正要读取bitmap了。
            opts.inJustDecodeBounds = false;
            // The sample size is the larger ratio, truncated. A 1600 × 900 file with a target of
            // 800 × 480 gives ratios 2.0 and 1.875, so it decodes at 800 × 450. A file no larger
            // than the target leaves both ratios at 0, which BitmapFactory treats as 1.
            opts.inSampleSize = (int) Math.max(sizew, sizeh);
            WeakReference<Bitmap> rawbitmap = new WeakReference<>(BitmapFactory.decodeFile(path, opts));// 读取bitmap
            LogUtil.i(TAG, "创建缩略bitmap文件");
            // In the example above, this stretches 800 × 450 to 800 × 480.
            return Bitmap.createScaledBitmap(rawbitmap.get(), w, h, true);// 创建新的bitmap，按照指定长宽的设置
        } catch (Exception e) {
            LogUtil.i(TAG, "" + e.getMessage());
        }
        return null;
    }

    /**
     * Renders the drawable into a new w × h RGB_565 bitmap by setting its bounds to cover the
     * whole bitmap; RGB_565 has no alpha channel, so any transparency in the drawable is lost.
     */
    public synchronized static Bitmap drawableToBitamp(Drawable drawable, int w, int h) {

        System.out.println("Drawable转Bitmap");

        Bitmap.Config config =

                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.RGB_565

                        : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, w, h);

        drawable.draw(canvas);

        return bitmap;

    }

    /**
     * Nulls the paints and the canvas, recycles bmp_jintian but keeps the reference, and recycles
     * and clears toBitmapdrawable. paint, bitmap_wel_bohao and bmp_bg_wel_bohao are left as they
     * are.
     */
    public static void recyle() {
        if (textPaint != null) {
            textPaint = null;
        }
        if (textPaintJin != null) {
            textPaintJin = null;
        }
        if (canvas != null) {
            canvas = null;
        }
        if (bmp_jintian != null) {
            bmp_jintian.recycle();
        }
        if (toBitmapdrawable != null) {
            toBitmapdrawable.recycle();
            toBitmapdrawable = null;
        }
    }

    /**
     * Returns a new ARGB_4444 bitmap the size of background, with background at (0, 0) and
     * foreground drawn over it from (0, topY), or null when background is null. Any part of
     * foreground past the right or bottom edge is clipped.
     */
    public static Bitmap combineBitmap(View view, Bitmap background, Bitmap foreground, int topY) {
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        //create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_4444);
        Canvas cv = new Canvas(newbmp);
        Paint paint = new Paint();
        paint.setColor(Color.argb(0, 0, 0, 0));
        //在 0，0坐标开始画入bg
        cv.drawBitmap(background, 0, 0, null);
        //在 0，topY坐标开始画入fg
        cv.drawBitmap(foreground, 0, topY, null);
        cv.save();
        cv.restore();

        return newbmp;
    }

    /*
     *img文件的base64编码
     *return String 为img文件base64编码后的string
     */
    public static String imageToBase64(String imgFilePath) {
        // Also returns null if the file cannot be opened or read.
        if (TextUtils.isEmpty(imgFilePath))
            return null;
        byte[] data = null;
        String imgBase64 = null;
        // 读取图片字节数组
        InputStream in = null;
        try {
            in = new FileInputStream(imgFilePath);
            try {
                // available() is taken as the file length and the bytes are read in one call;
                // Base64.DEFAULT output contains line breaks.
                data = new byte[in.available()];
                in.read(data);
                imgBase64 = Base64.encodeToString(data, Base64.DEFAULT);// 返回Base64编码过的字节数组字符串

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) in.close();
                    in = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        return imgBase64;
    }

    /**
     * 将base64编码数据存为文件
     *
     * @param base64Code
     * @param targetPath
     * @return
     */
    public static boolean base64ToFile(String base64Code, String targetPath)
    {
        // Base64.decode throws IllegalArgumentException for malformed input, and nothing here
        // catches it.
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        for (int i = 0; i < buffer.length; ++i) {
            if (buffer[i] < 0) {//调整异常数据
                buffer[i] = (byte) (buffer[i] + 256);
            }
        }
        OutputStream out = null;
        try {
            // Any existing file at targetPath is overwritten; the method returns true only after
            // write, flush and close all succeed.
            out = new FileOutputStream(targetPath);
            out.write(buffer);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * type true selects the player_villa_png folder and false the player_villa_video folder, both
     * under external storage, and the folder is created if absent. Returns the absolute path of
     * one entry chosen at random, or null when the folder is empty or cannot be listed. An entry
     * may be a subdirectory as well as a file.
     */
    public static String getVillaMaChineAdPath(boolean type) {
        File fileAdPath;
        if (type) {
            fileAdPath = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "player_villa_png");
        } else {
            fileAdPath = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "player_villa_video");
        }

        if (!fileAdPath.exists()) {
            fileAdPath.mkdirs();
        }
        File[] list = fileAdPath.listFiles();
        String temp = null;
        if (list != null && list.length > 0) {
            Random rand = new Random();
            // With three entries nextInt is 0, 1 or 2, and the loop returns the entry at that
            // position.
            int nextInt = rand.nextInt(list.length);//取0~list.length-1
            Log.i(TAG, nextInt + "");
            int index = 0;
            for (File f : list) {
                if (index == nextInt) {
                    temp = f.getAbsolutePath();
                    return temp;
                }
                index++;
            }
        }

        return null;
    }

    /**
     * Returns 1 when the png folder exists and lists at least one entry, else 0; unlike
     * getVillaMaChineAdPath it never creates the folder.
     */
    public static int getPlayPngType() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "player_villa_png");
        if (!file.exists()) {
            return 0;
        }
        File[] list = file.listFiles();
        if (list == null || list.length == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Runs the same test on the video folder, but a non-empty folder yields 2 rather than 1.
     */
    public static int getPlayVideoType() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "player_villa_video");
        if (!file.exists()) {
            return 0;
        }
        File[] list = file.listFiles();
        if (list == null || list.length == 0) {
            return 0;
        }
        return 2;
    }
}
