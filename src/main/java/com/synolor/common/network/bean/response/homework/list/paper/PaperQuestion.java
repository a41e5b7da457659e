/*
 * Models one exam-paper question, all mapped by Gson: ids, a type id and name, a difficulty,
 * nested analysis, answer, content and teacher-comment objects, a knowledge list and two older
 * knowledge lists. The type predicates compare typeId against the TYPE_ string codes to sort
 * questions into choice kinds. isWrong, from CheckInterface, reports the question unusable when
 * typeId is empty or when any nested object that is present reports itself wrong. It is
 * Parcelable, and the Parcel constructor must read the fields in the order writeToParcel writes
 * them.
 */
package com.synolor.common.network.bean.response.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.dynamic.DynamicKnowledge;
import com.synolor.common.network.bean.response.dynamic.KnowledgeList;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

/**
 * @describe: 试卷题目
 */
public class PaperQuestion implements IGsonBean, CheckInterface, Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("questionAnalysis")
    private QuestionAnalysis questionAnalysis;
    @SerializedName("questionAnswer")
    private QuestionAnswer questionAnswer;
    @SerializedName("questionContent")
    private QuestionContent questionContent;
    @SerializedName("teacherComment")
    private TeacherComment teacherComment;
    @SerializedName("questionId")
    private String questionId;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("typeName")
    private String typeName;
    @SerializedName("questionDifficulty")
    private String questionDifficulty;
    @SerializedName("knowledgeMessageVO")
    private KnowledgeList knowledgeList;
    /**
     * The spec list comes from the JSON key "knowledges" and the sync list from "syncKnowledges";
     * both hold OldKnowledge items.
     */
    @SerializedName("knowledges")
    private ArrayList<OldKnowledge> mOldSpecKnowledgeList;
    @SerializedName("syncKnowledges")
    private ArrayList<OldKnowledge> mOldSyncKnowledgeList;

    public PaperQuestion(Parcel in) {
        id = in.readInt();
        questionId = in.readString();
        typeId = in.readString();
        typeName = in.readString();
        questionAnalysis = in.readParcelable(QuestionAnalysis.class.getClassLoader());
        questionAnswer = in.readParcelable(QuestionAnswer.class.getClassLoader());
        questionContent = in.readParcelable(QuestionContent.class.getClassLoader());
        teacherComment = in.readParcelable(TeacherComment.class.getClassLoader());
        questionDifficulty = in.readString();
        knowledgeList = in.readParcelable(DynamicKnowledge.class.getClassLoader());
        // The sync list is read before the spec list, matching writeToParcel, even though the
        // fields are declared the other way round; the Parcel order is set by these two methods
        // alone.
        mOldSyncKnowledgeList = in.createTypedArrayList(OldKnowledge.CREATOR);
        mOldSpecKnowledgeList = in.createTypedArrayList(OldKnowledge.CREATOR);

    }

    /**
     * 题型：1-示例题
     */
    public static final String TYPE_CHOICE_UNKNOWN = "1";
    /**
     * 题型：9-选择题
     */
    public static final String TYPE_CHOICE_SINGLE = "9";
    /**
     * 题型：10-不定项
     */
    public static final String TYPE_CHOICE_DOUBLE = "10";
    /**
     * 题型：13-多项
     */
    public static final String TYPE_CHOICE_MULTIPLE = "13";
    /**
     * 题型：37-组合选择题
     */
    public static final String TYPE_CHOICE = "37";

    //难度等级 10:容易 20:较容易 30:中 40:较难 50:难
    /**
     * 难度等级
     */
    public static final String LEVEL_1 = "10";
    /**
     * The levels are strings, so compare them with equals against getQuestionDifficulty; that
     * getter returns "" for a missing difficulty, which matches no level.
     */
    public static final String LEVEL_2 = "20";
    public static final String LEVEL_3 = "30";
    public static final String LEVEL_4 = "40";
    public static final String LEVEL_5 = "50";


    public static final Creator<PaperQuestion> CREATOR = new Creator<PaperQuestion>() {
        @Override
        public PaperQuestion createFromParcel(Parcel in) {
            return new PaperQuestion(in);
        }

        @Override
        public PaperQuestion[] newArray(int size) {
            return new PaperQuestion[size];
        }
    };

    public int getId() {
        return id;
    }

    public KnowledgeList getKnowledgeList() {
        return knowledgeList;
    }

    public ArrayList<OldKnowledge> getOldSpecKnowledgeList() {
        // A null list becomes an empty one stored in the field, so the caller always gets a list,
        // and items it adds are kept in this question.
        if(mOldSpecKnowledgeList == null){
            mOldSpecKnowledgeList = new ArrayList<>();
        }
        return mOldSpecKnowledgeList;
    }

    public ArrayList<OldKnowledge> getOldSyncKnowledgeList() {
        if(mOldSyncKnowledgeList == null){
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
        // A missing difficulty is turned into "" and stored, so callers can call equals on the
        // result without checking for null.
        if(questionDifficulty == null){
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
        // Five codes count as choice questions: "1", "9", "10", "13" and "37". typeId must be
        // non-null, because equals is called on it; a null typeId throws NullPointerException.
        return typeId.equals(TYPE_CHOICE_UNKNOWN) || typeId.equals(TYPE_CHOICE_SINGLE) || typeId.equals(TYPE_CHOICE_DOUBLE) ||
                typeId.equals(TYPE_CHOICE_MULTIPLE) || typeId.equals(TYPE_CHOICE);
    }

    public boolean isDoubleChoice() {
        // Only code "10" matches here; "13" is also a choice type in isChoice but is not matched
        // by this method.
        return typeId.equals(TYPE_CHOICE_DOUBLE);
    }

    public boolean isSingleChoice() {
        // Codes "9" and "37" count as single choice, so a "37" question is true for both isChoice
        // and isSingleChoice.
        return typeId.equals(TYPE_CHOICE_SINGLE) || typeId.equals(TYPE_CHOICE);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKnowledgeList(KnowledgeList knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public void setOldSpecKnowledgeList(ArrayList<OldKnowledge> mOldSpecKnowledgeList) {
        this.mOldSpecKnowledgeList = mOldSpecKnowledgeList;
    }

    public void setOldSyncKnowledgeList(ArrayList<OldKnowledge> mOldSyncKnowledgeList) {
        this.mOldSyncKnowledgeList = mOldSyncKnowledgeList;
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
    public boolean isWrong() {
        // The checks run in order and stop at the first failure. An empty or null typeId fails
        // first, so any question that passes this check has a non-null typeId for the choice
        // predicates.
        if (TextUtils.isEmpty(typeId)) {
            return true;
        }
        // A nested object that is null is skipped rather than failing the question; only an object
        // that is present and reports itself wrong fails it.
        if (questionAnalysis != null && questionAnalysis.isWrong()) {
            return true;
        }
        if (questionAnswer != null && questionAnswer.isWrong()) {
            return true;
        }
        if (questionContent != null && questionContent.isWrong()) {
            return true;
        }
        if (teacherComment != null && teacherComment.isWrong()) {
            return true;
        }
        // The knowledge list is the last check; for example, typeId "9" with every nested object
        // null returns false.
        return knowledgeList != null && knowledgeList.isWrong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These twelve writes define the Parcel layout. questionDifficulty is written from the
        // field, so a null stays null here rather than becoming the "" that the getter returns.
        dest.writeInt(id);
        dest.writeString(questionId);
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeParcelable(questionAnalysis, flags);
        dest.writeParcelable(questionAnswer, flags);
        dest.writeParcelable(questionContent, flags);
        dest.writeParcelable(teacherComment, flags);
        dest.writeString(questionDifficulty);
        dest.writeParcelable(knowledgeList, flags);
        dest.writeTypedList(mOldSyncKnowledgeList);
        dest.writeTypedList(mOldSpecKnowledgeList);
    }

    /**
     * 是否版本支持，目前全部支持
     */
    public boolean isVersionSupport() {
        return true;
    }
}
