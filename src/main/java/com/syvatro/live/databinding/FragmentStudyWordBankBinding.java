/*
 * Declares the typed binding for the study word-bank fragment layout. It exposes the three
 * question widgets as final fields and offers static inflate and bind entry points. Each entry
 * point resolves to fragment_study_word_bank and casts the result to this type.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class FragmentStudyWordBankBinding extends ViewDataBinding {

    @NonNull
    public final com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionOne questionOne;
    @NonNull
    public final com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionThree questionThree;
    @NonNull
    public final com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionTwo questionTwo;

    /**
     * The caller must pass the three widgets in this order. Their types differ, so a wrong order
     * fails at compile time, not at run time.
     */
    public FragmentStudyWordBankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionOne questionOne
        , com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionThree questionThree
        , com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionTwo questionTwo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionOne = questionOne;
        this.questionThree = questionThree;
        this.questionTwo = questionTwo;
    }
    /**
     * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentStudyWordBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStudyWordBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so layout parameters on the layout's root element are not applied
     * until the view is added somewhere.
     */
    @Deprecated
    @NonNull
    public static FragmentStudyWordBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentStudyWordBankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_study_word_bank, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentStudyWordBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentStudyWordBankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_study_word_bank, root, attachToRoot, component);
    }
    /**
     * The view must be the root of a fragment_study_word_bank layout, because bind looks up the
     * binding by that layout id.
     */
    public static FragmentStudyWordBankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentStudyWordBankBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentStudyWordBankBinding)bind(component, view, com.syvatro.live.R.layout.fragment_study_word_bank);
    }
}
