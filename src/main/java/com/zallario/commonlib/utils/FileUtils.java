package com.zallario.commonlib.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件工具
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExist(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }

    public static long getFileSize(String path) {
        File file = new File(path);
        // -1 for a missing path or a directory. This keeps them apart from an empty file, which is
        // 0.
        return file.isFile() ? file.length() : -1;
    }

    public static String getFileNameFromPath(String filePath) {
        // With no separator the whole string is returned. A trailing separator gives "".
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
    }

    /**
     * 创建文件所在的目录
     */
    public static boolean makeDirs(String filePath) {
        // 取最后一个分隔符之前的部分：以 / 结尾的路径建的就是它本身
        int end = filePath.lastIndexOf(File.separatorChar);
        // end must be above 0: a bare name or a root-level path like "/a" gets no directory and
        // returns false.
        File folder = end > 0 ? new File(filePath.substring(0, end)) : null;
        // true if the folder already exists or was created. false if mkdirs fails.
        return folder != null && (folder.exists() || folder.mkdirs());
    }

    /**
     * 删除文件，目录连同其中的文件一起删除
     */
    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // listFiles is null for plain files and unreadable directories, so recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // An already missing file counts as success. Only this entry's result is returned. A child
        // that failed makes the directory delete fail.
        return !file.exists() || file.delete();
    }

    /**
     * 删除外部存储 dir/subDir 目录下修改时间超过 days 天的文件
     */
    public static void delExpiresFile(int days, String dir, String subDir) {
        File[] files = new File(Environment.getExternalStorageDirectory(), dir + File.separator + subDir).listFiles();
        if (files == null) {
            return;
        }
        // 24L keeps the sum in long. In int, 30 days would be 2,592,000,000 ms and pass
        // Integer.MAX_VALUE, 2,147,483,647.
        long expires = System.currentTimeMillis() - days * 24L * 3600 * 1000;
        for (File file : files) {
            // Files and subdirectories alike are judged by the entry's own modified time and
            // deleted whole.
            if (file.lastModified() < expires) {
                LogUtil.i(TAG, "delExpiresFile>>删除过期文件:", file.getPath());
                deleteFile(file);
            }
        }
    }

    /**
     * 按行读取整个文件（行间以 \r\n 连接，末尾不带换行），文件不存在时返回 null
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName))) {
            String line;
            // readLine drops \n, \r or \r\n, so every line ending becomes \r\n and any trailing
            // newline is lost. An empty file gives an empty builder, not null.
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append("\r\n");
                }
                sb.append(line);
            }
            return sb;
        } catch (IOException e) {
            // An unknown charsetName also lands here, as an IOException, and returns null.
            LogUtil.e(TAG, "readFile>>", filePath, " ", e.getMessage());
            return null;
        }
    }

    public static boolean writeFile(String filePath, String content) {
        return writeFile(filePath, content, false);
    }

    public static boolean writeFile(String filePath, String content, boolean append) {
        // A null content returns false without touching the file.
        if (content == null) {
            return false;
        }
        // The result is ignored. If the directory can't be made, FileOutputStream throws and false
        // is returned.
        makeDirs(filePath);
        try (OutputStream os = new FileOutputStream(filePath, append)) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "writeFile>>", filePath, " ", e.getMessage());
            return false;
        }
    }

    /**
     * 把输入流写入文件，写完关闭输入流
     */
    public static boolean writeFile(File file, InputStream stream, boolean append) {
        makeDirs(file.getAbsolutePath());
        // stream is declared as a resource, so it is closed even when the output file can't be
        // opened.
        try (InputStream is = stream; OutputStream os = new FileOutputStream(file, append)) {
            copy(is, os);
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "writeFile>>", file.getPath(), " ", e.getMessage());
            return false;
        }
    }

    public static boolean copyFile(String sourceFilePath, String destFilePath) {
        try {
            // If the source can't be opened, the destination is neither created nor truncated.
            return writeFile(new File(destFilePath), new FileInputStream(sourceFilePath), false);
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, "copyFile>>", sourceFilePath, " ", e.getMessage());
            return false;
        }
    }

    /**
     * 把 assets 下 assetDir 目录的文件复制到 sdcard/dstDir 目录（相对路径，与 VideoXUtil 读取的路径一致）
     */
    public static void copyAssetsToDst(Context context, String assetDir, String dstDir) {
        AssetManager am = context.getAssets();
        // The assets folder itself is not recreated. Only its direct entries are copied, and
        // existing files are overwritten.
        File dst = new File("sdcard", dstDir);
        try {
            String[] names = am.list(assetDir);
            if (names == null) {
                return;
            }
            for (String name : names) {
                // The catch is outside the loop, so a failed open stops the remaining names. Files
                // already written stay.
                writeFile(new File(dst, name), am.open(assetDir + File.separator + name), false);
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "copyAssetsToDst>>", assetDir, " ", e.getMessage());
        }
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // read returns -1 only at end of stream. 0-length reads just loop.
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
    }

    /**
     * 字符串的 MD5（小写十六进制）
     */
    public static String getMd5Result(String str) {
        MessageDigest md5 = md5();
        // A null str throws NullPointerException.
        md5.update(str.getBytes(StandardCharsets.UTF_8));
        return toHex(md5.digest());
    }

    public static String fileMD5(File file) throws FileNotFoundException {
        // Throws if the file can't be opened. Otherwise the stream is closed by fileMD5.
        return fileMD5(new FileInputStream(file));
    }

    /**
     * 输入流的 MD5（小写十六进制），读完关闭输入流；读取失败返回 null
     */
    public static String fileMD5(InputStream stream) {
        MessageDigest md5 = md5();
        try (InputStream is = stream) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            return toHex(md5.digest());
        } catch (IOException e) {
            LogUtil.e(TAG, "fileMD5>>", e.getMessage());
            return null;
        }
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must support MD5, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // & 0xff stops sign extension, so (byte)0xAB gives "ab". A 16-byte digest always gives
            // 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
