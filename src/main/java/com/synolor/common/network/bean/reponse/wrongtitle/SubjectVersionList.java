/*
 * Holds the subjects Gson reads from versionList and exposes only those offering at least one
 * publish version. isWrong checks each exposed subject, while parcelling writes the stored list
 * unfiltered.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class SubjectVersionList implements Marker, Parcelable, ResultCheckable {

    @SerializedName("versionList")
    private ArrayList<SubjectVersion> subjectVersionList;

    public ArrayList<SubjectVersion> getSubjectVersionList() {
        if(subjectVersionList == null){
            subjectVersionList = new ArrayList<>();
        }
        // Builds a new filtered list on every call, so changes to the returned list never reach
        // the stored field. For example, stored subjects A with two publish versions and B with
        // none yield [A].
        ArrayList<SubjectVersion> list = new ArrayList<>();
        int size = subjectVersionList.size();
        for (int i = 0; i < size; i++) {
            if(subjectVersionList.get(i).getPublishVersionList().size()>0){
                list.add(subjectVersionList.get(i));
            }
        }
        return list;
    }

    @Override
    public boolean isWrong() {
        // Because filtering drops subjects with no publish versions, SubjectVersion.isWrong never
        // sees them, although its empty-list rule would mark them wrong; a list that filters down
        // to nothing returns false.
        int size = getSubjectVersionList().size();
        for (int i = 0; i < size; i++) {
            if(getSubjectVersionList().get(i).isWrong()){
                return true;
            }
        }
        return false;
    }

    public void setSubjectVersionList(ArrayList<SubjectVersion> subjectVersionlist) {
        this.subjectVersionList = subjectVersionlist;
    }

    protected SubjectVersionList(Parcel in) {
        subjectVersionList = in.createTypedArrayList(SubjectVersion.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(subjectVersionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubjectVersionList> CREATOR = new SubjectVersionListCreator();
}
