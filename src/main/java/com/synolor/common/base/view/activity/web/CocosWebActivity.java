/*
 * Hosts an H5 page, optionally a Cocos game, inside the common WebView activity, using settings
 * passed as intent extras. onCreate reads the extras, applies orientation and chrome, and wraps
 * the existing WebViewClient. It then adds a loading overlay and a JavaScript bridge for Cocos
 * pages, and starts the load. Page callbacks, a 30-second timeout and the bridge share the fields
 * pageLoaded, loadFailed and retryCount on the main-thread handler. A failed or stalled load
 * clears the cache and is retried once, 500 ms later.
 */
package com.synolor.common.base.view.activity.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synolor.common.util.KLog;
import com.synolor.common.widget.progress.RoundedHorizontalProgressBar;
import com.synolor.common.widget.webView.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Cocos游戏 CommonWebViewActivity封装类
 */
public class CocosWebActivity extends CommonWebViewActivity {
    /**
     * Failure callbacks compare their failing URL to this string by exact equality to decide
     * whether the failure belongs to the page itself.
     */
    private String url;//H5地址
    private boolean isLandscape;//是否横屏展示
    private boolean hideNavBar;//是否隐藏导航栏
    private boolean showFloatingBackBtn;//是否展示Activity的返回按钮
    private boolean isCocos;//是否是cocos容器
    /**
     * Never null after onCreate, because parseHeaders always returns a map, possibly empty.
     */
    private Map<String, String> headers;// 请求header
    /**
     * Created in onCreate after super.onCreate and set to null in onDestroy. Once it is null,
     * later bridge calls, retries and progress ticks are dropped.
     */
    private Handler handler; // 主线程 Handler
    /**
     * Holds at most one pending timeout. It is null when no timeout is scheduled, which lets
     * cancelLoadTimeout be called at any time.
     */
    private Runnable timeoutRunnable; // 超时任务
    /**
     * Stays at 0 or 1: retryLoad raises it to 1 and refuses further retries until onPageFinished
     * resets it after a load that did not fail.
     */
    private int retryCount = 0; // 重试次数
    /**
     * Set false by loadPageUrl and onPageStarted and true by onPageFinished. The timeout task
     * reads it to decide whether the load stalled.
     */
    private boolean pageLoaded = false; // 页面是否已加载完成
    /**
     * Cleared at the start of every load and set by retryLoad. onPageFinished reads it to decide
     * whether to reset the retry count.
     */
    private boolean loadFailed = false; // 当前加载是否失败
    /**
     * Only created for Cocos pages, so it and the progress bar stay null otherwise and every
     * overlay method returns early.
     */
    private View loadingView; // Cocos Loading 页面视图
    private RoundedHorizontalProgressBar loadingProgressBar; // Loading 页面的进度条

    /**
     * The extra keys written here must match the ones onCreate reads. headerJson is expected to be
     * a JSON object of string pairs, such as {"X-A":"1"}, and may be null.
     */
    public static void start(Context context, String url, boolean isLandscape, boolean hideNavBar, String headerJson, boolean showFloatingBackBtn, boolean isCocos) {
        Intent intent = new Intent(context, CocosWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLandscape", isLandscape);
        intent.putExtra("hideNavBar", hideNavBar);
        intent.putExtra("headerJson", headerJson);
        intent.putExtra("showFloatingBackBtn", showFloatingBackBtn);
        intent.putExtra("isCocos", isCocos);
        context.startActivity(intent);
    }

    // 设置是否全屏显示
    @Override
    protected boolean isFullScreen() {
        // Reflects the hideNavBar extra, which onCreate stores before super.onCreate so that the
        // value is already set if the superclass asks during its own creation.
        return hideNavBar;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // Extras are read and orientation is requested before super.onCreate, so the fields are
        // ready before any superclass setup runs.
        url = getIntent().getStringExtra("url");
        isLandscape = getIntent().getBooleanExtra("isLandscape", false);
        hideNavBar = getIntent().getBooleanExtra("hideNavBar", false);
        showFloatingBackBtn = getIntent().getBooleanExtra("showFloatingBackBtn", false);
        isCocos = getIntent().getBooleanExtra("isCocos", false);
        String headerJsonStr = getIntent().getStringExtra("headerJson");
        headers = parseHeaders(headerJsonStr);
        //屏幕方向
        applyOrientation();

        // mWebView, mTitleBar and mFloatingBackBtn are used only after this call; each is
        // null-checked before use.
        super.onCreate(bundle);

        // 动态更新导航栏显示状态
        updateTitleBarVisibility();
        //动态展示 FloatingBackBtn
        if (mFloatingBackBtn != null) {
            mFloatingBackBtn.setVisibility(showFloatingBackBtn ? View.VISIBLE : View.GONE);
        }
        // 停止之前可能正在进行的加载
        if (mWebView != null && mWebView.getWebView() != null) {
            // Cancels any load the superclass may already have begun, so that only the load
            // started by loadPageUrl below is tracked by the timeout and retry state.
            mWebView.getWebView().stopLoading();
        }

        // Must exist before loadPageUrl runs, because startLoadTimeout posts to it without a null
        // check.
        handler = new Handler(Looper.getMainLooper());

        //配置WebView缓存策略
        configureCacheMode();

        // 安装 WebViewClient 来监听错误
        installWebViewClient();
        //初始化 Cocos Loading 页面
        if (isCocos) {
            // The overlay is attached hidden and then shown at once, which also starts its
            // progress animation.
            initLoadingView();
            showLoadingView();
        }
        // 添加 JavaScript 接口，供 H5 游戏调用
        if (isCocos && mWebView != null && mWebView.getWebView() != null) {
            // Registered before the page loads so that the page can call
            // window.XiaoNativeBridge.loadingCompleted() to dismiss the overlay.
            mWebView.getWebView().addJavascriptInterface(new NativeBridge(), "XiaoNativeBridge");
        }
        // 加载页面
        loadPageUrl();
    }

    @Override
    protected void onCutOutSafeInsetsGot(int left, int right, int top, int bottom) {
        // When the navigation bar is hidden, the superclass's handling of cutout insets is skipped
        // entirely.
        if (hideNavBar) {
            return;
        }
        super.onCutOutSafeInsetsGot(left, right, top, bottom);
    }

    @Override
    protected void onDestroy() {
        // Runs before the handler is cleared, because cancelLoadTimeout needs the handler to
        // remove the task.
        cancelLoadTimeout();
        //清除 Handler 回调
        if (handler != null) {
            // Removing every callback also stops the progress animation and any pending 500 ms
            // retry.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // 清理 Loading 页面
        if (loadingView != null) {
            // The overlay was added to the WebView's parent in initLoadingView, so it is detached
            // from whatever parent it has now.
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
            loadingView = null;
            loadingProgressBar = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean pressBack() {
        // Closes the activity on every back press and returns true; the page's own history is not
        // consulted here.
        finish();
        return true;
    }

    /**
     * 根据 isLandscape 设置屏幕方向
     */
    private void applyOrientation() {
        try {
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            KLog.throwable("CocosWebActivity", e, true);
        }
    }

    @Override
    protected String getStatisticTag() {
        return "CocosWebActivity";
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }

    @Override
    protected String getTargetUrl() {
        // The page URL arrives through the intent and is loaded by loadPageUrl rather than through
        // this hook.
        return "";
    }

    private Map<String, String> parseHeaders(String headerJson) {
        // Returns an empty map for null or empty input, for JSON that parses to null, and for
        // malformed JSON, which is logged. For example, {"X-A":"1"} yields a single entry.
        Map<String, String> headersMap = new HashMap<>();
        if (TextUtils.isEmpty(headerJson)) {
            return headersMap;
        }
        try {
            Gson gson = new Gson();
            Map<String, String> map = gson.fromJson(headerJson, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map != null) {
                headersMap = map;
            }
        } catch (Exception e) {
            KLog.throwable("CocosWebActivity", e, true);
        }
        return headersMap;
    }

    /**
     * 配置 WebView 的缓存策略
     * 使用 LOAD_DEFAULT 策略
     */
    private void configureCacheMode() {
        if (mWebView == null || mWebView.getWebView() == null) {
            return;
        }
        // 设置 WebView 的缓存策略为默认模式
        mWebView.getWebView().getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        KLog.d("CocosWebActivity", "WebView cache mode set to LOAD_DEFAULT");
    }

    /**
     * 安装 WebViewClient 来监听页面加载错误
     */
    private void installWebViewClient() {
        if (mWebView == null || mWebView.getWebView() == null) {
            return;
        }
        // 保存原有的 WebViewClient
        WebViewClient originalClient = mWebView.getWebView().getWebViewClient();
        // 创建包装 WebViewClient 来保留原有功能
        WebViewClient newClient = new DelegatingWebViewClient(originalClient);
        // Wraps whatever client the superclass installed, so its behaviour remains for the
        // forwarded callbacks. This must happen before loadPageUrl, or the first load's events
        // would be missed.
        mWebView.getWebView().setWebViewClient(newClient);
    }

    /**
     * 委托模式的 WebViewClient，用于捕获错误同时保留原有功能
     */
    private class DelegatingWebViewClient extends WebViewClient {
        /**
         * Any of the forwarded callbacks falls back to the default WebViewClient behaviour when
         * this is null.
         */
        private WebViewClient delegate;

        public DelegatingWebViewClient(WebViewClient delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            if (delegate != null) {
                delegate.onLoadResource(webView, s);
            } else {
                super.onLoadResource(webView, s);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // 页面加载完成，取消超时监控
            pageLoaded = true;
            // A finished page ends timeout monitoring, even when an error occurred during the
            // load.
            cancelLoadTimeout();
            // 加载成功时重置重试计数
            if (!loadFailed) {
                // Only a load that retryLoad did not mark as failed restores the retry allowance.
                // A finish event after an error keeps retryCount at 1, so a second failure gives
                // up.
                retryCount = 0;
            }
            if (delegate != null) {
                delegate.onPageFinished(webView, s);
            } else {
                super.onPageFinished(webView, s);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // 页面开始加载，重置加载状态
            pageLoaded = false;
            if (delegate != null) {
                delegate.onPageStarted(webView, s, bitmap);
            } else {
                super.onPageStarted(webView, s, bitmap);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s8) {
            // Retries only when the failing URL equals url exactly, so redirected or sub-resource
            // failures are logged and forwarded without a retry.
            KLog.e("CocosWebActivity", "onReceivedError: errorCode=" + i + ", " +
                    "description=" + s + ", failingUrl=" + s8, false);
            // 检查是否是当前页面的错误
            if (s8 != null && s8.equals(url)) {
                // 处理加载失败，清除缓存并重试
                retryLoad("页面加载错误: " + s);
            }
            if (delegate != null) {
                delegate.onReceivedError(webView, i, s, s8);
            } else {
                super.onReceivedError(webView, i, s, s8);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (delegate != null) {
                delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
            } else {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (delegate != null) {
                return delegate.shouldOverrideUrlLoading(webView, s);
            } else {
                return super.shouldOverrideUrlLoading(webView, s);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                   WebResourceError error) {
            // 适配 API 23+ 的新错误回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above, a retry requires both an exact URL match and a main-frame
                // request. On older versions this variant only forwards the callback.
                String failingUrl = "";
                if (request != null && request.getUrl() != null) {
                    failingUrl = request.getUrl().toString();
                }
                int errorCode = error != null ? error.getErrorCode() : 0;
                String description = error != null ? error.getDescription().toString() : "";
                KLog.e("CocosWebActivity", "onReceivedError (new): errorCode=" + errorCode + ", " +
                        "description=" + description + ", failingUrl=" + failingUrl, false);
                // 检查是否是主框架的错误
                if (failingUrl.equals(url) && request != null && request.isForMainFrame()) {
                    // 处理加载失败，清除缓存并重试
                    retryLoad("页面加载错误: " + description);
                }
            }
            if (delegate != null) {
                delegate.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }
    }

    /**
     * 原生与 JavaScript 的交互桥接类
     */
    private class NativeBridge {
        @JavascriptInterface
        public void loadingCompleted() {
            KLog.d("CocosWebActivity", "收到 H5 游戏加载完成事件");
            // 在主线程中隐藏 Loading 页面
            if (handler != null) {
                // Bridge methods are invoked off the main thread, so hiding the view is posted to
                // the main-looper handler and skipped if the activity is already finishing.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 检查 Activity 是否已销毁
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        hideLoadingView();
                    }
                });
            }
        }
    }

    /**
     * 隐藏 Cocos Loading 页面
     */
    private void hideLoadingView() {
        if (loadingView != null) {
            // Hiding the overlay also stops the progress animation at its next tick, because the
            // runnable checks visibility before every update.
            loadingView.setVisibility(View.GONE);
            // 完成加载进度
            completeLoadingProgress();
            KLog.d("CocosWebActivity", "隐藏 Cocos Loading 页面");
        }
    }

    /**
     * 初始化 Loading 页面视图
     */
    private void initLoadingView() {
        if (mWebView == null || mWebView.getWebView() == null) {
            return;
        }

        // The overlay is added as a sibling of the WebView and covers it when the parent stacks
        // its children, as a FrameLayout does. Without a parent, no overlay is created.
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent == null) {
            return;
        }

        // 创建 Loading 页面视图
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the layout parameters are supplied when the view is added
        // below.
        loadingView = inflater.inflate(com.synolor.common.R.layout.layout_cocos_loading, null);

        // 获取进度条视图
        loadingProgressBar = loadingView.findViewById(com.synolor.common.R.id.cocos_loading_progress);

        // 设置 Loading 页面占满父容器
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Added last, so it is drawn above the WebView.
        parent.addView(loadingView, params);

        // 初始状态隐藏
        loadingView.setVisibility(View.GONE);

        KLog.d("CocosWebActivity", "Cocos Loading 页面初始化完成");
    }

    /**
     * 显示 Cocos Loading 页面
     */
    private void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);

            // 启动加载进度动画
            startProgressAnimation();
            KLog.d("CocosWebActivity", "显示 Cocos Loading 页面");
        }
    }

    /**
     * 启动进度条动画
     * 前 5 秒加载到 80%，之后 10 秒加载完剩下 20%（总共 15 秒）
     */
    private void startProgressAnimation() {
        if (loadingProgressBar == null || handler == null) {
            return;
        }

        loadingProgressBar.setProgress(0);
        loadingProgressBar.setMax(100);

        final Runnable progressRunnable = new Runnable() {
            // Captured when the runnable is constructed, so elapsed time counts from
            // startProgressAnimation.
            private long startTime = System.currentTimeMillis();

            @Override
            public void run() {
                if (loadingProgressBar == null || loadingView == null || loadingView.getVisibility() != View.VISIBLE) {
                    return;
                }

                // Example: at 2500 ms the bar shows 2500*80/5000 = 40. At 10000 ms the remaining
                // time is 5000 and the bar shows 80 + 5000*20/10000 = 90. From 15000 ms it shows
                // 100 and stops.
                long elapsed = System.currentTimeMillis() - startTime;
                int progress;
                // 每 10ms 更新一次进度条，让动画更流畅
                if (elapsed >= 15000) {
                    // 已完成
                    loadingProgressBar.setProgress(100);
                    return;
                } else if (elapsed <= 5000) {
                    // 前 5000ms：从 0 到 80%
                    progress = (int) ((elapsed * 80) / 5000);
                } else {
                    // 后 10 秒 (5000~15000ms)：从 80% 到 100%
                    long remaining = elapsed - 5000;
                    if (remaining < 10000) {
                        progress = 80 + (int) ((remaining * 20) / 10000);
                    } else {
                        progress = 100;
                    }
                }


                loadingProgressBar.setProgress(progress);

                // 继续动画
                handler.postDelayed(this, 10);
            }
        };

        handler.post(progressRunnable);
    }

    /**
     * 完成加载进度（设置为 100%）
     */
    private void completeLoadingProgress() {
        if (loadingProgressBar != null) {
            loadingProgressBar.setProgress(100);
        }
    }

    /**
     * 加载页面 URL，支持自定义请求头
     */
    private void loadPageUrl() {
        // Nothing is loaded and no timeout starts when the URL extra is missing or empty.
        if (TextUtils.isEmpty(url) || mWebView == null) {
            return;
        }

        // 重置页面加载状态
        pageLoaded = false;
        loadFailed = false;
        // Resetting both flags and any old timeout lets a retry start as a fresh attempt, before
        // setPageLoadingFlag and the new 30-second timeout.
        cancelLoadTimeout();
        // 标记页面正在加载
        setPageLoadingFlag(true);
        // 启动超时监控
        startLoadTimeout();

        // 加载页面（使用自定义请求头）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Custom headers go through the inner WebView's two-argument loadUrl. Without headers,
            // the wrapper's own loadUrl is used.
            if (headers != null && !headers.isEmpty()) {
                mWebView.getWebView().loadUrl(url, headers);
                KLog.d("CocosWebActivity", "loadUrl with headers: " + url + (retryCount > 0 ? " (重试 " + retryCount + ")" : ""));
            } else {
                mWebView.loadUrl(url);
                KLog.d("CocosWebActivity", "loadUrl without headers: " + url + (retryCount > 0 ? " (重试 " + retryCount + ")" : ""));
            }
        } else {
            mWebView.loadUrl(url);
            KLog.d("CocosWebActivity", "loadUrl (API < 21): " + url + (retryCount > 0 ? " (重试 " + retryCount + ")" : ""));
        }
    }

    /**
     * 重试加载：清除缓存并重新加载
     */
    private void retryLoad(String reason) {
        // At most one retry per failure cycle: count 0 retries, count 1 gives up until
        // onPageFinished resets it after a load that did not fail.
        loadFailed = true;
        // Trace: the first failure moves retryCount from 0 to 1, clears the cache and reloads
        // after 500 ms. If the reload also fails, or its timeout fires, this branch logs and
        // returns, leaving the page as it is.
        if (retryCount >= 1) {
            // 已达到最大重试次数，不再重试
            KLog.e("CocosWebActivity", "已达到最大重试次数，不再重试。原因: " + reason, false);
            return;
        }

        KLog.d("CocosWebActivity", "处理加载失败，清除缓存并重试。原因: " + reason + ", 重试次数: " + (retryCount + 1));
        // 清除缓存
        clearWebCache();

        // 增加重试次数
        retryCount++;

        // 延迟 500ms 后重试，给清除缓存一点时间
        if (handler != null) {
            // The 500 ms delay runs on the main handler. The task rechecks the WebView and the
            // activity state because the activity may close during the wait.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 再次检查 WebView 是否可用
                    if (mWebView == null || mWebView.getWebView() == null ||
                            isDestroyed() || isFinishing()) {
                        return;
                    }
                    KLog.d("CocosWebActivity", "开始重试加载，重试次数: " + retryCount);
                    loadPageUrl();
                }
            }, 500);
        }
    }

    /**
     * 启动页面加载超时监控（30 秒）
     */
    private void startLoadTimeout() {
        // 取消之前的超时任务
        cancelLoadTimeout();

        // 创建新的超时任务
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // 页面加载超时，清除缓存并重试
                if (!pageLoaded) {
                    // A stalled load is retried only while the WebView still exists. A page that
                    // finished within 30 seconds has already cancelled this task, and pageLoaded
                    // guards any late run.
                    if (mWebView == null || mWebView.getWebView() == null) {
                        return;
                    }
                    KLog.e("CocosWebActivity", "页面加载超时，清除缓存并重试", false);
                    retryLoad("页面加载超时");
                }
            }
        };

        // 30 秒后触发超时
        handler.postDelayed(timeoutRunnable, 30000);
    }

    /**
     * 取消页面加载超时监控
     */
    private void cancelLoadTimeout() {
        // Nulling the field after removal makes repeated calls harmless.
        if (timeoutRunnable != null && handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
    }

    /**
     * 动态更新导航栏显示状态
     */
    private void updateTitleBarVisibility() {
        if (mTitleBar != null) {
            if (hideNavBar) {
                mTitleBar.setVisibility(View.GONE);
            } else {
                mTitleBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 清除 WebView 的缓存和历史记录
     */
    private void clearWebCache() {
        if (mWebView == null || mWebView.getWebView() == null) {
            return;
        }
        // clearCache(true) also removes disk files. Clearing history as well means the retried
        // load starts with no earlier entries. Any exception is logged and the retry still
        // proceeds.
        try {
            // 清除磁盘缓存
            mWebView.getWebView().clearCache(true);
            // 清除历史记录
            mWebView.getWebView().clearHistory();
            KLog.d("CocosWebActivity", "WebView 缓存已清除");
        } catch (Exception e) {
            KLog.throwable("CocosWebActivity", e, true);
        }
    }
}
