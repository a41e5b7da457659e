/*
 * Binds a layout with twelve embedded view_correct_gif layouts, each of which has its own nested
 * binding. Construction maps the inflated view tree into a 43-slot array using the static include
 * and ID tables. It hands the typed slots to the superclass, registers each nested binding and
 * schedules a first rebind. The parent holds no variables, so its own cycle is coordination: it
 * forwards invalidation, pending checks, the lifecycle owner and rebinding to the twelve nested
 * bindings. A long bit set records which nested binding reported a change.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.syvatro.live.R;

public class ActivityStudyUnfamiliarWordBindingImpl extends ActivityStudyUnfamiliarWordBinding  {

    /**
     * Describes which included layouts live inside which container. The first argument of each
     * setIncludes call is the container's slot, and the two int arrays give the slots the nested
     * bindings take and the layouts they come from. It is sized 43 to match the slot count passed
     * to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID in the layout to a fixed slot from 17 to 42. mapBindings places views
     * found by ID using this table, so each number must match the index the three-argument
     * constructor reads back.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root, 1 to 4 are the containers that hold includes, 5 to 16 are
        // the nested bindings and 17 to 42 are the views with IDs, 43 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        // Container slot 1 holds six includes (slots 5 to 10), and containers 2, 3 and 4 hold two
        // each. Together they fill slots 5 to 16 with no gap, which gives the twelve nested
        // bindings.
        sIncludes.setIncludes(1, 
            new String[] {"view_correct_gif", "view_correct_gif", "view_correct_gif", "view_correct_gif", "view_correct_gif", "view_correct_gif"},
            new int[] {5, 6, 7, 8, 9, 10},
            new int[] {R.layout.view_correct_gif, R.layout.view_correct_gif, R.layout.view_correct_gif, R.layout.view_correct_gif, R.layout.view_correct_gif, R.layout.view_correct_gif});
        sIncludes.setIncludes(2, 
            new String[] {"view_correct_gif", "view_correct_gif"},
            new int[] {11, 12},
            new int[] {R.layout.view_correct_gif, R.layout.view_correct_gif});
        sIncludes.setIncludes(3, 
            new String[] {"view_correct_gif", "view_correct_gif"},
            new int[] {13, 14},
            new int[] {R.layout.view_correct_gif, R.layout.view_correct_gif});
        sIncludes.setIncludes(4, 
            new String[] {"view_correct_gif", "view_correct_gif"},
            new int[] {15, 16},
            new int[] {R.layout.view_correct_gif, R.layout.view_correct_gif});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mStatusBarView, 17);
        sViewsWithIds.put(R.id.mLlProgress, 18);
        sViewsWithIds.put(R.id.iv_back, 19);
        sViewsWithIds.put(R.id.rl_progress, 20);
        sViewsWithIds.put(R.id.view_progress, 21);
        sViewsWithIds.put(R.id.tv_progress, 22);
        sViewsWithIds.put(R.id.mWordItemView1, 23);
        sViewsWithIds.put(R.id.mWordItemView2, 24);
        sViewsWithIds.put(R.id.mWordItemView3, 25);
        sViewsWithIds.put(R.id.mViewSpace, 26);
        sViewsWithIds.put(R.id.mOptionItemView1, 27);
        sViewsWithIds.put(R.id.mOptionItemView2, 28);
        sViewsWithIds.put(R.id.mOptionItemView3, 29);
        sViewsWithIds.put(R.id.mLlGraphicLayout, 30);
        sViewsWithIds.put(R.id.mGuidelineImg1, 31);
        sViewsWithIds.put(R.id.mGuidelineImg12, 32);
        sViewsWithIds.put(R.id.mWordItemViewImg1, 33);
        sViewsWithIds.put(R.id.mOptionItemViewImg1, 34);
        sViewsWithIds.put(R.id.mGuidelineImg2, 35);
        sViewsWithIds.put(R.id.mGuidelineImg22, 36);
        sViewsWithIds.put(R.id.mWordItemViewImg2, 37);
        sViewsWithIds.put(R.id.mOptionItemViewImg2, 38);
        sViewsWithIds.put(R.id.mGuidelineImg3, 39);
        sViewsWithIds.put(R.id.mGuidelineImg32, 40);
        sViewsWithIds.put(R.id.mWordItemViewImg3, 41);
        sViewsWithIds.put(R.id.mOptionItemViewImg3, 42);
    }
    /**
     * Slot 0 of the mapped array, and the one mapped view not handed to the superclass, so it is
     * held here.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Used when a binding is made from an inflated root. mapBindings walks the tree once and fills
     * the array that the three-argument constructor reads, so a slot added to either static table
     * must also be read there.
     */
    public ActivityStudyUnfamiliarWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type its view is expected to have, so a view of another type in a
     * slot fails the cast here. The 12 passed first is the number of local fields the library
     * tracks. It matches localFieldId 0 to 11 in onFieldChange, one for each nested binding.
     */
    public ActivityStudyUnfamiliarWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[19]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[12]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[14]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[16]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[5]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[6]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[7]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[11]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[13]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[15]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[8]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[9]
            , (com.syvatro.live.databinding.ViewCorrectGifBinding) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView) bindings[27]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView) bindings[28]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView) bindings[29]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView) bindings[34]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView) bindings[38]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView) bindings[42]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[26]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView) bindings[23]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView) bindings[24]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView) bindings[25]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemImgView) bindings[33]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemImgView) bindings[37]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemImgView) bindings[41]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[22]
            , (android.view.View) bindings[21]
            );
        // Marks each nested binding as contained by this one before invalidateAll below reaches
        // them.
        setContainedBinding(this.mCorrectGifViewOptionImg1);
        setContainedBinding(this.mCorrectGifViewOptionImg2);
        setContainedBinding(this.mCorrectGifViewOptionImg3);
        setContainedBinding(this.mCorrectGifViewWord1);
        setContainedBinding(this.mCorrectGifViewWord2);
        setContainedBinding(this.mCorrectGifViewWord3);
        setContainedBinding(this.mCorrectGifViewWordImg1);
        setContainedBinding(this.mCorrectGifViewWordImg2);
        setContainedBinding(this.mCorrectGifViewWordImg3);
        setContainedBinding(this.mCorrectGifViewWordOption1);
        setContainedBinding(this.mCorrectGifViewWordOption2);
        setContainedBinding(this.mCorrectGifViewWordOption3);
        // These four container views were found by their tags during mapping. Once they are held
        // in fields their tags are cleared, as the root's is below.
        this.mLlImgItem1.setTag(null);
        this.mLlImgItem2.setTag(null);
        this.mLlImgItem3.setTag(null);
        this.mLlTranslationLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        // Requests the first pass so that every nested binding executes once even if nothing ever
        // reports a change.
        invalidateAll();
    }

    /**
     * Sets only bit 12, replacing any per-binding bits already set, then invalidates each nested
     * binding so that one rebind request covers all of them. 0x1000 is 1 shifted left by 12, which
     * is one above the highest per-binding bit 0x800, so it never collides with a change flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Invalidating the nested bindings here means each of them rebinds fully on the next pass,
        // not only the part that changed.
        mCorrectGifViewWord1.invalidateAll();
        mCorrectGifViewWord2.invalidateAll();
        mCorrectGifViewWord3.invalidateAll();
        mCorrectGifViewWordOption1.invalidateAll();
        mCorrectGifViewWordOption2.invalidateAll();
        mCorrectGifViewWordOption3.invalidateAll();
        mCorrectGifViewWordImg1.invalidateAll();
        mCorrectGifViewOptionImg1.invalidateAll();
        mCorrectGifViewWordImg2.invalidateAll();
        mCorrectGifViewOptionImg2.invalidateAll();
        mCorrectGifViewWordImg3.invalidateAll();
        mCorrectGifViewOptionImg3.invalidateAll();
        requestRebind();
    }

    /**
     * Checks the parent's flags first, then each nested binding in order, and returns at the first
     * one that is pending. It returns false only when the parent and all twelve nested bindings
     * are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the change handlers use when they set bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mCorrectGifViewWord1.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewWord2.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewWord3.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewWordOption1.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewWordOption2.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewWordOption3.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewWordImg1.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewOptionImg1.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewWordImg2.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewOptionImg2.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewWordImg3.hasPendingBindings()) {
            return true;
        }
        if (mCorrectGifViewOptionImg3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variable id; this binding declares no variable
     * fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner to every nested binding after the parent, so lifecycle-aware values in
     * all of them follow one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewWord1.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewWord2.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewWord3.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewWordOption1.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewWordOption2.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewWordOption3.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewWordImg1.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewOptionImg1.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewWordImg2.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewOptionImg2.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewWordImg3.setLifecycleOwner(lifecycleOwner);
        mCorrectGifViewOptionImg3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from local field 0 to 11 to the handler for the matching nested binding. The
     * case order follows the local field ids, not the field names: id 3, for example, reaches
     * onChangeCorrectGifViewOptionImg3 and sets bit 0x8. Any id outside 0 to 11 falls through,
     * returns false and marks nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCorrectGifViewWordImg2((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 1 :
                return onChangeCorrectGifViewWordOption2((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 2 :
                return onChangeCorrectGifViewWord2((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 3 :
                return onChangeCorrectGifViewOptionImg3((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 4 :
                return onChangeCorrectGifViewOptionImg1((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 5 :
                return onChangeCorrectGifViewWordImg1((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 6 :
                return onChangeCorrectGifViewWordImg3((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 7 :
                return onChangeCorrectGifViewWordOption3((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 8 :
                return onChangeCorrectGifViewWordOption1((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 9 :
                return onChangeCorrectGifViewWord1((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 10 :
                return onChangeCorrectGifViewWord3((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
            case 11 :
                return onChangeCorrectGifViewOptionImg2((com.syvatro.live.databinding.ViewCorrectGifBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler in this group has the same shape. A change reported with field id 0 sets that
     * binding's single bit under the lock and returns true, while any other field id returns false
     * and leaves the flags untouched. For this handler the bit is 0x1.
     */
    public final boolean onChangeCorrectGifViewWordImg2(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewWordImg2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewWordOption2(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewWordOption2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewWord2(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewWord2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewOptionImg3(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewOptionImg3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewOptionImg1(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewOptionImg1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewWordImg1(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewWordImg1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewWordImg3(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewWordImg3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewWordOption3(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewWordOption3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewWordOption1(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewWordOption1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewWord1(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewWord1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewWord3(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewWord3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCorrectGifViewOptionImg2(com.syvatro.live.databinding.ViewCorrectGifBinding CorrectGifViewOptionImg2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every bit first, including the per-binding bits set by onFieldChange, which no step
     * here reads because the parent applies no expressions of its own. It then runs each nested
     * binding's pending work through executeBindingsOn. A bit set while those calls run survives
     * until the next pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mCorrectGifViewWord1);
        executeBindingsOn(mCorrectGifViewWord2);
        executeBindingsOn(mCorrectGifViewWord3);
        executeBindingsOn(mCorrectGifViewWordOption1);
        executeBindingsOn(mCorrectGifViewWordOption2);
        executeBindingsOn(mCorrectGifViewWordOption3);
        executeBindingsOn(mCorrectGifViewWordImg1);
        executeBindingsOn(mCorrectGifViewOptionImg1);
        executeBindingsOn(mCorrectGifViewWordImg2);
        executeBindingsOn(mCorrectGifViewOptionImg2);
        executeBindingsOn(mCorrectGifViewWordImg3);
        executeBindingsOn(mCorrectGifViewOptionImg3);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): correctGifViewWordImg2
        flag 1 (0x2L): correctGifViewWordOption2
        flag 2 (0x4L): correctGifViewWord2
        flag 3 (0x8L): correctGifViewOptionImg3
        flag 4 (0x10L): correctGifViewOptionImg1
        flag 5 (0x20L): correctGifViewWordImg1
        flag 6 (0x40L): correctGifViewWordImg3
        flag 7 (0x80L): correctGifViewWordOption3
        flag 8 (0x100L): correctGifViewWordOption1
        flag 9 (0x200L): correctGifViewWord1
        flag 10 (0x400L): correctGifViewWord3
        flag 11 (0x800L): correctGifViewOptionImg2
        flag 12 (0x1000L): null
    flag mapping end*/
}
