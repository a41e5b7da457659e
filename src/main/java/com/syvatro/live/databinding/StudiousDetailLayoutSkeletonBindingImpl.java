/*
 * Implements the skeleton placeholder binding by pushing one ObservableFloat alpha onto ten
 * unnamed views, mboundView1 to mboundView10. setAlpha registers the observable as local field 0,
 * so later value changes arrive through onFieldChange and onAlphaChanged, which only set dirty bit
 * 0x1. executeBindings takes a snapshot of mDirtyFlags, clears it, reads the float and applies it
 * to each of the ten views on API 11 and above. The fifteen named content views and guidelines are
 * found by id and passed to the parent, but they get no alpha here.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class StudiousDetailLayoutSkeletonBindingImpl extends StudiousDetailLayoutSkeletonBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no binding expression get slots 11 to 25, after the tagged slots 0 to
        // 10.
        sViewsWithIds.put(R.id.mContent4StartGl, 11);
        sViewsWithIds.put(R.id.mContent5StartGl, 12);
        sViewsWithIds.put(R.id.mContent6StartGl, 13);
        sViewsWithIds.put(R.id.mContent7StartGl, 14);
        sViewsWithIds.put(R.id.mContent1, 15);
        sViewsWithIds.put(R.id.mContent2, 16);
        sViewsWithIds.put(R.id.mContent3, 17);
        sViewsWithIds.put(R.id.mContent4, 18);
        sViewsWithIds.put(R.id.mContent5, 19);
        sViewsWithIds.put(R.id.mContent6, 20);
        sViewsWithIds.put(R.id.mContent7, 21);
        sViewsWithIds.put(R.id.mInterval, 22);
        sViewsWithIds.put(R.id.mContent8, 23);
        sViewsWithIds.put(R.id.mContent9, 24);
        sViewsWithIds.put(R.id.mContent10, 25);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.view.View mboundView1;
    @NonNull
    public final android.view.View mboundView10;
    @NonNull
    public final android.view.View mboundView2;
    @NonNull
    public final android.view.View mboundView3;
    @NonNull
    public final android.view.View mboundView4;
    @NonNull
    public final android.view.View mboundView5;
    @NonNull
    public final android.view.View mboundView6;
    @NonNull
    public final android.view.View mboundView7;
    @NonNull
    public final android.view.View mboundView8;
    @NonNull
    public final android.view.View mboundView9;

    public StudiousDetailLayoutSkeletonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 26 slots: the root at 0, the ten alpha-bound views at 1 to 10 and the
        // id-mapped views at 11 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public StudiousDetailLayoutSkeletonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot used for Alpha. The casts
        // follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[22]
            );
        // Each tagged view is captured and its binding tag cleared; slot 0 is the root
        // ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone triggers a full pass, because executeBindings tests the 0x3 mask.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setAlpha((androidx.databinding.ObservableFloat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlpha(@Nullable androidx.databinding.ObservableFloat Alpha) {
        // Moves the change listener from any earlier observable to this one. A null argument only
        // removes the registration.
        updateRegistration(0, Alpha);
        this.mAlpha = Alpha;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the Alpha registration made in setAlpha.
                return onAlphaChanged((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    public final boolean onAlphaChanged(androidx.databinding.ObservableFloat Alpha, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true tells the framework that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any bit set by a concurrent change for the next pass.
            mDirtyFlags = 0;
        }
        // Stays 0 when Alpha is null, which makes all ten views fully transparent.
        float mAlphaGet = 0;
        androidx.databinding.ObservableFloat Alpha = mAlpha;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Alpha != null) {
                    // read Alpha.get()
                    mAlphaGet = Alpha.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {

                // Example: if Alpha holds 0.4f, each of the ten views gets alpha 0.4 in one pass.
                this.mboundView1.setAlpha(mAlphaGet);
                this.mboundView10.setAlpha(mAlphaGet);
                this.mboundView2.setAlpha(mAlphaGet);
                this.mboundView3.setAlpha(mAlphaGet);
                this.mboundView4.setAlpha(mAlphaGet);
                this.mboundView5.setAlpha(mAlphaGet);
                this.mboundView6.setAlpha(mAlphaGet);
                this.mboundView7.setAlpha(mAlphaGet);
                this.mboundView8.setAlpha(mAlphaGet);
                this.mboundView9.setAlpha(mAlphaGet);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Alpha
        flag 1 (0x2L): null
    flag mapping end*/
}
