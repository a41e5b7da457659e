/*
 * Callback that receives the confirmed input text and whether the confirm came from hiding the
 * input.
 */
package com.syvatro.live.control.timu.tiku.pager;

public interface InputConfirmCallback {
    void onInputConfirm(String text, boolean fromHideInputCall);
}
