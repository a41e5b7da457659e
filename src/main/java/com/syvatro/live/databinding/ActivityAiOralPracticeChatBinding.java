/*
 * Holds typed references to the views of the activity_ai_oral_practice_chat layout, so screen code
 * can reach them without findViewById. Every static bind and inflate factory ends in
 * ViewDataBinding.bind or inflateInternal with that layout id, and casts the result to this type.
 * The non-deprecated overloads fill in DataBindingUtil's default component. The views cover a top
 * bar, a bottom area with idle recording, active recording and finished-conversation controls, the
 * message list with its top image and loading indicators, and a floating build prompt.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.shadow.ShadowFrameLayout;
import com.synolor.common.widget.tipslayout.GifTipsView2;
import com.syvatro.live.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * AI口语练习 - 对话
 */
public abstract class ActivityAiOralPracticeChatBinding extends ViewDataBinding {

    /**
     * Each view field is final and is assigned exactly once, in the constructor, from the view the
     * caller passes in. The order in which the fields are declared here has no effect.
     */
    public final ImageView mIvPageBg;
    public final ShadowFrameLayout loadingLayout;
    public final ConstraintLayout mClTop;
    public final View mStatusBarView;
    public final ImageView mIvBack;
    public final TextView mTvTitle;

    public final ConstraintLayout mClBottom;
    public final View mViewSpace;

    //未录音布局
    public final Group mGroupClickRecord;
    public final ImageView mStartRecordBtn;
    public final TextView mTvRecordBtnName;
    public final ImageView mIvRecordIcon;

    //录音中布局
    public final ConstraintLayout mClRecordingView;
    public final ImageView mCancleRecordBtn;
    public final ImageView mRecordingBtn;
    public final GifImageView mRecordingGif;
    public final TextView mTvRecordDuration;

    //完成所有对话后的布局
    public final ConstraintLayout mClCompleteBottom;
    public final ImageView mBtnStartNewPractice;
    public final ImageView mBtnReport;

    /**
     * The field names keep the exact spelling and casing of the layout ids, because the subclass
     * looks each one up through R.id.
     */
    public final RelativeLayout mFlTopImageView;
    public final LinearLayout mLlLoadingImg;
    public final GifImageView mivSendLoading;
    public final LinearLayout mLlExpandImage;
    public final ConstraintLayout mRlExpandView;
    public final ImageView mIvTopImageView;
    public final LinearLayout mLlCloseImage;
    public final ImageView mTopIv;
    public final RecyclerView mRecyclerView;
    public final GifTipsView2 mGifTipsView;
    public final ImageView mIvScrolToBottom;

    //悬浮生成按钮
    public final ConstraintLayout mClBuild;
    public final GifImageView mIvBuild;
    public final TextView mTvBuild;
    public final ImageView mIvCloseBuild;

    /**
     * The view parameters follow a fixed order that is not the field order. Callers pass them by
     * position, so inserting or reordering a parameter would assign views to the wrong fields or
     * fail a cast at the call site. _localFieldCount tells ViewDataBinding how many observable
     * fields it must track.
     */
    public ActivityAiOralPracticeChatBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShadowFrameLayout loadingLayout, ImageView mBtnReport, ImageView mBtnStartNewPractice,
                                                ImageView mCancleRecordBtn, ConstraintLayout mClBottom, ConstraintLayout mClBuild,
                                                ConstraintLayout mClCompleteBottom, ConstraintLayout mClRecordingView, ConstraintLayout mClTop,
                                                RelativeLayout mFlTopImageView, GifTipsView2 mGifTipsView, Group mGroupClickRecord,
                                                ImageView mIvBack, GifImageView mIvBuild, ImageView mIvCloseBuild, ImageView mIvPageBg,
                                                ImageView mIvRecordIcon, ImageView mIvScrolToBottom, ImageView mIvTopImageView,
                                                LinearLayout mLlCloseImage, LinearLayout mLlExpandImage, LinearLayout mLlLoadingImg,
                                                ImageView mRecordingBtn, GifImageView mRecordingGif, RecyclerView mRecyclerView,
                                                ConstraintLayout mRlExpandView, ImageView mStartRecordBtn, View mStatusBarView,
                                                ImageView mTopIv, TextView mTvBuild, TextView mTvRecordBtnName, TextView mTvRecordDuration,
                                                TextView mTvTitle, View mViewSpace, GifImageView mivSendLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.mBtnReport = mBtnReport;
        this.mBtnStartNewPractice = mBtnStartNewPractice;
        this.mCancleRecordBtn = mCancleRecordBtn;
        this.mClBottom = mClBottom;
        this.mClBuild = mClBuild;
        this.mClCompleteBottom = mClCompleteBottom;
        this.mClRecordingView = mClRecordingView;
        this.mClTop = mClTop;
        this.mFlTopImageView = mFlTopImageView;
        this.mGifTipsView = mGifTipsView;
        this.mGroupClickRecord = mGroupClickRecord;
        this.mIvBack = mIvBack;
        this.mIvBuild = mIvBuild;
        this.mIvCloseBuild = mIvCloseBuild;
        this.mIvPageBg = mIvPageBg;
        this.mIvRecordIcon = mIvRecordIcon;
        this.mIvScrolToBottom = mIvScrolToBottom;
        this.mIvTopImageView = mIvTopImageView;
        this.mLlCloseImage = mLlCloseImage;
        this.mLlExpandImage = mLlExpandImage;
        this.mLlLoadingImg = mLlLoadingImg;
        this.mRecordingBtn = mRecordingBtn;
        this.mRecordingGif = mRecordingGif;
        this.mRecyclerView = mRecyclerView;
        this.mRlExpandView = mRlExpandView;
        this.mStartRecordBtn = mStartRecordBtn;
        this.mStatusBarView = mStatusBarView;
        this.mTopIv = mTopIv;
        this.mTvBuild = mTvBuild;
        this.mTvRecordBtnName = mTvRecordBtnName;
        this.mTvRecordDuration = mTvRecordDuration;
        this.mTvTitle = mTvTitle;
        this.mViewSpace = mViewSpace;
        this.mivSendLoading = mivSendLoading;
    }

    /**
     * Binds a view that has already been inflated from this layout, using the app-wide default
     * component.
     */
    public static ActivityAiOralPracticeChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAiOralPracticeChatBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAiOralPracticeChatBinding)bind(component, view, R.layout.activity_ai_oral_practice_chat);
    }
    /**
     * If attachToRoot is false, root only supplies layout parameters, and the caller must add the
     * returned root view itself.
     */
    public static ActivityAiOralPracticeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAiOralPracticeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAiOralPracticeChatBinding)inflateInternal(inflater, R.layout.activity_ai_oral_practice_chat, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the layout root's own layout_ attributes take effect only once
     * the caller attaches the view, as setContentView does.
     */
    public static ActivityAiOralPracticeChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAiOralPracticeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes root as null and attachToRoot as false, which matches the no-parent overload
        // above but takes an explicit component.
        return (ActivityAiOralPracticeChatBinding)inflateInternal(inflater, R.layout.activity_ai_oral_practice_chat, null, false, component);
    }
}
