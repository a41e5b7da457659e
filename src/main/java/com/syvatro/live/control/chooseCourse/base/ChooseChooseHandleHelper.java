/*
 * Turns requests from embedded H5 pages into native actions and answers each one through the
 * CallBackFunction it was given, usually as Gson-serialized ChooseCourseAppData with status 200 or
 * 400 and a short Chinese message. Most handlers parse the page's JSON into ChooseCourseJsData,
 * then read login state from AccountManager and LoginPreferences, start activities, ask for
 * permissions, or launch WeChat or the UnifyPay plugin. Some flows finish later in another
 * component: the helper keeps the page's callback in a public field (mScanQRCodeFunction,
 * wxPayCallback, shareCommandCallback) and a later call such as handleScanQRCodeResult or
 * shareCommandResultCallJs answers it. Storing must therefore come before the result call, and a
 * newer request of the same kind replaces the callback still waiting. Callers reach one shared
 * instance through getIns.
 */
package com.syvatro.live.control.chooseCourse.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.gf.GfTokenBean;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.response.chooseCourse.H5Token;
import com.synolor.common.network.constant.WebUrls;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.other.H5DataHelper;
import com.synolor.common.sharedPreferences.commonh5.CommonH5Preferences;
import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.GfTokenCallBack;
import com.synolor.common.util.KLog;
import com.synolor.common.util.NetworkUtil;
import com.synolor.common.util.XToast;
import com.synolor.common.wxShare.H5ShareDialog;
import com.synolor.common.wxShare.ShareUtil;
import com.synolor.common.wxShare.WXShardProxy;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.base.view.fragment.BaseFragment;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.webview.CallBackFunction;
import com.syvatro.live.MainActivity;
import com.syvatro.live.R;
import com.syvatro.live.control.camera.CommonQRCodeActivity;
import com.syvatro.live.control.chooseCourse.base.appcalljs.ChooseCourseAppData;
import com.syvatro.live.control.chooseCourse.base.appcalljs.StudentInfo;
import com.syvatro.live.control.chooseCourse.base.jscallapp.ChooseCourseJsData;
import com.syvatro.live.control.chooseCourse.base.jscallapp.H5ShareContent;
import com.syvatro.live.control.chooseCourse.base.jscallapp.Template;
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity;
import com.syvatro.live.control.chooseCourse.sharecommand.view.CommandShareActivity;
import com.syvatro.live.control.chooseCourse.util.QRCodeDownloader;
import com.syvatro.live.control.personal.TogecaoWebActivity;
import com.syvatro.live.control.studious.detail.StudiousDetailActivity;
import com.syvatro.live.wxapi.WXEntryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public class ChooseChooseHandleHelper {
    /**
     * Pending callback of the latest scan request; set by handleScanQRCode, answered and cleared
     * by handleScanQRCodeResult, so a scan answers the page at most once.
     */
    public CallBackFunction mScanQRCodeFunction;
    /**
     * Tag for the KLog calls made on location denial, UnifyPay reply errors and share result
     * errors.
     */
    public final String logTag = "TabChooseCourseFragment";
    public static ChooseChooseHandleHelper instance;


    /**
     * Creates the instance the first time it finds the static field null and returns the stored
     * instance afterwards.
     */
    public static ChooseChooseHandleHelper getIns() {
        if (instance == null){
            synchronized (ChooseChooseHandleHelper.class) {
                instance = new ChooseChooseHandleHelper();
            }
        }
        return instance;
    }

    /**
     * Gets no fresh fix: it only reads each enabled provider's cached last known location and
     * keeps the one with the smallest accuracy radius, e.g. gps at 12 m beats network at 40 m.
     * Returns null when no provider is enabled or none has a cached fix. Location permission must
     * already be granted, which handleJsGetLocation requests first.
     */
    public final Location findBestLocation(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        List<String> matchingProviders = locationManager.getProviders(true);

        Location bestResult = null;
        for (String provider: matchingProviders) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // The comparison is strict, so on equal accuracy the provider listed earlier is
                // kept.
                if (bestResult == null || location.getAccuracy() < bestResult.getAccuracy()) {
                    bestResult = location;
                }
            }
        }
        return bestResult;
    }

    /**
     * @param retType  SUCCESS/FAILURE
     */
    public void callbackResult(String retType, String message, CallBackFunction callBack) {
        // Only the exact text "SUCCESS" gives status 200; "FAILURE" or any other value gives 400,
        // and the message is sent both inside the JSON and as the callback's message.
        ChooseCourseAppData data = new ChooseCourseAppData();
        data.setRetType(retType);
        data.setMessage(message);
        // Every reply built here carries channel 6.
        data.setChannel(6);
        if (callBack != null){
            callBack.onCallBack(new Gson().toJson(data), retType.equals("SUCCESS")?200:400, message);
        }
    }

    /**
     * A null location becomes a FAILURE reply with status 400 and no coordinates; otherwise
     * latitude, longitude and accuracy are sent with 200.
     */
    public final void callbackLocation(Location location, CallBackFunction callBack) {
        ChooseCourseAppData data = new ChooseCourseAppData();
        String message;
        int statusCode;
        if (location == null){
            statusCode = 400;
            message = "失败";
            data.setRetType("FAILURE");
        }else{
            statusCode = 200;
            message = "成功";
            data.setRetType("SUCCESS");
            data.setLatitude(location.getLatitude());
            data.setLongitude(location.getLongitude());
            data.setAccuracy(location.getAccuracy());
        }
        if (callBack != null) callBack.onCallBack(new Gson().toJson(data), statusCode, message);
    }

    /**
     * Opens the page-supplied URL in whatever app the user picks from a chooser; nothing here
     * downloads. The page gets status 200 with its own request echoed as soon as the chooser is
     * started, and a null request or URL returns without any answer.
     */
    public void downLoadContract(ChooseCourseJsData data, CallBackFunction function,Context context) {
        if (data == null || data.getUrl() == null) return;
        Intent view = new Intent();
        view.setAction(Intent.ACTION_VIEW);
        view.setData(Uri.parse(data.getUrl()));
        //在Activity的context中不添加Flag,在其他context添加Flag
        if (!(context instanceof Activity)){
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(view, "请选择浏览器"));
        if (function != null){
            function.onCallBack(new Gson().toJson(data), 200, "成功");
        }
    }

    /**
     * Saves an already decoded bitmap through QRCodeDownloader in the given fragment and answers
     * when the downloader calls back. A null bitmap is answered at once with a toast and status
     * 400, and no save is tried.
     */
    public void downloadImageBitmapToPhotosAlbum(Context context, Bitmap bitmap, CallBackFunction callBack, CommonFragment fragment) {
        if (bitmap == null) {
            ChooseCourseAppData data = new ChooseCourseAppData();
            data.setChannel(6);
            XToast.show(context,"图片解析错误", null, 1, 1);
            if (callBack != null) callBack.onCallBack(new Gson().toJson(data), 400, "图片解析错误");
            return;
        }

        QRCodeDownloader downloader = new QRCodeDownloader();
        downloader.startDownload(fragment,bitmap, new Function2<Integer, String, Void>() {
            @Override
            public Void invoke(Integer result, String getBitmapResult) {
                ChooseCourseAppData data = new ChooseCourseAppData();
                data.setChannel(6);
                // The downloader's first argument is treated as success only when it is 0; its
                // second argument is shown in the failure text or, on success, as where the image
                // was saved.
                if (result.intValue() != 0) {
                    XToast.show(context,"保存失败："+getBitmapResult, null, 1, 1);
                    if (callBack != null) callBack.onCallBack(new Gson().toJson(data), 400, "保存失败："+getBitmapResult);
                } else {
                    XToast.show(context,"保存成功", null, 1, 1);
                    if (callBack != null) callBack.onCallBack(new Gson().toJson(data), 200, "图片已保存到：" + getBitmapResult);
                }
                return null;
            }
        });
    }

    /**
     * An empty URL returns without answering the page. Unlike the bitmap variant, the reply uses
     * callbackResult with fixed messages and does not pass on the downloader's text.
     */
    public void downloadImageUrlToPhotosAlbum(String url,CallBackFunction callBack, CommonFragment fragment) {
        if (TextUtils.isEmpty(url)) return;
        QRCodeDownloader downloader = new QRCodeDownloader();
        downloader.startDownload(fragment,url, new Function2<Integer, String, Void>() {
            @Override
            public Void invoke(Integer result, String getBitmapResult) {
                if (result.intValue() == 0) {
                    callbackResult("SUCCESS", "保存成功", callBack);
                } else {
                    callbackResult("FAILURE", "保存失败", callBack);
                }
                return null;
            }
        });
    }

    /**
     * Payment callback kept until the payment result arrives elsewhere and is fetched through
     * getWxPayFunction; each new pay request overwrites it and nothing here clears it.
     */
    public CallBackFunction wxPayCallback;
    /**
     * Set by handleJsShareAppMessage and answered by shareCommandResultCallJs; it is not cleared
     * after answering, so a later result reuses it.
     */
    public CallBackFunction shareCommandCallback;

    public CallBackFunction getWxPayFunction() {
        return wxPayCallback;
    }

    /**
     * Maps the login outcome to SUCCESS/FAILURE, and so to status 200/400, through callbackResult.
     */
    public void loginResultCallJs(boolean success, CallBackFunction function) {
        callbackResult(success?"SUCCESS":"FAILURE", success?"登录成功":"未登录", function);
    }

    /**
     * Fetches nothing: it sends the GF token currently stored in LoginPreferences, so a failed
     * call still carries whatever token is stored (possibly empty) with status 400. isException
     * only picks the status and message, and the log notes only whether the token is empty.
     */
    public void gfTokenCallbackData(CallBackFunction callBack,boolean isException) {
        Log.e("gfToken", "gfTokenCallbackData: " );
        if (callBack == null) return;
        GfTokenBean mGfTokenBean = new GfTokenBean();
        mGfTokenBean.setToken(LoginPreferences.getGfToken(BaseApplication.getApplication()));
        Log.e("gfToken", "gfTokenCallbackData: token "+(TextUtils.isEmpty(mGfTokenBean.getToken())?"empty":"set"));
        callBack.onCallBack(new Gson().toJson(mGfTokenBean), isException?400:200, isException?"失败":"成功");
    }

    /**
     * Bundles phone, H5 token from ChooseCourseConfigHelper, app token, GF token, branch id and
     * the student profile into one reply. The logging runs before the null-callback check.
     * getLoginStudent() is dereferenced without a null check, so callers here use it only once
     * hasUserLogined() is true.
     */
    public void userCallbackData(CallBackFunction callBack,boolean isException) {
        String gfToken = LoginPreferences.getGfToken(BaseApplication.getApplication());
        Log.e("home", "userCallbackData: gfToken" +(TextUtils.isEmpty(gfToken)?" empty":" set") );
        String branchId = LoginPreferences.getBranchId(BaseApplication.getApplication());
        Log.e("home", "userCallbackData: branchId" + branchId);
        if (callBack == null) return;
        ChooseCourseAppData data = new ChooseCourseAppData();
        data.setPhone(AccountManager.getInstance().getLoginPhone());
        data.setXhmallToken(ChooseCourseConfigHelper.getInstance().getH5Token());
        data.setAppToken(AccountManager.getInstance().getLoginToken());
        data.setGfToken(gfToken);
        data.setBranchId(branchId);

        StudentInfo info = new StudentInfo();
        // A student without a grade sends empty strings for both grade id and grade name.
        info.setGradeId(AccountManager.getInstance().getLoginStudent().getGrade() == null ?
                "" : AccountManager.getInstance().getLoginStudent().getGrade().getId());
        info.setGradeName(AccountManager.getInstance().getLoginStudent().getGrade() == null ?
                "" : AccountManager.getInstance().getLoginStudent().getGrade().getName());
        info.setStudentId(AccountManager.getInstance().getLoginStudentId());
        info.setStudentName(AccountManager.getInstance().getLoginStudent().getName());

        info.setXhBossId(AccountManager.getInstance().getLoginStudent().getXhBossID());
        info.setSsBossId(AccountManager.getInstance().getLoginStudent().getSsBossID());

        info.setGender(AccountManager.getInstance().getLoginStudent().getGender());
        info.setSchool(AccountManager.getInstance().getLoginStudent().getSchool());

        data.setStudentInfo(info);
        callBack.onCallBack(new Gson().toJson(data), isException?400:200, isException?"失败":"成功");
    }


    /**
     * Explicit nulls for a visitor; with default Gson settings null fields are left out of the
     * JSON, so the page gets none of these keys, with status 200.
     */
    public void visitorCallbackData(CallBackFunction callBack) {
        if (callBack == null) return;
        ChooseCourseAppData data = new ChooseCourseAppData();
        data.setPhone(null);
        data.setXhmallToken(null);
        data.setAppToken(null);
        data.setStudentInfo(null);
        callBack.onCallBack(new Gson().toJson(data), 200, "成功");
    }

    /**
     * Builds statistics flags from the stored curriculum tags and always replies 200. Each known
     * tag sets its flag to "1", unknown tags are ignored, repeats change nothing, and a null array
     * leaves all three at "0"; e.g. ["shuangshi","xhOneOnOne","x"] gives ss "1", jpkt "0", oo "1".
     */
    public void handleStatsInfo(CallBackFunction callBack) {
        String[] curriculumTag = LoginPreferences.getCurriculumTag(BaseApplication.getApplication());
        boolean hasSS = false;
        boolean hasJPKT = false;
        boolean hasOO = false;
        if (curriculumTag != null) {
            for (String tag : curriculumTag) {
                switch (tag) {
                    case "shuangshi":
                        hasSS = true;
                        break;
                    case "shiRenKeTang":
                        hasJPKT = true;
                        break;
                    case "xhOneOnOne":
                        hasOO = true;
                        break;
                }
            }
        }
        ChooseCourseAppData data = new ChooseCourseAppData();
        data.setSsFlag(hasSS ? "1" : "0");
        data.setJpktFlag(hasJPKT ? "1" : "0");
        data.setOoFlag(hasOO ? "1" : "0");

        ChooseCourseCity mChooseCityConfig = ChooseCourseConfigHelper.getInstance().getChooseCityConfig();
        // Enrollment city is set only when a city config exists and its name is non-empty.
        if (mChooseCityConfig != null && !TextUtils.isEmpty(mChooseCityConfig.getCityName())){
            data.setEnrollmentCity(mChooseCityConfig.getCityName());
        }

        // Grade and city come only from a logged-in student; a missing grade or location gives an
        // empty string.
        if (AccountManager.getInstance().hasUserLogined()){
            data.setStudentGrade(
                    AccountManager.getInstance().getLoginStudent().getGrade()==null ? "" :
                            AccountManager.getInstance().getLoginStudent().getGrade().getName()
            );
            data.setStudentCity(AccountManager.getInstance().getLoginStudent().getLocation() != null ?
                    AccountManager.getInstance().getLoginStudent().getLocation().getCity() : "");
        }
        if (callBack != null){
            callBack.onCallBack(new Gson().toJson(data), 200, "成功");
        }
    }

    public void handlePlatformInfo(CallBackFunction callBack) {
        if (callBack == null) return;
        ChooseCourseAppData data = new ChooseCourseAppData();
        data.setBrand(Build.BRAND);
        data.setModel(Build.MODEL);
        // Reports the SDK level, not the release name, e.g. "Android 33".
        data.setSystem("Android "+Build.VERSION.SDK_INT);
        //statusBar
        data.setStatusBarHeight(DisplayUtil.getStatusBarHeight(BaseApplication.getApplication()));
        callBack.onCallBack(new Gson().toJson(data), 200, "成功");
    }

    /**
     * Asks the fragment for fine and coarse location with request code 2004; both outcomes answer
     * through callbackLocation, so the page always hears back once the permission result arrives.
     */
    public void handleJsGetLocation(CallBackFunction callBack, ChooseCourseBaseWebFragment fragment) {
        List<String> permissionList = new ArrayList<String>();//权限
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        fragment.getPermissions(permissionList, 2004, new BaseFragment.PermissionResultListener() {
            @Override
            public void onSuccess(List<String> grantedPermissionList) {
                //get location
                Location bestLocation = findBestLocation(fragment.getContext());
                callbackLocation(bestLocation, callBack);
            }
            @Override
            public void onFailed(List<String> grantedPermissionList, List<String> deniedPermissionList) {
                // Whether a lookup happens depends only on coarse access: if coarse is denied the
                // page gets a FAILURE reply; if only fine is denied the cached-location search
                // still runs with coarse access.
                boolean fineLocation = deniedPermissionList.indexOf(Manifest.permission.ACCESS_FINE_LOCATION) >= 0;
                boolean coarseLocation = deniedPermissionList.indexOf(Manifest.permission.ACCESS_COARSE_LOCATION) >= 0;
                KLog.i(logTag, "fineDenied:"+fineLocation+"  coarseDenied:"+coarseLocation, false);
                //callback
                callbackLocation(coarseLocation ? null : findBestLocation(fragment.getContext()), callBack);
            }
        });
    }

    /**
     * A destroyed page (null fragment) gets status 400 with an empty data string at once.
     */
    public void handleScanQRCode(Fragment fragment, ChooseCourseJsData data, CallBackFunction callBack) {
        String title = "";
        String desc = "";
        if (fragment == null){
            if (callBack != null) callBack.onCallBack("", 400, "页面已销毁");
            return;
        }
        // Title and description default to empty but, when data is present, are taken as returned,
        // null included.
        if (data != null){
            title = data.getTitle();
            desc = data.getDescription();
        }
        // Stored before the scanner starts so the result can reach this callback through
        // handleScanQRCodeResult; an earlier pending scan callback is dropped unanswered.
        mScanQRCodeFunction = callBack;
        CommonQRCodeActivity.start(fragment, title, desc);
    }

    /**
     * Delivers a scan result to the pending callback once and then clears it; a result arriving
     * with nothing pending is dropped.
     */
    public void handleScanQRCodeResult(String result) {
        if (mScanQRCodeFunction != null){
            ChooseCourseAppData data = new ChooseCourseAppData();
            data.setQrCodeResult(result);
            mScanQRCodeFunction.onCallBack(new Gson().toJson(data), 200, "扫描成功");
        }
        mScanQRCodeFunction = null;
    }

    /**
     * Maps an exact, case-sensitive path to a MainActivity tab index: "/learning" 1, "/cmall" 0,
     * "/mine" 5, "/studious" 4. A successful switch sends no reply; only an unknown path gets a
     * FAILURE answer, and a null or empty path returns silently.
     */
    public void handleJsSwitchTab(String jsData, CallBackFunction callBack, Context context) {
        ChooseCourseJsData data = new Gson().fromJson(jsData, ChooseCourseJsData.class);
        if (data == null || TextUtils.isEmpty(data.getPath())) return;
        switch (data.getPath()){
            case "/learning":
                MainActivity.start(context, 1);
                break;
            case "/cmall":
                MainActivity.start(context, 0);
                break;
            case "/mine":
                MainActivity.start(context, 5);
                break;
            case "/studious":
                MainActivity.start(context, 4);
                break;
            default:
                callbackResult("FAILURE", "跳转失败", callBack);
                break;
        }
    }

    /**
     * When logged in, it first refreshes the GF token over the network and then replies with the
     * stored token, not the value handed to onSuccess; a failed refresh replies 400. When logged
     * out it replies 400 at once with whatever token is stored.
     */
    public void handleGetGfToken(String jsData, CallBackFunction callBack) {
        Log.e("loadH5", "handleGetGfToken: " );
        if (AccountManager.getInstance().hasUserLogined()){
            ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(new GfTokenCallBack() {
                @Override
                public void onFailed(String errMsg) {
                    Log.e("loadH5", "handleGetGfToken onFailed: " );
                    gfTokenCallbackData(callBack,true);
                }

                @Override
                public void onSuccess(String gfToken) {
                    Log.e("loadH5", "handleGetGfToken onSuccess: " );
                    gfTokenCallbackData(callBack,false);
                }
            });
        }else{
            gfTokenCallbackData(callBack,true);
        }
    }

    /**
     * Opens the feedback web page with device details appended as a query string. The shared
     * parameters start with "&" so they follow the "?" part built below; only the brand_model
     * value is URL-encoded, e.g. brand "ACME" and model "X 1" become "ACME_X+1".
     */
    public void handleFeedbackClick(Activity activity) {
        StringBuilder params = new StringBuilder();
        params.append("&clientVersion=").append(AppInfoUtil.getVersionName(activity))
                .append("&os=").append(encodeParam(Build.BRAND+"_"+Build.MODEL)).append("&osVersion=").append(Build.VERSION.RELEASE)
                .append("&netType=").append(NetworkUtil.getNetworkTypeString(activity));

        // A logged-in user adds encoded nickname and avatar plus the student id as openid; a
        // visitor gets only the fixed flag and device parameters.
        if (AccountManager.getInstance().hasUserLogined()){
            TogecaoWebActivity.start(activity,
                    WebUrls.getToGeCaoWebUrl()+"?nickname=" + encodeParam(AccountManager.getInstance().getLoginStudent().getName()) +
                            "&avatar=" + encodeParam(AccountManager.getInstance().getLoginStudent().getPortraitUrl()) + "&openid=" +
                            AccountManager.getInstance().getLoginStudentId() + "&d-wx-push=1" + params.toString(),activity.getString(R.string.feedback));
        }else{
            TogecaoWebActivity.start(activity, WebUrls.getToGeCaoWebUrl()+"?d-wx-push=1" + params.toString(), activity.getString(R.string.feedback));
        }
    }

    /**
     * String.valueOf turns a null value into the text "null", which is then encoded. If the
     * charset is rejected, the raw text is used instead.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Parses the page request and hands its URL to downloadImageUrlToPhotosAlbum; a missing or
     * empty URL returns without answering.
     */
    public void handleJsDownloadImageToPhotosAlbum(String jsData, CallBackFunction callBack, CommonFragment mFragment) {
        ChooseCourseJsData data = new Gson().fromJson(jsData, ChooseCourseJsData.class);
        if (data == null || TextUtils.isEmpty(data.getUrl())) return;
        downloadImageUrlToPhotosAlbum(data.getUrl(), callBack, mFragment);
    }

    /**
     * Launches a WeChat mini program at its customer-service page through a new IWXAPI; the page
     * receives no answer from this method.
     */
    public void handleJsContactCustService(String jsData, CallBackFunction callBack, Context context) {
        String gh_original_id = "YOUR_MINIPROGRAM_ORIGINAL_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = gh_original_id;
        String path =  "/pagesMine/CustomerService/index";
        req.path = path;
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Acts only when delta is positive, the host is ChooseCourseCommonWebActivity and h5Level is
     * not negative; otherwise it does nothing and sends no answer. It finishes this page with
     * RESULT_OK and returns delta minus one, e.g. delta 3 closes this page and reports 2 to the
     * page below.
     */
    public void handleJsNavigateBack(String jsData, CallBackFunction callBack, int h5Level, Activity activity) {
        ChooseCourseJsData data = new Gson().fromJson(jsData, ChooseCourseJsData.class);
        if (data == null) return;
        if (data.getDelta()>0 && activity instanceof ChooseCourseCommonWebActivity){
            Log.e("h5Url", "handleJsNavigateBack "+jsData+"===h5Level:"+h5Level);
            if (h5Level >=0 ){
                Intent intent = new Intent();
                intent.putExtra("delta", data.getDelta()-1);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * Opens a new web activity for result one level deeper, e.g. from level 0 to 1, passing the
     * HTTP method plus headers and body serialized back to JSON; Gson writes a null headers or
     * body as the text "null". A missing URL returns silently.
     */
    public void handleJsNavigateTo(String jsData, CallBackFunction callBack, int h5Level, Fragment fragment) {
        ChooseCourseJsData data = new Gson().fromJson(jsData, ChooseCourseJsData.class);
        if (data == null || TextUtils.isEmpty(data.getUrl())) return;
        Log.e("postMessage", "handleJsNavigateTo "+jsData+"===h5Level:"+h5Level);

        Gson gson = new Gson();
        ChooseCourseCommonWebActivity.startWithUrlForResult(fragment, data.getUrl(), h5Level+1, data.getMethod(), gson.toJson(data.getHeaders()), gson.toJson(data.getBody()));
    }

    /**
     * pay_type is set to 20 before the request is checked, so it changes even when an incomplete
     * request makes the method return without answering.
     */
    public void handleJsRequestAllInPay(String jsData, CallBackFunction callBack,Context context,Fragment fragment){
        WXEntryActivity.pay_type = 20;
        ChooseCourseJsData data = new Gson().fromJson(jsData, ChooseCourseJsData.class);
        if (data == null || data.getPayData() == null || TextUtils.isEmpty(data.getPayChannel())) return;

        // Only the exact channel "01" goes through a WeChat mini program; every other channel
        // opens a URL built from the pay data.
        if (data.getPayChannel().equals("01")){
            IWXAPI api = WXShardProxy.INSTANCE.getMIWXAPI();
            boolean isWeChatInstalled = api.isWXAppInstalled();
            // Without WeChat installed the page gets a toast and status 400 with empty data, and
            // no callback is stored.
            if (!isWeChatInstalled){
                XToast.show(context,"您还未安装微信", null, 1, 1);
                if (callBack != null) callBack.onCallBack("", 400, "您还未安装微信");
                return;
            }else{//接收backCall
                this.wxPayCallback = callBack;
            }
            // setMinProogramType(1) runs before the mini program is launched.
            WXEntryActivity.setMinProogramType(1);

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            JsonObject payData = data.getPayData();
            // Missing keys in payData become an empty user name, an empty path and program type 0.
            req.userName = (payData.has("userName")?payData.get("userName").getAsString():""); // 填小程序原始id
            String path =  (payData.has("path")?payData.get("path").getAsString():"");//拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.path = path;
            req.miniprogramType = (payData.has("miniprogramType")?payData.get("miniprogramType").getAsInt(): 0);
            api.sendReq(req);
        }else{
            // The callback is stored before the launch so the later payment result has somewhere
            // to go.
            this.wxPayCallback = callBack;
            JsonObject payData = data.getPayData();
            String path =  (payData.has("path")?payData.get("path").getAsString():"");
            try {
                Intent intent;
                // The whole "payinfo=..." text is encoded a second time so it travels as one query
                // value; e.g. path "a?b=1" becomes "a%3Fb%3D1" inside, then
                // "payinfo%3Da%253Fb%253D1".
                String query = URLEncoder.encode("payinfo="+ URLEncoder.encode(path,"UTF-8"),"UTF-8");
                String urlPath = path + "&thirdPartSchema=" +URLEncoder.encode("xhjy://","UTF-8") + "&query=" + query;
                Uri uri = Uri.parse(urlPath);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is added here whatever kind of context is passed in, unlike
                // downLoadContract.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                callbackResult("FAILURE", "支付失败", callBack);
            }
        }

    }

    /**
     * pay_type is set to 10 before validation. Channel "01" follows the same WeChat mini-program
     * path as handleJsRequestAllInPay; any other channel is sent to the UnifyPay plugin with the
     * pay data as JSON text.
     */
    public void handleJsRequestUPMSUnionPay(String jsData, CallBackFunction callBack,Context context) {
        WXEntryActivity.pay_type = 10;
        ChooseCourseJsData data = new Gson().fromJson(jsData, ChooseCourseJsData.class);
        if (data == null || data.getPayData() == null || TextUtils.isEmpty(data.getPayChannel())) return;
        if (data.getPayChannel().equals("01")){
            IWXAPI api = WXShardProxy.INSTANCE.getMIWXAPI();
            boolean isWeChatInstalled = api.isWXAppInstalled();
            if (!isWeChatInstalled){
                XToast.show(context,"您还未安装微信", null, 1, 1);
                if (callBack != null) callBack.onCallBack("", 400, "您还未安装微信");
                return;
            }else{//接收backCall
                this.wxPayCallback = callBack;
            }
            WXEntryActivity.setMinProogramType(1);

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            JsonObject payData = data.getPayData();
            req.userName = (payData.has("userName")?payData.get("userName").getAsString():""); // 填小程序原始id
            String path =  (payData.has("path")?payData.get("path").getAsString():"");//拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.path = path;
            req.miniprogramType = (payData.has("miniprogramType")?payData.get("miniprogramType").getAsInt(): 0);
            api.sendReq(req);
        }else{
            // This branch does not store wxPayCallback; its result comes only through the listener
            // below.
            UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(context);
            UnifyPayRequest request = new UnifyPayRequest();
            request.payChannel = data.getPayChannel();
            request.payData = data.getPayData().toString();
            // The listener is set before sendPayRequest so it is in place when the result arrives.
            unifyPayPlugin.setListener(new UnifyPayListener() {
                @Override
                public void onResult(String errCode, String errMsg) {
                    try {
                        ChooseCourseAppData mData = new ChooseCourseAppData();
                        mData.setResultCode(errCode);
                        try {
                            // When errMsg parses as JSON it is forwarded as resultInfo.
                            JsonObject resultInfo = new Gson().fromJson(errMsg,JsonObject.class);
                            mData.setResultInfo(resultInfo);
                        }catch (Exception e){
                            // A result that is not JSON reaches the page as the message.
                            mData.setMessage(errMsg);
                        }
                        // The reply is always status 200 here; the page has to judge success from
                        // resultCode.
                        if (callBack!= null)
                            callBack.onCallBack(new Gson().toJson(mData), 200, "成功");
                    }catch (Exception e){
                        // Errors while building or sending the reply are logged and not rethrown
                        // from the plugin callback.
                        KLog.throwable(logTag, e, true);
                    }
                }
            });
            unifyPayPlugin.sendPayRequest(request);
        }
    }

    /**
     * A missing video id returns silently; otherwise SUCCESS is sent as soon as the detail screen
     * has been started, tagged with an external-source label.
     */
    public void handleJsToStudiousDetail(String jsData, CallBackFunction callBack, Context context) {
        ChooseCourseJsData data = new Gson().fromJson(jsData, ChooseCourseJsData.class);
        if (data == null || data.getVideoId() == null) return;
        StudiousDetailActivity.Companion.start(context,data.getVideoId(),"外部来源");
        callbackResult("SUCCESS","打开好学视频详情页", callBack);
    }

    /**
     * Looks for the first template named "content", stores the callback and starts
     * CommandShareActivity for result with its value; later matches are ignored. With no match the
     * page gets no answer and no callback is stored.
     */
    public void handleJsShareAppMessage(String jsData, CallBackFunction callBack, ChooseCourseBaseWebFragment fragment) {

        ChooseCourseJsData data = new Gson().fromJson(jsData, ChooseCourseJsData.class);
        if (data == null || data.getTemplateInfo() == null || data.getTemplateInfo().size() <= 0) return;
        for (Template tmp : data.getTemplateInfo()){
            if (tmp.getName().equals("content")){
                this.shareCommandCallback = callBack;
                CommandShareActivity.startForResult(fragment, tmp.getValue());
                return;
            }
        }
    }

    /**
     * Reads or writes shared H5 key-value data through H5DataHelper and replies 200 with the JSON
     * the helper returns. The method must be exactly "get" or "set"; any other value, or null,
     * sends nothing.
     */
    public void handleH5Data(ChooseCourseJsData data, CallBackFunction callBack) {
        if (data == null || data.getMethod() == null) return;
        switch (data.getMethod()){
            case "get":
                JsonObject getJson = H5DataHelper.getInstance().getH5Data(data.getH5KeyArray());
                if (callBack != null){
                    ChooseCourseAppData appData = new ChooseCourseAppData();
                    appData.setH5DataJson(getJson);
                    callBack.onCallBack(new Gson().toJson(appData), 200, "成功");
                }
                break;
            case "set":
                JsonObject setJson = H5DataHelper.getInstance().setH5Data(data.getH5DataJson());
                if (callBack != null){
                    ChooseCourseAppData appData = new ChooseCourseAppData();
                    appData.setH5DataJson(setJson);
                    callBack.onCallBack(new Gson().toJson(appData), 200, "成功");
                }
                break;
        }
    }

    /**
     * Visitors get the empty visitor reply. A logged-in page asking for refresh waits for a new H5
     * token and is answered 200 or 400 by the outcome. Otherwise an in-memory token answers at
     * once, an empty stored token is fetched first, and a stored token answers at once. A null
     * parse result counts as no refresh.
     */
    public void handleJsGetUserInfo(String jsData, CallBackFunction callBack, WebView mWebView) {
        ChooseCourseJsData data = new Gson().fromJson(jsData, ChooseCourseJsData.class);
        if (!AccountManager.getInstance().hasUserLogined()){
            visitorCallbackData(callBack);
        }else if (data != null && data.isRefresh()){
            ChooseCourseConfigHelper.getInstance().getH5TokenFromHttps(new BaseNewSubscriber<H5Token>() {
                @Override
                public void onNewFailed(int code, String msg, H5Token data, boolean hasShowToast) {
                    userCallbackData(callBack, true);
                }

                @Override
                public void onNewSuccess(H5Token data) {
                    userCallbackData(callBack, false);
                }
            });
        }else{
            if (ChooseCourseConfigHelper.getInstance().hasH5Token()){
                userCallbackData(callBack,false);
            }else{
                if(TextUtils.isEmpty(CommonH5Preferences.getH5Token())){
                    ChooseCourseConfigHelper.getInstance().getH5TokenFromHttps(new BaseNewSubscriber<H5Token>() {
                        @Override
                        public void onNewFailed(int code, String msg, H5Token data, boolean hasShowToast) {
                            userCallbackData(callBack, true);
                        }

                        @Override
                        public void onNewSuccess(H5Token data) {
                            userCallbackData(callBack, false);
                        }
                    });
                }else{
                    userCallbackData(callBack,false);
                    // The reply has already gone out, so this background refresh with a null
                    // subscriber reports nothing to the page.
                    ChooseCourseConfigHelper.getInstance().getH5TokenFromHttps(null);
                }
            }
        }
    }

    /**
     * Maps the share outcome to three answers: success, cancelled or failed, the last two with
     * status 400. Errors while answering are logged instead of thrown.
     */
    public void shareCommandResultCallJs(boolean success, boolean isCancel) {
        try {
            if (success){
                 callbackResult("SUCCESS", "分享成功", shareCommandCallback);
            }else{
                if (isCancel){
                    callbackResult("FAILURE", "分享取消", shareCommandCallback);
                }else{
                    callbackResult("FAILURE", "分享失败", shareCommandCallback);
                }
            }
        }catch (Exception e){
            KLog.throwable(logTag, e, true);
        }
    }

    /**
     * Keeps only channels 1, 2, 3, 4 and 6, in that fixed order whatever the request order, with
     * repeats collapsed; e.g. [6,1,5,1] becomes [1,6]. getChannels() and getShareContent() are
     * used without null checks, so both must be present.
     */
    public void shareDialogMakePicture(ChooseCourseJsData data, CallBackFunction callBack, final CommonFragment fragment,final Activity mActivity) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (data.getChannels().contains(1)){
            list.add(1);
        }
        if(data.getChannels().contains(2)){
            list.add(2);
        } if(data.getChannels().contains(3)){
            list.add(3);
        }
        if(data.getChannels().contains(4)){
            list.add(4);
        }
        if(data.getChannels().contains(6)){
            list.add(6);
        }
        ShareUtil.h5share(mActivity, list, data.getShareType(), data.getShareContent().getTitle(),
                data.getShareContent().getContent(), data.getShareContent().getIcon(), data.getShareContent().getUrl(),data.getShareContent().getBase64Image(), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The dismissed dialog is cast to H5ShareDialog, so the listener relies on
                        // ShareUtil showing that dialog type.
                        H5ShareDialog dialog1 = (H5ShareDialog)dialog;

                        ChooseCourseAppData mAppData = new ChooseCourseAppData();
                        mAppData.setChannel(dialog1.getSelectedChannel());
                        // The selected channel decides the answer: -1 is a cancel yet still status
                        // 200; 1 and 2 give 400 with a WeChat-not-installed message when the app
                        // is missing; 3 and 4 do the same with a QQ message; any other channel,
                        // such as 6, is answered 200.
                        switch (mAppData.getChannel()) {
                            case -1 :
                                if (callBack != null)
                                    callBack.onCallBack(new Gson().toJson(mAppData), 200, "取消");
                                break;
                            case 1:
                            case 2:
                                if (dialog1.isSelectedInstall()){
                                    if (callBack != null)
                                        callBack.onCallBack(new Gson().toJson(mAppData), 200, "成功");
                                }else{
                                    if (callBack != null)
                                        callBack.onCallBack(new Gson().toJson(mAppData), 400, "您还未安装微信");
                                }
                                break;

                            case 3:
                            case 4:
                                if (dialog1.isSelectedInstall()){
                                    if (callBack != null)
                                        callBack.onCallBack(new Gson().toJson(mAppData), 200, "成功");
                                }else{
                                    if (callBack != null)
                                        callBack.onCallBack(new Gson().toJson(mAppData), 400, "您还未安装QQ");
                                }
                                break;
                            default:
                                if (callBack != null)
                                    callBack.onCallBack(new Gson().toJson(mAppData), 200, "成功");
                                break;
                        }
                    }
                });
    }

    /**
     * Shares a WeChat mini program only when both shareContent and its miniprogram are present. If
     * either is missing, or the share call returns false, the page gets 400 with the
     * WeChat-not-installed message.
     */
    public void shareMiniProgram(ChooseCourseJsData data , CallBackFunction callBack,Context context) {

        boolean isSuc = false;
        if (data.getShareContent() != null && data.getShareContent().getMiniprogram() != null){
            H5ShareContent.MiniProgram miniProgram = data.getShareContent().getMiniprogram();
            isSuc = WXShardProxy.INSTANCE.sharedMiniProgram(context,
                    miniProgram.getWebpageUrl(),miniProgram.getMiniprogramType(),miniProgram.getUserName(),miniProgram.getPath(),
                    miniProgram.getTitle(),miniProgram.getDesc(),miniProgram.getBase64Thumb(), 1, null);
        }
        if (callBack!= null){
            ChooseCourseAppData appData = new ChooseCourseAppData();
            // The reply echoes only the first requested channel, and only when the channel list is
            // not empty.
            if (!SystemUtil.isEmpty(data.getChannels()))
                appData.setChannel(data.getChannels().get(0));
                callBack.onCallBack(new Gson().toJson(appData), isSuc?200:400, isSuc?"成功":"您还未安装微信");
        }
    }
    /**
     * Static pass-through to callbackLocation on the given instance.
     */
    public static void sendLocationCallback(ChooseChooseHandleHelper chooseChooseHandleHelper, Location bestLocation, CallBackFunction callBack) {
        chooseChooseHandleHelper.callbackLocation(bestLocation,  callBack);
    }

    /**
     * Static pass-through to findBestLocation on the given instance.
     */
    public static Location fetchBestLocation(ChooseChooseHandleHelper chooseChooseHandleHelper, Context context) {
        return chooseChooseHandleHelper.findBestLocation(context);
    }
}
