/*
 * Concrete binding for item_offline_course that gathers the root and ten identified views into an
 * eleven-slot array and hands them to the parent constructor. It keeps the root itself as
 * rootLayout, tags it, and requests a first rebind. Because the layout binds no variables or
 * expressions, the rebind cycle only moves mDirtyFlags between dirty and clean under the instance
 * lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemOfflineCourseBindingImpl extends ItemOfflineCourseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.subjectNameAndCurriculumNameView gets slot 1 and R.id.tv_noMoreTv slot 10; slot 0
        // is the root, which gives eleven slots.
        sViewsWithIds.put(R.id.subjectNameAndCurriculumNameView, 1);
        sViewsWithIds.put(R.id.tv_startDate, 2);
        sViewsWithIds.put(R.id.tv_course_date, 3);
        sViewsWithIds.put(R.id.tv_course_progress, 4);
        sViewsWithIds.put(R.id.iv_teacher, 5);
        sViewsWithIds.put(R.id.tv_teacher, 6);
        sViewsWithIds.put(R.id.tv_teacher_type, 7);
        sViewsWithIds.put(R.id.view_status_dot, 8);
        sViewsWithIds.put(R.id.tv_course_status, 9);
        sViewsWithIds.put(R.id.tv_noMoreTv, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ItemOfflineCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemOfflineCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order: mNoMoreTv takes slot 10,
        // mSubjectNameAndCurriculumNameView slot 1, and viewStatusDot slot 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.syvatro.live.control.curriculum.mine.widget.MyCurriculumTitleView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        // The base class has no field for the root, so slot 0 is kept here as rootLayout; its tag
        // is cleared and this binding is then stored on root.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Sets only bit 0, replacing the all-ones initial value, and schedules executeBindings
        // rather than calling it.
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
        // Nothing is stored; every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags, since the layout has no bound expressions; hasPendingBindings
        // returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
