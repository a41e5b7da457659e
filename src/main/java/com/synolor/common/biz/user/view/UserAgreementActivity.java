/*
 * Shows a fixed agreement page in the inherited web view screen, with no fragment, its own
 * statistics tag, and a back key that closes the screen.
 */
package com.synolor.common.biz.user.view;

import android.view.KeyEvent;

import com.synolor.common.base.view.activity.web.CommonWebViewActivity2;

public class UserAgreementActivity extends CommonWebViewActivity2 {
    @Override
    protected String getStatisticTag() {
        return "UserAgreementActivity";
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }

    @Override
    protected String getTargetUrl() {
        return "https://agreement.example/protocol/index.htm";
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly, and the superclass's onKeyDown is not called for any
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

}
