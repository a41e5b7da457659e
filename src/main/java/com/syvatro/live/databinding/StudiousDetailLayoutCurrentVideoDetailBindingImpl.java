/*
 * Binds a StudiousDetailVideoVO to the current-video detail views. These are the title, the like
 * and visit counts, the like and favorite icons, the intro text and image, and an intro-more icon
 * whose visibility depends on the detail text and the detail image source. The same VO is handed
 * to the included IP sub-layout binding mIpCl, and this binding also drives that binding's
 * invalidation, pending state, lifecycle owner and execution. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads those bits,
 * re-reads only the affected VO fields, re-registers listeners on them and pushes the values to
 * the matching views.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

/**
 * Dirty bits are 0x1 likeDrawableId, 0x2 visitAmount, 0x4 detailSrc, 0x8 title, 0x10 the included
 * mIpCl, 0x20 favoriteDrawableId, 0x40 detail, 0x80 likeAmount, 0x100 the VO reference and 0x200
 * full invalidation. Each field mask in executeBindings is 0x300 plus that field's own bit, so
 * replacing the VO or calling invalidateAll refreshes every field.
 */
public class StudiousDetailLayoutCurrentVideoDetailBindingImpl extends StudiousDetailLayoutCurrentVideoDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // The root view, index 0, contains one include of studious_detail_layout_current_video_ip.
        // Its binding is stored at bindings index 9 and is passed to the parent constructor as the
        // included mIpCl binding.
        sIncludes.setIncludes(0, 
            new String[] {"studious_detail_layout_current_video_ip"},
            new int[] {9},
            new int[] {R.layout.studious_detail_layout_current_video_ip});
        // Views that have an id but no binding expression are located by id and placed at indexes
        // 10 to 25 of the 26-slot bindings array. The constructor casts each of those slots to its
        // view type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mDetailAnimCl, 10);
        sViewsWithIds.put(R.id.mVisitAmountTitleTv, 11);
        sViewsWithIds.put(R.id.mDetailMaskFl, 12);
        sViewsWithIds.put(R.id.mDetailMaskView, 13);
        sViewsWithIds.put(R.id.wrong_question_grasp_num_star_iv_fifth, 14);
        sViewsWithIds.put(2131363775, 15);
        sViewsWithIds.put(2131363774, 16);
        sViewsWithIds.put(2131364376, 17);
        sViewsWithIds.put(2131364381, 18);
        sViewsWithIds.put(R.id.mShareTv, 19);
        sViewsWithIds.put(R.id.title_result_textview, 20);
        sViewsWithIds.put(R.id.title_tips_line, 21);
        sViewsWithIds.put(R.id.mFeedbackTv, 22);
        sViewsWithIds.put(R.id.title_name_layout, 23);
        sViewsWithIds.put(R.id.mFavoriteTv, 24);
        sViewsWithIds.put(R.id.mIntervalView, 25);
    }
    /**
     * Starts with every bit set, but the constructor immediately calls invalidateAll, which
     * overwrites it with 0x200.
     */
    public long mDirtyFlags = -1L;
    public StudiousDetailLayoutCurrentVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 26-slot array by index, and the
        // three-argument constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public StudiousDetailLayoutCurrentVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 here is the number of observable slots. It matches onFieldChange cases 0 to 7 and
        // the ids passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.syvatro.live.databinding.StudiousDetailLayoutCurrentVideoIpBinding) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Once the bound views have been mapped into the array, their tags are reset to null.
        this.mFavoriteIv.setTag(null);
        this.mIntroDetailIv.setTag(null);
        this.mIntroDetailTv.setTag(null);
        this.mIntroMoreIv.setTag(null);
        // Marks mIpCl as contained in this binding, so rebind requests from the included layout
        // are routed through this binding.
        setContainedBinding(this.mIpCl);
        this.mLikeIv.setTag(null);
        this.mLikeTv.setTag(null);
        this.mTitleTv.setTag(null);
        this.mVideoDetailCl.setTag(null);
        this.mVisitAmountTv.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Schedules a first full bind. If setCurrentVideoVO is never called, every field resolves
        // to null or 0 and the views are set from those values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is present in every mask tested in executeBindings, so the next pass
                // re-reads and re-applies everything.
                mDirtyFlags = 512L;
        }
        // The included binding is invalidated as well, and its views are refreshed when
        // executeBindingsOn runs at the end of this binding's pass.
        mIpCl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if the included layout still
            // has pending bindings of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIpCl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the only id this binding accepts; it is the same id that
        // setCurrentVideoVO passes to notifyPropertyChanged. Any other id returns false, so the
        // caller can tell the variable was not handled.
        if (5 == variableId) {
            setCurrentVideoVO((com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentVideoVO(@Nullable com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO CurrentVideoVO) {
        this.mCurrentVideoVO = CurrentVideoVO;
        synchronized(this) {
            // Only the reference bit 0x100 is set. That is enough, because every field mask
            // includes 0x100, so the next pass re-reads all fields from the new VO and
            // re-registers their listeners.
            mDirtyFlags |= 0x100L;
        }
        // Listeners on this binding's Bindable property are notified. requestRebind then schedules
        // executeBindings instead of updating the views here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout shares the same lifecycle as this binding.
        mIpCl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index that executeBindings gave to updateRegistration. Each
        // case casts the object back to the observable type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentVideoVOLikeDrawableId((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeCurrentVideoVOVisitAmount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeCurrentVideoVODetailSrc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCurrentVideoVOTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeIpCl((com.syvatro.live.databinding.StudiousDetailLayoutCurrentVideoIpBinding) object, fieldId);
            case 5 :
                return onChangeCurrentVideoVOFavoriteDrawableId((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeCurrentVideoVODetail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeCurrentVideoVOLikeAmount((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    /**
     * ObservableInt and ObservableField report a change to their value with field id 0. Only that
     * id sets the bit and returns true, and returning true lets the library schedule a rebind. The
     * handlers below follow the same pattern for bits 0x2 through 0x80.
     */
    public final boolean onChangeCurrentVideoVOLikeDrawableId(androidx.databinding.ObservableInt CurrentVideoVOLikeDrawableId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrentVideoVOVisitAmount(androidx.databinding.ObservableInt CurrentVideoVOVisitAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrentVideoVODetailSrc(androidx.databinding.ObservableField<java.lang.String> CurrentVideoVODetailSrc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrentVideoVOTitle(androidx.databinding.ObservableField<java.lang.String> CurrentVideoVOTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIpCl(com.syvatro.live.databinding.StudiousDetailLayoutCurrentVideoIpBinding IpCl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 is left out of the 0x3ef read mask, so a change reported by mIpCl
                    // re-reads no VO field here. The included views are refreshed through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrentVideoVOFavoriteDrawableId(androidx.databinding.ObservableInt CurrentVideoVOFavoriteDrawableId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrentVideoVODetail(androidx.databinding.ObservableField<java.lang.String> CurrentVideoVODetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrentVideoVOLikeAmount(androidx.databinding.ObservableInt CurrentVideoVOLikeAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being set then marks bits for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The VO is read once into a local, so the whole pass works on one reference even if
        // setCurrentVideoVO is called during it.
        com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO currentVideoVO = mCurrentVideoVO;
        int currentVideoVOLikeDrawableIdGet = 0;
        java.lang.String currentVideoVOVisitAmountString = null;
        androidx.databinding.ObservableField<java.lang.String> currentVideoVODetailSrc = null;
        java.lang.String currentVideoVODetailSrcGet = null;
        java.lang.String currentVideoVOTitleGet = null;
        int currentVideoVOFavoriteDrawableIdGet = 0;
        java.lang.String currentVideoVODetailGet = null;
        boolean hasDetail = false;
        java.lang.String currentVideoVOLikeAmountString = null;
        boolean showIntroMore = false;
        // The default 0 equals View.VISIBLE. The value is only applied under the 0x344 mask, and
        // that same condition always recomputes it first.
        int introMoreVisibility = 0;

        // 0x3ef covers every bit except 0x10, so this block runs when the VO, any of its fields or
        // the full-invalidation bit is dirty.
        if ((dirtyFlags & 0x3efL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                    androidx.databinding.ObservableInt currentVideoVOLikeDrawableId = null;
                    if (currentVideoVO != null) {
                        // read currentVideoVO.likeDrawableId
                        currentVideoVOLikeDrawableId = currentVideoVO.getLikeDrawableId();
                    }
                    // Registers this binding on the current likeDrawableId observable in slot 0,
                    // replacing whatever was observed there before. With a null VO or a null
                    // observable the icon id stays 0.
                    updateRegistration(0, currentVideoVOLikeDrawableId);

                    if (currentVideoVOLikeDrawableId != null) {
                        // read currentVideoVO.likeDrawableId.get()
                        currentVideoVOLikeDrawableIdGet = currentVideoVOLikeDrawableId.get();
                    }
            }
            // Example: a visitAmount change sets only 0x2. 0x2 & 0x302 is nonzero, while every
            // other field mask tests zero against 0x2, so only mVisitAmountTv is updated below.
            if ((dirtyFlags & 0x302L) != 0) {
                    androidx.databinding.ObservableInt currentVideoVOVisitAmount = null;
                    if (currentVideoVO != null) {
                        // read currentVideoVO.visitAmount
                        currentVideoVOVisitAmount = currentVideoVO.getVisitAmount();
                    }
                    updateRegistration(1, currentVideoVOVisitAmount);

                    // read NumberFormatUtils.formatNum(currentVideoVO.visitAmount.get(), false)
                    java.lang.StringBuffer visitAmountBuffer = com.xiao.lib_alivideoview.util.NumberFormatUtils.formatNum(currentVideoVOVisitAmount != null ? currentVideoVOVisitAmount.get() : 0, java.lang.Boolean.FALSE);

                // A null VO or a null observable is formatted as 0. A null buffer leaves the
                // string null, and setText then receives null.
                if (visitAmountBuffer != null) {
                    currentVideoVOVisitAmountString = visitAmountBuffer.toString();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (currentVideoVO != null) {
                        // read currentVideoVO.detailSrc
                        currentVideoVODetailSrc = currentVideoVO.getDetailSrc();
                    }
                    // Slot 2 is registered here and may be registered again in the 0x1000 block
                    // with the same observable.
                    updateRegistration(2, currentVideoVODetailSrc);

                    if (currentVideoVODetailSrc != null) {
                        // read currentVideoVO.detailSrc.get()
                        currentVideoVODetailSrcGet = currentVideoVODetailSrc.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> currentVideoVOTitle = null;
                    if (currentVideoVO != null) {
                        // read currentVideoVO.title
                        currentVideoVOTitle = currentVideoVO.getTitle();
                    }
                    // The title is observed in slot 3. A null VO or null observable leaves the
                    // text null.
                    updateRegistration(3, currentVideoVOTitle);

                    if (currentVideoVOTitle != null) {
                        // read currentVideoVO.title.get()
                        currentVideoVOTitleGet = currentVideoVOTitle.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    androidx.databinding.ObservableInt currentVideoVOFavoriteDrawableId = null;
                    if (currentVideoVO != null) {
                        // read currentVideoVO.favoriteDrawableId
                        currentVideoVOFavoriteDrawableId = currentVideoVO.getFavoriteDrawableId();
                    }
                    // The favorite icon is observed in slot 5. When it is absent, the image
                    // resource passed on is 0.
                    updateRegistration(5, currentVideoVOFavoriteDrawableId);

                    if (currentVideoVOFavoriteDrawableId != null) {
                        // read currentVideoVO.favoriteDrawableId.get()
                        currentVideoVOFavoriteDrawableIdGet = currentVideoVOFavoriteDrawableId.get();
                    }
            }
            // The 0x344 mask covers both detail (0x40) and detailSrc (0x4), because the intro-more
            // visibility depends on both of them.
            if ((dirtyFlags & 0x344L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> currentVideoVODetail = null;
                    if (currentVideoVO != null) {
                        // read currentVideoVO.detail
                        currentVideoVODetail = currentVideoVO.getDetail();
                    }
                    updateRegistration(6, currentVideoVODetail);

                    if (currentVideoVODetail != null) {
                        // read currentVideoVO.detail.get()
                        currentVideoVODetailGet = currentVideoVODetail.get();
                    }

                    // read !TextUtils.isEmpty(currentVideoVO.detail.get())
                    hasDetail = !android.text.TextUtils.isEmpty(currentVideoVODetailGet);
                // Non-empty detail sets 0x2000 and skips the detailSrc test. Empty detail sets
                // 0x1000, so the next block decides visibility from detailSrc.
                if((dirtyFlags & 0x344L) != 0) {
                    if(hasDetail) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    androidx.databinding.ObservableInt currentVideoVOLikeAmount = null;
                    if (currentVideoVO != null) {
                        // read currentVideoVO.likeAmount
                        currentVideoVOLikeAmount = currentVideoVO.getLikeAmount();
                    }
                    // Like amount is observed in slot 7 and is formatted the same way as the visit
                    // amount.
                    updateRegistration(7, currentVideoVOLikeAmount);

                    // read NumberFormatUtils.formatNum(currentVideoVO.likeAmount.get(), false)
                    java.lang.StringBuffer likeAmountBuffer = com.xiao.lib_alivideoview.util.NumberFormatUtils.formatNum(currentVideoVOLikeAmount != null ? currentVideoVOLikeAmount.get() : 0, java.lang.Boolean.FALSE);

                if (likeAmountBuffer != null) {
                    currentVideoVOLikeAmountString = likeAmountBuffer.toString();
                }
            }
        }

        // detailSrc is only checked when the detail text is empty
        if ((dirtyFlags & 0x1000L) != 0) {

                // When only detail (0x40) changed, the 0x304 block above was skipped, so detailSrc
                // is read for the first time here. When that block did run, this repeats the same
                // read and registration.
                if (currentVideoVO != null) {
                    // read currentVideoVO.detailSrc
                    currentVideoVODetailSrc = currentVideoVO.getDetailSrc();
                }
                updateRegistration(2, currentVideoVODetailSrc);

                if (currentVideoVODetailSrc != null) {
                    // read currentVideoVO.detailSrc.get()
                    currentVideoVODetailSrcGet = currentVideoVODetailSrc.get();
                }

                // read !TextUtils.isEmpty(currentVideoVO.detailSrc.get())
                showIntroMore = !android.text.TextUtils.isEmpty(currentVideoVODetailSrcGet);
        }

        // Example: empty detail with a detailSrc set gives VISIBLE; both empty gives GONE;
        // non-empty detail gives VISIBLE whatever detailSrc holds.
        if ((dirtyFlags & 0x344L) != 0) {
                if (hasDetail) {
                    showIntroMore = true;
                }
            if((dirtyFlags & 0x344L) != 0) {
                if(showIntroMore) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read detail or detailSrc present ? View.VISIBLE : View.GONE
                introMoreVisibility = showIntroMore ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x344L) != 0) {
            this.mIntroMoreIv.setVisibility(introMoreVisibility);
        }
        // The intro image only reloads when detailSrc, the VO or full invalidation is dirty. A
        // change to detail alone does not reload it.
        if ((dirtyFlags & 0x304L) != 0) {
            com.syvatro.live.common.databinding.CustomBindingAdapterKt.loadPic(this.mIntroDetailIv, currentVideoVODetailSrcGet);
        }
        // The included binding only receives the VO when the reference is replaced or everything
        // is invalidated. Changes to the VO's own IP fields are observed by the included binding
        // itself.
        if ((dirtyFlags & 0x300L) != 0) {
            this.mIpCl.setCurrentVideoVO(currentVideoVO);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Icons are set from a drawable id that is 0 when the VO or the observable is null.
            com.synolor.framework.binding.ViewAdapterKt.setImageViewSrc(this.mLikeIv, currentVideoVOLikeDrawableIdGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLikeTv, currentVideoVOLikeAmountString);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleTv, currentVideoVOTitleGet);
        }
        // The intro text uses the mask 0x340, so a change to detailSrc alone (0x4) leaves the text
        // as it is.
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mIntroDetailTv, currentVideoVODetailGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            com.synolor.framework.binding.ViewAdapterKt.setImageViewSrc(this.mFavoriteIv, currentVideoVOFavoriteDrawableIdGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mVisitAmountTv, currentVideoVOVisitAmountString);
        }
        // Runs the included binding's pending work at the end of this pass, after this layout's
        // own views are set.
        executeBindingsOn(mIpCl);
    }
}
