/*
 * Connects the views of an inflated layout to HqActivityPracticeQuestionBinding. mapBindings fills
 * nine slots, with the root in slot 0 and eight id-mapped views after it, and the constructor
 * casts each slot to its field type. The only state is a dirty flag, set by invalidateAll and
 * cleared by executeBindings.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class HqActivityPracticeQuestionBindingImpl extends HqActivityPracticeQuestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // The ids take slots 1 to 8. The size of 9 given to mapBindings covers them plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnContinueLearning, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.btnAiFollow, 3);
        sViewsWithIds.put(R.id.svgaAiFollow, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.btnLeftArrow, 6);
        sViewsWithIds.put(R.id.btnRightArrow, 7);
        sViewsWithIds.put(R.id.svgaAnswerFeedback, 8);
    }
    // dirty flags; all set until the first rebind
    private long mDirtyFlags = -1L;

    public HqActivityPracticeQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private HqActivityPracticeQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in the parent's parameter order. For example, btnAiFollow is the first
        // parameter, so it takes bindings[3], the slot that R.id.btnAiFollow maps to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clears the root container's tag, then stores the binding on root for later lookup from
        // the view.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Flags change from -1 to 1 and a rebind is requested, only once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any flag bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is clearing the flags.
            mDirtyFlags = 0;
        }
    }
}
