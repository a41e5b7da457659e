/*
 * Builds the learn tab page binding from one walk of the inflated tree. That walk fills seven
 * slots, with the root LinearLayout at 0 and six id'd views at 1 to 6, which go to the parent in
 * slot order. After construction a single bind is pending, and running it only clears the dirty
 * flag because the layout binds no data.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * new_tab_learn_fragment declares no variables, so the binding only looks up the views with ids once.
 */
public class NewTabLearnFragmentBindingImpl extends NewTabLearnFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mStatusBarView, 1);
        sViewsWithIds.put(R.id.mTitleMsgIconIv, 2);
        sViewsWithIds.put(R.id.mTitleMsgRedTv, 3);
        sViewsWithIds.put(R.id.mTitleSoulSootherTv, 4);
        sViewsWithIds.put(R.id.tabView, 5);
        // Slots 5 and 6 hold custom views: the top tab view and a NoScrollViewPager. The casts in
        // the private constructor need the layout to declare exactly those classes.
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The flag starts with all bits set, and invalidateAll replaces that with bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NewTabLearnFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewTabLearnFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. Here the parameter order matches slot order 1 to 6.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.syvatro.live.control.tab.learn.widget.LearnFragmentTopTabView) bindings[5]
            , (com.synolor.common.widget.viewpager.NoScrollViewPager) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root has no public field, so only this private reference keeps it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // The flag is read under the same lock that invalidateAll and executeBindings write under,
        // so a bind requested on another thread is seen here.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
