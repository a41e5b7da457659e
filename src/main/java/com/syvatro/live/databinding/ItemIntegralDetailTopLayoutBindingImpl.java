/*
 * Concrete binding for the integral detail top layout: it walks the inflated tree once, hands each
 * found view to the parent constructor, and keeps a single dirty bit that marks whether a rebind
 * is pending. No variable or observable field feeds this layout, so a rebind only clears that bit
 * and changes no view.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;

public class ItemIntegralDetailTopLayoutBindingImpl extends ItemIntegralDetailTopLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // eleven ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_space, 1);
        sViewsWithIds.put(R.id.llTop, 2);
        sViewsWithIds.put(R.id.mTopBgIv, 3);
        sViewsWithIds.put(R.id.ll_userinfo, 4);
        sViewsWithIds.put(R.id.mAvatarImage, 5);
        sViewsWithIds.put(R.id.tvStudentName, 6);
        sViewsWithIds.put(R.id.tvPoint, 7);
        sViewsWithIds.put(R.id.tvExpirePoint, 8);
        sViewsWithIds.put(R.id.mRvImage, 9);
        sViewsWithIds.put(R.id.tvNOCard, 10);
        sViewsWithIds.put(R.id.mBottomWhiteView, 11);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ItemIntegralDetailTopLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12 is the root plus the eleven id slots; mapBindings fills each slot with the
        // matching view found under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemIntegralDetailTopLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, R.id.llTop
        // was put at slot 2, so bindings[2] becomes llTop, while slot 1 is passed last as
        // viewSpace. A local field count of 0 means nothing observable is tracked.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (RoundedImageView) bindings[5]
            , (View) bindings[11]
            , (RecyclerView) bindings[9]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (View) bindings[1]
            );
        // Slot 0 holds the root; the cast throws if the layout root is not a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Leaves the dirty flag at 1 right after construction, so a rebind is pending until
        // executeBindings runs.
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
