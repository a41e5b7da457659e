/*
 * Builds the concrete binding for the check-in ranking layout by walking the inflated view tree
 * once and handing each view with a listed id to the parent constructor. sViewsWithIds maps each
 * view id to a slot in the array that mapBindings fills, with slot 0 holding the root
 * ConstraintLayout. The constructor then reads the views back from those fixed slots. With no
 * layout variables and no observed fields, the only binding state is mDirtyFlags: set when
 * invalidated, cleared when bindings run, and read by hasPendingBindings.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityCheckInRankingBindingImpl extends ActivityCheckInRankingBinding  {

    /**
     * Null because there are no included layouts to map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root view; the sixteen ids plus the root give the
        // 17 slots requested from mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mStatusBarView, 1);
        sViewsWithIds.put(R.id.mTitleBar, 2);
        sViewsWithIds.put(R.id.mBack, 3);
        sViewsWithIds.put(R.id.mRulesDesc, 4);
        sViewsWithIds.put(R.id.mRankingTypeTabView, 5);
        sViewsWithIds.put(R.id.mRvLecture, 6);
        sViewsWithIds.put(R.id.mContentView, 7);
        sViewsWithIds.put(R.id.mGroupEmpty, 8);
        sViewsWithIds.put(R.id.iv_empty, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
        sViewsWithIds.put(R.id.mGroupContent, 11);
        sViewsWithIds.put(R.id.mRankingFollowTypeTabView, 12);
        sViewsWithIds.put(R.id.mViewPager, 13);
        sViewsWithIds.put(R.id.mLoadingAndEmptyView, 14);
        sViewsWithIds.put(R.id.mCommonTipsView, 15);
        sViewsWithIds.put(R.id.mGifTipsView, 16);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCheckInRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 17 views indexed by the slots above, which the
        // delegating constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityCheckInRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout; for example R.id.iv_empty maps to 9,
        // so bindings[9] is cast to ImageView and becomes ivEmpty. The argument order follows the
        // parent constructor, not slot order, and a mismatched class throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[3]
            , (com.synolor.common.widget.tipslayout.CommonTipsView) bindings[15]
            , (android.view.View) bindings[7]
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.syvatro.live.control.tab.learn.widget.RankingFollowTypeTabView) bindings[12]
            , (com.syvatro.live.control.tab.learn.widget.RankingTypeTabView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag, which mapBindings has already read, then setRootTag attaches
        // this binding to root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first pass goes through
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x1, the only flag used; requestRebind is called after
                // the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones starting value the field holds
            // before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id and keeps nothing, since this class has no variable fields to
        // assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can trigger a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so running the bindings only clears the
            // flags, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
