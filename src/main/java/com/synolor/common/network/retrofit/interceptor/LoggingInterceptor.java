/*
 * An OkHttp interceptor that can merge a fixed set of headers into each outgoing request and, when
 * logging is on, prints the request and the response through Printer. Builder collects the
 * settings, and the interceptor keeps a reference to it, so level, tags, logger and headers are
 * read on each call. Only the loggable flag is copied once, at construction. Text bodies are read
 * for printing and then replaced with a rebuilt body; other bodies pass through unread.
 */
package com.synolor.common.network.retrofit.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    private boolean loggingEnabled;
    private Builder builder;

    public static class Builder {

        /**
         * Static, so tag() changes the fallback tag for every Builder and interceptor in the
         * process, including ones already built.
         */
        private static String defaultTag = "LoggingI";
        private boolean loggable;
        private String requestTag;
        private String responseTag;
        private Logger logger;
        private int logLength = 4;
        private Level level = Level.BASIC;
        /**
         * Uses set, so calling addHeader twice with the same name keeps only the last value.
         */
        private Headers.Builder headersBuilder = new Headers.Builder();

        public Builder() {

        }

        public Builder addHeader(String name, String value) {
            headersBuilder.set(name, value);
            return this;
        }

        Headers buildHeaders() {
            return headersBuilder.build();
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }

        Level getLevel() {
            return level;
        }

        Logger getLogger() {
            return logger;
        }


        /**
         * A null or empty request or response tag falls back to the shared defaultTag.
         */
        String getTag(boolean isRequest) {
            if (isRequest) {
                return TextUtils.isEmpty(requestTag) ? defaultTag : requestTag;
            } else {
                return TextUtils.isEmpty(responseTag) ? defaultTag : responseTag;
            }
        }

        int getLogLength() {
            return logLength;
        }

        public Builder log(int logLength) {
            this.logLength = logLength;
            return this;
        }

        /**
         * @param loggable true Open the log print request information and response information
         * @param loggable false Close the log print request information and response information
         */
        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        /**
         * @param value local log,
         *              {@link #loggable(boolean)} setting must be true
         */
        public Builder logger(Logger value) {
            logger = value;
            return this;
        }

        public Builder request(String tag) {
            requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            responseTag = tag;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder tag(String defaultTag) {
            Builder.defaultTag = defaultTag;
            return this;
        }

    }

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
        // Copied once: calling loggable() on the same builder after build() has no effect on this
        // interceptor.
        loggingEnabled = builder.loggable;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // buildHeaders builds a new Headers object on each call. The configured headers become the
        // base, and then each original header name is appended. headers.get returns only the last
        // value for a name, so a multi-valued request header keeps one value. A name present in
        // both sets ends up with both values.
        if (builder.buildHeaders().size() > 0) {
            Headers headers = request.headers();
            Iterator<String> names = headers.names().iterator();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.headers(builder.buildHeaders());
            while (names.hasNext()) {
                String key = names.next();
                requestBuilder.addHeader(key, headers.get(key));
            }
            request = requestBuilder.build();
        }
        // Captured before proceeding so the response log shows the URL of the request actually
        // sent.
        String url = request.url().toString();
        // Header merging has already happened, so it applies even when nothing is logged.
        if (!loggingEnabled || builder.getLevel() == Level.NONE) {
            return chain.proceed(request);
        }

        RequestBody requestBody = request.body();
        MediaType contentType = (requestBody != null && request.body() != null) ?
                request.body().contentType() :
                null;
        String contentTypeString = contentType != null ? contentType.subtype() : null;
        // Decided by media subtype: "application/json" gives "json" and is printed as text, while
        // "multipart/form-data" is printed as a file request.
        boolean isData = contentTypeString != null &&
                (contentTypeString.contains("json")
                        || contentTypeString.contains("xml")
                        || contentTypeString.contains("plain")
                        || contentTypeString.contains("html"));
        if (isData) {
            Printer.printJsonRequest(builder, request);
        } else {
            Printer.printFileRequest(builder, request);
        }

        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        // The request tag is cast to a Request. When it is present, its encoded path segments go
        // to the response printer; otherwise segments stays null.
        Request request2 = (Request) request.tag();
        List<String> segments = null;
        if (request2 != null) {
            segments = request2.url().encodedPathSegments();
        }
        // Only the time spent in chain.proceed is counted, not the request printing.
        long chainMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t1);
        String headers = response.headers().toString();

        int statusCode = response.code();
        boolean isSuccessful = response.isSuccessful();

        ResponseBody responseBody = response.body();
        MediaType contentType1 = (responseBody != null) ? responseBody.contentType() : null;
        String contentTypeString1 = contentType1 != null ? contentType1.subtype() : null;
        boolean isData1 = contentTypeString1 != null &&
                (contentTypeString1.contains("json")
                        || contentTypeString1.contains("xml")
                        || contentTypeString1.contains("plain")
                        || contentTypeString1.contains("html"));

        if (isData1) {
            // string() consumes the body, so the response cannot be returned as is. The caller
            // receives the Printer's output string, not the raw bytes.
            String bodyString = Printer.getJsonString(responseBody.string());
            Printer.printJsonResponse(builder, url, chainMs,
                    isSuccessful, statusCode, headers, bodyString, segments);
            // Reuses the original content type so downstream parsing still sees the same media
            // type.
            ResponseBody wrappedBody = ResponseBody.create(contentType1, bodyString);
            return response.newBuilder().body(wrappedBody).build();
        } else {
            // Non-text bodies are never read here, so the original response and its stream are
            // returned untouched.
            Printer.printFileResponse(builder, url, chainMs,
                    isSuccessful, statusCode, headers, segments);
            return response;
        }

    }

}
