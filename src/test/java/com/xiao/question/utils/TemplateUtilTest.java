/*
 * Tests TemplateUtil.dealSingle, which fills a stored page template with a question's JSON. Before
 * each test, a template_full page whose script assigns {dataObject} is stored through
 * TemplatePreferences. Each test then builds the page for one multiple-choice question and parses
 * the object placed after "var question = " to check the fields the page receives.
 */
package com.xiao.question.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.xiao.question.model.api.response.QuestionDetailBean;
import com.xiao.question.model.custom.QuestionEntity;
import com.xiao.question.model.sp.TemplatePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The question engine puts each question into the stored page template as the JSON its page script reads. */
@RunWith(RobolectricTestRunner.class)
public class TemplateUtilTest {

    /**
     * The {dataObject} token marks where dealSingle puts the question JSON, and questionJson reads
     * it back from between "var question = " and ";</script>".
     */
    private static final String PAGE = "<html><body><script>var question = {dataObject};</script></body></html>";
    private Context context;

    @Before
    public void storeTemplate() {
        context = RuntimeEnvironment.getApplication();
        // The page's inner quotes are escaped so that it can sit as a JSON string value under
        // template_full.template.
        QuestionTemplate template = new Gson().fromJson(
                "{\"template_default\":{},\"template_full\":{\"template\":\"" + PAGE.replace("\"", "\\\"") + "\"}}",
                QuestionTemplate.class);
        TemplatePreferences.setQuestionTemplate(context, template);
    }

    private static QuestionDetailBean multipleChoice() {
        return new Gson().fromJson("{\"answerTypeId\":3,\"questionOption\":{\"questionTitle\":\"Which are even?\","
                + "\"optionList\":[\"1\",\"2\",\"4\",\"5\"]},"
                + "\"questionExplains\":[{\"questionAnswer\":\"B,C\",\"questionAnalysis\":\"2 and 4 divide by 2\"}]}",
                QuestionDetailBean.class);
    }

    private static JsonObject questionJson(String html) {
        // Takes the text from just after "var question = " up to the first ";</script>" after it,
        // and parses that text as a JSON object.
        int start = html.indexOf("var question = ") + "var question = ".length();
        return JsonParser.parseString(html.substring(start, html.indexOf(";</script>", start))).getAsJsonObject();
    }

    @Test
    public void aReviewedChoiceQuestionCarriesBothAnswersAsOptionIndexes() {
        QuestionEntity entity = new QuestionEntity();
        // Answer letters become option indexes: "A,C" gives ["0","2"], and the correct "B,C" gives
        // ["1","2"].
        entity.studentAnswer = "A,C";
        entity.rightFlag = 2;

        // With the answering flag false, the page is the review page (pageType 2), and
        // answerTypeId 3 comes out as questionType 1.
        String html = TemplateUtil.dealSingle(context, false, entity, multipleChoice(), null, null, false);

        JsonObject question = questionJson(html);
        assertEquals(1, question.get("questionType").getAsInt());
        assertEquals(2, question.get("pageType").getAsInt());
        assertEquals("[\"0\",\"2\"]", question.get("myAnswer").toString());
        assertEquals("[\"1\",\"2\"]", question.get("correctAnswer").toString());
        assertEquals(2, question.get("answerStatus").getAsInt());
        // choiceCount is the size of optionList, which is four here.
        assertEquals(4, question.get("choiceCount").getAsInt());
        // The fixX5Bug script must come before the closing html tag.
        assertTrue(html.indexOf("window.fixX5Bug") < html.indexOf("</html>"));
    }

    @Test
    public void whileAnsweringTheRightAnswerIsNotSentToThePage() {
        // In answering mode with the array {"1"} passed in, myAnswer comes from that array, while
        // correctAnswer and solutionProcess are left out of the JSON.
        String html = TemplateUtil.dealSingle(context, true, new QuestionEntity(), multipleChoice(),
                new String[]{"1"}, null, false);

        JsonObject question = questionJson(html);
        assertEquals(1, question.get("pageType").getAsInt());
        assertEquals("[\"1\"]", question.get("myAnswer").toString());
        assertFalse(question.has("correctAnswer"));
        assertFalse(question.has("solutionProcess"));
    }
}
