/*
 * Holds a signed-in account as Gson maps it from the "token", "phone" and "studentList" keys.
 * getStudentList swaps a missing list for an empty one, and isNullStudent and isOnlyStudent count
 * the students through it. writeToParcel and the Parcel constructor move the three fields in one
 * fixed order.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;
import com.synolor.common.network.bean.response.user.Student;

public class XiaoUser implements Marker,Parcelable {

    @SerializedName("token") private String token;
    @SerializedName("phone") private String phone;
    @SerializedName("studentList")
    private ArrayList<Student> studentList;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    // never returns null: a missing list is replaced by an empty one
    public ArrayList<Student> getStudentList() {
        if(studentList == null){
            studentList = new ArrayList<>();
        }
        return studentList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStudentList(ArrayList<Student> studentList) {
        this.studentList = studentList;
    }

    /**
     * Goes through getStudentList rather than the field, so a null list counts as zero students
     * and gets replaced by an empty list as a side effect.
     */
    public boolean isNullStudent() {
        return getStudentList().size() == 0;
    }

    public boolean isOnlyStudent() {
        return getStudentList().size() == 1;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * With Parcel's typed-list calls, a null studentList is written as a -1 length and read back
     * as null. The getter then covers that case.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.phone);
        dest.writeTypedList(this.studentList);
    }

    /**
     * Reads token, phone and students in the same order writeToParcel wrote them. Student.CREATOR
     * rebuilds each list element.
     */
    protected XiaoUser(Parcel in) {
        this.token = in.readString();
        this.phone = in.readString();
        this.studentList = in.createTypedArrayList(Student.CREATOR);
    }

    public static final Creator<XiaoUser> CREATOR = new XiaoUserCreator();
}
