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
import com.tencent.smtt.sdk.WebView;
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

public class ChooseCourseJsBridge {
    private static ChooseCourseJsBridge instance;
    private final String logTag = "TabChooseCourseFragment";
    private CallBackFunction pendingPayCallback;
    private CallBackFunction pendingShareCallback;

    public CallBackFunction getPendingPayCallback() {
        return this.pendingPayCallback;
    }

    public void jumpToTab(String paramString, CallBackFunction paramJsResponseCallback, Context paramContext) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(paramString, ChooseCourseJsData.class);
        if ((data == null) || (TextUtils.isEmpty(data.getPath()))) {
            return;
        }
        switch (data.getPath()) {
            case "/cmall":
                MainActivity.start(paramContext, 0);
                return;
            case "/learning":
                MainActivity.start(paramContext, 1);
                return;
            case "/mine":
                MainActivity.start(paramContext, 2);
                return;
            default:
                sendResult("FAILURE", "跳转失败", paramJsResponseCallback);
        }
    }

    public void pay(String paramString, CallBackFunction paramJsResponseCallback, Context paramContext) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(paramString, ChooseCourseJsData.class);
        if ((data == null) || (data.getPayData() == null)) {
            return;
        }
        if (TextUtils.isEmpty(data.getPayChannel())) {
            return;
        }
        // Channel "01" is paid through the WeChat mini program
        if (data.getPayChannel().equals("01")) {
            IWXAPI api = WeChatShare.INSTANCE.getApi();
            if (!api.isWXAppInstalled()) {
                ToastUtils.showToastWithDefaultOffset(paramContext, "您还未安装微信", null, 1, 1);
                return;
            }
            this.pendingPayCallback = paramJsResponseCallback;
            WXEntryActivity.setMinProogramType(1);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            JsonObject payData = data.getPayData();
            req.userName = payData.has("userName") ? payData.get("userName").getAsString() : "";
            req.path = payData.has("path") ? payData.get("path").getAsString() : "";
            req.miniprogramType = payData.has("miniprogramType") ? payData.get("miniprogramType").getAsInt() : 0;
            api.sendReq(req);
            return;
        }
        UnifyPayPlugin payPlugin = UnifyPayPlugin.getInstance(paramContext);
        UnifyPayRequest localPayRequest = new UnifyPayRequest();
        localPayRequest.payChannel = data.getPayChannel();
        localPayRequest.payData = data.getPayData().toString();
        payPlugin.setListener(new PayResultCallback(this, paramJsResponseCallback));
        payPlugin.sendPayRequest(localPayRequest);
    }

    public static ChooseCourseJsBridge getInstance() {
        if (instance == null) {
            synchronized (ChooseCourseJsBridge.class) {
                instance = new ChooseCourseJsBridge();
            }
        }
        return instance;
    }

    public void getUserInfo(String paramString, CallBackFunction paramJsResponseCallback, WebView paramWebView) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(paramString, ChooseCourseJsData.class);
        if ((!ChooseCourseManager.getInstance().hasConfig()) || ((data != null) && (data.isRefresh()))) {
            ChooseCourseManager.getInstance().requestConfig(new ChooseCourseConfigCallback(this, paramWebView, paramJsResponseCallback));
            return;
        }
        ChooseCourseAppData appData = new ChooseCourseAppData();
        appData.setPhone(UserSession.getInstance().getToken());
        appData.setXhmallToken(ChooseCourseManager.getInstance().getConfig().getH5Token());
        if (paramJsResponseCallback != null) {
            paramJsResponseCallback.onCallBack(new Gson().toJson(appData));
        }
    }

    public void openWebForResult(String paramString, CallBackFunction paramJsResponseCallback, int paramInt, Fragment paramFragment) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(paramString, ChooseCourseJsData.class);
        if ((data == null) || (TextUtils.isEmpty(data.getUrl()))) {
            return;
        }
        Gson gson = new Gson();
        ChooseCourseCommonWebActivity.startWithUrlForResult(paramFragment, data.getUrl(), paramInt + 1, data.getMethod(), gson.toJson(data.getHeaders()), gson.toJson(data.getBody()));
    }

    public void goBackWithDelta(String paramString, CallBackFunction paramJsResponseCallback, int paramInt, Activity paramActivity) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(paramString, ChooseCourseJsData.class);
        if ((data == null) || (data.getDelta() <= 0) || !(paramActivity instanceof ChooseCourseCommonWebActivity) || (paramInt < 0)) {
            return;
        }
        // The remaining delta is handed back so the previous page can keep closing
        Intent intent = new Intent();
        intent.putExtra("delta", data.getDelta() - 1);
        paramActivity.setResult(-1, intent);
        paramActivity.finish();
    }

    public void openShareCommand(String paramString, CallBackFunction paramJsResponseCallback, ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(paramString, ChooseCourseJsData.class);
        if ((data == null) || (data.getTemplateInfo() == null) || (data.getTemplateInfo().size() <= 0)) {
            return;
        }
        Iterator<Template> localIterator = data.getTemplateInfo().iterator();
        while (localIterator.hasNext()) {
            Template template = localIterator.next();
            if (template.getName().equals("content")) {
                this.pendingShareCallback = paramJsResponseCallback;
                CommandShareActivity.startForResult(paramChooseCourseBaseWebFragment, template.getValue());
                return;
            }
        }
    }

    public void requestLocation(CallBackFunction paramJsResponseCallback, ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        List<String> localArrayList = new ArrayList<>();
        localArrayList.add("android.permission.ACCESS_FINE_LOCATION");
        localArrayList.add("android.permission.ACCESS_COARSE_LOCATION");
        paramChooseCourseBaseWebFragment.getPermissions(localArrayList, 2004, new LocationPermissionCallback(this, paramChooseCourseBaseWebFragment, paramJsResponseCallback));
    }

    // Picks the most accurate last known location among the enabled providers
    Location findBestLocation(Context paramContext) {
        LocationManager locationManager = (LocationManager) paramContext.getSystemService("location");
        Location bestLocation = null;
        for (String provider : locationManager.getProviders(true)) {
            Location localLocation = locationManager.getLastKnownLocation(provider);
            if (localLocation == null
                    || bestLocation != null && !(localLocation.getAccuracy() < bestLocation.getAccuracy())) {
                continue;
            }
            bestLocation = localLocation;
        }
        return bestLocation;
    }

    void sendLocation(Location paramLocation, CallBackFunction paramJsResponseCallback) {
        ChooseCourseAppData localChooseCourseAppData = new ChooseCourseAppData();
        if (paramLocation == null) {
            localChooseCourseAppData.setRetType("FAILURE");
        } else {
            localChooseCourseAppData.setRetType("SUCCESS");
            localChooseCourseAppData.setLatitude(paramLocation.getLatitude());
            localChooseCourseAppData.setLongitude(paramLocation.getLongitude());
            localChooseCourseAppData.setAccuracy(paramLocation.getAccuracy());
        }
        if (paramJsResponseCallback != null) {
            paramJsResponseCallback.onCallBack(new Gson().toJson(localChooseCourseAppData));
        }
    }

    public void openCourseConsult(String paramString, CallBackFunction paramJsResponseCallback, Context paramContext) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ManualServiceWebActivity.start(paramContext);
        sendResult("SUCCESS", "跳转课程咨询成功", paramJsResponseCallback);
    }

    public void submitUrlForSave(String paramString, CallBackFunction paramJsResponseCallback, ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ChooseCourseJsData data = new Gson().fromJson(paramString, ChooseCourseJsData.class);
        if ((data == null) || (TextUtils.isEmpty(data.getUrl()))) {
            return;
        }
        new QRCodeDownloader().download(paramChooseCourseBaseWebFragment, data.getUrl(), new SaveResultCallback(this, paramJsResponseCallback));
    }

    public void onShareResult(boolean paramBoolean, boolean paramBoolean2) {
        try {
            if (paramBoolean) {
                sendResult("SUCCESS", "分享成功", this.pendingShareCallback);
            } else if (paramBoolean2) {
                sendResult("FAILURE", "分享取消", this.pendingShareCallback);
            } else {
                sendResult("FAILURE", "分享失败", this.pendingShareCallback);
            }
        } catch (Exception e) {
            AppLog.warnWithStack("TabChooseCourseFragment", e);
        }
    }

    public void sendResult(String paramString1, String paramString2, CallBackFunction paramJsResponseCallback) {
        ChooseCourseAppData localChooseCourseAppData = new ChooseCourseAppData();
        localChooseCourseAppData.setRetType(paramString1);
        localChooseCourseAppData.setMessage(paramString2);
        if (paramJsResponseCallback != null) {
            paramJsResponseCallback.onCallBack(new Gson().toJson(localChooseCourseAppData));
        }
    }

    public void openWxPushPage(Activity paramActivity) {
        StringBuilder localStringBuilder = new StringBuilder();

        localStringBuilder.append("&clientVersion=");
        localStringBuilder.append(AppInfoUtil.getVersionName(paramActivity));
        localStringBuilder.append("&os=");
        localStringBuilder.append(Uri.encode(Build.BRAND));
        localStringBuilder.append("_");
        localStringBuilder.append(Uri.encode(Build.MODEL));
        localStringBuilder.append("&osVersion=");
        localStringBuilder.append(Build.VERSION.RELEASE);
        localStringBuilder.append("&netType=");
        localStringBuilder.append(NetworkUtil.getNetworkTypeString(paramActivity));

        if (UserSession.getInstance().isLoggedIn()) {
            TitleWebActivity.start(paramActivity, H5Urls.getSupportUrl() + "?nickname=" + Uri.encode(UserSession.getInstance().getStudent().getName()) + "&avatar=" + Uri.encode(UserSession.getInstance().getStudent().getPortraitUrl()) + "&openid=" + Uri.encode(String.valueOf(UserSession.getInstance().getStudentId())) + "&d-wx-push=1" + localStringBuilder.toString(), paramActivity.getString(R.string.mine_keep_in_touch));
            return;
        } else {
            TitleWebActivity.start(paramActivity, H5Urls.getSupportUrl() + "?d-wx-push=1" + localStringBuilder.toString(), paramActivity.getString(R.string.mine_keep_in_touch));
            return;
        }
    }
}
