package lz.terminal.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lz.base.devconfig.DevConfig;
import com.slec.lzmh.R;
import com.zallario.database.db.DbHandle;

import lz.host.Host;
import lz.host.device.Mcu;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

/**
 * The main screen's top bar: the time of the program's own tick, and the property notices the
 * platform announces (push 20002: the notice ids come with the data versions, each notice is
 * fetched) and revokes (push 20022); the notice page of the notice key.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TopShowAcptTest {
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(Host.DATA);
        assertTrue(host.waitFor(30000, () -> !host.servers.udp.heartbeats().isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void showsTimeAndTheNoticesThePlatformPublishesAndRevokes() throws Exception {
        // DevConfig.activity is the main screen the program set. The views are read once and their
        // text is polled.
        TextView time = DevConfig.activity.findViewById(R.id.tv_top_time);
        TextView notice = DevConfig.activity.findViewById(R.id.tv_top_notice);
        // A leading space, then HH:MM: the top bar's time format.
        assertTrue(host.waitFor(15000, () -> time.getText().toString().matches(" \\d\\d:\\d\\d")));

        // The noticeIds in the version answer make the program fetch notice 7 after push 20002.
        host.servers.platform.answers("EqConfigSvc.getEqVersion",
                "{\"code\":10000,\"message\":\"ok\",\"value\":{\"noticeIds\":\"7\"}}");
        host.servers.platform.answers("PropertyNoticeServlet.getPropertyNotice", "{\"code\":10000,\"message\":\"ok\",\"value\":{\"obj\":"
                + "{\"id\":7,\"title\":\"停水通知\",\"content\":\"明天9点停水\",\"start\":\"2020-01-01 00:00:00\",\"end\":\"2099-12-31 23:59:59\",\"push\":\"1\"}}}");
        host.servers.udp.push(20002);
        // Title and content are joined with a full-width colon.
        assertTrue(host.waitFor(10000, () -> notice.getText().toString().contains("停水通知：明天9点停水")));

        // Push 20022 carries the id of the notice to revoke.
        host.servers.udp.push(20022, "{\"property_notice_id\":7}");
        assertTrue(host.waitFor(10000, () -> !notice.getText().toString().contains("停水通知")));
    }

    /** The notice page (the notice key, MCU key 0x1A): the notices one a press, each title with its own text. */
    @Test
    public void eachNoticePageShowsItsOwnTitleWithItsOwnText() throws Exception {
        host.servers.platform.answers("EqConfigSvc.getEqVersion", "{\"code\":10000,\"message\":\"ok\",\"value\":{\"noticeIds\":\"7,8\"}}");
        host.servers.platform.answers("PropertyNoticeServlet.getPropertyNotice", notice(7, "水箱清洗", "周三9点至11点停水"), notice(8, "消防演练", "周五15点全楼消防演练"));
        host.servers.udp.push(20002);
        // Both notices must be stored before the key can page through them.
        assertTrue(host.waitFor(10000, () -> DbHandle.getInstance().getButtlenById(7) && DbHandle.getInstance().getButtlenById(8)));

        Mcu.send(0x04, 0x1A);
        // The first press shows notice 8 and the second shows notice 7; the test relies on this
        // order.
        assertTrue(host.waitFor(5000, () -> shown("title='消防演练', content='周五15点全楼消防演练'")));
        Mcu.send(0x04, 0x1A);
        assertTrue(host.waitFor(5000, () -> shown("title='水箱清洗', content='周三9点至11点停水'")));
    }

    private static String notice(int id, String title, String content) {
        return "{\"code\":10000,\"message\":\"ok\",\"value\":{\"obj\":{\"id\":" + id + ",\"title\":\"" + title + "\",\"content\":\"" + content
                + "\",\"start\":\"2020-01-01 00:00:00\",\"end\":\"2099-12-31 23:59:59\"}}}";
    }

    private static boolean shown(String notice) {
        // The notice page is seen through the log line of show(). The text must match up to the
        // content, in this field order.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("show()>>snapNotice = SnapNotice{" + notice));
    }
}
