/*
 * Runs a two-step answer screen for one assignment. It loads the assignment detail, shows a first
 * page with the question and photo and recording entry points, and switches to an editing page
 * once the first image or recording arrives. Photos and recordings are collected in selectedImages
 * and recordList, and each batch is uploaded through its own OssHelper. The upload callbacks find
 * the matching item by tag or audio path and update its status and progress on the UI thread.
 * Submitting is blocked until no item is waiting, uploading or failed; it then sends the uploaded
 * URLs and durations and opens the result page. For a returned assignment, the earlier answers are
 * restored into the same lists, and resubmitting needs an edit first.
 */
package com.syvatro.live.control.curriculum.ten.khlx.submit;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scanlibrary.HomeworkCropActivity;
import com.synolor.common.base.dialog.common.CommonDialog;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.base.view.fragment.BaseDialogFragment;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.event.RxEvents;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.request.curriculum.ten.khlx.KHLXSubmitParams;
import com.synolor.common.network.bean.request.curriculum.ten.khlx.KHLXSubmitVoiceParams;
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXDetailBO;
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXVoiceBO;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.oss.v2.OssHelper;
import com.synolor.common.oss.v2.OssUploadListener;
import com.synolor.common.oss.v2.OssUploadRequestInfo;
import com.synolor.common.oss.v2.OssUploadResponseInfo;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.statistics.GrowingIOSource;
import com.synolor.common.statistics.XiaoTrackingSdk;
import com.synolor.common.util.CommonLoadingDialog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.base.view.activity.BaseActivity;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.ColorUtil;
import com.synolor.framework.util.DialogUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.StoragePathUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.util.UriUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.synolor.framework.widget.scroll.SimpleListenerScrollView;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.khlx.KHLXHelpDialog;
import com.syvatro.live.control.curriculum.ten.khlx.KHLXRecordDialog;
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultActivity;
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXRecordView;
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXTimuView;
import com.syvatro.live.control.preferences.login.KHLXPreferences;

import com.syvatro.live.control.curriculum.ten.khlx.upload.UploadImageItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class KHLXSubmitActivity extends CommonActivity {
    /**
     * These PAGE_FROM_ values are meant for the pageFrom extra; this class only stores pageFrom
     * and passes it on to KHLXResultActivity when the submission finishes.
     */
    public static final String PAGE_FROM_CURRICULUM_DETAIL = "课程详情页";
    public static final String PAGE_FROM_ALL_MISSION = "全部任务页";
    public static final String PAGE_FROM_LEARN_MISSION = "学习Tab任务页";
    public static final String PAGE_FROM_MSG_NOTICE = "消息弹窗提醒";

    public static final String PAGE_FROM_PUSH = "推送";
    public static final String PAGE_FROM_WECHAT = "微信";
    public View mStatusBarView;
    public LImageRTextTitle mLImageRTextTitle;

    public GifTipsView mGifTipsView;
    public CommonTipsView mCommonTipsView;
    public SimpleListenerScrollView mFirstPageSv;
    public FrameLayout mSecondPageBottomFL;
    public NestedScrollView mSecondPageSv;

    /** 第二页滚动区域内的标题栏 */
    public View mRvTitle;
    /** 第二页吸顶的标题栏 */
    public View mScreenTitle;
    /** 滚动区域标题栏中的拍照按钮 */
    public View mPhoto;
    /** 滚动区域标题栏中的录音按钮 */
    public View mAlbum;
    /** 吸顶标题栏中的拍照按钮 */
    public View mPhotoSecond;
    /** 吸顶标题栏中的录音按钮 */
    public View mAlbumSecond;

    // 拍照按钮上方图片
    public ImageView mFirstPageTopBgIv;
    // 编辑页背景
    public ImageView mSecondBackground;
    // 编辑页吸顶标题栏背景
    public ImageView mSecondTitleBackground;
    // 第一页状态栏占位
    public View mFirstPageStatusBarView;
    public ImageView mFirstPageTakePhotoIv;
    public ImageView mFirstPageTakeAudioIv;
    // 拍照上传第一页题目
    public KHLXTimuView mFirstPageKHLXTimuView;

    // 第一页顶部的动画层
    public View mFirstPageTopAnimBigView;
    public View mFirstPageTopAudioAnimBigView;
    public View mFirstPageTopAnimSmallView;
    public View mFirstPageTopAudioAnimSmallView;

    // 打回原因
    public TextView mRedoReasonTv;
    // 提交答案
    public TextView mSecondPageSubmitBtnTv;
    public KHLXTimuView mSecondPageKHLXTimuView;
    public RecyclerView mSecondPageImageRv;
    public RecyclerView mSecondPageRecordRv;

    public KHLXSubmitImageAdapter mImageAdapter;
    public KHLXSubmitRecordAdapter mRecordAdapter;
    public String pageFrom;
    public KHLXDetailBO detailBO;
    /**
     * Read once when the activity object is built, so every map that buildTrackMap creates in this
     * instance carries these same two values.
     */
    public final String sourcePage = GrowingIOSource.INSTANCE.getSOURCE();
    public final String subject = GrowingIOSource.INSTANCE.getSUBJECT();

    /** 0：第一页 1：第二页 */
    public int currentStep = 0;
    /**
     * Taken from the launch intent in initData. It keys the local storage directory, the detail
     * request, the submit parameters and the success event.
     */
    public String assignmentId;

    // 上传状态 0：等待上传 1：上传中 2：上传失败 3：上传完成
    /** 已经选择的图片， 图片列表*/
    public ArrayList<UploadImageItem> selectedImages = new ArrayList<>();
    /** 已经选择的音频，音频列表 */
    public ArrayList<KHLXSubmitRecordInfo> recordList = new ArrayList<>();

    // 用于页面销毁的时候 取消上传
    public List<OssHelper> imageUploaders = new ArrayList<>();
    /**
     * Helpers are added when an upload starts and are not removed when it ends. The delete
     * handlers ask each helper in turn to drop a tag, and onDestroy cancels all of them.
     */
    public List<OssHelper> recordUploaders = new ArrayList<>();

    // 录音和临时图片存放的目录
    public String recordDir;

    /**
     * Kept as a field so that dismissListener can unsubscribe the submit request when the loading
     * dialog closes.
     */
    public BaseNewSubscriber submitSubscriber;
    public CommonLoadingDialog loadingDialog;
    /**
     * Pixel values set in initializeViews and read by scrollListener to compute how opaque the
     * first-page title bar should be.
     */
    public int scrollThreshold;
    public int titleBarHeight;
    /**
     * Non-null only while the first-page breathing animation exists; cancelBreathAnimation clears
     * it.
     */
    public ValueAnimator breathAnimator;
    public MediaPlayerProxy audioPlayer;
    public MediaPlayerProxy.IMediaPlayerProxyListener playerListener;
    /**
     * The one-second playback progress ticker; onStarted replaces it and resetPlaybackState
     * disposes it.
     */
    public Disposable progressTimer;
    /**
     * Set by showRecordDialog and cleared by cancelRecordDialog and dismissRecordDialog; back
     * handling and onStop look here to see whether a recording is in progress.
     */
    public KHLXRecordDialog recordDialog;

    // 打回重做时是否修改过，修改过才能重新提交
    public boolean hasEdited;

    /**
     * Launch without tracking extras; trackPageView and trackSubmitSuccess then find no trackMap
     * extra and send only the base map.
     */
    public static void start(Context context, String assignmentId, String pageFrom) {
        Intent intent = new Intent(context, KHLXSubmitActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("pageFrom", pageFrom);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.khlx_activity_submit;
    }

    @Override
    public Integer getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isContentFillStatusbar() {
        return true;
    }

    @Override
    public String getStatisticTag() {
        return "KHLXSubmitActivity";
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
    public void onCreate(Bundle savedInstanceState) {
        // 不恢复系统保存的Fragment
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        // With no logged-in user the page closes before any view state or network request is set
        // up.
        if (!AccountManager.getInstance().hasUserLogined()) {
            finish();
            return;
        }
        // Relies on assignmentId having already been read from the intent by initData, since the
        // assignment id is part of the directory.
        recordDir = StoragePathUtil.getKHLXDir(this, AccountManager.getInstance().getLoginStudentId(), "shiRenKeTang", this.assignmentId);
        // In this class detailBO is only non-null here when initData restored it from the saved
        // bundle. A fresh start loads it from the network, while a recreation rebuilds the saved
        // step without a request.
        if (detailBO == null) {
            showLoading();
            loadData();
        } else if (currentStep == 0) {
            showFirstPage();
            // On this restore path savedInstanceState is non-null, so false is passed and the
            // first-page view is not tracked again.
            showFirstPageContent(savedInstanceState == null);
        } else {
            showSecondPage();
            showRedoPage(savedInstanceState == null);
        }
        // Runs on every onCreate that gets past the login check, including recreations.
        trackPageView();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        assignmentId = intent.getStringExtra("assignmentId");
        pageFrom = intent.getStringExtra("pageFrom");

        // Only a recreation brings back currentStep, the detail and the items that had finished
        // uploading; the lists hold only what onSaveInstanceState kept.
        if (savedInstanceState != null){
            currentStep = savedInstanceState.getInt("currentStep", 0);

            selectedImages = savedInstanceState.getParcelableArrayList("selectedImageList");
            recordList = savedInstanceState.getParcelableArrayList("selectedRecordList");

            detailBO = savedInstanceState.getParcelable("KHLXDetailBO");
        }

        // A bundle without the image list gives null here, so the list is replaced by an empty one
        // before the log line reads its size.
        if (selectedImages == null){
            selectedImages = new ArrayList<>();
        }
        KLog.i(getStatisticTag(), "initData mAssignmentId:" + assignmentId
                + "  mPageFrom:" + pageFrom
                + "  mCurrentStep:" + currentStep
                + "  mSelectedImageList:" + selectedImages.size()
                + "  mRecordList:" + recordList.size(), false);
    }

    @Override
    public void initializeViews() {
        mStatusBarView = findViewById(R.id.mStatusBarView);
        mLImageRTextTitle = findViewById(R.id.mLImageRTextTitle);
        mGifTipsView = findViewById(R.id.mGifTipsView);
        mCommonTipsView = findViewById(R.id.mCommonTipsView);
        mFirstPageSv = findViewById(R.id.mFirstPageSv);
        mSecondPageBottomFL = findViewById(R.id.mSecondPageBottomFL);
        mSecondPageSv = findViewById(R.id.mSecondPageSv);

        mRvTitle = findViewById(R.id.mRvTitle);
        mPhoto = mRvTitle.findViewById(R.id.mPhoto);
        mAlbum = mRvTitle.findViewById(R.id.mAlbum);
        mScreenTitle = findViewById(R.id.mScreenTitle);
        mPhotoSecond = mScreenTitle.findViewById(R.id.mPhoto);
        mAlbumSecond = mScreenTitle.findViewById(R.id.mAlbum);

        mFirstPageTopBgIv = findViewById(R.id.mFirstPageTopBgIv);
        mSecondBackground = findViewById(R.id.mSecondBackground);
        mSecondTitleBackground = findViewById(R.id.mSecondTitleBackground);

        mFirstPageStatusBarView = findViewById(R.id.mFirstPageStatusBarView);
        mFirstPageTakePhotoIv = findViewById(R.id.mFirstPageTakePhotoIv);
        mFirstPageTakeAudioIv = findViewById(R.id.mFirstPageTakeAudioIv);
        mFirstPageKHLXTimuView = findViewById(R.id.mFirstPageKHLXTimuView);

        mFirstPageTopAnimBigView = findViewById(R.id.mFirstPageTopAnimBigView);
        mFirstPageTopAudioAnimBigView = findViewById(R.id.mFirstPageTopAudioAnimBigView);
        mFirstPageTopAnimSmallView = findViewById(R.id.mFirstPageTopAnimSmallView);
        mFirstPageTopAudioAnimSmallView = findViewById(R.id.mFirstPageTopAudioAnimSmallView);

        mRedoReasonTv = findViewById(R.id.mRedoReasonTv);
        mSecondPageSubmitBtnTv = findViewById(R.id.mSecondPageSubmitBtnTv);
        mSecondPageKHLXTimuView = findViewById(R.id.mSecondPageKHLXTimuView);
        mSecondPageImageRv = findViewById(R.id.mSecondPageImageRv);
        mSecondPageRecordRv = findViewById(R.id.mSecondPageRecordRv);


        // 根据状态栏高度设置占位view的高度
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        // The placeholder heights must match the real status bar, because the content is laid out
        // underneath it.
        android.view.ViewGroup.LayoutParams statusBarViewParams = mStatusBarView.getLayoutParams();
        statusBarViewParams.height = statusBarHeight;
        mStatusBarView.setLayoutParams(statusBarViewParams);

        android.view.ViewGroup.LayoutParams firstPageStatusBarViewParams = mFirstPageStatusBarView.getLayoutParams();
        firstPageStatusBarViewParams.height = statusBarHeight;
        mFirstPageStatusBarView.setLayoutParams(firstPageStatusBarViewParams);

        // titleBarHeight is the fade distance and scrollThreshold the scroll offset at which the
        // first-page title bar starts turning opaque.
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int scrollThreshold = DisplayUtil.dp2px(this, 40);

        this.scrollThreshold = scrollThreshold;
        this.titleBarHeight = titleBarHeight;

        // Photos are shown three to a row.
        mSecondPageImageRv.setLayoutManager(new GridLayoutManager(this, 3));
        // Upload progress calls notifyItemChanged many times; a zero change duration makes each
        // update apply at once instead of running a change animation per tick.
        mSecondPageImageRv.getItemAnimator().setChangeDuration(0);

        this.mSecondPageRecordRv.setLayoutManager(new LinearLayoutManager(this));

        this.mSecondPageRecordRv.getItemAnimator().setChangeDuration(0);
    }

    // 数据加载完成显示第一页
    public final void showFirstPage(){
        // 设置成透明
        mStatusBarView.setBackgroundColor(Color.TRANSPARENT);
        // Needs detailBO to be loaded, since the title is built from its course number.
        mLImageRTextTitle.setTitle("第" + detailBO.getCourseNum() + "次课 练习");
        mLImageRTextTitle.setRightText("拍照说明");
        mLImageRTextTitle.getTitleBar().setBackgroundColor(Color.TRANSPARENT);

        mGifTipsView.hide();
        mCommonTipsView.setVisibility(View.GONE);

        mFirstPageSv.setVisibility(View.VISIBLE);
        mSecondPageBottomFL.setVisibility(View.GONE);
        mSecondPageSv.setVisibility(View.GONE);
    }

    // 第一页数据准备并显示
    public final void showFirstPageContent(boolean needTrack){
        String classNameAndCourseNum = detailBO.getClassName() + "·第" + detailBO.getCourseNum() + "次课";
        // The last argument differs between pages: the first page passes 1 and showRedoPage passes
        // 2.
        KHLXTimuView.KHLXTimuVO vo = new KHLXTimuView.KHLXTimuVO(classNameAndCourseNum, detailBO.getHomeworkContent(),
                detailBO.getHomeworkPhotoUrlList(), 1);
        this.mFirstPageKHLXTimuView.setData(vo);

        // 第一页题目下面的cover背景
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_bg, this.mFirstPageTopBgIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        // The editor backgrounds are loaded while still on the first page, so the second page
        // already has its background when a photo or recording switches to it. showSecondPage
        // reloads them only for returned assignments.
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, this.mSecondBackground, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, this.mSecondTitleBackground, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);

        // 如果有 则cancel
        cancelBreathAnimation();
        // 循环的呼吸缩放动画
        breathAnimator = ValueAnimator.ofInt(0, 60).setDuration(2000);
        breathAnimator.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimator.setRepeatMode(ValueAnimator.RESTART);
        breathAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        breathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                // At value 0 this gives 0.84, and at 45 it gives 0.84 + 45 × 0.0035555554 = 1.0.
                // The small rings grow to full size and stay there until the restart.
                float smallScale = Math.min(value, 45) * 0.0035555554f + 0.84f;
                mFirstPageTopAnimSmallView.setScaleX(smallScale);
                mFirstPageTopAnimSmallView.setScaleY(smallScale);
                mFirstPageTopAudioAnimSmallView.setScaleX(smallScale);
                mFirstPageTopAudioAnimSmallView.setScaleY(smallScale);

                // Alpha stays at 0.4 up to value 20, then drops 0.016 per step. At 45 it is 0.4 −
                // 25 × 0.016 = 0, so the small rings fade out during their growth.
                float smallAlpha = 0.4f - Math.max(0, Math.min(value - 20, 25)) * 0.016f;
                mFirstPageTopAnimSmallView.setAlpha(smallAlpha);
                mFirstPageTopAudioAnimSmallView.setAlpha(smallAlpha);

                // The large rings go from 0.7 at value 0 to 0.7 + 45 × 0.008888889 = 1.1 at 45.
                float bigScale = Math.min(value, 45) * 0.008888889f + 0.7f;
                mFirstPageTopAnimBigView.setScaleX(bigScale);
                mFirstPageTopAnimBigView.setScaleY(bigScale);
                mFirstPageTopAudioAnimBigView.setScaleX(bigScale);
                mFirstPageTopAudioAnimBigView.setScaleY(bigScale);

                // Large-ring alpha goes from 0.6 at 0 to 0.6 − 45 × 0.013333334 = 0 at 45, fading
                // the whole way up.
                float bigAlpha = 0.6f - Math.min(value, 45) * 0.013333334f;
                mFirstPageTopAnimBigView.setAlpha(bigAlpha);
                mFirstPageTopAudioAnimBigView.setAlpha(bigAlpha);
            }
        });

        //第一次显示时，动画的起始值
        mFirstPageTopAnimSmallView.setScaleX(0.84f);
        mFirstPageTopAnimSmallView.setScaleY(0.84f);
        mFirstPageTopAnimSmallView.setAlpha(0.4f);
        mFirstPageTopAnimSmallView.setVisibility(View.VISIBLE);
        mFirstPageTopAudioAnimSmallView.setScaleX(0.84f);
        mFirstPageTopAudioAnimSmallView.setScaleY(0.84f);
        mFirstPageTopAudioAnimSmallView.setAlpha(0.4f);
        mFirstPageTopAudioAnimSmallView.setVisibility(View.VISIBLE);

        mFirstPageTopAnimBigView.setScaleX(0.7f);
        mFirstPageTopAnimBigView.setScaleY(0.7f);
        mFirstPageTopAnimBigView.setAlpha(0.6f);
        mFirstPageTopAnimBigView.setVisibility(View.VISIBLE);
        mFirstPageTopAudioAnimBigView.setScaleX(0.7f);
        mFirstPageTopAudioAnimBigView.setScaleY(0.7f);
        mFirstPageTopAudioAnimBigView.setAlpha(0.6f);
        mFirstPageTopAudioAnimBigView.setVisibility(View.VISIBLE);

        breathAnimator.start();
        // Only callers that are building the page for the first time pass true, so a recreation
        // does not log the first-page view again.
        if (needTrack){
            trackFirstPageView();
        }
    }

    // 数据加载完成显示第二页
    public final void showSecondPage(){
        // For a returned assignment the user can arrive here without passing the first page, so
        // the backgrounds are loaded here and the reason text is shown.
        if (detailBO.getReturnBack()){
            GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, this.mSecondBackground, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
            GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, this.mSecondTitleBackground, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
            this.mRedoReasonTv.setVisibility(View.VISIBLE);

            // 打回重做时根据是否有图片调整录音列表的上边距
            updateRecordPadding();
        } else {
            this.mRedoReasonTv.setVisibility(View.GONE);
        }

        // 设置成透明
        mStatusBarView.setBackgroundColor(Color.TRANSPARENT);
        mLImageRTextTitle.setTitle("提交练习");
        mLImageRTextTitle.setRightText("拍照说明");
        mLImageRTextTitle.getTitleBar().setBackgroundColor(Color.TRANSPARENT);

        mGifTipsView.hide();
        mCommonTipsView.setVisibility(View.GONE);

        mFirstPageSv.setVisibility(View.GONE);
        mSecondPageBottomFL.setVisibility(View.VISIBLE);
        mSecondPageSv.setVisibility(View.VISIBLE);


        // The first page is now hidden, so its breathing animation is stopped and released.
        cancelBreathAnimation();
    }

    // 如果有 则cancel
    public final void  cancelBreathAnimation(){
        // Setting the field to null makes a second call do nothing and lets showFirstPageContent
        // start a fresh animator later.
        if (breathAnimator != null) {
            breathAnimator.cancel();
            breathAnimator = null;
        }
    }

    // 把currentStep、详情和已上传的图片、录音保存到Bundle里
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("currentStep", currentStep);
        outState.putParcelable("KHLXDetailBO", detailBO);

        // 只保存已上传完成的
        ArrayList<UploadImageItem> selectedImageList = new ArrayList<>();
        ArrayList<KHLXSubmitRecordInfo> recordList = new ArrayList<>();
        for (UploadImageItem item : this.selectedImages) {
            if (item.getUploadStatus() == 3) {
                selectedImageList.add(item);
            }
        }
        for (KHLXSubmitRecordInfo r : this.recordList) {
            if (r.getUploadStatus() == KHLXSubmitRecordInfo.UPLOAD_SUCCESS) {
                recordList.add(r);
            }
        }

        outState.putParcelableArrayList("selectedImageList", selectedImageList);
        outState.putParcelableArrayList("selectedRecordList", recordList);
    }

    // 停止录音和播放
    @Override
    public void onStop() {
        // Leaving the foreground stops an ongoing recording and any playback.
        stopRecordDialog();
        stopAudioPlayer();
        super.onStop();
    }

    @Override
    public void setViewListeners() {
        // Every clickable view shares singleClickListener, which picks the action by comparing the
        // clicked view against each field.
        mLImageRTextTitle.getLeftImageView().setOnClickListener(this.singleClickListener);
        mLImageRTextTitle.getRightTextView().setOnClickListener(this.singleClickListener);

        // 拍照上传
        mFirstPageTakePhotoIv.setOnClickListener(this.singleClickListener);
        // 录音提交
        mFirstPageTakeAudioIv.setOnClickListener(this.singleClickListener);
        // 提交答案
        mSecondPageSubmitBtnTv.setOnClickListener(this.singleClickListener);

        // 第二页标题栏中的拍照、录音按钮
        mPhoto.setOnClickListener(this.singleClickListener);
        mAlbum.setOnClickListener(this.singleClickListener);
        mPhotoSecond.setOnClickListener(this.singleClickListener);
        mAlbumSecond.setOnClickListener(this.singleClickListener);

        // The first page's scroll view reports to scrollListener, which only acts while
        // currentStep is 0.
        mFirstPageSv.setListener(this.scrollListener);

        bindSecondPageScroll();

    }

    // 设置第二页滑动监听
    public final void bindSecondPageScroll(){
        // Each scroll of the second page rechecks which of the two title bars should be visible.
        mSecondPageSv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> KHLXSubmitActivity.this.onSecondPageScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Scroll events are ignored once the second page is showing, so they cannot overwrite
            // the second page's title bar colour.
            if (KHLXSubmitActivity.this.currentStep != 0) return;

            // 计算透明度：滚过threshold后在一个标题栏高度内渐变到完全不透明
            float alpha = Math.min(1.0f, Math.max(0.0f, (float) (scrollY - KHLXSubmitActivity.this.scrollThreshold) / KHLXSubmitActivity.this.titleBarHeight));
            // 应用透明度到颜色
            int newColorWithAlpha = ColorUtil.getColorWithAlpha(alpha, Color.WHITE);

            KHLXSubmitActivity.this.mLImageRTextTitle.getTitleBar().setBackgroundColor(newColorWithAlpha);
            KHLXSubmitActivity.this.mStatusBarView.setBackgroundColor(newColorWithAlpha);
        }
    };

    // 第二页滚动时切换吸顶标题
    private void onSecondPageScrolled(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY){
        alignTitleBars();
    }

    public OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Views are compared by identity, and each branch returns, so only the first match
            // runs.
            if (v == mLImageRTextTitle.getLeftImageView()){
                KHLXSubmitActivity.this.handleBackClick();
                return;
            }

            if (v == mLImageRTextTitle.getRightTextView()){
                KHLXSubmitActivity.this.showHelpDialog(null);
                return;
            }

            // Only the first-page photo button goes through the first-visit help check; the
            // second-page photo buttons go straight to takePhoto.
            if (v == mFirstPageTakePhotoIv){
                KHLXSubmitActivity.this.showHelpOnFirstVisit();
                return;
            }

            if (v == mSecondPageSubmitBtnTv){
                KHLXSubmitActivity.this.confirmSubmit();
                return;
            }

            if (v == mFirstPageTakeAudioIv){
                KHLXSubmitActivity.this.requestRecordPermission();
                return;
            }

            // 第二页标题栏中的拍照按钮
            if (v == mPhoto || v == mPhotoSecond){
                KHLXSubmitActivity.this.takePhoto();
                return;
            }

            // 第二页标题栏中的录音按钮
            if (v == mAlbum || v == mAlbumSecond){
                KHLXSubmitActivity.this.startRecording();
                return;
            }
        }
    };

    // 拍照前先停止播放
    public final void takePhoto() {
        // Playback is stopped so a recording does not keep playing while the camera opens.
        if (this.audioPlayer != null){
            this.audioPlayer.stop();
        }
        openPhotoPicker();
    }

    // 第二页的录音入口
    public final void startRecording() {
        // 录音前先停止播放
        if (this.audioPlayer != null){
            this.audioPlayer.stop();
        }

        // 语音最多上传10条
        if (recordList.size() >= 10) {
            showToast("语音最多上传10条");
            return;
        }

        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.RECORD_AUDIO);

        getPermissions(permissionList, 2003, new BaseActivity.PermissionResultListener() {
            @Override
            public void onFailed(List<String> onSuccess, List<String> onFailed) {
                boolean audioPermissionDenied = onFailed.contains(Manifest.permission.RECORD_AUDIO);
                KLog.i(getStatisticTag(), "audioDenied: " + audioPermissionDenied);
                // The same message is shown whatever the reason for the failure; the denied flag
                // is only logged.
                showPermissionDeniedDialog("提示", "没有录音权限，请在权限管理中开启");
            }

            @Override
            public void onSuccess(List<String> onSuccess) {
                KLog.i(getStatisticTag(), "permission success:" + onSuccess, false);
                // The permission result can arrive after the page is gone, so the dialog is only
                // shown while the activity is alive.
                if (!isAlive()) {
                    return;
                }
                KHLXSubmitActivity.this.showRecordDialog();
            }
        });

    }

    // 显示录音弹窗
    public final void showRecordDialog(){
        // A second tap while the recorder is open does not stack another dialog.
        if (recordDialog != null && recordDialog.isAlive()){
            return;
        }
        // The current time in the file name gives each recording its own path. That path is later
        // the key that matches upload callbacks to the entry in recordList.
        recordDialog = KHLXRecordDialog.newInstance(this.recordDir + System.currentTimeMillis() + ".mp3", recordListener);
        recordDialog.show(getSupportFragmentManager(), "录音");
    }

    // 检测媒体的音量大小 防止播放录音没声音的情况
    public final void checkMediaVolume(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Only the music stream volume is checked; a missing AudioManager skips the check.
        if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0){
            XToast.show(KHLXSubmitActivity.this, "请打开手机音量", null, Toast.LENGTH_SHORT, 1);
        }
    }

    // 停止 录音弹窗
    public final void stopRecordDialog(){
        // Unlike cancelRecordDialog and dismissRecordDialog, this keeps the reference, so the
        // dialog can still be found after the page returns.
        if (recordDialog != null){
            recordDialog.stop();
        }
    }

    // 停止 音频播放
    public final void stopAudioPlayer() {
        if (audioPlayer != null){
            audioPlayer.stop();
        }
    }

    // 退出页面的时候做的收尾
    @Override
    public void onDestroy() {
        // 如果有 则cancel
        cancelBreathAnimation();
        // Image and record uploads still in flight are cancelled before the page goes away.
        for (OssHelper ossHelper : imageUploaders) {
            ossHelper.cancel();
        }
        imageUploaders.clear();
        for (OssHelper ossHelper : recordUploaders) {
            ossHelper.cancel();
        }
        recordUploaders.clear();

        // 释放音频播放器
        if (audioPlayer != null){
            audioPlayer.release();
        }
        super.onDestroy();
    }

    public final void handleBackClick() {
        // On the second page, back first cancels an open recording. With nothing added it leaves
        // at once; otherwise it asks for confirmation, because unsubmitted answers are not kept.
        if (this.currentStep == 1){
            // 录音弹窗显示中则取消录音
            if (recordDialog != null && recordDialog.isAlive()) {
                cancelRecordDialog();
                return;
            }

            // Restored answers on a returned assignment also fill these lists, so leaving such a
            // page always asks first.
            if (selectedImages.isEmpty() && recordList.isEmpty()){
                finish();
                return;
            }

            new CommonDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("离开此页面，内容将无法被保留哦，确定要离开页面吗？")
                    .setPositiveButton("确定")
                    .setNegativeButton("取消")
                    .setButtonCallback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(@Nullable DialogInterface dialog) {
                            finish();
                        }
                    })
                    .showDialog(getSupportFragmentManager(), "back");
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs whenever focus changes, both when gaining and when losing it.
        super.onWindowFocusChanged(hasFocus);
        // 延迟调度，确保布局已经完全绘制
        Single.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onFocusDelayed);
    }

    private void onFocusDelayed(Long tick)throws Exception{
        alignTitleBars();

    }

    // 第二页的标题栏滚到吸顶标题栏之上时显示吸顶标题栏
    public final void alignTitleBars() {
        // Only the second page has the two title bars, so nothing is done while it is hidden.
        if (mSecondPageSv.getVisibility() != View.VISIBLE) return;

        // 滚动区域标题栏位置
        int[] location1 = new int[2];
        // 吸顶标题栏位置
        int[] location2 = new int[2];

        mRvTitle.getLocationOnScreen(location1);
        mScreenTitle.getLocationOnScreen(location2);

        // Index 1 is the y coordinate. Once the in-scroll title's top has moved above the sticky
        // title's top, the sticky one is shown instead.
        if (location1[1] < location2[1]) {
            mScreenTitle.setVisibility(View.VISIBLE);
            mSecondTitleBackground.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the in-scroll title taking up its space, so its
            // position keeps following the scroll and the content does not jump.
            mRvTitle.setVisibility(View.INVISIBLE);
        } else {
            mScreenTitle.setVisibility(View.INVISIBLE);
            mSecondTitleBackground.setVisibility(View.INVISIBLE);
            mRvTitle.setVisibility(View.VISIBLE);
        }
    }

    public final void trackPhotoEntry() {
        Map<String, String> trackMap = buildTrackMap();
    }

    public final void trackPhotoPermissionGranted() {
        Map<String, String> trackMap = buildTrackMap();
    }

    public final void trackFirstPageView() {
        Map<String, String> trackMap = buildTrackMap();
    }

    public final void trackSecondPageView() {
        Map<String, String> trackMap = buildTrackMap();
    }

    public final void trackSubmitSuccess() {
        // The base map is built first and the launch extras are merged over it, so a key such as
        // StudytaskName passed by the caller replaces the default value.
        Map<String, String> trackMap = buildTrackMap();
        try {
            Serializable trackMapObject = getIntent().getSerializableExtra("trackMap");
            if (trackMapObject instanceof HashMap) {
                trackMap.putAll((Map<? extends String, ? extends String>) trackMapObject);
            }
        } catch (Exception ignored) {
        }
        XiaoTrackingSdk.INSTANCE.track("Studytask_submit_success", trackMap);
    }

    public final void trackPageView() {
        // Same merge as trackSubmitSuccess, sent as the page-view event.
        Map<String, String> trackMap = buildTrackMap();
        try {
            Serializable trackMapObject = getIntent().getSerializableExtra("trackMap");
            if (trackMapObject instanceof HashMap) {
                trackMap.putAll((Map<? extends String, ? extends String>) trackMapObject);
            }
        } catch (Exception ignored) {
        }
        XiaoTrackingSdk.INSTANCE.track("Studytask_view", trackMap);
    }

    public static void start(Context context, String assignmentId, String pageFrom, Map<String, String> trackMap){
        Intent intent = new Intent(context, KHLXSubmitActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("pageFrom", pageFrom);
        // The map is stored as a Serializable extra; the tracking methods only merge it back if it
        // comes out as a HashMap.
        intent.putExtra("trackMap", (Serializable) trackMap);
        context.startActivity(intent);
    }

    // 取消录音弹窗
    public final void cancelRecordDialog() {
        // Used for a user-initiated stop (back key or cancel callback): the dialog is cancelled
        // and the reference dropped.
        if (recordDialog != null) {
            recordDialog.cancel();
            recordDialog = null;
        }
    }

    // 关闭录音弹窗
    public final void dismissRecordDialog() {
        // Used after a recording is saved or fails, or when the page is destroyed mid-recording.
        if (recordDialog != null) {
            recordDialog.dismiss();
            recordDialog = null;
        }
    }

    // 更新提交按钮状态
    public final void updateSubmitButton() {
        // Without a detail, or for a first submission, any image or recording enables the button.
        // For a returned assignment there must also have been an edit. For example, two restored
        // images with no change leave it disabled; deleting one sets hasEdited and leaves one
        // image, which enables it; deleting both disables it again.
        if (detailBO == null || !detailBO.getReturnBack()){
            if (SystemUtil.isEmpty(this.selectedImages) && SystemUtil.isEmpty(this.recordList)) {
                mSecondPageSubmitBtnTv.setEnabled(false);
            } else {
                mSecondPageSubmitBtnTv.setEnabled(true);
            }
        }else{
            if (hasEdited && (!SystemUtil.isEmpty(this.selectedImages) || !SystemUtil.isEmpty(this.recordList))){
                mSecondPageSubmitBtnTv.setEnabled(true);
            } else {
                mSecondPageSubmitBtnTv.setEnabled(false);
            }
        }
    }

    // 有图片时录音列表的paddingTop为22dp，否则为0
    public final void updateRecordPadding(){
        int pt = DisplayUtil.dp2px(this, 22);
        if (this.selectedImages.size() == 0){
            pt = 0;
        }
        mSecondPageRecordRv.setPadding(mSecondPageRecordRv.getPaddingStart(), pt, mSecondPageRecordRv.getPaddingRight(), mSecondPageRecordRv.getPaddingBottom());
    }

    // 获取打点需要的参数构建Map
    public final Map<String, String> buildTrackMap() {
        // A new map per call keeps the merges in the tracking methods from leaking between events.
        Map<String, String> trackMap = new HashMap<>();
        trackMap.put("StudytaskName", "课后练习");
        trackMap.put("Studytask_view_SourcePage", sourcePage);
        trackMap.put("CourseBussiness", "精品课堂");
        trackMap.put("CourseSubject", subject);
        return trackMap;
    }

    // 第一次拍照前先显示帮助弹窗
    public final void showHelpOnFirstVisit() {
        // The preference is only set after the help dialog closes while the page is still alive,
        // so if the page dies first the help shows again on the next visit.
        if (KHLXPreferences.hasShowHelpDialog(this)) {
            openPhotoPicker();
        } else {
            showHelpDialog(new BaseDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss(@NotNull DialogInterface dialog) {
                    if (!isAlive()) {
                        return;
                    }
                    KHLXPreferences.setHasShowHelpDialog(KHLXSubmitActivity.this);
                    openPhotoPicker();
                }
            });
        }
    }

    /**
     * 显示帮助弹窗
     */
    public final void showHelpDialog(BaseDialogFragment.OnDismissListener dismissListener) {
        // The dialog is skipped when DialogUtil reports it cannot be shown. The title bar's help
        // text passes null and gets no follow-up action.
        if (!DialogUtil.canShowDialog(this)) return;
        KHLXHelpDialog khlxHelpDialog = new KHLXHelpDialog();
        if (dismissListener != null) {
            khlxHelpDialog.setOnDismissListener(dismissListener);
        }
        khlxHelpDialog.show(this.getSupportFragmentManager(), "KHLXSubmitActivity");
    }

    // 拍照答案 先检查权限再打开拍照界面
    public final void openPhotoPicker() {
        // Example: with 9 images the toast is shown and no permission is requested.
        if (selectedImages.size() >= 9) {
            showToast("图片最多上传9条");
            return;
        }

        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        getPermissions(permissionList, 3001, new BaseActivity.PermissionResultListener() {
            @Override
            public void onFailed(List<String> onSuccess, List<String> onFailed) {
                boolean cameraDenied = onFailed.indexOf(Manifest.permission.CAMERA) >= 0;
                boolean storageReadDenied = onFailed.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE) >= 0;
                boolean storageWriteDenied = onFailed.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) >= 0;
                boolean storageDenied = storageReadDenied || storageWriteDenied;
                KLog.i(getStatisticTag(), "cameraDenied: " + cameraDenied + "  storageReadDenied:" + storageReadDenied + "  storageWriteDenied:"  + storageWriteDenied + "  storageDenied:" + storageDenied);
                if (!isAlive()) return;

                String message;
                if (cameraDenied && storageDenied) {
                    message = getString(R.string.permission_no_camera_and_storage);
                } else if (cameraDenied) {
                    message = getString(R.string.permission_no_camera);
                } else if (storageDenied) {
                    message = getString(R.string.permission_no_storage);
                } else {
                    // If none of the three permissions is listed as denied, the dialog is shown
                    // with an empty message.
                    message = "";
                }
                showPermissionDeniedDialog("提示", message);
            }

            @Override
            public void onSuccess(List<String> onSuccess) {
                KLog.i(getStatisticTag(), "permission success", false);
                if (!isAlive()) return;

                // The permission-granted event is only logged for the first page.
                if (currentStep == 0) {
                    trackPhotoPermissionGranted();
                }

                // A target file under recordDir, named by the current time, where the taken photo
                // is written.
                String targetPath = recordDir + System.currentTimeMillis() + ".jpg";
                // The remaining capacity is passed along. With 4 images already chosen, at most 5
                // more can be picked.
                takePicture(9 - selectedImages.size(), targetPath, null, null);
            }
        });
        // Logged right after the request is made, before its result comes back.
        if (currentStep == 0) {
            trackPhotoEntry();
        }
    }

    @Override
    public void onImagesSelected(ArrayList<String> selectPathList, String extraInfo) {
        super.onImagesSelected(selectPathList, extraInfo);
        if (!isAlive()) return;

        handleTakenImages(selectPathList, false);
    }

    @Override
    public void onImageSelected(String path, String extraInfo) {
        super.onImageSelected(path, extraInfo);
        if (!isAlive()) return;

        // 检查拍照结果是否可用
        Uri photoUri = Uri.parse(path);
        boolean canUse = UriUtil.Companion.isUriValid(this, photoUri);
        if (!canUse) {
            KLog.i(getStatisticTag(), "khlx take photo error", false);
            XToast.show(this, R.string.take_photo_error, null, Toast.LENGTH_LONG, 1);
            return;
        }

        //打开裁剪界面
        File file = new File(path);
        String name = file.getName();
        String cropImageName;
        // The crop output keeps the base name and adds a suffix. For example, IMG1.jpg becomes
        // IMG1_crop.jpg and a name without a dot, photo, becomes photo_crop.jpg. The file is
        // written to recordDir.
        int dotIndex = name.lastIndexOf(".");
        if (dotIndex >= 0) {
            cropImageName = name.substring(0, dotIndex);
        } else {
            cropImageName = name;
        }
        cropImageName += "_crop.jpg";
        HomeworkCropActivity.startForResult(this, path, this.recordDir, cropImageName, null);
    }

    // 处理裁剪结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with request code 1006, RESULT_OK and a data intent is handled; everything
        // else is left to the superclass.
        if (1006 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            String path = data.getStringExtra("return_path");
            if (TextUtils.isEmpty(path)) {
                KLog.e(getStatisticTag(), "crop return null", true);
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                KLog.e(getStatisticTag(), "crop file not exist", true);
                return;
            }
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(path);

            // The cropped file lives in recordDir, so it is passed as a sandbox image.
            handleTakenImages(pathList, true);
        }
    }

    // 处理拍照或相册选择的图片并开始上传
    public final void handleTakenImages(ArrayList<String> pathList, boolean isTmpImg) {
        if (detailBO.getReturnBack()){
            this.hasEdited = true;
        }

        StringBuilder sb = new StringBuilder();
        for (String p : pathList){
            sb.append(p).append("  ");
        }

        KLog.i(getStatisticTag(), "afterTakeImage " + sb.toString(), false);
        if (this.detailBO == null) {
            KLog.i(getStatisticTag(), "afterTakeImage detail null", false);
            return;
        }
        // An empty list returns before the page changes or anything is added.
        if (pathList.isEmpty()) {
            return;
        }

        // 如果是第一页 则跳转到第二页
        if (currentStep == 0){
            KLog.i(getStatisticTag(), "to second step", false);
            currentStep = 1;
            showSecondPage();
            showRedoPage(true);
        }

        ArrayList<UploadImageItem> localUriList = new ArrayList<>();
        ArrayList<OssUploadRequestInfo> requestInfoList = new ArrayList<>();
        for (String path : pathList) {
            UploadImageItem item = new UploadImageItem();
            item.setLocalPath(path);
            item.setInSandBox(isTmpImg);
            // The path plus the current time becomes the key that upload callbacks and deleteByTag
            // use to find this item.
            item.setTag(path + System.currentTimeMillis());
            item.setUploadStatus(0);
            localUriList.add(item);
            // The request carries the same tag, so each response can be traced back to this item.
            requestInfoList.add(new OssUploadRequestInfo(item.getLocalPath(), isTmpImg, item.getTag()));
        }

        // Added in the order selected; the grid, the preview in toWatch and the submitted URL list
        // all follow this order.
        selectedImages.addAll(localUriList);
        mImageAdapter.setData(selectedImages);
        mImageAdapter.notifyDataSetChanged();

        // 更新按钮
        updateSubmitButton();
        // 录音的paddingTop
        updateRecordPadding();

        // 滚动到底部
        mSecondPageSv.fullScroll(View.FOCUS_DOWN);

        // One OssHelper uploads the whole batch; it is kept in imageUploaders.
        uploadImages(requestInfoList);
    }

    // 提交时候确认弹窗
    public final void confirmSubmit() {
        boolean imgHasUnfinish = false;
        boolean imgUploadFail = false;
        for (UploadImageItem localImage: selectedImages) {
            int status = localImage.getUploadStatus();
            // Status 0 or 1 counts as unfinished and 2 as failed, following the status comment on
            // the fields.
            if (status == 0 || status == 1){
                imgHasUnfinish = true;
            }else if (status == 2){
                imgUploadFail = true;
            }
        }
        boolean anyRUnfinish = false;
        boolean anyRUploadFailed = false;
        // 录音相关的判断
        for (KHLXSubmitRecordInfo f : recordList){
            int status = f.getUploadStatus();

            if (status == KHLXSubmitRecordInfo.UPLOAD_WAIT || status == KHLXSubmitRecordInfo.UPLOAD_ING){
                anyRUnfinish = true;
            }else if (status == KHLXSubmitRecordInfo.UPLOAD_FAIL){
                anyRUploadFailed = true;
            }
        }

        // 还有未完成的上传时提示
        if (imgHasUnfinish || imgUploadFail){
            KLog.i(getStatisticTag(), "handleSubmitClick " + imgHasUnfinish + "  " + imgUploadFail, false);
            if (imgUploadFail){
                XToast.show(this, "图片上传失败，处理完成才能提交", null, Toast.LENGTH_SHORT, 1);
            }else{
                XToast.show(this, "图片正在上传中，处理完成才能提交", null, Toast.LENGTH_SHORT, 1);
            }
            return;
        }
        if (anyRUnfinish || anyRUploadFailed){
            KLog.i(getStatisticTag(), "handleSubmitClick " + anyRUnfinish + "  " + anyRUploadFailed, false);
            if (anyRUploadFailed) {
                XToast.show(this, "录音上传失败，处理完成才能提交", null, Toast.LENGTH_SHORT, 1);
            }else{
                XToast.show(this, "录音正在上传中，处理完成才能提交", null, Toast.LENGTH_SHORT, 1);
            }
            return;
        }

        // The confirmation is only reached when every item has finished uploading; the actual
        // request is sent by submitAnswers.
        new CommonDialog.Builder(this)
                .setTitle("提交练习")
                .setMessage("确定要提交练习了吗？提交后不可修改哦。")
                .setPositiveButton("确定")
                .setNegativeButton("取消")
                .setButtonCallback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(@Nullable DialogInterface dialog) {
                        KHLXSubmitActivity.this.submitAnswers();
                    }
                })
                .showDialog(getSupportFragmentManager(), "submit");
    }

    // 上传答案  上传成功则会转到结果页
    public final void submitAnswers() {
        ArrayList<String> imageList = new ArrayList<>();
        for (UploadImageItem item : selectedImages) {
            // Only finished images are sent. Restored answers count here because restoreAnswers
            // marks them finished with their server URL.
            if (item.getUploadStatus() == 3) {
                imageList.add(item.getUrl());
            }
        }

        ArrayList<KHLXSubmitVoiceParams> recordParamsList = new ArrayList<>();
        //录音信息
        for (KHLXSubmitRecordInfo info : this.recordList) {
            if (info.getUploadStatus() == KHLXSubmitRecordInfo.UPLOAD_SUCCESS) {
                recordParamsList.add(new KHLXSubmitVoiceParams(info.getRecordDuration(), info.getAudioUrl()));
            }
        }

        // If nothing has finished, nothing is sent; the method only logs a warning.
        if (imageList.isEmpty() && recordParamsList.isEmpty()) {
            KLog.w(getStatisticTag(), "上传答案失败:没有图片和录音");
            return;
        }

        KHLXSubmitParams params = new KHLXSubmitParams(this.assignmentId, imageList, recordParamsList);
        // The loading dialog is shown before the request. Closing it for any reason runs
        // dismissListener, which unsubscribes submitSubscriber.
        showLoadingDialog();
        submitSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getTenCurriculumApi()
                .submitKHLX(params), new BaseNewSubscriber<Object>() {
            @Override
            public void onNewSuccess(Object parameter) {
                KHLXSubmitActivity.this.dismissLoadingDialog();
                // Listeners on the bus are told this assignment was submitted before the result
                // page opens.
                RxBus.getInstance().post(new RxEvents.KHLXSubmitSuccessEvent("shiRenKeTang", KHLXSubmitActivity.this.assignmentId));
                KHLXResultActivity.start(KHLXSubmitActivity.this, KHLXSubmitActivity.this.assignmentId, KHLXSubmitActivity.this.pageFrom);
                trackSubmitSuccess();
                // 提交成功后删除本地目录
                FileUtil.deleteDir(KHLXSubmitActivity.this.recordDir, false);
                KHLXSubmitActivity.this.finish();
            }

            @Override
            public void onNewFailed(int errCode, String msg, Object parameter, boolean hasShowToast) {
                KHLXSubmitActivity.this.dismissLoadingDialog();
                // This error code is treated as already submitted: it shows a toast saying so and
                // continues as on success, but keeps the local directory and sends no success
                // event.
                if (errCode == 20000000) {
                    XToast.show(KHLXSubmitActivity.this, "您已提交过了", null, Toast.LENGTH_LONG, 1);
                    RxBus.getInstance().post(new RxEvents.KHLXSubmitSuccessEvent("shiRenKeTang", KHLXSubmitActivity.this.assignmentId));
                    KHLXResultActivity.start(KHLXSubmitActivity.this, KHLXSubmitActivity.this.assignmentId, KHLXSubmitActivity.this.pageFrom);
                    KHLXSubmitActivity.this.finish();
                } else if (!hasShowToast){
                    // 未提示过
                    XToast.show(KHLXSubmitActivity.this, msg, null, Toast.LENGTH_LONG, 1);
                }
            }
        });
        addRetrofitSubscriber(submitSubscriber);
    }

    // 上传图片
    public final void uploadImages(ArrayList<OssUploadRequestInfo> requestInfoList) {
        // Each callback below can arrive off the main thread. It checks isAlive once before
        // posting and again inside the Runnable, because the page can be destroyed in between.
        OssHelper ossHelper = new OssHelper(0, requestInfoList, new OssUploadListener() {
            @Override
            public void onEachSuccess(OssUploadResponseInfo responseInfo) {
                if (!KHLXSubmitActivity.this.isAlive()) return;

                KHLXSubmitActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!KHLXSubmitActivity.this.isAlive()) return;
                        // Responses for items that deleteByTag removed are ignored, so a deleted
                        // photo cannot come back as finished.
                        if (responseInfo.isDelete()) {
                            return;
                        }
                        for(UploadImageItem item : KHLXSubmitActivity.this.selectedImages) {
                            // The tag is compared as a string. The first matching item is updated
                            // and its current index is looked up, which keeps the notify correct
                            // even after earlier items were removed.
                            if (TextUtils.equals(item.getTag(), responseInfo.getTag().toString())) {
                                // 成功上传
                                item.setUploadStatus(3);
                                item.setUploadProgress(1.0f);
                                item.setUrl(responseInfo.getUrl());
                                KHLXSubmitActivity.this.mImageAdapter.notifyItemChanged(KHLXSubmitActivity.this.selectedImages.indexOf(item));
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onEachProgress(OssUploadResponseInfo responseInfo) {
                if (!KHLXSubmitActivity.this.isAlive()) return;
                if (responseInfo.isDelete()) {
                    return;
                }

                KHLXSubmitActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!KHLXSubmitActivity.this.isAlive()) return;
                        for(UploadImageItem item : KHLXSubmitActivity.this.selectedImages) {
                            if (TextUtils.equals(item.getTag(), responseInfo.getTag().toString())) {
                                item.setUploadStatus(1);
                                item.setUploadProgress(responseInfo.getUploadProgress());
                                KHLXSubmitActivity.this.mImageAdapter.notifyItemChanged(KHLXSubmitActivity.this.selectedImages.indexOf(item));
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onAllEnd(ArrayList<OssUploadResponseInfo> successList, ArrayList<OssUploadResponseInfo> failedList) {
                if (!KHLXSubmitActivity.this.isAlive()) return;
                // Only failures need handling at the end; successes were already applied one by
                // one in onEachSuccess.
                if (SystemUtil.isEmpty(failedList)) return;

                KHLXSubmitActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!KHLXSubmitActivity.this.isAlive()) return;
                        for (OssUploadResponseInfo fileInfo : failedList) {
                            if (fileInfo.isDelete()) {
                                continue;
                            }
                            for(UploadImageItem item : KHLXSubmitActivity.this.selectedImages) {
                                if (TextUtils.equals(item.getTag(), fileInfo.getTag().toString())) {
                                    // A failed item goes to status 2 with zero progress. That
                                    // blocks confirmSubmit and enables retry for it.
                                    item.setUploadStatus(2);
                                    item.setUploadProgress(0f);
                                    KHLXSubmitActivity.this.mImageAdapter.notifyItemChanged(KHLXSubmitActivity.this.selectedImages.indexOf(item));
                                    break;
                                }
                            }
                        }

                    }
                });
            }

        });
        ossHelper.start();
        // Kept so that onDestroy can cancel it and deletePhoto can ask it to drop a tag.
        imageUploaders.add(ossHelper);
    }

    // 上传录音
    public final void uploadRecords(ArrayList<OssUploadRequestInfo> requestInfoList) {
        // Same flow as uploadImages, but the tag is the audio file path, so entries are matched by
        // getAudioPath.
        OssHelper ossHelper = new OssHelper(2, requestInfoList, new OssUploadListener() {
            @Override
            public void onEachSuccess(OssUploadResponseInfo responseInfo) {
                if (!KHLXSubmitActivity.this.isAlive()) return;

                KHLXSubmitActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!KHLXSubmitActivity.this.isAlive()) return;
                        if (responseInfo.isDelete()) {
                            return;
                        }
                        for (KHLXSubmitRecordInfo f : KHLXSubmitActivity.this.recordList) {
                            if (TextUtils.equals(f.getAudioPath(), responseInfo.getTag().toString())) {
                                f.setUploadStatus(KHLXSubmitRecordInfo.UPLOAD_SUCCESS);
                                f.setUploadProgress(1f);
                                f.setAudioUrl(responseInfo.getUrl());
                                KHLXSubmitActivity.this.mRecordAdapter.notifyItemChanged(KHLXSubmitActivity.this.recordList.indexOf(f));
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onEachProgress(OssUploadResponseInfo responseInfo) {
                if (!KHLXSubmitActivity.this.isAlive()) return;
                if (responseInfo.isDelete()) {
                    return;
                }

                KHLXSubmitActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!KHLXSubmitActivity.this.isAlive()) return;
                        for (KHLXSubmitRecordInfo f : KHLXSubmitActivity.this.recordList) {
                            if (TextUtils.equals(f.getAudioPath(), responseInfo.getTag().toString())) {
                                f.setUploadStatus(KHLXSubmitRecordInfo.UPLOAD_ING);
                                f.setUploadProgress(responseInfo.getUploadProgress());
                                KHLXSubmitActivity.this.mRecordAdapter.notifyItemChanged(KHLXSubmitActivity.this.recordList.indexOf(f));
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onAllEnd(ArrayList<OssUploadResponseInfo> successList, ArrayList<OssUploadResponseInfo> failedList) {
                if (!KHLXSubmitActivity.this.isAlive()) return;
                if (SystemUtil.isEmpty(failedList)) return;

                KHLXSubmitActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!KHLXSubmitActivity.this.isAlive()) return;
                        for (OssUploadResponseInfo fileInfo : failedList) {
                            if (fileInfo.isDelete()) {
                                continue;
                            }
                            for (KHLXSubmitRecordInfo f : KHLXSubmitActivity.this.recordList) {
                                if (TextUtils.equals(f.getAudioPath(), fileInfo.getTag().toString())) {
                                    // A failed record goes to UPLOAD_FAIL, which blocks submitting
                                    // and is the only state onReUpload accepts.
                                    f.setUploadStatus(KHLXSubmitRecordInfo.UPLOAD_FAIL);
                                    f.setUploadProgress(0f);
                                    KHLXSubmitActivity.this.mRecordAdapter.notifyItemChanged(KHLXSubmitActivity.this.recordList.indexOf(f));
                                    break;
                                }
                            }
                        }
                    }
                });
            }

        });
        ossHelper.start();
        recordUploaders.add(ossHelper);
    }

    public KHLXRecordView.Listener recordListener = new KHLXRecordView.Listener() {
        @Override
        public void onSaving(@Nullable String recordPath, int duration) {
            // If the page is already destroyed, the dialog is dismissed and the recording is
            // dropped.
            if (isDestroy()) {
                dismissRecordDialog();
                return;
            }
            // A first recording made from the first page switches to the editing page before the
            // entry is added, so the record adapter exists by the time it is notified.
            if (KHLXSubmitActivity.this.currentStep == 0){
                KLog.i(getStatisticTag(), "to second step", false);
                // 如果是第一页 就显示第二页
                currentStep = 1;
                showSecondPage();
                showRedoPage(true);
            }

            KHLXSubmitRecordInfo rInfo = new KHLXSubmitRecordInfo();
            rInfo.setAudioPath(recordPath);
            rInfo.setRecordDuration(duration);
            rInfo.setPlaying(false);
            rInfo.setUploadProgress(0f);
            rInfo.setUploadStatus(KHLXSubmitRecordInfo.UPLOAD_WAIT);
            // The record starts at UPLOAD_WAIT. Its upload is only started in onCompleted, which
            // finds it again by the same path.
            recordList.add(rInfo);

            if (mRecordAdapter != null) {
                mRecordAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCompleted(@Nullable String recordPath) {
            // The same destroyed-page guard as onSaving.
            if (isDestroy()) {
                dismissRecordDialog();
                return;
            }
            // On a returned assignment, a finished recording counts as an edit for
            // updateSubmitButton.
            if (KHLXSubmitActivity.this.detailBO.getReturnBack()){
                KHLXSubmitActivity.this.hasEdited = true;
            }
            if (mRecordAdapter != null) {
                for (int i = 0; i < recordList.size(); i++) {
                    KHLXSubmitRecordInfo rInfo = recordList.get(i);
                    // Finds the entry that onSaving added for this path and starts its upload; if
                    // no entry matches, nothing is uploaded.
                    if (rInfo != null && TextUtils.equals(rInfo.getAudioPath(), recordPath)) {
                        // 录音完成后开始上传
                        ArrayList<OssUploadRequestInfo> requestInfoList = new ArrayList<>();
                        // The audio path is used both as the file to upload and as the tag that
                        // the record callbacks match against.
                        requestInfoList.add(new OssUploadRequestInfo(rInfo.getAudioPath(), false, rInfo.getAudioPath()));
                        uploadRecords(requestInfoList);
                        break;
                    }
                }
            }
            dismissRecordDialog();
            // Updating the button after the recording enables submit even while its upload is
            // still pending; confirmSubmit is what blocks an unfinished upload.
            updateSubmitButton();
            // 滚动到底部
            KHLXSubmitActivity.this.mSecondPageSv.fullScroll(View.FOCUS_DOWN);
        }

        @Override
        public void onCanceled() {
            // Cancelling from inside the recorder goes through the same cleanup as the back key.
            cancelRecordDialog();
        }

        @Override
        public void onError() {
            if (isDestroy()) {
                return;
            }

            // On a recorder error a toast is shown and the dialog closed; no entry is removed
            // here.
            XToast.show(KHLXSubmitActivity.this, "上传失败", null);
            dismissRecordDialog();
        }

    };


    // 图片列表交互
    public KHLXSubmitImageAdapter.OnItemClickListener imageItemListener = new KHLXSubmitImageAdapter.OnItemClickListener() {
        @Override
        public void addPhoto() {
            // Adding from the grid goes through takePhoto, so playback stops and the first-visit
            // help is skipped.
            takePhoto();
        }

        @Override
        public void deletePhoto(int position) {
            // This is set before the bounds check, so even an out-of-range delete on a returned
            // assignment counts as an edit.
            if (KHLXSubmitActivity.this.detailBO != null && KHLXSubmitActivity.this.detailBO.getReturnBack()){
                KHLXSubmitActivity.this.hasEdited = true;
            }
            if (position >= KHLXSubmitActivity.this.selectedImages.size()) {
                return;
            }

            UploadImageItem uploadImageItem = selectedImages.get(position);

            // 取消对应的上传
            Iterator iterator = KHLXSubmitActivity.this.imageUploaders.iterator();
            while (iterator.hasNext()) {
                OssHelper ossHelper = (OssHelper) iterator.next();
                if (ossHelper.deleteByTag(uploadImageItem.getTag())) {
                    break;
                }
            }
            // Removed by object rather than by index, then the whole grid is rebound.
            KHLXSubmitActivity.this.selectedImages.remove(uploadImageItem);
            KHLXSubmitActivity.this.mImageAdapter.setData(KHLXSubmitActivity.this.selectedImages);
            KHLXSubmitActivity.this.mImageAdapter.notifyDataSetChanged();

            updateSubmitButton();
        }

        @Override
        public void retry(int position) {
            if (position >= KHLXSubmitActivity.this.selectedImages.size()) {
                return;
            }

            UploadImageItem uploadImageItem = selectedImages.get(position);
            // 只有上传失败的才能重试
            if (uploadImageItem.getUploadStatus() != 2) {
                return;
            }

            // 把item参数重置
            uploadImageItem.setTag(uploadImageItem.getLocalPath() + System.currentTimeMillis());
            uploadImageItem.setUploadStatus(0);
            uploadImageItem.setUploadProgress(0f);
            uploadImageItem.setUrl(null);
            KHLXSubmitActivity.this.mImageAdapter.notifyItemChanged(position);

            ArrayList<OssUploadRequestInfo> requestInfoList = new ArrayList<>();
            requestInfoList.add(new OssUploadRequestInfo(uploadImageItem.getLocalPath(), uploadImageItem.isInSandBox(), uploadImageItem.getTag()));
            uploadImages(requestInfoList);
        }

        @Override
        public void toWatch(int position) {
            ArrayList<String> imgUrls = new ArrayList<>();
            // One entry per item, so position lines up with the grid. Finished images preview from
            // their uploaded URL and the rest from their local path.
            for (UploadImageItem item : selectedImages) {
                if (item.getUploadStatus() == 3) {
                    imgUrls.add(item.getUrl());
                } else {
                    imgUrls.add(item.getLocalPath());
                }
            }
            ImagesPreviewActivity.start(KHLXSubmitActivity.this, imgUrls, position, false, true, false);
        }
    };

    // 录音列表交互
    public KHLXSubmitRecordAdapter.OnItemClickListener recordItemListener = new KHLXSubmitRecordAdapter.OnItemClickListener() {
        @Override
        public void onPlay(int pos) {
            KHLXSubmitActivity.this.playRecord(pos);
        }

        @Override
        public void onStop(int pos) {
            // Stops the shared player; the player's stop callback then resets the adapter's
            // playing state.
            if (audioPlayer != null){
                audioPlayer.stop();
            }
        }

        @Override
        public void onDelete(int pos) {
            if (KHLXSubmitActivity.this.detailBO != null && KHLXSubmitActivity.this.detailBO.getReturnBack()){
                KHLXSubmitActivity.this.hasEdited = true;
            }
            if (pos >= KHLXSubmitActivity.this.recordList.size()) {
                return;
            }

            // 删除正在播放的录音时先停止播放
            if (mRecordAdapter.getPlayingPos() == pos) {
                if (audioPlayer != null) {
                    audioPlayer.stop();
                }
            }

            // 取消对应的上传
            KHLXSubmitRecordInfo audioInfo = recordList.get(pos);
            Iterator iterator = recordUploaders.iterator();
            while (iterator.hasNext()) {
                OssHelper ossHelper = (OssHelper) iterator.next();
                // The upload tag for a recording is its audio path, so the helper holding that
                // path drops the upload.
                if (ossHelper.deleteByTag(audioInfo.getAudioPath())) {
                    break;
                }
            }

            recordList.remove(audioInfo);
            // The adapter is told which position was removed so it can adjust its own state for
            // that position.
            mRecordAdapter.afterDeleteData(pos);

            // 更新按钮
            updateSubmitButton();
        }

        @Override
        public void onReUpload(int pos) {
            if (pos >= recordList.size()) return;

            KHLXSubmitRecordInfo audioInfo = recordList.get(pos);

            // Only a failed recording can be sent again; the tag stays the same audio path, so the
            // new upload's callbacks find the same entry.
            if (audioInfo.getUploadStatus() != KHLXSubmitRecordInfo.UPLOAD_FAIL) {
                return;
            }

            audioInfo.setUploadStatus(KHLXSubmitRecordInfo.UPLOAD_WAIT);
            audioInfo.setUploadProgress(0f);
            audioInfo.setAudioUrl(null);
            mRecordAdapter.notifyItemChanged(pos);

            // The button state depends only on list contents and hasEdited, so this refresh does
            // not change it after a retry.
            updateSubmitButton();

            ArrayList<OssUploadRequestInfo> requestInfoList = new ArrayList<>();
            // 重新上传录音
            requestInfoList.add(new OssUploadRequestInfo(audioInfo.getAudioPath(), false, audioInfo.getAudioPath()));
            uploadRecords(requestInfoList);
        }
    };

    // 播放指定位置的录音
    public final void playRecord(int index) {
        // Only an index past the end is rejected. Playback uses the record's uploaded URL, not its
        // local file.
        if (index < recordList.size()){
            this.initAudioPlayer();
            audioPlayer.playUrl(recordList.get(index).getAudioUrl());
        }

    }

    // 回显打回前已提交的图片和录音
    public final void restoreAnswers(){
        // Earlier answers are appended to whatever the lists already hold, and null entries are
        // skipped. Restored images get status 3 with the server URL; recordings get UPLOAD_SUCCESS
        // with URL and duration; neither has a local path.
        for (int i=0; i < detailBO.getAnswerPhotoUrlList().size(); i++){
            String image = detailBO.getAnswerPhotoUrlList().get(i);
            if (image != null){
                UploadImageItem uip = new UploadImageItem();
                uip.setUploadStatus(3);
                uip.setUrl(image);
                this.selectedImages.add(uip);
            }
        }

        for (int j=0; j < detailBO.getAnswerVoiceList().size(); j++){
            KHLXVoiceBO voice = detailBO.getAnswerVoiceList().get(j);
            if (voice != null){
                KHLXSubmitRecordInfo r = new KHLXSubmitRecordInfo();
                r.setRecordDuration(voice.getVoiceTime());
                r.setUploadStatus(KHLXSubmitRecordInfo.UPLOAD_SUCCESS);
                r.setAudioUrl(voice.getVoiceUrl());
                recordList.add(r);
            }
        }
    }

    // 加载第二页内容
    public final void showRedoPage(boolean needTrack){
        // The returned reason is quoted and followed by a fixed prompt. The bold span starts at
        // the first occurrence of the prompt, so normally only the prompt is bold.
        SpannableString reason = new SpannableString("\"" + detailBO.getReturnReason() + "\" 请修改后重新提交");
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // 设置粗体
        reason.setSpan(boldSpan, reason.toString().indexOf(" 请修改后重新提交"), reason.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mRedoReasonTv.setText(reason);

        String classNameAndCourseNum = detailBO.getClassName() + "·第" + detailBO.getCourseNum() + "次课";
        KHLXTimuView.KHLXTimuVO vo = new KHLXTimuView.KHLXTimuVO(classNameAndCourseNum, detailBO.getHomeworkContent(),
                detailBO.getHomeworkPhotoUrlList(), 2);
        mSecondPageKHLXTimuView.setData(vo);

        // 图片列表
        mImageAdapter = new KHLXSubmitImageAdapter(this, selectedImages, imageItemListener);
        mSecondPageImageRv.setAdapter(mImageAdapter);

        // 录音列表
        mRecordAdapter = new KHLXSubmitRecordAdapter(recordList, recordItemListener);
        mSecondPageRecordRv.setAdapter(mRecordAdapter);

        // 打回重做时修改提交按钮文案
        if (detailBO != null && detailBO.getReturnBack()) {
            mSecondPageSubmitBtnTv.setText("检查无误,重新提交");
        }

        // 更新按钮
        updateSubmitButton();

        if (needTrack) {
            trackSecondPageView();
        }
    }

    // 作业加载失败 点击刷新重新加载
    public final void showNetworkError(String errorMsg){
        mStatusBarView.setBackgroundColor(Color.TRANSPARENT);
        // Clearing the title and right text hides the help entry while the error view is up.
        mLImageRTextTitle.setTitle(null);
        mLImageRTextTitle.setRightText(null);
        mLImageRTextTitle.getTitleBar().setBackgroundColor(Color.TRANSPARENT);

        mGifTipsView.hide();
        mCommonTipsView.setVisibility(View.VISIBLE);

        mFirstPageSv.setVisibility(View.GONE);
        mSecondPageBottomFL.setVisibility(View.GONE);
        mSecondPageSv.setVisibility(View.GONE);

        mCommonTipsView.setData(R.drawable.tips_not_net, errorMsg, getString(R.string.tips_onClick_refresh));
        // The refresh button shows the loading view again and repeats the detail request.
        mCommonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLoading();
                loadData();
            }
        });
    }

    // 显示加载中，初次进入页面 或者 刷新页面
    public final void showLoading(){
        mStatusBarView.setBackgroundColor(Color.TRANSPARENT);
        mLImageRTextTitle.setTitle(null);
        mLImageRTextTitle.setRightText(null);
        mLImageRTextTitle.getTitleBar().setBackgroundColor(Color.TRANSPARENT);

        // Used both on first entry and on refresh; every content area is hidden until loadData
        // succeeds or fails.
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, null);
        mCommonTipsView.setVisibility(View.GONE);

        mFirstPageSv.setVisibility(View.GONE);
        mSecondPageBottomFL.setVisibility(View.GONE);
        mSecondPageSv.setVisibility(View.GONE);
    }

    // 加载数据 失败后可点击重试
    public final void loadData() {
        // Registered with addRetrofitSubscriber. A failure shows a toast unless one was already
        // shown, then the error view with a refresh button.
        addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getTenCurriculumApi()
                .getKHLXDetail(assignmentId), new BaseNewSubscriber<KHLXDetailBO>() {
            @Override
            public void onNewSuccess(KHLXDetailBO parameter) {
                KHLXSubmitActivity.this.detailBO = parameter;

                // A returned assignment skips the first page. restoreAnswers must run before
                // showSecondPage and showRedoPage, because they read the image count for padding
                // and build the adapters from these lists.
                if (detailBO != null && detailBO.getReturnBack()){
                    // 打回重做 回显之前的答案并直接进入第二页
                    currentStep = 1;
                    restoreAnswers();
                    showSecondPage();
                    showRedoPage(true);
                }else{
                    // For a first submission the page follows currentStep, which is 0 on first
                    // entry.
                    if (currentStep == 0){ // 显示第一页
                        showFirstPage();
                        showFirstPageContent(true);
                    } else{
                        showSecondPage();
                        showRedoPage(true);
                    }
                }
            }

            @Override
            public void onNewFailed(int errCode, String msg, KHLXDetailBO parameter, boolean hasShowToast) {
                if (!hasShowToast){
                    showToast(msg);
                }
                KHLXSubmitActivity.this.showNetworkError(msg);
            }
        }));
    }


    // 首次播放时创建播放器
    public final void initAudioPlayer() {
        // The player and its listener are created on first playback and then reused. onDestroy
        // releases the player.
        if (this.audioPlayer == null) {
            this.audioPlayer = MediaPlayerProxy.newInstance();
            this.playerListener = new MediaPlayerProxy.IMediaPlayerProxyListener() {
                @Override
                public void onStarted() {
                    KHLXSubmitActivity.this.checkMediaVolume();
                    // Any earlier ticker is disposed before a new one starts, so only one progress
                    // timer runs.
                    KHLXSubmitActivity.this.cancelProgressTimer();
                    // Once per second on the main thread, the adapter is asked to refresh the
                    // playing row's progress.
                    KHLXSubmitActivity.this.progressTimer =
                            Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> this.updateProgress(tick));
                }

                @Override
                public void onPaused() {
                }

                @Override
                public void onCompleted() {
                    // Completion, stop, error and format error all go through resetPlaybackState;
                    // pause and prepare do nothing here.
                    KHLXSubmitActivity.this.resetPlaybackState();
                }

                @Override
                public void onStopped() {
                    KHLXSubmitActivity.this.resetPlaybackState();
                }

                @Override
                public void onError() {
                    KHLXSubmitActivity.this.resetPlaybackState();
                }

                @Override
                public void onPrepared() {
                }

                @Override
                public void onSeekCompleted() {

                }

                @Override
                public void onMediaFormatError() {
                    KHLXSubmitActivity.this.resetPlaybackState();
                }

                private void updateProgress(Long tick) throws Exception {
                    if (KHLXSubmitActivity.this.mRecordAdapter != null) {
                        KHLXSubmitActivity.this.mRecordAdapter.updatePlayingProgress();
                    }
                }
            };
            this.audioPlayer.setListener(this.playerListener);
        }
    }

    // 播放结束后重置播放状态
    public final void resetPlaybackState() {
        // The ticker is stopped first, then the adapter is told nothing is playing.
        cancelProgressTimer();
        if (mRecordAdapter != null) {
            mRecordAdapter.updatePlayingStatus(false);
        }
    }

    // 停止播放进度计时
    public final void cancelProgressTimer() {
        // The field is not cleared, so a second call finds it disposed and does nothing.
        if (this.progressTimer != null && !this.progressTimer.isDisposed()) {
            this.progressTimer.dispose();
        }

    }

    // 取消提交的进度弹窗
    public final void dismissLoadingDialog() {
        // Nothing is done once the activity is destroyed. Otherwise closing the dialog also runs
        // dismissListener, which unsubscribes the submit request.
        if (this.isDestroyed()) {
            return;
        }
        DialogUtil.dismissDialog(this.loadingDialog);
        this.loadingDialog = null;
    }

    public final void showLoadingDialog(){
        // No dialog is opened for a dying activity, or while one is already showing, so repeated
        // submits do not stack dialogs.
        if (!isAlive() || !DialogUtil.canShowDialog(this)) {
            return;
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            return;
        }
        this.loadingDialog = new CommonLoadingDialog(this);
        // The dismiss listener is wrapped with DetachDialogDismissListener before it is set.
        this.loadingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(this.dismissListener));
        this.loadingDialog.show();
    }

    // 进度弹窗关闭时取消提交请求
    public DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Closing the loading dialog for any reason unsubscribes the current submit request,
            // including the dismiss that runs after a success or failure.
            KRetrofit.unsubscriber(KHLXSubmitActivity.this.submitSubscriber);
        }
    };

    // 第一页的录音入口 先申请录音权限
    public final void requestRecordPermission() {
        // First-page entry: it uses the same permission flow as startRecording but does not stop
        // playback or check the 10-recording limit.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.RECORD_AUDIO);

        getPermissions(permissionList, 2003, new BaseActivity.PermissionResultListener() {
            @Override
            public void onFailed(List<String> onSuccess, List<String> onFailed) {
                boolean audioPermissionDenied = onFailed.contains(Manifest.permission.RECORD_AUDIO);
                KLog.i(getStatisticTag(), "audioDenied: " + audioPermissionDenied);
                showPermissionDeniedDialog("提示", "没有录音权限，请在权限管理中开启");
            }

            @Override
            public void onSuccess(List<String> onSuccess) {
                KLog.i(getStatisticTag(), "permission success:" + onSuccess, false);
                if (!isAlive()) {
                    return;
                }

                KHLXSubmitActivity.this.showRecordDialog();
            }
        });
    }
}
