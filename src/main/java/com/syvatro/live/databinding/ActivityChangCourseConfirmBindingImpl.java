/*
 * Binding implementation for activity_chang_course_confirm. Fifteen view ids are mapped, in the
 * alphabetical order of their names, to slots 1 to 15 of the bindings array, and slot 0 is the
 * root ConstraintLayout. The private constructor casts each slot to its view type and passes them
 * all to the base class. No variables exist, so executeBindings writes nothing to the views: it
 * only clears the pending flag that invalidateAll sets.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * activity_chang_course_confirm declares no variables, so the binding only looks up the views with ids once.
 */
public class ActivityChangCourseConfirmBindingImpl extends ActivityChangCourseConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A slot number must match its cast below. For example, mTurnInCardView is 6 and
        // mTurnOutCardView is 7, and both are cast to TurnOutLectureCardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mClTurnInView, 1);
        sViewsWithIds.put(R.id.mClTurnOutView, 2);
        sViewsWithIds.put(R.id.mListTitleView, 3);
        sViewsWithIds.put(R.id.mStvConfirm, 4);
        sViewsWithIds.put(R.id.mTitleBarView, 5);
        sViewsWithIds.put(R.id.mTurnInCardView, 6);
        sViewsWithIds.put(R.id.mTurnOutCardView, 7);
        sViewsWithIds.put(R.id.mTvProgress, 8);
        sViewsWithIds.put(R.id.mTvTurnCount, 9);
        sViewsWithIds.put(R.id.mTvTurnCountKey, 10);
        sViewsWithIds.put(R.id.mTvTurnCountKey2, 11);
        sViewsWithIds.put(R.id.mTvTurnCountKey3, 12);
        sViewsWithIds.put(R.id.mTvTurnCountKey4, 13);
        sViewsWithIds.put(R.id.mTvTurnInTitle, 14);
        sViewsWithIds.put(R.id.mTvTurnOutTitle, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The all-ones start value marks the binding as pending even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChangCourseConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slot 0 for the root plus the fifteen views with ids. If an id is added to the
        // table, this size and the constructor casts must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityChangCourseConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is none here, so onFieldChange is
        // never needed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView) bindings[5]
            , (com.syvatro.live.control.me.changecourse.widget.TurnOutLectureCardView) bindings[6]
            , (com.syvatro.live.control.me.changecourse.widget.TurnOutLectureCardView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag before setRootTag leaves only the binding's own tag on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because only "rebind pending" is tracked.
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
        // The method returns true for any id and ignores the value, since the layout declares
        // nothing to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no views depend on data.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable change ever schedules a rebind.
        return false;
    }
}
