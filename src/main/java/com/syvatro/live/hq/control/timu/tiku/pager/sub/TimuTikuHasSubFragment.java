/*
 * Shows one multi-part question: a shared stem rendered as HTML in a WebView above a pager with
 * one child fragment per sub-question. The argument bundle supplies the sub-question status list.
 * Once the host activity reports its data loaded, the question document is fetched from the first
 * entry's URL, reordered to match that list, and used to fill the WebView and build the pager. The
 * selected sub-question index is read from and written back to the host activity, and a bus event
 * can move the pager. A small enough document survives recreation through saved state.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.sub;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xiao.question.utils.TemplateUtil;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.reponse.timu.info.sub.SubQuestionEntity;
import com.synolor.common.network.bean.reponse.timu.info.sub.TimuWithSubInfoEntity;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.KLog;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedViewPager;
import com.syvatro.live.hq.control.timu.tiku.pager.TimuListener;
import com.syvatro.live.hq.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.hq.control.timu.tiku.pager.base.TimuTikuCommonSubSubFragment;

import java.util.ArrayList;

//大题
public class TimuTikuHasSubFragment extends CommonFragment {

    private int pageType;
    private int pageSubType;
    private int position;

    protected boolean mIsDoing;

    private GifTipsView gifTipsView;
    private View successLayout;

    private ScrollView scrollView;
    private LinearLayout scrollContentLayout;
    private BaseWebView webView;

    /**
     * Status entries from the arguments; their order is the page order and, after loading, the
     * order of subInfoEntity's sub-questions.
     */
    private ArrayList<TimuStatusEntity> timuList;

    private TextView pageNumTextView;

    private FixedSpeedViewPager viewPager;
    private boolean restored;

    private SubQuestionPagerAdapter pagerAdapter;

    private class SubQuestionPagerAdapter extends FragmentStatePagerAdapter {
        public SubQuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return timuList == null ? 0 : timuList.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (mIsDoing) {
                // Each page receives both this fragment's position among questions and its own
                // index among the sub-questions.
                return TimuTikuCommonSubSubFragment.newDoingInstance(pageType, pageSubType, TimuTikuHasSubFragment.this.position, position);
            }
            return TimuTikuCommonSubSubFragment.newDoneInstance(pageType, pageSubType, TimuTikuHasSubFragment.this.position, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy the existing pages
            // and rebuild them through getItem.
            return POSITION_NONE;
        }
    }

    private void onSetCurrentItemEvent(RxEvents.TikuSubSetCurrentItemEvent event) throws Exception {
        // Ignores events aimed at another question's fragment, and does nothing before the pager
        // exists.
        if (event.getBigPosition() == position && viewPager != null) {
            viewPager.setCurrentItem(event.getSmallPosition(), event.isSmooth());
        }
    }

    private TimuWithSubInfoEntity subInfoEntity;

    private void updateSubPageNum(int page) {
        // The page index is zero-based while the label is one-based: page 0 of 3 reads 第1小题/共3小题.
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();

        pageNumTextView.setText(String.format("第%d小题/共%d小题", page + 1, count));

        TimuTikuPagerActivity activity = (TimuTikuPagerActivity) getActivity();
        if (activity != null) {
            // Stored in the activity so afterLoadOssInfo can return to this sub-question when the
            // pager is rebuilt.
            activity.setCurrentSmallPosition(position, page);
        }
    }

    private void afterLoadOssInfo() {
        // Only the first audio URL reaches the template; an empty array or missing question
        // content passes null.
        String html = TemplateUtil.dealBigQuestion(getContext(), subInfoEntity.getQuestionContent() == null ? null : subInfoEntity.getQuestionContent().getQuestionTitle(),
                subInfoEntity.getAudioUrl().length > 0 ? subInfoEntity.getAudioUrl()[0] : null);
        webView.setHtml(html);

        pagerAdapter = new SubQuestionPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        TimuTikuPagerActivity activity = (TimuTikuPagerActivity) getActivity();
        int currentSubPosition = 0;
        if (activity != null) {
            currentSubPosition = activity.getCurrentSmallPosition(position);
        }
        // Falls back to sub-question 0 without an activity, and the label is updated directly
        // rather than relying on the page-change listener.
        viewPager.setCurrentItem(currentSubPosition, false);
        updateSubPageNum(currentSubPosition);

        if (restored) {
            restored = false;
            // After a restore the pager may hold pages recreated from saved state; the posted
            // refresh runs after the current work and, through POSITION_NONE, replaces them with
            // fresh instances.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    pagerAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void loadOssInfo() {
        // Splits at '.com/': the first part plus '.com/' is the base URL and the second the path.
        // A URL without '.com/' yields one element, so originUrl[1] throws.
        String[] originUrl = timuList.get(0).getQuestionUrl().split("\\.com/");
        addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance().getCustomHttpService().createCustomUrlApi(originUrl[0] + ".com/").getTimuWithSubInfoEntity(originUrl[1]), new BaseSubscriber<TimuWithSubInfoEntity>() {
            @Override
            public void onSuccess(TimuWithSubInfoEntity data) {
                if (!isAlive()) {
                    return;
                }
                ArrayList<SubQuestionEntity> subSubQuestionEntities = new ArrayList<>();

                // Rebuilds the sub-question list in timuList order by comparing IDs as strings.
                // Each match is removed right before break, so the loop never continues over the
                // changed list and a duplicate ID takes the next match. Example: timuList IDs 7, 3
                // against server IDs 3, 5, 7 give 7, 3, with 5 dropped.
                for (TimuStatusEntity timuStatusEntity : timuList) {
                    for (SubQuestionEntity subSubQuestionEntity : data.getSubQuestions()) {
                        if (String.valueOf(subSubQuestionEntity.getSubQuestionId()).equals(timuStatusEntity.getSubQuestionId())) {
                            subSubQuestionEntities.add(subSubQuestionEntity);
                            data.getSubQuestions().remove(subSubQuestionEntity);
                            break;
                        }
                    }
                }
                data.setSubQuestions(subSubQuestionEntities);

                // A timuList entry without a match leaves the list short; IDs 7, 9 against server
                // IDs 3, 7 give one entry for two, and this throws before any view changes.
                if (data.getSubQuestions().size() != timuList.size()) {
                    throw new RuntimeException("sub question size wrong");
                }

                subInfoEntity = data;

                showSuccess();
                afterLoadOssInfo();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String errorData, boolean isNetError) {
                if (!isAlive()) {
                    return;
                }
                showFailed();
            }
        }));
    }

    public static TimuTikuHasSubFragment newInstance(int pageType, int pageSubType, int position, boolean isDoing, ArrayList<TimuStatusEntity> timuList) {
        TimuTikuHasSubFragment fragment = new TimuTikuHasSubFragment();
        Bundle arg = new Bundle();
        arg.putInt("pageType", pageType);
        arg.putInt("pageSubType", pageSubType);
        arg.putInt("position", position);
        arg.putBoolean("isDoing", isDoing);
        arg.putParcelableArrayList("timuList", timuList);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arg = getArguments();
        pageType = arg.getInt("pageType");
        pageSubType = arg.getInt("pageSubType");
        position = arg.getInt("position");
        mIsDoing = arg.getBoolean("isDoing");
        timuList = arg.getParcelableArrayList("timuList");
        // A saved document is reused only if it was saved for the same first question URL;
        // otherwise it is fetched again.
        if (savedInstanceState != null) {
            String ossUrl = savedInstanceState.getString("ossUrl");
            if (!TextUtils.isEmpty(ossUrl) && ossUrl.equals(timuList.get(0).getQuestionUrl())) {
                subInfoEntity = savedInstanceState.getParcelable("ossInfo");
            }
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.hq_fragment_timu_tiku_has_sub;
    }

    @Override
    public void initializeViews() {
        View parentView = getView();
        gifTipsView = parentView.findViewById(R.id.gifTipsView);
        successLayout = parentView.findViewById(R.id.success_layout);
        scrollView = parentView.findViewById(R.id.timu_main_scrollView);
        scrollContentLayout = parentView.findViewById(R.id.timu_main_scroll_content_layout);
        pageNumTextView = parentView.findViewById(R.id.timu_sub_page_num_textview);
        viewPager = parentView.findViewById(R.id.timu_sub_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                super.onPageSelected(page);
                updateSubPageNum(page);
            }
        });
        viewPager.setOffscreenPageLimit(1);

        webView = new BaseWebView(getContext().getApplicationContext());
        // Setting a ColorDrawable first gives getBackground() a drawable whose alpha can be
        // zeroed, making the page transparent.
        webView.setBackground(new ColorDrawable());
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollContentLayout.addView(webView, params);
    }

    @Override
    public void setViewListeners() {

    }

    @Override
    public void onHide() {
        if (webView != null) {
            webView.pauseAudio();
        }
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
        if (webView != null) {
            webView.callJsOnShowFixX5Bug();
        }
        if (pagerAdapter != null) {
            // instantiateItem returns the page already held for the current index, so the visible
            // sub-question is notified too; pages must be CommonFragment for this cast.
            CommonFragment fragment = (CommonFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.onShow();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restored = savedInstanceState != null;
        TimuListener activity = (TimuListener) getActivity();
        // Nothing loads until the activity reports its data ready; a cached document skips the
        // request.
        if (activity != null && activity.isDataLoaded()) {
            if (subInfoEntity == null) {
                showLoading();
                loadOssInfo();
            } else {
                afterLoadOssInfo();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d(getStatisticTag(), "onCreate " + position);
    }

    @Override
    public void onDestroy() {
        KLog.d(getStatisticTag(), "onDestroy " + position);
        // onDestroyView has already cleared the WebView by now, so only the references are
        // dropped.
        webView = null;
        gifTipsView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        KLog.d(getStatisticTag(), "onDestroyView " + position);
        if (webView != null) {
            // The WebView was added to scrollContentLayout in code, so removing every child
            // detaches it.
            webView.clear();
            scrollContentLayout.removeAllViews();
        }
        if (gifTipsView != null) {
            gifTipsView.hide();
        }
        super.onDestroyView();
    }

    @Override
    protected int getFragmentVisibleType() {
        return 11;
    }

    @Override
    protected void registerRxBus() {
        super.registerRxBus();
        registerEvent(RxEvents.TikuSubSetCurrentItemEvent.class, this::onSetCurrentItemEvent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        KLog.d(getStatisticTag(), "onSaveInstanceState " + position);
        super.onSaveInstanceState(outState);
        // The document is written to a throwaway Parcel only to measure it, and is saved only
        // below 40 × 1024 = 40,960 bytes. The URL is saved either way, so a 50,000-byte document
        // leaves a matching URL without a document; initData then gets null and the question is
        // fetched again.
        if (subInfoEntity != null && timuList != null && timuList.size() > 0) {
            try {
                Parcel parcel = Parcel.obtain();
                subInfoEntity.writeToParcel(parcel, 0);
                int dataSize = parcel.dataSize();
                parcel.recycle();
                KLog.d(getStatisticTag(), "parcel " + dataSize);
                if (dataSize < 40 * 1024) {
                    outState.putParcelable("ossInfo", subInfoEntity);
                }
                outState.putString("ossUrl", timuList.get(0).getQuestionUrl());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void showFailed() {
        successLayout.setVisibility(View.GONE);
        // Clicking the failure view shows the loading state and retries the whole load.
        gifTipsView.showFailed(getString(R.string.timu_is_failed), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadOssInfo();
            }
        });
    }

    private void showLoading() {
        successLayout.setVisibility(View.GONE);
        gifTipsView.showLoading(R.drawable.tips_timu_gif, getString(R.string.timu_is_loading));
    }

    private void showSuccess() {
        gifTipsView.hide();
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public String getStatisticTag() {
        return "TimuTikuHasSubFragment";
    }

    public SubQuestionEntity getSubQuestionEntity(int currentCommonSubSmallPosition) {
        // Returns null before loading or at an index past the end; the list follows timuList
        // order, matching getTimuStatusEntity's indices.
        if (subInfoEntity != null && currentCommonSubSmallPosition < subInfoEntity.getSubQuestions().size()) {
            return subInfoEntity.getSubQuestions().get(currentCommonSubSmallPosition);
        }
        return null;
    }

    public TimuStatusEntity getTimuStatusEntity(int currentCommonSubSmallPosition) {
        if (timuList != null && currentCommonSubSmallPosition < timuList.size()) {
            return timuList.get(currentCommonSubSmallPosition);
        }
        return null;
    }
}
