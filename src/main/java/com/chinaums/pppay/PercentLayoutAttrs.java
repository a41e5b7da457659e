package com.chinaums.pppay;

/**
 * Styleable attributes of the percent layout.
 */
@SuppressWarnings("unused")
public final class PercentLayoutAttrs {

    /**
     * Attribute ids are listed in ascending order, as obtainStyledAttributes expects for a
     * styleable array.
     */
    public static final int[] PercentLayout_Layout = {
            2130968986,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968999
    };
    
    /**
     * Each constant is an index into PercentLayout_Layout, so reordering the array breaks them.
     * For example, widthPercent = 8 reads the ninth entry, 2130968999.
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
