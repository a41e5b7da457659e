/*
 * A plain View that forwards its own pressed state to one linked view on every drawable-state
 * refresh, so another view can show feedback for touches on this one. The selected state is not
 * forwarded.
 */
package com.synolor.framework.widget.presslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PressView extends View {
    private View childView;

    public PressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // The link stays null until setChlidView is called, and setting null turns the forwarding
        // off.
        if (null != childView) {
            childView.setPressed(isPressed());
        }
    }

    public void setChlidView(View childView) {
        this.childView = childView;
    }

    public PressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
