/*
 * Implements the detail-activity binding as a holder of view references. No expression reads the
 * view model, so the local field count is 0, onFieldChange always returns false and
 * executeBindings only clears the dirty bits. setStudiousDetailVM stores the model without marking
 * bits, notifying listeners or scheduling a rebind. The views are located once, through
 * mapBindings and the sViewsWithIds table.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class StudiousDetailActivityBindingImpl extends StudiousDetailActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id views take slots 1 to 5; slot 0, the root, is found without this table.
        sViewsWithIds.put(R.id.mStatusBarBgView, 1);
        sViewsWithIds.put(R.id.mVideoCl, 2);
        sViewsWithIds.put(R.id.mVideoViewContainer, 3);
        sViewsWithIds.put(R.id.mSeekTop, 4);
        sViewsWithIds.put(R.id.mVideoSb, 5);
    }

    public StudiousDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root plus the five id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public StudiousDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor; for example, mSeekTop comes from
        // slot 4 and mStatusBarBgView from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Only the root, the one view missing from the id table, has its tag cleared.
        this.mRootCl.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, replacing the all-ones start value with 0x2 and
        // scheduling a bind that only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only between invalidateAll and the next executeBindings, since nothing
            // else sets bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the only accepted variable; any other id returns false.
        if (19 == variableId) {
            setStudiousDetailVM((com.syvatro.live.control.studious.detail.StudiousDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStudiousDetailVM(@Nullable com.syvatro.live.control.studious.detail.StudiousDetailViewModel StudiousDetailVM) {
        // No dirty bit or rebind is set because no binding expression reads the model.
        this.mStudiousDetailVM = StudiousDetailVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots, no change callback ever arrives that needs handling.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings report false after each pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
