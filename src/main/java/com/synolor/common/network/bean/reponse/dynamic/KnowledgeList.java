/*
 * Holds two lists of DynamicKnowledge read from the "sync" and "spec" JSON keys, can be carried in
 * a Parcel, and can be checked through ResultCheckable. The getters replace a missing list with a
 * stored empty one, so getSize and getTotalList work when either key was absent, while isWrong
 * reads the raw fields instead. The Parcel constructor and writeToParcel must keep the same order,
 * sync before spec.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

/**
 * description：知识点集合
 */
public class KnowledgeList implements Marker, Parcelable, ResultCheckable {

    @SerializedName("spec")
    private ArrayList<DynamicKnowledge> specList;

    @SerializedName("sync")
    private ArrayList<DynamicKnowledge> syncList;

    /**
     * Reads sync before spec to match writeToParcel; a list that was null when written comes back
     * null here, not empty.
     */
    protected KnowledgeList(Parcel in) {
        syncList = in.createTypedArrayList(DynamicKnowledge.CREATOR);
        specList = in.createTypedArrayList(DynamicKnowledge.CREATOR);
    }

    /**
     * Counts both lists, creating empty ones when absent; for example 3 sync items and 2 spec
     * items give 5.
     */
    public int getSize() {
        return getSyncList().size() + getSpecList().size();
    }

    public ArrayList<DynamicKnowledge> getSpecList() {
        if (specList == null) {
            specList = new ArrayList<>();
        }
        return specList;
    }

    public ArrayList<DynamicKnowledge> getSyncList() {
        if (syncList == null) {
            syncList = new ArrayList<>();
        }
        return syncList;
    }

    /**
     * Builds a new list with sync items first and then spec items, so adding to or removing from
     * the result leaves both fields unchanged.
     */
    public ArrayList<DynamicKnowledge> getTotalList() {
        ArrayList<DynamicKnowledge> totalList = new ArrayList<>();
        for (DynamicKnowledge knowledge : getSyncList()) {
            totalList.add(knowledge);
        }
        for (DynamicKnowledge knowledge : getSpecList()) {
            totalList.add(knowledge);
        }
        return totalList;
    }

    /**
     * A null or empty list passes; any null element, or any element whose own isWrong is true,
     * fails the whole result.
     */
    @Override
    public boolean isWrong() {
        if (syncList != null) {
            for (DynamicKnowledge knowledge : syncList) {
                if (knowledge == null || knowledge.isWrong()) {
                    return true;
                }
            }
        }
        if (specList != null) {
            for (DynamicKnowledge knowledge : specList) {
                if (knowledge == null || knowledge.isWrong()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setSpecList(ArrayList<DynamicKnowledge> specList) {
        this.specList = specList;
    }

    public void setSyncList(ArrayList<DynamicKnowledge> syncList) {
        this.syncList = syncList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.syncList);
        dest.writeTypedList(this.specList);
    }

    public static final Creator<KnowledgeList> CREATOR = new KnowledgeListCreator();

}
