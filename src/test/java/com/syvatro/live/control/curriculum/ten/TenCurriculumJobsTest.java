/*
 * Opens the ten-person class's course page, its after-class practice, corrected result and
 * question-sheet screens through their start calls, and checks what each shows and starts. open
 * takes the intent a start call leaves on the application, checks its target class and builds that
 * activity. texts lays the whole window out on a very tall screen before reading it, and waitFor
 * and waitForPage wait through AppTesting.waitUntil until a text or part of a web page appears.
 * withText finds a visible text view and tap clicks its nearest listening ancestor.
 */
package com.syvatro.live.control.curriculum.ten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.detail.TenCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity;
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultActivity;
import com.syvatro.live.control.curriculum.ten.khlx.submit.KHLXSubmitActivity;
import com.syvatro.live.control.curriculum.ten.tkkhlx.TKKHLXAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.tkkhlx.TenTKKHLXActivity;
import com.syvatro.live.control.curriculum.ten.tkkhlx.TenTKKHLXAnswerSheetsActivity;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The ten-person class: its lessons and task grid (opened as My courses opens it), and the
 * after-class practice and question sheets, opened as the learn tab's task list opens them
 * (AssignmentAdapterActionHelper), against the backend stand-in's "tenLessons", "tenKhlx" and
 * "tenTkkhlx".
 */
@RunWith(RobolectricTestRunner.class)
public class TenCurriculumJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Started before any test; each test then logs in through the setup below and out after.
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

    /**
     * Lets a test pass any static or Companion start call as a lambda that takes the application.
     */
    public interface Start {
        void start(Application app);
    }

    public static <T extends Activity> T open(Class<T> type, Start start) {
        Application app = RuntimeEnvironment.getApplication();
        start.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails at once if the start call targets another screen, before anything is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What the screen shows, once its lists are laid out on a tall screen. */
    public static List<String> texts(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Exact specs of 1080 by 20000 px make lists lay out rows a phone-sized window would leave
        // unmade; layout must follow measure for positions to be set.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return AppTesting.shownTexts(screen);
    }

    public static void waitFor(Activity screen, String text) {
        try {
            AppTesting.waitUntil(text, () -> texts(screen).contains(text));
        } catch (AssertionError e) {
            // Rethrows with what the screen showed, so a failed wait says which texts were there
            // instead.
            throw new AssertionError(e.getMessage() + " in " + texts(screen));
        }
    }

    /** The page a web view of the screen was last given, as data or as an address. */
    public static String webPage(View view) {
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            // Data given through loadDataWithBaseURL wins over the last loaded address; the first
            // WebView in depth-first order decides, and null means none was found.
            if (web.getLastLoadDataWithBaseURL() != null) {
                return web.getLastLoadDataWithBaseURL().data;
            }
            return web.getLastLoadedUrl();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String page = webPage(((ViewGroup) view).getChildAt(i));
                if (page != null) {
                    return page;
                }
            }
        }
        return null;
    }

    public static void waitForPage(Activity screen, String part) {
        AppTesting.waitUntil(part, () -> {
            String page = webPage(screen.getWindow().getDecorView());
            // A null page, no WebView or nothing loaded yet, keeps the wait going.
            return page != null && page.contains(part);
        });
    }

    /** The text of the toast shown last (the app's toasts carry their own view). */
    public static String toastText() {
        // Needs a toast to have been shown, as getLatestToast returns null otherwise; the first
        // text of its view is returned, or null when it shows none.
        List<String> texts = AppTesting.shownTexts(ShadowToast.getLatestToast().getView());
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The shown view under root whose text is the given one. */
    public static TextView withText(View root, String text) {
        // Only this view's own visibility is checked, not its parents', and the text is compared
        // after toString with equals.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest of its parents that listens for taps. */
    public static void tap(View view) {
        // Climbs getParent until a view with a click listener; some ancestor must listen for taps,
        // or the climb leaves the view tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void aTenClassListsItsLessonsAndItsTaskGridOpensATask() {
        TenCurriculumDetailActivity detail = open(TenCurriculumDetailActivity.class,
                app -> TenCurriculumDetailActivity.start(app, "401"));
        waitFor(detail, "第2讲 My family");
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("三年级英语十人班",
                "主讲老师：陈老师　学习管家：李管家", "已完成1/3课", "第1讲 Hello")));
        // Climbs from the title's parent to the first ancestor holding mShowMoreLayout, taken as
        // the lesson's card; lookups below stay inside it.
        View lesson = (View) withText(detail.getWindow().getDecorView(), "第2讲 My family").getParent();
        while (lesson.findViewById(R.id.mShowMoreLayout) == null) {
            lesson = (View) lesson.getParent();
        }
        ProgressBar progress = lesson.findViewById(R.id.mStudyProgressBar);
        // Lesson 2's bar counts seven tasks with none done.
        assertEquals(7, progress.getMax());
        assertEquals(0, progress.getProgress());

        lesson.findViewById(R.id.mShowMoreLayout).performClick();
        // One second of idle lets posted work after the show-more click run before the wait for
        // the task's text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(detail, "单词练习");
        tap(withText(lesson, "单词练习"));
        // The tap starts the word screen from the detail activity; its assignment and lesson ids
        // travel as strings.
        Intent word = shadowOf(detail).getNextStartedActivity();
        assertEquals(TenWordActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("4010201", word.getStringExtra("assignmentId"));
        assertEquals("40102", word.getStringExtra("lessonId"));
    }

    @Test
    public void aDoneTaskInTheGridOpensItsResult() {
        TenCurriculumDetailActivity detail = open(TenCurriculumDetailActivity.class,
                app -> TenCurriculumDetailActivity.start(app, "401"));
        waitFor(detail, "第1讲 Hello");
        View lesson = (View) withText(detail.getWindow().getDecorView(), "第1讲 Hello").getParent();
        while (lesson.findViewById(R.id.mShowMoreLayout) == null) {
            lesson = (View) lesson.getParent();
        }
        // Lesson 1's bar shows six tasks done.
        assertEquals(6, ((ProgressBar) lesson.findViewById(R.id.mStudyProgressBar)).getProgress());
        lesson.findViewById(R.id.mShowMoreLayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(detail, "音标练习");
        tap(withText(lesson, "音标练习"));
        Intent result = shadowOf(detail).getNextStartedActivity();
        assertEquals(TenAnswerResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen gets type 1; the -1 default makes a missing extra fail the check.
        assertEquals(1, result.getIntExtra("type", -1));
    }

    @Test
    public void afterClassPracticeShowsTheHomeworkToHandIn() {
        KHLXSubmitActivity submit = open(KHLXSubmitActivity.class,
                app -> KHLXSubmitActivity.start(app, "4010202", "学习Tab任务页", new HashMap<>()));
        waitFor(submit, "用英语介绍你的家人，拍照上传作业本");
        assertTrue(texts(submit).toString(), texts(submit).containsAll(Arrays.asList("三年级英语十人班·第2次课", "拍照说明")));
    }

    @Test
    public void aRecordDialogBroughtBackWithTheScreenClosesInsteadOfRecording() {
        Application app = RuntimeEnvironment.getApplication();
        KHLXSubmitActivity.start(app, "4010202", "学习Tab任务页", new HashMap<>());
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<KHLXSubmitActivity> screen = Robolectric.buildActivity(KHLXSubmitActivity.class, intent).setup();
        waitFor(screen.get(), "用英语介绍你的家人，拍照上传作业本");
        // The dialog is opened directly, and idling lets its fragment be added before the screen
        // goes down.
        screen.get().showRecordDialog();
        shadowOf(Looper.getMainLooper()).idle();

        // turned during the countdown on Android 8 or older, which saves a screen before it stops it
        Bundle saved = new Bundle();
        screen.pause().saveInstanceState(saved).stop().destroy();
        // Rebuilt from the same intent with the saved bundle; after restore no fragment tagged
        // "录音" may remain.
        KHLXSubmitActivity again = Robolectric.buildActivity(KHLXSubmitActivity.class, intent).setup(saved).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("录音"));
    }

    @Test
    public void correctedAfterClassPracticeShowsTheTeachersComment() {
        KHLXResultActivity result = open(KHLXResultActivity.class,
                app -> KHLXResultActivity.start(app, "4010106", "学习Tab任务页"));
        waitFor(result, "书写工整，朗读流利");
        assertTrue(texts(result).toString(), texts(result).containsAll(Arrays.asList("三年级英语十人班·第1次课",
                "朗读课本第4页对话并抄写单词", "我的练习")));
    }

    @Test
    public void questionSheetsResultCountsTheAnswersCheckedAgainstTheRightOnes() {
        TKKHLXAnswerResultActivity result = open(TKKHLXAnswerResultActivity.class,
                app -> TKKHLXAnswerResultActivity.Companion.start(app, "4010107"));
        // the rate is set once its font has loaded, after the count
        waitFor(result, "67%");
        // Two right of three is 66.7%, shown rounded as "67%"; the counts and both group titles
        // must also show.
        assertTrue(texts(result).toString(), texts(result).containsAll(Arrays.asList("共3题", "正确(2)", "错误(1)", "第一组", "第二组")));
    }

    @Test
    public void questionSheetsOpenOnTheFirstQuestionAndTheAnswerSheetRefusesUnansweredOnes() {
        TenTKKHLXActivity sheets = open(TenTKKHLXActivity.class,
                app -> TenTKKHLXActivity.Companion.start(app, "4010206", true, 0, 0, new HashMap<>(), null));
        // "1/3" shows the sheets opened on the first of three questions.
        waitFor(sheets, "1/3");
        ((LImageRImageTitle) sheets.findViewById(R.id.mActionBarView)).getRightImageView().performClick();
        Intent intent = AppTesting.nextStarted(sheets);
        assertEquals(TenTKKHLXAnswerSheetsActivity.class.getName(), intent.getComponent().getClassName());
        TenTKKHLXAnswerSheetsActivity answerSheet = Robolectric.buildActivity(TenTKKHLXAnswerSheetsActivity.class, intent).setup().get();
        // Submitting with no answers must show the unfinished-submit string as the latest toast.
        answerSheet.findViewById(R.id.mSubmitBtn).performClick();
        assertEquals(answerSheet.getString(R.string.question_answer_sheets_unfinish_submit_toast), toastText());
    }
}
