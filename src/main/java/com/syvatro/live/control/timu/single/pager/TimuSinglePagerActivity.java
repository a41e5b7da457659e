/*
 * Hosts a paged question screen that downloads an assignment's question list, groups it into pager
 * pages, and lets the user answer or review it. Loading goes from requestQuestions to buildPages,
 * which folds items with the same tikuId into one group per page and restores saved progress. The
 * current group and the item within each group are shared through currentBigIndex and
 * currentSmallIndexes. goNext, goPrevious, selectPage and callbacks from the pages all change
 * these values and then redraw the counter, progress bar and bottom buttons. While answering,
 * progress is saved in AssignmentProgressStore, and a finished assignment opens the result screen
 * instead of this one.
 */
package com.syvatro.live.control.timu.single.pager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.config.ApiUrls;
import com.synolor.common.event.RxEvents.TimuSingleAnswerSheetEvent;
import com.synolor.common.event.RxEvents.TimuSingleSubSetCurrentItemEvent;
import com.synolor.common.model.PageRefreshEvent;
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData;
import com.synolor.common.assignment.progress.AssignmentProgressStore;
import com.synolor.common.util.KDialog;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.KeyboardHeightObserver;
import com.synolor.framework.util.KeyboardUtils;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenAnswerResultActivity;
import com.syvatro.live.control.learningtree.view.NoScrollViewPager;
import com.syvatro.live.control.timu.input.InputCallback;
import com.syvatro.live.control.timu.input.InputHost;
import com.syvatro.live.control.timu.single.fragment.TimuSingleHasSubFragment;
import com.syvatro.live.control.timu.single.fragment.TimuSingleNoSubFragment;
import com.syvatro.live.personalmenu.QuestionTemplateCache;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements InputHost so callers can open and close the shared bottom input bar through
 * showInputLayout and hideInputLayout.
 */
public class TimuSinglePagerActivity extends CommonActivity implements InputHost {
    private View anchorView;
    private View navLayout;
    private GifTipsView gifTipsView;
    private CommonTipsView tipsView;
    LImageRTextTitle titleBar;
    private ProgressBar progressBar;
    private View inputMask;
    View inputLayout;
    private TextView sendButton;
    private EditText inputEditText;
    TextView answerCardText;
    TextView prevButton;
    TextView nextButton;
    private View finishView;
    NoScrollViewPager viewPager;
    TimuPagerAdapter pagerAdapter;
    /**
     * One inner list per pager page, built by buildPages; selectPage reads element 0 of the
     * current group, so each group is expected to hold at least one item.
     */
    private ArrayList<ArrayList<TenEnglishTimuData>> questionGroups;
    private int pageType;
    private int assignmentId;
    private String lessonId;
    /**
     * True in answering mode: it is passed to setNoScroll, shows the progress bar, binds the input
     * listeners, saves progress and changes which bottom buttons appear.
     */
    boolean isDoing;
    /**
     * Flat index over all items of all groups; buildPages turns it into currentBigIndex and a
     * small index.
     */
    private int defaultPosition;
    int currentBigIndex;
    /**
     * Item index within each group, one slot per group, so switching pages keeps each group's own
     * position.
     */
    int[] currentSmallIndexes;
    /**
     * Per-group answered state; it decides whether the finish view and the next or answer-card
     * button appear.
     */
    private boolean[] answeredFlags;
    private KeyboardHeightObserver inputPopup;
    /**
     * 60dp converted to pixels and passed to every page fragment.
     */
    private int bottomOffset;
    boolean restored;
    private DebouncedClickListener clickListener = new ToolbarClickListener(this);

    /**
     * Only page types 1, 3 and 4 get the exit dialog, progress saving and refresh events.
     */
    private boolean isSupportedPageType() {
        return pageType == 1
                || pageType == 3
                || pageType == 4;
    }

    /**
     * When answering a type 1, 3 or 4 assignment already marked finished, opens
     * TenAnswerResultActivity and returns without opening this screen; otherwise passes all
     * arguments as extras that initData reads back.
     */
    public static void start(Context context, int pageType, int assignmentId, String lessonId, boolean isDoing, int defaultPosition) {
        if ((1 == pageType
                || 3 == pageType
                || 4 == pageType)
                && isDoing) {
            // 已完成的作业直接进入答题结果页
            if (AssignmentProgressStore.INSTANCE.isFinalExamFinished(context, String.valueOf(assignmentId))) {
                // Maps page type to the result screen mode: 1 gives 1, 3 gives 0, 4 gives 2;
                // submitAndFinish uses the same mapping.
                switch (pageType) {
                    case 1:
                        TenAnswerResultActivity.start(context, String.valueOf(assignmentId), lessonId, 1);
                        break;
                    case 3:
                        TenAnswerResultActivity.start(context, String.valueOf(assignmentId), lessonId, 0);
                        break;
                    case 4:
                        TenAnswerResultActivity.start(context, String.valueOf(assignmentId), lessonId, 2);
                        break;
                }
                return;
            }
        }
        Intent intent = new Intent(context, TimuSinglePagerActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("isDoing", isDoing);
        intent.putExtra("defaultPosition", defaultPosition);
        context.startActivity(intent);
    }

    @Override
    protected String getLogTag() {
        return "TimuSinglePagerActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timu_single_layout;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Records whether the activity is being recreated from saved state.
        restored = savedInstanceState != null;
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", 0);
        lessonId = intent.getStringExtra("lessonId");
        assignmentId = intent.getIntExtra("assignmentId", 0);
        isDoing = intent.getBooleanExtra("isDoing", false);
        defaultPosition = intent.getIntExtra("defaultPosition", 0);
        bottomOffset = ScreenUtils.dpToPx(this, 60.0F);
    }

    @Override
    public void initializeViews() {
        anchorView = findViewById(R.id.view_anchor);
        titleBar = (LImageRTextTitle) findViewById(R.id.navigationbar);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        viewPager = (NoScrollViewPager) findViewById(R.id.assignment_condition_viewpager);
        finishView = findViewById(R.id.finishView);
        answerCardText = (TextView) findViewById(R.id.tv_answer_card);
        navLayout = findViewById(R.id.layout_bottom);
        prevButton = (TextView) findViewById(R.id.tv_prev);
        nextButton = (TextView) findViewById(R.id.tv_next);
        tipsView = (CommonTipsView) findViewById(R.id.tips_view);
        gifTipsView = (GifTipsView) findViewById(R.id.gif_tips_view);
        inputLayout = findViewById(R.id.layout_input);
        sendButton = (TextView) findViewById(R.id.tv_send);
        inputEditText = (EditText) findViewById(R.id.edit_text);
        inputMask = findViewById(R.id.input_mask);

        // Types 1 and 3 share one literal title; type 4 uses a string resource; any other type
        // keeps the layout's title.
        if (pageType == 1
                || pageType == 3) {
            titleBar.setTitle("\u7efc\u5408\u6d4b\u8bc4");
        } else if (pageType == 4) {
            titleBar.setTitle(R.string.assignment_name_pre_lesson);
        }
        viewPager.setNoScroll(isDoing);
    }

    @Override
    public boolean isDataLoaded() {
        // Stays false until pagerAdapter is assigned, so the position and answered-state setters
        // below do nothing before the data arrives.
        return pagerAdapter != null;
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        answerCardText.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        viewPager.addOnPageChangeListener(new PageSelectedListener(this));
        // Input listeners are bound only in answering mode, since the input bar is only used
        // there.
        if (isDoing) {
            bindInputListeners();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out session closes the screen before any loading state is shown or any request
        // is sent.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        showLoadingState();
        requestData();
    }

    @Override
    protected void onDestroy() {
        // Detaches the keyboard height observer if the input bar was still open when the activity
        // is destroyed.
        if (inputPopup != null) {
            inputPopup.detach();
            inputPopup = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open input bar as a negative submit, and only a second press goes
        // to the exit path.
        if (inputLayout.getVisibility() == View.VISIBLE) {
            hideInputLayout(false);
         }   else {
            handleBackClick();
        }
    }

    /**
     * Stores both the answered state and the item index of a group, and redraws only if that group
     * is on screen; the bound check skips unknown groups, but the refresh event can still be
     * posted.
     */
    public void setCurrentSmallPosition(boolean isFinished, int bigPos, int smallPos) {
        if (!isDataLoaded()) return;
        if (currentSmallIndexes != null && bigPos < currentSmallIndexes.length) {
            answeredFlags[bigPos] = isFinished;
            currentSmallIndexes[bigPos] = smallPos;
            if (bigPos == currentBigIndex) {
                selectPage(currentBigIndex, currentSmallIndexes[currentBigIndex]);
            }
        }
        // While the finish view shows, each update posts a PageRefreshEvent for this page type and
        // assignment.
        if (finishView.getVisibility() == View.VISIBLE && isSupportedPageType()) {
            RxBus.getInstance().post(new PageRefreshEvent(pageType, assignmentId));
        }
    }

    public int getCurrentBigPosition() {
        return currentBigIndex;
    }

    /**
     * Returns 0 when the group index is beyond the array or the data has not been built.
     */
    public int getCurrentSmallPosition(int bigPos) {
        return currentSmallIndexes != null && bigPos < currentSmallIndexes.length
                ? currentSmallIndexes[bigPos]
                : 0;
    }

    /**
     * Same as the four-argument form but leaves answeredFlags untouched and posts no refresh
     * event.
     */
    public void setCurrentSmallPosition(int bigPos, int smallPos) {
        if (!isDataLoaded()) return;
        if (currentSmallIndexes != null && bigPos < currentSmallIndexes.length) {
            currentSmallIndexes[bigPos] = smallPos;
            if (bigPos == currentBigIndex) {
                selectPage(currentBigIndex, currentSmallIndexes[currentBigIndex]);
            }
        }
    }

    @Override
    public void setNextBtnVisibility(int bigPos, boolean isFinished) {
        if (!isDataLoaded() || !isDoing) return;
        if (currentSmallIndexes != null && bigPos < currentSmallIndexes.length) {
            answeredFlags[bigPos] = isFinished;
            if (bigPos == currentBigIndex) {
                selectPage(currentBigIndex, currentSmallIndexes[currentBigIndex]);
            }
        }
        if (finishView.getVisibility() == View.VISIBLE && isSupportedPageType()) {
            RxBus.getInstance().post(new PageRefreshEvent(pageType, assignmentId));
        }
    }

    void handleBackClick() {
        // While answering a supported type, exit goes through a confirmation dialog whose result
        // is handled by ExitDialogCallback; otherwise the screen closes at once.
        if (isDoing && isSupportedPageType()) {
            KDialog.Builder builder = new KDialog.Builder(TimuSinglePagerActivity.this);
            builder.setTitle(R.string.dialog_title_hint);
            builder.setMessage(R.string.assignment_quiz_exit_hint_ARRANGED);
            builder.setNegativeButton(R.string.dialog_ok);
            builder.setPositiveButton(R.string.dialog_cancel);
            builder.setCallback(new ExitDialogCallback(TimuSinglePagerActivity.this));
            KDialog dialog = builder.getDialog();
            dialog.show();
            dialog.setPositiveTextColor(Color.parseColor("#8F70FE"));
            dialog.setNegativeTextColor(Color.parseColor("#5A5A5A"));
        } else {
            finish();
        }
    }

    /**
     * Central redraw: sets the current position, then updates the counter, progress, finish view
     * and bottom buttons; an index outside the groups does nothing.
     */
    void selectPage(int bigPos, int smallPos) {
        if (questionGroups != null && bigPos >= 0 && bigPos < questionGroups.size()) {
            currentBigIndex = bigPos;
            currentSmallIndexes[currentBigIndex] = smallPos;
            // 当前题目在全部小题中的序号
            int currentIndex = 0;
            if (questionGroups != null) {
                for (int i = 0; i < bigPos; i++) {
                    currentIndex += questionGroups.get(i).size();
                }
                currentIndex += smallPos;
            }
            int totalCount = 0;
            if (questionGroups != null) {
                for (ArrayList<TenEnglishTimuData> group : questionGroups) {
                    totalCount += group.size();
                }
            }
            int displayIndex = currentIndex + 1;
            updateProgressTitle(displayIndex, totalCount);
            if (isDoing) {
                progressBar.setVisibility(View.VISIBLE);
                if (totalCount <= 0) {
                    progressBar.setProgress(0);
                } else {
                    // Integer percentage of items reached: 5*100/6 gives 83, and the last item
                    // gives 100.
                    progressBar.setProgress(displayIndex * 100 / totalCount);
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
            // The finish view appears only on the last group and only once that group is marked
            // answered.
            if (isDoing && currentBigIndex == questionGroups.size() - 1 && answeredFlags[currentBigIndex]) {
                finishView.setVisibility(View.VISIBLE);
            } else {
                finishView.setVisibility(View.GONE);
            }
            // Whether the group has sub-questions is judged by its first item only.
            boolean hasSubQuestion = questionGroups.get(currentBigIndex).get(0).getTikuSubQuestionId() != null;
            int size = questionGroups.get(currentBigIndex).size();
            boolean isLastBig = currentBigIndex == questionGroups.size() - 1;
            boolean isLastSmall = currentSmallIndexes[currentBigIndex] == size - 1;
            // While answering, a single-item group shows the next label when answered and not
            // last, or the answer-card label when unanswered with a sub-question id, and hides the
            // bar otherwise. A multi-item group hides previous on its first item and shows the
            // next label until its last item. On that last item it shows the answer-card label if
            // unanswered, the next label if answered in a non-last group, and hides the bar in the
            // answered last group.
            if (isDoing) {
                if (size <= 1) {
                    if (answeredFlags[currentBigIndex] && !isLastBig) {
                        navLayout.setVisibility(View.VISIBLE);
                        prevButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setText("\u4e0b\u4e00\u9898");
                    } else if (!answeredFlags[currentBigIndex] && hasSubQuestion) {
                        navLayout.setVisibility(View.VISIBLE);
                        prevButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setText("\u7b54\u9898\u5361");
                    } else {
                        navLayout.setVisibility(View.GONE);
                    }
                } else {
                    navLayout.setVisibility(View.VISIBLE);
                    prevButton.setVisibility(currentSmallIndexes[currentBigIndex] == 0 ? View.GONE : View.VISIBLE);
                    if (!isLastSmall) {
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setText("\u4e0b\u4e00\u9898");
                    } else if (!answeredFlags[currentBigIndex]) {
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setText("\u7b54\u9898\u5361");
                    } else if (!isLastBig) {
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setText("\u4e0b\u4e00\u9898");
                    } else {
                        navLayout.setVisibility(View.GONE);
                    }
                }
            } else if (questionGroups.size() <= 1 && size <= 1) {
                navLayout.setVisibility(View.GONE);
            } else {
                navLayout.setVisibility(View.VISIBLE);
                prevButton.setVisibility(currentBigIndex == 0 && currentSmallIndexes[currentBigIndex] == 0
                        ? View.GONE : View.VISIBLE);
                nextButton.setVisibility(isLastBig && isLastSmall ? View.GONE : View.VISIBLE);
                nextButton.setText("\u4e0b\u4e00\u9898");
            }
        }
    }

    void postAnswerCardEvent() {
        // Carries the current group index so a receiver can show the answer sheet for that group.
        RxBus.getInstance().post(new TimuSingleAnswerSheetEvent(pageType, assignmentId, currentBigIndex));
    }

    void submitAndFinish() {
        if (isDoing) {
            // Saves currentBigIndex + 1 as progress and marks the assignment finished, so a later
            // start call goes straight to the result screen.
            AssignmentProgressStore.INSTANCE.setFinalExam(this, String.valueOf(assignmentId), currentBigIndex + 1);
            AssignmentProgressStore.INSTANCE.setFinalExamFinished(this, String.valueOf(assignmentId));
        }
        // Only types 1, 3 and 4 open a result screen and close this one; other types stay open
        // after this call.
        switch (pageType) {
            case 1:
                TenAnswerResultActivity.start(this, String.valueOf(assignmentId), lessonId, 1);
                finish();
                break;
            case 3:
                TenAnswerResultActivity.start(this, String.valueOf(assignmentId), lessonId, 0);
                finish();
                break;
            case 4:
                TenAnswerResultActivity.start(this, String.valueOf(assignmentId), lessonId, 2);
                finish();
                break;
        }
    }

    /**
     * At the last item of a group, moves to the next group's first item and switches the pager
     * page. Otherwise it advances within the group. The TimuSingleSubSetCurrentItemEvent flag is true only for
     * moves that stay on the same pager page.
     */
    void goNext() {
        if (currentSmallIndexes.length > currentBigIndex) {
            // At the group's last item, moves to item 0 of the next group and turns the pager page
            // before redrawing.
            if (questionGroups.get(currentBigIndex).size() - 1 == currentSmallIndexes[currentBigIndex]) {
                currentBigIndex++;
                currentSmallIndexes[currentBigIndex] = 0;
                viewPager.setCurrentItem(currentBigIndex);
                RxBus.getInstance().post(new TimuSingleSubSetCurrentItemEvent(pageType, assignmentId,
                        currentBigIndex, 0, false));
            } else {
                currentSmallIndexes[currentBigIndex]++;
                RxBus.getInstance().post(new TimuSingleSubSetCurrentItemEvent(pageType, assignmentId,
                        currentBigIndex, currentSmallIndexes[currentBigIndex], true));
            }
            selectPage(currentBigIndex, currentSmallIndexes[currentBigIndex]);
        }
        // Saves the index of the group now shown; buildPages later marks groups 0 through that
        // saved value as answered when reopening.
        if (isDoing && isSupportedPageType()) {
            AssignmentProgressStore.INSTANCE.setFinalExam(this, String.valueOf(assignmentId), currentBigIndex);
        }
    }

    void goPrevious() {
        if (currentSmallIndexes.length > currentBigIndex) {
            // At the group's first item, steps back to the previous group and lands on its last
            // item, size - 1.
            if (currentSmallIndexes[currentBigIndex] == 0) {
                currentBigIndex--;
                currentSmallIndexes[currentBigIndex] = questionGroups.get(currentBigIndex).size() -1;
                viewPager.setCurrentItem(currentBigIndex);
                RxBus.getInstance().post(new TimuSingleSubSetCurrentItemEvent(pageType, assignmentId,
                        currentBigIndex, questionGroups.get(currentBigIndex).size() -1, false));
            } else {
                currentSmallIndexes[currentBigIndex]--;
                RxBus.getInstance().post(new TimuSingleSubSetCurrentItemEvent(pageType, assignmentId, currentBigIndex,
                        currentSmallIndexes[currentBigIndex], true));
            }
            selectPage(currentBigIndex, currentSmallIndexes[currentBigIndex]);
        }
    }

    void requestData() {
        // The question template is fetched first when the cache holds none; with a cached template
        // the question list is requested directly.
        if (QuestionTemplateCache.getQuestionTemplate(getApplicationContext()) == null) {
            Observable observable = ApiClient.getInstance().getLoginService()
                    .timuApi(ApiUrls.getResourceBaseUrl())
                    .loadQuestionTemplate(ApiUrls.getTemplateFileName());
            QuestionTemplateCallback templateCallback = new QuestionTemplateCallback(this);
            // Results go to QuestionTemplateCallback, which is also registered with
            // addRetrofitSubscriber.
            ApiClient.subscribe(observable, templateCallback);
            addRetrofitSubscriber(templateCallback);
        } else {
            requestQuestions();
        }
    }

    void requestQuestions() {
        // Requests the question list for this assignment id; TimuListCallback handles the result.
        Observable observable = ApiClient.getInstance().getAppService()
                .getTutor().getListenPracticeList(assignmentId);
        TimuListCallback listCallback = new TimuListCallback(this);
        ApiClient.subscribe(observable, listCallback);
        addRetrofitSubscriber(listCallback);
    }

    /**
     * Items without a sub-question id always start a new group, and an item with one joins the
     * nearest earlier group whose first item has the same tikuId. Example: A(sub, 5), B(sub, 5),
     * C(none, 7), D(sub, 5) gives groups [A, B, D] and [C], since D searches back past C's group
     * to A's.
     */
    void buildPages(List<TenEnglishTimuData> timuList) {
        questionGroups = new ArrayList<>();
        int groupIndex = 0;
        for (TenEnglishTimuData data : timuList) {
            boolean hasProcessed = false;
            if (data.getTikuSubQuestionId() != null) {
                // 在已有分组中查找同一大题的分组，找到则加入该分组
                for (int i = groupIndex - 1; i >= 0; i--) {
                    if (questionGroups.get(i).get(0).getTikuId() == data.getTikuId()) {
                        questionGroups.get(i).add(data);
                        hasProcessed = true;
                        break;
                    }
                }
            }
            if (!hasProcessed) {
                // groupIndex always equals questionGroups.size(), so the new group is the one just
                // added.
                questionGroups.add(new ArrayList<TenEnglishTimuData>());
                questionGroups.get(groupIndex).add(data);
                groupIndex++;
            }
        }
        // 作答中时，根据已保存的进度恢复默认位置
        answeredFlags = new boolean[questionGroups.size()];
        if (isDoing) {
            defaultPosition = 0;
            // The saved value is clamped to [0, size - 1]; every group up to it is marked answered
            // and defaultPosition becomes the item count before it. Example: sizes [2,3,1] with
            // saved value 1 marks groups 0 and 1 answered and sets defaultPosition to 2; a saved
            // value of 0 still marks group 0.
            int flag = Math.max(0, Math.min(AssignmentProgressStore.INSTANCE.getFinalExam(
                    this, String.valueOf(assignmentId)), questionGroups.size() - 1));
            for (int i = 0; i <= flag ; i++) {
                answeredFlags[i] = true;
                if (i > 0) defaultPosition += questionGroups.get(i-1).size();
            }
        }
        currentSmallIndexes = new int[questionGroups.size()];
        for (int i = 0; i < currentSmallIndexes.length; i++) {
            currentSmallIndexes[i] = 0;
        }
        // 根据默认位置计算当前大题和小题
        currentBigIndex = 0;
        int targetCount = 0;
        int smallIndex = 0;
        for(int i = 0 ; i < groupIndex; i++) {
            targetCount += questionGroups.get(i).size();
            if (targetCount - 1 >= defaultPosition) {
                currentBigIndex = i;
                smallIndex = defaultPosition - (targetCount - questionGroups.get(i).size());
                break;
            }
        }
        // A position past all items leaves group 0 and item 0; with no groups the array is empty
        // and the index becomes -1.
        if (currentBigIndex < currentSmallIndexes.length) {
            currentSmallIndexes[currentBigIndex] = smallIndex;
        } else {
            currentBigIndex = currentSmallIndexes.length - 1;
        }
    }

    private void bindInputListeners() {
        // Touches on the mask, the send button and the editor action are handled by the helper
        // listeners, and the length filter replaces any filters set in the layout.
        inputMask.setOnTouchListener(new InputLayoutTouchListener(this));
        sendButton.setOnClickListener(new HideInputClickListener(this));
        inputEditText.setOnEditorActionListener(new InputEditorActionListener(this));
        MaxLengthInputFilter filter = new MaxLengthInputFilter(this);
        inputEditText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Returns early unless the bar is visible, so the callback's onSubmit runs at most once per
     * opening.
     */
    public void hideInputLayout(boolean isPositiveButtonClick) {
        if (inputLayout == null) return;
        if (inputLayout.getVisibility() != View.VISIBLE) return;
        if (inputPopup != null) {
            inputPopup.detach();
            inputPopup = null;
        }
        inputMask.setVisibility(View.GONE);
        // The callback and the trimmed text are read before the tag and view state are cleared,
        // then passed on last, after the keyboard is hidden.
        InputCallback tag = (InputCallback) inputLayout.getTag();
        String content = inputEditText.getText().toString().trim();
        inputLayout.setVisibility(View.GONE);
        inputLayout.setTag(null);
        // The watcher added by showInputLayout is kept in the edit text's tag so it can be removed
        // here.
        Object textWatcher = inputEditText.getTag();
        if (textWatcher != null && textWatcher instanceof TextWatcher) {
            inputEditText.removeTextChangedListener((TextWatcher) textWatcher);
        }
        inputEditText.setTag(null);
        KeyboardUtils.hideSoftInput(this, inputEditText);
        if (tag != null) {
            tag.onSubmit(content, isPositiveButtonClick);
        }
    }

    @Override
    public void showInputLayout(String lastContent, TextWatcher textWatcher, InputCallback callback, KeyboardHeightObserver.KeyboardChangeListener listener) {
        if (inputLayout == null) return;
        // A second open while the bar is visible is ignored, keeping the first callback and
        // watcher.
        if (inputLayout.getVisibility() == View.VISIBLE) return;
        if (inputPopup != null) {
            inputPopup.detach();
        }
        // A fresh keyboard observer is created for each opening, measured against the anchor
        // view's bottom edge.
        inputPopup = new KeyboardHeightObserver(this, anchorView.getBottom(), listener);
        inputMask.setVisibility(View.VISIBLE);
        ViewAnimUtils.fadeInAnim(this, inputLayout, R.anim.toast_enter);
        inputLayout.setTag(callback);
        // The old text is set before the new watcher is attached, so the new watcher does not get
        // this prefill as a change; the cursor is then moved to the end.
        inputEditText.setText(lastContent);
        inputEditText.setSelection(inputEditText.getText().length());
        Object oldWatcher = inputEditText.getTag();
        if (oldWatcher != null && oldWatcher instanceof TextWatcher) {
            inputEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        inputEditText.setTag(textWatcher);
        inputEditText.addTextChangedListener(textWatcher);
        inputEditText.requestFocus();
        KeyboardUtils.showSoftInput2(this, inputEditText);
    }

    private void updateProgressTitle(int index, int count) {
        // Skips the update once isAlive reports false.
        if (!isAlive()) return;
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.color_8f70fe));
        SpannableString spannableString = new SpannableString(index + "/" + count);
        // Colours only the digits of the current index: "5/6" colours one character and "12/30"
        // colours two.
        spannableString.setSpan(foregroundColorSpan, 0, String.valueOf(index).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleBar.setRightSpannableString(spannableString);
    }

    /**
     * Hides content, progress, finish view and buttons, and shows the loading animation.
     */
    void showLoadingState() {
        titleBar.setRightText(null);
        progressBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        finishView.setVisibility(View.GONE);
        navLayout.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        gifTipsView.showGifWithDelay(R.mipmap.ic_loading_tips_gif, null);
    }

    void showRetryState() {
        titleBar.setRightText(null);
        progressBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        finishView.setVisibility(View.GONE);
        navLayout.setVisibility(View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setTips(R.mipmap.ic_cry_normal,
                getString(R.string.assignment_load_failed_button_text),
                getString(R.string.retry));
        // The retry button is bound by BottomClickListener each time this state is shown.
        tipsView.getButtonTextView().setOnClickListener(new BottomClickListener(this));
    }

    /**
     * Only restores the pager; selectPage decides the progress bar, finish view and buttons.
     */
    void showContentState() {
        tipsView.setVisibility(View.GONE);
        gifTipsView.hide();
        viewPager.setVisibility(View.VISIBLE);
    }

    class TimuPagerAdapter extends FragmentStatePagerAdapter {
        public TimuPagerAdapter(androidx.fragment.app.FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return questionGroups == null ? 0 : questionGroups.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate every page when the data
            // set changes.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<TenEnglishTimuData> group = questionGroups.get(position);
            // Multi-item groups, or a single item with a sub-question id, get the whole group in
            // TimuSingleHasSubFragment; other single items get TimuSingleNoSubFragment.
            if (group.size() > 1 || group.get(0).getTikuSubQuestionId() != null) {
                return TimuSingleHasSubFragment.newInstance(pageType, position, isDoing, assignmentId, bottomOffset, group);
            } else {
                return TimuSingleNoSubFragment.newInstance(pageType, position, isDoing, assignmentId, bottomOffset, group.get(0));
            }
        }
    }
}
