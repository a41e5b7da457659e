/*
 * Concrete binding for the PDF preview layout. A static table gives each view id a slot number,
 * and mapBindings walks the inflated tree to fill a 20-entry array by those numbers. The private
 * constructor casts each slot to its field's type, with slot 0 taken as the root ConstraintLayout.
 * The layout has no variables or observed fields, so binding work is limited to one dirty flag:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports it, all under the instance lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityCommonPdfPreviewBindingImpl extends ActivityCommonPdfPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout pulls in no other layouts, so there is no include table.
        sIncludes = null;
        // Slots 1 through 19 are given out here. Slot 0 is left for the root view, which
        // mapBindings places there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.mClTitleBar, 2);
        sViewsWithIds.put(R.id.mIvBack, 3);
        sViewsWithIds.put(R.id.mLlChangeScreenOrientation, 4);
        sViewsWithIds.put(R.id.mIvChangeScreenOrientation, 5);
        sViewsWithIds.put(R.id.mLlNoPlay, 6);
        sViewsWithIds.put(R.id.mIvNoPlay, 7);
        sViewsWithIds.put(R.id.mLlPlaying, 8);
        sViewsWithIds.put(R.id.mIvPlaying, 9);
        sViewsWithIds.put(R.id.mTvTitle, 10);
        sViewsWithIds.put(R.id.divider_view, 11);
        sViewsWithIds.put(R.id.content_layout, 12);
        sViewsWithIds.put(R.id.pdfView, 13);
        sViewsWithIds.put(R.id.page_current_num_textview, 14);
        sViewsWithIds.put(R.id.open_failed_layout, 15);
        sViewsWithIds.put(R.id.loading_layout, 16);
        sViewsWithIds.put(R.id.loading_document_name, 17);
        sViewsWithIds.put(R.id.loading_progress_bar, 18);
        sViewsWithIds.put(R.id.loading_progress_text, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCommonPdfPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root plus the 19 ids in sViewsWithIds. A smaller size would leave some slots
        // with nowhere to go in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCommonPdfPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed. Each following cast reads
        // the slot that sViewsWithIds gave that id, for example bindings[13] for pdfView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (pl.droidsonroids.gif.GifImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[13]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the inflated root carried, so the view's tag does not stay set to that
        // marker.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so later bind lookups on that view return this
        // same instance.
        setRootTag(root);
        // Marks the binding dirty at creation so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately. Any
                // nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading the flag inside the lock keeps it consistent with concurrent writes from
            // invalidateAll and executeBindings.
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
            // There are no expressions to evaluate, so the pass only clears the flag, after which
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
