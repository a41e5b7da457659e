package com.syvatro.live.control.wrongquestionreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syvatro.live.MainActivity;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.curriculum.detail.oo.OOCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.detail.oo.OOCurriculumJobsTest;
import com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest;
import com.syvatro.live.control.demand.NormalVideoActivity;
import com.syvatro.live.control.timu.TimuJobsTest;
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
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

/**
 * Going over a homework's wrong questions (WQRActivity), as the learn tab's 错题复习 task opens it
 * (with the course's subject), against the backend stand-in: the question is answered again and
 * checked against its right answer, its explanation video opens, and once the last one is checked
 * 完 成 shows the review's result; the one-on-one page then shows its lesson's review handed in.
 */
@RunWith(RobolectricTestRunner.class)
public class WqrJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void logIn() {
        TestBackend.start();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    private static Fragment currentPage(WQRActivity wqr) {
        ViewPager pager = wqr.findViewById(R.id.wqr_view_pager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static BaseWebView pageWebView(WQRActivity wqr) {
        ViewPager pager = wqr.findViewById(R.id.wqr_view_pager);
        if (pager.getAdapter() == null || currentPage(wqr).getView() == null) {
            return null;
        }
        return find(currentPage(wqr).getView());
    }

    private static BaseWebView find(View view) {
        return TimuJobsTest.find(view, BaseWebView.class);
    }

    private static ShadowWebView web(BaseWebView page) {
        return TimuJobsTest.web(page);
    }

    private static String html(BaseWebView page) {
        ShadowWebView.LoadDataWithBaseURL data = web(page).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /** A finger's tap, then the screen's own delays (a page turn, a fade) run out. */
    private static void touch(View view) {
        AppTesting.touch(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The 去学习 of the learn tab's 一对一错题复习 task, as the screen holds it now. */
    private static View reviewTaskButton(MainActivity main) {
        View task = TenCurriculumJobsTest.withText(main.getWindow().getDecorView(), "一对一错题复习");
        while (TenCurriculumJobsTest.withText(task, "去学习") == null) {
            task = (View) task.getParent();
        }
        return TenCurriculumJobsTest.withText(task, "去学习");
    }

    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    /** A pick on the question page: its script hands the option to the app's bridge. */
    private static void pick(WQRActivity wqr, int option) throws InterruptedException {
        ((BaseWebView.JsCallback) web(pageWebView(wqr)).getJavascriptInterface("Callback"))
                .clickOption("{\"options\":[" + option + "]}");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(400);
    }

    @Test
    public void aHomeworkWrongQuestionIsAnsweredAgainCheckedAndItsExplanationVideoOpensAndTheFinishedReviewShowsItsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        touch(main.findViewById(R.id.tab_learn));
        AppTesting.waitUntil("the review task", () -> TenCurriculumJobsTest.texts(main).contains("一对一错题复习"));
        // on the screen at its own size, a finger drags the tab's list until the button stands wholly in it
        // (the teacher's card, once its message has come, takes the foot of the screen under the list);
        // the button is read again after each move, as the feed's rows are bound anew when it reloads
        ListView list = main.findViewById(R.id.live_list_layout_list);
        main.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        View go = reviewTaskButton(main);
        while (bottom(go) > bottom(list) && list.canScrollList(1)) {
            list.scrollListBy(Math.min(bottom(go) - bottom(list), list.getHeight() / 2));
            shadowOf(Looper.getMainLooper()).idle();
            go = reviewTaskButton(main);
        }
        touch(go);
        WQRActivity wqr = Robolectric.buildActivity(WQRActivity.class, AppTesting.nextStarted(main)).setup().get();
        AppTesting.waitUntil("the first question", () -> pageWebView(wqr) != null && html(pageWebView(wqr)).contains("1 时 = (  ) 分"));
        assertTrue(AppTesting.shownTexts(wqr).toString(), AppTesting.shownTexts(wqr).contains("1/2"));

        TextView answer = wqr.findViewById(R.id.answer_btn);
        touch(answer);
        assertTrue(AppTesting.shownTexts(ShadowToast.getLatestToast().getView()).contains("选择后才能对答案"));

        pick(wqr, 1);
        touch(answer);
        AppTesting.waitUntil("the checked answer", () -> answer.getText().toString().equals("下一题"));
        ImageView result = currentPage(wqr).getView().findViewById(R.id.resultIcon);
        assertEquals(R.drawable.word_right, shadowOf(result.getDrawable()).getCreatedFromResId());

        touch(currentPage(wqr).getView().findViewById(R.id.tv_timu_video_label));
        Intent video = AppTesting.nextStarted(wqr);
        NormalVideoActivity player = Robolectric.buildActivity(NormalVideoActivity.class, video).setup().get();
        assertEquals("时与分的换算", ((TextView) player.findViewById(R.id.video_title_text)).getText().toString());

        // the last question, then 完 成: the review's result
        touch(answer);
        AppTesting.waitUntil("the second question", () -> AppTesting.shownTexts(wqr).contains("2/2") && pageWebView(wqr) != null
                && html(pageWebView(wqr)).contains("356 + 248"));
        pick(wqr, 1);
        touch(answer);
        AppTesting.waitUntil("the last checked answer", () -> answer.getText().toString().equals("完 成"));
        Thread.sleep(400);
        touch(answer);
        Intent resultIntent = AppTesting.nextStarted(wqr);
        assertEquals(OoCtfxTimuAnswerResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        Activity finished = Robolectric.buildActivity(OoCtfxTimuAnswerResultActivity.class, resultIntent).setup().get();
        AppTesting.waitUntil("the result", () -> AppTesting.shownTexts(finished).containsAll(List.of("100%", "1", "2", "全部题目")));
        assertFalse(finished.isFinishing());

        // the lesson's 错题复习 on the one-on-one page: handed in (no red dot), it opens the result
        OOCurriculumDetailActivity course = OOCurriculumJobsTest.openCourse();
        TextView review = OOCurriculumJobsTest.shown(course, "错题复习");
        assertEquals(View.INVISIBLE, ((View) review.getParent()).findViewById(R.id.mStatusIcon).getVisibility());
        AppTesting.touch(review);
        assertEquals(OoCtfxTimuAnswerResultActivity.class.getName(), AppTesting.nextStarted(course).getComponent().getClassName());
    }
}
