/*
 * Holds a search response made of a string array and a list of SearchPhoneBean entries, which Gson
 * reads from the encryptList and phoneList keys. The response can be copied across a Parcel, where
 * the constructor reads the array and then the typed list, the same order as writeToParcel, and
 * each list item is rebuilt through SearchPhoneBean.CREATOR.
 */
package com.synolor.common.network.bean.response.user.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

/** 搜索结果 */
public class SearchResultBean implements IGsonBean, Parcelable {

    @SerializedName("encryptList")
    private String[] encryptList;

    @SerializedName("phoneList")
    private ArrayList<SearchPhoneBean> phoneList;

    public SearchResultBean(Parcel in) {
        encryptList = in.createStringArray();
        phoneList = in.createTypedArrayList(SearchPhoneBean.CREATOR);
    }

    public static final Creator<SearchResultBean> CREATOR = new Creator<SearchResultBean>() {
        @Override
        public SearchResultBean createFromParcel(Parcel in) {
            return new SearchResultBean(in);
        }

        @Override
        public SearchResultBean[] newArray(int size) {
            return new SearchResultBean[size];
        }
    };

    public String[] getEncryptList() {
        // A missing array is replaced by an empty one and stored, so callers can iterate without a
        // null check and later calls get the same array.
        if (encryptList == null) {
            encryptList = new String[0];
        }
        return encryptList;
    }

    /**
     * This uses the same default as the array: a null list becomes a stored empty ArrayList.
     */
    public ArrayList<SearchPhoneBean> getPhoneList() {
        if (phoneList == null) {
            phoneList = new ArrayList<>();
        }
        return phoneList;
    }

    public void setEncryptList(String[] encryptList) {
        this.encryptList = encryptList;
    }

    public void setPhoneList(ArrayList<SearchPhoneBean> phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringArray(encryptList);
        parcel.writeTypedList(phoneList);
    }
}
