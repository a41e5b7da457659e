/*
 * Implements the binding for activity_preview_before_class, which holds no data variables. A
 * static table gives six views slots 1 to 6, and mapBindings fills a 7-entry array from the
 * inflated tree. The constructor casts each slot and passes it to
 * ActivityPreviewBeforeClassBinding. A dirty-flag word records whether the first rebind is still
 * due.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityPreviewBeforeClassBindingImpl extends ActivityPreviewBeforeClassBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is reserved for the root, so six ids give an array size
        // of 7.
        sViewsWithIds.put(R.id.mLlContent, 1);
        sViewsWithIds.put(R.id.mRecyclerView, 2);
        sViewsWithIds.put(R.id.mActivityTitleViewBackground, 3);
        sViewsWithIds.put(R.id.mActivityTitleView, 4);
        sViewsWithIds.put(R.id.mCommonTipsView, 5);
        sViewsWithIds.put(R.id.mGifTipsView, 6);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityPreviewBeforeClassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and places each view at its table slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityPreviewBeforeClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order. The title view is slot 4 and goes
        // before its background twin, slot 3. Swapping those two casts would compile but bind the
        // wrong views.
        super(bindingComponent, root, 0
            , (com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle) bindings[4]
            , (com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle) bindings[3]
            , (com.synolor.common.widget.tipslayout.CommonTipsView) bindings[5]
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // This layout's root must be a FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks bit 0 dirty and requests the first rebind, after every field is set.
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
                // The flag stays nonzero between invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
