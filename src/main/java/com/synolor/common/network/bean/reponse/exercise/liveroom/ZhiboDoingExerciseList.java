/*
 * Gson-mapped live-room exercise list: TimuEntity items under "doing_exercise", plus a countdown
 * in seconds and the current round number. It has the same shape as TikuDoingExerciseList but
 * holds full question entities instead of question references.
 */
package com.synolor.common.network.bean.reponse.exercise.liveroom;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

/**
  * description：直播间练习题列表
 */
public class ZhiboDoingExerciseList implements Marker, ResultCheckable {

    @SerializedName("countdown_in_secs")
    private double countDownSecs;
    @SerializedName("current_round_num")
    private int currentRoundNum;
    @SerializedName("doing_exercise")
    private ArrayList<TimuEntity> doingList;

    public double getCountDownSecs() {
        return countDownSecs;
    }

    public int getCurrentRoundNum() {
        return currentRoundNum;
    }

    /**
     * Stores an empty list on the first call when the JSON had none, so callers can iterate
     * without a null check.
     */
    public ArrayList<TimuEntity> getDoingList() {
        if (doingList==null){
            doingList=new ArrayList<>();
        }
        return doingList;
    }

    /**
     * An absent or empty list passes; a single null entry, or a single entity without a title
     * image, makes the whole list wrong.
     */
    @Override
    public boolean isWrong() {
        if (doingList != null) {
            for (TimuEntity e : doingList) {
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

    public void setDoingList(ArrayList<TimuEntity> doingList) {
        this.doingList = doingList;
    }
}
