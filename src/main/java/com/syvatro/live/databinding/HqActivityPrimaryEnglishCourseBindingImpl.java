/*
 * Concrete binding for the primary English course layout: one tree walk fills the bindings array
 * with the root and thirteen views that have ids, and these are handed to the parent's fields.
 * What follows is an empty binding cycle. invalidateAll sets the single dirty bit and requests a
 * rebind, executeBindings resets it, and hasPendingBindings reports whether a reset is still due,
 * all under the instance lock.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class HqActivityPrimaryEnglishCourseBindingImpl extends HqActivityPrimaryEnglishCourseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot, and slot 0 is the root, giving the array size 14 used by
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lineRv, 1);
        sViewsWithIds.put(R.id.ivTitle, 2);
        sViewsWithIds.put(R.id.tvScore, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.lineBoard, 5);
        sViewsWithIds.put(R.id.ivBoard, 6);
        // This id comes from the cn.jzvd.R class instead of the app's R, and mapBindings matches
        // on the integer, so the layout's list view must carry that same id.
        sViewsWithIds.put(cn.jzvd.R.id.mRecyclerView, 7);
        sViewsWithIds.put(R.id.ivFirstFinishedRibbons, 8);
        sViewsWithIds.put(R.id.ivFirstFinished, 9);
        sViewsWithIds.put(R.id.svgaFirstFinishedRibbons, 10);
        sViewsWithIds.put(R.id.ivCharacter, 11);
        sViewsWithIds.put(R.id.ivfinished, 12);
        sViewsWithIds.put(R.id.btnContinueLearning, 13);
    }

    public HqActivityPrimaryEnglishCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HqActivityPrimaryEnglishCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in sViewsWithIds order, not field order. For example, btnBack is
        // registered as 4, so bindings[4] becomes the first view argument, and rootContainer takes
        // bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's layout tag before setRootTag stores this binding on the root for later
        // lookup.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first requested rebind runs executeBindings once.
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
        // Nothing is stored, so any variable id is reported as handled.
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
            // There are no binding expressions, so execution only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
