package com.chinaums.securitykeypad;

/**
 * Stand-in for the security keypad's listener (com.chinaums.securitykeypad; not served by any
 * registry). The code names its events in several ways (shown/show, hidden/hide, input/down,
 * deleted/delete/up); every name is here with an empty default, as there is no keypad to call them.
 */
public interface KeypadListener {

    default void onKeypadShown() {
    }

    default void onKeypadShow() {
    }

    default void onKeypadHidden() {
    }

    default void onKeypadHide() {
    }

    default void onKeyInput(int value) {
    }

    default void onKeyDown(int value) {
    }

    default void onKeyDeleted(int count) {
    }

    default void onKeyDelete(int count) {
    }

    default void onKeyUp(int value) {
    }
}
