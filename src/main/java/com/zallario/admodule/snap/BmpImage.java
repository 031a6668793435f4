/*
 * Builds an image at a screen position with 4 bytes per pixel, rows running from the top, from an
 * Android Bitmap, a BMP file path or a BMP stream. Bitmap input is unpacked from its color ints by
 * copyTocontent; BMP input is parsed by analyPicIO, which reads the fixed header, then flips the
 * bottom-up rows and skips row padding. Both routes set ImageWidth, ImageHeigh and content
 * together and write bytes in blue, green, red, zero order, dropping alpha.
 */
package com.zallario.admodule.snap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BmpImage {

    private static final String TAG = BmpImage.class.getName();
    /**
     * content is always width * height * 4 bytes; an 800 by 480 image gives 1,536,000 bytes.
     */
    private static final int DISPLAY_BLOCK_SIZE = 4;  //每个块占四个字节
    /**
     * The parser reads source pixels as three bytes each, whatever bit depth the header states.
     */
    private static final int BMP_BLOCK_SIZE = 3;  //每个块占三个字节

    private int X;//图片左上角X坐标
    private int Y;//图片左上角Y坐标
    public int getX() {
        return X;
    }

    public void setX(int x) {
        X = x;
    }

    public int getY() {
        return Y;
    }

    public void setY(int y) {
        Y = y;
    }
    public int getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(int imageWidth) {
        ImageWidth = imageWidth;
    }

    public int getImageHeigh() {
        return ImageHeigh;
    }

    public void setImageHeigh(int imageHeigh) {
        ImageHeigh = imageHeigh;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    private int ImageWidth ;//图片宽度
    private int ImageHeigh ;//图片高度
    private byte[] content ;//图片内容

    /**
     * @param x      logo在屏幕上的坐标
     * @param y      logo在屏幕上的坐标
     * @param bitmap      logo的图片内容
     */
    public BmpImage(int x, int y, Bitmap bitmap) {
        this.X=x;
        this.Y=y;
        int pix[] = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills pix row by row from the top with a stride equal to the width, the same
        // layout copyTocontent indexes as w*i+j.
        bitmap.getPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        copyTocontent(bitmap.getWidth(),bitmap.getHeight(), pix);
    }

    /**
     * @param x      logo在屏幕上的坐标
     * @param y      logo在屏幕上的坐标
     * @param path   logo的图片路径
     */
    public BmpImage(int x, int y, String path) {
        this.X=x;
        this.Y=y;
        // An IOException is only printed, leaving the image with default or partly set fields.
        try {
            InputStream is = new FileInputStream(path);
            analyPicIO(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param x      logo在屏幕上的坐标
     * @param y      logo在屏幕上的坐标
     * @param is     logo的图片输入流
     */
    public BmpImage(int x, int y, InputStream is) {
        this.X=x;
        this.Y=y;
        analyPicIO(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析BMP图片文件，转换为每像素4字节的图片内容
     * @param in    图片输入流
     */
    private void analyPicIO(InputStream in) {
        // 18 + 4 + 4 + 28 = 54 header bytes are consumed before pixel data, and each read is taken
        // as filling its whole buffer.
        byte[] sizeByte = new byte[4];
        byte colorDep[] = new byte[4];
        byte[] byt = new byte[18];  //宽度之前的头部信息
        byte[] bytp = new byte[28];  //高度之后剩余的头部信息
        InputStream is = in;
        byte[] tmp = null;

        //获取图片传入流  并处理图片信息
        try {
            is.read(byt);        //bmp的前18个字节
            is.read(sizeByte);        //图片的宽 4个字节存储
            is.read(colorDep);         //图片的高 4个字节存储
            is.read(bytp);            //跳过剩余的头部信息
            ImageWidth= byteToint(sizeByte);
            ImageHeigh= byteToint(colorDep);
            Log.i(TAG, "图片宽度:" + ImageWidth + "-----图片高度:" + ImageHeigh);

            //每个像素占4个字节
            content = new byte[ImageWidth* ImageHeigh * DISPLAY_BLOCK_SIZE];
            ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            int len = 0;
            while ((len = is.read(buffer)) != -1)
            {
                outSteam.write(buffer, 0, len);
            }

            // 关闭文件
            is.close();
            tmp = outSteam.toByteArray();      //转化为数组

            //bmp原图片位图数据从左下角开始，且每个点色彩信息占3个字节
            int rowSize = (ImageWidth * BMP_BLOCK_SIZE + 3) / 4 * 4;  //每行按4字节对齐
            // Output row i reads source row ImageHeigh - i - 1 because BMP stores the bottom row
            // first; the file already holds blue, green, red in that order, so bytes copy straight
            // across.
            for (int i = 0; i < ImageHeigh; ++i)
            {
                for (int j = 0; j < ImageWidth; ++j)
                {
                    //按行倒序复制，第4个字节补0
                    content[(ImageWidth* i + j) * DISPLAY_BLOCK_SIZE + 0] = tmp[rowSize * (ImageHeigh - i - 1) + j * BMP_BLOCK_SIZE+ 0];
                    content[(ImageWidth* i + j) * DISPLAY_BLOCK_SIZE + 1] = tmp[rowSize * (ImageHeigh - i - 1) + j * BMP_BLOCK_SIZE+ 1];
                    content[(ImageWidth* i + j) * DISPLAY_BLOCK_SIZE + 2] = tmp[rowSize * (ImageHeigh - i - 1) + j * BMP_BLOCK_SIZE+ 2];
                    content[(ImageWidth* i + j) * DISPLAY_BLOCK_SIZE + 3] = 0;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 复制内容到content
     * @param w         图片宽度
     * @param h         图片高度
     * @param pix     图片像素数据
     */
    public void copyTocontent(int w, int h, int pix[]) {

        //显示内容转换为byte[],byte[] 顺序为 BGR0
        this.ImageWidth=w;
        this.ImageHeigh=h;
        this.content=new byte[w*h*DISPLAY_BLOCK_SIZE];
        for (int i = 0; i < h; i++) {
            for(int j = 0; j < w; ++j) {
                // An Android color int is 0xAARRGGBB, so the low byte is blue, then green, then
                // red, and the alpha byte is not copied.
                content[(w*i+j)*DISPLAY_BLOCK_SIZE+0] = (byte)(pix[w*i+j]& 0x000000ff);
                content[(w*i+j)*DISPLAY_BLOCK_SIZE+1] = (byte)((pix[w*i+j] & 0x0000ff00) >> 8);
                content[(w*i+j)*DISPLAY_BLOCK_SIZE+2] = (byte)((pix[w*i+j] & 0x00ff0000) >> 16);
                content[(w*i+j)*DISPLAY_BLOCK_SIZE+3] = 0;
            }
        }
    }
    /**
     * 将四个字节的数（低位在前）转化为整型
     * @param b     图片头中的字节数组
     * @return        转换得到的整数
     */
    public int byteToint(byte b[]) {
        // Example: bytes {0x20, 0x03, 0, 0} give 0x0320 = 800; masking with 0xff stops negative
        // bytes from sign-extending into the higher bits.
        return ((b[3] & 0xff) << 24) + ((b[2] & 0xff) << 16) + ((b[1] & 0xff) << 8) + (b[0] & 0xff);
    }

    /**
     * 获取图片 Bitmap
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        // Returns null when opening the asset throws IOException, and also when BitmapFactory
        // cannot decode the stream.
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

}
