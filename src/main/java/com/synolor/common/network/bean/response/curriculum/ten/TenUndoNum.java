/*
 * Holds eight integer counts that Gson fills from a JSON response, each field bound to the key in
 * its @SerializedName, and that can travel between Android components as a Parcelable. A Parcel
 * carries raw values with no names, so the Parcel constructor and writeToParcel must handle the
 * fields in the same order. CREATOR is what the framework calls to rebuild an instance. Every
 * getter and setter reads or writes one field directly, with no conversion.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class TenUndoNum implements IGsonBean, Parcelable {
    /**
     * Java field names do not follow the JSON keys: for example, afterClassNum fills mKHZYNum.
     * Match fields by annotation, not by name.
     */
    @SerializedName("afterClassNum")
    private int mKHZYNum;
    @SerializedName("beforeClassNum")
    private int mKQYXNum;
    @SerializedName("finshClassNum")
    private int mJKZYNum;
    @SerializedName("inClassNum")
    private int mKTFXNum;
    @SerializedName("reportNum")
    private int mKTBGNum;

    @SerializedName("listeningUnfinishedNum")
    private int mListeningUnfinishedNum;

    @SerializedName("phoneticUnfinishedNum")
    private int mPhoneticUnfinishedNum;

    @SerializedName("wordUnfinishedNum")
    private int mWordUnfinishedNum;

    /**
     * Reads the eight ints in exactly the order writeToParcel wrote them. Moving a field on one
     * side only shifts every later value; for example, mKQYXNum would then receive what was
     * written for mJKZYNum.
     */
    public TenUndoNum(Parcel in) {
        mKHZYNum = in.readInt();
        mKQYXNum = in.readInt();
        mJKZYNum = in.readInt();
        mKTFXNum = in.readInt();
        mKTBGNum = in.readInt();
        mListeningUnfinishedNum = in.readInt();
        mPhoneticUnfinishedNum = in.readInt();
        mWordUnfinishedNum = in.readInt();
    }

    public static final Creator<TenUndoNum> CREATOR = new Creator<TenUndoNum>() {
        @Override
        public TenUndoNum createFromParcel(Parcel in) {
            return new TenUndoNum(in);
        }

        @Override
        public TenUndoNum[] newArray(int size) {
            return new TenUndoNum[size];
        }
    };

    public int getJKZYNum() {
        return mJKZYNum;
    }

    public int getKHZYNum() {
        return mKHZYNum;
    }

    public int getKQYXNum() {
        return mKQYXNum;
    }

    public int getKTBGNum() {
        return mKTBGNum;
    }

    public int getKTFXNum() {
        return mKTFXNum;
    }


    /**
     * These three accessors keep the field's m prefix in their names, unlike the ones above, so
     * callers must use them as written.
     */
    public int getmListeningUnfinishedNum() {
        return mListeningUnfinishedNum;
    }

    public int getmPhoneticUnfinishedNum() {
        return mPhoneticUnfinishedNum;
    }

    public int getmWordUnfinishedNum() {
        return mWordUnfinishedNum;
    }

    public void setJKZYNum(int JKZYNum) {
        mJKZYNum = JKZYNum;
    }

    public void setKHZYNum(int KHZYNum) {
        mKHZYNum = KHZYNum;
    }

    public void setKQYXNum(int KQYXNum) {
        mKQYXNum = KQYXNum;
    }

    public void setKTBGNum(int KTBGNum) {
        mKTBGNum = KTBGNum;
    }

    public void setKTFXNum(int KTFXNum) {
        mKTFXNum = KTFXNum;
    }

    public void setmListeningUnfinishedNum(int mListeningUnfinishedNum) {
        this.mListeningUnfinishedNum = mListeningUnfinishedNum;
    }

    public void setmPhoneticUnfinishedNum(int mPhoneticUnfinishedNum) {
        this.mPhoneticUnfinishedNum = mPhoneticUnfinishedNum;
    }

    public void setmWordUnfinishedNum(int mWordUnfinishedNum) {
        this.mWordUnfinishedNum = mWordUnfinishedNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order defines the layout the Parcel constructor reads back. When adding a
        // field, change both places together.
        parcel.writeInt(mKHZYNum);
        parcel.writeInt(mKQYXNum);
        parcel.writeInt(mJKZYNum);
        parcel.writeInt(mKTFXNum);
        parcel.writeInt(mKTBGNum);
        parcel.writeInt(mListeningUnfinishedNum);
        parcel.writeInt(mPhoneticUnfinishedNum);
        parcel.writeInt(mWordUnfinishedNum);
    }
}
