/*
 * A FrameLayout that, on tablets, fixes its height at 9/16 of its measured width, giving a 16:9
 * player area; on other devices it measures with the specs it is given.
 */
package cn.welvitor.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import base.common.util.device.DeviceUtils;

public class PlayerHolderLayout extends FrameLayout {
    public PlayerHolderLayout(Context context) {
        super(context);
    }

    public PlayerHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerHolderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Height spec fixed at 9/16 of the given width
    private int makeRatioSpec(int widthSpec) {
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        // The compound assignment truncates the float product back to int: a width of 1000 gives
        // 562.
        widthSize *= 0.5625f;
        // EXACTLY forces this height, ignoring whatever height spec the parent passed in.
        return View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (DeviceUtils.isTablet(getContext()))
            super.onMeasure(widthMeasureSpec, makeRatioSpec(widthMeasureSpec));
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
