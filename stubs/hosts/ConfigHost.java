// Stand-in for the app's config host (not reachable from here): serves the config files from the plain data files beside this file.
package hosts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The config host, on 127.0.0.1. {@code GET /release/NAME} answers the data file NAME of its
 * folder: ad_config.json and block_config.json as they are; server_list.json and
 * default_server_list.json as {@code {"data": Base64(AES-CBC(list))}}, encrypted with the key the
 * app derives from its key file (ServerConfigManager.decryptResponse reads it), IV = the key's
 * first 16 characters. A missing file answers 404.
 * <p>
 * Each server of a list whose host is a loopback address (127.x.x.x, one per region so that the
 * app tells the regions' servers apart) is listened on with a plain ServerSocket that accepts and
 * closes connections, so the VPN core stand-in's TCP connect succeeds. A port of 0, or one
 * already taken, is replaced by a free port in the list that is served.
 * <p>
 * The app uses it when started with {@code -D}{@value #URL_PROPERTY}{@code =http://127.0.0.1:PORT/}.
 */
public final class ConfigHost {
    /** The system property the app reads for its config base URL (with the trailing slash). */
    public static final String URL_PROPERTY = "syroro.config.url";

    private final HttpServer server;
    private final File dir;
    private final String key;
    /** Server sockets by the host:port a data file names. */
    private final Map<String, ServerSocket> listeners = new ConcurrentHashMap<>();
    /** Paths requested so far, in order. */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private ConfigHost(File dir, File keyFile, int port) throws IOException {
        this.dir = dir;
        this.key = deriveKey(Files.readAllBytes(keyFile.toPath()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/release/", this::handle);
        server.start();
    }

    /** Serves the data files of dir on 127.0.0.1:port (0 for a free port), encrypting with keyFile. */
    public static ConfigHost start(File dir, File keyFile, int port) throws IOException {
        return new ConfigHost(dir, keyFile, port);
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
                text = encryptList(key, listen(text));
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

    /**
     * The key AesCipher.deriveKeyBytes derives from the key file: per 4 bytes, their lowest bits
     * as one hex digit.
     */
    public static String deriveKey(byte[] keyFile) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 3 < keyFile.length; i += 4) {
            sb.append(Integer.toHexString((keyFile[i] & 1) << 3 | (keyFile[i + 1] & 1) << 2
                    | (keyFile[i + 2] & 1) << 1 | (keyFile[i + 3] & 1)));
        }
        return sb.toString();
    }

    /** Base64 of AES-CBC (PKCS5 padding) of text, with the derived key and a 16-character iv. */
    public static String encrypt(String key, String iv, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A server list as the app downloads it: {"data": ...}, IV = the key's first 16 characters. */
    public static String encryptList(String key, String list) {
        JsonObject body = new JsonObject();
        body.addProperty("data", encrypt(key, key.substring(0, 16), list));
        return body.toString();
    }

    /**
     * {@code ConfigHost [port [dataDir [keyFile]]]}: serves until stopped (defaults: a free port,
     * stubs/hosts, src/main/res/raw/aeskey). {@code ConfigHost --encrypt listFile [keyFile]} prints
     * the list as the app downloads it (how src/main/assets/default_region.json is made).
     */
    public static void main(String[] args) throws IOException {
        File keyFile = new File("src/main/res/raw/aeskey");
        if (args.length > 0 && args[0].equals("--encrypt")) {
            keyFile = args.length > 2 ? new File(args[2]) : keyFile;
            String list = new String(Files.readAllBytes(new File(args[1]).toPath()), StandardCharsets.UTF_8);
            System.out.print(encryptList(deriveKey(Files.readAllBytes(keyFile.toPath())),
                    JsonParser.parseString(list).toString()));
            return;
        }
        ConfigHost host = start(new File(args.length > 1 ? args[1] : "stubs/hosts"),
                args.length > 2 ? new File(args[2]) : keyFile, args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Config host: -D" + URL_PROPERTY + "=" + host.getBaseUrl());
    }
}
