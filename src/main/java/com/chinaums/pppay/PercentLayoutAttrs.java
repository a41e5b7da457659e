/*
 * Mirrors a styleable declaration for percent-based layout parameters: an array of attribute ids
 * taken from the app's R class, plus fixed index constants into that array.
 */
package com.chinaums.pppay;

import com.syvatro.live.R;

/**
 * Styleable attributes of the percent layout.
 */
@SuppressWarnings("unused")
public final class PercentLayoutAttrs {

    /**
     * Pass this array to obtainStyledAttributes. The returned TypedArray has one slot per entry in
     * this same order, so slot 4 holds layout_marginPercent. The ids come from R at build time,
     * while the indexes below are fixed literals.
     */
    public static final int[] PercentLayout_Layout = {
            R.attr.layout_heightPercent,
            R.attr.layout_marginBottomPercent,
            R.attr.layout_marginEndPercent,
            R.attr.layout_marginLeftPercent,
            R.attr.layout_marginPercent,
            R.attr.layout_marginRightPercent,
            R.attr.layout_marginStartPercent,
            R.attr.layout_marginTopPercent,
            R.attr.layout_widthPercent
    };
    
    /**
     * Each constant is an index into PercentLayout_Layout, so reordering the array breaks them.
     * For example, widthPercent = 8 reads the ninth entry, R.attr.layout_widthPercent.
     */
    public static final int PercentLayout_Layout_layout_heightPercent = 0;
    public static final int PercentLayout_Layout_layout_marginBottomPercent = 1;
    public static final int PercentLayout_Layout_layout_marginEndPercent = 2;
    public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
    public static final int PercentLayout_Layout_layout_marginPercent = 4;
    public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
    public static final int PercentLayout_Layout_layout_marginStartPercent = 6;
    public static final int PercentLayout_Layout_layout_marginTopPercent = 7;
    public static final int PercentLayout_Layout_layout_widthPercent = 8;
}
