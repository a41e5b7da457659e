/*
 * Represents a student's id, avatar, gender code, grade, name and relation flag. Gson fills these
 * fields, and they can be parceled or copied from another instance. Helper methods derive an
 * education value, an avatar URL with a server fallback, and a completeness check on grade and
 * name. Equality is based on id.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.config.ApiUrls;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.common.util.DateUtils;
import com.synolor.framework.marker.Marker;

public class Student implements Marker, Parcelable {

    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "0";
    public static final String GENDER_UNKNOW = "-1";

    /**
     * Together these bounds require a name length of 2 to 5 characters, both inclusive, in
     * isImportantInfoOk.
     */
    private static final int NAME_MIN_LENGTH = 2;
    private static final int NAME_MAX_LENGTH = 5;
    @SerializedName("id")
    private String id;
    @SerializedName("avatar")
    private Image avatar;
    @SerializedName("gender")
    private String gender = GENDER_UNKNOW; // 性别 1=男，0=女
    @SerializedName("grade")
    private Grade grade;
    @SerializedName("name")
    private String name;
    @SerializedName("isRelation")
    private boolean isRelation;

    /**
     * Copies each field by reference, so afterward avatar and grade are the same objects in both
     * students. Passing null throws NullPointerException.
     */
    public void copyValue(Student student) {
        id = student.id;
        avatar = student.avatar;
        gender = student.gender;
        grade = student.grade;
        name = student.name;
        isRelation = student.isRelation;
    }

    @Override
    public boolean equals(Object obj) {
        // Two different Student instances are equal only when the other one's id is non-null and
        // equal to this id, so two students with null ids are equal only if they are the same
        // instance. Non-Student arguments fall back to Object identity.
        if (obj instanceof Student) {
            return obj == this || ((Student) obj).getId() != null && ((Student) obj).getId().equals(this.getId());
        }
        return super.equals(obj);
    }

    public Image getAvatar() {
        return avatar;
    }

    /**
     * Returns the shared avatarOptions from GlideLoader, not a per-student value.
     */
    public GlideOptions getDisplayImageOptions() {
        return GlideLoader.avatarOptions;
    }

    /**
     * Returns 2 when no grade is set; otherwise it delegates to the grade.
     */
    public int getEducation() {
        return grade == null ? 2 : grade.getEducation();
    }

    /**
     * Turns a null gender, whether left by setGender(null) or by a Parcel, into GENDER_UNKNOW and
     * stores that value. The getter therefore never returns null.
     */
    public String getGender() {
        if (gender == null) {
            gender = GENDER_UNKNOW;
        }
        return gender;
    }

    public Grade getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Prefers the avatar's own URL. When there is no avatar, or its URL is null or empty, it
     * builds a server URL from the API base.
     */
    public String getPortraitUrl() {

        String urlPath = null;
        if (getAvatar() != null) {
            urlPath = getAvatar().getUrl();
        }
        // For example, an id of 42 with no avatar gives the base URL followed by
        // "tequila/student/42/avatar?time=", with DateUtils.currentTimeBucket() appended as the
        // time value. A null id is formatted as the text "null".
        return TextUtils.isEmpty(urlPath) ? ApiUrls.getApiBaseUrl() + String.format("tequila/student/%s/avatar?time=%s", getId(), DateUtils.currentTimeBucket()) : urlPath;
    }

    /**
     * Requires a grade with a non-empty id and name, and a non-null name of 2 to 5 characters. For
     * example, "Li" passes, while "A" and "Alexander" fail.
     */
    public boolean isImportantInfoOk() {
        return getGrade() != null &&
                !TextUtils.isEmpty(getGrade().getId()) &&
                !TextUtils.isEmpty(getGrade().getName()) &&
                getName() != null && getName().length() >= NAME_MIN_LENGTH && getName().length() <= NAME_MAX_LENGTH;
    }

    public boolean isRelation() {
        return isRelation;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelation(boolean relation) {
        isRelation = relation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Avatar and grade are nested Parcelables. The constructor reads them back with their own
     * class loaders, in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.avatar, flags);
        dest.writeString(this.gender);
        dest.writeParcelable(this.grade, flags);
        dest.writeString(this.name);
        dest.writeByte(this.isRelation ? (byte) 1 : (byte) 0);
    }

    public Student() {
    }

    /**
     * The field order must match writeToParcel exactly. A null gender written here reads back as
     * null until getGender replaces it.
     */
    protected Student(Parcel in) {
        this.id = in.readString();
        this.avatar = in.readParcelable(Image.class.getClassLoader());
        this.gender = in.readString();
        this.grade = in.readParcelable(Grade.class.getClassLoader());
        this.name = in.readString();
        this.isRelation = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Student> CREATOR = new StudentCreator();
}
