/*
 * Web page screen with a title bar, opened with a URL and a title carried as intent extras. The
 * extras are read before the base onCreate runs, so both values are already set if the base class
 * asks for them during creation. The title override ignores its argument and always shows the
 * title from the intent. The URL reaches the base class through openAlbum.
 */
package com.syvatro.live.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synolor.common.base.view.activity.web.CommonWebViewActivity;
import com.synolor.framework.util.KeyboardUtils;

/**
 *
 * @Description: 通用的标题+webview页面
 */
public class TitleWebActivity extends CommonWebViewActivity {

    private String url;
    private String title;

    public static void start(Context context, String url,String title) {
        Intent intent = new Intent(context, TitleWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void readIntentExtras(){
        Intent intent=getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void updateTitle(String title2) {
        // Whatever title the caller passes is replaced by the one from the intent.
        super.updateTitle(title);
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after the base finish so that no input stays open while the
        // screen closes.
        KeyboardUtils.hideSoftInput(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntentExtras();
        super.onCreate(savedInstanceState);
        updateTitle(title);
    }

    @Override
    protected String openAlbum() {
        return url;
    }

    @Override
    protected String getLogTag() {
        return "TitleWebActivity";
    }
}
