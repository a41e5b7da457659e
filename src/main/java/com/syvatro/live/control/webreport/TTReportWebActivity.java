/*
 * Shows a dual-teacher class report on top of CommonWebViewActivity. start() packs the lesson and
 * report details into Intent extras and logs a "report" event. onCreate reads the extras back,
 * titles the page and sends the mark-as-read request, whose result TTReportSubmitCallback handles.
 * When TTReportWebChromeListener sees loading finish, it calls disposeRxSubscriptions, which here
 * builds the share info.
 */
package com.syvatro.live.control.webreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.analytics.GrowingTracker;
import com.synolor.common.analytics.LogEventTracker;
import com.synolor.common.base.view.activity.web.CommonWebViewActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.share.ShareInfo;
import com.synolor.common.widget.webView.ProgressWebView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 双师课堂报告
 */

public class TTReportWebActivity extends CommonWebViewActivity {
    String curriculumId;
    private String curriculumName;
    String lessonId;
    private int lessonNum;
    private String reportId;
    private String reportUrl;

    private ProgressWebView.WebChromeCallback chromeListener = new TTReportWebChromeListener(this);

    /**
     * Every extra written here is read back in readIntentExtras under the same key, so a renamed
     * key must change in both places.
     */
    public static void start(Context context, String curriculumId, String curriculumName, String lessonId, int lessonNum, String reportId, String reportUrl) {
        Intent intent = new Intent(context, TTReportWebActivity.class);
        intent.putExtra("url", reportUrl);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("curriculumName", curriculumName);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("lessonNum", lessonNum);
        intent.putExtra("reportId", reportId);
        context.startActivity(intent);

        // The event is logged on every start call, with report type "ssKTBG".
        HashMap<String, String> params = new HashMap<>();
        params.put("report_id", reportId);
        params.put("report_type", "ssKTBG");
        LogEventTracker.getInstance().track("report", params);

    }

    private void readIntentExtras() {
        Intent extras = getIntent();
        reportUrl = extras.getStringExtra("url");
        curriculumId = extras.getStringExtra("curriculumId");
        curriculumName = extras.getStringExtra("curriculumName");
        lessonId = extras.getStringExtra("lessonId");
        lessonNum = extras.getIntExtra("lessonNum", 0);
        reportId = extras.getStringExtra("reportId");
    }

    private void requestReport() {
        // The read mark is sent on every open, with no check of an earlier read state.
        Observable observable = ApiClient.getInstance().getAppService().getFeed().markReportRead(reportId);
        TTReportSubmitCallback submitCallback = new TTReportSubmitCallback(this);
        ApiClient.subscribe(observable,submitCallback);
        addRetrofitSubscriber(submitCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are filled before super.onCreate, so any override reached from the base setup
        // already sees them.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        webView.setWebChromeClient(chromeListener);
        // A missing lessonNum extra defaults to 0, giving "第0次课 学习报告"; lessonNum 3 gives "第3次课
        // 学习报告".
        updateTitle("第" + lessonNum + "次课 学习报告");
        requestReport();
        GrowingTracker.trackPageVariable(this, "report_types", "TTReportWebActivity");
        GrowingTracker.trackLessonId(lessonId);
    }

    @Override
    protected String openAlbum() {
        return reportUrl;
    }

    @Override
    public void disposeRxSubscriptions() {
        // Reached from the chrome listener once progress hits 100 without a load failure; here it
        // only sets up sharing.
        if (webView != null && webView.getWebView() != null) {
            //添加分享
            if (shareInfo == null) {
                final String url = this.webView.getWebView().getUrl();
                // Sharing needs a logged-in user, which getStudent() below relies on, and a
                // current URL containing "/studentReport". If either check fails, shareInfo stays
                // null and the next completed load tries again; once it is set, later loads skip
                // the block.
                if (!TextUtils.isEmpty(url) && UserSession.getInstance().isLoggedIn() && url.contains("/studentReport")) {
                    shareInfo = new ShareInfo();
                    shareInfo.setTitle(UserSession.getInstance().getStudent().getName() + "的学习报告");
                    // For example, curriculumName "Math" with lessonNum 3 gives "Math 第3次课".
                    shareInfo.setDesc(curriculumName + " 第" + lessonNum + "次课");
                    shareInfo.setShareUrl(url);
                    shareInfo.setShareGetTicket(false);
                    TextView rightTextView = titleBar.getRightTextView();
                    rightTextView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rightTextView, View.VISIBLE);
                    titleBar.getRightTextView().setText("分享");
                }
            }
        }
    }

    @Override
    public String getLogTag() {
        return "TTReportWebActivity";
    }
}
