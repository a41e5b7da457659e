/*
 * A variant of the JZVideo standard player with four changes. It keeps the control bars visible
 * whenever it enters normal or fullscreen mode. It forwards progress and completion to an
 * OnVideoProgressChangeListener. It passes menu-button taps to a host-supplied JzVideoListener. It
 * adds a static backPress that decides how the shared current player leaves fullscreen or floating
 * mode. The speed button cycles indices 0–6 through indexToSpeed and writes the index into slot 0
 * of the data source's objects array.
 */
package com.syvatro.live.control.curriculum.supinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.synolor.common.network.bean.response.gf.CommonVideoEntity;
import com.syvatro.live.R;
import com.syvatro.live.config.OnVideoProgressChangeListener;
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum;

import java.util.ArrayList;
import java.util.List;

public class JzvdStdShowTitleAfterFullscreen3 extends JzvdStd {
    /**
     * Starts at 2 (1.0x) and only changes through speed-button taps. Nothing in this class reloads
     * it from the data source.
     */
    public int speedIndex = 2;
    public TextView speedText;
    public TextView marqueeText;
    public ImageView startPauseImage;
    public LinearLayout menuButtonLayout;
    public TextView videoNameText;
    public String phone;

    public List<CommonVideoEntity> videoEntities = new ArrayList<>();
    public OnVideoProgressChangeListener mOnVideoProgressChangeListener;

    public JzvdStdShowTitleAfterFullscreen3(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The superclass constructor has already created the progress bars, so only their
        // drawables are replaced.
        Drawable drawablemy = context.getDrawable(R.drawable.my_custom_vd_progress);
        progressBar.setProgressDrawable(drawablemy);
        Drawable drawable = context.getDrawable(R.drawable.bottom_progress);
        bottomProgressBar.setProgressDrawable(drawable);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_std_speed3;
    }

    public JzvdStdShowTitleAfterFullscreen3(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        speedText = findViewById(R.id.tv_speed);
        speedText.setOnClickListener(this);
        marqueeText = findViewById(R.id.marquee_text);
        startPauseImage = findViewById(R.id.iv_start_and_pause);
        menuButtonLayout = findViewById(R.id.ll_menu_btn);
        videoNameText = findViewById(R.id.tv_video_name);
        LinearLayout linearLayout = findViewById(R.id.retry_layout);
        RelativeLayout relativeLayout = findViewById(R.id.layout_top);
        // The speed button, battery/time bar, retry layout, top layout and menu button start
        // hidden. setUp and the fullscreen hooks show the menu button again.
        speedText.setVisibility(GONE);
        batteryTimeLayout.setVisibility(GONE);
        linearLayout.setVisibility(GONE);
        relativeLayout.setVisibility(GONE);
        menuButtonLayout.setVisibility(GONE);
        startPauseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerStart(JzvdStdShowTitleAfterFullscreen3.this);
            }
        });
        menuButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored while no JzVideoListener has been set.
                if (fetchListener(JzvdStdShowTitleAfterFullscreen3.this) != null) {
                    fetchListener(JzvdStdShowTitleAfterFullscreen3.this).selectPartsClick();
                }
            }
        });

    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // Runs after super.setUp, so these visibilities are applied on top of the base setup. The
        // menu button is visible in either mode.
        titleTextView.setVisibility(View.INVISIBLE);
        menuButtonLayout.setVisibility(VISIBLE);
        batteryTimeLayout.setVisibility(GONE);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        Log.e("xyh","onCompletion: ");
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
    }

    /**
     * Playing shows the pause icon. Error and auto-complete leave the icon unchanged, and all
     * other states show the start icon.
     */
    public void updateBottomStartImage() {
        if (state == STATE_PLAYING) {
            startPauseImage.setImageResource(R.drawable.vido_pause_play_icon_2);
        } else if (state == STATE_ERROR || state == STATE_AUTO_COMPLETE) {
        } else {
            startPauseImage.setImageResource(R.drawable.vido_start_play_icon_2);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.e("xyh","onStateAutoComplete: ");
        // Completion goes to the host only when a progress listener is set.
        if (mOnVideoProgressChangeListener != null) {
            mOnVideoProgressChangeListener.onComplete();
        }
    }

    public int getCenterPlayBtnImage() {
        return R.drawable.vido_start_center_play_icon_2;
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.e("xyh","onStatePause: ");
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        titleTextView.setVisibility(View.VISIBLE);
        menuButtonLayout.setVisibility(VISIBLE);
        batteryTimeLayout.setVisibility(GONE);
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        titleTextView.setVisibility(View.INVISIBLE);
        menuButtonLayout.setVisibility(GONE);
        batteryTimeLayout.setVisibility(GONE);
    }


    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (mOnVideoProgressChangeListener != null) {
            mOnVideoProgressChangeListener.onProgressChange(progress, position, duration);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Cycles 0→1→…→6→0 and applies the matching speed. For example, index 6 wraps to 0 and
        // sets 0.5x.
        if (i == R.id.tv_speed) {
            if (speedIndex == 6) {
                speedIndex = 0;
            } else {
                speedIndex++;
            }
            mediaInterface.setSpeed(indexToSpeed(speedIndex));
            speedText.setText(String.valueOf(indexToSpeed(speedIndex)) + "X");
            // Requires objects to exist. setScreenFullscreen creates it when missing.
            jzDataSource.objects[0] = speedIndex;
        }
    }

    public void setOnProgressChangeListener(OnVideoProgressChangeListener onProgressChangeListener) {
        mOnVideoProgressChangeListener = onProgressChangeListener;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        batteryTimeLayout.setVisibility(GONE);
        speedText.setVisibility(GONE);
        titleTextView.setVisibility(VISIBLE);
        menuButtonLayout.setVisibility(VISIBLE);
        // Forces the playing-state controls to show, then starts the base class's dismiss timer so
        // they hide again after its delay.
        changeUiToPlayingShow();
        startDismissControlViewTimer();

        // A missing objects array gets one slot holding 1. This class never reads that value back
        // into speedIndex.
        if (jzDataSource.objects == null) {
            Object[] objects = new Object[1];
            objects[0] = 1;
            jzDataSource.objects = objects;
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // Sets screen to normal before changeUiToPlayingShow so the switch below takes the normal
        // branch.
        screen = SCREEN_NORMAL;
        speedText.setVisibility(GONE);
        batteryTimeLayout.setVisibility(GONE);
        titleTextView.setVisibility(INVISIBLE);
        menuButtonLayout.setVisibility(GONE);
        changeUiToPlayingShow();
        startDismissControlViewTimer();
    }

    /**
     * A static method, so it hides rather than overrides the base class's backPress. Callers must
     * name this class to reach it.
     */
    public static boolean backPress() {
        Log.i("JZVD", "backPress");
        // When a saved container exists, the current player returns to normal screen.
        if (CONTAINER_LIST.size() != 0 && CURRENT_JZVD != null) {
            CURRENT_JZVD.gotoNormalScreen();
            return true;
        } else if (CONTAINER_LIST.size() == 0 && CURRENT_JZVD != null && CURRENT_JZVD.screen != Jzvd.SCREEN_NORMAL) {
            CURRENT_JZVD.clearFloatScreen();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Indices 0–6 map to 0.5x–2.0x in 0.25x steps, and anything else yields 0.
     */
    public final float indexToSpeed(int index) {
        float speed = 0f;
        if (index == 0) {
            speed = 0.5f;
        } else if (index == 1) {
            speed = 0.75f;
        } else if (index == 2) {
            speed = 1.0f;
        } else if (index == 3) {
            speed = 1.25f;
        } else if (index == 4) {
            speed = 1.5f;
        } else if (index == 5) {
            speed = 1.75f;
        } else if (index == 6) {
            speed = 2.0f;
        }
        return speed;
    }

    /**
     * The label number is the zero-based position plus one. Any type other than the first two gets
     * the last wording.
     */
    public void setLlMenuName(int mCurrentPosition, String type) {
        int number = mCurrentPosition + 1;
        if (type.equals(VideoPlayEnum.REPLAY.getType())) {
            videoNameText.setText("课程回放" + number);
        } else if (type.equals(VideoPlayEnum.AFTER_CLASS_EXPLAIN.getType())) {
            videoNameText.setText("第" + number + "题");
        } else {
            videoNameText.setText("课前预习" + number);

        }
    }

    /**
     * Normal and fullscreen both make the first three controls passed to setAllControlsVisiblity
     * visible and the other four invisible. Tiny mode changes nothing, and any other screen value
     * matches no case.
     */
    @Override
    public void changeUiToPlayingShow() {
        switch (screen) {
            case SCREEN_TINY:
                break;
            case SCREEN_NORMAL:
                setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public static void triggerStart(JzvdStdShowTitleAfterFullscreen3 jzvdStdShowTitleAfterFullscreen) {
        jzvdStdShowTitleAfterFullscreen.clickStart();
    }

    /**
     * Callbacks the host can supply. Within this class, only selectPartsClick is invoked, from the
     * menu button.
     */
    public interface JzVideoListener {
        void speedClick();

        void backClick();

        void selectPartsClick();

        void throwingScreenClick();

        void nextClick();
    }


    public JzVideoListener jzVideoListener;

    public void setJzVideoListener(JzVideoListener jzVideoListener) {
        this.jzVideoListener = jzVideoListener;
    }

    /**
     * Returns null when no listener has been set, so callers check before use.
     */
    public static JzVideoListener fetchListener(JzvdStdShowTitleAfterFullscreen3 jzvdStdShowTitleAfterFullscreen) {
        return jzvdStdShowTitleAfterFullscreen.jzVideoListener;
    }

    public JzVideoListener getJzVideoListener() {
        return jzVideoListener;
    }
}
