/*
 * A concrete binding for the follow-type tab layout that finds its seven views by position and
 * performs no data binding. The static sViewsWithIds table maps each view id to a slot in the
 * bindings array. mapBindings fills slots 1 to 6 from those ids and slot 0 with the root, and the
 * constructor passes them to the parent in its parameter order. After construction, invalidateAll
 * marks the binding dirty and requests a rebind, which only clears the dirty flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.MediumTextView;

public class ViewRankingFollowTypeTabBindingImpl extends ViewRankingFollowTypeTabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indexes the constructor reads: the text tab's container,
        // icon and label are slots 1, 2 and 3, and the word tab's are 4, 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTextFollowTabView, 1);
        sViewsWithIds.put(R.id.mTextFollowTabIv, 2);
        sViewsWithIds.put(R.id.mTextFollowTabTv, 3);
        sViewsWithIds.put(R.id.mWordFollowTabView, 4);
        sViewsWithIds.put(R.id.mWordFollowTabIv, 5);
        sViewsWithIds.put(R.id.mWordFollowTabTv, 6);
    }

    public long mDirtyFlags = -1L;

    public ViewRankingFollowTypeTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six id-mapped views; a smaller count would leave
        // higher slots unfillable.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    public ViewRankingFollowTypeTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes are reordered to fit the parent's parameter list; for example bindings[2], the
        // text-tab ImageView, is passed before bindings[1], its ConstraintLayout container.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[2]
            , (MediumTextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[5]
            , (MediumTextView) bindings[6]
            , (ConstraintLayout) bindings[4]
            );
        // The root tag is cleared here, then setRootTag stores this binding on the root view.
        this.mRlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single dirty bit and then calling requestRebind schedules
                // executeBindings.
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
        // No variable is stored; any id is reported as accepted.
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
            // Clearing the flag is all the rebind does, because no view values are bound.
            mDirtyFlags = 0;
        }
    }
}
