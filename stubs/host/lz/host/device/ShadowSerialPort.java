/*
 * Stand-in for libserial_port behind lz.terminal.serialPort.SerialPort: open gives the app end of a
 * line of SerialLines, close ends that line.
 */
package lz.host.device;

import java.io.FileDescriptor;
import java.io.IOException;

import lz.terminal.serialPort.SerialPort;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(SerialPort.class)
public class ShadowSerialPort {
    @RealObject
    private SerialPort realPort;

    /**
     * Baudrate and flags are ignored.
     */
    @Implementation
    protected static FileDescriptor open(String path, int baudrate, int flags) throws IOException {
        return SerialLines.open(path);
    }

    @Implementation
    protected void close() {
        SerialLines.close(ReflectionHelpers.<FileDescriptor>getField(realPort, "mFd"));
    }
}
