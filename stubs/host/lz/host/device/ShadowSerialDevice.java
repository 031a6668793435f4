/*
 * Stand-in for libserial_port behind com.rensanex.general.hardware.serial.SerialDevice (ttyS3,
 * FM1188): open gives the app end of a line of SerialLines.
 */
package lz.host.device;

import com.rensanex.general.hardware.serial.SerialDevice;

import java.io.FileDescriptor;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SerialDevice.class)
public class ShadowSerialDevice {
    /**
     * Baudrate and flags are ignored.
     */
    @Implementation
    protected static FileDescriptor open(String path, int baudrate, int flags) throws IOException {
        return SerialLines.open(path);
    }
}
