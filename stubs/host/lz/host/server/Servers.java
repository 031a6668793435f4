/*
 * Stand-in for every server the terminal talks to, on 127.0.0.1, as the start and the tests run them:
 * the platform (address login, device API, ad platform, SSP) on port 5000, where the program's first
 * address (InitialConfig, type 2) reaches it through stubs/host/hosts; the file store on port 8095,
 * so that answers can give download addresses on it; the UDP switch and the Ice switch on free
 * ports. Answers come from one folder: <call>.json for the platform (see Platform), files/<path>
 * for the file store (see FileStore). The login answer (the folder's
 * Eq2EntryGetAddrSvc.json, or login) keeps its own fields (verifyCode, heart_type, eq_hb_seconds..)
 * and gets its addresses from here: api, ad and SSP at the platform, the switch at the one heart_type
 * picks (1: Ice, else UDP, as ConnectServerFactory picks).
 */
package lz.host.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;

public class Servers {
    public static final String LOGIN = "Eq2EntryGetAddrSvc";

    public final Platform platform;
    public final FileStore files;
    public final UdpSwitch udp;
    public final IceSwitch ice;

    /** answers: the answer folder, or null. Sets the system property "ufile.server". */
    public Servers(File answers) throws IOException {
        platform = new Platform(answers).start(5000);
        files = new FileStore(answers == null ? null : new File(answers, "files")).start(8095);
        udp = new UdpSwitch(0);
        ice = new IceSwitch(0);
        System.setProperty("ufile.server", files.url());
        String login = platform.folderAnswer(LOGIN);
        if (login != null) {
            login(login);
        }
    }

    /** Sets the login answers (in turn, the last one stays), each with its value's addresses set here. */
    public void login(String... bodies) {
        String[] set = new String[bodies.length];
        for (int i = 0; i < bodies.length; i++) {
            JsonObject o = JsonParser.parseString(bodies[i]).getAsJsonObject();
            if (o.get("value") != null && o.get("value").isJsonObject()) {
                JsonObject v = o.getAsJsonObject("value");
                int port = platform.port();
                v.addProperty("api_ip", "127.0.0.1");
                v.addProperty("api_port", String.valueOf(port));
                v.addProperty("switch_ip", "127.0.0.1");
                v.addProperty("switch_port", v.has("heart_type") && v.get("heart_type").getAsInt() == 1 ? ice.port() : udp.port());
                v.addProperty("ad_api_ip", "127.0.0.1");
                v.addProperty("ad_api_port", port);
                // FlowProcess.Login joins ssp_api_ip and ssp_api_port without a scheme
                v.addProperty("ssp_api_ip", "http://127.0.0.1");
                v.addProperty("ssp_api_port", String.valueOf(port));
            }
            set[i] = o.toString();
        }
        platform.answers(LOGIN, set);
    }

    public void stop() {
        platform.stop();
        files.stop();
        udp.stop();
        ice.stop();
    }
}
