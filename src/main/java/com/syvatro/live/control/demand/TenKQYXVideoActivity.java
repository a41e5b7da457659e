/*
 * Plays the first of a list of lesson parts passed in the launch intent, then hands the remaining
 * list to the next screen. initData reads the extras, initializeViews binds views and wires the
 * PlayerFragment, and onCreate starts loadVideo. loadVideo reports an unfinished part to the
 * server through FinishInfoCallback, or plays a finished one at once via startPlayback. The flags
 * paused, playError and playCompleted, along with videoPlayUrl and qualityLevel, are shared state
 * that refreshControls reads to redraw the controls. When playback completes, handlePlayFinished
 * drops the played part, opens another video screen, the question pager or the result screen, and
 * finishes.
 */
package com.syvatro.live.control.demand;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.welvitor.player.fragment.PlayerEventListener;
import cn.welvitor.player.fragment.PlayerFragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.model.TenKQYXPointsEarnedEvent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKQYXVideoFinishInfo;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.prefs.ReplayPrefs;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.ten.part.PartItem;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.control.timu.tiku.result.TenTimuTikuAnswerResultActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.IMediaController;
import tv.danmaku.ijk.media.widget.IMediaPlayerControl;

public class TenKQYXVideoActivity extends CommonActivity implements PlayerEventListener {
    /**
     * Extra keys shared by startTenKQYXVideo and initData. Both sides must use the same key for
     * each value, or initData falls back to null, 0 or false.
     */
    private static final String KEY_ITEM_LIST = "itemList";
    private static final String KEY_ASSIGNMENT_ID = "assignmentID";
    private static final String KEY_CURRICULUM_ID = "curriculumId";
    private static final String KEY_CURRICULUM_TYPE = "curriculumType";
    private static final String KEY_LESSON_ID = "lessonId";
    private static final String KEY_LESSON_NUM = "lessonNum";
    private static final String KEY_HAS_TIMU = "hasTimu";
    private static final String KEY_PART_CURRENT_NUM = "partCurrentNum";
    private static final String KEY_PART_TOTAL_NUM = "partTotalNum";

    /**
     * Quality levels are compared with the ReplayPrefs value and handed to VideoPlayUrl.getUrl.
     * qualityLevel holds -1 when no level is chosen or no URL exists.
     */
    private static final int QUALITY_SUPER = 1;
    private static final int QUALITY_HIGH = 2;
    private static final int QUALITY_STANDARD = 3;
    ViewGroup rootContainer;
    View bottomPanel;
    ImageView playPauseButton;
    /**
     * Created in onResume and cancelled and cleared in onPause, so a PlayProgressTask runs only
     * while the activity is resumed.
     */
    private Timer progressTimer;
    View topBar;
    ImageView backButton;
    private View infoPanel;
    private TextView knowledgeText;
    TextView qualityButton;
    TextView speedButton;
    View controlBar;
    TextView timeText;
    TextView durationText;
    SeekBar seekBar;
    View touchOverlay;
    TextView hintText;
    LinearLayout practiceContainer;
    private TextView practiceText;
    ProgressBar loadingBar;
    Animation loadingAnimation;
    View replayButton;
    private ImageView replayIcon;
    TextView replayText;
    View gestureTipView;
    ImageView gestureTipIcon;
    TextView gestureTipText;
    TextView gestureTimeText;
    View seekbarTipView;
    ImageView seekbarTipIcon;
    TextView seekbarTipCurrent;
    TextView seekbarTipTotal;
    SpeedSelectView speedSelectView;
    View qualityPanel;
    /**
     * Turns false as soon as the slide-out starts, while qualityPanel may still be attached during
     * that animation.
     */
    private boolean qualityPanelShowing;
    /**
     * Set to "0" in initData and passed as the source id to playUrl.
     */
    String dataSourceId;
    VideoPlayUrl videoPlayUrl;
    private String knowledgePoint;
    boolean playError;
    boolean playCompleted;
    /** Whether the next-part tip has slid in for the current video. */
    boolean hintShown;
    ArrayList<PartItem> partItems;
    PartItem currentPart;
    String assignmentId;
    String curriculumId;
    String curriculumType;
    String lessonId;
    int lessonNum;
    private boolean hasTimu;
    int partCurrentNum;
    PlayerFragment playerFragment;
    int partTotalNum;
    boolean retryPending = false;
    int qualityLevel = -1;
    boolean paused = false;
    private boolean noData = false;
    /**
     * Navigation bar offsets computed by applyWindowInsets; every branch there leaves at least one
     * of the two at 0.
     */
    int sideInset = 0;
    int bottomInset = 0;
    /**
     * Stays -1 until a part is loaded, and loadVideo sets it to 0 for an already finished part.
     * onBackPressed posts it when positive, and handlePlayFinished passes it to the result screen.
     */
    int answeredCount = -1;
    /**
     * Listener objects are built once around this activity, and setViewListeners attaches the same
     * instance to several views.
     */
    private View.OnClickListener playButtonListener = new ExitClickListener(this);
    private DebouncedClickListener controlClickListener = new TenKQClickListener(this);
    private DebouncedClickListener qualityClickListener = new TenKQTabClickListener(this);
    /**
     * Handed to the player's media controller in initPlayer; onCreate calls hideControl on it
     * before the first load.
     */
    private IMediaController mediaController = new DemandMediaController(this);

    final void handleBackClick() {
        finish();
    }

    /**
     * Packs every launch argument into extras and starts this activity. handlePlayFinished reuses
     * it for the next video: with parts [A, B, quiz] and partCurrentNum 1, finishing A launches
     * [B, quiz] with partCurrentNum 2.
     */
    public static void startTenKQYXVideo(Context context, ArrayList<PartItem> partItems, String assignmentId,
                                         String curriculumId, String curriculumType, String lessonId,
                                         int lessonNum, boolean hasTimu, int partCurrentNum, int partTotalNum) {
        Intent intent = new Intent(context, TenKQYXVideoActivity.class);
        intent.putExtra(KEY_ITEM_LIST, partItems);
        intent.putExtra(KEY_ASSIGNMENT_ID, assignmentId);
        intent.putExtra(KEY_CURRICULUM_ID, curriculumId);
        intent.putExtra(KEY_CURRICULUM_TYPE, curriculumType);
        intent.putExtra(KEY_LESSON_ID, lessonId);
        intent.putExtra(KEY_LESSON_NUM, lessonNum);
        intent.putExtra(KEY_HAS_TIMU, hasTimu);
        intent.putExtra(KEY_PART_CURRENT_NUM, partCurrentNum);
        intent.putExtra(KEY_PART_TOTAL_NUM, partTotalNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_video;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected String getLogTag() {
        return "TenKQYXVideoActivity";
    }

    /**
     * A missing or empty part list sets noData and returns, leaving every other field at its
     * default; initializeViews, setViewListeners and onCreate check that flag. Missing number and
     * flag extras default to 0 and false.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        partItems = intent.getParcelableArrayListExtra(KEY_ITEM_LIST);
        if (partItems == null || partItems.isEmpty()) {
            noData = true;
            return;
        }
        // Only the first part is used: its video name becomes the knowledge point, and its three
        // URLs fill a new VideoPlayUrl.
        currentPart = partItems.get(0);
        knowledgePoint = currentPart.getVideoName();
        VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
        videoPlayUrl.setVideoHD(currentPart.getVideoPlayUrlLD());
        videoPlayUrl.setVideoSD(currentPart.getVideoPlayUrlFD());
        videoPlayUrl.setVideoUD(currentPart.getVideoPlayUrlOD());
        this.videoPlayUrl = videoPlayUrl;
        dataSourceId = "0";
        assignmentId = intent.getStringExtra(KEY_ASSIGNMENT_ID);
        curriculumId = intent.getStringExtra(KEY_CURRICULUM_ID);
        curriculumType = intent.getStringExtra(KEY_CURRICULUM_TYPE);
        lessonId = intent.getStringExtra(KEY_LESSON_ID);
        lessonNum = intent.getIntExtra(KEY_LESSON_NUM, 0);
        hasTimu = intent.getBooleanExtra(KEY_HAS_TIMU, false);
        partCurrentNum = intent.getIntExtra(KEY_PART_CURRENT_NUM, 0);
        partTotalNum = intent.getIntExtra(KEY_PART_TOTAL_NUM, 0);
    }

    @Override
    public void initializeViews() {
        // With noData the views are never bound, so nothing here may run; onCreate then finishes
        // the activity.
        if (noData) {
            return;
        }
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // bindViews must run first, because initPlayer hands the bound seek bar and tip views to
        // the media controller and applyWindowInsets changes the bound bars' margins.
        bindViews();
        initPlayer();
        applyWindowInsets();
    }

    @Override
    public void onBackPressed() {
        // Back closes the quality panel first, then the speed panel, and only then leaves. The
        // panel check is on qualityPanelShowing, so back is not lost during the slide-out.
        if (qualityPanelShowing) {
            hideQualityPanel();
            return;
        }
        if (speedSelectView.isPanelShown()) {
            speedSelectView.hidePanel(true);
            return;
        }
        // The points event is posted only when answeredCount is positive and this is the last
        // remaining part.
        if (answeredCount > 0 && partItems.size() == 1) {
            RxBus.getInstance().post(new TenKQYXPointsEarnedEvent(answeredCount));
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish also skips loadVideo, which needs the bound views and the
        // player.
        if (!UserSession.getInstance().isLoggedIn() || noData) {
            finish();
            return;
        }
        // Controls start hidden, the first load plays at once, and the speed already held by
        // speedSelectView is applied to the player.
        mediaController.hideControl();
        loadVideo(true);
        applyPlaybackSpeed(speedSelectView.getCurrentSpeed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingBar is null when views were never bound, as on the noData path.
        if (loadingBar != null) {
            hideLoading();
        }
        if (playerFragment != null) {
            // Releasing and clearing the fragment makes isInvalid return true and turns
            // resumePlayback into a no-op.
            playerFragment.release();
            playerFragment = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressTimer != null) {
            // A cancelled Timer cannot be scheduled again, so it is dropped and onResume builds a
            // new one.
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressTimer == null) {
            // Daemon timer: PlayProgressTask first runs after one second and then every second, on
            // the timer's own thread rather than the UI thread.
            progressTimer = new Timer(true);
            progressTimer.schedule(new PlayProgressTask(this), 1000L, 1000L);
        }
    }

    @Override
    public void onComplete() {
        handlePlayFinished();
    }

    @Override
    public void refresh(boolean terminated) {

    }

    @Override
    public void onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {

    }

    @Override
    public void onResumeDemand() {
        // Resets the same flags as loadVideo so refreshControls shows the play/pause button again,
        // sets the pause icon and shows the loading indicator.
        paused = false;
        playError = false;
        playCompleted = false;
        playerFragment.getMediaController().showLoading();
        refreshControls();
        playPauseButton.setImageResource(R.drawable.system_video_btn_pause);
    }

    @Override
    public void setViewListeners() {
        if (noData) {
            return;
        }
        // Back, quality, speed, replay and practice share one debounced listener, play/pause has
        // its own, and touches on touchOverlay go to a DemandTouchListener.
        speedSelectView.setOnSpeedSelectListener(speed -> applyPlaybackSpeed(speed));
        practiceContainer.setOnClickListener(controlClickListener);
        playPauseButton.setOnClickListener(playButtonListener);
        backButton.setOnClickListener(controlClickListener);
        qualityButton.setOnClickListener(controlClickListener);
        speedButton.setOnClickListener(controlClickListener);
        replayButton.setOnClickListener(controlClickListener);
        touchOverlay.setOnTouchListener(new DemandTouchListener(this));
    }

    // Keeps the top bar, control bar and bottom panel clear of the system bars.
    private void applyWindowInsets() {
        // A screen height below the real display height means the navigation bar sits at the
        // bottom, and a width below the real width means it sits at the side. Example: heights
        // 1800 against 1920 give bottomInset the navigation bar height and sideInset 0; equal
        // sizes on both axes give 0 for both.
        int navBarHeight = ScreenUtils.getScreenHeight(this);
        int l = ScreenUtils.getScreenWidth(this);
        int j = ScreenUtils.getRealMetricsHeight(this);
        int k = ScreenUtils.getRealMetricsWidth(this);
        if (navBarHeight < j) {
            bottomInset = ScreenUtils.getNavigationBarHeight(this);
            sideInset = 0;
        } else if (l < k) {
            sideInset = ScreenUtils.getNavigationBarHeight(this);
            bottomInset = 0;
        } else {
            sideInset = 0;
            bottomInset = 0;
        }
        // Bottom bar case: the control bar and bottom panel are lifted by bottomInset, and the top
        // bar gets no right padding. Both branches place the top bar below the status bar, and the
        // casts require FrameLayout parents or throw ClassCastException.
        if (navBarHeight < j) {
            int statusHeight = ScreenUtils.getStatusBarHeight(this);
            ((FrameLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, statusHeight, 0, 0);
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop(), 0, topBar.getPaddingBottom());
            ((FrameLayout.LayoutParams) controlBar.getLayoutParams()).setMargins(0, 0, 0, bottomInset);
            ((FrameLayout.LayoutParams) bottomPanel.getLayoutParams()).setMargins(0, 0, 0, bottomInset);
            bottomPanel.setPadding(bottomPanel.getPaddingLeft(), bottomPanel.getPaddingTop(),
                    getResources().getDimensionPixelSize(R.dimen.demand_live_video_controller_padding), bottomPanel.getPaddingBottom());
        } else {
            // Side or no bar case: sideInset is added on the right of the top bar, control bar and
            // bottom panel, and the bottom margins are cleared.
            int statusHeight = ScreenUtils.getStatusBarHeight(this);
            ((FrameLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, statusHeight, 0, 0);
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop(), sideInset, topBar.getPaddingBottom());
            ((FrameLayout.LayoutParams) controlBar.getLayoutParams()).setMargins(0, 0, sideInset, 0);
            ((FrameLayout.LayoutParams) bottomPanel.getLayoutParams()).setMargins(0, 0, 0, 0);
            bottomPanel.setPadding(bottomPanel.getPaddingLeft(), bottomPanel.getPaddingTop(),
                    getResources().getDimensionPixelSize(R.dimen.demand_live_video_controller_padding) + sideInset, bottomPanel.getPaddingBottom());
        }
    }

    private void bindViews() {
        rootContainer = (ViewGroup) findViewById(R.id.root_layout);
        bottomPanel = findViewById(R.id.demand_middle_layout);
        playPauseButton = (ImageView) findViewById(R.id.demand_toggle_imageview);
        topBar = findViewById(R.id.demand_top_layout);
        backButton = (ImageView) findViewById(R.id.demand_top_back_image);
        infoPanel = findViewById(R.id.demand_top_title_layout);
        knowledgeText = (TextView) findViewById(R.id.demand_top_title_textview);
        qualityButton = (TextView) findViewById(R.id.demand_top_definition_textview);
        speedButton = (TextView) findViewById(R.id.demand_top_speed_textview);
        controlBar = findViewById(R.id.demand_bottom_layout);
        timeText = (TextView) findViewById(R.id.demand_current_time_textview);
        durationText = (TextView) findViewById(R.id.demand_total_time_textview);
        seekBar = (SeekBar) findViewById(R.id.demand_seekbar);
        touchOverlay = findViewById(R.id.demand_seekbar_parent);
        hintText = (TextView) findViewById(R.id.demand_bottom_next_tip);
        practiceContainer = (LinearLayout) findViewById(R.id.demand_next_action);
        practiceText = (TextView) findViewById(R.id.demand_next_action_text);
        // The practice entry is hidden when this is the only part or the next part is another
        // video. Otherwise it is shown, and its label depends on whether the next part is
        // finished.
        String practiceLabel = "练一练";
        if (partItems != null) {
            if (partItems.size() == 1) {
                practiceContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(practiceContainer, View.GONE);
            } else if (partItems.get(1).isVideo()) {
                practiceContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(practiceContainer, View.GONE);
            } else {
                practiceContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(practiceContainer, View.VISIBLE);
                practiceLabel = partItems.get(1).isFinished() ? "查看题目" : "练一练";
            }
        }
        practiceText.setText(practiceLabel);
        loadingBar = (ProgressBar) findViewById(R.id.demand_progress_loading);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.player_progress_anim);
        replayButton = findViewById(R.id.demand_tips_layout);
        replayIcon = (ImageView) findViewById(R.id.demand_tips_imageview);
        replayText = (TextView) findViewById(R.id.demand_tips_text);
        gestureTipView = findViewById(R.id.demand_gesture_tips_layout);
        gestureTipIcon = (ImageView) findViewById(R.id.demand_gesture_tips_image);
        gestureTipText = (TextView) findViewById(R.id.demand_gesture_tips_text);
        gestureTimeText = (TextView) findViewById(R.id.demand_gesture_tips_num_text);
        seekbarTipView = findViewById(R.id.demand_seekbar_tips_layout);
        seekbarTipIcon = (ImageView) findViewById(R.id.demand_seekbar_tips_image);
        seekbarTipCurrent = (TextView) findViewById(R.id.demand_seekbar_tips_current_text);
        seekbarTipTotal = (TextView) findViewById(R.id.demand_seekbar_tips_duration_text);
        // Kept gone until onSpeedClick opens it.
        speedSelectView = (SpeedSelectView) findViewById(R.id.speedSelectView);
        speedSelectView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(speedSelectView, View.GONE);
    }

    /**
     * Takes the fragment from the layout and gives it this activity as listener, plus the seek
     * bar, tip views and mediaController, so bindViews must have run before.
     */
    private void initPlayer() {
        playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.demand_player_fragment);
        playerFragment.setOrientationEnabled(false);
        playerFragment.getVideoView().setOnKeyListener(null);
        playerFragment.getMediaController().setGestureTipView(gestureTipView);
        playerFragment.getMediaController().setSeekbarTipView(seekbarTipView);
        playerFragment.setPlayerListener(this);
        playerFragment.getMediaController().setIMediaController(mediaController);
        playerFragment.getMediaController().setSeekBar(seekBar);
        playerFragment.getMediaController().setInstantSeeking(false);
        Drawable seekBackground = getResources().getDrawable(R.drawable.system_video_seekbar_btn);
        seekBar.setThumb(seekBackground);
        Drawable seekDrawable = getResources().getDrawable(R.drawable.system_video_seekbar_btn_hover);
        seekBar.setThumb(seekDrawable);
        playerFragment.getMediaController().setStatusBarHeight(ScreenUtils.getStatusBarHeight(this));
    }

    /**
     * True once the activity is no longer alive or the player has been released in onDestroy.
     */
    final boolean isInvalid() {
        return !isAlive() || playerFragment == null;
    }

    /**
     * Acts only when paused. Clearing playError and playCompleted before refreshControls makes the
     * play/pause button visible again before the video restarts.
     */
    final void resumePlayback() {
        if (playerFragment == null) {
            return;
        }
        IMediaPlayerControl videoView = playerFragment.getVideoView();
        if (videoView == null) {
            return;
        }
        if (paused) {
            paused = false;
            playPauseButton.setImageResource(R.drawable.system_video_btn_pause);
            playCompleted = false;
            playError = false;
            refreshControls();
            videoView.start();
        }
    }

    /**
     * Dims the player area on completion and on error; hideBlackBackground restores transparency.
     */
    private void showBlackBackground() {
        playerFragment.getMediaController().getControlRootView().setBackgroundColor(
                getResources().getColor(R.color.system_dim_background));
    }

    final void hideBlackBackground() {
        playerFragment.getMediaController().getControlRootView().setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Does nothing while the panel is open or while an earlier panel is still held in
     * qualityPanel, so at most one panel is attached at a time.
     */
    private void showQualityPanel() {
        if (qualityPanelShowing) {
            return;
        }
        if (qualityPanel != null) {
            return;
        }
        View scrim;
        View standardOption;
        View highOption;
        View superOption;
        TextView standardText;
        TextView highText;
        TextView superText;
        View standardCheck;
        View highCheck;
        View superCheck;
        // Inflated with the root's layout params but not attached; it is added only after every
        // option is set up.
        View panel = LayoutInflater.from(this).inflate(R.layout.layout_demand_definition, rootContainer, false);
        scrim = panel.findViewById(R.id.left_touch_view);
        standardOption = panel.findViewById(R.id.definition_standard_layout);
        highOption = panel.findViewById(R.id.definition_high_layout);
        superOption = panel.findViewById(R.id.definition_super_layout);
        standardText = (TextView) panel.findViewById(R.id.definition_standard_textview);
        highText = (TextView) panel.findViewById(R.id.definition_high_textview);
        superText = (TextView) panel.findViewById(R.id.definition_super_textview);
        standardCheck = panel.findViewById(R.id.definition_standard_line);
        highCheck = panel.findViewById(R.id.definition_high_line);
        superCheck = panel.findViewById(R.id.definition_super_line);
        Resources resources;
        // The current level gets the big text, the selected color and a visible check line. Any
        // level other than standard or high, including -1, highlights super.
        if (qualityLevel == QUALITY_STANDARD) {
            resources = getResources();
            standardText.setTextSize(0, resources.getDimensionPixelSize(R.dimen.demand_quality_text_big));
            resources = getResources();
            highText.setTextSize(0, resources.getDimensionPixelSize(R.dimen.demand_quality_text_small));
            resources = getResources();
            superText.setTextSize(0, resources.getDimensionPixelSize(R.dimen.demand_quality_text_small));
            standardText.setTextColor(getResources().getColor(R.color.selected_text_color));
            highText.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            superText.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            standardCheck.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(standardCheck, View.VISIBLE);
            highCheck.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(highCheck, View.GONE);
            superCheck.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(superCheck, View.GONE);
        } else if (qualityLevel == QUALITY_HIGH) {
            resources = getResources();
            standardText.setTextSize(0, resources.getDimensionPixelSize(R.dimen.demand_quality_text_small));
            resources = getResources();
            highText.setTextSize(0, resources.getDimensionPixelSize(R.dimen.demand_quality_text_big));
            resources = getResources();
            superText.setTextSize(0, resources.getDimensionPixelSize(R.dimen.demand_quality_text_small));
            highText.setTextColor(getResources().getColor(R.color.selected_text_color));
            standardText.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            superText.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            standardCheck.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(standardCheck, View.GONE);
            highCheck.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(highCheck, View.VISIBLE);
            superCheck.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(superCheck, View.GONE);
        } else {
            resources = getResources();
            standardText.setTextSize(0, resources.getDimensionPixelSize(R.dimen.demand_quality_text_small));
            resources = getResources();
            highText.setTextSize(0, resources.getDimensionPixelSize(R.dimen.demand_quality_text_small));
            resources = getResources();
            superText.setTextSize(0, resources.getDimensionPixelSize(R.dimen.demand_quality_text_big));
            superText.setTextColor(getResources().getColor(R.color.selected_text_color));
            highText.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            standardText.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            standardCheck.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(standardCheck, View.GONE);
            highCheck.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(highCheck, View.GONE);
            superCheck.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(superCheck, View.VISIBLE);
        }
        standardOption.setOnClickListener(qualityClickListener);
        highOption.setOnClickListener(qualityClickListener);
        superOption.setOnClickListener(qualityClickListener);
        // An option is clickable only when VideoPlayUrl has a URL for that level, and its text
        // mirrors that enabled state.
        standardOption.setEnabled(videoPlayUrl.hasStandardUrl());
        highOption.setEnabled(videoPlayUrl.hasHighUrl());
        superOption.setEnabled(videoPlayUrl.hasSuperUrl());
        standardText.setEnabled(standardOption.isEnabled());
        highText.setEnabled(highOption.isEnabled());
        superText.setEnabled(superOption.isEnabled());
        scrim.setOnTouchListener(new TenKQTouchListener(this));
        qualityPanel = panel;
        // The flag is set before the slide-in starts, so a back press during the animation already
        // closes the panel.
        qualityPanelShowing = true;
        rootContainer.addView(qualityPanel);
        // Starts one panel width to the right and slides to 0 over 250 ms.
        qualityPanel.setTranslationX(getResources().getDimensionPixelSize(R.dimen.demand_quality_panel_width));
        qualityPanel.animate().setDuration(250L)
                .setInterpolator(new LinearInterpolator())
                .translationX(0.0F)
                .setListener(null)
                .start();
    }

    /**
     * Called from onComplete. Every route finishes this activity, so back never returns to it.
     */
    private void handlePlayFinished() {
        playCompleted = true;
        showBlackBackground();
        hideLoading();
        // With more parts left, the played part is first removed from the shared list, so the next
        // screen sees the following part at index 0. A next video gets partCurrentNum + 1, while
        // the question pager gets the unchanged number.
        if (partItems.size() > 1) {
            if (partItems.get(1).isVideo()) {
                partItems.remove(0);
                startTenKQYXVideo(this, partItems, assignmentId, curriculumId,
                        curriculumType, lessonId, lessonNum, hasTimu, partCurrentNum + 1, partTotalNum);
                finish();
            } else {
                partItems.remove(0);
                TimuTikuPagerActivity.startFromNewPart(this,
                        1, assignmentId, curriculumId,
                        curriculumType, lessonId, lessonNum, 0, false, partCurrentNum, partTotalNum, partItems);
                finish();
            }
        } else {
            // Last part: opens the result screen with answeredCount.
            TenTimuTikuAnswerResultActivity.start(this, 1,
                    assignmentId, curriculumId, curriculumType, lessonId,
                    lessonNum, hasTimu, answeredCount, 0);
            finish();
        }
    }

    /**
     * Turns the replay button into an error prompt with the error icon and the network-error text.
     * Because playError is set, refreshControls hides the play/pause button.
     */
    final void showPlayError() {
        playError = true;
        showBlackBackground();
        hideLoading();
        replayButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(replayButton, View.VISIBLE);
        replayButton.setEnabled(true);
        replayIcon.setVisibility(View.VISIBLE);
        replayIcon.setImageResource(R.drawable.system_video_error_icon);
        replayText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(replayText, View.VISIBLE);
        replayText.setText(R.string.tips_net_error_and_refresh);
        refreshControls();
    }

    /**
     * Redraws the top bar and play/pause button from videoPlayUrl, qualityLevel and the state
     * flags. The quality button shows only when videoPlayUrl exists and qualityLevel has a label,
     * so a level of -1 hides it.
     */
    final void refreshControls() {
        String qualityLabel;
        if (videoPlayUrl != null) {
            infoPanel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(infoPanel, View.VISIBLE);
            qualityLabel = getQualityLabel(qualityLevel);
            if (TextUtils.isEmpty(qualityLabel)) {
                qualityButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(qualityButton, View.GONE);
            } else {
                qualityButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(qualityButton, View.VISIBLE);
                qualityButton.setText(qualityLabel);
                qualityButton.setEnabled(true);
            }
        } else {
            infoPanel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(infoPanel, View.VISIBLE);
            qualityButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(qualityButton, View.GONE);
        }
        knowledgeText.setText("知识点：" + knowledgePoint);
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        if (playError || playCompleted || videoPlayUrl == null) {
            playPauseButton.setVisibility(View.INVISIBLE);
        } else {
            playPauseButton.setVisibility(View.VISIBLE);
            // The play icon is shown while paused and the pause icon while playing, the same as in
            // togglePlayPause.
            playPauseButton.setImageResource(paused ? R.drawable.system_video_btn_play : R.drawable.system_video_btn_pause);
        }
        speedButton.setText(speedSelectView.getCurrentSpeedTitleText());
    }

    /**
     * Picks qualityLevel in stages: keep the current level if its URL exists, else use the saved
     * preference if that URL exists, else take the first of standard, high or super that has a
     * URL, else -1. Example: with level -1, saved super, and URLs for high and super only, the
     * result is super; with only a high URL it is high.
     */
    private void selectDefaultQuality() {
        if (videoPlayUrl == null) {
            return;
        }
        if (qualityLevel == QUALITY_STANDARD && videoPlayUrl.hasStandardUrl() || qualityLevel == QUALITY_HIGH && videoPlayUrl.hasHighUrl() || qualityLevel == QUALITY_SUPER && videoPlayUrl.hasSuperUrl()) {
            return;
        }
        int defaultQuality = ReplayPrefs.getReplayDefinition(this);
        if (defaultQuality == QUALITY_STANDARD && videoPlayUrl.hasStandardUrl()
                || defaultQuality == QUALITY_HIGH && videoPlayUrl.hasHighUrl()
                || defaultQuality == QUALITY_SUPER && videoPlayUrl.hasSuperUrl()) {
            qualityLevel = defaultQuality;
            return;
        }
        if (videoPlayUrl.hasStandardUrl()) {
            qualityLevel = QUALITY_STANDARD;
        } else if (videoPlayUrl.hasHighUrl()) {
            qualityLevel = QUALITY_HIGH;
        } else if (videoPlayUrl.hasSuperUrl()) {
            qualityLevel = QUALITY_SUPER;
        } else {
            qualityLevel = -1;
        }
    }

    final void onQualityButtonClick() {
        playerFragment.getMediaController().hide();
        showQualityPanel();
    }

    /**
     * Reloads the current part; playback starts at once only when the part is not yet finished.
     */
    final void onPracticeClick() {
        loadVideo(!currentPart.isFinished());
    }

    /**
     * Retry always reloads with immediate playback.
     */
    final void onRetryClick() {
        loadVideo(true);
    }

    final void onSpeedClick() {
        playerFragment.getMediaController().hide();
        speedSelectView.showPanel();
    }

    /**
     * Flips paused and the icon, then has the controller show itself and hide after a delay.
     * Pausing also hides the loading indicator.
     */
    final void togglePlayPause() {
        IMediaPlayerControl videoView = playerFragment.getVideoView();
        if (videoView == null) {
            return;
        }
        if (paused) {
            paused = false;
            playPauseButton.setImageResource(R.drawable.system_video_btn_pause);
            videoView.start();
        } else {
            paused = true;
            playPauseButton.setImageResource(R.drawable.system_video_btn_play);
            hideLoading();
            videoView.pause();
        }
        playerFragment.getMediaController().justShowControlAndHideDelay();
    }

    /**
     * Returns at once if already closed. The flag clears before the animation, and any running
     * slide-in is cancelled so the slide-out to one panel width starts from the current position.
     * An OverlayRemoveListener built with this activity listens to the slide-out.
     */
    final void hideQualityPanel() {
        if (!qualityPanelShowing) {
            return;
        }
        qualityPanelShowing = false;
        if (qualityPanel != null) {
            qualityPanel.animate().cancel();
            qualityPanel.animate().setDuration(250L)
                    .setInterpolator(new LinearInterpolator()).translationX(getResources().getDimensionPixelSize(R.dimen.demand_quality_panel_width))
                    .setListener(new OverlayRemoveListener(this))
                    .start();
        }
    }

    /**
     * Stops the loading animation before hiding the bar; loadingBar must already be bound.
     */
    final void hideLoading() {
        loadingBar.clearAnimation();
        loadingBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingBar, View.GONE);
    }

    /**
     * Resets the state flags, shows loading and hides the controller before any network call, so
     * the screen shows the loading state while waiting.
     */
    private void loadVideo(boolean playNow) {
        paused = false;
        playPauseButton.setImageResource(R.drawable.system_video_btn_pause);
        playError = false;
        playCompleted = false;
        playerFragment.getMediaController().setIsLocal(false);
        playerFragment.getMediaController().showLoading();
        refreshControls();
        playerFragment.getMediaController().hide();
        // An unfinished part is first reported through finishVideoWatch with the assignment, part
        // and student ids. FinishInfoCallback receives playNow and is registered with
        // addRetrofitSubscriber. A finished part sets answeredCount to 0 and plays directly.
        if (!currentPart.isFinished()) {
            Observable<TenKQYXVideoFinishInfo> observable = ApiClient.getInstance().getApiService().tenClassApi().finishVideoWatch(
                    assignmentId, currentPart.getPartId(), UserSession.getInstance().getStudentId());
            FinishInfoCallback callback = new FinishInfoCallback(this, playNow);
            ApiClient.subscribe(observable, callback);
            addRetrofitSubscriber(callback);
        } else {
            answeredCount = 0;
            startPlayback(playNow);
        }
    }

    /**
     * Splits whole seconds into two-digit minutes and seconds with no hour field: 125 gives 02:05
     * and 3725 gives 62:05. Locale.US keeps the digits ASCII.
     */
    String formatTime(int timeInSeconds) {
        int seconds = timeInSeconds % 60;
        int minutes = timeInSeconds / 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        // Pads root_temp_layout by the cutout and, once the player and its video view exist,
        // passes the same values to the video view.
        super.reportCutoutInsets(left, top, right, bottom);
        findViewById(R.id.root_temp_layout).setPadding(left, top, right, bottom);
        if (playerFragment != null && playerFragment.getVideoView() != null) {
            playerFragment.getVideoView().setCutOut(left, top, right, bottom);
        }
    }

    /**
     * speedButton and playerFragment are checked because this can run before views are bound or
     * after the player is released.
     */
    private void applyPlaybackSpeed(float speed) {
        if (speedButton != null) {
            speedButton.setText(speedSelectView.getCurrentSpeedTitleText());
        }
        if (playerFragment != null) {
            playerFragment.getVideoView().setPlaybackSpeed(speed);
        }
    }

    /**
     * selectDefaultQuality must run before getUrl, since the URL is chosen by qualityLevel;
     * playNow is passed through to playUrl.
     */
    void startPlayback(boolean playNow) {
        selectDefaultQuality();
        paused = false;
        refreshControls();
        playerFragment.playUrl(dataSourceId, videoPlayUrl.getUrl(qualityLevel), false, playNow);
    }

    /**
     * Null for any level outside the three, which makes refreshControls hide the quality button.
     */
    private String getQualityLabel(int level) {
        if (level == QUALITY_STANDARD) {
            return getString(R.string.definition_standard);
        } else if (level == QUALITY_HIGH) {
            return getString(R.string.definition_high);
        } else if (level == QUALITY_SUPER) {
            return getString(R.string.definition_super);
        } else {
            return null;
        }
    }
}
