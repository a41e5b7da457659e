/*
 * Builds the all-word-list binding by locating its views and three nested tab bar bindings, then
 * keeps those children in step with the parent. mapBindings fills a 10-slot array: slot 0 is the
 * root, slots 1 to 3 are the LinearLayouts that hold each included tab bar, slots 4 to 6 are the
 * included bindings, and slots 7 to 9 are views with ids. Invalidation, the pending check, the
 * lifecycle owner and execution are each passed on to all three children. Each child is observed
 * as local field 0, 1 or 2, and a change in it sets the matching bit in mDirtyFlags.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityAllWordListBindingImpl extends ActivityAllWordListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 10 slots as the bindings array. Each setIncludes call says that the
        // view in slot 1, 2 or 3 contains one include of tabbar_all_word_list, whose binding is
        // stored in slot 4, 5 or 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"tabbar_all_word_list"},
            new int[] {4},
            new int[] {R.layout.tabbar_all_word_list});
        sIncludes.setIncludes(2, 
            new String[] {"tabbar_all_word_list"},
            new int[] {5},
            new int[] {R.layout.tabbar_all_word_list});
        sIncludes.setIncludes(3, 
            new String[] {"tabbar_all_word_list"},
            new int[] {6},
            new int[] {R.layout.tabbar_all_word_list});
        // titlebar, tab_layout and viewPager take slots 7, 8 and 9, after the include slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout tabbarAllContainer;
    @NonNull
    public final android.widget.LinearLayout tabbarIsStudyContainer;
    @NonNull
    public final android.widget.LinearLayout tabbarNoStudyContainer;

    public ActivityAllWordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slots 0 through 9 as laid out by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityAllWordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one per nested tab bar. The ids 0, 1 and 2 are
        // the cases onFieldChange handles.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[8]
            , (com.syvatro.live.databinding.TabbarAllWordListBinding) bindings[4]
            , (com.syvatro.live.databinding.TabbarAllWordListBinding) bindings[5]
            , (com.syvatro.live.databinding.TabbarAllWordListBinding) bindings[6]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankTitlebar) bindings[7]
            , (com.synolor.common.widget.viewpager.NoScrollViewPager) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 1 to 3 are the container LinearLayouts around the includes, kept in fields this
        // class adds.
        this.tabbarAllContainer = (android.widget.LinearLayout) bindings[1];
        this.tabbarAllContainer.setTag(null);
        this.tabbarIsStudyContainer = (android.widget.LinearLayout) bindings[2];
        this.tabbarIsStudyContainer.setTag(null);
        this.tabbarNoStudyContainer = (android.widget.LinearLayout) bindings[3];
        this.tabbarNoStudyContainer.setTag(null);
        // Registers each nested binding as contained in this one, so a rebind it asks for is
        // carried out through this parent.
        setContainedBinding(this.tabbarAll);
        setContainedBinding(this.tabbarIsStudy);
        setContainedBinding(this.tabbarNoStudy);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the whole-layout flag. The children's bits (0x1 to 0x4) are not
                // set here because each child is invalidated directly on the next lines.
                mDirtyFlags = 0x8L;
        }
        tabbarAll.invalidateAll();
        tabbarIsStudy.invalidateAll();
        tabbarNoStudy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if its own flags are set or if any child still has work.
        // The checks stop at the first true.
        if (tabbarAll.hasPendingBindings()) {
            return true;
        }
        if (tabbarIsStudy.hasPendingBindings()) {
            return true;
        }
        if (tabbarNoStudy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so true is returned for any id and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each child as well, so that LiveData inside the tab bars is
        // observed with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tabbarAll.setLifecycleOwner(lifecycleOwner);
        tabbarIsStudy.setLifecycleOwner(lifecycleOwner);
        tabbarNoStudy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field ids 0, 1 and 2 to tabbarAll, tabbarIsStudy and tabbarNoStudy. Returning
        // true tells the library to schedule a rebind, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTabbarAll((com.syvatro.live.databinding.TabbarAllWordListBinding) object, fieldId);
            case 1 :
                return onChangeTabbarIsStudy((com.syvatro.live.databinding.TabbarAllWordListBinding) object, fieldId);
            case 2 :
                return onChangeTabbarNoStudy((com.syvatro.live.databinding.TabbarAllWordListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which is a change to the whole object, sets bit 0x1. Changes to any other
     * field of the child return false and leave the flags as they are.
     */
    public final boolean onChangeTabbarAll(com.syvatro.live.databinding.TabbarAllWordListBinding TabbarAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeTabbarAll, but for bit 0x2.
     */
    public final boolean onChangeTabbarIsStudy(com.syvatro.live.databinding.TabbarAllWordListBinding TabbarIsStudy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeTabbarAll, but for bit 0x4.
     */
    public final boolean onChangeTabbarNoStudy(com.syvatro.live.databinding.TabbarAllWordListBinding TabbarNoStudy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears all four bits first, because this layout has no expressions of its own. It then
        // runs each child's pending bindings in the order tabbarAll, tabbarIsStudy, tabbarNoStudy.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(tabbarAll);
        executeBindingsOn(tabbarIsStudy);
        executeBindingsOn(tabbarNoStudy);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabbarAll
        flag 1 (0x2L): tabbarIsStudy
        flag 2 (0x4L): tabbarNoStudy
        flag 3 (0x8L): null
    flag mapping end*/
}
