/*
 * Holds non-null references to the views of the hq_fragment_practice_question layout and offers
 * static factories that inflate it or wrap an existing view from it. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those call ViewDataBinding.bind or inflateInternal with this layout's id and cast the
 * result to this type. A subclass supplies the found views through the protected constructor, and
 * the fields never change afterwards.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.synolor.common.widget.timu.BaseWebView;
import com.syvatro.live.R;

public abstract class HqFragmentPracticeQuestionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnPlayStem;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final RecyclerView rvOption;
    @NonNull
    public final RecyclerView rvStem;
    @NonNull
    public final ScrollView svStem;
    @NonNull
    public final SVGAImageView svgaPlayStem;
    @NonNull
    public final BaseWebView webViewStem;

    /**
     * Passes component, root and observed-field count to ViewDataBinding, then stores each view in
     * its final field; no argument is checked for null here.
     */
    protected HqFragmentPracticeQuestionBinding(Object obj, View view, int i, ImageView btnPlayStem, ConstraintLayout rootContainer, RecyclerView rvOption, RecyclerView rvStem, ScrollView svStem, SVGAImageView svgaPlayStem, BaseWebView webViewStem) {
        super(obj, view, i);
        this.btnPlayStem = btnPlayStem;
        this.rootContainer = rootContainer;
        this.rvOption = rvOption;
        this.rvStem = rvStem;
        this.svStem = svStem;
        this.svgaPlayStem = svgaPlayStem;
        this.webViewStem = webViewStem;
    }

    /**
     * Uses the default component, so behaviour follows whatever DataBindingUtil has set as the
     * default.
     */
    public static HqFragmentPracticeQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HqFragmentPracticeQuestionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HqFragmentPracticeQuestionBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only when the view was inflated from hq_fragment_practice_question; a
        // view from another layout yields a binding of another class.
        return (HqFragmentPracticeQuestionBinding) ViewDataBinding.bind(obj, view, R.layout.hq_fragment_practice_question);
    }

    @Deprecated
    @NonNull
    public static HqFragmentPracticeQuestionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Null parent and attachToParent false: the root is returned detached with unresolved
        // layout params, and the caller adds it.
        return (HqFragmentPracticeQuestionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.hq_fragment_practice_question, null, false, obj);
    }

    @NonNull
    public static HqFragmentPracticeQuestionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HqFragmentPracticeQuestionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // A non-null parent with attachToParent true adds the root to viewGroup immediately; with
        // false the parent only supplies layout params.
        return (HqFragmentPracticeQuestionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.hq_fragment_practice_question, viewGroup, attachToParent, obj);
    }
}
