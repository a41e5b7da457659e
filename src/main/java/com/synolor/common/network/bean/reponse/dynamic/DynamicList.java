/*
 * Wraps the messageList array of a response and reports the list as wrong when any entry's isWrong
 * returns true.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;
import com.synolor.common.network.bean.response.dynamic.Dynamic;

public class DynamicList implements Marker, ResultCheckable {

    @SerializedName("messageList")
    private ArrayList<Dynamic> messageList;

    /**
     * Creates and stores an empty list when Gson left the field null, so callers can iterate
     * without a null check and items they add persist.
     */
    public ArrayList<Dynamic> getMessageList() {
        if (messageList == null)
            messageList = new ArrayList<>();
        return messageList;
    }

    /**
     * A null list and an empty list both count as valid. Checking stops at the first wrong entry.
     */
    @Override
    public boolean isWrong() {
        if (messageList != null)
            for (Dynamic d : messageList) {
                if (d.isWrong()) return true;
            }
        return false;
    }
}
