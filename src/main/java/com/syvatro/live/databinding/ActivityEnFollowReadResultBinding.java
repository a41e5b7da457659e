/*
 * Gives typed access to the sixteen identified views of the activity_en_follow_read_result layout,
 * along with static factories that produce such a binding. The inflate overloads build the view
 * tree through ViewDataBinding.inflateInternal, while bind attaches to a tree that already exists.
 * Each overload without a component argument forwards DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. The constructor does no lookups of its own and only stores the views it is
 * given, so a concrete subclass must find them and pass them in the declared parameter order.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivityEnFollowReadResultBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor; the NonNull marks hold only if
   * the layout has a view for every one of these ids.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgText;

  @NonNull
  public final ConstraintLayout mClTop;

  @NonNull
  public final CommonTipsView mCommonTipsView;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final LinearLayout mLlContent;

  @NonNull
  public final LinearLayout mLlTextTopContent;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once;
   * mWordGroup below works the same way.
   */
  @NonNull
  public final Group mTextGroup;

  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final Group mWordGroup;

  @NonNull
  public final SuperTextView stvResetStudy;

  @NonNull
  public final SuperTextView stvResetStudyText;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvStudyCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; a subclass passes it
   * together with the views, in the same order as the fields assigned below.
   */
  public ActivityEnFollowReadResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivBgText, ConstraintLayout mClTop,
      CommonTipsView mCommonTipsView, GifTipsView mGifTipsView, LinearLayout mLlContent,
      LinearLayout mLlTextTopContent, RecyclerView mRecyclerView, Group mTextGroup,
      LImageRImageTitle mTitleView, Group mWordGroup, SuperTextView stvResetStudy,
      SuperTextView stvResetStudyText, TextView tvClassName, TextView tvStudyCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivBgText = ivBgText;
    this.mClTop = mClTop;
    this.mCommonTipsView = mCommonTipsView;
    this.mGifTipsView = mGifTipsView;
    this.mLlContent = mLlContent;
    this.mLlTextTopContent = mLlTextTopContent;
    this.mRecyclerView = mRecyclerView;
    this.mTextGroup = mTextGroup;
    this.mTitleView = mTitleView;
    this.mWordGroup = mWordGroup;
    this.stvResetStudy = stvResetStudy;
    this.stvResetStudyText = stvResetStudyText;
    this.tvClassName = tvClassName;
    this.tvStudyCount = tvStudyCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Passes the default component, which stays null unless the app installed one through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityEnFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until it is added to one.
   */
  @NonNull
  public static ActivityEnFollowReadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * params, and a null root supplies none.
   */
  @Deprecated
  @NonNull
  public static ActivityEnFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnFollowReadResultBinding>inflateInternal(inflater, R.layout.activity_en_follow_read_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEnFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEnFollowReadResultBinding>inflateInternal(inflater, R.layout.activity_en_follow_read_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_en_follow_read_result; the cast at the end relies
   * on the view having come from that layout.
   */
  public static ActivityEnFollowReadResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnFollowReadResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEnFollowReadResultBinding)bind(component, view, R.layout.activity_en_follow_read_result);
  }
}
