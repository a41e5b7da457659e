/*
 * Shows one word-pass question in a web view, grades the student's choice locally against the
 * stored right answer, and submits it. onActivityCreated shows the loading tip and calls
 * loadDetail, and WordTestDetailCallback then renders the question or shows a failure tip.
 * WordTestWebListener passes the first selected option to submitAnswer, which redraws the page,
 * plays the result feedback and sends the answer. WordTestSubmitCallback then refreshes the next
 * button or rolls the answer back. The helper classes use the package-private fields directly and
 * check isActive first, and the host activity must be a WordPassActivity because updateNextButton
 * casts to it.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu.WordTimuDetailInfo;
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData;
import com.synolor.common.network.bean.request.curriculum.tt.english.common.wordtimu.WordTimuDetailParams;
import com.synolor.common.network.bean.request.curriculum.tt.english.common.wordtimu.WordTimuSubmitParams;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.util.NetworkUtil;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.timu.TimuHtmlRenderer;

import io.reactivex.Observable;

public class WordTestFragment extends CommonFragment {

    /**
     * Packs the assignment id and the parcelable question under the same keys that initData reads
     * back.
     */
    public static WordTestFragment newInstance(String assignmentId, WordPassData.RelativeQuestion relativeQuestion) {
        WordTestFragment fragment = new WordTestFragment();
        Bundle args = new Bundle();
        args.putString("assignmentId", assignmentId);
        args.putParcelable("relativeQuestion", relativeQuestion);
        fragment.setArguments(args);
        return fragment;
    }

    private GifTipsView tipsView;
    private ScrollView scrollView;
    private LinearLayout container;
    private String assignmentId;
    /**
     * The question being shown. submitAnswer and WordTestSubmitCallback write its student answer
     * and right flag, and each HTML render is built from it.
     */
    WordPassData.RelativeQuestion relativeQuestion;
    WordTimuDetailInfo detailInfo;
    BaseWebView webView;
    /**
     * Icon animated after a correct answer. It is also the view on which the delayed result task
     * is posted and removed.
     */
    ImageView resultIcon;
    private ApiSubscriber submitCallback;
    private AnimatorSet resultAnimator;
    /**
     * The delayed task for a correct answer, kept so that a newer submission can remove it before
     * it fires.
     */
    private Runnable pendingResultTask;
    /**
     * True only while the correct-answer sequence runs. WordTestAnimEndListener clears it, and so
     * does the wrong-answer branch of playResultAnimation.
     */
    boolean animating = false;
    /**
     * Set to true by WordTestSubmitCallback once the server accepts an answer.
     */
    boolean submitted = false;
    private MediaPlayerProxy soundPlayer = MediaPlayerProxy.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pass_test;
    }

    @Override
    protected int getLoadMode() {
        return 12;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on newInstance having set the arguments; without them getArguments returns null
        // and this line throws.
        Bundle args = getArguments();
        assignmentId = args.getString("assignmentId");
        relativeQuestion = args.getParcelable("relativeQuestion");
    }

    @Override
    public String getLogTag() {
        return "WordTestFragment";
    }

    @Override
    public void initializeViews() {
        // Looks the views up in getView(), so the layout must already be inflated.
        View contentView = getView();
        tipsView = contentView.findViewById(R.id.tips_view);
        scrollView = contentView.findViewById(R.id.sv_question);
        container = contentView.findViewById(R.id.ll_question_container);
        resultIcon = contentView.findViewById(R.id.tt_result_icon);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading tip stays until WordTestDetailCallback replaces it with content or a failure
        // tip.
        showLoading();
        loadDetail();
    }

    @Override
    public void onDestroy() {
        // Releases the player obtained from MediaPlayerProxy.getInstance() in the field
        // initializer.
        soundPlayer.release();
        webView = null;
        tipsView = null;
        submitCallback = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before container drops it, so it is not just detached.
        releaseWebView();
        if (container != null) {
            container.removeAllViews();
        }
        if (tipsView != null) {
            tipsView.hide();
        }
        super.onDestroyView();
    }


    @Override
    public void onInvisible() {
        super.onInvisible();
        if (webView != null) {
            // The null check covers the time before the detail has loaded and the web view has
            // been created.
            webView.pauseAudio2();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // updateNextButton ignores calls while the page is hidden, so it runs again each time the
        // page becomes visible.
        updateNextButton();
    }

    /**
     * A single listener instance, attached to each new web view that shows an unanswered question.
     */
    private BaseWebView.TimuWebListener webListener = new WordTestWebListener(this);

    private void addWebView(Context context, LayoutInflater inflater, String html) {
        // Built on the application context, then added to container at full width with
        // wrap-content height.
        webView = new BaseWebView(getContext().getApplicationContext());
        webView.clearBackground();
        container.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setHtml(html);
        // Answer clicks are listened for only while no student answer is stored, so an already
        // answered question is rendered without the listener.
        boolean unanswered = isUnanswered();
        if (unanswered) {
            webView.setTikuTimuWebListener(webListener);
        }
    }

    final void showLoading() {
        scrollView.setVisibility(View.GONE);
        // Every visibility change of scrollView in this class is also reported to VdsAgent.
        VdsAgent.onSetViewVisibility(scrollView, View.GONE);
        tipsView.showGifWithDelay(R.drawable.loading_gif, getString(R.string.timu_is_loading));
    }

    final void showNetworkError() {
        scrollView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(scrollView, View.GONE);
        // Unlike showLoadError, this tip has no retry listener.
        tipsView.showFailed(getString(R.string.timu_is_not_support), null);
    }

    @Override
    public void setViewListeners() {
    }

    final void showContent() {
        tipsView.hide();
        scrollView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(scrollView, View.VISIBLE);
    }

    final void showLoadError() {
        scrollView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(scrollView, View.GONE);
        // The retry listener shows the loading tip again and repeats loadDetail.
        tipsView.showFailed(getString(R.string.timu_is_failed), new WordTestRetryClickListener(this));
    }

    private void releaseWebView() {
        if (webView != null) {
            webView.destroyView();
        }
    }

    void submitAnswer(String answerKey) {
        // Offline submissions stop here before anything changes, so the stored answer and the page
        // stay as they were.
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            ToastUtils.showToastResId(getContext(), R.string.local_net_error, null, 1, 1);
            return;
        }
        // A null or empty right answer becomes "", and then only an empty answerKey counts as
        // right. For example, with right answer "B", key "B" gives flag 1 and key "A" gives flag
        // 0.
        String rightAnswer = TextUtils.isEmpty(relativeQuestion.getRightAnswer()) ? "" : relativeQuestion.getRightAnswer();
        boolean rightFlag = (answerKey != null && answerKey.equals(rightAnswer));
        relativeQuestion.setStudentAnswer(answerKey);
        relativeQuestion.setRightFlag(rightFlag ? 1 : 0);
        // The page is redrawn with the new answer and flag before the server replies.
        // WordTestSubmitCallback reverts it if the submission fails.
        String html = TimuHtmlRenderer.renderWordPass(getContext(), relativeQuestion, detailInfo);
        webView.setHtml(html);
        // Cancels any running or pending result animation and disposes the previous submit request,
        // so only the latest submission's callback remains.
        resultIcon.animate().cancel();
        resultIcon.removeCallbacks(pendingResultTask);
        if (resultAnimator != null) {
            resultAnimator.cancel();
        }
        ApiClient.dispose(submitCallback);
        // A correct answer waits 600 ms before its animation. A wrong one hides the icon and plays
        // its sound at once.
        if (rightFlag) {
            pendingResultTask = new WordTestDelayedAnswerTask(this, rightFlag);
            resultIcon.postDelayed(pendingResultTask, 600);
        } else {
            playResultAnimation(rightFlag);
        }
        // The arguments are the assignment, the 1/0 result, the fixed value 3, getPapQuestionId
        // and the chosen key.
        WordTimuSubmitParams params = new WordTimuSubmitParams(assignmentId,
                rightFlag ? 1 : 0,
                3,
                relativeQuestion.getPapQuestionId(),
                answerKey);
        Observable observable = ApiClient.getInstance().getAppService().getFeed().submitWordExercise(params);
        WordTestSubmitCallback callback = new WordTestSubmitCallback(this);
        ApiClient.subscribe(observable, callback);
        // Kept so that the next submitAnswer can dispose it.
        submitCallback = callback;
        addLifecycleTask(submitCallback);
    }

    private boolean isAnswered() {
        return relativeQuestion != null && !TextUtils.isEmpty(relativeQuestion.getStudentAnswer());
    }

    /**
     * This is not the negation of isAnswered: with no question, both return false.
     */
    private boolean isUnanswered() {
        return relativeQuestion != null && TextUtils.isEmpty(relativeQuestion.getStudentAnswer());
    }

    final void renderQuestion() {
        String html = TimuHtmlRenderer.renderWordPass(getContext(), relativeQuestion, detailInfo);
        // The old web view is destroyed and removed first, so repeated renders leave a single web
        // view in container.
        releaseWebView();
        container.removeAllViews();
        addWebView(getContext(), LayoutInflater.from(getContext()), html);
        updateNextButton();
    }

    final void loadDetail() {
        // Requests the detail for this question's tiku id alone, as a one-element array; the
        // callback reads index 0.
        WordTimuDetailParams params = new WordTimuDetailParams(new String[]{String.valueOf(relativeQuestion.getTikuId())});
        Observable observable = ApiClient.getInstance().getAppService().getFeed().getWordTimuDetails(params);
        WordTestDetailCallback callback = new WordTestDetailCallback(this);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    final void updateNextButton() {
        // Does nothing while the fragment is inactive or hidden; onVisible calls it again when the
        // page returns.
        if (!isActive() || !isVisibleToUser()) {
            return;
        }
        WordPassActivity activity = (WordPassActivity) getActivity();
        // The next button shows once an answer is stored, or when hasQuestionType is true even
        // without an answer.
        if (isAnswered() || hasQuestionType()) {
            activity.showNextBtn();
        } else {
            activity.hideNextBtn();
        }
    }

    final boolean hasQuestionType() {
        // Returns true only when a detail is loaded and its type is not multiple-or-blank.
        if (detailInfo == null) {
            return false;
        } else {
            return !QuestionTypeUtils.isMultipleOrBlank(detailInfo.getQuestionTypeId());
        }
    }

    /**
     * 播放结果动画
     *
     * @param right 是否正确
     */
    void playResultAnimation(boolean right) {
        // A wrong answer gets no animation. The icon is hidden, animating is cleared and the wrong
        // sound plays.
        if (!right) {
            animating = false;
            resultIcon.setVisibility(View.GONE);
            soundPlayer.playAsset("tt_timu_wrong.mp3");
            return;
        }
        // The offsets are negative, so the icon moves upward: from 0 to -30 dp, then -41 dp, then
        // -44 dp, each converted to pixels.
        float y1 = -ScreenUtils.dpToPx(getContext(), 30);
        float y2 = -ScreenUtils.dpToPx(getContext(), 41);
        float y3 = -ScreenUtils.dpToPx(getContext(), 44);
        // Resets the icon to its start values, because a cancelled earlier run can leave it partly
        // moved, scaled or faded.
        resultIcon.setAlpha(0.2f);
        resultIcon.setTranslationY(0);
        resultIcon.setScaleX(1);
        resultIcon.setScaleY(1);
        resultIcon.setVisibility(View.VISIBLE);
        resultIcon.setImageResource(R.drawable.score_good);
        soundPlayer.playAsset("good.mp3");
        // 设置第一段动画
        ObjectAnimator a1 = ObjectAnimator.ofFloat(resultIcon, "translationY", 0, y1).setDuration(50);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(resultIcon, "scaleX", 1f, 1.1f).setDuration(50);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(resultIcon, "scaleY", 1f, 1.1f).setDuration(50);
        ObjectAnimator a4 = ObjectAnimator.ofFloat(resultIcon, "alpha", 0.2f, 1f).setDuration(50);
        applyLinearInterpolator(a1, a2, a3, a4);
        AnimatorSet animationSet1 = new AnimatorSet();
        // Phase one takes 50 ms: the icon rises to y1, grows to 1.1 and fades in from 0.2 to 1.
        animationSet1.setDuration(50).playTogether(a1, a2, a3, a4);
        applyLinearInterpolator(animationSet1);
        // 设置第二段动画
        ObjectAnimator a5 = ObjectAnimator.ofFloat(resultIcon, "translationY", y1, y2).setDuration(180);
        ObjectAnimator a6 = ObjectAnimator.ofFloat(resultIcon, "scaleX", 1.1f, 1.0f).setDuration(130);
        ObjectAnimator a7 = ObjectAnimator.ofFloat(resultIcon, "scaleY", 1.1f, 1.0f).setDuration(130);
        ObjectAnimator a8 = ObjectAnimator.ofFloat(resultIcon, "alpha", 1f, 0.5f).setDuration(50);
        applyLinearInterpolator(a5, a6, a7, a8);
        AnimatorSet scaleSet1 = new AnimatorSet();
        // Phase two takes 180 ms, set by a5. Beside it, the 130 ms shrink back to 1.0 and the 50
        // ms fade to 0.5 run in sequence, also 180 ms in total.
        scaleSet1.setDuration(130).playTogether(a6, a7);
        AnimatorSet alphaSet = new AnimatorSet();
        alphaSet.playSequentially(scaleSet1, a8);
        AnimatorSet animationSet2 = new AnimatorSet();
        animationSet2.playTogether(a5, alphaSet);
        applyLinearInterpolator(scaleSet1, alphaSet, animationSet2);
        // 设置第三段动画
        ObjectAnimator a9 = ObjectAnimator.ofFloat(resultIcon, "translationY", y2, y3).setDuration(770);
        ObjectAnimator a10 = ObjectAnimator.ofFloat(resultIcon, "alpha", 0.5f, 0).setDuration(770);
        applyLinearInterpolator(a9, a10);
        AnimatorSet animationSet3 = new AnimatorSet();
        // Phase three takes 770 ms: the icon drifts to y3 while fading to 0. The whole run takes
        // 50 + 180 + 770 = 1000 ms.
        animationSet3.setDuration(770).playTogether(a9, a10);
        applyLinearInterpolator(animationSet3);
        // 合并
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playSequentially(animationSet1, animationSet2, animationSet3);
        // The end listener hides the icon and clears animating when the sequence finishes or is
        // cancelled.
        animationSet.addListener(new WordTestAnimEndListener(this));
        applyLinearInterpolator(animationSet);
        animating = true;
        // Kept so that a later submitAnswer can cancel this run.
        resultAnimator = animationSet;
        animationSet.start();
    }

    /**
     * Gives each non-null animator its own linear interpolator; a null array and null entries are
     * skipped.
     */
    private void applyLinearInterpolator(ObjectAnimator... animators) {
        if (animators == null) {
            return;
        }
        for (ObjectAnimator animator : animators) {
            if (animator != null) {
                animator.setInterpolator(new LinearInterpolator());
            }
        }
    }

    /**
     * The same for animator sets. A set's interpolator applies to its child animations.
     */
    private void applyLinearInterpolator(AnimatorSet... animatorSets) {
        if (animatorSets == null) {
            return;
        }
        for (AnimatorSet animatorSet : animatorSets) {
            if (animatorSet != null) {
                animatorSet.setInterpolator(new LinearInterpolator());
            }
        }
    }
}
