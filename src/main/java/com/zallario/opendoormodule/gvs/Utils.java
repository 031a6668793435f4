/*
 * Runs shell commands through a root shell, here to set the eth0 address and netmask. setIpConfig
 * quotes both values into an ifconfig command, DoCommand passes it to createSuProcess, and that
 * starts a su binary, writes the command and an exit line to its input, then closes the stream.
 */
package com.zallario.opendoormodule.gvs;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 可视对讲的工具类
 *
 */
public class Utils {

    private static String TAG = Utils.class.getName();

    public static void setIpConfig(String MaskIp, String MaskNetNum)//设置ip地址的工具类
    {
        Log.e(TAG, "setIpConfig>>调用了设置ip地址");
        // The interface is always eth0.
        String eth = "eth0";

        String ifcofigcmd = "ifconfig " + eth + " " + quoteArgs(MaskIp) + " netmask " + quoteArgs(MaskNetNum);

        DoCommand(ifcofigcmd);

    }

    /**
     * Splits on whitespace and single-quotes each token so the shell treats it literally; tokens
     * are rejoined with one space.
     */
    private static String quoteArgs(String args) {
        StringBuilder sb = new StringBuilder();
        // String.valueOf turns null into "null", so a null argument becomes 'null'; a blank
        // argument yields an empty string.
        for (String part : String.valueOf(args).trim().split("\\s+")) {
            if (part.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // An embedded quote closes, escapes and reopens: a'b becomes 'a'\''b'.
            sb.append('\'').append(part.replace("'", "'\\''")).append('\'');
        }
        return sb.toString();
    }

    public static void DoCommand(String command)//执行命令行工具
    {
        try {

            // Any exception is logged and swallowed, and the returned process is not waited on.
            createSuProcess(command, false);

        } catch (Exception e) {

            Log.e(TAG, command + " 执行错误");

            e.printStackTrace();
        }

    }

    static Process createSuProcess() throws IOException {

        // The ru binary is used when present; otherwise /system/xbin/su is started.
        File rootUser = new File("/system/xbin/ru");

        if (rootUser.exists()) {
            return Runtime.getRuntime().exec(rootUser.getAbsolutePath());
        } else {

            return Runtime.getRuntime().exec("/system/xbin/su");
        }

    }

    /**
     * @param cmd  the command executed via su
     * @param adb  true时在命令后追加"\\r\\n"并以utf-8写入
     * @return 执行命令的su进程
     * @throws IOException
     */
    static Process createSuProcess(String cmd, boolean adb) throws IOException {
        OutputStream DataOut = null;
        Process process = createSuProcess();

        try {
            //第一个命令流，实际命令、一些系统级的命令都在这里执行,实际就是linux shell
            DataOut = process.getOutputStream();

            if (!adb) {
                DataOut.write((cmd + "\n").getBytes());
            } else {
                String temp = cmd + "\\r\\n";
                Log.i(TAG, "adb shell at:" + temp);
                byte[] AByte = temp.getBytes("utf-8");
                DataOut.write(AByte);
            }

            // exit $? makes the shell end with the status of the command just written.
            DataOut.write("exit $?\n".getBytes());

        } finally {

            // Closing in finally sends end-of-input to the shell even when a write throws.
            if (DataOut != null) {

                try {
                    DataOut.close();

                } catch (IOException e) {

                    e.printStackTrace();

                    Log.v(TAG, "Process 关闭出错");
                }

            }

        }

        return process;

    }

}
