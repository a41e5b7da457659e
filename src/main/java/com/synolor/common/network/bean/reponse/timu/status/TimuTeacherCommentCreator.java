/*
 * Parcelable.Creator for TimuTeacherComment. It rebuilds each instance through the protected
 * Parcel constructor, which it can reach because both classes share a package, and allocates
 * arrays.
 */
package com.synolor.common.network.bean.reponse.timu.status;

import android.os.Parcel;
import android.os.Parcelable;

final class TimuTeacherCommentCreator implements Parcelable.Creator<TimuTeacherComment> {
    @Override
    public TimuTeacherComment createFromParcel(Parcel source) {
        return new TimuTeacherComment(source);
    }

    @Override
    public TimuTeacherComment[] newArray(int size) {
        return new TimuTeacherComment[size];
    }
}
