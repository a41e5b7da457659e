/*
 * Connects the example-sentence item layout to the three view fields declared by its parent. A
 * static table assigns each view id a slot, mapBindings walks the tree into an array of size 4,
 * and the constructor casts each slot to its view type. The layout has no variables, so the flag
 * cycle of invalidateAll, requestRebind and executeBindings writes nothing to the views.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ExampleSentenceItemViewBindingImpl extends ExampleSentenceItemViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_sentence_en, 1);
        // play_word gets slot 2, which sits between the two text views; slot 0 is kept for the
        // root LinearLayout.
        sViewsWithIds.put(R.id.play_word, 2);
        sViewsWithIds.put(R.id.tv_sentence_zh, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ExampleSentenceItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ExampleSentenceItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order is playWord, tvSentenceEn, tvSentenceZh, so the slots are
        // read as 2, 1, 3.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView) bindings[2]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[1]
            , (com.syvatro.live.common.widget.MediumTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // for later lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once, so the work is deferred and not
        // done here.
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
        // No observable fields are registered, so no field change ever marks this binding dirty.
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
