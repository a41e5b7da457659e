/*
 * Holds one student record that Gson parses from JSON and that Android components pass to each
 * other as a Parcelable. The status code in xhStatus is read in three places: isStudingStudying,
 * getXhStatusString and setCurriculumStatusUIInList each map the same six codes in their own way.
 * isOnlyOneStudyingStudent builds on isStudingStudying to pick a position in a list. Identity
 * depends on id alone through equals and hashCode, while copyValue overwrites every field in
 * place. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.synolor.common.network.bean.response.user;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.R;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.util.TimeUtil;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.network.bean.reponse.user.Location;

public class Student implements IGsonBean, Parcelable {

    //学生性别枚举
    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "0";
    public static final String GENDER_UNKNOW = "-1";

    /**
     * These codes are compared as strings against xhStatus. Only 102, 103 and 104 count as
     * studying in isStudingStudying.
     */
    public static final String XH_STATUS_CLASS_NOT = "101";//未报读
    public static final String XH_STATUS_CLASS_WAIT = "102";//待开课
    public static final String XH_STATUS_CLASS_ING = "103";//上课中
    public static final String XH_STATUS_CLASS_END = "104";//已结课
    public static final String XH_STATUS_CLASS_STOP = "105";//已停课
    public static final String XH_STATUS_CLASS_GRADUATE = "106";//已毕业

    /**
     * This is the only field that equals and hashCode use, so two students with null ids compare
     * equal.
     */
    @SerializedName("id")
    private String id;

    //xh老师ID  即xhBossID 为空则该学生未报读xh课程
    @SerializedName("xhBossID")
    private String xhBossID;

    // xh课程状态
    @SerializedName("xhStatus")
    private String xhStatus;

    //ss老师ID  即ssBossID 为空则该学生未报读ss课程
    @SerializedName("ssBossID")
    private String ssBossID;

    //学生头像
    @SerializedName("avatar")
    private Image avatar;

    //学生性别-1未知 1男性 0女性
    @SerializedName(value = "gender")
    private String gender = GENDER_UNKNOW;

    //学生年级
    @SerializedName(value = "grade")
    private Grade grade;

    //学生名称
    @SerializedName("name")
    private String name;

    //学校
    @SerializedName("school")
    private String school;

    //所在地
    @SerializedName("location")
    private Location location;

    //报考地
    @SerializedName("enrollCity")
    private EnrollCity enrollCity;

    //is_relation	是否绑定成功	bool	true:已绑定   false：未绑定
    @SerializedName("isRelation")
    private boolean isRelation;

    /**
     * Gson can build a student through this no-arg constructor, which keeps the GENDER_UNKNOW
     * default when the JSON has no gender. Parcel input goes through Student(Parcel) instead.
     */
    public Student() {}

    /**
     * 已经绑定的情况下，学生有且只有一个的情况下,该学生读书学生 再多不选
     */
    public static int isOnlyOneStudyingStudent(@NotNull ArrayList<Student> list) {
        // Returns an index only when the choice is unambiguous. An empty list gives -1, and a
        // single-element list gives 0 whatever its status. A longer list gives the index of its
        // one studying entry, or -1 when no entry or more than one is studying. Example: statuses
        // 101, 103, 105 give 1. Statuses 101, 103, 104 reach a second studying entry at index 2,
        // reset to -1 and stop.
        int currentPosition = -1;
        if (list.isEmpty()) {return currentPosition;}
        int studyingNumber = 0;
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isStudingStudying()) {
                    studyingNumber++;
                    if (studyingNumber == 1) {
                        currentPosition = i;
                    }
                }
                // This check runs after every element, so the loop ends as soon as a second
                // studying student appears and the rest of the list is not scanned.
                if (studyingNumber > 1) {
                    currentPosition = -1;
                    break;
                }
            }
        } else {
            currentPosition = 0;
        }
        // When no entry is studying, currentPosition is still -1, so only the single-element case
        // and the exactly-one case return a real index here.
        if (list.size() == 1 || studyingNumber == 1) {
            return currentPosition;
        }
        return -1;

    }

    /**
     * Makes a shallow copy of every field from student into this instance. The strings and the
     * Image, Grade, Location and EnrollCity references are shared, not cloned. A null argument
     * throws NullPointerException on the first read.
     */
    public void copyValue(Student student) {
        id = student.id;
        xhBossID = student.xhBossID;
        ssBossID = student.ssBossID;
        xhStatus = student.xhStatus;
        avatar = student.avatar;
        gender = student.gender;
        grade = student.grade;
        name = student.name;
        location = student.location;
        school = student.school;
        enrollCity = student.enrollCity;
        isRelation = student.isRelation;

    }

    @Override
    public boolean equals(Object obj) {
        // Two students match when their ids are equal, and TextUtils.equals treats two null ids as
        // equal. Any object of another type falls back to Object identity.
        if (obj instanceof Student) {
            return TextUtils.equals(((Student)obj).getId(), getId());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Stays in step with equals: the same id gives the same hash, and a null id gives 0.
        return id == null ? 0 : id.hashCode();
    }

    public Image getAvatar() {
        return avatar;
    }

    public GlideOptions getDisplayImageOptions() {
        // Every student returns the same shared GlideLoader.avatarOptions object.
        return GlideLoader.avatarOptions;
    }

    @Grade.EDUCATION
    public int getEducation() {
        // Without a grade this returns the fixed value 2 instead of asking Grade.
        return this.grade == null ? 2 : this.grade.getEducation();
    }

    public EnrollCity getEnrollCity() {
        return enrollCity;
    }

    public String getGender() {
        // A null or empty gender is replaced in the field itself with "-1", the same value as
        // GENDER_UNKNOW, so later reads and writeToParcel see it too.
        if (TextUtils.isEmpty(gender)) {
            gender = "-1";
        }
        return gender;
    }

    public Grade getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUrl() {

        // Prefers the avatar's own URL. When there is no avatar or its URL is empty, builds a URL
        // from the root URL plus a path holding the student id, with TimeUtil.getAvatarTimeStamp()
        // as the time query value. A null id is formatted into the path as the text null.
        if (getAvatar() != null) {
            return !TextUtils.isEmpty(getAvatar().getUrl()) ? getAvatar().getUrl() :
                    RootUrls.getXiaoRootUrl() + String.format("tequila/student/%s/avatar?time=%s",
                            getId(), TimeUtil.getAvatarTimeStamp());
        } else {
            return RootUrls.getXiaoRootUrl() + String.format("tequila/student/%s/avatar?time=%s", getId(),
                    TimeUtil.getAvatarTimeStamp());
        }
    }

    public String getSchool() {
        return school;
    }

    public String getSsBossID() {
        return ssBossID;
    }

    public String getXhBossID() {
        return xhBossID;
    }

    public String getXhStatus() {
        return xhStatus;
    }

    public String getXhStatusString() {
        // A null or empty status gives null. Each known code maps to its Chinese label, and any
        // other code is returned unchanged.
        if (TextUtils.isEmpty(xhStatus)) {
            return null;
        }
        String xhStatusString;
        switch (xhStatus) {
            case XH_STATUS_CLASS_NOT:
                xhStatusString = "未报读";
                break;
            case XH_STATUS_CLASS_WAIT:
                xhStatusString = "待开课";
                break;
            case XH_STATUS_CLASS_ING:
                xhStatusString = "上课中";
                break;
            case XH_STATUS_CLASS_END:
                xhStatusString = "已结课";
                break;
            case XH_STATUS_CLASS_STOP:
                xhStatusString = "已停课";
                break;
            case XH_STATUS_CLASS_GRADUATE:
                xhStatusString = "已毕业";
                break;
            default:
                xhStatusString = xhStatus;
                break;
        }
        return xhStatusString;
    }

    public boolean hasBossId() {
        // True when either the xh boss id or the ss boss id is non-empty.
        return !TextUtils.isEmpty(getXhBossID()) || !TextUtils.isEmpty(getSsBossID());
    }

    public boolean isImportantInfoOk() {
        // Requires a grade with a non-empty id and name, plus either a boss id or a name of
        // NAME_MIN_LENGTH to NAME_MAX_LENGTH characters inclusive. Example: with a grade set, no
        // boss ids and a name of length 1, the result is false. The same record with an xhBossID
        // gives true, because the name check is then skipped.
        return getGrade() != null && !TextUtils.isEmpty(getGrade().getId())
                && !TextUtils.isEmpty(getGrade().getName()) && (hasBossId() ||
                (getName() != null && getName().length() >= NAME_MIN_LENGTH
                        && getName().length() <= NAME_MAX_LENGTH));

    }

    public boolean isRelation() {
        return isRelation;
    }

    /**
     * 是否在读的学生(可以听对应老师的课)
     *
     * @return true 在读
     */
    public boolean isStudingStudying() {
        // Codes 102, 103 and 104 count as studying. Codes 101, 105 and 106, unknown codes and an
        // empty status do not.
        if (TextUtils.isEmpty(xhStatus)) {
            return false;
        }
        switch (xhStatus) {
            case XH_STATUS_CLASS_WAIT:
            case XH_STATUS_CLASS_ING:
            case XH_STATUS_CLASS_END:
                return true;
            default:
                return false;
        }
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public void setCurriculumStatusUIInList(TextView curriculumStatus) {

        // An empty status hides the label and returns before any style is applied.
        if (TextUtils.isEmpty(getXhStatus())) {
            curriculumStatus.setVisibility(View.GONE);
            return;
        }

        // The view is made visible before the switch because an earlier call may have hidden this
        // same view. The default branch hides it again for unknown codes.
        curriculumStatus.setVisibility(View.VISIBLE);

        switch (getXhStatus()) {
            // Codes 101, 104, 105 and 106 share the gray background and text color, 102 is yellow
            // and 103 is blue. The labels repeat those of getXhStatusString.
            case XH_STATUS_CLASS_NOT:
                curriculumStatus.setBackgroundResource(R.drawable.user_student_item_curriculum_status_bg_gray);
                curriculumStatus.setText("未报读");
                curriculumStatus.setTextColor(Color.parseColor("#AAACB6"));
                break;
            case XH_STATUS_CLASS_WAIT:
                curriculumStatus.setBackgroundResource(R.drawable.user_student_item_curriculum_status_bg_yellow);
                curriculumStatus.setText("待开课");
                curriculumStatus.setTextColor(Color.parseColor("#FFC02E"));
                break;
            case XH_STATUS_CLASS_ING:
                curriculumStatus.setBackgroundResource(R.drawable.user_student_item_curriculum_status_bg_blue);
                curriculumStatus.setText("上课中");
                curriculumStatus.setTextColor(Color.parseColor("#73A9FE"));
                break;
            case XH_STATUS_CLASS_END:
                curriculumStatus.setBackgroundResource(R.drawable.user_student_item_curriculum_status_bg_gray);
                curriculumStatus.setText("已结课");
                curriculumStatus.setTextColor(Color.parseColor("#AAACB6"));
                break;
            case XH_STATUS_CLASS_STOP:
                curriculumStatus.setBackgroundResource(R.drawable.user_student_item_curriculum_status_bg_gray);
                curriculumStatus.setText("已停课");
                curriculumStatus.setTextColor(Color.parseColor("#AAACB6"));
                break;
            case XH_STATUS_CLASS_GRADUATE:
                curriculumStatus.setBackgroundResource(R.drawable.user_student_item_curriculum_status_bg_gray);
                curriculumStatus.setText("已毕业");
                curriculumStatus.setTextColor(Color.parseColor("#AAACB6"));
                break;
            default:
                curriculumStatus.setVisibility(View.GONE);
                break;
        }
    }

    public void setEnrollCity(EnrollCity enrollCity) {
        this.enrollCity = enrollCity;
    }

    /**
     * 设置学生性别
     * {@link Student#GENDER_MALE},{@link Student#GENDER_FEMALE} 或者 {@link Student#GENDER_UNKNOW}
     *
     * @param gender 学生性别
     */
    public void setGender(String gender) {
        // The value is stored as given with no check. An empty value is only normalized later, by
        // getGender.
        this.gender = gender;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelation(boolean relation) {
        isRelation = relation;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSsBossID(String ssBossID) {
        this.ssBossID = ssBossID;
    }

    public void setXhBossID(String xhBossID) {
        this.xhBossID = xhBossID;
    }

    public void setXhStatus(String xhStatus) {
        this.xhStatus = xhStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format. Student(Parcel) reads the same twelve values in the
        // same order, so adding or moving a field means changing both methods.
        dest.writeString(this.id);
        dest.writeString(this.xhBossID);
        dest.writeString(this.xhStatus);
        dest.writeString(this.ssBossID);
        dest.writeParcelable(this.avatar, flags);
        dest.writeString(this.gender);
        dest.writeParcelable(this.grade, flags);
        dest.writeString(this.name);
        dest.writeString(this.school);
        dest.writeParcelable(this.location, flags);
        dest.writeParcelable(this.enrollCity, flags);
        // The boolean is written as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isRelation ? (byte)1 : (byte)0);
    }

    public Student(Parcel in) {
        this.id = in.readString();
        this.xhBossID = in.readString();
        this.xhStatus = in.readString();
        this.ssBossID = in.readString();
        this.avatar = in.readParcelable(Image.class.getClassLoader());
        this.gender = in.readString();
        this.grade = in.readParcelable(Grade.class.getClassLoader());
        this.name = in.readString();
        this.school = in.readString();
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.enrollCity = in.readParcelable(EnrollCity.class.getClassLoader());
        // Any non-zero byte reads as true.
        this.isRelation = in.readByte() != 0;
    }

    /**
     * Parcelable requires this creator, and XiaoUser also passes it to createTypedArrayList to
     * rebuild its student list.
     */
    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel source) {
            return new Student(source);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };

    /**
     * These are inclusive bounds on name length, used by isImportantInfoOk only when the student
     * has no boss id.
     */
    private static final int NAME_MAX_LENGTH = 20;
    private static final int NAME_MIN_LENGTH = 2;
}
