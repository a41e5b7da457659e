/*
 * Holds this package's R.dimen ids as static fields. Resources.getDimension or
 * getDimensionPixelSize turns an id into a pixel size for the current screen density, so the
 * fields are ids, not sizes.
 */
package com.synolor.common;

/**
 * The common dimensions, under their R names.
 */
public final class CommonResources {
    /**
     * The six album_grid_* fields are separate ids for spacing and padding, and each one is looked
     * up on its own.
     */
    public static final int album_grid_horizontal_space = R.dimen.album_grid_horizontal_space;
    public static final int album_grid_padding_bottom = R.dimen.album_grid_padding_bottom;
    public static final int album_grid_padding_left = R.dimen.album_grid_padding_left;
    public static final int album_grid_padding_right = R.dimen.album_grid_padding_right;
    public static final int album_grid_padding_top = R.dimen.album_grid_padding_top;
    public static final int album_grid_vertical_space = R.dimen.album_grid_vertical_space;
    public static final int image_size_avatar = R.dimen.image_size_avatar;
    public static final int login_btn_keyboard_space = R.dimen.login_btn_keyboard_space;
    public static final int modify_info_list_padding_top = R.dimen.modify_info_list_padding_top;
    public static final int mvp_share_margin = R.dimen.mvp_share_margin;
    public static final int title_bar_height = R.dimen.title_bar_height;
    public static final int title_image_width = R.dimen.title_image_width;
    /**
     * The vpi_default_* dimensions share their prefix with the UnderlinePageIndicator_vpi_*
     * attribute indexes in AttrsRes.
     */
    public static final int vpi_default_height = R.dimen.vpi_default_height;
    public static final int vpi_default_line_height = R.dimen.vpi_default_line_height;
    public static final int vpi_default_line_max_width = R.dimen.vpi_default_line_max_width;
    public static final int vpi_default_line_radius = R.dimen.vpi_default_line_radius;
    public static final int vpi_default_selected_text_size = R.dimen.vpi_default_selected_text_size;
    public static final int vpi_default_unselected_text_size = R.dimen.vpi_default_unselected_text_size;
    public static final int xlistview_header_height = R.dimen.xlistview_header_height;

    /**
     * Private constructor: the class only holds static ids and is never instantiated.
     */
    private CommonResources() {
    }
}
