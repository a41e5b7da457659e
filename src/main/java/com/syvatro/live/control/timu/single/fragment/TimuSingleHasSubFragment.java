/*
 * Shows one exercise item that holds several sub-questions: an HTML stem with optional audio in a
 * web view above a pager with one page per sub-question. Arguments from newInstance are read in
 * initData, and the detail request starts in onActivityCreated only when the host activity already
 * has its data. Once the detail arrives, bindData renders the stem and creates the pager adapter,
 * and that adapter is the signal, through disposeLifecycleTasks, that events may act. While
 * answering, subItems holds each sub-question's cached options, index-aligned with timuDataList
 * and the detail's sub-question list; the answer sheet and batch submission read them, and each
 * request callback is registered with addLifecycleTask.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.content.DialogInterface;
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

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.event.RxEvents.TimuSingleAnswerSheetEvent;
import com.synolor.common.event.RxEvents.TimuSingleSubSetCurrentItemEvent;
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData;
import com.synolor.common.network.bean.reponse.timu.single.detail.TimuSingleDetail;
import com.synolor.common.network.bean.request.timu.single.TimuSingleDetailParams;
import com.synolor.common.network.bean.request.timu.single.TimuSingleSubmitParams;
import com.synolor.common.util.CommonLoadingDialog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedViewPager;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.timu.input.InputHost;
import com.syvatro.live.control.timu.input.model.SubQuestionAnswer;
import com.syvatro.live.control.timu.single.answersheet.TimuAnswerSheetDialog;
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity;
import com.syvatro.live.answerstorage.TimuAnswerCache;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;

public class TimuSingleHasSubFragment extends CommonFragment {
    private static final String KEY_ARGUMENT_PAGE_TYPE = "pageType";
    private static final String KEY_ARGUMENT_POSITION = "position";
    private static final String KEY_ARGUMENT_IS_DOING = "isDoing";
    private static final String KEY_ARGUMENT_ASSIGNMENT_ID = "assignmentId";
    private static final String KEY_ARGUMENT_TIMU_DATA_LIST = "timuDataList";
    private static final String KEY_ARGUMENT_PADDING_BOTTOM = "paddingBottom";
    private static final String TAG = "TimuSingleHasSubFragment";
    /**
     * View references filled in initializeViews from the inflated layout; they are valid only
     * between view creation and onDestroyView.
     */
    private View contentView;
    private GifTipsView tipsView;
    private ScrollView scrollView;
    private LinearLayout webContainer;
    private TextView indexText;

    /**
     * Created in code rather than inflated, so onDestroyView can destroy it and empty
     * webContainer; set to null in onDestroy, hence the null checks elsewhere.
     */
    BaseWebView webView;
    FixedSpeedViewPager viewPager;
    SubQuestionPagerAdapter pagerAdapter;

    View answerSheetButton;
    ApiSubscriber submitRequest;
    private CommonLoadingDialog loadingDialog;
    TimuAnswerSheetDialog answerSheetDialog;

    /**
     * Set in onActivityCreated when the fragment is being recreated, and cleared in bindData after
     * it posts the scroll runnable once.
     */
    private boolean restored;
    /**
     * One entry per sub-question, filled by buildSubItems only while isAllUnanswered holds;
     * otherwise it stays empty and getSubItem returns null.
     */
    private ArrayList<SubQuestionAnswer> subItems = new ArrayList<>();

    private int pageType;
    private int position;
    private boolean isDoing;
    private int assignmentId;
    private int paddingBottom;

    /**
     * Once true, isAllUnanswered returns false even if no student answer is stored.
     */
    boolean submitted = false;
    /**
     * One entry per sub-question; index i matches detail.getSubQuestionList()[i] and
     * subItems.get(i).
     */
    ArrayList<TenEnglishTimuData> timuDataList;
    TimuSingleDetail detail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timu_single_has_sub;
    }

    @Override
    protected int getLoadMode() {
        return isDoing ? 12 : 11;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // webView is null after onDestroy, so a late visibility change must not touch it.
        if (null != webView) {
            webView.pauseAudio2();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // pagerAdapter exists only after bindData, so this resends the current small position to
        // the activity only once content is bound.
        if (isDoing && disposeLifecycleTasks()) {
            showSubQuestion(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // All three of pageType, assignmentId and big position must match, so among sibling
        // fragments only the one for this item moves its pager.
        subscribe(TimuSingleSubSetCurrentItemEvent.class, info -> {
            if (info.getPageType() != pageType || info.getAssignmentId() != assignmentId ||
                    info.getBigPosition() != position || null == viewPager || !disposeLifecycleTasks()) {
                return;
            }
            viewPager.setCurrentItem(info.getSmallPosition(), info.isSmooth());
        });
        subscribe(TimuSingleAnswerSheetEvent.class, info -> {
            if (info.getPageType() == pageType && info.getAssignmentId() == assignmentId
                    && info.getBigPosition() == position && disposeLifecycleTasks()) {
                showAnswerSheet();
            }
        });
    }

    /**
     * Readiness check used by the event handlers and onVisible: true only after bindData has
     * created the adapter, so events arriving before the detail loads are ignored.
     */
    protected boolean disposeLifecycleTasks() {
        return null != pagerAdapter;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initData(Bundle bundle) {
        Bundle bundleArgument = getArguments();
        // getArguments is assumed non-null; newInstance is the path that always sets it.
        pageType = bundleArgument.getInt(KEY_ARGUMENT_PAGE_TYPE);
        position = bundleArgument.getInt(KEY_ARGUMENT_POSITION);
        isDoing = bundleArgument.getBoolean(KEY_ARGUMENT_IS_DOING);
        assignmentId = bundleArgument.getInt(KEY_ARGUMENT_ASSIGNMENT_ID);
        paddingBottom = bundleArgument.getInt(KEY_ARGUMENT_PADDING_BOTTOM);
        timuDataList = bundleArgument.getParcelableArrayList(KEY_ARGUMENT_TIMU_DATA_LIST);
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        tipsView = rootView.findViewById(R.id.tips_view);
        contentView = rootView.findViewById(R.id.content_view);
        scrollView = rootView.findViewById(R.id.scroll_view);
        webContainer = rootView.findViewById(R.id.web_container);
        indexText = rootView.findViewById(R.id.index_text);
        viewPager = rootView.findViewById(R.id.view_pager);
        answerSheetButton = rootView.findViewById(R.id.btn_answer);

        // The application context is used, and the view is added with WRAP_CONTENT height so the
        // stem grows inside the ScrollView.
        webView = new BaseWebView(getContext().getApplicationContext());
        webView.setBackground(new ColorDrawable());
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Background alpha is zeroed so the web view shows the container behind it.
        webView.getBackground().setAlpha(0);
        webContainer.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Nothing has been submitted yet, so this depends only on isDoing, a non-empty list and
        // every stored student answer being empty.
        if (isAllUnanswered()) {
            answerSheetButton.setVisibility(View.VISIBLE);
        } else {
            answerSheetButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no sub-question data no request is made, so the view stays as inflated.
        if (CollectionsUtil.isEmpty(timuDataList)) {
            return;
        }
        // Remembered so that bindData, which runs later from the load callback, knows to post
        // HasSubScrollRunnable.
        restored = (null != savedInstanceState);
        // The hosting activity must implement InputHost; the cast throws otherwise.
        InputHost host = (InputHost) getActivity();
        if (null != host && host.isDataLoaded()) {
            // showEmptyTips hides contentView, so content stays hidden while the detail request
            // runs.
            showEmptyTips();
            loadDetail();
        }
    }

    @Override
    public void onDestroy() {
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before it is detached from its container; onDestroy later
        // drops the reference.
        if (null != webView) {
            webView.destroyView();
            webContainer.removeAllViews();
        }
        if (null != tipsView) {
            tipsView.hide();
        }
        super.onDestroyView();
    }

    @Override
    public void setViewListeners() {
        answerSheetButton.setOnClickListener(answerSheetClickListener);
        viewPager.addOnPageChangeListener(new HasSubPageChangeListener(this));
    }


    final void showRetryTips() {
        contentView.setVisibility(View.GONE);
        tipsView.showFailed(getString(R.string.tips_request_failure), new HasSubSubmitClickListener(this));
    }

    final void showEmptyTips() {
        contentView.setVisibility(View.GONE);
        tipsView.showGifWithDelay(R.drawable.emptycup_photo02, getString(R.string.tips_no_curriculum));
    }


    /**
     * Does nothing when inactive or when a dialog is already showing, so repeated calls never
     * stack loading dialogs.
     */
    private void showLoading() {
        if (!isActive()) {
            return;
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new CommonLoadingDialog(getContext());
        loadingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(dismissListener));
        loadingDialog.show();
    }

    final void showContent() {
        tipsView.hide();
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses, clears the listener and drops the reference, so the next showLoading builds a
     * fresh dialog.
     */
    final void dismissLoading() {
        if (!isActive()) {
            return;
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (null != loadingDialog) {
            loadingDialog.setOnDismissListener(null);
            loadingDialog = null;
        }
    }

    /**
     * Requires detail to be loaded. Text and tip hold the question id and sub-question id as
     * strings; with pageType and assignmentId they form the cache key that saveAnswer writes to,
     * so stored options come back here. Index is the big position and flag the sub-question index.
     */
    final void buildSubItems() {
        subItems.clear();
        if (isAllUnanswered()) {
            for (int i = 0; i < detail.getSubQuestionList().length; i++) {
                TimuSingleDetail subTimu = detail.getSubQuestionList()[i];
                SubQuestionAnswer subItem = new SubQuestionAnswer();
                subItem.setText(String.valueOf(subTimu.getQuestionId()));
                subItem.setTip(String.valueOf(subTimu.getSubQuestionId()));
                subItem.setIndex(position);
                subItem.setFlag(i);
                subItem.setType(subTimu.getQuestionTypeId());
                subItem.setOptions(TimuAnswerCache.getSingleTimuAnswers(
                        getContext(),
                        pageType,
                        assignmentId,
                        subItem.getText(),
                        subItem.getTip()));
                subItems.add(subItem);
            }
        }
    }

    /**
     * True only when answering, the list is non-empty, every entry's student answer is empty and
     * nothing has been submitted in this fragment. For example, three entries with one stored
     * answer give false, as does any list while reviewing.
     */
    private boolean isAllUnanswered() {
        if (isDoing) {
            if (CollectionsUtil.isEmpty(timuDataList)) {
                return false;
            }
            for (TenEnglishTimuData timuData : timuDataList) {
                if (!TextUtils.isEmpty(timuData.getStudentAnswer())) {
                    return false;
                }
            }
            return !submitted;
        }
        return false;
    }

    /**
     * For choice types the letters are joined with commas: ["A","C"] gives ",A,C" and then "A,C"
     * after the leading comma is cut. Other types that are not judgment questions yield "".
     */
    private String buildAnswerText(TimuSingleDetail subTimu, ArrayList<String> optionList) {
        if (CollectionsUtil.isEmpty(optionList)) {
            return "";
        }
        String answer = "";
        if (QuestionTypeUtils.isSingleOrMultiChoice(subTimu.getQuestionTypeId())) {
            for (String letter : optionList) {
                answer += "," + letter;
            }
            if (!TextUtils.isEmpty(answer)) {
                answer = answer.substring(1);
            }
        } else if (QuestionTypeUtils.isJudgment(subTimu.getQuestionTypeId())) {
            // Judgment answers use only the first option, trimmed.
            answer =optionList.get(0).trim();
        }
        return answer;
    }

    // Returns 1 for a right answer, 0 for a wrong one and -1 when unanswered or not gradable
    private int checkAnswer(TimuSingleDetail subTimu, ArrayList<String> optionList) {
        // An empty or null selection is reported as unanswered (-1) before any type check.
        if (CollectionsUtil.isEmpty(optionList)) {
            return -1;
        }
        // Both lists are sorted before comparing, so order does not matter: key "B,A" becomes
        // [A,B] and matches a selection of [B,A] (1), while a selection of [A] fails the size
        // check (0). Elements are compared as exact strings, untrimmed.
        if (QuestionTypeUtils.isSingleOrMultiChoice(subTimu.getQuestionTypeId())) {
            ArrayList<String> rightAnswerList = new ArrayList<>();
            if (null != subTimu.getQuestionExplains() && subTimu.getQuestionExplains().length > 0
                    && !TextUtils.isEmpty(subTimu.getQuestionExplains()[0].getQuestionAnswer())) {
                String[] answerStr = subTimu.getQuestionExplains()[0].getQuestionAnswer()
                        .split(",");
                for (String answer : answerStr) {
                    rightAnswerList.add(answer);
                }
            }
            ArrayList<String> userList = new ArrayList<>();
            for (String slice : optionList) {
                userList.add(slice);
            }
            Collections.sort(rightAnswerList);
            Collections.sort(userList);
            // The size check comes first so the loop below can index both lists with the same i
            // without going out of range.
            if (rightAnswerList.size() != userList.size()) {
                return 0;
            }
            for (int i = rightAnswerList.size() - 1; i >= 0; i--) {
                if (!rightAnswerList.get(i).equals(userList.get(i))) {
                    return 0;
                }
            }
            return 1;
        }
        // With no key answer the comparison is made against "", so the result depends only on the
        // trimmed first option.
        if (QuestionTypeUtils.isJudgment(subTimu.getQuestionTypeId())) {
            String answer = "";
            if (null != subTimu.getQuestionExplains() && subTimu.getQuestionExplains().length > 0
                    && !TextUtils.isEmpty(subTimu.getQuestionExplains()[0].getQuestionAnswer())) {
                answer = subTimu.getQuestionExplains()[0].getQuestionAnswer();
            }
            if (answer.equals(optionList.get(0).trim())) {
                return 1;
            }
            return 0;
        }
        // Types that are neither choice nor judgment are reported as not gradable.
        return -1;
    }

    /**
     * Only the first entry's tikuId is sent; the single response holds the whole item, including
     * every sub-question that the other entries refer to by index.
     */
    final void loadDetail() {
        TimuSingleDetailParams params = new TimuSingleDetailParams(
                new String[]{String.valueOf(timuDataList.get(0).getTikuId())});
        Observable subscription = ApiClient.getInstance().getAppService().getTutor().getTimuSingleDetails(params);
        HasSubLoadCallback callback = new HasSubLoadCallback(this);
        ApiClient.subscribe(subscription, callback);
        addLifecycleTask(callback);
    }

    /**
     * Requires detail to be set. Only the first audio URL is passed to the renderer; with an empty
     * audio list the stem renders with a null sound.
     */
    final void bindData() {
        String sound = null;
        if (detail.getAudioList().length > 0) {
            sound = detail.getAudioList()[0].getAudioUrl();
        }
        String content = TimuHtmlRenderer.renderTemplateFull(
                getContext(),
                detail.getBigQuestionContent(),
                sound);
        webView.setHtml(content);

        pagerAdapter = new SubQuestionPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        int initialPosition = 0;
        // When reviewing, the pager resumes at the small position the activity stored for this big
        // position; when answering it always starts at 0.
        if (!isDoing) {
            TimuSinglePagerActivity activity = (TimuSinglePagerActivity) getActivity();
            if (null != activity) {
                initialPosition = activity.getCurrentSmallPosition(position);
            }
        }
        viewPager.setCurrentItem(initialPosition, false);
        // Called directly so the index text and the activity are updated even when the pager
        // reports no page change for this initial item.
        showSubQuestion(initialPosition);
        if (restored) {
            restored = false;
            // Posted to the pager's message queue so it runs after the current setup finishes
            // rather than during bindData.
            viewPager.post(new HasSubScrollRunnable(this));
        }
    }

    /**
     * Safe to call repeatedly; the reference is always cleared, even when the dialog was not
     * showing.
     */
    final void dismissAnswerSheet() {
        if (null != answerSheetDialog && answerSheetDialog.isShowing()) {
            answerSheetDialog.dismiss();
        }
        answerSheetDialog = null;
    }

    // Maps the page type to the code expected by the submit request
    private int getPageTypeCode() {
        // Worked values: page types 2 and 3 both send 3, type 4 sends 2, type 1 sends 1, and any
        // other value sends 0.
        switch (pageType) {
            case 1:
                return 1;
            case 2:
            case 3:
                return 3;
            case 4:
                return 2;
        }
        return 0;
    }

    /**
     * The parameter is the small (sub-question) index; this.position is the big item position. The
     * index text is updated before the active check, so it changes even when the activity is not
     * told.
     */
    final void showSubQuestion(int position) {
        int totalCount = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        // Shows the index one-based: small position 0 of 5 sub-questions prints 1 and 5.
        indexText.setText(String.format("第%d小题/共%d小题", (position + 1), totalCount));
        if (!isActive()) {
            return;
        }
        TimuSinglePagerActivity activity = (TimuSinglePagerActivity)
                getActivity();
        if (!isDoing) {
            activity.setCurrentSmallPosition(this.position, position);
            return;
        }
        // Despite its name, this holds whether the fragment is visible to the user; hidden pages
        // do not report their position while answering.
        boolean wrong = isVisibleToUser();
        if (!wrong) {
            return;
        }
        if (isAllUnanswered()) {
            // The boolean tells the activity whether this item already has answers: false while
            // everything is unanswered, true otherwise.
            activity.setCurrentSmallPosition(false, this.position, position);
        } else {
            activity.setCurrentSmallPosition(true, this.position, position);
        }
    }

    /**
     * Runs only while answering an unanswered item. Status per sub-question: choice types count as
     * answered with any selected option, judgment needs a non-empty first option, and every other
     * type always counts as answered. The list order matches subItems.
     */
    final void showAnswerSheet() {
        if (!isActive() || !isAllUnanswered()) {
            return;
        }
        ArrayList<Boolean> answerStatusList = new ArrayList<>();
        for (SubQuestionAnswer subItem : subItems) {
            boolean answerStatus = false;
            if (QuestionTypeUtils.isSingleOrMultiChoice(subItem.getType())) {
                if (!CollectionsUtil.isEmpty(subItem.getOptions())) {
                    answerStatus = true;
                }
            } else if (QuestionTypeUtils.isJudgment(subItem.getType())) {
                if (!CollectionsUtil.isEmpty(subItem.getOptions())
                        && !TextUtils.isEmpty(subItem.getOptions().get(0))) {
                    answerStatus = true;
                }
            } else {
                answerStatus = true;
            }
            answerStatusList.add(answerStatus);
        }
        // Any earlier sheet is dismissed first so only one dialog is shown at a time.
        dismissAnswerSheet();
        answerSheetDialog = new TimuAnswerSheetDialog(getActivity(), answerStatusList,
                new HasSubAnswerSheetListener(this));
        answerSheetDialog.show();
    }

    /**
     * Builds one submit entry per timuDataList entry, pairing entry i with sub-question i and
     * subItems.get(i), so all three must have at least timuDataList.size() elements. Each entry
     * carries the joined answer text and the 1/0/-1 grading from checkAnswer.
     */
    final void submitAnswers() {
        ArrayList<TimuSingleSubmitParams> params = new ArrayList<>();
        for (int i = 0, size = timuDataList.size(); i < size; i++) {
            TenEnglishTimuData timuData = timuDataList.get(i);
            TimuSingleDetail subTimu = detail.getSubQuestionList()[i];
            SubQuestionAnswer subItem = subItems.get(i);
            String answerText = buildAnswerText(subTimu, subItem.getOptions());
            int result = checkAnswer(subTimu, subItem.getOptions());
            TimuSingleSubmitParams param = new TimuSingleSubmitParams(
                    assignmentId,
                    getPageTypeCode(),
                    timuData.getPapQuestionId(),
                    answerText,
                    result);
            params.add(param);
        }
        showLoading();
        Observable subscription = ApiClient.getInstance().getAppService().getTutor().batchSubmitExercise(params);
        HasSubSubmitCallback callback = new HasSubSubmitCallback(this, params);
        ApiClient.subscribe(subscription, callback);
        // The callback is kept in submitRequest and registered with addLifecycleTask so the
        // request is tied to the fragment's lifecycle.
        submitRequest = callback;
        addLifecycleTask(submitRequest);
    }

    /**
     * Returns null before the detail loads or when position is past the end; only the upper bound
     * is checked, so position must not be negative.
     */
    public TimuSingleDetail getSubQuestion(int position) {
        if (null != detail && position < detail.getSubQuestionList().length) {
            return detail.getSubQuestionList()[position];
        }
        return null;
    }

    /**
     * Same bounds rule as getSubQuestion, applied to timuDataList.
     */
    public TenEnglishTimuData getTimuData(int position) {
        if (null != timuDataList && position < timuDataList.size()) {
            return timuDataList.get(position);
        }
        return null;
    }

    /**
     * Returns null when subItems was not built, which is the case whenever the item was not
     * entirely unanswered.
     */
    public SubQuestionAnswer getSubItem(int position) {
        if (null != subItems && position < subItems.size()) {
            return subItems.get(position);
        }
        return null;
    }

    /**
     * Writes the item's current options under the same key buildSubItems reads, so a rebuilt
     * fragment restores them; a missing item makes this a no-op.
     */
    protected void saveAnswer(int position) {
        SubQuestionAnswer item = getSubItem(position);
        if (null == item) {
            return;
        }
        TimuAnswerCache.saveSingleTimuAnswers(
                getContext(),
                pageType,
                assignmentId,
                item.getText(),
                item.getTip(),
                item.getOptions());
    }

    /**
     * Every value goes into the arguments bundle, so initData can restore it after the fragment is
     * recreated.
     */
    public static TimuSingleHasSubFragment newInstance(int pageType,
                                                       int position,
                                                       boolean isDoing,
                                                       int assignmentId,
                                                       int paddingBottom,
                                                       ArrayList<TenEnglishTimuData> timuDataList) {
        TimuSingleHasSubFragment fragment = new TimuSingleHasSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ARGUMENT_PAGE_TYPE, pageType);
        bundle.putInt(KEY_ARGUMENT_POSITION, position);
        bundle.putBoolean(KEY_ARGUMENT_IS_DOING, isDoing);
        bundle.putInt(KEY_ARGUMENT_ASSIGNMENT_ID, assignmentId);
        bundle.putInt(KEY_ARGUMENT_PADDING_BOTTOM, paddingBottom);
        bundle.putParcelableArrayList(KEY_ARGUMENT_TIMU_DATA_LIST, timuDataList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pages are child fragments, one per timuDataList entry; getItem passes both the big and small
     * positions so each page can find its own sub-question.
     */
    class SubQuestionPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {


        public SubQuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return timuDataList == null ? 0 : timuDataList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The outer position identifies this item in the parent pager; the page position picks
            // the sub-question within it.
            return TimuSingleSubSubFragment.newInstance(
                    pageType,
                    TimuSingleHasSubFragment.this.position,
                    position,
                    isDoing,
                    assignmentId,
                    paddingBottom);
        }

        // POSITION_NONE, so pages are always recreated
        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged this means no existing page is kept, so every page
            // fragment is rebuilt through getItem.
            return POSITION_NONE;
        }
    }

    /**
     * Both listeners are created with the fragment itself; the dismiss listener is wrapped before
     * it is handed to each loading dialog.
     */
    private DialogInterface.OnDismissListener dismissListener =
            new HasSubDismissListener(this);

    private DebouncedClickListener answerSheetClickListener =
            new HasSubClickListener(this);
}
