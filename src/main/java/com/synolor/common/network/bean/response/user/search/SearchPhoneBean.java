/*
 * Holds one phone entry from a search response: a phone string and a login flag, which Gson fills
 * by their serialized names. The entry can also be copied across a Parcel, where the constructor
 * reads the flag as one byte and then the phone, the same order writeToParcel writes them.
 */
package com.synolor.common.network.bean.response.user.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/** 搜索结果 */
public class SearchPhoneBean implements IGsonBean, Parcelable {

    public SearchPhoneBean(Parcel in) {
        // Any nonzero byte reads as true, and writeToParcel writes 1 for true and 0 for false.
        loginFlag = in.readByte() != 0;
        phone = in.readString();
    }

    public static final Creator<SearchPhoneBean> CREATOR = new Creator<SearchPhoneBean>() {
        @Override
        public SearchPhoneBean createFromParcel(Parcel in) {
            return new SearchPhoneBean(in);
        }

        @Override
        public SearchPhoneBean[] newArray(int size) {
            return new SearchPhoneBean[size];
        }
    };

    @SerializedName("loginFlag")
    private boolean loginFlag;

    @SerializedName("phone")
    private String phone;

    public String getPhone() {
        return phone;
    }

    public boolean isLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (loginFlag ? 1 : 0));
        parcel.writeString(phone);
    }
}
