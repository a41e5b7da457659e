/*
 * Parcelable.Creator behind TwoTeacherKQYXReceiveAwardResult.CREATOR. It can call the protected
 * Parcel constructor because both classes share a package.
 */
package com.synolor.common.network.bean.reponse.twoteacher;

import android.os.Parcel;
import android.os.Parcelable;

final class TwoTeacherKQYXReceiveAwardResultCreator implements Parcelable.Creator<TwoTeacherKQYXReceiveAwardResult> {
    @Override
    public TwoTeacherKQYXReceiveAwardResult createFromParcel(Parcel source) {
        // Delegates to the protected constructor, which reads point and then result.
        return new TwoTeacherKQYXReceiveAwardResult(source);
    }

    @Override
    public TwoTeacherKQYXReceiveAwardResult[] newArray(int size) {
        return new TwoTeacherKQYXReceiveAwardResult[size];
    }
}
