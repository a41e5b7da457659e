/*
 * Binds the word-detail fragment layout by holding references to its views; no data is pushed into
 * them. A static table maps 22 view ids to slots 1 to 22 of a 23-slot array that mapBindings fills
 * from the view tree. The constructor casts each slot to its widget type and hands it to the
 * superclass fields, keeping slot 0 as the root. With no variables or observed fields, the only
 * state is one dirty flag: invalidateAll sets it and executeBindings clears it without touching
 * any view.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class FragmentWordDetailInfoBindingImpl extends FragmentWordDetailInfoBinding {

    /**
     * Null because the layout has no included sub-layouts whose bindings would need resolving.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is absent from the
        // table because the constructor reads the root directly from bindings[0].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_word, 2);
        sViewsWithIds.put(R.id.tv_word, 3);
        sViewsWithIds.put(R.id.ll_phonetic, 4);
        sViewsWithIds.put(R.id.tv_phonetic, 5);
        sViewsWithIds.put(R.id.play_word, 6);
        sViewsWithIds.put(R.id.ll_my_audio, 7);
        sViewsWithIds.put(R.id.tv_my_audio, 8);
        sViewsWithIds.put(R.id.play_my_audio, 9);
        sViewsWithIds.put(R.id.mClContent, 10);
        sViewsWithIds.put(R.id.tv_paraphrase_zh, 11);
        sViewsWithIds.put(R.id.iv_paraphrase_zh, 12);
        sViewsWithIds.put(R.id.paraphraseViewZh, 13);
        sViewsWithIds.put(R.id.tv_paraphrase_en, 14);
        sViewsWithIds.put(R.id.iv_paraphrase_en, 15);
        sViewsWithIds.put(R.id.paraphraseViewEN, 16);
        sViewsWithIds.put(R.id.tv_example_sentence, 17);
        sViewsWithIds.put(R.id.iv_example_sentence, 18);
        sViewsWithIds.put(R.id.exampleSentenceView, 19);
        sViewsWithIds.put(R.id.mClNoSeeView, 20);
        sViewsWithIds.put(R.id.guideline1, 21);
        sViewsWithIds.put(R.id.mTvClickToSee, 22);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWordDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 is the array size: 22 mapped ids plus the root in slot 0. For example,
        // R.id.tv_word maps to 3, so bindings[3] becomes the BoldTextView passed last to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FragmentWordDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked. Arguments follow the superclass parameter
        // order, not slot order, so bindings[19] comes first; a wrong index here would fail with a
        // ClassCastException or silently swap two views of the same type.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.wordbank.widget.ExampleSentenceView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (com.syvatro.live.common.widget.RoundImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.syvatro.live.common.widget.MediumTextView) bindings[22]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.ParaphraseView) bindings[16]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.ParaphraseView) bindings[13]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView) bindings[9]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[17]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[8]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[14]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[11]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[5]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds this
        // instance.
        setRootTag(root);
        // Runs after all fields are assigned, so the first scheduled bind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable has its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports it as set, but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
