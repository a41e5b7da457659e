package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One request to the backend stand-in (Backend): its path variables, query, form or JSON body,
 * and the session of the token it carries.
 */
public final class Request {
    public final Backend backend;
    public final String method;
    public final String path;
    private final Map<String, String> query;
    private final Map<String, String> vars;
    private final Map<String, String> headers;
    public final String body;
    /** The body's bytes as sent (an upload's file). */
    public final byte[] bytes;
    private JsonElement json;
    private Map<String, String> form;

    Request(Backend backend, String method, String path, Map<String, String> query, Map<String, String> vars,
            Map<String, String> headers, byte[] body) {
        this.backend = backend;
        this.method = method;
        this.path = path;
        this.query = query;
        this.vars = vars;
        this.headers = headers;
        this.bytes = body == null ? new byte[0] : body;
        this.body = new String(this.bytes, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The body as JSON (an empty object when it is empty or not JSON). */
    public JsonElement json() {
        if (json == null) {
            try {
                json = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    /** The body as a JSON object (empty when the body is not one). */
    public JsonObject jsonObject() {
        return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
    }

    /** A parameter by name: path variable, then query, then form field, then JSON field. */
    public String param(String name) {
        if (vars.containsKey(name)) {
            return vars.get(name);
        }
        if (query.containsKey(name)) {
            return query.get(name);
        }
        String contentType = header("content-type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            if (form == null) {
                form = Backend.decodeForm(body);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
        }
        return Backend.text(jsonObject(), name);
    }

    /** A parameter that must be there; a 400 answers its absence. */
    public String required(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new Reply.Abort(Reply.error(400, 400, "缺少参数 " + name));
        }
        return value;
    }

    public int intParam(String name, int otherwise) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The token the request carries: x-token, appToken, a Bearer authorization, or a token parameter. */
    public String token() {
        String token = header("x-token");
        if (token == null || token.isEmpty()) {
            token = header("appToken");
        }
        String authorization = header("authorization");
        if ((token == null || token.isEmpty()) && authorization != null && authorization.startsWith("Bearer ")) {
            token = authorization.substring("Bearer ".length());
        }
        if (token == null || token.isEmpty()) {
            token = query.containsKey("token") ? query.get("token") : query.get("appToken");
        }
        return token;
    }

    /** The session of the request's token, or null when it carries none that the stand-in issued. */
    public Backend.Session session() {
        return backend.session(token());
    }

    /**
     * The student of the request: the one its token was issued for, else the one the parent chose
     * last; a 401 answers a request with no token the stand-in issued.
     */
    public String studentId() {
        return AccountRoutes.studentId(backend, this);
    }
}
