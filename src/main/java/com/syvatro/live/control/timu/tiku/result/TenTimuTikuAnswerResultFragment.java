/*
 * Shows the result screen for a question-bank exercise: the score, a progress bar, three reward
 * tiers (80, 90, 100) with SVGA box animations, and a list of parts to retry. initData reads the
 * arguments that newInstance packed. initializeViews binds the views and shows the loading state,
 * and setViewListeners wires the clicks. onActivityCreated then starts the reward-status request
 * and the SVGA decoding. Helper callback and listener classes each receive this fragment, which is
 * why state such as score, content, isRetest and the box entities is package-visible.
 * updateScoreAnimation and updateTierState turn that state into the score and tier visuals.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.point.PointBean;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.share.ShareInfo;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.ten.part.PartItem;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

import io.reactivex.Observable;

import java.util.ArrayList;

public class TenTimuTikuAnswerResultFragment extends CommonFragment {
    /**
     * Once set true in updateScoreAnimation, every later call takes the static branch, so the
     * 0-to-score count-up runs at most once per fragment instance, even if the result is reloaded.
     */
    private boolean hasAnimated = false; // 确保动画只播放一次

    /**
     * These keys are written by newInstance and read back by initData, so the two must stay in
     * step.
     */
    private static final String ARG_PAGE_TYPE = "pageType";
    private static final String ARG_ASSIGNMENT_ID = "assignmentId";
    private static final String ARG_CURRICULUM_ID = "curriculumId";
    private static final String ARG_CURRICULUM_TYPE = "curriculumType";
    private static final String ARG_LESSON_ID = "lessonId";
    private static final String ARG_LESSON_NUM = "lesson_num";

    /**
     * Drives both getPageTypeCode and getSubmitType; it defaults to 1 only when an argument bundle
     * exists but lacks the key.
     */
    private int pageType;
    String assignmentId;
    private String curriculumId;
    private String curriculumType;
    private String lessonId;
    int lessonNum;
    /**
     * The list shows the score header (resultItemView) plus the parts; the header and tier views
     * live inside the adapter rather than directly in the fragment layout.
     */
    RecyclerView recyclerView;
    PartListAdapter resultAdapter;
    private View resultItemView;
    ImageView boxImage;
    View boxContainer;
    private TextView scoreText;
    private ProgressBar progressBar;


    /**
     * Shared by the loading, error and result states, each of which sets its background and
     * visibility.
     */
    View backgroundView;
    
    // Error state view
    private CommonTipsView errorTipsView;
    
    // Gif Tips view
    private GifTipsView gifTipsView;


    // 完成状态视图
    View completeContainer;
    View itemDivider;
    View tier80Layout;
    private ImageView tier80Icon;
    private SVGAImageView tier80Anim;
    View tier90Layout;
    private ImageView tier90Icon;
    private SVGAImageView tier90Anim;
    View tier100Layout;
    private ImageView tier100Icon;
    private SVGAImageView tier100Anim;
    View practiceButton;
    TextView hintText;
    View viewAnswerButton;

    /**
     * The host installs the callback here; until it does, resultCallback stays null.
     */
    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    ResultCallback resultCallback;

    /**
     * Null until assigned. submitResult returns early while it is null. updateScoreAnimation and
     * the non-retest branches of updateTierState for scores of 80 or more call isBeforeVersionFlag
     * on it, so it must be set before those run.
     */
    TenKHZYContent content;
    ShareInfo shareInfo;

    // 记录当前分数
    int score;
    /**
     * In retest mode, submitResult sends nothing, the count-up is skipped and the unlocked tier
     * shows a disabled retest icon instead of an animation.
     */
    boolean isRetest;
    /**
     * Set true just before a reward submission is sent so that repeated calls return early;
     * submitResult itself does not clear it.
     */
    boolean isSubmitting;
    /**
     * Together with score, this picks the gold or grey background in showResultState.
     */
    boolean isFinished;
    // Loading状态视图
    private View loadingContainer;
    /**
     * Bound to this fragment; onDestroyView uses it to clear any image request on boxImage.
     */
    GlideLoader imageLoader;
    /**
     * Decoded box animations, one per tier; they stay null until the matching parser callback
     * stores them, and updateTierState only starts a tier animation once its entity is non-null.
     */
    SVGAVideoEntity box80Drawable;
    SVGAVideoEntity box90Drawable;
    SVGAVideoEntity box100Drawable;
    /**
     * The in-flight requests are kept so that loadResult can dispose both before starting a new
     * load, for example on retry.
     */
    private ApiSubscriber resultRequest;
    private ApiSubscriber boxRequest;

    /**
     * With no argument bundle, every field keeps its Java default; pageType 0 then makes
     * getSubmitType and getPageTypeCode return -1.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            pageType = getArguments().getInt(ARG_PAGE_TYPE, 1);
            assignmentId = getArguments().getString(ARG_ASSIGNMENT_ID);
            curriculumId = getArguments().getString(ARG_CURRICULUM_ID);
            // When the key is missing, the curriculum type falls back to "shiRenKeTang".
            curriculumType = getArguments().getString(ARG_CURRICULUM_TYPE, "shiRenKeTang");
            lessonId = getArguments().getString(ARG_LESSON_ID);
            lessonNum = getArguments().getInt(ARG_LESSON_NUM);
        }
    }

    @Override
    public void initializeViews() {

        // showLoadingState below runs even if getView() is null, and it dereferences fields bound
        // here, so this must run after the view has been created.
        if (getView() != null) {
            // 找到各个容器
            loadingContainer = getView().findViewById(R.id.loading_container);
            completeContainer = getView().findViewById(R.id.complete_container);
            errorTipsView = getView().findViewById(R.id.commonErrorView);
            gifTipsView = getView().findViewById(R.id.gif_tips_view);
            backgroundView = getView().findViewById(R.id.background_view);
            // 首先初始化Complete容器内的关键视图引用
            recyclerView = getView().findViewById(R.id.recyclerView);
            practiceButton = getView().findViewById(R.id.practice_button);
            hintText = getView().findViewById(R.id.hint_text);
            viewAnswerButton = getView().findViewById(R.id.btnShareAnswer);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The header is inflated against the RecyclerView for layout params but not attached
            // (attachToRoot false), so the adapter decides where it appears.
            resultItemView = LayoutInflater.from(getActivity()).inflate(R.layout.kh_result_view, recyclerView, false);

            // The score, progress and tier views are looked up in the inflated header, not in the
            // fragment layout, because that is where they live.
            boxImage = resultItemView.findViewById(R.id.box_image);
            boxContainer = resultItemView.findViewById(R.id.container_box);
            scoreText = resultItemView.findViewById(R.id.score_text);
            tier80Layout = resultItemView.findViewById(R.id.tier_80);
            tier80Icon = resultItemView.findViewById(R.id.tier_80_icon);
            tier80Anim = resultItemView.findViewById(R.id.tier_80_anim);
            tier90Layout = resultItemView.findViewById(R.id.tier_90);
            tier90Icon = resultItemView.findViewById(R.id.tier_90_icon);
            tier90Anim = resultItemView.findViewById(R.id.tier_90_anim);
            tier100Layout = resultItemView.findViewById(R.id.tier_100);
            tier100Icon = resultItemView.findViewById(R.id.tier_100_icon);
            tier100Anim = resultItemView.findViewById(R.id.tier_100_anim);
            progressBar = resultItemView.findViewById(R.id.progress_bar);
            itemDivider = resultItemView.findViewById(R.id.item_divider);

            // The header view is passed into the adapter instead of being added to a layout, so it
            // scrolls with the part list.
            resultAdapter = new PartListAdapter(resultItemView, 5);
            recyclerView.setAdapter(resultAdapter);
            imageLoader = GlideLoader.fromFragment(this);
        }

        showLoadingState();
    }

    /**
     * Relies on initializeViews having bound these views. The clickListener field is created
     * during construction, so it is already non-null here even though it is declared below. One
     * debounced listener serves all five views.
     */
    @Override
    public void setViewListeners() {
        // 设置按钮点击监听器
        practiceButton.setOnClickListener(clickListener);
        viewAnswerButton.setOnClickListener(clickListener);
        tier80Layout.setOnClickListener(clickListener);
        tier90Layout.setOnClickListener(clickListener);
        tier100Layout.setOnClickListener(clickListener);

        recyclerView.addOnScrollListener(new ResultScrollListener(this));
        // Tapping a part opens the pager with a one-item list that carries that part's paper part
        // id, and uses the adapter position as the start index; startPractice instead uses part id
        // "0" and index 0.
        resultAdapter.setPartClickListener((view, partItems, position, screen1) -> {
            ArrayList<PartItem> list = new ArrayList<>();
            PartItem item = new PartItem();
            item.setVideo(false);
            item.setPartId(partItems.getPaperPartId() + "");
            item.setFinished(true);
            list.add(item);
            TimuTikuPagerActivity.startFromNewPart(getActivity(), pageType,
                    assignmentId + "", curriculumId, curriculumType, lessonId, lessonNum,
                    position, false, 0, 0, list);
        });
    }

    // 添加点击监听器
    private DebouncedClickListener clickListener = new TenResultClickListener(this);

    // 显示骨架屏加载状态
    void showLoadingState() {
        // The loading state shows the gradient background and the loading container with the
        // delayed GIF, and hides the error and result views.
        backgroundView.setBackgroundResource(R.drawable.kh_landscape_gradient_background);
        backgroundView.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.VISIBLE);
        // Show GIF loading animation
        gifTipsView.showGifWithDelay(R.drawable.kh_tips_loading, null);
        errorTipsView.setVisibility(View.GONE);
        completeContainer.setVisibility(View.GONE);
    }

    // Hide all containers and show result
    void showResultState() {
        // 根据分数设置背景
        if (isFinished || score > 60) {
            // 分数大于60，使用完成状态的背景
            backgroundView.setBackgroundColor(Color.parseColor("#ECB348"));
            // A finished result or any score above 60 gets the gold background (61 is gold, 60 is
            // grey unless isFinished is true). Both branches give the score text the same 3dp
            // radius and 1dp downward shadow; only the colours differ.
            scoreText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            scoreText.setShadowLayer(
                    ScreenUtil.dpToPx(getActivity(), 3.0F) , // 阴影半径
                    0,  // X方向偏移
                    ScreenUtil.dpToPx(getActivity(), 1.0F), // Y方向偏移
                    Color.parseColor("#FFD46C00") // 阴影颜色
            );
        } else {
            // 分数小于等于60，使用未完成状态的背景
            backgroundView.setBackgroundColor(Color.parseColor("#BABAB5"));
            scoreText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            scoreText.setShadowLayer(
                    ScreenUtil.dpToPx(getActivity(), 3.0F), // 阴影半径
                    0,  // X方向偏移
                    ScreenUtil.dpToPx(getActivity(), 1.0F), // Y方向偏移
                    Color.parseColor("#FFADADAB") // 阴影颜色
            );
        }
        // Of the three states, only this one hides loadingContainer and shows completeContainer;
        // the GIF and error views are hidden as well.
        backgroundView.setVisibility(View.GONE);
        gifTipsView.hide();
        errorTipsView.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
        completeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The error state keeps loadingContainer visible and shows the retry tips inside it. Each call
     * installs a new ResultRefreshClickListener on the retry button, replacing the previous one.
     */
    void showErrorTips() {

        backgroundView.setBackgroundResource(R.drawable.kh_landscape_gradient_background);
        backgroundView.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        completeContainer.setVisibility(View.GONE);
        errorTipsView.setVisibility(View.VISIBLE);
        errorTipsView.setTips(R.drawable.kh_ic_app_tips_load_fail, getString(R.string.kh_network_error_msg_result), getString(R.string.kh_retry_action));
        errorTipsView.getButtonTextView().setOnClickListener(new ResultRefreshClickListener(this));
    }

    // 宝箱接口使用的页面类型
    private int getPageTypeCode() {
        // Maps pageType to the code sent to fetchWorkContent in loadBoxInfo; for example, pageType
        // 2 sends 5. Types 8 and 9, which getSubmitType does handle, fall to -1 here.
        switch (pageType) {
            case 1:
                return 6;
            case 2:
                return 5;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    // 提交积分和查询结果使用的类型
    private int getSubmitType() {
        // Submission and status lookup share this code, so submitResult and loadResult always
        // query the same kind. For example, pageType 3 uses 36, and any unlisted type sends -1
        // unchanged.
        switch (pageType) {
            case 1:
                return 35;
            case 2:
                return 38;
            case 3:
                return 36;
            case 8:
                return 46;
            case 9:
                return 48;
            default:
                return -1;
        }
    }

    /**
     * 提交结果
     */
    void submitResult() {
        // The guards run in order: no content, a retest, or a submission already underway each
        // make this a no-op.
        if (content == null) {
            return;
        }
        if (isRetest) {
            return;
        }
        if (isSubmitting)
            return;
        isSubmitting = true;
        // The score is sent as a fraction (85 becomes 0.85) through double division; lessonId and
        // "0" match the arguments that loadResult passes to getRewardStatus.
        PointBean pointBean = new PointBean(lessonId, "0",
                getSubmitType(), score / 100.00);
        Observable observable =
                ApiClient.getInstance().getAppService()
                        .getLesson().submitCurriculumReward(pointBean);
        RewardPointCallback rewardPointCallback = new RewardPointCallback(this);
        ApiClient.subscribe(observable, rewardPointCallback);
        // The callback is registered with addLifecycleTask so its subscription is tied to this
        // fragment.
        addLifecycleTask(rewardPointCallback);
    }

    /**
     * Opens the pager at index 0 with a single finished, non-video part whose id is "0".
     */
    void startPractice() {
        ArrayList<PartItem> list = new ArrayList<>();
        PartItem item = new PartItem();
        item.setVideo(false);
        item.setPartId("0");
        item.setFinished(true);
        list.add(item);
        TimuTikuPagerActivity.startFromNewPart(getActivity(), pageType,
                assignmentId + "", curriculumId, curriculumType, lessonId, lessonNum,
                0, false, 0, 0, list);
    }

    /**
     * Identical to startPractice except that it passes true instead of false in the eighth
     * argument of startFromNewPart.
     */
    void startPracticeAgain() {
        ArrayList<PartItem> list = new ArrayList<>();
        PartItem item = new PartItem();
        item.setVideo(false);
        item.setPartId("0");
        item.setFinished(true);
        list.add(item);
        TimuTikuPagerActivity.startFromNewPart(getActivity(), pageType,
                assignmentId + "", curriculumId, curriculumType, lessonId, lessonNum,
                0, true, 0, 0, list);
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kh_time_timu_tiku_result;
    }

    /**
     * Both loads start here and do not wait on each other. Tiers drawn before an SVGA entity is
     * stored show no animation until updateTierState runs again with that entity set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadResult();
        loadSvgaAnimations();
    }

    /**
     * Each asset has its own callback object carrying this fragment; the file for 100 is decoded
     * first, then 90, then 80.
     */
    private void loadSvgaAnimations() {
        com.opensource.svgaplayer.SVGAParser parser = new com.opensource.svgaplayer.SVGAParser(getActivity());
        parser.decodeFromAssets("anim/answer_result_box_get_100.svga", new FullScoreAnimCallback(this));
        parser.decodeFromAssets("anim/answer_result_box_get_90.svga", new Score90AnimCallback(this));
        parser.decodeFromAssets("anim/answer_result_box_get_80.svga", new Score80AnimCallback(this));
    }

    /**
     * Disposing both old requests first ensures that a retry cannot leave an earlier response
     * arriving after the new one; resultRequest is then replaced.
     */
    void loadResult() {
        ApiClient.dispose(resultRequest);
        ApiClient.dispose(boxRequest);
        Observable modelObservable = ApiClient.getInstance().getAppService().getLesson().getRewardStatus(lessonId, "0", getSubmitType());
        TenRewardStatusCallback statusCallback = new TenRewardStatusCallback(this);
        ApiClient.subscribe(modelObservable, statusCallback);
        resultRequest = statusCallback;
        addLifecycleTask(resultRequest);
    }

    /**
     * Integer.valueOf throws NumberFormatException when assignmentId is null or not numeric.
     * Unlike loadResult, this method does not dispose an earlier boxRequest. autoStartTier is
     * simply forwarded to the callback.
     */
    void loadBoxInfo(boolean autoStartTier) {
        Observable observable = ApiClient.getInstance().getApiService().tenClassApi().fetchWorkContent(Integer.valueOf(assignmentId), getPageTypeCode());
        ResultContentCallback unitBoxContentCallback = new ResultContentCallback(this, autoStartTier);
        ApiClient.subscribe(observable, unitBoxContentCallback);
        boxRequest = unitBoxContentCallback;
        addLifecycleTask(boxRequest);
    }

    void updateScoreAnimation() {
        // width is the screen width minus 60dp, and width2 is width minus a further 126dp. Scores
        // below 80 fill the bar up to width2/width, and scores from 80 to 100 fill the rest. With
        // width 1000px and width2 700px, 40 gives 0.7×0.5 = 35, 90 gives 0.7 + 0.3×0.5 = 85, and
        // 100 gives 100.
        int width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(getActivity(), 60.0F);
        int width2 = width - ScreenUtils.dpToPx(getActivity(), 126.0F);
        // 处理分数动画
        if (!hasAnimated && score >= 80 && !isRetest && !content.isBeforeVersionFlag()) {
            updateTierState(0, false);
            // 标记已经开始动画
            hasAnimated = true;

            // 使用ValueAnimator实现数字滚动
            ValueAnimator animator = ValueAnimator.ofInt(0, score);
            // The 500ms count drives the text and the bar together, using the same two-segment
            // mapping as the static branch.
            animator.setDuration(500); // 你可以根据需要调整动画时长

            animator.addUpdateListener(animation -> {
                int animatedValue = (int) animation.getAnimatedValue();
                scoreText.setText(animatedValue + "%");
                float mi;
                if (animatedValue < 80) {
                    mi = width2 * 1f / width * (animatedValue / 80.0f);
                } else {
                    mi = width2 * 1f / width + (width - width2) * 1f / width * ((animatedValue - 80) / 20.0f);
                }
                progressBar.setProgress((int) (mi * 100));
            });

            animator.addListener(new TenResultAnimationEndListener(this));

            animator.start();
        } else {
            // Every other case sets the tier, text and bar at once for the final score.
            updateTierState(score, false);
            scoreText.setText(score + "%");
            float mi;
            if (score < 80) {
                mi = width2 * 1f / width * (score / 80.0f);
            } else {
                mi = width2 * 1f / width + (width - width2) * 1f / width * ((score - 80) / 20.0f);
            }
            progressBar.setProgress((int) (mi * 100));
        }
    }

    /**
     * 更新档位可用状态
     * @param score 当前分数
     * @param autoPlay 是否自动播放动画
     */
    void updateTierState(int score, boolean autoPlay) {
        // 根据分数确定当前解锁的档位
        if (score >= 100) {
            // 100分 - 解锁满分档位（100）
            tier80Layout.setVisibility(View.GONE);
            tier90Layout.setVisibility(View.GONE);
            tier100Layout.setVisibility(View.VISIBLE);
            
            if (isRetest) {
                // 重测模式
                tier100Layout.setEnabled(false);
                tier100Icon.setVisibility(View.VISIBLE);
                tier100Icon.setImageResource(R.drawable.kh_icon_gift_full_retest);
                tier100Anim.setVisibility(View.GONE);
            } else if (content.isBeforeVersionFlag()) {
                // 版本前的禁用状态
                tier100Layout.setEnabled(false);
                tier100Icon.setVisibility(View.VISIBLE);
                tier100Icon.setImageResource(R.drawable.kh_icon_gift_full_disable);
                tier100Anim.setVisibility(View.GONE);
            } else {
                // 解锁满分档位
                if (autoPlay) {
                    // With autoPlay, the other two tiers are made visible again and handed to
                    // fade-out while this tier fades in, instead of switching instantly.
                    tier80Layout.setVisibility(View.VISIBLE);
                    tier90Layout.setVisibility(View.VISIBLE);
                    tier100Layout.setVisibility(View.GONE);
                    ViewAnimUtils.fadeOut(getActivity(), tier80Layout);
                    ViewAnimUtils.fadeOut(getActivity(), tier90Layout);
                    ViewAnimUtils.fadeIn(getActivity(), tier100Layout);
                }
                tier100Layout.setEnabled(true);
                tier100Icon.setVisibility(View.GONE);
                tier100Anim.setVisibility(View.VISIBLE);
                // The animation is skipped until its entity is decoded, and is not restarted while
                // it is already playing, so repeated calls do not reset it.
                if (box100Drawable != null && !tier100Anim.isAnimating()) {
                    tier100Anim.setImageDrawable(new SVGADrawable(box100Drawable));
                    tier100Anim.startAnimation();
                }
            }
        } else if (score >= 90) {
            // 90-99分 - 解锁第二个档位（90）
            tier80Layout.setVisibility(View.GONE);
            // The before-version branch for this tier reuses the same full_disable icon as the 80
            // and 100 tiers.
            tier90Layout.setVisibility(View.VISIBLE);
            tier100Layout.setVisibility(View.GONE);
            
            if (isRetest) {
                // 重测模式
                tier90Layout.setEnabled(false);
                tier90Icon.setVisibility(View.VISIBLE);
                tier90Icon.setImageResource(R.drawable.kh_icon_gift_90_retest);
                tier90Anim.setVisibility(View.GONE);
            } else if (content.isBeforeVersionFlag()) {
                // 版本前的禁用状态
                tier90Layout.setEnabled(false);
                tier90Icon.setVisibility(View.VISIBLE);
                tier90Icon.setImageResource(R.drawable.kh_icon_gift_full_disable);
                tier90Anim.setVisibility(View.GONE);
            } else {
                // 解锁第二个档位
                if (autoPlay) {
                    tier80Layout.setVisibility(View.VISIBLE);
                    tier90Layout.setVisibility(View.GONE);
                    tier100Layout.setVisibility(View.VISIBLE);
                    ViewAnimUtils.fadeOut(getActivity(), tier80Layout);
                    ViewAnimUtils.fadeIn(getActivity(), tier90Layout);
                    ViewAnimUtils.fadeOut(getActivity(), tier100Layout);
                }
                tier90Layout.setEnabled(true);
                tier90Icon.setVisibility(View.GONE);
                tier90Anim.setVisibility(View.VISIBLE);
                if (box90Drawable != null && !tier90Anim.isAnimating()) {
                    tier90Anim.setImageDrawable(new SVGADrawable(box90Drawable));
                    tier90Anim.startAnimation();
                }
            }
        } else if (score >= 80) {
            // 80-89分 - 解锁第一个档位（80）
            tier80Layout.setVisibility(View.VISIBLE);
            tier90Layout.setVisibility(View.GONE);
            tier100Layout.setVisibility(View.GONE);
            
            if (isRetest) {
                // 重测模式
                tier80Layout.setEnabled(false);
                tier80Icon.setVisibility(View.VISIBLE);
                tier80Icon.setImageResource(R.drawable.kh_icon_gift_80_retest);
                tier80Anim.setVisibility(View.GONE);
            } else if (content.isBeforeVersionFlag()) {
                // 版本前的禁用状态
                tier80Layout.setEnabled(false);
                tier80Icon.setVisibility(View.VISIBLE);
                tier80Icon.setImageResource(R.drawable.kh_icon_gift_full_disable);
                tier80Anim.setVisibility(View.GONE);
            } else {
                // 解锁第一个档位
                if (autoPlay) {
                    tier80Layout.setVisibility(View.GONE);
                    tier90Layout.setVisibility(View.VISIBLE);
                    tier100Layout.setVisibility(View.VISIBLE);
                    ViewAnimUtils.fadeIn(getActivity(), tier80Layout);
                    ViewAnimUtils.fadeOut(getActivity(), tier90Layout);
                    ViewAnimUtils.fadeOut(getActivity(), tier100Layout);
                }
                tier80Layout.setEnabled(true);
                tier80Icon.setVisibility(View.GONE);
                tier80Anim.setVisibility(View.VISIBLE);
                if (box80Drawable != null && !tier80Anim.isAnimating()) {
                    tier80Anim.setImageDrawable(new SVGADrawable(box80Drawable));
                    tier80Anim.startAnimation();
                }
            }
        } else {
            // 80分以下 - 所有档位锁定
            tier80Layout.setVisibility(View.VISIBLE);
            tier90Layout.setVisibility(View.VISIBLE);
            tier100Layout.setVisibility(View.VISIBLE);
            
            tier80Layout.setEnabled(false);
            tier80Icon.setVisibility(View.VISIBLE);
            tier80Icon.setImageResource(R.drawable.kh_icon_gift_full_lock);
            tier80Anim.setVisibility(View.GONE);
            
            tier90Layout.setEnabled(false);
            tier90Icon.setVisibility(View.VISIBLE);
            tier90Icon.setImageResource(R.drawable.kh_icon_gift_full_lock);
            tier90Anim.setVisibility(View.GONE);
            
            tier100Layout.setEnabled(false);
            tier100Icon.setVisibility(View.VISIBLE);
            tier100Icon.setImageResource(R.drawable.kh_icon_gift_full_lock);
            tier100Anim.setVisibility(View.GONE);
        }
    }
    /**
     * 创建新的实例
     *
     * @param pageType       页面类型
     * @param assignmentId   作业ID
     * @param curriculumId   课程ID
     * @param curriculumType 课程类型
     * @param lessonId       课节ID
     * @param lessonNum      课节编号
     */
    public static TenTimuTikuAnswerResultFragment newInstance(int pageType,
                                                              String assignmentId, String curriculumId, String curriculumType,
                                                              String lessonId, int lessonNum) {
        // The keys here must match those read in initData; lessonNum and pageType are stored as
        // ints, the ids as strings.
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_TYPE, pageType);
        args.putString(ARG_ASSIGNMENT_ID, assignmentId);
        args.putString(ARG_CURRICULUM_ID, curriculumId);
        args.putString(ARG_CURRICULUM_TYPE, curriculumType);
        args.putString(ARG_LESSON_ID, lessonId);
        args.putInt(ARG_LESSON_NUM, lessonNum);
        TenTimuTikuAnswerResultFragment fragment = new TenTimuTikuAnswerResultFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Each animation is stopped with clear set to true, and the decoded entities are dropped,
        // so nothing keeps playing or holding frames after the view is gone.
        if(tier80Anim != null){
            tier80Anim.stopAnimation(true);
        }
        if(tier90Anim != null){
            tier90Anim.stopAnimation(true);
        }
        if(tier100Anim != null){
            tier100Anim.stopAnimation(true);
        }
        box80Drawable = null;
        box90Drawable = null;
        box100Drawable = null;
        // imageLoader and boxImage come from initializeViews; this cleanup runs before
        // super.onDestroyView.
        imageLoader.clear(boxImage);
        boxImage.setBackground(null);
        super.onDestroyView();
    }

    // 结果回调接口
    public interface ResultCallback {
        /**
         * The host implements these three actions; onShare takes a ShareInfo of the same type as
         * the shareInfo field.
         */
        void onPracticeClick();
        void onShare(ShareInfo shareInfo);
        void onReviewClick();
    }
}
