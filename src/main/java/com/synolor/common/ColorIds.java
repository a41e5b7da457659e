/*
 * Holds this package's R.color ids as static fields, so other code can take colour ids from
 * ColorIds. Each field is a resource id, not a colour: it is turned into a colour by a call such
 * as ContextCompat.getColor or Resources.getColor.
 */
package com.synolor.common;

/**
 * The common colours, under their R names.
 */
public final class ColorIds {
    public static final int bg_title_bar = R.color.bg_title_bar;
    public static final int common_ban_text = R.color.common_ban_text;
    public static final int common_bg_btn_nor = R.color.common_bg_btn_nor;
    public static final int common_description_text = R.color.common_description_text;
    public static final int common_main_text = R.color.common_main_text;
    public static final int common_weak_text = R.color.common_weak_text;
    public static final int dialog_give_up = R.color.dialog_give_up;
    public static final int dialog_no_give_up = R.color.dialog_no_give_up;
    public static final int grade_choose_dialog_selector_text = R.color.grade_choose_dialog_selector_text;
    public static final int login_agreement_text_dark_color = R.color.login_agreement_text_dark_color;
    public static final int login_agreement_text_dark_press_color = R.color.login_agreement_text_dark_press_color;
    public static final int my_info_item_title_color = R.color.my_info_item_title_color;
    public static final int selector_theme_green = R.color.selector_theme_green;
    public static final int theme = R.color.theme;
    public static final int title_title_color = R.color.title_title_color;
    /**
     * ColorIds.transparent is an R.color id, while DrawableIds.transparent is an R.drawable id.
     * They are different resources and cannot be used in place of each other.
     */
    public static final int transparent = R.color.transparent;
    public static final int vpi_default_line_color = R.color.vpi_default_line_color;
    public static final int vpi_default_selected_text_color = R.color.vpi_default_selected_text_color;
    public static final int vpi_default_unselected_text_color = R.color.vpi_default_unselected_text_color;

    /**
     * The private constructor prevents instances; the class only holds static ids.
     */
    private ColorIds() {
    }
}
