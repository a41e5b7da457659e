/*
 * Request for a course-based export, holding the subject, course type and two lists of selected
 * items; each item gives an id, a course name and an order number. The outer class and its nested
 * item are both Parcelables. The outer writer hands each list element to the item's writeToParcel,
 * and reading uses the item CREATOR, so field order must match on both levels. Gson writes the
 * lists as arrays of objects under the annotated keys.
 */
package com.synolor.common.network.bean.request.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 按课程导出错题 PDF：学科、课程类型，以及所选已掌握与未掌握的错题。The Parcel constructor reads
 * fields in the order writeToParcel writes them.
 */
public class CoursePrintParams implements Parcelable {

    @SerializedName("subjectId")
    private String subjectId;

    @SerializedName("subjectName")
    private String subjectName;

    @SerializedName("curriculumType")
    private String curriculumType;

    @SerializedName("masteredList")
    private ArrayList<CoursePrintParamsItem> masteredList;

    @SerializedName("unmasteredList")
    private ArrayList<CoursePrintParamsItem> unmasteredList;

    /**
     * Stores the passed lists themselves, not copies, so later changes by the caller carry into
     * this request.
     */
    public CoursePrintParams(String subjectId, String subjectName, String curriculumType,
                             ArrayList<CoursePrintParamsItem> masteredList, ArrayList<CoursePrintParamsItem> unmasteredList) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.curriculumType = curriculumType;
        this.masteredList = masteredList;
        this.unmasteredList = unmasteredList;
    }

    protected CoursePrintParams(Parcel parcel) {
        subjectId = parcel.readString();
        subjectName = parcel.readString();
        curriculumType = parcel.readString();
        // createTypedArrayList uses the item CREATOR to rebuild each element; a list written as
        // null comes back null.
        masteredList = parcel.createTypedArrayList(CoursePrintParamsItem.CREATOR);
        unmasteredList = parcel.createTypedArrayList(CoursePrintParamsItem.CREATOR);
    }

    public static final Creator<CoursePrintParams> CREATOR = new CoursePrintParamsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(curriculumType);
        // The lists are written after the three strings, mastered first, matching the reading
        // constructor; swapping them would exchange the two selections without any error.
        dest.writeTypedList(masteredList);
        dest.writeTypedList(unmasteredList);
    }

    /**
     * 一道所选错题：错题 id、课程名与它在课程中的序号
     */
    public static class CoursePrintParamsItem implements Parcelable {

        @SerializedName("id")
        private String id;

        @SerializedName("curriculumName")
        private String curriculumName;

        @SerializedName("orderNumber")
        private int orderNumber;

        public CoursePrintParamsItem(String id, String curriculumName, int orderNumber) {
            this.id = id;
            this.curriculumName = curriculumName;
            this.orderNumber = orderNumber;
        }

        protected CoursePrintParamsItem(Parcel parcel) {
            id = parcel.readString();
            curriculumName = parcel.readString();
            orderNumber = parcel.readInt();
        }

        /**
         * createTypedArrayList in the outer class needs this static CREATOR field to rebuild each
         * item.
         */
        public static final Creator<CoursePrintParamsItem> CREATOR = new CoursePrintParamsItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(curriculumName);
            dest.writeInt(orderNumber);
        }
    }
}
