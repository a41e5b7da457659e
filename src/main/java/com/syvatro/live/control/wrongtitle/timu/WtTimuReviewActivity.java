/*
 * Runs a review session over a set of a student's wrong questions. It loads the data it needs in a
 * fixed order: the question template, then the xpoint number info, then the review reward status,
 * each step skipped when its data is already cached. It shows one pager page per big question, and
 * each page can hold several sub questions. The activity keeps parallel per-page lists of question
 * info, details, answers, answer states and selected sub-question indexes, and moves through them
 * as answers are checked. When the last question is done it shows a summary with a weekly-capped
 * reward and can relaunch itself on the next entry of the review list.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.event.RxEvents.WtTikuSubSetCurrentItemEvent;
import com.synolor.common.model.QuestionAnswerEvent;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.config.ApiUrls;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTimuRewardsStatus;
import com.synolor.common.network.bean.request.timu.TimuAnswerParams;
import com.synolor.common.network.bean.request.wrongtitle.RevisedKnowledgeParams;
import com.synolor.common.network.bean.request.wrongtitle.SubjectPointParams;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.KDialog;
import com.synolor.common.util.TimuTypeUtil;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.KeyboardHeightObserver;
import com.synolor.framework.util.KeyboardUtils;
import com.synolor.framework.util.NetworkUtils;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedViewPager;
import com.syvatro.live.control.timu.tiku.pager.InputConfirmCallback;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;
import com.syvatro.live.control.wrongtitle.timu.WtTimuAnswerState.AnswerStatus;
import com.syvatro.live.control.wrongtitle.timu.fragment.WtTimuReviewHasSubFragment;
import com.syvatro.live.control.wrongtitle.timu.fragment.WtTimuReviewNoSubFragment;
import com.syvatro.live.personalmenu.QuestionTemplateCache;
import com.syvatro.live.personalmenu.XpointNumCache;
import com.syvatro.live.answerstorage.TimuAnswerCache;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Also acts as the InputLayoutHost, so callers holding it can open the shared single-line input
 * panel through showInputLayout and receive the text through an InputConfirmCallback.
 */
public class WtTimuReviewActivity extends CommonActivity implements InputLayoutHost {

    /**
     * Intent extra keys. Both start methods write them and readIntentParams reads them back.
     */
    private static final String EXTRA_SUBJECT_ID = "subjectId";
    private static final String EXTRA_SUBJECT_NAME = "subjectName";
    private static final String EXTRA_PAGE_TYPE = "pageType";
    private static final String EXTRA_IS_UNDERSTOOD = "isUnderstood";
    private static final String EXTRA_CURRICULUM_ID = "curriculumId";
    private static final String EXTRA_CURRICULUM_TYPE = "curriculumType";
    private static final String EXTRA_REVIEW_LIST = "reviewList";
    private static final String EXTRA_INDEX_IN_REVIEW_LIST = "indexInReviewList";

    /**
     * A missing page type is read as 0, which matches neither constant. In that case isChapterPage
     * and isCurriculumPage are both false, and loadTimuList sends every optional id as null.
     */
    public static final int PAGE_TYPE_CURRICULUM = 1;
    public static final int PAGE_TYPE_CHAPTER = 2;

    private String subjectId;
    private String subjectName;
    private int pageType;
    private String curriculumId;
    private String curriculumType;
    /**
     * Package-private, like the other fields without a modifier, so classes in this package that
     * are handed this activity can read and write them directly.
     */
    boolean isUnderstood;
    /**
     * The ordered review units for this session. Only the entry at indexInReviewList is loaded
     * here, and openNextReview relaunches the activity with the next index.
     */
    private ArrayList<WtTimuReviewListParams> reviewList;
    private int indexInReviewList;
    /**
     * The entry of reviewList at the clamped index. Its chapter, lesson or question id selects
     * which question list is fetched.
     */
    private WtTimuReviewListParams currentReviewParams;

    /**
     * One debounced listener is shared by every bottom-bar and result button, so it has to tell
     * them apart by the view it receives.
     */
    private DebouncedClickListener clickListener = new ReviewClickListener(this);
    /**
     * Live only while the input panel is open. showInputLayout replaces it and hideInputLayout
     * detaches and clears it.
     */
    private KeyboardHeightObserver inputPopup;

    /**
     * The outer index is the pager page (big position) and the inner index is the sub question
     * (small position). detailInfos, userAnswers and answerEntities are read with the same two
     * indexes, and smallPositions is read with the big index, so all of them must keep the same
     * shape as bigTimuList.
     */
    ArrayList<ArrayList<WtTimuInfo>> bigTimuList;
    int currentBigPosition;
    ArrayList<ArrayList<WtTimuDetailInfo>> detailInfos = new ArrayList<>();
    ArrayList<ArrayList<String>> userAnswers = new ArrayList<>();
    ArrayList<ArrayList<WtTimuAnswerState>> answerEntities = new ArrayList<>();
    /**
     * One entry per page, holding the sub question currently selected on that page. selectPage,
     * setCurrentSmallPosition and submitCurrentAnswer all write it.
     */
    ArrayList<Integer> smallPositions = new ArrayList<>();
    /**
     * Read by refreshRewardStatus and claimReward. It must be set before either runs, or they
     * throw on the null reference.
     */
    WtTimuRewardsStatus rewardsStatus;
    /**
     * True once the similar-question tips have been shown. While it is true, selectPage keeps
     * hintDot hidden on answered questions.
     */
    boolean showAnswerHint = false;

    private Dialog loadingDialog;
    boolean hasSavedState;

    /**
     * Each field keeps the latest subscriber of its request kind. answerCallback is reassigned by
     * both submitAnswer and submitRevised.
     */
    ApiSubscriber pendingCallback;
    ApiSubscriber answerCallback;
    ApiSubscriber rewardCallback;
    ApiSubscriber revisedCallback;

    ImageView backButton;
    private TextView counterText;
    private TextView completeText;
    ImageView progressIcon;
    private View bottomBar;
    private GifTipsView loadingTips;
    private CommonTipsView emptyTips;
    private View resultContainer;
    FixedSpeedViewPager viewPager;
    ReviewPagerAdapter pagerAdapter;
    private View optionsPanel;
    private View keyboardArea;
    TextView actionButton;
    View analysisButton;
    ImageView hintDot;
    View relevantButton;
    View resultWaitingView;
    View correctButton;
    View wrongButton;
    private TextView summaryText;
    TextView rewardButton;
    ImageView rewardIcon;
    TextView rewardCountText;
    TextView continueButton;
    private View continueContainer;
    private TextView nextHintText;
    private View inputOverlay;
    View inputLayout;
    private TextView inputConfirmButton;
    private EditText inputEditText;

    /**
     * Does nothing for a null or empty list. On the first connected launch it shows the
     * result-tips dialog instead, and the launch happens from the dismiss listener with the same
     * arguments. Every later call opens the activity directly.
     */
    public static void startFromChapter(Context context, String subjectId, String subjectName,
                                        boolean isUnderstood, ArrayList<WtTimuReviewListParams> reviewList,
                                        int indexInReviewList) {
        if (reviewList == null || reviewList.isEmpty()) {
            return;
        }
        // When offline the tips dialog is skipped and the activity opens at once, so the tips wait
        // for a later online launch.
        if (NetworkUtils.isConnected(context) && !TimuAnswerCache.hasShownResultTips(context)) {
            Dialog dialog = new WtTimuResultTipsDialog(context);
            dialog.setOnDismissListener(DetachDialogDismissListener.wrap(new ChapterReviewDismissListener(
                    context, subjectId, subjectName, isUnderstood, reviewList, indexInReviewList)));
            dialog.show();
            VdsAgent.showDialog(dialog);
            // The flag is stored as soon as the dialog is shown, not on dismissal, so the dismiss
            // listener's own launch does not show the dialog again.
            TimuAnswerCache.markResultTipsShown(context);
            return;
        }
        Intent intent = new Intent(context, WtTimuReviewActivity.class);
        intent.putExtra(EXTRA_SUBJECT_ID, subjectId);
        intent.putExtra(EXTRA_SUBJECT_NAME, subjectName);
        intent.putExtra(EXTRA_PAGE_TYPE, PAGE_TYPE_CHAPTER);
        intent.putExtra(EXTRA_IS_UNDERSTOOD, isUnderstood);
        intent.putExtra(EXTRA_REVIEW_LIST, reviewList);
        intent.putExtra(EXTRA_INDEX_IN_REVIEW_LIST, indexInReviewList);
        context.startActivity(intent);
    }

    /**
     * Same flow as startFromChapter, but it also carries the curriculum id and type.
     * skipTipsDialog lets the caller bypass the tips dialog even on a first launch.
     */
    public static void startFromCurriculum(Context context, String subjectId, String subjectName,
                                           boolean isUnderstood, String curriculumId,
                                           String curriculumType, ArrayList<WtTimuReviewListParams> reviewList,
                                           int indexInReviewList, boolean skipTipsDialog) {
        if (reviewList == null || reviewList.isEmpty()) {
            return;
        }
        // The tips dialog is shown only when the caller allows it, the device is connected and the
        // dialog has not been shown before.
        if (!skipTipsDialog && NetworkUtils.isConnected(context) && !TimuAnswerCache.hasShownResultTips(context)) {
            Dialog dialog = new WtTimuResultTipsDialog(context);
            dialog.setOnDismissListener(DetachDialogDismissListener.wrap(
                    new CurriculumReviewDismissListener(context, subjectId, subjectName, isUnderstood,
                            curriculumId, curriculumType, reviewList, indexInReviewList)));
            dialog.show();
            VdsAgent.showDialog(dialog);
            TimuAnswerCache.markResultTipsShown(context);
            return;
        }
        Intent intent = new Intent(context, WtTimuReviewActivity.class);
        intent.putExtra(EXTRA_SUBJECT_ID, subjectId);
        intent.putExtra(EXTRA_SUBJECT_NAME, subjectName);
        intent.putExtra(EXTRA_PAGE_TYPE, PAGE_TYPE_CURRICULUM);
        intent.putExtra(EXTRA_IS_UNDERSTOOD, isUnderstood);
        intent.putExtra(EXTRA_CURRICULUM_ID, curriculumId);
        intent.putExtra(EXTRA_CURRICULUM_TYPE, curriculumType);
        intent.putExtra(EXTRA_REVIEW_LIST, reviewList);
        intent.putExtra(EXTRA_INDEX_IN_REVIEW_LIST, indexInReviewList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_timu_review;
    }

    @Override
    protected String getLogTag() {
        return "TimuReviewActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user nothing is loaded and the activity closes right away.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        // Fails only when the review list is missing or empty. The index itself is clamped rather
        // than rejected.
        if (!readIntentParams(savedInstanceState)) {
            finish();
            return;
        }
        // showLoadingView touches counterText and the other bound views, so it needs bindViews to
        // have run before this point.
        showLoadingView();
        loadUserInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isDataLoaded();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // True when the activity is being recreated from saved state rather than started fresh.
        hasSavedState = savedInstanceState != null;
    }

    @Override
    public void initializeViews() {
        bindViews();
    }

    @Override
    public void setViewListeners() {
        backButton.setOnClickListener(clickListener);
        progressIcon.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        analysisButton.setOnClickListener(clickListener);
        correctButton.setOnClickListener(clickListener);
        wrongButton.setOnClickListener(clickListener);
        rewardButton.setOnClickListener(clickListener);
        continueButton.setOnClickListener(clickListener);
        // setOnClickListener makes a view clickable even with a null listener. Taps on the waiting
        // panel are therefore consumed instead of reaching the views beneath it.
        resultWaitingView.setOnClickListener(null);
        // Page swipes are reported to PageChangeListener, which gets this activity to act on them.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        setInputListeners();
    }

    @Override
    public boolean isDataLoaded() {
        // True once pagerAdapter has been assigned. Before that no page data exists.
        return pagerAdapter != null;
    }

    @Override
    public void onBackPressed() {
        // A back press while the input panel is open only closes the panel, with forceClose false.
        // A second back press leaves the activity.
        if (inputLayout.getVisibility() == View.VISIBLE) {
            hideInputLayout(false);
        } else {
            super.onBackPressed();
        }
    }

    final void handleBackClick() {
        finish();
    }

    /**
     * Scans the details of one page in order and returns the first non-empty translated main
     * question content. It returns null for an out-of-range page or when no sub question has
     * content. For example, with details [no content, "X", "Y"] it returns "X".
     */
    public String getBigTimuContent(int bigPosition) {
        if (bigTimuList != null && bigPosition >= 0 && bigPosition < bigTimuList.size()) {
            ArrayList<WtTimuDetailInfo> details = detailInfos.get(bigPosition);
            for (WtTimuDetailInfo detail : details) {
                if (detail != null && detail.getWtTkInfo() != null
                        && !TextUtils.isEmpty(detail.getWtTkInfo().getMainQuestionContentTranslate())) {
                    return detail.getWtTkInfo().getMainQuestionContentTranslate();
                }
            }
        }
        return null;
    }

    /**
     * Returns the first audio URL of the first detail on the page that has at least one.
     * getAudioUrl must not return null, since its length is read directly. It returns null when
     * the page is out of range or has no audio.
     */
    public String getBigTimuAudio(int bigPosition) {
        if (bigTimuList != null && bigPosition >= 0 && bigPosition < bigTimuList.size()) {
            ArrayList<WtTimuDetailInfo> details = detailInfos.get(bigPosition);
            for (WtTimuDetailInfo detail : details) {
                if (detail != null && detail.getWtTkInfo() != null
                        && detail.getWtTkInfo().getAudioUrl().length > 0) {
                    return detail.getWtTkInfo().getAudioUrl()[0];
                }
            }
        }
        return null;
    }

    /**
     * No bounds check here, so an invalid position throws IndexOutOfBoundsException.
     */
    public WtTimuDetailInfo getWtTimuDetailInfo(int bigPosition, int smallPosition) {
        return detailInfos.get(bigPosition).get(smallPosition);
    }

    public WtTimuAnswerState getTimuAnswerEntity(int bigPosition, int smallPosition) {
        return answerEntities.get(bigPosition).get(smallPosition);
    }

    /**
     * Falls back to 0 when the page index is past the end of smallPositions. A negative index is
     * not guarded and throws.
     */
    public int getCurrentSmallPosition(int bigPosition) {
        if (smallPositions != null && bigPosition < smallPositions.size()) {
            return smallPositions.get(bigPosition);
        }
        return 0;
    }

    /**
     * Stores the new sub-question index for the page. The bottom bar is refreshed only when that
     * page is the one on screen.
     */
    public void setCurrentSmallPosition(int bigPosition, int smallPosition) {
        if (smallPositions != null && bigPosition < smallPositions.size()) {
            smallPositions.set(bigPosition, smallPosition);
            if (bigPosition == currentBigPosition) {
                selectPage(currentBigPosition, smallPositions.get(currentBigPosition));
            }
        }
    }

    public int getCurrentBigPosition() {
        return currentBigPosition;
    }

    /**
     * Ignores out-of-range positions and any detail whose question id does not match the question
     * now in that slot. After that it copies the detail's type id into the answer state, which is
     * what lets selectPage and submitCurrentAnswer apply the choice or fill-blank rules.
     */
    public void updateTimuDetail(int bigPosition, int smallPosition, WtTimuDetailInfo detail) {
        if (bigPosition >= bigTimuList.size() || smallPosition >= bigTimuList.get(bigPosition).size()) {
            return;
        }
        if (bigTimuList.get(bigPosition).get(smallPosition).getId() != detail.getQuestionID()) {
            return;
        }
        answerEntities.get(bigPosition).get(smallPosition).setTypeId(detail.getTypeID());
        detailInfos.get(bigPosition).set(smallPosition, detail);
        // The bottom bar is refreshed only when the updated slot is the one currently shown.
        if (bigPosition == currentBigPosition && smallPosition == smallPositions.get(currentBigPosition)) {
            selectPage(bigPosition, smallPosition);
        }
    }

    /**
     * The plain background marks the check button as not ready because nothing is selected. The
     * ripple background marks it as ready.
     */
    public void updateChoiceAnswerPreferences(int bigPosition, int smallPosition) {
        WtTimuAnswerState state = getTimuAnswerEntity(bigPosition, smallPosition);
        actionButton.setBackgroundResource(state.getAnswers().isEmpty() ? R.drawable.bg_rect_orange_10
                : R.drawable.bg_rect_orange_ripple_10);
    }

    public void updateBlankAnswerPreferences(int bigPosition, int smallPosition) {
        WtTimuAnswerState state = getTimuAnswerEntity(bigPosition, smallPosition);
        actionButton.setBackgroundResource(state.isAnswerEmpty() ? R.drawable.bg_rect_orange_10
                : R.drawable.bg_rect_orange_ripple_10);
    }

    /**
     * Out-of-range positions are ignored. Otherwise it records the position and computes a flat
     * index for the counter. For example, with page sizes [2, 3, 1], page 1 and sub question 2
     * give index 2 + 2 = 4 and total 6, so the counter shows "5/6". The state of the selected
     * question then decides which bottom-bar controls are visible.
     */
    public void selectPage(int bigPosition, int smallPosition) {
        if (bigTimuList == null || bigPosition >= bigTimuList.size()
                || smallPosition >= bigTimuList.get(bigPosition).size()) {
            return;
        }
        currentBigPosition = bigPosition;
        smallPositions.set(currentBigPosition, smallPosition);
        int index = 0;
        for (int i = 0; i < bigPosition; i++) {
            index += bigTimuList.get(i).size();
        }
        index += smallPosition;
        int total = 0;
        for (ArrayList<WtTimuInfo> list : bigTimuList) {
            total += list.size();
        }
        WtTimuInfo timuInfo = bigTimuList.get(currentBigPosition).get(smallPositions.get(currentBigPosition));
        WtTimuAnswerState answerState = answerEntities.get(currentBigPosition).get(smallPositions.get(currentBigPosition));
        // The counter is written only while the bottom bar is visible, so a call made during the
        // loading, empty or complete views leaves those views alone.
        if (bottomBar.getVisibility() == View.VISIBLE) {
            counterText.setText(String.format("%d/%d", index + 1, total));
            progressIcon.setVisibility(View.VISIBLE);
        }
        // While the question is still being answered, only the check button shows. Its background
        // reflects whether an answer has been given.
        if (answerState.getStatus() == AnswerStatus.DOING) {
            resultWaitingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultWaitingView, View.GONE);
            analysisButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(analysisButton, View.GONE);
            relevantButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(relevantButton, View.GONE);
            hintDot.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(actionButton, View.VISIBLE);
            actionButton.setText("对答案");
            // A null type id means the detail has not arrived yet, so the button stays in its
            // not-ready look.
            if (answerState.getTypeId() == null) {
                actionButton.setBackgroundResource(R.drawable.bg_rect_orange_10);
            } else if (TimuTypeUtil.isTypeChoice(answerState.getTypeId())) {
                actionButton.setBackgroundResource(answerState.getAnswers().isEmpty() ? R.drawable.bg_rect_orange_10
                        : R.drawable.bg_rect_orange_ripple_10);
            } else if (TimuTypeUtil.isTypeFillBlank(answerState.getTypeId())) {
                actionButton.setBackgroundResource(answerState.isAnswerEmpty() ? R.drawable.bg_rect_orange_10
                        : R.drawable.bg_rect_orange_ripple_10);
            } else {
                actionButton.setBackgroundResource(R.drawable.bg_rect_orange_ripple_10);
            }
        } else if (answerState.getStatus() == AnswerStatus.RESULT_WAITING) {
            resultWaitingView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(resultWaitingView, View.VISIBLE);
            analysisButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(analysisButton, View.GONE);
            relevantButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(relevantButton, View.GONE);
            hintDot.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(actionButton, View.GONE);
        } else if (answerState.getStatus() == AnswerStatus.RESULT_RIGHT
                || answerState.getStatus() == AnswerStatus.RESULT_WRONG) {
            resultWaitingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultWaitingView, View.GONE);
            if (timuInfo.hasRelevant()) {
                analysisButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(analysisButton, View.VISIBLE);
                relevantButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(relevantButton, View.VISIBLE);
                hintDot.setVisibility(showAnswerHint ? View.GONE : View.VISIBLE);
            } else {
                analysisButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(analysisButton, View.GONE);
                relevantButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relevantButton, View.GONE);
                hintDot.setVisibility(View.GONE);
            }
            actionButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(actionButton, View.VISIBLE);
            actionButton.setBackgroundResource(R.drawable.bg_rect_orange_ripple_10);
            // The last flat index switches the label from moving on to claiming the reward.
            actionButton.setText(index == total - 1 ? "领奖励" : "下一题");
        }
    }

    /**
     * Does nothing for a null or empty knowledge list. Otherwise it posts the revised knowledge
     * points for the question, and UpdateTimuVersionCallback receives every argument so it can act
     * on the response.
     */
    public void addKnowledge(int questionId, String xpointId, String xpointName,
                             String xpointVersionId, String xpointVersionName,
                             ArrayList<WtKnowledgeInfo> knowledgeList) {
        if (knowledgeList == null || knowledgeList.isEmpty()) {
            return;
        }
        showLoadingDialog("正在提交…");
        RevisedKnowledgeParams params = new RevisedKnowledgeParams(knowledgeList);
        Observable observable = ApiClient.getInstance().getApiService().wrongQuestionApi()
                .updateQuestion(String.format("vodka/wrongQuestion/revised/%d", questionId), params);
        revisedCallback = new UpdateTimuVersionCallback(this, questionId, xpointId, xpointName,
                xpointVersionId, xpointVersionName, knowledgeList);
        ApiClient.subscribe(observable, revisedCallback);
        addRetrofitSubscriber(revisedCallback);
    }

    /**
     * Returns at once if the panel is missing or already open. Otherwise it swaps in a new
     * keyboard observer, drops the pager's bottom margin, hides the options and keyboard area, and
     * shows the overlay and panel. The callback is kept in inputLayout's tag and the watcher in
     * the edit text's tag, so that hideInputLayout can find and remove them.
     */
    @Override
    public void showInputLayout(String content, TextWatcher watcher,
                                InputConfirmCallback callback,
                                KeyboardHeightObserver.KeyboardChangeListener listener) {
        if (inputLayout == null || inputLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        View contentView = findViewById(R.id.activity_wt_timu_review_content);
        // Detaches any earlier observer so two observers never report keyboard changes at once.
        if (inputPopup != null) {
            inputPopup.detach();
        }
        // Because of the early return, inputLayout is not visible here, so the observer's
        // reference bottom is contentView's bottom.
        inputPopup = new KeyboardHeightObserver(this,
                inputLayout.getVisibility() == View.VISIBLE ? inputLayout.getBottom() : contentView.getBottom(),
                listener);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        params.bottomMargin = 0;
        viewPager.setLayoutParams(params);
        optionsPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(optionsPanel, View.GONE);
        keyboardArea.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(keyboardArea, View.GONE);
        inputOverlay.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(inputOverlay, View.VISIBLE);
        ViewAnimUtils.fadeInAnim(this, inputLayout, R.anim.activity_ai_input_fade_in);
        inputLayout.setTag(callback);
        inputEditText.setText(content);
        // Puts the cursor after any existing text.
        inputEditText.setSelection(inputEditText.getText().length());
        // Removes the watcher from a previous opening so each keystroke reaches only the current
        // watcher.
        Object oldWatcher = inputEditText.getTag();
        if (oldWatcher != null && oldWatcher instanceof TextWatcher) {
            inputEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        inputEditText.setTag(watcher);
        inputEditText.addTextChangedListener(watcher);
        inputEditText.requestFocus();
        KeyboardUtils.showSoftInput2(this, inputEditText);
    }

    /**
     * Reverses showInputLayout and restores the pager's 60dp bottom margin. The confirm callback
     * runs last, after the panel is hidden and the keyboard is dismissed, and it receives the
     * trimmed text and the forceClose flag.
     */
    public void hideInputLayout(boolean forceClose) {
        if (inputLayout == null || inputLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (inputPopup != null) {
            inputPopup.detach();
            inputPopup = null;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        params.bottomMargin = ScreenUtils.dpToPx(this, 60.0F);
        viewPager.setLayoutParams(params);
        inputOverlay.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(inputOverlay, View.GONE);
        keyboardArea.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(keyboardArea, View.VISIBLE);
        optionsPanel.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(optionsPanel, View.VISIBLE);
        // The callback and the text must be read before the tag is cleared and the panel reset.
        InputConfirmCallback callback = (InputConfirmCallback) inputLayout.getTag();
        // Surrounding whitespace is dropped, so "  x " is delivered as "x", and input made only of
        // spaces arrives as an empty string.
        String content = inputEditText.getText().toString().trim();
        inputLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(inputLayout, View.GONE);
        inputLayout.setTag(null);
        Object watcher = inputEditText.getTag();
        if (watcher != null && watcher instanceof TextWatcher) {
            inputEditText.removeTextChangedListener((TextWatcher) watcher);
        }
        inputEditText.setTag(null);
        KeyboardUtils.hideSoftInput(this, inputEditText);
        if (callback != null) {
            callback.onInputConfirm(content, forceClose);
        }
    }

    private boolean isChapterPage() {
        return pageType == PAGE_TYPE_CHAPTER;
    }

    private boolean isCurriculumPage() {
        return pageType == PAGE_TYPE_CURRICULUM;
    }

    /**
     * Reads every extra and rejects only a missing or empty review list. The index is clamped into
     * range: with 3 entries, 5 becomes 2 and -1 becomes 0.
     */
    private boolean readIntentParams(Bundle savedInstanceState) {
        Intent intent = getIntent();
        subjectId = intent.getStringExtra(EXTRA_SUBJECT_ID);
        subjectName = intent.getStringExtra(EXTRA_SUBJECT_NAME);
        pageType = intent.getIntExtra(EXTRA_PAGE_TYPE, 0);
        isUnderstood = intent.getBooleanExtra(EXTRA_IS_UNDERSTOOD, false);
        curriculumId = intent.getStringExtra(EXTRA_CURRICULUM_ID);
        curriculumType = intent.getStringExtra(EXTRA_CURRICULUM_TYPE);
        reviewList = intent.getParcelableArrayListExtra(EXTRA_REVIEW_LIST);
        if (reviewList == null || reviewList.isEmpty()) {
            return false;
        }
        indexInReviewList = intent.getIntExtra(EXTRA_INDEX_IN_REVIEW_LIST, 0);
        if (indexInReviewList < 0) {
            indexInReviewList = 0;
        } else if (indexInReviewList >= reviewList.size()) {
            indexInReviewList = reviewList.size() - 1;
        }
        currentReviewParams = reviewList.get(indexInReviewList);
        // Uses the stored flag so the similar-question hint dot is not shown again after it has
        // been dismissed once.
        showAnswerHint = TimuAnswerCache.hasShownSimilarTips(getApplicationContext());
        return true;
    }

    private void bindViews() {
        backButton = findViewById(R.id.activity_wt_timu_review_iv_back);
        counterText = findViewById(R.id.activity_wt_timu_review_tv_counter);
        completeText = findViewById(R.id.activity_wt_timu_review_tv_complete);
        progressIcon = findViewById(R.id.activity_wt_timu_review_iv_progress);
        bottomBar = findViewById(R.id.activity_wt_timu_review_bottom_bar);
        loadingTips = findViewById(R.id.view_gif_tips_loading);
        emptyTips = findViewById(R.id.activity_wt_timu_review_tips_empty);
        resultContainer = findViewById(R.id.activity_wt_timu_review_lt_result);
        viewPager = findViewById(R.id.activity_wt_timu_review_vp);
        optionsPanel = findViewById(R.id.activity_wt_timu_review_lt_options);
        keyboardArea = findViewById(R.id.activity_wt_timu_review_lt_keyboard);
        actionButton = findViewById(R.id.activity_wt_timu_review_btn_action);
        analysisButton = findViewById(R.id.activity_wt_timu_review_ll_analysis);
        hintDot = findViewById(R.id.layout_answer_analysis_vw_hint);
        relevantButton = findViewById(R.id.activity_wt_timu_review_ll_similar);
        resultWaitingView = findViewById(R.id.activity_wt_timu_review_lt_result_waiting);
        correctButton = findViewById(R.id.activity_wt_timu_review_btn_correct);
        wrongButton = findViewById(R.id.activity_wt_timu_review_btn_wrong);
        summaryText = findViewById(R.id.activity_wt_timu_review_tv_summary);
        rewardButton = findViewById(R.id.activity_wt_timu_review_tv_get_xpoint);
        rewardIcon = findViewById(R.id.activity_wt_timu_review_iv_get_xpoint);
        rewardCountText = findViewById(R.id.activity_wt_timu_review_tv_get_xpoint_count);
        continueButton = findViewById(R.id.activity_wt_timu_review_btn_continue);
        continueContainer = findViewById(R.id.activity_wt_timu_review_lt_next);
        nextHintText = findViewById(R.id.activity_wt_timu_review_tv_next_hint);
        inputOverlay = findViewById(R.id.activity_wt_timu_review_view_input_overlay);
        inputLayout = findViewById(R.id.include_layout_single_edit);
        inputConfirmButton = findViewById(R.id.layout_single_edit_tv_right);
        inputEditText = findViewById(R.id.layout_single_edit_et_content);
        // The pager keeps one page on each side of the current one, so moving to an adjacent page
        // does not rebuild its fragment.
        viewPager.setScrollDuration(350);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * If the question template is already cached, it moves straight to loadBookInfo. Otherwise it
     * fetches the template file from the resource base URL, and QuestionTemplateCallback handles
     * the response.
     */
    final void loadUserInfo() {
        if (QuestionTemplateCache.getQuestionTemplate(getApplicationContext()) == null) {
            Observable observable = ApiClient.getInstance().getLoginService()
                    .timuApi(ApiUrls.getResourceBaseUrl())
                    .loadQuestionTemplate(ApiUrls.getTemplateFileName());
            ApiSubscriber callback = new QuestionTemplateCallback(this);
            ApiClient.subscribe(observable, callback);
            addRetrofitSubscriber(callback);
        } else {
            loadBookInfo();
        }
    }

    /**
     * Skips the request when the xpoint number info is already cached.
     */
    final void loadBookInfo() {
        if (XpointNumCache.hasXpointNumInfo()) {
            loadTimuDetail();
        } else {
            Observable observable = ApiClient.getInstance().getAppService().getLesson().getXpointNumInfo();
            ApiSubscriber callback = new XpointNumCallback(this);
            ApiClient.subscribe(observable, callback);
            addRetrofitSubscriber(callback);
        }
    }

    /**
     * A chapter page sends only the chapter id. A curriculum page sends the lesson id, curriculum
     * type and first question id. Every other field goes as null.
     */
    final void loadTimuList() {
        Observable observable = ApiClient.getInstance().getApiService().wrongQuestionApi()
                .fetchQuestionList(subjectId, isUnderstood,
                        isChapterPage() ? currentReviewParams.getChapterId() : null,
                        isCurriculumPage() ? currentReviewParams.getLessonId() : null,
                        isCurriculumPage() ? curriculumType : null,
                        isCurriculumPage() ? currentReviewParams.getQuestionId() : null);
        ApiSubscriber callback = new TimuListCallback(this);
        ApiClient.subscribe(observable, callback);
        addRetrofitSubscriber(callback);
    }

    /**
     * Despite its name, it requests the subject's wrong-question review reward status, and
     * RewardsStatusCallback receives the result.
     */
    final void loadTimuDetail() {
        Observable observable = ApiClient.getInstance().getAppService().getLesson().getWrongTitleReviewStatus(subjectId);
        ApiSubscriber callback = new RewardsStatusCallback(this);
        ApiClient.subscribe(observable, callback);
        addRetrofitSubscriber(callback);
    }

    /**
     * setFilters replaces any filters the edit text already had, so MaxLengthInputFilter is the
     * only one in effect.
     */
    private void setInputListeners() {
        inputOverlay.setOnTouchListener(new InputLayoutTouchListener(this));
        inputConfirmButton.setOnClickListener(new HideInputClickListener(this));
        inputEditText.setOnEditorActionListener(new EditorDoneActionListener(this));
        InputFilter filter = new MaxLengthInputFilter(this);
        inputEditText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Acts by the state of the shown question. An unanswered question is checked or handed to the
     * student's own verdict. An answered one moves to the next sub question or page, and after the
     * last question it shows the summary. A question in RESULT_WAITING matches neither branch, so
     * the call does nothing.
     */
    final void submitCurrentAnswer() {
        // Same flat index and total as in selectPage, used here only to detect the last question.
        int currentIndex = 0;
        for (int i = 0; i < currentBigPosition; i++) {
            currentIndex += bigTimuList.get(i).size();
        }
        currentIndex += smallPositions.get(currentBigPosition);
        int totalCount = 0;
        for (ArrayList<WtTimuInfo> timuList : bigTimuList) {
            totalCount += timuList.size();
        }
        WtTimuInfo timuInfo = bigTimuList.get(currentBigPosition).get(smallPositions.get(currentBigPosition));
        WtTimuAnswerState answerState = answerEntities.get(currentBigPosition).get(smallPositions.get(currentBigPosition));
        if (answerState.getStatus() == AnswerStatus.DOING) {
            // A null type id means the detail has not loaded, so the check is refused with the
            // same toast as an empty choice.
            if (answerState.getTypeId() == null) {
                ToastUtils.showToastWithDefaultOffset(this, "选择后才能对答案",
                        null, 0, 1);
                return;
            }
            if (TimuTypeUtil.isTypeChoice(answerState.getTypeId())) {
                if (answerState.getAnswers().isEmpty()) {
                    ToastUtils.showToastWithDefaultOffset(this, "选择后才能对答案",
                            null, 0, 1);
                } else {
                    submitAnswer(currentBigPosition, smallPositions.get(currentBigPosition));
                }
            } else if (TimuTypeUtil.isTypeFillBlank(answerState.getTypeId())) {
                if (answerState.isAnswerEmpty()) {
                    ToastUtils.showToastWithDefaultOffset(this, "填写后才能对答案",
                            null, 0, 1);
                } else {
                    submitAnswer(currentBigPosition, smallPositions.get(currentBigPosition));
                }
            } else {
                // Other question types are judged by the student, so wait for the result buttons
                answerState.setStatus(AnswerStatus.RESULT_WAITING);
                actionButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(actionButton, View.GONE);
                ViewAnimUtils.fadeInAnim(WtTimuReviewActivity.this, resultWaitingView, R.anim.activity_ai_result_fade_in);
                RxBus.getInstance().post(new QuestionAnswerEvent(timuInfo.getId(),
                        currentBigPosition, smallPositions.get(currentBigPosition)));
            }
        } else if (answerState.getStatus() == AnswerStatus.RESULT_RIGHT
                || answerState.getStatus() == AnswerStatus.RESULT_WRONG) {
            // After the last question, the summary replaces the pager and the reward block is
            // filled in.
            if (currentIndex == totalCount - 1) {
                showCompleteView();
                refreshRewardStatus();
                return;
            }
            // At the last sub question of a page, move to the first sub question of the next page.
            // The check above guarantees there is a next page. The WtTikuSubSetCurrentItemEvent flag is false
            // when the page changes and true when moving within a page.
            if (bigTimuList.get(currentBigPosition).size() - 1 == smallPositions.get(currentBigPosition)) {
                currentBigPosition++;
                smallPositions.set(currentBigPosition, 0);
                viewPager.setCurrentItem(currentBigPosition);
                RxBus.getInstance().post(new WtTikuSubSetCurrentItemEvent(currentBigPosition,
                        smallPositions.get(currentBigPosition), false));
            } else {
                smallPositions.set(currentBigPosition, smallPositions.get(currentBigPosition) + 1);
                RxBus.getInstance().post(new WtTikuSubSetCurrentItemEvent(currentBigPosition,
                        smallPositions.get(currentBigPosition), true));
            }
            // Refreshes the counter and bottom bar for the newly selected question.
            selectPage(currentBigPosition, smallPositions.get(currentBigPosition));
        }
    }

    /**
     * Questions from the tiku are checked by the server: one TimuAnswerParams is sent, carrying
     * the joined answers for choice types and the first answer for other types, and
     * CheckAnswerCallback handles the result. Other questions are compared locally and the verdict
     * is posted through submitRevised.
     */
    private void submitAnswer(int bigPosition, int smallPosition) {
        WtTimuInfo timuInfo = bigTimuList.get(bigPosition).get(smallPosition);
        WtTimuAnswerState answerState = answerEntities.get(bigPosition).get(smallPosition);
        WtTimuDetailInfo detailInfo = detailInfos.get(bigPosition).get(smallPosition);
        if (detailInfo.isFromTiku()) {
            showLoadingDialog("正在提交…");
            TimuAnswerParams answerParams = new TimuAnswerParams();
            answerParams.setTkId(timuInfo.getTkid());
            answerParams.setStuAnswer(TimuTypeUtil.isTypeChoice(detailInfo.getTypeID())
                    ? answerState.getJoinedAnswers() : answerState.getFirstAnswer());
            ArrayList<TimuAnswerParams> paramsList = new ArrayList<>();
            paramsList.add(answerParams);
            Observable observable = ApiClient.getInstance()
                    .getApiService().questionApi().checkAnswers(paramsList);
            answerCallback = new CheckAnswerCallback(this, timuInfo);
            ApiClient.subscribe(observable, answerCallback);
            addRetrofitSubscriber(answerCallback);
            return;
        }
        // Reached only for questions not from the tiku, so the correct answer comes from
        // getZhiboQuestionAnswer.
        String correctAnswer = detailInfo.isFromTiku()
                ? detailInfo.getWtTkInfo().getAnswerTranslateList()[0]
                : detailInfo.getZhiboQuestionAnswer();
        String studentAnswer = answerState.getJoinedAnswers();
        // A null student answer counts as wrong. String.equals is exact and case-sensitive, so "a"
        // does not match "A".
        boolean isCorrect = studentAnswer != null && studentAnswer.equals(correctAnswer);
        showLoadingDialog("正在提交…");
        submitRevised(timuInfo.getId(), isCorrect);
    }

    /**
     * Posts the right-or-wrong verdict to the same revised path that addKnowledge uses.
     * AnswerSubmitCallback receives the question id and the verdict.
     */
    final void submitRevised(int questionId, boolean isCorrect) {
        RevisedKnowledgeParams params = new RevisedKnowledgeParams(isCorrect);
        Observable observable = ApiClient.getInstance().getApiService().wrongQuestionApi()
                .updateQuestion(String.format("vodka/wrongQuestion/revised/%d", questionId), params);
        answerCallback = new AnswerSubmitCallback(this, questionId, isCorrect);
        ApiClient.subscribe(observable, answerCallback);
        addRetrofitSubscriber(answerCallback);
    }

    /**
     * This method and the other show*View methods each set all seven of counterText, completeText,
     * progressIcon, bottomBar, loadingTips, emptyTips and resultContainer. The result therefore
     * does not depend on which view was shown before.
     */
    final void showContentView() {
        loadingTips.hide();
        emptyTips.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(emptyTips, View.GONE);
        resultContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(resultContainer, View.GONE);
        counterText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(counterText, View.VISIBLE);
        completeText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(completeText, View.GONE);
        progressIcon.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomBar, View.VISIBLE);
    }

    final void showLoadingView() {
        counterText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(counterText, View.GONE);
        completeText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(completeText, View.GONE);
        progressIcon.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomBar, View.GONE);
        emptyTips.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(emptyTips, View.GONE);
        resultContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(resultContainer, View.GONE);
        // No message is given, so only the loading animation shows.
        loadingTips.showGifWithDelay(R.drawable.gif_tips_loading, null);
    }

    final void showEmptyView() {
        counterText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(counterText, View.GONE);
        completeText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(completeText, View.GONE);
        progressIcon.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomBar, View.GONE);
        loadingTips.hide();
        resultContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(resultContainer, View.GONE);
        counterText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(counterText, View.GONE);
        emptyTips.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(emptyTips, View.VISIBLE);
        emptyTips.setTips(R.drawable.iv_timu_offline_empty_icon, "没有可复习的题目啦", null);
    }

    final void showErrorView() {
        counterText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(counterText, View.GONE);
        completeText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(completeText, View.GONE);
        progressIcon.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomBar, View.GONE);
        loadingTips.hide();
        resultContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(resultContainer, View.GONE);
        emptyTips.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(emptyTips, View.VISIBLE);
        emptyTips.setTips(R.drawable.iv_common_net_error, getString(R.string.error_tips_net_error),
                getString(R.string.error_tips_button));
        // The retry button on the error view is given its own listener,
        // ReviewActivityClickListener.
        emptyTips.getButtonTextView().setOnClickListener(new ReviewActivityClickListener(this));
    }

    /**
     * Only switches the visible views. refreshRewardStatus fills in the summary and reward text
     * afterwards.
     */
    private void showCompleteView() {
        progressIcon.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomBar, View.GONE);
        loadingTips.hide();
        emptyTips.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(emptyTips, View.GONE);
        counterText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(counterText, View.GONE);
        completeText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(completeText, View.VISIBLE);
        resultContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(resultContainer, View.VISIBLE);
    }

    /**
     * Counts the answered questions and sets the reward to the smaller of per-question reward ×
     * count and what is left of the weekly cap. For example, 5 per question × 4 done = 20, but
     * with a cap of 100 and 90 already got, only 10 is offered. The continue controls show only
     * when another review entry follows.
     */
    private void refreshRewardStatus() {
        int doneCount = 0;
        for (ArrayList<WtTimuAnswerState> list : answerEntities) {
            for (WtTimuAnswerState state : list) {
                if (state.getStatus() == AnswerStatus.RESULT_RIGHT
                        || state.getStatus() == AnswerStatus.RESULT_WRONG) {
                    doneCount++;
                }
            }
        }
        // Both this method and claimReward take the per-question amount from getXpointNum19.
        int rewardPerQuestion = XpointNumCache.getXpointNum19(getApplicationContext());
        // Reward is capped by what is still left for this week
        int totalReward = Math.min(rewardPerQuestion * doneCount,
                rewardsStatus.getEveryWeekTotal() - rewardsStatus.getThisWeekGot());
        summaryText.setText((isUnderstood ? "完成测验" : "完成复习") + " · " + doneCount + "题");
        // Once the weekly cap is reached, the button is disabled and shows the cap, and the amount
        // is hidden.
        if (rewardsStatus.getThisWeekGot() >= rewardsStatus.getEveryWeekTotal()) {
            rewardButton.setText("每周最多领取" + rewardsStatus.getEveryWeekTotal() + "灵晶");
            rewardButton.setEnabled(false);
            rewardIcon.setVisibility(View.GONE);
            rewardCountText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rewardCountText, View.GONE);
        } else {
            rewardButton.setText("领取奖励");
            // Claiming needs at least one answered question.
            rewardButton.setEnabled(doneCount > 0);
            rewardIcon.setVisibility(View.VISIBLE);
            rewardCountText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rewardCountText, View.VISIBLE);
            rewardCountText.setText("x " + totalReward);
        }
        if (indexInReviewList < reviewList.size() - 1) {
            continueButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(continueButton, View.VISIBLE);
            continueButton.setText(isUnderstood ? "继续测验" : "继续复习");
            continueContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(continueContainer, View.VISIBLE);
            WtTimuReviewListParams nextParams = reviewList.get(indexInReviewList + 1);
            // The next-entry hint names the lesson for curriculum pages and the chapter otherwise.
            // A chapter number of 0 or less means no chapter was chosen.
            if (pageType == PAGE_TYPE_CURRICULUM) {
                nextHintText.setText(String.format("下一份：第%d次课 （共%d题）",
                        nextParams.getLessonNumber(), nextParams.getQuestionCount()));
            } else if (nextParams.getChapterNumber() > 0) {
                nextHintText.setText(String.format("下一份：第%d章 （共%d题）",
                        nextParams.getChapterNumber(), nextParams.getQuestionCount()));
            } else {
                nextHintText.setText(String.format("下一份：未选择章节 （共%d题）",
                        nextParams.getQuestionCount()));
            }
        } else {
            continueButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(continueButton, View.GONE);
            continueContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(continueContainer, View.GONE);
        }
    }

    /**
     * Can be called when no dialog exists. The reference is always cleared so the next
     * showLoadingDialog starts fresh.
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Shows nothing when offline, but callers still send their request, so offline requests run
     * without a dialog. Any earlier dialog is dismissed first so only one is ever open. The
     * loading image starts invisible, and TipsViewListener receives it. Dismissal of the
     * full-screen, untitled, transparent dialog is reported to RequestCancelListener.
     */
    void showLoadingDialog(String message) {
        if (!NetworkUtils.isConnected(this)) {
            return;
        }
        dismissLoading();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit_timu_loading, null);
        View loadingImage = view.findViewById(R.id.view_gif_tips_loading_gif);
        GifTipsView tipsView = view.findViewById(R.id.view_gif_tips_loading);
        loadingImage.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(loadingImage, View.INVISIBLE);
        tipsView.showGifWithDelay(R.drawable.gif_tips_loading, message,
                new TipsViewListener(this, loadingImage));
        loadingDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(view);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        loadingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(new RequestCancelListener(this)));
        Dialog dialog = loadingDialog;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Opens the similar-question dialog for the question on screen, passing the student's answer
     * at that slot. The positions are captured when the dialog opens, so the dismiss listener
     * refers to that question even if the selection changes later.
     */
    final void showSimilarDialog() {
        int bigPosition = currentBigPosition;
        int smallPosition = smallPositions.get(bigPosition);
        WtTimuInfo timuInfo = bigTimuList.get(bigPosition).get(smallPosition);
        Dialog dialog = new WtTimuSimilarDialog(this, subjectId, timuInfo.getRelevantID(),
                timuInfo.getId(), userAnswers.get(bigPosition).get(smallPosition),
                pageType, currentReviewParams);
        dialog.setOnDismissListener(DetachDialogDismissListener.wrap(
                new SimilarDialogDismissListener(this, bigPosition, smallPosition)));
        dialog.show();
        VdsAgent.showDialog(dialog);
        // The first time the dialog is opened while the hint dot is visible, the tips are recorded
        // as seen and the dot is hidden.
        if (hintDot.getVisibility() == View.VISIBLE) {
            TimuAnswerCache.markSimilarTipsShown(getApplicationContext());
            hintDot.setVisibility(View.GONE);
        }
    }

    /**
     * Used for the student's own verdict on self-judged questions. The verdict is posted as is,
     * with no comparison.
     */
    private void submitWithLoading(int questionId, boolean isCorrect) {
        showLoadingDialog("正在提交…");
        submitRevised(questionId, isCorrect);
    }

    /**
     * The button is marked selected before the request is sent, so the choice stays highlighted
     * while it is submitted.
     */
    final void markCorrect() {
        int questionId = bigTimuList.get(currentBigPosition).get(smallPositions.get(currentBigPosition)).getId();
        correctButton.setSelected(true);
        submitWithLoading(questionId, true);
    }

    final void markWrong() {
        int questionId = bigTimuList.get(currentBigPosition).get(smallPositions.get(currentBigPosition)).getId();
        wrongButton.setSelected(true);
        submitWithLoading(questionId, false);
    }

    /**
     * The question id is taken when the dialog is built, so a confirmed deletion targets that
     * question even if the selection changes meanwhile.
     */
    final void confirmDeleteTimu() {
        int questionId = bigTimuList.get(currentBigPosition).get(smallPositions.get(currentBigPosition)).getId();
        KDialog.Builder builder = new KDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确认从错题本中删除此题？");
        builder.setPositiveButton("删除");
        builder.setNegativeButton("取消");
        builder.setCallback(new DeleteTimuDialogListener(this, questionId));
        builder.getDialog().show();
    }

    /**
     * Relaunches the activity on the next review entry through the same start method, with the
     * tips dialog allowed, then closes this instance. refreshRewardStatus shows the continue
     * button only when a next entry exists.
     */
    final void openNextReview() {
        if (pageType == PAGE_TYPE_CURRICULUM) {
            startFromCurriculum(this, subjectId, subjectName, isUnderstood,
                    curriculumId, curriculumType, reviewList, indexInReviewList + 1, false);
        } else {
            startFromChapter(this, subjectId, subjectName, isUnderstood, reviewList,
                    indexInReviewList + 1);
        }
        finish();
    }

    /**
     * Recomputes the same capped amount that refreshRewardStatus displays and submits it for the
     * subject. RewardCallback receives the amount.
     */
    final void claimReward() {
        int doneCount = 0;
        for (ArrayList<WtTimuAnswerState> list : answerEntities) {
            for (WtTimuAnswerState state : list) {
                if (state.getStatus() == AnswerStatus.RESULT_RIGHT
                        || state.getStatus() == AnswerStatus.RESULT_WRONG) {
                    doneCount++;
                }
            }
        }
        int rewardPerQuestion = XpointNumCache.getXpointNum19(getApplicationContext());
        int totalReward = Math.min(rewardPerQuestion * doneCount,
                rewardsStatus.getEveryWeekTotal() - rewardsStatus.getThisWeekGot());
        showLoadingDialog("正在领取…");
        SubjectPointParams params = new SubjectPointParams(subjectId, totalReward);
        Observable observable = ApiClient.getInstance().getAppService().getLesson().submitWrongTitleReview(params);
        rewardCallback = new RewardCallback(this, totalReward);
        ApiClient.subscribe(observable, rewardCallback);
        addRetrofitSubscriber(rewardCallback);
    }

    /**
     * Gives one page per big position and returns no pages before the list is set.
     */
    class ReviewPagerAdapter extends FragmentStatePagerAdapter {

        public ReviewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return bigTimuList == null ? 0 : bigTimuList.size();
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<WtTimuInfo> subTimus = bigTimuList.get(position);
            // A page with several sub questions, or a single question that has sub questions of
            // its own, uses the multi-question fragment. Otherwise the page shows its one question
            // directly.
            if (subTimus.size() > 1 || subTimus.get(0).hasSubQuestion()) {
                return WtTimuReviewHasSubFragment.newInstance(position, subjectId, subjectName, subTimus);
            }
            return WtTimuReviewNoSubFragment.newInstance(position, subjectId, subjectName, subTimus.get(0));
        }

        // POSITION_NONE, so pages are rebuilt on every data change
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
