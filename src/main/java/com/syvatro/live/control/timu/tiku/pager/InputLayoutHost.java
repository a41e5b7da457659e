/*
 * Contract for a host that reports whether its data has loaded and shows the shared text-input
 * layout with the given content, text watcher, confirm callback and keyboard listener.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.text.TextWatcher;

import com.synolor.framework.util.KeyboardHeightObserver;

public interface InputLayoutHost {
    boolean isDataLoaded();

    void showInputLayout(String content, TextWatcher textWatcher,
                         InputConfirmCallback inputConfirmCallback,
                         KeyboardHeightObserver.KeyboardChangeListener keyboardChangeListener);
}
