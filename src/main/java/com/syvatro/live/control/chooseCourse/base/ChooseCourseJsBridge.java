/*
 * Carries out the native side of requests that a course-selection web page sends over the JS
 * bridge: tab jumps, payment, user info, nested pages, going back, sharing, location, saving a QR
 * image, course consult and the support page. Most entry points return without any reply when the
 * user session is not logged in, and most parse their JSON argument into ChooseCourseJsData with
 * Gson. Replies go to the page's CallBackFunction as ChooseCourseAppData serialized to JSON. Some
 * replies are sent at once, and others are sent later by helper callbacks such as
 * PayResultCallback, LocationPermissionCallback, SaveResultCallback or ChooseCourseConfigCallback.
 * The shared instance from getInstance holds the pay and share callbacks between a request and the
 * result that arrives afterwards.
 */
package com.syvatro.live.control.chooseCourse.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.synolor.webview.CallBackFunction;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.synolor.common.account.UserSession;
import com.synolor.common.config.H5Urls;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.NetworkUtil;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.wxShare.WeChatShare;
import com.syvatro.live.MainActivity;
import com.syvatro.live.R;
import com.syvatro.live.common.activity.TitleWebActivity;
import com.syvatro.live.control.chooseCourse.base.appcalljs.ChooseCourseAppData;
import com.syvatro.live.control.chooseCourse.base.jscallapp.ChooseCourseJsData;
import com.syvatro.live.control.chooseCourse.base.jscallapp.Template;
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity;
import com.syvatro.live.control.chooseCourse.sharecommand.view.CommandShareActivity;
import com.syvatro.live.control.personal.ManualServiceWebActivity;
import com.syvatro.live.qrcode.QRCodeDownloader;
import com.syvatro.live.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One shared instance is used so that onShareResult and getPendingPayCallback see the callbacks
 * that openShareCommand and pay stored on an earlier call.
 */
public class ChooseCourseJsBridge {
    private static ChooseCourseJsBridge instance;
    private final String logTag = "TabChooseCourseFragment";
    /**
     * Set only by the mini-program branch of pay, and overwritten by each new such request, so
     * only the latest page callback is kept.
     */
    private CallBackFunction pendingPayCallback;
    /**
     * Set by openShareCommand when it opens the share screen and read by onShareResult; while it
     * is still null, sendResult skips the reply.
     */
    private CallBackFunction pendingShareCallback;

    /**
     * Returns the callback stored by the mini-program branch of pay; nothing in this class clears
     * it after use.
     */
    public CallBackFunction getPendingPayCallback() {
        return this.pendingPayCallback;
    }

    /**
     * Maps the page path to a MainActivity tab index: /cmall gives 0, /learning 1 and /mine 2, and
     * none of these sends a reply. An unknown path answers FAILURE, and a null or empty path gets
     * no reply at all.
     */
    public void jumpToTab(String json, CallBackFunction callback, Context context) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(json, ChooseCourseJsData.class);
        // Gson returns null for empty input, so an empty json string also ends up here.
        if ((data == null) || (TextUtils.isEmpty(data.getPath()))) {
            return;
        }
        switch (data.getPath()) {
            case "/cmall":
                MainActivity.start(context, 0);
                return;
            case "/learning":
                MainActivity.start(context, 1);
                return;
            case "/mine":
                MainActivity.start(context, 2);
                return;
            default:
                sendResult("FAILURE", "跳转失败", callback);
        }
    }

    /**
     * The route depends on payChannel. "01" launches a WeChat mini program and leaves the result
     * to whoever reads the stored callback. Any other channel goes to the UnifyPay plugin, whose
     * listener answers the page. Missing payData or an empty channel ends the call with no reply.
     */
    public void pay(String json, CallBackFunction callback, Context context) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(json, ChooseCourseJsData.class);
        if ((data == null) || (data.getPayData() == null)) {
            return;
        }
        if (TextUtils.isEmpty(data.getPayChannel())) {
            return;
        }
        // Channel "01" is paid through the WeChat mini program
        if (data.getPayChannel().equals("01")) {
            IWXAPI api = WeChatShare.INSTANCE.getApi();
            // Without WeChat installed, the user sees a toast and the page receives no reply.
            if (!api.isWXAppInstalled()) {
                ToastUtils.showToastWithDefaultOffset(context, "您还未安装微信", null, 1, 1);
                return;
            }
            // The callback is stored before sendReq, so it is already in place by the time a
            // mini-program result can come back.
            this.pendingPayCallback = callback;
            WXEntryActivity.setMinProogramType(1);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            JsonObject payData = data.getPayData();
            // Absent keys fall back to an empty string or type 0, so a payData with only some of
            // these keys still sends a request.
            req.userName = payData.has("userName") ? payData.get("userName").getAsString() : "";
            req.path = payData.has("path") ? payData.get("path").getAsString() : "";
            req.miniprogramType = payData.has("miniprogramType") ? payData.get("miniprogramType").getAsInt() : 0;
            api.sendReq(req);
            return;
        }
        // A new PayResultCallback wrapping this page's callback is set as the listener before the
        // request is sent, so the plugin's result reaches the page that asked.
        UnifyPayPlugin payPlugin = UnifyPayPlugin.getInstance(context);
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = data.getPayChannel();
        // The plugin receives payData as its JSON text, not as an object.
        payRequest.payData = data.getPayData().toString();
        payPlugin.setListener(new PayResultCallback(this, callback));
        payPlugin.sendPayRequest(payRequest);
    }

    /**
     * Creates the bridge on first use; later calls return that same object.
     */
    public static ChooseCourseJsBridge getInstance() {
        if (instance == null) {
            synchronized (ChooseCourseJsBridge.class) {
                instance = new ChooseCourseJsBridge();
            }
        }
        return instance;
    }

    /**
     * The reply puts the session token in the phone field and the H5 token from the cached config
     * in the Xhmall field. When no config is cached, or the page asks for a refresh, it requests
     * the config instead, and ChooseCourseConfigCallback answers once that arrives.
     */
    public void getUserInfo(String json, CallBackFunction callback, ChooseCourseBaseWebFragment fragment) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(json, ChooseCourseJsData.class);
        // A null data counts as no refresh request, so empty input with a cached config is
        // answered straight away.
        if ((!ChooseCourseManager.getInstance().hasConfig()) || ((data != null) && (data.isRefresh()))) {
            ChooseCourseManager.getInstance().requestConfig(new ChooseCourseConfigCallback(this, fragment, callback));
            return;
        }
        ChooseCourseAppData appData = new ChooseCourseAppData();
        appData.setPhone(UserSession.getInstance().getToken());
        appData.setXhmallToken(ChooseCourseManager.getInstance().getConfig().getH5Token());
        if (callback != null) {
            callback.onCallBack(new Gson().toJson(appData));
        }
    }

    /**
     * Opens a common web page one level deeper than the caller; a page at depth 0 opens its child
     * at depth 1. Headers and body are serialized again to JSON text, so when either is missing
     * Gson passes the text null. No reply is sent here.
     */
    public void openWebForResult(String json, CallBackFunction callback, int depth, Fragment fragment) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(json, ChooseCourseJsData.class);
        if ((data == null) || (TextUtils.isEmpty(data.getUrl()))) {
            return;
        }
        Gson gson = new Gson();
        ChooseCourseCommonWebActivity.startWithUrlForResult(fragment, data.getUrl(), depth + 1, data.getMethod(), gson.toJson(data.getHeaders()), gson.toJson(data.getBody()));
    }

    /**
     * Acts only inside ChooseCourseCommonWebActivity with a positive delta and a non-negative
     * depth, and otherwise returns quietly. It sends no reply on any path.
     */
    public void goBackWithDelta(String json, CallBackFunction callback, int depth, Activity activity) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(json, ChooseCourseJsData.class);
        if ((data == null) || (data.getDelta() <= 0) || !(activity instanceof ChooseCourseCommonWebActivity) || (depth < 0)) {
            return;
        }
        // The remaining delta is handed back so the previous page can keep closing
        Intent intent = new Intent();
        // With delta 3 the result carries 2 and this page closes; with delta 1 it carries 0.
        intent.putExtra("delta", data.getDelta() - 1);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Uses the first template named content to open the share screen for result, and keeps the
     * page callback for onShareResult. If there is no such template, nothing happens and the page
     * gets no reply.
     */
    public void openShareCommand(String json, CallBackFunction callback, ChooseCourseBaseWebFragment fragment) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(json, ChooseCourseJsData.class);
        if ((data == null) || (data.getTemplateInfo() == null) || (data.getTemplateInfo().size() <= 0)) {
            return;
        }
        Iterator<Template> iterator = data.getTemplateInfo().iterator();
        while (iterator.hasNext()) {
            Template template = iterator.next();
            if (template.getName().equals("content")) {
                this.pendingShareCallback = callback;
                CommandShareActivity.startForResult(fragment, template.getValue());
                return;
            }
        }
    }

    /**
     * Requests fine and coarse location together under request code 2004 and leaves the reply to
     * LocationPermissionCallback. This entry point does not check login.
     */
    public void requestLocation(CallBackFunction callback, ChooseCourseBaseWebFragment fragment) {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        fragment.getPermissions(permissions, 2004, new LocationPermissionCallback(this, fragment, callback));
    }

    // Picks the most accurate last known location among the enabled providers
    Location findBestLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        Location bestLocation = null;
        // getProviders(true) lists only the enabled providers, so a disabled provider's cached fix
        // is never considered.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // A fix replaces the current best only if it is the first non-null one or its accuracy
            // radius is strictly smaller. Radii of 30 then 10 keep the 10 m fix, and a tie keeps
            // the earlier fix. The result is null when no enabled provider has a cached fix.
            if (location == null
                    || bestLocation != null && !(location.getAccuracy() < bestLocation.getAccuracy())) {
                continue;
            }
            bestLocation = location;
        }
        return bestLocation;
    }

    /**
     * A null location is reported as FAILURE. Otherwise the reply is SUCCESS with latitude,
     * longitude and accuracy, and a null callback drops the reply.
     */
    void sendLocation(Location location, CallBackFunction callback) {
        ChooseCourseAppData appData = new ChooseCourseAppData();
        if (location == null) {
            appData.setRetType("FAILURE");
        } else {
            appData.setRetType("SUCCESS");
            appData.setLatitude(location.getLatitude());
            appData.setLongitude(location.getLongitude());
            appData.setAccuracy(location.getAccuracy());
        }
        if (callback != null) {
            callback.onCallBack(new Gson().toJson(appData));
        }
    }

    /**
     * Opens the manual service page and reports SUCCESS right away without waiting on that page;
     * json is not read.
     */
    public void openCourseConsult(String json, CallBackFunction callback, Context context) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ManualServiceWebActivity.start(context);
        sendResult("SUCCESS", "跳转课程咨询成功", callback);
    }

    public void submitUrlForSave(String json, CallBackFunction callback, ChooseCourseBaseWebFragment fragment) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(json, ChooseCourseJsData.class);
        if ((data == null) || (TextUtils.isEmpty(data.getUrl()))) {
            return;
        }
        // SaveResultCallback turns the downloader's result code into SUCCESS or FAILURE for this
        // page.
        new QRCodeDownloader().download(fragment, data.getUrl(), new SaveResultCallback(this, callback));
    }

    /**
     * shared takes priority over cancelled, and a result that is neither is reported as a plain
     * failure. An exception from the reply is logged and not thrown.
     */
    public void onShareResult(boolean shared, boolean cancelled) {
        try {
            if (shared) {
                sendResult("SUCCESS", "分享成功", this.pendingShareCallback);
            } else if (cancelled) {
                sendResult("FAILURE", "分享取消", this.pendingShareCallback);
            } else {
                sendResult("FAILURE", "分享失败", this.pendingShareCallback);
            }
        } catch (Exception e) {
            AppLog.warnWithStack("TabChooseCourseFragment", e);
        }
    }

    /**
     * The common reply shape used here and by SaveResultCallback is retType plus message as JSON;
     * a null callback means no reply is sent.
     */
    public void sendResult(String retType, String message, CallBackFunction callback) {
        ChooseCourseAppData appData = new ChooseCourseAppData();
        appData.setRetType(retType);
        appData.setMessage(message);
        if (callback != null) {
            callback.onCallBack(new Gson().toJson(appData));
        }
    }

    /**
     * Builds the support URL with device details always appended, and adds nickname, avatar and
     * the student id as openid when logged in. The query pieces start with & because they always
     * follow a parameter after ?. A logged-out URL reads
     * supportUrl?d-wx-push=1&clientVersion=…&os=…&osVersion=…&netType=….
     */
    public void openWxPushPage(Activity activity) {
        StringBuilder query = new StringBuilder();

        query.append("&clientVersion=");
        query.append(AppInfoUtil.getVersionName(activity));
        query.append("&os=");
        // Brand and model are encoded separately and then joined by a literal underscore, so a
        // space in the model becomes %20 while the underscore stays as it is.
        query.append(Uri.encode(Build.BRAND));
        query.append("_");
        query.append(Uri.encode(Build.MODEL));
        query.append("&osVersion=");
        query.append(Build.VERSION.RELEASE);
        query.append("&netType=");
        query.append(NetworkUtil.getNetworkTypeString(activity));

        if (UserSession.getInstance().isLoggedIn()) {
            TitleWebActivity.start(activity, H5Urls.getSupportUrl() + "?nickname=" + Uri.encode(UserSession.getInstance().getStudent().getName()) + "&avatar=" + Uri.encode(UserSession.getInstance().getStudent().getPortraitUrl()) + "&openid=" + Uri.encode(String.valueOf(UserSession.getInstance().getStudentId())) + "&d-wx-push=1" + query.toString(), activity.getString(R.string.mine_keep_in_touch));
            return;
        } else {
            TitleWebActivity.start(activity, H5Urls.getSupportUrl() + "?d-wx-push=1" + query.toString(), activity.getString(R.string.mine_keep_in_touch));
            return;
        }
    }
}
