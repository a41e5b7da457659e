/*
 * Full-screen player for one after-class video, chosen by index from the first part's video list,
 * with custom controls, a quality picker and a completion panel. initData reads the intent extras
 * and builds the play URLs. onCreate then starts loading through restartPlayback, which resets the
 * state flags, picks a quality and hands the URL to the player fragment. While the activity is
 * resumed, a one-second timer checks progress and reports the video watched once it passes 90%;
 * onComplete replaces the controls with a panel naming the next step. The flags paused,
 * replayVisible, playbackFinished and the two panel-showing flags are shared across these paths
 * and decide which overlay is visible and what back does.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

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

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity;
import com.synolor.common.network.bean.request.twoteacher.TwoTeacherSetVideoWatched;
import com.synolor.common.prefs.ReplayPrefs;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.tt.video.TwoTeacherKQYXSeekBar;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.IMediaController;
import tv.danmaku.ijk.media.widget.IMediaPlayerControl;

public class TTAfterClassVideoActivity extends CommonActivity implements PlayerEventListener {

    // ── Static fields ──

    // bit rate 2==high；3==standard；1==super
    private static final int BITRATE_HIGH = 2;
    private static final int BITRATE_STANDARD = 3;
    private static final int BITRATE_SUPER = 1;

    // ── UI fields ──

    ImageView fullscreenButton;
    private TextView titleText;
    TextView qualityButton;
    TextView durationText;
    TextView currentTimeText;
    ImageView playPauseButton;
    ProgressBar loadingBar;
    View replayView;
    TextView replayText;
    private ImageView replayIcon;
    View seekTipView;
    TextView seekTipCurrentText;
    TextView seekTipTotalText;
    ImageView seekTipIcon;
    View gestureView;
    ImageView gestureIcon;
    TextView gestureText;
    TextView gestureSubText;
    Animation loadingAnimation;

    ViewGroup overlayContainer;
    /**
     * Inflated fresh by each showQualityPanel call; while it is still set, showQualityPanel will
     * not open another panel even if qualityPanelShowing is already false.
     */
    View qualityPanel;
    View bottomView;
    View controlsView;

    private View qualityPanelBackdrop;
    private View qualityPanelHeader;
    private View qualityPanelExtra;
    View superQualityOption;
    private View qualityPanelGap;
    View highQualityOption;
    private View qualityPanelItem;
    View standardQualityOption;
    private View qualityPanelFrame;

    TwoTeacherKQYXSeekBar seekBar;
    View touchOverlay;
    View topBar;

    PlayerFragment playerFragment;
    /**
     * Goes true when the panel is added and false as soon as the slide-out starts, so
     * onBackPressed treats a panel that is sliding out as closed.
     */
    private boolean qualityPanelShowing;
    boolean replayVisible;
    /**
     * Exists only between onResume and onPause. A cancelled java.util.Timer cannot schedule again,
     * so onPause drops it and onResume creates a new one.
     */
    private Timer progressTimer;
    /**
     * Set by applyLayoutInsets to the navigation bar height on the edge the bar occupies; at most
     * one of the two is non-zero.
     */
    int rightInset = 0;
    int bottomInset = 0;

    boolean paused = false;
    String videoId;
    VideoPlayUrl playUrls;

    /**
     * -1 means no quality with a URL; otherwise one of the BITRATE constants, resolved by
     * selectVideoQuality. With -1, qualityLabel returns null, so the quality button is hidden.
     */
    int videoQuality = -1;
    private View finishedPanel;
    View finishedPanelBackground;
    TextView finishedPanelTitle;
    private TextView finishedPanelMessage;
    private TextView finishedPanelHint;
    private View finishedPanelAction;
    /**
     * Set by showPlaybackFinished and cleared by restartPlayback, onResumeDemand and
     * resumePlayback; while it is set, the progress timer does not report and the play button
     * stays hidden.
     */
    boolean playbackFinished;
    private boolean finishedPanelShowing;
    ArrayList<TimuVideoEntity> videoEntities;
    int lessonNum;
    String curriculumId;
    String lessonId;
    /**
     * Limits the watched report to one request per activity instance; it is set before the request
     * is sent, so a failed request is not retried.
     */
    boolean reportedWatched;
    int assignmentId;
    /**
     * Index of the first later video found unfinished or locked by findNextUnfinishedIndex, or -1
     * if none was found.
     */
    int nextVideoIndex = -1;
    ArrayList<TwoTeacherAfterClassEntity> afterClassEntities;
    TwoTeacherKHZYPartVideoParams videoParams;
    /**
     * Index into videoEntities of the video being played; it also supplies the paper video id for
     * the watched report.
     */
    int playPosition;

    // ── Listeners ──

    private View.OnClickListener playPauseClickListener = new PlayPauseClickListener(this);
    private DebouncedClickListener controlClickListener = new ControlClickListener(this);
    private DebouncedClickListener qualityOptionListener = new ClarityClickListener(this);

    private IMediaController mediaController = new MediaControllerImpl(this);

    private DebouncedClickListener finishedPanelListener = new NextStepClickListener(this);

    final void handleBackClick() {
        finish();
    }

    /**
     * Puts the arguments under the same keys initData reads back. Only the first entity's video
     * list and playPosition decide which video plays.
     */
    public static void start(Context context, int assignmentId, String curriculumId, String lessonId, ArrayList<TwoTeacherAfterClassEntity> afterClassEntities, int playPosition, int lessonNum) {
        Intent intent = new Intent(context, TTAfterClassVideoActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("entity", afterClassEntities);
        intent.putExtra("playPosition", playPosition);
        intent.putExtra("lessonNum", lessonNum);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tt_after_class_video;
    }

    @Override
    protected String getLogTag() {
        return "TTAfterClassVideoActivity";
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
     * Only the first after-class entity's video list is used. An empty list, an out-of-range
     * position or a null entry leaves videoParams to be built with the no-argument constructor, so
     * videoId and the URLs may be null later.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        assignmentId = intent.getIntExtra("assignmentId", 0);
        curriculumId = intent.getStringExtra("curriculumId");
        lessonId = intent.getStringExtra("lessonId");
        afterClassEntities = intent.getParcelableArrayListExtra("entity");
        playPosition = intent.getIntExtra("playPosition", 0);
        if (afterClassEntities != null && !afterClassEntities.isEmpty()) {
            videoEntities = afterClassEntities.get(0).getVideoList();
        }
        if (!CollectionsUtil.isEmpty(videoEntities) && playPosition < videoEntities.size()) {
            TimuVideoEntity videoEntity = videoEntities.get(playPosition);
            if (videoEntity != null) {
                videoParams = new TwoTeacherKHZYPartVideoParams(videoEntity.getVideoId(), videoEntity.getVideoName(), videoEntity.getVideoPlayUrlFD(), videoEntity.getVideoPlayUrlLD(), videoEntity.getVideoPlayUrlOD(), videoEntity.isFinishWatch());
            }
        }
        if (videoParams == null) {
            videoParams = new TwoTeacherKHZYPartVideoParams();
        }
        // playUrls is assigned only here and is never null afterwards, so the playUrls null checks
        // elsewhere matter only before initData runs.
        VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
        videoPlayUrl.setVideoHD(videoParams.getHdUrl());
        videoPlayUrl.setVideoSD(videoParams.getSdUrl());
        videoPlayUrl.setVideoUD(videoParams.getUdUrl());
        playUrls = videoPlayUrl;
        videoId = videoParams.getVideoId();
        lessonNum = intent.getIntExtra("lessonNum", 0);
    }

    /**
     * bindViews must run first because each later step uses the bound views; applyLayoutInsets
     * needs topBar, controlsView and bottomView, and hideControl runs once the player fragment is
     * wired.
     */
    @Override
    public void initializeViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindViews();
        initFullscreenButton();
        initPlayerFragment();
        applyLayoutInsets();
        this.mediaController.hideControl();
    }

    /**
     * Back closes the quality panel first, then the completion panel, and only leaves the screen
     * when neither is showing.
     */
    @Override
    public void onBackPressed() {
        if (qualityPanelShowing) {
            hideQualityPanel();
        } else if (finishedPanelShowing) {
            hideFinishedPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onComplete() {
        showPlaybackFinished();
    }

    /**
     * restartPlayback dereferences playerFragment and the bound views, so it must run after the
     * base onCreate has done view setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restartPlayback(false);
    }

    /**
     * loadingBar is null-checked because views may not have been bound. Releasing and nulling
     * playerFragment makes resumePlayback's null check return early afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingBar != null) {
            hideLoading();
        }
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment != null) {
            playerFragment.release();
            this.playerFragment = null;
        }
    }

    @Override
    public void onInfo(IMediaPlayer mp, int what, int extra) {
    }

    /**
     * Stopping the timer here means no progress checks or watched reports happen while the screen
     * is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Timer timer = this.progressTimer;
        if (timer != null) {
            timer.cancel();
            this.progressTimer = null;
        }
    }

    /**
     * Timer(true) runs on a daemon thread. The first check comes one second after resume, then one
     * every second; the task posts back to the UI thread before touching views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.progressTimer == null) {
            this.progressTimer = new Timer(true);
            this.progressTimer.schedule(new PlaybackCompletionTask(this), 1000, 1000);
        }
    }

    /**
     * Resets the same flags as restartPlayback and shows loading, but does not reload the URL, so
     * playback continues from the player's own state.
     */
    @Override
    public void onResumeDemand() {
        paused = false;
        replayVisible = false;
        playbackFinished = false;
        this.playerFragment.getMediaController().showLoading();
        updateControls();
        updatePlayButtonIcon(false);
    }

    @Override
    public void refresh(boolean force) {
    }

    /**
     * The overlay above the seek bar takes every touch. Until the video is marked finished,
     * touches only show a toast and are consumed, which blocks seeking; after that they are
     * forwarded to the seek bar.
     */
    @Override
    public void setViewListeners() {
        playPauseButton.setOnClickListener(playPauseClickListener);
        fullscreenButton.setOnClickListener(controlClickListener);
        qualityButton.setOnClickListener(controlClickListener);
        replayView.setOnClickListener(controlClickListener);
        touchOverlay.setOnTouchListener((view, event) -> {
            view.performClick();
            if (!videoParams.isFinishWatch()) {
                ToastUtils.showCenteredToast(TTAfterClassVideoActivity.this, this.getString(R.string.toast_two_teacher_after_class_no_unfinished_sorry), null, 0, 1);
                return true;
            }
            return this.seekBar.onTouchEvent(event);
        });
    }

    /**
     * Compares the usable screen size with the real display size to find the navigation bar. If
     * usable height is 1000 but real height is 1080, the bar is at the bottom and bottomInset
     * takes its height; a narrower usable width puts it on the right instead.
     */
    private void applyLayoutInsets() {
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int realMetricsHeight = ScreenUtils.getRealMetricsHeight(this);
        int realMetricsWidth = ScreenUtils.getRealMetricsWidth(this);
        if (screenHeight < realMetricsHeight) {
            this.bottomInset = ScreenUtils.getNavigationBarHeight(this);
            this.rightInset = 0;
        } else if (screenWidth < realMetricsWidth) {
            this.rightInset = ScreenUtils.getNavigationBarHeight(this);
            this.bottomInset = 0;
        } else {
            this.rightInset = 0;
            this.bottomInset = 0;
        }

        // With a bottom bar, the controls and bottom view are lifted by bottomInset. Otherwise the
        // top bar's right padding and the controls' right margin take rightInset. In both cases
        // the top bar sits below the status bar.
        if (screenHeight < realMetricsHeight) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            ((ViewGroup.MarginLayoutParams)topBar.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop(), 0, topBar.getPaddingBottom());
            ((ViewGroup.MarginLayoutParams)controlsView.getLayoutParams()).setMargins(0, 0, 0, this.bottomInset);
            ((ViewGroup.MarginLayoutParams)bottomView.getLayoutParams()).setMargins(0, 0, 0, this.bottomInset);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            ((ViewGroup.MarginLayoutParams)topBar.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop(), this.rightInset, topBar.getPaddingBottom());
            ((ViewGroup.MarginLayoutParams)controlsView.getLayoutParams()).setMargins(0, 0, this.rightInset, 0);
            ((ViewGroup.MarginLayoutParams)bottomView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

    /**
     * The final line reads videoParams, so initData must already have run; the seek bar consumes
     * touches only for a video already marked finished.
     */
    private void bindViews() {
        this.overlayContainer = findViewById(R.id.overlay_container);
        this.bottomView = findViewById(R.id.view_bottom);
        this.playPauseButton = findViewById(R.id.iv_bottom_play);
        this.topBar = findViewById(R.id.rl_top_right);
        this.fullscreenButton = findViewById(R.id.iv_top_back);
        this.titleText = findViewById(R.id.tv_name);
        this.qualityButton = findViewById(R.id.tv_top_right);
        this.controlsView = findViewById(R.id.view_control);
        this.durationText = findViewById(R.id.tv_bottom_duration);
        this.currentTimeText = findViewById(R.id.tv_bottom_current);
        this.seekBar = findViewById(R.id.seek_bar);
        this.touchOverlay = findViewById(R.id.rl_bottom_seek_bar);
        this.loadingBar = findViewById(R.id.loadingBar);
        this.loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.live_anim_loading_rotate);
        this.replayView = findViewById(R.id.rl_video_replay);
        this.replayIcon = findViewById(R.id.iv_video_replay);
        this.replayText = findViewById(R.id.tv_video_replay);
        this.gestureView = findViewById(R.id.layout_gesture);
        this.gestureIcon = findViewById(R.id.iv_img);
        this.gestureText = findViewById(R.id.tv_text);
        this.gestureSubText = findViewById(R.id.tv_volume_brightness);
        this.seekTipView = findViewById(R.id.fl_seekbar_tip);
        this.seekTipIcon = findViewById(R.id.iv_seekbar_tip);
        this.seekTipCurrentText = findViewById(R.id.tv_seekbar_tip_time);
        this.seekTipTotalText = findViewById(R.id.tv_seekbar_tip_duration);
        this.seekBar.setCanConsumeTouchEvent(canConsumeTouch());
    }

    /**
     * findNextUnfinishedIndex runs first and sets the text itself when a later video is pending;
     * only if it finds none does updateCompletionMessage try the next part, and the generic
     * finished text is the last fallback.
     */
    private void showDefaultCompletionText() {
        if (findNextUnfinishedIndex() < 0 && !updateCompletionMessage()) {
            finishedPanelTitle.setText(R.string.video_to_finish);
            finishedPanelMessage.setText("太棒了，你已经完成了视频的学习");
        }
    }

    /**
     * Every later playerFragment call depends on this lookup finding the fragment in the layout.
     * The activity becomes the player listener, which routes onComplete, onInfo and onResumeDemand
     * here.
     */
    private void initPlayerFragment() {
        this.playerFragment = (PlayerFragment)getSupportFragmentManager().findFragmentById(R.id.player_fragment);
        this.playerFragment.setOrientationEnabled(false);
        this.playerFragment.getVideoView().setOnKeyListener(null);
        this.playerFragment.getMediaController().setGestureTipView(this.gestureView);
        this.playerFragment.getMediaController().setSeekbarTipView(this.seekTipView);
        this.playerFragment.setPlayerListener(this);
        this.playerFragment.getMediaController().setIMediaController(this.mediaController);
        this.playerFragment.getMediaController().setSeekBar(this.seekBar);
        this.playerFragment.getMediaController().setInstantSeeking(false);
        this.playerFragment.getMediaController().setStatusBarHeight(ScreenUtils.getStatusBarHeight(this));
    }

    /**
     * Gives the top-left button its back icon and starts the play button on the play drawable.
     */
    private void initFullscreenButton() {
        fullscreenButton.setImageResource(R.drawable.ic_two_teacher_video_back);
        updatePlayButtonIcon(false);
    }

    /**
     * Does nothing unless paused. It clears the finished and replay flags before updateControls,
     * so the play button reappears, and that call also closes the completion panel.
     */
    void resumePlayback() {
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            return;
        }
        IMediaPlayerControl videoView = playerFragment.getVideoView();
        if (videoView == null) {
            return;
        }
        if (paused) {
            paused = false;
            updatePlayButtonIcon(false);
            playbackFinished = false;
            replayVisible = false;
            updateControls();
            videoView.start();
        }
    }

    private void showControlBackground() {
        this.playerFragment.getMediaController().getControlRootView().setBackgroundColor(getResources().getColor(R.color.d_tt_169ce2));
    }

    void clearControlBackground() {
        this.playerFragment.getMediaController().getControlRootView().setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Skipped for a video already marked finished. The request pairs the current video's paper
     * video id with the first part's paper part id; it runs on the UI thread via
     * PlaybackCompletionTask.
     */
    void reportVideoWatched() {
        if (videoParams.isFinishWatch() || reportedWatched) {
            return;
        }
        reportedWatched = true;
        if (afterClassEntities == null) {
            return;
        }
        TwoTeacherSetVideoWatched request = new TwoTeacherSetVideoWatched(videoEntities.get(playPosition).getPaperVideoId(), afterClassEntities.get(0).getPaperPartId());
        Observable observable = ApiClient.getInstance().getAppService().getFeed().finishVideoWatch(request);
        SubmitStatusCallback callback = new SubmitStatusCallback(this);
        ApiClient.subscribe(observable, callback);
        addRetrofitSubscriber(callback);
    }

    /**
     * The panel is 20% of the screen width; on a 1920 px wide screen that is 384 px. Each option
     * is enabled only if playUrls has a URL for that quality.
     */
    private void showQualityPanel() {
        if (qualityPanelShowing || qualityPanel != null) {
            return;
        }
        qualityPanel = LayoutInflater.from(this).inflate(R.layout.include_tt_after_class_video_quality_panel, overlayContainer, false);
        qualityPanelBackdrop = qualityPanel.findViewById(R.id.ll_replay_pp);
        qualityPanelHeader = qualityPanel.findViewById(R.id.view_set);
        qualityPanelExtra = qualityPanel.findViewById(R.id.lly_roll);
        superQualityOption = qualityPanel.findViewById(R.id.lly_super);
        qualityPanelGap = qualityPanel.findViewById(R.id.view_1);
        highQualityOption = qualityPanel.findViewById(R.id.lly_high);
        qualityPanelItem = qualityPanel.findViewById(R.id.view_4);
        standardQualityOption = qualityPanel.findViewById(R.id.lly_standard);
        qualityPanelFrame = qualityPanel.findViewById(R.id.view_3);
        qualityPanelBackdrop.getLayoutParams().width = (int)(ScreenUtils.getScreenWidth(this) * 0.2f);
        updateQualityOptions();
        standardQualityOption.setOnClickListener(qualityOptionListener);
        highQualityOption.setOnClickListener(qualityOptionListener);
        superQualityOption.setOnClickListener(qualityOptionListener);
        standardQualityOption.setEnabled(playUrls.hasStandardUrl());
        highQualityOption.setEnabled(playUrls.hasHighUrl());
        superQualityOption.setEnabled(playUrls.hasSuperUrl());
        // The backdrop fills the area around the options, so a press anywhere outside them closes
        // the panel.
        qualityPanelBackdrop.setOnTouchListener((view, event) -> {
            // A press anywhere on the backdrop closes the panel. Returning true swallows the
            // touch for the views below.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideQualityPanel();
            }
            return true;
        });
        qualityPanelShowing = true;
        overlayContainer.addView(qualityPanel);
        // The panel starts 140dp to the right and slides to 0 over 250 ms; hideQualityPanel
        // reverses the same offset.
        qualityPanel.setTranslationX(getResources().getDimensionPixelSize(com.synolor.common.R.dimen.size_140dp));
        qualityPanel.animate().setDuration(250L).setInterpolator(new LinearInterpolator()).translationX(0.0f).setListener(null).start();
    }

    /**
     * playbackFinished is set before updateControls so the play button is hidden.
     * showFinishedPanel must come after updateControls, because updateControls ends by removing
     * the completion panel.
     */
    private void showPlaybackFinished() {
        playbackFinished = true;
        hideLoading();
        replayView.setVisibility(View.GONE);
        replayIcon.setVisibility(View.GONE);
        replayText.setVisibility(View.GONE);
        updateControls();
        hideQualityPanel();
        this.playerFragment.getMediaController().hide();
        showFinishedPanel();
    }

    /**
     * Setting replayVisible before updateControls hides the play button while the replay prompt is
     * up.
     */
    void showReplay() {
        replayVisible = true;
        showControlBackground();
        hideLoading();
        replayView.setVisibility(View.VISIBLE);
        replayView.setEnabled(true);
        replayIcon.setVisibility(View.VISIBLE);
        replayIcon.setImageResource(R.drawable.ic_two_teacher_video_replay);
        replayText.setVisibility(View.VISIBLE);
        replayText.setText(R.string.two_teacher_replay_tip);
        updateControls();
    }

    /**
     * Builds a new completion panel on each call and fills its text before adding it to the
     * overlay.
     */
    private void showFinishedPanel() {
        this.finishedPanel = LayoutInflater.from(this).inflate(R.layout.include_tt_after_class_video_finished, overlayContainer, false);
        finishedPanelBackground = this.finishedPanel.findViewById(R.id.ll_replay_pb);
        finishedPanelMessage = this.finishedPanel.findViewById(R.id.tv_show_but);
        finishedPanelHint = this.finishedPanel.findViewById(R.id.tv_show_btn_hint);
        finishedPanelAction = this.finishedPanel.findViewById(R.id.tv_show_next);
        finishedPanelTitle = this.finishedPanel.findViewById(R.id.tv_show_title);
        showDefaultCompletionText();

        // Scales the panel to fit a 640x360 dp design. On a 2400x1080 px screen at density 3, this
        // gives 2400/1920 = 1.25 and 1080/1080 = 1.0, so the smaller value, 1.0, keeps the whole
        // panel on screen.
        float scaleX = ScreenUtil.getScreenWidth(this) * 1.0f / ScreenUtils.dpToPx(this, 640.0f);
        float scaleY = ScreenUtil.getScreenHeight(this) * 1.0f / ScreenUtils.dpToPx(this, 360.0f);
        float scale = Math.min(scaleX, scaleY);
        this.finishedPanel.setPivotX(this.finishedPanel.getLayoutParams().width / 2.0f);
        this.finishedPanel.setPivotY(this.finishedPanel.getLayoutParams().height / 2.0f);
        this.finishedPanel.setScaleX(scale);
        this.finishedPanel.setScaleY(scale);
        finishedPanelBackground.setOnClickListener(finishedPanelListener);
        finishedPanelAction.setOnClickListener(finishedPanelListener);

        this.finishedPanelShowing = true;
        overlayContainer.addView(this.finishedPanel);
    }

    /**
     * The flag is cleared at once so back and reopen checks see the panel as closed. The in-flight
     * slide-in is cancelled before sliding out, and the view is removed in the animator listener
     * once the slide finishes.
     */
    void hideQualityPanel() {
        if (!qualityPanelShowing) {
            return;
        }
        qualityPanelShowing = false;
        if (qualityPanel != null) {
            qualityPanel.animate().cancel();
            qualityPanel.animate().setDuration(250L).setInterpolator(new LinearInterpolator()).translationX(getResources().getDimensionPixelSize(com.synolor.common.R.dimen.size_140dp)).setListener(new RemoveViewAnimatorListener(this)).start();
        }
    }

    void hideLoading() {
        this.loadingBar.clearAnimation();
        this.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Any value other than standard or high, including -1, highlights the super option.
     */
    void updateQualityOptions() {
        if (this.videoQuality == BITRATE_STANDARD) {
            standardQualityOption.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_set_select));
            highQualityOption.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_set_normal));
            superQualityOption.setBackground(ContextCompat.getDrawable(this,  R.drawable.bg_set_normal));
        } else if (this.videoQuality == BITRATE_HIGH) {
            standardQualityOption.setBackground(ContextCompat.getDrawable(this,  R.drawable.bg_set_normal));
            highQualityOption.setBackground(ContextCompat.getDrawable(this,  R.drawable.bg_set_select));
            superQualityOption.setBackground(ContextCompat.getDrawable(this,  R.drawable.bg_set_normal));
        } else {
            standardQualityOption.setBackground(ContextCompat.getDrawable(this,  R.drawable.bg_set_normal));
            highQualityOption.setBackground(ContextCompat.getDrawable(this,  R.drawable.bg_set_normal));
            superQualityOption.setBackground(ContextCompat.getDrawable(this,  R.drawable.bg_set_select));
        }
    }

    /**
     * Refreshes the quality label, title and play button from the current flags. It always ends by
     * removing the completion panel, so any caller that runs it after showFinishedPanel hides that
     * panel again.
     */
    void updateControls() {
        if (this.playUrls != null) {
            String qualityLabel = qualityLabel(this.videoQuality);
            if (!TextUtils.isEmpty(qualityLabel)) {
                qualityButton.setVisibility(View.VISIBLE);
                qualityButton.setText(qualityLabel);
                qualityButton.setEnabled(true);
            } else {
                qualityButton.setVisibility(View.GONE);
            }
        } else {
            qualityButton.setVisibility(View.GONE);
        }
        this.titleText.setText(videoParams.getVideoName());
        if (!replayVisible && !this.playbackFinished && playUrls != null) {
            this.playPauseButton.setVisibility(View.VISIBLE);
            updatePlayButtonIcon(paused);
        } else {
            playPauseButton.setVisibility(View.INVISIBLE);
        }
        hideFinishedPanel();
    }

    boolean canConsumeTouch() {
        return this.videoParams.isFinishWatch();
    }

    /**
     * Unlike the quality panel, this panel is removed at once with no animation.
     */
    void hideFinishedPanel() {
        if (!finishedPanelShowing) {
            return;
        }
        finishedPanelShowing = false;
        if (finishedPanel != null) {
            finishedPanel.setVisibility(View.GONE);
            overlayContainer.removeView(this.finishedPanel);
            this.finishedPanel = null;
        }
    }

    /**
     * Resolves the quality in three steps. It keeps the current quality if that quality has a URL;
     * otherwise it uses the saved ReplayPrefs choice if that has a URL; otherwise it takes the
     * first available of standard, high, super, or -1 if none has a URL. For example, with
     * videoQuality -1, a saved preference of 1 and only standard and high URLs, the result is 3.
     */
    private void selectVideoQuality() {
        if (playUrls == null) {
            return;
        }
        if ((videoQuality != BITRATE_STANDARD || !playUrls.hasStandardUrl())
                && (videoQuality != BITRATE_HIGH || !playUrls.hasHighUrl())
                && (videoQuality != BITRATE_SUPER || !playUrls.hasSuperUrl())) {
            int replayDefinition = ReplayPrefs.getReplayDefinition(this);
            if ((replayDefinition != BITRATE_STANDARD || !playUrls.hasStandardUrl())
                    && (replayDefinition != BITRATE_HIGH || !playUrls.hasHighUrl())
                    && (replayDefinition != BITRATE_SUPER || !playUrls.hasSuperUrl())) {
                if (playUrls.hasStandardUrl()) {
                    videoQuality = BITRATE_STANDARD;
                } else if (playUrls.hasHighUrl()) {
                    videoQuality = BITRATE_HIGH;
                } else if (playUrls.hasSuperUrl()) {
                    videoQuality = BITRATE_SUPER;
                } else {
                    videoQuality = -1;
                }
            } else{
                videoQuality = replayDefinition;
            }
        }
    }

    /**
     * Looks at the part after the first one. If that part's status is 1 or 5, only its type
     * decides the text: type 2 leads to the exercise text, type 3 to the photo-upload text, and
     * any other type returns false. The third part is checked only when the second part's status
     * is neither 1 nor 5. Returns true only when it set the text.
     */
    private boolean updateCompletionMessage() {
        if (afterClassEntities != null && afterClassEntities.size() > 1) {
            TwoTeacherAfterClassEntity entity = afterClassEntities.get(1);
            if (entity.getNewStatus() == 1 || entity.getNewStatus() == 5) {
                if (entity.getPartType() == 2) {
                    finishedPanelTitle.setText(R.string.video_to_exercise);
                    finishedPanelMessage.setText("太棒了，你已经完成了视频的学习，来练习一下吧！");
                    return true;
                }
                if (entity.getPartType() == 3) {
                    finishedPanelTitle.setText(R.string.two_teacher_title_great);
                    finishedPanelMessage.setText("太棒了，你已经完成了视频的学习，接下来将书本上本讲的作业拍照上传吧！");
                    return true;
                }
                return false;
            }
            if (afterClassEntities.size() > 2) {
                entity = afterClassEntities.get(2);
                if (entity.getNewStatus() == 1 || entity.getNewStatus() == 5) {
                    if (entity.getPartType() == 2) {
                        finishedPanelTitle.setText(R.string.video_to_exercise);
                        finishedPanelMessage.setText("太棒了，你已经完成了视频的学习，来练习一下吧！");
                        return true;
                    }
                    if (entity.getPartType() == 3) {
                        finishedPanelTitle.setText(R.string.two_teacher_title_great);
                        finishedPanelMessage.setText("太棒了，你已经完成了视频的学习，接下来将书本上本讲的作业拍照上传吧！");
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Scans the videos after the current one for the first that is undone or locked, writes the
     * continue text and records that index. The number shown is one-based, so playPosition 0 shows
     * video 1. It needs the finished panel's views to be bound.
     */
    private int findNextUnfinishedIndex() {
        if (playPosition + 1 < videoEntities.size()) {
            for (int i = playPosition + 1; i < videoEntities.size(); i++) {
                if (videoEntities.get(i).getStatus() == TimuVideoEntity.STATUS_UNDO || videoEntities.get(i).getStatus() == TimuVideoEntity.STATUS_LOCK) {
                    finishedPanelTitle.setText(R.string.two_teacher_title_excellent);
                    String order = String.valueOf(playPosition + 1);
                    finishedPanelMessage.setText("太棒了，你已经完成了第" + order + "个视频的学习，继续学习下一个吧");
                    nextVideoIndex = i;
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Hides the player's control overlay before the quality panel slides in.
     */
    void showQualityMenu() {
        this.playerFragment.getMediaController().hide();
        showQualityPanel();
    }

    /**
     * Passes reload as true only when playUrls is null, which cannot happen once initData has run.
     */
    void reloadVideo() {
        restartPlayback(playUrls == null);
    }

    void restartVideo() {
        restartPlayback(true);
    }

    /**
     * On pause, the loading spinner is hidden, since no buffering indicator is needed while
     * stopped. Either way, the controls are shown again, with delayed hiding.
     */
    void togglePlayPause() {
        IMediaPlayerControl videoView = this.playerFragment.getVideoView();
        if (videoView == null) {
            return;
        }
        if (paused) {
            paused = false;
            updatePlayButtonIcon(false);
            videoView.start();
        } else {
            paused = true;
            updatePlayButtonIcon(true);
            hideLoading();
            videoView.pause();
        }
        this.playerFragment.getMediaController().justShowControlAndHideDelay();
    }

    /**
     * true selects the pause drawable and false the play drawable; updateControls passes the
     * paused flag.
     */
    void updatePlayButtonIcon(boolean playing) {
        playPauseButton.setImageResource(playing ? R.drawable.ic_two_teacher_video_pause : R.drawable.ic_two_teacher_video_play);
    }

    /**
     * Flags are reset before updateControls so the play button shows and the completion panel is
     * removed, and the controller is hidden before loadVideo hands the URL to the player.
     */
    private void restartPlayback(boolean reload) {
        paused = false;
        updatePlayButtonIcon(false);
        replayVisible = false;
        playbackFinished = false;
        this.playerFragment.getMediaController().setIsLocal(false);
        this.playerFragment.getMediaController().showLoading();
        updateControls();
        this.playerFragment.getMediaController().hide();
        loadVideo(reload);
    }

    /**
     * Splits whole seconds into minutes and seconds with no hour field: 125 becomes "02:05", and
     * 3725 becomes "62:05".
     */
    String formatTime(int totalSeconds) {
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        return String.format(Locale.US, "%02d:%02d",  minutes, seconds);
    }

    /**
     * The quality must be resolved before the URL is chosen, because getUrl is called with
     * videoQuality; a null playUrls sends an empty URL instead.
     */
    private void loadVideo(boolean reload) {
        selectVideoQuality();
        paused = false;
        updateControls();
        this.playerFragment.playUrl(this.videoId, playUrls == null ? "" : playUrls.getUrl(this.videoQuality), false, reload);
    }

    /**
     * The numbers match the BITRATE constants. A null result makes updateControls hide the quality
     * button.
     */
    private String qualityLabel(int qualityLevel) {
        if (qualityLevel == 3) {
            return getString(R.string.reply_gq_standard);
        }
        if (qualityLevel == 2) {
            return getString(R.string.reply_gq_high);
        }
        if (qualityLevel == 1) {
            return getString(R.string.reply_gq_super);
        }
        return null;
    }
}
