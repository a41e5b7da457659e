/*
 * Wraps a web view in a FrameLayout and lays a thin horizontal progress bar over its top edge.
 * Every constructor builds both children through initView. Either setWebChromeClient overload
 * installs a chrome client that first drives the bar through updateProgress and then passes
 * progress, title and file-chooser events on to the given callback. The other public methods
 * delegate to the inner web view. They do nothing once destroyWebView has set it to null, so calls
 * after destruction are silently ignored.
 */
package com.synolor.common.widget.webView;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 带顶部加载进度条的WebView容器
 * 内部的WebView通过{@link #getWebView()}获取，页面标题、进度和文件选择通过
 * {@link WebChromeCallback}或{@link KWebChromeClient}回调
 */
public class ProgressWebView extends FrameLayout {

    /**
     * 进度条高度，单位dp
     */
    private static final int PROGRESS_HEIGHT_DP = 2;

    /**
     * Created in initView and set to null only by destroyWebView, which is why every delegating
     * method checks it for null first.
     */
    private WebView webView;
    /**
     * Its range is set to 0..100 to match the progress values the chrome client reports.
     */
    private ProgressBar progressBar;

    /**
     * 页面加载回调
     */
    public interface WebChromeCallback {
        void onPageTitle(WebView view, String title);

        void onPageProgress(WebView view, int progress);

        /**
         * When a callback is set, the default chooser handling is skipped, so the implementation
         * is responsible for delivering a result through the ValueCallback.
         */
        void onFileChooserOpen(ValueCallback<Uri> fileUploadCallback, String acceptType, String capture);

        /**
         * The value returned here is passed on unchanged as the result of onShowFileChooser. Under
         * the WebChromeClient contract, true means the implementation will deliver the chosen
         * files through uploadMsg.
         */
        boolean onShowFileChooser2(WebView view, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams);
    }

    /**
     * 与WebChromeClient同名的页面加载回调
     */
    public abstract static class KWebChromeClient {
        /**
         * Same events as WebChromeCallback, named after the WebChromeClient methods. The
         * forwarding rules in the matching overload are the same.
         */
        public abstract void onReceivedTitle(WebView view, String title);

        public abstract void onProgressChanged(WebView view, int newProgress);

        public abstract void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);

        public abstract boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    public ProgressWebView(Context context) {
        super(context);
        initView(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Converts 2dp to pixels, rounded to the nearest whole pixel. At density 2.75 this is 5.5
        // + 0.5 = 6.0, giving 6px.
        int height = (int) (PROGRESS_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        // Added after the web view, so the bar is drawn over the top edge of the page.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // Stays hidden until a progress report below 100 arrives.
        progressBar.setVisibility(View.GONE);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * The bar shows while the page loads and hides once it reaches 100.
     */
    private void updateProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        // Progress of 100 or more hides the bar. Any lower value, including 0 at the start of a
        // new load, shows it again.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    public void setWebChromeClient(final WebChromeCallback callback) {
        if (webView == null) {
            return;
        }
        // Replaces any chrome client set earlier, including one installed by the other overload,
        // so only the most recent callback receives events.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is updated before the caller's callback runs, so it already shows the
                // new value when the callback sees it.
                updateProgress(newProgress);
                if (callback != null) {
                    callback.onPageProgress(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (callback != null) {
                    callback.onPageTitle(view, title);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (callback != null) {
                    callback.onFileChooserOpen(valueCallback, acceptType, capture);
                } else {
                    // With no callback, the superclass default handles the chooser request.
                    super.openFileChooser(valueCallback, acceptType, capture);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (callback != null) {
                    // The callback's answer replaces the default chooser entirely.
                    return callback.onShowFileChooser2(view, filePathCallback, fileChooserParams);
                }
                return super.onShowFileChooser(view, filePathCallback, fileChooserParams);
            }
        });
    }

    /**
     * Same forwarding as the WebChromeCallback overload: the bar is updated first, and the file
     * choosers fall back to the superclass when client is null.
     */
    public void setWebChromeClient(final KWebChromeClient client) {
        if (webView == null) {
            return;
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(newProgress);
                if (client != null) {
                    client.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (client != null) {
                    client.onReceivedTitle(view, title);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (client != null) {
                    client.openFileChooser(valueCallback, acceptType, capture);
                } else {
                    super.openFileChooser(valueCallback, acceptType, capture);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (client != null) {
                    return client.onShowFileChooser(view, filePathCallback, fileChooserParams);
                }
                return super.onShowFileChooser(view, filePathCallback, fileChooserParams);
            }
        });
    }

    public void setWebViewClient(WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }

    public void addJavascriptInterface(Object object, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void reLoad() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * 重新加载当前页面
     */
    public void reloadWebView() {
        // Alias of reLoad.
        reLoad();
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Besides onResume, this also resumes the timers stopped by pauseWebView. onResume alone does
     * not undo pauseTimers, so these two calls are meant to be used as a pair.
     */
    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * Pauses the page and its timers. Undo both with resumeWebView, not onResume.
     */
    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * 停止加载并清空页面内容和历史
     */
    public void clearWebView() {
        if (webView != null) {
            // Stopping first keeps a pending load from arriving after the blank page. Loading
            // about:blank empties what is displayed.
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.clearHistory();
        }
    }

    /**
     * 移除并销毁内部的WebView，之后的调用不再生效
     */
    public void destroyWebView() {
        if (webView != null) {
            // Detached from this layout before it is destroyed, so the container never holds a
            // destroyed child.
            removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            // After this, every delegating method is a no-op and canGoBack returns false.
            webView = null;
        }
    }

    public void destroy() {
        // Same as destroyWebView.
        destroyWebView();
    }
}
