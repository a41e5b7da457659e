/*
 * Fills all eight views of the parent type from one mapBindings pass over the tree. The root
 * ConstraintLayout goes to the superclass as mRightChatLayoutRoot, so it needs no separate field.
 * sViewsWithIds gives slots 1 to 7 by view id, and the second constructor casts each slot to the
 * parameter type. There are no variables or observable fields, so binding consists only of setting
 * and clearing mDirtyFlags.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class LiveRightChatLayoutBindingImpl extends LiveRightChatLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number here must match the bindings[] index the constructor casts for that
        // view.
        sViewsWithIds.put(R.id.mIvCloseRightChatLayout, 1);
        sViewsWithIds.put(R.id.mRvRightChat, 2);
        sViewsWithIds.put(R.id.right_chat_bottom_layout, 3);
        sViewsWithIds.put(R.id.mEmoteLayout2, 4);
        sViewsWithIds.put(R.id.mClickInput2, 5);
        sViewsWithIds.put(R.id.mBtnSendEmote2, 6);
        sViewsWithIds.put(R.id.mIvSelectImg, 7);
    }

    public LiveRightChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is seven mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LiveRightChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the send button in slot 6 comes first,
        // and the root in slot 0 comes sixth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.syvatro.live.control.tab.learn.live.widget.EmoteLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root field is only assigned inside super(), so clearing its layout tag has to come
        // after that call.
        this.mRightChatLayoutRoot.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and asks for a rebind, so a pending pass exists from construction
        // on.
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
            // Any nonzero flag, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; every id is reported as set and the value is dropped.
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
            // Nothing is bound to the views, so executing only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
