/*
 * Holds the typed handles for the word-bank list layout: a titlebar, a RecyclerView and a bottom
 * button, each stored once by the constructor from a subclass. The static inflate overloads create
 * a new tree from activity_word_bank_list, and the bind overloads wrap an existing one. All of
 * them go through the data binding library with either the default component or one the caller
 * gives.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankTitlebar;

public abstract class ActivityWordBankListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final WordBankBottomBtn bottomBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final WordBankTitlebar titlebar;

    /**
     * Parameters are in field-name order. A subclass passes its views in this order and hands the
     * observed-field count straight to the parent.
     */
    public ActivityWordBankListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, WordBankBottomBtn bottomBtn, RecyclerView recyclerView,
        WordBankTitlebar titlebar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBtn = bottomBtn;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
    }

    /**
     * Delegates with the default component. attachToRoot decides whether the new tree is added to
     * root or only takes layout parameters from it.
     */
    @NonNull
    public static ActivityWordBankListBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWordBankListBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
        @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<ActivityWordBankListBinding>inflateInternal(inflater, R.layout.activity_word_bank_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root view has no container layout
     * parameters yet.
     */
    @NonNull
    public static ActivityWordBankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWordBankListBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<ActivityWordBankListBinding>inflateInternal(inflater, R.layout.activity_word_bank_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new tree.
     */
    public static ActivityWordBankListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWordBankListBinding bind(@NonNull View view,
        @androidx.annotation.Nullable Object component) {
        // The cast assumes the view was inflated from activity_word_bank_list.
        return (ActivityWordBankListBinding)bind(component, view, R.layout.activity_word_bank_list);
    }
}
