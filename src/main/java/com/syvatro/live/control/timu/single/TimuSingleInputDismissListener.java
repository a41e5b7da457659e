/*
 * Callback for a closing input layout, passing its text and a submit flag.
 */
package com.syvatro.live.control.timu.single;

public interface TimuSingleInputDismissListener {
    void onDismiss(String content, boolean isSubmit);
}
