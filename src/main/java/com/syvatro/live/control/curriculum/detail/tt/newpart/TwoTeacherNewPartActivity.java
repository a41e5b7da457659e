/*
 * Shows a lesson's after-class task list with a progress counter and a button that opens the next
 * unfinished task. Once every task is done, it checks and claims a lesson reward. initData reads
 * the intent extras, initializeViews builds the list with an image header and shows the loading
 * state, and onResume starts loadAfterClassList. ListLoadSubscriber fills the adapter, stores
 * afterClassEntities and calls updateProgress. updateProgress either picks the button's target or,
 * when all tasks are complete, chains the reward status and claim requests. Scrolling blends the
 * title bar colour over the header.
 */
package com.syvatro.live.control.curriculum.detail.tt.newpart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.model.point.PointBean;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity;
import com.synolor.common.util.AppLog;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.pulltorefresh.XListView;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.tt.afterclass.photo.TTAfterClassPhotoActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.video.TTAfterClassVideoActivity;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 双师新版课后题
 */
public class TwoTeacherNewPartActivity extends CommonActivity {

    // control
    FrameLayout backLayout;
    XListView listView;
    /**
     * Success-state container. Its visibility tells ListLoadSubscriber.onFailed whether a list is
     * already on screen, which decides between a toast and the full failure view.
     */
    View listContainer;

    private FrameLayout titleBar, contentLayout;
    private TextView titleText;
    private CommonTipsView errorTips;
    private GifTipsView loadingTips;
    /**
     * One listener serves both the back button and the action button; ActivityClickListener tells
     * them apart by view identity.
     */
    private DebouncedClickListener clickListener = new ActivityClickListener(this);
    private int tikuId;//习题Id
    private int videoIndex;

    /**
     * Target chosen by pickCurrentItem: 1 means the video at videoIndex, 2 the quiz with tikuId,
     * and 3 the photo task. It stays 0 until a target is found, and 0 makes openResultPage do
     * nothing.
     */
    private int resultType;
    /**
     * Null until the first successful load. ListLoadSubscriber creates it then and updates it in
     * place on later loads.
     */
    TwoTeacherPartAdapter adapter;

    private TextView progressText;
    TextView actionButton;
    private RelativeLayout bottomLayout;

    // data
    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing int extras default to 0, and missing string extras stay null and are passed as
        // they are to requests and pages.
        Intent intent = getIntent();
        assignmentId = intent.getIntExtra("assignmentId", 0);
        lessonNum = intent.getIntExtra("lessonNum", 0);
        curriculumId = intent.getStringExtra("curriculumId");
        lessonId = intent.getStringExtra("lessonId");
    }

    int assignmentId;
    int lessonNum;
    String curriculumId;
    String lessonId;
    /**
     * The last loaded list. pickCurrentItem and openResultPage read it, so ListLoadSubscriber
     * assigns it before calling updateProgress.
     */
    ArrayList<TwoTeacherAfterClassEntity> afterClassEntities;

    // task
    private ApiBeanSubscriber<ArrayList<TwoTeacherAfterClassEntity>> listRequest;
    /**
     * Set once the reward is known to be claimed or has just been granted. While it is true,
     * onResume no longer reloads the list.
     */
    boolean rewardGot = false;

    /**
     * Interpolates each ARGB channel linearly between two packed colours, truncating toward zero.
     * fraction must stay within 0..1 so that each channel stays within 0..255 and does not spill
     * into the neighbouring byte when shifted back. Example: fraction 0.5 with start alpha 0x00
     * and end alpha 0xFF gives 0 + (int) 127.5 = 127 for the alpha byte.
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        return (startA + (int) (fraction * (endA - startA))) << 24
                | (startR + (int) (fraction * (endR - startR))) << 16
                | (startG + (int) (fraction * (endG - startG))) << 8
                | (startB + (int) (fraction * (endB - startB)));
    }

    // other
    public static void start(Context context, int assignmentId, int lessonNum, String curriculumId,
                             String lessonId) {
        // These extra keys must match the ones read in initData.
        Intent intent = new Intent(context, TwoTeacherNewPartActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("lessonNum", lessonNum);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);
    }

    /**
     * Opens the task that pickCurrentItem selected. The photo page gets part type 3 directly,
     * which is the part type that sets resultType to 3.
     */
    void openResultPage() {
        if (resultType == 1) {
            TTAfterClassVideoActivity.start(this, assignmentId, curriculumId, lessonId, afterClassEntities, videoIndex, lessonNum);
        } else if (resultType == 2) {
            TimuTikuPagerActivity.startTtEnglishKhzyLyl(this, String.valueOf(assignmentId), String.valueOf(tikuId), curriculumId, lessonId, lessonNum, afterClassEntities);
        } else if (resultType == 3) {
            TTAfterClassPhotoActivity.start(this, assignmentId, lessonNum, afterClassEntities, 3, curriculumId, lessonId);
        }
    }

    public static int getNewColorByStartEndColor(Context context, float f, int startColor, int endColor) {
        // Resolves both colour resource ids to packed ARGB values before blending them.
        return evaluate(f, context.getResources().getColor(startColor), context.getResources().getColor(endColor));
    }

    final void loadAfterClassList() {
        // Disposes the previous list request before starting a new one, so the field holds only
        // the latest request.
        ApiClient.dispose(listRequest);
        Observable observable = ApiClient.getInstance().getAppService().getFeed().getAfterClassList(assignmentId);
        listRequest = new ListLoadSubscriber(this);
        ApiClient.subscribe(observable, listRequest);
        addRetrofitSubscriber(listRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the list, so progress is refreshed after coming back from a task
        // page. Once rewardGot is set, the reload no longer happens.
        if (!rewardGot) {
            loadAfterClassList();
        }
    }

    final void requestRewardPoint() {
        // 61 is the same value that updateProgress passes to getRewardStatus, which pairs this
        // claim with that status query.
        int itemType = 61;
        PointBean pointBean = new PointBean(lessonId, null, itemType, null);
        Observable observable = ApiClient.getInstance().getAppService().getLesson().submitCurriculumReward(pointBean);
        RewardPointSubscriber subscriber = new RewardPointSubscriber(this);
        ApiClient.subscribe(observable, subscriber);
        addRetrofitSubscriber(subscriber);
    }

    // ui
    @Override
    protected int getLayoutId() {
        return R.layout.activity_twoteacher_new_part_layout;
    }

    @Override
    public void initializeViews() {
        // Lets the layout extend under the status bar. reportCutoutInsets then pads the title bar
        // so its content sits below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        titleBar = findViewById(R.id.title_bar_layout);
        titleText = findViewById(R.id.title_tv);
        backLayout = findViewById(R.id.back_layout);
        contentLayout = findViewById(R.id.content_layout);
        errorTips = findViewById(R.id.load_failed_layout);
        loadingTips = findViewById(R.id.loading_tips_layout);
        listView = findViewById(R.id.list_view);
        listContainer = findViewById(R.id.mSuccessLayout);
        progressText = findViewById(R.id.tv_progress_2t_new);
        bottomLayout = findViewById(R.id.bottom_layout);
        actionButton = findViewById(R.id.tv_action);
        // The lesson prefix is added only for a positive lessonNum, so a 0 from a missing extra
        // leaves just the suffix.
        String topicString = lessonNum > 0 ? "第" + lessonNum + "次课 " : "";
        titleText.setText(topicString + " 知识巩固");

        listView.getHeaderView().setOrientation(LinearLayout.VERTICAL);
        // Inflating with listView as the parent but not attaching gives the header proper list
        // layout params before addHeaderView adds it.
        View imageContainer = LayoutInflater.from(getApplicationContext()).inflate(R.layout.twoteacher_zsgg_header, listView, false);
        final ImageView headerImage = imageContainer.findViewById(R.id.imgView);
        listView.addHeaderView(imageContainer);
        GlideLoader.fromActivity(this)
                .displayResource(this, R.drawable.english_zsgg_header, headerImage, GlideLoader.noCacheOptions);
        // The list starts with no adapter; ListLoadSubscriber creates one on the first successful
        // load.
        adapter = null;
        listView.setAdapter(adapter);
        // This header image is the view that HeaderScrollListener measures on each scroll.
        listView.setOnScrollListener(new HeaderScrollListener(this, headerImage));
        // The loading state stays until ListLoadSubscriber shows the content or the failure view.
        showLoading();
    }

    /**
     * Turns the header's window Y into a fraction of its height, clamped to 0..1. Example: Y of
     * -150 with a height of 300 gives 0.5, a colour halfway between the two resources. When the
     * first visible index reaches 2 or the fraction reaches 0.65, the bar gets the end colour
     * outright instead of a blend.
     */
    final void updateTitleAlpha(int scrollViewFirstItem, int scrollViewTop, int headerHeight) {
        float alpha = (Math.abs(scrollViewTop) * 1.0f) / headerHeight;
        alpha = alpha < 0.0f ? 0.0f : alpha;
        alpha = alpha > 1.0f ? 1.0f : alpha;
        AppLog.debug("height", "height: " + scrollViewTop);
        AppLog.debug("headViewHeight", "headViewHeight:" + headerHeight);
        if (scrollViewFirstItem < 2 && !(alpha >= 0.65)) {
            titleBar.setBackgroundColor(getNewColorByStartEndColor(this, alpha, R.color.transparent, R.color.white));
        } else {
            titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void setViewListeners() {
        backLayout.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
    }

    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);
        // Uses the cutout's top inset as top padding when it is positive, and the status bar
        // height otherwise; the other paddings are kept.
        titleBar.setPadding(titleBar.getPaddingLeft(), top > 0 ? top : ScreenUtil.getStatusBarHeight(this), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /**
     * ListLoadSubscriber calls this only when no list is visible yet. The button registered at the
     * end reloads through RetryClickListener.
     */
    void showLoadFailed() {
        contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.common_global_bg_color));
        titleBar.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        listContainer.setVisibility(View.GONE);
        // Each visibility change is also reported to VdsAgent right after the view call.
        VdsAgent.onSetViewVisibility(listContainer, View.GONE);
        loadingTips.hide();
        errorTips.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(errorTips, View.VISIBLE);
        errorTips.setTips(R.drawable.ic_network_error_tip_icon, getString(R.string.network_error_tips_message), getString(R.string.click_screen_restart));
        errorTips.getButtonTextView().setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Used at start-up and on retry. It hides both the list and the error view so that only the
     * loading animation shows.
     */
    final void showLoading() {
        contentLayout.setBackgroundColor(ContextCompat.getColor(TwoTeacherNewPartActivity.this, R.color.common_global_bg_color));
        titleBar.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        errorTips.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(errorTips, View.GONE);
        listContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(listContainer, View.GONE);
        loadingTips.showGif(R.drawable.hudong_loading, getString(R.string.loading_data_tips));
    }

    /**
     * Reveals the list and hides the loading and error views.
     */
    void showContent() {
        listContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(listContainer, View.VISIBLE);
        loadingTips.hide();
        errorTips.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(errorTips, View.GONE);
    }

    /**
     * Counts finished parts. Part type 1 counts at new status 2, and part types 2 and 3 count at
     * new status 2, 3 or 4. Any other part type never counts but still adds to the total. Example:
     * a video part at 2, a quiz at 1 and a photo task at 3 give 2/3, so the bottom bar stays
     * visible and pickCurrentItem runs.
     */
    void updateProgress(ArrayList<TwoTeacherAfterClassEntity> entities) {
        int completeNub = 0;
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getPartType() == 1) {
                if (entities.get(i).getNewStatus() == 2) {
                    completeNub += 1;
                }
            } else if (entities.get(i).getPartType() == 2 || entities.get(i).getPartType() == 3) {
                if (entities.get(i).getNewStatus() == 2 || entities.get(i).getNewStatus() == 3 || entities.get(i).getNewStatus() == 4) {
                    completeNub += 1;
                }
            }
        }
        progressText.setText(completeNub + "/" + entities.size());
        // When everything is complete, including an empty list shown as 0/0, the bottom bar is
        // hidden and the reward status is queried. RewardStatusSubscriber claims the reward if it
        // has not been claimed.
        if (completeNub == entities.size()) {
            bottomLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bottomLayout, View.GONE);
            Observable observable = ApiClient.getInstance().getAppService().getLesson().getRewardStatus(lessonId, null, 61);
            RewardStatusSubscriber subscriber = new RewardStatusSubscriber(this);
            ApiClient.subscribe(observable, subscriber);
            addRetrofitSubscriber(subscriber);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bottomLayout, View.VISIBLE);
            progressText.setText(completeNub + "/" + entities.size());
            pickCurrentItem();
        }
    }

    /**
     * Scans parts in list order and stops at the first unfinished one. A video part matches at its
     * first video with STATUS_UNDO, and quiz and photo parts match at new status 1. If nothing
     * matches, resultType, videoIndex and tikuId keep their previous values.
     */
    private void pickCurrentItem() {
        if (afterClassEntities != null && !afterClassEntities.isEmpty()) {
            for (int i = 0; i < afterClassEntities.size(); i++) {
                TwoTeacherAfterClassEntity entity = afterClassEntities.get(i);
                if (entity.getPartType() == 1) {
                    // 视频
                    ArrayList<TimuVideoEntity> videoList = entity.getVideoList();
                    for (int j = 0; j < videoList.size(); j++) {
                        // Video parts are judged per video rather than by the part's status, so
                        // videoIndex is a position within this part's video list.
                        if (videoList.get(j).getStatus() == TimuVideoEntity.STATUS_UNDO) {
                            resultType = 1;
                            videoIndex = j;
                            return;
                        }
                    }
                } else if (entity.getPartType() == 2) {
                    if (entity.getNewStatus() == 1) {
                        resultType = 2;
                        // Only quiz targets record the paper part id, which openResultPage passes
                        // on as the pager's id.
                        tikuId = entity.getPaperPartId();
                        break;
                    }
                } else if (entity.getPartType() == 3) {
                    if (entity.getNewStatus() == 1) {
                        resultType = 3;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected String getStatisticTag() {
        return "TwoTeacherNewPartActivity";
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isCutoutEnable() {
        return true;
    }
}
