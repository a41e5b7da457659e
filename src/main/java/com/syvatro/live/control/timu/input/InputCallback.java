/*
 * Receives an entered answer string plus a flag telling the caller whether to dismiss the input.
 */
package com.syvatro.live.control.timu.input;

public interface InputCallback {
    void onSubmit(String answer, boolean dismiss);
}
