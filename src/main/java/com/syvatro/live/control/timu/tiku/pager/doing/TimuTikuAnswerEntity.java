/*
 * Holds one bank question's answer and, for image answers, an upload status for each image.
 * picStatus entries are matched to answers by index, so the two lists must be kept in step.
 * Helpers build the submit forms, pick out uploaded images, and report whether any upload is still
 * running or has failed. The answer sheet adapter reads these to colour cells and check that the
 * sheet is complete.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.text.TextUtils;

import com.synolor.common.util.TimuTypeUtil;

import java.util.ArrayList;

public class TimuTikuAnswerEntity {
    //题目类型
    private int timuType;
    private int bigPosition;
    private int smallPosition;
    private String questionId;
    private String subQuestionId;
    private ArrayList<String> answers;

    /**
     * Entry i holds the upload status of the image at answers index i.
     */
    private ArrayList<UploadStatus> picStatus;
    public static  enum UploadStatus{
        SUCCESS,
        UPLOADING,
        FAILED
    }

    /**
     * Lazily creates and keeps the list, so items added to the returned list stay in this entity.
     */
    public ArrayList<String> getAnswers() {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        return answers;
    }

    public int getBigPosition() {
        return bigPosition;
    }

    public void setBigPosition(int bigPosition) {
        this.bigPosition = bigPosition;
    }

    /**
     * Returns the first entry for fill-blank, or null when nothing has been entered.
     */
    public String getBlankSubmitString(){
        if(getAnswers().isEmpty()){
            return null;
        }else {
            return getAnswers().get(0);
        }
    }

    public String[] getChoiceMyAnswerNumArray(){
        String[] choiceIds = new String[getAnswers().size()];
        for (int i = 0; i < choiceIds.length; i++) {
            // Each answer's first letter becomes its index from 'A', so "B" gives "1"; an empty
            // answer string makes charAt(0) throw.
            choiceIds[i] = String.valueOf(getAnswers().get(i).charAt(0) -'A');
        }
        return choiceIds;
    }

    /**
     * ["A","B","D"] gives ",A,B,D" in the loop and "A,B,D" once the first comma is removed; no
     * answers gives "".
     */
    public String getChoiceSubmitString(){
        String id = "";
        for (String s : getAnswers()) {
            id +=","+s;
        }
        return TextUtils.isEmpty(id) ? id:id.substring(1);
    }

    /**
     * 这个方法只返回上传成功的图片地址数组
     * */
    public ArrayList<String> getUploadSuccessAnswers(){
        // Goes through answers by index and keeps only entries whose matching status is SUCCESS,
        // so picStatus needs at least as many entries as answers.
        ArrayList<String> temp = new ArrayList<>();
        for (int i=0;i<getAnswers().size();i++) {
            if(getPicStatus().get(i) == UploadStatus.SUCCESS){
                temp.add(getAnswers().get(i));
            }
        }
        return temp;
    }

    /**
     * Copies answers into an array in the same order; the loop runs from the last index down but
     * writes each element to its own index.
     */
    public String[] getJiedatiSubmitStringArray(){
        String[] ids = new String[getAnswers().size()];
        int i =getAnswers().size() -1;
        for (;i>=0;i--){
            ids[i] = getAnswers().get(i);
        }
        return ids;
    }


    /**
     * Lazily creates and keeps the status list, so statuses added through the returned list are
     * kept.
     */
    public ArrayList<UploadStatus> getPicStatus() {
        if(picStatus == null){
            picStatus = new ArrayList<>();
        }
        return picStatus;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getSmallPosition() {
        return smallPosition;
    }

    public String getSubQuestionId() {
        if(subQuestionId == null){
            subQuestionId = "";
        }
        return subQuestionId;
    }

    public int getTimuType() {
        return timuType;
    }

    /**
     * True as soon as any image is still UPLOADING; no statuses gives false.
     */
    public boolean hasUploading(){
        for(UploadStatus status:getPicStatus()){
            if(status == UploadStatus.UPLOADING){
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any image has FAILED; no statuses gives false.
     */
    public boolean hasWrong(){
        for(UploadStatus status:getPicStatus()){
            if(status == UploadStatus.FAILED){
                return true;
            }
        }
        return false;
    }

    /**
     * An empty first string counts as unanswered only for fill-blank; choice and image types count
     * as answered once any entry exists.
     */
    public boolean isAnswerEmpty(){
        if(getAnswers().isEmpty()){
            return true;
        }else {
            if(TimuTypeUtil.isTypeFillBlank(getTimuType())){
                return TextUtils.isEmpty(getAnswers().get(0));
            }else {
                return false;
            }
        }
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    public void setPicStatus(ArrayList<UploadStatus> picStatus) {
        this.picStatus = picStatus;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSmallPosition(int smallPosition) {
        this.smallPosition = smallPosition;
    }

    public void setSubQuestionId(String subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    public void setTimuType(int timuType) {
        this.timuType = timuType;
    }
}
