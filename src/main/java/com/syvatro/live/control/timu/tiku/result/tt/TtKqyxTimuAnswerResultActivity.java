/*
 * Shows the answer results for one assignment part. It reads ids and two flags from the launching
 * intent, requests the question list, and switches among loading, error and content states as the
 * request goes on. TimuListCallback stores the reordered list in resultList and calls
 * refreshResultView, which feeds the grid adapter and sets up the redo buttons and reward tips.
 * The package-visible fields are read directly by the listener and callback classes, so they are
 * the state those classes share.
 */
package com.syvatro.live.control.timu.tiku.result.tt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

import io.reactivex.Observable;

/**
 * 题目答题结果页面，展示各题批改状态，可重做全部题目或错题。
 */

public class TtKqyxTimuAnswerResultActivity extends CommonActivity {

    /**
     * Fixed at 8; initData never reads it from the intent, so every request and pager launch uses
     * this value.
     */
    int gradeId = 8;
    String assignmentId;
    String partId;
    String curriculumId;
    String lessonId;
    private boolean showRewardTips;
    /**
     * When set, a successful list load also sends a mark-read request.
     */
    boolean toSetChecked;

    private View statusBarSpacer;
    private View headerView;
    private View loadingView;
    private CommonTipsView errorTipsView;
    private GifTipsView gifTipsView;
    View closeButton;

    private ImageView bannerImage;
    private RecyclerView timuGrid;
    TimuResultAdapter adapter;

    View redoAllButton;
    View redoWrongButton;
    private TextView tipText;
    private View rewardTipsView;

    TimuList resultList;

    /**
     * The extra keys here must match the ones read in initData; a missing boolean extra reads as
     * false there.
     */
    public static void start(Context context, String assignmentId,
                             String partId, String curriculumId,
                             String lessonId, boolean toShowGetRewardTips, boolean toSetChecked){
        Intent intent = new Intent(context, TtKqyxTimuAnswerResultActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("partId", partId);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("toShowGetRewardTips", toShowGetRewardTips);
        intent.putExtra("toSetChecked", toSetChecked);
        context.startActivity(intent);
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);
        View spaceView = findViewById(R.id.view_cutout_display_space);
        // A top cutout inset sets the spacer's height to that inset; with no top inset the spacer
        // is removed from layout. Each visibility change is also reported to VdsAgent with the
        // same value.
        if(top > 0){
            spaceView.getLayoutParams().height = top;
            spaceView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(spaceView, View.VISIBLE);
        }else {
            spaceView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(spaceView, View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tt_kqyx_timu_answer_result;
    }

    private void findViews(){
        statusBarSpacer = findViewById(R.id.ll_system_bar_height);
        headerView = findViewById(R.id.ll_header);
        loadingView = findViewById(R.id.ll_loading);
        errorTipsView = findViewById(R.id.ctv_tips_tt_kqyx_timu_result);
        gifTipsView = findViewById(R.id.gtv_tips_tt_kqyx_timu_result);
        closeButton = findViewById(R.id.iv_close_tt_kqyx_timu_result);

        bannerImage = findViewById(R.id.iv_kqyx_timu_result_banner);
        timuGrid = findViewById(R.id.grid_tt_kqyx);

        redoAllButton = findViewById(R.id.tv_redo_all_timus);
        redoWrongButton = findViewById(R.id.tv_redo_wrong_timus);
        tipText = findViewById(R.id.tv_tips_tt_kqyx_timu_result);

        rewardTipsView = findViewById(R.id.ll_kqyx_reward_tips);

        // GridSpanSizeLookup divides the 360 spans so that, with five columns, edge cells take 75
        // and inner cells 70.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 360);
        // The lookup reads the adapter at layout time, so it can be set here even though
        // initAdapter creates the adapter later.
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        timuGrid.setLayoutManager(gridLayoutManager);
    }

    /**
     * Each call creates a new callback and registers it with addRetrofitSubscriber;
     * RetryClickListener calls this again after an error. The ids used here must already be read
     * from the intent.
     */
    final void requestTimuList(){
        Observable observable = ApiClient.getInstance().getApiService()
                .questionApi().fetchQuestions(gradeId, assignmentId, partId, lessonId, null);
        TimuListCallback callback = new TimuListCallback(this);
        ApiClient.subscribe(observable, callback);
        addRetrofitSubscriber(callback);
    }

    private void initAdapter(){
        // On API 21 and above, the status bar spacer and header are padded by the status bar
        // height, matching the translucent status bar from isStatusBarTranslucent. Older versions
        // get no padding.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            statusBarSpacer.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
            headerView.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        }else {
            statusBarSpacer.setPadding(0, 0, 0, 0);
            headerView.setPadding(0, 0, 0, 0);
        }
        // spanCount 5 must agree with GridSpanSizeLookup's 75/70 split of 360 spans. The subject
        // type is the literal "shuangshi", as in ResultButtonClickListener.
        adapter = new TimuResultAdapter(this, gradeId, assignmentId,
                partId, curriculumId, "shuangshi", lessonId, 5);
        timuGrid.setAdapter(adapter);
    }

    /**
     * Error state hides the gif and loadingView and shows the error tips with a retry button.
     */
    final void showErrorState(){
        headerView.setBackgroundResource(R.drawable.bg_ttkqyx_timu_header_wrong);
        gifTipsView.hide();
        errorTipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(errorTipsView, View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        errorTipsView.setTips(R.drawable.img_tips_default,
                getString(R.string.unknow_error), getString(R.string.try_again));
        // A new RetryClickListener is attached each time the error state is shown.
        errorTipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Loading state uses the gif view and hides both the error tips and loadingView.
     */
    final void showLoadingState(){
        headerView.setBackgroundResource(R.drawable.bg_ttkqyx_timu_header_wrong);
        gifTipsView.showGif(R.drawable.gif_loading_desk, getString(R.string.loading));
        errorTipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(errorTipsView, View.GONE);
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
    }

    /**
     * Content state clears the header background, hides the gif and error tips, and makes
     * loadingView visible.
     */
    final void showContentState(){
        headerView.setBackgroundColor(Color.TRANSPARENT);
        gifTipsView.hide();
        errorTipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(errorTipsView, View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // showRewardTips and toSetChecked default to false when their extras are missing.
        Intent intent = getIntent();
        assignmentId = intent.getStringExtra("assignmentId");
        partId = intent.getStringExtra("partId");
        curriculumId = intent.getStringExtra("curriculumId");
        lessonId = intent.getStringExtra("lessonId");
        showRewardTips = intent.getBooleanExtra("toShowGetRewardTips", false);
        toSetChecked = intent.getBooleanExtra("toSetChecked", false);
    }

    /**
     * One debounced listener serves all three buttons and tells them apart by view identity.
     */
    private DebouncedClickListener actionListener = new ResultButtonClickListener(this);

    @Override
    public void setViewListeners() {
        closeButton.setOnClickListener(actionListener);
        redoAllButton.setOnClickListener(actionListener);
        redoWrongButton.setOnClickListener(actionListener);
    }

    @Override
    public void initializeViews() {
        // Views must be found before initAdapter uses timuGrid and the header views; the screen
        // then starts in the loading state.
        findViews();
        initAdapter();
        showLoadingState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list request is sent only after super.onCreate returns.
        requestTimuList();
    }

    @Override
    protected String getLogTag() {
        return "TtKqyxTimuAnswerResultActivity";
    }

    /**
     * Needs resultList to be set, which TimuListCallback does just before calling this.
     */
    final void refreshResultView(){
        GlideLoader.fromActivity(this).displayResource(this, R.drawable.img_tt_kqyx_timu_result_banner,
                bannerImage, GlideLoader.noCacheOptions);
        // The adapter takes the whole list and rebinds every tile.
        adapter.setTimuList(resultList);
        adapter.notifyDataSetChanged();

        // With no wrong questions, redo-wrong is hidden and the redo-all button and tip text
        // switch to their alternate style; otherwise both buttons show.
        if(resultList.getWrongTimuList().isEmpty()){
            redoWrongButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(redoWrongButton, View.GONE);
            redoAllButton.setBackgroundResource(R.drawable.bg_tt_kqyx_timu_answer_result_btn);
            tipText.setTextColor(Color.WHITE);
        }else {
            redoWrongButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(redoWrongButton, View.VISIBLE);
            redoAllButton.setBackgroundResource(R.drawable.bg_tt_kqyx_timu_answer_result_btn2);
            tipText.setTextColor(getResources().getColor(R.color.colorAppAccent));
        }
        // Reward tips follow the intent flag on every refresh.
        int rewardTipsVisibility = showRewardTips ? View.VISIBLE : View.GONE;
        rewardTipsView.setVisibility(rewardTipsVisibility);
        VdsAgent.onSetViewVisibility(rewardTipsView, rewardTipsVisibility);
    }

}
