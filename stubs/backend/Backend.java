package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's backend, which can't be had here, written from the app's callers (the
 * Retrofit interfaces and the beans they parse). It answers the HTTP requests that a local server
 * on this machine hands to {@link #handle}: the tests' MockWebServer (TestBackend), at which the
 * system property syvatro.root.url points every service root (RootUrls, ApiUrls).
 * <p>
 * Its records come from the data files in stubs/backend/data (one JSON object each, merged; the
 * folder is named by the system property syvatro.backend.data). Reads answer from them, filtered by
 * the request's own parameters, in the shape each service reads: the ApiClient services take the
 * bean as the whole body, the KRetrofit services {errorCode, msg, data}, the gf services
 * {code, data}. Login checks the phone and password or the captcha, later calls must carry a token
 * that it issued, and what the app sends is kept so that a later read returns it. An endpoint it
 * does not know answers 404.
 */
public final class Backend {

    public static final String PROPERTY_DATA = "syvatro.backend.data";

    /** The body of a 401 the app reads as an expired token (ApiSubscriber). */
    static final int ERROR_TOKEN = 10000000;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final AtomicLong sequence = new AtomicLong(1000);
    private final File dataDir;
    private JsonObject db;

    private static Backend instance;

    /** The stand-in of this process, with its data loaded; its routes are those of the groups below. */
    public static synchronized Backend get() {
        if (instance == null) {
            instance = new Backend(new File(System.getProperty(PROPERTY_DATA, "stubs/backend/data")));
        }
        return instance;
    }

    private Backend(File dataDir) {
        this.dataDir = dataDir;
        reset();
        AccountRoutes.register(this);
        ShellRoutes.register(this);
        TimuRoutes.register(this);
        CurriculumRoutes.register(this);
        LearnRoutes.register(this);
        TenTtRoutes.register(this);
    }

    /** Reloads the data files: what the app sent and every session are forgotten (issued STS credentials stay). */
    public synchronized void reset() {
        JsonObject merged = new JsonObject();
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no backend data in " + dataDir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                for (Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    merged.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(file.getPath(), e);
            }
        }
        JsonElement issued = db == null ? null : db.get("stsCredentials");
        db = merged;
        // STS credentials stay good until they expire, as a token service's do: an OSS client that holds
        // some goes on using them after a reset
        if (issued != null) {
            db.add("stsCredentials", issued);
        }
        // issued tokens stay good too, as a session service's do: a request still under way with one is
        // answered, not refused as a token out of date
        captchas.clear();
    }

    /** Answers one request: method, path with its query, headers (names in lower case), body. */
    public synchronized Reply handle(String method, String pathAndQuery, Map<String, String> headers, byte[] body) {
        int q = pathAndQuery.indexOf('?');
        String path = trim(q < 0 ? pathAndQuery : pathAndQuery.substring(0, q));
        Map<String, String> query = q < 0 ? new HashMap<>() : decodeForm(pathAndQuery.substring(q + 1));
        String[] segments = path.split("/");
        Route best = null;
        Map<String, String> bestVars = null;
        for (Route route : routes) {
            Map<String, String> vars = route.match(method, segments);
            if (vars != null && (best == null || route.literals > best.literals)) {
                best = route;
                bestVars = vars;
            }
        }
        if (best == null) {
            return new Reply(404, "{\"errorCode\":404,\"msg\":\"not found\"}");
        }
        Request request = new Request(this, method, path, query, bestVars, headers, body);
        try {
            if (best.auth && request.session() == null) {
                return Reply.tokenExpired();
            }
            return best.handler.handle(request);
        } catch (Reply.Abort abort) {
            return abort.reply;
        }
    }

    private static String trim(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    static Map<String, String> decodeForm(String form) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(pair, e);
            }
        }
        return values;
    }

    // ---- routes ----

    public interface Handler {
        Reply handle(Request request);
    }

    /** A route that needs a token the stand-in issued. Path segments in braces are variables. */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** A route open without a token (login, captcha, public lists). */
    public void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.segments = trim(pattern).split("/");
            this.auth = auth;
            this.handler = handler;
            int n = 0;
            for (String s : segments) {
                if (!s.startsWith("{")) {
                    n++;
                }
            }
            this.literals = n;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{")) {
                    try {
                        vars.put(segments[i].substring(1, segments[i].length() - 1), URLDecoder.decode(path[i], "UTF-8"));
                    } catch (IOException e) {
                        return null;
                    }
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    // ---- data ----

    /** The records of one list in the data files (an empty list when there is none). */
    public JsonArray table(String name) {
        JsonElement table = db.get(name);
        if (table == null || !table.isJsonArray()) {
            table = new JsonArray();
            db.add(name, table);
        }
        return table.getAsJsonArray();
    }

    /** One object of the data files, by name (created empty when there is none). */
    public JsonObject object(String name) {
        JsonElement object = db.get(name);
        if (object == null || !object.isJsonObject()) {
            object = new JsonObject();
            db.add(name, object);
        }
        return object.getAsJsonObject();
    }

    /** The records of a list whose field equals the value (compared as text). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value != null && value.equals(text(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first record of a list whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A field of a record as text; null when absent or JSON null. */
    public static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A file in a folder beside the data files (the images it serves); null when there is none. */
    public byte[] dataFile(String folder, String name) {
        File file = new File(new File(dataDir, folder), name);
        if (!file.isFile() || !file.getName().equals(name)) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(file.getPath(), e);
        }
    }

    /** A new id, unique in this process. */
    public String newId(String prefix) {
        return prefix + sequence.incrementAndGet();
    }

    // ---- sessions ----

    /** Who a token belongs to: the parent's phone and, once one is chosen, the student. */
    public static final class Session {
        public final String phone;
        public String studentId;

        Session(String phone, String studentId) {
            this.phone = phone;
            this.studentId = studentId;
        }
    }

    /** Issues a new token for the phone (and student, when one is chosen). */
    public String issueToken(String phone, String studentId) {
        String token = newId("tok-");
        sessions.put(token, new Session(phone, studentId));
        return token;
    }

    Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Sends a captcha to the phone: a new six-digit code, kept until it is used. */
    public String sendCaptcha(String phone) {
        String code = String.valueOf(100000 + (int) (sequence.incrementAndGet() * 7919 % 900000));
        captchas.put(phone, code);
        return code;
    }

    /** The captcha last sent to the phone, as its owner reads it from the message. */
    public String sentCaptcha(String phone) {
        return captchas.get(phone);
    }

    boolean checkCaptcha(String phone, String code) {
        return code != null && code.equals(captchas.get(phone));
    }
}
