/*
 * Tests of the ten-person class's English task screens, each opened through its static start
 * method against the test backend. After a wait for a text the backend's data puts on screen, each
 * test checks the shown strings. Screens that navigate elsewhere are checked through the intent
 * Robolectric records as next started, and the target activity is then built from that intent. One
 * test first hands in an answer through the API client and waits for the call to succeed, so the
 * result screen opened afterwards reflects that hand-in.
 */
package com.syvatro.live.control.curriculum.ten;

import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.open;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.texts;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.waitFor;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.waitForPage;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.request.timu.single.TimuSingleSubmitParams;
import com.syvatro.live.control.curriculum.ten.english.TenTimuPageActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenListeningKQYXAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenPhonicsKQYXAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenWordKQYXAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.view.TenListenSpeakActivity;
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsActivity;
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity;
import com.syvatro.live.control.curriculum.ten.english.word.TenWordFinalActivity;
import com.syvatro.live.control.curriculum.ten.listen.statistics.TenListenStatisticsActivity;
import com.syvatro.live.control.others.XpointGotDialog;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The ten-person class's English tasks, opened as the learn tab's task list opens them
 * (AssignmentAdapterActionHelper): phonics, word and listening practice and their results, and
 * the listen-speak exam with its statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class TenEnglishJobsTest {

    /**
     * Runs once before any test, so the backend is up before the first login.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void logIn() {
        // Starts the backend again before every test and then logs in; signOut pairs each login
        // with a logout after the test.
        TestBackend.start();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    @Test
    public void phonicsPracticeStartsAtTheFirstSymbol() {
        // The test waits on the symbol "i" before checking anything, then finds the practice title
        // and the 1/2 counter, which place the screen on the first of two items.
        TenPhonicsActivity phonics = open(TenPhonicsActivity.class,
                app -> TenPhonicsActivity.start(app, "4010203", "40102", -1, 0, 0, 0));
        waitFor(phonics, "i");
        assertTrue(texts(phonics).toString(), texts(phonics).containsAll(Arrays.asList("音标练习", "1/2")));
    }

    @Test
    public void phonicsResultShowsEachPronunciationScore() {
        TenPhonicsKQYXAnswerResultActivity result = open(TenPhonicsKQYXAnswerResultActivity.class,
                app -> TenPhonicsKQYXAnswerResultActivity.start(app, "4010102", "40101", 1));
        waitFor(result, "cat");
        // The test waits on "cat", the first word, because the later rows and the practice ratio
        // are drawn from the same loaded result.
        assertTrue(texts(result).toString(), texts(result).containsAll(Arrays.asList("发音得分：86分", "hat", "发音得分：72分",
                "bed", "发音得分：95分", "练习正确率", "50%")));
        // the finished practice's reward: the points of its kind (the stand-in's data: 10)
        View points = AppTesting.shownDialog(XpointGotDialog.class).getWindow().getDecorView();
        // The texts are read from the dialog's own decor view, because a dialog has its own window
        // and is not part of the activity's view tree.
        assertTrue(AppTesting.shownTexts(points).toString(), AppTesting.shownTexts(points).containsAll(Arrays.asList("10", "完成任务 · 音标训练")));
    }

    @Test
    public void wordPracticeShowsTheFirstWordCard() {
        TenWordActivity word = open(TenWordActivity.class, app -> TenWordActivity.start(app, "4010201", "40102"));
        waitFor(word, "mother");
        // The first card must show the word's phonetic spelling, its meaning and its example
        // sentence.
        assertTrue(texts(word).toString(), texts(word).containsAll(Arrays.asList("单词练习", "1/2", "/ˈmʌðə/", "n.妈妈",
                "This is my mother.")));
    }

    @Test
    public void wordResultShowsTheWordsAndTheShareAnsweredRight() {
        TenWordKQYXAnswerResultActivity result = open(TenWordKQYXAnswerResultActivity.class,
                app -> TenWordKQYXAnswerResultActivity.start(app, "4010104", "40101", 0));
        waitFor(result, "apple");
        assertTrue(texts(result).toString(), texts(result).containsAll(Arrays.asList("发音得分：90分", "banana",
                "发音得分：81分", "练习正确率", "100%")));
    }

    @Test
    public void aNumberOfTheWordResultOpensItsQuestionToLookAt() {
        TenWordKQYXAnswerResultActivity result = open(TenWordKQYXAnswerResultActivity.class,
                app -> TenWordKQYXAnswerResultActivity.start(app, "4010104", "40101", 0));
        waitFor(result, "练习正确率");
        // The click starts an activity, but Robolectric does not launch it, so the next line takes
        // the recorded intent and a later line builds the activity from it.
        withText(result.getWindow().getDecorView(), "1").performClick();
        Intent intent = shadowOf(result).getNextStartedActivity();
        assertEquals(TenWordFinalActivity.class.getName(), intent.getComponent().getClassName());
        TenWordFinalActivity question = Robolectric.buildActivity(TenWordFinalActivity.class, intent).setup().get();
        waitForPage(question, "选出与图片对应的单词：苹果。");
        assertTrue(texts(question).toString(), texts(question).containsAll(Arrays.asList("综合测评", "1/2")));
        question.getWindow().getDecorView().requestLayout(); // the screen at its own size, as a finger finds it
        // Running the main looper until idle carries out the layout pass that requestLayout
        // queued, so the touch lands on a view that has its size.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTesting.touch(withText(question.getWindow().getDecorView(), "答题卡"));
        // Touching the answer-card button on the question screen leads on to
        // TenAnswerResultActivity.
        assertEquals(TenAnswerResultActivity.class.getName(), AppTesting.nextStarted(question).getComponent().getClassName());
    }

    @Test
    public void listeningPracticeFromTheTaskListOpensOnItsFirstQuestion() {
        TenTimuPageActivity listening = open(TenTimuPageActivity.class,
                app -> TenTimuPageActivity.start(app, 4, 4010207, "40102", true, 0, -1.0, new HashMap<>()));
        waitForPage(listening, "听录音，选出 Tom 喜欢的水果。");
        assertTrue(texts(listening).toString(), texts(listening).containsAll(Arrays.asList("1/2", "对答案")));
    }

    @Test
    public void listeningResultShowsTheShareAnsweredRight() {
        TenListeningKQYXAnswerResultActivity result = open(TenListeningKQYXAnswerResultActivity.class,
                app -> TenListeningKQYXAnswerResultActivity.start(app, "4010103", "40101", 2));
        waitFor(result, "练习正确率");
        assertTrue(texts(result).toString(), texts(result).containsAll(Arrays.asList("50%", "1", "2")));
    }

    @Test
    public void answersHandedInAreCheckedAgainstTheRightOnesInTheResult() {
        ArrayList<TimuSingleSubmitParams> answers = new ArrayList<>();
        answers.add(new TimuSingleSubmitParams(4010103, TimuSingleSubmitParams.PAGE_TYPE_LISTENING, 401010392, "A", 1));
        // A one-element array is used because the anonymous subscriber can only capture
        // effectively final locals, yet it still has to report success back to the test.
        boolean[] sent = new boolean[1];
        ApiClient.subscribe(ApiClient.getInstance().getAppService().getTutor().batchSubmitExercise(answers),
                new ApiSubscriber<ApiGsonBean<Boolean>>() {
                    @Override
                    public void onSuccess(ApiGsonBean<Boolean> result) {
                        sent[0] = true;
                    }

                    @Override
                    public void onFailed(int code, String message, boolean shown) {
                    }
                });
        // Blocks until onSuccess has run, so the result screen opened next sees the answer that
        // was handed in.
        AppTesting.waitUntil("the answer handed in", () -> sent[0]);

        TenListeningKQYXAnswerResultActivity result = open(TenListeningKQYXAnswerResultActivity.class,
                app -> TenListeningKQYXAnswerResultActivity.start(app, "4010103", "40101", 2));
        waitFor(result, "练习正确率");
        // The listening-result test above expects 50% for the same ids; with this answer handed in
        // first, the share must read 100%.
        assertTrue(texts(result).toString(), texts(result).contains("100%"));
    }

    @Test
    public void theListenSpeakExamOpensOnItsStartPage() {
        TenListenSpeakActivity exam = open(TenListenSpeakActivity.class,
                app -> TenListenSpeakActivity.doingStart(app, 4010205, "40102", 0.0, new HashMap<>()));
        waitFor(exam, "开始答题");
        List<String> shown = texts(exam);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("听说模考", "共4题", "模仿朗读")));
    }

    @Test
    public void theListenSpeakExamStartPageComesBackAfterARotation() {
        // Started directly rather than through open, so that the ActivityController is kept for
        // recreate and teardown; the intent is taken from the application's shadow.
        TenListenSpeakActivity.doingStart(RuntimeEnvironment.getApplication(), 4010205, "40102", 0.0, new HashMap<>());
        ActivityController<TenListenSpeakActivity> controller = Robolectric.buildActivity(TenListenSpeakActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(controller.get(), "开始答题");
        // recreated, as after a rotation: the pages are built again from the kept exam, not restored bare
        waitFor(controller.recreate().get(), "开始答题");
        // Pauses, stops and destroys the recreated activity so the test ends its lifecycle itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void listenSpeakStatisticsScoreEachModuleFromTheKeptAnswers() {
        TenListenStatisticsActivity statistics = open(TenListenStatisticsActivity.class,
                app -> TenListenStatisticsActivity.Companion.start(app, 4010105, "40101"));
        // The test waits on the overall rate and then checks the rate of each module.
        waitFor(statistics, "模考得分率：72%");
        assertTrue(texts(statistics).toString(), texts(statistics).containsAll(Arrays.asList("模仿朗读（得分率：80%）",
                "信息获取（得分率：65%）")));
    }
}
