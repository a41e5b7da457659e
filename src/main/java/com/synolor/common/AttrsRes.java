/*
 * Gathers this package's R.styleable arrays and attribute indexes in one holder, so other code can
 * read custom view attributes through AttrsRes instead of R. Each int[] field is an array of
 * attribute ids for Context.obtainStyledAttributes. Each int field with the same prefix is a
 * position in that array, passed to the getters of the returned TypedArray. The class has only
 * static fields and cannot be instantiated.
 */
package com.synolor.common;

/**
 * The common styleables and their attribute indexes, under their R names.
 */
public final class AttrsRes {
    /**
     * The array fields refer to the same array object as R.styleable, not a copy, so writing into
     * one would change what every obtainStyledAttributes call on that styleable sees.
     */
    public static final int[] CommonTipsView = R.styleable.CommonTipsView;
    /**
     * CommonTipsView and CommonTipsViewScale have no index constants in this holder, so their
     * attribute positions are not available through AttrsRes.
     */
    public static final int[] CommonTipsViewScale = R.styleable.CommonTipsViewScale;
    public static final int[] DoubleTextTitle = R.styleable.DoubleTextTitle;
    /**
     * An index is valid only with the array of its own prefix. For example,
     * DoubleTextTitle_dtt_bgColor selects from a TypedArray obtained with DoubleTextTitle. Used
     * with a TypedArray from Shadow, it would read a different attribute or fall outside the
     * array, and no error tells which.
     */
    public static final int DoubleTextTitle_dtt_bgColor = R.styleable.DoubleTextTitle_dtt_bgColor;
    public static final int DoubleTextTitle_dtt_leftImage = R.styleable.DoubleTextTitle_dtt_leftImage;
    public static final int DoubleTextTitle_dtt_main_titleColor = R.styleable.DoubleTextTitle_dtt_main_titleColor;
    public static final int DoubleTextTitle_dtt_main_titleText = R.styleable.DoubleTextTitle_dtt_main_titleText;
    public static final int DoubleTextTitle_dtt_rightText = R.styleable.DoubleTextTitle_dtt_rightText;
    public static final int DoubleTextTitle_dtt_subtitleColor = R.styleable.DoubleTextTitle_dtt_subtitleColor;
    public static final int DoubleTextTitle_dtt_subtitleText = R.styleable.DoubleTextTitle_dtt_subtitleText;
    public static final int[] Shadow = R.styleable.Shadow;
    /**
     * The Shadow_sd_* indexes go only with the Shadow array declared just above them.
     */
    public static final int Shadow_sd_bgColor = R.styleable.Shadow_sd_bgColor;
    public static final int Shadow_sd_connerRadius = R.styleable.Shadow_sd_connerRadius;
    public static final int Shadow_sd_dx = R.styleable.Shadow_sd_dx;
    public static final int Shadow_sd_dy = R.styleable.Shadow_sd_dy;
    public static final int Shadow_sd_shadowColor = R.styleable.Shadow_sd_shadowColor;
    public static final int Shadow_sd_shadowRadius = R.styleable.Shadow_sd_shadowRadius;
    public static final int Shadow_sd_type = R.styleable.Shadow_sd_type;
    public static final int Shadow_sd_widthdividerheight = R.styleable.Shadow_sd_widthdividerheight;
    public static final int[] TitleBar = R.styleable.TitleBar;
    /**
     * The TitleBar_tb_* indexes, including the four separate right-image padding ones, each read
     * one attribute from a TypedArray obtained with the TitleBar array.
     */
    public static final int TitleBar_tb_bgColor = R.styleable.TitleBar_tb_bgColor;
    public static final int TitleBar_tb_leftImage = R.styleable.TitleBar_tb_leftImage;
    public static final int TitleBar_tb_leftText = R.styleable.TitleBar_tb_leftText;
    public static final int TitleBar_tb_rightImage = R.styleable.TitleBar_tb_rightImage;
    public static final int TitleBar_tb_rightText = R.styleable.TitleBar_tb_rightText;
    public static final int TitleBar_tb_right_image_padding_bottom = R.styleable.TitleBar_tb_right_image_padding_bottom;
    public static final int TitleBar_tb_right_image_padding_left = R.styleable.TitleBar_tb_right_image_padding_left;
    public static final int TitleBar_tb_right_image_padding_right = R.styleable.TitleBar_tb_right_image_padding_right;
    public static final int TitleBar_tb_right_image_padding_top = R.styleable.TitleBar_tb_right_image_padding_top;
    public static final int TitleBar_tb_titleColor = R.styleable.TitleBar_tb_titleColor;
    public static final int TitleBar_tb_titleText = R.styleable.TitleBar_tb_titleText;
    public static final int[] UnderlinePageIndicator = R.styleable.UnderlinePageIndicator;
    /**
     * The vpi_ indexes read from the UnderlinePageIndicator array. CommonResources and ColorIds
     * hold vpi_default_* entries under the matching prefix.
     */
    public static final int UnderlinePageIndicator_vpi_height = R.styleable.UnderlinePageIndicator_vpi_height;
    public static final int UnderlinePageIndicator_vpi_lineColor = R.styleable.UnderlinePageIndicator_vpi_lineColor;
    public static final int UnderlinePageIndicator_vpi_lineHeight = R.styleable.UnderlinePageIndicator_vpi_lineHeight;
    public static final int UnderlinePageIndicator_vpi_lineMaxWidth = R.styleable.UnderlinePageIndicator_vpi_lineMaxWidth;
    public static final int UnderlinePageIndicator_vpi_lineRadius = R.styleable.UnderlinePageIndicator_vpi_lineRadius;
    public static final int UnderlinePageIndicator_vpi_selectedTextColor = R.styleable.UnderlinePageIndicator_vpi_selectedTextColor;
    public static final int UnderlinePageIndicator_vpi_selectedTextSize = R.styleable.UnderlinePageIndicator_vpi_selectedTextSize;
    public static final int UnderlinePageIndicator_vpi_textStyle = R.styleable.UnderlinePageIndicator_vpi_textStyle;
    public static final int UnderlinePageIndicator_vpi_unselectedTextColor = R.styleable.UnderlinePageIndicator_vpi_unselectedTextColor;
    public static final int UnderlinePageIndicator_vpi_unselectedTextSize = R.styleable.UnderlinePageIndicator_vpi_unselectedTextSize;
    public static final int[] XTabItem = R.styleable.XTabItem;
    /**
     * The XTabItem_android_* indexes point at the platform attributes android:icon, android:layout
     * and android:text declared inside the XTabItem styleable. They are read from the XTabItem
     * TypedArray just like custom attributes.
     */
    public static final int XTabItem_android_icon = R.styleable.XTabItem_android_icon;
    public static final int XTabItem_android_layout = R.styleable.XTabItem_android_layout;
    public static final int XTabItem_android_text = R.styleable.XTabItem_android_text;

    /**
     * The private constructor keeps the class from being instantiated; only its static fields are
     * meant to be used.
     */
    private AttrsRes() {
    }
}
