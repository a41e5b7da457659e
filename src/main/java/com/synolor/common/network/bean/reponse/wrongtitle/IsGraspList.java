/*
 * Holds a grasp list with a total, an id and name, and a list of Data entries that Gson fills from
 * the "list" key. Each Data carries an id, count, order number, creation time and a nested
 * WrongTitleQuestion. Data defines equality by id plus orderNumber, with a hashCode consistent
 * with that. Both classes move their fields through a Parcel in matching write and read order.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class IsGraspList implements Marker, Parcelable {
    @SerializedName("total") private int total;
    @SerializedName("id")
    private String id;
    @SerializedName("name") private String name;
    @SerializedName("list")
    private ArrayList<Data> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list unchanged, null when the response had none.
     */
    public ArrayList<Data> getList() {
        return list;
    }

    public void setList(ArrayList<Data> list) {
        this.list = list;
    }
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is total, id, name, then the list. The constructor below reads it back
     * identically.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.list);
    }

    protected IsGraspList(Parcel in) {
        this.total = in.readInt();
        this.id = in.readString();
        this.name = in.readString();
        this.list = in.createTypedArrayList(Data.CREATOR);
    }

    /**
     * One question entry. Equality and hashing use only id and orderNumber, so two entries that
     * differ just in count, createdAt or questionDetail are treated as the same in sets and maps.
     */
    public static class Data implements Parcelable{
        @SerializedName("id")
        private String id;
        @SerializedName("count")
        private int count;
        @SerializedName("orderNumber")
        private int orderNumber;
        @SerializedName("createdAt")
        private long createdAt;
        @SerializedName("questionDetail") private WrongTitleQuestion questionDetail;

        /**
         * Reads fields in the order writeToParcel writes them: id, count, orderNumber, createdAt,
         * then the parcelable question detail.
         */
        protected Data(Parcel in) {
            this.id = in.readString();
            this.count = in.readInt();
            this.orderNumber = in.readInt();
            this.createdAt = in.readLong();
            // The class loader lets readParcelable resolve WrongTitleQuestion from the class name
            // written by writeParcelable.
            this.questionDetail = in.readParcelable(WrongTitleQuestion.class.getClassLoader());
        }

        public int getCount() {
            return count;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        /**
         * Returns the id field.
         */
        public String getId2() {
            return id;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public WrongTitleQuestion getQuestionDetail() {
            return questionDetail;
        }

        /**
         * This entry's id must be non-null, since equals is called on it. If the other entry's id
         * is null, the result is false. Example: ("q1", 2) equals ("q1", 2) but not ("q1", 3).
         */
        @Override
        public boolean equals(Object object) {
            if(object instanceof Data){
                Data data = (Data) object;
                return this.getId2().equals(data.getId2()) && this.getOrderNumber() == data.getOrderNumber();
            }else {
                return false;
            }
        }

        /**
         * Matches equals by mixing only id and orderNumber. Example: id "a" hashes to 97, so with
         * orderNumber 3 the result is 31*97+3 = 3010. A null id contributes 0.
         */
        @Override
        public int hashCode() {
            return 31 * (id == null ? 0 : id.hashCode()) + orderNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createdAt goes out as a long and questionDetail through writeParcelable, which stores
         * its class so a null value round-trips as null.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeInt(this.count);
            dest.writeInt(this.orderNumber);
            dest.writeLong(this.createdAt);
            dest.writeParcelable(this.questionDetail, flags);
        }

        public static final Parcelable.Creator<Data> CREATOR = new IsGraspListDataCreator();
    }

    public static final Parcelable.Creator<IsGraspList> CREATOR = new IsGraspListCreator();
}
