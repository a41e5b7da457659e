/*
 * Builds the concrete binding for adapter_sup_info2. mapBindings walks the inflated tree into an
 * array whose slots follow sViewsWithIds, and the constructor casts each slot to the type the
 * parent expects. It then keeps the LinearLayout root and records itself on it. With no variables
 * or observed fields, the dirty-flag methods only set, test and clear mDirtyFlags under the
 * instance lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public class AdapterSupInfo2BindingImpl extends AdapterSupInfo2Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 holds the root, so the six IDs use slots 1 to 6 and mapBindings needs seven
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLlLeft, 1);
        sViewsWithIds.put(R.id.mIvFileType, 2);
        sViewsWithIds.put(R.id.mTvFileType, 3);
        sViewsWithIds.put(R.id.mLlRight, 4);
        sViewsWithIds.put(R.id.mStvOpenOption, 5);
        sViewsWithIds.put(R.id.mIvGoCheck, 6);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public AdapterSupInfo2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AdapterSupInfo2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order. For example, R.id.mLlLeft has slot 1, so
        // bindings[1] becomes mLlLeft.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (SuperTextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then stores this binding on root for
        // later bind lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this sets mDirtyFlags from all ones to 0x1 and
        // requests a rebind.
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
            // Any nonzero flag counts as pending; the constructor's 0x1 keeps this true until
            // executeBindings runs.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed object can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, this reset to 0 is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag; all bits set until the first binding pass
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
