/*
 * Describes one subject: its id, name, nested wrong-question counts, two display flags and
 * curriculum fields, filled by Gson and carried as a Parcelable. getShowSubject keeps only the
 * entries whose "enabled" flag is set, in input order, and hands the result to sortSubject, which
 * returns it unchanged. The count getters return 0 when the nested count object is missing.
 * isWrong marks an entry whose id is null or empty, and WrongTitleSubjectInfoList uses that to
 * flag a whole response.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class WrongTitleSubjectInfo implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("wrongQuestionCount")
    private WrongQuestionCount wrongQuestionCount;
    /**
     * The JSON key "enabled" fills isShow, which is the only test getShowSubject applies.
     */
    @SerializedName("enabled")
    private boolean isShow;
    @SerializedName("isShowKnowledge")
    private boolean isShowKnowledge;

    @SerializedName("curriculumID")
    private String curriculumID;

    @SerializedName("curriculumType")
    private String curriculumType;

    // 按照从上向下的顺序展示
    public static ArrayList<WrongTitleSubjectInfo> getShowSubject(ArrayList<WrongTitleSubjectInfo> data) {
        // Builds a new list, so the list passed in is not modified, and a null input gives an
        // empty result. Example: [A enabled, B disabled, C enabled] gives [A, C].
        ArrayList<WrongTitleSubjectInfo> dataResult = new ArrayList<>();
        if (data == null) {
            data = new ArrayList<>();
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isShow()) {
                dataResult.add(data.get(i));
            }
        }
        return sortSubject(dataResult);
    }

    /**
     * Returns the same list instance with its order untouched. Anything added here changes the
     * order of getShowSubject's result.
     */
    public static ArrayList<WrongTitleSubjectInfo> sortSubject(ArrayList<WrongTitleSubjectInfo> data) {
        return data;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each boolean travels as one
     * byte, and any nonzero byte means true. Changing the order on only one side shifts every
     * later field.
     */
    public WrongTitleSubjectInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        wrongQuestionCount = in.readParcelable(WrongQuestionCount.class.getClassLoader());
        isShow = in.readByte() != 0;
        isShowKnowledge = in.readByte() != 0;
        curriculumID = in.readString();
        curriculumType = in.readString();
    }

    public static final Creator<WrongTitleSubjectInfo> CREATOR = new Creator<WrongTitleSubjectInfo>() {
        @Override
        public WrongTitleSubjectInfo createFromParcel(Parcel in) {
            return new WrongTitleSubjectInfo(in);
        }

        @Override
        public WrongTitleSubjectInfo[] newArray(int size) {
            return new WrongTitleSubjectInfo[size];
        }
    };

    public String getCurriculumID() {
        return curriculumID;
    }

    public String getCurriculumType() {
        return curriculumType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns 0 instead of failing when "wrongQuestionCount" was absent, so callers can show a
     * count without a null check. getUnRevisedCount follows the same rule.
     */
    public int getTotalCount() {
        if (getWrongQuestionCount() == null) {
            return 0;
        }
        return getWrongQuestionCount().getTotalCount();
    }

    public int getUnRevisedCount() {
        if (getWrongQuestionCount() == null) {
            return 0;
        }
        return getWrongQuestionCount().getUnRevisedCount();
    }

    public WrongQuestionCount getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isShowKnowledge() {
        return isShowKnowledge;
    }

    @Override
    public boolean isWrong() {
        // TextUtils.isEmpty treats null and "" the same, so a missing id and a blank id are both
        // flagged.
        return TextUtils.isEmpty(getId());
    }

    public void setCurriculumID(String curriculumID) {
        this.curriculumID = curriculumID;
    }

    public void setCurriculumType(String curriculumType) {
        this.curriculumType = curriculumType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setShowKnowledge(boolean showKnowledge) {
        isShowKnowledge = showKnowledge;
    }

    public void setWrongQuestionCount(WrongQuestionCount wrongQuestionCount) {
        this.wrongQuestionCount = wrongQuestionCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(wrongQuestionCount, flags);
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeByte((byte) (isShowKnowledge ? 1 : 0));
        dest.writeString(curriculumID);
        dest.writeString(curriculumType);
    }
}
