/*
 * Identifies the kind of a feed entry by an id string and a display name, decoded by Gson and
 * carried as a Parcelable. The constants list the known type ids, and the two static checks sort
 * an id into a mission group or a message group by switching on it. Dynamic calls isWrong and
 * compares the id against the NoticeKQYX and NoticeKHZY constants when it validates an entry.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

/**
 * 动态类型
 *
 */
public class DynamicType implements Marker, ResultCheckable, Parcelable {

    /**
     * The constants are compared by value, with equals or in a string switch, so they must match
     * the JSON ids exactly, including case.
     */
    public static final Parcelable.Creator<DynamicType> CREATOR    = new DynamicTypeCreator();
    public static final String                          Msg_NoticeRMCPG           = "NoticeRMCPG";
    public static final String                          Msg_NoticeCMCPG           = "NoticeCMCPG";
    public static final String                          Mission_NoticeTLJJC       = "NoticeTLJJC";
    public static final String                          Msg_NoticeCSFX            = "NoticeCSFX";
    public static final String                          Msg_NoticeKTFK            = "NoticeKTFK";
    public static final String                          Msg_NoticeKTBG            = "NoticeKTBG";
    public static final String                          Msg_NoticeFDFA            = "NoticeFDFA";
    public static final String                          Msg_NoticeJDXXBG          = "NoticeJDXXBG";
    public static final String                          Msg_NoticeSSJDBG          = "NoticeSSJDBG";
    public static final String                          Msg_NoticeNewKHZYBG       = "NoticeNewKHZYBG";
    public static final String                          Msg_NoticeSSKHZYBG        = "NoticeSSKHZYBG";
    public static final String                          Msg_NoticeSSKQBG          = "NoticeSSKQBG";
    public static final String                          Mission_NoticeDCDZZ       = "NoticeDCDZZ";
    public static final String                          Mission_NoticeIBXLC       = "NoticeIBXLC";
    public static final String                          Mission_NoticeKTFX        = "NoticeKTFX";
    public static final String                          Mission_NoticeNewKHZY     = "NoticeNewKHZY";
    public static final String                          Mission_NoticeKHZY        = "NoticeKHZY";
    public static final String                          Mission_NoticeKQYX        = "NoticeKQYX";
    public static final String                          Mission_NoticeSSDCCG      = "NoticeSSDCCG";
    public static final String                          Mission_NoticeSSZRPD      = "NoticeSSZRPD";
    public static final String                          Mission_NoticeCTFX        = "NoticeOOOCTFX";

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    protected DynamicType(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * Returns true only for the seven ids in the case list. Other constants, for example
     * Mission_NoticeSSDCCG, fall to default and return false. A null typeId throws
     * NullPointerException, because switching on a null String does.
     */
    public static boolean isMissionType(String typeId) {
        switch (typeId) {
            case Mission_NoticeKQYX:
            case Mission_NoticeKHZY:
            case Mission_NoticeNewKHZY:
            case Mission_NoticeKTFX:
            case Mission_NoticeIBXLC:
            case Mission_NoticeDCDZZ:
            case Mission_NoticeTLJJC:
                return true;
            default:
                return false;
        }
    }

    /**
     * Uses the same scheme for the message group: all eleven Msg_ constants are listed. A null
     * argument throws here as well.
     */
    public static boolean isMsgType(String typeId) {
        switch (typeId) {
            case Msg_NoticeCSFX:
            case Msg_NoticeKTFK:
            case Msg_NoticeKTBG:
            case Msg_NoticeJDXXBG:
            case Msg_NoticeFDFA:
            case Msg_NoticeSSJDBG:
            case Msg_NoticeSSKQBG:
            case Msg_NoticeSSKHZYBG:
            case Msg_NoticeNewKHZYBG:
            case Msg_NoticeRMCPG:
            case Msg_NoticeCMCPG:
                return true;
            default:
                return false;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the id matters, and an empty name is accepted. Dynamic relies on this check to
     * guarantee a non-empty id before calling equals on it.
     */
    @Override
    public boolean isWrong() {
        return TextUtils.isEmpty(id);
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

    /**
     * Writes id then name, the order in which the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
