/*
 * Implements the content binding: the constructor maps the inflated views into a ten-slot array,
 * hands them to the parent and marks everything dirty. setShimmerAlpha and the observable's change
 * callback both set bit 0x1 of mDirtyFlags and ask for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock, and either bit makes it copy the
 * current float into the alpha of mCoverIvC, mRightC1, mRightC2 and mRightC3.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class StudioCollectionItemSkeletonContentBindingImpl extends StudioCollectionItemSkeletonContentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 9 of the bindings array; slots 1 to 4 are not listed here,
        // so mapBindings fills them from the views' tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mItemContainer, 5);
        sViewsWithIds.put(R.id.mCoverIv, 6);
        sViewsWithIds.put(R.id.mRight1, 7);
        sViewsWithIds.put(R.id.mRight2, 8);
        sViewsWithIds.put(R.id.mRight3, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public StudioCollectionItemSkeletonContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of ten is the highest slot index, 9, plus one; it must exceed every index used
        // here and in the views' tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public StudioCollectionItemSkeletonContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, used by updateRegistration; the casts route
        // slot 6 to mCoverIv, slot 1 to mCoverIvC, slot 5 to mItemContainer, slots 7 to 9 to
        // mRight1 to mRight3 and slots 2 to 4 to mRightC1 to mRightC3.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Clears the lookup tags of the views found by tag, once mapBindings has used them.
        this.mCoverIvC.setTag(null);
        this.mRightC1.setTag(null);
        this.mRightC2.setTag(null);
        this.mRightC3.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last so the first rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x2 alone; executeBindings tests the mask 0x3, so this
        // bit is enough to reapply the alpha.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is handled; any other id returns false without touching state, and
        // an object that is not an ObservableFloat makes the cast throw ClassCastException.
        if (17 == variableId) {
            setShimmerAlpha((androidx.databinding.ObservableFloat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShimmerAlpha(@Nullable androidx.databinding.ObservableFloat ShimmerAlpha) {
        // Moves the observer in slot 0 from the previous observable to the new one before the
        // field is assigned, so the old object's changes no longer reach onFieldChange.
        updateRegistration(0, ShimmerAlpha);
        this.mShimmerAlpha = ShimmerAlpha;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that property 17 changed; this is separate from
        // rebinding the views.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onShimmerAlphaChanged((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    public final boolean onShimmerAlphaChanged(androidx.databinding.ObservableFloat ShimmerAlpha, int fieldId) {
        // field id 0 means the observable value itself changed
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags in one locked step means a change that arrives while the
        // views update sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when no observable is set: setShimmerAlpha(null) sets bit 0x1, the mask test
        // passes, and each of the four views gets setAlpha(0f), making them fully transparent.
        float shimmerAlphaAlpha = 0;
        androidx.databinding.ObservableFloat shimmerAlpha = mShimmerAlpha;

        if ((dirtyFlags & 0x3L) != 0) {
                if (shimmerAlpha != null) {
                    // read shimmerAlpha.get()
                    shimmerAlphaAlpha = shimmerAlpha.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The alpha is applied only when getBuildSdkInt reports 11 or higher; below that the
            // value is read but not applied.
            if (getBuildSdkInt() >= 11) {
                this.mCoverIvC.setAlpha(shimmerAlphaAlpha);
                this.mRightC1.setAlpha(shimmerAlphaAlpha);
                this.mRightC2.setAlpha(shimmerAlphaAlpha);
                this.mRightC3.setAlpha(shimmerAlphaAlpha);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shimmerAlpha
        flag 1 (0x2L): null
    flag mapping end*/
}
