/*
 * Gson-mapped holder for the list under the "messageToastList" key; the getter swaps a missing
 * list for a stored empty one, so callers never get null.
 */
package com.synolor.common.network.bean.reponse.dynamic.msg;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.dynamic.Dynamic;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

/**
 * description：通知消息集合
 */
public class MsgNoticeList implements Marker {

    /**
     * Toast消息列表
     */
    @SerializedName("messageToastList")
    private ArrayList<Dynamic> mMessageToastList;

    public ArrayList<Dynamic> getMessageToastList() {
        if (mMessageToastList == null)
            mMessageToastList = new ArrayList<>();
        return mMessageToastList;
    }
}
