/*
 * Holds a response with a total, an id, a name and a list of Data entries, filled by Gson and
 * copied across a Parcel. Each Data entry carries an id, two ints, a creation time and a nested
 * WrongTitleQuestion. Data defines equality by id and order number, so hash-based collections and
 * list lookups treat two entries that share both values as one, even when their other fields
 * differ.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleQuestion;

/** 可能没掌握列表 */
public class IsGraspList implements IGsonBean, Parcelable {

    /** 根试题数量 */
    @SerializedName("total")
    private int total;

    /** 章节id */
    @SerializedName("id")
    private String id;

    /** 章节名 */
    @SerializedName("name")
    private String name;

    /**
     * The list key maps to this field, and getList returns it with no empty default, so it is null
     * when the key is absent.
     */
    @SerializedName("list")
    private ArrayList<Data> list;

    /**
     * Reads total, id and name, then the typed list through Data.CREATOR, the order writeToParcel
     * writes them.
     */
    public IsGraspList(Parcel in) {
        total = in.readInt();
        id = in.readString();
        name = in.readString();
        list = in.createTypedArrayList(Data.CREATOR);
    }

    public static final Creator<IsGraspList> CREATOR = new Creator<IsGraspList>() {
        @Override
        public IsGraspList createFromParcel(Parcel in) {
            return new IsGraspList(in);
        }

        @Override
        public IsGraspList[] newArray(int size) {
            return new IsGraspList[size];
        }
    };

    public String getId() {
        return id;
    }

    public ArrayList<Data> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(ArrayList<Data> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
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
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeTypedList(list);
    }

    public static class Data implements Parcelable {

        /** 题目id(唯一标识) */
        @SerializedName("id")
        public String id;
        /** 题被标记版本的数量 */
        @SerializedName("count")
        public int count;
        /** 题序号 */
        @SerializedName("orderNumber")
        public int orderNumber;
        /** 创建时间 */
        @SerializedName("createdAt")
        public long createdAt;
        /** 错题详情 */
        @SerializedName("questionDetail")
        public WrongTitleQuestion wrongTitleQuestion;

        /**
         * The read order is id, count, orderNumber, createdAt as a long, then the nested question,
         * and writeToParcel must keep the same sequence.
         */
        public Data(Parcel in) {
            id = in.readString();
            count = in.readInt();
            orderNumber = in.readInt();
            createdAt = in.readLong();
            // Passing WrongTitleQuestion's class loader lets readParcelable rebuild the nested
            // object, and a null written by writeParcelable reads back as null.
            wrongTitleQuestion = in.readParcelable(WrongTitleQuestion.class.getClassLoader());
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public boolean equals(Object obj) {
            // Only id and orderNumber are compared; count, createdAt and the question are ignored.
            // Example: two entries with id "q1" and order number 3 are equal, while order numbers
            // 3 and 4 with the same id are not.
            if (obj instanceof Data) {
                Data data = (Data) obj;
                if (getId().equals(data.getId())
                    && getOrderNumber() == data.getOrderNumber()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash combines the same two fields that equals compares, so equal entries share a
            // hash, and a null id counts as 0. Example: an id hash h and orderNumber 2 give
            // 31*h+2, which wraps on int overflow.
            return 31 * (id == null ? 0 : id.hashCode()) + orderNumber;
        }

        public int getCount() {
            return count;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getId() {
            return id;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public WrongTitleQuestion getWrongTitleQuestion() {
            return wrongTitleQuestion;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setWrongTitleQuestion(WrongTitleQuestion wrongTitleQuestion) {
            this.wrongTitleQuestion = wrongTitleQuestion;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(id);
            parcel.writeInt(count);
            parcel.writeInt(orderNumber);
            parcel.writeLong(createdAt);
            // The flags this call receives are passed on to the nested question's write.
            parcel.writeParcelable(wrongTitleQuestion, flags);
        }
    }
}
