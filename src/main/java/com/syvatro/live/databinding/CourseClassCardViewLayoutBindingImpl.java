/*
 * Binds the class card layout by locating 28 tagged views plus the root into a 29-slot array,
 * passing them to the parent constructor and keeping the root privately. No data is bound.
 * invalidateAll sets a single dirty bit and requests a rebind, and executeBindings only clears
 * that bit. This lets hasPendingBindings report true from construction until the first rebind
 * runs. onFieldChange and setVariable keep no state, and the parent receives a local field count
 * of 0.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.TagTextView;

public class CourseClassCardViewLayoutBindingImpl extends CourseClassCardViewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each registered id gets a fixed slot in the array that mapBindings fills. Slot 0 is the
        // root, so these ids fill slots 1 through 28.
        sViewsWithIds.put(R.id.mClCardView, 1);
        sViewsWithIds.put(R.id.mLlCountdownView, 2);
        sViewsWithIds.put(R.id.tvCountDownKey, 3);
        sViewsWithIds.put(R.id.tvCountDown, 4);
        sViewsWithIds.put(R.id.tvCountDownKey2, 5);
        // This entry uses a numeric resource value rather than an R.id field. The view found there
        // fills slot 6, which the constructor casts to TagTextView for
        // mSubjectNameAndCurriculumNameView.
        sViewsWithIds.put(2131364501, 6);
        sViewsWithIds.put(R.id.mClAddress, 7);
        sViewsWithIds.put(R.id.mLlAddress, 8);
        sViewsWithIds.put(R.id.mIvAddress, 9);
        sViewsWithIds.put(R.id.mTvAddress, 10);
        sViewsWithIds.put(R.id.mLlGuidance, 11);
        sViewsWithIds.put(R.id.mLlNavigation, 12);
        sViewsWithIds.put(R.id.mClCenterView, 13);
        // Slot 14 is filled the same way by numeric value, and the constructor passes it as
        // mTvProgress.
        sViewsWithIds.put(2131364768, 14);
        sViewsWithIds.put(R.id.mTvDetail, 15);
        sViewsWithIds.put(R.id.mIvDetail, 16);
        sViewsWithIds.put(R.id.mTvNextTime, 17);
        sViewsWithIds.put(R.id.mIvStatus2, 18);
        sViewsWithIds.put(R.id.mTvStatus2, 19);
        sViewsWithIds.put(R.id.tvRemainingCount, 20);
        sViewsWithIds.put(R.id.mViewLine, 21);
        sViewsWithIds.put(R.id.mIvTeacherAvatar, 22);
        sViewsWithIds.put(R.id.mTvTeacherName, 23);
        sViewsWithIds.put(R.id.mTvTeacherType, 24);
        sViewsWithIds.put(R.id.mIvStatus, 25);
        sViewsWithIds.put(R.id.mTvStatus, 26);
        sViewsWithIds.put(R.id.mTvTurnIn, 27);
        sViewsWithIds.put(R.id.mMaskView, 28);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts nonzero so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CourseClassCardViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 29 is the root plus the 28 ids registered above. A new id needs both a put
        // above and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private CourseClassCardViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's name-sorted parameters. For example,
        // bindings[7] (mClAddress) comes first and bindings[1] (mClCardView) second.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[16]
            , (ImageView) bindings[25]
            , (ImageView) bindings[18]
            , (RoundedImageView) bindings[22]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (View) bindings[28]
            , (TagTextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[26]
            , (TextView) bindings[19]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (SuperTextView) bindings[27]
            , (View) bindings[21]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (SuperTextView) bindings[20]
            );
        // The root in slot 0 has no public field. Its mapping tag is cleared before setRootTag
        // tags it with this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single dirty bit is assigned rather than OR-ed, because no other code writes
                // these flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock used by invalidateAll and executeBindings, so a
            // concurrent reset is never half-seen.
            if (mDirtyFlags != 0) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
