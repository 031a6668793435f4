/*
 * Runs shell commands through a root shell to copy bundled asset files into the system partition,
 * delete system files, and check a dial script update. copyToSystem stages each asset under an
 * external directory, rewriting it only when its MD5 differs, then writes it into /system/etc with
 * dd; rildScriptUpdate calls it and then compares file sizes to fill in the result. Every command
 * goes through DoCommand, which starts a new su process per command and returns without waiting
 * for it, so callers put sleeps after commands before checking their effect.
 */
package lz.terminal.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.message.RildScriptUpdate;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import lz.terminal.LzApplication;

/**
 * 文件操作工具类
 */
public class SystemFileOperationUtil {
    private static final String TAG = SystemFileOperationUtil.class.getSimpleName();

    /**
     * 4G拨号脚本更新
     * @param update 更新消息
     * @return 填入结果后的更新消息
     */
    public static RildScriptUpdate rildScriptUpdate(RildScriptUpdate update){
        SystemFileOperationUtil.copyToSystem(LzApplication.getApplication(), "rildScript", "sdcard/lz/rildScript", "system/etc");
        try {
            // The dd commands run in separate shells that DoCommand does not wait for, so this
            // pause gives them time to finish before the size check.
            TimeUnit.SECONDS.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "rildScriptUpdate>>4G拨号脚本更新完毕");
        FileInputStream fis = null;
        long sysScriptFileSize = 0;
        // If this file is missing, the system size stays 0.
        File file = new File("system/etc/init.dhcpcd_ecm");
        if(file.exists()){
            try {
                fis = new FileInputStream(file);
                // available() on a freshly opened file stream is used here as the file's length.
                sysScriptFileSize = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //获取asset中脚本文件的大小
        int scriptFileSize = 0;
        AssetManager mAssets = LzApplication.getApplication().getResources().getAssets();
        try {
            // This is the asset that the copy loop staged and wrote, so its size is the expected
            // size.
            InputStream in = mAssets.open("rildScript" + "/" + "init.dhcpcd_ecm");
            scriptFileSize = in.available();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogUtil.i(TAG, "rildScriptUpdate>>sysScriptFileSize:"+sysScriptFileSize + " scriptFileSize:"+scriptFileSize);
        // Equal sizes give result 1, otherwise 0; for example 512 against 512 gives 1, while a
        // missing system file (0) against a 512-byte asset gives 0. If neither size can be read,
        // both stay 0 and the result is 1.
        if((int)sysScriptFileSize == scriptFileSize){
            update.setResult(1);
        }else{
            update.setResult(0);
        }
        // The remark carries the measured system file size as text.
        update.setRemark(String.valueOf(sysScriptFileSize));
        update.setFinishTime(DateUtil.getNowTimeys());

        return update;
    }

    /**
     * 删除指定目录和名称的文件
     * @param path 文件所在目录
     * @param fileName 文件名称
     */
    public static void deleteSystemFile(String path, String fileName){
        LogUtil.d(TAG, "deleteSystemFile>>path:" + path +" fileName:" + fileName);

        // Remounts the directory read-write and opens its permissions before deleting; each
        // command runs in its own root shell.
        DoCommand("mount -o remount rw " + path);
        DoCommand("chmod 777 " + path);
        if (FileUtils.isExist(path+"/"+fileName)) {
            LogUtil.d(TAG, "deleteSystemFile>>目标文件存在");
            // Applies the same remount and chmod to the file itself when it exists.
            DoCommand("mount -o remount rw " + path+"/"+fileName);
            DoCommand("chmod 777 " + path+"/"+fileName);
        }
        // rm -rf also removes the target if it is a directory, and it is issued whether or not the
        // existence check passed.
        DoCommand("rm -rf " + path+"/"+fileName);
        // DoCommand does not wait for the shell, so this pause lets rm run before the check; if
        // the file still exists, nothing is logged.
        SystemClock.sleep(500);
        if (!FileUtils.isExist(path+"/"+fileName)) {
            LogUtil.d(TAG, "deleteSystemFile>>目标文件已删除");
        }
    }

    /**
     * 从Asset目录拷贝资源文件到System目录
     * @param context Context
     * @param assetDir 资源文件名
     * @param dir 文件存放目录
     */
    public static void copyToSystem(Context context, String assetDir, String dir, String copyDir){
        // 获取文件的路径
        AssetManager am = context.getResources().getAssets(); //assets目录
        String[] img_names;//存储文件的名字
        try {
            // 读写权限
            DoCommand("mount -o remount rw " + copyDir);
            DoCommand("mount -o remount /dev/block/mtdblock0 /system");
            DoCommand("chmod 777 " + copyDir);

            // am.list returns the entry names directly under assetDir, and each one is staged and
            // written in turn.
            img_names = am.list(assetDir);//获取指定目录下文件的名字
            for(String img_name:img_names){
                if (TextUtils.isEmpty(img_name)) {
                    continue;
                }
                // 本地存放的路径(文件存储到手机路径)
                File dirFile = new File(dir);
                // mkdir creates only the last path level, so the parent of dir must already exist.
                if(!dirFile.exists()){ // 如果文件目录不存在
                    dirFile.mkdir();//新建文件存储路径
                }

                // One second per file, so copying three assets takes at least three seconds.
                SystemClock.sleep(1000);
                File targetFile = new File(dir+"/"+img_name);
                // The staged file is rewritten unless it already exists with the same MD5 as the
                // asset.
                boolean override = true;
                if(targetFile.exists()){
                    InputStream is = am.open(assetDir+"/"+img_name);
                    String targetMd5FileStr = FileUtils.fileMD5(is);
                    String targetFileStr = FileUtils.fileMD5(targetFile);
                    if(targetMd5FileStr.equals(targetFileStr)){
                        override = false;
                    }
                }

                if(override){
                    FileUtils.writeFile(targetFile, am.open(assetDir+"/"+img_name), false);
                }

                // dd runs for every file, even when the staged copy was left unchanged, and writes
                // it into /system/etc under the same name.
                SystemFileOperationUtil.DoCommand("dd if="+targetFile.getPath()+" of=/system/etc/"+img_name);
                LogUtil.i(TAG, "copyToSystem>>拷贝完毕");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * 创建su进程,执行操作
     * @param command 要执行的命令
     * @param isAdb adb操作模式 true:adb 命令换行系统不识别，采用/r/n手动换行
     * @return Process
     * @throws IOException
     */
    private static Process createSuProcess(String command, boolean isAdb) throws IOException {
        OutputStream DataOut = null;
        // The shell is started first, and the command is then fed to its standard input.
        Process process = createSuProcess();
        try {
            DataOut = process.getOutputStream();
            if(!isAdb){
                DataOut.write((command + "\n").getBytes());
            }else{
                //针对adb shell 操作 换行处理
                String commandResult = command + "\\r\\n";
                LogUtil.i(TAG, "adb shell at:" + commandResult);
                DataOut.write(commandResult.getBytes("utf-8"));
            }
            // exit $? makes the shell exit with the status of the command just written.
            DataOut.write("exit $?\n".getBytes());
        } finally {
            // Closing stdin ends the shell's input, so it runs the buffered lines and exits; the
            // returned process is not waited on here.
            if (DataOut != null) {
                try {
                    DataOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.v(TAG, "Process 关闭出错");

                }
            }
        }
        return process;
    }

    /**
     * 执行linux命令
     * @param command 要执行的命令
     */
    public static void DoCommand(String command) {
        try {
            // The returned Process is ignored, so this returns once the command is written, before
            // it runs to completion, and the exit status is never read.
            createSuProcess(command, false);//非adb操作,
        } catch (Exception e) {
            // Failures to start the shell or to write the command are logged, not thrown.
            LogUtil.e(TAG, command+" 执行错误");
            e.printStackTrace();
        }
    }

    /**
     * 创建su Java进程
     * @return Process
     * @throws IOException
     */
    private static Process createSuProcess() throws IOException {
        // Uses /system/xbin/ru when it exists, otherwise /system/xbin/su.
        File rootUser = new File("/system/xbin/ru");
        if (rootUser.exists()) {
            return Runtime.getRuntime().exec(rootUser.getAbsolutePath());
        } else {
            return Runtime.getRuntime().exec("/system/xbin/su");
        }
    }
}
