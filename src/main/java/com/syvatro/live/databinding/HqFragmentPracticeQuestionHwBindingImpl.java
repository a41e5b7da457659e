/*
 * Finds the hw practice-question layout's views, passes them to the abstract parent and tracks a
 * pending-rebind flag. The constructor builds a view array via sViewsWithIds, marks the binding
 * dirty and requests a rebind. executeBindings then only clears the flag, leaving the views
 * untouched.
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

public class HqFragmentPracticeQuestionHwBindingImpl extends HqFragmentPracticeQuestionHwBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Uses the same ids and slots as the non-hw practice-question binding; slot 0 is the root, so
     * 7 slots cover six ids plus rootContainer.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * 1 marks a pending rebind, 0 none; every access locks on this.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Every variable id is accepted and nothing is stored.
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
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    public HqFragmentPracticeQuestionHwBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private HqFragmentPracticeQuestionHwBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Example: webViewStem is put at index 5, so objArr[5] is cast to BaseWebView and becomes
        // the last argument.
        super(dataBindingComponent, view, 0, (ImageView) objArr[2], (ConstraintLayout) objArr[0], (RecyclerView) objArr[6], (RecyclerView) objArr[4], (ScrollView) objArr[1], (SVGAImageView) objArr[3], (BaseWebView) objArr[5]);
        this.mDirtyFlags = -1L;
        this.rootContainer.setTag(null);
        // Stores this binding on the root view so a later bind on it can find this instance.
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
            // Resets the flag so hasPendingBindings returns false until invalidateAll runs again.
            this.mDirtyFlags = 0L;
        }
    }
}
