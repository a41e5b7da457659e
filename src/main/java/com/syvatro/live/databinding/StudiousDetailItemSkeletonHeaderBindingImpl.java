/*
 * Implements the skeleton header binding, which sets twelve unexposed views in the layout to the
 * alpha held by a shared ObservableFloat. The static table maps each view id to a slot in the
 * array that mapBindings fills, so slots 13 to 40 hold the id'd views and slots 0 to 12 the root
 * and the tagged skeleton views. Setting the float, or changing its value, sets bit 0x1 in
 * mDirtyFlags and schedules a rebind. executeBindings then reads the float once and applies it to
 * all twelve views.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class StudiousDetailItemSkeletonHeaderBindingImpl extends StudiousDetailItemSkeletonHeaderBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 13 to 40 are reached by id: 13 to 28 are Guidelines and 29 to 40 are the mContent
    // views, matching the casts in the constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.mContentStartGL, 13);
    sViewsWithIds.put(R.id.mContent1EndGL, 14);
    sViewsWithIds.put(R.id.mContent2EndGL, 15);
    sViewsWithIds.put(R.id.mContent3EndGL, 16);
    sViewsWithIds.put(R.id.mContent9StartGL, 17);
    sViewsWithIds.put(R.id.mContent10EndGL, 18);
    sViewsWithIds.put(R.id.mContent11StartGL, 19);
    sViewsWithIds.put(R.id.mContent11EndGL, 20);
    sViewsWithIds.put(R.id.mContent12StartGL, 21);
    sViewsWithIds.put(R.id.mContent13StartGL, 22);
    sViewsWithIds.put(R.id.mContent13EndGL, 23);
    sViewsWithIds.put(R.id.mContent14EndGL, 24);
    sViewsWithIds.put(R.id.mContent15StartGL, 25);
    sViewsWithIds.put(R.id.mContent15EndGL, 26);
    sViewsWithIds.put(R.id.mContent16EndGL, 27);
    sViewsWithIds.put(R.id.mContent17StartGL, 28);
    sViewsWithIds.put(R.id.mContent8, 29);
    sViewsWithIds.put(R.id.mContent9, 30);
    sViewsWithIds.put(R.id.mContent10, 31);
    sViewsWithIds.put(R.id.mContent11, 32);
    sViewsWithIds.put(R.id.mContent12, 33);
    sViewsWithIds.put(R.id.mContent13, 34);
    sViewsWithIds.put(R.id.mContent14, 35);
    sViewsWithIds.put(R.id.mContent15, 36);
    sViewsWithIds.put(R.id.mContent16, 37);
    sViewsWithIds.put(R.id.mContent17, 38);
    sViewsWithIds.put(R.id.mContent18, 39);
    sViewsWithIds.put(R.id.mContent19, 40);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  public final android.view.View skeletonView1;
  @NonNull
  public final android.view.View skeletonView10;
  @NonNull
  public final android.view.View skeletonView11;
  @NonNull
  public final android.view.View skeletonView12;
  @NonNull
  public final android.view.View skeletonView2;
  @NonNull
  public final android.view.View skeletonView3;
  @NonNull
  public final android.view.View skeletonView4;
  @NonNull
  public final android.view.View skeletonView5;
  @NonNull
  public final android.view.View skeletonView6;
  @NonNull
  public final android.view.View skeletonView7;
  @NonNull
  public final android.view.View skeletonView8;
  @NonNull
  public final android.view.View skeletonView9;

  /**
   * Bit 0x1 is the alpha float and 0x2 is full invalidation. The initial value is replaced by
   * invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;

  public StudiousDetailItemSkeletonHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 41 slots: index 0 is the root, 1 to 12 the skeleton views, and 13 to 40 the id'd
    // views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
  }

  public StudiousDetailItemSkeletonHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One local field slot is reserved, used for the alpha observable.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[31]
        , (androidx.constraintlayout.widget.Guideline) bindings[18]
        , (android.view.View) bindings[32]
        , (androidx.constraintlayout.widget.Guideline) bindings[20]
        , (androidx.constraintlayout.widget.Guideline) bindings[19]
        , (android.view.View) bindings[33]
        , (androidx.constraintlayout.widget.Guideline) bindings[21]
        , (android.view.View) bindings[34]
        , (androidx.constraintlayout.widget.Guideline) bindings[23]
        , (androidx.constraintlayout.widget.Guideline) bindings[22]
        , (android.view.View) bindings[35]
        , (androidx.constraintlayout.widget.Guideline) bindings[24]
        , (android.view.View) bindings[36]
        , (androidx.constraintlayout.widget.Guideline) bindings[26]
        , (androidx.constraintlayout.widget.Guideline) bindings[25]
        , (android.view.View) bindings[37]
        , (androidx.constraintlayout.widget.Guideline) bindings[27]
        , (android.view.View) bindings[38]
        , (androidx.constraintlayout.widget.Guideline) bindings[28]
        , (android.view.View) bindings[39]
        , (android.view.View) bindings[40]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        , (android.view.View) bindings[29]
        , (android.view.View) bindings[30]
        , (androidx.constraintlayout.widget.Guideline) bindings[17]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.skeletonView1 = (android.view.View) bindings[1];
    this.skeletonView1.setTag(null);
    this.skeletonView10 = (android.view.View) bindings[10];
    this.skeletonView10.setTag(null);
    this.skeletonView11 = (android.view.View) bindings[11];
    this.skeletonView11.setTag(null);
    this.skeletonView12 = (android.view.View) bindings[12];
    this.skeletonView12.setTag(null);
    this.skeletonView2 = (android.view.View) bindings[2];
    this.skeletonView2.setTag(null);
    this.skeletonView3 = (android.view.View) bindings[3];
    this.skeletonView3.setTag(null);
    this.skeletonView4 = (android.view.View) bindings[4];
    this.skeletonView4.setTag(null);
    this.skeletonView5 = (android.view.View) bindings[5];
    this.skeletonView5.setTag(null);
    this.skeletonView6 = (android.view.View) bindings[6];
    this.skeletonView6.setTag(null);
    this.skeletonView7 = (android.view.View) bindings[7];
    this.skeletonView7.setTag(null);
    this.skeletonView8 = (android.view.View) bindings[8];
    this.skeletonView8.setTag(null);
    this.skeletonView9 = (android.view.View) bindings[9];
    this.skeletonView9.setTag(null);
    // setRootTag links the root view back to this binding. invalidateAll then forces the first
    // pass to set every alpha.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only variable id 4, the id passed to notifyPropertyChanged in setContentItemAlpha, is
    // accepted. Anything else returns false.
    if (4 == variableId) {
      setContentItemAlpha((androidx.databinding.ObservableFloat) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContentItemAlpha(@Nullable androidx.databinding.ObservableFloat ContentItemAlpha) {
    // Registering before storing moves the value listener from the old float to the new one, or
    // removes it when null is passed. Later set() calls on the float then trigger rebinds.
    updateRegistration(0, ContentItemAlpha);
    this.mContentItemAlpha = ContentItemAlpha;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the only observable this binding registers.
            return onChangeContentItemAlpha((androidx.databinding.ObservableFloat) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeContentItemAlpha(androidx.databinding.ObservableFloat ContentItemAlpha, int fieldId) {
    // Only fieldId 0 marks the alpha dirty. Other ids return false and cause no rebind.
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
    synchronized(this) {
      // Snapshot and clear under the lock, so a change arriving during this pass is kept for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    float contentItemAlphaFloat0 = 0f;
    androidx.databinding.ObservableFloat contentItemAlpha = mContentItemAlpha;

    // 0x3 covers both the alpha change and full invalidation, so the same float drives the first
    // pass and every later one.
    if ((dirtyFlags & 0x3L) != 0) {


        // A null float leaves the value at 0f, making all twelve views fully transparent. A float
        // holding 0.5 makes each of them half opaque.
        if (contentItemAlpha != null) {
            // read contentItemAlpha.get()
            contentItemAlphaFloat0 = contentItemAlpha.get();
        }
    }
    // View.setAlpha needs API 11
    if ((dirtyFlags & 0x3L) != 0 && getBuildSdkInt() >= 11) {

        // All twelve views receive the same value in one pass; the mContent views and Guidelines
        // are never changed here.
        this.skeletonView1.setAlpha(contentItemAlphaFloat0);
        this.skeletonView10.setAlpha(contentItemAlphaFloat0);
        this.skeletonView11.setAlpha(contentItemAlphaFloat0);
        this.skeletonView12.setAlpha(contentItemAlphaFloat0);
        this.skeletonView2.setAlpha(contentItemAlphaFloat0);
        this.skeletonView3.setAlpha(contentItemAlphaFloat0);
        this.skeletonView4.setAlpha(contentItemAlphaFloat0);
        this.skeletonView5.setAlpha(contentItemAlphaFloat0);
        this.skeletonView6.setAlpha(contentItemAlphaFloat0);
        this.skeletonView7.setAlpha(contentItemAlphaFloat0);
        this.skeletonView8.setAlpha(contentItemAlphaFloat0);
        this.skeletonView9.setAlpha(contentItemAlphaFloat0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): contentItemAlpha
      flag 1 (0x2L): null
  flag mapping end*/
}
