/*
 * Gson-mapped filter choices for the curriculum list: genres, grades and subjects. Each getter
 * replaces a missing list with an empty one kept in the field, so it never returns null, and
 * repeated calls share one list. Unlike the other curriculum beans it has no isWrong, so its
 * entries are not checked for empty ids.
 */
package com.synolor.common.network.bean.reponse.curriculum.mine;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.user.Subject;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;
import com.synolor.common.network.bean.response.curriculum.mine.CurriculumGrade;

public class SelectionList implements Marker {

    @SerializedName("genreList")
    private ArrayList<CurriculumGenre> mGenres;
    @SerializedName("gradeList")
    private ArrayList<CurriculumGrade> mGrades;
    @SerializedName("subjectList")
    private ArrayList<Subject> mSubjects;

    public ArrayList<CurriculumGenre> getGenres() {
        if (mGenres == null) {
            mGenres = new ArrayList<>();
        }
        return mGenres;
    }

    public ArrayList<CurriculumGrade> getGrades() {
        if (mGrades == null) {
            mGrades = new ArrayList<>();
        }
        return mGrades;
    }

    public ArrayList<Subject> getSubjects() {
        if (mSubjects == null) {
            mSubjects = new ArrayList<>();
        }
        return mSubjects;
    }

    /**
     * Passing null is accepted; the next getGenres call replaces it with an empty list, and the
     * same holds for the other two setters.
     */
    public void setGenres(ArrayList<CurriculumGenre> genres) {
        mGenres = genres;
    }

    public void setGrades(ArrayList<CurriculumGrade> grades) {
        mGrades = grades;
    }

    public void setSubjects(ArrayList<Subject> subjects) {
        mSubjects = subjects;
    }

}
