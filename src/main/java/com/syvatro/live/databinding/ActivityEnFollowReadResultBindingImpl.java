/*
 * Concrete binding for activity_en_follow_read_result that finds the views by id, hands them to
 * the abstract parent and keeps a dirty flag for a layout with no variables or expressions.
 * mapBindings walks the root tree once and fills a 17-slot array: slot 0 holds the root
 * FrameLayout and slots 1 to 16 follow sViewsWithIds. The constructor casts each slot into the
 * parent's parameter order, tags the root with this binding and requests a first rebind.
 * mDirtyFlags starts with every bit set, invalidateAll narrows it to one bit and executeBindings
 * clears it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityEnFollowReadResultBindingImpl extends ActivityEnFollowReadResultBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; these numbers must agree with the
        // indices read in the constructor, e.g. mRecyclerView is put at 14 and cast from
        // bindings[14].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLlContent, 1);
        sViewsWithIds.put(R.id.mTitleView, 2);
        sViewsWithIds.put(R.id.mClTop, 3);
        sViewsWithIds.put(R.id.mWordGroup, 4);
        sViewsWithIds.put(R.id.iv_bg, 5);
        sViewsWithIds.put(R.id.stvResetStudy, 6);
        sViewsWithIds.put(R.id.mTextGroup, 7);
        sViewsWithIds.put(R.id.iv_bg_text, 8);
        sViewsWithIds.put(R.id.mLlTextTopContent, 9);
        sViewsWithIds.put(R.id.tvClassName, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.stvResetStudyText, 12);
        sViewsWithIds.put(R.id.tvStudyCount, 13);
        sViewsWithIds.put(R.id.mRecyclerView, 14);
        sViewsWithIds.put(R.id.mCommonTipsView, 15);
        sViewsWithIds.put(R.id.mGifTipsView, 16);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityEnFollowReadResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers the root at slot 0 plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityEnFollowReadResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never reports a
        // change. Each cast throws ClassCastException if the widget at that id is of another type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.synolor.common.widget.tipslayout.CommonTipsView) bindings[15]
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag data binding used to mark this root during mapping, leaving the tag free
        // for other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later DataBindingUtil.getBinding on that view
        // returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // hasPendingBindings reports true in between.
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
        // No variables exist here: any id is accepted, the value is dropped and true is returned.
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
            // Clearing the flag is the whole rebind, since no view property depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
