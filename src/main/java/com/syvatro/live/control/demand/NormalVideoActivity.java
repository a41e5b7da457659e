/*
 * Hosts a full-screen on-demand video player: startTimuVideo packs a title and a VideoPlayUrl into
 * the intent, initData reads them back, and initializeViews wires the embedded PlayerFragment to
 * this activity's own control views. startPlayback resets the paused, error and completed flags,
 * picks a quality level with chooseQualityLevel and hands that level's URL to the fragment. Player
 * callbacks and click handlers then change those flags and call refreshControls to redraw the top
 * bar and play button. Quality levels are coded 3 standard, 2 high, 1 super and -1 none. The
 * quality panel and speed selector slide in over the player and close on back or on a tap on the
 * play button.
 */
package com.syvatro.live.control.demand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.welvitor.player.fragment.PlayerEventListener;
import cn.welvitor.player.fragment.PlayerFragment;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.prefs.ReplayPrefs;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.IMediaController;
import tv.danmaku.ijk.media.widget.IMediaPlayerControl;

/**
 * <P>类描述：全屏视频播放</P>
 */
public class NormalVideoActivity extends CommonActivity implements PlayerEventListener {

    /**
     * Parent that the quality panel is inflated into and added to.
     */
    ViewGroup rootContainer;
    View topBar;
    ImageView fullscreenButton;
    private View urlSwitchView;
    private TextView titleText;
    TextView qualityText;
    TextView speedText;

    View bottomLayout;

    View bottomControls;
    ImageView playPauseButton;
    TextView currentTimeText;
    TextView durationText;
    SeekBar seekBar;
    View touchOverlay;

    ProgressBar progressBar;
    Animation loadingAnimation;

    View replayView;
    private ImageView replayIcon;
    TextView replayText;

    View gestureTipView;
    ImageView gestureTipIcon;
    TextView gestureTipText;
    TextView gestureTipTime;

    View seekTipView;
    ImageView seekTipIcon;
    TextView seekTipCurrent;
    TextView seekTipTotal;

    SpeedSelectView speedSelector;

    View qualityPanel;
    /**
     * True from the moment showQualityPanel adds the panel until hideQualityPanel starts sliding
     * it out; qualityPanel itself can stay set after this turns false.
     */
    private boolean qualityPanelShown;

    /**
     * Stream addresses per quality. When the intent carried none this is null: no quality label or
     * play button is shown and nothing is played.
     */
    VideoPlayUrl videoUrls;
    String sourceId;
    private String videoName;

    /**
     * Chosen quality: 3 standard, 2 high, 1 super, -1 none. It starts at -1, which matches no
     * available URL, so on first playback chooseQualityLevel falls through to the saved
     * preference.
     */
    int qualityLevel = -1;
    /**
     * errorFlag and completedFlag hide the play button in refreshControls; resumeIfPaused,
     * onResumeDemand and startPlayback clear both.
     */
    boolean errorFlag;
    boolean completedFlag;
    /**
     * Whether the user paused playback; it decides the play/pause icon and which way
     * handlePlayPauseToggle goes.
     */
    boolean paused = false;

    /**
     * Navigation bar size on the side or at the bottom, set by applyInsets; at most one of the two
     * is non-zero.
     */
    int leftInset = 0;
    int bottomInset = 0;

    PlayerFragment playerFragment;

    /**
     * Tap on the play/pause button. It first closes whichever panels are open and then toggles
     * playback, so one tap both dismisses a panel and pauses or resumes.
     */
    private View.OnClickListener panelClickListener = view -> {
        if (qualityPanelShown) {
            hideQualityPanel();
        }
        if (speedSelector.isPanelShown()) {
            speedSelector.hidePanel(true);
        }
        handlePlayPauseToggle();
    };

    private DebouncedClickListener controlClickListener = new ControlClickListener(this);

    private DebouncedClickListener qualityClickListener = new DefinitionClickListener(this);

    /**
     * Control interface handed to the fragment's media controller in setupPlayer; onCreate hides
     * its controls before first playback.
     */
    private IMediaController mediaController = new NormalMediaController(this);

    @Override
    protected int getLayoutId() {
        return R.layout.system_activity_full_screen;
    }

    @Override
    protected String getLogTag() {
        return "NormalVideoActivity";
    }

    /**
     * Starts this activity. The keys used here must match the ones initData reads, so both sides
     * have to change together.
     */
    public static void startTimuVideo(Context context, String videoName, VideoPlayUrl videoUrl){
        Intent intent = new Intent(context,NormalVideoActivity.class);
        intent.putExtra("video_name",videoName);
        intent.putExtra("video_urls",videoUrl);
        context.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra leaves videoName or videoUrls null; refreshControls and startPlayback
        // check videoUrls for null.
        Intent intent = getIntent();
        videoName = intent.getStringExtra("video_name");
        videoUrls = intent.getParcelableExtra("video_urls");
    }

    @Override
    public void initializeViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // findViews must run first: setupPlayer hands gestureTipView, seekTipView and seekBar to
        // the controller, and applyInsets adjusts topBar, bottomLayout and bottomControls.
        findViews();
        setupPlayer();
        applyInsets();
    }


    @Override
    public void onBackPressed() {
        // Each press of back closes one open panel, the quality panel first, and leaves the
        // activity only when neither panel is open.
        if (qualityPanelShown) {
            hideQualityPanel();
            return;
        }
        if (speedSelector.isPanelShown()) {
            speedSelector.hidePanel(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setViewListeners() {
        // The speed selector reports the chosen speed straight into applySpeed; the top-bar
        // buttons and replay view share one debounced listener.
        speedSelector.setOnSpeedSelectListener(this::applySpeed);
        playPauseButton.setOnClickListener(panelClickListener);
        fullscreenButton.setOnClickListener(controlClickListener);
        qualityText.setOnClickListener(controlClickListener);
        speedText.setOnClickListener(controlClickListener);
        replayView.setOnClickListener(controlClickListener);
        touchOverlay.setOnTouchListener(new ProgressTouchListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startPlayback dereferences playPauseButton and playerFragment, so the views and the
        // fragment must already be set when this runs.
        mediaController.hideControl();
        startPlayback(true);
        // Pushes the selector's initial speed (1.0 at its default index) to the video view so the
        // label and the player agree from the start.
        applySpeed(speedSelector.getCurrentSpeed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressBar!=null){
            hideLoading();
        }
        // Releases the player and drops the reference; applySpeed and reportCutoutInsets check
        // playerFragment for null and then leave the player alone.
        if (playerFragment != null) {
            playerFragment.release();
            playerFragment = null;
        }
    }

    /**
     * Works out where the navigation bar sits by comparing the usable screen size with the real
     * display size, then moves the top bar and bottom controls clear of it. Example: a usable
     * height of 2200 against a real height of 2340 means a bottom bar, so bottomInset becomes the
     * bar height and both bottom views get it as bottom margin. Equal heights but a narrower
     * usable width mean a side bar, which becomes right margin and right padding instead.
     */
    private void applyInsets() {
        // 根据导航栏位置计算边距
        int phoneH = ScreenUtils.getScreenHeight(this);
        int phoneW = ScreenUtils.getScreenWidth(this);
        int allH = ScreenUtils.getRealMetricsHeight(this);
        int allW = ScreenUtils.getRealMetricsWidth(this);
        if (phoneH < allH) {
            // 导航栏在底部
            bottomInset = ScreenUtils.getNavigationBarHeight(this);
            leftInset = 0;
        } else if (phoneW < allW) {
            // 导航栏在侧边
            leftInset = ScreenUtils.getNavigationBarHeight(this);
            bottomInset = 0;
        } else {
            leftInset = 0;
            bottomInset = 0;
        }

        if (phoneH < allH) {
            // The top bar always sits below the status bar; only the side-bar branch also pads its
            // right edge.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            ((FrameLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop(), 0, topBar.getPaddingBottom());
            ((FrameLayout.LayoutParams) bottomLayout.getLayoutParams()).setMargins(0, 0, 0, bottomInset);
            ((FrameLayout.LayoutParams) bottomControls.getLayoutParams()).setMargins(0, 0, 0, bottomInset);
            // In the bottom-bar case only the base controller padding is kept on the right; the
            // other branch adds leftInset to it.
            bottomControls.setPadding(bottomControls.getPaddingLeft(), bottomControls.getPaddingTop(), getResources().getDimensionPixelSize(R.dimen.demand_live_video_controller_padding), bottomControls.getPaddingBottom());
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            ((FrameLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop(), leftInset, topBar.getPaddingBottom());
            ((FrameLayout.LayoutParams) bottomLayout.getLayoutParams()).setMargins(0, 0, leftInset, 0);
            ((FrameLayout.LayoutParams) bottomControls.getLayoutParams()).setMargins(0, 0, 0, 0);
            bottomControls.setPadding(bottomControls.getPaddingLeft(), bottomControls.getPaddingTop(), getResources().getDimensionPixelSize(R.dimen.demand_live_video_controller_padding) + leftInset, bottomControls.getPaddingBottom());
        }
    }

    private void findViews() {
        rootContainer = (ViewGroup) findViewById(R.id.player_root);

        bottomControls = findViewById(R.id.player_control);
        playPauseButton = findViewById(R.id.play_pause_btn);

        topBar = findViewById(R.id.topper_layer);
        fullscreenButton = findViewById(R.id.video_back_iv);
        urlSwitchView = findViewById(R.id.top_bar_url_ll);
        titleText = findViewById(R.id.video_title_text);
        qualityText = findViewById(R.id.tv_quality);
        speedText = findViewById(R.id.tv_speed);

        bottomLayout = findViewById(R.id.bottom_layout);
        currentTimeText = findViewById(R.id.tv_position);
        durationText = findViewById(R.id.tv_duration);
        seekBar = findViewById(R.id.sb_seek_bar);
        touchOverlay = findViewById(R.id.touch_overlay);

        progressBar = findViewById(R.id.loading_progress);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.demand_live_loading_progressbar_rotate);

        replayView = findViewById(R.id.replay_click);
        replayIcon = findViewById(R.id.replay_icon);
        replayText = findViewById(R.id.replay_text);

        gestureTipView = findViewById(R.id.ctrl_adjust_layout);
        gestureTipIcon = findViewById(R.id.gesture_image);
        gestureTipText = findViewById(R.id.gesture_text);
        gestureTipTime = findViewById(R.id.gesture_time_text);

        seekTipView = findViewById(R.id.seek_tips_layout);
        seekTipIcon = findViewById(R.id.seek_image);
        seekTipCurrent = findViewById(R.id.seek_position);
        seekTipTotal = findViewById(R.id.seek_total_time);

        speedSelector = findViewById(R.id.player_speed_select);
        // The speed selector starts hidden; its showPanel makes it visible again.
        speedSelector.setVisibility(View.GONE);
    }

    private void setupPlayer() {
        // The player fragment comes from the layout, so the layout must contain it for this cast
        // and the calls below.
        playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.video_player_fragment);
        playerFragment.setOrientationEnabled(false);
        playerFragment.getVideoView().setOnKeyListener(null);
        playerFragment.getMediaController().setGestureTipView(gestureTipView);
        playerFragment.getMediaController().setSeekbarTipView(seekTipView);
        // Registers this activity as the fragment's PlayerEventListener and installs
        // mediaController as the controller's custom interface.
        playerFragment.setPlayerListener(this);
        playerFragment.getMediaController().setIMediaController(mediaController);
        playerFragment.getMediaController().setSeekBar(seekBar);
        playerFragment.getMediaController().setInstantSeeking(false);
        Drawable thumb = getResources().getDrawable(
                R.drawable.system_video_seekbar_btn);
        seekBar.setThumb(thumb);
        thumb = getResources().getDrawable(
                R.drawable.system_video_seekbar_btn_hover);
        seekBar.setThumb(thumb);
        playerFragment.getMediaController().setStatusBarHeight(ScreenUtils.getStatusBarHeight(this));
    }

    /**
     * Resumes only when paused, and also clears the error and completed state and refreshes the
     * top bar. It does nothing without a fragment or video view and, unlike handlePlayPauseToggle,
     * never pauses.
     */
    void resumeIfPaused() {
        if (playerFragment == null) {
            return;
        }
        IMediaPlayerControl video = playerFragment.getVideoView();
        if (null == video) {
            return;
        }
        if (paused) {
            paused = false;
            playPauseButton.setImageResource(R.drawable.system_video_btn_pause);
            completedFlag = false;
            errorFlag = false;
            refreshControls();
            video.start();
        }
    }

    @Override
    public void onResumeDemand() {
        paused = false;
        errorFlag = false;
        completedFlag = false;
        playerFragment.getMediaController().showLoading();
        refreshControls();
        playPauseButton.setImageResource(R.drawable.system_video_btn_pause);
    }

    @Override
    public void onComplete() {
        onPlaybackCompleted();
    }

    /**
     * Dims the controller's root view behind the replay or error overlay; clearDimBackground makes
     * it transparent again.
     */
    private void showDimBackground() {
        playerFragment.getMediaController().getControlRootView().setBackgroundColor(
                getResources().getColor(R.color.system_dim_background));

    }

    void clearDimBackground() {
        playerFragment.getMediaController().getControlRootView().setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Builds the quality picker each time it opens. The current level's row gets the big selected
     * text and its check mark, the other rows get the small text and the colour state list, and
     * rows whose URL is missing are disabled. The panel is then added to rootContainer and slid in
     * from one panel width to the right over 250 ms. videoUrls must be non-null here.
     */
    private void showQualityPanel() {
        // Refuses to open while an earlier panel is still referenced, since hideQualityPanel only
        // clears the flag and leaves qualityPanel set.
        if (qualityPanelShown || qualityPanel != null) {
            return;
        }
        View panel = LayoutInflater.from(this).inflate(R.layout.system_video_quality_select, rootContainer, false);
        View panelTouchArea = panel.findViewById(R.id.panel_click_area);

        View standardOption = panel.findViewById(R.id.item_normal);
        View highDefinitionOption = panel.findViewById(R.id.item_high);
        View superDefinitionOption = panel.findViewById(R.id.item_super);

        TextView tvStandard = panel.findViewById(R.id.definition_standard);
        TextView tvHigh = panel.findViewById(R.id.definition_high);
        TextView tvSuper = panel.findViewById(R.id.definition_super);

        View selectStandard = panel.findViewById(R.id.check_standard);
        View selectHigh = panel.findViewById(R.id.check_high);
        View selectSuper = panel.findViewById(R.id.check_super);

        if (qualityLevel == 3) {
            tvStandard.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.demand_quality_text_big));
            tvHigh.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.demand_quality_text_small));
            tvSuper.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.demand_quality_text_small));
            tvStandard.setTextColor(getResources().getColor(R.color.selected_text_color));
            tvHigh.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            tvSuper.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            selectStandard.setVisibility(View.VISIBLE);
            selectHigh.setVisibility(View.GONE);
            selectSuper.setVisibility(View.GONE);
        } else if (qualityLevel == 2) {
            tvStandard.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.demand_quality_text_small));
            tvHigh.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.demand_quality_text_big));
            tvSuper.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.demand_quality_text_small));
            tvHigh.setTextColor(getResources().getColor(R.color.selected_text_color));
            tvStandard.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            tvSuper.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            selectStandard.setVisibility(View.GONE);
            selectHigh.setVisibility(View.VISIBLE);
            selectSuper.setVisibility(View.GONE);
        } else {
            tvStandard.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.demand_quality_text_small));
            tvHigh.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.demand_quality_text_small));
            tvSuper.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.demand_quality_text_big));
            tvSuper.setTextColor(getResources().getColor(R.color.selected_text_color));
            tvHigh.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            tvStandard.setTextColor(getResources().getColorStateList(R.color.system_quality_select_text_color));
            selectStandard.setVisibility(View.GONE);
            selectHigh.setVisibility(View.GONE);
            selectSuper.setVisibility(View.VISIBLE);
        }
        standardOption.setOnClickListener(qualityClickListener);
        highDefinitionOption.setOnClickListener(qualityClickListener);
        superDefinitionOption.setOnClickListener(qualityClickListener);
        // A row is enabled only when its URL exists, and each label copies its row's enabled state
        // so text and row always agree.
        standardOption.setEnabled(videoUrls.hasStandardUrl());
        highDefinitionOption.setEnabled(videoUrls.hasHighUrl());
        superDefinitionOption.setEnabled(videoUrls.hasSuperUrl());
        tvStandard.setEnabled(standardOption.isEnabled());
        tvHigh.setEnabled(highDefinitionOption.isEnabled());
        tvSuper.setEnabled(superDefinitionOption.isEnabled());
        panelTouchArea.setOnTouchListener(new NormalTouchListener(this));
        // The fields are set before the view is added, so a second call during the slide-in stops
        // at the guard.
        qualityPanel = panel;
        qualityPanelShown = true;
        rootContainer.addView(qualityPanel);
        qualityPanel.setTranslationX(getResources().getDimensionPixelSize(R.dimen.demand_quality_panel_width));
        qualityPanel.animate()
                .setDuration(250)
                .setInterpolator(new LinearInterpolator())
                .translationX(0)
                .setListener(null)
                .start();
    }

    /**
     * Shows the replay overlay; completedFlag is set before refreshControls so the play button
     * gets hidden.
     */
    private void onPlaybackCompleted() {
        completedFlag = true;
        showDimBackground();
        hideLoading();
        replayView.setVisibility(View.VISIBLE);
        replayView.setEnabled(true);
        replayIcon.setVisibility(View.VISIBLE);
        replayIcon.setImageResource(R.drawable.system_video_replay);
        replayText.setVisibility(View.VISIBLE);
        replayText.setText(R.string.demand_replay);
        refreshControls();
    }

    /**
     * The same overlay as on completion, but with the error icon and message; errorFlag likewise
     * hides the play button.
     */
    void onPlaybackError() {
        errorFlag = true;
        showDimBackground();
        hideLoading();
        replayView.setVisibility(View.VISIBLE);
        replayView.setEnabled(true);
        replayIcon.setVisibility(View.VISIBLE);
        replayIcon.setImageResource(R.drawable.system_video_error_icon);
        replayText.setVisibility(View.VISIBLE);
        replayText.setText(R.string.system_player_error_message);
        refreshControls();
    }

    /**
     * Redraws the top bar and play button from the current state. The quality label appears only
     * for a known level (3, 2 or 1), and the play button is hidden on error, on completion or
     * without URLs. Otherwise the button shows play when paused and pause while playing.
     */
    void refreshControls() {
        if (videoUrls != null) {
            urlSwitchView.setVisibility(View.VISIBLE);
            String qualityTitle = qualityLabel(qualityLevel);
            if (TextUtils.isEmpty(qualityTitle)) {
                qualityText.setVisibility(View.GONE);
            } else {
                qualityText.setVisibility(View.VISIBLE);
                qualityText.setText(qualityTitle);
                qualityText.setEnabled(true);
            }
        } else {
            urlSwitchView.setVisibility(View.VISIBLE);
            qualityText.setVisibility(View.GONE);
        }
        titleText.setText(videoName);
        if (errorFlag || completedFlag || videoUrls == null) {
            playPauseButton.setVisibility(View.INVISIBLE);
        } else {
            playPauseButton.setVisibility(View.VISIBLE);
            playPauseButton.setImageResource(paused ? R.drawable.system_video_btn_play : R.drawable.system_video_btn_pause);
        }
        speedText.setText(speedSelector.getCurrentSpeedTitleText());
    }

    /**
     * Picks the quality to play in three steps: keep the current level if its URL exists, else use
     * the saved preference if its URL exists, else take the first available of standard, high,
     * super. Example: level -1, saved preference 2 and only a high URL give 2; preference 1 with
     * only standard and high URLs gives 3. With no URLs at all the level becomes -1.
     */
    private void chooseQualityLevel() {
        if (null == videoUrls) {
            return;
        }
        if ((qualityLevel == 3 && videoUrls.hasStandardUrl())
                || (qualityLevel == 2 && videoUrls.hasHighUrl())
                || (qualityLevel == 1 && videoUrls.hasSuperUrl())) {
            return;
        }
        int pref = ReplayPrefs.getReplayDefinition(this);
        if ((pref == 3 && videoUrls.hasStandardUrl())
                || (pref == 2 && videoUrls.hasHighUrl())
                || (pref == 1 && videoUrls.hasSuperUrl())) {
            qualityLevel = pref;
            return;
        }
        if (videoUrls.hasStandardUrl()) {
            qualityLevel = 3;
        } else if (videoUrls.hasHighUrl()) {
            qualityLevel = 2;
        } else if (videoUrls.hasSuperUrl()) {
            qualityLevel = 1;
        } else {
            qualityLevel = -1;
        }
    }

    /**
     * Hides the player's own controls before sliding in the quality panel so the two do not
     * overlap.
     */
    void onSettingsClicked() {
        playerFragment.getMediaController().hide();
        showQualityPanel();
    }

    /**
     * Reloads the URL of the current quality without auto-starting it.
     */
    void reloadPaused() {
        startPlayback(false);
    }

    void reloadAndPlay() {
        startPlayback(true);
    }

    /**
     * Flips the video view between play and pause; pausing also stops the loading spin. Either way
     * the controller is shown and set to hide again after a delay. Unlike resumeIfPaused it leaves
     * the error and completed flags alone.
     */
    void handlePlayPauseToggle() {
        IMediaPlayerControl video = playerFragment.getVideoView();
        if (null == video) {
            return;
        }
        if (paused) {
            paused = false;
            playPauseButton.setImageResource(R.drawable.system_video_btn_pause);
            video.start();
        } else {
            paused = true;
            playPauseButton.setImageResource(R.drawable.system_video_btn_play);
            hideLoading();
            video.pause();
        }
        playerFragment.getMediaController().justShowControlAndHideDelay();
    }

    void onSpeedClicked() {
        playerFragment.getMediaController().hide();
        speedSelector.showPanel();
    }

    /**
     * Slides the panel out by one panel width over 250 ms. Cancelling first stops an unfinished
     * slide-in from competing with it. The panel stays referenced after this, and the end of the
     * slide is handled by a CoverRemoveListener built with this activity.
     */
    void hideQualityPanel() {
        if (!qualityPanelShown) {
            return;
        }
        qualityPanelShown = false;
        if (null != qualityPanel) {
            qualityPanel.animate().cancel();
            qualityPanel.animate()
                    .setDuration(250)
                    .setInterpolator(new LinearInterpolator())
                    .translationX(getResources().getDimensionPixelSize(R.dimen.demand_quality_panel_width))
                    .setListener(new CoverRemoveListener(this))
                    .start();
        }
    }


    void hideLoading() {
        // Clears the rotation animation as well as hiding the bar, so the animation does not keep
        // running while the bar is gone.
        progressBar.clearAnimation();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onInfo(IMediaPlayer mp, int what, int extra) {
    }

    @Override
    public void refresh(boolean shouldShowController) {

    }

    /**
     * Formats whole seconds as minutes:seconds with no hour field, e.g. 125 gives 02:05 and 3725
     * gives 62:05.
     */
    String formatTime(int time) {
        int second = time % 60;
        int minute = time / 60;
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }


    /**
     * Maps a level code to its label. Any other value, such as -1, gives null, and refreshControls
     * then hides the quality text.
     */
    private String qualityLabel(int levelValue) {
        if (levelValue == 3) {
            return getString(R.string.demand_definition_standard);
        } else if (levelValue == 2) {
            return getString(R.string.demand_definition_high);
        } else if (levelValue == 1) {
            return getString(R.string.demand_definition_super);
        }
        return null;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);
        findViewById(R.id.player_root_layout).setPadding(left, top, right, bottom);
        if (playerFragment != null && playerFragment.getVideoView() != null) {
            playerFragment.getVideoView().setCutOut(left, top, right, bottom);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * Updates the speed label and the video view's playback rate. The label text comes from the
     * selector, not from targetSpeed, so the selector's selection must already match. After
     * onDestroy the null playerFragment makes this skip the player.
     */
    private void applySpeed(float targetSpeed) {
        if (speedText != null) {
            speedText.setText(speedSelector.getCurrentSpeedTitleText());
        }
        if (playerFragment != null) {
            playerFragment.getVideoView().setPlaybackSpeed(targetSpeed);
        }
    }

    void handleBackClick() {
        finish();
    }

    /**
     * Resets the playback state, shows loading and hides the controller before choosing a quality,
     * then asks the fragment to play that level's URL. With autoStart false the URL loads without
     * starting. With videoUrls null the controls are redrawn but nothing is requested.
     */
    private void startPlayback(boolean autoStart) {
        paused = false;
        playPauseButton.setImageResource(R.drawable.system_video_btn_pause);
        errorFlag = false;
        completedFlag = false;
        playerFragment.getMediaController().setIsLocal(false);
        playerFragment.getMediaController().showLoading();
        refreshControls();
        playerFragment.getMediaController().hide();
        chooseQualityLevel();
        paused = false;
        // Runs a second time so the quality label shows the level that chooseQualityLevel just
        // picked.
        refreshControls();
        if (videoUrls != null) {
            playerFragment.playUrl(sourceId, videoUrls.getUrl(qualityLevel),false, autoStart);
        }
    }

}
