/*
 * Restores DynamicKnowledge objects from a Parcel via their Parcel constructor, and returns
 * DynamicKnowledge arrays of the requested length whose entries start null.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicKnowledgeCreator implements Parcelable.Creator<DynamicKnowledge> {
    @Override
    public DynamicKnowledge createFromParcel(Parcel source) {
        return new DynamicKnowledge(source);
    }

    @Override
    public DynamicKnowledge[] newArray(int size) {
        return new DynamicKnowledge[size];
    }
}
