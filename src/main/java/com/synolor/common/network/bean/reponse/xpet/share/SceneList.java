/*
 * Top-level share payload made of SceneEntity items, each holding its own pet list.
 */
package com.synolor.common.network.bean.reponse.xpet.share;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class SceneList implements Marker {
    @SerializedName(value = "sceneList")
    private ArrayList<SceneEntity> mSceneList;

    /**
     * A missing "sceneList" yields a stored empty list instead of null. Passing null to the setter
     * brings this back on the next call.
     */
    public ArrayList<SceneEntity> getSceneList() {
        if (null == mSceneList) {
            mSceneList = new ArrayList<>();
        }
        return mSceneList;
    }

    public void setSceneList(ArrayList<SceneEntity> sceneList) {
        this.mSceneList = sceneList;
    }
}
