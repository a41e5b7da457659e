/*
 * Connects the views of hq_fragment_read_sentence_hw to the fields of
 * HqFragmentReadSentenceHwBinding. mapBindings runs once and fills an eleven-slot array, with slot
 * 0 for the ConstraintLayout root kept in mboundView0. The private constructor passes slots 1 to
 * 10 to the superclass and marks the binding dirty. Because the layout has no variables, a rebind
 * only clears mDirtyFlags, always under the binding's lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * hq_fragment_read_sentence_hw declares no variables, so the binding only looks up the views with
 * ids once. Slot 0 is the root, which has no field.
 */
public class HqFragmentReadSentenceHwBindingImpl extends HqFragmentReadSentenceHwBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the layout's order, not the field order, which is why the constructor below
        // picks them out of sequence. There are ten id slots plus the root, giving size 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvProgress, 1);
        sViewsWithIds.put(R.id.ivWordCover, 2);
        sViewsWithIds.put(R.id.tvSentenceText, 3);
        sViewsWithIds.put(R.id.rvSentenceText, 4);
        sViewsWithIds.put(R.id.btnPlayStandard, 5);
        sViewsWithIds.put(R.id.svgaPlayStandard, 6);
        sViewsWithIds.put(R.id.clHideMeaning, 7);
        sViewsWithIds.put(R.id.tvHideMeaning, 8);
        sViewsWithIds.put(R.id.clPlaySpeed, 9);
        sViewsWithIds.put(R.id.tvPlaySpeed, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, so a pending rebind is reported before invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HqFragmentReadSentenceHwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HqFragmentReadSentenceHwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: 5, 7, 9, 2, 4, 6, 8, 10, 1, 3. For
        // example, btnPlayStandard is slot 5 because it is the fifth id in the map above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root so it can
        // be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to one bit, and requestRebind has the base class schedule
                // executeBindings.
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
        // Returns true for any id and stores nothing, because the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass writes no view; it only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since no observable field is registered.
        return false;
    }
}
