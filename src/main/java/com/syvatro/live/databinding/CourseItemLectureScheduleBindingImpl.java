/*
 * Builds the lecture-schedule item binding. It maps the six id-bearing views from one walk of the
 * inflated tree and hands them to the parent constructor. A lock-guarded dirty-flag word marks a
 * pending rebind; because nothing is bound, the rebind only clears it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class CourseItemLectureScheduleBindingImpl extends CourseItemLectureScheduleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6, so mapBindings needs 7 slots, with the root ConstraintLayout at
        // slot 0.
        sViewsWithIds.put(R.id.mClCardView, 1);
        sViewsWithIds.put(R.id.mTvCourseNum, 2);
        sViewsWithIds.put(R.id.mTvTurnOutCourseTime, 3);
        sViewsWithIds.put(R.id.mTvTurnInourseTime, 4);
        sViewsWithIds.put(R.id.ivChange, 5);
        sViewsWithIds.put(R.id.mMaskView, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public CourseItemLectureScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CourseItemLectureScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivChange is the first view argument but comes from slot 5. The two time TextViews sit in
        // reverse of their slot numbers: mTvTurnInourseTime takes bindings[4] and
        // mTvTurnOutCourseTime takes bindings[3].
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this object's lock, as hasPendingBindings and executeBindings
        // read and clear it, so the three see a consistent value across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
