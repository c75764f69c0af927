// Stand-in for the app's config host (not reachable from here): serves the config files from the plain data files beside this file.
package hosts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syroro.proxy.config.remote.ServerConfigManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The config host, on 127.0.0.1. {@code GET /release/NAME} answers the data file NAME of its
 * folder: ad_config.json and block_config.json as they are; server_list.json and
 * default_server_list.json as {@code {"data": ...}}, encrypted by the running app's own
 * ServerConfigManager.encryptConfig (decryptResponse reads it back), so the host holds no key. A
 * missing file answers 404.
 * <p>
 * Each server of a list whose host is a loopback address (127.x.x.x, one per region so that the
 * app tells the regions' servers apart) is listened on with a plain ServerSocket that accepts and
 * closes connections, so the VPN core stand-in's TCP connect succeeds. A port of 0, or one
 * already taken, is replaced by a free port in the list that is served.
 * <p>
 * The app uses it when started with {@code -D}{@value #URL_PROPERTY}{@code =http://127.0.0.1:PORT/}.
 * It runs beside the app (in the app's Robolectric sandbox), whose Application must be up when a
 * server list is asked for.
 */
public final class ConfigHost {
    /** The system property the app reads for its config base URL (with the trailing slash). */
    public static final String URL_PROPERTY = "syroro.config.url";

    private final HttpServer server;
    private final File dir;
    /** Server sockets by the host:port a data file names. */
    private final Map<String, ServerSocket> listeners = new ConcurrentHashMap<>();
    /** Paths requested so far, in order. */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private ConfigHost(File dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/release/", this::handle);
        server.start();
    }

    /** Serves the data files of dir on 127.0.0.1:port (0 for a free port). */
    public static ConfigHost start(File dir, int port) throws IOException {
        return new ConfigHost(dir, port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for {@value #URL_PROPERTY}. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public List<String> getRequests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
        for (ServerSocket socket : listeners.values()) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/release/".length());
        requests.add(exchange.getRequestURI().getPath());
        File file = new File(dir, name);
        byte[] body;
        int status = 200;
        if (name.contains("/") || !name.endsWith(".json") || !file.isFile()) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (name.endsWith("server_list.json")) {
                JsonObject encrypted = new JsonObject();
                encrypted.addProperty("data", ServerConfigManager.encryptConfig(listen(text)));
                text = encrypted.toString();
            }
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Listens on each loopback server of the list and returns the list with the ports listened on. */
    private String listen(String list) throws IOException {
        JsonObject root = JsonParser.parseString(list).getAsJsonObject();
        for (JsonElement group : root.getAsJsonArray("server_list")) {
            for (JsonElement server : group.getAsJsonObject().getAsJsonArray("servers")) {
                JsonObject profile = server.getAsJsonObject();
                InetAddress host = InetAddress.getByName(profile.get("host").getAsString());
                if (host.isLoopbackAddress()) {
                    profile.addProperty("remotePort", listener(host, profile.get("remotePort").getAsInt()).getLocalPort());
                }
            }
        }
        return root.toString();
    }

    private synchronized ServerSocket listener(InetAddress host, int port) throws IOException {
        String address = host.getHostAddress() + ":" + port;
        ServerSocket socket = listeners.get(address);
        if (socket != null) {
            return socket;
        }
        try {
            socket = new ServerSocket(port, 50, host);
        } catch (IOException busy) {
            socket = new ServerSocket(0, 50, host);
        }
        listeners.put(address, socket);
        ServerSocket accepting = socket;
        Thread thread = new Thread(() -> {
            while (!accepting.isClosed()) {
                try (Socket ignored = accepting.accept()) {
                    // A connection that opens is all the VPN core stand-in checks.
                } catch (IOException ignored) {
                }
            }
        }, "config-host-server-" + address);
        thread.setDaemon(true);
        thread.start();
        return socket;
    }
}
