/*
 * Fills the video-play binding's fields from the inflated layout and runs a rebind cycle that
 * evaluates nothing. mapBindings collects the root LinearLayout and five id-carrying views into
 * six slots. The second constructor casts them into the superclass fields. Then the root is tagged
 * with this binding and invalidateAll schedules the first pass. mPendingFlags, guarded by this
 * object's lock, is the only state the other methods share.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityXhJzVideoPlayBindingImpl extends ActivityXhJzVideoPlayBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_layout, 1);
        sViewsWithIds.put(R.id.title_back_image, 2);
        sViewsWithIds.put(R.id.title_title_text, 3);
        sViewsWithIds.put(R.id.mJzvdStd, 4);
        // The player id is from this app's R while the list id comes from cn.jzvd.R. Slots 1 to 5
        // follow slot 0, the root, for a total of 6.
        sViewsWithIds.put(cn.jzvd.R.id.mRecyclerView, 5);
    }
    // -1 marks every binding as dirty until the first executeBindings()
    public long mPendingFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mRootLayout;

    public ActivityXhJzVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityXhJzVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mJzvdStd is read from slot 4 and cast to XhJzVideoView; the 0 tells the superclass no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.activity.video.XhJzVideoView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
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
        // Only clears the dirty flag, as there is no expression to evaluate; hasPendingBindings
        // then returns false until the next invalidateAll.
        synchronized(this) {
            mPendingFlags = 0;
        }
    }
}
