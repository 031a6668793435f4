/*
 * The start's console (not a test: surefire skips it by name; Start runs it): the program built by
 * Host on the answer folder (the system property lz.answers, else stubs/host/data), run on past its
 * first 10-second tick, then driven by the lines of standard input, each a physical input or an
 * outside event:
 *   key <keys>             keypad keys 0-9 * # as MCU key frames (0x04; codes 0x00-0x09, 0x10, 0x20)
 *   card <hex> [type]      a card on the MCU reader (frame 0x0B: type, default 1 = IC, length, number)
 *   serial <line> <hex>    bytes arriving on a serial line (ttyS4, /dev/ttyS5 ...)
 *   mcu <cmd> <hex data>   any frame the MCU sends by itself (cmd in hex, e.g. mcu 04 30: key 48)
 *   push <code> [json]     the switch pushes a command (0x8003, or 0x8004 with the JSON)
 *   open <fromsip> <msgid> the switch's one-key open (0x8002)
 *   sip ring|answer|hangup|dtmf <code>|message <from> <text>|callin <from>   the far end of a SIP call
 *   udp <port> <hex>       a datagram to the program's UDP port (e.g. the GVS intercom on 8300)
 *   broadcast <action> [<extra> <int>]   another app's broadcast to the program
 *                          (e.g. broadcast com.qiushi.brightness.rbrihtness BRIGHTNESS 120)
 *   qr <text>              a QR code in front of the scanner camera
 *   gpio <pin> <value>     an input pin (e.g. gpio 264 0: the radar sees someone)
 *   net ethernet|wifi|mobile   the terminal's active network (CONNECTIVITY_ACTION); at first mobile
 *   tap <view id name>     a tap on the view with that id on the screen or a dialog showing
 *   screen                 prints the screen
 *   wait <seconds>         lets the program run
 *   quit                   ends (as does the end of input)
 * After each line the program runs for a second; then what it did is printed: the bytes it wrote
 * on each serial line ([serial]), the shell commands it gave ([shell]), the screen when it changed
 * ([screen]: the activity on top, the dialogs and presentations showing, their visible texts) and
 * its last toast. Its requests to the servers ([platform], [udp-switch]..) and its log lines are
 * printed as they come.
 */
package lz.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.scankitdemo.CaptureActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lz.host.device.Gpio;
import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import lz.host.device.Sip;
import lz.host.server.Switch;
import lz.protocol.util.ByteUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class Console {
    private Host host;
    private String screen = "";
    private Toast toast;
    private int shellSeen;

    @Test
    public void run() throws Exception {
        ShadowExit.forReal = true;
        shellSeen = Host.shellLog().size();
        host = Host.start(new File(System.getProperty("lz.answers", Host.DATA.getPath())));
        // the start-up runs on to its first 10-second tick (the screen's clock) before the first line
        host.run(11000);
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                command(line);
            } catch (Exception e) {
                System.out.println("[console] " + e);
            }
            report();
        }
        host.stop();
    }

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "key":
                for (char c : rest(line, 1).replace(" ", "").toCharArray()) {
                    Mcu.send(0x04, c == '*' ? 0x10 : c == '#' ? 0x20 : Character.digit(c, 10));
                    host.run(200);
                }
                break;
            case "card":
                byte[] number = hex(w[1]);
                List<Integer> data = new ArrayList<>();
                data.add(w.length > 2 ? Integer.parseInt(w[2]) : 1);
                data.add(number.length);
                for (byte b : number) {
                    data.add(b & 0xFF);
                }
                Mcu.send(0x0B, data.stream().mapToInt(Integer::intValue).toArray());
                break;
            case "serial":
                SerialLines.feed(w[1].startsWith("/") ? w[1] : "/dev/" + w[1], hex(rest(line, 2)));
                break;
            case "mcu":
                byte[] bytes = hex(rest(line, 2));
                int[] ints = new int[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    ints[i] = bytes[i] & 0xFF;
                }
                Mcu.send(Integer.parseInt(w[1], 16), ints);
                break;
            case "push":
                if (w.length > 2) {
                    sw().push(Integer.parseInt(w[1]), rest(line, 2));
                } else {
                    sw().push(Integer.parseInt(w[1]));
                }
                break;
            case "open":
                sw().openDoor(w[1], w[2]);
                break;
            case "sip":
                sip(line, w);
                break;
            case "udp":
                byte[] datagram = hex(rest(line, 2));
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.send(new DatagramPacket(datagram, datagram.length, InetAddress.getLoopbackAddress(), Integer.parseInt(w[1])));
                }
                break;
            case "broadcast":
                Intent intent = new Intent(w[1]);
                if (w.length > 3) {
                    intent.putExtra(w[2], Integer.parseInt(w[3]));
                }
                host.app.sendBroadcast(intent);
                break;
            case "qr":
                CaptureActivity.scan(rest(line, 1));
                break;
            case "gpio":
                Gpio.set(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                break;
            case "net":
                host.network(w[1].equals("ethernet") ? ConnectivityManager.TYPE_ETHERNET
                        : w[1].equals("wifi") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE);
                break;
            case "tap":
                tap(w[1]);
                break;
            case "screen":
                screen = "";
                break;
            case "wait":
                host.run((long) (Double.parseDouble(w[1]) * 1000));
                return;
            default:
                System.out.println("[console] unknown: " + w[0]);
                return;
        }
        host.run(1000);
    }

    private static void sip(String line, String[] w) {
        switch (w[1]) {
            case "ring":
                Sip.ring();
                break;
            case "answer":
                Sip.answer();
                break;
            case "hangup":
                Sip.hangUp();
                break;
            case "dtmf":
                Sip.dtmf(Integer.parseInt(w[2]));
                break;
            case "message":
                Sip.message(w[2], rest(line, 3));
                break;
            case "callin":
                Sip.callIn(w[2]);
                break;
            default:
                System.out.println("[console] unknown: sip " + w[1]);
        }
    }

    /** The line after its first n words. */
    private static String rest(String line, int n) {
        String[] parts = line.split("\\s+", n + 1);
        return parts.length > n ? parts[n] : "";
    }

    private static byte[] hex(String text) {
        byte[] bytes = ByteUtil.hexStrToBytes(text.replaceAll("\\s", ""));
        return bytes == null ? new byte[0] : bytes;
    }

    /** The switch the program beats its heart to (Ice once it has, else UDP). */
    private Switch sw() {
        return host.servers.ice.heartbeats().isEmpty() ? host.servers.udp : host.servers.ice;
    }

    private void tap(String name) {
        int id = host.app.getResources().getIdentifier(name, "id", host.app.getPackageName());
        List<View> roots = new ArrayList<>();
        roots.add(host.activity().getWindow().getDecorView());
        for (Dialog d : host.dialogs()) {
            roots.add(d.getWindow().getDecorView());
        }
        for (View root : roots) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null && v.isShown()) {
                v.performClick();
                host.run(0);
                return;
            }
        }
        System.out.println("[console] no view showing: " + name);
    }

    private void report() throws InterruptedException {
        for (String path : SerialLines.openLines()) {
            byte[] written = SerialLines.take(path, 0);
            if (written.length > 0) {
                System.out.println("[serial] " + path + " " + ByteUtil.bytesToHexStr(written, " "));
            }
        }
        List<String> shell = Host.shellLog();
        for (; shellSeen < shell.size(); shellSeen++) {
            System.out.println("[shell] " + shell.get(shellSeen));
        }
        String now = screen();
        if (!now.equals(screen)) {
            screen = now;
            System.out.print(now);
        }
        if (ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private String screen() {
        Activity activity = host.activity();
        StringBuilder sb = new StringBuilder("[screen] " + activity.getClass().getSimpleName() + ":");
        texts(activity.getWindow().getDecorView(), sb);
        sb.append('\n');
        for (Dialog d : host.dialogs()) {
            sb.append("[screen] ").append(d.getClass().getName()).append(':');
            texts(d.getWindow().getDecorView(), sb);
            sb.append('\n');
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
