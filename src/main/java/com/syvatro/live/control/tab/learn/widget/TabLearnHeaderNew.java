/*
 * Builds and updates the header view that sits above a learning-tab ListView. The header has three
 * sections: a lesson reminder strip, a short task list with its own empty state, and a course tab
 * bar with an empty placeholder. init must run first, because it inflates the layout, finds every
 * child view and wires the handlers that all later methods use. Callers push data in through
 * updateCurriculumRemind, updateMission and the two updateCurriculum overloads, and each one sets
 * visibility only for its own section. Tab changes go by index to an optional
 * OnCurriculumFlagClickListener, while the reminder, "all tasks" and find areas open other
 * activities, but only for a logged-in user.
 */
package com.syvatro.live.control.tab.learn.widget;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;
import com.synolor.common.network.bean.response.dynamic.Dynamic;
import com.synolor.common.network.bean.response.dynamic.remind.CurriculumRemindBean;
import com.synolor.common.network.bean.response.feed.FeedList;
import com.synolor.common.network.bean.response.gf.OfflineCourseResp;
import com.synolor.common.util.KLog;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.assignment.AssignmentActivity;
import com.syvatro.live.control.assignment.AssignmentAdapterV2;
import com.syvatro.live.control.curriculum.mine.CalendarActivity;
import com.syvatro.live.control.tab.learn.search.CurriculumSchemeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabLearnHeaderNew {
    /**
     * Cap on tasks copied into the header list; with 6 tasks, for example, only the first 4 are
     * shown and the red icon on the "all" area becomes visible.
     */
    public static final int MISSION_MAX_SHOW_NUM = 4;

    /**
     * List that hosts rootView; updateCurriculum reads its height and changes its transcript mode.
     */
    private ListView parentListView;
    private View rootView;
    /**
     * Last bean passed to updateCurriculumRemind, stored even when it is null.
     */
    private CurriculumRemindBean curriculumRemind;

    private View remindNormalLayout;
    private TextView remindNormalTips;

    private View remindSpecialLayout;
    private TextView remindSpecialLine1;
    private TextView remindSpecialLine2;

    private View missionFlagAllLayout;
    private ImageView missionFlagAllRedIcon;

    private View missionEmptyLayout;
    private ImageView missionEmptyBgIcon;
    private ImageView missionEmptyFlagIcon;
    private ImageView missionEmptyGoodIcon;
    private TextView missionEmptyGreatText;
    private TextView missionEmptyNothingText;

    private ListView missionList;
    /**
     * Created on the first updateMission call and reused on every later one.
     */
    private AssignmentAdapterV2 missionAdapter;

    /**
     * Tab bar whose index-change callback init maps onto the listener's four methods.
     */
    private OfflineCourseTabView curriculumFlagView;

    private ConstraintLayout curriculumEmptyLayout;
    private TextView curriculumEmptyText;
    private View curriculumEmptyFindLayout;

    /**
     * Must be called before any other method, since every field used elsewhere is assigned here.
     */
    public void init(Context context, ListView parentListView) {
            this.parentListView = parentListView;
        // Inflating against the list gives the header layout params suited to the ListView, while
        // passing false leaves the view unattached; getRootView hands it to the caller.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.tab_learn_header_new, parentListView, false);

        remindNormalLayout = rootView.findViewById(R.id.mRemindNormalCL);
        remindNormalTips = rootView.findViewById(R.id.mRemindNormalTipsTv);

        remindSpecialLayout = rootView.findViewById(R.id.mRemindSpecialCL);
        remindSpecialLine1 = rootView.findViewById(R.id.mRemindSpecialLine1Tv);
        remindSpecialLine2 = rootView.findViewById(R.id.mRemindSpecialLine2Tv);

        missionFlagAllLayout = rootView.findViewById(R.id.mMissionFlagAllLL);
        missionFlagAllRedIcon = rootView.findViewById(R.id.mMissionFlagAllRedIv);

        missionEmptyLayout = rootView.findViewById(R.id.mMissionEmptyFL);
        missionEmptyBgIcon = rootView.findViewById(R.id.mMissionEmptyBgIv);
        missionEmptyFlagIcon = rootView.findViewById(R.id.mMissionEmptyFlagIv);
        missionEmptyGoodIcon = rootView.findViewById(R.id.mMissionEmptyGoodIv);
        missionEmptyGreatText = rootView.findViewById(R.id.mMissionEmptyGreatTv);
        missionEmptyNothingText = rootView.findViewById(R.id.mMissionEmptyNothingTv);

        missionList = rootView.findViewById(R.id.mMissionLv);

        curriculumFlagView = rootView.findViewById(R.id.mTabLearnCurriculumFlagV);

        curriculumEmptyLayout = rootView.findViewById(R.id.mCurriculumEmptyCL);
        curriculumEmptyText = rootView.findViewById(R.id.mCurriculumEmptyTv);
        curriculumEmptyFindLayout = rootView.findViewById(R.id.mCurriculumEmptyFindLL);

        // The three clickable areas share one listener, which tells them apart by view identity.
        remindNormalLayout.setOnClickListener(singleClickListener);
        remindSpecialLayout.setOnClickListener(singleClickListener);
        missionFlagAllLayout.setOnClickListener(singleClickListener);

        // Maps tab index to a callback: 0 calls onCurriculumIngClick, 1 onCurriculumEndClick, 2
        // onCurriculumWaitClick and 3 onCurriculumAllClick. Any other index, or a missing
        // listener, does nothing.
        curriculumFlagView.setOnTabIndexChangeListener(new OfflineCourseTabView.OnTabIndexChangeListener() {
            @Override
            public void onTabIndexChange(int index) {
                switch (index) {
                    case 0:
                        if (flagClickListener != null) {
                            flagClickListener.onCurriculumIngClick();
                        }
                        break;
                    case 1:
                        if (flagClickListener != null) {
                            flagClickListener.onCurriculumEndClick();
                        }
                        break;
                    case 2:
                        if (flagClickListener != null) {
                            flagClickListener.onCurriculumWaitClick();
                        }
                        break;
                    case 3:
                        if (flagClickListener != null) {
                            flagClickListener.onCurriculumAllClick();
                        }
                        break;
                }
            }
        });
        // The find area uses the same shared listener, which opens the course scheme screen.
        curriculumEmptyFindLayout.setOnClickListener(singleClickListener);
    }

    /**
     * Exposes the task list embedded in the header, for example so the caller can handle its item
     * clicks.
     */
    public ListView getMissionLv() {
        return missionList;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 调整课程Empty的最小高度
     */
    private void adjustEmptyMinHeight(int parentLvHeight, int parentCurriculumFlagBottom) {
        // A height of 0 means the list has not been laid out yet, so the old min height is kept.
        // Otherwise the empty area is stretched to fill the space below the tab bar; for example,
        // with a list height of 1800 and a tab-bar bottom at 600 the result is 1200, and a bottom
        // at 2000 clamps to 0.
        if (parentLvHeight > 0) {
            int minHeight = Math.max(0, parentLvHeight-parentCurriculumFlagBottom);
            KLog.d("TabLearnHeader", "minHeight: " + minHeight);
            curriculumEmptyLayout.setMinHeight(minHeight);
        }
    }

    /**
     * Dispatches by comparing the clicked view with the stored fields; clicks from any other view
     * are ignored.
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Both reminder variants, normal and special, lead to the calendar.
            if (v == remindNormalLayout || v == remindSpecialLayout) {
                openCalendar();
            }else if (v == missionFlagAllLayout) {
                openAssignment();
            }else if (v == curriculumEmptyFindLayout) {
                openCurriculumScheme();
            }
        }
    };

    private void openCurriculumScheme() {
        // Without a logged-in user the click is dropped silently.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        CurriculumSchemeActivity.start(rootView.getContext());
    }

    private void openCalendar() {
        // Same login gate as the other navigation helpers.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        Context context = rootView.getContext();
        Intent intent = new Intent(context, CalendarActivity.class);
        context.startActivity(intent);
    }

    private void openAssignment() {
        // Same login gate; the assignment screen is started from the header's own context.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        Context context = rootView.getContext();
        Map<String, String> map = new HashMap<>();

        AssignmentActivity.start(context);
    }

    /**
     * Toggles only the course placeholder; the find area is hidden in both branches.
     */
    public void showEmpty(boolean showEmpty) {
        if (showEmpty) {
            curriculumEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            curriculumEmptyLayout.setVisibility(View.GONE);
        }

        curriculumEmptyFindLayout.setVisibility(View.GONE);
    }

    /**
     * Picks one of three states. If first-lesson info is present, the two-line special layout is
     * shown. If not, a positive lesson count shows the normal layout with that count. Otherwise
     * both layouts are hidden, which also covers a null bean or a bean whose two fields are both
     * null.
     */
    public void updateCurriculumRemind(CurriculumRemindBean curriculumRemind) {
        this.curriculumRemind = curriculumRemind;
        Context context = rootView.getContext();

        if (curriculumRemind != null
                && (curriculumRemind.getCountLesson() != null || curriculumRemind.getFirstLessonInfo() != null)) {
            // First-lesson info takes priority over the weekly count when both are set.
            if (curriculumRemind.getFirstLessonInfo() != null) {
                //有最新课程
                remindNormalLayout.setVisibility(View.GONE);
                remindSpecialLayout.setVisibility(View.VISIBLE);

                String date = curriculumRemind.getFirstLessonInfo().getCourseDate();
                String startTime = curriculumRemind.getFirstLessonInfo().getBeginTime();
                String subject = curriculumRemind.getFirstLessonInfo().getSubjectName();
                String times = "第"+ curriculumRemind.getFirstLessonInfo().getCourseNum()+ "次课";
                // The first line joins date, begin time, subject and lesson ordinal with spaces;
                // through string concatenation, a null part appears as the text "null".
                remindSpecialLine1.setText(date + " " + startTime + " " + subject + " " + times);

                String organizationName = curriculumRemind.getFirstLessonInfo().getOrganizationName();
                String classRoom = curriculumRemind.getFirstLessonInfo().getClassRoom();
                String teacherName = curriculumRemind.getFirstLessonInfo().getTeacherName();
                // Organization and classroom are joined with no separator, then " | " and the
                // teacher name.
                remindSpecialLine2.setText(organizationName + classRoom + " | " + teacherName);
            } else if (curriculumRemind.getCountLesson().intValue() > 0) {
                remindNormalLayout.setVisibility(View.VISIBLE);
                remindSpecialLayout.setVisibility(View.GONE);

                remindNormalTips.setText("本周有" + curriculumRemind.getCountLesson() + "次课");
            } else {
                remindNormalLayout.setVisibility(View.GONE);
                remindSpecialLayout.setVisibility(View.GONE);
            }
        } else {
            remindNormalLayout.setVisibility(View.GONE);
            remindSpecialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * feedList must be non-null, because it is read before any check. Only the task list itself
     * may be null, and that is treated as having no tasks.
     */
    public void updateMission(FeedList feedList) {
        Log.e("xyh", "updateMission feedList: " + (feedList.getTaskList() != null ? feedList.getTaskList().size() : 0));
        Context context = rootView.getContext();
        ArrayList<Dynamic> list = new ArrayList<>();
        int todayFinish = feedList.getTodayFinishCount();

        if (feedList.getTaskList() != null) {
            // Copies at most MISSION_MAX_SHOW_NUM items; for example, 2 tasks gives 2 and 7 tasks
            // gives 4.
            int size = Math.min(feedList.getTaskList().size(), MISSION_MAX_SHOW_NUM);
            for (int index=0; index<size; index++) {
                // Each element is cast to Dynamic, so an element of another type would throw
                // ClassCastException.
                list.add((Dynamic) feedList.getTaskList().get(index));
            }
        }

        // The red icon marks that more tasks exist than the header displays.
        if (feedList.getTaskList() != null && feedList.getTaskList().size() > MISSION_MAX_SHOW_NUM) {
            missionFlagAllRedIcon.setVisibility(View.VISIBLE);
        } else {
            missionFlagAllRedIcon.setVisibility(View.GONE);
        }

        // The first call attaches a new adapter. Later calls replace its data and notify it, so
        // the ListView redraws without getting a new adapter.
        if (missionAdapter == null) {
            missionAdapter = new AssignmentAdapterV2(0);
            missionAdapter.setData(list);
            missionList.setAdapter(missionAdapter);
        }else {
            missionAdapter.setData(list);
            missionAdapter.notifyDataSetChanged();
        }

        // Three outcomes: tasks present shows the list; no tasks but some finished today shows the
        // "great" artwork and text; no tasks and none finished shows the "nothing" artwork and
        // text.
        if (!SystemUtil.isEmpty(list)) {
            missionEmptyLayout.setVisibility(View.GONE);
            missionList.setVisibility(View.VISIBLE);
        }else {
            if (todayFinish > 0) {
                missionEmptyLayout.setVisibility(View.VISIBLE);
                missionList.setVisibility(View.GONE);

                // The background and flag images are swapped per state through the loader, using
                // the DEFAULT_OPTIONS_DISK_NONE options.
                GlideLoader glideLoader = GlideLoader.get(context);
                glideLoader.displayImage(context, R.drawable.tab_learn_mission_empty_great_bg, missionEmptyBgIcon, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                glideLoader.displayImage(context, R.drawable.tab_learn_mission_empty_great_flag, missionEmptyFlagIcon, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);

                missionEmptyGoodIcon.setVisibility(View.VISIBLE);
                missionEmptyGreatText.setVisibility(View.VISIBLE);
                missionEmptyNothingText.setVisibility(View.GONE);
            } else {
                missionEmptyLayout.setVisibility(View.VISIBLE);
                missionList.setVisibility(View.GONE);

                GlideLoader glideLoader = GlideLoader.get(context);
                glideLoader.displayImage(context, R.drawable.tab_learn_mission_empty_nothing_bg, missionEmptyBgIcon, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                glideLoader.displayImage(context, R.drawable.tab_learn_mission_empty_nothing_flag, missionEmptyFlagIcon, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);

                missionEmptyGoodIcon.setVisibility(View.GONE);
                missionEmptyGreatText.setVisibility(View.GONE);
                missionEmptyNothingText.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Transcript mode is reset to disabled on every call, so only the empty, unattached path turns
     * auto-scrolling back on. A null list hides both the tab bar and the placeholder.
     * isEndCurriculum picks both the tab state and which list, closed or opening, is tested for
     * emptiness.
     */
    public void updateCurriculum(MyCurriculumList curriculumList, boolean isEndCurriculum) {
        parentListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        Context context = rootView.getContext();
        if (curriculumList == null) {
            curriculumFlagView.setVisibility(View.GONE);
            curriculumEmptyLayout.setVisibility(View.GONE);
        } else {
            curriculumFlagView.setVisibility(View.VISIBLE);
            curriculumFlagView.updateTab(isEndCurriculum);
            boolean isEmpty = false;
            if (isEndCurriculum) {
                isEmpty = SystemUtil.isEmpty(curriculumList.getClosed());
            } else {
                isEmpty = SystemUtil.isEmpty(curriculumList.getOpening());
            }

            if (isEmpty) {
                // Once attached, the tab bar's bottom in list coordinates is the header's top plus
                // the bar's bottom inside the header; for example, a header scrolled to -200 with
                // a bar bottom of 500 gives 300.
                if (rootView.getParent() != null) {
                    int lvHeight = parentListView.getHeight();
                    int cfBottom = rootView.getTop() + curriculumFlagView.getBottom();
                    KLog.d("TabLearnHeader", "lvHeight:"+lvHeight+"  cfBottom:"+cfBottom);
                    adjustEmptyMinHeight(lvHeight,  cfBottom);
                } else {
                    // Before the header is attached its top is not meaningful, so the bar's own
                    // height stands in as the offset.
                    int lvHeight = parentListView.getHeight();
                    int cfHeight = curriculumFlagView.getHeight();
                    KLog.d("TabLearnHeader", "lvHeight:"+lvHeight+"  cfHeight:"+cfHeight);
                    adjustEmptyMinHeight(lvHeight, cfHeight);

                    // ALWAYS_SCROLL makes the ListView scroll to its bottom whenever its data
                    // changes.
                    parentListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                }
                curriculumEmptyLayout.setVisibility(View.GONE);

                // The empty text depends on whether the closed or the opening list was tested.
                if (isEndCurriculum) {
                    curriculumEmptyText.setText("暂未找到已结课课程");
                    curriculumEmptyFindLayout.setVisibility(View.GONE);
                } else {
                    curriculumEmptyText.setText("暂未找到在读课程");
                    curriculumEmptyFindLayout.setVisibility(View.GONE);
                }
            } else {
                curriculumEmptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same flow as the other overload, but emptiness is that of courseList itself. The placeholder
     * text is chosen by activeIndex, which uses the same numbering as the tab index switch in
     * init.
     */
    public void updateCurriculum(List<OfflineCourseResp> courseList, boolean isEndCurriculum, int activeIndex) {
        parentListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        Context context = rootView.getContext();
        if (courseList == null) {
            curriculumFlagView.setVisibility(View.GONE);
            curriculumEmptyLayout.setVisibility(View.GONE);
        } else {
            curriculumFlagView.setVisibility(View.VISIBLE);
            curriculumFlagView.updateTab(isEndCurriculum);
            boolean isEmpty = SystemUtil.isEmpty(courseList);
            if (isEmpty) {
                // Same offset calculation as the other overload: the header's top plus the tab-bar
                // bottom once attached, or the bar height alone before.
                if (rootView.getParent() != null) {
                    int lvHeight = parentListView.getHeight();
                    int cfBottom = rootView.getTop() + curriculumFlagView.getBottom();
                    KLog.d("TabLearnHeader", "lvHeight:"+lvHeight+"  cfBottom:"+cfBottom);
                    adjustEmptyMinHeight(lvHeight,  cfBottom);
                } else {
                    int lvHeight = parentListView.getHeight();
                    int cfHeight = curriculumFlagView.getHeight();
                    KLog.d("TabLearnHeader", "lvHeight:"+lvHeight+"  cfHeight:"+cfHeight);
                    adjustEmptyMinHeight(lvHeight, cfHeight);

                    parentListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                }
                curriculumEmptyLayout.setVisibility(View.GONE);

                // For example, activeIndex 2 selects the waiting-course text; an index outside 0
                // to 3 keeps whatever text was set before.
                if (activeIndex == 0) {
                    curriculumEmptyText.setText("暂无上课中的课程哦~");
                }else if (activeIndex == 1) {
                    curriculumEmptyText.setText("暂无已结课的课程哦~");
                }else if (activeIndex == 2) {
                    curriculumEmptyText.setText("暂未找到待开课的课程哦~");
                }else if (activeIndex == 3) {
                    curriculumEmptyText.setText("您还没有添加任何课程哦~");
                }
            } else {
                curriculumEmptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives callers direct access to the tab bar, for example to read or change its state.
     */
    public OfflineCourseTabView getTabLearnCurriculumFlagView() {
        return curriculumFlagView;
    }

    public void setCurrentFirstTab() {
        // The null check makes a call before init a no-op.
        if (curriculumFlagView != null) {
            curriculumFlagView.updateTabFirst();
        }
    }

    /**
     * Receives one callback per course tab; init's index switch and flagViewClickListener both
     * call into it.
     */
    public interface OnCurriculumFlagClickListener {
        void onCurriculumIngClick();
        void onCurriculumEndClick();
        void onCurriculumWaitClick();
        void onCurriculumAllClick();
    }

    /**
     * Optional; while it is null, tab changes produce no callback.
     */
    private OnCurriculumFlagClickListener flagClickListener;


    public void setOnCurriculumFlagClickListener(OnCurriculumFlagClickListener listener){
        this.flagClickListener = listener;
    }

    /**
     * Maps a click on any of the tab bar's four areas to the same listener methods that the index
     * switch uses, comparing the view against each area the bar exposes.
     */
    private View.OnClickListener flagViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == curriculumFlagView.getCurriculumFlagIngCL()) {
                if (flagClickListener != null) {
                    flagClickListener.onCurriculumIngClick();
                }
            }else if (v == curriculumFlagView.getCurriculumFlagEndCL()) {
                if (flagClickListener != null) {
                    flagClickListener.onCurriculumEndClick();
                }
            }else if (v == curriculumFlagView.getCurriculumFlagWaitCL()) {
                if (flagClickListener != null) {
                    flagClickListener.onCurriculumWaitClick();
                }
            }else if (v == curriculumFlagView.getCurriculumFlagAllCL()) {
                if (flagClickListener != null) {
                    flagClickListener.onCurriculumAllClick();
                }
            }
        }
    };
}
