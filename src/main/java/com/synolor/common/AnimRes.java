package com.synolor.common;

/**
 * These are compile-time constants, so callers get the values inlined and a change reaches only
 * the callers that are recompiled.
 */
public final class AnimRes {
    /**
     * Values rise in field order but are not contiguous: abc_tooltip_exit is 2130771979 and the
     * next field, big_picture_in, is 2130771982. So no id may be computed by adding an offset to
     * another field.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int big_picture_in = 2130771982;
    public static final int big_picture_out = 2130771983;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
    public static final int common_grade_dialog_in = 2130771998;

    public static final int design_bottom_sheet_slide_in = 2130771999;
    public static final int design_bottom_sheet_slide_out = 2130772000;
    public static final int design_snackbar_in = 2130772001;
    public static final int design_snackbar_out = 2130772002;
    /**
     * This is 2130772012, ten above design_snackbar_out at 2130772002; the ids in between have no
     * field here.
     */
    public static final int login_slide_out_bottom = 2130772012;

    public static final int share_dialog_in = 2130772019;

    public static final int share_dialog_out = 2130772020;

    public static final int slide_in_left = 2130772023;
    public static final int slide_in_right = 2130772024;
    public static final int slide_out_left = 2130772026;
    public static final int slide_out_right = 2130772027;

    public static final int x_toast_in = 2130772035;
    public static final int x_toast_out = 2130772036;
}
