/*
 * Concrete binding for word_bank_question_three. A static table assigns each of 22 view ids a slot
 * from 1 to 22, and mapBindings fills a 23-entry array from the view tree. The constructor passes
 * those slots to the fields of WordBankQuestionThreeBinding in its parameter order and keeps slot
 * 0 as the root RelativeLayout. No variables or observable fields exist, so the only state is the
 * dirty-flag word that invalidateAll sets, hasPendingBindings tests and executeBindings clears
 * under the object's lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView;
import com.syvatro.live.common.widget.RoundImageView;
import com.syvatro.live.control.tab.learn.wordbank.widget.WodkBankRoundProgressbar;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;

import pl.droidsonroids.gif.GifImageView;

public class WordBankQuestionThreeBindingImpl extends WordBankQuestionThreeBinding {

    /**
     * Null since the layout has no included layouts, so no nested bindings are created.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers have to stay unique and below the 23 passed to mapBindings; R.id.iv_greate
        // takes the last slot, 22, and slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_image, 1);
        sViewsWithIds.put(R.id.iv_word, 2);
        sViewsWithIds.put(R.id.no_img_space, 3);
        sViewsWithIds.put(R.id.ll_word, 4);
        sViewsWithIds.put(R.id.tv_word, 5);
        sViewsWithIds.put(R.id.play_word, 6);
        sViewsWithIds.put(R.id.tv_standard_phonetic, 7);
        sViewsWithIds.put(R.id.tv_my_phonetic, 8);
        sViewsWithIds.put(R.id.cl_record, 9);
        sViewsWithIds.put(R.id.mRecordBtnContainer, 10);
        sViewsWithIds.put(R.id.iv_record, 11);
        sViewsWithIds.put(R.id.iv_progress_quan, 12);
        sViewsWithIds.put(R.id.mProgressBar, 13);
        sViewsWithIds.put(R.id.iv_guide_record, 14);
        sViewsWithIds.put(R.id.cl_play_record, 15);
        sViewsWithIds.put(R.id.iv_play_record_default, 16);
        sViewsWithIds.put(R.id.iv_play_record_active_bg, 17);
        sViewsWithIds.put(R.id.iv_play_record_active, 18);
        sViewsWithIds.put(R.id.iv_guide_play_record, 19);
        sViewsWithIds.put(R.id.bottomBtn, 20);
        sViewsWithIds.put(R.id.iv_correct_gif, 21);
        sViewsWithIds.put(R.id.iv_greate, 22);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public WordBankQuestionThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Every view found under root with an id from the table lands at its slot, so the
        // R.id.cl_record view fills bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public WordBankQuestionThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the id table. clPlayRecord is the second view parameter of the
        // parent constructor and R.id.cl_play_record is slot 15, so bindings[15] goes second.
        // Moving an id to another slot without changing its cast hands the wrong view to the
        // parent, or throws ClassCastException.
        super(bindingComponent, root, 0
            , (WordBankBottomBtn) bindings[20]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[9]
            , (GifImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ImageView) bindings[19]
            , (ImageView) bindings[14]
            , (ImageView) bindings[18]
            , (ImageView) bindings[17]
            , (ImageView) bindings[16]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (RoundImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (WodkBankRoundProgressbar) bindings[13]
            , (RelativeLayout) bindings[10]
            , (View) bindings[3]
            , (PlayWordBankView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (BoldTextView) bindings[8]
            , (BoldTextView) bindings[7]
            , (BoldTextView) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag value with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The shared monitor keeps this 64-bit write from interleaving with the read in
        // hasPendingBindings or the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, so a binding stays pending from invalidateAll until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Declares no variables, so every id is accepted, nothing is stored and true comes back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so change callbacks never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flags is the whole rebind, because no binding expression touches these
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
