/*
 * Fills ActivityStudyWordBankBinding's fields by mapping the inflated tree into eight slots: the
 * root at 0 and seven views found by ID at 1 to 7. The layout has no includes, variables or
 * observed fields, so the rebind cycle only sets and clears a single flag.
 */
package com.syvatro.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.widget.viewpager.NoScrollViewPager;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public class ActivityStudyWordBankBindingImpl extends ActivityStudyWordBankBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings there are no included layouts, so no nested bindings are created.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rl_progress, 2);
        sViewsWithIds.put(R.id.view_progress, 3);
        sViewsWithIds.put(R.id.tv_progress, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.bottom_btn_normal, 6);
        sViewsWithIds.put(R.id.bottom_btn_press, 7);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityStudyWordBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because nothing is observed. Each slot read here must match the ID
     * table above; for example, slot 6 goes to the first ImageView parameter, bottomBtnNormal.
     */
    public ActivityStudyWordBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (BoldTextView) bindings[4]
            , (NoScrollViewPager) bindings[5]
            , (View) bindings[3]
            );
        // The root is not a superclass field, so it is held here and its tag is cleared once it is
        // found.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0 is the only flag. Setting it and requesting a rebind makes hasPendingBindings report
     * true until executeBindings clears it.
     */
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so clearing the flag is the whole pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
