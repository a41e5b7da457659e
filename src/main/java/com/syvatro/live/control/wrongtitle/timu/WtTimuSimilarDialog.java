/*
 * Full-screen dialog that fetches a question related to a wrong answer by paperId and lets the
 * student answer and grade it. While loading it shows loading tips. Then DetailInfoCallback either
 * reports an unsupported type, opens the question for answering, or shows a graded result when an
 * answer is saved. AnswerChangeListener records selections, and submitAnswer uploads them.
 * SubmitAnswerCallback then switches to the result view. The callbacks read and write the
 * package-visible fields directly. dismiss cancels both requests and tears down the renderer and
 * tips view.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.request.wrongtitle.WrongTitleRecordParams;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class WtTimuSimilarDialog extends Dialog {

    private ImageView backButton;
    private GifTipsView tipsView;
    private View loadingView;
    private View resultView;
    private ImageView resultIcon;
    View videoButton;
    private View analysisView;
    TextView submitButton;
    ScrollView scrollView;
    LinearLayout container;
    private View bottomView;

    private String questionId;
    private WtTimuReviewListParams listParams;
    private WtTimuDetailRenderer contentRenderer;
    /**
     * Set only by DetailInfoCallback on success; submitAnswer and the view-switching methods
     * assume it is non-null.
     */
    WtTimuDetailInfo detailInfo;
    /**
     * Result of the last grading, set either from the saved answer on load or from a successful
     * submission; it picks the result icon.
     */
    boolean correct = false;
    /**
     * Guards against duplicate uploads. It is cleared by either submit callback, or by
     * AnswerChangeListener when the answer changes mid-request.
     */
    boolean submitting = false;

    /**
     * Kept so dismiss can dispose the pending request; each loadDetail call overwrites it.
     */
    private ApiSubscriber detailCallback;
    ApiSubscriber submitCallback;

    private int paperId;
    private int questionIndex;
    /**
     * Starts as the constructor's answer and is replaced after each successful submit;
     * DetailInfoCallback copies it into detailInfo on every load.
     */
    String savedAnswer;
    /**
     * 1 sends the curriculum id with a submission; any other value sends the chapter id.
     */
    private int mode;

    public WtTimuSimilarDialog(Context context, String questionId, int paperId, int questionIndex,
                               String answer, int mode, WtTimuReviewListParams params) {
        super(context, R.style.SimilarDialogTheme);
        this.questionId = questionId;
        this.paperId = paperId;
        this.questionIndex = questionIndex;
        this.savedAnswer = answer;
        this.mode = mode;
        this.listParams = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_wt_timu_similar_layout);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        window.setWindowAnimations(R.style.TimuDialogAnimation);

        // Views must be bound before the tips and loading calls below, which use tipsView and
        // loadingView.
        bindViews();

        showEmptyTips();
        loadDetail();
    }

    @Override
    public void dismiss() {
        AppLog.debug("WtTimuSimilarDialog", "dismiss");
        // The parent dismiss runs first, so isShowing is already false when in-flight callbacks
        // are disposed. Any reply that still slips through returns early on its isShowing check.
        super.dismiss();

        ApiClient.dispose(detailCallback);
        ApiClient.dispose(submitCallback);

        if (contentRenderer != null) {
            contentRenderer.pause();
            contentRenderer.clearViews();
            contentRenderer = null;
        }

        // tipsView is nulled after hiding, which is why the callbacks must not update the UI once
        // dismissed.
        if (tipsView != null) {
            tipsView.hide();
            tipsView = null;
        }
    }


    final void submitAnswer() {
        // An empty answer gets a toast and nothing is sent. This check runs before the in-flight
        // guard, so it does not touch submitting.
        if (TextUtils.isEmpty(detailInfo.getStudentAnswer())) {
            ToastUtils.showToastWithDefaultOffset(getContext(), "选择后才能对答案", null, 0, 1);
            return;
        }

        if (submitting) return;
        submitting = true;

        // Only the first translated key answer is compared, and the string must match exactly. For
        // example "A,C" against "A,C" gives status 2, and anything else gives 0.
        String tkAnswer = detailInfo.getWtTkInfo().getAnswerTranslateList()[0];
        String wtAnswer = detailInfo.getStudentAnswer();
        final boolean isCorrect = wtAnswer != null && wtAnswer.equals(tkAnswer);

        WrongTitleRecordParams params;
        // Both branches send the same fields except the list id. Mode 1 fills the curriculum slot
        // and leaves the chapter null; every other mode does the reverse.
        if (mode == 1) {
            params = new WrongTitleRecordParams(paperId, questionIndex, detailInfo.getTypeID(),
                    isCorrect ? 2 : 0, wtAnswer, questionId, listParams.getCurriculumId(), null);
        } else {
            params = new WrongTitleRecordParams(paperId, questionIndex, detailInfo.getTypeID(),
                    isCorrect ? 2 : 0, wtAnswer, questionId, null, listParams.getChapterId());
        }

        Observable observable = ApiClient.getInstance().getApiService().wrongQuestionApi().uploadRelevantQuestion(params);
        ApiSubscriber callback = new SubmitAnswerCallback(this, isCorrect, wtAnswer);
        ApiClient.subscribe(observable, callback);
        // Stored so dismiss, or a new selection through AnswerChangeListener, can dispose this
        // upload.
        submitCallback = callback;
    }

    /**
     * Requests by paperId rather than questionId. Each call replaces detailCallback, so only the
     * latest request is disposed on dismiss.
     */
    final void loadDetail() {
        Observable observable = ApiClient.getInstance().getApiService().wrongQuestionApi().fetchRelevantDetail(paperId);
        ApiSubscriber callback = new DetailInfoCallback(this);
        ApiClient.subscribe(observable, callback);
        detailCallback = callback;
    }

    /**
     * Answering state: hides the result row, shows the analysis view and the bottom bar with the
     * submit button, and renders with true as the second flag and no correctness.
     */
    final void showAnalysis() {
        resultView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(resultView, View.GONE);
        analysisView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(analysisView, View.VISIBLE);
        submitButton.setBackgroundResource(R.drawable.label_bg_submitted);
        bottomView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomView, View.VISIBLE);

        // A fresh renderer is built each time. The old one's views are cleared first, so the
        // container never holds two renderings.
        if (contentRenderer != null) {
            contentRenderer.clearViews();
            contentRenderer = null;
        }
        contentRenderer = new WtTimuDetailRenderer(container);
        contentRenderer.bindDetail(detailInfo, true, false, null, answerListener, null, null);
    }

    /**
     * Result state: shows the result row and icon, hides the analysis view and bottom bar, and
     * re-renders with the graded correctness.
     */
    final void showQuestion() {
        resultView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(resultView, View.VISIBLE);
        updateResultIcon();

        analysisView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(analysisView, View.GONE);
        bottomView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomView, View.GONE);

        if (contentRenderer != null) {
            contentRenderer.clearViews();
            contentRenderer = null;
        }
        contentRenderer = new WtTimuDetailRenderer(container);
        contentRenderer.bindDetail(detailInfo, false, false, correct, answerListener, null, null);
    }

    private void updateResultIcon() {
        resultView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(resultView, View.VISIBLE);

        // The video button appears only for question-bank questions that have at least one video;
        // VideoEntryClickListener relies on this but still checks for an empty list.
        if (detailInfo.isFromTiku() && !detailInfo.getVideoList().isEmpty()) {
            videoButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(videoButton, View.VISIBLE);
        } else {
            videoButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(videoButton, View.GONE);
        }

        if (correct) {
            resultIcon.setImageResource(R.drawable.ic_wt_similar_result_correct);
        } else {
            resultIcon.setImageResource(R.drawable.ic_wt_similar_result_wrong);
        }
    }

    /**
     * Swaps the loading tips for a failure message whose tap retries through RetryClickListener.
     */
    final void showLoadError() {
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        tipsView.showFailed(getContext().getString(R.string.wrongtitle_timu_similar_retry_tips), new RetryClickListener(this));
    }

    /**
     * Hides the loadingView container and shows the animated tips, with a delay, while the detail
     * loads.
     */
    final void showEmptyTips() {
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        tipsView.showGifWithDelay(R.drawable.loading, getContext().getString(R.string.wrongtitle_timu_similar_empty_tips));
    }

    /**
     * Clears the tips and reveals the loadingView container before the content is rendered into
     * it.
     */
    final void showContent() {
        tipsView.hide();
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
    }

    /**
     * Unsupported types get a failure message whose tap closes the dialog instead of retrying.
     */
    final void showUnsupportedType() {
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        tipsView.showFailed("不支持的题目类型，点击关闭", new DismissClickListener(this));
    }

    private void bindViews() {
        backButton = findViewById(R.id.backImageView);
        tipsView = findViewById(R.id.wtTimuTipsView);
        loadingView = findViewById(R.id.loadingView);
        resultView = findViewById(R.id.resultTextView);
        resultIcon = findViewById(R.id.resultImageView);
        videoButton = findViewById(R.id.videoEntryTextView);
        analysisView = findViewById(R.id.analysisTextView);
        submitButton = findViewById(R.id.submitTextView);
        scrollView = findViewById(R.id.scrollView);
        container = findViewById(R.id.contentLayout);
        bottomView = findViewById(R.id.bottomLayout);

        backButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        videoButton.setOnClickListener(videoClickListener);
        submitButton.setOnClickListener(new SubmitClickListener(this));

        // Sets the top bar's margin to the status bar height, since the window fills the whole
        // screen.
        View topLayout = findViewById(R.id.topLayout);
        ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
        topParams.topMargin = ScreenUtils.getStatusBarHeight(getContext());
    }

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * onCreate calls bindViews, even though they are declared further down.
     */
    private BaseWebView.TimuWebListener answerListener = new AnswerChangeListener(this);
    private View.OnClickListener videoClickListener = new VideoEntryClickListener(this);

    public String getSavedAnswer() {
        return savedAnswer;
    }

    /**
     * Joins selections with commas: null or an empty list gives "", and ["B","D"] builds ",B,D",
     * which becomes "B,D" once the leading comma is dropped.
     */
    final String joinAnswers(ArrayList<String> answers) {
        String result = "";

        if (answers == null) return result;

        for (String answer : answers) {
            result += "," + answer;
        }

        // Only a non-empty result has a leading comma to strip; calling substring on "" would be
        // wrong for the empty case.
        if (!TextUtils.isEmpty(result)) result = result.substring(1);

        return result;
    }
}
