/*
 * Concrete binding for the practice question layout: one tree walk finds the root and the eight
 * views that have ids, and these are passed to the abstract parent's fields. After that it runs a
 * dirty-flag cycle that has nothing to bind. invalidateAll marks the binding dirty and asks for a
 * rebind, executeBindings clears the flag, and hasPendingBindings reports whether that clear is
 * still pending; all three touch mDirtyFlags only under the instance lock.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class HqActivityPracticeQuestionHwBindingImpl extends HqActivityPracticeQuestionHwBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, and slot 0 stays free for the
        // layout root, so eight ids plus the root give the array size of 9 passed to mapBindings.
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

    public HqActivityPracticeQuestionHwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HqActivityPracticeQuestionHwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the numbers in sViewsWithIds, not in sequence. For example,
        // btnAiFollow is registered as 3, so bindings[3] becomes the first view argument, and
        // rootContainer takes bindings[0]. The 0 means no observable fields are tracked.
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
        // Clears the layout tag the library reads from the root, then setRootTag stores this
        // binding on the root so it can be found from the view later.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Starts the binding dirty so the first requested rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only dirty bit this layout uses.
                mDirtyFlags = 0x1L;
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
        // The arguments are neither stored nor checked, so any variable id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to push into views, so binding only resets the flag, which
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
