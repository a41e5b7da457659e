/*
 * Carries one feed item from the server: Gson fills it from JSON, and Parcelable lets it be
 * written to a Parcel and rebuilt. Its content, creator, subject and type are nested parcelables
 * that each write and read themselves inside writeToParcel and the Parcel constructor. isWrong,
 * from CheckInterface, reports an item that lacks an id or has missing or invalid content, creator
 * or type, and for two notice types it also requires a valid curriculum in the content.
 */
package com.synolor.common.network.bean.response.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.user.Subject;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;
import com.synolor.common.network.bean.reponse.dynamic.CreatorUser;

public class Dynamic implements IGsonBean, CheckInterface, Parcelable {

    /**
     * Values for taskStatus; the field stays 0, TASK_STATUS_UNFINISH, until a setter or a Parcel
     * sets it.
     */
    public static final int TASK_STATUS_UNFINISH = 0;
    public static final int TASK_STATUS_FINISH = 1;
    public static final int TASK_STATUS_BACK = 2;
    public static final int TASK_STATUS_RESUBMIT = 3;  //退回再提交

    @SerializedName("id")
    private String mId;
    @SerializedName("createdAt")
    private double mCreatedAt;
    @SerializedName("completePercentage")
    private Double completePercentage;
    @SerializedName("content")
    private DynamicContent mContent;
    /**
     * Boxed like completePercentage, so a missing expiry is null rather than 0.
     */
    @SerializedName("expiredAt")
    private Long expiredAt;
    @SerializedName("createdBy")
    private CreatorUser mCreatedBy;
    @SerializedName("subject")
    private Subject mSubject;
    @SerializedName("type")
    private DynamicType mType;
    @SerializedName("hasCorrectResult")
    private boolean hasCorrectResult;

    @SerializedName("hasSubmitted")
    @Deprecated
    private boolean mHasSubmitted;

    @SerializedName("rewardPoint")
    private int mRewardPoint;

    /**
     * 任务态 分别为0未完成 1已完成 2已退回
     */
    private int taskStatus;   //默认为0未完成


    @Nullable
    public Double getCompletePercentage() {
        return completePercentage;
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

    @Nullable
    public Long getExpiredAt() {
        return expiredAt;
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

    public int getTaskStatus() {
        return taskStatus;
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

    public void setCompletePercentage(Double completePercentage) {
        this.completePercentage = completePercentage;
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

    public void setExpiredAt(Long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setHasSubmitted(boolean hasSubmitted) {
        mHasSubmitted = hasSubmitted;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setRewardPoint(int mRewardPoint) {
        this.mRewardPoint = mRewardPoint;
    }

    public void setSubject(Subject subject) {
        mSubject = subject;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setType(DynamicType type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Dynamic> CREATOR = new Creator<Dynamic>() {
        @Override
        public Dynamic createFromParcel(Parcel in) {
            return new Dynamic(in);
        }

        @Override
        public Dynamic[] newArray(int size) {
            return new Dynamic[size];
        }
    };

    /**
     * Rebuilds an item by reading fields in exactly the order writeToParcel writes them. A Parcel
     * carries no field names, so a field added or moved on one side only shifts every later read.
     * Each nested object is read with its own class loader so readParcelable can find its CREATOR.
     */
    public Dynamic(Parcel in) {
        // 注意：read/write 顺序必须一致
        mId = in.readString();
        // A flag byte of 0 means the boxed value was null and no double follows; any other flag
        // means a double follows.
        if (in.readByte() == 0) {
            completePercentage = null;
        } else {
            completePercentage = in.readDouble();
        }
        mContent = in.readParcelable(DynamicContent.class.getClassLoader());
        mCreatedAt = in.readDouble();
        if (in.readByte() == 0) {
            expiredAt = null;
        } else {
            expiredAt = in.readLong();
        }
        mCreatedBy = in.readParcelable(CreatorUser.class.getClassLoader());
        mSubject = in.readParcelable(Subject.class.getClassLoader());
        mType = in.readParcelable(DynamicType.class.getClassLoader());
        hasCorrectResult = in.readByte() != 0;
        mHasSubmitted = in.readByte() != 0;
        taskStatus = in.readInt();
        mRewardPoint = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        // Writes a 0 flag for null, or a 1 flag followed by the value, because writeDouble cannot
        // take null; the constructor reads this flag first.
        if (completePercentage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(completePercentage);
        }
        dest.writeParcelable(mContent, flags);
        dest.writeDouble(mCreatedAt);
        if (expiredAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expiredAt);
        }
        dest.writeParcelable(mCreatedBy, flags);
        dest.writeParcelable(mSubject, flags);
        dest.writeParcelable(mType, flags);
        // Each boolean goes in as one byte, 1 for true and 0 for false, to match the != 0 test on
        // read.
        dest.writeByte((byte) (hasCorrectResult ? 1 : 0));
        dest.writeByte((byte) (mHasSubmitted ? 1 : 0));
        dest.writeInt(taskStatus);
        dest.writeInt(mRewardPoint);
    }

    @Override
    public boolean isWrong() {
        if (TextUtils.isEmpty(mId)) {
            return true;
        }
        // A null content is rejected here, before the notice check reads its curriculum.
        if (mContent == null || mContent.isWrong()) {
            return true;
        }
        if (mCreatedBy == null || mCreatedBy.isWrong()) {
            return true;
        }
        if (mType == null || mType.isWrong()) {
            return true;
        }
        //只有NoticeKQYX和NoticeKHZY两类通知要求curriculum有效
        if ((mType.getId().equals("NoticeKQYX") || mType.getId().equals("NoticeKHZY"))
                && (mContent.getCurriculum() == null || mContent.getCurriculum().isWrong())) {
            return true;
        }
        return false;
    }
}
