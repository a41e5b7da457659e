/*
 * Shows a web calendar page for the signed-in account inside the shared web view activity,
 * registered at the route "/app/calendar". After the base onCreate, it installs its own chrome
 * callback and sets a fixed title.
 */
package com.syvatro.live.control.curriculum.mine;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.web.CommonWebViewActivity;
import com.synolor.common.config.H5Urls;
import com.synolor.common.widget.webView.ProgressWebView;
import com.syvatro.live.R;

@Route(path = "/app/calendar")
public class CalendarActivity extends CommonWebViewActivity {

    /**
     * The callback is built with this activity so that it can read the activity's load state and
     * call its methods.
     */
    private ProgressWebView.WebChromeCallback webChromeListener = new CalendarWebChromeListener(this);

    @Override
    public String getLogTag() {
        return "CalendarActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setWebChromeClient(webChromeListener);

        updateTitle(getResources().getString(R.string.painting_title));
    }

    @Override
    protected String openAlbum() {
        // The account from the session is appended as the token query parameter after the
        // h5/calendar path on the H5 host.
        String curriculumUrl = H5Urls.getH5Host() + "h5/calendar?token=" + UserSession.getInstance().getAccount();
        return curriculumUrl;
    }

}
