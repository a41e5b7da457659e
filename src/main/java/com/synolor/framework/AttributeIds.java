/*
 * Re-exposes the module's generated styleable arrays and attribute indexes as constants. Each
 * int[] is the attribute set passed to obtainStyledAttributes for one custom view. Each int next
 * to it is an index into the TypedArray that call returns. The private constructor prevents
 * instances.
 */
package com.synolor.framework;

/**
 * The styleables of the framework's views, under their R names (values/attrs.xml).
 */
public final class AttributeIds {
    /**
     * The PressImageView_* indexes below are positions in this array, so read them from the
     * TypedArray obtained with this array.
     */
    public static final int[] PressImageView = R.styleable.PressImageView;
    public static final int PressImageView_pressType = R.styleable.PressImageView_pressType;
    public static final int PressImageView_press_color = R.styleable.PressImageView_press_color;
    public static final int PressImageView_press_enable = R.styleable.PressImageView_press_enable;
    public static final int PressImageView_radius = R.styleable.PressImageView_radius;
    /**
     * Holds a single attribute; RatioView_widthdividerheight indexes it.
     */
    public static final int[] RatioView = R.styleable.RatioView;
    public static final int RatioView_widthdividerheight = R.styleable.RatioView_widthdividerheight;
    /**
     * The six RoundProgressbar_* indexes that follow all belong to this array.
     */
    public static final int[] RoundProgressbar = R.styleable.RoundProgressbar;
    public static final int RoundProgressbar_duration = R.styleable.RoundProgressbar_duration;
    public static final int RoundProgressbar_max = R.styleable.RoundProgressbar_max;
    public static final int RoundProgressbar_progress_color = R.styleable.RoundProgressbar_progress_color;
    public static final int RoundProgressbar_start_angle = R.styleable.RoundProgressbar_start_angle;
    public static final int RoundProgressbar_stroke_width = R.styleable.RoundProgressbar_stroke_width;
    public static final int RoundProgressbar_style = R.styleable.RoundProgressbar_style;
    /**
     * The three XListView_* indexes that follow all belong to this array.
     */
    public static final int[] XListView = R.styleable.XListView;
    public static final int XListView_xlistview_drop_max_height = R.styleable.XListView_xlistview_drop_max_height;
    public static final int XListView_xlistview_footer_bg_color = R.styleable.XListView_xlistview_footer_bg_color;
    public static final int XListView_xlistview_header_bg_color = R.styleable.XListView_xlistview_header_bg_color;

    private AttributeIds() {
    }
}
