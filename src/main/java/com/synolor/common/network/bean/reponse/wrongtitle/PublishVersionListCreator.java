/*
 * Rebuilds a PublishVersionList from a Parcel through its Parcel constructor, and makes
 * PublishVersionList arrays of the requested size, each slot starting null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class PublishVersionListCreator implements Parcelable.Creator<PublishVersionList> {

    @Override
    public PublishVersionList createFromParcel(Parcel source) {
        return new PublishVersionList(source);
    }

    @Override
    public PublishVersionList[] newArray(int size) {
        return new PublishVersionList[size];
    }
}
