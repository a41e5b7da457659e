package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * One answer of the backend stand-in (Backend): status, content type and body, in the shape the
 * calling service reads.
 */
public final class Reply {
    final int status;
    final String contentType;
    final String body;
    final byte[] bytes;

    public Reply(int status, String body) {
        this(status, "application/json;charset=UTF-8", body);
    }

    public Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.bytes = body.getBytes(StandardCharsets.UTF_8);
    }

    /** A file's bytes as the answer (an image the stand-in serves). */
    public Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.body = "";
        this.bytes = bytes;
    }

    public int status() {
        return status;
    }

    public String body() {
        return body;
    }

    public String contentType() {
        return contentType;
    }

    /** The body as sent: the text's UTF-8 bytes, or the file's own. */
    public byte[] bytes() {
        return bytes;
    }

    /** ApiClient services: the bean is the whole body. */
    public static Reply bean(Object bean) {
        return new Reply(200, json(bean));
    }

    /** KRetrofit services and ApiGsonBean: {"errorCode":0,"msg":"success","data":...}. */
    public static Reply wrapped(Object data) {
        return new Reply(200, "{\"errorCode\":0,\"msg\":\"success\",\"data\":" + json(data) + "}");
    }

    /** gf services: {"code":200,"msg":"success","data":...}. */
    public static Reply gf(Object data) {
        return new Reply(200, "{\"code\":200,\"msg\":\"success\",\"data\":" + json(data) + "}");
    }

    /** A refusal the app reads: HTTP status with {"errorCode":code,"msg":msg}. */
    public static Reply error(int status, int errorCode, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", errorCode);
        body.addProperty("msg", msg);
        return new Reply(status, body.toString());
    }

    static Reply tokenExpired() {
        return error(401, Backend.ERROR_TOKEN, "登录已过期，请重新登录");
    }

    private static String json(Object value) {
        if (value instanceof JsonElement) {
            return value.toString();
        }
        return Backend.get().gson.toJson(value);
    }

    /** Thrown by a handler to answer at once (a missing record, a wrong parameter). */
    public static final class Abort extends RuntimeException {
        final Reply reply;

        public Abort(Reply reply) {
            super(reply.body, null, false, false);
            this.reply = reply;
        }
    }
}
