/*
 * Window-insets listener, registered only on API 28 and above, that reads the display cutout once.
 * It stores the cutout's safe insets on the activity and schedules InsetsApplier to report them.
 */
package com.synolor.framework.base.view.activity;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

class InsetsListener implements View.OnApplyWindowInsetsListener {

    final BaseActivity activity;

    InsetsListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Unregisters itself first, so only the first insets pass is measured; later insets
        // changes are never reported.
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        DisplayCutout dc = insets.getDisplayCutout();
        // cutout可能为null或没有刘海区域，此时安全区域均置为0
        if (dc != null && dc.getBoundingRects() != null && dc.getBoundingRects().size() != 0) {
            activity.safeInsetLeft = dc.getSafeInsetLeft();
            activity.safeInsetTop = dc.getSafeInsetTop();
            activity.safeInsetRight = dc.getSafeInsetRight();
            activity.safeInsetBottom = dc.getSafeInsetBottom();
        } else {
            activity.safeInsetLeft = 0;
            activity.safeInsetTop = 0;
            activity.safeInsetRight = 0;
            activity.safeInsetBottom = 0;
        }
        // The report goes out 5 ms later through a post, outside the insets dispatch, rather than
        // inline.
        activity.getWindow().getDecorView().postDelayed(new InsetsApplier(this), 5);
        // Delegates to the view's default handling so the insets are still applied normally.
        return v.onApplyWindowInsets(insets);
    }
}
