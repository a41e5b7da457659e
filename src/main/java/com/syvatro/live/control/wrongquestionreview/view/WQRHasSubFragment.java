/*
 * Shows one big question that has sub-questions. Its stem is rendered as HTML in a web view above
 * a NoScrollViewPager that holds one WQRSubSubFragment per sub-question, with a "第x小题/共y小题"
 * counter. The sub-question list and the stem text come from WQRActivity, which also keeps the
 * current small position for each big position and is updated by updateTitle. The pager is filled
 * only once the activity reports its data loaded. An event carrying this big position can move the
 * pager to a given page.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.event.RxEvents.WtTikuSubSetCurrentItemEvent;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.common.util.AppLog;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.learningtree.view.NoScrollViewPager;
import com.syvatro.live.control.timu.TimuHtmlRenderer;

import java.util.ArrayList;

public class WQRHasSubFragment extends CommonFragment {

    /** 大题位置 */
    private int position;
    /**
     * Fetched from WQRActivity in initData. It stays null under any other host, and the adapter
     * then reports 0 pages.
     */
    private ArrayList<WtTimuInfo> subTimuInfos;
    /**
     * True when onActivityCreated got saved state. setupPager uses it once and resets it.
     */
    private boolean restored;
    SubQuestionPagerAdapter pagerAdapter;
    private String subjectId;
    private String subjectName;

    /**
     * 大题题干
     */
    private BaseWebView bigTimuWebView;
    /**
     * 父容器
     */
    private LinearLayout container;
    private ScrollView scrollView;
    private View emptyView;
    /**
     * 小题Pager
     */
    private NoScrollViewPager viewPager;
    /**
     * 小题序号文本
     */
    private TextView indexText;

    /**
     * The three values are read back in initData.
     */
    public static WQRHasSubFragment newInstance(int position, String subjectId, String subjectName) {
        WQRHasSubFragment fragment = new WQRHasSubFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("subjectId", subjectId);
        args.putString("subjectName", subjectName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Depends on the arguments set by newInstance.
        Bundle args = getArguments();
        position = args.getInt("position");
        subjectId = args.getString("subjectId");
        subjectName = args.getString("subjectName");
        if (getActivity() != null && getActivity() instanceof WQRActivity) {
            subTimuInfos = ((WQRActivity) getActivity()).getSubTimuInfoList(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wqr_has_sub;
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        emptyView = rootView.findViewById(R.id.error_panel);
        scrollView = rootView.findViewById(R.id.scroll);
        container = rootView.findViewById(R.id.container);
        indexText = rootView.findViewById(R.id.index_text);
        viewPager = rootView.findViewById(R.id.pager);
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        // 大题
        bigTimuWebView = new BaseWebView(getContext().getApplicationContext());
        bigTimuWebView.setBackground(new ColorDrawable());
        bigTimuWebView.setBackgroundColor(Color.TRANSPARENT);
        bigTimuWebView.getBackground().setAlpha(0);
        LinearLayout.LayoutParams lpBigWebView = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.addView(bigTimuWebView, lpBigWebView);
        bigTimuWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Ignored while inactive or when the event's big position differs from this one. Otherwise
        // the pager jumps to the event's small position, smoothly or not as the event says.
        subscribe(WtTikuSubSetCurrentItemEvent.class, event -> {
            if (!isActive()) {
                return;
            }
            if (event.getBigPosition() != position) {
                return;
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(event.getSmallPosition(), event.isSmooth());
            }
        });
    }

    /**
     * Builds a new WQRSubSubFragment for each page from the big and small positions.
     */
    class SubQuestionPagerAdapter extends FragmentStatePagerAdapter {

        public SubQuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return subTimuInfos == null ? 0 : subTimuInfos.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The outer field is named explicitly because the parameter position hides it.
            return WQRSubSubFragment.newInstance(WQRHasSubFragment.this.position, position, subjectId, subjectName);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page instead of keeping the
            // existing fragments.
            return POSITION_NONE;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Recorded before the data check, so setupPager knows the fragment came back from saved
        // state.
        restored = savedInstanceState != null;
        super.onActivityCreated(savedInstanceState);
        WQRActivity activity = (WQRActivity) getActivity();
        // When the data isn't loaded yet, the pager is left without an adapter here.
        if (activity != null && activity.isDataLoaded()) {
            setupPager();
        }
    }

    /**
     * Renders the stem and attaches a new adapter. It then opens the page the activity remembers
     * for this big position (0 without an activity) and updates the counter. After a restore it
     * posts one FragmentRefreshRunnable to run after the pager's pending work.
     */
    private void setupPager() {
        renderBigTimu();
        pagerAdapter = new SubQuestionPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        WQRActivity activity = (WQRActivity) getActivity();
        int pagePosition = activity != null ? activity.getCurrentSmallPosition(position) : 0;
        viewPager.setCurrentItem(pagePosition, false);
        updateTitle(pagePosition);
        if (restored) {
            restored = false;
            viewPager.post(new FragmentRefreshRunnable(this));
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
        // The web view itself is torn down in onDestroyView, and only the reference is dropped
        // here.
        bigTimuWebView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.debug(getLogTag(), "onDestroyView " + position);
        // Destroys the stem web view and empties the container. The field keeps its value until
        // onDestroy.
        if (bigTimuWebView != null) {
            bigTimuWebView.destroyView();
            container.removeAllViews();
        }
        super.onDestroyView();
    }

    /**
     * Renders at most once. It returns early when there is no web view, when the stem is already
     * VISIBLE, when there is no activity, or when the content is empty; in those cases the view
     * keeps its current visibility.
     */
    public void renderBigTimu() {
        if (bigTimuWebView == null) {
            return;
        }
        if (bigTimuWebView.getVisibility() == View.VISIBLE) {
            return;
        }
        WQRActivity activity = (WQRActivity) getActivity();
        if (activity == null) {
            return;
        }
        String content = activity.getBigTimuContent(position);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        content = TimuHtmlRenderer.renderStem(getContext(), content);
        bigTimuWebView.setVisibility(View.VISIBLE);
        bigTimuWebView.setHtml(content);
    }

    /**
     * 小题信息，越界时返回null
     */
    @Nullable
    public WtTimuInfo getSubTimuInfo(int position) {
        // Returns null when the list is missing or position is at or past its end. For example,
        // position 3 with three sub-questions gives null.
        if (subTimuInfos != null && position < subTimuInfos.size()) {
            return subTimuInfos.get(position);
        }
        return null;
    }

    @Override
    public void setViewListeners() {
        // The listener is given this fragment.
        viewPager.addOnPageChangeListener(new PageSelectedListener(this));
    }

    /**
     * The counter shows the one-based page over the adapter count, 0 before an adapter exists. For
     * example, page 0 of 4 reads "第1小题/共4小题". The page is then saved as this big question's
     * current small position.
     */
    final void updateTitle(int page) {
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        indexText.setText(String.format("第%d小题/共%d小题", page + 1, count));
        WQRActivity activity = ((WQRActivity) getActivity());
        if (activity != null) {
            activity.setCurrentSmallPosition(position, page);
        }
    }

    @Override
    public String getLogTag() {
        return "WQRHasSubFragment";
    }
}
