package com.chinaums.pppay.util;

/**
 * Stand-in for the payment SDK's dialog button action (com.chinaums.pppay; the SDK is not served by
 * any registry). Only the members the code calls.
 * <p>
 * The code names this one action execute, onAction, onConfirm or onComplete. The SDK's dialogs call
 * execute(); each name hands on to the next, so whichever one an implementation overrides runs.
 */
public interface ActionCallback {

    default void execute() {
        onAction();
    }

    default void onAction() {
        onConfirm();
    }

    default void onConfirm() {
        onComplete();
    }

    default void onComplete() {
    }
}
