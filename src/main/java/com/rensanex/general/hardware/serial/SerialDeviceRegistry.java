/*
 * Keeps one process-wide list of opened serial ports keyed by path, so callers read and write by
 * name instead of holding streams. register opens the port with flags 0 and stores its streams in
 * a SerialPortEntry. read and write find the entry under the list lock, then use the stream
 * outside it.
 */
package com.rensanex.general.hardware.serial;

import com.rensanex.general.logutil.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SerialDeviceRegistry {
    private final String TAG = SerialDeviceRegistry.class.getSimpleName();
    private static SerialDeviceRegistry instance = null;
    private List<SerialPortEntry> devices = new ArrayList<SerialPortEntry>();
    private Object lock = new Object();

    public static SerialDeviceRegistry getInstance() {
        synchronized (SerialDeviceRegistry.class) {
            if (instance == null) {
                instance = new SerialDeviceRegistry();
            }
        }
        return instance;
    }

    private SerialPortEntry findEntry(String name) {
        synchronized (lock) {
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getName().equals(name)) {
                    return devices.get(i);
                }
            }
            return null;
        }
    }

    /**
     * Returns false only for a duplicate name. Open failures are caught and logged, nothing is
     * added, and true is still returned, so later read and write calls give -1.
     */
    public boolean register(String name, int baudrates) {
        synchronized (lock) {
            if (findEntry(name) != null) {
                Logger2.debug(TAG, "serial devie has been registered-->" + name);
                return false;
            }
            try {
                // The name serves both as the device path opened here and as the lookup key.
                SerialDevice serialDevice = new SerialDevice(new File(name), baudrates, 0);
                SerialPortEntry en = new SerialPortEntry(name);
                en.setDevice(serialDevice);
                en.setInputStream(serialDevice.getInputStream());
                en.setOutputStream(serialDevice.getOutputStream());
                devices.add(en);
                Logger2.debug(TAG, "register serial devie-->" + name);
            } catch (Exception e) {
                Logger2.error(TAG, "register serial devie-->" + name+" fail!");
                e.printStackTrace();
            }

        }
        return true;
    }

    public int read(String name, byte[] buffer, int len) {
        SerialPortEntry en = findEntry(name);
        if (en != null) {
            int readCount = 0;
            try {
                // Returns what InputStream.read gives, which is -1 at end of stream; an
                // IOException is logged and yields 0, and an unknown name also yields -1, so -1
                // alone does not tell those cases apart.
                readCount = en.getInputStream().read(buffer, 0, len);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return readCount;

        } else {
            return -1;
        }
    }

    /**
     * Returns len on success, and -1 for an unknown name or when the write threw.
     */
    public int write(String name, byte[] buffer, int len) {
        SerialPortEntry en = findEntry(name);
        if (en != null) {
            try {
                // Bytes 0 to len-1 of buffer are written; a len beyond buffer.length makes the
                // stream throw IndexOutOfBoundsException, which this catch does not handle.
                en.getOutputStream().write(buffer, 0, len);
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
            return len;
        } else {
            return -1;
        }
    }

}
