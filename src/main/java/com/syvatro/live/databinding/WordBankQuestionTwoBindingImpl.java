/*
 * Data binding for a layout that has no bound variables. The static table gives nineteen view ids
 * slots in the bindings array, and the constructor passes those views to the superclass. The
 * dirty-flag methods only track whether a rebind is pending, since executeBindings sets nothing on
 * the views.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class WordBankQuestionTwoBindingImpl extends WordBankQuestionTwoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is an index into the array that mapBindings fills. Index 0 is kept for the
        // root LinearLayout, so the ids take indices 1 through 19.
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
        sViewsWithIds.put(R.id.tv_paraphrase_zh, 10);
        sViewsWithIds.put(R.id.iv_paraphrase_zh, 11);
        sViewsWithIds.put(R.id.paraphraseViewZh, 12);
        sViewsWithIds.put(R.id.tv_paraphrase_en, 13);
        sViewsWithIds.put(R.id.iv_paraphrase_en, 14);
        sViewsWithIds.put(R.id.paraphraseViewEN, 15);
        sViewsWithIds.put(R.id.tv_example_sentence, 16);
        sViewsWithIds.put(R.id.iv_example_sentence, 17);
        sViewsWithIds.put(R.id.exampleSentenceView, 18);
        sViewsWithIds.put(R.id.bottomBtn, 19);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public WordBankQuestionTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: one root slot plus the nineteen ids in sViewsWithIds. Adding a
        // view to the table means raising this count and adding a matching cast to the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public WordBankQuestionTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of locally observed fields, which agrees with onFieldChange always
        // returning false. The casts must follow the superclass constructor's parameter order, not
        // index order: bindings[19] comes first and bindings[3] last.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn) bindings[19]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.ExampleSentenceView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (com.syvatro.live.common.widget.RoundImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.ParaphraseView) bindings[15]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.ParaphraseView) bindings[12]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView) bindings[9]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[16]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[8]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[13]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[10]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[5]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears any tag left on the root layout before setRootTag associates this binding with
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass through executeBindings is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit covers the whole layout because there are no variables; 0x1 simply
                // means a bind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a call from another thread
            // sees the latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id, although nothing is stored.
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
            // Clearing the flags is the entire bind step; no view property is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
