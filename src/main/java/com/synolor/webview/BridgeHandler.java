package com.synolor.webview;

/**
 * Native side of one JS bridge action: gets the action's data (JSON text) and answers through
 * the callback.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
