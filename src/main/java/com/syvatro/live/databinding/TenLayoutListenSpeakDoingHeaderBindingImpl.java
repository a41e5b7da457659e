/*
 * Fills the header layout from one header bean: five views take eight values (texts, visibilities
 * and a step drawable) whenever the bean is replaced or reports a change. setHeader and
 * onChangeHeader set bit 0x1 of mDirtyFlags and invalidateAll sets 0x4. executeBindings takes and
 * clears the flags under the lock, then rewrites every view when either bit is set. setFragmentVM
 * only stores the view model; nothing here reads it or rebinds for it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakBaseFragmentVM;
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.widget.TenListenSpeakDoingHeaderView;

public class TenLayoutListenSpeakDoingHeaderBindingImpl extends TenLayoutListenSpeakDoingHeaderBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No included layouts and no id-only views, so mapBindings finds every view through its binding
   * tag.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout mboundView0;

  public TenLayoutListenSpeakDoingHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public TenLayoutListenSpeakDoingHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six slots come from mapBindings: the root LinearLayout at 0, then step image 1, step title
    // 2, countdown 3, item count 4, skip 5; one local field, slot 0, tracks the header bean.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mCountTv.setTag(null);
    this.mSkipTv.setTag(null);
    this.mStepIv.setTag(null);
    this.mStepTv.setTag(null);
    this.mTimuCountTv.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 forces a full pass: executeBindings tests 0x5, and 0x4 & 0x5 = 0x4, which is
        // nonzero.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 7 and 6 pick the header and the view model; any other id is ignored and reported as
    // false.
    if (7 == variableId) {
      setHeader((TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean) variable);
    }
    else if (6 == variableId) {
      setFragmentVM((TenListenSpeakBaseFragmentVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragmentVM(@Nullable TenListenSpeakBaseFragmentVM FragmentVM) {
    // Only stores the value: no dirty bit, notification or rebind follows, so setting it alone
    // leaves the views unchanged.
    this.mFragmentVM = FragmentVM;
  }

  @Override
  public void setHeader(@Nullable TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean Header) {
    // Moves listener slot 0 to the new bean, so its later changes arrive through onFieldChange
    // with localFieldId 0.
    updateRegistration(0, Header);
    this.mHeader = Header;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeHeader(TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean Header, int fieldId) {
    // Only fieldId 0 marks the header dirty; a change reported under any other field id returns
    // false and triggers no refresh.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copy and reset under the lock, so a change made during this pass sets a fresh bit for the
    // next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String headerCountDownTime = null;
    java.lang.String headerSkipText = null;
    int headerSkipVisibility = 0;
    android.graphics.drawable.Drawable headerStepResId = null;
    int headerSubTotalTimuCountVisibility = 0;
    java.lang.String headerStepTitle = null;
    int headerWaitTimeVisibility = 0;
    java.lang.String headerSubTotalTimuCount = null;
    com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.widget.TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean header = mHeader;

    if ((dirtyFlags & 0x5L) != 0) {
                // A null header leaves the defaults: null texts and drawable, and visibility 0,
                // which is View.VISIBLE, so the views go blank but stay shown.
                if (header != null) {
                    headerStepResId = header.getMStepResId();
                    headerStepTitle = header.getMStepTitle();
                    headerWaitTimeVisibility = header.getMWaitTimeVisibility();
                    headerSubTotalTimuCount = header.getMSubTotalTimuCount();
                    headerSubTotalTimuCountVisibility = header.getMSubTotalTimuCountVisibility();
                    headerCountDownTime = header.getMCountDownTime();
                    headerSkipVisibility = header.getMSkipVisibility();
                    headerSkipText = header.getMSkipText();
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCountTv, headerCountDownTime);
      this.mCountTv.setVisibility(headerWaitTimeVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSkipTv, headerSkipText);
      this.mSkipTv.setVisibility(headerSkipVisibility);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mStepIv, headerStepResId);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mStepTv, headerStepTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTimuCountTv, headerSubTotalTimuCount);
      this.mTimuCountTv.setVisibility(headerSubTotalTimuCountVisibility);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): fragmentVM
      flag 2 (0x4L): null
    flag mapping end*/
}
