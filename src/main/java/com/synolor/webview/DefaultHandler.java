package com.synolor.webview;

/**
 * Answers a bridge message that names no action. XiaoAppNativeBridge turns this answer's data into
 * a 404 "没有该方法" response.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data", 404, "没有该方法");
        }
    }
}
