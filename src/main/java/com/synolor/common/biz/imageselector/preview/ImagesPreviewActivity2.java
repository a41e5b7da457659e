/*
 * Full-screen pager that previews a list of image paths, one page per path. start packs the list,
 * start index and display flags into the Intent; initData reads them back, preferring the saved
 * position after recreation, and clamps the index. onCreate then builds an ImagePagerAdapter whose
 * pages are PictureFragment instances, one for each path. Taps reported back through onImageClick
 * either close the screen or toggle the title bar and the fullscreen flag, and page changes keep
 * the "n/total" title in step when showPageNum is set.
 */
package com.synolor.common.biz.imageselector.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synolor.common.R;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.common.widget.viewpager.ExtendedViewPager;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.DisplayUtil;

import java.util.ArrayList;

public class ImagesPreviewActivity2 extends CommonActivity implements View.OnClickListener,PictureFragment.ImageClickListener {
    public View rootView;
    public LImageRImageTitle titleBar;
    public ExtendedViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public View titleLayout;

    public ArrayList<String> pathList = new ArrayList<>();
    public int currentPos;
    public boolean isLocal;
    public boolean showPageNum;
    /**
     * When true, onCreate turns the root background white and the flag is passed on to each
     * PictureFragment.
     */
    public boolean isFromTimu;//用于区分精讲班详情的展示图时,背景切换为白色

    /**
     * Uses the same "initPos" key that onSaveInstanceState writes, so initData reads the start
     * index and the saved index under one name. The enter animation is applied only when context
     * is an Activity, because overridePendingTransition needs one, and the caller is given no exit
     * animation.
     */
    public static void start(Context context, ArrayList<String> pathList, int initPos, boolean isLocal, boolean showPageNum, boolean isFromTimu) {
        Intent intent = new Intent(context, ImagesPreviewActivity2.class);
        intent.putExtra("pathList", pathList);
        intent.putExtra("initPos", initPos);
        intent.putExtra("isLocal", isLocal);
        intent.putExtra("showPageNum", showPageNum);
        intent.putExtra("isFromTimu", isFromTimu);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.big_picture_in, 0);
        }
    }

    /**
     * Sets FLAG_FULLSCREEN to hide the status bar and fades the title layout out; onImageClick
     * picks between this and showBars by whether titleLayout is VISIBLE.
     */
    public final void hideBars() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AnimationUtil.fadeOut(this, titleLayout);
    }

    public final void showBars() {
        // Clearing FLAG_FULLSCREEN brings the status bar back, while
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN keeps the content laid out beneath it, so the page does
        // not shift when the bars toggle.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        AnimationUtil.fadeIn(this, titleLayout);
    }

    @Override
    public void finish(){
        // Closing from the back arrow or from a failed image both pass through here, so the
        // big_picture_out exit animation matches the enter animation set in start.
        super.finish();
        overridePendingTransition(0, R.anim.big_picture_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images_preview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pathList = intent.getStringArrayListExtra("pathList");
        isLocal = intent.getBooleanExtra("isLocal", false);
        showPageNum = intent.getBooleanExtra("showPageNum", false);
        isFromTimu = intent.getBooleanExtra("isFromTimu", false);
        // After recreation the saved index wins over the Intent's, so the user comes back to the
        // page they were viewing.
        if (savedInstanceState == null) {
            currentPos = intent.getIntExtra("initPos", 0);
        } else {
            currentPos = savedInstanceState.getInt("initPos", 0);
        }
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        // Resets stray indexes to 0. For example, initPos 5 with 3 paths becomes 0, as does the -1
        // that onSaveInstanceState stores for an empty list.
        if (currentPos < 0 || currentPos >= pathList.size()) {
            currentPos = 0;
        }
    }

    @Override
    public void initializeViews() {
        rootView = findViewById(R.id.activityRootView);
        titleLayout = findViewById(R.id.titleLayout);
        titleBar = findViewById(R.id.lImageRImageTitle);
        viewPager = findViewById(R.id.viewpager);
    }

    @Override
    public void onClick(View v) {
        if (v == titleBar.getLeftImageView()) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // rootView, viewPager and currentPos are read only after super.onCreate, so they must be
        // set by the time it returns.
        super.onCreate(savedInstanceState);
        showBars();
        if(isFromTimu){
            rootView.setBackgroundColor(Color.WHITE);
        }
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With an empty list getCount is 0, so no page is selected and the title is left unset.
        if (currentPos >= 0 && currentPos < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(currentPos, false);
            updateTitle(currentPos);
        }
    }

    @Override
    protected void reportCutoutInsets(int safeInsetLeft, int safeInsetTop, int safeInsetRight, int safeInsetBottom) {
        super.reportCutoutInsets(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom);
        // The top padding uses the status bar height rather than the reported cutout insets, so
        // the title sits below the status bar that showBars keeps over the content.
        int statusHeight = DisplayUtil.getStatusBarHeight(this);
        titleLayout.setPadding(0, statusHeight, 0, 0);
    }

    @Override
    public void onImageClick(boolean isLoadFailed) {
        // Tapping a page whose image failed to load closes the preview; otherwise each tap toggles
        // the bars.
        if(isLoadFailed){
            finish();
        }else {
            if (titleLayout.getVisibility() == View.VISIBLE) {
                hideBars();
            }else {
                showBars();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's live position under the key initData reads. -1 marks an empty list
        // and is turned back into 0 on restore.
        outState.putInt("initPos", pathList == null || pathList.isEmpty() ? -1 : viewPager.getCurrentItem());
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTitle(position);
            }
        });
    }

    @Override
    public String getLogTag() {
        return "ImagesPreviewActivity";
    }

    public boolean hasFragment() {
        return true;
    }

    public final void updateTitle(int position) {
        if (showPageNum) {
            // position is zero-based, so the third of five images shows "3/5".
            String pageStr = (position + 1) + "/" + pathList.size();
            titleBar.setTitle(pageStr);
        }
    }

    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if(pathList == null){
                return 0;
            }
            return pathList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page whenever the adapter
            // reports a change, instead of keeping stale fragments.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page gets its path plus the activity-wide isFromTimu and isLocal flags. The
            // pager asks only for positions below getCount, so the list lookup stays in range.
            return PictureFragment.newInstance(pathList.get(position),isFromTimu,isLocal);
        }
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }
}
