/*
 * Shows one big question that has sub-questions. Its stem is rendered as HTML in a WebView above a
 * ViewPager, which holds one WtTimuReviewSubSubFragment per entry of the timuInfoList argument.
 * The hosting WtTimuReviewActivity is the shared store: it supplies the stem, its audio and the
 * remembered sub-question index for this fragment's position, and it is told the new index on
 * every page change. The pager is built once the activity reports its data loaded. The stem is
 * rendered lazily by disposeLifecycleTasks, which child fragments also call after their detail
 * loads. A bus event can move the pager to a chosen sub-question.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.event.RxEvents.WtTikuSubSetCurrentItemEvent;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.common.util.AppLog;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedViewPager;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;

import java.util.ArrayList;

public class WtTimuReviewHasSubFragment extends CommonFragment {
    /**
     * Scroll duration handed to the pager's scroller for page changes.
     */
    private static final int FLING_SCROLL_DURATION = 350;

    /**
     * Index of this big question in the activity's list; it keys every activity lookup and the
     * current-item events.
     */
    private int position;
    private String subjectId;
    private String subjectName;
    private ArrayList<WtTimuInfo> timuInfoList;

    private View headerView;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private BaseWebView bigTimuWebView;
    private TextView pageIndicator;
    SubTimuPagerAdapter pagerAdapter;
    private FixedSpeedViewPager viewPager;

    /**
     * Set when the fragment is recreated from saved state. setupPager reads it once and clears it.
     */
    private boolean restoring;

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_timu_review_has_sub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        position = args.getInt("position");
        subjectId = args.getString("subjectId");
        subjectName = args.getString("subjectName");
        timuInfoList = args.getParcelableArrayList("wtTimuInfoList");
    }

    @Override
    public void initializeViews() {
        View view = getView();
        headerView = view.findViewById(R.id.header);
        scrollView = view.findViewById(R.id.scroll_view);
        contentLayout = view.findViewById(R.id.content_layout);
        pageIndicator = view.findViewById(R.id.page_indicator);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setScrollDuration(FLING_SCROLL_DURATION);
        // Keeps one page on each side of the current sub-question alive.
        viewPager.setOffscreenPageLimit(1);

        // The stem WebView is built in code and appended to contentLayout. It stays invisible
        // until disposeLifecycleTasks fills it.
        bigTimuWebView = new BaseWebView(getContext().getApplicationContext());
        ColorDrawable drawable = new ColorDrawable();
        bigTimuWebView.setBackground(drawable);
        // A transparent background colour and alpha 0 make the WebView transparent.
        bigTimuWebView.setBackgroundColor(Color.TRANSPARENT);
        bigTimuWebView.getBackground().setAlpha(0);
        contentLayout.addView(bigTimuWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bigTimuWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onInvisible() {
        if (bigTimuWebView != null) {
            // Audio playing in the stem is paused when the fragment leaves the screen.
            bigTimuWebView.pauseAudio2();
        }
        super.onInvisible();
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();

        subscribe(WtTikuSubSetCurrentItemEvent.class, event -> {
            if (!isAlive()) return;

            // Every fragment gets each WtTikuSubSetCurrentItemEvent, and only the one whose position matches
            // reacts. viewPager is null before initializeViews.
            if (event.getBigPosition() == position && viewPager != null) {
                viewPager.setCurrentItem(event.getSmallPosition(), event.isSmooth());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The flag is set before the superclass call and before setupPager, which is the step that
        // reads it.
        restoring = savedInstanceState != null;
        super.onActivityCreated(savedInstanceState);

        WtTimuReviewActivity activity = ((WtTimuReviewActivity)getActivity());
        // The pager is set up here only when the activity already has its data.
        if (activity != null && activity.isDataLoaded()) {
            setupPager();
        }
    }

    private void setupPager() {
        // This tries to render the stem before the adapter creates the child pages.
        disposeLifecycleTasks();

        pagerAdapter = new SubTimuPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        WtTimuReviewActivity activity = (WtTimuReviewActivity)getActivity();
        // The index reopens at the sub-question last recorded for this big question. Without an
        // activity it falls back to 0.
        int smallPos = activity != null ? activity.getCurrentSmallPosition(position) : 0;
        viewPager.setCurrentItem(smallPos, false);
        updatePageIndicator(smallPos);

        if (restoring) {
            restoring = false;
            // The task is posted to the pager's message queue, so it runs after the current setup
            // pass ends.
            viewPager.post(new HasSubScrollTask(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug(getLogTag(), "onCreate " + position);
    }

    @Override
    public void onDestroy() {
        AppLog.debug(getLogTag(), "onDestroy " + position);
        // The WebView reference is dropped so that disposeLifecycleTasks exits early from now on.
        bigTimuWebView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.debug(getLogTag(), "onDestroyView " + position);
        if (bigTimuWebView != null) {
            // The WebView is destroyed and contentLayout is cleared together with the views, so no
            // destroyed view stays attached.
            bigTimuWebView.destroyView();
            contentLayout.removeAllViews();
        }
        super.onDestroyView();
    }

    /**
     * Renders the stem at most once per WebView. It returns early when the WebView is gone or
     * already visible, when no activity is attached, or when the activity has no stem text for
     * this position.
     */
    public void disposeLifecycleTasks() {
        if (bigTimuWebView == null || bigTimuWebView.getVisibility() == View.VISIBLE) {
            return;
        }
        WtTimuReviewActivity activity = (WtTimuReviewActivity)  getActivity();
        if (activity == null) return;
        String bigTimu = activity.getBigTimuContent(position);
        String bigTimuAudioSrc = activity.getBigTimuAudio(position);
        if (TextUtils.isEmpty(bigTimu)) return;
        // The stem and its audio source are combined into a full HTML page. The view is made
        // visible before the HTML is set, which also blocks a second render.
        String template = TimuHtmlRenderer.renderTemplateFull(getContext(), bigTimu, bigTimuAudioSrc);
        bigTimuWebView.setVisibility(View.VISIBLE);
        bigTimuWebView.setHtml(template);
    }

    @Override
    public void setViewListeners() {
        viewPager.addOnPageChangeListener(new HasSubPageListener(this));
    }

    final void updatePageIndicator(int smallPos) {
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        // Shows a 1-based index against the page count. For example, smallPos 0 with three
        // sub-questions shows "第1小题/共3小题", and a missing adapter gives a count of 0.
        pageIndicator.setText(String.format("第%d小题/共%d小题", smallPos + 1, count));

        WtTimuReviewActivity activity = (WtTimuReviewActivity)getActivity();
        if (activity != null) {
            // The activity records the index, so setupPager can restore it later.
            activity.setCurrentSmallPosition(position, smallPos);
        }
    }

    class SubTimuPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public SubTimuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A missing list yields an empty pager instead of an exception.
            return timuInfoList == null ? 0 : timuInfoList.size();
        }

        @Override
        public Fragment getItem(int smallPos) {
            // Each page gets a new sub-question fragment that knows both its big position and its
            // small position.
            return WtTimuReviewSubSubFragment.newInstance(position, smallPos, subjectId, subjectName);
        }

        // Makes the pager recreate every page when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * All state travels in the arguments Bundle, so a fragment recreated by the system reads the
     * same values in initData.
     */
    public static WtTimuReviewHasSubFragment newInstance(int position, String subjectId, String subjectName,
                                                         ArrayList<WtTimuInfo> timuInfoList) {
        WtTimuReviewHasSubFragment fragment = new WtTimuReviewHasSubFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("subjectId", subjectId);
        args.putString("subjectName", subjectName);
        args.putParcelableArrayList("wtTimuInfoList", timuInfoList);
        fragment.setArguments(args);
        return fragment;
    }

    public WtTimuInfo getTimuInfo(int position) {
        // Returns null when the list is absent or the index is at or past its end.
        if (timuInfoList == null || position >= timuInfoList.size()) return null;
        return timuInfoList.get(position);
    }

    @Override
    public String getLogTag() {
        return "WtTimuReviewHasSubFragment";
    }
}
