/*
 * Binds one SeriesVideoIntroVO to a series intro layout: its title and detail text go into two
 * TextViews, its image source is loaded into an ImageView through loadPic, and the detail TextView
 * is hidden when the detail text is empty. The setter and invalidateAll set bits in mDirtyFlags
 * under the object lock and then request a rebind. executeBindings later takes a snapshot of those
 * bits, clears them and pushes the current values into the views. The constructor maps the
 * inflated views into five slots and hands them to the parent in a fixed order before it schedules
 * the first bind.
 */
package com.syvatro.live.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class StudiousDetailLayoutSeriesVideoIntroBindingImpl extends StudiousDetailLayoutSeriesVideoIntroBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mCloseIv has an id but no binding expression, so it is found by that id and placed in
        // slot 4 instead of being found by a binding tag.
        sViewsWithIds.put(R.id.mCloseIv, 4);
    }

    public StudiousDetailLayoutSeriesVideoIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root, 1 to 3 are the bound views and 4 is mCloseIv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public StudiousDetailLayoutSeriesVideoIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, not slot order. A local
        // field count of 0 means no observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tags that were read while the views were mapped.
        this.mSeriesIntroDetailIv.setTag(null);
        this.mSeriesIntroDetailTv.setTag(null);
        this.mSeriesTitleTv.setTag(null);
        this.mSeriesVideoIntroCl.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even if no VO is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x2 alone is enough, because
                // executeBindings tests the 0x3 mask.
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
        // Only id 14 is accepted. Any other id returns false and changes nothing.
        if (14 == variableId) {
            setSeriesVideoIntroVO((com.syvatro.live.control.studious.detail.entity.SeriesVideoIntroVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeriesVideoIntroVO(@Nullable com.syvatro.live.control.studious.detail.entity.SeriesVideoIntroVO SeriesVideoIntroVO) {
        this.mSeriesVideoIntroVO = SeriesVideoIntroVO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners for id 14 are told about the change before the rebind is requested.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter that runs during binding
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mSeriesVideoIntroVOVideoIntroDetail = null;
        int mSeriesIntroDetailTvVisibility = 0;
        java.lang.String mSeriesVideoIntroVOVideoIntroSrc = null;
        java.lang.String mSeriesVideoIntroVOVideoIntroTitle = null;
        com.syvatro.live.control.studious.detail.entity.SeriesVideoIntroVO mSeriesVideoIntroVO = this.mSeriesVideoIntroVO;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null VO all three strings stay null, so both texts are cleared, loadPic
                // gets null and the detail view is hidden.
                if (mSeriesVideoIntroVO != null) {
                    // read SeriesVideoIntroVO.videoIntroDetail
                    mSeriesVideoIntroVOVideoIntroDetail = mSeriesVideoIntroVO.getVideoIntroDetail();
                    // read SeriesVideoIntroVO.videoIntroSrc
                    mSeriesVideoIntroVOVideoIntroSrc = mSeriesVideoIntroVO.getVideoIntroSrc();
                    // read SeriesVideoIntroVO.videoIntroTitle
                    mSeriesVideoIntroVOVideoIntroTitle = mSeriesVideoIntroVO.getVideoIntroTitle();
                }


                // read TextUtils.isEmpty(SeriesVideoIntroVO.videoIntroDetail)
                boolean videoIntroDetailEmpty = TextUtils.isEmpty(mSeriesVideoIntroVOVideoIntroDetail);
            if((dirtyFlags & 0x3L) != 0) {
                if(videoIntroDetailEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read TextUtils.isEmpty(SeriesVideoIntroVO.videoIntroDetail) ? View.GONE : View.VISIBLE
            mSeriesIntroDetailTvVisibility = ((videoIntroDetailEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.syvatro.live.common.databinding.CustomBindingAdapterKt.loadPic(this.mSeriesIntroDetailIv, mSeriesVideoIntroVOVideoIntroSrc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSeriesIntroDetailTv, mSeriesVideoIntroVOVideoIntroDetail);
            // Visibility is set in the same pass as the text, so both come from the same VO
            // snapshot.
            this.mSeriesIntroDetailTv.setVisibility(mSeriesIntroDetailTvVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSeriesTitleTv, mSeriesVideoIntroVOVideoIntroTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SeriesVideoIntroVO
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(SeriesVideoIntroVO.videoIntroDetail) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(SeriesVideoIntroVO.videoIntroDetail) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
