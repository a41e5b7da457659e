/*
 * Callback receiving either an OosStsInfo result or a failure message.
 */
package com.syvatro.live.control.tab.learn.wordbank.utils;

import com.synolor.common.network.bean.gf.OosStsInfo;

public interface GetOosStsCallback {
    void onSuccess(OosStsInfo bean);

    void onFailed(String msg);
}
