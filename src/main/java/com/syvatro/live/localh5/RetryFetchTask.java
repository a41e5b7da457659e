/*
 * Delayed retry of the remote config request, skipped if the environment changed during the wait.
 */
package com.syvatro.live.localh5;

public class RetryFetchTask implements Runnable {
    public final RemoteConfigCallback callback;

    public RetryFetchTask(RemoteConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Checked again at run time, because init may have switched environments during the
        // two-minute delay.
        if (!callback.env.equals(LocalH5Helper.getEnvironment(callback.helper))) {
            return;
        }
        LocalH5Helper.fetchConfigIfCurrent(callback.helper, callback.env);
    }
}
