/*
 * Binds an ObservableFloat alpha value to five plain views inside a ConstraintLayout. Setting the
 * variable, or a change reported by the registered observable, sets a bit in mDirtyFlags under the
 * object lock and asks for a rebind. executeBindings then takes and clears the bits. If either the
 * alpha bit or the full-rebind bit was set, it copies the float to all five views. The five mTab
 * views are only located through sViewsWithIds and handed to the superclass; no value is bound to
 * them.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class StudiousLayoutSkeletonTabBindingImpl extends StudiousLayoutSkeletonTabBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each tab view id to its slot in the bindings array. Slots 0 to 5 hold the bound
        // views and 6 to 10 hold these ids, which is why mapBindings is told 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTab1, 6);
        sViewsWithIds.put(R.id.mTab2, 7);
        sViewsWithIds.put(R.id.mTab3, 8);
        sViewsWithIds.put(R.id.mTab4, 9);
        sViewsWithIds.put(R.id.mTab5, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.view.View mboundView1;
    @NonNull
    public final android.view.View mboundView2;
    @NonNull
    public final android.view.View mboundView3;
    @NonNull
    public final android.view.View mboundView4;
    @NonNull
    public final android.view.View mboundView5;
    // dirty flags: 0x1 configAlpha changed, 0x2 full rebind
    public  long mDirtyFlags = -1;
    public StudiousLayoutSkeletonTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-slot array, which the next constructor casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public StudiousLayoutSkeletonTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserving slot 0 for the configAlpha observable.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the mapping used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first executeBindings writes alpha even before any variable is set.
        // With configAlpha still null, every view gets 0f.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x2 alone is enough, since executeBindings tests
                // both bits together.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only id accepted. Any other id returns false and leaves the binding unchanged.
        if (3 == variableId) {
            setConfigAlpha((androidx.databinding.ObservableFloat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfigAlpha(@Nullable androidx.databinding.ObservableFloat ConfigAlpha) {
        // Registers the new observable as local field 0, so its later changes reach onFieldChange.
        updateRegistration(0, ConfigAlpha);
        this.mConfigAlpha = ConfigAlpha;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own property 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onConfigAlphaChanged((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    public final boolean onConfigAlphaChanged(androidx.databinding.ObservableFloat ConfigAlpha, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the alpha dirty, and returning true lets the base class
            // schedule a rebind. Other field ids return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A change arriving mid-bind then sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0f when configAlpha is null. For example, after setConfigAlpha(null) all five
        // views become fully transparent.
        float configAlphaFloat = 0f;
        androidx.databinding.ObservableFloat configAlpha = mConfigAlpha;

        if ((dirtyFlags & 0x3L) != 0) {
                if (configAlpha != null) {
                    configAlphaFloat = configAlpha.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Alpha is written only when the build SDK is 11 or higher; below that the views keep
            // whatever alpha they had.
            if(getBuildSdkInt() >= 11) {
                    this.mboundView1.setAlpha(configAlphaFloat);
                    this.mboundView2.setAlpha(configAlphaFloat);
                    this.mboundView3.setAlpha(configAlphaFloat);
                    this.mboundView4.setAlpha(configAlphaFloat);
                    this.mboundView5.setAlpha(configAlphaFloat);
            }
        }
    }
}
