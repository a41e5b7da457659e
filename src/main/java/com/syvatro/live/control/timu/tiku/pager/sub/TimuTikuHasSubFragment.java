/*
 * Shows one composite question with sub-questions: a web view renders the shared question stem
 * above a pager that holds one child fragment per sub-question. The status list arrives in the
 * arguments. The detailed data is either restored from saved state or fetched from a URL taken
 * from the first status, and SubInfoCallback stores it in subInfo, then calls showContent and
 * bindContent. bindContent builds the pager adapter and jumps to the sub-question position kept by
 * the host activity, and each page change writes the new position back. The tips view switches
 * between network-error, failure-with-retry and hidden states around the fetch.
 */
package com.syvatro.live.control.timu.tiku.pager.sub;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.event.RxEvents.TikuSubSetCurrentItemEvent;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.timu.info.sub.SubQuestionEntity;
import com.synolor.common.network.bean.reponse.timu.info.sub.TimuWithSubInfoEntity;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.util.AppLog;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedViewPager;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.control.timu.tiku.pager.base.TimuTikuCommonSubSubFragment;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * timuList, subInfo and pagerAdapter are package-visible and are read or set by the listener and
 * callback classes in this package.
 */
public class TimuTikuHasSubFragment extends CommonFragment {
    /**
     * Chooses whether pages are built as doing or done child fragments; it is set from the
     * arguments.
     */
    protected boolean isDoing;
    private int pageType;
    private int pageSubType;

    private ScrollView scrollView;
    private LinearLayout contentContainer;
    private TextView indexText;
    private FixedSpeedViewPager viewPager;
    private BaseWebView webView;
    private GifTipsView tipsView;
    private View loadingView;

    ArrayList<TimuStatusEntity> timuList;// 各小题的状态
    TimuWithSubInfoEntity subInfo;// 大题的全部信息

    /**
     * True when the fragment was recreated from saved state; bindContent then schedules one extra
     * pager refresh and clears it.
     */
    private boolean restoring;
    /**
     * Also used to match bus events and as the key for the activity's stored sub-question
     * position.
     */
    private int position;// 大题的position
    /**
     * Null until bindContent runs; updateIndexText treats null as zero pages.
     */
    SubPagerAdapter pagerAdapter;

    class SubPagerAdapter extends FragmentStatePagerAdapter {

        public SubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the status list, not from subInfo, so the two need the
            // same size; SubInfoCallback checks this for fetched data.
            return timuList == null ? 0 : timuList.size();
        }

        @Override
        public Fragment getItem(int position) {
            TimuTikuHasSubFragment parent = TimuTikuHasSubFragment.this;
            // Each child is built from the page types plus both the big and the small index, not
            // from the data itself.
            return parent.isDoing ? TimuTikuCommonSubSubFragment.createDoingFragment(parent.pageType, parent.pageSubType, parent.position, position) :
                    TimuTikuCommonSubSubFragment.createDoneFragment(parent.pageType, parent.pageSubType, parent.position, position);

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, which
            // RefreshPagerRunnable relies on.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * All inputs go into the arguments bundle so they survive fragment recreation. statuses must
     * be non-empty, since loading and saving read its first entry.
     */
    public static TimuTikuHasSubFragment newInstance(int pageType, int pageSubType, int position, boolean isDoing, ArrayList<TimuStatusEntity> statuses) {
        TimuTikuHasSubFragment fragment = new TimuTikuHasSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putInt("pageSubType", pageSubType);
        bundle.putInt("position", position);
        bundle.putBoolean("isDoing", isDoing);
        bundle.putParcelableArrayList("timuList", statuses);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        pageType = arguments.getInt("pageType");
        pageSubType = arguments.getInt("pageSubType");
        position = arguments.getInt("position");
        isDoing = arguments.getBoolean("isDoing");
        timuList = arguments.getParcelableArrayList("timuList");

        // Saved data is reused only when the saved URL equals the first status's question URL, so
        // a changed data source forces a fresh load.
        if (savedInstanceState != null) {
            // 屏幕旋转，OOM -》 恢复，系统自带恢复
            String ossUrl = savedInstanceState.getString("ossUrl");
            // If the data was too large to save, ossUrl is present but ossInfo is absent, which
            // leaves subInfo null and triggers a reload.
            if (!TextUtils.isEmpty(ossUrl) && ossUrl.equals(timuList.get(0).getQuestionUrl())) {
                subInfo = savedInstanceState.getParcelable("ossInfo");
            }
        }
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        tipsView = rootView.findViewById(R.id.common_tips_layout);
        loadingView = rootView.findViewById(R.id.timu_common_loading);
        scrollView = rootView.findViewById(R.id.timu_tiku_pager_input_content);
        contentContainer = rootView.findViewById(R.id.timu_tiku_pager_input_content_container);
        indexText = rootView.findViewById(R.id.timu_tiku_pager_input_index);
        viewPager = rootView.findViewById(R.id.timu_tiku_pager_view_pager);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // The web view uses the application context and is added in code, not from the layout;
        // onDestroyView destroys it and removes it.
        webView = new BaseWebView(getContext().getApplicationContext());
        // A transparent background with zero alpha lets whatever is behind show through the web
        // content.
        webView.setBackground(new ColorDrawable());
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        contentContainer.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setViewListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v377_timu_tiku_model_fragment_sub_pager;
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();

        subscribe(TikuSubSetCurrentItemEvent.class, event -> {
            // Events for other big questions, or events that arrive before the pager exists, are
            // ignored.
            if (event.getBigPosition() == position && viewPager != null) {
                viewPager.setCurrentItem(event.getSmallPosition(), event.isSmooth());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recorded before bindContent runs, so the first bind after a restore knows to refresh the
        // pager.
        restoring = savedInstanceState != null;
        InputLayoutHost activity = (InputLayoutHost) getActivity();
        // Nothing loads until the host activity reports its data as loaded; the host must
        // implement InputLayoutHost, or the cast throws.
        if (activity != null && activity.isDataLoaded()) {
            if (subInfo == null) {
                // With no data yet, the tips state is shown and the request starts; restored data
                // is bound at once, with no request.
                showNetworkError();
                loadSubInfo();
            } else {
                bindContent();
            }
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
        webView = null;
        tipsView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.debug(getLogTag(), "onDestroyView " + position);
        // Destroys the web view and empties its container when the fragment's view goes away; the
        // tips view is hidden as well.
        if (webView != null) {
            webView.destroyView();
            contentContainer.removeAllViews();
        }
        if (tipsView != null) {
            tipsView.hide();
        }
        super.onDestroyView();
    }

    @Override
    public String getLogTag() {
        return "TimuTikuHasSubFragment";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppLog.debug(getLogTag(), "onSaveInstanceState " + position);
        super.onSaveInstanceState(outState);
        // Nothing is saved without data or statuses, so a later restore finds no ossUrl and
        // reloads.
        if (subInfo == null || timuList == null || timuList.size() <= 0)
            return;
        // The data is written to a throwaway Parcel only to measure its size. The URL is stored
        // whatever the size, and any failure is caught and printed, keeping what was put so far.
        try {
            Parcel parcel = Parcel.obtain();
            subInfo.writeToParcel(parcel, 0);
            int dataSize = parcel.dataSize();
            parcel.recycle();
            AppLog.debug(getLogTag(), "parcel " + dataSize);
            // The limit is 40960 bytes: 30000 bytes is saved, 50000 bytes is not.
            if (dataSize < 1024 * 40) {
                outState.putParcelable("ossInfo", subInfo);
            }
            // 保留oss url，取出时必须一致，例如数据源变了，就不要恢复了
            outState.putString("ossUrl", timuList.get(0).getQuestionUrl());

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    final void loadSubInfo() {
        String questionUrl = timuList.get(0).getQuestionUrl();
        // The part up to and including the first ".com/" becomes the API base and the rest becomes
        // the path; the limit of 2 keeps any later ".com/" inside the path.
        String[] splits = questionUrl.split("\\.com/", 2);
        // A URL without ".com/" yields one piece and shows the failure state without sending a
        // request.
        if (splits.length < 2) {
            showLoadError();
            return;
        }
        // A service is built for that base each time and asked for the path.
        Observable origin = ApiClient.getInstance()
                .getLoginService().timuApi(splits[0] + ".com/")
                .loadTimuWithSubInfo(splits[1]);
        SubInfoCallback callback = new SubInfoCallback(this);
        ApiClient.subscribe(origin, callback);
        addLifecycleTask(callback);
    }

    /**
     * Hides the spinner and shows the network-error tip after a delay; it is called before each
     * load request.
     */
    final void showNetworkError() {
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        tipsView.showGifWithDelay(R.drawable.tips_empty, getString(R.string.common_net_error));
    }

    final void showLoadError() {
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        // The failure state carries a retry button whose listener shows the network tip and
        // reloads.
        tipsView.showFailed(getString(R.string.common_load_fail), new RetryClickListener(this));
    }

    /**
     * Clears both the tips view and the spinner before the content is bound.
     */
    final void showContent() {
        tipsView.hide();
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
    }

    final void bindContent() {
        // Requires subInfo to be set. Missing question content gives a null title, and only the
        // first audio URL is used, or none if the array is empty.
        String questionTitle = subInfo.getQuestionContent() == null ? null : subInfo.getQuestionContent().getQuestionTitle();
        String audioUrl = subInfo.getAudioUrl().length > 0 ? subInfo.getAudioUrl()[0] : null;
        String html = TimuHtmlRenderer.renderTemplateFull(getContext(), questionTitle, audioUrl);
        webView.setHtml(html);
        // A fresh adapter is made on each bind, on the child fragment manager, so the sub-question
        // pages belong to this fragment.
        pagerAdapter = new SubPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        TimuTikuPagerActivity acc = (TimuTikuPagerActivity) getActivity();
        // The activity keeps the chosen sub-question for each big position, so returning to this
        // question reopens the same page; without an activity it starts at 0.
        int small = acc != null ? acc.getCurrentSmallPosition(position) : 0;
        viewPager.setCurrentItem(small, false);
        // Called directly because selecting the page that is already current, such as 0 on a new
        // adapter, does not trigger the page listener.
        updateIndexText(small);
        // After a restore the pager is refreshed once through a task posted to the pager, which
        // rebuilds every page; the flag is cleared so later binds skip this.
        if (restoring) {
            restoring = false;
            viewPager.post(new RefreshPagerRunnable(this));
        }
    }

    final void updateIndexText(int pos) {
        // The size comes from the adapter, so before bindContent the total reads 0.
        int size = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        // Positions are 0-based and the label is 1-based: position 2 with 5 pages gives 第3小题/共5小题.
        indexText.setText(String.format("第%d小题/共%d小题", pos + 1, size));

        // 记录在 Activity 中
        TimuTikuPagerActivity activity = (TimuTikuPagerActivity) getActivity();
        if (activity != null) {
            activity.setCurrentSmallPosition(position, pos);
        }
    }

    public SubQuestionEntity getSubQuestion(int small) {
        // A null subInfo or an index at or past the list's size gives null.
        return subInfo != null && small < subInfo.getSubQuestions().size() ?
                subInfo.getSubQuestions().get(small) : null;
    }

    public TimuStatusEntity getTimuStatus(int small) {
        // Same bounds rule as getSubQuestion, applied to the status list.
        return timuList != null && small < timuList.size() ? timuList.get(small)
                : null;
    }

    @Override
    public void onInvisible() {
        // Pauses audio in the web view when the fragment becomes invisible, if the view still
        // exists.
        if (webView != null) {
            webView.pauseAudio2();
        }
        super.onInvisible();
    }
}
