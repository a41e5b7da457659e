/*
 * Wraps one image path as a Parcelable value whose equality, and so list lookups such as indexOf,
 * depend on the path alone.
 */
package com.synolor.common.biz.imageselector.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AlbumImage implements Parcelable {

    public static final Creator<AlbumImage> CREATOR = new AlbumImageCreator();

    private String path;

    public AlbumImage(String path) {
        super();
        this.path = path;
    }

    public String getPath() {
        return path;
    }


    @Override
    public boolean equals(Object o) {
        try {
            AlbumImage other = (AlbumImage) o;
            // TextUtils.equals is null-safe, so two images with null paths count as equal.
            return TextUtils.equals(this.getPath(), other.getPath());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the path is written, and the Parcel constructor reads it back in the same order.
        dest.writeString(this.path);
    }

    protected AlbumImage(Parcel in) {
        this.path = in.readString();
    }
}
