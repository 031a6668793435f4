/*
 * Abstract base holding only a private baud rate, defaulting to 115200.
 */
package com.zallario.serialmodule.base;

/**
 * 蓝牙baudRate默认115200
 * 485默认波特率9600
 */
public abstract class SerialHandle {
    private int baudrate = 115200;
}
