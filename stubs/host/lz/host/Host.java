/*
 * The host: builds the program the way Android would, in one process under Robolectric, for the
 * start (Console) and the tests alike.
 *
 *   @RunWith(RobolectricTestRunner.class)
 *   @LazyApplication(LazyLoad.ON)          // so that the servers start before LzApplication
 *   public class MyTest {
 *       Host host;
 *       @Before public void start() throws IOException { host = Host.start(Host.DATA); }
 *       @After public void stop() { host.stop(); }
 *       @Test public void cardOpens() throws Exception {
 *           Mcu.send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
 *           assertTrue(host.waitFor(5000, () -> !host.servers.platform.requests("EqLogServlet.saveCardOpenDoorLog").isEmpty()));
 *       }
 *   }
 *
 * start(answers): the server stand-ins first (lz.host.server.Servers on the answer folder: the
 * platform on 127.0.0.1:5000, reached by the program's own first address through stubs/host/hosts),
 * then LzApplication from the manifest (the content providers the manifest declares created before
 * its onCreate, as Android does; then its start-up chain runs), then MainActivity built and
 * resumed. The services the program starts or binds are created by ShadowServices, activities it
 * starts are launched here (launch), so every AIDL link joins as on the device.
 * run(ms): lets the program run for ms of real time: the main looper runs, the fake clock of
 * Handler/SystemClock follows the real one (background threads really sleep: ShadowSleep).
 * waitFor(ms, condition): runs until the condition holds (true) or ms pass (false).
 * advance(ms): moves the fake clock at once (Handler delays and SystemClock timers only; the
 * program's Rx and java.util timers keep real time).
 * activity(): the activity on top; dialogs(): the dialogs and presentations showing.
 * servers: the stand-ins (servers.platform.requests(), servers.udp.heartbeats(), servers.login..);
 * devices: lz.host.device (Mcu.send, SerialLines.take, Sip, Gpio); shell commands: shellLog().
 * The device serial number (DevConfig.serialNum) is the machine's, else SERIAL, written to the
 * program's own backup file /sdcard/cpuinfo (LzUtil.getChipIDHex reads it when /proc/cpuinfo has none).
 * LzUtil.SystemExit ends the start as the program ends; in a test it is only noted (exited()) and
 * stops the calling thread (ShadowExit).
 * The terminal's SD card is mounted at /mnt/sdcard (also /sdcard) with this machine's free space
 * (Robolectric's defaults: removed, a temporary folder, no room); the settings an installed terminal
 * holds are the answer folder's mmkv.default (MMKV's file, put in the app's files first); its
 * display is the 22-inch model's 1920 x 1080 (robolectric.properties); its
 * wired network has an Ethernet service: the IP configurations the program sets on it are kept in
 * ethernet (the LAN intercom's static IP, the network settings); its Wi-Fi scan finds two networks nearby.
 * network(type): the terminal's active network (Robolectric's: mobile) becomes ethernet, Wi-Fi (joined to
 * the network the program last enabled) or mobile.
 */
package lz.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.IEthernetManager;
import android.net.IpConfiguration;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;
import lz.host.server.Servers;
import lz.terminal.ui.activity.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    /** The run's example data: the platform's answers (see lz.host.server.Platform). */
    public static final File DATA = new File("stubs/host/data");
    public static final String SERIAL = "5a1c3e7b9d024f68";
    public static final File CPU_INFO_BACKUP = new File("/sdcard/cpuinfo");

    public final Servers servers;
    public final Application app;
    public final List<IpConfiguration> ethernet = new CopyOnWriteArrayList<>();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private long realStart;
    private long fakeStart;
    // Android creates the manifest's content providers as the app starts, before Application.onCreate;
    // Robolectric creates one only when a ContentResolver first asks for it. Registered while this
    // Host's app is built.
    private final ApplicationLifecycleCallback providers = (application, stage) -> {
        if (stage == ApplicationStage.PRE_ON_CREATE) {
            createProviders(application);
        }
    };

    private Host(File answers) throws IOException {
        ShadowLog.stream = System.out;
        // Every sound the program plays (ringtones, prompts) is there, as on the device: one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        if (!hasSerial(new File("/proc/cpuinfo")) && !hasSerial(CPU_INFO_BACKUP)) {
            CPU_INFO_BACKUP.getParentFile().mkdirs();
            Files.write(CPU_INFO_BACKUP.toPath(), ("Serial\t\t: " + SERIAL + "\n").getBytes(StandardCharsets.UTF_8));
        }
        servers = new Servers(answers);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/mnt/sdcard"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File storage : new File[]{Environment.getExternalStorageDirectory(), new File("/sdcard")}) {
            ShadowStatFs.registerStats(storage, blocks(storage.getTotalSpace()), blocks(storage.getFreeSpace()), blocks(storage.getUsableSpace()));
        }
        if (answers != null && new File(answers, "mmkv.default").isFile()) {
            // the app's data folder is <robolectric temp>/<package>-dataDir
            Path mmkv = RuntimeEnvironment.getTempDirectory().create("com.slec.lzmh-dataDir").resolve("files/mmkv_config");
            Files.createDirectories(mmkv);
            Files.copy(new File(answers, "mmkv.default").toPath(), mmkv.resolve("mmkv.default"), StandardCopyOption.REPLACE_EXISTING);
        }
        ShadowServiceManager.addBinderService(Context.ETHERNET_SERVICE, IEthernetManager.class,
                (IEthernetManager) Proxy.newProxyInstance(IEthernetManager.class.getClassLoader(),
                        new Class<?>[]{IEthernetManager.class}, (proxy, method, args) -> {
                            if (method.getName().equals("setConfiguration")) {
                                ethernet.add((IpConfiguration) args[1]);
                            }
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                        }));
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(providers);
        try {
            app = RuntimeEnvironment.getApplication();
        } finally {
            ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(providers);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("lzmh-property", "0c:4b:54:a1:22:01", "[WPA2-PSK-CCMP][ESS]", -48, 2437),
                ShadowScanResult.newInstance("guest", "0c:4b:54:a1:22:02", "[ESS]", -71, 5180)));
        realStart = System.currentTimeMillis();
        fakeStart = SystemClock.uptimeMillis();
        launch(new Intent(app, MainActivity.class));
    }

    /** Starts the servers on answers (a folder, or null), the program, and runs it for a second. */
    public static Host start(File answers) throws IOException {
        Host host = new Host(answers);
        host.run(1000);
        return host;
    }

    private static void createProviders(Application application) {
        try {
            ProviderInfo[] declared = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : declared == null ? new ProviderInfo[0] : declared) {
                ContentProvider provider = Class.forName(info.name).asSubclass(ContentProvider.class).getDeclaredConstructor().newInstance();
                provider.attachInfo(application, info);
                ShadowContentResolver.registerProviderInternal(info.authority, provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int blocks(long bytes) {
        return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
    }

    private static boolean hasSerial(File cpuinfo) {
        try {
            for (String line : Files.readAllLines(cpuinfo.toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith("Serial") && !line.substring(line.indexOf(':') + 1).trim().isEmpty()) {
                    return true;
                }
            }
        } catch (IOException e) {
            // no such file
        }
        return false;
    }

    /** A condition a test waits for; it may throw (e.g. SerialLines.take). */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Lets the program run for ms of real time. */
    public void run(long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; pause()) {
            step();
        }
        step();
    }

    /** Runs the program until condition holds (true) or timeoutMs pass (false). */
    public boolean waitFor(long timeoutMs, Condition condition) throws Exception {
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; pause()) {
            step();
            if (condition.holds()) {
                return true;
            }
        }
        step();
        return condition.holds();
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Moves the fake clock on by ms at once, running what falls due on the main looper. */
    public void advance(long ms) {
        fakeStart += ms;
        step();
    }

    // The main looper runs what is due, with the fake clock brought up to the real time passed;
    // then the activities the program started are launched and those it finished are closed.
    private void step() {
        long behind = fakeStart + System.currentTimeMillis() - realStart - SystemClock.uptimeMillis();
        try {
            if (behind > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(behind, TimeUnit.MILLISECONDS);
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (ShadowExit.ProgramExit e) {
            // the program ended on the main thread (exited() tells)
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            launch(intent);
        }
        ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
        if (top.get().isFinishing() && activities.size() > 1) {
            activities.remove(top);
            Activity under = activity();
            try {
                shadowOf(under).receiveResult(top.getIntent(), shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started with startActivity: no result to hand back
            }
            top.pause().stop().destroy();
            activities.get(activities.size() - 1).resume();
        }
    }

    /**
     * Builds and resumes the activity of this app that the intent names, over the one showing (as
     * Android starts it); null for another app's screen, which is not here.
     */
    public Activity launch(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            return null;
        }
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            activities.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top, the one showing. */
    public Activity activity() {
        return activities.get(activities.size() - 1).get();
    }

    /** The dialogs and presentations showing now. */
    public List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !showing.contains(d)) {
                showing.add(d);
            }
        }
        return showing;
    }

    /** Whether the program has ended itself (LzUtil.SystemExit; see ShadowExit). */
    public boolean exited() {
        return ShadowExit.exited;
    }

    /** The root-shell commands given so far (stubs/host/bin/su appends them to $LZ_SHELL_LOG, across runs). */
    public static List<String> shellLog() {
        String log = System.getenv("LZ_SHELL_LOG");
        try {
            return log == null ? Collections.emptyList() : Files.readAllLines(new File(log).toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    /** How many final config replies the program has handled (MainHandleService; each one drops the sync's backup tables). */
    public static long configsHandled() {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains("检测该数据库是否已经被初始化过")).count();
    }

    /**
     * Makes the network of that type (ConnectivityManager.TYPE_ETHERNET, _WIFI, _MOBILE) the active one; Wi-Fi
     * connects to the network the program last enabled (WifiManager.enableNetwork; its BSSID from the scan), if any.
     */
    public void network(int type) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
        if (type == ConnectivityManager.TYPE_WIFI && enabled != null) {
            for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
                if (config.networkId == enabled.first) {
                    String ssid = config.SSID.replace("\"", "");
                    WifiInfo info = ShadowWifiInfo.newInstance();
                    shadowOf(info).setSSID(ssid);
                    for (ScanResult scan : wifi.getScanResults()) {
                        if (scan.SSID.equals(ssid)) {
                            shadowOf(info).setBSSID(scan.BSSID);
                        }
                    }
                    shadowOf(wifi).setConnectionInfo(info);
                }
            }
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Stops the servers (their ports are free for the next Host). */
    public void stop() {
        servers.stop();
    }
}
