/*
 * Maps several per-category counts from JSON and exposes only a combined figure through
 * getUnDoCount, with no getter for any single count.
 */
package com.synolor.common.network.bean.reponse.xpet;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class UnDoCount implements Marker {

    @SerializedName(value = "signCount")
    private int signCount;

    @SerializedName(value = "achievementCount")
    private int achievementCount;

    @SerializedName(value = "seriesCount")
    private int seriesCount;

    @SerializedName(value = "myPetCount")
    private int myPetCount;

    @SerializedName(value = "curriculumCount")
    private int curriculumCount;

    @SerializedName(value = "treasureHuntCount")
    private int treasureHuntCount;


    /**
     * Sums signCount, achievementCount, seriesCount, myPetCount and treasureHuntCount, so counts
     * of 2, 0, 1, 3 and 0 return 6.
     */
    public int getUnDoCount() {
        return signCount + achievementCount + seriesCount + myPetCount + treasureHuntCount;
    }
}
