/*
 * Completes a delayed show for GifTipsView: when run from the view's message queue it makes the
 * owner visible and calls the optional listener.
 */
package com.synolor.common.widget.tipslayout;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class ShowGifTask implements Runnable {
    final GifTipsView owner;
    final GifTipsView.OnShownListener callback;

    ShowGifTask(GifTipsView owner, GifTipsView.OnShownListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A task that is no longer the owner's pendingShow was cancelled or replaced by a newer
        // call, so it does nothing.
        if (this != owner.pendingShow) {
            return;
        }
        owner.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(owner, View.VISIBLE);
        if (callback != null) {
            callback.onShown();
        }
    }
}
