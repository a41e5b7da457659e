/*
 * Builds the right-hand item binding. mapBindings walks the inflated tree into a twenty-slot
 * array, and the constructor passes the slots to the parent in its field order. Slot 0 is the root
 * RelativeLayout, kept as mboundView0, and slots 1 to 19 are assigned by the id table in the
 * static block. The binding has no variables and observes no fields. invalidateAll,
 * hasPendingBindings and executeBindings therefore only set, test and clear mDirtyFlags under the
 * instance lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public class ItemStudyMaterialRightBindingImpl extends ItemStudyMaterialRightBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its array slot. For example, stv_num_two maps to 14, and the constructor
        // passes bindings[14] as stvNumTwo, the fifteenth view parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.rl_book_layout_one, 3);
        sViewsWithIds.put(R.id.iv_book_pdf_one, 4);
        sViewsWithIds.put(R.id.iv_book_audio_one, 5);
        sViewsWithIds.put(R.id.iv_book_video_one, 6);
        sViewsWithIds.put(R.id.stv_poster_one, 7);
        sViewsWithIds.put(R.id.stv_num_one, 8);
        sViewsWithIds.put(R.id.rl_book_layout_two, 9);
        sViewsWithIds.put(R.id.iv_book_pdf_two, 10);
        sViewsWithIds.put(R.id.iv_book_audio_two, 11);
        sViewsWithIds.put(R.id.iv_book_video_two, 12);
        sViewsWithIds.put(R.id.stv_poster_two, 13);
        sViewsWithIds.put(R.id.stv_num_two, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
        sViewsWithIds.put(R.id.rl_name_one, 16);
        sViewsWithIds.put(R.id.tv_name_one, 17);
        sViewsWithIds.put(R.id.rl_name_two, 18);
        sViewsWithIds.put(R.id.tv_name_two, 19);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ItemStudyMaterialRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 is the root slot plus the nineteen ids; the highest index, 19 for
        // tv_name_two, needs an array of at least 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ItemStudyMaterialRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[18]
            , (SuperTextView) bindings[8]
            , (SuperTextView) bindings[14]
            , (SuperTextView) bindings[7]
            , (SuperTextView) bindings[13]
            , (BoldTextView) bindings[17]
            , (BoldTextView) bindings[19]
            );
        // The root has no entry in the id table, so it comes from slot 0 and is kept here, since
        // the parent class exposes no root field.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag used to find the root during mapping; setRootTag then stores this binding
        // on the root, so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero value, including the initial -1, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
