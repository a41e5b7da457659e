/*
 * Concrete binding for the chat item layout. At construction it walks the inflated tree once,
 * collects the ten id-mapped views plus the root into an array, and passes the views to the
 * abstract superclass as typed fields. It keeps the root ConstraintLayout in a field of its own. A
 * dirty flag guarded by this object's lock drives hasPendingBindings; since nothing is bound,
 * executeBindings only clears it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemAiOralChatAiViewBindingImpl extends ItemAiOralChatAiViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 each map one view id. Slot 0 is the root, which gives the 11 entries
        // requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mIvAvatar, 1);
        sViewsWithIds.put(R.id.mIvArrow, 2);
        sViewsWithIds.put(R.id.mTvIsGenerateVoice, 3);
        sViewsWithIds.put(R.id.mAudioCompleteGroup, 4);
        sViewsWithIds.put(R.id.mMsgCompleteGroup, 5);
        sViewsWithIds.put(R.id.mIvPlaySounds, 6);
        sViewsWithIds.put(R.id.mTvDurations, 7);
        sViewsWithIds.put(R.id.mIvTranslate, 8);
        sViewsWithIds.put(R.id.mViewDivider, 9);
        sViewsWithIds.put(R.id.mTvEnContent, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemAiOralChatAiViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot (10) plus the root slot. Change it together with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemAiOralChatAiViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order, which differs from slot order; for
        // example, the first Group comes from slot 4. A mismatch between a cast and the view type
        // at a slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        // Slot 0 holds the root view. It has no entry in the id table and no superclass field, so
        // it is stored here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag, then tags the root with this binding so it can be found from the
        // view later. invalidateAll then queues the first pass.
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
            // Non-zero means a pass is pending. The lock pairs this read with the writes in
            // invalidateAll and executeBindings.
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
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
