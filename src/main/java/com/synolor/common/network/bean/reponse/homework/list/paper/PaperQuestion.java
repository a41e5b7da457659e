/*
 * Models one question of a paper as mapped by Gson: ids, a type id and name, content, analysis,
 * answer and teacher comment objects, a difficulty string, a knowledge list and two lists of
 * OldKnowledge entries. The type id drives the choice checks, which compare it against the fixed
 * string codes below. isWrong validates the question by checking the type id first and then asking
 * each nested part that is present. writeToParcel and the Parcel constructor copy the twelve
 * fields in one shared order, with nested objects as Parcelables and the two OldKnowledge lists as
 * typed lists.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.network.bean.reponse.dynamic.DynamicKnowledge;
import com.synolor.common.network.bean.reponse.dynamic.KnowledgeList;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class PaperQuestion implements Marker, ResultCheckable, Parcelable {

    /**
     * The type codes are compared as strings with equals, so a typeId of " 9" or "09" does not
     * match TYPE_CHOICE_SINGLE.
     */
    public static final String TYPE_CHOICE = "37";
    public static final String TYPE_CHOICE_SINGLE = "9";
    public static final String TYPE_CHOICE_DOUBLE = "10";
    public static final String TYPE_CHOICE_MULTIPLE = "13";
    public static final String TYPE_CHOICE_UNKNOWN = "1";

    /**
     * Codes for questionDifficulty; no method in this class compares the difficulty against them.
     */
    public static final String LEVEL_1 = "10";
    public static final String LEVEL_2 = "20";
    public static final String LEVEL_3 = "30";
    public static final String LEVEL_4 = "40";
    public static final String LEVEL_5 = "50";

    @SerializedName("id")
    private int id;

    @SerializedName("questionId")
    private String questionId;

    @SerializedName("typeId")
    private String typeId;

    @SerializedName("typeName")
    private String typeName;

    @SerializedName("questionContent")
    private QuestionContent questionContent;

    @SerializedName("questionAnalysis")
    private QuestionAnalysis questionAnalysis;

    @SerializedName("questionAnswer")
    private QuestionAnswer questionAnswer;

    @SerializedName("teacherComment")
    private TeacherComment teacherComment;

    @SerializedName("questionDifficulty")
    private String questionDifficulty;

    @SerializedName("knowledgeMessageVO")
    private KnowledgeList knowledgeList;

    @SerializedName("knowledges")
    private ArrayList<OldKnowledge> mOldSpecKnowledgeList;

    @SerializedName("syncKnowledges")
    private ArrayList<OldKnowledge> mOldSyncKnowledgeList;

    public int getId() {
        return id;
    }

    public KnowledgeList getKnowledgeList() {
        return knowledgeList;
    }

    public ArrayList<OldKnowledge> getOldSpecKnowledgeList() {
        // Replaces null with a stored empty list, which covers both a list absent from JSON and a
        // null restored from a Parcel. The sync list getter below does the same.
        if (mOldSpecKnowledgeList == null) {
            mOldSpecKnowledgeList = new ArrayList<>();
        }
        return mOldSpecKnowledgeList;
    }

    public ArrayList<OldKnowledge> getOldSyncKnowledgeList() {
        if (mOldSyncKnowledgeList == null) {
            mOldSyncKnowledgeList = new ArrayList<>();
        }
        return mOldSyncKnowledgeList;
    }

    public QuestionAnalysis getQuestionAnalysis() {
        return questionAnalysis;
    }

    public QuestionAnswer getQuestionAnswer() {
        return questionAnswer;
    }

    public QuestionContent getQuestionContent() {
        return questionContent;
    }

    public String getQuestionDifficulty() {
        // A null difficulty becomes the empty string and is stored, so a later writeToParcel
        // writes "" instead of null.
        if (questionDifficulty == null) {
            questionDifficulty = "";
        }
        return questionDifficulty;
    }

    public String getQuestionId() {
        return questionId;
    }

    public TeacherComment getTeacherComment() {
        return teacherComment;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isChoice() {
        // Requires a non-null typeId, since equals is called on it and null throws
        // NullPointerException. For example, typeId "13" matches TYPE_CHOICE_MULTIPLE and returns
        // true, while "2" matches none of the five codes and returns false.
        return typeId.equals(TYPE_CHOICE_UNKNOWN) ||
                typeId.equals(TYPE_CHOICE_SINGLE) ||
                typeId.equals(TYPE_CHOICE_DOUBLE) ||
                typeId.equals(TYPE_CHOICE_MULTIPLE) ||
                typeId.equals(TYPE_CHOICE);
    }

    public boolean isDoubleChoice() {
        // Has the same non-null requirement as isChoice; only the TYPE_CHOICE_DOUBLE code gives
        // true.
        return typeId.equals(TYPE_CHOICE_DOUBLE);
    }

    public boolean isVersionSupport() {
        // Returns true for every question, whatever its fields hold.
        return true;
    }

    @Override
    public boolean isWrong() {
        // The checks run in order and stop at the first failure: an empty or null typeId fails
        // first, then each nested part is asked only if it is not null. A missing part therefore
        // never makes the question wrong. For example, typeId "9" with a null analysis and a
        // content whose isWrong is true returns true at the content check.
        if (TextUtils.isEmpty(typeId)) {
            return true;
        } else if (questionAnalysis != null && questionAnalysis.isWrong()) {
            return true;
        } else if (questionAnswer != null && questionAnswer.isWrong()) {
            return true;
        } else if (questionContent != null && questionContent.isWrong()) {
            return true;
        } else if (teacherComment != null && teacherComment.isWrong()) {
            return true;
        } else if (knowledgeList != null && knowledgeList.isWrong()) {
            return true;
        }
        return false;
    }

    public boolean isSingleChoice() {
        // A typeId of TYPE_CHOICE counts as single choice, as does TYPE_CHOICE_SINGLE; a null
        // typeId throws, as in isChoice.
        return typeId.equals(TYPE_CHOICE_SINGLE) || typeId.equals(TYPE_CHOICE);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKnowledgeList(KnowledgeList knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public void setOldSpecKnowledgeList(ArrayList<OldKnowledge> oldKnowledgeList) {
        mOldSpecKnowledgeList = oldKnowledgeList;
    }

    public void setOldSyncKnowledgeList(ArrayList<OldKnowledge> oldSyncKnowledgeList) {
        mOldSyncKnowledgeList = oldSyncKnowledgeList;
    }

    public void setQuestionAnalysis(QuestionAnalysis questionAnalysis) {
        this.questionAnalysis = questionAnalysis;
    }

    public void setQuestionAnswer(QuestionAnswer questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public void setQuestionContent(QuestionContent questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionDifficulty(String questionDifficulty) {
        this.questionDifficulty = questionDifficulty;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setTeacherComment(TeacherComment teacherComment) {
        this.teacherComment = teacherComment;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.questionId);
        dest.writeString(this.typeId);
        dest.writeString(this.typeName);
        dest.writeParcelable(this.questionAnalysis, flags);
        dest.writeParcelable(this.questionAnswer, flags);
        dest.writeParcelable(this.questionContent, flags);
        dest.writeParcelable(this.teacherComment, flags);
        dest.writeString(this.questionDifficulty);
        dest.writeParcelable(this.knowledgeList, flags);
        // writeTypedList records a -1 length for a null list, which createTypedArrayList turns
        // back into null. The sync list goes before the spec list, and the constructor must read
        // them in that order.
        dest.writeTypedList(this.mOldSyncKnowledgeList);
        dest.writeTypedList(this.mOldSpecKnowledgeList);
    }

    protected PaperQuestion(Parcel in) {
        // Reads back in the order written: id, three strings, four nested Parcelables, difficulty,
        // knowledge list, then the two lists.
        this.id = in.readInt();
        this.questionId = in.readString();
        this.typeId = in.readString();
        this.typeName = in.readString();
        this.questionAnalysis = in.readParcelable(QuestionAnalysis.class.getClassLoader());
        this.questionAnswer = in.readParcelable(QuestionAnswer.class.getClassLoader());
        this.questionContent = in.readParcelable(QuestionContent.class.getClassLoader());
        this.teacherComment = in.readParcelable(TeacherComment.class.getClassLoader());
        this.questionDifficulty = in.readString();
        this.knowledgeList = in.readParcelable(DynamicKnowledge.class.getClassLoader());
        this.mOldSyncKnowledgeList = in.createTypedArrayList(OldKnowledge.CREATOR);
        this.mOldSpecKnowledgeList = in.createTypedArrayList(OldKnowledge.CREATOR);
    }

    public static final Parcelable.Creator<PaperQuestion> CREATOR = new PaperQuestionCreator();
}
