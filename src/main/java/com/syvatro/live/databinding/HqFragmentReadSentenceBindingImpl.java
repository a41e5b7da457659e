/*
 * Connects the views of hq_fragment_read_sentence to the fields of HqFragmentReadSentenceBinding,
 * which includes a field for the root itself. mapBindings fills a twelve-slot array once. All
 * twelve slots go to the superclass constructor, so this class keeps no root field of its own.
 * After that it marks the binding dirty. Rebinding only clears mDirtyFlags under the binding's
 * lock, because the layout has no variables or observable fields.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * hq_fragment_read_sentence declares no variables. Slot 0 is rootContainer, the root of the layout.
 */
public class HqFragmentReadSentenceBindingImpl extends HqFragmentReadSentenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 11 and slot 0 is the root, giving the size 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPlayStandard, 1);
        sViewsWithIds.put(R.id.clHideMeaning, 2);
        sViewsWithIds.put(R.id.clPlaySpeed, 3);
        sViewsWithIds.put(R.id.cvWordCover, 4);
        sViewsWithIds.put(R.id.ivWordCover, 5);
        sViewsWithIds.put(R.id.rvSentenceText, 6);
        sViewsWithIds.put(R.id.svgaPlayStandard, 7);
        sViewsWithIds.put(R.id.tvHideMeaning, 8);
        sViewsWithIds.put(R.id.tvPlaySpeed, 9);
        sViewsWithIds.put(R.id.tvProgress, 10);
        sViewsWithIds.put(R.id.tvSentenceText, 11);
    }
    /**
     * Every bit is set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HqFragmentReadSentenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HqFragmentReadSentenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass as rootContainer, and every other slot matches its
        // position, so the arguments run 1 to 5, then 0, then 6 to 11. Moving the 0 would hand the
        // ConstraintLayout cast to the wrong parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Reaches the root through the superclass field rootContainer, which holds slot 0 here. It
        // clears that view's layout tag before setRootTag records this binding on it.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is set, and requestRebind has the base class schedule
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
        // Any variable id is accepted; nothing is stored, and the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written. Clearing the flags only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is tracked.
        return false;
    }
}
