/*
 * Holds the Dynamic entries Gson reads from the "messageList" field, and flags the whole list as
 * wrong if any entry reports itself wrong.
 */
package com.synolor.common.network.bean.response.dynamic;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class DynamicList implements IGsonBean, CheckInterface {

    @SerializedName("messageList")
    private ArrayList<Dynamic> messageList;

    public ArrayList<Dynamic> getMessageList() {
        // A missing list is replaced by a stored empty one, so callers never get null.
        if (messageList == null){
            messageList = new ArrayList<>();
        }
        return messageList;
    }

    @Override
    public boolean isWrong() {
        // A null list counts as valid. The scan stops at the first wrong entry.
        if (messageList != null){
            for (Dynamic dynamic : messageList){
                if (dynamic.isWrong()){
                    return true;
                }
            }
        }
        return false;
    }
}
