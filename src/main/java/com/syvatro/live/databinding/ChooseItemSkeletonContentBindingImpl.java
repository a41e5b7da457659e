/*
 * Applies one ObservableFloat alpha to ten placeholder views of the choose_item_skeleton_content
 * layout. The observable enters through setContentItemAlpha or setVariable and is registered as
 * local field 0. Its changes arrive in onFieldChange, which sets dirty bit 0x1 under the instance
 * lock, while invalidateAll sets 0x2. executeBindings takes a snapshot of the bits, clears them,
 * reads the current float and, if either bit was set, writes it to every view.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChooseItemSkeletonContentBindingImpl extends ChooseItemSkeletonContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view has an id entry, so mapBindings locates every view by its binding tag instead.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.view.View firstSkeletonView;
    @NonNull
    public final android.view.View lastSkeletonView;
    @NonNull
    public final android.view.View secondSkeletonView;
    @NonNull
    public final android.view.View thirdSkeletonView;

    public ChooseItemSkeletonContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0, the four skeleton views at 1, 2, 3 and 10, and the circle
        // and bt views in the slots between.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ChooseItemSkeletonContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot that updateRegistration(0, ...)
        // uses.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            );
        // Every bound view had a tag that was used only to locate it, so each is cleared after
        // mapping.
        this.bt1.setTag(null);
        this.bt2.setTag(null);
        this.bt3.setTag(null);
        this.circle1.setTag(null);
        this.circle2.setTag(null);
        this.circle3.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstSkeletonView = (android.view.View) bindings[1];
        this.firstSkeletonView.setTag(null);
        this.lastSkeletonView = (android.view.View) bindings[10];
        this.lastSkeletonView.setTag(null);
        this.secondSkeletonView = (android.view.View) bindings[2];
        this.secondSkeletonView.setTag(null);
        this.thirdSkeletonView = (android.view.View) bindings[3];
        this.thirdSkeletonView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 forces a full pass; together with 0x1 it forms the 0x3 mask that
                // executeBindings checks.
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
        // Variable id 4 is the same id that setContentItemAlpha reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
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
        // Moves the change listener from the previous observable to this one in local slot 0, or
        // drops the listener when the argument is null.
        updateRegistration(0, ContentItemAlpha);
        this.mContentItemAlpha = ContentItemAlpha;
        synchronized(this) {
            // OR-ing the bit keeps any pending 0x2 full-pass bit, so an earlier invalidateAll is
            // not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentItemAlphaChange((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    public final boolean onContentItemAlphaChange(androidx.databinding.ObservableFloat ContentItemAlpha, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change that ObservableFloat.set reports. Returning
            // true tells the base class to schedule a rebind.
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
        float contentItemAlphaGet = 0.0f;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // during the pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableFloat contentItemAlpha = mContentItemAlpha;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null observable leaves the value at 0.0f, which makes all ten views fully
                // transparent.
                if (contentItemAlpha != null) {
                    // read contentItemAlpha.get()
                    contentItemAlphaGet = contentItemAlpha.get();
                }
        }
        // api target 11
        if ((dirtyFlags & 0x3L) != 0 && getBuildSdkInt() >= 11) {

            // View.setAlpha exists only from API 11, hence the SDK check. For example, after
            // invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so all views receive the
            // value.
            this.bt1.setAlpha(contentItemAlphaGet);
            this.bt2.setAlpha(contentItemAlphaGet);
            this.bt3.setAlpha(contentItemAlphaGet);
            this.circle1.setAlpha(contentItemAlphaGet);
            this.circle2.setAlpha(contentItemAlphaGet);
            this.circle3.setAlpha(contentItemAlphaGet);
            this.firstSkeletonView.setAlpha(contentItemAlphaGet);
            this.lastSkeletonView.setAlpha(contentItemAlphaGet);
            this.secondSkeletonView.setAlpha(contentItemAlphaGet);
            this.thirdSkeletonView.setAlpha(contentItemAlphaGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItemAlpha
        flag 1 (0x2L): null
    flag mapping end*/
}
