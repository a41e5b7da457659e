/*
 * Records an API call as JSON for upload through AliLogSdk, when isLogEnabled allows it. Before
 * the call it captures the URL, the request headers, the parsed request body and the time. After
 * the call it adds either the exception or the response code, time, body and traceId. One
 * JsonObject passes through buildRequestJson, addException and addResponseInfo; any step may
 * return null to drop it, and every later step then passes null on. A failed proceed is rethrown
 * after the upload, so callers still get the original IOException.
 */
package com.synolor.common.network.okhttp.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.synolor.common.util.AliLogSdk;
import com.synolor.common.util.TimeUtil;

import java.io.EOFException;
import java.io.IOException;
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

/**
 * 功能描述：网络请求日志上传
 */
public class AliLogInterceptor implements Interceptor {

    /**
     * The default body charset.
     */
    public static final Charset    utf8Charset = Charset.forName("UTF-8");

    /**
     * One Gson instance, reused to parse both request and response bodies into JSON trees.
     */
    public final Gson gson = new Gson();

    /**
     * The request record is built before proceed because the request body is read here. The
     * IOException is caught only so the record can still be uploaded, and is rethrown afterwards.
     * On failure, response stays null, so addResponseInfo returns the record holding only the
     * exception.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        JsonObject data = null;
        Response response = null;
        // 上传日志
        if (isLogEnabled()) {
            data = buildRequestJson(request);
        }
        IOException failed = null;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            failed = e;
            data = addException(data, failed);
        }
        data = addResponseInfo(data, response);
        if (data != null){
            AliLogSdk.getInstance().uploadApiRequest(data);
        }
        if (failed != null) {
            throw failed;
        }
        return response;
    }

    /**
     * Decides whether a request record is started at all. When this is false, data stays null,
     * every later step returns null, and nothing reaches uploadApiRequest.
     */
    public final boolean isLogEnabled() {
        return false;
    }

    /**
     * A missing header or "identity" (in any letter case) counts as not encoded. Any other value,
     * such as gzip, marks the body as unreadable as text.
     */
    public final boolean isContentEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * A null record stays null. Otherwise the full stack trace is stored as one string under
     * "exception".
     */
    public final JsonObject addException(JsonObject data, Exception exception) {
        if (data == null) {
            return null;
        }
        String exSwift = Log.getStackTraceString(exception);
        data.addProperty("exception", exSwift);
        return data;
    }

    /**
     * 构建请求数据
     * @param originalRequest 请求体
     * @return 请求数据
     */
    public final JsonObject buildRequestJson(Request originalRequest) {
        // Any failure in the outer block returns null, which drops the whole upload. Failures
        // while reading the body are caught by the inner block, so the URL, headers and
        // requestTime are still kept.
        JsonObject data = null;
        try {
            data = new JsonObject();
            data.addProperty("url", originalRequest.url().toString());
            JsonObject requestHeader = new JsonObject();
            Headers requestHeaders = originalRequest.headers();
            int headerSize = requestHeaders.size();
            for (int i = 0; i < headerSize; i += 1) {
                requestHeader.addProperty(requestHeaders.name(i), requestHeaders.value(i));
            }
            data.add("requestHeader", requestHeader);

            RequestBody requestBody = originalRequest.body();

            // Compressed bodies are skipped, because their raw bytes would not decode as text in
            // any charset.
            if (requestBody != null && !isContentEncoded(originalRequest.headers())) {
                try {
                    Buffer requestBuffer = new Buffer();
                    requestBody.writeTo(requestBuffer);
                    // Uses UTF-8 unless the Content-Type declares a charset. For example,
                    // "text/plain; charset=GBK" decodes as GBK.
                    Charset charset = utf8Charset;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }

                    // The body is tried as a JSON object, then as a JSON array, and stored as the
                    // raw string only if both parses throw. Bodies that look binary are left out
                    // of the record.
                    if (isTextBody(requestBuffer)) {
                        String requestString =  requestBuffer.readString(charset);
                        try {
                            JsonObject jsonObject = gson.fromJson(requestString, JsonObject.class);
                            data.add("requestBody", jsonObject);
                        } catch (Exception e) {
                            try {
                                JsonArray jsonArray = gson.fromJson(requestString, JsonArray.class);
                                data.add("requestBody", jsonArray);
                            } catch (Exception e1) {
                                data.addProperty("requestBody", requestString);
                            }
                        }
                    }

                } catch (Exception e) {
                   e.printStackTrace();
                }

            }
            data.addProperty("requestTime", TimeUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss:SSS"));
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Returns null, dropping the record, when the call succeeded with no business error. A null
     * response means the call threw, so the record is returned unchanged.
     */
    public final JsonObject addResponseInfo(JsonObject data, Response response) {
        if (data == null) {
            return null;
        }
        if (response == null) {
            return data;
        }
        boolean needUpload = false;
        // The timestamp is taken before the body is read. responseTime therefore marks when
        // processing started, not when the body finished.
        long timestamp = System.currentTimeMillis();
        int code = response.code();
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        String bodyString = null;
        JsonObject bodyJson = null;
        try {
            if (HttpHeaders.hasBody(response)
                    && !isContentEncoded(response.headers())) {
                // request(Long.MAX_VALUE) loads the whole body into the source's own buffer. A
                // clone of that buffer is read, so the bytes stay in place and the code downstream
                // still gets the full body.
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = utf8Charset;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                if (isTextBody(buffer)
                        && contentLength != 0) {
                    bodyString =  buffer.clone().readString(charset);
                }
            }
            try {
                // An empty or missing string skips parsing. A body that is not a JSON object
                // leaves bodyJson null, and the raw string is used further down.
                if (!TextUtils.isEmpty(bodyString)) {
                    bodyJson = gson.fromJson(bodyString, JsonObject.class);
                }
            } catch (Exception e) {
                // 响应体不是 JSON 对象
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // 仅在非 200 或业务错误码非 0 时上传
        if (code != 200) {
            needUpload = true;
        } else if (bodyJson != null
                && bodyJson.has("errorCode")
                && bodyJson.get("errorCode").getAsInt() != 0) {
            needUpload = true;
        }
        if (!needUpload) {
            return null;
        }
        data.addProperty("responseCode", code);
        data.addProperty("responseTime", TimeUtil.formatDate(new Date(timestamp), "yyyy-MM-dd HH:mm:ss:SSS"));
        // The parsed JSON is stored when there is one, otherwise the raw text. Binary or encoded
        // bodies leave responseBody out.
        if (bodyJson != null) {
            data.add("responseBody", bodyJson);
        } else {
            if (bodyString != null) {
                data.addProperty("responseBody", bodyString);
            }
        }
        // Copies traceId to the top level, but only when the body parsed as a JSON object.
        if (bodyJson != null
                && bodyJson.has("traceId")) {
            data.addProperty("traceId", bodyJson.get("traceId").getAsString());
        }
        return data;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    public static boolean isTextBody(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most 64 bytes: a 10-byte buffer copies 10, and a 1000-byte buffer copies
            // 64. copyTo leaves the source buffer unread. If the cut at 64 bytes splits a
            // multi-byte character, the read hits EOF and the body counts as binary.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // Checks at most 16 code points. An empty buffer ends the loop at once and counts as
            // text.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint)
                        && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }


}
