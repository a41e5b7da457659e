/*
 * Maps the item_live_right_chat_friend view tree into the fields of its parent binding. A static
 * table gives each view with an id a slot number, and the constructor scans the root once into an
 * eight-slot array. It passes slots 1 to 7 up as the public fields and keeps slot 0, the root
 * LinearLayout, itself. The layout has no variables or observed fields, so the dirty flag only
 * records that a rebind was asked for, and executeBindings writes nothing into the views.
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

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public class ItemLiveRightChatFriendBindingImpl extends ItemLiveRightChatFriendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array: R.id.mIvEmote maps to 6, so
        // bindings[6] becomes mIvEmote. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mIvUserAvatar, 1);
        sViewsWithIds.put(R.id.stvReacherTag, 2);
        sViewsWithIds.put(R.id.mTvUserAndTime, 3);
        sViewsWithIds.put(R.id.mTvMessage, 4);
        sViewsWithIds.put(R.id.mRlEmote, 5);
        sViewsWithIds.put(R.id.mIvEmote, 6);
        sViewsWithIds.put(R.id.mIvMessage, 7);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ItemLiveRightChatFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root in slot 0 plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemLiveRightChatFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each index and cast
        // must agree with the table above, or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (SuperTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag left on the root, so setRootTag can then store this binding
        // on the view for later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, as nothing else needs tracking apart from the rebind request.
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
        // The layout declares no variables, so nothing is stored and every id is reported as
        // accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, and false asks for no
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; view content changes only through the public fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
