/*
 * Fills the report binding's view fields by walking the inflated tree once, and keeps the dirty
 * state that the runtime polls. A static table maps view ids to slots in an array. mapBindings
 * fills that array, and the constructor casts each slot into the matching superclass parameter and
 * then marks the binding dirty. executeBindings writes nothing to the views, so a rebind only
 * clears the flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;

public class ActivityStudyWorkBankReportBindingImpl extends ActivityStudyWorkBankReportBinding  {

    /**
     * No included layouts, so mapBindings resolves only plain views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the ids start at 1; the 13 entries plus the root give
        // the array size 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLlNewWord, 1);
        sViewsWithIds.put(R.id.tvlearnedWords, 2);
        sViewsWithIds.put(R.id.tvtotalWords, 3);
        sViewsWithIds.put(R.id.mTvCountTitle, 4);
        sViewsWithIds.put(R.id.mLlUnfamiliarWord, 5);
        sViewsWithIds.put(R.id.tvlearnedWords2, 6);
        sViewsWithIds.put(R.id.tvtotalWords2, 7);
        sViewsWithIds.put(R.id.mTvCountTitle2, 8);
        sViewsWithIds.put(R.id.tv_minute, 9);
        sViewsWithIds.put(R.id.tv_seconds, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.bottomBtn, 13);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ActivityStudyWorkBankReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and puts each listed view in its slot; for example, the view with
        // id R.id.bottomBtn lands in slot 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityStudyWorkBankReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the table, not the parameter order: bottomBtn comes from slot 13 and
        // mLlNewWord from slot 1.
        super(bindingComponent, root, 0
            , (WordBankBottomBtn) bindings[13]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (BoldTextView) bindings[4]
            , (BoldTextView) bindings[8]
            , (RecyclerView) bindings[11]
            , (BoldTextView) bindings[9]
            , (BoldTextView) bindings[10]
            , (BoldTextView) bindings[2]
            , (BoldTextView) bindings[6]
            , (BoldTextView) bindings[3]
            , (BoldTextView) bindings[7]
            );
        // The root has no entry in the table, so it comes from slot 0 and must be a RelativeLayout
        // or the cast fails.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag the layout root carries for the runtime, now that the views are
        // mapped.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones mDirtyFlags with 0x1
        // and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until the next executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
