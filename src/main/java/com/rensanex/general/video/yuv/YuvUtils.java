/*
 * Static helpers for NV21 (YUV420SP) frames: cropToJpeg compresses a rectangle of a frame through
 * YuvImage into one shared buffer, and averageBrightness averages the values decodeLuma produces
 * for every pixel.
 */
package com.rensanex.general.video.yuv;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.rensanex.general.logutil.Logger2;

import java.io.ByteArrayOutputStream;

public class YuvUtils {

    /**
     * Shared by every cropToJpeg call and reset after each successful compression; 92160 is only
     * the starting capacity.
     */
    private static ByteArrayOutputStream  jpegBuffer=new ByteArrayOutputStream(92160);


    /**
     * Returns null when compression throws; right and bottom are exclusive edges, as with Rect.
     */
    public static byte[] cropToJpeg(byte[] data,int width,int height,int left,int top,int right,int bottom,int quality){

        YuvImage image = new YuvImage(data, ImageFormat.NV21,width,height,null);
        Rect rect = new Rect();
         rect.set(left,top,right,bottom);
         byte[] bytes = null;

        try {
            image.compressToJpeg(rect, quality, jpegBuffer);
            bytes = jpegBuffer.toByteArray();
            jpegBuffer.reset();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;

    }

    /**
     * Example: a 2x2 frame with Y bytes 16, 16, 116, 116 decodes to 0, 0, 100, 100 and returns
     * 200/4 = 50; zero width or height throws ArithmeticException.
     */
    public static int averageBrightness(byte[] data, int width, int height) {

        int [] luma=decodeLuma(data,width,height);
        int total=0;
        int startCol = 0;
        int endCol =  width;
        int startRow = 0;
        int endRow = height;
        for(int row = startRow; row < endRow; row++) {
            for(int col = startCol; col < endCol; col++) {
                int index = row * width + col;
                total += luma[index];
            }
        }
        return total / (width * height);
    }

    public static int[] decodeLuma(byte[] data,int width,int height){
        if (data == null) throw new NullPointerException();
        int frameSize = width * height;
        int []  rgba = new int[frameSize];
        Logger2.debug("decodeYUV420SPtoLuma","frameSize"+frameSize);
        int yp=0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // Masking turns the signed byte into 0-255; subtracting 16 and clamping at 0 gives
                // 0 to 239.
                int y = (0xff & ((int) data[yp])) - 16;
                if (y < 0) y = 0;
                rgba[yp] = y ;
                yp++;
            }
        }
        return rgba;
    }
}
