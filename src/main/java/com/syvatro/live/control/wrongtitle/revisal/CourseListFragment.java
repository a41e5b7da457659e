/*
 * Shows one subject's wrong questions for a chosen course. A header shows the course name, the
 * total count, the mastered percentage and five star icons. Below it, a two-page pager shows
 * unmastered and mastered questions. loadData starts the unmastered and mastered list requests,
 * plus the course list request while selectedIndex is -1. updateCourseContent renders nothing
 * until courseListLoaded, unmasteredLoaded and masteredLoaded are all true. The list requests and
 * the renderer share selectedIndex and pendingIndex: a pending course is what gets fetched, and it
 * becomes the selection when rendering runs. Change events reload at once when resumed, defer
 * until onResume otherwise, and are ignored in print mode, where checked items are sent in one
 * export request.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.ChapterWrongTitleAddedEvent;
import com.synolor.common.model.WrongTitleAddedEvent;
import com.synolor.common.model.WtTimuListChangedEvent;
import com.synolor.common.network.bean.response.wrongtitle.CourseList;
import com.synolor.common.network.bean.reponse.wrongtitle.IsGraspList;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleQuestion;
import com.synolor.common.network.bean.request.wrongtitle.CoursePrintParams;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.indicator.UnderlinePageIndicator;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;
import com.syvatro.live.animation2.SubjectResources;
import com.syvatro.live.answerstorage.WrongTitleCache;
import com.syvatro.live.control.timu.TimuHtmlRenderer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 错题列表Fragment
 */

public class CourseListFragment extends CommonFragment {

    /**
     * Full-area message with a retry button, shown by showLoadFailure only when no course is
     * selected yet.
     */
    private CommonTipsView tipsView;
    /**
     * Full-screen loading animation used by showLoadingState for the first load, while
     * selectedIndex is still -1.
     */
    private GifTipsView loadingTipsView;
    /**
     * Overlay that showLoadingTipsTask makes visible 300 ms after a refresh starts, so quick
     * refreshes never show it.
     */
    View delayedLoadingView;
    GifTipsView gifTipsView;
    /**
     * Hidden during a first load or a first-load failure, and made visible again once
     * updateCourseContent renders.
     */
    private FrameLayout contentLayout;

    /**
     * Two pages from CoursePagerAdapter: position 0 holds unmastered questions and position 1
     * holds mastered ones.
     */
    ViewPager viewPager;
    /**
     * Its top margin is reset to pageTopMargin by refreshListsLayout.
     */
    FrameLayout contentContainer;
    private View unmasteredTab;
    private View masteredTab;
    private TextView courseNameText;
    /**
     * Set to the mastered share of all wrong questions, as a truncated integer percentage, or a
     * fixed text when the total is zero.
     */
    private TextView masteryText;
    /**
     * The five star icons are hidden when there are no questions and otherwise filled from the
     * percentage ladder in updateCourseContent.
     */
    private ImageView starIcon1;
    private ImageView starIcon2;
    private ImageView starIcon3;
    private ImageView starIcon4;
    private ImageView starIcon5;
    private TextView wrongCountText;
    /**
     * Opens the course switch dialog; hidden when there is at most one course, and its bottom
     * margin follows the course name's line count.
     */
    View changeCourseView;
    /**
     * Visible only while in print mode; the event handlers read its visibility to skip reloads
     * that would rebuild the pages mid-selection.
     */
    private View printModeMask;
    UnderlinePageIndicator tabIndicator;
    private View emptyView;
    /**
     * Bottom bar holding the cancel and export buttons, shown together with printModeMask.
     */
    private View printActionView;
    View printCancelView;
    View printButton;
    TextView printButtonText;

    /**
     * One listener instance serves the course switch, cancel and export buttons.
     */
    private DebouncedClickListener clickListener = new CourseListClickListener(this);

    CoursePagerAdapter pagerAdapter;

    /**
     * Opening courses followed by closed ones. It is rebuilt only while selectedIndex is -1 and is
     * passed by reference to the switch dialog.
     */
    private List<CourseList.CourseListItem> courseListItems = new ArrayList();
    /**
     * Index into courseListItems of the shown course, or -1 when none is chosen. While -1,
     * loadData refetches the course list and loading or failure uses the full-screen views.
     */
    int selectedIndex = -1;
    /**
     * Course index waiting to become the selection, or -1. Both list requests fetch this course
     * instead of curriculumId, and updateCourseContent promotes it to selectedIndex.
     */
    int pendingIndex = -1;
    String subjectId = null;
    String subjectName = null;
    private boolean showKnowledge = false;

    /**
     * Starts from the fragment arguments. After that it follows the rendered or promoted course
     * and is saved with WrongTitleCache when it changes.
     */
    String curriculumId;
    String curriculumType;
    String curriculumName;
    /**
     * Render gate: loadData clears the two list flags, and updateCourseContent proceeds only when
     * all three are true.
     */
    boolean courseListLoaded;
    boolean masteredLoaded;
    boolean unmasteredLoaded;
    CourseList courseList;
    IsGraspList unmasteredList;
    IsGraspList masteredList;

    /**
     * True from printWrongQuestions onward. While set, exitPrintModeIfIdle does nothing,
     * canEnterPrintMode returns false, and setPrintMode cancels the export instead of switching
     * modes.
     */
    boolean printing;

    /**
     * Each pending request is kept so the next request of the same kind disposes it first; each is
     * also registered with addLifecycleTask.
     */
    private ApiSubscriber courseListCall;
    private ApiSubscriber unmasteredListCall;
    private ApiSubscriber masteredListCall;
    private ApiSubscriber printCall;

    private ReplaceCourseDialog replaceCourseDialog;

    /**
     * Set when a change event arrives while not resumed; onResume clears it and reloads once,
     * however many events were deferred.
     */
    private boolean pendingRefresh;

    /**
     * Posted with a delay by showLoadingState and removed whenever loading ends or fails. It is
     * nulled in onDestroyView after its callbacks are removed.
     */
    Runnable showLoadingTipsTask;

    /**
     * Bottom margins for changeCourseView: 28 dp when the course name fits on one line, 15 dp when
     * it wraps.
     */
    private int defaultMarginBottom;
    private int multiLineMarginBottom;
    /**
     * Questions checked for export on each page. They are created empty when entering print mode
     * and set back to null on leaving it.
     */
    ArrayList<IsGraspList.Data> checkedUnmasteredItems;
    ArrayList<IsGraspList.Data> checkedMasteredItems;
    /**
     * Applied as the content container's top margin by refreshListsLayout; 0 dp converts to 0 px.
     */
    int pageTopMargin;
    int hiddenMargin;


    @Override
    protected int getLayoutId() {
        return R.layout.frg_wrong_title_list;
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    /**
     * Reads each argument only when its key is present, so missing keys leave the defaults: null
     * strings and showKnowledge false. newInstance omits null names and empty ids, so those arrive
     * as null here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        if (getArguments().get("subjectID") != null) {
            subjectId = (String) getArguments().get("subjectID");
        }
        if (getArguments().get("subjectName") != null) {
            subjectName = (String) getArguments().get("subjectName");
        }
        if (getArguments().get("isShowKnowledge") != null) {
            showKnowledge = (Boolean) getArguments().get("isShowKnowledge");
        }
        if (getArguments().get("curriculumID") != null) {
            curriculumId = (String) getArguments().get("curriculumID");
        }
        if (getArguments().get("curriculumType") != null) {
            curriculumType = (String) getArguments().get("curriculumType");
        }

    }

    @Override
    public String getLogTag() {
        return "CourseListFragment";
    }


    /**
     * Binds every view field and precomputes pixel sizes. setViewListeners, loadData and the
     * layout listener use these fields, so this must run first.
     */
    @Override
    public void initializeViews() {
        View rootView = getView();
        tipsView = (CommonTipsView) rootView.findViewById(R.id.tip_view);
        loadingTipsView = (GifTipsView) rootView.findViewById(R.id.loading_view);
        delayedLoadingView = rootView.findViewById(R.id.list_delay_loading_view);
        gifTipsView = (GifTipsView) rootView.findViewById(R.id.iv_loading);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.layout_content);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_frg_wrong_title_list);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.below_title_layout);
        unmasteredTab = rootView.findViewById(R.id.title_layout_tab_left);
        masteredTab = rootView.findViewById(R.id.title_layout_tab_right);
        courseNameText = (TextView) rootView.findViewById(R.id.tv_course);
        masteryText = (TextView) rootView.findViewById(R.id.title_progressbar_txt);
        starIcon1 = (ImageView) rootView.findViewById(R.id.iv_title_star1);
        starIcon2 = (ImageView) rootView.findViewById(R.id.iv_title_star2);
        starIcon3 = (ImageView) rootView.findViewById(R.id.iv_title_star3);
        starIcon4 = (ImageView) rootView.findViewById(R.id.iv_title_star4);
        starIcon5 = (ImageView) rootView.findViewById(R.id.iv_title_star5);
        wrongCountText = (TextView) rootView.findViewById(R.id.title_bottom_info_text);
        changeCourseView = rootView.findViewById(R.id.title_layout);
        printModeMask = rootView.findViewById(R.id.print_select_mode_mask);
        tabIndicator = (UnderlinePageIndicator) rootView.findViewById(R.id.tab_indicator);
        emptyView = rootView.findViewById(R.id.empty_view);
        printActionView = rootView.findViewById(R.id.ll_bottom_select);
        printCancelView = rootView.findViewById(R.id.btn_cancel);
        printButton = rootView.findViewById(R.id.ll_lookAnswer);
        printButtonText = (TextView) rootView.findViewById(R.id.tv_lookAnswer);

        printModeMask.setClickable(true);
        // dp values are converted once here so the layout listener below only compares line
        // counts.
        defaultMarginBottom = ScreenUtil.dpToPx(getActivity(), 28);
        multiLineMarginBottom = ScreenUtil.dpToPx(getActivity(), 15);
        pageTopMargin = ScreenUtil.dpToPx(getActivity(), 0);
        // -110 - 67 gives -177 dp, converted to pixels.
        hiddenMargin = ScreenUtil.dpToPx(getActivity(), -110 - 67);
        SubjectResources.setSubjectBackgrounds(unmasteredTab, masteredTab, subjectId);
        // Runs on every layout pass of the course name. A name that wraps to two lines gets the 15
        // dp bottom margin, and a one-line name gets 28 dp.
        courseNameText.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            FrameLayout.LayoutParams changeCourseViewLayoutParams = (FrameLayout.LayoutParams) changeCourseView.getLayoutParams();
            changeCourseViewLayoutParams.setMargins(changeCourseViewLayoutParams.leftMargin,
                    changeCourseViewLayoutParams.topMargin,
                    changeCourseViewLayoutParams.rightMargin,
                    (courseNameText.getLineCount() > 1 ? multiLineMarginBottom : defaultMarginBottom));
            changeCourseView.setLayoutParams(changeCourseViewLayoutParams);
        });
        // Checks both views for null because this task runs after a delay.
        showLoadingTipsTask = () -> {
            if (delayedLoadingView != null && gifTipsView != null) {
                delayedLoadingView.setVisibility(View.VISIBLE);
                gifTipsView.showGif(R.drawable.ic_loading_gif, "");
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData(true);
    }


    @Override
    public void onDestroyView() {
        disposeViewTasks();
        delayedLoadingView.removeCallbacks(showLoadingTipsTask);
        delayedLoadingView.setVisibility(View.GONE);
        gifTipsView.hide();
        loadingTipsView.hide();
        showLoadingTipsTask = null;
        if (replaceCourseDialog != null) {
            replaceCourseDialog.release();
            replaceCourseDialog = null;
        }
        if (viewPager != null) {
            if (pagerAdapter != null) {
                if (pagerAdapter.fragments != null) {
                    pagerAdapter.fragments.clear();
                    pagerAdapter.fragments = null;
                }
                pagerAdapter = null;
            }
            viewPager.removeAllViews();
            viewPager = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            loadData(false);
        }
    }

    @Override
    public void setViewListeners() {
        changeCourseView.setOnClickListener(clickListener);
        printCancelView.setOnClickListener(clickListener);
        printButton.setOnClickListener(clickListener);
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        subscribe(ChapterWrongTitleAddedEvent.class, e->{
            if(printModeMask.getVisibility() == View.VISIBLE) {
                return;
            }
            // Clearing pendingRefresh here stops onResume from repeating a reload that already
            // ran.
            if (resumed) {
                pendingRefresh = false;
                loadData(false);
            } else {
                pendingRefresh = true;
            }
        });
        subscribe(WrongTitleAddedEvent.class, e->{
            if(printModeMask.getVisibility() == View.VISIBLE) {
                return;
            }
            if (resumed) {
                pendingRefresh = false;
                loadData(false);
            } else {
                pendingRefresh = true;
            }
        });
        subscribe(WtTimuListChangedEvent.class, e->{
            if(printModeMask.getVisibility() == View.VISIBLE) {
                return;
            }
            if (resumed) {
                pendingRefresh = false;
                loadData(false);
            } else {
                pendingRefresh = true;
            }
        });
    }

    /**
     * Creates the dialog once and later reuses it with the current course list and selection. It
     * scrolls to the selected row after showing.
     */
    final void showReplaceCourseDialog() {
        if (replaceCourseDialog == null) {
            replaceCourseDialog = new ReplaceCourseDialog(getActivity(), subjectName, courseListItems, selectedIndex,
                    new CourseSwitchListener(this));
        } else {
            replaceCourseDialog.setCourses(courseListItems);
            replaceCourseDialog.setSelectedIndex(selectedIndex);
            replaceCourseDialog.notifyDataChanged();
        }
        replaceCourseDialog.show();
        replaceCourseDialog.scrollToItem(selectedIndex);
    }

    /**
     * Called once per finished request. It returns without rendering until the course list and
     * both question lists are loaded and the fragment is still attached. Order inside matters:
     * promote a pending course, resolve the selection, fill the header, render question stems,
     * then post the pager update and hide every loader.
     */
    final void updateCourseContent() {
        if (courseListLoaded && unmasteredLoaded && masteredLoaded && !isDetached()) {
            //判断当前课才名称内容,控制错误统计列表以及课程列表按钮的显示。
            if (pendingIndex != -1) {
                // The pending course becomes current. Its id, name and type are copied, passed to
                // a TimeOrChapterListActivity host if there is one, and saved so later screens
                // start on it.
                selectedIndex = pendingIndex;
                pendingIndex = -1;
                curriculumId = courseListItems.get(selectedIndex).getId();
                curriculumName = courseListItems.get(selectedIndex).getName();
                curriculumType = courseListItems.get(selectedIndex).getType();
                if (getActivity() instanceof TimeOrChapterListActivity) {
                    ((TimeOrChapterListActivity) getActivity()).setCurriculumID(curriculumId);
                    ((TimeOrChapterListActivity) getActivity()).setCurriculumType(curriculumType);
                }
                WrongTitleCache.saveWrongTitleCourse(getActivity(), subjectId, curriculumId, curriculumType);
            }
            if (selectedIndex == -1) {
                //如果当前课程还未选定
                courseListItems.clear();
                // Rebuilds the list with opening courses first, then closed ones. For example, 2
                // opening and 3 closed courses give indices 0–1 opening and 2–4 closed.
                if (courseList.getOpening() != null && !courseList.getOpening().isEmpty()) {
                    courseListItems.addAll(courseList.getOpening());
                }
                if (courseList.getClosed() != null && !courseList.getClosed().isEmpty()) {
                    courseListItems.addAll(courseList.getClosed());
                }
                // Looks for the stored curriculumId; the first match becomes selectedIndex.
                for (int i = 0; i < courseListItems.size(); i++) {
                    if (curriculumId != null && curriculumId.equals(courseListItems.get(i).getId())) {
                        selectedIndex = i;
                        break;
                    }
                }
                if (selectedIndex == -1) {
                    //如果记录的默认课程不在列表中，自动将第一个课程设置为默认课程，并且重新刷新课程以及错题数量
                    curriculumId = courseListItems.get(0).getId();
                    curriculumName = courseListItems.get(0).getName();
                    curriculumType = courseListItems.get(0).getType();
                    WrongTitleCache.saveWrongTitleCourse(getActivity(), subjectId, curriculumId, curriculumType);
                    // selectedIndex is still -1 here, so this reload fetches the course list and
                    // both lists again for the first course. The return skips rendering lists
                    // fetched for the stale id.
                    loadData(true);
                    return;
                }
            }
            curriculumName = courseListItems.get(selectedIndex).getName();
            courseNameText.setText(curriculumName);
            // Sum of both list totals; it drives the empty view, the count text and the percentage
            // below.
            int totalCount = unmasteredList.getTotal() + masteredList.getTotal();
            if (totalCount <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                wrongCountText.setText("错题数量：0题");
                masteryText.setText("已掌握错题：无");
                starIcon1.setVisibility(View.GONE);
                starIcon2.setVisibility(View.GONE);
                starIcon3.setVisibility(View.GONE);
                starIcon4.setVisibility(View.GONE);
                starIcon5.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                wrongCountText.setText("错题数量：" + totalCount + "题");
                // Integer division truncates. For example, 7 mastered out of 9 gives 700 / 9 = 77,
                // which falls in the >= 70 branch.
                int masteredPercent = masteredList.getTotal() * 100 / totalCount;
                masteryText.setText("已掌握错题：" + masteredPercent + "%");
                starIcon1.setVisibility(View.VISIBLE);
                starIcon2.setVisibility(View.VISIBLE);
                starIcon3.setVisibility(View.VISIBLE);
                starIcon4.setVisibility(View.VISIBLE);
                starIcon5.setVisibility(View.VISIBLE);
                // Each full 20 points gives one putong_xing, a remainder of at least 10 adds one
                // ban_xing, and the rest are kong_xing. For example, 77% gives three putong_xing,
                // one ban_xing and one kong_xing, and 100% gives five putong_xing.
                if (masteredPercent >= 100) {
                    starIcon1.setImageResource(R.drawable.putong_xing);
                    starIcon2.setImageResource(R.drawable.putong_xing);
                    starIcon3.setImageResource(R.drawable.putong_xing);
                    starIcon4.setImageResource(R.drawable.putong_xing);
                    starIcon5.setImageResource(R.drawable.putong_xing);
                } else if (masteredPercent >= 90) {
                    starIcon1.setImageResource(R.drawable.putong_xing);
                    starIcon2.setImageResource(R.drawable.putong_xing);
                    starIcon3.setImageResource(R.drawable.putong_xing);
                    starIcon4.setImageResource(R.drawable.putong_xing);
                    starIcon5.setImageResource(R.drawable.ban_xing);
                } else if (masteredPercent >= 80) {
                    starIcon1.setImageResource(R.drawable.putong_xing);
                    starIcon2.setImageResource(R.drawable.putong_xing);
                    starIcon3.setImageResource(R.drawable.putong_xing);
                    starIcon4.setImageResource(R.drawable.putong_xing);
                    starIcon5.setImageResource(R.drawable.kong_xing);
                } else if (masteredPercent >= 70) {
                    starIcon1.setImageResource(R.drawable.putong_xing);
                    starIcon2.setImageResource(R.drawable.putong_xing);
                    starIcon3.setImageResource(R.drawable.putong_xing);
                    starIcon4.setImageResource(R.drawable.ban_xing);
                    starIcon5.setImageResource(R.drawable.kong_xing);
                } else if (masteredPercent >= 60) {
                    starIcon1.setImageResource(R.drawable.putong_xing);
                    starIcon2.setImageResource(R.drawable.putong_xing);
                    starIcon3.setImageResource(R.drawable.putong_xing);
                    starIcon4.setImageResource(R.drawable.kong_xing);
                    starIcon5.setImageResource(R.drawable.kong_xing);
                } else if (masteredPercent >= 50) {
                    starIcon1.setImageResource(R.drawable.putong_xing);
                    starIcon2.setImageResource(R.drawable.putong_xing);
                    starIcon3.setImageResource(R.drawable.ban_xing);
                    starIcon4.setImageResource(R.drawable.kong_xing);
                    starIcon5.setImageResource(R.drawable.kong_xing);
                } else if (masteredPercent >= 40) {
                    starIcon1.setImageResource(R.drawable.putong_xing);
                    starIcon2.setImageResource(R.drawable.putong_xing);
                    starIcon3.setImageResource(R.drawable.kong_xing);
                    starIcon4.setImageResource(R.drawable.kong_xing);
                    starIcon5.setImageResource(R.drawable.kong_xing);
                } else if (masteredPercent >= 30) {
                    starIcon1.setImageResource(R.drawable.putong_xing);
                    starIcon2.setImageResource(R.drawable.ban_xing);
                    starIcon3.setImageResource(R.drawable.kong_xing);
                    starIcon4.setImageResource(R.drawable.kong_xing);
                    starIcon5.setImageResource(R.drawable.kong_xing);
                } else if (masteredPercent >= 20) {
                    starIcon1.setImageResource(R.drawable.putong_xing);
                    starIcon2.setImageResource(R.drawable.kong_xing);
                    starIcon3.setImageResource(R.drawable.kong_xing);
                    starIcon4.setImageResource(R.drawable.kong_xing);
                    starIcon5.setImageResource(R.drawable.kong_xing);
                } else if (masteredPercent >= 10) {
                    starIcon1.setImageResource(R.drawable.ban_xing);
                    starIcon2.setImageResource(R.drawable.kong_xing);
                    starIcon3.setImageResource(R.drawable.kong_xing);
                    starIcon4.setImageResource(R.drawable.kong_xing);
                    starIcon5.setImageResource(R.drawable.kong_xing);
                } else {
                    starIcon1.setImageResource(R.drawable.kong_xing);
                    starIcon2.setImageResource(R.drawable.kong_xing);
                    starIcon3.setImageResource(R.drawable.kong_xing);
                    starIcon4.setImageResource(R.drawable.kong_xing);
                    starIcon5.setImageResource(R.drawable.kong_xing);
                }
            }
            // The switch entry is shown only when there is another course to switch to.
            changeCourseView.setVisibility(courseListItems.size() <= 1 ? View.GONE : View.VISIBLE);

            // Replaces each stem text in place with TimuHtmlRenderer.renderStem's output before
            // the pages are built. Items with no detail, no info or an empty stem are skipped.
            if (unmasteredList != null && unmasteredList.getList() != null && !unmasteredList.getList().isEmpty()) {
                for (int h = 0, hLen = unmasteredList.getList().size(); h < hLen; h++) {
                    WrongTitleQuestion tk = unmasteredList.getList().get(h).getQuestionDetail();
                    if (tk == null || tk.getTkInfo() == null ||
                            TextUtils.isEmpty(tk.getTkInfo().getQuestionContentTranslate())) {
                        continue;
                    }
                    tk.getTkInfo().setQuestionContentTranslate(TimuHtmlRenderer.renderStem(getContext(),
                            tk.getTkInfo().getQuestionContentTranslate()));
                }
            }
            if (masteredList != null && masteredList.getList() != null && !masteredList.getList().isEmpty()) {
                for (int h = 0, hLen = masteredList.getList().size(); h < hLen; h++) {
                    WrongTitleQuestion tk = masteredList.getList().get(h).getQuestionDetail();
                    if (tk == null || tk.getTkInfo() == null ||
                            TextUtils.isEmpty(tk.getTkInfo().getQuestionContentTranslate())) {
                        continue;
                    }
                    tk.getTkInfo().setQuestionContentTranslate(TimuHtmlRenderer.renderStem(getContext(),
                            tk.getTkInfo().getQuestionContentTranslate()));
                }
            }
            int finalTotal = totalCount;
            // Posted to the pager so the page update runs on a later main-thread pass, with the
            // total computed above.
            viewPager.post(new UpdatePagerRunnable(this, finalTotal));
            // Loading is over, so both loaders and the pending delayed overlay are cleared and the
            // content is shown.
            loadingTipsView.hide();
            delayedLoadingView.removeCallbacks(showLoadingTipsTask);
            delayedLoadingView.setVisibility(View.GONE);
            gifTipsView.hide();
            tipsView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves print mode only when no export is running. setPrintMode would otherwise treat the
     * call as a cancel.
     */
    final void exitPrintModeIfIdle() {
        if (printing) {
            return;

        }
        setPrintMode(false);
    }

    /**
     * Requires at least one checked question across both pages; otherwise it toasts and returns.
     * It then locks the export button, hides tk on both pages, shows loading and marks printing
     * before sending. Each checked item becomes a parameter with its id2, the current course name
     * and its order number; mastered and unmastered items are kept in separate lists.
     */
    final void printWrongQuestions() {
        if ((checkedUnmasteredItems == null || checkedUnmasteredItems.isEmpty()) &&
                (checkedMasteredItems == null || checkedMasteredItems.isEmpty())) {
            ToastUtils.showToastWithDefaultOffset(getActivity(), "请选择你需要打印的错题", null, 0, 1);
            return;
        }
        printButton.setEnabled(false);
        // Reads pages 0 and 1 straight from the adapter map, which getItem fills as pages are
        // created.
        pagerAdapter.fragments.get(0).setTkVisible(false);
        pagerAdapter.fragments.get(1).setTkVisible(false);
        showLoadingState();
        printing = true;
        ArrayList<CoursePrintParams.CoursePrintParamsItem> checkedMasteredIds = new ArrayList<CoursePrintParams.CoursePrintParamsItem>();
        if (checkedMasteredItems != null && !checkedMasteredItems.isEmpty()) {
            for (IsGraspList.Data d : checkedMasteredItems) {
                checkedMasteredIds.add(new CoursePrintParams.CoursePrintParamsItem(d.getId2(), curriculumName, d.getOrderNumber()));
            }
        }
        ArrayList<CoursePrintParams.CoursePrintParamsItem> checkedUnmasteredIds = new ArrayList<CoursePrintParams.CoursePrintParamsItem>();
        if (checkedUnmasteredItems != null && !checkedUnmasteredItems.isEmpty()) {
            for (IsGraspList.Data d : checkedUnmasteredItems) {
                checkedUnmasteredIds.add(new CoursePrintParams.CoursePrintParamsItem(d.getId2(), curriculumName, d.getOrderNumber()));
            }
        }
        // Any earlier export request is disposed before the new one replaces it in printCall.
        ApiClient.dispose(printCall);
        PdfExportCallback callback = new PdfExportCallback(this);
        ApiClient.subscribe(ApiClient.getInstance().getApiService().wrongTitleApi().exportCoursePdf(
                new CoursePrintParams(subjectId, subjectName, curriculumType, checkedMasteredIds, checkedUnmasteredIds)),
                callback);
        printCall = callback;
        addLifecycleTask(printCall);

    }

    /**
     * Null until updateCourseContent first names a course.
     */
    public String getCurriculumName() {
        return curriculumName;
    }

    /**
     * The course list is requested by subject name, not by id.
     */
    private void requestCourseList() {
        ApiClient.dispose(courseListCall);
        CourseListCallback callback = new CourseListCallback(this);
        ApiClient.subscribe(ApiClient.getInstance().getApiService().wrongTitleApi().fetchCurriculum(subjectName),
                callback);
        courseListCall = callback;
        addLifecycleTask(courseListCall);
    }

    /**
     * Fetches the pending course when pendingIndex is a valid index, otherwise the current one.
     * For example, pendingIndex 2 with three courses uses course 2; with two courses it falls back
     * to curriculumId.
     */
    private void requestUnmasteredList() {
        String targetCurriculumId = curriculumId;
        String targetCurriculumType = curriculumType;
        if (pendingIndex != -1 && courseListItems != null && courseListItems.size() > pendingIndex) {
            targetCurriculumId = courseListItems.get(pendingIndex).getId();
            targetCurriculumType = courseListItems.get(pendingIndex).getType();
        }
        ApiClient.dispose(unmasteredListCall);
        IsGraspListCallback callback = new IsGraspListCallback(this);
        // Same call as requestMasteredList except for the third argument, false here and true
        // there, and the callback that receives the result.
        ApiClient.subscribe(ApiClient.getInstance().getApiService().wrongTitleApi().fetchCourseGrasp(targetCurriculumId,
                targetCurriculumType, false, true), callback);
        unmasteredListCall = callback;
        addLifecycleTask(unmasteredListCall);
    }

    private void requestMasteredList() {
        String targetCurriculumId = curriculumId;
        String targetCurriculumType = curriculumType;
        if (pendingIndex != -1 && courseListItems != null && courseListItems.size() > pendingIndex) {
            targetCurriculumId = courseListItems.get(pendingIndex).getId();
            targetCurriculumType = courseListItems.get(pendingIndex).getType();
        }
        ApiClient.dispose(masteredListCall);
        GraspListCallback callback = new GraspListCallback(this);
        ApiClient.subscribe(ApiClient.getInstance().getApiService().wrongTitleApi().fetchCourseGrasp(targetCurriculumId,
                targetCurriculumType, true, true), callback);
        masteredListCall = callback;
        addLifecycleTask(masteredListCall);
    }

    /**
     * Only missing or empty lists trigger the toast. Refusals because loading or an export is in
     * progress return false silently.
     */
    public boolean canEnterPrintMode() {
        if (unmasteredList == null || masteredList == null || unmasteredList.getTotal() + masteredList.getTotal() <= 0) {
            ToastUtils.showToastWithDefaultOffset(getActivity(), "该课程没有错题可以打印哦", null, 0, 1);
            return false;
        }
        return courseListLoaded && unmasteredLoaded && masteredLoaded && !printing;
    }

    /**
     * Does nothing until both pages exist. While printing, it cancels the export and clears the
     * overlay, then returns without changing mode. Otherwise it toggles the host's title mask, the
     * mask, the bottom bar, the checked lists and edit mode on both pages together.
     */
    public void setPrintMode(boolean printMode) {
        if (pagerAdapter == null ||
                pagerAdapter.fragments == null ||
                pagerAdapter.fragments.get(0) == null ||
                pagerAdapter.fragments.get(1) == null) {
            return;
        }
        if (printing) {
            ApiClient.dispose(printCall);
            delayedLoadingView.removeCallbacks(showLoadingTipsTask);
            delayedLoadingView.setVisibility(View.GONE);
            gifTipsView.hide();
            printing = false;
            return;
        }
        if (getActivity() != null && getActivity() instanceof TimeOrChapterListActivity) {
            ((TimeOrChapterListActivity)getActivity()).setTitleMaskViewVisibility(printMode);
        }
        if (printMode) {
            printModeMask.setVisibility(View.VISIBLE);
            printActionView.setVisibility(View.VISIBLE);
            // Entering print mode starts from the disabled button background and empty selections,
            // so no earlier choice carries over.
            printButton.setBackgroundResource(R.drawable.bg_rounded_rectangle_disabled);
            printButtonText.setText("导出题目");
            if (checkedUnmasteredItems == null) {
                checkedUnmasteredItems = new ArrayList<>();
            } else {
                checkedUnmasteredItems.clear();
            }
            if (checkedMasteredItems == null) {
                checkedMasteredItems = new ArrayList<>();
            } else {
                checkedMasteredItems.clear();
            }
        } else {
            printModeMask.setVisibility(View.GONE);
            printActionView.setVisibility(View.GONE);
            if (checkedUnmasteredItems != null) {
                checkedUnmasteredItems.clear();
                checkedUnmasteredItems = null;
            }
            if (checkedMasteredItems != null) {
                checkedMasteredItems.clear();
                checkedMasteredItems = null;
            }
        }
        pagerAdapter.fragments.get(0).setEditMode(printMode);
        pagerAdapter.fragments.get(1).setEditMode(printMode);
    }

    /**
     * Null subject values and empty curriculum values are left out of the bundle, so initData
     * keeps its defaults for them.
     */
    public static CourseListFragment newInstance(String subjectID, String subjectName, boolean isShowKnowledge, String curriculumID, String curriculumType) {
        CourseListFragment courseListFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        if (subjectID != null) {
            bundle.putString("subjectID", subjectID);
        }
        if (subjectName != null) {
            bundle.putString("subjectName", subjectName);
        }
        bundle.putBoolean("isShowKnowledge", isShowKnowledge);
        if (!TextUtils.isEmpty(curriculumID)) {
            bundle.putString("curriculumID", curriculumID);
        }
        if (!TextUtils.isEmpty(curriculumType)) {
            bundle.putString("curriculumType", curriculumType);
        }
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    /**
     * Only the two list flags are reset. With a course selected, courseListLoaded stays true, no
     * course list request is made, and rendering waits for the two lists alone.
     */
    public void loadData(boolean showLoadingIndic) {
        if (showLoadingIndic) {
            showLoadingState();
        }
        masteredLoaded = false;
        unmasteredLoaded = false;
        if (selectedIndex == -1) {
            courseListLoaded = false;
            requestCourseList();
        }
        requestUnmasteredList();
        requestMasteredList();
    }

    /**
     * Returns the input unchanged if encoding throws. URLEncoder turns "a b" into "a+b".
     */
    String urlEncode(String s) {
        try {
            s = URLEncoder.encode(s, "utf-8");
        } catch (Exception ignored) {

        }
        return s;
    }

    // Asks the tab opposite to the given index.
    public boolean isTabLoaded(int index) {
        // isTabLoaded(0) reads page 1's isScrolled, and isTabLoaded(1) reads page 0's. The result
        // is false when the adapter, its map or that page is missing.
        return pagerAdapter != null
                && pagerAdapter.fragments != null
                && pagerAdapter.fragments.get(index == 0 ? 1 : 0) != null
                && pagerAdapter.fragments.get(index == 0 ? 1 : 0).isScrolled();
    }

    /**
     * Scrolls page 0 to the top when page 1 reports isScrolled, and vice versa. It then resets the
     * container's top margin to pageTopMargin.
     */
    final void refreshListsLayout() {
        if (isTabLoaded(0)) {
            pagerAdapter.fragments.get(0).scrollToTop();
        }

        if (isTabLoaded(1)) {
            pagerAdapter.fragments.get(1).scrollToTop();
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin,
                pageTopMargin,
                layoutParams.rightMargin, layoutParams.bottomMargin);
        contentContainer.setLayoutParams(layoutParams);
    }

    /**
     * Cancels all three list requests and clears the list flags so a later load starts fresh. With
     * no selected course it shows the full retry panel; otherwise the content stays and a toast
     * appears, its message chosen by whether a course switch was pending.
     */
    final void showLoadFailure() {
        ApiClient.dispose(courseListCall);
        ApiClient.dispose(unmasteredListCall);
        ApiClient.dispose(masteredListCall);
        masteredLoaded = false;
        unmasteredLoaded = false;
        loadingTipsView.hide();
        delayedLoadingView.removeCallbacks(showLoadingTipsTask);
        delayedLoadingView.setVisibility(View.GONE);
        gifTipsView.hide();
        if (selectedIndex == -1) {
            tipsView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            tipsView.setTips(R.drawable.bg_tips_500, getString(R.string.err_network_timeout), getString(R.string.err_click_retry));
            tipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));
            return;
        }
        tipsView.setVisibility(View.GONE);
        ToastUtils.showToastResId(getActivity(), pendingIndex == -1 ?
                R.string.err_refresh_course_failed : R.string.err_refresh_course_failed_with_course_name, null, 0, 1);
    }

    /**
     * A first load (selectedIndex -1) hides the content behind the full-screen loader. A refresh
     * keeps the content and only schedules the delayed overlay.
     */
    private void showLoadingState() {
        tipsView.setVisibility(View.GONE);
        if (selectedIndex == -1) {
            loadingTipsView.showGif(R.drawable.ic_loading_gif, "");
            contentLayout.setVisibility(View.GONE);
            delayedLoadingView.removeCallbacks(showLoadingTipsTask);
            delayedLoadingView.setVisibility(View.GONE);
            gifTipsView.hide();
            return;
        }
        loadingTipsView.hide();
        contentLayout.setVisibility(View.VISIBLE);
        // Content stays visible; the loading overlay only appears if loading takes longer.
        delayedLoadingView.postDelayed(showLoadingTipsTask, 300L);
    }

    /**
     * Always two pages: position 0 gets unmasteredList and position 1 gets masteredList.
     */
    class CoursePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        /**
         * Explicit reference to the enclosing fragment.
         */
        final CourseListFragment outer = CourseListFragment.this;

        /**
         * Pages by position, filled as getItem creates them; an entry is null until its page exists.
         */
        SparseArray<CourseListItemFragment> fragments = new SparseArray<CourseListItemFragment>(getCount());

        CoursePagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null list counts as 0, and totals above 9999 are capped in the text. For example,
            // 12000 unmastered questions give "未掌握(9999+题)".
            return position == 0 ?
                    "未掌握("
                            + (unmasteredList == null ? 0 : unmasteredList.getTotal() > 9999 ? "9999+" : unmasteredList.getTotal())
                            + "题)" :
                    "已掌握("
                            + (masteredList == null ? 0 : masteredList.getTotal() > 9999 ? "9999+" : masteredList.getTotal())
                            + "题)";
        }

        @Override
        public Fragment getItem(int position) {
            CourseListItemFragment fragment = CourseListItemFragment.newInstance(position,
                    position == 0 ? unmasteredList : masteredList);
            fragment.setTabCallback(new CourseListTabCallback(this));
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
