/*
 * Declares the binding type for the curriculum schedule layout. It holds twelve final view
 * references set once in the constructor, plus static factories that inflate or bind
 * activity_curriculum_schedule. The concrete subclass supplies the views from its mapped array.
 * The shorter factory overloads forward to the forms that take a component, passing
 * DataBindingUtil's default.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCurriculumScheduleBinding extends ViewDataBinding {

    /**
     * Fields are listed in alphabetical name order, which is also the constructor's parameter
     * order. Subclasses must pass views in exactly this order.
     */
    @NonNull
    public final com.coorchice.library.SuperTextView backToday;
    @NonNull
    public final android.widget.Button mBtnExpand;
    @NonNull
    public final com.synolor.common.widget.tipslayout.CommonTipsView2 mCommonTipsView;
    @NonNull
    public final com.synolor.common.widget.titlebar.LImageRImageTitle mLImageRImageTitle;
    /**
     * mRvCourse and recyclerView are separate views of the same type, so swapping them still
     * compiles.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mRvCourse;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 mViewPager2;
    /**
     * nextMonth and prevMonth share a type, so their constructor arguments cannot be told apart by
     * type.
     */
    @NonNull
    public final android.widget.LinearLayout nextMonth;
    @NonNull
    public final android.widget.LinearLayout prevMonth;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView todayTitle;
    /**
     * tvCourseNum, todayTitle and tvDate are all TextViews, so their order in the constructor
     * matters for the same reason.
     */
    @NonNull
    public final android.widget.TextView tvCourseNum;
    @NonNull
    public final android.widget.TextView tvDate;
    /**
     * localFieldCount is passed to the superclass as the number of observed local slots; the
     * twelve views follow in field order.
     */
    public ActivityCurriculumScheduleBinding(Object bindingComponent, View root, int localFieldCount
        , com.coorchice.library.SuperTextView backToday
        , android.widget.Button mBtnExpand
        , com.synolor.common.widget.tipslayout.CommonTipsView2 mCommonTipsView
        , com.synolor.common.widget.titlebar.LImageRImageTitle mLImageRImageTitle
        , androidx.recyclerview.widget.RecyclerView mRvCourse
        , androidx.viewpager2.widget.ViewPager2 mViewPager2
        , android.widget.LinearLayout nextMonth
        , android.widget.LinearLayout prevMonth
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView todayTitle
        , android.widget.TextView tvCourseNum
        , android.widget.TextView tvDate
        ) {
        // The superclass must be set up before any field is stored; each view is then assigned
        // once to its final field.
        super(bindingComponent, root, localFieldCount);
        this.backToday = backToday;
        this.mBtnExpand = mBtnExpand;
        this.mCommonTipsView = mCommonTipsView;
        this.mLImageRImageTitle = mLImageRImageTitle;
        this.mRvCourse = mRvCourse;
        this.mViewPager2 = mViewPager2;
        this.nextMonth = nextMonth;
        this.prevMonth = prevMonth;
        this.recyclerView = recyclerView;
        this.todayTitle = todayTitle;
        this.tvCourseNum = tvCourseNum;
        this.tvDate = tvDate;
    }

    @NonNull
    public static ActivityCurriculumScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCurriculumScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated tree.
        return ViewDataBinding.<ActivityCurriculumScheduleBinding>inflateInternal(inflater, com.syvatro.live.R.layout.activity_curriculum_schedule, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCurriculumScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, ending in the two-argument component form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCurriculumScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree.
        return ViewDataBinding.<ActivityCurriculumScheduleBinding>inflateInternal(inflater, com.syvatro.live.R.layout.activity_curriculum_schedule, null, false, component);
    }
    public static ActivityCurriculumScheduleBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCurriculumScheduleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_curriculum_schedule.
        return (ActivityCurriculumScheduleBinding)bind(component, view, com.syvatro.live.R.layout.activity_curriculum_schedule);
    }
}
