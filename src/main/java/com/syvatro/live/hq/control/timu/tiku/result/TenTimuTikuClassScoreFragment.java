/*
 * Shows a class statistics web page for one assignment after first confirming through an API call
 * that the assignment has parts. newInstance packs the arguments, initData reads them and builds
 * the page URL, and onActivityCreated starts loadData. A successful response stores the content
 * and loads the URL. When the page finishes loading without an error, the success layout is shown
 * and a share object is built once and passed to the scroll listener. The page can call back
 * through a JavaScript bridge to show a points dialog. Errors show a tips view whose button
 * retries the whole sequence.
 */
package com.syvatro.live.hq.control.timu.tiku.result;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.share.ShareInfo;
import com.synolor.common.network.constant.WebUrls;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.KLog;
import com.synolor.common.util.NetworkUtil;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.webView.ScrollWebView;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.ViewUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.others.XpointGotDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TenTimuTikuClassScoreFragment extends CommonFragment {

    /**
     * The page invokes this object under the name registered in initWebView. The constant below is
     * the only command handleJsCommand acts on.
     */
    private JsBridge jsBridge = new JsBridge();
    private final static String JS_REFUSH_POINT = "showClassBonus";

    private int pageType;
    private String assignmentId;
    private int lessonNum;
    private ScrollWebView webView;
    private View stateLayout;
    private View successLayout;
    private CommonTipsView tipsView;
    private GifTipsView gifTipsView;
    private View titleBgView;
    private int scrollThreshold;
    private String statisticsUrl;
    private TenKHZYContent content;
    private OnLayoutScrolledListener scrollListener;
    private ShareInfo shareInfo;
    private boolean loadFailed = false;

    /**
     * These argument keys must match the ones read in initData.
     */
    public static TenTimuTikuClassScoreFragment newInstance(int pageType, String assignmentID, int lessonNum) {
        TenTimuTikuClassScoreFragment fragment = new TenTimuTikuClassScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putString("assignmentID", assignmentID);
        bundle.putInt("lesson_num", lessonNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // pageType defaults to 1 when absent, which getRequestType maps to request type 6.
        pageType = getArguments().getInt("pageType", 1);
        assignmentId = getArguments().getString("assignmentID");
        lessonNum = getArguments().getInt("lesson_num");

        // The same URL is loaded into the web view and reused as the share link in onPageFinished.
        statisticsUrl = WebUrls.getXiao100PDFUrl() + "app/ss-preparation-statistics?assignmentId=" + assignmentId +"&studentID=" + AccountManager.getInstance().getLoginStudentId();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.hq_fragment_timu_tiku_class_score;
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        webView = rootView.findViewById(R.id.web_view);
        successLayout = rootView.findViewById(R.id.success_layout);
        stateLayout = rootView.findViewById(R.id.state_layout);
        tipsView = rootView.findViewById(R.id.common_tips_view);
        gifTipsView = rootView.findViewById(R.id.gifTipsView);
        titleBgView = rootView.findViewById(R.id.title_bg_color_view);
        scrollThreshold = ViewUtil.dp2px(getContext(), 25);
        initWebView();
    }

    protected void loadData() {
        // assignmentId must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException on anything else before the request is sent.
        addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance()
                .getXiaoHttpService()
                .getTenCurriculumApi()
                .getTenKHZYKQYXContent(Integer.valueOf(assignmentId),getRequestType()), new BaseSubscriber<TenKHZYContent>() {
            @Override
            public void onSuccess(TenKHZYContent result) {
                if (!isAlive()) {
                    return;
                }
                // An empty part list is treated like a failure, so the web page is loaded only for
                // assignments that have parts, and content is never null when onPageFinished later
                // reads it.
                if (result == null || result.getTenKHZYPartInfoList().isEmpty()) {
                    showErrorView(getString(R.string.tips_empty));
                    return;
                }
                content = result;
                webView.loadUrl(statisticsUrl);
            }

            @Override
            public void onFailed(int code, String message, String errorStr, boolean needBackLogin) {
                if (!isAlive()) {
                    return;
                }
                showErrorView(message);
            }
        }));
    }

    /**
     * pageType 1, 2 and 3 map to request types 6, 5 and 3. Any other value sends -1.
     */
    private int getRequestType(){
        switch (pageType){
            case 1:
                return 6;
            case 2:
                return 5;
            case 3:
                return 3;
        }
        return -1;
    }

    private void initWebView() {
        // Colour 0 plus zero alpha make the web view transparent so the fragment background shows
        // through.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        webView.setWebViewClient(new ScoreWebViewClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // JavaScript is enabled just below, which the page needs to reach this bridge.
        webView.addJavascriptInterface(jsBridge, "Callback");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        //userAgent
        settings.setUserAgentString(settings.getUserAgentString() + " " + getUserAgentString(getActivity()));
        settings.setGeolocationEnabled(false);

        webView.requestFocus();
    }

    /**
     * Produces, for a version code of 120, the string "xiaoAndroidWebview,version=120".
     */
    public static String getUserAgentString(Context context) {
        String userAgent = "xiaoAndroidWebview";
        userAgent = userAgent + ",version=" + AppInfoUtil.getVersionCode(context);
        return userAgent;
    }

    @Override
    protected int getFragmentVisibleType() {
        return 11;
    }

    @Override
    public String getStatisticTag() {
        return "TenClassScoreFragment";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shareInfo = null;
        // Resetting shareInfo means a recreated activity builds and hands out a fresh share object
        // after the next successful page load.
        loadData();
    }

    @Override
    public void onDestroyView() {
        // The field is nulled after destroy so that the show*View methods, which return early on a
        // null web view, ignore any network or page callbacks that arrive after the view is gone.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int netWorkState = NetworkUtil.getNetWorkType(BaseApplication.getApplication());
        // The web view is resumed only when NetworkUtil reports a type other than -1.
        if(netWorkState != -1) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    public void setLayoutScrolledListener(OnLayoutScrolledListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void setViewListeners() {
        // This placeholder does nothing; showErrorView replaces it with a listener that retries
        // the load.
        tipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }
        });
        webView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                // The title background fades in once the page has scrolled past the threshold of
                // 25 dp converted to pixels, and fades back out above it. onScrollChanged below
                // applies the same rule.
                if (t> scrollThreshold){
                    AnimationUtil.fadeIn(getActivity(),titleBgView);
                }else {
                    AnimationUtil.fadeOut(getActivity(),titleBgView);
                }
                if (scrollListener != null) {
                    // scroll and still are only sent when the vertical offset actually changed,
                    // and they are always sent as a pair.
                    if (t != oldt) {
                        scrollListener.scroll();
                        scrollListener.still();
                    }
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t> scrollThreshold){
                    AnimationUtil.fadeIn(getActivity(),titleBgView);
                }else {
                    AnimationUtil.fadeOut(getActivity(),titleBgView);
                }
                if (scrollListener != null) {
                    if (t != oldt) {
                        scrollListener.scroll();
                        scrollListener.still();
                    }
                }

            }
        });
    }

    private class JsBridge {

        @JavascriptInterface
        public void redirect(final String command, final String[] args) {
            if (TextUtils.isEmpty(command)) {
                return;
            }
            // JavaScript calls arrive off the main thread, so the call hops to the UI thread. The
            // fragment is checked again after the hop because it may be destroyed in between.
            if (!isAlive()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAlive()) {
                        return;
                    }
                    handleJsCommand(command, args);
                }
            });
        }
    }

    private void handleJsCommand(String command, String[] args) {
        switch (command) {
            case JS_REFUSH_POINT:
                // The payload is a JSON string in args[0]. Missing point or progress fields read
                // as 0, and the dialog appears only when point is positive. For example, point 5
                // and progress 80 show 5 points with an 80% completion text.
                if (args.length < 1) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(args[0]);
                    int point = jsonObject.optInt("point", 0);
                    int progress = jsonObject.optInt("progress", 0);
                    if (point > 0){
                        XpointGotDialog.showDialog(getActivity(), point, "班级完成率达到" + progress + "%");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    protected void showErrorView(String message) {
        // The show*View methods all return early once onDestroyView has nulled the web view, which
        // keeps them from touching views after teardown.
        if (webView == null) {
            return;
        }
        titleBgView.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        titleBgView.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        successLayout.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setData(R.drawable.tips_not_net, message, getString(R.string.tips_onClick_refresh));
        tipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The flag is cleared before reloading so that the next onPageFinished can switch
                // to the success layout.
                loadFailed = false;
                showLoadingView();
                loadData();
            }
        });
    }

    protected void showLoadingView() {
        if (webView == null) {
            return;
        }
        titleBgView.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        titleBgView.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.VISIBLE);
        gifTipsView.showLoading(R.drawable.tips_timu_gif, null);
        tipsView.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
    }

    protected void showSuccessView() {
        if (webView == null) {
            return;
        }
        titleBgView.setBackgroundColor(Color.parseColor("#ECB348"));
        // The title background gets its success colour but stays hidden until the scroll handlers
        // fade it in.
        titleBgView.setVisibility(View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    private class ScoreWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            try {
                KLog.e(getStatisticTag(),"onReceivedSslError " + (sslError == null ? "" : sslError.getUrl()),false);
                // Cancelling refuses the certificate and stops the load. Throwables from logging
                // or cancelling are swallowed so the callback cannot crash the fragment.
                sslErrorHandler.cancel();
            } catch (Throwable e) {
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // onPageFinished also fires after a failed load, so the success layout is shown only
            // when onReceivedError has not set the flag.
            if (!loadFailed) {
                loadFailed = false;
                showSuccessView();
                // The share object is built once per activity creation. Its title combines the
                // student's name, the class rank from the loaded content and the lesson number,
                // and its link is the statistics URL.
                if(shareInfo == null){
                    shareInfo = new ShareInfo();
                    shareInfo.setTitle(AccountManager.getInstance().getLoginStudent().getName()+"第" + content.getClassRank() +"名完成第"+lessonNum+"次课的自学准备");
                    shareInfo.setImgUrl("https://cdn.example/file/logo/%E7%B2%BE%E5%93%81%E8%AF%BE%E5%A0%82logo.png");
                    shareInfo.setShareUrl(statisticsUrl);
                    if (scrollListener != null) {
                        scrollListener.setShare(shareInfo);
                    }
                }

            }

        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // Setting the flag before showing the error keeps the onPageFinished that follows from
            // replacing the error view with the success layout.
            loadFailed = true;
            showErrorView(getString(R.string.tips_empty));
        }
    }

    public interface OnLayoutScrolledListener {
        void scroll();
        void still();
        void setShare(ShareInfo shareInfo);
    }

}
