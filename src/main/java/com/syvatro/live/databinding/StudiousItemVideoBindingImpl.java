/*
 * Fills one video row from a StudiousVO: avatar, name, slogan, poster, duration, visitor count,
 * like icon, like count and colour, divider line and title. setVideoData stores the object, marks
 * bit 0x1 and requests a rebind, and invalidateAll sets 0x4. executeBindings runs all reads and
 * view updates when either bit is set. Every read sits behind one null check, so a null StudiousVO
 * leaves each value at its default and the views are still written. setIsPlaying only stores its
 * value, and with no observable fields onFieldChange reports no change.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiao.lib_alivideoview.util.NumberFormatUtils;
import com.xiao.lib_alivideoview.util.TimeFormater;
import com.syvatro.live.R;

public class StudiousItemVideoBindingImpl extends StudiousItemVideoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 11 to 21 hold views that have only an id and no binding expression; the bound
        // views occupy slots 1 to 10, and the root is slot 0.
        sViewsWithIds.put(R.id.mTopBlank, 11);
        sViewsWithIds.put(R.id.mIpCl, 12);
        sViewsWithIds.put(R.id.mTimeBackground, 13);
        sViewsWithIds.put(R.id.mPeopleLl, 14);
        sViewsWithIds.put(R.id.mPeopleIv, 15);
        sViewsWithIds.put(R.id.mVideoContainerFL, 16);
        sViewsWithIds.put(R.id.mLikeLL, 17);
        sViewsWithIds.put(R.id.mLikeAv, 18);
        sViewsWithIds.put(R.id.mBlank, 19);
        sViewsWithIds.put(R.id.mShareFl, 20);
        sViewsWithIds.put(R.id.mShareIv, 21);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudiousItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size, covering slots 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public StudiousItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered, which is why onFieldChange
        // returns false. Each cast uses the slot its view was mapped to, for example the avatar at
        // 1 and the duration text at 7.
        super(bindingComponent, root, 0
            , (com.synolor.framework.widget.imageview.round.RoundImageViewWhiteStroke) bindings[1]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (com.synolor.framework.widget.imageview.round.RoundedImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (com.synolor.framework.widget.imageview.round.RoundedImageView) bindings[13]
            , (com.syvatro.live.control.studious.homepage.common.widget.StudiousVideoTitleView) bindings[6]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the bound views in slots 0 to 10; the
        // id-only views carry no such tag.
        this.mAvatarIv.setTag(null);
        this.mLikeIv.setTag(null);
        this.mLikeTv.setTag(null);
        this.mLine.setTag(null);
        this.mNameTv.setTag(null);
        this.mPeopleTv.setTag(null);
        this.mPosterIV.setTag(null);
        this.mSloganTv.setTag(null);
        this.mTitleTv.setTag(null);
        this.mVideoDurationTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x4 and schedules the first pass, so the views
        // are filled even if setVideoData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Id 21 is the id that setVideoData passes to notifyPropertyChanged, and id 8 goes to
            // setIsPlaying. A non-null value of the wrong type fails its cast.
            if (21 == variableId) {
                setVideoData((com.syvatro.live.control.studious.homepage.common.StudiousListAdapter.StudiousVO) variable);
            }
            else if (8 == variableId) {
                setIsPlaying((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setIsPlaying(@Nullable java.lang.Boolean IsPlaying) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads mIsPlaying, so
        // this value changes no view here.
        this.mIsPlaying = IsPlaying;
    }

    @Override
    public void setVideoData(@Nullable com.syvatro.live.control.studious.homepage.common.StudiousListAdapter.StudiousVO VideoData) {
        // Bit 0x1 alone triggers the whole update block, since every output comes from this one
        // object. A rebind is requested even when the same object is set again, which refreshes
        // the views after its fields change in place.
        this.mVideoData = VideoData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock lets a setVideoData call made during
        // binding schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean videoDataIsLike = false;
        java.lang.String videoDataIpName = null;
        java.util.ArrayList<java.lang.Long> videoDataAliyunVideoTimes = null;
        com.syvatro.live.control.studious.homepage.common.StudiousListAdapter.StudiousVO videoData = mVideoData;
        int videoDataVisitAmount = 0;
        java.lang.String videoDataTitle = null;
        int videoDataLikeDrawableId = 0;
        java.lang.String videoDataIpAvatar = null;
        java.lang.String videoDataIpSlogan = null;
        java.lang.Integer videoDataTagResId = null;
        int videoDataLikeAmount = 0;
        java.lang.String videoDataPoster = null;
        boolean videoDataNeedPadding = false;
        // read NumberFormatUtils.formatNum(videoDataVisitAmount, false).toString()
        java.lang.String JavaLangBooleanVideoDataVisitAmountNumberFormatUtilFormatNumVideoDataVisitAmountJavaLangBooleanFalseToStringCharSequenceToString = null;
        // read NumberFormatUtils.formatNum(videoDataLikeAmount, false).toString()
        java.lang.String JavaLangBooleanVideoDataLikeAmountNumberFormatUtilFormatNumVideoDataLikeAmountJavaLangBooleanFalseToStringCharSequenceToString = null;
        // read TimeFormater.formatMs(videoDataAliyunVideoTimes.get(0))
        java.lang.String videoDataAliyunVideoTimesGet0TimeFormaterFormatMs = null;
        // read videoData.isLike() ? @color/theme : @color/common_text_gray
        int videoDataLikeColorTheme = 0;

        // The 0x5 mask covers both the videoData bit 0x1 and the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null videoData every local keeps its default: amounts 0, isLike false,
                // drawable id 0, and strings, tag id and time list null.
                if (videoData != null) {
                    // read videoData.getVisitAmount()
                    videoDataVisitAmount = videoData.getVisitAmount();
                    // read videoData.getTitle()
                    videoDataTitle = videoData.getTitle();
                    // read videoData.ipSlogan
                    videoDataIpSlogan = videoData.getIpSlogan();
                    // read videoData.getLikeAmount()
                    videoDataLikeAmount = videoData.getLikeAmount();
                    // read videoData.getPoster()
                    videoDataPoster = videoData.getPoster();
                    // read videoData.getTagResId()
                    videoDataTagResId = videoData.getTagResId();
                    // read videoData.isLike()
                    videoDataIsLike = videoData.isLike();
                    // read videoData.getIpName()
                    videoDataIpName = videoData.getIpName();
                    // read videoData.getNeedPadding()
                    videoDataNeedPadding = videoData.getNeedPadding();
                    // read videoData.getIpAvatar()
                    videoDataIpAvatar = videoData.getIpAvatar();
                    // read videoData.getAliyunVideoTimes()
                    videoDataAliyunVideoTimes = videoData.getAliyunVideoTimes();
                    // read videoData.getLikeDrawableId()
                    videoDataLikeDrawableId = videoData.getLikeDrawableId();
                }
                // Records in the local flags which colour branch applies: 0x10 when the item is
                // liked, 0x8 otherwise.
                dirtyFlags |= videoDataIsLike ? 0x10L : 0x8L;


                // read NumberFormatUtils.formatNum(videoDataVisitAmount, false)
                java.lang.StringBuffer VideoDataVisitAmountVideoDataVisitAmountJavaLangBooleanFalseJavaxInjectNullable = null;
                // read NumberFormatUtils.formatNum(videoDataLikeAmount, false)
                java.lang.StringBuffer VideoDataLikeAmountVideoDataLikeAmountJavaLangBooleanFalseJavaxInjectNullable = null;
                // Only the first entry of the time list is shown. A missing entry unboxes to 0, so
                // formatMs receives 0 milliseconds, for example for a null or empty list.
                java.lang.Long videoDataAliyunVideoTimesGet0 = null;


                // formatNum runs even when videoData is null, so both counters then show the
                // formatting of 0.
                VideoDataVisitAmountVideoDataVisitAmountJavaLangBooleanFalseJavaxInjectNullable = NumberFormatUtils.formatNum(videoDataVisitAmount, false);
                VideoDataLikeAmountVideoDataLikeAmountJavaLangBooleanFalseJavaxInjectNullable = NumberFormatUtils.formatNum(videoDataLikeAmount, false);
                // The colour is resolved through mLikeTv's context: theme when liked, and
                // common_text_gray otherwise, including when videoData is null.
                videoDataLikeColorTheme = videoDataIsLike ? getColorFromResource(mLikeTv, R.color.theme) : getColorFromResource(mLikeTv, R.color.common_text_gray);
                // read videoData.getAliyunVideoTimes().get(0)
                if (videoDataAliyunVideoTimes != null) {
                    // getFromList returns null when index 0 is out of range, so an empty list
                    // takes the same path as a null one.
                    videoDataAliyunVideoTimesGet0 = getFromList(videoDataAliyunVideoTimes, 0);
                }
                // read NumberFormatUtils.formatNum(videoDataVisitAmount, false).toString()
                JavaLangBooleanVideoDataVisitAmountNumberFormatUtilFormatNumVideoDataVisitAmountJavaLangBooleanFalseToStringCharSequenceToString = VideoDataVisitAmountVideoDataVisitAmountJavaLangBooleanFalseJavaxInjectNullable != null ? VideoDataVisitAmountVideoDataVisitAmountJavaLangBooleanFalseJavaxInjectNullable.toString() : null;
                // read NumberFormatUtils.formatNum(videoDataLikeAmount, false).toString()
                JavaLangBooleanVideoDataLikeAmountNumberFormatUtilFormatNumVideoDataLikeAmountJavaLangBooleanFalseToStringCharSequenceToString = VideoDataLikeAmountVideoDataLikeAmountJavaLangBooleanFalseJavaxInjectNullable != null ? VideoDataLikeAmountVideoDataLikeAmountJavaLangBooleanFalseJavaxInjectNullable.toString() : null;
                // read TimeFormater.formatMs(videoDataAliyunVideoTimes.get(0))
                videoDataAliyunVideoTimesGet0TimeFormaterFormatMs = TimeFormater.formatMs(safeUnbox(videoDataAliyunVideoTimesGet0));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The image and like-icon adapters receive null or 0 unchanged when videoData is null.
            com.syvatro.live.common.databinding.CustomBindingAdapterKt.loadStudiousIpPic(this.mAvatarIv, videoDataIpAvatar);
            com.synolor.framework.binding.ViewAdapterKt.setImageViewSrc(this.mLikeIv, videoDataLikeDrawableId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLikeTv, JavaLangBooleanVideoDataLikeAmountNumberFormatUtilFormatNumVideoDataLikeAmountJavaLangBooleanFalseToStringCharSequenceToString);
            this.mLikeTv.setTextColor(videoDataLikeColorTheme);
            com.syvatro.live.common.databinding.CustomBindingAdapterKt.showLine(this.mLine, videoDataNeedPadding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameTv, videoDataIpName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPeopleTv, JavaLangBooleanVideoDataVisitAmountNumberFormatUtilFormatNumVideoDataVisitAmountJavaLangBooleanFalseToStringCharSequenceToString);
            com.syvatro.live.common.databinding.CustomBindingAdapterKt.loadPic(this.mPosterIV, videoDataPoster);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSloganTv, videoDataIpSlogan);
            // The tag resource and the title go to mTitleTv through two separate adapters in this
            // order; the tag id stays null when videoData is null.
            com.syvatro.live.common.databinding.CustomBindingAdapterKt.setStudiousListVideoTag(this.mTitleTv, videoDataTagResId);
            com.syvatro.live.common.databinding.CustomBindingAdapterKt.setStudiousListVideoTitle(this.mTitleTv, videoDataTitle);
            this.mVideoDurationTv.setText(videoDataAliyunVideoTimesGet0TimeFormaterFormatMs);
        }
    }
    // dirty flags: 0x1L videoData changed, 0x4L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
