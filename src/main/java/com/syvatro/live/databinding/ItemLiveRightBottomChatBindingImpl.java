/*
 * Concrete binding for the right chat row, rooted in a LinearLayout: it locates three views by id,
 * passes them to the parent, and tracks a pending rebind with one dirty flag. Since nothing
 * observable or variable is bound, invalidateAll only sets the flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemLiveRightBottomChatBindingImpl extends ItemLiveRightBottomChatBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 go to the avatar, the user-and-time text and the message; slot 0 stays for
        // the root.
        sViewsWithIds.put(R.id.mIvUserAvatar, 1);
        sViewsWithIds.put(R.id.mTvUserAndTime, 2);
        sViewsWithIds.put(R.id.mTvMessage, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ItemLiveRightBottomChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root slot plus three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemLiveRightBottomChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Message comes before user-and-time in the parent's order, so slot 3 is passed ahead of
        // slot 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The root here must be a LinearLayout, or the cast throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Reports pending work from construction until the first executeBindings clears the
            // flag.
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
