/*
 * Holds one code and name pair that Gson reads from the annotated keys and that can travel in a
 * Parcel; only getters follow the constructors, so neither value changes once the object is built.
 */
package com.synolor.common.network.bean.reponse.learningtree;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 一个选项：代码与名称（如 "1" 未掌握）。The Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
public class CodeName implements IGsonBean, Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    public CodeName(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Must read code and then name, the order writeToParcel uses; swapping the two reads would
     * give back a pair with code and name exchanged.
     */
    protected CodeName(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    public static final Creator<CodeName> CREATOR = new CodeNameCreator();

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }
}
