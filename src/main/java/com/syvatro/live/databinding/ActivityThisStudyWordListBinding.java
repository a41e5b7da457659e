/*
 * Holds typed references to the four views of the activity_this_study_word_list layout (a bottom
 * button, a word RecyclerView, a study count text and a title bar) and supplies static factories
 * for the binding. Inflate overloads build the tree from that layout, bind overloads attach to an
 * existing tree, and the forms without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankTitlebar;

public abstract class ActivityThisStudyWordListBinding extends ViewDataBinding {
  @NonNull
  public final WordBankBottomBtn bottomBtn;

  @NonNull
  public final RecyclerView mRvWordList;

  @NonNull
  public final TextView mTvStudyCount;

  @NonNull
  public final WordBankTitlebar titlebar;

  /**
   * Stores only the views that a subclass has already located; _localFieldCount is passed on
   * unchanged to the superclass.
   */
  public ActivityThisStudyWordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WordBankBottomBtn bottomBtn, RecyclerView mRvWordList,
      TextView mTvStudyCount, WordBankTitlebar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.mRvWordList = mRvWordList;
    this.mTvStudyCount = mTvStudyCount;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityThisStudyWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThisStudyWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated root is returned detached, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityThisStudyWordListBinding>inflateInternal(inflater, R.layout.activity_this_study_word_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThisStudyWordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThisStudyWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result must be added to a container by the caller.
    return ViewDataBinding.<ActivityThisStudyWordListBinding>inflateInternal(inflater, R.layout.activity_this_study_word_list, null, false, component);
  }

  public static ActivityThisStudyWordListBinding bind(@NonNull View view) {
    // Wraps an already inflated word-list view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThisStudyWordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this layout id and narrows it to the word-list binding
    // type.
    return (ActivityThisStudyWordListBinding)ViewDataBinding.bind(component, view, R.layout.activity_this_study_word_list);
  }
}
