/*
 * Concrete binding for activity_text_follow_read_task that turns the view ids of the layout into
 * array slots, lets mapBindings fill those slots from the root, and passes the cast views to the
 * superclass. Construction ends with invalidateAll, which sets the dirty flag and requests a
 * rebind. executeBindings later only clears that flag, because no variables or observable fields
 * take part.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle;
import com.syvatro.live.R;

public class ActivityTextFollowReadTaskBindingImpl extends ActivityTextFollowReadTaskBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root; the ids take slots 1 to 7.
        sViewsWithIds.put(R.id.mLlContent, 1);
        sViewsWithIds.put(R.id.mFreeReadBtn, 2);
        sViewsWithIds.put(R.id.mRecyclerView, 3);
        // The constructor casts slots 4 and 5 both to LImageRTextFullScreenTitle.
        sViewsWithIds.put(R.id.null_data_tv, 4);
        sViewsWithIds.put(R.id.null_data_layout, 5);
        sViewsWithIds.put(R.id.mCommonTipsView, 6);
        sViewsWithIds.put(R.id.mGifTipsView, 7);
    }
    @NonNull
    public final FrameLayout rootFrame;

    public ActivityTextFollowReadTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: root slot 0 plus seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityTextFollowReadTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id null_data_layout (slot 5) becomes mActivityTitleView, and the one with
        // id null_data_tv (slot 4) becomes mActivityTitleViewBackground.
        super(bindingComponent, root, 0
            , (LImageRTextFullScreenTitle) bindings[5]
            , (LImageRTextFullScreenTitle) bindings[4]
            , (CommonTipsView) bindings[6]
            , (TextView) bindings[2]
            , (GifTipsView) bindings[7]
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[3]
            );
        // The root frame's tag is cleared, and the root is tagged with this binding so it can
        // later be found from the view.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Starts the first bind cycle once every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings to run later instead of calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is not stored, and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are ever registered, so false is always returned.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag under the lock is the whole bind step here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
