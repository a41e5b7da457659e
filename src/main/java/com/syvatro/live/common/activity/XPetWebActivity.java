/*
 * Full-screen web screen for the pet pages. The static starters send logged-out users to login and
 * otherwise build the page URL with the account token, and onCreate loads it. Page script calls
 * back through the bridge named Callback; each call is posted to the main thread and routed by
 * name to share dialogs, toasts, stored flags and back-button state. The page client switches
 * between a blank state, the content and a retryable error view, and passes the status bar height
 * to the page. Lifecycle hooks forward pause and resume to the web view and load two fonts in the
 * background for the share dialog.
 */
package com.syvatro.live.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.base.view.activity.web.CommonWebViewActivity;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.config.H5Urls;
import com.synolor.common.event.RxEvents.ShareResultEvent;
import com.synolor.common.network.ApiClient;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.framework.util.KeyboardUtils;
import com.synolor.framework.util.NetworkUtils;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.answerstorage.XPetPointStore;
import com.syvatro.live.control.others.XpointGotDialog;
import com.syvatro.live.control.xpet.share.XPetShareDialog;
import com.syvatro.live.control.xpet.share.XPetStoryCardShareDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/app/myCurriculum")
public class XPetWebActivity extends CommonActivity {
    /**
     * Package-visible so the listener and consumer classes can use it. It is set to null in
     * onDestroy, which is why callers check it first.
     */
    WebView webView;
    private CommonTipsView tipsView;
    private ImageView backButton;
    private String url;
    /**
     * Name of a page function for the next back press to call. It is set by the AchievePopupShowed
     * call and cleared once used or when a new intent arrives.
     */
    private String pendingCallback;

    /**
     * Set when a load error is reported; while it is set, onPageFinished leaves the error view in
     * place instead of showing content. The retry button and a new intent both clear it.
     */
    boolean loadFailed = false;

    /**
     * Kept so onDestroy can dispose the font subscription.
     */
    private DisposableObserver typefaceObserver;

    /**
     * Filled in on the main thread by the font callback. It stays null until loading finishes, or
     * for good if loading fails, and is passed to the pet share dialog as it is.
     */
    Typeface titleTypeface;

    Typeface contentTypeface;

    /**
     * True until the first onResume after creation or after a new intent, so that this resume is
     * not reported to the page.
     */
    private boolean skipFirstResume = true;

    /**
     * Must run after the views are bound. It registers the bridge under the name Callback, so page
     * script calls Callback.redirect, and appends the app's own agent string to the default user
     * agent.
     */
    private void initWebView() {
        WebChromeClient chromeClient = new ActivityWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(webView, chromeClient);
        webView.setWebViewClient(new PageClient());
        webView.addJavascriptInterface(new JsBridge(), "Callback");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setUserAgentString(settings.getUserAgentString() + " " + CommonWebViewActivity.getUserAgentString(this));
    }

    /**
     * Drives what is visible from the load results: an error shows the tips view and marks the
     * load failed, while a page that finishes with no prior error shows the content.
     */
    private class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (loadFailed) {
                return;
            }
            showContent();
            int statusHeight;
            // The cutout inset from the base class is preferred; when it is 0, the system status
            // bar height is used instead.
            if (getSafeInsetTop() > 0) {
                statusHeight = getSafeInsetTop();
            }else {
                statusHeight = ScreenUtils.getStatusBarHeight(XPetWebActivity.this);
            }
            AppLog.debug("XPetWebActivity","statusHeight="+statusHeight);
            // hand the status bar height to the page
            String code = String.format("appStatusBarHeight = function () { return %d }", statusHeight);
            // Wrapping the assignment as an expression that is called at once both defines the
            // global appStatusBarHeight function on the page and runs it, all in one javascript:
            // URL.
            code = String.format("javascript:(%s)()", code);
            XPetWebActivity.this.webView.loadUrl(code);
            VdsAgent.loadUrl(XPetWebActivity.this.webView,code);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failure is marked before the error view is shown, so an onPageFinished that
            // follows does not swap the content back in.
            loadFailed = true;
            showErrorView();
        }
    }

    /**
     * Copies page console output into the app log with its level, source and line. It also reports
     * progress changes to the analytics agent around the default handling.
     */
    private class ActivityWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            AppLog.info("console", String.format("[%s] %s(%s:%s)", consoleMessage.messageLevel(),
                    consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber()));
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            VdsAgent.onProgressChangedStart(view, newProgress);
            super.onProgressChanged(view, newProgress);
            VdsAgent.onProgressChangedEnd(view, newProgress);
        }
    }

    private static void start(Context context, String url) {
        Intent intent = new Intent(context, XPetWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * A logged-out user goes to login instead. Otherwise the explain page opens, with the account
     * value as the token query parameter.
     */
    public static void startToExplainPage(Context context) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
        }else {
            start(context, H5Urls.getXpetUrl() +
                    String.format("?page=explain&token=%s", UserSession.getInstance().getAccount()));
        }
    }

    /**
     * The page is chosen from stored flags: the introduce page until the introduction has been
     * marked read, then the pet page, with showguide=true until the home guide has been marked
     * shown. Page calls in dispatchJsCall set both flags.
     */
    public static void startToXpetPage(Context context) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
        }else {
            if (XPetPointStore.hasCheckedIntroduce(context)){
                start(context, H5Urls.getXpetUrl() +
                        String.format("?page=pet&token=%s&showguide=%s", UserSession.getInstance().getAccount(), XPetPointStore.hasCheckedPetGuide(context) ? "false" : "true"));
            }else {
                start(context, H5Urls.getXpetUrl() +
                        String.format("?page=introduce&token=%s", UserSession.getInstance().getAccount()));
            }
        }
    }

    /**
     * The fonts are built on an io thread and delivered on the main thread; the observer is kept
     * so onDestroy can dispose it.
     */
    private void loadTypefaces() {
        typefaceObserver = new TypefaceLoadCallback(this);
        Observable.create(new TypefaceLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(typefaceObserver);
    }

    /**
     * Hides the page and shows the no-network tips with a retry button. A new retry listener is
     * attached each time, replacing the previous one.
     */
    private void showErrorView() {
        if (webView == null) {
            return;
        }
        webView.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        tipsView.setTips(R.drawable.tips_wifi_black, getString(R.string.no_net_work_dialog_title_text), getString(R.string.click_refresh_retry));
        tipsView.getButtonTextView().setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Blank state used while a page loads: the web view and the tips are both hidden until
     * onPageFinished or onReceivedError picks one. It is package-visible for the retry listener
     * and returns early once onDestroy has cleared webView.
     */
    final void hideContent() {
        if (webView == null) {
            return;
        }
        webView.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
    }

    private void showContent() {
        if (webView == null) {
            return;
        }
        webView.setVisibility(View.VISIBLE);
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
    }

    /**
     * With a transparent and translucent status bar, the page draws underneath it, which is why
     * its height is passed to the page and used to place the back button.
     */
    @Override
    protected Integer getDefaultStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void finish() {
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the page URL that start puts in the extra.
        url = getIntent().getStringExtra("url");
        // the query carries the login token, so it stays out of the log
        AppLog.debug("XPetWebActivity", "url " + (url != null && url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url));
    }

    @Override
    public void initializeViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        webView = (WebView) findViewById(R.id.web_view);
        tipsView = (CommonTipsView) findViewById(R.id.tips_layout);
        // Web view setup needs the view found above, so it comes last.
        initWebView();
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Share results arrive as events; SharePetConsumer forwards successful pet shares to the
        // page.
        subscribeEvent(ShareResultEvent.class, new SharePetConsumer(this));
    }

    @Override
    public void onBackPressed() {
        // let the page close its popup first
        if (!TextUtils.isEmpty(pendingCallback) && webView != null) {
            // Calls the stored function with no arguments; for example, a stored name closePopup
            // runs javascript:closePopup(). The name is then cleared, so the next press navigates
            // normally.
            String code = "javascript:" + pendingCallback + "()";
            webView.loadUrl(code);
            VdsAgent.loadUrl(webView,code);
            pendingCallback = null;
            return;
        }
        // Page history comes next, and the activity closes only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes at once when no user is logged in. Otherwise it starts in the blank state, loads the
     * URL read in initData and starts loading the fonts. webView is set only in initializeViews,
     * so the base onCreate must already have called it by this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        hideContent();
        webView.loadUrl(url);
        VdsAgent.loadUrl(webView, url);
        webView.requestFocus();
        loadTypefaces();
    }

    /**
     * Tears the web view down before the base class and nulls it, which the null checks elsewhere
     * rely on. It then disposes the font subscription so its callback no longer fires, and drops
     * the fonts.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        ApiClient.dispose(typefaceObserver);
        typefaceObserver = null;
        titleTypeface = null;
        contentTypeface = null;
    }

    /**
     * Reuses this activity for a new URL. The failure flag, the pending back callback and the
     * first-resume skip belong to the previous page, so all three are reset before reloading in
     * the blank state.
     */
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        url = intent.getStringExtra("url");
        loadFailed = false;
        pendingCallback = null;
        skipFirstResume = true;
        hideContent();
        webView.loadUrl(url);
        VdsAgent.loadUrl(webView, url);
        webView.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // the page is only told about resumes after the first one
        if (skipFirstResume) {
            skipFirstResume = false;
        }else {
            if (webView != null) {
                // Later resumes, such as returning from another activity, call the page's
                // onAppResume hook.
                webView.loadUrl("javascript:Utils.NativeHelper.onAppResume()");
                VdsAgent.loadUrl(webView,"javascript:Utils.NativeHelper.onAppResume()");
            }
        }
    }

    @Override
    public void setViewListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Object exposed to page script as Callback. Its method is not called on the main thread, so
     * each call is posted there as a RedirectRunnable instead of touching views here.
     */
    class JsBridge {
        final XPetWebActivity activity = XPetWebActivity.this;

        private JsBridge() {}

        @JavascriptInterface
        public void redirect(String functionName, String[] args) {
            // Calls with an empty or null function name are dropped. Null args are passed through,
            // and every case that reads them checks first.
            if (TextUtils.isEmpty(functionName)) {
                return;
            }
            runOnUiThread(new RedirectRunnable(this, functionName, args));
        }
    }

    /**
     * Routes a page call by name on the main thread. Cases that read arguments first check the
     * count and do nothing when there are too few, and dialog cases also require a network
     * connection. Numeric arguments are parsed here, so non-numeric text throws and is logged by
     * RedirectRunnable. Unknown names do nothing.
     */
    void dispatchJsCall(String functionName, String[] args) {
        switch (functionName) {
            case "toStoryCardSharePage":
                if (args != null && args.length == 2) {
                    String seriesId = args[0];
                    String cardId = args[1];
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        XPetStoryCardShareDialog shareDialog = new XPetStoryCardShareDialog(this, seriesId, cardId);
                        shareDialog.show();
                    }
                }
                break;
            case "toPetSharePage":
                // Expects a source, a pet type id and a gift flag. A gift flag of 2 passes 1 as
                // the dialog's second argument and anything else passes 0, so ["home","3","2"]
                // opens the dialog for pet type 3 with 1.
                if (args != null && args.length > 2) {
                    final String shareSource = args[0];
                    final int petTypeId = Integer.valueOf(args[1]);
                    final int itemsIncludeGift = Integer.valueOf(args[2]);
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // Either typeface may still be null if the fonts have not finished
                        // loading.
                        XPetShareDialog shareDialog = new XPetShareDialog(this, 2 == itemsIncludeGift ? 1 : 0, shareSource, petTypeId, titleTypeface, contentTypeface);
                        shareDialog.show();
                        VdsAgent.showDialog(shareDialog);
                    }
                }
                break;
            case "Toast":
                if (args != null && args.length > 0) {
                    ToastUtils.showToastWithDefaultOffset(this, args[0], null, 1, 1);
                }
                break;
            case "ShowGetPraise":
                if (args != null && args.length > 1) {
                    // parseInt throws on a non-numeric count.
                    int count = Integer.parseInt(args[0]);
                    final String planType = args[1];
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        XpointGotDialog.show3(this, count, planType);
                    }
                }
                break;
            case "AchievePopupShowed":
                // Stores a function name for onBackPressed to call. An empty array clears it,
                // while a null array leaves it unchanged.
                if (args != null) {
                    if (args.length > 0) {
                        pendingCallback = args[0];
                    }else {
                        pendingCallback = null;
                    }
                }
                break;
            case "XpetIntroduceRead":
                XPetPointStore.markIntroduceChecked(this);
                break;
            case "XpetHomeGuideShown":
                XPetPointStore.markPetGuideChecked(this);
                break;
            case "SetAppBackButtonVisible":
                if (args != null && args.length > 0) {
                    // parseBoolean ignores case, so "TRUE" shows the button, while any other text,
                    // or a null element, hides it.
                    boolean visible = Boolean.parseBoolean(args[0]);
                    backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xpet_web;
    }

    @Override
    protected String getLogTag() {
        return "XPetWebActivity";
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    /**
     * Places the back button below the status area: 15dp from the left, and from the top the inset
     * (or the status bar height when the inset is 0) plus 6dp. For example, a top inset of 80 with
     * 6dp converting to 18 gives a top margin of 98.
     */
    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);
        int statusHeight = top > 0 ? top : ScreenUtils.getStatusBarHeight(this);
        ((FrameLayout.LayoutParams)backButton.getLayoutParams()).setMargins(ScreenUtil.dp2px(this, 15.0F), statusHeight + ScreenUtil.dp2px(this, 6.0F), 0, 0);
    }
}
