/*
 * Host contract for showing and hiding a text input layout with watcher, dismiss and keyboard
 * callbacks, plus data-loaded and next-button state.
 */
package com.syvatro.live.control.timu.single;

import android.text.TextWatcher;

import com.synolor.framework.util.KeyBoradJudge;

public interface TimuSingleInterface {
    void showInputLayout(String content, TextWatcher textWatcher, TimuSingleInputDismissListener dismissListener, KeyBoradJudge.KeyBoardStateListener keyBoardStateListener);
    void hideInputLayout(boolean isKeyboardShowing);
    boolean isDataLoaded();
    void setNextBtnVisibility(int status, boolean isDataSaved);
}
