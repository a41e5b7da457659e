/*
 * Binds the views of one layout whose only bound content comes from six included layouts, so it
 * keeps no variables of its own. Static tables assign every view to a slot in a 41-entry array,
 * and the constructor reads that array to fill the inherited typed fields, then registers the six
 * child bindings and marks everything dirty. After that, a change signal from a child sets that
 * child's bit in mDirtyFlags, hasPendingBindings reports it, and executeBindings clears the flags
 * and runs each child's bindings. Invalidation and the lifecycle owner are passed down to all six
 * children.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

/**
 * Fields such as mLiveBottomView are not declared here; they are inherited from
 * ActivityLiveCourseBinding and assigned through its constructor.
 */
public class ActivityLiveCourseBindingImpl extends ActivityLiveCourseBinding  {

    /**
     * Tells mapBindings which included layouts sit under which parent slot; in the code shown it
     * is used only as input to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 41 must equal the slot count passed to mapBindings. Slots 0 to 2 hold
        // containers, slots 3 to 8 hold included bindings, and slots 9 to 40 hold the 32 views
        // found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // The call reads as follows: under the view in slot 0, the named layout is included, its
        // binding goes to slot 8, and it is inflated from the given layout id.
        sIncludes.setIncludes(0, 
            new String[] {"layout_no_permission"},
            new int[] {8},
            new int[] {R.layout.layout_no_permission});
        sIncludes.setIncludes(1, 
            new String[] {"layout_live_portraint_layout"},
            new int[] {7},
            new int[] {R.layout.layout_live_portraint_layout});
        // One parent can host several includes. The names, slots and layout ids pair up by
        // position, so live_bottom_view lands in slot 3 and live_right_chat_layout in slot 6.
        sIncludes.setIncludes(2, 
            new String[] {"live_bottom_view", "live_bottom_pro_view", "live_left_bottom_chat_layout", "live_right_chat_layout"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.live_bottom_view, R.layout.live_bottom_pro_view, R.layout.live_left_bottom_chat_layout, R.layout.live_right_chat_layout});
        // Maps a view id to the array slot where mapBindings stores the view carrying that id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mLlTitle, 9);
        sViewsWithIds.put(R.id.mStatusBarView, 10);
        sViewsWithIds.put(cn.jzvd.R.id.mLImageRImageTitle, 11);
        sViewsWithIds.put(R.id.mTXCloudVideoView, 12);
        sViewsWithIds.put(R.id.mEmoteLayout, 13);
        sViewsWithIds.put(R.id.rl_list, 14);
        sViewsWithIds.put(R.id.rl_btn, 15);
        sViewsWithIds.put(R.id.iv_open_or_close, 16);
        sViewsWithIds.put(cn.jzvd.R.id.mRecyclerView, 17);
        sViewsWithIds.put(R.id.mFloatInputView, 18);
        sViewsWithIds.put(R.id.mTuyaLayoutView, 19);
        sViewsWithIds.put(R.id.ll_empty_layout2, 20);
        sViewsWithIds.put(R.id.tvEmptyDesc2, 21);
        sViewsWithIds.put(R.id.ll_empty_layout, 22);
        sViewsWithIds.put(R.id.tv_empty_desc, 23);
        sViewsWithIds.put(R.id.stv_refresh, 24);
        sViewsWithIds.put(R.id.progress_circular, 25);
        sViewsWithIds.put(R.id.mLlPreviewLayout, 26);
        sViewsWithIds.put(R.id.iv_back_prev, 27);
        sViewsWithIds.put(R.id.titlePrev, 28);
        sViewsWithIds.put(R.id.mPreviewTXCloudVideoView, 29);
        sViewsWithIds.put(R.id.iv_graphics2, 30);
        sViewsWithIds.put(R.id.iv_mute2, 31);
        sViewsWithIds.put(R.id.iv_mute2_open, 32);
        sViewsWithIds.put(R.id.mRlSwitchCameraPreview, 33);
        sViewsWithIds.put(R.id.iv_refresh2, 34);
        sViewsWithIds.put(R.id.stv_enter_course, 35);
        sViewsWithIds.put(R.id.progress_circular2, 36);
        sViewsWithIds.put(R.id.iv_back, 37);
        sViewsWithIds.put(R.id.title, 38);
        sViewsWithIds.put(R.id.mOepnRightChatLayout, 39);
        sViewsWithIds.put(R.id.mSwitchTeacherViewLayout, 40);
    }

    /**
     * mapBindings walks the root once and returns the 41-slot array that the second constructor
     * reads.
     */
    public ActivityLiveCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    public ActivityLiveCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a fixed slot, so every index must agree with the static tables. For
        // example, R.id.iv_back maps to slot 37, and bindings[37] is the first view argument. The
        // 6 is the number of observed local fields, one per include, matching the six cases in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (pl.droidsonroids.gif.GifImageView) bindings[32]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (com.syvatro.live.control.tab.learn.live.widget.EmoteLayout) bindings[13]
            , (com.syvatro.live.control.tab.learn.live.widget.FloatInputView) bindings[18]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[11]
            , (com.syvatro.live.databinding.LiveLeftBottomChatLayoutBinding) bindings[5]
            , (com.syvatro.live.databinding.LiveBottomViewBinding) bindings[3]
            , (com.syvatro.live.databinding.LiveBottomProViewBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (com.syvatro.live.databinding.LayoutNoPermissionBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[39]
            , (com.syvatro.live.databinding.LayoutLivePortraintLayoutBinding) bindings[7]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[29]
            , (android.widget.ProgressBar) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.syvatro.live.databinding.LiveRightChatLayoutBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[40]
            , (com.tencent.liteav.demo.superplayer.ui.view.TXCloudVideoViewXh) bindings[12]
            , (android.widget.LinearLayout) bindings[36]
            , (com.syvatro.live.control.tab.learn.live.widget.TuyaLayoutView) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.coorchice.library.SuperTextView) bindings[35]
            , (com.coorchice.library.SuperTextView) bindings[24]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            );
        // Registers each include as a child of this binding, so its rebind requests pass through
        // here.
        setContainedBinding(this.mLeftBottomChatLayout);
        setContainedBinding(this.mLiveBottomView);
        setContainedBinding(this.mLiveBottomViewPor);
        // Clears the tag that let mapBindings locate this container.
        this.mLlContentView.setTag(null);
        setContainedBinding(this.mNoPermissionLayout);
        setContainedBinding(this.mPortraitLayout);
        setContainedBinding(this.mRightChatLayout);
        this.mRlContentView.setTag(null);
        this.mRootView.setTag(null);
        // Stores this binding on the root view, where a later bind of the same view can find it.
        setRootTag(root);
        // Must come last, because it calls into all six child fields that the super call assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 (0x40) belongs to no include, but it makes mDirtyFlags non-zero, so
                // hasPendingBindings reports work before any child changes. Plain assignment drops
                // any child bits already set.
                mDirtyFlags = 0x40L;
        }
        mLiveBottomView.invalidateAll();
        mLiveBottomViewPor.invalidateAll();
        mLeftBottomChatLayout.invalidateAll();
        mRightChatLayout.invalidateAll();
        mPortraitLayout.invalidateAll();
        mNoPermissionLayout.invalidateAll();
        // Schedules a rebind that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the writers use. The children are checked outside
        // the lock, and the method returns true at the first child with work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mLiveBottomView.hasPendingBindings()) {
            return true;
        }
        if (mLiveBottomViewPor.hasPendingBindings()) {
            return true;
        }
        if (mLeftBottomChatLayout.hasPendingBindings()) {
            return true;
        }
        if (mRightChatLayout.hasPendingBindings()) {
            return true;
        }
        if (mPortraitLayout.hasPendingBindings()) {
            return true;
        }
        if (mNoPermissionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id and value, null included.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every include receives the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mLiveBottomView.setLifecycleOwner(lifecycleOwner);
        mLiveBottomViewPor.setLifecycleOwner(lifecycleOwner);
        mLeftBottomChatLayout.setLifecycleOwner(lifecycleOwner);
        mRightChatLayout.setLifecycleOwner(lifecycleOwner);
        mPortraitLayout.setLifecycleOwner(lifecycleOwner);
        mNoPermissionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the include: 0 left chat, 1 right chat, 2 portrait, 3 pro bottom
        // view, 4 no-permission, 5 bottom view. Any other id returns false. This order differs
        // from the setContainedBinding order above.
        switch (localFieldId) {
            case 0 :
                return onChangeLeftBottomChatLayout((com.syvatro.live.databinding.LiveLeftBottomChatLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRightChatLayout((com.syvatro.live.databinding.LiveRightChatLayoutBinding) object, fieldId);
            case 2 :
                return onChangePortraitLayout((com.syvatro.live.databinding.LayoutLivePortraintLayoutBinding) object, fieldId);
            case 3 :
                return onChangeLiveBottomProView((com.syvatro.live.databinding.LiveBottomProViewBinding) object, fieldId);
            case 4 :
                return onChangeNoPermissionLayout((com.syvatro.live.databinding.LayoutNoPermissionBinding) object, fieldId);
            case 5 :
                return onChangeLiveBottomView((com.syvatro.live.databinding.LiveBottomViewBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLeftBottomChatLayout(com.syvatro.live.databinding.LiveLeftBottomChatLayoutBinding LeftBottomChatLayout, int fieldId) {
        // Only fieldId 0 marks the include dirty. For example, localFieldId 0 with fieldId 0 ORs
        // 0x1 into mDirtyFlags and returns true, while fieldId 3 returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRightChatLayout(com.syvatro.live.databinding.LiveRightChatLayoutBinding RightChatLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePortraitLayout(com.syvatro.live.databinding.LayoutLivePortraintLayoutBinding PortraitLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveBottomProView(com.syvatro.live.databinding.LiveBottomProViewBinding LiveBottomViewPor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoPermissionLayout(com.syvatro.live.databinding.LayoutNoPermissionBinding NoPermissionLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveBottomView(com.syvatro.live.databinding.LiveBottomViewBinding LiveBottomView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the children run, so a change signalled during this pass sets a
        // fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no expressions of its own, this binding's work is only to run each include's
        // pending bindings, in a fixed order.
        executeBindingsOn(mLiveBottomView);
        executeBindingsOn(mLiveBottomViewPor);
        executeBindingsOn(mLeftBottomChatLayout);
        executeBindingsOn(mRightChatLayout);
        executeBindingsOn(mPortraitLayout);
        executeBindingsOn(mNoPermissionLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftBottomChatLayout
        flag 1 (0x2L): rightChatLayout
        flag 2 (0x4L): portraitLayout
        flag 3 (0x8L): liveBottomViewPor
        flag 4 (0x10L): noPermissionLayout
        flag 5 (0x20L): liveBottomView
        flag 6 (0x40L): null
    flag mapping end*/
}
