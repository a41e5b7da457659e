/*
 * Checks the assignment list adapter's row binding without any activity. Tasks are parsed from
 * JSON with Gson into the same Dynamic type the network layer uses, handed to the adapter with
 * replaceItems, and each row is inflated fresh through getView against a bare FrameLayout. The
 * date header should show only on the first row of a day, so the tests put tasks of the same day
 * next to each other and check that only the first carries one, then vary source, reward and
 * submitted state to check which views are shown.
 */
package com.syvatro.live.control.assignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synolor.common.network.bean.response.dynamic.Dynamic;
import com.syvatro.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** The assignment list shows each task under a date header, with its lesson, reward and whether it is done. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentAdapterTest {

    private final AssignmentAdapter adapter = new AssignmentAdapter();
    /**
     * Only gives getView a parent to inflate against; rows are never added to it.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    /** Seconds since 1970 of a local time in 2020, far from today, so the header is a plain date. */
    private static long seconds(int month, int day, int hour) {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time's fields, milliseconds included, so the result depends
        // only on the given day and hour in the default time zone.
        cal.clear();
        // month is 1-based here and turned into Calendar's 0-based month; seconds(3, 5, 15) is the
        // fifth day of the third month at 15:00 in the fixed year.
        cal.set(2020, month - 1, day, hour, 0, 0);
        // Divided by 1000 to give seconds, the unit createdAt is written in below.
        return cal.getTimeInMillis() / 1000;
    }

    /** A task as the backend sends it. */
    private static Dynamic task(long createdAt, String typeId, String typeName, String from, String curriculumType,
                                int lessonNo, String book, String text, int rewardPoint, boolean submitted) {
        // Values are joined in without escaping, so text, book and names must hold no quotes or
        // backslashes; book goes into the curriculum's name, and the id is d plus createdAt, so
        // two tasks at the same second share an id.
        String json = "{\"id\":\"d" + createdAt + "\",\"createdAt\":" + createdAt
                + ",\"type\":{\"id\":\"" + typeId + "\",\"name\":\"" + typeName + "\"}"
                + ",\"content\":{\"text\":\"" + text + "\",\"curriculum\":{\"from\":\"" + from
                + "\",\"type\":\"" + curriculumType + "\",\"lessonNo\":" + lessonNo + ",\"name\":\"" + book + "\"}}"
                + ",\"rewardPoint\":" + rewardPoint + ",\"hasSubmitted\":" + submitted + "}";
        // Gson maps the keys by Dynamic's field names, so the keys above must match that class.
        return new Gson().fromJson(json, Dynamic.class);
    }

    private View row(int position) {
        // convertView is null, so every call inflates a new row and no recycled row carries state
        // from another position.
        return adapter.getView(position, null, parent);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheirLessonRewardAndStateUnderOneHeaderPerDay() {
        // Arrays.asList is fixed-size; the copy hands replaceItems an ArrayList. The first two
        // tasks share a day and the third is a day earlier.
        adapter.replaceItems(new ArrayList<>(Arrays.asList(
                task(seconds(3, 5, 15), "NoticeKHZY", "课后作业", "zhibo", "live", 3, "分数的加减", "", 5, false),
                task(seconds(3, 5, 10), "NoticeKQYX", "课前预习", "zhibo", "live", 4, "", "", 0, true),
                task(seconds(3, 4, 12), "NoticeKHZY", "课后作业", "zhibo", "live", 2, "分数的加减", "", 0, false))));

        View first = row(0);
        // The header is a plain date because the tasks are dated far from today.
        assertEquals("2020年3月5日", text(first, R.id.mDateTextView));
        assertEquals(View.VISIBLE, first.findViewById(R.id.mDateTextView).getVisibility());
        assertEquals("第3次课", text(first, R.id.mLesson));
        assertEquals("课后作业", text(first, R.id.mName));
        assertEquals("分数的加减", text(first, R.id.mBookText));
        // A reward of 5 on an open task: the reward group shows the count and the go button is
        // shown, with the finished mark hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.mXPointGroup).getVisibility());
        assertEquals("灵晶+5", text(first, R.id.mXPointText));
        assertEquals(View.VISIBLE, first.findViewById(R.id.mGoToButton).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.mFinishButtonContainer).getVisibility());

        // same day as the row above: no second header; done, no reward, no book
        View second = row(1);
        assertEquals(View.GONE, second.findViewById(R.id.mDateTextView).getVisibility());
        assertEquals("第4次课", text(second, R.id.mLesson));
        assertEquals(View.GONE, second.findViewById(R.id.mXPointGroup).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.mBookText).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.mGoToButton).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.mFinishButtonContainer).getVisibility());
        // The finished container is read as an ImageView, and a drawable must be set on it, not
        // only the view made visible.
        assertNotNull(((ImageView) second.findViewById(R.id.mFinishButtonContainer)).getDrawable());

        // a new day starts a new header
        View third = row(2);
        assertEquals(View.VISIBLE, third.findViewById(R.id.mDateTextView).getVisibility());
        assertEquals("2020年3月4日", text(third, R.id.mDateTextView));
    }

    @Test
    public void theXhOneOnOneWrongQuestionNoticeShowsItsTextInsteadOfTheLessonNumber() {
        // Both tasks share the type NoticeOOOCTFX and curriculum type xhOneOnOne and differ only
        // in from and text, so the source alone decides whether the text replaces the lesson
        // number.
        adapter.replaceItems(new ArrayList<>(Arrays.asList(
                task(seconds(3, 5, 15), "NoticeOOOCTFX", "错题复习", "xh", "xhOneOnOne", 6, "", "一对一错题复习", 0, false),
                task(seconds(3, 5, 10), "NoticeOOOCTFX", "错题复习", "zhibo", "xhOneOnOne", 6, "", "直播错题复习", 0, false))));

        assertEquals("一对一错题复习", text(row(0), R.id.mLesson));
        // the same notice from another source keeps the lesson number
        assertEquals("第6次课", text(row(1), R.id.mLesson));
    }
}
