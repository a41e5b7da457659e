/*
 * Builds the lecture-detail item binding: it walks the inflated tree once, slots each id-bearing
 * view by its sViewsWithIds number, and passes the slots to the parent constructor. A dirty-flag
 * word, guarded by this object's lock, records whether a rebind is pending. Since nothing is
 * bound, a rebind only resets that word.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.TagTextView;

public class CourseItemCourseDetailLectureBindingImpl extends CourseItemCourseDetailLectureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the ids slots 1 to 19 in the order listed. mapBindings is asked for 20 slots
        // because slot 0 holds the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTvDot, 1);
        sViewsWithIds.put(R.id.mViewLine, 2);
        sViewsWithIds.put(R.id.mTvLectureTime, 3);
        sViewsWithIds.put(R.id.mClContent, 4);
        sViewsWithIds.put(R.id.mIvIsTurnCourseTag, 5);
        sViewsWithIds.put(R.id.mLlClassName, 6);
        sViewsWithIds.put(R.id.mSubjectNameAndCurriculumNameView, 7);
        sViewsWithIds.put(R.id.mTvNewClassName, 8);
        sViewsWithIds.put(R.id.mClAddress, 9);
        sViewsWithIds.put(R.id.mLlAddress, 10);
        sViewsWithIds.put(R.id.mIvAddress, 11);
        sViewsWithIds.put(R.id.mTvAddress, 12);
        sViewsWithIds.put(R.id.mLlGuidance, 13);
        sViewsWithIds.put(R.id.mLlNavigation, 14);
        sViewsWithIds.put(R.id.mTvTurnCourse, 15);
        sViewsWithIds.put(R.id.mIvStatus, 16);
        sViewsWithIds.put(R.id.mTvStatus, 17);
        sViewsWithIds.put(R.id.mViewSpace, 18);
        sViewsWithIds.put(R.id.mMaskView, 19);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public CourseItemCourseDetailLectureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CourseItemCourseDetailLectureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor while slot numbers follow sViewsWithIds.
        // For example, mClAddress, the first view argument, is bindings[9] because R.id.mClAddress
        // was put with 9.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[11]
            , (ImageView) bindings[5]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (View) bindings[19]
            , (TagTextView) bindings[7]
            , (TextView) bindings[12]
            , (SuperTextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (SuperTextView) bindings[15]
            , (View) bindings[2]
            , (View) bindings[18]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding on the root, after its tag is cleared, lets the binding be retrieved
        // from that view later.
        setRootTag(root);
        // Leaves bit 0 set and a rebind requested, so hasPendingBindings answers true until the
        // first executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Returning false means no observed-field change triggers a rebind; the local field count
        // passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags under the lock; no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
