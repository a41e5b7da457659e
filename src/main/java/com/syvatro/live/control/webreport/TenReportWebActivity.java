/*
 * Shows a ten-person class report on top of CommonWebViewActivity. start() packs the lesson and
 * report details into Intent extras and logs a "report" event. onCreate reads the extras back,
 * titles the page and submits a read status for the report, whose result TenReportSubmitCallback
 * handles. When TenReportWebChromeListener sees loading finish, it calls disposeRxSubscriptions,
 * which here builds the share info and shows the share button.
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
import com.synolor.common.network.body.read.ReadStatusBody;
import com.synolor.common.network.bean.reponse.share.ShareInfo;
import com.synolor.common.widget.webView.ProgressWebView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 十人课堂报告
 */

public class TenReportWebActivity extends CommonWebViewActivity {
    String curriculumId;
    private String curriculumName;
    String lessonId;
    private int lessonNum;
    private String reportId;
    private String reportUrl;

    private ProgressWebView.WebChromeCallback chromeListener = new TenReportWebChromeListener(this);

    /**
     * Keys written here must match those read in readIntentExtras; the logged report type is
     * "srktKTBG".
     */
    public static void start(Context context, String curriculumId, String curriculumName, String lessonId, int lessonNum, String reportId, String reportUrl) {
        Intent intent = new Intent(context, TenReportWebActivity.class);
        intent.putExtra("url", reportUrl);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("curriculumName", curriculumName);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("lessonNum", lessonNum);
        intent.putExtra("reportId", reportId);
        context.startActivity(intent);

        //统计事件
        HashMap<String, String> params = new HashMap<>();
        params.put("report_id", reportId);
        params.put("report_type", "srktKTBG");
        LogEventTracker.getInstance().track("report", params);
    }

    private void readIntentExtras() {
        Intent extras = getIntent();
        reportUrl = extras.getStringExtra("url");
        curriculumId = extras.getStringExtra("curriculumId");
        curriculumName = extras.getStringExtra("curriculumName");
        lessonId = extras.getStringExtra("lessonId");
        // A missing lessonNum defaults to 0, so the title becomes "第0次课".
        lessonNum = extras.getIntExtra("lessonNum", 0);
        reportId = extras.getStringExtra("reportId");
    }

    private void requestReport() {
        // The report id is formatted into the data key: reportId "r42" gives
        // "martini/feed/all/KTBG/r42", and a null id gives "martini/feed/all/KTBG/null".
        String key = String.format("martini/feed/all/KTBG/%s", reportId);
        // The body carries a read flag of true and is sent on every open of the page.
        Observable observable = ApiClient.getInstance().getApiService().appApi().submitAppData(key, new ReadStatusBody(true));
        TenReportSubmitCallback submitCallback = new TenReportSubmitCallback(this);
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
        // Unlike the other two report screens, the title has no suffix: lessonNum 3 gives "第3次课".
        updateTitle("第" + lessonNum + "次课");
        requestReport();
        GrowingTracker.trackPageVariable(this, "report_types", "TenReportWebActivity");
        GrowingTracker.trackLessonId(lessonId);
    }

    @Override
    protected String openAlbum() {
        return reportUrl;
    }

    @Override
    public void disposeRxSubscriptions() {
        if (webView != null && webView.getWebView() != null) {
            //添加分享
            if (shareInfo == null) {
                final String url = this.webView.getWebView().getUrl();
                // Sharing needs a logged-in user, which getStudent() relies on, and a URL
                // containing "/studentReport". Otherwise shareInfo stays null and the next
                // completed load retries; once it is set, later loads skip the block.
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
    public void onLoadComplete() {
        super.onLoadComplete();
    }

    @Override
    public String getLogTag() {
        return "TenReportWebActivity";
    }
}
