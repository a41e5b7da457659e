/*
 * Shows one question in a review pager hosted by WtTimuReviewActivity, always addressed as slot
 * (position, 0). When the activity is created it takes the question detail and answer state from
 * the parent if the parent already holds them; otherwise it shows a tip and fetches the detail
 * over the network. refreshView rebuilds the content area: it discards any earlier renderer, then
 * uses WtTimuDetailRenderer when the detail is from tiku and TimuDetailRenderer otherwise. It also
 * sets option and result visibility from the answer status. Three bus events, filtered to this
 * question, then update visibility or re-render, and picker results are turned into knowledge
 * entries and passed to the parent.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.ApiClient;
import com.synolor.common.model.WtTimuStateChangedEvent;
import com.synolor.common.model.WtTimuVersionChangedEvent;
import com.synolor.common.model.QuestionAnswerEvent;
import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.wrongtitle.timu.WtTimuAnswerState;
import com.syvatro.live.control.wrongtitle.timu.WtTimuDetailRenderer;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;
import com.syvatro.live.control.wrongtitle.timu.TimuDetailRenderer;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * The listener fields below are built with a reference to this fragment, so they can reach its
 * package-visible fields and methods such as refreshView and updateOptionSelection.
 */
public class WtTimuReviewNoSubFragment extends CommonFragment {
    /**
     * 当前题目位置
     */
    int position;
    /**
     * Copied from the arguments in initData together with position and wtTimuInfo.
     */
    String subjectId;
    String subjectName;
    WtTimuInfo wtTimuInfo;

    /**
     * Stays null until the parent supplies it or a fetch completes; every event handler returns
     * early while it is null.
     */
    WtTimuDetailInfo detailInfo;
    /**
     * 用户的答案
     */
    WtTimuAnswerState answerEntity;

    private GifTipsView tipsView;
    private View loadingView;
    ScrollView scrollView;
    private View resultContainer;
    private ImageView resultImage;
    View videoView;
    LinearLayout contentLayout;

    private View optionsLayout;
    TextView optionA;
    TextView optionB;
    TextView optionC;
    private TextView optionD;

    /**
     * After refreshView exactly one of these two renderers is non-null, because both are cleared
     * first and each status branch builds one.
     */
    private WtTimuDetailRenderer tikuView;
    private TimuDetailRenderer normalView;

    private BaseWebView.TimuWebListener webViewListener = new NoSubChoiceListener(this);
    /**
     * Handed to the tiku renderer only while the status is DOING; the waiting and graded branches
     * pass null instead.
     */
    private DebouncedClickListener tikuListener = new NoSubBlankClickHandler(this);
    private View.OnClickListener optionClickListener = new NoSubChoiceClickListener(this);
    private View.OnClickListener videoClickListener = new NoSubVideoClickListener(this);
    private DebouncedClickListener answerListener = new NoSubVersionClickHandler(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        // The keys must match those written by newInstance; a fragment created without those
        // arguments has no Bundle to read here.
        Bundle args = getArguments();
        this.position = args.getInt("position");
        this.subjectId = args.getString("subjectId");
        this.subjectName = args.getString("subjectName");
        this.wtTimuInfo = args.getParcelable("wtTimuInfo");
    }

    /**
     * The values go through the arguments Bundle rather than the constructor, so Android can
     * restore them when it recreates the fragment.
     */
    public static WtTimuReviewNoSubFragment newInstance(int position, String subjectId
            , String subjectName, WtTimuInfo wtTimuInfo) {
        WtTimuReviewNoSubFragment fragment = new WtTimuReviewNoSubFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("subjectId", subjectId);
        args.putString("subjectName", subjectName);
        args.putParcelable("wtTimuInfo", wtTimuInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wt_timu_review_fragment_item;
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Each subscription drops events for other pages, for a sub-index other than 0, or for
        // another question id. For example, an event with big position 3, small position 0 and a
        // matching id reaches only the fragment at position 3.
        subscribe(WtTimuStateChangedEvent.class, event -> {
            if(!isActive()){
                return;
            }
            if (event.getBigPosition() != position || event.getSmallPosition() != 0
                    || event.getTimuId() != wtTimuInfo.getId()) {
                return;
            }
            if (detailInfo == null) {
                return;
            }

            // For choice and judgment questions, a tiku renderer is rebuilt from scratch, while an
            // existing normal renderer is kept: its options are hidden, the result icon is shown
            // and the answer is revealed in place.
            if (QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID())
                    || QuestionTypeUtils.isJudgment(detailInfo.getTypeID())) {
                if (detailInfo.isFromTiku()) {
                    // 选项题重新刷新
                    refreshView();
                } else {
                    if (normalView == null) {
                        refreshView();
                    } else {
                        // 选项题隐藏选项
                        optionsLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(optionsLayout, View.GONE);
                        resultContainer.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(resultContainer, View.VISIBLE);
                        showResultIcon();
                        normalView.showAnswer();
                    }
                }
            } else {
                // For other question types the renderer is left untouched and only a graded
                // status, right or wrong, brings up the result icon.
                if (answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_RIGHT
                        || answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_WRONG) {
                    resultContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(resultContainer, View.VISIBLE);
                    showResultIcon();
                }
            }
        });
        subscribe(QuestionAnswerEvent.class, event -> {
            if(!isActive()){
                return;
            }
            if (event.getBigPosition() != position || event.getSmallPosition() != 0
                    || event.getTimuId() != wtTimuInfo.getId()) {
                return;
            }
            if (detailInfo == null) {
                return;
            }

            // This handler is the reverse of the one above and reacts only to types that are
            // neither choice nor judgment; when the normal renderer is reused, the result
            // container is hidden rather than shown.
            if (!QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID())
                    && !QuestionTypeUtils.isJudgment(detailInfo.getTypeID())) {
                if (detailInfo.isFromTiku()) {
                    // 重新刷新
                    refreshView();
                } else {
                    if (normalView == null) {
                        refreshView();
                    } else {
                        // 隐藏选项
                        optionsLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(optionsLayout, View.GONE);
                        resultContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(resultContainer, View.GONE);
                        normalView.showAnswer();
                    }
                }
            }
        });
        subscribe(WtTimuVersionChangedEvent.class, event -> {
            if (!isActive()) {
                return;
            }
            if (event.getBigPosition() != position || event.getSmallPosition() != 0
                    || event.getTimuId() != wtTimuInfo.getId()) {
                return;
            }
            if (detailInfo == null) {
                return;
            }
            // Knowledge tags are refreshed only once the answer is graded right or wrong, and only
            // on whichever renderer currently exists.
            if (answerEntity == null || !(answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_RIGHT
                    || answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_WRONG)) {
                return;
            }

            // 刷新知识点
            if (detailInfo.isFromTiku()) {
                if (tikuView != null) {
                    tikuView.refreshKnowledgeTags();
                }
            } else {
                if (normalView != null) {
                    normalView.refreshKnowledge();
                }
            }
        });
    }

    @Override
    public void initializeViews() {
        // These lookups must run before setViewListeners and refreshView, which dereference the
        // views without null checks.
        View rootView = getView();
        this.tipsView = rootView.findViewById(R.id.tip_view);
        this.loadingView = rootView.findViewById(R.id.loading_view);
        resultContainer = rootView.findViewById(R.id.result_container);
        resultImage = rootView.findViewById(R.id.answer_img);
        videoView = rootView.findViewById(R.id.video_view);
        scrollView = rootView.findViewById(R.id.scroll_view);
        contentLayout = rootView.findViewById(R.id.open_contain);
        optionsLayout = rootView.findViewById(R.id.options_layout);
        optionA = rootView.findViewById(R.id.option_a);
        optionB = rootView.findViewById(R.id.option_b);
        optionC = rootView.findViewById(R.id.option_c);
        optionD = rootView.findViewById(R.id.option_d);
    }

    @Override
    public void setViewListeners() {
        // All four option views share one listener instance.
        optionA.setOnClickListener(optionClickListener);
        optionB.setOnClickListener(optionClickListener);
        optionC.setOnClickListener(optionClickListener);
        optionD.setOnClickListener(optionClickListener);
        videoView.setOnClickListener(videoClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast ties this fragment to WtTimuReviewActivity. If the parent has not finished
        // loading its data, nothing is rendered here.
        WtTimuReviewActivity parent = (WtTimuReviewActivity) getActivity();
        if (parent == null || !parent.isDataLoaded()) {
            return;
        }
        // A missing cached detail leads to the tip view and a network fetch. A cached one pulls
        // the answer state from the same (position, 0) slot and renders at once.
        detailInfo = parent.getWtTimuDetailInfo(position, 0);
        if (detailInfo == null) {
            readArguments();
            fetchDetail();
        } else {
            answerEntity = parent.getTimuAnswerEntity(position, 0);
            // The loading view is shown before rendering and hidden once rendering is done. The
            // tips view is hidden at the same time.
            showLoading();
            refreshView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加知识点
        if (requestCode == 1062
                || requestCode == 1063) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Chapter> chapters = data.getParcelableArrayListExtra("chapters");
                String publishVersionId = data.getStringExtra("publishVersionID");
                String bookVersionId = data.getStringExtra("bookVersionID");
                String publishVersionName = data.getStringExtra("publishVersionName");
                String bookVersionName = data.getStringExtra("bookVersionName");
                ArrayList<WtKnowledgeInfo> knowledges = new ArrayList<>();
                if (chapters != null) {
                    for (Chapter chapter : chapters) {
                        knowledges.add(new WtKnowledgeInfo(chapter.getId(), chapter.getName()));
                    }
                }
                // The parent is looked up only while isActive() is true; otherwise the result is
                // dropped.
                if(isActive()) {
                    WtTimuReviewActivity parent = (WtTimuReviewActivity) getActivity();
                    parent.addKnowledge(wtTimuInfo.getId(), publishVersionId, publishVersionName,
                            bookVersionId, bookVersionName, knowledges);
                }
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
        tipsView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.debug(getLogTag(), "onDestroyView " + position);
        // 清除tikuView
        if (tikuView != null) {
            tikuView.clearViews();
            tikuView = null;
        }
        // 清除normalView
        if (normalView != null) {
            normalView.clear();
            normalView = null;
        }
        if (tipsView != null) {
            tipsView.hide();
        }
        super.onDestroyView();
    }

    @Override
    public void onInvisible() {
        // Only the tiku renderer is paused; a normal renderer gets no call when the page becomes
        // invisible.
        if (tikuView != null) {
            tikuView.pause();
        }
        super.onInvisible();
    }

    @Override
    public String getLogTag() {
        return "WtTimuReviewNoSubFragment";
    }

    protected void showLoadFailed() {
        // Hides the spinner and shows a network error with a retry listener bound to this
        // fragment.
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        tipsView.showFailed(getString(R.string.hint_network_load_error), new NoSubRetryClickListener(this));
    }

    protected void readArguments() {
        // Hides the spinner and shows a delayed animated tip with the read-arguments message;
        // onActivityCreated calls it just before fetchDetail.
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        tipsView.showGifWithDelay(R.drawable.mistake_loading_gif, getString(R.string.hint_read_arguments_fail));
    }

    protected void showLoading() {
        // Hides any tip and shows the spinner; refreshView hides the spinner again at its end.
        tipsView.hide();
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
    }

    /**
     * 刷新一些变化的视图
     */
    final void refreshView() {
        // 清除tikuView
        if (tikuView != null) {
            // Old renderers are cleared first so content is not stacked in contentLayout when
            // refreshView runs again after an event.
            tikuView.clearViews();
            tikuView = null;
        }
        // 清除normalView
        if (normalView != null) {
            normalView.clear();
            normalView = null;
        }
        optionsLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(optionsLayout, View.GONE);
        // DOING passes true as the second renderer argument, and RESULT_WAITING and every other
        // status pass false. Any status besides DOING and RESULT_WAITING falls to the graded
        // branch. For a non-tiku single-choice question in DOING, the option row is shown and the
        // stored selection is restored.
        if (answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.DOING) {
            // 未作答
            resultContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultContainer, View.GONE);
            if (detailInfo.isFromTiku()) {
                tikuView = new WtTimuDetailRenderer(contentLayout);
                tikuView.bindDetail(detailInfo, true, wtTimuInfo.isShowKnowledge(),
                        null, webViewListener, answerListener, tikuListener);
            } else {
                if (QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID())) {
                    optionsLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(optionsLayout, View.VISIBLE);
                    updateOptionSelection();
                }
                normalView = new TimuDetailRenderer(contentLayout);
                normalView.setData(detailInfo, true, wtTimuInfo.isShowKnowledge(), answerListener);
            }
        } else if(answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_WAITING){
            // 作答了未批改
            resultContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultContainer, View.GONE);
            if (detailInfo.isFromTiku()) {
                tikuView = new WtTimuDetailRenderer(contentLayout);
                tikuView.bindDetail(detailInfo, false, wtTimuInfo.isShowKnowledge(),
                        null, webViewListener, answerListener, null);
            } else {
                normalView = new TimuDetailRenderer(contentLayout);
                normalView.setData(detailInfo, false, wtTimuInfo.isShowKnowledge(), answerListener);
            }
        } else {
            // 批改了
            resultContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(resultContainer, View.VISIBLE);
            showResultIcon();
            if (detailInfo.isFromTiku()) {
                tikuView = new WtTimuDetailRenderer(contentLayout);
                // Only the tiku renderer in the graded branch receives whether the answer was
                // right; the other branches pass null in this position.
                tikuView.bindDetail(detailInfo, false, wtTimuInfo.isShowKnowledge()
                        , answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_RIGHT
                        , webViewListener, answerListener, null);
            } else {
                normalView = new TimuDetailRenderer(contentLayout);
                normalView.setData(detailInfo, false, wtTimuInfo.isShowKnowledge(), answerListener);
            }
        }
        // Reached on every branch, so the spinner from showLoading is always cleared after
        // rendering.
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
    }


    final void fetchDetail() {
        // Requests the detail by question id with null as the second argument; NoSubDetailCallback
        // receives the result and is also registered through addLifecycleTask.
        Observable request = ApiClient.getInstance().getApiService()
                .wrongQuestionApi().fetchQuestionDetail(wtTimuInfo.getId(), null);
        NoSubDetailCallback callback = new NoSubDetailCallback(this);
        ApiClient.subscribe(request, callback);
        addLifecycleTask(callback);
    }

    private void showResultIcon() {
        // The video button appears only for a tiku detail with a non-empty video list. If the
        // status is neither right nor wrong, for example RESULT_WAITING, the container is hidden
        // again after being shown.
        resultContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(resultContainer, View.VISIBLE);
        if (detailInfo.isFromTiku() && !detailInfo.getVideoList().isEmpty()) {
            videoView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(videoView, View.VISIBLE);
        } else {
            videoView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(videoView, View.GONE);
        }
        if (answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_RIGHT) {
            resultImage.setImageResource(R.drawable.ld_zt_qqlive_icon_right);
        } else if (answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_WRONG) {
            resultImage.setImageResource(R.drawable.ld_zt_qqlive_icon_wrong);
        } else {
            resultContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultContainer, View.GONE);
        }
    }

    final void updateOptionSelection() {
        // Each option is selected only when the joined answer equals its letter exactly, so a
        // joined value such as "AB" selects none of the four; an empty or null value clears all.
        String selectAnswer = answerEntity.getJoinedAnswers();
        if (TextUtils.isEmpty(selectAnswer)) {
            optionA.setSelected(false);
            optionB.setSelected(false);
            optionC.setSelected(false);
            optionD.setSelected(false);
        } else {
            optionA.setSelected(selectAnswer.equals("A"));
            optionB.setSelected(selectAnswer.equals("B"));
            optionC.setSelected(selectAnswer.equals("C"));
            optionD.setSelected(selectAnswer.equals("D"));
        }
    }

}
