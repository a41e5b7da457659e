/*
 * Splits a server course list into "opening" and "closed" groups of CourseListItem entries that
 * Gson fills from those keys. isWrong reports a response with nothing in either group. Both
 * CourseList and its nested item class write and read their fields through a Parcel in a fixed
 * order and expose a CREATOR.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.List;

public class CourseList  implements Marker,Parcelable,ResultCheckable {

    //有效班级
    @SerializedName("opening")
    private List<CourseListItem> opening;
    //无效班级
    @SerializedName("closed")
    private List<CourseListItem> closed;

    /**
     * Returns the list as stored, which can be null.
     */
    public List<CourseListItem> getClosed() {
        return closed;
    }

    public List<CourseListItem> getOpening() {
        return opening;
    }

    public void setClosed(List<CourseListItem> closed) {
        this.closed = closed;
    }

    public void setOpening(List<CourseListItem> opening) {
        this.opening = opening;
    }

    /**
     * Wrong only when both groups are null or empty. Example: opening empty and closed holding one
     * item gives false.
     */
    @Override public boolean isWrong() {
        return (opening == null || opening.isEmpty()) && (closed == null || closed.isEmpty());
    }

    /**
     * A null group is written as length -1 and read back as null, not as an empty list.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.opening);
        dest.writeTypedList(this.closed);
    }

    protected CourseList(Parcel in) {
        this.opening = in.createTypedArrayList(CourseListItem.CREATOR);
        this.closed = in.createTypedArrayList(CourseListItem.CREATOR);
    }

    public static final Creator<CourseList> CREATOR = new CourseListCreator();

    @Override public int describeContents() {
        return 0;
    }


    /**
     * One course entry. Both a single "subject" string and a "subjectList" of strings are kept,
     * and both go through the Parcel even though this class has no getter for either.
     */
    public static class CourseListItem implements Parcelable {
        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("name")
        private String name;
        @SerializedName("subject")
        private String subject;//所属科目
        @SerializedName("subjectList")
        private List<String> subjectList;//所属多科目
        @SerializedName("type")//班级类型
        private String type;

        public String getFrom() {
            return from;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() { return type; }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is id, from, name, subject, subjectList, type. The constructor below reads the
         * same sequence.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.from);
            dest.writeString(this.name);
            dest.writeString(this.subject);
            dest.writeStringList(this.subjectList);
            dest.writeString(this.type);
        }

        protected CourseListItem(Parcel in) {
            this.id = in.readString();
            this.from = in.readString();
            this.name = in.readString();
            this.subject = in.readString();
            // createStringArrayList pairs with writeStringList above and returns null when the
            // written list was null.
            this.subjectList = in.createStringArrayList();
            this.type = in.readString();
        }

        public static final Creator<CourseListItem> CREATOR = new CourseListItemCreator();
    }
}
