/*
 * Holds one question's answers in the wrong-question review: its type, id, progress status and the
 * answer strings, with a per-answer upload status list matched to them by index. The answer and
 * status lists are created empty on first access, so getters never return null, and they hand out
 * the live list, so changes made through them change the entity. Helper methods turn the answers
 * into submit strings or arrays for redisplay, and scan the upload statuses for pending or failed
 * images.
 */
package com.syvatro.live.control.wrongquestionreview.bean;

import android.text.TextUtils;

import com.synolor.common.util.TimuTypeUtil;
import com.synolor.framework.util.SystemUtil;

import java.util.ArrayList;

/**
 * Description:错题集回顾答案页 实体类。不需要序列化
 */
public class WQRAnswerEntity {

    public enum TimuStatus{
        DOING,//正在做题
        RESULT_WAITING,//等待结果
        RESULT_RIGHT,//结果对
        RESULT_WRONG//结果错
    }

    public enum UploadStatus {
        SUCCESS, //上传成功
        UPLOADING,  //正在上传
        FAILED //上传失败
    }

    private Integer timuType;
    private int questionId;
    private TimuStatus timuStatus;
    private ArrayList<String> answers;

    /**
     * Index i describes answers index i; getUploadSuccessAnswers depends on this pairing.
     */
    private ArrayList<UploadStatus> uploadStatus;//每道题对应的答案的上传结果



    public Integer getTimuType() {
        return timuType;
    }

    public void setTimuType(Integer timuType) {
        this.timuType = timuType;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public TimuStatus getTimuStatus() {
        return timuStatus;
    }

    public void setTimuStatus(TimuStatus timuStatus) {
        this.timuStatus = timuStatus;
    }




    /**
     * 以逗号分隔的提交答案
     */
    public String getChoiceSubmitString() {
        // A comma is put before every entry and the first character is then dropped, so ["1","3"]
        // builds ",1,3" and returns "1,3"; an empty list returns "".
        String answerString = "";
        for (String number : getAnswers()) {
            answerString += "," + number;
        }
        if (!TextUtils.isEmpty(answerString)) {
            answerString = answerString.substring(1);
        }
        return answerString;
    }

    /**
     * 处理选择题回显 的的答案
     * @return 函数返回值为数字列表，注意不是字母
     */
    public String[] getChoiceMyAnswerNumArray(){
        if (getAnswers() == null||getAnswers().isEmpty()) {
            return null;
        }
        int length = getAnswers().size();
        String[] userAnswer = new String[length];
        for (int i = 0; i < length; i++) {
            // Subtracts 65 (the code of 'A') from the first character, so "C" becomes "2"; an
            // empty answer string would throw.
            userAnswer[i] = getAnswers().get(i).charAt(0) - 65 + "";
        }
        return userAnswer;
    }


    /**
     * 填空 提交答案
     */
    public String getBlankSubmitString() {
        // Only the first entry is used; an empty list gives null rather than "".
        if (getAnswers().isEmpty()){
            return null;
        }
        return getAnswers().get(0);
    }


    /**
     * 处理解答题回显 的的答案
     */
    public String[] getJiedaMyAnswerArray(){
        if (SystemUtil.isEmpty(getAnswers())) {
            return null;
        }
        int length = getAnswers().size();
        String[] userAnswer = new String[length];
        for (int i = 0; i < length; i++) {
            userAnswer[i] = getAnswers().get(i);
        }
        return userAnswer;
    }




    /**
     * An empty list counts as empty for every type; for fill-in-the-blank questions, an empty
     * first string also counts; for other types, any entry at all counts as answered.
     */
    public boolean isAnswerEmpty(){
        if (getAnswers().isEmpty()){
            return true;
        }
        if (TimuTypeUtil.isTypeFillBlank(getTimuType())){
            return TextUtils.isEmpty(getAnswers().get(0));
        }
        return false;
    }

    public ArrayList<String> getAnswers() {
        if (answers==null){
            answers = new ArrayList<>();
        }
        return answers;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    public ArrayList<UploadStatus> getUploadStatus() {
        if (uploadStatus==null){
            uploadStatus = new ArrayList<>();
        }
        return uploadStatus;
    }

    public void setUploadStatus(ArrayList<UploadStatus> picStatus) {
        this.uploadStatus = picStatus;
    }

    /**
     * 是否含有正在上传的图片
     * @return true:含有  false:不含有
     */
    public boolean hasUploading(){
        // An empty status list returns false here and in hasWrong.
        for (UploadStatus status:getUploadStatus()){
            if (status==UploadStatus.UPLOADING){
                return true;
            }
        }
        return false;
    }

    /**
     * 是否含有上传失败的图片
     */
    public boolean hasWrong(){
        for (UploadStatus status:getUploadStatus()){
            if (status==UploadStatus.FAILED){
                return true;
            }
        }
        return false;
    }

    /**
     * 获取上传成功的图片
     */
    public ArrayList<String> getUploadSuccessAnswers(){
        ArrayList<String> arrayList = new ArrayList<>();
        // Needs at least as many statuses as answers, or get(i) throws; answers ["a","b"] with
        // statuses [SUCCESS, FAILED] give ["a"].
        for (int i=0;i<getAnswers().size();i++){
            if (getUploadStatus().get(i)==UploadStatus.SUCCESS){
                arrayList.add(getAnswers().get(i));
            }
        }
        return arrayList;
    }




}
