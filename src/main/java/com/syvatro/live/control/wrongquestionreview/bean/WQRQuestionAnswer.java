/*
 * Holds one student's answer to a single question in the review: its id, type number, result
 * status and a list of answer strings that hold photo paths, chosen option letters or typed blank
 * text. A parallel list keeps an upload status per entry, and both lists are created lazily, so
 * their getters never return null.
 */
package com.syvatro.live.control.wrongquestionreview.bean;

import android.text.TextUtils;

import com.synolor.common.util.QuestionTypeUtils;

import java.util.ArrayList;

/**
 * 错题回顾的题目作答
 */

public class WQRQuestionAnswer {
    private int questionId;
    private Integer itemNumber;
    private AnswerResultStatus resultStatus;
    private ArrayList<String> imagePaths;
    private ArrayList<UploadStatus> uploadStatuses;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * Returns null rather than throwing when there is no entry.
     */
    public String firstImagePath() {
        if (getImagePaths().isEmpty()) {
            return null;
        }
        return getImagePaths().get(0);
    }

    public String[] getChoiceIndexes() {
        if (getImagePaths() == null || getImagePaths().isEmpty()) {
            return null;
        }
        String[] indexes = new String[getImagePaths().size()];
        for (int i = 0; i < indexes.length; i++) {
            // Turns an option letter into its zero-based index as text, so "A" gives "0" and "C"
            // gives "2".
            indexes[i] = String.valueOf(getImagePaths().get(i).charAt(0) - 'A');
        }
        return indexes;
    }

    /**
     * Joins entries with commas: ["A", "C"] builds ",A,C" and the leading comma is cut to give
     * "A,C"; no entries give an empty string.
     */
    public String joinImagePaths() {
        String result = "";
        for (String imagePath : getImagePaths()) {
            result += ("," + imagePath);
        }
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(1);
        }
        return result;
    }

    public String[] toImagePathArray() {
        String[] array = new String[getImagePaths().size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = getImagePaths().get(i);
        }
        return array;
    }

    public enum AnswerResultStatus {
        //作答中
        DOING,
        //等待结果
        RESULT_WAITING,
        //答案正确
        RESULT_RIGHT,
        //答案错误
        RESULT_WRONG
    }

    /**
     * 上传状态
     */
    public enum UploadStatus {
        SUCCESS,
        UPLOADING,
        FAILED
    }

    public int getQuestionId() {
        return questionId;
    }

    public AnswerResultStatus getResultStatus() {
        return resultStatus;
    }

    public Integer getItemNumber() {
        return itemNumber;
    }

    public ArrayList<UploadStatus> getUploadStatuses() {
        if (uploadStatuses == null) {
            uploadStatuses = new ArrayList<>();
        }
        return uploadStatuses;
    }

    /**
     * Pairs entries by index with getUploadStatuses, so it expects at least as many statuses as
     * paths; only SUCCESS entries are kept.
     */
    public ArrayList<String> getUploadedImagePaths() {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < getImagePaths().size(); i++) {
            if (getUploadStatuses().get(i) == UploadStatus.SUCCESS) {
                result.add(getImagePaths().get(i));
            }
        }
        return result;
    }

    /**
     * An answer counts as empty when it has no entries, or, for a judgment-type question, when its
     * single slot holds an empty string.
     */
    public boolean isEmptyAnswer() {
        if (getImagePaths().isEmpty()) {
            return true;
        }
        if (QuestionTypeUtils.isJudgment(getItemNumber())) {
            //判断题，答案位置为空字符串，即认为已清空
            return TextUtils.isEmpty(getImagePaths().get(0));
        }
        return false;
    }

    public void setItemNumber(Integer itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setResultStatus(AnswerResultStatus resultStatus) {
        this.resultStatus = resultStatus;
    }

    public ArrayList<String> getImagePaths() {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }
}
