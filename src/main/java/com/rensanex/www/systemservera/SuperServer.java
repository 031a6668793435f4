package com.rensanex.www.systemservera;

import com.rensanex.general.logutil.Logger2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * 为了实现APP拥有ROOT权限
 */
public class SuperServer {
    private static final String TAG = SuperServer.class.getSimpleName();
    private static SuperServer instance = null;
    private Thread serverThread = null;
    private static DatagramSocket socket = null;
    private static byte[] recvBuffer = null;
    private static DatagramPacket recvPacket = null;
    private ArpListener listener = null;
    private boolean rooted = false;

    /**
     * Checks for su once, then binds UDP port 10069 for replies. If binding fails, socket stays
     * null and no receive thread starts.
     */
    public SuperServer() {
        Logger2.debug(TAG, "SuperServer init...");
        rooted = isRooted();
        try {
            socket = new DatagramSocket(10069);
        } catch (Exception e) {
            socket = null;
            Logger2.error(TAG, "Surper server creat udp socket erro!");
            e.printStackTrace();
            return;
        }
        serverThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // receive blocks until a packet arrives. An IOException is logged and the loop
                // keeps going.
                while (true) {
                    try {
                        if (socket != null) {
                            recvBuffer = new byte[1500];
                            recvPacket = new DatagramPacket(recvBuffer, recvBuffer.length);
                            socket.receive(recvPacket);
                            // A new buffer is allocated for each packet before receiving into it.
                            handlePacket(recvPacket);
                            Arrays.fill(recvBuffer, (byte) 0x00);
                        }

                    } catch (IOException e) {
                        Logger2.error(TAG, "Surper server udp recv erro!");
                        e.printStackTrace();
                    }
                }

            }
        });
        serverThread.start();
    }

    public static SuperServer getInstance() {
        synchronized (SuperServer.class) {
            if (instance == null) {
                instance = new SuperServer();
            }
        }
        return instance;
    }

    /**
     * The token, type and command are joined by commas with no escaping. Commas inside cmd are
     * passed through as they are.
     */
    private String buildCommand(String type, String cmd) {
        return new StringBuffer().append("<SHELL_SERVER_TOKEN>")
                .append(",").append(type)
                .append(",").append(cmd)
                .toString();
    }

    /**
     * Each send runs on a new thread, from the same socket that listens on 10069, so replies sent
     * back to the source port reach the receive loop. The packet is the ASCII text plus a
     * terminating zero byte. For example, a 10-byte command is sent as 11 bytes. Commands of 1500
     * bytes or more are dropped with a warning. Characters outside ASCII become '?'.
     */
    private void sendDatagram(String ip, int port, String cmd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] sendBuffer = new byte[1500];
                    InetAddress addr = InetAddress.getByName(ip);
                    byte[] temp = cmd.getBytes("US-ASCII");
                    if (temp.length < 1500) {
                        System.arraycopy(temp, 0, sendBuffer, 0, temp.length);
                        sendBuffer[temp.length] = (byte) 0x00;
                        DatagramPacket packet = new DatagramPacket(sendBuffer, temp.length + 1, addr, port);
                        socket.send(packet);
                    } else {
                        Logger2.warn(TAG, "cmd too long-->" + cmd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The last byte is assumed to be the zero terminator and is cut off. Expected text is "arpping
     * result:<ip>-<mac>-->1", which gives onArpResult(ip, mac, 1).
     */
    private void handlePacket(DatagramPacket packet) {
        byte[] buff = packet.getData();
        if (packet.getLength() < 1) {
            return;
        }
        try {
            String text = new String(buff, 0, packet.getLength() - 1, "US-ASCII");
            //收到ARPPING的命令返回
            if (text.indexOf("arpping result") != -1) {
                text = text.replace("arpping result:", "");
                String[] result = text.split("-->");
                // Text without "-->" or without a '-' before it is ignored.
                if (result.length < 2) {
                    return;
                }
                String[] info = result[0].split("-");
                if (info.length < 2) {
                    return;
                }
                // Results are dropped when no listener is set.
                if (listener != null) {
                    // A state that is not a plain integer throws NumberFormatException, which is
                    // caught and only printed.
                    listener.onArpResult(info[0], info[1], Integer.valueOf(result[1]));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns true. When rooted, it runs su and waits for it to exit. Otherwise it sends
     * the command to the helper on local port 10068 and returns without waiting.
     */
    public boolean executeShell(String shell) {
        Logger2.debug(TAG, "shell:" + shell);
        if (rooted) {
            runAsRoot(shell);
        } else {
            sendDatagram("127.0.0.1", 10068, buildCommand("SHELL", shell));
        }
        return true;
    }

    /**
     * A device counts as rooted whenever starting "su" does not throw IOException. The process is
     * destroyed at once, so whether su grants root is not checked.
     */
    public boolean isRooted() {
        try {
            Runtime.getRuntime().exec("su").destroy();
            Logger2.warn(TAG, "Device has been root!");
        } catch (IOException e) {
            Logger2.warn(TAG, "Device has not be root!");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 使用root权限执行ADB命令（suroot）
     */
    private int runAsRoot(String cmd) {
        int result = -1;
        DataOutputStream dos = null;
        try {
            Process p = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(p.getOutputStream());
            Logger2.debug(TAG, cmd);
            dos.writeBytes(cmd + "\n");
            dos.flush();
            // "exit" ends the su shell after the command, so waitFor returns.
            dos.writeBytes("exit\n");
            dos.flush();
            p.waitFor();
            result = p.exitValue();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public interface ArpListener {
        void onArpResult(String ip, String mac, int state);
    }
}
