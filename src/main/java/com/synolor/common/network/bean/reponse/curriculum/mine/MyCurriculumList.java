/*
 * Gson-mapped list of the user's curricula, split into opening and closed lists, with a
 * totalAmount count. The list getters replace a null list with a new empty one kept in the field,
 * so callers can iterate without null checks. isWrong walks both lists and fails the whole reply
 * on the first null entry or on any entry whose own isWrong is true. A missing list counts as
 * valid.
 */
package com.synolor.common.network.bean.reponse.curriculum.mine;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

/**
 * 我的课程列表
 */
public class MyCurriculumList implements Marker, ResultCheckable {

    @SerializedName("totalAmount")
    private int mTotalAmount;
    @SerializedName("opening")
    private ArrayList<MyCurriculum> mOpening;
    @SerializedName("closed")
    private ArrayList<MyCurriculum> mClosed;

    /**
     * Example: with "closed" absent, the first call creates and stores an empty list, and later
     * calls return that same list.
     */
    public ArrayList<MyCurriculum> getClosed() {
        if (mClosed == null) {
            mClosed = new ArrayList<>();
        }
        return mClosed;
    }

    public ArrayList<MyCurriculum> getOpening() {
        if (mOpening == null) {
            mOpening = new ArrayList<>();
        }
        return mOpening;
    }

    /**
     * Taken as sent, and never compared with the sizes of the two lists.
     */
    public int getTotalAmount() {
        return mTotalAmount;
    }

    @Override
    public boolean isWrong() {
        // isWrong reads the fields directly, so it never creates the empty lists that the getters
        // would.
        if (mOpening != null) {
            for (MyCurriculum curriculum : mOpening) {
                if (curriculum == null) {
                    return true;
                }
                if (curriculum.isWrong()) {
                    return true;
                }
            }
        }
        if (mClosed != null) {
            for (MyCurriculum curriculum : mClosed) {
                if (curriculum == null) {
                    return true;
                }
                if (curriculum.isWrong()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setClosed(ArrayList<MyCurriculum> closed) {
        mClosed = closed;
    }

    public void setOpening(ArrayList<MyCurriculum> opening) {
        mOpening = opening;
    }

    public void setTotalAmount(int totalAmount) {
        mTotalAmount = totalAmount;
    }

}
