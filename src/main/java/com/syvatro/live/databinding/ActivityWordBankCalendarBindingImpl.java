/*
 * Fills in the calendar screen's view handles. The two-argument constructor has the library scan
 * the root tree into a 49-slot array keyed by the static id table. The three-argument constructor
 * then passes those slots to the parent in its parameter order. The layout binds no variables or
 * expressions, so the dirty-flag methods only schedule and clear an empty pass, with the flag
 * guarded by this object's monitor.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityWordBankCalendarBindingImpl extends ActivityWordBankCalendarBinding  {

    /**
     * Null because the layout has no included sub-layouts that need their own bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the 48 ids take slots 1 to 48 and the array needs 49 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.ll_calendar, 2);
        sViewsWithIds.put(R.id.ll_switch_student, 3);
        sViewsWithIds.put(R.id.tv_student_name, 4);
        sViewsWithIds.put(R.id.ll_clock_in_record, 5);
        sViewsWithIds.put(R.id.tvconsecutiveDays, 6);
        sViewsWithIds.put(R.id.btn_share, 7);
        // The weekday views take consecutive slots, from Sunday at 8 to Saturday at 14.
        sViewsWithIds.put(R.id.sunday_view, 8);
        sViewsWithIds.put(R.id.monday_view, 9);
        sViewsWithIds.put(R.id.tuesday_view, 10);
        sViewsWithIds.put(R.id.wednesday_view, 11);
        sViewsWithIds.put(R.id.thursday_view, 12);
        sViewsWithIds.put(R.id.friday_view, 13);
        sViewsWithIds.put(R.id.saturday_view, 14);
        sViewsWithIds.put(R.id.guideline_plan_title, 15);
        sViewsWithIds.put(R.id.guideline_count_end, 16);
        sViewsWithIds.put(R.id.mTvTodayPlanTitle, 17);
        sViewsWithIds.put(R.id.mClNewWord, 18);
        sViewsWithIds.put(R.id.tvNewlearnedWords, 19);
        sViewsWithIds.put(R.id.tvNewplanCount, 20);
        sViewsWithIds.put(R.id.ivNewPlanCount, 21);
        sViewsWithIds.put(R.id.mClErrorWord, 22);
        sViewsWithIds.put(R.id.tvErrorlearnedWords, 23);
        sViewsWithIds.put(R.id.tvErrorplanCount, 24);
        sViewsWithIds.put(R.id.ivErrorPlanCount, 25);
        sViewsWithIds.put(R.id.guidelineTip, 26);
        sViewsWithIds.put(R.id.mIvEditPlanCountTip, 27);
        sViewsWithIds.put(R.id.mIvEditPlanCountTip2, 28);
        sViewsWithIds.put(R.id.iv_book_image, 29);
        sViewsWithIds.put(R.id.tv_word_bank_name, 30);
        sViewsWithIds.put(R.id.tv_word_bank_name2, 31);
        sViewsWithIds.put(R.id.btn_change_word_bank, 32);
        sViewsWithIds.put(R.id.progress_bar, 33);
        sViewsWithIds.put(R.id.mClLeft, 34);
        sViewsWithIds.put(R.id.ivWordCount, 35);
        sViewsWithIds.put(R.id.mTvWordCount, 36);
        sViewsWithIds.put(R.id.mTvWordCountDesc, 37);
        sViewsWithIds.put(R.id.mClRight, 38);
        sViewsWithIds.put(R.id.ivCorrectRate, 39);
        sViewsWithIds.put(R.id.mTvCorrectRate, 40);
        sViewsWithIds.put(R.id.mTvCorrectRateDesc, 41);
        sViewsWithIds.put(R.id.see_all_word, 42);
        sViewsWithIds.put(R.id.see_all_word_iv, 43);
        sViewsWithIds.put(R.id.ll_reset, 44);
        sViewsWithIds.put(R.id.reset_iv, 45);
        sViewsWithIds.put(R.id.mMyErrorWordBtn, 46);
        sViewsWithIds.put(R.id.bottomBtn, 47);
        sViewsWithIds.put(R.id.bottomBtn2, 48);
    }

    public ActivityWordBankCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 49 must stay one more than the highest slot in sViewsWithIds. Adding an id to the
        // table without raising it leaves no room in the array for the new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    public ActivityWordBankCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. bottomBtn sorts first, so
        // slot 47 leads, and rlRoot takes slot 0. The zero means no fields are observed, which
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn) bindings[47]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn2) bindings[48]
            , (com.syvatro.live.common.widget.MediumTextView) bindings[32]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[7]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[44]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[46]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[40]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[41]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[17]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[36]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[37]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[9]
            , (android.widget.ProgressBar) bindings[33]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[14]
            , (android.view.View) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[8]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[12]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankTitlebar) bindings[1]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[10]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[23]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[24]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[19]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[20]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[4]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[30]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[31]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[6]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[11]
            );
        // rlRoot is the root view here, so its tag is cleared before setRootTag stores this
        // binding on root.
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit. It narrows them to 0x1 and
        // requests one rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever bits were set rather than adding to them.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. The rebind itself happens later through executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, since the constructor always
            // leaves bit 0x1 set.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never marks the binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is the whole pass. After it,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
