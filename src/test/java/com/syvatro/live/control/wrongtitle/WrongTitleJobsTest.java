/*
 * Drives the wrong-title book screens in Robolectric: each test logs in, opens the book or a
 * subject's list from the intent the app's own start method fires, then checks shown texts,
 * toasts, dialogs or the backend's wrongQuestions table. The helpers find a visible TextView by
 * its exact text and tap it, with the main looper idled for 400 ms before and after each tap so
 * slides and posted work can settle. The backend is started once for the class and again before
 * every test, and every test ends with a logout. Logging in is left to each test, since openBook
 * and openFirstSubject do not do it.
 */
package com.syvatro.live.control.wrongtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.timu.TimuJobsTest;
import com.syvatro.live.control.me.wrongtitles.MyWrongTitlesActivity;
import com.syvatro.live.control.wrongtitle.home.EditWrongtitleSubjectActivity;
import com.syvatro.live.control.wrongtitle.revisal.TimeOrChapterListActivity;
import com.syvatro.live.control.wrongtitle.timu.WtTimuResultTipsDialog;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;
import com.syvatro.live.control.wrongtitle.upload.AddedResultActivity;
import com.syvatro.live.control.wrongtitle.upload.CourseListChoiceChapterActivity;
import com.syvatro.live.control.wrongtitle.upload.WrongTitleCameraActivity;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.LiteralAddressShadow;
import com.syvatro.live.testing.TestBackend;

import backend.Backend;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The wrong-title book's jobs, from the personal tab's entry, against the backend stand-in: the
 * subjects with their counts, choosing the subjects shown, a subject's wrong questions by course
 * and by chapter, the PDF export and redoing a wrong question.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongTitleJobsTest {

    /**
     * TestBackend.start is called here once for the class and again in freshData before each test,
     * so each test begins from whatever state a fresh start gives.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /**
     * No login happens here; each test logs in itself, and one of them uses a different account.
     */
    @Before
    public void freshData() {
        TestBackend.start();
    }

    /**
     * Logs out after every test so one test's login never carries into the next.
     */
    @After
    public void signOut() {
        AppTesting.logOut();
    }

    /** The book, as the personal tab's 错题本 entry opens it (PersonalMenuNavigator). */
    private static MyWrongTitlesActivity openBook() {
        // MyWrongTitlesActivity.start only fires an intent on the application.
        Application app = RuntimeEnvironment.getApplication();
        MyWrongTitlesActivity.start(app);
        // The fired intent is picked off the shadow application and the activity is built from it
        // through setup (create, start, resume), so the screen gets the same extras the app would
        // pass.
        return Robolectric.buildActivity(MyWrongTitlesActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The first subject's list, opened by a tap in the middle of its card. */
    private static TimeOrChapterListActivity openFirstSubject() {
        MyWrongTitlesActivity book = openBook();
        // The 已掌握50% text only shows once the subject cards have loaded, so the tap below never
        // lands on an empty pager.
        AppTesting.waitUntil("the subject cards", () -> AppTesting.shownTexts(book).contains("已掌握50%"));
        touch(book.findViewById(R.id.pager_touch_area));
        // The started intent is checked to name TimeOrChapterListActivity before that activity is
        // built from it.
        Intent intent = AppTesting.nextStarted(book);
        assertEquals(TimeOrChapterListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TimeOrChapterListActivity.class, intent).setup().get();
    }

    /**
     * A finger's tap at the middle of the view once the screen has come to rest (a panel sliding in),
     * then the screen's own delays (a tap's confirmation, a drawer) run out.
     */
    static void touch(View view) {
        // The first idle lets a view that is still sliding in reach its final place, because the
        // tap lands at the view's middle; the second idle runs whatever the tap posts, such as a
        // drawer or a delayed confirmation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        AppTesting.touch(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The first shown text view under the view with exactly this text. */
    public static TextView textView(View view, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so a matching text under a hidden
        // parent is never found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact on the whole text, so a label of 数学 does not match a text such as 数学
        // (4题). The search is depth-first in child-index order, and it returns the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing matches; the tapText helpers turn that into an assertion
        // failure.
        return null;
    }

    static void tapText(Activity activity, String text) {
        TextView view = textView(activity.getWindow().getDecorView(), text);
        // The failure message lists every shown text of the activity, so a label that was missed
        // or spelled differently is easy to spot.
        assertTrue(text + " in " + AppTesting.shownTexts(activity), view != null);
        touch(view);
    }

    static List<String> toastTexts() {
        // Only the most recent toast is read, so callers check it right after the action that
        // should show it.
        return AppTesting.shownTexts(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void theBookShowsEachShownSubjectWithHowManyWrongQuestionsAreMastered() {
        AppTesting.logIn();
        MyWrongTitlesActivity book = openBook();

        AppTesting.waitUntil("the subject cards", () -> AppTesting.shownTexts(book).contains("已掌握50%"));
        List<String> texts = AppTesting.shownTexts(book);
        // containsAll ignores order and position. It proves that these texts are shown somewhere
        // on the screen, not which card each one belongs to.
        assertTrue(texts.toString(), texts.containsAll(List.of("数学", "英语", "4题", "已掌握0%", "2题")));
    }

    @Test
    public void aStudentWithoutSubjectsIsToldTheBookIsNotOpenForTheGrade() {
        // This second account has no subjects, and its book shows the not-yet-open message that
        // names the grade.
        AppTesting.logIn("13900000000", "xyz67890", "小刚");
        MyWrongTitlesActivity book = openBook();

        AppTesting.waitUntil("the empty book", () -> AppTesting.shownTexts(book).contains("暂未开通五年级的错题本"));
    }

    @Test
    public void aSubjectIsTakenOffTheBookButTheLastShownOneCannotBe() throws Exception {
        AppTesting.logIn();
        MyWrongTitlesActivity book = openBook();
        AppTesting.waitUntil("the subject cards", () -> AppTesting.shownTexts(book).contains("已掌握50%"));
        tapText(book, "编辑");
        Intent editIntent = AppTesting.nextStarted(book);
        EditWrongtitleSubjectActivity edit = Robolectric.buildActivity(EditWrongtitleSubjectActivity.class, editIntent).setup().get();
        // Both subjects are shown at first, with 数学 before 英语.
        assertEquals(List.of("数学", "英语"), namesOf(edit));

        // Tapping 数学 hides it, and the list then moves it after 英语, so the shown order becomes 英语,
        // 数学.
        tapRow(edit, "数学");
        AppTesting.waitUntil("数学 taken off", () -> namesOf(edit).equals(List.of("英语", "数学")));
        // With 英语 left as the only shown subject, tapping it is refused with the 至少保留一个学科 toast.
        tapRow(edit, "英语");
        assertTrue(toastTexts().contains("至少保留一个学科"));

        // The title bar's left arrow leaves the edit screen.
        touch(((LImageRTextTitle) edit.findViewById(R.id.title_bar)).getLeftImageView());
        // Robolectric does not hand a finished activity's result back by itself. The edit screen's
        // result code and intent are passed to the book by hand through receiveResult, which is
        // what makes the book reload.
        shadowOf(book).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The 50% card disappearing shows that the book reloaded with only the remaining subject.
        AppTesting.waitUntil("the one subject left", () -> !AppTesting.shownTexts(book).contains("已掌握50%"));
        assertTrue(AppTesting.shownTexts(book).contains("已掌握0%"));
    }

    /** A tap on the subject's name in its row, which shows or hides it. */
    private static void tapRow(EditWrongtitleSubjectActivity edit, String name) {
        // The search is limited to listView, so a text with the same name in the title bar or
        // elsewhere is never tapped.
        touch(textView(edit.findViewById(R.id.listView), name));
    }

    /**
     * Keeps only the two subject names, in the order they are shown, and drops every other text in
     * the rows.
     */
    private static List<String> namesOf(EditWrongtitleSubjectActivity edit) {
        List<String> names = new java.util.ArrayList<>();
        for (String text : AppTesting.shownTexts(edit.findViewById(R.id.listView))) {
            if (List.of("数学", "英语").contains(text)) {
                names.add(text);
            }
        }
        return names;
    }

    @Test
    public void aTapOnASubjectCardShowsItsWrongQuestionsByCourseLesson() {
        AppTesting.logIn();
        TimeOrChapterListActivity list = openFirstSubject();

        AppTesting.waitUntil("the course", () -> AppTesting.shownTexts(list).contains("错题数量：4题"));
        List<String> texts = AppTesting.shownTexts(list);
        // The 4 wrong questions split 2 and 2 two ways: by mastered and not mastered, and by
        // lesson 1 and lesson 2.
        assertTrue(texts.toString(), texts.containsAll(List.of("已掌握错题：50%", "未掌握(2题)", "已掌握(2题)", "第1次课 (共2题)", "第2次课 (共2题)")));
    }

    @Test
    public void theChapterTabShowsTheWrongQuestionsOfEachChapterOfTheTextbook() {
        AppTesting.logIn();
        TimeOrChapterListActivity list = openFirstSubject();
        // The chapter title switches the list from lessons to the textbook's chapters. The totals
        // stay at 4 questions and 50% mastered.
        touch(list.findViewById(R.id.title_double_chapter_name));

        AppTesting.waitUntil("the chapters", () -> AppTesting.shownTexts(list).contains("三年级上册"));
        List<String> texts = AppTesting.shownTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("错题数量：4题", "已掌握错题：50%", "第1章 时、分、秒", "1题")));
    }

    @Test
    public void chosenLessonsAreExportedAsAPdfAndNothingChosenIsRefused() throws Exception {
        AppTesting.logIn();
        TimeOrChapterListActivity list = openFirstSubject();
        AppTesting.waitUntil("the course", () -> AppTesting.shownTexts(list).contains("错题数量：4题"));
        // The print button turns on choosing for export. With nothing chosen, ll_lookAnswer gives
        // the 请选择你需要打印的错题 toast instead of exporting.
        touch(list.findViewById(R.id.title_print_btn));

        touch(list.findViewById(R.id.ll_lookAnswer));
        assertTrue(toastTexts().contains("请选择你需要打印的错题"));

        // The first wt_chk_select in the view tree chooses its lesson's 2 questions. The sleep
        // gives the button label time to change to 导出题目 (2题).
        touch(list.findViewById(R.id.wt_chk_select));
        Thread.sleep(400);
        assertTrue(AppTesting.shownTexts(list).contains("导出题目 (2题)"));
        touch(list.findViewById(R.id.ll_lookAnswer));
        // The export counts as done once the latest dialog is showing; the dialog's contents are
        // not checked.
        AppTesting.waitUntil("the share dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWrongQuestionIsRedoneAndTheRightAnswerMarksItMastered() throws Exception {
        AppTesting.logIn();
        TimeOrChapterListActivity list = openFirstSubject();
        AppTesting.waitUntil("the course", () -> AppTesting.shownTexts(list).contains("错题数量：4题"));
        // 复 习 first brings up WtTimuResultTipsDialog, and the review screen only starts after 我知道了
        // is tapped.
        tapText(list, "复 习");
        tapText(AppTesting.shownDialog(WtTimuResultTipsDialog.class).getWindow().getDecorView(), "我知道了");
        Intent reviewIntent = AppTesting.nextStarted(list);
        assertEquals(WtTimuReviewActivity.class.getName(), reviewIntent.getComponent().getClassName());
        WtTimuReviewActivity review = Robolectric.buildActivity(WtTimuReviewActivity.class, reviewIntent).setup().get();

        AppTesting.waitUntil("the question", () -> AppTesting.shownTexts(review).contains("对答案"));
        TextView action = review.findViewById(R.id.activity_wt_timu_review_btn_action);
        // Checking before any choice is made gives a toast, and the button keeps its 对答案 state.
        touch(action);
        assertTrue(toastTexts().contains("选择后才能对答案"));

        ViewPager pager = review.findViewById(R.id.activity_wt_timu_review_vp);
        // The supplier looks up the pager's current fragment and its web view again on each call,
        // because both can change while the page loads.
        Supplier<BaseWebView> question = () -> TimuJobsTest.find(
                ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView(), BaseWebView.class);
        TimuJobsTest.waitForHtml(() -> TimuJobsTest.web(question.get()), "1 时 = (  ) 分");
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        // The loading view being hidden means the page has finished loading, so the pick below
        // reaches a ready page.
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.loading_view).getVisibility());
        ((BaseWebView.JsCallback) TimuJobsTest.web(question.get()).getJavascriptInterface("Callback")).clickOption("{\"options\":[1]}");
        // The option is handed to the page's Callback bridge the same way the page's script would
        // send it. Idling runs the main-thread work this posts, and the sleep leaves time for work
        // off the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(400);
        // The count is read just before the check, so the wait below looks for exactly one more
        // mastered question, whatever number it started at.
        int mastered = masteredCount();
        touch(action);
        AppTesting.waitUntil("the checked answer", () -> action.getText().toString().equals("下一题"));
        AppTesting.waitUntil("the question marked mastered", () -> masteredCount() == mastered + 1);
    }

    /**
     * Counts the rows of wrongQuestions whose hasRevised is true; a row without that field counts
     * as not mastered.
     */
    private static int masteredCount() {
        int count = 0;
        for (JsonElement question : Backend.get().table("wrongQuestions")) {
            count += question.getAsJsonObject().has("hasRevised") && question.getAsJsonObject().get("hasRevised").getAsBoolean() ? 1 : 0;
        }
        return count;
    }

    /**
     * The same as the activity version, but it searches from any root view, such as a dialog's
     * decor view.
     */
    public static void tapText(View root, String text) {
        TextView view = textView(root, text);
        assertTrue(text + " in " + AppTesting.shownTexts(root), view != null);
        touch(view);
    }

    @Test
    @Config(shadows = LiteralAddressShadow.class)
    public void aPhotoOfAWrongQuestionIsCroppedAndAddedToALessonOfTheCourse() throws Exception {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        // The camera screen is only reachable when the package manager reports a camera.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        TimeOrChapterListActivity list = openFirstSubject();
        AppTesting.waitUntil("the course", () -> AppTesting.shownTexts(list).contains("错题数量：4题"));
        touch(list.findViewById(R.id.title_camera_btn));
        WrongTitleCameraActivity camera = Robolectric.buildActivity(WrongTitleCameraActivity.class,
                AppTesting.nextStarted(list)).setup().get();
        // Grants the exact permissions the camera screen asked for, then answers its request with
        // code 2001 and an all-zero results array; 0 is PERMISSION_GRANTED.
        String[] asked = shadowOf(camera).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        camera.onRequestPermissionsResult(2001, asked, new int[asked.length]);
        // Drops the activity the camera started after the grant, so the next started intent read
        // is the one from the album button.
        shadowOf(camera).getNextStartedActivity();

        // Tapping wrong_title_camera_rotate_btn starts the intent that is answered with a picked
        // photo path below.
        View albumButton = camera.findViewById(R.id.wrong_title_camera_rotate_btn);
        AppTesting.waitUntil("the camera's controls", albumButton::isShown);
        touch(albumButton);
        Intent album = AppTesting.nextStarted(camera);
        File photo = new File(camera.getCacheDir(), "wrong.jpg");
        // An 80×60 bitmap is written as a JPEG at quality 90 into the cache directory and used as
        // the picked photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album's request is answered with RESULT_OK and a one-item list of paths under
        // selected_paths.
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_paths", new ArrayList<>(List.of(photo.getPath()))));
        View done = camera.findViewById(R.id.wrong_title_camera_save_rl);
        // The save area turns visible once the crop panel is up. The sleep lets the panel settle
        // before the tap.
        AppTesting.waitUntil("the crop panel", () -> done.getVisibility() == View.VISIBLE);
        Thread.sleep(400);
        touch(done);

        Intent chooseIntent = AppTesting.nextStarted(camera);
        assertEquals(CourseListChoiceChapterActivity.class.getName(), chooseIntent.getComponent().getClassName());
        CourseListChoiceChapterActivity choose = Robolectric.buildActivity(CourseListChoiceChapterActivity.class, chooseIntent).setup().get();
        AppTesting.waitUntil("the lessons", () -> textView(choose.getWindow().getDecorView(), "第3次课") != null);
        // Only the list's current child rows are searched, so the lesson row has to be laid out
        // already; each row holding 第3次课 gets a tap on its select_area.
        ViewGroup lessons = choose.findViewById(R.id.listview_choice_chapter);
        for (int i = 0; i < lessons.getChildCount(); i++) {
            if (textView(lessons.getChildAt(i), "第3次课") != null) {
                touch(lessons.getChildAt(i).findViewById(R.id.select_area));
            }
        }
        touch(choose.findViewById(R.id.btn_confirm));
        Intent added = AppTesting.nextStarted(choose);
        assertEquals(AddedResultActivity.class.getName(), added.getComponent().getClassName());
        ActivityController<AddedResultActivity> result = Robolectric.buildActivity(AddedResultActivity.class, added).setup();
        // The result screen is recreated before the check, so the added count must survive the
        // rebuild.
        result.recreate();
        assertTrue(AppTesting.shownTexts(result.get()).contains("已添加错题数量：1"));

        MyWrongTitlesActivity book = openBook();
        // Reopening the book shows the subject's count grown from 4 to 5 because of the added
        // photo.
        AppTesting.waitUntil("the added question", () -> AppTesting.shownTexts(book).contains("5题"));
    }
}
