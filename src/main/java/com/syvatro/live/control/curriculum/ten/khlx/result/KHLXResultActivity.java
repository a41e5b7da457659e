/*
 * Shows the result page of an after-class practice assignment, loaded from the network by the
 * assignment id passed in the launching intent. onCreate checks login, shows a loading state and
 * requests the detail. On success the detail's status picks one of two scroll layouts, binds it,
 * then requests reward points. Only after that reply, or after its points dialog is dismissed,
 * does the header rotation and share-button animation start. One lazily created MediaPlayerProxy
 * plays voice clips from both the student answer list and the teacher correction list, and a
 * one-second timer refreshes progress on whichever view reports it is playing. Most handlers
 * branch on mKHLXDetailBO, which stays null until the detail loads.
 */
package com.syvatro.live.control.curriculum.ten.khlx.result;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.request.curriculum.ten.khlx.KHLXVoiceReadedParams;
import com.synolor.common.network.bean.request.xpet.RewardStatusParamsV2;
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXDetailBO;
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXVoiceBO;
import com.synolor.common.network.bean.response.xpet.RewardPointV2;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.synolor.framework.widget.scroll.SimpleListenerScrollView;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.khlx.share.TenKHLXPGShareActivity;
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXResultView;
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXTimuView;
import com.syvatro.live.control.others.XpointGotDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 课后练习完成后的结果页
 */
public class KHLXResultActivity extends CommonActivity {
    /**
     * Serves both as the log tag in initData and as the statistic tag returned by getStatisticTag.
     */
    private static final String TAG = "KHLXResultActivity";

    // ==================== Constants ====================
    private static final String EXTRA_ASSIGNMENT_ID = "assignmentId";
    /**
     * Intent extra keys written by start and read back by initData; both sides must use the same
     * constants.
     */
    private static final String EXTRA_PAGE_FROM = "pageFrom";

    // ==================== UI Components - Common ====================
    private View mStatusBarView;
    /**
     * Title bar drawn over the page top; scroll listeners make it INVISIBLE once the scroll offset
     * passes the page threshold and VISIBLE again below it.
     */
    private LImageRTextTitle mLImageRTextTitle;
    /**
     * Overlay title bar whose alpha the scroll listeners fade from 0 to 1; it carries the course
     * title only after a page is shown, and a null title otherwise.
     */
    private LImageRTextTitle mChangeLImageRTextTitle;
    /**
     * Shows the GIF loading animation while the detail request is in flight; hidden on success or
     * error.
     */
    private GifTipsView mGifTipsView;
    /**
     * Error view with a retry button; only visible after a failed detail request.
     */
    private CommonTipsView mCommonTipsView;

    // ==================== UI Components - First Page ====================
    private SimpleListenerScrollView mFirstPageSv;
    /**
     * Header background that startFirstPageRotation turns from 0 to 270 degrees after the reward
     * step.
     */
    private ImageView mFirstPageTopBgIv;
    private View mFirstPageStatusBarView;
    private ImageView mFirstPageGoodIv;
    /**
     * Share button, found under the first-page id; it slides and pulses on the first page but is
     * only set fully opaque on the second.
     */
    private View mToShareIv;
    private KHLXTimuView mFirstPageKHLXTimuView;
    private KHLXResultView mFirstPageKHLXStudentResultView;
    private KHLXResultView mFirstPageKHLXSolutionResultView;

    // ==================== UI Components - Second Page ====================
    private SimpleListenerScrollView mSecondPageSv;
    private ImageView mSecondPageTopBgIv;
    private View mSecondPageStatusBarView;
    private ImageView mSecondPageLevelIv;
    private View mSecondPageTeacherSaidRecordTopMarginView;
    /**
     * Teacher correction voice list; mRecordAdapter is assigned only when the correction voice
     * list is non-empty, so every use of it checks for null.
     */
    private RecyclerView mRecordRv;
    private KHLXResultRecordAdapter mRecordAdapter;
    private KHLXTimuView mSecondPageKHLXTimuView;
    private KHLXResultView mSecondPageKHLXStudentResultView;
    private KHLXResultView mSecondPageKHLXSolutionResultView;
    private View mSecondPageTopLineView;
    private View mSecondPageTeacherSaidCL;
    private TextView mSecondPageTeacherSaidBg;

    // ==================== Scroll State ====================
    private int mFirstPageThreshold;
    /**
     * Scroll offsets in pixels computed once in initializeViews; the threshold is where the
     * overlay fade starts, the range is how many pixels it takes to reach full alpha.
     */
    private int mFirstPageRange;
    private int mSecondPageThreshold;
    private int mSecondPageRange;

    // ==================== Animation State ====================
    private ObjectAnimator mFirstPageIvRotation;
    /**
     * Each rotation animator is non-null only between its start and cancel call, so the cancel
     * methods can be called at any time.
     */
    private ObjectAnimator mSecondPageIvRotation;
    /**
     * Non-null only while the share animation exists; its scale pulse repeats forever, so it runs
     * until cancelShareAnimation.
     */
    private AnimatorSet mShareAnimator;

    // ==================== Voice Playback ====================
    private MediaPlayerProxy mPlayerProxy;
    /**
     * Created and attached together with mPlayerProxy in initPlayer, once per activity.
     */
    private MediaPlayerProxy.IMediaPlayerProxyListener mPlayerProxyListener;

    // ==================== Timer Subscription ====================
    private Disposable mDisposable;

    // ==================== Data State ====================
    private String mAssignmentId;
    /**
     * Read from the intent and only written to the log.
     */
    private String mPageFrom;
    /**
     * Null until the detail request succeeds; isFirstPageMode and isSecondPageMode both return
     * false while it is null, which silences the scroll and timu listeners during loading.
     */
    private KHLXDetailBO mKHLXDetailBO;

    // ==================== Interfaces ====================

    private OnSingleClickListener mOnSingleClickListener = new OnSingleClickListener() {
        // Both title bars share this listener, so a back tap on either one finishes the page.
        @Override
        public void onSingleClick(View v) {
            // Matches by view identity, so the same listener instance can be set on several views.
            if (v == getTitleBar().getLeftImageView() || v == getChangeTitleBar().getLeftImageView()) {
                handleBackClick();
            } else if (v == getShareView()) {
                onShareClick();
            }
        }
    };

    /**
     * Fades in the overlay title bar on the first page. Example with a 72 px status bar and 132 px
     * title bar: threshold 204, range 132, so scrollY 270 gives (270-204)/132 = 0.5 alpha, and
     * scrollY 100 gives a negative value clamped to 0.
     */
    private NestedScrollView.OnScrollChangeListener mFirstPageScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Returns without action before the detail loads and for any status other than 1.
            if (!isFirstPageMode()) return;
            // The 1f multiply forces float division; the clamps keep alpha within 0..1 above and
            // below the fade band.
            float factor = Math.min(1f, Math.max(0f, (scrollY - getFirstPageThreshold()) * 1f / getFirstPageRange()));
            getChangeTitleBar().setAlpha(factor);
            getStatusBarView().setAlpha(factor);
            // Uses the same threshold as the fade start, so the plain title bar disappears exactly
            // when the overlay begins to appear.
            getTitleBar().setVisibility(scrollY > getFirstPageThreshold() ? View.INVISIBLE : View.VISIBLE);
        }
    };

    /**
     * Same fade as the first page but with a threshold 10 dp lower; with the numbers above and 10
     * dp = 30 px, fading starts at scrollY 174.
     */
    private NestedScrollView.OnScrollChangeListener mSecondPageScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (!isSecondPageMode()) return;
            float factor = Math.min(1f, Math.max(0f, (scrollY - getSecondPageThreshold()) * 1f / getSecondPageRange()));
            getChangeTitleBar().setAlpha(factor);
            getStatusBarView().setAlpha(factor);
            getTitleBar().setVisibility(scrollY > getSecondPageThreshold() ? View.INVISIBLE : View.VISIBLE);
        }
    };

    /**
     * When the exercise view reports onEnter with a value of 0.5 or less, the first page jumps to
     * its bottom; larger values are ignored.
     */
    private KHLXTimuView.Listener mFirstPagekHLXTimuListener = new KHLXTimuView.Listener() {
        @Override
        public void onEnter(int type, float v) {
            if (!isFirstPageMode()) return;
            if (v > 0.5f) {
                return;
            }
            // fullScroll(FOCUS_DOWN) moves to the end of the scroll content, which also drives the
            // scroll listener above to full overlay alpha.
            getFirstPageScrollView().fullScroll(View.FOCUS_DOWN);
        }

        @Override
        public void onExit(int i, float v) {
        }
    };

    /**
     * Second-page counterpart of the listener above; it only acts when status is 2.
     */
    private KHLXTimuView.Listener mSecondPagekHLXTimuListener = new KHLXTimuView.Listener() {
        @Override
        public void onEnter(int type, float v) {
            if (!isSecondPageMode()) return;
            if (v > 0.5f) {
                return;
            }
            getSecondPageScrollView().fullScroll(View.FOCUS_DOWN);
        }

        @Override
        public void onExit(int i, float v) {
        }
    };

    /**
     * Set on the teacher correction voice adapter in bindSecondPageData, so pos indexes
     * getCorrectVoiceList.
     */
    private KHLXResultRecordAdapter.OnItemClickListener firstRecordListener = new KHLXResultRecordAdapter.OnItemClickListener() {
        @Override
        public void onPlay(int pos) {
            // 自检系统是否开启静音
            checkVolume();

            // 停止其他在播放的
            if (getSecondPageKHLXStudentResultView().isRecordPlaying()){
                // Clears the student list's playing indicator so only one list shows a playing
                // clip, since both lists share one player.
                getSecondPageKHLXStudentResultView().updateRecordPlayingStatus(false);
            }

            // 播放当前指定下标的音频
            if (getKHLXDetailBO() != null && getKHLXDetailBO().getCorrectVoiceList().size() > pos) {
                // The size check before get keeps an out-of-range position from throwing; a null
                // detail or entry plays nothing.
                KHLXVoiceBO khlxRecordBO = getKHLXDetailBO().getCorrectVoiceList().get(pos);
                if (khlxRecordBO != null) {
                    playVoice(khlxRecordBO.getVoiceUrl());

                    // 更新当前音频的已读状态未已读
                    if (khlxRecordBO.getReadStatus()==0){
                        // Only unread clips (readStatus 0) trigger the server call; a success
                        // flips the local status to 1, so later plays skip it.
                        markVoiceRead(khlxRecordBO);
                    }
                }
            }
        }

        @Override
        public void onStop(int pos) {
            // Stops the shared player; the listener's onStopped handler clears the playing
            // indicators when the proxy reports the stop.
            stopPlayback();
        }
    };

    /**
     * Set on the student answer voice list on both pages, so pos indexes getAnswerVoiceList;
     * unlike correction clips, these are never marked read.
     */
    private KHLXResultRecordAdapter.OnItemClickListener secondRecordListener = new KHLXResultRecordAdapter.OnItemClickListener() {
        @Override
        public void onPlay(int pos) {
            // 自检系统是否开启静音
            checkVolume();

            // 停止其他在播放的
            if (mRecordAdapter!=null && mRecordAdapter.isRecordPlaying()){
                // Resets the teacher list's indicator first; mRecordAdapter is null when there are
                // no correction voices.
                mRecordAdapter.updatePlayingStatus(false);
            }

            // 播放当前指定下标的音频
            if (getKHLXDetailBO() != null && getKHLXDetailBO().getAnswerVoiceList().size() > pos) {
                KHLXVoiceBO khlxRecordBO = getKHLXDetailBO().getAnswerVoiceList().get(pos);
                if (khlxRecordBO != null) {
                    playVoice(khlxRecordBO.getVoiceUrl());
                }
            }
        }

        @Override
        public void onStop(int pos) {
            stopPlayback();
        }
    };

    // ==================== Public Static Methods ====================

    /**
     * 启动结果页
     *
     * @param context      上下文
     * @param assignmentId 测试id
     * @param pageFrom     来源
     */
    public static void start(Context context, String assignmentId, String pageFrom) {
        // Both extras may be null if the caller passes null; loadData then sends that null id.
        Intent intent = new Intent(context, KHLXResultActivity.class);
        intent.putExtra(EXTRA_ASSIGNMENT_ID, assignmentId);
        intent.putExtra(EXTRA_PAGE_FROM, pageFrom);
        context.startActivity(intent);
    }

    // ==================== Lifecycle Methods ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // showLoadingState below dereferences the view fields, so they must already be bound by
        // initializeViews when super.onCreate returns.
        super.onCreate(savedInstanceState);
        // A logged-out user leaves at once, before any view state or request is set up.
        if (!AccountManager.getInstance().hasUserLogined()) {
            finish();
            return;
        }
        showLoadingState();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Cancels animators before the views go away; the share animator repeats forever and would
        // otherwise keep running.
        cancelFirstPageRotation();
        cancelSecondPageRotation();
        cancelShareAnimation();
        // The proxy exists only if a clip was ever played, hence the null check.
        if (mPlayerProxy != null) {
            mPlayerProxy.release(); // 释放播放器
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Playback stops whenever the page leaves the foreground, not only on destroy.
        stopPlayback(); // 停止播放
        super.onStop();
    }

    // ==================== Override Methods ====================

    @Override
    public int getContentViewId() {
        return R.layout.khlx_activity_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both extras are optional strings; a missing one reads as null.
        Intent intent = getIntent();
        mAssignmentId = intent.getStringExtra(EXTRA_ASSIGNMENT_ID);
        mPageFrom = intent.getStringExtra(EXTRA_PAGE_FROM);
        KLog.i(TAG, "initData mAssignmentId:" + mAssignmentId + "  mPageFrom:" + mPageFrom, false);
    }

    @Override
    public void initializeViews() {
        mStatusBarView = findViewById(R.id.mStatusBarView);
        mLImageRTextTitle = findViewById(R.id.mLImageRTextTitle);
        mChangeLImageRTextTitle = findViewById(R.id.mChangeLImageRTextTitle);
        mGifTipsView = findViewById(R.id.mGifTipsView);
        mCommonTipsView = findViewById(R.id.mCommonTipsView);
        mFirstPageSv = findViewById(R.id.mFirstPageSv);
        mSecondPageSv = findViewById(R.id.mSecondPageSv);
        mFirstPageTopBgIv = findViewById(R.id.mFirstPageTopBgIv);
        mFirstPageStatusBarView = findViewById(R.id.mFirstPageStatusBarView);
        mFirstPageGoodIv = findViewById(R.id.mFirstPageGoodIv);
        mToShareIv = findViewById(R.id.mFirstPageToShareIv);
        mFirstPageKHLXTimuView = findViewById(R.id.mFirstPageKHLXTimuView);
        mFirstPageKHLXStudentResultView = findViewById(R.id.mFirstPageKHLXStudentResultView);
        mFirstPageKHLXSolutionResultView = findViewById(R.id.mFirstPageKHLXSolutionResultView);
        mSecondPageTopBgIv = findViewById(R.id.mSecondPageTopBgIv);
        mSecondPageStatusBarView = findViewById(R.id.mSecondPageStatusBarView);
        mSecondPageLevelIv = findViewById(R.id.mSecondPageLevelIv);
        mSecondPageKHLXTimuView = findViewById(R.id.mSecondPageKHLXTimuView);
        mSecondPageKHLXStudentResultView = findViewById(R.id.mSecondPageKHLXStudentResultView);
        mSecondPageKHLXSolutionResultView = findViewById(R.id.mSecondPageKHLXSolutionResultView);
        mSecondPageTopLineView = findViewById(R.id.mSecondPageTopLineView);
        mSecondPageTeacherSaidCL = findViewById(R.id.mSecondPageTeacherSaidCL);
        mSecondPageTeacherSaidBg = findViewById(R.id.mSecondPageTeacherSaidBg);
        mSecondPageTeacherSaidRecordTopMarginView = findViewById(R.id.mSecondPageTeacherSaidRecordTopMarginView);
        mRecordRv = findViewById(R.id.record_rv);

        // The same status-bar height is applied to three spacer views: the overlay one and one
        // inside each page's scroll content.
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        android.view.ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mStatusBarView.setLayoutParams(layoutParams);
        layoutParams = mFirstPageStatusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mFirstPageStatusBarView.setLayoutParams(layoutParams);
        layoutParams = mSecondPageStatusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mSecondPageStatusBarView.setLayoutParams(layoutParams);

        // Example with a 72 px status bar and 132 px title bar: first threshold 204, second
        // threshold 204 minus 10 dp, and both ranges 132.
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        mFirstPageThreshold = statusBarHeight + titleBarHeight;
        mFirstPageRange = titleBarHeight;
        mSecondPageThreshold = mFirstPageThreshold - DisplayUtil.dp2px(this, 10);
        mSecondPageRange = titleBarHeight;
    }

    @Override
    public void setViewListeners() {
        // These calls dereference the bound views, so this must run after initializeViews.
        getTitleBar().getLeftImageView().setOnClickListener(mOnSingleClickListener);
        getChangeTitleBar().getLeftImageView().setOnClickListener(mOnSingleClickListener);
        mToShareIv.setOnClickListener(mOnSingleClickListener);
        mFirstPageSv.setListener(mFirstPageScrollListener);
        mSecondPageSv.setListener(mSecondPageScrollListener);
        // setLisetner is the exercise view's listener setter as named.
        mFirstPageKHLXTimuView.setLisetner(mFirstPagekHLXTimuListener);
        mSecondPageKHLXTimuView.setLisetner(mSecondPagekHLXTimuListener);
    }

    @Nullable
    @Override
    public Integer getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isContentFillStatusbar() {
        return true;
    }

    @Override
    public boolean isCutoutEnable() {
        return true;
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    @Override
    public String getStatisticTag() {
        return TAG;
    }


    // ==================== Private Methods - Event Handler ====================

    /**
     * 处理返回按钮点击事件
     */
    private void handleBackClick() {
        // Back simply finishes; it does not stop playback itself, as onStop handles that.
        this.finish();
    }

    /**
     * 处理分享按钮点击事件
     */
    private void onShareClick() {
        // Cancelling first returns the button to scale 1 and translation 0 before the share page
        // opens.
        cancelShareAnimation(); // 取消分享按钮闪烁动画
        reportStudyTask();
        // Passes the loaded detail to the share page; it is whatever the last successful request
        // stored.
        TenKHLXPGShareActivity.start(this, mKHLXDetailBO);
    }

    // ==================== Private Methods - Data Loading ====================

    /**
     * 加载课后练习结果数据
     */
    private void loadData() {
        // Every call issues a fresh detail request; the error view's retry button calls this again
        // after showing the loading state.
        addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService()
                .getTenCurriculumApi().getKHLXDetail(mAssignmentId), new BaseNewSubscriber<KHLXDetailBO>() {
            @Override
            public void onNewFailed(int errCode, String errMsg, KHLXDetailBO data, boolean fromCache) {
                // The failure path passes the server message into the error view, which offers a
                // retry.
                showErrorView(errMsg);
            }

            @Override
            public void onNewSuccess(KHLXDetailBO resultBean) {
                // Stored before the mode checks, because isFirstPageMode reads this field.
                mKHLXDetailBO = resultBean; //数据档案纪录
                // Status 1 gives the first page and any other status gives the second. The
                // second-page scroll, timu and rotation handlers still act only for status 2.
                if (isFirstPageMode()) {
                    showFirstPageView();
                    bindFirstPageData(); //绑定第一页数据
                } else {
                    // The reward request follows either branch, and its reply starts the page
                    // animations.
                    showSecondPageView();
                    bindSecondPageData(); //绑定第二页数据
                }
                //请求x值
                requestReward();
            }
        }));
    }

    // ==================== Private Methods - UI State Management ====================

    /**
     * 取消分享按钮闪烁动画
     */
    private void cancelShareAnimation() {
        // No-op when the animation never started, as on the second page or after a previous
        // cancel.
        if (mShareAnimator != null) {
            mShareAnimator.cancel();
            mShareAnimator = null;
            //重置view的状态
            mToShareIv.setScaleX(1f);
            // Cancelling leaves the pulse at whatever scale it had reached, so the transforms are
            // reset explicitly.
            mToShareIv.setScaleY(1f);
            mToShareIv.setTranslationY(0);
        }
    }

    /**
     * 停止音频播放
     */
    private void stopPlayback() {
        if (mPlayerProxy != null) {
            mPlayerProxy.stop();
        }
    }

    /**
     * 显示加载状态的UI
     */
    private void showLoadingState() {
        // Hides both scroll pages and the error view; only the plain title bar and the loading GIF
        // remain visible.
        mLImageRTextTitle.setVisibility(View.VISIBLE);
        mStatusBarView.setAlpha(0f);
        mChangeLImageRTextTitle.setTitle(null);
        mChangeLImageRTextTitle.setAlpha(0f);
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, null); //显示加载动画
        mCommonTipsView.setVisibility(View.GONE);
        mFirstPageSv.setVisibility(View.GONE);
        mSecondPageSv.setVisibility(View.GONE);
    }

    /**
     * 显示第一页UI
     */
    private void showFirstPageView() {
        mLImageRTextTitle.setVisibility(View.VISIBLE);
        mStatusBarView.setAlpha(0f);
        // Example: course number 5 gives the overlay title "第5次课 练习"; it starts transparent and
        // fades in with scrolling.
        mChangeLImageRTextTitle.setTitle("第" + mKHLXDetailBO.getCourseNum() + "次课 " + "练习");
        mChangeLImageRTextTitle.setAlpha(0f);
        // The first page uses the regular back arrow; the second page sets a white one instead.
        mLImageRTextTitle.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow);
        mGifTipsView.hide();
        mCommonTipsView.setVisibility(View.GONE);
        mFirstPageSv.setVisibility(View.VISIBLE);
        mSecondPageSv.setVisibility(View.GONE);
    }

    /**
     * 显示第二页UI
     */
    private void showSecondPageView() {
        mLImageRTextTitle.setVisibility(View.VISIBLE);
        mStatusBarView.setAlpha(0f);
        mChangeLImageRTextTitle.setTitle("第" + mKHLXDetailBO.getCourseNum() + "次课 " + "练习");
        mChangeLImageRTextTitle.setAlpha(0f);
        // White arrow for the second page's header.
        mLImageRTextTitle.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow_white);
        mGifTipsView.hide();
        mCommonTipsView.setVisibility(View.GONE);
        mFirstPageSv.setVisibility(View.GONE);
        mSecondPageSv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误视图
     *
     * @param errMsg 错误信息
     */
    private void showErrorView(String errMsg) {
        mLImageRTextTitle.setVisibility(View.VISIBLE);
        mStatusBarView.setAlpha(0f);
        mChangeLImageRTextTitle.setTitle(null);
        mChangeLImageRTextTitle.setAlpha(0f);
        mGifTipsView.hide();
        mCommonTipsView.setVisibility(View.VISIBLE);
        mFirstPageSv.setVisibility(View.GONE);
        mSecondPageSv.setVisibility(View.GONE);
        // Shows the no-network image, the server message and a refresh label.
        mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh));
        // A new listener replaces the old one on each error, so repeated failures never stack
        // retries.
        mCommonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLoadingState();
                loadData();
            }
        });
    }

    // ==================== Private Methods - Page Binding ====================

    /**
     * 绑定第一页数据到UI组件
     */
    private void bindFirstPageData() {
        // DEFAULT_OPTIONS_DISK_NONE is passed for these local drawables, as on the second page.
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_complete_diffuseaperture, mFirstPageTopBgIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_complete_medal, mFirstPageGoodIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);

        // Example: class name "A" and course number 3 give "A·第3次课".
        String timuTitle = mKHLXDetailBO.getClassName() + "·" + "第" + mKHLXDetailBO.getCourseNum() + "次课";
        // The first page passes 3 as the last argument while the second page passes 4.
        KHLXTimuView.KHLXTimuVO vo = new KHLXTimuView.KHLXTimuVO(
                timuTitle, mKHLXDetailBO.getHomeworkContent(), mKHLXDetailBO.getHomeworkPhotoUrlList(), 3);
        mFirstPageKHLXTimuView.setData(vo);

        // Student photos and voices come straight from the submitted answer lists; voice items are
        // built with the false flag, while teacher items use true.
        mFirstPageKHLXStudentResultView.setData(
                "我的练习", "",
                mKHLXDetailBO.getAnswerPhotoUrlList(),
                KHLXResultRecordAdapter.KHLXResultRecordVO.create(mKHLXDetailBO.getAnswerVoiceList(), false),
                secondRecordListener);

        // getSolutionPhotoUrlList is called without a null check, so it must return a list; the
        // solution block is hidden only when both the photos and the text are empty.
        if (mKHLXDetailBO.getSolutionPhotoUrlList().isEmpty() &&
                TextUtils.isEmpty(mKHLXDetailBO.getSolutionContent())) {
            mFirstPageKHLXSolutionResultView.setVisibility(View.GONE);
        } else {
            mFirstPageKHLXSolutionResultView.setData(
                    "练习答案",
                    "可对照答案检查自己的练习情况",
                    mKHLXDetailBO.getSolutionPhotoUrlList(),
                    null, null);
            // Text is set only when present, so an empty solution text leaves whatever the view
            // shows by default.
            if (!TextUtils.isEmpty(mKHLXDetailBO.getSolutionContent())){
                mFirstPageKHLXSolutionResultView.setSolutionContent(mKHLXDetailBO.getSolutionContent());
            }
        }
    }

    /**
     * 绑定第二页数据到UI组件
     */
    private void bindSecondPageData() {
        // Second-page header, later rotated by startSecondPageRotation when status is 2.
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_corrected_aperture, mSecondPageTopBgIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);

        // Grade 1 shows the great icon, 2 the good icon, and every other value, including 0, the
        // soso icon.
        switch (mKHLXDetailBO.getTestGrade()) {
            case 1:
                GlideLoader.get(this).displayImage(this, R.drawable.khlx_work_home_icon_great, mSecondPageLevelIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                break;
            case 2:
                GlideLoader.get(this).displayImage(this, R.drawable.khlx_work_home_icon_good, mSecondPageLevelIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                break;
            default:
                GlideLoader.get(this).displayImage(this, R.drawable.khlx_work_home_icon_soso, mSecondPageLevelIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                break;
        }

        // Built the same way as on the first page, e.g. "A·第3次课".
        String timuTitle = mKHLXDetailBO.getClassName() + "·" + "第" + mKHLXDetailBO.getCourseNum() + "次课";
        KHLXTimuView.KHLXTimuVO vo = new KHLXTimuView.KHLXTimuVO(
                timuTitle, mKHLXDetailBO.getHomeworkContent(), mKHLXDetailBO.getHomeworkPhotoUrlList(),
                4);
        mSecondPageKHLXTimuView.setData(vo);

        ArrayList<String> answerList;
        // Prefers the corrected answer photos and falls back to the submitted ones when
        // SystemUtil.isEmpty reports the corrected list empty.
        if (SystemUtil.isEmpty(mKHLXDetailBO.getCorrectAnswerPhotoUrlList())) {
            answerList = mKHLXDetailBO.getAnswerPhotoUrlList();
        } else {
            answerList = mKHLXDetailBO.getCorrectAnswerPhotoUrlList();
        }
        // Shows the chosen photo list but always the original answer voices, played through
        // secondRecordListener.
        mSecondPageKHLXStudentResultView.setData(
                "我的练习",
                "",
                answerList,
                KHLXResultRecordAdapter.KHLXResultRecordVO.create(mKHLXDetailBO.getAnswerVoiceList(), false),
                secondRecordListener);

        // Same hide rule as the first page: hidden only when solution photos and text are both
        // empty.
        if (mKHLXDetailBO.getSolutionPhotoUrlList().isEmpty() &&
                TextUtils.isEmpty(mKHLXDetailBO.getSolutionContent())) {
            mSecondPageKHLXSolutionResultView.setVisibility(View.GONE);
        } else {
            mSecondPageKHLXSolutionResultView.setData(
                    "练习答案",
                    "可对照答案检查自己的练习情况",
                    mKHLXDetailBO.getSolutionPhotoUrlList(),
                    null, null);
            if (!TextUtils.isEmpty(mKHLXDetailBO.getSolutionContent())){
                mSecondPageKHLXSolutionResultView.setSolutionContent(mKHLXDetailBO.getSolutionContent());
            }
        }

        // 无评语也无语音时隐藏老师批注
        if (TextUtils.isEmpty(mKHLXDetailBO.getTestComment()) && mKHLXDetailBO.getCorrectVoiceList().isEmpty()) {
            // Hidden when there is neither a comment text nor a correction voice; the top line
            // turns INVISIBLE rather than GONE, so it keeps its space.
            mSecondPageTeacherSaidCL.setVisibility(View.GONE);
            mSecondPageTopLineView.setVisibility(View.INVISIBLE);
        } else {
            // With either part present the block is shown, and the comment text is set even when
            // empty.
            mSecondPageTeacherSaidCL.setVisibility(View.VISIBLE);
            mSecondPageTopLineView.setVisibility(View.VISIBLE);
            mSecondPageTeacherSaidBg.setText(mKHLXDetailBO.getTestComment());
            // The voice list is set up only when there are correction voices; otherwise the spacer
            // above it is removed.
            if (!mKHLXDetailBO.getCorrectVoiceList().isEmpty()) {
                mRecordRv.setLayoutManager(new LinearLayoutManager(this));
                // A zero change duration makes item change updates redraw without a cross-fade.
                mRecordRv.getItemAnimator().setChangeDuration(0);
                // Correction items are built with the true flag and wired to firstRecordListener,
                // which marks unread clips as read.
                mRecordAdapter = new KHLXResultRecordAdapter(
                        KHLXResultRecordAdapter.KHLXResultRecordVO.create(mKHLXDetailBO.getCorrectVoiceList(), true), firstRecordListener);
                mRecordRv.setAdapter(mRecordAdapter);
            }else {
                mSecondPageTeacherSaidRecordTopMarginView.setVisibility(View.GONE);
            }
        }
    }

    // ==================== Private Methods - Animation Control ====================

    /**
     * 启动页面动画（根据页面模式）
     */
    private void startPageAnimation() {
        // Runs from a network callback or a dialog dismissal, so it checks the activity is still
        // alive before touching views.
        if (!isAlive()) return;
        // Status values other than 1 and 2 start no rotation.
        if (isFirstPageMode()) {
            startFirstPageRotation();
        } else if (isSecondPageMode()) {
            startSecondPageRotation();
        }
    }

    /**
     * 启动第一页旋转动画
     */
    private void startFirstPageRotation() {
        // Cancelling first keeps repeated calls from running two animators on the same view.
        cancelFirstPageRotation();
        // Runs once over 2000 ms and leaves the image at 270 degrees; it does not repeat.
        mFirstPageIvRotation = ObjectAnimator.ofFloat(mFirstPageTopBgIv, "rotation", 0f, 270f)
                .setDuration(2 * 1000);
        mFirstPageIvRotation.setInterpolator(new AccelerateDecelerateInterpolator());
        mFirstPageIvRotation.start();
    }

    /**
     * 取消第一页旋转动画
     */
    private void cancelFirstPageRotation() {
        // Nulling the field lets start and onDestroy call this freely.
        if (mFirstPageIvRotation != null) {
            mFirstPageIvRotation.cancel();
            mFirstPageIvRotation = null;
        }
    }

    /**
     * 启动第二页旋转动画
     */
    private void startSecondPageRotation() {
        cancelSecondPageRotation();
        mSecondPageIvRotation = ObjectAnimator.ofFloat(mSecondPageTopBgIv, "rotation", 0f, 270f)
                .setDuration(2 * 1000);
        mSecondPageIvRotation.setInterpolator(new AccelerateDecelerateInterpolator());
        mSecondPageIvRotation.start();
    }

    /**
     * 取消第二页旋转动画
     */
    private void cancelSecondPageRotation() {
        if (mSecondPageIvRotation != null) {
            mSecondPageIvRotation.cancel();
            mSecondPageIvRotation = null;
        }
    }

    /**
     * 显示分享按钮（带动画效果）
     */
    private void showShareButton() {
        // Also guarded by isAlive, since it runs from the same async callbacks.
        if (!isAlive()) return;
        if (isFirstPageMode()) {
            startShareAnimation();
        } else {
            // On the second page the button simply becomes opaque, with no motion or pulse.
            mToShareIv.setAlpha(1f);
        }
    }

    /**
     * 启动分享按钮动画（游动效果）
     */
    private void startShareAnimation() {
        // Timeline: after a 1000 ms set delay, the button slides down 30 dp and fades in over 666
        // ms; the pulse begins 666 ms into the set, 1666 ms after start.
        cancelShareAnimation();
        mShareAnimator = new AnimatorSet();
        // dp2px(-30) gives the negative pixel start offset, times 1f for the float overload; the
        // slide ends at translation 0.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mToShareIv, "translationY", DisplayUtil.dp2px(this, -30) * 1f, 0);
        translationAnimator.setDuration(2 * 333);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mToShareIv, "alpha", 0f, 1f);
        alphaAnimator.setDuration(2 * 333);

        // Scale swings between 1 and 1.06 over 500 ms each way, reversing forever, so the set
        // never finishes on its own.
        ValueAnimator dimensionAnimator = ValueAnimator.ofFloat(1f, 1.06f);
        dimensionAnimator.setDuration(500);
        dimensionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dimensionAnimator.setRepeatMode(ValueAnimator.REVERSE);
        dimensionAnimator.setStartDelay(666);
        // A plain ValueAnimator has no target, so this listener copies each value onto both scale
        // axes.
        dimensionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                mToShareIv.setScaleX(val);
                mToShareIv.setScaleY(val);
            }
        });
        mShareAnimator.playTogether(translationAnimator, alphaAnimator, dimensionAnimator);
        // The set-level delay applies before all three children, on top of the pulse's own 666 ms
        // delay.
        mShareAnimator.setStartDelay(1000);
        mShareAnimator.start();
    }

    // ==================== Private Methods - View Queries ====================

    /**
     * 获取标题栏组件
     */
    private LImageRTextTitle getTitleBar() {
        return mLImageRTextTitle;
    }

    /**
     * 获取切换标题栏组件
     */
    private LImageRTextTitle getChangeTitleBar() {
        return mChangeLImageRTextTitle;
    }

    /**
     * 获取分享按钮
     */
    private View getShareView() {
        return mToShareIv;
    }

    /**
     * 获取状态栏视图
     */
    private View getStatusBarView() {
        return mStatusBarView;
    }

    /**
     * 获取第一页滚动视图
     */
    private SimpleListenerScrollView getFirstPageScrollView() {
        return mFirstPageSv;
    }

    /**
     * 获取第二页滚动视图
     */
    private SimpleListenerScrollView getSecondPageScrollView() {
        return mSecondPageSv;
    }

    /**
     * 获取第一页的学生结果视图
     */
    private KHLXResultView getFirstPageKHLXStudentResultView() {
        return mFirstPageKHLXStudentResultView;
    }

    /**
     * 获取第二页的学生结果视图
     */
    private KHLXResultView getSecondPageKHLXStudentResultView() {
        return mSecondPageKHLXStudentResultView;
    }

    // ==================== Private Methods - Utility ====================

    /**
     * 判断是否为第一页模式
     * @return true表示第一页
     */
    private boolean isFirstPageMode() {
        // Status 1 is the first page; a null detail gives false, so no handler acts before
        // loading.
        return mKHLXDetailBO != null && mKHLXDetailBO.getStatus() == 1;
    }

    /**
     * 判断是否为第二页模式
     * @return true表示第二页
     */
    private boolean isSecondPageMode() {
        // Only status 2 counts, unlike loadData, which shows the second page for any status but 1.
        return mKHLXDetailBO != null && mKHLXDetailBO.getStatus() == 2;
    }

    /**
     * 获取第一页滚动阈值
     * @return 滚动阈值（像素）
     */
    private int getFirstPageThreshold() {
        return mFirstPageThreshold;
    }

    /**
     * 获取第一页滚动范围
     * @return 滚动范围（像素）
     */
    private int getFirstPageRange() {
        return mFirstPageRange;
    }

    /**
     * 获取第二页滚动阈值
     * @return 滚动阈值（像素）
     */
    private int getSecondPageThreshold() {
        return mSecondPageThreshold;
    }

    /**
     * 获取第二页滚动范围
     * @return 滚动范围（像素）
     */
    private int getSecondPageRange() {
        return mSecondPageRange;
    }

    /**
     * 获取课后练习数据对象
     * @return 课后练习数据对象
     */
    private KHLXDetailBO getKHLXDetailBO() {
        return mKHLXDetailBO;
    }

    /**
     * 检查系统音量，如果静音则提示用户
     */
    private void checkVolume() {
        // Only warns: playback goes ahead even at volume 0, and a null AudioManager skips the
        // check.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Checks the music stream, which is the stream this volume warning is tied to.
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume == 0) {
                XToast.show(this, "请打开手机音量", null, 0, 1);
            }
        }
    }

    // ==================== Private Methods - Network Request ====================

    /**
     * 请求奖励信息（学习记录）
     */
    private void requestReward() {
        // mAssignmentId is joined to an empty string, so a null id is sent as "null"; course and
        // subject fall back to "" and 0 when the detail is null.
        RewardStatusParamsV2 request = new RewardStatusParamsV2(
                "" + mAssignmentId,
                "shiRenKeTang",
                mKHLXDetailBO != null ? mKHLXDetailBO.getCourseId() : "",
                null,
                70,
                String.valueOf(mKHLXDetailBO != null ? mKHLXDetailBO.getSubjectId() : 0),
                36);

        // Added through addRetrofitSubscriber like the detail request.
        addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService()
                .getXPetApi().getRewardV2(request), new BaseNewSubscriber<RewardPointV2>() {
            @Override
            public void onNewSuccess(@Nullable RewardPointV2 data) {
                // Positive points show the dialog, and the animations wait for its dismissal
                // callback; zero, negative or null data start them at once.
                if (data != null && data.getPointNum() > 0) {
                    XpointGotDialog.show2(KHLXResultActivity.this, data.getPointNum(),
                            getString(R.string.xpoint_got_dialog_tips_ten_khlx_complete),
                            dialog -> {
                                startPageAnimation();
                                showShareButton();
                            });
                } else {
                    startPageAnimation();
                    showShareButton();
                }
            }

            @Override
            public void onNewFailed(int errCode, @NonNull String errMsg, @Nullable RewardPointV2 data, boolean fromCache) {
                // A failed reward request still starts the header rotation and share button.
                startPageAnimation();
                showShareButton();
            }
        }));
    }

    // ==================== Private Methods - Voice Playback ====================

    /**
     * 初始化媒体播放器
     */
    private void initPlayer() {
        // 初始化播放器
        if (mPlayerProxy == null) {
            // Created lazily on first play and reused afterwards; onDestroy releases it.
            mPlayerProxy = MediaPlayerProxy.newInstance();
            mPlayerProxyListener = new MediaPlayerProxy.IMediaPlayerProxyListener() {
                @Override
                public void onCompleted() {
                    // Completion, errors, format errors and stops all go through one reset, so the
                    // indicators always clear the same way.
                    resetPlaybackState();
                }

                @Override
                public void onError() {
                    resetPlaybackState();
                }

                @Override
                public void onMediaFormatError() {
                    resetPlaybackState();
                }

                @Override
                public void onPrepared() {

                }

                @Override
                public void onSeekCompleted() {

                }

                @Override
                public void onStarted() {
                    //更新UI：录音播放状态
                    disposeTimerSubscription();
                    // Emits every second, first after one second, and delivers on the main thread
                    // so the views can be updated; the prior timer is disposed first so only one
                    // ticks.
                    mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // On the first page only the student view can play; otherwise
                                    // the student view is checked before the teacher adapter, and
                                    // the first one playing gets the tick.
                                    if (isFirstPageMode()){
                                        if (getFirstPageKHLXStudentResultView().isRecordPlaying()){
                                            getFirstPageKHLXStudentResultView().updatePlayingProgress();
                                        }
                                    }else {
                                        if (getSecondPageKHLXStudentResultView().isRecordPlaying()){
                                            getSecondPageKHLXStudentResultView().updatePlayingProgress();
                                        }else if (mRecordAdapter != null && mRecordAdapter.isRecordPlaying()){
                                            mRecordAdapter.updatePlayingProgress();
                                        }
                                    }
                                }
                            });
                }

                @Override
                public void onStopped() {
                    resetPlaybackState();
                }

                /**
                 * 播放结束、停止或失败时重置UI
                 */
                private void resetPlaybackState() {
                    // Stops the progress timer, then clears the indicator of whichever view is
                    // playing, in the same order the timer checks them.
                    disposeTimerSubscription();
                    if (isFirstPageMode()){
                        if (getFirstPageKHLXStudentResultView().isRecordPlaying()){
                            getFirstPageKHLXStudentResultView().updateRecordPlayingStatus(false);
                        }
                    }else {
                        if (getSecondPageKHLXStudentResultView().isRecordPlaying()){
                            getSecondPageKHLXStudentResultView().updateRecordPlayingStatus(false);
                        }else if (mRecordAdapter!=null){
                            if (mRecordAdapter.isRecordPlaying()){
                                mRecordAdapter.updatePlayingStatus(false);
                            }
                        }
                    }
                }

                @Override
                public void onPaused() {

                }
            };
            // Set inside the null check, so the listener is attached once per proxy.
            mPlayerProxy.setListener(mPlayerProxyListener);
        }
    }

    /**
     * 处理音频播放
     * @param url 音频链接地址
     */
    private void playVoice(String url) {
        // initPlayer makes sure the proxy exists before the url is handed to playNativePath.
        initPlayer();
        mPlayerProxy.playNativePath(url);
    }

    /**
     * 释放计时器订阅，用于控制UI进度的显示
     */
    private void disposeTimerSubscription() {
        // Safe to call repeatedly; an already disposed or missing timer is left alone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 标记语音为已读
     * @param khlxRecordBO 课后练习录音对象
     */
    private void markVoiceRead(KHLXVoiceBO khlxRecordBO) {
        // Fires without being added to the activity's subscriber list; the result updates only the
        // clip object passed in.
        KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getTenCurriculumApi()
                .setStudentVoideReaded(new KHLXVoiceReadedParams(mKHLXDetailBO.getStudentTestId(),khlxRecordBO.getVoiceId())), new BaseNewSubscriber<Boolean>() {
            @Override
            public void onNewSuccess(Boolean hasRead) {
                // Updating the local object keeps later plays of the same clip from sending the
                // request again; on failure the status stays 0, so the next play retries.
                khlxRecordBO.setReadStatus(1);
            }

            @Override
            public void onNewFailed(int errCode, String errMsg, Boolean data, boolean fromCache) {

            }
        });
    }

    // ==================== Private Methods - Reporting ====================

    /**
     * 构建学习任务统计参数（分享时触发）
     */
    private void reportStudyTask() {
        // Builds the study-task statistic map with the task name for the share action.
        Map<String, String> map = new HashMap<>();
        map.put("StudytaskName", "课后练习");
    }
}
