/*
 * Web page activity opened with a URL and a title passed as intent extras. It reads them before
 * the base web activity is created, supplies the URL to the base class and pins the title bar to
 * the passed title. The title bar's left button steps back through web history before it closes
 * the activity.
 */
package com.syvatro.live.control.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synolor.common.base.view.activity.web.CommonWebViewActivity2;
import com.synolor.framework.util.KeyBoardUtil;
import com.synolor.framework.widget.OnSingleClickListener;

public class TogecaoWebActivity extends CommonWebViewActivity2 {

    private String targetUrl;
    private String pageTitle;

    /**
     * The extra keys "url" and "title" must match those read in readIntentExtras.
     */
    public static void start(Context context, String url, String title){
        Intent intent=new Intent(context,TogecaoWebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    private void readIntentExtras(){
        Intent intent=getIntent();
        targetUrl=intent.getStringExtra("url");
        pageTitle=intent.getStringExtra("title");
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        KeyBoardUtil.hideKeyboard(this);
    }

    @Override
    public String getTargetUrl() {
        return targetUrl;
    }

    @Override
    public String getStatisticTag() {
        return "TitleWebActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so targetUrl and pageTitle are already set when the base
        // class's creation code runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        setTitleBarTitle(pageTitle);
        mTitleBar.getLeftImageView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // For example, after following two links, two taps go back two pages and a third
                // tap closes the activity.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void setTitleBarTitle(String title) {
        // The argument is ignored, so any caller, the base class included, gets pageTitle.
        super.setTitleBarTitle(pageTitle);
    }
}
