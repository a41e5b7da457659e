/*
 * Receives the edited text and a validate flag; it is passed to TimuListener.showInputLayout.
 */
package com.syvatro.live.hq.control.timu.tiku.pager;

public interface TimuInputDismissListener {
    void onDismiss(String editText, boolean validate);
}
