/*
 * Fills in DialogRankingRulesBinding for the ranking rules dialog, whose root is a FrameLayout
 * separate from the LinearLayout field. mapBindings fills a five-slot array from the tree. The
 * second constructor passes slots 1 to 4 to the superclass and keeps slot 0 as the root. The
 * layout has no variables or observed fields, so the one dirty flag is only set by invalidateAll
 * and cleared by executeBindings.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.jzvd.R;

import com.coorchice.library.SuperTextView;

public class DialogRankingRulesBindingImpl extends DialogRankingRulesBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 run from mRootView down to mNegativeTv; slot 0 is the FrameLayout root and is
     * not listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mRootView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_title, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_content, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mNegativeTv, 4);
    }
    @NonNull
    public final FrameLayout rootLayout;

    public DialogRankingRulesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogRankingRulesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: the SuperTextView in slot 4 comes first and
        // tvTitle in slot 2 comes last.
        super(bindingComponent, root, 0
            , (SuperTextView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag after clearing the tag ties this binding to the root view it was built from.
        setRootTag(root);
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
