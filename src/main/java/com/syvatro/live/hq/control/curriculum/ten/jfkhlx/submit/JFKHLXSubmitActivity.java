/*
 * Runs a two-step screen where a student answers a photo homework question with images, voice
 * recordings and videos, then submits them. loadData fetches the exercise detail and sends work
 * whose status is 1 or 2 to JFKHLXResultActivity. Otherwise it shows the question page
 * (currentStep 0) or the answer page (currentStep 1), and restores prior answers when the work was
 * returned for redo. Adding an item moves to step 1, appends it to selectedImages, recordList or
 * videoList as UPLOAD_WAIT, and starts an HqOssHelper. Its callbacks match the entry by tag and
 * advance its status on the UI thread. Submitting needs every entry uploaded and sends the URLs
 * with homeworkQuestionId.
 */
package com.syvatro.live.hq.control.curriculum.ten.jfkhlx.submit;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.synolor.common.base.dialog.PictureSelectDialog;
import com.synolor.common.base.dialog.common.CommonDialog;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.base.view.fragment.BaseDialogFragment;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.event.RxEvents;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.hq.network.bean.request.AfterClassExercisePhotoSubmitDTO;
import com.synolor.common.hq.network.bean.request.VideoDTO;
import com.synolor.common.hq.network.bean.request.VoiceDTO;
import com.synolor.common.hq.network.bean.response.AfterClassExerciseDetailResp;
import com.synolor.common.hq.network.bean.response.EnglishModuleAnswerDetailVo;
import com.synolor.common.hq.network.bean.response.PhotoQuestionVo;
import com.synolor.common.hq.network.bean.response.PhotoVO;
import com.synolor.common.hq.network.bean.response.VideoVo;
import com.synolor.common.hq.network.bean.response.VoiceVo;
import com.synolor.common.hq.network.retrofit.KRetrofitHq;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.statistics.GrowingIOSource;
import com.synolor.common.statistics.XiaoTrackingSdk;
import com.synolor.common.util.CommonLoadingDialog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.KLog;
import com.synolor.common.util.SystemImagePickerUtil;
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
import com.syvatro.live.hq.control.curriculum.ten.jfkhlx.result.JFKHLXResultActivity;
import com.syvatro.live.control.curriculum.ten.khlx.KHLXHelpDialog;
import com.syvatro.live.control.curriculum.ten.khlx.KHLXRecordDialog;
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXRecordView;
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXTimuView;
import com.syvatro.live.control.preferences.login.KHLXPreferences;
import com.syvatro.live.hq.oss.v2.HqOssHelper;
import com.syvatro.live.hq.oss.v2.HqOssUploadListener;
import com.syvatro.live.hq.oss.v2.HqOssUploadRequestInfo;
import com.syvatro.live.hq.oss.v2.HqOssUploadResponseInfo;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 课后练习/作业提交页面
 */
public class JFKHLXSubmitActivity extends CommonActivity {
    /**
     * The PAGE_FROM_* strings are candidate values for the pageFrom extra. This class only stores
     * pageFrom and passes it on to JFKHLXResultActivity.start, so the value a caller picks matters
     * to the result page, not to the flow here.
     */
    public static final String PAGE_FROM_CURRICULUM_DETAIL = "课程详情页";
    public static final String PAGE_FROM_ALL_MISSION = "全部任务页";
    public static final String PAGE_FROM_LEARN_MISSION = "学习Tab任务页说";
    public static final String PAGE_FROM_MSG_NOTICE = "消息弹窗提醒";
    public static final String PAGE_FROM_PUSH = "推送";
    public static final String PAGE_FROM_WECHAT = "微信";
    /**
     * LOG_TAG is also returned as the statistics tag by getStatisticTag and used as the fragment
     * tag of the help dialog. Many log calls below repeat the same literal text instead of this
     * constant, so renaming it does not change those calls.
     */
    private static final String LOG_TAG = "教辅作业课后练习提交页";
    /**
     * source and subject are read once, when the activity object is constructed, from the shared
     * INSTANCE. They then go unchanged into every map that createTrackParams builds, so later
     * changes to that shared value are not seen by this page.
     */
    private final String source = GrowingIOSource.INSTANCE.getSOURCE();
    private final String subject = GrowingIOSource.INSTANCE.getSUBJECT();
    /**
     * assignmentId stays a String as read from the intent, but both the detail request and the
     * submit DTO parse it with Integer.valueOf. A null or non-numeric extra therefore throws
     * NumberFormatException at those points instead of producing a request.
     */
    private String assignmentId;
    private String pageFrom; // 页面来源
    /**
     * homeworkQuestionId stays 0 until loadData finds a module of type -104 whose photo question
     * carries an id above 0. submitAnswers shows a toast and sends nothing while the value is
     * still 0.
     */
    private int homeworkQuestionId = 0; // 作业题目ID

    // 状态栏
    private View statusBarView;

    // 标题栏
    private LImageRTextTitle titleBar;
    private CommonTipsView errorTips;
    private GifTipsView loadingTips;

    // 第一页
    private SimpleListenerScrollView firstPageScroll;
    /**
     * rvTitleBar sits inside the second page's scrolling content, and screenTitleBar is pinned
     * above it. Each holds its own photo, audio and video buttons, looked up by the same ids
     * within its own parent. updateFloatingTitle shows exactly one of the two rows at a time.
     */
    private View rvTitleBar;
    private View rvPhotoButton;
    private View rvAudioButton;
    private View rvVideoButton;
    private View screenTitleBar;
    private View screenPhotoButton;
    private View screenAudioButton;
    private View screenVideoButton;
    private ImageView firstPageTopBg;
    private View firstPageStatusBar; // 第一页顶部的状态栏占位View
    private ImageView firstPageTakePhotoIv;
    private ImageView firstPageTakeAudioIv;
    private ImageView firstPageTakeVideoIv;
    private KHLXTimuView firstPageTimu;

    // 第二页
    private FrameLayout secondPageBottom;
    private NestedScrollView secondPageScroll;
    private ImageView secondPageBg;
    private ImageView secondPageTitleBg;
    private TextView redoReasonTv;
    private KHLXTimuView secondPageTimu;
    private RecyclerView imageRv;
    private RecyclerView recordRv;
    private RecyclerView videoRv;
    private TextView submitBtnTv;
    private JFKHLXSubmitImageAdapter imageAdapter;
    private JFKHLXSubmitRecordAdapter recordAdapter;
    private JFKHLXSubmitVideoAdapter videoAdapter;

    /**
     * loadingDialog is created only by showSubmitLoading and set back to null by
     * dismissLoadingDialog. While a dialog is held and showing, a second call to showSubmitLoading
     * does nothing.
     */
    private CommonLoadingDialog loadingDialog;
    /**
     * submitSubscriber holds the request of the most recent submit. loadingDismissListener
     * unsubscribes it, so closing the loading dialog by any means also drops the pending submit
     * request.
     */
    private BaseNewSubscriber submitSubscriber;

    // 详情
    private AfterClassExerciseDetailResp exerciseDetail;

    /**
     * Shown code only ever moves currentStep from 0 to 1: through a returned detail, the first
     * added image, the first saved recording or the first accepted video. Nothing here sets it
     * back to 0.
     */
    private int currentStep = 0; // 当前处于第几步，0：第一页，1：第二页

    /**
     * Both values are set in initializeViews: scrollStartOffset is 40dp and scrollRange is the
     * title bar height. scrollListener uses them to turn the first page's scrollY into the white
     * alpha of the title and status bars.
     */
    private int scrollStartOffset;
    private int scrollRange;

    // 第二页的选项数据
    private ArrayList<JFKHLXSubmitImageInfo> selectedImages = new ArrayList<>();
    /**
     * These three lists hold the page's answer state. The adapters are built over them in
     * bindSecondPageData, and updateSubmitButton, onSubmitClick and submitAnswers all read them,
     * so every add or delete must go through these lists and then refresh the adapter.
     */
    private ArrayList<JFKHLXSubmitRecordInfo> recordList = new ArrayList<>();
    private ArrayList<JFKHLXSubmitVideoInfo> videoList = new ArrayList<>();
    /**
     * One HqOssHelper is appended here per upload batch and removed only in onDestroy. To delete
     * an entry, its helpers are asked in turn to drop the task with its tag, and the loop stops at
     * the first helper that reports a match.
     */
    private List<HqOssHelper> imageUploaders = new ArrayList<>();
    private List<HqOssHelper> recordUploaders = new ArrayList<>();
    private List<HqOssHelper> videoUploaders = new ArrayList<>();

    /**
     * returnBackEdited becomes true on any image, record or video add or delete while the detail
     * is returned for redo. It is never reset, so even a delete followed by re-adding the same
     * item still counts as an edit.
     */
    private boolean returnBackEdited; // 如果是驳回作业，用户是否有编辑过，有编辑过才能提交

    // media
    private String workDir;
    private String cameraImagePath; // 临时存拍照返回路径
    /**
     * pendingPickCount is set just before the gallery opens and reset to 0 after each gallery
     * result. A later result that arrives without it falls back to the limit of 9.
     */
    private int pendingPickCount; // 系统相册可选择的最大数量
    /**
     * mediaPlayer is created lazily by initMediaPlayer on the first playRecord and released in
     * onDestroy. Every other caller null-checks it, because no recording may have been played yet.
     */
    private MediaPlayerProxy mediaPlayer;
    private MediaPlayerProxy.IMediaPlayerProxyListener playerListener;
    private KHLXRecordDialog recordDialog;

    /**
     * playbackTimer ticks once a second while a recording plays, to refresh the record adapter's
     * progress. It is disposed on start (before a new timer is made), stop, completion and error,
     * so at most one timer runs at a time.
     */
    private Disposable playbackTimer;
    private ValueAnimator animator; // 动画

    /**
     * updateFloatingTitle runs only while the second page is visible. It compares on-screen Y
     * positions: if the in-list button row has scrolled above the pinned row, for example 150
     * against 200, the pinned row and title background appear. Otherwise the in-list row shows.
     */
    private void updateFloatingTitle() {
        if (secondPageScroll.getVisibility() == View.VISIBLE) {
            int[] rLocation = new int[2];
            int[] sLocation = new int[2];
            rvTitleBar.getLocationOnScreen(rLocation);
            screenTitleBar.getLocationOnScreen(sLocation);

            if (rLocation[1] < sLocation[1]) {
                screenTitleBar.setVisibility(View.VISIBLE);
                secondPageTitleBg.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the in-list row's space inside the scroll
                // content, so swapping which row is visible does not shift the content or change
                // scrollY.
                rvTitleBar.setVisibility(View.INVISIBLE);
            } else {
                screenTitleBar.setVisibility(View.INVISIBLE);
                secondPageTitleBg.setVisibility(View.INVISIBLE); // 隐藏第二页的背景图
                rvTitleBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * createTrackParams returns a fresh mutable HashMap on each call, so callers may add or
     * overwrite keys without touching other calls' maps.
     */
    private Map<String, String> createTrackParams() {
        Map<String, String> params = new HashMap<>();
        params.put("StudytaskName", "课后练习");
        params.put("Studytask_view_SourcePage", source);
        params.put("CourseBussiness", "精品课堂");
        params.put("CourseSubject", subject);
        return params;
    }

    // trace
    private void trackTakePhotoClick() {
        Map<String, String> properties = createTrackParams();
    }

    private void trackPhotoPermissionGranted() {
        Map<String, String> properties = createTrackParams();
    }

    private void trackHomeworkPageShown() {
        Map<String, String> properties = createTrackParams();
    }

    private void trackRetakeShown() {
        Map<String, String> properties = createTrackParams();
    }

    /**
     * The caller's optional trackMap extra is merged over the base keys with putAll, so a key
     * present in both takes the caller's value. The extra is used only if it is a HashMap; any
     * exception while reading it is swallowed and the base map is sent alone.
     */
    private void trackSubmitSuccess() {
        Map<String, String> properties = createTrackParams();
        try {
            Serializable trackMap = this.getIntent().getSerializableExtra("trackMap");
            if (trackMap instanceof HashMap) {
                properties.putAll((Map) trackMap);
            }
        } catch (Exception ignore) { }
        XiaoTrackingSdk.INSTANCE.track("Studytask_submit_success",properties);
    }

    /**
     * trackPageView builds the same merged map as trackSubmitSuccess and sends it under the view
     * event name. onCreate calls it once per creation for a logged-in user.
     */
    private void trackPageView() {
        Map<String, String> properties = createTrackParams();
        try {
            Serializable trackMap = this.getIntent().getSerializableExtra("trackMap");
            if (trackMap instanceof HashMap) {
                properties.putAll((Map) trackMap);
            }
        } catch (Exception ignore) { }
        XiaoTrackingSdk.INSTANCE.track("Studytask_view",properties);
    }

    /**
     * handleBackClick serves both the title bar's back icon and onBackPressed. On the first page,
     * or on any page other than step 1, it finishes at once; step 1 may intercept the press, as
     * described below.
     */
    private void handleBackClick() {
        if (this.currentStep == 1) { // 第二页，添加返回拦截
            // 如果录音对话框正在显示，只关闭对话框，不退出页面
            if (this.recordDialog != null && this.recordDialog.isAlive()) {
                this.cancelRecordDialog();
                return;
            }
            
            // 如果已添加内容就拦截提醒
            if (this.selectedImages.isEmpty() && this.recordList.isEmpty() && this.videoList.isEmpty()) {
                this.finish();
                return;
            }
            new CommonDialog.Builder(this)
                    .setTitle("温馨提示").setMessage("离开此页面，内容将无法被保留哦，确定要离开页面吗？")
                    .setPositiveButton("确定").setNegativeButton("取消")
                    .setButtonCallback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(@Nullable DialogInterface dialog) {
                            JFKHLXSubmitActivity.this.finish();
                        }
                    })
                    .showDialog(this.getSupportFragmentManager(), "back");
        } else {
            this.finish();
        }
    }

    /**
     * The second page's scroll view re-runs updateFloatingTitle on every scroll change. The first
     * page uses scrollListener instead, wired in setViewListeners.
     */
    private void setScrollListener() {
        this.secondPageScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            this.onPageScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    private void onPageScrolled(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.updateFloatingTitle();
    }

    /**
     * onFocusDelayed is reached 200 ms after a window focus change (see onWindowFocusChanged). The
     * floating-title check then reads positions after the layout has settled, not in the middle of
     * a transition.
     */
    private void onFocusDelayed(Long aLong) throws Exception {
        this.updateFloatingTitle();
    }

    /**
     * showNetError hides all page content and both bottoms, clears the title texts and makes the
     * bars transparent. The error view is the only thing left. Its button leads back through
     * showLoadingState and loadData.
     */
    private void showNetError(String message) {
        // 状态栏区域保持透明
        this.statusBarView.setBackgroundColor(Color.TRANSPARENT);
        this.titleBar.setTitle(null);
        this.titleBar.setRightText(null);
        this.titleBar.getTitleBar().setBackgroundColor(Color.TRANSPARENT);
        this.loadingTips.hide();
        this.errorTips.setVisibility(View.VISIBLE);
        this.firstPageScroll.setVisibility(View.GONE);
        this.secondPageBottom.setVisibility(View.GONE);
        this.secondPageScroll.setVisibility(View.GONE);
        this.errorTips.setData(R.drawable.tips_not_net, message, this.getString(R.string.tips_onClick_refresh));
        // OnSingleClickListener is used so rapid taps on retry do not start several detail
        // requests at once.
        this.errorTips.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                JFKHLXSubmitActivity.this.showLoadingState();
                JFKHLXSubmitActivity.this.loadData();
            }
        });
    }

    /**
     * showLoadingState is the same reset as showNetError, but it shows the loading animation
     * instead of the error view. onCreate and the retry button call it before loadData.
     */
    private void showLoadingState() {
        // 状态栏区域保持透明
        this.statusBarView.setBackgroundColor(Color.TRANSPARENT);
        this.titleBar.setTitle(null);
        this.titleBar.setRightText(null);
        this.titleBar.getTitleBar().setBackgroundColor(Color.TRANSPARENT);
        this.loadingTips.showLoading(R.drawable.tips_timu_gif, null);
        this.errorTips.setVisibility(View.GONE);
        this.firstPageScroll.setVisibility(View.GONE);
        this.secondPageBottom.setVisibility(View.GONE);
        this.secondPageScroll.setVisibility(View.GONE);
    }

    /**
     * 0 is the same int as Color.TRANSPARENT, which matches the transparent status bar area that
     * every page state below sets again by hand.
     */
    @Override
    protected Integer getStatusBarColor() {
        return 0;
    }

    /**
     * No dialog is created once the activity is no longer alive or DialogUtil says dialogs can't
     * be shown. A second call while one is already showing is also a no-op, so repeated submits
     * never stack loading dialogs.
     */
    private void showSubmitLoading() {
        if (!this.isAlive() || !DialogUtil.canShowDialog(this)) {
            return;
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            return;
        }

        this.loadingDialog = new CommonLoadingDialog(this);
        // The dismiss listener is passed through DetachDialogDismissListener.wrap, not set
        // directly. Any dismissal, including back, ends in loadingDismissListener.
        this.loadingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(this.loadingDismissListener));
        this.loadingDialog.show();
    }

    /**
     * loadingDismissListener reads submitSubscriber when the dialog closes, not when it is
     * attached. showSubmitLoading runs before submitAnswers assigns the new subscriber, yet
     * dismissal still unsubscribes the request just made.
     */
    private DialogInterface.OnDismissListener loadingDismissListener = new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface dialog) {
            KRetrofit.unsubscriber(submitSubscriber);
        }
    };

    /**
     * dismissLoadingDialog skips all work after destroy. Otherwise it hands the dialog to
     * DialogUtil.dismissDialog and drops the reference, so the next showSubmitLoading builds a
     * fresh dialog.
     */
    private void dismissLoadingDialog() {
        if (this.isDestroyed()) {
            return;
        }
        DialogUtil.dismissDialog(this.loadingDialog);
        this.loadingDialog = null;
    }

    /**
     * loadData sends the login token and the numeric assignment id. The subscription is registered
     * through addRetrofitSubscriber, the same route submitAnswers uses for its own request. Each
     * success re-runs the extraction, status redirect and page choice below.
     */
    private void loadData() {
        this.addRetrofitSubscriber(
            KRetrofitHq.subscriberNew(
                KRetrofitHq.getInstance()
                    .getHqXiaoHttpsService()
                    .getAfterClassApi()
                    .getAfterClassExerciseDetail(AccountManager.getInstance().getLoginToken(), Integer.valueOf(this.assignmentId)),
                new BaseNewSubscriber<AfterClassExerciseDetailResp>() {
                    // The server message is toasted only if the subscriber has not already shown
                    // it, as the shown flag reports. The error view then appears either way, with
                    // that message and a retry button.
                    public void onNewFailed(int code, String message, AfterClassExerciseDetailResp data, boolean shown) {
                        if (!shown) {
                            JFKHLXSubmitActivity.this.showToast(message);
                        }
                        JFKHLXSubmitActivity.this.showNetError(message);
                    }

                    public void onNewSuccess(AfterClassExerciseDetailResp resp) {
                        JFKHLXSubmitActivity.this.exerciseDetail = resp;
                        // 从detail中提取homeworkQuestionId
                        if (JFKHLXSubmitActivity.this.exerciseDetail != null && JFKHLXSubmitActivity.this.exerciseDetail.getModuleAnswerDetailVos() != null) {
                            // This loop takes the first module of type -104 whose photo question
                            // has a positive homeworkQuestionId. findPhotoQuestion, used for
                            // display, takes the first type -104 module whatever its id, so with
                            // several such modules the two can pick different ones.
                            for (EnglishModuleAnswerDetailVo moduleVo : JFKHLXSubmitActivity.this.exerciseDetail.getModuleAnswerDetailVos()) {
                                if (moduleVo != null && moduleVo.getModuleType() == -104 
                                    && moduleVo.getPhotoQuestionVo() != null) {
                                    PhotoQuestionVo photoQuestionVo = moduleVo.getPhotoQuestionVo();
                                    if (photoQuestionVo.getHomeworkQuestionId() > 0) {
                                        JFKHLXSubmitActivity.this.homeworkQuestionId = photoQuestionVo.getHomeworkQuestionId();
                                        KLog.i(LOG_TAG, "loadData: extracted homeworkQuestionId = " + JFKHLXSubmitActivity.this.homeworkQuestionId);
                                        break;
                                    }
                                }
                            }
                        }
                        
                        // 检查作业状态，如果已提交则跳转到结果页
                        if (JFKHLXSubmitActivity.this.exerciseDetail != null) {
                            int status = JFKHLXSubmitActivity.this.exerciseDetail.getStatus();
                            // A status of 1 or 2 opens the result page and finishes this one.
                            // Neither page is built or bound, so a submitted assignment never
                            // reaches the editing screens.
                            if (status == 1 || status == 2) {
                                // status=1 或 status=2 表示已提交，跳转到结果页
                                KLog.i(LOG_TAG, "loadData: 作业已提交，status=" + status + "，跳转到结果页", false);
                                JFKHLXResultActivity.start(JFKHLXSubmitActivity.this, JFKHLXSubmitActivity.this.assignmentId,JFKHLXSubmitActivity.this.pageFrom);
                                JFKHLXSubmitActivity.this.finish();
                                return;
                            }
                        }
                        
                        // Work returned for redo skips the question page entirely. The restored
                        // answers must be in the lists before bindSecondPageData builds its
                        // adapters over them; otherwise the page would bind empty lists.
                        if (JFKHLXSubmitActivity.this.exerciseDetail != null && JFKHLXSubmitActivity.this.exerciseDetail.getReturnBack()) {
                            // 如果是重新编辑，直接更新第二页并显示
                            JFKHLXSubmitActivity.this.currentStep = 1;
                            // 恢复原有答案数据
                            JFKHLXSubmitActivity.this.restoreAnswers();
                            JFKHLXSubmitActivity.this.showSecondPage();
                            JFKHLXSubmitActivity.this.bindSecondPageData(true);
                        } else {
                            // For a new answer the page follows currentStep. On a reload after an
                            // error this keeps the user on the page they had already reached.
                            if (JFKHLXSubmitActivity.this.currentStep == 0) {
                                JFKHLXSubmitActivity.this.showFirstPage();
                                JFKHLXSubmitActivity.this.bindFirstPageData(true);
                            } else {
                                JFKHLXSubmitActivity.this.showSecondPage();
                                JFKHLXSubmitActivity.this.bindSecondPageData(true);
                            }
                        }

                    }
                }
            )
        );
    }

    /**
     * showFirstPage shows only the question page with a transparent title bar. The title embeds
     * the course number, for example courseNum 3 gives "第3次课 练习", and it falls back to 0 without a
     * detail.
     */
    private void showFirstPage() {
        // 状态栏区域保持透明
        this.statusBarView.setBackgroundColor(Color.TRANSPARENT);
        int courseNum = this.exerciseDetail != null ? this.exerciseDetail.getCourseNum() : 0;
        this.titleBar.setTitle("第" + courseNum + "次课 练习");
        this.titleBar.setRightText("拍照说明");
        this.titleBar.getTitleBar().setBackgroundColor(Color.TRANSPARENT);
        this.loadingTips.hide();
        this.errorTips.setVisibility(View.GONE);
        this.firstPageScroll.setVisibility(View.VISIBLE);
        this.secondPageBottom.setVisibility(View.GONE);
        this.secondPageScroll.setVisibility(View.GONE);
    }

    /**
     * Only for returned work are the second page backgrounds loaded here and the redo reason made
     * visible. For a new answer those backgrounds were already loaded by bindFirstPageData, and
     * the reason stays hidden.
     */
    private void showSecondPage() {
        //处理与驳回状态有关的
        if (this.exerciseDetail != null && this.exerciseDetail.getReturnBack()) {
            GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, this.secondPageBg, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
            // 驳回状态也需要设置第二页的标题背景图
            GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, this.secondPageTitleBg, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
            this.redoReasonTv.setVisibility(View.VISIBLE);
            this.updateListVisibility();
        } else {
            this.redoReasonTv.setVisibility(View.GONE);
        }
        // 状态栏区域保持透明
        this.statusBarView.setBackgroundColor(Color.TRANSPARENT);
        this.titleBar.setTitle("提交练习");
        this.titleBar.setRightText("拍照说明");
        this.titleBar.getTitleBar().setBackgroundColor(Color.TRANSPARENT);
        this.loadingTips.hide();
        this.errorTips.setVisibility(View.GONE);
        this.firstPageScroll.setVisibility(View.GONE);
        // The second page's bottom bar, which holds the submit button, and its scroll content are
        // shown together. The first page and both tips views are hidden, so only one page state is
        // on screen.
        this.secondPageBottom.setVisibility(View.VISIBLE);
        this.secondPageScroll.setVisibility(View.VISIBLE);
        this.cancelAnimator();
    }

    /**
     * cancelAnimator does nothing when no animator is held. After it runs, animator is null, so
     * calling it again from each page switch has no effect.
     */
    private void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    /**
     * 绑定第一页数据
     * 绑定内容：
     * -- 第一页顶部背景
     * -- 作业内容（题目+题目图片）
     */
    private void bindFirstPageData(boolean isFirst) {

        // 获取当前题目
        PhotoQuestionVo photoQuestion = this.findPhotoQuestion();

        // 获取班级名称和课次
        String className = this.exerciseDetail != null ? this.exerciseDetail.getClassName() : "";
        // Without a detail, the class name falls back to "" and the course number to 0. The header
        // then reads like "·第0次课" instead of failing.
        int courseNum = this.exerciseDetail != null ?
                this.exerciseDetail.getCourseNum() : 0;

        // 解析题目内容和图片
        String homeworkContent = (photoQuestion != null) ?
                photoQuestion.getHomeworkContent() : "";
        // The question's photo URL list is copied into a new ArrayList, or replaced by an empty
        // one when missing. KHLXTimuVO therefore always gets a non-null list.
        ArrayList<String> photoList = (photoQuestion != null && photoQuestion.getHomeworkPhotoUrlList() != null) ?
                new ArrayList<>(photoQuestion.getHomeworkPhotoUrlList()) : new ArrayList<String>();

        // 创建标题
        String title = className + "·第" + courseNum + "次课";

        // 创建数据对象
        KHLXTimuView.KHLXTimuVO timuVO = new KHLXTimuView.KHLXTimuVO(
                title,
                homeworkContent,
                photoList,
                1
        );

        // 设置数据到KHLXTimuView
        this.firstPageTimu.setData(timuVO);

        // 加载第一页顶部背景图片
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_bg, this.firstPageTopBg ,GlideLoader.DEFAULT_OPTIONS_DISK_NONE);

        // 加载第二页相关背景图片
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, this.secondPageBg, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        // The second page backgrounds are loaded while the first page shows. Switching pages after
        // the first upload then needs no further image loading for them.
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, this.secondPageTitleBg, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);

        // 取消动画
        this.cancelAnimator();

        // isFirst separates a real first display from a rebinding. onCreate passes
        // savedInstanceState == null, so a restored activity does not fire the page-shown tracking
        // again.
        if (isFirst) {
            this.trackHomeworkPageShown();
        }
    }

    /**
     * 绑定第二页的数据
     * 绑定内容：
     * -- 根据状态显示重做原因
     * -- 作业题目内容
     * -- 作业题目图片
     */
    private void bindSecondPageData(boolean isFirst) {
        // 获取当前题目
        PhotoQuestionVo photoQuestion = this.findPhotoQuestion();

        // 获取重做原因
        String reason = this.exerciseDetail != null ? this.exerciseDetail.getReturnReason() : "";
        // The quoted reason is followed by a fixed suffix, and the bold span runs from the first
        // index of that suffix to the end. For reason 字迹不清 the text is "字迹不清" 请修改后重新提交, with only
        // the suffix bold.
        SpannableString spannableString = new SpannableString('"' + reason + '"' + " 请修改后重新提交");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                spannableString.toString().indexOf(" 请修改后重新提交"),
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.redoReasonTv.setText(spannableString);

        // 获取班级名称和课次
        String className = this.exerciseDetail != null ? this.exerciseDetail.getClassName() : "";
        int courseNum = this.exerciseDetail != null ?
                this.exerciseDetail.getCourseNum() : 0;

        // 解析题目内容和图片
        String homeworkContent = photoQuestion != null ? photoQuestion.getHomeworkContent() : "";
        ArrayList<String> photoList = (photoQuestion != null && photoQuestion.getHomeworkPhotoUrlList() != null) ?
                new ArrayList<>(photoQuestion.getHomeworkPhotoUrlList()) : new ArrayList<>();

        // 创建标题
        String title = className + "·第" + courseNum + "次课";

        // 创建数据对象
        KHLXTimuView.KHLXTimuVO timuVO = new KHLXTimuView.KHLXTimuVO(
                title,
                homeworkContent,
                photoList,
                2
        );

        // 设置数据到KHLXTimuView
        this.secondPageTimu.setData(timuVO);

        // The adapters are rebuilt on each bind over the activity's own lists. Later code mutates
        // selectedImages, recordList and videoList and then notifies the current adapter, so these
        // fields must always point at the adapters attached here.
        this.imageAdapter = new JFKHLXSubmitImageAdapter(this, this.selectedImages, this.imageItemListener);
        this.imageRv.setAdapter(this.imageAdapter);

        // 绑定录音列表
        this.recordAdapter = new JFKHLXSubmitRecordAdapter(this.recordList, this.recordItemListener);
        this.recordRv.setAdapter(this.recordAdapter);

        // 绑定视频列表
        this.videoAdapter = new JFKHLXSubmitVideoAdapter(this, this.videoList, this.videoItemListener);
        this.videoRv.setAdapter(this.videoAdapter);

        //绑定提交按钮文字
        if (this.exerciseDetail != null && this.exerciseDetail.getReturnBack()) {
            // Only the returned-for-redo state changes the button text. A new answer keeps
            // whatever text the layout defines.
            this.submitBtnTv.setText("检查无误,重新提交");
        }

        // updateSubmitButton runs after binding, so the enabled state matches lists that
        // restoreAnswers may just have filled.
        this.updateSubmitButton();

        if (isFirst) {
            this.trackRetakeShown();
        }

        // updateListVisibility hides the empty RecyclerViews and sets the spacing between the
        // three lists for the current counts.
        this.updateListVisibility();
    }

    /**
     * 获取详情中的拍照题
     */
    private PhotoQuestionVo findPhotoQuestion() {
        // findPhotoQuestion scans modules in order and returns the first photo question of type
        // -104. It returns null when the detail, its module list or any matching module is
        // missing, and every caller handles that null.
        if (this.exerciseDetail != null && this.exerciseDetail.getModuleAnswerDetailVos() != null) {
            for (EnglishModuleAnswerDetailVo moduleVo : this.exerciseDetail.getModuleAnswerDetailVos()) {
                if (moduleVo != null && moduleVo.getModuleType() == -104 && moduleVo.getPhotoQuestionVo() != null) {
                    return moduleVo.getPhotoQuestionVo();
                }
            }
        }
        return null;
    }

    /**
     * 初始化播放器
     */
    private void initMediaPlayer() {
        // The player and its listener are made only once. Later calls reuse the same
        // MediaPlayerProxy, so a listener is never attached twice.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = MediaPlayerProxy.newInstance();
            this.playerListener = new MediaPlayerProxy.IMediaPlayerProxyListener() {
                public void onCompleted() {
                    JFKHLXSubmitActivity.this.onPlaybackStopped();
                }

                public void onError() {
                    JFKHLXSubmitActivity.this.onPlaybackStopped();
                }

                public void onMediaFormatError() {
                    JFKHLXSubmitActivity.this.onPlaybackStopped();
                }

                public void onStarted() {
                    JFKHLXSubmitActivity.this.checkMediaVolume();
                    JFKHLXSubmitActivity.this.disposePlaybackTimer();
                    // The previous timer is disposed first, so restarting playback never leaves
                    // two timers. The interval emits on an io scheduler and is observed on the
                    // main thread, because the adapter it updates must only be touched there.
                    JFKHLXSubmitActivity.this.playbackTimer = Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
                        this.updatePlaybackProgress(aLong);
                    });
                }

                public void onStopped() {
                    JFKHLXSubmitActivity.this.onPlaybackStopped();
                }

                // updatePlaybackProgress is called on every tick. Ticks that arrive before the
                // second page has built its record adapter are ignored.
                private void updatePlaybackProgress(Long aLong) throws Exception {
                    if (JFKHLXSubmitActivity.this.recordAdapter != null) {
                        JFKHLXSubmitActivity.this.recordAdapter.updatePlayingProgress();
                    }
                }

                public void onPaused() { }

                public void onPrepared() { }

                public void onSeekCompleted() { }
            };
            this.mediaPlayer.setListener(this.playerListener);
        }
    }

    /**
     * 从detail中恢复原有答案数据
     */
    private void restoreAnswers() {
        // Restored entries are marked UPLOAD_SUCCESS and carry only remote URLs, with no local
        // file path. They count as uploaded for submit checks at once, and submitAnswers sends
        // them back unchanged unless the user deletes them.
        PhotoQuestionVo photoQuestion = this.findPhotoQuestion();
        if (photoQuestion == null) {
            return;
        }
        // 恢复图片数据
        if (photoQuestion.getAnswerPhotoList() != null) {
            for (PhotoVO photo : photoQuestion.getAnswerPhotoList()) {
                if (photo != null && !TextUtils.isEmpty(photo.getPhotoUrl())) {
                    JFKHLXSubmitImageInfo imageInfo = new JFKHLXSubmitImageInfo();
                    // Empty or null photo URLs are skipped, so a restored list can be shorter than
                    // the server's answer list.
                    imageInfo.setUploadStatus(JFKHLXSubmitImageInfo.UPLOAD_SUCCESS); // 已上传状态
                    imageInfo.setUrl(photo.getPhotoUrl());
                    this.selectedImages.add(imageInfo);
                }
            }
        }
        // 恢复录音数据
        if (photoQuestion.getAnswerVoiceList() != null) {
            for (VoiceVo voice : photoQuestion.getAnswerVoiceList()) {
                if (voice != null && !TextUtils.isEmpty(voice.getVoiceUrl())) {
                    JFKHLXSubmitRecordInfo recordInfo = new JFKHLXSubmitRecordInfo();
                    // The voice duration is copied unchanged, and submitAnswers sends it back
                    // unchanged, so records keep whatever unit the server uses.
                    recordInfo.setRecordDuration(voice.getVoiceTime());
                    recordInfo.setUploadStatus(JFKHLXSubmitRecordInfo.UPLOAD_SUCCESS); // 已上传状态
                    recordInfo.setAudioUrl(voice.getVoiceUrl());
                    this.recordList.add(recordInfo);
                }
            }
        }
        // 恢复视频数据
        if (photoQuestion.getAnswerVideoList() != null) {
            for (VideoVo video : photoQuestion.getAnswerVideoList()) {
                if (video != null && !TextUtils.isEmpty(video.getVideoUrl())) {
                    JFKHLXSubmitVideoInfo videoInfo = new JFKHLXSubmitVideoInfo();
                    videoInfo.setUploadStatus(JFKHLXSubmitVideoInfo.UPLOAD_SUCCESS); // 已上传状态
                    videoInfo.setVideoUrl(video.getVideoUrl());
                    // Video durations come from the server in seconds and are kept in
                    // milliseconds, like videos picked locally. For example, 75 becomes 75000, and
                    // submitAnswers divides by 1000 to send 75 again.
                    videoInfo.setVideoDuration(video.getVideoTime() * 1000L); // 转换为毫秒
                    this.videoList.add(videoInfo);
                }
            }
        }
    }

    /**
     * onRecordAudioClick is the second page entry to recording. It stops any playing recording
     * first, so the recorder and the player never run together.
     */
    private void onRecordAudioClick() {
        // 停止播放
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
        }

        // With 10 records the request ends at a toast, before the permission prompt. The first
        // page's requestRecordPermission has no such check, because the list is empty there.
        if (this.recordList.size() >= 10) {
            this.showToast("语音最多上传10条");
            return;
        }

        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.RECORD_AUDIO");
        // Request code 2003 is also used by requestRecordPermission. On success the record dialog
        // opens only if the activity is still alive, since the permission result can arrive after
        // the user has left.
        this.getPermissions(permissions, 2003, new BaseActivity.PermissionResultListener() {
            // Unlike the video and photo requests, this failure branch shows the denied dialog for
            // any denial, not only for permissions listed as denied forever.
            public void onFailed(List<String> denied, List<String> forever) {
                boolean audioDenied = forever.contains("android.permission.RECORD_AUDIO");
                KLog.i("教辅作业课后练习提交页", "audioDenied: " + audioDenied);
                JFKHLXSubmitActivity.this.showPermissionDeniedDialog("提示", "没有录音权限，请在权限管理中开启");
            }

            public void onSuccess(List<String> granted) {
                KLog.i("教辅作业课后练习提交页", "permission success:" + granted, false);
                if (!JFKHLXSubmitActivity.this.isAlive()) {
                    return;
                }
                JFKHLXSubmitActivity.this.showRecordDialog();
            }
        });
    }

    private void onAddPhotoClick() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
        }
        this.openImagePicker();
    }

    /**
     * onAddVideoClick applies the same order as audio: stop playback, check the limit, then ask
     * for storage permission. Only a granted result reaches pickVideo.
     */
    private void onAddVideoClick() {
        // 停止播放
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
        }
        
        // 检查数量限制（最多5条）
        if (this.videoList.size() >= 5) {
            // The limit of 5 is checked here only for the current count. onActivityResult checks
            // it again per video, because one multi-select can bring more than the free slots.
            this.showToast("视频最多上传5个");
            return;
        }
        
        // 请求存储权限
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        // Request code 3001 is shared with openImagePicker and requestStoragePickVideo. Each call
        // passes its own listener, so results are told apart by listener and not by code.
        this.getPermissions(permissions, 3001, new BaseActivity.PermissionResultListener() {
            public void onFailed(List<String> denied, List<String> forever) {
                boolean storageDenied = forever.contains("android.permission.READ_EXTERNAL_STORAGE") || forever.contains("android.permission.WRITE_EXTERNAL_STORAGE");
                KLog.i("教辅作业课后练习提交页", "storageDenied:" + storageDenied);
                if (!JFKHLXSubmitActivity.this.isAlive()) {
                    return;
                }
                if (storageDenied) {
                    JFKHLXSubmitActivity.this.showPermissionDeniedDialog("提示", "没有存储权限，请在权限管理中开启");
                }
            }

            public void onSuccess(List<String> granted) {
                KLog.i("教辅作业课后练习提交页", "video permission success:" + granted, false);
                if (!JFKHLXSubmitActivity.this.isAlive()) {
                    return;
                }
                JFKHLXSubmitActivity.this.pickVideo();
            }
        });
    }

    /**
     * onSubmitClick checks images, then records, then videos, and stops at the first category with
     * a problem; within it, a failure outranks an upload in progress. For example, clean images
     * and one failed record give the record-failed toast, and videos are not checked.
     */
    private void onSubmitClick() {
        boolean hasUploading = false;
        boolean hasFail = false;
        
        for (JFKHLXSubmitImageInfo imageInfo : this.selectedImages) {
            int status = imageInfo.getUploadStatus();
            if (status == JFKHLXSubmitImageInfo.UPLOAD_WAIT || status == JFKHLXSubmitImageInfo.UPLOAD_ING) {
                hasUploading = true;
            } else if (status == JFKHLXSubmitImageInfo.UPLOAD_FAIL) {
                hasFail = true;
            }
        }
        
        // 检查录音上传状态
        if (!hasUploading && !hasFail) {
            // The record loop runs only when every image is UPLOAD_SUCCESS, the only status left
            // besides waiting, uploading and failed.
            for (JFKHLXSubmitRecordInfo recordInfo : this.recordList) {
                int status = recordInfo.getUploadStatus();
                if (status == JFKHLXSubmitRecordInfo.UPLOAD_WAIT || status == JFKHLXSubmitRecordInfo.UPLOAD_ING) {
                    hasUploading = true;
                } else if (status == JFKHLXSubmitRecordInfo.UPLOAD_FAIL) {
                    hasFail = true;
                }
            }

            // 检查视频上传状态
            if (!hasUploading && !hasFail) {
                for (JFKHLXSubmitVideoInfo videoInfo : this.videoList) {
                    int status = videoInfo.getUploadStatus();
                    if (status == JFKHLXSubmitVideoInfo.UPLOAD_WAIT || status == JFKHLXSubmitVideoInfo.UPLOAD_ING) {
                        hasUploading = true;
                    } else if (status == JFKHLXSubmitVideoInfo.UPLOAD_FAIL) {
                        hasFail = true;
                    }
                }
                
                // Only when all three categories are clean does a confirm dialog appear. Its
                // positive button calls submitAnswers, so nothing is sent without the user
                // confirming.
                if (hasUploading || hasFail) {
                    KLog.i("教辅作业课后练习提交页", "handleSubmitClick video " + hasUploading + "  " + hasFail, false);
                    if (hasFail) {
                        XToast.show(JFKHLXSubmitActivity.this, "视频上传失败，处理完成才能提交", null, 0, 1);
                    } else {
                        XToast.show(JFKHLXSubmitActivity.this, "视频正在上传中，处理完成才能提交", null, 0, 1);
                    }
                } else {
                    (new CommonDialog.Builder(this)).setTitle("提交练习").setMessage("确定要提交练习了吗？提交后不可修改哦。").setPositiveButton("确定").setNegativeButton("取消").setButtonCallback(new CommonDialog.ButtonCallback() {
                        public void onPositive(@Nullable DialogInterface dialog) {
                            JFKHLXSubmitActivity.this.submitAnswers();
                        }
                    }).showDialog(this.getSupportFragmentManager(), "submit");
                }
            } else {
                KLog.i("教辅作业课后练习提交页", "handleSubmitClick " + hasUploading + "  " + hasFail, false);
                if (hasFail) {
                    XToast.show(JFKHLXSubmitActivity.this, "录音上传失败，处理完成才能提交", null, 0, 1);
                } else {
                    XToast.show(JFKHLXSubmitActivity.this, "录音正在上传中，处理完成才能提交", null, 0, 1);
                }
            }
        } else {
            KLog.i("教辅作业课后练习提交页", "handleSubmitClick " + hasUploading + "  " + hasFail, false);
            if (hasFail) {
                XToast.show(JFKHLXSubmitActivity.this, "图片上传失败，处理完成才能提交", null, 0, 1);
            } else {
                XToast.show(JFKHLXSubmitActivity.this, "图片正在上传中，处理完成才能提交", null, 0, 1);
            }
        }
    }

    /**
     * 打开选择图片
     */
    private void openImagePicker() {
        // At 9 images nothing opens. Each pick later opens room for 9 minus the current count, so
        // the total never passes 9 through this path.
        if (this.selectedImages.size() >= 9) {
            this.showToast("图片最多上传9条");
            return;
        }

        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        // Camera and both storage permissions are asked together, so the camera option and the
        // gallery option in the later dialog both have what they need.
        this.getPermissions(permissions, 3001, new BaseActivity.PermissionResultListener() {
            // The message depends on which permissions are in the forever list: camera and
            // storage, camera only, or storage only. The denied dialog is shown after that choice
            // in every case that gets past the alive check.
            public void onFailed(List<String> denied, List<String> forever) {
                boolean cameraDenied = forever.indexOf("android.permission.CAMERA") >= 0;
                boolean storageReadDenied = forever.indexOf("android.permission.READ_EXTERNAL_STORAGE") >= 0;
                boolean storageWriteDenied = forever.indexOf("android.permission.WRITE_EXTERNAL_STORAGE") >= 0;
                boolean storageDenied = storageReadDenied || storageWriteDenied;
                KLog.i("教辅作业课后练习提交页", "cameraDenied: " + cameraDenied + "  storageReadDenied:" + storageReadDenied + "  storageWriteDenied:" + storageWriteDenied + "  storageDenied:" + storageDenied);
                if (!JFKHLXSubmitActivity.this.isAlive()) {
                    return;
                }
                String msg = "";
                if (cameraDenied && storageDenied) {
                    msg = JFKHLXSubmitActivity.this.getString(R.string.permission_no_camera_and_storage);
                } else if (cameraDenied) {
                    msg = JFKHLXSubmitActivity.this.getString(R.string.permission_no_camera);
                } else if (storageDenied) {
                    msg = JFKHLXSubmitActivity.this.getString(R.string.permission_no_storage);
                }
                JFKHLXSubmitActivity.this.showPermissionDeniedDialog("提示", msg);
            }

            public void onSuccess(List<String> granted) {
                KLog.i("教辅作业课后练习提交页", "permission success", false);
                if (!JFKHLXSubmitActivity.this.isAlive()) {
                    return;
                }
                if (JFKHLXSubmitActivity.this.currentStep == 0) {
                    JFKHLXSubmitActivity.this.trackPhotoPermissionGranted();
                }
                // 计算可选择的最大图片数量
                int maxPickCount = 9 - JFKHLXSubmitActivity.this.selectedImages.size();
                // The camera target path is built once per grant, from the work directory and the
                // current millisecond, so each capture gets a new file name.
                String filePath = JFKHLXSubmitActivity.this.workDir + System.currentTimeMillis() + ".jpg";
                // The selection type is read only after the picker dialog is dismissed, so nothing
                // starts while the dialog is still on screen. The alive check covers an activity
                // that ended while the dialog was open.
                PictureSelectDialog.showPictureSelectDialog(JFKHLXSubmitActivity.this, new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        if (!JFKHLXSubmitActivity.this.isAlive()) {
                            return;
                        }
                        PictureSelectDialog selectDialog = (PictureSelectDialog) dialog;
                        if (selectDialog.getSelectType() == 1) {
                            // 拍照时保存照片的路径
                            JFKHLXSubmitActivity.this.cameraImagePath = filePath;
                            boolean result = SystemImagePickerUtil.startCameraForResult(JFKHLXSubmitActivity.this, filePath, JFKHLXSubmitActivity.this.getPackageName() + ".fileProvider");
                            if (!result) {
                                XToast.show(JFKHLXSubmitActivity.this, R.string.take_photo_error, null, 0, 1);
                            }
                        } else if (selectDialog.getSelectType() == 2) {
                            // 从相册的最大选择数量
                            JFKHLXSubmitActivity.this.pendingPickCount = maxPickCount;
                            // pendingPickCount travels with the gallery request, so the result
                            // branch cuts the returned paths to the same limit the gallery was
                            // given.
                            SystemImagePickerUtil.startSystemGalleryForResult(JFKHLXSubmitActivity.this, maxPickCount);
                        }
                    }
                });
            }
        });

        if (this.currentStep == 0) {
            this.trackTakePhotoClick();
        }
    }

    /**
     * recordItemListener receives the record adapter's per-row actions. Positions are indexes into
     * recordList as the adapter last saw it.
     */
    private JFKHLXSubmitRecordAdapter.OnItemClickListener recordItemListener = new JFKHLXSubmitRecordAdapter.OnItemClickListener() {
        public void onPlay(int position) {
            JFKHLXSubmitActivity.this.playRecord(position);
        }

        // The redo edit flag is set before the position check, so any delete request on returned
        // work counts as an edit.
        public void onDelete(int position) {
            if (JFKHLXSubmitActivity.this.exerciseDetail != null && JFKHLXSubmitActivity.this.exerciseDetail.getReturnBack()) {
                JFKHLXSubmitActivity.this.returnBackEdited = true;
            }
            if (position > JFKHLXSubmitActivity.this.recordList.size()) {
                return;
            }
            // 停止播放
            if (JFKHLXSubmitActivity.this.recordAdapter.getPlayingPos() == position) {
                // A recording is stopped only when the deleted row is the one playing. Playback of
                // another row continues.
                if (JFKHLXSubmitActivity.this.mediaPlayer != null) {
                    JFKHLXSubmitActivity.this.mediaPlayer.stop();
                }
            }
            // Records use their audio path as the upload tag. The cancel loop below looks up tasks
            // by that same path, and the entry is then removed by identity.
            JFKHLXSubmitRecordInfo recordInfo = JFKHLXSubmitActivity.this.recordList.get(position);
            // 删除上传任务
            for (HqOssHelper helper : JFKHLXSubmitActivity.this.recordUploaders) {
                if (helper.deleteByTag(recordInfo.getAudioPath())) {
                    break;
                }
            }
            JFKHLXSubmitActivity.this.recordList.remove(recordInfo);
            // afterDeleteData receives the removed position, so the adapter can shift its rows and
            // any playing index. A full refresh is not needed.
            JFKHLXSubmitActivity.this.recordAdapter.afterDeleteData(position);
            JFKHLXSubmitActivity.this.updateListVisibility();
            JFKHLXSubmitActivity.this.updateSubmitButton();
        }

        public void onStop(int position) {
            if (JFKHLXSubmitActivity.this.mediaPlayer != null) {
                JFKHLXSubmitActivity.this.mediaPlayer.stop();
            }
        }

        public void onReUpload(int position) {
            // Only failed entries (UPLOAD_FAIL) can be retried. Status resets to UPLOAD_WAIT,
            // progress to 0, and the URL is cleared before the new upload.
            if (position >= JFKHLXSubmitActivity.this.recordList.size()) {
                return;
            }
            JFKHLXSubmitRecordInfo recordInfo = JFKHLXSubmitActivity.this.recordList.get(position);
            if (recordInfo.getUploadStatus() != JFKHLXSubmitRecordInfo.UPLOAD_FAIL) {
                return;
            }

            //将上传状态归0
            recordInfo.setUploadStatus(JFKHLXSubmitRecordInfo.UPLOAD_WAIT);
            recordInfo.setUploadProgress(0);
            recordInfo.setAudioUrl(null);
            JFKHLXSubmitActivity.this.recordAdapter.notifyItemChanged(position);
            JFKHLXSubmitActivity.this.updateSubmitButton();

            //上传录音
            ArrayList<HqOssUploadRequestInfo> uploadRequests = new ArrayList<>();
            // The retry keeps the audio path as both file and tag, unlike image and video retries,
            // which make a new tag. Callbacks from the new upload find the same entry by path.
            uploadRequests.add(new HqOssUploadRequestInfo(recordInfo.getAudioPath(), false, recordInfo.getAudioPath()));
            JFKHLXSubmitActivity.this.uploadRecords(uploadRequests);
        }
    };

    // 视频item点击监听器
    private JFKHLXSubmitVideoAdapter.OnItemClickListener videoItemListener = new JFKHLXSubmitVideoAdapter.OnItemClickListener() {
        // toWatch opens a full-screen player only for uploaded videos. Out-of-range positions and
        // null entries are ignored silently.
        public void toWatch(int position) {
            KLog.i("教辅作业课后练习提交页", "toWatch video position: " + position, false);
            if (position < 0 || position >= JFKHLXSubmitActivity.this.videoList.size()) {
                return;
            }
            JFKHLXSubmitVideoInfo videoInfo = JFKHLXSubmitActivity.this.videoList.get(position);
            if (videoInfo == null) {
                return;
            }

            // Only UPLOAD_SUCCESS opens the player. Taps in any other status do nothing.
            switch (videoInfo.getUploadStatus()) {
                case JFKHLXSubmitVideoInfo.UPLOAD_WAIT:
                case JFKHLXSubmitVideoInfo.UPLOAD_ING:
                    // 上传中，不响应点击
                    break;
                case JFKHLXSubmitVideoInfo.UPLOAD_FAIL:
                    // 上传失败，不响应点击
                    break;
                case JFKHLXSubmitVideoInfo.UPLOAD_SUCCESS:
                    // 上传成功，跳转到全屏播放页面
                    String videoPath = null;
                    // A local file that still exists is preferred over the remote URL, so a video
                    // picked on this device plays without a download. Restored entries have no
                    // path and use their URL.
                    if (!TextUtils.isEmpty(videoInfo.getVideoPath())) {
                        File file = new File(videoInfo.getVideoPath());
                        if (file.exists() && file.isFile()) {
                            videoPath = videoInfo.getVideoPath();
                        }
                    }
                    if (TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoInfo.getVideoUrl())) {
                        videoPath = videoInfo.getVideoUrl();
                    }
                    if (TextUtils.isEmpty(videoPath)) {
                        XToast.show(JFKHLXSubmitActivity.this, "视频地址为空", null);
                        return;
                    }
                    // 停止播放器
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    // Jzvd.startFullscreenDirectly opens its own full-screen player. onBackPressed
                    // first lets Jzvd handle back, so back leaves the player before reaching
                    // handleBackClick.
                    Jzvd.startFullscreenDirectly(JFKHLXSubmitActivity.this, JzvdStd.class, videoPath, "作业视频");
                    break;
            }
        }

        // deleteVideo uses the same redo-flag, range-check, cancel-by-tag and remove-by-identity
        // order as the other deletes. It then rebinds the adapter's data and refreshes it fully.
        public void deleteVideo(int position) {
            if (JFKHLXSubmitActivity.this.exerciseDetail != null && JFKHLXSubmitActivity.this.exerciseDetail.getReturnBack()) {
                JFKHLXSubmitActivity.this.returnBackEdited = true;
            }
            if (position >= JFKHLXSubmitActivity.this.videoList.size()) {
                return;
            }
            JFKHLXSubmitVideoInfo videoInfo = JFKHLXSubmitActivity.this.videoList.get(position);
            // 删除上传任务
            for (HqOssHelper helper : JFKHLXSubmitActivity.this.videoUploaders) {
                // Video tags are path plus the millisecond of creation or retry, so only the
                // current upload of this entry is cancelled.
                if (helper.deleteByTag(videoInfo.getTag())) {
                    break;
                }
            }
            JFKHLXSubmitActivity.this.videoList.remove(videoInfo);
            JFKHLXSubmitActivity.this.videoAdapter.setData(JFKHLXSubmitActivity.this.videoList);
            JFKHLXSubmitActivity.this.videoAdapter.notifyDataSetChanged();
            JFKHLXSubmitActivity.this.updateListVisibility();
            JFKHLXSubmitActivity.this.updateSubmitButton();
        }

        // retry only acts on a failed entry. Entries that are waiting, uploading or done are left
        // alone, so a double tap cannot start parallel uploads.
        public void retry(int position) {
            if (position >= JFKHLXSubmitActivity.this.videoList.size()) {
                return;
            }
            JFKHLXSubmitVideoInfo videoInfo = JFKHLXSubmitActivity.this.videoList.get(position);
            if (videoInfo.getUploadStatus() != JFKHLXSubmitVideoInfo.UPLOAD_FAIL) {
                return;
            }

            // 将上传状态归0
            videoInfo.setTag(videoInfo.getVideoPath() + System.currentTimeMillis());
            // The tag was just replaced, so late callbacks from the failed upload, still tagged
            // with the old value, no longer match this entry and cannot overwrite the new
            // attempt's status.
            videoInfo.setUploadStatus(JFKHLXSubmitVideoInfo.UPLOAD_WAIT);
            videoInfo.setUploadProgress(0);
            videoInfo.setVideoUrl(null);
            JFKHLXSubmitActivity.this.videoAdapter.notifyItemChanged(position);

            // 重新上传视频
            ArrayList<HqOssUploadRequestInfo> uploadRequests = new ArrayList<>();
            uploadRequests.add(new HqOssUploadRequestInfo(videoInfo.getVideoPath(), videoInfo.isInSandBox(), videoInfo.getTag()));
            JFKHLXSubmitActivity.this.uploadVideos(uploadRequests);
        }
    };

    /**
     * playRecord plays the entry's remote audio URL, not its local file. The URL is set by a
     * successful upload or by restoreAnswers, and the lazy player setup happens on the first call.
     */
    private void playRecord(int position) {
        if (position >= this.recordList.size()) {
            return;
        }
        this.initMediaPlayer();
        this.mediaPlayer.playUrl(this.recordList.get(position).getAudioUrl());
    }

    /**
     * onPlaybackStopped serves completion, error, format error and stop alike. It ends the
     * progress timer and clears the adapter's playing state.
     */
    private void onPlaybackStopped() {
        this.disposePlaybackTimer();
        if (this.recordAdapter != null) {
            this.recordAdapter.updatePlayingStatus(false);
        }
    }

    /**
     * addSelectedImages is the common sink for camera, gallery and crop results. isCrop is stored
     * as the entry's in-sandbox flag and sent with the upload request.
     */
    private void addSelectedImages(ArrayList<String> paths, boolean isCrop) {
        if (this.exerciseDetail != null && this.exerciseDetail.getReturnBack()) {
            this.returnBackEdited = true;
        }
        StringBuilder log = new StringBuilder();
        for (String path : paths) {
            log.append(path);
            log.append("  ");
        }
        KLog.i("教辅作业课后练习提交页", "afterTakeImage " + log.toString(), false);
        if (paths.isEmpty()) {
            return;
        }

        // 如果是第一页，切换到第二页
        if (this.currentStep == 0) {
            // The first image taken from the question page switches to the answer page and binds
            // it first. That bind creates imageAdapter over selectedImages before the new entries
            // are added below.
            KLog.i("教辅作业课后练习提交页", "to second step", false);
            this.currentStep = 1;
            this.showSecondPage();
            this.bindSecondPageData(true);
        }

        //如果adapter是空，则重新初始化adapter并配置
        if (this.imageAdapter == null) {
            // This fallback builds the adapter if the second page was never bound, so the notify
            // calls below always have an adapter.
            KLog.i("教辅作业课后练习提交页", "afterTakeImage adapter null, init adapter", false);
            this.imageAdapter = new JFKHLXSubmitImageAdapter(this, this.selectedImages, JFKHLXSubmitActivity.this.imageItemListener);
            this.imageRv.setAdapter(imageAdapter);
        }


        ArrayList<JFKHLXSubmitImageInfo> images = new ArrayList<>();
        ArrayList<HqOssUploadRequestInfo> uploadRequests = new ArrayList<>();

        // 遍历paths将其转换为需要的结构
        for (String path : paths) {
            // Each path becomes one UPLOAD_WAIT entry and one upload request with the same tag, so
            // upload callbacks can find the entry again.
            JFKHLXSubmitImageInfo imageInfo = new JFKHLXSubmitImageInfo();
            imageInfo.setData(path);
            imageInfo.setInSandBox(isCrop);
            // The tag is path plus the current millisecond, for example "/w/a.jpg" with 123 gives
            // "/w/a.jpg123". Adding the same file twice thus yields two entries.
            imageInfo.setTag(path + System.currentTimeMillis());
            imageInfo.setUploadStatus(JFKHLXSubmitImageInfo.UPLOAD_WAIT);
            images.add(imageInfo);
            uploadRequests.add(new HqOssUploadRequestInfo(imageInfo.getData(), isCrop, imageInfo.getTag()));
        }
        
        // 添加选择的图片到recycleView中
        this.selectedImages.addAll(images);
        // All new entries are appended before the refresh, so the list shows them at once in their
        // waiting state. The upload starts only after the refresh and the scroll.
        this.imageAdapter.setData(this.selectedImages);
        this.imageAdapter.notifyDataSetChanged();
        this.updateSubmitButton();
        // The visibility update must follow the append, since the image list's own visibility and
        // the padding of the record and video lists depend on the image count.
        this.updateListVisibility();
        
        // 点击拍摄添加图片时，直接滚动到底部
        this.secondPageScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
        
        // 上传图片
        this.uploadImages(uploadRequests);
    }

    private void pickVideo() {
        try {
            Intent videoPickIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                videoPickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                // 支持多选视频选择
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    videoPickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
            } else {
                videoPickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                videoPickIntent.setType("video/*");
                videoPickIntent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            
            // resolveActivity returning null means no installed app handles the pick intent.
            // Starting it anyway would throw, so the GET_CONTENT chooser is used instead.
            if (videoPickIntent.resolveActivity(this.getPackageManager()) != null) {
                this.startActivityForResult(videoPickIntent, 1007);
            } else {
                videoPickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                videoPickIntent.setType("video/*");
                videoPickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                
                // 尝试启用多选（如果支持）
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    videoPickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                
                this.startActivityForResult(Intent.createChooser(videoPickIntent, "选择视频"), 1007);
            }
        } catch (Exception e) {
            // Any exception while building or starting the intent ends in a toast, so a broken
            // picker setup never crashes the page.
            XToast.show(this, "选择视频失败", null);
        }
    }


    /**
     * 检查视频文件
     * @param videoPath 视频路径
     * @return boolean 返回视频是否符合要求
     */
    private boolean validateVideo(String videoPath) {
        // An empty path or a missing file fails without a toast; only the size and duration checks
        // explain themselves to the user.
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        
        // 检查文件是否存在
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            return false;
        }
        
        // 检查文件大小（1G限制）
        long fileSizeInBytes = videoFile.length();
        // The size limit is 1024 × 1024 × 1024 = 1073741824 bytes. A file exactly that size
        // passes, and one byte more fails.
        long maxSizeInBytes = 1024L * 1024L * 1024L; // 1G = 1024 * 1024 * 1024 bytes
        if (fileSizeInBytes > maxSizeInBytes) {
            XToast.show(this, "视频文件大小不能超过1G，请重新选择", null);
            return false;
        }
        
        // 检查视频时长（5分钟限制）
        long videoDurationInMs = getVideoDurationMs(videoPath);
        // The duration limit is 300000 ms, and 300000 itself passes. When the duration can't be
        // read, getVideoDurationMs returns 0, so such a file passes this check.
        long maxDurationInMs = 5 * 60 * 1000; // 5分钟 = 300000毫秒
        if (videoDurationInMs > maxDurationInMs) {
            XToast.show(this, "只能选取5分钟内的视频，请重新选择", null);
            return false;
        }
        
        return true;
    }

    /**
     * 从Uri获取可读的视频路径
     * 优先尝试直接使用原始路径，失败后再复制到沙盒目录
     * @param videoUri 视频Uri
     * @return String 返回可读的视频路径，如果失败返回null
     */
    private String getReadableVideoPath(Uri videoUri) {
        if (videoUri == null) {
            return null;
        }
        
        // The original path is tried first to avoid copying large videos. If it can't be found or
        // read, copyVideoToSandbox makes a private copy, and null from both means the video is
        // dropped.
        String originalPath = getFilePathFromUri(videoUri);
        if (!TextUtils.isEmpty(originalPath)) {
            try {
                File originalFile = new File(originalPath);
                if (originalFile.exists() && originalFile.canRead()) {
                    KLog.i("教辅作业课后练习提交页", "getReadableVideoPath use original path: " + originalPath, false);
                    return originalPath;
                } else {
                    KLog.w("教辅作业课后练习提交页", "getReadableVideoPath original path not readable, exists=" + originalFile.exists() + ", canRead=" + originalFile.canRead() + ", path=" + originalPath);
                }
            } catch (Exception e) {
                KLog.throwable("教辅作业课后练习提交页", "getReadableVideoPath check original path error", e, false);
            }
        }
        
        return copyVideoToSandbox(videoUri);
    }

    /**
     * 将视频复制到应用私有目录
     * @param videoUri 视频Uri
     * @return String 返回沙盒中的视频路径，如果失败返回null
     */
    private String copyVideoToSandbox(Uri videoUri) {
        if (videoUri == null) {
            return null;
        }

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {
            // 创建目标文件
            // 使用应用私有目录下的 videos 文件夹
            File videosDir = new File(getCacheDir(), "videos");
            // The copies go into a videos folder under the app cache directory. onActivityResult
            // treats paths under the cache directory as in-sandbox when it builds the upload
            // request.
            if (!videosDir.exists()) {
                boolean mkdirs = videosDir.mkdirs();
                if (!mkdirs) {
                    KLog.e("教辅作业课后练习提交页", "copyVideoToSandbox mkdirs failed: " + videosDir.getAbsolutePath(), false);
                    return null;
                }
            }
            
            // 生成唯一的文件名
            String fileName = "khlx_video_" + System.currentTimeMillis() + ".mp4";
            // Names use the current millisecond and the .mp4 extension, whatever the source type.
            // Two copies in the same millisecond would get the same name.
            File destinationFile = new File(videosDir, fileName);

            // 打开输入流
            inputStream = getContentResolver().openInputStream(videoUri);
            // openInputStream can return null for some providers. That case is logged and returns
            // null before any output file is created.
            if (inputStream == null) {
                KLog.e("教辅作业课后练习提交页", "copyVideoToSandbox openInputStream null, uri=" + videoUri, false);
                return null;
            }
            
            // 创建输出流
            fileOutputStream = new FileOutputStream(destinationFile);
            
            // 使用BufferedInputStream和BufferedOutputStream来优化性能
            bufferedInputStream = new BufferedInputStream(inputStream, 65536); // 64KB缓冲区
            // Reads go through 64 KB buffered streams in 32 KB chunks. The explicit flush makes
            // sure the last buffered bytes reach the file before its path and size are logged and
            // returned.
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 65536); // 64KB缓冲区
            
            // 复制文件
            byte[] buffer = new byte[32768]; // 32KB buffer
            int bytesRead;
            
            while ((bytesRead = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, bytesRead);
            }
            
            // 确保所有数据都被写入
            bufferedOutputStream.flush();
            
            KLog.i("教辅作业课后练习提交页", "copyVideoToSandbox success, path=" + destinationFile.getAbsolutePath() + ", size=" + destinationFile.length(), false);
            return destinationFile.getAbsolutePath();
            
        } catch (Exception e) {
            KLog.throwable("教辅作业课后练习提交页", "copyVideoToSandbox error, uri=" + videoUri, e, false);
            return null;
        } finally {
            // Closing a buffered stream also closes the stream it wraps, so the raw stream is
            // closed directly only when wrapping never happened. Close errors are ignored, since
            // the result is already decided.
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignore) {
            }
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                } else if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (Exception ignore) {
            }
        }
    }


    /**
     * 获取视频时长
     * @param path 视频文件地址
     * @return long 返回视频时长，单位毫秒
     */
    private long getVideoDurationMs(String path) {
        // getVideoDurationMs reads the duration metadata as a string of milliseconds. A missing
        // value, an unreadable file or an unparsable number all give 0.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String duration;
            try {
                retriever.setDataSource(path);
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                // release runs in finally, so the retriever is freed even when setDataSource
                // throws. The catch below then turns that failure into 0.
                retriever.release();
            }
            if (!TextUtils.isEmpty(duration)) {
                long durationInMs = Long.parseLong(duration);
                return durationInMs; // 返回毫秒
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 从Uri解析文件路径
     * @param uri 视频Uri
     * @return String 文件路径，无法解析时返回null
     */
    private String getFilePathFromUri(Uri uri) {
        // getFilePathFromUri resolves a file-system path for dedupe and reading. A null URI or an
        // unknown scheme gives null, which callers treat as "no original path".
        if (uri == null) {
            return null;
        }

        // 处理不同类型的URI
        String scheme = uri.getScheme();

        // 无协议或 file:// 协议
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme)) {
            // 处理 content:// 协议
            String[] projection = {MediaStore.Video.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row's DATA column is read. The cursor is closed in finally on
                    // every path, including the early return.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                        return cursor.getString(columnIndex);
                    }
                } finally {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }

            // 查询不到时通过工具类解析
            return FileUtil.getRealFilePath(this, uri);
        }

        // Schemes other than none, file and content are not resolved.
        return null;
    }


    /**
     * 更新列表是否可见及其padding
     */
    private void updateListVisibility() {
        // 更新录音列表的padding和显示状态
        if (this.recordRv != null) {
            // The record list gets a 20dp top gap only when images sit above it; the video list
            // gets it when records or images do. For example, 2 images, 0 records and 1 video give
            // a hidden record list and a 20dp video gap.
            int recordPaddingTop = 0;
            if (this.recordList != null && this.recordList.size() > 0) {
                if (this.selectedImages != null && this.selectedImages.size() > 0) {
                    recordPaddingTop = DisplayUtil.dp2px(this, 20);
                } else {
                    recordPaddingTop = DisplayUtil.dp2px(this, 0);
                }
            }
            // Only the top padding is recomputed; start, right and bottom keep their layout
            // values, so repeated calls never add up.
            this.recordRv.setPadding(
                    this.recordRv.getPaddingStart(),
                    recordPaddingTop,
                    this.recordRv.getPaddingRight(),
                    this.recordRv.getPaddingBottom());
            if (this.recordList != null && this.recordList.size() > 0) {
                this.recordRv.setVisibility(View.VISIBLE);
            } else {
                this.recordRv.setVisibility(View.GONE);
            }
        }
        
        // 更新视频列表的padding和显示状态
        if (this.videoRv != null) {
            int videoPaddingTop = 0;
            if (this.videoList != null && this.videoList.size() > 0) {
                // 如果有录音或图片，则显示上边距
                if ((this.recordList != null && this.recordList.size() > 0) ||
                    (this.selectedImages != null && this.selectedImages.size() > 0)) {
                    videoPaddingTop = DisplayUtil.dp2px(this, 20);
                } else {
                    videoPaddingTop = DisplayUtil.dp2px(this, 0);
                }
            }
            this.videoRv.setPadding(
                    this.videoRv.getPaddingStart(),
                    videoPaddingTop,
                    this.videoRv.getPaddingRight(),
                    this.videoRv.getPaddingBottom());
            if (this.videoList != null && this.videoList.size() > 0) {
                this.videoRv.setVisibility(View.VISIBLE);
            } else {
                this.videoRv.setVisibility(View.GONE);
            }
        }

        // 更新图片列表的可见性
        if (this.imageRv != null) {
            // The image list is shown only when it has entries. The record and video gaps above
            // are set for the same counts, so the three lists stay consistent.
            if (this.selectedImages != null && this.selectedImages.size() > 0) {
                this.imageRv.setVisibility(View.VISIBLE);
            } else {
                this.imageRv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 统一录音弹窗的显示与隐藏
     */
    private void showRecordDialog() {
        // A live dialog blocks a second one, so double taps can't open two recorders.
        if (this.recordDialog != null && this.recordDialog.isAlive()) {
            return;
        }
        // Each session records into a new file named by the current millisecond in the work
        // directory. submitAnswers deletes that directory after a successful submit.
        String filePath = this.workDir + System.currentTimeMillis() + ".mp3";
        this.recordDialog = KHLXRecordDialog.newInstance(filePath, this.recordListener);
        this.recordDialog.show(this.getSupportFragmentManager(), "录音");
    }

    private void hideRecordDialog() {
        // 隐藏录音弹窗
        if (this.recordDialog != null) {
            // hideRecordDialog ends a finished or failed recording by dismissing the dialog.
            // cancelRecordDialog instead calls cancel. Both drop the reference, so the next
            // showRecordDialog creates a fresh dialog.
            this.recordDialog.dismiss();
            this.recordDialog = null;
        }
    }

    /**
     * 取消录音弹窗并自动销毁
     */
    private void cancelRecordDialog() {
        if (this.recordDialog != null) {
            this.recordDialog.cancel();
            this.recordDialog = null;
        }
    }

    /**
     * 统一语音音量检测
     */
    private void checkMediaVolume() {
        // Only the music stream is checked. It's read when playback starts, so the toast appears
        // as the recording begins to play silently.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            XToast.show(this, "请打开手机音量", null, 0, 1);
        }
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // 停止录音
        if (this.recordDialog != null) {
            // onStop calls stopRecording so a recording in progress stops when the page leaves the
            // foreground. Without a dialog this does nothing.
            this.recordDialog.stop();
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayer() {
        // 停止播放器
        if (this.mediaPlayer != null) {
            // onStop calls stopPlayer so a playing recording doesn't continue in the background.
            this.mediaPlayer.stop();
        }
    }

    /**
     * 释放播放进度计时器
     */
    private void disposePlaybackTimer() {
        // disposePlaybackTimer can be called at any time. A null or already disposed timer is left
        // alone.
        if (this.playbackTimer != null && !this.playbackTimer.isDisposed()) {
            this.playbackTimer.dispose();
        }
    }

    /**
     * 录音监听
     */
    private KHLXRecordView.Listener recordListener = new KHLXRecordView.Listener() {
        // onCompleted finds the entry whose audio path equals the finished file and starts its
        // upload. After that it hides the dialog, refreshes the submit button and scrolls to the
        // new record.
        public void onCompleted(@Nullable String audioPath) {
            if (!JFKHLXSubmitActivity.this.isDestroy()) {
                if (JFKHLXSubmitActivity.this.exerciseDetail != null && JFKHLXSubmitActivity.this.exerciseDetail.getReturnBack()) {
                    JFKHLXSubmitActivity.this.returnBackEdited = true;
                }
                // The adapter exists once bindSecondPageData has run, which onSaving makes sure of
                // on the first page. The loop uploads only the first entry whose path matches.
                if (JFKHLXSubmitActivity.this.recordAdapter != null) {
                    for (int i = 0; i < JFKHLXSubmitActivity.this.recordList.size(); i++) {
                        JFKHLXSubmitRecordInfo recordInfo = JFKHLXSubmitActivity.this.recordList.get(i);
                        if (recordInfo != null && TextUtils.equals(recordInfo.getAudioPath(), audioPath)) {
                            ArrayList<HqOssUploadRequestInfo> uploadRequests = new ArrayList<>();
                            uploadRequests.add(new HqOssUploadRequestInfo(recordInfo.getAudioPath(), false, recordInfo.getAudioPath()));
                            JFKHLXSubmitActivity.this.uploadRecords(uploadRequests);
                            break;
                        }
                    }
                }
                // The dialog is dismissed after the upload has started, so closing it does not
                // depend on whether a matching entry was found.
                JFKHLXSubmitActivity.this.hideRecordDialog();
                JFKHLXSubmitActivity.this.updateSubmitButton();
                JFKHLXSubmitActivity.this.secondPageScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
            } else {
                JFKHLXSubmitActivity.this.hideRecordDialog();
            }
        }

        // onSaving creates the list entry at UPLOAD_WAIT and, on the first page, switches to the
        // second page first. onCompleted later looks this entry up by the same audio path and
        // starts its upload, so onSaving must have run before onCompleted for the upload to begin.
        public void onSaving(@Nullable String audioPath, int recordDuration) {
            if (!JFKHLXSubmitActivity.this.isDestroy()) {
                // 如果是第一页，切换到第二页
                if (JFKHLXSubmitActivity.this.currentStep == 0) {
                    KLog.i("教辅作业课后练习提交页", "to second step", false);
                    JFKHLXSubmitActivity.this.currentStep = 1;
                    JFKHLXSubmitActivity.this.showSecondPage();
                    JFKHLXSubmitActivity.this.bindSecondPageData(true);
                }
                // New records start as UPLOAD_WAIT with progress 0 and not playing. onSubmitClick
                // treats them as still uploading until onCompleted's upload reports back.
                JFKHLXSubmitRecordInfo info = new JFKHLXSubmitRecordInfo();
                info.setAudioPath(audioPath);
                info.setRecordDuration(recordDuration);
                info.setPlaying(false);
                info.setUploadProgress(0);
                info.setUploadStatus(JFKHLXSubmitRecordInfo.UPLOAD_WAIT);

                // The entry is appended and the adapter refreshed fully, but updateSubmitButton
                // waits for onCompleted. The button state follows the finished recording, not the
                // saving step.
                JFKHLXSubmitActivity.this.recordList.add(info);
                if (JFKHLXSubmitActivity.this.recordAdapter != null) {
                    JFKHLXSubmitActivity.this.recordAdapter.notifyDataSetChanged();
                }
                JFKHLXSubmitActivity.this.updateListVisibility();
            } else {
                JFKHLXSubmitActivity.this.hideRecordDialog();
            }
        }

        // Recorder errors show a failure toast and close the dialog. No list entry is removed, so
        // an entry already created by onSaving stays in its waiting state.
        public void onError() {
            if (!JFKHLXSubmitActivity.this.isDestroy()) {
                XToast.show(JFKHLXSubmitActivity.this, "上传失败", null);
                JFKHLXSubmitActivity.this.hideRecordDialog();
            }
        }

        // Cancelling from inside the recorder goes through the same cancelRecordDialog path as a
        // back press while recording.
        public void onCanceled() {
            // 录音取消时关闭录音弹窗
            JFKHLXSubmitActivity.this.cancelRecordDialog();
        }
    };

    /**
     * updateSubmitButton enables the button when any image, record or video exists; returned work
     * also needs returnBackEdited. For example, 3 restored images with no edits stay disabled, and
     * deleting one enables it while 2 remain.
     */
    private void updateSubmitButton() {
        if (this.exerciseDetail != null && this.exerciseDetail.getReturnBack()) {
            // The list checks go through SystemUtil.isEmpty, so a null list counts as empty here.
            if (this.returnBackEdited && (!SystemUtil.isEmpty(this.selectedImages) || !SystemUtil.isEmpty(this.recordList) || !SystemUtil.isEmpty(this.videoList))) {
                this.submitBtnTv.setEnabled(true);
            } else {
                this.submitBtnTv.setEnabled(false);
            }
        } else {
            //判断是否有内容，没有则不能提交
            if (!SystemUtil.isEmpty(this.selectedImages) || !SystemUtil.isEmpty(this.recordList) || !SystemUtil.isEmpty(this.videoList)) {
                this.submitBtnTv.setEnabled(true);
            } else {
                this.submitBtnTv.setEnabled(false);
            }
        }
    }

    /**
     * submitAnswers sends only entries at UPLOAD_SUCCESS. onSubmitClick has already refused
     * waiting, uploading and failed entries, so in practice every listed item is sent.
     */
    private void submitAnswers() {
        // 获取上传成功的图片URL列表
        ArrayList<String> imageUrls = new ArrayList<>();
        // Image URLs come from upload results or restored answers. Local paths are never sent.
        for (JFKHLXSubmitImageInfo imageInfo : this.selectedImages) {
            if (imageInfo.getUploadStatus() == JFKHLXSubmitImageInfo.UPLOAD_SUCCESS) {
                imageUrls.add(imageInfo.getUrl());
            }
        }
        
        // 获取录音信息，并转换为VoiceDTO对象
        ArrayList<VoiceDTO> voiceDTOList = new ArrayList<>();
        for (JFKHLXSubmitRecordInfo recordInfo : this.recordList) {
            if (recordInfo.getUploadStatus() == JFKHLXSubmitRecordInfo.UPLOAD_SUCCESS) {
                VoiceDTO voiceDTO = new VoiceDTO();
                voiceDTO.setVoiceTime(recordInfo.getRecordDuration());
                voiceDTO.setVoiceUrl(recordInfo.getAudioUrl());
                voiceDTOList.add(voiceDTO);
            }
        }

        // 获取视频信息，并转换为VideoDTO对象
        ArrayList<VideoDTO> videoDTOList = new ArrayList<>();
        for (JFKHLXSubmitVideoInfo videoInfo : this.videoList) {
            if (videoInfo.getUploadStatus() == JFKHLXSubmitVideoInfo.UPLOAD_SUCCESS) {
                VideoDTO videoDTO = new VideoDTO();
                // The stored milliseconds are sent as whole seconds, cut down by integer division.
                // For example, 75999 ms gives 75.
                videoDTO.setVideoTime((int)(videoInfo.getVideoDuration() / 1000)); // 转换为秒
                videoDTO.setVideoUrl(videoInfo.getVideoUrl());
                videoDTOList.add(videoDTO);
            }
        }

        // 检查是否有上传成功的图片、录音或视频
        if (imageUrls.isEmpty() && voiceDTOList.isEmpty() && videoDTOList.isEmpty()) {
            // This empty check only logs and returns, with no toast or dialog, so a submit with
            // nothing uploaded just does nothing visible.
            KLog.w(LOG_TAG, "上传答案失败:没有图片、录音和视频");
            return;
        }

        // 检查homeworkQuestionId是否有效
        if (this.homeworkQuestionId == 0) {
            // homeworkQuestionId 0 means loadData found no usable photo question. Submitting stops
            // before any request is built.
            XToast.show(this, "作业题目ID获取失败，请稍后重试", null);
            KLog.e(LOG_TAG, "submit: homeworkQuestionId is 0, cannot submit");
            return;
        }

        AfterClassExercisePhotoSubmitDTO afterDTO = new AfterClassExercisePhotoSubmitDTO();
        afterDTO.setAssignmentId(Integer.valueOf(this.assignmentId));
        afterDTO.setAnswerPhotoUrlList(imageUrls);
        afterDTO.setVoiceDtoList(voiceDTOList);
        afterDTO.setAnswerVideoList(videoDTOList);
        afterDTO.setHomeworkQuestionId(this.homeworkQuestionId); // 使用作业题目ID
        // The loading dialog is shown before the request is made. Its dismiss listener then drops
        // whatever request submitSubscriber holds at that moment.
        this.showSubmitLoading();
        // The subscriber is stored so the loading dialog can cancel it and is also registered with
        // addRetrofitSubscriber, like loadData's request.
        this.submitSubscriber = KRetrofitHq.subscriberNew(
            KRetrofitHq.getInstance()
                .getHqXiaoHttpsService()
                .getAfterClassApi()
                .submitAfterClassExercisePhoto(AccountManager.getInstance().getLoginToken(), afterDTO),
            new BaseNewSubscriber<Boolean>() {
                public void onNewFailed(int code, String message, Boolean data, boolean shown) {
                    JFKHLXSubmitActivity.this.dismissLoadingDialog();
                    // Code 20000000 is handled like a success: it posts the same event, sets
                    // RESULT_OK, opens the result page and finishes. It skips the success tracking
                    // and the work directory delete. Other failures only dismiss the loading
                    // dialog and toast when the message was not already shown.
                    if (code == 20000000) {
                        XToast.show(JFKHLXSubmitActivity.this, "您已提交过了", null, 1, 1);
                        RxBus.getInstance().post(new RxEvents.KHLXSubmitSuccessEvent("shiRenKeTang", JFKHLXSubmitActivity.this.assignmentId));
                        // RESULT_OK is for a caller that started this page for a result.
                        JFKHLXSubmitActivity.this.setResult(Activity.RESULT_OK);
                        JFKHLXResultActivity.start(JFKHLXSubmitActivity.this, JFKHLXSubmitActivity.this.assignmentId,JFKHLXSubmitActivity.this.pageFrom);
                        JFKHLXSubmitActivity.this.finish();
                    } else {
                        if (!shown) {
                            XToast.show(JFKHLXSubmitActivity.this, message, null, 1, 1);
                        }
                    }
                }

                // On success, the event and RESULT_OK come before the result page starts, so
                // listeners and the caller learn of the submit even though this page finishes
                // right after.
                public void onNewSuccess(Boolean aBoolean) {
                    JFKHLXSubmitActivity.this.dismissLoadingDialog();
                    RxBus.getInstance().post(new RxEvents.KHLXSubmitSuccessEvent("shiRenKeTang", JFKHLXSubmitActivity.this.assignmentId));
                    JFKHLXSubmitActivity.this.setResult(Activity.RESULT_OK);
                    JFKHLXResultActivity.start(JFKHLXSubmitActivity.this, JFKHLXSubmitActivity.this.assignmentId,JFKHLXSubmitActivity.this.pageFrom);
                    JFKHLXSubmitActivity.this.trackSubmitSuccess();
                    // The work directory holding camera photos and recordings is deleted only
                    // after a confirmed submit. Leaving by back keeps those files.
                    FileUtil.deleteDir(JFKHLXSubmitActivity.this.workDir, false);
                    JFKHLXSubmitActivity.this.finish();
                }
            });
        // addRetrofitSubscriber runs after the request is assigned to submitSubscriber, so both
        // the base class and the dismiss listener see the same object.
        this.addRetrofitSubscriber(this.submitSubscriber);
    }

    /**
     * initializeViews finds every view, sizes the two status bar placeholders, sets the first page
     * fade values and sets up the three lists. setViewListeners relies on the views found here.
     */
    public void initializeViews() {
        this.statusBarView = this.findViewById(R.id.mStatusBarView);
        this.titleBar = (LImageRTextTitle) this.findViewById(R.id.mLImageRTextTitle);
        this.loadingTips = (GifTipsView) this.findViewById(R.id.mGifTipsView);
        this.errorTips = (CommonTipsView) this.findViewById(R.id.mCommonTipsView);
        this.firstPageScroll = (SimpleListenerScrollView) this.findViewById(R.id.mFirstPageSv);
        this.secondPageBottom = (FrameLayout) this.findViewById(R.id.mSecondPageBottomFL);
        this.secondPageScroll = (NestedScrollView) this.findViewById(R.id.mSecondPageSv);
        this.rvTitleBar = this.findViewById(R.id.mRvTitle);
        // Both button rows reuse the ids mPhoto, mAudio and mVideo, so each lookup runs inside its
        // own row. Calling the activity's findViewById would return only one of them.
        this.rvPhotoButton = this.rvTitleBar.findViewById(R.id.mPhoto);
        this.rvAudioButton = this.rvTitleBar.findViewById(R.id.mAudio);
        this.rvVideoButton = this.rvTitleBar.findViewById(R.id.mVideo);
        this.screenTitleBar = this.findViewById(R.id.mScreenTitle);
        this.screenPhotoButton = this.screenTitleBar.findViewById(R.id.mPhoto);
        this.screenAudioButton = this.screenTitleBar.findViewById(R.id.mAudio);
        this.screenVideoButton = this.screenTitleBar.findViewById(R.id.mVideo);
        this.firstPageTopBg = (ImageView) this.findViewById(R.id.mFirstPageTopBgIv);
        this.secondPageBg = (ImageView) this.findViewById(R.id.mSecondBackground);
        this.secondPageTitleBg = (ImageView) this.findViewById(R.id.mSecondTitleBackground);
        this.firstPageStatusBar = this.findViewById(R.id.mFirstPageStatusBarView);
        this.firstPageTakePhotoIv = (ImageView) this.findViewById(R.id.mFirstPageTakePhotoIv);
        this.firstPageTakeAudioIv = (ImageView) this.findViewById(R.id.mFirstPageTakeAudioIv);
        this.firstPageTakeVideoIv = (ImageView) this.findViewById(R.id.mFirstPageTakeVideoIv);
        this.firstPageTimu = (KHLXTimuView) this.findViewById(R.id.mFirstPageKHLXTimuView);
        this.redoReasonTv = (TextView) this.findViewById(R.id.mRedoReasonTv);
        this.submitBtnTv = (TextView) this.findViewById(R.id.mSecondPageSubmitBtnTv);
        this.secondPageTimu = (KHLXTimuView) this.findViewById(R.id.mSecondPageKHLXTimuView);
        this.imageRv = (RecyclerView) this.findViewById(R.id.mSecondPageImageRv);
        this.recordRv = (RecyclerView) this.findViewById(R.id.mSecondPageRecordRv);
        this.videoRv = (RecyclerView) this.findViewById(R.id.mSecondPageVideoRv);
        // Both status bar placeholders take the real status bar height, so page content that fills
        // the status bar area starts below it.
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)this.statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        this.statusBarView.setLayoutParams(params);
        ConstraintLayout.LayoutParams firstPageStatusBarParams = (ConstraintLayout.LayoutParams)this.firstPageStatusBar.getLayoutParams();
        firstPageStatusBarParams.height = statusBarHeight;
        this.firstPageStatusBar.setLayoutParams(firstPageStatusBarParams);
        int titleBarHeight = this.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // The fade starts 40dp down and runs over one title bar height. See scrollListener for the
        // alpha formula.
        this.scrollStartOffset = DisplayUtil.dp2px(this, 40);
        this.scrollRange = titleBarHeight;
        // Images and videos use a 3-column grid, and records use a vertical list.
        this.imageRv.setLayoutManager(new GridLayoutManager(this, 3));
        // 禁用RecyclerView的变更动画以避免闪烁
        this.imageRv.getItemAnimator().setChangeDuration(0);
        this.recordRv.setLayoutManager(new LinearLayoutManager(this));
        // 禁用RecyclerView的变更动画以避免闪烁
        this.recordRv.getItemAnimator().setChangeDuration(0);
        this.videoRv.setLayoutManager(new GridLayoutManager(this, 3));
        // 禁用RecyclerView的变更动画以避免闪烁
        this.videoRv.getItemAnimator().setChangeDuration(0);
    }

    /**
     * initData reads only assignmentId and pageFrom from the intent. The logged counts show the
     * lists as they are at that point.
     */
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        this.assignmentId = intent.getStringExtra("assignmentId");
        this.pageFrom = intent.getStringExtra("pageFrom");
        // selectedImages and videoList are initialized where they are declared, so these null
        // checks only matter if that changes.
        if (this.selectedImages == null) {
            this.selectedImages = new ArrayList<>();
        }
        if (this.videoList == null) {
            this.videoList = new ArrayList<>();
        }
        KLog.i("教辅作业课后练习提交页", "initData mAssignmentId:" + this.assignmentId +
                "  mPageFrom:" + this.pageFrom +
                "  mHomeworkQuestionId:" + this.homeworkQuestionId +
                "  mCurrentStep:" + this.currentStep +
                "  mSelectedImageList:" + this.selectedImages.size() +
                "  mRecordList:" + this.recordList.size() +
                "  mSelectedVideoList:" + this.videoList.size(), false);
    }

    /**
     * One OnSingleClickListener serves every button, and it dispatches by view identity. The first
     * page's scroll view gets the fade listener, and the second page's gets the floating-title
     * listener.
     */
    public void setViewListeners() {
        this.titleBar.getLeftImageView().setOnClickListener(this.clickListener);
        this.titleBar.getRightTextView().setOnClickListener(this.clickListener);
        this.firstPageTakePhotoIv.setOnClickListener(this.clickListener);
        this.firstPageTakeAudioIv.setOnClickListener(this.clickListener);
        this.firstPageTakeVideoIv.setOnClickListener(this.clickListener);
        this.submitBtnTv.setOnClickListener(this.clickListener);
        this.rvPhotoButton.setOnClickListener(this.clickListener);
        this.rvAudioButton.setOnClickListener(this.clickListener);
        this.rvVideoButton.setOnClickListener(this.clickListener);
        this.screenPhotoButton.setOnClickListener(this.clickListener);
        this.screenAudioButton.setOnClickListener(this.clickListener);
        this.screenVideoButton.setOnClickListener(this.clickListener);
        // The first page's scroll view uses its own setListener hook; the second page's is
        // attached by setScrollListener.
        this.firstPageScroll.setListener(this.scrollListener);
        this.setScrollListener();
    }

    // 第一页滚动时标题栏和状态栏背景渐变为白色
    private final NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (JFKHLXSubmitActivity.this.currentStep != 0) {
                return;
            }
            // alpha is clamped to 0..1. For example, with an offset of 120px and a range of 150px,
            // scrollY 195 gives (195 − 120) / 150 = 0.5, half white; 120 or less gives 0, and 270
            // or more gives 1.
            float alpha = Math.min(1.0F, Math.max(0.0F, (scrollY - JFKHLXSubmitActivity.this.scrollStartOffset) * 1.0F / JFKHLXSubmitActivity.this.scrollRange));
            int color = ColorUtil.getColorWithAlpha(alpha, Color.WHITE);
            JFKHLXSubmitActivity.this.titleBar.getTitleBar().setBackgroundColor(color);
            JFKHLXSubmitActivity.this.statusBarView.setBackgroundColor(color);
        }
    };

    private final OnSingleClickListener clickListener = new OnSingleClickListener() {
        public void onSingleClick(View v) {
            // Buttons are told apart by identity. A first-page button gets a different handler
            // than the second-page button of the same kind, because the first-page versions skip
            // the stop-playback and count checks.
            if (v == JFKHLXSubmitActivity.this.titleBar.getLeftImageView()) {
                JFKHLXSubmitActivity.this.handleBackClick();
            } else if (v == JFKHLXSubmitActivity.this.titleBar.getRightTextView()) {
                JFKHLXSubmitActivity.this.showHelpDialog((BaseDialogFragment.OnDismissListener) null);
            } else if (v == JFKHLXSubmitActivity.this.firstPageTakePhotoIv) {
                // The first-page photo button shows the help dialog once and then the picker. The
                // second-page photo buttons skip the help and go straight to onAddPhotoClick.
                JFKHLXSubmitActivity.this.showHelpThenTakePhoto();
            } else if (v == JFKHLXSubmitActivity.this.submitBtnTv) {
                JFKHLXSubmitActivity.this.onSubmitClick();
            } else if (v == JFKHLXSubmitActivity.this.firstPageTakeAudioIv) {
                JFKHLXSubmitActivity.this.requestRecordPermission();
            } else if (v == JFKHLXSubmitActivity.this.firstPageTakeVideoIv) {
                JFKHLXSubmitActivity.this.requestStoragePickVideo();
            } else if (v != JFKHLXSubmitActivity.this.rvPhotoButton && v != JFKHLXSubmitActivity.this.screenPhotoButton) {
                if (v == JFKHLXSubmitActivity.this.rvAudioButton || v == JFKHLXSubmitActivity.this.screenAudioButton) {
                    JFKHLXSubmitActivity.this.onRecordAudioClick();
                } else if (v == JFKHLXSubmitActivity.this.rvVideoButton || v == JFKHLXSubmitActivity.this.screenVideoButton) {
                    JFKHLXSubmitActivity.this.onAddVideoClick();
                }
            } else {
                JFKHLXSubmitActivity.this.onAddPhotoClick();
            }
        }
    };

    /**
     * requestRecordPermission is the first page's path to recording. It requests the same
     * permission with code 2003 as onRecordAudioClick, without stopping playback or checking the
     * 10-record limit.
     */
    private void requestRecordPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.RECORD_AUDIO");
        this.getPermissions(permissions, 2003, new BaseActivity.PermissionResultListener() {
            public void onFailed(List<String> denied, List<String> forever) {
                boolean audioDenied = forever.contains("android.permission.RECORD_AUDIO");
                KLog.i("教辅作业课后练习提交页", "audioDenied: " + audioDenied);
                JFKHLXSubmitActivity.this.showPermissionDeniedDialog("提示", "没有录音权限，请在权限管理中开启");
            }

            public void onSuccess(List<String> granted) {
                KLog.i("教辅作业课后练习提交页", "permission success:" + granted, false);
                if (!JFKHLXSubmitActivity.this.isAlive()) {
                    return;
                }
                JFKHLXSubmitActivity.this.showRecordDialog();
            }
        });
    }

    /**
     * The help flag is stored only after the help dialog is dismissed. If the activity ends while
     * it is open, the help shows again next time and the picker does not open.
     */
    private void showHelpThenTakePhoto() {
        if (KHLXPreferences.hasShowHelpDialog(this)) {
            this.openImagePicker();
        } else {
            this.showHelpDialog(new BaseDialogFragment.OnDismissListener() {
                public void onDismiss(@NotNull DialogInterface dialog) {
                    if (!JFKHLXSubmitActivity.this.isAlive()) {
                        return;
                    }
                    // The flag is set before the picker opens, so only the first tap in this
                    // install shows the help first.
                    KHLXPreferences.setHasShowHelpDialog(JFKHLXSubmitActivity.this);
                    JFKHLXSubmitActivity.this.openImagePicker();
                }
            });
        }
    }

    /**
     * requestStoragePickVideo is the first page's video path. It is the same request as
     * onAddVideoClick but without stopping playback or checking the 5-video limit.
     */
    private void requestStoragePickVideo() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        this.getPermissions(permissions, 3001, new BaseActivity.PermissionResultListener() {
            public void onFailed(List<String> denied, List<String> forever) {
                boolean storageDenied = forever.contains("android.permission.READ_EXTERNAL_STORAGE") || forever.contains("android.permission.WRITE_EXTERNAL_STORAGE");
                KLog.i("教辅作业课后练习提交页", "storageDenied:" + storageDenied);
                if (!JFKHLXSubmitActivity.this.isAlive()) {
                    return;
                }
                if (storageDenied) {
                    JFKHLXSubmitActivity.this.showPermissionDeniedDialog("提示", "没有存储权限，请在权限管理中开启");
                }
            }

            public void onSuccess(List<String> granted) {
                KLog.i("教辅作业课后练习提交页", "video permission success:" + granted, false);
                if (!JFKHLXSubmitActivity.this.isAlive()) {
                    return;
                }
                JFKHLXSubmitActivity.this.pickVideo();
            }
        });
    }

    /**
     * The help dialog is skipped when DialogUtil says dialogs can't be shown. In that case the
     * dismiss listener never fires, so showHelpThenTakePhoto does not open the picker either.
     */
    private void showHelpDialog(BaseDialogFragment.OnDismissListener onDismissListener) {
        if (!DialogUtil.canShowDialog(this)) {
            return;
        }

        KHLXHelpDialog helpDialog = new KHLXHelpDialog();
        if (onDismissListener != null) {
            helpDialog.setOnDismissListener(onDismissListener);
        }
        helpDialog.show(this.getSupportFragmentManager(), LOG_TAG);
    }

    /**
     * 上传图片
     */
    private void uploadImages(ArrayList<HqOssUploadRequestInfo> uploadRequests) {
        // One helper uploads one batch of requests and reports each success and progress step,
        // then the failures when all are done. The entry is found by tag; progress is a 0–1
        // fraction, since success writes 1 and the video log multiplies it by 100.
        HqOssHelper uploader = new HqOssHelper(
                0,
                uploadRequests,
                new HqOssUploadListener() {
                    @Override
                    public void onAllEnd(ArrayList<HqOssUploadResponseInfo> successList, ArrayList<HqOssUploadResponseInfo> errorList) {
                        // isAlive is checked on the callback thread and again inside the posted
                        // Runnable, because the activity can end between posting and running.
                        if (!isAlive()) return;
                        // onAllEnd only marks failures. Successes were already applied one by one
                        // through onEachSuccess.
                        if (SystemUtil.isEmpty(errorList)) {
                            return;
                        }
                        // List and adapter changes run on the main thread through runOnUiThread,
                        // since the callbacks may come from the upload helper's own threads.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) return;
                                for(HqOssUploadResponseInfo errorInfo : errorList) {
                                    // A task deleted through deleteByTag reports isDelete. Its
                                    // entry is already gone, so it is skipped instead of searched
                                    // for.
                                    if (errorInfo.isDelete()) {
                                        continue;
                                    }
                                    for (JFKHLXSubmitImageInfo imageInfo : selectedImages) {
                                        // indexOf is recomputed at notify time, because deletions
                                        // can shift entries after the upload started. Only that
                                        // row is refreshed.
                                        if (TextUtils.equals(imageInfo.getTag(), errorInfo.getTag().toString())) {
                                            imageInfo.setUploadStatus(JFKHLXSubmitImageInfo.UPLOAD_FAIL);
                                            imageInfo.setUploadProgress(0);
                                            //此处刷新数据不会使用整体刷新，这样可以一定程度上避免闪烁现象
                                            imageAdapter.notifyItemChanged(selectedImages.indexOf(imageInfo));
                                            break;
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onEachSuccess(HqOssUploadResponseInfo uploadResponseInfo) {
                        if (!isAlive()) return;
                        // The isDelete check for successes runs inside the Runnable. A task
                        // deleted between the callback and the post is still skipped.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) return;
                                if (uploadResponseInfo.isDelete()) {
                                    return;
                                }
                                for (JFKHLXSubmitImageInfo imageInfo : selectedImages) {
                                    if (!TextUtils.equals(imageInfo.getTag(), uploadResponseInfo.getTag().toString())) {
                                        continue;
                                    }
                                    imageInfo.setUploadStatus(JFKHLXSubmitImageInfo.UPLOAD_SUCCESS);
                                    // Success fixes progress at 1 and stores the remote URL.
                                    // submitAnswers and toWatch use that URL from then on.
                                    imageInfo.setUploadProgress(1);
                                    imageInfo.setUrl(uploadResponseInfo.getUrl());
                                    //此处刷新数据不会使用整体刷新，这样可以一定程度上避免闪烁现象
                                    imageAdapter.notifyItemChanged(selectedImages.indexOf(imageInfo));
                                    break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onEachProgress(HqOssUploadResponseInfo uploadResponseInfo) {
                        // Progress of a deleted task is dropped before posting, so a removed row
                        // gets no further updates.
                        if (!isAlive()) return;
                        if (uploadResponseInfo.isDelete()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) return;
                                for (JFKHLXSubmitImageInfo imageInfo : selectedImages) {
                                    if (!TextUtils.equals(imageInfo.getTag(), uploadResponseInfo.getTag().toString())) {
                                        continue;
                                    }
                                    imageInfo.setUploadStatus(JFKHLXSubmitImageInfo.UPLOAD_ING);
                                    // Each progress step also marks the entry UPLOAD_ING. A
                                    // waiting entry switches to uploading on its first report.
                                    imageInfo.setUploadProgress(uploadResponseInfo.getUploadProgress());
                                    //此处刷新数据不会使用整体刷新，这样可以一定程度上避免闪烁现象
                                    imageAdapter.notifyItemChanged(selectedImages.indexOf(imageInfo));
                                    break;
                                }
                            }
                        });
                    }
                }
        );
        // The helper is started and then kept in imageUploaders. Later deletes can cancel its
        // tasks by tag, and onDestroy can cancel it.
        uploader.start();
        this.imageUploaders.add(uploader);
    }

    /**
     * 上传录音
     */
    private void uploadRecords(ArrayList<HqOssUploadRequestInfo> uploadRequests) {
        // uploadRecords mirrors uploadImages, except that entries are matched by their audio path.
        // Every record request uses that path as its tag.
        HqOssHelper uploader = new HqOssHelper(
                2,
                uploadRequests,
                new HqOssUploadListener() {
                    @Override
                    public void onAllEnd(ArrayList<HqOssUploadResponseInfo> successList, ArrayList<HqOssUploadResponseInfo> errorList) {
                        if (!isAlive()) return;
                        if (SystemUtil.isEmpty(errorList)) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) return;
                                for(HqOssUploadResponseInfo errorInfo : errorList) {
                                    if (errorInfo.isDelete()) {
                                        continue;
                                    }
                                    for (JFKHLXSubmitRecordInfo recordInfo : recordList) {
                                        // Restored records have no audio path. They can never
                                        // match a failure here, and they are never re-uploaded.
                                        if (TextUtils.equals(recordInfo.getAudioPath(), errorInfo.getTag().toString())) {
                                            recordInfo.setUploadStatus(JFKHLXSubmitRecordInfo.UPLOAD_FAIL);
                                            recordInfo.setUploadProgress(0);
                                            //此处刷新数据不会使用整体刷新，这样可以一定程度上避免闪烁现象
                                            recordAdapter.notifyItemChanged(recordList.indexOf(recordInfo));
                                            break;
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onEachSuccess(HqOssUploadResponseInfo uploadResponseInfo) {
                        if (!isAlive()) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) return;
                                if (uploadResponseInfo.isDelete()) {
                                    return;
                                }
                                for (JFKHLXSubmitRecordInfo recordInfo : recordList) {
                                    // An upload reporting a path not in recordList, such as one
                                    // whose entry was deleted, updates nothing.
                                    if (!TextUtils.equals(recordInfo.getAudioPath(), uploadResponseInfo.getTag().toString())) {
                                        continue;
                                    }
                                    recordInfo.setUploadStatus(JFKHLXSubmitRecordInfo.UPLOAD_SUCCESS);
                                    recordInfo.setUploadProgress(1);
                                    recordInfo.setAudioUrl(uploadResponseInfo.getUrl());
                                    //此处刷新数据不会使用整体刷新，这样可以一定程度上避免闪烁现象
                                    recordAdapter.notifyItemChanged(recordList.indexOf(recordInfo));
                                    break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onEachProgress(HqOssUploadResponseInfo uploadResponseInfo) {
                        if (!isAlive()) return;

                        if (uploadResponseInfo.isDelete()) {
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) return;
                                for (JFKHLXSubmitRecordInfo recordInfo : recordList) {
                                    if (!TextUtils.equals(recordInfo.getAudioPath(), uploadResponseInfo.getTag().toString())) {
                                        continue;
                                    }
                                    recordInfo.setUploadStatus(JFKHLXSubmitRecordInfo.UPLOAD_ING);
                                    recordInfo.setUploadProgress(uploadResponseInfo.getUploadProgress());
                                    //此处刷新数据不会使用整体刷新，这样可以一定程度上避免闪烁现象
                                    recordAdapter.notifyItemChanged(recordList.indexOf(recordInfo));
                                    break;
                                }
                            }
                        });
                    }
                }
        );
        uploader.start();
        this.recordUploaders.add(uploader);
    }

    /**
     * 统一上传视频列表
     */
    private void uploadVideos(ArrayList<HqOssUploadRequestInfo> uploadRequests) {
        // uploadVideos logs the state of each file before starting, then uploads with the same
        // callback pattern as images. Video entries are matched by tag, and failures are logged in
        // detail.
        KLog.i("教辅作业课后练习提交页", "========== uploadVideo 开始上传 ==========", false);
        KLog.i("教辅作业课后练习提交页", "uploadVideo 待上传视频数量: " + uploadRequests.size(), false);
        
        // 在上传前，对每个请求的文件路径进行预检查
        for (int i = 0; i < uploadRequests.size(); i++) {
            HqOssUploadRequestInfo requestInfo = uploadRequests.get(i);
            String filePath = requestInfo.getData();
            KLog.i("教辅作业课后练习提交页", "uploadVideo [" + i + "] 文件路径: " + filePath, false);
            KLog.i("教辅作业课后练习提交页", "uploadVideo [" + i + "] Tag: " + requestInfo.getTag(), false);
            KLog.i("教辅作业课后练习提交页", "uploadVideo [" + i + "] isInSandBox: " + requestInfo.isInSandBox(), false);
            
            // 检查是否是URI格式的字符串
            if (UriUtil.isUri(filePath)) {
                // A content-style URI is opened only to log its size, and the descriptor is closed
                // at once. Any error is logged without stopping the upload.
                KLog.i("教辅作业课后练习提交页", "uploadVideo [" + i + "] 文件路径是URI格式", false);
                try {
                    android.net.Uri uri = android.net.Uri.parse(filePath);
                    android.content.res.AssetFileDescriptor afd = this.getContentResolver().openAssetFileDescriptor(uri, "r");
                    if (afd != null) {
                        long fileSize = afd.getLength();
                        KLog.i("教辅作业课后练习提交页", "uploadVideo [" + i + "] URI文件大小: " + fileSize + " bytes", false);
                        afd.close();
                    } else {
                        KLog.e("教辅作业课后练习提交页", "uploadVideo [" + i + "] URI文件无法打开或不存在", false);
                    }
                } catch (Exception e) {
                    KLog.e("教辅作业课后练习提交页", "uploadVideo [" + i + "] 检查URI文件时异常: " + e.getMessage(), false);
                    KLog.throwable("教辅作业课后练习提交页", e, false);
                }
            } else {
                // 文件路径
                File file = new File(filePath);
                KLog.i("教辅作业课后练习提交页", "uploadVideo [" + i + "] 文件是否存在: " + file.exists(), false);
                if (file.exists()) {
                    KLog.i("教辅作业课后练习提交页", "uploadVideo [" + i + "] 文件大小: " + file.length() + " bytes", false);
                    KLog.i("教辅作业课后练习提交页", "uploadVideo [" + i + "] 文件是否可读: " + file.canRead(), false);
                    KLog.i("教辅作业课后练习提交页", "uploadVideo [" + i + "] 文件是否可写: " + file.canWrite(), false);
                    KLog.i("教辅作业课后练习提交页", "uploadVideo [" + i + "] 文件绝对路径: " + file.getAbsolutePath(), false);
                } else {
                    KLog.e("教辅作业课后练习提交页", "uploadVideo [" + i + "] 文件不存在！路径: " + filePath, false);
                }
            }
        }
        KLog.i("教辅作业课后练习提交页", "========== uploadVideo 文件检查完成 ==========", false);
        
        // The helper starts whatever the file checks found. A missing file shows up later as an
        // error in onAllEnd.
        HqOssHelper uploader = new HqOssHelper(
            3,
            uploadRequests,
            new HqOssUploadListener() {
                @Override
                public void onAllEnd(ArrayList<HqOssUploadResponseInfo> successList, ArrayList<HqOssUploadResponseInfo> errorList) {
                    KLog.i("教辅作业课后练习提交页", "========== uploadVideo onAllEnd 回调 ==========", false);
                    KLog.i("教辅作业课后练习提交页", "uploadVideo onAllEnd 成功数量: " + (successList != null ? successList.size() : 0), false);
                    KLog.i("教辅作业课后练习提交页", "uploadVideo onAllEnd 失败数量: " + (errorList != null ? errorList.size() : 0), false);
                    
                    // The detailed failure logging runs before the alive check, so failures are
                    // recorded even after the page has closed.
                    if (!isAlive()) {
                        KLog.w("教辅作业课后练习提交页", "uploadVideo onAllEnd Activity已销毁，不处理回调");
                        return;
                    }
                    
                    // With no failures there is nothing left to update; success callbacks already
                    // set UPLOAD_SUCCESS.
                    if (SystemUtil.isEmpty(errorList)) {
                        KLog.i("教辅作业课后练习提交页", "uploadVideo onAllEnd 所有视频上传成功", false);
                        return;
                    }
                    
                    // 详细记录失败信息
                    for(HqOssUploadResponseInfo errorInfo : errorList) {
                        KLog.e("教辅作业课后练习提交页", "========== uploadVideo 上传失败详情 ==========", false);
                        KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件路径: " + errorInfo.getData(), false);
                        KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件Tag: " + errorInfo.getTag(), false);
                        KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件URL: " + errorInfo.getUrl(), false);
                        KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件StorageId: " + errorInfo.getStorageId(), false);
                        KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件CurrentSize: " + errorInfo.getCurrentSize(), false);
                        KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件TotalSize: " + errorInfo.getTotalSize(), false);
                        KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件isInSandBox: " + errorInfo.isInSandBox(), false);
                        KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件isDelete: " + errorInfo.isDelete(), false);
                        
                        // 再次检查文件是否存在
                        String filePath = errorInfo.getData();
                        if (!UriUtil.isUri(filePath)) {
                            File file = new File(filePath);
                            KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件检查 - 是否存在: " + file.exists(), false);
                            if (file.exists()) {
                                KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件检查 - 文件大小: " + file.length() + " bytes", false);
                                KLog.e("教辅作业课后练习提交页", "uploadVideo 失败文件检查 - 是否可读: " + file.canRead(), false);
                            }
                        }
                        KLog.e("教辅作业课后练习提交页", "========== uploadVideo 失败详情结束 ==========", false);
                    }
                    
                    // As with images, failures are applied on the main thread, and entries already
                    // deleted are skipped.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAlive()) return;
                            for(HqOssUploadResponseInfo errorInfo : errorList) {
                                if (errorInfo.isDelete()) {
                                    continue;
                                }
                                for (JFKHLXSubmitVideoInfo videoInfo : videoList) {
                                    if (TextUtils.equals(videoInfo.getTag(), errorInfo.getTag().toString())) {
                                        KLog.e("教辅作业课后练习提交页", "uploadVideo 更新UI - 视频上传失败: " + videoInfo.getVideoPath(), false);
                                        videoInfo.setUploadStatus(JFKHLXSubmitVideoInfo.UPLOAD_FAIL); // 上传失败
                                        videoInfo.setUploadProgress(0);
                                        //此处刷新数据不会使用整体刷新，这样可以一定程度上避免闪烁现象
                                        videoAdapter.notifyItemChanged(videoList.indexOf(videoInfo));
                                        break;
                                    }
                                }
                            }
                        }
                    });
                }
                
                @Override
                public void onEachSuccess(HqOssUploadResponseInfo uploadResponseInfo) {
                    KLog.i("教辅作业课后练习提交页", "========== uploadVideo onEachSuccess ==========", false);
                    KLog.i("教辅作业课后练习提交页", "uploadVideo 成功文件路径: " + uploadResponseInfo.getData(), false);
                    KLog.i("教辅作业课后练习提交页", "uploadVideo 成功文件Tag: " + uploadResponseInfo.getTag(), false);
                    KLog.i("教辅作业课后练习提交页", "uploadVideo 成功文件URL: " + uploadResponseInfo.getUrl(), false);
                    KLog.i("教辅作业课后练习提交页", "uploadVideo 成功文件TotalSize: " + uploadResponseInfo.getTotalSize(), false);
                    
                    if (!isAlive()) {
                        KLog.w("教辅作业课后练习提交页", "uploadVideo onEachSuccess Activity已销毁，不处理回调");
                        return;
                    }
                    
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAlive()) return;
                            if (uploadResponseInfo.isDelete()) {
                                KLog.w("教辅作业课后练习提交页", "uploadVideo onEachSuccess 任务已删除，跳过");
                                return;
                            }
                            for (JFKHLXSubmitVideoInfo videoInfo : videoList) {
                                if (!TextUtils.equals(videoInfo.getTag(), uploadResponseInfo.getTag().toString())) {
                                    continue;
                                }
                                KLog.i("教辅作业课后练习提交页", "uploadVideo 更新UI - 视频上传成功: " + videoInfo.getVideoPath(), false);
                                videoInfo.setUploadStatus(JFKHLXSubmitVideoInfo.UPLOAD_SUCCESS); // 上传成功
                                videoInfo.setUploadProgress(1);
                                videoInfo.setVideoUrl(uploadResponseInfo.getUrl());
                                //此处刷新数据不会使用整体刷新，这样可以一定程度上避免闪烁现象
                                videoAdapter.notifyItemChanged(videoList.indexOf(videoInfo));
                                break;
                            }
                        }
                    });
                }
                
                @Override
                public void onEachProgress(HqOssUploadResponseInfo uploadResponseInfo) {
                    if (!isAlive()) return;
                    if (uploadResponseInfo.isDelete()) {
                        return;
                    }
                    // Progress is logged every 10%: 0.40 gives 40 and is logged, 0.37 gives 37 and
                    // is not. The integer cast means a step may be logged twice or missed.
                    int progress = (int)(uploadResponseInfo.getUploadProgress() * 100);
                    // 每10%打印一次进度日志，避免日志过多
                    if (progress % 10 == 0) {
                        KLog.d("教辅作业课后练习提交页", "uploadVideo 上传进度 - Tag: " + uploadResponseInfo.getTag() + ", 进度: " + progress + "%, CurrentSize: " + uploadResponseInfo.getCurrentSize() + ", TotalSize: " + uploadResponseInfo.getTotalSize());
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAlive()) return;
                            for (JFKHLXSubmitVideoInfo videoInfo : videoList) {
                                if (!TextUtils.equals(videoInfo.getTag(), uploadResponseInfo.getTag().toString())) {
                                    continue;
                                }
                                videoInfo.setUploadStatus(JFKHLXSubmitVideoInfo.UPLOAD_ING); // 上传中
                                videoInfo.setUploadProgress(uploadResponseInfo.getUploadProgress());
                                //此处刷新数据不会使用整体刷新，这样可以一定程度上避免闪烁现象
                                videoAdapter.notifyItemChanged(videoList.indexOf(videoInfo));
                                break;
                            }
                        }
                    });
                }
            }
        );
        uploader.start();
        this.videoUploaders.add(uploader);
    }

    /**
     * 处理相册、拍照、裁剪和视频选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult handles four request codes: 1008 turns returned gallery data into
        // paths, 1009 reads back the saved camera path, 1006 takes a crop path from the
        // return_path extra, and 1007 is the code pickVideo starts with.
        super.onActivityResult(requestCode, resultCode, data);
        if (1008 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                String outputPath = this.workDir;
                // A trailing slash is added so getPathsFromResult gets a directory prefix even
                // when workDir lacks one.
                if (outputPath != null && !outputPath.endsWith("/")) {
                    outputPath = outputPath + "/";
                }
                // The limit given to the gallery is reused here. If none was stored, 9 caps the
                // returned paths.
                int maxCount = this.pendingPickCount > 0 ? this.pendingPickCount : 9;
                ArrayList<String> paths = SystemImagePickerUtil.getPathsFromResult(this, data, maxCount, outputPath);
                if (!paths.isEmpty()) {
                    this.onTakeAlbum(paths, null);
                }
            }
            // pendingPickCount is cleared after every 1008 result, including a cancel, so a stale
            // limit never carries over.
            this.pendingPickCount = 0;
        } else if (1009 == requestCode) {
            // The saved path is used only if the camera reports success and the file really
            // exists. A success without a file shows an error toast instead of adding a broken
            // entry.
            if (Activity.RESULT_OK == resultCode && !TextUtils.isEmpty(this.cameraImagePath)) {
                // 检查文件是否存在
                File imageFile = new File(this.cameraImagePath);
                if (imageFile.exists()) {
                    this.onTakePhoto(this.cameraImagePath, null);
                } else {
                    XToast.show(JFKHLXSubmitActivity.this, R.string.pick_image_error, null, 0, 1);
                }
            }
            // The path is cleared whatever the result, so a later camera result cannot pick up an
            // old file.
            this.cameraImagePath = null;
        } else if (1006 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                String cropTarget = data.getStringExtra("return_path");
                if (TextUtils.isEmpty(cropTarget)) {
                    KLog.e("教辅作业课后练习提交页", "crop return null", true);
                    return;
                }

                File cropFile = new File(cropTarget);
                if (!cropFile.exists()) {
                    KLog.e("教辅作业课后练习提交页", "crop file not exist", true);
                    return;
                }
                // A cropped result is added with isCrop true, which becomes the entry's in-sandbox
                // flag for its upload.
                ArrayList<String> paths = new ArrayList<>();
                paths.add(cropTarget);
                //裁剪完成的图片
                addSelectedImages(paths, true);
            }

        } else if (1007 == requestCode) {
            // Videos are resolved to readable paths, filtered by duplicate and validation checks,
            // and capped at 5 in total. Then every waiting entry is uploaded. Nothing happens on a
            // cancel or a failed pick apart from the log.
            if (Activity.RESULT_OK == resultCode && data != null) {
                ArrayList<String> validVideoPaths = new ArrayList<>();
                java.util.Map<String, String> pathToOriginalPathMap = new java.util.HashMap<>(); // 映射：处理后的路径 -> 原始路径
                // The count taken here is for logging only. The limit is applied later, against
                // the live size of videoList.
                int existingCount = this.videoList.size();
                KLog.i("教辅作业课后练习提交页", "=== 开始处理视频选择 ===", false);
                KLog.i("教辅作业课后练习提交页", "当前已有视频数量: " + existingCount, false);
                
                // 检查是否是多选
                if (data.getClipData() != null) {
                    // 多选
                    android.content.ClipData clipData = data.getClipData();
                    // In a multi-select the count is not limited up front. A pick of 4 with 3
                    // already held still validates all 4, and the add loop keeps only 2.
                    int count = clipData.getItemCount();
                    KLog.i("教辅作业课后练习提交页", "用户选择的视频数量: " + count, false);
                    
                    for (int i = 0; i < count; i++) {
                        android.net.Uri videoUri = clipData.getItemAt(i).getUri();
                        // 先获取原始路径
                        String originalPath = this.getFilePathFromUri(videoUri);
                        KLog.i("教辅作业课后练习提交页", "处理视频[" + i + "]，原始路径: " + originalPath, false);
                        
                        // 提前检查是否重复
                        boolean isDuplicate = false;
                        // The original path is compared against the held entries' original paths.
                        // A video already added is skipped before it is copied again, which
                        // matters because each sandbox copy gets a new name and can't match by
                        // final path.
                        if (!TextUtils.isEmpty(originalPath)) {
                            for (JFKHLXSubmitVideoInfo existingVideo : this.videoList) {
                                if (TextUtils.equals(existingVideo.getOriginalVideoPath(), originalPath)) {
                                    KLog.w("教辅作业课后练习提交页", "视频[" + i + "]原始路径已存在，跳过: original=" + originalPath + ", existingSandbox=" + existingVideo.getVideoPath());
                                    isDuplicate = true;
                                    break;
                                }
                            }
                        } else {
                            KLog.w("教辅作业课后练习提交页", "视频[" + i + "]无法获取原始路径，将使用沙盒路径进行去重检查");
                        }
                        
                        if (isDuplicate) {
                            continue;
                        }
                        
                        // Resolution can copy the file into the cache, so validation runs on the
                        // readable path. A copy that fails validation stays in the cache and is
                        // not added.
                        String videoPath = this.getReadableVideoPath(videoUri);
                        if (!TextUtils.isEmpty(videoPath) && this.validateVideo(videoPath)) {
                            validVideoPaths.add(videoPath);
                            // 记录映射关系
                            if (!TextUtils.isEmpty(originalPath)) {
                                pathToOriginalPathMap.put(videoPath, originalPath);
                            }
                            KLog.i("教辅作业课后练习提交页", "验证通过的视频[" + i + "]: " + videoPath + ", 原始路径: " + originalPath, false);
                        } else {
                            KLog.w("教辅作业课后练习提交页", "验证失败的视频[" + i + "]: " + videoPath);
                        }
                    }
                    KLog.i("教辅作业课后练习提交页", "验证通过的视频总数: " + validVideoPaths.size(), false);
                } else if (data.getData() != null) {
                    // 单选
                    android.net.Uri videoUri = data.getData();
                    // 先获取原始路径
                    String originalPath = this.getFilePathFromUri(videoUri);
                    // A single pick applies the same original-path check, but it tells the user
                    // about a duplicate and stops, instead of skipping silently.
                    KLog.i("教辅作业课后练习提交页", "单选模式，原始路径: " + originalPath, false);
                    
                    // 提前检查是否重复
                    boolean isDuplicate = false;
                    if (!TextUtils.isEmpty(originalPath)) {
                        for (JFKHLXSubmitVideoInfo existingVideo : this.videoList) {
                            if (TextUtils.equals(existingVideo.getOriginalVideoPath(), originalPath)) {
                                KLog.w("教辅作业课后练习提交页", "单选模式，原始路径已存在，跳过: original=" + originalPath + ", existingSandbox=" + existingVideo.getVideoPath());
                                isDuplicate = true;
                                break;
                            }
                        }
                    } else {
                        KLog.w("教辅作业课后练习提交页", "单选模式，无法获取原始路径，将使用沙盒路径进行去重检查");
                    }
                    
                    if (isDuplicate) {
                        // Returning here skips everything below, including the page switch, so a
                        // duplicate single pick leaves the page unchanged.
                        XToast.show(this, "该视频已选择，请勿重复添加", null);
                        return;
                    }
                    
                    String videoPath = this.getReadableVideoPath(videoUri);
                    if (!TextUtils.isEmpty(videoPath) && this.validateVideo(videoPath)) {
                        // 检查数量限制
                        if (this.videoList.size() >= 5) {
                            // In single mode the limit is checked after validation, just before
                            // the path is accepted, and a full list ends the handling with a
                            // toast.
                            XToast.show(this, "最多只能选择5个视频", null);
                            return;
                        }
                        validVideoPaths.add(videoPath);
                        // 记录映射关系
                        if (!TextUtils.isEmpty(originalPath)) {
                            pathToOriginalPathMap.put(videoPath, originalPath);
                        }
                        KLog.i("教辅作业课后练习提交页", "单选模式，验证通过的视频: " + videoPath + ", 原始路径: " + originalPath, false);
                    }
                }
                
                // Only accepted paths switch to the second page and mark the redo edit, so a pick
                // where every video was rejected changes nothing.
                if (!validVideoPaths.isEmpty()) {
                    if (this.exerciseDetail != null && this.exerciseDetail.getReturnBack()) {
                        this.returnBackEdited = true;
                    }
                    // 如果是第一页，切换到第二页
                    if (this.currentStep == 0) {
                        this.currentStep = 1;
                        this.showSecondPage();
                        this.bindSecondPageData(true);
                    }
                    // Remaining slots are logged before the add loop. The loop re-reads
                    // videoList's size for each path, so the cap holds as entries are added.
                    KLog.i("教辅作业课后练习提交页", "剩余可添加的视频数量: " + (5 - this.videoList.size()), false);
                    
                    // 记录已存在的视频路径，用于日志
                    ArrayList<String> existingPaths = new ArrayList<>();
                    for (JFKHLXSubmitVideoInfo existingVideo : this.videoList) {
                        String existingPath = existingVideo.getVideoPath();
                        existingPaths.add(existingPath);
                        KLog.i("教辅作业课后练习提交页", "已存在视频路径详情: path=" + existingPath + ", length=" + (existingPath != null ? existingPath.length() : 0) + ", hashCode=" + (existingPath != null ? existingPath.hashCode() : 0), false);
                    }
                    KLog.i("教辅作业课后练习提交页", "已存在的视频路径列表: " + existingPaths, false);
                    KLog.i("教辅作业课后练习提交页", "待检查的视频路径数量: " + validVideoPaths.size(), false);
                    
                    // 去重：检查是否已存在相同路径的视频（使用更严格的比较，避免大小写或路径格式问题）
                    int addedCount = 0;
                    int skippedCount = 0;
                    int limitReachedCount = 0;
                    // For each path the cap is checked first, then duplicates against held entries
                    // by exact path, canonical path and case-insensitive path. An entry matching
                    // none of them is added as UPLOAD_WAIT.
                    for (String newPath : validVideoPaths) {
                        KLog.i("教辅作业课后练习提交页", "=== 开始检查视频路径 ===", false);
                        KLog.i("教辅作业课后练习提交页", "当前视频路径: " + newPath, false);
                        KLog.i("教辅作业课后练习提交页", "路径长度: " + (newPath != null ? newPath.length() : 0), false);
                        KLog.i("教辅作业课后练习提交页", "路径hashCode: " + (newPath != null ? newPath.hashCode() : 0), false);
                        
                        // 检查是否超过限制
                        if (this.videoList.size() >= 5) {
                            // Paths past the cap are counted but not added, and nothing tells the
                            // user apart from the final "added" toast.
                            KLog.w("教辅作业课后练习提交页", "已达到最大数量限制(5个)，跳过视频: " + newPath);
                            limitReachedCount++;
                            continue;
                        }
                        
                        boolean isDuplicate = false;
                        String matchedPath = null;
                        for (JFKHLXSubmitVideoInfo existingVideo : this.videoList) {
                            String existingPath = existingVideo.getVideoPath();
                            // Exact comparison catches the same final path twice in one pick,
                            // which happens when both picks resolve to the same readable original.
                            boolean equals = TextUtils.equals(existingPath, newPath);
                            KLog.i("教辅作业课后练习提交页", "比较路径: existing=" + existingPath + ", new=" + newPath, false);
                            KLog.i("教辅作业课后练习提交页", "路径比较结果: TextUtils.equals=" + equals, false);
                            // 使用 TextUtils.equals 进行精确比较（区分大小写）
                            if (equals) {
                                isDuplicate = true;
                                matchedPath = existingPath;
                                KLog.i("教辅作业课后练习提交页", "检测到重复视频（通过TextUtils.equals）: existing=" + existingPath + ", new=" + newPath, false);
                                break;
                            }
                            // 额外检查：规范化路径后比较（防止路径格式差异）
                            if (existingPath != null && newPath != null) {
                                String normalizedExisting = existingPath.trim();
                                String normalizedNew = newPath.trim();
                                
                                // 检查规范化后的路径是否相同
                                boolean normalizedEquals = normalizedExisting.equals(normalizedNew);
                                
                                // 进一步检查：使用File对象比较绝对路径
                                try {
                                    java.io.File existingFile = new java.io.File(existingPath);
                                    java.io.File newFile = new java.io.File(newPath);
                                    // getCanonicalPath can throw IOException. That only logs, and
                                    // the case-insensitive check below still runs.
                                    String existingCanonical = existingFile.getCanonicalPath();
                                    String newCanonical = newFile.getCanonicalPath();
                                    boolean canonicalEquals = existingCanonical.equals(newCanonical);
                                    KLog.i("教辅作业课后练习提交页", "规范化比较: normalizedEqual=" + normalizedEquals, false);
                                    KLog.i("教辅作业课后练习提交页", "文件路径比较: existingCanonical=" + existingCanonical + ", newCanonical=" + newCanonical, false);
                                    KLog.i("教辅作业课后练习提交页", "文件路径比较结果: fileEquals=" + canonicalEquals, false);
                                    if (canonicalEquals) {
                                        isDuplicate = true;
                                        matchedPath = existingPath;
                                        KLog.w("教辅作业课后练习提交页", "检测到重复视频（通过文件路径比较）: existing=" + existingPath + ", new=" + newPath);
                                        break;
                                    }
                                } catch (Exception e) {
                                    KLog.throwable("教辅作业课后练习提交页", "文件路径比较异常", e, false);
                                }
                                
                                // 忽略大小写后相同，也视为重复
                                if (normalizedExisting.equalsIgnoreCase(normalizedNew)) {
                                    // Paths equal after trimming and ignoring case also count as
                                    // duplicates, so for example /Movies/A.mp4 and /movies/a.mp4
                                    // keep only the first.
                                    isDuplicate = true;
                                    matchedPath = existingPath;
                                    KLog.w("教辅作业课后练习提交页", "检测到重复视频（通过忽略大小写比较）: existing=" + existingPath + ", new=" + newPath);
                                    break;
                                }
                            }
                        }
                        
                        if (!isDuplicate) {
                            // 查找该视频对应的原始路径
                            String originalPath = pathToOriginalPathMap.get(newPath);
                            // The original path looked up here is stored even when null. Later
                            // original-path checks then compare against null, and TextUtils.equals
                            // never matches that with a real path.
                            KLog.i("教辅作业课后练习提交页", "添加视频，最终路径: " + newPath + ", 原始路径: " + originalPath, false);
                            JFKHLXSubmitVideoInfo videoInfo = new JFKHLXSubmitVideoInfo();
                            videoInfo.setVideoPath(newPath);
                            // 确保设置原始路径（如果为null，也要设置，避免后续判断问题）
                            videoInfo.setOriginalVideoPath(originalPath);
                            // A path counts as in-sandbox when it starts with the app's external
                            // files directory or its cache directory, where copyVideoToSandbox
                            // writes. The flag goes into the upload request.
                            File cacheDir = this.getExternalFilesDir(null);
                            boolean isInSandBox = cacheDir != null && newPath.startsWith(cacheDir.getAbsolutePath());
                            if (!isInSandBox) {
                                File internalCache = this.getCacheDir();
                                if (internalCache != null && newPath.startsWith(internalCache.getAbsolutePath())) {
                                    isInSandBox = true;
                                }
                            }
                            videoInfo.setInSandBox(isInSandBox);
                            // The tag is path plus the current millisecond, so it differs from any
                            // earlier entry of the same file and from this entry's later retry
                            // tags.
                            videoInfo.setTag(newPath + System.currentTimeMillis());
                            videoInfo.setUploadStatus(JFKHLXSubmitVideoInfo.UPLOAD_WAIT);
                            videoInfo.setUploadProgress(0);
                            // The duration is read again from the final path and kept in
                            // milliseconds. submitAnswers turns it into seconds.
                            long duration = this.getVideoDurationMs(newPath);
                            videoInfo.setVideoDuration(duration);
                            this.videoList.add(videoInfo);
                            addedCount++;
                            KLog.i("教辅作业课后练习提交页", "成功添加视频[" + addedCount + "]: videoPath=" + newPath + ", originalPath=" + originalPath + ", duration: " + duration, false);
                        } else {
                            KLog.w("教辅作业课后练习提交页", "视频已存在，跳过: newPath=" + newPath + ", matchedExistingPath=" + matchedPath);
                            skippedCount++;
                        }
                    }
                    KLog.i("教辅作业课后练习提交页", "=== 视频处理结果统计 ===", false);
                    KLog.i("教辅作业课后练习提交页", "验证通过的视频数: " + validVideoPaths.size(), false);
                    KLog.i("教辅作业课后练习提交页", "成功添加的视频数: " + addedCount, false);
                    KLog.i("教辅作业课后练习提交页", "跳过重复的视频数: " + skippedCount, false);
                    KLog.i("教辅作业课后练习提交页", "跳过超限的视频数: " + limitReachedCount, false);
                    KLog.i("教辅作业课后练习提交页", "最终视频列表总数: " + this.videoList.size(), false);
                    KLog.i("教辅作业课后练习提交页", "=== 视频处理完成 ===", false);
                    
                    if (this.videoAdapter != null) {
                        this.videoAdapter.setData(this.videoList);
                        this.videoAdapter.notifyDataSetChanged();
                    }
                    this.updateListVisibility();

                    // 开始上传视频
                    if (!this.videoList.isEmpty()) {
                        // Every entry still at UPLOAD_WAIT is queued, not only those added by this
                        // pick, and all go out in one new helper.
                        ArrayList<HqOssUploadRequestInfo> uploadRequests = new ArrayList<>();
                        for (JFKHLXSubmitVideoInfo videoInfo : this.videoList) {
                            // Only entries still at UPLOAD_WAIT are queued. Entries already
                            // uploading, finished or failed are not sent again.
                            if (videoInfo.getUploadStatus() == JFKHLXSubmitVideoInfo.UPLOAD_WAIT) {
                                uploadRequests.add(new HqOssUploadRequestInfo(videoInfo.getVideoPath(), videoInfo.isInSandBox(), videoInfo.getTag()));
                            }
                        }
                        if (!uploadRequests.isEmpty()) {
                            KLog.i("教辅作业课后练习提交页", "开始上传视频，待上传数量: " + uploadRequests.size(), false);
                            this.uploadVideos(uploadRequests);
                        }
                    }
                    
                    // The toast reports only the videos actually added. A pick that was entirely
                    // duplicates or over the limit shows "已选择 0 个视频".
                    XToast.show(this, "已选择 " + addedCount + " 个视频", null);
                    this.updateSubmitButton();
                }
            } else if (resultCode == RESULT_CANCELED) {
                // 用户取消选择
                KLog.i("教辅作业课后练习提交页", "user canceled video selection", false);
            } else {
                // 选择失败
                KLog.e("教辅作业课后练习提交页", "video selection failed, resultCode: " + resultCode, true);
            }
        }
    }

    /**
     * onBackPressed gives back presses to the video player first. Jzvd.backPress returns true when
     * it consumed the press, and a Jzvd view whose screen isn't 0 has its float screen cleared.
     * Only after both does handleBackClick decide about leaving.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 0) {
            Jzvd.CURRENT_JZVD.clearFloatScreen();
            return;
        }
        this.handleBackClick();
    }

    @Override
    protected boolean isCutoutEnable() {
        return true;
    }

    @Override
    protected boolean isContentFillStatusbar() {
        return true;
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        // The layout holds both pages, both tips views and the bars; the page states switch
        // between them only by visibility.
        return R.layout.hq_khlx_activity_submit;
    }

    @Override
    protected String getStatisticTag() {
        return LOG_TAG;
    }

    /**
     * onCreate removes the saved fragment state before super.onCreate, so the fragment manager
     * doesn't restore old dialog fragments. Their listeners would point at the previous activity
     * instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        // A user who is not logged in gets a finished activity with no loading, tracking or work
        // directory.
        if (!AccountManager.getInstance().hasUserLogined()) {
            this.finish();
        } else {
            // workDir depends on the student id and assignmentId, which initData reads from the
            // intent. Camera photos and recordings of one assignment therefore share a directory.
            this.workDir = StoragePathUtil.getKHLXDir(this, AccountManager.getInstance().getLoginStudentId(), "shiRenKeTang", this.assignmentId);
            // A new activity holds no detail, so it shows the loading state and fetches one. The
            // else branch rebinds from the held detail and currentStep, without a request.
            if (this.exerciseDetail == null) {
                this.showLoadingState();
                this.loadData();
            } else {
                if (this.currentStep == 0) {
                    this.showFirstPage();
                    this.bindFirstPageData(savedInstanceState == null);
                } else {
                    this.showSecondPage();
                    this.bindSecondPageData(savedInstanceState == null);
                }
            }

            this.trackPageView();
        }
    }

    /**
     * Image, record and video upload helpers are canceled and cleared, the player and video adapter are released,
     * and the video list drops its adapter before super runs.
     */
    protected void onDestroy() {
        // Uploads are cancelled before super.onDestroy, so no helper keeps running for a dead
        // page. Callbacks that still arrive are stopped by their own alive checks.
        this.cancelAnimator();
        for (HqOssHelper recordUploader : this.imageUploaders) {
            recordUploader.cancel();
        }
        this.imageUploaders.clear();
        for (HqOssHelper recordUploader : this.recordUploaders) {
            recordUploader.cancel();
        }
        this.recordUploaders.clear();
        for (HqOssHelper videoUploader : this.videoUploaders) {
            videoUploader.cancel();
        }
        this.videoUploaders.clear();

        // 释放媒体播放器资源
        if (this.mediaPlayer != null) {
            // The player is released here, and the video adapter's own resources are freed next.
            this.mediaPlayer.release();
        }

        if (this.videoAdapter != null) {
            this.videoAdapter.release();
        }

        // 清理RecyclerView
        if (this.videoRv != null) {
            // Detaching the adapter lets the video list drop its views and the adapter's hold on
            // the list before the activity goes.
            this.videoRv.setAdapter(null);
        }

        super.onDestroy();
    }

    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * onStop stops the recorder before the player, so leaving the page ends both recording and
     * playback. Neither is resumed on return.
     */
    protected void onStop() {
        // 停止录音
        this.stopRecording();

        // 停止播放器
        this.stopPlayer();

        super.onStop();
    }

    /**
     * onTakePhoto checks the camera file as a URI with UriUtil before adding it. If that check
     * fails it shows a photo error toast and adds nothing.
     */
    protected void onTakePhoto(String takeFile, String cropFile) {
        if (!this.isAlive()) {
            return;
        }

        if (!UriUtil.Companion.isUriValid(JFKHLXSubmitActivity.this, Uri.parse(takeFile))) {
            KLog.i("教辅作业课后练习提交页", "khlx take photo error", false);
            XToast.show(JFKHLXSubmitActivity.this, R.string.take_photo_error, null, 1, 1);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(takeFile);
            
            // 添加拍照的照片到RecyclerView中
            this.addSelectedImages(paths, false);
        }
    }

    /**
     * Gallery paths go straight to addSelectedImages with isCrop false, so they upload as not
     * in-sandbox.
     */
    protected void onTakeAlbum(ArrayList<String> files, String toCrop) {
        if (!this.isAlive()) {
            return;
        }
        this.addSelectedImages(files, false);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus change, gained or lost, schedules one updateFloatingTitle 200 ms later on the
        // main thread. The subscription is not kept.
        Single.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((aLong) -> {
            this.onFocusDelayed(aLong);
        });
    }



    // 二级页图片相关监听
    private JFKHLXSubmitImageAdapter.OnItemClickListener imageItemListener = new JFKHLXSubmitImageAdapter.OnItemClickListener() {
        // imageItemListener receives the image adapter's row actions. Positions index
        // selectedImages, and addPhoto goes through the same stop-playback and limit path as the
        // photo buttons.
        public void addPhoto() {
            JFKHLXSubmitActivity.this.onAddPhotoClick();
        }

        // deletePhoto uses the same redo flag, range check, cancel-by-tag and remove-by-identity
        // order as the video delete, then refreshes the whole grid.
        public void deletePhoto(int position) {
            if (JFKHLXSubmitActivity.this.exerciseDetail != null && JFKHLXSubmitActivity.this.exerciseDetail.getReturnBack()) {
                JFKHLXSubmitActivity.this.returnBackEdited = true;
            }
            if (position >= JFKHLXSubmitActivity.this.selectedImages.size()) {
                return;
            }
            JFKHLXSubmitImageInfo imageInfo = JFKHLXSubmitActivity.this.selectedImages.get(position);
            for (HqOssHelper helper : JFKHLXSubmitActivity.this.imageUploaders) {
                if (helper.deleteByTag(imageInfo.getTag())) {
                    break;
                }
            }
            JFKHLXSubmitActivity.this.selectedImages.remove(imageInfo);
            JFKHLXSubmitActivity.this.imageAdapter.setData(JFKHLXSubmitActivity.this.selectedImages);
            JFKHLXSubmitActivity.this.imageAdapter.notifyDataSetChanged();
            
            // 更新图片列表的可见性和padding
            JFKHLXSubmitActivity.this.updateListVisibility();
            JFKHLXSubmitActivity.this.updateSubmitButton();
        }

        public void toWatch(int position) {
            ArrayList<String> urls = new ArrayList<>();
            // Uploaded images preview by URL, and the rest by local path. The list has one item
            // per entry in order, so position still points at the tapped image.
            for (JFKHLXSubmitImageInfo imageInfo : JFKHLXSubmitActivity.this.selectedImages) {
                if (imageInfo.getUploadStatus() == JFKHLXSubmitImageInfo.UPLOAD_SUCCESS) {
                    urls.add(imageInfo.getUrl());
                } else {
                    urls.add(imageInfo.getData());
                }
            }
            ImagesPreviewActivity.start(JFKHLXSubmitActivity.this, urls, position, false,true,false);
        }

        // retry only acts on failed entries, then gives the image a new tag and re-uploads it in a
        // new helper, as the video retry does.
        public void retry(int position) {
            if (position >= JFKHLXSubmitActivity.this.selectedImages.size()) {
                return;
            }
            JFKHLXSubmitImageInfo imageInfo = JFKHLXSubmitActivity.this.selectedImages.get(position);
            if (imageInfo.getUploadStatus() != JFKHLXSubmitImageInfo.UPLOAD_FAIL) {
                return;
            }

            //将上传状态归0
            imageInfo.setTag(imageInfo.getData() + System.currentTimeMillis());
            // The new tag set just before this line keeps late callbacks from the failed helper
            // away from this entry. The status, progress and URL are reset so the row shows
            // waiting again.
            imageInfo.setUploadStatus(JFKHLXSubmitImageInfo.UPLOAD_WAIT);
            imageInfo.setUploadProgress(0);
            imageInfo.setUrl(null);
            JFKHLXSubmitActivity.this.imageAdapter.notifyItemChanged(position);

            //上传图片
            ArrayList<HqOssUploadRequestInfo> uploadRequests = new ArrayList<>();
            uploadRequests.add(new HqOssUploadRequestInfo(imageInfo.getData(), imageInfo.isInSandBox(), imageInfo.getTag()));
            JFKHLXSubmitActivity.this.uploadImages(uploadRequests);
        }
    };

    /**
     * This start passes only assignmentId and pageFrom, so the tracking merges find no trackMap
     * and send the base parameters.
     */
    public static void start(Context mContext, String assignmentId, String pageFrom) {
        Intent intent = new Intent(mContext, JFKHLXSubmitActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("pageFrom", pageFrom);
        mContext.startActivity(intent);
    }

    public static void start(Context mContext, String assignmentId, String pageFrom, Map<String, String> trackMap) {
        Intent intent = new Intent(mContext, JFKHLXSubmitActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("pageFrom", pageFrom);
        // The Map is cast to Serializable to fit putExtra. A HashMap passes and is merged later. A
        // non-serializable Map throws ClassCastException here, and a serializable Map that is not
        // a HashMap is ignored by the tracking merges.
        intent.putExtra("trackMap", (Serializable) trackMap);
        mContext.startActivity(intent);
    }
}
