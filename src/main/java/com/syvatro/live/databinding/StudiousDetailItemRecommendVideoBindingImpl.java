/*
 * Fills one recommended-video item from a StudiousDetailVideoVO: title text, a formatted like
 * count, a poster string passed to loadPic with the image view, and the visibility of a trailing
 * view when the item is last. The title, like amount and poster are observables that
 * executeBindings registers in local slots 0, 1 and 2. Their later changes return through
 * onFieldChange and set bits 0x1, 0x2 and 0x4. Replacing the item sets 0x8 and invalidateAll sets
 * 0x10; each view is then rewritten only when its own bit or one of those two is set.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StudiousDetailItemRecommendVideoBindingImpl extends StudiousDetailItemRecommendVideoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds all five views, including the root and the trailing
        // view, without view ids.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    public final android.view.View mLastItemView;

    public StudiousDetailItemRecommendVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, poster 1, title 2, like count 3, trailing view 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public StudiousDetailItemRecommendVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the title, 1 for the like amount, 2 for the poster.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (com.synolor.framework.widget.imageview.round.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // All five captured views have their tags cleared.
        this.mLikeTV.setTag(null);
        this.mPosterIV.setTag(null);
        this.mVideoTitleTV.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLastItemView = (android.view.View) bindings[4];
        this.mLastItemView.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags becomes 0x10 and the first bind
        // refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings (0x19, 0x1a, 0x1c, 0x18), so
                // it alone forces a full refresh.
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
        // Only id 10 is accepted; any other id returns false.
        if (10 == variableId) {
            setRecommendVideoVO((com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendVideoVO(@Nullable com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO RecommendVideoVO) {
        // The new item's observables are not registered here; executeBindings registers them as it
        // reads them, and bit 0x8 makes it re-read all four values.
        this.mRecommendVideoVO = RecommendVideoVO;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Reports property id 10, the same id setVariable accepts, before scheduling the rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLikeAmount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePoster((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> RecommendVideoVOTitle, int fieldId) {
        // Only fieldId 0 marks the title bit and returns true to request a rebind; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLikeAmount(androidx.databinding.ObservableInt RecommendVideoVOLikeAmount, int fieldId) {
        // The same rule applies to the like amount, which marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePoster(androidx.databinding.ObservableField<java.lang.String> RecommendVideoVOPoster, int fieldId) {
        // The same rule applies to the poster, which marks bit 0x4.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so all four outputs in a pass come from the same item.
        com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO recommendVideoVO = mRecommendVideoVO;
        // These defaults apply when the item or one of its fields is null: like count 0, poster
        // and title null, trailing view GONE.
        int recommendVideoVOLikeAmountGet = 0;
        java.lang.String recommendVideoVOPosterGet = null;
        java.lang.String recommendVideoVOTitleGet = null;
        int recommendVideoVOIsLastViewVISIBLEViewGONE = 0;
        boolean recommendVideoVOIsLast = false;
        java.lang.StringBuffer recommendVideoVOLikeAmountFormatNum = null;
        androidx.databinding.ObservableInt recommendVideoVOLikeAmount = null;
        androidx.databinding.ObservableField<java.lang.String> recommendVideoVOPoster = null;
        androidx.databinding.ObservableField<java.lang.String> recommendVideoVOTitle = null;

        // 0x1f is the union of the five bits; nothing is read when none of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is title (0x1) plus item (0x8) plus invalidate (0x10); a like-amount change
            // alone (0x2) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (recommendVideoVO != null) {
                        // read recommendVideoVO.title
                        recommendVideoVOTitle = recommendVideoVO.getTitle();
                    }
                    // This is called even when the title field is null, which takes slot 0 off the
                    // previous item's title so its later changes stop reaching this binding.
                    updateRegistration(0, recommendVideoVOTitle);


                    if (recommendVideoVOTitle != null) {
                        // read recommendVideoVO.title.get()
                        recommendVideoVOTitleGet = recommendVideoVOTitle.get();
                    }
            }
            // 0x1a is like amount (0x2) plus item plus invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (recommendVideoVO != null) {
                        // read recommendVideoVO.likeAmount
                        recommendVideoVOLikeAmount = recommendVideoVO.getLikeAmount();
                    }
                    // Registration and formatting run even when the like amount is null; formatNum
                    // then receives 0, and its StringBuffer is what mLikeTV shows.
                    updateRegistration(1, recommendVideoVOLikeAmount);


                    if (recommendVideoVOLikeAmount != null) {
                        // read recommendVideoVO.likeAmount.get()
                        recommendVideoVOLikeAmountGet = recommendVideoVOLikeAmount.get();
                    }
                // read com.xiao.lib_alivideoview.util.NumberFormatUtils.formatNum(recommendVideoVO.likeAmount.get(), false)
                recommendVideoVOLikeAmountFormatNum = com.xiao.lib_alivideoview.util.NumberFormatUtils.formatNum(recommendVideoVOLikeAmountGet, java.lang.Boolean.FALSE);
            }
            // 0x18 is item plus invalidate only, because isLast is a plain boolean with no slot; a
            // poster change (0x4) alone leaves the trailing view as it is.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (recommendVideoVO != null) {
                        // read recommendVideoVO.isLast
                        recommendVideoVOIsLast = recommendVideoVO.isLast();
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(recommendVideoVOIsLast) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read recommendVideoVO.isLast ? View.VISIBLE : View.GONE
                    recommendVideoVOIsLastViewVISIBLEViewGONE = ((recommendVideoVOIsLast) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is poster (0x4) plus item plus invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (recommendVideoVO != null) {
                        // read recommendVideoVO.poster
                        recommendVideoVOPoster = recommendVideoVO.getPoster();
                    }
                    // Null handling matches the title: slot 2 follows the current item's poster
                    // field, or is cleared.
                    updateRegistration(2, recommendVideoVOPoster);


                    if (recommendVideoVOPoster != null) {
                        // read recommendVideoVO.poster.get()
                        recommendVideoVOPosterGet = recommendVideoVOPoster.get();
                    }
            }
        }
        // Views are written only after all values are read, and each view is tested with the same
        // mask as the block that produced its value.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLikeTV, recommendVideoVOLikeAmountFormatNum);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null poster string is passed to loadPic unchanged.
            com.syvatro.live.common.databinding.CustomBindingAdapterKt.loadPic(this.mPosterIV, recommendVideoVOPosterGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mVideoTitleTV, recommendVideoVOTitleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The view is VISIBLE only when the item reports it is last; a null item yields false
            // and so GONE.
            this.mLastItemView.setVisibility(recommendVideoVOIsLastViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendVideoVO.title
        flag 1 (0x2L): recommendVideoVO.likeAmount
        flag 2 (0x4L): recommendVideoVO.poster
        flag 3 (0x8L): recommendVideoVO
        flag 4 (0x10L): null
        flag 5 (0x20L): recommendVideoVO.isLast ? View.VISIBLE : View.GONE
        flag 6 (0x40L): recommendVideoVO.isLast ? View.VISIBLE : View.GONE
    flag mapping end*/
}
