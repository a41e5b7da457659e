/*
 * Shows a swipeable, read-only gallery of image paths passed in an Intent, one PictureFragment per
 * page. start packs the list, the start index and the display flags into extras, initData unpacks
 * and sanitizes them, and onCreate builds the pager adapter and jumps to the start page. A tap on
 * an image toggles the title bar and full-screen mode, or closes the screen if that image failed
 * to load. Page changes reach updatePageNum through ImagesPreviewPageListener, and the current
 * page survives recreation under the same key as the start index.
 */
package com.synolor.common.biz.imageselector.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.AnimRes;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.common.widget.viewpager.ExtendedViewPager;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;

import java.util.ArrayList;

/**
 * 图片预览
 */

public class ImagesPreviewActivity extends CommonActivity implements View.OnClickListener, PictureFragment.ImageClickListener {
    private LImageRImageTitle titleBar;

    private ExtendedViewPager viewPager;
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Index of the page to show first, kept within 0..pathList.size()-1 by initData, or 0 when the
     * list is empty.
     */
    private int currentIndex;
    private boolean showPageNum;
    private boolean isLocal;
    /**
     * When set, the root view gets a white background and the pages use the white loading and
     * failure icons.
     */
    private boolean fromTimu;
    private ImagesPreviewPagerAdapter adapter;

    private View titleLayout;
    private View rootView;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_images_preview;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    public static void start(Context context, ArrayList<String> pathList, int initPos, boolean isLocal, boolean showPageNum, boolean fromTimu) {
        Intent intent = new Intent(context, ImagesPreviewActivity.class);
        intent.putExtra("pathList", pathList);
        intent.putExtra("initPos", initPos);
        intent.putExtra("isLocal", isLocal);
        intent.putExtra("showPageNum", showPageNum);
        intent.putExtra("isFromTimu", fromTimu);
        context.startActivity(intent);
        // The opening animation is applied only when the caller is an Activity, because only an
        // Activity can override its transition.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).overridePendingTransition(com.synolor.common.AnimRes.big_picture_in, 0);
        }
    }

    private void enterFullScreen() {
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        ViewAnimUtils.fadeOut(this, titleLayout);
    }

    private void exitFullScreen() {
        this.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Laying out as if full screen keeps the content under the status bar, so the page does
        // not jump when the flag is cleared.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        ViewAnimUtils.fadeIn(this, titleLayout);
    }

    @Override
    protected String getLogTag() {
        return "ImagesPreviewActivity";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pathList = intent.getStringArrayListExtra("pathList");
        isLocal = intent.getBooleanExtra("isLocal", false);
        showPageNum = intent.getBooleanExtra("showPageNum", false);
        fromTimu = intent.getBooleanExtra("isFromTimu", false);
        // On recreation the saved page takes priority over the Intent's start position, so the
        // user stays on the page they were viewing.
        if (savedInstanceState == null) {
            currentIndex = intent.getIntExtra("initPos", 0);
        } else {
            currentIndex = savedInstanceState.getInt("initPos", 0);
        }
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        // Out-of-range values fall back to 0, including the -1 that onSaveInstanceState writes for
        // an empty list; for example, 3 paths and an index of 5 give 0.
        if (currentIndex < 0 || currentIndex >= pathList.size()) {
            currentIndex = 0;
        }
    }

    @Override
    public void initializeViews() {
        rootView = findViewById(ViewIds.activityRootView);
        titleLayout = findViewById(ViewIds.titleLayout);
        titleBar = (LImageRImageTitle) findViewById(ViewIds.lImageRImageTitle);
        viewPager = (ExtendedViewPager) findViewById(ViewIds.viewpager);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == titleBar.getLeftImageView()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields used below (rootView, viewPager, fromTimu, currentIndex) must already be set
        // by initData and initializeViews when super.onCreate returns.
        super.onCreate(savedInstanceState);
        this.exitFullScreen();
        if (fromTimu) {
            rootView.setBackgroundColor(Color.WHITE);
        }
        adapter = new ImagesPreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With an empty list the pager stays at 0 and no page number is written to the title.
        if (currentIndex >= 0 && currentIndex < adapter.getCount()) {
            viewPager.setCurrentItem(currentIndex, false);
            updatePageNum(currentIndex);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int position = pathList != null && !pathList.isEmpty() ? viewPager.getCurrentItem() : -1;
        outState.putInt("initPos", position);
    }

    @Override
    public void onImageClick(boolean loadFailed) {
        // A failed image has nothing to zoom, so a tap closes the preview; otherwise the title
        // bar's current visibility decides which way to toggle.
        if (loadFailed) {
            finish();
        } else if (titleLayout.getVisibility() == View.VISIBLE) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ImagesPreviewPageListener(this));

    }

    /**
     * Every close, including the back arrow and a tap on a failed image, plays the matching exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, AnimRes.big_picture_out);
    }

    private class ImagesPreviewPagerAdapter extends FragmentStatePagerAdapter {

        public ImagesPreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (pathList == null) return 0;
            return pathList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PictureFragment.newInstance(pathList.get(position), fromTimu, isLocal);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged instead of
            // reusing the existing fragments.
            return POSITION_NONE;
        }

    }

    final void updatePageNum(int position) {
        if (showPageNum) {
            // Pages are numbered from 1: position 2 of 5 paths reads "3/5".
            String text = (position + 1) + "/" + pathList.size();
            titleBar.setTitle(text);
        }
    }

    @Override
    protected void reportCutoutInsets(int leftInset, int topInset, int rightInset, int bottomInset) {
        super.reportCutoutInsets(leftInset, topInset, rightInset, bottomInset);
        // The title is padded by the status bar height rather than by the reported insets, which
        // keeps it below the status bar while the window draws under it.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        titleLayout.setPadding(0, statusBarHeight, 0, 0);
    }
}
