/*
 * Shows one lesson's assignment as a swipeable deck of part cards, with a completion bar, a points
 * counter and a reward box. initData reads the extras written by start(). onCreate requests the
 * part content and decodes the box animation. showPartContent stores the content and reward status
 * and drives updateProgress. Practice done or returned events change a part's finish flag and the
 * completion rate, and onResume plays the bar animation once the page is visible again. The four
 * show*State methods switch between the loading, content, error and empty views.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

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
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.event.RxEvents.TikuTimuDoneEvent;
import com.synolor.common.event.RxEvents.TikuTimuReturnedEvent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.model.point.PointBean;
import com.synolor.common.network.ApiClient;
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
import com.syvatro.live.control.curriculum.detail.ten.guide.TenPartGuideView;
import com.syvatro.live.control.curriculum.detail.ten.guide.TenXpointDialogView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class TenZSGGPartActivity extends CommonActivity {

    /**
     * Assignment id from the intent, 0 when absent. It is sent with flag to fetchWorkContent and
     * passed to every part card.
     */
    private int assignmentId;
    private int lessonNum;
    private String curriculumId;
    String lessonId;
    /**
     * Page flag from the intent, defaulting to 5. Flag 6 accepts practice events with pageType 1,
     * and flag 5 accepts those with pageType 2.
     */
    private int flag;
    /**
     * Set by TikuTimuDoneEvent and cleared in onResume, so the progress animation runs only once the
     * page is visible again.
     */
    private boolean needAnimate = false;
    /**
     * Value the next bar animation starts from. updateProgress saves the bar's old progress here,
     * and animateProgress resets it to 0.
     */
    private int startProgress = 0;
    /**
     * One debounced listener shared by the help image, the points text and the action image.
     */
    private DebouncedClickListener clickListener = new ActivityClickListener(this);
    private ValueAnimator progressAnimator;
    /**
     * Null until showPartContent runs; updateProgress and requestReward do nothing while it is
     * null.
     */
    private TenKHZYContent partContent;
    /**
     * Set by showPartContent. updateProgress reads it once completion reaches 100, and
     * requestReward reads it too.
     */
    RewardStatus rewardStatus;

    // Views
    View contentView;
    private View headerView;
    private View backgroundView;
    private TenPartGuideView guideView;
    private TenXpointDialogView xpointDialogView;
    private ScaleHeightImageView topImageView;
    private ImageView midImageView;
    private ScaleHeightImageView bottomImageView;
    private TextView partCountText;
    private View decorView;
    private TextView percentText;
    private ProgressBar progressBar;
    ImageView actionImage;
    SVGAImageView svgaImage;
    private ViewPager viewPager;
    private PartPagerAdapter pagerAdapter;
    private CommonTipsView tipsView;
    private GifTipsView gifTipsView;
    ImageView helpImage;
    private TextView lessonNumText;
    TextView pointsText;
    private GlideLoader imageLoader;

    /**
     * 启动方法.
     */
    public static void start(Context context, int assignmentId, int lessonNum, int flag, String curriculumId, String lessonId) {
        // Packs the five arguments as extras under the same keys initData reads back.
        Intent intent = new Intent(context, TenZSGGPartActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("lessonNum", lessonNum);
        intent.putExtra("flag", flag);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);

    }

    /**
     * Activity布局.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ten_zsgg_part_activity_layout;
    }

    /**
     * 初始化Activity数据.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extras fall back to 0 for the assignment id and lesson number and to 5 for flag;
        // the missing string extras become null.
        assignmentId = intent.getIntExtra("assignmentId", 0);
        lessonNum = intent.getIntExtra("lessonNum", 0);
        flag = intent.getIntExtra("flag", 5);
        curriculumId = intent.getStringExtra("curriculumId");
        lessonId = intent.getStringExtra("lessonId");
    }

    /**
     * Activity初始化View.
     */
    @Override
    public void initializeViews() {
        // findViews must run first, because adjustLayout and showLoadingState use the views it
        // looks up.
        findViews();
        adjustLayout();
        // 显示Loading状态
        showLoadingState();
    }

    /**
     * 为Views设置监听器.
     */
    @Override
    public void setViewListeners() {
        helpImage.setOnClickListener(clickListener);
        pointsText.setOnClickListener(clickListener);
        actionImage.setOnClickListener(clickListener);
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
        // With a top cutout inset, the header and background are padded by the status-bar height
        // minus that inset. For example, a 72px status bar and a 60px inset leave 12px. Without
        // such an inset, the notch placeholder is hidden and the change is reported to GrowingIO's
        // VdsAgent.
        View view = findViewById(R.id.layout_notch);
        if (top > 0) {
            headerView.setPadding(0, ScreenUtils.getStatusBarHeight(this) - top, 0, 0);
            backgroundView.setPadding(0, ScreenUtils.getStatusBarHeight(this) - top, 0, 0);
        } else {
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
    }

    @Override
    public String getLogTag() {
        return "TenZSGGPartActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化请求
        requestPartData();
        playBoxAnimation();
    }

    @Override
    protected void onDestroy() {
        // A running progress animation is cancelled and dropped first, so no further frames reach
        // its listener after the page closes. The overlays are then cleared, the three background
        // images released and the box animation stopped.
        if (progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = null;
        }
        super.onDestroy();
        if (guideView != null) {
            guideView.clear();
        }
        if (xpointDialogView != null) {
            xpointDialogView.clear();
        }
        releaseImage(topImageView);
        releaseImage(midImageView);
        releaseImage(bottomImageView);
        if (svgaImage != null) {
            svgaImage.stopAnimation(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the page comes to the front, the points are redrawn from the local cache and
        // the reward status is requested again.
        refreshPoints();
        requestRewardStatus();
        // needAnimate is set only by the done event, which first runs updateProgress. That call
        // saved the old bar value in startProgress, so the bar animates from the old to the new
        // rate, e.g. 50 to 75.
        if (needAnimate) {
            needAnimate = false;
            animateProgress(progressBar, (int) partContent.getCompletionRate());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the guide, then the points dialog; the page is left only when neither
        // is showing.
        if (guideView.isShowing()) {
            guideView.hide();
            return;
        }
        if (xpointDialogView.isShowing()) {
            xpointDialogView.hide(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // A finished practice marks its part as over and copies the completion rate from the
        // event. The flag and pageType pairing filters out events meant for the other page type.
        // updateProgress applies the rate at once, while the animation waits for onResume through
        // needAnimate.
        subscribeEvent(TikuTimuDoneEvent.class, event -> {
            if ((flag == 6 && event.getPageType() == 1) || (flag == 5 && event.getPageType() == 2)) {
                // The event's part id is a string, parsed to int so it can be compared with
                // getPaperPartId().
                int partId = Integer.valueOf(event.getPartId());
                if (pagerAdapter != null) {
                    // Only the first matching part is changed. updateProgress and needAnimate
                    // still run when no part id matched.
                    for (TenKHZYPartInfo part : pagerAdapter.getPartInfos()) {
                        if (part.getPaperPartId() == partId) {
                            //修改小节的状态
                            part.setFinishFlag(TenKHZYPartInfo.ISOVER);
                            partContent.setCompletionRate(event.getCompletionRate());
                            break;
                        }
                    }
                    updateProgress();
                    needAnimate = true;
                }
            }
        });
        // A practice returned unfinished marks its part as not over and recomputes the rate
        // locally as the finished share of all parts. No animation is queued for this case.
        subscribeEvent(TikuTimuReturnedEvent.class, event -> {
            if ((flag == 6 && event.getPageType() == 1) || (flag == 5 && event.getPageType() == 2)) {
                int partId = Integer.valueOf(event.getPartId());
                if (pagerAdapter != null) {
                    for (TenKHZYPartInfo part : pagerAdapter.getPartInfos()) {
                        if (part.getPaperPartId() == partId) {
                            //修改小节的状态
                            part.setFinishFlag(TenKHZYPartInfo.NOTOVER);
                            int totalSize = partContent.getTenKHZYPartInfoList().size();
                            int completeSize = 0;
                            for (TenKHZYPartInfo partData : partContent.getTenKHZYPartInfoList()) {
                                if (partData.isFinished()) {
                                    completeSize++;
                                }
                            }
                            // Integer percent, truncated: 3 of 4 finished gives 75 and 1 of 3
                            // gives 33. An empty list gives 0 instead of dividing by zero.
                            int completeRate = totalSize == 0 ? 0 :completeSize*100/totalSize;
                            partContent.setCompletionRate(completeRate);
                            break;
                        }
                    }
                    updateProgress();
                }
            }
        });
    }

    /**
     * 释放图片资源.
     */
    private void releaseImage(ImageView imageView) {
        // Null views are skipped. Otherwise the view is cleared through imageLoader, when one
        // exists, and its drawable dropped.
        if (imageView != null) {
            if (imageLoader != null) {
                imageLoader.clear(imageView);
            }
            imageView.setImageDrawable(null);
        }
    }

    private void findViews() {
        contentView = findViewById(R.id.layout_content);
        headerView = findViewById(R.id.layout_header);
        backgroundView = findViewById(R.id.layout_background);
        guideView = findViewById(R.id.guide_view);
        xpointDialogView = findViewById(R.id.xpoint_dialog_view);
        topImageView = findViewById(R.id.image_top);
        midImageView = findViewById(R.id.image_mid);
        bottomImageView = findViewById(R.id.image_bottom);
        partCountText = findViewById(R.id.text_count);
        decorView = findViewById(R.id.view_decor);
        percentText = findViewById(R.id.text_completion);
        progressBar = findViewById(R.id.progress_completion);
        actionImage = findViewById(R.id.image_action);
        svgaImage = findViewById(R.id.svga_box);
        viewPager = findViewById(R.id.view_pager);
        tipsView = findViewById(R.id.tips_view);
        gifTipsView = findViewById(R.id.gif_tips_view);
        helpImage = findViewById(R.id.image_help);
        lessonNumText = findViewById(R.id.text_lesson_num);
        pointsText = findViewById(R.id.text_point);
        // Keeps two pages on each side of the current card alive, the same range the page
        // transformer scales.
        viewPager.setOffscreenPageLimit(2);
        // The negative margin makes neighbouring cards overlap the current one by 74dp.
        viewPager.setPageMargin(-ScreenUtils.dpToPx(this, 74));
        // Cards shrink by one eighth per page of distance, scaled about their centre. Position 0
        // is full size, -1 and 1 give 0.875, and 2 gives 0.75. Pages to the left keep shrinking
        // linearly, while pages beyond +2 keep whatever scale they last had.
        viewPager.setPageTransformer(true, (View view, float position) -> {
            if (position <= 0) {//[-Float.MAX,0]
                float scale = (4 * 2 + position) / (4 * 2);
                view.setPivotX(view.getWidth() / 2f);
                view.setPivotY(view.getHeight() / 2f);
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else if (position <= 2) {//(0,2]
                float scale = (4 * 2 - position) / (4 * 2);
                view.setPivotX(view.getWidth() / 2f);
                view.setPivotY(view.getHeight() / 2f);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
    }

    /**
     * 调用Api，网络请求Part数据.
     */
    final void requestPartData() {
        // Fetches the work content for assignmentId and flag. ZsggPartContentCallback receives the
        // result and is registered through addRetrofitSubscriber.
        Observable observable = ApiClient.getInstance()
                .getApiService()
                .tenClassApi()
                .fetchWorkContent(assignmentId, flag);
        ZsggPartContentCallback observer = new ZsggPartContentCallback(this);
        ApiClient.subscribe(observable, observer);
        addRetrofitSubscriber(observer);
    }

    final void requestRewardStatus() {
        // Logged-out users skip the point-info request entirely.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        Observable observable = ApiClient.getInstance().getAppService().getLesson()
                .getXPetPointInfo(0);
        XPetPointCallback observer = new XPetPointCallback(this);
        ApiClient.subscribe(observable, observer);
        addRetrofitSubscriber(observer);
    }

    final void requestReward() {
        // The reward is submitted only when content and reward status are loaded, completion is at
        // least 100, the reward is not yet taken and the content is not flagged as an older
        // version. Otherwise nothing happens.
        if (partContent != null && rewardStatus != null) {
            // 完成率只有100%才请求
            if ((int) partContent.getCompletionRate() >= 100 && !rewardStatus.hasGet() && !partContent.isBeforeVersionFlag()) {
                // The action image is disabled before sending, so it stops receiving taps while
                // the reward request is in flight.
                actionImage.setEnabled(false);
                PointBean pointBean = new PointBean(lessonId, null, 37, null);
                Observable observable = ApiClient.getInstance().getAppService().getLesson()
                        .submitCurriculumReward(pointBean);
                RewardPointCallback observer = new RewardPointCallback(this);
                ApiClient.subscribe(observable, observer);
                addRetrofitSubscriber(observer);
            }
        }
    }

    /**
     * 加载宝箱动画
     */
    private void playBoxAnimation() {
        // Decodes the box animation from assets, and SvgaAnimCallback receives the decoded result.
        new SVGAParser(this).decodeFromAssets("anim/part_box_get.svga", new SvgaAnimCallback(this));
    }

    /**
     * 进度条
     */
    final void updateProgress() {
        if (partContent == null) {
            return;
        }
        // The bar's current value is saved as the start point for a later animateProgress call
        // from onResume.
        startProgress = progressBar.getProgress();
        // The rate is truncated to int, so 99.9 shows 99% and still counts as unfinished.
        int completeness = (int) partContent.getCompletionRate();
        // Any progress above 0 fills the secondary track to 100 behind it, while 0 clears that
        // track.
        if (completeness > 0) {
            progressBar.setSecondaryProgress(100);
            progressBar.setProgress(completeness);
        } else {
            progressBar.setSecondaryProgress(0);
            progressBar.setProgress(completeness);
        }
        percentText.setText(completeness + "%");
        // The action image then follows a fixed order. Below 100 shows the help image. At 100, an
        // already taken reward and then an older-version flag each show their own image. Only when
        // neither applies is the box shown with its animation. rewardStatus must therefore be set
        // once completion reaches 100.
        if (completeness < 100) {
            actionImage.setImageResource(R.drawable.ten_part_help);
            svgaImage.setVisibility(View.GONE);
            return;
        }
        if (rewardStatus.hasGet()) {
            actionImage.setImageResource(R.drawable.ten_part_get);
            svgaImage.setVisibility(View.GONE);
            return;
        }
        if (partContent.isBeforeVersionFlag()) {
            actionImage.setImageResource(R.drawable.ten_part_low);
            svgaImage.setVisibility(View.GONE);
            return;
        }
        actionImage.setImageResource(R.drawable.ten_part_box);
        svgaImage.setVisibility(View.VISIBLE);
        // The animation is started only when it is not already running, so repeated updates do not
        // restart it.
        if (!svgaImage.isAnimating()) {
            svgaImage.startAnimation();
        }
    }

    /**
     * 加载背景图并按屏幕宽度调整布局
     */
    private void adjustLayout() {
        imageLoader = GlideLoader.fromActivity(this);
        GlideOptions options = new GlideOptions();
        // All three background images load with disk caching turned off.
        options.setCacheStrategy(DiskCacheStrategy.NONE);
        imageLoader.displayResource(this, R.drawable.ten_part_top, topImageView, options);
        imageLoader.displayResource(this, R.drawable.ten_part_mid, midImageView, options);
        imageLoader.displayResource(this, R.drawable.ten_part_bottom, bottomImageView, options);
        // Layout scales against a 360dp design width: ratio is screen width over 360dp. A 1080px
        // screen at density 3 gives 1.0, and 1296px at the same density gives 1.2. The count
        // text's margin and size and the decor view's scale all follow this ratio.
        float screenWidth = ScreenUtils.getScreenWidth(this);
        float ratio = 1f * screenWidth / ScreenUtils.dpToPx(this, 360);
        FrameLayout.LayoutParams countParams = (FrameLayout.LayoutParams) partCountText.getLayoutParams();
        countParams.topMargin = (int) (ScreenUtils.dpToPx(this, 85) * ratio);
        partCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(this, 13) * ratio);
        //缩放倍数
        decorView.setPivotX(ScreenUtils.dpToPx(this, 360) / 2);
        decorView.setPivotY(ScreenUtils.dpToPx(this, 89));
        decorView.setScaleX(ratio);
        decorView.setScaleY(ratio);
        FrameLayout.LayoutParams pagerParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Each pager margin is a fixed fraction, 283/490 on top and 223/350 at the bottom, of
        // screenWidth divided by that image's getWidthDHeight(). For example, width 1080 and a
        // value of 2.0 give 540 * 283 / 490 ≈ 311px, truncated by the int cast.
        pagerParams.topMargin = (int) (screenWidth / topImageView.getWidthDHeight() * 283 / 490);
        pagerParams.bottomMargin = (int) (screenWidth / bottomImageView.getWidthDHeight() * 223 / 350);
        // On Lollipop and later the header and background are padded by the full status-bar
        // height. reportCutoutInsets replaces this padding when a top cutout inset is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            headerView.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
            backgroundView.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        } else {
            headerView.setPadding(0, 0, 0, 0);
            backgroundView.setPadding(0, 0, 0, 0);
        }
        // Lesson label built from lessonNum, e.g. 3 gives "第3次课".
        lessonNumText.setText("第" + lessonNum + "次课");
    }

    /**
     * 引导页
     */
    final void showGuideDelayed() {
        // 检查是否已经展示过引导
        if (TenGuideCache.hasShownPartGuide(this)) {
            // The guide shows at most once, because the cache flag set after display makes later
            // calls return here.
            return;
        }

        // 延迟显示引导
        guideView.postDelayed(() -> {
            // The activity may be finishing or destroyed by the end of the 600ms delay, so the
            // guide is shown and marked as seen only if the page is still alive. A skipped guide
            // can appear on a later visit.
            if (!isFinishing() && !isDestroyed()) {
                guideView.show();
                // 标记引导已展示
                TenGuideCache.markPartGuideShown(this);
            }
        }, 600);
    }

    /**
     * 展示Part内容.
     */
    final void showPartContent(TenKHZYContent contentData, RewardStatus rewardStatus) {
        // Each call builds a new pager adapter, with a new fragment cache, from the content's part
        // list. The count text uses the list size; for example, 4 parts give "共 4 部 分".
        this.partContent = contentData;
        this.rewardStatus = rewardStatus;
        partCountText.setText("共 " + contentData.getTenKHZYPartInfoList().size() + " 部 分");
        pagerAdapter = new PartPagerAdapter(getSupportFragmentManager(), contentData.getTenKHZYPartInfoList());
        viewPager.setAdapter(pagerAdapter);
        updateProgress();
    }

    /**
     * Serves one TenKHZYPartCardFragment per part, cached in an array sized to the list at
     * construction. The list must not grow while this adapter is in use, or getItem would index
     * past the array.
     */
    private class PartPagerAdapter extends FragmentStatePagerAdapter {
        private TenKHZYPartCardFragment[] fragments;
        private ArrayList<TenKHZYPartInfo> parts;

        public PartPagerAdapter(FragmentManager fm, ArrayList<TenKHZYPartInfo> parts) {
            super(fm);
            this.parts = parts;
            this.fragments = new TenKHZYPartCardFragment[parts.size()];
        }

        @Override
        public int getCount() {
            return parts.size();
        }

        public ArrayList<TenKHZYPartInfo> getPartInfos() {
            return parts;
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment is created on first request and reused afterwards. Each one gets its
            // part, its index, the part count and the page's ids.
            if (fragments[position] == null) {
                fragments[position] = TenKHZYPartCardFragment.newInstance(parts.get(position), position, parts.size(), flag, assignmentId, "shiRenKeTang", curriculumId, lessonId);
            }
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem may return a fragment restored from saved state without
            // calling getItem, so the part data is pushed again each time a page is attached.
            TenKHZYPartCardFragment fragment = (TenKHZYPartCardFragment) super.instantiateItem(container, position);
            fragment.updateArguments(parts.get(position), position, parts.size());
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every page be rebuilt whenever notifyDataSetChanged is
            // called.
            return POSITION_NONE;
        }
    }

    final void showLoadingState() {
        // Each state method sets the content, loading gif, tips view, background and points
        // visibility, and every one of them hides the guide and the points dialog. Loading shows
        // only the delayed gif over the plain background.
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        gifTipsView.showGifWithDelay(R.drawable.ten_zsgg_loading, null);
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        backgroundView.setBackgroundResource(R.drawable.ten_part_bg);
        pointsText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pointsText, View.GONE);
        guideView.hide();
        xpointDialogView.hide(false);
    }

    final void showContentState() {
        contentView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(contentView, View.VISIBLE);
        gifTipsView.hide();
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        // Only the content state switches to the loaded background and shows the points text.
        backgroundView.setBackgroundResource(R.drawable.ten_part_bg_loaded);
        pointsText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(pointsText, View.VISIBLE);
        guideView.hide();
        xpointDialogView.hide(false);
    }

    final void showErrorState() {
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        backgroundView.setBackgroundResource(R.drawable.ten_part_bg);
        pointsText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pointsText, View.GONE);
        guideView.hide();
        xpointDialogView.hide(false);

        // The error tips carry a retry button, and its click listener is set again on every call.
        tipsView.setTips(R.drawable.common_error_icon, getString(R.string.error_info), getString(R.string.common_retry));
        tipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));
    }

    final void showEmptyState() {
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        backgroundView.setBackgroundResource(R.drawable.ten_part_bg);
        pointsText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pointsText, View.GONE);
        guideView.hide();
        xpointDialogView.hide(false);
        // The empty state passes null button text and sets no retry listener.
        tipsView.setTips(R.drawable.common_empty_icon, "没有内容",null);

    }

    final void showXpointDialog() {
        xpointDialogView.show();
    }

    final void refreshPoints() {
        XPetPointInfo cached = XPetPointStore.loadPointInfo(getApplicationContext());
        // Shows the cached total points, or "0" when nothing has been cached yet. No network
        // request is made here.
        pointsText.setText(cached == null ? "0" : String.valueOf(cached.getTotalPoint()));
    }

    final void handleBackClick() {
        finish();
    }

    private void animateProgress(ProgressBar bar, int end) {
        // Any running animation is cancelled first, so two animators never drive the bar at once.
        if (progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = null;
        }
        // Animates from startProgress to end over one second, passing each frame to
        // ProgressAnimatorListener together with the bar.
        progressAnimator = ValueAnimator.ofInt(startProgress, end).setDuration(1000L);
        progressAnimator.addUpdateListener(new ProgressAnimatorListener(this, bar));
        progressAnimator.start();
        // startProgress is reset, so a later animation without a fresh updateProgress starts from
        // 0.
        startProgress = 0;
    }
}
