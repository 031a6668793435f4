/*
 * Pairs a serial port name with its device and the input and output streams the registry uses for
 * it. The registry fills it through the setters right after a successful open and only then adds
 * it to its list, so a listed entry always has both streams set.
 */
package com.rensanex.general.hardware.serial;

import java.io.InputStream;
import java.io.OutputStream;

public class SerialPortEntry {
    private String name;
    private SerialDevice device;

    private InputStream inputStream;
    private OutputStream outputStream;

    public SerialPortEntry(String name) {
        this.name = name;
    }

    public void setDevice(SerialDevice device) {
        this.device = device;
    }

    public String getName() {
        return name;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
    }
}
