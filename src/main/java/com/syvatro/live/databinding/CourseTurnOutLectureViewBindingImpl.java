/*
 * Connects the views of course_turn_out_lecture_view to the fields of
 * CourseTurnOutLectureViewBinding. mapBindings runs once over the tree and fills an eleven-slot
 * array, with slot 0 for the ConstraintLayout root. The private constructor passes slots 1 to 10
 * to the superclass and marks the binding dirty. Rebinding writes no view and only clears
 * mDirtyFlags under the binding's lock, because the layout has no variables.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * course_turn_out_lecture_view declares no variables, so the binding only looks up the views with
 * ids once. Slot 0 is the root, which has no field.
 */
public class CourseTurnOutLectureViewBindingImpl extends CourseTurnOutLectureViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 10, in layout order. Slot 0 is the root, which is why mapBindings is
        // given a size of 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTvLectureTime, 1);
        sViewsWithIds.put(R.id.mSubjectNameAndCurriculumNameView, 2);
        sViewsWithIds.put(R.id.mTvAddress, 3);
        sViewsWithIds.put(R.id.mIvTeacherAvatar, 4);
        sViewsWithIds.put(R.id.mTvTeacherName, 5);
        sViewsWithIds.put(R.id.mTvTeacherType, 6);
        sViewsWithIds.put(R.id.mIvStatus, 7);
        sViewsWithIds.put(R.id.mTvStatus, 8);
        sViewsWithIds.put(R.id.mIvStatus2, 9);
        sViewsWithIds.put(R.id.mTvStatus2, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Every bit is set at first, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CourseTurnOutLectureViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CourseTurnOutLectureViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the two ImageViews (7, 9), the avatar
        // (4), the TagTextView (2), then the TextViews (3, 1, 8, 10, 5, 6). Swapping two TextView
        // slots would compile but show text in the wrong place.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.synolor.framework.widget.imageview.round.RoundedImageView) bindings[4]
            , (com.syvatro.live.control.me.changecourse.widget.TagTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout tag on the root, then setRootTag stores this binding there so it can be
        // found from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a single bit dirty and asks the base class to schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, because there is no variable to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. hasPendingBindings is false afterwards until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no observable field is registered.
        return false;
    }
}
