/*
 * Concrete binding for activity_set_audio_speed. Ten named views receive slots 1 to 10 in a static
 * table, and mapBindings fills an eleven-element array. The constructor passes ten slots to the
 * abstract parent and keeps slot 0, the root ConstraintLayout, in its own field. There are no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.R;

import com.synolor.common.widget.titlebar.LImageRImageTitle;

public class ActivitySetAudioSpeedBindingImpl extends ActivitySetAudioSpeedBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 stays free for the tagged root, which is why the array passed to mapBindings has
        // length 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.mLlSpeed, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.mRdSpeed, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mRbSpeed06, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.mRbSpeed10, 5);
        sViewsWithIds.put(com.syvatro.live.R.id.mRbSpeed14, 6);
        sViewsWithIds.put(com.syvatro.live.R.id.mRgTextSize, 7);
        sViewsWithIds.put(com.syvatro.live.R.id.mRbSizeSmall, 8);
        sViewsWithIds.put(com.syvatro.live.R.id.mRbSizeMiddle, 9);
        sViewsWithIds.put(com.syvatro.live.R.id.mRbSizeLarge, 10);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivitySetAudioSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivitySetAudioSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: mRbSizeLarge, the second argument,
        // reads bindings[10], and mTitleView, the last, reads bindings[1].
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[3]
            , (RadioGroup) bindings[7]
            , (LImageRImageTitle) bindings[1]
            );
        // Assigned after super returns, because the parent constructor has no parameter for the
        // root layout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the all-ones initializer below, leaving only bit 0x1 set for the scheduled
        // rebind.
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
            // Nothing is evaluated; clearing the flags makes hasPendingBindings return false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
