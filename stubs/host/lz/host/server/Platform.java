/*
 * Stand-in for the management platform's HTTP API and the ad platforms, on 127.0.0.1: the address
 * login (GET lzmh_entry/com/api/v1/Eq2EntryGetAddrSvc?serialNumber=..), the device API (POST
 * lzmh_device_api/com/api/v1/<Svc>?method=<m>, {"header","body"} in, {"code","message","value"} out),
 * the file service's upload (lzmh_file/com/api/v1/CallPicUploadSvc), the ad platform
 * (lzmh_ms_ad_api/..), the SSP (ssp-api/api/v1/..) and any address an answer hands the program.
 *
 * Each call has a name: "<Svc>.<method>" for a path with com/api/v1/<Svc> (just "<Svc>" without a
 * method query); for any other path, the path without its leading "/" and with "/" turned to "."
 * (e.g. lzmh_ms_ad_api.api.v1.rtb.getMaterialList). The answer is the body a test set for the call
 * (answers: in turn, the last one stays), else the file <name>.json of the answer folder, sent as
 * it is; a call with neither gets the platform's system error code, ResultID.REQ_SYS_ERROR.
 * A paged request (a "curr_page" in its body) gets that page: the file <name>.<page>.json, else
 * <name>.json as that page (its "curr_page" set to the page asked; a page other than the one it
 * says holds no rows: an empty "list").
 * Every request is kept (requests) and printed.
 */
package lz.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zallario.network.ResultID;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Platform {
    private static final Pattern CURR_PAGE = Pattern.compile("\"curr_page\"\\s*:\\s*(\\d+)");

    /** One request as the program sent it. */
    public static class Request {
        public final String call;
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String call, String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.call = call;
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + (body.length > 1000 ? body.length + " bytes" : text());
        }
    }

    private final File folder;
    private final Map<String, Deque<String>> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** folder: the answer folder, or null. */
    public Platform(File folder) {
        this.folder = folder;
    }

    /** Listens on 127.0.0.1:port (0: any free port). */
    public Platform start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers call with these bodies in turn; the last one stays for the calls after. */
    public void answers(String call, String... bodies) {
        answers.put(call, new ConcurrentLinkedDeque<>(Arrays.asList(bodies)));
    }

    /** The answer folder's body for call, or null. */
    public String folderAnswer(String call) throws IOException {
        File f = new File(folder, call + ".json");
        return folder != null && f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
    }

    /** The answer folder's body for call asked for page (0: not paged), or null. */
    String folderAnswer(String call, int page) throws IOException {
        String body = page > 0 ? folderAnswer(call + "." + page) : null;
        if (body != null || (body = folderAnswer(call)) == null || page == 0) {
            return body;
        }
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        JsonObject v = o.get("value") != null && o.get("value").isJsonObject() ? o.getAsJsonObject("value") : null;
        if (v == null || !v.has("curr_page") || v.get("curr_page").getAsInt() == page) {
            return body;
        }
        v.addProperty("curr_page", page);
        v.add("list", new JsonArray());
        return o.toString();
    }

    public List<Request> requests() {
        return requests;
    }

    public List<Request> requests(String call) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) {
            if (r.call.equals(call)) {
                list.add(r);
            }
        }
        return list;
    }

    static String callName(String path, String query) {
        int i = path.indexOf("/com/api/v1/");
        if (i < 0) {
            return path.substring(1).replace('/', '.');
        }
        String name = path.substring(i + "/com/api/v1/".length());
        for (String p : query == null ? new String[0] : query.split("&")) {
            if (p.startsWith("method=")) {
                name += "." + p.substring("method=".length());
            }
        }
        return name;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        Request r = new Request(callName(path, query), ex.getRequestMethod(), path, query,
                new HashMap<>(ex.getRequestHeaders()), readAll(ex.getRequestBody()));
        requests.add(r);
        System.out.println("[platform] " + r);
        String body;
        Deque<String> set = answers.get(r.call);
        if (set != null) {
            synchronized (set) {
                body = set.size() > 1 ? set.poll() : set.peek();
            }
        } else {
            Matcher page = CURR_PAGE.matcher(r.text());
            body = folderAnswer(r.call, page.find() ? Integer.parseInt(page.group(1)) : 0);
        }
        if (body == null) {
            body = "{\"code\":" + ResultID.REQ_SYS_ERROR + ",\"message\":\"no answer for " + r.call + "\",\"value\":null}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
