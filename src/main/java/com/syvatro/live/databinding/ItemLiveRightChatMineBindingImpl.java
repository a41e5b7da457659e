/*
 * Fills the parent binding's six view fields for item_live_right_chat_mine. The constructor scans
 * the root once, using the slot table, into a seven-slot array and keeps slot 0, the root
 * RelativeLayout. The layout has no variables, so the dirty flag only shows whether a rebind was
 * asked for, and executeBindings just clears it under synchronized(this).
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemLiveRightChatMineBindingImpl extends ItemLiveRightChatMineBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots; R.id.mIvEmote goes to 5 here, not to 6 as in the friend
        // layout, so the tables are not interchangeable.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mIvUserAvatar, 1);
        sViewsWithIds.put(R.id.mTvUserAndTime, 2);
        sViewsWithIds.put(R.id.mTvMessage, 3);
        sViewsWithIds.put(R.id.mRlEmote, 4);
        sViewsWithIds.put(R.id.mIvEmote, 5);
        sViewsWithIds.put(R.id.mIvMessage, 6);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ItemLiveRightChatMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemLiveRightChatMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the table above and are passed in the parent's parameter order; e.g.
        // mTvMessage takes bindings[3].
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout marker tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass to count as pending.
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
        // With no layout variables, no value is stored, whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, since no expression drives any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
