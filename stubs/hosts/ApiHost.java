// Stand-in for the app's API server (not reachable from here): keeps the requests it receives and answers them encrypted.
package hosts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syroro.proxy.base.app.BaseApplication;
import com.syroro.proxy.config.constants.ApiUrls;
import com.syroro.proxy.config.crypto.AesCipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The API server, on 127.0.0.1. Every request (any method, any path) is kept as received, and
 * answered as api.ResponseHandler reads it: the body is Base64 of the JSON encrypted by the running
 * app's own AesCipher.encryptAes (the host holds no key), and the IV, a new AesCipher.randomKey for
 * each answer, is in the ApiUrls.AUTH_TOKEN_HEADER header. The JSON is {"error": 0, "msg": "ok", "data": ...}: for
 * .../login/visitor a new visitor (uid, token, and the request's cnl), for anything else no data.
 * <p>
 * The app uses it when started with {@code -D}{@value #URL_PROPERTY}{@code =http://127.0.0.1:PORT/v1}.
 * It runs beside the app (in the app's Robolectric sandbox), whose Application must be up.
 */
public final class ApiHost {
    /** The system property the app reads for its API base URL. */
    public static final String URL_PROPERTY = "syroro.api.url";

    /** A request as received. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private final HttpServer server;
    private final List<Received> received = new CopyOnWriteArrayList<>();

    private ApiHost(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Listens on 127.0.0.1:port (0 for a free port). */
    public static ApiHost start(int port) throws IOException {
        return new ApiHost(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for {@value #URL_PROPERTY}. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/v1";
    }

    /** Requests received so far, in order. */
    public List<Received> getReceived() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Received request = new Received(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), body);
        received.add(request);

        JsonObject answer = new JsonObject();
        answer.addProperty("error", 0);
        answer.addProperty("msg", "ok");
        if (request.path.endsWith("/login/visitor")) {
            answer.add("data", visitor(request.body));
        }
        String iv = AesCipher.randomKey();
        byte[] bytes = Base64.getEncoder().encode(AesCipher.encryptAes(BaseApplication.getAppContext(), iv, answer.toString()));
        exchange.getResponseHeaders().set(ApiUrls.AUTH_TOKEN_HEADER, iv);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A new visitor account for a login request (common.auth.UserResponse's keys). */
    private JsonObject visitor(String requestBody) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(100000 + received.size()));
        user.addProperty("token", UUID.randomUUID().toString());
        JsonElement channel = null;
        try {
            channel = JsonParser.parseString(requestBody).getAsJsonObject().get("cnl");
        } catch (RuntimeException notJson) {
            // A login without a JSON body gets no channel.
        }
        if (channel != null) {
            user.add("cnl", channel);
            JsonObject profile = new JsonObject();
            profile.add("cnl", channel);
            user.add("profile", profile);
        }
        return user;
    }
}
