/*
 * Activity where a user reviews a list of questions, selects entries and submits them. onCreate
 * shows the loading state and requests the list through TimuListCallback. showAnswering binds
 * timuList to a TimuGroupAdapter and may schedule the guide, while showError offers a retry.
 * showCommitPanel opens the commit layout over submittingLayer, and both back paths close that
 * overlay first; otherwise they save the selections to TenGuideCache under assignmentId before
 * leaving. restoreSelections applies those selections back by index. submitAnswers sends only
 * entries marked "1" and hands the reply to PartInfoCallback.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenCommitAnswer;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenCommitAnswerListItem;
import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;
import com.synolor.framework.widget.imageview.ScaleHeightImageView;
import com.syvatro.live.R;
import com.syvatro.live.answerstorage.TenGuideCache;
import com.syvatro.live.control.curriculum.detail.ten.guide.TenKtfxGuideView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class TenKttCommitActivity extends CommonActivity {

    /**
     * Read from the intent in initData. It is also the key for cached selections and the id sent
     * by submitAnswers, which parses it with Integer.valueOf, so it must be numeric there.
     */
    String assignmentId;
    String curriculumId;
    String lessonId;
    /**
     * restoreSelections, saveAnswers, showGuideDelayed and submitAnswers return early when this is
     * null. showAnswering dereferences it directly, so it must be set before that call.
     */
    TimuList timuList;
    GlideLoader imageLoader;
    TimuGroupAdapter adapter;
    private View topBackground;
    private View headerBackground;
    ImageView closeButton;
    private CommonTipsView tipsView;
    private GifTipsView loadingTips;
    private View questionPanel;
    private View answerPanel;
    View submittingLayer;
    private View bottomPanel;
    private ScaleHeightImageView topImage;
    private ImageView middleImage;
    private ScaleHeightImageView bottomImage;
    RecyclerView questionList;
    View titleTips;
    View titleTipsLine;
    View submitButton;
    TenKtfxGuideView guideView;
    TenDoKttCommitLayout commitLayout;
    /**
     * The close button and the bottom submit button share this one listener; the commit layout's
     * cancel and confirm buttons get the two below (see setViewListeners).
     */
    private DebouncedClickListener closeClickListener = new BackOrSubmitClickListener(this);
    private DebouncedClickListener dialogActionListener = new SubmitAnswersClickListener(this);
    private DebouncedClickListener commitDialogCallback = new ShowResultViewsClickListener(this);

    /**
     * The extra keys here must match those read back in initData.
     */
    public static void start(Context context, String assignmentId, String curriculumId, String lessonId){
        Intent intent = new Intent(context, TenKttCommitActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("lessonId", lessonId);

        context.startActivity(intent);
    }

    @Override
    protected String getStatisticTag() {
        return "TenKttCommitActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ten_ktt_commit;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    /**
     * Missing extras leave the ids null.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        assignmentId = getIntent().getStringExtra("assignmentId");
        curriculumId = getIntent().getStringExtra("curriculumId");
        lessonId = getIntent().getStringExtra("lessonId");
    }

    @Override
    public void initializeViews() {
        topBackground = findViewById(R.id.root_layout);
        headerBackground = findViewById(R.id.title_layout);
        closeButton = (ImageView)findViewById(R.id.title_back_image);
        tipsView = (CommonTipsView) findViewById(R.id.common_tips_view);
        loadingTips = (GifTipsView) findViewById(R.id.gifTipsView);
        questionPanel = findViewById(R.id.content_layout);
        answerPanel = findViewById(R.id.top_bg_layout);
        submittingLayer = findViewById(R.id.bottom_submiting_icon);
        bottomPanel = findViewById(R.id.content_tip_layout);
        topImage = (ScaleHeightImageView) findViewById(R.id.bg_top_imageview);
        middleImage = (ImageView) findViewById(R.id.bg_middle_imageview);
        bottomImage = (ScaleHeightImageView)findViewById(R.id.bg_bottom_imageview);
        questionList = (RecyclerView) findViewById(R.id.content_recycler_view);
        titleTips = findViewById(R.id.title_tips);
        titleTipsLine = findViewById(R.id.title_tips_line);
        submitButton = findViewById(R.id.bottom_submit_button);
        guideView = (TenKtfxGuideView) findViewById(R.id.tenKtfxGuideView);
        commitLayout = (TenDoKttCommitLayout) findViewById(R.id.commit_dialog_tenDoKttCommitLayout);
        // With isDialog set, showConfirm uses the click_wrong cancel label.
        commitLayout.setIsDialog(true);

        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        lm.setAutoMeasureEnabled(true);
        questionList.setLayoutManager(lm);

        // Runs after all views are bound because it loads the background images and sets the panel
        // margins.
        setupImageLayout();
    }

    /**
     * Back is handled in three tiers. An open guide is hidden. An open commit overlay
     * (submittingLayer visible) is dismissed with slide-out animations, and the question list,
     * title tips and submit button come back at once. Only otherwise are selections saved before
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if(guideView.isShowing()){
            guideView.hide();
        }else if(submittingLayer.getVisibility()==View.VISIBLE){
            // commitLayout only slides out if it is visible; CommitLayoutHideListener sets it GONE
            // when the slide ends.
            if(commitLayout.getVisibility()==View.VISIBLE){
                Animation commitAnim = AnimationUtils.loadAnimation(this, R.anim.ten_ktt_commit_slide_out_up);
                commitAnim.setAnimationListener(new CommitLayoutHideListener(this));
                // clearAnimation cancels any running animation, such as the fade-in from
                // showCommitPanel, so the slide-out starts from its beginning.
                commitLayout.clearAnimation();
                commitLayout.startAnimation(commitAnim);
            }

            // Here submittingLayer is set GONE right after its exit animation starts. handleBackClick
            // does not set it GONE itself.
            Animation lastAnim = AnimationUtils.loadAnimation(this, R.anim.ten_ktt_commit_slide_out_down);
            lastAnim.setAnimationListener(new HideViewAnimListener(this));
            submittingLayer.clearAnimation();
            submittingLayer.startAnimation(lastAnim);
            submittingLayer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(submittingLayer, View.GONE);
            questionList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(questionList, View.VISIBLE);
            titleTips.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleTips, View.VISIBLE);
            titleTipsLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleTipsLine, View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(submitButton, View.VISIBLE);
        }else {
            // Saving comes before super.onBackPressed so the selections are in TenGuideCache when
            // the activity finishes.
            saveAnswers();
            super.onBackPressed();
        }
    }

    /**
     * Mirrors onBackPressed without the guide check. The overlay's slide-outs use
     * HideFrameAnimListener and BackClickHideViewAnimListener, and the leaving branch calls
     * finish() after saving.
     */
    final void handleBackClick() {
        if(submittingLayer.getVisibility()==View.VISIBLE){
            if(commitLayout.getVisibility()==View.VISIBLE){
                Animation commitAnim = AnimationUtils.loadAnimation(this, R.anim.ten_ktt_commit_slide_out_up);
                commitAnim.setAnimationListener(new HideFrameAnimListener(this));
                commitLayout.clearAnimation();
                commitLayout.startAnimation(commitAnim);
            }

            Animation lastAnim = AnimationUtils.loadAnimation(this, R.anim.ten_ktt_commit_slide_out_down);
            lastAnim.setAnimationListener(new BackClickHideViewAnimListener(this));
            submittingLayer.clearAnimation();
            submittingLayer.startAnimation(lastAnim);
            questionList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(questionList, View.VISIBLE);
            titleTips.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleTips, View.VISIBLE);
            titleTipsLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleTipsLine, View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(submitButton, View.VISIBLE);
        }else {
            saveAnswers();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showLoadingState below uses the bound views, so the base onCreate must already have
        // bound them. A logged-out user just gets finish() and no request is made.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
        }
        else {
            showLoadingState();
            loadTimuList();
        }
    }

    @Override
    protected void onDestroy() {
        // Each background image has its pending load cleared and its drawable dropped before
        // super.onDestroy.
        recycleImage(topImage);
        recycleImage(middleImage);
        recycleImage(bottomImage);
        if (guideView != null) {
            guideView.clear();
        }
        super.onDestroy();
    }

    @Override
    public void setViewListeners() {
        // The commit layout's cancel button maps to ShowResultViewsClickListener and its confirm
        // button to SubmitAnswersClickListener.
        commitLayout.setButtonListeners(commitDialogCallback, dialogActionListener);
        closeButton.setOnClickListener(closeClickListener);
        submitButton.setOnClickListener(closeClickListener);
    }

    /**
     * The confirm state is set before the fade-in so the layout animates in with its final
     * content. The question list, submit button and title tips are hidden while the panel shows.
     */
    final void showCommitPanel() {
        commitLayout.showConfirm(imageLoader);
        commitLayout.clearAnimation();
        ViewAnimUtils.fadeInAnim(this, commitLayout, R.anim.ten_ktt_commit_fade_in);

        // submittingLayer is made VISIBLE before its layer-in animation starts so the animation is
        // drawn; any earlier animation on it is cleared first.
        submittingLayer.clearAnimation();
        submittingLayer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(submittingLayer, View.VISIBLE);
        Animation disableLayerAnim = AnimationUtils.loadAnimation(this, R.anim.ten_ktt_commit_layer_in);
        submittingLayer.startAnimation(disableLayerAnim);
        questionList.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(questionList, View.GONE);
        submitButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(submitButton, View.GONE);
        titleTips.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(titleTips, View.GONE);
        titleTipsLine.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(titleTipsLine, View.GONE);
    }

    /**
     * Failure state: a gray header over the top color, the loading GIF hidden, and the three
     * panels and the submit button hidden. tipsView is shown with the net_error text and a retry
     * button handled by ReviewClickListener.
     */
    final void showError() {
        topBackground.setBackgroundColor(getResources().getColor(R.color.cr_ten_ktt_top));
        headerBackground.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        loadingTips.hide();
        submitButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(submitButton, View.GONE);
        questionPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(questionPanel, View.GONE);
        answerPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(answerPanel, View.GONE);
        bottomPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomPanel, View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        tipsView.setTips(R.drawable.load_failed, getString(R.string.net_error), getString(R.string.tips_onClick_refresh));
        tipsView.getButtonTextView().setOnClickListener(new ReviewClickListener(this));
    }

    /**
     * Answering state: it shows the panels and the question list, hides tipsView, then binds
     * timuList. The adapter is created only once; later calls pass the new list to updateData
     * instead of replacing the adapter, and selection changes go to SelectionToggleListener.
     */
    final void showAnswering() {
        topBackground.setBackgroundResource(R.drawable.bg_ten_ktt_top_answering);
        headerBackground.setBackgroundColor(0x00000000);
        loadingTips.hide();
        submitButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(submitButton, View.VISIBLE);
        questionPanel.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(questionPanel, View.VISIBLE);
        answerPanel.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(answerPanel, View.VISIBLE);
        bottomPanel.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomPanel, View.VISIBLE);
        questionList.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(questionList, View.VISIBLE);
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        if (adapter == null) {
            adapter = new TimuGroupAdapter(this, timuList.getTimuList());
            adapter.setOnGroupItemSelectListener(new SelectionToggleListener(this));
            questionList.setAdapter(adapter);
        } else {
            adapter.updateData(timuList.getTimuList());
        }

        showGuideDelayed();
    }

    /**
     * Schedules the guide 600 ms later on guideView's message queue, unless timuList is null or
     * TenGuideCache reports the guide as already shown.
     */
    private void showGuideDelayed() {
        if (timuList == null) {
            return;
        }
        boolean shown = TenGuideCache.hasShownKttGuide(this);
        if (shown) {
            return;
        }
        guideView.postDelayed(new PostCommitRunnable(this), 600L);
    }

    /**
     * Loading state set by onCreate before the request: a gray header, the loading GIF shown after
     * its delay, and the three panels, tipsView and the submit button hidden.
     */
    final void showLoadingState() {
        topBackground.setBackgroundColor(getResources().getColor(R.color.cr_ten_ktt_top));
        headerBackground.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        loadingTips.showGifWithDelay(R.drawable.loading_gif, null);
        submitButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(submitButton, View.GONE);
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        questionPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(questionPanel, View.GONE);
        answerPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(answerPanel, View.GONE);
        bottomPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomPanel, View.GONE);
    }

    /**
     * Requests the question list for assignmentId and lessonId; the result goes to
     * TimuListCallback, which is also registered with addRetrofitSubscriber.
     */
    final void loadTimuList() {
        Observable observable = ApiClient.getInstance().getApiService().questionApi().fetchQuestions(
                3, assignmentId, null, lessonId, null);
        TimuListCallback callback = new TimuListCallback(this);
        ApiClient.subscribe(observable, callback);
        addRetrofitSubscriber(callback);
    }

    /**
     * A null image is skipped. The loader is null-checked because imageLoader stays null until
     * setupImageLayout runs, and the drawable is dropped either way.
     */
    private void recycleImage(ImageView image){
        if(image != null) {
            if (imageLoader != null) {
                imageLoader.clear(image);
            }
            image.setImageDrawable(null);
        }
    }

    /**
     * Loads the three page background images without disk caching, then pushes the panels below
     * the top image. The offset is screenWidth divided by topImage.getWidthDHeight(): for a 1080
     * px screen and 2.0 that is 540 px, which becomes the top margin of bottomPanel. questionPanel
     * gets the same plus 51 dp, about 693 px at density 3.
     */
    private void setupImageLayout() {
        imageLoader = GlideLoader.fromActivity(this);
        GlideOptions options = new GlideOptions();
        options.setCacheStrategy(DiskCacheStrategy.NONE);
        imageLoader.displayResource(this, R.drawable.ten_ktt_view_top, topImage, options);
        imageLoader.displayResource(this, R.drawable.ten_ktt_view_middle, middleImage, options);
        imageLoader.displayResource(this, R.drawable.ten_ktt_page_bottom, bottomImage, options);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        // The cast assumes both panels sit in a FrameLayout; only the top margin changes.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bottomPanel.getLayoutParams();
        lp.setMargins(
                lp.leftMargin,
                (int)((float)screenWidth/topImage.getWidthDHeight()),
                lp.rightMargin,
                lp.bottomMargin
        );
        bottomPanel.setLayoutParams(lp);

        lp = (FrameLayout.LayoutParams) questionPanel.getLayoutParams();
        lp.setMargins(
                lp.leftMargin,
                (int)((float)screenWidth/topImage.getWidthDHeight()) + ScreenUtil.dp2px(this, 51.0F),
                lp.rightMargin,
                lp.bottomMargin
        );
        questionPanel.setLayoutParams(lp);

    }

    /**
     * Copies cached selections onto the questions by index. With 3 cached values and 5 questions,
     * questions 0 to 2 take the cached values and 3 and 4 keep their state. Surplus cached values
     * are ignored, and a null or empty cache changes nothing.
     */
    final void restoreSelections() {
        if (timuList == null) {
            return;
        }
        if (timuList.getTimuList() == null || timuList.getTimuList().isEmpty()) {
            return;
        }
        boolean[] answers = TenGuideCache.getKttAnswer(this, assignmentId);
        if (answers != null && answers.length > 0) {
            // Each list item is cast to TimuStatusEntity, so the list must hold only that type.
            for (int i = 0; i < timuList.getTimuList().size(); i++) {
                if (i < answers.length) {
                    ((TimuStatusEntity) timuList.getTimuList().get(i)).setSelected(answers[i]);
                }
            }
        }
    }

    /**
     * Snapshots each question's isSelected flag, in list order, into TenGuideCache under
     * assignmentId, and restoreSelections reads the same index order back. An empty or missing
     * list saves nothing.
     */
    private void saveAnswers() {
        if (timuList == null || timuList.getTimuList() == null ||
                timuList.getTimuList().isEmpty()) {
            return;
        }

        boolean[] answers = new boolean[timuList.getTimuList().size()];
        for (int i = 0; i < timuList.getTimuList().size(); i++) {
            answers[i] = ((TimuStatusEntity) timuList.getTimuList().get(i)).isSelected();
        }
        TenGuideCache.saveKttAnswer(this, assignmentId, answers);
    }

    /**
     * 提交答案
     */
    void submitAnswers(String[] answerArray, TenDoKttCommitLayout commitLayout) {
        // Builds the request from answerArray by index. Only entries equal to "1" become items,
        // each with the question id of the list entry at the same index and stuAnswer "1". For
        // ["1","0","1"] the request holds the questions at index 0 and 2. answerArray must not be
        // longer than the question list, and the ids must parse as integers.
        if (timuList == null || timuList.getTimuList().isEmpty()) {
            return;
        }
        TenCommitAnswer answer = new TenCommitAnswer();
        answer.setAssignmentId(Integer.valueOf(assignmentId));
        ArrayList<TenCommitAnswerListItem> submitQuestionList = new ArrayList<>();
        for (int i = 0; i < answerArray.length; i++) {
            if ("1".equals(answerArray[i])) {
                TenCommitAnswerListItem item = new TenCommitAnswerListItem();
                item.setQuestionId(Integer.valueOf(((TimuStatusEntity) timuList.getTimuList().get(i)).getQuestionId()));
                item.setStuAnswer((answerArray[i]));
                submitQuestionList.add(item);
            }
        }
        answer.setSubmitQuestionList(submitQuestionList);
        Observable observable = ApiClient.getInstance().getApiService().tenClassApi().submitInClassAnswer(answer);
        // The response goes to PartInfoCallback together with the commit layout passed in, and the
        // callback is registered with addRetrofitSubscriber like the list request.
        PartInfoCallback callback = new PartInfoCallback(this, commitLayout);
        ApiClient.subscribe(observable, callback);
        addRetrofitSubscriber(callback);
    }
}
