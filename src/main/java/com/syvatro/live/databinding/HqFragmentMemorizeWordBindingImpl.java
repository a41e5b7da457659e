/*
 * Fills the memorize-word binding's view fields from the inflated hq_fragment_memorize_word tree.
 * Static ids map to slots 1 to 9. mapBindings fills a ten-entry array with the root at slot 0, and
 * the private constructor casts each slot into the parent constructor. Since the layout has no
 * variables, the dirty-flag methods only mark a pending rebind and clear it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class HqFragmentMemorizeWordBindingImpl extends HqFragmentMemorizeWordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the view order in this map. Slot 0 is the root and has no entry.
        sViewsWithIds.put(R.id.cvWordCover, 1);
        sViewsWithIds.put(R.id.ivWordCover, 2);
        sViewsWithIds.put(R.id.tvProgress, 3);
        sViewsWithIds.put(R.id.btnPlayStandard, 4);
        sViewsWithIds.put(R.id.svgaPlayStandard, 5);
        sViewsWithIds.put(R.id.tvWord, 6);
        sViewsWithIds.put(R.id.tvTranslation, 7);
        sViewsWithIds.put(R.id.clHideMeaning, 8);
        sViewsWithIds.put(R.id.tvHideMeaning, 9);
    }
    /**
     * All bits set at creation, so a bind is pending from the start. It is changed only under the
     * lock on this binding.
     */
    private long mDirtyFlags = -1L;

    public HqFragmentMemorizeWordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HqFragmentMemorizeWordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses its id's slot. For example, tvWord maps to 6, so bindings[6] becomes
        // tvWord, and the root, bindings[0], becomes rootContainer.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootContainer.setTag(null);
        // Stores this binding on the root, so looking up that view later returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag finishes the pending rebind.
            mDirtyFlags = 0;
        }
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
            // A nonzero flag means invalidateAll ran or the binding is new, and no bind has
            // happened since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
