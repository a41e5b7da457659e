/*
 * Gives typed access to the sentence and explanation text views of the
 * tt_item_english_kqyx_sent_study layout and declares one bindable variable, a sentence study
 * item, whose setter a subclass implements. Instances come from the static inflate and bind
 * methods, and overloads without a component pass DataBindingUtil.getDefaultComponent() on. The
 * getter returns the last stored item, or null before any set.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.tt.englishKQYX.sent.TTKQYXSentStudyRecyclerView;

public abstract class TtItemEnglishKqyxSentStudyBinding extends ViewDataBinding {
  @NonNull
  public final TextView mExplanationTv;

  @NonNull
  public final TextView mSentTv;

  /**
   * Stored by the subclass setter and read when the item's sentence, explanation, position and
   * explanation flag are copied to the views.
   */
  @Bindable
  public TTKQYXSentStudyRecyclerView.SentStudyListItemVO mSentStudyListItemVO;

  /**
   * No other views are exposed here; the subclass keeps the root and the divider.
   */
  public TtItemEnglishKqyxSentStudyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mExplanationTv, TextView mSentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mExplanationTv = mExplanationTv;
    this.mSentTv = mSentTv;
  }

  public abstract void setSentStudyListItemVO(
      @Nullable TTKQYXSentStudyRecyclerView.SentStudyListItemVO sentStudyListItemVO);

  @Nullable
  public TTKQYXSentStudyRecyclerView.SentStudyListItemVO getSentStudyListItemVO() {
    return mSentStudyListItemVO;
  }

  @NonNull
  public static TtItemEnglishKqyxSentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TtItemEnglishKqyxSentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<TtItemEnglishKqyxSentStudyBinding>inflateInternal(inflater, R.layout.tt_item_english_kqyx_sent_study, root, attachToRoot, component);
  }

  @NonNull
  public static TtItemEnglishKqyxSentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TtItemEnglishKqyxSentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must attach getRoot() itself.
    return ViewDataBinding.<TtItemEnglishKqyxSentStudyBinding>inflateInternal(inflater, R.layout.tt_item_english_kqyx_sent_study, null, false, component);
  }

  public static TtItemEnglishKqyxSentStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TtItemEnglishKqyxSentStudyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast result is its binding.
    return (TtItemEnglishKqyxSentStudyBinding)bind(component, view, R.layout.tt_item_english_kqyx_sent_study);
  }
}
