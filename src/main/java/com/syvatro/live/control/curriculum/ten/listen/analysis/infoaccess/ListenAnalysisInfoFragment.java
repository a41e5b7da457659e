/*
 * Shows the analysis for one listening/speaking item, chosen by its index in the hosting activity:
 * it stem, stem audio, a collapsible original text and a pager of sub-question pages. The question
 * bean and any cached content bean come from the activity. If the content bean is missing, it is
 * fetched from the question's URL and written back to the activity. Then populateViews fills the
 * views, measures the original text once and builds the sub-question adapter. Page changes are
 * reported to the activity, and RxBus events move the pager or ask sub-question audio to pause.
 */
package com.syvatro.live.control.curriculum.ten.listen.analysis.infoaccess;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvatro.live.R;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakQuestionBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportSubQuestioDetailBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessSubQuestionDetailBean;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.control.curriculum.ten.listen.analysis.TenListenSpeakAnalysisActivity;
import com.syvatro.live.control.curriculum.ten.listen.analysis.TenListenSpeakAnalysisPlayerView;
import com.syvatro.live.control.curriculum.ten.listen.analysis.TenListenSpeakStemLayout;
import com.syvatro.live.control.timu.tiku.pager.sub.TimuSubDragLayout;

public class ListenAnalysisInfoFragment extends CommonFragment {

    /**
     * The two Bundle keys written here are read back in initData, where positionInAssignment
     * becomes bigPosition.
     */
    public static ListenAnalysisInfoFragment newInstance(int positionInAssignment, int assignmentId) {
        ListenAnalysisInfoFragment timuMainFragment = new ListenAnalysisInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", positionInAssignment);
        bundle.putInt("assignmentId", assignmentId);
        timuMainFragment.setArguments(bundle);
        return timuMainFragment;
    }

    /**
     * bigPosition is the key passed to every activity getter and setter and is compared against
     * incoming RxBus events; assignmentId is used only for that event filter.
     */
    public int bigPosition;
    public int assignmentId;

    /**
     * Both beans stay null until loadBeansFromActivity or a finished fetch fills them;
     * populateViews dereferences both, so it must run only after both are set.
     */
    public TenListenSpeakQuestionBean questionBean;
    public TenListenSpeakInfoAccessBean infoAccessBean;

    public GifTipsView tipsView;
    public TimuSubDragLayout dragLayout;

    public ScrollView scrollView;
    public LinearLayout scrollContentLayout;
    public TenListenSpeakStemLayout stemLayout;
    public TenListenSpeakAnalysisPlayerView stemAudioView;
    public View originalTipsLayout;
    public ImageView originalTipsArrow;
    public TextView originalTextView;
    public TextView pageNumTextView;
    public ViewPager subViewPager;

    /**
     * originalTextHeight stays 0 until the global layout listener in populateViews records the
     * measured height, so an expand before that animates from 0 to 0.
     */
    public boolean originalTextExpanded = false;
    public int originalTextHeight = 0;
    public ValueAnimator arrowAnimator,heightAnimator;

    /**
     * Set in onActivityCreated from whether a saved state exists, and cleared the first time
     * populateViews runs.
     */
    public boolean restoring;

    public SubFragmentPagerAdapter pagerAdapter;


    /**
     * Either bean can come back null if the activity has nothing stored for bigPosition; callers
     * check questionBean before going on.
     */
    public final void loadBeansFromActivity() {
        if (!isAlive()) return;
        TenListenSpeakAnalysisActivity activity = (TenListenSpeakAnalysisActivity) getActivity();
        questionBean = activity.getTimuBean(bigPosition);
        infoAccessBean = activity.getTimuOssInfoAccessBean(bigPosition);
    }

    /**
     * 原文展开和收回.
     */
    public OnSingleClickListener originalTipsClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == originalTipsLayout) {
                toggleOriginalText();
            }
        }
    };

    /**
     * Only the collapse path takes an animate flag; a toggle always animates in both directions.
     */
    public final void toggleOriginalText() {
        if (originalTextExpanded) {
            collapseOriginalTips(true);
        } else {
            expandOriginalTips();
        }
    }

    /**
     * Cancelling both running animators first keeps an older animation from writing rotation or
     * height after the new one starts. The bottom padding of the scroll content is 81dp when
     * collapsed and 89dp when expanded.
     */
    public final void collapseOriginalTips(boolean animate) {
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        originalTextExpanded = false;
        scrollContentLayout.setPadding(scrollContentLayout.getPaddingLeft(), scrollContentLayout.getPaddingTop(), scrollContentLayout.getPaddingRight(),
                DisplayUtil.dp2px(getContext(), 81));
        // The non-animated path is used right after the first measurement so the text starts
        // hidden with no visible motion.
        if (!animate) {
            originalTipsArrow.setRotation(90);
            // Changing the layout params height does nothing visible until requestLayout is
            // called.
            originalTextView.getLayoutParams().height = 0;
            originalTextView.requestLayout();
        } else {
            // The arrow turns from -90 to 90 while the height shrinks from originalTextHeight to 0
            // over 200ms; with the default ease-in-out interpolator a 300px text is at 150px after
            // 100ms.
            arrowAnimator = ValueAnimator.ofFloat(-90, 90);
            arrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    originalTipsArrow.setRotation((Float) animation.getAnimatedValue());
                }
            });
            arrowAnimator.setDuration(200);
            heightAnimator = ValueAnimator.ofInt(originalTextHeight, 0);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    originalTextView.getLayoutParams().height = (int) animation.getAnimatedValue();
                    originalTextView.requestLayout();
                }
            });
            heightAnimator.setDuration(200);

            arrowAnimator.start();
            heightAnimator.start();
        }
    }

    /**
     * Mirrors the animated collapse: arrow from 90 to -90 and height from 0 up to the measured
     * originalTextHeight, both over 200ms.
     */
    public final void expandOriginalTips() {
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        originalTextExpanded = true;
        scrollContentLayout.setPadding(scrollContentLayout.getPaddingLeft(), scrollContentLayout.getPaddingTop(), scrollContentLayout.getPaddingRight(),
                DisplayUtil.dp2px(getContext(), 89));
        arrowAnimator = ValueAnimator.ofFloat(90, -90);
        arrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                originalTipsArrow.setRotation((Float) animation.getAnimatedValue());
            }
        });
        arrowAnimator.setDuration(200);
        heightAnimator = ValueAnimator.ofInt(0, originalTextHeight);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                originalTextView.getLayoutParams().height = (int) animation.getAnimatedValue();
                originalTextView.requestLayout();
            }
        });
        heightAnimator.setDuration(200);
        arrowAnimator.start();
        heightAnimator.start();
    }

    /**
     * Pages are built from bigPosition and an index, so each sub fragment finds its data through
     * those keys. Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages,
     * which the restore step in populateViews relies on.
     */
    public class SubFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public SubFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count is read from questionBean at each call; a null bean or null list gives an
            // empty pager.
            return questionBean == null || questionBean.getSubQuestionVos() == null ? 0 : questionBean.getSubQuestionVos().size();
        }

        @Override
        public Fragment getItem(int position) {
            return ListenAnalysisInfoSubFragment.newInstance(bigPosition, position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Returns null before the bean is loaded or when position is at or past the end. For example,
     * with 3 sub-questions, position 3 gives null.
     */
    public TenListenSpeakReportSubQuestioDetailBean getSubTimuBean(int position) {
        if (questionBean == null || questionBean.getSubQuestionVos() == null) return null;
        if (position >= questionBean.getSubQuestionVos().size()) return null;
        return questionBean.getSubQuestionVos().get(position);
    }

    /**
     * Indexed separately from the question list, so a position can be valid in one list and null
     * here.
     */
    public TenListenSpeakInfoAccessSubQuestionDetailBean getSubTimuOssBean(int position) {
        if (infoAccessBean == null || infoAccessBean.getSubQuestionList() == null) return null;
        if (position >= infoAccessBean.getSubQuestionList().size()) return null;
        return infoAccessBean.getSubQuestionList().get(position);
    }

    @Override
    public int getRootViewResId() {
        return com.syvatro.live.R.layout.ten_fragment_listen_speak_analysis_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        bigPosition = bundle.getInt("position");
        assignmentId = bundle.getInt("assignmentId");
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        tipsView = rootView.findViewById(R.id.mGifTipsView);
        dragLayout = rootView.findViewById(com.syvatro.live.R.id.mSuccessDragLayout);
        scrollView = rootView.findViewById(com.syvatro.live.R.id.timu_main_scrollView);
        scrollContentLayout = rootView.findViewById(com.syvatro.live.R.id.timu_main_scroll_content_layout);
        stemLayout = rootView.findViewById(com.syvatro.live.R.id.mStemLayout);
        stemAudioView = rootView.findViewById(com.syvatro.live.R.id.mStemAudioView);
        originalTipsLayout = rootView.findViewById(com.syvatro.live.R.id.mStemAudioOriginalTipsLayout);
        originalTipsArrow = rootView.findViewById(com.syvatro.live.R.id.mStemAudioOriginalTipsArrowIv);
        originalTextView = rootView.findViewById(com.syvatro.live.R.id.mStemAudioOriginalTv);
        pageNumTextView = rootView.findViewById(com.syvatro.live.R.id.timu_sub_page_num_textview);
        subViewPager = rootView.findViewById(com.syvatro.live.R.id.timu_sub_viewpager);
    }

    /**
     * If the activity has not loaded its data yet, the method returns early and nothing is shown.
     * If the content bean is already cached in the activity, it is bound without a network call;
     * otherwise the loading view is shown and the fetch starts.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoring = savedInstanceState != null;
        TenListenSpeakAnalysisActivity activity = (TenListenSpeakAnalysisActivity) getActivity();

        if (activity == null || !activity.isDataLoaded()) return;
        loadBeansFromActivity();
        // Without a question bean there is no URL to fetch and nothing to bind, so the views are
        // left as they are.
        if (questionBean == null) return;
        if (infoAccessBean == null) {
            showLoading();
            loadInfoAccess();
        } else {
            showSuccess();
            bindInfoAccessBean(infoAccessBean);
        }
    }

    @Override
    public void setViewListeners() {
        originalTipsLayout.setOnClickListener(originalTipsClickListener);

        // Every page selection updates the label and the small position the activity remembers for
        // this item.
        subViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updatePageNumber(position);
            }
        });

        // Each time the stem audio starts, the sub-question audio pause event is posted on RxBus,
        // but only while the fragment is alive.
        stemAudioView.setListener(new TenListenSpeakAnalysisPlayerView.PlayerListener() {
            @Override
            public void onStart() {
                if (!isAlive()) return;
                RxBus.getInstance().post(new RxEvents.TenListenSpeakInfoAudioSubPauseEvent());
            }
        });
    }

    /**
     * Save runs first because populateViews reads the infoAccessBean field that save assigns.
     */
    public final void bindInfoAccessBean(TenListenSpeakInfoAccessBean timuOssBean) {
        saveInfoAccessBean(timuOssBean);
        populateViews();
    }

    /**
     * A blank URL or one without ".com/" fails at once without a request. Otherwise the base
     * becomes everything up to and including the first ".com/", and the request path is the rest.
     */
    public final void loadInfoAccess() {
        String ossUrl = questionBean.getOssUrl();
        if(TextUtils.isEmpty(ossUrl)||ossUrl.indexOf(".com/") < 0){
            showFailed();
            return;
        }
        // The URL is cut at the first ".com/" only, so everything after it is sent as the path.
        String[] ossUrlArray = ossUrl.split("\\.com/", 2);
        addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance().getCustomHttpService()
                .createCustomUrlApi(ossUrlArray[0] + ".com/")
                .getTenListenSpeakInfoGetTimu(ossUrlArray[1]), new BaseSubscriber<TenListenSpeakInfoAccessBean>() {

            // The failed view's retry button calls loadInfoAccess again, so a failure can be
            // retried any number of times.
            @Override
            public void onFailed(int internalErrCode, String errTipsMsg, String httpResponse, boolean errCodeToastShowed) {
                if (!isAlive()) return;
                showFailed();
            }

            @Override
            public void onSuccess(TenListenSpeakInfoAccessBean timuOssBean) {
                if (!isAlive()) return;
                showSuccess();
                bindInfoAccessBean(timuOssBean);
            }
        }));
    }

    /**
     * The label shows a one-based index over the adapter count; smallPosition 2 with 5 pages gives
     * 第3小题/共5小题, and 0 is the total while no adapter exists.
     */
    public final void updatePageNumber(int smallPosition) {
        int total = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        pageNumTextView.setText(String.format("第%d小题/共%d小题", (smallPosition + 1), total));
        // The label is set even after the fragment is gone; only the activity update is guarded.
        if (!isAlive()) return;
        ((TenListenSpeakAnalysisActivity) getActivity()).setCurrentSmallPosition(bigPosition, smallPosition);
    }

    /**
     * Writing the bean back to the activity lets a later instance for the same bigPosition skip
     * the fetch in onActivityCreated.
     */
    public final void saveInfoAccessBean(TenListenSpeakInfoAccessBean timuOssBean) {
        if (!isAlive()) return;
        if (questionBean == null || timuOssBean == null) return;
        this.infoAccessBean = timuOssBean;
        TenListenSpeakAnalysisActivity activity = (TenListenSpeakAnalysisActivity) getActivity();
        activity.setTimuOssBean(bigPosition, infoAccessBean);
    }

    public final void populateViews() {

        stemLayout.setData(questionBean.getModuleName(),
                questionBean.getNodeNo() + " " + questionBean.getNodeName(),
                questionBean.getNodeDescription(),
                infoAccessBean.getTitle());

        // A missing listenSpeak part gives the player an empty URL.
        stemAudioView.setUrl(infoAccessBean.getListenSpeak()==null?"":infoAccessBean.getListenSpeak().getContentAudioUrl());

        originalTextView.setText(infoAccessBean.getContent());

        // The listener waits for the first layout with a positive height, records it as the full
        // text height, removes itself so it runs only once, and then collapses without animation.
        originalTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (originalTextView.getHeight() <= 0) return;
                originalTextHeight = originalTextView.getHeight();
                originalTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                collapseOriginalTips(false);
            }
        });

        // A new adapter is created on each call, and from then on isDataLoaded reports true.
        pagerAdapter = new SubFragmentPagerAdapter(getChildFragmentManager());
        subViewPager.setAdapter(pagerAdapter);

        TenListenSpeakAnalysisActivity activity = (TenListenSpeakAnalysisActivity) getActivity();
        // Reopens the sub-question the activity remembers for this item, or 0 when there is no
        // activity.
        int smallPosition = activity==null?0:activity.getCurrentSmallPosition(bigPosition);
        subViewPager.setCurrentItem(smallPosition, false);
        // The label and the activity are updated directly here rather than through the page change
        // listener.
        updatePageNumber(smallPosition);

        // After a restore, the child fragment manager can bring back earlier page fragments. A
        // posted notifyDataSetChanged, together with POSITION_NONE, makes the pager rebuild them
        // once the current layout pass has finished.
        if (restoring) {
            restoring = false;
            subViewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAlive()) return;
                    pagerAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Hides the content and offers a retry that shows the loading view and fetches again.
     */
    public final void showFailed() {
        dragLayout.setVisibility(View.GONE);
        tipsView.showFailed(getString(com.syvatro.live.R.string.timu_is_failed), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadInfoAccess();
            }
        });
    }

    /**
     * Only this state makes the drag layout with the content visible; loading and failed both hide
     * it.
     */
    public final void showSuccess() {
        tipsView.hide();
        dragLayout.setVisibility(View.VISIBLE);
    }

    public final void showLoading() {
        dragLayout.setVisibility(View.GONE);
        tipsView.showLoading(com.syvatro.live.R.drawable.tips_timu_gif, getString(com.syvatro.live.R.string.timu_is_loading));
    }

    @Override
    public int getFragmentVisibleType() {
        return 11;
    }

    /**
     * Pauses the stem audio and posts the sub-question pause event before the base class handles
     * the hide.
     */
    @Override
    public void onHide() {
        if (stemAudioView != null) stemAudioView.pause();
        RxBus.getInstance().post(new RxEvents.TenListenSpeakInfoAudioSubPauseEvent());
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * True only after populateViews has created the adapter, so RxBus page changes are ignored
     * before that.
     */
    public boolean isDataLoaded() {
        return pagerAdapter != null;
    }

    @Override
    public String getStatisticTag() {
        return "ListenAnalysisInfoFragment";
    }

    public void pauseStemAudio() {
        if (stemAudioView != null) {
            stemAudioView.pause();
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The event is routed to onSetCurrentItemEvent, which filters it by assignment and item.
        subscribe(RxEvents.TenListenSpeakSubSetCurrentItemEvent.class, s -> this.onSetCurrentItemEvent((RxEvents.TenListenSpeakSubSetCurrentItemEvent) s));
    }

    /**
     * Events for another assignment or item, or ones that arrive before the pager has its adapter,
     * are dropped.
     */
    private void onSetCurrentItemEvent(RxEvents.TenListenSpeakSubSetCurrentItemEvent event) throws Exception {
        if (!isAlive() ||
                event.getAssignmentId() != assignmentId ||
                event.getBigPosition()!=bigPosition ||
                subViewPager == null ||
                !isDataLoaded()) return;
        subViewPager.setCurrentItem(event.getSmallPosition(), event.isSmooth());
    }

    /**
     * Releases the player, hides the tips view, and cancels and clears both animators so their
     * update listeners stop writing to views that are being destroyed.
     */
    @Override
    public void onDestroyView() {
        if (stemAudioView != null) {
            stemAudioView.destroy();
        }
        if (tipsView != null) {
            tipsView.hide();
        }
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
            arrowAnimator = null;
        }
        if (heightAnimator != null) {
            heightAnimator.cancel();
            heightAnimator = null;
        }
        super.onDestroyView();
    }

}
