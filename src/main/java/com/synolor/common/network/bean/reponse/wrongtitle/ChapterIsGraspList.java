/*
 * Holds a book version's grasp data: a total, publisher and book version ids and names, and a list
 * of IfGraspData entries, all mapped by Gson from the keys shown. Each IfGraspData carries counts,
 * ordering, question ids, image lists and a nested TKInfo. Both classes parcel their fields
 * through writeToParcel and a matching Parcel constructor, and each exposes a CREATOR. Unlike some
 * sibling beans, the list getter here returns whatever is stored, null included.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class ChapterIsGraspList implements Marker, Parcelable {

    @SerializedName("total") private int total;
    @SerializedName("publishVersionID") private String publishVersionID;
    @SerializedName("publishVersionName") private String publishVersionName;
    @SerializedName("bookVersionID") private String bookVersionID;
    @SerializedName("bookVersionName") private String bookVersionName;
    @SerializedName("list") private ArrayList<IfGraspData> ifGraspDataList;

    public int getTotal() {return total;}

    public void setTotal(int total) {this.total = total;}

    public String getPublishVersionID() {return publishVersionID;}

    public void setPublishVersionID(String publishVersionID) {this.publishVersionID = publishVersionID;}

    public String getPublishVersionName() {return publishVersionName;}

    public void setPublishVersionName(String publishVersionName) {this.publishVersionName = publishVersionName;}

    public String getBookVersionID() {return bookVersionID;}

    public void setBookVersionID(String bookVersionID) {this.bookVersionID = bookVersionID;}

    public String getBookVersionName() {return bookVersionName;}

    public void setBookVersionName(String bookVersionName) {this.bookVersionName = bookVersionName;}

    /**
     * Returns the stored list unchanged; this is null when the response had no "list" key.
     */
    public ArrayList<IfGraspData> getIfGraspDataList() {return ifGraspDataList;}

    public void setIfGraspDataList(ArrayList<IfGraspData> ifGraspDataList) {this.ifGraspDataList
            = ifGraspDataList;}

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is total, the four id and name strings, then the list. The Parcel constructor
     * below must keep exactly this sequence, since Parcel fields carry no names.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeString(this.publishVersionID);
        dest.writeString(this.publishVersionName);
        dest.writeString(this.bookVersionID);
        dest.writeString(this.bookVersionName);
        dest.writeTypedList(this.ifGraspDataList);
    }

    /**
     * Mirrors writeToParcel step by step. Reading a string where an int was written would shift
     * every later field.
     */
    protected ChapterIsGraspList(Parcel in) {
        this.total = in.readInt();
        this.publishVersionID = in.readString();
        this.publishVersionName = in.readString();
        this.bookVersionID = in.readString();
        this.bookVersionName = in.readString();
        this.ifGraspDataList = in.createTypedArrayList(IfGraspData.CREATOR);
    }

    /**
     * One entry of the grasp list. Only count, id, name and sort have getters; the image lists,
     * question ids and tkInfo are filled by Gson and carried through the Parcel without accessors
     * in this class.
     */
    public static class IfGraspData implements Parcelable {
        @SerializedName("count") private int count;
        @SerializedName("id") private int id;
        @SerializedName("name") private String name;
        @SerializedName("sort") private int sort;
        @SerializedName("imageList")
        private ArrayList<TitleImageInfo> imageList;
        @SerializedName("markImageList")
        private ArrayList<TitleImageInfo> markImageList;
        @SerializedName("tkid") private int tkid;
        @SerializedName("questionID") private int questionID;
        @SerializedName("typeID") private int typeID;
        @SerializedName("tkInfo") private TKInfo tkInfo;

        public int getCount() {return count;}

        public int getId() {return id;}

        public String getName() {return name;}

        public int getSort() {return sort;}

        @Override public int describeContents() {
            return 0;
        }

        /**
         * The write order is not the declaration order: sort comes before name, and questionID
         * before tkid. The Parcel constructor repeats this order, so both methods must change
         * together.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.count);
            dest.writeInt(this.id);
            dest.writeInt(this.sort);
            dest.writeString(this.name);
            dest.writeTypedList(this.imageList);
            dest.writeTypedList(this.markImageList);
            dest.writeInt(this.questionID);
            dest.writeInt(this.tkid);
            dest.writeInt(this.typeID);
            // writeParcelable records the object's class along with it, so a null tkInfo is
            // written and read back as null.
            dest.writeParcelable(this.tkInfo, flags);
        }

        protected IfGraspData(Parcel in) {
            this.count = in.readInt();
            this.id = in.readInt();
            this.sort = in.readInt();
            this.name = in.readString();
            this.imageList = in.createTypedArrayList(TitleImageInfo.CREATOR);
            this.markImageList = in.createTypedArrayList(TitleImageInfo.CREATOR);
            this.questionID = in.readInt();
            this.tkid = in.readInt();
            this.typeID = in.readInt();
            // The class loader passed in lets readParcelable resolve TKInfo from the class name
            // stored by writeParcelable.
            this.tkInfo = in.readParcelable(TKInfo.class.getClassLoader());
        }

        public static final Parcelable.Creator<IfGraspData> CREATOR = new ChapterIsGraspListIfGraspDataCreator();
    }

    public static final Parcelable.Creator<ChapterIsGraspList> CREATOR = new ChapterIsGraspListCreator();
}
