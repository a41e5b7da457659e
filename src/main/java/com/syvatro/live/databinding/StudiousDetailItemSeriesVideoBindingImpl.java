/*
 * Implements the series-video item binding by tracking which inputs changed in a bit mask and
 * pushing only the affected values into the views when a rebind runs. Setting the item, or a
 * change in its observable poster, selected or title field, sets a bit and requests a rebind.
 * executeBindings then snapshots and clears the mask under the lock, reads the item, and
 * re-registers listeners on the item's observables. It then applies visibility, text color, text,
 * image and Lottie playback. Bit 0x10 stands for a full invalidation and 0x8 for a new item, so
 * either one refreshes every view.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class StudiousDetailItemSeriesVideoBindingImpl extends StudiousDetailItemSeriesVideoBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  public final android.view.View mboundView3;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView mboundView4;

  /**
   * Bits are 0x1 poster, 0x2 selected, 0x4 title, 0x8 the item itself and 0x10 full invalidation.
   * The initial value is overwritten by invalidateAll at the end of the constructor.
   */
  public long mDirtyFlags = -1L;

  public StudiousDetailItemSeriesVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree and fills a six-slot array. With no ids or includes
    // listed, slots 0 to 5 come from the layout's binding tags, and the next constructor reads
    // them by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public StudiousDetailItemSeriesVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Three local field slots are reserved for the poster, selected and title observables
    // registered in executeBindings. Slots 1, 2 and 5 become the views exposed by the base class.
    super(bindingComponent, root, 3
        , (android.view.View) bindings[1]
        , (com.synolor.framework.widget.imageview.round.RoundedImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // The binding tags are only needed by mapBindings, so each view's tag is reset to null once it
    // has been mapped.
    this.mLastSpacingView.setTag(null);
    this.mPosterIV.setTag(null);
    this.mVideoTitle.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.view.View) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (com.airbnb.lottie.LottieAnimationView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first rebind fills every view, even before an item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough, because 0x10 falls inside every mask
        // executeBindings tests.
        mDirtyFlags = 0x10L;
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
    // Only variable id 15, the same id announced by notifyPropertyChanged in setSeriesVideoVO, is
    // accepted. Any other id returns false and leaves the binding unchanged.
    if (15 == variableId) {
      setSeriesVideoVO((com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSeriesVideoVO(@Nullable com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO SeriesVideoVO) {
    // Only the reference is stored here. Listeners on the item's observable fields are
    // re-registered during the next executeBindings, so changes to a newly set item's fields are
    // tracked from then on.
    this.mSeriesVideoVO = SeriesVideoVO;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot passed to updateRegistration: 0 is poster, 1 is selected and 2
    // is title. Returning true tells the base class to schedule a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeSeriesVideoVOPoster((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeSeriesVideoVOSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeSeriesVideoVOTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeSeriesVideoVOPoster(androidx.databinding.ObservableField<java.lang.String> SeriesVideoVOPoster, int fieldId) {
    // Only fieldId 0 marks the poster dirty. Any other id returns false and triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSeriesVideoVOSelected(androidx.databinding.ObservableBoolean SeriesVideoVOSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSeriesVideoVOTitle(androidx.databinding.ObservableField<java.lang.String> SeriesVideoVOTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change arriving during this pass sets a fresh bit
      // and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO seriesVideoVO = mSeriesVideoVO;
    int seriesVideoVOSelectedViewVISIBLEViewGONE = 0;
    java.lang.String seriesVideoVOPoster = null;
    int seriesVideoVOLastViewVISIBLEViewGONE = 0;
    java.lang.String seriesVideoVOTitle = null;
    int seriesVideoVOSelectedMVideoTitleAndroidColorThemeMVideoTitleAndroidColorCommonSecondaryText = 0;
    boolean seriesVideoVOLast = false;
    boolean seriesVideoVOSelectedGet = false;
    androidx.databinding.ObservableField<java.lang.String> seriesVideoVOPosterJavaLangString = null;
    androidx.databinding.ObservableBoolean seriesVideoVOSelected = null;
    androidx.databinding.ObservableField<java.lang.String> seriesVideoVOTitleJavaLangString = null;

    // 0x1f covers all five bits. Each inner block below tests its own input bit plus 0x8 and 0x10.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {

                if (seriesVideoVO != null) {
                    // read seriesVideoVO.poster
                    seriesVideoVOPosterJavaLangString = seriesVideoVO.getPoster();
                }
                // Registration runs even when the value is null, which drops the listener on the
                // previous item's poster field.
                updateRegistration(0, seriesVideoVOPosterJavaLangString);


                if (seriesVideoVOPosterJavaLangString != null) {
                    // read seriesVideoVO.poster.get()
                    seriesVideoVOPoster = seriesVideoVOPosterJavaLangString.get();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // A null item reads as not last, so the spacing view becomes GONE.
                if (seriesVideoVO != null) {
                    // read seriesVideoVO.last
                    seriesVideoVOLast = seriesVideoVO.isLast();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(seriesVideoVOLast) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read seriesVideoVO.last ? View.VISIBLE : View.GONE
                seriesVideoVOLastViewVISIBLEViewGONE = ((seriesVideoVOLast) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {


                // With a null item or a null selected field the value stays false.
                if (seriesVideoVO != null) {
                    // read seriesVideoVO.selected
                    seriesVideoVOSelected = seriesVideoVO.isSelected();
                }
                updateRegistration(1, seriesVideoVOSelected);


                // For example, selected.get() returning true gives VISIBLE for mboundView3 and
                // mboundView4 and the R.color.theme title color. Returning false gives GONE and
                // R.color.common_secondary_text.
                if (seriesVideoVOSelected != null) {
                    // read seriesVideoVO.selected.get()
                    seriesVideoVOSelectedGet = seriesVideoVOSelected.get();
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(seriesVideoVOSelectedGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read seriesVideoVO.selected.get() ? View.VISIBLE : View.GONE
                seriesVideoVOSelectedViewVISIBLEViewGONE = ((seriesVideoVOSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read seriesVideoVO.selected.get() ? @color/theme : @color/common_secondary_text
                seriesVideoVOSelectedMVideoTitleAndroidColorThemeMVideoTitleAndroidColorCommonSecondaryText = ((seriesVideoVOSelectedGet) ? (getColorFromResource(mVideoTitle, R.color.theme)) : (getColorFromResource(mVideoTitle, R.color.common_secondary_text)));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (seriesVideoVO != null) {
                    // read seriesVideoVO.title
                    seriesVideoVOTitleJavaLangString = seriesVideoVO.getTitle();
                }
                // Slot 2 follows the title field of the current item; a null value unregisters the
                // old one.
                updateRegistration(2, seriesVideoVOTitleJavaLangString);


                if (seriesVideoVOTitleJavaLangString != null) {
                    // read seriesVideoVO.title.get()
                    seriesVideoVOTitle = seriesVideoVOTitleJavaLangString.get();
                }
        }
    }
    // View updates run after all reads, and each is guarded by the same mask as its read block. A
    // view is therefore touched only when one of its inputs, the item or the whole binding
    // changed.
    if ((dirtyFlags & 0x18L) != 0) {

        this.mLastSpacingView.setVisibility(seriesVideoVOLastViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        this.mVideoTitle.setTextColor(seriesVideoVOSelectedMVideoTitleAndroidColorThemeMVideoTitleAndroidColorCommonSecondaryText);
        this.mboundView3.setVisibility(seriesVideoVOSelectedViewVISIBLEViewGONE);
        // The Lottie view receives the selected value through playLottieAnim and, on the next
        // line, the matching visibility.
        com.syvatro.live.common.databinding.CustomBindingAdapterKt.playLottieAnim(this.mboundView4, seriesVideoVOSelectedGet);
        this.mboundView4.setVisibility(seriesVideoVOSelectedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // loadPic can receive null when the item or its poster field is null.
        com.syvatro.live.common.databinding.CustomBindingAdapterKt.loadPic(this.mPosterIV, seriesVideoVOPoster);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // The title text is null for a null item or title field. TextViewBindingAdapter.setText
        // skips the update when the text is unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mVideoTitle, seriesVideoVOTitle);
    }
  }
}
