/*
 * Builds the change-class screens directly with Robolectric and sets TestBackend answers for each
 * request, wrapping JSON in the ok envelope and class objects from cls. awaitList sleeps for real
 * and idles the main looper until a list has rows, then lays it out so that view holders exist.
 * The tests check which classes each screen keeps, the order of the rows by their address text,
 * and the extras of the detail or confirm intent that a row starts. The last test reads the
 * pre-change plan from CourseViewModel instead of the views.
 */
package com.syvatro.live.control.me.changecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.gf.IChapterItem;
import com.synolor.common.network.bean.gf.MiniClassInfo;
import com.synolor.common.network.bean.gf.PreChangeClassListReqp;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.acyivity.ChangeClassConfirmActivity;
import com.syvatro.live.control.me.changecourse.acyivity.MiniClassDetailActivity;
import com.syvatro.live.control.me.changecourse.acyivity.MiniClassListActivity;
import com.syvatro.live.control.me.changecourse.acyivity.PreChangeClassListActivity;
import com.syvatro.live.control.me.changecourse.acyivity.SelectTurnInClassActivity;
import com.syvatro.live.control.me.changecourse.viewModel.CourseViewModel;
import com.syvatro.live.testing.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The change-class job: the student's classes, then the classes one can move into, then the confirm step. */
@RunWith(RobolectricTestRunner.class)
public class ChangeClassTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /**
     * Wraps data in the success envelope: code 200, an empty msg and the given data.
     */
    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"\",\"data\":" + data + "}";
    }

    /**
     * The id is used as class id, campus name and the tail of the contract id, so the address text
     * of a row shows the id; extra must be JSON members with no leading comma, for example
     * cls("open", "\"x\":1") gives
     * {"miniClassId":"open","blCampusName":"open","contractProductId":"cp-open","x":1}.
     */
    private static String cls(String id, String extra) {
        return "{\"miniClassId\":\"" + id + "\",\"blCampusName\":\"" + id + "\",\"contractProductId\":\"cp-" + id + "\"," + extra + "}";
    }

    /** Idles the main looper until the list holds rows, and lays the list out. */
    private static RecyclerView awaitList(Activity activity, int listId) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        // Stops as soon as the adapter has rows, or after 100 tries of about 50 ms each; if it is
        // still empty the list is returned anyway and the row checks fail.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Laying the list out at 1080 by 20000 binds holders for every row;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.mTvAddress)).getText().toString();
    }

    @Test
    public void myClassesKeepTheStudentsClassesNewestFirstAndFilterByTab() throws InterruptedException {
        // Four classes are served: one fully attended, one about to be dropped, one partly
        // attended and one not yet started whose start is far in the future. Only three are
        // expected to be shown, with the dropped class left out, in the order not started,
        // running, done, which is newest start first.
        TestBackend.answer("/new/api/classCourseChange/listStudentClass", 200, ok("["
                + cls("done", "\"studentStatus\":\"NORMAL\",\"attendanceCourseNumber\":10,\"totalCourseNumber\":10,\"startDate\":\"2024-01-01\"") + ","
                + cls("dropping", "\"studentStatus\":\"PREPARE_DROP\",\"startDate\":\"2026-05-01\"") + ","
                + cls("running", "\"studentStatus\":\"NORMAL\",\"attendanceCourseNumber\":3,\"totalCourseNumber\":10,\"startDate\":\"2025-03-01\"") + ","
                + cls("waiting", "\"studentStatus\":\"NORMAL\",\"status\":\"PENDDING_START\",\"totalCourseNumber\":10,\"startDate\":\"2099-09-01\"") + "]"));
        // Empty lists answer the course and teacher photo requests, so the screen's other calls
        // also succeed.
        TestBackend.answer("/new/api/classCourseChange/listStudentCourseByCpId", 200, ok("[]"));
        TestBackend.answer("/api/teach-app/teacher/getTeacherPhotos", 200, ok("[]"));

        MiniClassListActivity activity = Robolectric.buildActivity(MiniClassListActivity.class).setup().get();
        RecyclerView list = awaitList(activity, R.id.mRvMiniClass);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("waiting", name(list, 0));
        assertEquals("running", name(list, 1));
        assertEquals("done", name(list, 2));

        // The complete tab leaves only the fully attended class, and its detail link passes that
        // class as the MiniClassInfo extra.
        activity.findViewById(R.id.mTabTextComplete).performClick();
        list = awaitList(activity, R.id.mRvMiniClass);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvDetail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiniClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("done", ((MiniClassInfo) detail.getSerializableExtra("MiniClassInfo")).getMiniClassId());
    }

    @Test
    public void onlyClassesStillOpenCanBeChosenAndTheChoiceGoesToConfirm() throws InterruptedException {
        // One class has ended, one starts in the future with 28 of 30 places taken, and one has
        // reached its 10th of 10 courses; only the open class is expected to be selectable.
        TestBackend.answer("/api/teach-app/classCourseChange/getChangeClassList", 200, ok("["
                + cls("ended", "\"startDate\":\"2020-01-01\",\"endDate\":\"2020-06-01\",\"courseCount\":10") + ","
                + cls("open", "\"startDate\":\"2099-01-01\",\"endDate\":\"2099-06-01\",\"courseCount\":10,\"totalPeople\":30,\"inClassPeople\":28") + ","
                + cls("fullyTaught", "\"startDate\":\"2020-01-01\",\"endDate\":\"2099-06-01\",\"courseCount\":10,\"curCourseProgress\":10") + "]"));
        // The remaining count of 2 is served for the contract of the class being left, which is
        // why the turn count shows 2.
        TestBackend.answer("/api/teach-app/classCourseChangeRemaining/getClassCourseChangeRemaining", 200,
                ok("[{\"contractProductId\":\"cp-mine\",\"classChangeRemaining\":2}]"));

        // The class being left only needs its class id and contract id; the contract id links it
        // to the remaining count above.
        MiniClassInfo mine = new MiniClassInfo();
        mine.setMiniClassId("mine");
        mine.setContractProductId("cp-mine");
        // The first flag given to start comes back as the isFromDetail extra of the confirm
        // intent.
        SelectTurnInClassActivity.Companion.start(RuntimeEnvironment.getApplication(), mine, true, false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectTurnInClassActivity activity = Robolectric.buildActivity(SelectTurnInClassActivity.class, started).setup().get();

        RecyclerView list = awaitList(activity, R.id.mRvMiniClass);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("open", name(list, 0));
        assertEquals("2", ((TextView) activity.findViewById(R.id.mTvTurnCountValue)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvTurnIn).performClick();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertNotNull(confirm);
        assertEquals(ChangeClassConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen receives the chosen class as the class to move into and the starting
        // class as the class to move out of.
        assertEquals("open", ((MiniClassInfo) confirm.getSerializableExtra("turnInclassInfo")).getMiniClassId());
        assertEquals("mine", ((MiniClassInfo) confirm.getSerializableExtra("turnOutclassInfo")).getMiniClassId());
        assertEquals(true, confirm.getBooleanExtra("isFromDetail", false));
    }

    /**
     * Builds one lesson with its course id and number; extra follows the same no-leading-comma
     * rule as cls.
     */
    private static String lesson(String id, int num, String extra) {
        return "{\"miniClassCourseId\":\"" + id + "\",\"courseNum\":" + num + "," + extra + "}";
    }

    @Test
    public void thePreChangeListPlansOnlyLecturesWaitingOnBothSides() throws InterruptedException {
        // The old class has attended lesson 1 of 3 with lessons 2 and 3 waiting; the new class has
        // lessons 1 and 2 still new with future dates and lesson 3 new with a past date. Only
        // lesson 2 is waiting on both sides, so only it can be moved, pairing o2 with n2.
        TestBackend.answer("/new/api/classCourseChange/listPreChangeClass", 200, ok("[{\"id\":7,\"contractProductId\":\"cp-pre\","
                + "\"oldClassId\":\"old\",\"newClassId\":\"new\",\"isCanStartChange\":true,"
                + "\"oldMiniClass\":{\"miniClassId\":\"old\",\"attendanceCourseNumber\":1,\"totalCourseNumber\":3},"
                + "\"newMiniClass\":{\"miniClassId\":\"new\",\"totalCourseNumber\":3},"
                + "\"oldMiniClassCourse\":[" + lesson("o1", 1, "\"courseStudentStatus\":\"ATTENDED\"") + ","
                + lesson("o2", 2, "\"courseStudentStatus\":\"WAIT_FOR_CLASS\"") + ","
                + lesson("o3", 3, "\"courseStudentStatus\":\"WAIT_FOR_CLASS\"") + "],"
                + "\"newMiniClassCourse\":[" + lesson("n1", 1, "\"courseStatus\":\"NEW\",\"courseDate\":\"2099-01-01\",\"courseTime\":\"10:00\"") + ","
                + lesson("n2", 2, "\"courseStatus\":\"NEW\",\"courseDate\":\"2099-01-08\",\"courseTime\":\"10:00\"") + ","
                + lesson("n3", 3, "\"courseStatus\":\"NEW\",\"courseDate\":\"2020-01-01\",\"courseTime\":\"10:00\"") + "]}]"));

        PreChangeClassListActivity activity = Robolectric.buildActivity(PreChangeClassListActivity.class).setup().get();
        // A ViewModelProvider over the activity gives the instance stored for that activity, so
        // this reads the same live data if the screen obtains its model from itself.
        CourseViewModel model = new ViewModelProvider(activity).get(CourseViewModel.class);
        // Polls up to 100 times for the pre-change list to arrive, in the same way as awaitList.
        for (int i = 0; i < 100 && model.getPreChangeClassListLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The live data holds a pair whose first element is the list of pre-change records; the
        // test reads the first record.
        PreChangeClassListReqp pre = model.getPreChangeClassListLiveData().getValue().getFirst().get(0);
        // With 1 of 3 lessons attended, the old class is expected to be marked STARTED.
        assertEquals("STARTED", pre.getOldMiniClass().getStatus());
        List<IChapterItem> plan = pre.getCouresPlanList();
        assertEquals(3, plan.size());
        assertEquals(false, plan.get(0).isCanTurnCourse());
        assertEquals(true, plan.get(1).isCanTurnCourse());
        assertEquals("o2", plan.get(1).getOldCourseId());
        assertEquals("n2", plan.get(1).getNewCourseId());
        assertEquals(false, plan.get(2).isCanTurnCourse());
    }
}
