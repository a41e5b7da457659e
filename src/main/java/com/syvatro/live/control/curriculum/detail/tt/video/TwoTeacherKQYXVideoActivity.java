/*
 * Plays one video part of a lesson full screen and shows quality, speed, retry and end-of-part
 * panels over the player; the part is picked from a part list passed in through the launch Intent.
 * initData turns the selected part into partVideoParams and a VideoPlayUrl, and initializeViews
 * binds the views and the PlayerFragment. onCreate then starts playback through resetAndPlay,
 * which calls loadVideo, which calls chooseQualityLevel. The listener classes share the flags
 * isPaused, isErrorState and isPlayFinished, and refreshControls uses them to decide whether the
 * play button shows. Until the part is marked as watched, seeking by touch is blocked; while the
 * activity is resumed, a timer runs NinetyPercentWatchTask, and fetchPartVideoInfo sends one
 * finish-watch request at a time.
 */
package com.syvatro.live.control.curriculum.detail.tt.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.welvitor.player.fragment.PlayerEventListener;
import cn.welvitor.player.fragment.PlayerFragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.curriculum.tt.TTKQYXPartInfo;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.prefs.ReplayPrefs;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.IMediaController;
import tv.danmaku.ijk.media.widget.IMediaPlayerControl;

public class TwoTeacherKQYXVideoActivity extends CommonActivity implements PlayerEventListener {

    /**
     * Quality codes are passed to VideoPlayUrl.getUrl and compared with
     * ReplayPrefs.getReplayDefinition; QUALITY_NONE means no URL of any quality exists, so
     * getQualityLabel returns null and the quality button is hidden.
     */
    private static final int QUALITY_NONE = -1;
    private static final int QUALITY_SUPER = 1;
    private static final int QUALITY_HIGH = 2;
    private static final int QUALITY_STANDARD = 3;

    /** 视频画质（清晰度）。 */
    int qualityLevel = QUALITY_NONE;
    /** 右侧导航栏高度（导航栏在右侧时）。 */
    int rightInset = 0;
    /** 底部导航栏高度（导航栏在底部时）。 */
    int bottomInset = 0;
    ImageView backButton;
    TextView qualityButton;
    TextView speedButton;
    TextView timeText;
    TwoTeacherKQYXSeekBar seekBar;
    View touchArea;
    ProgressBar loadingProgress;
    View bottomControlBar;
    View bottomPanel;
    ImageView playPauseButton;
    View topBar;
    ViewGroup overlayContainer;
    private ImageView replayIcon;
    TextView replayText;
    View replayButton;
    View gestureTipView;
    TextView gestureCurrentText;
    TextView gestureTotalText;
    ImageView gestureIcon;
    View seekTipView;
    ImageView seekTipIcon;
    TextView seekTipCurrentText;
    TextView seekTipTotalText;
    View endPanelReplayButton;
    TwoTeacherKQYXVideoSpeedSelectView speedSelectView;
    private TextView titleText;
    TextView unusedTextView;
    View qualityPanel;
    private View qualityPanelBackground;
    private View qualityPanelTitle;
    private View qualityPanelItemOne;
    View superQualityButton;
    private View qualityPanelItemTwo;
    View highQualityButton;
    private View qualityPanelItemThree;
    View standardQualityButton;
    private View qualityPanelItemFour;
    private TextView endPanelTitle;
    private View endPanelNextButton;
    TextView nextPartText;
    /**
     * Null while the activity is paused; onResume creates it and onPause cancels and drops it.
     */
    private Timer progressTimer;
    /** 视频播放器。 */
    PlayerFragment playerFragment;

    /** 动画相关。 */
    Animation rotateAnimation;

    /** 暂停状态。 */
    boolean isPaused;
    /** 播放出错状态。 */
    boolean isErrorState;
    /** 播放完成状态。 */
    boolean isPlayFinished;
    /**
     * True from showQualityPanel until hideQualityPanel starts the slide-out; showQualityPanel,
     * hideQualityPanel and onBackPressed all check it.
     */
    private boolean isQualityPanelShown;
    /**
     * True while endPanel is attached to overlayContainer; only hideEndPanelNoop clears it.
     */
    private boolean isEndPanelShown;
    private View endPanel;

    /**
     * Each listener gets this activity in its constructor and calls back into its package-private
     * methods and fields, so those members must stay reachable from this package.
     */
    private View.OnClickListener playPauseClickListener = new PlayPauseClickListener(this);
    private DebouncedClickListener controlClickListener = new VideoControlClickListener(this);
    private DebouncedClickListener qualityClickListener = new DefinitionSwitchClickListener(this);
    private IMediaController mediaController = new VideoControllerListener(this);
    private DebouncedClickListener endPanelClickListener = new PartNavigationClickListener(this);

    /**
     * Index into partList of the part being played, as chosen by the caller of start.
     */
    int playPosition;
    // 当前的 PartInfo 列表。
    ArrayList<TTKQYXPartInfo> partList;

    String curriculumId;
    String lessonId;

    int assignmentId;

    /**
     * Never null once initData has run, because it falls back to an empty params object when no
     * playable part is found.
     */
    TwoTeacherKQYXPartVideoParams partVideoParams;

    /**
     * Built in initData from partVideoParams; chooseQualityLevel, refreshControls and loadVideo
     * treat null as no video.
     */
    VideoPlayUrl videoPlayUrl;
    String videoKey;
    /**
     * Set while a finish-watch request is in flight, so fetchPartVideoInfo does not send a second
     * one.
     */
    boolean isRequestingPartInfo;

    private int paperPartId;
    private int lessonNum;

    /**
     * Start.
     *
     * @param context the context
     * @param assignmentId the assignment id
     * @param curriculumId the curriculum id
     * @param lessonId the lesson id
     * @param partList the part list
     * @param playPosition the play position
     * @param paperPartId the paper part id
     * @param lessonNum the lesson num
     */
    public static void start(Context context, int assignmentId,
                             String curriculumId, String lessonId,
                             ArrayList<TTKQYXPartInfo> partList, int playPosition,
                             int paperPartId, int lessonNum) {
        // The extra keys here must match the ones initData reads, and the partList elements travel
        // as Parcelables.
        Intent intent = new Intent(context, TwoTeacherKQYXVideoActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("lessonId", lessonId);
        intent.putParcelableArrayListExtra("partList", partList);
        intent.putExtra("playPosition", playPosition);
        intent.putExtra("paperPartId", paperPartId);
        intent.putExtra("lessonNum", lessonNum);
        context.startActivity(intent);
    }

    /**
     * 读取传入的参数，初始化相关数据。
     */
    @Override
    public void initData(Bundle bundle) {

        // 通过 Intent 中存储的各种参数，获取相关的数据。
        Intent intent = getIntent();
        // Missing extras fall back to 0 for ints and to null for the strings and the list.
        this.assignmentId = intent.getIntExtra("assignmentId", 0);
        this.curriculumId = intent.getStringExtra("curriculumId");
        this.lessonId = intent.getStringExtra("lessonId");
        this.partList = intent.getParcelableArrayListExtra("partList");
        this.playPosition = intent.getIntExtra("playPosition", 0);

        // 通过 playPosition 位置下标，获取传入的需要展示的 PartInfo。
        if (!CollectionsUtil.isEmpty(partList) && playPosition < partList.size()) {
            TTKQYXPartInfo partInfo = partList.get(playPosition);
            if (partInfo != null && partInfo.getTpcWorkVideo() != null) {
                partVideoParams = new TwoTeacherKQYXPartVideoParams(
                        partInfo.getTpcWorkVideo().getVideoId(), partInfo.getTpcWorkVideo().getVideoName(),
                        partInfo.getTpcWorkVideo().getVideoPlayUrlFD(), partInfo.getTpcWorkVideo().getVideoPlayUrlLD(),
                        partInfo.getTpcWorkVideo().getVideoPlayUrlOD(), partInfo.isFinishWatch());
            }
        }

        // Reached when the list is empty, the position is out of range, or the part is null or has
        // no video, so later code can dereference partVideoParams without a null check.
        if (partVideoParams == null) {
            partVideoParams = new TwoTeacherKQYXPartVideoParams();
        }

        // Copies the three URLs into the object whose has-URL checks drive chooseQualityLevel and
        // the enabled state of the quality buttons.
        VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
        videoPlayUrl.setVideoHD(partVideoParams.getHdUrl());
        videoPlayUrl.setVideoSD(partVideoParams.getSdUrl());
        videoPlayUrl.setVideoUD(partVideoParams.getUdUrl());

        // 创建播放需要的相关参数。
        this.videoPlayUrl = videoPlayUrl;
        // Passed as the key argument to playerFragment.playUrl in loadVideo.
        this.videoKey = "0";

        // 调用完成观看接口时传入。
        this.paperPartId = intent.getIntExtra("paperPartId", 0);
        this.lessonNum = intent.getIntExtra("lessonNum", 0);
    }

    @Override
    public void initializeViews() {
        // Keeps the screen on for as long as this window exists.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // bindViews must run first, because updateEducationTheme, setupPlayerFragment and
        // applyInsets all use the views it finds; it also reads partVideoParams, so initData must
        // already have run.
        bindViews();
        updateEducationTheme();
        setupPlayerFragment();
        applyInsets();
        // 初始隐藏控制栏
        mediaController.hideControl();
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost overlay first, in this order: quality panel, speed selector, end
        // panel. Only when none of them is open does it leave the activity.
        if (isQualityPanelShown) {
            hideQualityPanel();
        } else if (speedSelectView.isShowing()) {
            speedSelectView.hide(true);
        } else if (isEndPanelShown) {
            hideEndPanelNoop();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onComplete() {
        // On completion the activity switches to the finished state and shows the end panel; it
        // does not loop the video.
        onPlaybackFinished();
    }

    @Override
    public void refresh(boolean isResolutionOrAudioChange) {

    }

    @Override
    public void onInfo(IMediaPlayer iMediaPlayer, int i, int extra) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // resetAndPlay and applySpeed dereference playerFragment and speedSelectView, which only
        // initializeViews sets, so initializeViews must have run before these lines.
        super.onCreate(savedInstanceState);
        // Forces a fresh load of the selected part, then applies the speed already chosen in
        // speedSelectView to that playback.
        resetAndPlay(true);
        applySpeed(speedSelectView.getCurrentSpeed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because hideLoading dereferences loadingProgress, which is null if the views
        // were never bound.
        if (loadingProgress != null) {
            hideLoading();
        }
        if (playerFragment != null) {
            // Nulling the fragment makes later calls to resumeIfPaused, applySpeed and
            // reportCutoutInsets return or skip instead of touching a released player.
            playerFragment.release();
            playerFragment = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled java.util.Timer cannot accept new tasks, so it is dropped here and onResume
        // builds a new one.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressTimer == null) {
            // A daemon timer never keeps the process alive; the task first runs 1 s after resume
            // and then every 1 s on the timer's own thread, not the main thread.
            progressTimer = new Timer(true);
            //定时通知
            progressTimer.schedule(new NinetyPercentWatchTask(this), 1000L, 1000L);
        }
    }

    @Override
    public void onResumeDemand() {
        // Clears all three state flags before refreshControls, so the play button becomes visible
        // again with the pause icon.
        isPaused = false;
        isErrorState = false;
        isPlayFinished = false;
        playerFragment.getMediaController().showLoading();
        refreshControls();
        updatePlayIcon(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_tt_video;
    }

    @Override
    public void setViewListeners() {
        // Each speed selection updates the speed label and the player's playback speed through
        // applySpeed.
        speedSelectView.setOnSpeedSelectListener(value -> applySpeed(value));

        playPauseButton.setOnClickListener(playPauseClickListener);
        backButton.setOnClickListener(controlClickListener);
        qualityButton.setOnClickListener(controlClickListener);
        speedButton.setOnClickListener(controlClickListener);
        replayButton.setOnClickListener(controlClickListener);
        touchArea.setOnTouchListener((v, event) -> {
            // Re-read on every touch: while partVideoParams.isFinishWatch() is false every event is consumed
            // and only a toast shows, so the seek bar never sees the gesture.
            if (!partVideoParams.isFinishWatch()) {
                ToastUtils.showCenteredToast(TwoTeacherKQYXVideoActivity.this, getString(R.string.tip_part_video_not_watch_finished), null, 0, 1);
                return true;
            } else {
                // Once the part is watched, the seek bar handles the gesture, and its return value
                // decides whether the touch is consumed.
                return seekBar.onTouchEvent(event);
            }
        });
    }

    @Override
    public String getLogTag() {
        return "TwoTeacherKQYXVideoActivity";
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * 根据导航栏的位置（底部或右侧），调整顶部与底部控制栏的边距。
     */
    private void applyInsets() {
        // Compares the usable screen size with the real display size to find where the navigation
        // bar is: a shorter usable height means a bottom bar, and a narrower usable width means a
        // right-side bar. For example, usable 2200x1080 against real 2340x1080 gives rightInset
        // equal to the navigation bar height and bottomInset 0.
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int realScreenHeight = ScreenUtils.getRealMetricsHeight(this);
        int realScreenWidth = ScreenUtils.getRealMetricsWidth(this);
        if (screenHeight < realScreenHeight) {
            bottomInset = ScreenUtils.getNavigationBarHeight(this);
            rightInset = 0;
        } else if (screenWidth < realScreenWidth) {
            rightInset = ScreenUtils.getNavigationBarHeight(this);
            bottomInset = 0;
        } else {
            rightInset = 0;
            bottomInset = 0;
        }
        // In the bottom-bar case, the top bar drops its right padding and both bottom views are
        // lifted by bottomInset. The else branch covers both the right-side case and the no-bar
        // case; with no bar, rightInset is 0, so nothing shifts.
        if (screenHeight < realScreenHeight) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            ((FrameLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop(), 0, topBar.getPaddingBottom());
            ((FrameLayout.LayoutParams) bottomControlBar.getLayoutParams()).setMargins(0, 0, 0, bottomInset);
            ((FrameLayout.LayoutParams) bottomPanel.getLayoutParams()).setMargins(0, 0, 0, bottomInset);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            ((FrameLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop(), rightInset, topBar.getPaddingBottom());
            ((FrameLayout.LayoutParams) bottomControlBar.getLayoutParams()).setMargins(0, 0, rightInset, 0);
            ((FrameLayout.LayoutParams) bottomPanel.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

    /**
     * 绑定视图，并创建相关的控件样式与动画等
     */
    private void bindViews() {
        overlayContainer = findViewById(R.id.video_control_overlay_layer);
        bottomPanel = findViewById(R.id.video_control_bottom_panel);
        playPauseButton = findViewById(R.id.video_play_pause_iv);
        topBar = findViewById(R.id.video_control_top);
        backButton = findViewById(R.id.video_navigation_back_iv);
        titleText = findViewById(R.id.video_title_tv);
        qualityButton = findViewById(R.id.video_navigation_definition_tv);
        speedButton = findViewById(R.id.video_change_rote_tv);
        bottomControlBar = findViewById(R.id.video_control_bottom);
        unusedTextView = findViewById(R.id.video_seekbar_total_tv);
        timeText = findViewById(R.id.video_seekbar_current_tv);
        seekBar = findViewById(R.id.video_seekbar);
        touchArea = findViewById(R.id.video_control_touch_area);
        loadingProgress = findViewById(R.id.video_loading);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.live_video_loading_dialog_anim);
        replayButton = findViewById(R.id.video_replay_container);
        replayIcon = findViewById(R.id.video_replay_iv);
        replayText = findViewById(R.id.video_replay_tv);
        gestureTipView = findViewById(R.id.video_gesture_tip);
        gestureIcon = findViewById(R.id.video_gesture_tip_iv);
        gestureCurrentText = findViewById(R.id.video_gesture_tip_current_time_tv);
        gestureTotalText = findViewById(R.id.video_gesture_tip_total_time_tv);
        seekTipView = findViewById(R.id.video_seek_tip);
        seekTipIcon = findViewById(R.id.video_seek_tip_iv);
        seekTipCurrentText = findViewById(R.id.video_seek_tip_current_time_tv);
        seekTipTotalText = findViewById(R.id.video_seek_tip_total_time_tv);
        speedSelectView = findViewById(R.id.video_speed_select_view);
        // Starts hidden; showSpeedSelect shows it, and onBackPressed or the end of playback hides
        // it.
        speedSelectView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(speedSelectView, View.GONE);
        speedSelectView.setOnSpeedSelectListener(value -> applySpeed(value));

        // 初始化设置 SeekBar 是否可以手动拖动播放进度等相关参数。
        seekBar.setCanConsumeTouchEvent(partVideoParams.isFinishWatch());
    }

    /**
     * 更新“下一课”的提示信息。
     */
    private void updateNextPartHint() {
        // Looks one part ahead: a video part gives the next-class hint, a part with questions
        // gives the next-paper hint, and anything else, or no further part, gives the exit hint.
        // For example, with 3 parts and playPosition 2, the check 3 < 3 fails and the exit hint
        // shows.
        if (playPosition + 1 < partList.size()) {
            TTKQYXPartInfo nextPartInfo = partList.get(playPosition + 1);
            if (nextPartInfo.getTpcWorkVideo() != null) {
                // “下一课”是视频。
                nextPartText.setText(R.string.tip_part_next_class);
            } else if (!CollectionsUtil.isEmpty(nextPartInfo.getWorkQuestionList())) {
                // “下一课”是作业试卷。
                nextPartText.setText(R.string.tip_part_next_paper);
            } else {
                // “下一课”既不是视频也不是试卷。
                nextPartText.setText(R.string.tip_part_exit);
            }
        } else {
            // 没有“下一课”了。
            nextPartText.setText(R.string.tip_part_exit);
        }
    }

    private void setupPlayerFragment() {
        // The fragment must already be attached under R.id.video_container; if findFragmentById
        // returns null, the next line throws.
        playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.video_container);
        playerFragment.setOrientationEnabled(false);
        playerFragment.getVideoView().setOnKeyListener(null);
        playerFragment.getMediaController().setGestureTipView(gestureTipView);
        playerFragment.getMediaController().setSeekbarTipView(seekTipView);
        playerFragment.setPlayerListener(this);
        // Registers the controller callback and the shared seek bar before any playback starts,
        // because resetAndPlay drives this same media controller.
        playerFragment.getMediaController().setIMediaController(mediaController);
        playerFragment.getMediaController().setSeekBar(seekBar);
        playerFragment.getMediaController().setInstantSeeking(false);
        playerFragment.getMediaController().setStatusBarHeight(ScreenUtils.getStatusBarHeight(TwoTeacherKQYXVideoActivity.this));
    }

    /**
     * 根据用户的 education 更新视频播放器的主题。
     */
    private void updateEducationTheme() {
        // The theme depends only on whether the student's education value is 1; every other value
        // gets the second set of back icon, backgrounds and text colours.
        if (UserSession.getInstance().getStudent().getEducation() == 1) {
            backButton.setImageResource(R.mipmap.live_ic_back_white);
            speedButton.setBackground(ContextCompat.getDrawable(this, R.drawable.live_bg_video_item_navi_child));
            qualityButton.setBackground(ContextCompat.getDrawable(this, R.drawable.live_bg_video_item_navi_child));
            speedButton.setTextColor(ContextCompat.getColor(this, R.color.live_text_color_white));
            qualityButton.setTextColor(ContextCompat.getColor(this, R.color.live_text_color_white));
        } else {
            backButton.setImageResource(R.mipmap.live_ic_back_black);
            speedButton.setBackground(ContextCompat.getDrawable(this, R.drawable.live_bg_video_item_definition_normal));
            qualityButton.setBackground(ContextCompat.getDrawable(this, R.drawable.live_bg_video_item_definition_normal));
            speedButton.setTextColor(ContextCompat.getColor(this, R.color.live_text_color_black));
            qualityButton.setTextColor(ContextCompat.getColor(this, R.color.live_text_color_black));
        }
        // Resets the play button to the pause icon in the matching theme.
        updatePlayIcon(false);
    }

    final void handleBackClick() {
        finish();
    }

    /**
     * Unlike togglePlayPause, this acts only when paused. It also clears the finished and error
     * flags and refreshes the controls before restarting the video view.
     */
    final void resumeIfPaused() {
        // Returns quietly once onDestroy has released and nulled the fragment.
        if (playerFragment == null) {
            return;
        }
        // 获取视频播放控制器。
        IMediaPlayerControl mediaPlayerControl = playerFragment.getVideoView();
        if (mediaPlayerControl == null) {
            return;
        }
        if (isPaused) {
            isPaused = false;
            updatePlayIcon(false);
            isPlayFinished = false;
            isErrorState = false;
            refreshControls();
            // 继续播放。
            mediaPlayerControl.start();
        }
    }

    private void showControlBackground() {
        // Paints the controller root with the overlay colour used behind the retry prompt;
        // hideControlBackground sets it back to transparent.
        playerFragment.getMediaController().getControlRootView().setBackgroundColor(getResources().getColor(R.color.live_video_control_background_color));
    }

    final void hideControlBackground() {
        playerFragment.getMediaController().getControlRootView().setBackgroundColor(Color.TRANSPARENT);
    }

    final void fetchPartVideoInfo() {

        //如果已经看完，不再进行请求
        if (partVideoParams.isFinishWatch() || isRequestingPartInfo) {
            return;
        }

        // The flag is set before subscribing, so a second call while the request is pending
        // returns early; this method itself never clears it.
        isRequestingPartInfo = true;
        Observable finishWatchPartObservable =
                ApiClient.getInstance().getApiService().twoTeacherApi()
                        .finishVideoWatch(this.paperPartId);
        PartWatchFinishCallback finishWatchCallback = new PartWatchFinishCallback(this);
        ApiClient.subscribe(finishWatchPartObservable, finishWatchCallback);
        addRetrofitSubscriber(finishWatchCallback);
    }

    private void showQualityPanel() {
        // Returns while the panel is marked as shown, or while qualityPanel still references an
        // earlier panel view, so at most one panel view exists at a time.
        if (isQualityPanelShown || qualityPanel != null) {
            return;
        }
        qualityPanel = LayoutInflater.from(TwoTeacherKQYXVideoActivity.this).inflate(R.layout.live_view_tt_video_definition, overlayContainer, false);
        qualityPanelBackground = qualityPanel.findViewById(R.id.video_definition_background);
        qualityPanelTitle = qualityPanel.findViewById(R.id.video_definition_title);
        qualityPanelItemOne = qualityPanel.findViewById(R.id.video_definition_item_one);
        superQualityButton = qualityPanel.findViewById(R.id.video_super_definition);
        qualityPanelItemTwo = qualityPanel.findViewById(R.id.video_definition_item_two);
        highQualityButton = qualityPanel.findViewById(R.id.video_high_definition);
        qualityPanelItemThree = qualityPanel.findViewById(R.id.video_definition_item_three);
        standardQualityButton = qualityPanel.findViewById(R.id.video_standard_definition);
        qualityPanelItemFour = qualityPanel.findViewById(R.id.video_definition_item_four);
        // The panel background is 20% of the screen width; for example, 432 px on a screen 2160 px
        // wide.
        qualityPanelBackground.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth(TwoTeacherKQYXVideoActivity.this) * 0.2f);
        updateQualityButtons();
        standardQualityButton.setOnClickListener(qualityClickListener);
        highQualityButton.setOnClickListener(qualityClickListener);
        superQualityButton.setOnClickListener(qualityClickListener);
        // A quality with no URL stays visible but disabled, so it cannot be chosen.
        standardQualityButton.setEnabled(videoPlayUrl.hasStandardUrl());
        highQualityButton.setEnabled(videoPlayUrl.hasHighUrl());
        superQualityButton.setEnabled(videoPlayUrl.hasSuperUrl());
        // Every touch on the background is consumed so it never reaches the player below, and only
        // ACTION_DOWN closes the panel.
        qualityPanelBackground.setOnTouchListener((v, event) -> {
            // 消费触摸事件，按下时关闭清晰度面板。
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideQualityPanel();
            }
            return true;
        });
        // The flag is set before the view is added, so a repeated call during the slide-in returns
        // early.
        isQualityPanelShown = true;
        overlayContainer.addView(qualityPanel);
        // Starts off-screen to the right by dp_183 and slides to 0 over 250 ms; hideQualityPanel
        // runs the same move in reverse.
        qualityPanel.setTranslationX(getResources().getDimensionPixelSize(R.dimen.dp_183));
        qualityPanel.animate().setDuration(250).setInterpolator(new LinearInterpolator())
                .translationX(0f).setListener(null).start();
    }

    private void onPlaybackFinished() {
        // The flag must be set before refreshControls runs, so the play button turns invisible.
        isPlayFinished = true;
        hideLoading();
        bottomPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomPanel, View.GONE);
        replayIcon.setVisibility(View.GONE);
        replayText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(replayText, View.GONE);
        // refreshControls ends by removing any end panel, so it must run before showEndPanel; in
        // the reverse order the new panel would be removed at once.
        refreshControls();
        hideQualityPanel();
        speedSelectView.hide(false);
        playerFragment.getMediaController().hide();
        showEndPanel();
    }

    final void showRetry() {
        // In the error state, refreshControls hides the play button, and the replay container is
        // reused as a retry button with the retry icon and text.
        isErrorState = true;
        showControlBackground();
        hideLoading();
        replayButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(replayButton, View.VISIBLE);
        replayButton.setEnabled(true);
        replayIcon.setVisibility(View.VISIBLE);
        replayIcon.setImageResource(R.mipmap.live_ic_video_retry);
        replayText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(replayText, View.VISIBLE);
        replayText.setText(R.string.live_text_retry);
        refreshControls();
    }

    private void showEndPanel() {
        // Inflates a new panel on each call; hideEndPanelNoop removes it and drops the reference.
        endPanel = LayoutInflater.from(TwoTeacherKQYXVideoActivity.this).inflate(R.layout.live_view_two_teacher_part_end_panel, overlayContainer, false);
        endPanelReplayButton = endPanel.findViewById(R.id.end_panel_replay_iv);
        endPanelTitle = endPanel.findViewById(R.id.end_panel_title);
        endPanelNextButton = endPanel.findViewById(R.id.end_panel_play_next);
        nextPartText = endPanel.findViewById(R.id.end_panel_play_next_hint);
        updateNextPartHint();
        // Scales the panel to fit a 640x360 dp design: each axis divides the screen size in px by
        // the design size in px, and the smaller ratio is used. For example, a 2400x1080 px screen
        // where 640 dp is 1920 px and 360 dp is 1080 px gives 1.25 and 1.0, so the scale is 1.0.
        float hScaleZoom = (ScreenUtil.getScreenWidth(TwoTeacherKQYXVideoActivity.this)* 1.0f / ScreenUtils.dpToPx(TwoTeacherKQYXVideoActivity.this, 640.0f));
        float vScaleZoom = (ScreenUtil.getScreenHeight(TwoTeacherKQYXVideoActivity.this)* 1.0f / ScreenUtils.dpToPx(TwoTeacherKQYXVideoActivity.this, 360.0f));
        float resultScaleZoom = Math.min(hScaleZoom,vScaleZoom);
        // The pivot sits at the centre of the declared layout size, so scaling grows or shrinks
        // the panel about its middle.
        endPanel.setPivotX(endPanel.getLayoutParams().width / 2f);
        endPanel.setPivotY(endPanel.getLayoutParams().height / 2f);
        endPanel.setScaleX(resultScaleZoom);
        endPanel.setScaleY(resultScaleZoom);
        endPanelReplayButton.setOnClickListener(endPanelClickListener);
        endPanelNextButton.setOnClickListener(endPanelClickListener);
        // Marked as shown before it is added, so refreshControls and onBackPressed can find and
        // remove it.
        isEndPanelShown = true;
        overlayContainer.addView(endPanel);
    }

    final void updateQualityButtons() {
        // Highlights the button for the current quality. The last branch covers both QUALITY_SUPER
        // and QUALITY_NONE, so with no quality chosen the super button gets the highlight. The
        // highlight drawable also depends on whether education is 1.
        if (qualityLevel == QUALITY_STANDARD) {
            standardQualityButton.setBackground(ContextCompat.getDrawable(this, UserSession.getInstance().getStudent().getEducation() != 1 ? R.drawable.live_bg_video_item_definition : R.drawable.live_bg_video_item_definition_child));
            highQualityButton.setBackground(ContextCompat.getDrawable(this, R.drawable.live_bg_video_item_definition_normal));
            superQualityButton.setBackground(ContextCompat.getDrawable(this, R.drawable.live_bg_video_item_definition_normal));
        } else if (qualityLevel == QUALITY_HIGH) {
            standardQualityButton.setBackground(ContextCompat.getDrawable(this, R.drawable.live_bg_video_item_definition_normal));
            highQualityButton.setBackground(ContextCompat.getDrawable(this, UserSession.getInstance().getStudent().getEducation() != 1 ? R.drawable.live_bg_video_item_definition : R.drawable.live_bg_video_item_definition_child));
            superQualityButton.setBackground(ContextCompat.getDrawable(this, R.drawable.live_bg_video_item_definition_normal));
        } else {
            standardQualityButton.setBackground(ContextCompat.getDrawable(this, R.drawable.live_bg_video_item_definition_normal));
            highQualityButton.setBackground(ContextCompat.getDrawable(this, R.drawable.live_bg_video_item_definition_normal));
            superQualityButton.setBackground(ContextCompat.getDrawable(this, UserSession.getInstance().getStudent().getEducation() != 1 ? R.drawable.live_bg_video_item_definition : R.drawable.live_bg_video_item_definition_child));
        }
    }

    final void refreshControls() {
        // With no URL object, or when qualityLevel has no label, the quality button is hidden;
        // otherwise it shows the label and is enabled.
        if (videoPlayUrl != null) {
            String qualityText = getQualityLabel(qualityLevel);
            if (TextUtils.isEmpty(qualityText)) {
                qualityButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(qualityButton, View.GONE);
            } else {
                qualityButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(qualityButton, View.VISIBLE);
                qualityButton.setText(qualityText);
                qualityButton.setEnabled(true);
            }
        } else {
            qualityButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(qualityButton, View.GONE);
        }
        titleText.setText(partVideoParams.getVideoName());
        // The play button shows only during normal playback or pause; INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (!isErrorState && !isPlayFinished && videoPlayUrl != null) {
            playPauseButton.setVisibility(View.VISIBLE);
            updatePlayIcon(isPaused);
        } else {
            playPauseButton.setVisibility(View.INVISIBLE);
        }
        speedButton.setText(speedSelectView.getCurrentSpeedTitleText());
        // Every refresh also closes the end panel, so resetAndPlay and showRetry remove it too.
        hideEndPanelNoop();
    }

    private void chooseQualityLevel() {
        // The three early returns keep the current level while its URL still exists, so a reload
        // does not reset a quality already in use.
        if (videoPlayUrl == null) {
            return;
        }
        if (qualityLevel == QUALITY_STANDARD && videoPlayUrl.hasStandardUrl()) {
            return;
        }
        if (qualityLevel == QUALITY_HIGH && videoPlayUrl.hasHighUrl()) {
            return;
        }
        if (qualityLevel == QUALITY_SUPER && videoPlayUrl.hasSuperUrl()) {
            return;
        }
        // Otherwise the saved preference is used if its URL exists, then the first available of
        // standard, high and super. For example, with level -1, preference 2 (high) and only a
        // standard URL, the preference check fails and the level becomes 3 (standard).
        int preferredQuality = ReplayPrefs.getReplayDefinition(TwoTeacherKQYXVideoActivity.this);
        if (preferredQuality == QUALITY_STANDARD && videoPlayUrl.hasStandardUrl()) {
            qualityLevel = preferredQuality;
        } else if (preferredQuality == QUALITY_HIGH && videoPlayUrl.hasHighUrl()) {
            qualityLevel = preferredQuality;
        } else if (preferredQuality == QUALITY_SUPER && videoPlayUrl.hasSuperUrl()) {
            qualityLevel = preferredQuality;
        } else if (videoPlayUrl.hasStandardUrl()) {
            qualityLevel = QUALITY_STANDARD;
        } else if (videoPlayUrl.hasHighUrl()) {
            qualityLevel = QUALITY_HIGH;
        } else if (videoPlayUrl.hasSuperUrl()) {
            qualityLevel = QUALITY_SUPER;
        } else {
            // With no URL at all, the level becomes QUALITY_NONE, which hides the quality button.
            qualityLevel = QUALITY_NONE;
        }
    }

    final void openQualityPanel() {
        // Hides the player's own controller first, so only the panel sits over the video.
        playerFragment.getMediaController().hide();
        showQualityPanel();
    }

    final void retryPlaybackIfNoUrl() {
        // force is true only when there is no URL object; restartPlayback always forces.
        resetAndPlay(videoPlayUrl == null);
    }

    final void restartPlayback() {
        resetAndPlay(true);
    }

    final void showSpeedSelect() {
        playerFragment.getMediaController().hide();
        speedSelectView.show();
    }

    final void togglePlayPause() {
        IMediaPlayerControl mediaPlayerControl = playerFragment.getVideoView();
        if (mediaPlayerControl == null) {
            return;
        }
        // isPaused and the icon flip together with the video view; pausing also hides the loading
        // spinner so it does not show over a paused frame.
        if (isPaused) {
            isPaused = false;
            updatePlayIcon(false);
            mediaPlayerControl.start();
        } else {
            isPaused = true;
            updatePlayIcon(true);
            hideLoading();
            mediaPlayerControl.pause();
        }
        playerFragment.getMediaController().justShowControlAndHideDelay();
    }

    final void hideEndPanelNoop() {
        // Returns at once when no end panel is shown, so refreshControls can call it on every
        // refresh.
        if (!isEndPanelShown) {
            return;
        }
        isEndPanelShown = false;
        if (endPanel != null) {
            endPanel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(endPanel, View.GONE);
            overlayContainer.removeView(endPanel);
            // Dropping the reference lets the next showEndPanel inflate a fresh panel.
            endPanel = null;
        }
    }

    final void hideQualityPanel() {
        if (!isQualityPanelShown) {
            return;
        }
        // The flag is cleared before the slide-out starts, but showQualityPanel also checks
        // qualityPanel, so it does not open a second panel while this one is still referenced.
        isQualityPanelShown = false;
        if (qualityPanel != null) {
            // Cancels a slide-in that is still running, so the slide-out starts from the current
            // position; RemoveViewAnimatorListener receives the animator's lifecycle callbacks.
            qualityPanel.animate().cancel();
            qualityPanel.animate().setDuration(250).setInterpolator(new LinearInterpolator())
                    .translationX(getResources().getDimensionPixelSize(R.dimen.dp_183))
                    .setListener(new RemoveViewAnimatorListener(TwoTeacherKQYXVideoActivity.this)).start();
        }
    }

    final void hideLoading() {
        // Stops any animation on the progress view before hiding it.
        loadingProgress.clearAnimation();
        loadingProgress.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingProgress, View.GONE);
    }

    void updatePlayIcon(boolean isPaused) {
        // The parameter shadows the isPaused field: true shows the play icon and false the pause
        // icon, in the theme chosen by whether education is 1.
        if (UserSession.getInstance().getStudent().getEducation() == 1) {
            playPauseButton.setImageResource(isPaused ? R.mipmap.live_ic_video_child_play : R.mipmap.live_ic_video_child_pause);
        } else {
            playPauseButton.setImageResource(isPaused ? R.mipmap.live_ic_video_play : R.mipmap.live_ic_video_pause);
        }
    }

    private void applySpeed(float speedValue) {
        // Both null checks matter because this runs from the speed listener and from onCreate; the
        // label is read from speedSelectView, not from speedValue.
        if (speedButton != null) {
            speedButton.setText(speedSelectView.getCurrentSpeedTitleText());
        }
        if (playerFragment != null) {
            playerFragment.getVideoView().setPlaybackSpeed(speedValue);
        }
    }

    void resetAndPlay(boolean force) {
        // State is reset and loading is shown before refreshControls, so the controls reflect a
        // fresh start; then the controller is hidden and the video loads.
        isPaused = false;
        updatePlayIcon(false);
        isErrorState = false;
        isPlayFinished = false;
        playerFragment.getMediaController().setIsLocal(false);
        playerFragment.getMediaController().showLoading();
        refreshControls();
        playerFragment.getMediaController().hide();
        loadVideo(force);
    }

    String formatTime(int durationSeconds) {
        // Example: 125 gives 2 minutes and 5 seconds, "02:05". Minutes are not capped, so 6000
        // gives "100:00", and Locale.US keeps ASCII digits whatever the device locale.
        int seconds = durationSeconds % 60;
        int minutes = durationSeconds / 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);

        // Pads the whole root layout by the cutout insets, so no view draws under the cutout area.
        findViewById(R.id.root_layout).setPadding(left, top, right, bottom);

        // 将刘海屏区域同步给播放器。
        if (playerFragment != null && playerFragment.getVideoView() != null) {
            playerFragment.getVideoView().setCutOut(left, top, right, bottom);
        }
    }

    /**
     * 播放视频；这里只处理一下url。
     */
    private void loadVideo(boolean force) {
        // 设置视频分辨率。
        chooseQualityLevel();
        isPaused = false;
        // Runs after chooseQualityLevel, so the quality button shows the level about to be played.
        refreshControls();
        // A null URL object plays an empty string; otherwise the URL for qualityLevel is used,
        // even when that is QUALITY_NONE.
        playerFragment.playUrl(videoKey, videoPlayUrl == null ? "" : videoPlayUrl.getUrl(qualityLevel), false, force);
    }

    /**
     * 根据清晰度，获取按钮的文字。
     *
     * @param qualityLevel 清晰度
     * @return 按钮文字。
     */
    private String getQualityLabel(int qualityLevel) {
        // Returns null for QUALITY_NONE or any other code, which refreshControls treats as having
        // no label, so it hides the button.
        if (qualityLevel == QUALITY_STANDARD) {
            return getString(R.string.live_text_quality_standard);
        }
        if (qualityLevel == QUALITY_HIGH) {
            return getString(R.string.live_text_quality_high);
        }
        if (qualityLevel == QUALITY_SUPER) {
            return getString(R.string.live_text_quality_super);
        }
        return null;
    }

}
