/*
 * Concrete web activity whose page URL comes from the "url" intent extra. start builds that
 * intent, and openAlbum returns the URL for the base class to load.
 */
package com.synolor.common.base.view.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WebActivity extends CommonWebViewActivity {
    private String url;
    public static void start(Context context, String url){
        Intent intent = new Intent(context,WebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the URL is already set if the base class setup loads the
        // page during onCreate.
        url = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String openAlbum() {
        // Returns null when the activity was started without a "url" extra.
        return url;
    }

    @Override
    protected String getLogTag() {
        return WebActivity.class.getSimpleName();
    }


}
