/*
 * Wraps a com.tencent.smtt WebView that shows question HTML and turns page script calls into app
 * callbacks. initWebView, run by every constructor, registers JsCallback as the "Callback" script
 * object and attaches TimuWebViewClient and WebViewLongClickListener. JsCallback parses each JSON
 * argument and posts its work to the view's UI thread, where it reaches the TimuWebListener, opens
 * an image preview or shows a toast. setHtml and TimuWebViewClient share pendingUrl, and onMeasure
 * applies an optional height cap set with setMaxHeight.
 */
package com.syvatro.live.common.widget.timu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.base.view.activity.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebView extends WebView {
    /**
     * URL that TimuWebViewClient loads after each finished page while it is non-empty; setHtml
     * clears it.
     */
    String pendingUrl;
    TimuWebListener timuWebListener;
    /**
     * -1 means no cap; any value from 0 up caps the measured height, so 0 collapses the view.
     */
    private int maxHeight = -1;
    private SizeChangeListener sizeChangeListener = null;

    public BaseWebView(Context context) {
        super(context);
        initWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Page script reaches the JsCallback methods through the name "Callback", for example
        // Callback.clickOption(json); the object is registered before any content loads.
        addJavascriptInterface(new JsCallback(), "Callback");
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(false);
        settings.setSupportZoom(false);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }
        // The marker is appended straight onto the default agent string, with no separator.
        settings.setUserAgentString(settings.getUserAgentString() + "xiaojiaoyuAndroid");
        this.setWebViewClient(new TimuWebViewClient(this));
        this.setOnLongClickListener(new WebViewLongClickListener(this));
    }

    //销毁webserview
    public void destroyView() {
        // Clears the content and pendingUrl first. Nulling the listeners next means any runnable
        // that JsCallback has already posted finds no listener and does nothing once the view is
        // destroyed.
        setHtml(null);
        setTikuTimuWebListener(null);
        setOnSizeChangeListener(null);
        stopLoading();
        removeAllViewsInLayout();
        removeAllViews();
        setWebViewClient(null);
        destroy();
    }

    public void pauseAudio2() {
        loadUrl("javascript:pauseAudio()");
        VdsAgent.loadUrl(this, "javascript:pauseAudio()");
    }

    public void clearBackground(){
        this.setBackground(new ColorDrawable());
        this.setBackgroundColor(Color.TRANSPARENT);
        this.getBackground().setAlpha(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with a measured height of 800 and maxHeight 500, the view is measured at 500; a
        // height of 300 is left as it is.
        if (this.maxHeight > -1 && this.getMeasuredHeight() > this.maxHeight) {
            this.setMeasuredDimension(this.getMeasuredWidth(), this.maxHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.sizeChangeListener != null) {
            // Passes the new and old sizes in the same order the framework supplied them.
            this.sizeChangeListener.onSizeChanged2(w, h, oldw, oldh);
        }
    }

    public void setHtml(String html) {
        // Clearing pendingUrl keeps the onPageFinished of this HTML load from replacing the page
        // with a queued URL.
        this.pendingUrl = null;
        String mimeType = "text/html";
        String encoding = "utf-8";
        // A null base URL and a null history URL; html may be null, which destroyView uses to
        // clear the page.
        this.loadDataWithBaseURL(null, html, mimeType, encoding, null);
        VdsAgent.loadDataWithBaseURL(this, null, html, mimeType, encoding, null);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setOnSizeChangeListener(SizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    public void setTikuTimuWebListener(TimuWebListener listener){
        this.timuWebListener = listener;
    }
    public interface SizeChangeListener {
        void onSizeChanged2(int newWidth, int newHeight, int oldWidth, int oldHeight);
    }








    public interface TimuWebListener{
         void onAnswerImageClick();
         void onOptionsSelected(ArrayList<String> tempSelectResults);
    }


    public class JsCallback {

        @JavascriptInterface
        public void clickOption(String json){
            // Filled before any parse failure. If "options" is missing, an empty list is still
            // delivered, and a failure part-way keeps the letters already added.
            final ArrayList<String> tempSelectResults  = new ArrayList<>();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray array = obj.getJSONArray("options");
                int length = array.length();
                for (int i = 0 ; i < length ; i++){
                    // Turns each zero-based index into a capital letter by adding 65:
                    // {"options":[0,2]} yields ["A","C"].
                    tempSelectResults.add((char)(array.getInt(i) + 65) + "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The listener is read when the runnable runs, not when the script calls, so a
            // listener removed in the meantime gets nothing.
            post(new Runnable() {
                @Override
                public void run() {
                    if(timuWebListener != null){
                        timuWebListener.onOptionsSelected(tempSelectResults);
                    }
                }
            });
        }

        @JavascriptInterface
        public void clickAnswerImage(String json){
            // The JSON argument is ignored; only the click itself is reported.
            post(new Runnable() {
                @Override
                public void run() {
                    if(timuWebListener != null){
                        timuWebListener.onAnswerImageClick();
                    }
                }
            });
        }

        @JavascriptInterface
        public void clickImage(String json){
            String[] urls = null;
            int position = 0;
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray u = obj.getJSONArray("urls");
                // urls stays null if parsing fails before this line, and then no preview opens.
                urls = new String[u.length()];
                for (int i = 0; i < urls.length; i++) {
                    urls[i] = u.getString(i);
                }
                // If "position" is missing, the URLs are already filled but position stays 0, so
                // the preview still opens at the first image. Example:
                // {"urls":["a","b"],"position":1} opens at "b".
                position = obj.getInt("position");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //这里是接口处理
            if (urls != null && urls.length > 0) {
                final String[] finalUrls = urls;
                final int finalPosition = position;
                post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<String> paths = new ArrayList<>();
                        for (String u : finalUrls) {
                            paths.add(u);
                        }
                        // Nothing opens if no top activity is recorded.
                        BaseActivity activity = BaseActivity.mTopActivity;
                        if(activity != null){
                            ImagesPreviewActivity.start(activity, paths, finalPosition, false, true, true);
                        }
                    }
                });
            }

        }

        @JavascriptInterface
        public void toast(String json){
            try {
                JSONObject obj = new JSONObject(json);
                // A missing, empty or non-object msg shows no toast; a JSON parse failure shows
                // none either.
                final String toastStr = obj.optString("msg", null);
                if (!TextUtils.isEmpty(toastStr)){
                    post(new Runnable() {
                        @Override
                        public void run() {

                            ToastUtils.showToastWithDefaultOffset(getContext(), toastStr, null, 0, 1);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }



}
