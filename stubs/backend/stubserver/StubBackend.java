/*
 * Stands in for the app's web services (the PHP "mobile_ws" and "mc_ws" scripts, the news service
 * and the corps portal API), which can't be had here. The app calls them at hard-coded HTTPS
 * addresses; stubs/hosts maps those host names to 127.0.0.1, and this server answers them all on
 * port 443 with a certificate made at run time, trusted through the PKCS12 trust store it writes.
 * Its state (accounts with their session keys, registered mobile users, firebase tokens, uploaded
 * corps data) is seeded from stubs/backend/seed.json, kept in memory and changed by requests; every
 * reply is computed from the request and that state.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StubBackend {

    private static final Path HOSTS_FILE = Paths.get("stubs/hosts");
    private static final Path SEED_FILE = Paths.get("stubs/backend/seed.json");
    private static final String PORTAL = "portal.example/mc_ws/public/index.php/";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static StubBackend instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessionKeys = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> firebaseTokens = new HashMap<>();
    private final List<JsonObject> corpsData = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private volatile boolean reachable = true;

    private StubBackend(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    /**
     * Starts the server once per JVM and returns it. The trust store named by
     * javax.net.ssl.trustStore gets its certificate only once the server is listening.
     */
    public static synchronized StubBackend start() {
        if (instance != null) {
            return instance;
        }
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        String password = System.getProperty("javax.net.ssl.trustStorePassword", "");
        if (trustStore == null) {
            throw new IllegalStateException("-Djavax.net.ssl.trustStore is not set");
        }
        try {
            Path storePath = Paths.get(trustStore).toAbsolutePath();
            if (!Files.exists(storePath)) {
                // With the trust store properties set but no file, no OkHttpClient can be built
                // (MockWebServer builds one when its class loads); an empty store trusts nothing.
                writeTrustStore(storePath, password, null);
            }
            StubBackend backend = new StubBackend(parseObject(Files.readString(SEED_FILE)));
            HeldCertificate.Builder certificate = new HeldCertificate.Builder().commonName("stub backend");
            for (String host : hostNames()) {
                certificate.addSubjectAlternativeName(host);
            }
            HeldCertificate held = certificate.build();
            HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(held).build();

            MockWebServer server = new MockWebServer();
            server.useHttps(serverCertificates.sslSocketFactory(), false);
            server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            server.setDispatcher(backend.new Router());
            server.start(InetAddress.getByName("127.0.0.1"), 443);

            writeTrustStore(storePath, password, held.certificate());
            instance = backend;
            return instance;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("the stub backend did not start", e);
        }
    }

    private static void writeTrustStore(Path path, String password, X509Certificate certificate)
            throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        if (certificate != null) {
            keyStore.setCertificateEntry("stub-backend", certificate);
        }
        Files.createDirectories(path.getParent());
        try (OutputStream out = Files.newOutputStream(path)) {
            keyStore.store(out, password.toCharArray());
        }
    }

    /** The names in stubs/hosts: every token after the address on each non-comment line. */
    private static List<String> hostNames() throws IOException {
        return Files.readAllLines(HOSTS_FILE, StandardCharsets.UTF_8).stream()
                .map(line -> line.replaceAll("#.*", "").trim().split("\\s+"))
                .flatMap(tokens -> Arrays.stream(tokens, 1, tokens.length))
                .collect(Collectors.toList());
    }

    /** When false, every connection is dropped before any reply, as if the server were down. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /** Restores the seeded state, makes the server reachable and clears the request log. */
    public synchronized void reset() {
        JsonObject data = seed.deepCopy();
        accounts.clear();
        sessionKeys.clear();
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            accounts.put(account.getAsJsonObject().get("username").getAsString(), account.getAsJsonObject());
        }
        users.clear();
        for (JsonElement user : data.getAsJsonArray("mobileUsers")) {
            users.put(user.getAsJsonObject().get("mobileNumber").getAsString(), user.getAsJsonObject());
        }
        firebaseTokens.clear();
        corpsData.clear();
        requests.clear();
        reachable = true;
    }

    public synchronized JsonObject user(String mobileNumber) {
        JsonObject user = users.get(mobileNumber);
        return user == null ? null : user.deepCopy();
    }

    public synchronized String firebaseToken(String mobileNumber) {
        return firebaseTokens.get(mobileNumber);
    }

    public synchronized List<JsonObject> corpsData() {
        return corpsData.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Each request received, as "host path", in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Routes on Host header and path; all state changes go through the synchronized handle(). */
    private final class Router extends Dispatcher {
        @Override
        public MockResponse peek() {
            // MockWebServer asks this before reading a new connection.
            return reachable ? super.peek() : new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (!reachable || request.getPath() == null) {
                // A request on a connection opened while reachable is dropped without an answer.
                // (A null path is MockWebServer's own record of a connection dropped at start.)
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
            String host = String.valueOf(request.getHeader("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            String path = request.getPath().replaceFirst("\\?.*", "");
            String body = request.getBody().readUtf8();
            try {
                return handle(host, path, request.getHeader("Content-Type"), body);
            } catch (RuntimeException e) {
                return json(400, new JsonObject());
            }
        }
    }

    private synchronized MockResponse handle(String host, String path, String contentType, String body) {
        requests.add(host + " " + path);
        switch (host + path) {
            case "mobile-ws.example/mobile_ws/getMobileUserDetails.php": {
                // the service wraps the single user object in a JSON array
                JsonObject user = users.get(string(parseObject(form(body).get("json")), "mobileNumber"));
                JsonArray reply = new JsonArray();
                reply.add(user != null ? user : parseObject("{\"mobileNumber\":\"no record\"}"));
                return json(200, reply);
            }
            case "mobile-ws.example/mobile_ws/RegisterUser.php":
                return registerUser(form(body).get("json"));
            case PORTAL + "RegisterUser.php":
                return registerUser(multipart(contentType, body).get("json"));
            case "mobile-ws.example/mobile_ws/nigeriastates.php":
                return json(200, seed.getAsJsonArray("states"));
            case "mobile-ws.example/mobile_ws/mobileUserCategory.php":
                return json(200, seed.getAsJsonArray("userCategories"));
            case "mobile-ws.example/mobile_ws/updateFireBaseId.php":
            case "updates.example/mobile_ws/updateFireBaseId.php": {
                JsonObject update = parseObject(form(body).get("json"));
                firebaseTokens.put(string(update, "mobileNumber"), string(update, "firebaseIdToken"));
                return ok();
            }
            case PORTAL + "updateFireBaseId.php": {
                Map<String, String> fields = form(body);
                firebaseTokens.put(fields.get("username"), fields.get("password"));
                return ok();
            }
            case "api.example/api/service/AuthenticateUser": {
                Map<String, String> fields = form(body);
                JsonObject account = accounts.get(fields.get("username"));
                JsonObject reply = new JsonObject();
                if (account != null && account.get("password").getAsString().equals(fields.get("password"))) {
                    String key = UUID.randomUUID().toString();
                    sessionKeys.put(fields.get("username"), key);
                    reply.addProperty("key", key);
                }
                return json(200, reply);
            }
            case "api.example/api/service/FetchCorpsDashboardDetails":
            case "api.service-portal.example/api/portal/FetchCorpsDashboardDetails": {
                Map<String, String> fields = form(body);
                String key = sessionKeys.get(fields.get("username"));
                if (key == null || !key.equals(fields.get("key"))) {
                    return json(401, new JsonObject());
                }
                return json(200, accounts.get(fields.get("username")).get("dashboard"));
            }
            case "mobile.service-portal.example/mobile_ws/CorpsDeploymentAccessList.php": {
                JsonArray reply = new JsonArray();
                Optional.ofNullable(accessFor(form(body))).ifPresent(reply::add);
                return json(200, reply);
            }
            case PORTAL + "CorpsDeploymentAccessList.php":
            case PORTAL + "api/json/get/corpsdeployment/mobile/app": {
                JsonObject access = accessFor(form(body));
                return json(200, access == null ? new JsonObject() : access);
            }
            case "nysc.gov.ng/nysc_mc_ws/public/index.php/api/fetch/ndhq/news": {
                String locationType = string(parseObject(form(body).get("userProfileJson")), "locationType");
                JsonArray reply = new JsonArray();
                for (JsonElement element : seed.getAsJsonArray("news")) {
                    JsonObject item = element.getAsJsonObject();
                    if (item.get("locationType").getAsString().equals(locationType)) {
                        reply.add(select(item, "title", "datePosted", "notificationMsg"));
                    }
                }
                return json(200, reply);
            }
            case PORTAL + "api/json/register/corps/data":
                corpsData.add(parseObject(multipart(contentType, body).get("corpsDataJson")));
                return ok();
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse registerUser(String json) {
        JsonObject user = parseObject(json);
        users.put(string(user, "mobileNumber"), user);
        return ok();
    }

    /** The release flags of the access list for the form's serviceYear, serviceBatch and stream. */
    private JsonObject accessFor(Map<String, String> fields) {
        String[] keys = {"serviceYear", "serviceBatch", "serviceBatchStream"};
        JsonObject wanted = select(gson.toJsonTree(fields).getAsJsonObject(), keys);
        for (JsonElement list : seed.getAsJsonArray("accessLists")) {
            if (select(list.getAsJsonObject(), keys).equals(wanted)) {
                return select(list.getAsJsonObject(), "hasReleaseDeployment", "hasReleasePPA");
            }
        }
        return null;
    }

    /** A new object holding only the given members of source. */
    private static JsonObject select(JsonObject source, String... keys) {
        JsonObject selected = new JsonObject();
        for (String key : keys) {
            selected.add(key, source.get(key));
        }
        return selected;
    }

    private MockResponse ok() {
        return json(200, parseObject("{\"operationStatus\":\"OK\"}"));
    }

    private MockResponse json(int code, JsonElement body) {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private static JsonObject parseObject(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /**
     * Parts of a multipart/form-data body by name, split on the boundary of the Content-Type header.
     */
    private static Map<String, String> multipart(String contentType, String body) {
        Map<String, String> parts = new HashMap<>();
        Matcher header = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!header.find()) {
            return parts;
        }
        String boundary = header.group(1);
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part.substring(0, Math.max(headersEnd, 0)));
            if (headersEnd >= 0 && name.find()) {
                String content = part.substring(headersEnd + 4);
                parts.put(name.group(1), content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content);
            }
        }
        return parts;
    }
}
