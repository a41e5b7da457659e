/*
 * Carries a login result made of a token, a phone and a student list, which Gson fills and which
 * travels as a Parcelable, with each student written and rebuilt through Student.CREATOR.
 */
package com.synolor.common.network.bean.response.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class XiaoUser implements IGsonBean, Parcelable {

    @SerializedName("token")
    private String token;

    @SerializedName("phone")
    private String phone;

    @SerializedName("studentList")
    private ArrayList<Student> studentList;

    public XiaoUser(Parcel in) {
        token = in.readString();
        phone = in.readString();
        // Gives null when writeToParcel was given a null list, because writeTypedList marks null
        // lists; getStudentList covers that case.
        studentList = in.createTypedArrayList(Student.CREATOR);
    }

    public String getPhone() {
        return phone;
    }

    public ArrayList<Student> getStudentList() {
        // Replaces a null list with a new empty one stored in the field, so callers never get null
        // and later additions stay on this user.
        if (this.studentList == null) {
            studentList = new ArrayList<>();
        }
        return studentList;
    }

    public String getToken() {
        return token;
    }

    public boolean isNullStudent() {
        // True for a missing or empty list, because getStudentList turns null into an empty list
        // first.
        return getStudentList().size() == 0;
    }

    public void setPhone(String phone) {
        this.phone = phone;

    }

    public void setStudentList(ArrayList<Student> studentList) {
        this.studentList = studentList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match XiaoUser(Parcel): token, then phone, then the typed student list.
        dest.writeString(token);
        dest.writeString(phone);
        dest.writeTypedList(studentList);
    }

    public static final Creator<XiaoUser> CREATOR = new Creator<XiaoUser>() {
        @Override
        public XiaoUser createFromParcel(Parcel in) {
            return new XiaoUser(in);
        }

        @Override
        public XiaoUser[] newArray(int size) {
            return new XiaoUser[size];
        }
    };
}
