/*
 * Gson-mapped list of TikuExerciseId items under "doing_exercise", together with a countdown in
 * seconds and a current round number. getDoingList never returns null because it stores an empty
 * list on first use. isWrong reads the raw field instead, so an absent list is not an error.
 */
package com.synolor.common.network.bean.reponse.exercise.liveroom;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.network.bean.reponse.exercise.list.TikuExerciseId;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

/**
 * description：练习题列表
 */
public class TikuDoingExerciseList implements Marker, ResultCheckable {

    /**
     * Kept as a double, so a fractional value such as 12.5 seconds in the JSON is preserved.
     */
    @SerializedName("countdown_in_secs")
    private double countDownSecs;
    @SerializedName("current_round_num")
    private int currentRoundNum;
    @SerializedName("doing_exercise")
    private ArrayList<TikuExerciseId> doingList;

    public double getCountDownSecs() {
        return countDownSecs;
    }

    public int getCurrentRoundNum() {
        return currentRoundNum;
    }

    public ArrayList<TikuExerciseId> getDoingList() {
        if (doingList == null) {
            doingList = new ArrayList<>();
        }
        return doingList;
    }

    /**
     * Fails on the first null element or the first element with an empty questionId; for example
     * [ok, null, ok] is wrong, while an empty list passes.
     */
    @Override
    public boolean isWrong() {
        if (doingList != null) {
            for (TikuExerciseId e : doingList) {
                if (e == null || e.isWrong()) {
                    return true;
                }
            }
        }
        return false;
    }
    public void setCountDownSecs(double countDownSecs) {
        this.countDownSecs = countDownSecs;
    }

    public void setCurrentRoundNum(int currentRoundNum) {
        this.currentRoundNum = currentRoundNum;
    }

    public void setDoingList(ArrayList<TikuExerciseId> doingList) {
        this.doingList = doingList;
    }
}
