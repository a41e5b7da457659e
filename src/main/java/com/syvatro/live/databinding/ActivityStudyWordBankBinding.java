/*
 * Declares typed fields for seven views of the activity_study_word_bank layout, plus static
 * factories that either inflate that layout or bind a view already inflated from it. Each factory
 * returns the library's result cast to this type. Overloads without a component argument pass the
 * library's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.viewpager.NoScrollViewPager;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public abstract class ActivityStudyWordBankBinding extends ViewDataBinding {
    public final ImageView bottomBtnNormal;
    public final ImageView bottomBtnPress;
    public final ImageView ivBack;
    public final RelativeLayout rlProgress;
    public final BoldTextView tvProgress;
    public final NoScrollViewPager viewPager;
    public final View viewProgress;
    /**
     * Receives views already located by a subclass and stores them. _localFieldCount goes to
     * ViewDataBinding, which uses it to size its tracking of observed fields.
     */
    public ActivityStudyWordBankBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView bottomBtnNormal, ImageView bottomBtnPress,
            ImageView ivBack, RelativeLayout rlProgress, BoldTextView tvProgress,
            NoScrollViewPager viewPager, View viewProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBtnNormal = bottomBtnNormal;
        this.bottomBtnPress = bottomBtnPress;
        this.ivBack = ivBack;
        this.rlProgress = rlProgress;
        this.tvProgress = tvProgress;
        this.viewPager = viewPager;
        this.viewProgress = viewProgress;
    }

    @NonNull
    public static ActivityStudyWordBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through the library with the given component. When attachToRoot is false, the root
     * only supplies layout parameters and the new view is not added to it.
     */
    @Deprecated
    @NonNull
    public static ActivityStudyWordBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ActivityStudyWordBankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_word_bank, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityStudyWordBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @Deprecated
    @NonNull
    public static ActivityStudyWordBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityStudyWordBankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_word_bank, null, false, component);
    }
    public static ActivityStudyWordBankBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view by layout id. The cast assumes the view was inflated from
     * activity_study_word_bank.
     */
    @Deprecated
    public static ActivityStudyWordBankBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityStudyWordBankBinding)bind(component, view, com.syvatro.live.R.layout.activity_study_word_bank);
    }
}
