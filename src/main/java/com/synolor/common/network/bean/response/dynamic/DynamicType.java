/*
 * An id and name pair describing a notice type, with the known type codes grouped as task notices
 * and message notices. isMissionType and isMsgType are static helpers that sort a raw id string
 * into one of these groups by exact, case-sensitive string matching. An id found in neither group
 * makes both helpers return false. The instance itself is read from JSON, validated by isWrong,
 * and passed through a Parcel as two strings: id first, then name.
 */
package com.synolor.common.network.bean.response.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class DynamicType implements IGsonBean, CheckInterface, Parcelable {
    // Notice types that represent a task
    public static final String Mission_NoticeCTFX = "NoticeOOOCTFX";
    public static final String Mission_NoticeDCDZZ = "NoticeDCDZZ";
    public static final String Mission_NoticeIBXLC = "NoticeIBXLC";
    public static final String Mission_NoticeKHLX = "NoticeKHLX";
    public static final String Mission_NoticeKHZY = "NoticeKHZY";
    public static final String Mission_NoticeKQYX = "NoticeKQYX";
    public static final String Mission_NoticeKTFX = "NoticeKTFX";
    public static final String Mission_NoticeNewKHZY = "NoticeNewKHZY";
    public static final String Mission_NoticeNewKQYX = "NoticeNewKQYX";
    public static final String Mission_NoticeSSDCCG = "NoticeSSDCCG";
    public static final String Mission_NoticeSSZRPD = "NoticeSSZRPD";
    public static final String Mission_NoticeTKKHLX = "NoticeTKKHLX";
    public static final String Mission_NoticeTLJJC = "NoticeTLJJC";
    public static final String Mission_NoticeTSKS = "NoticeTSKS";
    public static final String Mission_Notice_SS_KHZY = "Notice_SS_KHZY";
    public static final String Mission_Notice_SS_KQYX = "Notice_SS_KQYX";
    public static final String Mission_Notice_SS_YY_KHZY = "Notice_SS_YY_KHZY";
    public static final String Mission_Notice_SS_YY_KQYX = "Notice_SS_YY_KQYX";

    // Notice types that represent a message
    public static final String Msg_NoticeBJBG = "NoticeBJBG";
    public static final String Msg_NoticeCMCPG = "NoticeCMCPG";
    public static final String Msg_NoticeCSFX = "NoticeCSFX";
    public static final String Msg_NoticeCZBG = "NoticeCZBG";
    public static final String Msg_NoticeFDFA = "NoticeFDFA";
    public static final String Msg_NoticeJDBG = "NoticeJDBG";
    public static final String Msg_NoticeJDXXBG = "NoticeJDXXBG";
    public static final String Msg_NoticeKHLXPG = "NoticeKHLXPG";
    public static final String Msg_NoticeKTBG = "NoticeKTBG";
    public static final String Msg_NoticeKTFK = "NoticeKTFK";
    public static final String Msg_NoticeNewKHZYBG = "NoticeNewKHZYBG";
    public static final String Msg_NoticeRMCPG = "NoticeRMCPG";
    public static final String Msg_NoticeSPHF = "NoticeSPHF";
    public static final String Msg_NoticeSSJDBG = "NoticeSSJDBG";
    public static final String Msg_NoticeSSKHZYBG = "NoticeSSKHZYBG";
    public static final String Msg_NoticeSSKQBG = "NoticeSSKQBG";
    public static final String Msg_NoticeTKKHLXPG = "NoticeTKKHLXPG";
    public static final String Msg_Notice_SS_KHZY_PG = "Notice_SS_KHZY_PG";
    public static final String Msg_Notice_SS_KQYX_PG = "Notice_SS_KQYX_PG";
    public static final String Msg_Notice_SS_YY_KHZY_PG = "Notice_SS_YY_KHZY_PG";
    /**
     * Has no Msg_ prefix but is still listed in isMsgType, so it counts as a message type.
     */
    public static final String NoticeBCZL = "NoticeBCZL";

    /**
     * The type code that is compared against the constants above, for example "NoticeKTFX".
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    /**
     * Reads id and then name, the same order writeToParcel writes them.
     */
    public DynamicType(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * Rebuilds DynamicType instances from a Parcel through the constructor above.
     */
    public static final Creator<DynamicType> CREATOR = new Creator<DynamicType>() {
        @Override
        public DynamicType createFromParcel(Parcel in) {
            return new DynamicType(in);
        }

        @Override
        public DynamicType[] newArray(int size) {
            return new DynamicType[size];
        }
    };

    /**
     * Switching on a String throws NullPointerException when id is null, so callers must pass a
     * non-null id. It returns true for the 18 task constants, for example "NoticeKTFX" gives true.
     * "NoticeKTBG" gives false here because it is a message type, and any unknown code also gives
     * false.
     */
    public static boolean isMissionType(String id) {
        switch (id) {
            case Mission_NoticeTKKHLX:
            case Mission_NoticeKTFX:
            case Mission_NoticeCTFX:
            case Mission_NoticeKQYX:
            case Mission_NoticeNewKQYX:
            case Mission_NoticeDCDZZ:
            case Mission_NoticeIBXLC:
            case Mission_NoticeTLJJC:
            case Mission_NoticeKHLX:
            case Mission_NoticeTSKS:
            case Mission_NoticeKHZY:
            case Mission_NoticeSSDCCG:
            case Mission_NoticeSSZRPD:
            case Mission_Notice_SS_YY_KQYX:
            case Mission_Notice_SS_KQYX:
            case Mission_Notice_SS_KHZY:
            case Mission_Notice_SS_YY_KHZY:
            case Mission_NoticeNewKHZY:
                return true;
        }
        return false;
    }

    /**
     * Covers the 20 Msg_ constants plus NoticeBCZL. It shares no value with isMissionType, so no
     * id is both a task and a message. It also throws on a null id.
     */
    public static boolean isMsgType(String id) {
        switch (id) {
            case Msg_NoticeSSKQBG:
            case Msg_NoticeSSKHZYBG:
            case Msg_NoticeJDBG:
            case Msg_NoticeSSJDBG:
            case Msg_NoticeBJBG:
            case Msg_NoticeKHLXPG:
            case Msg_NoticeTKKHLXPG:
            case Msg_NoticeCSFX:
            case Msg_NoticeKTBG:
            case Msg_NoticeKTFK:
            case Msg_NoticeCZBG:
            case NoticeBCZL:
            case Msg_NoticeFDFA:
            case Msg_NoticeJDXXBG:
            case Msg_NoticeSPHF:
            case Msg_NoticeNewKHZYBG:
            case Msg_NoticeCMCPG:
            case Msg_NoticeRMCPG:
            case Msg_Notice_SS_YY_KHZY_PG:
            case Msg_Notice_SS_KQYX_PG:
            case Msg_Notice_SS_KHZY_PG:
                return true;
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * True for a null or empty id. The name is not checked, so a type with an id but no name
     * passes.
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

    /**
     * 0 because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
