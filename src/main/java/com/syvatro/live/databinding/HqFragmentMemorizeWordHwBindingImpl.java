/*
 * Finds the memorize-word layout's views, passes them to the abstract parent and tracks whether a
 * rebind is pending. The constructor collects views into an array indexed through sViewsWithIds,
 * marks everything dirty and requests a rebind. executeBindings later only clears the flag and
 * changes no view, because no variables are bound.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;

public class HqFragmentMemorizeWordHwBindingImpl extends HqFragmentMemorizeWordHwBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 holds the root cast
     * to rootContainer, so 10 slots cover nine ids plus the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * 1 means a rebind is pending and 0 means none; reads and writes lock on this so flag changes
     * from different threads stay consistent.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Stores nothing and reports success for every variable id.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cvWordCover, 1);
        sViewsWithIds.put(R.id.ivWordCover, 2);
        sViewsWithIds.put(R.id.tvProgress, 3);
        sViewsWithIds.put(R.id.btnPlayStandard, 4);
        sViewsWithIds.put(R.id.svgaPlayStandard, 5);
        sViewsWithIds.put(R.id.tvWord, 6);
        sViewsWithIds.put(R.id.tvTranslation, 7);
        sViewsWithIds.put(R.id.clHideMeaning, 8);
        sViewsWithIds.put(R.id.tvHideMeaning, 9);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    public HqFragmentMemorizeWordHwBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private HqFragmentMemorizeWordHwBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Example: tvWord is put at index 6 in sViewsWithIds, so objArr[6] becomes the last
        // constructor argument.
        super(dataBindingComponent, view, 0, (ImageView) objArr[4], (View) objArr[8], (CardView) objArr[1], (ImageView) objArr[2], (ConstraintLayout) objArr[0], (SVGAImageView) objArr[5], (TextView) objArr[9], (TextView) objArr[3], (TextView) objArr[7], (TextView) objArr[6]);
        this.mDirtyFlags = -1L;
        // Clears the tag mapBindings read on the root, then setRootTag stores this binding on the
        // view so a later bind on it can find this instance.
        this.rootContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag makes hasPendingBindings return false until invalidateAll runs
            // again.
            this.mDirtyFlags = 0L;
        }
    }
}
