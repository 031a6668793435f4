package com.zallario.commonlib.utils;

import android.util.Log;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.LoggerContext;

/**
 * 日志工具：第一个参数为 TAG，其余参数依次拼接成日志内容；只有一个参数时它就是日志内容。
 * logback 已配置（LoggerTask 通过 LogConfiger 写文件和 logcat）时经 slf4j 输出，否则直接输出到 android.util.Log。
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";

    public static void v(String tag, String... msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String... msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String... msg) {
        print(Log.INFO, tag, msg);
    }

    public static void w(String tag, String... msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String tag, String... msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int level, String tag, String... msg) {
        String text;
        // With a single argument, tag holds the message and DEFAULT_TAG takes its place.
        if (msg.length == 0) {
            text = tag;
            tag = DEFAULT_TAG;
        } else {
            StringBuilder sb = new StringBuilder();
            for (String s : msg) {
                // Parts are joined with no separator. A null part appends "null".
                sb.append(s);
            }
            text = sb.toString();
        }
        // Checked on every call, so output moves to logback as soon as appenders are attached.
        if (!isLogbackReady()) {
            Log.println(level, tag, text);
            return;
        }
        // 文件日志格式里没有 logger 名，所以把 TAG 写进内容
        Logger logger = LoggerFactory.getLogger(tag);
        String line = tag + ": " + text;
        switch (level) {
            // slf4j has no verbose level, so VERBOSE maps to trace.
            case Log.VERBOSE:
                logger.trace(line);
                break;
            case Log.DEBUG:
                logger.debug(line);
                break;
            case Log.INFO:
                logger.info(line);
                break;
            case Log.WARN:
                logger.warn(line);
                break;
            // ERROR and any unknown level both go to error.
            default:
                logger.error(line);
                break;
        }
    }

    /**
     * logback 的根 logger 上有输出器时才算已配置
     */
    private static boolean isLogbackReady() {
        ILoggerFactory factory = LoggerFactory.getILoggerFactory();
        // If another slf4j binding is present, the factory is not a LoggerContext and logcat is
        // used.
        return factory instanceof LoggerContext
                && ((LoggerContext) factory).getLogger(Logger.ROOT_LOGGER_NAME).iteratorForAppenders().hasNext();
    }
}
