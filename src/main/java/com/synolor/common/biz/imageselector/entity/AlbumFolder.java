/*
 * Models one album directory for the image selector: a name, a path, a cover image, an image count
 * and a list of its images. Folders compare equal by name alone, and they travel between
 * components as a Parcelable that carries every field except the image list.
 */
package com.synolor.common.biz.imageselector.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumFolder implements Parcelable {
    public static final Creator<AlbumFolder> CREATOR = new AlbumFolderCreator();

    private String folderName;

    private String folderPath;

    /**
     * Starts empty, and because field initializers also run in the Parcel constructor, a folder
     * read back from a Parcel holds an empty list here.
     */
    private List<AlbumImage> images = new ArrayList<AlbumImage>();

    private AlbumImage cover;
    private int imageCount;

    public AlbumFolder() {
    }

    public void setFolderPath(String path) {
        this.folderPath = path;
    }

    public void setFolderName(String name) {
        this.folderName = name;

    }

    public List<AlbumImage> getImages() {
        return images;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Two folders are equal when their names match, even if their paths differ; TextUtils.equals
     * treats two null names as equal.
     */
    @Override
    public boolean equals(Object o) {
        try {
            AlbumFolder other = (AlbumFolder) o;
            return TextUtils.equals(this.getFolderName(), other.getFolderName());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor below, or every
     * later value would shift into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.folderName);
        dest.writeString(this.folderPath);
        dest.writeParcelable(this.cover, flags);
        dest.writeInt(this.imageCount);
    }

    public void setCover(AlbumImage cover) {
        this.cover = cover;
    }

    public AlbumImage getCover() {
        return cover;
    }

    protected AlbumFolder(Parcel in) {
        this.folderName = in.readString();
        this.folderPath = in.readString();
        this.cover = in.readParcelable(AlbumImage.class.getClassLoader());
        this.imageCount = in.readInt();
    }

    public void setImages(List<AlbumImage> images) {
        this.images = images;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
}
