/*
 * Builds the item_word_follow_read_result binding. A static table assigns each view id a slot,
 * mapBindings fills a 14-slot array from the inflated tree, and the constructor casts each slot
 * into the parent's fields. Slot 0, the ConstraintLayout root, goes into this class's own
 * rootLayout field. The layout binds no variables, so the constructor's invalidateAll only sets a
 * dirty flag and requests a rebind, and executeBindings only clears it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ItemWordFollowReadResultBindingImpl extends ItemWordFollowReadResultBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 through 13, and each slot must equal the bindings[] index used below;
        // for example, R.id.rlScore is slot 1, and bindings[1] becomes rlScore.
        sViewsWithIds.put(R.id.rlScore, 1);
        sViewsWithIds.put(R.id.tvScore, 2);
        sViewsWithIds.put(R.id.ivScore, 3);
        sViewsWithIds.put(R.id.tv_word, 4);
        sViewsWithIds.put(R.id.stvStandardSoundmark, 5);
        sViewsWithIds.put(R.id.tvMySoundmark, 6);
        sViewsWithIds.put(R.id.llStandardPronounce, 7);
        sViewsWithIds.put(R.id.mLlStandardPronounce, 8);
        sViewsWithIds.put(R.id.ivStandardPronounce, 9);
        sViewsWithIds.put(R.id.tvStandardPronounce, 10);
        sViewsWithIds.put(R.id.llPlayPronounce, 11);
        sViewsWithIds.put(R.id.ivPlayPronounce, 12);
        sViewsWithIds.put(R.id.tvPlayPronounce, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemWordFollowReadResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: 13 ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ItemWordFollowReadResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Each cast fails with
        // ClassCastException if that slot's view has another class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The parent has no root field, so the root from slot 0 is kept here, typed as
        // ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from the layout; setRootTag then records this binding on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; this replaces the all-ones initial value, so the flags read
                // 1 after construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while the flags are 1 after construction, and false once
            // executeBindings has reset them to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // no bound expressions, only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId, although the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change ever schedules a
        // rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
