/*
 * Holds two lists of CourseListItem entries, which Gson reads from the opening and closed keys,
 * and copies them across a Parcel as two typed lists in that order. Each item carries string
 * fields, a string list and a nested CurriculumInfo. isWrong, from CheckInterface, rejects the
 * response only when both lists are null or empty, so one non-empty list is enough to pass.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.curriculum.mine.CurriculumInfo;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

public class CourseList implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("opening")
    private List<CourseListItem> opening;

    @SerializedName("closed")
    private List<CourseListItem> closed;

    /**
     * The opening list must be read before closed because writeToParcel writes them in that order;
     * both are rebuilt through CourseListItem.CREATOR.
     */
    public CourseList(Parcel in) {
        opening = in.createTypedArrayList(CourseListItem.CREATOR);
        closed = in.createTypedArrayList(CourseListItem.CREATOR);
    }

    public static final Creator<CourseList> CREATOR = new Creator<CourseList>() {
        @Override
        public CourseList createFromParcel(Parcel in) {
            return new CourseList(in);
        }

        @Override
        public CourseList[] newArray(int size) {
            return new CourseList[size];
        }
    };

    /**
     * Returns the stored list with no empty default, so the result is null when the closed key was
     * absent.
     */
    public List<CourseList.CourseListItem> getClosed() {
        return closed;
    }

    public List<CourseListItem> getOpening() {
        return opening;
    }

    @Override
    public boolean isWrong() {
        // Example: opening null and closed with one item gives false, while opening empty and
        // closed null gives true.
        if ((opening == null || opening.isEmpty())
            && (closed == null || closed.isEmpty())) {
            return true;
        }
        return false;
    }

    public void setClosed(List<CourseList.CourseListItem> closed) {
        this.closed = closed;
    }

    public void setOpening(List<CourseListItem> opening) {
        this.opening = opening;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeTypedList writes each item through the item's own writeToParcel, so any change to
        // the item layout must also be matched in CourseListItem's constructor.
        parcel.writeTypedList(opening);
        parcel.writeTypedList(closed);
    }

    /**
     * One course entry whose fields are public; Gson fills them by their serialized names, and the
     * info key maps to curriculumInfo.
     */
    public static class CourseListItem implements Parcelable {
        @SerializedName("id")
        public String id;

        @SerializedName("from")
        public String from;

        @SerializedName("name")
        public String name;

        @SerializedName("subject")
        public String subject;

        @SerializedName("subjectList")
        public List<String> subjectList;

        @SerializedName("type")
        public String type;

        @SerializedName("info")
        public CurriculumInfo curriculumInfo;

        /**
         * Reads id, from, name and subject, then the string list, then type, the same order
         * writeToParcel uses.
         */
        public CourseListItem(Parcel in) {
            id = in.readString();
            from = in.readString();
            name = in.readString();
            subject = in.readString();
            // createStringArrayList pairs with writeStringList, and a list written as null comes
            // back as null.
            subjectList = in.createStringArrayList();
            type = in.readString();
        }

        public static final Creator<CourseListItem> CREATOR = new Creator<CourseListItem>() {
            @Override
            public CourseListItem createFromParcel(Parcel in) {
                return new CourseListItem(in);
            }

            @Override
            public CourseListItem[] newArray(int size) {
                return new CourseListItem[size];
            }
        };

        public CurriculumInfo getCurriculumInfo() {
            return curriculumInfo;
        }

        public String getFrom() {
            return from;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubject() {
            return subject;
        }

        public List<String> getSubjectList() {
            return subjectList;
        }

        public String getType() {
            return type;
        }

        public void setCurriculumInfo(CurriculumInfo curriculumInfo) {
            this.curriculumInfo = curriculumInfo;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setSubjectList(List<String> subjectList) {
            this.subjectList = subjectList;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(id);
            parcel.writeString(from);
            parcel.writeString(name);
            parcel.writeString(subject);
            parcel.writeStringList(subjectList);
            parcel.writeString(type);
        }
    }
}
