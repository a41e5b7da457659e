/*
 * Parcelable creator for OldKnowledge: createFromParcel passes the parcel to the
 * OldKnowledge(Parcel) constructor, and newArray allocates an array of the requested size.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe: OldKnowledge 的 Parcelable 创建器
 */
final class OldKnowledgeCreator implements Parcelable.Creator<OldKnowledge> {

    @Override
    public OldKnowledge createFromParcel(Parcel source) {
        return new OldKnowledge(source);
    }

    @Override
    public OldKnowledge[] newArray(int size) {
        return new OldKnowledge[size];
    }

}
