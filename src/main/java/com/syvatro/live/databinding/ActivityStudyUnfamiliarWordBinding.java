/*
 * Declares typed references to every view with an id in the study layout for unfamiliar words,
 * plus nested bindings for its included layouts, so callers never look views up by id. The inflate
 * and bind factories first resolve the data binding component: the overloads without one use
 * DataBindingUtil's default, then go through ViewDataBinding with the layout resource id. The
 * concrete subclass that ViewDataBinding returns fills every field through the constructor, once,
 * and the fields are final. The layout repeats sets of three: word items, word image items, option
 * items and option image items, each paired with a nested binding.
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
import com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemImgView;
import com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView;

/**
 * Abstract, so code never constructs it directly; callers get an instance from the static bind or
 * inflate methods, which return the subclass created for this layout id.
 */
public abstract class ActivityStudyUnfamiliarWordBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView ivBack;

    /**
     * Each of these twelve fields is a whole binding object for an included layout, not a View, so
     * its inner views are reached through that binding's own fields. The numbers 1 to 3 line up
     * with the matching numbered item fields below.
     */
    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewOptionImg1;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewOptionImg2;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewOptionImg3;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewWord1;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewWord2;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewWord3;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewWordImg1;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewWordImg2;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewWordImg3;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewWordOption1;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewWordOption2;

    @NonNull
    public final ViewCorrectGifBinding mCorrectGifViewWordOption3;

    /**
     * Six guidelines in pairs for the numbered image items; they place views inside the
     * ConstraintLayout and are not drawn themselves.
     */
    @NonNull
    public final Guideline mGuidelineImg1;

    @NonNull
    public final Guideline mGuidelineImg12;

    @NonNull
    public final Guideline mGuidelineImg2;

    @NonNull
    public final Guideline mGuidelineImg22;

    @NonNull
    public final Guideline mGuidelineImg3;

    @NonNull
    public final Guideline mGuidelineImg32;

    @NonNull
    public final LinearLayout mLlGraphicLayout;

    @NonNull
    public final ConstraintLayout mLlImgItem1;

    @NonNull
    public final ConstraintLayout mLlImgItem2;

    @NonNull
    public final ConstraintLayout mLlImgItem3;

    @NonNull
    public final LinearLayout mLlProgress;

    @NonNull
    public final ConstraintLayout mLlTranslationLayout;

    /**
     * The plain option items and the image option items are both UnfamiliarOptionItemView; only
     * the word image items below use UnfamiliarOptionItemImgView.
     */
    @NonNull
    public final UnfamiliarOptionItemView mOptionItemView1;

    @NonNull
    public final UnfamiliarOptionItemView mOptionItemView2;

    @NonNull
    public final UnfamiliarOptionItemView mOptionItemView3;

    @NonNull
    public final UnfamiliarOptionItemView mOptionItemViewImg1;

    @NonNull
    public final UnfamiliarOptionItemView mOptionItemViewImg2;

    @NonNull
    public final UnfamiliarOptionItemView mOptionItemViewImg3;

    @NonNull
    public final View mStatusBarView;

    @NonNull
    public final View mViewSpace;

    @NonNull
    public final UnfamiliarOptionItemView mWordItemView1;

    @NonNull
    public final UnfamiliarOptionItemView mWordItemView2;

    @NonNull
    public final UnfamiliarOptionItemView mWordItemView3;

    /**
     * Unlike the other numbered item fields, these three have the image variant type, so code that
     * handles all items as one type must not mix them with the others.
     */
    @NonNull
    public final UnfamiliarOptionItemImgView mWordItemViewImg1;

    @NonNull
    public final UnfamiliarOptionItemImgView mWordItemViewImg2;

    @NonNull
    public final UnfamiliarOptionItemImgView mWordItemViewImg3;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final BoldTextView tvProgress;

    @NonNull
    public final View viewProgress;

    /**
     * Takes every view already found in the inflated tree, in the same order as the field
     * declarations; changing a parameter order without matching the caller would assign views to
     * the wrong fields.
     */
    public ActivityStudyUnfamiliarWordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivBack, ViewCorrectGifBinding mCorrectGifViewOptionImg1,
        ViewCorrectGifBinding mCorrectGifViewOptionImg2, ViewCorrectGifBinding mCorrectGifViewOptionImg3,
        ViewCorrectGifBinding mCorrectGifViewWord1, ViewCorrectGifBinding mCorrectGifViewWord2,
        ViewCorrectGifBinding mCorrectGifViewWord3, ViewCorrectGifBinding mCorrectGifViewWordImg1,
        ViewCorrectGifBinding mCorrectGifViewWordImg2, ViewCorrectGifBinding mCorrectGifViewWordImg3,
        ViewCorrectGifBinding mCorrectGifViewWordOption1,
        ViewCorrectGifBinding mCorrectGifViewWordOption2,
        ViewCorrectGifBinding mCorrectGifViewWordOption3, Guideline mGuidelineImg1,
        Guideline mGuidelineImg12, Guideline mGuidelineImg2, Guideline mGuidelineImg22,
        Guideline mGuidelineImg3, Guideline mGuidelineImg32, LinearLayout mLlGraphicLayout,
        ConstraintLayout mLlImgItem1, ConstraintLayout mLlImgItem2, ConstraintLayout mLlImgItem3,
        LinearLayout mLlProgress, ConstraintLayout mLlTranslationLayout,
        UnfamiliarOptionItemView mOptionItemView1, UnfamiliarOptionItemView mOptionItemView2,
        UnfamiliarOptionItemView mOptionItemView3, UnfamiliarOptionItemView mOptionItemViewImg1,
        UnfamiliarOptionItemView mOptionItemViewImg2, UnfamiliarOptionItemView mOptionItemViewImg3,
        View mStatusBarView, View mViewSpace, UnfamiliarOptionItemView mWordItemView1,
        UnfamiliarOptionItemView mWordItemView2, UnfamiliarOptionItemView mWordItemView3,
        UnfamiliarOptionItemImgView mWordItemViewImg1, UnfamiliarOptionItemImgView mWordItemViewImg2,
        UnfamiliarOptionItemImgView mWordItemViewImg3, RelativeLayout rlProgress,
        BoldTextView tvProgress, View viewProgress) {
        // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable local
        // fields from it; it must be set before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.mCorrectGifViewOptionImg1 = mCorrectGifViewOptionImg1;
        this.mCorrectGifViewOptionImg2 = mCorrectGifViewOptionImg2;
        this.mCorrectGifViewOptionImg3 = mCorrectGifViewOptionImg3;
        this.mCorrectGifViewWord1 = mCorrectGifViewWord1;
        this.mCorrectGifViewWord2 = mCorrectGifViewWord2;
        this.mCorrectGifViewWord3 = mCorrectGifViewWord3;
        this.mCorrectGifViewWordImg1 = mCorrectGifViewWordImg1;
        this.mCorrectGifViewWordImg2 = mCorrectGifViewWordImg2;
        this.mCorrectGifViewWordImg3 = mCorrectGifViewWordImg3;
        this.mCorrectGifViewWordOption1 = mCorrectGifViewWordOption1;
        this.mCorrectGifViewWordOption2 = mCorrectGifViewWordOption2;
        this.mCorrectGifViewWordOption3 = mCorrectGifViewWordOption3;
        this.mGuidelineImg1 = mGuidelineImg1;
        this.mGuidelineImg12 = mGuidelineImg12;
        this.mGuidelineImg2 = mGuidelineImg2;
        this.mGuidelineImg22 = mGuidelineImg22;
        this.mGuidelineImg3 = mGuidelineImg3;
        this.mGuidelineImg32 = mGuidelineImg32;
        this.mLlGraphicLayout = mLlGraphicLayout;
        this.mLlImgItem1 = mLlImgItem1;
        this.mLlImgItem2 = mLlImgItem2;
        this.mLlImgItem3 = mLlImgItem3;
        this.mLlProgress = mLlProgress;
        this.mLlTranslationLayout = mLlTranslationLayout;
        this.mOptionItemView1 = mOptionItemView1;
        this.mOptionItemView2 = mOptionItemView2;
        this.mOptionItemView3 = mOptionItemView3;
        this.mOptionItemViewImg1 = mOptionItemViewImg1;
        this.mOptionItemViewImg2 = mOptionItemViewImg2;
        this.mOptionItemViewImg3 = mOptionItemViewImg3;
        this.mStatusBarView = mStatusBarView;
        this.mViewSpace = mViewSpace;
        this.mWordItemView1 = mWordItemView1;
        this.mWordItemView2 = mWordItemView2;
        this.mWordItemView3 = mWordItemView3;
        this.mWordItemViewImg1 = mWordItemViewImg1;
        this.mWordItemViewImg2 = mWordItemViewImg2;
        this.mWordItemViewImg3 = mWordItemViewImg3;
        this.rlProgress = rlProgress;
        this.tvProgress = tvProgress;
        this.viewProgress = viewProgress;
    }

    /**
     * Needs the root view of an inflated activity_study_unfamiliar_word layout; the default
     * component may be null when none has been set on DataBindingUtil.
     */
    public static ActivityStudyUnfamiliarWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a new tree for this layout. With attachToRoot false, root is used only to build the
     * layout params for the returned root view.
     */
    @NonNull
    public static ActivityStudyUnfamiliarWordBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast is needed because ViewDataBinding.bind declares a general binding type; the layout
     * id tells it which concrete binding to create for the view.
     */
    @Deprecated
    public static ActivityStudyUnfamiliarWordBinding bind(@NonNull View view,
        @androidx.annotation.Nullable Object component) {
        return (ActivityStudyUnfamiliarWordBinding)bind(component, view, R.layout.activity_study_unfamiliar_word);
    }

    /**
     * All inflate overloads end here, with the layout id fixed, so the returned binding always
     * matches this class's fields.
     */
    @Deprecated
    @NonNull
    public static ActivityStudyUnfamiliarWordBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
        @androidx.annotation.Nullable Object component) {
        return (ActivityStudyUnfamiliarWordBinding)ViewDataBinding.<ActivityStudyUnfamiliarWordBinding>inflateInternal(inflater, R.layout.activity_study_unfamiliar_word, root, attachToRoot, component);
    }

    /**
     * For use when no parent is known, such as setting an activity's content view.
     */
    @NonNull
    public static ActivityStudyUnfamiliarWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attachToRoot false, the root view's layout_ attributes are not
     * resolved against any parent, so the caller must provide layout params when it adds the view.
     */
    @Deprecated
    @NonNull
    public static ActivityStudyUnfamiliarWordBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable Object component) {
        // The null parent and false flag are passed explicitly, so this path never attaches the
        // new tree to anything.
        return (ActivityStudyUnfamiliarWordBinding)ViewDataBinding.<ActivityStudyUnfamiliarWordBinding>inflateInternal(inflater, R.layout.activity_study_unfamiliar_word, null, false, component);
    }
}
