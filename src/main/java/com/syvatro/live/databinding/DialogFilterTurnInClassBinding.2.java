package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

/**
 * Typed view handles for the dialog_filter_turn_in_class layout. Every field is final and assigned
 * once in the constructor, so an instance always points at the views it was built with.
 */
public abstract class DialogFilterTurnInClassBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout mClBottomView;

    @NonNull
    public final ConstraintLayout mClCenterView;

    @NonNull
    public final ConstraintLayout mClFilterTab;

    @NonNull
    public final ConstraintLayout mClSelectedView;

    @NonNull
    public final ConstraintLayout mClTabTeacher;

    @NonNull
    public final ConstraintLayout mClTabTime;

    @NonNull
    public final ImageView mIvTeacher;

    @NonNull
    public final ImageView mIvTime;

    @NonNull
    public final RelativeLayout mRlClose;

    @NonNull
    public final RecyclerView mRvLeft;

    @NonNull
    public final View mRvLine;

    @NonNull
    public final RecyclerView mRvRight;

    @NonNull
    public final RecyclerView mRvSelectList;

    @NonNull
    public final RecyclerView mRvTeacher;

    @NonNull
    public final TextView mTvSelected;

    @NonNull
    public final TextView mTvTeacher;

    @NonNull
    public final TextView mTvTime;

    @NonNull
    public final TextView mTvTitle;

    @NonNull
    public final View mViewLine1;

    @NonNull
    public final View mViewLine2;

    @NonNull
    public final View mViewLine3;

    @NonNull
    public final View mViewLine4;

    @NonNull
    public final SuperTextView stvConfirm;

    @NonNull
    public final SuperTextView stvReset;

    /**
     * Parameters come in field-name order, not layout order. Several share a type (six
     * ConstraintLayouts, four RecyclerViews), so a swapped argument still compiles but binds the
     * wrong view.
     */
    protected DialogFilterTurnInClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout mClBottomView, ConstraintLayout mClCenterView, ConstraintLayout mClFilterTab,
            ConstraintLayout mClSelectedView, ConstraintLayout mClTabTeacher, ConstraintLayout mClTabTime,
            ImageView mIvTeacher, ImageView mIvTime, RelativeLayout mRlClose, RecyclerView mRvLeft, View mRvLine,
            RecyclerView mRvRight, RecyclerView mRvSelectList, RecyclerView mRvTeacher, TextView mTvSelected,
            TextView mTvTeacher, TextView mTvTime, TextView mTvTitle, View mViewLine1, View mViewLine2, View mViewLine3,
            View mViewLine4, SuperTextView stvConfirm, SuperTextView stvReset) {
        // _localFieldCount sizes the observable-field slots the base class tracks;
        // DialogFilterTurnInClassBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.mClBottomView = mClBottomView;
        this.mClCenterView = mClCenterView;
        this.mClFilterTab = mClFilterTab;
        this.mClSelectedView = mClSelectedView;
        this.mClTabTeacher = mClTabTeacher;
        this.mClTabTime = mClTabTime;
        this.mIvTeacher = mIvTeacher;
        this.mIvTime = mIvTime;
        this.mRlClose = mRlClose;
        this.mRvLeft = mRvLeft;
        this.mRvLine = mRvLine;
        this.mRvRight = mRvRight;
        this.mRvSelectList = mRvSelectList;
        this.mRvTeacher = mRvTeacher;
        this.mTvSelected = mTvSelected;
        this.mTvTeacher = mTvTeacher;
        this.mTvTime = mTvTime;
        this.mTvTitle = mTvTitle;
        this.mViewLine1 = mViewLine1;
        this.mViewLine2 = mViewLine2;
        this.mViewLine3 = mViewLine3;
        this.mViewLine4 = mViewLine4;
        this.stvConfirm = stvConfirm;
        this.stvReset = stvReset;
    }

    /**
     * Binds a view that is already inflated, using the default component set through
     * DataBindingUtil.
     */
    public static DialogFilterTurnInClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFilterTurnInClassBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view should be the root of dialog_filter_turn_in_class. The cast relies on the base
        // lookup returning this layout's binding.
        return (DialogFilterTurnInClassBinding)bind(component, view, R.layout.dialog_filter_turn_in_class);
    }

    @NonNull
    public static DialogFilterTurnInClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFilterTurnInClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout params even when attachToRoot is false. When it is true,
        // the inflated tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFilterTurnInClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogFilterTurnInClassBinding)inflateInternal(inflater, R.layout.dialog_filter_turn_in_class, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogFilterTurnInClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the three-argument form with a null root and attachToRoot false.
        return (DialogFilterTurnInClassBinding)inflateInternal(inflater, R.layout.dialog_filter_turn_in_class, null, false, component);
    }
}
