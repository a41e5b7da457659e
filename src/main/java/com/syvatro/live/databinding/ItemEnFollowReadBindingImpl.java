/*
 * Finds the views of item_en_follow_read once, hands them to ItemEnFollowReadBinding, and runs a
 * binding cycle that writes nothing to them. The static sViewsWithIds table gives each view id a
 * slot in the array that mapBindings fills, with slot 0 for the root. The three-argument
 * constructor casts each slot to its field's type. mDirtyFlags, guarded by the instance lock,
 * marks a pending rebind: invalidateAll sets it and calls requestRebind, executeBindings clears
 * it, and hasPendingBindings reads it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemEnFollowReadBindingImpl extends ItemEnFollowReadBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 27 so that none collides with slot 0, which mapBindings keeps for
        // the root. Ids written with underscores still reach camel-case fields by slot:
        // R.id.tv_title maps to 4, and bindings[4] becomes tvTitle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivResetTag, 1);
        sViewsWithIds.put(R.id.viewDivider, 2);
        sViewsWithIds.put(R.id.clActiveCard, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.mClActiveContent, 5);
        sViewsWithIds.put(R.id.mClWordActiveContent, 6);
        sViewsWithIds.put(R.id.tv_word, 7);
        sViewsWithIds.put(R.id.stvStandardSoundmark, 8);
        sViewsWithIds.put(R.id.tvMySoundmark, 9);
        sViewsWithIds.put(R.id.mClTextActiveContent, 10);
        sViewsWithIds.put(R.id.tv_content, 11);
        sViewsWithIds.put(R.id.tvTranslation, 12);
        sViewsWithIds.put(R.id.mClAiActiveContent, 13);
        sViewsWithIds.put(R.id.tv_content_ai, 14);
        sViewsWithIds.put(R.id.mPsvStandardPronounce, 15);
        sViewsWithIds.put(R.id.mPsvRecord, 16);
        sViewsWithIds.put(R.id.mPsvMyPronounce, 17);
        sViewsWithIds.put(R.id.clNormalCard, 18);
        sViewsWithIds.put(R.id.mGroupClickStudy, 19);
        sViewsWithIds.put(R.id.tvClick, 20);
        sViewsWithIds.put(R.id.iv_arrow, 21);
        sViewsWithIds.put(R.id.mIvNormalScoreTag, 22);
        sViewsWithIds.put(R.id.mTvWordNoActive, 23);
        sViewsWithIds.put(R.id.mLlTextNoActiviContent, 24);
        sViewsWithIds.put(R.id.tvNoActiveContent, 25);
        sViewsWithIds.put(R.id.tvNoActiveTranslation, 26);
        sViewsWithIds.put(R.id.btnComplete, 27);
    }

    public ItemEnFollowReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root into 28 slots, one for the root plus one for each
        // of the 27 ids. The count must exceed the largest slot number, or storing slot 27 would
        // run past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public ItemEnFollowReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example,
        // R.id.btnComplete maps to 27, so bindings[27] is cast to SuperTextView and passed first
        // as btnComplete. The leading 0 registers no observed fields.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (com.syvatro.live.control.tab.learn.wordexercise.widget.PlayStandardView) bindings[17]
            , (com.syvatro.live.control.tab.learn.wordexercise.widget.PlayStandardView) bindings[16]
            , (com.syvatro.live.control.tab.learn.wordexercise.widget.PlayStandardView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            );
        // The root's plain tag is cleared, and setRootTag then stores this binding on root so
        // DataBindingUtil.getBinding can find it later.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Java runs the mDirtyFlags initializer after super returns, so the flags hold all ones
        // here; invalidateAll narrows them to 0x1 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock is taken in hasPendingBindings and executeBindings, so this write cannot
        // interleave with their read or reset; requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this returns true from construction until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, yet true is returned, so every setVariable call is
        // reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every field tells the base class that no rebind is needed, matching
        // the 0 observed fields passed to the constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flags is the whole pass, because no view is written here;
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first rebind clears them
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
