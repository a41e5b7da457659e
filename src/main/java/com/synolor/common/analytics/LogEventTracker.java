/*
 * Lazily built singleton that reports app events as query strings to a fixed log-store endpoint
 * through ApiClient. The holder class creates the one instance on the first getInstance call, and
 * class loading makes that thread-safe. Each track call builds one URI from the event, the login
 * state, the environment and the params, then subscribes to the request.
 */
package com.synolor.common.analytics;

import com.synolor.common.account.UserSession;
import com.synolor.common.config.ApiUrls;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.subscriber.timu.TimuApi;

import java.util.Map;

public class LogEventTracker {

    private TimuApi logClient;

    LogEventTracker() {
        logClient = ApiClient.getInstance().getLoginService().timuApi("http://event-log.example/logstores/app-service/");
    }

    public static LogEventTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void track(String event, Map<String, String> params) {
        String uri = "track?APIVersion=0.6.0&from=android&event=" + event;
        if (UserSession.getInstance().isLoggedIn()) {
            uri += "&student_id=" + UserSession.getInstance().getStudentId();
        }
        // dev=1 is added whenever the current base URL differs from the first entry of
        // apiBaseUrls.
        if (!ApiUrls.getApiBaseUrl().equals(ApiUrls.apiBaseUrls[0])) {
            uri += "&dev=1";
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Entries with null values are skipped; keys and values are appended exactly as given.
            if (e.getValue() != null) {
                uri += "&" + e.getKey() + "=" + e.getValue();
            }
        }
        ApiClient.subscribe(logClient.markDone(uri));
    }

    private static class InstanceHolder {
        private final static LogEventTracker INSTANCE = new LogEventTracker();
    }

}
