package com.synolor.common.network.retrofit.interceptor;

/**
 * Receives the lines LoggingInterceptor prints, in place of android.util.Log. Set it with
 * LoggingInterceptor.Builder.logger(...).
 */
public interface Logger {

    /**
     * @param level android.util.Log priority, as given to LoggingInterceptor.Builder.log(int)
     */
    void log(int level, String tag, String msg);
}
