/*
 * Concrete binding for the practice result layout: a single walk of the view tree collects the
 * root and fourteen views that have ids, and these are handed to the parent's public fields. The
 * root is kept in a private field of its own. The rest is an empty binding cycle. invalidateAll
 * sets a dirty bit and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports true until that happens; mDirtyFlags is read and written only under the instance lock.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class HqActivityPracticeQuestionResultHwBindingImpl extends HqActivityPracticeQuestionResultHwBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id its slot in the bindings array, with slot 0 reserved for the root, so
        // fourteen ids plus the root make the size 15 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.ivBoard, 2);
        sViewsWithIds.put(R.id.ivLeftPanelLine, 3);
        sViewsWithIds.put(R.id.ivALlPanel, 4);
        sViewsWithIds.put(R.id.ivLeftPanel, 5);
        sViewsWithIds.put(R.id.tvAccuracy, 6);
        sViewsWithIds.put(R.id.tvAccuracyUnit, 7);
        sViewsWithIds.put(R.id.btnContinueLearning, 8);
        sViewsWithIds.put(R.id.lineContinueTop, 9);
        sViewsWithIds.put(R.id.lineContinueBottom, 10);
        sViewsWithIds.put(R.id.ivRightPanel, 11);
        sViewsWithIds.put(R.id.ivRightPanelLine, 12);
        sViewsWithIds.put(R.id.tvTips, 13);
        sViewsWithIds.put(R.id.rvQuestionGrid, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HqActivityPracticeQuestionResultHwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HqActivityPracticeQuestionResultHwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken from the slots listed in sViewsWithIds. For example, tvAccuracy is
        // registered as 6, so bindings[6] fills the tvAccuracy parameter, and btnBack comes from
        // bindings[1]. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root, and it is held here only because the parent class has no field for
        // it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag that located the root, then setRootTag records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled rebind runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this layout ever sets.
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
        // No variables are read or stored, and true is returned for every id.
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
            // Nothing is bound to views, so executing only clears the flag and ends any pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
