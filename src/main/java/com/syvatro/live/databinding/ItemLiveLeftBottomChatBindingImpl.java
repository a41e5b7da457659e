/*
 * Concrete binding for the left chat row: mapBindings fills a three-slot array from the inflated
 * tree, the constructor hands the message and emote views to the parent, and a single dirty flag
 * reports whether a rebind is pending. No variable or observable field is bound, so
 * executeBindings changes no view.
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

public class ItemLiveLeftBottomChatBindingImpl extends ItemLiveLeftBottomChatBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The message text takes slot 1 and the emote image slot 2; slot 0 is reserved for the
        // root.
        sViewsWithIds.put(R.id.mTvMsg, 1);
        sViewsWithIds.put(R.id.mIvEmote, 2);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ItemLiveLeftBottomChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemLiveLeftBottomChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the emote first, so bindings[2] comes before bindings[1].
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // Slot 0 is the root, which must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run the bindings later instead of running them inline.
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
        // Always false, because this binding registers no observable fields.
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
