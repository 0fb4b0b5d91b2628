package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stub backend server: a small working stand-in for the app's backend, which can't be had. It
 * answers the ApiService endpoints that the app calls (POST under /app-api/, in the envelope
 * BaseResponse reads), stores the COS uploads (PUT on the bucket's host) and serves the files its
 * answers point to (GET on the static hosts), all from the state in {@link Store}, seeded from
 * seed.json beside it. It listens on port 443 of the loopback address that the hosts file gives the
 * API host; runs point the app's hosts at it with -Djdk.net.hosts.file=stubs/server/hosts and trust
 * its certificate through -Djavax.net.ssl.trustStore=stubs/server/truststore.p12 (password stubpass).
 *
 * Start by itself: {@code mvn -q test-compile exec:java}; from a test or the launcher:
 * {@link #start()}. Its log is target/stub-server.log (SMS codes are written there).
 */
public final class StubServer {

    /** Folder holding seed.json and server.p12; runs start in the project's root. */
    static final String DIR = System.getProperty("stubserver.dir", "stubs/server");
    static final int PORT = 443;
    static final String COS_HOST = "practice-1300000000.cos.ap-shanghai.myqcloud.com";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The log: requests, answers' codes, and the SMS codes that can't be sent. */
    static final String LOG = System.getProperty("stubserver.log", "target/stub-server.log");

    /** Package-visible so that test code in this package can reach the state (a paid test account). */
    static Api api;

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    /**
     * Starts the server once in this JVM: later calls, from any class loader, do nothing. When the
     * port is already held (a stub server started by hand), that one is used.
     */
    public static synchronized void start() throws IOException {
        if (System.getProperty("stubserver.running") != null) {
            return;
        }
        Store store = new Store(JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get(DIR, "seed.json")), StandardCharsets.UTF_8)).getAsJsonObject());
        api = new Api(store);
        try {
            char[] pass = "stubpass".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(DIR, "server.p12"))) {
                keys.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            // The default provider: under Robolectric that is Conscrypt, with which the JDK's own
            // TLS can't start in the same JVM.
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(address(), PORT), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4));
            s.start();
            System.setProperty("stubserver.running", "true");
            log("listening on https://" + s.getAddress().getAddress().getHostAddress() + ":" + PORT);
        } catch (BindException e) {
            log("port " + PORT + " is taken: using the stub server already there");
        } catch (Exception e) {
            throw new IOException("stub server failed to start", e);
        }
    }

    /**
     * The loopback address that the setting (the hosts file) gives the app's API host, so that the
     * server listens where the app goes; plain loopback when no hosts file is set.
     */
    private static InetAddress address() {
        try {
            InetAddress address = InetAddress.getByName("api.service.example");
            if (address.isLoopbackAddress()) {
                return address;
            }
        } catch (IOException e) {
            // no hosts file: loopback
        }
        return InetAddress.getLoopbackAddress();
    }

    /**
     * The last SMS code the server wrote to its log for a phone (country code and number, e.g.
     * "+8613800000000"), or null: how a test reads the code it would get by SMS.
     */
    public static String smsCode(String phone) throws IOException {
        String code = null;
        String prefix = "SMS code for " + phone + ": ";
        if (Files.exists(Paths.get(LOG))) {
            for (String line : Files.readAllLines(Paths.get(LOG), StandardCharsets.UTF_8)) {
                code = line.startsWith(prefix) ? line.substring(prefix.length()) : code;
            }
        }
        return code;
    }

    /** Writes a line to standard output and to the log file. */
    static synchronized void log(String message) {
        System.out.println("[stub-server] " + message);
        try {
            Files.createDirectories(Paths.get(LOG).toAbsolutePath().getParent());
            Files.write(Paths.get(LOG), (message + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.out.println("[stub-server] log file: " + e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/app-api/") && method.equals("POST")) {
                JsonElement parsed = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                JsonObject request = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                Map<String, Object> answer = api.call(path.substring("/app-api/".length()), request,
                        ex.getRequestHeaders().getFirst("Jwt-Token"), host,
                        ex.getRequestHeaders().getFirst("version"), ex.getRemoteAddress().getAddress());
                log("POST " + host + path + " " + request + " -> " + answer.get("code"));
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("PUT") && host.equals(COS_HOST)) {
                String key = path.substring(1);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                api.store.putFile(key, body, type == null ? "application/octet-stream" : type);
                log("PUT " + host + path + " (" + body.length + " bytes) -> 200");
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                send(ex, 200, "text/plain", new byte[0]);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                Store.File file = api.file(path);
                log(method + " " + host + path + " -> " + (file == null ? 404 : 200));
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.type, method.equals("HEAD") ? null : file.bytes);
                }
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("error: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes == null || bytes.length == 0 ? -1 : bytes.length);
        if (bytes != null && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
