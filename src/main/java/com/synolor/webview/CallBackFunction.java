package com.synolor.webview;

/**
 * The answer to one call through the JS bridge: the data as JSON, a status code (200 success,
 * 400 failure, 201/300 other states, 404 no such handler) and a message.
 */
public interface CallBackFunction {

    void onCallBack(String data, int code, String message);

    /**
     * An answer that carries only its data counts as a success.
     */
    default void onCallBack(String data) {
        onCallBack(data, 200, "");
    }
}
