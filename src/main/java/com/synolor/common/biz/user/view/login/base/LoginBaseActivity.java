/*
 * Abstract base for login screens that shrink a bottom view while the soft keyboard is open and
 * restore it afterwards. Subclasses set rootView, bottomView and anchorTextView, then call
 * setupKeyboardListener. KeyboardLayoutListener then updates visibleBottom and keyboardHeight and
 * calls animateBottomView. onDestroy unregisters the listener before the base teardown.
 */
package com.synolor.common.biz.user.view.login.base;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.synolor.common.CommonResources;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.util.ScreenUtils;

public abstract class LoginBaseActivity extends LoginLoadingBaseActivity {
    protected View rootView;
    protected View bottomView;
    public LImageRImageTitle titleBar;

    public TextView anchorTextView;

    /**
     * Last seen bottom of the visible window frame, compared on each layout pass to skip unchanged
     * frames.
     */
    int visibleBottom = 0;
    /**
     * 0 until the first positive overlap is seen; afterwards it is fixed and used to grow the
     * bottom view back.
     */
    int keyboardHeight = 0;

    @Override
    protected void onDestroy() {
        if (rootView != null && keyboardListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDestroy();
    }

    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = null;

    /**
     * Redeclared here so that KeyboardLayoutListener, in this package, can read the tag.
     */
    @Override
    protected String getLogTag() {
        return super.getLogTag();
    }

    protected int getKeyboardSpace() {
        return getResources().getDimensionPixelSize(CommonResources.login_btn_keyboard_space);
    }

    protected void setupKeyboardListener() {
        // Seeded with the screen height minus the navigation bar height, so the first layout pass
        // acts only if the frame bottom differs from that value.
        visibleBottom = ScreenUtils.getScreenHeight(this) - ScreenUtils.getNavigationBarHeight(this);
        keyboardListener = new KeyboardLayoutListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    void animateBottomView(final int diff) {
        // This runs from a delayed post, so the activity may already be ending when it fires.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Animates from the current height to that height minus diff, floored at 0. Height 500
        // with diff 340 goes to 160, and diff -340 then takes 160 back to 500.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(bottomView.getMeasuredHeight(), Math.max(0, bottomView.getMeasuredHeight() - diff));
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int animatedValue = (int) valueAnimator1.getAnimatedValue();
            bottomView.getLayoutParams().height = animatedValue;
            bottomView.requestLayout();
        });
        valueAnimator.setDuration(150);
        valueAnimator.start();
    }
}
