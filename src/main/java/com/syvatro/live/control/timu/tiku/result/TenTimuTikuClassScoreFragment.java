/*
 * Shows a class score page in a WebView for one assignment, after fetching its work content with a
 * code derived from pageType and passing the response to a ScoreWebCallback. The error, empty and
 * web-content states switch the same views on and off, and each returns early once the WebView has
 * been destroyed. When a page finishes without a reported error, share info is built once from
 * scoreContent and given to the ClassScoreCallback. Page scripts call back through a bridge named
 * Callback, and their actions run on the UI thread.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.config.H5Urls;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.share.ShareInfo;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.NetworkUtil;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.webView.ScrollWebView;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;
import com.syvatro.live.control.others.XpointGotDialog;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class TenTimuTikuClassScoreFragment extends CommonFragment {

    /**
     * Read from the arguments (default 1); getPageCode maps it to the code sent with the request.
     */
    private int pageType;

    private String assignmentId;

    private int lessonNum;

    /**
     * Read when the page finishes, to build the share title and description; it must be non-null
     * by then.
     */
    TenKHZYContent scoreContent;

    /**
     * Optional host listener, so calls to it check for null.
     */
    ClassScoreCallback callback;

    ScrollWebView webView;

    private View contentView;

    private View progressView;

    private CommonTipsView tipsView;

    private GifTipsView gifTipsView;

    View backgroundView;

    /**
     * Single bridge instance, registered with the WebView under the name Callback.
     */
    private ScoreJsBridge jsBridge = new ScoreJsBridge();

    /**
     * Built once per load; onActivityCreated resets it to null so the next finished page builds it
     * again.
     */
    private ShareInfo shareInfo;
    String shareUrl;

    /**
     * 25 dp in pixels, computed in initializeViews.
     */
    int paddingPx;

    /**
     * Set by onReceivedError so that onPageFinished does not replace the error view with the web
     * content.
     */
    boolean loadFailed = false;

    /**
     * Maps pageType to the code passed to fetchWorkContent: 1 gives 6, 2 gives 5, 3 gives 3, and
     * any other value gives -1.
     */
    private int getPageCode() {
        switch (pageType) {
            case 1:
                return 6;
            case 2:
                return 5;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Makes the WebView transparent so the layout behind it shows through. It enables JavaScript
     * and DOM storage and registers the bridge. It turns off zoom and scrollbars and appends the
     * app's suffix to the default user agent.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

        webView.setWebViewClient(new ScoreWebViewClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.addJavascriptInterface(jsBridge, "Callback");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true); //让页面根据屏幕适应
        webSettings.setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        //添加UA
        webSettings.setUserAgentString(
                webSettings.getUserAgentString()
                        + " "
                        + getWebViewUserAgent(getActivity()));
        webView.requestFocus();
    }

    /**
     * The argument keys must match the ones initData reads back.
     */
    public static TenTimuTikuClassScoreFragment newInstance(int pageType, String assignmentID, int lessonNum) {
        TenTimuTikuClassScoreFragment fragment = new TenTimuTikuClassScoreFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putString("assignmentID", assignmentID);
        args.putInt("lesson_num", lessonNum);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(ClassScoreCallback callback) {
        this.callback = callback;
    }

    /**
     * Suffix added to the WebView user agent, carrying the app version name.
     */
    public static String getWebViewUserAgent(Context context) {
        return "xiaoAndroidWebview,version=" + AppInfoUtil.getVersionName(context);
    }

    @Override
    public String getLogTag() {
        return "TenClassScoreFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ten_timu_tiku_class_score;
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    /**
     * The assignment id is kept as a string and only turned into an integer in requestData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        pageType = getArguments().getInt("pageType", 1);
        assignmentId = getArguments().getString("assignmentID");
        lessonNum = getArguments().getInt("lesson_num");

        // The share link adds the assignment id and the signed-in student's id as query parameters
        // to the H5Urls base.
        shareUrl = H5Urls.getLaUrl() + "app/ss-preparation-statistics?assignmentId="
                + assignmentId + "&studentID=" + UserSession.getInstance().getStudentId();
    }

    /**
     * All views are looked up before initWebView, which needs webView set.
     */
    @Override
    public void initializeViews() {
        View rootView = getView();
        webView = rootView.findViewById(R.id.web_view);
        contentView = rootView.findViewById(R.id.viewContent);
        progressView = rootView.findViewById(R.id.progress_layout);
        tipsView = rootView.findViewById(R.id.tips_view);
        gifTipsView = rootView.findViewById(R.id.gif_tips_view);
        backgroundView = rootView.findViewById(R.id.main_layout);

        paddingPx = ScreenUtil.dp2px(getContext(), 25f);

        initWebView();
    }

    /**
     * Clears any earlier share info, so the next finished page load builds a fresh one, then
     * starts the request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        shareInfo = null;
        requestData();
    }

    /**
     * Destroys the WebView and nulls the field. The view-state methods check that field, so
     * results arriving after this point change nothing.
     */
    @Override
    public void onDestroyView() {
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

    /**
     * The WebView is resumed only when NetworkUtil reports a network type other than -1; otherwise
     * it stays paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtil.getNetWorkType(BaseApplication.getApplication()) != -1)
            if (webView != null) {
                webView.onResume();
            }
    }

    /**
     * Integer.valueOf throws NumberFormatException for a null or non-numeric assignment id. The
     * callback is registered as a lifecycle task after subscribing.
     */
    protected void requestData() {
        Observable observable = ApiClient.getInstance()
                .getApiService()
                .tenClassApi()
                .fetchWorkContent(Integer.valueOf(assignmentId), getPageCode());
        ScoreWebCallback callback = new ScoreWebCallback(this);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    /**
     * Shows the warning tips and a refresh button on the tips background, and hides the gif and
     * content. This also replaces the button handler set in setViewListeners with a
     * RetryClickListener.
     */
    protected void showErrorView() {
        if (webView == null) {
            return;
        }
        backgroundView.setBackgroundResource(R.drawable.ic_timu_tiku_score_tips_bg);
        backgroundView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        contentView.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setTips(R.drawable.img_tips_warning, getString(R.string.common_tips_view_error_tips_title), getString(R.string.common_tips_view_refresh));
        tipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));

    }

    /**
     * The empty state shows the no-course gif instead of the tips, on the same tips background.
     */
    protected void showEmptyView() {
        if (webView == null) {
            return;
        }
        backgroundView.setBackgroundResource(R.drawable.ic_timu_tiku_score_tips_bg);
        backgroundView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        gifTipsView.showGifWithDelay(R.drawable.tips_no_course_stu, null);
        tipsView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    /**
     * Hides the background and every tip view and shows contentView; the background colour is set
     * even though the view is then hidden.
     */
    protected void showWebView() {
        if (webView == null) {
            return;
        }
        backgroundView.setBackgroundColor(Color.parseColor("#ECB348"));
        backgroundView.setVisibility(View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        // 显示webView
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Needs initializeViews to have run, since it uses tipsView and webView.
     */
    @Override
    public void setViewListeners() {
        tipsView.getButtonTextView().setOnClickListener(new ClassScoreClickListener(this));
        webView.setOnScrollChangeListener(new ScoreScrollListener(this));
    }

    /**
     * Switches to the web content once loading ends without a reported error, and produces the
     * share info.
     */
    private class ScoreWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
            super.onPageFinished(view, url);

            // An error reported during this load keeps the error view in place.
            if (loadFailed) {
                return;
            }
            loadFailed = false;
            showWebView();

            // Built only while shareInfo is null. The title combines the student's name, class
            // rank and lesson number, and the description is the course name.
            if (shareInfo == null) {
                shareInfo = new ShareInfo();
                shareInfo.setTitle(UserSession.getInstance().getStudent().getName()
                        + "第" + scoreContent.getClassRank()
                        + "名完成第" + lessonNum + "次课的课前预习");
                shareInfo.setDesc(scoreContent.getCourseName());
                shareInfo.setImgUrl("https://cdn.example/file/logo/logo.png");
                shareInfo.setShareUrl(shareUrl);
                if (callback != null) callback.onShareInfoReady(shareInfo);
            }
        }

        /**
         * Marks the load as failed so onPageFinished does not replace the error view, then shows
         * that view.
         */
        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
            showErrorView();
        }
    }

    class ScoreJsBridge {

        private ScoreJsBridge() {
        }

        @JavascriptInterface
        public void redirect(final String action, final String[] args) {
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Drops the action when isActive() is false, before getActivity() is used.
            if (!isActive()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleJsAction(action, args);
                }
            });
        }

    }

    /**
     * Only showClassBonus is handled, and other actions are ignored. Its first argument is a JSON
     * object whose point and progress default to 0. A dialog shows only when point is above 0:
     * {"point":5,"progress":80} shows 5 points with 80 as the percentage in its text. Invalid JSON
     * is logged and skipped.
     */
    private void handleJsAction(String action, String[] args) {
        switch (action) {
            case "showClassBonus":
                if (args.length >= 1) {
                    try {
                        JSONObject object = new JSONObject(args[0]);
                        int grade = object.optInt("point", 0);
                        int rate = object.optInt("progress", 0);
                        if (grade > 0) {
                            XpointGotDialog.show3(getActivity(), grade, "班级完成率达到" + rate + "%");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Host listener set through setCallback; onShareInfoReady is called from onPageFinished when
     * the share info is first built.
     */
    public interface ClassScoreCallback {

        void onScoreLoaded();

        void onShareInfoReady(ShareInfo shareInfo);

        void onReload();

    }

}
