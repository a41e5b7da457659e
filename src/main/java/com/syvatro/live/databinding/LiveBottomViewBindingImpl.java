/*
 * Concrete binding for live_bottom_view that maps seventeen ids to array slots, lets mapBindings
 * fill one array of eighteen views, and casts each slot into the matching parent field. Slot order
 * follows the static table, while argument order follows the parent's sorted parameter list, so
 * the constructor picks indexes out of sequence. No variables or observable fields exist, so
 * binding reduces to bookkeeping on one dirty flag that invalidateAll sets, executeBindings clears
 * and hasPendingBindings tests.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class LiveBottomViewBindingImpl extends LiveBottomViewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Slot numbers follow these puts: mLeftTool gets 1 and mIvSwitchNormalScreen gets 17, and
        // slot 0 stays for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mLeftTool, 1);
        sViewsWithIds.put(R.id.mLlCloseInput, 2);
        sViewsWithIds.put(R.id.mIvCloseInput, 3);
        sViewsWithIds.put(R.id.mClickInput, 4);
        sViewsWithIds.put(R.id.mLlOpenInput, 5);
        sViewsWithIds.put(R.id.mBtnSendEmote, 6);
        sViewsWithIds.put(R.id.mBtnRaiseHand, 7);
        sViewsWithIds.put(R.id.mBtnRaiseHandFGif, 8);
        sViewsWithIds.put(R.id.mBtnTuya, 9);
        sViewsWithIds.put(R.id.mRlSwitchCamera, 10);
        sViewsWithIds.put(R.id.mIvSwitchCamera, 11);
        sViewsWithIds.put(R.id.mRlToggleCamera, 12);
        sViewsWithIds.put(R.id.mIvToggleCamera, 13);
        sViewsWithIds.put(R.id.mRlToggleMicro, 14);
        sViewsWithIds.put(R.id.mIvToggleMicro, 15);
        sViewsWithIds.put(R.id.mRlSwitchNormalScreen, 16);
        sViewsWithIds.put(R.id.mIvSwitchNormalScreen, 17);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public LiveBottomViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 is the root plus the seventeen table entries; a smaller size would leave a
        // mapped view without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludedLayouts, sViewsWithIds));
    }
    public LiveBottomViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot of the field in that parameter position. For example, the first
        // argument, mBtnRaiseHand, comes from bindings[7], and the fifth, mClickInput, is cast to
        // TextView from bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (pl.droidsonroids.gif.GifImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            );
        // The root is cast to LinearLayout, so if the layout's root view has another type,
        // construction throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later bind on the same view finds it, after its
        // previous tag was cleared.
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the same lock that hasPendingBindings and executeBindings use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from creation until executeBindings runs, because the field starts with all
        // bits set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, although no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all the pass does, since no expressions are bound to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
