/*
 * Holds typed references to the views of the activity_ai_oral_practice_report layout and supplies
 * the factories that produce them. Every bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with that layout id, and casts the result to this type. The non-deprecated
 * overloads fill in DataBindingUtil's default component. The fields cover a title bar, a floating
 * build prompt, a scrolling body with user details and three comment sections, bottom save and
 * share buttons, and four guidelines.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * AI口语练习，报告页面
 */
public abstract class ActivityAiOralPracticeReportBinding extends ViewDataBinding {

    /**
     * Each field is final and is assigned once in the constructor. Only the constructor's
     * parameter order matters to callers; the order of these declarations does not.
     */
    public final BoldTextView mTvReportTitle;
    public final GifImageView mIvBuild;
    public final TextView mTvBuild;
    public final TextView mTvTitle;
    public final ImageView mIvCloseBuild;
    public final ConstraintLayout mClTopLayout;
    public final ImageView mIvBack;
    public final ConstraintLayout mClBuild;
    public final ConstraintLayout mClTitleBar;
    /**
     * A Guideline is a ConstraintLayout helper that is never drawn. Keeping references to the
     * guidelines lets code move them at run time, for example with setGuidelinePercent.
     */
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final ImageView mIvUserInfoBg;
    public final ImageView mIvAvatar;
    public final TextView mTvUserName;
    public final TextView mTvReportTime;
    public final TextView mTvClassName;
    public final ImageView mIvLogo;
    public final ConstraintLayout mClContent;
    /**
     * The icon, bold title and body text fields come in three parallel sets, named fluency,
     * accuracy and suggest.
     */
    public final ImageView mIvfluencyComment;
    public final ImageView mIvaccuracyComment;
    public final ImageView mIvsuggestComment;
    public final BoldTextView mTvfluencyCommentTitle;
    public final BoldTextView mTvaccuracyCommentTitle;
    public final BoldTextView mTvsuggestCommentTitle;
    public final TextView mTvfluencyComment;
    public final TextView mTvaccuracyComment;
    public final TextView mTvsuggest;
    public final ConstraintLayout mLlLcd;
    public final ConstraintLayout mLlZqd;
    public final ConstraintLayout mLlsuggest;
    /**
     * NestedScrollView accepts only one direct child, so the scrolling part of the report sits
     * inside a single wrapper.
     */
    public final NestedScrollView mNsContent;
    public final ConstraintLayout mClBottom;
    public final ImageView mBtnSave;
    public final ImageView mBtnShare;
    public final ImageView mIvTopBg;
    public final BoldTextView mTvNum;
    /**
     * guideline3 and guideline4 are declared last, but the constructor takes them right after
     * guideline1 and guideline2.
     */
    public final Guideline guideline3;
    public final Guideline guideline4;

    /**
     * The four guidelines come first, followed by the views in a fixed order that callers match by
     * position. Reordering these parameters would put views into the wrong fields, and same-typed
     * neighbours such as mBtnSave and mBtnShare could be swapped without any error.
     */
    public ActivityAiOralPracticeReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
                                                  ImageView mBtnSave, ImageView mBtnShare, ConstraintLayout mClBottom,
                                                  ConstraintLayout mClBuild, ConstraintLayout mClContent, ConstraintLayout mClTitleBar,
                                                  ConstraintLayout mClTopLayout, ImageView mIvAvatar, ImageView mIvBack, GifImageView mIvBuild,
                                                  ImageView mIvCloseBuild, ImageView mIvLogo, ImageView mIvTopBg, ImageView mIvUserInfoBg,
                                                  ImageView mIvaccuracyComment, ImageView mIvfluencyComment, ImageView mIvsuggestComment,
                                                  ConstraintLayout mLlLcd, ConstraintLayout mLlZqd, ConstraintLayout mLlsuggest,
                                                  NestedScrollView mNsContent, TextView mTvBuild, TextView mTvClassName, BoldTextView mTvNum,
                                                  TextView mTvReportTime, BoldTextView mTvReportTitle, TextView mTvTitle, TextView mTvUserName,
                                                  TextView mTvaccuracyComment, BoldTextView mTvaccuracyCommentTitle, TextView mTvfluencyComment,
                                                  BoldTextView mTvfluencyCommentTitle, TextView mTvsuggest, BoldTextView mTvsuggestCommentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.mBtnSave = mBtnSave;
        this.mBtnShare = mBtnShare;
        this.mClBottom = mClBottom;
        this.mClBuild = mClBuild;
        this.mClContent = mClContent;
        this.mClTitleBar = mClTitleBar;
        this.mClTopLayout = mClTopLayout;
        this.mIvAvatar = mIvAvatar;
        this.mIvBack = mIvBack;
        this.mIvBuild = mIvBuild;
        this.mIvCloseBuild = mIvCloseBuild;
        this.mIvLogo = mIvLogo;
        this.mIvTopBg = mIvTopBg;
        this.mIvUserInfoBg = mIvUserInfoBg;
        this.mIvaccuracyComment = mIvaccuracyComment;
        this.mIvfluencyComment = mIvfluencyComment;
        this.mIvsuggestComment = mIvsuggestComment;
        this.mLlLcd = mLlLcd;
        this.mLlZqd = mLlZqd;
        this.mLlsuggest = mLlsuggest;
        this.mNsContent = mNsContent;
        this.mTvBuild = mTvBuild;
        this.mTvClassName = mTvClassName;
        this.mTvNum = mTvNum;
        this.mTvReportTime = mTvReportTime;
        this.mTvReportTitle = mTvReportTitle;
        this.mTvTitle = mTvTitle;
        this.mTvUserName = mTvUserName;
        this.mTvaccuracyComment = mTvaccuracyComment;
        this.mTvaccuracyCommentTitle = mTvaccuracyCommentTitle;
        this.mTvfluencyComment = mTvfluencyComment;
        this.mTvfluencyCommentTitle = mTvfluencyCommentTitle;
        this.mTvsuggest = mTvsuggest;
        this.mTvsuggestCommentTitle = mTvsuggestCommentTitle;
    }

    /**
     * Binds a view that has already been inflated from the report layout, using the default
     * component.
     */
    public static ActivityAiOralPracticeReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAiOralPracticeReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that ViewDataBinding.bind, given this layout id, produces an instance
        // of this type.
        return (ActivityAiOralPracticeReportBinding)bind(component, view, R.layout.activity_ai_oral_practice_report);
    }
    /**
     * If attachToRoot is false, the returned root is not added to root, and the caller must attach
     * it.
     */
    public static ActivityAiOralPracticeReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAiOralPracticeReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAiOralPracticeReportBinding)inflateInternal(inflater, R.layout.activity_ai_oral_practice_report, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the layout root's layout_ attributes wait until the view is
     * attached.
     */
    public static ActivityAiOralPracticeReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAiOralPracticeReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes root as null and attachToRoot as false, the same as the single-argument overload
        // but with an explicit component.
        return (ActivityAiOralPracticeReportBinding)inflateInternal(inflater, R.layout.activity_ai_oral_practice_report, null, false, component);
    }
}
