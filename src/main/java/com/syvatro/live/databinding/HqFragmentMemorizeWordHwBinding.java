/*
 * Holds non-null references to the views of the hq_fragment_memorize_word_hw layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin. That twin calls ViewDataBinding.bind or inflateInternal with
 * this layout's id and casts the result to this type. A subclass hands the found views to the
 * protected constructor, so every field is set once and never changes.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;

public abstract class HqFragmentMemorizeWordHwBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnPlayStandard;
    /**
     * Kept as a plain View, so code that needs ConstraintLayout methods on it must cast first.
     */
    @NonNull
    public final View clHideMeaning;
    @NonNull
    public final CardView cvWordCover;
    @NonNull
    public final ImageView ivWordCover;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final SVGAImageView svgaPlayStandard;
    @NonNull
    public final TextView tvHideMeaning;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvTranslation;
    @NonNull
    public final TextView tvWord;

    /**
     * The first three arguments go to ViewDataBinding as the component, the root view and the
     * count of observed local fields; the rest fill the final fields of the same name.
     */
    protected HqFragmentMemorizeWordHwBinding(Object obj, View view, int i, ImageView btnPlayStandard, View clHideMeaning, CardView cvWordCover, ImageView ivWordCover, ConstraintLayout rootContainer, SVGAImageView svgaPlayStandard, TextView tvHideMeaning, TextView tvProgress, TextView tvTranslation, TextView tvWord) {
        super(obj, view, i);
        this.btnPlayStandard = btnPlayStandard;
        this.clHideMeaning = clHideMeaning;
        this.cvWordCover = cvWordCover;
        this.ivWordCover = ivWordCover;
        this.rootContainer = rootContainer;
        this.svgaPlayStandard = svgaPlayStandard;
        this.tvHideMeaning = tvHideMeaning;
        this.tvProgress = tvProgress;
        this.tvTranslation = tvTranslation;
        this.tvWord = tvWord;
    }

    public static HqFragmentMemorizeWordHwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HqFragmentMemorizeWordHwBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HqFragmentMemorizeWordHwBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only when the binding found for the view belongs to this layout, so pass
        // a view inflated from hq_fragment_memorize_word_hw.
        return (HqFragmentMemorizeWordHwBinding) ViewDataBinding.bind(obj, view, R.layout.hq_fragment_memorize_word_hw);
    }

    @Deprecated
    @NonNull
    public static HqFragmentMemorizeWordHwBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent with attachToParent false leaves the root detached and its layout params
        // unresolved, so the caller must add the returned root view itself.
        return (HqFragmentMemorizeWordHwBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.hq_fragment_memorize_word_hw, null, false, obj);
    }

    @NonNull
    public static HqFragmentMemorizeWordHwBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HqFragmentMemorizeWordHwBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // With a non-null parent and attachToParent true the root is added to viewGroup at once;
        // with false the parent only supplies layout params.
        return (HqFragmentMemorizeWordHwBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.hq_fragment_memorize_word_hw, viewGroup, attachToParent, obj);
    }
}
