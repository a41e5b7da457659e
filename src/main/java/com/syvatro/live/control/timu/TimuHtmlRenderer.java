/*
 * Builds the HTML shown for a question by filling templates from QuestionTemplateCache. renderStem
 * puts raw stem HTML into the stem template. The other render methods fill a QuestionInfo with a
 * numeric question type (1 for single or multi choice, 2 for judgment, 0 otherwise), title,
 * options, answers, audio and page type, then pass it to render. render serialises the
 * QuestionInfo to JSON and splices it into the full template string. Both paths finish with
 * replaceMathml, and each public method falls back to "" or the raw stem when the needed template
 * is absent.
 */
package com.syvatro.live.control.timu;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData;
import com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu.WordTimuDetailInfo;
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.reponse.timu.info.TimuInfoEntity;
import com.synolor.common.network.bean.reponse.timu.info.sub.SubQuestionEntity;
import com.synolor.common.network.bean.reponse.timu.single.detail.TimuSingleDetail;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.util.QuestionTypeUtils;
import com.syvatro.live.common.widget.timu.QuestionInfo;
import com.syvatro.live.personalmenu.QuestionTemplateCache;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no state: every member is static, and each render method reads the template from the cache
 * again on every call.
 */
public class TimuHtmlRenderer {

    /**
     * Returns the stem unchanged when the cache has no stem template or the stem is null or empty,
     * so callers may still receive plain HTML without the template wrapper.
     */
    public static String renderStem(Context activity, String stem) {
        QuestionTemplate template = QuestionTemplateCache.getQuestionTemplate(activity);
        if (template != null && template.getDefaultTemplate() != null
                && !TextUtils.isEmpty(template.getDefaultTemplate().getStemTemplate())
                && !TextUtils.isEmpty(stem)) {
            String html = template.getDefaultTemplate().getStemTemplate()
                    .replace("{{stem}}", stem)
                    .replace("<br/></p>", "</p>");
            return replaceMathml(html);
        }

        return stem;
    }

    /**
     * Renders free text with optional audio as question type 0 and page type 1, with no answers,
     * options or solution attached.
     */
    public static String renderTemplateFull(Context activity, String textContent, String audio) {
        QuestionTemplate template = QuestionTemplateCache.getQuestionTemplate(activity);
        if (template != null && template.getTemplateFull() != null
                && !TextUtils.isEmpty(template.getTemplateFull().getTemplate())) {

            QuestionInfo questionInfo = new QuestionInfo();
            questionInfo.setQuestionType(0);
            questionInfo.setQuestionTitle(textContent);
            questionInfo.setAudio(audio);
            questionInfo.setPageType(1);

            String html = render(template, questionInfo);
            return html;
        }
        return "";
    }

    /**
     * The branch is chosen from status.getQuestionType(), and the content comes from timuInfo;
     * status and timuInfo must both be non-null once a full template exists.
     */
    public static String renderTimu(Context activity,
                                    int chapterType,
                                    int chapterModule,
                                    boolean isGaopinShijuan,
                                    TimuStatusEntity status,
                                    TimuInfoEntity timuInfo,
                                    String[] choiceMyAnswerNumArray) {
        QuestionTemplate template = QuestionTemplateCache.getQuestionTemplate(activity);
        if (template != null && template.getTemplateFull() != null
                && !TextUtils.isEmpty(template.getTemplateFull().getTemplate())) {

            QuestionInfo questionInfo = new QuestionInfo();

            if (QuestionTypeUtils.isSingleOrMultiChoice(status.getQuestionType())) {
                questionInfo.setQuestionType(1);
                if (timuInfo.getQuestionContent() != null) {
                    questionInfo.setQuestionTitle(timuInfo.getQuestionContent().getQuestionTitle());
                    questionInfo.setQuestionOption(timuInfo.getQuestionContent().getQuestionOption());
                    // Choice count is 0 when the options array is null; otherwise
                    // QuestionTypeUtils derives it from the question type and the option count.
                    questionInfo.setChoiceCount(questionInfo.getQuestionOption() == null ? 0 : QuestionTypeUtils.getMaxSelectable(status.getQuestionType(), questionInfo.getQuestionOption().length));
                }
                // In the isGaopinShijuan case, choice answers come from the caller's array and all
                // correct answers are null; otherwise both come from the entities.
                questionInfo.setMyAnswer(isGaopinShijuan ? choiceMyAnswerNumArray : status.getChoiceMyAnswerNumArray());
                questionInfo.setCorrectAnswer(isGaopinShijuan ? null : timuInfo.getChoiceRightAnswerNumArray());
            } else if (QuestionTypeUtils.isJudgment(status.getQuestionType())) {
                questionInfo.setQuestionType(2);
                if (timuInfo.getQuestionContent() != null) {
                    questionInfo.setQuestionTitle(timuInfo.getQuestionContent().getQuestionTitle());
                }
                questionInfo.setMyAnswer(isGaopinShijuan ? null : status.getBlankMyAnswerArray());
                questionInfo.setCorrectAnswer(isGaopinShijuan ? null : timuInfo.getBlankRightAnswerArray());
            } else {
                questionInfo.setQuestionType(0);
                if (timuInfo.getQuestionContent() != null) {
                    questionInfo.setQuestionTitle(timuInfo.getQuestionContent().getQuestionTitle());
                }
                questionInfo.setMyAnswer(isGaopinShijuan ? null : status.getJiedaMyAnswerArray());
                questionInfo.setCorrectAnswer(isGaopinShijuan ? null : timuInfo.getJiedaRightAnswerArray());
            }
            // Only the first audio URL is used, and getAudioUrl() must return a non-null array
            // because its length is read directly.
            if (timuInfo.getAudioUrl().length > 0) {
                questionInfo.setAudio(timuInfo.getAudioUrl()[0]);
            }

            // Page type 1 carries no solution, teacher comment or answer status; page type 2 adds
            // all three.
            if (isGaopinShijuan) {
                questionInfo.setPageType(1);
            } else {
                questionInfo.setPageType(2);
                questionInfo.setSolutionProcess(timuInfo.getProcessArray());
                questionInfo.setTeacherComment(status.getTeacherComment());
                questionInfo.setAnswerStatus(Integer.valueOf(status.getRightFlag()));
            }

            // Runs after the branches, so it also clears a caller-supplied choice array; e.g.
            // chapterType 9 with module 2 clears the answer, module 1 keeps it, and types 14 and
            // 15 always clear it.
            if ((chapterType == 9 && chapterModule != 1) || chapterType == 14 || chapterType == 15) {
                questionInfo.setMyAnswer(null);
            }

            String html = render(template, questionInfo);
            return html;
        }
        return "";
    }

    /**
     * Mirrors renderTimu, but takes the title, options and correct answers from one sub-question,
     * and the student answer and flags from the shared status; no audio is set.
     */
    public static String renderSubQuestion(Context activity,
                                           int chapterType,
                                           int chapterModule,
                                           boolean isGaopinShijuan,
                                           TimuStatusEntity status,
                                           SubQuestionEntity subQuestion,
                                           String[] choiceMyAnswerNumArray) {
        QuestionTemplate template = QuestionTemplateCache.getQuestionTemplate(activity);
        if (template != null && template.getTemplateFull() != null
                && !TextUtils.isEmpty(template.getTemplateFull().getTemplate())) {

            QuestionInfo questionInfo = new QuestionInfo();

            if (QuestionTypeUtils.isSingleOrMultiChoice(status.getQuestionType())) {
                questionInfo.setQuestionType(1);
                questionInfo.setQuestionTitle(subQuestion.getSubQuestionTitle());
                questionInfo.setQuestionOption(subQuestion.getSubOptions());
                // Unlike renderTimu, there is no null check here, so a choice-type sub-question
                // must have a non-null options array.
                questionInfo.setChoiceCount(QuestionTypeUtils.getMaxSelectable(status.getQuestionType(), subQuestion.getSubOptions().length));
                questionInfo.setMyAnswer(isGaopinShijuan ? choiceMyAnswerNumArray : status.getChoiceMyAnswerNumArray());
                questionInfo.setCorrectAnswer(isGaopinShijuan ? null : subQuestion.getChoiceRightAnswerNumArray());
            } else if (QuestionTypeUtils.isJudgment(status.getQuestionType())) {
                questionInfo.setQuestionType(2);
                questionInfo.setQuestionTitle(subQuestion.getSubQuestionTitle());
                questionInfo.setMyAnswer(isGaopinShijuan ? null : status.getBlankMyAnswerArray());
                questionInfo.setCorrectAnswer(isGaopinShijuan ? null : subQuestion.getBlankRightAnswerArray());
            } else {
                questionInfo.setQuestionType(0);
                questionInfo.setQuestionTitle(subQuestion.getSubQuestionTitle());
                questionInfo.setMyAnswer(isGaopinShijuan ? null : status.getJiedaMyAnswerArray());
                questionInfo.setCorrectAnswer(isGaopinShijuan ? null : subQuestion.getJiedaRightAnswerArray());
            }

            if (isGaopinShijuan) {
                questionInfo.setPageType(1);
            } else {
                questionInfo.setPageType(2);
                questionInfo.setSolutionProcess(subQuestion.getProcessArray());
                questionInfo.setTeacherComment(status.getTeacherComment());
                questionInfo.setAnswerStatus(Integer.valueOf(status.getRightFlag()));
            }

            if ((chapterType == 9 && chapterModule != 1) || chapterType == 14 || chapterType == 15) {
                questionInfo.setMyAnswer(null);
            }

            String html = render(template, questionInfo);
            return html;
        }
        return "";
    }

    /**
     * Word-pass questions take their type from wordDetail; the student and right answers are
     * strings in question that wordDetail converts to arrays.
     */
    public static String renderWordPass(Context activity, WordPassData.RelativeQuestion question, WordTimuDetailInfo wordDetail) {
        QuestionTemplate template = QuestionTemplateCache.getQuestionTemplate(activity);
        if (template != null && template.getTemplateFull() != null
                && !TextUtils.isEmpty(template.getTemplateFull().getTemplate())) {

            // isDaNone is true for a null or empty student answer and suppresses both answer
            // arrays in the choice branch.
            boolean isDaNone = TextUtils.isEmpty(question.getStudentAnswer());
            QuestionInfo questionInfo = new QuestionInfo();

            // Types that are neither choice nor judgment hit no branch, so QuestionInfo keeps its
            // default question type and title.
            if (QuestionTypeUtils.isSingleOrMultiChoice(wordDetail.getQuestionTypeId())) {
                questionInfo.setQuestionType(1);
                if (wordDetail.getContent() != null) {
                    questionInfo.setQuestionTitle(wordDetail.getContent().getQuestionTitle());
                    questionInfo.setQuestionOption(wordDetail.getContent().getOptionList());
                    questionInfo.setChoiceCount(questionInfo.getQuestionOption() == null ? 0 : QuestionTypeUtils.getMaxSelectable(wordDetail.getQuestionTypeId(), questionInfo.getQuestionOption().length));
                }
                questionInfo.setMyAnswer(isDaNone ? null : wordDetail.getChoiceMyAnswerNumArray(question.getStudentAnswer()));
                questionInfo.setCorrectAnswer(isDaNone ? null : wordDetail.getChoiceRightAnswerNumArray(question.getRightAnswer()));
            } else if (QuestionTypeUtils.isJudgment(wordDetail.getQuestionTypeId())) {
                questionInfo.setQuestionType(2);
                if (wordDetail.getContent() != null) {
                    questionInfo.setQuestionTitle(wordDetail.getContent().getQuestionTitle());
                }
            }
            // getAudioList() must be non-null, and only the first entry's URL is used.
            if (wordDetail.getAudioList().length > 0) {
                questionInfo.setAudio(wordDetail.getAudioList()[0].getAudioUrl());
            }

            // Judgment questions always get page type 1; other types get page type 2 only when a
            // student answer exists.
            if (QuestionTypeUtils.isJudgment(wordDetail.getQuestionTypeId())) {
                questionInfo.setPageType(1);
            } else if (isDaNone) {
                questionInfo.setPageType(1);
            } else {
                questionInfo.setPageType(2);
            }

            String html = render(template, questionInfo);
            return html;
        }
        return "";
    }

    /**
     * Content comes from subQuestion, while the student answer string and the right flag come from
     * question; there is no teacher comment, and other types fall through with only audio and page
     * type set.
     */
    public static String renderEnglishTimu(Context activity, boolean isGaopinShijuan, TenEnglishTimuData question, TimuSingleDetail subQuestion, String[] choiceMyAnswerNumArray) {
        QuestionTemplate template = QuestionTemplateCache.getQuestionTemplate(activity);
        if (template != null && template.getTemplateFull() != null
                && !TextUtils.isEmpty(template.getTemplateFull().getTemplate())) {
            QuestionInfo questionInfo = new QuestionInfo();
            if (QuestionTypeUtils.isSingleOrMultiChoice(subQuestion.getQuestionTypeId())) {
                questionInfo.setQuestionType(1);
                if (subQuestion.getQuestionOption() != null) {
                    questionInfo.setQuestionTitle(subQuestion.getQuestionOption().getQuestionTitle());
                    questionInfo.setQuestionOption(subQuestion.getQuestionOption().getOptionList());
                    questionInfo.setChoiceCount(questionInfo.getQuestionOption() == null ? 0 : QuestionTypeUtils.getMaxSelectable(subQuestion.getQuestionTypeId(), questionInfo.getQuestionOption().length));
                }
                // Outside isGaopinShijuan, subQuestion turns the student answer string into the
                // choice index array.
                questionInfo.setMyAnswer(isGaopinShijuan ? choiceMyAnswerNumArray : subQuestion.getChoiceMyAnswerNumArray(question.getStudentAnswer()));
                questionInfo.setCorrectAnswer(isGaopinShijuan ? null : subQuestion.getChoiceRightAnswerNumArray());
            } else if (QuestionTypeUtils.isJudgment(subQuestion.getQuestionTypeId())) {
                questionInfo.setQuestionType(2);
                if (subQuestion.getQuestionOption() != null) {
                    questionInfo.setQuestionTitle(subQuestion.getQuestionOption().getQuestionTitle());
                }
                questionInfo.setMyAnswer(isGaopinShijuan ? null : subQuestion.getBlankMyAnswerArray(question.getStudentAnswer()));
                questionInfo.setCorrectAnswer(isGaopinShijuan ? null : subQuestion.getBlankRightAnswerArray());
            }
            if (subQuestion.getAudioList().length > 0) {
                questionInfo.setAudio(subQuestion.getAudioList()[0].getAudioUrl());
            }

            if (isGaopinShijuan) {
                questionInfo.setPageType(1);
            } else {
                questionInfo.setPageType(2);
                questionInfo.setSolutionProcess(subQuestion.getProcessArray());
                // Integer.valueOf here uses question's flag, not subQuestion's.
                questionInfo.setAnswerStatus(Integer.valueOf(question.getRightFlag()));
            }

            String html = render(template, questionInfo);
            return html;
        }
        return "";
    }

    // Strips "data-mathml" attributes from the html.
    public static String replaceMathml(String mathjax) {
        // Matches from "data-mathml" to the first '>' that is followed by optional whitespace and
        // a quote; e.g. in a data-mathml="<math/>" b it removes data-mathml="<math/>" and leaves
        // "a  b". Because '.' skips line breaks, a match cannot span lines.
        String data_mathml = "data-mathml[^\"]+?\".+?>\\s*\"";
        Pattern pattern = Pattern.compile(data_mathml);
        Matcher matcher = pattern.matcher(mathjax);
        String tmp = mathjax;
        // If at least one match exists, the result is the whole input with every match removed;
        // with no match, the input is returned as is.
        while (matcher.find()) {
            tmp = mathjax.replaceAll(data_mathml, "");
        }

        return tmp;
    }

    /**
     * Returns null for a null template, unlike the public render methods, which return "" when the
     * template is missing.
     */
    public static String render(QuestionTemplate template, QuestionInfo questionInfo) {
        if (template == null) {
            return null;
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(questionInfo);
        // The backtick-quoted dataJson placeholder becomes an empty JS string literal, and the
        // JSON goes only into the {dataObject} slot.
        String result = template.getTemplateFullString().replace("`{{dataJson}}`", "''");
        result = result.replace("{dataObject}", json);
        // These two clean-ups run after the JSON is inserted, so they also alter matching text
        // inside the serialised question data.
        result = result.replace("<br/></p>", "</p>");
        result = replaceMathml(result);
        return result;
    }

}
