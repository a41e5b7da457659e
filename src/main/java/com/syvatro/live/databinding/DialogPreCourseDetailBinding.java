/*
 * Abstract binding for the pre-course detail dialog layout, exposing five of its views as public
 * final fields. It adds static factories that either bind an existing view or inflate a new one.
 * Every factory ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.dialog_pre_course_detail. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass locates the views and hands them to
 * the protected constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.TagTextView;

public abstract class DialogPreCourseDetailBinding extends ViewDataBinding {

    @NonNull
    public final CommonTipsView2 mEmptyView;

    @NonNull
    public final ImageView mIvClose;

    @NonNull
    public final RecyclerView mRvCourse;

    @NonNull
    public final TagTextView mSubjectNameAndCurriculumNameView;

    @NonNull
    public final TextView mTvCoursePlan;

    /**
     * _localFieldCount is forwarded to ViewDataBinding unchanged, and the concrete subclass passes
     * 0. Each view argument is stored in the field of the same name.
     */
    protected DialogPreCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonTipsView2 mEmptyView, ImageView mIvClose, RecyclerView mRvCourse,
            TagTextView mSubjectNameAndCurriculumNameView, TextView mTvCoursePlan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mEmptyView = mEmptyView;
        this.mIvClose = mIvClose;
        this.mRvCourse = mRvCourse;
        this.mSubjectNameAndCurriculumNameView = mSubjectNameAndCurriculumNameView;
        this.mTvCoursePlan = mTvCoursePlan;
    }

    public static DialogPreCourseDetailBinding bind(@NonNull View view) {
        // Binds an already inflated view without inflating anything. The cast holds only if the
        // view really was inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPreCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPreCourseDetailBinding)bind(component, view, R.layout.dialog_pre_course_detail);
    }

    @NonNull
    public static DialogPreCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPreCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. attachToRoot decides whether the inflated view is added to root or
        // only uses it for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPreCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogPreCourseDetailBinding)inflateInternal(inflater, R.layout.dialog_pre_course_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogPreCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated detached, with no parent to
        // supply layout parameters.
        return (DialogPreCourseDetailBinding)inflateInternal(inflater, R.layout.dialog_pre_course_detail, null, false, component);
    }
}
