/*
 * Creator behind TwoTeacherKQYXReceiveAwardRequestBody.CREATOR, rebuilding instances through the
 * body's protected Parcel constructor, which it can reach because both classes share a package.
 */
package com.synolor.common.network.bean.request.twoteacher;

import android.os.Parcel;
import android.os.Parcelable;

final class TwoTeacherKQYXReceiveAwardRequestBodyCreator implements Parcelable.Creator<TwoTeacherKQYXReceiveAwardRequestBody> {
    @Override
    public TwoTeacherKQYXReceiveAwardRequestBody createFromParcel(Parcel parcel) {
        return new TwoTeacherKQYXReceiveAwardRequestBody(parcel);
    }

    @Override
    public TwoTeacherKQYXReceiveAwardRequestBody[] newArray(int size) {
        return new TwoTeacherKQYXReceiveAwardRequestBody[size];
    }
}
