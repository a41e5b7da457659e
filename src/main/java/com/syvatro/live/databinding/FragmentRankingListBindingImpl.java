/*
 * Wires the ranking-list fragment layout to its views and to one included item layout, and passes
 * redraw requests between them. The static tables give each view a slot in an array of eight that
 * mapBindings fills from the inflated tree. The constructor casts those slots into the base class
 * fields and links the included binding. mDirtyFlags, guarded by this object's lock, records what
 * must be rebound. invalidateAll and onFieldChange set bits, hasPendingBindings reads them, and
 * executeBindings clears them and runs the included binding's own updates.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class FragmentRankingListBindingImpl extends FragmentRankingListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has eight slots. Slot 0 is the root ConstraintLayout, slot 1 is the binding of
        // the included item layout, and slots 2 to 7 are the views listed below; setIncludes(0,
        // ...) places the include directly under the root view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_ranking_list_layout"},
            new int[] {1},
            new int[] {R.layout.item_ranking_list_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mGroupNoEmptyView, 2);
        // This id and the one at slot 7 are read from the cn.jzvd library's R class, not the app's
        // own.
        sViewsWithIds.put(cn.jzvd.R.id.mRecyclerView, 3);
        sViewsWithIds.put(R.id.mMyRankingView, 4);
        sViewsWithIds.put(R.id.mShareBtn, 5);
        sViewsWithIds.put(R.id.mEmptyView, 6);
        sViewsWithIds.put(cn.jzvd.R.id.mGifTipsView, 7);
    }

    public FragmentRankingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array whose size must be the highest slot plus one, here 8, or the
        // casts in the next constructor would index past its end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentRankingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves one observed field, local id 0, which is the included
        // binding. The casts must follow the slot numbers set in the static block.
        super(bindingComponent, root, 1
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[6]
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (com.syvatro.live.databinding.ItemRankingListLayoutBinding) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[5]
            );
        // Links the included binding, so its changes reach onFieldChange with localFieldId 0 and
        // it is rebound from this binding's executeBindings.
        setContainedBinding(this.mMyRankingItemView);
        // The root view's tag held layout information used only while mapping. It is cleared
        // before setRootTag stores this binding on the root, so a later lookup on that view finds
        // this object.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag. The included binding keeps its own flags, so it is
                // invalidated separately.
                mDirtyFlags = 0x2L;
        }
        mMyRankingItemView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included one has flags set. For example,
        // flags of 0 here with a dirty included binding still return true.
        if (mMyRankingItemView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mMyRankingItemView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyRankingItemView((com.syvatro.live.databinding.ItemRankingListLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets flag 0x1 and returns true, which asks for a rebind. For example, flags 0
     * become 0x1, and hasPendingBindings then returns true. Any other fieldId returns false and
     * leaves the flags unchanged.
     */
    public final boolean onChangeMyRankingItemView(com.syvatro.live.databinding.ItemRankingListLayoutBinding MyRankingItemView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change reported while it
            // runs sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the only work is the included binding's
        // pending updates.
        executeBindingsOn(mMyRankingItemView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myRankingItemView
        flag 1 (0x2L): null
    flag mapping end*/
}
