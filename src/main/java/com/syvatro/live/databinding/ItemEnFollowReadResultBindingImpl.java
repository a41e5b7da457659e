/*
 * Maps the views of item_en_follow_read_result into array slots, casts them into
 * ItemEnFollowReadResultBinding's fields, and keeps the root in mboundView0. sViewsWithIds gives
 * ids slots 1 to 14, and mapBindings fills a 15-slot array with slot 0 for the root. mDirtyFlags,
 * guarded by the instance lock, tracks a pending rebind: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it. No view value is ever written.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemEnFollowReadResultBindingImpl extends ItemEnFollowReadResultBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.tvScore maps to slot 1, and bindings[1] reaches the superclass as its
        // eleventh view argument, tvScore.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvScore, 1);
        sViewsWithIds.put(R.id.ivScore, 2);
        sViewsWithIds.put(R.id.mClContent, 3);
        sViewsWithIds.put(R.id.tv_word, 4);
        sViewsWithIds.put(R.id.stvStandardSoundmark, 5);
        sViewsWithIds.put(R.id.tvMySoundmark, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tvTranslation, 8);
        sViewsWithIds.put(R.id.mStandardPronounceView, 9);
        sViewsWithIds.put(R.id.ivStandardPronounce, 10);
        sViewsWithIds.put(R.id.tvStandardPronounce, 11);
        sViewsWithIds.put(R.id.mMyPronounceView, 12);
        sViewsWithIds.put(R.id.ivMyPronounce, 13);
        sViewsWithIds.put(R.id.tvMyPronounce, 14);
    }
    // root view of the layout
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemEnFollowReadResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots are the root plus 14 ids; slot 14 is the highest, so the count cannot drop
        // below 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ItemEnFollowReadResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observed fields; each cast must match the superclass parameter at
        // that position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // The superclass has no field for slot 0, so the root is kept here. Its plain tag is
        // cleared before setRootTag records this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has just set all ones; invalidateAll narrows the value to
        // 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so updates to the flags
        // do not interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, yet true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the entire pass; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first rebind clears them
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
