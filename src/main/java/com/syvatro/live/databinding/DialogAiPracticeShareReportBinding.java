/*
 * Declares the view fields of the dialog_ai_practice_share_report layout and the static ways to
 * get a binding for it: inflate builds a new view tree from that resource, while bind wraps a view
 * already inflated from it. Overloads without a component argument forward to the deprecated ones
 * using DataBindingUtil's default component. The fields are final and set once by the subclass
 * through the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class DialogAiPracticeShareReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvPoster;

  @NonNull
  public final LinearLayout mLlSharePyq;

  @NonNull
  public final LinearLayout mLlShareWx;

  @NonNull
  public final TextView mTvCancel;

  /**
   * Parameter order is the contract the subclass's super call follows; here the mLlSharePyq row
   * comes before the mLlShareWx row.
   */
  public DialogAiPracticeShareReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mIvPoster, LinearLayout mLlSharePyq, LinearLayout mLlShareWx,
      TextView mTvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvPoster = mIvPoster;
    this.mLlSharePyq = mLlSharePyq;
    this.mLlShareWx = mLlShareWx;
    this.mTvCancel = mTvCancel;
  }

  @NonNull
  public static DialogAiPracticeShareReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAiPracticeShareReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAiPracticeShareReportBinding>inflateInternal(inflater, R.layout.dialog_ai_practice_share_report, null, false, component);
  }

  @NonNull
  public static DialogAiPracticeShareReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAiPracticeShareReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAiPracticeShareReportBinding>inflateInternal(inflater, R.layout.dialog_ai_practice_share_report, root, attachToRoot, component);
  }

  public static DialogAiPracticeShareReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAiPracticeShareReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class by layout id, so the cast holds only for a view
    // inflated from this layout.
    return (DialogAiPracticeShareReportBinding)bind(component, view, R.layout.dialog_ai_practice_share_report);
  }
}
