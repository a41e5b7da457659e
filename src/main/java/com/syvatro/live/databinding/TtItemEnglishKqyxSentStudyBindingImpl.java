/*
 * Shows one sentence study item: its sentence and explanation texts, the explanation only when the
 * item's flag is set, and a divider that is hidden for the item at position 0.
 * setSentStudyListItemVO sets bit 0x1 of mDirtyFlags and invalidateAll sets 0x2. executeBindings
 * takes and clears the flags and rewrites all four view properties when either is set. The item is
 * never registered for change listening, so edits inside it reach the views only when the setter
 * or invalidateAll runs again.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.control.curriculum.tt.englishKQYX.sent.TTKQYXSentStudyRecyclerView;

public class TtItemEnglishKqyxSentStudyBindingImpl extends TtItemEnglishKqyxSentStudyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final View mDividerView;

  public TtItemEnglishKqyxSentStudyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root at 0, divider at 1, sentence at 2, explanation at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public TtItemEnglishKqyxSentStudyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mExplanationTv.setTag(null);
    this.mSentTv.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only this class holds the divider; the base class exposes just the two texts.
    this.mDividerView = (android.view.View) bindings[1];
    this.mDividerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 forces a full pass, since executeBindings tests 0x3.
        mDirtyFlags = 0x2L;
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
    // Id 12 selects the item; any other id is ignored and reported as false.
    if (12 == variableId) {
      setSentStudyListItemVO((TTKQYXSentStudyRecyclerView.SentStudyListItemVO) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSentStudyListItemVO(@Nullable TTKQYXSentStudyRecyclerView.SentStudyListItemVO SentStudyListItemVO) {
    // No updateRegistration call is made, which is why onFieldChange always returns false for this
    // binding.
    this.mSentStudyListItemVO = SentStudyListItemVO;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    int sentStudyListItemVOPageVisibility = 0;
    boolean sentStudyListItemVOIsShowExplantion = false;
    java.lang.String sentStudyListItemVOSent = null;
    java.lang.String sentStudyListItemVOExplantion = null;

    // Copy and reset under the lock, so a set during this pass schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TTKQYXSentStudyRecyclerView.SentStudyListItemVO sentStudyListItemVO = mSentStudyListItemVO;
    int mboundView3AndroidStringExplanationVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, the texts are null, the flag false and the position 0, so the
                // explanation is INVISIBLE and the divider GONE.
                if (sentStudyListItemVO != null) {
                    sentStudyListItemVOExplantion = sentStudyListItemVO.getExplantion();
                    sentStudyListItemVOIsShowExplantion = sentStudyListItemVO.isShowExplanation();
                    // holds the position until it is turned into the divider's visibility below
                    sentStudyListItemVOPageVisibility = sentStudyListItemVO.getPosition();
                    sentStudyListItemVOSent = sentStudyListItemVO.getSent();
                }
        if ((dirtyFlags & 0x3L) != 0) {
            if(sentStudyListItemVOIsShowExplantion) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // INVISIBLE keeps the explanation's layout space while it is hidden.
        mboundView3AndroidStringExplanationVisibility = ((sentStudyListItemVOIsShowExplantion) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        // the first item hides its divider
        boolean sentStudyListItemVOPage0 = (sentStudyListItemVOPageVisibility == 0);
        if ((dirtyFlags & 0x3L) != 0) {
            if(sentStudyListItemVOPage0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // Position 0 gives GONE; any other position, such as 3, gives VISIBLE.
        sentStudyListItemVOPageVisibility = ((sentStudyListItemVOPage0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // All four writes happen in the same pass from the same item, so texts and visibilities always
    // match one item.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mExplanationTv, sentStudyListItemVOExplantion);
      this.mExplanationTv.setVisibility(mboundView3AndroidStringExplanationVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSentTv, sentStudyListItemVOSent);
      this.mDividerView.setVisibility(sentStudyListItemVOPageVisibility);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): sentStudyListItemVO
      flag 1 (0x2L): null
      flag 2 (0x4L): sentStudyListItemVO.position == 0 is false
      flag 3 (0x8L): sentStudyListItemVO.position == 0 is true
      flag 4 (0x10L): sentStudyListItemVO.showExplanation is false
      flag 5 (0x20L): sentStudyListItemVO.showExplanation is true
    flag mapping end*/
}
