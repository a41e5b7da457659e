/*
 * Concrete binding for the pre-course detail dialog. mapBindings fills a six-slot array (the root
 * plus five mapped ids), and the private constructor casts those slots into the superclass fields.
 * The root ConstraintLayout is kept from slot 0, and the same dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings runs with nothing to evaluate.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class DialogPreCourseDetailBindingImpl extends DialogPreCourseDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array mapBindings fills: mEmptyView maps to 5, so bindings[5] is
        // cast to CommonTipsView2 and passed first to the superclass.
        sViewsWithIds.put(R.id.mIvClose, 1);
        sViewsWithIds.put(R.id.mSubjectNameAndCurriculumNameView, 2);
        sViewsWithIds.put(R.id.mTvCoursePlan, 3);
        sViewsWithIds.put(R.id.mRvCourse, 4);
        sViewsWithIds.put(R.id.mEmptyView, 5);
    }
    // starts with every binding marked dirty
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public DialogPreCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five mapped ids, and a null sIncludes means there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPreCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order. The 0 means no local
        // fields are observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.syvatro.live.control.me.changecourse.widget.TagTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the root tag and then calling setRootTag records this binding on the root view
        // for later lookup.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the requested pass runs against a fully built
        // binding.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work of the pass is resetting the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
