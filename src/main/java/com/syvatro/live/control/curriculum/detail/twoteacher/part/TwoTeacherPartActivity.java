/*
 * Shows the parts of one assignment as swipeable cards, with a completion bar and a reward box, in
 * one of two modes chosen by flag (5 for review, 6 for pre-class). On creation it requests the
 * assignment content and decodes the box animation. bindContent then fills the pager and the
 * progress UI, and the show*State methods switch between loading, content, error and empty views.
 * Part-done and part-returned events change finish flags and the completion rate in place and then
 * redraw the progress. A done event also defers a bar animation until the next onResume.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiClient;
import com.synolor.common.model.point.PointBean;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.event.RxEvents.TikuTimuDoneEvent;
import com.synolor.common.event.RxEvents.TikuTimuReturnedEvent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.network.bean.reponse.xpet.RewardStatus;
import com.synolor.common.network.bean.reponse.xpet.XPetPointInfo;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.widget.imageview.ScaleHeightImageView;
import com.syvatro.live.R;
import com.syvatro.live.answerstorage.TenGuideCache;
import com.syvatro.live.answerstorage.XPetPointStore;
import com.syvatro.live.control.curriculum.detail.ten.TenKHZYPartCardFragment;
import com.syvatro.live.control.curriculum.detail.ten.guide.TwoTeacherPartGuideView;
import com.syvatro.live.control.curriculum.detail.ten.guide.TwoTeacherXpointDialogView;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Package-private fields and final methods can be reached from helper classes in this package that
 * are built with this activity, such as the click listener, the network callbacks and the delayed
 * guide task.
 */
public class TwoTeacherPartActivity extends CommonActivity {
    /**
     * Passed as the mode argument to every card fragment the pager creates.
     */
    private static final String MODE = "shuangshi";
    View contentView;
    private View stateLayout;
    private View titleLayout;
    TwoTeacherPartGuideView guideView;
    private TwoTeacherXpointDialogView xpointDialog;
    private ScaleHeightImageView topImage;
    private ImageView middleImage;
    private ScaleHeightImageView bottomImage;
    private TextView countText;
    private View bottomInfoLayout;
    private TextView percentText;
    private ProgressBar progressBar;
    ImageView actionImage;
    SVGAImageView svgaImage;
    private ViewPager viewPager;
    private CommonTipsView tipsView;
    private GifTipsView gifTipsView;
    ImageView backImage;
    private TextView lessonTitle;
    TextView pointsText;
    private TwoTeacherPartActivity.PartPagerAdapter pagerAdapter;
    /**
     * Copied from the launching intent in initData. flag defaults to 5, which is review mode, when
     * the extra is absent.
     */
    private int assignmentId;
    private int lessonNum;
    private int flag;
    private String curriculumId;
    String lessonId;
    private GlideLoader imageLoader;
    /**
     * Null until bindContent runs. The event handlers and onResume rely on pagerAdapter being set
     * at the same moment, so they never see it null.
     */
    private TenKHZYContent courseContent;
    RewardStatus rewardStatus;
    /**
     * Set by a part-done event while this screen is in the background, and consumed once by the
     * next onResume.
     */
    private boolean pendingProgressAnim = false;
    /**
     * Bar value captured just before updateProgressUi overwrites it. It is the start point of the
     * next animateProgress call, which then resets it to 0.
     */
    private int displayedProgress = 0;
    private ValueAnimator progressAnimator;
    /**
     * One debounced listener is shared by the back arrow, the points counter and the reward box.
     */
    private DebouncedClickListener clickListener = new TwoTeacherPartClickListener(this);

    /**
     * lesson_id is stored as lessonNum and only appears in the title text, while lessonId is the
     * string id sent with reward claims and passed to the cards.
     */
    public static void start(Context context, int assignment_id, int lesson_id, int mode, String curriculumId, String lessonId) {
        Intent starter = new Intent(context, TwoTeacherPartActivity.class);
        starter.putExtra("assignmentId", assignment_id);
        starter.putExtra("lessonNum", lesson_id);
        starter.putExtra("flag", mode);
        starter.putExtra("curriculumId", curriculumId);
        starter.putExtra("lessonId", lessonId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_teacher_part;
    }

    @Override
    public void initData(Bundle b) {
        Intent intent = this.getIntent();
        this.assignmentId = intent.getIntExtra("assignmentId", 0);
        this.lessonNum = intent.getIntExtra("lessonNum", 0);
        this.flag = intent.getIntExtra("flag", 5);
        this.curriculumId = intent.getStringExtra("curriculumId");
        this.lessonId = intent.getStringExtra("lessonId");
    }

    /**
     * bindViews must run first, because applyScreenLayout and showNormalState use the views it
     * looks up. The screen starts in the loading state.
     */
    @Override
    public void initializeViews() {
        this.bindViews();
        this.applyScreenLayout();
        this.showNormalState();
    }

    @Override
    public void setViewListeners() {
        this.backImage.setOnClickListener(this.clickListener);
        this.pointsText.setOnClickListener(this.clickListener);
        this.actionImage.setOnClickListener(this.clickListener);
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    /**
     * Back closes the guide first, then the points dialog, and leaves the activity only when
     * neither is showing.
     */
    @Override
    public void onBackPressed() {
        if (this.guideView.isShowing()) {
            this.guideView.hide();
        } else if (this.xpointDialog.isShowing()) {
            this.xpointDialog.hide(false);
        } else {
            super.onBackPressed();
        }

    }

    protected boolean isStatusBarDarkMode() {
        return true;
    }

    @Override
    protected String getStatisticTag() {
        return "TwoTeacherPartActivity";
    }

    /**
     * Both loads start on every creation. The content result arrives through PartContentCallback
     * and the decoded animation through SvgaPlayCallback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadRewardStatus();
        this.loadBoxAnimation();
    }

    /**
     * The progress animator is cancelled before super so no update touches the bar during
     * teardown. Images are then detached from Glide and the SVGA view is stopped with clearing
     * enabled.
     */
    @Override
    protected void onDestroy() {
        if (this.progressAnimator != null) {
            if (this.progressAnimator.isRunning()) {
                this.progressAnimator.cancel();
            }
            this.progressAnimator = null;
        }

        super.onDestroy();
        if (this.guideView != null) {
            this.guideView.clear();
        }

        if (this.xpointDialog != null) {
            this.xpointDialog.clear();
        }

        this.releaseImage(this.topImage);
        this.releaseImage(this.middleImage);
        this.releaseImage(this.bottomImage);
        if (this.svgaImage != null) {
            this.svgaImage.stopAnimation(true);
        }

    }

    /**
     * Points are reread from the local store and refetched on every resume. A pending animation
     * replays the change that updateProgressUi already applied: if the bar was at 40 and a done
     * event set the rate to 60, it animates from 40 to 60 over one second.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.refreshPoints();
        this.loadPartProgress();
        if (this.pendingProgressAnim) {
            this.pendingProgressAnim = false;
            this.animateProgress(this.progressBar, (int)this.courseContent.getCompletionRate());
        }

    }

    /**
     * With a cutout inset, the state and title layouts keep only the part of the status-bar height
     * not covered by the inset, e.g. 72 − 24 = 48 px of top padding. Without one, the cutout
     * spacer view is hidden.
     */
    @Override
    protected void onCutOutSafeInsetsGot(int newConfig, int insets, int statusBarHeight, int uiVisibility) {
        super.onCutOutSafeInsetsGot(newConfig, insets, statusBarHeight, uiVisibility);
        View statusBarView = this.findViewById(R.id.top_cutout_view);
        if (insets > 0) {
            this.stateLayout.setPadding(0, ScreenUtils.getStatusBarHeight(this) - insets, 0, 0);
            this.titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(this) - insets, 0, 0);
        } else {
            statusBarView.setVisibility(View.GONE);
            // Each visibility change is mirrored to the GrowingIO agent, as elsewhere in this
            // class.
            VdsAgent.onSetViewVisibility(statusBarView, View.GONE);
        }

    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        this.subscribeEvent(TikuTimuDoneEvent.class, (partFinishEvent) -> {
            // Only events whose page type matches the current mode are handled: type 8 in
            // pre-class mode (flag 6) and type 9 in review mode (flag 5). All others are ignored.
            if (this.flag == 6 && partFinishEvent.getPageType() == 8 || this.flag == 5 && partFinishEvent.getPageType() == 9) {
                int partId = Integer.valueOf(partFinishEvent.getPartId());
                // Events that arrive before bindContent has built the adapter are dropped.
                if (this.pagerAdapter != null) {
                    for (TenKHZYPartInfo partInfo : this.pagerAdapter.getPartList()) {
                        if (partInfo.getPaperPartId() == partId) {
                            partInfo.setFinishFlag(TenKHZYPartInfo.ISOVER);
                            // The new rate comes from the event rather than being recomputed. If
                            // no part id matches, the rate is left unchanged, but the UI is still
                            // redrawn and the animation still flagged.
                            this.courseContent.setCompletionRate(partFinishEvent.getCompletionRate());
                            break;
                        }
                    }

                    this.updateProgressUi();
                    this.pendingProgressAnim = true;
                }
            }

        });
        // A returned part is marked unfinished and the rate is recounted locally. No animation is
        // scheduled, so the bar jumps straight to the new value.
        this.subscribeEvent(TikuTimuReturnedEvent.class, (partResetEvent) -> {
            if (this.flag == 6 && partResetEvent.getPageType() == 8 || this.flag == 5 && partResetEvent.getPageType() == 9) {
                int partId = Integer.valueOf(partResetEvent.getPartId());
                if (this.pagerAdapter != null) {
                    for (TenKHZYPartInfo partInfo : this.pagerAdapter.getPartList()) {
                        if (partInfo.getPaperPartId() != partId) {
                            continue;
                        }

                        partInfo.setFinishFlag(TenKHZYPartInfo.NOTOVER);
                        int total = this.courseContent.getTenKHZYPartInfoList().size();
                        int finishedCount = 0;

                        // Recompute the completion rate from the remaining finished parts
                        for (TenKHZYPartInfo info : this.courseContent.getTenKHZYPartInfoList()) {
                            if (info.isFinished()) {
                                ++finishedCount;
                            }
                        }

                        // Integer percentage, rounded down: 3 of 4 finished gives 75, and 1 of 3
                        // gives 33. An empty list gives 0 instead of dividing by zero.
                        int completionRate = total == 0 ? 0 : finishedCount * 100 / total;
                        this.courseContent.setCompletionRate(completionRate);
                        break;
                    }

                    this.updateProgressUi();
                }
            }

        });
    }

    private void bindViews() {
        this.contentView = this.findViewById(R.id.success_layout);
        this.stateLayout = this.findViewById(R.id.state_layout);
        this.titleLayout = this.findViewById(R.id.title_layout);
        this.guideView = (TwoTeacherPartGuideView)this.findViewById(R.id.tenPartGuideView);
        this.xpointDialog = (TwoTeacherXpointDialogView)this.findViewById(R.id.tenXpointDialogView);
        this.topImage = (ScaleHeightImageView)this.findViewById(R.id.bg_top_imageview);
        this.middleImage = (ImageView)this.findViewById(R.id.bg_middle_imageview);
        this.bottomImage = (ScaleHeightImageView)this.findViewById(R.id.bg_bottom_imageview);
        this.countText = (TextView)this.findViewById(R.id.homework_count_textview);
        this.bottomInfoLayout = this.findViewById(R.id.bottom_info_layout);
        this.percentText = (TextView)this.findViewById(R.id.homework_finish_percent_textview);
        this.progressBar = (ProgressBar)this.findViewById(R.id.homework_finish_percent_progress_bar);
        this.actionImage = (ImageView)this.findViewById(R.id.homework_lock_bg_imageview);
        this.svgaImage = (SVGAImageView)this.findViewById(R.id.homework_lock_svga_imageview);
        this.viewPager = (ViewPager)this.findViewById(R.id.viewpager);
        this.tipsView = (CommonTipsView)this.findViewById(R.id.common_tips_view);
        this.gifTipsView = (GifTipsView)this.findViewById(R.id.gifTipsView);
        this.backImage = (ImageView)this.findViewById(R.id.title_back_image);
        this.lessonTitle = (TextView)this.findViewById(R.id.title_title_text);
        this.pointsText = (TextView)this.findViewById(R.id.title_xpoint_num_textview);
        // Keeps two pages on each side alive, so the peeking neighbours are already laid out.
        this.viewPager.setOffscreenPageLimit(2);
        // 74 dp in pixels, e.g. 222 px at density 3. Used as a negative gap so adjacent cards
        // overlap the current one.
        int pxOffset = ScreenUtils.dpToPx(this, 74.0F);
        // Negative margin lets neighbouring cards peek in at the sides
        this.viewPager.setPageMargin(-pxOffset);
        this.viewPager.setPageTransformer(true, new ZoomPageTransformer(this));
    }

    /**
     * Sizes the screen against a 360 dp design width and loads the three background pieces with
     * disk caching off.
     */
    private void applyScreenLayout() {
        this.imageLoader = GlideLoader.fromActivity(this);
        GlideOptions options = new GlideOptions();
        options.setCacheStrategy(DiskCacheStrategy.NONE);
        this.imageLoader.displayResource(this, R.drawable.two_teacher_part_bg_top, this.topImage, options);
        this.imageLoader.displayResource(this, R.drawable.two_teacher_part_bg_middle, this.middleImage, options);
        this.imageLoader.displayResource(this, R.drawable.two_teacher_part_bg_bottom, this.bottomImage, options);
        float screenWidth = (float)ScreenUtils.getScreenWidth(this);
        // Layout is designed for a 360dp wide screen
        float scaleFactor = 1.0F * screenWidth / (float)ScreenUtils.dpToPx(this, 360.0F);
        FrameLayout.LayoutParams countParams = (FrameLayout.LayoutParams)this.countText.getLayoutParams();
        countParams.topMargin = (int)((float)ScreenUtils.dpToPx(this, 100.0F) * scaleFactor);
        this.countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)ScreenUtils.dpToPx(this, 13.0F) * scaleFactor);
        // Scales the bottom block about the centre of the 360 dp design width, 100 dp down, so it
        // grows evenly from that point.
        this.bottomInfoLayout.setPivotX((float)(ScreenUtils.dpToPx(this, 360.0F) / 2));
        this.bottomInfoLayout.setPivotY((float)ScreenUtils.dpToPx(this, 100.0F));
        this.bottomInfoLayout.setScaleX(scaleFactor);
        this.bottomInfoLayout.setScaleY(scaleFactor);
        FrameLayout.LayoutParams pagerParams = (FrameLayout.LayoutParams)this.viewPager.getLayoutParams();
        // Pager margins are proportional to the decorative top and bottom images as drawn at
        // screen width. For example, 1080 / 2.0 × 302 / 490 gives about 332 px of top margin.
        pagerParams.topMargin = (int)(screenWidth / this.topImage.getWidthDHeight() * 302.0F / 490.0F);
        pagerParams.bottomMargin = (int)(screenWidth / this.bottomImage.getWidthDHeight() * 204.0F / 350.0F);
        // The status bar is translucent, so from API 21 the state and title layouts are pushed down by
        // its height.
        if (Build.VERSION.SDK_INT >= 21) {
            this.stateLayout.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
            this.titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        } else {
            this.stateLayout.setPadding(0, 0, 0, 0);
            this.titleLayout.setPadding(0, 0, 0, 0);
        }

        // The title reads "lesson N" followed by "preview" when flag is 6, or "consolidation" for
        // any other flag.
        this.lessonTitle.setText("第" + this.lessonNum + "次课 " + (this.isPreClassMode() ? "课前预习" : "知识巩固"));
    }

    private void loadBoxAnimation() {
        (new SVGAParser(this)).decodeFromAssets("anim/part_box_get.svga", new SvgaPlayCallback(this));
    }

    /**
     * Requests the assignment content for assignmentId in the current mode. The result is handled
     * by PartContentCallback and the subscriber is registered with the activity.
     */
    final void loadRewardStatus() {
        Observable observable = ApiClient.getInstance().getApiService().twoTeacherApi().fetchTenWorkContent(this.assignmentId, this.flag);
        PartContentCallback callback = new PartContentCallback(this);
        ApiClient.subscribe(observable, callback);
        this.addRetrofitSubscriber(callback);
    }

    /**
     * Requests the user's pet-point info, but only while logged in. It runs from onResume.
     */
    final void loadPartProgress() {
        if (UserSession.getInstance().isLoggedIn()) {
            Observable observable = ApiClient.getInstance().getAppService().getLesson().getXPetPointInfo(0);
            PointInfoCallback callback = new PointInfoCallback(this);
            ApiClient.subscribe(observable, callback);
            this.addRetrofitSubscriber(callback);
        }
    }

    /**
     * Each call builds a new adapter, so fragments cached by a previous adapter are no longer
     * used.
     */
    void bindContent(TenKHZYContent tenKHZYContent, RewardStatus rewardStatus) {
        this.courseContent = tenKHZYContent;
        this.rewardStatus = rewardStatus;
        this.countText.setText("共 " + tenKHZYContent.getTenKHZYPartInfoList().size() + " 部 分");
        this.pagerAdapter = new TwoTeacherPartActivity.PartPagerAdapter(this.getSupportFragmentManager(), tenKHZYContent.getTenKHZYPartInfoList());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.updateProgressUi();
    }

    /**
     * Redraws the bar, the percentage and the reward box from courseContent, and does nothing
     * before bindContent.
     */
    final void updateProgressUi() {
        if (this.courseContent != null) {
            // Saved before setProgress so a later animateProgress can start from the old value.
            this.displayedProgress = this.progressBar.getProgress();
            int rate = (int)this.courseContent.getCompletionRate();
            // The secondary track is filled to 100 only once some progress exists, so an untouched
            // assignment shows an empty bar.
            if (rate > 0) {
                this.progressBar.setSecondaryProgress(100);
                this.progressBar.setProgress(rate);
            } else {
                this.progressBar.setSecondaryProgress(0);
                this.progressBar.setProgress(rate);
            }

            this.percentText.setText(rate + "%");
            // Below 100 the box is locked, or expired for an overdue pre-class assignment. At 100
            // or more it is claimed, expired, or open with the looping SVGA animation.
            // rewardStatus is only read at 100 or more.
            if (rate < 100) {
                if (this.isPreClassMode() && this.courseContent.isOverdueFlag()) {
                    this.actionImage.setImageResource(R.drawable.two_teacher_part_reward_expired);
                    this.svgaImage.setVisibility(View.GONE);
                } else {
                    this.actionImage.setImageResource(R.drawable.two_teacher_part_reward_locked);
                    this.svgaImage.setVisibility(View.GONE);
                }
            } else if (this.rewardStatus.hasGet()) {
                this.actionImage.setImageResource(R.drawable.two_teacher_part_reward_got);
                this.svgaImage.setVisibility(View.GONE);
            } else if (this.isPreClassMode() && this.courseContent.isOverdueFlag()) {
                this.actionImage.setImageResource(R.drawable.two_teacher_part_reward_expired);
                this.svgaImage.setVisibility(View.GONE);
            } else {
                this.actionImage.setImageResource(R.drawable.two_teacher_part_reward_open);
                this.svgaImage.setVisibility(View.VISIBLE);
                if (!this.svgaImage.isAnimating()) {
                    this.svgaImage.startAnimation();
                }
            }

        }
    }

    /**
     * Claims only when content and status are loaded, the rate has reached 100 and nothing has
     * been claimed yet. Content with the before-version flag, and overdue pre-class content,
     * silently do nothing.
     */
    final void claimReward() {
        if (this.courseContent != null && this.rewardStatus != null && (int)this.courseContent.getCompletionRate() >= 100 && !this.rewardStatus.hasGet()) {
            if (this.courseContent.isBeforeVersionFlag()) {
                return;
            }

            if (this.isPreClassMode() && this.courseContent.isOverdueFlag()) {
                return;
            }

            // Disabled before the request is sent, so repeated taps cannot submit a second claim.
            this.actionImage.setEnabled(false);
            // The business type sent with the claim depends on mode: 47 in review mode, 45
            // otherwise. The result is handled by RewardPointCallback.
            int bizType = this.isReviewMode() ? 47 : 45;
            PointBean bean = new PointBean(this.lessonId, null, bizType, null);
            Observable observable = ApiClient.getInstance().getAppService().getLesson().submitCurriculumReward(bean);
            RewardPointCallback callback = new RewardPointCallback(this);
            ApiClient.subscribe(observable, callback);
            this.addRetrofitSubscriber(callback);
        }
    }

    final void showXpointDialog() {
        this.xpointDialog.show();
    }

    /**
     * The loading state: the content is hidden, the loading GIF shown, the grey title background
     * used, and the points counter, guide and dialog hidden.
     */
    final void showNormalState() {
        this.contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.contentView, View.GONE);
        this.gifTipsView.showGifWithDelay(R.drawable.loading_gif, null);
        this.tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.tipsView, View.GONE);
        this.titleLayout.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        this.pointsText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.pointsText, View.GONE);
        this.guideView.hide();
        this.xpointDialog.hide(false);
    }

    /**
     * The content state: the content and points counter are shown over the plain title background,
     * and the loading and tips views are hidden.
     */
    final void showBoxState() {
        this.contentView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.contentView, View.VISIBLE);
        this.gifTipsView.hide();
        this.tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.tipsView, View.GONE);
        this.titleLayout.setBackgroundResource(R.drawable.main_tab_icon_default);
        this.pointsText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.pointsText, View.VISIBLE);
        this.guideView.hide();
        this.xpointDialog.hide(false);
    }

    /**
     * The guide is posted 600 ms later on the guide view, and only if the cache says the part
     * guide has not been shown yet.
     */
    final void scheduleGuide() {
        if (!TenGuideCache.hasShownPartGuideSecond(this)) {
            this.guideView.postDelayed(new PartDelayedExitTask(this), 600L);
        }

    }

    /**
     * The error state shows the network-failure tip. Its button gets a listener that retries
     * through TwoTeacherPartRefreshListener.
     */
    final void showErrorState() {
        this.contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.contentView, View.GONE);
        this.gifTipsView.hide();
        this.tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.tipsView, View.VISIBLE);
        this.titleLayout.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        this.pointsText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.pointsText, View.GONE);
        this.guideView.hide();
        this.xpointDialog.hide(false);
        this.tipsView.setTips(R.drawable.load_failed, this.getString(R.string.net_error), this.getString(R.string.tips_onClick_refresh));
        this.tipsView.getButtonTextView().setOnClickListener(new TwoTeacherPartRefreshListener(this));
    }

    /**
     * The empty state shows the no-data image with the text "no questions" and no retry button.
     */
    final void showEmptyState() {
        this.contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.contentView, View.GONE);
        this.gifTipsView.hide();
        this.tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.tipsView, View.VISIBLE);
        this.titleLayout.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        this.pointsText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.pointsText, View.GONE);
        this.guideView.hide();
        this.xpointDialog.hide(false);
        this.tipsView.setTips(R.drawable.load_nodata, "没有题目", null);
    }

    /**
     * Shows the total points from the locally stored info, or "0" when nothing is stored.
     */
    final void refreshPoints() {
        Context context = TwoTeacherPartActivity.this.getApplicationContext();
        XPetPointInfo pointInfo = XPetPointStore.loadPointInfo(context);
        this.pointsText.setText(pointInfo == null ? "0" : String.valueOf(pointInfo.getTotalPoint()));
    }

    final boolean isReviewMode() {
        return this.flag == 5;
    }

    private boolean isPreClassMode() {
        return this.flag == 6;
    }

    /**
     * Cancels any Glide load into the view before dropping its drawable, so a late load cannot set
     * the image again.
     */
    private void releaseImage(ImageView image) {
        if (image != null) {
            if (this.imageLoader != null) {
                this.imageLoader.clear(image);
            }

            image.setImageDrawable(null);
        }

    }

    final void handleBackClick() {
        this.finish();
    }

    /**
     * Only one animation runs at a time: a running one is cancelled first. The bar moves from
     * displayedProgress to the target over 1000 ms through ProgressUpdateListener.
     */
    private void animateProgress(final ProgressBar progressBar, int toProgress) {
        if (this.progressAnimator != null) {
            if (this.progressAnimator.isRunning()) {
                this.progressAnimator.cancel();
            }

            this.progressAnimator = null;
        }

        this.progressAnimator = ValueAnimator.ofInt(this.displayedProgress, toProgress).setDuration(1000L);
        this.progressAnimator.addUpdateListener(new ProgressUpdateListener(this, progressBar));
        this.progressAnimator.start();
        // Reset so a second animation without a new updateProgressUi in between starts from 0.
        this.displayedProgress = 0;
    }

    /**
     * Keeps each position's fragment in an array sized once from the part list. The list itself is
     * shared with the event handlers, which change finish flags in place.
     */
    private class PartPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private ArrayList<TenKHZYPartInfo> partList;
        private TenKHZYPartCardFragment[] fragments;

        public PartPagerAdapter(FragmentManager fm, ArrayList<TenKHZYPartInfo> list) {
            super(fm);
            this.partList = list;
            this.fragments = new TenKHZYPartCardFragment[this.partList.size()];
        }

        @Override
        public int getCount() {
            return this.partList.size();
        }

        public ArrayList<TenKHZYPartInfo> getPartList() {
            return this.partList;
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a position's card at most once per adapter. Later calls return the same
            // instance.
            if (this.fragments[position] == null) {
                this.fragments[position] = TenKHZYPartCardFragment.newInstance(this.partList.get(position), position, this.partList.size(), TwoTeacherPartActivity.this.flag,
                        TwoTeacherPartActivity.this.assignmentId, TwoTeacherPartActivity.MODE, TwoTeacherPartActivity.this.curriculumId,
                        TwoTeacherPartActivity.this.lessonId);
            }

            return this.fragments[position];
        }

        /**
         * The base class may hand back a fragment restored from saved state rather than one from
         * getItem, so the card's part data, position and count are pushed into it every time.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TenKHZYPartCardFragment fragment = (TenKHZYPartCardFragment)super.instantiateItem(container, position);
            fragment.updateArguments(this.partList.get(position), position, this.partList.size());
            return fragment;
        }

        // POSITION_NONE, so every page is rebound when the data changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
