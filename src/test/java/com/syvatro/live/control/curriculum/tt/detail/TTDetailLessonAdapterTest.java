/*
 * Binds TTDetailLessonAdapter rows straight into view holders, with no activity, to check each
 * row's title, status text and point visibility. Each test fills the more list of a fresh
 * TTCurriculumDetailLessonData, and card builds a new adapter over it, creates a holder under a
 * RecyclerView parent and binds the requested position. Task rows come from WorkDetail entries
 * built by work, and report rows from ReportDetail entries.
 */
package com.syvatro.live.control.curriculum.tt.detail;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData;
import com.syvatro.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A two-teacher lesson's dialog shows one card per task and per class report, with its done state. */
@RunWith(RobolectricTestRunner.class)
public class TTDetailLessonAdapterTest {

    /**
     * Application context, used both to inflate rows and to resolve the expected strings.
     */
    private Context context;
    /**
     * Rebuilt before every test, so rows added by one test never carry over into the next.
     */
    private TTCurriculumDetailLessonData lessonData;
    private RecyclerView parent;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        lessonData = new TTCurriculumDetailLessonData();
        parent = new RecyclerView(context);
        // Gives onCreateViewHolder a parent with a layout manager to inflate row layouts against.
        parent.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Sets only the type, status and point count; the expected row text depends on these three
     * values.
     */
    private static TTCurriculumDetailLessonData.WorkDetail work(int workType, int status, int pointNum) {
        TTCurriculumDetailLessonData.WorkDetail work = new TTCurriculumDetailLessonData.WorkDetail();
        work.setWorkType(workType);
        work.setStatus(status);
        work.setPointNum(pointNum);
        return work;
    }

    private View card(int position) {
        // A new adapter on each call reads lessonData as it is at that moment, so rows added
        // before the call are included.
        TTDetailLessonAdapter adapter = new TTDetailLessonAdapter(context, lessonData);
        // View type 0 is passed for every row; report and task rows share this holder here.
        TTDetailLessonAdapter.LessonViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View card, int id) {
        // The view found under the id must be a TextView, otherwise the cast throws.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void anUndoneClassTaskShowsNotFinishedAndThePointsItEarns() {
        // Work type 3 with the undone status and 3 points should show the study task name, the
        // not-finished text, a 3-point label and the not-finished point icon.
        lessonData.getMoreArrayList().add(work(3, TTCurriculumDetailLessonData.STATUS_WORK_DETAIL_UNDO, 3));

        View card = card(0);

        // One entry in the more list gives one row.
        assertEquals(1, new TTDetailLessonAdapter(context, lessonData).getItemCount());
        assertEquals(context.getString(R.string.live_lesson_dialog_task_study), text(card, R.id.mDetailName));
        assertEquals(context.getString(R.string.live_task_no_finish), text(card, R.id.mFinishStatusTv));
        assertEquals(View.VISIBLE, card.findViewById(R.id.mXPointNumTv).getVisibility());
        assertEquals(context.getString(R.string.live_task_x_point, 3), text(card, R.id.mXPointNumTv));
        assertEquals(View.VISIBLE, card.findViewById(R.id.mNoFinishXPointIcon).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.mFinishXPointIcon).getVisibility());
    }

    @Test
    public void aTaskWaitingToBeWatchedCountsAsFinishedAndHidesItsPoints() {
        // The wait-to-watch status counts as finished, so the finished icon shows and the point
        // label is hidden even though the task carries 3 points.
        lessonData.getMoreArrayList().add(work(3, TTCurriculumDetailLessonData.STATUS_WORK_DETAIL_WAIT_WATCH, 3));

        View card = card(0);

        assertEquals(context.getString(R.string.live_task_finish), text(card, R.id.mFinishStatusTv));
        assertEquals(View.VISIBLE, card.findViewById(R.id.mFinishXPointIcon).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.mXPointNumTv).getVisibility());
    }

    @Test
    public void aClassReportIsFinishedOnlyOnceRead() {
        // The unread report keeps its default work status; only the second report is set to read.
        TTCurriculumDetailLessonData.ReportDetail unread = new TTCurriculumDetailLessonData.ReportDetail();
        TTCurriculumDetailLessonData.ReportDetail read = new TTCurriculumDetailLessonData.ReportDetail();
        read.setWorkStatus(TTCurriculumDetailLessonData.STATUS_STUDY_REPORT_READED);
        lessonData.getMoreArrayList().add(unread);
        lessonData.getMoreArrayList().add(read);

        // Rows follow the order of addition, so position 0 is the unread report and position 1 is
        // the read one.
        View unreadCard = card(0);
        assertEquals(context.getString(R.string.live_lesson_dialog_task_lesson_daily_report), text(unreadCard, R.id.mDetailName));
        assertEquals(context.getString(R.string.live_task_no_look), text(unreadCard, R.id.mFinishStatusTv));
        // An unread report shows the not-looked text and hides the finished icon.
        assertEquals(View.GONE, unreadCard.findViewById(R.id.mFinishXPointIcon).getVisibility());

        View readCard = card(1);
        assertEquals(context.getString(R.string.live_task_finish), text(readCard, R.id.mFinishStatusTv));
        assertEquals(View.VISIBLE, readCard.findViewById(R.id.mFinishXPointIcon).getVisibility());
    }
}
