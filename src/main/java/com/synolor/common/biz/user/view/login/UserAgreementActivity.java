/*
 * Shows the user agreement in the shared web view activity, which loads the page address returned
 * by openAlbum.
 */
package com.synolor.common.biz.user.view.login;

import android.view.KeyEvent;

import com.synolor.common.base.view.activity.web.CommonWebViewActivity;

public class UserAgreementActivity extends CommonWebViewActivity {

    @Override
    protected String openAlbum() {
        return "https://oss-pdf.example/protocol/index.htm";
    }

    @Override
    protected String getLogTag() {
        return "UserAgreementActivity";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes the page directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        // Returns false for every key, including back, so the key is reported as not handled.
        return false;
    }
}
