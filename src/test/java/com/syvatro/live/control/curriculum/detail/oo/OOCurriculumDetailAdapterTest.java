/*
 * Tests OOCurriculumDetailAdapter alone, with no activity: each test builds one lesson, hands the
 * adapter a one-item list and binds row 0 into a bare FrameLayout, then reads the row's views. It
 * covers the time and teacher text, the closed and opened states of the task grid and its arrow,
 * the open state kept on the lesson so that a rebound row keeps it, and the layout of a lesson
 * with no title and no tasks.
 */
package com.syvatro.live.control.curriculum.detail.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent.CourseTaskType;
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent.NextCourse;
import com.syvatro.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The one-on-one course screen lists the finished lessons, each with a grid of its tasks that a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class OOCurriculumDetailAdapterTest {

    private Context context;
    private OOCurriculumDetailAdapter adapter;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // A fresh adapter and parent for each test, so no bound state carries between tests.
        context = RuntimeEnvironment.getApplication();
        adapter = new OOCurriculumDetailAdapter(context);
        parent = new FrameLayout(context);
    }

    /**
     * Every lesson shares the same course fields; only its title and tasks differ, and its stored
     * grid height of 300 is the height the open grid takes.
     */
    private static NextCourse lesson(String title, CourseTaskType... tasks) {
        NextCourse lesson = new NextCourse();
        lesson.setCourseId("c1");
        lesson.setCourseDate("2024-03-05");
        lesson.setDayOfWeek("周二");
        lesson.setCourseStartAt("18:00");
        lesson.setCourseEndAt("19:30");
        lesson.setTeacher("王老师");
        lesson.setCourseTitle(title);
        lesson.getMoreArrayList().addAll(Arrays.asList(tasks));
        lesson.setMoreRecyclerViewHeight(300);
        return lesson;
    }

    private View bind(NextCourse lesson, View convertView) {
        // A null convertView inflates a new row; passing an earlier row back reuses it, as a
        // recycling list does.
        adapter.setLessonList(new ArrayList<>(Arrays.asList(lesson)));
        return adapter.getView(0, convertView, parent);
    }

    @Test
    public void aLessonRowShowsItsTimeTeacherAndTitleWithItsTaskGridClosed() {
        View row = bind(lesson("分数的加减", CourseTaskType.CUSTOM_TYPE_XSJA, CourseTaskType.CUSTOM_TYPE_CTFX), null);

        // The time line joins date, weekday and start-end; the teacher line below joins teacher
        // and title with " | ".
        assertEquals("2024-03-05 周二 18:00-19:30", ((TextView) row.findViewById(R.id.mCourseTimeTv)).getText().toString());
        assertEquals("王老师 | 分数的加减", ((TextView) row.findViewById(R.id.mTeacherNameTv)).getText().toString());
        View arrow = row.findViewById(R.id.mShowMoreIv);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        // A 90° arrow marks a closed grid; the open grid turns it to -90°.
        assertEquals(90f, arrow.getRotation(), 0.01f);
        View grid = row.findViewById(R.id.moreRVLayout);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The closed grid stays VISIBLE with zero height, so opening it is a change of height
        // rather than of visibility.
        assertEquals(0, grid.getLayoutParams().height);
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.moreRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void tappingTheArrowOpensTheGridToItsStoredHeightAndTheLessonKeepsThatState() {
        NextCourse lesson = lesson("分数的加减", CourseTaskType.CUSTOM_TYPE_KTFK);
        View row = bind(lesson, null);

        row.findViewById(R.id.mShowMoreLayout).performClick();
        // Half a second of looper time lets the opening animation reach its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(lesson.isShowMore());
        assertEquals(300, row.findViewById(R.id.moreRVLayout).getLayoutParams().height);
        assertEquals(-90f, row.findViewById(R.id.mShowMoreIv).getRotation(), 0.01f);
        // a recycled row bound again shows the lesson still open
        View rebound = bind(lesson, row);
        assertEquals(300, rebound.findViewById(R.id.moreRVLayout).getLayoutParams().height);
    }

    @Test
    public void aLessonWithoutTasksOrTitleShowsOnlyTheTeacherAndNoGrid() {
        View row = bind(lesson(""), null);

        // With an empty title the " | " separator is left out as well.
        assertEquals("王老师", ((TextView) row.findViewById(R.id.mTeacherNameTv)).getText().toString());
        // The arrow is INVISIBLE and keeps its space, while the grid is GONE and takes none.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.mShowMoreIv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.moreRVLayout).getVisibility());
    }
}
