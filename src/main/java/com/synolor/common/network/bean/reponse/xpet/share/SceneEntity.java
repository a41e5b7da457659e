/*
 * One scene in a share payload, holding the XpetEntity items parsed from "petList".
 */
package com.synolor.common.network.bean.reponse.xpet.share;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class SceneEntity implements Marker {
    @SerializedName(value = "petList")
    private ArrayList<XpetEntity> mPetList;

    /**
     * An absent list becomes a stored empty list, so callers never get null and later additions
     * stay on this object.
     */
    public ArrayList<XpetEntity> getPetList() {
        if (null == mPetList) {
            mPetList = new ArrayList<>();
        }
        return mPetList;
    }

    public void setPetList(ArrayList<XpetEntity> petList) {
        this.mPetList = petList;
    }
}
