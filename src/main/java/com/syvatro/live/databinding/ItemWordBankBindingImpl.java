/*
 * Maps a root LinearLayout and 21 id-tagged views into ItemWordBankBinding, with no bound
 * expressions. mapBindings fills an array indexed by the sViewsWithIds slots. The second
 * constructor casts each slot into the superclass parameter at the matching position, and
 * invalidateAll then flags a pending bind. executeBindings only resets mDirtyFlags, the single
 * piece of mutable state, which is read and written under synchronized(this).
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemWordBankBindingImpl extends ItemWordBankBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_bank_one, 1);
        sViewsWithIds.put(R.id.rl_book_one, 2);
        sViewsWithIds.put(R.id.iv_one, 3);
        sViewsWithIds.put(R.id.tv_title_one, 4);
        sViewsWithIds.put(R.id.rl_book_one_open, 5);
        sViewsWithIds.put(R.id.iv_one_open, 6);
        sViewsWithIds.put(R.id.tv_title_one_open, 7);
        sViewsWithIds.put(R.id.ll_progress_one, 8);
        sViewsWithIds.put(R.id.progress_bar_one, 9);
        sViewsWithIds.put(R.id.tv_progress_one, 10);
        sViewsWithIds.put(R.id.fl_bank_two, 11);
        sViewsWithIds.put(R.id.rl_book_two, 12);
        sViewsWithIds.put(R.id.iv_two, 13);
        sViewsWithIds.put(R.id.tv_title_two, 14);
        sViewsWithIds.put(R.id.rl_book_two_open, 15);
        sViewsWithIds.put(R.id.iv_two_open, 16);
        sViewsWithIds.put(R.id.tv_title_two_open, 17);
        sViewsWithIds.put(R.id.ll_progress_two, 18);
        sViewsWithIds.put(R.id.progress_bar_two, 19);
        sViewsWithIds.put(R.id.tv_progress_two, 20);
        sViewsWithIds.put(R.id.view_space, 21);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemWordBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size, one above the top slot 21, and must grow with any new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ItemWordBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: flBankOne takes slot 1
        // (fl_bank_one) and flBankTwo takes slot 11 (fl_bank_two).
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[10]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[20]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[4]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[7]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[14]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[17]
            , (android.view.View) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's existing tag; setRootTag next links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after every field is set, so the requested rebind runs against a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that hasPendingBindings also takes, after which
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending from construction until the first executeBindings, because the flag
            // starts nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This class keeps no variables, so any id is accepted and nothing is stored.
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
            // There is nothing to evaluate, so a bind pass just clears the flag and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
