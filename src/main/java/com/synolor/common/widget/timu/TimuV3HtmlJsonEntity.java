/*
 * Holds the data of one question as serialized to JSON for the question HTML page. Gson key names
 * are fixed by @SerializedName, so several Java field names differ from their keys. Page and
 * question kinds are plain int constants, and the user's answer is a generic field whose JSON
 * shape comes from the type bound to T. Accessors read and write the public fields directly, with
 * no checks or copies.
 */
package com.synolor.common.widget.timu;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.timu.match.MatchQuestionBO;

/**
 * 题目HTML页面使用的JSON数据
 *
 * @param <T> 用户作答数据结构
 */
public class TimuV3HtmlJsonEntity<T> {
    /**
     * 正在写作业
     */
    public static final int PAGE_TYPE_DOING = 1;
    /**
     * 已完成的作业
     */
    public static final int PAGE_TYPE_DONE = 2;
    /**
     * 接答题目
     */
    public static final int TIMU_TYPE_JIEDA = 0;
    /**
     * 选择题
     */
    public static final int TIMU_TYPE_CHOICE = 1;
    /**
     * 填空题
     */
    public static final int TIMU_TYPE_FILL_BLANK = 2;
    /**
     * 连线题
     */
    public static final int TIMU_TYPE_MATCH = 3;


    /**
     * Stored as a plain int; nothing here limits it to the TIMU_TYPE_* values declared above.
     */
    @SerializedName("questionType")
    public int questionType;
    /**
     * 题目内容
     **/
    @SerializedName("questionTitle")
    public String questionTitle;
    /**
     * 选项
     **/
    @SerializedName("questionOption")
    public String[] questionOption;
    /**
     * 正确答案
     **/
    @SerializedName("correctAnswer")
    public String[] rightAnswers;
    /**
     * 解析过程
     **/
    @SerializedName("solutionProcess")
    public String[] solutionProcesses;

    /**
     * 教师评语
     **/
    @SerializedName("teacherComment")
    public String teacherComment;

    /**
     * 答题状态
     **/
    @SerializedName("answerStatus")
    public Integer answerStatus;


    /**
     * 页面类型 1-正在写作业 2-已完成的作业
     **/
    @SerializedName("pageType")
    public int pageType;


    /**
     * 题目所属来源
     **/
    @SerializedName("sourceType")
    public int sourceType;

    /**
     * 隐藏选项网页样式
     **/
    @SerializedName("hideOptionStyle")
    public boolean hideOptionStyle;

    /**
     * 语音地址
     **/
    @SerializedName("audio")
    public String audio;

    /**
     * 选择题选项容量
     */
    @SerializedName("choiceCount")
    public int chooseAbleCount;

    /**
     * Serialized under the key myAnswer; its JSON form follows the actual type given for T.
     */
    @SerializedName("myAnswer")
    public T myAnswers;

    /**
     * 连线题
     */
    @SerializedName("matchQuestion")
    public MatchQuestionBO matchQuestion;

    public String getAudio() {
        return audio;
    }

    public String getTeacherComment() {
        return teacherComment;
    }

    public boolean isHideOptionStyle() {
        return hideOptionStyle;
    }

    /**
     * Uses Integer rather than int so the status can be null; Gson's default settings leave null
     * fields out of the output.
     */
    public Integer getAnswerStatus() {
        return answerStatus;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show in this
     * entity; the same holds for the other array getters.
     */
    public String[] getQuestionOption() {
        return questionOption;
    }

    /**
     * Reads the field that is serialized under the key correctAnswer.
     */
    public String[] getRightAnswers() {
        return rightAnswers;
    }

    public String[] getSolutionProcesses() {
        return solutionProcesses;
    }

    public int getPageType() {
        return pageType;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionOption(String[] questionOption) {
        this.questionOption = questionOption;
    }

    public void setRightAnswers(String[] rightAnswers) {
        this.rightAnswers = rightAnswers;
    }

    public void setSolutionProcesses(String[] solutionProcesses) {
        this.solutionProcesses = solutionProcesses;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Reads the field that is serialized under the key choiceCount.
     */
    public int getChooseAbleCount() {
        return chooseAbleCount;
    }

    public void setChooseAbleCount(int chooseAbleCount) {
        this.chooseAbleCount = chooseAbleCount;
    }

    public T getMyAnswers() {
        return myAnswers;
    }

    public void setMyAnswers(T myAnswers) {
        this.myAnswers = myAnswers;
    }

    public MatchQuestionBO getMatchQuestion() {
        return matchQuestion;
    }

    public void setHideOptionStyle(boolean hideOptionStyle) {
        this.hideOptionStyle = hideOptionStyle;
    }

    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }

    public void setAnswerStatus(Integer answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setMatchQuestion(MatchQuestionBO matchQuestion) {
        this.matchQuestion = matchQuestion;
    }
}
