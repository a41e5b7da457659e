/*
 * Wires up the views of a question screen that declares no binding variables. The static id table
 * tells the library's mapBindings which slot of a 30-entry array each view fills. The constructor
 * hands those slots to the parent binding's view fields and keeps slot 0 as the root layout. Its
 * only state is one dirty-flag word: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, each under the object's lock.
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

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView;
import com.syvatro.live.common.widget.RoundImageView;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;

import pl.droidsonroids.gif.GifImageView;

public class WordBankQuestionOneBindingImpl extends WordBankQuestionOneBinding {

    /**
     * Null because the layout pulls in no other layouts through includes, so mapBindings builds no
     * nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Ids take slots 1 to 29 and slot 0
        // is left for the root, which is why the constructor asks mapBindings for 30 slots. Adding
        // an id needs a new slot here, a larger count below and a matching cast in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_image, 1);
        sViewsWithIds.put(R.id.iv_word, 2);
        sViewsWithIds.put(R.id.tv_word, 3);
        sViewsWithIds.put(R.id.ll_phonetic, 4);
        sViewsWithIds.put(R.id.tv_phonetic, 5);
        sViewsWithIds.put(R.id.play_word, 6);
        sViewsWithIds.put(R.id.ll_option_type_text, 7);
        sViewsWithIds.put(R.id.tv_options_one, 8);
        sViewsWithIds.put(R.id.tv_options_two, 9);
        sViewsWithIds.put(R.id.tv_options_three, 10);
        sViewsWithIds.put(R.id.tv_options_four, 11);
        sViewsWithIds.put(R.id.ll_option_type_image, 12);
        sViewsWithIds.put(R.id.rl_option_image_one, 13);
        sViewsWithIds.put(R.id.iv_option_select_tag_one, 14);
        sViewsWithIds.put(R.id.iv_option_image_one, 15);
        sViewsWithIds.put(R.id.rl_option_image_two, 16);
        sViewsWithIds.put(R.id.iv_option_select_tag_two, 17);
        sViewsWithIds.put(R.id.iv_option_image_two, 18);
        sViewsWithIds.put(R.id.rl_option_image_three, 19);
        sViewsWithIds.put(R.id.iv_option_select_tag_three, 20);
        sViewsWithIds.put(R.id.iv_option_image_three, 21);
        sViewsWithIds.put(R.id.rl_option_image_four, 22);
        sViewsWithIds.put(R.id.iv_option_select_tag_four, 23);
        sViewsWithIds.put(R.id.iv_option_image_four, 24);
        sViewsWithIds.put(R.id.rl_bottom, 25);
        sViewsWithIds.put(R.id.tv_see_answer, 26);
        sViewsWithIds.put(R.id.bottomBtn, 27);
        sViewsWithIds.put(R.id.iv_correct_gif, 28);
        sViewsWithIds.put(R.id.iv_greate, 29);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public WordBankQuestionOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and puts each view whose id is in
        // sViewsWithIds at its mapped index, so the R.id.bottomBtn view lands in bindings[27].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public WordBankQuestionOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no observable fields are tracked, which matches
        // onFieldChange. Each cast reads the slot the id table assigned, so bindings[27] is the
        // bottomBtn view and bindings[3] the tv_word view. By Java rules, the argument order has
        // to follow the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (WordBankBottomBtn) bindings[27]
            , (GifImageView) bindings[28]
            , (ImageView) bindings[29]
            , (RoundImageView) bindings[24]
            , (RoundImageView) bindings[15]
            , (RoundImageView) bindings[21]
            , (RoundImageView) bindings[18]
            , (ImageView) bindings[23]
            , (ImageView) bindings[14]
            , (ImageView) bindings[20]
            , (ImageView) bindings[17]
            , (RoundImageView) bindings[2]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[4]
            , (PlayWordBankView) bindings[6]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[16]
            , (BoldTextView) bindings[11]
            , (BoldTextView) bindings[8]
            , (BoldTextView) bindings[10]
            , (BoldTextView) bindings[9]
            , (BoldTextView) bindings[5]
            , (BoldTextView) bindings[26]
            , (BoldTextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on the root view. setRootTag then attaches this binding to root so it can
        // be found again from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value of mDirtyFlags is replaced
        // by 1 and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A long write is not atomic in Java without a lock, and hasPendingBindings and
        // executeBindings read or clear the same field under this same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this reports true from invalidateAll until
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so nothing is stored for any variableId and the call reports
        // true whatever is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty bits; with no expressions to push into the views, a rebind leaves
        // them as they were.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
