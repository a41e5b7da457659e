/*
 * Tests of TenCurriculumDetailLessonAdapter that parse lessons from JSON literals with Gson, bind
 * them through the adapter's getView and inspect each returned row. Each test gets a fresh adapter
 * and parent, so data set in one test does not carry over into another. The lesson kinds covered
 * are the one to study with its task grid, a locked lesson, a finished lesson with no tasks, and
 * stage-report rows in their read and unread states. No backend or login is involved.
 */
package com.syvatro.live.control.curriculum.ten.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData;
import com.syvatro.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The ten-course detail screen lists its lessons: locked ones, ones with task progress, and stage reports. */
@RunWith(RobolectricTestRunner.class)
public class TenCurriculumDetailLessonAdapterTest {

    /**
     * One Gson instance parses both the lesson literals and the work-detail literals.
     */
    private final Gson gson = new Gson();
    private Context context;
    private TenCurriculumDetailLessonAdapter adapter;
    private FrameLayout parent;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A new adapter for every test, so the list set by one test never reaches the next.
        adapter = new TenCurriculumDetailLessonAdapter(context);
        // A plain FrameLayout serves as the parent passed to getView; it is never attached to a
        // window.
        parent = new FrameLayout(context);
    }

    private TenCurriculumDetailLessonData lesson(String json) {
        return gson.fromJson(json, TenCurriculumDetailLessonData.class);
    }

    /**
     * Passes null as convertView for every position, so each row is newly created rather than
     * recycled, and returns the rows in list order.
     */
    private View[] bind(TenCurriculumDetailLessonData... lessons) {
        // The lessons are copied into a new ArrayList, so the adapter gets a growable list instead
        // of the fixed-size view that Arrays.asList returns.
        adapter.setLessonListData(new ArrayList<>(Arrays.asList(lessons)));
        View[] rows = new View[lessons.length];
        for (int i = 0; i < lessons.length; i++) {
            rows[i] = adapter.getView(i, null, parent);
        }
        return rows;
    }

    private static String text(View row, int id) {
        // The cast requires the id to name a TextView in the row; an id missing from the row gives
        // null and fails here.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theLessonToStudyShowsItsTaskProgressWithTheTaskGridClosed() {
        // latestCourse marks this as the lesson to study, with 3 of its 4 tasks finished.
        TenCurriculumDetailLessonData lesson = lesson("{\"courseNumStr\":\"第3讲\",\"courseTitle\":\"圆的面积\","
                + "\"latestCourse\":true,\"taskNum\":4,\"finishedTaskNum\":3}");
        // The two work details added here fill the task grid; the assertion at the end expects
        // exactly these two items.
        lesson.getMoreArrayList().add(gson.fromJson("{\"workType\":2,\"status\":2}",
                TenCurriculumDetailLessonData.WorkDetail.class));
        lesson.getMoreArrayList().add(gson.fromJson("{\"workType\":3,\"status\":1}",
                TenCurriculumDetailLessonData.WorkDetail.class));
        // The stored height is 200, yet the grid layout must measure 0, because a closed grid
        // keeps no height whatever the stored value.
        lesson.setMoreRecyclerViewHeight(200);

        View row = bind(lesson)[0];

        assertEquals(View.VISIBLE, row.findViewById(R.id.mSelectIcon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mLockClassTv).getVisibility());
        assertTrue(text(row, R.id.mLessonNameTv).contains("第3讲"));
        assertTrue(text(row, R.id.mLessonNameTv).contains("圆的面积"));
        ProgressBar progress = row.findViewById(R.id.mStudyProgressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The bar's maximum and progress come from taskNum 4 and finishedTaskNum 3.
        assertEquals(4, progress.getMax());
        assertEquals(3, progress.getProgress());
        // The summary must equal the resource string exactly as getString returns it with no
        // arguments, even though only 3 of 4 tasks are done.
        assertEquals(context.getString(R.string.ten_curriculum_lesson_study_progress_complete),
                text(row, R.id.mStudyProgressSummaryTv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.mShowMoreLayout).getVisibility());
        assertEquals(0, row.findViewById(R.id.moreRVLayout).getLayoutParams().height);
        // An arrow rotated by 90 degrees goes with the closed grid.
        assertEquals(90f, row.findViewById(R.id.mShowMoreIv).getRotation(), 0.01f);
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.moreRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aLessonNotYetReachedIsLockedAndAFinishedOneWithoutTasksSaysSo() {
        // The first lesson carries no flags and a null title, so it is locked; the second is
        // finished and has zero tasks.
        View[] rows = bind(
                lesson("{\"courseNumStr\":\"第4讲\",\"courseTitle\":null}"),
                lesson("{\"courseNumStr\":\"第1讲\",\"courseTitle\":\"开学\",\"finished\":true,\"taskNum\":0}"));

        View locked = rows[0];
        assertEquals(View.VISIBLE, locked.findViewById(R.id.mLockClassTv).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.mStudyProgressLayout).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.mSelectIcon).getVisibility());
        assertTrue(text(locked, R.id.mLessonNameTv).contains("第4讲"));
        // A null title must not appear as the word "null" after the lesson number.
        assertFalse(text(locked, R.id.mLessonNameTv).contains("null"));

        View finished = rows[1];
        assertEquals(View.GONE, finished.findViewById(R.id.mLockClassTv).getVisibility());
        assertEquals(View.VISIBLE, finished.findViewById(R.id.mStudyProgressLayout).getVisibility());
        // With zero tasks the bar and the expand section are hidden, but the progress layout stays
        // visible to carry the no-task summary.
        assertEquals(View.GONE, finished.findViewById(R.id.mStudyProgressBar).getVisibility());
        assertEquals(View.GONE, finished.findViewById(R.id.mShowMoreLayout).getVisibility());
        assertEquals(context.getString(R.string.ten_curriculum_lesson_study_progress_no_task),
                text(finished, R.id.mStudyProgressSummaryTv));
    }

    @Test
    public void aStageReportRowShowsItsNameDateAndTheWatchedLabelOnlyOnceRead() {
        // Rows with stageReport true bind the report's name, date and read state; the two rows
        // differ only in readStatus, 1 against 0.
        View[] rows = bind(
                lesson("{\"stageReport\":true,\"stageReportDetail\":{\"reportName\":\"期中阶段报告\","
                        + "\"createDate\":\"2024-04-01\",\"readStatus\":1}}"),
                lesson("{\"stageReport\":true,\"stageReportDetail\":{\"reportName\":\"期末阶段报告\","
                        + "\"createDate\":\"2024-06-30\",\"readStatus\":0}}"));

        assertEquals("期中阶段报告", text(rows[0], R.id.mTitleTv));
        assertTrue(text(rows[0], R.id.mSendTime).contains("2024-04-01"));
        // The watched label shows for readStatus 1 and is gone for readStatus 0.
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.mWatchStatusTv).getVisibility());
        assertEquals(View.GONE, rows[1].findViewById(R.id.mWatchStatusTv).getVisibility());
    }
}
