/*
 * A JzvdStd player view for fullscreen playback of a list of CommonVideoEntity items, with a
 * slide-in episode list, a speed button and a text that scrolls across the screen. setVideoList or
 * setFullScreentPlay copies the items into a SwitchVideoAdapter, and setFullScreentPlay also
 * attaches the view to the activity's decor view, hides the system bars and starts the chosen
 * item. Picking another item in the list only reports it through
 * OnSelectVideoChangeListener.onSelect, while changeUrl, refreshCurrent and refreshVideoUrl are
 * the public calls that switch playback, highlight and URL. All of these read and overwrite the
 * shared currentPosition. Leaving fullscreen is handed to obBack, and progress, completion and
 * seek-bar release go to their own listeners.
 */
package com.syvatro.live.control.curriculum.supinfo;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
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

public class JzFullscreenVideo extends JzvdStd {

    public JzFullscreenVideo(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor swaps the progress drawables. Both constructors
     * assign the context field that setFullScreentPlay reads.
     */
    public JzFullscreenVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Drawable drawable = context.getDrawable(R.drawable.my_custom_vd_progress);
        progressBar.setProgressDrawable(drawable);
        Drawable drawable2 = context.getDrawable(R.drawable.bottom_progress);
        bottomProgressBar.setProgressDrawable(drawable2);
    }

    private TextView speedTextView;
    /**
     * Index into getSpeedValue's 0..6 table, where 2 means 1.0x; it is also kept in
     * jzDataSource.objects[0] so setScreenFullscreen can restore it.
     */
    private int speedIndex=2;

    private TextView marqueeTextView;
    private String phone;
    private ImageView startPauseImageView;
    private LinearLayout menuBtnLayout;
    private TextView menuNameTextView;
    private LinearLayout videoListLayout;
    private RelativeLayout closeLayout;
    private RecyclerView recyclerView;
    private List<CommonVideoEntity> videoList = new ArrayList<>();
    private Context context;
    /**
     * Index of the item being played and highlighted. setLlMenuName, refreshCurrent,
     * setFullScreentPlay and the list click handler each overwrite it.
     */
    private int currentPosition=0;
    private SwitchVideoAdapter switchVideoAdapter;

    public static final int TYPE_REPALY=1;
    public static final int TYPE_AFTER_CLASS_EXPLAIN=2;
    public static final int TYPE_PREVIEW=3;
    /**
     * Compared with VideoPlayEnum types in setLlMenuName to pick the menu label, and passed to
     * every SwitchVideoAdapter this view builds.
     */
    public String videoType = VideoPlayEnum.REPLAY.getType();

    private OnSelectVideoChangeListener mOnSelectVideoChangeListener;

    public void setOnSelectVideoChangeListener(OnSelectVideoChangeListener onSelectVideoChangeListener) {
        mOnSelectVideoChangeListener = onSelectVideoChangeListener;
    }

    private ImageView fullscreenImageView;

    @Override
    public void init(Context context) {
        super.init(context);
        speedTextView = findViewById(R.id.tv_speed);
        speedTextView.setOnClickListener(this);
        marqueeTextView=findViewById(R.id.tv_left);
        startPauseImageView=findViewById(R.id.iv_start_and_pause);
        menuBtnLayout=findViewById(R.id.ll_menu_btn);
        menuNameTextView=findViewById(R.id.tv_video_name);
        videoListLayout=findViewById(R.id.ll_videolist_layout);
        closeLayout=findViewById(R.id.rl_close);
        recyclerView=findViewById(R.id.recyclerView);
        fullscreenImageView=findViewById(R.id.fullscreen2);
        LinearLayout retryLayout = findViewById(R.id.retry_layout);
        RelativeLayout topLayout = findViewById(R.id.layout_top);

        // The speed button, battery/time bar, top bar, retry layout and menu button start hidden;
        // setUp and gotoFullscreen make the menu button visible later.
        speedTextView.setVisibility(View.GONE);
        batteryTimeLayout.setVisibility(GONE);
        topLayout.setVisibility(GONE);
        retryLayout.setVisibility(GONE);
        menuBtnLayout.setVisibility(GONE);

        startPauseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 clickStart();
            }
        });

        menuBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tabLearn"," mLlMenuBtn onClick: ");
                // The list panel is opened by the menu button and set INVISIBLE, so it keeps its
                // layout space, by the close button or by picking a different item.
                videoListLayout.setVisibility(View.VISIBLE);
            }
        });

        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tabLearn"," mRlClose onClick: ");
                videoListLayout.setVisibility(View.INVISIBLE);
            }
        });

        fullscreenImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getLayoutId() {
            return R.layout.layout_jz_fullscreen_video;
    }

    public int getCenterPlayBtnImage() {
            return R.drawable.vido_start_center_play_icon_2;
    }

    /**
     * 切换播放指定位置的视频
     */
    public void changeUrl(int position){
        CommonVideoEntity commonVideoEntity = videoList.get(position);

        setUp(new JZDataSource(commonVideoEntity.getUrl(),commonVideoEntity.getName()), 1);
        seekToInAdvance = 0;
        startVideo();
        titleTextView.setText(commonVideoEntity.getName());
    }

    /**
     * 全屏播放
     * @param position
     */
    public void setFullScreentPlay(int position) {
        Log.e("tablearn","setFullScreentPlay currentPosition: "+position);
        currentPosition=position;
        setLlMenuName(currentPosition);

        // A new adapter is built on every call over this view's own videoList, so selection flags
        // later set by refreshCurrent show in it.
        switchVideoAdapter=new SwitchVideoAdapter(BaseApplication.getContext(), videoList,videoType);
        recyclerView.setAdapter(switchVideoAdapter);

        JZUtils.hideStatusBar(context);
        JZUtils.setRequestedOrientation(context, Jzvd.FULLSCREEN_ORIENTATION);
        JZUtils.hideSystemUI(context);
        changeStartButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_normal));

        // position must index videoList, and this read sits outside the try block, so an
        // out-of-range value throws to the caller.
        CommonVideoEntity commonVideoEntity = videoList.get(currentPosition);
        JZDataSource jzDataSource = new JZDataSource(commonVideoEntity.getUrl(),commonVideoEntity.getName());
        // The view is added over the activity's whole decor view at MATCH_PARENT. An exception
        // from adding the view, setUp, startVideo or parsing is printed, and the method still goes
        // on to refreshCurrent and the click handler.
        ViewGroup full = (ViewGroup) JZUtils.scanForActivity(context).getWindow().getDecorView();
        try {
            full.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setUp(jzDataSource, 1);
            startVideo();

            // The stored time is parsed as a whole number and scaled by 1000 into milliseconds, so
            // "90" gives seekToInAdvance 90000. An empty value leaves the offset from earlier
            // calls unchanged, and a non-numeric value throws NumberFormatException, which the
            // catch below handles.
            if (!TextUtils.isEmpty(commonVideoEntity.getCurrenctDuration())){
                seekToInAdvance = Long.parseLong(commonVideoEntity.getCurrenctDuration())*1000;
            }

            titleTextView.setText(commonVideoEntity.getName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshCurrent(currentPosition);

        // recycle view item 点击回调
        switchVideoAdapter.setOnItemClickListener(new CommomRvBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int position) {
                Log.e("tablearn","onItemClick mCurrentPosition: "+currentPosition+" position: "+position);
                Log.e("tablearn","onItemClick position: "+position);
                // Tapping the item that is already current does nothing. A different item updates
                // currentPosition, reports it and hides the panel, but playback and the highlight
                // stay as they were.
                if (currentPosition!=position){
                    currentPosition=position;
                    //自己回调用于切换视频

                    if (mOnSelectVideoChangeListener!=null)mOnSelectVideoChangeListener.onSelect(currentPosition);
                    videoListLayout.setVisibility(View.INVISIBLE);
                }

            }
        });

    }

    @Override
    public void setScreenNormal() {
        Log.e("tablearn","setScreenNormal: "+mOnSelectVideoChangeListener);
        if (mOnSelectVideoChangeListener!=null) mOnSelectVideoChangeListener.obBack();

    }

    @Override
    public void gotoNormalScreen() {
        // In normal screen the title and the menu button are hidden, and gotoFullscreen shows both
        // again.
        super.gotoNormalScreen();
        titleTextView.setVisibility(INVISIBLE);
        menuBtnLayout.setVisibility(GONE);
        batteryTimeLayout.setVisibility(GONE);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        titleTextView.setVisibility(VISIBLE);
        menuBtnLayout.setVisibility(VISIBLE);
        batteryTimeLayout.setVisibility(GONE);

    }


    /**
     * Sets the phone text, places it at the right screen edge (translationX equal to the screen
     * width in pixels) and moves it to -200 px over 10000 ms at constant speed. onAnimationEnd
     * then calls this method again. Each call installs a new listener on the view's single
     * animator.
     */
    private void startMarquee() {
        marqueeTextView.setText(phone);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mScreenWidth  = dm.widthPixels ;
        marqueeTextView.setTranslationX(mScreenWidth);
        marqueeTextView.animate().translationX(-200)
                .setDuration(10000)
                .setInterpolator(new LinearInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        marqueeTextView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        startMarquee(); // 无限循环，动画结束后重新启动动画
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) { }

                    @Override
                    public void onAnimationRepeat(Animator animator) { }
                });
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();

        Log.e("tablearn","setScreenFullscreen: "+mOnSelectVideoChangeListener);
        // 无限循环滚动显示
        startMarquee();
        batteryTimeLayout.setVisibility(GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            speedTextView.setVisibility(View.GONE);
        }
        // The first fullscreen for a data source stores index 2 (1.0x) in objects; later calls
        // read back the stored index. For example, a stored 4 shows "1.5X", while 2 shows the
        // plain speed label.
        if (jzDataSource.objects == null) {
            // 默认1.0倍速
            jzDataSource.objects=new Object[]{2};
            speedIndex = 2;

        }else {
            speedIndex = (int) jzDataSource.objects[0];
        }

        if (speedIndex == 2) {
            speedTextView.setText("倍速");
        }else {
            speedTextView.setText(getSpeedValue(speedIndex)+"X");
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Steps the index up and wraps from 6 back to 0 (0.5x). For example, index 2 becomes 3, so
        // playback runs at 1.25x and the label reads "1.25X". The new index is written to
        // objects[0] for the next setScreenFullscreen.
        if (i == R.id.tv_speed) {
            if (speedIndex == 6) {
                speedIndex = 0;
            }else {
                speedIndex++;
            }

            mediaInterface.setSpeed(getSpeedValue(speedIndex));


            speedTextView.setText(getSpeedValue(speedIndex)+"X");

            // 记录当前倍速下标
            jzDataSource.objects[0] = speedIndex;
        }
    }


    @Override
    public void onStateAutoComplete() {
        Log.e("tabLearn","onStateAutoComplete: ");

    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.e("tabLearn","onStatePause: ");


    }

    @Override
    public void onCompletion() {
        Log.e("tabLearn","onCompletion: ");

        if (mOnVideoProgressChangeListener!=null) mOnVideoProgressChangeListener.onComplete();

    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();


    }

    private OnVideoProgressChangeListener mOnVideoProgressChangeListener;

    public void setOnProgressChangeListener(OnVideoProgressChangeListener onProgressChangeListener) {
        mOnVideoProgressChangeListener = onProgressChangeListener;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        // The base class updates its own progress UI first, then every tick is passed on
        // unchanged.
        super.onProgress(progress, position, duration);

        if(mOnVideoProgressChangeListener!=null) mOnVideoProgressChangeListener.onProgressChange(progress,position,duration);

    }

    /**
     * Told the seek bar's progress (0-100) when the user lets go of it after dragging.
     */
    public interface OnSeekbarVideoChangeListener {
        void onSeekbarChange(int progress);
    }

    private OnSeekbarVideoChangeListener mOnSeekbarVideoChangeListener;

    public void setOnSeekbarVideoChangeListener(OnSeekbarVideoChangeListener onSeekbarVideoChangeListener) {
        mOnSeekbarVideoChangeListener = onSeekbarVideoChangeListener;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // After the base class handles the release, the seek bar's final progress is passed on.
        super.onStopTrackingTouch(seekBar);
        if (mOnSeekbarVideoChangeListener != null) mOnSeekbarVideoChangeListener.onSeekbarChange(seekBar.getProgress());
    }

    /**
     * Maps 0..6 to 0.5..2.0 in 0.25 steps; any other index returns 0f.
     */
    private float getSpeedValue(int index) {
        float speed = 0f;
        if (index == 0) {
            speed = 0.5f;
        }else if (index == 1) {
            speed = 0.75f;
        }else if (index == 2) {
            speed = 1.0f;
        }else if (index == 3) {
            speed = 1.25f;
        }else if (index == 4) {
            speed = 1.5f;
        }else if (index == 5) {
            speed = 1.75f;
        }else if (index == 6) {
            speed = 2.0f;
        }
        return speed;
    }

    public void setPhone(String phone){
        this.phone=phone;
    }

    /*
    设置视频列表
     */
    public void setVideoList(List<CommonVideoEntity> videoList,String type){
        // The items are copied into this view's own list, so later changes to the caller's list do
        // not affect it. The entries are the same objects, though, so setSelected and setUrl calls
        // reach the caller's items. The label and adapter are rebuilt using the currentPosition
        // kept from before.
        this.videoList.clear();
        this.videoList.addAll(videoList);
        videoType = type;

        setLlMenuName(currentPosition);

        switchVideoAdapter=new SwitchVideoAdapter(BaseApplication.getContext(), this.videoList,videoType);
        recyclerView.setAdapter(switchVideoAdapter);
    }

    /**
     * Labels are numbered from 1: position 0 with the REPLAY type gives "课程回放1". Any type not
     * matched falls back to "第N集".
     */
    public void setLlMenuName(int position){
        currentPosition=position;
        if (videoType.equals(VideoPlayEnum.REPLAY.getType()))
            {
                menuNameTextView.setText("课程回放"+(currentPosition+1));
        } else if (videoType.equals(VideoPlayEnum.AFTER_CLASS_EXPLAIN.getType())) {
            menuNameTextView.setText("第"+(currentPosition+1)+"题");
        }else if (videoType.equals(VideoPlayEnum.PREVIEW.getType())){
            menuNameTextView.setText("课前预习"+(currentPosition+1));
        }  else{
            menuNameTextView.setText("第"+(currentPosition+1)+"集");
        }
    }

    /**
     * 刷新选集数据
     */
    public void refreshCurrent(int CurrentPosition){
        currentPosition =CurrentPosition;
        Log.e("tablearn","refreshCurrent mCurrentPosition: "+currentPosition);
        Log.e("tablearn","refreshCurrent name: "+videoList.get(currentPosition).getName());
        //设置当前选中的位置
        setLlMenuName(currentPosition);
        for (int i = 0; i < videoList.size(); i++) {
            CommonVideoEntity commonVideoEntity = videoList.get(i);

            if (CurrentPosition==i){
                commonVideoEntity.setSelected(true);
            }else {
                    commonVideoEntity.setSelected(false);
            }

        }
        for (int i = 0; i < videoList.size(); i++) {

            CommonVideoEntity commonVideoEntity = videoList.get(i);



        }

        titleTextView.setText(videoList.get(currentPosition).getName());
        titleTextView.setVisibility(View.VISIBLE);
        switchVideoAdapter.notifyDataSetChanged();


    }

    /**
     * 根据index 刷新位置对应的url
     */
    public void refreshVideoUrl(CommonVideoEntity commonVideoEntity, int position){

        Log.e("tablearn","refreshVideoUrl position: "+position);

        for (int i = 0; i < videoList.size(); i++) {
            CommonVideoEntity commonVideoEntity1 = videoList.get(i);
            if (position==i){
            commonVideoEntity1.setUrl(commonVideoEntity.getUrl());
            }

        }
        switchVideoAdapter.notifyDataSetChanged();

    }


    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);

        titleTextView.setVisibility(INVISIBLE);
        menuBtnLayout.setVisibility(VISIBLE);
        batteryTimeLayout.setVisibility(GONE);
    }

    public void updateBottomStartImage() {
        // Playing shows the pause icon. Error and auto-complete leave the current icon in place,
        // and every other state shows the play icon.
        if (state == STATE_PLAYING) {
            startPauseImageView.setImageResource(R.drawable.vido_pause_play_icon_2);
        } else if (state != STATE_ERROR && state != STATE_AUTO_COMPLETE) {
            startPauseImageView.setImageResource(R.drawable.vido_start_play_icon_2);
        }
    }

}
