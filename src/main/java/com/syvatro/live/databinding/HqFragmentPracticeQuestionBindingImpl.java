/*
 * Finds the practice-question layout's views, passes them to the abstract parent and tracks
 * whether a rebind is pending. The constructor builds a view array through sViewsWithIds, marks
 * the binding dirty and requests a rebind. executeBindings then only clears the flag, since
 * nothing is bound to the views.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.synolor.common.widget.timu.BaseWebView;
import com.syvatro.live.R;

public class HqFragmentPracticeQuestionBindingImpl extends HqFragmentPracticeQuestionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a slot in the mapBindings array; slot 0 is the root, so 7 slots cover six
     * ids plus rootContainer.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * 1 marks a pending rebind, 0 none; guarded by synchronized blocks on this.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports success for every variable id without storing anything.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.svStem, 1);
        sViewsWithIds.put(R.id.btnPlayStem, 2);
        sViewsWithIds.put(R.id.svgaPlayStem, 3);
        sViewsWithIds.put(R.id.rvStem, 4);
        sViewsWithIds.put(R.id.webViewStem, 5);
        sViewsWithIds.put(R.id.rvOption, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No fields are observed, so changes never request a rebind.
        return false;
    }

    public HqFragmentPracticeQuestionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private HqFragmentPracticeQuestionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Example: svStem is put at index 1, so objArr[1] is cast to ScrollView and stored as
        // svStem.
        super(dataBindingComponent, view, 0, (ImageView) objArr[2], (ConstraintLayout) objArr[0], (RecyclerView) objArr[6], (RecyclerView) objArr[4], (ScrollView) objArr[1], (SVGAImageView) objArr[3], (BaseWebView) objArr[5]);
        this.mDirtyFlags = -1L;
        this.rootContainer.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find this
        // instance.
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
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
