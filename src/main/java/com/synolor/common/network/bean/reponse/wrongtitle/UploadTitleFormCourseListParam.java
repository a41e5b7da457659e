/*
 * Gson-mapped holder of a subject id, a curriculum type, a lesson id, the chosen Chapter entries
 * and TitleImageInfo images, keyed by the annotations. It is not parcelable and does no checking
 * of its own.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class UploadTitleFormCourseListParam implements Marker {

    @SerializedName("subjectID")
    private String subjectID;

    @SerializedName("curriculumType")
    private String curriculumType;

    @SerializedName("lessonID")
    private String lessonID;

    /**
     * The field chapters goes out under the JSON key knowledgeList, so renaming the field keeps
     * the wire format but editing the annotation changes it.
     */
    @SerializedName("knowledgeList")
    private ArrayList<Chapter> chapters;

    @SerializedName("imageList")
    private ArrayList<TitleImageInfo> imageList;

    /**
     * These getters return the fields as they are, with no empty-list default, so each yields null
     * until its setter is called.
     */
    public ArrayList<Chapter> getChapters() {
        return chapters;
    }

    public String getCurriculumType() {
        return curriculumType;
    }

    public ArrayList<TitleImageInfo> getImageList() {
        return imageList;
    }

    public String getLessonID() {
        return lessonID;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public void setChapters(ArrayList<Chapter> chapterlist) {
        this.chapters = chapterlist;
    }

    public void setCurriculumType(String curriculumType) {
        this.curriculumType = curriculumType;
    }

    public void setImageList(ArrayList<TitleImageInfo> imagelist) {
        this.imageList = imagelist;
    }

    public void setLessonID(String lessonID) {
        this.lessonID = lessonID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }
}
