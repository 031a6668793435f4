/*
 * Reads a serial port on its own thread, reassembles frames that arrive in several chunks, and
 * hands each completed frame to a listener on a pooled thread. run() opens the port and then
 * loops, passing every read to handleS7ContinuousData. That method picks one of two protocols from
 * the chunk's leading hex prefix and delegates to handleShanCard or handleCXCODE. Each of these
 * grows a static buffer until a chunk carrying its terminator hex arrives, then raises its finish
 * flag. The loop dispatches only when the current type's flag is set, then clears both flags.
 * setReadThreadInterapt(false) ends the loop and closes the port, and WriteToMcu writes back over
 * the port once run() has opened it.
 */
package com.zallario.serialmodule.base.shandcard;

import android.os.SystemClock;

import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lz.protocol.util.ByteUtil;
import lz.terminal.serialPort.SerialPort;

public class SerialS7Thread extends Thread {
    /**
     * Static, so a single partial frame of the second-prefix protocol is shared by every instance
     * of the class; null means no such frame is being gathered.
     */
    public static byte[] cXcode_bytes;
    /**
     * Same role as cXcode_bytes, for frames that begin with the first header prefix.
     */
    public static byte[] bytes;
    private static final String TAG = "SerialS7Thread";
    private static final int BUFFER_SIZE = 128;
    private final String serialPath;
    private final int baudrate;
    /**
     * Raised by the handlers when a chunk completes a frame of their protocol; run() reads the
     * flag matching type and clears both after dispatch.
     */
    private boolean isFinish = false;
    private boolean isCxCodeFinish = false;

    private int tempSize;
    /**
     * Keeps the read loop going while true; run() sets it, and setReadThreadInterapt can clear it
     * from another thread.
     */
    private boolean IsReadThreadInterapt;
    private InputStream mInputStream;
    private FileOutputStream mOutputStream;
    private SerialPort serialPort;
    /**
     * 1 after a first-prefix header, 0 after a second-prefix header and by default, so a chunk
     * with neither prefix continues whichever protocol came last.
     */
    private int type = 0;
    private SerialS7Thread.SerialS7DataListenner serialS7DataListenner;

    public SerialS7Thread(final String serialPath, final int baudrate, final SerialS7Thread.SerialS7DataListenner serialS7DataListenner) {
        super();
        LogUtil.i(TAG, "波特率:" + baudrate);
        this.serialPath = serialPath;
        this.baudrate = baudrate;
        this.serialS7DataListenner = serialS7DataListenner;
    }

    /**
     * Passing true only sets the flag. Passing false stops the loop at its next check and closes
     * both streams and the port; if a blocked read then throws IOException, run() returns through
     * its catch.
     */
    public void setReadThreadInterapt(final boolean isReadThreadInterapt) {
        IsReadThreadInterapt = isReadThreadInterapt;
        if (isReadThreadInterapt) {
            return;
        }
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The port may not be open yet if run() has not reached it or opening failed.
        if (serialPort != null) {
            serialPort.close();
        }
    }

    @Override
    public void run() {

        try {
            // Set before opening so the loop runs; an open failure clears it, the loop is skipped
            // and only the exit log is written.
            IsReadThreadInterapt = true;
            serialPort = new SerialPort(new File(this.serialPath), baudrate, 0);
            this.mInputStream = serialPort.getInputStream();
            this.mOutputStream = (FileOutputStream) serialPort.getOutputStream();
            LogUtil.d(TAG, "run: OK");
        } catch (IOException e) {
            e.printStackTrace();
            IsReadThreadInterapt = false;
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        // A one-element array so the anonymous Runnable below can clear the slot, which it could
        // not do with a captured local.
        final byte[][] temp = {null};

        {
            try {
                while (IsReadThreadInterapt) {
                    // Reached only when the streams were never assigned; it returns without the
                    // exit log.
                    if (mInputStream == null) {
                        return;
                    }
                    int size = mInputStream.read(buffer);
                    temp[0] = handleS7ContinuousData(buffer, size);
                    // The length of the accumulated frame, so every chunk of it is counted. For
                    // example, a 20-byte header chunk followed by an 8-byte terminating chunk gives 28.
                    final int finalSize = temp[0].length;
                    // Chunks that only start or continue a frame also return a non-empty array, so
                    // length alone cannot signal completion; the flag of the current type decides.
                    boolean frameDone = type == 0 ? isCxCodeFinish : isFinish;
                    if (temp[0].length > 0 && serialS7DataListenner != null && frameDone) {
                        final byte[] finalBuffer = temp[0];

                        // The listener runs on a pooled thread so a slow consumer does not hold up
                        // the next read; finalBuffer and finalSize are taken before the flags are
                        // reset.
                        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                serialS7DataListenner.onDataS7Received(finalBuffer, finalSize);
                                temp[0] = null;
                            }
                        });

                        // Reset only after a completed frame is dispatched, so the next header
                        // chunk sets them afresh.
                        tempSize = 0;
                        isFinish = false;
                        isCxCodeFinish = false;
                    }
                    // Waits 200 ms after every read, whether or not a frame was dispatched.
                    SystemClock.sleep(200);
                }

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        LogUtil.d(TAG, "串口退出");

    }

    // The frame header selects the protocol; fragments are accumulated until the terminator arrives.
    private byte[] handleS7ContinuousData(byte[] buffer_recv, int size) {
        LogUtil.d(TAG, "handleS7ContinuousData>>蓝牙接收数据：" + getMessageString(buffer_recv, size));
        String recv_Str;
        // Zero-filled and of the chunk's length; it is returned unchanged when the chunk only
        // starts a frame or matches no branch, and then it is not dispatched.
        byte[] temp = new byte[size];
        recv_Str = ByteUtil.bytesToHexStr(buffer_recv, size);
        // A chunk that starts with neither prefix leaves type as it was.
        if (recv_Str.startsWith("7368616e63617264")) {
            type = 1;
        } else if (recv_Str.startsWith("4358434f4445")) {
            type = 0;
        }

        if (type == 0) {
            temp = handleCXCODE(recv_Str, size, buffer_recv, temp);
        } else if (type == 1) {
            temp = handleShanCard(recv_Str, size, buffer_recv, temp);
        }
        return temp;
    }

    /**
     * The branch order matters: a header chunk restarts accumulation before the continuation rules
     * are tried. Once a frame completes, chunks are ignored until a new header arrives.
     */
    private byte[] handleShanCard(String recv_Str, int size, byte[] buffer_recv, byte[] temp) {
        if (recv_Str.startsWith("7368616e63617264") && !recv_Str.contains("0d")) {
            isFinish = false;
            bytes = new byte[size];
            tempSize = size;
            System.arraycopy(buffer_recv, 0, bytes, 0, size);
        } else if (!recv_Str.contains("0d") && !isFinish && bytes != null) {
            temp = new byte[bytes.length + size];
            System.arraycopy(bytes, 0, temp, 0, bytes.length);
            System.arraycopy(buffer_recv, 0, temp, bytes.length, size);
            bytes = new byte[temp.length];
            System.arraycopy(temp, 0, bytes, 0, temp.length);
            isFinish = false;
        } else if (recv_Str.contains("0d") && !isFinish && bytes != null) {
            temp = new byte[bytes.length + size];
            isFinish = true;
            System.arraycopy(bytes, 0, temp, 0, bytes.length);
            System.arraycopy(buffer_recv, 0, temp, bytes.length, size);
            bytes = null;
        } else if (recv_Str.startsWith("7368616e63617264") && recv_Str.contains("0d")) {
            isFinish = true;
            System.arraycopy(buffer_recv, 0, temp, 0, size);
            bytes = null;
        }
        return temp;
    }

    /**
     * Mirrors handleShanCard with cXcode_bytes and isCxCodeFinish, but a frame ends only at the
     * hex pair "0d0a", so a chunk containing only "0d" still counts as a continuation.
     */
    private byte[] handleCXCODE(String recv_Str, int size, byte[] buffer_recv, byte[] temp) {
        if (recv_Str.startsWith("4358434f4445") && !recv_Str.contains("0d0a")) {
            isCxCodeFinish = false;
            cXcode_bytes = new byte[size];
            tempSize = size;
            System.arraycopy(buffer_recv, 0, cXcode_bytes, 0, size);
        } else if (!recv_Str.contains("0d0a") && !isCxCodeFinish && cXcode_bytes != null) {
            temp = new byte[cXcode_bytes.length + size];
            System.arraycopy(cXcode_bytes, 0, temp, 0, cXcode_bytes.length);
            System.arraycopy(buffer_recv, 0, temp, cXcode_bytes.length, size);
            cXcode_bytes = new byte[temp.length];
            System.arraycopy(temp, 0, cXcode_bytes, 0, temp.length);
            isCxCodeFinish = false;
        } else if (recv_Str.contains("0d0a") && !isCxCodeFinish && cXcode_bytes != null) {
            temp = new byte[cXcode_bytes.length + size];
            isCxCodeFinish = true;
            System.arraycopy(cXcode_bytes, 0, temp, 0, cXcode_bytes.length);
            System.arraycopy(buffer_recv, 0, temp, cXcode_bytes.length, size);
            cXcode_bytes = null;
        } else if (recv_Str.startsWith("4358434f4445") && recv_Str.contains("0d0a")) {
            isCxCodeFinish = true;
            System.arraycopy(buffer_recv, 0, temp, 0, size);
            cXcode_bytes = null;
        }
        return temp;
    }

    /**
     * Values 0 to 15 get a leading zero so each byte prints as two digits. For example, 0x0A gives
     * "0A " and -1 gives "FF ". Each call uses its own builder.
     */
    private String getMessageString(byte[] messages, int len) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (messages[i] <= 15 && messages[i] >= 0) {
                stringBuilder.append("0");
                stringBuilder.append(Integer
                        .toHexString(messages[i] & 0xFF) + " ");
            } else {
                stringBuilder.append(Integer
                        .toHexString(messages[i] & 0xFF) + " ");
            }
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * Synchronized so writes from different threads do not interleave on the stream. Does nothing
     * while the port is unopened or b is null, and write errors are logged rather than thrown, so
     * callers get no failure signal.
     */
    public synchronized void WriteToMcu(final byte[] b) {
        try {
            if (b != null && mOutputStream != null) {
                LogUtil.e(TAG, "报文数据写入MCU:" + getMessageString(b, b.length));
                mOutputStream.write(b);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "蓝牙写入MCU数据流出错" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Called once per completed frame on a pool thread, with size equal to buffer.length.
     */
    public interface SerialS7DataListenner {
        void onDataS7Received(byte[] buffer, int size);
    }
}
