/*
 * Shows a block of text passed in through the "text" intent extra in a full-height TextView;
 * tapping the text is handled by TextBrowseFinishListener.
 */
package com.syvatro.live.control.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

public class TextBrowseActivity extends CommonActivity {
    /**
     * The text travels under the key "text", which onCreate reads back.
     */
    public static void start(Context context, String text) {
        Intent intent = new Intent(context, TextBrowseActivity.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    @Override
    protected String getLogTag() {
        return "TextBrowseActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.others_activity_text_browse;
    }

    /**
     * The base-class hooks are left empty; all setup happens in onCreate after super.onCreate.
     */
    @Override
    public void initializeViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("text");
        // The minimum height is the screen height minus the navigation bar, status bar, action bar
        // and top margin, so even short text fills the visible area below the bar.
        int screenHeight = ScreenUtils.getScreenHeight(this)
                - ScreenUtils.getNavigationBarHeight(this)
                - ScreenUtils.getStatusBarHeight(this)
                - getResources().getDimensionPixelSize(R.dimen.set_action_bar_height)
                - getResources().getDimensionPixelSize(R.dimen.common_margin_top_8);
        TextView contentView = this.findViewById(R.id.tv_text);
        contentView.setMinHeight(screenHeight);
        contentView.setText(text);
        contentView.setOnClickListener(new TextBrowseFinishListener(this));
    }

    @Override
    public void setViewListeners() {

    }

    @Override
    public void initData(Bundle bundle) {

    }
}
