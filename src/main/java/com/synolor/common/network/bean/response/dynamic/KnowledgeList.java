/*
 * Holds two lists of knowledge records from the JSON keys "sync" and "spec" and offers combined
 * views of them. The getters replace a null list with an empty one, so getSize and getTotalList
 * work even when a key was missing. isWrong reads the fields directly and checks each element. The
 * Parcel form writes the sync list first, then the spec list.
 */
package com.synolor.common.network.bean.response.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class KnowledgeList implements IGsonBean, Parcelable, CheckInterface {
    @SerializedName("sync")
    private ArrayList<DynamicKnowledge> syncList;
    @SerializedName("spec")
    private ArrayList<DynamicKnowledge> specList;

    /**
     * Goes through the getters, so a missing list counts as 0 and is created as a side effect. For
     * example, 3 sync and 2 spec records give 5.
     */
    public int getSize() {
        return getSyncList().size() + getSpecList().size();
    }

    /**
     * Returns the stored list itself, so changes to it change this object.
     */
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
     * Builds a new list on each call, sync records first. For example, sync [a, b] and spec [c]
     * give [a, b, c]. Changing the result leaves the fields alone, but the elements are the same
     * objects.
     */
    public ArrayList<DynamicKnowledge> getTotalList() {
        ArrayList<DynamicKnowledge> list = new ArrayList<>();
        for (DynamicKnowledge knowledge : getSyncList()) {
            list.add(knowledge);
        }
        for (DynamicKnowledge knowledge : getSpecList()) {
            list.add(knowledge);
        }
        return list;
    }

    /**
     * Reads the fields directly, so a null list is skipped rather than created. Returns true at
     * the first null element or at an element with an empty knowledgeId. Missing or empty lists
     * give false.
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

    /**
     * Accepts null. A later get call then replaces it with an empty list.
     */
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

    /**
     * Sync is written before spec. A null list is written as a marker and read back as null, which
     * the getters later turn into an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.syncList);
        dest.writeTypedList(this.specList);
    }

    /**
     * Must read in the same order as writeToParcel, using DynamicKnowledge.CREATOR to rebuild each
     * element.
     */
    public KnowledgeList(Parcel in) {
        this.syncList = in.createTypedArrayList(DynamicKnowledge.CREATOR);
        this.specList = in.createTypedArrayList(DynamicKnowledge.CREATOR);
    }

    /**
     * Rebuilds KnowledgeList instances from a Parcel through the constructor above.
     */
    public static final Parcelable.Creator<KnowledgeList> CREATOR = new Parcelable.Creator<KnowledgeList>() {
        @Override
        public KnowledgeList createFromParcel(Parcel source) {
            return new KnowledgeList(source);
        }

        @Override
        public KnowledgeList[] newArray(int size) {
            return new KnowledgeList[size];
        }
    };
}
