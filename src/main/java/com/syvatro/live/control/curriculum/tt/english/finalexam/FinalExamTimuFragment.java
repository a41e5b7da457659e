/*
 * Shows one final-exam question inside a pager. It reads the question and its bottom space from
 * the arguments, fetches the question detail, and renders the question HTML in a web view. For
 * judgment-type questions it adds a tappable blank below the web view. Answers arrive from option
 * selection in the web view or from the blank's input layout; submitAnswer grades them locally,
 * updates the rendering, plays sound and animation feedback and posts the result. The package's
 * helper classes hold this fragment and call its package-private fields and methods, and the ones
 * that run later check isActive first.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.annotation.SuppressLint;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu.WordTimuDetailInfo;
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData;
import com.synolor.common.network.bean.request.curriculum.tt.english.common.wordtimu.WordTimuDetailParams;
import com.synolor.common.network.bean.request.curriculum.tt.english.common.wordtimu.WordTimuSubmitParams;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.framework.util.NetworkUtils;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;

import io.reactivex.Observable;

public class FinalExamTimuFragment extends CommonFragment {
    /**
     * Set true when the correct-answer animation starts and false when wrong-answer feedback
     * plays.
     */
    boolean animating = false;
    boolean loaded = false;
    int currentPosition;
    int totalCount;
    int pageFrom;
    String assignmentId;
    /**
     * Counts submissions for a blank-type question. It is reset to 0 for an unanswered question
     * and set to 2 for one already answered when its detail loads; renderBlankView reveals the
     * right answer once it reaches 2.
     */
    int wrongCount;
    private int bottomPadding;
    /**
     * Base bottom margin of the scroll view. The keyboard listener adds the keyboard height to it,
     * and the input callbacks restore it.
     */
    int bottomMargin;
    WordPassData.RelativeQuestion relativeQuestion;
    ScrollView scrollView;
    private LinearLayout contentLayout;
    private GifTipsView tipsView;
    BaseWebView webView;
    ImageView resultImage;
    private MediaPlayerProxy soundPlayer = MediaPlayerProxy.getInstance();
    private ApiSubscriber pendingRequest;
    /**
     * Kept so a later submission can cancel a correct-answer animation that is still running.
     */
    private AnimatorSet feedbackAnimator;
    /**
     * Delayed feedback posted on resultImage, kept so a later submission can remove it before it
     * runs.
     */
    private Runnable feedbackTask;

    /**
     * Created once per fragment and reused across every render of the web view.
     */
    private BaseWebView.TimuWebListener webViewCallback = new WebTextSelectListener(this);
    private DebouncedClickListener blankClickListener = new BlankClickListener(this);
    /**
     * Null until the detail request succeeds. Most rendering and grading code reads it without a
     * null check, so that code must only run after DetailRequestCallback has set it.
     */
    WordTimuDetailInfo detailInfo;

    @Override
    protected int getLoadMode() {
        return 12;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tt_final_exam_timu;
    }

    @Override
    public String getLogTag() {
        return "FinalExamTimuFragment";
    }

    @Override
    public void initData(Bundle bundle) {
        // The arguments must hold the keys written by newInstance; a missing int reads as 0 and a
        // missing question as null.
        Bundle args = getArguments();
        currentPosition = args.getInt("currentPosition");
        totalCount = args.getInt("totalCount");
        int bottomSpace = args.getInt("paddingBottom");
        pageFrom = args.getInt("pageFrom");
        assignmentId = args.getString("assignmentId");
        relativeQuestion = args.getParcelable("relativeQuestion");
        // a quarter of the bottom space pads the content, the rest offsets the scroll view
        bottomPadding = (int) (bottomSpace * 0.25);
        bottomMargin = bottomSpace - bottomPadding;
    }

    @Override
    public void initializeViews() {
        View contentView = getView();
        tipsView = contentView.findViewById(R.id.fee_tips);
        scrollView = contentView.findViewById(R.id.fee_scrollview);
        contentLayout = contentView.findViewById(R.id.fee_content);
        resultImage = contentView.findViewById(R.id.fee_result_image);

        // Only the bottom padding is replaced; the other sides keep the layout's values.
        contentLayout.setPadding(contentLayout.getPaddingLeft(),
                contentLayout.getPaddingTop(),
                contentLayout.getPaddingRight(),
                bottomPadding);
        setBottomMargin(bottomMargin);
    }

    @Override
    public void setViewListeners() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputLayoutHost host = (InputLayoutHost) getActivity();
        // The detail is fetched here only once the host activity reports its data loaded;
        // otherwise nothing is requested.
        if (host != null && host.isDataLoaded()) {
            showEmptyState();
            requestDetail();
        }
    }

    @Override
    public void onDestroy() {
        // The sound player is released before the view references are dropped.
        soundPlayer.release();
        webView = null;
        tipsView = null;
        pendingRequest = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the layout is emptied, and the tips view is hidden.
        releaseWebView();
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        if (tipsView != null) {
            tipsView.hide();
        }
        super.onDestroyView();
    }

    final void updateNextButton() {
        // Returns early when the fragment is inactive or is not the page on screen, so only the
        // visible page drives the host's next button; onVisible calls this again when a page comes
        // into view.
        if (!isActive() || !isVisibleToUser()) {
            return;
        }
        FinalExamActivity host = (FinalExamActivity) getActivity();
        // Next is offered once the question has an answer or when its type cannot be shown, so the
        // learner can always move past an unsupported question.
        if (isAnswered() || isTypeUnsupported()) {
            host.showNextBtn();
        } else {
            host.hideNextBtn();
        }
    }

    final void showErrorRetry() {
        // VdsAgent is told of each visibility change made here.
        scrollView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(scrollView, View.GONE);
        tipsView.showFailed(getString(R.string.tt_request_failed), new RetryClickListener(this));
    }

    final void showEmptyState() {
        scrollView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(scrollView, View.GONE);
        tipsView.showGifWithDelay(R.drawable.tt_timu_loading, getString(R.string.tt_loading));
    }

    final void showUnsupportedState() {
        scrollView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(scrollView, View.GONE);
        tipsView.showFailed(getString(R.string.load_failed_unsupported_timu_type), null);
    }

    final void showContent() {
        tipsView.hide();
        scrollView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(scrollView, View.VISIBLE);
    }

    final boolean isTypeUnsupported() {
        // Returns false while the detail is still unknown, so a null detail counts as supported.
        return detailInfo != null && !detailInfo.isTimuTypeSupport();
    }

    final void requestDetail() {
        // Requests the detail for this question's single tiku id; the callback is registered as a
        // lifecycle task and sets detailInfo on success.
        WordTimuDetailParams params = new WordTimuDetailParams(new String[]{String.valueOf(relativeQuestion.getTikuId())});
        DetailRequestCallback callback = new DetailRequestCallback(this);
        Observable observable = ApiClient
                .getInstance()
                .getAppService()
                .getFeed()
                .getWordTimuDetails(params);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    private boolean isUnanswered() {
        // A null or empty student answer counts as unanswered; both this check and isAnswered
        // return false when there is no question.
        return relativeQuestion != null && TextUtils.isEmpty(relativeQuestion.getStudentAnswer());
    }

    private boolean isAnswered() {
        return relativeQuestion != null && !TextUtils.isEmpty(relativeQuestion.getStudentAnswer());
    }

    public static FinalExamTimuFragment newInstance(int position,
                                                    int count,
                                                    int bottomPadding,
                                                    int pageFrom,
                                                    String assignmentId,
                                                    WordPassData.RelativeQuestion item) {
        // The arguments are read back in initData, where the bottomPadding parameter becomes the
        // total bottom space that is split into padding and margin.
        FinalExamTimuFragment fragment = new FinalExamTimuFragment();
        Bundle args = new Bundle();
        args.putInt("currentPosition", position);
        args.putInt("totalCount", count);
        args.putInt("paddingBottom", bottomPadding);
        args.putInt("pageFrom", pageFrom);
        args.putString("assignmentId", assignmentId);
        args.putParcelable("relativeQuestion", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Audio inside the question page is paused when the page leaves view.
        if (webView != null) {
            webView.pauseAudio2();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        updateNextButton();
    }

    final void renderTimu() {
        Context context = getContext();
        String html = TimuHtmlRenderer.renderWordPass(context, relativeQuestion, detailInfo);
        // The old web view is destroyed and every child removed before rebuilding. The web view is
        // added first, so it is always child 0 and the blank view follows; removeBlankViews relies
        // on that order.
        releaseWebView();
        contentLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        renderWebView(context, inflater, html);
        renderBlankView(context, inflater);
        updateNextButton();
    }

    private void releaseWebView() {
        if (webView != null) {
            webView.destroyView();
        }
    }

    private void renderWebView(final Context context, final LayoutInflater inflater, final String html) {
        // The web view is built on the application context rather than the fragment's context.
        Context appContext = getContext().getApplicationContext();
        webView = new BaseWebView(appContext);
        webView.clearBackground();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(webView, layoutParams);
        webView.setHtml(html);
        // Option selection is listened for only while the question is unanswered and is a
        // multiple-choice or blank type; an answered page stays read-only.
        if (isUnanswered() && QuestionTypeUtils.isMultipleOrBlank(detailInfo.getQuestionTypeId())) {
            webView.setTikuTimuWebListener(webViewCallback);
        }
    }

    @SuppressLint("SetTextI18n")
    void renderBlankView(final Context context, final LayoutInflater inflater) {
        // Only judgment-type questions get the tappable blank; for any other type this returns
        // without adding a view.
        if (!QuestionTypeUtils.isJudgment(detailInfo.getQuestionTypeId())) {
            return;
        }
        View blankView = inflater.inflate(R.layout.tt_final_exam_blank, contentLayout, false);
        contentLayout.addView(blankView);
        LinearLayout.LayoutParams blankLayoutParams =
                (LinearLayout.LayoutParams) blankView.getLayoutParams();
        // Margins are 20 dp at the sides and 40 dp on top, converted to pixels.
        blankLayoutParams.setMargins(ScreenUtils.dpToPx(context, 20),
                ScreenUtils.dpToPx(context, 40),
                ScreenUtils.dpToPx(context, 20),
                0);
        View blankBackgroundView = blankView.findViewById(R.id.feeb_blank_bkg);
        ImageView editImageView = blankView.findViewById(R.id.feeb_edit_image);
        TextView blankTextView = blankView.findViewById(R.id.feeb_blank);
        ImageView resultImageView = blankView.findViewById(R.id.feeb_result_image);
        TextView wrongTextView = blankView.findViewById(R.id.feeb_wrong);
        View rightAnswerLayout = blankView.findViewById(R.id.feeb_right_answer_ll);
        TextView rightAnswerTextView = blankView.findViewById(R.id.feeb_right_answer);
        // Unanswered: the blank is clickable and shows the edit icon with a 13 dip hint, and no
        // result is shown. InputResultCallback restores this same look after input closes.
        if (isUnanswered()) {
            blankBackgroundView.setBackgroundResource(R.drawable.questions_item_blank_bg);
            blankBackgroundView.setOnClickListener(blankClickListener);
            editImageView.setVisibility(View.VISIBLE);
            blankTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            blankTextView.setHint("点击填写缺失字母");
            blankTextView.setText(null);
            resultImageView.setVisibility(View.GONE);
            wrongTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(wrongTextView, View.GONE);
            rightAnswerLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rightAnswerLayout, View.GONE);
        } else {
            // Answered: clicks are removed and the student answer is shown at 18 dip, with a tick
            // or cross chosen by rightFlag, where only 1 counts as correct.
            blankBackgroundView.setOnClickListener(null);
            editImageView.setVisibility(View.GONE);
            blankTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            blankTextView.setText(relativeQuestion.getStudentAnswer());
            boolean isCorrect = relativeQuestion.getRightFlag() == 1;
            resultImageView.setVisibility(View.VISIBLE);
            resultImageView.setImageResource(isCorrect ? R.drawable.ic_check_normal : R.drawable.ic_check_error);
            blankBackgroundView.setBackgroundResource(
                    isCorrect ? R.drawable.timu_fill_blank_selector_right : R.drawable.timu_fill_blank_selector_error);
            if (isCorrect) {
                wrongTextView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(wrongTextView, View.GONE);
                rightAnswerLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rightAnswerLayout, View.GONE);
            } else if (wrongCount >= 2) {
                // after two wrong attempts the right answer is revealed
                wrongTextView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(wrongTextView, View.GONE);
                rightAnswerLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rightAnswerLayout, View.VISIBLE);
                // A null or empty right answer is shown as an empty string after the label.
                rightAnswerTextView.setText("正确答案：" + (TextUtils.isEmpty(relativeQuestion.getRightAnswer()) ? "" : relativeQuestion.getRightAnswer()));
            } else {
                wrongTextView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(wrongTextView, View.VISIBLE);
                rightAnswerLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rightAnswerLayout, View.GONE);
            }
        }
    }

    void setBottomMargin(int margin) {
        // The scroll view must sit in a FrameLayout, or this cast throws ClassCastException.
        FrameLayout.LayoutParams scrollLayoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        scrollLayoutParams.bottomMargin = margin;
        scrollView.setLayoutParams(scrollLayoutParams);
    }

    void submitAnswer(String answer) {
        // When offline, a toast is shown and nothing changes: the answer is not stored, graded or
        // sent.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToastResId(getContext(), R.string.no_network, null, 1, 1);
            return;
        }
        String rightAnswer = TextUtils.isEmpty(relativeQuestion.getRightAnswer()) ? "" : relativeQuestion.getRightAnswer();
        // Grading is an exact, case-sensitive string comparison against the right answer, and a
        // null answer is always wrong.
        boolean isCorrect = answer != null && answer.equals(rightAnswer);
        // The answer and flag are written before rendering, because both renderers read them from
        // relativeQuestion.
        relativeQuestion.setStudentAnswer(answer);
        relativeQuestion.setRightFlag(isCorrect ? 1 : 0);
        // Multiple-choice and blank types re-render the whole HTML in the existing web view. Other
        // types increment wrongCount on every submission, which is only read on the wrong path,
        // and then rebuild the blank view.
        if (QuestionTypeUtils.isMultipleOrBlank(detailInfo.getQuestionTypeId())) {
            String html = TimuHtmlRenderer.renderWordPass(getContext(), relativeQuestion, detailInfo);
            webView.setHtml(html);
        } else {
            wrongCount++;
            removeBlankViews();
            Context context = getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            renderBlankView(context, inflater);
        }
        // Feedback still pending from an earlier submission is stopped first: the view animation,
        // the delayed task, the animator set and the earlier request.
        resultImage.animate().cancel();
        resultImage.removeCallbacks(feedbackTask);
        if (feedbackAnimator != null) {
            feedbackAnimator.cancel();
        }
        ApiClient.dispose(pendingRequest);
        if (QuestionTypeUtils.isMultipleOrBlank(detailInfo.getQuestionTypeId())) {
            // A correct multiple-choice or blank answer shows its animation after 600 ms through
            // AnswerFeedbackTask; wrong answers and other types get feedback at once.
            if (isCorrect) {
                feedbackTask = new AnswerFeedbackTask(this, isCorrect);
                resultImage.postDelayed(feedbackTask, 600);
            } else {
                playFeedback(isCorrect);
            }
        } else {
            playFeedback(isCorrect);
        }
        // The submission type is 3 when pageFrom is 1, and 4 for any other value.
        int type = 1 == pageFrom ? 3 : 4;
        // The 1 or 0 result sent here matches the rightFlag just stored on the question.
        WordTimuSubmitParams params = new WordTimuSubmitParams(assignmentId, isCorrect ? 1 : 0, type, relativeQuestion.getPapQuestionId(), answer);
        FinalExamSubmitCallback callback = new FinalExamSubmitCallback(this, isCorrect);
        Observable observable = ApiClient
                .getInstance()
                .getAppService()
                .getFeed()
                .submitWordExercise(params);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    void removeBlankViews() {
        // Only judgment questions have a blank view, and with no detail yet nothing is removed.
        if (detailInfo == null || !QuestionTypeUtils.isJudgment(detailInfo.getQuestionTypeId())) {
            return;
        }
        // Every child after the first, which is the web view, is removed from the end with its
        // click listener detached first; a layout with one child or none is left alone.
        while (contentLayout.getChildCount() > 1) {
            View blankView = contentLayout.getChildAt(contentLayout.getChildCount() - 1);
            View blankBackgroundView = blankView.findViewById(R.id.feeb_blank_bkg);
            if (blankBackgroundView != null) {
                blankBackgroundView.setOnClickListener(null);
            }
            contentLayout.removeViewAt(contentLayout.getChildCount() - 1);
        }
    }

    void playFeedback(boolean isCorrect) {
        // A wrong answer hides the result image and plays the wrong sound without animating.
        if (!isCorrect) {
            animating = false;
            resultImage.setVisibility(View.GONE);
            soundPlayer.playAsset("tt_timu_wrong.mp3");
            return;
        }
        // Three upward offsets in pixels, converted from 30, 41 and 44 dp; a negative translationY
        // moves the image up.
        float dy1 = -ScreenUtils.dpToPx(getContext(), 30);
        float dy2 = -ScreenUtils.dpToPx(getContext(), 41);
        float dy3 = -ScreenUtils.dpToPx(getContext(), 44);

        int duration1 = 50;
        // The image state is reset before each run, so a restarted animation always begins at
        // rest, at 0.2 alpha.
        resultImage.setAlpha(0.2f);
        resultImage.setTranslationY(0);
        resultImage.setScaleX(1.0f);
        resultImage.setScaleY(1.0f);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.tt_timu_good);
        soundPlayer.playAsset("good.mp3");
        // Phase one runs for 50 ms: the image rises to dy1, grows to 1.1 scale and fades in to
        // full alpha.
        ObjectAnimator translationAnimator1 = ObjectAnimator.ofFloat(resultImage, "translationY", 0, dy1).setDuration(duration1);
        ObjectAnimator scaleXAnimator1 = ObjectAnimator.ofFloat(resultImage, "scaleX", 1.0f, 1.1f).setDuration(duration1);
        ObjectAnimator scaleYAnimator1 = ObjectAnimator.ofFloat(resultImage, "scaleY", 1.0f, 1.1f).setDuration(duration1);
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(resultImage, "alpha", 0.2f, 1.0f).setDuration(duration1);
        applyInterpolator(translationAnimator1, scaleXAnimator1, scaleYAnimator1, alphaAnimator1);
        AnimatorSet set1 = new AnimatorSet();
        set1.setDuration(duration1).playTogether(translationAnimator1, scaleXAnimator1, scaleYAnimator1, alphaAnimator1);
        applyInterpolator(set1);

        // Phase two rises to dy2 over 180 ms. Meanwhile the scale returns to 1.0 over 130 ms, and
        // then alpha drops to 0.5 over 50 ms, played in sequence so they also total 180 ms.
        int duration2 = 180;
        ObjectAnimator translationAnimator2 = ObjectAnimator.ofFloat(resultImage, "translationY", dy1, dy2).setDuration(duration2);
        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(resultImage, "scaleX", 1.1f, 1.0f).setDuration(130);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(resultImage, "scaleY", 1.1f, 1.0f).setDuration(130);
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(resultImage, "alpha", 1.0f, 0.5f).setDuration(50);
        applyInterpolator(translationAnimator2, scaleXAnimator2, scaleYAnimator2, alphaAnimator2);

        AnimatorSet scaleXYAnimationSet = new AnimatorSet();
        scaleXYAnimationSet.setDuration(130).playTogether(scaleXAnimator2, scaleYAnimator2);

        AnimatorSet scaleXYAlphaAnimationSet = new AnimatorSet();
        scaleXYAlphaAnimationSet.playSequentially(scaleXYAnimationSet, alphaAnimator2);

        AnimatorSet set2 = new AnimatorSet();
        set2.playTogether(translationAnimator2, scaleXYAlphaAnimationSet);
        applyInterpolator(scaleXYAnimationSet, scaleXYAlphaAnimationSet, set2);

        // Phase three rises to dy3 and fades out over 770 ms, so the whole sequence lasts 50 + 180
        // + 770 = 1000 ms.
        ObjectAnimator translationAnimator3 = ObjectAnimator.ofFloat(resultImage, "translationY", dy2, dy3).setDuration(770);
        ObjectAnimator alphaAnimator3 = ObjectAnimator.ofFloat(resultImage, "alpha", 0.5f, 0.0f).setDuration(770);
        applyInterpolator(translationAnimator3, alphaAnimator3);

        AnimatorSet set3 = new AnimatorSet();
        set3.setDuration(770).playTogether(translationAnimator3, alphaAnimator3);
        applyInterpolator(set3);

        AnimatorSet playAll = new AnimatorSet();
        // The phases run one after another, and the stored set lets submitAnswer cancel it.
        playAll.playSequentially(set1, set2, set3);
        playAll.addListener(new FinalExamHideListener(this));
        applyInterpolator(playAll);
        animating = true;
        feedbackAnimator = playAll;
        playAll.start();
    }

    private void applyInterpolator(ObjectAnimator... objectAnimators) {
        // Each animator gets its own LinearInterpolator; a null array or null element is skipped.
        if (objectAnimators == null) {
            return;
        }
        for (ObjectAnimator objectAnimator : objectAnimators) {
            if (objectAnimator != null) {
                objectAnimator.setInterpolator(new LinearInterpolator());
            }
        }
    }

    private void applyInterpolator(AnimatorSet... animatorSets) {
        if (animatorSets == null) {
            return;
        }
        for (AnimatorSet animatorSet : animatorSets) {
            // Sets are handled the same way: null entries are skipped and each set gets a new
            // linear interpolator.
            if (animatorSet != null) {
                animatorSet.setInterpolator(new LinearInterpolator());
            }
        }
    }
}
