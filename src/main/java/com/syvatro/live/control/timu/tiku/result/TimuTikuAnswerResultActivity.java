/*
 * Shows the outcome of a finished question set and decides, from the page type, which header
 * variant, reward boxes and follow-up requests apply. Loading runs as a chain: loadUserThenResult
 * fetches the question template if none is cached, requestResult then asks for reward status
 * (skipped for types 9 and 10), and requestPageResult fetches the question list that lands in
 * onResultLoaded. An unfinished list sends the user to TimuTikuPagerActivity instead; a finished
 * one is reordered, stored in timuList, and bound to a grid adapter, the header views and an
 * optional teacher comment web view. The helper listeners and callbacks are each built with this
 * activity, which is why many members are package-visible rather than private. Page state such as
 * timuList, fromCache, animated and requested is shared across these methods, so anything reading
 * timuList must run after onResultLoaded.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.data.request.lesson.LessonMessageParams;
import com.synolor.common.model.point.PointBean;
import com.synolor.common.network.ApiClient;
import com.synolor.common.config.ApiUrls;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.event.RxEvents.TikuTimuReturnedEvent;
import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.personalmenu.QuestionTemplateCache;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.others.XpointGotDialog;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

import io.reactivex.Observable;

import java.util.Calendar;

public class TimuTikuAnswerResultActivity extends CommonActivity {

    private View statusBarView;

    private View headerView;
    private FrameLayout commentContainer;
    /**
     * Assigned only in onResultLoaded; updateStatusViews, the progress and box methods, bindData
     * and reportAccuracy all dereference it, so they must not run before a result has loaded.
     */
    TimuList timuList;
    String assignmentId;
    String partId;
    String curriculumId;
    /**
     * Read from the intent in initData, defaulting to 0; it selects the adapter, the header
     * variant, the title, which SVGA files are decoded and which network calls are made.
     */
    int pageType;
    int pageSubType;
    String lessonId;
    String curriculumType;

    /**
     * Decoded SVGA entities for the three reward boxes, filled asynchronously by the decoder
     * callbacks; updateBoxAnimations skips playback while one is still null, and onDestroy clears
     * all three.
     */
    SVGAVideoEntity animation80;
    SVGAVideoEntity animation90;
    SVGAVideoEntity animation100;
    /**
     * Copied from isFirst in onResultLoaded; when true the boxes show static icons, the progress
     * bar is set without animation, and reportAccuracy and requestExtraScore return without
     * calling the server.
     */
    boolean fromCache;

    private CommonTipsView tipsView;
    private GifTipsView gifTipsView;
    View statusView;
    RecyclerView recyclerView;
    View resultPanel;
    LImageRImageTitle titleBar;

    View wrongTimuContainer;
    View wrongTimuTip;
    private TextView wrongTimuTitle;
    CommentedTimuGridAdapter resultAdapter;
    TimuGridAdapter pageAdapter;
    /**
     * Set by the first reportAccuracy call so the accuracy reward is submitted at most once per
     * activity instance.
     */
    boolean requested;

    private View headerItemView;
    private ImageView resultIcon;

    private View progressView;
    TextView accuracyText;
    View box80;
    private ImageView box80Icon;
    private SVGAImageView box80Anim;
    View box90;
    private ImageView box90Icon;
    private SVGAImageView box90Anim;
    View box100;
    private ImageView box100Icon;
    private SVGAImageView box100Anim;

    ProgressBar progressBar;
    private View accuracyLayout;
    private TextView accuracyValue;

    private TextView correctHint;
    private View bottomLeftView;
    private View pendingDivider;
    private View bottomCenterView;
    private View statusLayout;
    private TextView statusText;
    private ViewStub scoreStub;
    private ConstraintLayout scoreLayout;

    private View commentHeaderView;
    private TextView toText;
    private TextView fromText;
    private TextView dateText;

    private BaseWebView commentWebView;

    /**
     * Flipped to true as soon as the progress animation starts, so any later
     * updateAccuracyProgress call draws the final state directly instead of animating again.
     */
    private boolean animated = false;

    /**
     * When true, reportNotice returns at once and no read-comment request is sent.
     */
    private boolean hasRead;

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timu_tiku_answer_result;
    }

    /**
     * Passes an empty reward text and a zero count, which fails the checks in onCreate, so no
     * reward dialog is shown.
     */
    public static void start(Context context,
                             int pageType,
                             int pageSubType,
                             String assignmentId,
                             String partId,
                             String curriculumId,
                             String curriculumType,
                             String lessonId) {
        start(context, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, "", 0);
    }

    public static void start(Context context,
                             int pageType,
                             int pageSubType,
                             String assignmentId,
                             String partId,
                             String curriculumId,
                             String curriculumType,
                             String lessonId,
                             String xpointGotText,
                             int xpointGotNum) {
        start(context, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, xpointGotText, xpointGotNum, false);

    }

    /**
     * The extra keys written here must match those read in initData and onCreate; hasRead defaults
     * to false in the shorter overloads.
     */
    public static void start(Context context,
                             int pageType,
                             int pageSubType,
                             String assignmentId,
                             String partId,
                             String curriculumId,
                             String curriculumType,
                             String lessonId,
                             String xpointGotText,
                             int xpointGotNum,
                             boolean hasRead) {
        Intent intent = new Intent(context, TimuTikuAnswerResultActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("pageSubType", pageSubType);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("partId", partId);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("curriculumType", curriculumType);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("xpointGotText", xpointGotText);
        intent.putExtra("xpointGotNum", xpointGotNum);
        intent.putExtra("hasRead", hasRead);
        context.startActivity(intent);
    }

    /**
     * Missing string extras come back as null, while the int extras default to 0 and hasRead
     * defaults to false.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", 0);
        pageSubType = intent.getIntExtra("pageSubType",0);
        assignmentId = intent.getStringExtra("assignmentId");
        partId = intent.getStringExtra("partId");
        curriculumId = intent.getStringExtra("curriculumId");
        curriculumType = intent.getStringExtra("curriculumType");
        lessonId = intent.getStringExtra("lessonId");
        hasRead = intent.getBooleanExtra("hasRead", false);
    }

    /**
     * Views are looked up first because initAdapter hands the inflated header views to the
     * adapter; the loading tips stay visible until the result panel or the error tips replace
     * them.
     */
    @Override
    public void initializeViews() {
        initViews();

        initAdapter();

        showGifTips();
    }

    /**
     * A single debounced listener is shared by the back button, the wrong-item container, its tip
     * and the three reward boxes.
     */
    private DebouncedClickListener clickListener = new ResultClickListener(this);

    private void initViews() {
        statusBarView = findViewById(R.id.status_bar);
        headerView = findViewById(R.id.layout_title);
        resultPanel = findViewById(R.id.result_panel);
        tipsView = (CommonTipsView) findViewById(R.id.tips_view);
        gifTipsView = (GifTipsView) findViewById(R.id.gif_tips_view);
        statusView = findViewById(R.id.status_view);
        titleBar = (LImageRImageTitle) findViewById(R.id.title_bar);
        recyclerView = (RecyclerView) findViewById(R.id.rv_result);
        wrongTimuContainer = findViewById(R.id.ll_wrong_item_container);
        wrongTimuTip = findViewById(R.id.iv_timu_wrong_tip);
        wrongTimuTitle = (TextView) findViewById(R.id.tv_wrong_item_num);

        // A total of 360 spans lets whole-number span sizes express many column counts; for
        // example, 72 spans per cell fits five cells in a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 360);
        layoutManager.setSpanSizeLookup(new ResultSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        // The view is inflated against the RecyclerView for layout params but not attached to it,
        // because it is passed to the adapter to be used as a header item.
        headerItemView = LayoutInflater.from(this).inflate(R.layout.item_result_header, recyclerView, false);
        resultIcon = (ImageView) headerItemView.findViewById(R.id.iv_result_accuracy);
        progressView = headerItemView.findViewById(R.id.rl_accuracy_progress_container);
        accuracyText = (TextView) headerItemView.findViewById(R.id.tv_accuracy);
        box80 = headerItemView.findViewById(R.id.rl_result_get_80_box);
        box80Icon  = (ImageView) headerItemView.findViewById(R.id.iv_result_get_80_box);
        box80Anim = (SVGAImageView) headerItemView.findViewById(R.id.svga_result_get_80_box);
        box90 = headerItemView.findViewById(R.id.rl_result_get_90_box);
        box90Icon = (ImageView) headerItemView.findViewById(R.id.iv_result_get_90_box);
        box90Anim = (SVGAImageView) headerItemView.findViewById(R.id.svga_result_get_90_box);
        box100 = headerItemView.findViewById(R.id.rl_result_get_100_box);
        box100Icon = (ImageView) headerItemView.findViewById(R.id.iv_result_get_100_box);
        box100Anim = (SVGAImageView) headerItemView.findViewById(R.id.svga_result_get_100_box);
        progressBar = (ProgressBar) headerItemView.findViewById(R.id.pb_accuracy);
        accuracyLayout = headerItemView.findViewById(R.id.ll_accuracy);
        accuracyValue = (TextView) headerItemView.findViewById(R.id.tv_accuracy_value);
        correctHint = (TextView) headerItemView.findViewById(R.id.tv_teacher_comment_hint);
        bottomLeftView = headerItemView.findViewById(R.id.left_end);
        pendingDivider = headerItemView.findViewById(R.id.status_divider);
        bottomCenterView = headerItemView.findViewById(R.id.center_end);
        statusLayout = headerItemView.findViewById(R.id.status_layout);
        statusText = (TextView) headerItemView.findViewById(R.id.status_text);
        // The stub is inflated lazily in updateStatusViews, and only for page types 14 and 15; the
        // inflated layout is then kept in scoreLayout.
        scoreStub = ((ViewStub)headerItemView.findViewById(R.id.stub_score));

        // This header is consumed only by CommentedTimuGridAdapter, so for page type 3 it is never
        // shown.
        commentHeaderView = LayoutInflater.from(this).inflate(R.layout.item_teacher_comment_header, recyclerView, false);
        toText = ((TextView)commentHeaderView.findViewById(R.id.tv_to));
        commentContainer = (FrameLayout)commentHeaderView.findViewById(R.id.fl_teacher_comment);
        fromText = ((TextView)commentHeaderView.findViewById(R.id.tv_from));
        dateText = ((TextView)commentHeaderView.findViewById(R.id.tv_date));

        // Page types 14 and 15 get a different title; bindData sets the same title again once data
        // arrives.
        if (pageType == 14
                || pageType == 15
        ) {
            titleBar.setTitle("答题情况");
        }
    }

    /**
     * On Lollipop and newer the status bar is translucent, so the top view is padded by the status
     * bar height and the title container grows by the same amount; on older versions both keep
     * their plain sizes.
     */
    private void initAdapter() {
        int height = ScreenUtils.getStatusBarHeight(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarView.setPadding(0, height, 0, 0);
            headerView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.timu_result_title_container_height) + height;
        } else {
            statusBarView.setPadding(0, ScreenUtils.dpToPx(this, 0), 0, 0);
            headerView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.timu_result_title_container_height);
        }

        // Page type 3 uses TimuGridAdapter without the comment header. All other types use
        // CommentedTimuGridAdapter.
        if (3 == pageType) {
            // The header view is the only header passed here, which matches the absence of a
            // teacher comment for this page type.
            pageAdapter = new TimuGridAdapter(this, pageType, assignmentId, partId,
                    curriculumId, curriculumType, lessonId, headerItemView, 3);
            recyclerView.setAdapter(pageAdapter);
        } else {
            resultAdapter = new CommentedTimuGridAdapter(this, pageType, pageSubType, assignmentId, partId,
                    curriculumId, curriculumType, lessonId, headerItemView, commentHeaderView, 5);
            recyclerView.setAdapter(resultAdapter);
        }
    }

    /**
     * Sends a read-comment notice only for page types 14 and 15 and only when hasRead is false;
     * the notice code string is picked by which of the two types is open.
     */
    private void reportNotice() {
        if (hasRead) {
            return;
        }
        if (14 == pageType || 15 == pageType) {
            Observable ob = ApiClient.getInstance().getAppService().getTutor().submitReadComment(
                    new LessonMessageParams(assignmentId, lessonId, 14 == pageType ? "NoticeRMCPG" : "NoticeCMCPG")
            );
            EventPostCallback callback = new EventPostCallback(this);
            ApiClient.subscribe(ob, callback);
            // The callback is registered along with its subscription, as with every request made
            // in this class.
            addRetrofitSubscriber(callback);
        }
    }

    /**
     * Chooses the header variant. Types 3 and 10 show an icon plus a percent text. Types 14 and 15
     * show the inflated score layout. Any other type with an item still to correct shows the happy
     * icon and a hint; types 1, 2 and 8 show the progress bar with reward boxes; the remaining
     * types show the percent text.
     */
    final void updateStatusViews() {
        if (3 != pageType && 10 != pageType) {
            if (15 != pageType && 14 != pageType) {
                if (timuList.hasToCorrectItem()) {
                    GlideLoader.fromActivity(this).displayResource(this, R.drawable.ic_answer_result_happy, resultIcon,
                            GlideLoader.noCacheOptions);
                    correctHint.setVisibility(View.VISIBLE);
                    onPlaceholder();
                } else if (1 != pageType && 2 != pageType && 8 != pageType) {
                    // Accuracy is truncated to a whole percent before it is compared, so a value
                    // of 0.609 becomes 60 and still counts as sad, while 0.61 becomes 61 and
                    // counts as happy.
                    if ((int) (timuList.getRightAccuary() * 100) <= 60) {
                        GlideLoader.fromActivity(this).displayResource(this, R.drawable.ic_answer_result_progress_sad, resultIcon, GlideLoader.noCacheOptions);
                    } else {
                        GlideLoader.fromActivity(this).displayResource(this, R.drawable.ic_answer_result_happy, resultIcon, GlideLoader.noCacheOptions);
                    }
                    accuracyLayout.setVisibility(View.VISIBLE);
                    updatePercentText();
                } else {
                    if ((int) (timuList.getRightAccuary() * 100) <= 60) {
                        GlideLoader.fromActivity(this).displayResource(this, R.drawable.ic_answer_result_progress_sad, resultIcon, GlideLoader.noCacheOptions);
                    } else {
                        GlideLoader.fromActivity(this).displayResource(this, R.drawable.ic_answer_result_happy, resultIcon, GlideLoader.noCacheOptions);
                    }
                    progressView.setVisibility(View.VISIBLE);
                    updateAccuracyProgress();
                }
            } else if (scoreStub != null) {
                if (scoreLayout == null) {
                    scoreLayout = (ConstraintLayout) scoreStub.inflate();
                }
                // A positive hand-in count picks the happy icon, while zero swaps the hint to the
                // not-handed-in text and shows it.
                if (timuList.getHasHandIn() > 0) {
                    GlideLoader.fromActivity(this).displayResource(this, R.drawable.ic_answer_result_happy, resultIcon, GlideLoader.noCacheOptions);
                } else {
                    GlideLoader.fromActivity(this).displayResource(this, R.drawable.ic_answer_result_progress_sad, resultIcon, GlideLoader.noCacheOptions);
                    correctHint.setText(getString(R.string.timu_not_hand_in));
                    correctHint.setVisibility(View.VISIBLE);
                }
                scoreStub.setVisibility(View.VISIBLE);
                updateScoreViews();
            }
        } else {
            if ((int) (timuList.getRightAccuary() * 100) <= 60) {
                GlideLoader.fromActivity(this).displayResource(this, R.drawable.ic_answer_result_progress_sad, resultIcon, GlideLoader.noCacheOptions);
            } else {
                GlideLoader.fromActivity(this).displayResource(this, R.drawable.ic_answer_result_happy, resultIcon, GlideLoader.noCacheOptions);
            }
            accuracyLayout.setVisibility(View.VISIBLE);
            updatePercentText();
        }

        // The bottom status row is always shown; types 3 and 10 hide the divider and use the first
        // label, while all other types keep the divider and use the second label.
        if (3 == pageType || 10 == pageType) {
            pendingDivider.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            statusText.setText("未做");
        } else {
            pendingDivider.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            statusText.setText("待批改");
        }
    }

    /**
     * width is the screen width minus 60dp, and progressW is that width minus two 63dp box areas.
     * On a 1080px screen at density 3, width is 900 and progressW is 522. At 40% accuracy the bar
     * becomes 522/900 × 0.5, or 29; at 90% it becomes 0.58 + 378/900 × 0.5, or 79.
     */
    private void updateAccuracyProgress() {
        int width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 60);
        int progressW = width - ScreenUtils.dpToPx(this, 2 * 63);
        int currentAccuracy = (int) (timuList.getRightAccuary() * 100);
        // The static path is used when the animation already ran, when accuracy is below any box
        // tier, when data came from cache, or when the before-version flag is set; only the
        // remaining case animates.
        if (animated || currentAccuracy < 80 || fromCache || timuList.isBeforeVersionFlag()) {
            updateBoxAnimations(currentAccuracy, false);
            accuracyText.setText(currentAccuracy + "%");
            float processW;
            // up to 80% fills the part before the boxes, above 80% the rest
            if (currentAccuracy < 80) {
                // Accuracy up to 80% fills the part of the bar before the boxes in proportion to
                // value/80; above that, the remaining 20 points spread across the box area.
                processW = progressW * 1.0f / width * (currentAccuracy / 80f);
            } else {
                processW = progressW * 1.0f / width + ((width - progressW) * 1.0f / width * ((currentAccuracy - 80) / 20f));
            }
            progressBar.setProgress((int) (processW * 100));
        } else {
            // The boxes are reset to the below-80 state before animating, and the listeners
            // receive the same widths so each frame can use the same mapping.
            updateBoxAnimations(0, false);
            // The flag is set before start so a re-entrant call during the animation takes the
            // static path.
            animated = true;
            ValueAnimator animator = ValueAnimator.ofInt(0, currentAccuracy);
            // The value animator runs from 0 to the accuracy percent over 500ms.
            animator.setDuration(500);
            animator.addUpdateListener(new ScoreAnimatorUpdateListener(this, progressW, width));
            animator.addListener(new AnimationEndListener(this, currentAccuracy));
            animator.start();
        }
    }

    /**
     * The value is truncated to a whole percent just as the progress path does, so 0.999 is shown
     * as 99%.
     */
    private void updatePercentText() {
        int currentAccuracy = (int) (timuList.getRightAccuary() * 100);
        accuracyValue.setText(currentAccuracy + "%");
    }

    /**
     * Shows only the box for the highest tier reached (100, 90 or 80). A cached result shows that
     * tier's available icon disabled, the before-version flag shows a disabled icon, and otherwise
     * the box is enabled and plays its SVGA animation. Below 80, all three boxes appear disabled
     * with the unavailable icon.
     */
    void updateBoxAnimations(int currentAccuracy, boolean isAnimEnd) {
        if (currentAccuracy >= 100) {
            box80.setVisibility(View.GONE);
            box90.setVisibility(View.GONE);
            box100.setVisibility(View.VISIBLE);
            if (!fromCache) {
                if (timuList.isBeforeVersionFlag()) {
                    box100.setEnabled(false);
                    box100Icon.setVisibility(View.VISIBLE);
                    box100Icon.setImageResource(R.drawable.ic_answer_result_box_100_before);
                    box100Anim.setVisibility(View.GONE);
                } else {
                    // At the end of the animation the other boxes are made visible again so they
                    // can be passed to fadeOut while this tier's box is passed to fadeIn.
                    if (isAnimEnd) {
                        box80.setVisibility(View.VISIBLE);
                        box90.setVisibility(View.VISIBLE);
                        box100.setVisibility(View.GONE);
                        ViewAnimUtils.fadeOut(this, box80);
                        ViewAnimUtils.fadeOut(this, box90);
                        ViewAnimUtils.fadeIn(this, box100);
                    }
                    box100.setEnabled(true);
                    box100Icon.setVisibility(View.GONE);
                    box100Anim.setVisibility(View.VISIBLE);
                    // Playback starts only once the entity has been decoded and the view is not
                    // already playing, so repeated calls do not restart it.
                    if (animation100 != null && !box100Anim.isAnimating()) {
                        com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(animation100);
                        box100Anim.setImageDrawable(drawable);
                        box100Anim.startAnimation();
                    }
                }
            } else {
                box100.setEnabled(false);
                box100Icon.setVisibility(View.VISIBLE);
                box100Icon.setImageResource(R.drawable.ic_answer_result_box_100_available);
                box100Anim.setVisibility(View.GONE);
            }
        } else if (currentAccuracy >= 90) {
            box80.setVisibility(View.GONE);
            box90.setVisibility(View.VISIBLE);
            box100.setVisibility(View.GONE);
            if (!fromCache) {
                if (timuList.isBeforeVersionFlag()) {
                    box90.setEnabled(false);
                    box90Icon.setVisibility(View.VISIBLE);
                    box90Icon.setImageResource(R.drawable.ic_answer_result_box_100_before);
                    box90Anim.setVisibility(View.GONE);
                } else {
                    // Same end-of-animation handover as the 100 tier, with box90 as the box that
                    // fades in.
                    if (isAnimEnd) {
                        box80.setVisibility(View.VISIBLE);
                        box90.setVisibility(View.GONE);
                        box100.setVisibility(View.VISIBLE);
                        ViewAnimUtils.fadeOut(this, box80);
                        ViewAnimUtils.fadeIn(this, box90);
                        ViewAnimUtils.fadeOut(this, box100);
                    }
                    box90.setEnabled(true);
                    box90Icon.setVisibility(View.GONE);
                    box90Anim.setVisibility(View.VISIBLE);
                    if (animation90 != null && !box90Anim.isAnimating()) {
                        com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(animation90);
                        box90Anim.setImageDrawable(drawable);
                        box90Anim.startAnimation();
                    }
                }
            } else {
                box90.setEnabled(false);
                box90Icon.setVisibility(View.VISIBLE);
                box90Icon.setImageResource(R.drawable.ic_answer_result_box_90_available);
                box90Anim.setVisibility(View.GONE);
            }
        } else if (currentAccuracy >= 80) {
            box80.setVisibility(View.VISIBLE);
            box90.setVisibility(View.GONE);
            box100.setVisibility(View.GONE);
            if (!fromCache) {
                if (timuList.isBeforeVersionFlag()) {
                    box80.setEnabled(false);
                    box80Icon.setVisibility(View.VISIBLE);
                    box80Icon.setImageResource(R.drawable.ic_answer_result_box_100_before);
                    box80Anim.setVisibility(View.GONE);
                } else {
                    // Same handover for the 80 tier; box80 is hidden first and then passed to
                    // fadeIn.
                    if (isAnimEnd) {
                        box80.setVisibility(View.GONE);
                        box90.setVisibility(View.VISIBLE);
                        box100.setVisibility(View.VISIBLE);
                        ViewAnimUtils.fadeIn(this, box80);
                        ViewAnimUtils.fadeOut(this, box90);
                        ViewAnimUtils.fadeOut(this, box100);
                    }
                    box80.setEnabled(true);
                    box80Icon.setVisibility(View.GONE);
                    box80Anim.setVisibility(View.VISIBLE);
                    if (animation80 != null && !box80Anim.isAnimating()) {
                        com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(animation80);
                        box80Anim.setImageDrawable(drawable);
                        box80Anim.startAnimation();
                    }
                }
            } else {
                box80.setEnabled(false);
                box80Icon.setVisibility(View.VISIBLE);
                box80Icon.setImageResource(R.drawable.ic_answer_result_box_80_available);
                box80Anim.setVisibility(View.GONE);
            }
        } else {
            box80.setVisibility(View.VISIBLE);
            box90.setVisibility(View.VISIBLE);
            box100.setVisibility(View.VISIBLE);
            box80.setEnabled(false);
            box80Icon.setVisibility(View.VISIBLE);
            box80Icon.setImageResource(R.drawable.ic_answer_result_box_unavailable);
            box80Anim.setVisibility(View.GONE);
            box90.setEnabled(false);
            box90Icon.setVisibility(View.VISIBLE);
            box90Icon.setImageResource(R.drawable.ic_answer_result_box_unavailable);
            box90Anim.setVisibility(View.GONE);
            box100.setEnabled(false);
            box100Icon.setVisibility(View.VISIBLE);
            box100Icon.setImageResource(R.drawable.ic_answer_result_box_unavailable);
            box100Anim.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early unless the score stub has been inflated. Whole numbers drop their decimal
     * part, so 95.0 is shown as 95 while 92.5 stays 92.5; the total is formatted the same way into
     * the score string resource.
     */
    private void updateScoreViews() {
        if (scoreLayout == null) {
            return;
        }
        double totalScore = timuList.getTotalScore();
        if (timuList.getHasHandIn() > 0) {
            double score = timuList.getStuScore();
            ((TextView)scoreLayout.findViewById(R.id.tv_custom_score))
                    .setText(score % 1.0 == 0.0 ? ((int)score + "") : (score + ""));
        } else {
            scoreLayout.findViewById(R.id.tv_custom_score).setVisibility(View.GONE);
            scoreLayout.findViewById(R.id.tv_score_unit).setVisibility(View.GONE);
            scoreLayout.findViewById(R.id.tv_pending).setVisibility(View.GONE);
        }
        ((TextView)scoreLayout.findViewById(R.id.tv_total_score))
                .setText(getResources().getString(R.string.score_d, totalScore % 1.0 == 0.0 ? ((int)totalScore + "") : totalScore + ""));
    }

    /**
     * showGifTips, showErrorTips and showResultPanel are mutually exclusive states; each one sets
     * the header background and toggles the gif tips, the error tips and the result panel so that
     * only one of them is visible.
     */
    final void showGifTips() {
        headerView.setBackgroundResource(R.drawable.shape_timu_result_pager_title_container_bg);
        statusView.setVisibility(View.GONE);
        gifTipsView.showGifWithDelay(R.drawable.ic_timu_loading, getString(R.string.timu_data_fetching));
        tipsView.setVisibility(View.GONE);
        resultPanel.setVisibility(View.GONE);
    }

    final void showErrorTips() {
        headerView.setBackgroundResource(R.drawable.shape_timu_result_pager_title_container_bg);
        statusView.setVisibility(View.GONE);
        gifTipsView.hide();
        resultPanel.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setTips(R.drawable.dataempty_icon_wangluowufa, getString(R.string.empty_final_result), getString(R.string.pager_retry));
        // The retry button gets its own listener, separate from the shared debounced one.
        tipsView.getButtonTextView().setOnClickListener(new RestartClickListener(this));
    }

    private void showResultPanel() {
        headerView.setBackgroundResource(R.drawable.shape_timu_title_container_bg);
        statusView.setVisibility(View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.GONE);
        resultPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Loading and SVGA decoding start right after super.onCreate and depend on pageType having
     * already been read. The reward dialog is shown only on a fresh create with non-empty text and
     * a positive count, so restoring saved state does not show it again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUserThenResult();
        loadSvgaAnimations();
        String xpointText = getIntent().getStringExtra("xpointGotText");
        int xpointNum = getIntent().getIntExtra("xpointGotNum", 0);
        if (savedInstanceState == null && !TextUtils.isEmpty(xpointText) && xpointNum > 0) {
            XpointGotDialog.show3(this, xpointNum, xpointText);
        }
    }

    /**
     * The SVGA views are stopped with clearing before their entities are released, and the comment
     * web view is destroyed and detached from its container before the reference is dropped.
     */
    @Override
    protected void onDestroy() {
        if (box80Anim != null) {
            box80Anim.stopAnimation(true);
        }
        if (box90Anim != null) {
            box90Anim.stopAnimation(true);
        }
        if (box100Anim != null) {
            box100Anim.stopAnimation(true);
        }
        animation80 = null;
        animation90 = null;
        animation100 = null;
        if (commentWebView != null) {
            commentWebView.destroyView();
            commentContainer.removeAllViews();
            commentWebView = null;
        }
        super.onDestroy();
    }

    /**
     * The scroll listener is given the activity so it can react to list scrolling.
     */
    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        wrongTimuContainer.setOnClickListener(clickListener);
        wrongTimuTip.setOnClickListener(clickListener);
        box100.setOnClickListener(clickListener);
        box90.setOnClickListener(clickListener);
        box80.setOnClickListener(clickListener);
        recyclerView.addOnScrollListener(new ResultRecyclerScrollListener(this));
    }

    @Override
    protected String getLogTag() {
        return "TimuTikuAnswerResultActivity";
    }

    /**
     * A cached question template lets the chain skip straight to requestResult; otherwise the
     * template is fetched first through QuestionTemplateCallback.
     */
    final void loadUserThenResult() {
        if (QuestionTemplateCache.getQuestionTemplate(getApplicationContext()) == null) {
            Observable ob = ApiClient.getInstance().getLoginService()
                    .timuApi(ApiUrls.getResourceBaseUrl())
                    .loadQuestionTemplate(ApiUrls.getTemplateFileName());
            QuestionTemplateCallback callback = new QuestionTemplateCallback(this);
            ApiClient.subscribe(ob, callback);
            addRetrofitSubscriber(callback);
        } else {
            requestResult();
        }
    }

    /**
     * Types 9 and 10 skip the reward-status call and request the page result directly with isFirst
     * false. Other types send getSubTypeCode, which is -1 for any type it does not list.
     */
    final void requestResult() {
        if (10 != pageType && 9 != pageType) {
            Observable ob = ApiClient.getInstance().getAppService().getLesson().getRewardStatus(lessonId, partId, getSubTypeCode());
            RewardStatusCallback callback = new RewardStatusCallback(this);
            ApiClient.subscribe(ob, callback);
            addRetrofitSubscriber(callback);
        } else {
            requestPageResult(false);
        }
    }

    /**
     * isFirst is only forwarded to the callback here; for type 9 with a positive subtype the
     * schedule endpoint is used, and all other cases use the question API.
     */
    void requestPageResult(boolean isFirst) {
        if (isSpecialPage()) {
            Observable ob =
                    ApiClient.getInstance().getAppService()
                            .getSchedule().getQuestions(pageType, pageSubType, assignmentId,
                            partId, lessonId, null);
            SpecialPageTimuListCallback callback = new SpecialPageTimuListCallback(this, isFirst);
            ApiClient.subscribe(ob, callback);
            addRetrofitSubscriber(callback);
        } else {
            Observable ob =
                    ApiClient.getInstance().getApiService()
                            .questionApi().fetchQuestions(pageType, assignmentId,
                            partId, lessonId, null);
            TimuListCallback callback = new TimuListCallback(this, isFirst);
            ApiClient.subscribe(ob, callback);
            addRetrofitSubscriber(callback);
        }
    }

    /**
     * Teacher comments on each entry and on the list are passed through TimuHtmlRenderer before
     * any view sees them.
     */
    void onResultLoaded(TimuList data, boolean isFirst) {
        for (TimuStatusEntity entity : data.getTimuList()) {
            entity.setTeacherComment(TimuHtmlRenderer.renderStem(getApplicationContext(), entity.getTeacherComment()));
        }
        if (data.getTeacherComment() != null) {
            data.getTeacherComment().setContent(
                    TimuHtmlRenderer.renderStem(getApplicationContext(), data.getTeacherComment().getContent()));
        }
        // move each sub question right behind the nearest earlier entry with the same tiku id
        int length = data.getTimuList().size();
        // For example, [A(t1), B(t2), C(sub, t1)] reaches i=2, scans back past B, matches A at
        // j=0, and moves C to index 1, giving [A, C, B]. An entry whose tiku id has no earlier
        // match stays in place, and index 0 is never moved.
        for (int i = 1; i < length; i++) {
            if (!TextUtils.isEmpty(data.getTimuList().get(i).getSubQuestionId())) {
                String tikuId = data.getTimuList().get(i).getTikuId();
                for (int j = i - 1; j >= 0; j--) {
                    if (!TextUtils.isEmpty(data.getTimuList().get(j).getTikuId())
                            && data.getTimuList().get(j).getTikuId().equals(tikuId)) {
                        int index = j + 1;
                        // When the match is the entry directly before, the sub question is already
                        // in place and is not moved.
                        if (i != index) {
                            TimuStatusEntity timuStatusEntity = data.getTimuList().remove(i);
                            data.getTimuList().add(index, timuStatusEntity);
                        }
                        break;
                    }
                }
            }
        }
        timuList = data;
        // isFirst is stored as fromCache here, which later suppresses the reward submissions and
        // the box animations.
        fromCache = isFirst;
        // An unfinished set opens the pager at position 0 and closes this screen, so no result
        // panel is shown and no notice is sent.
        if (!timuList.isFinished()) {
            TimuTikuPagerActivity.start(this, pageType, pageSubType, assignmentId, partId, curriculumId,
                    curriculumType, lessonId, 0, false, false);
            finish();
            return;
        }

        showResultPanel();
        bindData();
        reportNotice();
    }

    /**
     * The list is given to the adapter before the header views are updated, and
     * notifyDataSetChanged runs last so the redrawn rows and header reflect both.
     */
    private void bindData() {
        if (3 == pageType) {
            pageAdapter.setTimuList(timuList);
            updateStatusViews();
            pageAdapter.notifyDataSetChanged();
        } else {
            resultAdapter.setTimuList(timuList);
            updateStatusViews();

            // A teacher comment can exist only on the commented adapter, so page type 3 never
            // binds one.
            if (resultAdapter.hasTeacherComment()) {
                bindTeacherComment();
            }

            resultAdapter.notifyDataSetChanged();
        }

        if (pageType == 15
                || pageType == 14) {
            titleBar.setTitle("答题情况");
        }

        // An empty wrong list switches the container to the all-right background with white text.
        // Otherwise types 14 and 15 show the wrong tip only when something was handed in, while
        // all other types always show it.
        if (timuList.getWrongTimuList().isEmpty()) {
            wrongTimuTip.setVisibility(View.GONE);
            wrongTimuContainer.setBackgroundResource(R.drawable.ic_timu_result_all_right);
            wrongTimuTitle.setTextColor(Color.WHITE);
        } else {
            if (pageType == 15 || pageType == 14) {
                wrongTimuTip.setVisibility(timuList.getHasHandIn() > 0 ? View.VISIBLE : View.GONE);
            } else {
                wrongTimuTip.setVisibility(View.VISIBLE);
            }
            wrongTimuContainer.setBackgroundResource(R.drawable.ic_timu_result_have_wrong);
            wrongTimuTitle.setTextColor(getResources().getColor(R.color.orange));
        }

        // The colour uses the same truncated 60% threshold as the icons, and any item still to
        // correct also counts as the positive colour.
        int accuracy = (int) (timuList.getRightAccuary() * 100);
        if (timuList.hasToCorrectItem() || accuracy > 60) {
            statusView.setBackgroundColor(Color.parseColor("#ECB348"));
        } else {
            statusView.setBackgroundColor(Color.parseColor("#BABAB5"));
        }

        // Only page type 3 submits the extra-score request after binding.
        if (3 == pageType) {
            requestExtraScore();
        }
    }

    /**
     * The date is stored in seconds, so it is multiplied by 1000 for Calendar, which uses the
     * device's default time zone; for example, 1,500,000,000 becomes 1,500,000,000,000 ms. The
     * month is zero-based, hence the +1.
     */
    private void bindTeacherComment() {
        toText.setText("To: " + (UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getStudent().getName() + "同学" : ""));
        fromText.setText("From: " + timuList.getTeacherComment().getTeacherName() + "老师");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) (timuList.getTeacherComment().getDate() * 1000.0));
        dateText.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE)
        + "日");
        // Any previous web view is destroyed and the container cleared, so at most one comment web
        // view exists at a time; the new one uses the application context.
        if (commentWebView != null) {
            commentWebView.destroyView();
        }
        commentContainer.removeAllViews();
        commentWebView = new BaseWebView(getApplicationContext());
        commentContainer.addView(commentWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        commentWebView.setHtml(timuList.getTeacherComment().getContent());
    }

    /**
     * Maps page types 1, 2, 3 and 8 to the codes sent with reward requests; every other type
     * returns -1.
     */
    private int getSubTypeCode() {
        switch (pageType) {
            case 1:
                return 35;
            case 2:
                return 38;
            case 3:
                return 36;
            case 8:
                return 46;
            default:
                return -1;
        }
    }

    /**
     * Cached results and repeat calls do nothing; otherwise the raw fraction from getRightAccuary
     * is sent once with the page's sub type code.
     */
    final void reportAccuracy() {
        if (fromCache) {
            return;
        }
        if (requested) {
            return;
        }
        requested = true;
        PointBean pointBean = new PointBean(lessonId, partId, getSubTypeCode(), timuList.getRightAccuary());
        Observable ob = ApiClient.getInstance().getAppService().getLesson().submitCurriculumReward(pointBean);
        AnswerRewardCallback callback = new AnswerRewardCallback(this);
        ApiClient.subscribe(ob, callback);
        addRetrofitSubscriber(callback);
    }

    /**
     * Only page type 9 with a positive subtype uses the schedule endpoint in requestPageResult.
     */
    private boolean isSpecialPage() {
        if (pageType == 9) {
            return pageSubType > 0;
        }
        return false;
    }

    /**
     * The fixed code 36 equals getSubTypeCode for page type 3, the only type that reaches this
     * method, and no accuracy is sent.
     */
    private void requestExtraScore() {
        if (fromCache) {
            return;
        }
        PointBean pointBean = new PointBean(lessonId, partId, 36, null);
        Observable ob = ApiClient.getInstance().getAppService().getLesson().submitCurriculumReward(pointBean);
        XpointGotCallback callback = new XpointGotCallback(this);
        ApiClient.subscribe(ob, callback);
        addRetrofitSubscriber(callback);
    }

    /**
     * Types 3, 9 and 10 decode nothing, and the 100 box is decoded for every other type. The 90
     * and 80 files are decoded only for types 1, 2 and 8, the same types that show the progress
     * bar. Decoding is asynchronous, and each callback receives this activity.
     */
    private void loadSvgaAnimations() {
        if (3 == pageType
                || 10 == pageType
                || 9 == pageType) {
            return;
        }
        com.opensource.svgaplayer.SVGAParser loader = new com.opensource.svgaplayer.SVGAParser(this);
        loader.decodeFromAssets("anim/answer_result_box_get_100.svga", new AccuracyAnim100Callback(this));
        if (1 == pageType
                || 2 == pageType
                || 8 == pageType) {
            loader.decodeFromAssets("anim/answer_result_box_get_90.svga", new AccuracyAnim90Callback(this));
            loader.decodeFromAssets("anim/answer_result_box_get_80.svga", new AccuracyAnim80Callback(this));
        }
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Closes this screen only when the event's page type and subtype both match the ones it
        // was opened with.
        subscribeEvent(TikuTimuReturnedEvent.class, partResetEvent -> {
            if (partResetEvent.getPageType() == pageType
                    && partResetEvent.getPageSubType() == pageSubType) {
                finish();
            }
        });
    }

    private void onPlaceholder() {
    }
}
