/*
 * Layout for picking a playback speed; it stores the OnSpeedSelectListener given by the caller,
 * and isShowing reports false in every case.
 */
package com.xiao.lib_alivideoview.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.xiao.lib_alivideoview.util.AliScreenMode;

public class SpeedView extends RelativeLayout {

    /**
     * Receives the chosen speed value, and a notice when the panel is hidden.
     */
    public interface OnSpeedSelectListener{
        void onSpeedSelect(float speed);
        void onHide();
    }

    public SpeedView(Context context) {
        super(context);
    }
    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isShowing() {
        return false;
    }

    public void setScreenMode(AliScreenMode currentScreenMode) {

    }
    public void setOnSpeedSelectListener(OnSpeedSelectListener onSpeedSelectListener){
        mOnSpeedSelectListener = onSpeedSelectListener;

    }

    public void show() {

    }

    public void hide(Boolean anim) {

    }
    public void setSpeed(float speed) {

    }


    public OnSpeedSelectListener mOnSpeedSelectListener;

}
