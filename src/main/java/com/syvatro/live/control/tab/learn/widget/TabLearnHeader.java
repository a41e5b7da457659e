/*
 * Builds and drives a header view for a learning-tab ListView. It shows a lesson reminder, up to
 * four task rows, and a curriculum section with ongoing and ended tabs. init must run first: it
 * inflates the layout against the given list, caches the child views in public fields and wires
 * the click handlers, and every update and open helper reads rootView and those fields.
 * updateCurriculumRemind, updateMission and updateCurriculum each take server data and switch
 * visibility between a content view and an empty-state view. Clicks either start screens, gated on
 * a logged-in account, or are forwarded to a caller-supplied OnCurriculumFlagClickListener.
 */
package com.syvatro.live.control.tab.learn.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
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

public class TabLearnHeader {

    /**
     * Cap on the task rows copied into the header list. When the server list is longer, the red
     * marker beside the all-tasks entry is shown instead of more rows.
     */
    public static final int MISSION_MAX_SHOW_NUM = 4;

    public View rootView;
    public ListView listView;

    public View remindNormalLayout;
    public TextView remindNormalTipsTv;
    public View remindSpecialLayout;
    public TextView remindSpecialLine1Tv;
    public TextView remindSpecialLine2Tv;

    public View missionFlagAllLayout;
    public ImageView missionFlagAllRedIv;
    public View missionEmptyLayout;
    public ImageView missionEmptyBgIv;
    public ImageView missionEmptyFlagIv;
    public ImageView missionEmptyGoodIv;
    public TextView missionEmptyGreatTv;
    public TextView missionEmptyNothingTv;

    public ListView missionLv;
    /**
     * Created on the first updateMission call and reused afterwards, so later updates only swap
     * its data.
     */
    public AssignmentAdapterV2 assignmentAdapter;

    public TabLearnCurriculumFlagView curriculumFlagView;
    public ConstraintLayout curriculumEmptyLayout;
    public TextView curriculumEmptyTv;
    public View curriculumEmptyFindLayout;

    public ListView getMissionLv() {
        return missionLv;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Holds the bean from the last updateCurriculumRemind call, null included.
     */
    public CurriculumRemindBean remindBean;

    /**
     * May stay null; curriculumFlagClick checks it before each call, so taps on the two tabs do
     * nothing until setOnCurriculumFlagClickListener has been called.
     */
    public OnCurriculumFlagClickListener curriculumFlagClickListener;

    public void init(Context context, ListView listView) {
        this.listView=listView;
        // The list is passed only as the parent for layout params, with attachToRoot false, so
        // rootView has no parent until the caller adds it somewhere; updateCurriculum branches on
        // exactly that.
        rootView = LayoutInflater.from(context).inflate(R.layout.tab_learn_header, listView, false);
        remindNormalLayout = rootView.findViewById(R.id.mRemindNormalCL);
        remindNormalTipsTv = rootView.findViewById(R.id.mRemindNormalTipsTv);
        remindSpecialLayout = rootView.findViewById(R.id.mRemindSpecialCL);
        remindSpecialLine1Tv = rootView.findViewById(R.id.mRemindSpecialLine1Tv);
        remindSpecialLine2Tv = rootView.findViewById(R.id.mRemindSpecialLine2Tv);
        missionFlagAllLayout = rootView.findViewById(R.id.mMissionFlagAllLL);
        missionFlagAllRedIv = rootView.findViewById(R.id.mMissionFlagAllRedIv);
        missionEmptyLayout = rootView.findViewById(R.id.mMissionEmptyFL);
        missionEmptyBgIv = rootView.findViewById(R.id.mMissionEmptyBgIv);
        missionEmptyFlagIv = rootView.findViewById(R.id.mMissionEmptyFlagIv);
        missionEmptyGoodIv = rootView.findViewById(R.id.mMissionEmptyGoodIv);
        missionEmptyGreatTv = rootView.findViewById(R.id.mMissionEmptyGreatTv);
        missionEmptyNothingTv = rootView.findViewById(R.id.mMissionEmptyNothingTv);
        missionLv = rootView.findViewById(R.id.mMissionLv);
        curriculumFlagView = rootView.findViewById(R.id.tabLearnCurriculumFlagView);
        curriculumEmptyLayout = rootView.findViewById(R.id.mCurriculumEmptyCL);
        curriculumEmptyTv = rootView.findViewById(R.id.mCurriculumEmptyTv);
        curriculumEmptyFindLayout = rootView.findViewById(R.id.mCurriculumEmptyFindLL);
        remindNormalLayout.setOnClickListener(singleClickListener);
        remindSpecialLayout.setOnClickListener(singleClickListener);
        missionFlagAllLayout.setOnClickListener(singleClickListener);
        // The two curriculum tabs get the plain listener rather than the single-click one, and
        // curriculumFlagClick tells them apart by identity.
        curriculumFlagView.getCurriculumFlagIngCL().setOnClickListener(curriculumFlagClick);
        curriculumFlagView.getCurriculumFlagEndCL().setOnClickListener(curriculumFlagClick);
        curriculumEmptyFindLayout.setOnClickListener(singleClickListener);
    }

    // Lets the empty-curriculum area fill the rest of the list's height
    public final void adjustEmptyMinHeight(int lvHeight, int cfBottom) {
        // A height of zero or less leaves the minimum height untouched. The result is clamped at
        // zero: lvHeight 800 and cfBottom 950 give 0, not -150.
        if(lvHeight>0) {
            int minHeight = Math.max(0, lvHeight - cfBottom);
            KLog.d("TabLearnHeader", "minHeight: " + minHeight);
            curriculumEmptyLayout.setMinHeight(minHeight);
        }
    }

    /**
     * One listener serves four views and dispatches by reference comparison; any other view it is
     * set on does nothing. Both reminder layouts lead to the calendar.
     */
    public OnSingleClickListener singleClickListener=new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if(v==remindNormalLayout||v==remindSpecialLayout){
                openCalendar();
            }else if(v==missionFlagAllLayout){
                openAssignments();
            }else if(v==curriculumEmptyFindLayout){
                openCurriculumScheme();
            }
        }
    };

    public View.OnClickListener curriculumFlagClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==curriculumFlagView.getCurriculumFlagIngCL()){
                if(curriculumFlagClickListener!=null){
                    curriculumFlagClickListener.onCurriculumIngClick();
                }
            }else if(v==curriculumFlagView.getCurriculumFlagEndCL()){
                if(curriculumFlagClickListener!=null){
                    curriculumFlagClickListener.onCurriculumEndClick();
                }
            }
        }
    };

    public final void openCurriculumScheme(){
        // Each open helper returns silently when no account is logged in, so taps do nothing while
        // logged out.
        if (!AccountManager.getInstance().hasUserLogined()) return;
        CurriculumSchemeActivity.start(rootView.getContext());
    }

    public final void openCalendar(){
        if (!AccountManager.getInstance().hasUserLogined()) return;
        Map<String,Object> traceMap=new HashMap<>();
        Context context=rootView.getContext();
        context.startActivity(new Intent(context, CalendarActivity.class));
    }

    public final void openAssignments(){
        if (!AccountManager.getInstance().hasUserLogined()) return;
        Context context=rootView.getContext();
        Map<String,Object> traceMap=new HashMap<>();
        AssignmentActivity.start(context);
    }

    public void setOnCurriculumFlagClickListener(OnCurriculumFlagClickListener curriculumFlagClickListener) {
        this.curriculumFlagClickListener = curriculumFlagClickListener;
    }

    public interface OnCurriculumFlagClickListener{

        void onCurriculumIngClick();

        void onCurriculumEndClick();

    }

    public TabLearnCurriculumFlagView getTabLearnCurriculumFlagView() {
        return curriculumFlagView;
    }

    public void updateCurriculumRemind(CurriculumRemindBean remindBean) {
        this.remindBean = remindBean;
        Context context=rootView.getContext();
        // No bean, or a bean with neither part, hides both reminder layouts. Passing this check
        // guarantees that getCountLesson is non-null whenever getFirstLessonInfo is null, which
        // makes the intValue call below safe.
        if(this.remindBean==null||(this.remindBean.getCountLesson()==null&&this.remindBean.getFirstLessonInfo()==null)){
            remindNormalLayout.setVisibility(View.GONE);
            remindSpecialLayout.setVisibility(View.GONE);
        }else {
            // The detailed first-lesson card wins over the weekly count whenever both are present.
            if(this.remindBean.getFirstLessonInfo()!=null){
                remindNormalLayout.setVisibility(View.GONE);
                remindSpecialLayout.setVisibility(View.VISIBLE);
                String date = this.remindBean.getFirstLessonInfo().getCourseDate();
                String time = this.remindBean.getFirstLessonInfo().getBeginTime();
                String subject = this.remindBean.getFirstLessonInfo().getSubjectName();
                String subjectNo = "第"+this.remindBean.getFirstLessonInfo().getCourseNum()+"次课";
                // Line one joins date, start time, subject and the lesson-number label with single
                // spaces. Line two joins organization and classroom with no separator, then adds
                // the teacher after a bar.
                remindSpecialLine1Tv.setText(date+" "+time+" "+subject+" "+subjectNo);
                String orgName=this.remindBean.getFirstLessonInfo().getOrganizationName();
                String location = this.remindBean.getFirstLessonInfo().getClassRoom();
                String teacherName =this.remindBean.getFirstLessonInfo().getTeacherName();
                remindSpecialLine2Tv.setText(orgName+location+" | "+teacherName);
            }else if(this.remindBean.getCountLesson().intValue()>0){
                remindNormalLayout.setVisibility(View.VISIBLE);
                remindSpecialLayout.setVisibility(View.GONE);
                remindNormalTipsTv.setText("本周有"+this.remindBean.getCountLesson()+"次课");
            }else {
                remindNormalLayout.setVisibility(View.GONE);
                remindSpecialLayout.setVisibility(View.GONE);
            }
        }
    }

    public void updateMission(FeedList feedList) {
        Context context=rootView.getContext();
        // Today's finished count picks which empty state shows when no tasks are listed; it stays
        // 0 when feedList is null.
        int finishMissionNum = 0;
        ArrayList<Dynamic> missionBeans = new ArrayList<>();
        if (feedList != null) {
            finishMissionNum = feedList.getTodayFinishCount();
        }
        if(feedList!=null&&feedList.getTaskList()!=null) {
            // Copies at most the cap: a list of 6 tasks yields the first 4 rows and shows the red
            // marker below, while exactly 4 tasks are copied whole and the marker stays hidden.
            int size = Math.min(feedList.getTaskList().size(), MISSION_MAX_SHOW_NUM);
            for (int i = 0; i < size; i++) {
                missionBeans.add(feedList.getTaskList().get(i));
            }
        }
        if(feedList!=null&&feedList.getTaskList()!=null&&feedList.getTaskList().size()> MISSION_MAX_SHOW_NUM){
            missionFlagAllRedIv.setVisibility(View.VISIBLE);
        }else{
            missionFlagAllRedIv.setVisibility(View.GONE);
        }
        // The first call builds the adapter and attaches it to missionLv. Later calls replace its
        // data and notify it, so the list keeps the same adapter instance.
        if(assignmentAdapter==null){
            assignmentAdapter=new AssignmentAdapterV2(0);
            assignmentAdapter.setData(missionBeans);
            missionLv.setAdapter(assignmentAdapter);
        }else {
            assignmentAdapter.setData(missionBeans);
            assignmentAdapter.notifyDataSetChanged();
        }
        // When rows exist, the list shows and the empty state hides. Otherwise the empty state
        // picks between the finished-today look (good icon and great text) and the nothing-today
        // look. Each look loads its own background and flag drawables through Glide with the
        // disk-none option.
        if(!SystemUtil.isEmpty(missionBeans)){
            missionEmptyLayout.setVisibility(View.GONE);
            missionLv.setVisibility(View.VISIBLE);
        }else {
            if (finishMissionNum > 0) {
                missionEmptyLayout.setVisibility(View.VISIBLE);
                missionLv.setVisibility(View.GONE);
                GlideLoader glideLoader = GlideLoader.get(context);
                glideLoader.displayImage(context, R.drawable.tab_learn_mission_empty_great_bg, missionEmptyBgIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                glideLoader.displayImage(context, R.drawable.tab_learn_mission_empty_great_flag, missionEmptyFlagIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                missionEmptyGoodIv.setVisibility(View.VISIBLE);
                missionEmptyGreatTv.setVisibility(View.VISIBLE);
                missionEmptyNothingTv.setVisibility(View.GONE);
            } else {
                missionEmptyLayout.setVisibility(View.VISIBLE);
                missionLv.setVisibility(View.GONE);
                GlideLoader glideLoader = GlideLoader.get(context);
                glideLoader.displayImage(context, R.drawable.tab_learn_mission_empty_nothing_bg, missionEmptyBgIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                glideLoader.displayImage(context, R.drawable.tab_learn_mission_empty_nothing_flag, missionEmptyFlagIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                missionEmptyGoodIv.setVisibility(View.GONE);
                missionEmptyGreatTv.setVisibility(View.GONE);
                missionEmptyNothingTv.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateCurriculum(MyCurriculumList myCurriculum, boolean flagIsEnd){
        // Transcript mode is reset to disabled on every call and re-enabled only in the detached
        // empty branch below, so an earlier always-scroll setting never carries into a later
        // update.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        Context context=rootView.getContext();
        // A null list hides the whole curriculum section, tabs included.
        if (myCurriculum == null) {
            curriculumFlagView.setVisibility(View.GONE);
            curriculumEmptyLayout.setVisibility(View.GONE);
        } else {
            curriculumFlagView.setVisibility(View.VISIBLE);
            curriculumFlagView.updateTab(flagIsEnd);
            List<?> curriculums;
            // flagIsEnd selects the ended tab and the closed list; false selects the ongoing tab
            // and the opening list.
            if(flagIsEnd){
                curriculums=myCurriculum.getClosed();
            }else {
                curriculums=myCurriculum.getOpening();
            }
            if (SystemUtil.isEmpty(curriculums)) {
                // Once attached, the tab view's bottom is measured inside rootView, so rootView's
                // top within the list is added. For example, tab bottom 400 and header top -100
                // after scrolling give cfBottom 300.
                if (rootView.getParent() != null) {
                    int lvHeight = listView.getHeight();
                    int cfBottom = curriculumFlagView.getBottom();
                    cfBottom += rootView.getTop();
                    KLog.d("TabLearnHeader", "lvHeight:" + lvHeight + "  cfBottom:" + cfBottom);
                    adjustEmptyMinHeight(lvHeight, cfBottom);
                }else {
                    int lvHeight = listView.getHeight();
                    int cfHeight = curriculumFlagView.getHeight();
                    KLog.d("TabLearnHeader", "lvHeight:" + lvHeight + "  cfHeight:" + cfHeight);
                    adjustEmptyMinHeight(lvHeight, cfHeight);
                    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                }
                curriculumEmptyLayout.setVisibility(View.VISIBLE);
                // The find-courses entry shows only on the ongoing tab; its click goes through
                // singleClickListener to the curriculum scheme screen.
                if(flagIsEnd){
                    curriculumEmptyTv.setText("暂未找到已结课课程");
                    curriculumEmptyFindLayout.setVisibility(View.GONE);
                }else{
                    curriculumEmptyTv.setText("暂未找到在读课程");
                    curriculumEmptyFindLayout.setVisibility(View.VISIBLE);
                }
            } else {
                curriculumEmptyLayout.setVisibility(View.GONE);
            }
        }
    }
}
