/*
 * Shows one sub-question of a multi-part wrong-question review inside a parent
 * WtTimuReviewHasSubFragment, which supplies its WtTimuInfo. When the activity is created, it
 * reads the detail from the activity. With a cached detail it renders straight away; otherwise it
 * shows a loading state and requests the detail over the network. Rendering goes through a
 * WtTimuDetailRenderer rebuilt per answer status. Event-bus subscriptions re-render or update the
 * result bar when an event names this fragment's bigPosition, smallPosition and question id, and
 * textbook choices returned by picker activities are forwarded to the activity as knowledge
 * entries.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.ApiClient;
import com.synolor.common.model.QuestionAnswerEvent;
import com.synolor.common.model.WtTimuVersionChangedEvent;
import com.synolor.common.model.WtTimuStateChangedEvent;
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

import io.reactivex.Observable;

import java.util.ArrayList;

public class WtTimuReviewSubSubFragment extends CommonFragment {
    /**
     * Built once per instance and reused by every renderer from refreshTikuView. answerListener is
     * passed only in the DOING state, and videoClickListener goes to videoEntry.
     */
    private BaseWebView.TimuWebListener webViewListener = new SubChoiceListener(this);
    private DebouncedClickListener answerListener = new BlankInputClickListener(this);
    private View.OnClickListener videoClickListener = new VideoClickListener(this);
    private DebouncedClickListener tipListener = new ChoiceVersionClickListener(this);
    ScrollView scrollView;
    LinearLayout contentLayout;
    View videoEntry;
    private GifTipsView tipsView;
    private View loadingView;
    private View resultBar;
    private ImageView resultIcon;

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_timu_review_sub_sub;
    }

    @Override
    public String getLogTag() {
        return "WtTimuReviewSubSubFragment";
    }

    /**
     * Taken from the activity for this bigPosition and smallPosition, and its status selects how
     * refreshTikuView renders.
     */
    WtTimuAnswerState answerEntity;

    WtTimuInfo timuInfo;

    /**
     * Null until found in the activity cache; the event handlers return early while it is null.
     */
    WtTimuDetailInfo detailInfo;

    String subjectId;

    String subjectName;

    /**
     * Indices read from the arguments. Together with the question id, they key the activity's
     * stored detail and answer and filter incoming events.
     */
    int bigPosition;

    int smallPosition;

    /**
     * Current renderer over contentLayout, or null when the question is not from tiku or the views
     * were torn down.
     */
    private WtTimuDetailRenderer tikuHelper;

    /**
     * Shows the result bar with a correct or wrong icon for graded answers and hides it for any
     * other status. The video entry is visible only for a tiku question that has at least one
     * video.
     */
    private void updateResultState() {
        resultBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(resultBar, View.VISIBLE);
        if (detailInfo.isFromTiku() && !detailInfo.getVideoList().isEmpty()) {
            videoEntry.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(videoEntry, View.VISIBLE);
        } else {
            videoEntry.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(videoEntry, View.GONE);
        }
        if (answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_RIGHT) {
            resultIcon.setImageResource(R.drawable.timu_result_status_correct);
        } else if (answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_WRONG) {
            resultIcon.setImageResource(R.drawable.timu_result_status_wrong);
        } else {
            resultBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultBar, View.GONE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the arguments bundle set by newInstance, using the same keys written there.
        Bundle bundle = getArguments();
        bigPosition = bundle.getInt("bigPosition");
        smallPosition = bundle.getInt("smallPosition");
        subjectId = bundle.getString("subjectId");
        subjectName = bundle.getString("subjectName");
    }

    @Override
    public void initializeViews() {
        View view = getView();
        tipsView = view.findViewById(R.id.tips_view);
        loadingView = view.findViewById(R.id.loading_layout);
        resultBar = view.findViewById(R.id.result_zone);
        resultIcon = view.findViewById(R.id.iv_result_icon);
        videoEntry = view.findViewById(R.id.view_video);
        scrollView = view.findViewById(R.id.scrollView);
        contentLayout = view.findViewById(R.id.layout_content);
    }

    /**
     * Rebuilds the question view for the current answer status. The previous renderer is cleared
     * first so a fresh one binds into contentLayout, and questions not from tiku get no renderer.
     */
    final void refreshTikuView() {
        if (tikuHelper != null) {
            tikuHelper.clearViews();
            tikuHelper = null;
        }
        // DOING: an interactive render (second argument true) with the blank-answer listener and a
        // null result flag.
        if (answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.DOING) {
            resultBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultBar, View.GONE);
            if (detailInfo.isFromTiku()) {
                tikuHelper = (new WtTimuDetailRenderer(contentLayout));
                tikuHelper.bindDetail(detailInfo, true, timuInfo.isShowKnowledge(), null, webViewListener, tipListener, answerListener);
            }
        } else if (answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_WAITING) {
            resultBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultBar, View.GONE);
            if (detailInfo.isFromTiku()) {
                tikuHelper = (new WtTimuDetailRenderer(contentLayout));
                tikuHelper.bindDetail(detailInfo, false, timuInfo.isShowKnowledge(), null, webViewListener, tipListener, null);
            }
        } else {
            resultBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(resultBar, View.VISIBLE);
            updateResultState();
            if (detailInfo.isFromTiku()) {
                tikuHelper = (new WtTimuDetailRenderer(contentLayout));
                tikuHelper.bindDetail(detailInfo, false, timuInfo.isShowKnowledge(), answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_RIGHT, webViewListener, tipListener, null);
            }
        }
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Each subscription ignores events for other sub-questions or questions and does nothing
        // before the detail exists.
        subscribe(WtTimuStateChangedEvent.class, event -> {
            if (!isActive()) {
                return;
            }
            if ((event.getBigPosition() == bigPosition) && (event.getSmallPosition() == smallPosition) && (event.getTimuId() == timuInfo.getId())) {
                if (detailInfo == null) {
                    return;
                }
                // Choice and judgment questions are fully re-rendered on a state change. Other
                // types only get their result bar updated, and only once graded right or wrong.
                if (QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID()) || QuestionTypeUtils.isJudgment(detailInfo.getTypeID())) {
                    if (detailInfo.isFromTiku()) {
                        refreshTikuView();
                    }
                } else if ((answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_RIGHT) || (answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_WRONG)) {
                    resultBar.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(resultBar, View.VISIBLE);
                    updateResultState();
                }
            }
        });
        subscribe(QuestionAnswerEvent.class, event -> {
            if (!isActive()) {
                return;
            }
            if ((event.getBigPosition() == bigPosition) && (event.getSmallPosition() == smallPosition) && (event.getTimuId() == timuInfo.getId())) {
                if (detailInfo == null) {
                    return;
                }
                // An answer event re-renders only tiku questions that are not choice or judgment,
                // the reverse split of the state-change handler.
                if (!QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID()) && !QuestionTypeUtils.isJudgment(detailInfo.getTypeID()) && detailInfo.isFromTiku()) {
                    refreshTikuView();
                }
            }
        });
        subscribe(WtTimuVersionChangedEvent.class, event -> {
            if (!isActive()) {
                return;
            }
            if ((event.getBigPosition() == bigPosition) && (event.getSmallPosition() == smallPosition) && (event.getTimuId() == timuInfo.getId())) {
                if (detailInfo == null) {
                    return;
                }
                // A version change refreshes knowledge tags only for a graded tiku question with a
                // live renderer.
                if (answerEntity != null && (answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_RIGHT || answerEntity.getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_WRONG) && detailInfo.isFromTiku()) {
                    if (tikuHelper != null) {
                        tikuHelper.refreshKnowledgeTags();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops if the fragment has no parent or is otherwise inactive.
        if (!isActive()) {
            return;
        }
        WtTimuReviewActivity activity = (WtTimuReviewActivity) getActivity();
        // Nothing is shown until the activity reports its data as loaded.
        if (activity != null && activity.isDataLoaded()) {
            WtTimuReviewHasSubFragment fragment = (WtTimuReviewHasSubFragment) getParentFragment();
            timuInfo = fragment.getTimuInfo(smallPosition);
            detailInfo = activity.getWtTimuDetailInfo(bigPosition, smallPosition);
            // Without question info from the parent, the fragment stays in its initial state.
            if (timuInfo == null) {
                return;
            }
            // Cache miss: show the loading tips and fetch. Cache hit: take the stored answer
            // state, show the content and render immediately.
            if (detailInfo == null) {
                readArguments();
                loadDetail();
            } else {
                answerEntity = activity.getTimuAnswerEntity(bigPosition, smallPosition);
                showContent();
                refreshTikuView();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes carry the same extras and are handled alike, and results that are not
        // OK or have no data are ignored.
        if (requestCode == 1062 ||
                requestCode == 1063) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Chapter> chapterList = data.getParcelableArrayListExtra("chapters");
                String publishVersionId = data.getStringExtra("publishVersionID");
                String bookVersionId = data.getStringExtra("bookVersionID");
                String publishVersionName = data.getStringExtra("publishVersionName");
                String bookVersionName = data.getStringExtra("bookVersionName");
                // Chapters become knowledge entries of id and name. A null chapter list yields an
                // empty list, which is still sent.
                ArrayList<WtKnowledgeInfo> knowledgeInfos = new ArrayList<>();
                if (chapterList != null) {
                    for (Chapter chapter : chapterList) {
                        knowledgeInfos.add(new WtKnowledgeInfo(chapter.getId(), chapter.getName()));
                    }
                }
                // Skipped when inactive; addKnowledge receives the question id together with the
                // chosen versions and entries.
                if (isActive()) {
                    ((WtTimuReviewActivity) getActivity()).addKnowledge(timuInfo.getId(), publishVersionId, publishVersionName, bookVersionId, bookVersionName, knowledgeInfos);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug(getLogTag(), "onCreate " + bigPosition + "_" + smallPosition);
    }

    @Override
    public void onDestroy() {
        AppLog.debug(getLogTag(), "onDestroy " + bigPosition + "_" + smallPosition);
        tipsView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.debug(getLogTag(), "onDestroyView " + bigPosition + "_" + smallPosition);
        // The renderer is released along with the view it draws into, and the tips view is hidden
        // here but kept until onDestroy.
        if (tikuHelper != null) {
            tikuHelper.clearViews();
            tikuHelper = null;
        }
        if (tipsView != null) {
            tipsView.hide();
        }
        super.onDestroyView();
    }

    /**
     * Hides loadingView and shows the failure message in tipsView, with a
     * ReviewActionClickListener as its action.
     */
    protected void disposeLifecycleTasks() {
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        tipsView.showFailed(getString(R.string.timu_is_failed), new ReviewActionClickListener(this));
    }

    /**
     * Hides loadingView and shows the loading GIF in tipsView after a delay; onActivityCreated
     * calls it just before loadDetail.
     */
    protected void readArguments() {
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        tipsView.showGifWithDelay(R.drawable.loading_gif, getString(R.string.timu_is_loading));
    }

    /**
     * Hides tipsView and shows loadingView; on a cache hit it is called just before
     * refreshTikuView.
     */
    protected void showContent() {
        tipsView.hide();
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
    }

    /**
     * Requests the detail by the question's id and its getTkSubID value, and registers the
     * callback as a lifecycle task of this fragment.
     */
    final void loadDetail() {
        Observable observable = ApiClient.getInstance().getApiService().wrongQuestionApi().fetchQuestionDetail(timuInfo.getId(), timuInfo.getTkSubID());
        TimuDetailCallback callback = new TimuDetailCallback(this);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    @Override
    public void setViewListeners() {
        videoEntry.setOnClickListener(videoClickListener);
    }

    /**
     * A sub-fragment detached from its parent counts as inactive, which the listeners and event
     * handlers here check.
     */
    @Override
    public boolean isActive() {
        if (getParentFragment() == null) {
            return false;
        }
        return super.isActive();
    }

    /**
     * Pauses the renderer, if any, before the default invisibility handling.
     */
    @Override
    public void onInvisible() {
        if (tikuHelper != null) {
            tikuHelper.pause();
        }
        super.onInvisible();
    }

    /**
     * Packs the indices and subject into the arguments that initData reads back.
     */
    public static WtTimuReviewSubSubFragment newInstance(int bigPosition, int smallPosition, String subjectId, String subjectName) {
        WtTimuReviewSubSubFragment fragment = new WtTimuReviewSubSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bigPosition", bigPosition);
        bundle.putInt("smallPosition", smallPosition);
        bundle.putString("subjectId", subjectId);
        bundle.putString("subjectName", subjectName);
        fragment.setArguments(bundle);
        return fragment;
    }
}
