/*
 * Binds a placeholder layout so that one shared ObservableFloat sets the alpha of 35 of its views
 * at once. The constructor maps the inflated tree into 37 slots, hands nine of them to the
 * superclass, keeps the rest as fields, then marks everything dirty. Setting the variable
 * registers a listener on local field 0. Each later set() on the float reaches onFieldChange,
 * which raises dirty bit 0x1 and lets the base class schedule a rebind. executeBindings then takes
 * and clears the flags under the lock and pushes one float value to each faded view. Flag 0x2
 * means a full refresh and is set only by invalidateAll.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

/**
 * Slot 0 is the root LinearLayout and slot 36 the RecyclerView, and neither is ever faded. Slots 1
 * to 35 all hold views whose alpha is bound.
 */
public class ChooseMainSkeletonContentBindingImpl extends ChooseMainSkeletonContentBinding {

    /**
     * Null because no included sub-layouts are handed to mapBindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only mSkeletonRv has an id. Slot 36 is where the constructor reads it, as the
        // RecyclerView. The other views are found at slots 0..35.
        sViewsWithIds.put(R.id.mSkeletonRv, 36);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Each skeletonViewN field holds the view from bindings[N]. The numbering skips 18, 19, 27 to
     * 31, 34 and 36 because those slots go to the superclass instead.
     */
    @NonNull
    public final View skeletonView1;
    @NonNull
    public final View skeletonView10;
    @NonNull
    public final View skeletonView11;
    @NonNull
    public final View skeletonView12;
    @NonNull
    public final View skeletonView13;
    @NonNull
    public final View skeletonView14;
    @NonNull
    public final View skeletonView15;
    @NonNull
    public final View skeletonView16;
    @NonNull
    public final View skeletonView17;
    @NonNull
    public final View skeletonView2;
    @NonNull
    public final View skeletonView20;
    @NonNull
    public final View skeletonView21;
    @NonNull
    public final View skeletonView22;
    @NonNull
    public final View skeletonView23;
    @NonNull
    public final View skeletonView24;
    @NonNull
    public final View skeletonView25;
    @NonNull
    public final View skeletonView26;
    @NonNull
    public final View skeletonView3;
    @NonNull
    public final View skeletonView32;
    @NonNull
    public final View skeletonView33;
    @NonNull
    public final View skeletonView35;
    @NonNull
    public final View skeletonView4;
    @NonNull
    public final View skeletonView5;
    @NonNull
    public final View skeletonView6;
    @NonNull
    public final View skeletonView7;
    @NonNull
    public final View skeletonView8;
    @NonNull
    public final View skeletonView9;

    public ChooseMainSkeletonContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 37-element array. Tagged views go to their tag
        // index, and views with an id go to the slot given in sViewsWithIds. The size must reach
        // 36 so the RecyclerView has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public ChooseMainSkeletonContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, which reserves the single observable slot 0 that
        // setChooseShimmerAlpha registers. The nine views follow the superclass parameter order,
        // and bindings[36] is the one cast to RecyclerView.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            );
        // Clears the markers the layout put on bound views for mapBindings, once per tagged slot.
        // The RecyclerView, found by id, is not in this list and keeps its tag.
        this.left1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skeletonView1 = (android.view.View) bindings[1];
        this.skeletonView1.setTag(null);
        this.skeletonView10 = (android.view.View) bindings[10];
        this.skeletonView10.setTag(null);
        this.skeletonView11 = (android.view.View) bindings[11];
        this.skeletonView11.setTag(null);
        this.skeletonView12 = (android.view.View) bindings[12];
        this.skeletonView12.setTag(null);
        this.skeletonView13 = (android.view.View) bindings[13];
        this.skeletonView13.setTag(null);
        this.skeletonView14 = (android.view.View) bindings[14];
        this.skeletonView14.setTag(null);
        this.skeletonView15 = (android.view.View) bindings[15];
        this.skeletonView15.setTag(null);
        this.skeletonView16 = (android.view.View) bindings[16];
        this.skeletonView16.setTag(null);
        this.skeletonView17 = (android.view.View) bindings[17];
        this.skeletonView17.setTag(null);
        this.skeletonView2 = (android.view.View) bindings[2];
        this.skeletonView2.setTag(null);
        this.skeletonView20 = (android.view.View) bindings[20];
        this.skeletonView20.setTag(null);
        this.skeletonView21 = (android.view.View) bindings[21];
        this.skeletonView21.setTag(null);
        this.skeletonView22 = (android.view.View) bindings[22];
        this.skeletonView22.setTag(null);
        this.skeletonView23 = (android.view.View) bindings[23];
        this.skeletonView23.setTag(null);
        this.skeletonView24 = (android.view.View) bindings[24];
        this.skeletonView24.setTag(null);
        this.skeletonView25 = (android.view.View) bindings[25];
        this.skeletonView25.setTag(null);
        this.skeletonView26 = (android.view.View) bindings[26];
        this.skeletonView26.setTag(null);
        this.skeletonView3 = (android.view.View) bindings[3];
        this.skeletonView3.setTag(null);
        this.skeletonView32 = (android.view.View) bindings[32];
        this.skeletonView32.setTag(null);
        this.skeletonView33 = (android.view.View) bindings[33];
        this.skeletonView33.setTag(null);
        this.skeletonView35 = (android.view.View) bindings[35];
        this.skeletonView35.setTag(null);
        this.skeletonView4 = (android.view.View) bindings[4];
        this.skeletonView4.setTag(null);
        this.skeletonView5 = (android.view.View) bindings[5];
        this.skeletonView5.setTag(null);
        this.skeletonView6 = (android.view.View) bindings[6];
        this.skeletonView6.setTag(null);
        this.skeletonView7 = (android.view.View) bindings[7];
        this.skeletonView7.setTag(null);
        this.skeletonView8 = (android.view.View) bindings[8];
        this.skeletonView8.setTag(null);
        this.skeletonView9 = (android.view.View) bindings[9];
        this.skeletonView9.setTag(null);
        this.smallCircleView.setTag(null);
        this.top1View.setTag(null);
        this.top2.setTag(null);
        this.top3.setTag(null);
        this.top4.setTag(null);
        this.view2.setTag(null);
        this.view3.setTag(null);
        // Stores this binding on the root view so later lookups from that view can get it back.
        setRootTag(root);
        // Runs after every field above is assigned. It sets dirty to 0x2 so that the first pass
        // applies the alpha.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. A pending 0x1 is still covered,
                // because executeBindings tests both bits through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, whether 0x1 from the variable or 0x2 from
        // invalidateAll.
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
        // Id 2 is the only one handled. Any other id leaves the binding unchanged and returns
        // false. A non-null value that is not an ObservableFloat fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setChooseShimmerAlpha((androidx.databinding.ObservableFloat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChooseShimmerAlpha(@Nullable androidx.databinding.ObservableFloat ChooseShimmerAlpha) {
        // Moves the listener in local slot 0 onto the new observable, so set() calls on the
        // replaced float no longer reach onFieldChange. Null just drops the registration.
        updateRegistration(0, ChooseShimmerAlpha);
        this.mChooseShimmerAlpha = ChooseShimmerAlpha;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 2 changed, separately from the view
        // rebind requested next.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registration this binding makes. Other ids return
                // false and request no rebind.
                return onChooseShimmerAlphaChanged((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    public final boolean onChooseShimmerAlphaChanged(androidx.databinding.ObservableFloat ChooseShimmerAlpha, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object notification that ObservableFloat sends from set().
            // Returning true makes the base class request a rebind.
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
        synchronized(this) {
            // Copies and clears in one locked step. A change that arrives during the view updates
            // below sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0.0f while no ObservableFloat is set. For example, right after construction dirty
        // is 0x2, and 0x2 & 0x3 is 2, so all 35 bound views get alpha 0.0f.
        float chooseShimmerAlphaGet = 0.0f;
        androidx.databinding.ObservableFloat chooseShimmerAlpha = mChooseShimmerAlpha;

        if ((dirtyFlags & 0x3L) != 0) {
                if (chooseShimmerAlpha != null) {
                    // read chooseShimmerAlpha.get()
                    chooseShimmerAlphaGet = chooseShimmerAlpha.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha exists only from API 11. Below that level the value is read but
            // nothing is applied.
            if(getBuildSdkInt() >= 11) {

                this.left1.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView1.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView10.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView11.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView12.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView13.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView14.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView15.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView16.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView17.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView2.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView20.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView21.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView22.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView23.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView24.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView25.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView26.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView3.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView32.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView33.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView35.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView4.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView5.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView6.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView7.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView8.setAlpha(chooseShimmerAlphaGet);
                this.skeletonView9.setAlpha(chooseShimmerAlphaGet);
                this.smallCircleView.setAlpha(chooseShimmerAlphaGet);
                this.top1View.setAlpha(chooseShimmerAlphaGet);
                this.top2.setAlpha(chooseShimmerAlphaGet);
                this.top3.setAlpha(chooseShimmerAlphaGet);
                this.top4.setAlpha(chooseShimmerAlphaGet);
                this.view2.setAlpha(chooseShimmerAlphaGet);
                this.view3.setAlpha(chooseShimmerAlphaGet);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chooseShimmerAlpha
        flag 1 (0x2L): null
    flag mapping end*/
}
