/*
 * Shows a question page built from an HTML string, using a web view and a tips panel inflated from
 * one layout. setHtml loads the markup and starts a 15-second timer. The internal client cancels
 * that timer when the page finishes or fails. A load error or the timer firing hides the web view
 * and shows a retry panel whose button loads the same html again. Each client callback goes to an
 * optional outer WebViewClient after local handling, and page script calls back through an object
 * exposed under the name Callback.
 */
package com.synolor.common.widget.timu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synolor.common.R;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.framework.base.view.activity.BaseActivity;
import com.synolor.framework.widget.OnSingleClickListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebView extends FrameLayout {

    public WebView webView;
    public CommonTipsView tipsView;

    /**
     * Optional outer client that gets each callback after the internal client from initView has
     * handled it; it is only stored and never installed on the web view itself.
     */
    public WebViewClient webViewClient;
    /**
     * URL to load once the current page finishes; onPageFinished uses it a single time, and reset
     * and setHtml clear it.
     */
    public String pendingUrl;
    /**
     * Upper bound in pixels applied in onMeasure; -1 means no cap.
     */
    public int maxHeight = -1;
    public OnSizeChangeListener sizeChangeListener = null;

    /**
     * Last markup passed to setHtml, kept so the retry button can load it again.
     */
    public String html;
    /**
     * Set by onReceivedError and cleared by setHtml, reset and callJsOnShowFixX5Bug.
     */
    public boolean hasError = false;
    public TikuTimuWebListener timuWebListener;
    /**
     * Pending timer from startTimeout; null when none is running.
     */
    public Disposable timeoutTask;

    public BaseWebView(Context context) {
        super(context);
        initView();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Clears load state and stops the timer but leaves listeners, the outer client and the current
     * page as they are; clear calls it first.
     */
    public final void reset() {
        this.pendingUrl = null;
        this.hasError = false;
        this.html = null;
        cancelTimeoutTask();
    }

    /**
     * Clears the error flag, then runs the page's fixX5Bug function, which only does something if
     * the loaded page defines it.
     */
    public void callJsOnShowFixX5Bug() {
        if (hasError) {
            hasError = false;
            KLog.e("BaseWebView", "isError", false);
        }
        webView.loadUrl("javascript:fixX5Bug()");
    }

    public void pauseAudio() {
        webView.loadUrl("javascript:pauseAudio()");
    }

    /**
     * Tears the view down: the timer is stopped and the listeners are nulled first, so JS
     * callbacks already posted to the UI thread find nothing to call. Then loading stops, the
     * children are removed, the client is detached and the web view is destroyed.
     */
    public void clear() {
        reset();
        setTikuTimuWebListener(null);
        setOnSizeChangeListener(null);
        webView.stopLoading();
        removeAllViewsInLayout();
        removeAllViews();
        webView.setWebViewClient(null);
        webView.destroy();
    }

    public void clearCache(boolean b) {
        webView.clearCache(b);
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    public final void initView() {
        // Inflating with attachToRoot true puts the layout's web view and tips view inside this
        // FrameLayout, so the two lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_timu_tips, this, true);
        webView = findViewById(R.id.mWebView);
        tipsView = findViewById(R.id.mTisView);
        // Page script reaches the inner JavascriptInterface under the global name Callback, for
        // example Callback.clickOption(json).
        webView.addJavascriptInterface(new JavascriptInterface(), "Callback");

        //基础设置
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage, zoom and geolocation are turned off, while network images stay allowed.
        settings.setDomStorageEnabled(false);
        settings.setSupportZoom(false);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0: always allow mixed content
            settings.setMixedContentMode(0);
        }

        // Keeps the engine's default user agent and appends a fixed suffix, so every request from
        // this view carries it.
        settings.setUserAgentString(settings.getUserAgentString() + "xiaojiaoyuAndroid");
        settings.setGeolocationEnabled(false);

        //webViewClient
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String s) {
                KLog.d("BaseWebView", "onLoadResource " + s);
                super.onLoadResource(webView, s);
                if (BaseWebView.this.webViewClient != null) {
                    BaseWebView.this.webViewClient.onLoadResource(webView, s);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                KLog.d("BaseWebView", "onPageFinished,url= " + url);
                super.onPageFinished(view, url);
                // A queued URL is loaded once the current page ends; pendingUrl is nulled before
                // loadUrl so the next finish does not load it again.
                if (!TextUtils.isEmpty(pendingUrl)) {
                    String nextUrl = pendingUrl;
                    pendingUrl = null;
                    loadUrl(nextUrl);
                }
                // Finishing cancels the 15-second timer, so a page that completes in time never
                // shows the timeout tips.
                cancelTimeoutTask();
                if (BaseWebView.this.webViewClient != null) {
                    BaseWebView.this.webViewClient.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                KLog.e("BaseWebView", "onReceivedError " + errorCode + " " + description + " " + failingUrl, false);
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Shows the retry panel with the error text unless it is already visible, for
                // example after the timer fired. The timer is then cancelled so a timeout cannot
                // replace the panel later.
                hasError = true;
                if (tipsView.getVisibility() != VISIBLE) {
                    showRetryTips(false);
                }
                cancelTimeoutTask();
                if (BaseWebView.this.webViewClient != null) {
                    BaseWebView.this.webViewClient.onReceivedError(webView, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // HTTP errors are only logged and forwarded; they neither set hasError nor show
                // the retry panel. A null request or response logs an empty url, status 0 and an
                // empty phrase.
                String url = webResourceRequest == null ? "" : webResourceRequest.getUrl().toString();
                KLog.e("BaseWebView", "onReceivedHttpError " + (webResourceResponse == null ? 0 : webResourceResponse.getStatusCode()) + " "
                        + (webResourceResponse == null ? "" : webResourceResponse.getReasonPhrase()) + " "
                        + url, false);
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (BaseWebView.this.webViewClient != null) {
                    BaseWebView.this.webViewClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The request is cancelled rather than continued, so a page with a certificate
                // error does not load. Any exception from logging or cancelling is ignored, and
                // the outer client is still called with the same handler.
                try {
                    KLog.e("BaseWebView", "onReceivedSslError " + (sslError == null ? "" : sslError.getUrl()), false);
                    sslErrorHandler.cancel();
                } catch (Throwable t) {
                }
                if (BaseWebView.this.webViewClient != null) {
                    BaseWebView.this.webViewClient.onReceivedSslError(webView, sslErrorHandler, sslError);
                }
            }
        });
        // Returning true consumes long presses on this container, so no default long-click
        // handling runs for it.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    public void loadUrl(String string) {
        webView.loadUrl(string);
    }

    /**
     * INVISIBLE keeps the web view's layout space while the tips view covers it; isTimeout only
     * picks which of the two messages is shown, and the button listener is set again on each call.
     */
    public final void showRetryTips(boolean isTimeout) {
        webView.setVisibility(INVISIBLE);
        tipsView.setVisibility(VISIBLE);
        tipsView.setData(R.drawable.tips_not_net, isTimeout ? "加载题目超时" : "加载题目错误", "重试");
        tipsView.getButtonTextView().setOnClickListener(retryClickListener);
    }


    /**
     * 设置重试按钮Click事件
     */
    public OnSingleClickListener retryClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Only the tips button triggers a retry: the web view is restored and the stored html
            // is loaded again through setHtml, which also restarts the timer.
            if (tipsView.getButtonTextView() == v) {
                BaseWebView.this.webView.setVisibility(VISIBLE);
                BaseWebView.this.tipsView.setVisibility(GONE);
                setHtml(html);
            }
        }
    };


    /**
     * Fires once after 15 seconds and delivers on the main thread. It overwrites timeoutTask
     * without disposing the previous timer, so setHtml cancels first.
     */
    public final void startTimeout() {
        timeoutTask = Single.timer(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onTimeout(aLong);
                    }
                });
    }


    /**
     * Nulls timeoutTask before showing the tips, so a later cancelTimeoutTask finds nothing to
     * dispose.
     */
    private void onTimeout(Long aLong) throws Exception {
        KLog.e("BaseWebView", "加载题目超时，html=" + html, false);
        timeoutTask = null;
        showRetryTips(true);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caps only the height and keeps the width: with maxHeight 300, a measured 500 becomes 300
        // and 200 is left alone; the -1 default skips the check.
        if (maxHeight > -1 && getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public final void cancelTimeoutTask() {
        // A timer that has already fired or been disposed is not disposed again, and the field is
        // nulled in every case.
        if (timeoutTask != null && !timeoutTask.isDisposed()) {
            timeoutTask.dispose();
        }
        timeoutTask = null;
    }


    public void reload() {
        webView.reload();
    }

    public void setBackgroundTransparent() {
        setBackground(new ColorDrawable());
        setBackgroundColor(Color.TRANSPARENT);
        getBackground().setAlpha(0);
    }

    public void setHtml(String html) {
        Log.e("xyh", "setHtml: "+html);
        // Clears any queued URL and the error flag before loading, so the finish of this load does
        // not chain to an older pendingUrl.
        this.pendingUrl = null;
        this.hasError = false;
        this.html = html;
        // A null base URL together with text/html and utf-8 loads the string itself as the page.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // The timer from an earlier call is cancelled before a new one starts, so it cannot fire
        // against this load.
        cancelTimeoutTask();
        startTimeout();
    }

    public void setMaxHeight(int i) {
        maxHeight = i;
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        sizeChangeListener = onSizeChangeListener;
    }

    public void setTikuTimuWebListener(TikuTimuWebListener tikuTimuWebListener) {
        timuWebListener = tikuTimuWebListener;
    }

    /**
     * Only stores the outer client; the internal client installed in initView stays on the web
     * view and forwards to it.
     */
    public void setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    public void stopLoading() {
        webView.stopLoading();
    }


    /**
     * Receives taps reported by page script; every call to it is posted to this view's UI thread.
     */
    public interface TikuTimuWebListener {
        void onAnswerImageClick();

        /**
         * The list holds option letters from clickOption, or the raw value from clickLineUp.
         */
        void onOptionClick(ArrayList<String> list);
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * Methods called by page script; the posted runnables move listener, activity and toast work
     * onto this view's UI thread.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void clickAnswerImage(String string) {
            BaseWebView.this.post(new Runnable() {
                @Override
                public void run() {
                    if (timuWebListener != null) {
                        timuWebListener.onAnswerImageClick();
                    }
                }

            });
        }

        @android.webkit.JavascriptInterface
        public void clickImage(String jsonStr) {
            String[] urls = null;
            int i = 0;
            try {
                JSONObject object = new JSONObject(jsonStr);
                JSONArray jsonArray = object.getJSONArray("urls");
                int j = jsonArray.length();
                urls = new String[j];
                for (int k = 0; k < j; k++)
                    urls[k] = jsonArray.getString(k);
                i = object.getInt("position");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ((urls != null) && (urls.length > 0)) {
                final String[] imageUrls = urls;
                final int selectedPosition = i;
                BaseWebView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<String> img = new ArrayList<>();
                        for (String item : imageUrls) {
                            img.add(item);
                        }
                        // The preview starts from the activity held in BaseActivity.mTopActivity;
                        // when that is null, the tap is dropped.
                        BaseActivity mTopActivity = BaseActivity.mTopActivity;
                        if (mTopActivity != null) {
                            ImagesPreviewActivity.start(mTopActivity, img, selectedPosition, false, true, true);
                        }
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void clickLineUp(final String option) {
            BaseWebView.this.post(new Runnable() {
                @Override
                public void run() {
                    if (BaseWebView.this.timuWebListener != null) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(option);
                        BaseWebView.this.timuWebListener.onOptionClick(list);
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void clickOption(String jsonStr) {
            final ArrayList<String> optionList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObject.getJSONArray("options");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++)
                    optionList.add("" + (char) (65 + jsonArray.getInt(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseWebView.this.post(new Runnable() {
                @Override
                public void run() {
                    if (timuWebListener != null) {
                        timuWebListener.onOptionClick(optionList);
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void toast(String string) {
            try {
                final String tips = new JSONObject(string).optString("msg", null);
                if (!TextUtils.isEmpty(tips)) {
                    BaseWebView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            XToast.show(BaseWebView.this.getContext(), tips, null, 0, 1);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
