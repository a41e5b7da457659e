/*
 * Builds the item_word_follow_read binding. A static table gives each view id a slot, mapBindings
 * fills a 32-slot array from the inflated tree, and the constructor casts each slot into the
 * parent's typed fields; slot 0, which no id in the table uses, becomes llRoot. The layout binds
 * no variables, so the update cycle only moves a dirty flag. The constructor calls invalidateAll,
 * which sets the flag and requests a rebind, and executeBindings clears it, after which
 * hasPendingBindings reports false.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ItemWordFollowReadBindingImpl extends ItemWordFollowReadBinding {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 through 31. Each slot number must equal the bindings[] index used for
     * that field below; for example, R.id.btnComplete is slot 31, and bindings[31] is the first
     * argument, btnComplete.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mLlRest, 1);
        sViewsWithIds.put(R.id.ivResetTag, 2);
        sViewsWithIds.put(R.id.viewDivider, 3);
        sViewsWithIds.put(R.id.clActiveCard, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_word, 6);
        sViewsWithIds.put(R.id.llSoundmark, 7);
        sViewsWithIds.put(R.id.stvStandardSoundmark, 8);
        sViewsWithIds.put(R.id.tvMySoundmark, 9);
        sViewsWithIds.put(R.id.llOperation, 10);
        sViewsWithIds.put(R.id.llStandardPronounce, 11);
        sViewsWithIds.put(R.id.ivStandardPronounce, 12);
        sViewsWithIds.put(R.id.tvStandardPronounce, 13);
        sViewsWithIds.put(R.id.llRecord, 14);
        sViewsWithIds.put(R.id.ivRecord, 15);
        sViewsWithIds.put(R.id.tvRecord, 16);
        sViewsWithIds.put(R.id.llPlayPronounce, 17);
        sViewsWithIds.put(R.id.ivPlayPronounce, 18);
        sViewsWithIds.put(R.id.rlScore, 19);
        sViewsWithIds.put(R.id.ivScore, 20);
        sViewsWithIds.put(R.id.tvScore, 21);
        sViewsWithIds.put(R.id.tvScoreKey, 22);
        sViewsWithIds.put(R.id.tvPlayPronounce, 23);
        sViewsWithIds.put(R.id.clNormalCard, 24);
        sViewsWithIds.put(R.id.rlClickToStudy, 25);
        sViewsWithIds.put(R.id.tvClick, 26);
        sViewsWithIds.put(R.id.rlNoamalScore, 27);
        sViewsWithIds.put(R.id.tvNormalScore, 28);
        sViewsWithIds.put(R.id.ivNormalNoPass, 29);
        sViewsWithIds.put(R.id.noActiveTv, 30);
        sViewsWithIds.put(R.id.btnComplete, 31);
    }

    public ItemWordFollowReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array length: slot 0 for the root plus the 31 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public ItemWordFollowReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Each cast throws
        // ClassCastException if the view at that slot has another class in the layout, so changing
        // a view's class in XML means changing its cast here.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            );
        // Clears whatever tag the layout gave the root view; setRootTag then records this binding
        // on root.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Setting it replaces the all-ones initial value, so the flags
                // read 1 after construction.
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
            // There is nothing to apply to any view, so resetting the flags under the lock is the
            // whole bind step.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId, although the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a change is never
        // reported and no rebind follows.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
