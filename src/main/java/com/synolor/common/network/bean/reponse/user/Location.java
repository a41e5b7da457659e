/*
 * Holds a chosen location as four strings that are set one by one through setters. It is passed
 * between Android components as a Parcelable through an inline Creator.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 选中的所在地：最后选中那一级的地区 id，以及省、市、区名称。The Parcel constructor reads fields
 * in the order writeToParcel writes them.
 */
public class Location implements IGsonBean, Parcelable {
    private String id;
    private String province;
    private String city;
    private String district;

    public Location() {
    }

    /**
     * Reads the four strings in the exact order writeToParcel writes them (id, province, city,
     * district); reordering either side would shift values into the wrong fields.
     */
    protected Location(Parcel in) {
        id = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Location objects; newArray
     * returns an array of nulls for the framework to fill.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written and read back as null, so parts that were never set survive the
        // round trip unchanged.
        dest.writeString(id);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
    }
}
