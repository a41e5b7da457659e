/*
 * Loads the analysis report for one listen-and-speak assignment and shows it as a pager with one
 * page per big question, where a page may hold several sub-questions. After the login check,
 * onCreate shows the loading state and calls loadData. On success, initQuestions fills questions,
 * resets smallPositions (the per-page sub-question index), finds the requested start question and
 * computes a flat total. The adapter is then attached, and selectPage keeps the counter and footer
 * buttons in sync. goNext and goPrevious step through sub-questions and across pages, posting
 * RxBus events so the page can move to the new sub-item, while public accessors expose the shared
 * lists once loading has finished.
 */
package com.syvatro.live.control.curriculum.ten.listen.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.response.common.singsound.SingSoundResultBean;
import com.synolor.common.network.bean.response.common.singsound.SingSoundSentDetailBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakQuestionBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportSubQuestioDetailBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakImitationBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessBean;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.listen.analysis.imitation.ListenAnalysisImitationFragment;
import com.syvatro.live.control.curriculum.ten.listen.analysis.infoaccess.ListenAnalysisInfoFragment;

import java.util.ArrayList;

public class TenListenSpeakAnalysisActivity extends CommonActivity {

    public ImageView backIv;
    public ViewPager viewPager;
    public QuestionPagerAdapter pagerAdapter;
    public View dividerLine;
    public View bottomBtnLayout;
    public TextView previousBtn;
    public TextView nextBtn;
    public TextView currentNumTv;
    public TextView totalNumTv;
    public GifTipsView tipsView;
    public CommonTipsView commonTipsView;
    public View contentView;
    /**
     * Set in initData when the activity is recreated from saved state, and cleared after one
     * successful load so the pages are rebuilt only once.
     */
    public boolean restored;
    public int assignmentId;//作答id

    /**
     * Holds one entry per big question: the selected sub-question index on that page. It is null
     * until initQuestions runs, and a page without sub-questions always stays at 0.
     */
    public int[] smallPositions;//小题下标
    public int currentBigPosition;//当前大题下标

    public ArrayList<TenListenSpeakQuestionBean> questions;
    /**
     * Holds one slot per big question, filled with nulls in initQuestions. A slot may hold either
     * an imitation bean or an info-access bean, and the typed getters return null when the stored
     * type does not match.
     */
    public ArrayList<Object> ossBeans;//oss数据
    public ArrayList<SingSoundResultBean<SingSoundSentDetailBean>> myAnswerOssBeans;//自己作答oss

    public int defaultModuleType;//指定具体跳转的模块类型，1，复述，2，信息获取
    public int defaultQuestionId;//指定具体的跳转的题id，如果没指定就是0
    public int defaultSubQuestionId;//指定具体跳转的小题id，如果没指定就是0
    /**
     * Flat count of items: a page of module type 2 counts each of its sub-questions (or 1 if it
     * has none), and any other page counts 1.
     */
    public int totalCount;//总题目数

    /**
     * Packs the four ints into extras that initData reads back with a default of 0, so passing 0
     * means no start question was given.
     */
    public static void start(Context context, int assignmentId, int moduleType, int questionId, int questionIdSub) {
        Intent intent = new Intent(context, TenListenSpeakAnalysisActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("defaultModuleType", moduleType);
        intent.putExtra("defaultQuestionId", questionId);
        intent.putExtra("defaultSubQuestionId", questionIdSub);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ten_activity_listen_speak_analysis;
    }

    @Override
    public String getStatisticTag() {
        return "TenListenSpeakAnalysisActivity";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns right after finish so no request is sent for a logged-out user; the views used
        // by showLoadingView must already be bound at this point.
        if(!AccountManager.getInstance().hasUserLogined()) {
            finish();
            return;
        }
        showLoadingView();
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        restored = savedInstanceState != null;
        assignmentId = getIntent().getIntExtra("assignmentId", 0);
        defaultModuleType = getIntent().getIntExtra("defaultModuleType", 0);
        defaultQuestionId = getIntent().getIntExtra("defaultQuestionId", 0);
        defaultSubQuestionId = getIntent().getIntExtra("defaultSubQuestionId", 0);

    }

    @Override
    public void initializeViews() {
        backIv = findViewById(R.id.mTitleBackIv);
        currentNumTv = findViewById(R.id.mTitleCurrentNumTv);
        totalNumTv = findViewById(R.id.mTitleTotalNumTv);
        tipsView = findViewById(R.id.mGifTipsView);
        commonTipsView = findViewById(R.id.mCommonTipsView);
        contentView = findViewById(R.id.mContentLayout);
        viewPager = findViewById(R.id.mViewPager);
        dividerLine = findViewById(R.id.mBottomDividerLine);
        bottomBtnLayout = findViewById(R.id.mBottomBtnLayout);
        previousBtn = findViewById(R.id.mBottomPreviousBtn);
        nextBtn = findViewById(R.id.mBottomNextBtn);
    }

    @Override
    public void setViewListeners() {
        backIv.setOnClickListener(clickListener);
        previousBtn.setOnClickListener(clickListener);
        nextBtn.setOnClickListener(clickListener);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // After a swipe, re-applies the sub-question index remembered for the new page;
                // smallPositions is non-null here because pages exist only after initQuestions.
                selectPage(position, smallPositions[position]);
            }
        });
    }

    @Override
    public boolean hasFragment() {
        return true;
    }

    @Override
    public boolean isCutoutEnable() {
        return true;
    }

    /**
     * 展示loading页面
     */
    public final void showLoadingView() {
        currentNumTv.setVisibility(View.GONE);
        totalNumTv.setVisibility(View.GONE);
        commonTipsView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        tipsView.showLoading(R.drawable.tips_timu_gif, null);
    }

    /**
     * 展示错误信息
     */
    public final void showErrorView(String errMsg) {
        currentNumTv.setVisibility(View.GONE);
        totalNumTv.setVisibility(View.GONE);
        tipsView.hide();
        contentView.setVisibility(View.GONE);
        commonTipsView.setVisibility(View.VISIBLE);
        commonTipsView.setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh));
        // The retry button repeats the same loading path as onCreate: show the loading state, then
        // request again.
        commonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLoadingView();
                loadData();
            }
        });
    }

    /**
     * 展示内容
     */
    public final void showSuccessView() {
        currentNumTv.setVisibility(View.VISIBLE);
        totalNumTv.setVisibility(View.VISIBLE);
        commonTipsView.setVisibility(View.GONE);
        tipsView.hide();
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * 请求数据
     */
    public final void loadData() {
        // A failed request shows the server message with a retry button. A success with a missing
        // report detail or an empty question list is treated as an empty error instead.
        addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService()
                        .getTenCurriculumApi().queryListenSpeakReport(assignmentId),//查询
                new BaseNewSubscriber<TenListenSpeakReportBean>() {

                    @Override
                    public void onNewFailed(int code, String msg, TenListenSpeakReportBean bean, boolean isToastMsgShown) {
                        showErrorView(msg);
                    }

                    @Override
                    public void onNewSuccess(TenListenSpeakReportBean data) {
                        if(data.getReportDetail() != null && !SystemUtil.isEmpty(data.getReportDetail().getQuestionList())) {
                            // Must run before the adapter is created, because getCount, getItem
                            // and selectPage all read questions and smallPositions.
                            initQuestions(data.getReportDetail().getQuestionList());
                            //处理
                            showSuccessView();

                            pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
                            viewPager.setAdapter(pagerAdapter);
                            // Jumps without animation to the located page; selectPage is then
                            // called directly because ViewPager does not notify the page listener
                            // when the target is already the current item, for example page 0.
                            viewPager.setCurrentItem(currentBigPosition, false);
                            selectPage(currentBigPosition, smallPositions[currentBigPosition]);
                            //恢复状态
                            if(restored) {
                                restored = false;
                                viewPager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(!TenListenSpeakAnalysisActivity.this.isAlive()) {
                                            return;
                                        }
                                        pagerAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            showErrorView(TenListenSpeakAnalysisActivity.this.getString(R.string.tips_empty));
                        }
                    }
                }));
    }

    /**
     * 下一题
     */
    public final void goNext() {
        // The bounds check guards against an index outside smallPositions; a page without
        // sub-questions is handled as a page with one item.
        if (smallPositions.length > currentBigPosition && currentBigPosition >= 0) {
            int size;
            if (SystemUtil.isEmpty(questions.get(currentBigPosition).getSubQuestionVos())) {
                size = 1;
            } else {
                size = questions.get(currentBigPosition).getSubQuestionVos().size();
            }
            // Example: a page with 3 sub-questions at index 2 is at its end, so control moves to
            // the next page at sub-index 0 and the event carries false. At index 1 it would step
            // to 2 on the same page and the event would carry true. On the last page, Math.min
            // keeps the page index where it is.
            if (size - 1 == smallPositions[currentBigPosition]) {//当前位置已经是最后一个了
                int bigNum = Math.min(smallPositions.length - 1, currentBigPosition + 1);
                currentBigPosition = bigNum;//需要跳转到下一个大题
                smallPositions[currentBigPosition] = 0;//选中第一个小题
                viewPager.setCurrentItem(currentBigPosition);
                RxBus.getInstance().post(new RxEvents.TenListenSpeakSubSetCurrentItemEvent(assignmentId,
                        currentBigPosition, 0, false));
            } else {
                ++smallPositions[currentBigPosition];//下一小题
                RxBus.getInstance().post(new RxEvents.TenListenSpeakSubSetCurrentItemEvent(assignmentId,
                        currentBigPosition, smallPositions[currentBigPosition], true));
            }
            //更新
            selectPage(currentBigPosition, smallPositions[currentBigPosition]);
        }
    }

    /**
     * 上一题
     */
    public final void goPrevious() {
        if (smallPositions.length > currentBigPosition && currentBigPosition >= 0) {
            // Example: at sub-index 0, moving back from a page to a previous page that has 4
            // sub-questions selects index 3 there, and the event carries false. On the first page,
            // Math.max keeps the page index at 0.
            if (smallPositions[currentBigPosition] == 0) {//当前位置已经是第一个小题了，需要跳转到前一个大题的，最后显示
                int bigNum = Math.max(0, currentBigPosition - 1);
                currentBigPosition = bigNum;
                int size;
                if (SystemUtil.isEmpty(questions.get(currentBigPosition).getSubQuestionVos())) {
                    size = 1;
                } else {
                    size = questions.get(currentBigPosition).getSubQuestionVos().size();
                }
                smallPositions[currentBigPosition] = size - 1;//选中最后一个小题
                viewPager.setCurrentItem(currentBigPosition);
                RxBus.getInstance().post(new RxEvents.TenListenSpeakSubSetCurrentItemEvent(assignmentId,
                        currentBigPosition, smallPositions[currentBigPosition], false));
            } else {
                // Math.max keeps the index from going below 0 when stepping back within a page,
                // and the event carries true.
                smallPositions[currentBigPosition] = Math.max(0, smallPositions[currentBigPosition] - 1);//前一小题
                RxBus.getInstance().post(new RxEvents.TenListenSpeakSubSetCurrentItemEvent(assignmentId,
                        currentBigPosition, smallPositions[currentBigPosition], true));
            }

            //更新
            selectPage(currentBigPosition, smallPositions[currentBigPosition]);
        }
    }

    public final void initQuestions(ArrayList<TenListenSpeakQuestionBean> questions) {
        this.questions = questions;
        // A new int array is already zero-filled; the loop only restates that each page starts at
        // its first sub-question.
        smallPositions = new int[questions.size()];
        for (int i = 0; i < smallPositions.length; i++) {
            smallPositions[i] = 0;
        }
        currentBigPosition = 0;

        //定位，比较moduletype和questionid
        for (int i = 0, size = questions.size(); i < size; i++) {
            TenListenSpeakQuestionBean bean = questions.get(i);
            // The first page matching both the module type and the question id wins. The
            // sub-question is located only for module type 2, and if no sub-question id matches,
            // the index stays 0. With no match at all, the start page is 0.
            if ((bean.getModuleType() == defaultModuleType) && (bean.getQuestionId() == defaultQuestionId)) {//找到了
                currentBigPosition = i;
                //信息获取题有小题时，按指定的小题id定位小题
                if (defaultModuleType == 2 && !SystemUtil.isEmpty(bean.getSubQuestionVos())) {
                    for (int j = 0, sizeSmall = bean.getSubQuestionVos().size(); j < sizeSmall; j++) {
                        TenListenSpeakReportSubQuestioDetailBean qs = bean.getSubQuestionVos().get(j);
                        if(qs.getQuestionId() == defaultSubQuestionId) {
                            smallPositions[currentBigPosition] = j;
                            break;
                        }
                    }
                }
                break;
            }
        }

        //计算总数
        totalCount = 0;
        ossBeans = new ArrayList<>();
        myAnswerOssBeans = new ArrayList<>();
        for (int i = 0, size = questions.size(); i < size; i++) {
            TenListenSpeakQuestionBean bean = questions.get(i);
            if (bean.getModuleType() != 2) {//不是信息获取题，算一道题
                totalCount += 1;
            } else {//信息获取题按小题计数
                if (SystemUtil.isEmpty(bean.getSubQuestionVos())) {
                    totalCount += 1;
                } else {
                    totalCount += bean.getSubQuestionVos().size();
                }
            }
            // Adding null slots makes both lists as long as questions, so set(position, ...) in
            // the setters works for every page.
            ossBeans.add(null);
            myAnswerOssBeans.add(null);
        }
    }

    /**
     * 更新当前位置
     */
    public final void selectPage(int bigPosition, int smallPosition) {
        // Builds the flat index by adding up the flat counts of all earlier pages and then adding
        // smallPosition. realIndex and realName always end up equal. Example: pages of type 1,
        // type 2 with 3 sub-questions, and type 1, at page 2 and sub-index 0, give 1 + 3 + 0 = 4,
        // shown as 5/5, with next hidden because 4 is not below 4.
        if (questions == null)
            return;
        if (bigPosition >= 0 && bigPosition < questions.size()) {
            currentBigPosition = bigPosition;
            smallPositions[bigPosition] = smallPosition;
            int realIndex = 0;
            int realName = 0;
            for (int i = 0; i < bigPosition; ++i) {
                TenListenSpeakQuestionBean bean = questions.get(i);
                if (bean.getModuleType() != 2) {//不是信息获取题，算一道题
                    realIndex += 1;
                    realName += 1;
                } else {//信息获取题按小题计数
                    if (SystemUtil.isEmpty(bean.getSubQuestionVos())) {
                        realIndex += 1;
                        realName += 1;
                    } else {
                        realIndex += bean.getSubQuestionVos().size();
                        realName += bean.getSubQuestionVos().size();
                    }
                }
            }
            realIndex = realIndex + smallPosition;
            realName = realName + smallPosition;

            updateCounter(realName + 1, totalCount);
            // With one item or none, the footer and its divider are hidden; otherwise previous
            // shows only after the first item and next only before the last.
            if (totalCount <= 1) {//只有一道就不用页脚切换了
                bottomBtnLayout.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            } else {
                bottomBtnLayout.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                previousBtn.setVisibility(realIndex > 0 ? View.VISIBLE : View.GONE);
                nextBtn.setVisibility(realIndex < totalCount - 1 ? View.VISIBLE : View.GONE);

            }
        }
    }

    /**
     * 更新题数
     */
    public final void updateCounter(int current, int count) {
        currentNumTv.setText(String.valueOf(current));
        totalNumTv.setText("/" + count);
    }

    public int getCurrentBigPosition() {
        return currentBigPosition;
    }

    /**
     * Returns 0 before loading or when the position is past the end of smallPositions.
     */
    public int getCurrentSmallPosition(int position) {
        if (smallPositions != null && position < smallPositions.length) {
            return smallPositions[position];
        }
        return 0;
    }

    public SingSoundResultBean<SingSoundSentDetailBean> getMyAnswerOssBean(int position) {
        if (!isDataLoaded()) {
            return null;
        }
        if (position < myAnswerOssBeans.size()) {
            return myAnswerOssBeans.get(position);
        }
        return null;
    }

    public TenListenSpeakQuestionBean getTimuBean(int position) {
        if (!isDataLoaded()) {
            return null;
        }
        if (position < questions.size()) {
            return questions.get(position);
        }
        return null;
    }

    /**
     * pagerAdapter is assigned only after initQuestions has filled questions, smallPositions and
     * both oss lists, so every accessor guarded by this check can index them.
     */
    public boolean isDataLoaded() {
        return pagerAdapter != null;
    }

    /**
     * Stores the index for any page, but refreshes the counter and footer only when that page is
     * the current one; no RxBus event is posted from here.
     */
    public void setCurrentSmallPosition(int position, int small) {
        if (!isDataLoaded()) {
            return;
        }
        if (smallPositions != null && position < smallPositions.length) {
            smallPositions[position] = small;
            if (position == currentBigPosition) {
                selectPage(currentBigPosition, smallPositions[currentBigPosition]);
            }
        }
    }

    public void setMyAnswerOssBean(int position, SingSoundResultBean<SingSoundSentDetailBean> bean) {
        if (!isDataLoaded()) {
            return;
        }
        if (position < myAnswerOssBeans.size()) {
            myAnswerOssBeans.set(position, bean);
        }
    }

    public void setTimuOssBean(int position, Object bean) {
        if (!isDataLoaded()) {
            return;
        }
        if (position < ossBeans.size()) {
            ossBeans.set(position, bean);
        }
    }

    /**
     * Returns the slot only when it holds an imitation bean; an empty slot, a slot of the other
     * type, or an out-of-range position gives null.
     */
    public TenListenSpeakImitationBean getTimuOssImitationBean(int position) {
        if (!isDataLoaded()) {
            return null;
        }
        if (position < ossBeans.size()) {
            Object o = ossBeans.get(position);
            if (o != null && o instanceof TenListenSpeakImitationBean) {
                return (TenListenSpeakImitationBean) o;
            }
        }
        return null;
    }

    public TenListenSpeakInfoAccessBean getTimuOssInfoAccessBean(int position) {
        if (!isDataLoaded()) {
            return null;
        }
        if (position < ossBeans.size()) {
            Object o = ossBeans.get(position);
            if (o != null && o instanceof TenListenSpeakInfoAccessBean) {
                return (TenListenSpeakInfoAccessBean) o;
            }
        }
        return null;
    }

    /**
     * Creates one page per big question and chooses the fragment by module type: 1 gives the
     * imitation fragment, 2 gives the info fragment, and anything else gives the not-supported
     * page. Each page receives only its position and the assignment id.
     */
    public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return questions == null ? 0 : questions.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            int moduleType = questions.get(position).getModuleType();
            if (moduleType == 1) {
                return ListenAnalysisImitationFragment.newInstance(position, assignmentId);
            } else if (moduleType == 2) {
                return ListenAnalysisInfoFragment.newInstance(position, assignmentId);
            } else {
                return ListenNotSupportFragment.newInstance();
            }
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages,
         * which the restore step in loadData relies on.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * One listener serves all three buttons and tells them apart by view identity.
     */
    public OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == backIv) {
                handleBackClick();
            } else if (v == previousBtn) {
                goPrevious();
            } else if (v == nextBtn) {
                goNext();
            }
        }
    };

    public final void handleBackClick() {
        finish();
    }
}
