/*
 * Robolectric tests for the question screens. Each test builds a question pager, result screen or
 * practice screen from the intent its static start method records and waits for the asynchronous
 * question data. It then answers through the page's script bridge and real touches, and checks the
 * page index, the answer sheet texts, the started activity and the result numbers. settle advances
 * the main looper in 50 ms steps and draws the root view between them, so page turns and drawer
 * slides complete; tap wraps every touch in it. Lookups such as currentPage, pageWebView and web
 * return null until their views exist, so they double as wait conditions. Several of these helpers
 * are public and static.
 */
package com.syvatro.live.control.timu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.synolor.common.biz.other.CropActivity;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherNewPartActivity;
import com.syvatro.live.control.curriculum.oo.khlx.OOKHLXActivity;
import com.syvatro.live.control.curriculum.oo.khlx.OOKHLXResultActivity;
import com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest;
import com.syvatro.live.control.curriculum.ten.detail.TenCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenAnswerResultActivity;
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.control.timu.tiku.pager.tt.TTEnglishZSGGAnswerSheetsActivity;
import com.syvatro.live.control.timu.tiku.pager.tt.TTZSGGQuestionActivity;
import com.syvatro.live.control.timu.tiku.result.TenTimuTikuAnswerResultActivity;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;
import com.syvatro.live.control.timu.tiku.result.tt.TtKqyxTimuAnswerResultActivity;
import com.syvatro.live.control.wrongtitle.WrongTitleJobsTest;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.LiteralAddressShadow;
import com.syvatro.live.testing.TestBackend;
import com.xiao.question.fragment.multiple.AnswerSheetsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

/**
 * The question engine's jobs, each screen opened as the course pages open it, against the backend
 * stand-in: a part's questions answered (choice, typed judgment, photo) and handed in, the results
 * of handed-in parts (ten homework, ten lesson, two-teacher listening test), the single-question
 * pager of the English exercises and the two-teacher after-class practice with its answer sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class TimuJobsTest {

    /**
     * Starts the backend once before the class; the per-test method starts it again.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void logIn() {
        // Restarted before every test, so answers handed in by one test are not seen by the next;
        // signing in follows so each screen loads for the signed-in student.
        TestBackend.start();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        // Clears the session after each test, whatever the test opened.
        AppTesting.logOut();
    }

    /** The ten-person class homework part, as its part card (PartCardClickHandler, flag 5) opens it. */
    private static TimuTikuPagerActivity openPart(String partId) {
        Application app = RuntimeEnvironment.getApplication();
        // Records the intent on the application's shadow; only the part id varies between callers,
        // and the other values fix the class, lesson and course of the part.
        TimuTikuPagerActivity.start(app, 2, 0, "4010101", partId, "401", "shiRenKeTang", "40101", 0, false, false);
        // Built from the recorded intent, since nothing launches it on its own here.
        TimuTikuPagerActivity pager = Robolectric.buildActivity(TimuTikuPagerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The pages load asynchronously; a web view on the current page is the sign that the
        // questions have arrived.
        AppTesting.waitUntil("the questions", () -> pageWebView(pager) != null);
        return pager;
    }

    /** The page the pager shows now, as its adapter holds it. */
    public static Fragment currentPage(TimuTikuPagerActivity pager) {
        ViewPager viewPager = pager.findViewById(R.id.tiku_pager);
        // Asks the adapter for the fragment at the current item; its view stays null until that
        // fragment has been created in the pager.
        return (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    public static BaseWebView pageWebView(TimuTikuPagerActivity pager) {
        ViewPager viewPager = pager.findViewById(R.id.tiku_pager);
        // Null while the adapter is unset or the page has no view yet, so callers can poll it.
        if (viewPager.getAdapter() == null || currentPage(pager).getView() == null) {
            return null;
        }
        // The first BaseWebView in the page, searched depth-first.
        return find(currentPage(pager).getView(), BaseWebView.class);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, so a root of the wanted type returns
        // itself.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view of the type is in the tree.
        return null;
    }

    /** The page's web view: the X5 view hands its content to the system WebView it holds. */
    public static ShadowWebView web(BaseWebView view) {
        // The inner system WebView carries the loaded content and the script interfaces, so the
        // shadow is taken from it rather than from the outer view.
        android.webkit.WebView inner = find(view, android.webkit.WebView.class);
        // Null while the inner view does not exist yet, so waits can keep polling.
        return inner == null ? null : shadowOf(inner);
    }

    /** Waits until the web view has loaded a page that holds the text. */
    public static void waitForHtml(Supplier<ShadowWebView> web, String text) {
        // The supplier is called on every poll, so a web view that replaces an earlier one is
        // still found. Only content loaded with loadDataWithBaseURL counts, and the check is a
        // plain substring match.
        AppTesting.waitUntil(text, () -> web.get() != null && web.get().getLastLoadDataWithBaseURL() != null
                && web.get().getLastLoadDataWithBaseURL().data.contains(text));
    }

    /** A tap on an option of the question page: its script hands the pick to the app's bridge. */
    private static void pickOption(TimuTikuPagerActivity pager, int option) {
        BaseWebView page = pageWebView(pager);
        // Waits until the page holds its options markup, so the page has loaded before the bridge
        // is called.
        waitForHtml(() -> web(page), "questionOption");
        ((BaseWebView.JsCallback) web(page).getJavascriptInterface("Callback"))
                .clickOption("{\"options\":[" + option + "]}");
        // Lets the pick's posted work run; in the part test that turns the pager to the next
        // question.
        settle(page);
    }

    public static String pageIndex(Activity pager) {
        // The two texts are joined with nothing between them, giving the values such as "1/3" and
        // "2/3" that the tests compare against.
        return ((TextView) pager.findViewById(R.id.text_page_index)).getText() + ""
                + ((TextView) pager.findViewById(R.id.text_page_total)).getText();
    }

    /** What the answer sheet shows (the drawer slides in on a frame this host never draws). */
    private static List<String> sheetTexts(TimuTikuPagerActivity pager) {
        // The drawer's first child holds the sheet, and it is read for its shown texts even though
        // it never slides into view.
        return AppTesting.shownTexts(((ViewGroup) pager.findViewById(R.id.tiku_answer_sheet)).getChildAt(0));
    }

    /** A finger's tap once the screen has come to rest, then the screen's own delays (page turns, drawer slides) run out. */
    private static void tap(View view) {
        // Settles first so a page turn still under way does not move the view out from under the
        // touch.
        settle(view);
        AppTesting.touch(view);
        // Settles again so whatever the tap posted, such as a page turn or a drawer slide, has run
        // before the caller checks.
        settle(view);
    }

    /**
     * Runs the screen's clock for half a second with the frames a device draws: this host draws
     * none, and a pager's page turn moves only as its frames are drawn.
     */
    private static void settle(View view) {
        View root = view.getRootView();
        // Width and height are at least 1 because createBitmap refuses a zero size, which a root
        // not yet laid out would give.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // Ten steps of 50 ms make the half second, and drawing after each step is what moves the
        // pager's page turn along.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    /** The album pick of a photo answer, then the app's own cropper. */
    private static void pickAnswerPhoto(TimuTikuPagerActivity pager) throws Exception {
        // The answer area at the foot of the photo question opens the picture source dialog.
        tap(currentPage(pager).getView().findViewById(R.id.layout_bottom));
        // The gallery entry of that dialog starts the album pick, whose intent is read next.
        tap(AppTesting.shownDialogView(R.id.galley_textview));
        Intent album = AppTesting.nextStarted(pager);
        // A 40 by 30 JPEG written to the app's cache serves as the picked photo.
        File photo = new File(pager.getCacheDir(), "answer.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album result is handed back with the file path under "selected_paths".
        shadowOf(pager).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_paths", new ArrayList<>(List.of(photo.getPath()))));
        // The pager answers the album result by starting the cropper with that photo.
        Intent cropIntent = AppTesting.nextStarted(pager);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        View save = ((LImageRTextTitle) crop.findViewById(R.id.title_view)).getRightTextView();
        // The save button is enabled only once the photo has loaded in the cropper.
        AppTesting.waitUntil("the photo in the cropper", save::isEnabled);
        tap(save);
        // Saving finishes the cropper; its result code and intent are then delivered to the pager
        // as a returning result.
        AppTesting.waitUntil("the crop", crop::isFinishing);
        shadowOf(pager).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * This test runs with LiteralAddressShadow added to Robolectric's shadows.
     */
    @Test
    @Config(shadows = LiteralAddressShadow.class)
    public void aPartIsAnsweredWithAChoiceATypedJudgmentAndAPhotoAndHandedIn() throws Exception {
        // Part 40101011 has three questions: a choice, a judgment typed into a blank and a photo
        // answer.
        TimuTikuPagerActivity pager = openPart("40101011");
        assertEquals("1/3", pageIndex(pager));
        waitForHtml(() -> web(pageWebView(pager)), "选出与 apple 同类的单词");

        // Option 1 answers the first question, and the pager then turns to the second on its own,
        // which the wait checks.
        pickOption(pager, 1);
        AppTesting.waitUntil("the judgment's blank", () -> pageIndex(pager).equals("2/3") && currentPage(pager).getView() != null
                && currentPage(pager).getView().findViewById(R.id.inflater_timu_tiku_fill_blank_answer_input_text) != null);
        View blank = currentPage(pager).getView().findViewById(R.id.inflater_timu_tiku_fill_blank_answer_input_text);
        // Tapping the blank opens the screen's input bar.
        tap(blank);
        ((EditText) pager.findViewById(R.id.input_edit_text)).setText("错");
        // Hiding the input writes the typed text into the blank, which the next check reads back.
        tap(pager.findViewById(R.id.text_hide_input));
        assertEquals("错", ((TextView) blank).getText().toString());

        TextView next = pager.findViewById(R.id.more_question_next);
        // On the second page the next button turns to the third.
        tap(next);
        AppTesting.waitUntil("the photo question", () -> pageIndex(pager).equals("3/3") && pageWebView(pager) != null);
        // On the last question the same button's label is "答题卡".
        assertEquals("答题卡", next.getText().toString());
        pickAnswerPhoto(pager);
        // The sheet shows its all-answered line only once the photo answer has been uploaded.
        AppTesting.waitUntil("the upload", () -> sheetTexts(pager).contains("好棒！全部答完啦!"));

        // The button now opens the sheet, and its submit hands in the part and starts the result
        // screen.
        tap(next);
        tap(pager.findViewById(R.id.tiku_doing_answer_sheet_submit_btn));
        Intent resultIntent = AppTesting.nextStarted(pager);
        assertEquals(TimuTikuAnswerResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(TimuTikuAnswerResultActivity.class, resultIntent).setup().get();
        // The result loads asynchronously; the wait ends when "待批改" shows.
        AppTesting.waitUntil("the result", () -> AppTesting.shownTexts(result).contains("待批改"));
    }

    @Test
    public void handingInWithQuestionsUnansweredOnlyShowsHowManyAreLeft() {
        TimuTikuPagerActivity pager = openPart("40101011");

        // The sheet is opened straight from its icon, with no question answered.
        tap(pager.findViewById(R.id.icon_cards));
        tap(pager.findViewById(R.id.tiku_doing_answer_sheet_submit_btn));

        // Submitting then only puts the count of unanswered questions on the sheet, three here.
        assertTrue(sheetTexts(pager).toString(), sheetTexts(pager).contains("还有 3题 没有做完哦!!"));
        // No activity was started, so nothing was handed in.
        assertNull(shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void theResultOfAHandedInPartShowsItsAccuracyAndReopensAllOrOnlyTheWrongQuestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A part already handed in, 40101012, of the same class and lesson; its result screen is
        // built from the recorded start.
        TimuTikuAnswerResultActivity.start(app, 2, 0, "4010101", "40101012", "401", "shiRenKeTang", "40101");
        Activity result = Robolectric.buildActivity(TimuTikuAnswerResultActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The result shows 50% once loaded; the part has two questions, one of them wrong, as the
        // two pagers below show.
        AppTesting.waitUntil("the accuracy", () -> AppTesting.shownTexts(result).contains("50%"));

        // "查看题目" reopens the part with all of its questions.
        tap(WrongTitleJobsTest.textView(result.getWindow().getDecorView(), "查看题目"));
        TimuTikuPagerActivity all = Robolectric.buildActivity(TimuTikuPagerActivity.class,
                AppTesting.nextStarted(result)).setup().get();
        AppTesting.waitUntil("the questions", () -> pageWebView(all) != null);
        assertEquals("1/2", pageIndex(all));

        // Spaces the second tap on the result screen from the first.
        Thread.sleep(400);
        // The wrong-question tip reopens only the questions answered wrongly.
        tap(result.findViewById(R.id.iv_timu_wrong_tip));
        TimuTikuPagerActivity wrongOnly = Robolectric.buildActivity(TimuTikuPagerActivity.class,
                AppTesting.nextStarted(result)).setup().get();
        AppTesting.waitUntil("the wrong question", () -> pageWebView(wrongOnly) != null);
        // Only one question is in this pager, and its text is checked next.
        assertEquals("1/1", pageIndex(wrongOnly));
        waitForHtml(() -> web(pageWebView(wrongOnly)), "选出不同类的单词");
    }

    @Test
    public void aTwoTeacherListeningTestResultListsItsQuestions() {
        Application app = RuntimeEnvironment.getApplication();
        TtKqyxTimuAnswerResultActivity.start(app, "2010301", "20103011", "201", "20103", false, false);
        Activity result = Robolectric.buildActivity(TtKqyxTimuAnswerResultActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The result lists its questions by number; the wait ends on "2", and "1" is checked after
        // it.
        AppTesting.waitUntil("the questions", () -> AppTesting.shownTexts(result).contains("2"));
        assertTrue(AppTesting.shownTexts(result).toString(), AppTesting.shownTexts(result).contains("1"));
    }

    @Test
    public void aTenPersonClassLessonResultShowsTheHomeworkScoreAndTheClassTab() {
        Application app = RuntimeEnvironment.getApplication();
        // The lesson result of assignment 4010302 of the ten-person class, built from the recorded
        // start.
        TenTimuTikuAnswerResultActivity.start(app, 1, "4010302", "401", "shiRenKeTang", "40103", 3, true, 0, 0);
        ActivityController<TenTimuTikuAnswerResultActivity> controller = Robolectric.buildActivity(
                TenTimuTikuAnswerResultActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity result = controller.get();

        // The homework score 66% shows once loaded, and both tab titles must be shown with it.
        AppTesting.waitUntil("the score", () -> AppTesting.shownTexts(result).contains("66%"));
        assertTrue(AppTesting.shownTexts(result).containsAll(List.of("答题情况", "班级战况")));

        // recreated, as after a rotation, the restored pages still hand their share to the activity
        Activity recreated = controller.recreate().get();
        // The share button turns visible only once the restored pages have handed over their
        // share, and this is checked on the new instance.
        AppTesting.waitUntil("the share button after recreation",
                () -> recreated.findViewById(R.id.mShareIv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPhonicsExerciseIsAnsweredQuestionByQuestionAndCheckedOnTheSpot() {
        Application app = RuntimeEnvironment.getApplication();
        // Exercise 4010203 of lesson 40102, opened in the single-question pager.
        TimuSinglePagerActivity.start(app, 1, 4010203, "40102", true, 0);
        TimuSinglePagerActivity single = Robolectric.buildActivity(TimuSinglePagerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pages = single.findViewById(R.id.assignment_condition_viewpager);
        // The page's fragment, its view and its web view appear in turn, and all three must exist
        // before the question text can be read.
        AppTesting.waitUntil("the first question", () -> pages.getAdapter() != null && currentPageOf(pages).getView() != null
                && find(currentPageOf(pages).getView(), BaseWebView.class) != null);
        View page = currentPageOf(pages).getView();
        // Waits for the first question's markup to load into the inner web view.
        AppTesting.waitUntil("the question's text", () -> web(find(page, BaseWebView.class)).getLastLoadDataWithBaseURL() != null
                && web(find(page, BaseWebView.class)).getLastLoadDataWithBaseURL().data.contains("选出与图片对应的单词：红色。"));
        BaseWebView question = find(page, BaseWebView.class);

        ((BaseWebView.JsCallback) web(question).getJavascriptInterface("Callback")).clickOption("{\"options\":[1]}");
        // Runs the work the pick posted before the submit is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The page's own submit button checks the answer at once, without handing anything in.
        tap(page.findViewById(R.id.timu_no_submit_submit_btn));
        ImageView mark = page.findViewById(R.id.timu_no_submit_answer_icon);
        // The mark's image is set only after the check.
        AppTesting.waitUntil("the checked answer", () -> mark.getDrawable() != null);
        // The image was made from the right-answer drawable, so option 1 was the right answer.
        assertEquals(R.drawable.timu_answer_status_right, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    private static Fragment currentPageOf(ViewPager pages) {
        // The same lookup as currentPage, for any pager rather than only the part pager.
        return (Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
    }

    /** Picks the option on the pager's page that shows the question, then checks it with the page's button. */
    private static void answerSingle(ViewPager pages, String question, int option) {
        // Each poll looks the page up again, since the pager may still be turning; the wait ends
        // only when the current page holds the question text.
        AppTesting.waitUntil(question, () -> pages.getAdapter() != null && currentPageOf(pages).getView() != null
                && find(currentPageOf(pages).getView(), BaseWebView.class) != null
                && web(find(currentPageOf(pages).getView(), BaseWebView.class)).getLastLoadDataWithBaseURL() != null
                && web(find(currentPageOf(pages).getView(), BaseWebView.class)).getLastLoadDataWithBaseURL().data.contains(question));
        // Read once the wait holds, so the pick, the check and the mark all belong to that page.
        View page = currentPageOf(pages).getView();
        ((BaseWebView.JsCallback) web(find(page, BaseWebView.class)).getJavascriptInterface("Callback"))
                .clickOption("{\"options\":[" + option + "]}");
        // Checks the answer on its page at once, as in the phonics test.
        tap(page.findViewById(R.id.timu_no_submit_submit_btn));
        ImageView mark = page.findViewById(R.id.timu_no_submit_answer_icon);
        // The mark's image shows the check is done before the caller turns the page.
        AppTesting.waitUntil("the checked answer", () -> mark.getDrawable() != null);
    }

    @Test
    public void aTenListeningPracticeFromItsLessonGridIsAnsweredToTheEndAndItsAnswerCardOpensTheResult() {
        // The course detail of course 401, opened through the course tests' helper.
        TenCurriculumDetailActivity detail = TenCurriculumJobsTest.open(TenCurriculumDetailActivity.class,
                app -> TenCurriculumDetailActivity.start(app, "401"));
        TenCurriculumJobsTest.waitFor(detail, "第2讲 My family");
        // The lesson title sits deep in its row; the loop climbs parents until one holds the
        // show-more layout.
        View lesson = (View) TenCurriculumJobsTest.withText(detail.getWindow().getDecorView(), "第2讲 My family").getParent();
        while (lesson.findViewById(R.id.mShowMoreLayout) == null) {
            lesson = (View) lesson.getParent();
        }
        // performClick instead of a touch; one second of looper time then lets the row expand and
        // show its practice entries.
        lesson.findViewById(R.id.mShowMoreLayout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TenCurriculumJobsTest.waitFor(detail, "听力练习");
        // The practice entry is searched within the expanded lesson row only.
        TenCurriculumJobsTest.tap(TenCurriculumJobsTest.withText(lesson, "听力练习"));
        TimuSinglePagerActivity single = Robolectric.buildActivity(TimuSinglePagerActivity.class,
                AppTesting.nextStarted(detail)).setup().get();
        ViewPager pages = single.findViewById(R.id.assignment_condition_viewpager);

        // The first group's question is answered with option 2, and the next button then turns to
        // the second group.
        answerSingle(pages, "听录音，选出 Tom 喜欢的水果。", 2);
        tap(single.findViewById(R.id.tv_next));
        answerSingle(pages, "听录音，选出 Lily 的年龄。", 1);
        // the last group answered: the bar hides and the answer card at the foot hands the practice on
        tap(single.findViewById(R.id.tv_answer_card));
        Intent intent = AppTesting.nextStarted(single);
        // The answer card starts the result screen of the practice.
        assertEquals(TenAnswerResultActivity.class.getName(), intent.getComponent().getClassName());
        TenAnswerResultActivity result = Robolectric.buildActivity(TenAnswerResultActivity.class, intent).setup().get();
        // one of the two answers (C, then B against A) is right
        TenCurriculumJobsTest.waitFor(result, "50%");
    }

    @Test
    public void aTwoTeacherAfterClassPracticeIsHandedInOnItsAnswerSheetAndItsResultComputed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Part 20102012 of the two-teacher lesson 20102, opened through the practice's start.
        TTZSGGQuestionActivity.startLyl(app, "2010201", "20102012", "201", "20102", 2, null, true, false, 0, 0, false);
        TTZSGGQuestionActivity practice = Robolectric.buildActivity(TTZSGGQuestionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pages = practice.getQuestionViewPager();
        // "1/2" means the practice has two questions, and the first page's system WebView must
        // exist before the choice is made.
        AppTesting.waitUntil("the questions", () -> AppTesting.shownTexts(practice).contains("1/2") && pages.getAdapter() != null
                && currentPageOf(pages).getView() != null && find(currentPageOf(pages).getView(), android.webkit.WebView.class) != null);
        // This page's question sits in a plain WebView found directly, and its bridge type comes
        // from the common widget package.
        android.webkit.WebView choice = find(currentPageOf(pages).getView(), android.webkit.WebView.class);
        waitForHtml(() -> shadowOf(choice), "What colour is the apple?");
        ((com.synolor.common.widget.timu.BaseWebView.JavascriptInterface) shadowOf(choice).getJavascriptInterface("Callback"))
                .clickOption("{\"options\":[0]}");
        // Next turns to the second question, a typed judgment.
        tap(practice.findViewById(R.id.mNextTimuBtn));

        // The answer field of the second question opens the input; the sure button then writes the
        // typed text in.
        tap(currentPageOf(pages).getView().findViewById(R.id.mMyAnswerTv));
        ((EditText) practice.findViewById(R.id.mInputEt)).setText("错");
        tap(practice.findViewById(R.id.mSureTv));
        // Spaces the next tap from the sure tap.
        Thread.sleep(400);
        // Next on the last question starts the answer sheet instead of turning the page.
        tap(practice.findViewById(R.id.mNextTimuBtn));
        Intent sheetIntent = AppTesting.nextStarted(practice);
        TTEnglishZSGGAnswerSheetsActivity sheet = Robolectric.buildActivity(TTEnglishZSGGAnswerSheetsActivity.class, sheetIntent).setup().get();
        assertTrue(AppTesting.shownTexts(sheet).contains("好棒！全部答完啦!"));
        // The submit label is "交 卷" with a space, and it must match as written.
        WrongTitleJobsTest.tapText(sheet.getWindow().getDecorView(), "交 卷");
        // The sheet finishes once the hand-in has gone through.
        AppTesting.waitUntil("the hand-in", sheet::isFinishing);

        // the part list's row of the practice opens its result without a part id
        TwoTeacherNewPartActivity parts = TenCurriculumJobsTest.open(TwoTeacherNewPartActivity.class,
                a -> TwoTeacherNewPartActivity.start(a, 2010201, 2, "201", "20102"));
        // The part list row shows 50%, one of the two answers right, once the handed-in practice
        // is listed.
        AppTesting.waitUntil("the practice row", () -> TenCurriculumJobsTest.texts(parts).contains("50%"));
        // Tapping the row's score opens the result screen.
        tap(TenCurriculumJobsTest.withText(parts.getWindow().getDecorView(), "50%"));
        Intent resultIntent = AppTesting.nextStarted(parts);
        assertEquals(TimuTikuAnswerResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(TimuTikuAnswerResultActivity.class, resultIntent).setup().get();
        // The result screen shows the same 50%.
        AppTesting.waitUntil("the result", () -> AppTesting.shownTexts(result).contains("50%"));
    }

    @Test
    public void aOneOnOneAfterClassPracticeIsHandedInOnItsAnswerSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One-on-one practice 1010102, started through its companion with an empty map of extra
        // values.
        OOKHLXActivity.Companion.start(app, "1010102", true, 0, 0, new HashMap<>());
        OOKHLXActivity practice = Robolectric.buildActivity(OOKHLXActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pages = practice.findViewById(R.id.mQuestionVp);
        // Two questions, as in the two-teacher practice; the first is a choice in a plain WebView.
        AppTesting.waitUntil("the questions", () -> AppTesting.shownTexts(practice).contains("1/2") && pages.getAdapter() != null
                && currentPageOf(pages).getView() != null && find(currentPageOf(pages).getView(), android.webkit.WebView.class) != null);
        android.webkit.WebView choice = find(currentPageOf(pages).getView(), android.webkit.WebView.class);
        ((com.synolor.common.widget.timu.BaseWebView.JavascriptInterface) shadowOf(choice).getJavascriptInterface("Callback"))
                .clickOption("{\"options\":[2]}");
        // Option 2 answers the choice, and next turns to the typed second question.
        tap(practice.findViewById(R.id.mNextBtn));
        tap(currentPageOf(pages).getView().findViewById(R.id.mMyAnswerTv));
        ((EditText) practice.findViewById(R.id.mInputEt)).setText("错");
        tap(practice.findViewById(R.id.mSureTv));
        // Spaces the next tap from the sure tap, as in the two-teacher test.
        Thread.sleep(400);
        // Next on the last question starts the answer sheet.
        tap(practice.findViewById(R.id.mNextBtn));

        Intent sheetIntent = AppTesting.nextStarted(practice);
        AnswerSheetsActivity sheet = Robolectric.buildActivity(AnswerSheetsActivity.class, sheetIntent).setup().get();
        // The sheet reports that every question has been answered.
        assertTrue(AppTesting.shownTexts(sheet).contains("已全部作答，可以提交了"));
        WrongTitleJobsTest.tapText(sheet.getWindow().getDecorView(), "提交");
        AppTesting.waitUntil("the hand-in", sheet::isFinishing);
        // The sheet finishes with result code -10 after the hand-in.
        assertEquals(-10, shadowOf(sheet).getResultCode());

        // The sheet routes to /app/ooKHLX (ARouter keeps the process's first Application, which an
        // earlier test of this JVM may own): the result opens as that route opens it.
        OOKHLXResultActivity.Companion.start(app, "1010102");
        // Built from the intent the start recorded on the application.
        Activity result = Robolectric.buildActivity(OOKHLXResultActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The right count reads "正确(1)" once loaded, and the wrong count must then be "错误(1)".
        AppTesting.waitUntil("the result", () -> "正确(1)".contentEquals(((TextView) result.findViewById(R.id.mRightTv)).getText()));
        assertEquals("错误(1)", ((TextView) result.findViewById(R.id.mErrorTv)).getText().toString());
    }
}
