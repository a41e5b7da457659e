/*
 * Wraps a photo list so it can travel through a Parcel as a single object.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SavePhotoData implements Parcelable {
    public static final Parcelable.Creator<SavePhotoData> CREATOR = new SavePhotoDataCreator();

    private ArrayList<TwoTeacherZSGGPartPhotoData> photos;

    public SavePhotoData(ArrayList<TwoTeacherZSGGPartPhotoData> photos) {
        this.photos = photos;
    }

    public ArrayList<TwoTeacherZSGGPartPhotoData> getPhotos() {
        return this.photos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list as a typed list of its elements, and the Parcel constructor reads it
        // back with createTypedArrayList in the same position; a null list round-trips as null.
        dest.writeTypedList(this.photos);
    }

    protected SavePhotoData(Parcel in) {
        this.photos = in.createTypedArrayList(TwoTeacherZSGGPartPhotoData.CREATOR);
    }
}
