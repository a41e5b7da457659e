package com.syvatro.live.testing;

import com.synolor.common.network.constant.RootUrls;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Reply;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The app's backend for tests: one MockWebServer on this machine, started before the first
 * Application, with every service root pointed at it through RootUrls.PROPERTY_ROOT_URL. Every
 * request is answered by the backend stand-in (stubs/backend), except a path a test answers itself.
 */
public final class TestBackend {

    private static MockWebServer server;
    private static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    private TestBackend() {
    }

    /**
     * Starts the server once and points the app at it; call from a static block or @BeforeClass.
     * Each call gives the stand-in its data files afresh and drops the answers of earlier tests.
     */
    public static synchronized void start() {
        answers.clear();
        Backend.get().reset();
        if (server != null) {
            // a test class in another sandbox (another graphics mode) has its own server and pointed the app at it
            System.setProperty(RootUrls.PROPERTY_ROOT_URL, server.url("/").toString());
            return;
        }
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                int query = path.indexOf('?');
                MockResponse answer = answers.get(query < 0 ? path : path.substring(0, query));
                if (answer != null) {
                    return answer;
                }
                Map<String, String> headers = new HashMap<>();
                for (String name : request.getHeaders().names()) {
                    headers.put(name.toLowerCase(), request.getHeader(name));
                }
                Reply reply = Backend.get().handle(request.getMethod(), path, headers, request.getBody().readByteArray());
                return new MockResponse().setResponseCode(reply.status())
                        .setHeader("Content-Type", reply.contentType()).setBody(new Buffer().write(reply.bytes()));
            }
        });
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(RootUrls.PROPERTY_ROOT_URL, server.url("/").toString());
    }

    public static void answer(String path, int code, String body) {
        answers.put(path, new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json").setBody(body));
    }

    /** The next request the app made, waiting up to five seconds for it. */
    public static RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }
}
