/*
 * Holds one feed entry that Gson decodes from the JSON keys in the SerializedName annotations and
 * that passes between Android components as a Parcelable. The entry nests a DynamicContent, a
 * CreatorUser, an optional Subject and a DynamicType. writeToParcel and the Parcel constructor
 * write and read all of them in one shared field order. isWrong decides whether a decoded entry is
 * usable by checking the id and asking each nested object for its own isWrong result.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.network.bean.reponse.user.Subject;
import com.synolor.framework.marker.Marker;

/**
 * 动态
 *
 */
public class Dynamic implements Marker, ResultCheckable, Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Dynamic> CREATOR = new DynamicCreator();

    @SerializedName("id")
    private String       mId;
    @SerializedName("content")
    private DynamicContent mContent;
    @SerializedName("createdAt")
    private double       mCreatedAt;
    @SerializedName("createdBy")
    private CreatorUser  mCreatedBy;
    @SerializedName("subject")
    private Subject mSubject;
    @SerializedName("type")
    private DynamicType  mType;
    @SerializedName("hasSubmitted")
    private boolean      mHasSubmitted;
    @SerializedName("rewardPoint")
    private int          mRewardPoint;
    @SerializedName("hasCorrectResult")
    private boolean      hasCorrectResult;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so moving or adding a field
     * in one method but not the other shifts every later value. Booleans travel as a byte, and any
     * nonzero byte reads back as true.
     */
    protected Dynamic(Parcel in) {
        mId = in.readString();
        mContent = in.readParcelable(DynamicContent.class.getClassLoader());
        mCreatedAt = in.readDouble();
        mCreatedBy = in.readParcelable(CreatorUser.class.getClassLoader());
        mSubject = in.readParcelable(Subject.class.getClassLoader());
        mType = in.readParcelable(DynamicType.class.getClassLoader());
        mHasSubmitted = in.readByte() != 0;
        mRewardPoint = in.readInt();
        hasCorrectResult = in.readByte() != 0;
    }

    public DynamicContent getContent() {
        return mContent;
    }

    public double getCreatedAt() {
        return mCreatedAt;
    }

    public CreatorUser getCreatedBy() {
        return mCreatedBy;
    }

    public String getId() {
        return mId;
    }

    public int getRewardPoint() {
        return mRewardPoint;
    }


    public Subject getSubject() {
        return mSubject;
    }

    public DynamicType getType() {
        return mType;
    }

    public boolean isHasCorrectResult() {
        return hasCorrectResult;
    }

    public boolean isHasSubmitted() {
        return mHasSubmitted;
    }

    /**
     * Rejects the entry when the id is null or empty, or when the content, creator or type is null
     * or reports itself wrong. The subject may be null but must pass its own check when present.
     * Type ids NoticeKQYX and NoticeKHZY also need a curriculum whose isWrong is false. For
     * example, type NoticeKHZY with content lacking a curriculum returns true, while NoticeKTFX
     * with the same content returns false.
     */
    @Override
    public boolean isWrong() {
        if (TextUtils.isEmpty(mId))
            return true;

        if (mContent == null || mContent.isWrong())
            return true;

        if (mCreatedBy == null || mCreatedBy.isWrong())
            return true;

        if (mSubject != null && mSubject.isWrong())
            return true;

        // This check runs before the type id is read below, so getId is reached only with a
        // non-null type whose id is non-empty, and the equals calls cannot throw.
        if (mType == null || mType.isWrong())
            return true;

        // these mission types also need a valid curriculum
        if(mType.getId().equals(DynamicType.Mission_NoticeKQYX) || mType.getId().equals(DynamicType.Mission_NoticeKHZY)) {
            if(mContent.getCurriculum() == null || mContent.getCurriculum().isWrong()) {
                return true;
            }
        }
        return false;
    }

    public void setContent(DynamicContent content) {
        mContent = content;
    }

    public void setCreatedAt(double createdAt) {
        mCreatedAt = createdAt;
    }

    public void setCreatedBy(CreatorUser createdBy) {
        mCreatedBy = createdBy;
    }

    public void setHasSubmitted(boolean hasSubmitted) {
        mHasSubmitted = hasSubmitted;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setRewardPoint(int rewardPoint) {
        mRewardPoint = rewardPoint;
    }

    public void setSubject(Subject subject) {
        mSubject = subject;
    }

    public void setType(DynamicType type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field. The two flags are written
     * as bytes 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeParcelable(mContent, flags);
        dest.writeDouble(mCreatedAt);
        dest.writeParcelable(mCreatedBy, flags);
        dest.writeParcelable(mSubject, flags);
        dest.writeParcelable(mType, flags);
        dest.writeByte((byte) (mHasSubmitted ? 1 : 0));
        dest.writeInt(mRewardPoint);
        dest.writeByte((byte) (hasCorrectResult ? 1 : 0));
    }
}
