/*
 * Turns question data from several sources into one rendered string by filling a
 * TimuV3HtmlJsonEntity and merging it with the question template cached in TemplatePreferences.
 * Each method first checks that the cached template exists and has text; if not, it logs, calls
 * TemplateUtil.refreshTemplate and returns an empty string. Otherwise it maps the question type to
 * a code, copies the title, options and answers, and sets page type 1 for answering or 2 for
 * reviewing. In the first three methods, review also adds solution steps and answer status.
 */
package com.syvatro.live.control.timu;

import android.content.Context;
import android.text.TextUtils;

import com.xiao.question.model.sp.TemplatePreferences;
import com.xiao.question.utils.TemplateUtil;
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData;
import com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu.WordTimuDetailInfo;
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.reponse.timu.info.TimuInfoEntity;
import com.synolor.common.network.bean.reponse.timu.info.sub.SubQuestionEntity;
import com.synolor.common.network.bean.reponse.timu.single.detail.TimuSingleDetail;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.util.KLog;
import com.synolor.common.util.TimuTypeUtil;
import com.synolor.common.widget.timu.TimuV3HtmlJsonEntity;

public class TimuUtil {

    /**
     * Renders a single question for an answering page (doing true) or a review page. While
     * answering, the caller's studentAnswers show the in-progress choice. In review, the stored
     * answer string in timuData is parsed instead and the right answers are revealed.
     */
    public static String dealTimuSingle(Context context, boolean doing, TenEnglishTimuData timuData, TimuSingleDetail timuSingleDetail,
                                        String[] studentAnswers, boolean hasAudio) {
        TimuV3HtmlJsonEntity entity = new TimuV3HtmlJsonEntity();

        QuestionTemplate questionTemplate = TemplatePreferences.getQuestionTemplate(context);
        // A null template, a null full template or empty template text all count as missing.
        // Nothing is rendered and callers receive an empty string, so they must treat "" as no
        // content.
        if(questionTemplate==null||questionTemplate.getTemplateFull()==null||TextUtils.isEmpty(questionTemplate.getTemplateFull().getTemplate())){

            KLog.i("template", "template timu single null", false);
            TemplateUtil.refreshTemplate();

            return "";
        }
        //选择
        if (TimuTypeUtil.isTypeChoice(timuSingleDetail.getQuestionTypeId())) {
            // Choice is written as code 1 and fill-in-blank as code 2. Any other type here leaves
            // the question type, title and answers unset on the entity.
            entity.setQuestionType(1);

            //标题和选项
            if (timuSingleDetail.getQuestionOption() != null) {
                entity.setQuestionTitle(timuSingleDetail.getQuestionOption().getQuestionTitle());
                entity.setQuestionOption(timuSingleDetail.getQuestionOption().getOptionList());
                entity.setChooseAbleCount(entity.getQuestionOption() == null ? 0 :
                        TimuTypeUtil.getChooseAbleCount(timuSingleDetail.getQuestionTypeId(), entity.getQuestionOption().length));
            }

            // Right answers stay null while answering, so the template has nothing to reveal.
            entity.setMyAnswers(doing ? studentAnswers : timuSingleDetail.getChoiceMyAnswerNumArray(timuData.getStudentAnswer()));
            entity.setRightAnswers(doing ? null : timuSingleDetail.getChoiceRightAnswerNumArray());
        } else if (TimuTypeUtil.isTypeFillBlank(timuSingleDetail.getQuestionTypeId())) {
            entity.setQuestionType(2);

            //标题
            if (timuSingleDetail.getQuestionOption() != null) {
                entity.setQuestionTitle(timuSingleDetail.getQuestionOption().getQuestionTitle());
            }

            // For fill-in-blank questions studentAnswers is ignored: no answers are passed while
            // answering, and in review both arrays come from stored data.
            entity.setMyAnswers(doing ? null : timuSingleDetail.getBlankMyAnswerArray(timuData.getStudentAnswer()));
            entity.setRightAnswers(doing ? null : timuSingleDetail.getBlankRightAnswerArray());
        }

        // Only the first audio entry is used, and only when hasAudio is true. When it is true,
        // getAudioList() is dereferenced and must not be null.
        if (hasAudio&&timuSingleDetail.getAudioList().length>0) {
            entity.setAudio(timuSingleDetail.getAudioList()[0].getAudioUrl());
        }

        if (doing) {
            entity.setPageType(1);
        } else {
            // Review pages add the solution steps and the stored right flag as answer status;
            // unlike the V3 methods, no teacher comment is set.
            entity.setPageType(2);
            entity.setSolutionProcesses(timuSingleDetail.getProcessArray());
            entity.setAnswerStatus(timuData.getRightFlag());
        }

        return TemplateUtil.timuV3HtmlJsonEntity2String(questionTemplate, entity);
    }

    /**
     * Renders a whole question. The type, stored answers, teacher comment and right flag come from
     * timuStatusEntity, while the title, options, right answers, audio and solution steps come
     * from timuInfoEntity. While answering, only choice questions receive the caller's
     * studentAnswers.
     */
    public static String dealV3Html(Context context,int timuPageType,int timuPageSubType, boolean pageTypeDoing, TimuStatusEntity timuStatusEntity, TimuInfoEntity timuInfoEntity,
                                    String[] studentAnswers) {
        TimuV3HtmlJsonEntity entity = new TimuV3HtmlJsonEntity();

        QuestionTemplate questionTemplate = TemplatePreferences.getQuestionTemplate(context);
        if(questionTemplate==null||questionTemplate.getTemplateFull()==null||TextUtils.isEmpty(questionTemplate.getTemplateFull().getTemplate())){

            KLog.i("template", "template v3Html null", false);
            TemplateUtil.refreshTemplate();

            return "";
        }
        //选择
        if(TimuTypeUtil.isTypeChoice(timuStatusEntity.getQuestionType())){
            entity.setQuestionType(1);

            //标题和选项
            if(timuInfoEntity.getQuestionContent()!=null){
                entity.setQuestionTitle(timuInfoEntity.getQuestionContent().getQuestionTitle());
                entity.setQuestionOption(timuInfoEntity.getQuestionContent().getQuestionOption());
                // The selectable count is taken from the type and the option count, and falls back
                // to 0 when the option array is null.
                entity.setChooseAbleCount(entity.getQuestionOption()==null?0:TimuTypeUtil.getChooseAbleCount(timuStatusEntity.getQuestionType(),entity.getQuestionOption().length));
            }

            entity.setMyAnswers(pageTypeDoing?studentAnswers:timuStatusEntity.getChoiceMyAnswerNumArray());
            entity.setRightAnswers(pageTypeDoing?null:timuInfoEntity.getChoiceRightAnswerNumArray());
        }else if(TimuTypeUtil.isTypeFillBlank(timuStatusEntity.getQuestionType())){
            entity.setQuestionType(2);

            //标题
            if(timuInfoEntity.getQuestionContent()!=null){
                entity.setQuestionTitle(timuInfoEntity.getQuestionContent().getQuestionTitle());
            }

            entity.setMyAnswers(pageTypeDoing?null:timuStatusEntity.getBlankMyAnswerArray());
            entity.setRightAnswers(pageTypeDoing?null:timuInfoEntity.getBlankRightAnswerArray());
        }else{
            //解答
            entity.setQuestionType(0);

            //标题
            if(timuInfoEntity.getQuestionContent()!=null){
                entity.setQuestionTitle(timuInfoEntity.getQuestionContent().getQuestionTitle());
            }

            // Any type that is neither choice nor fill-in-blank falls through to code 0 and uses
            // the jieda answer arrays.
            entity.setMyAnswers(pageTypeDoing?null:timuStatusEntity.getJiedaMyAnswerArray());
            entity.setRightAnswers(pageTypeDoing?null:timuInfoEntity.getJiedaRightAnswerArray());
        }

        //音频
        if(timuInfoEntity.getAudioUrl().length>0){
            // Audio is added whenever timuInfoEntity has at least one URL, with no flag to switch
            // it off, so getAudioUrl() must not return null.
            entity.setAudio(timuInfoEntity.getAudioUrl()[0]);
        }

        if(pageTypeDoing){
            entity.setPageType(1);
        }else{
            entity.setPageType(2);
            entity.setSolutionProcesses(timuInfoEntity.getProcessArray());
            entity.setTeacherComment(timuStatusEntity.getTeacherComment());
            entity.setAnswerStatus(timuStatusEntity.getRightFlag());
        }

        return TemplateUtil.timuV3HtmlJsonEntity2String(questionTemplate,entity);
    }

    /**
     * Renders one sub-question. The question type, stored answers, teacher comment and right flag
     * are read from timuStatusEntity, while the title, options, right answers and solution steps
     * come from subQuestionEntity. No audio is ever set here.
     */
    public static String dealV3SubHtml(Context context,int timuPageType,int timuPageSubType, boolean pageTypeDoing,
                                       TimuStatusEntity timuStatusEntity, SubQuestionEntity subQuestionEntity,
                                       String[] studentAnswers) {
        TimuV3HtmlJsonEntity entity = new TimuV3HtmlJsonEntity();

        QuestionTemplate questionTemplate = TemplatePreferences.getQuestionTemplate(context);
        if(questionTemplate==null||questionTemplate.getTemplateFull()==null||TextUtils.isEmpty(questionTemplate.getTemplateFull().getTemplate())){

            KLog.i("template", "template v3Sub null", false);
            TemplateUtil.refreshTemplate();

            return "";
        }

        //选择
        if(TimuTypeUtil.isTypeChoice(timuStatusEntity.getQuestionType())){
            entity.setQuestionType(1);

            //标题和选项
            entity.setQuestionTitle(subQuestionEntity.getSubQuestionTitle());
            entity.setQuestionOption(subQuestionEntity.getSubOptions());
            // There is no null check on the options here, so getSubOptions() must not return null
            // for choice sub-questions.
            entity.setChooseAbleCount(TimuTypeUtil.getChooseAbleCount(timuStatusEntity.getQuestionType(),subQuestionEntity.getSubOptions().length));

            entity.setMyAnswers(pageTypeDoing?studentAnswers:timuStatusEntity.getChoiceMyAnswerNumArray());
            entity.setRightAnswers(pageTypeDoing?null:subQuestionEntity.getChoiceRightAnswerNumArray());
        }else if(TimuTypeUtil.isTypeFillBlank(timuStatusEntity.getQuestionType())){
            entity.setQuestionType(2);

            //标题
            entity.setQuestionTitle(subQuestionEntity.getSubQuestionTitle());

            entity.setMyAnswers(pageTypeDoing?null:timuStatusEntity.getBlankMyAnswerArray());
            entity.setRightAnswers(pageTypeDoing?null:subQuestionEntity.getBlankRightAnswerArray());
        }else{
            //解答
            entity.setQuestionType(0);

            //标题
            entity.setQuestionTitle(subQuestionEntity.getSubQuestionTitle());

            entity.setMyAnswers(pageTypeDoing?null:timuStatusEntity.getJiedaMyAnswerArray());
            entity.setRightAnswers(pageTypeDoing?null:subQuestionEntity.getJiedaRightAnswerArray());
        }

        if(pageTypeDoing){
            entity.setPageType(1);
        }else{
            entity.setPageType(2);
            entity.setSolutionProcesses(subQuestionEntity.getProcessArray());
            entity.setTeacherComment(timuStatusEntity.getTeacherComment());
            entity.setAnswerStatus(timuStatusEntity.getRightFlag());
        }

        return TemplateUtil.timuV3HtmlJsonEntity2String(questionTemplate,entity);
    }

    /**
     * Renders a word-exercise question with no doing flag. Whether relativeQuestion holds a
     * student answer decides what is shown.
     */
    public static String dealWordTimu(Context context, WordPassData.RelativeQuestion relativeQuestion, WordTimuDetailInfo wordTimuDetailInfo) {
        TimuV3HtmlJsonEntity entity = new TimuV3HtmlJsonEntity();

        QuestionTemplate questionTemplate = TemplatePreferences.getQuestionTemplate(context);
        if(questionTemplate==null||questionTemplate.getTemplateFull()==null||TextUtils.isEmpty(questionTemplate.getTemplateFull().getTemplate())){

            KLog.i("template", "template word null", false);
            TemplateUtil.refreshTemplate();

            return "";
        }
        // TextUtils.isEmpty treats both null and "" as unanswered.
        boolean isNotAnswer = TextUtils.isEmpty(relativeQuestion.getStudentAnswer());

        //选择
        if (TimuTypeUtil.isTypeChoice(wordTimuDetailInfo.getQuestionTypeId())) {
            entity.setQuestionType(1);

            //标题和选项
            if (wordTimuDetailInfo.getContent() != null) {
                entity.setQuestionTitle(wordTimuDetailInfo.getContent().getQuestionTitle());
                entity.setQuestionOption(wordTimuDetailInfo.getContent().getOptionList());
                entity.setChooseAbleCount(entity.getQuestionOption() == null ? 0 :
                        TimuTypeUtil.getChooseAbleCount(wordTimuDetailInfo.getQuestionTypeId(), entity.getQuestionOption().length));
            }

            entity.setMyAnswers(isNotAnswer ? null : wordTimuDetailInfo.getChoiceMyAnswerNumArray(relativeQuestion.getStudentAnswer()));
            // Right answers are parsed from relativeQuestion's own right-answer string, and both
            // arrays stay null until an answer exists.
            entity.setRightAnswers(isNotAnswer ? null : wordTimuDetailInfo.getChoiceRightAnswerNumArray(relativeQuestion.getRightAnswer()));
        } else if (TimuTypeUtil.isTypeFillBlank(wordTimuDetailInfo.getQuestionTypeId())) {
            entity.setQuestionType(2);

            //标题
            if (wordTimuDetailInfo.getContent() != null) {
                // Fill-in-blank word questions get only a title; no answer arrays are set in
                // either state.
                entity.setQuestionTitle(wordTimuDetailInfo.getContent().getQuestionTitle());
            }
        }

        // Only the first audio entry is used; getAudioList() must not be null.
        if (wordTimuDetailInfo.getAudioList().length>0) {
            entity.setAudio(wordTimuDetailInfo.getAudioList()[0].getAudioUrl());
        }

        // Fill-in-blank always gets page type 1, even after answering; other types get 2 only once
        // answered. For example, an answered choice question gets 2 with both answer arrays, while
        // an answered blank question still gets 1. No solution steps or answer status are set in
        // any case.
        if (TimuTypeUtil.isTypeFillBlank(wordTimuDetailInfo.getQuestionTypeId())) {
            entity.setPageType(1);
        } else if (isNotAnswer) {
            entity.setPageType(1);
        } else {
            entity.setPageType(2);
        }

        return TemplateUtil.timuV3HtmlJsonEntity2String(questionTemplate, entity);
    }
}
