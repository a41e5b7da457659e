/*
 * Base activity that shows the page URL from openAlbum in a progress web view, with a title bar,
 * an error tips view and a loading view. initializeViews wires the listeners and calls
 * launchCamera. launchCamera configures the settings, installs the chrome and view clients,
 * exposes a JsBridge to page script as "Callback", writes cookies and loads the URL. Page errors
 * set the shared loadFailed flag and swap the web view for the error view, and retry clears the
 * flag. File pick requests from the page go out through startActivityForResult and come back to
 * the stored callbacks. handleJsAction maps action names to navigation, sharing and toasts, and
 * shareInfo drives the share button.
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.ColorIds;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.event.RxEvents.CurriculumPurchasedEvent;
import com.synolor.common.network.bean.reponse.share.ShareInfo;
import com.synolor.common.network.bean.reponse.share.ShareParentInfo;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.common.widget.webView.ProgressWebView;
import com.synolor.common.wxShare.ShareDialogs;
import com.synolor.common.wxShare.WeChatShare;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.KeyboardUtils;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.widget.imageview.cropper.CropImage;

import java.util.ArrayList;

/**
 * web 页面基类，主要实现常用的方法。
 */

public abstract class CommonWebViewActivity extends CommonActivity {
    protected ProgressWebView webView;
    protected CommonTipsView tipsView;
    protected GifTipsView loadingView;
    protected LImageRTextTitle titleBar;
    /**
     * Set by onReceivedError and cleared by RetryClickListener. While true, onPageFinished keeps
     * the error view and progress 100 skips onLoadComplete.
     */
    public boolean loadFailed = false;
    /**
     * Created in the constructor by showTokenOutOfDateDialog, so an override of that method runs
     * before the subclass's own field initializers. The bridge is registered in launchCamera.
     */
    private Object jsBridge;
    /**
     * Single-URI callback from onFileChooserOpen. deliverFileUris uses it only when
     * uploadCallbackMulti is null.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Multi-URI callback from onShowFileChooser2. It takes priority in deliverFileUris, and both
     * callbacks are cleared after each result.
     */
    private ValueCallback<Uri[]> uploadCallbackMulti;
    /**
     * Camera output URI prepared before the chooser opens. It is the fallback result when the
     * returned intent carries no usable data.
     */
    private Uri pendingImageUri;
    /**
     * Parsed from the page's "getShareInfo" action. A non-null title makes the share button
     * visible, and requestCameraPermission and initializeViews reset it to null.
     */
    protected ShareInfo shareInfo;
    protected IWXAPI wxApi;
    /**
     * Set by the "FinishBuyCurriculum" action. Once true, back closes the activity instead of
     * stepping through web history.
     */
    private boolean buyFinished = false;

    public CommonWebViewActivity() {
        jsBridge = showTokenOutOfDateDialog();
    }

    @Override
    protected String getLogTag() {
        return CommonWebViewActivity.class.getSimpleName();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the soft keyboard is hidden even when finish comes from the
        // back button, a listener or a JS action.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);
        View rootView = findViewById(ViewIds.root_layout);
        // Uses the reported top inset as padding. When the inset is 0, the status-bar height is
        // used instead, so with a translucent status bar the content always starts below it.
        int statusBarPadding = top > 0 ? top : ScreenUtil.getStatusBarHeight(this);
        rootView.setPadding(rootView.getPaddingLeft(), statusBarPadding, rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_base_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        wxApi = WeChatShare.INSTANCE.getApi();
    }

    @Override
    public void initializeViews() {
        titleBar = findViewById(ViewIds.title_view);
        // Clears share data left from any earlier page before the new page can set it.
        shareInfo = null;
        loadingView = findViewById(ViewIds.loading_view);
        webView = findViewById(ViewIds.base_webview);
        tipsView = findViewById(ViewIds.common_tips_view);
        tipsView.setTips(DrawableIds.tips_not_net,
                getString(StringResources.net_error), getString(StringResources.tips_onClick_refresh));
        // Starts with the tips view hidden. The web view was assigned just above, so the null
        // guard in showWebView passes.
        showWebView();
        tipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));
        titleBar.getRightTextView().setTextColor(getResources().getColor(ColorIds.theme));
        titleBar.getRightTextView().setOnClickListener(new ShareClickListener(this));
        // Must run after webView and titleBar are found, because it installs the clients and loads
        // the first URL.
        launchCamera();
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(new BackClickListener(this));

    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Empty hook, called before onLoadComplete on each successful progress 100.
     */
    public void disposeRxSubscriptions() {

    }

    @Override
    protected void onDestroy() {
        // Tears the web view down before super.onDestroy and nulls the field. The null checks in
        // onPause, onResume, showWebView and showErrorView depend on this.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearWebView();
            webView.destroyWebView();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseWebView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeWebView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through handleBack. The method returns false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return false;
    }

    /**
     * Checks in order: a finished purchase closes the activity, available history goes back one
     * page, otherwise the activity closes. It returns true on every path.
     */
    protected boolean handleBack() {
        if (buyFinished) {
            finish();
            return true;
        }
        if (webView.canGoBack()) {
            // Hides the share button and drops shareInfo before going back, so the previous page
            // must send its share data again.
            requestCameraPermission();
            webView.goBack();
            return true;
        }
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Matches the request code used in startFileChooser; other codes are left to the base
        // class.
        if (requestCode == 4130) {
            handleFileChooserResult(resultCode, intent);
        }

    }

    /**
     * Object exposed to page script under the name "Callback". Its methods run on a thread other
     * than the UI thread, so redirect hands its work to runOnUiThread.
     */
    public class JsBridge {
        CommonWebViewActivity getActivity() {
            return CommonWebViewActivity.this;
        }

        /**
         * web界面跳转到另外一个界面
         */
        @JavascriptInterface
        public void redirect(String link, String[] args) {
            // Empty links and a closing or destroyed activity are ignored before any UI work is
            // posted.
            if (TextUtils.isEmpty(link)) {
                return;
            }
            if (isDestroyed() || isFinishing()) {
                return;
            }
            runOnUiThread(new SafeActivityCallRunnable(this, link, args));

        }

    }

    /**
     * Supplies the URL that launchCamera loads first.
     */
    protected abstract String openAlbum();

    /* 获取UA */
    public static String getUserAgentString(Context ctx) {
        // For version code 120 this gives "xiaoAndroidWebview,version=120". launchCamera appends
        // it after the default agent, separated by a space.
        String ua = "xiaoAndroidWebview" + ",version=" + AppInfoUtil.getVersionCode(ctx);
        return ua;
    }

    /**
     * Bridges ProgressWebView callbacks to the title, the load-complete hook and the file chooser.
     */
    protected class ProgressChromeClient implements ProgressWebView.WebChromeCallback {

        @Override
        public void onPageTitle(WebView view, String title) {
            updateTitle(title);
        }

        @Override
        public void onPageProgress(WebView view, int progress) {
            // Refreshes the title from the finished page. The load-complete hooks run only if no
            // error was reported during this load.
            if (progress == 100) {
                updateTitle(view.getTitle());
                if (!loadFailed) {
                    disposeRxSubscriptions();
                    onLoadComplete();
                }

            }
            // Early progress (10 or below) means a new page is loading, so the share button from
            // the previous page is hidden.
            if (progress <= 10) {
                requestCameraPermission();
            }
        }

        @Override
        public void onFileChooserOpen(ValueCallback<Uri> fileUploadCallback, String acceptType, String capture) {
            // Stores the single-file callback. The result reaches it later through
            // onActivityResult.
            uploadCallback = fileUploadCallback;
            startFileChooser();
        }

        @Override
        public boolean onShowFileChooser2(WebView view, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadCallbackMulti = uploadMsg;
            // Returns true only when the chooser activity was started, telling the web view a
            // result will follow.
            return startFileChooser();
        }

    }

    /**
     * 通过网络加载方式的资源，一般在资源加载完成才处理的事情。如：用js跳转的
     */
    public void onLoadComplete() {

    }

    /**
     * 隐藏右侧的分享按钮并清除分享信息
     */
    public void requestCameraPermission() {
        // Acts only while the web view exists. The share button is hidden and shareInfo is cleared
        // only if the button is currently visible.
        if (webView != null && webView.getWebView() != null) {
            if (titleBar.getRightTextView().getVisibility() == View.VISIBLE) {
                titleBar.getRightTextView().setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(titleBar.getRightTextView(), View.GONE);
                shareInfo = null;
            }
        }
    }

    /**
     * Clients and the "Callback" bridge are installed before any URL loads, so the first page
     * already gets progress events and the bridge.
     */
    protected void launchCamera() {
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new CommonWebViewClient());
        webView.addJavascriptInterface(jsBridge, "Callback");
        WebSettings webSettings = webView.getWebView().getSettings();
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        // 关闭webview自带的缩放功能
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTP content inside HTTPS pages is blocked.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.getWebView().setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getWebView().setHorizontalScrollbarOverlay(true);
        webView.getWebView().setHorizontalScrollBarEnabled(true);
        // Appends to the existing agent rather than replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + getUserAgentString(this));
        // Cookies are written before loadUrl so the first request carries them.
        syncWebCookies();
        webView.loadUrl(openAlbum());
        webView.getWebView().requestFocus();
    }

    private boolean startFileChooser() {
        Intent innerIntent = CropImage.getPickImageChooserIntent(getApplicationContext());
        // The output URI is prepared before the launch, even if the launch fails.
        pendingImageUri = CropImage.getCaptureImageOutputUri(getApplicationContext());
        try {
            startActivityForResult(innerIntent, 4130);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /* 加载图片 */
    private void loadShareImage(String imageUrl) {
        // Loads the image as a bitmap with Glide and passes it to WxShareImageTarget.
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(new WxShareImageTarget(this));
    }

    /**
     * Override to supply a different bridge object. It is called from the constructor.
     */
    protected Object showTokenOutOfDateDialog() {
        return new JsBridge();

    }


    /**
     * Shows the page and hides the error tips. It does nothing after onDestroy has nulled webView.
     */
    protected void showWebView() {
        if (webView == null) {
            return;
        }
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        webView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(webView, View.VISIBLE);


    }

    protected void showErrorView() {
        if (webView == null) {
            return;
        }
        // The share button is hidden along with the page, but shareInfo itself is kept.
        titleBar.getRightTextView().setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(titleBar.getRightTextView(), View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        webView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(webView, View.GONE);

    }

    protected void updateTitle(String title) {

        // Titles starting with "http" are URLs, not page titles, so none is shown.
        if (title != null && title.startsWith("http")) {
            title = null;
        }
        // A 20-character title becomes its first 16 characters followed by "…".
        if (title != null && title.length() > 16) {
            title = title.substring(0, 16) + "…";
        }
        titleBar.setTitle(title);
    }

    /**
     * Dispatches page actions by name. Unknown names fall through with no effect, and several
     * cases read args[0] without checking its length.
     */
    protected void handleJsAction(String action, String[] args) {
        switch (action) {
            case "FinishBuyCurriculum":
                buyFinished = true;
                RxBus.getInstance().post(new CurriculumPurchasedEvent());
                break;
            /*
            进入个人中心页
            * */
            case "UserCenter":
                Bundle bundle = new Bundle();
                // Opens the main screen with default_position 1 in the bundle.
                bundle.putInt("default_position", 1);
                com.example.common.arouter.ArouterUtil.route("/app", "/main", bundle);
                break;
            /*
            跳转课程列表
            * */
            case "MyCurriculumList":
                com.example.common.arouter.ArouterUtil.route("/app", "/myCurriculum");
                break;
            /*
            跳转课程详情
            * */
            case "CurriculumDetail":
                WebActivity.start(this, args[0]);
                break;
            case "getShareInfo":
                String shareInfoString = args[0];
                // The page may send the literal string "null", which is treated like an empty
                // value and leaves the current shareInfo untouched.
                if (!TextUtils.isEmpty(shareInfoString) && !shareInfoString.equals("null")) {
                    shareInfo = null;
                    shareInfo = new Gson().fromJson(shareInfoString, ShareInfo.class);
                    if (webView != null && webView.getWebView() != null && shareInfo != null && shareInfo.getTitle() != null) {
                        titleBar.getRightTextView().setText("分享");
                        titleBar.getRightTextView().setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(titleBar.getRightTextView(), View.VISIBLE);
                    } else {
                        titleBar.getRightTextView().setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(titleBar.getRightTextView(), View.GONE);
                    }
                }
                break;
            case "Toast":
                ToastUtils.showToastWithDefaultOffset(this, args[0], null, 0, 1);
                break;
            case "shareToGetTickets":
                // Sharing here needs a title and an image URL. Missing text falls back to a fixed
                // description, and a missing share URL falls back to the current page URL.
                if (shareInfo == null || shareInfo.getTitle() == null || shareInfo.getImgUrl() == null) {
                    return;
                }
                ShareDialogs.showShareDialog(this, shareInfo.getTitle(),
                        TextUtils.isEmpty(shareInfo.getDesc()) ? "示例学堂-你身边的清北名师直播课堂" : shareInfo.getDesc(),
                        shareInfo.getImgUrl(),
                        TextUtils.isEmpty(shareInfo.getShareUrl()) ? webView.getWebView().getUrl() : shareInfo.getShareUrl(),
                        shareInfo.isShareGetTicket() ? 1 : 0);
                break;
            case "ContinueBuyCurriculum":
                break;
            case "NewWeb":
                WebActivity.start(this, args[0]);
                break;
            case "CurriculumDetailNative":
                // Needs at least a course ID and a jump type. Each type then checks its own
                // argument count: "shuangshi" needs 4 and "xhOneOnOne" needs 6.
                if (args.length >= 2) {
                    String courseId = args[0];
                    String jumpType = args[1];
                    if (TextUtils.isEmpty(jumpType) || "null".equalsIgnoreCase(jumpType)) {
                        return;
                    }
                    //拾人课堂
                    if ("shiRenKeTang".equals(jumpType)) {
                        Bundle bundleShirentangye = new Bundle();
                        bundleShirentangye.putString("curriculumId", courseId);
                        com.example.common.arouter.ArouterUtil.route("/app", "/tenCurriculumDetail", bundleShirentangye);
                        //双师大课
                    } else if ("shuangshi".equals(jumpType)) {
                        if (args.length >= 4) {
                            String grade = args[2];
                            String classID = args[3];
                            Bundle bundleShuangshidake = new Bundle();
                            bundleShuangshidake.putString("curriculumId", courseId);
                            bundleShuangshidake.putString("class_Id", classID);
                            com.example.common.arouter.ArouterUtil.route("/app", "/ttCurriculumDetail", bundleShuangshidake);
                        }
                        //1V1
                    } else if ("xhOneOnOne".equals(jumpType)) {
                        if (args.length >= 6) {
                            // The course ID carries grade and subject, for example "3_7" gives
                            // grade_id "3" and subject_id "7". IDs without "_" end the action.
                            String[] gradePairs = courseId.split("_");
                            if (gradePairs.length < 2) {return;}
                            String grade = gradePairs[0];
                            String subjectId = gradePairs[1];
                            String curriculum_name = args[4];
                            Bundle bundleXiaohuo1v1 = new Bundle();
                            bundleXiaohuo1v1.putString("curriculumId", courseId);
                            bundleXiaohuo1v1.putString("curriculum_name", curriculum_name);
                            bundleXiaohuo1v1.putString("subject_id", subjectId);
                            bundleXiaohuo1v1.putString("grade_id", grade);
                            com.example.common.arouter.ArouterUtil.route("/app", "/ooCurriculumDetail", bundleXiaohuo1v1);
                        }
                    }
                }
                break;
            case "sharePicture":
                // Fails with a toast when the app the share targets is not installed, before any
                // argument is parsed.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.showToastWithDefaultOffset(this, "您还未安装微信", null, 0, 1);
                    return;
                }
                if (args != null && args.length >= 1) {
                    String url = args[0];
                    // args[0] is JSON for ShareParentInfo, and its url field is the image to load
                    // and share.
                    ShareParentInfo shareParentInfo = new Gson().fromJson(url, ShareParentInfo.class);
                    String imgUrl = shareParentInfo.getUrl();
                    loadShareImage(imgUrl);
                }
                break;
            case "ShareCollage":
                // A malformed JSON argument ends the action silently. Fields are passed through
                // without the default description or URL fallbacks.
                if (args != null && args.length >= 1 && !TextUtils.isEmpty(args[0])) {
                    ShareInfo s;
                    try {
                        s = new Gson().fromJson(args[0], ShareInfo.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    if (s == null) {
                        return;
                    }
                    ShareDialogs.showShareDialog(this, s.getTitle(),
                            s.getDesc(),
                            s.getImgUrl(),
                            s.getShareUrl(),
                            0);
                }
                break;
            case "ShareTrajectory":
                // Uses the shareInfo saved by "getShareInfo" and passes its fields as they are.
                if (shareInfo == null) {
                    return;
                }
                ShareDialogs.showShareDialog(this, shareInfo.getTitle(),
                        shareInfo.getDesc(),
                        shareInfo.getImgUrl(),
                        shareInfo.getShareUrl(),
                        0);
                break;
        }

    }

    /**
     * Routes a chooser result to whichever callback is pending. With RESULT_OK and no intent, the
     * camera URI is sent. With an intent, the multi callback parses it and the single callback
     * uses getData, with the camera URI as a fallback. Any other result code sends null.
     */
    private void handleFileChooserResult(int resultCode, Intent intent) {
        if (uploadCallback == null && uploadCallbackMulti == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                // A camera capture returns no intent, so the pre-made pendingImageUri is sent if
                // one exists.
                deliverFileUris(pendingImageUri == null ? null : new Uri[]{pendingImageUri});
            } else {
                Uri[] uris = null;
                if (uploadCallbackMulti != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Below API 21 nothing is parsed, so the camera URI fallback below
                        // applies.
                        uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    }
                } else {
                    Uri val = intent.getData();
                    uris = val == null ? null : new Uri[]{val};
                }
                if (uris == null && pendingImageUri != null) uris = new Uri[]{pendingImageUri};
                deliverFileUris(uris);
            }
        } else {
            deliverFileUris(null);
        }
        // Both callbacks are cleared after every result, so a later result cannot reach a stale
        // callback.
        uploadCallback = null;
        uploadCallbackMulti = null;
    }

    /**
     * Requires one callback to be non-null; handleFileChooserResult checks this first. The single
     * callback gets only the first URI.
     */
    private void deliverFileUris(Uri[] uris) {
        if (uploadCallbackMulti != null) {
            uploadCallbackMulti.onReceiveValue(uris);
        } else {
            uploadCallback.onReceiveValue(uris == null ? null : uris[0]);
        }
    }

    /**
     * Shows the page on successful finish, sends weixin URLs to an external app and switches to
     * the error view on load errors.
     */
    private class CommonWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!loadFailed) {
                showWebView();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin://")) {
                if (wxApi.isWXAppInstalled()) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    ToastUtils.showToastWithDefaultOffset(CommonWebViewActivity.this, "未安装微信", null, 0, 1);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Setting the flag before showErrorView makes the later onPageFinished and progress
            // 100 keep the error view.
            loadFailed = true;
            showErrorView();
        }

    }

    /**
     * Each cookie string gets the fixed Domain attribute and "path=/" appended before it is set
     * for the given URL.
     */
    private void setCookies(String url, ArrayList<String> cookies) {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String domain = ".school.example";
        String path = "path=/";
        if (cookies.size() > 0) {
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie + "; Domain=" + domain + "; " + path);
            }
        }
        AppLog.debug("CommonWebViewActivity", "cookies synced");
        // API 21 and above write cookies with flush, and older versions use
        // CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Builds five cookies: site, app version code and name, app name, and a token cookie holding
     * "xfw:" plus the account. All are then written for the fixed domain.
     */
    private void syncWebCookies() {
        String sso_target = ".school.example";
        ArrayList<String> lines = new ArrayList<>();
        lines.add("site=android");
        lines.add("AppVersionCode=" + AppInfoUtil.getVersionCode(this));
        lines.add("AppVersionName=" + AppInfoUtil.getVersionName(this));
        lines.add("AppName=" + AppInfoUtil.getAppName(this));
        lines.add("teaching-sso-token=xfw:" + UserSession.getInstance().getAccount());
        setCookies(sso_target, lines);
    }

}
