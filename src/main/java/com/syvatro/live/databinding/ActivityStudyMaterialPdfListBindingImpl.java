/*
 * Concrete binding for activity_study_material_pdf_list. A static table gives each of twelve view
 * ids a slot from 1 to 12. mapBindings collects those views into a thirteen-slot array, and the
 * constructor hands them to the parent's fields, keeping slot 0 as the LinearLayout root. A single
 * dirty-flag word, set by invalidateAll and cleared by executeBindings, is all the state that
 * binding passes keep.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityStudyMaterialPdfListBindingImpl extends ActivityStudyMaterialPdfListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewIndexById = new android.util.SparseIntArray();
    static {
        // Each slot number here is the index the constructor reads back from the bindings array,
        // so renumbering an entry means changing the matching cast below.
        sViewIndexById.put(R.id.iv_back, 1);
        sViewIndexById.put(R.id.iv_mb, 2);
        sViewIndexById.put(R.id.rl_top_content, 3);
        sViewIndexById.put(R.id.ll_content, 4);
        sViewIndexById.put(R.id.tv_num_name, 5);
        sViewIndexById.put(R.id.tv_num_count, 6);
        sViewIndexById.put(R.id.rl_book, 7);
        sViewIndexById.put(R.id.iv_book_pdf_one, 8);
        sViewIndexById.put(R.id.iv_book_audio_one, 9);
        sViewIndexById.put(R.id.iv_book_video_one, 10);
        sViewIndexById.put(R.id.stv_poster_one, 11);
        sViewIndexById.put(R.id.recyclerView, 12);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityStudyMaterialPdfListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: slot 0 for the root and slots 1 to 12 for the ids in sViewIndexById.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewIndexById));
    }
    public ActivityStudyMaterialPdfListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's alphabetical parameters, so slots jump around: the second
        // argument, ivBookAudioOne, is slot 9, and the third, ivBookPdfOne, is slot 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initializer with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a pending rebind; any non-zero value counts as pending.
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
        boolean variableSet = true;
            // Any id is reported as set, although nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 completes a binding pass, and hasPendingBindings returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
