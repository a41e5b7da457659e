/*
 * Builds the concrete binding for the player activity layout. It turns the inflated view tree into
 * an array indexed by the numbers in sViewsWithIds, casts each slot to the type the parent
 * constructor expects, and stores itself on the root view. The layout declares no variables or
 * observed fields, so a binding pass only clears mDirtyFlags. invalidateAll, hasPendingBindings
 * and executeBindings just set, test and reset that flag under the instance lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;

public class ActivityXhSuperPlayerBindingImpl extends ActivityXhSuperPlayerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 is the root, so the ten IDs
        // take slots 1 to 10 and mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.title_bar_layout, 3);
        sViewsWithIds.put(R.id.title_back_image, 4);
        sViewsWithIds.put(R.id.title_title_text, 5);
        sViewsWithIds.put(R.id.cl_viewport, 6);
        sViewsWithIds.put(R.id.cl_super_view_layout, 7);
        sViewsWithIds.put(R.id.mSuperPlayerView, 8);
        // These last two IDs come from a different resource class than the others, so the layout's
        // views must use exactly those IDs to be found.
        sViewsWithIds.put(cn.jzvd.R.id.mRecyclerView, 9);
        sViewsWithIds.put(cn.jzvd.R.id.mGifTipsView, 10);
    }
    @NonNull
    public final FrameLayout rootLayout;

    public ActivityXhSuperPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityXhSuperPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must line up with the parent's parameter order. For example, R.id.mSuperPlayerView
        // was given slot 8, so bindings[8] becomes mSuperPlayerView.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (RelativeLayout) bindings[2]
            , (GifTipsView) bindings[10]
            , (RecyclerView) bindings[9]
            , (XhSuperPlayerView) bindings[8]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[5]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then records this binding on root so a
        // later bind of the same view returns it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from all ones to 0x1 and a rebind
        // is requested.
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
            // Stays true from construction until executeBindings runs, because the constructor
            // leaves the flag at 0x1.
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
        // No observable fields are registered (local field count is 0), so a change never marks
        // this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; setting the flag to 0 is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag; all bits set until the first binding pass
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
