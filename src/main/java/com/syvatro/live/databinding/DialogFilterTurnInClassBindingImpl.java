/*
 * Connects the views of the turn-in-class filter dialog to the fields of the generated superclass,
 * and runs a binding cycle that only sets and clears a dirty flag. The static id map gives each
 * view id a slot number. The public constructor asks mapBindings to walk the root and fill a
 * 25-slot array from that map. The private constructor then casts each slot into the matching
 * superclass field and keeps slot 0 as the root ConstraintLayout. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class DialogFilterTurnInClassBindingImpl extends DialogFilterTurnInClassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number is the index where mapBindings stores the view it finds with that id,
        // so it must match the cast in the private constructor: R.id.stvConfirm maps to 24, and
        // bindings[24] is cast to SuperTextView and passed as the last argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBarView, 1);
        sViewsWithIds.put(R.id.mRlClose, 2);
        sViewsWithIds.put(R.id.mViewLine1, 3);
        sViewsWithIds.put(R.id.mClFilterTab, 4);
        sViewsWithIds.put(R.id.mClTabTime, 5);
        sViewsWithIds.put(R.id.mTvTime, 6);
        sViewsWithIds.put(R.id.mIvTime, 7);
        sViewsWithIds.put(R.id.mClTabTeacher, 8);
        sViewsWithIds.put(R.id.mTvTeacher, 9);
        sViewsWithIds.put(R.id.mIvTeacher, 10);
        sViewsWithIds.put(R.id.mViewLine2, 11);
        sViewsWithIds.put(R.id.mClCenterView, 12);
        sViewsWithIds.put(R.id.mRvLeft, 13);
        sViewsWithIds.put(R.id.mRvLine, 14);
        sViewsWithIds.put(R.id.mRvRight, 15);
        sViewsWithIds.put(R.id.mRvTeacher, 16);
        sViewsWithIds.put(R.id.mClSelectedView, 17);
        sViewsWithIds.put(R.id.mViewLine3, 18);
        sViewsWithIds.put(R.id.mTvSelected, 19);
        sViewsWithIds.put(R.id.mRvSelectList, 20);
        sViewsWithIds.put(R.id.mViewLine4, 21);
        sViewsWithIds.put(R.id.mClBottomView, 22);
        sViewsWithIds.put(R.id.stvReset, 23);
        sViewsWithIds.put(R.id.stvConfirm, 24);
    }
    // starts with every binding marked dirty
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public DialogFilterTurnInClassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length: the root in slot 0 plus the 24 mapped ids in slots 1 to 24. A
        // null sIncludes means the layout has no included layouts to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogFilterTurnInClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle. The arguments follow the superclass parameter order, not slot order, so
        // bindings[22], the bottom view, comes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[21]
            , (com.coorchice.library.SuperTextView) bindings[24]
            , (com.coorchice.library.SuperTextView) bindings[23]
            );
        // The root view is bound through slot 0. Clearing its tag and then calling setRootTag
        // records this binding on the root view, so a later lookup from that view returns this
        // instance.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a binding pass over them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under the instance lock, so invalidateAll,
        // hasPendingBindings and executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the pass to executeBindings instead of binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 and the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // With no expressions to evaluate, the pass only resets the flags, so
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
