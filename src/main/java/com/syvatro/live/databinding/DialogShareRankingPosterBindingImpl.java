/*
 * Fills in DialogShareRankingPosterBinding for the share poster layout, whose root is a
 * ConstraintLayout. The first constructor asks mapBindings for a fifteen-slot array, with the root
 * in slot 0 and the fourteen id-mapped views in slots 1 to 14. The second constructor casts each
 * slot into the superclass parameters. The layout binds no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class DialogShareRankingPosterBindingImpl extends DialogShareRankingPosterBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run 1 to 14 in the order listed; they are indices into the array built by
     * mapBindings, not view ids.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mClContent, 1);
        sViewsWithIds.put(R.id.mPosterView, 2);
        sViewsWithIds.put(R.id.mIvPoster, 3);
        sViewsWithIds.put(R.id.mTvClassName, 4);
        sViewsWithIds.put(R.id.mGuidelineDesc, 5);
        sViewsWithIds.put(R.id.mTvDesc, 6);
        sViewsWithIds.put(R.id.mIvClose, 7);
        sViewsWithIds.put(R.id.mRankingPosterItemViewOne, 8);
        sViewsWithIds.put(R.id.mRankingPosterItemViewTwo, 9);
        sViewsWithIds.put(R.id.mRankingPosterItemViewThree, 10);
        sViewsWithIds.put(R.id.mLlBottom, 11);
        sViewsWithIds.put(R.id.mLlShareWx, 12);
        sViewsWithIds.put(R.id.mLlSharePyq, 13);
        sViewsWithIds.put(R.id.mTvCancel, 14);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogShareRankingPosterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen is fourteen mapped views plus the root; it must stay one more than the highest
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public DialogShareRankingPosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in alphabetical order, so slots are picked out of
        // sequence: the item views come from slots 8, 10 and 9 for One, Three and Two.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.syvatro.live.control.tab.learn.widget.RankingPosterItemView) bindings[8]
            , (com.syvatro.live.control.tab.learn.widget.RankingPosterItemView) bindings[10]
            , (com.syvatro.live.control.tab.learn.widget.RankingPosterItemView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[4]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag before requestRebind keeps hasPendingBindings true until the
                // scheduled executeBindings runs.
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
            // Clearing the flag without updating any view is all a rebind does here, since the
            // layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
