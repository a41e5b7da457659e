/*
 * Binds the follow-read result layout by mapping its root FrameLayout and eight id-carrying views
 * into a nine-slot array. Each slot is then cast into one of ActivityWordFollowReadResultBinding's
 * fields. The layout has no variables, so setVariable accepts any id, onFieldChange never requests
 * a rebind, and executeBindings only resets mPendingFlags. Construction ends with invalidateAll,
 * so hasPendingBindings is true until the first pass runs.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityWordFollowReadResultBindingImpl extends ActivityWordFollowReadResultBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight ids fill slots 1 to 8 after the root in slot 0, giving the count of 9 passed to
        // mapBindings. Adding a view means extending both this table and that count.
        sViewsWithIds.put(R.id.mLlContent, 1);
        sViewsWithIds.put(cn.jzvd.R.id.mTitleView, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.stvResetStudy, 4);
        sViewsWithIds.put(R.id.tvStudyCount, 5);
        sViewsWithIds.put(cn.jzvd.R.id.mRecyclerView, 6);
        sViewsWithIds.put(cn.jzvd.R.id.mCommonTipsView, 7);
        sViewsWithIds.put(cn.jzvd.R.id.mGifTipsView, 8);
    }
    // -1 marks every binding as dirty until the first executeBindings()
    public long mPendingFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout mRootLayout;

    public ActivityWordFollowReadResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityWordFollowReadResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position: ivBg is the first argument but comes from slot 3, and
        // stvResetStudy from slot 4 as a SuperTextView. A slot holding another type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.synolor.common.widget.tipslayout.CommonTipsView) bindings[7]
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mPendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mPendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mPendingFlags = 0;
        }
    }
}
