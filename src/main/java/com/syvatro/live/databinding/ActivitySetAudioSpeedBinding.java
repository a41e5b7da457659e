/*
 * Declares typed references to the views of the activity_set_audio_speed layout: a title bar, a
 * LinearLayout, two RadioGroups and six RadioButtons. It also offers static factories that inflate
 * or bind that layout. All factories delegate to ViewDataBinding, which constructs the concrete
 * subclass and passes every view to the constructor. Overloads without a component use
 * DataBindingUtil's default.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivitySetAudioSpeedBinding extends ViewDataBinding {
    /**
     * The root view is not among these fields; the subclass keeps it in its own rootLayout.
     */
    @NonNull
    public final LinearLayout mLlSpeed;

    @NonNull
    public final RadioButton mRbSizeLarge;

    @NonNull
    public final RadioButton mRbSizeMiddle;

    @NonNull
    public final RadioButton mRbSizeSmall;

    @NonNull
    public final RadioButton mRbSpeed06;

    @NonNull
    public final RadioButton mRbSpeed10;

    @NonNull
    public final RadioButton mRbSpeed14;

    @NonNull
    public final RadioGroup mRdSpeed;

    @NonNull
    public final RadioGroup mRgTextSize;

    @NonNull
    public final LImageRImageTitle mTitleView;

    public ActivitySetAudioSpeedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout mLlSpeed, RadioButton mRbSizeLarge,
            RadioButton mRbSizeMiddle, RadioButton mRbSizeSmall, RadioButton mRbSpeed06,
            RadioButton mRbSpeed10, RadioButton mRbSpeed14, RadioGroup mRdSpeed,
            RadioGroup mRgTextSize, LImageRImageTitle mTitleView) {
        // Each argument must be the view already found for the matching id; the fields are final,
        // so this is the only place they are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.mLlSpeed = mLlSpeed;
        this.mRbSizeLarge = mRbSizeLarge;
        this.mRbSizeMiddle = mRbSizeMiddle;
        this.mRbSizeSmall = mRbSizeSmall;
        this.mRbSpeed06 = mRbSpeed06;
        this.mRbSpeed10 = mRbSpeed10;
        this.mRbSpeed14 = mRbSpeed14;
        this.mRdSpeed = mRdSpeed;
        this.mRgTextSize = mRgTextSize;
        this.mTitleView = mTitleView;
    }

    @NonNull
    public static ActivitySetAudioSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the result is added to root; with false, root only supplies
        // layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetAudioSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller places getRoot() into a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetAudioSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySetAudioSpeedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_audio_speed, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySetAudioSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument overload with a null root and attachToRoot false.
        return (ActivitySetAudioSpeedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_audio_speed, null, false, component);
    }

    public static ActivitySetAudioSpeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetAudioSpeedBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_set_audio_speed layout, since the
        // layout id decides which concrete binding is created and cast.
        return (ActivitySetAudioSpeedBinding)bind(component, view, R.layout.activity_set_audio_speed);
    }
}
