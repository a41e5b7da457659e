/*
 * Holds non-null references to the views of the hq_fragment_practice_question_hw layout and offers
 * static factories that inflate it or wrap an existing view from it. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those call ViewDataBinding.bind or inflateInternal with this layout's id and cast to this type.
 * Its fields match HqFragmentPracticeQuestionBinding name for name and type for type. The two
 * classes are still unrelated, so a binding of one cannot be used as the other.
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

public abstract class HqFragmentPracticeQuestionHwBinding extends ViewDataBinding {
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
     * Hands component, root and observed-field count to ViewDataBinding and stores each view in
     * its final field.
     */
    protected HqFragmentPracticeQuestionHwBinding(Object obj, View view, int i, ImageView btnPlayStem, ConstraintLayout rootContainer, RecyclerView rvOption, RecyclerView rvStem, ScrollView svStem, SVGAImageView svgaPlayStem, BaseWebView webViewStem) {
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
     * Uses DataBindingUtil's default component, so behaviour follows whatever default is set
     * there.
     */
    public static HqFragmentPracticeQuestionHwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HqFragmentPracticeQuestionHwBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HqFragmentPracticeQuestionHwBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only for a view inflated from hq_fragment_practice_question_hw; a view
        // from the non-hw layout gets HqFragmentPracticeQuestionBinding and the cast fails.
        return (HqFragmentPracticeQuestionHwBinding) ViewDataBinding.bind(obj, view, R.layout.hq_fragment_practice_question_hw);
    }

    @Deprecated
    @NonNull
    public static HqFragmentPracticeQuestionHwBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Null parent with attachToParent false returns a detached root whose layout params are
        // not resolved against any container.
        return (HqFragmentPracticeQuestionHwBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.hq_fragment_practice_question_hw, null, false, obj);
    }

    @NonNull
    public static HqFragmentPracticeQuestionHwBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HqFragmentPracticeQuestionHwBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // A non-null parent with attachToParent true adds the root to viewGroup at once; with
        // false the parent only supplies layout params.
        return (HqFragmentPracticeQuestionHwBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.hq_fragment_practice_question_hw, viewGroup, attachToParent, obj);
    }
}
