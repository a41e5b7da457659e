/*
 * Binds the info-item detail layout to a view model. A static table gives six view ids slots 1
 * through 6, and mapBindings fills an array of seven with the root at slot 0. The constructor
 * hands those views to the superclass and then calls invalidateAll. The dirty state lives in
 * mDirtyFlags, guarded by synchronized(this): invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings clears it without writing to any view.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivirySupInfoItemDatailBindingImpl extends ActivirySupInfoItemDatailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // The slot numbers must agree with the casts in the three-argument constructor; for
        // example mVideoSb is put at 6 and is read back as the SeekBar from bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvatro.live.R.id.mInfoTitleViewLl, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.mInfoTitleTv, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.mVideoCl, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mVideoViewContainer, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.mSeekTop, 5);
        sViewsWithIds.put(com.syvatro.live.R.id.mVideoSb, 6);
    }

    public ActivirySupInfoItemDatailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the tagged root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivirySupInfoItemDatailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots are read out of sequence; for
        // example bindings[5] is passed second and bindings[6] sixth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Clears the plain tag on the root ConstraintLayout; setRootTag then stores this binding
        // on the root so it can be found from the view.
        this.mRootCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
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
        // Only variable id 19 is accepted; any other id returns false, so the caller learns the
        // variable does not belong to this binding.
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
        // Only stores the reference; nothing here marks mDirtyFlags or calls requestRebind.
        this.mStudiousDetailVM = StudiousDetailVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
