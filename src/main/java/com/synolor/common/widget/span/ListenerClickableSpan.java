/*
 * Clickable span with press colors that reports each click to the analytics agent and then
 * forwards it to a View.OnClickListener that can be replaced.
 */
package com.synolor.common.widget.span;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.ColorIds;
import com.synolor.framework.BaseApplication;

/**
 * 将点击转发给监听器的可点击区域
 *
 */
public class ListenerClickableSpan extends ColorClickableSpan implements View.OnClickListener {

    private View.OnClickListener clickListener;

    /**
     * Read once when the class loads, through the application's resources, so BaseApplication must
     * be set up before this class is first used.
     */
    private static final int themeColor = BaseApplication.getApplication().getResources().getColor(ColorIds.theme);
    private static final int commonBgColor = BaseApplication.getApplication().getResources().getColor(ColorIds.common_bg_btn_nor);


    public ListenerClickableSpan(int normalColor, int selectedColor, int selectedBgColor, View.OnClickListener clickListener, boolean underline) {
        super(normalColor, selectedColor, selectedBgColor, underline);
        this.clickListener = clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }



    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        // A null listener, whether from the constructor or from setClickListener, makes the click
        // do nothing beyond the analytics report.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }
}
