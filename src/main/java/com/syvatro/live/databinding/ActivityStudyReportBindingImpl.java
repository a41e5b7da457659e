/*
 * Concrete binding for the study report layout: it finds the views by id once, passes them to the
 * abstract parent, and keeps a single dirty flag. The static table gives each view id an index.
 * mapBindings walks the root hierarchy into a 41-slot array, where slot 0 is the root and slots 1
 * to 40 hold the views by index. The three-argument constructor then casts those slots into the
 * parent's fields. No variables or observable fields are bound, so executeBindings only clears the
 * flag that invalidateAll sets, and that flag is read and written under a lock on the binding.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityStudyReportBindingImpl extends ActivityStudyReportBinding  {

    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // maps each view id to its index in the bindings array
    static {
        sIncludes = null;
        // Indexes must be unique and below the slot count passed to mapBindings; index 0 is left
        // free for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mIvTopBg, 1);
        sViewsWithIds.put(R.id.mStatusBarView, 2);
        sViewsWithIds.put(R.id.mLlBack, 3);
        sViewsWithIds.put(R.id.mLlShare, 4);
        sViewsWithIds.put(R.id.mTvCourseNum, 5);
        sViewsWithIds.put(R.id.mTvReportTitle, 6);
        sViewsWithIds.put(R.id.mIvUser, 7);
        sViewsWithIds.put(R.id.mIvAvatar, 8);
        sViewsWithIds.put(R.id.mTvUserName, 9);
        sViewsWithIds.put(R.id.mTvClassName, 10);
        sViewsWithIds.put(R.id.mIvTitle, 11);
        sViewsWithIds.put(R.id.mTvTitle, 12);
        sViewsWithIds.put(R.id.mViewReview, 13);
        sViewsWithIds.put(R.id.mWordStudyProgressView, 14);
        sViewsWithIds.put(R.id.mTvWordStudyTitle, 15);
        sViewsWithIds.put(R.id.mIvCorrect, 16);
        sViewsWithIds.put(R.id.mTvCorrectWordStudyCount, 17);
        sViewsWithIds.put(R.id.mIvError, 18);
        sViewsWithIds.put(R.id.mTvErrorWordStudyCount, 19);
        sViewsWithIds.put(R.id.mIvCompleteNum, 20);
        sViewsWithIds.put(R.id.mTvCompleteWordStudyCount, 21);
        sViewsWithIds.put(R.id.mViewTest, 22);
        sViewsWithIds.put(R.id.mWordTestProgressView, 23);
        sViewsWithIds.put(R.id.mTvWordTestTitle, 24);
        sViewsWithIds.put(R.id.mIvCorrectTest, 25);
        sViewsWithIds.put(R.id.mTvCorrectWordTestCount, 26);
        sViewsWithIds.put(R.id.mIvErrorTest, 27);
        sViewsWithIds.put(R.id.mTvErrorWordTestCount, 28);
        sViewsWithIds.put(R.id.mIvCompleteNumTest, 29);
        sViewsWithIds.put(R.id.mTvCompleteWordTestCount, 30);
        sViewsWithIds.put(R.id.mClWordReadLayout, 31);
        sViewsWithIds.put(R.id.mTvWordReadTitle, 32);
        sViewsWithIds.put(R.id.mTvWordReadCount, 33);
        sViewsWithIds.put(R.id.mTvWordReadUnit, 34);
        sViewsWithIds.put(R.id.mIvTitleTextRead, 35);
        sViewsWithIds.put(R.id.mTvTitleTextRead, 36);
        sViewsWithIds.put(R.id.mClTextReadLayout, 37);
        sViewsWithIds.put(R.id.mTvTextReadContentCount, 38);
        sViewsWithIds.put(R.id.mTvTextReadContentCountUnit, 39);
        sViewsWithIds.put(R.id.mTvTextReadContentTitle, 40);
    }
    /**
     * Slot 0 of the bindings array, the layout's root ConstraintLayout, kept here because the
     * parent has no field for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityStudyReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the slot count: the root at 0 plus the 40 ids in sViewsWithIds. Mapping another
        // view at index 41 would require raising this number to 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    public ActivityStudyReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not index order, so each
        // slot is chosen through the table. For example, R.id.mClTextReadLayout maps to 37, so
        // bindings[37] comes first. 0 is passed as the local field count because no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.syvatro.live.control.tab.learn.widget.RingProgressView) bindings[14]
            , (com.syvatro.live.control.tab.learn.widget.RingProgressView) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then stores this binding on the root so it
        // can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; plain assignment is enough because there is no
                // other state to keep.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the base schedules executeBindings rather than running the
        // bindings inline here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the method reports true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observed fields exist whose changes
        // could require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the dirty state; no view values are written, so views keep whatever the
            // layout or callers set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
