/*
 * Connects the task-list item layout to its base binding. mapBindings walks the inflated tree and
 * fills a 20-slot array: slot 0 holds the RelativeLayout root and slots 1 to 19 hold the views
 * listed in the id table. The constructor reorders these slots into the base class's parameter
 * order. No variables or observed fields exist, so the dirty flag is the only state and
 * executeBindings just clears it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ItemTextFollowTaskListBindingImpl extends ItemTextFollowTaskListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here are separate from the base parameter order: ll_text takes slot 1 yet
        // is the sixth argument, llText, in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_text, 1);
        sViewsWithIds.put(R.id.tv_mode, 2);
        sViewsWithIds.put(R.id.rl_root, 3);
        sViewsWithIds.put(R.id.mLlLeft, 4);
        sViewsWithIds.put(R.id.ivCompleteChecked, 5);
        sViewsWithIds.put(R.id.tv_num, 6);
        sViewsWithIds.put(R.id.mLlCenter, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvSubTitle, 9);
        sViewsWithIds.put(R.id.mLlRight, 10);
        sViewsWithIds.put(R.id.ivCompleteTag, 11);
        sViewsWithIds.put(R.id.tvGoStudy, 12);
        sViewsWithIds.put(R.id.ivIntegral, 13);
        sViewsWithIds.put(R.id.ll_free, 14);
        sViewsWithIds.put(R.id.tv_mode_free, 15);
        sViewsWithIds.put(R.id.rl_root_free, 16);
        sViewsWithIds.put(R.id.mLlRightFree, 17);
        sViewsWithIds.put(R.id.ivCompleteTagFree, 18);
        sViewsWithIds.put(R.id.tvGoStudyFree, 19);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ItemTextFollowTaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ItemTextFollowTaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in its slot. For example, slot 5 (ivCompleteChecked)
        // is an ImageView and goes first, while slot 8 (tvTitle) is the last TextView argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding there, letting the binding
        // be found from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the base fields are set. It lowers the all-ones initial flag to 1 and asks
        // for a rebind.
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
