/*
 * Customizes the JZVideo standard player with three additions: a playback-speed button, a
 * scrolling text banner that shows the phone value, and an in-player list for switching between
 * videos. The host fills the list through setVideoList. That call builds the adapter that
 * refreshCurrent and refreshVideoList later update. The host then learns of item picks, progress
 * and completion through two listener fields. The chosen speed is an index from 0 to 6 in
 * speedIndex. It is also written to slot 0 of the data source's objects array so that
 * setScreenFullscreen can read it back. The fullscreen and normal-screen hooks show or hide the
 * menu button, title and list panel, and entering fullscreen starts the banner loop.
 */
package com.syvatro.live.control.curriculum.supinfo;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter;
import com.synolor.common.network.bean.response.gf.CommonVideoEntity;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.R;
import com.syvatro.live.config.OnSelectVideoChangeListener;
import com.syvatro.live.config.OnVideoProgressChangeListener;
import com.syvatro.live.control.tab.learn.adapter.SwitchVideoAdapter;
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum;

import java.util.ArrayList;
import java.util.List;

public class JzvdStdShowTitleAfterFullscreen2 extends JzvdStd {
    public static final int TYPE_REPALY = 1;
    public static final int TYPE_AFTER_CLASS_EXPLAIN = 2;
    public static final int TYPE_PREVIEW = 3;

    /**
     * Index into indexToSpeed's table, where the default 2 maps to 1.0x. setScreenFullscreen
     * overwrites it from the data source's objects[0].
     */
    public int speedIndex = 2; // 这个东西，用来保存用户点击的倍速按钮
    public TextView speedText;
    public TextView marqueeText;
    public ImageView startPauseImage;
    public LinearLayout menuButtonLayout;
    public TextView videoNameText;
    public String phone;
    public RecyclerView recyclerView;

    public SwitchVideoAdapter switchVideoAdapter;
    /**
     * setVideoList clears and refills this same list instance, and the adapter is built over it.
     * Selection flags changed here therefore appear after notifyDataSetChanged.
     */
    public List<CommonVideoEntity> videoEntities = new ArrayList<>();
    public OnVideoProgressChangeListener mOnVideoProgressChangeListener;
    public OnSelectVideoChangeListener mOnSelectVideoChangeListener;
    public LinearLayout videoListLayout;
    public RelativeLayout closeLayout;
    public Boolean enabled = false;
    /**
     * Zero-based index of the current entry. The item-click handler compares taps against it so
     * that tapping the current video does nothing.
     */
    public int currentPosition = 0;
    public String videoType = VideoPlayEnum.REPLAY.getType();

    public JzvdStdShowTitleAfterFullscreen2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // progressBar and bottomProgressBar already exist here because the superclass constructor
        // has run init. Only their drawables are swapped.
        Drawable drawablemy = context.getDrawable(R.drawable.my_custom_vd_progress);
        progressBar.setProgressDrawable(drawablemy);
        Drawable drawable = context.getDrawable(R.drawable.bottom_progress);
        bottomProgressBar.setProgressDrawable(drawable);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_std_speed2;
    }
    public JzvdStdShowTitleAfterFullscreen2(Context context) {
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
        videoListLayout = findViewById(R.id.ll_videolist_layout);
        closeLayout = findViewById(R.id.rl_close);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayout linearLayout = findViewById(R.id.retry_layout);
        RelativeLayout relativeLayout = findViewById(R.id.layout_top);
        // The speed button, battery/time bar, retry layout, top layout and menu button start
        // hidden. setUp and gotoFullscreen later reveal the menu button.
        speedText.setVisibility(GONE);
        batteryTimeLayout.setVisibility(GONE);
        linearLayout.setVisibility(GONE);
        relativeLayout.setVisibility(GONE);
        menuButtonLayout.setVisibility(GONE);
        startPauseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerStart(JzvdStdShowTitleAfterFullscreen2.this);
            }
        });
        menuButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tabLearn", " mLlMenuBtn onClick: ");
                // Opens the video-switch panel. The close button and a successful item pick make
                // it INVISIBLE again, which keeps its layout space.
                videoListLayout.setVisibility(VISIBLE);
            }
        });
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tabLearn", " mRlClose onClick: ");
                videoListLayout.setVisibility(INVISIBLE);
            }
        });
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);

        // Runs after super.setUp, so these visibilities are applied on top of whatever the base
        // setup left. The menu button ends up visible in either screen mode.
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
     * Playing shows the pause icon. Error and auto-complete leave the current icon untouched, and
     * every other state shows the start icon.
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
        // The listener is optional. With none set, completion goes only to the base class.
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
        // Passes the base player's progress values through unchanged, after the superclass has
        // updated its own bars.
        if (mOnVideoProgressChangeListener != null) {
            mOnVideoProgressChangeListener.onProgressChange(progress, position, duration);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Each tap steps the speed one index up the table and wraps from 6 back to 0. For example,
        // from 2 (1.0x) one tap gives index 3, sets 1.25x and labels the button "1.25X".
        if (i == R.id.tv_speed) {
            if (speedIndex == 6) {
                speedIndex = 0;
            } else {
                speedIndex++;
            }
            mediaInterface.setSpeed(indexToSpeed(speedIndex));
            speedText.setText(String.valueOf(indexToSpeed(speedIndex)) + "X");
            // Stores the new index in the data source so it survives a later setScreenFullscreen.
            // objects must already exist, and setScreenFullscreen creates it when it is null.
            jzDataSource.objects[0] = speedIndex;
        }
    }

    public void setOnProgressChangeListener(OnVideoProgressChangeListener onProgressChangeListener) {
        mOnVideoProgressChangeListener = onProgressChangeListener;
    }

    public void setOnSelectVideoChangeListener(OnSelectVideoChangeListener onSelectVideoChangeListener) {
        mOnSelectVideoChangeListener = onSelectVideoChangeListener;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // The banner restarts from the right edge each time fullscreen is entered.
        startMarquee();
        batteryTimeLayout.setVisibility(GONE);
        if (Build.VERSION.SDK_INT >= 23) {
            speedText.setVisibility(GONE);
        }
        // A data source without objects gets a one-slot array holding index 2, so the cast below
        // reads 1.0x.
        if (jzDataSource.objects == null) {
            Object[] objects = new Object[1];
            objects[0] = 2;
            jzDataSource.objects = objects;
        }
        // The slot must hold an Integer for this cast. A stored 2 shows the generic label instead
        // of "1.0X", and any other index shows its multiplier.
        speedIndex = (int) jzDataSource.objects[0];
        if (speedIndex == 2) {
            speedText.setText("倍速");
        } else {
            speedText.setText(String.valueOf(indexToSpeed(speedIndex)) + "X");
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        speedText.setVisibility(GONE);
        menuButtonLayout.setVisibility(GONE);
        batteryTimeLayout.setVisibility(GONE);
        // Leaving fullscreen also hides an open video list, so it does not reappear when switching
        // back.
        videoListLayout.setVisibility(INVISIBLE);
    }

    public final void startMarquee() {
        marqueeText.setText(phone);
        // The text starts just past the right edge and slides to x = -200 over 10,000 ms at a
        // constant rate. On a 1080 px wide screen that covers 1,280 px, or 128 px per second.
        int translationX = getResources().getDisplayMetrics().widthPixels;
        marqueeText.setTranslationX(translationX);
        marqueeText.animate().translationX(-200).setDuration(10000).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
            // Each startMarquee call creates a new listener, so this flag only covers the run it
            // was attached to.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                marqueeText.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A run that ends normally starts the next one through onMarqueeEnd, which makes
                // the banner loop. A cancelled run stops the loop.
                if (!cancelled) {
                    onMarqueeEnd(JzvdStdShowTitleAfterFullscreen2.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Maps indices 0–6 to 0.5x–2.0x in 0.25x steps. Any index outside that range falls through and
     * returns 0.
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
     * Uses switchVideoAdapter, which only setVideoList creates, so setVideoList has to run first.
     * Exactly the entry at currentPosition is marked selected and every other entry is cleared.
     */
    public void refreshCurrent(int currentPosition) {
        this.currentPosition = currentPosition;
        Log.e("tablearn", "refreshCurrent mCurrentPosition: " + this.currentPosition);
        setLlMenuName(this.currentPosition, videoType);
        for (int j = 0; j < videoEntities.size(); j++) {

            CommonVideoEntity videoEntity = videoEntities.get(j);
            if (currentPosition == j) {
                videoEntity.setSelected(true);
            } else {
                videoEntity.setSelected(false);
            }
        }
        for (int i = 0; i < videoEntities.size(); i++) {

        }
        switchVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Entries whose id matches videoInfo's take its URL and file size. The selection flags are
     * reset around currentPosition in the same pass, and the label and list are redrawn.
     */
    public void refreshVideoList(CommonVideoEntity videoInfo, int currentPosition) {
        Log.e("tablearn", "refreshVideoList currentPosition: " + currentPosition);

        this.currentPosition = currentPosition;
        for (int j = 0; j < videoEntities.size(); j++) {
            CommonVideoEntity videoEntity = videoEntities.get(j);
            if (videoEntity.getId().equals(videoInfo.getId())) {
                videoEntity.setUrl(videoInfo.getUrl());
                videoEntity.setFileSize(videoInfo.getFileSize());
            }
            if (currentPosition == j) {
                videoEntities.get(j).setSelected(true);
            } else {
                videoEntities.get(j).setSelected(false);
            }
        }
        setLlMenuName(this.currentPosition, videoType);
        switchVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Positions are zero-based and labels one-based, so position 0 shows number 1. videoType picks
     * one of four wordings, and any unmatched type uses the last one.
     */
    public void setLlMenuName(int mCurrentPosition, String type) {
        this.currentPosition = mCurrentPosition;
        int number = mCurrentPosition + 1;
        if (type.equals(VideoPlayEnum.REPLAY.getType())) {
            videoNameText.setText("课程回放" + number);
        } else if (type.equals(VideoPlayEnum.AFTER_CLASS_EXPLAIN.getType())) {
            videoNameText.setText("第" + number + "题");
        } else if (type.equals(VideoPlayEnum.PREVIEW.getType())) {
            videoNameText.setText("课前预习" + number);
        } else {
            videoNameText.setText("第" + number + "集");
        }


    }

    public void setType(String type) {
        this.videoType = type;
    }

    /**
     * Builds a new adapter on every call and attaches it to the RecyclerView. This replaces any
     * earlier click listener along with the old adapter.
     */
    public void setVideoList(List<CommonVideoEntity> videoEntityList, String type) {
        this.videoType = type;
        videoEntities.clear();
        videoEntities.addAll(videoEntityList);
        switchVideoAdapter = new SwitchVideoAdapter(BaseApplication.getContext(), videoEntities, videoType);
        recyclerView.setAdapter(switchVideoAdapter);

        switchVideoAdapter.setOnItemClickListener(new CommomRvBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View itemView, int position) {
                Log.e("tablearn", "onItemClick mCurrentPosition: " + currentPosition + " position: " + position);

                Log.e("tablearn", "onItemClick position: " + position);
                // A tap on the already-current entry is ignored. Otherwise currentPosition is
                // updated before the host is told, and the panel closes. Selection flags are not
                // changed here.
                if (currentPosition != position) {
                    currentPosition = position;
                    if (mOnSelectVideoChangeListener != null) {
                        mOnSelectVideoChangeListener.onSelect(currentPosition);
                    }
                    videoListLayout.setVisibility(INVISIBLE);
                }
            }
        });
    }

    /**
     * Static entry point that the start/pause image uses to toggle playback through the base
     * class's clickStart.
     */
    public static void triggerStart(JzvdStdShowTitleAfterFullscreen2 jzvdStdShowTitleAfterFullscreen) {
        jzvdStdShowTitleAfterFullscreen.clickStart();
    }

    public static int getCurrentPosition(JzvdStdShowTitleAfterFullscreen2 jzvdStdShowTitleAfterFullscreen) {
        return jzvdStdShowTitleAfterFullscreen.currentPosition;
    }

    /**
     * Returns the value that was passed in, not a value read back from the instance.
     */
    public static int setCurrentPosition(JzvdStdShowTitleAfterFullscreen2 jzvdStdShowTitleAfterFullscreen,int currentPosition) {
         jzvdStdShowTitleAfterFullscreen.currentPosition = currentPosition;
        return currentPosition;
    }

    /**
     * Called from the banner listener to chain the next run on the same player.
     */
    public static void onMarqueeEnd(JzvdStdShowTitleAfterFullscreen2 jzvdStdShowTitleAfterFullscreen) {
        jzvdStdShowTitleAfterFullscreen.startMarquee();
    }
}
