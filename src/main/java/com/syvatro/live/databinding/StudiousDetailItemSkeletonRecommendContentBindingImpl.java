/*
 * Concrete binding for the skeleton recommend-content layout that pushes one alpha value onto four
 * placeholder views. The constructor maps the view tree into a 16-slot array, hands slots 5 to 15
 * to the parent's fields and keeps slots 0 to 4 itself, then marks everything dirty. Both
 * setContentItemAlpha and change events from the observed ObservableFloat set bits in mDirtyFlags
 * and lead to a rebind. executeBindings later reads and clears those bits and writes the alpha to
 * the views. mDirtyFlags is the state shared between these paths, and every access to it after
 * construction happens inside a synchronized block.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class StudiousDetailItemSkeletonRecommendContentBindingImpl extends StudiousDetailItemSkeletonRecommendContentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 4 have no entry here;
        // the constructor reads them into its own fields and clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mbgView, 5);
        sViewsWithIds.put(R.id.mContentStartGL, 6);
        sViewsWithIds.put(R.id.mContent1EndGL, 7);
        sViewsWithIds.put(R.id.mContent2StartGL, 8);
        sViewsWithIds.put(R.id.mContent2EndGL, 9);
        sViewsWithIds.put(R.id.mContent3EndGL, 10);
        sViewsWithIds.put(R.id.mContent4EndGL, 11);
        sViewsWithIds.put(R.id.mContent1, 12);
        sViewsWithIds.put(R.id.mContent2, 13);
        sViewsWithIds.put(R.id.mContent3, 14);
        sViewsWithIds.put(R.id.mContent4, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View skeletonView1;
    @NonNull
    public final android.view.View skeletonView2;
    @NonNull
    public final android.view.View skeletonView3;
    @NonNull
    public final android.view.View skeletonView4;

    public StudiousDetailItemSkeletonRecommendContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers one slot for the root, four for the skeleton views and eleven for the ids
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public StudiousDetailItemSkeletonRecommendContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, index 0, which setContentItemAlpha uses. The
        // casts must follow the parent constructor's parameter order, so mContent1 receives slot
        // 12 because R.id.mContent1 was put at 12 above.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skeletonView1 = (android.view.View) bindings[1];
        this.skeletonView1.setTag(null);
        this.skeletonView2 = (android.view.View) bindings[2];
        this.skeletonView2.setTag(null);
        this.skeletonView3 = (android.view.View) bindings[3];
        this.skeletonView3.setTag(null);
        this.skeletonView4 = (android.view.View) bindings[4];
        this.skeletonView4.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Under the 0x3 mask in executeBindings, it forces
                // the alpha to be written even if no value was ever set; in that case the views
                // get 0.0f.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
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
        // Moves the slot-0 listener from the previous ObservableFloat to this one, or drops it
        // when null. After that, changes to the old object no longer mark this binding dirty.
        updateRegistration(0, ContentItemAlpha);
        this.mContentItemAlpha = ContentItemAlpha;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 4 changed; this is separate from the
        // rebind request that follows.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so events for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeContentItemAlpha((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeContentItemAlpha(androidx.databinding.ObservableFloat ContentItemAlpha, int fieldId) {
        // Only fieldId 0 marks the alpha dirty. Returning true lets the base class schedule a
        // rebind, while other ids are dropped.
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
        // Snapshot and clear the flags in one locked step. A change that arrives during this pass
        // then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float contentItemAlphaGet = 0.0f;
        androidx.databinding.ObservableFloat contentItemAlpha = mContentItemAlpha;

        // Example: right after construction the flags are 0x2. Calling setContentItemAlpha with an
        // ObservableFloat holding 0.5 makes them 0x3, both checks pass, and all four skeleton
        // views get alpha 0.5. With a null observable, the default 0.0f is written instead.
        if ((dirtyFlags & 0x3L) != 0) {
                if (contentItemAlpha != null) {
                    contentItemAlphaGet = contentItemAlpha.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // setAlpha needs API 11, hence the SDK check; on older builds the views keep their
                // current alpha.
                this.skeletonView1.setAlpha(contentItemAlphaGet);
                this.skeletonView2.setAlpha(contentItemAlphaGet);
                this.skeletonView3.setAlpha(contentItemAlphaGet);
                this.skeletonView4.setAlpha(contentItemAlphaGet);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItemAlpha
        flag 1 (0x2L): null
    flag mapping end*/
}
