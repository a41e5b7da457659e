/*
 * Hosts a web page in an abstract activity whose subclasses supply the start URL, and lets the
 * page drive native screens through a JavaScript bridge. Page scripts call redirect on the object
 * registered as "Callback". It moves to the UI thread and passes the action name and string
 * arguments to callNative, which opens other screens, shares, shows toasts or stores share data.
 * WebViewClientImpl and XWebChromeClient switch between the loading, page and error views, set the
 * title and show or hide the share button, sharing mIsError and mShareInfo as state. File inputs
 * on the page go out through startPickImage and come back through onActivityResult to a pending
 * callback; onCreate loads getTargetUrl right after super.onCreate, so the views set in
 * initializeViews must exist by then.
 */
package com.synolor.common.base.view.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.example.common.arouter.ArouterUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synolor.common.R;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.reponse.share.ShareInfo;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.common.widget.webView.ProgressWebView;
import com.synolor.common.wxShare.ShareUtil;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.KeyBoardUtil;
import com.synolor.framework.util.ViewUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.synolor.framework.widget.imageview.cropper.CropImage;

import java.util.ArrayList;

/**
 * Subclasses must implement getTargetUrl and may override needDelayShow, checkShare, onProgress100
 * and getJsInterface to change when the page is revealed, what happens at full progress and which
 * bridge object pages see.
 */
public abstract class CommonWebViewActivity2 extends CommonActivity {

    public LImageRImageTitle mTitleBar;
    public ProgressWebView mWebView;
    public GifTipsView mGifTipsView;
    public CommonTipsView mCommonTipsView;
    /**
     * Built during field initialization, so getJsInterface runs while the instance is being
     * constructed; initWebview later registers this object under the name "Callback".
     */
    public Object jsInterface = getJsInterface();

    /**
     * Set when a load fails and cleared only by the retry button; while true, full progress skips
     * checkShare and onProgress100, and onPageFinished leaves the error view in place.
     */
    public boolean mIsError = false;
    /**
     * Share data for the current page: filled by getShareInfo, read by the title-bar share button
     * and ShareTrajectory, and cleared by hideShare.
     */
    public ShareInfo mShareInfo;
    /**
     * Pending file-chooser callbacks: the single-Uri one comes from openFileChooser and the array
     * one from onShowFileChooser; deliverFileResult prefers the array callback when it is set, and
     * both are cleared after a result is handled.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Camera output Uri prepared on each startPickImage call and used as the result when the
     * chooser returns no usable data.
     */
    public Uri cameraImageUri;

    /**
     * Once FinishBuyCurriculum sets this, back closes the activity instead of moving back through
     * web history.
     */
    public boolean curriculumPurchased = false; //已购买课程

    /**
     * Dispatches a bridge action by name. Each case checks its argument count and returns silently
     * when there are too few arguments or a value fails to parse, and unknown names do nothing.
     * Example: ToXHLiveRoom with ["c1","3","12","s","p9"] routes to /app/liveRoom with classId c1,
     * mainClassId 3, courseNum 12, contractProductId s and courseId p9.
     */
    public void callNative(final String callback, final String[] arguments) {
        switch (callback) {
            case "ToXHReplay"://录播试听
            case "ToXHLiveRoom": //带着几个入参跳转直播课堂界面
                // Both replay and live-room actions need five arguments: class id, main class
                // number, course number, style (sent as contractProductId) and course id.
                if (arguments == null || arguments.length < 5) return;
                String classId = arguments[0];
                int maincls;
                int courseNum;
                // A non-numeric main class or course number aborts without navigating.
                try {
                    maincls = Integer.valueOf(arguments[1]);
                    courseNum = Integer.valueOf(arguments[2]);
                } catch (NumberFormatException e) {
                    return;
                }
                String style = arguments[3];
                String courseId = arguments[4];
                Bundle param = new Bundle();
                param.putString("classId", classId);
                param.putInt("mainClassId", maincls);
                param.putString("courseId", courseId);
                param.putString("contractProductId", style);
                param.putInt("courseNum", courseNum);
                ArouterUtil.route("/app", "/liveRoom", param);
                break;
            case "Toast":
                if (arguments == null || arguments.length < 1) return;
                XToast.show(this, arguments[0], null, 0, 1);
                break;
            case "MyCurriculumList"://跳转我的课程列表
                ArouterUtil.route("/app", "/myCurriculum");
                break;
            case "CurriculumDetail"://跳转课程详情
                if (arguments == null || arguments.length < 1) return;
                WebActivity.start(this, arguments[0]);
                break;
            case "CurriculumDetailNative"://跳转课程详情native页面
                if (arguments == null || arguments.length < 2) return; //参数不足不跳转
                String cId = arguments[0];
                String type = arguments[1];
                // The literal string "null", in any case, counts as a missing type, the same as
                // empty.
                if (TextUtils.isEmpty(type) || "null".equalsIgnoreCase(type)) return; //类型为空不跳转
                if ("shiRenKeTang".equals(type)) { //十人课堂
                    Bundle params = new Bundle();
                    params.putString("classId", cId);
                    ArouterUtil.route("/app", "/tenCurriculumDetail", params);
                } else if ("shuangshi".equals(type)) { //双师课程
                    // This branch reads up to index 8, so nine arguments are needed; when
                    // arguments[8] is exactly "true" the course id itself is sent as the class id,
                    // otherwise arguments[3] is.
                    if (arguments.length < 9) return;
                    String realId = arguments[2];
                    String paramClassId = arguments[3];
                    final String subjectName = arguments[7];
                    boolean recordClass = "true".equals(arguments[8]);
                    String orgClassId = recordClass ? cId : paramClassId;
                    Bundle params = new Bundle();
                    params.putString("curriculumId", cId);
                    params.putString("class_Id", orgClassId);
                    params.putString("subject_name", subjectName);
                    params.putBoolean("mSSRecorded", recordClass);
                    ArouterUtil.route("/app", "/ttCurriculumDetail", params);
                } else if ("xhOneOnOne".equals(type)) {//一对一课程
                    // Index 7 is read, so eight arguments are needed; the course id must hold
                    // grade and subject joined by an underscore, e.g. "5_2" gives grade_id 5 and
                    // subject_id 2, and an id without an underscore is ignored.
                    if (arguments.length < 8) return;
                    if (cId == null) return;
                    String[] infos = cId.split("_");
                    if (infos.length < 2) return;
                    String grade_id = infos[0];
                    String subject_id = infos[1];
                    String curriculum_name = arguments[4];
                    String subject_name = arguments[7];
                    Bundle params = new Bundle();
                    params.putString("curriculumId", cId);
                    params.putString("curriculum_name", curriculum_name);
                    params.putString("subject_id", subject_id);
                    params.putString("subject_name", subject_name);
                    params.putString("grade_id", grade_id);
                    ArouterUtil.route("/app", "/ooCurriculumDetail", params);
                } else if ("xhLive".equals(type)) { //直播课程
                    if (arguments.length < 3) return;
                    String curriculumProductId = arguments[2];
                    Bundle params = new Bundle();
                    params.putString("contractProductId", curriculumProductId);
                    ArouterUtil.route("/app", "/liveCurriculumDetail", params);
                }
                break;
            case "ShareTrajectory"://分享成长轨迹
                // Shares whatever getShareInfo stored last; with nothing stored the action does
                // nothing.
                if (mShareInfo == null) return;
                ShareUtil.share(this, mShareInfo.getTitle(), mShareInfo.getDesc(), mShareInfo.getImgUrl(), mShareInfo.getShareUrl());
                break;
            case "ShareCollage"://分享拼团课程
                // The first argument is a JSON object parsed into ShareInfo; malformed JSON or a
                // null result ends without sharing, and mShareInfo is left untouched here.
                if (arguments != null && arguments.length >= 1 && !TextUtils.isEmpty(arguments[0])) {
                    ShareInfo shareInfo;
                    try {
                        shareInfo = new Gson().fromJson(arguments[0], ShareInfo.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    if (shareInfo == null) return;
                    ShareUtil.share(this, shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getImgUrl(), shareInfo.getShareUrl());
                }
                break;
            case "FinishBuyCurriculum":
                curriculumPurchased = true;
                // Besides flipping the back-button behaviour, posts a purchase event on the app
                // bus for any subscribers.
                RxBus.getInstance().post(new RxEvents.CurriculumPurchasedEvent());
                break;
            case "NewWeb"://打开新的网页
                if (arguments == null || arguments.length < 1) return;
                WebActivity.start(this, arguments[0]);
                break;
            case "UserCenter": { //跳转个人中心，暂不用传值
                Bundle userCenterParam = new Bundle();
                // Position 1 is passed as the default tab of the main screen; nothing else is
                // sent.
                userCenterParam.putInt("default_position", 1);
                ArouterUtil.route("/app", "/main", userCenterParam);
                break;
            }
            case "getShareInfo"://获取分享配置
                if (arguments == null || arguments.length < 1) return;
                String args = arguments[0];
                // Empty or "null" payloads are skipped, leaving the previous share info and button
                // state as they were.
                if (TextUtils.isEmpty(args) || args.equals("null")) return;
                mShareInfo = null;
                mShareInfo = new Gson().fromJson(args, ShareInfo.class);
                // The share button is shown only when the WebView exists and the parsed info has a
                // title; otherwise it is hidden, though mShareInfo keeps whatever was parsed.
                if (mWebView == null || mWebView.getWebView() == null || mShareInfo == null || mShareInfo.getTitle() == null) {
                    mTitleBar.getRightImageView().setVisibility(View.GONE);
                    return;
                }
                mTitleBar.getRightImageView().setImageResource(R.drawable.signup_icon_share_topuse);
                mTitleBar.getRightImageView().setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard as the activity finishes; the back handling and the title-bar back
     * button both close through this override.
     */
    @Override
    public void finish() {
        super.finish();
        KeyBoardUtil.hideKeyboard(this);
    }

    /**
     * Keeps the title bar and share button in step with loading progress and routes page file
     * inputs to the image picker.
     */
    public class XWebChromeClient extends ProgressWebView.KWebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            setTitleBarTitle(title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At full progress the title is refreshed from the page, and checkShare and
            // onProgress100 run only if no load error was reported.
            if (newProgress == 100) {
                setTitleBarTitle(webView.getTitle());
                if (!mIsError) {
                    checkShare();
                    onProgress100();
                }
            }
            // At progress 10 or below, hideShare clears the share button and data left from the
            // previous page.
            if (newProgress <= 10) {
                hideShare();
            }

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // The single-Uri callback is stored until onFileChooserResult answers it.
            uploadMessage = valueCallback;
            startPickImage();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // The return value tells the WebView whether a chooser was launched; it is false when
            // starting the picker threw.
            uploadMessageAboveL = filePathCallback;
            return startPickImage();
        }
    }

    public void onProgress100() {
    }

    public void checkShare() {
    }

    /**
     * Does nothing unless the share button is currently visible, so mShareInfo survives when the
     * button was already hidden.
     */
    public void hideShare() {
        if (mWebView == null || mWebView.getWebView() == null || mTitleBar.getRightImageView().getVisibility() != View.VISIBLE)
            return;
        mTitleBar.getRightImageView().setVisibility(View.GONE);
        mShareInfo = null;
    }

    public abstract String getTargetUrl();

    /**
     * Subclasses return true to wait 800 ms after the page finishes before revealing the WebView.
     */
    public boolean needDelayShow() {
        return false;
    }

    public Object getJsInterface() {
        return new JavascriptInterface();
    }

    /**
     * Bridge object exposed to page scripts; redirect forwards to callNative through
     * runOnUiThread, because callNative touches views.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void redirect(final String name, final String[] args) {
            if (TextUtils.isEmpty(name)) {
                return;
            }

            // Checked before posting and again inside the runnable, because the activity can start
            // finishing between the two.
            if (isDestroyed() || isFinishing()) {
                return;
            }


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    callNative(name, args);
                }
            });
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_webview2;
    }

    /**
     * Attaches both clients and the bridge, then sets script, DOM storage, zoom and layout
     * options, appends the app marker to the user agent, and syncs cookies last.
     */
    public void initWebview() {
        mWebView.setWebChromeClient(new XWebChromeClient());
        mWebView.setWebViewClient(new WebViewClientImpl());
        mWebView.addJavascriptInterface(jsInterface, "Callback");

        WebSettings webSettings = mWebView.getWebView().getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            // never allow mixed content
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.getWebView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getWebView().setHorizontalScrollbarOverlay(true);
        mWebView.getWebView().setHorizontalScrollBarEnabled(true);

        String userAgent = webSettings.getUserAgentString();

        // With version code 42, a default agent "Mozilla/5.0 ..." becomes "Mozilla/5.0 ...
        // xiaoAndroidWebview,version=42".
        webSettings.setUserAgentString(userAgent + " " + getUserAgentString(this));

        webSettings.setGeolocationEnabled(false);

        syncCookies();
    }

    public static String getUserAgentString(Context context) {
        return "xiaoAndroidWebview,version=" + AppInfoUtil.getVersionCode(context);
    }

    /**
     * Builds five name=value cookies carrying the platform, app version code and name, app name
     * and the login token prefixed with "xfw:", then writes them for the fixed cookie domain.
     */
    public final void syncCookies() {
        ArrayList<String> cookies = new ArrayList<>();
        cookies.add("site=" + "android");
        cookies.add("AppVersionCode=" + AppInfoUtil.getVersionCode(this));
        cookies.add("AppVersionName=" + AppInfoUtil.getVersionName(this));
        cookies.add("AppName=" + "xhjy");
        cookies.add("teaching-sso-token=" + "xfw:" + AccountManager.getInstance().getLoginToken());
        setCookiesForUrl(".edu-app.example", cookies);
    }

    /**
     * Each cookie gets the fixed domain and path / appended whatever url is passed, so
     * "site=android" is stored as "site=android; Domain=<domain>; path=/". createInstance runs
     * first so the pre-API-21 sync path has an instance to use.
     */
    public final void setCookiesForUrl(String url, ArrayList<String> cookieList) {
        CookieSyncManager.createInstance(this);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if (cookieList.size() > 0) {
            for (String cookie : cookieList) {
                cookieManager.setCookie(url, cookie + "; Domain=" + ".edu-app.example" + "; path=/");
            }
        }

        //每次操作Cookie后进行同步
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Finds the views, wires the retry and share buttons, then configures the WebView; initWebview
     * has to come after mWebView is assigned.
     */
    @Override
    public void initializeViews() {
        mTitleBar = findViewById(R.id.title_view);
        mShareInfo = null;
        mGifTipsView = findViewById(R.id.loading_view);
        mWebView = findViewById(R.id.base_webview);
        mCommonTipsView = findViewById(R.id.common_tips_view);
        mCommonTipsView.setData(R.drawable.tips_not_net, getString(R.string.tips_no_network), getString(R.string.tips_onClick_refresh));
        mCommonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Clearing the error flag before reloading lets onPageFinished reveal the page
                // again.
                mIsError = false;
                mWebView.reLoad();
            }
        });
        mTitleBar.getRightImageView().setOnClickListener(new OnSingleClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSingleClick(View view) {
                if (mShareInfo == null || mShareInfo.getTitle() == null) return;
                // Falls back to the WebView's current URL when the share info has no share URL.
                ShareUtil.share(CommonWebViewActivity2.this, mShareInfo.getTitle(), mShareInfo.getDesc(), mShareInfo.getImgUrl(), TextUtils.isEmpty(mShareInfo.getShareUrl()) ? mWebView.getWebView().getUrl() : mShareInfo.getShareUrl());
            }
        });

        initWebview();
    }

    @Override
    public String getStatisticTag() {
        return "CommonWebViewActivity";
    }

    @Override
    public boolean isCutoutEnable() {
        return true;
    }

    @Override
    public boolean isContentFillStatusbar() {
        return true;
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setViewListeners() {
        mTitleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the page view at once and starts loading getTargetUrl, so subclasses must be able to
     * return it at this point.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDataView();
        mWebView.loadUrl(getTargetUrl());
        Log.e("WebView", "onCreate: " + getTargetUrl());
        mWebView.getWebView().requestFocus();
    }

    public void loadUrl(String targetUrl) {
        mWebView.loadUrl(targetUrl);
    }

    public class WebViewClientImpl extends WebViewClient {

        public WebViewClientImpl() {
            super();
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The page is revealed only while the activity is alive and no error was reported for
            // this load; otherwise the error view stays up.
            if (!isAlive() || mWebView == null || mIsError) {
                return;
            }

            if (!needDelayShow()) {
                showDataView();
            } else {
                // The delayed reveal checks liveness again because the activity may be destroyed
                // within the 800 ms.
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlive() && mWebView != null) {
                            showDataView();
                        }
                    }
                }, 800);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mIsError = true;
            showErrorView();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("WebView", "shouldOverrideUrlLoading: " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            try {
                KLog.e(getStatisticTag(), "onReceivedSslError " + (sslError == null ? "" : sslError.getUrl()), false);
                sslErrorHandler.cancel();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Shows the loading animation and sets the WebView to INVISIBLE, so it keeps its layout space
     * while hidden.
     */
    public void showLoadingView() {
        if (mWebView == null) return;
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, null);
        mCommonTipsView.setVisibility(View.GONE);
        mWebView.setVisibility(View.INVISIBLE);
    }

    public void showDataView() {
        if (mWebView == null) return;
        mGifTipsView.hide();
        mCommonTipsView.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the share button along with the WebView, so sharing cannot be offered for a failed
     * page.
     */
    public void showErrorView() {
        if (mWebView == null) return;
        mTitleBar.getRightImageView().setVisibility(View.GONE);
        mGifTipsView.hide();
        mCommonTipsView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
    }

    /**
     * Titles starting with "http" are treated as URLs and blanked; titles longer than 16
     * characters are cut to 16 plus "…", so a 20-character title shows its first 16 characters and
     * the ellipsis.
     */
    public void setTitleBarTitle(String title) {
        if (title != null && title.startsWith("http")) {
            title = null;
        }
        if (title != null && title.length() > 16) {
            title = title.substring(0, 16) + "…";
        }
        mTitleBar.setTitle(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 4130 is the request code startPickImage uses, so only picker results reach the
        // file-chooser handling.
        if (requestCode == 4130) {
            onFileChooserResult(resultCode, intent);
        }
    }

    /**
     * Answers whichever file callback is pending, then clears both. A cancelled result delivers
     * null. With no returned intent the camera Uri is used; otherwise the picked Uri or Uris are
     * used, falling back to the camera Uri when none are found.
     */
    public final void onFileChooserResult(int resultCode, Intent intent) {
        if (uploadMessage == null && uploadMessageAboveL == null) return;

        if (resultCode != Activity.RESULT_OK) {
            deliverFileResult(null);
            uploadMessage = null;
            uploadMessageAboveL = null;
            return;
        }

        if (intent == null) {
            deliverFileResult(cameraImageUri == null ? null : new Uri[]{cameraImageUri});
        } else {
            Uri[] result = null;
            if (uploadMessageAboveL != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // parseResult is used only from API 21; below that, result stays null and the
                    // camera fallback applies.
                    result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                }
            } else {
                Uri openFile = intent.getData();
                if (openFile != null) {
                    result = new Uri[]{openFile};
                }
            }
            if (result == null && cameraImageUri != null) result = new Uri[]{cameraImageUri};
            deliverFileResult(result);
        }

        uploadMessage = null;
        uploadMessageAboveL = null;
    }

    /**
     * The array callback gets the whole result; the single-Uri callback gets only the first Uri,
     * or null.
     */
    public final void deliverFileResult(Uri[] result) {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(result);
        } else {
            uploadMessage.onReceiveValue(result == null ? null : result[0]);
        }
    }

    /**
     * Prepares a fresh camera output Uri before launching the chooser, so a later result without
     * data can fall back to it.
     */
    public final boolean startPickImage() {
        Intent intent = CropImage.getPickImageChooserIntent(this.getApplicationContext());
        cameraImageUri = CropImage.getCaptureImageOutputUri(this.getApplicationContext());
        try {
            CommonWebViewActivity2.this.startActivityForResult(intent, 4130);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mWebView) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mWebView) {
            mWebView.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pressBack();
        }
        return false;
    }

    /**
     * After a purchase, back closes the screen outright. Otherwise it steps back in web history,
     * first hiding the current page's share state, and closes only when there is no history.
     */
    public boolean pressBack() {
        if (curriculumPurchased) {
            finish();
            return true;
        }
        if (mWebView.canGoBack()) {
            hideShare();
            mWebView.goBack();
        } else {
            finish();
        }
        return true;
    }

    /**
     * Detaches the WebView from its parent before clearing and destroying it, and nulls the field
     * so later checks for a null mWebView return early.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCutOutSafeInsetsGot(int safeInsetLeft, int safeInsetTop, int safeInsetRight, int safeInsetBottom) {
        // Pads the root's top by the cutout inset, or by the status bar height when the inset is
        // zero or negative; for example, inset 0 with a 24 px status bar gives 24 px of top
        // padding.
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom);
        View root = findViewById(R.id.root_layout);
        int stateHeight = safeInsetTop <= 0
                ? ViewUtil.getStatusBarHeight(this)
                : safeInsetTop;
        root.setPadding(root.getPaddingLeft(), stateHeight, root.getPaddingRight(), root.getPaddingBottom());
    }
}
