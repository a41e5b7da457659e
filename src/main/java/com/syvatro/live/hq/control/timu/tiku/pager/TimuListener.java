/*
 * Host contract that reports whether data has loaded and shows or hides an input layout wired with
 * text, dismiss and keyboard-state callbacks.
 */
package com.syvatro.live.hq.control.timu.tiku.pager;

import android.text.TextWatcher;

import com.synolor.framework.util.KeyBoradJudge;

public interface TimuListener {
    boolean isDataLoaded();
    void showInputLayout(String defaultContent, TextWatcher textWatcher, TimuInputDismissListener timuInputDismissListener, KeyBoradJudge.KeyBoardStateListener keyBoardStateListener);
    void hideInputLayout(boolean isHideKeyboard);
}
