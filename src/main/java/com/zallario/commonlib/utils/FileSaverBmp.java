/*
 * Writes an Android Bitmap to disk as an uncompressed 24-bit BMP: a 14-byte file header, a 40-byte
 * info header, then the pixel rows stored bottom-up in blue, green, red order, each row padded by
 * w % 4 bytes. saveBmpForMy and saveBmp stream the header one field at a time through the
 * little-endian helpers writeWord, writeDword and writeLong, then write a pixel buffer filled with
 * getPixel. saveFileHighQuality instead gets the two header arrays and the pixel array from
 * addBMPImageHeader, addBMPImageInfosHeader and addBMP_RGB_888, joins them into one buffer, and
 * reports its outcome as a path or one of the error constants.
 */
package com.zallario.commonlib.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileSaverBmp
{

	/**
	 * Returned by saveFileHighQuality when external storage is not mounted.
	 */
	public static final String ACCESS_ERROR = "access_error";

	public static final String dir = "";

	/**
	 * Returned by saveFileHighQuality when the output stream cannot be opened.
	 */
	public static final String FILE_ERROR = "file_error";

	/**
	 * Returned by saveFileHighQuality when writing or closing the stream fails.
	 */
	public static final String SAVE_ERROR = "save_error";

	     /**
	      * 自己保存bitmap，生成24位BMP
	      * @param bm
		  * @param fileName  如：path=“……/cc.bmp"
	      */
	 	 public static void saveBmpForMy(Bitmap bm, String fileName) {

	         // A null bitmap writes nothing, and later failures are only printed, so the caller
	         // cannot tell whether a file was produced.
	         if(bm == null){
	        	return ;
			 }
	         int w = bm.getWidth();
	         int h = bm.getHeight();


	         // Since 3w ≡ -w (mod 4), w % 4 is exactly the padding that brings a 3w-byte row up to
	         // a multiple of four: for w = 5 a row is 15 + 1 = 16 bytes, and for w = 4 it is 12 +
	         // 0.
	         int lineBytes = w * 3;
	         // 每行补齐到4字节的整数倍
	         int imageSize = (w % 4 + lineBytes) * h;
	         // 54 is the 14-byte file header plus the 40-byte info header written below.
	         int fileSize = imageSize + 54;

	         try {
				String path = "" + fileName;
	            File saveImg = new File(path);

	            // Missing parent directories are created before opening, unlike saveBmp, which
	            // only creates the file itself.
	            if(!saveImg.getParentFile().exists()){
	            	saveImg.getParentFile().mkdirs();
				}
	            FileOutputStream fos = new FileOutputStream(path);
	            // 0x4D42 written little-endian produces the bytes 'B', 'M'.
	            writeWord(fos, 0x4D42);
	            // Total size, two reserved zero words and the pixel-data offset 54 complete the
	            // 14-byte file header.
	            writeDword(fos, fileSize);
	            writeWord(fos, 0);
	            writeWord(fos, 0); 
	            writeDword(fos, 54);  
	            // The info header starts with its own size, 40, then the width and a positive
	            // height; a positive height marks the rows as stored bottom-up.
	            writeDword(fos, 0x28L); 
	            writeLong(fos, w);
	            writeLong(fos, h); 
	            // One plane and 24 bits per pixel, then compression 0 (uncompressed), image size
	            // 0, both resolutions 0 and zero palette counts.
	            writeWord(fos, 1);
	            writeWord(fos, 24);
	            writeDword(fos, 0);
	            writeDword(fos, 0);
	            writeLong(fos, 0);
	            writeLong(fos, 0);
	            writeDword(fos, 0);
	            writeDword(fos, 0);
	            byte[] data = new byte[imageSize];  
		        // rectLen is the padded row stride; the padding bytes stay zero from the array
		        // allocation.
		        int rectLen = lineBytes + w % 4; 
		        // BMP的像素行自下而上存放
		        int row = h - 1;
	            // Source row i is read top-down while row counts down from h - 1, so for h = 3 the
	            // source rows 0, 1, 2 land in buffer rows 2, 1, 0.
	            for(int i = 0; i < h; i++, row--){  
	                int n = 0;  
	                for(int j = 0; j < w; j++)  
	                {  
	                    int clr = bm.getPixel(j, i);  
	                    data[row*rectLen + n * 3] = (byte) Color.blue(clr);  
	                    data[row*rectLen + n * 3 + 1] = (byte) Color.green(clr);  
	                    data[row*rectLen + n * 3 + 2] = (byte) Color.red(clr);  
	                    n++;  
	                }  
	            }
	            fos.write(data);
	            fos.flush();
	            fos.close();
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
				e.printStackTrace();
			}
	     }

	/**
	 * Saves into a fixed folder under external storage and returns the file's path on success,
	 * otherwise ACCESS_ERROR, FILE_ERROR or SAVE_ERROR; the bitmap is not checked for null.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String saveFileHighQuality(Bitmap bm) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("");
		Date date = new Date(System.currentTimeMillis());
		String filename = dateFormat.format(date) + ".bmp";

		File f = null;
		String state = Environment.getExternalStorageState();
		// "mounted" is the value of Environment.MEDIA_MOUNTED, the only state in which the file is
		// attempted.
		if ("mounted".equals(state)) {
			f = new File(Environment.getExternalStorageDirectory() + File.separator
					+ "qiushidefualt" + File.separator + filename);
			System.out.println(f.getPath());

			if (!f.getParentFile().exists()) {
				f.getParentFile().mkdirs();
			}
		} else {
			return ACCESS_ERROR;
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return FILE_ERROR;
		}
		int w = bm.getWidth(), h = bm.getHeight();
		// getPixels fills pix row by row from the top-left, w ints per row, which is the layout
		// addBMP_RGB_888 walks backwards.
		int[] pix = new int[w * h];
		bm.getPixels(pix, 0, w, 0, 0, w, h);
		byte[] data = addBMP_RGB_888(pix, w, h);
		byte[] buffer = addBMPImageHeader(data.length);
		byte[] buffer2 = addBMPImageInfosHeader(w, h);
		// The info header is copied to offset 14, right after the file header, and the pixel data
		// to 54, matching the offset stored in the file header.
		byte[] rgb = new byte[data.length + 54];
		System.arraycopy(buffer, 0, rgb, 0, buffer.length);
		System.arraycopy(buffer2, 0, rgb, 14, buffer2.length);
		System.arraycopy(data, 0, rgb, 54, data.length);
		try {
			fos.write(rgb);
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return SAVE_ERROR;
		}
		return f.getPath();

	}

	/**
	 * Converts row-major ARGB pixels into the padded bottom-up BGR layout: begin and end bracket
	 * one source row, starting with the last one, and after each row index skips w % 4 zero bytes.
	 * For w = 2, h = 2 the first pass copies pix[2..3], index moves to 6 + 2 = 8, the next pass
	 * copies pix[0..1], and then begin reaches -1 and the loop stops.
	 */
	private static byte[] addBMP_RGB_888(int pix[], int w, int h)  
    {  
        int len = pix.length;   
		System.out.println(pix.length);
        byte buf[] = new byte[(w * 3 + w % 4) * h];//每行补齐到4字节的整数倍
        int begin = len - 1;  
        int end = begin - w;  
        int index = 0;  
        // 从最后一行开始，逐行写入到第一行
        while(begin >= 0)  
        {  
            for(int i = end + 1; i <= begin; i++)  
            {  
                // Shifting by 0, 8 and 16 and truncating to a byte takes the blue, green and red
                // channels of the ARGB int, in the order BMP stores them; alpha is dropped.
                buf[index] = (byte)(pix[i] >> 0);//rgb分量，1字节  
                buf[index + 1] = (byte)(pix[i] >> 8);//rgb分量，1字节  
                buf[index + 2] = (byte)(pix[i] >> 16);//rgb分量，1字节  
                index += 3;  
            }  
            index += w % 4;

            begin = end;  
            end -= w;  
  
        }  
        return buf;  
    } 
	/**
     * 自己保存bitmap，生成24位BMP
     * @param bm 
     * @param fileName
     */
 	 public static void saveBmp(Bitmap bm, String fileName) {

         if(bm == null){
        	return ;  
         }
         int w = bm.getWidth();
         int h = bm.getHeight();


         int lineBytes = w * 3;
         // 每行补齐到4字节的整数倍
         int imageSize = (w % 4 + lineBytes) * h;
         int fileSize = imageSize + 54;

         try {
			 // fileName is used as given and no parent directories are created, so its folder must
			 // already exist.
			 File file=new File(fileName);
			 if(!file.exists()){
				 file.createNewFile();
			 }
            FileOutputStream fos = new FileOutputStream(fileName);
            writeWord(fos, 0x4D42);
            writeDword(fos, fileSize);
            writeWord(fos, 0);
            writeWord(fos, 0); 
            writeDword(fos, 54);  
            writeDword(fos, 0x28L); 
            writeLong(fos, w);
            writeLong(fos, h); 
            writeWord(fos, 1);
            writeWord(fos, 24);
            writeDword(fos, 0);
            writeDword(fos, 0);
            writeLong(fos, 0);
            writeLong(fos, 0);
            writeDword(fos, 0);
            writeDword(fos, 0);
            byte[] data = new byte[imageSize];  
	        int rectLen = lineBytes + w % 4; 
	        // BMP的像素行自下而上存放
	        int row = h - 1;
            for(int i = 0; i < h; i++, row--){  
                int n = 0;  
                for(int j = 0; j < w; j++)  
                {  
                    int clr = bm.getPixel(j, i);  
                    data[row*rectLen + n * 3] = (byte) Color.blue(clr);  
                    data[row*rectLen + n * 3 + 1] = (byte) Color.green(clr);  
                    data[row*rectLen + n * 3 + 2] = (byte) Color.red(clr);  
                    n++;  
                }  
            }
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
			e.printStackTrace();
		}
     }

	/**
	 * Writes the low 16 bits of value, low byte first, as BMP's little-endian fields require;
	 * 0x4D42 becomes 0x42, 0x4D.
	 */
	protected static void writeWord(FileOutputStream stream, int value) throws IOException{
         byte[] b = new byte[2];
         b[0] = (byte)(value) ;
         b[1] = (byte) ( value >> 8);
         stream.write(b);
     }

	/**
	 * Writes the low 32 bits little-endian; 54 becomes 36 00 00 00.
	 */
	protected static void writeDword(FileOutputStream stream, long value) throws IOException{
         byte[] b = new byte[4];
         b[0] = (byte)(value >> 0);
         b[1] = (byte) ( value >> 8);
         b[2] = (byte) (value >> 16);
         b[3] = (byte) (value >> 24);
         stream.write(b);
     }

	/**
	 * Produces the same four little-endian bytes as writeDword and only fills the array in reverse
	 * order; it is used for the width, height and resolution fields.
	 */
	protected static void writeLong(FileOutputStream stream, long value) throws IOException{
         byte[] b = new byte[4];
         b[3] = (byte)(value >> 24);
         b[2] = (byte) ( value >> 16);
         b[1] = (byte) (value >> 8);
         b[0] = (byte) (value >> 0);
         stream.write(b);
     }

	/**
	 * The result of delete is ignored, so a failed deletion goes unreported.
	 */
	public static void delBmpForMy(String path) {
		File file=new File(path);
		if(file.exists()){
			file.delete();
		}
	}

	// 位图信息头(40字节)
	private static byte[] addBMPImageInfosHeader(int w, int h) {
		// Fields left unset stay zero: compression (uncompressed), image size, resolutions and
		// palette counts. Width and height go little-endian at offsets 4 and 8, planes at 12 and
		// bits per pixel at 14.
		byte[] targets = new byte[40];
		targets[0] = 0x28;// 信息头大小，40
		targets[4] = (byte) (w & 0xFF);// 宽度
		targets[5] = (byte) ((w >> 8) & 0xFF);
		targets[6] = (byte) ((w >> 16) & 0xFF);
		targets[7] = (byte) (w >>> 24);
		targets[8] = (byte) (h & 0xFF);// 高度
		targets[9] = (byte) ((h >> 8) & 0xFF);
		targets[10] = (byte) ((h >> 16) & 0xFF);
		targets[11] = (byte) (h >>> 24);
		targets[12] = 1;// 平面数
		targets[14] = 24;// 颜色位数
		return targets;
	}

	// 位图文件头(14字节)
	private static byte[] addBMPImageHeader(int size) {
		// size is the pixel byte count; adding 54 gives the total file size. Bytes 6 to 9 stay
		// zero as the reserved fields.
		int fileSize = size + 54;
		byte[] targets = new byte[14];
		targets[0] = 0x42;// 'B'
		targets[1] = 0x4D;// 'M'
		targets[2] = (byte) (fileSize & 0xFF);// 文件大小
		targets[3] = (byte) ((fileSize >> 8) & 0xFF);
		targets[4] = (byte) ((fileSize >> 16) & 0xFF);
		targets[5] = (byte) (fileSize >>> 24);
		targets[10] = 0x36;// 数据区与文件头的偏移量，54
		return targets;
	}

}
