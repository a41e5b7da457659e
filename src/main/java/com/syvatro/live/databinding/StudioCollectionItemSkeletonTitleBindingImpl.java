/*
 * Binds the title skeleton: mapBindings collects five views by their tags, the constructor stores
 * them as rootLayout and mView1 to mView4, and then it marks all bindings dirty. Both
 * setShimmerAlpha and the observable's change callback set bit 0x1 and request a rebind.
 * executeBindings takes and clears the flags under the lock and copies the float into the alpha of
 * the four inner views, while the root LinearLayout never receives it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StudioCollectionItemSkeletonTitleBindingImpl extends StudioCollectionItemSkeletonTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id here; all five are found through their tags, so a null map is
        // handed to mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.view.View mView1;
    @NonNull
    public final android.view.View mView2;
    @NonNull
    public final android.view.View mView3;
    @NonNull
    public final android.view.View mView4;

    public StudioCollectionItemSkeletonTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover index 0 for the root and indices 1 to 4 for the four inner views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public StudioCollectionItemSkeletonTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the ObservableFloat registered by
        // setShimmerAlpha; no views go to the parent constructor.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's lookup tag is cleared right after the view is read from the array, since
        // mapBindings has already used it.
        this.rootLayout.setTag(null);
        this.mView1 = (android.view.View) bindings[1];
        this.mView1.setTag(null);
        this.mView2 = (android.view.View) bindings[2];
        this.mView2.setTag(null);
        this.mView3 = (android.view.View) bindings[3];
        this.mView3.setTag(null);
        this.mView4 = (android.view.View) bindings[4];
        this.mView4.setTag(null);
        setRootTag(root);
        // Sets the dirty bits to 0x2 and requests a rebind, so the first pass applies whatever
        // mShimmerAlpha holds then, or 0 if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Discards pending bits and leaves 0x2, which the 0x3 mask in executeBindings
                // treats the same as a changed observable.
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
        // Variable id 17 is the only accepted id; other ids return false, and an object that is
        // not an ObservableFloat makes the cast throw.
        if (17 == variableId) {
            setShimmerAlpha((androidx.databinding.ObservableFloat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShimmerAlpha(@Nullable androidx.databinding.ObservableFloat ShimmerAlpha) {
        // Runs before the field write so the observer moves off the old observable; afterwards
        // only the new object's changes call onFieldChange with local id 0.
        updateRegistration(0, ShimmerAlpha);
        this.mShimmerAlpha = ShimmerAlpha;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any slot but 0, reporting that no binding needs to change.
        switch (localFieldId) {
            case 0 :
                return onShimmerAlphaChanged((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    public final boolean onShimmerAlphaChanged(androidx.databinding.ObservableFloat ShimmerAlpha, int fieldId) {
        // field id 0 means the observable value itself changed
        switch (fieldId) {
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
        // Flags are copied and zeroed atomically, so a callback that fires while the views update
        // sets a new bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: with an observable holding 0.5f and flags 0x1, the mask passes, the value is
        // read, and mView1 to mView4 get alpha 0.5; with no observable set they get 0.
        float shimmerAlphaAlpha = 0;
        androidx.databinding.ObservableFloat shimmerAlpha = mShimmerAlpha;

        if ((dirtyFlags & 0x3L) != 0) {
                if (shimmerAlpha != null) {
                    // read shimmerAlpha.get()
                    shimmerAlphaAlpha = shimmerAlpha.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The alpha is applied only when getBuildSdkInt reports 11 or higher.
            if (getBuildSdkInt() >= 11) {
                this.mView1.setAlpha(shimmerAlphaAlpha);
                this.mView2.setAlpha(shimmerAlphaAlpha);
                this.mView3.setAlpha(shimmerAlphaAlpha);
                this.mView4.setAlpha(shimmerAlphaAlpha);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shimmerAlpha
        flag 1 (0x2L): null
    flag mapping end*/
}
