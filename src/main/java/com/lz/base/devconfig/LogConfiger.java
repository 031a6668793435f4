/*
 * Builds the logback setup in code so that the root logger, at TRACE and above, writes both to a
 * size-rolled file and to logcat. Each call first resets the shared LoggerContext, which discards
 * whatever appenders and levels were set before.
 */
package com.lz.base.devconfig;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.util.FileSize;

import org.slf4j.LoggerFactory;

/**
 * 日志输出和缓存代码
 */

public class LogConfiger {
    /**
     * path and logFileName are joined with a slash. For example, path /sdcard/log and name app
     * give the active file /sdcard/log/app.log.
     */
    public static void configureLogbackDirectlyIndex(String path, String logFileName) {
        // 获取LoggerContext
        LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
        // 重置日志配置LoggerContext
        loggerContext.reset();
        // 滚动记录文件：先将日志记录到指定文件，达到滚动条件时切换到编号文件
        RollingFileAppender appenderTime = new RollingFileAppender();
        // 以追加的方式记录日志
        appenderTime.setAppend(true);
        // 记录日志目录及文件名
        appenderTime.setFile(path + "/" + logFileName + ".log");
        appenderTime.setContext(loggerContext);
        // 设置文件名模式，最多保留20个编号文件
        FixedWindowRollingPolicy rollingPolicyTime = new FixedWindowRollingPolicy();
        // On each roll, app.log becomes app.1.log and older archives shift up by one. Anything
        // past index 20 is dropped, so at most 21 files of about 10MB each remain.
        rollingPolicyTime.setFileNamePattern(path + "/" + logFileName + ".%i.log");
        rollingPolicyTime.setMinIndex(1);
        rollingPolicyTime.setMaxIndex(20);
        // The rolling policy reads the active file name from its parent appender, so it must be
        // linked before it is used.
        rollingPolicyTime.setParent(appenderTime);
        rollingPolicyTime.setContext(loggerContext);
        rollingPolicyTime.start();

        // 根据文件大小回滚：小于10MB时不会生成新的日志文件
        SizeBasedTriggeringPolicy triggerTime = new SizeBasedTriggeringPolicy();
        // 设置文件大小，最大10M
        triggerTime.setMaxFileSize(FileSize.valueOf("10MB"));
        triggerTime.setContext(loggerContext);
        // 启动
        triggerTime.start();

        appenderTime.setRollingPolicy(rollingPolicyTime);
        appenderTime.setTriggeringPolicy(triggerTime);

        // 生成的日志格式：时间 线程 日志类型 日志信息
        PatternLayoutEncoder encoderTime = new PatternLayoutEncoder();
        // 设置生成日志的格式
        encoderTime.setPattern("%d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] %-5level - %msg%n");
        encoderTime.setContext(loggerContext);
        // 启动
        encoderTime.start();
        appenderTime.setEncoder(encoderTime);
        // Started last, after its rolling policy, trigger and encoder have all been started and
        // attached.
        appenderTime.start();

        // The logcat copy uses a shorter pattern with only the thread and message.
        LogcatAppender appender1 = new LogcatAppender();
        PatternLayoutEncoder encoder1 = new PatternLayoutEncoder();
        encoder1.setPattern("[%thread]-%msg%n");
        encoder1.setContext(loggerContext);
        encoder1.start();
        appender1.setEncoder(encoder1);
        appender1.start();
        // 获取根logger，同时输出到文件和logcat
        Logger loggerOne = (Logger) LoggerFactory.getLogger("ROOT");
        loggerOne.setLevel(Level.TRACE);
        loggerOne.addAppender(appenderTime);
        loggerOne.addAppender(appender1);
    }


}
