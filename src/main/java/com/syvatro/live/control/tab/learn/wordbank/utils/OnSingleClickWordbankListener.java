/*
 * Debounces clicks: a click is accepted only if at least 400 ms have passed since the last
 * accepted one, and then it runs the subclass action and plays a click sound.
 */
package com.syvatro.live.control.tab.learn.wordbank.utils;

import android.view.View;

import com.synolor.common.util.SoundUtils;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.R;

/**
 * desc 单次点击
 */
public abstract class OnSingleClickWordbankListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 400;
    public long lastClickTime = 0;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Example: a click accepted at 1000 ms means a tap at 1300 is dropped (300 < 400) and one
        // at 1400 passes. Dropped taps do not move lastClickTime.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick(v);

            SoundUtils.playSound2(BaseApplication.getApplication(), R.raw.click_btn);
        }
    }

    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        // Each wrap call creates a new instance, so each wrapped listener keeps its own
        // lastClickTime.
        return new OnSingleClickWordbankListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onClick(v);
            }
        };
    }

}
