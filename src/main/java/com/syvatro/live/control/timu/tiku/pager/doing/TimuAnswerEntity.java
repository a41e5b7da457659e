/*
 * Answer record for one question. It holds the question's position, order, type, answer key, note,
 * the answer strings, and an upload status per answer. The answer and status lists are created
 * lazily, so their getters never return null. Answer-sheet, adapter and fragment code read its
 * helpers to decide completeness, display state and which images finished uploading.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.text.TextUtils;

import com.synolor.common.util.QuestionTypeUtils;

import java.util.ArrayList;

/**
 * 上传的作答结构
 */

public class TimuAnswerEntity {
    /**
     * Statuses are stored in a separate list that is read by the same index as the answer list.
     */
    public enum UploadStatus {
        // 上传成功
        SUCCESS,
        // 上传中
        UPLOADING,
        // 上传失败
        FAILED
    }

    /**
     * position and order are what AnswerItemClickListener reports when a sheet cell is clicked.
     */
    private int position;
    private int order;
    // 题目类型
    private int questionType;
    private String answerKey;
    private String note;
    // 提交的答案
    private ArrayList<String> answers;
    // 每个答案的上传状态
    private ArrayList<UploadStatus> statuses;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setAnswerKey(String answerKey) {
        this.answerKey = answerKey;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAnswerKey() {
        return answerKey;
    }

    public int getOrder() {
        return order;
    }

    public int getPosition() {
        return position;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getNote() {
        // A null note is returned as an empty string, so callers never receive null.
        if (note == null) {
            return "";
        } else {
            return note;
        }
    }

    public ArrayList<String> getAnswers() {
        // Lazily creates the list. After setAnswers(null), the next call therefore returns a new
        // empty list instead of null.
        if (answers == null) {
            answers = new ArrayList<>();
        }
        return answers;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    public String[] getAnswersReversed() {
        String[] answers = new String[getAnswers().size()];
        // Fills the array from the last index down to 0, putting each element at its own index.
        // The array therefore holds the answers in list order.
        for (int i = getAnswers().size() - 1; i >= 0; i--) {
            answers[i] = getAnswers().get(i);
        }
        return answers;
    }

    public ArrayList<UploadStatus> getStatuses() {
        if (statuses == null) {
            statuses = new ArrayList<>();
        }
        return statuses;
    }

    // 首字母-A，获得0，1，2，3（对应选择题选项）
    public String[] getOptionLetters() {
        String[] letter = new String[getAnswers().size()];
        for (int i=0;i<letter.length;i++) {
            // Subtracts 'A' from the first character of each answer and turns the result into a
            // digit string. For example, "C" gives "2". Every answer needs at least one character.
            letter[i] = String.valueOf(getAnswers().get(i).charAt(0)-'A');
        }
        return letter;
    }

    // 用逗号拼接所有答案
    public String joinAnswers() {
        String answer = "";
        for (String a : getAnswers()) {
            // Prefixes each answer with a comma, then drops the leading comma. For example,
            // ["a","b"] becomes ",a,b" and then "a,b"; an empty list gives "".
            answer += "," + a;
        }
        if (!TextUtils.isEmpty(answer)) {
            answer = answer.substring(1);
        }
        return answer;
    }

    // 获得上传的成功的图像url
    public ArrayList<String> getSuccessAnswers() {
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 0; i < getAnswers().size(); i++) {
            // Reads the status at each answer's index, so the status list must be at least as long
            // as the answer list.
            if (getStatuses().get(i) == UploadStatus.SUCCESS) {
                imgs.add(getAnswers().get(i));
            }
        }
        return imgs;
    }

    // 是否正在上传的标志
    public boolean hasUploading() {
        // Checks only the status list; answer contents play no part.
        for (UploadStatus status : getStatuses()) {
            if (status == UploadStatus.UPLOADING) {
                return true;
            }
        }
        return false;
    }

    // 是否上传失败的标志
    public boolean hasFailed() {
        for (UploadStatus status : getStatuses()) {
            if (status == UploadStatus.FAILED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否未作答：没有答案，或判断题的答案为空字符串
     *
     * @return 是否未作答
     */
    public boolean isAnswerEmpty() {
        // 未作答的话，answer是空数组
        if (getAnswers().isEmpty()) {
            return true;
        }
        // 对于判断题，答案为空字符串
        if (QuestionTypeUtils.isJudgment(getQuestionType())) {
            return TextUtils.isEmpty(getAnswers().get(0));
        }
        return false;
    }

    // 首个答案
    public String getFirstAnswer() {
        // Returns null when there are no answers, unlike getNote, which falls back to an empty
        // string.
        if (getAnswers().isEmpty()) {
            return null;
        } else {
            return getAnswers().get(0);
        }
    }

}
