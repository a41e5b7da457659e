/*
 * Shows one assignment question in one of two forms. A plain question is rendered as HTML in a web
 * view, with answer widgets and video explanations below it. A question with sub-questions shows a
 * shared stem above a strip of page numbers and a view pager of child fragments. initData reads
 * the arguments written by newInstance, and onActivityCreated gets the question detail and answer
 * list from the host activity before it picks a layout. Every answer change goes through
 * updateSmallAnswerSP, which grades the answer, refreshes the strip, reports status to the host
 * and saves it through AnswerPreferences. onShow binds the host's control buttons to this page.
 */
package com.xiao.question.fragment.multiple;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.xiao.question.R;
import com.xiao.question.constant.AnswerType;
import com.xiao.question.constant.BusinessType;
import com.xiao.question.model.api.response.QuestionDetailBean;
import com.xiao.question.model.api.response.QuestionVideoBean;
import com.xiao.question.model.api.response.match.H5MatchClickCleanUpBO;
import com.xiao.question.model.custom.AnswerEntity;
import com.xiao.question.model.custom.QuestionEntity;
import com.xiao.question.model.sp.AnswerPreferences;
import com.xiao.question.utils.TemplateUtil;
import com.xiao.question.view.input.InputListener;
import com.xiao.question.view.sub.SubPageNumAdapter;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.response.timu.match.MatchAnswerBO;
import com.synolor.common.util.KLog;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.common.widget.viewpager.NoScrollViewPager;
import com.synolor.framework.base.view.fragment.BaseFragment;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.KeyBoradJudge;
import com.synolor.framework.util.ListViewUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultipleQuestionFragment extends CommonFragment implements IMultipleQuestionFragment {
    /**
     * Decides which tip header is built above the question: values 2, 3/4/5 and 6 each get their
     * own format, and other values get none or only a choice-type hint.
     */
    @BusinessType.Type
    private int businessType;
    private String assignmentId, partId;
    private boolean isDoing;
    /**
     * This page's index among the host's pages, passed to the host in onStatusChanged and to each
     * child fragment. Not to be confused with a sub-question index, which methods here call
     * smallPosition.
     */
    private int position;

    /**
     * The sub-page opened first. buildSubQuestionViews clamps it to the last page, so 5 with three
     * sub-questions becomes 2.
     */
    private int defaultSmallPosition;
    /**
     * Forwarded to the host's input layout and to each child fragment.
     */
    private int fragmentMarginBottom;
    /**
     * Holds one entry per sub-question, or a single entry for a plain question. Its size and
     * hasSub() decide the layout (see hasSubQuestions).
     */
    private ArrayList<QuestionEntity> questionList;
    /**
     * Filled from the host in onActivityCreated. In sub mode its getSubQuestionList() is indexed
     * in step with questionList and answerList.
     */
    private QuestionDetailBean questionDetail;

    /**
     * Replaced by the host's list in onActivityCreated. Index i belongs to questionList entry i,
     * and plain-question mode only uses index 0.
     */
    private ArrayList<AnswerEntity> answerList = new ArrayList<>();
    /**
     * Set when the fragment is recreated from saved state. It makes buildSubQuestionViews post one
     * notifyDataSetChanged so the pager rebuilds its pages.
     */
    private boolean needNotifyOnCreate;

    /**
     * 20dp converted to pixels in initData. It is used as the left and right margin of tips,
     * labels and video items.
     */
    private int horizontalMargin;
    /**
     * Records the kind of view last appended to the content column, so the next view can pick its
     * top margin. The value -1 means nothing has been added yet. addQuestionHtml checks for 3 (a
     * tip header) and addVideoSection checks for 2 (the web view).
     */
    private int contentType = -1;

    /**
     * The web view most recently built by either layout. Each rebuild replaces it, and
     * clearWebView clears the current one first.
     */
    private BaseWebView webView;

    private View noSubSuccessLayout;
    private LinearLayout noSubQuestionContent;
    private ScrollView noSubQuestionScroll;

    /**
     * Views for sub-question mode. The noSubResultState views that follow show the graded result
     * of a plain question in review mode.
     */
    private View hasSubSuccessLayout;
    private LinearLayout hasSubQuestionContent;
    private ScrollView hasSubQuestionScroll;
    private RecyclerView hasSubPageNumRecycler;
    private NoScrollViewPager hasSubViewPager;
    private View noSubResultStateLayout;
    private ImageView noSubResultStateIcon;
    private ImageView noSubResultStateVideoIcon;

    /**
     * Non-null only after buildSubQuestionViews has run. updateSubPage returns early without it.
     */
    private SubPageNumAdapter subPageNumAdapter;
    /**
     * A non-null value is what isSubDataLoaded checks to tell whether the sub-question UI exists.
     */
    private MultipleQuestionFragment.SubQuestionPagerAdapter subPagerAdapter;

    /**
     * Receives callbacks from the question web view. addQuestionHtml attaches it in plain-question
     * mode, so every answer here is written to answerList index 0.
     */
    private BaseWebView.TikuTimuWebListener webListener = new BaseWebView.TikuTimuWebListener() {
        @Override
        public void onAnswerImageClick() {


        }

        @Override
        public void onOptionClick(ArrayList<String> selectedOptions) {
            // Events that arrive after the fragment is gone, or while only reviewing, leave the
            // stored answer untouched.
            if (!isAlive()) {
                return;
            }
            if (!isDoingMode()) {
                return;
            }
            // For match questions the page sends a JSON object as the first element. Its answer
            // list is serialized again as one JSON array string, which becomes the only stored
            // answer, and its answered flag is copied. HTML escaping is turned off so characters
            // such as < and = are kept literally.
            if (AnswerType.isTypeMatch(answerList.get(0).getAnswerType())) {
                if (selectedOptions != null && !selectedOptions.isEmpty()) {
                    try {
                        H5MatchClickCleanUpBO h5MatchClickCleanUpBO = new Gson().fromJson(selectedOptions.get(0), H5MatchClickCleanUpBO.class);
                        Type answerListType = new com.google.gson.reflect.TypeToken<List<MatchAnswerBO>>() {
                        }.getType();
                        // This local list hides the field of the same name, which is why the field
                        // is reached through MultipleQuestionFragment.this.
                        ArrayList<String> answerList = new ArrayList<>();
                        answerList.add(new GsonBuilder().disableHtmlEscaping().create().toJson(h5MatchClickCleanUpBO.getAnswerList(), answerListType));
                        MultipleQuestionFragment.this.answerList.get(0).setAnswers(answerList);
                        MultipleQuestionFragment.this.answerList.get(0).setIsMatchAnswered(h5MatchClickCleanUpBO.isAnswered());
                    } catch (Exception e) {
                        e.printStackTrace();
                        KLog.e("SingleQuestionFragment", "解析H5连线题答案失败", false);
                    }
                }
            } else {
                // For other answer types the selected option codes are stored exactly as the page
                // sent them.
                answerList.get(0).setAnswers(selectedOptions);
            }
            answerList.get(0).setRightFlag(checkAnswerResult(questionDetail, selectedOptions, null));
            // updateSmallAnswerSP grades the stored answers again, updates status and saves them
            // under this question's keys.
            updateSmallAnswerSP(0);
        }
    };

    /**
     * Tapping the video icon in the result area either jumps to the video list or plays the single
     * video (see scrollToVideo).
     */
    private OnSingleClickListener videoCoverClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == noSubResultStateVideoIcon) {
                scrollToVideo();
            }
        }
    };

    /**
     * Packs every argument into a Bundle so the values come back after the system recreates the
     * fragment. initData reads the same keys, so a key renamed here must also be renamed there.
     */
    public static MultipleQuestionFragment newInstance(@BusinessType.Type int businessType, String assignmentId, String partId,
                                                       boolean isDoing, int position, int defaultSmallPosition, int fragmentMarginBottom,
                                                       ArrayList<QuestionEntity> timuDataList) {
        MultipleQuestionFragment fragment = new MultipleQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("businessType", businessType);
        bundle.putString("assignmentId", assignmentId);
        bundle.putString("partId", partId);
        bundle.putBoolean("isDoing", isDoing);
        bundle.putInt("position", position);
        bundle.putInt("defaultSmallPosition", defaultSmallPosition);
        bundle.putInt("fragmentMarginBottom", fragmentMarginBottom);
        bundle.putParcelableArrayList("timuDataList", timuDataList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentVisibleType() {
        return 12;
    }

    @Override
    public int getRootViewResId() {
        return R.layout.fragment_multiple_question;
    }

    /**
     * getArguments() is expected to hold the Bundle built by newInstance; the fragment cannot
     * start without it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        businessType = bundle.getInt("businessType");
        assignmentId = bundle.getString("assignmentId");
        partId = bundle.getString("partId");
        isDoing = bundle.getBoolean("isDoing");
        position = bundle.getInt("position");
        defaultSmallPosition = bundle.getInt("defaultSmallPosition");
        fragmentMarginBottom = bundle.getInt("fragmentMarginBottom");
        questionList = bundle.getParcelableArrayList("timuDataList");
        horizontalMargin = DisplayUtil.dp2px(getContext(), 20);
    }

    /**
     * The page-number strip scrolls horizontally. A change duration of 0 makes status updates swap
     * instantly instead of cross-fading.
     */
    @Override
    public void initializeViews() {
        View rootView = getView();
        noSubSuccessLayout = rootView.findViewById(R.id.mNoSubSuccessLL);
        hasSubSuccessLayout = rootView.findViewById(R.id.mHasSubSuccessRL);
        noSubResultStateLayout = rootView.findViewById(R.id.mNoSubResultStateFL);
        noSubResultStateIcon = rootView.findViewById(R.id.mNoSubResultStateIconIv);
        noSubResultStateVideoIcon = rootView.findViewById(R.id.mNoSubResultStateVideoIv);

        noSubQuestionScroll = rootView.findViewById(R.id.mNoSubQuestionSv);
        noSubQuestionContent = rootView.findViewById(R.id.mNoSubQuestionContentLL);
        hasSubQuestionScroll = rootView.findViewById(R.id.mHasSubQuestionSv);
        hasSubQuestionContent = rootView.findViewById(R.id.mHasSubQuestionContentLL);

        hasSubPageNumRecycler = rootView.findViewById(R.id.mHasSubPageNumRv);
        hasSubViewPager = rootView.findViewById(R.id.mHasSubVp);

        hasSubPageNumRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        hasSubPageNumRecycler.getItemAnimator().setChangeDuration(0);
        hasSubViewPager.setNoScroll(false);
    }

    /**
     * Pages selected by swiping go through updateSubPage, just like clicks on the strip and the
     * host buttons, so the strip and host status always follow the pager.
     */
    @Override
    public void setViewListeners() {
        noSubResultStateVideoIcon.setOnClickListener(videoCoverClickListener);
        hasSubViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateSubPage(position);
            }
        });
    }

    @Override
    public String getStatisticTag() {
        return "SingleQuestionFragment";
    }

    /**
     * The host must implement IMultipleCallActivity, or the cast throws. The view is only built
     * when the host reports its data as loaded. An empty question list leaves both layouts
     * untouched.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (SystemUtil.isEmpty(questionList)) {
            return;
        }
        // A non-null saved state means this is a recreation, and buildSubQuestionViews then
        // refreshes the restored pager pages once.
        needNotifyOnCreate = savedInstanceState != null;
        IMultipleCallActivity callActivity = (IMultipleCallActivity) getActivity();
        if (callActivity != null && callActivity.isDataLoaded()) {
            QuestionDetailBean detailBean = callActivity.getTimuDetail(position);
            ArrayList<AnswerEntity> answerList = callActivity.getTimuAnswer(position);
            this.questionDetail = detailBean;
            this.answerList = answerList;
            showSuccess();
            if (hasSubQuestions()) {
                buildSubQuestionViews();
            } else {
                buildNoSubQuestionView();
            }
        }
    }

    /**
     * onDestroyView has already cleared the web view, so dropping the reference here only releases
     * the object.
     */
    @Override
    public void onDestroy() {
        webView = null;
        super.onDestroy();
    }

    /**
     * Clears the web view and empties both content columns so a later rebuild starts from an empty
     * layout.
     */
    @Override
    public void onDestroyView() {
        clearWebView();

        if (noSubQuestionContent != null) {
            noSubQuestionContent.removeAllViews();
        }
        if (hasSubQuestionContent != null) {
            hasSubQuestionContent.removeAllViews();
        }
        super.onDestroyView();
    }

    /**
     * Pauses any audio playing in the web view. It also removes the next-button listener so a
     * hidden page no longer reacts to it, and onShow installs a new one.
     */
    @Override
    public void onHide() {
        if (webView != null) {
            webView.pauseAudio();
        }
        IMultipleCallActivity callActivity = (IMultipleCallActivity) getActivity();
        if (callActivity != null && callActivity.getNextButton() != null) {
            callActivity.getNextButton().setOnClickListener(null);
        }
        super.onHide();
    }

    /**
     * Called each time this page becomes visible.
     */
    @Override
    public void onShow() {
        super.onShow();

        if (webView != null) {
            webView.callJsOnShowFixX5Bug();
        }

        // In sub mode with the pager built, the current sub-page's status is re-sent. Otherwise
        // reportStatus sends the plain-question status, or returns because the pager is not built
        // yet.
        if (hasSubQuestions() && isSubDataLoaded()) {
            updateSubPage(hasSubViewPager.getCurrentItem());
        } else {
            reportStatus();
        }
        if (subPagerAdapter != null) {
            // instantiateItem returns the fragment already held for the current position, or
            // creates it through getItem, so the visible child also gets its onShow.
            BaseFragment lastFragment = (CommonFragment) subPagerAdapter
                    .instantiateItem(hasSubViewPager, hasSubViewPager.getCurrentItem());
            if (lastFragment != null) {
                lastFragment.onShow();
            }
        }

        // Clears the full-screen and no-limits window flags and lays content out under a status
        // bar with dark icons.
        if (isAlive()) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The host's left-control, previous and next buttons are rebound on every show, so they
        // always act on the page currently shown.
        IMultipleCallActivity callActivity = (IMultipleCallActivity) getActivity();
        if (callActivity != null) {
            if (callActivity.getLeftControlButton() != null) {
                callActivity.getLeftControlButton().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        resetMatch();
                    }
                });
            }
            if (callActivity.getPreButton() != null) {
                callActivity.getPreButton().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        goToPrevious();
                    }
                });
            }
            if (callActivity.getNextButton() != null) {
                callActivity.getNextButton().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        goToNext();
                    }
                });
            }
        }
    }

    /**
     * Review mode always counts as complete. In sub mode the pager must be built, the strip must
     * report every page done, and every jieda sub-answer must contain "2" or "3". For example, two
     * answered sub-questions where one is jieda with answers ["1"] return false. In plain mode
     * answer 0 must be OK, and a jieda question must also contain "2" or "3".
     */
    @Override
    public boolean isQuestionCompleted() {
        if (!isDoingMode()) {
            return true;
        }
        if (hasSubQuestions()) {
            if (!isSubDataLoaded()) {
                return false;
            }
            if (subPageNumAdapter.isAllDoingComplete() && subPageNumAdapter != null && subPageNumAdapter.isAllDoingComplete()) {
                for (int i = 0; i < answerList.size(); i++) {
                    if (AnswerType.isTypeJieda(answerList.get(i).getAnswerType())) {
                        if (answerList.get(i).getAnswers() == null || (!answerList.get(i).getAnswers().contains("2") && !answerList.get(i).getAnswers().contains("3"))) {
                            return false;
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            if (questionDetail == null) {
                return false;
            }
            // answerList must have an entry at index 0 here.
            AnswerEntity answerEntity = answerList.get(0);
            if (answerEntity != null && answerEntity.isAnswerOk()) {
                if (AnswerType.isTypeJieda(questionDetail.getAnswerTypeId())) {
                    if (AnswerType.isTypeJieda(answerList.get(0).getAnswerType())) {
                        return answerList.get(0).getAnswers() != null && (answerList.get(0).getAnswers().contains("2") || answerList.get(0).getAnswers().contains("3"));
                    }
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Grades the answer at smallPosition against its sub-question detail, or against the whole
     * question in plain mode. Jieda answers are graded with false, so they get 0. It then sets the
     * strip cell to 2 if the answer is OK and 1 otherwise, reports status, and saves the answers
     * and match flag keyed by business type, assignment, part, question and sub-question id.
     */
    public void updateSmallAnswerSP(int smallPosition) {
        AnswerEntity answerEntity = answerList.get(smallPosition);
        if (answerEntity == null) {
            return;
        }
        if (hasSubQuestions()) {
            answerEntity.setRightFlag(checkAnswerResult(questionDetail.getSubQuestionList()[smallPosition], answerEntity.getAnswers(), false));
        } else {
            answerEntity.setRightFlag(checkAnswerResult(questionDetail, answerEntity.getAnswers(), false));
        }
        if (subPageNumAdapter != null) {
            subPageNumAdapter.changeStatus(smallPosition, answerEntity.isAnswerOk() ? 2 : 1);
        }
        reportStatus();
        AnswerPreferences.setStudentAnswer(getContext(), businessType, assignmentId, partId, answerEntity.getQuestionId(),
                answerEntity.getSubQuestionId(), answerEntity.getAnswers(), answerEntity.isMatchAnswered());
    }

    /**
     * Returns null when the list is missing or smallPosition is at or past its end.
     */
    public QuestionEntity getTimuData(int smallPosition) {
        if (questionList == null || smallPosition >= questionList.size()) {
            return null;
        }
        return questionList.get(smallPosition);
    }

    /**
     * Same bound rule as getTimuData, applied to the answer list.
     */
    @Override
    public AnswerEntity getTimuAnswer(int smallPosition) {
        if (answerList == null || smallPosition >= answerList.size()) {
            return null;
        }
        return answerList.get(smallPosition);
    }

    /**
     * Reads from the detail's sub-question list, which must not be null once questionDetail is
     * set.
     */
    public QuestionDetailBean getTimuDetail(int smallPosition) {
        if (questionDetail == null || smallPosition >= questionDetail.getSubQuestionList().length) {
            return null;
        }
        return questionDetail.getSubQuestionList()[smallPosition];
    }

    /**
     * Only acts in plain mode; in sub mode resetMatch asks the current child to reset instead. The
     * answers are cleared, so grading gives -1 for the empty list, the cleared state is saved, and
     * the page runs its own resetAnswer script to clear its drawn lines.
     */
    @Override
    public void resetMatchAnswer() {
        if (hasSubQuestions()) {
            return;
        }
        answerList.get(0).setIsMatchAnswered(false);
        answerList.get(0).setAnswers(null);
        updateSmallAnswerSP(0);
        webView.loadUrl("javascript:" + "window.resetAnswer()");
    }

    /**
     * Stops at the first sub-question whose id matches and opens it without animation. An id that
     * is not found leaves the current page unchanged.
     */
    @Override
    public void selectPageById(int subQuestionId) {
        if (!hasSubQuestions() || questionDetail == null || questionDetail.getSubQuestionList() == null || questionDetail.getSubQuestionList().length <= 0) {
            return;
        }
        for (int i = 0; i < questionDetail.getSubQuestionList().length; i++) {
            if (subQuestionId == questionDetail.getSubQuestionList()[i].getQuestionId()) {
                hasSubViewPager.setCurrentItem(i, false);
                updateSubPage(i);
                break;
            }
        }
    }

    /**
     * Opens the given sub-page without animation; in plain mode it does nothing.
     */
    @Override
    public void selectPageByPos(int smallPosition) {
        if (hasSubQuestions()) {
            hasSubViewPager.setCurrentItem(smallPosition, false);
            updateSubPage(smallPosition);
        }
    }

    private int checkAnswerResult(QuestionDetailBean questionDetail, ArrayList<String> answerList, Boolean jiedaRight) {
        //查看答案返回结果-1空白 0错误 1正确 2半对 4超棒 5超棒+ 6完美 7完美+
        if (AnswerType.isTypeJieda(questionDetail.getAnswerTypeId())) {
            if (jiedaRight != null && jiedaRight) {
                return 1;
            } else {
                return 0;
            }
        }
        if (SystemUtil.isEmpty(answerList)) {
            return -1;
        }
        // The correct codes are taken from the first explanation's answer, split on commas with no
        // trimming. Both lists are sorted and compared element by element. For example, correct
        // "A,C" and selected [C, A] both sort to [A, C] and give 1, while [A] differs in size and
        // gives 0.
        if (AnswerType.isTypeChoice(questionDetail.getAnswerTypeId())) {//选择题
            List<String> optionCodesRight = new ArrayList<>();
            if (questionDetail.getQuestionExplains() != null &&
                    questionDetail.getQuestionExplains().length > 0 &&
                    !TextUtils.isEmpty(questionDetail.getQuestionExplains()[0].getQuestionAnswer())) {//格式为A,B,C
                String[] codes = questionDetail.getQuestionExplains()[0].getQuestionAnswer().split(",");
                for (String code : codes) {
                    optionCodesRight.add(code);
                }
            }

            List<String> answers = new ArrayList<>();
            for (String answer : answerList) {
                answers.add(answer);
            }
            Collections.sort(optionCodesRight);
            Collections.sort(answers);

            if (optionCodesRight.size() != answers.size()) {
                return 0;
            }
            for (int i = optionCodesRight.size() - 1; i >= 0; i--) {
                if (!optionCodesRight.get(i).equals(answers.get(i))) {
                    return 0;
                }
            }
            return 1;
        } else if (AnswerType.isTypeSingleBlank(questionDetail.getAnswerTypeId())) {//单空题
            String rightAnswer = "";
            if (questionDetail.getQuestionExplains() != null &&
                    questionDetail.getQuestionExplains().length > 0 &&
                    !TextUtils.isEmpty(questionDetail.getQuestionExplains()[0].getQuestionAnswer())) {
                rightAnswer = questionDetail.getQuestionExplains()[0].getQuestionAnswer();
            }
            if (rightAnswer.equals(answerList.get(0).trim())) {
                return 1;
            } else {
                return 0;
            }
        } else if (AnswerType.isTypeMatch(questionDetail.getAnswerTypeId())) {//连线题
            // Match questions are not graded here; they always give 0.
            return 0;
        }
        return 0;
    }

    private boolean isDoingMode() {
        return isDoing;
    }

    /**
     * True for more than one question entry, or for a single entry that reports sub-questions.
     * Null or empty lists give false.
     */
    private boolean hasSubQuestions() {
        if (SystemUtil.isEmpty(questionList)) {
            return false;
        } else if (questionList.size() > 1) {
            return true;
        } else {
            if (questionList.get(0).hasSub()) {
                return true;
            }
            return false;
        }
    }

    public boolean isSubDataLoaded() {
        return subPagerAdapter != null;
    }

    /**
     * Exactly one of the two layouts is visible, chosen by the same test that picks which builder
     * runs.
     */
    private void showSuccess() {
        if (hasSubQuestions()) {
            noSubSuccessLayout.setVisibility(View.GONE);
            hasSubSuccessLayout.setVisibility(View.VISIBLE);
        } else {
            noSubSuccessLayout.setVisibility(View.VISIBLE);
            hasSubSuccessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds sub-question mode in order: the tip header, the stem web view, review-mode videos,
     * the page-number strip, the pager, and then the first page. updateSubPage and reportStatus
     * need the strip and pager to exist, so they run last.
     */
    private void buildSubQuestionViews() {
        // 重置所有旧视图
        clearWebView();
        hasSubQuestionContent.removeAllViews();
        if (businessType == 2) {
            // The layout params come from noSubQuestionContent, which is a LinearLayout like the
            // real parent, so the cast to LinearLayout.LayoutParams below holds.
            TextView tipsView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.question_item_type_tips_2, noSubQuestionContent, false);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme));
            String tipsStr = String.format(getContext().getResources().getString(R.string.question_tips_2), questionList.get(0).getTitleName(), " ");
            SpannableString spannableString = new SpannableString(tipsStr);
            // Colors the text between the first "第" and the first "题". The formatted tip must
            // contain both, in that order, or setSpan throws.
            spannableString.setSpan(colorSpan, tipsStr.indexOf("第") + 1, tipsStr.indexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsView.setText(spannableString);
            hasSubQuestionContent.addView(tipsView);
            hasSubQuestionContent.setPadding(0, 0, 0, DisplayUtil.dp2px(getContext(), 88));
            ((LinearLayout.LayoutParams) tipsView.getLayoutParams())
                    .setMargins(horizontalMargin, DisplayUtil.dp2px(getContext(), 24), horizontalMargin, 0);
            contentType = 3;
        } else if (businessType == 4 || businessType == 5 || businessType == 3) {
            TextView tipsView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.question_item_type_tips_2, noSubQuestionContent, false);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFAF00"));
            // Only the part before "(" is used as the number. For example, "3(1)" gives "3", and a
            // string without "(" gives an empty string.
            String indexStr = questionList.get(0).getQuestionIndexStr();
            String tipsStr = String.format(getContext().getResources().getString(R.string.question_tips_3),
                    indexStr.contains("(") ? indexStr.substring(0, indexStr.indexOf("(")) : "", "");
            SpannableString spannableString = new SpannableString(tipsStr);
            spannableString.setSpan(colorSpan, tipsStr.indexOf("第") + 1, tipsStr.indexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsView.setText(spannableString);
            hasSubQuestionContent.addView(tipsView);
            hasSubQuestionContent.setPadding(0, 0, 0, DisplayUtil.dp2px(getContext(), 88));
            ((LinearLayout.LayoutParams) tipsView.getLayoutParams())
                    .setMargins(horizontalMargin, DisplayUtil.dp2px(getContext(), 24), horizontalMargin, 0);
            contentType = 3;
        } else if (businessType == 6) {
            TextView tipsView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.question_item_type_tips_2, noSubQuestionContent, false);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_privary_dark));
            QuestionEntity nowData = questionList.get(0);
            // indexOf finds the first occurrence of the title, so if the group name contains the
            // title text, the colored span lands inside the group name.
            String tipsStr = nowData.getGroupName() + "  " + nowData.getTitleName();
            SpannableString spannableString = new SpannableString(tipsStr);
            spannableString.setSpan(colorSpan, tipsStr.indexOf(nowData.getTitleName()),
                    tipsStr.indexOf(nowData.getTitleName()) + nowData.getTitleName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsView.setText(spannableString);
            hasSubQuestionContent.addView(tipsView);
            hasSubQuestionContent.setPadding(0, 0, 0, DisplayUtil.dp2px(getContext(), 88));
            ((LinearLayout.LayoutParams) tipsView.getLayoutParams())
                    .setMargins(horizontalMargin, DisplayUtil.dp2px(getContext(), 24), horizontalMargin, 0);
            contentType = 3;
        }

        // The web view is created with the application context and fills the column width.
        webView = new BaseWebView(getContext().getApplicationContext());
        hasSubQuestionContent.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        webView.setBackgroundTransparent();

        // The audio list must not be null. Only the first audio's URL is handed to the template,
        // and null is passed when the list is empty.
        String html = TemplateUtil.dealBigQuestion(getContext(), questionDetail.getBigQuestionContent(),
                (questionDetail.getAudioList().length <= 0 ? null : questionDetail.getAudioList()[0].getAudioUrl()));

        webView.setHtml(html);

        // isHtmlAdded is false, so videos are only added in review mode.
        addVideoSection(getContext().getApplicationContext(), LayoutInflater.from(getContext()),
                false, hasSubQuestionContent);

        // One strip cell per sub-question. In doing mode a cell is 2 when answered and 1
        // otherwise, and in review mode it comes from the graded rightFlag. The error flag is the
        // text inside the trailing parentheses of the index string, so "3(1)" gives "1". This
        // assumes the string ends with ")".
        int count = questionList.size();
        int[] statusArray = new int[count];
        String[] errorFlagArray = new String[questionList.size()];
        if (isDoingMode()) {
            for (int i = 0; i < count; i++) {
                // answerList must hold at least as many entries as questionList.
                statusArray[i] = answerList.get(i).isAnswerOk() ? 2 : 1;
                String indexStr = questionList.get(i).getQuestionIndexStr();
                errorFlagArray[i] = indexStr.contains("(") ? indexStr.substring(indexStr.indexOf("(") + 1, indexStr.length() - 1) : "";
            }
        } else {
            for (int i = 0; i < count; i++) {
                statusArray[i] = SubPageNumAdapter.getPageNumStatus(false, true, questionList.get(i).getRightFlag());
                String indexStr = questionList.get(i).getQuestionIndexStr();
                errorFlagArray[i] = indexStr.contains("(") ? indexStr.substring(indexStr.indexOf("(") + 1, indexStr.length() - 1) : "";
            }
        }

        subPageNumAdapter = new SubPageNumAdapter(getContext(), businessType, statusArray, errorFlagArray);
        // A click on the strip jumps without animation, centers the strip on the clicked cell, and
        // refreshes statuses.
        subPageNumAdapter.setOnItemClickChangeListener(new SubPageNumAdapter.OnItemClickChangeListener() {
            @Override
            public void clickChange(int lastClick, int currClick) {
                hasSubViewPager.setCurrentItem(currClick, false);
                scrollPageNumToPosition(currClick);
                updateSubPage(currClick);
            }
        });
        hasSubPageNumRecycler.setAdapter(subPageNumAdapter);

        subPagerAdapter = new MultipleQuestionFragment.SubQuestionPagerAdapter(getChildFragmentManager());
        hasSubViewPager.setAdapter(subPagerAdapter);
        // Clamping keeps a saved position in range. The count is at least 1 here because
        // hasSubQuestions needs a non-empty list.
        defaultSmallPosition = Math.min(defaultSmallPosition, subPagerAdapter.getCount() - 1);
        hasSubViewPager.setCurrentItem(defaultSmallPosition, false);
        updateSubPage(defaultSmallPosition);

        // Posting defers the call until after the current layout pass. Because getItemPosition
        // returns POSITION_NONE, every page is recreated from getItem.
        if (needNotifyOnCreate) {
            needNotifyOnCreate = false;
            hasSubViewPager.post(new Runnable() {
                @Override
                public void run() {
                    subPagerAdapter.notifyDataSetChanged();
                }
            });
        }

        reportStatus();
    }

    /**
     * Recomputes every strip cell from the current answers and rightFlags, selects and centers the
     * given page, and, only while this page is visible, sends that sub-question's type info to the
     * host. For example, with three sub-questions and position 2, the host is told this is the
     * last sub-page.
     */
    private void updateSubPage(int position) {
        if (!isAlive() || !hasSubQuestions()) {
            return;
        }
        if (subPageNumAdapter == null) {
            return;
        }
        int count = questionList.size();
        int[] statusArray = new int[count];
        String[] errorFlagArray = new String[questionList.size()];
        for (int i = 0; i < count; i++) {
            QuestionEntity target = questionList.get(i);
            statusArray[i] = SubPageNumAdapter.getPageNumStatus(isDoing, answerList.get(i).isAnswerOk(), target.getRightFlag());
            String indexStr = questionList.get(i).getQuestionIndexStr();
            errorFlagArray[i] = indexStr.contains("(") ? indexStr.substring(indexStr.indexOf("(") + 1, indexStr.length() - 1) : "";
        }
        if (subPageNumAdapter == null) {
            subPageNumAdapter = new SubPageNumAdapter(getContext(), businessType, statusArray, errorFlagArray);
            subPageNumAdapter.setOnItemClickChangeListener(new SubPageNumAdapter.OnItemClickChangeListener() {
                @Override
                public void clickChange(int lastClick, int currClick) {
                    hasSubViewPager.setCurrentItem(currClick);
                    updateSubPage(currClick);
                }
            });
            hasSubPageNumRecycler.setAdapter(subPageNumAdapter);
        } else {
            // Replaces all cell statuses at once, so a changed answer on any page shows up.
            subPageNumAdapter.changeAllData(statusArray, 0);
        }
        subPageNumAdapter.changeSelected(position);
        scrollPageNumToPosition(position);
        if (!isVisibleToUser()) {
            return;
        }
        IMultipleCallActivity timuCallBackListener = (IMultipleCallActivity) getActivity();
        // This local detail, for the selected sub-question, hides the field.
        QuestionDetailBean questionDetail = this.questionDetail.getSubQuestionList()[position];
        if (isDoingMode()) {
            // The doing-mode call passes whether an external click listener exists and whether the
            // strip reports every page complete. Review mode passes the fixed values false, true
            // and false in those places.
            timuCallBackListener.onStatusChanged(this.position, position, position >= questionList.size() - 1,
                    externalClickListener != null, false, subPageNumAdapter.isAllDoingComplete(),
                    questionDetail.getAnswerTypeId(), questionDetail.getAnswerTypeName(),
                    questionDetail.getQuestionTypeId(), questionDetail.getQuestionTypeName());
        } else {
            timuCallBackListener.onStatusChanged(this.position, position, position >= questionList.size() - 1,
                    false, true, false, questionDetail.getAnswerTypeId(),
                    questionDetail.getAnswerTypeName(), questionDetail.getQuestionTypeId(), questionDetail.getQuestionTypeName());
        }
    }

    /**
     * Builds plain-question mode. In doing mode, the stored choice or match answers are passed to
     * the template so the page opens with them already selected. Sections are then appended to the
     * emptied column in order: the tip header and web view, the jieda toggle, the blank answer
     * box, and the videos.
     */
    private void buildNoSubQuestionView() {
        String html;
        if (isDoingMode()) {
            html = TemplateUtil.dealSingle(getContext(), true, questionList.get(0), questionDetail,
                    (AnswerType.isTypeChoice(questionDetail.getAnswerTypeId()) ? AnswerEntity.
                            getChoiceMyAnswerNumArray(answerList.get(0).getAnswers()) : null),
                    (AnswerType.isTypeMatch(questionDetail.getAnswerTypeId()) ? AnswerEntity.
                            getMatchQuestionAnswer(answerList.get(0).getAnswers()) : null),
                    true);
        } else {
            html = TemplateUtil.dealSingle(getContext(), false, questionList.get(0), questionDetail, null, null, true);
        }
        // The result area is updated before the column is rebuilt; in doing mode it is hidden.
        updateResultIcon();

        clearWebView();
        noSubQuestionContent.removeAllViews();
        // Resetting to -1 makes the first appended view take the full 24dp top margin unless a tip
        // header precedes it.
        contentType = -1;
        Context appContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(appContext);
        addQuestionHtml(appContext, inflater, html);
        addJiedaTips(appContext, inflater);
        addSingleBlankTips(appContext, inflater);
        addVideoSection(appContext, inflater, false, noSubQuestionContent);

        noSubQuestionContent.setPadding(0, 0, 0, DisplayUtil.dp2px(appContext, 16));

        reportStatus();
    }

    /**
     * Aims past the target by half the visible count, in the direction of travel, so the target
     * ends up near the middle of the strip. For example, with cells 0 to 4 visible (center 2) and
     * target 4, the aim is 6, clamped to the last cell. A target of 1 aims at -1, which is clamped
     * to 0.
     */
    private void scrollPageNumToPosition(int position) {
        LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) hasSubPageNumRecycler.getLayoutManager();
        int firstPos = recyclerLayoutManager.findFirstVisibleItemPosition();
        int lastPos = recyclerLayoutManager.findLastVisibleItemPosition();
        int currentPosition = (firstPos + lastPos) / 2;
        int visibleCount = lastPos - firstPos + 1;
        int destPosition = position;
        if (position < currentPosition) {
            destPosition -= visibleCount / 2;
        } else if (position == currentPosition) {
            // Do nothing
        } else {
            destPosition += visibleCount / 2;
        }
        destPosition = Math.max(Math.min(destPosition, subPageNumAdapter.getItemCount() - 1), 0);
        ListViewUtil.fastSmoothScrollTo(hasSubPageNumRecycler, destPosition);
    }

    /**
     * Does nothing without videos. With several videos, it scrolls the plain-question column to
     * the item tagged "video_0" by addVideoSection; when no tagged child is found, it does not
     * scroll. With one video, it plays that video directly through the host.
     */
    private void scrollToVideo() {
        if (questionDetail.getVideoList().length <= 0) {
            return;
        }
        if (questionDetail.getVideoList().length > 1) {
            int childCount = noSubQuestionContent.getChildCount();
            int targetPosition = -1;
            for (int i = 0; i < childCount; i++) {
                View child = noSubQuestionContent.getChildAt(i);
                Object tag = child.getTag();
                if (tag != null && tag instanceof String && ((String) tag).equals("video_0")) {
                    targetPosition = child.getTop();
                    break;
                }
            }
            if (targetPosition >= 0) {
                noSubQuestionScroll.scrollTo(0, targetPosition);
            }
        } else {
            VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
            QuestionVideoBean videoBean = questionDetail.getVideoList()[0];
            // The FD, LD and OD URLs go into the SD, HD and UD slots, in the same mapping that
            // bindVideoItem uses.
            videoPlayUrl.setVideoSD(videoBean.getVideoPlayUrlFD());
            videoPlayUrl.setVideoHD(videoBean.getVideoPlayUrlLD());
            videoPlayUrl.setVideoUD(videoBean.getVideoPlayUrlOD());
            IMultipleCallActivity timuCallBackListener = (IMultipleCallActivity) getActivity();
            if (timuCallBackListener != null) {
                timuCallBackListener.playVideo(videoBean.getVideoName(), videoPlayUrl);
            }
        }
    }

    /**
     * 重置答案，只针对题目是连线题
     */
    private void resetMatch() {
        if (!isAlive()) {
            return;
        }
        if (!isVisibleToUser()) {
            return;
        }
        // In sub mode the reset is delegated to the current child fragment, which must implement
        // IMultipleSubQuestionFragment. In both modes nothing happens unless the detail has a
        // match question.
        if (hasSubQuestions()) {
            if (!isSubDataLoaded()) {
                return;
            }
            if (questionDetail.getMatchQuestion() == null) {
                return;
            }
            if (subPagerAdapter != null) {
                IMultipleSubQuestionFragment lastFragment = (IMultipleSubQuestionFragment) subPagerAdapter
                        .instantiateItem(hasSubViewPager, hasSubViewPager.getCurrentItem());
                lastFragment.resetMatchAnswer();
            }
        } else {
            if (questionDetail == null) {
                return;
            }
            if (questionDetail.getMatchQuestion() == null) {
                return;
            }
            resetMatchAnswer();
        }
    }

    /**
     * Guards against a dead or hidden page because the host buttons are shared. In sub mode it
     * moves back one sub-page with animation, and on the first sub-page it asks the host to go to
     * the previous page.
     */
    private void goToPrevious() {
        if (!isAlive()) {
            return;
        }
        if (!isVisibleToUser()) {
            return;
        }
        if (hasSubQuestions()) {
            if (!isSubDataLoaded()) {
                return;
            }
            int currentPos = hasSubViewPager.getCurrentItem();
            if (currentPos > 0) {
                hasSubViewPager.setCurrentItem(currentPos - 1);
                updateSubPage(currentPos - 1);
            } else {
                IMultipleCallActivity timuCallBackListener = (IMultipleCallActivity) getActivity();
                if (timuCallBackListener != null) {
                    timuCallBackListener.toPreFragment();
                }
            }
        } else {
            if (questionDetail == null) {
                return;
            }
            IMultipleCallActivity timuCallBackListener = (IMultipleCallActivity) getActivity();
            if (timuCallBackListener != null) {
                timuCallBackListener.toPreFragment();
            }
        }
    }

    /**
     * Moves forward one sub-page with animation. On the last sub-page, or in plain mode, it asks
     * the host to go to the next page.
     */
    private void goToNext() {
        if (!isAlive()) {
            return;
        }
        if (!isVisibleToUser()) {
            return;
        }
        if (hasSubQuestions()) {
            if (!isSubDataLoaded()) {
                return;
            }
            int currentPos = hasSubViewPager.getCurrentItem();
            if (currentPos < questionList.size() - 1) {
                hasSubViewPager.setCurrentItem(currentPos + 1);
                updateSubPage(currentPos + 1);
            } else {
                IMultipleCallActivity timuCallBackListener = (IMultipleCallActivity) getActivity();
                if (timuCallBackListener != null) {
                    timuCallBackListener.toNextFragment();
                }
            }
        } else {
            if (questionDetail == null) {
                return;
            }
            IMultipleCallActivity timuCallBackListener = (IMultipleCallActivity) getActivity();
            if (timuCallBackListener != null) {
                timuCallBackListener.toNextFragment();
            }
        }
    }

    /**
     * Only a live, visible page reports, so a hidden page never overwrites what the host shows. In
     * sub mode it sends the current pager item's detail, matching updateSubPage. In plain mode the
     * sub index is 0, the page always counts as last, and completion comes from answer 0.
     */
    private void reportStatus() {
        if (!isAlive()) {
            return;
        }
        if (!isVisibleToUser()) {
            return;
        }
        IMultipleCallActivity timuCallBackListener = (IMultipleCallActivity) getActivity();
        if (hasSubQuestions()) {
            if (!isSubDataLoaded()) {
                return;
            }
            if (isDoingMode()) {
                QuestionDetailBean questionDetail = this.questionDetail.getSubQuestionList()[hasSubViewPager.getCurrentItem()];
                timuCallBackListener.onStatusChanged(position, hasSubViewPager.getCurrentItem(), hasSubViewPager.getCurrentItem() >= questionList.size() - 1,
                        externalClickListener != null, false, subPageNumAdapter.isAllDoingComplete(),
                        questionDetail.getAnswerTypeId(), questionDetail.getAnswerTypeName(),
                        questionDetail.getQuestionTypeId(), questionDetail.getQuestionTypeName());
            } else {
                QuestionDetailBean questionDetail = this.questionDetail.getSubQuestionList()[hasSubViewPager.getCurrentItem()];
                timuCallBackListener.onStatusChanged(position, hasSubViewPager.getCurrentItem(), hasSubViewPager.getCurrentItem() >= questionList.size() - 1,
                        false, true, false, questionDetail.getAnswerTypeId(), questionDetail.getAnswerTypeName(),
                        questionDetail.getQuestionTypeId(), questionDetail.getQuestionTypeName());
            }
        } else {
            if (questionDetail == null) {
                return;
            }
            if (isDoingMode()) {
                AnswerEntity answerEntity = answerList.get(0);
                timuCallBackListener.onStatusChanged(position, 0, true, externalClickListener != null,
                        false, answerEntity != null && answerEntity.isAnswerOk(), questionDetail.getAnswerTypeId(),
                        questionDetail.getAnswerTypeName(), questionDetail.getQuestionTypeId(), questionDetail.getQuestionTypeName());
            } else {
                timuCallBackListener.onStatusChanged(position, 0, true,
                        false, true, false, questionDetail.getAnswerTypeId(),
                        questionDetail.getAnswerTypeName(), questionDetail.getQuestionTypeId(), questionDetail.getQuestionTypeName());
            }
        }
    }

    /**
     * In review mode the result area is shown, the video icon appears only when videos exist, and
     * the first question's rightFlag picks the icon. The flags 1, 2 and 4 to 7 have their own
     * images; -1, 0, 3 and any other value use the wrong-answer image.
     */
    private void updateResultIcon() {
        if (isDoingMode()) {
            noSubResultStateLayout.setVisibility(View.GONE);
            return;
        } else {
            noSubResultStateLayout.setVisibility(View.VISIBLE);

        }
        if (questionDetail.getVideoList().length > 0) {
            noSubResultStateVideoIcon.setVisibility(View.VISIBLE);
        } else {
            noSubResultStateVideoIcon.setVisibility(View.GONE);
        }
        int rightFlag = questionList.get(0).getRightFlag();
        switch (rightFlag) {
            case -1:
                noSubResultStateIcon.setImageResource(R.drawable.answer_page_answer_result_wrong);
                break;
            case 0:
                noSubResultStateIcon.setImageResource(R.drawable.answer_page_answer_result_wrong);
                break;
            case 1:
                noSubResultStateIcon.setImageResource(R.drawable.answer_page_answer_result_right);
                break;
            case 2:
                noSubResultStateIcon.setImageResource(R.drawable.answer_page_answer_result_half_right);
                break;
            case 3:
                noSubResultStateIcon.setImageResource(R.drawable.answer_page_answer_result_wrong);
                break;
            case 4:
                noSubResultStateIcon.setImageResource(R.drawable.answer_page_answer_result_great);
                break;
            case 5:
                noSubResultStateIcon.setImageResource(R.drawable.answer_page_answer_result_greatplus);
                break;
            case 6:
                noSubResultStateIcon.setImageResource(R.drawable.answer_page_answer_result_perfect);
                break;
            case 7:
                noSubResultStateIcon.setImageResource(R.drawable.answer_page_answer_result_perfectplus);
                break;
            default:
                noSubResultStateIcon.setImageResource(R.drawable.answer_page_answer_result_wrong);
                break;
        }
    }

    /**
     * Adds the header, then the web view. A choice question gets a plain "(type name)" tip only
     * when businessType is none of 2 to 6; those types add the type name into their own header
     * instead, so at most one header appears.
     */
    private void addQuestionHtml(Context appContext, LayoutInflater inflater, String html) {
        if (AnswerType.isTypeChoice(questionDetail.getAnswerTypeId())) {
            if (businessType != 2 && businessType != 4 &&
                    businessType != 5 &&
                    businessType != 3 && businessType != 6) {
                TextView tipsView = (TextView) inflater.inflate(R.layout.question_item_type_tips, noSubQuestionContent, false);
                tipsView.setText("(" + questionDetail.getAnswerTypeName() + ")");
                noSubQuestionContent.addView(tipsView);
                ((LinearLayout.LayoutParams) tipsView.getLayoutParams())
                        .setMargins(horizontalMargin, DisplayUtil.dp2px(appContext, 24), horizontalMargin, 0);
                contentType = 3;
            }

        }
        if (businessType == 2) {
            TextView tipsView = (TextView) inflater.inflate(R.layout.question_item_type_tips_2, noSubQuestionContent, false);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(appContext.getResources().getColor(R.color.theme));
            String tipsStr = null;
            // Type 2 shows the type name only for a choice question without sub-questions;
            // otherwise the second format argument is empty.
            if (AnswerType.isTypeChoice(questionDetail.getAnswerTypeId()) && !hasSubQuestions()) {
                tipsStr = String.format(getContext().getResources().getString(R.string.question_tips_2), questionList.get(0).getTitleName(),
                        "(" + questionDetail.getAnswerTypeName() + ")");
            } else {
                tipsStr = String.format(getContext().getResources().getString(R.string.question_tips_2), questionList.get(0).getTitleName(), "");
            }
            SpannableString spannableString = new SpannableString(tipsStr);
            spannableString.setSpan(colorSpan, tipsStr.indexOf("第") + 1, tipsStr.indexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsView.setText(spannableString);
            noSubQuestionContent.addView(tipsView);
            ((LinearLayout.LayoutParams) tipsView.getLayoutParams())
                    .setMargins(horizontalMargin, DisplayUtil.dp2px(appContext, 24), horizontalMargin, 0);
            contentType = 3;
        } else if (businessType == 4 || businessType == 5 || businessType == 3) {
            TextView tipsView = (TextView) inflater.inflate(R.layout.question_item_type_tips_2, noSubQuestionContent, false);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFAF00"));
            String tipsStr = null;
            if (AnswerType.isTypeChoice(questionDetail.getAnswerTypeId())) {
                tipsStr = String.format(getContext().getResources().getString(R.string.question_tips_3),
                        questionList.get(0).getQuestionIndexStr(), "(" + questionDetail.getAnswerTypeName() + ")");
            } else {
                tipsStr = String.format(getContext().getResources().getString(R.string.question_tips_3),
                        questionList.get(0).getQuestionIndexStr(), "");
            }
            SpannableString spannableString = new SpannableString(tipsStr);
            spannableString.setSpan(colorSpan, tipsStr.indexOf("第") + 1, tipsStr.indexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsView.setText(spannableString);
            noSubQuestionContent.addView(tipsView);
            ((LinearLayout.LayoutParams) tipsView.getLayoutParams())
                    .setMargins(horizontalMargin, DisplayUtil.dp2px(appContext, 24), horizontalMargin, 0);
            contentType = 3;
        } else if (businessType == 6) {
            TextView tipsView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.question_item_type_tips_2, noSubQuestionContent, false);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_privary_dark));
            QuestionEntity oneQuestionEntity = questionList.get(0);
            String tipsStr = oneQuestionEntity.getGroupName() + " " + oneQuestionEntity.getTitleName() + " ";
            //不是子题才加
            if (!hasSubQuestions()) {
                tipsStr += "(" + questionDetail.getAnswerTypeName() + ")";
            }
            SpannableString spannableString = new SpannableString(tipsStr);
            spannableString.setSpan(colorSpan, tipsStr.indexOf(oneQuestionEntity.getTitleName()),
                    tipsStr.indexOf(oneQuestionEntity.getTitleName()) + oneQuestionEntity.getTitleName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsView.setText(spannableString);
            noSubQuestionContent.addView(tipsView);
            // Only the type 6 header adds 88dp of bottom padding here; buildNoSubQuestionView then
            // resets it to 16dp.
            noSubQuestionContent.setPadding(0, 0, 0, DisplayUtil.dp2px(getContext(), 88));
            ((LinearLayout.LayoutParams) tipsView.getLayoutParams())
                    .setMargins(horizontalMargin, DisplayUtil.dp2px(getContext(), 24), horizontalMargin, 0);
            contentType = 3;
        }

        webView = new BaseWebView(getContext().getApplicationContext());
        noSubQuestionContent.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) webView.getLayoutParams())
                .setMargins(0, 3 == contentType ? 0 : DisplayUtil.dp2px(appContext, 24), 0, 0);
        contentType = 2;

        webView.setHtml(html);
        // The listener is set after the HTML, and option clicks from the page then reach
        // webListener.
        webView.setTikuTimuWebListener(webListener);
    }

    /**
     * Only jieda questions in doing mode get the self-mark toggle. Its selected state mirrors
     * isAnswerOk. A click clears the answers or adds "1", then grades and saves through
     * updateSmallAnswerSP. getAnswers() must return a list here.
     */
    private void addJiedaTips(Context appContext, LayoutInflater inflater) {
        if (!AnswerType.isTypeJieda(questionDetail.getAnswerTypeId()) || !isDoingMode()) {
            return;
        }

        // 创建问答题底部视图
        View jiedaSelectView = inflater.inflate(R.layout.question_item_jieda_tips,
                noSubQuestionContent, false);
        noSubQuestionContent.addView(jiedaSelectView);
        ((LinearLayout.LayoutParams) jiedaSelectView.getLayoutParams())
                .setMargins(0, DisplayUtil.dp2px(appContext, 24), 0, 0);
        contentType = 7;
        View jiedaLayout = jiedaSelectView.findViewById(R.id.mJiedaSelectLl);
        jiedaLayout.setSelected(answerList.get(0).isAnswerOk());
        jiedaLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AnswerEntity answerEntity = answerList.get(0);
                if (answerEntity.isAnswerOk()) {
                    // 当前选中，改成未选中
                    answerEntity.getAnswers().clear();
                } else {
                    // 当前非选中，需要改成选中
                    answerEntity.getAnswers().add("1");
                }
                v.setSelected(answerEntity.isAnswerOk());
                updateSmallAnswerSP(0);
            }
        });
    }

    /**
     * Opens the host's text input for a single-blank answer. The box is disabled while editing so
     * repeated taps do nothing, and it is enabled again in onDismiss. Text is mirrored into the
     * box and answer slot 0 on every change. On dismiss the final text is stored, graded and
     * saved, and the layout is restored.
     */
    private OnSingleClickListener inputClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(final View v) {
            final IMultipleCallActivity timuCallBackListener = (IMultipleCallActivity) getActivity();

            if (!isAlive() || timuCallBackListener.getInputAnswerView() == null) {
                return;
            }
            final ImageView mEmptyIv = (ImageView) v.findViewById(R.id.mEmptyIv);
            final TextView mMyAnswerTv = (TextView) v.findViewById(R.id.mMyAnswerTv);
            v.setBackgroundResource(R.drawable.bg_question_blank_my_answer_focus);
            AnimationUtil.fadeOut(getContext(), mEmptyIv);
            mMyAnswerTv.setSelected(true);
            v.setEnabled(false);

            // Seeds one empty slot so that set(0, ...) in the watcher and dismiss callbacks always
            // has an index 0.
            ArrayList<String> answers = answerList.get(0).getAnswers();
            if (SystemUtil.isEmpty(answers)) {
                answers = new ArrayList<>();
                answers.add("");
                answerList.get(0).setAnswers(answers);
            }
            // While the keyboard is up, the scroll view's bottom margin grows by the keyboard
            // height so the box stays above it; hiding the keyboard resets it to 0.
            KeyBoradJudge.KeyBoardStateListener keyBoardStateListener = new KeyBoradJudge.KeyBoardStateListener() {
                @Override
                public void onShow(int softKeyboardHeight, int keyboardHeight, int mKeyboardHeightInPx) {
                    setBottomMargin(keyboardHeight);
                    // delay for re-layout
                    noSubQuestionScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAlive()) {
                                return;
                            }
                            noSubQuestionScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }

                @Override
                public void onHide(int softKeyboardHeight) {
                    setBottomMargin(0);
                }
            };

            timuCallBackListener.getInputAnswerView().showInputLayout(answers.get(0),
                    fragmentMarginBottom,
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            mMyAnswerTv.setText(s.toString());
                            answerList.get(0).getAnswers().set(0, s.toString());
                            noSubQuestionScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    },
                    new InputListener() {
                        @Override
                        public void onDismiss(String editString, boolean isSureClick) {
                            answerList.get(0).getAnswers().set(0, editString);
                            v.setBackgroundResource(R.drawable.bg_question_blank_my_answer_not_focus);
                            if (TextUtils.isEmpty(editString)) {
                                AnimationUtil.fadeIn(getContext(), mEmptyIv);
                            } else {
                                AnimationUtil.fadeOut(getContext(), mEmptyIv);
                            }
                            mMyAnswerTv.setSelected(false);
                            v.setEnabled(true);
                            updateSmallAnswerSP(0);
                            setBottomMargin(0);
                        }
                    }, keyBoardStateListener
            );
        }
    };

    /**
     * Whether this is non-null is reported to the host in doing mode and passed to each child
     * fragment as a flag.
     */
    private OnSingleClickListener externalClickListener = null;

    /**
     * Only single-blank questions in doing mode get a "我的答案：" label (36dp above) and an answer box
     * (16dp above). The box shows the saved first answer, or the empty icon when there is none,
     * and a tap opens the input through inputClickListener.
     */
    private void addSingleBlankTips(Context appContext, LayoutInflater inflater) {
        if (!AnswerType.isTypeSingleBlank(questionDetail.getAnswerTypeId()) || !isDoingMode()) {
            return;
        }
        // 添加"我的答案"标签
        View typeSingleBlankTipsView = inflater.inflate(R.layout.question_item_flag_tips,
                noSubQuestionContent,
                false);
        noSubQuestionContent.addView(typeSingleBlankTipsView);
        ((LinearLayout.LayoutParams) typeSingleBlankTipsView.getLayoutParams())
                .setMargins(horizontalMargin, DisplayUtil.dp2px(appContext, 36), horizontalMargin, 0);
        contentType = 1;

        ((TextView) typeSingleBlankTipsView.findViewById(R.id.flag_text)).setText("我的答案：");

        // 创建单空题底部视图并绑定事件
        View view = inflater.inflate(R.layout.question_item_type_blank_my_answer, noSubQuestionContent, false);
        noSubQuestionContent.addView(view);
        ((LinearLayout.LayoutParams) view.getLayoutParams())
                .setMargins(horizontalMargin, DisplayUtil.dp2px(appContext, 16), horizontalMargin, 0);
        contentType = 6;
        ImageView mEmptyIv = (ImageView) view.findViewById(R.id.mEmptyIv);
        TextView mMyAnswerTv = (TextView) view.findViewById(R.id.mMyAnswerTv);
        view.setBackgroundResource(R.drawable.bg_question_blank_my_answer_not_focus);
        ArrayList<String> answers = answerList.get(0).getAnswers();
        if (SystemUtil.isEmpty(answers) || TextUtils.isEmpty(answers.get(0))) {
            mEmptyIv.setVisibility(View.VISIBLE);
            mMyAnswerTv.setText(null);
        } else {
            mEmptyIv.setVisibility(View.GONE);
            mMyAnswerTv.setText(answers.get(0));
            mMyAnswerTv.setSelected(false);
        }

        view.setOnClickListener(inputClickListener);
    }

    /**
     * Videos are added in review mode, or whenever isHtmlAdded is true, and only if there are any.
     * A spacer comes first with no gap after the web view and 36dp otherwise, then a "视频讲解" label,
     * then one item per video, tagged "video_i", with 16dp above the first and 8dp above the rest.
     */
    private void addVideoSection(Context appContext, LayoutInflater inflater, boolean isHtmlAdded, ViewGroup parent) {
        if (!isDoingMode() || isHtmlAdded) {
            if (questionDetail.getVideoList().length > 0) {
                // 添加间距View
                View endView = inflater.inflate(R.layout.question_item_space, parent, false);
                parent.addView(endView);
                ((LinearLayout.LayoutParams) endView.getLayoutParams())
                        .setMargins(0, contentType == 2 ? 0 : DisplayUtil.dp2px(appContext, 36), 0, 0);
                contentType = 5;
                // 添加"视频讲解"标签
                View videoFlagView = inflater.inflate(R.layout.question_item_flag_tips, parent, false);
                parent.addView(videoFlagView);
                ((LinearLayout.LayoutParams) videoFlagView.getLayoutParams())
                        .setMargins(horizontalMargin, DisplayUtil.dp2px(appContext, 36), horizontalMargin, 0);
                contentType = 1;
                ((TextView) videoFlagView.findViewById(R.id.flag_text)).setText("视频讲解");
                // 添加视频
                int screenWidth = DisplayUtil.getDisplayWidth(appContext);
                for (int i = 0; i < questionDetail.getVideoList().length; i++) {
                    View videoLayout = inflater.inflate(R.layout.question_item_video, parent, false);
                    parent.addView(videoLayout);
                    videoLayout.setTag("video_" + i);
                    ((LinearLayout.LayoutParams) videoLayout.getLayoutParams())
                            .setMargins(horizontalMargin, DisplayUtil.dp2px(appContext, i == 0 ? 16 : 8), horizontalMargin, 0);
                    bindVideoItem(videoLayout, i, screenWidth);
                }
                contentType = 4;
            }
        }
    }

    /**
     * The click handler reads the video again from the current questionDetail at click time, using
     * the captured index. The cover is loaded at screen width, and the caption reads "duration /
     * size".
     */
    private void bindVideoItem(View videoLayout, final int position, int screenWidth) {
        ImageView videoCoverImage = videoLayout.findViewById(R.id.video_cover_image);
        TextView videoInfoText = videoLayout.findViewById(R.id.video_info_text);
        videoCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                QuestionVideoBean videoBean = MultipleQuestionFragment.this.questionDetail.getVideoList()[position];
                videoPlayUrl.setVideoSD(videoBean.getVideoPlayUrlFD());
                videoPlayUrl.setVideoHD(videoBean.getVideoPlayUrlLD());
                videoPlayUrl.setVideoUD(videoBean.getVideoPlayUrlOD());
                IMultipleCallActivity timuCallBackListener = (IMultipleCallActivity) getActivity();
                if (timuCallBackListener != null) {
                    timuCallBackListener.playVideo(videoBean.getVideoName(), videoPlayUrl);
                }
            }
        });
        QuestionVideoBean videoBean = questionDetail.getVideoList()[position];
        GlideLoader.get(this).displayImageWithWidth(videoBean.getVideoCoverUrl(), screenWidth,
                videoCoverImage, GlideLoader.DEFAULT_OPTIONS_NORMAL);
        videoInfoText.setText(videoBean.getVideoTimeLengthString() + " / " + videoBean.getVideoSizeString(getContext()));
    }

    /**
     * The scroll view's parent must be a LinearLayout for this cast to hold.
     */
    private void setBottomMargin(int marginBottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noSubQuestionScroll.getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
        noSubQuestionScroll.setLayoutParams(layoutParams);
    }

    private void clearWebView() {
        if (webView != null) {
            webView.clear();
        }
    }

    /**
     * Creates one child fragment per sub-question. Returning POSITION_NONE makes
     * notifyDataSetChanged recreate every page instead of keeping the existing ones.
     */
    private class SubQuestionPagerAdapter extends FragmentStatePagerAdapter {

        public SubQuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return questionList == null ? 0 : questionList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each child gets both this page's index and its own sub-index, plus whether an
            // external click listener exists.
            return MultipleQuestionSubFragment.newInstance(businessType, assignmentId, isDoing, MultipleQuestionFragment.this.position,
                    position, fragmentMarginBottom, externalClickListener != null);
        }
    }
}
