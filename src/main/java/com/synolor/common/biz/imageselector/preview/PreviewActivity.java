/*
 * Lets the user page through candidate images and tick or untick each one, within an optional
 * limit, and then returns the selection to the caller. startForResult passes the paths, the
 * current selection, the limit, the start page and whether an empty selection may be confirmed.
 * initData reads these values and restores any saved selection and page. Toggle taps edit
 * selectList, and updateViews redraws the counter, the finish button and the tick icon after each
 * change and each swipe. Back and the back button return the selection with RESULT_CANCELED, and
 * the finish button returns it with RESULT_OK.
 */
package com.synolor.common.biz.imageselector.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.AnimRes;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.viewpager.ExtendedViewPager;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;

import java.util.ArrayList;

/**
 * @desc 图片预览
 */

public class PreviewActivity extends CommonActivity implements View.OnClickListener, PictureFragment.ImageClickListener {
    private ExtendedViewPager viewPager;
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Paths currently selected; the list survives recreation through KEY_SELECTED_LIST and goes
     * back to the caller on back and on both buttons.
     */
    private ArrayList<String> selectList = new ArrayList<>();

    private View titleBarLayout;

    private View backLayout;
    private TextView titleText;
    private ImageView toggleImage;

    private View footerLayout;
    private TextView finishText;

    /**
     * Selection limit, 20 when the extra is absent; zero or a negative value disables the limit
     * check in onClick.
     */
    private int maxCount;
    private int initPos;
    /**
     * When true, the finish button stays enabled even with nothing selected.
     */
    private boolean canEmptyChoice;

    /**
     * Key for the selection, used both in the result Intent and in onSaveInstanceState.
     */
    public static final String KEY_SELECTED_LIST = "select_list";


    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_preview;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    public static void startForResult(Activity activity, int requestCode,
                                      ArrayList<String> pathList,
                                      ArrayList<String> selectList,
                                      int maxCount, int initPos, boolean canEmptyChoice) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("path_list", pathList);
        intent.putExtra("select_list", selectList);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("init_pos", initPos);
        intent.putExtra("can_empty_choice", canEmptyChoice);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(AnimRes.big_picture_in, 0);
    }

    private void enterFullScreen() {
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        ViewAnimUtils.fadeOut(this, titleBarLayout);
        ViewAnimUtils.fadeOut(this, footerLayout);
    }

    private void exitFullScreen() {
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        ViewAnimUtils.fadeIn(this, titleBarLayout);
        ViewAnimUtils.fadeIn(this, footerLayout);
    }

    @Override
    protected String getLogTag() {
        return "PreviewActivity";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pathList = intent.getStringArrayListExtra("path_list");
        selectList = intent.getStringArrayListExtra("select_list");
        maxCount = intent.getIntExtra("max_count", 20);
        initPos = intent.getIntExtra("init_pos", 0);
        canEmptyChoice = intent.getBooleanExtra("can_empty_choice", false);
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        // Saved state, when present, replaces the selection and the start page from the Intent, so
        // edits made before recreation are kept.
        restoreInstanceState(savedInstanceState);
    }

    @Override
    public void initializeViews() {
        viewPager = (ExtendedViewPager) findViewById(ViewIds.viewpager);
        titleBarLayout = findViewById(ViewIds.title_bar_layout);
        backLayout = findViewById(ViewIds.title_back_layout);
        titleText = (TextView) findViewById(ViewIds.title_title_text);
        toggleImage = (ImageView) findViewById(ViewIds.toggle_imageview);
        footerLayout = findViewById(ViewIds.footer_layout);
        finishText = (TextView) findViewById(ViewIds.finish_textview);
    }

    @Override
    public void onBackPressed() {
        // System back returns the selection as cancelled instead of simply finishing, so the
        // caller still receives the list.
        finishWithResult(false);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == backLayout) {
            finishWithResult(false);
        } else if (v == finishText) {
            finishWithResult(true);
        } else if (v == toggleImage) {
            // The selection is matched by path with indexOf, so a path already in the list is
            // removed and any other path is added.
            String path = pathList.get(viewPager.getCurrentItem());
            int index = selectList.indexOf(path);
            if (index < 0) {
                // Adding is refused at the limit: with maxCount 3 and three paths already
                // selected, tapping a fourth shows the max-count toast and leaves the list and the
                // views unchanged.
                if (maxCount > 0 && selectList.size() >= maxCount) {
                    ToastUtils.showToastWithDefaultOffset(this, getString(StringResources.album_select_max_count_tips, maxCount), null, 0, 1);
                    return;
                } else {
                    selectList.add(path);
                }
            } else {
                selectList.remove(path);
            }
            // Redraws the current page so the tick icon, the counter and the finish button reflect
            // the edit.
            updateViews(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // viewPager, the views used by updateViews and initPos must be set by initData and
        // initializeViews by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        this.exitFullScreen();
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // An empty list or an out-of-range start page leaves the pager at its first page with no
        // views updated.
        if (initPos >= 0 && initPos < adapter.getCount()) {
            viewPager.setCurrentItem(initPos, false);
            updateViews(initPos);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(KEY_SELECTED_LIST, selectList);
        // The current page is saved under the Intent's key, so restoreInstanceState reads it back
        // as initPos.
        outState.putInt("init_pos", viewPager.getCurrentItem());
    }

    @Override
    public void onImageClick(boolean loadFailed) {
        if (titleBarLayout.getVisibility() == View.VISIBLE) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    @Override
    public void setViewListeners() {
        backLayout.setOnClickListener(this);
        toggleImage.setOnClickListener(this);
        finishText.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new PreviewPageListener(this));

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, AnimRes.big_picture_out);
    }

    private class PreviewPagerAdapter extends FragmentStatePagerAdapter {

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (pathList == null) return 0;
            return pathList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Pages here are always treated as local files and shown with the dark icons.
            return PictureFragment.newInstance(pathList.get(position), false, true);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
            return POSITION_NONE;
        }

    }

    void updateViews(int position) {
        // Example: position 0 of 4 paths with 2 selected shows "1/4", a finish label formatted
        // with 2, an enabled button, and a tick state based on whether path 0 is in selectList.
        String text = (position + 1) + "/" + pathList.size();
        titleText.setText(text);
        int count = selectList.size();
        finishText.setText(String.format(getString(StringResources.album_finish), count));
        if (canEmptyChoice) {
            finishText.setEnabled(true);
        } else {
            finishText.setEnabled(count > 0);
        }
        String path = pathList.get(position);
        int index = selectList.indexOf(path);
        if (index < 0) {
            toggleImage.setImageResource(DrawableIds.album_toggle);
        } else {
            toggleImage.setImageResource(DrawableIds.album_toggle_s);
        }
    }

    private void finishWithResult(boolean chooseFinish) {
        Intent intent = new Intent();
        // The selection goes back with both result codes, so the caller can keep the list even
        // after a cancel.
        intent.putExtra(KEY_SELECTED_LIST, selectList);
        if (chooseFinish) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }

    @Override
    protected void reportCutoutInsets(int leftInset, int topInset, int rightInset, int bottomInset) {
        super.reportCutoutInsets(leftInset, topInset, rightInset, bottomInset);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // Pads the title bar by the status bar height, which keeps it below the status bar while
        // the window draws under it.
        titleBarLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    private void restoreInstanceState(Bundle savedState) {
        if (savedState != null) {
            // Replaces the Intent's selection with the saved one; onSaveInstanceState always
            // writes this key, so the list is restored whenever this activity saved state.
            selectList = savedState.getStringArrayList(KEY_SELECTED_LIST);
            initPos = savedState.getInt("init_pos", 0);
        }
    }
}
