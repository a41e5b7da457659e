/*
 * Drives the assignment screen end to end under Robolectric against the test backend.
 * myAssignments signs in, starts the screen as its caller does and waits for a known task title;
 * shown lays the window out on a tall fixed-size surface so every row is bound before its texts
 * are read, and row maps a list position to its child view. The tests read the whole list, filter
 * it by subject through a popup, replace the feed answer with an empty one, and click each row in
 * turn to check which screen and extra it starts. start is called again before each test and the
 * session is cleared after it.
 */
package com.syvatro.live.control.assignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttCommitActivity;
import com.syvatro.live.control.curriculum.detail.ten.part.TenKQYXPartActivity;
import com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherNewPartActivity;
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity;
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity;
import com.syvatro.live.control.timu.tiku.result.grid.OoCtfxTimuAnswerResultActivity;
import com.syvatro.live.control.wrongquestionreview.view.WQRActivity;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** My assignments (AssignmentActivity, as the learn tab's "我的任务" starts it) against the stand-in's feed. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Each test starts from the data files: reading or dismissing a message is kept by the stand-in. */
    @Before
    public void resetBackend() {
        TestBackend.start();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    private static List<String> shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out exactly 1080 by 20000 pixels, so the ListView creates a view for
        // every task rather than only those a phone screen holds; rows without views would have no
        // texts to read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 20000);
        return AppTesting.shownTexts(activity);
    }

    private static AssignmentActivity myAssignments() {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        AssignmentActivity.start(app);
        AssignmentActivity activity = Robolectric.buildActivity(AssignmentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // One known task title appears only once the feed has answered and its rows are laid out.
        AppTesting.waitUntil("the assignment rows", () -> shown(activity).contains("课堂复习"));
        return activity;
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.mListView);
        int first = list.getFirstVisiblePosition();
        // ListView children are indexed from the first visible position and header views count as
        // positions, so task p is child headerCount + p - first; with one header and first visible
        // 0, task 2 is child 3.
        return list.getChildAt(list.getHeaderViewsCount() + position - first);
    }

    @Test
    public void myAssignmentsListEveryTaskAndTheSubjectFilterKeepsOneSubject() {
        AssignmentActivity activity = myAssignments();
        List<String> texts = shown(activity);
        // shownTexts returns a list with repeats, so counting the go-button text counts each open
        // task once.
        assertTrue(texts.containsAll(Arrays.asList("学习任务", "科目", "课堂复习", "三年级英语十人班", "第3次课", "灵晶+5",
                "错题复习", "一对一错题复习", "单词大作战")));
        // eight tasks: five to do, three handed in
        assertEquals(5, Collections.frequency(texts, "去完成"));

        activity.findViewById(R.id.mSubjectClickView).performClick();
        // the next frame starts the popup's fade-in, which shows it
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // Drawing into a throwaway bitmap is what produces that frame here; idling then runs the
        // animation's posted steps.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView subjects = activity.findViewById(R.id.mPopupRV);
        // Called for its layout pass, so the popup's RecyclerView has item views before getChildAt
        // is used.
        shown(activity);
        assertEquals(3, subjects.getAdapter().getItemCount());
        // The third child, index 2, is checked by its label before it is clicked, so a reordered
        // popup fails here rather than filtering by the wrong subject.
        View math = subjects.getChildAt(2);
        assertEquals("数学", ((TextView) math.findViewById(R.id.mSubjectText)).getText().toString());
        math.findViewById(R.id.mContainer).performClick();
        // The filter counts as applied once a task from another subject drops out of the list.
        AppTesting.waitUntil("the math tasks", () -> !shown(activity).contains("课堂复习"));
        texts = shown(activity);
        assertEquals("数学", ((TextView) activity.findViewById(R.id.mSelectorText)).getText().toString());
        // Two rows with that review title remain after filtering, and the word task is gone.
        assertEquals(2, Collections.frequency(texts, "错题复习"));
        assertFalse(texts.contains("单词大作战"));
    }

    /** A student with no tasks sees the empty state, not a blank list. */
    @Test
    public void noTasksShowTheEmptyState() {
        // Set before signing in, so the screen's first load already gets an empty task list.
        TestBackend.answer("/app-feed-service/feed/feedList", 200, "{\"showAll\":false,\"taskList\":[],\"todayFinishCount\":0}");
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        AssignmentActivity.start(app);
        AssignmentActivity activity = Robolectric.buildActivity(AssignmentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        AppTesting.waitUntil("the empty state", () -> shown(activity).contains("暂无学习任务"));
        // The list view itself is hidden, not just left without rows.
        assertEquals(View.GONE, activity.findViewById(R.id.mListView).getVisibility());
    }

    /** Each task type opens its own screen with the task's assignment, course and lesson. */
    @Test
    public void aTaskRowOpensTheScreenOfItsType() {
        AssignmentActivity activity = myAssignments();
        // One entry per list position in feed order: target activity, extra key, expected value; a
        // null class marks a row whose type opens nothing.
        Object[][] expected = {
                {TenKttCommitActivity.class, "assignmentId", "4010301"},
                {TenKQYXPartActivity.class, "lessonId", "40103"},
                {WQRActivity.class, "assignmentId", "1010201"},
                {TwoTeacherNewPartActivity.class, "curriculumId", "201"},
                {TenWordActivity.class, "assignmentId", "4010201"},
                {null, null, null},
                {TwoTeacherZSGGTopicResultActivity.class, "lessonId", "20101"},
                {OoCtfxTimuAnswerResultActivity.class, "assignmentId", "1010101"},
        };
        for (int i = 0; i < expected.length; i++) {
            row(activity, i).findViewById(R.id.mItemContainer).performClick();
            // Each click's intent is popped from the shadow, so an iteration sees only its own
            // row's start, and a row that starts nothing yields null.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (expected[i][0] == null) {
                // the after-class practice is a type this list does not open
                assertNull(next);
                // The refusal is checked in the latest toast's texts.
                assertTrue(AppTesting.shownTexts(ShadowToast.getLatestToast().getView())
                        .contains(activity.getString(R.string.toast_not_support_type)));
                continue;
            }
            assertEquals("row " + i, ((Class<?>) expected[i][0]).getName(), next.getComponent().getClassName());
            // String.valueOf lets one comparison cover extras of any type; a missing key gives the
            // text null and fails.
            assertEquals("row " + i, expected[i][2], String.valueOf(next.getExtras().get((String) expected[i][1])));
        }
    }
}
