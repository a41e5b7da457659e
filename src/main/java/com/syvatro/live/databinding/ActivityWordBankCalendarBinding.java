/*
 * Declares the typed view handles for the word-bank calendar layout and the static ways to obtain
 * them. A concrete subclass supplies each view through the long constructor, which only stores the
 * references. The inflate and bind helpers resolve that subclass through the data binding library
 * by the layout resource id. Callers either inflate a fresh view tree or wrap one already inflated
 * from the same layout, and in both cases the returned object's fields point into that tree.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.HeavyTextView;
import com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn2;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankTitlebar;

public abstract class ActivityWordBankCalendarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final WordBankBottomBtn bottomBtn;

    @NonNull
    public final WordBankBottomBtn2 bottomBtn2;

    @NonNull
    public final com.syvatro.live.common.widget.MediumTextView btnChangeWordBank;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView btnShare;

    /**
     * One CalendarItemView per weekday. The seven day fields run from sundayView to saturdayView,
     * and the implementation fills them in Sunday-first layout order from slots 8 to 14.
     */
    @NonNull
    public final CalendarItemView fridayView;

    /**
     * Guidelines only position other views inside their ConstraintLayout and draw nothing
     * themselves.
     */
    @NonNull
    public final Guideline guidelineCountEnd;

    @NonNull
    public final Guideline guidelinePlanTitle;

    @NonNull
    public final Guideline guidelineTip;

    @NonNull
    public final ImageView ivBookImage;

    @NonNull
    public final ImageView ivCorrectRate;

    @NonNull
    public final ImageView ivErrorPlanCount;

    @NonNull
    public final ImageView ivNewPlanCount;

    @NonNull
    public final ImageView ivWordCount;

    @NonNull
    public final LinearLayout llCalendar;

    @NonNull
    public final LinearLayout llClockInRecord;

    /**
     * Held as a plain View, so callers get only View methods on it without a cast. seeAllWord is
     * typed the same way.
     */
    @NonNull
    public final View llReset;

    @NonNull
    public final LinearLayout llSwitchStudent;

    @NonNull
    public final ConstraintLayout mClErrorWord;

    @NonNull
    public final ConstraintLayout mClLeft;

    @NonNull
    public final ConstraintLayout mClNewWord;

    @NonNull
    public final ConstraintLayout mClRight;

    @NonNull
    public final ImageView mIvEditPlanCountTip;

    @NonNull
    public final ImageView mIvEditPlanCountTip2;

    @NonNull
    public final ImageView mMyErrorWordBtn;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView mTvCorrectRate;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView mTvCorrectRateDesc;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView mTvTodayPlanTitle;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView mTvWordCount;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView mTvWordCountDesc;

    @NonNull
    public final CalendarItemView mondayView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView resetIv;

    /**
     * The layout's root view. The implementation takes it from slot 0 of the mapped views.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final CalendarItemView saturdayView;

    @NonNull
    public final View seeAllWord;

    @NonNull
    public final ImageView seeAllWordIv;

    @NonNull
    public final CalendarItemView sundayView;

    @NonNull
    public final CalendarItemView thursdayView;

    @NonNull
    public final WordBankTitlebar titlebar;

    @NonNull
    public final CalendarItemView tuesdayView;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView tvErrorlearnedWords;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView tvErrorplanCount;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView tvNewlearnedWords;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView tvNewplanCount;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView tvStudentName;

    /**
     * Unlike its neighbours, this name label is a HeavyTextView, while tvWordBankName2 is a
     * BoldTextView.
     */
    @NonNull
    public final HeavyTextView tvWordBankName;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView tvWordBankName2;

    @NonNull
    public final com.syvatro.live.common.widget.BoldTextView tvconsecutiveDays;

    @NonNull
    public final CalendarItemView wednesdayView;

    /**
     * Parameters follow the field names in ASCII order, so capitalised names sort first:
     * mClErrorWord comes before mondayView, and tvWordBankName2 before tvconsecutiveDays. A
     * subclass must pass views in exactly this order, because many parameters share a type and a
     * swap would still compile yet wire the wrong view. _localFieldCount goes to the parent
     * unchanged.
     */
    public ActivityWordBankCalendarBinding(Object _bindingComponent, View _root,
        int _localFieldCount, WordBankBottomBtn bottomBtn, WordBankBottomBtn2 bottomBtn2,
        com.syvatro.live.common.widget.MediumTextView btnChangeWordBank,
        com.syvatro.live.common.widget.BoldTextView btnShare, CalendarItemView fridayView,
        Guideline guidelineCountEnd, Guideline guidelinePlanTitle, Guideline guidelineTip,
        ImageView ivBookImage, ImageView ivCorrectRate, ImageView ivErrorPlanCount,
        ImageView ivNewPlanCount, ImageView ivWordCount, LinearLayout llCalendar,
        LinearLayout llClockInRecord, View llReset, LinearLayout llSwitchStudent,
        ConstraintLayout mClErrorWord, ConstraintLayout mClLeft, ConstraintLayout mClNewWord,
        ConstraintLayout mClRight, ImageView mIvEditPlanCountTip, ImageView mIvEditPlanCountTip2,
        ImageView mMyErrorWordBtn, com.syvatro.live.common.widget.BoldTextView mTvCorrectRate,
        com.syvatro.live.common.widget.BoldTextView mTvCorrectRateDesc,
        com.syvatro.live.common.widget.BoldTextView mTvTodayPlanTitle,
        com.syvatro.live.common.widget.BoldTextView mTvWordCount,
        com.syvatro.live.common.widget.BoldTextView mTvWordCountDesc,
        CalendarItemView mondayView, ProgressBar progressBar, ImageView resetIv,
        RelativeLayout rlRoot, CalendarItemView saturdayView, View seeAllWord,
        ImageView seeAllWordIv, CalendarItemView sundayView, CalendarItemView thursdayView,
        WordBankTitlebar titlebar, CalendarItemView tuesdayView,
        com.syvatro.live.common.widget.BoldTextView tvErrorlearnedWords,
        com.syvatro.live.common.widget.BoldTextView tvErrorplanCount,
        com.syvatro.live.common.widget.BoldTextView tvNewlearnedWords,
        com.syvatro.live.common.widget.BoldTextView tvNewplanCount,
        com.syvatro.live.common.widget.BoldTextView tvStudentName,
        HeavyTextView tvWordBankName,
        com.syvatro.live.common.widget.BoldTextView tvWordBankName2,
        com.syvatro.live.common.widget.BoldTextView tvconsecutiveDays,
        CalendarItemView wednesdayView) {
        // The views are only stored, never checked for null. Each final field is assigned exactly
        // once below.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBtn = bottomBtn;
        this.bottomBtn2 = bottomBtn2;
        this.btnChangeWordBank = btnChangeWordBank;
        this.btnShare = btnShare;
        this.fridayView = fridayView;
        this.guidelineCountEnd = guidelineCountEnd;
        this.guidelinePlanTitle = guidelinePlanTitle;
        this.guidelineTip = guidelineTip;
        this.ivBookImage = ivBookImage;
        this.ivCorrectRate = ivCorrectRate;
        this.ivErrorPlanCount = ivErrorPlanCount;
        this.ivNewPlanCount = ivNewPlanCount;
        this.ivWordCount = ivWordCount;
        this.llCalendar = llCalendar;
        this.llClockInRecord = llClockInRecord;
        this.llReset = llReset;
        this.llSwitchStudent = llSwitchStudent;
        this.mClErrorWord = mClErrorWord;
        this.mClLeft = mClLeft;
        this.mClNewWord = mClNewWord;
        this.mClRight = mClRight;
        this.mIvEditPlanCountTip = mIvEditPlanCountTip;
        this.mIvEditPlanCountTip2 = mIvEditPlanCountTip2;
        this.mMyErrorWordBtn = mMyErrorWordBtn;
        this.mTvCorrectRate = mTvCorrectRate;
        this.mTvCorrectRateDesc = mTvCorrectRateDesc;
        this.mTvTodayPlanTitle = mTvTodayPlanTitle;
        this.mTvWordCount = mTvWordCount;
        this.mTvWordCountDesc = mTvWordCountDesc;
        this.mondayView = mondayView;
        this.progressBar = progressBar;
        this.resetIv = resetIv;
        this.rlRoot = rlRoot;
        this.saturdayView = saturdayView;
        this.seeAllWord = seeAllWord;
        this.seeAllWordIv = seeAllWordIv;
        this.sundayView = sundayView;
        this.thursdayView = thursdayView;
        this.titlebar = titlebar;
        this.tuesdayView = tuesdayView;
        this.tvErrorlearnedWords = tvErrorlearnedWords;
        this.tvErrorplanCount = tvErrorplanCount;
        this.tvNewlearnedWords = tvNewlearnedWords;
        this.tvNewplanCount = tvNewplanCount;
        this.tvStudentName = tvStudentName;
        this.tvWordBankName = tvWordBankName;
        this.tvWordBankName2 = tvWordBankName2;
        this.tvconsecutiveDays = tvconsecutiveDays;
        this.wednesdayView = wednesdayView;
    }

    /**
     * Uses the app-wide default binding component. With attachToRoot true the new tree is added to
     * root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityWordBankCalendarBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWordBankCalendarBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
        @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates the layout by its resource id and returns the binding created
        // for it, typed as this class.
        return ViewDataBinding.<ActivityWordBankCalendarBinding>inflateInternal(inflater, R.layout.activity_word_bank_calendar, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from a container until
     * it is added to one.
     */
    @NonNull
    public static ActivityWordBankCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWordBankCalendarBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable Object component) {
        // Passing null and false here matches the no-parent overload above.
        return ViewDataBinding.<ActivityWordBankCalendarBinding>inflateInternal(inflater, R.layout.activity_word_bank_calendar, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new tree.
     */
    public static ActivityWordBankCalendarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWordBankCalendarBinding bind(@NonNull View view,
        @androidx.annotation.Nullable Object component) {
        // The layout id tells the library which binding to build for the view. The cast assumes
        // the view came from activity_word_bank_calendar.
        return (ActivityWordBankCalendarBinding)bind(component, view, R.layout.activity_word_bank_calendar);
    }
}
