/*
 * Layout for choosing a track; it holds an OnTrackSelectListener and the selected track index that
 * getCurrentTrack reads, and isShowing reports false in every case.
 */
package com.xiao.lib_alivideoview.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.xiao.lib_alivideoview.util.AliScreenMode;

public class TrackView extends RelativeLayout {

    public OnTrackSelectListener mTrackSelectListener;
    /**
     * Selected track index, 0 at start; setTrack(int) does not write it, so getCurrentTrack
     * returns 0 unless a caller assigns this public field directly.
     */
    public int mTrackPos=0;

    public interface OnTrackSelectListener {
        /**
         * Receives the chosen track's index along with its display text.
         */
        void onTrackSelect(int trackPos, String trackText);

        void onHide();
    }

    public int getCurrentTrack() {
        return mTrackPos;
    }

    public TrackView(Context context) {
        super(context);
    }

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public  void setOnTrackSelectListener(OnTrackSelectListener trackSelectListener) {
        mTrackSelectListener = trackSelectListener;
    }


    public boolean isShowing() {
        return false;
    }

    public void setScreenMode(AliScreenMode currentScreenMode) {
    }

    public void setTrack(int trackPos) {

    }

    public void show() {

    }

    public void hide(Boolean hide) {

    }


}
