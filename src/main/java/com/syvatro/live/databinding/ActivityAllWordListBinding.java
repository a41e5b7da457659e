/*
 * Declares the typed view fields for the all-word-list layout and the static entry points that
 * create them. A subclass constructor passes in views it has already resolved, and each field is
 * assigned once. Three fields are nested bindings of the same tab bar layout, so each tab has its
 * own TabbarAllWordListBinding. bind wraps a view that is already inflated, and inflate creates
 * one from R.layout.activity_all_word_list. Both use the default component when the caller gives
 * none.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.viewpager.NoScrollViewPager;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankTitlebar;

public abstract class ActivityAllWordListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final TabbarAllWordListBinding tabbarAll;

    @NonNull
    public final TabbarAllWordListBinding tabbarIsStudy;

    @NonNull
    public final TabbarAllWordListBinding tabbarNoStudy;

    @NonNull
    public final WordBankTitlebar titlebar;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it. The Impl
     * passes 3, one for each nested tab bar binding.
     */
    public ActivityAllWordListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout tabLayout, TabbarAllWordListBinding tabbarAll,
        TabbarAllWordListBinding tabbarIsStudy, TabbarAllWordListBinding tabbarNoStudy,
        WordBankTitlebar titlebar, NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.tabbarAll = tabbarAll;
        this.tabbarIsStudy = tabbarIsStudy;
        this.tabbarNoStudy = tabbarNoStudy;
        this.titlebar = titlebar;
        this.viewPager = viewPager;
    }

    /**
     * Uses DataBindingUtil's default component, which stays null unless the app has set one.
     */
    public static ActivityAllWordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAllWordListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of activity_all_word_list, so the lookup by layout
        // id yields this binding type.
        return (ActivityAllWordListBinding) bind(component, view, R.layout.activity_all_word_list);
    }

    @NonNull
    public static ActivityAllWordListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so root and
        // attachToRoot keep their usual LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllWordListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root is not added to any
        // ViewGroup.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAllWordListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false means no layout params from a parent are applied
        // to the root.
        return (ActivityAllWordListBinding) inflateInternal(inflater, R.layout.activity_all_word_list, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAllWordListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAllWordListBinding) inflateInternal(inflater, R.layout.activity_all_word_list, root, attachToRoot, component);
    }
}
