/*
 * Binds one ObservableFloat, contentItemAlpha, to the alpha of eight plain Views inside a
 * ConstraintLayout root, so all these placeholders fade together. setContentItemAlpha registers
 * the observable and marks bit 0x1, and later changes of the float arrive through onFieldChange
 * and set the same bit. executeBindings takes and clears mDirtyFlags under the object lock, reads
 * the float once and writes it to mboundView1 through mboundView8. The eight id-only views listed
 * in sViewsWithIds get no binding and are only handed to the superclass.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class StudiousItemSkeletonContentBindingImpl extends StudiousItemSkeletonContentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 9 to 16 go to views
     * that carry only an id, while slots 0 to 8 hold the root and the eight bound views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mContent1, 9);
        sViewsWithIds.put(R.id.mContent2, 10);
        sViewsWithIds.put(R.id.mContent3, 11);
        sViewsWithIds.put(R.id.mContent5, 12);
        sViewsWithIds.put(R.id.mContent8, 13);
        sViewsWithIds.put(R.id.mContent4, 14);
        sViewsWithIds.put(R.id.mContent6, 15);
        sViewsWithIds.put(R.id.mContent7, 16);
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
    @NonNull
    public final android.view.View mboundView6;
    @NonNull
    public final android.view.View mboundView7;
    @NonNull
    public final android.view.View mboundView8;

    public StudiousItemSkeletonContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 is the array size, one slot for each index from 0 to 16 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public StudiousItemSkeletonContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, here only contentItemAlpha at local id
        // 0. The slots 9, 10, 11, 14, 12, 15, 16, 13 are the ids of sViewsWithIds ordered by
        // content number, so mContent4's slot 14 comes fourth.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, freeing the view's tag again;
        // each setTag(null) below does the same for its view.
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
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first binding pass, so
        // the views get an alpha even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a pending 0x1 is absorbed, since the 0x3 mask
                // in executeBindings treats both bits alike.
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
        if (4 == variableId) {
            setContentItemAlpha((androidx.databinding.ObservableFloat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentItemAlpha(@Nullable androidx.databinding.ObservableFloat ContentItemAlpha) {
        // Moves the change listener from any previous observable to this one at local field 0, so
        // that its later set calls reach onFieldChange. Passing null only drops the listener.
        updateRegistration(0, ContentItemAlpha);
        this.mContentItemAlpha = ContentItemAlpha;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentItemAlphaChanged((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an observable sends when its whole value changes. Returning true lets
     * the base class schedule a rebind, and any other id is ignored.
     */
    public final boolean onContentItemAlphaChanged(androidx.databinding.ObservableFloat ContentItemAlpha, int fieldId) {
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
        // Taking and clearing the flags under the lock means a change made during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableFloat contentItemAlpha = mContentItemAlpha;
        // Stays 0 when contentItemAlpha is null, so clearing the variable makes every bound view
        // fully transparent. A value of 0.5 draws each view at half opacity.
        float androidxDatabindingViewDataBindingSafeUnboxContentItemAlpha = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (contentItemAlpha != null) {
                    // read contentItemAlpha.get()
                    androidxDatabindingViewDataBindingSafeUnboxContentItemAlpha = contentItemAlpha.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setAlpha exists only from API 11, so on older builds the views keep the alpha
            // from their layout.
            if (getBuildSdkInt() >= 11) {

                this.mboundView1.setAlpha(androidxDatabindingViewDataBindingSafeUnboxContentItemAlpha);
                this.mboundView2.setAlpha(androidxDatabindingViewDataBindingSafeUnboxContentItemAlpha);
                this.mboundView3.setAlpha(androidxDatabindingViewDataBindingSafeUnboxContentItemAlpha);
                this.mboundView4.setAlpha(androidxDatabindingViewDataBindingSafeUnboxContentItemAlpha);
                this.mboundView5.setAlpha(androidxDatabindingViewDataBindingSafeUnboxContentItemAlpha);
                this.mboundView6.setAlpha(androidxDatabindingViewDataBindingSafeUnboxContentItemAlpha);
                this.mboundView7.setAlpha(androidxDatabindingViewDataBindingSafeUnboxContentItemAlpha);
                this.mboundView8.setAlpha(androidxDatabindingViewDataBindingSafeUnboxContentItemAlpha);
            }
        }
    }
    // dirty flags: 0x1L contentItemAlpha changed, 0x2L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
