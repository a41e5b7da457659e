/*
 * Builds the HTML strings that the question pages load by filling a template cached through
 * TemplatePreferences. dealSingle and dealBigQuestion fill a TimuV3HtmlJsonEntity and pass it to
 * timuV3HtmlJsonEntity2String, which serializes it into the full template. dealDefaultStemTemplate
 * instead drops raw stem HTML into the default stem template. Both paths turn "<br/></p>" into
 * "</p>", strip data-mathml attributes through removeSomeChar, and insert the X5_FIX script before
 * the last "</html>". When the needed template is missing, each entry point starts refreshTemplate
 * and returns a fallback, so a later call can succeed once the download is stored.
 */
package com.xiao.question.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.xiao.question.constant.AnswerType;
import com.xiao.question.model.api.response.QuestionDetailBean;
import com.xiao.question.model.custom.QuestionEntity;
import com.xiao.question.model.sp.TemplatePreferences;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.response.timu.match.MatchAnswerBO;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.KLog;
import com.synolor.common.widget.timu.TimuV3HtmlJsonEntity;
import com.synolor.framework.BaseApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateUtil {

    /**
     * isDoing selects either an answering page or a review page. The answering page uses page type
     * 1 and shows the in-progress myChoices or mLocalMatchAnswer. The review page uses page type 2
     * and shows mQuestionEntity's stored answer and rightFlag, plus the right answers and solution
     * process. Question types follow the branches: 1 choice, 2 blank, 3 match, 0 everything else.
     */
    public static String dealSingle(Context context, boolean isDoing, QuestionEntity mQuestionEntity,
                                    QuestionDetailBean questionDetailBean, String[] myChoices,
                                    String mLocalMatchAnswer, boolean showAudio) {
        QuestionTemplate questionTemplate = TemplatePreferences.getQuestionTemplate(context);
        if (questionTemplate == null || questionTemplate.getTemplateFull() == null ||
                TextUtils.isEmpty(questionTemplate.getTemplateFull().getTemplate())) {
            KLog.i("template", "template single null", false);
            // The download is asynchronous, so this call still returns "" and the page stays empty
            // until a later call finds the stored template.
            refreshTemplate();
            return "";
        }
        TimuV3HtmlJsonEntity timuV3HtmlJsonEntity = new TimuV3HtmlJsonEntity<>();
        if (AnswerType.isTypeChoice(questionDetailBean.getAnswerTypeId())) {//选择
            timuV3HtmlJsonEntity.setQuestionType(1);
            if (questionDetailBean.getQuestionOption() != null) {
                timuV3HtmlJsonEntity.setQuestionTitle(questionDetailBean.getQuestionOption().getQuestionTitle());
                timuV3HtmlJsonEntity.setQuestionOption(questionDetailBean.getQuestionOption().getOptionList());
                // Without options the selectable count is 0; otherwise AnswerType derives it from
                // the answer type and the option count.
                timuV3HtmlJsonEntity.setChooseAbleCount(timuV3HtmlJsonEntity.getQuestionOption() == null ? 0 :
                        AnswerType.getChooseAbleCount(questionDetailBean.getAnswerTypeId(), timuV3HtmlJsonEntity.getQuestionOption().length));
            }
            timuV3HtmlJsonEntity.setMyAnswers(isDoing ? myChoices : QuestionUtil.getChoiceMyAnswerNumArray(mQuestionEntity.getStudentAnswer()));
            timuV3HtmlJsonEntity.setRightAnswers(isDoing ? null : QuestionUtil.getChoiceRightAnswerNumArray(questionDetailBean.getQuestionExplains()));

        } else if (AnswerType.isTypeSingleBlank(questionDetailBean.getAnswerTypeId())) {//填空
            timuV3HtmlJsonEntity.setQuestionType(2);
            if (questionDetailBean.getQuestionOption() != null) {
                timuV3HtmlJsonEntity.setQuestionTitle(questionDetailBean.getQuestionOption().getQuestionTitle());
            }
            // While answering, blank pages get no prefilled answer.
            timuV3HtmlJsonEntity.setMyAnswers(isDoing ? null : QuestionUtil.getBlankMyAnswerArray(mQuestionEntity.getStudentAnswer()));
            timuV3HtmlJsonEntity.setRightAnswers(isDoing ? null : QuestionUtil.getBlankRightAnswerArray(questionDetailBean.getQuestionExplains()));

        } else if (AnswerType.isTypeMatch(questionDetailBean.getAnswerTypeId())) {//配伍
            timuV3HtmlJsonEntity.setQuestionType(3);
            if (questionDetailBean.getQuestionOption() != null) {
                timuV3HtmlJsonEntity.setQuestionTitle(questionDetailBean.getQuestionOption().getQuestionTitle());
            }
            if (questionDetailBean.getMatchQuestion() != null) {
                timuV3HtmlJsonEntity.setMatchQuestion(questionDetailBean.getMatchQuestion());
            }
            // Match answers are JSON arrays of MatchAnswerBO, and this TypeToken keeps the generic
            // list type for Gson. While answering, the local unsaved JSON is used; on review, the
            // stored student answer is used. Blank JSON leaves myAnswers null. No right answers
            // are set for match questions.
            Type targetType = new TypeToken<ArrayList<MatchAnswerBO>>() {
            }.getType();
            ArrayList<MatchAnswerBO> oldAnswer = null;
            if (isDoing) {
                if (!TextUtils.isEmpty(mLocalMatchAnswer)) {
                    oldAnswer = new Gson().fromJson(mLocalMatchAnswer, targetType);
                }
            } else {
                if (!TextUtils.isEmpty(mQuestionEntity.getStudentAnswer())) {
                    oldAnswer = new Gson().fromJson(mQuestionEntity.getStudentAnswer(), targetType);
                }
            }
            timuV3HtmlJsonEntity.setMyAnswers(oldAnswer);


        } else {//简答
            timuV3HtmlJsonEntity.setQuestionType(0);
            if (questionDetailBean.getQuestionOption() != null) {
                timuV3HtmlJsonEntity.setQuestionTitle(questionDetailBean.getQuestionOption().getQuestionTitle());
            }
            // Open-ended answers are never prefilled; only the right answer is shown on review.
            timuV3HtmlJsonEntity.setMyAnswers(null);

            timuV3HtmlJsonEntity.setRightAnswers(isDoing ? null : QuestionUtil.getJiedaRightAnswerArray(questionDetailBean.getQuestionExplains()));

        }

        // Only the first audio entry is used, and only when showAudio is set.
        if (showAudio && questionDetailBean.getAudioList() != null && questionDetailBean.getAudioList().length > 0) {
            timuV3HtmlJsonEntity.setAudio(questionDetailBean.getAudioList()[0].getAudioUrl());
        }

        if (isDoing) {
            timuV3HtmlJsonEntity.setPageType(1);
        } else {
            timuV3HtmlJsonEntity.setPageType(2);
            timuV3HtmlJsonEntity.setSolutionProcesses(QuestionUtil.getProcessArray(questionDetailBean.getQuestionExplains()));
            timuV3HtmlJsonEntity.setAnswerStatus(mQuestionEntity.getRightFlag());
        }

        return timuV3HtmlJsonEntity2String(questionTemplate, timuV3HtmlJsonEntity);
    }


    /**
     * Renders a group-level page with the remark as title and the given audio, always as question
     * type 0 on an answering page (page type 1).
     */
    public static String dealBigQuestion(Context context, String remark, String audio) {
        QuestionTemplate questionTemplate = TemplatePreferences.getQuestionTemplate(context);
        if (questionTemplate == null || questionTemplate.getTemplateFull() == null ||
                TextUtils.isEmpty(questionTemplate.getTemplateFull().getTemplate())) {
            KLog.i("template", "template big null", false);
            refreshTemplate();
            return "";
        }
        TimuV3HtmlJsonEntity timuV3HtmlJsonEntity = new TimuV3HtmlJsonEntity<>();
        timuV3HtmlJsonEntity.setQuestionType(0);
        timuV3HtmlJsonEntity.setQuestionTitle(remark);
        timuV3HtmlJsonEntity.setAudio(audio);
        timuV3HtmlJsonEntity.setPageType(1);
        return timuV3HtmlJsonEntity2String(questionTemplate, timuV3HtmlJsonEntity);

    }

    /**
     * Replaces "{{stem}}" in the default stem template with htmlData. An empty htmlData is
     * returned unchanged. A missing default template also returns htmlData unchanged, and in that
     * case starts refreshTemplate.
     */
    public static String dealDefaultStemTemplate(Context context, String htmlData) {
        QuestionTemplate questionTemplate = TemplatePreferences.getQuestionTemplate(context);
        if (questionTemplate == null
                || questionTemplate.getDefaultTemplate() == null
                || TextUtils.isEmpty(questionTemplate.getDefaultTemplate().getStemTemplate())
                ) {
            KLog.i("template", "template default null", false);
            refreshTemplate();
            return htmlData;
        } else {
            if (!TextUtils.isEmpty(htmlData)) {
                String tempData = questionTemplate.getDefaultTemplate().getStemTemplate().replace("{{stem}}", htmlData);
                tempData = tempData.replace("<br/></p>", "</p>");
                tempData = removeSomeChar(tempData);
                int index = tempData.lastIndexOf("</html>");
                // When the string has no closing html tag, the X5_FIX script is not added.
                if (index >= 0) {
                    tempData = tempData.substring(0, index) + X5_FIX + tempData.substring(index);
                }
                return tempData;
            } else {
                return htmlData;
            }
        }
    }


    /**
     * Removes each data-mathml attribute whose quoted value ends in ">" followed by a quote, such
     * as data-mathml="<math>…</math>". The lazy ".+?" stops at the first such ending. Because "."
     * does not match line breaks, a value that spans lines stays. Input with no match is returned
     * as is.
     */
    public static String removeSomeChar(String tempData) {
        Pattern p = Pattern.compile("data-mathml[^\"]+?\".+?>\\s*\"");
        Matcher m = p.matcher(tempData);
        String result = tempData;
        while (m.find()) {
            result = tempData.replaceAll("data-mathml[^\"]+?\".+?>\\s*\"", "");
        }
        return result;
    }


    /**
     * Downloads the template from the template base URL and stores it through TemplatePreferences
     * on success. Failures are ignored, so a later render simply tries again.
     */
    public static void refreshTemplate() {
        KRetrofit.subscriber(
                KRetrofit.getInstance().getCustomHttpService().createCustomUrlApi(RootUrls.getTimuTemplateBaseUrl()).getQuestionTemplate(RootUrls.getTimuTemplateSuffix()),
                new BaseSubscriber<QuestionTemplate>() {
                    @Override
                    public void onSuccess(QuestionTemplate questionTemplate) {
                        TemplatePreferences.setQuestionTemplate(BaseApplication.getApplication(), questionTemplate);
                    }

                    @Override
                    public void onFailed(int errCode, String errTipsMsg, String httpResponse, boolean hasShowToast) {

                    }
                });
    }

    public static String timuV3HtmlJsonEntity2String(QuestionTemplate questionTemplate, TimuV3HtmlJsonEntity entity) {
        if (questionTemplate == null) {
            KLog.i("template", "template null", false);
            refreshTemplate();
            return null;
        }
        String dataJsonString = new GsonBuilder().disableHtmlEscaping().create().toJson(entity);
        String resultString = questionTemplate.getTemplateFullString().replace("`{{dataJson}}`", "''")
                .replace("{dataObject}", dataJsonString);

        resultString = resultString.replace("<br/></p>", "</p>");
        resultString = removeSomeChar(resultString);
        int index = resultString.lastIndexOf("</html>");
        if (index >= 0) {
            resultString = resultString.substring(0, index) + X5_FIX + resultString.substring(index);
        }
        return resultString;
    }

    /**
     * Script that defines window.fixX5Bug, which sets the body background to nearly transparent
     * white (alpha 0.01). It is inserted just before the last closing html tag of each rendered
     * page.
     */
    private static final String X5_FIX = "<script type=\"text/javascript\">\n" +
            "    window.fixX5Bug = function fixX5Bug() {\n" +
            "      document.body.style.backgroundColor = 'rgba(255,255,255,0.01)';\n" +
            "    }\n" +
            "  </script>";
}
