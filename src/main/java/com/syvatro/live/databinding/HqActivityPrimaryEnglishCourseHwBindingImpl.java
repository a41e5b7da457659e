/*
 * Concrete binding for the hq_activity_primary_english_course_hw layout: it locates each view once
 * and runs a dirty-flag cycle that has nothing to bind. The public constructor asks mapBindings to
 * walk the root and fill a 29-slot array using sViewsWithIds. The private constructor casts each
 * slot and passes it to the base constructor, then tags the root and calls invalidateAll. That
 * call sets the flag and requests a rebind, after which executeBindings just clears the flag.
 * Every method that touches mDirtyFlags does so inside synchronized(this).
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class HqActivityPrimaryEnglishCourseHwBindingImpl extends HqActivityPrimaryEnglishCourseHwBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has none to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * run from 1 to 28.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lineRv, 1);
        sViewsWithIds.put(R.id.ivTitle, 2);
        sViewsWithIds.put(R.id.tvScore, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.lineBoard, 5);
        sViewsWithIds.put(R.id.ivBoard, 6);
        sViewsWithIds.put(R.id.mRecyclerView, 7);
        sViewsWithIds.put(R.id.ivFirstFinishedRibbons, 8);
        sViewsWithIds.put(R.id.ivFirstFinished, 9);
        sViewsWithIds.put(R.id.svgaFirstFinishedRibbons, 10);
        sViewsWithIds.put(R.id.ivCharacter, 11);
        sViewsWithIds.put(R.id.ivfinished, 12);
        sViewsWithIds.put(R.id.btnContinueLearning, 13);
        sViewsWithIds.put(R.id.lineHalo, 14);
        sViewsWithIds.put(R.id.svgaHalo, 15);
        sViewsWithIds.put(R.id.svgaAward, 16);
        sViewsWithIds.put(R.id.bgComments, 17);
        sViewsWithIds.put(R.id.viewTeacherComment, 18);
        sViewsWithIds.put(R.id.ivTeacherComment, 19);
        sViewsWithIds.put(R.id.ivTeacherCommentClose, 20);
        sViewsWithIds.put(R.id.ivTeacherCommentTitle, 21);
        sViewsWithIds.put(R.id.tvTeacherCommentTitle, 22);
        sViewsWithIds.put(R.id.svComments, 23);
        sViewsWithIds.put(R.id.ivLeftsymbol, 24);
        sViewsWithIds.put(R.id.tvTeacherSaid, 25);
        sViewsWithIds.put(R.id.tvTeacherSaidContent, 26);
        sViewsWithIds.put(R.id.ivRightsymbol, 27);
        sViewsWithIds.put(R.id.rvComments, 28);
    }

    public HqActivityPrimaryEnglishCourseHwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 is one root slot plus the 28 ids above. Adding an id to the table means raising
        // this count as well, or the new slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order. For example, the
     * first argument, bgComments, comes from slot 17, and rootContainer comes from slot 0.
     */
    private HqActivityPrimaryEnglishCourseHwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says the binding watches no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.ScrollView) bindings[23]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[16]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[18]
            );
        // Clears the plain tag on the root container. setRootTag then attaches this binding to
        // root so the library can later find the binding from that view.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * The field starts with every bit set. This narrows it, under the lock, to bit 0, the only
     * flag the layout needs, and then requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flag. The read takes the same lock
     * as the writes.
     */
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
        return variableSet;
    }

    /**
     * No observable fields are watched, so a change never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to apply, the only work is zeroing the flag so that hasPendingBindings
     * reports false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
