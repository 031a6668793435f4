/*
 * Stand-in for libi2c behind com.rensanex.general.hardware.i2c.I2CDevice (/dev/i2c-1, the GVS MCU):
 * a read returns what was last written; the interrupt pin never reports (the MCU sends nothing by
 * itself), so poll waits a second and says so.
 */
package lz.host.device;

import com.rensanex.general.hardware.i2c.I2CDevice;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(I2CDevice.class)
public class ShadowI2CDevice {
    private static byte[] lastWritten = new byte[0];

    @Implementation
    protected static int poll(int fd) throws InterruptedException {
        Thread.sleep(1000); // a real wait: under Robolectric SystemClock.sleep only moves the clock
        return 1;
    }

    @Implementation
    protected static synchronized int read(int fd, byte address, byte[] buffer, int len) {
        int count = Math.min(len, Math.min(buffer.length, lastWritten.length));
        System.arraycopy(lastWritten, 0, buffer, 0, count);
        return count;
    }

    @Implementation
    protected static synchronized int write(int fd, byte address, byte[] buffer, int len) {
        // The fd and address are ignored, so every device shares one last write.
        lastWritten = Arrays.copyOf(buffer, len);
        return len;
    }
}
