package com.synolor.framework.util;

import android.view.ViewTreeObserver;

/**
 * A global layout listener to receive layout change events from the root view
 */
class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    LayoutChangeListener(final KeyboardHeightObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Every global layout pass is forwarded. The owner holds this listener until detach
        // unregisters it.
        owner.dispatchLayoutChange();
    }

    final KeyboardHeightObserver owner;
}
