/*
 * Declares the typed binding for the word detail fragment layout. It exposes twenty-two views as
 * final fields: the word with its image and phonetic line, playback views for the word and the
 * user's recording, two paraphrase sections with their icons, an example sentence section, and a
 * content area beside a click-to-see view. A subclass maps the inflated layout and passes each
 * view through the constructor. The static inflate and bind methods resolve to
 * fragment_word_detail_info and cast the result to this type.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.common.widget.MediumTextView;
import com.syvatro.live.control.tab.learn.wordbank.widget.ParaphraseView;
import com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView;

public abstract class FragmentWordDetailInfoBinding extends ViewDataBinding {

    @NonNull
    public final com.syvatro.live.control.tab.learn.wordbank.widget.ExampleSentenceView exampleSentenceView;
    /**
     * A Guideline only positions other views inside a ConstraintLayout and draws nothing.
     */
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final ImageView ivExampleSentence;
    @NonNull
    public final ImageView ivParaphraseEn;
    @NonNull
    public final ImageView ivParaphraseZh;
    @NonNull
    public final com.syvatro.live.common.widget.RoundImageView ivWord;
    @NonNull
    public final LinearLayout llMyAudio;
    @NonNull
    public final LinearLayout llPhonetic;
    /**
     * mClContent and mClNoSeeView are both ConstraintLayouts. Nothing in this class chooses which
     * one is visible, so code using the binding has to handle it.
     */
    @NonNull
    public final ConstraintLayout mClContent;
    @NonNull
    public final ConstraintLayout mClNoSeeView;
    @NonNull
    public final MediumTextView mTvClickToSee;
    /**
     * The two ParaphraseView fields share a type and differ only by name, so each must receive its
     * own view from the layout.
     */
    @NonNull
    public final ParaphraseView paraphraseViewEN;
    @NonNull
    public final ParaphraseView paraphraseViewZh;
    /**
     * playMyAudio and playWord are both PlayWordBankView, and llMyAudio wraps the recording row
     * while llPhonetic wraps the phonetic row.
     */
    @NonNull
    public final PlayWordBankView playMyAudio;
    @NonNull
    public final PlayWordBankView playWord;
    @NonNull
    public final RelativeLayout rlTop;
    /**
     * Six fields share the BoldTextView type, so a view mixed up among them would compile and show
     * text in the wrong place.
     */
    @NonNull
    public final BoldTextView tvExampleSentence;
    @NonNull
    public final BoldTextView tvMyAudio;
    @NonNull
    public final BoldTextView tvParaphraseEn;
    @NonNull
    public final BoldTextView tvParaphraseZh;
    @NonNull
    public final BoldTextView tvPhonetic;
    @NonNull
    public final BoldTextView tvWord;

    /**
     * Parameters follow the field order, which is alphabetical by name. Because several share a
     * type (three ImageViews, two LinearLayouts, two ConstraintLayouts, two ParaphraseViews, two
     * PlayWordBankViews, six BoldTextViews), a caller that swaps two of them gets no compile
     * error, only the wrong view in a field.
     */
    public FragmentWordDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.syvatro.live.control.tab.learn.wordbank.widget.ExampleSentenceView exampleSentenceView
        , Guideline guideline1
        , ImageView ivExampleSentence
        , ImageView ivParaphraseEn
        , ImageView ivParaphraseZh
        , com.syvatro.live.common.widget.RoundImageView ivWord
        , LinearLayout llMyAudio
        , LinearLayout llPhonetic
        , ConstraintLayout mClContent
        , ConstraintLayout mClNoSeeView
        , MediumTextView mTvClickToSee
        , ParaphraseView paraphraseViewEN
        , ParaphraseView paraphraseViewZh
        , PlayWordBankView playMyAudio
        , PlayWordBankView playWord
        , RelativeLayout rlTop
        , BoldTextView tvExampleSentence
        , BoldTextView tvMyAudio
        , BoldTextView tvParaphraseEn
        , BoldTextView tvParaphraseZh
        , BoldTextView tvPhonetic
        , BoldTextView tvWord
        ) {
        // The base class stores the root and the observed-field count before any view field is
        // set. The subclass then reads these fields once this constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.exampleSentenceView = exampleSentenceView;
        this.guideline1 = guideline1;
        this.ivExampleSentence = ivExampleSentence;
        this.ivParaphraseEn = ivParaphraseEn;
        this.ivParaphraseZh = ivParaphraseZh;
        this.ivWord = ivWord;
        this.llMyAudio = llMyAudio;
        this.llPhonetic = llPhonetic;
        this.mClContent = mClContent;
        this.mClNoSeeView = mClNoSeeView;
        this.mTvClickToSee = mTvClickToSee;
        this.paraphraseViewEN = paraphraseViewEN;
        this.paraphraseViewZh = paraphraseViewZh;
        this.playMyAudio = playMyAudio;
        this.playWord = playWord;
        this.rlTop = rlTop;
        this.tvExampleSentence = tvExampleSentence;
        this.tvMyAudio = tvMyAudio;
        this.tvParaphraseEn = tvParaphraseEn;
        this.tvParaphraseZh = tvParaphraseZh;
        this.tvPhonetic = tvPhonetic;
        this.tvWord = tvWord;
    }
    /**
     * With attachToRoot true, the inflated view is added to root. With false, root only supplies
     * layout parameters, and the caller adds the view later.
     */
    @NonNull
    public static FragmentWordDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWordDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentWordDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentWordDetailInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_word_detail_info, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentWordDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentWordDetailInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_word_detail_info, root, attachToRoot, component);
    }
    /**
     * The view must be the root of an inflated fragment_word_detail_info layout, because bind
     * finds the binding class by that layout id.
     */
    public static FragmentWordDetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWordDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWordDetailInfoBinding)bind(component, view, com.syvatro.live.R.layout.fragment_word_detail_info);
    }
}
