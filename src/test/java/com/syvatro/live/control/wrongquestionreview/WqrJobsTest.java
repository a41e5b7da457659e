package com.syvatro.live.control.wrongquestionreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syvatro.live.MainActivity;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest;
import com.syvatro.live.control.demand.NormalVideoActivity;
import com.syvatro.live.control.timu.TimuJobsTest;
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

/**
 * Going over a homework's wrong questions (WQRActivity), as the learn tab's 错题复习 task opens it
 * (with the course's subject), against the backend stand-in: the question is answered again and
 * checked against its right answer, then its explanation video opens.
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

    @Test
    public void aHomeworkWrongQuestionIsAnsweredAgainCheckedAndItsExplanationVideoOpens() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.tab_learn).performClick();
        AppTesting.waitUntil("the review task", () -> TenCurriculumJobsTest.texts(main).contains("一对一错题复习"));
        View task = TenCurriculumJobsTest.withText(main.getWindow().getDecorView(), "一对一错题复习");
        while (TenCurriculumJobsTest.withText(task, "去学习") == null) {
            task = (View) task.getParent();
        }
        TenCurriculumJobsTest.withText(task, "去学习").performClick();
        WQRActivity wqr = Robolectric.buildActivity(WQRActivity.class, AppTesting.nextStarted(main)).setup().get();
        AppTesting.waitUntil("the first question", () -> pageWebView(wqr) != null && html(pageWebView(wqr)).contains("1 时 = (  ) 分"));
        assertTrue(AppTesting.shownTexts(wqr).toString(), AppTesting.shownTexts(wqr).contains("1/2"));

        TextView answer = wqr.findViewById(R.id.answer_btn);
        answer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTesting.shownTexts(ShadowToast.getLatestToast().getView()).contains("选择后才能对答案"));

        ((BaseWebView.JsCallback) web(pageWebView(wqr)).getJavascriptInterface("Callback"))
                .clickOption("{\"options\":[1]}");
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        answer.performClick();
        AppTesting.waitUntil("the checked answer", () -> answer.getText().toString().equals("下一题"));
        ImageView result = currentPage(wqr).getView().findViewById(R.id.resultIcon);
        assertEquals(R.drawable.word_right, shadowOf(result.getDrawable()).getCreatedFromResId());

        AppTesting.touch(currentPage(wqr).getView().findViewById(R.id.tv_timu_video_label));
        Intent video = AppTesting.nextStarted(wqr);
        NormalVideoActivity player = Robolectric.buildActivity(NormalVideoActivity.class, video).setup().get();
        assertEquals("时与分的换算", ((TextView) player.findViewById(R.id.video_title_text)).getText().toString());
    }
}
