/*
 * A slide-in panel offering five playback speeds. The three parallel arrays share their indexes
 * with speedOptions, and selectedIndex (starting at 1, i.e. 1.0x) picks from all of them. A tap on
 * an option calls selectSpeed, which updates the highlight, slides the panel out and reports the
 * new speed to the listener. showPanel and hidePanel keep panelShown in step with the slide, so
 * repeated calls are ignored.
 */
package com.syvatro.live.control.demand;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

/**
 * <P>类描述：倍速选择控件</P>
 */

public class SpeedSelectView extends FrameLayout {

    public SpeedSelectView(Context context) {
        super(context);
        initViews(context);
    }

    public SpeedSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SpeedSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpeedSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public interface OnSpeedSelectListener {
        void onSpeedSelected(float speed);
    }

    /**
     * Indexes line up across speedValues, speedLabels, speedTitles and speedOptions. Adding a
     * speed means extending all four, including the fixed array size of 5 and the option lookups
     * and setup calls in initViews.
     */
    private final float[] speedValues = new float[]{0.8f, 1.0f, 1.25f, 1.5f, 2.0f};
    private final String[] speedLabels = new String[]{"0.8x", "1.0x", "1.25x", "1.5x", "2.0x"};
    /**
     * Titles feed the host's speed button; at 1.0x it shows a word instead of a number.
     */
    private final String[] speedTitles = new String[]{"0.8x", "倍速", "1.25x", "1.5x", "2.0x"};

    TextView[] speedOptions = new TextView[5];

    private int selectedIndex = 1;
    private View panelView;
    private boolean panelShown;
    private View speedList;
    private int listWidth;
    private OnSpeedSelectListener speedListener;

    /**
     * Finds which option view was tapped by comparing references and selects that index.
     */
    private View.OnClickListener optionClickListener = v -> {
        for (int i = 0; i < speedOptions.length; i++) {
            if (speedOptions[i] == v) {
                selectSpeed(i);
                return;
            }
        }
    };

    private void updateSelection() {
        for (int i = 0; i < speedOptions.length; i++) {
            if (i == selectedIndex) {
                speedOptions[i].setBackgroundColor(0x3300D078);
            } else {
                speedOptions[i].setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Makes the view visible and slides it to translationX 0 over 250 ms. Cancelling first stops a
     * running slide-out, and setListener(null) keeps the hide listener off this slide.
     */
    public void showPanel() {
        if (panelShown) {
            return;
        }
        panelShown = true;
        setVisibility(View.VISIBLE);
        animate().cancel();
        animate()
                .setDuration(250)
                .setInterpolator(new LinearInterpolator())
                .translationX(0)
                .setListener(null)
                .start();
    }

    public float getCurrentSpeed() {
        return speedValues[selectedIndex];
    }

    public String getCurrentSpeedTitleText() {
        return speedTitles[selectedIndex];
    }

    public void setOnSpeedSelectListener(OnSpeedSelectListener l) {
        speedListener = l;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.system_video_speed_panel, this, true);
        panelView = v.findViewById(R.id.panel_click_area);
        speedList = v.findViewById(R.id.speed_list);
        speedOptions[0] = (TextView) v.findViewById(R.id.speed_option0);
        speedOptions[1] = (TextView) v.findViewById(R.id.speed_option1);
        speedOptions[2] = (TextView) v.findViewById(R.id.speed_option2);
        speedOptions[3] = (TextView) v.findViewById(R.id.speed_option3);
        speedOptions[4] = (TextView) v.findViewById(R.id.speed_option4);

        // The list is 41 percent of the screen width, e.g. 442 px on a 1080 px screen, and
        // hidePanel slides the view out by that same distance.
        listWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.41f);
        speedList.getLayoutParams().width = listWidth;
        speedOptions[0].setOnClickListener(optionClickListener);
        speedOptions[1].setOnClickListener(optionClickListener);
        speedOptions[2].setOnClickListener(optionClickListener);
        speedOptions[3].setOnClickListener(optionClickListener);
        speedOptions[4].setOnClickListener(optionClickListener);

        speedList.setOnClickListener(null);

        panelView.setOnTouchListener(new SpeedTouchListener(this));

        speedOptions[0].setText(speedLabels[0]);
        speedOptions[1].setText(speedLabels[1]);
        speedOptions[2].setText(speedLabels[2]);
        speedOptions[3].setText(speedLabels[3]);
        speedOptions[4].setText(speedLabels[4]);

        updateSelection();
    }

    public boolean isPanelShown() {
        return panelShown;
    }

    /**
     * With animate true the view slides right by listWidth over 250 ms, and the end is handled by
     * a HideAnimatorListener built with this view; with false the view is hidden at once.
     * panelShown turns false immediately either way, so showPanel can reopen during the slide.
     */
    public void hidePanel(boolean animate) {
        if (!panelShown) {
            return;
        }
        panelShown = false;
        animate().cancel();
        if (animate) {
            animate()
                    .setDuration(250)
                    .setInterpolator(new LinearInterpolator())
                    .translationX(listWidth)
                    .setListener(new HideAnimatorListener(this))
                    .start();
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Choosing the speed that is already selected just closes the panel and does not call the
     * listener. A new choice is highlighted, the panel closes, and the listener gets the new
     * value, e.g. index 3 sends 1.5.
     */
    void selectSpeed(int index) {
        if (index == selectedIndex) {
            hidePanel(true);
            return;
        }
        selectedIndex = index;
        updateSelection();
        hidePanel(true);
        if (speedListener != null) {
            speedListener.onSpeedSelected(speedValues[selectedIndex]);
        }
    }

}
