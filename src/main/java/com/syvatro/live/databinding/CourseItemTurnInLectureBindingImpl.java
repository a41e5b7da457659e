/*
 * Looks up the twenty-two id-bearing views of course_item_turn_in_lecture once and hands them to
 * the CourseItemTurnInLectureBinding base. The static table assigns slots 1 to 22 to the ids,
 * mapBindings fills a 23-slot array, and the private constructor casts every slot into the base.
 * Tagging the root and one invalidateAll complete construction. After that, the only state change
 * is the dirty-flag word cleared by executeBindings.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * course_item_turn_in_lecture declares no variables, so the binding only looks up the views with ids once.
 */
public class CourseItemTurnInLectureBindingImpl extends CourseItemTurnInLectureBinding {

    /**
     * No includes in this item layout, so every view comes straight from the inflated tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 22 in the same order the constructor passes them, so adding an id means
        // updating both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mClAddress, 1);
        sViewsWithIds.put(R.id.mClCardView, 2);
        sViewsWithIds.put(R.id.mClCenterCardView, 3);
        sViewsWithIds.put(R.id.mIvAddress, 4);
        sViewsWithIds.put(R.id.mIvStatus, 5);
        sViewsWithIds.put(R.id.mIvTeacherAvatar, 6);
        sViewsWithIds.put(R.id.mLlAddress, 7);
        sViewsWithIds.put(R.id.mLlCountdownView, 8);
        sViewsWithIds.put(R.id.mLlGuidance, 9);
        sViewsWithIds.put(R.id.mLlNavigation, 10);
        sViewsWithIds.put(R.id.mMaskView, 11);
        sViewsWithIds.put(R.id.mSubjectNameAndCurriculumNameView, 12);
        sViewsWithIds.put(R.id.mTvAddress, 13);
        sViewsWithIds.put(R.id.mTvLectureTime, 14);
        sViewsWithIds.put(R.id.mTvRemainPeoples, 15);
        sViewsWithIds.put(R.id.mTvStatus, 16);
        sViewsWithIds.put(R.id.mTvTeacherName, 17);
        sViewsWithIds.put(R.id.mTvTeacherType, 18);
        sViewsWithIds.put(R.id.mTvTurnCourse, 19);
        sViewsWithIds.put(R.id.tv_count_down, 20);
        sViewsWithIds.put(R.id.tvCountDownKey, 21);
        sViewsWithIds.put(R.id.tvCountDownKey2, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts all-ones; invalidateAll in the constructor reduces it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CourseItemTurnInLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 23: slot 0 for the root and 22 slots for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CourseItemTurnInLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts come in slot order 1 to 22 and must match each view's declared class. For example,
        // slot 6 must be a RoundedImageView and slot 12 a TagTextView, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.synolor.framework.widget.imageview.round.RoundedImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (com.syvatro.live.control.me.changecourse.widget.TagTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.coorchice.library.SuperTextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.coorchice.library.SuperTextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // The root ConstraintLayout takes no base field and is kept only here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag used during mapping so the tag is free for the binding reference.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup by view returns this same instance.
        setRootTag(root);
        // Marks the binding dirty and schedules its one pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because the item layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set, and nothing is kept.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all this pass does.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }
}
