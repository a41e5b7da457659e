/*
 * Binds a StudiousDetailVideoVO's ipName, ipAvatar and ipProductionCount observables to the name
 * text, the production count text and the rounded avatar image of the IP sub-layout.
 * setCurrentVideoVO and the observable callbacks only set bits in mDirtyFlags. executeBindings
 * takes a snapshot of those bits, clears them, re-reads only the affected observables,
 * re-registers listeners on them and pushes the values to the views. When this layout is included
 * by StudiousDetailLayoutCurrentVideoDetailBindingImpl, that parent supplies the VO and runs this
 * binding's pending work at the end of its own pass.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

/**
 * Dirty bits are 0x1 ipName, 0x2 ipAvatar, 0x4 ipProductionCount, 0x8 the VO reference and 0x10
 * full invalidation. Each view's mask is 0x18 plus its own bit.
 */
public class StudiousDetailLayoutCurrentVideoIpBindingImpl extends StudiousDetailLayoutCurrentVideoIpBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only mIpArrowIv is found by id, at index 4 of a five-slot
        // array. Indexes 0 to 3 hold the root, avatar, name and count views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mIpArrowIv, 4);
    }
    /**
     * The root ConstraintLayout from index 0 is kept here because the abstract class exposes no
     * field for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 0x10.
     */
    public long mDirtyFlags = -1L;
    public StudiousDetailLayoutCurrentVideoIpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public StudiousDetailLayoutCurrentVideoIpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 here is the number of observable slots, matching onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (com.synolor.framework.widget.imageview.round.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mIpAvatar.setTag(null);
        this.mIpName.setTag(null);
        this.mIpProductionCountTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so the next pass refreshes all
                // three bound views.
                mDirtyFlags = 0x10L;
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
        // Variable id 5 is the only id accepted, and it is the same id this binding notifies in
        // setCurrentVideoVO. Any other id returns false.
        if (5 == variableId) {
            setCurrentVideoVO((com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentVideoVO(@Nullable com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO CurrentVideoVO) {
        this.mCurrentVideoVO = CurrentVideoVO;
        synchronized(this) {
            // Setting 0x8 alone is enough to refresh all three views, because each view mask
            // includes 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 ipName, 1 ipAvatar, 2
        // ipProductionCount. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentVideoVOIpName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCurrentVideoVOIpAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCurrentVideoVOIpProductionCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCurrentVideoVOIpName(androidx.databinding.ObservableField<java.lang.String> CurrentVideoVOIpName, int fieldId) {
        // Only field id 0, which an ObservableField uses for a change to its value, marks the name
        // dirty and returns true so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrentVideoVOIpAvatar(androidx.databinding.ObservableField<java.lang.String> CurrentVideoVOIpAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrentVideoVOIpProductionCount(androidx.databinding.ObservableField<java.lang.String> CurrentVideoVOIpProductionCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during the
        // pass marks bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentVideoVOIpProductionCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> currentVideoVOIpName = null;
        androidx.databinding.ObservableField<java.lang.String> currentVideoVOIpAvatar = null;
        java.lang.String currentVideoVOIpAvatarGet = null;
        java.lang.String currentVideoVOIpNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> currentVideoVOIpProductionCount = null;
        // The VO is read once, so all three reads in this pass use the same reference.
        com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO currentVideoVO = mCurrentVideoVO;

        // 0x1f covers every bit, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: an ipName change sets only 0x1. 0x1 & 0x19 is nonzero, while 0x1 & 0x1a and
            // 0x1 & 0x1c are zero, so only mIpName is re-read and set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (currentVideoVO != null) {
                        // read currentVideoVO.ipName
                        currentVideoVOIpName = currentVideoVO.getIpName();
                    }
                    // Observes the current ipName in slot 0, replacing the previous registration.
                    // With a null VO or a null observable the name stays null.
                    updateRegistration(0, currentVideoVOIpName);


                    if (currentVideoVOIpName != null) {
                        // read currentVideoVO.ipName.get()
                        currentVideoVOIpNameGet = currentVideoVOIpName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (currentVideoVO != null) {
                        // read currentVideoVO.ipAvatar
                        currentVideoVOIpAvatar = currentVideoVO.getIpAvatar();
                    }
                    // The avatar is observed in slot 1, so a later change to that observable
                    // reaches onFieldChange case 1.
                    updateRegistration(1, currentVideoVOIpAvatar);


                    if (currentVideoVOIpAvatar != null) {
                        // read currentVideoVO.ipAvatar.get()
                        currentVideoVOIpAvatarGet = currentVideoVOIpAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (currentVideoVO != null) {
                        // read currentVideoVO.ipProductionCount
                        currentVideoVOIpProductionCount = currentVideoVO.getIpProductionCount();
                    }
                    // The production count is observed in slot 2. It is stored as a string
                    // observable and set as text without formatting.
                    updateRegistration(2, currentVideoVOIpProductionCount);


                    if (currentVideoVOIpProductionCount != null) {
                        // read currentVideoVO.ipProductionCount.get()
                        currentVideoVOIpProductionCountGet = currentVideoVOIpProductionCount.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The avatar string is null when the VO or its ipAvatar is null, and it is passed to
            // loadStudiousIpPic as is.
            com.syvatro.live.common.databinding.CustomBindingAdapterKt.loadStudiousIpPic(this.mIpAvatar, currentVideoVOIpAvatarGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mIpName, currentVideoVOIpNameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The count text is refreshed only when its own bit, the VO bit or the
            // full-invalidation bit is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mIpProductionCountTv, currentVideoVOIpProductionCountGet);
        }
    }
}
