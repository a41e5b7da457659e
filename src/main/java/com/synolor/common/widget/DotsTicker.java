/*
 * Repeating step of the LoadingDotsView animation: while the owner is running, it shifts the alpha
 * index back one slot, repaints and reposts itself after 350 ms.
 */
package com.synolor.common.widget;

class DotsTicker implements Runnable {

    final LoadingDotsView owner;

    DotsTicker(LoadingDotsView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.running) {
            return;
        }
        // Adding the length before the modulo wraps 0 to 4: (0-1+5)%5 = 4.
        owner.index = (owner.index - 1 + LoadingDotsView.ALPHA.length) % LoadingDotsView.ALPHA.length;
        owner.updateAlphas();
        owner.postDelayed(owner.ticker, 350);
    }
}
