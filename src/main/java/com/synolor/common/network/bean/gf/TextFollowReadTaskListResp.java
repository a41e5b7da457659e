/*
 * Describes one follow-read task item: title, subtitle, an integer sort order, the topic id and
 * the student's topic id, a free-read flag and a completion status string, all set and read
 * through plain accessors.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

public class TextFollowReadTaskListResp implements IGsonBean {
    /**
     * title : string
     * subtitle : string
     * sort : 0
     * sentenceReadTopicId : string
     * studentSentenceReadTopicId : string
     */

    /**
     * 标题
     */
    private String title;

    /**
     * 副标题
     */
    private String subtitle;

    /**
     * 顺序
     */
    private int sort;
    /**
     * sentenceReadTopicId
     */
    private String sentenceReadTopicId;
    /**
     * 学生的原文id
     */
    private String studentSentenceReadTopicId;
    /**
     * 是否是自由读
     */
    private boolean isFreeRead = false;

    /**
     * NOT_START // 未开始
     * COMPLETED // 已完成
     * IN_PROGRESS // 进行中（作业特有）
     * LOCKED              // 未解锁
     */
    private String completionStatus;

    /**
     * completionStatus is a plain String, not an enum, so any value outside the four listed in the
     * field comment is kept as is and must be handled by callers; it is null when never set.
     */
    public String getCompletionStatus() {
        return completionStatus;
    }

    public String getSentenceReadTopicId() {
        return sentenceReadTopicId;
    }

    /**
     * sort defaults to 0; ordering items by it is left to callers.
     */
    public int getSort() {
        return sort;
    }

    public String getStudentSentenceReadTopicId() {
        return studentSentenceReadTopicId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * isFreeRead is explicitly initialized to false, the same as the default.
     */
    public boolean isFreeRead() {
        return isFreeRead;
    }

    public void setCompletionStatus(String completionStatus) {
        this.completionStatus = completionStatus;
    }

    public void setFreeRead(boolean freeRead) {
        isFreeRead = freeRead;
    }

    public void setSentenceReadTopicId(String sentenceReadTopicId) {
        this.sentenceReadTopicId = sentenceReadTopicId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStudentSentenceReadTopicId(String studentSentenceReadTopicId) {
        this.studentSentenceReadTopicId = studentSentenceReadTopicId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
