/*
 * Holds non-null references to the twelve views of the hq_fragment_read_sentence layout and offers
 * static factories that inflate it or wrap a view already inflated from it. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those call ViewDataBinding.bind or inflateInternal with this layout's id and cast the
 * result to this type. A subclass passes the found views to the protected constructor, and each
 * field is then fixed for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;

public abstract class HqFragmentReadSentenceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnPlayStandard;
    /**
     * Kept as a plain View, so ConstraintLayout or other subclass methods need a cast.
     */
    @NonNull
    public final View clHideMeaning;
    /**
     * Also a plain View; cast it before using any layout-specific method.
     */
    @NonNull
    public final View clPlaySpeed;
    @NonNull
    public final CardView cvWordCover;
    @NonNull
    public final ImageView ivWordCover;
    @NonNull
    public final ConstraintLayout rootContainer;
    /**
     * Sits beside tvSentenceText, so the sentence text has both a list view and a single text view
     * to fill.
     */
    @NonNull
    public final RecyclerView rvSentenceText;
    @NonNull
    public final SVGAImageView svgaPlayStandard;
    @NonNull
    public final TextView tvHideMeaning;
    @NonNull
    public final TextView tvPlaySpeed;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvSentenceText;

    /**
     * Passes component, root and observed-field count to ViewDataBinding; the twelve views that
     * follow must come in exactly this parameter order, since neighbours of the same type, such as
     * the four TextViews, would silently swap if reordered.
     */
    protected HqFragmentReadSentenceBinding(Object obj, View view, int i, ImageView btnPlayStandard, View clHideMeaning, View clPlaySpeed, CardView cvWordCover, ImageView ivWordCover, ConstraintLayout rootContainer, RecyclerView rvSentenceText, SVGAImageView svgaPlayStandard, TextView tvHideMeaning, TextView tvPlaySpeed, TextView tvProgress, TextView tvSentenceText) {
        super(obj, view, i);
        this.btnPlayStandard = btnPlayStandard;
        this.clHideMeaning = clHideMeaning;
        this.clPlaySpeed = clPlaySpeed;
        this.cvWordCover = cvWordCover;
        this.ivWordCover = ivWordCover;
        this.rootContainer = rootContainer;
        this.rvSentenceText = rvSentenceText;
        this.svgaPlayStandard = svgaPlayStandard;
        this.tvHideMeaning = tvHideMeaning;
        this.tvPlaySpeed = tvPlaySpeed;
        this.tvProgress = tvProgress;
        this.tvSentenceText = tvSentenceText;
    }

    /**
     * Relies on DataBindingUtil's default component, so behaviour follows whatever default is set
     * there.
     */
    public static HqFragmentReadSentenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HqFragmentReadSentenceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HqFragmentReadSentenceBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only when the view was inflated from hq_fragment_read_sentence; a view
        // from another layout gets a binding of another class.
        return (HqFragmentReadSentenceBinding) ViewDataBinding.bind(obj, view, R.layout.hq_fragment_read_sentence);
    }

    @Deprecated
    @NonNull
    public static HqFragmentReadSentenceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Null parent with attachToParent false returns a detached root; the caller must add it
        // and its layout params are not resolved against any parent.
        return (HqFragmentReadSentenceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.hq_fragment_read_sentence, null, false, obj);
    }

    @NonNull
    public static HqFragmentReadSentenceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HqFragmentReadSentenceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // With a non-null parent and attachToParent true the root is added to viewGroup
        // immediately; with false the parent only supplies layout params.
        return (HqFragmentReadSentenceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.hq_fragment_read_sentence, viewGroup, attachToParent, obj);
    }
}
