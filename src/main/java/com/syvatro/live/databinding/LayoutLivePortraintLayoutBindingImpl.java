/*
 * Builds the portrait live layout's binding from a view tree that is already inflated. The public
 * constructor walks that tree once and fills an 11-slot array with the root and ten id'd views.
 * The private constructor then hands those views to the parent in the parent's own parameter
 * order. The dirty flag starts pending and executeBindings only clears it, so later calls never
 * change the views.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * layout_live_portraint_layout declares no variables, so the binding only looks up the views with
 * ids once. Slot 0 is the root, which has no field.
 */
public class LayoutLivePortraintLayoutBindingImpl extends LayoutLivePortraintLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index in the array that mapBindings fills, and numbering starts at
        // 1 because the root takes slot 0.
        sViewsWithIds.put(R.id.mTvTitle, 1);
        sViewsWithIds.put(R.id.mRvPortraitChat, 2);
        sViewsWithIds.put(R.id.mLlInputView, 3);
        sViewsWithIds.put(R.id.mEditTextPor, 4);
        sViewsWithIds.put(R.id.mEditIvPor, 5);
        sViewsWithIds.put(R.id.mBtnSendEmote3, 6);
        sViewsWithIds.put(R.id.mIvSelectImgPor, 7);
        sViewsWithIds.put(R.id.mBtnRaiseHandPor, 8);
        sViewsWithIds.put(R.id.mBtnRaiseHandFGifPor, 9);
        sViewsWithIds.put(R.id.mEmoteLayout3, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutLivePortraintLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus the ten ids above. The array comes back as Object[], so each
        // cast below needs that slot to hold the class the layout declares.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutLivePortraintLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reacting.
        // The views are passed in the parent's parameter order, not slot order, so the gif view in
        // slot 9 comes first.
        super(bindingComponent, root, 0
            , (pl.droidsonroids.gif.GifImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (com.syvatro.live.control.tab.learn.live.widget.EmoteLayout) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so that it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout, so hasPendingBindings reports true until
                // executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
