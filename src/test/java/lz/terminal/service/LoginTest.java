package lz.terminal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.network.BaseApi;
import com.zallario.network.RetrofitBaseApi;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import lz.host.Host;
import lz.host.server.Platform;
import lz.host.server.Servers;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Login (FlowProcess.Login): the address service refuses the first login; the program asks again
 * after its retry delay (a failed answer is reported after 10 s, the new login follows 60 s later:
 * here the program's Rx clock runs ten times faster), and the answer then sets the API address,
 * the verify code and the switch settings, and starts the heartbeat and the configuration request.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoginTest {
    private Host host;

    @After
    public void stop() {
        // Resets Rx so the fast clock does not carry into other tests in this JVM.
        RxJavaPlugins.reset();
        // host is null when the test failed before Host.start returned.
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void refusedLoginIsRetriedAndTheAnswerSetsAddressesAndStartsTheHeartbeat() throws Exception {
        // Set before Host.start, so the program's Rx delays run ten times faster. The 10 s report
        // becomes 1 s and the 60 s retry becomes 6 s, which fits inside the 15 s wait.
        Scheduler fast = new FastScheduler(Schedulers.computation(), 10);
        RxJavaPlugins.setComputationSchedulerHandler(s -> fast);
        // no answer for the login: the platform refuses it (ResultID.REQ_SYS_ERROR)
        host = Host.start(null);
        assertTrue(host.waitFor(10000, () -> host.servers.platform.requests(Servers.LOGIN).size() == 1));
        // The login answer is set only after the first refusal, so only the retry receives it.
        host.servers.login(new String(Files.readAllBytes(Paths.get("src/test/resources/link/Eq2EntryGetAddrSvc.json")), StandardCharsets.UTF_8));
        // No heartbeat before a successful login.
        assertEquals(0, host.servers.udp.heartbeats().size());

        assertTrue(host.waitFor(15000, () -> host.servers.platform.requests(Servers.LOGIN).size() == 2));
        assertTrue(host.waitFor(10000, () -> !host.servers.udp.heartbeats().isEmpty()));
        // Only the heartbeat serial's leading characters are compared with the device serial.
        assertEquals(DevConfig.serialNum, host.servers.udp.heartbeats().get(0).getSerial_num().substring(0, DevConfig.serialNum.length()));
        assertEquals("http://127.0.0.1:" + host.servers.platform.port(), BaseApi.HTTP_API);
        assertEquals("vc-link", RetrofitBaseApi.mVerifyCode);
        assertEquals("127.0.0.1", MMKVHelper.getInstance().getSwitchIp());
        assertEquals(host.servers.udp.port(), MMKVHelper.getInstance().getSwitchPort());
        assertEquals(0, MMKVHelper.getInstance().getHeartType());
        assertEquals(1, MMKVHelper.getInstance().getHBSeconds());
        assertTrue(host.waitFor(5000, () -> !host.servers.platform.requests("EqConfigSvc.getEqConfig").isEmpty()));
        Platform.Request config = host.servers.platform.requests("EqConfigSvc.getEqConfig").get(0);
        assertTrue(config.text(), config.text().contains("\"verifyCode\":\"vc-link\"") && config.text().contains(DevConfig.serialNum));
    }

    /** The computation scheduler with its clock running k times faster (delays and periods divided by k). */
    private static class FastScheduler extends Scheduler {
        private final Scheduler real;
        private final long k;

        FastScheduler(Scheduler real, long k) {
            this.real = real;
            this.k = k;
        }

        @Override
        public long now(TimeUnit unit) {
            // The clock reads k times the real time.
            return real.now(unit) * k;
        }

        @Override
        public Worker createWorker() {
            Worker w = real.createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    // The delay is divided by k in nanoseconds: 60 s becomes 6,000,000,000 ns,
                    // which is 6 s. Integer division drops any remainder.
                    return w.schedule(run, unit.toNanos(delay) / k, TimeUnit.NANOSECONDS);
                }

                @Override
                public long now(TimeUnit unit) {
                    // Workers report the same scaled clock as the scheduler.
                    return FastScheduler.this.now(unit);
                }

                @Override
                public void dispose() {
                    w.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return w.isDisposed();
                }
            };
        }
    }
}
