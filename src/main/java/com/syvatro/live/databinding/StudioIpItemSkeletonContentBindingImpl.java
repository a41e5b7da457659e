/*
 * Implements the IP item binding: the constructor collects thirteen views, seven by id and six by
 * tag, hands twelve to the parent, keeps the ConstraintLayout root, and marks all bindings dirty.
 * setShimmerAlpha and the observable's callback both set bit 0x1 and request a rebind.
 * executeBindings swaps the flags out under the lock and writes the observable's float, or 0 when
 * none is set, into the alpha of m1S to m5S.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class StudioIpItemSkeletonContentBindingImpl extends StudioIpItemSkeletonContentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven id lookups fill slots 6 to 12; slots 1 to 5 come from the views' tags and slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m1, 6);
        sViewsWithIds.put(R.id.m2, 7);
        sViewsWithIds.put(R.id.m3, 8);
        sViewsWithIds.put(R.id.m4, 9);
        sViewsWithIds.put(R.id.m5, 10);
        sViewsWithIds.put(R.id.mb, 11);
        sViewsWithIds.put(R.id.mbb, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public StudioIpItemSkeletonContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the highest slot, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public StudioIpItemSkeletonContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order: 6 to m1, 1 to m1S, 7 to m2, 2 to m2S, 8 to
        // m3, 3 to m3S, 9 to m4, 4 to m4S, 10 to m5, 5 to m5S, 11 to mb and 12 to mbb; the leading
        // 1 reserves observable slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            );
        // Clears the lookup tags of the five views found by tag, once mapBindings has used them.
        this.m1S.setTag(null);
        this.m2S.setTag(null);
        this.m3S.setTag(null);
        this.m4S.setTag(null);
        this.m5S.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it replaces any pending bits and still passes the
                // 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a bit set by a concurrent setter is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is handled; other ids return false and leave the binding unchanged, while an
        // object of the wrong type makes the cast throw.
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
        // Registering slot 0 first detaches the listener from any previous observable; passing
        // null leaves slot 0 with no observable.
        updateRegistration(0, ShimmerAlpha);
        this.mShimmerAlpha = ShimmerAlpha;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear the change under id 17, the same id setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, since the parent was given one local field.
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
        // The flags are swapped to zero in one locked step, so a change during the view updates
        // sets a new bit and another pass follows.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags are 0x3 when setShimmerAlpha with an observable holding 0.3f follows
        // construction before any pass; the mask passes and m1S to m5S get alpha 0.3, while m1 to
        // m5, mb and mbb are untouched. With mShimmerAlpha null they get 0.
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
                this.m1S.setAlpha(shimmerAlphaAlpha);
                this.m2S.setAlpha(shimmerAlphaAlpha);
                this.m3S.setAlpha(shimmerAlphaAlpha);
                this.m4S.setAlpha(shimmerAlphaAlpha);
                this.m5S.setAlpha(shimmerAlphaAlpha);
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
