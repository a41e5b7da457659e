/*
 * OkHttp interceptor that writes a JSON record through RequestLogger for each call that fails. It
 * does this only while the configured API base is one of two listed hosts. Before the call it
 * snapshots the URL, headers, readable body and time. Afterwards it adds any thrown exception, or,
 * for a non-200 code or a 200 body whose errorCode is nonzero, the response code, time, body and
 * traceId. Calls that succeed drop the snapshot, and the original exception is rethrown after
 * logging.
 */
package com.synolor.common.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.synolor.common.config.ApiUrls;
import com.synolor.common.util.DateUtils;
import com.synolor.common.util.RequestLogger;

import java.io.EOFException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;

public class ResponseLogInterceptor implements Interceptor {

    private final static Charset UTF8 = Charset.forName("UTF-8");
    private final Gson gson = new Gson();

    private boolean isNewApi() {
        String apiBaseUrl = ApiUrls.getApiBaseUrl();
        // Exact string match, so a base that differs even by a trailing slash, or a local root
        // override, turns logging off.
        switch (apiBaseUrl) {
            case "https://new-api.service.example/":
            case "https://pre-new-api.service.example/":
                return true;
            default:
                return false;
        }
    }

    @Override
    public Response intercept(Chain chain) {
        Request request = chain.request();
        JsonObject requestLog = null;
        Response response = null;
        Exception failure = null;
        // requestLog stays null unless the base matches, and every helper below passes null
        // straight through, which is how logging is switched off.
        if (isNewApi()) {
            requestLog = buildRequestLog(request);
        }
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            failure = e;
            requestLog = appendException(requestLog, e);
        }
        requestLog = appendResponse(requestLog, response);
        if (requestLog != null) {
            RequestLogger.getInstance().logRequest(requestLog);
        }
        if (failure != null) {
            // The cast to an unchecked type lets the compiler accept throwing a checked
            // IOException undeclared; the same exception object is thrown.
            ResponseLogInterceptor.<RuntimeException>rethrow(failure);
        }
        return response;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Returns null if anything outside the body step throws, which drops the log for this call.
     */
    private JsonObject buildRequestLog(Request request) {
        try {
            JsonObject requestLog = new JsonObject();
            // 获取请求地址
            requestLog.addProperty("url", request.url().toString());

            // 获取请求头
            JsonObject requestHeader = new JsonObject();
            Headers requestHeaders = request.headers();
            for (int i = 0, count = requestHeaders.size(); i < count; i++) {
                String name = requestHeaders.name(i);
                requestHeader.addProperty(name, requestHeaders.value(i));
            }
            requestLog.add("requestHeader", requestHeader);
            // 获取请求体
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                try {
                    // Bodies with a non-identity Content-Encoding are skipped because their bytes
                    // are compressed, and bodies that fail isPlainText are left out of the log.
                    if (!isEncoded(request.headers())) {
                        Buffer buffer = new Buffer();
                        requestBody.writeTo(buffer);
                        Charset charset = UTF8;
                        MediaType contentType = requestBody.contentType();
                        if (contentType != null) {
                            charset = contentType.charset(UTF8);
                        }
                        if (isPlainText(buffer)) {
                            String requestBodyJson = buffer.readString(charset);
                            // Tries a JSON object, then a JSON array, then raw text, so [1,2] is
                            // logged as an array and abc as a string. An empty body parses to
                            // null, which JsonObject stores as JSON null.
                            try {
                                JsonObject requestBodyValue = gson.fromJson(requestBodyJson, JsonObject.class);
                                requestLog.add("requestBody", requestBodyValue);
                            } catch (Exception e1) {
                                try {
                                    JsonArray requestBodyValue = gson.fromJson(requestBodyJson, JsonArray.class);
                                    requestLog.add("requestBody", requestBodyValue);
                                } catch (Exception e2) {
                                    requestLog.addProperty("requestBody", requestBodyJson);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            requestLog.addProperty("requestTime", DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss:SSS"));
            return requestLog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private JsonObject appendException(JsonObject requestLog, Exception e) {
        if (requestLog == null) {
            return null;
        }
        String errLog = Log.getStackTraceString(e);
        requestLog.addProperty("exception", errLog);
        return requestLog;
    }

    private JsonObject appendResponse(JsonObject requestLog, Response response) {
        if (requestLog == null) {
            return null;
        }
        if (response == null) {
            return requestLog;
        }

        // Read before the body is buffered, so it marks when the response reached this
        // interceptor, not when its body finished.
        long responseTime = System.currentTimeMillis();
        //获取响应码
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();

        // 获取响应内容
        String responseBodyJson = null;
        JsonObject responseBodyValue = null;
        try {
            if (HttpHeaders.hasBody(response)) {
                if (!isEncoded(response.headers())) {
                    BufferedSource source = responseBody.source();
                    // Buffers the whole body in memory. Reading from a clone leaves those bytes in
                    // place, so the caller still receives the full body.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                    // Only a known length of 0 skips reading; an unknown length (-1) is still
                    // read.
                    if (isPlainText(buffer) && contentLength != 0) {
                        responseBodyJson = buffer.clone().readString(charset);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(responseBodyJson)) {
                // A body that is not a JSON object leaves responseBodyValue null, and the raw text
                // is logged in its place.
                responseBodyValue = gson.fromJson(responseBodyJson, JsonObject.class);
            }
        } catch (Exception e) {
        }
        //请求是否成功
        boolean isSuccess = true;
        // For example, 200 with errorCode 0 or with no errorCode counts as success and returns
        // null, while 200 with errorCode 5, or any other code such as 201 or 404, is logged.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            if (responseBodyValue != null
                    && responseBodyValue.has("errorCode")
                    && responseBodyValue.get("errorCode").getAsInt() != 0) {
                isSuccess = false;
            }
        } else {
            isSuccess = false;
        }
        if (isSuccess) {
            return null;
        }

        requestLog.addProperty("responseCode", responseCode);
        requestLog.addProperty("responseTime", DateUtils.formatDate(new Date(responseTime), "yyyy-MM-dd HH:mm:ss:SSS"));
        if (responseBodyValue != null) {
            requestLog.add("responseBody", responseBodyValue);
        } else if (responseBodyJson != null) {
            requestLog.addProperty("responseBody", responseBodyJson);
        }

        if (responseBodyValue != null && responseBodyValue.has("traceId")) {
            requestLog.addProperty("traceId", responseBodyValue.get("traceId").getAsString());
        }

        return requestLog;
    }

    /**
     * Decodes up to 16 UTF-8 code points from the first 64 bytes without consuming the buffer. It
     * returns false on a control character other than whitespace: a NUL byte fails, while tab and
     * newline pass. An empty buffer counts as plain text.
     */
    static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    private boolean isEncoded(Headers headers) {
        // If the body matching the Accept-Encoding: gzip no transparent compression.
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or identity means plain bytes; gzip or any other value counts as
        // encoded.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

}
