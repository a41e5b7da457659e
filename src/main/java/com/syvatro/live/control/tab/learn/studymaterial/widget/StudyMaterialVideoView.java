/*
 * Plays a list of study-material videos in a JzvdStd-based player that switches between a rounded
 * half-screen card and a full-display layout by resizing its own inner layouts. setFullScreentPlay
 * copies the list, attaches this view to the activity's decor view, starts the given video and
 * wires three tabs that pick indices 0 to 2. playCurrentVideo then loads whatever currentIndex
 * points at. When a video ends, onStateAutoComplete advances currentIndex and, while it stays in
 * range, syncs the list's selection flags, the tab colors and playback. setFullscreen and
 * setNormalscreen each set isFullscreen and the corner radius that dispatchDraw clips to.
 */
package com.syvatro.live.control.tab.learn.studymaterial.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.synolor.common.network.bean.response.gf.InformationNumResp;
import com.synolor.common.util.FileUrlUtils;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.studymaterial.adapter.SwitchStudyMaterialAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 配套资料视频播放布局
 * */
public class StudyMaterialVideoView extends JzvdStd {

    public ImageView previewVideoBg;

    /**
     * contentLayout is resized between the display size and 500x315 dp; contentLayout2 only has
     * its margins changed.
     */
    public RelativeLayout contentLayout;
    public RelativeLayout contentLayout2;
    public ImageView backButton;
    public View blackView;
    public ImageView viewportBg;
    public ImageView fullscreenButton;

    /**
     * Decides which way the fullscreen2 button toggles; setFullscreen and setNormalscreen set it
     * as their last step.
     */
    public boolean isFullscreen = false;//记录全屏状态

    /**
     * Receives back-button presses; while null those presses do nothing here.
     */
    public StudyMaterialVideoView.OnClickListener listener;

    //底部布局
    public RecyclerView videoRecyclerView;
    public ImageView startPauseButton;
    public TextView tabOneView;
    public TextView tabTwoView;
    public TextView tabThreeView;
    public SwitchStudyMaterialAdapter adapter;

    /**
     * Kept for the system-UI, orientation and window-metrics calls and for finding the activity
     * whose decor view hosts this player.
     */
    public Context hostContext;

    public StudyMaterialVideoView(Context context) {
        super(context);

        hostContext = context;
    }

    public StudyMaterialVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        hostContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.study_material_video_view;
    }

    @Override
    public void init(Context context) {
        // super.init has to run first so the views of getLayoutId are in place for the lookups
        // below.
        super.init(context);

        previewVideoBg = (ImageView)findViewById(R.id.preview_video_bg);//预览背景图

        contentLayout = (RelativeLayout)findViewById(R.id.rl_contet_layout);//视频播放区域整体布局
        contentLayout2 = (RelativeLayout)findViewById(R.id.rl_contet_layout2);

        viewportBg = (ImageView)findViewById(R.id.iv_viewport_bg);//视频播放区域预览背景和视频播放控制条背景布局
        blackView = (View)findViewById(R.id.view_black);//视频播放控制条播放（显示）区域下面
        backButton = (ImageView)findViewById(R.id.iv_back_new);//切回返回按钮
        fullscreenButton = (ImageView)findViewById(R.id.fullscreen2);//切全屏按钮

        videoRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);//底部多视频切换列表
        startPauseButton = (ImageView) findViewById(R.id.iv_start_and_pause);//播放暂定按钮
        tabOneView = (TextView)findViewById(R.id.tv1);//第一页切换
        tabTwoView = (TextView)findViewById(R.id.tv2);//第二页切换
        tabThreeView = (TextView)findViewById(R.id.tv3);//第三页切换

        // The player itself is the click handler; onClick routes these ids after the base
        // handling.
        fullscreenButton.setOnClickListener(this);//全屏按钮单独添加监听器
        backButton.setOnClickListener(this);//返回按钮单独添加监听器
        startPauseButton.setOnClickListener(this);//播放暂定按钮添加监听器
    }


    @Override
    public void clickBack() {
        // Back is turned into shrinking to half-screen; the view stays attached and playback is
        // left as it is.
        setNormalscreen();//返回时切回半屏
    }

    public int getCenterPlayBtnImage() {
        return R.drawable.vido_start_center_play_icon_2;
    }

    public static void startFullscreenDirectly2(Context context, Class _class,
                                               String url, String title, List<InformationNumResp> videoList) {
        new SwitchStudyMaterialAdapter(BaseApplication.getContext(), videoList);
        startFullscreenDirectly2(context, _class, new JZDataSource(url, title));
    }

    /**
     * Builds a player of the given class through its one-argument Context constructor, so that
     * class must have one, covers the decor view with it and starts playback. If lookup,
     * construction or adding throws, the stack trace is printed and nothing further happens.
     */
    public static void startFullscreenDirectly2(Context context, Class jzvdStdClass, JZDataSource jzDataSource) {
        JZUtils.hideStatusBar(context);
        JZUtils.setRequestedOrientation(context, Jzvd.FULLSCREEN_ORIENTATION);
        JZUtils.hideSystemUI(context);
        ViewGroup vp = (ViewGroup) JZUtils.scanForActivity(context).getWindow().getDecorView();
        try {
            Jzvd jzvd = (Jzvd) jzvdStdClass.getConstructor(Context.class).newInstance(context);
            vp.addView(jzvd, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            jzvd.setUp(jzDataSource, 1);
            jzvd.startVideo();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Corner radius the view is clipped to, 0 for square corners.
     */
    private int radius;

    /**
     * invalidate makes the next dispatchDraw use the new radius.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * Clipping before super.dispatchDraw makes the children, video surface included, keep the
     * rounded shape.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With radius 0, as set by setFullscreen, no clipping happens; a positive radius clips to
        // a rounded rectangle of the measured size.
        if (radius > 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Index into videoList; tab clicks set 0 to 2 and each finished video adds one, so after the
     * last video it is left at the list size.
     */
    public int currentIndex = 0;
    /**
     * Filled by copying in setFullScreentPlay; its items are the caller's objects, so setCurrent
     * changes are seen by the caller too.
     */
    public List<InformationNumResp> videoList = new ArrayList<>();
    /**
     * Builds a data source from the entry at currentIndex, using the first detail's file URL as
     * resolved by FileUrlUtils and the entry's name as title. Entries whose details are null are
     * skipped and the player keeps what it had. currentIndex must lie inside videoList or get
     * throws.
     */
    public final void playCurrentVideo(){
        InformationNumResp resp = videoList.get(currentIndex);
        if(resp.getInformationNumDetails() != null){
            String url = FileUrlUtils.getFileUrl(resp.getInformationNumDetails().get(0).getFileUrl());
            String title =  resp.getInformationNumName();
            JZDataSource dataSource =  new JZDataSource(url, title);
            Log.e("studymaterial", "playChangeUrl mCurrentPosition: "+ currentIndex);
            this.jzDataSource = dataSource;
            // Cleared so no earlier seek target carries over and the new video starts from its
            // beginning.
            this.seekToInAdvance = 0;
            this.state = 2;
            setUp(dataSource, 1);
            startVideo();
            titleTextView.setText(title);
        }
    }


    @Override
    public void onClick(View v) {
        // Base handling runs first; the three ids below exist only in this layout.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fullscreen2) {
            if(isFullscreen){
                setNormalscreen();
            }else{
                setFullscreen();
            }
        }else if (i == R.id.iv_back_new) {
            if(listener != null){
                listener.onBack();
            }
        }else if(i == R.id.iv_start_and_pause){ //启动或暂停
            // clickStart is the base player's start/pause toggle; the button icon follows through
            // updateStartImage.
            clickStart();
        }
    }



    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        Log.e("studymaterial", "onSeekComplete: ");
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.e("studymaterial", "onStateAutoComplete: ");
        // Example with three videos: finishing index 1 moves to 2 and plays it; finishing index 2
        // moves to 3, the check fails and nothing more plays until a tab resets the index.
        currentIndex ++;
        if(currentIndex <= videoList.size()-1){
            refreshAdapterSelection();
            refreshTabColors();
            playCurrentVideo();
        }
    }

    /**
     * Only three tabs exist, so an index of 3 or more leaves all of them black.
     */
    private void refreshTabColors() {
        tabOneView.setTextColor(currentIndex == 0 ? Color.RED : Color.BLACK);
        tabTwoView.setTextColor(currentIndex == 1 ? Color.RED : Color.BLACK);
        tabThreeView.setTextColor(currentIndex == 2 ? Color.RED : Color.BLACK);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Log.e("studymaterial", "onStatePlaying: ");
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Log.e("studymaterial", "onStatePreparing: ");
    }

    /**
     * The served player has no bottom start image of its own; it refreshes its start image on
     * every state change, so the start/pause button follows from there.
     */
    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Null while the base constructor is still running, before init finds the view.
        if (startPauseButton != null) {
            updateBottomStartImage();
        }
    }

    public void updateBottomStartImage() {
        // State 5 shows the pause icon, states 7 and 8 leave the icon unchanged, and every other
        // state shows the start icon.
        if (state == 5) {
            startPauseButton.setImageResource(R.drawable.vido_pause_play_icon_2);
        } else if (state != 8 && state != 7) {
            //出错或播放完成时保持原图标
            startPauseButton.setImageResource(R.drawable.vido_start_play_icon_2);
        }
    }

    //重新刷新列表选择数据
    public final void refreshAdapterSelection(){
        // Exactly one item is flagged current when currentIndex is in range, none when it has run
        // past the end.
        for(int k = 0; k < videoList.size(); k++){
            if(k == currentIndex){
                videoList.get(k).setCurrent(true);
            }else{
                videoList.get(k).setCurrent(false);
            }
        }
        //强制在主线程刷新UI
        post(new Runnable() {
            @Override
            public void run() {
                // The adapter is only notified when one has been assigned to the field.
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setFullScreentPlay(String url, String title, List<InformationNumResp> videoList, int currentIndex){
        // Not checked against the list here; the first video comes from url and title, and the
        // index matters only for later tab and auto-advance steps.
        this.currentIndex = currentIndex;

        // Clear then addAll replaces the contents, so later changes to the caller's list object do
        // not alter which entries this view plays.
        this.videoList.clear();
        this.videoList.addAll(videoList);

        // The same system-UI steps as the static helper, but applied for this existing view.
        JZUtils.hideStatusBar(hostContext);
        JZUtils.setRequestedOrientation(hostContext, Jzvd.FULLSCREEN_ORIENTATION);
        JZUtils.hideSystemUI(hostContext);

        //添加动态大屏时要更改播放按钮尺寸参数
        changeStartButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_normal));

        JZDataSource dataSource = new JZDataSource(url, title);

        ViewGroup decorView = (ViewGroup) JZUtils.scanForActivity(hostContext).getWindow().getDecorView();
        try {
            // If this view already has a parent, addView throws IllegalStateException; it is
            // caught below and the tab listeners are still wired.
            decorView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //播放配套jzdatasource是新建的相同地址对象
            this.setUp(dataSource, 1);
            startVideo();
            titleTextView.setText(title);//设置标题
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each call replaces the listeners set by an earlier call.
        tabOneView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                tabOneView.setTextColor(Color.RED);
                tabTwoView.setTextColor(Color.BLACK);
                tabThreeView.setTextColor(Color.BLACK);

                StudyMaterialVideoView.this.currentIndex = 0;
                playCurrentVideo();
            }
        });
        tabTwoView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Inside these listeners videoList is the method parameter, which shadows the
                // field but holds the same entries. Example: with two videos tab three does
                // nothing; with one video tabs two and three both do nothing.
                if (videoList.size() <= 1) {
                    return;
                }
                tabOneView.setTextColor(Color.BLACK);
                tabTwoView.setTextColor(Color.RED);
                tabThreeView.setTextColor(Color.BLACK);

                StudyMaterialVideoView.this.currentIndex = 1;
                playCurrentVideo();
            }
        });
        tabThreeView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (videoList.size() <= 2) {
                    return;
                }
                tabOneView.setTextColor(Color.BLACK);
                tabTwoView.setTextColor(Color.BLACK);
                tabThreeView.setTextColor(Color.RED);

                StudyMaterialVideoView.this.currentIndex = 2;
                playCurrentVideo();
            }
        });
    }

    /**放大布局实现全屏*/
    public void setFullscreen(){
        // Hides the half-screen decorations and shows the black strip and top bar before resizing.
        previewVideoBg.setVisibility(View.GONE);
        viewportBg.setVisibility(View.GONE);//底部蒙版
        videoRecyclerView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);//切回按钮
        blackView.setVisibility(View.VISIBLE);//底部控制条显示蒙版
        topContainer.setVisibility(View.VISIBLE);//播放上方可见
        // Radius 0 turns clipping off in dispatchDraw.
        setRadius(DisplayUtil.dp2px(BaseApplication.getContext(),0));

        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();

        // Uses the default display's metrics, so a 1920x1080 display gives contentLayout 1920x1080
        // pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        layoutParams.width = width;
        layoutParams.height = height;
        contentLayout.setLayoutParams(layoutParams);

        // Re-reads the same params object as margins; this cast needs contentLayout's parent to
        // supply margin-capable params, or it throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        layoutParams2.topMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        layoutParams2.leftMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        layoutParams2.bottomMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        layoutParams2.rightMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        contentLayout.setLayoutParams(layoutParams2);


        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) contentLayout2.getLayoutParams();
        layoutParams3.topMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        layoutParams3.leftMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        layoutParams3.bottomMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        layoutParams3.rightMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        contentLayout2.setLayoutParams(layoutParams3);

        //左上角返回箭头显示（区域扩大）View可见性的控制,调整线型布局尺寸
        ViewGroup.LayoutParams layoutParamsM = topContainer.getLayoutParams();
        // Gives the top bar with the back arrow a fixed 48 dp height in full screen.
        layoutParamsM.height = DisplayUtil.dp2px(BaseApplication.getContext(),48);
        topContainer.setLayoutParams(layoutParamsM);

        isFullscreen = true;
    }

    /**缩小布局实现半屏*/
    public void setNormalscreen(){
        previewVideoBg.setVisibility(View.VISIBLE);
        viewportBg.setVisibility(View.VISIBLE);//底部蒙版
        blackView.setVisibility(View.GONE);//底部控制条不显示蒙版
        videoRecyclerView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);//切回按钮

        //左上角返回箭头不见（区域缩小）View可见性的控制,调整线型布局尺寸
        topContainer.setVisibility(View.GONE);

        // Rounded 20 dp corners for the half-screen card, applied through dispatchDraw.
        setRadius(DisplayUtil.dp2px(BaseApplication.getContext(),20));


        //要缩小的布局尺寸
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // The card is 500x315 dp, and the 220 dp right margin below leaves room beside it.
        int width = DisplayUtil.dp2px(BaseApplication.getContext(),500);
        int height = DisplayUtil.dp2px(BaseApplication.getContext(),315);
        layoutParams.width = width;
        layoutParams.height = height;
        contentLayout.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        layoutParams2.topMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        layoutParams2.leftMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        layoutParams2.bottomMargin = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        layoutParams2.rightMargin = DisplayUtil.dp2px(BaseApplication.getContext(),220);
        contentLayout.setLayoutParams(layoutParams2);


        //全屏时看不到的视图
        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) contentLayout2.getLayoutParams();
        // Insets the inner layout inside the card; setFullscreen sets all four margins to 0.
        layoutParams3.topMargin = DisplayUtil.dp2px(BaseApplication.getContext(),18);
        layoutParams3.leftMargin = DisplayUtil.dp2px(BaseApplication.getContext(),20);
        layoutParams3.bottomMargin = DisplayUtil.dp2px(BaseApplication.getContext(),40);
        layoutParams3.rightMargin = DisplayUtil.dp2px(BaseApplication.getContext(),20);
        contentLayout2.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParamsM = topContainer.getLayoutParams();
        // Collapses the top bar to 0 height in addition to hiding it, so it takes no space.
        layoutParamsM.height = DisplayUtil.dp2px(BaseApplication.getContext(),0);
        topContainer.setLayoutParams(layoutParamsM);

        isFullscreen = false;
    }

    /**设置监听器*/
    public void setOnClickListener(StudyMaterialVideoView.OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        /**
         * Called when the iv_back_new button is pressed.
         */
        void onBack();
        void onChangePlay(int position);//播放列表选择监听
    }
}
