/*
 * Builds and writes the text for LoggingInterceptor's request and response logs. Each print method
 * starts from a head built by requestHead or responseHead, reading the builder's level on every
 * call. It appends a body line only at BODY, then hands the text to print. print cuts the text
 * into chunks and sends each chunk with the same tag and priority. The JSON and file variants
 * differ only in whether body content is shown.
 */
package com.synolor.common.network.retrofit.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * Writes what LoggingInterceptor logs. BASIC prints the request line or the response status,
 * HEADERS adds the headers and BODY adds text bodies. Lines go to the builder's Logger when one is
 * set, else to android.util.Log with the builder's priority (log(int)) and tags.
 */
final class Printer {

    /**
     * android.util.Log drops what goes beyond about 4 KB in one call, so longer text is split.
     */
    private static final int MAX_LOG_CHUNK = 3000;

    /**
     * Private constructor, since every member is static.
     */
    private Printer() {
    }

    static void printJsonRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder sb = requestHead(builder, request);
        // Only the BODY level reads the request body, because bodyToString copies the whole body
        // into memory.
        if (builder.getLevel() == Level.BODY) {
            sb.append("\nBody: ").append(bodyToString(request.body()));
        }
        print(builder, true, sb.toString());
    }

    /**
     * The bytes of a file request are never read. At BODY it shows only "(none)" or "(binary,
     * omitted)", so an upload is not copied just for logging.
     */
    static void printFileRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder sb = requestHead(builder, request);
        if (builder.getLevel() == Level.BODY) {
            sb.append("\nBody: ").append(request.body() == null ? "(none)" : "(binary, omitted)");
        }
        print(builder, true, sb.toString());
    }

    /**
     * Takes the response parts already extracted (url, elapsed time, code, header text, body
     * string, segments), so this method never reads a response stream itself.
     */
    static void printJsonResponse(LoggingInterceptor.Builder builder, String url, long chainMs, boolean isSuccessful,
                                  int code, String headers, String bodyString, List<String> segments) {
        StringBuilder sb = responseHead(builder, url, chainMs, isSuccessful, code, headers, segments);
        if (builder.getLevel() == Level.BODY) {
            sb.append("\nBody: ").append(bodyString);
        }
        print(builder, false, sb.toString());
    }

    /**
     * Same head as printJsonResponse but with no body string; at BODY the body is shown as
     * omitted.
     */
    static void printFileResponse(LoggingInterceptor.Builder builder, String url, long chainMs, boolean isSuccessful,
                                  int code, String headers, List<String> segments) {
        StringBuilder sb = responseHead(builder, url, chainMs, isSuccessful, code, headers, segments);
        if (builder.getLevel() == Level.BODY) {
            sb.append("\nBody: (binary, omitted)");
        }
        print(builder, false, sb.toString());
    }

    /**
     * The response text that LoggingInterceptor hands on to its caller. It is returned as read, so
     * what the caller parses is exactly what the server sent; null becomes "".
     */
    static String getJsonString(String msg) {
        return msg == null ? "" : msg;
    }

    private static StringBuilder requestHead(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder sb = new StringBuilder();
        // The first line is the method, a space and the full URL including its query string.
        sb.append(request.method()).append(' ').append(request.url());
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BODY) {
            // Headers.toString() ends each header with a newline; trim drops the last one so no
            // blank line follows.
            sb.append("\nHeaders: ").append(request.headers().toString().trim());
        }
        return sb;
    }

    private static StringBuilder responseHead(LoggingInterceptor.Builder builder, String url, long chainMs,
                                              boolean isSuccessful, int code, String headers, List<String> segments) {
        StringBuilder sb = new StringBuilder();
        // For example, code 404 with isSuccessful false, url u and 120 ms gives "404 FAILED u (120
        // ms)". isSuccessful comes from the caller, not from code.
        sb.append(code).append(isSuccessful ? " OK " : " FAILED ").append(url)
                .append(" (").append(chainMs).append(" ms)");
        // Segments are shown only when present, printed by List.toString, as in "[a, b]".
        if (segments != null && !segments.isEmpty()) {
            sb.append("\nSegments: ").append(segments);
        }
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BODY) {
            // Null header text gives an empty Headers line instead of the word null.
            sb.append("\nHeaders: ").append(headers == null ? "" : headers.trim());
        }
        return sb;
    }

    private static String bodyToString(RequestBody body) {
        if (body == null) {
            return "(none)";
        }
        try {
            Buffer buffer = new Buffer();
            // If writing the body throws IOException, the log shows it as unreadable with the
            // message, and the exception does not propagate.
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "(unreadable: " + e.getMessage() + ")";
        }
    }

    private static void print(LoggingInterceptor.Builder builder, boolean isRequest, String text) {
        String tag = builder.getTag(isRequest);
        // Every chunk uses this one value from getLogLength as its android.util.Log priority.
        int priority = builder.getLogLength();
        Logger logger = builder.getLogger();
        // For example, 7000 characters give chunks 0–2999, 3000–5999 and 6000–6999, so three calls
        // are made with the same tag and priority.
        for (int start = 0; start < text.length(); start += MAX_LOG_CHUNK) {
            String chunk = text.substring(start, Math.min(text.length(), start + MAX_LOG_CHUNK));
            if (logger != null) {
                logger.log(priority, tag, chunk);
            } else {
                Log.println(priority, tag, chunk);
            }
        }
    }
}
