/*
 * Pager host contract to show or hide an input layout and report data loading, without the
 * single-page next-button method.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.text.TextWatcher;

import com.synolor.framework.util.KeyBoradJudge;

public interface TimuListener {
    void showInputLayout(String content, TextWatcher textWatcher, TimuInputDismissListener dismissListener, KeyBoradJudge.KeyBoardStateListener keyBoardStateListener);
    void hideInputLayout(boolean isKeyboardShowing);
    boolean isDataLoaded();
}
