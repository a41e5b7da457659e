/*
 * Implemented by the activity that hosts question fragments: it lets them open a shared answer
 * input with text, keyboard and submit hooks, toggle the next button and check load state.
 */
package com.syvatro.live.control.timu.input;

import android.text.TextWatcher;

import com.synolor.framework.util.KeyboardHeightObserver;

public interface InputHost {
    void showInputLayout(String answer, TextWatcher textWatcher, InputCallback inputCallback, 
                         KeyboardHeightObserver.KeyboardChangeListener listener);
    void setNextBtnVisibility(int visibility, boolean updatePager);
    boolean isDataLoaded();
}
