/*
 * Carries a response holding a total count, publish and book version ids and names, and a list of
 * IfGraspData entries, all filled by Gson from their serialized keys. The outer object and each
 * nested entry are copied across a Parcel. Both types keep their Parcel constructor in step with
 * writeToParcel: fields are read in exactly the order they are written, and a mismatch would shift
 * every later value.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;
import com.synolor.common.network.bean.reponse.wrongtitle.TKInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;

public class ChapterIsGraspList implements IGsonBean, Parcelable {

    /** 根试题数量 */
    @SerializedName("total")
    private int total;

    /** 版本id */
    @SerializedName("publishVersionID")
    private String publishVersionID;

    @SerializedName("publishVersionName")
    private String publishVersionName;

    @SerializedName("bookVersionID")
    private String bookVersionID;

    @SerializedName("bookVersionName")
    private String bookVersionName;

    /**
     * Gson maps the list key to this field, and the field stays null when the key is absent
     * because no getter here substitutes an empty list.
     */
    @SerializedName("list")
    private ArrayList<IfGraspData> ifGraspDataList;

    /**
     * Reads total as an int, then the four strings, then the typed list built through
     * IfGraspData.CREATOR, the same order writeToParcel uses.
     */
    public ChapterIsGraspList(Parcel in) {
        total = in.readInt();
        publishVersionID = in.readString();
        publishVersionName = in.readString();
        bookVersionID = in.readString();
        bookVersionName = in.readString();
        ifGraspDataList = in.createTypedArrayList(IfGraspData.CREATOR);
    }

    public static final Creator<ChapterIsGraspList> CREATOR = new Creator<ChapterIsGraspList>() {
        @Override
        public ChapterIsGraspList createFromParcel(Parcel in) {
            return new ChapterIsGraspList(in);
        }

        @Override
        public ChapterIsGraspList[] newArray(int size) {
            return new ChapterIsGraspList[size];
        }
    };

    public String getBookVersionID() {
        return bookVersionID;
    }

    public String getBookVersionName() {
        return bookVersionName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object and in
     * any later writeToParcel.
     */
    public ArrayList<IfGraspData> getIfGraspDataList() {
        return ifGraspDataList;
    }

    public String getPublishVersionID() {
        return publishVersionID;
    }

    public String getPublishVersionName() {
        return publishVersionName;
    }

    public int getTotal() {
        return total;
    }

    public void setBookVersionID(String bookVersionID) {
        this.bookVersionID = bookVersionID;
    }

    public void setBookVersionName(String bookVersionName) {
        this.bookVersionName = bookVersionName;
    }

    public void setIfGraspDataList(ArrayList<IfGraspData> ifGraspDataList) {
        this.ifGraspDataList = ifGraspDataList;
    }

    public void setPublishVersionID(String publishVersionID) {
        this.publishVersionID = publishVersionID;
    }

    public void setPublishVersionName(String publishVersionName) {
        this.publishVersionName = publishVersionName;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(total);
        parcel.writeString(publishVersionID);
        parcel.writeString(publishVersionName);
        parcel.writeString(bookVersionID);
        parcel.writeString(bookVersionName);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so a missing list comes back as null after the round trip.
        parcel.writeTypedList(ifGraspDataList);
    }

    /**
     * One entry of the list, whose fields are public so they can be set directly or through the
     * setters. It implements Parcelable but not IGsonBean.
     */
    public static class IfGraspData implements Parcelable {

        @SerializedName("count")
        public int count;
        @SerializedName("id")
        public int id;
        @SerializedName("sort")
        public int sort;
        @SerializedName("name")
        public String name;
        /** 题干 */
        @SerializedName("imageList")
        public ArrayList<TitleImageInfo> imageList;
        /** 标记过的题目 */
        @SerializedName("markImageList")
        public ArrayList<TitleImageInfo> markImageList;
        /** 试题id */
        @SerializedName("questionID")
        public int questionID;
        @SerializedName("tkid")
        public int tkid;
        /** 题类型ID */
        @SerializedName("typeID")
        public int typeID;
        @SerializedName("tkInfo")
        public TKInfo tkInfo;

        /**
         * Reads three ints, the name, the two image lists, three more ints and finally the nested
         * TKInfo; writeToParcel emits the same sequence, so a new field must be added at the same
         * position in both.
         */
        public IfGraspData(Parcel in) {
            count = in.readInt();
            id = in.readInt();
            sort = in.readInt();
            name = in.readString();
            // Both image lists are rebuilt through TitleImageInfo.CREATOR, and a list written as
            // null comes back as null rather than as an empty list.
            imageList = in.createTypedArrayList(TitleImageInfo.CREATOR);
            markImageList = in.createTypedArrayList(TitleImageInfo.CREATOR);
            questionID = in.readInt();
            tkid = in.readInt();
            typeID = in.readInt();
            // readParcelable needs a class loader that can find TKInfo, which is why TKInfo's own
            // loader is passed; a null tkInfo that was written reads back as null.
            tkInfo = in.readParcelable(TKInfo.class.getClassLoader());
        }

        public static final Creator<IfGraspData> CREATOR = new Creator<IfGraspData>() {
            @Override
            public IfGraspData createFromParcel(Parcel in) {
                return new IfGraspData(in);
            }

            @Override
            public IfGraspData[] newArray(int size) {
                return new IfGraspData[size];
            }
        };

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public ArrayList<TitleImageInfo> getImageList() {
            return imageList;
        }

        public ArrayList<TitleImageInfo> getMarkImageList() {
            return markImageList;
        }

        public String getName() {
            return name;
        }

        public int getQuestionID() {
            return questionID;
        }

        public int getSort() {
            return sort;
        }

        public TKInfo getTkInfo() {
            return tkInfo;
        }

        public int getTkid() {
            return tkid;
        }

        public int getTypeID() {
            return typeID;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageList(ArrayList<TitleImageInfo> imageList) {
            this.imageList = imageList;
        }

        public void setMarkImageList(ArrayList<TitleImageInfo> markImageList) {
            this.markImageList = markImageList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuestionID(int questionID) {
            this.questionID = questionID;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTkInfo(TKInfo tkInfo) {
            this.tkInfo = tkInfo;
        }

        public void setTkid(int tkid) {
            this.tkid = tkid;
        }

        public void setTypeID(int typeID) {
            this.typeID = typeID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(count);
            parcel.writeInt(id);
            parcel.writeInt(sort);
            parcel.writeString(name);
            parcel.writeTypedList(imageList);
            parcel.writeTypedList(markImageList);
            parcel.writeInt(questionID);
            parcel.writeInt(tkid);
            parcel.writeInt(typeID);
            // The flags this call receives are passed on to the nested TKInfo write.
            parcel.writeParcelable(tkInfo, flags);
        }
    }
}
