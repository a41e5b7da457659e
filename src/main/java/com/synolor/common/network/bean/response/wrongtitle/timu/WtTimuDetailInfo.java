/*
 * Full detail of one wrong question: the original, marked and analysis images, the grading result,
 * comments, the student's answer, knowledge points, mark history, question-bank info, videos and
 * source type. Gson fills it from JSON, and the Parcel constructor reads fields in the order
 * writeToParcel writes them. Most list and array getters replace null with a stored empty
 * container, so callers can iterate without checks. Helper methods prefer marked images over the
 * originals, and turn comma-separated letter answers into zero-based index strings, both for the
 * student's answer and for the question bank's first answer.
 */
package com.synolor.common.network.bean.response.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.common.network.bean.reponse.homework.cover.TeacherVoice;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTkInfo;

public class WtTimuDetailInfo implements IGsonBean, Parcelable {

    /**
     * These values are compared against sourceType, and isSourceRelevant tests for
     * SOURCE_RELEVANT.
     */
    public static final int SOURCE_NORMAL = 0;
    public static final int SOURCE_TEACHER = 1;
    // 相关题目
    public static final int SOURCE_RELEVANT = 2;

    public static final int FROM_UPLOAD = -1;
    public static final int FROM_ZHIBO_IMAGE = -2;

    public static final int HISTORY_WRONG = 0;
    public static final int HISTORY_RIGHT = 1;

    public static final int ANSWER_HALF_RIGHT = 1;
    public static final int ANSWER_RIGHT = 2;
    public static final int ANSWER_WRONG = 0;
    public static final int ANSWER_EMPTY = 3;

    @SerializedName("questionID")
    private int questionID;
    @SerializedName("imageList")
    private ArrayList<Image> imageList;
    @SerializedName("markImageList")
    private ArrayList<Image> markImageList;
    @SerializedName("analysisImageInfoList")
    private ArrayList<Image> analysisImageInfoList;
    @SerializedName("rightType")
    private int rightType;
    @SerializedName("comment")
    private String comment;
    @SerializedName("zhiBoComment")
    private TeacherVoice zhiBoComment;
    @SerializedName("typeID")
    private int typeID;
    @SerializedName("studentAnswer")
    private String studentAnswer;
    @SerializedName("questionAnswer")
    private String zhiboQuestionAnswer;

    @SerializedName("knowledgeList")
    private ArrayList<WtKnowledgeInfo> knowledgeList;
    /**
     * The JSON key "markHistory" fills this int array, and getMarkHistorys turns a missing array
     * into a zero-length one.
     */
    @SerializedName("markHistory")
    private int[] markHistorys;
    @SerializedName("tkid")
    private int tkid;
    @SerializedName("tkInfo")
    private WtTkInfo wtTkInfo;
    @SerializedName("questionVideoList")
    private ArrayList<TimuVideoEntity> videoList;
    @SerializedName("sourceType")
    private int sourceType;

    public WtTimuDetailInfo(Parcel in) {
        // All 16 fields are read in the same order writeToParcel writes them. Inserting or
        // dropping one field on only one side misreads every field after it.
        questionID = in.readInt();
        imageList = in.createTypedArrayList(Image.CREATOR);
        markImageList = in.createTypedArrayList(Image.CREATOR);
        analysisImageInfoList = in.createTypedArrayList(Image.CREATOR);
        rightType = in.readInt();
        comment = in.readString();
        // The class loader is needed so readParcelable can build a TeacherVoice. It returns null
        // when a null value was written.
        zhiBoComment = in.readParcelable(TeacherVoice.class.getClassLoader());
        typeID = in.readInt();
        studentAnswer = in.readString();
        zhiboQuestionAnswer = in.readString();
        knowledgeList = in.createTypedArrayList(WtKnowledgeInfo.CREATOR);
        // Returns null when a null array was written, and getMarkHistorys then replaces it.
        markHistorys = in.createIntArray();
        tkid = in.readInt();
        wtTkInfo = in.readParcelable(WtTkInfo.class.getClassLoader());
        videoList = in.createTypedArrayList(TimuVideoEntity.CREATOR);
        sourceType = in.readInt();
    }

    public static final Creator<WtTimuDetailInfo> CREATOR = new Creator<WtTimuDetailInfo>() {
        @Override
        public WtTimuDetailInfo createFromParcel(Parcel in) {
            return new WtTimuDetailInfo(in);
        }

        @Override
        public WtTimuDetailInfo[] newArray(int size) {
            return new WtTimuDetailInfo[size];
        }
    };

    /**
     * Each lazily created list is stored back, so edits made through the returned reference remain
     * in this object.
     */
    public ArrayList<Image> getAnalysisImageInfoList() {
        if (analysisImageInfoList == null) {
            analysisImageInfoList = new ArrayList<>();
        }
        return analysisImageInfoList;
    }

    public String getComment() {
        return comment;
    }

    public ArrayList<Image> getImageList() {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        return imageList;
    }

    public ArrayList<WtKnowledgeInfo> getKnowledgeList() {
        if (knowledgeList == null) {
            knowledgeList = new ArrayList<>();
        }
        return knowledgeList;
    }

    public int[] getMarkHistorys() {
        if (markHistorys == null) {
            markHistorys = new int[0];
        }
        return markHistorys;
    }

    public ArrayList<Image> getMarkImageList() {
        if (markImageList == null) {
            markImageList = new ArrayList<>();
        }
        return markImageList;
    }

    /**
     * The marked list wins whenever it has entries. Example: with 0 marked and 2 original images,
     * the 2 originals are returned. The stored list itself is returned, not a copy.
     */
    public ArrayList<Image> getMarkOrImageList() {
        if (getMarkImageList().isEmpty()) {
            return getImageList();
        }
        return getMarkImageList();
    }

    /**
     * The array has the same length as the chosen list. Each slot holds that image's getUrl value,
     * in list order.
     */
    public String[] getMarkOrImageUrlArray() {
        ArrayList<Image> imageUrlList = getMarkOrImageList();
        String[] imageUrlArray = new String[imageUrlList.size()];
        for (int i = 0; i < imageUrlArray.length; i++) {
            imageUrlArray[i] = imageUrlList.get(i).getUrl();
        }
        return imageUrlArray;
    }

    public int getQuestionID() {
        return questionID;
    }

    public int getRightType() {
        return rightType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    /**
     * Returns null for a null or empty answer. Otherwise it returns a one-element array holding
     * the whole answer, unsplit. Example: "x+1" gives ["x+1"].
     */
    public String[] getTikuBlankMyAnswerArray() {
        if (TextUtils.isEmpty(getStudentAnswer())) {
            return null;
        }
        return new String[]{getStudentAnswer()};
    }

    // Comma-separated option letters ("A", "B", ...) become zero-based option indices
    public String[] getTikuMyAnswerNumArray() {
        if (TextUtils.isEmpty(getStudentAnswer())) {
            return null;
        }
        // Example: "A,C" splits into ["A","C"]. 'A' (65) minus 65 gives "0", and 'C' (67) minus 65
        // gives "2", so the result is ["0","2"]. Pieces are not trimmed, so each must start with
        // the letter itself.
        String[] mys = getStudentAnswer().split(",");
        for (int i = 0; i < mys.length; i++) {
            mys[i] = (mys[i].charAt(0) - 65) + "";
        }
        return mys;
    }

    public String[] getTikuRightAnswerNumArray() {
        // Returns null when there is no question-bank info or its answer list is empty. Only entry
        // 0 is converted, using the same letter-to-index rule. Example: "B,D" gives ["1","3"].
        if (getWtTkInfo() == null || getWtTkInfo().getAnswerTranslateList().length <= 0) {
            return null;
        }
        String[] sss = getWtTkInfo().getAnswerTranslateList()[0].split(",");
        for (int i = 0; i < sss.length; i++) {
            sss[i] = (sss[i].charAt(0) - 65) + "";
        }
        return sss;
    }

    public int getTkid() {
        return tkid;
    }

    public int getTypeID() {
        return typeID;
    }

    public ArrayList<TimuVideoEntity> getVideoList() {
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        return videoList;
    }

    public WtTkInfo getWtTkInfo() {
        return wtTkInfo;
    }

    public TeacherVoice getZhiBoComment() {
        return zhiBoComment;
    }

    public String getZhiboQuestionAnswer() {
        return zhiboQuestionAnswer;
    }

    /**
     * A positive tkid marks a question-bank question. The default of 0, used when the JSON omits
     * the field, means it is not one.
     */
    public boolean isFromTiku() {
        return getTkid() > 0;
    }

    public boolean isSourceRelevant() {
        return getSourceType() == SOURCE_RELEVANT;
    }

    public void setAnalysisImageInfoList(ArrayList<Image> analysisImageInfoList) {
        this.analysisImageInfoList = analysisImageInfoList;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setImageList(ArrayList<Image> imageList) {
        this.imageList = imageList;
    }

    public void setKnowledgeList(ArrayList<WtKnowledgeInfo> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public void setMarkHistorys(int[] markHistorys) {
        this.markHistorys = markHistorys;
    }

    public void setMarkImageList(ArrayList<Image> markImageList) {
        this.markImageList = markImageList;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public void setRightType(int rightType) {
        this.rightType = rightType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setTkid(int tkid) {
        this.tkid = tkid;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public void setVideoList(ArrayList<TimuVideoEntity> videoList) {
        this.videoList = videoList;
    }

    public void setWtTkInfo(WtTkInfo wtTkInfo) {
        this.wtTkInfo = wtTkInfo;
    }

    public void setZhiBoComment(TeacherVoice zhiBoComment) {
        this.zhiBoComment = zhiBoComment;
    }

    public void setZhiboQuestionAnswer(String zhiboQuestionAnswer) {
        this.zhiboQuestionAnswer = zhiboQuestionAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors the constructor. writeTypedList and writeParcelable accept null,
        // and the reader restores null, which the lazy getters then replace.
        dest.writeInt(questionID);
        dest.writeTypedList(imageList);
        dest.writeTypedList(markImageList);
        dest.writeTypedList(analysisImageInfoList);
        dest.writeInt(rightType);
        dest.writeString(comment);
        dest.writeParcelable(zhiBoComment, flags);
        dest.writeInt(typeID);
        dest.writeString(studentAnswer);
        dest.writeString(zhiboQuestionAnswer);
        dest.writeTypedList(knowledgeList);
        dest.writeIntArray(markHistorys);
        dest.writeInt(tkid);
        dest.writeParcelable(wtTkInfo, flags);
        dest.writeTypedList(videoList);
        dest.writeInt(sourceType);
    }
}
