/*
 * Rebuilds KnowledgeList objects from a Parcel through their Parcel constructor, and allocates
 * KnowledgeList arrays of the requested size with null slots.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

final class KnowledgeListCreator implements Parcelable.Creator<KnowledgeList> {
    @Override
    public KnowledgeList createFromParcel(Parcel source) {
        return new KnowledgeList(source);
    }

    @Override
    public KnowledgeList[] newArray(int size) {
        return new KnowledgeList[size];
    }
}
