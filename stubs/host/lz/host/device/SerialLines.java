/*
 * Stand-in for the device side of the serial lines (/dev/ttyS3, ttyS4, ttyS5, ttyS7, ttyUSB2) that
 * libserial_port opens for lz.terminal.serialPort.SerialPort and
 * com.rensanex.general.hardware.serial.SerialDevice. Each opened path is a line: a loopback TCP
 * connection whose app end is handed to the program as its one, two-way FileDescriptor (taken by
 * reflection: needs --add-opens java.base/sun.nio.ch=ALL-UNNAMED); the host end stays here, so the
 * start and the tests feed bytes into a line and take what the program wrote on it.
 */
package lz.host.device;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SerialLines {
    private static final Map<String, Line> LINES = new ConcurrentHashMap<>();
    /** App ends are kept for good: they own the descriptors handed out. */
    private static final List<SocketChannel> APP_ENDS = new ArrayList<>();

    static class Line {
        final String path;
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        volatile SocketChannel host;
        volatile FileDescriptor appFd;

        Line(String path) {
            this.path = path;
        }
    }

    private static Line line(String path) {
        return LINES.computeIfAbsent(path, Line::new);
    }

    /** Native open: a new connection for the path (a reopen replaces the old one). */
    static synchronized FileDescriptor open(String path) throws IOException {
        Line line = line(path);
        end(line);
        ServerSocketChannel server = ServerSocketChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        SocketChannel app = SocketChannel.open(server.getLocalAddress());
        SocketChannel host = server.accept();
        server.close();
        // Bytes arrive as soon as they are written; no baud rate paces them as on a real serial
        // line.
        app.setOption(StandardSocketOptions.TCP_NODELAY, true);
        host.setOption(StandardSocketOptions.TCP_NODELAY, true);
        APP_ENDS.add(app);
        try {
            line.appFd = (FileDescriptor) Class.forName("sun.nio.ch.SelChImpl").getMethod("getFD").invoke(app);
        } catch (ReflectiveOperationException e) {
            throw new IOException("a line needs --add-opens java.base/sun.nio.ch=ALL-UNNAMED", e);
        }
        line.host = host;
        Thread reader = new Thread(() -> read(line, host), "line " + path);
        reader.setDaemon(true);
        reader.start();
        return line.appFd;
    }

    /** Native close: ends the line whose descriptor this is. */
    static synchronized void close(FileDescriptor fd) {
        for (Line line : LINES.values()) {
            if (line.appFd == fd) {
                end(line);
            }
        }
    }

    // The app end is closed through its FileDescriptor (so the program's streams see it closed, and
    // no reused number is closed later); closing the host end with a reset makes a read blocked on
    // the app end fail with an IOException, as a read does on Android when its port is closed.
    private static void end(Line line) {
        try {
            if (line.appFd != null) {
                new FileInputStream(line.appFd).close();
            }
            if (line.host != null) {
                line.host.setOption(StandardSocketOptions.SO_LINGER, 0);
                line.host.close();
            }
        } catch (IOException ignored) {
        }
        line.appFd = null;
        line.host = null;
    }

    private static void read(Line line, SocketChannel host) {
        ByteBuffer buffer = ByteBuffer.allocate(4096);
        try {
            while (host.read(buffer) > 0) {
                byte[] chunk = new byte[buffer.position()];
                buffer.flip();
                buffer.get(chunk);
                buffer.clear();
                synchronized (line) {
                    line.written.write(chunk, 0, chunk.length);
                    line.notifyAll();
                }
                if (Mcu.PATH.equals(line.path)) {
                    Mcu.heard(chunk);
                }
            }
        } catch (IOException ignored) {
        }
        synchronized (SerialLines.class) {
            if (line.host == host) {
                end(line);
            }
        }
    }

    /** Puts bytes on the line, as the device on it sends them to the program. */
    public static void feed(String path, byte... data) throws IOException {
        SocketChannel host = line(path).host;
        if (host == null) {
            throw new IllegalStateException("line not open: " + path);
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        while (buffer.hasRemaining()) {
            host.write(buffer);
        }
    }

    /** Takes all the program has written on the line since the last take, waiting up to timeoutMs for the first byte. */
    public static byte[] take(String path, long timeoutMs) throws InterruptedException {
        Line line = line(path);
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (line) {
            for (long left = timeoutMs; line.written.size() == 0 && left > 0; left = end - System.currentTimeMillis()) {
                line.wait(left);
            }
            byte[] data = line.written.toByteArray();
            line.written.reset();
            return data;
        }
    }

    /** The paths the program has open now. */
    public static List<String> openLines() {
        List<String> open = new ArrayList<>();
        for (Line line : LINES.values()) {
            if (line.host != null) {
                open.add(line.path);
            }
        }
        return open;
    }
}
