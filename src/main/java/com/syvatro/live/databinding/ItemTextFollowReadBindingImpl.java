/*
 * Builds the follow-read item binding from an inflated view tree by mapping 32 slots and casting
 * each one into the base constructor. The root is a LinearLayout that has its own id, so it fills
 * slot 0 and is exposed as llRoot instead of through a separate root field. A dirty flag then runs
 * a rebind cycle that sets no view property: invalidateAll marks the binding pending and
 * executeBindings clears it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemTextFollowReadBindingImpl extends ItemTextFollowReadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 through 31, and slot 0 is the root. That is why 32 is passed as
        // the array size when the tree is mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mLlRest, 1);
        sViewsWithIds.put(R.id.ivResetTag, 2);
        sViewsWithIds.put(R.id.viewDivider, 3);
        sViewsWithIds.put(R.id.clActiveCard, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tvTranslation, 7);
        sViewsWithIds.put(R.id.llOperation, 8);
        sViewsWithIds.put(R.id.llStandardPronounce, 9);
        sViewsWithIds.put(R.id.ivStandardPronounce, 10);
        sViewsWithIds.put(R.id.tvStandardPronounce, 11);
        sViewsWithIds.put(R.id.llRecord, 12);
        sViewsWithIds.put(R.id.ivRecord, 13);
        sViewsWithIds.put(R.id.tvRecord, 14);
        sViewsWithIds.put(R.id.llPlayPronounce, 15);
        sViewsWithIds.put(R.id.ivPlayPronounce, 16);
        sViewsWithIds.put(R.id.rlScore, 17);
        sViewsWithIds.put(R.id.ivScore, 18);
        sViewsWithIds.put(R.id.tvScore, 19);
        sViewsWithIds.put(R.id.tvScoreKey, 20);
        sViewsWithIds.put(R.id.tvPlayPronounce, 21);
        sViewsWithIds.put(R.id.clNormalCard, 22);
        sViewsWithIds.put(R.id.rlNormalCardTop, 23);
        sViewsWithIds.put(R.id.rlClickToStudy, 24);
        sViewsWithIds.put(R.id.tvClick, 25);
        sViewsWithIds.put(R.id.rlNoamalScore, 26);
        sViewsWithIds.put(R.id.tvNormalScore, 27);
        sViewsWithIds.put(R.id.ivNormalNoPass, 28);
        sViewsWithIds.put(R.id.tvNoActiveContent, 29);
        sViewsWithIds.put(R.id.tvNoActiveTranslation, 30);
        sViewsWithIds.put(R.id.btnComplete, 31);
    }

    public ItemTextFollowReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds each view in the tree and stores it at its mapped slot. For example,
        // the btnComplete id maps to slot 31, so bindings[31] becomes the first argument below and
        // is cast to SuperTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public ItemTextFollowReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's alphabetical parameter order, not slot
        // order. A slot whose view in the layout has a different type than the cast makes
        // construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            );
        // The root's tag is cleared through llRoot because slot 0 is the root; setRootTag then
        // attaches this binding to the root view.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks pending bindings, and requestRebind schedules
                // executeBindings. Called from the constructor, this replaces the field's initial
                // all-ones value with 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock used to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no change ever triggers a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
