/*
 * Copies a fixed list of asset files bundled under the face folder into the app's cache directory,
 * so they exist as ordinary files on disk. copyFilesFromAssets gets the destination root from
 * getFilePath and streams each asset through copyFile. Files already present with a non-zero
 * length are left untouched.
 */
package com.zallario.face;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * copy Assets Face Detect Files
 **/
class AssetFileManager {

    private Context context;



    AssetFileManager(Context context) {
        this.context = context;
    }

    /**
     * Asset paths, each also used unchanged as the path relative to the cache directory, so
     * face/cp.bin is written to the cache directory's face/cp.bin.
     */
    private static String filesAssests[] = {
            "face/cmfl2.bin",
            "face/cmfl3.bin",
            "face/cp.bin",
            "face/mcE2.dat",
            "face/mpE2.dat",
            "face/ptfl2.bin",
            "face/ptfl3.bin"
    };

    void copyFilesFromAssets() {
        AssetManager assetManager = context.getAssets();
        for (String files : filesAssests) {
            InputStream is = null;
            OutputStream os = null;
            File dst = new File(getFilePath(), files);
            try {
                // Only missing or empty files are copied, so an existing file with any content is
                // kept even if it differs from the asset. A failure on one file is logged and the
                // loop moves on to the next.
                if (!dst.exists() || dst.length() <= 0) {
                    // The face subfolder must exist before the output stream can create the file
                    // inside it.
                    dst.getParentFile().mkdirs();
                    dst.createNewFile();
                    Log.d("JNI File", "Creating new file " + files);
                    is = assetManager.open(files);
                    os = new FileOutputStream(dst);
                    copyFile(is, os);
                    is.close();
                    os.flush();
                    os.close();
                }
            } catch (Exception e) {
                Log.e("JNI ", "Error while copying filesAssets getAssets()");
                e.printStackTrace();
            }
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 10240-byte chunks and writes only the count actually read, so the last partial
        // chunk is not padded.
        byte[] buffer = new byte[1024 * 10];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        Log.e("JNI ", "Error while copying files Assets copyFile()");
    }


    /**
     * Returns the cache directory's absolute path, creating it and a wffrdb subfolder inside it
     * when missing; on any exception it logs and returns null.
     */
    String getFilePath() {
        try {
            String filePath = context.getCacheDir().getAbsolutePath();
            File mWorkingPath = new File(filePath);
            // if this directory does not exists, make one.
            if (!mWorkingPath.isDirectory()) {
                mWorkingPath.mkdir();
            }
            String directoryPath = filePath + "/wffrdb";
            File directoryFileforDB = new File(directoryPath);
            if (!directoryFileforDB.isDirectory()) {
                directoryFileforDB.mkdir();
            }
            Log.d("JNI File Path", filePath);
            return filePath;
        } catch (Exception e) {
            Log.e("JNI ", "Error while getting file path");
            e.printStackTrace();
            return null;
        }
    }
}
