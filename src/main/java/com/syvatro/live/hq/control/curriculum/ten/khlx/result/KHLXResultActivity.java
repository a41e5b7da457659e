/*
 * Shows the result of one after-class practice assignment. It fetches the exercise detail by
 * assignment id, then uses the detail's status to fill and reveal one of two scrollable pages that
 * share one layout. Status 1 selects the first page: the submitted answer, an optional answer key
 * and a share button. Any other status selects the second page, which adds a grade badge,
 * corrected photos and a teacher comment with voice recordings. The loaded detail sits in one
 * field that every scroll, record, video and progress callback reads and branches on. Voice
 * playback uses one lazily created media player whose callbacks run a one-second progress timer
 * and reset whichever record list is playing, while videos open in a fullscreen player.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.hq.network.bean.response.AfterClassExerciseDetailResp;
import com.synolor.common.hq.network.bean.response.AppTenStudentAfterClsExerciseDetailVO;
import com.synolor.common.hq.network.bean.response.EnglishModuleAnswerDetailVo;
import com.synolor.common.hq.network.bean.response.PhotoQuestionVo;
import com.synolor.common.hq.network.bean.response.PhotoVO;
import com.synolor.common.hq.network.bean.response.VideoVo;
import com.synolor.common.hq.network.bean.response.VoiceVo;
import com.synolor.common.hq.network.retrofit.KRetrofitHq;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.synolor.framework.widget.scroll.SimpleListenerScrollView;
import com.syvatro.live.R;
import com.syvatro.live.hq.control.curriculum.ten.khlx.share.TenKHLXPGShareActivity;
import com.syvatro.live.hq.control.curriculum.ten.khlx.widget.KHLXResultView;
import com.syvatro.live.hq.control.curriculum.ten.khlx.widget.KHLXTimuView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Both pages live in the layout at the same time, and only visibility and alpha decide which one
 * is seen. So each show* method sets the whole group of tip views, titles and scroll views
 * explicitly instead of changing only what differs from the previous state.
 */
public class KHLXResultActivity extends CommonActivity {

    private static final String TAG = "KHLXResultActivity";
    /**
     * Intent extra keys; start writes them and initData reads them back, so the two must stay in
     * step.
     */
    private static final String EXTRA_ASSIGNMENT_ID = "assignmentId";
    private static final String EXTRA_PAGE_FROM = "pageFrom";

    /**
     * Kept as a string from the intent and only turned into a number in loadData, where
     * Integer.valueOf throws if it is null or not a decimal integer.
     */
    private String assignmentId;

    /**
     * Read from the intent and written to the log; nothing else in this class reads it.
     */
    private String pageFrom;

    /**
     * Null until the first successful load. Its status (1 or otherwise) picks the page, and every
     * listener checks it before acting, because callbacks can arrive before data exists.
     */
    private AppTenStudentAfterClsExerciseDetailVO exerciseDetail;

    /**
     * Status bar backdrop used by both pages; its alpha follows the collapsed title bar so the two
     * fade in together during scrolling.
     */
    private View firstPageStatusBarBg;
    private LImageRTextTitle firstPageTitle;
    /**
     * Collapsed title bar that both scroll listeners fade in; its back arrow also finishes the
     * activity, and its title text is the course title set in showFirstPage or showSecondPage.
     */
    private LImageRTextTitle secondPageTitle;
    private GifTipsView gifTipsView;
    private CommonTipsView commonTipsView;
    private SimpleListenerScrollView firstPageScrollView;
    private SimpleListenerScrollView secondPageScrollView;


    //首页
    private ImageView firstPageTopBgView;
    private View firstPageStatusBarView;
    private ImageView firstPageGoodView;
    private View firstPageShareView;
    private KHLXTimuView firstPageTimuView;
    private KHLXResultView firstPageStudentResultView;
    private KHLXResultView firstPageSolutionResultView;

    //二页
    private ImageView secondPageTopBgView;
    private View secondPageStatusBarView;
    private ImageView secondPageLevelView;
    private KHLXTimuView secondPageTimuView;
    private KHLXResultView secondPageStudentResultView;
    private KHLXResultView secondPageSolutionResultView;
    private View secondPageTopLineView;
    private View teacherSaidLayout;
    private TextView teacherSaidTextView;
    private View teacherSaidMarginView;
    private RecyclerView teacherSaidRecyclerView;


    /**
     * Adapter for the teacher's correction voices. It is created only in bindSecondPage when
     * correction voices exist, so elsewhere it may still be null.
     */
    private KHLXResultRecordAdapter recordAdapter;

    /**
     * Scroll offset in pixels at which the collapsed title starts to fade in, and the distance
     * over which it goes from transparent to opaque; both are set in initializeViews from the
     * status bar and title bar heights.
     */
    private int firstPageScrollThreshold;
    private int firstPageScrollRange;
    private int secondPageScrollThreshold;
    private int secondPageScrollRange;

    /**
     * Created on first playback by ensurePlayer and shared by every voice list, so starting one
     * recording replaces whatever was playing; released in onDestroy.
     */
    private MediaPlayerProxy mediaPlayer;
    private MediaPlayerProxy.IMediaPlayerProxyListener mediaPlayerListener;

    /**
     * Handle to the one-second progress ticker started in onStarted; cancelProgressTimer disposes
     * it so that at most one ticker runs.
     */
    private Disposable progressDisposable;


    /**
     * Entry point for other screens; assignmentId must be a numeric string, because loadData
     * parses it with Integer.valueOf.
     */
    public static void start(Context context, String assignmentId, String fromPage) {
        Intent starter = new Intent(context, KHLXResultActivity.class);
        starter.putExtra(EXTRA_ASSIGNMENT_ID, assignmentId);
        starter.putExtra(EXTRA_PAGE_FROM, fromPage);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hq_khlx_activity_result;
    }

    @Override
    protected String getStatisticTag() {
        return TAG;
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Only reads the extras; no network or view work happens here.
        Intent intent = getIntent();
        assignmentId = intent.getStringExtra(EXTRA_ASSIGNMENT_ID);
        pageFrom = intent.getStringExtra(EXTRA_PAGE_FROM);
        KLog.i(TAG, "initData mAssignmentId:" + assignmentId + "  mPageFrom:" + pageFrom, false);
    }

    @Override
    protected void initializeViews() {
        firstPageStatusBarBg = (View) findViewById(R.id.mStatusBarView);
        firstPageTitle = (LImageRTextTitle) findViewById(R.id.mLImageRTextTitle);
        secondPageTitle = (LImageRTextTitle) findViewById(R.id.mChangeLImageRTextTitle);
        gifTipsView = (GifTipsView) findViewById(R.id.mGifTipsView);
        commonTipsView = (CommonTipsView) findViewById(R.id.mCommonTipsView);
        firstPageScrollView = (SimpleListenerScrollView) findViewById(R.id.mFirstPageSv);
        secondPageScrollView = (SimpleListenerScrollView) findViewById(R.id.mSecondPageSv);

        //首页
        firstPageTopBgView = (ImageView) findViewById(R.id.mFirstPageTopBgIv);
        firstPageStatusBarView = (View) findViewById(R.id.mFirstPageStatusBarView);
        firstPageGoodView = (ImageView) findViewById(R.id.mFirstPageGoodIv);
        firstPageShareView = (View) findViewById(R.id.mFirstPageToShareIv);
        firstPageTimuView = (KHLXTimuView) findViewById(R.id.mFirstPageKHLXTimuView);
        firstPageStudentResultView = (KHLXResultView) findViewById(R.id.mFirstPageKHLXStudentResultView);
        firstPageSolutionResultView = (KHLXResultView) findViewById(R.id.mFirstPageKHLXSolutionResultView);

        //二页
        secondPageTopBgView = (ImageView) findViewById(R.id.mSecondPageTopBgIv);
        secondPageStatusBarView = (View) findViewById(R.id.mSecondPageStatusBarView);
        secondPageLevelView = (ImageView) findViewById(R.id.mSecondPageLevelIv);
        secondPageTimuView = (KHLXTimuView) findViewById(R.id.mSecondPageKHLXTimuView);
        secondPageStudentResultView = (KHLXResultView) findViewById(R.id.mSecondPageKHLXStudentResultView);
        secondPageSolutionResultView = (KHLXResultView) findViewById(R.id.mSecondPageKHLXSolutionResultView);
        secondPageTopLineView = (View) findViewById(R.id.mSecondPageTopLineView);
        teacherSaidLayout = (View) findViewById(R.id.mSecondPageTeacherSaidCL);
        teacherSaidTextView = (TextView) findViewById(R.id.mSecondPageTeacherSaidContentTv);
        teacherSaidMarginView = (View) findViewById(R.id.mSecondPageTeacherSaidRecordTopMarginView);
        teacherSaidRecyclerView = (RecyclerView) findViewById(R.id.mSecondPageTeacherSaidRecordRv);

        // The content draws under a transparent status bar (see getStatusBarColor and
        // isContentFillStatusbar), so three spacer views are sized to the status bar height to
        // keep titles and headers below it.
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) firstPageStatusBarBg.getLayoutParams();
        params.height = statusBarHeight;
        firstPageStatusBarBg.setLayoutParams(params);

        ConstraintLayout.LayoutParams firstStatusParams = (ConstraintLayout.LayoutParams) firstPageStatusBarView.getLayoutParams();
        firstStatusParams.height = statusBarHeight;
        firstPageStatusBarView.setLayoutParams(firstStatusParams);

        ConstraintLayout.LayoutParams secondStatusParams = (ConstraintLayout.LayoutParams) secondPageStatusBarView.getLayoutParams();
        secondStatusParams.height = statusBarHeight;
        secondPageStatusBarView.setLayoutParams(secondStatusParams);

        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

        // Example: a 72px status bar and a 144px title bar give a threshold of 216px and a fade
        // range of 144px.
        firstPageScrollThreshold = statusBarHeight + titleHeight;
        firstPageScrollRange = titleHeight;

        // The second page starts its fade 10dp sooner. At density 3 that is 30px, so with the same
        // bars the threshold becomes 186px.
        secondPageScrollThreshold = statusBarHeight + titleHeight - DisplayUtil.dp2px(this, 10.0F);
        secondPageScrollRange = titleHeight;
    }

    /**
     * One shared click handler compares the clicked view by identity; OnSingleClickListener is
     * used for all three targets so each goes through the same path.
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == firstPageTitle.getLeftImageView() || v == secondPageTitle.getLeftImageView()) {
                handleBackClick();
            } else if (v == firstPageShareView) {
                openShare();
            }
        }
    };


    @Override
    protected void setViewListeners() {
        firstPageTitle.getLeftImageView().setOnClickListener(singleClickListener);

        secondPageTitle.getLeftImageView().setOnClickListener(singleClickListener);

        firstPageShareView.setOnClickListener(singleClickListener);

        firstPageScrollView.setListener(firstPageScrollListener);

        secondPageScrollView.setListener(secondPageScrollListener);

        firstPageTimuView.setLisetner(firstPageTimuListener);

        secondPageTimuView.setLisetner(secondPageTimuListener);
    }


    /**
     * Fades the collapsed title and status bar backdrop in as the first page scrolls past its
     * threshold, and hides the large first-page title once the collapsed one takes over.
     */
    private NestedScrollView.OnScrollChangeListener firstPageScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The listener stays attached even when the second page is shown, so it returns unless
            // the detail's status is 1.
            if (!isFirstPageStatus()) {
                return;
            }

            // Alpha is clamped to 0..1. With threshold 216 and range 144, scrollY 288 gives
            // (288-216)/144 = 0.5, scrollY 100 gives 0, and scrollY 400 gives 1.
            float alpha = Math.min(1, Math.max(0, (scrollY - firstPageScrollThreshold) * 1f / firstPageScrollRange));

            secondPageTitle.setAlpha(alpha);

            firstPageStatusBarBg.setAlpha(alpha);

            // The large title is swapped out exactly when the fade begins, so the two titles are
            // never both fully shown past the threshold.
            firstPageTitle.setVisibility(scrollY > firstPageScrollThreshold ? View.INVISIBLE : View.VISIBLE);
        }
    };

    /**
     * Same fading as the first-page listener, but with the second page's earlier threshold. It
     * acts only when status is exactly 2, while loadData shows the second page for any status
     * other than 1.
     */
    private NestedScrollView.OnScrollChangeListener secondPageScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (!isSecondPageStatus()) {
                return;
            }

            float alpha = Math.min(1, Math.max(0, (scrollY - secondPageScrollThreshold) * 1f / secondPageScrollRange));

            secondPageTitle.setAlpha(alpha);

            firstPageStatusBarBg.setAlpha(alpha);

            firstPageTitle.setVisibility(scrollY > secondPageScrollThreshold ? View.INVISIBLE : View.VISIBLE);
        }
    };


    /**
     * When the question view reports entering with a percent of 0.5 or less, the first page
     * scrolls to its bottom; larger percents and every exit are ignored.
     */
    private KHLXTimuView.Listener firstPageTimuListener = new KHLXTimuView.Listener() {
        @Override
        public void onEnter(int timuVOType, float percent) {
            if (!isFirstPageStatus()) {
                return;
            }

            if (percent > 0.5f) {
                return;
            }

            // fullScroll(View.FOCUS_DOWN) jumps to the end of the scroll content.
            firstPageScrollView.fullScroll(View.FOCUS_DOWN);
        }

        @Override
        public void onExit(int timuVOType, float percent) {

        }
    };


    /**
     * Mirror of the first-page listener for the second page, gated on status 2.
     */
    private KHLXTimuView.Listener secondPageTimuListener = new KHLXTimuView.Listener() {
        @Override
        public void onEnter(int timuVOType, float percent) {
            if (!isSecondPageStatus()) {
                return;
            }

            if (percent > 0.5f) {
                return;
            }

            secondPageScrollView.fullScroll(View.FOCUS_DOWN);
        }

        @Override
        public void onExit(int timuVOType, float percent) {

        }
    };


    /**
     * Both title back arrows and the hardware back key end here, so all back paths close the
     * activity the same way.
     */
    private void handleBackClick() {
        finish();
    }

    /**
     * Back is offered to the video player first, so leaving fullscreen or a floating video uses up
     * the press and the page stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        // If a player is still in a non-normal screen mode, the press only clears that mode.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_NORMAL) {
            Jzvd.CURRENT_JZVD.clearFloatScreen();
            return;
        }
        handleBackClick();
    }

    /**
     * Transparent status bar, content drawn beneath it and cutout use together make the header
     * images reach the screen top; the spacer sizing in initializeViews depends on this.
     */
    @Override
    protected Integer getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected boolean isContentFillStatusbar() {
        return true;
    }

    @Override
    protected boolean isCutoutEnable() {
        return true;
    }

    /**
     * Without a logged-in account the activity closes straight away and no request is sent,
     * because loadData needs the login token.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AccountManager.getInstance().hasUserLogined()) {
            finish();
            return;
        }
        // Loading view first, then the request; the success or failure callback later replaces the
        // loading view.
        showLoading();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Releases the player only if ensurePlayer ever created it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Voice playback stops whenever the activity is no longer visible; the player is kept so
        // it can be reused on return.
        stopPlayer();
        super.onStop();
    }

    /**
     * Loading state: both pages hidden, only the gif tip shown, and the collapsed title cleared
     * and fully transparent so no stale course title appears.
     */
    private void showLoading() {
        firstPageTitle.setVisibility(View.VISIBLE);
        firstPageStatusBarBg.setAlpha(0f);

        secondPageTitle.setTitle(null);

        secondPageTitle.setAlpha(0f);

        gifTipsView.showLoading(R.drawable.tips_timu_gif, null);
        commonTipsView.setVisibility(View.GONE);

        firstPageScrollView.setVisibility(View.GONE);
        secondPageScrollView.setVisibility(View.GONE);
    }

    /**
     * Error state: shows the tip view with the message and a refresh button. The button repeats
     * the showLoading then loadData sequence used in onCreate, so a retry goes through the same
     * path as the first load.
     */
    private void showNetError(String text) {
        firstPageTitle.setVisibility(View.VISIBLE);
        firstPageStatusBarBg.setAlpha(0f);

        secondPageTitle.setTitle(null);
        secondPageTitle.setAlpha(0f);

        gifTipsView.hide();
        commonTipsView.setVisibility(View.VISIBLE);

        firstPageScrollView.setVisibility(View.GONE);
        secondPageScrollView.setVisibility(View.GONE);

        commonTipsView.setData(R.drawable.tips_not_net, text, getString(R.string.tips_onClick_refresh));
        commonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLoading();
                loadData();
            }
        });
    }

    /**
     * Requires exerciseDetail to be non-null, because it reads the course number.
     */
    private void showFirstPage() {
        firstPageTitle.setVisibility(View.VISIBLE);
        firstPageStatusBarBg.setAlpha(0f);

        // The collapsed title is built from the course number, e.g. course 5 gives "第5次课 练习"; it
        // is set here but stays invisible until scrolling raises its alpha.
        secondPageTitle.setTitle("第" + exerciseDetail.getCourseNum() + "次课 练习");

        secondPageTitle.setAlpha(0f);

        // The first page uses the normal back arrow drawable.
        firstPageTitle.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow);

        gifTipsView.hide();
        commonTipsView.setVisibility(View.GONE);

        firstPageScrollView.setVisibility(View.VISIBLE);
        secondPageScrollView.setVisibility(View.GONE);
    }

    /**
     * Same state reset as showFirstPage, with the second scroll view shown instead.
     */
    private void showSecondPage() {
        firstPageTitle.setVisibility(View.VISIBLE);
        firstPageStatusBarBg.setAlpha(0f);

        secondPageTitle.setTitle("第" + exerciseDetail.getCourseNum() + "次课 练习");

        secondPageTitle.setAlpha(0f);

        // The second page uses the white back arrow drawable.
        firstPageTitle.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow_white);

        gifTipsView.hide();
        commonTipsView.setVisibility(View.GONE);

        firstPageScrollView.setVisibility(View.GONE);
        secondPageScrollView.setVisibility(View.VISIBLE);
    }


    /**
     * Nothing happens before the detail has loaded. Afterwards the share screen gets a converted
     * copy of the detail, not the detail object itself.
     */
    private void openShare() {
        if (exerciseDetail == null) {
            return;
        }
        reportStudyTask();
        TenKHLXPGShareActivity.start(this, toExerciseDetailResp(exerciseDetail));
    }

    /**
     * Repacks the detail into the response shape the share screen takes. Answer photo URLs become
     * PhotoVO entries with blank URLs dropped, and every optional list that is null or empty is
     * passed as null, so the share screen sees no empty lists.
     */
    private AfterClassExerciseDetailResp toExerciseDetailResp(AppTenStudentAfterClsExerciseDetailVO detail) {
        List<PhotoVO> answerPhotoList = new ArrayList<>();
        if (detail.getAnswerPhotoUrlList() != null) {
            for (String url : detail.getAnswerPhotoUrlList()) {
                // Only non-blank URLs are kept. If all are blank, answerPhotoList ends up empty
                // and is passed as null below.
                if (!TextUtils.isEmpty(url)) {
                    answerPhotoList.add(new PhotoVO(null, 0, url));
                }
            }
        }

        PhotoQuestionVo photoQuestionVo = new PhotoQuestionVo(answerPhotoList.isEmpty() ? null : answerPhotoList,
                detail.getAnswerVideoList() != null && !detail.getAnswerVideoList().isEmpty() ? detail.getAnswerVideoList() : null,
                detail.getAnswerVoiceList() != null && !detail.getAnswerVoiceList().isEmpty() ? detail.getAnswerVoiceList() : null,
                detail.getHomeworkContent(),
                detail.getHomeworkPhotoUrlList() != null && !detail.getHomeworkPhotoUrlList().isEmpty() ? detail.getHomeworkPhotoUrlList() : null,
                0, detail.getSolutionContent(),
                detail.getSolutionPhotoUrlList() != null && !detail.getSolutionPhotoUrlList().isEmpty() ? detail.getSolutionPhotoUrlList() : null);

        // The whole question is wrapped in one module answer entry, so the list passed on always
        // has exactly one element.
        EnglishModuleAnswerDetailVo answerDetailVo = new EnglishModuleAnswerDetailVo(0, true, null, -104, photoQuestionVo, null, 0, null, 0, null);

        List<EnglishModuleAnswerDetailVo> moduleAnswer = new ArrayList<>();
        moduleAnswer.add(answerDetailVo);

        // Course, class, subject, grading and commit counts are copied straight across; correction
        // voices and corrected photos get the same rule of null when empty.
        return new AfterClassExerciseDetailResp(detail.getClassId(), detail.getClassName(),
                detail.getSubjectId(), detail.getSubjectName(),
                detail.getCourseNum(), detail.getCourseId(), detail.getStatus(), 0, detail.getTestComment(), detail.getTestGrade(),
                detail.getCorrectVoiceList() != null && !detail.getCorrectVoiceList().isEmpty() ? detail.getCorrectVoiceList() : null,
                detail.getStudentTestId(), detail.getReturnBack(), detail.getReturnReason(),
                0, detail.getCorrectAnswerPhotoUrlList() != null && !detail.getCorrectAnswerPhotoUrlList().isEmpty() ? detail.getCorrectAnswerPhotoUrlList() : null,
                moduleAnswer, detail.getCommitCount(), detail.getTotalCount());
    }


    /**
     * Fetches the detail with the current login token. On success the result is stored before any
     * view is bound, because the show and bind methods read the field rather than a parameter.
     */
    private void loadData() {
        addRetrofitSubscriber(KRetrofitHq.subscriberNew(KRetrofitHq.getInstance().getHqXiaoHttpsService()
                .getAfterClassApi()
                .getAfterClassExerciseDetailVO(
                        AccountManager.getInstance().getLoginToken(),
                        Integer.valueOf(assignmentId)), new BaseNewSubscriber<AppTenStudentAfterClsExerciseDetailVO>() {
            @Override
            public void onNewSuccess(AppTenStudentAfterClsExerciseDetailVO response) {
                exerciseDetail = response;
                // Status 1 picks the first page and anything else picks the second. The show call
                // runs before the bind call because showFirstPage and showSecondPage set the title
                // and visibility the bind steps leave untouched.
                if (isFirstPageStatus()) {
                    showFirstPage();

                    bindFirstPage();

                } else {
                    showSecondPage();

                    bindSecondPage();
                }
            }

            // Any failure, including one after a retry, ends on the error view with the server's
            // message.
            @Override
            public void onNewFailed(int errCode, String errMessage, AppTenStudentAfterClsExerciseDetailVO response, boolean isRetry) {
                // 失败处理
                showNetError(errMessage);
            }
        }));
    }


    /**
     * Fills the first page: header images, the question block, the student's own answer (photos,
     * voice records, videos) and, when present, the answer key.
     */
    private void bindFirstPage() {
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_complete_diffuseaperture, firstPageTopBgView,
                GlideLoader.DEFAULT_OPTIONS_DISK_NONE);

        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_complete_medal, firstPageGoodView,
                GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        // The share button is made fully opaque before the null check, so it shows even if the
        // detail is missing.
        if (firstPageShareView != null) {
            firstPageShareView.setAlpha(1.0f);
        }

        if (exerciseDetail == null) {
            return;
        }
        String className = exerciseDetail.getClassName() == null ? "" : exerciseDetail.getClassName();
        int classNum = exerciseDetail.getCourseNum();
        String timu = exerciseDetail.getHomeworkContent() == null ? "" : exerciseDetail.getHomeworkContent();
        // A copy of the photo URLs is passed so the view does not hold the detail's own list; a
        // null list becomes empty.
        List<String> photoList = exerciseDetail.getHomeworkPhotoUrlList() == null ? new ArrayList<>() : new ArrayList(exerciseDetail.getHomeworkPhotoUrlList());

        // Section label, e.g. class name "A" and course 3 give "A·第3次课"; a null class name gives
        // "·第3次课".
        String sectionName = className + "·" + "第" + classNum + "次课";

        KHLXTimuView.KHLXTimuVO timuVO = new KHLXTimuView.KHLXTimuVO(sectionName, timu, photoList, 3);

        firstPageTimuView.setData(timuVO);

        List<String> studentAnswerPhotoList = new ArrayList<>();
        if (exerciseDetail.getAnswerPhotoUrlList() != null) {
            studentAnswerPhotoList.addAll(exerciseDetail.getAnswerPhotoUrlList());
        }

        // Only voices with a non-blank URL become rows, so row positions can differ from positions
        // in the raw list; the play listener maps them back with findShownVoice.
        List<KHLXResultRecordAdapter.KHLXResultRecordVO> answerRecordList = new ArrayList<>();
        if (exerciseDetail.getAnswerVoiceList() != null) {
            for (VoiceVo voiceVo : exerciseDetail.getAnswerVoiceList()) {
                if (voiceVo != null && !TextUtils.isEmpty(voiceVo.getVoiceUrl()))
                    answerRecordList.add(new KHLXResultRecordAdapter.KHLXResultRecordVO(
                            voiceVo.getVoiceUrl(), true, voiceVo.getVoiceTime(),
                            R.raw.lottie_ten_khlx_submit_record_playing, 0, false));
            }
        }
        List<VideoVo> answerVideoList = exerciseDetail.getAnswerVideoList();

        // The student view gets the answer record listener for voices and the shared video
        // listener for videos.
        firstPageStudentResultView.setData("我的练习", "", studentAnswerPhotoList, answerRecordList, answerRecordItemListener, answerVideoList, videoItemListener);

        // The answer key is shown when it has text or at least one photo; otherwise its view is
        // hidden.
        boolean hasSolution = !TextUtils.isEmpty(exerciseDetail.getSolutionContent())
                || (exerciseDetail.getSolutionPhotoUrlList() != null && !exerciseDetail.getSolutionPhotoUrlList().isEmpty());

        if (hasSolution) {
            List<String> solutionPhotoList = exerciseDetail.getSolutionPhotoUrlList() != null && !exerciseDetail.getSolutionPhotoUrlList().isEmpty() ? new ArrayList(exerciseDetail.getSolutionPhotoUrlList()) : new ArrayList<>();

            firstPageSolutionResultView.setData("练习答案", "可对照答案检查自己的练习情况", solutionPhotoList, null, null, null, null);

            if (!TextUtils.isEmpty(exerciseDetail.getSolutionContent())) {
                firstPageSolutionResultView.setSolutionContent(exerciseDetail.getSolutionContent());
            }
        } else {
            firstPageSolutionResultView.setVisibility(View.GONE);
        }

    }


    /**
     * Plays a teacher correction voice from the second page. First it clears the student record
     * view's playing state, so only one list shows a recording as playing.
     */
    private KHLXResultRecordAdapter.OnItemClickListener teacherRecordItemListener = new KHLXResultRecordAdapter.OnItemClickListener() {
        @Override
        public void onPlay(int position) {
            checkVolume();
            if (secondPageStudentResultView.isRecordPlaying()) {
                secondPageStudentResultView.updateRecordPlayingStatus(false);
            }
            if (exerciseDetail == null) {
                return;
            }
            // Position must be inside the raw correction voice list; findShownVoice then maps the
            // position among non-blank entries and returns null when it runs past them.
            if (exerciseDetail.getCorrectVoiceList().size() <= position) {
                return;
            }
            VoiceVo correctVoiceVo = findShownVoice(exerciseDetail.getCorrectVoiceList(), position);
            if (correctVoiceVo != null) {
                playVoice(correctVoiceVo.getVoiceUrl());
            }
        }

        @Override
        public void onStop(int position) {
            stopPlayer();
        }
    };

    /**
     * Plays one of the student's own recordings. It first clears the teacher adapter's playing
     * state, which only exists on the second page.
     */
    private KHLXResultRecordAdapter.OnItemClickListener answerRecordItemListener = new KHLXResultRecordAdapter.OnItemClickListener() {
        @Override
        public void onPlay(int position) {
            checkVolume();
            if (recordAdapter != null && recordAdapter.isRecordPlaying()) {
                recordAdapter.updatePlayingStatus(false);
            }
            if (exerciseDetail == null) {
                return;
            }
            // The list may be null here, so null and a too-large position both end without
            // playback.
            if (exerciseDetail.getAnswerVoiceList() == null) {
                return;
            }
            if (exerciseDetail.getAnswerVoiceList().size() <= position) {
                return;
            }
            // The record list skips entries with blank URLs, so the raw list cannot be indexed
            // directly by position.
            VoiceVo answerVoiceVo = findShownVoice(exerciseDetail.getAnswerVoiceList(), position);
            if (answerVoiceVo != null) {
                playVoice(answerVoiceVo.getVoiceUrl());
            }
        }

        @Override
        public void onStop(int position) {
            stopPlayer();
        }
    };

    /**
     * Opens a student answer video in a fullscreen player. A null entry or blank URL shows a toast
     * instead, and a position outside the list does nothing.
     */
    private KHLXResultVideoAdapter.OnItemClickListener videoItemListener = new KHLXResultVideoAdapter.OnItemClickListener() {
        @Override
        public void toWatch(int position) {
            if (exerciseDetail == null) {
                return;
            }
            List<VideoVo> list = exerciseDetail.getAnswerVideoList();
            if (list != null && position < list.size()) {
                VideoVo v = list.get(position);

                if (v == null || TextUtils.isEmpty(v.getVideoUrl())) {
                    //弹出
                    XToast.show(KHLXResultActivity.this, "视频地址为空", null);
                    return;
                }
                // Any voice playback is stopped first, so audio and video never play together.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                Jzvd.startFullscreenDirectly(KHLXResultActivity.this, JzvdStd.class, v.getVideoUrl(), "作业视频");
            }
        }
    };


    /**
     * Creates the player and its listener once. Later calls reuse them, so the listener and the
     * progress timer logic stay bound to a single player.
     */
    private void ensurePlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayerProxy.newInstance();

            mediaPlayerListener = new MediaPlayerProxy.IMediaPlayerProxyListener() {
                @Override
                public void onCompleted() {
                    // Completion, errors, format errors and stops all lead to the same reset: the
                    // timer is stopped and any playing record row returns to idle.
                    resetPlayingStatus();
                }

                @Override
                public void onError() {
                    resetPlayingStatus();
                }

                @Override
                public void onMediaFormatError() {
                    resetPlayingStatus();
                }

                @Override
                public void onPaused() {

                }

                @Override
                public void onPrepared() {

                }

                @Override
                public void onSeekCompleted() {

                }

                @Override
                public void onStarted() {
                    // Any earlier ticker is cancelled before a new one starts, so restarting
                    // playback never leaves two timers advancing progress.
                    cancelProgressTimer();
                    // Ticks every second starting one second after start; the ticks are counted
                    // off the main thread and delivered on it because they update views.
                    progressDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(time -> {
                        onProgressTick(time);
                    });
                }

                // Chooses which view to advance by page. On the first page only the student view
                // can play. On the second page the student view comes first, then the teacher
                // adapter.
                private void onProgressTick(Long l) throws Exception {
                    if (isFirstPageStatus()) {
                        if (firstPageStudentResultView.isRecordPlaying()) {
                            firstPageStudentResultView.updatePlayingProgress();
                        }
                    } else {
                        if (secondPageStudentResultView.isRecordPlaying()) {
                            secondPageStudentResultView.updatePlayingProgress();
                        } else if (recordAdapter.isRecordPlaying()) {
                            recordAdapter.updatePlayingProgress();
                        }
                    }
                }

                @Override
                public void onStopped() {

                    resetPlayingStatus();

                }
            };

            mediaPlayer.setListener(mediaPlayerListener);
        }
    }

    /**
     * Maps a position in a shown record list back to its voice entry. Only entries with a
     * non-blank URL are counted, matching how the record lists are built.
     */
    private VoiceVo findShownVoice(List<VoiceVo> list, int position) {
        // Counts only entries with a non-blank URL. Example: for [A, blank, C] position 0 gives A,
        // position 1 gives C, and position 2 gives null.
        int index = 0;
        for (VoiceVo voiceVo : list) {
            if (voiceVo != null && !TextUtils.isEmpty(voiceVo.getVoiceUrl())) {
                if (index == position) {
                    return voiceVo;
                }
                index++;
            }
        }
        return null;
    }

    /**
     * Disposing twice is avoided by checking isDisposed; a null handle means no ticker was ever
     * started.
     */
    private void cancelProgressTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * Stops the ticker and returns the active playing row to idle. The page status decides which
     * views are checked, and on the second page the student view takes priority over the teacher
     * adapter.
     */
    private void resetPlayingStatus() {
        cancelProgressTimer();
        if (isFirstPageStatus()) {
            if (firstPageStudentResultView.isRecordPlaying()) {
                firstPageStudentResultView.updateRecordPlayingStatus(false);
            }
        } else {
            if (secondPageStudentResultView.isRecordPlaying()) {
                secondPageStudentResultView.updateRecordPlayingStatus(false);
            } else if (recordAdapter != null && recordAdapter.isRecordPlaying()) {
                recordAdapter.updatePlayingStatus(false);
            }
        }


    }

    private void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Makes sure the player exists before handing it the URL, so the first tap on any record
     * creates it.
     */
    private void playVoice(String voiceUrl) {
        ensurePlayer();
        mediaPlayer.playNativePath(voiceUrl);
    }


    /**
     * Warns with a toast when media volume is zero; playback still goes ahead after the warning.
     */
    private void checkVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // If the audio service is not available, the volume is treated as 1, so no warning is
        // shown.
        int volume = audioManager == null ? 1 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume == 0) {
            XToast.show(this, "请打开手机音量", null, 0, 1);
        }
    }

    private void reportStudyTask() {
        Map<String, Object> params = new HashMap<>();
        params.put("StudytaskName", "课后练习");
    }


    /**
     * Fills the second page: header, grade badge, question block, the student's answer with
     * corrected photos first, the answer key and the teacher's comment section.
     */
    private void bindSecondPage() {
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_corrected_aperture, secondPageTopBgView,
                GlideLoader.DEFAULT_OPTIONS_DISK_NONE);

        // Without a detail only the header and the default badge are shown.
        if (exerciseDetail == null) {
            GlideLoader.get(this).displayImage(this, R.drawable.khlx_work_home_icon_soso, secondPageLevelView,
                    GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
            return;
        }

        // Grade 1 shows the top badge, grade 2 the middle badge, and any other value, including 0,
        // the default badge.
        switch (exerciseDetail.getTestGrade()) {
            case 1:
                GlideLoader.get(this).displayImage(this, R.drawable.khlx_work_home_icon_great, secondPageLevelView,
                        GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                break;
            case 2:
                GlideLoader.get(this).displayImage(this, R.drawable.khlx_work_home_icon_good, secondPageLevelView,
                        GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                break;
            default:
                GlideLoader.get(this).displayImage(this, R.drawable.khlx_work_home_icon_soso, secondPageLevelView,
                        GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                break;
        }

        String className = exerciseDetail.getClassName() == null ? "" : exerciseDetail.getClassName();
        int classNum = exerciseDetail.getCourseNum();
        String timu = exerciseDetail.getHomeworkContent() == null ? "" : exerciseDetail.getHomeworkContent();
        List<String> photoList = exerciseDetail.getHomeworkPhotoUrlList() == null ? new ArrayList<>() : new ArrayList(exerciseDetail.getHomeworkPhotoUrlList());

        String sectionName = className + "·" + "第" + classNum + "次课";

        KHLXTimuView.KHLXTimuVO timuVO = new KHLXTimuView.KHLXTimuVO(sectionName, timu, photoList, 4);

        secondPageTimuView.setData(timuVO);

        List<String> studentAnswerPhotoList = new ArrayList<>();
        // Corrected photos, when there are any, replace the original answer photos entirely; the
        // original ones are used only when no corrected photos exist.
        if (!exerciseDetail.getCorrectAnswerPhotoUrlList().isEmpty()) {
            //订正过了
            studentAnswerPhotoList.addAll(exerciseDetail.getCorrectAnswerPhotoUrlList());
        } else if (!exerciseDetail.getAnswerPhotoUrlList().isEmpty()) {
            studentAnswerPhotoList.addAll(exerciseDetail.getAnswerPhotoUrlList());
        }

        List<KHLXResultRecordAdapter.KHLXResultRecordVO> answerRecordList = new ArrayList<>();
        if (exerciseDetail.getAnswerVoiceList() != null) {
            for (VoiceVo voiceVo : exerciseDetail.getAnswerVoiceList()) {
                if (voiceVo != null && !TextUtils.isEmpty(voiceVo.getVoiceUrl()))
                    answerRecordList.add(new KHLXResultRecordAdapter.KHLXResultRecordVO(voiceVo.getVoiceUrl(),
                            true, voiceVo.getVoiceTime(), R.raw.lottie_ten_khlx_submit_record_playing, 0, false));
            }
        }

        List<VideoVo> answerVideoList = exerciseDetail.getAnswerVideoList();

        secondPageStudentResultView.setData("我的练习", "", studentAnswerPhotoList, answerRecordList, answerRecordItemListener, answerVideoList, videoItemListener);

        boolean hasSolution = !TextUtils.isEmpty(exerciseDetail.getSolutionContent())
                || (exerciseDetail.getSolutionPhotoUrlList() != null && !exerciseDetail.getSolutionPhotoUrlList().isEmpty());

        if (hasSolution) {
            List<String> solutionPhotoList = exerciseDetail.getSolutionPhotoUrlList() != null && !exerciseDetail.getSolutionPhotoUrlList().isEmpty() ? new ArrayList(exerciseDetail.getSolutionPhotoUrlList()) : new ArrayList<>();

            secondPageSolutionResultView.setData("练习答案", "可对照答案检查自己的练习情况", solutionPhotoList, null, null, null, null);

            if (!TextUtils.isEmpty(exerciseDetail.getSolutionContent())) {
                secondPageSolutionResultView.setSolutionContent(exerciseDetail.getSolutionContent());
            }
        } else {
            secondPageSolutionResultView.setVisibility(View.GONE);
        }

        // The teacher section appears when there is comment text or at least one correction voice;
        // with only voices, the text view gets the empty or null comment.
        boolean hasTeacherSaid = !TextUtils.isEmpty(exerciseDetail.getTestComment()) || !exerciseDetail.getCorrectVoiceList().isEmpty();

        if (hasTeacherSaid) {
            teacherSaidLayout.setVisibility(View.VISIBLE);
            secondPageTopLineView.setVisibility(View.VISIBLE);
            teacherSaidTextView.setText(exerciseDetail.getTestComment());

            if (!exerciseDetail.getCorrectVoiceList().isEmpty()) {
                // Change animation duration is set to zero so that updating a row's playing state
                // swaps it without a crossfade.
                teacherSaidRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                teacherSaidRecyclerView.getItemAnimator().setChangeDuration(0);

                List<KHLXResultRecordAdapter.KHLXResultRecordVO> teacherSaidRecordList = new ArrayList<>();
                for (VoiceVo voiceVo : exerciseDetail.getCorrectVoiceList()) {
                    if (voiceVo != null && !TextUtils.isEmpty(voiceVo.getVoiceUrl())) {
                        teacherSaidRecordList.add(new KHLXResultRecordAdapter.KHLXResultRecordVO(voiceVo.getVoiceUrl(), true, voiceVo.getVoiceTime(), R.raw.lottie_ten_khlx_submit_record_playing, 0, false));
                    }
                }
                // The adapter is created here, so the play and progress paths that read
                // recordAdapter find it only after this line has run.
                recordAdapter = new KHLXResultRecordAdapter(teacherSaidRecordList, teacherRecordItemListener);
                teacherSaidRecyclerView.setAdapter(recordAdapter);

            } else {
                // Without correction voices, the spacer above the record list is removed and the
                // list gets no adapter.
                teacherSaidMarginView.setVisibility(View.GONE);
            }

        } else {
            teacherSaidLayout.setVisibility(View.GONE);
            // Without any teacher feedback, the divider is made INVISIBLE rather than GONE so it
            // still keeps its space in the layout.
            secondPageTopLineView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * False until data has loaded, so every status-gated listener does nothing before that.
     */
    private boolean isFirstPageStatus() {
        return exerciseDetail != null && exerciseDetail.getStatus() == 1;
    }

    /**
     * Exactly 2; note that loadData shows the second page for any status other than 1, while this
     * check only passes for 2.
     */
    private boolean isSecondPageStatus() {
        return exerciseDetail != null && exerciseDetail.getStatus() == 2;
    }

}
