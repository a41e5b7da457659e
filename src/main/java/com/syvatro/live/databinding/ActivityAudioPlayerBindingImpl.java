/*
 * Concrete binding for the audio player layout. It resolves each id'd view once, hands the views
 * to the abstract parent's constructor and keeps the root ConstraintLayout itself. A static table
 * maps resource ids to slots in a 24-entry array that mapBindings fills by walking the root. No
 * variables or observable fields are bound, so the dirty-flag methods only record that a rebind is
 * pending and clear that record when bindings execute.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityAudioPlayerBindingImpl extends ActivityAudioPlayerBinding {

    /**
     * No included layouts are declared, so mapBindings resolves only the views listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 holds the root view. For example, R.id.iv_back goes to
        // slot 2, and the private constructor casts bindings[2] and passes it as ivBack.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_audio_bottom, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_speed, 3);
        sViewsWithIds.put(R.id.iv_music_box, 4);
        sViewsWithIds.put(R.id.iv_rote, 5);
        sViewsWithIds.put(R.id.iv_audio_jumping, 6);
        sViewsWithIds.put(R.id.svgaAudioBubble, 7);
        sViewsWithIds.put(R.id.iv_line, 8);
        sViewsWithIds.put(R.id.svgaAudioPointerPause, 9);
        sViewsWithIds.put(R.id.iv_audio_ip_line, 10);
        sViewsWithIds.put(R.id.iv_audio_ip, 11);
        sViewsWithIds.put(R.id.svgaGreenBubble, 12);
        sViewsWithIds.put(R.id.svgaDotsNeedControl, 13);
        sViewsWithIds.put(R.id.iv_audio_name, 14);
        sViewsWithIds.put(R.id.tv_current_duration, 15);
        sViewsWithIds.put(R.id.space, 16);
        sViewsWithIds.put(R.id.tv_duration, 17);
        sViewsWithIds.put(R.id.iv_start_and_pause, 18);
        sViewsWithIds.put(R.id.iv_prev, 19);
        sViewsWithIds.put(R.id.iv_next, 20);
        sViewsWithIds.put(R.id.iv_mode_loop, 21);
        sViewsWithIds.put(R.id.iv_mode_list, 22);
        sViewsWithIds.put(R.id.audioAliPlayerView, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAudioPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 24 covers slot 0 for the root plus slots 1 through 23 from the id table,
        // so every mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAudioPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: audioAliPlayerView comes
        // first from slot 23, and ivAudioBottom second from slot 1. Each cast throws at runtime if
        // the view found in that slot has a different class.
        super(bindingComponent, root, 0
            , (com.syvatro.live.hq.control.tab.learn.wordexercise.widget.AudioAliPlayerView) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.SeekBar) bindings[16]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag first lets setRootTag store this binding on the root, so a later
        // bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the next scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because nothing besides a full invalidation can make this
                // binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: the id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported and no rebind follows
        // from one.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, since there are no binding expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
