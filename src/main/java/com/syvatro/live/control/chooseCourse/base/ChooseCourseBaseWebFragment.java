package com.syvatro.live.control.chooseCourse.base;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.NetworkUtil;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.syvatro.live.MainActivity;
import com.syvatro.live.control.chooseCourse.base.appcalljs.ChooseCourseAppData;
import com.syvatro.live.control.chooseCourse.base.appcalljs.ChooseCourseAppMessage;
import com.syvatro.live.control.chooseCourse.base.jscallapp.ChooseCourseJsData;
import com.syvatro.live.control.chooseCourse.base.jscallapp.ChooseCourseJsMessage;
import com.syvatro.live.control.chooseCourse.base.jscallapp.Template;
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity;
import com.syvatro.live.control.chooseCourse.sharecommand.view.CommandShareActivity;
import com.syvatro.live.control.personal.ManualServiceWebActivity;
import com.syvatro.live.qrcode.QRCodeDownloader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the choose-course web pages (the choose-course tab and ChooseCourseCommonWebActivity).
 * The page talks to the app through the "XiaoAppNativeBridge" JS object: it posts a
 * {@link ChooseCourseJsMessage} (action, callbackId, data), {@link JsMessageTask} routes it to a
 * handleXxx method, and the answer goes back to window.XiaoAppJSBridge as a
 * {@link ChooseCourseAppMessage} whose responseId is the message's callbackId.
 * Subclasses supply the WebView and show the loading, loaded, error and no-network states.
 */
public abstract class ChooseCourseBaseWebFragment extends CommonFragment {
    public static final String KEY_URL = "key_url";
    public static final String KEY_DEPTH = "key_depth";
    public static final String KEY_METHOD = "key_method";
    public static final String KEY_HEADERS = "key_headers";
    public static final String KEY_BODY = "key_body";
    /**
     * Request code of ChooseCourseCommonWebActivity.startWithUrlForResult (navigateTo).
     */
    public static final int REQUEST_CODE_WEB = 1079;
    /**
     * Request code of CommandShareActivity.startForResult (shareAppMessage).
     */
    static final int REQUEST_CODE_SHARE_COMMAND = 1080;

    /**
     * Page to load; null until a subclass or the arguments set it.
     */
    protected String url;
    /**
     * How many choose-course web pages lie below this one: 0 for the tab, n for the n-th page
     * opened from it.
     */
    int depth;
    /**
     * Request method, headers and body of the first load, from navigateTo; a POST sends the body.
     */
    String method;
    String headers;
    String body;
    /**
     * Set when the current load failed, so onPageFinished does not report it as loaded.
     */
    private boolean loadFailed;
    /**
     * callbackId of the shareAppMessage waiting for CommandShareActivity's result; -1 when none.
     */
    private int pendingShareCallbackId = -1;
    private JsBridge jsBridge;

    /**
     * The WebView of the page; null before the view exists and after it is destroyed.
     */
    protected abstract WebView disposeLifecycleTasks();

    /**
     * The page finished loading.
     */
    protected abstract void onPageLoaded();

    /**
     * The page could not be loaded.
     */
    protected abstract void onLoadError();

    /**
     * No network: the page was not requested.
     */
    protected abstract void showNoNetwork();

    final WebView getWebView() {
        return disposeLifecycleTasks();
    }

    /**
     * Reads the page to open from the arguments ChooseCourseCommonWebActivity passes; without
     * arguments the fields keep their values.
     */
    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        url = arguments.getString(KEY_URL, url);
        depth = arguments.getInt(KEY_DEPTH, depth);
        method = arguments.getString(KEY_METHOD);
        headers = arguments.getString(KEY_HEADERS);
        body = arguments.getString(KEY_BODY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupWebView();
    }

    private void setupWebView() {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        webView.setWebViewClient(new PageClient(this));
        jsBridge = new JsBridge(this);
        webView.addJavascriptInterface(jsBridge, "XiaoAppNativeBridge");
    }

    /**
     * Loads url into the WebView: with no network only showNoNetwork() runs, and with no url
     * onLoadError().
     */
    protected void loadPage() {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            showNoNetwork();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            onLoadError();
            return;
        }
        loadFailed = false;
        if ("POST".equalsIgnoreCase(method)) {
            webView.postUrl(url, toFormBody(body));
        } else {
            webView.loadUrl(url, toHeaderMap(headers));
        }
    }

    /**
     * Forgets the load state of the current page, e.g. before the url changes.
     */
    protected void resetWebState() {
        loadFailed = false;
        pendingShareCallbackId = -1;
    }

    /**
     * The headers JSON object as a map; empty for none or for a value that is no object.
     */
    private static Map<String, String> toHeaderMap(String headersJson) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(headersJson) || "null".equals(headersJson)) {
            return map;
        }
        try {
            JsonObject object = new Gson().fromJson(headersJson, JsonObject.class);
            if (object != null) {
                for (String key : object.keySet()) {
                    map.put(key, object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : object.get(key).toString());
                }
            }
        } catch (Exception e) {
            AppLog.warnWithStack("ChooseCourseBaseWebFragment", e);
        }
        return map;
    }

    /**
     * The body JSON object as form data ("a=1&b=2", values URL-encoded); empty for none.
     */
    private static byte[] toFormBody(String bodyJson) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : toHeaderMap(bodyJson).entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            try {
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                AppLog.warnWithStack("ChooseCourseBaseWebFragment", e);
            }
        }
        return form.toString().getBytes();
    }

    /**
     * Hands a message to the page's window.XiaoAppJSBridge.
     */
    void postToJs(String json) {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        AppLog.infoIf(getLogTag(), json, false);
        webView.evaluateJavascript("javascript:window.XiaoAppJSBridge.postMessage('" + json.replace("\\", "\\\\").replace("'", "\\'") + "')", new LogValueCallback(this));
    }

    private void postAnswer(int callbackId, ChooseCourseAppData data, Gson gson) {
        ChooseCourseAppMessage appMessage = new ChooseCourseAppMessage();
        appMessage.setResponseId(callbackId);
        appMessage.setResponseData(data);
        postToJs(gson.toJson(appMessage));
    }

    /**
     * Answers a call with retType SUCCESS / FAILURE and a message.
     */
    void sendResult(String retType, String message, int callbackId, Gson gson) {
        ChooseCourseAppData data = new ChooseCourseAppData();
        data.setRetType(retType);
        data.setMessage(message);
        postAnswer(callbackId, data, gson);
    }

    /**
     * Answers getLocation: FAILURE without a location, else SUCCESS with its coordinates.
     */
    void sendLocationResult(Location location, int callbackId, Gson gson) {
        ChooseCourseAppData data = new ChooseCourseAppData();
        if (location == null) {
            data.setRetType("FAILURE");
        } else {
            data.setRetType("SUCCESS");
            data.setLatitude(location.getLatitude());
            data.setLongitude(location.getLongitude());
            data.setAccuracy(location.getAccuracy());
        }
        postAnswer(callbackId, data, gson);
    }

    Location findBestLocation() {
        return ChooseCourseJsBridge.getInstance().findBestLocation(getContext());
    }

    private static ChooseCourseJsData readData(ChooseCourseJsMessage message, Gson gson) {
        return message.getData() == null ? null : gson.fromJson(message.getData(), ChooseCourseJsData.class);
    }

    /**
     * getUserInfo: the token and the mall token of the config; the config is fetched first when
     * there is none or the page asks for a refresh.
     */
    void handleGetUserInfo(ChooseCourseJsMessage message, Gson gson) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = readData(message, gson);
        if (!ChooseCourseManager.getInstance().hasConfig() || (data != null && data.isRefresh())) {
            ConfigRequestCallback callback = new ConfigRequestCallback(this, message, gson);
            ChooseCourseManager.getInstance().requestConfig(callback);
            addLifecycleTask(callback);
            return;
        }
        ChooseCourseAppData appData = new ChooseCourseAppData();
        appData.setPhone(UserSession.getInstance().getToken());
        appData.setXhmallToken(ChooseCourseManager.getInstance().getConfig().getH5Token());
        postAnswer(message.getCallbackId(), appData, gson);
    }

    /**
     * navigateTo: opens the url in a new choose-course page one level deeper.
     */
    void handleNavigateTo(ChooseCourseJsMessage message, Gson gson) {
        ChooseCourseJsData data = readData(message, gson);
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            return;
        }
        ChooseCourseCommonWebActivity.startWithUrlForResult(this, data.getUrl(), depth + 1, data.getMethod(),
                gson.toJson(data.getHeaders()), gson.toJson(data.getBody()));
    }

    /**
     * navigateBack: closes delta pages; this page closes and hands delta - 1 to the page below.
     * The tab itself (not in a ChooseCourseCommonWebActivity) never closes.
     */
    void handleNavigateBack(ChooseCourseJsMessage message, Gson gson) {
        ChooseCourseJsData data = readData(message, gson);
        if (data == null) {
            return;
        }
        closeWithDelta(data.getDelta());
    }

    private void closeWithDelta(int delta) {
        Activity activity = getActivity();
        if (delta <= 0 || !(activity instanceof ChooseCourseCommonWebActivity)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("delta", delta - 1);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * getLocation: asks for the location permissions, then answers with the best last known
     * location.
     */
    void handleGetLocation(ChooseCourseJsMessage message, Gson gson) {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        getPermissions(permissions, 2004, new WebLocationPermissionCallback(this, message, gson));
    }

    /**
     * requestUPMSUnionPay: channel "01" pays in the WeChat mini program, the others through the
     * unified pay plugin, whose result goes back to the page.
     */
    void handleRequestPayment(ChooseCourseJsMessage message, Gson gson) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = readData(message, gson);
        if (data == null || data.getPayData() == null || TextUtils.isEmpty(data.getPayChannel())) {
            return;
        }
        if ("01".equals(data.getPayChannel())) {
            ChooseCourseJsBridge.getInstance().pay(gson.toJson(data), null, getContext());
            return;
        }
        UnifyPayPlugin payPlugin = UnifyPayPlugin.getInstance(getContext());
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = data.getPayChannel();
        payRequest.payData = data.getPayData().toString();
        payPlugin.setListener(new WebPayResultCallback(this, gson, message));
        payPlugin.sendPayRequest(payRequest);
    }

    /**
     * downloadImageToPhotosAlbum: saves the image at url into the gallery.
     */
    void handleDownloadImage(ChooseCourseJsMessage message, Gson gson) {
        ChooseCourseJsData data = readData(message, gson);
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            return;
        }
        new QRCodeDownloader().download(this, data.getUrl(), new WebSaveResultCallback(this, message, gson));
    }

    /**
     * shareAppMessage: shares the template's "content" command; the answer follows
     * CommandShareActivity's result.
     */
    void handleShareAppMessage(ChooseCourseJsMessage message, Gson gson) {
        ChooseCourseJsData data = readData(message, gson);
        if (data == null || data.getTemplateInfo() == null) {
            return;
        }
        for (Template template : data.getTemplateInfo()) {
            if ("content".equals(template.getName())) {
                pendingShareCallbackId = message.getCallbackId();
                CommandShareActivity.startForResult(this, template.getValue());
                return;
            }
        }
    }

    /**
     * contactCustService: opens the manual service page.
     */
    void handleManualService(ChooseCourseJsMessage message, Gson gson) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ManualServiceWebActivity.start(getContext());
        sendResult("SUCCESS", "跳转课程咨询成功", message.getCallbackId(), gson);
    }

    /**
     * switchTab: /cmall, /learning and /mine open that tab of the main screen.
     */
    void handleSwitchTab(ChooseCourseJsMessage message, Gson gson) {
        ChooseCourseJsData data = readData(message, gson);
        if (data == null || TextUtils.isEmpty(data.getPath())) {
            return;
        }
        switch (data.getPath()) {
            case "/cmall":
                MainActivity.start(getContext(), MainActivity.POSITION_CHOOSE);
                break;
            case "/learning":
                MainActivity.start(getContext(), MainActivity.POSITION_LEARN);
                break;
            case "/mine":
                MainActivity.start(getContext(), MainActivity.POSITION_ME);
                break;
            default:
                sendResult("FAILURE", "跳转失败", message.getCallbackId(), gson);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHARE_COMMAND) {
            boolean shared = resultCode == Activity.RESULT_OK;
            if (pendingShareCallbackId >= 0) {
                sendResult(shared ? "SUCCESS" : "FAILURE", shared ? "分享成功" : "分享取消", pendingShareCallbackId, new Gson());
                pendingShareCallbackId = -1;
            }
            ChooseCourseJsBridge.getInstance().onShareResult(shared, !shared);
        } else if (requestCode == REQUEST_CODE_WEB && resultCode == Activity.RESULT_OK && data != null) {
            // A page above closed with navigateBack: keep closing while delta is left.
            closeWithDelta(data.getIntExtra("delta", 0));
        }
    }

    /**
     * The JS object "XiaoAppNativeBridge". Messages arrive on a WebView thread and are handled on
     * the main thread.
     */
    static class JsBridge {
        final ChooseCourseBaseWebFragment fragment;
        private final Handler handler = new Handler(Looper.getMainLooper());

        JsBridge(ChooseCourseBaseWebFragment fragment) {
            this.fragment = fragment;
        }

        @JavascriptInterface
        public void postMessage(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            handler.post(new JsMessageTask(this, json));
        }
    }

    /**
     * Reports the end of each load to the fragment: loaded, or failed when an error came first.
     */
    static class PageClient extends WebViewClient {
        final ChooseCourseBaseWebFragment fragment;

        PageClient(ChooseCourseBaseWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (fragment.getWebView() == null || !fragment.isActive()) {
                return;
            }
            if (!fragment.loadFailed) {
                fragment.onPageLoaded();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            AppLog.infoIf(fragment.getLogTag(), "onReceivedError " + errorCode + " " + description, false);
            fragment.loadFailed = true;
            if (fragment.getWebView() != null && fragment.isActive()) {
                fragment.onLoadError();
            }
        }
    }
}
