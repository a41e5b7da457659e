/*
 * Links the personal tab fragment layout to its ten views. The static id table maps each view id
 * to a slot in an array of eleven. mapBindings fills that array and the constructor casts its
 * slots into the base class fields. There are no includes or expressions, so the single dirty flag
 * is all the state kept between invalidateAll, hasPendingBindings and executeBindings.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class FragmentTabPersonalBindingImpl extends FragmentTabPersonalBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root FrameLayout and slots 1 to 10 are the ids below. The ids at slots 5
        // and 10 are read from the cn.jzvd library's R class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mPersonalRv, 1);
        sViewsWithIds.put(R.id.mBackgroundColor, 2);
        sViewsWithIds.put(R.id.mToolbar, 3);
        sViewsWithIds.put(R.id.mTvScan, 4);
        sViewsWithIds.put(cn.jzvd.R.id.mTitleTv, 5);
        sViewsWithIds.put(R.id.mSettingClickFl, 6);
        sViewsWithIds.put(R.id.mSettingIv, 7);
        sViewsWithIds.put(R.id.mFeedbackIvClickFl, 8);
        sViewsWithIds.put(R.id.mFeedbackIv, 9);
        sViewsWithIds.put(cn.jzvd.R.id.mLine, 10);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrameLayout;

    public FragmentTabPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 must equal the highest slot plus one, or the casts below would index past
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentTabPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by number in the order of the base constructor's parameters. For
        // example, the first parameter, mBackgroundColor, comes from slot 2, not slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and replaces the all-ones starting value set on the field.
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
        // No fields are observed, a localFieldCount of 0, so any change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing bound, executing only resets the flag, which makes hasPendingBindings false
        // until the next invalidateAll.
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
