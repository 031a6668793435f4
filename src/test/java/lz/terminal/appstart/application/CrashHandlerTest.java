package lz.terminal.appstart.application;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import lz.host.Host;
import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * A crash anywhere in the main process ends in the program's CrashHandler: the cards are opened
 * for everyone (MCU 0x41), pending requests are cancelled and the program exits (the guardian app
 * restarts it).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CrashHandlerTest {
    private final ByteArrayOutputStream mcu = new ByteArrayOutputStream();
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(Host.DATA);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void crashOpensAllCardsAndEndsTheProgram() throws Exception {
        // Start-up already sends 0x41, so the count is taken as a baseline. Only a frame sent
        // after the crash passes the last wait.
        assertTrue(host.waitFor(10000, () -> allCardFrames() > 0));
        int before = allCardFrames();
        // One JVM holds all three processes: the task process's CrashTask (false) and the face
        // process's FaceCrashHandler replaced what the main process's CrashTask set; put the main
        // process's back, as it stands on the device.
        CrashHandler.getInstance().init(true);
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        // A plain thread with no handler of its own, so the exception reaches the default handler.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("a crash");
        });
        crashing.start();
        assertTrue(host.waitFor(5000, () -> host.exited()));
        assertTrue(host.waitFor(5000, () -> allCardFrames() > before));
    }

    private int allCardFrames() throws InterruptedException {
        byte[] chunk = SerialLines.take(Mcu.PATH, 0);
        mcu.write(chunk, 0, chunk.length);
        byte[] b = mcu.toByteArray();
        int n = 0;
        for (int i = 0; i + 7 <= b.length; i++) {
            // Matched by header bytes only: 0x41 in direction 01, with no length or checksum
            // check.
            if (b[i] == (byte) 0xAD && b[i + 4] == 0x41 && b[i + 5] == 0x01) {
                n++;
            }
        }
        return n;
    }
}
