/*
 * Binds the study report share dialog layout to its typed view fields. A static table maps each
 * view id to a slot. mapBindings walks the inflated tree and fills a 43-slot array, with slot 0
 * holding the root, and the constructor passes the slots to the superclass in its parameter order.
 * With no variables or observed fields, rebinding only moves the dirty flag: invalidateAll sets
 * it, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class DialogStudyReportShareBindingImpl extends DialogStudyReportShareBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;
        // Slots run from 1 to 42 and must match the indexes the constructor reads. Slot 0 is kept
        // for the root, which is why 43 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mClPosterView, 1);
        sViewsWithIds.put(R.id.mIvTopBg, 2);
        sViewsWithIds.put(R.id.mIvLogo, 3);
        sViewsWithIds.put(R.id.mTvCourseNum, 4);
        sViewsWithIds.put(R.id.mTvReportTitle, 5);
        sViewsWithIds.put(R.id.mIvUser, 6);
        sViewsWithIds.put(R.id.mIvAvatar, 7);
        sViewsWithIds.put(R.id.mTvUserName, 8);
        sViewsWithIds.put(R.id.mTvClassName, 9);
        sViewsWithIds.put(R.id.mIvTitle, 10);
        sViewsWithIds.put(R.id.mTvTitle, 11);
        sViewsWithIds.put(R.id.mViewReview, 12);
        sViewsWithIds.put(R.id.mWordStudyProgressView, 13);
        sViewsWithIds.put(R.id.mTvWordStudyTitle, 14);
        sViewsWithIds.put(R.id.mIvCorrect, 15);
        sViewsWithIds.put(R.id.mTvCorrectWordStudyCount, 16);
        sViewsWithIds.put(R.id.mIvError, 17);
        sViewsWithIds.put(R.id.mTvErrorWordStudyCount, 18);
        sViewsWithIds.put(R.id.mIvCompleteNum, 19);
        sViewsWithIds.put(R.id.mTvCompleteWordStudyCount, 20);
        sViewsWithIds.put(R.id.mViewTest, 21);
        sViewsWithIds.put(R.id.mWordTestProgressView, 22);
        sViewsWithIds.put(R.id.mTvWordTestTitle, 23);
        sViewsWithIds.put(R.id.mIvCorrectTest, 24);
        sViewsWithIds.put(R.id.mTvCorrectWordTestCount, 25);
        sViewsWithIds.put(R.id.mIvErrorTest, 26);
        sViewsWithIds.put(R.id.mTvErrorWordTestCount, 27);
        sViewsWithIds.put(R.id.mIvCompleteNumTest, 28);
        sViewsWithIds.put(R.id.mTvCompleteWordTestCount, 29);
        sViewsWithIds.put(R.id.mClWordReadLayout, 30);
        sViewsWithIds.put(R.id.mTvWordReadTitle, 31);
        sViewsWithIds.put(R.id.mTvWordReadCount, 32);
        sViewsWithIds.put(R.id.mTvWordReadUnit, 33);
        sViewsWithIds.put(R.id.mIvTitleTextRead, 34);
        sViewsWithIds.put(R.id.mTvTitleTextRead, 35);
        sViewsWithIds.put(R.id.mClTextReadLayout, 36);
        sViewsWithIds.put(R.id.mTvTextReadContentCount, 37);
        sViewsWithIds.put(R.id.mTvTextReadContentCountUnit, 38);
        sViewsWithIds.put(R.id.mTvTextReadContentTitle, 39);
        sViewsWithIds.put(R.id.mLlShareWx, 40);
        sViewsWithIds.put(R.id.mLlSharePyq, 41);
        sViewsWithIds.put(R.id.mTvCancel, 42);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Builds the slot array before delegating. A view whose id is not in sViewsWithIds is not
     * stored, so its slot stays null.
     */
    public DialogStudyReportShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks a slot by its number in sViewsWithIds, not by argument position. For
     * example, mLlSharePyq is slot 41 and mLlShareWx is slot 40, so bindings[41] is passed before
     * bindings[40] to follow field order. A wrong index gives a ClassCastException or, between
     * views of one type, a field bound to the wrong view.
     */
    public DialogStudyReportShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing in this binding is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.syvatro.live.control.tab.learn.widget.RingProgressView) bindings[13]
            , (com.syvatro.live.control.tab.learn.widget.RingProgressView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the inflated root carried. setRootTag then stores this binding on the
        // root, so later binding lookups on that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value that mDirtyFlags got from its initializer once super
        // returned, and schedules a binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as hasPendingBindings and executeBindings; 0x1 is the only
        // flag, as there is nothing finer to track.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction or invalidateAll until executeBindings resets the flag to
        // zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id, since this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // There is nothing to copy into views, so a binding pass only clears the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
