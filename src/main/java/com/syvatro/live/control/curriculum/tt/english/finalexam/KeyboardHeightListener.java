/*
 * Keeps the blank above the keyboard by growing the scroll view's bottom margin by the keyboard
 * height while it shows, and restoring the base margin when it hides.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import com.synolor.framework.util.KeyboardHeightObserver;

class KeyboardHeightListener implements KeyboardHeightObserver.KeyboardChangeListener {
    final BlankClickListener owner;

    KeyboardHeightListener(BlankClickListener o) {
        this.owner = o;
    }

    @Override
    public void onKeyboardShown(int visibleHeight, int keyboardHeight, int screenHeight) {
        owner.fragment.setBottomMargin(keyboardHeight + owner.fragment.bottomMargin);
        // For example, a 700 px keyboard over a 75 px base gives 775 px; the scroll is posted so
        // it runs after the layout change.
        owner.fragment.scrollView.post(new ScrollToBottomTask(this));
    }

    @Override
    public void onKeyboardHidden(int screenHeight) {
        owner.fragment.setBottomMargin(owner.fragment.bottomMargin);
    }
}
