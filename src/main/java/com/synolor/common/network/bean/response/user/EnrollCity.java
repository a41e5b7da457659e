/*
 * Carries a city id and a city name, read from the JSON keys "cityId" and "cityName" and passed
 * between Android components as a Parcelable. The Parcel constructor reads the two strings in the
 * same order writeToParcel writes them, cityId then cityName; swapping either side would swap the
 * values on arrival.
 */
package com.synolor.common.network.bean.response.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class EnrollCity implements IGsonBean, Parcelable {

    /**
     * Rebuilds a city from a parcel; a field that was null when written comes back as null.
     */
    public EnrollCity(Parcel in) {
        cityId = in.readString();
        cityName = in.readString();
    }

    public static final Creator<EnrollCity> CREATOR = new Creator<EnrollCity>() {
        @Override
        public EnrollCity createFromParcel(Parcel in) {
            return new EnrollCity(in);
        }

        @Override
        public EnrollCity[] newArray(int size) {
            return new EnrollCity[size];
        }
    };

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @SerializedName("cityId")
    private String cityId;
    @SerializedName("cityName")
    private String cityName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
    }
}
