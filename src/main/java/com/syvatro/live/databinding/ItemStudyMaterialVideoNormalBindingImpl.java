/*
 * Resolves the video item's views from an inflated tree and tracks whether a binding pass is
 * pending, with no variables or observed fields to apply. A static id table maps four view ids to
 * slots in the array that mapBindings fills, and the constructor hands those slots to the parent
 * class in its field order. A 64-bit dirty mask, guarded by this object's lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ItemStudyMaterialVideoNormalBindingImpl extends ItemStudyMaterialVideoNormalBinding  {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the bindings array; slot 0 is kept for the root view, so ids start at
        // 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_poster, 1);
        sViewsWithIds.put(R.id.tv_video_name, 2);
        sViewsWithIds.put(R.id.tv_video_name2, 3);
        sViewsWithIds.put(R.id.view_border, 4);
    }

    public ItemStudyMaterialVideoNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers the root in slot 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemStudyMaterialVideoNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the table above: tv_video_name went to 2, so bindings[2] fills
        // tvVideoName, and video_poster went to 1, so bindings[1] fills videoPoster. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (com.syvatro.live.common.widget.RoundImageView) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[4]
            );
        // Clears the root view's tag before setRootTag stores this binding on root.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 1, so the first pass still sees
                // pending work.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass that will reach executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Lock shared with the writers of mDirtyFlags so a half-updated value is never read.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the pending flags; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
