/*
 * Builds and unpacks zip archives with java.util.zip, and packages log folders for upload. zipFile
 * runs three shell copies into "sdcard/lz/log" and waits two seconds. It then calls fileToZip,
 * which archives a folder's top-level files plus the files of four named subfolders into
 * "<parent>/<serialNum>-<name>.zip". zipMyFile turns one file into a zip beside it through
 * zipFilesInPath and the recursive dozipFilesInPath. zipFilesInPathWithChecksum returns the CRC32
 * of the written archive bytes, and unzipFilesToPathWithChecksum recomputes it over the whole
 * archive file and compares. Both unzip methods skip entries whose canonical path falls outside
 * the target folder.
 */
package com.lz.base.utils;

import android.util.Log;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Holds only static members; the private constructor prevents instances.
 */
public class ZipUtil {
    private static final String TAG = "ZipUtil";
    private ZipUtil() {

    }

    private static final String PATH_SEP = File.separator;
    /**
     * Chunk size in bytes for every copy loop and buffered stream here, except fileToZip, which
     * uses 10 KB.
     */
    public static final int BUFFER = 2048;

    /**
     * 压缩指定路径下的文件到zip流
     */
    public static void zipFilesInPath(ZipOutputStream zipStram, String srcPath) throws IOException {
        // Every exception is logged and rethrown as an IOException, so the caller can discard a
        // partly written archive.
        try
        {
            File directory = new File(srcPath);
            // An empty root prefix gives entry names with doubled separators. Top-level files in a
            // folder become "//name", files in subfolder "a" become "/a//name", and a plain file
            // passed as srcPath becomes "/name".
            dozipFilesInPath(zipStram, directory, "");
        }
        catch (Exception e)
        {
            LogUtil.i(TAG, "压缩播放日志抛出异常："+e.getStackTrace());
            e.printStackTrace();
            throw new IOException(e);
        }

    }

    /**
     * Recurses through folders, extending rootpath with each folder name, and writes one entry per
     * regular file.
     */
    public static void dozipFilesInPath(ZipOutputStream zos, File srcPath,
                                         String rootpath) throws Exception {
        // Directories and files are tested separately; a directory only recurses and never reaches
        // the file branch.
        if (srcPath.isDirectory()) {
            File[] filesarry = srcPath.listFiles();
            if (filesarry != null) {
                for (File file : filesarry) {
                    if (file.isDirectory()) {
                        dozipFilesInPath(zos, file, rootpath + File.separator + file.getName());
                    } else {
                        dozipFilesInPath(zos, file, rootpath + PATH_SEP);
                    }
                }
            }
        }
        if (srcPath.isFile()) {
            byte[] buffer = new byte[BUFFER];
            FileInputStream fis = new FileInputStream(srcPath);
            BufferedInputStream origin = new BufferedInputStream(fis, BUFFER);
            ZipEntry entry = new ZipEntry(rootpath + PATH_SEP + srcPath.getName());
            // putNextEntry closes any previous entry, so no closeEntry call is needed between
            // files; the last entry is finished when the caller closes the ZipOutputStream.
            zos.putNextEntry(entry);
            int count = 0;
            while ((count = origin.read(buffer, 0, BUFFER)) != -1)
            {
                zos.write(buffer, 0, count);
            }
            origin.close();
            fis.close();
        }
    }

    /**
     * 压缩指定路径下的全部文件, 带输出校验
     *
     * @param dstPathName 压缩后的路径文件名称
     * @param srcPath     压缩的目录路径
     * @return 压缩输出的CRC32校验值
     */
    public static long zipFilesInPathWithChecksum(String dstPathName, String srcPath) throws IOException {
        FileOutputStream fosi = new FileOutputStream(dstPathName);
        CheckedOutputStream checkedOutputStream = new CheckedOutputStream(fosi, new CRC32());
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(checkedOutputStream));
        try {
            String dir = "";
            List<String> fileList = Arrays.asList(new File(srcPath).list());
            for (String entry : fileList) {
                byte[] data = new byte[BUFFER];
                String entryPath = srcPath + PATH_SEP + entry;
                FileInputStream fi = new FileInputStream(entryPath);
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry zipEntry = new ZipEntry(dir + entry);
                zos.putNextEntry(zipEntry);
                int count = 0;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    zos.write(data, 0, count);
                }
                origin.close();
            }
        }
        finally {
            // Closing the zip stream first writes the central directory through the checked
            // stream, so the checksum read afterwards covers the complete archive.
            zos.close();
            checkedOutputStream.close();
            fosi.flush();
            fosi.close();
        }
        // The CRC32 value is an unsigned 32-bit number held in a long, from 0 to 4294967295.
        return checkedOutputStream.getChecksum().getValue();
    }


    /**
     * 解压到指定目录
     */
    public static void unzipFilesToPath(String srcPathName, String dstPath) throws IOException {
        FileInputStream fi = new FileInputStream(srcPathName);
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fi));
        try {
            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {
                // Folder entries and missing parent folders are created under dstPath.
                File outFile = new File(dstPath + PATH_SEP + entry.getName());
                // 跳过解压到目标目录之外的条目
                if (!outFile.getCanonicalPath().startsWith(new File(dstPath).getCanonicalPath() + File.separator)) {
                    // For example, with dstPath "/data/out", an entry "../x" resolves to "/data/x"
                    // and is skipped. The appended separator also rejects "/data/out2/x" and an
                    // entry resolving to "/data/out" itself.
                    continue;
                }
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }
                // Parent folders are created for every file because an archive may list a file
                // before its folder or not list the folder at all.
                outFile.getParentFile().mkdirs();
                byte[] data = new byte[BUFFER];
                FileOutputStream fos = new FileOutputStream(outFile);
                BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
                int count = 0;
                // read returns -1 at the end of the current entry, not of the archive, so the loop
                // copies exactly one entry.
                while ((count = zis.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }
                dest.flush();
                dest.close();
            }

        }
        finally {
            fi.close();
            zis.close();
        }
    }

    /**
     * Extracts like unzipFilesToPath while CRC32 is computed over the raw archive bytes as they
     * are read. Extraction happens before the comparison, so a mismatch still leaves the extracted
     * files and only returns false.
     */
    public static boolean unzipFilesToPathWithChecksum(String srcPathName, String dstPath, long checksum) throws IOException {
        boolean check = false;
        FileInputStream fi = new FileInputStream(srcPathName);
        CheckedInputStream checkedOutputStream = new CheckedInputStream(fi, new CRC32());
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(checkedOutputStream));

        try {
            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {
                File outFile = new File(dstPath + PATH_SEP + entry.getName());
                // 跳过解压到目标目录之外的条目
                if (!outFile.getCanonicalPath().startsWith(new File(dstPath).getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }
                outFile.getParentFile().mkdirs();
                byte[] data = new byte[BUFFER];
                FileOutputStream fos = new FileOutputStream(outFile);
                BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
                int count = 0;
                while ((count = zis.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }
                dest.flush();
                dest.close();
            }
            byte[] rest = new byte[BUFFER];
            // ZipInputStream can stop after the last entry without reading the central directory,
            // so the remaining bytes are drained through the checked stream. This makes the CRC
            // cover the whole file, matching the value zipFilesInPathWithChecksum returned for the
            // same unchanged archive.
            while (checkedOutputStream.read(rest, 0, BUFFER) != -1) {
            }

        } finally {
            zis.close();
            fi.close();
            checkedOutputStream.close();
        }
        long newChecksum = 0;
        newChecksum = checkedOutputStream.getChecksum().getValue();
        // Any difference, including a truncated or altered archive, gives false.
        if (newChecksum == checksum) {
            check = true;
        } else {
            check = false;
        }
        return check;
    }

    /**
     * 将单个文件进行压缩
     * 输入日志缓存的地址
     * 返回压缩包存储的地址
     */
    public static String zipMyFile(String src) throws IOException {
        File srcFile = new File(src);
        if (srcFile.exists()) {
            String dstPath = srcFile.getPath().replace(".txt", ".zip");
            File dstFile = new File(dstPath);
            if (!dstFile.exists()) {
                long startTime = System.currentTimeMillis();
                FileOutputStream out = new FileOutputStream(dstPath);
                ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(out));
                System.out.println(System.currentTimeMillis());
                try {
                    ZipUtil.zipFilesInPath(zipOut, src);
                } catch (IOException e) {
                    LogUtil.i(TAG, "压缩播放日志抛出异常："+e.getStackTrace());
                    // Deletes the partial archive so a later call does not find it and return it
                    // as finished.
                    dstFile.delete();
                    return null;
                } finally {
                    zipOut.close();
                    out.flush();
                    out.close();
                }
                LogUtil.i(TAG, "压缩播放日志花费时间："+(System.currentTimeMillis() - startTime));
                // Returns the path only if the archive file is now present.
                if (dstFile.exists()) {
                    return dstPath;
                } else {
                    return null;
                }
            } else {
                return dstPath;
            }
        }
        return null;
    }

    /**
     * 文件打包供外部调用
     *
     * @param sourceFilePath 源文件地址
     * @param zipFilePath    zip后的地址
     * @param fileName       名称
     * @return true成功   false失败
     */
    public static boolean fileToZip(String sourceFilePath, String zipFilePath, String fileName) {
        Log.d(TAG, "fileToZip() called with: sourceFilePath = [" + sourceFilePath + "], zipFilePath = [" + zipFilePath + "], fileName = [" + fileName + "]");
        boolean flag = false;
        File sourceFile = new File(sourceFilePath);
        ZipOutputStream zos = null;
        BufferedInputStream bis = null;
        if (sourceFile.exists() == false) {
            return flag;
        } else {
            try {
                File zipFile = new File(zipFilePath + "/" + fileName + ".zip");
                if (zipFile.exists()) {
                    LogUtil.i(TAG, zipFilePath + "目录下存在名字为:" + fileName + ".zip打包文件.");
                    zipFile.delete();
                }
                File[] sourceFiles = sourceFile.listFiles();
                if (null == sourceFiles || sourceFiles.length < 1) {

                } else {
                    zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
                    byte[] bufs = new byte[1024 * 10];
                    LogUtil.i(TAG, "sourceFiles.length:" + sourceFiles.length);
                    for (int i = 0; i < sourceFiles.length; i++) {
                        if (sourceFiles[i].isDirectory()) {
                            File[] listFiles = null;
                            // Only these four folder names are descended into, and only one level
                            // deep; nested folders inside them are ignored.
                            if (sourceFiles[i].getName().equals("play") || sourceFiles[i].getName().equals("log") || sourceFiles[i].getName().equals("sipLog") || sourceFiles[i].getName().equals("errorLog")) {
                                listFiles = (sourceFiles[i]).listFiles();
                                LogUtil.i(TAG, "sourceFiles[" + i + "].getName()：" + sourceFiles[i].getName() + "**listFiles.length:" + listFiles.length);
                                for (int j = 0; j < listFiles.length; j++) {
                                    LogUtil.i(TAG, "listFiles[" + j + "].getName()：" + listFiles[j].getName() + "**fileToZip>>j:" + j);
                                    if (!listFiles[j].isDirectory()) {

                                        //同文件名以下划线拼接文件夹名作保留，区分
                                        ZipEntry zipEntry = new ZipEntry(sourceFiles[i].getName() + "_" + listFiles[j].getName());
                                        // For example, "play/a.log" and "log/a.log" become the
                                        // entries "play_a.log" and "log_a.log" and so do not
                                        // collide.
                                        zos.putNextEntry(zipEntry);
                                        FileInputStream fis = new FileInputStream(listFiles[j]);
                                        bis = new BufferedInputStream(fis, 1024 * 10);
                                        int read = 0;
                                        while ((read = bis.read(bufs, 0, 1024 * 10)) != -1) {
                                            zos.write(bufs, 0, read);
                                        }
                                        bis.close();

                                    }
                                }
                            }
                        } else {
                            // Top-level files keep their bare names, so a top-level "log_a.log"
                            // would share an entry name with "a.log" from the log folder.
                            ZipEntry zipEntry = new ZipEntry(sourceFiles[i].getName());
                            zos.putNextEntry(zipEntry);

                            FileInputStream fis = new FileInputStream(sourceFiles[i]);
                            bis = new BufferedInputStream(fis, 1024 * 10);
                            int read = 0;
                            while ((read = bis.read(bufs, 0, 1024 * 10)) != -1) {
                                zos.write(bufs, 0, read);
                            }
                            bis.close();
                        }
                    }
                    // Set after the loop even if the named subfolders held nothing to pack.
                    flag = true;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (zos != null) {
                        // Closing the zip stream writes the central directory; until then the
                        // archive on disk is incomplete.
                        zos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }
        }
        return flag;
    }

    /**
     * 文件打包压缩
     *
     * @return 成功-地址， 失败-null
     */
    public static String zipFile(String filePath) {
        File path = new File(filePath);
        String zipPath = null;

        copyANRFile();
        copyLocalTerminal();
        copyLocalFaceDatebases();

        try {
            // An interrupt only cuts the wait short; archiving still goes ahead.
            TimeUnit.SECONDS.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        boolean success = fileToZip(filePath, path.getParent(), DevConfig.serialNum + "-" + path.getName());
        if (success) {
            LogUtil.i(TAG, "zipFile>>文件打包成功!");
            // Rebuilds the same path fileToZip composed from the parent folder, serial number and
            // folder name.
            zipPath = path.getParent() + File.separator + DevConfig.serialNum + "-" + path.getName() + ".zip";
        }
        return zipPath;
    }


    /**
     * Skipped when the traces file is absent; otherwise a shell cp command string is passed to
     * LzUtil.DoCommand.
     */
    private static void copyANRFile() {
        if (!new File("data/anr/traces.txt").exists()) {
            return;
        }
        StringBuilder copyANR = new StringBuilder();
        copyANR.append("cp ").append("data/anr/traces.txt").append(" sdcard/lz/log/traces.txt");
        LzUtil.DoCommand(copyANR.toString());
    }
    /**
     * Same pattern as copyANRFile for a database file, copied into the same log folder.
     */
    public static void copyLocalTerminal() {
        if (!new File("data/data/com.slec.lzmh/databases/terminal").exists()) {
            return;
        }
        StringBuilder copyTer = new StringBuilder();
        copyTer.append("cp ").append("data/data/com.slec.lzmh/databases/terminal").append(" sdcard/lz/log/termial");
        LzUtil.DoCommand(copyTer.toString());
    }

    /**
     * Same pattern for the face database file, copied into the same log folder as the other two.
     */
    public static void copyLocalFaceDatebases() {
        if (!new File("/mnt/sdcard/face_v3_db/faces_v2.db").exists()) {
            return;
        }
        StringBuilder copyFaceDB = new StringBuilder();
        copyFaceDB.append("cp ").append("/mnt/sdcard/face_v3_db/faces_v2.db").append(" sdcard/lz/log/faces_v2.db");
        LzUtil.DoCommand(copyFaceDB.toString());
    }
}
