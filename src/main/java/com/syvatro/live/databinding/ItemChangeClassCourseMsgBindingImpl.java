/*
 * Builds the concrete binding for item_change_class_course_msg. A static table maps each view id
 * to a slot, and the constructor fills a 21-slot array from the root hierarchy, then casts each
 * slot into the matching superclass field. The class has no binding variables, so executeBindings
 * only clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings read or write
 * that field only under this object's lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public class ItemChangeClassCourseMsgBindingImpl extends ItemChangeClassCourseMsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view carrying this id fills slot 1, and the constructor passes slot 1 as mTvTitle.
        sViewsWithIds.put(R.id.mTvTitle, 1);
        sViewsWithIds.put(R.id.mStvDot, 2);
        sViewsWithIds.put(R.id.mTvContent, 3);
        sViewsWithIds.put(R.id.mTvDate, 4);
        sViewsWithIds.put(R.id.mLlExpand, 5);
        sViewsWithIds.put(R.id.mTvExpand, 6);
        sViewsWithIds.put(R.id.mIvExpand, 7);
        sViewsWithIds.put(R.id.mTurnInfoGroup, 8);
        sViewsWithIds.put(R.id.mTvTurnOutTitle, 9);
        sViewsWithIds.put(R.id.mTurnOutView, 10);
        sViewsWithIds.put(R.id.mTvTurnOutDate, 11);
        sViewsWithIds.put(R.id.mTvTurnOutClassName, 12);
        sViewsWithIds.put(R.id.mIvTurnOutAddress, 13);
        sViewsWithIds.put(R.id.mTvTurnOutAddress, 14);
        sViewsWithIds.put(R.id.mTvTurnInTitle, 15);
        sViewsWithIds.put(R.id.mTurnInView, 16);
        sViewsWithIds.put(R.id.mTvTurnInDate, 17);
        sViewsWithIds.put(R.id.mTvTurnInClassName, 18);
        sViewsWithIds.put(R.id.mIvTurnInAddress, 19);
        sViewsWithIds.put(R.id.mTvTurnInAddress, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemChangeClassCourseMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 21 slots: slot 0 holds the root and slots 1 to 20 hold the ids in
        // sViewsWithIds. mapBindings walks root and stores each view at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemChangeClassCourseMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must follow the superclass constructor's parameter order. For example, slot
        // 7 becomes mIvExpand and slot 19 becomes mIvTurnInAddress. A wrong index would throw
        // ClassCastException or silently swap views.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[19]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[5]
            , (SuperTextView) bindings[2]
            , (ConstraintLayout) bindings[16]
            , (Group) bindings[8]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the initial all-ones value with 1 keeps hasPendingBindings true until
                // executeBindings runs.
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
        // Keeps nothing and returns true for every variableId.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count is 0, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so clearing the flags is all that makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
