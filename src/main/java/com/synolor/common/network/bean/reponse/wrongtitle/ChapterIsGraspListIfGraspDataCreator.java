/*
 * Rebuilds the nested ChapterIsGraspList.IfGraspData type from a Parcel through its Parcel
 * constructor, which must stay visible within this package, and allocates arrays of it.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class ChapterIsGraspListIfGraspDataCreator implements Parcelable.Creator<ChapterIsGraspList.IfGraspData> {

    @Override
    public ChapterIsGraspList.IfGraspData createFromParcel(Parcel source) {
        return new ChapterIsGraspList.IfGraspData(source);
    }

    @Override
    public ChapterIsGraspList.IfGraspData[] newArray(int size) {
        return new ChapterIsGraspList.IfGraspData[size];
    }
}
