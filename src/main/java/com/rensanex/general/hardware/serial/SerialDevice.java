/*
 * Opens a serial port through a native call from the serial_port library, passing the path, baud
 * rate and flags, and wraps the returned file descriptor in an input and an output stream. Both
 * streams share that one descriptor, and a null descriptor becomes an IOException, so a
 * constructed instance always has both streams.
 */
package com.rensanex.general.hardware.serial;

import com.rensanex.general.logutil.Logger2;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialDevice {
    private static final String TAG = SerialDevice.class.getSimpleName();
    private FileDescriptor fileDescriptor;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;
    
    private native static FileDescriptor open(String path, int baudrate, int flags);
    
    static {
        System.loadLibrary("serial_port");
    }

    public SerialDevice(File device, int baudrate, int flags) throws
            SecurityException, IOException {
        fileDescriptor = open(device.getAbsolutePath(), baudrate, flags);
        if (fileDescriptor == null) {
            Logger2.error(TAG, "Serial native open returns null");
            throw new IOException();
        }
        inputStream = new FileInputStream(fileDescriptor);
        outputStream = new FileOutputStream(fileDescriptor);
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

}
