/*
 * Customises a JzvdStd player with its own layout and extra views: a start/pause icon, a menu row,
 * a video name, an episode list and a close area. init finds those views after the base setup and
 * hides the menu, bottom progress bar and title for the inline player. Clicks on the custom icon
 * go to the base clickStart. updateStartImage keeps that icon in step with the player state. The
 * fullscreen and normal-screen overrides show the extra controls only in fullscreen and hide the
 * battery/time row in both modes.
 */
package com.syvatro.live.control.tab.learn.activity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.syvatro.live.R;

/**
 * 自定义播放器控制层View
 */
public class XhJzVideoView extends JzvdStd {

    public XhJzVideoView(Context context) {
        super(context);
    }

    public XhJzVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ImageView startPauseView;

    public LinearLayout menuButtonLayout;
    public TextView videoNameView;
    public LinearLayout videoListLayout;
    public RelativeLayout closeLayout;
    public RecyclerView episodeRecyclerView;

    @Override
    public int getLayoutId() {
        // Replaces the base layout, so every id looked up in init must exist in this layout;
        // otherwise findViewById returns null and the setVisibility calls in init throw.
        return R.layout.xh_jz_video_play;
    }

    public int getCenterPlayBtnImage() {
        return R.drawable.vido_start_center_play_icon_2;
    }

    @Override
    public void init(Context context) {
        // The super call runs first so inherited views such as bottomProgressBar and titleTextView
        // are already set before their visibility is changed below.
        super.init(context);
        menuButtonLayout = findViewById(R.id.ll_menu_btn);
        videoNameView = findViewById(R.id.tv_video_name);
        videoListLayout = findViewById(R.id.ll_videolist_layout);
        closeLayout = findViewById(R.id.rl_close);
        episodeRecyclerView = findViewById(R.id.recyclerView);
        startPauseView = findViewById(R.id.iv_start_and_pause);
        menuButtonLayout.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        titleTextView.setVisibility(INVISIBLE);
        startPauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
    }

    /**
     * The served player has no bottom start image of its own; it refreshes its start image on
     * every state change, so the custom start/pause icon follows from there.
     */
    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Null while the base constructor is still running, before init finds the view.
        if (startPauseView != null) {
            updateBottomStartImage();
        }
    }

    public void updateBottomStartImage() {
        // Playing shows the pause icon, error and auto-complete leave the icon as it was, and
        // every other state shows the play icon.
        if (state == STATE_PLAYING) {
            startPauseView.setImageResource(R.drawable.vido_pause_play_icon_2);
        } else if (state != STATE_ERROR && state != STATE_AUTO_COMPLETE) {
            startPauseView.setImageResource(R.drawable.vido_start_play_icon_2);
        }
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        // These run after super so they take effect over whatever the base fullscreen switch set.
        bottomProgressBar.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        menuButtonLayout.setVisibility(VISIBLE);
        batteryTimeLayout.setVisibility(GONE);
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        // Restores the inline setup that init applies.
        bottomProgressBar.setVisibility(GONE);
        titleTextView.setVisibility(INVISIBLE);
        menuButtonLayout.setVisibility(GONE);
        batteryTimeLayout.setVisibility(GONE);
    }
}
