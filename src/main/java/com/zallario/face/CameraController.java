/*
 * Rearranges raw YUV 4:2:0 camera frames whose luma plane is followed by interleaved two-byte
 * chroma pairs, as in NV21, and can save such a frame as a JPEG on external storage. Each rotation
 * allocates a new width*height*3/2 array, so the input must hold at least that many bytes and both
 * dimensions should be even. rotateYUV420DegreeCounter90 transposes the frame and then passes the
 * result to rotateYUV420Degree180, which reverses it.
 */
package com.zallario.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraController {

    /**
     * 逆时针旋转90度
     *
     * @param buff   图像数据
     * @param width  宽度
     * @param height 高度
     */
    public static byte[] rotateYUV420DegreeCounter90(byte[] buff, int width, int height) {
        int startY = 0;
        int startUV = 0;
        int tempStartUV = 0;
        // Output size for 4:2:0: a 4x2 frame needs 8 luma bytes plus 4 chroma bytes, 12 in all.
        byte[] data = new byte[width * height * 3 / 2];

        int uvHeight = width == 0 && height == 0 ? 0 : height >> 1;

        // copy y
        int i = 0;
        // Reads each input column top to bottom and writes it as an output row, which is a
        // transpose. For width 4, the input byte at row 1, column 2 (index 6) becomes output index
        // 2*height+1.
        for (int y = 0; y < width; y++) {
            startY = 0;
            for (int x = 0; x < height; x++) {
                data[i] = buff[startY + y];
                i++;
                startY += width;
            }
        }

        // copy uv

        for (int y = 0; y < width; y += 2) {

            tempStartUV = startUV;

            for (int x = 0; x < uvHeight; x++) {
                data[i] = buff[tempStartUV + (width * height) + y];
                data[i + 1] = buff[tempStartUV + (width * height) + y + 1];
                i += 2;

                tempStartUV += width;

            }
        }
        // Reversing the transposed frame turns it by 180 degrees. The helper uses width and height
        // only for sizes, so the swapped dimensions do not matter.
        byte[] rotatedata = rotateYUV420Degree180(data, width, height);
        return rotatedata;
    }

    /**
     * yuv数据旋转90度
     * @param buff 图像数据
     * @param width 宽度
     * @param height 高度
     * @return 返回旋转后的图像yuv数据
     */
    public static byte[] rotateYUV420Degree90(byte[] buff, int width, int height) {
        byte[] data = new byte[width * height * 3 / 2];
        int index = 0;
        // copy y
        for (int i = 0; i < width; i++) {
            for (int j = height - 1; j >= 0; j--) {
                data[index++] = buff[j * width + i];
            }
        }
        // copy uv, filled from the end backwards
        int startPos = width * height;
        // Starts at the last output byte and counts down, taking pair columns from the right. Each
        // pair's two bytes are written in reverse, so they land in their original order.
        index = width * height * 3 / 2 - 1;
        for (int i = width - 1; i > 0; i-=2) {
            for (int j = 0; j < height/2; j++) {
                data[index--] = buff[startPos + j*width + i];
                data[index--] = buff[startPos + j*width + i-1];
            }
        }
        return data;
    }

    /**
     * yuv数据旋转180度
     * @param buff 图像数据
     * @param width 宽度
     * @param height 高度
     * @return 返回旋转后的图像yuv数据
     */
    private static byte[] rotateYUV420Degree180(byte[] buff, int width, int height) {
        byte[] data = new byte[width * height * 3 / 2];
        int index = 0;
        // copy y
        for (int i = width * height - 1; i >= 0; i--) {
            data[index++] = buff[i];
        }
        // copy uv
        for (int i = width * height*3/2-1; i >= width * height; i-=2) {
            data[index++] = buff[i-1];
            data[index++] = buff[i];
        }
        return data;
    }

    /**
     * Writes the frame, read as NV21, to picture/IMG_ followed by the current milliseconds and
     * .jpg under external storage, compressed at quality 70; nothing is written if that name
     * already exists. It then decodes the file and compresses the bitmap again at quality 100 into
     * the same open stream. Only IOException is caught, printed and dropped.
     */
    public static void saveYNU(byte[] buff, int width, int height) {
        String filename = "IMG_" + System.currentTimeMillis() + ".jpg";
        File sdcard = Environment.getExternalStorageDirectory();
        File tmpDir = new File(sdcard, "/picture/");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        File mFile = new File(sdcard, "/picture/" + filename);
        FileOutputStream outputStream;
        if (!mFile.exists()) {
            try {
                mFile.createNewFile();
                outputStream = new FileOutputStream(mFile);
                YuvImage yuvImage = new YuvImage(buff, ImageFormat.NV21,
                        width, height, null);
                yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 70, outputStream);
                // 写入完成后，记得刷新和关闭流。
                Bitmap bmp = BitmapFactory.decodeFile(mFile.getPath());
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
