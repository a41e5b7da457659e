/*
 * Shows one-on-one class feedback on top of CommonWebViewActivity. start() packs the URL, lesson
 * details and an isRead flag into Intent extras and logs a "report" event. onCreate reads the
 * extras back, picks a title and sends the read update only when the feedback is not already read;
 * XhooKtfkSubmitCallback sets isRead on success. When XhooKtfkWebChromeListener sees loading
 * finish, it calls disposeRxSubscriptions, which builds the share info.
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
 * 一对一课堂反馈
 */

public class XhooKtfkWebActivity extends CommonWebViewActivity {
    String curriculumId;
    private String curriculumName;
    String lessonId;
    private int lessonNum;
    private String reportId;
    private String reportUrl;
    /**
     * Starts from the "isRead" extra, false if absent, and is set true by XhooKtfkSubmitCallback
     * after a successful update.
     */
    boolean isRead;

    private ProgressWebView.WebChromeCallback chromeListener = new XhooKtfkWebChromeListener(this);

    /**
     * Unlike the other two report screens, reportUrl comes first in this parameter list, so
     * callers must pass arguments in this order; the logged report type is "xhOneOnOneKTFK".
     */
    public static void start(Context context, String reportUrl, String curriculumId, String curriculumName, String lessonId, int lessonNum, String reportId, boolean isRead) {
        Intent intent = new Intent(context, XhooKtfkWebActivity.class);
        intent.putExtra("url", reportUrl);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("curriculumName", curriculumName);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("lessonNum", lessonNum);
        intent.putExtra("reportId", reportId);
        intent.putExtra("isRead", isRead);
        context.startActivity(intent);

        //统计事件
        HashMap<String, String> params = new HashMap<>();
        params.put("report_id", reportId);
        params.put("report_type", "xhOneOnOneKTFK");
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
        isRead = extras.getBooleanExtra("isRead", false);
    }

    private void requestReport() {
        // The update is keyed by the type string "NoticeKTFK" plus the report id.
        Observable observable = ApiClient.getInstance().getAppService().getOOCurriculum().updateReadByReportId("NoticeKTFK", reportId);
        XhooKtfkSubmitCallback submitCallback = new XhooKtfkSubmitCallback(this);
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
        // lessonNum 3 gives "第3次课 课堂反馈"; a value of 0 or below, including a missing extra, gives
        // just "课堂反馈".
        updateTitle(lessonNum > 0 ? "第" + lessonNum + "次课 课堂反馈" : "课堂反馈");
        // Feedback opened as already read sends no update, so no ReportReadEvent is posted for it.
        if (!isRead) {
            requestReport();
        }
        GrowingTracker.trackPageVariable(this, "report_types", "XhooKtfkWebActivity");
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
                // Unlike the other two report screens, any non-empty URL qualifies, with no
                // "/studentReport" check. A logged-in user is still required because getStudent()
                // is used below, and a failed check leaves shareInfo null so the next load
                // retries.
                if (!TextUtils.isEmpty(url) && UserSession.getInstance().isLoggedIn()) {
                    shareInfo = new ShareInfo();
                    shareInfo.setTitle(UserSession.getInstance().getStudent().getName() + "的课堂反馈");
                    // For example, "Math" with lessonNum 3 gives "Math 第3次课"; with lessonNum 0 the
                    // description is just "Math".
                    shareInfo.setDesc(curriculumName + (lessonNum > 0 ? " 第" + lessonNum + "次课" : ""));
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
        return "XhooKtfkWebActivity";
    }

}
