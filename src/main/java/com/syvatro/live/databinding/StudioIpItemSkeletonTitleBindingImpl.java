/*
 * Implements the skeleton-title binding by setting the alpha of seven views (m2S through m7S and
 * mHeaderS) to the value of one observable float. setShimmerAlpha registers the float in local
 * slot 0 and marks bit 0x1. Later changes to that float come back through onFieldChange and mark
 * the same bit, while invalidateAll marks 0x2. executeBindings takes and clears the dirty bits
 * under the object lock, then reads the float once and applies it to every one of the seven views.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class StudioIpItemSkeletonTitleBindingImpl extends StudioIpItemSkeletonTitleBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so the include table stays null.
        sIncludes = null;
        // Only the id views appear here, at slots 8 to 14; mapBindings finds slots 0 to 7, the
        // root and the seven shimmer views, without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mHeader, 8);
        sViewsWithIds.put(R.id.m2, 9);
        sViewsWithIds.put(R.id.m3, 10);
        sViewsWithIds.put(R.id.m4, 11);
        sViewsWithIds.put(R.id.m5, 12);
        sViewsWithIds.put(R.id.m6, 13);
        sViewsWithIds.put(R.id.m7, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public StudioIpItemSkeletonTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold the root, seven shimmer views and seven id views, so the highest
        // index is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public StudioIpItemSkeletonTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for the alpha. The
        // arguments pair each id view with its partner: m2 comes from slot 9 and m2S from slot 2,
        // mHeader from slot 8 and mHeaderS from slot 1.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[1]
            );
        // Tags are cleared only on the views taken from slots 0 to 7; the id-mapped views keep
        // theirs.
        this.m2S.setTag(null);
        this.m3S.setTag(null);
        this.m4S.setTag(null);
        this.m5S.setTag(null);
        this.m6S.setTag(null);
        this.m7S.setTag(null);
        this.mHeaderS.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Links the root view to this binding before the first bind is scheduled.
        setRootTag(root);
        // This runs after the field initializers, so it replaces the all-ones start value of
        // mDirtyFlags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here because executeBindings tests mask 0x3, which
                // includes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears the word: a new float, a
            // changed float or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is handled; any other id leaves the binding untouched and returns false to
        // show the value was ignored.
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
        // Registering first moves the change listener from the old float to the new one in slot 0,
        // or drops it when the argument is null.
        updateRegistration(0, ShimmerAlpha);
        this.mShimmerAlpha = ShimmerAlpha;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 17, the same id setVariable accepts; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observable slot, so no other local field id is dispatched.
            case 0 :
                return onChangeShimmerAlpha((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShimmerAlpha(androidx.databinding.ObservableFloat ShimmerAlpha, int fieldId) {
        // Returning true asks the base class for a rebind; any other field id is ignored.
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
            // Copying and zeroing the flags inside the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableFloat shimmerAlpha = mShimmerAlpha;
        // This stays 0.0f when no float is set, so a null source makes the seven views fully
        // transparent.
        float shimmerAlphaGet = 0.0f;

        // Mask 0x3 covers a new or changed float (0x1) and invalidateAll (0x2); for example, the
        // constructor's 0x2 alone still triggers the read.
        if ((dirtyFlags & 0x3L) != 0) {
            // read ShimmerAlpha.get()
                if (shimmerAlpha != null) {
                    shimmerAlphaGet = shimmerAlpha.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha exists only from API 11, so builds below that skip the alpha updates.
            if (getBuildSdkInt() >= 11) {

                    this.m2S.setAlpha(shimmerAlphaGet);
                    this.m3S.setAlpha(shimmerAlphaGet);
                    this.m4S.setAlpha(shimmerAlphaGet);
                    this.m5S.setAlpha(shimmerAlphaGet);
                    this.m6S.setAlpha(shimmerAlphaGet);
                    this.m7S.setAlpha(shimmerAlphaGet);
                    this.mHeaderS.setAlpha(shimmerAlphaGet);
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
