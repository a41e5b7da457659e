/*
 * Gson-mapped holder of a subject id, a Chapter list sent under knowledgeList, and a
 * TitleImageInfo list sent under imageList. It has plain accessors, no parcelling and no checks.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class UploadTitleParam implements Marker {

    @SerializedName("subjectID")
    private String subjectID;

    @SerializedName("knowledgeList")
    private ArrayList<Chapter> chapters;

    @SerializedName("imageList")
    private ArrayList<TitleImageInfo> imageList;

    /**
     * Returns null if setChapters was never called; no empty list is created here.
     */
    public ArrayList<Chapter> getChapters() {
        return chapters;
    }

    public ArrayList<TitleImageInfo> getImageList() {
        return imageList;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public void setChapters(ArrayList<Chapter> chapterlist) {
        this.chapters = chapterlist;
    }

    public void setImageList(ArrayList<TitleImageInfo> imagelist) {
        this.imageList = imagelist;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }
}
