/*
 * Holds the students returned by the server, together with the id of the currently selected
 * student, both filled by Gson.
 */
package com.synolor.common.network.bean.reponse.user;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;
import com.synolor.common.network.bean.response.user.Student;

public class StudentList implements Marker {

    @SerializedName("studentList")
    private ArrayList<Student> studentList;

    /**
     * The id is stored as received and is not checked against the entries in studentList.
     */
    @SerializedName("currentStudentID")
    private String currentStudentID;

    public String getCurrentStudentID() {
        return currentStudentID;
    }

    /**
     * Lazily replaces a missing list with an empty one and keeps it, so later calls return the
     * same instance.
     */
    public ArrayList<Student> getStudentList() {
        if (studentList == null) {
            studentList = new ArrayList<>();
        }
        return studentList;
    }

    public void setCurrentStudentID(String currentStudentID) {
        this.currentStudentID = currentStudentID;
    }

    public void setStudentList(ArrayList<Student> studentList) {
        this.studentList = studentList;
    }

}
