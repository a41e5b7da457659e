/*
 * Callback for a closing input layout, passing its text and a picture-selection flag.
 */
package com.syvatro.live.control.timu.tiku.pager;

public interface TimuInputDismissListener {
    void onDismiss(String content, boolean isSelectPic);
}
