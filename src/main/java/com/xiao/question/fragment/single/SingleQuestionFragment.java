/*
 * Displays one big question of an assignment, either on its own in a scroll view or as a shared
 * stem above a ViewPager of child fragments (one per sub question) with a numbered page strip.
 * When the host activity reports its data loaded, onActivityCreated fetches the question detail,
 * fills an in-memory answer list from AnswerPreferences and renders one of the two layouts. The
 * host's status button calls onNextClicked, which checks and submits answers, starts the
 * step-by-step jieda self-assessment, or moves to the next page or fragment. Each submission goes
 * to one of two endpoints chosen by isMerge; on success each QuestionEntity receives the submitted
 * answer and flag, and the views switch to result mode. Child fragments read shared state through
 * getTimuAnswer, getTimuData and getTimuDetail, and write back through updateSmallAnswerSP.
 */
package com.xiao.question.fragment.single;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.xiao.question.R;
import com.xiao.question.constant.AnswerType;
import com.xiao.question.constant.BusinessType;
import com.xiao.question.model.api.params.QuestionDetailParams;
import com.xiao.question.model.api.params.single.SingleSubmitParams;
import com.xiao.question.model.api.params.single.SingleSubmitParamsList;
import com.xiao.question.model.api.response.QuestionDetailBean;
import com.xiao.question.model.api.response.QuestionVideoBean;
import com.xiao.question.model.custom.AnswerEntity;
import com.xiao.question.model.custom.QuestionEntity;
import com.xiao.question.model.sp.AnswerPreferences;
import com.xiao.question.model.sp.CacheAnswerBean;
import com.xiao.question.retrofit.QuestionRetrofit;
import com.xiao.question.utils.TemplateUtil;
import com.xiao.question.view.input.InputListener;
import com.xiao.question.view.sub.SubPageNumAdapter;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.constant.timu.ResultType;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.util.CommonLoadingDialog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.viewpager.NoScrollViewPager;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.DialogUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.KeyBoradJudge;
import com.synolor.framework.util.ListViewUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单个大题Fragment（包含题干、排版等）
 *  包含SingleQuestionSubFragment小题Fragment
 *  若无小题，则复用该Fragment展示题干；
 *  若有小题，则该Fragment只负责展示题干，复用别的Fragment展示每个小题；
 */
public class SingleQuestionFragment extends CommonFragment {

    /**
     * Read from the arguments and passed on, unchanged, to the AnswerPreferences keys, to
     * SubPageNumAdapter and to every child fragment.
     */
    @BusinessType.Type private int businessType;
    /**
     * Part of the cached-answer key, and parsed with Integer.valueOf whenever a
     * SingleSubmitParamsList is built, so a non-numeric value throws NumberFormatException at
     * submit time.
     */
    private String assignmentId;
    /**
     * Only the first condition of isDoingMode. It is never changed after initData; the mode itself
     * moves to result once every entry's rightFlag counts as done.
     */
    private boolean isDoing;
    /**
     * Stamped into every AnswerEntity as its big position, and sent as the first argument of every
     * onStatusChanged call to the host.
     */
    private int position;//当前大题索引
    /**
     * Clamped in setupHasSubLayout to the last page index before it is selected. For example, 7
     * with 5 sub questions becomes 4.
     */
    private int defaultSmallPosition;//默认小题索引
    /**
     * Forwarded to the input view's showInputLayout and to every SingleQuestionSubFragment.
     */
    private int fragmentMarginBottom;

    /**
     * Loading and failure indicator. showLoading, showSuccess and showFailed switch it against the
     * two success containers.
     */
    private GifTipsView tipsView;
    /**
     * Container for the single-question layout, shown by showSuccess when hasSubQuestions is
     * false.
     */
    private View noSubSuccessView;
    /**
     * Container for the stem plus pager layout, shown by showSuccess when hasSubQuestions is true.
     */
    private View hasSubSuccessView;
    /**
     * Result badge area of the single-question layout. updateResultIcon shows it only in result
     * mode, and renderNoSubPreview hides it because the answer has not been graded yet.
     */
    private View resultStateView;
    private ImageView resultStateIcon;
    private ImageView resultStateVideoIcon;
    private ScrollView noSubScrollView;
    private LinearLayout noSubContentLayout;
    private ScrollView hasSubScrollView;
    private LinearLayout hasSubContentLayout;
    /**
     * Holds the most recently created stem view. Every render first calls clearWebView on the old
     * one, then replaces the reference. onDestroy drops it.
     */
    private BaseWebView webView;
    private RecyclerView pageNumRecyclerView;
    /**
     * Swiping is turned off while the jieda results are being chosen, so pages change only through
     * the result buttons. A successful submit turns it back on.
     */
    private NoScrollViewPager subViewPager;
    /**
     * Null until setupHasSubLayout runs. isSubDataLoaded reports exactly this, so navigation and
     * status code treat a null adapter as "detail not ready".
     */
    private QuestionPagerAdapter subPagerAdapter;
    /** 题目列表 */
    private ArrayList<QuestionEntity> questionList;
    /** 是否合并提交（使用V2接口） */
    private boolean isMerge = false;
    /** 本地答案列表 */
    private ArrayList<AnswerEntity> answerList = new ArrayList<>();
    /** 题目详情（返回后不为空） */
    private QuestionDetailBean detailBean;
    //水平边距
    private int horizontalMargin;
    /**
     * A new dialog is created for each submission. dismissLoadingDialog drops both the listener
     * and the reference, so the next showLoadingDialog builds a fresh one.
     */
    private CommonLoadingDialog loadingDialog;
    /**
     * Tracks each sub question's strip status. In doing mode that is 1 when the answer is not ok
     * and 2 when it is. isAllDoingComplete on this adapter gates submission.
     */
    private SubPageNumAdapter pageNumAdapter;
    /**
     * The pending submit request. The loading dialog's dismiss listener unsubscribes it, so
     * closing the dialog while waiting cancels the call.
     */
    private BaseSubscriber subscriber;
    //解答选项监听
    private OnSingleClickListener chooseResultClickListener = null;
    //该页面是否在恢复中
    private boolean isRestored;
    /** 解答题各小题自评结果（0错，1对） */
    private int[] jiedaResults;

    /**
     * Every value goes into the Bundle under a key that initData reads back, so keys must match on
     * both sides. isMerge is read with a default of false.
     */
    public static SingleQuestionFragment newInstance(@BusinessType.Type int businessType,
                                                     String assignmentId,
                                                     boolean isDoing,
                                                     int position,
                                                     int defaultSmallPosition,
                                                     int fragmentMarginBottom,
                                                     ArrayList<QuestionEntity> timuDataList,
                                                     boolean isMerge) {
        SingleQuestionFragment fragment = new SingleQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("businessType", businessType);
        bundle.putString("assignmentId", assignmentId);
        bundle.putBoolean("isDoing", isDoing);
        bundle.putInt("position", position);
        bundle.putInt("defaultSmallPosition", defaultSmallPosition);
        bundle.putInt("fragmentMarginBottom", fragmentMarginBottom);
        // An empty or null list makes onActivityCreated return before loading anything, leaving
        // the layout in its inflated state.
        bundle.putParcelableArrayList("timuDataList", timuDataList);
        bundle.putBoolean("isMerge",isMerge);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取当前小题实时答案
     */
    public AnswerEntity getTimuAnswer(int smallPosition) {
        // Only the upper bound is checked. In result mode initAnswerList leaves answerList empty,
        // so every index returns null there.
        if (answerList != null && smallPosition < answerList.size()) {
            return answerList.get(smallPosition);
        } else {
            return null;
        }
    }

    /**
     * 获取当前小题题目数据
     */
    public QuestionEntity getTimuData(int smallPosition) {
        // Indexes line up with pager pages and with the reordered detail sub list built in
        // loadQuestionDetail.
        if (questionList != null && smallPosition < questionList.size()) {
            return questionList.get(smallPosition);
        } else {
            return null;
        }
    }

    /**
     * 获取当前小题题目详情
     */
    public QuestionDetailBean getTimuDetail(int smallPosition) {
        // Returns null until the detail has loaded. For big questions with sub questions, the
        // array was filtered and reordered to questionList order, so index i here is the same sub
        // question as getTimuData(i).
        if (detailBean != null && smallPosition < detailBean.getSubQuestionList().length) {
            return detailBean.getSubQuestionList()[smallPosition];
        } else {
            return null;
        }
    }

    /**
     * Unsubscribes the current submit request when the loading dialog is dismissed.
     * showLoadingDialog wraps it with DetachDialogDismissListener before attaching it.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            KRetrofit.unsubscriber(subscriber);
        }
    };

    /**
     * 下一步按钮点击
     */
    private void onNextClicked() {
        // The status button belongs to the host activity and is shared between fragments, so
        // clicks are ignored unless this fragment is alive and visible.
        if (!isAlive() || !isVisibleToUser()) return;
        if (hasSubQuestions()) {
            // With no pager yet (detail still loading, or failed), there is nothing to page
            // through or submit.
            if (!isSubDataLoaded()) return;
            //有小题
            if (!isDoingMode()) {
                //结果模式：直接下一小题/复用Fragment
                int currentItem = subViewPager.getCurrentItem();
                // In result mode the button advances one page, and on the last page asks the host
                // for the next fragment. With 4 sub questions, pages 0 to 2 advance and page 3
                // calls toNextFragment.
                if (currentItem < questionList.size() - 1) {
                    subViewPager.setCurrentItem(currentItem + 1);
                    // Called directly so the strip and host status update at once. The page change
                    // listener also fires it.
                    updatePageSelection(currentItem + 1);
                } else {
                    SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
                    if (activity != null) {
                        activity.toNextFragment();
                    }
                }
            } else if (pageNumAdapter == null || !pageNumAdapter.isAllDoingComplete()) {
                XToast.show(getContext(), "答完所有小题才能对答案", null, 1, 1);
            } else {
                //找到接下来第一个解答题
                int jiedaIndex = -1;
                // Finds the first jieda sub question from index 0. For types [choice, jieda,
                // blank, jieda] the result is 1.
                for (int i = 0; i < detailBean.getSubQuestionList().length; i++) {
                    QuestionDetailBean subQuestionDetail = detailBean.getSubQuestionList()[i];
                    if (AnswerType.isTypeJieda(subQuestionDetail.getAnswerTypeId())) {
                        jiedaIndex = i;
                        break;
                    }
                }
                // With no jieda sub question, every answer can be graded locally and sent in one
                // request. Otherwise self-assessment starts at the first jieda, and the submit
                // happens in onJiedaResultChosen after the last one.
                if (jiedaIndex < 0) {
                    submitSingleNoSub();
                } else {
                    enterJiedaStep(jiedaIndex);
                }
            }
        } else {
            //无小题
            if (detailBean == null) return;
            if (isDoingMode()) {
                //当前做题模式
                AnswerEntity answerEntity = getTimuAnswer(0);
                // A single jieda question is not submitted yet. The result buttons are wired, the
                // content is redrawn as a preview with the explanation and videos, and the user's
                // choice later calls submitOneAnswer. Other types submit with null so
                // checkAnswerResult grades them itself.
                if (answerEntity != null && answerEntity.isAnswerOk()) {
                    //答案合法，再次进入结果模式
                    if (AnswerType.isTypeJieda(detailBean.getAnswerTypeId())) {
                        setChooseResultListeners();
                        renderNoSubPreview();
                        XToast.show(getContext(), "请对照解析选择答题情况", null, 1, 1);
                    } else {
                        submitOneAnswer(null);
                    }
                } else if (answerEntity != null && !answerEntity.isAnswerEmpty()) {
                    if (AnswerType.isTypeDoubleChoice(detailBean.getAnswerTypeId())) {
                        //双选题：答案非法
                        XToast.show(getContext(), "此题为双选题", null, 1, 1);
                    }
                } else {
                    XToast.show(getContext(), "答题后才能对答案", null, 1, 1);
                }
            } else {
                //当前结果模式，直接进入下一大题
                SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
                // In result mode a single question goes straight to the next big question.
                if (activity != null) {
                    activity.toNextFragment();
                }
            }
        }
    }

    /**
     * 显示Loading对话框
     */
    private void showLoadingDialog() {
        if (!isAlive()) return;
        // Avoids stacking a second dialog while one is still showing.
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        loadingDialog = new CommonLoadingDialog(getContext());
        // The dismiss listener is wrapped before attaching so the dialog can cancel the request
        // through dismissListener.
        loadingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(dismissListener));
        loadingDialog.show();
    }

    /**
     * 隐藏Loading对话框
     */
    private void dismissLoadingDialog() {
        if (!isAlive()) return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Dismissed through DialogUtil, and only when showing. The listener is then removed
            // and the reference cleared even if the dialog had already closed.
            DialogUtil.dismissDialog(loadingDialog);
        }
        if (loadingDialog != null) {
            loadingDialog.setOnDismissListener(null);
            loadingDialog = null;
        }
    }

    /**
     * 是否数据已加载（有小题的情况下）
     */
    public boolean isSubDataLoaded() {
        // True once setupHasSubLayout has built the pager adapter. It stays false for big
        // questions without sub questions.
        return subPagerAdapter != null;
    }

    @Override
    public String getStatisticTag() {
        return "SingleQuestionFragment";
    }

    @Override
    public void initData(Bundle bundle) {
        // Assumes the fragment was built by newInstance. Null arguments would throw here.
        businessType = getArguments().getInt("businessType");
        assignmentId = getArguments().getString("assignmentId");
        isDoing = getArguments().getBoolean("isDoing");
        position = getArguments().getInt("position");
        defaultSmallPosition = getArguments().getInt("defaultSmallPosition");
        fragmentMarginBottom = getArguments().getInt("fragmentMarginBottom");
        questionList = getArguments().getParcelableArrayList("timuDataList");
        isMerge = getArguments().getBoolean("isMerge", false);
        // 20dp converted once to pixels, then used as the left and right margin for type tips, the
        // blank answer box and the video items.
        horizontalMargin = DisplayUtil.dp2px(getContext(), 20);
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        tipsView = rootView.findViewById(R.id.mGifTipsView);
        noSubSuccessView = rootView.findViewById(R.id.mNoSubSuccessLL);
        hasSubSuccessView = rootView.findViewById(R.id.mHasSubSuccessRL);
        resultStateView = rootView.findViewById(R.id.mNoSubResultStateFL);
        resultStateIcon = rootView.findViewById(R.id.mNoSubResultStateIconIv);
        resultStateVideoIcon = rootView.findViewById(R.id.mNoSubResultStateVideoIv);
        noSubScrollView = rootView.findViewById(R.id.mNoSubQuestionSv);
        noSubContentLayout = rootView.findViewById(R.id.mNoSubQuestionContentLL);
        hasSubScrollView = rootView.findViewById(R.id.mHasSubQuestionSv);
        hasSubContentLayout = rootView.findViewById(R.id.mHasSubQuestionContentLL);
        pageNumRecyclerView = rootView.findViewById(R.id.mHasSubPageNumRv);
        subViewPager = rootView.findViewById(R.id.mHasSubVp);
        // Horizontal strip of sub question numbers, filled by setupHasSubLayout.
        pageNumRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A zero change duration makes the item refreshes from changeSelected and changeStatus
        // redraw immediately, without the change animation.
        pageNumRecyclerView.getItemAnimator().setChangeDuration(0);
        // Swiping starts enabled. enterJiedaStep disables it and the jieda submit success
        // re-enables it.
        subViewPager.setNoScroll(false);
    }

    @Override
    public void setViewListeners() {
        resultStateVideoIcon.setOnClickListener(videoIconClickListener);
        // Keeps the strip selection and the host button state in step when the user swipes between
        // sub questions.
        subViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updatePageSelection(position);
            }
        });
    }

    @Override
    public int getRootViewResId() {
        return R.layout.fragment_single_question;
    }

    /**
     * 页面显示
     */
    @Override
    public void onShow() {
        super.onShow();
        if (webView != null) {
            webView.callJsOnShowFixX5Bug();
        }
        //更新下一步按钮状态
        if (hasSubQuestions() && isSubDataLoaded()) {
            updatePageSelection(subViewPager.getCurrentItem());
        } else {
            updateStatus();
        }
        if (subPagerAdapter != null) {
            // On a FragmentStatePagerAdapter, instantiateItem returns the already-created fragment
            // for that position, so this forwards onShow to the visible child.
            CommonFragment subFragment = (CommonFragment) subPagerAdapter.instantiateItem(subViewPager, subViewPager.getCurrentItem());
            if (subFragment != null) {
                subFragment.onShow();
            }
        }
        if (isAlive()) {
            // Every show resets the window: the fullscreen and no-limits flags are cleared, and
            // the layout-fullscreen UI flag keeps content laid out under the status bar.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
        if (activity != null && activity.getStatusBtnView() != null) {
            // The listener is attached on show and removed in onHide, so only the visible fragment
            // reacts to the shared button.
            activity.getStatusBtnView().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onNextClicked();
                }
            });
        }
    }

    @Override
    public int getFragmentVisibleType() {
        return 12;
    }

    /**
     * 页面隐藏
     */
    @Override
    public void onHide() {
        if (webView != null) {
            // Stops any audio playing in the stem when the fragment leaves the screen.
            webView.pauseAudio();
        }
        SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
        if (activity != null && activity.getStatusBtnView() != null) {
            // Detaches from the shared button before the next fragment attaches its own.
            activity.getStatusBtnView().setOnClickListener(null);
        }
        super.onHide();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (SystemUtil.isEmpty(questionList)) return;
        // A non-null saved state marks a recreation. setupHasSubLayout then forces the pager to
        // rebuild its restored children once.
        isRestored = savedInstanceState != null;
        SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
        // Loading starts only when the host says its data is ready. Otherwise nothing is requested
        // here.
        if (activity != null && activity.isDataLoaded()) {
            showLoading();
            loadQuestionDetail();
        }
    }

    @Override
    public void onDestroyView() {
        // The web view and all dynamically added children are torn down with the view. They are
        // rebuilt only through a new render, after the detail loads.
        clearWebView();
        if (noSubContentLayout != null) {
            noSubContentLayout.removeAllViews();
        }
        if (hasSubContentLayout != null) {
            hasSubContentLayout.removeAllViews();
        }
        if (tipsView != null) {
            tipsView.hide();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The reference is kept until onDestroy, so clearWebView can still reach it in
        // onDestroyView.
        webView = null;
        super.onDestroy();
    }

    /**
     * 清空有效的WebView数据
     */
    private void clearWebView() {
        if (webView != null) {
            webView.clear();
        }
    }

    /**
     * 显示加载进度条
     */
    private void showLoading() {
        // Both success containers are hidden while loading, so stale content never shows under the
        // indicator.
        tipsView.showLoading(R.drawable.tips_timu_gif, getString(R.string.question_is_loading));
        noSubSuccessView.setVisibility(View.GONE);
        hasSubSuccessView.setVisibility(View.GONE);
    }

    /**
     * 显示成功状态
     */
    private void showSuccess() {
        tipsView.hide();
        // Chooses the container by hasSubQuestions, the same test used to decide which layout gets
        // rendered.
        if (hasSubQuestions()) {
            noSubSuccessView.setVisibility(View.GONE);
            hasSubSuccessView.setVisibility(View.VISIBLE);
        } else {
            noSubSuccessView.setVisibility(View.VISIBLE);
            hasSubSuccessView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示失败状态
     */
    private void showFailed() {
        noSubSuccessView.setVisibility(View.GONE);
        hasSubSuccessView.setVisibility(View.GONE);
        // Retry repeats the same detail request after showing the loading state again.
        tipsView.showFailed(getString(R.string.question_is_failed), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadQuestionDetail();
            }
        });
    }

    /**
     * 加载题目详情信息
     */
    private void loadQuestionDetail() {
        // Only the first entry's tikuId is requested. For a big question with sub questions, the
        // single response's sub question list is searched for every entry.
        QuestionDetailParams detailParams = new QuestionDetailParams(new String[]{String.valueOf(questionList.get(0).getTikuId())});
        addRetrofitSubscriber(KRetrofit.subscriberNew(QuestionRetrofit.getInstance().getQuestionHttpService().getQuestionApi()
                .getQuestionDetail(detailParams), new BaseNewSubscriber<List<QuestionDetailBean>>() {
            @Override
            public void onNewFailed(int status, String msg, List<QuestionDetailBean> data, boolean isLogicFailed) {
                // The response may arrive after the view is gone, so the callbacks return without
                // touching views.
                if (!isAlive()) return;
                showFailed();
            }

            @Override
            public void onNewSuccess(List<QuestionDetailBean> data) {
                if (!isAlive()) return;
                if (!hasSubQuestions()) {
                    // A question without sub questions uses the first returned bean as it is.
                    detailBean = data.get(0);
                } else {
                    QuestionDetailBean bigQuestionDetail = data.get(0);
                    List<QuestionDetailBean> subDetailList = new ArrayList<>();
                    // Builds the sub details in questionList order by matching sub question ids,
                    // so detail index i lines up with pager page i. For example, server order [s3,
                    // s1, s2] with list [s1, s2, s3] gives [s1, s2, s3]. Sub details not present
                    // in questionList are dropped.
                    for (QuestionEntity questionEntity : questionList) {
                        for (QuestionDetailBean subDetail : bigQuestionDetail.getSubQuestionList()) {
                            if (subDetail.getSubQuestionId() == questionEntity.getTikuSubQuestionId()) {
                                subDetailList.add(subDetail);
                                break;
                            }
                        }
                    }
                    // If any entry found no matching sub detail, the callback throws a
                    // RuntimeException instead of continuing with arrays of different lengths.
                    if (subDetailList.size() != questionList.size()) {
                        throw new RuntimeException("sub question size wrong");
                    }
                    QuestionDetailBean[] subDetailArray = new QuestionDetailBean[subDetailList.size()];
                    subDetailList.toArray(subDetailArray);
                    // The bean's own sub list is replaced by the filtered, reordered array. Every
                    // later getSubQuestionList index depends on this.
                    bigQuestionDetail.setSubQuestionList(subDetailArray);
                    detailBean = bigQuestionDetail;
                }
                // Must run before rendering, because in doing mode both render paths index into
                // answerList.
                initAnswerList();
                showSuccess();
                if (hasSubQuestions()) {
                    setupHasSubLayout();
                } else {
                    refreshNoSubLayout();
                }
            }
        }));
    }

    /**
     * 初始化答案列表
     */
    private void initAnswerList() {
        // Cleared first, so a retry or reload does not append duplicates. In result mode the list
        // stays empty.
        answerList.clear();
        if (!isDoingMode()) return;
        if (!hasSubQuestions()) {
            //无小题解析参数
            QuestionDetailBean detailBean = this.detailBean;
            AnswerEntity answerEntity = new AnswerEntity();
            answerEntity.setQuestionId(String.valueOf(detailBean.getQuestionId()));
            answerEntity.setSubQuestionId(String.valueOf(detailBean.getSubQuestionId()));
            answerEntity.setBigPosition(position);
            answerEntity.setSmallPosition(0);
            answerEntity.setAnswerType(detailBean.getAnswerTypeId());
            // Looks up a cached answer under the same key that updateSmallAnswerSP writes, so
            // answers typed earlier are restored. A missing cache leaves the entry's answers
            // unset.
            CacheAnswerBean answerBean = AnswerPreferences.getStudentAnswer(getContext(), businessType, assignmentId, "",
                    answerEntity.getQuestionId(), answerEntity.getSubQuestionId());
            if (answerBean != null) {
                answerEntity.setAnswers(answerBean.getAnswerList());
                answerEntity.setIsMatchAnswered(answerBean.isMatchAnswered());
            }
            answerList.add(answerEntity);
        } else {
            //有小题解析参数
            for (int j = 0; j < detailBean.getSubQuestionList().length; j++) {
                // Shadows the field with sub detail j. The entries come out in the same order as
                // the reordered sub list, one per sub question.
                QuestionDetailBean detailBean = this.detailBean.getSubQuestionList()[j];
                AnswerEntity answerEntity = new AnswerEntity();
                answerEntity.setQuestionId(String.valueOf(detailBean.getQuestionId()));
                answerEntity.setSubQuestionId(String.valueOf(detailBean.getSubQuestionId()));
                answerEntity.setBigPosition(position);
                answerEntity.setSmallPosition(j);
                answerEntity.setAnswerType(detailBean.getAnswerTypeId());
                CacheAnswerBean answerBean = AnswerPreferences.getStudentAnswer(getContext(), businessType, assignmentId, "",
                        answerEntity.getQuestionId(), answerEntity.getSubQuestionId());
                if (answerBean != null) {
                    answerEntity.setAnswers(answerBean.getAnswerList());
                    answerEntity.setIsMatchAnswered(answerBean.isMatchAnswered());
                }
                answerList.add(answerEntity);
            }
        }
    }

    /**
     * 更新小题状态（包含底部按钮状态）
     */
    private void updateStatus() {
        // Sends the host, in order: the big index, the small index, whether this is the last page,
        // whether a result chooser listener is registered, a flag that is true only in result
        // mode, the ready-to-submit flag, and the answer and question type ids and names.
        if (!isAlive() || !isVisibleToUser()) return;
        // The cast is not null-checked. The isAlive check above is relied on to ensure an attached
        // activity.
        SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
        if (hasSubQuestions()) {
            //有小题
            if (!isSubDataLoaded()) return;
            if (!isDoingMode()) {
                // In result mode the readiness flag is always false and the chooser flag false.
                // Only the last-page flag varies with the current item.
                QuestionDetailBean detail = detailBean.getSubQuestionList()[subViewPager.getCurrentItem()];
                activity.onStatusChanged(position, subViewPager.getCurrentItem(),
                        subViewPager.getCurrentItem() >= questionList.size() - 1,
                        false, true, false,
                        detail.getAnswerTypeId(), detail.getAnswerTypeName(),
                        detail.getQuestionTypeId(), detail.getQuestionTypeName());
            } else {
                QuestionDetailBean detail = detailBean.getSubQuestionList()[subViewPager.getCurrentItem()];
                activity.onStatusChanged(position, subViewPager.getCurrentItem(),
                        subViewPager.getCurrentItem() >= questionList.size() - 1,
                        chooseResultClickListener != null, false, pageNumAdapter.isAllDoingComplete(),
                        detail.getAnswerTypeId(), detail.getAnswerTypeName(),
                        detail.getQuestionTypeId(), detail.getQuestionTypeName());
            }
        } else {
            //无小题
            if (detailBean == null) return;
            if (!isDoingMode()) {
                // A single question always reports small index 0, and true for the last-page flag.
                activity.onStatusChanged(position, 0, true,
                        false, true, false,
                        detailBean.getAnswerTypeId(), detailBean.getAnswerTypeName(),
                        detailBean.getQuestionTypeId(), detailBean.getQuestionTypeName());
            } else {
                activity.onStatusChanged(position, 0, true,
                        chooseResultClickListener != null, false, null != getTimuAnswer(0) && getTimuAnswer(0).isAnswerOk(),
                        detailBean.getAnswerTypeId(), detailBean.getAnswerTypeName(),
                        detailBean.getQuestionTypeId(), detailBean.getQuestionTypeName());
            }
        }
    }

    /**
     * 更新页数状态（包含底部按钮状态）
     */
    private void updatePageSelection(int smallPosition) {
        // Strip selection and scrolling happen even while hidden. Only the host callback below
        // waits for visibility.
        if (!isAlive() || !hasSubQuestions() || pageNumAdapter == null) return;
        pageNumAdapter.changeSelected(smallPosition);
        scrollPageNumTo(smallPosition);
        if (!isVisibleToUser()) return;
        SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
        // Indexes the reordered sub list, so smallPosition must be a valid pager index.
        QuestionDetailBean detail = detailBean.getSubQuestionList()[smallPosition];
        if (isDoingMode()) {
            activity.onStatusChanged(position, smallPosition,
                    smallPosition >= questionList.size() - 1,
                    chooseResultClickListener != null, false, pageNumAdapter.isAllDoingComplete(),
                    detail.getAnswerTypeId(), detail.getAnswerTypeName(), detail.getQuestionTypeId(), detail.getQuestionTypeName());
        } else {
            activity.onStatusChanged(position, smallPosition,
                    smallPosition >= questionList.size() - 1,
                    false, true, false,
                    detail.getAnswerTypeId(), detail.getAnswerTypeName(), detail.getQuestionTypeId(), detail.getQuestionTypeName());
        }
    }

    /**
     * 更新小题实时答案到内存和SP
     */
    public void updateSmallAnswerSP(int smallPosition) {
        // Marks the strip item 1 when the answer is not ok and 2 when it is, refreshes the host
        // button, then persists the answer so initAnswerList restores it on the next load.
        AnswerEntity answerEntity = getTimuAnswer(smallPosition);
        if (answerEntity == null) return;
        if (pageNumAdapter != null) {
            pageNumAdapter.changeStatus(smallPosition, !answerEntity.isAnswerOk() ? 1 : 2);
        }
        updateStatus();
        AnswerPreferences.setStudentAnswer(getContext(), businessType, assignmentId, "",
                answerEntity.getQuestionId(), answerEntity.getSubQuestionId(), answerEntity.getAnswers(), answerEntity.isMatchAnswered());
    }

    /**
     * 将题号列表滚到某一项
     * @param smallPosition 小题索引
     */
    private void scrollPageNumTo(int smallPosition) {
        // Scrolls past the target by half a visible window so the target lands near the middle.
        // With items 3 to 9 visible, the center is 6 and the count 7: a target of 2 becomes -1 and
        // is clamped to 0, a target of 8 becomes 11 and is clamped to the last index, and 6 stays
        // as is.
        LinearLayoutManager layoutManager = (LinearLayoutManager) pageNumRecyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int centerPosition = (firstPosition + lastPosition) / 2;
        int visibleCount = lastPosition - firstPosition + 1;
        if (smallPosition < centerPosition) {
            smallPosition = smallPosition - visibleCount / 2;
        } else if (smallPosition != centerPosition) {
            smallPosition = smallPosition + visibleCount / 2;
        }
        smallPosition = Math.min(smallPosition, pageNumAdapter.getItemCount() - 1);
        smallPosition = Math.max(smallPosition, 0);
        ListViewUtil.fastSmoothScrollTo(pageNumRecyclerView, smallPosition);
    }

    /**
     * 点击播放视频按钮
     */
    private void playVideoOrScroll() {
        // No videos means no action. With several videos the scroll view jumps to the item tagged
        // video_0 by addVideoList; with one video it plays directly. Only noSubContentLayout is
        // searched, matching the single-question badge this is wired to.
        if (detailBean.getVideoList().length <= 0) return;
        if (detailBean.getVideoList().length > 1) {
            int videoHintTop = -1;
            for (int i = 0; i < noSubContentLayout.getChildCount(); i++) {
                View childAt = noSubContentLayout.getChildAt(i);
                Object tag = childAt.getTag();
                if (tag != null && tag instanceof String && ((String)tag).equals("video_0")) {
                    videoHintTop = childAt.getTop();
                    break;
                }
            }
            if (videoHintTop >= 0) {
                noSubScrollView.scrollTo(0, videoHintTop);
            }
        } else {
            VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
            QuestionVideoBean videoBean = detailBean.getVideoList()[0];
            // The same quality mapping used in bindVideoItem, so both play paths hand the host
            // identical URLs.
            videoPlayUrl.setVideoSD(videoBean.getVideoPlayUrlFD());
            videoPlayUrl.setVideoHD(videoBean.getVideoPlayUrlLD());
            videoPlayUrl.setVideoUD(videoBean.getVideoPlayUrlOD());
            SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
            if (activity != null) {
                activity.playVideo(videoBean.getVideoName(), videoPlayUrl);
            }
        }
    }

    /**
     * 渲染无小题解析预览（解答题自评前）
     */
    private void renderNoSubPreview() {
        // Redraws the single question in display form (doing flag false), without the jieda tick
        // box or the blank area. The videos are passed true so they show even in doing mode. The
        // result badge is hidden because no grade exists yet.
        Context context = getContext();
        String questionHtml = TemplateUtil.dealSingle(context, false, questionList.get(0), detailBean,
                null, null, true);
        resultStateView.setVisibility(View.GONE);
        clearWebView();
        noSubContentLayout.removeAllViews();
        // Reset so the first appended view gets its full top margin.
        viewType = -1;
        LayoutInflater inflater = LayoutInflater.from(context);
        addQuestionHtml(context, inflater, questionHtml);
        //视频列表
        addVideoList(context, inflater,true, noSubContentLayout);
        //下边距
        noSubContentLayout.setPadding(0,0,0, DisplayUtil.dp2px(context, 16));
        // Now reports a registered chooser listener to the host, which setChooseResultListeners
        // set just before.
        updateStatus();
    }

    /**
     * 渲染无小题内容
     */
    private void refreshNoSubLayout() {
        String questionHtml;
        // In doing mode, choice types pass the selected option numbers and match types pass the
        // match answer, both read from answerList index 0 as filled by initAnswerList. Result mode
        // renders without local answers.
        if (isDoingMode()) {
            questionHtml = TemplateUtil.dealSingle(getContext(), true, questionList.get(0), detailBean,
                    AnswerType.isTypeChoice(detailBean.getAnswerTypeId()) ? AnswerEntity.getChoiceMyAnswerNumArray(answerList.get(0).getAnswers()) : null,
                    AnswerType.isTypeMatch(detailBean.getAnswerTypeId()) ? AnswerEntity.getMatchQuestionAnswer(answerList.get(0).getAnswers()) : null,
                    true);
        } else {
            questionHtml = TemplateUtil.dealSingle(getContext(), false, questionList.get(0), detailBean,
                    null, null, true);
        }

        // The badge is updated first, then the old content is cleared. Each add method appends and
        // updates viewType, so the call order below decides the margins.
        updateResultIcon();
        clearWebView();
        noSubContentLayout.removeAllViews();
        viewType = -1;
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        //题干内容
        addQuestionHtml(context, inflater, questionHtml);
        //解答题提示语
        addJiedaTips(context, inflater);
        //单个填空题作答区
        addBlankAnswerView(context, inflater);
        //视频列表
        addVideoList(context, inflater,false, noSubContentLayout);
        //下边距
        noSubContentLayout.setPadding(0,0,0, DisplayUtil.dp2px(context, 16));
        updateStatus();
    }

    /**
     * The kind of view last appended to the content layout. addQuestionHtml and addVideoList read
     * it to pick a top margin. For example, after the type label sets TYPE_TITLE, the web view
     * gets 0 instead of 24dp.
     */
    private int viewType = -1;
    /**
     * These constants are only ever compared for equality against viewType.
     */
    private static final int TYPE_TIPS = 1;
    private static final int TYPE_TITLE = 3;
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_VIEW = 5;
    private static final int TYPE_ES = 6;
    private static final int TYPE_JIEDA_TIPS = 7;

    /**
     * 添加题干HTML
     *
     * @param context     Context
     * @param inflater    LayoutInflater
     * @param questionHtml 题干HTML
     */
    private void addQuestionHtml(Context context, LayoutInflater inflater, String questionHtml) {
        //提示语
        if (AnswerType.isTypeChoice(detailBean.getAnswerTypeId())) {
            // Choice types get a label with the answer type name in parentheses above the stem. It
            // is always added to noSubContentLayout.
            TextView tvTypeTips = (TextView) inflater.inflate(R.layout.question_item_type_tips, noSubContentLayout, false);
            noSubContentLayout.addView(tvTypeTips);
            LinearLayout.LayoutParams paramsTypeTips = (LinearLayout.LayoutParams) tvTypeTips.getLayoutParams();
            paramsTypeTips.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 24), horizontalMargin, 0);
            viewType = TYPE_TITLE;
            tvTypeTips.setText("(" + detailBean.getAnswerTypeName() + ")");
        }
        //内容
        webView = new BaseWebView(getContext().getApplicationContext());
        noSubContentLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams paramsWebView = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // No top gap when directly under the type label; 24dp otherwise.
        paramsWebView.setMargins(0, TYPE_TITLE == viewType ? 0 : DisplayUtil.dp2px(context, 24), 0, 0);
        viewType = TYPE_CONTENT;
        webView.setHtml(questionHtml);
        // Hooks option clicks to webListener. The stem view in setupHasSubLayout gets no such
        // listener.
        webView.setTikuTimuWebListener(webListener);
    }
    /**
     * WebView监听
     */
    private BaseWebView.TikuTimuWebListener webListener = new BaseWebView.TikuTimuWebListener() {
        @Override
        public void onOptionClick(ArrayList<String> optionSelectedList) {
            // Only the single-question layout sets this listener, so index 0 is always the answer
            // being edited. Clicks in result mode are ignored.
            if (!isAlive()) {
                return;
            }
            if (!isDoingMode()) {
                return;
            }
            // The selection list replaces the stored answers as a whole, then it is persisted and
            // the strip and host are refreshed.
            answerList.get(0).setAnswers(optionSelectedList);
            updateSmallAnswerSP(0);
        }

        @Override
        public void onAnswerImageClick() {
        }
    };
    /**
     * 添加解答题提示语
     *
     * @param context   Context
     * @param inflater  LayoutInflater
     */
    private void addJiedaTips(Context context, LayoutInflater inflater) {
        // Shown only for jieda questions in doing mode. The tick starts selected if the restored
        // answer is already ok.
        if (!AnswerType.isTypeJieda(detailBean.getAnswerTypeId()) || !isDoingMode()) return;
        View viewJieda = inflater.inflate(R.layout.question_item_jieda_tips, noSubContentLayout, false);
        noSubContentLayout.addView(viewJieda);
        LinearLayout.LayoutParams paramsJieda = (LinearLayout.LayoutParams) viewJieda.getLayoutParams();
        paramsJieda.setMargins(0, DisplayUtil.dp2px(context, 24), 0, 0);
        viewType = TYPE_JIEDA_TIPS;
        View llSelectJieda = viewJieda.findViewById(R.id.mJiedaSelectLl);
        llSelectJieda.setSelected(answerList.get(0).isAnswerOk());
        llSelectJieda.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AnswerEntity answerEntity = answerList.get(0);
                // Toggles between an empty answer list and one holding "1". The view's selected
                // state then mirrors isAnswerOk, and the change is persisted.
                if (answerEntity.isAnswerOk()) {
                    answerEntity.getAnswers().clear();
                } else {
                    answerEntity.getAnswers().add("1");
                }
                v.setSelected(answerEntity.isAnswerOk());
                updateSmallAnswerSP(0);
            }
        });
    }

    /**
     * 添加单个填空题作答区
     *
     * @param context   Context
     * @param inflater  LayoutInflater
     */
    private void addBlankAnswerView(Context context, LayoutInflater inflater) {
        // Shown only for single-blank questions in doing mode: a flag label, then a tappable
        // answer box.
        if (!AnswerType.isTypeSingleBlank(detailBean.getAnswerTypeId()) || !isDoingMode()) return;
        //标示提示
        View esTips = inflater.inflate(R.layout.question_item_flag_tips, noSubContentLayout, false);
        noSubContentLayout.addView(esTips);
        LinearLayout.LayoutParams esTipsParams = (LinearLayout.LayoutParams) esTips.getLayoutParams();
        esTipsParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 36), horizontalMargin, 0);
        viewType = TYPE_TIPS;
        TextView tvTips = esTips.findViewById(R.id.flag_text);
        tvTips.setText("我的答案：");
        View myAnswerView = inflater.inflate(R.layout.question_item_type_blank_my_answer, noSubContentLayout, false);
        noSubContentLayout.addView(myAnswerView);
        LinearLayout.LayoutParams esParams = (LinearLayout.LayoutParams) myAnswerView.getLayoutParams();
        esParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 16), horizontalMargin, 0);
        viewType = TYPE_ES;
        ImageView emptyIv = myAnswerView.findViewById(R.id.mEmptyIv);
        TextView tvMyAnswer = myAnswerView.findViewById(R.id.mMyAnswerTv);
        myAnswerView.setBackgroundResource(R.drawable.bg_question_blank_my_answer_not_focus);
        ArrayList<String> answers = answerList.get(0).getAnswers();
        // The empty-state icon shows when there is no answer or the first answer is empty text.
        // Otherwise the stored first answer is displayed.
        if (SystemUtil.isEmpty(answers) || TextUtils.isEmpty(answers.get(0))) {
            emptyIv.setVisibility(View.VISIBLE);
            tvMyAnswer.setText(null);
        } else {
            emptyIv.setVisibility(View.GONE);
            tvMyAnswer.setText(answers.get(0));
            tvMyAnswer.setSelected(false);
        }
        // Tapping the box opens the host's input view through blankAnswerClickListener.
        myAnswerView.setOnClickListener(blankAnswerClickListener);
    }

    /**
     * 添加视频列表
     *
     * @param context           Context
     * @param inflater          LayoutInflater
     * @param isInDoingMode 是否在做题模式中也显示
     */
    private void addVideoList(Context context, LayoutInflater inflater, boolean isInDoingMode, ViewGroup contentLayout) {
        // In doing mode, videos are added only when the caller passes true, as the preview does. A
        // question without videos adds nothing.
        if (!isInDoingMode && isDoingMode()) return;
        if(detailBean.getVideoList().length <= 0) return;
        View space = inflater.inflate(R.layout.question_item_space, contentLayout, false);
        contentLayout.addView(space);
        LinearLayout.LayoutParams spaceParams = (LinearLayout.LayoutParams) space.getLayoutParams();
        // The spacer sits flush under the stem content and 36dp below anything else.
        spaceParams.setMargins(0, TYPE_CONTENT == viewType ? 0 : DisplayUtil.dp2px(context, 36), 0, 0);
        viewType = TYPE_VIEW;
        View videoTitle = inflater.inflate(R.layout.question_item_flag_tips, contentLayout, false);
        contentLayout.addView(videoTitle);
        LinearLayout.LayoutParams videoTitleParams = (LinearLayout.LayoutParams) videoTitle.getLayoutParams();
        videoTitleParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 36), horizontalMargin, 0);
        viewType = TYPE_TIPS;
        TextView tvTipsFlag = videoTitle.findViewById(R.id.flag_text);
        tvTipsFlag.setText("视频讲解");
        int screenWidth = DisplayUtil.getDisplayWidth(context);
        for (int i = 0; i < detailBean.getVideoList().length; i++) {
            View video = inflater.inflate(R.layout.question_item_video, contentLayout, false);
            contentLayout.addView(video);
            // Tags video_0, video_1 and so on. playVideoOrScroll searches for video_0 to find
            // where the list starts.
            video.setTag("video_" + i);
            LinearLayout.LayoutParams videoItemParams = (LinearLayout.LayoutParams) video.getLayoutParams();
            // The first item is 16dp below the title and later items 8dp below the previous one.
            videoItemParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, i == 0 ? 16 : 8), horizontalMargin, 0);
            bindVideoItem(video, i, screenWidth);
        }
        viewType = TYPE_VIDEO;
    }

    /**
     * The click reads the video at this index from detailBean when tapped. The cover is loaded at
     * the screen width, and the info line shows length and size.
     */
    private void bindVideoItem(View video, final int detailVideoIndex, int screenWidth) {
        ImageView coverImage = video.findViewById(R.id.video_cover_image);
        TextView infoText = video.findViewById(R.id.video_info_text);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                QuestionVideoBean videoBean = detailBean.getVideoList()[detailVideoIndex];
                videoPlayUrl.setVideoSD(videoBean.getVideoPlayUrlFD());
                videoPlayUrl.setVideoHD(videoBean.getVideoPlayUrlLD());
                videoPlayUrl.setVideoUD(videoBean.getVideoPlayUrlOD());
                SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
                if (activity != null) {
                    activity.playVideo(videoBean.getVideoName(), videoPlayUrl);
                }
            }
        });
        QuestionVideoBean videoBean = detailBean.getVideoList()[detailVideoIndex];
        GlideLoader.get(this).displayImageWithWidth(videoBean.getVideoCoverUrl(), screenWidth, coverImage,
                GlideLoader.DEFAULT_OPTIONS_NORMAL);
        infoText.setText(videoBean.getVideoTimeLengthString() + " / " + videoBean.getVideoSizeString(getContext()));
    }

    /**
     * 填空题点击答案
     */
    private OnSingleClickListener blankAnswerClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(final View v) {
            // The activity cast is not null-checked. A missing input view makes the tap a no-op.
            SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
            if (!isAlive() || activity.getInputAnswerView() == null) return;
            final ImageView emptyIv = v.findViewById(R.id.mEmptyIv);
            final TextView myAnswerTv = v.findViewById(R.id.mMyAnswerTv);
            v.setBackgroundResource(R.drawable.bg_question_blank_my_answer_focus);
            AnimationUtil.fadeOut(getContext(), emptyIv);
            myAnswerTv.setSelected(true);
            // The box is disabled while editing, so another tap cannot open a second input.
            // onDismiss enables it again.
            v.setEnabled(false);
            ArrayList<String> answers = answerList.get(0).getAnswers();
            // Ensures a list with one element, because the watcher and onDismiss both write index
            // 0 with set.
            if (SystemUtil.isEmpty(answers)) {
                answers = new ArrayList<>();
                answers.add("");
                answerList.get(0).setAnswers(answers);
            }
            activity.getInputAnswerView().showInputLayout(answers.get(0), fragmentMarginBottom, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each keystroke updates the text and the in-memory answer only. Persistence
                    // happens once, in onDismiss through updateSmallAnswerSP.
                    myAnswerTv.setText(editable.toString());
                    answerList.get(0).getAnswers().set(0, editable.toString());
                    noSubScrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, new InputListener() {
                @Override
                public void onDismiss(String text, boolean sureInputListener) {
                    // The final text is stored, then the box's unfocused look and empty icon are
                    // restored, the answer is persisted and the keyboard margin is removed.
                    answerList.get(0).getAnswers().set(0, text);
                    v.setBackgroundResource(R.drawable.bg_question_blank_my_answer_not_focus);
                    if (TextUtils.isEmpty(text)) {
                        AnimationUtil.fadeIn(getContext(), emptyIv);
                    } else {
                        AnimationUtil.fadeOut(getContext(), emptyIv);
                    }
                    myAnswerTv.setSelected(false);
                    v.setEnabled(true);
                    updateSmallAnswerSP(0);
                    setBottomMargin(0);
                }
            }, new KeyBoradJudge.KeyBoardStateListener() {
                @Override
                public void onShow(int rootHeight, int keyboardHeight, int screenHeight) {
                    // The scroll view is lifted by the keyboard height. The scroll to the bottom
                    // is posted so it runs after the new margin has been laid out.
                    setBottomMargin(keyboardHeight);
                    noSubScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAlive()) {
                                return;
                            }
                            noSubScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }

                @Override
                public void onHide(int rootHeight) {
                    setBottomMargin(0);
                }
            });
        }
    };

    /**
     * 设置题目滚动区域的底部外边距（避让键盘）
     */
    private void setBottomMargin(int bottomMargin) {
        // Assumes noSubScrollView sits in a LinearLayout. Setting the params again makes the new
        // margin take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noSubScrollView.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        noSubScrollView.setLayoutParams(layoutParams);
    }

    /**
     * 更新结果标记结果
     */
    private void updateResultIcon() {
        // Rights flags 1, 2, 4, 5, 6 and 7 each pick their own badge drawable. Any other value,
        // such as 0 or 3, shows the wrong drawable. The video icon shows only when videos exist.
        if (isDoingMode()) {
            resultStateView.setVisibility(View.GONE);
        } else {
            resultStateView.setVisibility(View.VISIBLE);
            if (detailBean.getVideoList().length > 0) {
                resultStateVideoIcon.setVisibility(View.VISIBLE);
            } else {
                resultStateVideoIcon.setVisibility(View.GONE);
            }
            switch (questionList.get(0).getRightFlag()) {
                case 1:
                    resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_right);
                    break;
                case 2:
                    resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_half_right);
                    break;
                case 4:
                    resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_great);
                    break;
                case 5:
                    resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_greatplus);
                    break;
                case 6:
                    resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_perfect);
                    break;
                case 7:
                    resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_perfectplus);
                    break;
                default:
                    resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_wrong);
                    break;
            }
        }
    }

    /**
     * 判断该大题是否有小题
     */
    private boolean hasSubQuestions() {
        // More than one entry always means sub questions. A single entry decides through its own
        // hasSub. A null or empty list means none.
        if (SystemUtil.isEmpty(questionList)) {
            return false;
        } else {
            if (questionList.size() > 1) {
                return true;
            } else {
                return questionList.get(0).hasSub();
            }
        }
    }

    /**
     * 是否处于做题模式（做题中且存在未完成的题目）
     */
    private boolean isDoingMode() {
        // Checked on every call, so rightFlag updates written after a submit can flip the fragment
        // into result mode without touching isDoing.
        if (!isDoing) {
            return false;
        }
        if (SystemUtil.isEmpty(questionList)) {
            return false;
        }
        for (QuestionEntity questionEntity : questionList) {
            if (!ResultType.isDone(questionEntity.getRightFlag())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化小题（包含小题ViewPager和PageNumLayout）
     */
    private void setupHasSubLayout() {
        // Builds a transparent stem view from the big question content and the first audio URL
        // (null when there is none). Videos are added only in result mode.
        clearWebView();
        hasSubContentLayout.removeAllViews();

        webView = new BaseWebView(getContext().getApplicationContext());
        hasSubContentLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setBackgroundTransparent();

        String bigQuestionHtml = TemplateUtil.dealBigQuestion(getContext(), detailBean.getBigQuestionContent(),
                detailBean.getAudioList().length <= 0 ? null : detailBean.getAudioList()[0].getAudioUrl());
        webView.setHtml(bigQuestionHtml);

        addVideoList(getContext(), LayoutInflater.from(getContext()), false, hasSubContentLayout);

        // In doing mode the statuses come from the answers (2 ok, 1 not). This relies on
        // answerList having one entry per questionList item, which the size check in
        // loadQuestionDetail guarantees.
        int[] numStatusArray = new int[questionList.size()];
        if (isDoingMode()) {
            for (int i = 0; i < numStatusArray.length; i++) {
                numStatusArray[i] = answerList.get(i).isAnswerOk() ? 2 : 1;
            }
        } else {
            for (int i = 0; i < numStatusArray.length; i++) {
                // In result mode the strip statuses come from each entry's rightFlag through
                // SubPageNumAdapter.getPageNumStatus.
                numStatusArray[i] = SubPageNumAdapter.getPageNumStatus(false, true, questionList.get(i).getRightFlag());
            }
        }
        pageNumAdapter = new SubPageNumAdapter(getContext(), businessType, numStatusArray);
        pageNumAdapter.setOnItemClickChangeListener(new SubPageNumAdapter.OnItemClickChangeListener() {
            @Override
            public void clickChange(int fromPosition, int toPosition) {
                // Strip taps jump without animation, then update selection and host status.
                subViewPager.setCurrentItem(toPosition,false);
                scrollPageNumTo(toPosition);
                updatePageSelection(toPosition);
            }
        });
        pageNumRecyclerView.setAdapter(pageNumAdapter);
        // The child fragment manager ties the sub fragments to this fragment's lifecycle and state
        // saving.
        subPagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
        subViewPager.setAdapter(subPagerAdapter);
        //更新小题状态
        defaultSmallPosition = Math.min(defaultSmallPosition, subPagerAdapter.getCount() - 1);
        subViewPager.setCurrentItem(defaultSmallPosition, false);
        updatePageSelection(defaultSmallPosition);
        // One-shot refresh after restoration. It is posted so it runs after the pager's first
        // layout, and POSITION_NONE then forces restored children to be rebuilt.
        if (isRestored) {
            //页面恢复时手动刷新小题ViewPager
            isRestored = false;
            subViewPager.post(new Runnable() {
                @Override
                public void run() {
                    subPagerAdapter.notifyDataSetChanged();
                }
            });
        }
        updateStatus();
    }

    /**
     * The page count follows questionList. Each page is a new SingleQuestionSubFragment that
     * captures, when created, whether a result chooser is active. Because getItemPosition returns
     * POSITION_NONE, every notifyDataSetChanged rebuilds all pages, which is how chooser and flag
     * changes reach the children.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return questionList == null ? 0 : questionList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The qualified field is needed because the parameter named position shadows the big
            // question index.
            return SingleQuestionSubFragment.newInstance(businessType, assignmentId, isDoing, SingleQuestionFragment.this.position, position,
                    fragmentMarginBottom, chooseResultClickListener != null);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * 监听点击视频图标
     */
    private OnSingleClickListener videoIconClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // The listener is shared, but only the badge's video icon triggers playback or the
            // scroll.
            if (v == resultStateVideoIcon) {
                playVideoOrScroll();
            }
        }
    };

    /* 解答题结果逻辑 - 进入 -------------------------------------------------------------- */

    /**
     * 进入解答题流程
     * @param jiedaIndex 接下来的第一个解答题的索引
     */
    private void enterJiedaStep(int jiedaIndex) {
        // The listener must be set before notifyDataSetChanged so the rebuilt children receive
        // chooser=true through getItem. jiedaResults covers every sub question and defaults to 0;
        // only jieda indices get filled.
        setChooseResultListeners();
        jiedaResults = new int[detailBean.getSubQuestionList().length];
        pageNumAdapter.setChoosingResult(true);
        pageNumAdapter.changeSelected(jiedaIndex);
        scrollPageNumTo(jiedaIndex);
        // Swiping is locked so the user reaches each jieda page only through the result buttons.
        subViewPager.setNoScroll(true);
        subPagerAdapter.notifyDataSetChanged();
        subViewPager.setCurrentItem(jiedaIndex, false);
        updateStatus();
        XToast.show(getContext(), "请对照解析选择答题情况", null, 1, 1);
    }

    /**
     * 监听解答题结果选择
     */
    private void setChooseResultListeners() {
        SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
        // Without an activity or result views, this returns before assigning, so
        // chooseResultClickListener stays null and the host sees no chooser.
        if (activity == null || activity.getChooseResultView() == null) return;
        chooseResultClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Index 0 is tagged true and index 1 false, so one listener tells the two buttons
                // apart. A null tag means the listeners were cleared.
                Boolean chooseRight = (Boolean) v.getTag();
                if (chooseRight == null) return;
                if (chooseRight) {
                    if (hasSubQuestions()) {
                        onJiedaResultChosen(true);
                    } else {
                        submitOneAnswer(true);
                    }
                } else {
                    if (hasSubQuestions()) {
                        onJiedaResultChosen(false);
                    } else {
                        submitOneAnswer(false);
                    }
                }
            }
        };
        activity.getChooseResultView()[0].setTag(true);
        activity.getChooseResultView()[1].setTag(false);
        activity.getChooseResultView()[0].setOnClickListener(chooseResultClickListener);
        activity.getChooseResultView()[1].setOnClickListener(chooseResultClickListener);
    }

    /**
     * 解答题结果已选择
     * 可能进入下一解答题，也可能提交答案（含全正确）
     */
    private void onJiedaResultChosen(boolean isRight) {
        // Records the choice for the current pager page, then searches only later indices. With
        // jieda at 1 and 3, a choice on page 1 moves to 3, and a choice on page 3 submits.
        if (jiedaResults == null) return;
        int jiedaIndex = subViewPager.getCurrentItem();
        jiedaResults[jiedaIndex] = isRight ? 1 : 0;
        //寻找接下来的解答题
        int nextJiedaIndex = -1;
        for (int i = jiedaIndex + 1; i < detailBean.getSubQuestionList().length; i++) {
            QuestionDetailBean subQuestionDetail = detailBean.getSubQuestionList()[i];
            if (AnswerType.isTypeJieda(subQuestionDetail.getAnswerTypeId())) {
                nextJiedaIndex = i;
                break;
            }
        }
        if (nextJiedaIndex >= 0) {
            pageNumAdapter.changeSelected(nextJiedaIndex);
            scrollPageNumTo(nextJiedaIndex);
            subViewPager.setCurrentItem(nextJiedaIndex, false);
            updateStatus();
        } else {
            // One params entry per sub question in questionList order. Jieda results come from
            // jiedaResults and all others from checkAnswerResult with a null input.
            SingleSubmitParamsList paramsList = new SingleSubmitParamsList(Integer.valueOf(assignmentId));
            for (int i = 0, size = questionList.size(); i < size; i++) {
                QuestionEntity questionEntity = questionList.get(i);
                QuestionDetailBean detailBean = this.detailBean.getSubQuestionList()[i];
                AnswerEntity answerEntity = answerList.get(i);
                String answer = answerToString(detailBean, answerEntity.getAnswers());
                int checkResult;
                if (AnswerType.isTypeJieda(detailBean.getAnswerTypeId())) {
                    checkResult = jiedaResults[i];
                } else {
                    checkResult = checkAnswerResult(detailBean, answerEntity.getAnswers(), null);
                }
                SingleSubmitParams submitParams = new SingleSubmitParams(questionEntity.getPapQuestionId(), answer, checkResult);
                paramsList.getExerciseList().add(submitParams);
            }
            // The dialog is shown before the request. isMerge picks the V2 endpoint; both branches
            // handle responses the same way.
            showLoadingDialog();
            if(!isMerge){
                subscriber = KRetrofit.subscriberNew(QuestionRetrofit.getInstance().getQuestionHttpService().getQuestionApi().submitTTEnglishKqyx(paramsList), new BaseNewSubscriber<Boolean>() {
                    @Override
                    public void onNewFailed(int status, String msg, Boolean data, boolean isLogicFailed) {
                        dismissLoadingDialog();
                        XToast.show(getContext(), msg, null, 1, 1);
                    }

                    @Override
                    public void onNewSuccess(Boolean data) {
                        dismissLoadingDialog();
                        // Local flags are set to the client-computed results that were sent, not
                        // to anything read from the response.
                        for (int i = 0, size = questionList.size(); i < size; i++) {
                            QuestionEntity questionEntity = questionList.get(i);
                            SingleSubmitParams submitParams = paramsList.getExerciseList().get(i);
                            questionEntity.setStudentAnswer(submitParams.getStudentAnswer());
                            questionEntity.setRightFlag(submitParams.getIsRight());
                        }
                        // The chooser is removed before the pages are rebuilt, so the new children
                        // see chooser=false.
                        clearChooseResultListeners();
                        //刷新WebView题干
                        webView.reload();
                        int[] numStatusArray = new int[questionList.size()];
                        for (int i = 0; i < numStatusArray.length; i++) {
                            numStatusArray[i] = SubPageNumAdapter.getPageNumStatus(false, true, questionList.get(i).getRightFlag());
                        }
                        // Only when no strip adapter exists: one is built with a listener that
                        // animates page changes.
                        if (pageNumAdapter == null) {
                            pageNumAdapter = new SubPageNumAdapter(getContext(), businessType, numStatusArray);
                            pageNumAdapter.setOnItemClickChangeListener(new SubPageNumAdapter.OnItemClickChangeListener() {
                                @Override
                                public void clickChange(int fromPosition, int toPosition) {
                                    subViewPager.setCurrentItem(toPosition);
                                    updatePageSelection(toPosition);
                                }
                            });
                            pageNumAdapter.setChoosingResult(false);
                            pageNumRecyclerView.setAdapter(pageNumAdapter);
                        } else {
                            pageNumAdapter.setChoosingResult(false);
                            pageNumAdapter.changeAllData(numStatusArray, 0);
                        }
                        // Rebuilds all pages with the new flags, returns to page 0 and unlocks
                        // swiping.
                        subPagerAdapter.notifyDataSetChanged();
                        subViewPager.setCurrentItem(0, false);
                        subViewPager.setNoScroll(false);
                        updatePageSelection(0);
                        if (isAlive() && isVisibleToUser()) {
                            SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
                            // All right only when every entry's flag equals 1. A 0 or -1 from
                            // grading makes it false.
                            boolean allRight = true;
                            for (QuestionEntity questionEntity : questionList) {
                                if (questionEntity.getRightFlag() != 1) {
                                    allRight = false;
                                    break;
                                }
                            }
                            activity.onSubmitSuccess(allRight);
                        }
                    }
                });
            }else{
                // Same request body and success handling as the branch above; only the endpoint
                // differs.
                subscriber = KRetrofit.subscriberNew(QuestionRetrofit.getInstance()
                        .getQuestionHttpService()
                        .getQuestionApi()
                        .submitTTEnglishKqyxV2(paramsList),
                        new BaseNewSubscriber<Boolean>() {
                    @Override
                    public void onNewFailed(int status, String msg, Boolean data, boolean isLogicFailed) {
                        dismissLoadingDialog();
                        XToast.show(getContext(), msg, null, 1, 1);
                    }

                    @Override
                    public void onNewSuccess(Boolean data) {
                        dismissLoadingDialog();
                        for (int i = 0, size = questionList.size(); i < size; i++) {
                            QuestionEntity questionEntity = questionList.get(i);
                            SingleSubmitParams submitParams = paramsList.getExerciseList().get(i);
                            questionEntity.setStudentAnswer(submitParams.getStudentAnswer());
                            questionEntity.setRightFlag(submitParams.getIsRight());
                        }
                        clearChooseResultListeners();
                        //刷新WebView题干
                        webView.reload();
                        int[] numStatusArray = new int[questionList.size()];
                        for (int i = 0; i < numStatusArray.length; i++) {
                            numStatusArray[i] = SubPageNumAdapter.getPageNumStatus(false, true, questionList.get(i).getRightFlag());
                        }
                        if (pageNumAdapter == null) {
                            pageNumAdapter = new SubPageNumAdapter(getContext(), businessType, numStatusArray);
                            pageNumAdapter.setOnItemClickChangeListener(new SubPageNumAdapter.OnItemClickChangeListener() {
                                @Override
                                public void clickChange(int fromPosition, int toPosition) {
                                    subViewPager.setCurrentItem(toPosition);
                                    updatePageSelection(toPosition);
                                }
                            });
                            pageNumAdapter.setChoosingResult(false);
                            pageNumRecyclerView.setAdapter(pageNumAdapter);
                        } else {
                            pageNumAdapter.setChoosingResult(false);
                            pageNumAdapter.changeAllData(numStatusArray, 0);
                        }
                        subPagerAdapter.notifyDataSetChanged();
                        subViewPager.setCurrentItem(0, false);
                        subViewPager.setNoScroll(false);
                        updatePageSelection(0);
                        if (isAlive() && isVisibleToUser()) {
                            SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
                            boolean allRight = true;
                            for (QuestionEntity questionEntity : questionList) {
                                if (questionEntity.getRightFlag() != 1) {
                                    allRight = false;
                                    break;
                                }
                            }
                            activity.onSubmitSuccess(allRight);
                        }
                    }
                });
            }

            // The submit is registered the same way loadQuestionDetail registers its request.
            addRetrofitSubscriber(subscriber);
        }
    }

    /**
     * 提交全部小题作答（无解答题时）
     */
    private void submitSingleNoSub() {
        // Called from onNextClicked for a big question with sub questions but no jieda sub
        // question. Every answer is graded locally with a null input.
        SingleSubmitParamsList paramsList = new SingleSubmitParamsList(Integer.valueOf(assignmentId));
        for (int i = 0, size = questionList.size(); i < size; i++) {
            QuestionEntity questionEntity = questionList.get(i);
            QuestionDetailBean detailBean = this.detailBean.getSubQuestionList()[i];
            AnswerEntity answerEntity = answerList.get(i);
            String answer = answerToString(detailBean, answerEntity.getAnswers());
            int checkResult = checkAnswerResult(detailBean, answerEntity.getAnswers(), null);
            SingleSubmitParams submitParams = new SingleSubmitParams(questionEntity.getPapQuestionId(), answer, checkResult);
            paramsList.getExerciseList().add(submitParams);
        }
        showLoadingDialog();
        if(!isMerge){
            subscriber = KRetrofit.subscriberNew(QuestionRetrofit.getInstance().getQuestionHttpService().getQuestionApi().submitTTEnglishKqyx(paramsList), new BaseNewSubscriber<Boolean>() {
                @Override
                public void onNewFailed(int status, String msg, Boolean data, boolean isLogicFailed) {
                    dismissLoadingDialog();
                    XToast.show(getContext(), msg, null, 1, 1);
                }

                @Override
                public void onNewSuccess(Boolean data) {
                    // Unlike the jieda path, no chooser or swipe lock was set, so none is cleared
                    // here. The strip and pages are rebuilt from the new flags.
                    dismissLoadingDialog();
                    for (int i = 0, size = questionList.size(); i < size; i++) {
                        QuestionEntity questionEntity = questionList.get(i);
                        SingleSubmitParams submitParams = paramsList.getExerciseList().get(i);
                        questionEntity.setStudentAnswer(submitParams.getStudentAnswer());
                        questionEntity.setRightFlag(submitParams.getIsRight());
                    }
                    //刷新WebView题干
                    webView.reload();
                    int[] numStatusArray = new int[questionList.size()];
                    for (int i = 0; i < numStatusArray.length; i++) {
                        numStatusArray[i] = SubPageNumAdapter.getPageNumStatus(false, true, questionList.get(i).getRightFlag());
                    }
                    if (pageNumAdapter == null) {
                        pageNumAdapter = new SubPageNumAdapter(getContext(), businessType, numStatusArray);
                        pageNumAdapter.setOnItemClickChangeListener(new SubPageNumAdapter.OnItemClickChangeListener() {
                            @Override
                            public void clickChange(int fromPosition, int toPosition) {
                                subViewPager.setCurrentItem(toPosition);
                                updatePageSelection(toPosition);
                            }
                        });
                        pageNumRecyclerView.setAdapter(pageNumAdapter);
                    } else {
                        pageNumAdapter.changeAllData(numStatusArray, 0);
                    }
                    subPagerAdapter.notifyDataSetChanged();
                    subViewPager.setCurrentItem(0, false);
                    updatePageSelection(0);
                    if (isAlive() && isVisibleToUser()) {
                        SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
                        boolean allRight = true;
                        for (QuestionEntity questionEntity : questionList) {
                            if (questionEntity.getRightFlag() != 1) {
                                allRight = false;
                                break;
                            }
                        }
                        activity.onSubmitSuccess(allRight);
                    }
                }
            });
        }else{
            subscriber = KRetrofit.subscriberNew(QuestionRetrofit.getInstance()
                    .getQuestionHttpService()
                    .getQuestionApi()
                    .submitTTEnglishKqyxV2(paramsList),
                    new BaseNewSubscriber<Boolean>() {
                        @Override
                        public void onNewFailed(int status, String msg, Boolean data, boolean isLogicFailed) {
                            dismissLoadingDialog();
                            XToast.show(getContext(), msg, null, 1, 1);
                        }

                        @Override
                        public void onNewSuccess(Boolean data) {
                            dismissLoadingDialog();
                            for (int i = 0, size = questionList.size(); i < size; i++) {
                                QuestionEntity questionEntity = questionList.get(i);
                                SingleSubmitParams submitParams = paramsList.getExerciseList().get(i);
                                questionEntity.setStudentAnswer(submitParams.getStudentAnswer());
                                questionEntity.setRightFlag(submitParams.getIsRight());
                            }
                            //刷新WebView题干
                            webView.reload();
                            int[] numStatusArray = new int[questionList.size()];
                            for (int i = 0; i < numStatusArray.length; i++) {
                                numStatusArray[i] = SubPageNumAdapter.getPageNumStatus(false, true, questionList.get(i).getRightFlag());
                            }
                            if (pageNumAdapter == null) {
                                pageNumAdapter = new SubPageNumAdapter(getContext(), businessType, numStatusArray);
                                pageNumAdapter.setOnItemClickChangeListener(new SubPageNumAdapter.OnItemClickChangeListener() {
                                    @Override
                                    public void clickChange(int fromPosition, int toPosition) {
                                        subViewPager.setCurrentItem(toPosition);
                                        updatePageSelection(toPosition);
                                    }
                                });
                                pageNumRecyclerView.setAdapter(pageNumAdapter);
                            } else {
                                pageNumAdapter.changeAllData(numStatusArray, 0);
                            }
                            subPagerAdapter.notifyDataSetChanged();
                            subViewPager.setCurrentItem(0, false);
                            updatePageSelection(0);
                            if (isAlive() && isVisibleToUser()) {
                                SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
                                boolean allRight = true;
                                for (QuestionEntity questionEntity : questionList) {
                                    if (questionEntity.getRightFlag() != 1) {
                                        allRight = false;
                                        break;
                                    }
                                }
                                activity.onSubmitSuccess(allRight);
                            }
                        }
                    });
        }
        addRetrofitSubscriber(subscriber);
    }

    /**
     * 提交一小题作答，直接进入结果模式
     * @param inputRight 若不为空，为外部设置的是否正确（目前仅解答题存在该情况）
     */
    private void submitOneAnswer(Boolean inputRight) {
        // Submits the single entry. inputRight carries the chooser result for jieda and is null
        // otherwise. On success the flag is stored, the chooser removed, the content redrawn by
        // refreshNoSubLayout, and the host told whether the flag is 1.
        SingleSubmitParamsList paramsList = new SingleSubmitParamsList(Integer.valueOf(assignmentId));
        QuestionEntity questionEntity = questionList.get(0);
        QuestionDetailBean detailBean = this.detailBean;
        AnswerEntity answerEntity = answerList.get(0);
        String answer = answerToString(detailBean, answerEntity.getAnswers());
        int checkResult = checkAnswerResult(detailBean, answerEntity.getAnswers(), inputRight);
        SingleSubmitParams submitParams = new SingleSubmitParams(questionEntity.getPapQuestionId(), answer, checkResult);
        paramsList.getExerciseList().add(submitParams);
        showLoadingDialog();
        if(!isMerge){
            subscriber = KRetrofit.subscriberNew(QuestionRetrofit.getInstance().getQuestionHttpService().getQuestionApi().submitTTEnglishKqyx(paramsList), new BaseNewSubscriber<Boolean>() {
                @Override
                public void onNewFailed(int status, String msg, Boolean data, boolean isLogicFailed) {
                    dismissLoadingDialog();
                    XToast.show(getContext(), msg, null, 1, 1);
                }

                @Override
                public void onNewSuccess(Boolean data) {
                    dismissLoadingDialog();
                    QuestionEntity questionEntity = questionList.get(0);
                    SingleSubmitParams submitParams = paramsList.getExerciseList().get(0);
                    questionEntity.setStudentAnswer(submitParams.getStudentAnswer());
                    questionEntity.setRightFlag(submitParams.getIsRight());
                    clearChooseResultListeners();
                    refreshNoSubLayout();
                    if (isAlive() && isVisibleToUser()) {
                        SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
                        activity.onSubmitSuccess(questionEntity.getRightFlag() == 1);
                    }
                }
            });
        }else{
            subscriber = KRetrofit.subscriberNew(QuestionRetrofit.getInstance()
                    .getQuestionHttpService()
                    .getQuestionApi()
                    .submitTTEnglishKqyxV2(paramsList),
                    new BaseNewSubscriber<Boolean>() {
                        @Override
                        public void onNewFailed(int status, String msg, Boolean data, boolean isLogicFailed) {
                            dismissLoadingDialog();
                            XToast.show(getContext(), msg, null, 1, 1);
                        }

                        @Override
                        public void onNewSuccess(Boolean data) {
                            dismissLoadingDialog();
                            QuestionEntity questionEntity = questionList.get(0);
                            SingleSubmitParams submitParams = paramsList.getExerciseList().get(0);
                            questionEntity.setStudentAnswer(submitParams.getStudentAnswer());
                            questionEntity.setRightFlag(submitParams.getIsRight());
                            clearChooseResultListeners();
                            refreshNoSubLayout();
                            if (isAlive() && isVisibleToUser()) {
                                SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
                                activity.onSubmitSuccess(questionEntity.getRightFlag() == 1);
                            }
                        }
                    });
        }
        addRetrofitSubscriber(subscriber);
    }

    /**
     * 将答案转换为字符串（给后台）
     */
    private String answerToString(QuestionDetailBean detailBean, ArrayList<String> answers) {
        // An empty answer gives empty text. Choice answers are comma-joined: ["A", "C"] builds
        // ",A,C" and loses the leading comma to give "A,C". A single blank sends its first answer
        // trimmed. All other types send empty text.
        if (SystemUtil.isEmpty(answers)) {
            return "";
        } else {
            if (AnswerType.isTypeChoice(detailBean.getAnswerTypeId())) {
                String answerOption = "";
                for (String s : answers) {
                    answerOption = answerOption + "," + s;
                }
                if (!TextUtils.isEmpty(answerOption)) {
                    answerOption = answerOption.substring(1);
                }
                return answerOption;
            } else if (AnswerType.isTypeSingleBlank(detailBean.getAnswerTypeId())) {
                return answers.get(0).trim();
            } else {
                return "";
            }
        }
    }

    /**
     * 检测作答是否正确
     * @param inputRight 若不为空，为外部设置的是否正确（目前仅解答题存在该情况）
     */
    private int checkAnswerResult(QuestionDetailBean detailBean, ArrayList<String> answers, Boolean inputRight) {
        // Jieda returns 1 only when inputRight is TRUE; null or false give 0, whatever the
        // answers. Any other type with no answers gives -1. Choice compares sorted lists: a
        // standard of "C,A" against [A, C] gives 1, and against [A] the size mismatch gives 0.
        // Single blank compares the trimmed first answer for exact equality with the standard.
        boolean right;
        if (AnswerType.isTypeJieda(detailBean.getAnswerTypeId())) {
            return inputRight == null || !inputRight ? 0 : 1;
        } else if (SystemUtil.isEmpty(answers)) {
            return -1;
        } else {
            if (AnswerType.isTypeChoice(detailBean.getAnswerTypeId())) {
                ArrayList<String> stdAnswers = new ArrayList<>();
                // With no explanation or an empty standard, the standard list stays empty, so any
                // non-empty choice answer grades 0.
                if(detailBean.getQuestionExplains() != null && detailBean.getQuestionExplains().length > 0 && !TextUtils.isEmpty(detailBean.getQuestionExplains()[0].getQuestionAnswer())){
                    String[] optionArray = detailBean.getQuestionExplains()[0].getQuestionAnswer().split(",");
                    for (String s : optionArray) {
                        stdAnswers.add(s);
                    }
                }
                ArrayList<String> myAnswers = new ArrayList<>();
                for (String myAnswer : answers) {
                    myAnswers.add(myAnswer);
                }
                Collections.sort(stdAnswers);
                Collections.sort(myAnswers);
                if (stdAnswers.size() != myAnswers.size()) {
                    return 0;
                }
                right = true;
                for (int i = stdAnswers.size() - 1; i >= 0; i--) {
                    if (!stdAnswers.get(i).equals(myAnswers.get(i))) {
                        right = false;
                        break;
                    }
                }
                return right ? 1 : 0;
            } else if (AnswerType.isTypeSingleBlank(detailBean.getAnswerTypeId())) {
                String stdAnswer = "";
                if(detailBean.getQuestionExplains() != null && detailBean.getQuestionExplains().length > 0 && !TextUtils.isEmpty(detailBean.getQuestionExplains()[0].getQuestionAnswer())){
                    stdAnswer = detailBean.getQuestionExplains()[0].getQuestionAnswer();
                }
                String myAnswer = answers.get(0).trim();
                return  stdAnswer.equals(myAnswer) ? 1 : 0;
            } else {
                return 0;
            }
        }
    }

    /**
     * 清除解答结果选择监听
     */
    private void clearChooseResultListeners() {
        // Without an activity or result views this returns before clearing, so
        // chooseResultClickListener stays set. Otherwise the field is nulled first, and both
        // buttons lose their tag and listener.
        SingleCallActivityInterface activity = (SingleCallActivityInterface) getActivity();
        if (activity == null || activity.getChooseResultView() == null) return;
        chooseResultClickListener = null;
        activity.getChooseResultView()[0].setTag(null);
        activity.getChooseResultView()[1].setTag(null);
        activity.getChooseResultView()[0].setOnClickListener(chooseResultClickListener);
        activity.getChooseResultView()[1].setOnClickListener(chooseResultClickListener);
    }
}
