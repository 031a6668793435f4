/*
 * Conversion helpers for the face code. They pack float arrays to and from little-endian bytes,
 * deep-copy lists through Java serialization, turn an NV21 camera frame into a colour JPEG and a
 * grey JPEG, and convert a bitmap to grey. getInstance shares one lazily created instance. The
 * NV21 conversion reads the frame size and output folder from CameraUtil and the file-name prefix
 * from DevConfig.
 */
package com.zallario.face.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.utils.CameraUtil;
import com.zallario.commonlib.utils.ImageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class ByteAndString_Trans {
    private static ByteAndString_Trans byteAndStringTrans;

    /**
     * The null check is repeated inside the class lock so that two threads racing on first use end
     * up creating only one instance.
     */
    public static ByteAndString_Trans getInstance() {
        if (byteAndStringTrans == null) {
            synchronized (ByteAndString_Trans.class) {
                if (byteAndStringTrans == null) {
                    byteAndStringTrans = new ByteAndString_Trans();
                }
            }
        }

        return byteAndStringTrans;
    }

    /**
     * Reads four bytes per float in little-endian order, the inverse of floatArrayToByteArray. A
     * length that is not a multiple of four drops the trailing bytes; for example, 10 bytes give 2
     * floats.
     */
    public float[] byteArrayToFloatArray(byte[] bytes) {
        int len = bytes.length;
        FloatBuffer fb = ByteBuffer.wrap(bytes, 0, len).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer();
        float[] floatArray = new float[len / 4];
        fb.get(floatArray, 0, floatArray.length);
        return floatArray;
    }

    /**
     * Writes each float as four little-endian bytes, so n floats give 4n bytes, which
     * byteArrayToFloatArray turns back into the same values.
     */
    public byte[] floatArrayToByteArray(float[] floats) {
        int len = floats.length;
        ByteBuffer fb = ByteBuffer.allocate(floats.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (float aFloat : floats) {
            fb.putFloat(aFloat);
        }
        if (!isAction) {
            isAction = true;
            byteArrayToFloatArray(fb.array());
        }
        return fb.array();
    }

    private static boolean isAction = false;

    /**
     * Writes the whole list to an in-memory stream and reads it back, so the copy shares no
     * element objects with src. The list and every element must be Serializable, or writeObject
     * throws NotSerializableException, which is an IOException.
     */
    public <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        @SuppressWarnings("unchecked")
        List<T> dest = (List<T>) in.readObject();
        out.close();
        in.close();
        return dest;
    }

    /**
     * Compresses an NV21 frame of CameraUtil.width by CameraUtil.height to JPEG, decodes and
     * rescales it, then saves a quality-70 colour file and a grey copy under
     * CameraUtil.LZ_CAMERA_PATH. The returned list holds the colour path first and the grey path
     * second. Any exception is caught, and the list then holds only the paths written before it,
     * possibly none.
     */
    public List<String> byteTOjpg(byte[] yuvData) {
        List<String> pathList = new ArrayList<>();
        try {
            pathList.clear();
            // An NV21 frame of width w and height h holds w*h*3/2 bytes; for example, 640x480
            // gives 460800.
            YuvImage yuv = new YuvImage(yuvData, ImageFormat.NV21, CameraUtil.width, CameraUtil.height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            yuv.compressToJpeg(new Rect(0, 0, CameraUtil.width, CameraUtil.height), 100, stream);
            byte[] rawImage = stream.toByteArray();
            Bitmap originalBitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
            Bitmap bitmap = ImageUtils.scaleImageTo(originalBitmap, CameraUtil.width, CameraUtil.height);
            //原图与灰度图的保存路径
            String imagePathStr;
            String imagePathStrRemapping;
            File fileFolder = new File(CameraUtil.LZ_CAMERA_PATH);
            // Creates the output folder and any missing parents on first use.
            if (!fileFolder.exists()) {//如果目录不存在，创建目录
                fileFolder.mkdirs();
            }
            // The file name is DevConfig.serialNum followed by System.currentTimeMillis() and
            // ".jpg".
            imagePathStr = CameraUtil.LZ_CAMERA_PATH + DevConfig.serialNum + System.currentTimeMillis() + ".jpg";
            File myCaptureFile;
            myCaptureFile = new File(imagePathStr);
            FileOutputStream out;
            out = new FileOutputStream(myCaptureFile);
            /* 写入文件 */
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();
            pathList.add(imagePathStr);
            // The grey copy is made from the scaled bitmap, not from the raw frame.
            Bitmap convertBitmap = convertGreyImg(bitmap);
            imagePathStrRemapping = CameraUtil.LZ_CAMERA_PATH + DevConfig.serialNum + System.currentTimeMillis() + ".jpg";
            File myCaptureFileRemapping = new File(imagePathStrRemapping);
            FileOutputStream outRemapping = new FileOutputStream(myCaptureFileRemapping);
            convertBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outRemapping);
            outRemapping.close();
            pathList.add(imagePathStrRemapping);
        } catch (Exception e) {

        }
        return pathList;
    }

    /**
     * Replaces each pixel with the weighted sum 0.3 red + 0.59 green + 0.11 blue and writes it
     * into all three channels. For example, (200,100,50) gives 60+59+5.5=124.5, which the int cast
     * truncates to 124.
     */
    public Bitmap convertGreyImg(Bitmap img) {
        int width = img.getWidth();         //获取位图的宽
        int height = img.getHeight();       //获取位图的高

        int[] pixels = new int[width * height]; //通过位图的大小创建像素点数组

        img.getPixels(pixels, 0, width, 0, 0, width, height);
        // The source alpha is discarded, so every output pixel is fully opaque.
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                // Masking before the shift isolates one 8-bit channel, so each value lies in
                // 0..255.
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // RGB_565 stores no alpha and only 5 or 6 bits per channel, so the grey levels lose
        // precision when they are set.
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);

        return newBmp;
    }

}
