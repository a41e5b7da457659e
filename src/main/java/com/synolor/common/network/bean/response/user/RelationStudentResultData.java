/*
 * Reports the students a relation request succeeded and failed for, as two lists read from the
 * JSON keys "successList" and "failList", each entry holding an id and a name. The outer class
 * parcels both lists with writeTypedList and rebuilds them with the nested class's CREATOR, so the
 * outer order (success, then fail) and the inner order (id, then name) must stay the same on both
 * sides.
 */
package com.synolor.common.network.bean.response.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class RelationStudentResultData implements IGsonBean, Parcelable {


    @SerializedName("successList")
    private ArrayList<RelationStudentResult> successList;

    @SerializedName("failList")
    private ArrayList<RelationStudentResult> failList;

    /**
     * Returns the field as it is, so the result is null when nothing was parsed or set for it.
     */
    public ArrayList<RelationStudentResult> getFailList() {
        return failList;
    }

    public ArrayList<RelationStudentResult> getSuccessList() {
        return successList;
    }

    public void setFailList(ArrayList<RelationStudentResult> failList) {
        this.failList = failList;
    }

    public void setSuccessList(ArrayList<RelationStudentResult> successList) {
        this.successList = successList;
    }

    /**
     * A null list is written as a marker that createTypedArrayList turns back into null, so a
     * missing list stays missing after a round trip instead of becoming empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.successList);
        dest.writeTypedList(this.failList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RelationStudentResultData(Parcel in) {
        successList = in.createTypedArrayList(RelationStudentResult.CREATOR);
        failList = in.createTypedArrayList(RelationStudentResult.CREATOR);
    }

    public static final Creator<RelationStudentResultData> CREATOR = new Creator<RelationStudentResultData>() {
        @Override
        public RelationStudentResultData createFromParcel(Parcel source) {
            return new RelationStudentResultData(source);
        }

        @Override
        public RelationStudentResultData[] newArray(int size) {
            return new RelationStudentResultData[size];
        }
    };

    /**
     * One student entry; unlike the outer class it exposes public fields and a no-argument
     * constructor, and its JSON keys are "id" and "name".
     */
    public static class RelationStudentResult implements Parcelable {
        public RelationStudentResult() {

        }

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        /**
         * Reads id then name, matching writeToParcel; either may be null if it was null when
         * written.
         */
        public RelationStudentResult(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        public static final Creator<RelationStudentResult> CREATOR = new Creator<RelationStudentResult>() {
            @Override
            public RelationStudentResult createFromParcel(Parcel source) {
                return new RelationStudentResult(source);
            }

            @Override
            public RelationStudentResult[] newArray(int size) {
                return new RelationStudentResult[size];
            }
        };
    }

}
