/*
 * Concrete binding for the chat layout. In one pass over the inflated hierarchy it finds the root
 * and 35 named views, then hands them to the parent constructor. viewIdMap pairs each view id with
 * a slot in the array that mapBindings fills, and the second constructor casts each slot to the
 * type the parent expects. There are no variables, expressions or observable fields, so the
 * binding work reduces to dirty-flag bookkeeping: invalidateAll marks the binding dirty and
 * schedules a rebind, and executeBindings clears the flag.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityAiOralPracticeChatBindingImpl extends ActivityAiOralPracticeChatBinding  {

    /**
     * A null value tells mapBindings that there are no included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // The slots run from 1 to 35 without gaps, and slot 0 is kept for the root view, which is
        // why mapBindings is asked for 36 entries. Each number must match the index cast in the
        // constructor below. For example, R.id.mRecyclerView goes to slot 28, and bindings[28] is
        // cast to RecyclerView.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.mIvPageBg, 1);
        viewIdMap.put(R.id.mClTop, 2);
        viewIdMap.put(R.id.mStatusBarView, 3);
        viewIdMap.put(R.id.mIvBack, 4);
        viewIdMap.put(R.id.mTvTitle, 5);
        viewIdMap.put(R.id.mClBottom, 6);
        viewIdMap.put(R.id.mViewSpace, 7);
        viewIdMap.put(R.id.mGroupClickRecord, 8);
        viewIdMap.put(R.id.mStartRecordBtn, 9);
        viewIdMap.put(R.id.mIvRecordIcon, 10);
        viewIdMap.put(R.id.mTvRecordBtnName, 11);
        viewIdMap.put(R.id.mClRecordingView, 12);
        viewIdMap.put(R.id.mCancleRecordBtn, 13);
        viewIdMap.put(R.id.mRecordingBtn, 14);
        viewIdMap.put(R.id.mRecordingGif, 15);
        viewIdMap.put(R.id.mTvRecordDuration, 16);
        viewIdMap.put(R.id.mClCompleteBottom, 17);
        viewIdMap.put(R.id.mBtnStartNewPractice, 18);
        viewIdMap.put(R.id.mBtnReport, 19);
        viewIdMap.put(R.id.mFlTopImageView, 20);
        viewIdMap.put(R.id.mLlLoadingImg, 21);
        viewIdMap.put(R.id.mivSendLoading, 22);
        viewIdMap.put(R.id.mLlExpandImage, 23);
        viewIdMap.put(R.id.mRlExpandView, 24);
        viewIdMap.put(R.id.mIvTopImageView, 25);
        viewIdMap.put(R.id.mLlCloseImage, 26);
        viewIdMap.put(R.id.mTopIv, 27);
        viewIdMap.put(R.id.mRecyclerView, 28);
        viewIdMap.put(R.id.mIvScrolToBottom, 29);
        viewIdMap.put(R.id.mClBuild, 30);
        viewIdMap.put(R.id.mIvBuild, 31);
        viewIdMap.put(R.id.mTvBuild, 32);
        viewIdMap.put(R.id.mIvCloseBuild, 33);
        viewIdMap.put(R.id.loadingLayout, 34);
        viewIdMap.put(R.id.mGifTipsView, 35);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Runs mapBindings over root to fill a 36-slot array, then chains to the array constructor.
     */
    public ActivityAiOralPracticeChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, includedLayouts, viewIdMap));
    }
    /**
     * Passes a local field count of 0, and casts each bindings[i] to the parent parameter at the
     * same position. If a slot held a view of another type, the cast would throw
     * ClassCastException during inflation.
     */
    public ActivityAiOralPracticeChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.synolor.common.widget.shadow.ShadowFrameLayout) bindings[34]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.synolor.common.widget.tipslayout.GifTipsView2) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (pl.droidsonroids.gif.GifImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (pl.droidsonroids.gif.GifImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (pl.droidsonroids.gif.GifImageView) bindings[22]
            );
        // Slot 0 holds the root ConstraintLayout itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already read the root's tag while it filled the array, so the tag is
        // cleared here.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so that DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this object's lock, which hasPendingBindings and
        // executeBindings also take, so each of them sees the latest value.
        synchronized(this) {
                // Any nonzero value means a rebind is pending, and 0x1 is the only bit this
                // binding sets.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. It schedules executeBindings rather than running it
        // at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because both the
            // initial all-ones value and invalidateAll leave the flags nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field. With a local field count of 0, no observable field is
        // registered to trigger this call.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to evaluate, so running only clears the flags. After that,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
