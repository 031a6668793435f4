/*
 * Stand-in for the UCloud UFile file store, the server of the UFile SDK stand-in
 * (stubs/lib/cn/ucloud/ufile), on 127.0.0.1: PUT /<bucket>/<key> keeps the body, GET /<bucket>/<key>
 * returns it (the query of a signed address is not checked), 404 when there is none. Any other path
 * put here is served the same way (material, APK and firmware the program downloads from an address
 * an answer gives it). A GET with "Range: bytes=a-b" (or "bytes=a-") gets that part with 206, as
 * NewDownloader asks when it resumes a download.
 * Files come from a folder (path = "/" + the file's path under it) and from put; what the program
 * uploads is read back with get. The SDK stand-in finds the store by the system property
 * "ufile.server" (url()).
 */
package lz.host.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public class FileStore {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer server;

    /** folder: the files to serve from the start, or null. */
    public FileStore(File folder) throws IOException {
        if (folder != null && folder.isDirectory()) {
            Path root = folder.toPath();
            try (Stream<Path> walk = Files.walk(root)) {
                for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                    files.put("/" + root.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p));
                }
            }
        }
    }

    /** Listens on 127.0.0.1:port (0: any free port). */
    public FileStore start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The store's address, as the property "ufile.server" takes it. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** path: "/<bucket>/<key>" or any other path. */
    public void put(String path, byte[] data) {
        files.put(path, data);
    }

    public byte[] get(String path) {
        return files.get(path);
    }

    public Set<String> paths() {
        return files.keySet();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] data = Platform.readAll(ex.getRequestBody());
            files.put(path, data);
            System.out.println("[files] PUT " + path + " " + data.length + " bytes");
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        byte[] f = files.get(path);
        System.out.println("[files] " + ex.getRequestMethod() + " " + path + (f == null ? " (none)" : ""));
        if (f == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        int from = 0;
        int to = f.length - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring("bytes=".length()).split("-", -1);
            from = Integer.parseInt(r[0]);
            if (!r[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(r[1]));
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + f.length);
        }
        // Always octet-stream here, whatever type the PUT sent; UFile returns the stored type.
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        int len = to - from + 1;
        ex.sendResponseHeaders(code, len == 0 ? -1 : len);
        ex.getResponseBody().write(f, from, len);
        ex.close();
    }
}
